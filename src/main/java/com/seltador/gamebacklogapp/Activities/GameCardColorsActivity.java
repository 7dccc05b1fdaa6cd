/*
 * Lets the user choose background, text and divider colours for five game card categories
 * (backlog, playing, finished, wishlist and statistics) and stores them on the UserSettings row in
 * Realm. onCreate opens Realm and reads the settings row and three ThemeSettings rows. In one
 * transaction it fills any card colour that is still null with a default, then tints fifteen
 * swatch circles and gives each row a ColorPickerDialog with its own dialog id. The picker reports
 * back through onColorSelected, which tints the matching swatch, updates the cached string field
 * and writes the same string to Realm. The themeIndex read from the settings picks which theme's
 * cached colours style the window, toolbar, labels, menu icon and reset dialog. A confirmed reset
 * overwrites all fifteen colours, and onDestroy closes the Realm instance opened in onCreate.
 */
package com.seltador.gamebacklogapp.Activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;
import com.sdsmdg.harjot.vectormaster.models.PathModel;

import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Implements ColorPickerDialogListener so that every picker opened with
 * show(GameCardColorsActivity.this) sends its result to onColorSelected or onDialogDismissed in
 * this class. The dialog id is the only data that ties a result back to the row that opened the
 * picker.
 */
public class GameCardColorsActivity extends AppCompatActivity implements ColorPickerDialogListener {

    /**
     * Default Realm instance obtained in onCreate and closed in onDestroy. Every read and write on
     * this screen goes through it, and every change to the settings row is wrapped in its
     * executeTransaction.
     */
    private Realm realm;
    /**
     * Managed first UserSettings row, holding the fifteen card colours and the theme index. Realm
     * only allows its setters inside a transaction, which is why each write in this class sits in
     * an executeTransaction block.
     */
    private UserSettings settings;
    /**
     * Theme rows found by their ThemeName value in onCreate. Each one is read once by its load
     * method and is never written here.
     */
    ThemeSettings darkTheme;
    ThemeSettings lightTheme;
    ThemeSettings customTheme;
    /**
     * Copied from settings.getThemeInt() in onCreate. The value 0 selects the dark colour set, 1
     * the light set and 2 the custom set, in applyThemeColors, onPrepareOptionsMenu and the reset
     * dialog. Any other value matches none of those branches, so the views keep the colours from
     * their layout.
     */
    int themeIndex;

    /**
     * Colour strings copied from darkTheme by loadDarkTheme. Each one is later passed to
     * Color.parseColor, so a null or malformed value throws as soon as the dark theme is active.
     */
    private String darkTitleColor;
    private String darkArrowColor;
    private String darkToolbarColor;
    private String darkStatusBarColor;
    private String darkBackgroundColor;
    private String darkTextColor;
    private String darkDividerColor;

    /**
     * Colour strings copied from lightTheme by loadLightTheme. They are parsed only when
     * themeIndex is 1.
     */
    private String lightTitleColor;
    private String lightArrowColor;
    private String lightToolbarColor;
    private String lightStatusBarColor;
    private String lightBackgroundColor;
    private String lightTextColor;
    private String lightDividerColor;


    /**
     * Colour strings copied from customTheme by loadCustomTheme. They are parsed only when
     * themeIndex is 2.
     */
    private String customTitleColor;
    private String customArrowColor;
    private String customToolbarColor;
    private String customStatusBarColor;
    private String customBackgroundColor;
    private String customTextColor;
    /**
     * Copied from customTheme.isPopupMenuDark(). When themeIndex is 2 it decides whether the reset
     * dialog uses Theme.DARK with white buttons or Theme.LIGHT with black buttons.
     */
    private boolean customIsDark;
    private String customDividerColor;

    /**
     * Cached copies of the card colour strings on the settings row. They are refreshed after the
     * default-filling transaction, after a reset and after each pick. The click listeners parse
     * them to seed each picker's starting colour, so they must always match what is stored, or a
     * picker opens at a stale colour.
     */
    private String backlogBgColor;
    private String playingBgColor;
    private String finishedBgColor;
    private String wishlistBgColor;
    private String statisticsBgColor;
    private String backlogTextColor;
    private String playingTextColor;
    private String finishedTextColor;
    private String wishlistTextColor;
    private String statisticsTextColor;
    /**
     * Divider colours are the only card colours edited with the alpha slider shown. After a pick
     * they are formatted by toHexColor, so the stored string always carries two alpha digits.
     */
    private String backlogDividerColor;
    private String playingDividerColor;
    private String finishedDividerColor;
    private String wishlistDividerColor;
    private String statisticsDividerColor;


    /**
     * Views injected by ButterKnife.bind in onCreate. They stay null until that call, so no code
     * may touch them earlier.
     */
    @BindView(R.id.colors_scroll)
    ScrollView colors_scroll;
    @BindView(R.id.colors_appbarlayout)
    AppBarLayout colors_appbarlayout;
    @BindView(R.id.colors_toolbar)
    Toolbar colors_toolbar;
    @BindView(R.id.colorsCoordinatorLayout)
    CoordinatorLayout colorsCoordinatorLayout;
    @BindView(R.id.content_settingsRelativeLayout)
    LinearLayout content_settingsRelativeLayout;



    @BindView(R.id.backlog_colors_relative)
    RelativeLayout backlog_colors_relative;
    /**
     * Backlog block. Each *_relative view is the tappable row that opens a picker, each *_circle
     * is the swatch whose background drawable is tinted with the card colour, and each *_text is a
     * label coloured with the theme text colour.
     */
    @BindView(R.id.backlog_colors_bg_relative)
    RelativeLayout backlog_colors_bg_relative;
    @BindView(R.id.backlog_colors_bg_circle)
    View backlog_colors_bg_circle;
    @BindView(R.id.backlog_colors_bg_text)
    TextView backlog_colors_bg_text;
    @BindView(R.id.backlog_colors_text_relative)
    RelativeLayout backlog_colors_text_relative;
    @BindView(R.id.backlog_colors_text_circle)
    View backlog_colors_text_circle;
    @BindView(R.id.backlog_colors_text_text)
    TextView backlog_colors_text_text;
    @BindView(R.id.backlog_colors_divider_relative)
    RelativeLayout backlog_colors_divider_relative;
    @BindView(R.id.backlog_colors_divider_circle)
    View backlog_colors_divider_circle;
    @BindView(R.id.backlog_colors_divider_text)
    TextView backlog_colors_divider_text;
    /**
     * color_divider_1 to color_divider_4 are the separators between the five category blocks.
     * applyThemeColors paints them with the theme divider colour, never with a card divider
     * colour.
     */
    @BindView(R.id.color_divider_1)
    View color_divider_1;

    /**
     * The playing, finished, wishlist and statistics blocks repeat the backlog pattern: a
     * background row, a text row and a divider row, each with a circle and a label.
     */
    @BindView(R.id.playing_colors_bg_relative)
    RelativeLayout playing_colors_bg_relative;
    @BindView(R.id.playing_colors_bg_circle)
    View playing_colors_bg_circle;
    @BindView(R.id.playing_colors_bg_text)
    TextView playing_colors_bg_text;
    @BindView(R.id.playing_colors_text_relative)
    RelativeLayout playing_colors_text_relative;
    @BindView(R.id.playing_colors_text_circle)
    View playing_colors_text_circle;
    @BindView(R.id.playing_colors_text_text)
    TextView playing_colors_text_text;
    @BindView(R.id.playing_colors_divider_relative)
    RelativeLayout playing_colors_divider_relative;
    @BindView(R.id.playing_colors_divider_circle)
    View playing_colors_divider_circle;
    @BindView(R.id.playing_colors_divider_text)
    TextView playing_colors_divider_text;
    @BindView(R.id.color_divider_2)
    View color_divider_2;

    @BindView(R.id.finished_colors_bg_relative)
    RelativeLayout finished_colors_bg_relative;
    @BindView(R.id.finished_colors_bg_circle)
    View finished_colors_bg_circle;
    @BindView(R.id.finished_colors_bg_text)
    TextView finished_colors_bg_text;
    @BindView(R.id.finished_colors_text_relative)
    RelativeLayout finished_colors_text_relative;
    @BindView(R.id.finished_colors_text_circle)
    View finished_colors_text_circle;
    @BindView(R.id.finished_colors_text_text)
    TextView finished_colors_text_text;
    @BindView(R.id.finished_colors_divider_relative)
    RelativeLayout finished_colors_divider_relative;
    @BindView(R.id.finished_colors_divider_circle)
    View finished_colors_divider_circle;
    @BindView(R.id.finished_colors_divider_text)
    TextView finished_colors_divider_text;
    @BindView(R.id.color_divider_3)
    View color_divider_3;

    @BindView(R.id.wishlist_colors_bg_relative)
    RelativeLayout wishlist_colors_bg_relative;
    @BindView(R.id.wishlist_colors_bg_circle)
    View wishlist_colors_bg_circle;
    @BindView(R.id.wishlist_colors_bg_text)
    TextView wishlist_colors_bg_text;
    @BindView(R.id.wishlist_colors_text_relative)
    RelativeLayout wishlist_colors_text_relative;
    @BindView(R.id.wishlist_colors_text_circle)
    View wishlist_colors_text_circle;
    @BindView(R.id.wishlist_colors_text_text)
    TextView wishlist_colors_text_text;
    @BindView(R.id.wishlist_colors_divider_relative)
    RelativeLayout wishlist_colors_divider_relative;
    @BindView(R.id.wishlist_colors_divider_circle)
    View wishlist_colors_divider_circle;
    @BindView(R.id.wishlist_colors_divider_text)
    TextView wishlist_colors_divider_text;
    @BindView(R.id.color_divider_4)
    View color_divider_4;

    @BindView(R.id.statistics_colors_bg_relative)
    RelativeLayout statistics_colors_bg_relative;
    @BindView(R.id.statistics_colors_bg_circle)
    View statistics_colors_bg_circle;
    @BindView(R.id.statistics_colors_bg_text)
    TextView statistics_colors_bg_text;
    @BindView(R.id.statistics_colors_text_relative)
    RelativeLayout statistics_colors_text_relative;
    @BindView(R.id.statistics_colors_text_circle)
    View statistics_colors_text_circle;
    @BindView(R.id.statistics_colors_text_text)
    TextView statistics_colors_text_text;
    @BindView(R.id.statistics_colors_divider_relative)
    RelativeLayout statistics_colors_divider_relative;
    @BindView(R.id.statistics_colors_divider_circle)
    View statistics_colors_divider_circle;
    @BindView(R.id.statistics_colors_divider_text)
    TextView statistics_colors_divider_text;



    /**
     * Copies the custom theme's toolbar, status bar, content and divider colours, plus the popup
     * darkness flag, into fields. Only the values assigned to fields outlive the call, and
     * applyThemeColors, onPrepareOptionsMenu and the reset dialog read them. It needs customTheme
     * to be set first, since every getter is called on it directly.
     */
    private void loadCustomTheme(){
        String customThemeName = customTheme.getThemeName();
        customTitleColor = customTheme.getToolbarTitle();
        String customToolbarSubtitle = customTheme.getToolbarSubtitle();
        customArrowColor = customTheme.getToolbarIcon();
        customToolbarColor = customTheme.getToolbarBackground();
        customStatusBarColor = customTheme.getToolbarStatusBar();
        String customTabBarText = customTheme.getTabBarText();
        String customTabBarBackground = customTheme.getTabBarBackground();
        customBackgroundColor = customTheme.getContentBackground();
        // The content header colour becomes the label text colour for every swatch row.
        customTextColor = customTheme.getContentHeader();
        boolean customSearchViewDark = customTheme.isSearchViewDark();
        boolean customEditTextDark = customTheme.isEditTextDark();
        // This popup-menu flag is reused as the dark or light choice for the reset confirmation
        // dialog.
        customIsDark = customTheme.isPopupMenuDark();
        customDividerColor = customTheme.getDividerColor();
        String customAddEditButtonColor = customTheme.getAddEditButtonColor();
        String customAddEditButtonTextColor = customTheme.getAddEditButtonTextColor();
    }

    /**
     * Same steps as loadCustomTheme, for the dark theme row. The popup flag stays local here,
     * because the dialog switch hard-codes the dark and light cases.
     */
    private void loadDarkTheme(){
        String darkThemeName = darkTheme.getThemeName();
        darkTitleColor = darkTheme.getToolbarTitle();
        String darkToolbarSubtitle = darkTheme.getToolbarSubtitle();
        darkArrowColor = darkTheme.getToolbarIcon();
        darkToolbarColor = darkTheme.getToolbarBackground();
        darkStatusBarColor = darkTheme.getToolbarStatusBar();
        String darkTabBarText = darkTheme.getTabBarText();
        String darkTabBarBackground = darkTheme.getTabBarBackground();
        darkBackgroundColor = darkTheme.getContentBackground();
        darkTextColor = darkTheme.getContentHeader();
        boolean darkSearchViewDark = darkTheme.isSearchViewDark();
        boolean darkEditTextDark = darkTheme.isEditTextDark();
        boolean darkIsDark = darkTheme.isPopupMenuDark();
        darkDividerColor = darkTheme.getDividerColor();
        String darkAddEditButtonColor = darkTheme.getAddEditButtonColor();
        String darkAddEditButtonTextColor = darkTheme.getAddEditButtonTextColor();
    }

    /**
     * Same steps for the light theme row. It must run before applyThemeColors or
     * onPrepareOptionsMenu read the light* fields.
     */
    private void loadLightTheme(){
        String lightThemeName = lightTheme.getThemeName();
        lightTitleColor = lightTheme.getToolbarTitle();
        String lightToolbarSubtitle = lightTheme.getToolbarSubtitle();
        lightArrowColor = lightTheme.getToolbarIcon();
        lightToolbarColor = lightTheme.getToolbarBackground();
        lightStatusBarColor = lightTheme.getToolbarStatusBar();
        String lightTabBarText = lightTheme.getTabBarText();
        String lightTabBarBackground = lightTheme.getTabBarBackground();
        lightBackgroundColor = lightTheme.getContentBackground();
        lightTextColor = lightTheme.getContentHeader();
        boolean lightSearchViewDark = lightTheme.isSearchViewDark();
        boolean lightEditTextDark = lightTheme.isEditTextDark();
        boolean lightIsDark = lightTheme.isPopupMenuDark();
        lightDividerColor = lightTheme.getDividerColor();
        String lightAddEditButtonColor = lightTheme.getAddEditButtonColor();
        String lightAddEditButtonTextColor = lightTheme.getAddEditButtonTextColor();
    }

    /**
     * Styles the screen from the theme chosen by themeIndex: status bar, tinted back arrow,
     * toolbar title and background, the layered backgrounds, all fifteen row labels and the four
     * section separators. The three branches differ only in which cached field set they read. It
     * must run after ButterKnife.bind and the load methods, which is why onCreate calls it last.
     * Each Color.parseColor throws IllegalArgumentException on a malformed string.
     */
    private void applyThemeColors(){
        if(themeIndex == 0) {
            //DARK THEME
            Window window = this.getWindow();
            // The status bar colour only takes effect once the translucent flag is cleared and the
            // window may draw system bar backgrounds, so both flag changes come before
            // setStatusBarColor.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(darkStatusBarColor));
            // A fresh VectorMasterDrawable is built from the vector XML so that its path named
            // back_arrow can be recoloured. That name must match the path name inside
            // ic_arrow_back_white.
            VectorMasterDrawable backArrowIcon = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            PathModel backArrowPath = backArrowIcon.getPathModelByName("back_arrow");
            backArrowPath.setFillColor(Color.parseColor(darkArrowColor));
            // The recoloured drawable replaces the navigation icon that setDisplayHomeAsUpEnabled
            // put on the toolbar in onCreate. The arrow still sends android.R.id.home to
            // onOptionsItemSelected.
            colors_toolbar.setNavigationIcon(backArrowIcon);
            colors_toolbar.setTitleTextColor(Color.parseColor(darkTitleColor));
            colors_toolbar.setBackgroundColor(Color.parseColor(darkToolbarColor));
            // The coordinator, the scroll view and the inner layout all get the same background
            // colour, so no layer shows a layout default behind the rows.
            colorsCoordinatorLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            colors_scroll.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            content_settingsRelativeLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            colorsCoordinatorLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));

            // Labels take the theme text colour. The swatch circles keep the card colours set in
            // onCreate, so the theme never overrides a card colour.
            backlog_colors_bg_text.setTextColor(Color.parseColor(darkTextColor));
            backlog_colors_text_text.setTextColor(Color.parseColor(darkTextColor));
            backlog_colors_divider_text.setTextColor(Color.parseColor(darkTextColor));

            playing_colors_bg_text.setTextColor(Color.parseColor(darkTextColor));
            playing_colors_text_text.setTextColor(Color.parseColor(darkTextColor));
            playing_colors_divider_text.setTextColor(Color.parseColor(darkTextColor));

            finished_colors_bg_text.setTextColor(Color.parseColor(darkTextColor));
            finished_colors_text_text.setTextColor(Color.parseColor(darkTextColor));
            finished_colors_divider_text.setTextColor(Color.parseColor(darkTextColor));

            wishlist_colors_bg_text.setTextColor(Color.parseColor(darkTextColor));
            wishlist_colors_text_text.setTextColor(Color.parseColor(darkTextColor));
            wishlist_colors_divider_text.setTextColor(Color.parseColor(darkTextColor));

            statistics_colors_bg_text.setTextColor(Color.parseColor(darkTextColor));
            statistics_colors_text_text.setTextColor(Color.parseColor(darkTextColor));
            statistics_colors_divider_text.setTextColor(Color.parseColor(darkTextColor));

            // Separators take the theme divider colour, which is separate from the five card
            // divider colours edited on this screen.
            color_divider_1.setBackgroundColor(Color.parseColor(darkDividerColor));
            color_divider_2.setBackgroundColor(Color.parseColor(darkDividerColor));
            color_divider_3.setBackgroundColor(Color.parseColor(darkDividerColor));
            color_divider_4.setBackgroundColor(Color.parseColor(darkDividerColor));

        }
        // Same steps as the dark branch, reading the light* fields loaded by loadLightTheme.
        if(themeIndex == 1) {
            //LIGHT THEME
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(lightStatusBarColor));
            VectorMasterDrawable backArrowIcon = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            PathModel backArrowPath = backArrowIcon.getPathModelByName("back_arrow");
            backArrowPath.setFillColor(Color.parseColor(lightArrowColor));
            colors_toolbar.setNavigationIcon(backArrowIcon);
            colors_toolbar.setTitleTextColor(Color.parseColor(lightTitleColor));
            colors_toolbar.setBackgroundColor(Color.parseColor(lightToolbarColor));
            colorsCoordinatorLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            colors_scroll.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            content_settingsRelativeLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            colorsCoordinatorLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));

            backlog_colors_bg_text.setTextColor(Color.parseColor(lightTextColor));
            backlog_colors_text_text.setTextColor(Color.parseColor(lightTextColor));
            backlog_colors_divider_text.setTextColor(Color.parseColor(lightTextColor));

            playing_colors_bg_text.setTextColor(Color.parseColor(lightTextColor));
            playing_colors_text_text.setTextColor(Color.parseColor(lightTextColor));
            playing_colors_divider_text.setTextColor(Color.parseColor(lightTextColor));

            finished_colors_bg_text.setTextColor(Color.parseColor(lightTextColor));
            finished_colors_text_text.setTextColor(Color.parseColor(lightTextColor));
            finished_colors_divider_text.setTextColor(Color.parseColor(lightTextColor));

            wishlist_colors_bg_text.setTextColor(Color.parseColor(lightTextColor));
            wishlist_colors_text_text.setTextColor(Color.parseColor(lightTextColor));
            wishlist_colors_divider_text.setTextColor(Color.parseColor(lightTextColor));

            statistics_colors_bg_text.setTextColor(Color.parseColor(lightTextColor));
            statistics_colors_text_text.setTextColor(Color.parseColor(lightTextColor));
            statistics_colors_divider_text.setTextColor(Color.parseColor(lightTextColor));

            color_divider_1.setBackgroundColor(Color.parseColor(lightDividerColor));
            color_divider_2.setBackgroundColor(Color.parseColor(lightDividerColor));
            color_divider_3.setBackgroundColor(Color.parseColor(lightDividerColor));
            color_divider_4.setBackgroundColor(Color.parseColor(lightDividerColor));

        }
        // Same steps again, reading the custom* fields loaded by loadCustomTheme.
        if(themeIndex == 2) {
            //CUSTOM THEME
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(customStatusBarColor));
            VectorMasterDrawable backArrowIcon = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            PathModel backArrowPath = backArrowIcon.getPathModelByName("back_arrow");
            backArrowPath.setFillColor(Color.parseColor(customArrowColor));
            colors_toolbar.setNavigationIcon(backArrowIcon);
            colors_toolbar.setTitleTextColor(Color.parseColor(customTitleColor));
            colors_toolbar.setBackgroundColor(Color.parseColor(customToolbarColor));
            colorsCoordinatorLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
            colors_scroll.setBackgroundColor(Color.parseColor(customBackgroundColor));
            content_settingsRelativeLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
            colorsCoordinatorLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));

            backlog_colors_bg_text.setTextColor(Color.parseColor(customTextColor));
            backlog_colors_text_text.setTextColor(Color.parseColor(customTextColor));
            backlog_colors_divider_text.setTextColor(Color.parseColor(customTextColor));

            playing_colors_bg_text.setTextColor(Color.parseColor(customTextColor));
            playing_colors_text_text.setTextColor(Color.parseColor(customTextColor));
            playing_colors_divider_text.setTextColor(Color.parseColor(customTextColor));

            finished_colors_bg_text.setTextColor(Color.parseColor(customTextColor));
            finished_colors_text_text.setTextColor(Color.parseColor(customTextColor));
            finished_colors_divider_text.setTextColor(Color.parseColor(customTextColor));

            wishlist_colors_bg_text.setTextColor(Color.parseColor(customTextColor));
            wishlist_colors_text_text.setTextColor(Color.parseColor(customTextColor));
            wishlist_colors_divider_text.setTextColor(Color.parseColor(customTextColor));

            statistics_colors_bg_text.setTextColor(Color.parseColor(customTextColor));
            statistics_colors_text_text.setTextColor(Color.parseColor(customTextColor));
            statistics_colors_divider_text.setTextColor(Color.parseColor(customTextColor));

            color_divider_1.setBackgroundColor(Color.parseColor(customDividerColor));
            color_divider_2.setBackgroundColor(Color.parseColor(customDividerColor));
            color_divider_3.setBackgroundColor(Color.parseColor(customDividerColor));
            color_divider_4.setBackgroundColor(Color.parseColor(customDividerColor));

        }
    }

    // Formats a color as #AARRGGBB, keeping leading zeros in every channel
    public static String toHexColor(int intColor){

        // Color.alpha, red, green and blue each take one 0-255 channel out of the packed ARGB int.
        int a = Color.alpha(intColor);
        int r = Color.red(intColor);
        int g = Color.green(intColor);
        int b = Color.blue(intColor);

        // Worked example: 0x0A102030 splits into the channels 10, 16, 32 and 48, which are padded
        // to 0a, 10, 20 and 30. The result is #0a102030, where Integer.toHexString on the whole
        // int would give only the seven digits a102030.
        String alpha = toPaddedHex(a);
        String red =  toPaddedHex(r);
        String green =  toPaddedHex(g);
        String blue =  toPaddedHex(b);

        // The digits are lower-case, which Color.parseColor accepts just as it accepts upper-case
        // digits.
        String hexColor = "#"+alpha+red+green+blue;

        return hexColor;
    }

    /**
     * Prefixes two zeros and keeps the last two characters, so any value from 0 to 255 becomes
     * exactly two hex digits. For 10 the steps are 00a, then 0a, and for 255 they are 00ff, then
     * ff. A value above 255 would lose its high digits, but the channel getters never return one.
     */
    private static String toPaddedHex(int i){
        String result = "00"+ Integer.toHexString(i);
        return result.substring(result.length()-2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout activity_custom_colors must contain every id bound above, because
        // ButterKnife.bind fails on a required binding it cannot find.
        setContentView(R.layout.activity_custom_colors);

        ButterKnife.bind(this);

        // Obtains this activity's Realm reference. The matching close is in onDestroy.
        realm = Realm.getDefaultInstance();

        // Makes the toolbar the action bar so that the up arrow and the options menu appear in it.
        // getSupportActionBar returns the bar only after this call, so the three calls below
        // depend on this order.
        setSupportActionBar(colors_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.game_card_colors_activity_title);

        // Only the first UserSettings row is used, and any further rows are neither read nor
        // changed here.
        settings = realm.where(UserSettings.class).findFirst();

        // Every row looked up here is dereferenced by the load methods or by
        // settings.getThemeInt(). A UserSettings row and ThemeSettings rows named "darkTheme",
        // "lightTheme" and "customTheme" must therefore all exist before this screen opens.
        RealmQuery<ThemeSettings> darkQuery = realm.where(ThemeSettings.class);
        darkQuery.equalTo("ThemeName", "darkTheme");
        darkTheme = darkQuery.findFirst();
        RealmQuery<ThemeSettings> lightQuery = realm.where(ThemeSettings.class);
        lightQuery.equalTo("ThemeName", "lightTheme");
        lightTheme = lightQuery.findFirst();
        RealmQuery<ThemeSettings> customQuery = realm.where(ThemeSettings.class);
        customQuery.equalTo("ThemeName", "customTheme");
        customTheme = customQuery.findFirst();

        // The theme index is read once here and kept in themeIndex for the rest of the activity's
        // life.
        themeIndex=settings.getThemeInt();
        // All three theme sets are loaded whatever themeIndex is. Later branches then only choose
        // among fields that are already filled.
        loadDarkTheme();
        loadLightTheme();
        loadCustomTheme();

        // First read of the card colours. Null here means the field has never been set, and the
        // transaction below tests for exactly that.
        backlogBgColor = settings.getBacklogBackgroundColor();
        playingBgColor = settings.getPlayingBackgroundColor();
        finishedBgColor = settings.getFinishedBackgroundColor();
        wishlistBgColor = settings.getWishlistBackgroundColor();
        statisticsBgColor = settings.getStatisticsBackgroundColor();

        backlogTextColor = settings.getBacklogTextColor();
        playingTextColor = settings.getPlayingTextColor();
        finishedTextColor = settings.getFinishedTextColor();
        wishlistTextColor = settings.getWishlistTextColor();
        statisticsTextColor = settings.getStatisticsTextColor();

        backlogDividerColor = settings.getBacklogDividerColor();
        playingDividerColor = settings.getPlayingDividerColor();
        finishedDividerColor = settings.getFinishedDividerColor();
        wishlistDividerColor = settings.getWishlistDividerColor();
        statisticsDividerColor = settings.getStatisticsDividerColor();


        // One transaction writes a default only for each field that read as null, so colours the
        // user already chose stay untouched. executeTransaction runs the block on this thread and
        // commits before returning, so the next reads see the defaults.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                if(backlogBgColor == null) {
                    // Defaults are full #AARRGGBB strings, and the background and text defaults
                    // have the opaque alpha byte FF.
                    settings.setBacklogBackgroundColor("#FF791F14");
                }
                if(playingBgColor == null) {
                    settings.setPlayingBackgroundColor("#FFA97207");
                }
                if(finishedBgColor == null) {
                    settings.setFinishedBackgroundColor("#FF24895A");
                }
                if(wishlistBgColor == null) {
                    settings.setWishlistBackgroundColor("#FF89929F");
                }
                if(statisticsBgColor == null) {
                    settings.setStatisticsBackgroundColor("#FF3D7BB4");
                }

                if(backlogTextColor == null) {
                    settings.setBacklogTextColor("#FFFFFFFF");
                }
                if(playingTextColor == null) {
                    settings.setPlayingTextColor("#FFFFFFFF");
                }
                if(finishedTextColor == null) {
                    settings.setFinishedTextColor("#FFFFFFFF");
                }
                if(wishlistTextColor == null) {
                    settings.setWishlistTextColor("#FFFFFFFF");
                }
                if(statisticsTextColor == null) {
                    settings.setStatisticsTextColor("#FFFFFFFF");
                }

                // Divider defaults carry the partial alpha byte 33, unlike the opaque background
                // and text defaults.
                if(backlogDividerColor == null) {
                    settings.setBacklogDividerColor("#33FFFFFF");
                }
                if(playingDividerColor == null) {
                    settings.setPlayingDividerColor("#33FFFFFF");
                }
                if(finishedDividerColor == null) {
                    settings.setFinishedDividerColor("#33FFFFFF");
                }
                if(wishlistDividerColor == null) {
                    settings.setWishlistDividerColor("#33FFFFFF");
                }
                if(statisticsDividerColor == null) {
                    settings.setStatisticsDividerColor("#33FFFFFF");
                }
            }
        });

        // Read again after executeTransaction so that any default written in the block above replaces a null field
        // before the swatches and pickers parse it.
        backlogBgColor = settings.getBacklogBackgroundColor();
        playingBgColor = settings.getPlayingBackgroundColor();
        finishedBgColor = settings.getFinishedBackgroundColor();
        wishlistBgColor = settings.getWishlistBackgroundColor();
        statisticsBgColor = settings.getStatisticsBackgroundColor();

        backlogTextColor = settings.getBacklogTextColor();
        playingTextColor = settings.getPlayingTextColor();
        finishedTextColor = settings.getFinishedTextColor();
        wishlistTextColor = settings.getWishlistTextColor();
        statisticsTextColor = settings.getStatisticsTextColor();

        backlogDividerColor = settings.getBacklogDividerColor();
        playingDividerColor = settings.getPlayingDividerColor();
        finishedDividerColor = settings.getFinishedDividerColor();
        wishlistDividerColor = settings.getWishlistDividerColor();
        statisticsDividerColor = settings.getStatisticsDividerColor();

        // PorterDuff.Mode.SRC makes the filter colour replace the drawable's own colour, so each
        // circle shows the stored value, including a divider's alpha. invalidate schedules a
        // redraw with the new filter.
        backlog_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(backlogBgColor), PorterDuff.Mode.SRC);
        backlog_colors_bg_circle.invalidate();
        playing_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(playingBgColor), PorterDuff.Mode.SRC);
        playing_colors_bg_circle.invalidate();
        finished_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(finishedBgColor), PorterDuff.Mode.SRC);
        finished_colors_bg_circle.invalidate();
        wishlist_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(wishlistBgColor), PorterDuff.Mode.SRC);
        wishlist_colors_bg_circle.invalidate();
        statistics_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(statisticsBgColor), PorterDuff.Mode.SRC);
        statistics_colors_bg_circle.invalidate();

        // Text swatches are tinted the same way, from the text colour fields refreshed after the
        // defaults.
        backlog_colors_text_circle.getBackground().setColorFilter(Color.parseColor(backlogTextColor), PorterDuff.Mode.SRC);
        backlog_colors_text_circle.invalidate();
        playing_colors_text_circle.getBackground().setColorFilter(Color.parseColor(playingTextColor), PorterDuff.Mode.SRC);
        playing_colors_text_circle.invalidate();
        finished_colors_text_circle.getBackground().setColorFilter(Color.parseColor(finishedTextColor), PorterDuff.Mode.SRC);
        finished_colors_text_circle.invalidate();
        wishlist_colors_text_circle.getBackground().setColorFilter(Color.parseColor(wishlistTextColor), PorterDuff.Mode.SRC);
        wishlist_colors_text_circle.invalidate();
        statistics_colors_text_circle.getBackground().setColorFilter(Color.parseColor(statisticsTextColor), PorterDuff.Mode.SRC);
        statistics_colors_text_circle.invalidate();

        // Divider swatches follow. Their strings may carry partial alpha, which the SRC filter
        // passes through to the circle.
        backlog_colors_divider_circle.getBackground().setColorFilter(Color.parseColor(backlogDividerColor), PorterDuff.Mode.SRC);
        backlog_colors_divider_circle.invalidate();
        playing_colors_divider_circle.getBackground().setColorFilter(Color.parseColor(playingDividerColor), PorterDuff.Mode.SRC);
        playing_colors_divider_circle.invalidate();
        finished_colors_divider_circle.getBackground().setColorFilter(Color.parseColor(finishedDividerColor), PorterDuff.Mode.SRC);
        finished_colors_divider_circle.invalidate();
        wishlist_colors_divider_circle.getBackground().setColorFilter(Color.parseColor(wishlistDividerColor), PorterDuff.Mode.SRC);
        wishlist_colors_divider_circle.invalidate();
        statistics_colors_divider_circle.getBackground().setColorFilter(Color.parseColor(statisticsDividerColor), PorterDuff.Mode.SRC);
        statistics_colors_divider_circle.invalidate();




        // Each row opens a ColorPickerDialog seeded with its current cached colour. The number
        // passed to setDialogId decides which case in onColorSelected stores the result, and
        // background rows use ids 0 to 4.
        backlog_colors_bg_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            ColorPickerDialog.Builder backlogPickerBuilder = ColorPickerDialog.newBuilder();
                    // All pickers use the same dialog type and have presets turned off. Only the
                    // id, the starting colour, the alpha slider and the title differ between them.
                    backlogPickerBuilder.setDialogType(0);
                    backlogPickerBuilder.setAllowPresets(false);
                    backlogPickerBuilder.setDialogId(0);
                    // The colour is parsed at click time, so the picker opens at the latest pick
                    // or reset rather than at the value read in onCreate.
                    backlogPickerBuilder.setColor(Color.parseColor(backlogBgColor));
                    // Background pickers hide the alpha slider. onColorSelected stores their
                    // results with plain Integer.toHexString.
                    backlogPickerBuilder.setShowAlphaSlider(false);
                    backlogPickerBuilder.setDialogTitle(R.string.backlog_background_color_dialog_title);
            // show attaches the dialog to this activity, which receives the result through its
            // ColorPickerDialogListener methods.
            backlogPickerBuilder.show(GameCardColorsActivity.this);

            }
        });

        // Playing background row, id 1, handled by case 1 in onColorSelected.
        playing_colors_bg_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialog.Builder playingPickerBuilder = ColorPickerDialog.newBuilder();
                playingPickerBuilder.setDialogType(0);
                playingPickerBuilder.setAllowPresets(false);
                playingPickerBuilder.setDialogId(1);
                playingPickerBuilder.setColor(Color.parseColor(playingBgColor));
                playingPickerBuilder.setShowAlphaSlider(false);
                playingPickerBuilder.setDialogTitle(R.string.playing_background_color_dialog_title);
                playingPickerBuilder.show(GameCardColorsActivity.this);

            }
        });

        // Finished background row, id 2, handled by case 2.
        finished_colors_bg_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            ColorPickerDialog.Builder finishedPickerBuilder = ColorPickerDialog.newBuilder();
            finishedPickerBuilder.setDialogType(0);
            finishedPickerBuilder.setAllowPresets(false);
            finishedPickerBuilder.setDialogId(2);
            finishedPickerBuilder.setColor(Color.parseColor(finishedBgColor));
            finishedPickerBuilder.setShowAlphaSlider(false);
            finishedPickerBuilder.setDialogTitle(R.string.finished_background_color_dialog_title);
            finishedPickerBuilder.show(GameCardColorsActivity.this);

            }
        });

        // Text colour rows use ids 5 to 9, in the same category order as the backgrounds: backlog
        // 5, playing 6, finished 7, wishlist 8, statistics 9.
        backlog_colors_text_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialog.Builder backlogPickerBuilder = ColorPickerDialog.newBuilder();
                backlogPickerBuilder.setDialogType(0);
                backlogPickerBuilder.setAllowPresets(false);
                backlogPickerBuilder.setDialogId(5);
                backlogPickerBuilder.setColor(Color.parseColor(backlogTextColor));
                backlogPickerBuilder.setShowAlphaSlider(false);
                backlogPickerBuilder.setDialogTitle(R.string.backlog_text_color_dialog_title);
                backlogPickerBuilder.show(GameCardColorsActivity.this);

            }
        });

        // Playing text row, id 6, seeded from playingTextColor.
        playing_colors_text_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialog.Builder playingPickerBuilder = ColorPickerDialog.newBuilder();
                playingPickerBuilder.setDialogType(0);
                playingPickerBuilder.setAllowPresets(false);
                playingPickerBuilder.setDialogId(6);
                playingPickerBuilder.setColor(Color.parseColor(playingTextColor));
                playingPickerBuilder.setShowAlphaSlider(false);
                playingPickerBuilder.setDialogTitle(R.string.playing_text_color_dialog_title);
                playingPickerBuilder.show(GameCardColorsActivity.this);

            }
        });

        // Finished text row, id 7, seeded from finishedTextColor.
        finished_colors_text_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialog.Builder finishedPickerBuilder = ColorPickerDialog.newBuilder();
                finishedPickerBuilder.setDialogType(0);
                finishedPickerBuilder.setAllowPresets(false);
                finishedPickerBuilder.setDialogId(7);
                finishedPickerBuilder.setColor(Color.parseColor(finishedTextColor));
                finishedPickerBuilder.setShowAlphaSlider(false);
                finishedPickerBuilder.setDialogTitle(R.string.finished_text_color_dialog_title);
                finishedPickerBuilder.show(GameCardColorsActivity.this);

            }
        });

        // The wishlist and statistics background listeners are registered after the text rows but
        // keep ids 3 and 4. Registration order has no effect, and only the id matters.
        wishlist_colors_bg_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialog.Builder wishlistPickerBuilder = ColorPickerDialog.newBuilder();
                wishlistPickerBuilder.setDialogType(0);
                wishlistPickerBuilder.setAllowPresets(false);
                wishlistPickerBuilder.setDialogId(3);
                wishlistPickerBuilder.setColor(Color.parseColor(wishlistBgColor));
                wishlistPickerBuilder.setShowAlphaSlider(false);
                wishlistPickerBuilder.setDialogTitle(R.string.wishlist_background_color_dialog_title);
                wishlistPickerBuilder.show(GameCardColorsActivity.this);

            }
        });

        // Statistics background row, id 4, handled by case 4.
        statistics_colors_bg_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialog.Builder statisticsPickerBuilder = ColorPickerDialog.newBuilder();
                statisticsPickerBuilder.setDialogType(0);
                statisticsPickerBuilder.setAllowPresets(false);
                statisticsPickerBuilder.setDialogId(4);
                statisticsPickerBuilder.setColor(Color.parseColor(statisticsBgColor));
                statisticsPickerBuilder.setShowAlphaSlider(false);
                statisticsPickerBuilder.setDialogTitle(R.string.statistics_background_color_dialog_title);
                statisticsPickerBuilder.show(GameCardColorsActivity.this);

            }
        });

        // Wishlist text row, id 8, seeded from wishlistTextColor.
        wishlist_colors_text_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialog.Builder wishlistPickerBuilder = ColorPickerDialog.newBuilder();
                wishlistPickerBuilder.setDialogType(0);
                wishlistPickerBuilder.setAllowPresets(false);
                wishlistPickerBuilder.setDialogId(8);
                wishlistPickerBuilder.setColor(Color.parseColor(wishlistTextColor));
                wishlistPickerBuilder.setShowAlphaSlider(false);
                wishlistPickerBuilder.setDialogTitle(R.string.wishlist_text_color_dialog_title);
                wishlistPickerBuilder.show(GameCardColorsActivity.this);

            }
        });

        // Statistics text row, id 9, seeded from statisticsTextColor.
        statistics_colors_text_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialog.Builder statisticsPickerBuilder = ColorPickerDialog.newBuilder();
                statisticsPickerBuilder.setDialogType(0);
                statisticsPickerBuilder.setAllowPresets(false);
                statisticsPickerBuilder.setDialogId(9);
                statisticsPickerBuilder.setColor(Color.parseColor(statisticsTextColor));
                statisticsPickerBuilder.setShowAlphaSlider(false);
                statisticsPickerBuilder.setDialogTitle(R.string.statistics_text_color_dialog_title);
                statisticsPickerBuilder.show(GameCardColorsActivity.this);

            }
        });


        // Divider rows use ids 10 to 14 in the same category order, and they are the only pickers
        // that show the alpha slider.
        backlog_colors_divider_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialog.Builder backlogPickerBuilder = ColorPickerDialog.newBuilder();
                backlogPickerBuilder.setDialogType(0);
                backlogPickerBuilder.setAllowPresets(false);
                backlogPickerBuilder.setDialogId(10);
                backlogPickerBuilder.setColor(Color.parseColor(backlogDividerColor));
                // With the alpha slider shown, the chosen colour can be partly transparent, and
                // the matching cases store it through toHexColor so the alpha keeps two digits.
                backlogPickerBuilder.setShowAlphaSlider(true);
                backlogPickerBuilder.setDialogTitle(R.string.backlog_divider_color_dialog_title);
                backlogPickerBuilder.show(GameCardColorsActivity.this);
            }
        });

        // Playing divider row, id 11, with the alpha slider shown.
        playing_colors_divider_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialog.Builder playingPickerBuilder = ColorPickerDialog.newBuilder();
                playingPickerBuilder.setDialogType(0);
                playingPickerBuilder.setAllowPresets(false);
                playingPickerBuilder.setDialogId(11);
                playingPickerBuilder.setColor(Color.parseColor(playingDividerColor));
                playingPickerBuilder.setShowAlphaSlider(true);
                playingPickerBuilder.setDialogTitle(R.string.playing_divider_color_dialog_title);
                playingPickerBuilder.show(GameCardColorsActivity.this);
            }
        });

        // Finished divider row, id 12, with the alpha slider shown.
        finished_colors_divider_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialog.Builder finishedPickerBuilder = ColorPickerDialog.newBuilder();
                finishedPickerBuilder.setDialogType(0);
                finishedPickerBuilder.setAllowPresets(false);
                finishedPickerBuilder.setDialogId(12);
                finishedPickerBuilder.setColor(Color.parseColor(finishedDividerColor));
                finishedPickerBuilder.setShowAlphaSlider(true);
                finishedPickerBuilder.setDialogTitle(R.string.finished_divider_color_dialog_title);
                finishedPickerBuilder.show(GameCardColorsActivity.this);
            }
        });

        // Wishlist divider row, id 13, with the alpha slider shown.
        wishlist_colors_divider_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialog.Builder wishlistPickerBuilder = ColorPickerDialog.newBuilder();
                wishlistPickerBuilder.setDialogType(0);
                wishlistPickerBuilder.setAllowPresets(false);
                wishlistPickerBuilder.setDialogId(13);
                wishlistPickerBuilder.setColor(Color.parseColor(wishlistDividerColor));
                wishlistPickerBuilder.setShowAlphaSlider(true);
                wishlistPickerBuilder.setDialogTitle(R.string.wishlist_divider_color_dialog_title);
                wishlistPickerBuilder.show(GameCardColorsActivity.this);
            }
        });

        // Statistics divider row, id 14, with the alpha slider shown.
        statistics_colors_divider_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialog.Builder statisticsPickerBuilder = ColorPickerDialog.newBuilder();
                statisticsPickerBuilder.setDialogType(0);
                statisticsPickerBuilder.setAllowPresets(false);
                statisticsPickerBuilder.setDialogId(14);
                statisticsPickerBuilder.setColor(Color.parseColor(statisticsDividerColor));
                statisticsPickerBuilder.setShowAlphaSlider(true);
                statisticsPickerBuilder.setDialogTitle(R.string.statistics_divider_color_dialog_title);
                statisticsPickerBuilder.show(GameCardColorsActivity.this);
            }
        });









        // Theme styling runs last, after all bindings, swatches and listeners are set. It touches
        // only the window, the toolbar, the labels and the separators, never the swatch circles.
        applyThemeColors();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.custom_colors_options_menu, menu);
        // Returning true shows the menu. onPrepareOptionsMenu then recolours the reset item's icon
        // before display.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            // The toolbar's up arrow arrives as android.R.id.home and leaves the screen the same
            // way the back button does. Every colour has already been saved at pick time, so
            // nothing is lost.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            // Reset asks for confirmation first, and nothing is written unless the positive button
            // is pressed.
            case R.id.action_reset_colors: {

                MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
                dialog.title(R.string.reset_game_colors_confirm_dialog_title);
                dialog.content(R.string.reset_game_colors_confirm_dialog_content);
                // This dark theme is a fallback. The themeIndex switch below overrides it for 0, 1
                // and 2, and any other index keeps it with the dialog's default button colours.
                dialog.theme(Theme.DARK);
                dialog.positiveText(R.string.resetString);
                dialog.negativeText(R.string.cancel);
                // The positive callback resets all fifteen card colours in one transaction,
                // refreshes the cached fields from the row and retints every swatch, so the next
                // picker opens at the reset value.
                dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Reset values are full #AARRGGBB strings, so Color.parseColor
                                // below accepts them and the pickers can be seeded from them.
                                settings.setBacklogBackgroundColor("#FF9C3422");
                                settings.setPlayingBackgroundColor("#FFB4701E");
                                settings.setFinishedBackgroundColor("#FF24895A");
                                settings.setBacklogTextColor("#FFFFFFFF");
                                settings.setPlayingTextColor("#FFFFFFFF");
                                settings.setFinishedTextColor("#FFFFFFFF");
                                settings.setWishlistBackgroundColor("#FF89929F");
                                settings.setStatisticsBackgroundColor("#FF3D7BB4");
                                settings.setWishlistTextColor("#FFFFFFFF");
                                settings.setStatisticsTextColor("#FFFFFFFF");
                                // Divider resets keep a partial alpha byte, 1A, while background
                                // and text resets are opaque.
                                settings.setBacklogDividerColor("#1AFFFFFF");
                                settings.setPlayingDividerColor("#1AFFFFFF");
                                settings.setFinishedDividerColor("#1AFFFFFF");
                                settings.setWishlistDividerColor("#1AFFFFFF");
                                settings.setStatisticsDividerColor("#1AFFFFFF");

                                // Reading back through the getters keeps the cached fields equal
                                // to what the row now stores.
                                backlogBgColor = settings.getBacklogBackgroundColor();
                                playingBgColor = settings.getPlayingBackgroundColor();
                                finishedBgColor = settings.getFinishedBackgroundColor();
                                backlogTextColor = settings.getBacklogTextColor();
                                playingTextColor = settings.getPlayingTextColor();
                                finishedTextColor = settings.getFinishedTextColor();
                                wishlistBgColor = settings.getWishlistBackgroundColor();
                                statisticsBgColor = settings.getStatisticsBackgroundColor();
                                wishlistTextColor = settings.getWishlistTextColor();
                                statisticsTextColor = settings.getStatisticsTextColor();
                                backlogDividerColor = settings.getBacklogDividerColor();
                                playingDividerColor = settings.getPlayingDividerColor();
                                finishedDividerColor = settings.getFinishedDividerColor();
                                wishlistDividerColor = settings.getWishlistDividerColor();
                                statisticsDividerColor = settings.getStatisticsDividerColor();

                                // The swatch updates run inside the transaction block.
                                // executeTransaction calls that block on this UI thread, so
                                // changing views here is allowed.
                                backlog_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(backlogBgColor), PorterDuff.Mode.SRC);
                                backlog_colors_bg_circle.invalidate();
                                playing_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(playingBgColor), PorterDuff.Mode.SRC);
                                playing_colors_bg_circle.invalidate();
                                finished_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(finishedBgColor), PorterDuff.Mode.SRC);
                                finished_colors_bg_circle.invalidate();
                                wishlist_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(wishlistBgColor), PorterDuff.Mode.SRC);
                                wishlist_colors_bg_circle.invalidate();
                                statistics_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(statisticsBgColor), PorterDuff.Mode.SRC);
                                statistics_colors_bg_circle.invalidate();

                                backlog_colors_text_circle.getBackground().setColorFilter(Color.parseColor(backlogTextColor), PorterDuff.Mode.SRC);
                                backlog_colors_text_circle.invalidate();
                                playing_colors_text_circle.getBackground().setColorFilter(Color.parseColor(playingTextColor), PorterDuff.Mode.SRC);
                                playing_colors_text_circle.invalidate();
                                finished_colors_text_circle.getBackground().setColorFilter(Color.parseColor(finishedTextColor), PorterDuff.Mode.SRC);
                                finished_colors_text_circle.invalidate();
                                wishlist_colors_text_circle.getBackground().setColorFilter(Color.parseColor(wishlistTextColor), PorterDuff.Mode.SRC);
                                wishlist_colors_text_circle.invalidate();
                                statistics_colors_text_circle.getBackground().setColorFilter(Color.parseColor(statisticsTextColor), PorterDuff.Mode.SRC);
                                statistics_colors_text_circle.invalidate();

                                backlog_colors_divider_circle.getBackground().setColorFilter(Color.parseColor(backlogDividerColor), PorterDuff.Mode.SRC);
                                backlog_colors_divider_circle.invalidate();
                                playing_colors_divider_circle.getBackground().setColorFilter(Color.parseColor(playingDividerColor), PorterDuff.Mode.SRC);
                                playing_colors_divider_circle.invalidate();
                                finished_colors_divider_circle.getBackground().setColorFilter(Color.parseColor(finishedDividerColor), PorterDuff.Mode.SRC);
                                finished_colors_divider_circle.invalidate();
                                wishlist_colors_divider_circle.getBackground().setColorFilter(Color.parseColor(wishlistDividerColor), PorterDuff.Mode.SRC);
                                wishlist_colors_divider_circle.invalidate();
                                statistics_colors_divider_circle.getBackground().setColorFilter(Color.parseColor(statisticsDividerColor), PorterDuff.Mode.SRC);
                                statistics_colors_divider_circle.invalidate();

                            }
                        });
                    }
                });

                // Matches the dialog's look to the active theme so that the buttons stay readable
                // on its background.
                switch (themeIndex) {
                    case 0:
                        dialog.theme(Theme.DARK);
                        // The dark theme gets white button text from the app's colour resources.
                        dialog.positiveColor(getResources().getColor(R.color.colorWhite));
                        dialog.negativeColor(getResources().getColor(R.color.colorWhite));
                        break;
                    case 1:
                        dialog.theme(Theme.LIGHT);
                        // The light theme gets black button text.
                        dialog.positiveColor(getResources().getColor(R.color.colorBlack));
                        dialog.negativeColor(getResources().getColor(R.color.colorBlack));
                        break;
                    case 2:
                        // The custom theme follows customIsDark, the popup-menu flag copied in
                        // loadCustomTheme.
                        if (customIsDark) {
                            dialog.theme(Theme.DARK);
                            dialog.positiveColor(getResources().getColor(R.color.colorWhite));
                            dialog.negativeColor(getResources().getColor(R.color.colorWhite));
                        } else {
                            dialog.theme(Theme.LIGHT);
                            dialog.positiveColor(getResources().getColor(R.color.colorBlack));
                            dialog.negativeColor(getResources().getColor(R.color.colorBlack));
                        }
                        break;
                }

                // The builder settings above, including the positive callback and the theme chosen
                // by the switch, take effect when show builds the dialog.
                dialog.show();

                // Returning true marks the reset item as handled, so the default handling does not
                // also run.
                return true;
            }
        }

        // Any other item falls back to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Called before the menu is shown. It builds the reset icon from vector XML and fills its
        // path named backupRestorePath with the active theme's icon colour, the same colour used
        // for the toolbar back arrow.
        VectorMasterDrawable backArrowIcon = new VectorMasterDrawable(this, R.xml.ic_settings_backup_restore_white);
        PathModel backArrowPath = backArrowIcon.getPathModelByName("backupRestorePath");

        // If themeIndex is outside 0 to 2, none of these branches runs and the icon keeps the fill
        // colour defined in its XML.
        if (themeIndex == 0) {
            backArrowPath.setFillColor(Color.parseColor(darkArrowColor));
        }
        if (themeIndex == 1) {
            backArrowPath.setFillColor(Color.parseColor(lightArrowColor));
        }
        if (themeIndex == 2) {
            backArrowPath.setFillColor(Color.parseColor(customArrowColor));
        }

        // findItem relies on the action_reset_colors item from custom_colors_options_menu, which
        // onCreateOptionsMenu inflated.
        MenuItem resetItem = menu.findItem(R.id.action_reset_colors);
        resetItem.setIcon(backArrowIcon);

        // Returning true lets the prepared menu be displayed.
        return true;
    }

    /**
     * Required by ColorPickerDialogListener. A dismissed picker changes nothing, so the stored and
     * cached colours stay as they were.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Receives the picked colour as a packed ARGB int. Each case tints the matching swatch at
     * once, updates the cached string used to seed the next picker, and then saves the same string
     * in its own transaction. color is final because the anonymous transactions capture it.
     */
    @Override
    public void onColorSelected(int dialogId, final int color) {

        // These case numbers must stay in step with the setDialogId(...) arguments in the click listeners
        // set up in onCreate: 0-4 are backgrounds, 5-9 are text colours and 10-14 are dividers. In
        // each group the order is backlog, playing, finished, wishlist, statistics. An id with no
        // case here is ignored.
        switch (dialogId){
            case 0:
                // The swatch is tinted straight from the int, with no round trip through a string.
                backlog_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                backlog_colors_bg_circle.invalidate();
                // Background and text cases format with Integer.toHexString, which adds no
                // padding. For example, 0xFF123456 becomes #ff123456, eight digits that
                // Color.parseColor reads back as the same colour.
                backlogBgColor = "#" + Integer.toHexString(color);
                // The hex string is built again inside the transaction from the captured colour,
                // so it equals the cached field.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        String hex= "#" + Integer.toHexString(color);
                        settings.setBacklogBackgroundColor(hex);
                    }
                });
                break;
            case 1:
                // Case 1 repeats these steps for the playing background.
                playing_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                playing_colors_bg_circle.invalidate();
                playingBgColor = "#" + Integer.toHexString(color);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        String hex= "#" + Integer.toHexString(color);
                        settings.setPlayingBackgroundColor(hex);
                    }
                });
                break;
            case 2:
                // Case 2 repeats them for the finished background.
                finished_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                finished_colors_bg_circle.invalidate();
                finishedBgColor = "#" + Integer.toHexString(color);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        String hex= "#" + Integer.toHexString(color);
                        settings.setFinishedBackgroundColor(hex);
                    }
                });
                break;
            case 3:
                // Case 3 repeats them for the wishlist background.
                wishlist_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                wishlist_colors_bg_circle.invalidate();
                wishlistBgColor = "#" + Integer.toHexString(color);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        String hex= "#" + Integer.toHexString(color);
                        settings.setWishlistBackgroundColor(hex);
                    }
                });
                break;
            case 4:
                // Case 4 repeats them for the statistics background.
                statistics_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                statistics_colors_bg_circle.invalidate();
                statisticsBgColor = "#" + Integer.toHexString(color);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        String hex= "#" + Integer.toHexString(color);
                        settings.setStatisticsBackgroundColor(hex);
                    }
                });
                break;
            case 5:
                // Cases 5 to 9 follow the same steps for the text colours, in backlog, playing,
                // finished, wishlist and statistics order.
                backlog_colors_text_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                backlog_colors_text_circle.invalidate();
                backlogTextColor = "#" + Integer.toHexString(color);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        String hex= "#" + Integer.toHexString(color);
                        settings.setBacklogTextColor(hex);
                    }
                });
                break;
            case 6:
                playing_colors_text_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                playing_colors_text_circle.invalidate();
                playingTextColor = "#" + Integer.toHexString(color);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        String hex= "#" + Integer.toHexString(color);
                        settings.setPlayingTextColor(hex);
                    }
                });
                break;
            case 7:
                finished_colors_text_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                finished_colors_text_circle.invalidate();
                finishedTextColor = "#" + Integer.toHexString(color);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        String hex= "#" + Integer.toHexString(color);
                        settings.setFinishedTextColor(hex);
                    }
                });
                break;
            case 8:
                wishlist_colors_text_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                wishlist_colors_text_circle.invalidate();
                wishlistTextColor = "#" + Integer.toHexString(color);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        String hex= "#" + Integer.toHexString(color);
                        settings.setWishlistTextColor(hex);
                    }
                });
                break;
            case 9:
                statistics_colors_text_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                statistics_colors_text_circle.invalidate();
                statisticsTextColor = "#" + Integer.toHexString(color);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        String hex= "#" + Integer.toHexString(color);
                        settings.setStatisticsTextColor(hex);
                    }
                });
                break;
            case 10:
                // Divider cases go through toHexColor so that a low alpha keeps its leading zero.
                // A pick of 0x0A000000 is stored as #0a000000 instead of the seven-digit a000000
                // that Integer.toHexString alone gives.
                backlog_colors_divider_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                backlog_colors_divider_circle.invalidate();
                backlogDividerColor = toHexColor(color);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // The value is formatted again inside the transaction from the captured
                        // int, and it matches backlogDividerColor.
                        settings.setBacklogDividerColor(toHexColor(color));
                    }
                });
                break;
            case 11:
                playing_colors_divider_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                // Cases 11 to 14 repeat the divider steps for playing, finished, wishlist and
                // statistics.
                playing_colors_divider_circle.invalidate();
                playingDividerColor = toHexColor(color);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        settings.setPlayingDividerColor(toHexColor(color));
                    }
                });
                break;
            case 12:
                finished_colors_divider_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                finished_colors_divider_circle.invalidate();
                finishedDividerColor = toHexColor(color);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        settings.setFinishedDividerColor(toHexColor(color));
                    }
                });
                break;
            case 13:
                wishlist_colors_divider_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                wishlist_colors_divider_circle.invalidate();
                wishlistDividerColor = toHexColor(color);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        settings.setWishlistDividerColor(toHexColor(color));
                    }
                });
                break;
            case 14:
                statistics_colors_divider_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                statistics_colors_divider_circle.invalidate();
                statisticsDividerColor = toHexColor(color);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        settings.setStatisticsDividerColor(toHexColor(color));
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate. realm, settings and the theme rows must not be
        // used after this call.
        realm.close();
    }
}
