package com.seltador.gamebacklogapp.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.os.ConfigurationCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.seltador.gamebacklogapp.R;

import d.a.a.p;
import app.model.ThemeSettings;
import app.model.TodoItem;
import app.model.UserSettings;
import app.model.ReleaseReminder;
import app.model.Comment;
import app.model.Game;
import app.igdb.IgdbGame;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class AddGameActivity extends AppCompatActivity {

    @BindView (R.id.gameToDoTextFieldBox)
    TextFieldBoxes addGameToDoTextFieldBox;

    @BindView (R.id.gameToDoEditText)
    ExtendedEditText addGameToDoExtendedEditText;

    @BindView (R.id.commentTextFieldBox)
    TextFieldBoxes commentTextFieldBox;

    @BindView (R.id.commentEditText)
    ExtendedEditText commentExtendedEditText;

    @BindView (R.id.dateFinishedTextFieldBox)
    TextFieldBoxes dateFinishedTextFieldBox;

    @BindView(R.id.systemTextFieldBox)
    TextFieldBoxes systemTextFieldBox;

    @BindView(R.id.systemEditText)
    ExtendedEditText systemExtendedEditText;

    @BindView(R.id.genreTextFieldBox)
    TextFieldBoxes genreTextFieldBox;

    @BindView(R.id.genreEditText)
    ExtendedEditText genreExtendedEditText;

    ArrayList<TodoItem> toDoList;
    ArrayList<Comment> progressNotes;

    String gameId = null;
    int gameStatus;

    Realm realm;

    int monthValue;
    int dayValue;
    private UserSettings settings;
    private String currencyPrefix;

    String genre;
    String customGenreText;
    int pendingCount;

    String commentText2;
    String gameGenre;

    ThemeSettings defaultThemeSettings;
    ThemeSettings darkThemeSettings;
    ThemeSettings darkThemeConfig;
    private String darkToolbarColor;
    private String darkBackgroundColor;
    private String darkSubheaderColor;
    private String darkTitleColor;
    private String darkStatusBarColor;
    private String darkIconColor;

    private String lightTitleColor;
    private String lightIconColor;
    private String lightToolbarColor;
    private String lightStatusBarColor;
    private String lightBackgroundColor;
    private String lightSubheaderColor;

    private String customTitleColor;
    private String customToolbarColor;
    private String customStatusBarColor;
    private String customBackgroundColor;
    private String customSubheaderColor;

    private boolean editTextDark;
    private boolean forceLight;
    private String customButtonColor;
    private String customButtonTextColor;

    private String gamePlatforms;

    /**
     * The code also uses 1 for light and 2 for custom colors.
     */
    int themeIndex; // 0 = Dark

    private boolean isUserSettingEnabled() {

        // Requires a UserSettings row to exist, because findFirst returns null when there is none.
        return realm.where(UserSettings.class).findFirst().isSoftLimit();

    }

    private int getUserSettingInt() {

        // Has the same precondition as isUserSettingEnabled: a UserSettings row must exist.
        return realm.where(UserSettings.class).findFirst().getPlayingNowGameLimit();

    }

    public interface GameSearchCallback {
        void onGamesFound(List<IgdbGame> games);
    }

    private ReleaseReminder findGameById(String id) {
        RealmQuery<ReleaseReminder> query = realm.where(ReleaseReminder.class);
        query.equalTo("id", id); // Search for a field matching the value
        return query.findFirst(); // Returns the first matching object or null if none found
    }

    /**
     * Counts every Game row with exactly this playStatus. Returns 0 when none match.
     */
    private int countGamesByStatus(int playStatus) {
        RealmQuery<Game> query = realm.where(Game.class);
        query.equalTo("playStatus", playStatus);
        return query.findAll().size();
    }

    /**
     * Only 2 and 3 change the result. Values 1 and anything else both give the Americas name.
     */
    private String getRegionName(int regionInt) {

        String region = getResources().getString(R.string.region_americas);

        if (regionInt == 1) {
            region = getResources().getString(R.string.region_americas);
        } else if (regionInt == 2) {
            region = getResources().getString(R.string.region_pal);
        } else if (regionInt == 3) {
            region = getResources().getString(R.string.region_asia);
        }

        return region;

    }

    /**
     * A null or empty list leaves the field's current text untouched.
     */
    private void showLastToDoText() {

        if (toDoList != null && !toDoList.isEmpty()) {

            // Gets last list item text and shows it in TextFieldBox edit text

            int lastToDoPosition = toDoList.size() - 1;

            String lastToDoItemText = toDoList.get(lastToDoPosition).getText();

            addGameToDoExtendedEditText.setText(lastToDoItemText);

        }

    }


    /**
     * The fragment is added over android.R.id.content rather than shown as a window. The back
     * stack entry lets Back remove it before the activity handles Back itself.
     */
    private void showToDoListDialog(ArrayList<TodoItem> toDoItems, int editPosition) {
        // Create an instance of the dialog fragment and show it
        FragmentManager manager = getSupportFragmentManager();
        ToDoListDialogFragment dialog = ToDoListDialogFragment.newInstance(1, toDoItems, editPosition);
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.add(android.R.id.content, dialog);
        fragmentTransaction.addToBackStack("toDoListDialogFragmentTag");
        fragmentTransaction.commit();

    }

    /**
     * Shown the same way as the to-do dialog. It uses its own back stack name so the two can be
     * popped separately.
     */
    private void showCommentDialog(ArrayList<Comment> commentList, int editPosition) {
        // Create an instance of the dialog fragment and show it
        FragmentManager manager = getSupportFragmentManager();
        CommentDialogFragment dialog = CommentDialogFragment.newInstance(1, commentList, editPosition);
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.add(android.R.id.content, dialog);
        fragmentTransaction.addToBackStack("commentDialogFragmentTag");
        fragmentTransaction.commit();

    }

    private void clearCommentText() {
        commentExtendedEditText.setText("");
    }

    // Lets the user pick a currency symbol, stores it in the user settings and applies it as prefix
    private void showCurrencyDialog(View view, TextFieldBoxes currencyTextFieldBox, final ExtendedEditText currencyEditText, final ExtendedEditText priceEditText) {
        // Several currencies can share one symbol, so duplicates are dropped while keeping the
        // first-seen order.
        ArrayList<String> currencySymbols = new ArrayList<>();
        for (d.l.a.a_2 currency : d.l.a.a_2.a()) {
            String symbol = currency.b();
            if (!currencySymbols.contains(symbol)) {
                currencySymbols.add(symbol);
            }
        }
        d.a.a.f_2.d_2 currencyDialog = new d.a.a.f_2.d_2(this);
        currencyDialog.Z(p.DARK);
        currencyDialog.a0(R.string.select_currency);
        currencyDialog.B(currencySymbols);
        currencyDialog.D(new d.a.a.f_2.h_2() {
            @Override
            public void a(d.a.a.f_2 dialog, View itemView, int position, CharSequence text) {
                // The trailing space separates the symbol from the amount. For example, "$" is
                // stored as "$ " and shown as "$ 20".
                currencyPrefix = text.toString() + " ";
                // The settings write happens inside a Realm transaction, and try-with-resources
                // closes this extra instance afterwards.
                try (Realm transactionRealm = Realm.getDefaultInstance()) {
                    transactionRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm innerRealm) {
                            settings.setCurrency(currencyPrefix);
                        }
                    });
                }
                currencyEditText.setText(currencyPrefix);
                priceEditText.setPrefix(currencyPrefix);
            }
        });
        currencyDialog.Y();
    }

    private void showGenrePopup(View v) {
        // themeIndex must be 0, 1 or 2 here. Any other value leaves popupMenu null when the
        // listener is set below.
        PopupMenu popupMenu = null;
        if (themeIndex == 0) {
            ContextThemeWrapper darkContext = new ContextThemeWrapper(AddGameActivity.this, R.style.PopupThemeDark);
            popupMenu = new PopupMenu(darkContext, v, Gravity.RIGHT);
        } else if (themeIndex == 1) {
            ContextThemeWrapper lightContext = new ContextThemeWrapper(AddGameActivity.this, R.style.PopupThemeLight);
            popupMenu = new PopupMenu(lightContext, v, Gravity.RIGHT);
        } else if (themeIndex == 2) {
            // With custom theme 2, the popup style follows forceLight (popup menu dark), so true
            // selects PopupThemeDark.
            if (forceLight) {
                ContextThemeWrapper darkContext = new ContextThemeWrapper(AddGameActivity.this, R.style.PopupThemeDark);
                popupMenu = new PopupMenu(darkContext, v, Gravity.RIGHT);
            } else {
                ContextThemeWrapper lightContext = new ContextThemeWrapper(AddGameActivity.this, R.style.PopupThemeLight);
                popupMenu = new PopupMenu(lightContext, v, Gravity.RIGHT);
            }
        }
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.item_genre_action:
                            genre = getResources().getString(R.string.genre_action);
                            genreExtendedEditText.setText(genre);
                            return true;
                        case R.id.item_genre_actionrpg:
                            genre = getResources().getString(R.string.genre_actionrpg);
                            genreExtendedEditText.setText(genre);
                            return true;
                        case R.id.item_genre_adventure:
                            genre = getResources().getString(R.string.genre_adventure);
                            genreExtendedEditText.setText(genre);
                            return true;
                        case R.id.item_genre_fighting:
                            genre = getResources().getString(R.string.genre_fighting);
                            genreExtendedEditText.setText(genre);
                            return true;
                        case R.id.item_genre_horror:
                            genre = getResources().getString(R.string.genre_horror);
                            genreExtendedEditText.setText(genre);
                            return true;
                        case R.id.item_genre_jrpg:
                            genre = getResources().getString(R.string.genre_jrpg);
                            genreExtendedEditText.setText(genre);
                            return true;
                        case R.id.item_genre_puzzle:
                            genre = getResources().getString(R.string.genre_puzzle);
                            genreExtendedEditText.setText(genre);
                            return true;
                        case R.id.item_genre_racing:
                            genre = getResources().getString(R.string.genre_racing);
                            genreExtendedEditText.setText(genre);
                            return true;
                        case R.id.item_genre_rpg:
                            genre = getResources().getString(R.string.genre_rpg);
                            genreExtendedEditText.setText(genre);
                            return true;
                        case R.id.item_genre_shooter:
                            genre = getResources().getString(R.string.genre_shooter);
                            genreExtendedEditText.setText(genre);
                            return true;
                        case R.id.item_genre_sim:
                            genre = getResources().getString(R.string.genre_sim);
                            genreExtendedEditText.setText(genre);
                            return true;
                        case R.id.item_genre_sports:
                            genre = getResources().getString(R.string.genre_sports);
                            genreExtendedEditText.setText(genre);
                            return true;
                        case R.id.item_genre_strategy:
                            genre = getResources().getString(R.string.genre_strategy);
                            genreExtendedEditText.setText(genre);
                            return true;
                        case R.id.item_genre_survival:
                            genre = getResources().getString(R.string.genre_survival);
                            genreExtendedEditText.setText(genre);
                            return true;
                        case R.id.item_genre_vn:
                            genre = getResources().getString(R.string.genre_vn);
                            genreExtendedEditText.setText(genre);
                            return true;
                        case R.id.item_genre_custom:
                            d.a.a.f_2.d_2 customGenreDialog = new d.a.a.f_2.d_2(AddGameActivity.this);
                            customGenreDialog.a0(R.string.custom_genre_dialog_title)
                                    .i(true)
                                    .Z(p.DARK)
                                    .X("SAVE")
                                    .b()
                                    .z(InputType.TYPE_CLASS_TEXT)
                                    .x(null, null, new d.a.a.f_2.g_2() {
                                        @Override
                                        public void a(d.a.a.f_2 dialog, CharSequence input) {
                                            // Only a non-blank genre name can be saved
                                            dialog.f(d.a.a.b_2.POSITIVE).setEnabled(input != null && !EditGameActivity.CommentDialogFragment.isBlank(input.toString()));
                                            genre = "custom";
                                            customGenreText = input.toString().trim();
                                            genreExtendedEditText.setText(customGenreText);
                                        }
                                    });

                            // Colors follow the active theme: dark gives white, light gives black,
                            // and custom picks by forceLight in the same way as the popup style.
                            if (themeIndex == 0) {
                                customGenreDialog.Z(p.DARK);
                                customGenreDialog.T(getResources().getColor(R.color.colorWhite));
                                customGenreDialog.I(getResources().getColor(R.color.colorWhite));
                                customGenreDialog.f0(getResources().getColor(R.color.colorWhite));
                            } else if (themeIndex == 1) {
                                customGenreDialog.Z(p.LIGHT);
                                customGenreDialog.T(getResources().getColor(R.color.colorBlack));
                                customGenreDialog.I(getResources().getColor(R.color.colorBlack));
                                customGenreDialog.f0(getResources().getColor(R.color.colorBlack));
                            } else if (themeIndex == 2) {
                                if (forceLight) {
                                    customGenreDialog.Z(p.DARK);
                                    customGenreDialog.T(getResources().getColor(R.color.colorWhite));
                                    customGenreDialog.I(getResources().getColor(R.color.colorWhite));
                                    customGenreDialog.f0(getResources().getColor(R.color.colorWhite));
                                } else {
                                    customGenreDialog.Z(p.LIGHT);
                                    customGenreDialog.T(getResources().getColor(R.color.colorBlack));
                                    customGenreDialog.I(getResources().getColor(R.color.colorBlack));
                                    customGenreDialog.f0(getResources().getColor(R.color.colorBlack));
                                }
                            }
                            // getTextCursorDrawable exists only from API 29 (Q), so earlier
                            // versions keep the default cursor color.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                Log.d("AddGameActivity", "onMenuItemClick: before setting custom genre text cursor");
                                setCursorColorByTheme(customGenreDialog.g().j());
                            }
                            customGenreDialog.Y();
                        // The custom case falls through to here, so it also reports the click as
                        // handled.
                        default:
                            return true;
                    }
                }
            });

            popupMenu.inflate(R.menu.genre_popup_menu);

            // Runs whether or not an item was picked, so the genre box always loses its focus
            // highlight.
            popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                @Override
                public void onDismiss(PopupMenu popupMenu) {
                    genreTextFieldBox.setHasFocus(false);
                }
            });

            popupMenu.show();

        }

    /**
     * Uses the default time zone and locale. The date must not be null, because
     * Calendar.setTime(null) throws.
     */
    public static Calendar toCalendar(final Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Returns the current gameStatus as the selected position.
     */
    final int getSelectedPosition() {
        return gameStatus;
    }

    /**
     * Fills the custom fields used when themeIndex is 2. gamePlatforms takes the toolbar title and
     * customTitleColor takes the toolbar icon color. It must run before setCursorColorByTheme
     * reads customSubheaderColor for theme 2.
     */
    private void loadPrimarySettings() {

        String themeName = defaultThemeSettings.getThemeName();
        gamePlatforms = defaultThemeSettings.getToolbarTitle();
        String toolbarSubTitle = defaultThemeSettings.getToolbarSubtitle();
        customTitleColor = defaultThemeSettings.getToolbarIcon();
        customToolbarColor = defaultThemeSettings.getToolbarBackground();
        customStatusBarColor = defaultThemeSettings.getToolbarStatusBar();
        String tabBarText = defaultThemeSettings.getTabBarText();
        String tabBarBackground = defaultThemeSettings.getTabBarBackground();
        customBackgroundColor = defaultThemeSettings.getContentBackground();
        customSubheaderColor = defaultThemeSettings.getContentHeader();
        String searchViewDark = defaultThemeSettings.getSearchViewDark();
        editTextDark = defaultThemeSettings.isEditTextDark();
        // forceLight holds isPopupMenuDark. When it is true, themeIndex 2 picks the dark popup and
        // dark custom genre dialog, and when false it picks the light ones.
        forceLight = defaultThemeSettings.isPopupMenuDark();
        String dividerColor = defaultThemeSettings.getDividerColor();
        customButtonColor = defaultThemeSettings.getAddEditButtonColor();
        customButtonTextColor = defaultThemeSettings.getAddEditButtonTextColor();

    }

    /**
     * Fills the dark fields used when themeIndex is 0. Only the fields are kept; the locals are
     * discarded.
     */
    private void loadDarkThemeSettings() {

        String themeName = darkThemeSettings.getThemeName();
        darkTitleColor = darkThemeSettings.getToolbarTitle();
        String toolbarSubTitle = darkThemeSettings.getToolbarSubtitle();
        darkIconColor = darkThemeSettings.getToolbarIcon();
        darkToolbarColor = darkThemeSettings.getToolbarBackground();
        darkStatusBarColor = darkThemeSettings.getToolbarStatusBar();
        String tabBarText = darkThemeSettings.getTabBarText();
        String tabBarBackground = darkThemeSettings.getTabBarBackground();
        darkBackgroundColor = darkThemeSettings.getContentBackground();
        darkSubheaderColor = darkThemeSettings.getContentHeader();
        String searchViewDark = darkThemeSettings.getSearchViewDark();
        boolean editTextDark = darkThemeSettings.isEditTextDark();
        boolean forceLight = darkThemeSettings.isPopupMenuDark();
        String dividerColor = darkThemeSettings.getDividerColor();
        String customButtonColor = darkThemeSettings.getAddEditButtonColor();
        String customButtonTextColor = darkThemeSettings.getAddEditButtonTextColor();

    }

    /**
     * Fills the light fields used when themeIndex is 1. They are read from darkThemeConfig.
     */
    private void loadLightThemeSettings() {

        String themeName = darkThemeConfig.getThemeName();
        lightTitleColor = darkThemeConfig.getToolbarTitle();
        String toolbarSubTitle = darkThemeConfig.getToolbarSubtitle();
        lightIconColor = darkThemeConfig.getToolbarIcon();
        lightToolbarColor = darkThemeConfig.getToolbarBackground();
        lightStatusBarColor = darkThemeConfig.getToolbarStatusBar();
        String tabBarText = darkThemeConfig.getTabBarText();
        String tabBarBackground = darkThemeConfig.getTabBarBackground();
        lightBackgroundColor = darkThemeConfig.getContentBackground();
        lightSubheaderColor = darkThemeConfig.getContentHeader();
        String searchViewDark = darkThemeConfig.getSearchViewDark();
        boolean editTextDark = darkThemeConfig.isEditTextDark();
        boolean forceLight = darkThemeConfig.isPopupMenuDark();
        String dividerColor = darkThemeConfig.getDividerColor();
        String customButtonColor = darkThemeConfig.getAddEditButtonColor();
        String customButtonTextColor = darkThemeConfig.getAddEditButtonTextColor();

    }

    // Maps the device country's continent to a region: 1 Americas, 2 PAL, 3 Asia
    private int getRegionFromCountry() {

        String countryIso3 = getCountryIso3();

        // Americas is the fallback when nothing matches or the JSON cannot be parsed. For example,
        // a locale whose iso_3 entry says "Europe" returns 2.
        int regionInt = 1;

        try {
            JSONObject obj = new JSONObject(readCountryContinentJson(this));
            JSONArray countries = obj.getJSONArray("countries");
            for (int i = 0; i < countries.length(); i++) {

                JSONObject object_i = countries.getJSONObject(i);

                String countryName = object_i.getString("name_en");
                String iso3 = object_i.getString("iso_3");
                String continent = object_i.getString("continent");

                // The loop does not stop at a match, so if several entries share this iso_3, the
                // last one wins. A country whose continent is not listed below keeps the default
                // of 1, as does a locale that matches no entry.
                if (iso3.equals(countryIso3)) {
                    // Africa and Antarctica are grouped with PAL (2), the same as Europe and
                    // Australia.
                    if (continent.equals("Africa") || continent.equals("Antarctica")) {
                        regionInt = 2;
                    } else if (continent.equals("Asia")) {
                        regionInt = 3; // Asia
                    } else if (continent.equals("Australia") || continent.equals("Europe")) {
                        regionInt = 2; // PAL
                    } else if (continent.equals("North America") || continent.equals("South America")) {
                        regionInt = 1; // Americas
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return regionInt;

    }

    private String getCountryIso3() {
        String iso3country = null;
        // Uses only the first configured locale, so a secondary locale never affects the region.
        Locale current = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);
        iso3country = current.getISO3Country();
        return iso3country;
    }




    /**
     * Matches whole names case-insensitively, so "role-playing (rpg)" becomes "RPG". Any other
     * name is returned unchanged, and a null name throws.
     */
    public String shortenGenreName(String genreToShorten) {
        if (genreToShorten.equalsIgnoreCase("Real Time Strategy (RTS)")) {
            genreToShorten = "RTS";
        }

        if (genreToShorten.equalsIgnoreCase("Role-playing (RPG)")) {
            genreToShorten = "RPG";
        }

        if (genreToShorten.equalsIgnoreCase("Turn-based strategy (TBS)")) {
            genreToShorten = "TBS";
        }

        if (genreToShorten.equalsIgnoreCase("Visual Novel")) {
            genreToShorten = "VN";
        }

        return genreToShorten;
    }

    // Maps an IGDB region code to this app's region; unknown codes fall back to the device's region
    public int convertIgdbRegion(int regionToConvert) {

        Log.d("AddGameActivity", "igdbRegionToGameBacklogRegionInt: region int:" + regionToConvert);

        int convertedRegion = getRegionFromCountry();

        Log.d("AddGameActivity", "igdbRegionToGameBacklogRegion: gbRegion: " + convertedRegion);

        if (regionToConvert == 1) {
            convertedRegion = 2;
        } else if (regionToConvert == 2) {
            convertedRegion = 1;
        } else if (regionToConvert == 3) {
            convertedRegion = 2;
        } else if (regionToConvert == 4) {
            convertedRegion = 2;
        } else if (regionToConvert == 5) {
            convertedRegion = 3;
        } else if (regionToConvert == 6) {
            convertedRegion = 3;
        } else if (regionToConvert == 7) {
            convertedRegion = 3;
        } else if (regionToConvert == 8) {
            convertedRegion = getRegionFromCountry();
        }

        Log.d("AddGameActivity", "igdbRegionToGameBacklogRegion: return gbRegion: " + convertedRegion);

        return convertedRegion;

    }

    /**
     * Linear scan of the installed locales. Locale.equals compares language, country, variant,
     * script and extensions, so "en" does not match "en_US".
     */
    boolean isLocaleAvailable(Locale l) {
        for (Locale locale: Locale.getAvailableLocales()) {
            if (locale.equals(l)) return true;
        }
        return false;
    }


    /**
     * Returns null when the asset cannot be opened or read.
     */
    public String readCountryContinentJson(Context context) {
        String json = null;

        try {
            // Open the JSON file from the assets folder
            InputStream is = context.getAssets().open("country_continent.json");

            // Get the size of the file
            int size = is.available();

            // Create a byte array to store the file content
            byte[] buffer = new byte[size];

            // Read the file into the buffer
            is.read(buffer);

            // Close the input stream
            is.close();

            // Convert the byte array to a String using UTF-8 encoding
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return json;
    }

    public void refreshBoxState(TextFieldBoxes textFieldBox) {

        textFieldBox.setHasFocus(false);

    }

    /**
     * Same tint as setCursorColorByTheme but with an explicit color string. It does nothing below
     * API 29 or when the field has no cursor drawable.
     */
    public void setCursorColor(EditText editText, String color) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            Drawable cursorDrawable = editText.getTextCursorDrawable();
            if (cursorDrawable != null) {
                cursorDrawable.setColorFilter(new BlendModeColorFilter(Color.parseColor(color), BlendMode.SRC_IN));
                editText.setTextCursorDrawable(cursorDrawable);
            }
        }
    }

    /**
     * Sends the toolbar Up button through onBackPressed so it gets the same focus clearing. It
     * returns true to mark the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Tints the cursor with the subheader color of the active theme: dark for 0, light for 1,
     * custom for 2. Any other index leaves it unchanged. The color string must be parseable by
     * Color.parseColor, such as "#RRGGBB", or an IllegalArgumentException is thrown.
     */
    public void setCursorColorByTheme(EditText editText){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            Drawable cursorDrawable = editText.getTextCursorDrawable();
            if (cursorDrawable != null) {
                Log.d("AddGameActivity", "setEditTextCursorDrawableColorByTheme: editText cursorDrawable != null");
                if (themeIndex == 0) {
                    Log.d("AddGameActivity", "setEditTextCursorDrawableColorByTheme: editText theme 0");
                    cursorDrawable.setColorFilter(new BlendModeColorFilter(Color.parseColor(darkSubheaderColor), BlendMode.SRC_IN));
                } else if (themeIndex == 1) {
                    Log.d("AddGameActivity", "setEditTextCursorDrawableColorByTheme: editText theme 1");
                    cursorDrawable.setColorFilter(new BlendModeColorFilter(Color.parseColor(lightSubheaderColor), BlendMode.SRC_IN));
                } else if (themeIndex == 2) {
                    Log.d("AddGameActivity", "setEditTextCursorDrawableColorByTheme: editText theme 2");
                    cursorDrawable.setColorFilter(new BlendModeColorFilter(Color.parseColor(customSubheaderColor), BlendMode.SRC_IN));
                } else {
                    return;
                }
                // The drawable is set back after it has been filtered, so the tinted copy is the
                // one the field draws.
                editText.setTextCursorDrawable(cursorDrawable);
            }
        }
    }

    /**
     * Cancelling the picker only drops the date box's focus highlight. No date is changed.
     */
    public void onDatePickerNegativeClick() {
        dateFinishedTextFieldBox.setHasFocus(false);
        System.out.println("DatePickerDialog Negative Click");
    }

    /**
     * Behaves the same as onDatePickerNegativeClick.
     */
    public void onDatePickerNegativeReset() {
        dateFinishedTextFieldBox.setHasFocus(false);
        System.out.println("DatePickerDialog Negative Click");
    }


    /**
     * The view must be attached to a window, or it has no token to hide the keyboard from.
     */
    public void hideKeyboard(View v) {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }

    /**
     * minYear, selectedMonth and selectedDay are passed unchanged to the picker fragment.
     */
    void showDatePicker(int minYear, int selectedMonth, int selectedDay) {
        // Shows the finished-date picker dialog
        FinishedDatePickerFragment.newInstance(1, minYear, selectedMonth, selectedDay).show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Does nothing when no view in the activity has focus.
     */
    public void showKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view != null) {
            imm.showSoftInput(view, 0);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the system picker. On OK, the chosen value goes to gameId and the system
        // field. On cancel, only the focus is dropped. On OK, data must not be null.
        if(requestCode==1){
            if(resultCode == Activity.RESULT_OK){
                gameId = data.getStringExtra("selectedSystemExtra");
                systemExtendedEditText.setText(gameId);
                systemTextFieldBox.setHasFocus(false);
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                systemTextFieldBox.setHasFocus(false);
            }
        }
    }

    /**
     * Focus is cleared from the comment and to-do boxes before the default handling pops a
     * fragment or finishes. progressNotes must not be null here.
     */
    @Override
    public void onBackPressed() {
        if (progressNotes.isEmpty()) {
            commentExtendedEditText.clearFocus();
            commentTextFieldBox.setHasFocus(false);
        }
        commentTextFieldBox.setHasFocus(false);
        commentExtendedEditText.clearFocus();
        addGameToDoTextFieldBox.setHasFocus(false);
        addGameToDoExtendedEditText.clearFocus();
        super.onBackPressed();
    }

}
