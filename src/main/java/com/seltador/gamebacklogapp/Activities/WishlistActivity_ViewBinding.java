/*
 * Finds the wishlist screen's views under the root view and writes each one into a field of
 * WishlistActivity during construction. It uses ButterKnife lookups that throw an
 * IllegalStateException when an id is missing or the view found has another class.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;

public class WishlistActivity_ViewBinding implements Unbinder {
  /**
   * The lookups run in order, so if one throws, the fields assigned before it stay set and the
   * rest keep their previous values. Every field must be non-private and keep exactly these names.
   */
  public WishlistActivity_ViewBinding(WishlistActivity target, View source) {
    target.wishlist_constraint =
        Utils.findRequiredViewAsType(source, R.id.wishlist_constraint, "field 'wishlist_constraint'",
            ConstraintLayout.class);
    target.wishlist_linear =
        Utils.findRequiredViewAsType(source, R.id.wishlist_linear, "field 'wishlist_linear'", LinearLayout.class);
    target.wishlist_appbarlayout =
        Utils.findRequiredViewAsType(source, R.id.wishlist_appbarlayout, "field 'wishlist_appbarlayout'",
            AppBarLayout.class);
    target.wishlist_toolbar_relative =
        Utils.findRequiredViewAsType(source, R.id.wishlist_toolbar_relative, "field 'wishlist_toolbar_relative'",
            RelativeLayout.class);
    target.wishlist_toolbar =
        Utils.findRequiredViewAsType(source, R.id.wishlist_toolbar, "field 'wishlist_toolbar'", Toolbar.class);
    target.wishlistToolbarTitleText =
        Utils.findRequiredViewAsType(source, R.id.wishlistToolbarTitleText, "field 'wishlistToolbarTitleText'",
            TextView.class);
    target.wishlistToolbarSortedByText =
        Utils.findRequiredViewAsType(source, R.id.wishlistToolbarSortedByText, "field 'wishlistToolbarSortedByText'",
            TextView.class);
    target.wishlistToolbarSortFilterText =
        Utils.findRequiredViewAsType(source, R.id.wishlistToolbarSortFilterText, "field 'wishlistToolbarSortFilterText'",
            TextView.class);
    target.progress_bar_wishlist =
        Utils.findRequiredViewAsType(source, R.id.progress_bar_wishlist, "field 'progress_bar_wishlist'",
            ProgressBar.class);
    // Field and id names differ here: the id is wishlistEmptyViewRelative, while the field and the
    // message use wishlistEmptyView. An error therefore reports the field name, and searching the
    // layout needs the id.
    target.wishlistEmptyView =
        Utils.findRequiredViewAsType(source, R.id.wishlistEmptyViewRelative, "field 'wishlistEmptyView'",
            RelativeLayout.class);
    target.wishlistEmptyImage =
        Utils.findRequiredViewAsType(source, R.id.wishlistEmptyImage, "field 'wishlistEmptyImage'", ImageView.class);
    target.wishlistEmptyViewTitleText =
        Utils.findRequiredViewAsType(source, R.id.wishlistEmptyViewTitleText, "field 'wishlistEmptyViewTitleText'",
            TextView.class);
    target.wishlistEmptyViewHintText =
        Utils.findRequiredViewAsType(source, R.id.wishlistEmptyViewHintText, "field 'wishlistEmptyViewHintText'",
            TextView.class);
    // Same split as the empty view: the field recyclerView is found by the id
    // wishlist_recyclerview.
    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.wishlist_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Empty body: binding kept no listener or reference, so there is nothing to release and the
   * fields remain set.
   */
  @Override
  public void unbind() {
  }
}
