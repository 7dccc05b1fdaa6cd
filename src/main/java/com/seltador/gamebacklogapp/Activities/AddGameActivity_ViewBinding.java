/*
 * Wires an AddGameActivity to the views inside a given root view by looking up each layout id and
 * storing the found view, cast to the expected widget type, in a field of the activity. All the
 * work happens in the constructor, in one straight pass. It must run only once the layout that
 * holds these ids has been placed in the source view, because any id that cannot be found aborts
 * the pass. Views come in three groups: outer containers, headed sections, and pairs of a text
 * field box with its edit text. unbind adds nothing to that flow.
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

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Holds no fields of its own: the only state it touches is the target activity passed to the
 * constructor, whose fields are filled directly and must be reachable from this package.
 */
public class AddGameActivity_ViewBinding implements Unbinder {
  /**
   * Assigns every bound field of target from views found under source, one call per field. Each
   * call uses Utils.findRequiredViewAsType, which throws IllegalStateException if the id is absent
   * from source or the view found is not of the requested class. Because the assignments run top
   * to bottom, a failure midway leaves the fields above it set and every field below it still at
   * its default. For example, if the id for the review box were missing, the fields through
   * reviewTextFieldBox's predecessor would be filled and everything from the review box down would
   * stay null. The quoted string in each call only feeds that exception's message.
   */
  public AddGameActivity_ViewBinding(AddGameActivity target, View source) {
    // Outer containers come first: the coordinator layout, toolbar, progress bar, relative layout
    // and scroll view. Each is looked up separately under source, not inside its parent, so the
    // order of these lines does not depend on nesting.
    target.addGameCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.addGameCoordinatorLayout, "field 'addGameCoordinatorLayout'", CoordinatorLayout.class);
    target.addGameToolbar = Utils.findRequiredViewAsType(source, R.id.addGameToolbar, "field 'addGameToolbar'", Toolbar.class);
    target.progress_bar_add_game = Utils.findRequiredViewAsType(source, R.id.progress_bar_add_game, "field 'progress_bar_add_game'", ProgressBar.class);
    target.addGameRelativeLayout = Utils.findRequiredViewAsType(source, R.id.addGameRelativeLayout, "field 'addGameRelativeLayout'", RelativeLayout.class);
    target.addGameScrollView = Utils.findRequiredViewAsType(source, R.id.addGameScrollView, "field 'addGameScrollView'", ScrollView.class);
    // Plain TextView subheaders, one for each section of the form. They are bound the same way as
    // any other view; nothing here sets their text.
    target.AddGame_Subheader_GameInfo = Utils.findRequiredViewAsType(source, R.id.AddGame_Subheader_GameInfo, "field 'AddGame_Subheader_GameInfo'", TextView.class);
    target.AddGame_Subheader_ProgressNote = Utils.findRequiredViewAsType(source, R.id.AddGame_Subheader_ProgressNote, "field 'AddGame_Subheader_ProgressNote'", TextView.class);
    target.AddGame_Subheader_Review = Utils.findRequiredViewAsType(source, R.id.AddGame_Subheader_Review, "field 'AddGame_Subheader_Review'", TextView.class);
    target.AddGame_Subheader_Release_Info = Utils.findRequiredViewAsType(source, R.id.AddGame_Subheader_Release_Info, "field 'AddGame_Subheader_Release_Info'", TextView.class);
    target.AddGame_Subheader_Company_Info = Utils.findRequiredViewAsType(source, R.id.AddGame_Subheader_Company_Info, "field 'AddGame_Subheader_Company_Info'", TextView.class);
    // Each LinearLayout here is a section container. The purchase-info section is bound further
    // down rather than in this run. Position in the call sequence only affects which fields are
    // already set if a lookup throws.
    target.addGameBasicGameInfoLinearLayout = Utils.findRequiredViewAsType(source, R.id.addGameBasicGameInfoLinearLayout, "field 'addGameBasicGameInfoLinearLayout'", LinearLayout.class);
    target.addGameProgressLinearLayout = Utils.findRequiredViewAsType(source, R.id.addGameProgressLinearLayout, "field 'addGameProgressLinearLayout'", LinearLayout.class);
    target.addGameReviewLinearLayout = Utils.findRequiredViewAsType(source, R.id.addGameReviewLinearLayout, "field 'addGameReviewLinearLayout'", LinearLayout.class);
    target.addGameReleaseInfoLinearLayout = Utils.findRequiredViewAsType(source, R.id.addGameReleaseInfoLinearLayout, "field 'addGameReleaseInfoLinearLayout'", LinearLayout.class);
    target.addGameCompanyInfoLinearLayout = Utils.findRequiredViewAsType(source, R.id.addGameCompanyInfoLinearLayout, "field 'addGameCompanyInfoLinearLayout'", LinearLayout.class);
    // From here the form is bound as pairs: a TextFieldBoxes wrapper followed by its
    // ExtendedEditText, both found by their own ids. The pairing is only by adjacent lines.
    // Neither view is looked up inside the other, so a mismatch between ids and the layout's real
    // nesting would not be caught.
    target.titleTextFieldBox = Utils.findRequiredViewAsType(source, R.id.titleTextFieldBox, "field 'titleTextFieldBox'", TextFieldBoxes.class);
    target.titleExtendedEditText = Utils.findRequiredViewAsType(source, R.id.titleExtendedEditText, "field 'titleExtendedEditText'", ExtendedEditText.class);
    target.systemTextFieldBox = Utils.findRequiredViewAsType(source, R.id.systemTextFieldBox, "field 'systemTextFieldBox'", TextFieldBoxes.class);
    target.systemExtendedEditText = Utils.findRequiredViewAsType(source, R.id.systemExtendedEditText, "field 'systemExtendedEditText'", ExtendedEditText.class);
    target.commentTextFieldBox = Utils.findRequiredViewAsType(source, R.id.commentTextFieldBox, "field 'commentTextFieldBox'", TextFieldBoxes.class);
    target.commentExtendedEditText = Utils.findRequiredViewAsType(source, R.id.commentExtendedEditText, "field 'commentExtendedEditText'", ExtendedEditText.class);
    // Playtime, play status and priority are bound as ExtendedEditText like the text fields. Any
    // parsing or validation of their contents is left to the code that reads these fields.
    target.playtimeTextFieldBox = Utils.findRequiredViewAsType(source, R.id.playtimeTextFieldBox, "field 'playtimeTextFieldBox'", TextFieldBoxes.class);
    target.playtimeExtendedEditText = Utils.findRequiredViewAsType(source, R.id.playtimeExtendedEditText, "field 'playtimeExtendedEditText'", ExtendedEditText.class);
    target.playStatusTextFieldBox = Utils.findRequiredViewAsType(source, R.id.playStatusTextFieldBox, "field 'playStatusTextFieldBox'", TextFieldBoxes.class);
    target.playStatusExtendedEditText = Utils.findRequiredViewAsType(source, R.id.playStatusExtendedEditText, "field 'playStatusExtendedEditText'", ExtendedEditText.class);
    target.priorityTextFieldBox = Utils.findRequiredViewAsType(source, R.id.priorityTextFieldBox, "field 'priorityTextFieldBox'", TextFieldBoxes.class);
    target.priorityExtendedEditText = Utils.findRequiredViewAsType(source, R.id.priorityExtendedEditText, "field 'priorityExtendedEditText'", ExtendedEditText.class);
    target.regionTextFieldBox = Utils.findRequiredViewAsType(source, R.id.regionTextFieldBox, "field 'regionTextFieldBox'", TextFieldBoxes.class);
    target.regionExtendedEditText = Utils.findRequiredViewAsType(source, R.id.regionExtendedEditText, "field 'regionExtendedEditText'", ExtendedEditText.class);
    target.ownershipTextFieldBox = Utils.findRequiredViewAsType(source, R.id.ownershipTextFieldBox, "field 'ownershipTextFieldBox'", TextFieldBoxes.class);
    target.ownershipExtendedEditText = Utils.findRequiredViewAsType(source, R.id.ownershipExtendedEditText, "field 'ownershipExtendedEditText'", ExtendedEditText.class);
    target.developerTextFieldBox = Utils.findRequiredViewAsType(source, R.id.developerTextFieldBox, "field 'developerTextFieldBox'", TextFieldBoxes.class);
    target.developerExtendedEditText = Utils.findRequiredViewAsType(source, R.id.developerExtendedEditText, "field 'developerExtendedEditText'", ExtendedEditText.class);
    target.publisherTextFieldBox = Utils.findRequiredViewAsType(source, R.id.publisherTextFieldBox, "field 'publisherTextFieldBox'", TextFieldBoxes.class);
    target.publisherExtendedEditText = Utils.findRequiredViewAsType(source, R.id.publisherExtendedEditText, "field 'publisherExtendedEditText'", ExtendedEditText.class);
    target.borrowedFromTextFieldBox = Utils.findRequiredViewAsType(source, R.id.borrowedFromTextFieldBox, "field 'borrowedFromTextFieldBox'", TextFieldBoxes.class);
    target.borrowedFromExtendedEditText = Utils.findRequiredViewAsType(source, R.id.borrowedFromExtendedEditText, "field 'borrowedFromExtendedEditText'", ExtendedEditText.class);
    target.reviewTextFieldBox = Utils.findRequiredViewAsType(source, R.id.reviewTextFieldBox, "field 'reviewTextFieldBox'", TextFieldBoxes.class);
    target.reviewExtendedEditText = Utils.findRequiredViewAsType(source, R.id.reviewExtendedEditText, "field 'reviewExtendedEditText'", ExtendedEditText.class);
    // The date-finished pair uses the same text-box binding as the free-text fields. No date
    // picker or listener is attached at this point.
    target.dateFinishedTextFieldBox = Utils.findRequiredViewAsType(source, R.id.dateFinishedTextFieldBox, "field 'dateFinishedTextFieldBox'", TextFieldBoxes.class);
    target.dateFinishedExtendedEditText = Utils.findRequiredViewAsType(source, R.id.dateFinishedExtendedEditText, "field 'dateFinishedExtendedEditText'", ExtendedEditText.class);
    target.ratingTextFieldBox = Utils.findRequiredViewAsType(source, R.id.ratingTextFieldBox, "field 'ratingTextFieldBox'", TextFieldBoxes.class);
    target.ratingExtendedEditText = Utils.findRequiredViewAsType(source, R.id.ratingExtendedEditText, "field 'ratingExtendedEditText'", ExtendedEditText.class);
    target.difficultyTextFieldBox = Utils.findRequiredViewAsType(source, R.id.difficultyTextFieldBox, "field 'difficultyTextFieldBox'", TextFieldBoxes.class);
    target.difficultyExtendedEditText = Utils.findRequiredViewAsType(source, R.id.difficultyExtendedEditText, "field 'difficultyExtendedEditText'", ExtendedEditText.class);
    target.genreTextFieldBox = Utils.findRequiredViewAsType(source, R.id.genreTextFieldBox, "field 'genreTextFieldBox'", TextFieldBoxes.class);
    target.genreExtendedEditText = Utils.findRequiredViewAsType(source, R.id.genreExtendedEditText, "field 'genreExtendedEditText'", ExtendedEditText.class);
    target.releaseYearTextFieldBox = Utils.findRequiredViewAsType(source, R.id.releaseYearTextFieldBox, "field 'releaseYearTextFieldBox'", TextFieldBoxes.class);
    target.releaseYearExtendedEditText = Utils.findRequiredViewAsType(source, R.id.releaseYearExtendedEditText, "field 'releaseYearExtendedEditText'", ExtendedEditText.class);
    // The purchase-info section container and its subheader are bound after the other sections.
    // Because each lookup is by id under source, this ordering does not need to match the layout's
    // order.
    target.addGamePurchaseInfoLinearLayout = Utils.findRequiredViewAsType(source, R.id.addGamePurchaseInfoLinearLayout, "field 'addGamePurchaseInfoLinearLayout'", LinearLayout.class);
    target.AddGame_Subheader_Purchase_Info = Utils.findRequiredViewAsType(source, R.id.AddGame_Subheader_Purchase_Info, "field 'AddGame_Subheader_Purchase_Info'", TextView.class);
    // The purchase fields follow the same wrapper-then-edit-text pattern: price, discount,
    // currency symbol, purchase date and purchased-from. Each is a separate required lookup, so
    // the layout must contain all ten ids.
    target.purchaseEditPriceTextFieldBox = Utils.findRequiredViewAsType(source, R.id.purchaseEditPriceTextFieldBox, "field 'purchaseEditPriceTextFieldBox'", TextFieldBoxes.class);
    target.purchaseEditPriceExtendedEditText = Utils.findRequiredViewAsType(source, R.id.purchaseEditPriceExtendedEditText, "field 'purchaseEditPriceExtendedEditText'", ExtendedEditText.class);
    target.purchaseEditDiscountTextFieldBox = Utils.findRequiredViewAsType(source, R.id.purchaseEditDiscountTextFieldBox, "field 'purchaseEditDiscountTextFieldBox'", TextFieldBoxes.class);
    target.purchaseEditDiscountExtendedEditText = Utils.findRequiredViewAsType(source, R.id.purchaseEditDiscountExtendedEditText, "field 'purchaseEditDiscountExtendedEditText'", ExtendedEditText.class);
    target.purchaseEditCurrencySymbolTextFieldBox = Utils.findRequiredViewAsType(source, R.id.purchaseEditCurrencySymbolTextFieldBox, "field 'purchaseEditCurrencySymbolTextFieldBox'", TextFieldBoxes.class);
    target.purchaseEditCurrencySymbolExtendedEditText = Utils.findRequiredViewAsType(source, R.id.purchaseEditCurrencySymbolExtendedEditText, "field 'purchaseEditCurrencySymbolExtendedEditText'", ExtendedEditText.class);
    target.purchaseEditPurchaseDateTextFieldBox = Utils.findRequiredViewAsType(source, R.id.purchaseEditPurchaseDateTextFieldBox, "field 'purchaseEditPurchaseDateTextFieldBox'", TextFieldBoxes.class);
    target.purchaseEditPurchaseDateExtendedEditText = Utils.findRequiredViewAsType(source, R.id.purchaseEditPurchaseDateExtendedEditText, "field 'purchaseEditPurchaseDateExtendedEditText'", ExtendedEditText.class);
    target.purchaseEditPurchasedFromTextFieldBox = Utils.findRequiredViewAsType(source, R.id.purchaseEditPurchasedFromTextFieldBox, "field 'purchaseEditPurchasedFromTextFieldBox'", TextFieldBoxes.class);
    target.purchaseEditPurchasedFromExtendedEditText = Utils.findRequiredViewAsType(source, R.id.purchaseEditPurchasedFromExtendedEditText, "field 'purchaseEditPurchasedFromExtendedEditText'", ExtendedEditText.class);
    // Only a Button is bound here. No click listener is attached in this class, so any handling
    // for it has to be set up elsewhere on the activity's field.
    target.addGameBottomButton = Utils.findRequiredViewAsType(source, R.id.addGameBottomButton, "field 'addGameBottomButton'", Button.class);
    // The to-do pair comes last in the sequence. If any lookup above it throws, these two fields
    // stay null.
    target.addGameToDoTextFieldBox = Utils.findRequiredViewAsType(source, R.id.addGameToDoTextFieldBox, "field 'addGameToDoTextFieldBox'", TextFieldBoxes.class);
    target.addGameToDoExtendedEditText = Utils.findRequiredViewAsType(source, R.id.addGameToDoExtendedEditText, "field 'addGameToDoExtendedEditText'", ExtendedEditText.class);
  }

  /**
   * Leaves every field on the target exactly as the constructor set it; calling this changes no
   * state in the activity or its views.
   */
  @Override
  public void unbind() {
  }
}
