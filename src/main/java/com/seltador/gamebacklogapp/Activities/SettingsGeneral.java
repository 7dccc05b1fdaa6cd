/*
 * Shows the general settings screen and saves each choice to the single UserSettings object in
 * Realm. onCreate binds the views, opens Realm, and loads the user settings plus three
 * ThemeSettings rows by name. The three load methods copy those rows' color strings into fields,
 * and applyThemeColors then paints the screen from whichever set the theme index picks. onCreate
 * next fills each row's summary text from the stored values and attaches click listeners that open
 * MaterialDialog pickers; each pick is written inside a Realm transaction and the summary is
 * updated to match. Two rows open other activities instead, and onDestroy closes the Realm
 * instance that every listener writes through.
 */
package com.seltador.gamebacklogapp.Activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.R;
import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;
import com.google.android.material.appbar.AppBarLayout;
import com.maltaisn.icondialog.IconDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

/**
 * Activity for the general settings rows; as an IconDialog.Callback it supplies the icon pack
 * through getIconDialogIconPack and receives the selection or cancellation events from an
 * IconDialog.
 */
public class SettingsGeneral extends AppCompatActivity implements IconDialog.Callback {

    /**
     * Log tag for the debug lines written while the max limit picker chooses its layout and text
     * color.
     */
    private static final String TAG = "SettingsGeneral";

    @BindView(R.id.settingsGeneralCoordinatorLayout) CoordinatorLayout settingsGeneralCoordinatorLayout;
    @BindView(R.id.settings_general_toolbar) Toolbar settings_general_toolbar;
    @BindView(R.id.settings_general_scrollview) ScrollView settings_general_scrollview;
    @BindView(R.id.settings_general_linear) LinearLayout settings_general_linear;
    /**
     * Each setting row has an outer RelativeLayout that takes the click, an inner RelativeLayout,
     * a primary label colored with the theme's text color, and a secondary summary that shows the
     * current value at 70% opacity.
     */
    @BindView(R.id.settings_general_max_limit_relative) RelativeLayout settings_general_max_limit_relative;
    @BindView(R.id.settings_general_max_limit_inner_relative) RelativeLayout settings_general_max_limit_inner_relative;
    @BindView(R.id.settings_general_max_limit_primary_text) TextView settings_general_max_limit_primary_text;
    @BindView(R.id.settings_general_max_limit_secondary_text) TextView settings_general_max_limit_secondary_text;
    @BindView(R.id.settings_general_limit_type_relative) RelativeLayout settings_general_limit_type_relative;
    @BindView(R.id.settings_general_limit_type_inner_relative) RelativeLayout settings_general_limit_type_inner_relative;
    @BindView(R.id.settings_general_limit_type_primary_text) TextView settings_general_limit_type_primary_text;
    @BindView(R.id.settings_general_limit_type_secondary_text) TextView settings_general_limit_type_secondary_text;
    @BindView(R.id.settings_general_custom_systems_type_relative) RelativeLayout settings_general_custom_systems_type_relative;
    @BindView(R.id.settings_general_custom_systems_type_inner_relative) RelativeLayout settings_general_custom_systems_type_inner_relative;
    @BindView(R.id.settings_general_custom_systems_type_primary_text) TextView settings_general_custom_systems_type_primary_text;
    @BindView(R.id.settings_general_custom_systems_type_secondary_text) TextView settings_general_custom_systems_type_secondary_text;
    @BindView(R.id.settings_general_custom_fields_type_relative) RelativeLayout settings_general_custom_fields_type_relative;
    @BindView(R.id.settings_general_custom_fields_type_inner_relative) RelativeLayout settings_general_custom_fields_type_inner_relative;
    @BindView(R.id.settings_general_custom_fields_type_primary_text) TextView settings_general_custom_fields_type_primary_text;
    @BindView(R.id.settings_general_custom_fields_type_secondary_text) TextView settings_general_custom_fields_type_secondary_text;
    @BindView(R.id.settings_general_igdb_popup_relative) RelativeLayout settings_general_igdb_popup_relative;
    @BindView(R.id.settings_general_igdb_popup_inner_relative) RelativeLayout settings_general_igdb_popup_inner_relative;
    @BindView(R.id.settings_general_igdb_popup_primary_text) TextView settings_general_igdb_popup_primary_text;
    @BindView(R.id.settings_general_igdb_popup_secondary_text) TextView settings_general_igdb_popup_secondary_text;
    @BindView(R.id.settings_general_date_format_relative) RelativeLayout settings_general_date_format_relative;
    @BindView(R.id.settings_general_date_format_inner_relative) RelativeLayout settings_general_date_format_inner_relative;
    @BindView(R.id.settings_general_date_format_primary_text) TextView settings_general_date_format_primary_text;
    @BindView(R.id.settings_general_date_format_secondary_text) TextView settings_general_date_format_secondary_text;
    @BindView(R.id.settings_general_appbarlayout) AppBarLayout settings_general_appbarlayout;
    @BindView(R.id.settings_general_default_tab_relative) RelativeLayout settings_general_default_tab_relative;
    @BindView(R.id.settings_general_default_tab_inner_relative) RelativeLayout settings_general_default_tab_inner_relative;
    @BindView(R.id.settings_general_default_tab_primary_text) TextView settings_general_default_tab_primary_text;
    @BindView(R.id.settings_general_default_tab_secondary_text) TextView settings_general_default_tab_secondary_text;
    /**
     * Both dividers take the divider color of the active theme in applyThemeColors.
     */
    @BindView(R.id.settings_divider_1) View settings_divider_1;
    @BindView(R.id.settings_divider_2) View settings_divider_2;

    /**
     * Realm-managed UserSettings loaded once in onCreate; it stays usable only while realm is
     * open, and the max limit save writes through this object rather than a fresh query.
     */
    private UserSettings settings;
    /**
     * Opened in onCreate with getDefaultInstance and closed in onDestroy; every transaction in the
     * click listeners runs on this instance, on the UI thread.
     */
    private Realm realm;

    /**
     * The three ThemeSettings rows found by their ThemeName value; the load methods read from
     * them, so all three must exist.
     */
    ThemeSettings darkTheme;
    ThemeSettings lightTheme;
    ThemeSettings customTheme;
    /**
     * Active theme index read once in onCreate: 0 selects the dark fields, 1 the light fields and
     * 2 the custom fields in every themed branch of this class.
     */
    int theme;

    /**
     * Color strings are handed to Color.parseColor, which accepts forms such as "#RRGGBB" or
     * "#AARRGGBB" and throws IllegalArgumentException on text it cannot parse.
     */
    private String darkToolbarTitleColor;
    private String darkToolbarIconColor;
    private String darkToolbarColor;
    private String darkStatusBarColor;
    private String darkBackgroundColor;
    private String darkTextColor;
    private String darkDividerColor;

    /**
     * Light theme colors, filled by loadLightTheme and used when theme is 1.
     */
    private String lightToolbarTitleColor;
    private String lightToolbarIconColor;
    private String lightToolbarColor;
    private String lightStatusBarColor;
    private String lightBackgroundColor;
    private String lightTextColor;
    private String lightDividerColor;

    /**
     * Custom theme colors, filled by loadCustomTheme and used when theme is 2.
     */
    private String customToolbarTitleColor;
    private String customToolbarIconColor;
    private String customToolbarColor;
    private String customStatusBarColor;
    private String customBackgroundColor;
    private String customTextColor;
    private String customDividerColor;

    /**
     * Taken from the custom theme's edit text flag; only when theme is 2 does it choose between
     * the dark and light picker layouts in the max limit dialog.
     */
    private boolean customThemeDark;

    /**
     * Current playing limit; it seeds the number picker and is overwritten after each save, so
     * reopening the dialog starts from the last saved number.
     */
    private int maxLimit;
    /**
     * Soft limit flag read in onCreate to choose the limit type summary text.
     */
    private boolean softLimit;
    /**
     * Mirrors the IGDB popup setting; set in onCreate and again whenever the popup dialog saves a
     * choice.
     */
    private boolean igdbPopup;
    /**
     * Date format index 0, 1 or 2, set in onCreate and again after each pick in the date format
     * dialog.
     */
    private int dateFormat;
    /**
     * Default tab index read in onCreate; 0, 1 and 2 map to the backlog, playing now and finished
     * summaries.
     */
    private int defaultTab;
    /**
     * Taken from the custom theme's popup menu flag; only when theme is 2 does it pick the dark or
     * light dialog style and picker text color.
     */
    private boolean darkThemeEnabled;

    /**
     * Scales the existing alpha rather than replacing it and keeps red, green and blue unchanged;
     * an opaque color with alpha 255 and a factor of 0.7 gives 178.5, which Math.round turns into
     * 179, while an alpha of 128 gives 89.6 and becomes 90.
     */
    public static int withAlpha(int originalColor, float alpha) {
        int alpha255 = Math.round(Color.alpha(originalColor) * alpha);
        return Color.argb(alpha255, Color.red(originalColor), Color.green(originalColor), Color.blue(originalColor));
    }

    /**
     * Returns false without doing anything when the toolbar has no overflow icon; otherwise
     * applies the tint and returns true, and a null color removes any earlier filter.
     */
    public static boolean tintOverflowIcon(Toolbar toolbar, Integer color) {
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon == null) {
            return false;
        } else {
            PorterDuffColorFilter colorFilter = null;
            if (color != null) {
                // MULTIPLY multiplies each icon pixel by the color, so a white icon takes the
                // given color exactly and darker pixels stay darker.
                colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
            }
            overflowIcon.setColorFilter(colorFilter);
            return true;
        }
    }

    /**
     * Copies the custom theme's color strings and two boolean flags into fields so
     * applyThemeColors and the dialogs can read them without going back to Realm.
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
        // The edit text flag drives the picker layout, while the popup menu flag on the next line
        // drives dialog style and picker text color; the two can differ for a custom theme.
        customThemeDark = customTheme.isEditTextDark();
        darkThemeEnabled = customTheme.isPopupMenuDark();
        customDividerColor = customTheme.getDividerColor();
        customTheme.getAddEditButtonColor();
        customTheme.getAddEditButtonTextColor();
    }

    /**
     * Copies the dark theme's color strings into the dark fields read by the theme 0 branches.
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
     * Copies the light theme's color strings into the light fields read by the theme 1 branches.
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
     * Needs the load methods to have run first, because every branch parses fields they fill; a
     * theme value outside 0 to 2 matches no branch and leaves the layout's own colors in place.
     * The three branches perform the same steps and differ only in which color set they read.
     */
    private void applyThemeColors() {
        if (theme == 0) {
            // Each parseColor call here throws if the stored string is not a color format Android
            // recognises, which would stop onCreate.
            settings_general_toolbar.setTitleTextColor(Color.parseColor(darkToolbarTitleColor));
            settings_general_toolbar.setBackgroundColor(Color.parseColor(darkToolbarColor));
            // The boolean result is not checked, so a toolbar without an overflow icon simply
            // stays untinted.
            tintOverflowIcon(settings_general_toolbar, Color.parseColor(darkToolbarIconColor));
            Window window = getWindow();
            // Clearing the translucent flag and adding the system bar backgrounds flag is what
            // lets setStatusBarColor take effect; without them the status bar keeps its default
            // color.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(darkStatusBarColor));
            // The back arrow is built from a vector resource so its path named "back_arrow" can be
            // refilled with the toolbar icon color; that name must match a path in the resource.
            com.sdsmdg.harjot.vectormaster.VectorMasterDrawable backArrow = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            backArrow.getPathModelByName("back_arrow").setFillColor(Color.parseColor(darkToolbarIconColor));
            settings_general_toolbar.setNavigationIcon(backArrow);
            // The coordinator, linear layout and scroll view all get the same background color.
            settingsGeneralCoordinatorLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            settings_general_linear.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            settings_general_scrollview.setBackgroundColor(Color.parseColor(darkBackgroundColor));

            // Primary labels use the theme text color at its stored opacity.
            settings_general_default_tab_primary_text.setTextColor(Color.parseColor(darkTextColor));
            settings_general_max_limit_primary_text.setTextColor(Color.parseColor(darkTextColor));
            settings_general_limit_type_primary_text.setTextColor(Color.parseColor(darkTextColor));
            settings_general_custom_systems_type_primary_text.setTextColor(Color.parseColor(darkTextColor));
            settings_general_igdb_popup_primary_text.setTextColor(Color.parseColor(darkTextColor));
            settings_general_date_format_primary_text.setTextColor(Color.parseColor(darkTextColor));
            settings_general_custom_fields_type_primary_text.setTextColor(Color.parseColor(darkTextColor));

            //0.7 alpha
            int themeTextColor = withAlpha(Color.parseColor(darkTextColor), .7f);
            // Secondary summaries reuse the faded color computed above, so an opaque text color
            // shows at alpha 179 out of 255.
            settings_general_default_tab_secondary_text.setTextColor(themeTextColor);
            settings_general_max_limit_secondary_text.setTextColor(themeTextColor);
            settings_general_limit_type_secondary_text.setTextColor(themeTextColor);
            settings_general_custom_systems_type_secondary_text.setTextColor(themeTextColor);
            settings_general_igdb_popup_secondary_text.setTextColor(themeTextColor);
            settings_general_date_format_secondary_text.setTextColor(themeTextColor);
            settings_general_custom_fields_type_secondary_text.setTextColor(themeTextColor);

            // Both dividers share one parsed divider color.
            settings_divider_1.setBackgroundColor(Color.parseColor(darkDividerColor));
            settings_divider_2.setBackgroundColor(Color.parseColor(darkDividerColor));

        } else if (theme == 1) {
            // Same sequence as the dark branch, reading the light color fields.
            settings_general_toolbar.setTitleTextColor(Color.parseColor(lightToolbarTitleColor));
            settings_general_toolbar.setBackgroundColor(Color.parseColor(lightToolbarColor));
            tintOverflowIcon(settings_general_toolbar, Color.parseColor(lightToolbarIconColor));
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(lightStatusBarColor));
            com.sdsmdg.harjot.vectormaster.VectorMasterDrawable backArrow = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            backArrow.getPathModelByName("back_arrow").setFillColor(Color.parseColor(lightToolbarIconColor));
            settings_general_toolbar.setNavigationIcon(backArrow);
            settingsGeneralCoordinatorLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            settings_general_linear.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            settings_general_scrollview.setBackgroundColor(Color.parseColor(lightBackgroundColor));

            settings_general_default_tab_primary_text.setTextColor(Color.parseColor(lightTextColor));
            settings_general_max_limit_primary_text.setTextColor(Color.parseColor(lightTextColor));
            settings_general_limit_type_primary_text.setTextColor(Color.parseColor(lightTextColor));
            settings_general_custom_systems_type_primary_text.setTextColor(Color.parseColor(lightTextColor));
            settings_general_igdb_popup_primary_text.setTextColor(Color.parseColor(lightTextColor));
            settings_general_date_format_primary_text.setTextColor(Color.parseColor(lightTextColor));
            settings_general_custom_fields_type_primary_text.setTextColor(Color.parseColor(lightTextColor));

            //0.7 alpha
            int themeTextColor = withAlpha(Color.parseColor(lightTextColor), .7f);
            settings_general_default_tab_secondary_text.setTextColor(themeTextColor);
            settings_general_max_limit_secondary_text.setTextColor(themeTextColor);
            settings_general_limit_type_secondary_text.setTextColor(themeTextColor);
            settings_general_custom_systems_type_secondary_text.setTextColor(themeTextColor);
            settings_general_igdb_popup_secondary_text.setTextColor(themeTextColor);
            settings_general_date_format_secondary_text.setTextColor(themeTextColor);
            settings_general_custom_fields_type_secondary_text.setTextColor(themeTextColor);

            settings_divider_1.setBackgroundColor(Color.parseColor(lightDividerColor));
            settings_divider_2.setBackgroundColor(Color.parseColor(lightDividerColor));

        } else if (theme == 2) {
            // Same sequence again, reading the custom color fields.
            settings_general_toolbar.setTitleTextColor(Color.parseColor(customToolbarTitleColor));
            settings_general_toolbar.setBackgroundColor(Color.parseColor(customToolbarColor));
            tintOverflowIcon(settings_general_toolbar, Color.parseColor(customToolbarIconColor));
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(customStatusBarColor));
            com.sdsmdg.harjot.vectormaster.VectorMasterDrawable backArrow = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            backArrow.getPathModelByName("back_arrow").setFillColor(Color.parseColor(customToolbarIconColor));
            settings_general_toolbar.setNavigationIcon(backArrow);
            settingsGeneralCoordinatorLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
            settings_general_linear.setBackgroundColor(Color.parseColor(customBackgroundColor));
            settings_general_scrollview.setBackgroundColor(Color.parseColor(customBackgroundColor));

            settings_general_default_tab_primary_text.setTextColor(Color.parseColor(customTextColor));
            settings_general_max_limit_primary_text.setTextColor(Color.parseColor(customTextColor));
            settings_general_limit_type_primary_text.setTextColor(Color.parseColor(customTextColor));
            settings_general_custom_systems_type_primary_text.setTextColor(Color.parseColor(customTextColor));
            settings_general_igdb_popup_primary_text.setTextColor(Color.parseColor(customTextColor));
            settings_general_date_format_primary_text.setTextColor(Color.parseColor(customTextColor));
            settings_general_custom_fields_type_primary_text.setTextColor(Color.parseColor(customTextColor));

            //0.7 alpha
            int themeTextColor = withAlpha(Color.parseColor(customTextColor), .7f);
            settings_general_default_tab_secondary_text.setTextColor(themeTextColor);
            settings_general_max_limit_secondary_text.setTextColor(themeTextColor);
            settings_general_limit_type_secondary_text.setTextColor(themeTextColor);
            settings_general_custom_systems_type_secondary_text.setTextColor(themeTextColor);
            settings_general_igdb_popup_secondary_text.setTextColor(themeTextColor);
            settings_general_date_format_secondary_text.setTextColor(themeTextColor);
            settings_general_custom_fields_type_secondary_text.setTextColor(themeTextColor);

            settings_divider_1.setBackgroundColor(Color.parseColor(customDividerColor));
            settings_divider_2.setBackgroundColor(Color.parseColor(customDividerColor));

        }
    }

    @Override
    public void onIconDialogIconsSelected(IconDialog dialog, List<com.maltaisn.icondialog.data.Icon> selection) {
        // Joins the selected icon ids with ", " separators.
        StringBuilder selectionText = new StringBuilder();
        for (com.maltaisn.icondialog.data.Icon icon : selection) {
            selectionText.append(icon.getId()).append(", ");
        }
        // Removing the last two characters drops the separator after the final id, so ids 3 and 7
        // build "3, 7, " and end as "3, 7".
        selectionText.delete(selectionText.length() - 2, selectionText.length());
    }

    @Override
    public void onIconDialogCancelled() {

    }

    @Override
    public com.maltaisn.icondialog.pack.IconPack getIconDialogIconPack() {
        // The application object must be MyApplication for this cast to work; it supplies the icon
        // pack the IconDialog shows.
        return ((MyApplication) getApplication()).getIconDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the steps below matters: views are bound before the toolbar is used, the
        // Realm rows are loaded before the theme fields are filled, and those fields are filled
        // before any color is applied.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_general);
        // Bind only after setContentView, since the annotated ids are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

        // The toolbar field is set only by bind, so this must follow it; the home-as-up arrow
        // enabled next reports android.R.id.home to onOptionsItemSelected.
        setSupportActionBar(settings_general_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.settings_general_primary_text);

        // The default instance has to be closed again, which onDestroy does.
        realm = Realm.getDefaultInstance();
        // findFirst returns null when no UserSettings row exists, and getThemeInt below
        // dereferences it, so one row must already be stored.
        settings = realm.where(UserSettings.class).findFirst();

        RealmQuery<ThemeSettings> darkQuery = realm.where(ThemeSettings.class);
        // Rows are matched on the ThemeName field; findFirst gives null for a missing name, and
        // the load methods call getters on all three results.
        darkQuery.equalTo("ThemeName", "darkTheme");
        darkTheme = darkQuery.findFirst();

        RealmQuery<ThemeSettings> lightQuery = realm.where(ThemeSettings.class);
        lightQuery.equalTo("ThemeName", "lightTheme");
        lightTheme = lightQuery.findFirst();

        RealmQuery<ThemeSettings> customQuery = realm.where(ThemeSettings.class);
        customQuery.equalTo("ThemeName", "customTheme");
        customTheme = customQuery.findFirst();

        // Read once; later theme changes are not seen until this activity is created again.
        theme = settings.getThemeInt();

        // Loads all three color sets even though only one is applied, so the dialogs can check the
        // custom flags whatever the index.
        loadDarkTheme();
        loadLightTheme();
        loadCustomTheme();

        applyThemeColors();

        // Current values that choose the summary texts set below.
        defaultTab = settings.getDefaultTabAtStart();
        settings.getWishlistDefaultSort();
        settings.getBacklogDefaultSort();
        settings.getPlayingDefaultSort();
        settings.getFinishedDefaultSort();
        softLimit = settings.isSoftLimit();
        igdbPopup = settings.isShowIgdbSearchPopup();
        dateFormat = settings.getDateFormat();

        // Indices 0, 1 and 2 show backlog, playing now and finished; any other value leaves the
        // layout's own summary text.
        if (defaultTab == 0) {
            settings_general_default_tab_secondary_text.setText(R.string.backlog_string);
        } else if (defaultTab == 1) {
            settings_general_default_tab_secondary_text.setText(R.string.playing_now_string);
        } else if (defaultTab == 2) {
            settings_general_default_tab_secondary_text.setText(R.string.finished_string);
        }

        // Each click re-queries UserSettings, so the dialog starts from the value stored now
        // rather than the one read in onCreate.
        settings_general_default_tab_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final UserSettings userSettings = realm.where(UserSettings.class).findFirst();
                // The stored tab number doubles as the list index to preselect, since
                // default_tabs_array is in the same order.
                int savedDefaultTabIndex = userSettings.getDefaultTabAtStart();

                final MaterialDialog.Builder materialDialogBuilder;
                materialDialogBuilder = new MaterialDialog.Builder(SettingsGeneral.this);
                materialDialogBuilder.title(R.string.default_tab_on_startup_string_title);
                materialDialogBuilder.items(R.array.default_tabs_array);
                // This dark style and white widget color are only starting values; the theme block
                // further down sets the style again, and later builder calls replace earlier ones.
                materialDialogBuilder.theme(Theme.DARK);
                materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                // The stored index is shown preselected, and onSelection runs with the index the
                // user taps.
                materialDialogBuilder.itemsCallbackSingleChoice(savedDefaultTabIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                        // Each index stores the same number it tests and shows the same summary
                        // text as onCreate. The setter call always sits between realm.beginTransaction() and
                        // realm.commitTransaction().
                        if (which == 0) {
                            realm.beginTransaction();
                            userSettings.setDefaultTabAtStart(0);
                            realm.commitTransaction();
                            settings_general_default_tab_secondary_text.setText(R.string.backlog_string);
                        } else if (which == 1) {
                            realm.beginTransaction();
                            userSettings.setDefaultTabAtStart(1);
                            realm.commitTransaction();
                            settings_general_default_tab_secondary_text.setText(R.string.playing_now_string);
                        } else if (which == 2) {
                            realm.beginTransaction();
                            userSettings.setDefaultTabAtStart(2);
                            realm.commitTransaction();
                            settings_general_default_tab_secondary_text.setText(R.string.finished_string);
                        }

                        // Returning true lets the library accept the tapped item as the selection.
                        return true;
                    }
                });

                // Theme 0 uses the dark dialog with white buttons, theme 1 the light dialog with
                // black buttons and black radio buttons at 87%, and theme 2 picks between the two
                // by the custom popup menu flag.
                if (theme == 0) {
                    materialDialogBuilder.theme(Theme.DARK);
                    materialDialogBuilder.positiveColor(Color.WHITE);
                    materialDialogBuilder.negativeColor(Color.WHITE);
                    int color = getResources().getColor(R.color.colorWhite90);
                    materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(color));
                } else if (theme == 1) {
                    materialDialogBuilder.theme(Theme.LIGHT);
                    materialDialogBuilder.positiveColor(Color.BLACK);
                    materialDialogBuilder.negativeColor(Color.BLACK);
                    int color = getResources().getColor(R.color.colorBlack87);
                    materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(color));
                } else if (theme == 2) {
                    if (darkThemeEnabled) {
                        materialDialogBuilder.theme(Theme.DARK);
                        materialDialogBuilder.positiveColor(Color.WHITE);
                        materialDialogBuilder.negativeColor(Color.WHITE);
                        int color = getResources().getColor(R.color.colorWhite90);
                        materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(color));
                    } else {
                        materialDialogBuilder.theme(Theme.LIGHT);
                        materialDialogBuilder.positiveColor(Color.BLACK);
                        materialDialogBuilder.negativeColor(Color.BLACK);
                        int color = getResources().getColor(R.color.colorBlack87);
                        materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(color));
                    }
                }
                // Builds the dialog with every setting above and shows it.
                materialDialogBuilder.build().show();
            }
        });

        // A true flag shows the popup-on summary, false the popup-off summary.
        if (igdbPopup) {
            settings_general_igdb_popup_secondary_text.setText(R.string.igdb_popup_true);
        } else if (!igdbPopup){
            settings_general_igdb_popup_secondary_text.setText(R.string.igdb_popup_false);
        }

        settings_general_igdb_popup_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fresh read so the preselected entry matches what is stored now.
                final UserSettings userSettings = realm.where(UserSettings.class).findFirst();
                boolean savedIgdbPopup = userSettings.isShowIgdbSearchPopup();
                int savedIgdbIndex = 0;
                // A stored true maps to list index 0 and false to index 1, matching the order in
                // igdb_popup_array.
                if (!savedIgdbPopup && !savedIgdbPopup) {
                    savedIgdbIndex = 1;
                }

                final MaterialDialog.Builder materialDialogBuilder;
                materialDialogBuilder = new MaterialDialog.Builder(SettingsGeneral.this);
                materialDialogBuilder.title(R.string.igdb_popup_string_title);
                materialDialogBuilder.items(R.array.igdb_popup_array);
                materialDialogBuilder.theme(Theme.DARK);
                materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                materialDialogBuilder.itemsCallbackSingleChoice(savedIgdbIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                        // Index 0 turns the popup on and 1 turns it off; the field is updated too,
                        // so it keeps matching the saved value.
                        if (which == 0) {
                            realm.beginTransaction();
                            userSettings.setShowIgdbSearchPopup(true);
                            realm.commitTransaction();
                            settings_general_igdb_popup_secondary_text.setText(R.string.igdb_popup_true);
                            igdbPopup = true;
                        } else if (which == 1) {
                            realm.beginTransaction();
                            userSettings.setShowIgdbSearchPopup(false);
                            realm.commitTransaction();
                            settings_general_igdb_popup_secondary_text.setText(R.string.igdb_popup_false);
                            igdbPopup = false;
                        }
                        return true;
                    }
                });

                // Same style rules as the default tab dialog; theme 2 again follows the popup menu
                // flag.
                if (theme == 0) {
                    materialDialogBuilder.theme(Theme.DARK);
                    materialDialogBuilder.positiveColor(Color.WHITE);
                    materialDialogBuilder.negativeColor(Color.WHITE);
                    int color = getResources().getColor(R.color.colorWhite90);
                    materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(color));
                } else if (theme == 1) {
                    materialDialogBuilder.theme(Theme.LIGHT);
                    materialDialogBuilder.positiveColor(Color.BLACK);
                    materialDialogBuilder.negativeColor(Color.BLACK);
                    int color = getResources().getColor(R.color.colorBlack87);
                    materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(color));
                } else if (theme == 2) {
                    if (darkThemeEnabled) {
                        materialDialogBuilder.theme(Theme.DARK);
                        materialDialogBuilder.positiveColor(Color.WHITE);
                        materialDialogBuilder.negativeColor(Color.WHITE);
                        int color = getResources().getColor(R.color.colorWhite90);
                        materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(color));
                    } else {
                        materialDialogBuilder.theme(Theme.LIGHT);
                        materialDialogBuilder.positiveColor(Color.BLACK);
                        materialDialogBuilder.negativeColor(Color.BLACK);
                        int color = getResources().getColor(R.color.colorBlack87);
                        materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(color));
                    }
                }
                materialDialogBuilder.build().show();
            }
        });

        // Format 0 keeps exact time, 1 exact date without time and 2 an approximate date, judging
        // by the string names.
        if (dateFormat == 0) {
            settings_general_date_format_secondary_text.setText(R.string.date_format_0_exact_time);
        } else if (dateFormat == 1) {
            settings_general_date_format_secondary_text.setText(R.string.date_format_1_exact_no_time);
        } else if (dateFormat == 2) {
            settings_general_date_format_secondary_text.setText(R.string.date_format_2_approx);
        }

        settings_general_date_format_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final UserSettings userSettings = realm.where(UserSettings.class).findFirst();
                // The stored format number is used directly as the list index to preselect.
                int savedDateFormat = userSettings.getDateFormat();

                final MaterialDialog.Builder materialDialogBuilder;
                materialDialogBuilder = new MaterialDialog.Builder(SettingsGeneral.this);
                materialDialogBuilder.title(R.string.date_format_string_title);
                materialDialogBuilder.items(R.array.date_format_array);
                materialDialogBuilder.theme(Theme.DARK);
                materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                materialDialogBuilder.itemsCallbackSingleChoice(savedDateFormat, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                        // Each branch saves the index, shows its summary and keeps the dateFormat
                        // field equal to the saved number.
                        if (which == 0) {
                            realm.beginTransaction();
                            userSettings.setDateFormat(0);
                            realm.commitTransaction();
                            settings_general_date_format_secondary_text.setText(R.string.date_format_0_exact_time);
                            dateFormat = 0;
                        } else if (which == 1) {
                            realm.beginTransaction();
                            userSettings.setDateFormat(1);
                            realm.commitTransaction();
                            settings_general_date_format_secondary_text.setText(R.string.date_format_1_exact_no_time);
                            dateFormat = 1;
                        } else if (which == 2) {
                            realm.beginTransaction();
                            userSettings.setDateFormat(2);
                            realm.commitTransaction();
                            settings_general_date_format_secondary_text.setText(R.string.date_format_2_approx);
                            dateFormat = 2;
                        }
                        return true;
                    }
                });

                // Dialog styling follows the same three-way theme rule as the other pickers.
                if (theme == 0) {
                    materialDialogBuilder.theme(Theme.DARK);
                    materialDialogBuilder.positiveColor(Color.WHITE);
                    materialDialogBuilder.negativeColor(Color.WHITE);
                    int color = getResources().getColor(R.color.colorWhite90);
                    materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(color));
                } else if (theme == 1) {
                    materialDialogBuilder.theme(Theme.LIGHT);
                    materialDialogBuilder.positiveColor(Color.BLACK);
                    materialDialogBuilder.negativeColor(Color.BLACK);
                    int color = getResources().getColor(R.color.colorBlack87);
                    materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(color));
                } else if (theme == 2) {
                    if (darkThemeEnabled) {
                        materialDialogBuilder.theme(Theme.DARK);
                        materialDialogBuilder.positiveColor(Color.WHITE);
                        materialDialogBuilder.negativeColor(Color.WHITE);
                        int color = getResources().getColor(R.color.colorWhite90);
                        materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(color));
                    } else {
                        materialDialogBuilder.theme(Theme.LIGHT);
                        materialDialogBuilder.positiveColor(Color.BLACK);
                        materialDialogBuilder.negativeColor(Color.BLACK);
                        int color = getResources().getColor(R.color.colorBlack87);
                        materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(color));
                    }
                }
                materialDialogBuilder.build().show();
            }
        });

        // The limit is shown as a plain decimal number, e.g. 3 becomes "3".
        maxLimit = settings.getPlayingNowGameLimit();
        settings_general_max_limit_secondary_text.setText(Integer.toString(maxLimit));

        settings_general_max_limit_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker layout is inflated without a parent and chosen by theme below; only
                // theme values 0, 1 and 2 inflate one, and the lookup further down needs it.
                View maxLimitDialogLayout = null;
                LayoutInflater maxLimitDialogInflater = getLayoutInflater();
                //dialog_releaseyear_picker_dark is used for picker dark in dialog_releaseyear_picker_light for picker light
                if (theme == 0) {
                    Log.d(TAG, "onClick: themeInt 0, picker dark");
                    maxLimitDialogLayout = maxLimitDialogInflater.inflate(R.layout.dialog_releaseyear_picker_dark, null);
                } else if (theme == 1) {
                    Log.d(TAG, "onClick: themeInt 1, picker light");
                    maxLimitDialogLayout = maxLimitDialogInflater.inflate(R.layout.dialog_releaseyear_picker_light, null);
                } else if (theme == 2) {
                    // For a custom theme the layout follows the edit text flag stored in
                    // customThemeDark.
                    if (customThemeDark) {
                        Log.d(TAG, "onClick: themeInt 2, custom dark boolean true, picker dark");
                        maxLimitDialogLayout = maxLimitDialogInflater.inflate(R.layout.dialog_releaseyear_picker_dark, null);
                    } else {
                        Log.d(TAG, "onClick: themeInt 2, custom dark boolean false, picker light");
                        maxLimitDialogLayout = maxLimitDialogInflater.inflate(R.layout.dialog_releaseyear_picker_light, null);
                    }
                }

                // The number picker is found by the releaseYearPicker id inside whichever layout
                // was inflated, so both layouts must contain that id.
                final MaterialNumberPicker maxLimitMaterialNumberPicker = maxLimitDialogLayout.findViewById(R.id.releaseYearPicker);
                // Allowed limits run from 1 to 9999, and the picker opens on the limit currently
                // held in maxLimit.
                maxLimitMaterialNumberPicker.setMinValue(1);
                maxLimitMaterialNumberPicker.setMaxValue(9999);
                maxLimitMaterialNumberPicker.setValue(maxLimit);
                int wrappedPickerTextColor;
                // Picker text is white at 90% on dark styles and black at 87% on light ones; for
                // theme 2 the popup menu flag decides, not the flag that chose the layout.
                if (theme == 0) {
                    Log.d(TAG, "onClick: themeInt 0, picker text color white");
                    wrappedPickerTextColor = ContextCompat.getColor(SettingsGeneral.this, R.color.colorWhite90);
                    maxLimitMaterialNumberPicker.setTextColor(wrappedPickerTextColor);
                } else if (theme == 1) {
                    Log.d(TAG, "onClick: themeInt 1, picker text color black");
                    wrappedPickerTextColor = ContextCompat.getColor(SettingsGeneral.this, R.color.colorBlack87);
                    maxLimitMaterialNumberPicker.setTextColor(wrappedPickerTextColor);
                } else if (theme == 2) {
                    if (darkThemeEnabled) {
                        Log.d(TAG, "onClick: themeInt 2, dark boolean true, picker text color white");
                        wrappedPickerTextColor = ContextCompat.getColor(SettingsGeneral.this, R.color.colorWhite90);
                        maxLimitMaterialNumberPicker.setTextColor(wrappedPickerTextColor);
                    } else {
                        Log.d(TAG, "onClick: themeInt 2, dark boolean false, picker text color white");
                        wrappedPickerTextColor = ContextCompat.getColor(SettingsGeneral.this, R.color.colorBlack87);
                        maxLimitMaterialNumberPicker.setTextColor(wrappedPickerTextColor);
                    }
                }

                final MaterialDialog.Builder materialDialogBuilder;
                materialDialogBuilder = new MaterialDialog.Builder(SettingsGeneral.this);
                materialDialogBuilder.title(R.string.settings_playing_limit_dialog_title);
                materialDialogBuilder.theme(Theme.DARK);
                // The picker becomes the dialog body; false means the library does not wrap it in
                // a scroll view.
                materialDialogBuilder.customView(maxLimitMaterialNumberPicker, false);
                materialDialogBuilder.positiveColor(getResources().getColor(R.color.colorWhite90));
                // Only a positive button is set, so any other way of closing the dialog leaves the
                // stored limit as it was.
                materialDialogBuilder.positiveText("SAVE");
                // On save the picker value is written inside a transaction, then shown in the
                // summary and copied into maxLimit for the next opening.
                materialDialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                        realm.beginTransaction();
                        // Writes through the settings object loaded in onCreate, which must still
                        // be valid, so the realm must still be open.
                        settings.setPlayingNowGameLimit(maxLimitMaterialNumberPicker.getValue());
                        realm.commitTransaction();
                        settings_general_max_limit_secondary_text.setText(Integer.toString(maxLimitMaterialNumberPicker.getValue()));
                        maxLimit = maxLimitMaterialNumberPicker.getValue();
                    }
                });

                // Button colors and dialog style follow the same theme rule as the list dialogs.
                if (theme == 0) {
                    materialDialogBuilder.theme(Theme.DARK);
                    materialDialogBuilder.positiveColor(Color.WHITE);
                    materialDialogBuilder.negativeColor(Color.WHITE);
                    int color = getResources().getColor(R.color.colorWhite90);
                    materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(color));
                } else if (theme == 1) {
                    materialDialogBuilder.theme(Theme.LIGHT);
                    materialDialogBuilder.positiveColor(Color.BLACK);
                    materialDialogBuilder.negativeColor(Color.BLACK);
                    int color = getResources().getColor(R.color.colorBlack87);
                    materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(color));
                } else if (theme == 2) {
                    if (darkThemeEnabled) {
                        materialDialogBuilder.theme(Theme.DARK);
                        materialDialogBuilder.positiveColor(Color.WHITE);
                        materialDialogBuilder.negativeColor(Color.WHITE);
                        int color = getResources().getColor(R.color.colorWhite90);
                        materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(color));
                    } else {
                        materialDialogBuilder.theme(Theme.LIGHT);
                        materialDialogBuilder.positiveColor(Color.BLACK);
                        materialDialogBuilder.negativeColor(Color.BLACK);
                        int color = getResources().getColor(R.color.colorBlack87);
                        materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(color));
                    }
                }
                // The builder's show call builds and displays the dialog in one step.
                materialDialogBuilder.show();
            }
        });

        // A soft limit shows the soft summary, otherwise the hard summary.
        if (softLimit) {
            settings_general_limit_type_secondary_text.setText(R.string.soft_limit);
        } else if (!softLimit) {
            settings_general_limit_type_secondary_text.setText(R.string.hard_limit);
        }

        settings_general_limit_type_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fresh read of the stored limit type for the preselected entry.
                final UserSettings userSettings = realm.where(UserSettings.class).findFirst();
                boolean savedSoftLimit = userSettings.isSoftLimit();
                int savedLimitIndex = 0;
                // Soft maps to index 0 and hard to index 1, the order of settings_limit_types.
                if (!savedSoftLimit && !savedSoftLimit) {
                    savedLimitIndex = 1;
                }

                final MaterialDialog.Builder materialDialogBuilder;
                materialDialogBuilder = new MaterialDialog.Builder(SettingsGeneral.this);
                materialDialogBuilder.title(R.string.settings_playing_limit_type_dialog_title);
                materialDialogBuilder.items(R.array.settings_limit_types);
                materialDialogBuilder.theme(Theme.DARK);
                materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                materialDialogBuilder.itemsCallbackSingleChoice(savedLimitIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                        // Index 0 saves a soft limit and 1 a hard limit; the summary text changes
                        // to match.
                        if (which == 0) {
                            realm.beginTransaction();
                            userSettings.setSoftLimit(true);
                            realm.commitTransaction();
                            settings_general_limit_type_secondary_text.setText(R.string.soft_limit);
                        } else if (which == 1) {
                            realm.beginTransaction();
                            userSettings.setSoftLimit(false);
                            realm.commitTransaction();
                            settings_general_limit_type_secondary_text.setText(R.string.hard_limit);
                        }
                        return true;
                    }
                });

                // Theme styling matches the other dialogs, with theme 2 following the popup menu
                // flag.
                if (theme == 0) {
                    materialDialogBuilder.theme(Theme.DARK);
                    materialDialogBuilder.positiveColor(Color.WHITE);
                    materialDialogBuilder.negativeColor(Color.WHITE);
                    int color = getResources().getColor(R.color.colorWhite90);
                    materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(color));
                } else if (theme == 1) {
                    materialDialogBuilder.theme(Theme.LIGHT);
                    materialDialogBuilder.positiveColor(Color.BLACK);
                    materialDialogBuilder.negativeColor(Color.BLACK);
                    int color = getResources().getColor(R.color.colorBlack87);
                    materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(color));
                } else if (theme == 2) {
                    if (darkThemeEnabled) {
                        materialDialogBuilder.theme(Theme.DARK);
                        materialDialogBuilder.positiveColor(Color.WHITE);
                        materialDialogBuilder.negativeColor(Color.WHITE);
                        int color = getResources().getColor(R.color.colorWhite90);
                        materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(color));
                    } else {
                        materialDialogBuilder.theme(Theme.LIGHT);
                        materialDialogBuilder.positiveColor(Color.BLACK);
                        materialDialogBuilder.negativeColor(Color.BLACK);
                        int color = getResources().getColor(R.color.colorBlack87);
                        materialDialogBuilder.choiceWidgetColor(ColorStateList.valueOf(color));
                    }
                }
                materialDialogBuilder.build().show();
            }
        });

        // Opens the custom systems screen; no result comes back to this activity.
        settings_general_custom_systems_type_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent customSystemsIntent = new Intent(SettingsGeneral.this, CustomSystemsActivity.class);
                startActivity(customSystemsIntent);
            }
        });

        // Opens the custom field groups screen, again without waiting for a result.
        settings_general_custom_fields_type_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent customFieldGroupsIntent = new Intent(SettingsGeneral.this, CustomFieldGroupsActivity.class);
                startActivity(customFieldGroupsIntent);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
        realm = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
