package com.seltador.gamebacklogapp.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.a_2;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Assigns CustomSystemsActivity's view fields directly from source, so those fields cannot be
 * private. Each id must exist in the layout behind source and match the class given; the quoted
 * text names the field it fills.
 */
public class CustomSystemsActivity_ViewBinding implements Unbinder {
  public CustomSystemsActivity_ViewBinding(CustomSystemsActivity target, View source) {
    target.customSystemsRelative = a_2.c(source, R.id.custom_systems_relative, "field 'customSystemsRelative'", RelativeLayout.class);
    target.customSystemsCoordinator = a_2.c(source, R.id.custom_systems_coordinator, "field 'customSystemsCoordinator'", CoordinatorLayout.class);
    // Shares the R.id.fab id with the custom field groups screen; it only has to be unique within
    // this layout.
    target.fab = a_2.c(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.customSystemsAppbarlayout = a_2.c(source, R.id.custom_systems_appbarlayout, "field 'customSystemsAppbarlayout'", AppBarLayout.class);
    target.customSystemsToolbar = a_2.c(source, R.id.custom_systems_toolbar, "field 'customSystemsToolbar'", Toolbar.class);
    target.customSystemsRecyclerview = a_2.c(source, R.id.custom_systems_recyclerview, "field 'customSystemsRecyclerview'", RecyclerView.class);
    target.customSystemsEmptyViewRelative = a_2.c(source, R.id.custom_systemsEmptyViewRelative, "field 'customSystemsEmptyViewRelative'", RelativeLayout.class);
    target.customSystemsEmptyImage = a_2.c(source, R.id.custom_systemsEmptyImage, "field 'customSystemsEmptyImage'", ImageView.class);
    target.customSystemsEmptyViewTitleText = a_2.c(source, R.id.custom_systemsEmptyViewTitleText, "field 'customSystemsEmptyViewTitleText'", TextView.class);
    target.customSystemsEmptyViewHintText = a_2.c(source, R.id.custom_systemsEmptyViewHintText, "field 'customSystemsEmptyViewHintText'", TextView.class);
  }

}
