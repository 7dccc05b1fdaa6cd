/*
 * Binds the views of AddWishlistActivity's layout to fields on that activity by looking up each id
 * inside a root view in the constructor and casting it to the expected widget class. The root must
 * already contain every listed id, because each lookup is required and throws when its view is
 * missing or is of another class. Unbind does nothing, so the fields stay set.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Holds no fields itself; the constructor writes everything onto the target, and a failed lookup
 * leaves the earlier assignments in place.
 */
public class AddWishlistActivity_ViewBinding implements Unbinder {
  public AddWishlistActivity_ViewBinding(AddWishlistActivity target, View source) {
    target.addWishlistCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.addWishlistCoordinatorLayout, "field 'addWishlistCoordinatorLayout'", CoordinatorLayout.class);
    target.addWishlistLinearLayout = Utils.findRequiredViewAsType(source, R.id.addWishlistLinearLayout, "field 'addWishlistLinearLayout'", LinearLayout.class);
    target.addWishlistAppBarLayout = Utils.findRequiredViewAsType(source, R.id.addWishlistAppBarLayout, "field 'addWishlistAppBarLayout'", AppBarLayout.class);
    target.addWishlistToolbar = Utils.findRequiredViewAsType(source, R.id.addWishlistToolbar, "field 'addWishlistToolbar'", Toolbar.class);
    // This field name and the subheader's field name copy their ids verbatim, underscores
    // included. The id in the layout and the field on the activity must each keep this exact
    // spelling for the view to be found and the assignment to compile.
    target.progress_bar_wishlist = Utils.findRequiredViewAsType(source, R.id.progress_bar_wishlist, "field 'progress_bar_wishlist'", ProgressBar.class);
    target.addWishlistScrollView = Utils.findRequiredViewAsType(source, R.id.addWishlistScrollView, "field 'addWishlistScrollView'", ScrollView.class);
    target.addWishlistRelativeLayout = Utils.findRequiredViewAsType(source, R.id.addWishlistRelativeLayout, "field 'addWishlistRelativeLayout'", RelativeLayout.class);
    target.addWishlistGameInfoLinearLayout = Utils.findRequiredViewAsType(source, R.id.addWishlistGameInfoLinearLayout, "field 'addWishlistGameInfoLinearLayout'", LinearLayout.class);
    target.AddWishlist_Subheader_GameInfo = Utils.findRequiredViewAsType(source, R.id.AddWishlist_Subheader_GameInfo, "field 'AddWishlist_Subheader_GameInfo'", TextView.class);
    // Title, system and release date are each bound as a TextFieldBoxes wrapper plus the
    // ExtendedEditText inside it, so each input needs two ids in the layout.
    target.wishlistTitleTextFieldBox = Utils.findRequiredViewAsType(source, R.id.wishlistTitleTextFieldBox, "field 'wishlistTitleTextFieldBox'", TextFieldBoxes.class);
    target.wishlistTitleExtendedEditText = Utils.findRequiredViewAsType(source, R.id.wishlistTitleExtendedEditText, "field 'wishlistTitleExtendedEditText'", ExtendedEditText.class);
    target.wishlistSystemTextFieldBox = Utils.findRequiredViewAsType(source, R.id.wishlistSystemTextFieldBox, "field 'wishlistSystemTextFieldBox'", TextFieldBoxes.class);
    target.wishlistSystemExtendedEditText = Utils.findRequiredViewAsType(source, R.id.wishlistSystemExtendedEditText, "field 'wishlistSystemExtendedEditText'", ExtendedEditText.class);
    target.releaseDateTextFieldBox = Utils.findRequiredViewAsType(source, R.id.releaseDateTextFieldBox, "field 'releaseDateTextFieldBox'", TextFieldBoxes.class);
    target.releaseDateExtendedEditText = Utils.findRequiredViewAsType(source, R.id.releaseDateExtendedEditText, "field 'releaseDateExtendedEditText'", ExtendedEditText.class);
    // This is the final required lookup; if it is missing from the layout, the binding throws here
    // after every other field has been set.
    target.addWishlistBottomButton = Utils.findRequiredViewAsType(source, R.id.addWishlistBottomButton, "field 'addWishlistBottomButton'", Button.class);
  }

  /**
   * The body is empty, so the activity keeps its view references after unbind, and this object has
   * no state to clear.
   */
  @Override
  public void unbind() {
  }
}
