package com.seltador.gamebacklogapp.Activities;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.model.Comment;
import app.model.Game;
import app.model.TodoItem;
import app.model.WebLink;
import butterknife.BindView;
import com.seltador.gamebacklogapp.R;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;
import io.realm.Realm;
import io.realm.RealmList;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Edit screen for a single Game. The fields outside the bound views hold the pending values, and
 * saveGame writes all of them in one Realm write transaction.
 */
public class EditGameActivity extends AppCompatActivity {

    @BindView(R.id.EditGame_Subheader_GameInfo)
    TextView editGame_Subheader_GameInfo;

    @BindView(R.id.EditGame_Subheader_ProgressNote)
    TextView editGame_Subheader_ProgressNote;

    @BindView(R.id.EditGame_Subheader_Review)
    TextView editGame_Subheader_Review;

    @BindView(R.id.EditGame_Subheader_Release_Info)
    TextView editGame_Subheader_Release_Info;

    @BindView(R.id.EditGame_Subheader_Purchase_Info)
    TextView EditGame_Subheader_Purchase_Info;

    @BindView(R.id.EditGame_Subheader_Company_Info)
    TextView editGame_Subheader_Company_Info;

    @BindView(R.id.editGameLinearLayout)
    LinearLayout editGameLinearLayout;

    @BindView(R.id.editGameCoordinatorLayout)
    CoordinatorLayout editGameCoordinatorLayout;

    @BindView(R.id.editGameInnerRelativeLayout)
    RelativeLayout editGameInnerRelativeLayout;

    @BindView(R.id.editGameScrollView)
    ScrollView editGameScrollView;

    @BindView(R.id.editGameBasicGameInfoLinearLayout)
    LinearLayout editGameBasicGameInfoLinearLayout;

    @BindView(R.id.editGameProgressLinearLayout)
    LinearLayout editGameProgressLinearLayout;

    @BindView(R.id.editGameReviewLinearLayout)
    LinearLayout editGameReviewLinearLayout;

    @BindView(R.id.editGameReleaseInfoLinearLayout)
    LinearLayout editGameReleaseInfoLinearLayout;

    @BindView(R.id.editGamePurchaseInfoLinearLayout)
    LinearLayout editGamePurchaseInfoLinearLayout;

    @BindView(R.id.editGameCompanyInfoLinearLayout)
    LinearLayout editGameCompanyInfoLinearLayout;

    @BindView(R.id.editGameToolbar)
    Toolbar editGameToolbar;

    @BindView(R.id.editGameBottomButton)
    Button editGameBottomButton;

    @BindView(R.id.editGameTitleTextFieldBox)
    TextFieldBoxes editTitleTextFieldBox;

    @BindView(R.id.editGameSystemTextFieldBox)
    TextFieldBoxes editSystemTextFieldBox;

    @BindView(R.id.editGameGenreTextFieldBox)
    TextFieldBoxes editGenreTextFieldBox;

    @BindView(R.id.editGameDeveloperTextFieldBox)
    TextFieldBoxes editGameDeveloperTextFieldBox;

    @BindView(R.id.editGamePublisherTextFieldBox)
    TextFieldBoxes editGamePublisherTextFieldBox;

    @BindView(R.id.editGameTitleExtendedEditText)
    ExtendedEditText editTitleExtendedEditText;

    @BindView(R.id.editGameSystemTextFieldBoxExtendedEditText)
    ExtendedEditText editSystemExtendedEditText;

    @BindView(R.id.editGameGenreExtendedEditText)
    ExtendedEditText editGenreExtendedEditText;

    @BindView(R.id.editGameDeveloperExtendedEditText)
    ExtendedEditText editGameDeveloperExtendedEditText;

    @BindView(R.id.editGamePublisherExtendedEditText)
    ExtendedEditText editGamePublisherExtendedEditText;

    /**
     * Stays null until setGameInfoFromIgdb or other code assigns it. saveGame trims it without a
     * null check, so it must be set before saving.
     */
    String title = null;
    int ownership;
    String borrowedFrom2;
    @BindView(R.id.editGameBorrowedFromExtendedEditText)
    ExtendedEditText editGameBorrowedFromExtendedEditText;

    /**
     * -1 is the starting value and is written to the game unchanged if nothing assigns this field
     * first.
     */
    int difficulty2 = -1;


    @BindView(R.id.releaseYearTextFieldBox)
    TextFieldBoxes releaseYearTextFieldBox;

    @BindView(R.id.releaseYearExtendedEditText)
    ExtendedEditText releaseYearExtendedEditText;

    @BindView(R.id.purchaseEditPriceExtendedEditText)
    ExtendedEditText purchaseEditPriceExtendedEditText;
    @BindView(R.id.purchaseEditDiscountExtendedEditText)
    ExtendedEditText purchaseEditDiscountExtendedEditText;

    @BindView(R.id.purchaseEditCurrencySymbolTextFieldBox)
    TextFieldBoxes purchaseEditCurrencySymbolTextFieldBox;
    @BindView(R.id.purchaseEditCurrencySymbolExtendedEditText)
    ExtendedEditText purchaseEditCurrencySymbolExtendedEditText;

    @BindView(R.id.purchaseEditPurchaseDateExtendedEditText)
    ExtendedEditText purchaseEditPurchaseDateExtendedEditText;
    @BindView(R.id.purchaseEditPurchasedFromExtendedEditText)
    ExtendedEditText purchaseEditPurchasedFromExtendedEditText;

    String releaseYearText;
    private String purchasePrice;
    private String purchaseDiscount;
    private String purchasedFrom;
    private String currencySymbol;

    String customGenre;
    String genre2;
    private Date purchaseDate;

    @BindView(R.id.editRegionExtendedEditText)
    ExtendedEditText editRegionExtendedEditText;


    private Game game;
    ArrayList<TodoItem> extraList;
    RealmList<Comment> commentRealmList;
    int ratingValue;
    int themeMode;

    // colors for theme mode 0
    private String firstThemeToolbarTitleColor;
    private String firstThemeBackArrowColor;
    private String firstThemeToolbarColor;
    private String firstThemeStatusBarColor;
    private String firstThemeBackgroundColor;
    private String firstThemeSubheaderColor;

    // colors for theme mode 1
    private String secondThemeToolbarTitleColor;
    private String secondThemeBackArrowColor;
    private String secondThemeToolbarColor;
    private String secondThemeStatusBarColor;
    private String secondThemeBackgroundColor;
    private String secondThemeSubheaderColor;

    // colors for theme mode 2
    private String thirdThemeToolbarTitleColor;
    private String thirdThemeBackArrowColor;
    private String thirdThemeToolbarColor;
    private String thirdThemeStatusBarColor;
    private String thirdThemeBackgroundColor;
    private String thirdThemeSubheaderColor;

    // bottom button colors for theme mode 2
    private String thirdThemeButtonColor;
    private String thirdThemeButtonTextColor;


    String currentSystem = null;
    /**
     * Starts at -1. saveGame passes it to setHoursPlayed and toMinutes as it stands.
     */
    int editedGameId = -1;
    int playStatus, priority;

    private RealmList<WebLink> gameResults;
    String developer2, publisher2;


    String review;
    int rating;
    int playtimeMinutes = -1;

    /**
     * saveGame treats all three equal to -1 as "no finished date". Any other combination is turned
     * into a Date.
     */
    int dateFinishedYear, dateFinishedMonth, dateFinishedDay;


    /**
     * Copies the pending purchase values into their fields. A null currency shows "$ ", with a
     * trailing space, instead of an empty box.
     */
    private void fillPurchaseFields() {
        purchaseEditPriceExtendedEditText.setText(purchasePrice);
        purchaseEditDiscountExtendedEditText.setText(purchaseDiscount); //discount price
        if (currencySymbol == null) {
            purchaseEditCurrencySymbolExtendedEditText.setText("$ ");
        } else {
            purchaseEditCurrencySymbolExtendedEditText.setText(currencySymbol);
        }


        // This will avoid the possibility of a purchase date returning null, and instead give the current date instead
        if (purchaseDate == null) {
            // The substitute stays in purchaseDate, so saveGame stores the current date even if
            // the user never picks one.
            purchaseDate = new Date();
        }

        Calendar c = Calendar.getInstance();
        c.setTime(purchaseDate);

        // LONG style in the default locale. The formatter's time zone is set to the calendar's
        // zone, so the shown day matches the stored Date.
        DateFormat myDateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        myDateFormat.setTimeZone(c.getTimeZone());

        String completeDate = myDateFormat.format(c.getTime());
        purchaseEditPurchaseDateExtendedEditText.setText(completeDate);

        purchaseEditPurchasedFromExtendedEditText.setText(purchasedFrom);
    }

    /**
     * Changes to the comment list happen inside a write transaction on the default Realm instance.
     * The instance is closed when the try block exits.
     */
    private void addGameItem(Comment gameLog) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            commentRealmList.add(gameLog);
            realm.commitTransaction();
        }
    }

    /**
     * Every write to game must stay between beginTransaction and commitTransaction. The Realm
     * instance is closed by try-with-resources whether or not the commit is reached.
     */
    private void saveGame() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            // Throws NullPointerException if title is still null.
            game.setTitle(title.trim());
            game.setSystem(currentSystem);
            game.setPlayStatus(playStatus);
            game.setPriority(priority);
            // ratingValue holds the region code chosen in setGameInfoFromIgdb, not a rating.
            game.setRegion(ratingValue);
            game.setOwnership(ownership);
            game.setBorrowedFrom(borrowedFrom2);
            game.setHoursPlayed(String.valueOf(editedGameId));
            game.setMinutesPlayed(String.valueOf(playtimeMinutes));
            game.setTotalMinutesPlayed(toMinutes(editedGameId, playtimeMinutes));
            game.setCommentsWithDate(commentRealmList);
            game.setReview(review);
            game.setRating(rating);

            //start
            game.setYearFinished(dateFinishedYear);
            game.setMonthFinished(dateFinishedMonth);
            game.setDayOfMonthFinished(dateFinishedDay);

            // Only when all three parts are -1 is the finished date cleared. One -1 among real
            // values still goes to Calendar.set.
            if (dateFinishedYear == -1 && dateFinishedMonth == -1 && dateFinishedDay == -1) {
                game.setFinishedDate(null);
            } else {
                // getInstance starts at the current moment and set() changes only year, month and
                // day. The stored Date therefore carries the time of saving. The month is zero
                // based: 0 is January and 11 is December.
                Calendar c = Calendar.getInstance();
                c.set(dateFinishedYear, dateFinishedMonth, dateFinishedDay);
                Date dateFinished = c.getTime();
                game.setFinishedDate(dateFinished);
            }
            // end.

            game.setDifficulty(difficulty2);
            game.setReleaseYear(releaseYearText);
            //genre
            if (genre2 != null) {
                // The case-insensitive match means "Custom" or "CUSTOM" also picks customGenre. A
                // null genre2 clears the genre.
                if (genre2.equalsIgnoreCase("custom")) {
                    game.setGenre(customGenre);
                } else {
                    game.setGenre(genre2);
                }
            } else {
                game.setGenre(null);
            }
            game.setPurchasePrice(purchasePrice);
            game.setPurchaseDiscount(purchaseDiscount);
            game.setPurchaseDate(purchaseDate);
            game.setPurchaseFrom(purchasedFrom);
            game.setDeveloper(developer2);
            game.setPublisher(publisher2);
            // Clears and refills the game's own list in place, so the result mirrors extraList
            // exactly. extraList must not be null.
            RealmList<TodoItem> commentList = game.getToDoItems();
            commentList.clear();
            commentList.addAll(extraList);


            //set imageList
            if (game.getImageList() == null) {
                // A null or empty image list is replaced by a new list holding only the pending
                // gameResults.
                game.setImageList(new RealmList<>());
                game.getImageList().addAll(gameResults);
            } else if (!game.getImageList().isEmpty()) {
                if (!coverArtExists(game)) {
                    game.getImageList().addAll(gameResults);
                }
            } else {
                game.setImageList(new RealmList<>());
                game.getImageList().addAll(gameResults);

            }
            // Cleared after use so a later save does not append the same images again.
            gameResults.clear();
            realm.commitTransaction();
        }
    }

    /**
     * Only changes the local list. Nothing is stored until saveGame copies extraList into the
     * game.
     */
    private void addExtraItem(TodoItem extra) {
        extraList.add(extra);
    }

    /**
     * Copies the given game's values into both the pending fields and the edit texts. A null value
     * clears the field and its backing variable, and removes focus from its box.
     */
    private void setGameInfoFromIgdb(Game game) {
        if (game.getTitle() != null) {
            title = game.getTitle();
            editTitleExtendedEditText.setText(game.getTitle());

        } else {
            title = null;
            editTitleExtendedEditText.setText(null);
            editTitleTextFieldBox.setHasFocus(false);
        }
        if (game.getSystem() != null) {
            currentSystem = game.getSystem();
            editSystemExtendedEditText.setText(game.getSystem());
        } else {
            currentSystem = null;
            editSystemExtendedEditText.setText(null);
            editSystemTextFieldBox.setHasFocus(false);
        }

        if (game.getReleaseYear() != null) {
            releaseYearText = game.getReleaseYear();
            releaseYearExtendedEditText.setText(game.getReleaseYear());
        } else {
            releaseYearText = null;
            releaseYearExtendedEditText.setText(null);
            releaseYearTextFieldBox.setHasFocus(false);
        }

        //setRegion
        Log.d("EditGameActivity", "setGameInfoFromIgdbDialog: game.getRegion: " + game.getRegion());
        // The converted region code is what saveGame later stores through setRegion.
        ratingValue = igdbRegionToGameBacklogRegion(game.getRegion());
        editRegionExtendedEditText.setText(regionName(ratingValue));
        Log.d("EditGameActivity", "setGameInfoFromIgdbDialog: editGameRegionInt: " + ratingValue);
        Log.d("EditGameActivity", "setGameInfoFromIgdbDialog: regionExtendedEditText text: " + regionName(ratingValue));

        //setImage list
        if (game.getImageList() != null) {
            if (!game.getImageList().isEmpty()) {
                // Appends rather than replaces, so calling this twice before a save queues both
                // sets of images. Only saveGame clears gameResults.
                gameResults.addAll(game.getImageList());
            }
        }

        //developer
        if (game.getDeveloper() != null) {
            developer2 = game.getDeveloper();
            editGameDeveloperExtendedEditText.setText(game.getDeveloper());
        } else {
            developer2 = null;
            editGameDeveloperExtendedEditText.setText(null);
            editGameDeveloperTextFieldBox.setHasFocus(false);
        }

        //publisher
        if (game.getPublisher() != null) {
            publisher2 = game.getPublisher();
            editGamePublisherExtendedEditText.setText(game.getPublisher());
        } else {
            publisher2 = null;
            editGamePublisherExtendedEditText.setText(null);
            editGamePublisherTextFieldBox.setHasFocus(false);
        }

        //genre
        if (game.getGenre() != null) {
            // genre2 holds the abbreviated form, so that is what saveGame stores, unless genre2
            // equals "custom".
            genre2 = abbreviateGenre(game.getGenre());
            editGenreExtendedEditText.setText(abbreviateGenre(game.getGenre()));
        } else {
            genre2 = null;
            editGenreExtendedEditText.setText(null);
            editGenreTextFieldBox.setHasFocus(false);
        }

    }


    /**
     * Only themeMode 0, 1 and 2 recolor the screen. Any other value leaves the layout colors
     * untouched, but the cursor step below still runs. Color.parseColor throws
     * IllegalArgumentException for a null or unparseable string, so every color field for the
     * active mode must hold a valid color string.
     */
    private void applyThemeColors() {
        if (themeMode == 0) {
            // status bar color
            Window window = getWindow();
            // setStatusBarColor only takes effect when the translucent-status flag is cleared and
            // the window draws the system bar backgrounds.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(firstThemeStatusBarColor));

            //change toolbar colors
            VectorMasterDrawable avd = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            avd.d("back_arrow").k(Color.parseColor(firstThemeBackArrowColor));
            editGameToolbar.setNavigationIcon(avd);
            editGameToolbar.setTitleTextColor(Color.parseColor(firstThemeToolbarTitleColor));
            editGameToolbar.setBackgroundColor(Color.parseColor(firstThemeToolbarColor));

            //change subheader colors
            editGame_Subheader_GameInfo.setTextColor(Color.parseColor(firstThemeSubheaderColor));
            editGame_Subheader_ProgressNote.setTextColor(Color.parseColor(firstThemeSubheaderColor));
            editGame_Subheader_Review.setTextColor(Color.parseColor(firstThemeSubheaderColor));
            editGame_Subheader_Release_Info.setTextColor(Color.parseColor(firstThemeSubheaderColor));
            EditGame_Subheader_Purchase_Info.setTextColor(Color.parseColor(firstThemeSubheaderColor));
            editGame_Subheader_Company_Info.setTextColor(Color.parseColor(firstThemeSubheaderColor));

            //change log window colors
            editGameCoordinatorLayout.setBackgroundColor(Color.parseColor(firstThemeBackgroundColor));
            editGameScrollView.setBackgroundColor(Color.parseColor(firstThemeBackgroundColor));
            editGameInnerRelativeLayout.setBackgroundColor(Color.parseColor(firstThemeBackgroundColor));
            editGameLinearLayout.setBackgroundColor(Color.parseColor(firstThemeBackgroundColor));
            editGameBasicGameInfoLinearLayout.setBackgroundColor(Color.parseColor(firstThemeBackgroundColor));
            editGameProgressLinearLayout.setBackgroundColor(Color.parseColor(firstThemeBackgroundColor));
            editGameReviewLinearLayout.setBackgroundColor(Color.parseColor(firstThemeBackgroundColor));
            editGameReleaseInfoLinearLayout.setBackgroundColor(Color.parseColor(firstThemeBackgroundColor));
            editGamePurchaseInfoLinearLayout.setBackgroundColor(Color.parseColor(firstThemeBackgroundColor));
            editGameCompanyInfoLinearLayout.setBackgroundColor(Color.parseColor(firstThemeBackgroundColor));

        } else if (themeMode == 1) {

            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(secondThemeStatusBarColor));

            //change toolbar colors
            VectorMasterDrawable avd = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            avd.d("back_arrow").k(Color.parseColor(secondThemeBackArrowColor));
            editGameToolbar.setNavigationIcon(avd);
            editGameToolbar.setTitleTextColor(Color.parseColor(secondThemeToolbarTitleColor));
            editGameToolbar.setBackgroundColor(Color.parseColor(secondThemeToolbarColor));

            //change subheader colors
            editGame_Subheader_GameInfo.setTextColor(Color.parseColor(secondThemeSubheaderColor));
            editGame_Subheader_ProgressNote.setTextColor(Color.parseColor(secondThemeSubheaderColor));
            editGame_Subheader_Review.setTextColor(Color.parseColor(secondThemeSubheaderColor));
            editGame_Subheader_Release_Info.setTextColor(Color.parseColor(secondThemeSubheaderColor));
            EditGame_Subheader_Purchase_Info.setTextColor(Color.parseColor(secondThemeSubheaderColor));
            editGame_Subheader_Company_Info.setTextColor(Color.parseColor(secondThemeSubheaderColor));

            //change log window colors
            editGameCoordinatorLayout.setBackgroundColor(Color.parseColor(secondThemeBackgroundColor));
            editGameScrollView.setBackgroundColor(Color.parseColor(secondThemeBackgroundColor));
            editGameInnerRelativeLayout.setBackgroundColor(Color.parseColor(secondThemeBackgroundColor));
            editGameLinearLayout.setBackgroundColor(Color.parseColor(secondThemeBackgroundColor));
            editGameBasicGameInfoLinearLayout.setBackgroundColor(Color.parseColor(secondThemeBackgroundColor));
            editGameProgressLinearLayout.setBackgroundColor(Color.parseColor(secondThemeBackgroundColor));
            editGameReviewLinearLayout.setBackgroundColor(Color.parseColor(secondThemeBackgroundColor));
            editGameReleaseInfoLinearLayout.setBackgroundColor(Color.parseColor(secondThemeBackgroundColor));
            editGamePurchaseInfoLinearLayout.setBackgroundColor(Color.parseColor(secondThemeBackgroundColor));
            editGameCompanyInfoLinearLayout.setBackgroundColor(Color.parseColor(secondThemeBackgroundColor));


        } else if (themeMode == 2) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(thirdThemeStatusBarColor));

            //change toolbar colors
            VectorMasterDrawable avd = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            avd.d("back_arrow").k(Color.parseColor(thirdThemeBackArrowColor));
            editGameToolbar.setNavigationIcon(avd);
            editGameToolbar.setTitleTextColor(Color.parseColor(thirdThemeToolbarTitleColor));
            editGameToolbar.setBackgroundColor(Color.parseColor(thirdThemeToolbarColor));

            //change subheader colors
            editGame_Subheader_GameInfo.setTextColor(Color.parseColor(thirdThemeSubheaderColor));
            editGame_Subheader_ProgressNote.setTextColor(Color.parseColor(thirdThemeSubheaderColor));
            editGame_Subheader_Review.setTextColor(Color.parseColor(thirdThemeSubheaderColor));
            editGame_Subheader_Release_Info.setTextColor(Color.parseColor(thirdThemeSubheaderColor));
            EditGame_Subheader_Purchase_Info.setTextColor(Color.parseColor(thirdThemeSubheaderColor));
            editGame_Subheader_Company_Info.setTextColor(Color.parseColor(thirdThemeSubheaderColor));

            //change log window colors
            editGameCoordinatorLayout.setBackgroundColor(Color.parseColor(thirdThemeBackgroundColor));
            editGameScrollView.setBackgroundColor(Color.parseColor(thirdThemeBackgroundColor));
            editGameInnerRelativeLayout.setBackgroundColor(Color.parseColor(thirdThemeBackgroundColor));
            editGameLinearLayout.setBackgroundColor(Color.parseColor(thirdThemeBackgroundColor));
            editGameBasicGameInfoLinearLayout.setBackgroundColor(Color.parseColor(thirdThemeBackgroundColor));
            editGameProgressLinearLayout.setBackgroundColor(Color.parseColor(thirdThemeBackgroundColor));
            editGameReviewLinearLayout.setBackgroundColor(Color.parseColor(thirdThemeBackgroundColor));
            editGameReleaseInfoLinearLayout.setBackgroundColor(Color.parseColor(thirdThemeBackgroundColor));
            editGamePurchaseInfoLinearLayout.setBackgroundColor(Color.parseColor(thirdThemeBackgroundColor));
            editGameCompanyInfoLinearLayout.setBackgroundColor(Color.parseColor(thirdThemeBackgroundColor));
            // Only mode 2 recolors the bottom button. In modes 0 and 1 it keeps the colors from
            // its layout.
            editGameBottomButton.setBackgroundColor(Color.parseColor(thirdThemeButtonColor));
            editGameBottomButton.setTextColor(Color.parseColor(thirdThemeButtonTextColor));




        }

        //change cursor color programmatically
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {

            // Runs only on Android Q and later; older versions keep the default cursor color. The
            // system, genre, region, release year, currency and purchase date fields are not in
            // this list and are not recolored.
            ArrayList<EditText> editTexts = new ArrayList<>();
            editTexts.add(editTitleExtendedEditText);
            editTexts.add(editGameDeveloperExtendedEditText);
            editTexts.add(editGamePublisherExtendedEditText);
            editTexts.add(purchaseEditPriceExtendedEditText); //purchase fields
            editTexts.add(purchaseEditDiscountExtendedEditText);
            editTexts.add(purchaseEditPurchasedFromExtendedEditText);
            editTexts.add(editGameBorrowedFromExtendedEditText);
            for (EditText text: editTexts) {
                applyCursorColor(text);
            }
        }
    }


    /**
     * month is zero based, as Calendar expects: 0 is January. The time of day comes from the
     * current moment. purchaseDate and the shown text are updated together so they cannot
     * disagree.
     */
    private void setPurchaseDate(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, dayOfMonth);
        DateFormat myDateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        myDateFormat.setTimeZone(c.getTimeZone());
        String completeDate = myDateFormat.format(c.getTime());
        purchaseDate = c.getTime();
        purchaseEditPurchaseDateExtendedEditText.setText(completeDate);
    }

    /**
     * position must be a valid index into commentRealmList. An out-of-range value makes remove
     * throw before the transaction is committed.
     */
    private void removeGameItem(int position) {
        // This method removes an item from the list
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            commentRealmList.remove(position);
            realm.commitTransaction();
        }
    }

    // Show the currency picker when the box, its end icon or the editText itself is clicked
    private void setupCurrencyClickListeners() {
        // The box, its end icon and the edit text all open the same picker with the same three
        // views. A change to one listener should be made to all three.
        purchaseEditCurrencySymbolTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCurrencyPicker(view, purchaseEditCurrencySymbolTextFieldBox,
                        purchaseEditCurrencySymbolExtendedEditText, purchaseEditPriceExtendedEditText);
            }
        });

        purchaseEditCurrencySymbolTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //show currency picker
                showCurrencyPicker(view, purchaseEditCurrencySymbolTextFieldBox,
                        purchaseEditCurrencySymbolExtendedEditText, purchaseEditPriceExtendedEditText);

            }
        });

        purchaseEditCurrencySymbolExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //show currency picker
                showCurrencyPicker(view, purchaseEditCurrencySymbolTextFieldBox,
                        purchaseEditCurrencySymbolExtendedEditText, purchaseEditPriceExtendedEditText);
            }
        });
    }


}
