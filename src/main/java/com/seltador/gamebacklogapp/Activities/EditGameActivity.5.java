package com.seltador.gamebacklogapp.Activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.os.ConfigurationCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.seltador.gamebacklogapp.R;
import com.otaliastudios.autocomplete.Autocomplete;
import com.otaliastudios.autocomplete.AutocompleteCallback;
import com.otaliastudios.autocomplete.AutocompletePolicy;

import app.model.Game;
import app.model.ThemeSettings;
import app.model.TodoItem;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class EditGameActivity extends AppCompatActivity {

    private static final String TAG = "EditGameActivity";

    private String backgroundColorTheme1;
    private String backgroundColorTheme2;
    private String cursorColorSecond;
    private String gameTitleHint;
    private String gameSystemHint;
    private String currencySymbol;
    private String currencySymbol2;
    private String contentHeader;
    private String bottomButtonTextColor;
    private String bottomButtonBackgroundColor;
    private boolean isDarkTheme;
    private boolean isDarkTheme2;

    int playStatus;
    ThemeSettings gameEntry;
    int priority;
    ThemeSettings darkTheme;
    int themeMode;
    ThemeSettings customTheme;
    int editedGameId = -1;
    Realm realm;
    boolean autoUpdate;

    private UserSettings settings;

    // Bind views
    @BindView
    ExtendedEditText editGenreExtendedEditText;
    @BindView
    TextFieldBoxes editGenreTextFieldBox;
    @BindView
    ExtendedEditText editTitleExtendedEditText;

    String title = null;
    String currentSystem = null;

    String genre2;
    String customGenre;
    String extraText;
    private String genre;
    private String difficulty;
    private String developer;
    private String borrowedFrom;
    private String format;
    private String edition;
    private String condition;

    private String coverUrl;
    private String backgroundColor;
    private Autocomplete colorPicker;
    private String comment;
    private String publisher;

    /**
     * Builds the title autocomplete. It reads themeMode and, for the custom theme, isDarkTheme, so
     * for custom themes loadReleaseFlags must run first or the popup background is wrong.
     */
    private void setupTitleField() {
        // Define variables
        ColorDrawable background = new ColorDrawable(Color.parseColor("#303030"));
        final String PRIMARY_LIGHT_COLOR = "#FFFFFF";
        final String PRIMARY_DARK_COLOR = "#303030";

        if (themeMode == 0) { // Dark theme
            background = new ColorDrawable(Color.parseColor(PRIMARY_DARK_COLOR));
        } else if (themeMode == 1) { // Light theme
            background = new ColorDrawable(Color.parseColor(PRIMARY_LIGHT_COLOR));
        } else if (themeMode == 2) { // Custom theme
            if (isDarkTheme) { // Set background color depends on theme selection
                background = new ColorDrawable(Color.parseColor(PRIMARY_DARK_COLOR));
            } else {
                background = new ColorDrawable(Color.parseColor(PRIMARY_LIGHT_COLOR));
            }
        }
        // The suggestion view gets the same theme inputs as the popup background, so list and
        // background agree.
        GameAutoCompleteView autoCompleteView = new GameAutoCompleteView(this,
                themeMode, isDarkTheme);

        // Fill the title field with the picked suggestion
        AutocompleteCallback<String> TitleUpdateListener = new AutocompleteCallback<String>() {
            @Override
            public boolean onPopupItemClicked(Editable editable, String suggestion) {
                // Replaces all of the field's text with the suggestion rather than inserting it at
                // the cursor.
                editable.clear();
                editable.append(suggestion);
                hideKeyboard(editTitleExtendedEditText);
                // Remember the picked title
                title = suggestion;
                // The picked title fills the other fields only while autoUpdate is on.
                if (autoUpdate) {
                    applyAutoTitle(title);
                }
                return true;
            }

            @Override
            public void onPopupVisibilityChanged(boolean b) {

            }
        };

        Autocomplete.Builder builder = Autocomplete.on(editTitleExtendedEditText);
        builder.with(6.0F);
        builder.with(new SpannableValidator());
        builder.with(background);
        builder.with(autoCompleteView);
        builder.with(TitleUpdateListener);
        colorPicker = builder.build();
    }

    /**
     * Title popup policy: the whole field text is the query. The popup opens for any non-empty
     * text and closes only once the field is emptied, e.g. typing "Z" opens it and deleting it
     * closes it.
     */
    class SpannableValidator implements AutocompletePolicy {

        @Override
        public CharSequence getQuery(Spannable contents) {
            return contents;
        }

        @Override
        public void onDismiss(Spannable text) {

        }

        @Override
        public boolean shouldShowPopup(Spannable text, int priority) {
            return text.length() > 0;
        }

        @Override
        public boolean shouldDismissPopup(Spannable text, int priority) {
            return text.length() == 0;
        }
    }

    /**
     * Purchase-date picker. It expects int arguments "year", "month" and "day". Month is 0-based
     * (0 is January), as DatePickerDialog uses it, and the picked date reaches setPurchaseDate in
     * the same 0-based form.
     */
    public static class DatePickerFragment2 extends DialogFragment {
        private final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Throws ClassCastException unless this value is an EditGameActivity.
                EditGameActivity activity = (EditGameActivity) R();
                activity.setPurchaseDate(year, month, day);
            }
        };

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // the date to show is passed in the arguments
            final int year = this.W().getInt("year");
            final int month = this.W().getInt("month");
            final int day = this.W().getInt("day");

            //create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(R(), R.style.DatePickerDialogTheme, this.dateSetListener, year, month, day);
        }
    }

    private int countPlayStatus(int status) {
        RealmQuery RQE = realm.where(Game.class);
        RQE.n("playStatus", status);
        RealmResults<Game> list = RQE.u();
        return list.size();
    }

    private boolean hasSyncEnabled() {
        UserSettings settings = realm.where(UserSettings.class).w();
        return settings.isSoftLimit();
    }

    private Game findGameById(String id) {
        RealmQuery RQE = realm.where(Game.class);
        RQE.o("id", id);
        Game foundGame = (Game) RQE.w();
        return foundGame;
    }

    private void showCommentDialog(String existingComment) {
        FragmentManager ft = H();
        CommentDialogFragment editCommentDialog = CommentDialogFragment.newInstance(1, existingComment);
        FragmentTransaction transaction = ft.a();
        transaction.s(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Adds the dialog over the activity's root content view. The back-stack entry lets Back
        // remove it.
        transaction.b(android.R.id.content, editCommentDialog);
        transaction.addToBackStack(null);
        transaction.h();
    }


    private void showToDoListDialog(ArrayList<TodoItem> toDoItems, int editedGameId) {
        FragmentManager ft = H();
        ToDoListDialogFragment editToDoListDialog = ToDoListDialogFragment.
                newInstance(1, toDoItems, editedGameId);
        FragmentTransaction transaction = ft.a();
        transaction.s(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.b(android.R.id.content, editToDoListDialog);
        // A named back-stack entry, so this transaction can be popped by name. The comment
        // dialog's entry has no name.
        transaction.addToBackStack("toDoListDialogFragmentTag");
        transaction.h();
    }

    private int getRegion() {
        int region = playStatus;
        return region;
    }

    /**
     * Region 1 and any value outside 1 to 3 both get the Americas label.
     */
    private String regionName(int region) {
        String regionName = getResources().getString(R.string.region_americas);
        if (region == 1) {
            regionName = getResources().getString(R.string.region_americas);
        } else if (region == 2) {
            regionName = getResources().getString(R.string.region_pal);
        } else if (region == 3) {
            regionName = getResources().getString(R.string.region_asia);
        }
        return regionName;
    }

    private int getSettingsValue() {
        UserSettings settings = realm.where(UserSettings.class).w();
        int sync = settings.getPlayingNowGameLimit();
        return sync;
    }

    /**
     * Uses exact Locale equality, so "en" and "en_US" count as different locales and one never
     * matches the other.
     */
    boolean isLocaleAvailable(Locale lang) {
        return Arrays.asList(Locale.getAvailableLocales()).contains(lang);
    }

    /**
     * Derives the app region from the device country. Africa, Antarctica, Australia and Europe
     * give 2, Asia gives 3, and North and South America give 1. Returns 1 when no entry has the
     * device's code, when its continent is none of these, or when the JSON fails to parse.
     */
    private int getCountryRegion() {
        int userCountryRegion = 1;
        try {
            String userCountry = getCountryIso3();
            String jsonData = loadCountryJson(this);

            JSONObject json = new JSONObject(jsonData);
            JSONArray countries = json.getJSONArray("countries");

            // The loop does not stop at a match, so if several entries share an iso_3 code, the
            // last one with a known continent decides.
            for (int i = 0; i < countries.length(); i++) {
                JSONObject country = countries.getJSONObject(i);
                String name = country.getString("name_en");
                String iso3 = country.getString("iso_3");
                String continent = country.getString("continent");

                // The compare is case-sensitive against Locale.getISO3Country, so iso_3 values
                // must be upper-case three-letter codes such as "FRA".
                if (iso3.equals(userCountry)) {
                    if (continent.equals("Africa") || continent.equals("Antarctica")) {
                        userCountryRegion = 2;
                    } else if (continent.equals("Asia")) {
                        userCountryRegion = 3;
                    } else if (continent.equals("Australia") || continent.equals("Europe")) {
                        userCountryRegion = 2;
                    } else if (continent.equals("North America") || continent.equals("South America")) {
                        userCountryRegion = 1;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userCountryRegion;
    }

    public void clearFocus(TextFieldBoxes textField) {
        textField.setHasFocus(false);
    }

    /**
     * Reads the whole country_continent.json asset as UTF-8 text. Returns null instead of throwing
     * when the asset cannot be opened or read.
     */
    public String loadCountryJson(Context c) {
        String json = null;
        try {
            InputStream is = c.getAssets().open("country_continent.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    private String getCountryIso3() {
        // Only the first configured locale counts. Its country setting, not the device location,
        // decides the region.
        Locale locale = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);
        String iso3Country = locale.getISO3Country();
        return iso3Country;
    }

    /**
     * Labels for IGDB region codes 1 to 8. Any other code gets the same label as 2.
     */
    private String igdbRegionName(int region) {
        String gooodWords = getResources().getString(R.string.region_igdb_na);
        if (region == 1) {
            gooodWords = getResources().getString(R.string.region_igdb_europe);
        } else if (region == 2) {
            gooodWords = getResources().getString(R.string.region_igdb_na);
        } else if (region == 3) {
            gooodWords = getResources().getString(R.string.region_igdb_aus);
        } else if (region == 4) {
            gooodWords = getResources().getString(R.string.region_igdb_nz);
        } else if (region == 5) {
            gooodWords = getResources().getString(R.string.region_igdb_japan);
        } else if (region == 6) {
            gooodWords = getResources().getString(R.string.region_igdb_china);
        } else if (region == 7) {
            gooodWords = getResources().getString(R.string.region_igdb_asia);
        } else if (region == 8) {
            gooodWords = getResources().getString(R.string.region_igdb_ww);
        }
        return gooodWords;
    }
    /**
     * Maps an IGDB region code, numbered as in igdbRegionName, to this app's regions as regionName
     * reads them: 1 Americas, 2 PAL, 3 Asia. Codes 1, 3 and 4 give 2, code 2 gives 1, codes 5 to 7
     * give 3. Code 8 and any unknown code fall back to the device region from getCountryRegion.
     * For example, 6 gives 3, and 8 on a device whose country is listed under Europe gives 2.
     */
    public int igdbRegionToGameBacklogRegion(int IGDBRegion) {
        Log.d(TAG, "igdbRegionToGameBacklogRegionInt: region int:" + IGDBRegion);
        // Worked out first so that an unmatched code keeps the device region; code 8 computes it
        // again below.
        int gbRegion = getCountryRegion();
        Log.d(TAG, "igdbRegionToGameBacklogRegion: gbRegion: " + gbRegion);
        if (IGDBRegion == 1 || IGDBRegion == 3 || IGDBRegion == 4 ) {
            gbRegion = 2;
        } else  if (IGDBRegion == 2){
            gbRegion = 1;
        } else if (IGDBRegion == 5 || IGDBRegion == 6 || IGDBRegion == 7 ) {
            gbRegion = 3;
        } else if (IGDBRegion == 8) {
            gbRegion = getCountryRegion();
        }
        Log.d(TAG, "igdbRegionToGameBacklogRegion: return gbRegion: " + gbRegion);
        return gbRegion;
    }

    /**
     * Copies darkTheme values into form fields, so darkTheme must be set first. Each getter feeds
     * the field on its left, e.g. getToolbarTitle into genre.
     */
    private void loadPrimaryEdition() {
        darkTheme.getThemeName();
        genre = darkTheme.getToolbarTitle();
        darkTheme.getToolbarSubtitle();
        developer = darkTheme.getToolbarIcon();
        publisher = darkTheme.getToolbarBackground();
        comment = darkTheme.getToolbarStatusBar();
        darkTheme.getTabBarText();
        darkTheme.getTabBarBackground();
        backgroundColor = darkTheme.getContentBackground();
        coverUrl = darkTheme.getContentHeader();
        darkTheme.isSearchViewDark();
        darkTheme.isEditTextDark();
        darkTheme.isPopupMenuDark();
        darkTheme.getDividerColor();
        darkTheme.getAddEditButtonColor();
        darkTheme.getAddEditButtonTextColor();
    }

    /**
     * Same getter-to-field copy as loadPrimaryEdition, taken from gameEntry, which must be set.
     */
    private void loadSecondaryEdition() {
        gameEntry.getThemeName();

        gameTitleHint = gameEntry.getToolbarTitle();

        gameEntry.getToolbarSubtitle();

        borrowedFrom = gameEntry.getToolbarIcon();

        gameSystemHint = gameEntry.getToolbarBackground();

        difficulty = gameEntry.getToolbarStatusBar();

        gameEntry.getTabBarText();

        gameEntry.getTabBarBackground();

        backgroundColorTheme1 = gameEntry.getContentBackground();

        cursorColorSecond = gameEntry.getContentHeader();

        gameEntry.isSearchViewDark();

        gameEntry.isEditTextDark();

        gameEntry.isPopupMenuDark();

        gameEntry.getDividerColor();

        gameEntry.getAddEditButtonColor();

        gameEntry.getAddEditButtonTextColor();
    }


    /**
     * Sets isDarkTheme and isDarkTheme2, which setupTitleField, showGenreMenu and the custom genre
     * dialog read for the custom theme. Call it before those when themeMode is 2.
     */
    private void loadReleaseFlags() {
        customTheme.getThemeName();

        currencySymbol2 = customTheme.getToolbarTitle();

        customTheme.getToolbarSubtitle();

        condition = customTheme.getToolbarIcon();

        edition = customTheme.getToolbarBackground();

        format = customTheme.getToolbarStatusBar();

        customTheme.getTabBarText();

        customTheme.getTabBarBackground();

        backgroundColorTheme2 = customTheme.getContentBackground();

        contentHeader = customTheme.getContentHeader();

        customTheme.isSearchViewDark();

        // The title popup background follows the edit-text flag of the custom theme.
        isDarkTheme = customTheme.isEditTextDark();

        // The genre menu and dialog follow the popup-menu flag of the custom theme.
        isDarkTheme2 = customTheme.isPopupMenuDark();

        customTheme.getDividerColor();

        bottomButtonBackgroundColor = customTheme.getAddEditButtonColor();

        bottomButtonTextColor = customTheme.getAddEditButtonTextColor();
    }

    /**
     * Currency chooser. Several currencies share a symbol, such as "$", so each symbol is listed
     * once, in first-seen order.
     */
    private void showCurrencyPicker(View v, final TextFieldBoxes purchasePriceTextFieldBox,
                                    final ExtendedEditText currencyExtendedEditText, final ExtendedEditText purchasePriceExtendedEditText) {
        List<String> currencyListOnly = new ArrayList<>();
        for (d.l.a.a_2 currency : d.l.a.a_2.a()) {
            String symbol = currency.b();
            if (!currencyListOnly.contains(symbol)) {
                currencyListOnly.add(symbol);
            }
        }

        MaterialDialog.Builder currencyPicker = new MaterialDialog.Builder(this);
        currencyPicker.theme(Theme.DARK);
        currencyPicker.a0(R.string.select_currency);
        currencyPicker.items(currencyListOnly);
        currencyPicker.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                // Get the selected currency from the dropdown and save that.
                currencySymbol = text.toString() + " ";
                // Save user's choice.
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.t0(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            settings.setCurrencySymbol(currencySymbol);
                        }
                    });
                }
                // The field and the price prefix change only after the setting has been written.
                currencyExtendedEditText.setText(currencySymbol);
                purchasePriceExtendedEditText.setPrefix(currencySymbol);
            }
        });
        currencyPicker.Y();
    }

    /**
     * Genre menu at the anchor view. Precondition: themeMode is 0, 1 or 2, because no other value
     * creates a menu. The custom theme picks dark or light from isDarkTheme2.
     */
    private void showGenreMenu(View anchor) {
        PopupMenu popup = null;
        // Themed popup menu
        if (themeMode == 0) { // Dark theme
            // The wrapped context themes the popup menu, the gravity positions it.
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.PopupThemeDark);
            popup = new PopupMenu(contextThemeWrapper, anchor, Gravity.RIGHT);
        } else if (themeMode == 1) { // Light theme
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.PopupThemeLight);
            popup = new PopupMenu(contextThemeWrapper, anchor, Gravity.RIGHT);
        } else if (themeMode == 2) { // Custom theme
            if (isDarkTheme2 == true) {
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.PopupThemeDark);
                popup = new PopupMenu(contextThemeWrapper, anchor, Gravity.RIGHT);
            } else {
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.PopupThemeLight);
                popup = new PopupMenu(contextThemeWrapper, anchor, Gravity.RIGHT);
            }
        }
        // genre2 gets the localized label of the picked genre, the same text shown in the field.
        // For a custom genre it gets the marker "custom" instead, and the typed text goes to
        // customGenre.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            // Labels are read once, when the listener is built, not on each click.
            final String RPG = getResources().getString(R.string.genre_rpg);
            final String ACTION = getResources().getString(R.string.genre_action);
            final String ADVENTURE = getResources().getString(R.string.genre_adventure);
            final String PUZZLE = getResources().getString(R.string.genre_puzzle);
            final String SHOOTER = getResources().getString(R.string.genre_shooter);
            final String SIM = getResources().getString(R.string.genre_sim);
            final String FIGHTING = getResources().getString(R.string.genre_fighting);
            final String SPORTS = getResources().getString(R.string.genre_sports);
            final String HORROR = getResources().getString(R.string.genre_horror);
            final String ACTIONRPG = getResources().getString(R.string.genre_actionrpg);
            final String JRPG = getResources().getString(R.string.genre_jrpg);
            final String SURVIVAL = getResources().getString(R.string.genre_survival);
            final String RACING = getResources().getString(R.string.genre_racing);
            final String VN = getResources().getString(R.string.genre_vn);
            final String STRATEGY = getResources().getString(R.string.genre_strategy);

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId())
                {
                    case R.id.item_genre_action:
                        genre2 = ACTION;
                        editGenreExtendedEditText.setText(getResources().getString(R.string.genre_action));
                        break;
                    case R.id.item_genre_actionrpg:
                        genre2 = ACTIONRPG;
                        editGenreExtendedEditText.setText(getResources().getString(R.string.genre_actionrpg));
                        break;
                    case R.id.item_genre_adventure:
                        genre2 = ADVENTURE;
                        editGenreExtendedEditText.setText(getResources().getString(R.string.genre_adventure));
                        break;
                    case R.id.item_genre_fighting:
                        genre2 = FIGHTING;
                        editGenreExtendedEditText.setText(getResources().getString(R.string.genre_fighting));
                        break;
                    case R.id.item_genre_horror:
                        genre2 = HORROR;
                        editGenreExtendedEditText.setText(getResources().getString(R.string.genre_horror));
                        break;
                    case R.id.item_genre_jrpg:
                        genre2 = JRPG;
                        editGenreExtendedEditText.setText(getResources().getString(R.string.genre_jrpg));
                        break;
                    case R.id.item_genre_puzzle:
                        genre2 = PUZZLE;
                        editGenreExtendedEditText.setText(getResources().getString(R.string.genre_puzzle));
                        break;
                    case R.id.item_genre_racing:
                        genre2 = RACING;
                        editGenreExtendedEditText.setText(getResources().getString(R.string.genre_racing));
                        break;
                    case R.id.item_genre_rpg:
                        genre2 = RPG;
                        editGenreExtendedEditText.setText(getResources().getString(R.string.genre_rpg));
                        break;
                    case R.id.item_genre_shooter:
                        genre2 = SHOOTER;
                        editGenreExtendedEditText.setText(getResources().getString(R.string.genre_shooter));
                        break;
                    case R.id.item_genre_sim:
                        genre2 = SIM;
                        editGenreExtendedEditText.setText(getResources().getString(R.string.genre_sim));
                        break;
                    case R.id.item_genre_sports:
                        genre2 = SPORTS;
                        editGenreExtendedEditText.setText(getResources().getString(R.string.genre_sports));
                        break;
                    case R.id.item_genre_strategy:
                        genre2 = STRATEGY;
                        editGenreExtendedEditText.setText(getResources().getString(R.string.genre_strategy));
                        break;
                    case R.id.item_genre_survival:
                        genre2 = SURVIVAL;
                        editGenreExtendedEditText.setText(getResources().getString(R.string.genre_survival));
                        break;
                    case R.id.item_genre_vn:
                        genre2 = VN;
                        editGenreExtendedEditText.setText(getResources().getString(R.string.genre_vn));
                        break;
                    case R.id.item_genre_custom: {
                        MaterialDialog.Builder customGenreDialog = new MaterialDialog.Builder(EditGameActivity.this)
                                .a0(R.string.custom_genre_dialog_title)
                                .i(true)
                                .theme(Theme.DARK)
                                .X("SAVE")
                                .b()
                                .z(InputType.TYPE_CLASS_TEXT)
                                .input(null, null, new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        // SAVE is enabled only for non-blank input. genre2,
                                        // customGenre and the field are still set in this callback
                                        // whatever the input.
                                        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(input != null && !isBlankString(input.toString()));
                                        genre2 = "custom";
                                        // Stored trimmed, e.g. "  Roguelike " becomes "Roguelike".
                                        customGenre = input.toString().trim();
                                        editGenreExtendedEditText.setText(customGenre);
                                    }
                                });
                        // Colour the dialog to match the current theme
                        if (themeMode == 0 || (themeMode == 2 && isDarkTheme2)) {
                            customGenreDialog.theme(Theme.DARK);
                            customGenreDialog.T(getResources().getColor(R.color.colorWhite));
                            customGenreDialog.I(getResources().getColor(R.color.colorWhite));
                            customGenreDialog.f0(getResources().getColor(R.color.colorWhite));
                        } else if (themeMode == 1 || themeMode == 2) {
                            customGenreDialog.theme(Theme.LIGHT);
                            customGenreDialog.T(getResources().getColor(R.color.colorBlack));
                            customGenreDialog.I(getResources().getColor(R.color.colorBlack));
                            customGenreDialog.f0(getResources().getColor(R.color.colorBlack));
                        }
                        customGenreDialog.Y();
                        break;
                    }
                }
                return true;
            }
        });
        popup.c(R.menu.genre_popup_menu);
        // Every dismissal, including one after a pick, clears focus from the genre box.
        popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                clearFocus(editGenreTextFieldBox);
            }
        });
        popup.g();
    }
}
