/*
 * Settings screen for finished-game cards: two switches control whether the release year and the
 * progress note are shown, and four rows each pick the field that one icon slot displays. onCreate
 * reads the single UserSettings row and the three named ThemeSettings rows from Realm. It colors
 * the toolbar, status bar and content from the active theme, copies the stored values into fields,
 * refreshes the views and only then installs the listeners. Each switch toggle or dialog pick
 * writes to UserSettings in its own short-lived Realm transaction and updates the matching field.
 * The options menu offers a confirmed reset to fixed defaults.
 */
package com.seltador.gamebacklogapp.Activities;

import android.content.res.ColorStateList;
import android.graphics.Color;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Activity whose lifetime bounds the Realm instance kept in the realm field, which is opened in
 * onCreate and closed in onDestroy. The managed settings and theme objects read from that instance
 * are only usable between those two calls. Writes made from listeners do not go through that
 * instance: each listener opens its own default instance, runs one synchronous transaction and
 * closes it in a finally block. All of these run as Android UI callbacks on the main thread, one
 * after another, and share the plain fields declared below.
 */
public class SettingsFinishedLayout extends AppCompatActivity {

    @BindView(R.id.settings_finished_layout_appbarlayout)
    AppBarLayout settingsFinishedLayoutAppbarlayout;
    /**
     * Becomes the support action bar in onCreate, so the options menu, the title and the up arrow
     * are drawn on it. applyThemeColors later sets its title color, background, overflow tint and
     * navigation icon from the active theme.
     */
    @BindView(R.id.settings_finished_layout_toolbar)
    Toolbar settingsFinishedLayoutToolbar;
    /**
     * Outer content container. applyThemeColors gives it, the scroll view and the inner linear
     * layout the same theme background color, so the three nested containers show one uniform
     * background behind the rows.
     */
    @BindView(R.id.settings_finished_layout_relative)
    RelativeLayout settingsFinishedLayoutRelative;
    @BindView(R.id.settings_finished_layout_scrollview)
    ScrollView settingsFinishedLayoutScrollview;
    @BindView(R.id.settings_finished_layout_linear)
    LinearLayout settingsFinishedLayoutLinear;
    @BindView(R.id.settings_finished_releaseyear_relative)
    RelativeLayout settingsFinishedReleaseyearRelative;
    @BindView(R.id.settings_finished_releaseyear_inner_relative)
    RelativeLayout settingsFinishedReleaseyearInnerRelative;
    /**
     * Switch whose checked state mirrors releaseYearSwitchOn. Its listener writes the
     * finished-card release-year flag to UserSettings whenever the state changes, including
     * changes made by setChecked in updateSwitchStates.
     */
    @BindView(R.id.settings_finished_releaseyear_switch)
    Switch settingsFinishedReleaseyearSwitch;
    @BindView(R.id.settings_finished_progressnote_relative)
    RelativeLayout settingsFinishedProgressnoteRelative;
    @BindView(R.id.settings_finished_progressnote_inner_relative)
    RelativeLayout settingsFinishedProgressnoteInnerRelative;
    /**
     * Switch whose checked state mirrors progressNoteSwitchOn. Its listener stores the
     * progress-note flag in UserSettings. Its text color comes from the active theme's content
     * header color.
     */
    @BindView(R.id.settings_finished_progressnote_switch)
    Switch settingsFinishedProgressnoteSwitch;
    /**
     * Thin separator view. Its background is set to the theme's divider color; no other view on
     * this screen uses that color.
     */
    @BindView(R.id.settings_finished_divider_1)
    View settingsFinishedDivider1;
    /**
     * Tap target for icon slot 1. The click listener set in setupIconClickListeners opens a
     * single-choice dialog preselected from icon1Choice, and a pick is written to UserSettings
     * through setFinishedIcon1.
     */
    @BindView(R.id.settings_finished_icon_1_relative)
    RelativeLayout settingsFinishedIcon1Relative;
    @BindView(R.id.settings_finished_icon_1_inner_relative)
    RelativeLayout settingsFinishedIcon1InnerRelative;
    /**
     * Fixed label for slot 1. Only its color is changed, to the theme's full-strength text color,
     * while its words come from the layout.
     */
    @BindView(R.id.settings_finished_icon_1_primary_text)
    TextView settingsFinishedIcon1PrimaryText;
    /**
     * Shows the current choice for slot 1. updateSecondaryTexts sets its text from the matching
     * string resource, and applyThemeColors draws it at 70 percent of the text color's alpha, so
     * it reads as secondary to the primary label above it.
     */
    @BindView(R.id.settings_finished_icon_1_secondary_text)
    TextView settingsFinishedIcon1SecondaryText;
    /**
     * Tap target for icon slot 2, wired the same way as slot 1 but reading and writing icon2Choice
     * and the second stored icon.
     */
    @BindView(R.id.settings_finished_icon_2_relative)
    RelativeLayout settingsFinishedIcon2Relative;
    @BindView(R.id.settings_finished_icon_2_inner_relative)
    RelativeLayout settingsFinishedIcon2InnerRelative;
    @BindView(R.id.settings_finished_icon_2_primary_text)
    TextView settingsFinishedIcon2PrimaryText;
    @BindView(R.id.settings_finished_icon_2_secondary_text)
    TextView settingsFinishedIcon2SecondaryText;
    /**
     * Tap target for icon slot 3. It uses icon3Choice, setFinishedIcon3 and its own dialog title,
     * with the same option list as the other slots.
     */
    @BindView(R.id.settings_finished_icon_3_relative)
    RelativeLayout settingsFinishedIcon3Relative;
    @BindView(R.id.settings_finished_icon_3_inner_relative)
    RelativeLayout settingsFinishedIcon3InnerRelative;
    @BindView(R.id.settings_finished_icon_3_primary_text)
    TextView settingsFinishedIcon3PrimaryText;
    @BindView(R.id.settings_finished_icon_3_secondary_text)
    TextView settingsFinishedIcon3SecondaryText;
    /**
     * Tap target for icon slot 4. It uses icon4Choice and setFinishedIcon4 with the same shared
     * option list and index mapping.
     */
    @BindView(R.id.settings_finished_icon_4_relative)
    RelativeLayout settingsFinishedIcon4Relative;
    @BindView(R.id.settings_finished_icon_4_inner_relative)
    RelativeLayout settingsFinishedIcon4InnerRelative;
    @BindView(R.id.settings_finished_icon_4_primary_text)
    TextView settingsFinishedIcon4PrimaryText;
    @BindView(R.id.settings_finished_icon_4_secondary_text)
    TextView settingsFinishedIcon4SecondaryText;

    /**
     * Cached copy of the stored release-year flag. loadSettingsValues fills it from settings, the
     * switch listener overwrites it inside its transaction, and updateSwitchStates pushes it onto
     * the switch. It is only a copy, so changing it alone does not persist anything.
     */
    private boolean releaseYearSwitchOn;
    /**
     * Cached copy of the stored progress-note flag. It follows the same load, listener and update
     * path as releaseYearSwitchOn, using the progress-note switch.
     */
    private boolean progressNoteSwitchOn;
    /**
     * Stored string for slot 1, one of the game_card_icon_* resource strings as returned by
     * getString when it was written. updateSecondaryTexts and iconChoiceIndex both call
     * equalsIgnoreCase on it, so it must be non-null once loadSettingsValues has run. Clicks from
     * the slot 1 dialog replace it.
     */
    private String icon1Choice;
    /**
     * Stored string for slot 2, with the same non-null requirement and case-insensitive matching
     * as icon1Choice. It is reassigned inside the slot 2 dialog's transaction callback.
     */
    private String icon2Choice;
    /**
     * Stored string for slot 3. It is loaded from getFinishedIcon3 and reassigned by the slot 3
     * dialog.
     */
    private String icon3Choice;
    /**
     * Stored string for slot 4. It is loaded from getFinishedIcon4 and reassigned by the slot 4
     * dialog.
     */
    private String icon4Choice;

    /**
     * ThemeSettings rows looked up by their ThemeName value in onCreate. Each loadXTheme method
     * reads straight from its row, so a missing row, which findFirst returns as null, fails with a
     * NullPointerException before any colors are applied.
     */
    ThemeSettings darkTheme;
    ThemeSettings lightTheme;
    ThemeSettings customTheme;

    /**
     * Active theme selector taken from UserSettings.getThemeInt. It is 0 for the dark set, 1 for
     * light and 2 for custom. Any other value matches no switch case or if test, so the views keep
     * their layout colors, the dialogs keep their built-in dark defaults and the reset icon keeps
     * the fill drawn in its XML.
     */
    int themeMode;

    /**
     * Managed UserSettings row from the activity's own realm. loadSettingsValues reads it, and
     * resetSettings writes to it, which requires an open write transaction. It becomes unusable
     * once onDestroy closes realm.
     */
    private UserSettings settings;
    /**
     * Instance opened in onCreate and closed, then set to null, in onDestroy. It backs the
     * settings and theme objects. Every write path opens and closes a separate default instance
     * instead of using this one.
     */
    private Realm realm;
    /**
     * Dark theme color strings copied by loadDarkTheme and used only when themeMode is 0. Each one
     * goes through Color.parseColor, so it must be a form that method accepts, such as "#RRGGBB"
     * or "#AARRGGBB"; otherwise IllegalArgumentException is thrown from applyThemeColors or
     * onPrepareOptionsMenu.
     */
    private String darkStatusBarColor;
    private String darkToolbarColor;
    private String darkToolbarTitleColor;
    private String darkToolbarIconColor;
    private String darkBackgroundColor;
    private String darkTextColor;
    private String darkDividerColor;
    /**
     * Light theme counterparts filled by loadLightTheme and read only in the themeMode 1 branches.
     * They carry the same Color.parseColor format requirement as the dark set.
     */
    private String lightStatusBarColor;
    private String lightToolbarColor;
    private String lightToolbarTitleColor;
    private String lightToolbarIconColor;
    private String lightBackgroundColor;
    private String lightTextColor;
    private String lightDividerColor;
    /**
     * Custom theme counterparts filled by loadCustomTheme and read only in the themeMode 2
     * branches, with the same parseable-color requirement.
     */
    private String customStatusBarColor;
    private String customToolbarColor;
    private String customToolbarTitleColor;
    private String customToolbarIconColor;
    private String customBackgroundColor;
    private String customTextColor;
    /**
     * Copied from the custom theme's popup-menu-dark flag. When themeMode is 2 it decides whether
     * the reset and icon dialogs use the dark style with white buttons or the light style with
     * black buttons. The other two modes ignore it.
     */
    private boolean customThemeDark;
    private String customDividerColor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout first, because ButterKnife.bind searches this activity's view
        // hierarchy for every bound id and would find none before this call.
        setContentView(R.layout.activity_settings_finished_layout);
        ButterKnife.bind(this);

        // Registers the bound toolbar as the action bar. After this, getSupportActionBar returns
        // non-null, so the three configuration calls below can chain on it directly.
        setSupportActionBar(settingsFinishedLayoutToolbar);
        // Shows the up arrow. Pressing it arrives in onOptionsItemSelected as android.R.id.home,
        // which is routed to onBackPressed. applyThemeColors later replaces the arrow with a
        // recolored drawable.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.settings_finished_card_layout_title);

        // This default instance stays open for the whole activity. The UserSettings and
        // ThemeSettings objects fetched from it are live managed objects that are only valid while
        // it stays open.
        realm = Realm.getDefaultInstance();
        // findFirst returns the first UserSettings row or null. The next line dereferences the
        // result at once, so the screen needs at least one row to exist.
        settings = realm.where(UserSettings.class).findFirst();
        themeMode = settings.getThemeInt();

        //Load all available themes
        RealmQuery query = realm.where(ThemeSettings.class);
        // Filters on the ThemeName field. The raw RealmQuery type makes findFirst return an
        // untyped result, hence the explicit casts below. Each lookup builds a fresh query, so the
        // three filters do not combine.
        query.equalTo("ThemeName", "darkTheme");
        darkTheme = (ThemeSettings) query.findFirst();
        RealmQuery query1 = realm.where(ThemeSettings.class);
        query1.equalTo("ThemeName", "lightTheme");
        lightTheme = (ThemeSettings) query1.findFirst();
        RealmQuery query2 = realm.where(ThemeSettings.class);
        query2.equalTo("ThemeName", "customTheme");
        customTheme = (ThemeSettings) query2.findFirst();

        // All three sets are loaded regardless of themeMode, because onOptionsItemSelected and the
        // icon dialogs read customThemeDark, and the colors of each mode are parsed only in that
        // mode's branch. These calls must come before applyThemeColors and before the menu is
        // prepared.
        loadDarkTheme();
        loadLightTheme();
        loadCustomTheme();

        // Parses and applies the active mode's colors. A color string Color.parseColor rejects
        // throws here and aborts onCreate.
        applyThemeColors();

        // Copies the stored flags and icon strings into fields. Both update calls below read only
        // those fields, not settings directly.
        loadSettingsValues();

        updateSecondaryTexts();
        // Runs before setupSwitchListeners, so setChecked here fires no listener and opening the
        // screen causes no Realm writes.
        updateSwitchStates();
        setupIconClickListeners();
        // Attached after the initial setChecked calls. From now on, any change to a switch's
        // checked state, by the user or by code, starts a write transaction.
        setupSwitchListeners();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.custom_colors_options_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
        realm = null;
    }

    /**
     * Handles two items, the reset item and the up arrow, returning true for both to mark them as
     * consumed. Any other id is passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_reset_colors) { //reset layout, show dialog to confirm
            // Builds a confirmation dialog. Nothing changes until the positive button is pressed;
            // cancelling only dismisses it. The initial Theme.DARK is a default that the themeMode
            // switch below overrides.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                    .title(R.string.reset_finished_layout_confirm_dialog_title)
                    .content(R.string.reset_finished_layout_confirm_dialog_content)
                    .theme(Theme.DARK)
                    .positiveText(R.string.resetString)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        // Runs on the main thread when the reset is confirmed. It opens its own
                        // default instance, and executeTransaction runs the body synchronously,
                        // committing it or cancelling on an exception. The finally block closes
                        // the instance either way.
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // resetSettings writes to the activity's settings object,
                                        // which is why this call must sit inside an active write
                                        // transaction.
                                        resetSettings();
                                    }
                                });
                            } finally {
                                if (realm != null) {
                                    realm.close();
                                }
                            }
                            // Reloads the fields from settings after the commit and then refreshes
                            // the views. If a switch's stored value differs from the one shown,
                            // setChecked triggers that switch's listener, which writes the same
                            // value again in its own transaction.
                            loadSettingsValues();
                            updateSecondaryTexts();
                            updateSwitchStates();
                        }
                    });
            // Matches the dialog style to the screen. Modes 0 and 1 fix dark or light, and mode 2
            // follows customThemeDark. The button colors contrast with the dialog background:
            // white on dark, black on light.
            switch (themeMode) { //adjust text color according to theme
                case 0:
                    builder.theme(Theme.DARK);
                    builder.positiveColor(getResources().getColor(R.color.colorWhite));
                    builder.negativeColor(getResources().getColor(R.color.colorWhite));
                    break;
                case 1:
                    builder.theme(Theme.LIGHT);
                    builder.positiveColor(getResources().getColor(R.color.colorBlack));
                    builder.negativeColor(getResources().getColor(R.color.colorBlack));
                    break;
                case 2:
                    if (customThemeDark) {
                        builder.theme(Theme.DARK);
                        builder.positiveColor(getResources().getColor(R.color.colorWhite));
                        builder.negativeColor(getResources().getColor(R.color.colorWhite));
                    } else {
                        builder.theme(Theme.LIGHT);
                        builder.positiveColor(getResources().getColor(R.color.colorBlack));
                        builder.negativeColor(getResources().getColor(R.color.colorBlack));
                    }
                    break;
            }

            // show() builds and displays the dialog in one step. The icon dialogs below call
            // build().show() for the same effect.
            builder.show();

            return true;
        }
        // The up arrow enabled in onCreate behaves exactly like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        com.sdsmdg.harjot.vectormaster.VectorMasterDrawable backupRestore = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(this, R.xml.ic_settings_backup_restore_white);
        com.sdsmdg.harjot.vectormaster.models.PathModel backupRestorePath = backupRestore.getPathModelByName("backupRestorePath");

        // Three separate ifs, of which at most one applies. For themeMode outside 0 to 2, the path
        // keeps the fill from its XML. The chosen color string must be parseable, or
        // Color.parseColor throws here.
        if (themeMode == 0) backupRestorePath.setFillColor(Color.parseColor(darkToolbarIconColor));
        if (themeMode == 1) backupRestorePath.setFillColor(Color.parseColor(lightToolbarIconColor));
        if (themeMode == 2) backupRestorePath.setFillColor(Color.parseColor(customToolbarIconColor));

        // The id must exist in the menu inflated by onCreateOptionsMenu; otherwise findItem
        // returns null and setIcon throws.
        MenuItem item = menu.findItem(R.id.action_reset_colors);
        item.setIcon(backupRestore);

        return true;
    }

    /**
     * Writes the default finished-card layout: release year shown, progress note hidden, and slots
     * 1 to 4 set to playtime, rating, completion date and difficulty. It stores the current
     * getString results, matching how the dialogs store choices. The caller must hold a write
     * transaction and must afterwards reload the fields and refresh the views, because this method
     * touches neither.
     */
    private void resetSettings() {
        settings.setFinishedShowReleaseYear(true);
        settings.setFinishedShowProgressNote(false);
        settings.setFinishedIcon1(getResources().getString(R.string.game_card_icon_playtime));
        settings.setFinishedIcon2(getResources().getString(R.string.game_card_icon_rating));
        settings.setFinishedIcon3(getResources().getString(R.string.game_card_icon_completion_date));
        settings.setFinishedIcon4(getResources().getString(R.string.game_card_icon_difficulty));
    }

    /**
     * Copies the two cached flags onto the switches. Once setupSwitchListeners has run, a call
     * here that changes a switch state also triggers that switch's write listener.
     */
    private void updateSwitchStates() {
        settingsFinishedReleaseyearSwitch.setChecked(releaseYearSwitchOn);
        settingsFinishedProgressnoteSwitch.setChecked(progressNoteSwitchOn);
    }

    /**
     * For each slot, it compares the stored choice with every option's string resource, ignoring
     * case, and sets the label from the first match. The label therefore always shows the current
     * resource text, whatever case was stored. If no option matches, the label keeps its previous
     * text. For example, with icon2Choice equal to the rating string, the eighth test in the
     * second chain matches and the slot 2 label shows the rating text.
     */
    private void updateSecondaryTexts() {
        // The order of this chain differs from the dialog index order (hide is tested before
        // developer here). That is harmless because every option maps to itself. A new option must
        // be added to all four chains, to iconChoiceIndex and to all four dialog callbacks.
        if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_playtime))) {
            settingsFinishedIcon1SecondaryText.setText(R.string.game_card_icon_playtime);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_priority))) {
            settingsFinishedIcon1SecondaryText.setText(R.string.game_card_icon_priority);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_genre))) {
            settingsFinishedIcon1SecondaryText.setText(R.string.game_card_icon_genre);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_date_added))) {
            settingsFinishedIcon1SecondaryText.setText(R.string.game_card_icon_date_added);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_release_year))) {
            settingsFinishedIcon1SecondaryText.setText(R.string.game_card_icon_release_year);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_region))) {
            settingsFinishedIcon1SecondaryText.setText(R.string.game_card_icon_region);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_ownership))) {
            settingsFinishedIcon1SecondaryText.setText(R.string.game_card_icon_ownership);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_rating))) {
            settingsFinishedIcon1SecondaryText.setText(R.string.game_card_icon_rating);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_completion_date))) {
            settingsFinishedIcon1SecondaryText.setText(R.string.game_card_icon_completion_date);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_difficulty))) {
            settingsFinishedIcon1SecondaryText.setText(R.string.game_card_icon_difficulty);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_achievements))) {
            settingsFinishedIcon1SecondaryText.setText(R.string.game_card_icon_achievements);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_platinum))) {
            settingsFinishedIcon1SecondaryText.setText(R.string.game_card_icon_platinum);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_hide))) {
            settingsFinishedIcon1SecondaryText.setText(R.string.game_card_icon_hide);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_developer))) {
            settingsFinishedIcon1SecondaryText.setText(R.string.game_card_icon_developer);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_publisher))) {
            settingsFinishedIcon1SecondaryText.setText(R.string.game_card_icon_publisher);
        } else if (icon1Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_purchaseprice))) {
            settingsFinishedIcon1SecondaryText.setText(R.string.game_card_icon_purchaseprice);
        }

        // Same lookup as slot 1, applied to icon2Choice and the slot 2 label. A null icon2Choice
        // would throw at this first equalsIgnoreCase call.
        if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_playtime))) {
            settingsFinishedIcon2SecondaryText.setText(R.string.game_card_icon_playtime);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_priority))) {
            settingsFinishedIcon2SecondaryText.setText(R.string.game_card_icon_priority);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_genre))) {
            settingsFinishedIcon2SecondaryText.setText(R.string.game_card_icon_genre);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_date_added))) {
            settingsFinishedIcon2SecondaryText.setText(R.string.game_card_icon_date_added);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_release_year))) {
            settingsFinishedIcon2SecondaryText.setText(R.string.game_card_icon_release_year);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_region))) {
            settingsFinishedIcon2SecondaryText.setText(R.string.game_card_icon_region);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_ownership))) {
            settingsFinishedIcon2SecondaryText.setText(R.string.game_card_icon_ownership);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_rating))) {
            settingsFinishedIcon2SecondaryText.setText(R.string.game_card_icon_rating);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_completion_date))) {
            settingsFinishedIcon2SecondaryText.setText(R.string.game_card_icon_completion_date);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_difficulty))) {
            settingsFinishedIcon2SecondaryText.setText(R.string.game_card_icon_difficulty);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_achievements))) {
            settingsFinishedIcon2SecondaryText.setText(R.string.game_card_icon_achievements);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_platinum))) {
            settingsFinishedIcon2SecondaryText.setText(R.string.game_card_icon_platinum);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_hide))) {
            settingsFinishedIcon2SecondaryText.setText(R.string.game_card_icon_hide);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_developer))) {
            settingsFinishedIcon2SecondaryText.setText(R.string.game_card_icon_developer);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_publisher))) {
            settingsFinishedIcon2SecondaryText.setText(R.string.game_card_icon_publisher);
        } else if (icon2Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_purchaseprice))) {
            settingsFinishedIcon2SecondaryText.setText(R.string.game_card_icon_purchaseprice);
        }

        // Same lookup for slot 3. Each getString is called again per comparison, so a non-matching
        // value costs sixteen resource lookups.
        if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_playtime))) {
            settingsFinishedIcon3SecondaryText.setText(R.string.game_card_icon_playtime);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_priority))) {
            settingsFinishedIcon3SecondaryText.setText(R.string.game_card_icon_priority);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_genre))) {
            settingsFinishedIcon3SecondaryText.setText(R.string.game_card_icon_genre);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_date_added))) {
            settingsFinishedIcon3SecondaryText.setText(R.string.game_card_icon_date_added);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_release_year))) {
            settingsFinishedIcon3SecondaryText.setText(R.string.game_card_icon_release_year);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_region))) {
            settingsFinishedIcon3SecondaryText.setText(R.string.game_card_icon_region);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_ownership))) {
            settingsFinishedIcon3SecondaryText.setText(R.string.game_card_icon_ownership);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_rating))) {
            settingsFinishedIcon3SecondaryText.setText(R.string.game_card_icon_rating);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_completion_date))) {
            settingsFinishedIcon3SecondaryText.setText(R.string.game_card_icon_completion_date);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_difficulty))) {
            settingsFinishedIcon3SecondaryText.setText(R.string.game_card_icon_difficulty);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_achievements))) {
            settingsFinishedIcon3SecondaryText.setText(R.string.game_card_icon_achievements);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_platinum))) {
            settingsFinishedIcon3SecondaryText.setText(R.string.game_card_icon_platinum);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_hide))) {
            settingsFinishedIcon3SecondaryText.setText(R.string.game_card_icon_hide);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_developer))) {
            settingsFinishedIcon3SecondaryText.setText(R.string.game_card_icon_developer);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_publisher))) {
            settingsFinishedIcon3SecondaryText.setText(R.string.game_card_icon_publisher);
        } else if (icon3Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_purchaseprice))) {
            settingsFinishedIcon3SecondaryText.setText(R.string.game_card_icon_purchaseprice);
        }

        // Same lookup for slot 4, the last of the four independent chains. A miss in one slot does
        // not affect the others.
        if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_playtime))) {
            settingsFinishedIcon4SecondaryText.setText(R.string.game_card_icon_playtime);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_priority))) {
            settingsFinishedIcon4SecondaryText.setText(R.string.game_card_icon_priority);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_genre))) {
            settingsFinishedIcon4SecondaryText.setText(R.string.game_card_icon_genre);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_date_added))) {
            settingsFinishedIcon4SecondaryText.setText(R.string.game_card_icon_date_added);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_release_year))) {
            settingsFinishedIcon4SecondaryText.setText(R.string.game_card_icon_release_year);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_region))) {
            settingsFinishedIcon4SecondaryText.setText(R.string.game_card_icon_region);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_ownership))) {
            settingsFinishedIcon4SecondaryText.setText(R.string.game_card_icon_ownership);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_rating))) {
            settingsFinishedIcon4SecondaryText.setText(R.string.game_card_icon_rating);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_completion_date))) {
            settingsFinishedIcon4SecondaryText.setText(R.string.game_card_icon_completion_date);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_difficulty))) {
            settingsFinishedIcon4SecondaryText.setText(R.string.game_card_icon_difficulty);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_achievements))) {
            settingsFinishedIcon4SecondaryText.setText(R.string.game_card_icon_achievements);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_platinum))) {
            settingsFinishedIcon4SecondaryText.setText(R.string.game_card_icon_platinum);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_hide))) {
            settingsFinishedIcon4SecondaryText.setText(R.string.game_card_icon_hide);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_developer))) {
            settingsFinishedIcon4SecondaryText.setText(R.string.game_card_icon_developer);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_publisher))) {
            settingsFinishedIcon4SecondaryText.setText(R.string.game_card_icon_publisher);
        } else if (icon4Choice.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_purchaseprice))) {
            settingsFinishedIcon4SecondaryText.setText(R.string.game_card_icon_purchaseprice);
        }

    }

    /**
     * Installs one listener per switch. Each listener opens a default instance, writes the new
     * flag in a transaction, updates the cached field inside that transaction and closes the
     * instance in finally. Both branches of a listener differ only in the boolean value they
     * write.
     */
    private void setupSwitchListeners() {
        settingsFinishedReleaseyearSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Opened before branching, so each of the two branches has a try/finally that
                // closes it. Only one branch runs per callback.
                Realm realm = Realm.getDefaultInstance();
                if (isChecked) {
                    try {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Queries the transaction's own realm parameter rather than the
                                // activity's settings field. This local variable shadows that
                                // field inside the callback.
                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                settings.setFinishedShowReleaseYear(true);
                                // The cache is updated inside the transaction body. If the setter
                                // above throws, the transaction is cancelled and this line is
                                // never reached, so the field keeps its old value.
                                releaseYearSwitchOn = true;
                            }
                        });
                    } finally {
                        if (realm != null) {
                            realm.close();
                        }
                    }
                } else {
                    try {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                settings.setFinishedShowReleaseYear(false);
                                releaseYearSwitchOn = false;
                            }
                        });
                    } finally {
                        if (realm != null) {
                            realm.close();
                        }
                    }
                }
            }
        });
        // Mirrors the release-year listener for the progress-note flag. Unchecking writes false,
        // and checking writes true.
        settingsFinishedProgressnoteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Realm realm = Realm.getDefaultInstance();
                if (isChecked) {
                    try {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Re-fetched in this transaction's realm, just like in the
                                // release-year listener, rather than reusing the activity's
                                // managed object.
                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                settings.setFinishedShowProgressNote(true);
                                progressNoteSwitchOn = true;
                            }
                        });
                    } finally {
                        if (realm != null) {
                            realm.close();
                        }
                    }
                } else {
                    try {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                settings.setFinishedShowProgressNote(false);
                                progressNoteSwitchOn = false;
                            }
                        });
                    } finally {
                        if (realm != null) {
                            realm.close();
                        }
                    }
                }
            }
        });
    }

    /**
     * Installs four nearly identical click listeners. Each opens a single-choice dialog over the
     * shared option array, preselects the slot's current choice through iconChoiceIndex and
     * persists the picked index through its own setFinishedIconN. Index meanings are fixed by the
     * if chains in the callbacks and must match both the order of the array resource and
     * iconChoiceIndex.
     */
    private void setupIconClickListeners() {
        settingsFinishedIcon1Relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Computed on every click, so the preselection reflects any change made since the
                // dialog was last opened. An unrecognised stored string falls back to index 0.
                int selectedIndex = iconChoiceIndex(icon1Choice);

                // Base settings for the slot 1 dialog: title, shared options and dark styling
                // defaults. The themeMode switch after this chain may override the theme and
                // widget color before the dialog is built.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(SettingsFinishedLayout.this)
                        .title(R.string.settings_finished_icon1_chooser_dialog_title)
                        .items(R.array.finished_chooser_array)
                        .theme(Theme.DARK)
                        .choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)))
                        .itemsCallbackSingleChoice(selectedIndex, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                //NOTE: Make sure to include the iconX choices for all indexed icon choices @ 3 places here
                                if (which == 0) {
                                    // Index 0 is playtime, the same number iconChoiceIndex returns
                                    // for the playtime string, so reopening the dialog preselects
                                    // this row again.
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                // Fetches UserSettings from the transaction's realm.
                                                // This local shadows the activity's settings field
                                                // for the rest of this body.
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon1(getResources().getString(R.string.game_card_icon_playtime));
                                                // Updates the cached choice before refreshing the
                                                // labels. updateSecondaryTexts reads this field, not
                                                // the database, and redraws all four slot labels.
                                                icon1Choice = getResources().getString(R.string.game_card_icon_playtime);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 1) {
                                    // Index 1 is priority. Each branch repeats the same open,
                                    // transaction and close pattern, changing only the resource
                                    // written.
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon1(getResources().getString(R.string.game_card_icon_priority));
                                                icon1Choice = getResources().getString(R.string.game_card_icon_priority);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 2) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon1(getResources().getString(R.string.game_card_icon_genre));
                                                icon1Choice = getResources().getString(R.string.game_card_icon_genre);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 3) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon1(getResources().getString(R.string.game_card_icon_date_added));
                                                icon1Choice = getResources().getString(R.string.game_card_icon_date_added);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 4) {
                                    // Index 4 is release year. Picking it for an icon slot is
                                    // separate from the release-year switch, which writes another
                                    // stored flag.
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon1(getResources().getString(R.string.game_card_icon_release_year));
                                                icon1Choice = getResources().getString(R.string.game_card_icon_release_year);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 5) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon1(getResources().getString(R.string.game_card_icon_region));
                                                icon1Choice = getResources().getString(R.string.game_card_icon_region);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 6) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon1(getResources().getString(R.string.game_card_icon_ownership));
                                                icon1Choice = getResources().getString(R.string.game_card_icon_ownership);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 7) {
                                    // Index 7 is rating, one of the reset defaults (the one for
                                    // slot 2). Picking it for slot 1 does not clear it from any
                                    // other slot, because slots are stored independently and may
                                    // hold the same option.
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon1(getResources().getString(R.string.game_card_icon_rating));
                                                icon1Choice = getResources().getString(R.string.game_card_icon_rating);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 8) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon1(getResources().getString(R.string.game_card_icon_completion_date));
                                                icon1Choice = getResources().getString(R.string.game_card_icon_completion_date);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 9) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon1(getResources().getString(R.string.game_card_icon_difficulty));
                                                icon1Choice = getResources().getString(R.string.game_card_icon_difficulty);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 10) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon1(getResources().getString(R.string.game_card_icon_achievements));
                                                icon1Choice = getResources().getString(R.string.game_card_icon_achievements);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 11) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon1(getResources().getString(R.string.game_card_icon_platinum));
                                                icon1Choice = getResources().getString(R.string.game_card_icon_platinum);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 12) {
                                    // Index 12 is developer. From here on the dialog order
                                    // (developer, publisher, purchase price, hide) differs from
                                    // the order of updateSecondaryTexts, but the indices agree
                                    // with iconChoiceIndex.
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon1(getResources().getString(R.string.game_card_icon_developer));
                                                icon1Choice = getResources().getString(R.string.game_card_icon_developer);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 13) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon1(getResources().getString(R.string.game_card_icon_publisher));
                                                icon1Choice = getResources().getString(R.string.game_card_icon_publisher);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 14) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon1(getResources().getString(R.string.game_card_icon_purchaseprice));
                                                icon1Choice = getResources().getString(R.string.game_card_icon_purchaseprice);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 15) {
                                    // Index 15 is hide, the last option handled. If the array held
                                    // more than sixteen items, a later index would match no
                                    // branch: nothing would be written, yet the callback would
                                    // still return true.
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon1(getResources().getString(R.string.game_card_icon_hide));
                                                icon1Choice = getResources().getString(R.string.game_card_icon_hide);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                }
                                // Returning true tells the dialog to accept the new selection.
                                // This is returned even for an index that matched no branch.
                                return true;
                            }
                        });
                // Applied after the builder chain, so it replaces the dark defaults set there.
                // Modes 0 and 2 with a dark custom theme keep white buttons and a 90-percent-white
                // radio tint, while the light cases switch to black and an 87-percent-black tint.
                switch (themeMode) { //adjust text color according to theme
                    case 0:
                        builder.theme(Theme.DARK);
                        builder.positiveColor(Color.WHITE);
                        builder.negativeColor(Color.WHITE);
                        builder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                        break;
                    case 1:
                        builder.theme(Theme.LIGHT);
                        builder.positiveColor(Color.BLACK);
                        builder.negativeColor(Color.BLACK);
                        builder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                        break;
                    case 2:
                        if (customThemeDark) {
                            builder.theme(Theme.DARK);
                            builder.positiveColor(Color.WHITE);
                            builder.negativeColor(Color.WHITE);
                            builder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                        } else {
                            builder.theme(Theme.LIGHT);
                            builder.positiveColor(Color.BLACK);
                            builder.negativeColor(Color.BLACK);
                            builder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                        }
                        break;
                }

                // Builds a new dialog on every click. The preselected index and theme therefore
                // always follow the current field values.
                builder.build().show();

            }
        });

        // Slot 2 listener, identical to slot 1 except for its title, the icon2Choice field and
        // setFinishedIcon2. The index-to-option mapping in its callback has to be kept in step
        // with the other three copies.
        settingsFinishedIcon2Relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Preselects from icon2Choice. With the reset default of rating, this yields index
                // 7.
                int selectedIndex = iconChoiceIndex(icon2Choice);

                MaterialDialog.Builder builder = new MaterialDialog.Builder(SettingsFinishedLayout.this)
                        .title(R.string.settings_finished_icon2_chooser_dialog_title)
                        .items(R.array.finished_chooser_array)
                        .theme(Theme.DARK)
                        .choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)))
                        .itemsCallbackSingleChoice(selectedIndex, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                //NOTE: Make sure to include the iconX choices for all indexed icon choices @ 3 places here
                                if (which == 0) {
                                    // Index 0 is playtime for slot 2. Like every branch, the
                                    // persisted string is the getString result at the moment of
                                    // the pick.
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon2(getResources().getString(R.string.game_card_icon_playtime));
                                                icon2Choice = getResources().getString(R.string.game_card_icon_playtime);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 1) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon2(getResources().getString(R.string.game_card_icon_priority));
                                                icon2Choice = getResources().getString(R.string.game_card_icon_priority);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 2) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon2(getResources().getString(R.string.game_card_icon_genre));
                                                icon2Choice = getResources().getString(R.string.game_card_icon_genre);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 3) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon2(getResources().getString(R.string.game_card_icon_date_added));
                                                icon2Choice = getResources().getString(R.string.game_card_icon_date_added);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 4) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon2(getResources().getString(R.string.game_card_icon_release_year));
                                                icon2Choice = getResources().getString(R.string.game_card_icon_release_year);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 5) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon2(getResources().getString(R.string.game_card_icon_region));
                                                icon2Choice = getResources().getString(R.string.game_card_icon_region);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 6) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon2(getResources().getString(R.string.game_card_icon_ownership));
                                                icon2Choice = getResources().getString(R.string.game_card_icon_ownership);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 7) {
                                    // Index 7 is rating, the slot 2 reset default. Choosing it
                                    // again rewrites the same value and redraws the labels.
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon2(getResources().getString(R.string.game_card_icon_rating));
                                                icon2Choice = getResources().getString(R.string.game_card_icon_rating);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 8) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon2(getResources().getString(R.string.game_card_icon_completion_date));
                                                icon2Choice = getResources().getString(R.string.game_card_icon_completion_date);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 9) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon2(getResources().getString(R.string.game_card_icon_difficulty));
                                                icon2Choice = getResources().getString(R.string.game_card_icon_difficulty);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 10) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon2(getResources().getString(R.string.game_card_icon_achievements));
                                                icon2Choice = getResources().getString(R.string.game_card_icon_achievements);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 11) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon2(getResources().getString(R.string.game_card_icon_platinum));
                                                icon2Choice = getResources().getString(R.string.game_card_icon_platinum);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 12) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon2(getResources().getString(R.string.game_card_icon_developer));
                                                icon2Choice = getResources().getString(R.string.game_card_icon_developer);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 13) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon2(getResources().getString(R.string.game_card_icon_publisher));
                                                icon2Choice = getResources().getString(R.string.game_card_icon_publisher);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 14) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon2(getResources().getString(R.string.game_card_icon_purchaseprice));
                                                icon2Choice = getResources().getString(R.string.game_card_icon_purchaseprice);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 15) {
                                    // Index 15 is hide for slot 2. It is stored like any other
                                    // option and labelled with the hide resource text.
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon2(getResources().getString(R.string.game_card_icon_hide));
                                                icon2Choice = getResources().getString(R.string.game_card_icon_hide);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                }
                                // Accepts the selection so the dialog moves its radio mark.
                                return true;
                            }
                        });
                // Same theme override as for slot 1, applied after the base chain for slot 2's
                // dialog.
                switch (themeMode) { //adjust text color according to theme
                    case 0:
                        builder.theme(Theme.DARK);
                        builder.positiveColor(Color.WHITE);
                        builder.negativeColor(Color.WHITE);
                        builder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                        break;
                    case 1:
                        builder.theme(Theme.LIGHT);
                        builder.positiveColor(Color.BLACK);
                        builder.negativeColor(Color.BLACK);
                        builder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                        break;
                    case 2:
                        if (customThemeDark) {
                            builder.theme(Theme.DARK);
                            builder.positiveColor(Color.WHITE);
                            builder.negativeColor(Color.WHITE);
                            builder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                        } else {
                            builder.theme(Theme.LIGHT);
                            builder.positiveColor(Color.BLACK);
                            builder.negativeColor(Color.BLACK);
                            builder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                        }
                        break;
                }

                builder.build().show();

            }
        });

        // Slot 3 listener, using icon3Choice, setFinishedIcon3 and the slot 3 title. The reset
        // default for this slot is completion date.
        settingsFinishedIcon3Relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With the reset default of completion date, iconChoiceIndex returns 8 and the
                // dialog opens with that row checked.
                int selectedIndex = iconChoiceIndex(icon3Choice);

                MaterialDialog.Builder builder = new MaterialDialog.Builder(SettingsFinishedLayout.this)
                        .title(R.string.settings_finished_icon3_chooser_dialog_title)
                        .items(R.array.finished_chooser_array)
                        .theme(Theme.DARK)
                        .choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)))
                        .itemsCallbackSingleChoice(selectedIndex, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                //NOTE: Make sure to include the iconX choices for all indexed icon choices @ 3 places here
                                if (which == 0) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon3(getResources().getString(R.string.game_card_icon_playtime));
                                                icon3Choice = getResources().getString(R.string.game_card_icon_playtime);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 1) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon3(getResources().getString(R.string.game_card_icon_priority));
                                                icon3Choice = getResources().getString(R.string.game_card_icon_priority);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 2) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon3(getResources().getString(R.string.game_card_icon_genre));
                                                icon3Choice = getResources().getString(R.string.game_card_icon_genre);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 3) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon3(getResources().getString(R.string.game_card_icon_date_added));
                                                icon3Choice = getResources().getString(R.string.game_card_icon_date_added);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 4) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon3(getResources().getString(R.string.game_card_icon_release_year));
                                                icon3Choice = getResources().getString(R.string.game_card_icon_release_year);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 5) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon3(getResources().getString(R.string.game_card_icon_region));
                                                icon3Choice = getResources().getString(R.string.game_card_icon_region);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 6) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon3(getResources().getString(R.string.game_card_icon_ownership));
                                                icon3Choice = getResources().getString(R.string.game_card_icon_ownership);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 7) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon3(getResources().getString(R.string.game_card_icon_rating));
                                                icon3Choice = getResources().getString(R.string.game_card_icon_rating);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 8) {
                                    // Index 8 is completion date, matching the value
                                    // iconChoiceIndex returns for it.
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon3(getResources().getString(R.string.game_card_icon_completion_date));
                                                icon3Choice = getResources().getString(R.string.game_card_icon_completion_date);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 9) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon3(getResources().getString(R.string.game_card_icon_difficulty));
                                                icon3Choice = getResources().getString(R.string.game_card_icon_difficulty);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 10) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon3(getResources().getString(R.string.game_card_icon_achievements));
                                                icon3Choice = getResources().getString(R.string.game_card_icon_achievements);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 11) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon3(getResources().getString(R.string.game_card_icon_platinum));
                                                icon3Choice = getResources().getString(R.string.game_card_icon_platinum);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 12) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon3(getResources().getString(R.string.game_card_icon_developer));
                                                icon3Choice = getResources().getString(R.string.game_card_icon_developer);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 13) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon3(getResources().getString(R.string.game_card_icon_publisher));
                                                icon3Choice = getResources().getString(R.string.game_card_icon_publisher);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 14) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon3(getResources().getString(R.string.game_card_icon_purchaseprice));
                                                icon3Choice = getResources().getString(R.string.game_card_icon_purchaseprice);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 15) {
                                    // Index 15 is hide for slot 3, the last branch of this chain.
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon3(getResources().getString(R.string.game_card_icon_hide));
                                                icon3Choice = getResources().getString(R.string.game_card_icon_hide);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                }
                                return true;
                            }
                        });
                // Theme override for slot 3's dialog, chosen the same way as for the reset dialog
                // and the other slots.
                switch (themeMode) { //adjust text color according to theme
                    case 0:
                        builder.theme(Theme.DARK);
                        builder.positiveColor(Color.WHITE);
                        builder.negativeColor(Color.WHITE);
                        builder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                        break;
                    case 1:
                        builder.theme(Theme.LIGHT);
                        builder.positiveColor(Color.BLACK);
                        builder.negativeColor(Color.BLACK);
                        builder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                        break;
                    case 2:
                        if (customThemeDark) {
                            builder.theme(Theme.DARK);
                            builder.positiveColor(Color.WHITE);
                            builder.negativeColor(Color.WHITE);
                            builder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                        } else {
                            builder.theme(Theme.LIGHT);
                            builder.positiveColor(Color.BLACK);
                            builder.negativeColor(Color.BLACK);
                            builder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                        }
                        break;
                }

                builder.build().show();
            }
        });

        // Slot 4 listener, using icon4Choice and setFinishedIcon4. Its reset default is
        // difficulty, index 9.
        settingsFinishedIcon4Relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With the difficulty default, iconChoiceIndex walks ten comparisons and returns
                // 9.
                int selectedIndex = iconChoiceIndex(icon4Choice);

                MaterialDialog.Builder builder = new MaterialDialog.Builder(SettingsFinishedLayout.this)
                        .title(R.string.settings_finished_icon4_chooser_dialog_title)
                        .items(R.array.finished_chooser_array)
                        .theme(Theme.DARK)
                        .choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)))
                        .itemsCallbackSingleChoice(selectedIndex, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                //NOTE: Make sure to include the iconX choices for all indexed icon choices @ 3 places here
                                if (which == 0) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon4(getResources().getString(R.string.game_card_icon_playtime));
                                                icon4Choice = getResources().getString(R.string.game_card_icon_playtime);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 1) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon4(getResources().getString(R.string.game_card_icon_priority));
                                                icon4Choice = getResources().getString(R.string.game_card_icon_priority);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 2) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon4(getResources().getString(R.string.game_card_icon_genre));
                                                icon4Choice = getResources().getString(R.string.game_card_icon_genre);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 3) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon4(getResources().getString(R.string.game_card_icon_date_added));
                                                icon4Choice = getResources().getString(R.string.game_card_icon_date_added);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 4) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon4(getResources().getString(R.string.game_card_icon_release_year));
                                                icon4Choice = getResources().getString(R.string.game_card_icon_release_year);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 5) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon4(getResources().getString(R.string.game_card_icon_region));
                                                icon4Choice = getResources().getString(R.string.game_card_icon_region);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 6) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon4(getResources().getString(R.string.game_card_icon_ownership));
                                                icon4Choice = getResources().getString(R.string.game_card_icon_ownership);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 7) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon4(getResources().getString(R.string.game_card_icon_rating));
                                                icon4Choice = getResources().getString(R.string.game_card_icon_rating);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 8) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon4(getResources().getString(R.string.game_card_icon_completion_date));
                                                icon4Choice = getResources().getString(R.string.game_card_icon_completion_date);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 9) {
                                    // Index 9 is difficulty, the slot 4 reset default.
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon4(getResources().getString(R.string.game_card_icon_difficulty));
                                                icon4Choice = getResources().getString(R.string.game_card_icon_difficulty);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 10) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon4(getResources().getString(R.string.game_card_icon_achievements));
                                                icon4Choice = getResources().getString(R.string.game_card_icon_achievements);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 11) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon4(getResources().getString(R.string.game_card_icon_platinum));
                                                icon4Choice = getResources().getString(R.string.game_card_icon_platinum);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 12) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon4(getResources().getString(R.string.game_card_icon_developer));
                                                icon4Choice = getResources().getString(R.string.game_card_icon_developer);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 13) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon4(getResources().getString(R.string.game_card_icon_publisher));
                                                icon4Choice = getResources().getString(R.string.game_card_icon_publisher);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 14) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon4(getResources().getString(R.string.game_card_icon_purchaseprice));
                                                icon4Choice = getResources().getString(R.string.game_card_icon_purchaseprice);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                } else if (which == 15) {
                                    // Index 15 is hide for slot 4. As in every branch, the label
                                    // refresh happens inside the transaction body after the field
                                    // is set.
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                                settings.setFinishedIcon4(getResources().getString(R.string.game_card_icon_hide));
                                                icon4Choice = getResources().getString(R.string.game_card_icon_hide);
                                                updateSecondaryTexts();
                                            }
                                        });
                                    } finally {
                                        if (realm != null) {
                                            realm.close();
                                        }
                                    }
                                }
                                return true;
                            }
                        });
                // Theme override for slot 4's dialog. themeMode values outside 0 to 2 leave the
                // dark defaults from the builder chain.
                switch (themeMode) { //adjust text color according to theme
                    case 0:
                        builder.theme(Theme.DARK);
                        builder.positiveColor(Color.WHITE);
                        builder.negativeColor(Color.WHITE);
                        builder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                        break;
                    case 1:
                        builder.theme(Theme.LIGHT);
                        builder.positiveColor(Color.BLACK);
                        builder.negativeColor(Color.BLACK);
                        builder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                        break;
                    case 2:
                        if (customThemeDark) {
                            builder.theme(Theme.DARK);
                            builder.positiveColor(Color.WHITE);
                            builder.negativeColor(Color.WHITE);
                            builder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                        } else {
                            builder.theme(Theme.LIGHT);
                            builder.positiveColor(Color.BLACK);
                            builder.negativeColor(Color.BLACK);
                            builder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                        }
                        break;
                }

                builder.build().show();

            }
        });
    }

    /**
     * Converts a stored icon string into the row index used by the dialogs by testing each
     * option's resource string in index order, ignoring case. For example, "Genre" stored while
     * the resource reads "genre" still gives 2. A string that matches nothing returns 0, so such a
     * value opens the dialog with playtime checked. A null argument throws at the first
     * comparison.
     */
    private int iconChoiceIndex(String iconString) {
        // Default result for unmatched input. The explicit assignment of 0 in the first branch
        // does not change the outcome.
        int selectedIndex = 0;

        //find corresponding index of each string resource for icons (3 places)
        if (iconString.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_playtime))) {
            selectedIndex = 0;
        } else if (iconString.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_priority))) {
            selectedIndex = 1;
        } else if (iconString.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_genre))) {
            selectedIndex = 2;
        } else if (iconString.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_date_added))) {
            selectedIndex = 3;
        } else if (iconString.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_release_year))) {
            selectedIndex = 4;
        } else if (iconString.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_region))) {
            selectedIndex = 5;
        } else if (iconString.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_ownership))) {
            selectedIndex = 6;
        } else if (iconString.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_rating))) {
            selectedIndex = 7;
        } else if (iconString.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_completion_date))) {
            selectedIndex = 8;
        } else if (iconString.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_difficulty))) {
            selectedIndex = 9;
        } else if (iconString.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_achievements))) {
            selectedIndex = 10;
        } else if (iconString.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_platinum))) {
            selectedIndex = 11;
        } else if (iconString.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_developer))) {
            selectedIndex = 12;
        } else if (iconString.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_publisher))) {
            selectedIndex = 13;
        } else if (iconString.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_purchaseprice))) {
            selectedIndex = 14;
        } else if (iconString.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_hide))) {
            // Hide is 15, the last index, even though updateSecondaryTexts tests it before
            // developer. Both tables must list the same options.
            selectedIndex = 15;
        }

        return selectedIndex;
    }

    /**
     * Copies the two flags and four slot strings from the activity's managed settings into fields.
     * Must run while realm is open, both in onCreate and after the reset transaction commits.
     */
    private void loadSettingsValues() {

        releaseYearSwitchOn = settings.isFinishedShowReleaseYear();
        progressNoteSwitchOn = settings.isFinishedShowProgressNote();

        icon1Choice = settings.getFinishedIcon1();
        icon2Choice = settings.getFinishedIcon2();
        icon3Choice = settings.getFinishedIcon3();
        icon4Choice = settings.getFinishedIcon4();

    }

    /**
     * Copies the dark row's toolbar title, icon, background, status bar, content background,
     * content header and divider colors into the dark* fields. darkTheme must be non-null, since
     * every line here dereferences it.
     */
    private void loadDarkTheme() {
        darkTheme.getThemeName();
        darkToolbarTitleColor = darkTheme.getToolbarTitle();
        darkTheme.getToolbarSubtitle();
        darkToolbarIconColor = darkTheme.getToolbarIcon();
        darkToolbarColor = darkTheme.getToolbarBackground();
        darkStatusBarColor = darkTheme.getToolbarStatusBar();
        darkTheme.getTabBarText();
        darkTheme.getTabBarBackground();
        darkBackgroundColor = darkTheme.getContentBackground();
        darkTextColor = darkTheme.getContentHeader();
        darkTheme.isSearchViewDark();
        darkTheme.isEditTextDark();
        darkTheme.isPopupMenuDark();
        darkDividerColor = darkTheme.getDividerColor();
        darkTheme.getAddEditButtonColor();
        darkTheme.getAddEditButtonTextColor();
    }

    /**
     * Same copy for the light row into the light* fields, with the same non-null requirement on
     * lightTheme.
     */
    private void loadLightTheme() {
        lightTheme.getThemeName();
        lightToolbarTitleColor = lightTheme.getToolbarTitle();
        lightTheme.getToolbarSubtitle();
        lightToolbarIconColor = lightTheme.getToolbarIcon();
        lightToolbarColor = lightTheme.getToolbarBackground();
        lightStatusBarColor = lightTheme.getToolbarStatusBar();
        lightTheme.getTabBarText();
        lightTheme.getTabBarBackground();
        lightBackgroundColor = lightTheme.getContentBackground();
        lightTextColor = lightTheme.getContentHeader();
        lightTheme.isSearchViewDark();
        lightTheme.isEditTextDark();
        lightTheme.isPopupMenuDark();
        lightDividerColor = lightTheme.getDividerColor();
        lightTheme.getAddEditButtonColor();
        lightTheme.getAddEditButtonTextColor();
    }

    /**
     * Same copy for the custom row, which also supplies customThemeDark. A missing custom row
     * throws here even when themeMode selects dark or light.
     */
    private void loadCustomTheme() {
        customTheme.getThemeName();
        customToolbarTitleColor = customTheme.getToolbarTitle();
        customTheme.getToolbarSubtitle();
        customToolbarIconColor = customTheme.getToolbarIcon();
        customToolbarColor = customTheme.getToolbarBackground();
        customStatusBarColor = customTheme.getToolbarStatusBar();
        customTheme.getTabBarText();
        customTheme.getTabBarBackground();
        customBackgroundColor = customTheme.getContentBackground();
        customTextColor = customTheme.getContentHeader();
        customTheme.isSearchViewDark();
        customTheme.isEditTextDark();
        // Only the custom theme's popup-menu flag is stored. It decides dialog styling in mode 2,
        // while the dark and light modes hardcode their dialog style.
        customThemeDark = customTheme.isPopupMenuDark();
        customDividerColor = customTheme.getDividerColor();
        customTheme.getAddEditButtonColor();
        customTheme.getAddEditButtonTextColor();
    }

    /**
     * Applies one mode's colors to the toolbar, window, back arrow, containers, texts and divider.
     * The three cases are identical apart from which field set they read. Every string goes
     * through Color.parseColor, so one bad value in the active set throws before the remaining
     * views are colored.
     */
    private void applyThemeColors() {
        switch (themeMode) {
            case 0:
                // Toolbar title, background and overflow icon share the active mode's toolbar
                // colors. The overflow tint uses MULTIPLY, so the result depends on the icon's own
                // pixels.
                settingsFinishedLayoutToolbar.setTitleTextColor(Color.parseColor(darkToolbarTitleColor));
                settingsFinishedLayoutToolbar.setBackgroundColor(Color.parseColor(darkToolbarColor));
                tintOverflowIcon(settingsFinishedLayoutToolbar, Color.parseColor(darkToolbarIconColor));
                Window window = this.getWindow();
                // setStatusBarColor only takes effect when the window draws its own system bar
                // backgrounds and the status bar is not translucent, hence the two flag changes
                // first.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(darkStatusBarColor));
                // A fresh vector drawable is built from the white back-arrow XML, and its path
                // named "back_arrow" is filled with the toolbar icon color. Setting it as the
                // navigation icon replaces the up arrow enabled in onCreate.
                com.sdsmdg.harjot.vectormaster.VectorMasterDrawable backArrowIconDark = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
                com.sdsmdg.harjot.vectormaster.models.PathModel backArrowDark = backArrowIconDark.getPathModelByName("back_arrow");
                backArrowDark.setFillColor(Color.parseColor(darkToolbarIconColor));
                settingsFinishedLayoutToolbar.setNavigationIcon(backArrowIconDark);
                // All three nested containers get the same background, so none of them shows its
                // layout default.
                settingsFinishedLayoutRelative.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                settingsFinishedLayoutLinear.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                settingsFinishedLayoutScrollview.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                // Switch labels and primary texts use the full text color, while the secondary
                // texts below get the same color at reduced alpha.
                settingsFinishedReleaseyearSwitch.setTextColor(Color.parseColor(darkTextColor));
                settingsFinishedProgressnoteSwitch.setTextColor(Color.parseColor(darkTextColor));
                settingsFinishedIcon1PrimaryText.setTextColor(Color.parseColor(darkTextColor));
                settingsFinishedIcon2PrimaryText.setTextColor(Color.parseColor(darkTextColor));
                settingsFinishedIcon3PrimaryText.setTextColor(Color.parseColor(darkTextColor));
                settingsFinishedIcon4PrimaryText.setTextColor(Color.parseColor(darkTextColor));
                // blendColorAlpha scales only the alpha: an opaque text color becomes about 70
                // percent opaque, with RGB unchanged.
                settingsFinishedIcon1SecondaryText.setTextColor(blendColorAlpha(Color.parseColor(darkTextColor), 0.7F));
                settingsFinishedIcon2SecondaryText.setTextColor(blendColorAlpha(Color.parseColor(darkTextColor), 0.7F));
                settingsFinishedIcon3SecondaryText.setTextColor(blendColorAlpha(Color.parseColor(darkTextColor), 0.7F));
                settingsFinishedIcon4SecondaryText.setTextColor(blendColorAlpha(Color.parseColor(darkTextColor), 0.7F));
                settingsFinishedDivider1.setBackgroundColor(Color.parseColor(darkDividerColor));
                break;
            case 1:
                // Light branch. It matches the dark branch step for step but reads the light*
                // fields, and it uses a separately named window variable because all switch cases
                // share one scope.
                settingsFinishedLayoutToolbar.setTitleTextColor(Color.parseColor(lightToolbarTitleColor));
                settingsFinishedLayoutToolbar.setBackgroundColor(Color.parseColor(lightToolbarColor));
                tintOverflowIcon(settingsFinishedLayoutToolbar, Color.parseColor(lightToolbarIconColor));
                Window window1 = this.getWindow();
                window1.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window1.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window1.setStatusBarColor(Color.parseColor(lightStatusBarColor));
                com.sdsmdg.harjot.vectormaster.VectorMasterDrawable backArrowIconLight = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
                com.sdsmdg.harjot.vectormaster.models.PathModel backArrowLight = backArrowIconLight.getPathModelByName("back_arrow");
                backArrowLight.setFillColor(Color.parseColor(lightToolbarIconColor));
                settingsFinishedLayoutToolbar.setNavigationIcon(backArrowIconLight);
                settingsFinishedLayoutRelative.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                settingsFinishedLayoutLinear.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                settingsFinishedLayoutScrollview.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                settingsFinishedReleaseyearSwitch.setTextColor(Color.parseColor(lightTextColor));
                settingsFinishedProgressnoteSwitch.setTextColor(Color.parseColor(lightTextColor));
                settingsFinishedIcon1PrimaryText.setTextColor(Color.parseColor(lightTextColor));
                settingsFinishedIcon2PrimaryText.setTextColor(Color.parseColor(lightTextColor));
                settingsFinishedIcon3PrimaryText.setTextColor(Color.parseColor(lightTextColor));
                settingsFinishedIcon4PrimaryText.setTextColor(Color.parseColor(lightTextColor));
                settingsFinishedIcon1SecondaryText.setTextColor(blendColorAlpha(Color.parseColor(lightTextColor), 0.7F));
                settingsFinishedIcon2SecondaryText.setTextColor(blendColorAlpha(Color.parseColor(lightTextColor), 0.7F));
                settingsFinishedIcon3SecondaryText.setTextColor(blendColorAlpha(Color.parseColor(lightTextColor), 0.7F));
                settingsFinishedIcon4SecondaryText.setTextColor(blendColorAlpha(Color.parseColor(lightTextColor), 0.7F));
                settingsFinishedDivider1.setBackgroundColor(Color.parseColor(lightDividerColor));
                break;
            case 2:
                // Custom branch, reading the custom* fields. The dialogs elsewhere pick their
                // style from customThemeDark rather than from these colors.
                settingsFinishedLayoutToolbar.setTitleTextColor(Color.parseColor(customToolbarTitleColor));
                settingsFinishedLayoutToolbar.setBackgroundColor(Color.parseColor(customToolbarColor));
                tintOverflowIcon(settingsFinishedLayoutToolbar, Color.parseColor(customToolbarIconColor));
                Window window2 = this.getWindow();
                window2.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window2.setStatusBarColor(Color.parseColor(customStatusBarColor));
                com.sdsmdg.harjot.vectormaster.VectorMasterDrawable backArrowIconCustom = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
                com.sdsmdg.harjot.vectormaster.models.PathModel backArrowCustom = backArrowIconCustom.getPathModelByName("back_arrow");
                backArrowCustom.setFillColor(Color.parseColor(customToolbarIconColor));
                settingsFinishedLayoutToolbar.setNavigationIcon(backArrowIconCustom);
                settingsFinishedLayoutRelative.setBackgroundColor(Color.parseColor(customBackgroundColor));
                settingsFinishedLayoutLinear.setBackgroundColor(Color.parseColor(customBackgroundColor));
                settingsFinishedLayoutScrollview.setBackgroundColor(Color.parseColor(customBackgroundColor));
                settingsFinishedReleaseyearSwitch.setTextColor(Color.parseColor(customTextColor));
                settingsFinishedProgressnoteSwitch.setTextColor(Color.parseColor(customTextColor));
                settingsFinishedIcon1PrimaryText.setTextColor(Color.parseColor(customTextColor));
                settingsFinishedIcon2PrimaryText.setTextColor(Color.parseColor(customTextColor));
                settingsFinishedIcon3PrimaryText.setTextColor(Color.parseColor(customTextColor));
                settingsFinishedIcon4PrimaryText.setTextColor(Color.parseColor(customTextColor));
                settingsFinishedIcon1SecondaryText.setTextColor(blendColorAlpha(Color.parseColor(customTextColor), 0.7F));
                settingsFinishedIcon2SecondaryText.setTextColor(blendColorAlpha(Color.parseColor(customTextColor), 0.7F));
                settingsFinishedIcon3SecondaryText.setTextColor(blendColorAlpha(Color.parseColor(customTextColor), 0.7F));
                settingsFinishedIcon4SecondaryText.setTextColor(blendColorAlpha(Color.parseColor(customTextColor), 0.7F));
                settingsFinishedDivider1.setBackgroundColor(Color.parseColor(customDividerColor));
                break;
        }
    }

    /**
     * Tints the toolbar's overflow icon and reports whether one existed: it returns false without
     * changes when there is none, and true after applying the filter. A null color clears any
     * filter. MULTIPLY multiplies each channel, so a white pixel takes exactly the tint color,
     * while a black pixel stays black.
     */
    public static boolean tintOverflowIcon(Toolbar toolbar, Integer color){
        final Drawable overflowDrawable = toolbar.getOverflowIcon();
        if (overflowDrawable == null) {
            return false;
        } else {
            // Here the color is always an autoboxed int, so a filter is always set. The null
            // branch only serves other callers of this public method.
            overflowDrawable.setColorFilter(color == null ? null : new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            return true;
        }
    }

    /**
     * Returns the color with its alpha multiplied by fraction and its RGB kept. For example,
     * opaque 0xFF202020 with 0.7F gives alpha round(255 × 0.7) = round(178.5) = 179, i.e.
     * 0xB3202020. A fraction above 1 can push alpha past 255, which Color.argb does not clamp
     * here.
     */
    public static int blendColorAlpha(int color, float fraction) {
        // Math.round on the float product rounds halves up, so 178.5 becomes 179, not 178.
        int alpha = Math.round(Color.alpha(color) * fraction);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }



}
