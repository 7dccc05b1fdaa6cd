/*
 * Lets the user set how "playing" game cards are laid out: two on/off options (release year and
 * progress note) and which field each of four card icon slots shows. onCreate reads the single
 * UserSettings row and three ThemeSettings rows from the default Realm, copies their values into
 * plain fields, and paints the screen with the colours of the active theme. Each switch toggle or
 * icon pick opens its own Realm instance and writes one value in a transaction. It then updates
 * the matching field so later dialogs and labels agree with the database. The toolbar menu's reset
 * action restores four default icon choices and turns both options back on.
 */
package com.seltador.gamebacklogapp.Activities;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Activity that owns one long-lived Realm instance (opened in onCreate, closed in onDestroy) plus
 * short-lived instances opened per write. The themeIndex read at start-up selects one of three
 * colour sets (0 dark, 1 light, 2 custom) for the screen, the menu icon and every dialog. Any
 * other value leaves theme colours unapplied and dialogs on their dark defaults.
 */
public class SettingsPlayingLayout extends AppCompatActivity {

    /**
     * Views below are injected by ButterKnife.bind in onCreate and stay null until that call. The
     * toolbar is also installed as the support action bar, so its title, up arrow and overflow
     * icon are themed through this field.
     */
    @BindView(R.id.settings_playing_layout_toolbar)
    Toolbar settingsPlayingLayoutToolbar;
    @BindView(R.id.settings_playing_layout_appbarlayout)
    AppBarLayout settingsPlayingLayoutAppbarlayout;
    @BindView(R.id.settings_playing_layout_relative)
    RelativeLayout settingsPlayingLayoutRelative;
    @BindView(R.id.settings_playing_layout_linear)
    LinearLayout settingsPlayingLayoutLinear;
    @BindView(R.id.settings_playing_layout_scrollview)
    ScrollView settingsPlayingLayoutScrollview;

    /**
     * Each option row has an outer and an inner container and a Switch. Only the switches are used
     * in code: their text is coloured by applyThemeColors and their checked state is mirrored to
     * the database by setSwitchListeners.
     */
    @BindView(R.id.settings_playing_releaseyear_relative)
    RelativeLayout settingsPlayingReleaseyearRelative;
    @BindView(R.id.settings_playing_releaseyear_inner_relative)
    RelativeLayout settingsPlayingReleaseyearInnerRelative;
    @BindView(R.id.settings_playing_releaseyear_switch)
    Switch settingsPlayingReleaseyearSwitch;
    @BindView(R.id.settings_playing_progressnote_relative)
    RelativeLayout settingsPlayingProgressnoteRelative;
    @BindView(R.id.settings_playing_progressnote_inner_relative)
    RelativeLayout settingsPlayingProgressnoteInnerRelative;
    @BindView(R.id.settings_playing_progressnote_switch)
    Switch settingsPlayingProgressnoteSwitch;

    /**
     * Four icon-slot rows with the same shape. Tapping the outer container opens the chooser
     * dialog. The primary text gets the theme text colour, and the secondary text shows the slot's
     * current choice at 70% of that colour's alpha.
     */
    @BindView(R.id.settings_playing_icon1_relative)
    RelativeLayout settingsPlayingIcon1Relative;
    @BindView(R.id.settings_playing_icon1_inner_relative)
    RelativeLayout settingsPlayingIcon1InnerRelative;
    @BindView(R.id.settings_playing_icon1_primary_text)
    TextView settingsPlayingIcon1PrimaryText;
    @BindView(R.id.settings_playing_icon1_secondary_text)
    TextView settingsPlayingIcon1SecondaryText;
    @BindView(R.id.settings_playing_icon2_relative)
    RelativeLayout settingsPlayingIcon2Relative;
    @BindView(R.id.settings_playing_icon2_inner_relative)
    RelativeLayout settingsPlayingIcon2InnerRelative;
    @BindView(R.id.settings_playing_icon2_primary_text)
    TextView settingsPlayingIcon2PrimaryText;
    @BindView(R.id.settings_playing_icon2_secondary_text)
    TextView settingsPlayingIcon2SecondaryText;
    @BindView(R.id.settings_playing_icon3_relative)
    RelativeLayout settingsPlayingIcon3Relative;
    @BindView(R.id.settings_playing_icon3_inner_relative)
    RelativeLayout settingsPlayingIcon3InnerRelative;
    @BindView(R.id.settings_playing_icon3_primary_text)
    TextView settingsPlayingIcon3PrimaryText;
    @BindView(R.id.settings_playing_icon3_secondary_text)
    TextView settingsPlayingIcon3SecondaryText;
    @BindView(R.id.settings_playing_icon4_relative)
    RelativeLayout settingsPlayingIcon4Relative;
    @BindView(R.id.settings_playing_icon4_inner_relative)
    RelativeLayout settingsPlayingIcon4InnerRelative;
    @BindView(R.id.settings_playing_icon4_primary_text)
    TextView settingsPlayingIcon4PrimaryText;
    @BindView(R.id.settings_playing_icon4_secondary_text)
    TextView settingsPlayingIcon4SecondaryText;
    /**
     * Single divider view; its background takes the divider colour of the active theme.
     */
    @BindView(R.id.settings_playing_divider1)
    View settingsPlayingDivider1;

    /**
     * Instance from Realm.getDefaultInstance kept for the whole activity. The settings and theme
     * objects below come from it and cannot be read once onDestroy has closed it.
     */
    private Realm realm;
    /**
     * Managed UserSettings object read once in onCreate. loadSettings copies from it, and
     * resetPlayingSettings writes to it directly.
     */
    private UserSettings settings;

    /**
     * Selects the colour set: 0 dark, 1 light, 2 custom, as the branches in applyThemeColors and
     * the dialog code test. It is read once in onCreate and never refreshed while the activity
     * lives.
     */
    int themeIndex;

    /**
     * The three ThemeSettings rows, found by their ThemeName value. The load*Theme methods copy
     * their strings into the colour fields below, so they are only read during onCreate.
     */
    ThemeSettings darkTheme;
    ThemeSettings lightTheme;
    ThemeSettings customTheme;

    /**
     * Dark theme colours kept as strings and turned into ints by Color.parseColor at each use. A
     * string that parseColor cannot read throws when applyThemeColors or onPrepareOptionsMenu uses
     * it.
     */
    private String darkBackgroundColor;
    private String darkTextColor;
    private String darkTitleColor;
    private String darkToolbarColor;
    private String darkStatusBarColor;
    private String darkIconColor;
    private String darkDividerColor;

    /**
     * Light theme colours, filled by loadLightTheme and parsed the same way as the dark set.
     */
    private String lightBackgroundColor;
    private String lightTextColor;
    private String lightTitleColor;
    private String lightToolbarColor;
    private String lightStatusBarColor;
    private String lightIconColor;
    private String lightDividerColor;

    /**
     * Custom theme colours, filled by loadCustomTheme. Title and icon colours can differ from the
     * text colour, so each is stored separately.
     */
    private String customBackgroundColor;
    private String customTextColor;
    private String customTitleColor;
    private String customToolbarColor;
    private String customStatusBarColor;
    private String customIconColor;
    private String customDividerColor;

    /**
     * Set from the custom theme's isPopupMenuDark. When themeIndex is 2 it decides whether the
     * reset and icon dialogs use the DARK theme with white buttons or the LIGHT theme with black
     * buttons.
     */
    private boolean customIsDark;

    /**
     * Copies of the two switch options. loadSettings fills them and the switch listeners update
     * them after each write. updateSwitchStates pushes them onto the switches.
     */
    private boolean releaseYearEnabled;
    private boolean progressNoteEnabled;
    /**
     * Stored icon-slot choices, compared case-insensitively with the game_card_icon_* resource
     * strings by indexOfIconChoice and updateIconLabels. Both call equalsIgnoreCase on them, so
     * they must be non-null before either runs.
     */
    private String icon1Choice;
    private String icon2Choice;
    private String icon3Choice;
    private String icon4Choice;

    /**
     * Set-up order matters here. Views must be bound before any field is used. The theme rows must
     * be loaded before applyThemeColors parses their colours. The settings must be loaded before
     * labels and switches are filled. Listeners are attached last, so filling the switches does
     * not trigger any database writes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_playing_layout);
        // Injects every @BindView field; everything below this line that touches a view depends on
        // it.
        ButterKnife.bind(this);

        // Installing the toolbar as the action bar makes getSupportActionBar return it. The home
        // button enabled next arrives as android.R.id.home in onOptionsItemSelected, where it acts
        // as back.
        setSupportActionBar(settingsPlayingLayoutToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.settings_playing_card_layout_title);

        // This instance is closed in onDestroy. The write handlers elsewhere open their own
        // instances in try-with-resources and do not reuse it.
        realm = Realm.getDefaultInstance();
        // A UserSettings row is expected to exist. The next line calls getThemeInt on the result
        // with no null check.
        settings = realm.where(UserSettings.class).findFirst();

        // Read once; later changes to the stored theme have no effect until the activity is
        // created again.
        themeIndex = settings.getThemeInt();
        // Each query matches the ThemeName field exactly against one of three names. findFirst
        // returns null when no row matches, and the load*Theme call for that row would then throw
        // on its first getter.
        RealmQuery<ThemeSettings> darkThemeQuery = realm.where(ThemeSettings.class);
        darkThemeQuery.equalTo("ThemeName", "darkTheme");
        darkTheme = darkThemeQuery.findFirst();
        RealmQuery<ThemeSettings> lightThemeQuery = realm.where(ThemeSettings.class);
        lightThemeQuery.equalTo("ThemeName", "lightTheme");
        lightTheme = lightThemeQuery.findFirst();
        RealmQuery<ThemeSettings> customThemeQuery = realm.where(ThemeSettings.class);
        customThemeQuery.equalTo("ThemeName", "customTheme");
        customTheme = customThemeQuery.findFirst();

        // The three loads only copy strings. They must run before applyThemeColors, which parses
        // the strings of whichever theme themeIndex picks.
        loadDarkTheme();
        loadLightTheme();
        loadCustomTheme();
        applyThemeColors();
        // loadSettings fills icon1Choice to icon4Choice before updateIconLabels compares them.
        // updateSwitchStates runs before setSwitchListeners, so setChecked here does not reach any
        // listener.
        loadSettings();
        updateIconLabels();
        updateSwitchStates();
        setIconClickListeners();
        setSwitchListeners();

    }

    /**
     * Called each time the menu is about to show. It builds a new vector drawable for the reset
     * item and fills its "backupRestorePath" path with the theme's icon colour. For a themeIndex
     * outside 0 to 2, the path keeps the fill from the vector resource. The reset item must be in
     * the menu inflated by onCreateOptionsMenu for findItem to return it. Returning true lets the
     * menu display.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        com.sdsmdg.harjot.vectormaster.VectorMasterDrawable backupRestoreDrawable = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(this, R.xml.ic_settings_backup_restore_white);
        // The name must match a path name inside the vector resource for the fill colour to land
        // on it.
        com.sdsmdg.harjot.vectormaster.models.PathModel backupRestorePath = backupRestoreDrawable.getPathModelByName("backupRestorePath");
        if (themeIndex == 0) {
            backupRestorePath.setFillColor(Color.parseColor(darkIconColor));
        }
        if (themeIndex == 1) {
            backupRestorePath.setFillColor(Color.parseColor(lightIconColor));
        }
        if (themeIndex == 2) {
            backupRestorePath.setFillColor(Color.parseColor(customIconColor));
        }
        MenuItem resetMenuItem = menu.findItem(R.id.action_reset_colors);
        resetMenuItem.setIcon(backupRestoreDrawable);
        return true;
    }

    /**
     * Inflates the menu that onPrepareOptionsMenu later looks in for the reset item; returning
     * true makes the menu shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.custom_colors_options_menu, menu);
        return true;
    }

    /**
     * Closing releases this activity's Realm instance. The settings and theme objects obtained
     * from it are invalid afterwards, so nothing here may read them after this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
        realm = null;
    }

    /**
     * Handles the up button and the reset item; every other item goes to the superclass. The reset
     * path only builds and shows a confirmation dialog. The actual reset runs when the user
     * confirms.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_reset_colors:
                // The builder starts on the DARK theme with default button colours. The themeIndex
                // branches below override theme and button colours; an unknown index keeps these
                // defaults.
                MaterialDialog.Builder resetDialogBuilder = new MaterialDialog.Builder(this);
                resetDialogBuilder.title(R.string.reset_playing_layout_confirm_dialog_title);
                resetDialogBuilder.content(R.string.reset_playing_layout_confirm_dialog_content);
                resetDialogBuilder.theme(Theme.DARK);
                resetDialogBuilder.positiveText(R.string.resetString);
                resetDialogBuilder.negativeText(R.string.cancel);
                // Confirm callback: resets the fields inside a write transaction on a fresh Realm
                // instance. After the instance closes, it copies the new values back into the
                // plain fields and refreshes labels and switches.
                resetDialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull com.afollestad.materialdialogs.DialogAction which) {
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(@NonNull Realm realm) {
                                    resetPlayingSettings();
                                }
                            });
                        }
                        // loadSettings reads from the activity's settings object, which
                        // resetPlayingSettings just changed, so the icon fields and switch fields
                        // now hold the reset values.
                        loadSettings();
                        updateIconLabels();
                        // setChecked calls the switch listener only when the state actually
                        // changes. For example, if release year was off, reset turns it on, the
                        // switch flips, and its listener writes true again in its own transaction.
                        updateSwitchStates();
                    }
                });
                // Button colours contrast with the dialog background: white on DARK, black on
                // LIGHT. For the custom theme, customIsDark picks between the two.
                if (themeIndex == 0) {
                    resetDialogBuilder.theme(Theme.DARK);
                    resetDialogBuilder.positiveColor(getResources().getColor(R.color.colorWhite));
                    resetDialogBuilder.negativeColor(getResources().getColor(R.color.colorWhite));
                }
                if (themeIndex == 1) {
                    resetDialogBuilder.theme(Theme.LIGHT);
                    resetDialogBuilder.positiveColor(getResources().getColor(R.color.colorBlack));
                    resetDialogBuilder.negativeColor(getResources().getColor(R.color.colorBlack));
                }
                if (themeIndex == 2) {
                    if (customIsDark) {
                        resetDialogBuilder.theme(Theme.DARK);
                        resetDialogBuilder.positiveColor(getResources().getColor(R.color.colorWhite));
                        resetDialogBuilder.negativeColor(getResources().getColor(R.color.colorWhite));
                    } else {
                        resetDialogBuilder.theme(Theme.LIGHT);
                        resetDialogBuilder.positiveColor(getResources().getColor(R.color.colorBlack));
                        resetDialogBuilder.negativeColor(getResources().getColor(R.color.colorBlack));
                    }

                }
                resetDialogBuilder.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Mutates the managed settings object, so it must be called inside a write transaction, as the
     * reset dialog does. Release year and progress note are turned on. The four slots get literal
     * strings, which updateIconLabels and indexOfIconChoice only recognise if they match a
     * game_card_icon_* resource string ignoring case.
     */
    private void resetPlayingSettings() {
        settings.setPlayingShowReleaseYear(true);
        settings.setPlayingShowProgressNote(true);
        settings.setPlayingIcon1("Playtime");
        settings.setPlayingIcon2("Priority");
        settings.setPlayingIcon3("Genre");
        settings.setPlayingIcon4("Date Added");
    }

    /**
     * Attaches a chooser to each of the four icon rows. The four handlers are the same apart from
     * the dialog title, the field they read and write (icon1Choice to icon4Choice), and the setter
     * (setPlayingIcon1 to setPlayingIcon4). A change to the list of choices must be made in all
     * four, in indexOfIconChoice and in updateIconLabels.
     */
    private void setIconClickListeners() {
        settingsPlayingIcon1Relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position to pre-select in the list, found from the stored string. An
                // unrecognised string gives 0, so the first item appears selected.
                int choiceIndex = indexOfIconChoice(icon1Choice);
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(SettingsPlayingLayout.this);
                dialogBuilder.title(R.string.settings_playing_icon1_chooser_dialog_title);
                // The item positions in this array must line up with the which branches below and
                // with indexOfIconChoice. For example, position 9 writes the developer string, and
                // indexOfIconChoice maps that string back to 9.
                dialogBuilder.items(R.array.backlog_playing_chooser_array);
                // Defaults that only remain in force when themeIndex is outside 0 to 2; the theme
                // branches below set theme and widget colour again.
                dialogBuilder.theme(Theme.DARK);
                dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                dialogBuilder.itemsCallbackSingleChoice(choiceIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Each branch maps one list position to one resource string. It writes
                        // that string to the stored slot, stores the same string in icon1Choice,
                        // and refreshes the labels. A position above 12 writes nothing.
                        if (which == 0) {
                            // Opened per selection and closed by try-with-resources.
                            // executeTransaction commits when execute returns and cancels the
                            // write if execute throws.
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        // Re-queried from the transaction's own Realm rather than
                                        // using the activity's settings field; this local shadows
                                        // the field.
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon1(getResources().getString(R.string.game_card_icon_playtime));
                                        // Keeps the field in step with the stored value, so the
                                        // next time this dialog opens indexOfIconChoice
                                        // pre-selects the item just picked.
                                        icon1Choice = getResources().getString(R.string.game_card_icon_playtime);
                                        // Refreshes all four secondary labels, not just slot 1,
                                        // from the four choice fields.
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 1) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon1(getResources().getString(R.string.game_card_icon_priority));
                                        icon1Choice = getResources().getString(R.string.game_card_icon_priority);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 2) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon1(getResources().getString(R.string.game_card_icon_genre));
                                        icon1Choice = getResources().getString(R.string.game_card_icon_genre);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 3) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon1(getResources().getString(R.string.game_card_icon_date_added));
                                        icon1Choice = getResources().getString(R.string.game_card_icon_date_added);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 4) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon1(getResources().getString(R.string.game_card_icon_release_year));
                                        icon1Choice = getResources().getString(R.string.game_card_icon_release_year);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 5) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon1(getResources().getString(R.string.game_card_icon_region));
                                        icon1Choice = getResources().getString(R.string.game_card_icon_region);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 6) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon1(getResources().getString(R.string.game_card_icon_ownership));
                                        icon1Choice = getResources().getString(R.string.game_card_icon_ownership);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 7) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon1(getResources().getString(R.string.game_card_icon_achievements));
                                        icon1Choice = getResources().getString(R.string.game_card_icon_achievements);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 8) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon1(getResources().getString(R.string.game_card_icon_platinum));
                                        icon1Choice = getResources().getString(R.string.game_card_icon_platinum);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 9) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon1(getResources().getString(R.string.game_card_icon_developer));
                                        icon1Choice = getResources().getString(R.string.game_card_icon_developer);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 10) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon1(getResources().getString(R.string.game_card_icon_publisher));
                                        icon1Choice = getResources().getString(R.string.game_card_icon_publisher);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 11) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon1(getResources().getString(R.string.game_card_icon_purchaseprice));
                                        icon1Choice = getResources().getString(R.string.game_card_icon_purchaseprice);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 12) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        // Position 12 stores the hide string; updateIconLabels
                                        // shows that same string as the slot's label.
                                        settings.setPlayingIcon1(getResources().getString(R.string.game_card_icon_hide));
                                        icon1Choice = getResources().getString(R.string.game_card_icon_hide);
                                        updateIconLabels();
                                    }
                                });
                            }
                        }
                        // Returning true lets the dialog accept the selection whichever branch
                        // ran.
                        return true;
                    }
                });
                // The theme branches show the dialog themselves. The dark and light branches
                // return right away; the custom branch chooses by customIsDark. The checkbox tint
                // uses a near-white colour on dark dialogs and a near-black one on light dialogs.
                if (themeIndex == 0) {
                    dialogBuilder.theme(Theme.DARK);
                    dialogBuilder.positiveColor(Color.WHITE);
                    dialogBuilder.negativeColor(Color.WHITE);
                    dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                    dialogBuilder.build().show();
                    return;
                }
                if (themeIndex == 1) {
                    dialogBuilder.theme(Theme.LIGHT);
                    dialogBuilder.positiveColor(Color.BLACK);
                    dialogBuilder.negativeColor(Color.BLACK);
                    dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                    dialogBuilder.build().show();
                    return;
                }
                if (themeIndex == 2) {
                    if (customIsDark) {
                        dialogBuilder.theme(Theme.DARK);
                        dialogBuilder.positiveColor(Color.WHITE);
                        dialogBuilder.negativeColor(Color.WHITE);
                        dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                        dialogBuilder.build().show();
                    } else {
                        dialogBuilder.theme(Theme.LIGHT);
                        dialogBuilder.positiveColor(Color.BLACK);
                        dialogBuilder.negativeColor(Color.BLACK);
                        dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                        dialogBuilder.build().show();
                    }
                } else {
                    // Reached when themeIndex is not 0, 1 or 2; the dialog shows with the DARK
                    // theme and widget colour set at the start of this handler.
                    dialogBuilder.build().show();
                }
            }
        });
        // Slot 2 chooser: same flow as slot 1 but reads and writes icon2Choice through
        // setPlayingIcon2, with its own dialog title.
        settingsPlayingIcon2Relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pre-selected position from the current slot 2 string; unknown strings select
                // position 0.
                int choiceIndex = indexOfIconChoice(icon2Choice);
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(SettingsPlayingLayout.this);
                dialogBuilder.title(R.string.settings_playing_icon2_chooser_dialog_title);
                dialogBuilder.items(R.array.backlog_playing_chooser_array);
                dialogBuilder.theme(Theme.DARK);
                dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                // Same position-to-string table as slot 1; only the setter and the field differ.
                dialogBuilder.itemsCallbackSingleChoice(choiceIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(@NonNull MaterialDialog dialog, @Nullable View itemView, int which, @Nullable CharSequence text) {
                        // Each branch writes in its own transaction and only changes slot 2,
                        // though updateIconLabels refreshes all four labels.
                        if (which == 0) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        // Fresh lookup in the transaction's Realm; findFirst
                                        // returns null if the settings row is gone.
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon2(getResources().getString(R.string.game_card_icon_playtime));
                                        icon2Choice = getResources().getString(R.string.game_card_icon_playtime);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 1) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon2(getResources().getString(R.string.game_card_icon_priority));
                                        icon2Choice = getResources().getString(R.string.game_card_icon_priority);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 2) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon2(getResources().getString(R.string.game_card_icon_genre));
                                        icon2Choice = getResources().getString(R.string.game_card_icon_genre);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 3) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon2(getResources().getString(R.string.game_card_icon_date_added));
                                        icon2Choice = getResources().getString(R.string.game_card_icon_date_added);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 4) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon2(getResources().getString(R.string.game_card_icon_release_year));
                                        icon2Choice = getResources().getString(R.string.game_card_icon_release_year);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 5) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon2(getResources().getString(R.string.game_card_icon_region));
                                        icon2Choice = getResources().getString(R.string.game_card_icon_region);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 6) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon2(getResources().getString(R.string.game_card_icon_ownership));
                                        icon2Choice = getResources().getString(R.string.game_card_icon_ownership);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 7) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon2(getResources().getString(R.string.game_card_icon_achievements));
                                        icon2Choice = getResources().getString(R.string.game_card_icon_achievements);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 8) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon2(getResources().getString(R.string.game_card_icon_platinum));
                                        icon2Choice = getResources().getString(R.string.game_card_icon_platinum);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 9) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon2(getResources().getString(R.string.game_card_icon_developer));
                                        icon2Choice = getResources().getString(R.string.game_card_icon_developer);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 10) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon2(getResources().getString(R.string.game_card_icon_publisher));
                                        icon2Choice = getResources().getString(R.string.game_card_icon_publisher);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 11) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon2(getResources().getString(R.string.game_card_icon_purchaseprice));
                                        icon2Choice = getResources().getString(R.string.game_card_icon_purchaseprice);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 12) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon2(getResources().getString(R.string.game_card_icon_hide));
                                        icon2Choice = getResources().getString(R.string.game_card_icon_hide);
                                        updateIconLabels();
                                    }
                                });
                            }
                        }
                        // Returning true accepts the pick; positions outside 0 to 12 leave the
                        // stored value unchanged.
                        return true;
                    }
                });

                // Theming mirrors slot 1: white buttons and near-white tint on DARK, black buttons
                // and near-black tint on LIGHT.
                if (themeIndex == 0) {
                    dialogBuilder.theme(Theme.DARK);
                    dialogBuilder.positiveColor(Color.WHITE);
                    dialogBuilder.negativeColor(Color.WHITE);
                    dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                    dialogBuilder.build().show();
                    return;
                }
                if (themeIndex == 1) {
                    dialogBuilder.theme(Theme.LIGHT);
                    dialogBuilder.positiveColor(Color.BLACK);
                    dialogBuilder.negativeColor(Color.BLACK);
                    dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                    dialogBuilder.build().show();
                    return;
                }
                if (themeIndex == 2) {
                    if (customIsDark) {
                        dialogBuilder.theme(Theme.DARK);
                        dialogBuilder.positiveColor(Color.WHITE);
                        dialogBuilder.negativeColor(Color.WHITE);
                        dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                        dialogBuilder.build().show();
                    } else {
                        dialogBuilder.theme(Theme.LIGHT);
                        dialogBuilder.positiveColor(Color.BLACK);
                        dialogBuilder.negativeColor(Color.BLACK);
                        dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                        dialogBuilder.build().show();
                    }
                } else {
                    // Fallback display for any themeIndex other than 0, 1 or 2.
                    dialogBuilder.build().show();
                }
            }
        });
        // Slot 3 chooser, wired to icon3Choice and setPlayingIcon3; otherwise identical to the
        // slot 1 handler.
        settingsPlayingIcon3Relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // indexOfIconChoice throws if icon3Choice is null, which loadSettings or a
                // selection must have prevented.
                int choiceIndex = indexOfIconChoice(icon3Choice);
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(SettingsPlayingLayout.this);
                dialogBuilder.title(R.string.settings_playing_icon3_chooser_dialog_title);
                dialogBuilder.items(R.array.backlog_playing_chooser_array);
                dialogBuilder.theme(Theme.DARK);
                dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                dialogBuilder.itemsCallbackSingleChoice(choiceIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(@NonNull MaterialDialog dialog, @Nullable View itemView, int which, @Nullable CharSequence text) {
                        // Position table shared with the other slots: 0 playtime to 8 platinum,
                        // then 9 developer, 10 publisher, 11 purchase price, 12 hide.
                        if (which == 0) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon3(getResources().getString(R.string.game_card_icon_playtime));
                                        icon3Choice = getResources().getString(R.string.game_card_icon_playtime);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 1) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon3(getResources().getString(R.string.game_card_icon_priority));
                                        icon3Choice = getResources().getString(R.string.game_card_icon_priority);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 2) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon3(getResources().getString(R.string.game_card_icon_genre));
                                        icon3Choice = getResources().getString(R.string.game_card_icon_genre);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 3) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon3(getResources().getString(R.string.game_card_icon_date_added));
                                        icon3Choice = getResources().getString(R.string.game_card_icon_date_added);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 4) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon3(getResources().getString(R.string.game_card_icon_release_year));
                                        icon3Choice = getResources().getString(R.string.game_card_icon_release_year);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 5) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon3(getResources().getString(R.string.game_card_icon_region));
                                        icon3Choice = getResources().getString(R.string.game_card_icon_region);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 6) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon3(getResources().getString(R.string.game_card_icon_ownership));
                                        icon3Choice = getResources().getString(R.string.game_card_icon_ownership);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 7) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon3(getResources().getString(R.string.game_card_icon_achievements));
                                        icon3Choice = getResources().getString(R.string.game_card_icon_achievements);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 8) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon3(getResources().getString(R.string.game_card_icon_platinum));
                                        icon3Choice = getResources().getString(R.string.game_card_icon_platinum);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 9) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon3(getResources().getString(R.string.game_card_icon_developer));
                                        icon3Choice = getResources().getString(R.string.game_card_icon_developer);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 10) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon3(getResources().getString(R.string.game_card_icon_publisher));
                                        icon3Choice = getResources().getString(R.string.game_card_icon_publisher);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 11) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon3(getResources().getString(R.string.game_card_icon_purchaseprice));
                                        icon3Choice = getResources().getString(R.string.game_card_icon_purchaseprice);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 12) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon3(getResources().getString(R.string.game_card_icon_hide));
                                        icon3Choice = getResources().getString(R.string.game_card_icon_hide);
                                        updateIconLabels();
                                    }
                                });
                            }
                        }
                        // The dialog accepts the pick after the write has committed and the labels
                        // have been refreshed.
                        return true;
                    }
                });

                // Same theme branching as the other slots; the custom theme uses the stored dark
                // flag, not the custom colours themselves.
                if (themeIndex == 0) {
                    dialogBuilder.theme(Theme.DARK);
                    dialogBuilder.positiveColor(Color.WHITE);
                    dialogBuilder.negativeColor(Color.WHITE);
                    dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                    dialogBuilder.build().show();
                    return;
                }
                if (themeIndex == 1) {
                    dialogBuilder.theme(Theme.LIGHT);
                    dialogBuilder.positiveColor(Color.BLACK);
                    dialogBuilder.negativeColor(Color.BLACK);
                    dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                    dialogBuilder.build().show();
                    return;
                }
                if (themeIndex == 2) {
                    if (customIsDark) {
                        dialogBuilder.theme(Theme.DARK);
                        dialogBuilder.positiveColor(Color.WHITE);
                        dialogBuilder.negativeColor(Color.WHITE);
                        dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                        dialogBuilder.build().show();
                    } else {
                        dialogBuilder.theme(Theme.LIGHT);
                        dialogBuilder.positiveColor(Color.BLACK);
                        dialogBuilder.negativeColor(Color.BLACK);
                        dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                        dialogBuilder.build().show();
                    }
                } else {
                    dialogBuilder.build().show();
                }
            }
        });
        // Slot 4 chooser, wired to icon4Choice and setPlayingIcon4; otherwise identical to the
        // slot 1 handler.
        settingsPlayingIcon4Relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same lookup as the other slots; the list opens on the stored choice, or on
                // position 0 when the string is not recognised.
                int choiceIndex = indexOfIconChoice(icon4Choice);
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(SettingsPlayingLayout.this);
                dialogBuilder.title(R.string.settings_playing_icon4_chooser_dialog_title);
                dialogBuilder.items(R.array.backlog_playing_chooser_array);
                dialogBuilder.theme(Theme.DARK);
                dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                dialogBuilder.itemsCallbackSingleChoice(choiceIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(@NonNull MaterialDialog dialog, @Nullable View itemView, int which, @Nullable CharSequence text) {
                        // Each of the 13 branches commits one string for slot 4 and mirrors it
                        // into icon4Choice before updating the labels.
                        if (which == 0) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon4(getResources().getString(R.string.game_card_icon_playtime));
                                        icon4Choice = getResources().getString(R.string.game_card_icon_playtime);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 1) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon4(getResources().getString(R.string.game_card_icon_priority));
                                        icon4Choice = getResources().getString(R.string.game_card_icon_priority);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 2) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon4(getResources().getString(R.string.game_card_icon_genre));
                                        icon4Choice = getResources().getString(R.string.game_card_icon_genre);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 3) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon4(getResources().getString(R.string.game_card_icon_date_added));
                                        icon4Choice = getResources().getString(R.string.game_card_icon_date_added);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 4) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon4(getResources().getString(R.string.game_card_icon_release_year));
                                        icon4Choice = getResources().getString(R.string.game_card_icon_release_year);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 5) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon4(getResources().getString(R.string.game_card_icon_region));
                                        icon4Choice = getResources().getString(R.string.game_card_icon_region);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 6) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon4(getResources().getString(R.string.game_card_icon_ownership));
                                        icon4Choice = getResources().getString(R.string.game_card_icon_ownership);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 7) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon4(getResources().getString(R.string.game_card_icon_achievements));
                                        icon4Choice = getResources().getString(R.string.game_card_icon_achievements);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 8) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon4(getResources().getString(R.string.game_card_icon_platinum));
                                        icon4Choice = getResources().getString(R.string.game_card_icon_platinum);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 9) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon4(getResources().getString(R.string.game_card_icon_developer));
                                        icon4Choice = getResources().getString(R.string.game_card_icon_developer);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 10) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon4(getResources().getString(R.string.game_card_icon_publisher));
                                        icon4Choice = getResources().getString(R.string.game_card_icon_publisher);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 11) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon4(getResources().getString(R.string.game_card_icon_purchaseprice));
                                        icon4Choice = getResources().getString(R.string.game_card_icon_purchaseprice);
                                        updateIconLabels();
                                    }
                                });
                            }
                        } else if (which == 12) {
                            // The hide choice is stored like any other field name; this screen
                            // gives it no special treatment beyond its label.
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setPlayingIcon4(getResources().getString(R.string.game_card_icon_hide));
                                        icon4Choice = getResources().getString(R.string.game_card_icon_hide);
                                        updateIconLabels();
                                    }
                                });
                            }
                        }
                        // Accepts the selection; nothing here closes or changes the dialog itself.
                        return true;
                    }
                });

                // Dialog theme and colours follow themeIndex, with the dark-flag split for the
                // custom theme.
                if (themeIndex == 0) {
                    dialogBuilder.theme(Theme.DARK);
                    dialogBuilder.positiveColor(Color.WHITE);
                    dialogBuilder.negativeColor(Color.WHITE);
                    dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                    dialogBuilder.build().show();
                    return;
                }
                if (themeIndex == 1) {
                    dialogBuilder.theme(Theme.LIGHT);
                    dialogBuilder.positiveColor(Color.BLACK);
                    dialogBuilder.negativeColor(Color.BLACK);
                    dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                    dialogBuilder.build().show();
                    return;
                }
                if (themeIndex == 2) {
                    if (customIsDark) {
                        dialogBuilder.theme(Theme.DARK);
                        dialogBuilder.positiveColor(Color.WHITE);
                        dialogBuilder.negativeColor(Color.WHITE);
                        dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                        dialogBuilder.build().show();
                    } else {
                        dialogBuilder.theme(Theme.LIGHT);
                        dialogBuilder.positiveColor(Color.BLACK);
                        dialogBuilder.negativeColor(Color.BLACK);
                        dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                        dialogBuilder.build().show();
                    }
                } else {
                    // Unknown themeIndex: shown with the defaults set when the builder was
                    // created.
                    dialogBuilder.build().show();
                }
            }
        });
    }

    /**
     * For each slot, it finds the resource string equal to the stored choice, ignoring case, and
     * sets the secondary text from that resource. For example, a stored "PLAYTIME" that equals the
     * playtime resource text ignoring case is shown in the resource's own spelling. When nothing
     * matches, the label keeps whatever text it had, which on first display is the layout's. A
     * null choice throws here.
     */
    private void updateIconLabels() {
        if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_playtime))) {
            settingsPlayingIcon1SecondaryText.setText(R.string.game_card_icon_playtime);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_priority))) {
            settingsPlayingIcon1SecondaryText.setText(R.string.game_card_icon_priority);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_genre))) {
            settingsPlayingIcon1SecondaryText.setText(R.string.game_card_icon_genre);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_date_added))) {
            settingsPlayingIcon1SecondaryText.setText(R.string.game_card_icon_date_added);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_release_year))) {
            settingsPlayingIcon1SecondaryText.setText(R.string.game_card_icon_release_year);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_region))) {
            settingsPlayingIcon1SecondaryText.setText(R.string.game_card_icon_region);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_ownership))) {
            settingsPlayingIcon1SecondaryText.setText(R.string.game_card_icon_ownership);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_achievements))) {
            settingsPlayingIcon1SecondaryText.setText(R.string.game_card_icon_achievements);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_platinum))) {
            settingsPlayingIcon1SecondaryText.setText(R.string.game_card_icon_platinum);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_hide))) {
            settingsPlayingIcon1SecondaryText.setText(R.string.game_card_icon_hide);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_developer))) {
            settingsPlayingIcon1SecondaryText.setText(R.string.game_card_icon_developer);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_publisher))) {
            settingsPlayingIcon1SecondaryText.setText(R.string.game_card_icon_publisher);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_purchaseprice))) {
            settingsPlayingIcon1SecondaryText.setText(R.string.game_card_icon_purchaseprice);
        }

        // Slot 2, same matching. Every check compares with a distinct resource string, so the
        // order of the checks does not change which label is chosen.
        if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_playtime))) {
            settingsPlayingIcon2SecondaryText.setText(R.string.game_card_icon_playtime);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_priority))) {
            settingsPlayingIcon2SecondaryText.setText(R.string.game_card_icon_priority);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_genre))) {
            settingsPlayingIcon2SecondaryText.setText(R.string.game_card_icon_genre);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_date_added))) {
            settingsPlayingIcon2SecondaryText.setText(R.string.game_card_icon_date_added);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_release_year))) {
            settingsPlayingIcon2SecondaryText.setText(R.string.game_card_icon_release_year);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_region))) {
            settingsPlayingIcon2SecondaryText.setText(R.string.game_card_icon_region);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_ownership))) {
            settingsPlayingIcon2SecondaryText.setText(R.string.game_card_icon_ownership);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_achievements))) {
            settingsPlayingIcon2SecondaryText.setText(R.string.game_card_icon_achievements);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_platinum))) {
            settingsPlayingIcon2SecondaryText.setText(R.string.game_card_icon_platinum);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_hide))) {
            settingsPlayingIcon2SecondaryText.setText(R.string.game_card_icon_hide);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_developer))) {
            settingsPlayingIcon2SecondaryText.setText(R.string.game_card_icon_developer);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_publisher))) {
            settingsPlayingIcon2SecondaryText.setText(R.string.game_card_icon_publisher);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_purchaseprice))) {
            settingsPlayingIcon2SecondaryText.setText(R.string.game_card_icon_purchaseprice);
        }

        // Slot 3, same matching against the same resource strings.
        if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_playtime))) {
            settingsPlayingIcon3SecondaryText.setText(R.string.game_card_icon_playtime);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_priority))) {
            settingsPlayingIcon3SecondaryText.setText(R.string.game_card_icon_priority);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_genre))) {
            settingsPlayingIcon3SecondaryText.setText(R.string.game_card_icon_genre);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_date_added))) {
            settingsPlayingIcon3SecondaryText.setText(R.string.game_card_icon_date_added);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_release_year))) {
            settingsPlayingIcon3SecondaryText.setText(R.string.game_card_icon_release_year);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_region))) {
            settingsPlayingIcon3SecondaryText.setText(R.string.game_card_icon_region);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_ownership))) {
            settingsPlayingIcon3SecondaryText.setText(R.string.game_card_icon_ownership);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_achievements))) {
            settingsPlayingIcon3SecondaryText.setText(R.string.game_card_icon_achievements);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_platinum))) {
            settingsPlayingIcon3SecondaryText.setText(R.string.game_card_icon_platinum);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_hide))) {
            settingsPlayingIcon3SecondaryText.setText(R.string.game_card_icon_hide);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_developer))) {
            settingsPlayingIcon3SecondaryText.setText(R.string.game_card_icon_developer);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_publisher))) {
            settingsPlayingIcon3SecondaryText.setText(R.string.game_card_icon_publisher);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_purchaseprice))) {
            settingsPlayingIcon3SecondaryText.setText(R.string.game_card_icon_purchaseprice);
        }

        // Slot 4, same matching; this is the last slot, and nothing is set for an unrecognised
        // choice.
        if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_playtime))) {
            settingsPlayingIcon4SecondaryText.setText(R.string.game_card_icon_playtime);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_priority))) {
            settingsPlayingIcon4SecondaryText.setText(R.string.game_card_icon_priority);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_genre))) {
            settingsPlayingIcon4SecondaryText.setText(R.string.game_card_icon_genre);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_date_added))) {
            settingsPlayingIcon4SecondaryText.setText(R.string.game_card_icon_date_added);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_release_year))) {
            settingsPlayingIcon4SecondaryText.setText(R.string.game_card_icon_release_year);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_region))) {
            settingsPlayingIcon4SecondaryText.setText(R.string.game_card_icon_region);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_ownership))) {
            settingsPlayingIcon4SecondaryText.setText(R.string.game_card_icon_ownership);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_achievements))) {
            settingsPlayingIcon4SecondaryText.setText(R.string.game_card_icon_achievements);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_platinum))) {
            settingsPlayingIcon4SecondaryText.setText(R.string.game_card_icon_platinum);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_hide))) {
            settingsPlayingIcon4SecondaryText.setText(R.string.game_card_icon_hide);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_developer))) {
            settingsPlayingIcon4SecondaryText.setText(R.string.game_card_icon_developer);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_publisher))) {
            settingsPlayingIcon4SecondaryText.setText(R.string.game_card_icon_publisher);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_purchaseprice))) {
            settingsPlayingIcon4SecondaryText.setText(R.string.game_card_icon_purchaseprice);
        }

    }

    /**
     * Applies the colour set chosen by themeIndex to the toolbar, status bar, back arrow, overflow
     * icon, backgrounds, switch text, the icon-row texts and the divider. The three branches do
     * the same steps with different strings. For any other index the method changes nothing and
     * the layout's own colours stay.
     */
    private void applyThemeColors() {
        if (themeIndex == 0) {
            settingsPlayingLayoutToolbar.setTitleTextColor(Color.parseColor(darkTitleColor));
            settingsPlayingLayoutToolbar.setBackgroundColor(Color.parseColor(darkToolbarColor));
            // Multiplies the overflow icon by the theme's icon colour. If the toolbar has no
            // overflow icon yet, the call returns false and nothing is tinted.
            tintOverflowIcon(settingsPlayingLayoutToolbar, Color.parseColor(darkIconColor));
            Window window = this.getWindow();
            // setStatusBarColor only takes effect when the window draws the system bar backgrounds
            // and the status bar is not translucent, so these two flags are set first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(darkStatusBarColor));
            // A new vector drawable is built on each call. Its "back_arrow" path is filled with
            // the icon colour, and the result replaces the toolbar's navigation icon set up by the
            // home button.
            com.sdsmdg.harjot.vectormaster.VectorMasterDrawable backArrowDrawable = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            com.sdsmdg.harjot.vectormaster.models.PathModel backArrowDrawable_backArrowPath = backArrowDrawable.getPathModelByName("back_arrow");
            backArrowDrawable_backArrowPath.setFillColor(Color.parseColor(darkIconColor));
            settingsPlayingLayoutToolbar.setNavigationIcon(backArrowDrawable);
            // The relative layout, linear layout and scroll view all get the same background so no
            // layer shows a different colour.
            settingsPlayingLayoutRelative.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            settingsPlayingLayoutLinear.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            settingsPlayingLayoutScrollview.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            settingsPlayingReleaseyearSwitch.setTextColor(Color.parseColor(darkTextColor));
            settingsPlayingProgressnoteSwitch.setTextColor(Color.parseColor(darkTextColor));
            settingsPlayingIcon1PrimaryText.setTextColor(Color.parseColor(darkTextColor));
            settingsPlayingIcon2PrimaryText.setTextColor(Color.parseColor(darkTextColor));
            settingsPlayingIcon3PrimaryText.setTextColor(Color.parseColor(darkTextColor));
            settingsPlayingIcon4PrimaryText.setTextColor(Color.parseColor(darkTextColor));
            // Secondary labels use the text colour at 70% of its alpha. For example, an opaque
            // colour's alpha of 255 becomes 179.
            settingsPlayingIcon1SecondaryText.setTextColor(withAlpha(Color.parseColor(darkTextColor), 0.7f));
            settingsPlayingIcon2SecondaryText.setTextColor(withAlpha(Color.parseColor(darkTextColor), 0.7f));
            settingsPlayingIcon3SecondaryText.setTextColor(withAlpha(Color.parseColor(darkTextColor), 0.7f));
            settingsPlayingIcon4SecondaryText.setTextColor(withAlpha(Color.parseColor(darkTextColor), 0.7f));
            settingsPlayingDivider1.setBackgroundColor(Color.parseColor(darkDividerColor));
        } else if (themeIndex == 1) {
            // Light branch: the same steps as the dark branch, using the light strings.
            settingsPlayingLayoutToolbar.setTitleTextColor(Color.parseColor(lightTitleColor));
            settingsPlayingLayoutToolbar.setBackgroundColor(Color.parseColor(lightToolbarColor));
            tintOverflowIcon(settingsPlayingLayoutToolbar, Color.parseColor(lightIconColor));
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(lightStatusBarColor));
            com.sdsmdg.harjot.vectormaster.VectorMasterDrawable backArrowDrawable = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            com.sdsmdg.harjot.vectormaster.models.PathModel backArrowDrawable_backArrowPath = backArrowDrawable.getPathModelByName("back_arrow");
            backArrowDrawable_backArrowPath.setFillColor(Color.parseColor(lightIconColor));
            settingsPlayingLayoutToolbar.setNavigationIcon(backArrowDrawable);
            settingsPlayingLayoutRelative.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            settingsPlayingLayoutLinear.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            settingsPlayingLayoutScrollview.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            settingsPlayingReleaseyearSwitch.setTextColor(Color.parseColor(lightTextColor));
            settingsPlayingProgressnoteSwitch.setTextColor(Color.parseColor(lightTextColor));
            settingsPlayingIcon1PrimaryText.setTextColor(Color.parseColor(lightTextColor));
            settingsPlayingIcon2PrimaryText.setTextColor(Color.parseColor(lightTextColor));
            settingsPlayingIcon3PrimaryText.setTextColor(Color.parseColor(lightTextColor));
            settingsPlayingIcon4PrimaryText.setTextColor(Color.parseColor(lightTextColor));
            settingsPlayingIcon1SecondaryText.setTextColor(withAlpha(Color.parseColor(lightTextColor), 0.7f));
            settingsPlayingIcon2SecondaryText.setTextColor(withAlpha(Color.parseColor(lightTextColor), 0.7f));
            settingsPlayingIcon3SecondaryText.setTextColor(withAlpha(Color.parseColor(lightTextColor), 0.7f));
            settingsPlayingIcon4SecondaryText.setTextColor(withAlpha(Color.parseColor(lightTextColor), 0.7f));
            settingsPlayingDivider1.setBackgroundColor(Color.parseColor(lightDividerColor));
        } else if (themeIndex == 2) {
            // Custom branch: the same steps again, using the user-defined strings. The custom text
            // colour comes from the theme's content-header value, as loadCustomTheme sets it.
            settingsPlayingLayoutToolbar.setTitleTextColor(Color.parseColor(customTitleColor));
            settingsPlayingLayoutToolbar.setBackgroundColor(Color.parseColor(customToolbarColor));
            tintOverflowIcon(settingsPlayingLayoutToolbar, Color.parseColor(customIconColor));
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(customStatusBarColor));
            com.sdsmdg.harjot.vectormaster.VectorMasterDrawable backArrowDrawable = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            com.sdsmdg.harjot.vectormaster.models.PathModel backArrowDrawable_backArrowPath = backArrowDrawable.getPathModelByName("back_arrow");
            backArrowDrawable_backArrowPath.setFillColor(Color.parseColor(customIconColor));
            settingsPlayingLayoutToolbar.setNavigationIcon(backArrowDrawable);
            settingsPlayingLayoutRelative.setBackgroundColor(Color.parseColor(customBackgroundColor));
            settingsPlayingLayoutLinear.setBackgroundColor(Color.parseColor(customBackgroundColor));
            settingsPlayingLayoutScrollview.setBackgroundColor(Color.parseColor(customBackgroundColor));
            settingsPlayingReleaseyearSwitch.setTextColor(Color.parseColor(customTextColor));
            settingsPlayingProgressnoteSwitch.setTextColor(Color.parseColor(customTextColor));
            settingsPlayingIcon1PrimaryText.setTextColor(Color.parseColor(customTextColor));
            settingsPlayingIcon2PrimaryText.setTextColor(Color.parseColor(customTextColor));
            settingsPlayingIcon3PrimaryText.setTextColor(Color.parseColor(customTextColor));
            settingsPlayingIcon4PrimaryText.setTextColor(Color.parseColor(customTextColor));
            settingsPlayingIcon1SecondaryText.setTextColor(withAlpha(Color.parseColor(customTextColor), 0.7f));
            settingsPlayingIcon2SecondaryText.setTextColor(withAlpha(Color.parseColor(customTextColor), 0.7f));
            settingsPlayingIcon3SecondaryText.setTextColor(withAlpha(Color.parseColor(customTextColor), 0.7f));
            settingsPlayingIcon4SecondaryText.setTextColor(withAlpha(Color.parseColor(customTextColor), 0.7f));
            settingsPlayingDivider1.setBackgroundColor(Color.parseColor(customDividerColor));
        }
    }

    /**
     * Each switch writes its new state to the stored settings in its own transaction, then updates
     * the matching field. The listeners fire only when the checked state changes, including
     * changes made by setChecked in updateSwitchStates.
     */
    private void setSwitchListeners() {
        settingsPlayingReleaseyearSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches are the same apart from the value written, which always equals
                // isChecked.
                if (isChecked) {
                    try (Realm realm = Realm.getDefaultInstance()) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {
                                // Looks up the settings row again inside the write transaction;
                                // this local hides the activity's settings field.
                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                settings.setPlayingShowReleaseYear(true);
                                // Updated inside the transaction body, so the field changes along
                                // with the pending write.
                                releaseYearEnabled = true;
                            }
                        });
                    }
                } else {
                    try (Realm realm = Realm.getDefaultInstance()) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {
                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                settings.setPlayingShowReleaseYear(false);
                                releaseYearEnabled = false;
                            }
                        });
                    }
                }
            }
        });
        // Progress-note switch: the same pattern as the release-year switch, writing
        // setPlayingShowProgressNote.
        settingsPlayingProgressnoteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The true and false branches only differ in the boolean written to the row and to
                // progressNoteEnabled.
                if (isChecked) {
                    try (Realm realm = Realm.getDefaultInstance()) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {
                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                settings.setPlayingShowProgressNote(true);
                                progressNoteEnabled = true;
                            }
                        });
                    }
                } else {
                    try (Realm realm = Realm.getDefaultInstance()) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {
                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                settings.setPlayingShowProgressNote(false);
                                // Keeps progressNoteEnabled equal to the stored flag, so a later
                                // updateSwitchStates shows the same state.
                                progressNoteEnabled = false;
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Pushes the two fields onto the switches. In onCreate this runs before the listeners exist,
     * so it writes nothing. After a reset, listeners are attached, and each switch whose state
     * flips writes its value once more.
     */
    private void updateSwitchStates() {
        settingsPlayingReleaseyearSwitch.setChecked(releaseYearEnabled);
        settingsPlayingProgressnoteSwitch.setChecked(progressNoteEnabled);
    }

    /**
     * Scales the colour's existing alpha by the factor rather than replacing it, and keeps red,
     * green and blue. Example: an opaque colour has alpha 255; 255 × 0.7 = 178.5, and Math.round
     * gives 179. A colour already at alpha 200 becomes 140. Factors above 1 can push the alpha
     * past 255.
     */
    public static int withAlpha(int color, float alpha) {
        int a = Math.round(Color.alpha(color) * alpha);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(a, r, g, b);
    }

    /**
     * Sets a MULTIPLY colour filter on the toolbar's overflow icon, so each colour channel is
     * multiplied by the given colour; a white icon ends up in exactly that colour. A null colour
     * removes any filter. It returns false and does nothing when the toolbar has no overflow icon.
     * The int colours passed in are autoboxed to Integer.
     */
    public static boolean tintOverflowIcon(Toolbar toolbar, Integer color) {

        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon == null) return false;

        ColorFilter filter = null;
        if (color != null) {
            filter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }

        overflowIcon.setColorFilter(filter);
        return true;
    }

    /**
     * Copies the custom theme's strings into the custom fields. The content header becomes the
     * text colour, and the popup-menu flag decides between dark and light dialogs. It throws if no
     * row named customTheme was found.
     */
    private void loadCustomTheme() {
        customTitleColor = customTheme.getToolbarTitle();
        customIconColor = customTheme.getToolbarIcon();
        customToolbarColor = customTheme.getToolbarBackground();
        customStatusBarColor = customTheme.getToolbarStatusBar();
        customBackgroundColor = customTheme.getContentBackground();
        customTextColor = customTheme.getContentHeader();
        customIsDark = customTheme.isPopupMenuDark();
        customDividerColor = customTheme.getDividerColor();
    }

    /**
     * Copies the dark theme's colour strings. The dark theme's popup flag is not read, because the
     * dark branches always use the DARK dialog theme.
     */
    private void loadDarkTheme() {
        darkTitleColor = darkTheme.getToolbarTitle();
        darkIconColor = darkTheme.getToolbarIcon();
        darkToolbarColor = darkTheme.getToolbarBackground();
        darkStatusBarColor = darkTheme.getToolbarStatusBar();
        darkBackgroundColor = darkTheme.getContentBackground();
        darkTextColor = darkTheme.getContentHeader();
        darkDividerColor = darkTheme.getDividerColor();
    }

    /**
     * Maps a stored choice to its position in the chooser list by comparing it with each resource
     * string, ignoring case. The positions match the which branches in the chooser dialogs. For
     * example, the developer string gives 9 and hide gives 12. Any other string falls back to 0. A
     * null choice throws on the first comparison.
     */
    private int indexOfIconChoice(String choice) {
        int index;
        if (choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_playtime))) {
            index = 0;
        } else if (choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_priority))) {
            index = 1;
        } else if (choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_genre))) {
            index = 2;
        } else if (choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_date_added))) {
            index = 3;
        } else if (choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_release_year))) {
            index = 4;
        } else if (choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_region))) {
            index = 5;
        } else if (choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_ownership))) {
            index = 6;
        } else if (choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_achievements))) {
            index = 7;
        } else if (choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_platinum))) {
            index = 8;
        } else if (choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_developer))) {
            index = 9;
        } else if (choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_publisher))) {
            index = 10;
        } else if (choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_purchaseprice))) {
            index = 11;
        } else if (choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_hide))) {
            index = 12;
        } else {
            index = 0;
        }
        return index;
    }

    /**
     * Copies the light theme's colour strings; like the dark set, it skips the popup flag because
     * light dialogs are always LIGHT.
     */
    private void loadLightTheme() {
        lightTitleColor = lightTheme.getToolbarTitle();
        lightIconColor = lightTheme.getToolbarIcon();
        lightToolbarColor = lightTheme.getToolbarBackground();
        lightStatusBarColor = lightTheme.getToolbarStatusBar();
        lightBackgroundColor = lightTheme.getContentBackground();
        lightTextColor = lightTheme.getContentHeader();
        lightDividerColor = lightTheme.getDividerColor();
    }

    /**
     * Copies the two switch flags and the four icon strings from the activity's settings object.
     * It runs in onCreate and again after a reset, so the fields match what is stored before the
     * labels and switches are refreshed.
     */
    private void loadSettings() {
        releaseYearEnabled = settings.isPlayingShowReleaseYear();
        progressNoteEnabled = settings.isPlayingShowProgressNote();
        icon1Choice = settings.getPlayingIcon1();
        icon2Choice = settings.getPlayingIcon2();
        icon3Choice = settings.getPlayingIcon3();
        icon4Choice = settings.getPlayingIcon4();
    }
}
