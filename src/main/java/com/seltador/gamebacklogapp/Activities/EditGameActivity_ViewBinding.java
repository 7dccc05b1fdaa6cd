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
 * Binding for EditGameActivity. It writes straight into the activity's fields from this same
 * package, so every field assigned here must be non-private. Each field name must match its R.id
 * name, its quoted label and the widget class passed with it.
 */
public class EditGameActivity_ViewBinding implements Unbinder {
    /**
     * The target's fields are filled only here, one statement per widget, in layout order. The id,
     * the quoted name and the class in each statement should all agree with the field's declared
     * type.
     */
    public EditGameActivity_ViewBinding(EditGameActivity target, View view) {
        // R.id constants are generated from the layout resources. Renaming or removing an id in
        // the layout breaks compilation here until this line and the field are changed to match.
        target.editGameCoordinatorLayout = a_2.c(view, R.id.editGameCoordinatorLayout, "field 'editGameCoordinatorLayout'", CoordinatorLayout.class);
        target.editGameLinearLayout = a_2.c(view, R.id.editGameLinearLayout, "field 'editGameLinearLayout'", LinearLayout.class);
        target.editGameAppBarLayout = a_2.c(view, R.id.editGameAppBarLayout, "field 'editGameAppBarLayout'", AppBarLayout.class);
        target.editGameToolbar = a_2.c(view, R.id.editGameToolbar, "field 'editGameToolbar'", Toolbar.class);
        target.editGameScrollView = a_2.c(view, R.id.editGameScrollView, "field 'editGameScrollView'", ScrollView.class);
        // This field uses snake case, unlike its neighbours. The id, the field and the quoted
        // label all use the same spelling, so rename all three together.
        target.progress_bar_edit = a_2.c(view, R.id.progress_bar_edit, "field 'progress_bar_edit'", ProgressBar.class);
        target.editGameInnerRelativeLayout = a_2.c(view, R.id.editGameInnerRelativeLayout, "field 'editGameInnerRelativeLayout'", RelativeLayout.class);
        target.editGameBasicGameInfoLinearLayout = a_2.c(view, R.id.editGameBasicGameInfoLinearLayout, "field 'editGameBasicGameInfoLinearLayout'", LinearLayout.class);
        target.editGameProgressLinearLayout = a_2.c(view, R.id.editGameProgressLinearLayout, "field 'editGameProgressLinearLayout'", LinearLayout.class);
        target.editGameReviewLinearLayout = a_2.c(view, R.id.editGameReviewLinearLayout, "field 'editGameReviewLinearLayout'", LinearLayout.class);
        target.editGameReleaseInfoLinearLayout = a_2.c(view, R.id.editGameReleaseInfoLinearLayout, "field 'editGameReleaseInfoLinearLayout'", LinearLayout.class);
        target.editGameCompanyInfoLinearLayout = a_2.c(view, R.id.editGameCompanyInfoLinearLayout, "field 'editGameCompanyInfoLinearLayout'", LinearLayout.class);
        // The subheader TextViews for game info, progress note, review, release info and company
        // info are bound together here, separate from the section layouts above them.
        target.editGame_Subheader_GameInfo = a_2.c(view, R.id.editGame_Subheader_GameInfo, "field 'editGame_Subheader_GameInfo'", TextView.class);
        target.editGame_Subheader_ProgressNote = a_2.c(view, R.id.editGame_Subheader_ProgressNote, "field 'editGame_Subheader_ProgressNote'", TextView.class);
        target.editGame_Subheader_Review = a_2.c(view, R.id.editGame_Subheader_Review, "field 'editGame_Subheader_Review'", TextView.class);
        target.editGame_Subheader_Release_Info = a_2.c(view, R.id.editGame_Subheader_Release_Info, "field 'editGame_Subheader_Release_Info'", TextView.class);
        target.editGame_Subheader_Company_Info = a_2.c(view, R.id.editGame_Subheader_Company_Info, "field 'editGame_Subheader_Company_Info'", TextView.class);
        // From here each input is bound as a pair: the TextFieldBoxes wrapper first, then the
        // ExtendedEditText inside it. Adding or removing an input in the layout means adding or
        // removing both lines of its pair.
        target.editTitleTextFieldBox = a_2.c(view, R.id.editTitleTextFieldBox, "field 'editTitleTextFieldBox'", TextFieldBoxes.class);
        target.editTitleExtendedEditText = a_2.c(view, R.id.editTitleExtendedEditText, "field 'editTitleExtendedEditText'", ExtendedEditText.class);
        target.editSystemTextFieldBox = a_2.c(view, R.id.editSystemTextFieldBox, "field 'editSystemTextFieldBox'", TextFieldBoxes.class);
        target.editSystemExtendedEditText = a_2.c(view, R.id.editSystemExtendedEditText, "field 'editSystemExtendedEditText'", ExtendedEditText.class);
        target.editCommentTextFieldBox = a_2.c(view, R.id.editCommentTextFieldBox, "field 'editCommentTextFieldBox'", TextFieldBoxes.class);
        target.editCommentExtendedEditText = a_2.c(view, R.id.editCommentExtendedEditText, "field 'editCommentExtendedEditText'", ExtendedEditText.class);
        target.editPlaytimeTextFieldBox = a_2.c(view, R.id.editPlaytimeTextFieldBox, "field 'editPlaytimeTextFieldBox'", TextFieldBoxes.class);
        target.editPlaytimeExtendedEditText = a_2.c(view, R.id.editPlaytimeExtendedEditText, "field 'editPlaytimeExtendedEditText'", ExtendedEditText.class);
        target.editPlayStatusTextFieldBox = a_2.c(view, R.id.editPlayStatusTextFieldBox, "field 'editPlayStatusTextFieldBox'", TextFieldBoxes.class);
        target.editPlayStatusExtendedEditText = a_2.c(view, R.id.editPlayStatusExtendedEditText, "field 'editPlayStatusExtendedEditText'", ExtendedEditText.class);
        target.editPriorityTextFieldBox = a_2.c(view, R.id.editPriorityTextFieldBox, "field 'editPriorityTextFieldBox'", TextFieldBoxes.class);
        target.editPriorityExtendedEditText = a_2.c(view, R.id.editPriorityExtendedEditText, "field 'editPriorityExtendedEditText'", ExtendedEditText.class);
        target.editRegionTextFieldBox = a_2.c(view, R.id.editRegionTextFieldBox, "field 'editRegionTextFieldBox'", TextFieldBoxes.class);
        target.editRegionExtendedEditText = a_2.c(view, R.id.editRegionExtendedEditText, "field 'editRegionExtendedEditText'", ExtendedEditText.class);
        target.editOwnershipTextFieldBox = a_2.c(view, R.id.editOwnershipTextFieldBox, "field 'editOwnershipTextFieldBox'", TextFieldBoxes.class);
        target.editOwnershipExtendedEditText = a_2.c(view, R.id.editOwnershipExtendedEditText, "field 'editOwnershipExtendedEditText'", ExtendedEditText.class);
        target.editGameBorrowedFromTextFieldBox = a_2.c(view, R.id.editGameBorrowedFromTextFieldBox, "field 'editGameBorrowedFromTextFieldBox'", TextFieldBoxes.class);
        target.editGameBorrowedFromExtendedEditText = a_2.c(view, R.id.editGameBorrowedFromExtendedEditText, "field 'editGameBorrowedFromExtendedEditText'", ExtendedEditText.class);
        target.editReviewTextFieldBox = a_2.c(view, R.id.editReviewTextFieldBox, "field 'editReviewTextFieldBox'", TextFieldBoxes.class);
        target.editReviewExtendedEditText = a_2.c(view, R.id.editReviewExtendedEditText, "field 'editReviewExtendedEditText'", ExtendedEditText.class);
        target.editGameDeveloperTextFieldBox = a_2.c(view, R.id.editGameDeveloperTextFieldBox, "field 'editGameDeveloperTextFieldBox'", TextFieldBoxes.class);
        target.editGameDeveloperExtendedEditText = a_2.c(view, R.id.editGameDeveloperExtendedEditText, "field 'editGameDeveloperExtendedEditText'", ExtendedEditText.class);
        target.editGamePublisherTextFieldBox = a_2.c(view, R.id.editGamePublisherTextFieldBox, "field 'editGamePublisherTextFieldBox'", TextFieldBoxes.class);
        target.editGamePublisherExtendedEditText = a_2.c(view, R.id.editGamePublisherExtendedEditText, "field 'editGamePublisherExtendedEditText'", ExtendedEditText.class);
        target.editDateFinishedTextFieldBox = a_2.c(view, R.id.editDateFinishedTextFieldBox, "field 'editDateFinishedTextFieldBox'", TextFieldBoxes.class);
        target.editDateFinishedExtendedEditText = a_2.c(view, R.id.editDateFinishedExtendedEditText, "field 'editDateFinishedExtendedEditText'", ExtendedEditText.class);
        target.editRatingTextFieldBox = a_2.c(view, R.id.editRatingTextFieldBox, "field 'editRatingTextFieldBox'", TextFieldBoxes.class);
        target.editRatingExtendedEditText = a_2.c(view, R.id.editRatingExtendedEditText, "field 'editRatingExtendedEditText'", ExtendedEditText.class);
        target.editDifficultyTextFieldBox = a_2.c(view, R.id.editDifficultyTextFieldBox, "field 'editDifficultyTextFieldBox'", TextFieldBoxes.class);
        target.editDifficultyExtendedEditText = a_2.c(view, R.id.editDifficultyExtendedEditText, "field 'editDifficultyExtendedEditText'", ExtendedEditText.class);
        target.editGenreTextFieldBox = a_2.c(view, R.id.editGenreTextFieldBox, "field 'editGenreTextFieldBox'", TextFieldBoxes.class);
        target.editGenreExtendedEditText = a_2.c(view, R.id.editGenreExtendedEditText, "field 'editGenreExtendedEditText'", ExtendedEditText.class);
        // The release-year pair has no "edit" prefix, unlike the other inputs. Its id and field
        // spell it the same way, so do not add the prefix to only one of them.
        target.releaseYearTextFieldBox = a_2.c(view, R.id.releaseYearTextFieldBox, "field 'releaseYearTextFieldBox'", TextFieldBoxes.class);
        target.releaseYearExtendedEditText = a_2.c(view, R.id.releaseYearExtendedEditText, "field 'releaseYearExtendedEditText'", ExtendedEditText.class);
        // The purchase-info section's layout, subheader and inputs are bound after the other
        // sections. Their order here follows this file, not their position on screen.
        target.editGamePurchaseInfoLinearLayout = a_2.c(view, R.id.editGamePurchaseInfoLinearLayout, "field 'editGamePurchaseInfoLinearLayout'", LinearLayout.class);
        // The capital "E" at the start of this name matches the layout id exactly. Field, id and
        // label must keep this casing together.
        target.EditGame_Subheader_Purchase_Info = a_2.c(view, R.id.EditGame_Subheader_Purchase_Info, "field 'EditGame_Subheader_Purchase_Info'", TextView.class);
        target.purchaseEditPriceTextFieldBox = a_2.c(view, R.id.purchaseEditPriceTextFieldBox, "field 'purchaseEditPriceTextFieldBox'", TextFieldBoxes.class);
        target.purchaseEditPriceExtendedEditText = a_2.c(view, R.id.purchaseEditPriceExtendedEditText, "field 'purchaseEditPriceExtendedEditText'", ExtendedEditText.class);
        target.purchaseEditDiscountTextFieldBox = a_2.c(view, R.id.purchaseEditDiscountTextFieldBox, "field 'purchaseEditDiscountTextFieldBox'", TextFieldBoxes.class);
        target.purchaseEditDiscountExtendedEditText = a_2.c(view, R.id.purchaseEditDiscountExtendedEditText, "field 'purchaseEditDiscountExtendedEditText'", ExtendedEditText.class);
        target.purchaseEditCurrencySymbolTextFieldBox = a_2.c(view, R.id.purchaseEditCurrencySymbolTextFieldBox, "field 'purchaseEditCurrencySymbolTextFieldBox'", TextFieldBoxes.class);
        target.purchaseEditCurrencySymbolExtendedEditText = a_2.c(view, R.id.purchaseEditCurrencySymbolExtendedEditText, "field 'purchaseEditCurrencySymbolExtendedEditText'", ExtendedEditText.class);
        target.purchaseEditPurchaseDateTextFieldBox = a_2.c(view, R.id.purchaseEditPurchaseDateTextFieldBox, "field 'purchaseEditPurchaseDateTextFieldBox'", TextFieldBoxes.class);
        target.purchaseEditPurchaseDateExtendedEditText = a_2.c(view, R.id.purchaseEditPurchaseDateExtendedEditText, "field 'purchaseEditPurchaseDateExtendedEditText'", ExtendedEditText.class);
        target.purchaseEditPurchasedFromTextFieldBox = a_2.c(view, R.id.purchaseEditPurchasedFromTextFieldBox, "field 'purchaseEditPurchasedFromTextFieldBox'", TextFieldBoxes.class);
        target.purchaseEditPurchasedFromExtendedEditText = a_2.c(view, R.id.purchaseEditPurchasedFromExtendedEditText, "field 'purchaseEditPurchasedFromExtendedEditText'", ExtendedEditText.class);
        // The bottom button comes before the to-do pair in this list. Keep this order if you
        // regenerate or reorder the lines, to make diffs easier to read.
        target.editGameBottomButton = a_2.c(view, R.id.editGameBottomButton, "field 'editGameBottomButton'", Button.class);
        target.editGameToDoTextFieldBox = a_2.c(view, R.id.editGameToDoTextFieldBox, "field 'editGameToDoTextFieldBox'", TextFieldBoxes.class);
        target.editGameToDoExtendedEditText = a_2.c(view, R.id.editGameToDoExtendedEditText, "field 'editGameToDoExtendedEditText'", ExtendedEditText.class);
    }
}
