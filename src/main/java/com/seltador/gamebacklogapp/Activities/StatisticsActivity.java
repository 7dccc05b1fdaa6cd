/*
 * Shows the statistics screen: a toolbar over tabs backed by a ViewPager, coloured from one of
 * three ThemeSettings records stored in Realm. onCreate reads the first UserSettings and the dark,
 * light and custom ThemeSettings by ThemeName, then copies each theme's colour strings into fields
 * through the three load methods. It then inflates the layout, binds the views with ButterKnife
 * and paints them in applyThemeColors. themeMode, taken from the settings' theme int, picks which
 * colour set is used: 0 dark, 1 light, 2 custom. The Realm opened in onCreate is held for the
 * activity's lifetime and closed in onDestroy.
 */
package com.seltador.gamebacklogapp.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.Adapters.StatsTabsAdapter;
import com.seltador.gamebacklogapp.Animation.ViewPagerTransformer;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;

public class StatisticsActivity extends AppCompatActivity {

    /**
     * Managed Realm objects found in onCreate; they can be read only while realm is open.
     */
    ThemeSettings darkTheme, lightTheme, customTheme;
    /**
     * A value of 0, 1 or 2 selects the dark, light or custom colours. Any other value leaves the
     * views uncoloured by applyThemeColors and the tab text colours unset.
     */
    int themeMode;
    /**
     * Colour strings copied from darkTheme and later passed to Color.parseColor, so each must be a
     * format it accepts, such as #RRGGBB or #AARRGGBB. The TabIndicator field holds the theme's
     * tab bar text colour and is used for tab text, not for the indicator.
     */
    private String darkToolbarColor, darkStatusBarColor, darkToolbarTitleColor, darkNavIconColor, darkTabIndicatorColor, darkTabLayoutColor, darkContentColor;
    /**
     * Same set as the dark fields, filled from lightTheme.
     */
    private String lightToolbarColor, lightStatusBarColor, lightToolbarTitleColor, lightNavIconColor, lightTabIndicatorColor, lightTabLayoutColor, lightContentColor;
    /**
     * Same set again, filled from customTheme.
     */
    private String customToolbarColor, customStatusBarColor, customToolbarTitleColor, customNavIconColor, customTabIndicatorColor, customTabLayoutColor, customContentColor;
    /**
     * These fields stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.stats_constraint)ConstraintLayout stats_constraint;
    @BindView(R.id.stats_linear)LinearLayout stats_linear;
    @BindView(R.id.stats_appbarlayout)AppBarLayout stats_appbarlayout;
    @BindView(R.id.stats_toolbar)Toolbar stats_toolbar;
    @BindView(R.id.stats_tablayout)TabLayout stats_tablayout;
    @BindView(R.id.stats_viewpager)ViewPager stats_viewpager;

    /**
     * Opened in onCreate and closed in onDestroy; getTabIndicatorColor uses a separate instance.
     */
    Realm realm;

    /**
     * The first UserSettings row. onCreate reads themeMode from it, so the row must exist.
     */
    private UserSettings settings;

    /**
     * Keeps red, green and blue and scales the existing alpha by newAlpha, rounding to the nearest
     * int. For example, opaque white 0xFFFFFFFF with 0.5 gives round(255 × 0.5) = round(127.5) =
     * 128, that is 0x80FFFFFF. Keep newAlpha within 0 to 1 so the alpha stays within 0 to 255.
     */
    public static int blendColorAlpha(int color, float newAlpha) {
        // Extract alpha, red, green, and blue values from the color
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Multiply the existing alpha with the new alpha value
        alpha = Math.round(alpha * newAlpha);
        // Create a new color with the multiplied alpha value
        int blendedColor = Color.argb(alpha, red, green, blue);

        return blendedColor;
    }

    /**
     * Copies the custom theme's colours into the custom* fields. This throws if no ThemeSettings
     * named customTheme was found, because findFirst then returns null.
     */
    private void loadCustomTheme(){
        String themeName = customTheme.getThemeName();
        customToolbarColor = customTheme.getToolbarBackground();
        customToolbarTitleColor = customTheme.getToolbarTitle();
        String toolbarSubtitle = customTheme.getToolbarSubtitle();
        customNavIconColor = customTheme.getToolbarIcon();
        customStatusBarColor = customTheme.getToolbarStatusBar();
        customTabLayoutColor = customTheme.getTabBarBackground();
        customTabIndicatorColor = customTheme.getTabBarText();
        customContentColor = customTheme.getContentBackground();
        String contentHeader = customTheme.getContentHeader(); // Unused
        boolean searchviewDark = customTheme.isSearchViewDark(); // Unused
        boolean editTextDark = customTheme.isEditTextDark(); // Unused
        boolean popupMenuDark = customTheme.isPopupMenuDark(); // Unused
        String dividerColor = customTheme.getDividerColor(); // Unused
        String addEditButtonColor = customTheme.getAddEditButtonColor(); // Unused
        String addEditButtonText = customTheme.getAddEditButtonTextColor(); // Unused
    }

    /**
     * Same copy from darkTheme into the dark* fields. Each getter only reads, so the order of the
     * reads has no effect.
     */
    private void loadDarkTheme(){
        String themeName = darkTheme.getThemeName();
        darkToolbarTitleColor = darkTheme.getToolbarTitle();
        String toolbarSubtitle = darkTheme.getToolbarSubtitle();
        darkNavIconColor = darkTheme.getToolbarIcon();
        darkToolbarColor = darkTheme.getToolbarBackground();
        darkStatusBarColor = darkTheme.getToolbarStatusBar();
        darkTabLayoutColor = darkTheme.getTabBarBackground();
        darkTabIndicatorColor = darkTheme.getTabBarText();
        darkContentColor = darkTheme.getContentBackground();
        String contentHeader = darkTheme.getContentHeader(); // Unused
        boolean searchviewDark = darkTheme.isSearchViewDark(); // Unused
        boolean editTextDark = darkTheme.isEditTextDark(); // Unused
        boolean popupMenuDark = darkTheme.isPopupMenuDark(); // Unused
        String dividerColor = darkTheme.getDividerColor(); // Unused
        String addEditButtonColor = darkTheme.getAddEditButtonColor(); // Unused
        String addEditButtonText = darkTheme.getAddEditButtonTextColor(); // Unused
    }

    /**
     * Same copy from lightTheme into the light* fields.
     */
    private void loadLightTheme(){
        String themeName = lightTheme.getThemeName();
        lightToolbarColor = lightTheme.getToolbarBackground();
        lightToolbarTitleColor = lightTheme.getToolbarTitle();
        String toolbarSubtitle = lightTheme.getToolbarSubtitle();
        lightNavIconColor = lightTheme.getToolbarIcon();
        lightStatusBarColor = lightTheme.getToolbarStatusBar();
        lightTabLayoutColor = lightTheme.getTabBarBackground();
        lightTabIndicatorColor = lightTheme.getTabBarText();
        lightContentColor = lightTheme.getContentBackground();
        String contentHeader = lightTheme.getContentHeader(); // Unused
        boolean searchviewDark = lightTheme.isSearchViewDark(); // Unused
        boolean editTextDark = lightTheme.isEditTextDark(); // Unused
        boolean popupMenuDark = lightTheme.isPopupMenuDark(); // Unused
        String dividerColor = lightTheme.getDividerColor(); // Unused
        String addEditButtonColor = lightTheme.getAddEditButtonColor(); // Unused
        String addEditButtonText = lightTheme.getAddEditButtonTextColor(); // Unused
    }

    /**
     * Paints the status bar, back arrow, toolbar, tab bar and the three content containers from
     * the colour set chosen by themeMode. The three branches differ only in which fields they
     * read. The views must already be bound, so this runs after ButterKnife.bind.
     */
    private void applyThemeColors(){
        if(themeMode == 0){
            Window window = getWindow();
            // Clearing translucent status and asking the window to draw system bar backgrounds is
            // what lets setStatusBarColor take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(darkStatusBarColor));
            // Loads the arrow vector from an XML resource so that one named path can be
            // recoloured. The resource must contain a path named back_arrow.
            com.sdsmdg.harjot.vectormaster.VectorMasterDrawable back_arrow = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            back_arrow.getPathModelByName("back_arrow").setFillColor(Color.parseColor(darkNavIconColor));
            stats_toolbar.setNavigationIcon(back_arrow);
            stats_toolbar.setTitleTextColor(Color.parseColor(darkToolbarTitleColor));
            stats_toolbar.setBackgroundColor(Color.parseColor(darkToolbarColor));
            stats_tablayout.setBackgroundColor(Color.parseColor(darkTabLayoutColor));
            stats_constraint.setBackgroundColor(Color.parseColor(darkContentColor));
            stats_linear.setBackgroundColor(Color.parseColor(darkContentColor));
            stats_viewpager.setBackgroundColor(Color.parseColor(darkContentColor));

        }else if(themeMode == 1){
            // Light branch: the same steps using the light* colours.
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(lightStatusBarColor));
            com.sdsmdg.harjot.vectormaster.VectorMasterDrawable back_arrow = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            back_arrow.getPathModelByName("back_arrow").setFillColor(Color.parseColor(lightNavIconColor));
            stats_toolbar.setNavigationIcon(back_arrow);
            stats_toolbar.setTitleTextColor(Color.parseColor(lightToolbarTitleColor));
            stats_toolbar.setBackgroundColor(Color.parseColor(lightToolbarColor));
            stats_tablayout.setBackgroundColor(Color.parseColor(lightTabLayoutColor));
            stats_constraint.setBackgroundColor(Color.parseColor(lightContentColor));
            stats_linear.setBackgroundColor(Color.parseColor(lightContentColor));
            stats_viewpager.setBackgroundColor(Color.parseColor(lightContentColor));

        }else if(themeMode == 2){
            // Custom branch: the same steps using the custom* colours.
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(customStatusBarColor));
            com.sdsmdg.harjot.vectormaster.VectorMasterDrawable back_arrow = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            back_arrow.getPathModelByName("back_arrow").setFillColor(Color.parseColor(customNavIconColor));
            stats_toolbar.setNavigationIcon(back_arrow);
            stats_toolbar.setTitleTextColor(Color.parseColor(customToolbarTitleColor));
            stats_toolbar.setBackgroundColor(Color.parseColor(customToolbarColor));
            stats_tablayout.setBackgroundColor(Color.parseColor(customTabLayoutColor));
            stats_constraint.setBackgroundColor(Color.parseColor(customContentColor));
            stats_linear.setBackgroundColor(Color.parseColor(customContentColor));
            stats_viewpager.setBackgroundColor(Color.parseColor(customContentColor));
        }
    }

    /**
     * The toolbar's up arrow behaves like the back button; returning true marks the navigation as
     * handled.
     */
    @Override
    //back arrow
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    // reads the tab indicator color from the stored user settings
    public String getTabIndicatorColor() {
        // Opens its own Realm instance, closed by try-with-resources when the method returns. It
        // therefore does not depend on the activity's realm field, and the String is read out
        // before the close.
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            // The value is the first UserSettings' statistics background colour, which onCreate
            // uses as the selected tab indicator colour. A missing UserSettings row makes this
            // throw.
            return userSettings.getStatisticsBackgroundColor();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before every query below and stays open until onDestroy.
        realm = Realm.getDefaultInstance();
        settings = realm.where(UserSettings.class).findFirst();

        // Each theme is looked up by its ThemeName field. findFirst returns null when no row
        // matches, which then fails in the matching load method.
        RealmQuery<ThemeSettings> themeQuery0 = realm.where(ThemeSettings.class);
        themeQuery0.equalTo("ThemeName","darkTheme");
        darkTheme = themeQuery0.findFirst();

        RealmQuery<ThemeSettings> themeQuery1 = realm.where(ThemeSettings.class);
        themeQuery1.equalTo("ThemeName","lightTheme");
        lightTheme = themeQuery1.findFirst();

        RealmQuery<ThemeSettings> themeQuery2 = realm.where(ThemeSettings.class);
        themeQuery2.equalTo("ThemeName","customTheme");
        customTheme = themeQuery2.findFirst();


        themeMode = settings.getThemeInt();

        // All three colour sets are loaded whatever themeMode is, because every theme's tab text
        // colour is parsed further down. All three ThemeSettings rows must therefore exist.
        loadDarkTheme();
        loadLightTheme();
        loadCustomTheme();

        // The layout must be inflated before ButterKnife.bind, which fills the @BindView fields
        // from it through StatisticsActivity_ViewBinding.
        setContentView(R.layout.activity_statistics);
        ButterKnife.bind(this);

        //Setup toolbar
        setSupportActionBar(stats_toolbar);
        // getSupportActionBar refers to stats_toolbar only after the setSupportActionBar call
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Needs the bound views and the loaded colour fields, so it follows both.
        applyThemeColors();

        //setup tabs and view pager
        StatsTabsAdapter statsTabsAdapter = new StatsTabsAdapter(this, getSupportFragmentManager());
        // The true argument draws pages in reverse order while the transformer animates them.
        stats_viewpager.setPageTransformer(true, new ViewPagerTransformer());
        stats_viewpager.setAdapter(statsTabsAdapter);
        // Called after setAdapter so that the tabs are built from the adapter's pages.
        stats_tablayout.setupWithViewPager(stats_viewpager);

        //apply tab indicator color
        stats_tablayout.setSelectedTabIndicatorColor(Color.parseColor(getTabIndicatorColor()));

        //unselected tab text at half opacity, selected tab text at full opacity
        int color0 = Color.parseColor(darkTabIndicatorColor);
        // All three colours are parsed even though only one pair is used, so each theme's tab bar
        // text colour must be a valid colour string.
        int color1 = Color.parseColor(lightTabIndicatorColor);
        int color2 = Color.parseColor(customTabIndicatorColor);
        // Unselected tab text gets half the colour's alpha; an opaque colour with alpha 255
        // becomes alpha 128.
        int finalColor0 = blendColorAlpha(color0, 0.5f);
        int finalColor1 = blendColorAlpha(color1, 0.5f);
        int finalColor2 = blendColorAlpha(color2, 0.5f);

        // setTabTextColors takes the unselected colour first and the selected colour second.
        if(themeMode == 0) {
            stats_tablayout.setTabTextColors(finalColor0, color0);
        }else if(themeMode == 1){
            stats_tablayout.setTabTextColors(finalColor1, color1);
        }else if(themeMode == 2){
            stats_tablayout.setTabTextColors(finalColor2, color2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate. darkTheme, lightTheme, customTheme and settings
        // cannot be read after this.
        realm.close();
    }
}
