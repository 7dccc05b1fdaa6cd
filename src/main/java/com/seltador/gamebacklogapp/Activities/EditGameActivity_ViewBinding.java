/*
 * Binds the edit-game screen's views to fields of an EditGameActivity instance by looking each one
 * up by resource id inside a given root view. The constructor does all the work in one pass: each
 * statement finds one view, checks its type and stores it straight into the activity's field, so
 * the activity can use those fields once construction returns. The views form one coordinator and
 * app bar shell with a toolbar, a scroll view holding several sections, a progress bar and a
 * bottom button. Each section has its own subheader and pairs of text field boxes with edit texts.
 * Nothing here keeps state of its own.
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
 * Keeps no reference to the target or the root view, so once the constructor has run, the binding
 * object itself is not needed to read the views.
 */
public class EditGameActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup uses Butter Knife's findRequiredViewAsType, which searches the given root for
     * the id and throws an IllegalStateException if the view is absent or is not the requested
     * class. The quoted description, such as "field 'editGameToolbar'", is used in that
     * exception's message. Because the assignments run in order, a failure partway leaves the
     * earlier fields set and every later field unset. The target's fields must be reachable from
     * this package, since they are assigned directly rather than through setters.
     */
    public EditGameActivity_ViewBinding(EditGameActivity target, View view) {
        // The outer containers and the toolbar come first; the toolbar is bound here only as a
        // field, and this class does not install it as an action bar.
        target.editGameCoordinatorLayout = Utils.findRequiredViewAsType(view, R.id.editGameCoordinatorLayout, "field 'editGameCoordinatorLayout'", CoordinatorLayout.class);
        target.editGameLinearLayout = Utils.findRequiredViewAsType(view, R.id.editGameLinearLayout, "field 'editGameLinearLayout'", LinearLayout.class);
        target.editGameAppBarLayout = Utils.findRequiredViewAsType(view, R.id.editGameAppBarLayout, "field 'editGameAppBarLayout'", AppBarLayout.class);
        target.editGameToolbar = Utils.findRequiredViewAsType(view, R.id.editGameToolbar, "field 'editGameToolbar'", Toolbar.class);
        target.editGameScrollView = Utils.findRequiredViewAsType(view, R.id.editGameScrollView, "field 'editGameScrollView'", ScrollView.class);
        // The progress bar is bound like any other view; showing or hiding it is left to the
        // activity.
        target.progress_bar_edit = Utils.findRequiredViewAsType(view, R.id.progress_bar_edit, "field 'progress_bar_edit'", ProgressBar.class);
        target.editGameInnerRelativeLayout = Utils.findRequiredViewAsType(view, R.id.editGameInnerRelativeLayout, "field 'editGameInnerRelativeLayout'", RelativeLayout.class);
        // One LinearLayout per section (basic info, progress, review, release info, company info)
        // lets the activity address a whole group of fields through a single view.
        target.editGameBasicGameInfoLinearLayout = Utils.findRequiredViewAsType(view, R.id.editGameBasicGameInfoLinearLayout, "field 'editGameBasicGameInfoLinearLayout'", LinearLayout.class);
        target.editGameProgressLinearLayout = Utils.findRequiredViewAsType(view, R.id.editGameProgressLinearLayout, "field 'editGameProgressLinearLayout'", LinearLayout.class);
        target.editGameReviewLinearLayout = Utils.findRequiredViewAsType(view, R.id.editGameReviewLinearLayout, "field 'editGameReviewLinearLayout'", LinearLayout.class);
        target.editGameReleaseInfoLinearLayout = Utils.findRequiredViewAsType(view, R.id.editGameReleaseInfoLinearLayout, "field 'editGameReleaseInfoLinearLayout'", LinearLayout.class);
        target.editGameCompanyInfoLinearLayout = Utils.findRequiredViewAsType(view, R.id.editGameCompanyInfoLinearLayout, "field 'editGameCompanyInfoLinearLayout'", LinearLayout.class);
        // Each section has a TextView subheader, looked up separately from its layout, so a layout
        // change must keep both ids present.
        target.editGame_Subheader_GameInfo = Utils.findRequiredViewAsType(view, R.id.editGame_Subheader_GameInfo, "field 'editGame_Subheader_GameInfo'", TextView.class);
        target.editGame_Subheader_ProgressNote = Utils.findRequiredViewAsType(view, R.id.editGame_Subheader_ProgressNote, "field 'editGame_Subheader_ProgressNote'", TextView.class);
        target.editGame_Subheader_Review = Utils.findRequiredViewAsType(view, R.id.editGame_Subheader_Review, "field 'editGame_Subheader_Review'", TextView.class);
        target.editGame_Subheader_Release_Info = Utils.findRequiredViewAsType(view, R.id.editGame_Subheader_Release_Info, "field 'editGame_Subheader_Release_Info'", TextView.class);
        target.editGame_Subheader_Company_Info = Utils.findRequiredViewAsType(view, R.id.editGame_Subheader_Company_Info, "field 'editGame_Subheader_Company_Info'", TextView.class);
        // Each editable value is bound as two fields: the TextFieldBoxes and the ExtendedEditText.
        // The two are separate lookups, so renaming or removing either id in the layout makes
        // construction throw.
        target.editTitleTextFieldBox = Utils.findRequiredViewAsType(view, R.id.editTitleTextFieldBox, "field 'editTitleTextFieldBox'", TextFieldBoxes.class);
        target.editTitleExtendedEditText = Utils.findRequiredViewAsType(view, R.id.editTitleExtendedEditText, "field 'editTitleExtendedEditText'", ExtendedEditText.class);
        target.editSystemTextFieldBox = Utils.findRequiredViewAsType(view, R.id.editSystemTextFieldBox, "field 'editSystemTextFieldBox'", TextFieldBoxes.class);
        target.editSystemExtendedEditText = Utils.findRequiredViewAsType(view, R.id.editSystemExtendedEditText, "field 'editSystemExtendedEditText'", ExtendedEditText.class);
        target.editCommentTextFieldBox = Utils.findRequiredViewAsType(view, R.id.editCommentTextFieldBox, "field 'editCommentTextFieldBox'", TextFieldBoxes.class);
        target.editCommentExtendedEditText = Utils.findRequiredViewAsType(view, R.id.editCommentExtendedEditText, "field 'editCommentExtendedEditText'", ExtendedEditText.class);
        target.editPlaytimeTextFieldBox = Utils.findRequiredViewAsType(view, R.id.editPlaytimeTextFieldBox, "field 'editPlaytimeTextFieldBox'", TextFieldBoxes.class);
        target.editPlaytimeExtendedEditText = Utils.findRequiredViewAsType(view, R.id.editPlaytimeExtendedEditText, "field 'editPlaytimeExtendedEditText'", ExtendedEditText.class);
        // Play status, priority, region and ownership use the same two-field pattern as the text
        // fields above; this class sets no input type or choices on them.
        target.editPlayStatusTextFieldBox = Utils.findRequiredViewAsType(view, R.id.editPlayStatusTextFieldBox, "field 'editPlayStatusTextFieldBox'", TextFieldBoxes.class);
        target.editPlayStatusExtendedEditText = Utils.findRequiredViewAsType(view, R.id.editPlayStatusExtendedEditText, "field 'editPlayStatusExtendedEditText'", ExtendedEditText.class);
        target.editPriorityTextFieldBox = Utils.findRequiredViewAsType(view, R.id.editPriorityTextFieldBox, "field 'editPriorityTextFieldBox'", TextFieldBoxes.class);
        target.editPriorityExtendedEditText = Utils.findRequiredViewAsType(view, R.id.editPriorityExtendedEditText, "field 'editPriorityExtendedEditText'", ExtendedEditText.class);
        target.editRegionTextFieldBox = Utils.findRequiredViewAsType(view, R.id.editRegionTextFieldBox, "field 'editRegionTextFieldBox'", TextFieldBoxes.class);
        target.editRegionExtendedEditText = Utils.findRequiredViewAsType(view, R.id.editRegionExtendedEditText, "field 'editRegionExtendedEditText'", ExtendedEditText.class);
        target.editOwnershipTextFieldBox = Utils.findRequiredViewAsType(view, R.id.editOwnershipTextFieldBox, "field 'editOwnershipTextFieldBox'", TextFieldBoxes.class);
        target.editOwnershipExtendedEditText = Utils.findRequiredViewAsType(view, R.id.editOwnershipExtendedEditText, "field 'editOwnershipExtendedEditText'", ExtendedEditText.class);
        target.editGameBorrowedFromTextFieldBox = Utils.findRequiredViewAsType(view, R.id.editGameBorrowedFromTextFieldBox, "field 'editGameBorrowedFromTextFieldBox'", TextFieldBoxes.class);
        target.editGameBorrowedFromExtendedEditText = Utils.findRequiredViewAsType(view, R.id.editGameBorrowedFromExtendedEditText, "field 'editGameBorrowedFromExtendedEditText'", ExtendedEditText.class);
        // The review pair follows the same rule: both the box and the edit text must exist under
        // the root view with the expected types.
        target.editReviewTextFieldBox = Utils.findRequiredViewAsType(view, R.id.editReviewTextFieldBox, "field 'editReviewTextFieldBox'", TextFieldBoxes.class);
        target.editReviewExtendedEditText = Utils.findRequiredViewAsType(view, R.id.editReviewExtendedEditText, "field 'editReviewExtendedEditText'", ExtendedEditText.class);
        target.editGameDeveloperTextFieldBox = Utils.findRequiredViewAsType(view, R.id.editGameDeveloperTextFieldBox, "field 'editGameDeveloperTextFieldBox'", TextFieldBoxes.class);
        target.editGameDeveloperExtendedEditText = Utils.findRequiredViewAsType(view, R.id.editGameDeveloperExtendedEditText, "field 'editGameDeveloperExtendedEditText'", ExtendedEditText.class);
        target.editGamePublisherTextFieldBox = Utils.findRequiredViewAsType(view, R.id.editGamePublisherTextFieldBox, "field 'editGamePublisherTextFieldBox'", TextFieldBoxes.class);
        target.editGamePublisherExtendedEditText = Utils.findRequiredViewAsType(view, R.id.editGamePublisherExtendedEditText, "field 'editGamePublisherExtendedEditText'", ExtendedEditText.class);
        // Date finished, rating, difficulty and genre are bound the same way; any parsing or
        // checking of the values typed into them happens outside this constructor.
        target.editDateFinishedTextFieldBox = Utils.findRequiredViewAsType(view, R.id.editDateFinishedTextFieldBox, "field 'editDateFinishedTextFieldBox'", TextFieldBoxes.class);
        target.editDateFinishedExtendedEditText = Utils.findRequiredViewAsType(view, R.id.editDateFinishedExtendedEditText, "field 'editDateFinishedExtendedEditText'", ExtendedEditText.class);
        target.editRatingTextFieldBox = Utils.findRequiredViewAsType(view, R.id.editRatingTextFieldBox, "field 'editRatingTextFieldBox'", TextFieldBoxes.class);
        target.editRatingExtendedEditText = Utils.findRequiredViewAsType(view, R.id.editRatingExtendedEditText, "field 'editRatingExtendedEditText'", ExtendedEditText.class);
        target.editDifficultyTextFieldBox = Utils.findRequiredViewAsType(view, R.id.editDifficultyTextFieldBox, "field 'editDifficultyTextFieldBox'", TextFieldBoxes.class);
        target.editDifficultyExtendedEditText = Utils.findRequiredViewAsType(view, R.id.editDifficultyExtendedEditText, "field 'editDifficultyExtendedEditText'", ExtendedEditText.class);
        target.editGenreTextFieldBox = Utils.findRequiredViewAsType(view, R.id.editGenreTextFieldBox, "field 'editGenreTextFieldBox'", TextFieldBoxes.class);
        target.editGenreExtendedEditText = Utils.findRequiredViewAsType(view, R.id.editGenreExtendedEditText, "field 'editGenreExtendedEditText'", ExtendedEditText.class);
        // The release year pair uses ids without the edit prefix that the other pairs carry; the
        // ids are matched exactly as written, so both names must stay as they are in the layout.
        target.releaseYearTextFieldBox = Utils.findRequiredViewAsType(view, R.id.releaseYearTextFieldBox, "field 'releaseYearTextFieldBox'", TextFieldBoxes.class);
        target.releaseYearExtendedEditText = Utils.findRequiredViewAsType(view, R.id.releaseYearExtendedEditText, "field 'releaseYearExtendedEditText'", ExtendedEditText.class);
        // The purchase section gets its own layout and subheader, bound after the release fields
        // but otherwise the same as the other sections.
        target.editGamePurchaseInfoLinearLayout = Utils.findRequiredViewAsType(view, R.id.editGamePurchaseInfoLinearLayout, "field 'editGamePurchaseInfoLinearLayout'", LinearLayout.class);
        // The field and the id both start with a capital letter here; the lookup matches the id
        // exactly, so the case must agree with the layout resource.
        target.EditGame_Subheader_Purchase_Info = Utils.findRequiredViewAsType(view, R.id.EditGame_Subheader_Purchase_Info, "field 'EditGame_Subheader_Purchase_Info'", TextView.class);
        // Price, discount, currency symbol, purchase date and purchased-from are each bound as a
        // box and edit text pair, in that order.
        target.purchaseEditPriceTextFieldBox = Utils.findRequiredViewAsType(view, R.id.purchaseEditPriceTextFieldBox, "field 'purchaseEditPriceTextFieldBox'", TextFieldBoxes.class);
        target.purchaseEditPriceExtendedEditText = Utils.findRequiredViewAsType(view, R.id.purchaseEditPriceExtendedEditText, "field 'purchaseEditPriceExtendedEditText'", ExtendedEditText.class);
        target.purchaseEditDiscountTextFieldBox = Utils.findRequiredViewAsType(view, R.id.purchaseEditDiscountTextFieldBox, "field 'purchaseEditDiscountTextFieldBox'", TextFieldBoxes.class);
        target.purchaseEditDiscountExtendedEditText = Utils.findRequiredViewAsType(view, R.id.purchaseEditDiscountExtendedEditText, "field 'purchaseEditDiscountExtendedEditText'", ExtendedEditText.class);
        target.purchaseEditCurrencySymbolTextFieldBox = Utils.findRequiredViewAsType(view, R.id.purchaseEditCurrencySymbolTextFieldBox, "field 'purchaseEditCurrencySymbolTextFieldBox'", TextFieldBoxes.class);
        target.purchaseEditCurrencySymbolExtendedEditText = Utils.findRequiredViewAsType(view, R.id.purchaseEditCurrencySymbolExtendedEditText, "field 'purchaseEditCurrencySymbolExtendedEditText'", ExtendedEditText.class);
        target.purchaseEditPurchaseDateTextFieldBox = Utils.findRequiredViewAsType(view, R.id.purchaseEditPurchaseDateTextFieldBox, "field 'purchaseEditPurchaseDateTextFieldBox'", TextFieldBoxes.class);
        target.purchaseEditPurchaseDateExtendedEditText = Utils.findRequiredViewAsType(view, R.id.purchaseEditPurchaseDateExtendedEditText, "field 'purchaseEditPurchaseDateExtendedEditText'", ExtendedEditText.class);
        target.purchaseEditPurchasedFromTextFieldBox = Utils.findRequiredViewAsType(view, R.id.purchaseEditPurchasedFromTextFieldBox, "field 'purchaseEditPurchasedFromTextFieldBox'", TextFieldBoxes.class);
        target.purchaseEditPurchasedFromExtendedEditText = Utils.findRequiredViewAsType(view, R.id.purchaseEditPurchasedFromExtendedEditText, "field 'purchaseEditPurchasedFromExtendedEditText'", ExtendedEditText.class);
        // The bottom button is only bound here; this class attaches no click listener to it.
        target.editGameBottomButton = Utils.findRequiredViewAsType(view, R.id.editGameBottomButton, "field 'editGameBottomButton'", Button.class);
        // The to-do pair comes after the button in this sequence. Order only decides which fields
        // are already set if an earlier lookup throws, not where the views appear on screen.
        target.editGameToDoTextFieldBox = Utils.findRequiredViewAsType(view, R.id.editGameToDoTextFieldBox, "field 'editGameToDoTextFieldBox'", TextFieldBoxes.class);
        target.editGameToDoExtendedEditText = Utils.findRequiredViewAsType(view, R.id.editGameToDoExtendedEditText, "field 'editGameToDoExtendedEditText'", ExtendedEditText.class);
    }

    /**
     * Meets the Unbinder contract; the body is empty, so calling it changes none of the target's
     * fields.
     */
    @Override
    public void unbind() {
    }
}
