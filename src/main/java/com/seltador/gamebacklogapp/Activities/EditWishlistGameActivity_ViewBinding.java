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
import butterknife.b.a_2;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Binding for EditWishlistGameActivity. It assigns the activity's fields directly from this
 * package, so those fields cannot be private. It binds a smaller subset than the full edit screen:
 * title, system and release date only.
 */
public class EditWishlistGameActivity_ViewBinding implements Unbinder {
    public EditWishlistGameActivity_ViewBinding(EditWishlistGameActivity target, View view) {
        target.editWishlistCoordinatorLayout = a_2.c(view, R.id.editWishlistCoordinatorLayout, "field 'editWishlistCoordinatorLayout'", CoordinatorLayout.class);
        target.editWishlistLinearLayout = a_2.c(view, R.id.editWishlistLinearLayout, "field 'editWishlistLinearLayout'", LinearLayout.class);
        target.editWishlistAppBarLayout = a_2.c(view, R.id.editWishlistAppBarLayout, "field 'editWishlistAppBarLayout'", AppBarLayout.class);
        target.editWishlistToolbar = a_2.c(view, R.id.editWishlistToolbar, "field 'editWishlistToolbar'", Toolbar.class);
        // In this class the progress bar is bound before the scroll view, the opposite order from
        // the edit-game binding.
        target.progress_bar_wishlist = a_2.c(view, R.id.progress_bar_wishlist, "field 'progress_bar_wishlist'", ProgressBar.class);
        target.editWishlistScrollView = a_2.c(view, R.id.editWishlistScrollView, "field 'editWishlistScrollView'", ScrollView.class);
        target.editWishlistRelativeLayout = a_2.c(view, R.id.editWishlistRelativeLayout, "field 'editWishlistRelativeLayout'", RelativeLayout.class);
        target.editWishlistGameInfoLinearLayout = a_2.c(view, R.id.editWishlistGameInfoLinearLayout, "field 'editWishlistGameInfoLinearLayout'", LinearLayout.class);
        // The capital "E" prefix matches the layout id. Change the field, the id and the quoted
        // label together.
        target.EditWishlist_Subheader_GameInfo = a_2.c(view, R.id.EditWishlist_Subheader_GameInfo, "field 'EditWishlist_Subheader_GameInfo'", TextView.class);
        // Each input is a pair: a TextFieldBoxes wrapper and its inner ExtendedEditText. Both
        // lines are needed for every field in the layout.
        target.editWishlistTitleTextFieldBox = a_2.c(view, R.id.editWishlistTitleTextFieldBox, "field 'editWishlistTitleTextFieldBox'", TextFieldBoxes.class);
        target.editWishlistTitleExtendedEditText = a_2.c(view, R.id.editWishlistTitleExtendedEditText, "field 'editWishlistTitleExtendedEditText'", ExtendedEditText.class);
        target.editWishlistSystemTextFieldBox = a_2.c(view, R.id.editWishlistSystemTextFieldBox, "field 'editWishlistSystemTextFieldBox'", TextFieldBoxes.class);
        target.editWishlistSystemExtendedEditText = a_2.c(view, R.id.editWishlistSystemExtendedEditText, "field 'editWishlistSystemExtendedEditText'", ExtendedEditText.class);
        target.editWishlistReleaseDateTextFieldBox = a_2.c(view, R.id.editWishlistReleaseDateTextFieldBox, "field 'editWishlistReleaseDateTextFieldBox'", TextFieldBoxes.class);
        target.editWishlistReleaseDateExtendedEditText = a_2.c(view, R.id.editWishlistReleaseDateExtendedEditText, "field 'editWishlistReleaseDateExtendedEditText'", ExtendedEditText.class);
        target.editWishlistBottomButton = a_2.c(view, R.id.editWishlistBottomButton, "field 'editWishlistBottomButton'", Button.class);
    }
}
