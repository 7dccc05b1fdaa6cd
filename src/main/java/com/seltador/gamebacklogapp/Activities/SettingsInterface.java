/*
 * A settings screen that reads the stored theme choice and three stored colour sets (dark, light,
 * custom) from a Realm database, paints its toolbar, status bar, backgrounds, labels and divider
 * from the chosen set, and lets the user switch theme, pick a favourite icon or open further
 * settings screens. onCreate and onResume query the rows, the three load methods copy their colour
 * strings into fields, and applyThemeColors and updateFavIcon parse those strings and apply them
 * to the views. The shared themeIndex field (0 dark, 1 light, 2 custom) selects both the colour
 * set and the styling of each dialog, so it must be updated before any repaint. The activity's
 * Realm instance is opened in onCreate and closed in onDestroy, and every managed object held in a
 * field is read through it in between.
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
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.maltaisn.icondialog.IconDialog;
import com.maltaisn.icondialog.IconDialogSettings;
import com.maltaisn.icondialog.data.Icon;
import com.maltaisn.icondialog.pack.IconPack;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

/**
 * Implements IconDialog.Callback so the icon picker gets its icons from getIconDialogIconPack and
 * reports the user's choice back through onIconDialogIconsSelected.
 */
public class SettingsInterface extends AppCompatActivity implements IconDialog.Callback
{

    /**
     * Colour strings copied from the three ThemeSettings rows; each must be in a form
     * Color.parseColor accepts, such as #RRGGBB or #AARRGGBB, or painting throws
     * IllegalArgumentException.
     */
    private String darkToolbarTextColor, darkToolbarIconColor, darkToolbarColor, darkStatusBarColor,
            darkBackgroundColor, darkTextColor, darkDividerColor,
            lightToolbarTextColor, lightToolbarIconColor, lightToolbarColor, lightStatusBarColor,
            lightBackgroundColor, lightTextColor, lightDividerColor,
            customToolbarTextColor, customToolbarIconColor, customToolbarColor, customStatusBarColor,
            customBackgroundColor, customTextColor, customDividerColor;
    /**
     * Decides whether dialogs use the dark or light library theme while the custom theme (index 2)
     * is active.
     */
    private boolean customIsDark;
    /**
     * Managed Realm object, so reads see the stored values and writes must happen inside a
     * transaction.
     */
    private UserSettings settings;
    private Realm realm;
    /**
     * Id looked up in the application's icon pack; it is persisted back into settings whenever the
     * user picks a new icon.
     */
    int favIconId;
    /**
     * 0, 1 and 2 select the dark, light and custom branches; any other value makes the painting
     * methods and dialog branches do nothing or fall back to defaults.
     */
    int themeIndex;
    ThemeSettings darkTheme, lightTheme, customTheme;

    @BindView(R.id.settings_interface_appbarlayout)
    AppBarLayout settings_interface_appbarlayout;
    @BindView(R.id.settings_interface_toolbar)
    Toolbar settings_interface_toolbar;
    @BindView(R.id.settingsInterfaceCoordinatorLayout)
    CoordinatorLayout settingsInterfaceCoordinatorLayout;
    @BindView(R.id.settings_interface_linear)
    LinearLayout settings_interface_linear;
    @BindView(R.id.settings_interface_scrollview)
    ScrollView settings_interface_scrollview;
    @BindView(R.id.settings_interface_theme_relative)
    RelativeLayout settings_interface_theme_relative;
    @BindView(R.id.settings_interface_theme_inner_relative)
    RelativeLayout settings_interface_theme_inner_relative;
    @BindView(R.id.settings_interface_theme_primary_text)
    TextView settings_interface_theme_primary_text;
    @BindView(R.id.settings_interface_theme_secondary_text)
    TextView settings_interface_theme_secondary_text;
    @BindView(R.id.settings_interface_custom_theme_relative)
    RelativeLayout settings_interface_custom_theme_relative;
    @BindView(R.id.settings_interface_custom_theme_inner_relative)
    RelativeLayout settings_interface_custom_theme_inner_relative;
    @BindView(R.id.settings_interface_custom_theme_primary_text)
    TextView settings_interface_custom_theme_primary_text;
    @BindView(R.id.settings_interface_custom_theme_secondary_text)
    TextView settings_interface_custom_theme_secondary_text;
    @BindView(R.id.settings_interface_card_background_relative)
    RelativeLayout settings_interface_card_background_relative;
    @BindView(R.id.settings_interface_card_background_inner_relative)
    RelativeLayout settings_interface_card_background_inner_relative;
    @BindView(R.id.settings_interface_card_background_primary_text)
    TextView settings_interface_card_background_primary_text;
    @BindView(R.id.settings_interface_card_background_secondary_text)
    TextView settings_interface_card_background_secondary_text;
    @BindView(R.id.settings_interface_card_layout_relative)
    RelativeLayout settings_interface_card_layout_relative;
    @BindView(R.id.settings_interface_card_layout_inner_relative)
    RelativeLayout settings_interface_card_layout_inner_relative;
    @BindView(R.id.settings_interface_card_layout_primary_text)
    TextView settings_interface_card_layout_primary_text;
    @BindView(R.id.settings_interface_card_layout_secondary_text)
    TextView settings_interface_card_layout_secondary_text;
    @BindView(R.id.settings_interface_fav_icon_relative)
    RelativeLayout settings_interface_fav_icon_relative;
    @BindView(R.id.settings_interface_fav_icon_inner_relative)
    RelativeLayout settings_interface_fav_icon_inner_relative;
    @BindView(R.id.settings_interface_fav_icon_primary_text)
    TextView settings_interface_fav_icon_primary_text;
    @BindView(R.id.settings_interface_fav_icon_secondary_text)
    TextView settings_interface_fav_icon_secondary_text;
    @BindView(R.id.settings_divider_1)
    View settings_divider_1;

    /**
     * Scales only the alpha channel and keeps red, green and blue. For example, 0xFF336699 with
     * 0.7 gives round(255 * 0.7) = round(178.5) = 179 = 0xB3, so the result is 0xB3336699.
     */
    public static int applyAlpha(int color, float alpha) {
        return Color.argb(Math.round(Color.alpha(color) * alpha),
                Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Returns false when the toolbar has no overflow icon. A null colour clears the filter, and
     * MULTIPLY multiplies each icon pixel by the colour, so a white icon takes on the given colour
     * exactly.
     */
    public static boolean tintOverflowIcon(Toolbar toolbar, Integer color) {
        Drawable normalDrawable = toolbar.getOverflowIcon();
        if (normalDrawable == null) return false;
        normalDrawable.setColorFilter(color == null ? null : new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        return true;
    }

    /**
     * Copies into fields only the values this screen uses.
     * customTheme must be set first, because a null reference throws NullPointerException here.
     * isPopupMenuDark is kept only for the custom theme, since it decides dialog styling when
     * themeIndex is 2.
     */
    private void loadCustomTheme()
    {
        customTheme.getThemeName();
        customToolbarTextColor = customTheme.getToolbarTitle();
        customToolbarIconColor = customTheme.getToolbarIcon();
        customToolbarColor = customTheme.getToolbarBackground();
        customStatusBarColor = customTheme.getToolbarStatusBar();
        customBackgroundColor = customTheme.getContentBackground();
        customTextColor = customTheme.getContentHeader();
        customIsDark = customTheme.isPopupMenuDark();
        customDividerColor = customTheme.getDividerColor();
    }

    /**
     * Same copy as loadCustomTheme without the popup flag, because the dark and light dialogs
     * always use a fixed library theme.
     */
    private void loadDarkTheme() {
        darkTheme.getThemeName();
        darkToolbarTextColor = darkTheme.getToolbarTitle();
        darkToolbarIconColor = darkTheme.getToolbarIcon();
        darkToolbarColor = darkTheme.getToolbarBackground();
        darkStatusBarColor = darkTheme.getToolbarStatusBar();
        darkBackgroundColor = darkTheme.getContentBackground();
        darkTextColor = darkTheme.getContentHeader();
        darkDividerColor = darkTheme.getDividerColor();
    }

    private void loadLightTheme() {
        lightTheme.getThemeName();
        lightToolbarTextColor = lightTheme.getToolbarTitle();
        lightToolbarIconColor = lightTheme.getToolbarIcon();
        lightToolbarColor = lightTheme.getToolbarBackground();
        lightStatusBarColor = lightTheme.getToolbarStatusBar();
        lightBackgroundColor = lightTheme.getContentBackground();
        lightTextColor = lightTheme.getContentHeader();
        lightDividerColor = lightTheme.getDividerColor();
    }

    /**
     * Shows the icon with the given id to the left of the favourite-icon label and tints it. If
     * the id is not found in the pack, the label is left as it was.
     */
    private void updateFavIcon(int id)
    {
        // The cast only works if the application class is MyApplication; this is the same pack
        // getIconDialogIconPack hands to the dialog, so ids stored from a selection resolve here.
        Icon icon = ((MyApplication) getApplicationContext()).getIconDialog().getIcon(id);
            if(icon != null)
            {
                Log.d("SettingsInterface", "setFavIconSecondaryText: icon != null");
                Drawable d = icon.getDrawable();
                // This call replaces all four compound drawables, so in the loop below only the
                // left slot is non-null and is the one tinted.
                settings_interface_fav_icon_secondary_text.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                // The padding value is in pixels, not dp.
                settings_interface_fav_icon_secondary_text.setCompoundDrawablePadding(8);
                settings_interface_fav_icon_secondary_text.setText(icon.getTags().toString());
                for (Drawable drawable : settings_interface_fav_icon_secondary_text.getCompoundDrawables())
                {
                    if (drawable != null)
                    {
                        Log.d("SettingsInterface", "setFavIconSecondaryText: drawable != null");
                        // SRC_IN keeps the icon's shape and fills its opaque pixels with the full
                        // header colour, not the 70% secondary text colour. If themeIndex is
                        // outside 0 to 2, the icon is left untinted.
                        if (themeIndex == 0) {
                            int color = Color.parseColor(darkTextColor);
                            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                        }
                        else if (themeIndex == 1) {
                            int color = Color.parseColor(lightTextColor);
                            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                        }
                        else if (themeIndex == 2) {
                            int color = Color.parseColor(customTextColor);
                            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));

                        }
                    }
                }

            }
    }

    /**
     * Each branch performs the same sequence with its own colour set: toolbar, status bar, back
     * arrow, backgrounds, labels, divider. The colour fields must already be filled by the load
     * methods, otherwise parseColor receives null and throws.
     */
    private void applyThemeColors()
    {
        if (themeIndex == 0)
        {
            settings_interface_toolbar.setTitleTextColor(Color.parseColor(darkToolbarTextColor));
            settings_interface_toolbar.setBackgroundColor(Color.parseColor(darkToolbarColor));
            // The boolean result is ignored; if there is no overflow icon, nothing is tinted.
            tintOverflowIcon(settings_interface_toolbar, Color.parseColor(darkToolbarIconColor));

            Window window = this.getWindow();
            // The status bar colour only takes effect when the window draws system bar backgrounds
            // and is not translucent, so both flags are adjusted before the colour is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(darkStatusBarColor));

            // A new vector drawable is built on every repaint, and the path named "back_arrow"
            // must exist in that resource for its fill colour to be set.
            VectorMasterDrawable backArrow = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            backArrow.getPathModelByName("back_arrow").setFillColor(Color.parseColor(darkToolbarIconColor));
            settings_interface_toolbar.setNavigationIcon(backArrow);

            settingsInterfaceCoordinatorLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            settings_interface_linear.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            settings_interface_scrollview.setBackgroundColor(Color.parseColor(darkBackgroundColor));

            settings_interface_theme_primary_text.setTextColor(Color.parseColor(darkTextColor));
            settings_interface_custom_theme_primary_text.setTextColor(Color.parseColor(darkTextColor));
            settings_interface_card_background_primary_text.setTextColor(Color.parseColor(darkTextColor));
            settings_interface_card_layout_primary_text.setTextColor(Color.parseColor(darkTextColor));
            settings_interface_fav_icon_primary_text.setTextColor(Color.parseColor(darkTextColor));
            // Secondary text uses the header colour at 70% of its alpha. For example, #FFFFFF
            // becomes alpha 179, giving 0xB3FFFFFF.
            settings_interface_theme_secondary_text.setTextColor(applyAlpha(Color.parseColor(darkTextColor), 0.7f));
            settings_interface_custom_theme_secondary_text.setTextColor(applyAlpha(Color.parseColor(darkTextColor), 0.7f));
            settings_interface_card_background_secondary_text.setTextColor(applyAlpha(Color.parseColor(darkTextColor), 0.7f));
            settings_interface_card_layout_secondary_text.setTextColor(applyAlpha(Color.parseColor(darkTextColor), 0.7f));
            settings_interface_fav_icon_secondary_text.setTextColor(applyAlpha(Color.parseColor(darkTextColor), 0.7f));
            settings_divider_1.setBackgroundColor(Color.parseColor(darkDividerColor));

        }
        else if (themeIndex == 1)
        {
            // Identical steps to the dark branch, using the light strings.
            settings_interface_toolbar.setTitleTextColor(Color.parseColor(lightToolbarTextColor));
            settings_interface_toolbar.setBackgroundColor(Color.parseColor(lightToolbarColor));
            tintOverflowIcon(settings_interface_toolbar, Color.parseColor(lightToolbarIconColor));

            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(lightStatusBarColor));

            VectorMasterDrawable backArrow = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            backArrow.getPathModelByName("back_arrow").setFillColor(Color.parseColor(lightToolbarIconColor));
            settings_interface_toolbar.setNavigationIcon(backArrow);

            settingsInterfaceCoordinatorLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            settings_interface_linear.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            settings_interface_scrollview.setBackgroundColor(Color.parseColor(lightBackgroundColor));

            settings_interface_theme_primary_text.setTextColor(Color.parseColor(lightTextColor));
            settings_interface_custom_theme_primary_text.setTextColor(Color.parseColor(lightTextColor));
            settings_interface_card_background_primary_text.setTextColor(Color.parseColor(lightTextColor));
            settings_interface_card_layout_primary_text.setTextColor(Color.parseColor(lightTextColor));
            settings_interface_fav_icon_primary_text.setTextColor(Color.parseColor(lightTextColor));
            settings_interface_theme_secondary_text.setTextColor(applyAlpha(Color.parseColor(lightTextColor), 0.7f));
            settings_interface_custom_theme_secondary_text.setTextColor(applyAlpha(Color.parseColor(lightTextColor), 0.7f));
            settings_interface_card_background_secondary_text.setTextColor(applyAlpha(Color.parseColor(lightTextColor), 0.7f));
            settings_interface_card_layout_secondary_text.setTextColor(applyAlpha(Color.parseColor(lightTextColor), 0.7f));
            settings_interface_fav_icon_secondary_text.setTextColor(applyAlpha(Color.parseColor(lightTextColor), 0.7f));
            settings_divider_1.setBackgroundColor(Color.parseColor(lightDividerColor));

        }
        else if (themeIndex == 2)
        {
            // Identical steps to the dark branch, using the custom strings.
            settings_interface_toolbar.setTitleTextColor(Color.parseColor(customToolbarTextColor));
            settings_interface_toolbar.setBackgroundColor(Color.parseColor(customToolbarColor));
            tintOverflowIcon(settings_interface_toolbar, Color.parseColor(customToolbarIconColor));

            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(customStatusBarColor));

            VectorMasterDrawable backArrow = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            backArrow.getPathModelByName("back_arrow").setFillColor(Color.parseColor(customToolbarIconColor));
            settings_interface_toolbar.setNavigationIcon(backArrow);

            settingsInterfaceCoordinatorLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
            settings_interface_linear.setBackgroundColor(Color.parseColor(customBackgroundColor));
            settings_interface_scrollview.setBackgroundColor(Color.parseColor(customBackgroundColor));

            settings_interface_theme_primary_text.setTextColor(Color.parseColor(customTextColor));
            settings_interface_custom_theme_primary_text.setTextColor(Color.parseColor(customTextColor));
            settings_interface_card_background_primary_text.setTextColor(Color.parseColor(customTextColor));
            settings_interface_card_layout_primary_text.setTextColor(Color.parseColor(customTextColor));
            settings_interface_fav_icon_primary_text.setTextColor(Color.parseColor(customTextColor));
            settings_interface_theme_secondary_text.setTextColor(applyAlpha(Color.parseColor(customTextColor), 0.7f));
            settings_interface_custom_theme_secondary_text.setTextColor(applyAlpha(Color.parseColor(customTextColor), 0.7f));
            settings_interface_card_background_secondary_text.setTextColor(applyAlpha(Color.parseColor(customTextColor), 0.7f));
            settings_interface_card_layout_secondary_text.setTextColor(applyAlpha(Color.parseColor(customTextColor), 0.7f));
            settings_interface_fav_icon_secondary_text.setTextColor(applyAlpha(Color.parseColor(customTextColor), 0.7f));
            settings_divider_1.setBackgroundColor(Color.parseColor(customDividerColor));

        }
    }

    /**
     * Binds the views, sets up the toolbar, loads the settings and themes from the database,
     * paints the screen, and wires a click handler onto each settings row.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_interface);
        // Must run before any bound view field is used; until then those fields are null.
        ButterKnife.bind(this);
        // The toolbar has to be installed as the action bar before getSupportActionBar returns it;
        // the up arrow enabled here is handled in onOptionsItemSelected.
        setSupportActionBar(settings_interface_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.settings_interface_primary_text);
        // This instance is owned by the activity and stays open until onDestroy, because the
        // managed objects read below are only valid while it is open.
        realm = Realm.getDefaultInstance();
        // The code requires that a UserSettings row exists; findFirst returns null when there is
        // none, and the next line would then throw.
        settings = realm.where(UserSettings.class).findFirst();
        themeIndex = settings.getThemeInt();
        favIconId = settings.getFavIcon();

        // "ThemeName" must match the model's field name, and rows named darkTheme, lightTheme and
        // customTheme must exist so that the load methods do not receive null.
        RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
        query.equalTo("ThemeName", "darkTheme");
        darkTheme = query.findFirst();

        RealmQuery<ThemeSettings> query1 = realm.where(ThemeSettings.class);
        query1.equalTo("ThemeName", "lightTheme");
        lightTheme = query1.findFirst();

        RealmQuery<ThemeSettings> query2 = realm.where(ThemeSettings.class);
        query2.equalTo("ThemeName", "customTheme");
        customTheme = query2.findFirst();

        // The three loads must run before applyThemeColors, which parses the strings they fill.
        loadDarkTheme();
        loadLightTheme();
        loadCustomTheme();
        applyThemeColors();
        if (themeIndex == 0)
        {
            settings_interface_theme_secondary_text.setText(R.string.theme_dark_string);
        }
        else if (themeIndex == 1)
        {
            settings_interface_theme_secondary_text.setText(R.string.theme_light_string);
        }
        else if (themeIndex == 2)
        {
            settings_interface_theme_secondary_text.setText(R.string.theme_custom_string);
        }

        // Opens a single-choice theme dialog preset to the current index. The chosen index is
        // stored, and then the screen is reloaded and repainted.
        settings_interface_theme_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.getThemeInt();
                MaterialDialog.Builder builder = new MaterialDialog.Builder(SettingsInterface.this);
                builder.title(R.string.settings_theme_chooser_dialog_title);
                builder.items(R.array.theme_chooser_array);
                // These are defaults; the themeIndex branches below override them, and only an
                // out-of-range index keeps them.
                builder.theme(Theme.DARK);
                builder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                // The first argument preselects the current theme; returning true from the
                // callback accepts the selection.
                builder.itemsCallbackSingleChoice(themeIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                        // which follows the order of theme_chooser_array, matching the label
                        // strings set in each branch: 0 dark, 1 light, 2 custom.
                        if (which == 0)
                        {
                            // Realm only allows changes to a managed object inside a write
                            // transaction.
                            realm.beginTransaction();
                            settings.setThemeInt(0);
                            realm.commitTransaction();
                            settings_interface_theme_secondary_text.setText(R.string.theme_dark_string);
                            // themeIndex is updated before the shared reload below, so the repaint
                            // uses the new theme.
                            themeIndex = 0;

                        }
                        else if (which == 1)
                        {
                            realm.beginTransaction();
                            settings.setThemeInt(1);
                            realm.commitTransaction();
                            settings_interface_theme_secondary_text.setText(R.string.theme_light_string);
                            themeIndex = 1;
                        }
                        else if (which == 2)
                        {
                            realm.beginTransaction();
                            settings.setThemeInt(2);
                            realm.commitTransaction();
                            settings_interface_theme_secondary_text.setText(R.string.theme_custom_string);
                            themeIndex = 2;

                            // Same reload and repaint as the shared path for 0 and 1, but returns
                            // here. The rows are queried again so the colour fields and
                            // customIsDark match the database before painting.
                            settings = realm.where(UserSettings.class).findFirst();
                            RealmQuery<ThemeSettings> query2 = realm.where(ThemeSettings.class);
                            query2.equalTo("ThemeName", "darkTheme");
                            darkTheme = query2.findFirst();
                            RealmQuery<ThemeSettings> query3 = realm.where(ThemeSettings.class);
                            query3.equalTo("ThemeName", "lightTheme");
                            lightTheme = query3.findFirst();
                            RealmQuery<ThemeSettings> query4 = realm.where(ThemeSettings.class);
                            query4.equalTo("ThemeName", "customTheme");
                            customTheme = query4.findFirst();
                            loadDarkTheme();
                            loadLightTheme();
                            loadCustomTheme();
                            updateFavIcon(favIconId);
                            applyThemeColors();

                            return true;
                        }
                        else
                        {
                            return true;
                        }

                        // Reached only for which 0 and 1; the other cases have already returned.
                        settings = realm.where(UserSettings.class).findFirst();
                        RealmQuery<ThemeSettings> query2 = realm.where(ThemeSettings.class);
                        query2.equalTo("ThemeName", "darkTheme");
                        darkTheme = query2.findFirst();
                        RealmQuery<ThemeSettings> query3 = realm.where(ThemeSettings.class);
                        query3.equalTo("ThemeName", "lightTheme");
                        lightTheme = query3.findFirst();
                        RealmQuery<ThemeSettings> query4 = realm.where(ThemeSettings.class);
                        query4.equalTo("ThemeName", "customTheme");
                        customTheme = query4.findFirst();
                        loadDarkTheme();
                        loadLightTheme();
                        loadCustomTheme();
                        // The icon tint is applied first and then the views are repainted; both
                        // read the themeIndex just set.
                        updateFavIcon(favIconId);
                        applyThemeColors();

                        return true;
                    }
                });
                // Dialog styling follows the theme active at click time, not the one about to be
                // selected.
                if (themeIndex == 0)
                {
                    builder.theme(Theme.DARK);
                    builder.positiveColor(Color.WHITE);
                    builder.negativeColor(Color.WHITE);
                    int colorWhite90 = getResources().getColor(R.color.colorWhite90);
                    builder.choiceWidgetColor(ColorStateList.valueOf(colorWhite90));
                    builder.build().show();
                }
                else if (themeIndex == 1)
                {
                    builder.theme(Theme.LIGHT);
                    builder.positiveColor(Color.BLACK);
                    builder.negativeColor(Color.BLACK);
                    int color = getResources().getColor(R.color.colorBlack87);
                    builder.choiceWidgetColor(ColorStateList.valueOf(color));
                    builder.build().show();
                }

                else if (themeIndex == 2)
                {
                    // With the custom theme, the stored popup flag picks between the dark and
                    // light dialog look.
                    if (customIsDark)
                    {
                        builder.theme(Theme.DARK);
                        builder.positiveColor(Color.WHITE);
                        builder.negativeColor(Color.WHITE);
                        int colorWhite90 = getResources().getColor(R.color.colorWhite90);
                        builder.choiceWidgetColor(ColorStateList.valueOf(colorWhite90));
                        builder.build().show();
                    }
                    else
                    {
                        builder.theme(Theme.LIGHT);
                        builder.positiveColor(Color.BLACK);
                        builder.negativeColor(Color.BLACK);
                        int color = getResources().getColor(R.color.colorBlack87);
                        builder.choiceWidgetColor(ColorStateList.valueOf(color));
                        builder.build().show();
                    }

                }
                else
                {
                    // An index outside 0 to 2 shows the dialog with the dark defaults set above.
                    builder.build().show();
                }
            }
        });

        settings_interface_custom_theme_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsInterface.this, CustomThemeColors.class);
                // onResume rereads the themes when this screen returns to the foreground, so
                // values stored while it was paused are shown.
                startActivity(intent);
            }
        });

        settings_interface_card_background_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsInterface.this, GameCardColorsActivity.class);
                startActivity(intent);
            }
        });

        // Offers three list entries, each of which opens a different layout settings screen; the
        // dialog theme follows the same rules as the theme chooser.
        settings_interface_card_layout_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MaterialSimpleListAdapter.Callback callback = new MaterialSimpleListAdapter.Callback() {
                    @Override
                    public void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item) {

                        Intent intent = null;

                        // Indexes follow the order in which items are added to the adapter below:
                        // backlog, playing, finished.
                        if (index == 0)
                        {
                            intent = new Intent(SettingsInterface.this, SettingsBacklogLayout.class);
                        }
                        else if (index == 1)
                        {
                            intent = new Intent(SettingsInterface.this, SettingsPlayingLayout.class);
                        }
                        else if (index == 2)
                        {
                            intent = new Intent(SettingsInterface.this, SettingsFinishedLayout.class);
                        }
                        else
                        {
                            // An unknown index returns without starting anything or dismissing the
                            // dialog.
                            return;
                        }
                        startActivity(intent);
                        dialog.dismiss();

                    }
                };

                final MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(SettingsInterface.this);

                final MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(callback);
                MaterialSimpleListItem item1 = new MaterialSimpleListItem.Builder(SettingsInterface.this).content(R.string.backlog_string).build();
                adapter.add(item1);

                MaterialSimpleListItem item2 = new MaterialSimpleListItem.Builder(SettingsInterface.this).content(R.string.playing_string).build();
                adapter.add(item2);

                MaterialSimpleListItem item3 = new MaterialSimpleListItem.Builder(SettingsInterface.this).content(R.string.finished_string).build();
                adapter.add(item3);

                // If themeIndex is outside 0 to 2, no dialog is shown.
                if (themeIndex == 0) {
                    dialogBuilder.title(R.string.card_layout_dialog_title);
                    dialogBuilder.theme(Theme.DARK);
                    dialogBuilder.adapter(adapter, null);
                    dialogBuilder.show();
                }
                else if (themeIndex == 1)
                {
                    dialogBuilder.title(R.string.card_layout_dialog_title);
                    dialogBuilder.theme(Theme.LIGHT);
                    dialogBuilder.adapter(adapter, null);
                    dialogBuilder.show();
                }
                else if (themeIndex == 2)
                {
                    if (customIsDark)
                    {
                        dialogBuilder.title(R.string.card_layout_dialog_title);
                        dialogBuilder.theme(Theme.DARK);
                        dialogBuilder.adapter(adapter, null);
                        dialogBuilder.show();
                    }
                    else
                    {
                        dialogBuilder.title(R.string.card_layout_dialog_title);
                        dialogBuilder.theme(Theme.LIGHT);
                        dialogBuilder.adapter(adapter, null);
                        dialogBuilder.show();
                    }

                }
            }
        });

        // Runs after the themes are loaded, because the tint colour comes from the text colour
        // fields.
        updateFavIcon(favIconId);

        settings_interface_fav_icon_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fragment already under the "icon-dialog" tag is removed in a committed
                // transaction and that same instance is then shown again; a new dialog is built
                // only when no fragment was found.
                IconDialog iconDialog = (IconDialog) getSupportFragmentManager().findFragmentByTag("icon-dialog");
                if (iconDialog != null) {
                    final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(iconDialog);
                    ft.commit();
                }

                // Create new icon dialog instance
                if (iconDialog == null) {
                    // This local settings is the dialog's configuration and hides the UserSettings
                    // field inside this block.
                    IconDialogSettings settings = new IconDialogSettings.Builder().build();
                    iconDialog = IconDialog.newInstance(settings);
                }

                // Show dialog
                iconDialog.show(getSupportFragmentManager(), "icon-dialog");

            }
        });

    }

    /**
     * Closing the activity's instance here means the managed objects in settings and the theme
     * fields can no longer be read afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
        realm = null;
    }

    /**
     * Handles the up arrow enabled in onCreate the same way as the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onIconDialogIconsSelected(IconDialog dialog, List<Icon> icons) {
        // the last selected icon becomes the favourite icon
        Icon selectedIcon = null;
        // When several icons are passed, each one overwrites the previous, so only the final
        // element is kept.
        for (Icon icon : icons) {
            selectedIcon = icon;
        }
        favIconId = selectedIcon.getId();
        // The label is refreshed before the id is written to the database.
        updateFavIcon(favIconId);
        // A separate instance is opened for the write and closed automatically by
        // try-with-resources; the activity's own instance stays open.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // executeTransaction commits when execute returns and cancels the write if it
                    // throws.
                    settings.setFavIcon(favIconId);
                }
            });
        }

    }

    /**
     * Also the source updateFavIcon uses to look up ids, so both sides share one set of icons.
     */
    @Override
    public IconPack getIconDialogIconPack() {
        return ((MyApplication) getApplication()).getIconDialog();
    }

    /**
     * Cancelling leaves the favourite icon and its label unchanged.
     */
    @Override
    public void onIconDialogCancelled() {

    }

    /**
     * onResume also runs right after onCreate. It rereads the settings and all three themes, then
     * repaints, so changes stored while another screen was open are shown here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        settings = realm.where(UserSettings.class).findFirst();
        themeIndex = settings.getThemeInt();
        favIconId = settings.getFavIcon();
        // Runs before the themes below are reloaded, so the tint uses the colour strings from the
        // previous load.
        updateFavIcon(favIconId);
        Log.d("SettingsInterface", "onResume: favIcon = " + favIconId);

        RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
        query.equalTo("ThemeName", "darkTheme");
        darkTheme = query.findFirst();

        RealmQuery<ThemeSettings> query1 = realm.where(ThemeSettings.class);
        query1.equalTo("ThemeName", "lightTheme");
        lightTheme = query1.findFirst();

        RealmQuery<ThemeSettings> query2 = realm.where(ThemeSettings.class);
        query2.equalTo("ThemeName", "customTheme");
        customTheme = query2.findFirst();

        loadDarkTheme();
        loadLightTheme();
        loadCustomTheme();
        // The repaint comes after all three loads, so every branch parses freshly copied strings.
        applyThemeColors();
    }
}
