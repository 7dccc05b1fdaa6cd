/*
 * Connects ten views from a given root view to fields of CustomSystemsActivity: the root layout,
 * coordinator, FAB, app bar, toolbar, list and the four parts of the empty view. Each lookup
 * throws if the id is missing or the view has another type, with the quoted field description in
 * the message, so the layout must contain all ten. unbind is empty and clears nothing.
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

public class CustomSystemsActivity_ViewBinding implements Unbinder {
  /**
   * Every assignment writes directly into a field of target, so those fields must be reachable
   * from this package and cannot be private.
   */
  public CustomSystemsActivity_ViewBinding(CustomSystemsActivity target, View source) {
    target.customSystemsRelative = Utils.findRequiredViewAsType(source, R.id.customSystemsRelative, "field 'customSystemsRelative'", RelativeLayout.class);
    target.customSystemsCoordinator = Utils.findRequiredViewAsType(source, R.id.custom_systems_coordinator, "field 'customSystemsCoordinator'", CoordinatorLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.customSystemsAppbarlayout = Utils.findRequiredViewAsType(source, R.id.custom_systems_appbarlayout, "field 'customSystemsAppbarlayout'", AppBarLayout.class);
    target.customSystemsToolbar = Utils.findRequiredViewAsType(source, R.id.custom_systems_toolbar, "field 'customSystemsToolbar'", Toolbar.class);
    target.customSystemsRecyclerview = Utils.findRequiredViewAsType(source, R.id.custom_systems_recyclerview, "field 'customSystemsRecyclerview'", RecyclerView.class);
    target.customSystemsEmptyViewRelative = Utils.findRequiredViewAsType(source, R.id.custom_systems_empty_view_relative, "field 'customSystemsEmptyViewRelative'", RelativeLayout.class);
    target.customSystemsEmptyImage = Utils.findRequiredViewAsType(source, R.id.custom_systems_empty_image, "field 'customSystemsEmptyImage'", ImageView.class);
    target.customSystemsEmptyViewTitleText = Utils.findRequiredViewAsType(source, R.id.custom_systems_empty_view_title_text, "field 'customSystemsEmptyViewTitleText'", TextView.class);
    target.customSystemsEmptyViewHintText = Utils.findRequiredViewAsType(source, R.id.custom_systems_empty_view_hint_text, "field 'customSystemsEmptyViewHintText'", TextView.class);
  }

  /**
   * Nothing is released here, so the activity's view fields stay set for as long as the activity
   * lives.
   */
  @Override
  public void unbind() {
  }
}
