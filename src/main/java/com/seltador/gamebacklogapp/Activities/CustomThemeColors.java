/*
 * Lets the user edit the colors of the stored custom theme while the screen itself is painted in
 * whichever theme mode is active. onCreate opens the default Realm, reads the theme mode from the
 * first UserSettings row, and copies the dark, light and custom ThemeSettings rows into string
 * fields. It then tints the picker circles, labels the three dark/light toggle rows, paints the
 * screen for the active mode and wires the click listeners. Each color row opens a picker tagged
 * with a dialog id, and onColorSelected uses that id to update a field, its circle, the
 * customTheme row and, in custom mode, the live preview. loadThemeColors must run before any
 * method that parses these color strings.
 */
package com.seltador.gamebacklogapp.Activities;

import android.content.res.ColorStateList;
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

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;
import com.sdsmdg.harjot.vectormaster.models.PathModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Implements ColorPickerDialogListener so each picked color comes back through onColorSelected,
 * together with the dialog id set when that picker was built.
 */
public class CustomThemeColors extends AppCompatActivity implements ColorPickerDialogListener
{
    /**
     * First UserSettings row in Realm; its getThemeInt value chooses the mode this screen is
     * painted in.
     */
    private UserSettings appSettings;

    /**
     * 0 paints the screen with the dark colors, 1 with the light colors and 2 with the custom
     * colors. The same values choose the dialog colors and the reset icon's fill, and any other
     * value leaves all three as they are.
     */
    private int themeMode;

    /**
     * Dark theme values, copied from the darkTheme row by loadThemeColors and only read
     * afterwards, by applyDarkTheme and onPrepareOptionsMenu; darkTextColor holds that row's
     * content header value.
     */
    private String darkToolbarTitleColor;
    private String darkToolbarSubtitleColor;
    private String darkToolbarIconColor;
    private String darkToolbarBackgroundColor;
    private String darkStatusBarColor;
    private String darkContentBackgroundColor;
    private String darkTextColor;
    private String darkDividerColor;

    /**
     * Light theme values, filled and used the same way as the dark set; lightTextColor holds the
     * lightTheme row's content header value.
     */
    private String lightToolbarTitleColor;
    private String lightToolbarSubtitleColor;
    private String lightToolbarIconColor;
    private String lightToolbarBackgroundColor;
    private String lightStatusBarColor;
    private String lightContentBackgroundColor;
    private String lightTextColor;
    private String lightDividerColor;

    /**
     * Editable custom theme values, held as strings that Color.parseColor must accept.
     * loadThemeColors fills them from the customTheme row, and onColorSelected overwrites each one
     * as the same value is written back to that row.
     */
    private String customToolbarTitleColor;
    private String customToolbarSubtitleColor;
    private String customToolbarIconColor;
    private String customToolbarBackgroundColor;
    private String customStatusBarColor;
    private String customTabbarTextColor;
    private String customTabbarBackgroundColor;
    private String customContentBackgroundColor;
    private String customContentHeaderColor;
    /**
     * Dark/light choices for the search view, edit text and popup menu. They come only from the
     * custom row, and their toggle dialogs keep them in step with that row; popupUsesDarkTheme
     * also picks the look of this screen's own dialogs in custom mode.
     */
    private boolean searchViewUsesDarkTheme;
    private boolean editTextUsesDarkTheme;
    private boolean popupUsesDarkTheme;
    private String customDividerColor;
    private String customButtonBackgroundColor;
    private String customButtonTextColor;

    /**
     * Opened in onCreate and closed in onDestroy; every query and write transaction on this screen
     * goes through this instance on the main thread.
     */
    private Realm realm;

    /**
     * ButterKnife fills these package-visible fields in ButterKnife.bind during onCreate, so they
     * are null before that call and must not be private.
     */
    @BindView(R.id.theme_coordinator)
    CoordinatorLayout theme_coordinator;
    @BindView(R.id.theme_select_appbarlayout)
    AppBarLayout theme_select_appbarlayout;
    @BindView(R.id.theme_select_toolbar)
    Toolbar theme_select_toolbar;
    @BindView(R.id.theme_scroll)
    ScrollView theme_scroll;
    @BindView(R.id.content_themeLinearLayout)
    LinearLayout content_themeLinearLayout;

    /**
     * Each color setting is bound as a clickable row, a small circle view whose background is
     * tinted with the current custom color, and a text label colored with the screen's text color.
     */
    @BindView(R.id.toolbar_colors_relative)
    RelativeLayout toolbar_colors_relative;

    /**
     * Clicking this row opens the picker with dialog id 0; its circle is tinted in
     * applyCircleColorFilters and again in case 0 of onColorSelected.
     */
    @BindView(R.id.toolbar_title_relative)
    RelativeLayout toolbar_title_relative;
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

    /**
     * Tab bar rows; the background row uses dialog id 6 and the text row id 5.
     */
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
     * Content rows: background uses dialog id 7 and header text id 8. The header color is also the
     * text color of every label on this screen in custom mode.
     */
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

    /**
     * Add/edit button rows use dialog ids 13 and 14.
     */
    @BindView(R.id.add_edit_button_colors_relative)
    RelativeLayout add_edit_button_colors_relative;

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

    /**
     * The divider row uses dialog id 12; it is the only picker that shows the alpha slider.
     */
    @BindView(R.id.divider_colors_relative)
    RelativeLayout divider_colors_relative;

    @BindView(R.id.divider_background_relative)
    RelativeLayout divider_background_relative;
    @BindView(R.id.divider_colors_bg_circle)
    View divider_colors_bg_circle;
    @BindView(R.id.divider_colors_bg_text)
    TextView divider_colors_bg_text;

    /**
     * Toggle rows show a title (drawn at 80% of the text color's alpha) and a setting text that
     * reads dark or light according to the matching boolean field.
     */
    @BindView(R.id.searchview_theme_relative)
    RelativeLayout searchview_theme_relative;
    @BindView(R.id.searchview_theme_setting_relative)
    RelativeLayout searchview_theme_setting_relative;
    @BindView(R.id.searchview_theme_setting_text)
    TextView searchview_theme_setting_text;
    @BindView(R.id.searchview_theme_title)
    TextView searchview_theme_title;

    @BindView(R.id.edittext_theme_relative)
    RelativeLayout edittext_theme_relative;
    @BindView(R.id.edittext_theme_setting_relative)
    RelativeLayout edittext_theme_setting_relative;
    @BindView(R.id.edittext_theme_setting_text)
    TextView edittext_theme_setting_text;
    @BindView(R.id.edittext_theme_title)
    TextView edittext_theme_title;

    @BindView(R.id.popup_theme_relative)
    RelativeLayout popup_theme_relative;
    @BindView(R.id.popup_theme_setting_relative)
    RelativeLayout popup_theme_setting_relative;
    @BindView(R.id.popup_theme_setting_text)
    TextView popup_theme_setting_text;
    @BindView(R.id.popup_theme_title)
    TextView popup_theme_title;

    /**
     * Separator views that all take the divider color of the active mode, both in the apply
     * methods and in the live preview of case 12.
     */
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

    /**
     * Returns the same RGB with only the alpha channel multiplied by fraction and rounded;
     * fraction should stay within 0..1 so the alpha stays within 0..255.
     */
    public static int scaleColorAlpha(int color, float fraction) {
        // Example: 0xFFFFFFFF with 0.8f gives alpha round(255 * 0.8) = 204 = 0xCC, so the result
        // is 0xCCFFFFFF; an alpha of 0xCC with 0.8f gives round(163.2) = 163.
        return Color.argb(Math.round(Color.alpha(color)*fraction), Color.red(color), Color.green(color), Color.blue(color));
    }

    // Changes the color of the color picker circles
    private void applyCircleColorFilters()
    {
        // Toolbar title color
        toolbar_title_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customToolbarTitleColor), PorterDuff.Mode.SRC);
        // PorterDuff.Mode.SRC makes the drawn pixels take the filter color outright, replacing the
        // drawable's own color. The invalidate asks the view to redraw with the new filter, and
        // each string parsed here must already be set by loadThemeColors.
        toolbar_title_colors_bg_circle.invalidate();
        // Toolbar subtitle color
        toolbar_subtitle_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customToolbarSubtitleColor), PorterDuff.Mode.SRC);
        toolbar_subtitle_colors_bg_circle.invalidate();
        // Toolbar icon color
        toolbar_icon_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customToolbarIconColor), PorterDuff.Mode.SRC);
        toolbar_icon_colors_bg_circle.invalidate();
        // Toolbar background color
        toolbar_background_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customToolbarBackgroundColor), PorterDuff.Mode.SRC);
        toolbar_background_colors_bg_circle.invalidate();
        // Statusbar color
        toolbar_statusbar_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customStatusBarColor), PorterDuff.Mode.SRC);
        toolbar_statusbar_colors_bg_circle.invalidate();
        // Tabbar background color
        tabbar_background_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customTabbarBackgroundColor), PorterDuff.Mode.SRC);
        // The tab bar background and text circles are tinted from their own fields, separate from
        // the toolbar values above.
        tabbar_background_colors_bg_circle.invalidate();
        // Tabbar text color
        tabbar_text_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customTabbarTextColor), PorterDuff.Mode.SRC);
        tabbar_text_colors_bg_circle.invalidate();
        // Content background color
        content_background_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customContentBackgroundColor), PorterDuff.Mode.SRC);
        content_background_colors_bg_circle.invalidate();
        // Content header color
        content_header_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customContentHeaderColor), PorterDuff.Mode.SRC);
        content_header_colors_bg_circle.invalidate();
        // Add/edit button background color
        add_edit_button_background_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customButtonBackgroundColor), PorterDuff.Mode.SRC);
        add_edit_button_background_colors_bg_circle.invalidate();
        // Add/edit button text color
        add_edit_button_text_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customButtonTextColor), PorterDuff.Mode.SRC);
        add_edit_button_text_colors_bg_circle.invalidate();
        // Divider color
        divider_colors_bg_circle.getBackground().setColorFilter(Color.parseColor(customDividerColor), PorterDuff.Mode.SRC);
        // The divider color can carry a partial alpha from its picker, so this circle may draw
        // translucent over the row behind it.
        divider_colors_bg_circle.invalidate();
    }

    /**
     * Gives each color row a picker and each toggle row a single-choice dialog. The ids passed to
     * setDialogId are the only link to the matching case in onColorSelected, so a new row needs an
     * id that is unused and a matching case there.
     */
    private void setupColorPickerListeners()
    {
        toolbar_title_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A fresh builder is made on every click, so the starting color always reflects
                // the field's value at click time rather than at setup time.
                ColorPickerDialog.Builder colorPicker = ColorPickerDialog.newBuilder();
                colorPicker.setDialogType(0);
                // Presets are turned off, so the picker opens straight on free color choice.
                colorPicker.setAllowPresets(false);
                // Id 0 is routed to the toolbar title case in onColorSelected.
                colorPicker.setDialogId(0);
                // The picker opens on the current custom value; Color.parseColor throws
                // IllegalArgumentException if the stored string is not in #RRGGBB or #AARRGGBB
                // form.
                colorPicker.setColor(Color.parseColor(customToolbarTitleColor));
                // With the alpha slider hidden the user cannot change opacity here;
                // onColorSelected stores these colors through Integer.toHexString, which for an
                // opaque value like 0xFF1B1B1B gives eight digits, "ff1b1b1b".
                colorPicker.setShowAlphaSlider(false);
                colorPicker.setDialogTitle(R.string.toolbar_title_color_dialog_title);
                // Shows the dialog over this activity; the chosen color arrives later in
                // onColorSelected, not as a return value here.
                colorPicker.show(CustomThemeColors.this);
            }
        });

        toolbar_subtitle_color.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ColorPickerDialog.Builder colorPicker = ColorPickerDialog.newBuilder();
                colorPicker.setDialogType(0);
                colorPicker.setAllowPresets(false);
                // Id 1 is routed to the toolbar subtitle case.
                colorPicker.setDialogId(1);
                colorPicker.setColor(Color.parseColor(customToolbarSubtitleColor));
                colorPicker.setShowAlphaSlider(false);
                colorPicker.setDialogTitle(R.string.toolbar_subtitle_color_dialog_title);
                colorPicker.show(CustomThemeColors.this);
            }
        });

        toolbar_icon_color.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ColorPickerDialog.Builder colorPicker = ColorPickerDialog.newBuilder();
                colorPicker.setDialogType(0);
                colorPicker.setAllowPresets(false);
                // Id 2 is routed to the toolbar icon case, which also rebuilds the back arrow
                // drawable in custom mode.
                colorPicker.setDialogId(2);
                colorPicker.setColor(Color.parseColor(customToolbarIconColor));
                colorPicker.setShowAlphaSlider(false);
                colorPicker.setDialogTitle(R.string.toolbar_icon_color_dialog_title);
                colorPicker.show(CustomThemeColors.this);
            }
        });

        toolbar_background_color.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ColorPickerDialog.Builder colorPicker = ColorPickerDialog.newBuilder();
                colorPicker.setDialogType(0);
                colorPicker.setAllowPresets(false);
                // Id 3 is routed to the toolbar background case.
                colorPicker.setDialogId(3);
                colorPicker.setColor(Color.parseColor(customToolbarBackgroundColor));
                colorPicker.setShowAlphaSlider(false);
                colorPicker.setDialogTitle(R.string.toolbar_background_color_dialog_title);
                colorPicker.show(CustomThemeColors.this);
            }
        });

        toolbar_statusbar_color.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ColorPickerDialog.Builder colorPicker = ColorPickerDialog.newBuilder();
                colorPicker.setDialogType(0);
                colorPicker.setAllowPresets(false);
                // Id 4 is routed to the status bar case, which also recolors the window's status
                // bar in custom mode.
                colorPicker.setDialogId(4);
                colorPicker.setColor(Color.parseColor(customStatusBarColor));
                colorPicker.setShowAlphaSlider(false);
                colorPicker.setDialogTitle(R.string.toolbar_statusbar_color_dialog_title);
                colorPicker.show(CustomThemeColors.this);
            }
        });

        // The tab bar background takes id 6 even though its listener is set up before the text
        // row's id 5; ids are matched by value, not by order.
        tabbar_background_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ColorPickerDialog.Builder colorPicker = ColorPickerDialog.newBuilder();
                colorPicker.setDialogType(0);
                colorPicker.setAllowPresets(false);
                colorPicker.setDialogId(6);
                colorPicker.setColor(Color.parseColor(customTabbarBackgroundColor));
                colorPicker.setShowAlphaSlider(false);
                colorPicker.setDialogTitle(R.string.tabbar_background_color_dialog_title);
                colorPicker.show(CustomThemeColors.this);
            }
        });

        tabbar_text_colors_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ColorPickerDialog.Builder colorPicker = ColorPickerDialog.newBuilder();
                colorPicker.setDialogType(0);
                colorPicker.setAllowPresets(false);
                // Id 5 is routed to the tab bar text case.
                colorPicker.setDialogId(5);
                colorPicker.setColor(Color.parseColor(customTabbarTextColor));
                colorPicker.setShowAlphaSlider(false);
                colorPicker.setDialogTitle(R.string.tabbar_text_color_dialog_title);
                colorPicker.show(CustomThemeColors.this);
            }
        });

        content_background_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ColorPickerDialog.Builder colorPicker = ColorPickerDialog.newBuilder();
                colorPicker.setDialogType(0);
                colorPicker.setAllowPresets(false);
                // Id 7 is routed to the content background case.
                colorPicker.setDialogId(7);
                colorPicker.setColor(Color.parseColor(customContentBackgroundColor));
                colorPicker.setShowAlphaSlider(false);
                colorPicker.setDialogTitle(R.string.content_background_color_dialog_title);
                colorPicker.show(CustomThemeColors.this);
            }
        });

        content_header_colors_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ColorPickerDialog.Builder colorPicker = ColorPickerDialog.newBuilder();
                colorPicker.setDialogType(0);
                colorPicker.setAllowPresets(false);
                // Id 8 is routed to the content header case, which recolors every label on the
                // screen in custom mode.
                colorPicker.setDialogId(8);
                colorPicker.setColor(Color.parseColor(customContentHeaderColor));
                colorPicker.setShowAlphaSlider(false);
                colorPicker.setDialogTitle(R.string.content_header_color_dialog_title);
                colorPicker.show(CustomThemeColors.this);
            }
        });

        add_edit_button_background_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ColorPickerDialog.Builder colorPicker = ColorPickerDialog.newBuilder();
                colorPicker.setDialogType(0);
                colorPicker.setAllowPresets(false);
                // Ids 9 to 11 are not handed out by any row here; the button background uses 13.
                colorPicker.setDialogId(13);
                colorPicker.setColor(Color.parseColor(customButtonBackgroundColor));
                colorPicker.setShowAlphaSlider(false);
                colorPicker.setDialogTitle(R.string.button_background_color_dialog_title);
                colorPicker.show(CustomThemeColors.this);
            }
        });

        add_edit_button_text_colors_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ColorPickerDialog.Builder colorPicker = ColorPickerDialog.newBuilder();
                colorPicker.setDialogType(0);
                colorPicker.setAllowPresets(false);
                // Id 14 is routed to the button text case.
                colorPicker.setDialogId(14);
                colorPicker.setColor(Color.parseColor(customButtonTextColor));
                colorPicker.setShowAlphaSlider(false);
                colorPicker.setDialogTitle(R.string.button_text_color_dialog_title);
                colorPicker.show(CustomThemeColors.this);
            }
        });

        divider_background_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ColorPickerDialog.Builder colorPicker = ColorPickerDialog.newBuilder();
                colorPicker.setDialogType(0);
                colorPicker.setAllowPresets(false);
                // Id 12 is routed to the divider case, which stores its value through
                // colorToHexString.
                colorPicker.setDialogId(12);
                colorPicker.setColor(Color.parseColor(customDividerColor));
                // This is the one picker with an alpha slider, so the divider is the only custom
                // value that can end up translucent.
                colorPicker.setShowAlphaSlider(true);
                colorPicker.setDialogTitle(R.string.divider_color_dialog_title);
                colorPicker.show(CustomThemeColors.this);
            }
        });

        // Opens a single-choice dialog for the search view theme. The list comes from
        // R.array.theme_array, where index 0 is treated as dark and index 1 as light.
        searchview_theme_setting_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Preselects the current choice: index 0 when the search view is dark, index 1
                // otherwise.
                int selectedThemeIndex = 0;

                if (!searchViewUsesDarkTheme)
                {
                    selectedThemeIndex = 1;
                }

                MaterialDialog.Builder materialDialogHelper = new MaterialDialog.Builder(CustomThemeColors.this);
                materialDialogHelper.title(R.string.searchview_theme_dialog_title);
                materialDialogHelper.items(R.array.theme_array);
                // The callback runs when the user picks an item; it updates the label, the field
                // and the customTheme row together so all three agree.
                materialDialogHelper.itemsCallbackSingleChoice(selectedThemeIndex, new MaterialDialog.ListCallbackSingleChoice()
                {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence)
                    {
                        if (i == 0)
                        {
                            // Option 0 is Dark theme
                            searchview_theme_setting_text.setText(R.string.theme_dark_string);
                            // The field is changed before the write so later dialogs and label
                            // refreshes read the new choice at once.
                            searchViewUsesDarkTheme = true;
                            // executeTransaction runs the block synchronously on this Realm and
                            // commits it, so the row is updated before onSelection returns.
                            realm.executeTransaction(new Realm.Transaction()
                            {
                                @Override
                                public void execute(Realm realm)
                                {
                                    RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
                                    query.equalTo("ThemeName", "customTheme");
                                    // Assumes a ThemeSettings row named customTheme exists;
                                    // findFirst returns null when no row matches, and the setter
                                    // call after it would then throw.
                                    ThemeSettings theme = query.findFirst();

                                    theme.setSearchViewDark(true);
                                }
                            });

                            // Returning true accepts the selection.
                            return true;
                        }
                        else if (i == 1)
                        {
                            // Option 1 is Light theme
                            searchview_theme_setting_text.setText(R.string.theme_light_string);
                            searchViewUsesDarkTheme = false;
                            realm.executeTransaction(new Realm.Transaction()
                            {
                                @Override
                                public void execute(Realm realm)
                                {
                                    RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
                                    query.equalTo("ThemeName", "customTheme");
                                    ThemeSettings theme = query.findFirst();

                                    theme.setSearchViewDark(false);
                                }
                            });

                            return true;
                        }

                        // Any index other than 0 or 1 leaves the field and the row untouched and
                        // still accepts the selection.
                        return true;
                    }
                });

                // Change dialog theme based on the currently selected theme in this app
                if (themeMode == 0)
                {
                    // In dark mode the dialog uses the dark Material Dialogs theme with white
                    // buttons and radio widgets.
                    materialDialogHelper.theme(Theme.DARK);
                    materialDialogHelper.positiveColor(getResources().getColor(R.color.colorWhite));
                    materialDialogHelper.negativeColor(getResources().getColor(R.color.colorWhite));
                    materialDialogHelper.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
                }
                else if (themeMode == 1)
                {
                    // In light mode the dialog uses the light theme with black buttons and radio
                    // widgets.
                    materialDialogHelper.theme(Theme.LIGHT);
                    materialDialogHelper.positiveColor(getResources().getColor(R.color.colorBlack));
                    materialDialogHelper.negativeColor(getResources().getColor(R.color.colorBlack));
                    materialDialogHelper.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack)));
                }
                else if (themeMode == 2)
                {
                    // In custom mode the popup choice, not the search view choice, decides the
                    // dialog's look.
                    if (popupUsesDarkTheme)
                    {
                        materialDialogHelper.theme(Theme.DARK);
                        materialDialogHelper.positiveColor(getResources().getColor(R.color.colorWhite));
                        materialDialogHelper.negativeColor(getResources().getColor(R.color.colorWhite));
                        materialDialogHelper.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
                    }
                    else
                    {
                        materialDialogHelper.theme(Theme.LIGHT);
                        materialDialogHelper.positiveColor(getResources().getColor(R.color.colorBlack));
                        materialDialogHelper.negativeColor(getResources().getColor(R.color.colorBlack));
                        materialDialogHelper.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack)));
                    }
                }

                // show builds the dialog from every option set above, so all theming calls must
                // come before it.
                materialDialogHelper.show();
            }
        });

        // Same flow as the search view toggle, for the edit text theme; the choice is written with
        // setEditTextDark.
        edittext_theme_setting_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int selectedThemeIndex = 0;

                // Index 1 (light) is preselected when the edit text is not dark.
                if (!editTextUsesDarkTheme)
                {
                    selectedThemeIndex = 1;
                }

                MaterialDialog.Builder materialDialogHelper = new MaterialDialog.Builder(CustomThemeColors.this);
                materialDialogHelper.title(R.string.edittext_theme_dialog_title);
                materialDialogHelper.items(R.array.theme_array);
                materialDialogHelper.itemsCallbackSingleChoice(selectedThemeIndex, new MaterialDialog.ListCallbackSingleChoice()
                {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence)
                    {
                        if (i == 0)
                        {
                            // Option 0 is Dark theme
                            edittext_theme_setting_text.setText(R.string.theme_dark_string);
                            // Updates the field before the transaction, as in the search view
                            // dialog.
                            editTextUsesDarkTheme = true;
                            realm.executeTransaction(new Realm.Transaction()
                            {
                                @Override
                                public void execute(Realm realm)
                                {
                                    RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
                                    query.equalTo("ThemeName", "customTheme");
                                    // Needs the customTheme row to exist, for the same reason as
                                    // in the search view dialog.
                                    ThemeSettings theme = query.findFirst();

                                    theme.setEditTextDark(true);
                                }
                            });

                            return true;
                        }
                        else if (i == 1)
                        {
                            // Option 1 is Light theme
                            edittext_theme_setting_text.setText(R.string.theme_light_string);
                            editTextUsesDarkTheme = false;
                            realm.executeTransaction(new Realm.Transaction()
                            {
                                @Override
                                public void execute(Realm realm)
                                {
                                    RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
                                    query.equalTo("ThemeName", "customTheme");
                                    ThemeSettings theme = query.findFirst();

                                    theme.setEditTextDark(false);
                                }
                            });

                            return true;
                        }

                        // Other indexes change nothing and still accept the selection.
                        return true;
                    }
                });

                // Change dialog theme based on the currently selected theme in this app
                if (themeMode == 0)
                {
                    materialDialogHelper.theme(Theme.DARK);
                    materialDialogHelper.positiveColor(getResources().getColor(R.color.colorWhite));
                    materialDialogHelper.negativeColor(getResources().getColor(R.color.colorWhite));
                    materialDialogHelper.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
                }
                else if (themeMode == 1)
                {
                    materialDialogHelper.theme(Theme.LIGHT);
                    materialDialogHelper.positiveColor(getResources().getColor(R.color.colorBlack));
                    materialDialogHelper.negativeColor(getResources().getColor(R.color.colorBlack));
                    materialDialogHelper.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack)));
                }
                else if (themeMode == 2)
                {
                    // The dialog look still follows popupUsesDarkTheme in custom mode, not the
                    // edit text choice being edited.
                    if (popupUsesDarkTheme)
                    {
                        materialDialogHelper.theme(Theme.DARK);
                        materialDialogHelper.positiveColor(getResources().getColor(R.color.colorWhite));
                        materialDialogHelper.negativeColor(getResources().getColor(R.color.colorWhite));
                        materialDialogHelper.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
                    }
                    else
                    {
                        materialDialogHelper.theme(Theme.LIGHT);
                        materialDialogHelper.positiveColor(getResources().getColor(R.color.colorBlack));
                        materialDialogHelper.negativeColor(getResources().getColor(R.color.colorBlack));
                        materialDialogHelper.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack)));
                    }
                }

                // Shows the edit text theme dialog once all options are set.
                materialDialogHelper.show();
            }
        });

        // Same flow for the popup menu theme, whose choice also decides the look of this screen's
        // dialogs in custom mode.
        popup_theme_setting_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int selectedThemeIndex = 0;

                // Index 1 (light) is preselected when popups are not dark.
                if (!popupUsesDarkTheme)
                {
                    selectedThemeIndex = 1;
                }

                MaterialDialog.Builder materialDialogHelper = new MaterialDialog.Builder(CustomThemeColors.this);
                materialDialogHelper.title(R.string.popup_theme_dialog_title);
                materialDialogHelper.items(R.array.theme_array);
                materialDialogHelper.itemsCallbackSingleChoice(selectedThemeIndex, new MaterialDialog.ListCallbackSingleChoice()
                {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence)
                    {
                        if (i == 0)
                        {
                            // Option 0 is Dark theme
                            popup_theme_setting_text.setText(R.string.theme_dark_string);
                            // After this change, any dialog opened later in custom mode, including
                            // the reset confirmation, uses the dark look.
                            popupUsesDarkTheme = true;
                            realm.executeTransaction(new Realm.Transaction()
                            {
                                @Override
                                public void execute(Realm realm)
                                {
                                    RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
                                    query.equalTo("ThemeName", "customTheme");
                                    ThemeSettings theme = query.findFirst();

                                    theme.setPopupMenuDark(true);
                                }
                            });

                            return true;
                        }
                        else if (i == 1)
                        {
                            // Option 1 is Light theme
                            popup_theme_setting_text.setText(R.string.theme_light_string);
                            // After this change, later dialogs in custom mode use the light look
                            // with black buttons.
                            popupUsesDarkTheme = false;
                            realm.executeTransaction(new Realm.Transaction()
                            {
                                @Override
                                public void execute(Realm realm)
                                {
                                    RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
                                    query.equalTo("ThemeName", "customTheme");
                                    ThemeSettings theme = query.findFirst();

                                    theme.setPopupMenuDark(false);
                                }
                            });

                            return true;
                        }

                        // Other indexes change nothing and still accept the selection.
                        return true;
                    }
                });

                // Change dialog theme based on the currently selected theme in this app
                if (themeMode == 0)
                {
                    materialDialogHelper.theme(Theme.DARK);
                    materialDialogHelper.positiveColor(getResources().getColor(R.color.colorWhite));
                    materialDialogHelper.negativeColor(getResources().getColor(R.color.colorWhite));
                    materialDialogHelper.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
                }
                else if (themeMode == 1)
                {
                    materialDialogHelper.theme(Theme.LIGHT);
                    materialDialogHelper.positiveColor(getResources().getColor(R.color.colorBlack));
                    materialDialogHelper.negativeColor(getResources().getColor(R.color.colorBlack));
                    materialDialogHelper.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack)));
                }
                else if (themeMode == 2)
                {
                    // The value is read while this dialog is being built, so the dialog just
                    // opened keeps the look chosen before the user picks.
                    if (popupUsesDarkTheme)
                    {
                        materialDialogHelper.theme(Theme.DARK);
                        materialDialogHelper.positiveColor(getResources().getColor(R.color.colorWhite));
                        materialDialogHelper.negativeColor(getResources().getColor(R.color.colorWhite));
                        materialDialogHelper.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
                    }
                    else
                    {
                        materialDialogHelper.theme(Theme.LIGHT);
                        materialDialogHelper.positiveColor(getResources().getColor(R.color.colorBlack));
                        materialDialogHelper.negativeColor(getResources().getColor(R.color.colorBlack));
                        materialDialogHelper.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack)));
                    }
                }

                // Shows the popup theme dialog.
                materialDialogHelper.show();
            }
        });
    }

    /**
     * Paints this screen from the custom fields; it reads only fields, so loadThemeColors must
     * have run first.
     */
    private void applyCustomTheme()
    {
        // Toolbar colors
        theme_select_toolbar.setTitleTextColor(Color.parseColor(customToolbarTitleColor));
        theme_select_toolbar.setSubtitleTextColor(Color.parseColor(customToolbarSubtitleColor));
        // A fresh VectorMasterDrawable is built so only this screen's back arrow is recolored. The
        // path name must match the one in the vector resource, or getPathModelByName returns
        // nothing to recolor.
        VectorMasterDrawable backArrow = new VectorMasterDrawable(CustomThemeColors.this, R.xml.ic_arrow_back_white);
        PathModel pathView = backArrow.getPathModelByName("back_arrow");
        pathView.setFillColor(Color.parseColor(customToolbarIconColor));
        // The recolored drawable replaces the navigation icon set up by setDisplayHomeAsUpEnabled.
        theme_select_toolbar.setNavigationIcon(backArrow);
        theme_select_toolbar.setBackgroundColor(Color.parseColor(customToolbarBackgroundColor));

        // Status Bar color
        Window window = getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
        // window draw the status bar itself, which setStatusBarColor needs in order to show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor(customStatusBarColor));

        // Content backgrounds
        content_themeLinearLayout.setBackgroundColor(Color.parseColor(customContentBackgroundColor));
        // The coordinator, scroll view and inner layout are all given the same color so no layer
        // shows through in a different shade.
        theme_coordinator.setBackgroundColor(Color.parseColor(customContentBackgroundColor));
        theme_scroll.setBackgroundColor(Color.parseColor(customContentBackgroundColor));

        // Content main text color
        toolbar_title_colors_bg_text.setTextColor(Color.parseColor(customContentHeaderColor));
        toolbar_subtitle_colors_bg_text.setTextColor(Color.parseColor(customContentHeaderColor));
        toolbar_icon_colors_bg_text.setTextColor(Color.parseColor(customContentHeaderColor));
        toolbar_background_colors_bg_text.setTextColor(Color.parseColor(customContentHeaderColor));
        toolbar_statusbar_colors_bg_text.setTextColor(Color.parseColor(customContentHeaderColor));
        tabbar_background_colors_bg_text.setTextColor(Color.parseColor(customContentHeaderColor));
        tabbar_text_colors_bg_text.setTextColor(Color.parseColor(customContentHeaderColor));
        content_background_colors_bg_text.setTextColor(Color.parseColor(customContentHeaderColor));
        content_header_colors_bg_text.setTextColor(Color.parseColor(customContentHeaderColor));
        add_edit_button_background_colors_bg_text.setTextColor(Color.parseColor(customContentHeaderColor));
        add_edit_button_text_colors_bg_text.setTextColor(Color.parseColor(customContentHeaderColor));
        divider_colors_bg_text.setTextColor(Color.parseColor(customContentHeaderColor));
        searchview_theme_setting_text.setTextColor(Color.parseColor(customContentHeaderColor));
        edittext_theme_setting_text.setTextColor(Color.parseColor(customContentHeaderColor));
        popup_theme_setting_text.setTextColor(Color.parseColor(customContentHeaderColor));

        // Toggle titles use the header color at 80% of its alpha; an opaque white header gives
        // 0xCCFFFFFF.
        searchview_theme_title.setTextColor(scaleColorAlpha(Color.parseColor(customContentHeaderColor), 0.8f));
        edittext_theme_title.setTextColor(scaleColorAlpha(Color.parseColor(customContentHeaderColor), 0.8f));
        popup_theme_title.setTextColor(scaleColorAlpha(Color.parseColor(customContentHeaderColor), 0.8f));

        // Divider colors
        theme_divider_2.setBackgroundColor(Color.parseColor(customDividerColor));
        theme_divider_3.setBackgroundColor(Color.parseColor(customDividerColor));
        theme_divider_4.setBackgroundColor(Color.parseColor(customDividerColor));
        theme_divider_5.setBackgroundColor(Color.parseColor(customDividerColor));
        theme_divider_6.setBackgroundColor(Color.parseColor(customDividerColor));
        theme_divider_7.setBackgroundColor(Color.parseColor(customDividerColor));
        theme_divider_8.setBackgroundColor(Color.parseColor(customDividerColor));
    }

    /**
     * Same steps as applyCustomTheme, using the dark fields; the content header value from the
     * darkTheme row serves as the text color.
     */
    private void applyDarkTheme()
    {
        // Toolbar colors
        theme_select_toolbar.setTitleTextColor(Color.parseColor(darkToolbarTitleColor));
        theme_select_toolbar.setSubtitleTextColor(Color.parseColor(darkToolbarSubtitleColor));
        VectorMasterDrawable backArrow = new VectorMasterDrawable(CustomThemeColors.this, R.xml.ic_arrow_back_white);
        PathModel pathView = backArrow.getPathModelByName("back_arrow");
        pathView.setFillColor(Color.parseColor(darkToolbarIconColor));
        // The back arrow is rebuilt here with the dark icon color.
        theme_select_toolbar.setNavigationIcon(backArrow);
        theme_select_toolbar.setBackgroundColor(Color.parseColor(darkToolbarBackgroundColor));

        // Status Bar color
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar takes the dark row's status bar value once the window flags allow a
        // custom color.
        window.setStatusBarColor(Color.parseColor(darkStatusBarColor));

        // Content backgrounds
        content_themeLinearLayout.setBackgroundColor(Color.parseColor(darkContentBackgroundColor));
        theme_coordinator.setBackgroundColor(Color.parseColor(darkContentBackgroundColor));
        // The dark content background paints all three layers.
        theme_scroll.setBackgroundColor(Color.parseColor(darkContentBackgroundColor));

        // Content main text color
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

        // Dark toggle titles are drawn at 80% of the dark text color's alpha.
        searchview_theme_title.setTextColor(scaleColorAlpha(Color.parseColor(darkTextColor), 0.8f));
        edittext_theme_title.setTextColor(scaleColorAlpha(Color.parseColor(darkTextColor), 0.8f));
        popup_theme_title.setTextColor(scaleColorAlpha(Color.parseColor(darkTextColor), 0.8f));

        // Divider colors
        theme_divider_2.setBackgroundColor(Color.parseColor(darkDividerColor));
        theme_divider_3.setBackgroundColor(Color.parseColor(darkDividerColor));
        theme_divider_4.setBackgroundColor(Color.parseColor(darkDividerColor));
        theme_divider_5.setBackgroundColor(Color.parseColor(darkDividerColor));
        theme_divider_6.setBackgroundColor(Color.parseColor(darkDividerColor));
        theme_divider_7.setBackgroundColor(Color.parseColor(darkDividerColor));
        // The dark divider color fills the last separator.
        theme_divider_8.setBackgroundColor(Color.parseColor(darkDividerColor));
    }

    /**
     * Same steps as applyCustomTheme, using the light fields; the content header value from the
     * lightTheme row serves as the text color.
     */
    private void applyLightTheme()
    {
        // Toolbar colors
        theme_select_toolbar.setTitleTextColor(Color.parseColor(lightToolbarTitleColor));
        theme_select_toolbar.setSubtitleTextColor(Color.parseColor(lightToolbarSubtitleColor));
        VectorMasterDrawable backArrow = new VectorMasterDrawable(CustomThemeColors.this, R.xml.ic_arrow_back_white);
        PathModel pathView = backArrow.getPathModelByName("back_arrow");
        pathView.setFillColor(Color.parseColor(lightToolbarIconColor));
        // The back arrow is rebuilt with the light icon color.
        theme_select_toolbar.setNavigationIcon(backArrow);
        theme_select_toolbar.setBackgroundColor(Color.parseColor(lightToolbarBackgroundColor));

        // Status Bar color
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar takes the light row's status bar value.
        window.setStatusBarColor(Color.parseColor(lightStatusBarColor));

        // Content backgrounds
        content_themeLinearLayout.setBackgroundColor(Color.parseColor(lightContentBackgroundColor));
        theme_coordinator.setBackgroundColor(Color.parseColor(lightContentBackgroundColor));
        // The light content background paints all three layers.
        theme_scroll.setBackgroundColor(Color.parseColor(lightContentBackgroundColor));

        // Content main text color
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

        // Light toggle titles are drawn at 80% of the light text color's alpha.
        searchview_theme_title.setTextColor(scaleColorAlpha(Color.parseColor(lightTextColor), 0.8f));
        edittext_theme_title.setTextColor(scaleColorAlpha(Color.parseColor(lightTextColor), 0.8f));
        popup_theme_title.setTextColor(scaleColorAlpha(Color.parseColor(lightTextColor), 0.8f));

        // Divider colors
        theme_divider_2.setBackgroundColor(Color.parseColor(lightDividerColor));
        theme_divider_3.setBackgroundColor(Color.parseColor(lightDividerColor));
        theme_divider_4.setBackgroundColor(Color.parseColor(lightDividerColor));
        theme_divider_5.setBackgroundColor(Color.parseColor(lightDividerColor));
        theme_divider_6.setBackgroundColor(Color.parseColor(lightDividerColor));
        theme_divider_7.setBackgroundColor(Color.parseColor(lightDividerColor));
        theme_divider_8.setBackgroundColor(Color.parseColor(lightDividerColor));
    }

    /**
     * Chooses one apply method by mode. The checks are separate ifs, but at most one of them can
     * match, and a mode outside 0 to 2 leaves the views as inflated.
     */
    private void applyThemeByMode()
    {
        // Reads the mode from appSettings again, so a change made to that row since onCreate is
        // picked up here.
        themeMode = appSettings.getThemeInt();

        if (themeMode == 0)
        {
            applyDarkTheme();
        }
        if (themeMode == 1)
        {
            applyLightTheme();
        }
        if (themeMode == 2)
        {
            applyCustomTheme();
        }
    }

    /**
     * Sets each toggle row's text to dark or light from the three boolean fields; callers run it
     * after loadThemeColors so the booleans match the customTheme row.
     */
    private void updateThemeSettingTexts()
    {
        // Update theme setting texts
        if (searchViewUsesDarkTheme)
        {
            searchview_theme_setting_text.setText(R.string.theme_dark_string);
        }
        else
        {
            searchview_theme_setting_text.setText(R.string.theme_light_string);
        }

        if (editTextUsesDarkTheme)
        {
            edittext_theme_setting_text.setText(R.string.theme_dark_string);
        }
        else
        {
            edittext_theme_setting_text.setText(R.string.theme_light_string);
        }

        if (popupUsesDarkTheme)
        {
            popup_theme_setting_text.setText(R.string.theme_dark_string);
        }
        else
        {
            popup_theme_setting_text.setText(R.string.theme_light_string);
        }
    }

    // Formats a color as #AARRGGBB with every channel padded to two hex digits
    public static String colorToHexString(int color)
    {
        // Builds #AARRGGBB with each channel as exactly two lowercase hex digits; for example
        // 0x33FFFFFF gives "#33ffffff", and 0x0AFFFFFF gives "#0affffff".
        int a = Color.alpha(color);
        int b = Color.blue(color);
        int g = Color.green(color);
        int r = Color.red(color);

        String aS = byteToHexPair(a);
        String bS = byteToHexPair(b);
        String gS = byteToHexPair(g);
        String rS = byteToHexPair(r);

        // Put back together in alpha, red, green, blue order, which is the order Color.parseColor
        // expects in an eight-digit string.
        return "#" + aS + rS + gS + bS;
    }

    /**
     * Expects b in 0..255; it pads to two hex digits by keeping the last two characters.
     */
    private static String byteToHexPair(int b)
    {
        // Examples: 10 gives "00a", which becomes "0a"; 255 gives "00ff", which becomes "ff"; 0
        // gives "000", which becomes "00".
        String s = "00" + Integer.toHexString(b);
        return s.substring(s.length() - 2);
    }

    /**
     * Copies the darkTheme, lightTheme and customTheme rows into the string and boolean fields;
     * all three rows must exist, since a missing one makes findFirst return null and the first
     * getter call on it throws.
     */
    public void loadThemeColors()
    {
        // Each lookup matches the ThemeName field exactly, and findFirst takes the first match if
        // several rows share a name.
        RealmQuery<ThemeSettings> darkThemeQuery = realm.where(ThemeSettings.class);
        darkThemeQuery.equalTo("ThemeName", "darkTheme");
        ThemeSettings darkTheme = darkThemeQuery.findFirst();

        RealmQuery<ThemeSettings> lightThemeQuery = realm.where(ThemeSettings.class);
        lightThemeQuery.equalTo("ThemeName", "lightTheme");
        ThemeSettings lightTheme = lightThemeQuery.findFirst();

        RealmQuery<ThemeSettings> customThemeQuery = realm.where(ThemeSettings.class);
        customThemeQuery.equalTo("ThemeName", "customTheme");
        ThemeSettings customTheme = customThemeQuery.findFirst();

        darkTheme.getThemeName();
        // From the dark row, only the toolbar, status bar, content background, header (as text)
        // and divider values are kept in fields.
        darkToolbarTitleColor = darkTheme.getToolbarTitle();
        darkToolbarSubtitleColor = darkTheme.getToolbarSubtitle();
        darkToolbarIconColor = darkTheme.getToolbarIcon();
        darkToolbarBackgroundColor = darkTheme.getToolbarBackground();
        darkStatusBarColor = darkTheme.getToolbarStatusBar();
        darkTheme.getTabBarText();
        darkTheme.getTabBarBackground();
        darkContentBackgroundColor = darkTheme.getContentBackground();
        // The dark row's content header value becomes the dark text color used for every label.
        darkTextColor = darkTheme.getContentHeader();
        darkTheme.isSearchViewDark();
        darkTheme.isEditTextDark();
        darkTheme.isPopupMenuDark();
        darkDividerColor = darkTheme.getDividerColor();
        darkTheme.getAddEditButtonColor();
        darkTheme.getAddEditButtonTextColor();

        lightTheme.getThemeName();
        // From the light row, the same subset is kept as for the dark row.
        lightToolbarTitleColor = lightTheme.getToolbarTitle();
        lightToolbarSubtitleColor = lightTheme.getToolbarSubtitle();
        lightToolbarIconColor = lightTheme.getToolbarIcon();
        lightToolbarBackgroundColor = lightTheme.getToolbarBackground();
        lightStatusBarColor = lightTheme.getToolbarStatusBar();
        lightTheme.getTabBarText();
        lightTheme.getTabBarBackground();
        lightContentBackgroundColor = lightTheme.getContentBackground();
        // The light row's content header value becomes the light text color.
        lightTextColor = lightTheme.getContentHeader();
        lightTheme.isSearchViewDark();
        lightTheme.isEditTextDark();
        lightTheme.isPopupMenuDark();
        lightDividerColor = lightTheme.getDividerColor();
        lightTheme.getAddEditButtonColor();
        lightTheme.getAddEditButtonTextColor();

        customTheme.getThemeName();
        // Every custom value is kept, because the pickers and the reset flow need all of them.
        customToolbarTitleColor = customTheme.getToolbarTitle();
        customToolbarSubtitleColor = customTheme.getToolbarSubtitle();
        customToolbarIconColor = customTheme.getToolbarIcon();
        customToolbarBackgroundColor = customTheme.getToolbarBackground();
        customStatusBarColor = customTheme.getToolbarStatusBar();
        customTabbarTextColor = customTheme.getTabBarText();
        customTabbarBackgroundColor = customTheme.getTabBarBackground();
        customContentBackgroundColor = customTheme.getContentBackground();
        customContentHeaderColor = customTheme.getContentHeader();
        // The three toggle booleans are read only from the custom row.
        searchViewUsesDarkTheme = customTheme.isSearchViewDark();
        editTextUsesDarkTheme = customTheme.isEditTextDark();
        popupUsesDarkTheme = customTheme.isPopupMenuDark();
        customDividerColor = customTheme.getDividerColor();
        customButtonBackgroundColor = customTheme.getAddEditButtonColor();
        customButtonTextColor = customTheme.getAddEditButtonTextColor();
    }

    /**
     * Sets up the screen in a fixed order: bind views, set up the toolbar, open Realm, load
     * colors, tint circles, label the toggles, apply the theme, then attach the listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_theme_colors);

        // Must come after setContentView and before any bound view is used, since it fills the
        // @BindView fields from the inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar(theme_select_toolbar);
        // The up arrow shown here is handled by the android.R.id.home case in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.settings_interface_custom_theme_primary_text);

        // getDefaultInstance opens a Realm that must be closed, which onDestroy does.
        realm = Realm.getDefaultInstance();
        RealmQuery<UserSettings> userSettingsQuery = realm.where(UserSettings.class);
        // Takes the first UserSettings row; the next call throws if no such row exists.
        appSettings = userSettingsQuery.findFirst();

        // The mode is set here so fields depending on it are ready for later steps;
        // applyThemeByMode reads it once more.
        themeMode = appSettings.getThemeInt();

        // Loading must come first because the circle, label and theme steps below all parse or
        // read the loaded fields.
        loadThemeColors();
        applyCircleColorFilters();
        updateThemeSettingTexts();
        applyThemeByMode();

        // Listeners are attached last; each one reads the fields again at click time, so later
        // changes are seen.
        setupColorPickerListeners();
    }

    /**
     * Adds the reset item to the toolbar; returning true lets the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.custom_colors_options_menu, menu);
        return true;
    }

    /**
     * Recolors the reset icon to the active mode's toolbar icon color each time the menu is
     * prepared; with a mode outside 0 to 2, the path keeps the fill set in the vector resource.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // A new drawable is built each time so its path color can be set without affecting other
        // uses of the same resource.
        VectorMasterDrawable iconToChange = new VectorMasterDrawable(CustomThemeColors.this, R.xml.ic_settings_backup_restore_white);
        PathModel pathView = iconToChange.getPathModelByName("backupRestorePath");
        if (themeMode == 0)
        {
            pathView.setFillColor(Color.parseColor(darkToolbarIconColor));
        }
        if (themeMode == 1)
        {
            pathView.setFillColor(Color.parseColor(lightToolbarIconColor));
        }
        if (themeMode == 2)
        {
            pathView.setFillColor(Color.parseColor(customToolbarIconColor));
        }

        // Assumes the inflated menu contains action_reset_colors; findItem returns null otherwise
        // and setIcon would throw.
        MenuItem resetColorsItem = menu.findItem(R.id.action_reset_colors);
        resetColorsItem.setIcon(iconToChange);

        return true;
    }

    /**
     * Handles the reset and up items, returning true for both, and passes any other item to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            case R.id.action_reset_colors:
            {
                // Builds a confirmation dialog; the reset only happens in the positive-button
                // callback.
                MaterialDialog.Builder resetColorsDialogBuilder = new MaterialDialog.Builder(CustomThemeColors.this);
                resetColorsDialogBuilder.title(R.string.reset_game_colors_confirm_dialog_title);
                resetColorsDialogBuilder.content(R.string.reset_game_colors_confirm_dialog_content);
                // The dark theme set here is overwritten below for modes 0 to 2 and only remains
                // for other mode values.
                resetColorsDialogBuilder.theme(Theme.DARK);
                resetColorsDialogBuilder.positiveText(R.string.resetString);
                resetColorsDialogBuilder.negativeText(R.string.cancel);

                resetColorsDialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback()
                {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which)
                    {
                        // Writes all custom defaults in one transaction, so the row changes from
                        // the old values to the defaults in a single commit.
                        realm.executeTransaction(new Realm.Transaction()
                        {
                            @Override
                            public void execute(Realm realm)
                            {
                                RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
                                query.equalTo("ThemeName", "customTheme");
                                // Needs the customTheme row to exist; the setters below would
                                // throw on null.
                                ThemeSettings customThemeSettings = query.findFirst();

                                // Default theme values
                                customThemeSettings.setThemeName("customTheme");
                                // Defaults are opaque eight-digit #AARRGGBB strings that
                                // Color.parseColor accepts, such as "#FFFFFFFF" for white text.
                                customThemeSettings.setToolbarTitle("#FFFFFFFF");
                                // A subtitle alpha of 0xCC is 204 of 255, about 80% opacity,
                                // matching the 0.8 factor used for toggle titles.
                                customThemeSettings.setToolbarSubtitle("#CCFFFFFF");
                                customThemeSettings.setToolbarIcon("#FFFFFFFF");
                                customThemeSettings.setToolbarBackground("#FF1B1B1B");
                                customThemeSettings.setToolbarStatusBar("#FF1B1B1B");
                                customThemeSettings.setTabBarBackground("#FF1B1B1B");
                                customThemeSettings.setTabBarText("#FFFFFFFF");
                                customThemeSettings.setContentHeader("#FFFFFFFF");
                                customThemeSettings.setContentBackground("#FF1B1B1B");
                                customThemeSettings.setSearchViewDark(true);
                                // The search view adapter flag is reset too, although no control
                                // on this screen edits it.
                                customThemeSettings.setSearchViewAdapterDark(true);
                                customThemeSettings.setEditTextDark(true);
                                customThemeSettings.setPopupMenuDark(true);
                                // A divider alpha of 0x33 is 51 of 255, about 20% opacity of
                                // white.
                                customThemeSettings.setDividerColor("#33FFFFFF");
                                customThemeSettings.setAddEditButtonColor("#FF1B1B1B");
                                customThemeSettings.setAddEditButtonTextColor("#FFFFFFFF");

                                // Reload the colors and refresh the setting texts and picker circles
                                loadThemeColors();
                                updateThemeSettingTexts();
                                // Circles are tinted after the fields are reloaded, so they show
                                // the default values just written.
                                applyCircleColorFilters();
                            }
                        });
                    }
                });

                // Set color of dialog to match theme
                if (themeMode == 0)
                {
                    // Button colors follow the same mode rules as the toggle dialogs: white on
                    // dark, black on light, and the popup choice in custom mode.
                    resetColorsDialogBuilder.theme(Theme.DARK);
                    resetColorsDialogBuilder.positiveColor(getResources().getColor(R.color.colorWhite));
                    resetColorsDialogBuilder.negativeColor(getResources().getColor(R.color.colorWhite));
                }
                else if (themeMode == 1)
                {
                    resetColorsDialogBuilder.theme(Theme.LIGHT);
                    resetColorsDialogBuilder.positiveColor(getResources().getColor(R.color.colorBlack));
                    resetColorsDialogBuilder.negativeColor(getResources().getColor(R.color.colorBlack));
                }
                else if (themeMode == 2)
                {
                    // In custom mode the popup dark/light choice decides the confirmation dialog's
                    // look.
                    if (popupUsesDarkTheme)
                    {
                        resetColorsDialogBuilder.theme(Theme.DARK);
                        resetColorsDialogBuilder.positiveColor(getResources().getColor(R.color.colorWhite));
                        resetColorsDialogBuilder.negativeColor(getResources().getColor(R.color.colorWhite));
                    }
                    else
                    {
                        resetColorsDialogBuilder.theme(Theme.LIGHT);
                        resetColorsDialogBuilder.positiveColor(getResources().getColor(R.color.colorBlack));
                        resetColorsDialogBuilder.negativeColor(getResources().getColor(R.color.colorBlack));
                    }
                }

                // Shows the confirmation; cancelling closes the dialog without running the
                // transaction.
                resetColorsDialogBuilder.show();

                // Returning true marks the reset item as handled.
                return true;
            }
            // The toolbar's up arrow goes back in the same way as the system back button.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }

        // Items not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives the picked color for the dialog id set in setupColorPickerListeners. Each case
     * tints its circle, updates its field, writes the customTheme row, and in custom mode may also
     * update the part of the screen it controls; an id with no case is ignored.
     */
    @Override
    public void onColorSelected(int dialogId, final int color)
    {
        switch (dialogId)
        {
            case 0:
            {
                // Change the color picker circle color
                toolbar_title_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                toolbar_title_colors_bg_circle.invalidate();

                // Update the stored color
                customToolbarTitleColor = "#" + Integer.toHexString(color);

                // Save changes to database
                realm.executeTransaction(new Realm.Transaction()
                {
                    @Override
                    public void execute(Realm realm)
                    {
                        // The color is converted again inside the block; color is declared final
                        // so the anonymous transaction class can capture it.
                        String colorValue = "#" + Integer.toHexString(color);

                        RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
                        query.equalTo("ThemeName", "customTheme");
                        // Needs the customTheme row to exist, as in every case below.
                        ThemeSettings theme = query.findFirst();

                        theme.setToolbarTitle(colorValue);
                    }
                });

                // If we're in Custom theme, update the colors immediately so the user sees what they select
                if (themeMode == 2)
                {
                    // Only the toolbar title is refreshed for the preview; in other modes the
                    // value is stored without changing how this screen looks.
                    theme_select_toolbar.setTitleTextColor(Color.parseColor(customToolbarTitleColor));
                }
                break;
            }
            case 1:
            {
                // Change the color picker circle color
                toolbar_subtitle_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                // For the subtitle, only the circle, field and stored row change; nothing on the
                // screen is repainted here.
                toolbar_subtitle_colors_bg_circle.invalidate();

                // Update the stored color
                customToolbarSubtitleColor = "#" + Integer.toHexString(color);

                // Save changes to database
                realm.executeTransaction(new Realm.Transaction()
                {
                    @Override
                    public void execute(Realm realm)
                    {
                        String colorValue = "#" + Integer.toHexString(color);

                        RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
                        query.equalTo("ThemeName", "customTheme");
                        ThemeSettings theme = query.findFirst();

                        // Saves the subtitle color as #aarrggbb from Integer.toHexString, eight
                        // digits for an opaque color.
                        theme.setToolbarSubtitle(colorValue);
                    }
                });
                break;
            }
            case 2:
            {
                // Change the color picker circle color
                toolbar_icon_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                toolbar_icon_colors_bg_circle.invalidate();

                // Update the stored color
                customToolbarIconColor = "#" + Integer.toHexString(color);

                // Save changes to database
                realm.executeTransaction(new Realm.Transaction()
                {
                    @Override
                    public void execute(Realm realm)
                    {
                        String colorValue = "#" + Integer.toHexString(color);

                        RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
                        query.equalTo("ThemeName", "customTheme");
                        ThemeSettings theme = query.findFirst();

                        // Saves the icon color to the custom row.
                        theme.setToolbarIcon(colorValue);
                    }
                });

                // If we're in Custom theme, update the colors immediately so the user sees what they select
                if (themeMode == 2)
                {
                    // The back arrow is rebuilt from the vector resource so its path can take the
                    // new color.
                    VectorMasterDrawable backArrow = new VectorMasterDrawable(CustomThemeColors.this, R.xml.ic_arrow_back_white);
                    PathModel pathView = backArrow.getPathModelByName("back_arrow");
                    pathView.setFillColor(Color.parseColor("#" + Integer.toHexString(color)));
                    // Only the navigation icon is replaced; the reset menu icon is recolored in
                    // onPrepareOptionsMenu.
                    theme_select_toolbar.setNavigationIcon(backArrow);
                }
                break;
            }
            case 3:
            {
                // Change the color picker circle color
                toolbar_background_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                toolbar_background_colors_bg_circle.invalidate();

                // Update the stored color
                customToolbarBackgroundColor = "#" + Integer.toHexString(color);

                // Save changes to database
                realm.executeTransaction(new Realm.Transaction()
                {
                    @Override
                    public void execute(Realm realm)
                    {
                        String colorValue = "#" + Integer.toHexString(color);

                        RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
                        query.equalTo("ThemeName", "customTheme");
                        ThemeSettings theme = query.findFirst();

                        // Saves the toolbar background color.
                        theme.setToolbarBackground(colorValue);
                    }
                });

                // If we're in Custom theme, update the colors immediately so the user sees what they select
                if (themeMode == 2)
                {
                    // Repaints only the toolbar background for the preview.
                    theme_select_toolbar.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(color)));
                }
                break;
            }
            case 4:
            {
                // Change the color picker circle color
                toolbar_statusbar_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                toolbar_statusbar_colors_bg_circle.invalidate();

                // Update the stored color
                customStatusBarColor = "#" + Integer.toHexString(color);

                // Save changes to database
                realm.executeTransaction(new Realm.Transaction()
                {
                    @Override
                    public void execute(Realm realm)
                    {
                        String colorValue = "#" + Integer.toHexString(color);

                        RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
                        query.equalTo("ThemeName", "customTheme");
                        ThemeSettings theme = query.findFirst();

                        // Saves the status bar color.
                        theme.setToolbarStatusBar(colorValue);
                    }
                });

                // If we're in Custom theme, update the colors immediately so the user sees what they select
                if (themeMode == 2)
                {
                    // The same window flags as in the apply methods must be set for the new status
                    // bar color to show.
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor("#" + Integer.toHexString(color)));
                }
                break;
            }
            case 5:
            {
                // Change the color picker circle color
                tabbar_text_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                // The tab bar text circle, field and row change, with no preview on this screen.
                tabbar_text_colors_bg_circle.invalidate();

                // Update the stored color
                customTabbarTextColor = "#" + Integer.toHexString(color);

                // Save changes to database
                realm.executeTransaction(new Realm.Transaction()
                {
                    @Override
                    public void execute(Realm realm)
                    {
                        String colorValue = "#" + Integer.toHexString(color);

                        RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
                        query.equalTo("ThemeName", "customTheme");
                        ThemeSettings theme = query.findFirst();

                        // Saves the tab bar text color.
                        theme.setTabBarText(colorValue);
                    }
                });
                break;
            }
            case 6:
            {
                // Change the color picker circle color
                tabbar_background_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                // The tab bar background circle, field and row change, with no preview on this
                // screen.
                tabbar_background_colors_bg_circle.invalidate();

                // Update the stored color
                customTabbarBackgroundColor = "#" + Integer.toHexString(color);

                // Save changes to database
                realm.executeTransaction(new Realm.Transaction()
                {
                    @Override
                    public void execute(Realm realm)
                    {
                        String colorValue = "#" + Integer.toHexString(color);

                        RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
                        query.equalTo("ThemeName", "customTheme");
                        ThemeSettings theme = query.findFirst();

                        // Saves the tab bar background color.
                        theme.setTabBarBackground(colorValue);
                    }
                });
                break;
            }
            case 8:
            {
                // Change the color picker circle color
                content_header_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                // The header color circle is retinted before the value is stored.
                content_header_colors_bg_circle.invalidate();

                // Update the stored color
                customContentHeaderColor = "#" + Integer.toHexString(color);

                // Save changes to database
                realm.executeTransaction(new Realm.Transaction()
                {
                    @Override
                    public void execute(Realm realm)
                    {
                        String colorValue = "#" + Integer.toHexString(color);

                        RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
                        query.equalTo("ThemeName", "customTheme");
                        ThemeSettings theme = query.findFirst();

                        // Saves the content header color, which this screen also uses as its text
                        // color in custom mode.
                        theme.setContentHeader(colorValue);
                    }
                });

                // If we're in Custom theme, update the colors immediately so the user sees what they select
                if (themeMode == 2)
                {
                    Color.parseColor("#" + Integer.toHexString(color));
                    // Repaints the same labels that applyCustomTheme colors with the header value.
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
                    // Toggle titles again use 80% of the new color's alpha, so 0xFF112233 becomes
                    // 0xCC112233.
                    searchview_theme_title.setTextColor(scaleColorAlpha(Color.parseColor("#" + Integer.toHexString(color)), 0.8f));
                    edittext_theme_title.setTextColor(scaleColorAlpha(Color.parseColor("#" + Integer.toHexString(color)), 0.8f));
                    popup_theme_title.setTextColor(scaleColorAlpha(Color.parseColor("#" + Integer.toHexString(color)), 0.8f));
                }

                break;
            }
            case 7:
            {
                // Change the color picker circle color
                content_background_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                // The content background circle is retinted before the value is stored.
                content_background_colors_bg_circle.invalidate();

                // Update the stored color
                customContentBackgroundColor = "#" + Integer.toHexString(color);

                // Save changes to database
                realm.executeTransaction(new Realm.Transaction()
                {
                    @Override
                    public void execute(Realm realm)
                    {
                        String colorValue = "#" + Integer.toHexString(color);

                        RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
                        query.equalTo("ThemeName", "customTheme");
                        ThemeSettings theme = query.findFirst();

                        // Saves the content background color.
                        theme.setContentBackground(colorValue);
                    }
                });

                // If we're in Custom theme, update the colors immediately so the user sees what they select
                if (themeMode == 2)
                {
                    // The preview repaints the inner layout; applyCustomTheme also paints the
                    // coordinator and scroll view.
                    content_themeLinearLayout.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(color)));
                }
                break;
            }
            case 13:
            {
                // Change the color picker circle color
                add_edit_button_background_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                // The button background circle, field and row change, with no preview on this
                // screen.
                add_edit_button_background_colors_bg_circle.invalidate();

                // Update the stored color
                customButtonBackgroundColor = "#" + Integer.toHexString(color);

                // Save changes to database
                realm.executeTransaction(new Realm.Transaction()
                {
                    @Override
                    public void execute(Realm realm)
                    {
                        String colorValue = "#" + Integer.toHexString(color);

                        RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
                        query.equalTo("ThemeName", "customTheme");
                        ThemeSettings theme = query.findFirst();

                        // Saves the add/edit button background color.
                        theme.setAddEditButtonColor(colorValue);
                    }
                });
                break;
            }
            case 14:
            {
                // Change the color picker circle color
                add_edit_button_text_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                // The button text circle, field and row change, with no preview on this screen.
                add_edit_button_text_colors_bg_circle.invalidate();

                // Update the stored color
                customButtonTextColor = "#" + Integer.toHexString(color);

                // Save changes to database
                realm.executeTransaction(new Realm.Transaction()
                {
                    @Override
                    public void execute(Realm realm)
                    {
                        String colorValue = "#" + Integer.toHexString(color);

                        RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
                        query.equalTo("ThemeName", "customTheme");
                        ThemeSettings theme = query.findFirst();

                        // Saves the add/edit button text color.
                        theme.setAddEditButtonTextColor(colorValue);
                    }
                });
                break;
            }
            case 12:
            {
                // Change the color picker circle color
                divider_colors_bg_circle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                // The divider circle is retinted, which may include a partial alpha from this
                // picker's slider.
                divider_colors_bg_circle.invalidate();

                // Update the stored color
                customDividerColor = colorToHexString(color);

                // Save changes to database
                realm.executeTransaction(new Realm.Transaction()
                {
                    @Override
                    public void execute(Realm realm)
                    {
                        RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
                        query.equalTo("ThemeName", "customTheme");
                        ThemeSettings theme = query.findFirst();

                        // colorToHexString is used because this picker allows any alpha:
                        // 0x0AFFFFFF as Integer.toHexString is the seven digits "affffff", which
                        // Color.parseColor rejects, while colorToHexString gives "#0affffff".
                        theme.setDividerColor(colorToHexString(color));
                    }
                });

                // If we're in Custom theme, update the colors immediately so the user sees what they select
                if (themeMode == 2)
                {
                    // All seven separators are repainted with the padded string, the same form
                    // that was just stored.
                    theme_divider_2.setBackgroundColor(Color.parseColor(colorToHexString(color)));
                    theme_divider_3.setBackgroundColor(Color.parseColor(colorToHexString(color)));
                    theme_divider_4.setBackgroundColor(Color.parseColor(colorToHexString(color)));
                    theme_divider_5.setBackgroundColor(Color.parseColor(colorToHexString(color)));
                    theme_divider_6.setBackgroundColor(Color.parseColor(colorToHexString(color)));
                    theme_divider_7.setBackgroundColor(Color.parseColor(colorToHexString(color)));
                    theme_divider_8.setBackgroundColor(Color.parseColor(colorToHexString(color)));
                }

                break;
            }
        }
    }

    /**
     * Closes the Realm opened in onCreate after the superclass has finished its own teardown.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The check covers the case where onCreate ended before the Realm was opened.
        if (realm != null)
        {
            realm.close();
        }
    }

    /**
     * Required by ColorPickerDialogListener; dismissing a picker without choosing changes nothing
     * here.
     */
    @Override
    public void onDialogDismissed(int dialogId) { }
}
