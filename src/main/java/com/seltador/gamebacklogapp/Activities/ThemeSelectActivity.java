/*
 * Shows a screen for choosing among three stored color themes (dark, light and custom) and for
 * editing the custom one, and restyles the screen itself with whichever theme is active. onCreate
 * must run first: it inflates and binds the views, opens the default Realm instance, copies each
 * theme row's hex strings into fields, paints the custom swatches and reads the active theme index
 * from the UserSettings row. After that, the row click listeners either write a new index and call
 * one of the three apply methods, or open a color picker or Dark/Light dialog. Picked colors come
 * back through onColorSelected, which updates a swatch, a cached field and the customTheme row. It
 * restyles the screen live only while the custom theme is active. The Realm instance stays open
 * until onDestroy, and every listener depends on it and on the managed rows read through it.
 */
package com.seltador.gamebacklogapp.Activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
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

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

import com.afollestad.materialdialogs.MaterialDialog;
import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Implements ColorPickerDialogListener so that every picker shown with
 * show(ThemeSelectActivity.this) reports back to onColorSelected. The dialog id the picker was
 * built with is the only thing that links a result to the field and stored attribute it changes.
 */
public class ThemeSelectActivity extends AppCompatActivity implements ColorPickerDialogListener {

    @BindView(R.id.theme_select_toolbar)
    Toolbar theme_select_toolbar;
    @BindView(R.id.theme_select_appbarlayout)
    AppBarLayout theme_select_appbarlayout;
    @BindView(R.id.theme_coordinator)
    CoordinatorLayout theme_coordinator;
    @BindView(R.id.theme_scroll)
    ScrollView theme_scroll;
    @BindView(R.id.content_themeLinearLayout)
    LinearLayout content_themeLinearLayout;
    @BindView(R.id.theme_dark_title)
    TextView theme_dark_title;
    @BindView(R.id.theme_light_title)
    TextView theme_light_title;
    @BindView(R.id.theme_custom_title)
    TextView theme_custom_title;
    @BindView(R.id.theme_dark_relative)
    RelativeLayout theme_dark_relative;
    @BindView(R.id.theme_light_relative)
    RelativeLayout theme_light_relative;
    @BindView(R.id.theme_custom_relative)
    RelativeLayout theme_custom_relative;
    @BindView(R.id.theme_divider_1)
    View theme_divider_1;
    @BindView(R.id.theme_divider_2)
    View theme_divider_2;
    @BindView(R.id.theme_divider_3)
    View theme_divider_3;
    @BindView(R.id.theme_divider_4)
    View theme_divider_4;
    @BindView(R.id.theme_divider_5)
    View theme_divider_5;
    @BindView(R.id.theme_divider_6)
    View theme_divider_6;
    @BindView(R.id.theme_divider_7)
    View theme_divider_7;
    @BindView(R.id.theme_divider_8)
    View theme_divider_8;
    @BindView(R.id.theme_custom_theme_preferences_title)
    TextView theme_custom_theme_preferences_title;
    @BindView(R.id.toolbar_colors_relative)
    RelativeLayout toolbar_colors_relative;
    @BindView(R.id.toolbar_title_relative)
    RelativeLayout toolbar_title_relative;
    /**
     * Each *_bg_circle view is a color swatch whose background drawable gets a color filter in the
     * picked color. Its paired *_bg_text label is colored with the theme's text color, like the
     * other labels.
     */
    @BindView(R.id.toolbar_title_colors_bg_circle)
    View toolbar_title_colors_bg_circle;
    @BindView(R.id.toolbar_title_colors_bg_text)
    TextView toolbar_title_colors_bg_text;
    @BindView(R.id.toolbar_subtitle_color)
    RelativeLayout toolbar_subtitle_color;
    @BindView(R.id.toolbar_subtitle_colors_bg_circle)
    View toolbar_subtitle_colors_bg_circle;
    @BindView(R.id.toolbar_subtitle_colors_bg_text)
    TextView toolbar_subtitle_colors_bg_text;
    @BindView(R.id.toolbar_icon_color)
    RelativeLayout toolbar_icon_color;
    @BindView(R.id.toolbar_icon_colors_bg_circle)
    View toolbar_icon_colors_bg_circle;
    @BindView(R.id.toolbar_icon_colors_bg_text)
    TextView toolbar_icon_colors_bg_text;
    @BindView(R.id.toolbar_background_color)
    RelativeLayout toolbar_background_color;
    @BindView(R.id.toolbar_background_colors_bg_circle)
    View toolbar_background_colors_bg_circle;
    @BindView(R.id.toolbar_background_colors_bg_text)
    TextView toolbar_background_colors_bg_text;
    @BindView(R.id.toolbar_statusbar_color)
    RelativeLayout toolbar_statusbar_color;
    @BindView(R.id.toolbar_statusbar_colors_bg_circle)
    View toolbar_statusbar_colors_bg_circle;
    @BindView(R.id.toolbar_statusbar_colors_bg_text)
    TextView toolbar_statusbar_colors_bg_text;
    @BindView(R.id.tabbar_colors_relative)
    RelativeLayout tabbar_colors_relative;
    @BindView(R.id.tabbar_background_relative)
    RelativeLayout tabbar_background_relative;
    @BindView(R.id.tabbar_background_colors_bg_circle)
    View tabbar_background_colors_bg_circle;
    @BindView(R.id.tabbar_background_colors_bg_text)
    TextView tabbar_background_colors_bg_text;
    @BindView(R.id.tabbar_text_colors_relative)
    RelativeLayout tabbar_text_colors_relative;
    @BindView(R.id.tabbar_text_colors_bg_circle)
    View tabbar_text_colors_bg_circle;
    @BindView(R.id.tabbar_text_colors_bg_text)
    TextView tabbar_text_colors_bg_text;
    /**
     * The *_colors_title views are section headings. Every apply path colors them with the text
     * color at 80% alpha rather than the full text color.
     */
    @BindView(R.id.toolbar_colors_title)
    TextView toolbar_colors_title;
    @BindView(R.id.tabbar_colors_title)
    TextView tabbar_colors_title;
    @BindView(R.id.content_colors_title)
    TextView content_colors_title;
    @BindView(R.id.content_colors_relative)
    RelativeLayout content_colors_relative;
    @BindView(R.id.content_background_relative)
    RelativeLayout content_background_relative;
    @BindView(R.id.content_background_colors_bg_circle)
    View content_background_colors_bg_circle;
    @BindView(R.id.content_background_colors_bg_text)
    TextView content_background_colors_bg_text;
    @BindView(R.id.content_header_colors_relative)
    RelativeLayout content_header_colors_relative;
    @BindView(R.id.content_header_colors_bg_circle)
    View content_header_colors_bg_circle;
    @BindView(R.id.content_header_colors_bg_text)
    TextView content_header_colors_bg_text;
    @BindView(R.id.add_edit_button_colors_relative)
    RelativeLayout add_edit_button_colors_relative;
    @BindView(R.id.add_edit_button_colors_title)
    TextView add_edit_button_colors_title;
    @BindView(R.id.add_edit_button_background_relative)
    RelativeLayout add_edit_button_background_relative;
    @BindView(R.id.add_edit_button_background_colors_bg_circle)
    View add_edit_button_background_colors_bg_circle;
    @BindView(R.id.add_edit_button_background_colors_bg_text)
    TextView add_edit_button_background_colors_bg_text;
    @BindView(R.id.add_edit_button_text_colors_relative)
    RelativeLayout add_edit_button_text_colors_relative;
    @BindView(R.id.add_edit_button_text_colors_bg_circle)
    View add_edit_button_text_colors_bg_circle;
    @BindView(R.id.add_edit_button_text_colors_bg_text)
    TextView add_edit_button_text_colors_bg_text;
    @BindView(R.id.divider_colors_relative)
    RelativeLayout divider_colors_relative;
    @BindView(R.id.divider_colors_title)
    TextView divider_colors_title;
    @BindView(R.id.divider_background_relative)
    RelativeLayout divider_background_relative;
    @BindView(R.id.divider_colors_bg_circle)
    View divider_colors_bg_circle;
    @BindView(R.id.divider_colors_bg_text)
    TextView divider_colors_bg_text;
    /**
     * These three rows open a Dark/Light choice dialog rather than a color picker. Their
     * *_setting_text views show the current choice and take the theme text color.
     */
    @BindView(R.id.searchview_theme_setting_relative)
    RelativeLayout searchview_theme_setting_relative;
    @BindView(R.id.searchview_theme_title)
    TextView searchview_theme_title;
    @BindView(R.id.searchview_theme_setting_text)
    TextView searchview_theme_setting_text;
    @BindView(R.id.edittext_theme_setting_relative)
    RelativeLayout edittext_theme_setting_relative;
    @BindView(R.id.edittext_theme_title)
    TextView edittext_theme_title;
    @BindView(R.id.edittext_theme_setting_text)
    TextView edittext_theme_setting_text;
    @BindView(R.id.popup_theme_setting_relative)
    RelativeLayout popup_theme_setting_relative;
    @BindView(R.id.popup_theme_title)
    TextView popup_theme_title;
    @BindView(R.id.popup_theme_setting_text)
    TextView popup_theme_setting_text;
    @BindView(R.id.edittext_theme_relative)
    RelativeLayout edittext_theme_relative;
    @BindView(R.id.popup_theme_relative)
    RelativeLayout popup_theme_relative;
    @BindView(R.id.searchview_theme_relative)
    RelativeLayout searchview_theme_relative;


    /**
     * Dark theme colors, read as hex strings from the darkTheme row in onCreate. applyDarkTheme
     * parses them again on every call with Color.parseColor, so each must be a string that
     * parseColor accepts, or that call throws IllegalArgumentException.
     */
    private String darkToolbarTitleColor;
    private String darkToolbarSubtitleColor;
    private String darkIconColor;
    private String darkToolbarBackgroundColor;
    private String darkStatusBarColor;
    private String darkContentBackgroundColor;
    /**
     * Filled from the dark row's content-header value. When the dark theme is active, it colors
     * every label, tick and section title on this screen.
     */
    private String darkTextColor;
    private String darkDividerColor;

    /**
     * Light theme counterparts of the dark fields, loaded the same way in onCreate and read only
     * by applyLightTheme.
     */
    private String lightToolbarTitleColor;
    private String lightToolbarSubtitleColor;
    private String lightIconColor;
    private String lightToolbarBackgroundColor;
    private String lightStatusBarColor;
    private String lightContentBackgroundColor;
    private String lightTextColor;
    private String lightDividerColor;

    /**
     * Custom theme colors. Unlike the dark and light sets, onColorSelected rewrites these after
     * each pick, so they always hold the latest choice even when another theme is active. Each
     * picker also parses its start color from the matching field.
     */
    private String customToolbarTitleColor;
    private String customToolbarSubtitleColor;
    private String customIconColor;
    private String customToolbarBackgroundColor;
    private String customStatusBarColor;
    /**
     * Tab bar and button colors are only shown on swatches, offered as picker start colors and
     * stored. No view on this screen is restyled from them.
     */
    private String customTabbarTextColor;
    private String customTabbarBackgroundColor;
    private String customContentBackgroundColor;
    private String customTextColor;
    /**
     * These mirror the customTheme row's SearchView, EditText and popup menu flags, where true
     * means Dark. They pick the preselected dialog item and the label text, and each dialog
     * updates them together with the stored value.
     */
    private boolean searchViewDarkTheme;
    private boolean editTextDarkTheme;
    private boolean popupDarkTheme;
    private String customDividerColor;
    private String customButtonBackgroundColor;
    private String customButtonTextColor;

    /**
     * Active theme index copied from UserSettings: 0 is dark, 1 is light and 2 is custom. The
     * theme row listeners keep it equal to the stored value. onColorSelected checks it to decide
     * whether a picked color is applied to the screen at once.
     */
    private int selectedTheme;
    /**
     * Opened in onCreate and closed in onDestroy. The settings row and every row queried through
     * it are only usable while this instance is open.
     */
    private Realm realm;
    /**
     * The first UserSettings row as a live Realm object. Its theme index is only written inside
     * executeTransaction, because a managed object can only be changed during a write.
     */
    private UserSettings settings;


    /**
     * Returns the same RGB with the alpha multiplied by factoredAlpha and rounded. For example,
     * 0xFF202020 with 0.8 gives round(255 × 0.8) = 204, so the result is 0xCC202020. A
     * half-transparent alpha of 0x80 gives round(102.4) = 102, which is 0x66. Every caller here
     * passes 0.8, which keeps the alpha within 0..255.
     */
    public static int scaleAlpha(int color, float factoredAlpha) {
        int alpha = Math.round(Color.alpha(color) * factoredAlpha);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }


    /**
     * Restyles the whole screen from the custom* fields: the toolbar title, subtitle, icon and
     * background, the status bar, the content background, all labels, the three ticks, the section
     * titles and all eight dividers. A field that Color.parseColor cannot read throws here, so the
     * fields must hold valid color strings before this runs.
     */
    private void applyCustomTheme(){
        // The toolbar is colored directly, since it is part of this screen and serves as the live
        // preview of the toolbar colors.
        theme_select_toolbar.setTitleTextColor(Color.parseColor(customToolbarTitleColor));
        theme_select_toolbar.setSubtitleTextColor(Color.parseColor(customToolbarSubtitleColor));
        // A new VectorMasterDrawable is built on each call, and its path named back_arrow is
        // filled with the icon color before the drawable is set as the navigation icon, replacing
        // the previous arrow.
        VectorMasterDrawable navroid = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
        navroid.getPathModelByName("back_arrow")
                .setFillColor(Color.parseColor(customIconColor));
        theme_select_toolbar.setNavigationIcon(navroid);
        theme_select_toolbar.setBackgroundColor(Color.parseColor(customToolbarBackgroundColor));
        Window window = getWindow();
        // The translucent-status flag is cleared and system bar drawing is enabled so that
        // setStatusBarColor takes effect. Without these flags, the color set next would not show
        // behind the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor(customStatusBarColor));
        // The content background covers the scrolling list, so this one call recolors the area
        // behind all the rows.
        content_themeLinearLayout.setBackgroundColor(Color.parseColor(customContentBackgroundColor));
        theme_dark_title.setTextColor(Color.parseColor(customTextColor));
        theme_light_title.setTextColor(Color.parseColor(customTextColor));
        theme_custom_title.setTextColor(Color.parseColor(customTextColor));
        // The tick views are looked up by id because they are not bound fields. All three are
        // recolored although only one is visible at a time, so switching the visible tick later
        // needs no recolor.
        VectorMasterView dark_theme_tick = (VectorMasterView) findViewById(R.id.theme_dark_tick);
        VectorMasterView light_theme_tick = (VectorMasterView) findViewById(R.id.theme_light_tick);
        VectorMasterView custom_theme_tick = (VectorMasterView) findViewById(R.id.theme_custom_tick);
        dark_theme_tick.getPathModelByName("check_tick_path").setFillColor(Color.parseColor(customTextColor));
        light_theme_tick.getPathModelByName("check_tick_path").setFillColor(Color.parseColor(customTextColor));
        custom_theme_tick.getPathModelByName("check_tick_path").setFillColor(Color.parseColor(customTextColor));
        // Every row label and the three Dark/Light setting labels take the same full text color.
        theme_custom_theme_preferences_title.setTextColor(Color.parseColor(customTextColor));
        toolbar_title_colors_bg_text.setTextColor(Color.parseColor(customTextColor));
        toolbar_subtitle_colors_bg_text.setTextColor(Color.parseColor(customTextColor));
        toolbar_icon_colors_bg_text.setTextColor(Color.parseColor(customTextColor));
        toolbar_background_colors_bg_text.setTextColor(Color.parseColor(customTextColor));
        toolbar_statusbar_colors_bg_text.setTextColor(Color.parseColor(customTextColor));
        tabbar_background_colors_bg_text.setTextColor(Color.parseColor(customTextColor));
        tabbar_text_colors_bg_text.setTextColor(Color.parseColor(customTextColor));
        content_background_colors_bg_text.setTextColor(Color.parseColor(customTextColor));
        content_header_colors_bg_text.setTextColor(Color.parseColor(customTextColor));
        add_edit_button_background_colors_bg_text.setTextColor(Color.parseColor(customTextColor));
        add_edit_button_text_colors_bg_text.setTextColor(Color.parseColor(customTextColor));
        divider_colors_bg_text.setTextColor(Color.parseColor(customTextColor));
        searchview_theme_setting_text.setTextColor(Color.parseColor(customTextColor));
        edittext_theme_setting_text.setTextColor(Color.parseColor(customTextColor));
        popup_theme_setting_text.setTextColor(Color.parseColor(customTextColor));

        // Section titles use the text color at 80% alpha. For example, an opaque #ff000000 becomes
        // 0xCC000000, so headings read slightly fainter than the row labels.
        int color = Color.parseColor(customTextColor);
        int transparentish_color = scaleAlpha(color, .8f);
        toolbar_colors_title.setTextColor(transparentish_color);
        tabbar_colors_title.setTextColor(transparentish_color);
        content_colors_title.setTextColor(transparentish_color);
        add_edit_button_colors_title.setTextColor(transparentish_color);
        divider_colors_title.setTextColor(transparentish_color);
        searchview_theme_title.setTextColor(transparentish_color);
        edittext_theme_title.setTextColor(transparentish_color);
        popup_theme_title.setTextColor(transparentish_color);

        // All eight divider views share one color. The custom divider string may carry a partial
        // alpha, because only its picker has an alpha slider.
        theme_divider_1.setBackgroundColor(Color.parseColor(customDividerColor));
        theme_divider_2.setBackgroundColor(Color.parseColor(customDividerColor));
        theme_divider_3.setBackgroundColor(Color.parseColor(customDividerColor));
        theme_divider_4.setBackgroundColor(Color.parseColor(customDividerColor));
        theme_divider_5.setBackgroundColor(Color.parseColor(customDividerColor));
        theme_divider_6.setBackgroundColor(Color.parseColor(customDividerColor));
        theme_divider_7.setBackgroundColor(Color.parseColor(customDividerColor));
        theme_divider_8.setBackgroundColor(Color.parseColor(customDividerColor));
    }

    /**
     * Does the same restyle as applyCustomTheme, but reads the dark* fields. The three apply
     * methods set the same views in the same order. A view added to one of them must be added to
     * all three, or switching themes will leave it in the previous theme's color.
     */
    private void applyDarkTheme(){
        // The dark toolbar title and subtitle colors come from the dark row, so they differ from
        // the custom preview.
        theme_select_toolbar.setTitleTextColor(Color.parseColor(darkToolbarTitleColor));
        theme_select_toolbar.setSubtitleTextColor(Color.parseColor(darkToolbarSubtitleColor));
        VectorMasterDrawable navroid = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
        navroid.getPathModelByName("back_arrow")
                .setFillColor(Color.parseColor(darkIconColor));
        theme_select_toolbar.setNavigationIcon(navroid);
        theme_select_toolbar.setBackgroundColor(Color.parseColor(darkToolbarBackgroundColor));
        // The window flags are set again here because this method may be the first apply call
        // after onCreate, as the custom and light ones may be.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor(darkStatusBarColor));
        // The dark content background replaces whatever background an earlier theme left on the
        // list.
        content_themeLinearLayout.setBackgroundColor(Color.parseColor(darkContentBackgroundColor));
        theme_dark_title.setTextColor(Color.parseColor(darkTextColor));
        theme_light_title.setTextColor(Color.parseColor(darkTextColor));
        theme_custom_title.setTextColor(Color.parseColor(darkTextColor));
        VectorMasterView dark_theme_tick = (VectorMasterView) findViewById(R.id.theme_dark_tick);
        VectorMasterView light_theme_tick = (VectorMasterView) findViewById(R.id.theme_light_tick);
        VectorMasterView custom_theme_tick = (VectorMasterView) findViewById(R.id.theme_custom_tick);
        dark_theme_tick.getPathModelByName("check_tick_path").setFillColor(Color.parseColor(darkTextColor));
        light_theme_tick.getPathModelByName("check_tick_path").setFillColor(Color.parseColor(darkTextColor));
        custom_theme_tick.getPathModelByName("check_tick_path").setFillColor(Color.parseColor(darkTextColor));
        theme_custom_theme_preferences_title.setTextColor(Color.parseColor(darkTextColor));
        toolbar_title_colors_bg_text.setTextColor(Color.parseColor(darkTextColor));
        toolbar_subtitle_colors_bg_text.setTextColor(Color.parseColor(darkTextColor));
        toolbar_icon_colors_bg_text.setTextColor(Color.parseColor(darkTextColor));
        toolbar_background_colors_bg_text.setTextColor(Color.parseColor(darkTextColor));
        toolbar_statusbar_colors_bg_text.setTextColor(Color.parseColor(darkTextColor));
        tabbar_background_colors_bg_text.setTextColor(Color.parseColor(darkTextColor));
        tabbar_text_colors_bg_text.setTextColor(Color.parseColor(darkTextColor));
        content_background_colors_bg_text.setTextColor(Color.parseColor(darkTextColor));
        content_header_colors_bg_text.setTextColor(Color.parseColor(darkTextColor));
        add_edit_button_background_colors_bg_text.setTextColor(Color.parseColor(darkTextColor));
        add_edit_button_text_colors_bg_text.setTextColor(Color.parseColor(darkTextColor));
        divider_colors_bg_text.setTextColor(Color.parseColor(darkTextColor));
        searchview_theme_setting_text.setTextColor(Color.parseColor(darkTextColor));
        edittext_theme_setting_text.setTextColor(Color.parseColor(darkTextColor));
        popup_theme_setting_text.setTextColor(Color.parseColor(darkTextColor));

        // Dark section titles get the dark text color at 80% alpha, computed the same way as in
        // the other apply methods.
        int color = Color.parseColor(darkTextColor);
        int transparentish_color = scaleAlpha(color, .8f);
        toolbar_colors_title.setTextColor(transparentish_color);
        tabbar_colors_title.setTextColor(transparentish_color);
        content_colors_title.setTextColor(transparentish_color);
        add_edit_button_colors_title.setTextColor(transparentish_color);
        divider_colors_title.setTextColor(transparentish_color);
        searchview_theme_title.setTextColor(transparentish_color);
        edittext_theme_title.setTextColor(transparentish_color);
        popup_theme_title.setTextColor(transparentish_color);

        // Dividers take the dark row's divider color, parsed once for each view.
        theme_divider_1.setBackgroundColor(Color.parseColor(darkDividerColor));
        theme_divider_2.setBackgroundColor(Color.parseColor(darkDividerColor));
        theme_divider_3.setBackgroundColor(Color.parseColor(darkDividerColor));
        theme_divider_4.setBackgroundColor(Color.parseColor(darkDividerColor));
        theme_divider_5.setBackgroundColor(Color.parseColor(darkDividerColor));
        theme_divider_6.setBackgroundColor(Color.parseColor(darkDividerColor));
        theme_divider_7.setBackgroundColor(Color.parseColor(darkDividerColor));
        theme_divider_8.setBackgroundColor(Color.parseColor(darkDividerColor));
    }

    /**
     * Restyles from the light* fields, mirroring applyDarkTheme step for step. Only the source
     * fields differ.
     */
    private void applyLightTheme(){
        // The light toolbar colors replace those of any previously applied theme.
        theme_select_toolbar.setTitleTextColor(Color.parseColor(lightToolbarTitleColor));
        theme_select_toolbar.setSubtitleTextColor(Color.parseColor(lightToolbarSubtitleColor));
        VectorMasterDrawable navroid = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
        navroid.getPathModelByName("back_arrow")
                .setFillColor(Color.parseColor(lightIconColor));
        theme_select_toolbar.setNavigationIcon(navroid);
        theme_select_toolbar.setBackgroundColor(Color.parseColor(lightToolbarBackgroundColor));
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor(lightStatusBarColor));
        // The content background for the light theme, under every row.
        content_themeLinearLayout.setBackgroundColor(Color.parseColor(lightContentBackgroundColor));
        theme_dark_title.setTextColor(Color.parseColor(lightTextColor));
        theme_light_title.setTextColor(Color.parseColor(lightTextColor));
        theme_custom_title.setTextColor(Color.parseColor(lightTextColor));
        VectorMasterView dark_theme_tick = (VectorMasterView) findViewById(R.id.theme_dark_tick);
        VectorMasterView light_theme_tick = (VectorMasterView) findViewById(R.id.theme_light_tick);
        VectorMasterView custom_theme_tick = (VectorMasterView) findViewById(R.id.theme_custom_tick);
        dark_theme_tick.getPathModelByName("check_tick_path").setFillColor(Color.parseColor(lightTextColor));
        light_theme_tick.getPathModelByName("check_tick_path").setFillColor(Color.parseColor(lightTextColor));
        custom_theme_tick.getPathModelByName("check_tick_path").setFillColor(Color.parseColor(lightTextColor));
        theme_custom_theme_preferences_title.setTextColor(Color.parseColor(lightTextColor));
        toolbar_title_colors_bg_text.setTextColor(Color.parseColor(lightTextColor));
        toolbar_subtitle_colors_bg_text.setTextColor(Color.parseColor(lightTextColor));
        toolbar_icon_colors_bg_text.setTextColor(Color.parseColor(lightTextColor));
        toolbar_background_colors_bg_text.setTextColor(Color.parseColor(lightTextColor));
        toolbar_statusbar_colors_bg_text.setTextColor(Color.parseColor(lightTextColor));
        tabbar_background_colors_bg_text.setTextColor(Color.parseColor(lightTextColor));
        tabbar_text_colors_bg_text.setTextColor(Color.parseColor(lightTextColor));
        content_background_colors_bg_text.setTextColor(Color.parseColor(lightTextColor));
        content_header_colors_bg_text.setTextColor(Color.parseColor(lightTextColor));
        add_edit_button_background_colors_bg_text.setTextColor(Color.parseColor(lightTextColor));
        add_edit_button_text_colors_bg_text.setTextColor(Color.parseColor(lightTextColor));
        divider_colors_bg_text.setTextColor(Color.parseColor(lightTextColor));
        searchview_theme_setting_text.setTextColor(Color.parseColor(lightTextColor));
        edittext_theme_setting_text.setTextColor(Color.parseColor(lightTextColor));
        popup_theme_setting_text.setTextColor(Color.parseColor(lightTextColor));

        // The title color at 80% alpha. For example, an opaque light text color with alpha 255
        // ends up with alpha 204.
        int color = Color.parseColor(lightTextColor);
        int transparentish_color = scaleAlpha(color, .8f);
        toolbar_colors_title.setTextColor(transparentish_color);
        tabbar_colors_title.setTextColor(transparentish_color);
        content_colors_title.setTextColor(transparentish_color);
        add_edit_button_colors_title.setTextColor(transparentish_color);
        divider_colors_title.setTextColor(transparentish_color);
        searchview_theme_title.setTextColor(transparentish_color);
        edittext_theme_title.setTextColor(transparentish_color);
        popup_theme_title.setTextColor(transparentish_color);

        // Dividers take the light row's divider color.
        theme_divider_1.setBackgroundColor(Color.parseColor(lightDividerColor));
        theme_divider_2.setBackgroundColor(Color.parseColor(lightDividerColor));
        theme_divider_3.setBackgroundColor(Color.parseColor(lightDividerColor));
        theme_divider_4.setBackgroundColor(Color.parseColor(lightDividerColor));
        theme_divider_5.setBackgroundColor(Color.parseColor(lightDividerColor));
        theme_divider_6.setBackgroundColor(Color.parseColor(lightDividerColor));
        theme_divider_7.setBackgroundColor(Color.parseColor(lightDividerColor));
        theme_divider_8.setBackgroundColor(Color.parseColor(lightDividerColor));
    }

    /**
     * Builds the screen in a fixed order. It inflates the layout, binds the views, installs the
     * toolbar, opens Realm and loads the settings and the three theme rows, copies their colors,
     * paints the custom swatches and Dark/Light labels, applies the active theme, and then
     * attaches every listener. The listeners read fields filled earlier, so that order must hold.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_select);
        // Binding has to follow setContentView, because the views it binds only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        // The toolbar must be installed as the support action bar before getSupportActionBar is
        // used, or that call returns null. The up arrow enabled here is handled in
        // onOptionsItemSelected.
        setSupportActionBar(theme_select_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title comes from a string resource. The toolbar colors are applied later, by
        // whichever apply method runs.
        getSupportActionBar().setTitle(R.string.settings_theme_select_title);
        // The default Realm instance is opened on the UI thread and kept in a field, so that the
        // listeners and onColorSelected can run transactions on it later.
        realm = Realm.getDefaultInstance();
        //Settings variable will remain persistently available through the lifecycle of the activity
        settings = realm.where(UserSettings.class).findFirst();
        // Each theme row is found by its ThemeName value. findFirst returns null when no row
        // matches, so the darkTheme, lightTheme and customTheme rows must already exist, or the
        // getter calls below throw.
        RealmQuery<ThemeSettings> query_dark = realm.where(ThemeSettings.class);
        query_dark.equalTo("ThemeName", "darkTheme");
        final ThemeSettings darkTheme = query_dark.findFirst();
        RealmQuery<ThemeSettings> query_light = realm.where(ThemeSettings.class);
        query_light.equalTo("ThemeName", "lightTheme");
        final ThemeSettings lightTheme = query_light.findFirst();
        RealmQuery<ThemeSettings> query_custom = realm.where(ThemeSettings.class);
        query_custom.equalTo("ThemeName", "customTheme");
        final ThemeSettings customTheme = query_custom.findFirst();

        //Dark
        darkTheme.getThemeName();
        // Only the values copied into fields are used later. The dark set keeps the toolbar,
        // status bar, content, text and divider colors.
        darkToolbarTitleColor = darkTheme.getToolbarTitle();
        darkToolbarSubtitleColor = darkTheme.getToolbarSubtitle();
        darkIconColor = darkTheme.getToolbarIcon();
        darkToolbarBackgroundColor = darkTheme.getToolbarBackground();
        darkStatusBarColor = darkTheme.getToolbarStatusBar();
        darkTheme.getTabBarText();
        darkTheme.getTabBarBackground();
        darkContentBackgroundColor = darkTheme.getContentBackground();
        // The dark text color is taken from the content-header attribute. That one value drives
        // labels, ticks and titles.
        darkTextColor = darkTheme.getContentHeader();
        darkTheme.isSearchViewDark();
        darkTheme.isEditTextDark();
        darkTheme.isPopupMenuDark();
        darkDividerColor = darkTheme.getDividerColor();
        darkTheme.getAddEditButtonColor();
        darkTheme.getAddEditButtonTextColor();
        //Light
        lightTheme.getThemeName();
        lightToolbarTitleColor = lightTheme.getToolbarTitle();
        lightToolbarSubtitleColor = lightTheme.getToolbarSubtitle();
        lightIconColor = lightTheme.getToolbarIcon();
        lightToolbarBackgroundColor = lightTheme.getToolbarBackground();
        lightStatusBarColor = lightTheme.getToolbarStatusBar();
        lightTheme.getTabBarText();
        lightTheme.getTabBarBackground();
        lightContentBackgroundColor = lightTheme.getContentBackground();
        // The light text color likewise comes from the content-header attribute of the light row.
        lightTextColor = lightTheme.getContentHeader();
        lightTheme.isSearchViewDark();
        lightTheme.isEditTextDark();
        lightTheme.isPopupMenuDark();
        lightDividerColor = lightTheme.getDividerColor();
        lightTheme.getAddEditButtonColor();
        lightTheme.getAddEditButtonTextColor();
        //Custom
        customTheme.getThemeName();
        // The custom set copies every attribute, including the three Dark/Light flags, because
        // each of them can be edited on this screen.
        customToolbarTitleColor = customTheme.getToolbarTitle();
        customToolbarSubtitleColor = customTheme.getToolbarSubtitle();
        customIconColor = customTheme.getToolbarIcon();
        customToolbarBackgroundColor = customTheme.getToolbarBackground();
        customStatusBarColor = customTheme.getToolbarStatusBar();
        customTabbarTextColor = customTheme.getTabBarText();
        customTabbarBackgroundColor = customTheme.getTabBarBackground();
        customContentBackgroundColor = customTheme.getContentBackground();
        // customTextColor comes from the content-header attribute, and the content-header picker
        // (id 8) writes it back.
        customTextColor = customTheme.getContentHeader();
        // These flags decide the initial text of the three Dark/Light labels and the preselected
        // item in their dialogs.
        searchViewDarkTheme = customTheme.isSearchViewDark();
        editTextDarkTheme = customTheme.isEditTextDark();
        popupDarkTheme = customTheme.isPopupMenuDark();
        customDividerColor = customTheme.getDividerColor();
        customButtonBackgroundColor = customTheme.getAddEditButtonColor();
        customButtonTextColor = customTheme.getAddEditButtonTextColor();


        // Each custom swatch is recolored from its custom field and invalidated so that it
        // redraws. The swatches always show the custom set, whatever theme is active.
        toolbar_title_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customToolbarTitleColor), PorterDuff.Mode.SRC);
        toolbar_title_colors_bg_circle.invalidate();
        toolbar_subtitle_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customToolbarSubtitleColor), PorterDuff.Mode.SRC);
        toolbar_subtitle_colors_bg_circle.invalidate();
        toolbar_icon_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customIconColor), PorterDuff.Mode.SRC);
        toolbar_icon_colors_bg_circle.invalidate();
        toolbar_background_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customToolbarBackgroundColor), PorterDuff.Mode.SRC);
        toolbar_background_colors_bg_circle.invalidate();
        toolbar_statusbar_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customStatusBarColor), PorterDuff.Mode.SRC);
        toolbar_statusbar_colors_bg_circle.invalidate();

        tabbar_background_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customTabbarBackgroundColor), PorterDuff.Mode.SRC);
        tabbar_background_colors_bg_circle.invalidate();
        tabbar_text_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customTabbarTextColor), PorterDuff.Mode.SRC);
        tabbar_text_colors_bg_circle.invalidate();

        content_background_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customContentBackgroundColor), PorterDuff.Mode.SRC);
        content_background_colors_bg_circle.invalidate();
        // The content-header swatch shows customTextColor, the same value that colors this
        // screen's labels when the custom theme is active.
        content_header_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customTextColor), PorterDuff.Mode.SRC);
        content_header_colors_bg_circle.invalidate();
        add_edit_button_background_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customButtonBackgroundColor), PorterDuff.Mode.SRC);
        add_edit_button_background_colors_bg_circle.invalidate();
        add_edit_button_text_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customButtonTextColor), PorterDuff.Mode.SRC);
        add_edit_button_text_colors_bg_circle.invalidate();
        divider_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customDividerColor), PorterDuff.Mode.SRC);
        divider_colors_bg_circle.invalidate();

        // The Dark/Light labels follow the stored flags: true shows the dark string and false
        // shows the light string.
        if (searchViewDarkTheme) {
            searchview_theme_setting_text.setText(R.string.theme_dark_string);
        } else {
            searchview_theme_setting_text.setText(R.string.theme_light_string);
        }
        if (editTextDarkTheme) {
            edittext_theme_setting_text.setText(R.string.theme_dark_string);
        } else {
            edittext_theme_setting_text.setText(R.string.theme_light_string);
        }
        if (popupDarkTheme) {
            popup_theme_setting_text.setText(R.string.theme_dark_string);
        } else {
            popup_theme_setting_text.setText(R.string.theme_light_string);
        }

        //Full refresh of the theme.
        final VectorMasterView dark_theme_tick = (VectorMasterView) findViewById(R.id.theme_dark_tick);
        // The tick views are kept in final locals, so the listeners created below can toggle them.
        final VectorMasterView light_theme_tick = (VectorMasterView) findViewById(R.id.theme_light_tick);
        final VectorMasterView custom_theme_tick = (VectorMasterView) findViewById(R.id.theme_custom_tick);
        // All ticks start hidden. If the stored index is something other than 0, 1 or 2, no tick
        // is shown and no apply method runs, so the layout keeps its own colors.
        dark_theme_tick.setVisibility(View.INVISIBLE);
        light_theme_tick.setVisibility(View.INVISIBLE);
        custom_theme_tick.setVisibility(View.INVISIBLE);
        // The stored index chooses which theme is applied. Only one of the three checks below can
        // match, because they all compare the same value.
        selectedTheme = settings.getThemeInt();


        // For example, index 0 applies the dark colors and shows only the dark tick.
        if (selectedTheme == 0) {
            applyDarkTheme();
            dark_theme_tick.setVisibility(View.VISIBLE);
            light_theme_tick.setVisibility(View.INVISIBLE);
            custom_theme_tick.setVisibility(View.INVISIBLE);
        }
        if (selectedTheme == 1) {
            applyLightTheme();
            dark_theme_tick.setVisibility(View.INVISIBLE);
            light_theme_tick.setVisibility(View.VISIBLE);
            custom_theme_tick.setVisibility(View.INVISIBLE);
        }
        if (selectedTheme == 2) {
            applyCustomTheme();
            dark_theme_tick.setVisibility(View.INVISIBLE);
            light_theme_tick.setVisibility(View.INVISIBLE);
            custom_theme_tick.setVisibility(View.VISIBLE);
        }


//        Theme Listeners
        theme_dark_relative.setOnClickListener(new View.OnClickListener() {
            // Choosing dark stores index 0 in UserSettings, updates selectedTheme and restyles the
            // screen. executeTransaction runs synchronously, so the tick changes below happen
            // after the write has committed.
            @Override
            public void onClick(View v) {

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        settings.setThemeInt(0);
                        selectedTheme = 0;
                        applyDarkTheme();
                    }
                });

                // Exactly one tick is made visible. The other two are hidden explicitly, because a
                // previous selection may have shown them.
                dark_theme_tick.setVisibility(View.VISIBLE);
                light_theme_tick.setVisibility(View.INVISIBLE);
                custom_theme_tick.setVisibility(View.INVISIBLE);
            }
        });

        theme_light_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Index 1 selects the light theme. It is persisted and applied in the same
                        // transaction body.
                        settings.setThemeInt(1);
                        selectedTheme = 1;
                        applyLightTheme();

                    }
                });

                // Only the light tick is shown after this choice.
                dark_theme_tick.setVisibility(View.INVISIBLE);
                light_theme_tick.setVisibility(View.VISIBLE);
                custom_theme_tick.setVisibility(View.INVISIBLE);
            }
        });

        theme_custom_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Index 2 selects the custom theme. Setting selectedTheme to 2 also turns
                        // on live preview in onColorSelected.
                        settings.setThemeInt(2);
                        selectedTheme = 2;
                        applyCustomTheme();
                    }
                });

                dark_theme_tick.setVisibility(View.INVISIBLE);
                light_theme_tick.setVisibility(View.INVISIBLE);
                custom_theme_tick.setVisibility(View.VISIBLE);
            }
        });

//        Custom Theme Select Listeners
        toolbar_title_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value passed to setDialogId(...) in each picker equals the dialogId of the
                // onColorSelected branch that handles that color: 0 title, 1 subtitle, 2 icon, 3
                // toolbar background, 4 status bar, 5 tab bar text, 6 tab bar background, 7
                // content background, 8 content header, 12 divider, 13 button background, 14
                // button text. A new picker needs an unused number and its own branch there. The
                // start color is parsed from the current custom field, so that field must hold a
                // valid color string.
                ColorPickerDialog.Builder colorDialog = ColorPickerDialog.newBuilder();
                colorDialog
                        .setDialogType(0)
                        .setAllowPresets(false)
                        .setDialogId(0)
                        .setColor(Color.parseColor(customToolbarTitleColor))
                        .setShowAlphaSlider(false)
                        .setDialogTitle(R.string.toolbar_title_color_dialog_title)
                        .show(ThemeSelectActivity.this);
            }
        });
        // The subtitle picker reports with id 1. Its result only updates the swatch, the field and
        // the stored row, and it reaches the toolbar at the next applyCustomTheme.
        toolbar_subtitle_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder colorDialog = ColorPickerDialog.newBuilder();
                colorDialog
                        .setDialogType(0)
                        .setAllowPresets(false)
                        .setDialogId(1)
                        .setColor(Color.parseColor(customToolbarSubtitleColor))
                        .setShowAlphaSlider(false)
                        .setDialogTitle(R.string.toolbar_subtitle_color_dialog_title)
                        .show(ThemeSelectActivity.this);
            }
        });
        // The icon picker reports with id 2. When the custom theme is active, the back arrow is
        // rebuilt in the new color on return.
        toolbar_icon_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder colorDialog = ColorPickerDialog.newBuilder();
                colorDialog
                        .setDialogType(0)
                        .setAllowPresets(false)
                        .setDialogId(2)
                        .setColor(Color.parseColor(customIconColor))
                        .setShowAlphaSlider(false)
                        .setDialogTitle(R.string.toolbar_icon_color_dialog_title)
                        .show(ThemeSelectActivity.this);
            }
        });
        // The toolbar background picker reports with id 3 and is previewed on this screen's
        // toolbar while the custom theme is active.
        toolbar_background_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder colorDialog = ColorPickerDialog.newBuilder();
                colorDialog
                        .setDialogType(0)
                        .setAllowPresets(false)
                        .setDialogId(3)
                        .setColor(Color.parseColor(customToolbarBackgroundColor))
                        .setShowAlphaSlider(false)
                        .setDialogTitle(R.string.toolbar_background_color_dialog_title)
                        .show(ThemeSelectActivity.this);
            }
        });
        // The status bar picker reports with id 4 and is previewed on the window's status bar
        // while the custom theme is active.
        toolbar_statusbar_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder colorDialog = ColorPickerDialog.newBuilder();
                colorDialog
                        .setDialogType(0)
                        .setAllowPresets(false)
                        .setDialogId(4)
                        .setColor(Color.parseColor(customStatusBarColor))
                        .setShowAlphaSlider(false)
                        .setDialogTitle(R.string.toolbar_statusbar_color_dialog_title)
                        .show(ThemeSelectActivity.this);
            }
        });
        // The tab bar ids are 6 for the background and 5 for the text, the reverse of their order
        // on screen. onColorSelected matches them by number, not by order.
        tabbar_background_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder colorDialog = ColorPickerDialog.newBuilder();
                colorDialog
                        .setDialogType(0)
                        .setAllowPresets(false)
                        .setDialogId(6) //tabbar background
                        .setColor(Color.parseColor(customTabbarBackgroundColor))
                        .setShowAlphaSlider(false)
                        .setDialogTitle(R.string.tabbar_background_color_dialog_title)
                        .show(ThemeSelectActivity.this);
            }
        });
        tabbar_text_colors_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder colorDialog = ColorPickerDialog.newBuilder();
                colorDialog
                        .setDialogType(0)
                        .setAllowPresets(false)
                        .setDialogId(5) //tabbar text color
                        .setColor(Color.parseColor(customTabbarTextColor))
                        .setShowAlphaSlider(false)
                        .setDialogTitle(R.string.tabbar_text_color_dialog_title)
                        .show(ThemeSelectActivity.this);
            }
        });
        // Id 7 is the content background, previewed live on the content layout.
        content_background_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder colorDialog = ColorPickerDialog.newBuilder();
                colorDialog
                        .setDialogType(0)
                        .setAllowPresets(false)
                        .setDialogId(7) //content background
                        .setColor(Color.parseColor(customContentBackgroundColor))
                        .setShowAlphaSlider(false)
                        .setDialogTitle(R.string.content_background_color_dialog_title)
                        .show(ThemeSelectActivity.this);
            }
        });
        // Id 8 edits customTextColor, which drives every label, tick and section title on this
        // screen, so its live preview touches the most views.
        content_header_colors_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder colorDialog = ColorPickerDialog.newBuilder();
                colorDialog
                        .setDialogType(0)
                        .setAllowPresets(false)
                        .setDialogId(8) //content header
                        .setColor(Color.parseColor(customTextColor))
                        .setShowAlphaSlider(false)
                        .setDialogTitle(R.string.content_header_color_dialog_title)
                        .show(ThemeSelectActivity.this);
            }
        });
        // Ids 13 and 14 cover the button colors. They are stored but not previewed, since no
        // button here is restyled from them.
        add_edit_button_background_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder colorDialog = ColorPickerDialog.newBuilder();
                colorDialog
                        .setDialogType(0)
                        .setAllowPresets(false)
                        .setDialogId(13) //button background
                        .setColor(Color.parseColor(customButtonBackgroundColor))
                        .setShowAlphaSlider(false)
                        .setDialogTitle(R.string.button_background_color_dialog_title)
                        .show(ThemeSelectActivity.this);
            }
        });
        add_edit_button_text_colors_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder colorDialog = ColorPickerDialog.newBuilder();
                colorDialog
                        .setDialogType(0)
                        .setAllowPresets(false)
                        .setDialogId(14) //button text
                        .setColor(Color.parseColor(customButtonTextColor))
                        .setShowAlphaSlider(false)
                        .setDialogTitle(R.string.button_text_color_dialog_title)
                        .show(ThemeSelectActivity.this);
            }
        });
        // The divider picker is the only one with the alpha slider, so its color can be partly
        // transparent. onColorSelected handles that case in its id 12 branch.
        divider_background_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder colorDialog = ColorPickerDialog.newBuilder();
                colorDialog
                        .setDialogType(0)
                        .setAllowPresets(false)
                        .setDialogId(12) //divider
                        .setColor(Color.parseColor(customDividerColor))
                        .setShowAlphaSlider(true)
                        .setDialogTitle(R.string.divider_color_dialog_title)
                        .show(ThemeSelectActivity.this);
            }
        });

//        themeSettings Dialog Listeners
        searchview_theme_setting_relative.setOnClickListener(new View.OnClickListener() {
            // Preselects item 0 (Dark) when the flag is true and item 1 (Light) otherwise,
            // matching the order the callback assumes for R.array.theme_array.
            @Override
            public void onClick(View v) {
                int selectedItem = 0;
                if (!searchViewDarkTheme) {
                    selectedItem = 1;
                }
                MaterialDialog.Builder builder = new MaterialDialog.Builder(ThemeSelectActivity.this);
                builder.title(R.string.searchview_theme_dialog_title);
                builder.items(R.array.theme_array);
                builder.itemsCallbackSingleChoice(selectedItem, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Item 0 means Dark and item 1 means Light. The label and field change
                        // first, then the customTheme row is fetched again by name inside the
                        // transaction and its flag is written. Any other index changes nothing.
                        if (which == 0) {
//                                Dark themeSettings is selectedItem
                            searchview_theme_setting_text.setText(R.string.theme_dark_string);
                            searchViewDarkTheme = true;
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    RealmQuery<ThemeSettings> query_custom = realm.where(ThemeSettings.class);
                                    query_custom.equalTo("ThemeName", "customTheme");
                                    ThemeSettings customTheme = query_custom.findFirst();
                                    customTheme.setSearchViewDark(true);
                                }
                            });
                        } else if (which == 1) {
//                                Light themeSettings is selectedItem
                            searchview_theme_setting_text.setText(R.string.theme_light_string);
                            searchViewDarkTheme = false;
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    RealmQuery<ThemeSettings> query_custom = realm.where(ThemeSettings.class);
                                    query_custom.equalTo("ThemeName", "customTheme");
                                    ThemeSettings customTheme = query_custom.findFirst();
                                    customTheme.setSearchViewDark(false);
                                }
                            });
                        }
                        // Returns true for every index, including ones that change nothing.
                        return true;
                    }

                });
                builder.show();
            }
        });


        // Follows the same dialog pattern for the EditText flag: preselect from editTextDarkTheme,
        // update the label and the field, then persist.
        edittext_theme_setting_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedItem = 0;
                if (!editTextDarkTheme) {
                    selectedItem = 1;
                }
                MaterialDialog.Builder builder = new MaterialDialog.Builder(ThemeSelectActivity.this);
                builder.title(R.string.edittext_theme_dialog_title);
                builder.items(R.array.theme_array);
                builder.itemsCallbackSingleChoice(selectedItem, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Item 0 stores Dark (true) and item 1 stores Light (false) in the
                        // customTheme row's EditText flag.
                        if (which == 0) {
//                                Dark Themesettings is chosen
                            edittext_theme_setting_text.setText(R.string.theme_dark_string);
                            editTextDarkTheme = true;
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    RealmQuery<ThemeSettings> query_custom = realm.where(ThemeSettings.class);
                                    query_custom.equalTo("ThemeName", "customTheme");
                                    ThemeSettings customTheme = query_custom.findFirst();
                                    customTheme.setEditTextDark(true);
                                }
                            });
                        } else if (which == 1) {
//                                Light Themesettings is chosen
                            edittext_theme_setting_text.setText(R.string.theme_light_string);
                            editTextDarkTheme = false;
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    RealmQuery<ThemeSettings> query_custom = realm.where(ThemeSettings.class);
                                    query_custom.equalTo("ThemeName", "customTheme");
                                    ThemeSettings customTheme = query_custom.findFirst();
                                    customTheme.setEditTextDark(false);
                                }
                            });
                        }
                        return true;
                    }

                });
                builder.show();
            }
        });

        // Follows the same pattern again for the popup menu flag. The choice is stored only and
        // does not restyle anything on this screen.
        popup_theme_setting_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedItem = 0;
                if (!popupDarkTheme) {
                    selectedItem = 1;
                }
                MaterialDialog.Builder builder = new MaterialDialog.Builder(ThemeSelectActivity.this);
                builder.title(R.string.popup_theme_dialog_title);
                builder.items(R.array.theme_array);
                builder.itemsCallbackSingleChoice(selectedItem, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Item 0 stores Dark and item 1 stores Light for the popup flag, updating
                        // the label first.
                        if (which == 0) {
//                                Dark Themesettings is chosen
                            popup_theme_setting_text.setText(R.string.theme_dark_string);
                            popupDarkTheme = true;
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    RealmQuery<ThemeSettings> query_custom = realm.where(ThemeSettings.class);
                                    query_custom.equalTo("ThemeName", "customTheme");
                                    ThemeSettings customTheme = query_custom.findFirst();
                                    customTheme.setPopupMenuDark(true);
                                }
                            });
                        } else if (which == 1) {
//                                Light Themesettings is chosen
                            popup_theme_setting_text.setText(R.string.theme_light_string);
                            popupDarkTheme = false;
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    RealmQuery<ThemeSettings> query_custom = realm.where(ThemeSettings.class);
                                    query_custom.equalTo("ThemeName", "customTheme");
                                    ThemeSettings customTheme = query_custom.findFirst();
                                    customTheme.setPopupMenuDark(false);
                                }
                            });
                        }
                        return true;
                    }

                });
                builder.show();
            }
        });
    }

    /**
     * Left empty, so closing a picker changes nothing on its own. Only onColorSelected updates
     * state.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
    }

    /**
     * Routes a picked color by dialogId to one custom attribute. Each branch recolors that swatch,
     * saves "#" plus Integer.toHexString(color) in the cached field and the customTheme row, and,
     * for attributes visible here, restyles the screen while selectedTheme is 2. For example, an
     * opaque pick of 0xFF336699 is negative as an int, so toHexString gives "ff336699" and the
     * stored string is "#ff336699", which Color.parseColor reads as #AARRGGBB. A dialogId with no
     * branch is ignored.
     */
    @Override
    public void onColorSelected(int dialogId, final int color) {
//        Choose Toolbar colors first
        if (dialogId == 0) {
            // The swatch is recolored straight from the int, before any string conversion.
            toolbar_title_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
            toolbar_title_colors_bg_circle.invalidate();
            // The cached field is updated before the write, so a later applyCustomTheme or picker
            // start color uses the new value.
            customToolbarTitleColor = "#" + Integer.toHexString(color);
            // The write runs synchronously on this thread. The row is fetched again by ThemeName
            // inside the transaction so that its setter runs while a write is open.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    String color_hex = "#" + Integer.toHexString(color);
                    RealmQuery<ThemeSettings> query_custom = realm.where(ThemeSettings.class);
                    query_custom.equalTo("ThemeName", "customTheme");
                    ThemeSettings customTheme = query_custom.findFirst();
                    customTheme.setToolbarTitle(color_hex);
                }
            });
            // The color is previewed live only while the custom theme is active. Otherwise it
            // appears at the next applyCustomTheme, for example after the custom row is tapped.
            if (selectedTheme == 2) {
                theme_select_toolbar.setTitleTextColor(Color.parseColor(customToolbarTitleColor));
            }
        } else if (dialogId == 1) {
            // The subtitle branch only updates the swatch, the field and the stored row. There is
            // no live preview.
            toolbar_subtitle_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
            toolbar_subtitle_colors_bg_circle.invalidate();
            customToolbarSubtitleColor = "#" + Integer.toHexString(color);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    String color_hex = "#" + Integer.toHexString(color);
                    RealmQuery<ThemeSettings> query_custom = realm.where(ThemeSettings.class);
                    query_custom.equalTo("ThemeName", "customTheme");
                    ThemeSettings customTheme = query_custom.findFirst();
                    customTheme.setToolbarSubtitle(color_hex);
                }
            });
        } else if (dialogId == 2) {
            toolbar_icon_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
            toolbar_icon_colors_bg_circle.invalidate();
            customIconColor = "#" + Integer.toHexString(color);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    String color_hex = "#" + Integer.toHexString(color);
                    RealmQuery<ThemeSettings> query_custom = realm.where(ThemeSettings.class);
                    query_custom.equalTo("ThemeName", "customTheme");
                    ThemeSettings customTheme = query_custom.findFirst();
                    customTheme.setToolbarIcon(color_hex);
                }
            });
            // A new arrow drawable is built and its back_arrow path is filled with the picked
            // color, as applyCustomTheme does.
            if (selectedTheme == 2) {
                VectorMasterDrawable navroid = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
                navroid.getPathModelByName("back_arrow")
                        .setFillColor(Color.parseColor("#" + Integer.toHexString(color)));
                theme_select_toolbar.setNavigationIcon(navroid);
            }
        } else if (dialogId == 3) {
            toolbar_background_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
            toolbar_background_colors_bg_circle.invalidate();
            // The toolbar background field changes first, then the row, then the live preview on
            // the toolbar.
            customToolbarBackgroundColor = "#" + Integer.toHexString(color);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    String color_hex = "#" + Integer.toHexString(color);
                    RealmQuery<ThemeSettings> query_custom = realm.where(ThemeSettings.class);
                    query_custom.equalTo("ThemeName", "customTheme");
                    ThemeSettings customTheme = query_custom.findFirst();
                    customTheme.setToolbarBackground(color_hex);
                }
            });
            if (selectedTheme == 2) {
                theme_select_toolbar.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(color)));
            }

        } else if (dialogId == 4) {
            toolbar_statusbar_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
            toolbar_statusbar_colors_bg_circle.invalidate();
            // The status bar color is cached and stored here. The preview below sets the window
            // flags again before coloring the status bar.
            customStatusBarColor = "#" + Integer.toHexString(color);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    String color_hex = "#" + Integer.toHexString(color);
                    RealmQuery<ThemeSettings> query_custom = realm.where(ThemeSettings.class);
                    query_custom.equalTo("ThemeName", "customTheme");
                    ThemeSettings customTheme = query_custom.findFirst();
                    customTheme.setToolbarStatusBar(color_hex);
                }
            });
            if (selectedTheme == 2) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor("#" + Integer.toHexString(color)));
            }
        } else if (dialogId == 6) {
            // The tab bar background (id 6) and text (id 5) branches only update the swatch and
            // storage, since no view on this screen uses tab bar colors.
            tabbar_background_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
            tabbar_background_colors_bg_circle.invalidate();
            customTabbarBackgroundColor = "#" + Integer.toHexString(color);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    String color_hex = "#" + Integer.toHexString(color);
                    RealmQuery<ThemeSettings> query_custom = realm.where(ThemeSettings.class);
                    query_custom.equalTo("ThemeName", "customTheme");
                    ThemeSettings customTheme = query_custom.findFirst();
                    customTheme.setTabBarBackground(color_hex);
                }
            });
        } else if (dialogId == 5) {
            tabbar_text_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
            tabbar_text_colors_bg_circle.invalidate();
            customTabbarTextColor = "#" + Integer.toHexString(color);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    String color_hex = "#" + Integer.toHexString(color);
                    RealmQuery<ThemeSettings> query_custom = realm.where(ThemeSettings.class);
                    query_custom.equalTo("ThemeName", "customTheme");
                    ThemeSettings customTheme = query_custom.findFirst();
                    customTheme.setTabBarText(color_hex);
                }
            });
        } else if (dialogId == 7) {
            content_background_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
            content_background_colors_bg_circle.invalidate();
            // The content background is cached, stored, and then applied to the content layout
            // while the custom theme is active.
            customContentBackgroundColor = "#" + Integer.toHexString(color);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    String color_hex = "#" + Integer.toHexString(color);
                    RealmQuery<ThemeSettings> query_custom = realm.where(ThemeSettings.class);
                    query_custom.equalTo("ThemeName", "customTheme");
                    ThemeSettings customTheme = query_custom.findFirst();
                    customTheme.setContentBackground(color_hex);
                }
            });
            if (selectedTheme == 2) {
                content_themeLinearLayout.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(color)));
            }
        } else if (dialogId == 8) {
            content_header_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
            content_header_colors_bg_circle.invalidate();
            // customTextColor backs every label, so changing it here also changes what
            // applyCustomTheme uses for every text view.
            customTextColor = "#" + Integer.toHexString(color);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    String color_hex = "#" + Integer.toHexString(color);
                    RealmQuery<ThemeSettings> query_custom = realm.where(ThemeSettings.class);
                    query_custom.equalTo("ThemeName", "customTheme");
                    ThemeSettings customTheme = query_custom.findFirst();
                    customTheme.setContentHeader(color_hex);
                }
            });
            // The live preview repeats applyCustomTheme's text section with the new color: the
            // theme labels, the three ticks, the preferences title, every swatch label and the
            // eight section titles at 80% alpha.
            if (selectedTheme == 2) {
                int color_int = Color.parseColor("#" + Integer.toHexString(color));
                // For example, an opaque pick of 0xFF112233 gives 0xCC112233 for the section
                // titles.
                int transparentish_color = scaleAlpha(color_int, .8f);
                theme_dark_title.setTextColor(Color.parseColor("#" + Integer.toHexString(color)));
                theme_light_title.setTextColor(Color.parseColor("#" + Integer.toHexString(color)));
                theme_custom_title.setTextColor(Color.parseColor("#" + Integer.toHexString(color)));
                final VectorMasterView dark_theme_tick = (VectorMasterView) findViewById(R.id.theme_dark_tick);
                final VectorMasterView light_theme_tick = (VectorMasterView) findViewById(R.id.theme_light_tick);
                final VectorMasterView custom_theme_tick = (VectorMasterView) findViewById(R.id.theme_custom_tick);
                dark_theme_tick.getPathModelByName("check_tick_path").setFillColor(Color.parseColor("#" + Integer.toHexString(color)));
                light_theme_tick.getPathModelByName("check_tick_path").setFillColor(Color.parseColor("#" + Integer.toHexString(color)));
                custom_theme_tick.getPathModelByName("check_tick_path").setFillColor(Color.parseColor("#" + Integer.toHexString(color)));

                theme_custom_theme_preferences_title.setTextColor(Color.parseColor("#" + Integer.toHexString(color)));
                toolbar_title_colors_bg_text.setTextColor(Color.parseColor("#" + Integer.toHexString(color)));
                toolbar_subtitle_colors_bg_text.setTextColor(Color.parseColor("#" + Integer.toHexString(color)));
                toolbar_icon_colors_bg_text.setTextColor(Color.parseColor("#" + Integer.toHexString(color)));
                toolbar_background_colors_bg_text.setTextColor(Color.parseColor("#" + Integer.toHexString(color)));
                toolbar_statusbar_colors_bg_text.setTextColor(Color.parseColor("#" + Integer.toHexString(color)));
                tabbar_background_colors_bg_text.setTextColor(Color.parseColor("#" + Integer.toHexString(color)));
                tabbar_text_colors_bg_text.setTextColor(Color.parseColor("#" + Integer.toHexString(color)));
                content_background_colors_bg_text.setTextColor(Color.parseColor("#" + Integer.toHexString(color)));
                content_header_colors_bg_text.setTextColor(Color.parseColor("#" + Integer.toHexString(color)));
                add_edit_button_background_colors_bg_text.setTextColor(Color.parseColor("#" + Integer.toHexString(color)));
                add_edit_button_text_colors_bg_text.setTextColor(Color.parseColor("#" + Integer.toHexString(color)));
                divider_colors_bg_text.setTextColor(Color.parseColor("#" + Integer.toHexString(color)));
                searchview_theme_setting_text.setTextColor(Color.parseColor("#" + Integer.toHexString(color)));
                edittext_theme_setting_text.setTextColor(Color.parseColor("#" + Integer.toHexString(color)));
                popup_theme_setting_text.setTextColor(Color.parseColor("#" + Integer.toHexString(color)));


                toolbar_colors_title.setTextColor(transparentish_color);
                tabbar_colors_title.setTextColor(transparentish_color);
                content_colors_title.setTextColor(transparentish_color);
                add_edit_button_colors_title.setTextColor(transparentish_color);
                divider_colors_title.setTextColor(transparentish_color);
                searchview_theme_title.setTextColor(transparentish_color);
                edittext_theme_title.setTextColor(transparentish_color);
                popup_theme_title.setTextColor(transparentish_color);
            }
        } else if (dialogId == 12) {
            divider_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
            divider_colors_bg_circle.invalidate();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The divider picker has an alpha slider, so the string keeps all eight
                    // digits (#AARRGGBB) even for an alpha below 0x10. Unlike the other branches,
                    // customDividerColor is set inside the Transaction body.
                    String color_hex = CustomThemeColors.colorToHexString(color);
                    String tempString = color_hex.trim();
                    customDividerColor = color_hex;
                    RealmQuery<ThemeSettings> query_custom = realm.where(ThemeSettings.class);
                    query_custom.equalTo("ThemeName", "customTheme");
                    ThemeSettings customTheme = query_custom.findFirst();
                    customTheme.setDividerColor(color_hex);
                }
            });
            // The dividers take the picked int directly, so its alpha carries over without parsing
            // the stored string.
            if (selectedTheme == 2) {
                theme_divider_1.setBackgroundColor(color);
                theme_divider_2.setBackgroundColor(color);
                theme_divider_3.setBackgroundColor(color);
                theme_divider_4.setBackgroundColor(color);
                theme_divider_5.setBackgroundColor(color);
                theme_divider_6.setBackgroundColor(color);
                theme_divider_7.setBackgroundColor(color);
                theme_divider_8.setBackgroundColor(color);
            }
        } else if (dialogId == 13) {
            // The button background (13) and text (14) branches only update the swatch and
            // storage, like the tab bar ones.
            add_edit_button_background_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
            add_edit_button_background_colors_bg_circle.invalidate();
            customButtonBackgroundColor = "#" + Integer.toHexString(color);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    String color_hex = "#" + Integer.toHexString(color);
                    RealmQuery<ThemeSettings> query_custom = realm.where(ThemeSettings.class);
                    query_custom.equalTo("ThemeName", "customTheme");
                    ThemeSettings customTheme = query_custom.findFirst();
                    customTheme.setAddEditButtonColor(color_hex);
                }
            });
        } else if (dialogId == 14) {
            add_edit_button_text_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
            add_edit_button_text_colors_bg_circle.invalidate();
            // The button text color is cached so that the next picker opened for it starts from
            // this value.
            customButtonTextColor = "#" + Integer.toHexString(color);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    String color_hex = "#" + Integer.toHexString(color);
                    RealmQuery<ThemeSettings> query_custom = realm.where(ThemeSettings.class);
                    query_custom.equalTo("ThemeName", "customTheme");
                    ThemeSettings customTheme = query_custom.findFirst();
                    customTheme.setAddEditButtonTextColor(color_hex);
                }
            });
        }
    }

    /**
     * Closes the Realm instance opened in onCreate. After this, the managed settings row and any
     * row read through the instance can no longer be used.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and is handled like the system back
     * action. Any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
