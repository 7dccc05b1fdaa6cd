package com.seltador.gamebacklogapp.Activities;

import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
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
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.snackbar.Snackbar;
import app.model.WebLink;
import app.model.TodoItem;
import app.model.ReleaseReminder;
import app.model.Game;
import app.contract.Grouped;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.k0;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.UUID;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Screen for entering a new game. Form values are kept in fields and written to Realm by
 * saveNewGame; colors come from themeIndex, where 0 is dark, 1 is light and 2 is custom.
 */
public class AddGameActivity extends AppCompatActivity {

    // HELPERS
    ArrayList<Grouped> progressNotes;
    ArrayList<TodoItem> toDoList;

    // ACTIVITY HEADER OBJECTS
    @BindView(R.id.addGameCoordinatorLayout) CoordinatorLayout addGameCoordinatorLayout;
    @BindView(R.id.addGameScrollView) ScrollView addGameScrollView;
    @BindView(R.id.addGameRelativeLayout) RelativeLayout addGameRelativeLayout;
    @BindView(R.id.addGameToolbar) Toolbar addGameToolbar;
    @BindView(R.id.addGameBasicGameInfoLinearLayout) LinearLayout addGameBasicGameInfoLinearLayout;
    @BindView(R.id.addGameProgressLinearLayout) LinearLayout addGameProgressLinearLayout;
    @BindView(R.id.addGameReviewLinearLayout) LinearLayout addGameReviewLinearLayout;
    @BindView(R.id.addGameReleaseInfoLinearLayout) LinearLayout addGameReleaseInfoLinearLayout;
    @BindView(R.id.addGameCompanyInfoLinearLayout) LinearLayout addGameCompanyInfoLinearLayout;
    @BindView(R.id.addGameBottomButton) Button addGameBottomButton;

    // GAME INFO HEADERS
    @BindView(R.id.AddGame_Subheader_GameInfo) TextView AddGame_Subheader_GameInfo;
    @BindView(R.id.AddGame_Subheader_ProgressNote) TextView AddGame_Subheader_ProgressNote;
    @BindView(R.id.AddGame_Subheader_Release_Info) TextView AddGame_Subheader_Release_Info;
    @BindView(R.id.AddGame_Subheader_Company_Info) TextView AddGame_Subheader_Company_Info;
    @BindView(R.id.AddGame_Subheader_Review) TextView AddGame_Subheader_Review;

    // INFO GENERAL
    @BindView(R.id.releaseYearTextFieldBox) TextFieldBoxes releaseYearTextFieldBox;
    @BindView(R.id.releaseYearExtendedEditText) ExtendedEditText releaseYearExtendedEditText;
    @BindView(R.id.systemExtendedEditText) ExtendedEditText systemExtendedEditText;
    @BindView(R.id.systemTextFieldBox) TextFieldBoxes systemTextFieldBox;
    @BindView(R.id.titleTextFieldBox) TextFieldBoxes titleTextFieldBox;
    @BindView(R.id.titleExtendedEditText) ExtendedEditText titleExtendedEditText;

    // COMPANIES
    @BindView(R.id.developerTextFieldBox) TextFieldBoxes developerTextFieldBox;
    @BindView(R.id.developerExtendedEditText) ExtendedEditText developerExtendedEditText;
    @BindView(R.id.publisherExtendedEditText) ExtendedEditText publisherExtendedEditText;
    @BindView(R.id.publisherTextFieldBox) TextFieldBoxes publisherTextFieldBox;

    // PURCHASE INFO
    @BindView(R.id.addGamePurchaseInfoLinearLayout) LinearLayout addGamePurchaseInfoLinearLayout;
    @BindView(R.id.AddGame_Subheader_Purchase_Info) TextView AddGame_Subheader_Purchase_Info;
    @BindView(R.id.purchaseEditCurrencySymbolTextFieldBox) TextFieldBoxes purchaseEditCurrencySymbolTextFieldBox;
    @BindView(R.id.purchaseEditCurrencySymbolExtendedEditText) ExtendedEditText purchaseEditCurrencySymbolExtendedEditText;
    @BindView(R.id.purchaseEditPriceExtendedEditText) ExtendedEditText purchaseEditPriceExtendedEditText;
    @BindView(R.id.purchaseEditDiscountExtendedEditText) ExtendedEditText purchaseEditDiscountExtendedEditText;
    @BindView(R.id.purchaseEditPurchaseDateExtendedEditText) ExtendedEditText purchaseEditPurchaseDateExtendedEditText;
    @BindView(R.id.purchaseEditPurchasedFromExtendedEditText) ExtendedEditText purchaseEditPurchasedFromExtendedEditText;
    @BindView(R.id.regionExtendedEditText) ExtendedEditText regionExtendedEditText;
    @BindView(R.id.difficultyExtendedEditText) ExtendedEditText difficultyExtendedEditText;
    @BindView(R.id.difficultyTextFieldBox) TextFieldBoxes difficultyTextFieldBox;
    @BindView(R.id.borrowedFromExtendedEditText) ExtendedEditText borrowedFromExtendedEditText;

    // GENRE INFO
    @BindView(R.id.genreTextFieldBox) TextFieldBoxes genreTextFieldBox;
    @BindView(R.id.genreExtendedEditText) ExtendedEditText genreExtendedEditText;

    // HELPERS
    private String purchaseDiscount;
    private Date purchaseDate;
    /**
     * Must be non-null before fillFieldsFromGame runs, because it is cleared and refilled there.
     */
    private k0<WebLink> companyList;
    private String purchasePrice;
    private String purchasedFrom;
    private String currencyPrefix;

    // DARK THEME COLORS
    private String darkIconColor;
    private String darkTitleColor;
    private String darkToolbarColor;
    private String darkStatusBarColor;
    private String darkBackgroundColor;
    private String darkSubheaderColor;

    // LIGHT THEME COLORS
    private String lightTitleColor;
    private String lightIconColor;
    private String lightToolbarColor;
    private String lightStatusBarColor;
    private String lightBackgroundColor;
    private String lightSubheaderColor;

    // CUSTOM THEME COLORS
    private String customTitleColor;
    private String customIconColor;
    private String customToolbarColor;
    private String customStatusBarColor;
    private String customBackgroundColor;
    private String customSubheaderColor;
    private boolean forceLight;
    private boolean customThemeIsDark;
    private String customButtonColor;
    private String customButtonTextColor;

    // REALM
    Realm realm;

    // VALUES
    // GAME INFO
    String gameId = null;
    String selectedValue;
    String gameDetail;

    // GENRE INFO
    String gameGenre;

    // PROGRESS INFO
    String title = null;

    // RELEASE INFO
    String releaseYear;

    // COMPANY INFO
    String developer;
    String publisher;

    // PROGRESS INFO
    int gameStatus;
    int hoursPlayed = -1;
    int minutesPlayed = -1;
    int monthValue;

    // PURCHASE INFO
    int progressValue;
    int pendingCount;
    int dayValue;
    int difficultyValue = -1;
    int themeIndex;

    /**
     * Populates all purchase-related input fields.
     * Sets the currency symbol, defaulting to a dollar sign.
     * Populates price and discount fields with the stored values.
     * If no purchase date is stored, defaults to the current date.
     * Formats the date in the long date format.
     * Populates the purchase source.
     */
    private void populatePurchaseFields() {

        // Set Price
        purchaseEditPriceExtendedEditText.setText(purchasePrice);

        // Set Discount
        purchaseEditDiscountExtendedEditText.setText(purchaseDiscount);

        // Set Default Currency Symbol to $
        if (currencyPrefix == null){
            // The default includes a trailing space so it sits apart from the price. A null
            // currencyPrefix means nothing was stored.
            purchaseEditCurrencySymbolExtendedEditText.setText("$ ");
        } else {
            purchaseEditCurrencySymbolExtendedEditText.setText(currencyPrefix);
        }
        // The default is written back to the field, not just shown, so the current date is what
        // gets kept later. A second call keeps that first timestamp rather than taking a new one.
        if (purchaseDate == null) {
            purchaseDate = new Date();
        } // If there was no date information given, then output it as the current date.

        // Get Date Information
        Calendar cal = Calendar.getInstance();
        cal.setTime(purchaseDate);
        // LONG style follows the device locale, so the text's wording and order change with the
        // language setting. The formatter takes the Calendar's time zone, the device default, so
        // the shown day matches the local day.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        dateFormat.setTimeZone(cal.getTimeZone());
        // Get Date
        String amPm = dateFormat.format(cal.getTime());
        purchaseEditPurchaseDateExtendedEditText.setText(amPm);

        // Purchased From
        purchaseEditPurchasedFromExtendedEditText.setText(purchasedFrom);
    }

    /**
     * Converts hours and minutes to total minutes.
     *
     * @param hours Number of hours
     * @param minutes Number of minutes
     * @return Total time in minutes (hours * 60 + minutes)
     */
    private int toMinutes(int hours, int minutes) {
        // For example 2 hours and 15 minutes give 135. With both at their unset value of -1 the
        // result is (-1 * 60) + (-1) = -61.
        return (hours * 60) + minutes;
    }

    /**
     * Saves the current game form data to the Realm database.
     * Creates a new Game RealmObject and populates it with the field values from the UI.
     * Combines hours and minutes into total minutes played.
     * Resets the form and displays a success notification via Snackbar.
     */
    private void saveNewGame() {

        realm.a(); // Must start before transactions

        // Create Game
        Game game = realm.p0(Game.class, UUID.randomUUID().toString()); // Creates the game item in realm with the realmObject field editable
        // title must be non-null here, because trim() on null throws NullPointerException.
        // fillFieldsFromGame sets it to null when the source game has no title.
        game.setTitle(title.trim()); // and set the title of the game
        game.setSystem(gameId);
        // Only statuses 1 and 2 are written; any other gameStatus leaves the play status at
        // whatever a new Game starts with.
        if (gameStatus == 1) {
            game.setPlayStatus(1);
        } else if (gameStatus == 2) {
            game.setPlayStatus(2);
        }
        // Hours and minutes are stored as text exactly as held, so an unset -1 is saved as "-1".
        game.setHoursPlayed(String.valueOf(hoursPlayed));
        game.setMinutesPlayed(String.valueOf(minutesPlayed));
        int totalMinutes = toMinutes(hoursPlayed, minutesPlayed);
        game.setTotalMinutesPlayed(totalMinutes);

        // Both branches store monthValue as the priority, -1 included.
        if (monthValue == -1) {
            game.setPriority(-1);
        } else {
            game.setPriority(monthValue);
        }

        // The note objects are added to the game's own list. progressNotes must be non-null even
        // when nothing was added, since isEmpty() is called on it.
        if (!progressNotes.isEmpty()) {
            game.getCommentsWithDate().addAll(progressNotes);
        }
        // The region comes from pendingCount, which fillFieldsFromGame sets from
        // convertIgdbRegion; ownership comes from dayValue.
        game.setRegion(pendingCount);
        game.setOwnership(dayValue);
        // Read straight from the text field at save time; no cached field holds this value.
        game.setBorrowedFrom(borrowedFromExtendedEditText.getText().toString());
        game.setReview(null);
        game.setReviewDate(null);
        game.setRating(progressValue);
        // -1 in year, month and day means no finish date has been recorded.
        game.setYearFinished(-1);
        game.setMonthFinished(-1);
        game.setDayOfMonthFinished(-1);
        Calendar calendar = Calendar.getInstance();
        calendar.set(-1,-1,-1);
        System.out.println();
        calendar.getTime();
        game.setDifficulty(3);
        game.setShowSystemHeader(false);
        game.setShowReleaseInfo(true);
        game.setShowToDos(true);
        game.setShowProgressNotes(true);

        // Save the Realm Database
        realm.j();
        // Runs after realm.j(), so every write to game above completes before the form is cleared.
        resetForm();
        // system must be non-null, like title, because both are trimmed. The message reads from
        // game after resetForm, so clearing the form does not blank it; for example it reads
        // "Title on System added."
        String succesAddedMessage = game.getTitle().trim() + " on " + game.getSystem().trim() + " added.";
        // Anchored to the coordinator layout, so the bar shows at the bottom of this screen.
        Snackbar mySnackBar = Snackbar.make(findViewById(R.id.addGameCoordinatorLayout), succesAddedMessage, Snackbar.LENGTH_LONG);
        mySnackBar.N();


        // The keyboard is raised after the reset so the next game can be typed right away.
        showKeyboard();
    }

    /**
     * Populates the game information fields in the UI from a Game RealmObject.
     * Handles null values by clearing fields and removing focus from corresponding TextFieldBoxes.
     * Populates title, system, release year, region, links, companies and genre.
     *
     * @param game The Game RealmObject containing game information to populate
     */
    private void fillFieldsFromGame(Game game) {
        // For each field, a null value clears both the stored variable and the text, and drops
        // focus from its box. This stops values from an earlier game surviving into this one.
        if ( game.getTitle() != null) {
            title = game.getTitle();
            titleExtendedEditText.setText(game.getTitle());
        } else {
            title = null;
            titleExtendedEditText.setText(null);
            titleTextFieldBox.setHasFocus(false);
        }
        if (game.getSystem() != null ) {
            gameId = game.getSystem();
            systemExtendedEditText.setText(game.getSystem());
        } else {
            gameId = null;
            systemExtendedEditText.setText(null);
            systemTextFieldBox.setHasFocus(false);
        }
        if (game.getReleaseYear() != null) {
            releaseYear = game.getReleaseYear();
            releaseYearExtendedEditText.setText(game.getReleaseYear());
        } else {
            releaseYear = null;
            releaseYearExtendedEditText.setText(null);
            releaseYearTextFieldBox.setHasFocus(false);
        }
        Log.d("AddGameActivity", "setGameInfoFromIgdbDialog: game.getRegion: " + game.getRegion());
        // The region number is converted once and reused for the displayed name, so text and
        // number always agree.
        pendingCount = convertIgdbRegion(game.getRegion());
        regionExtendedEditText.setText(getRegionName(pendingCount));
        Log.d("AddGameActivity", "setGameInfoFromIgdbDialog: addGameRegionInt: " + pendingCount);
        Log.d("AddGameActivity", "setGameInfoFromIgdbDialog: regionExtendedEditText text: " + getRegionName(pendingCount));
        // The list is replaced only when the game has one; a null list leaves the earlier contents
        // in place. companyList must already be non-null here.
        if (game.getImageList() != null) {
            companyList.clear();
            companyList.addAll(game.getImageList());}
        // Companies
        if ( game.getDeveloper() != null ) {
            developer = game.getDeveloper();
            developerExtendedEditText.setText(game.getDeveloper());
        } else {
            developer = null;
            developerExtendedEditText.setText(null);
            developerTextFieldBox.setHasFocus(false);
        }
        if ( game.getPublisher() != null ) {
            publisher = game.getPublisher();
            publisherExtendedEditText.setText(game.getPublisher());
        } else {
            publisher = null;
            publisherExtendedEditText.setText(null);
            publisherTextFieldBox.setHasFocus(false);
        }

        // Genre
        if (game.getGenre() != null) {
            // The stored genre is the shortened form, the same text that is shown.
            gameGenre = shortenGenreName(game.getGenre());
            genreExtendedEditText.setText(shortenGenreName(game.getGenre()));
        } else {
            gameGenre = null;
            genreExtendedEditText.setText(null);
            genreTextFieldBox.setHasFocus(false);
        }
    }

    /**
     * Deletes a ReleaseReminder by searching for matching title and system.
     * Only deletes the first matching reminder if multiple matches exist.
     *
     * @param titleToFind The game title to search for
     * @param systemToFind The game system/platform to search for
     */
    private void deleteGameByTitleAndSystem (String titleToFind, String systemToFind) {
        // try-with-resources closes this local Realm even if the body throws. It shadows the realm
        // field, so this method never touches the activity's instance.
        try (Realm realm = Realm.v0()) {

            realm.a(); // START TRANSACTION HERE
            RealmQuery<ReleaseReminder> query = realm.B0(ReleaseReminder.class);
            query.o("title", titleToFind);
            query.a();
            query.o("system", systemToFind);
            ReleaseReminder results = query.w();

            if (results != null) {
                results.z7();

            }
            // Save the Realm Database
            realm.j(); // NEED TO CLOSE TRANSACTION HERE
        }
    }

    /**
     * Applies the theme colors to all UI elements based on the selected theme.
     * Supports three themes: Dark (index 0), Light (index 1), and Custom (index 2).
     * The custom theme also colors the bottom button.
     * On Android 10+ the cursor colors of the text fields are set as well.
     */
    private void applyThemeColors() {
        // Any themeIndex other than 0, 1 or 2 leaves all colors as laid out, but the cursor step
        // below still runs.
        if (this.themeIndex == 0) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Each color string must be parseable by Color.parseColor, such as "#RRGGBB" or
            // "#AARRGGBB". A malformed string throws IllegalArgumentException.
            window.setStatusBarColor(Color.parseColor(darkStatusBarColor));
            // A new drawable is built on every call from the white arrow asset and tinted with the
            // theme's icon color.
            com.sdsmdg.harjot.vectormaster.VectorMasterDrawable backArrowVectorMasterDrawable = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(AddGameActivity.this, R.xml.ic_arrow_back_white);
            backArrowVectorMasterDrawable.d("back_arrow").k(Color.parseColor(darkIconColor));
            addGameToolbar.setNavigationIcon(backArrowVectorMasterDrawable);
            addGameToolbar.setTitleTextColor(Color.parseColor(darkTitleColor));
            addGameToolbar.setBackgroundColor(Color.parseColor(darkToolbarColor));
            AddGame_Subheader_GameInfo.setTextColor(Color.parseColor(darkSubheaderColor));
            AddGame_Subheader_ProgressNote.setTextColor(Color.parseColor(darkSubheaderColor));
            AddGame_Subheader_Review.setTextColor(Color.parseColor(darkSubheaderColor));
            AddGame_Subheader_Release_Info.setTextColor(Color.parseColor(darkSubheaderColor));
            AddGame_Subheader_Purchase_Info.setTextColor(Color.parseColor(darkSubheaderColor));
            AddGame_Subheader_Company_Info.setTextColor(Color.parseColor(darkSubheaderColor));
            addGameCoordinatorLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            addGameScrollView.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            addGameRelativeLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            addGameBasicGameInfoLinearLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            addGameProgressLinearLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            addGameReviewLinearLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            addGameReleaseInfoLinearLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            addGamePurchaseInfoLinearLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            addGameCompanyInfoLinearLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
        }
        else if (this.themeIndex == 1) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(lightStatusBarColor));
            com.sdsmdg.harjot.vectormaster.VectorMasterDrawable backArrowVectorMasterDrawable = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(AddGameActivity.this, R.xml.ic_arrow_back_white);
            backArrowVectorMasterDrawable.d("back_arrow").k(Color.parseColor(lightIconColor));
            addGameToolbar.setNavigationIcon(backArrowVectorMasterDrawable);
            addGameToolbar.setTitleTextColor(Color.parseColor(lightTitleColor));
            addGameToolbar.setBackgroundColor(Color.parseColor(lightToolbarColor));
            AddGame_Subheader_GameInfo.setTextColor(Color.parseColor(lightSubheaderColor));
            AddGame_Subheader_ProgressNote.setTextColor(Color.parseColor(lightSubheaderColor));
            AddGame_Subheader_Review.setTextColor(Color.parseColor(lightSubheaderColor));
            AddGame_Subheader_Release_Info.setTextColor(Color.parseColor(lightSubheaderColor));
            AddGame_Subheader_Purchase_Info.setTextColor(Color.parseColor(lightSubheaderColor));
            AddGame_Subheader_Company_Info.setTextColor(Color.parseColor(lightSubheaderColor));
            addGameCoordinatorLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            addGameScrollView.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            addGameRelativeLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            addGameBasicGameInfoLinearLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            addGameProgressLinearLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            addGameReviewLinearLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            addGameReleaseInfoLinearLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            addGamePurchaseInfoLinearLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            addGameCompanyInfoLinearLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
        }
        else if (this.themeIndex == 2) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(customStatusBarColor));
            com.sdsmdg.harjot.vectormaster.VectorMasterDrawable backArrowVectorMasterDrawable = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(AddGameActivity.this, R.xml.ic_arrow_back_white);
            backArrowVectorMasterDrawable.d("back_arrow").k(Color.parseColor(customIconColor));
            addGameToolbar.setNavigationIcon(backArrowVectorMasterDrawable);
            addGameToolbar.setTitleTextColor(Color.parseColor(customTitleColor));
            addGameToolbar.setBackgroundColor(Color.parseColor(customToolbarColor));
            AddGame_Subheader_GameInfo.setTextColor(Color.parseColor(customSubheaderColor));
            AddGame_Subheader_ProgressNote.setTextColor(Color.parseColor(customSubheaderColor));
            AddGame_Subheader_Review.setTextColor(Color.parseColor(customSubheaderColor));
            AddGame_Subheader_Release_Info.setTextColor(Color.parseColor(customSubheaderColor));
            AddGame_Subheader_Purchase_Info.setTextColor(Color.parseColor(customSubheaderColor));
            AddGame_Subheader_Company_Info.setTextColor(Color.parseColor(customSubheaderColor));
            addGameCoordinatorLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
            addGameScrollView.setBackgroundColor(Color.parseColor(customBackgroundColor));
            addGameRelativeLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
            addGameBasicGameInfoLinearLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
            addGameProgressLinearLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
            addGameReviewLinearLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
            addGameReleaseInfoLinearLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
            addGamePurchaseInfoLinearLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
            addGameCompanyInfoLinearLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
            // Only the custom theme recolors the bottom button; dark and light keep the layout's
            // own button colors.
            addGameBottomButton.setBackgroundColor(Color.parseColor(customButtonColor));
            addGameBottomButton.setTextColor(Color.parseColor(customButtonTextColor));
        }

        // Custom Cursors
        if (Build.VERSION.SDK_INT >= 29){
            // Only these seven fields get themed cursors; year, system, genre, region, difficulty,
            // currency and date fields are left as they are.
            ArrayList<EditText> gameInfoFields = new ArrayList<>();
            gameInfoFields.add(titleExtendedEditText);
            gameInfoFields.add(developerExtendedEditText);
            gameInfoFields.add(publisherExtendedEditText);
            gameInfoFields.add(purchaseEditPriceExtendedEditText);
            gameInfoFields.add(purchaseEditDiscountExtendedEditText);
            gameInfoFields.add(purchaseEditPurchasedFromExtendedEditText);
            gameInfoFields.add(borrowedFromExtendedEditText);
            Iterator<EditText> editTextIterator = gameInfoFields.iterator();
            while (editTextIterator.hasNext()){
                setCursorColorByTheme(editTextIterator.next());
            }
        }

    }

    /**
     * Shows a popup menu for Game Difficulty (very easy to very hard)
     */
    private void showDifficultyMenu(View v) {
        // themeIndex must be 0, 1 or 2; for any other value gamePopup stays null when the listener
        // is attached below.
        PopupMenu gamePopup = null;
        if (themeIndex == 0) {
            androidx.appcompat.view.ContextThemeWrapper contextThemeWrapper = new androidx.appcompat.view.ContextThemeWrapper(this, R.style.PopupThemeDark);
            gamePopup = new PopupMenu(contextThemeWrapper, v, Gravity.RIGHT);
        } else if (themeIndex == 1) {
            androidx.appcompat.view.ContextThemeWrapper contextThemeWrapper = new androidx.appcompat.view.ContextThemeWrapper(this, R.style.PopupThemeLight);
            gamePopup = new PopupMenu(contextThemeWrapper, v, Gravity.RIGHT);
        } else if (themeIndex == 2) {
            // The custom theme picks the dark or light popup style from customThemeIsDark.
            if (customThemeIsDark) {
                androidx.appcompat.view.ContextThemeWrapper contextThemeWrapper = new androidx.appcompat.view.ContextThemeWrapper(this, R.style.PopupThemeDark);
                gamePopup = new PopupMenu(contextThemeWrapper, v, Gravity.RIGHT);
            } else {
                androidx.appcompat.view.ContextThemeWrapper contextThemeWrapper = new androidx.appcompat.view.ContextThemeWrapper(this, R.style.PopupThemeLight);
                gamePopup = new PopupMenu(contextThemeWrapper, v, Gravity.RIGHT);
            }
        }
        gamePopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_difficulty_veryEasy:
                        // Difficulty runs from 1 (very easy) to 5 (very hard). It stays -1 until
                        // an item is picked.
                        difficultyValue = 1;
                        difficultyExtendedEditText.setText(R.string.difficulty_veryEasy);
                        return true;
                    case R.id.item_difficulty_easy:
                        difficultyValue = 2;
                        difficultyExtendedEditText.setText(R.string.difficulty_easy);
                        return true;
                    case R.id.item_difficulty_medium:
                        difficultyValue = 3;
                        difficultyExtendedEditText.setText(R.string.difficulty_medium);
                        return true;
                    case R.id.item_difficulty_hard:
                        difficultyValue = 4;
                        difficultyExtendedEditText.setText(R.string.difficulty_hard);
                        return true;
                    case R.id.item_difficulty_veryHard:
                        difficultyValue = 5;
                        difficultyExtendedEditText.setText(R.string.difficulty_veryHard);
                        return true;
                    // Unknown items are consumed without changing the value.
                    default:
                        return true;
                }
            }
        });
        gamePopup.c(R.menu.difficulty_popup_menu);
        gamePopup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                // Runs on every dismissal, with or without a pick, so the box always returns to
                // its unfocused look.
                difficultyTextFieldBox.setHasFocus(false);
            }
        });
        gamePopup.g();
    }

    /**
     * Sets the purchase date to a specific year, month, and day.
     * Displays a formatted date string in the purchase date field.
     * Stores the date as a Date object.
     *
     * @param year The year value
     * @param month The month value
     * @param day The day of month
     */
    private void setPurchaseDate(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 is December. The default Calendar
        // is lenient, so month 12 rolls into January of the next year. Hour, minute and second
        // keep the current time of day, because set(year, month, day) leaves them unchanged.
        cal.set(year, month, day);
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        dateFormat.setTimeZone(cal.getTimeZone());
        // Get Date
        String amPm = dateFormat.format(cal.getTime());
        // The stored Date carries the current time of day, not midnight, so comparing two purchase
        // dates by exact instant can differ even on the same day.
        purchaseDate = cal.getTime();
        purchaseEditPurchaseDateExtendedEditText.setText(amPm);
    }

    /**
     * Adds a new Grouped item to the progress notes list.
     *
     * @param item The Grouped progress note item to add
     */
    private void addTagItem (Grouped item) {
        // No duplicate check, so the same note can appear twice. progressNotes must be non-null.
        progressNotes.add(item);
    }

    /**
     * Sets up click listeners that show the currency picker.
     * Attaches click listeners to the TextFieldBox, its EndIcon, and the EditText.
     */
    private void setupCurrencyClickListeners() {
        // The same picker opens from the box, its end icon and the text field, so a tap on any
        // part of the control shows it.
        purchaseEditCurrencySymbolTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCurrencyPicker(v, purchaseEditCurrencySymbolTextFieldBox, purchaseEditCurrencySymbolExtendedEditText, purchaseEditPriceExtendedEditText);
            }
        });

        // Also set click listeners on the EndIcon
        purchaseEditCurrencySymbolTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCurrencyPicker(v, purchaseEditCurrencySymbolTextFieldBox, purchaseEditCurrencySymbolExtendedEditText, purchaseEditPriceExtendedEditText);
            }
        });

        // Also set click listeners on the EditText
        purchaseEditCurrencySymbolExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCurrencyPicker(v, purchaseEditCurrencySymbolTextFieldBox, purchaseEditCurrencySymbolExtendedEditText, purchaseEditPriceExtendedEditText);
            }
        });
    }

    /**
     * Adds a new TodoItem to the to-do list.
     *
     * @param item The TodoItem to add
     */
    private void addReviewItem (TodoItem item) {
        toDoList.add(item);
    }

}
