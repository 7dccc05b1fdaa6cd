/*
 * Binds the edit-wishlist screen's views to fields of an EditWishlistGameActivity by resource id,
 * in the same way as the edit-game binding but with a smaller set. There is one game info section
 * with title, system and release date pairs, plus the shared shell of coordinator, app bar,
 * toolbar, progress bar, scroll view and bottom button.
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

public class EditWishlistGameActivity_ViewBinding implements Unbinder {
    /**
     * Each findRequiredViewAsType call throws an IllegalStateException naming the quoted field if
     * its id is missing or holds a different view type. Earlier assignments stay in place if a
     * later one fails.
     */
    public EditWishlistGameActivity_ViewBinding(EditWishlistGameActivity target, View view) {
        target.editWishlistCoordinatorLayout = Utils.findRequiredViewAsType(view, R.id.editWishlistCoordinatorLayout, "field 'editWishlistCoordinatorLayout'", CoordinatorLayout.class);
        target.editWishlistLinearLayout = Utils.findRequiredViewAsType(view, R.id.editWishlistLinearLayout, "field 'editWishlistLinearLayout'", LinearLayout.class);
        target.editWishlistAppBarLayout = Utils.findRequiredViewAsType(view, R.id.editWishlistAppBarLayout, "field 'editWishlistAppBarLayout'", AppBarLayout.class);
        target.editWishlistToolbar = Utils.findRequiredViewAsType(view, R.id.editWishlistToolbar, "field 'editWishlistToolbar'", Toolbar.class);
        // The progress bar is bound before the scroll view here; the order only matters for which
        // fields are already set when a lookup fails.
        target.progress_bar_wishlist = Utils.findRequiredViewAsType(view, R.id.progress_bar_wishlist, "field 'progress_bar_wishlist'", ProgressBar.class);
        target.editWishlistScrollView = Utils.findRequiredViewAsType(view, R.id.editWishlistScrollView, "field 'editWishlistScrollView'", ScrollView.class);
        target.editWishlistRelativeLayout = Utils.findRequiredViewAsType(view, R.id.editWishlistRelativeLayout, "field 'editWishlistRelativeLayout'", RelativeLayout.class);
        target.editWishlistGameInfoLinearLayout = Utils.findRequiredViewAsType(view, R.id.editWishlistGameInfoLinearLayout, "field 'editWishlistGameInfoLinearLayout'", LinearLayout.class);
        target.EditWishlist_Subheader_GameInfo = Utils.findRequiredViewAsType(view, R.id.EditWishlist_Subheader_GameInfo, "field 'EditWishlist_Subheader_GameInfo'", TextView.class);
        // Title, system and release date each need both a TextFieldBoxes and an ExtendedEditText
        // id under the root view.
        target.editWishlistTitleTextFieldBox = Utils.findRequiredViewAsType(view, R.id.editWishlistTitleTextFieldBox, "field 'editWishlistTitleTextFieldBox'", TextFieldBoxes.class);
        target.editWishlistTitleExtendedEditText = Utils.findRequiredViewAsType(view, R.id.editWishlistTitleExtendedEditText, "field 'editWishlistTitleExtendedEditText'", ExtendedEditText.class);
        target.editWishlistSystemTextFieldBox = Utils.findRequiredViewAsType(view, R.id.editWishlistSystemTextFieldBox, "field 'editWishlistSystemTextFieldBox'", TextFieldBoxes.class);
        target.editWishlistSystemExtendedEditText = Utils.findRequiredViewAsType(view, R.id.editWishlistSystemExtendedEditText, "field 'editWishlistSystemExtendedEditText'", ExtendedEditText.class);
        target.editWishlistReleaseDateTextFieldBox = Utils.findRequiredViewAsType(view, R.id.editWishlistReleaseDateTextFieldBox, "field 'editWishlistReleaseDateTextFieldBox'", TextFieldBoxes.class);
        target.editWishlistReleaseDateExtendedEditText = Utils.findRequiredViewAsType(view, R.id.editWishlistReleaseDateExtendedEditText, "field 'editWishlistReleaseDateExtendedEditText'", ExtendedEditText.class);
        // Only bound as a field; no click handling is attached by this class.
        target.editWishlistBottomButton = Utils.findRequiredViewAsType(view, R.id.editWishlistBottomButton, "field 'editWishlistBottomButton'", Button.class);
    }

    /**
     * Empty body, so calling it leaves all of the target's view fields unchanged.
     */
    @Override
    public void unbind() {
    }
}
