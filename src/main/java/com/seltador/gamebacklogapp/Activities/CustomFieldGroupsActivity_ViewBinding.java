/*
 * Connects the activity's ten view fields to the views with matching ids inside a given root view,
 * assigning each found view straight into the activity's field. Each lookup throws an exception
 * naming the field if the id is missing or the view has another type, so the layout must hold all
 * ten. unbind does nothing, so the activity keeps its view references after it is called.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CustomFieldGroupsActivity_ViewBinding implements Unbinder {
  /**
   * The quoted strings are the field descriptions placed in the error message when a lookup fails.
   */
  public CustomFieldGroupsActivity_ViewBinding(CustomFieldGroupsActivity target, View source) {
    target.customFieldGroupsRelative = Utils.findRequiredViewAsType(source, R.id.custom_field_groups_relative, "field 'customFieldGroupsRelative'", RelativeLayout.class);
    target.customFieldGroupsAppbarlayout = Utils.findRequiredViewAsType(source, R.id.custom_field_groups_appbarlayout, "field 'customFieldGroupsAppbarlayout'", AppBarLayout.class);
    target.customFieldGroupsToolbar = Utils.findRequiredViewAsType(source, R.id.custom_field_groups_toolbar, "field 'customFieldGroupsToolbar'", Toolbar.class);
    target.customFieldGroupsCoordinator = Utils.findRequiredViewAsType(source, R.id.custom_field_groups_coordinator, "field 'customFieldGroupsCoordinator'", CoordinatorLayout.class);
    // The fab id is also used by the custom systems screen; each binding searches only its own
    // source tree, so the two do not clash.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.customFieldGroupsEmptyViewRelative = Utils.findRequiredViewAsType(source, R.id.custom_field_groupsEmptyViewRelative, "field 'customFieldGroupsEmptyViewRelative'", RelativeLayout.class);
    target.customFieldGroupsEmptyImage = Utils.findRequiredViewAsType(source, R.id.custom_field_groupsEmptyImage, "field 'customFieldGroupsEmptyImage'", ImageView.class);
    target.customFieldGroupsEmptyViewTitleText = Utils.findRequiredViewAsType(source, R.id.custom_field_groupsEmptyViewTitleText, "field 'customFieldGroupsEmptyViewTitleText'", TextView.class);
    target.customFieldGroupsEmptyViewHintText = Utils.findRequiredViewAsType(source, R.id.custom_field_groupsEmptyViewHintText, "field 'customFieldGroupsEmptyViewHintText'", TextView.class);
    target.customFieldGroupsRecyclerview = Utils.findRequiredViewAsType(source, R.id.custom_field_groups_recyclerview, "field 'customFieldGroupsRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
