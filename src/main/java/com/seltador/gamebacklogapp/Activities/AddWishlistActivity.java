/*
 * Runs a form for adding a game to the wishlist: the user enters a title, picks a system on a
 * separate search screen and optionally a release date, then saves a ReleaseReminder to Realm.
 * onCreate reads the user settings and three theme records, copies theme colors into fields,
 * chooses a layout, colors it and wires every listener. Confirming or picking a title can start an
 * IGDB search whose results, flattened to one entry per release, fill the form when one is tapped.
 * The date picker, the IGDB pick and the save button all read and write the same release date
 * fields, where -1 means no date has been chosen.
 */
package com.seltador.gamebacklogapp.Activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Spannable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.Adapters.IgdbCoverAdapter;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;
import com.sdsmdg.harjot.vectormaster.models.PathModel;

import app.igdb.IgdbApi;
import app.igdb.IgdbGame;
import app.model.Game;
import app.model.ReleaseReminder;
import app.model.ThemeSettings;
import app.model.UserSettings;
import app.model.WebLink;
import app.util.DateUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.otaliastudios.autocomplete.AutocompleteCallback;
import com.otaliastudios.autocomplete.AutocompletePolicy;
import com.otaliastudios.autocomplete.Autocomplete;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class AddWishlistActivity extends AppCompatActivity {

    /**
     * Active theme: 0 is dark, 1 is light and 2 is custom. Each color branch below tests only
     * these three values, so any other value leaves each method with whatever default it starts
     * with.
     */
    int themeMode;
    /**
     * Filled in onCreate by looking up ThemeSettings by name; findFirst yields null when no record
     * carries that name.
     */
    ThemeSettings darkTheme;
    ThemeSettings lightTheme;
    ThemeSettings customTheme;
    UserSettings settings;
    Realm realm;

    /**
     * Color strings handed to Color.parseColor, which throws IllegalArgumentException for any
     * string it cannot parse.
     */
    private String darkToolbarTitleColor;
    private String darkIconColor;
    private String darkToolbarColor;
    private String darkStatusBarColor;
    private String darkBackgroundColor;
    private String darkSubtitleColor;

    private String lightToolbarTitleColor;
    private String lightIconColor;
    private String lightToolbarColor;
    private String lightStatusBarColor;
    private String lightBackgroundColor;
    private String lightSubtitleColor;

    private String customToolbarTitleColor;
    private String customIconColor;
    private String customToolbarColor;
    private String customStatusBarColor;
    private String customBackgroundColor;
    private String customSubtitleColor;
    /**
     * customDarkTheme is copied from the custom theme's isEditTextDark flag and chooses the dark
     * layout, drop-down background and adapter styling. customLightTheme is copied from
     * isPopupMenuDark and, when true, gives the version dialog the dark theme.
     */
    private boolean customDarkTheme;
    private boolean customLightTheme;
    private String customButtonColor;
    private String customButtonTextColor;

    /**
     * These views are bound by ButterKnife.bind in onCreate and stay null until then, so nothing
     * may touch them before the layout is set.
     */
    @BindView(R.id.add_wishlist_coordinator_layout)
    CoordinatorLayout addWishlistCoordinatorLayout;

    @BindView(R.id.add_wishlist_appbar_layout)
    AppBarLayout addWishlistAppBarLayout;
    @BindView(R.id.add_wishlist_tool_bar)
    Toolbar addWishlistToolbar;

    @BindView(R.id.add_wishlist_scrollView)
    ScrollView addWishlistScrollView;
    @BindView(R.id.add_wishlist_relative_layout)
    RelativeLayout addWishlistRelativeLayout;
    @BindView(R.id.add_wishlist_linear_layout)
    LinearLayout addWishlistLinearLayout;
    @BindView(R.id.add_wishlist_gameinfo_linear_layout)
    LinearLayout addWishlistGameInfoLinearLayout;
    /**
     * Made visible when an IGDB request starts and hidden again on every outcome.
     */
    @BindView(R.id.progress_bar_wishlist)
    ProgressBar progress_bar_wishlist;

    @BindView(R.id.add_wishlist_subheader_gameinfo)
    TextView AddWishlist_Subheader_GameInfo;

    @BindView(R.id.wishlist_game_title_extended_edit_text)
    ExtendedEditText wishlistTitleExtendedEditText;
    @BindView(R.id.wishlist_game_title_text_field_boxes)
    TextFieldBoxes wishlistTitleTextFieldBox;

    @BindView(R.id.wishlist_system_extended_edit_text)
    ExtendedEditText wishlistSystemExtendedEditText;
    @BindView(R.id.wishlist_system_text_field_boxes)
    TextFieldBoxes wishlistSystemTextFieldBox;

    /**
     * The release date field is made non-focusable in onCreate, so a tap opens the date picker
     * instead of the keyboard.
     */
    @BindView(R.id.releaseDate_extended_edit_text)
    ExtendedEditText releaseDateExtendedEditText;
    @BindView(R.id.releaseDate_text_field_boxes)
    TextFieldBoxes releaseDateTextFieldBox;


    /**
     * Holds the whole save path; the toolbar save item simply clicks this button.
     */
    @BindView(R.id.add_wishlist_btn)
    Button addWishlistBottomButton;

    /**
     * Last version dialog shown, kept so the cover click listener can dismiss it.
     */
    private MaterialDialog dialog;
    /**
     * Built in setUpTitleEditor; its popup is dismissed once a version has been picked.
     */
    private Autocomplete titleSuggestions;
    /**
     * Read from the user settings; when false, no online search is started after a title is
     * confirmed.
     */
    private boolean searchOnline;

    /**
     * Only called for a successful response with a non-null body; errors and failures never reach
     * it.
     */
    public interface IgdbResultsCallback {
        void onSuccess(List<IgdbGame> igdbGameList);
    }

    /**
     * Committed values checked on save, kept apart from the field text. system is only set by a
     * system search result or an IGDB pick, so typing into the system field alone leaves it null.
     */
    String title = null;
    String system = null;
    Date releaseDate = null;
    /**
     * -1 in year, month and day means no release date. month is zero-based as in Calendar, so 0 is
     * January.
     */
    int releaseYear = -1;
    int releaseMonth = -1;
    int releaseDay = -1;
    /**
     * Locale-formatted text shown in the release date field.
     */
    String releaseDateText = null;

    //Overriding this method to apply our color changes
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // The icon is rebuilt each time the menu is prepared so its fill matches the current
        // theme; the path name must match one defined in the vector resource.
        VectorMasterDrawable saveIcon = new VectorMasterDrawable(this, R.xml.ic_save_white);
        PathModel path = saveIcon.getPathModelByName("saveIconPath");
        if (themeMode == 0) {
            path.setFillColor(Color.parseColor(darkIconColor));
        }

        if (themeMode == 1) {
            path.setFillColor(Color.parseColor(lightIconColor));
        }

        if (themeMode == 2) {
            path.setFillColor(Color.parseColor(customIconColor));
        }

        // The item comes from add_game_menu, inflated in onCreateOptionsMenu.
        menu.findItem(R.id.add_game_options_add).setIcon(saveIcon);
        return true;
    }

    //Need to set these values in onCreate, then in applyThemeColors function assign them to objects
    private void loadDarkThemeValues() {

        String themeName = darkTheme.getThemeName();

        // The values copied into fields here are the ones applyThemeColors, onPrepareOptionsMenu
        // and tintCursor later parse, which is why this must run first.
        darkToolbarTitleColor = darkTheme.getToolbarTitle();
        String toolbarSubtitleC = darkTheme.getToolbarSubtitle();
        darkIconColor = darkTheme.getToolbarIcon();
        darkToolbarColor = darkTheme.getToolbarBackground();
        darkStatusBarColor = darkTheme.getToolbarStatusBar();

        String tabbarTitleTextColor = darkTheme.getTabBarText();
        String tabbarColor = darkTheme.getTabBarBackground();

        darkBackgroundColor = darkTheme.getContentBackground();
        darkSubtitleColor = darkTheme.getContentHeader();

        boolean isSearchBoxDarkTheme = darkTheme.isSearchViewDark();
        boolean isEditTextDarkTheme = darkTheme.isEditTextDark();
        boolean isPopupMenuDarkTheme = darkTheme.isPopupMenuDark();

        String dividerColor = darkTheme.getDividerColor();

        String addEditButtonColor = darkTheme.getAddEditButtonColor();
        String addEditButtonTextColor = darkTheme.getAddEditButtonTextColor();
    }

    //Need to set these values in onCreate, then in applyThemeColors function assign them to objects
    private void loadLightThemeValues() {

        String themeName = lightTheme.getThemeName();

        // Same copy for the light theme; only values stored in fields are used after this returns.
        lightToolbarTitleColor = lightTheme.getToolbarTitle();
        String toolbarSubtitleC = lightTheme.getToolbarSubtitle();
        lightIconColor = lightTheme.getToolbarIcon();
        lightToolbarColor = lightTheme.getToolbarBackground();
        lightStatusBarColor = lightTheme.getToolbarStatusBar();

        String tabbarTitleTextColor = lightTheme.getTabBarText();
        String tabbarColor = lightTheme.getTabBarBackground();

        lightBackgroundColor = lightTheme.getContentBackground();
        lightSubtitleColor = lightTheme.getContentHeader();

        boolean isSearchBoxLightTheme = lightTheme.isSearchViewDark();
        boolean isEditTextLightTheme = lightTheme.isEditTextDark();
        boolean isPopupMenuLightTheme = lightTheme.isPopupMenuDark();

        String dividerColor = lightTheme.getDividerColor();

        String addEditButtonColor = lightTheme.getAddEditButtonColor();
        String addEditButtonTextColor = lightTheme.getAddEditButtonTextColor();
    }

    //Need to set these values in onCreate, then in applyThemeColors function assign them to objects
    private void loadCustomThemeValues() {

        String themeName = customTheme.getThemeName();

        // Same copy for the custom theme, which additionally keeps the two flags and the button
        // colors.
        customToolbarTitleColor = customTheme.getToolbarTitle();
        String toolbarSubtitleC = customTheme.getToolbarSubtitle();
        customIconColor = customTheme.getToolbarIcon();
        customToolbarColor = customTheme.getToolbarBackground();
        customStatusBarColor = customTheme.getToolbarStatusBar();

        String tabbarTitleTextColor = customTheme.getTabBarText();
        String tabbarColor = customTheme.getTabBarBackground();

        customBackgroundColor = customTheme.getContentBackground();
        customSubtitleColor = customTheme.getContentHeader();

        boolean isSearchBoxCustomTheme = customTheme.isSearchViewDark();
        // These two flags steer the choices that the dark and light themes make by fixed layout.
        customDarkTheme = customTheme.isEditTextDark();
        customLightTheme = customTheme.isPopupMenuDark();

        String dividerColor = customTheme.getDividerColor();

        // Button colors are only applied in custom mode.
        customButtonColor = customTheme.getAddEditButtonColor();
        customButtonTextColor = customTheme.getAddEditButtonTextColor();
    }

    /**
     * Colors the bound views for the current themeMode. It needs the views bound and the theme
     * values loaded, so onCreate calls it after ButterKnife.bind.
     */
    private void applyThemeColors(){

        //TODO:Test this for 5.0 and lower to make sure its not breaking status bar text.
        if (themeMode == 0) {
            //Set status bar color.
            Window window = getWindow();
            // Clearing the translucent flag and asking the window to draw system bar backgrounds
            // is what lets setStatusBarColor take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(darkStatusBarColor));

            // A fresh back arrow drawable has its named path refilled with the icon color and is
            // then set as the navigation icon.
            VectorMasterDrawable arrowBack = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            PathModel path = arrowBack.getPathModelByName("back_arrow");
            path.setFillColor(Color.parseColor(darkIconColor));

            //Set toolbar icon color
            addWishlistToolbar.setNavigationIcon(arrowBack);

            //Set toolbar title color and background color
            addWishlistToolbar.setTitleTextColor(Color.parseColor(darkToolbarTitleColor));
            addWishlistToolbar.setBackgroundColor(Color.parseColor(darkToolbarColor));
            //Give the app bar the same color as the toolbar.
            addWishlistAppBarLayout.setBackgroundColor(Color.parseColor(darkToolbarColor));

            // Every nested container gets the same background, so no layer shows the layout's own
            // color through.
            addWishlistCoordinatorLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            addWishlistLinearLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            addWishlistScrollView.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            addWishlistRelativeLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            addWishlistGameInfoLinearLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));

            //Set the subheader text color.
            AddWishlist_Subheader_GameInfo.setTextColor(Color.parseColor(darkSubtitleColor));

        } else if (themeMode == 1) {
            Window window = getWindow();
            //Set status bar color.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(lightStatusBarColor));

            //Set toolbar icon color.
            VectorMasterDrawable arrowBack = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            PathModel path = arrowBack.getPathModelByName("back_arrow");
            path.setFillColor(Color.parseColor(lightIconColor));

            //Set toolbar icon color
            addWishlistToolbar.setNavigationIcon(arrowBack);

            //Set toolbar title color and background color
            addWishlistToolbar.setTitleTextColor(Color.parseColor(lightToolbarTitleColor));
            addWishlistToolbar.setBackgroundColor(Color.parseColor(lightToolbarColor));
            //Give the app bar the same color as the toolbar.
            addWishlistAppBarLayout.setBackgroundColor(Color.parseColor(lightToolbarColor));

            // Same layering as the dark branch, using the light colors.
            addWishlistCoordinatorLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            addWishlistLinearLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            addWishlistScrollView.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            addWishlistRelativeLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            addWishlistGameInfoLinearLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));

            //Set the subheader text color.
            AddWishlist_Subheader_GameInfo.setTextColor(Color.parseColor(lightSubtitleColor));

        } else if (themeMode == 2) {
            Window window = getWindow();
            //Set status bar color.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(customStatusBarColor));

            //Set toolbar icon color.
            VectorMasterDrawable arrowBack = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            PathModel path = arrowBack.getPathModelByName("back_arrow");
            path.setFillColor(Color.parseColor(customIconColor));

            //Set toolbar icon color
            addWishlistToolbar.setNavigationIcon(arrowBack);

            //Set toolbar title color and background color
            addWishlistToolbar.setTitleTextColor(Color.parseColor(customToolbarTitleColor));
            addWishlistToolbar.setBackgroundColor(Color.parseColor(customToolbarColor));
            //Give the app bar the same color as the toolbar.
            addWishlistAppBarLayout.setBackgroundColor(Color.parseColor(customToolbarColor));

            // Same layering as the dark branch, using the custom colors.
            addWishlistCoordinatorLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
            addWishlistLinearLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
            addWishlistScrollView.setBackgroundColor(Color.parseColor(customBackgroundColor));
            addWishlistRelativeLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
            addWishlistGameInfoLinearLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));

            //Set the subheader text color.
            AddWishlist_Subheader_GameInfo.setTextColor(Color.parseColor(customSubtitleColor));
            // Only the custom branch recolors the save button; dark and light keep the button
            // colors from their layout.
            addWishlistBottomButton.setBackgroundColor(Color.parseColor(customButtonColor));
            addWishlistBottomButton.setTextColor(Color.parseColor(customButtonTextColor));

        }
        // getTextCursorDrawable exists only from API 29, so cursor tinting is skipped below that;
        // only the title field is tinted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            ArrayList<EditText> editTextList = new ArrayList<>();
            editTextList.add(wishlistTitleExtendedEditText);
            for (EditText t : editTextList) {
                tintCursor(t);
            }
        }
    }

    /**
     * Inflate the menu; this adds items to the action bar if it is present.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflating add_game_menu supplies the save item that onPrepareOptionsMenu recolors.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.add_game_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.add_game_options_add) {
            // Reuses the button's handler, so the menu item and the button share the same
            // validation and save.
            addWishlistBottomButton.callOnClick();
            return true;
        }
        // Other items, such as home, fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies a picked IGDB version into the committed fields and the form. A missing title or
     * system clears both the value and the field, and a missing release date resets every date
     * field to the no-date state.
     */
    private void populateFromGame(Game g) {

        if (g.getTitle() != null) {
            title = g.getTitle();
            // Here title is set directly, because filling the field by code does not commit it
            // through focus loss.
            wishlistTitleExtendedEditText.setText(g.getTitle());
        } else {
            title = null;
            wishlistTitleExtendedEditText.setText(null);
            // Clearing focus lets the empty box drop its focused look.
            wishlistTitleTextFieldBox.setHasFocus(false);
        }
        if (g.getSystem() != null) {
            system = g.getSystem();
            wishlistSystemExtendedEditText.setText(g.getSystem());
        } else {
            system = null;
            wishlistSystemExtendedEditText.setText(null);
            wishlistSystemTextFieldBox.setHasFocus(false);
        }

        if (g.getPurchaseFrom() != null) {
            // purchaseFrom holds the release date string that showFoundGamesDialog stored there,
            // read as epoch seconds.
            String igdbReleaseDate = g.getPurchaseFrom();

            if (igdbReleaseDate != null) {
                // From API 26 java.time converts the seconds; the older branch multiplies by 1000
                // itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int releaseDateEpochSeconds = Integer.parseInt(igdbReleaseDate);
                    Date javaUtilDate = Date.from(Instant.ofEpochSecond(releaseDateEpochSeconds));
                    Calendar this_cal = getCalendarForDate(javaUtilDate);
                    this.releaseDate = javaUtilDate;
                    // Calendar.getInstance uses the default time zone, so the year, month and day
                    // are local ones and month is zero-based.
                    this.releaseYear = this_cal.get(Calendar.YEAR);
                    this.releaseMonth = this_cal.get(Calendar.MONTH);
                    this.releaseDay = this_cal.get(Calendar.DAY_OF_MONTH);
                    Log.d("AddWishlistActivity", "setWishlistItemFromIgdbDialog: releaseDate: " + this.releaseDate);
                    Log.d("AddWishlistActivity", "setWishlistItemFromIgdbDialog: releaseYear: " + this.releaseYear);
                    Log.d("AddWishlistActivity", "setWishlistItemFromIgdbDialog: releaseMonth: " + this.releaseMonth);
                    Log.d("AddWishlistActivity", "setWishlistItemFromIgdbDialog: releaseDay: " + this.releaseDay);

                    // setReleaseDate rebuilds releaseDate from year, month and day with the
                    // current time of day, replacing the exact instant set above, and also fills
                    // the text field.
                    setReleaseDate(this.releaseYear, this.releaseMonth, this.releaseDay);
                } else {
                    // releaseEpoch is a long, so the multiplication by 1000 is done in long
                    // arithmetic: 86400 seconds becomes 86,400,000 ms without int overflow.
                    long releaseEpoch = Integer.parseInt(igdbReleaseDate);
                    Date javaUtilDate = new Date();
                    javaUtilDate.setTime(releaseEpoch * 1000);
                    Calendar this_cal = getCalendarForDate(javaUtilDate);
                    this.releaseDate = javaUtilDate;
                    this.releaseYear = this_cal.get(Calendar.YEAR);
                    this.releaseMonth = this_cal.get(Calendar.MONTH);
                    this.releaseDay = this_cal.get(Calendar.DAY_OF_MONTH);

                    setReleaseDate(this.releaseYear, this.releaseMonth, this.releaseDay);
                }
            } else {
                releaseDate = null;
                releaseYear = -1;
                releaseMonth = -1;
                releaseDay = -1;
                releaseDateText = null;
                releaseDateExtendedEditText.setText(null);
            }
        } else {
            // With no date on the picked version, any date left from an earlier pick is cleared.
            releaseDate = null;
            releaseYear = -1;
            releaseMonth = -1;
            releaseDay = -1;
            releaseDateText = null;
            releaseDateExtendedEditText.setText(null);
        }
    }

    /**
     * Returns a Calendar in the default time zone and locale, set to the given instant.
     */
    public static Calendar getCalendarForDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * Attaches the title suggestion popup to the title field, with a drop-down background picked
     * by theme.
     */
    private void setUpTitleEditor(){
        // Dark gray is the default, so an unknown themeMode still gets a background.
        ColorDrawable dropDownBackgroundColor = new ColorDrawable(Color.parseColor("#303030"));
        if(themeMode==0){
            dropDownBackgroundColor = new ColorDrawable(Color.parseColor("#303030"));
        } else if(themeMode==1){
            dropDownBackgroundColor = new ColorDrawable(Color.parseColor("#FFFFFF"));
        } else if(themeMode==2){
            // Custom mode follows the same flag that chose the dark or light layout.
            if(customDarkTheme){
                dropDownBackgroundColor = new ColorDrawable(Color.parseColor("#303030"));
            } else {
                dropDownBackgroundColor = new ColorDrawable(Color.parseColor("#FFFFFF"));
            }
        }

        // The popup presenter receives the theme mode and flag so it can style its rows.
        GameAutoCompleteView suggestPopup = new GameAutoCompleteView(this, themeMode, customDarkTheme);

        AutocompleteCallback<String> onSuggestionListener = new AutocompleteCallback<String>() {
            @Override
            public boolean onPopupItemClicked(Editable editable, String newText) {
                // The whole field is replaced by the chosen suggestion rather than having it
                // inserted at the cursor.
                editable.clear();
                editable.append(newText);
                hideKeyboard(wishlistTitleExtendedEditText);
                // title is committed here because picking a suggestion does not go through the
                // Done action or focus loss.
                title = newText;

                if (searchOnline) {
                    searchAndShowGames(title);
                }
                return true;
            }

            @Override
            public void onPopupVisibilityChanged(boolean removed) {

            }
        };

        // SpannableFilter makes any non-empty text show the popup and the full text serve as the
        // query.
        Autocomplete.Builder titleSuggestionsBuilder = Autocomplete.on(wishlistTitleExtendedEditText);
        titleSuggestionsBuilder.with(6);
        titleSuggestionsBuilder.with(new SpannableFilter());
        titleSuggestionsBuilder.with(dropDownBackgroundColor);
        titleSuggestionsBuilder.with(suggestPopup);
        titleSuggestionsBuilder.with(onSuggestionListener);
        titleSuggestions = titleSuggestionsBuilder.build();
    }

    /**
     * Turns IGDB results into Game entries and shows them as covers in a dialog. A tap on a cover
     * fills the form through populateFromGame.
     */
    private void showFoundGamesDialog(String title, int numberOfResults, List<IgdbGame> games) {
        String dialogTitle = String.format("Choose version of %s", title);

        ArrayList<Game> newGames = new ArrayList<>();

        //loop through all games and their releases
        for (IgdbGame igdbGame : games) {
            if (igdbGame.releaseDates!=null) {
                if (!igdbGame.releaseDates.isEmpty()) {
                    for (IgdbGame.IgdbRelease release : igdbGame.releaseDates) {
                        Game newGame = new Game();
                        newGame.setTitle(igdbGame.name);
                        Log.d("AddWishlistActivity", "showFoundGamesDialog: igdbgame name: " + igdbGame.name);

                        if (igdbGame.cover!=null) {
                            if (igdbGame.cover.url!=null) {

                                // The protocol-relative cover path gets an https scheme, and every
                                // t_thumb in it becomes t_1080p.
                                String url = "https:" + igdbGame.cover.url;
                                String replaceString = "t_1080p";
                                url = url.replaceAll("t_thumb", replaceString);

                                WebLink imageLink = new WebLink();
                                imageLink.setUrl(url);
                                imageLink.setDescription("Cover Art");
                                // Each entry gets its own image list, even when several releases
                                // share one cover.
                                newGame.setImageList(new RealmList<WebLink>());
                                newGame.getImageList().add(imageLink);
                            }
                        }
                        if (release.platform!=null) {
                            newGame.setSystem(release.platform.name);
                        }
                        if (release.year!=null) {
                            newGame.setReleaseYear(release.year);
                        }
                        // Integer.parseInt throws NumberFormatException for a region string that
                        // is not a whole number.
                        if (release.region!=null) {
                            // The region code goes to region, which the version list shows.
                            newGame.setRegion(Integer.parseInt(release.region));
                        }
                        if (release.date!=null) {
                            // The release date travels in purchaseFrom so populateFromGame can
                            // read it back.
                            newGame.setPurchaseFrom(release.date);
                        }

                        newGames.add(newGame);
                    }
                }
            } else {
                Game newGame = new Game();
                newGame.setTitle(igdbGame.name);
                Log.d("AddWishlistActivity", "showFoundGamesDialog: igdbgame2 name: " + igdbGame.name);
                newGames.add(newGame);
            }
        }

        IgdbCoverAdapter.OnCoverClickListener onCoverClickListener = new IgdbCoverAdapter.OnCoverClickListener() {
            @Override
            public void onItemClick(int position) {

                // position indexes newGames in the order built above, which is the order given to
                // the adapter.
                Game selectedGame = newGames.get(position);
                populateFromGame(selectedGame);
                titleSuggestions.dismissPopup();

                // dialog is only assigned after build, so the check guards a tap before it exists.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
        // The adapter is built from the application context rather than the activity.
        final IgdbCoverAdapter adapter = new IgdbCoverAdapter(
                getApplicationContext(),
                themeMode,
                customDarkTheme,
                newGames);
        adapter.setListener(onCoverClickListener);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title(dialogTitle)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .theme(Theme.DARK)
                .adapter(adapter, null);
        // These first settings are overwritten in each known mode and only remain for an unknown
        // themeMode.
        builder.titleColor(getResources().getColor(R.color.colorWhite90));
        int mode = themeMode;
        if (mode == 0) {
            builder.theme(Theme.DARK);
            builder.titleColor(getResources().getColor(R.color.colorWhite));
            builder.contentColor(getResources().getColor(R.color.colorWhite));
            builder.itemsColor(getResources().getColor(R.color.colorWhite));
        } else if (mode == 1) {
            builder.theme(Theme.LIGHT);
            builder.titleColor(getResources().getColor(R.color.colorBlack));
            builder.contentColor(getResources().getColor(R.color.colorBlack));
            builder.itemsColor(getResources().getColor(R.color.colorBlack));
        } else if (mode == 2) {
            // A true customLightTheme gives the dialog the dark theme and white text; false gives
            // it the light theme and black text.
            if (customLightTheme) {
                builder.theme(Theme.DARK);
                builder.titleColor(getResources().getColor(R.color.colorWhite));
                builder.contentColor(getResources().getColor(R.color.colorWhite));
                builder.itemsColor(getResources().getColor(R.color.colorWhite));
            } else {
                builder.theme(Theme.LIGHT);
                builder.titleColor(getResources().getColor(R.color.colorBlack));
                builder.contentColor(getResources().getColor(R.color.colorBlack));
                builder.itemsColor(getResources().getColor(R.color.colorBlack));
            }
        }
        // Stored in the field so the cover click listener can dismiss it.
        dialog = builder.build();
        dialog.show();
    }

    private void searchAndShowGames(final String title) {

        // Searches IGDB for the title and shows the version dialog when any game comes back.
        requestIgdbGames(title, new IgdbResultsCallback() {
            @Override
            public void onSuccess(List<IgdbGame> games) {
                // requestIgdbGames leaves the bar visible on success and hands hiding it to this
                // callback.
                progress_bar_wishlist.setVisibility(View.GONE);
                Log.d("AddWishlistActivity", "onSuccess: Printing list now.");

                // An empty result list only hides the bar and shows no dialog.
                if (!games.isEmpty()) {
                    Log.d("AddWishlistActivity", "onSuccess: list size: " + games.size());

                    showFoundGamesDialog(title, games.size(), games);
                }
            }
        });
    }

    private void requestIgdbGames(String title, final IgdbResultsCallback callback) {
        // A client is created through IgdbApi.IgdbClient for every request.
        Call<List<IgdbGame>> call = IgdbApi.IgdbClient.create(IgdbApi.class).searchGames(title);
        // Shown before enqueue so the bar is up for the whole request.
        progress_bar_wishlist.setVisibility(View.VISIBLE);
        // enqueue runs the request asynchronously; on Android, Retrofit delivers these callbacks
        // on the main thread, so views may be changed in them.
        call.enqueue(new Callback<List<IgdbGame>>() {
            @Override
            public void onResponse(Call<List<IgdbGame>> call, Response<List<IgdbGame>> response) {
                String message;
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        callback.onSuccess(response.body());
                        // Returning skips the hide below, because the callback hides the bar
                        // itself.
                        return;
                    }
                    message = "response body null";
                } else {
                    message = "response unsuccessful";
                }
                Log.v("SearchIGDBDetailed", message);
                // Unsuccessful responses and null bodies end here with the bar hidden and no
                // dialog.
                progress_bar_wishlist.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<IgdbGame>> call, Throwable t) {
                Log.v("SearchIGDBDetailed", "response failure");
                Log.v("SearchIGDBDetailed", "throwable:" + t.toString());
                progress_bar_wishlist.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Whitespace counts as blank: "   " trims to "" and returns true.
     */
    public static boolean isBlank(EditText TextView) {
        String trimmedText = TextView.getText().toString().trim();
        return (trimmedText.length() == 0);
    }

    /**
     * Called before another control takes over, so a title typed but not yet confirmed is kept. It
     * only acts while the title box has focus and keeps the earlier title when the text is blank.
     */
    private void commitTitleInput() {
        if (wishlistTitleTextFieldBox.hasFocus()) {
            wishlistTitleTextFieldBox.setHasFocus(false);
            if (!AddGameActivity.CommentDialogFragment.isBlank(wishlistTitleExtendedEditText.getText().toString())) {
                title = wishlistTitleExtendedEditText.getText().toString();
            }
        }
    }

    /**
     * Both arguments must be non-null, since each is trimmed. refresh pulls in commits made
     * elsewhere, and the match is exact on both trimmed values.
     */
    private boolean existsInLibrary(String title, String system) {
        realm.refresh();
        RealmQuery<Game> query = realm.where(Game.class);
        query.equalTo("title", title.trim());
        query.and();
        query.equalTo("system", system.trim());

        RealmResults<Game> results = query.findAll();

        for (Game i : results) {
        }

        //If game exists, the array will not be empty
        return (!results.isEmpty());
    }

    /**
     * Same check against wishlist entries, so the same title on another system is not treated as a
     * duplicate.
     */
    private boolean existsInWishlist(String title, String system) {
        realm.refresh();
        RealmQuery<ReleaseReminder> query = realm.where(ReleaseReminder.class);
        query.equalTo("title", title.trim());
        query.and();
        query.equalTo("system", system.trim());
        RealmResults<ReleaseReminder> results = query.findAll();
        for (ReleaseReminder i : results) {
        }
        //If game exists, the array will not be empty
        return (!results.isEmpty());
    }

    public void showSnackbar(Activity activity, String snackMessage) {
        // The window's content view anchors the snackbar.
        View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        Snackbar.make(contentView, snackMessage, Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: settings and themes are read first, the layout is chosen from them,
        // views are bound, colors applied and listeners wired last.
        super.onCreate(savedInstanceState);

        // The instance is closed in onDestroy, which balances this getDefaultInstance call.
        realm = Realm.getDefaultInstance();
        settings = realm.where(UserSettings.class).findFirst();

        RealmQuery<ThemeSettings> darkThemeQuery = realm.where(ThemeSettings.class);
        darkThemeQuery.equalTo("ThemeName", "darkTheme");
        darkTheme = darkThemeQuery.findFirst();

        RealmQuery<ThemeSettings> lightThemeQuery = realm.where(ThemeSettings.class);
        lightThemeQuery.equalTo("ThemeName", "lightTheme");
        lightTheme = lightThemeQuery.findFirst();

        RealmQuery<ThemeSettings> customThemeQuery = realm.where(ThemeSettings.class);
        customThemeQuery.equalTo("ThemeName", "customTheme");
        customTheme = customThemeQuery.findFirst();

        searchOnline = settings.isShowIgdbSearchPopup();

        //Set theme from user settings
        themeMode = settings.getThemeInt();
        // The theme values must be loaded before the layout is chosen, because custom mode picks
        // it from customDarkTheme.
        loadDarkThemeValues();
        loadLightThemeValues();
        loadCustomThemeValues();

        if (themeMode == 0) {
            setContentView(R.layout.activity_add_wishlist_dark);
        } else if (themeMode == 1) {
            setContentView(R.layout.activity_add_wishlist_light);
        } else if (themeMode == 2) {
            // Custom mode reuses the dark or light layout and then recolors it in
            // applyThemeColors.
            if (customDarkTheme) {
                setContentView(R.layout.activity_add_wishlist_dark);
            } else {
                setContentView(R.layout.activity_add_wishlist_light);
            }
        }

        // Binding must follow setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);
        applyThemeColors();

        // The themed toolbar becomes the action bar, which gives onCreateOptionsMenu a place to
        // put the save item.
        setSupportActionBar(addWishlistToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The back arrow behaves like the system back button.
        addWishlistToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setUpTitleEditor();

        // Handling the Done action on the title field
        (wishlistTitleExtendedEditText).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled. A blank title shows an error; anything else
                // commits the title, optionally searches IGDB and hides the keyboard.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    if(AddGameActivity.CommentDialogFragment.isBlank(wishlistTitleExtendedEditText.getText().toString())) {
                        wishlistTitleTextFieldBox.setError("Title cannot be blank", false);
                    } else {
                        wishlistTitleTextFieldBox.removeError();
                        wishlistTitleExtendedEditText.clearFocus();
                        title = wishlistTitleExtendedEditText.getText().toString();
                        if(searchOnline){
                            searchAndShowGames(title);
                        }
                        hideKeyboard(v);
                    }
                }
                // Returning false leaves the action unconsumed, so the default IME handling still
                // runs.
                return false;
            }
        });

        //Store the trimmed title when the field loses focus, show the keyboard when it gains focus.
        wishlistTitleExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When focus leaves the field the trimmed text becomes the title, so "  Halo " is
                // stored as "Halo".
                if (!hasFocus) {
                    title = wishlistTitleExtendedEditText.getText().toString().trim();
                    wishlistTitleExtendedEditText.clearFocus();
                } else {
                    showKeyboard();
                }
            }
        });


        // The system field, its box and the box's end icon all open the same system search screen.
        wishlistSystemExtendedEditText.setFocusable(true);
        wishlistSystemExtendedEditText.setClickable(true);
        wishlistSystemExtendedEditText.setLongClickable(false);
        wishlistSystemTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitTitleInput();
                Intent startIntent = new Intent(v.getContext(), SearchSystemActivity.class);
                startIntent.putExtra("fromActivity", "AddWishlist");
                // Request code 1 is the one onActivityResult handles to receive the chosen system.
                startActivityForResult(startIntent, 1);
            }
        });
        wishlistSystemExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitTitleInput();
                Intent startIntent = new Intent(v.getContext(), SearchSystemActivity.class);
                startIntent.putExtra("fromActivity", "AddWishlist");
                startActivityForResult(startIntent, 1);
            }
        });
        wishlistSystemTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitTitleInput();
                Intent startIntent = new Intent(v.getContext(), SearchSystemActivity.class);
                startIntent.putExtra("fromActivity", "AddWishlist");
                startActivityForResult(startIntent, 1);
            }
        });


        // Not focusable, so a tap reaches the click listener instead of opening the keyboard.
        releaseDateExtendedEditText.setFocusable(false);
        releaseDateExtendedEditText.setClickable(true);
        releaseDateExtendedEditText.setLongClickable(false);
        releaseDateTextFieldBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hideKeyboard(v);
                commitTitleInput();

                // Current values are passed, -1 included, and the picker turns each -1 into
                // today's value.
                showDatePicker(releaseYear, releaseMonth, releaseDay);
            }
        });
        releaseDateExtendedEditText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hideKeyboard(v);
                commitTitleInput();

                showDatePicker(releaseYear, releaseMonth, releaseDay);
            }
        });

        addWishlistBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Committing first makes sure a title typed without pressing Done is validated.
                commitTitleInput();

                // Errors are checked in order: both fields blank, then the title, then the system.
                // Only the first failing case is flagged.
                if (AddWishlistActivity.isBlank(wishlistTitleExtendedEditText) && AddWishlistActivity.isBlank(wishlistSystemExtendedEditText)) {
                    wishlistTitleTextFieldBox.setError("Title cannot be blank", true);
                    wishlistSystemTextFieldBox.setError("A system must be selected", true);
                } else if (title==null || AddGameActivity.CommentDialogFragment.isBlank(wishlistTitleExtendedEditText.getText().toString())) {
                    wishlistTitleTextFieldBox.setError("Title cannot be blank", true);
                } else if (system==null || AddWishlistActivity.isBlank(wishlistSystemExtendedEditText)) {
                    wishlistSystemTextFieldBox.setError("A system must be selected", true);
                } else {
                    // The library is checked before the wishlist, so a game in both reports the
                    // library message.
                    boolean flag_game_exists_in_library = existsInLibrary(title, system);
                    boolean flag_game_exists_in_wishlist = existsInWishlist(title, system);
                    if (flag_game_exists_in_library) {
                        wishlistTitleTextFieldBox.setError("Game with this title already exists", false);
                        wishlistSystemTextFieldBox.setError("Game with this title already exists", false);
                    } else if (flag_game_exists_in_wishlist) {
                        wishlistTitleTextFieldBox.setError("Game with this title is already in your wishlist", false);
                        wishlistSystemTextFieldBox.setError("Game with this system is already in your wishlist", false);
                    } else {

                        // The count taken before the insert becomes the sort value: with three
                        // entries already saved, the new one gets 3.
                        int currentNumWishlisted = realm.where(ReleaseReminder.class).findAll().size();
                        realm.beginTransaction();
                        // createObject makes a managed object keyed by a random UUID string inside
                        // the open transaction.
                        final ReleaseReminder releaseReminder = realm.createObject(ReleaseReminder.class, UUID.randomUUID().toString());
                        // The saved values come from the trimmed field text, not from the title
                        // and system fields.
                        String title_text = wishlistTitleExtendedEditText.getText().toString().trim();
                        String system_text = wishlistSystemExtendedEditText.getText().toString().trim();
                        releaseReminder.setTitleValue(title_text);
                        releaseReminder.setSystemValue(system_text);
                        releaseReminder.setSortValue(currentNumWishlisted);
                        releaseReminder.setReleaseDateYearValue(releaseYear);
                        releaseReminder.setReleaseDateMonthValue(releaseMonth);
                        releaseReminder.setReleaseDateDayValue(releaseDay);
                        releaseReminder.setReleaseDateValue(releaseDate);
                        // A null notification id marks that no reminder notification has been set
                        // up.
                        releaseReminder.setNotificationIdValue(null);

                        realm.copyToRealm(releaseReminder);
                        realm.commitTransaction();
                        // refresh makes the new entry visible to queries on this instance right
                        // away.
                        realm.refresh();

                        //Snackbar to let user know the game has been added
                        String snackMessageTxt = title_text + " on " + system_text + " added to Wishlist";
                        showSnackbar(AddWishlistActivity.this, snackMessageTxt);

                        wishlistTitleTextFieldBox.removeError();
                        wishlistSystemTextFieldBox.removeError();
                        // The fields are cleared and the title focused so the next game can be
                        // typed straight away.
                        wishlistTitleExtendedEditText.setText("");
                        wishlistSystemExtendedEditText.setText("");
                        releaseDateExtendedEditText.setText("");
                        wishlistTitleExtendedEditText.requestFocus();

                        showKeyboard();

                        Date today = new Date();
                        if (releaseDate != null && releaseDate.after(today)) {
                            final long keyTimestamp_event_at_est_time = SystemClock.uptimeMillis();
                            final long testReleaseDate = DateUtils.getTestReleaseMillis();
                            final long timeUntilTxt = DateUtils.timeUntil(DateUtils.getReleaseDateMillis(releaseDate));
                        }
                        // The next entry starts with no release date.
                        releaseDate = null;
                        releaseYear = -1;
                        releaseMonth = -1;
                        releaseDay = -1;
                    }
                    // Returning after a save or a duplicate skips the scroll below, so only
                    // validation errors scroll the form.
                    return;
                }

                //Scroll back to the top so the errors are visible
                addWishlistScrollView.setFocusableInTouchMode(true);
                // Scrolling to the top brings the error messages into view.
                addWishlistScrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * Opens the picker seeded with the given date parts; -1 in any of them means today's value.
     */
    void showDatePicker(int releaseYear, int releaseMonth, int releaseDay) {
        DatePickerFragment dateFragment = AddWishlistActivity.DatePickerFragment.newInstance(1, releaseYear, releaseMonth, releaseDay);
        dateFragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * A static nested class, so the framework can recreate it without an outer instance. It
     * reaches the activity through requireActivity, so it must be hosted by AddWishlistActivity.
     */
    public static class DatePickerFragment extends AppCompatDialogFragment implements DatePickerDialog.OnDateSetListener {

        /**
         * The values go into the arguments Bundle, which the fragment keeps across recreation.
         */
        public static AddWishlistActivity.DatePickerFragment newInstance(int titleFinished, int releaseYear, int releaseMonth, int releaseDay) {
            AddWishlistActivity.DatePickerFragment frag = new AddWishlistActivity.DatePickerFragment();
            Bundle args = new Bundle();
            args.putInt("titleFinished", titleFinished);
            args.putInt("releaseYear", releaseYear);
            args.putInt("releaseMonth", releaseMonth);
            args.putInt("releaseDay", releaseDay);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date when no release date has been chosen
            final Calendar c = Calendar.getInstance();
            int titleFinished = getArguments().getInt("titleFinished");
            int year = getArguments().getInt("releaseYear");
            int month = getArguments().getInt("releaseMonth");
            int day = getArguments().getInt("releaseDay");
            // Each part is replaced on its own: if every part is -1, the picker opens on today's
            // date.
            if (year == -1) {
                year = c.get(Calendar.YEAR);
            }
            if (month == -1) {
                month = c.get(Calendar.MONTH);
            }
            if (day == -1) {
                day = c.get(Calendar.DAY_OF_MONTH);
            }

            // Create a new instance of DatePickerDialog and return it
            final DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(), R.style.DatePickerDialogTheme, this, year, month, day);
            return datePickerDialog;
        }

        @Override
        public void onCancel(DialogInterface dialog)
        {
            // The activity is told so the date box can lose focus.
            super.onCancel(dialog);
            System.out.println("IN CANCEL LISTENER OVERRIDE: DatePickerDialog CANCEL Click");
            ((AddWishlistActivity)requireActivity()).onDatePickerCancel();
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            System.out.println("CALENDAR onDateSet: " + year + " " + month + " " + day);
            ((AddWishlistActivity)requireActivity()).setReleaseDate(view.getYear(), view.getMonth(), view.getDayOfMonth());
        }

        @Override
        public void onDismiss(DialogInterface dialog)
        {
            // Runs after cancel and after a date is set, so the date box always loses focus once
            // the dialog closes.
            super.onDismiss(dialog);
            System.out.println("IN Dismiss LISTENER OVERRIDE: DatePickerDialog Dismiss Click");
            ((AddWishlistActivity)requireActivity()).onDatePickerDismiss();
        }
    }

    public void onDatePickerCancel(){
        releaseDateTextFieldBox.setHasFocus(false);
        System.out.println("DatePickerDialog Negative Click");
    }

    public void onDatePickerDismiss(){
        // Same focus reset as onDatePickerCancel; it also covers closing after a date has been
        // set.
        releaseDateTextFieldBox.setHasFocus(false);
        System.out.println("DatePickerDialog Negative Click");
    }

    /**
     * The single place where a chosen date becomes the stored year, month, day, date and text.
     */
    private void setReleaseDate(int year, int month, int day){
        releaseYear = year;
        releaseMonth = month;
        releaseDay = day;
        Calendar cal = Calendar.getInstance();
        // cal.set keeps the current time of day, and month is zero-based: year, 0, 15 means 15
        // January at the current clock time.
        cal.set(releaseYear, releaseMonth, releaseDay);
        // The LONG style follows the device locale, so the field text differs between languages.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        dateFormat.setTimeZone(cal.getTimeZone());
        releaseDateText = dateFormat.format(cal.getTime());
        releaseDate = cal.getTime();

        releaseDateExtendedEditText.setText(releaseDateText);
    }

    /**
     * Tints the text cursor with the theme's subtitle color; an unknown themeMode leaves the
     * cursor untouched.
     */
    public void tintCursor(EditText t) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final Drawable drawableCursor = t.getTextCursorDrawable();
            if (drawableCursor != null) {
                int mode = themeMode;
                BlendModeColorFilter bcf;
                if (mode == 0) {
                    bcf = new BlendModeColorFilter(Color.parseColor(darkSubtitleColor), BlendMode.SRC_IN);
                } else if (mode == 1) {
                    bcf = new BlendModeColorFilter(Color.parseColor(lightSubtitleColor), BlendMode.SRC_IN);
                } else if (mode == 2) {
                    bcf = new BlendModeColorFilter(Color.parseColor(customSubtitleColor), BlendMode.SRC_IN);
                } else {
                    return;
                }
                // SRC_IN keeps the cursor's shape and replaces its color with the filter color.
                drawableCursor.setColorFilter(bcf);
                t.setTextCursorDrawable(drawableCursor);
            }

        }
    }

    /**
     * Opens the soft keyboard for whatever view has focus, and does nothing when no view has it.
     */
    public void showKeyboard() {
        InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            keyboard.showSoftInput(currentFocus, 0);
        }
    }

    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token identifies the window whose keyboard is closed.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1, the system search started from the system field, is handled.
        switch (requestCode) {
            case (1): {
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the returned data is read without a null check and must carry
                    // selectedSystemExtra.
                    String returnedSystem = data.getStringExtra("selectedSystemExtra"); //get String of system string
                    // Setting system here is what makes the save validation accept the system.
                    system = returnedSystem;
                    wishlistSystemExtendedEditText.setText(returnedSystem);
                    wishlistSystemTextFieldBox.setHasFocus(false);
                }
                if (resultCode == Activity.RESULT_CANCELED)

                {
                    //If user clicks back without selecting a system then end focus and do nothing
                    wishlistSystemTextFieldBox.setHasFocus(false);
                }
                break;
            }
        }
    }



    /**
     * Popup policy for the title suggestions: it shows on any text and hides when the field is
     * empty.
     */
    class SpannableFilter implements AutocompletePolicy {

        SpannableFilter() {
        }

        @Override
        public void onDismiss(Spannable sequence) {

        }

        @Override
        public boolean shouldShowPopup(Spannable sequence, int before) {
            // Shows the popup as soon as the field holds at least one character.
            return sequence.length() > 0;
        }

        @Override
        public boolean shouldDismissPopup(Spannable sequence, int now) {
            // Hides the popup once the field has been cleared.
            return sequence.length() == 0;
        }

        @Override
        public CharSequence getQuery(Spannable sequence) {
            // The whole text is the query, not just the word at the cursor.
            return sequence;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreate; the Realm queries in this class must not
        // run after this.
        this.realm.close();
    }
}
