package com.seltador.gamebacklogapp.Activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltador.gamebacklogapp.Adapters.ImageRecyclerAdapter;
import com.seltador.gamebacklogapp.Adapters.TodoAdapter;
import com.seltador.gamebacklogapp.R;
import com.esafirm.imagepicker.features.t;

import d.a.a.p;
import app.model.Achievement;
import app.model.Comment;
import app.model.CustomField;
import app.model.CustomGroup;
import app.model.Game;
import app.model.TodoItem;
import app.model.UserSettings;
import app.model.WebLink;
import io.realm.Realm;
import io.realm.RealmList;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Screen for one stored Game. loadGameInfo copies its values, and the user's UserSettings, into
 * the fields below; the dialogs then write changes back.
 */
public class GameDetailActivity extends AppCompatActivity {

    int themeMode;
    boolean darkTheme;
    private String gameTitle, developer, platform, achievementDateText, progressText, checkedInText, gameSystem, gameDifficulty, gameInfoTimeText, borrowedFrom, goty, esrbRating, purchasePrice, currencySymbol, purchasedFrom, purchaseDiscount;
    private int colorPrimary, colorSecondary, colorText, yearFinished, monthFinished, priority, playStatus, completionPercent, customGroupIndex, achievementIndex, achievementTotal, difficultyValue, difficulty2, monthValue, customGroupCount, dateFormatStyle;
    private boolean isCompleted, isDirty, isDirty2, showReview, showImages, showCompanyInfo, showCustom, showProgressNotes, completedVisible, showPurchaseDate, showAchievements, favorite, hasPlatinum;
    ArrayList<Comment> progressNotes;
    private RealmList<Comment> achievements;
    private RealmList<TodoItem> customGroups;
    private RealmList<WebLink> gameImages;
    ArrayList<TodoItem> customGroupList;
    private Date purchaseDate, dateAdded, purchaseDate2;
    private int difficulty, iconId;
    private List<WebLink> imageList;
    @BindView(R.id.game_detail_images_recycler_view) RecyclerView gameDetailImagesRecyclerView;
    @BindView(R.id.game_detail_inner_images_text_view) TextView gameDetailInnerImagesTextView;
    private ImageRecyclerAdapter imagesAdapter;
    private TodoAdapter.TodoClickListener imagesAdapterCallback;
    private RealmList<Achievement> achievements2;
    private List<Achievement> achievementsList;
    private Game game;
    private UserSettings gameInfo;
    private RealmList<CustomGroup> customGroupTemplates;
    private RealmList<CustomField> customFieldValues;
    private ArrayList<CustomGroup> groupTemplateList;
    private ArrayList<CustomField> customGroups2;

    /**
     * Builds and returns the dialog for editing purchase price, discount, date and seller without
     * showing it, so the caller decides when it appears. Nothing is written unless the save
     * callback below runs.
     */
    private d.a.a.f_2.d_2 buildEditPurchaseInfoDialog() {
        final d.a.a.f_2.d_2 updatePurchaseInfoDialog = new d.a.a.f_2.d_2(this);
        updatePurchaseInfoDialog.a0(R.string.edit_purchase_info_title);


        updatePurchaseInfoDialog.r(R.layout.dialog_add_purchase_info_light, true);

        updatePurchaseInfoDialog.d(false);
        updatePurchaseInfoDialog.j(false);
        updatePurchaseInfoDialog.K(R.string.cancel);
        updatePurchaseInfoDialog.Q(new d.a.a.f_2.m() {
            @Override
            public void a(d.a.a.f_2 dialog, d.a.a.b_2 action) {
                dialog.dismiss();
            }
        });

        updatePurchaseInfoDialog.W(R.string.saveChanges);

        updatePurchaseInfoDialog.S(new d.a.a.f_2.m() {
            @Override
            public void a(d.a.a.f_2 dialog, d.a.a.b_2 action) {

                TextFieldBoxes priceBox = (TextFieldBoxes) dialog.i().findViewById(R.id.purchaseEditPriceTextFieldBox);
                ExtendedEditText priceExtendedEditText = (ExtendedEditText) dialog.i().findViewById(R.id.purchaseEditPriceExtendedEditText);
                TextFieldBoxes discountBox = (TextFieldBoxes) dialog.i().findViewById(R.id.purchaseEditDiscountTextFieldBox);
                ExtendedEditText discountExtendedEditText = (ExtendedEditText) dialog.i().findViewById(R.id.purchaseEditDiscountExtendedEditText);
                TextFieldBoxes currencyBox = (TextFieldBoxes) dialog.i().findViewById(R.id.purchaseEditCurrencySymbolTextFieldBox);
                ExtendedEditText currencyExtendedEditText = (ExtendedEditText) dialog.i().findViewById(R.id.purchaseEditCurrencySymbolExtendedEditText);
                TextFieldBoxes purchaseDateBox = (TextFieldBoxes) dialog.i().findViewById(R.id.purchaseEditPurchaseDateTextFieldBox);
                ExtendedEditText purchaseDateExtendedEditText = (ExtendedEditText) dialog.i().findViewById(R.id.purchaseEditPurchaseDateExtendedEditText);
                TextFieldBoxes purchasedFromBox = (TextFieldBoxes) dialog.i().findViewById(R.id.purchaseEditPurchasedFromTextFieldBox);
                ExtendedEditText purchasedFromExtendedEditText = (ExtendedEditText) dialog.i().findViewById(R.id.purchaseEditPurchasedFromExtendedEditText);

                // Focus is dropped from the price, discount and seller boxes before their text is
                // read below.
                removeBoxFocus(priceBox);
                priceBox.setHasFocus(false);
                priceBox.clearFocus();
                priceExtendedEditText.clearFocus();
                removeBoxFocus(discountBox);
                discountBox.setHasFocus(false);
                discountBox.clearFocus();
                discountExtendedEditText.clearFocus();
                removeBoxFocus(purchasedFromBox);
                purchasedFromBox.setHasFocus(false);
                purchasedFromBox.clearFocus();
                purchasedFromExtendedEditText.clearFocus();

                final String purchasePriceText = priceExtendedEditText.getText().toString();
                final String purchasePriceDiscount = discountExtendedEditText.getText().toString();
                final String purchasedFromText = purchasedFromExtendedEditText.getText().toString();

                // The Realm instance opened here is closed when this block ends, after the dialog
                // has been dismissed.
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.t0(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Empty text counts as blank, so "" or "   " clears both the stored
                            // game value and the activity field. Otherwise the activity's current
                            // purchasePrice is written, not the typed text.
                            if (BlankTextChecker.isBlank(purchasePriceText)) {
                                game.setPurchasePrice(null);
                                purchasePrice = null;
                            } else {
                                game.setPurchasePrice(purchasePrice);
                            }

                            if (BlankTextChecker.isBlank(purchasePriceDiscount)) {
                                game.setPurchaseDiscount(null);
                                purchaseDiscount = null;
                            } else {
                                // As with price, only blank text clears; otherwise the activity's
                                // purchaseDiscount field is written.
                                game.setPurchaseDiscount(purchaseDiscount);
                            }

                            // Both branches store purchaseDate2, so a null date clears the game's
                            // purchase date.
                            if (purchaseDate2 == null) {
                                game.setPurchaseDate(null);
                            } else {
                                game.setPurchaseDate(purchaseDate2);
                            }
                            if (BlankTextChecker.isBlank(purchasedFromText)) {
                                game.setPurchaseFrom(null);
                                purchasedFrom = null;
                            } else {
                                game.setPurchaseFrom(purchasedFrom);
                            }
                            // The currency symbol goes to the shared user settings, not to this
                            // game, so it affects every game.
                            gameInfo.setCurrencySymbolPrefix(currencySymbol);


                            // Runs inside the same execute callback as the writes above, so it
                            // sees the values just stored.
                            updatePurchaseInfo();
                        }
                    });
                    dialog.dismiss();
                }
            }
        });

        return updatePurchaseInfoDialog;
    }

    public static class BlankTextChecker extends androidx.appcompat.app.h_2 {

        // True only for non-null text that consists entirely of whitespace
        public static boolean isBlank(String anyString) {
            if (anyString == null) {
                return false;
            }
            int length = anyString.length();
            for (int i = 0; i < length; i++) {
                if (!Character.isWhitespace(anyString.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Lists the user's custom group templates and opens AddGameCustomFieldGroupsActivity for the
     * chosen one. With no templates it offers to create one instead.
     */
    private void showGroupTemplatesDialog() {
        if (fetchCustomGroups() != null && !fetchCustomGroups().isEmpty()) {
            ArrayList<String> customGroupTemplateNameList = new ArrayList<>();
            ArrayList<CustomGroup> customGroupsList = new ArrayList<>();
            // Copied into a plain list so the label list built below and the tapped index i stay
            // in the same order.
            customGroupsList.addAll(fetchCustomGroups());

            for (CustomGroup customGroup : customGroupsList) {
                StringBuilder sb = new StringBuilder();
                // Label shape is "Name [Field1 Field2 ...]". Fields 2 to 4 are added only when
                // their name is non-null and their type is not -1. For example, a group "Stats"
                // with only a second field "HP" gives "Stats [Level HP]".
                sb.append(customGroup.getGroupName()).append(" [").append(customGroup.getFieldName1());
                if (customGroup.getFieldName2() != null && customGroup.getFieldType2() != -1) {
                    sb.append(" ").append(customGroup.getFieldName2());
                }
                if (customGroup.getFieldName3() != null && customGroup.getFieldType3() != -1) {
                    sb.append(" ").append(customGroup.getFieldName3());
                }
                if (customGroup.getFieldName4() != null && customGroup.getFieldType4() != -1) {
                    sb.append(" ").append(customGroup.getFieldName4());
                }
                sb.append("]");
                customGroupTemplateNameList.add(sb.toString());
            }
            final d.a.a.f_2.d_2 groupTemplateDialog = new d.a.a.f_2.d_2(this);
            groupTemplateDialog.a0(R.string.add_custom_groups_from_template_dialog_title);
            groupTemplateDialog.B(customGroupTemplateNameList);
            groupTemplateDialog.D(new d.a.a.f_2.h_2() {
                @Override
                public void a(d.a.a.f_2 dialog, View view, int i, CharSequence charSequence) {
                    // i is the tapped row, which matches the position in customGroupsList because
                    // labels were added in the same loop order.
                    CustomGroup clickedTemplate = customGroupsList.get(i);
                    if (clickedTemplate != null) {
                        Log.d("GameDetailActivity", "onSelection: You have selected: " + customGroupsList.get(i).getGroupName());
                        Intent intent = new Intent(GameDetailActivity.this, AddGameCustomFieldGroupsActivity.class);
                        intent.putExtra("FromActivity", "GameDetailActivity");
                        intent.putExtra("GroupFrom", "FromTemplateId");
                        intent.putExtra("TemplateId", clickedTemplate.getId());
                        intent.putExtra("GameId", game.getGameId());
                        // Play status is passed as a String, so the receiving screen must read it
                        // as one.
                        intent.putExtra("PlayStatus", String.valueOf(playStatus));
                        startActivity(intent);
                    }
                }
            });
            groupTemplateDialog.Y();
        } else {
            // When there are no templates, the callback below opens AddCustomFieldGroupsActivity
            // with no extras.
            d.a.a.f_2.d_2 builder = new d.a.a.f_2.d_2(this);
            builder.a0(R.string.dialog_title_no_templates);
            builder.m(R.string.content_no_templates);
            builder.W(R.string.yes);
            builder.K(R.string.no);
            builder.S(new d.a.a.f_2.m() {
                @Override
                public void a(d.a.a.f_2 dialog, d.a.a.b_2 which) {
                    Intent intent = new Intent(GameDetailActivity.this, AddCustomFieldGroupsActivity.class);
                    startActivity(intent);
                }
            });
            builder.Y();
        }
    }

    /**
     * Builds the dialog that asks for a description of the image at imageUrl. Saving appends a
     * WebLink for it to this game's gameImages.
     */
    private d.a.a.f_2.d_2 buildImageDescriptionDialog(final String imageUrl) {
        final d.a.a.f_2.d_2 imageDescriptionDialog = new d.a.a.f_2.d_2(this);
        imageDescriptionDialog.a0(R.string.galleryPreviewDialog);
        imageDescriptionDialog.r(R.layout.camera_preview_customview, false);
        imageDescriptionDialog.d(false);
        imageDescriptionDialog.O(R.string.testDescription);

        // Updates the preview line from the trimmed text without closing the dialog, so the user
        // can edit and preview again.
        final d.a.a.f_2.m previewCallback = new d.a.a.f_2.m() {
            @Override
            public void a(d.a.a.f_2 dialog, d.a.a.b_2 action) {
                TextView previewTextView = (TextView) dialog.i().findViewById(R.id.camera_preview_description_preview);
                EditText editableTextView = (EditText) dialog.i().findViewById(R.id.camera_preview_description_edittext);
                String description = editableTextView.getText().toString().trim();
                previewTextView.setText(description);
            }
        };

        imageDescriptionDialog.R(previewCallback);

        imageDescriptionDialog.W(R.string.addString);

        imageDescriptionDialog.S(new d.a.a.f_2.m() {
            @Override
            public void a(d.a.a.f_2 dialog, d.a.a.b_2 action) {
                EditText editableTextView = (EditText) dialog.i().findViewById(R.id.camera_preview_description_edittext);
                // Surrounding whitespace is trimmed, so a description of only spaces is saved as
                // "".
                String description = editableTextView.getText().toString().trim();

                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.a();
                    WebLink newImage = new WebLink();
                    newImage.setUrl(imageUrl);
                    newImage.setDescription(description);
                    // gameImages is the list taken from the game in loadGameInfo, so the new entry
                    // is attached to that game.
                    gameImages.add(newImage);
                    realm.j();

                    imagesAdapter.q();

                    // After the add the list always has at least one entry, so the placeholder
                    // text is swapped for the recycler.
                    if (!gameImages.isEmpty()) {
                        gameDetailInnerImagesTextView.setVisibility(View.GONE);
                        gameDetailImagesRecyclerView.setVisibility(View.VISIBLE);
                    }

                    dialog.dismiss();
                }
            }
        });

        return imageDescriptionDialog;
    }

    /**
     * Shows the image source choices. Rows 0 to 3 follow the order of R.array.image_chooser_array,
     * and any other index does nothing.
     */
    private void showImageChooserDialog() {
        final d.a.a.f_2.d_2 imageChooserDialog = new d.a.a.f_2.d_2(this);
        imageChooserDialog.a0(R.string.image_chooser_title);
        imageChooserDialog.A(R.array.image_chooser_array);

        imageChooserDialog.D(new d.a.a.f_2.h_2() {
            @Override
            public void a(d.a.a.f_2 dialog, View view, int i, CharSequence charSequence) {
                if (i == 0) {
                    com.esafirm.imagepicker.features.v.b_2 imagePickerBuilder = com.esafirm.imagepicker.features.l.a();
                    imagePickerBuilder.b("Game Backlog Images");
                    imagePickerBuilder.c(GameDetailActivity.this);
                }
                else if (i == 1) {
                    com.esafirm.imagepicker.features.l imagePickerBuilder = com.esafirm.imagepicker.features.l.b(GameDetailActivity.this);
                    imagePickerBuilder.h(t.GALLERY_ONLY);
                    imagePickerBuilder.j();
                    imagePickerBuilder.k();
                }
                else if (i == 2) {
                    launchCameraCapture();
                }
                else if (i == 3) {
                    launchImagePicker();
                }
            }
        });
        // themeMode 0 always uses the DARK values and 1 always the LIGHT values. Mode 2 picks one
        // of these from darkTheme. Any other value shows the dialog with none of these colours
        // set.
        switch(themeMode) {
            case 0:
                imageChooserDialog.Z(p.DARK);
                imageChooserDialog.T(Color.WHITE);
                imageChooserDialog.I(Color.WHITE);
                imageChooserDialog.l(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                imageChooserDialog.g().show();
                break;
            case 1:
                imageChooserDialog.Z(p.LIGHT);
                imageChooserDialog.T(Color.BLACK);
                imageChooserDialog.I(Color.BLACK);
                imageChooserDialog.l(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                imageChooserDialog.g().show();
                break;
            case 2:
                if (darkTheme) {
                    imageChooserDialog.Z(p.DARK);
                    imageChooserDialog.T(Color.WHITE);
                    imageChooserDialog.I(Color.WHITE);
                    imageChooserDialog.l(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                    imageChooserDialog.g().show();
                } else {
                    imageChooserDialog.Z(p.LIGHT);
                    imageChooserDialog.T(Color.BLACK);
                    imageChooserDialog.I(Color.BLACK);
                    imageChooserDialog.l(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                    imageChooserDialog.g().show();
                }
                break;
            default:
                imageChooserDialog.g().show();
                break;
        }
    }

    /**
     * Copies the game's and settings' values into the activity fields. It must run after game and
     * gameInfo are assigned, and before the dialogs above read those fields.
     */
    private void loadGameInfo() {
        gameTitle = game.getTitle();
        developer = game.getSystem();
        playStatus = game.getPlayStatus();
        priority = game.getPriority();
        customGroupIndex = game.getRegion();
        completionPercent = game.getOwnership();
        borrowedFrom = game.getBorrowedFrom();
        gameSystem = game.getHoursPlayed();
        gameDifficulty = game.getMinutesPlayed();
        achievements = game.getCommentsWithDate();
        // A plain list holding the notes present now. Later additions to the game's list do not
        // appear in it.
        progressNotes = new ArrayList<>();
        progressNotes.addAll(achievements);
        customGroups = game.getToDoItems();
        customGroupList = new ArrayList<>();
        customGroupList.addAll(customGroups);
        platform = game.getReview();
        colorPrimary = game.getRating();
        yearFinished = game.getYearFinished();
        monthFinished = game.getMonthFinished();
        colorText = game.getDayOfMonthFinished();
        difficulty = game.getDifficulty();
        purchaseDate = game.getReviewDate();
        // These four are reset to -1 on every load rather than read from the game.
        difficultyValue = -1;
        difficulty2 = -1;
        monthValue = -1;
        customGroupCount = -1;
        achievementDateText = game.getGenre();
        dateAdded = game.getAddedOn();
        progressText = game.getReleaseYear();
        isCompleted = game.isShowReleaseInfo();
        isDirty = game.isShowToDos();
        showReview = game.isShowReview();
        showProgressNotes = game.isShowProgressNotes();
        showImages = game.isShowImages();
        showAchievements = game.isShowAchievements();
        isDirty2 = game.isShowPurchase();
        showCompanyInfo = game.isShowCompanyInfo();
        showCustom = game.isShowCustom();
        completedVisible = game.isShowCompletedDate();
        showPurchaseDate = game.isShowPurchaseDate();
        game.isSteamImportAddChecked();
        favorite = game.isFavorite();
        iconId = gameInfo.getFavIcon();
        goty = game.getGoty();
        Log.d("GameDetailActivity", "getAllGameInfo: goty: " + goty);
        checkedInText = game.getDeveloper();
        esrbRating = game.getPublisher();
        gameInfoTimeText = game.getSteamAppid();
        achievementIndex = game.getAchievementsProgressNum();
        achievementTotal = game.getAchievementsTotalNum();
        hasPlatinum = game.isPlatinumAchieved();
        achievements2 = game.getAchievements();
        // Unlike the lists rebuilt in this method, achievementsList is not recreated here. A
        // non-empty source is appended to whatever it already holds, and only an empty source
        // clears it.
        if (!achievements2.isEmpty()) {
            achievementsList.addAll(achievements2);
        } else {
            achievementsList.clear();
        }
        // gameImages keeps the game's own list, which the image dialog adds to. imageList follows
        // the same append-or-clear rule as achievementsList.
        gameImages = game.getImageList();
        if (!gameImages.isEmpty()) {
            imageList.addAll(gameImages);
        } else {
            imageList.clear();
        }
        // These seed the purchase dialog. Its save callback writes them back unless the matching
        // text is blank.
        purchasePrice = game.getPurchasePrice();
        purchaseDiscount = game.getPurchaseDiscount();
        purchaseDate2 = game.getPurchaseDate();
        purchasedFrom = game.getPurchaseFrom();
        currencySymbol = gameInfo.getCurrencySymbolPrefix();
        gameInfo.getCurrencyCodeSuffix();
        dateFormatStyle = gameInfo.getDateFormat();
        customGroupTemplates = gameInfo.getUserSettingsCustomGroupRealmList();
        // Both lists are created fresh just above, so the else branches leave them empty and each
        // load reflects only the current settings and game.
        groupTemplateList = new ArrayList<>();
        if (!customGroupTemplates.isEmpty()) {
            groupTemplateList.addAll(customGroupTemplates);
        } else {
            groupTemplateList.clear();
        }
        customFieldValues = game.getGameCustomGroups();
        customGroups2 = new ArrayList<>();
        if (!customFieldValues.isEmpty()) {
            customGroups2.addAll(customFieldValues);
        } else {
            customGroups2.clear();
        }
    }

}
