/*
 * Runs a settings screen where the user picks what fills each of four slots on a backlog game card
 * and turns two display options on or off. Every choice is saved to the single UserSettings record
 * in Realm. onCreate reads the theme records and the settings once and copies them into String and
 * boolean mirror fields. It paints the screen from those copies and only then attaches the
 * listeners. Each dialog choice or switch flip writes the record in its own transaction and
 * updates the matching mirror field, so the subtitles stay in step without reading Realm again;
 * the menu's reset action writes the defaults and then reloads the mirror fields and views.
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
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;

public class SettingsBacklogLayout extends AppCompatActivity {

    /**
     * Opened in onCreate and closed in onDestroy. It owns the managed objects settings, darkTheme,
     * lightTheme and customTheme, which can only be read while it is open. The listeners do not
     * use this field: each one opens and closes its own default instance around its write.
     */
    private Realm realm;
    /**
     * Managed UserSettings row read with findFirst, so the screen works only on the first such
     * record. onCreate calls getThemeInt on it straight away, so a record must exist before this
     * activity starts. resetSettings writes through this object, not through a freshly queried
     * one.
     */
    private UserSettings settings;

    /**
     * Mirror copies of the four slot values. loadSettings fills them, each dialog choice rewrites
     * one of them, and updateSecondaryTexts and indexOfIconSetting compare them case-insensitively
     * against the game_card_icon string resources. They must be non-null before either of those
     * methods runs.
     */
    private String icon1Setting;
    private String icon2Setting;
    private String icon3Setting;
    private String icon4Setting;
    /**
     * Mirror copies of the two switch states. updateSwitches pushes them into the Switch widgets,
     * and the switch listeners change them together with each Realm write.
     */
    private boolean releaseYearChecked;
    private boolean progressNoteChecked;

    /**
     * Palette strings copied from the ThemeSettings rows by the load*Colors methods. applyTheme
     * and onPrepareOptionsMenu pass them to Color.parseColor, which accepts forms such as #RRGGBB
     * or #AARRGGBB and throws IllegalArgumentException on text it cannot parse. Only the palette
     * selected by selectedTheme is ever parsed.
     */
    private String lightTitleTextColor;
    private String lightToolbarBackgroundColor;
    private String lightToolbarIconColor;
    private String lightStatusBarColor;
    private String darkTitleTextColor;
    private String darkToolbarBackgroundColor;
    private String darkToolbarIconColor;
    private String darkStatusBarColor;
    private String lightBackgroundColor;
    private String lightTextColor;
    private String lightDividerColor;
    private String darkDividerColor;
    private String darkBackgroundColor;
    private String darkTextColor;
    private String customTitleTextColor;
    private String customToolbarBackgroundColor;
    private String customToolbarIconColor;
    private String customStatusBarColor;
    private String customBackgroundColor;
    private String customTextColor;
    private String customDividerColor;
    /**
     * True when the custom theme marks its popup menus as dark. With selectedTheme 2, each dialog
     * uses it to choose between the white-on-dark and black-on-light dialog styling, instead of
     * using the custom palette colours.
     */
    private boolean customIsDark;

    /**
     * Managed theme rows looked up by their ThemeName value in onCreate. The loaders read them
     * once, so palette changes made elsewhere while this screen is open are not seen until the
     * activity is created again.
     */
    ThemeSettings darkTheme;
    ThemeSettings lightTheme;
    ThemeSettings customTheme;
    /**
     * Active theme index from UserSettings.getThemeInt: 0 dark, 1 light, 2 custom. For any other
     * value, applyTheme changes no colours, onPrepareOptionsMenu leaves the reset icon untinted,
     * and the dialogs keep the dark styling set when they are first built.
     */
    int selectedTheme;


    /**
     * Views filled by ButterKnife.bind. Each slot has an outer RelativeLayout that takes the
     * click, an inner RelativeLayout, a primary text that applyTheme colours, and a secondary text
     * that updateSecondaryTexts sets to the current choice.
     */
    @BindView(R.id.settings_backlog_layout_toolbar)
    Toolbar settingsBacklogLayoutToolbar;
    @BindView(R.id.settings_backlog_layout_appbarlayout)
    AppBarLayout settingsBacklogLayoutAppbarlayout;
    @BindView(R.id.settings_backlog_releaseYear_relative)
    RelativeLayout settingsBacklogReleaseyearRelative;
    @BindView(R.id.settings_backlog_releaseYear_innerRelative)
    RelativeLayout settingsBacklogReleaseyearInnerRelative;
    @BindView(R.id.settings_backlog_releaseYear_Switch)
    Switch settingsBacklogReleaseyearSwitch;
    @BindView(R.id.settings_backlog_progressNote_relative)
    RelativeLayout settingsBacklogProgressnoteRelative;
    @BindView(R.id.settings_backlog_progressNote_innerRelative)
    RelativeLayout settingsBacklogProgressnoteInnerRelative;
    @BindView(R.id.settings_backlog_progressNote_Switch)
    Switch settingsBacklogProgressnoteSwitch;
    @BindView(R.id.settings_backlog_icon1_relative)
    RelativeLayout settingsBacklogIcon1Relative;
    @BindView(R.id.settings_backlog_icon1_innerRelative)
    RelativeLayout settingsBacklogIcon1InnerRelative;
    @BindView(R.id.settings_backlog_icon1_primaryText)
    TextView settingsBacklogIcon1PrimaryText;
    @BindView(R.id.settings_backlog_icon1_secondaryText)
    TextView settingsBacklogIcon1SecondaryText;
    @BindView(R.id.settings_backlog_icon2_relative)
    RelativeLayout settingsBacklogIcon2Relative;
    @BindView(R.id.settings_backlog_icon2_innerRelative)
    RelativeLayout settingsBacklogIcon2InnerRelative;
    @BindView(R.id.settings_backlog_icon2_primaryText)
    TextView settingsBacklogIcon2PrimaryText;
    @BindView(R.id.settings_backlog_icon2_secondaryText)
    TextView settingsBacklogIcon2SecondaryText;
    @BindView(R.id.settings_backlog_icon3_relative)
    RelativeLayout settingsBacklogIcon3Relative;
    @BindView(R.id.settings_backlog_icon3_innerRelative)
    RelativeLayout settingsBacklogIcon3InnerRelative;
    @BindView(R.id.settings_backlog_icon3_primaryText)
    TextView settingsBacklogIcon3PrimaryText;
    @BindView(R.id.settings_backlog_icon3_secondaryText)
    TextView settingsBacklogIcon3SecondaryText;
    @BindView(R.id.settings_backlog_icon4_relative)
    RelativeLayout settingsBacklogIcon4Relative;
    @BindView(R.id.settings_backlog_icon4_innerRelative)
    RelativeLayout settingsBacklogIcon4InnerRelative;
    @BindView(R.id.settings_backlog_icon4_primaryText)
    TextView settingsBacklogIcon4PrimaryText;
    @BindView(R.id.settings_backlog_icon4_secondaryText)
    TextView settingsBacklogIcon4SecondaryText;
    @BindView(R.id.settings_backlog_layout_relative)
    RelativeLayout settingsBacklogLayoutRelative;
    @BindView(R.id.settings_backlog_layout_scrollview)
    ScrollView settingsBacklogLayoutScrollview;
    @BindView(R.id.settings_backlog_divider1)
    View settingsBacklogDivider1;
    @BindView(R.id.settings_backlog_layout_linear)
    LinearLayout settingsBacklogLayoutLinear;

    /**
     * Restores the default layout: release year shown, progress note hidden, and slots Playtime,
     * Priority, Genre and Date Added. It writes only to the settings record, not to the mirror
     * fields. The caller must follow with loadSettings, updateSecondaryTexts and updateSwitches
     * for the screen to match. onOptionsItemSelected calls it only from the block passed to
     * realm.executeTransaction.
     */
    private void resetSettings() {
        // Changing a managed object needs an open write transaction. These setters go through the
        // activity's settings object rather than through the realm handed to execute, so the
        // caller's transaction has to cover that object.
        settings.setBacklogShowReleaseYear(true);
        settings.setBacklogShowProgressNote(false);
        // The slot values are literal English words, while the rest of the class compares against
        // string resources. indexOfIconSetting and updateSecondaryTexts match them only when the
        // resource text equals these words ignoring case. When it does not, the chooser opens on
        // index 0 and the subtitle keeps its old text.
        settings.setBacklogIcon1("Playtime");
        settings.setBacklogIcon2("Priority");
        settings.setBacklogIcon3("Genre");
        settings.setBacklogIcon4("Date Added");
    }
    /**
     * Attaches one click listener to each slot row. Each listener builds a new single-choice
     * MaterialDialog over backlog_playing_chooser_array with the slot's saved choice preselected,
     * styles it from selectedTheme and shows it. Picking an entry saves that slot in Realm. The
     * four listeners differ only in the dialog title, the UserSettings setter and the mirror field
     * they update.
     */
    private void setupIconClickListeners() {
        settingsBacklogIcon1Relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preselects the saved choice. For example, a slot holding the genre resource
                // string gives index 2, so the dialog opens with the third entry checked. A value
                // that matches no resource gives 0.
                int index = indexOfIconSetting(icon1Setting);

                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(SettingsBacklogLayout.this);
                dialogBuilder.title(R.string.settings_backlog_icon1_chooser_dialog_title);
                // This array's order must match both the which branches below and
                // indexOfIconSetting: 0 playtime, 1 priority, 2 genre, 3 date added, 4 release
                // year, 5 region, 6 ownership, 7 achievements, 8 platinum, 9 developer, 10
                // publisher, 11 purchaseprice, 12 hide. If the resource were reordered without
                // changing both, the app would save a value other than the one tapped.
                dialogBuilder.items(R.array.backlog_playing_chooser_array);
                // These are the base dialog styles. The theme block after the callback may replace
                // them before build.
                dialogBuilder.theme(Theme.DARK);
                dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                // which is the position of the tapped row. Each branch saves getString of the
                // matching resource, so the stored value is the resource text for the current
                // locale rather than a fixed key. That text is what indexOfIconSetting later
                // compares against.
                dialogBuilder.itemsCallbackSingleChoice(index, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Worked through for which 0: a new default Realm runs the transaction,
                        // the row's first slot gets the playtime string, icon1Setting takes the
                        // same string, and updateSecondaryTexts rewrites the four subtitles from
                        // the mirror fields before the transaction commits.
                        if (which == 0) {
                            // This local realm hides the activity field. The finally block closes
                            // it even if the transaction throws, and executeTransaction cancels
                            // the write when its body throws.
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // Queries the row again through the realm that holds the
                                        // transaction, instead of using the settings field, so the
                                        // change is made inside that transaction.
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon1(getResources().getString(R.string.game_card_icon_playtime));
                                        // The mirror field must change before updateSecondaryTexts
                                        // runs, because that method reads only the mirror fields
                                        // and never reads Realm.
                                        icon1Setting = getResources().getString(R.string.game_card_icon_playtime);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }

                            // Every branch returns true to the dialog, and so does the final
                            // return for a which outside 0 to 12.
                            return true;
                        } else if (which == 1) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon1(getResources().getString(R.string.game_card_icon_priority));
                                        icon1Setting = getResources().getString(R.string.game_card_icon_priority);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 2) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon1(getResources().getString(R.string.game_card_icon_genre));
                                        icon1Setting = getResources().getString(R.string.game_card_icon_genre);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 3) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon1(getResources().getString(R.string.game_card_icon_date_added));
                                        icon1Setting = getResources().getString(R.string.game_card_icon_date_added);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 4) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon1(getResources().getString(R.string.game_card_icon_release_year));
                                        // Index 4 saves the release year string. This slot value
                                        // is separate from the release year switch, which writes
                                        // its own flag with setBacklogShowReleaseYear.
                                        icon1Setting = getResources().getString(R.string.game_card_icon_release_year);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 5) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon1(getResources().getString(R.string.game_card_icon_region));
                                        icon1Setting = getResources().getString(R.string.game_card_icon_region);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 6) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon1(getResources().getString(R.string.game_card_icon_ownership));
                                        icon1Setting = getResources().getString(R.string.game_card_icon_ownership);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 7) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon1(getResources().getString(R.string.game_card_icon_achievements));
                                        icon1Setting = getResources().getString(R.string.game_card_icon_achievements);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 8) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        // Index 8 saves the platinum string. indexOfIconSetting
                                        // maps it back to 8 and updateSecondaryTexts shows that
                                        // resource, so the dialog and the subtitle agree.
                                        settings.setBacklogIcon1(getResources().getString(R.string.game_card_icon_platinum));
                                        icon1Setting = getResources().getString(R.string.game_card_icon_platinum);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 9) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon1(getResources().getString(R.string.game_card_icon_developer));
                                        icon1Setting = getResources().getString(R.string.game_card_icon_developer);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 10) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon1(getResources().getString(R.string.game_card_icon_publisher));
                                        icon1Setting = getResources().getString(R.string.game_card_icon_publisher);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 11) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        // Index 11 stores game_card_icon_purchaseprice. That
                                        // resource is the last one checked in
                                        // updateSecondaryTexts, after hide.
                                        settings.setBacklogIcon1(getResources().getString(R.string.game_card_icon_purchaseprice));
                                        icon1Setting = getResources().getString(R.string.game_card_icon_purchaseprice);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 12) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        // Index 12 saves the hide string. Both
                                        // updateSecondaryTexts and indexOfIconSetting recognise
                                        // it, so the subtitle shows that resource and the chooser
                                        // reopens on the last entry.
                                        settings.setBacklogIcon1(getResources().getString(R.string.game_card_icon_hide));
                                        icon1Setting = getResources().getString(R.string.game_card_icon_hide);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        }
                        // Reached only when which is outside 0 to 12, for example if the resource
                        // array were longer. Nothing is saved and the mirror field stays
                        // unchanged.
                        return true;
                    }
                });
                // Dialog colours follow the active theme
                if (selectedTheme == 0) {
                    // Dark theme: Color.WHITE for positiveColor and negativeColor, and colorWhite90 for choiceWidgetColor. This matches
                    // the dark case of the custom theme below.
                    dialogBuilder.theme(Theme.DARK);
                    dialogBuilder.positiveColor(Color.WHITE);
                    dialogBuilder.negativeColor(Color.WHITE);
                    dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                } else if (selectedTheme == 1) {
                    // Light theme: Color.BLACK for positiveColor and negativeColor, and colorBlack87 for choiceWidgetColor. This matches
                    // the light case of the custom theme below.
                    dialogBuilder.theme(Theme.LIGHT);
                    dialogBuilder.positiveColor(Color.BLACK);
                    dialogBuilder.negativeColor(Color.BLACK);
                    dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                } else if (selectedTheme == 2) {
                    // For the custom theme, only the dark flag matters here. The custom palette
                    // strings never colour the dialog buttons or radio buttons.
                    if (customIsDark) {
                        dialogBuilder.theme(Theme.DARK);
                        dialogBuilder.positiveColor(Color.WHITE);
                        dialogBuilder.negativeColor(Color.WHITE);
                        dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                    } else {
                        dialogBuilder.theme(Theme.LIGHT);
                        dialogBuilder.positiveColor(Color.BLACK);
                        dialogBuilder.negativeColor(Color.BLACK);
                        dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                    }
                } else {
                    // Any other theme value skips the colour calls, so only the Theme.DARK and
                    // colorWhite90 calls made before F apply. The return stops the dialog from
                    // being built and shown a second time below.
                    MaterialDialog dialog = dialogBuilder.build();
                    dialog.show();
                    return;
                }
                // Themes 0 to 2 build and show the dialog here. A new dialog is built on every
                // click, so its preselected index always comes from the current mirror field.
                MaterialDialog dialog = dialogBuilder.build();
                dialog.show();
            }
        });
        // Second slot: same flow as the first, but it uses setBacklogIcon2 and icon2Setting. The
        // same array and the same options are offered, and nothing stops two slots from holding
        // the same value.
        settingsBacklogIcon2Relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a reset the second slot holds "Priority". If the priority resource equals
                // that ignoring case, index is 1; otherwise it falls back to 0.
                int index = indexOfIconSetting(icon2Setting);

                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(SettingsBacklogLayout.this);
                dialogBuilder.title(R.string.settings_backlog_icon2_chooser_dialog_title);
                dialogBuilder.items(R.array.backlog_playing_chooser_array);
                dialogBuilder.theme(Theme.DARK);
                dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                // The branches below write only the second slot. Because updateSecondaryTexts
                // refreshes all four subtitles, the other three are rewritten with values they
                // already had.
                dialogBuilder.itemsCallbackSingleChoice(index, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (which == 0) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // The transaction's realm, not the activity field, holds
                                        // the write. The row is found with findFirst, the same way
                                        // onCreate found it.
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon2(getResources().getString(R.string.game_card_icon_playtime));
                                        // Mirror update inside the transaction body. If the commit
                                        // then failed, icon2Setting and the subtitle would still
                                        // show the new value.
                                        icon2Setting = getResources().getString(R.string.game_card_icon_playtime);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }

                            // The returned true is the dialog callback's result; the Realm write
                            // is already committed or rolled back by this point.
                            return true;
                        } else if (which == 1) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon2(getResources().getString(R.string.game_card_icon_priority));
                                        icon2Setting = getResources().getString(R.string.game_card_icon_priority);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 2) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon2(getResources().getString(R.string.game_card_icon_genre));
                                        icon2Setting = getResources().getString(R.string.game_card_icon_genre);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 3) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon2(getResources().getString(R.string.game_card_icon_date_added));
                                        icon2Setting = getResources().getString(R.string.game_card_icon_date_added);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 4) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon2(getResources().getString(R.string.game_card_icon_release_year));
                                        // Index 4 saves the release year string in the second
                                        // slot.
                                        icon2Setting = getResources().getString(R.string.game_card_icon_release_year);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 5) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon2(getResources().getString(R.string.game_card_icon_region));
                                        icon2Setting = getResources().getString(R.string.game_card_icon_region);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 6) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon2(getResources().getString(R.string.game_card_icon_ownership));
                                        icon2Setting = getResources().getString(R.string.game_card_icon_ownership);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 7) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon2(getResources().getString(R.string.game_card_icon_achievements));
                                        icon2Setting = getResources().getString(R.string.game_card_icon_achievements);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 8) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon2(getResources().getString(R.string.game_card_icon_platinum));
                                        icon2Setting = getResources().getString(R.string.game_card_icon_platinum);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 9) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon2(getResources().getString(R.string.game_card_icon_developer));
                                        icon2Setting = getResources().getString(R.string.game_card_icon_developer);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 10) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon2(getResources().getString(R.string.game_card_icon_publisher));
                                        icon2Setting = getResources().getString(R.string.game_card_icon_publisher);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 11) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon2(getResources().getString(R.string.game_card_icon_purchaseprice));
                                        icon2Setting = getResources().getString(R.string.game_card_icon_purchaseprice);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 12) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon2(getResources().getString(R.string.game_card_icon_hide));
                                        // Index 12 saves the hide string in the second slot;
                                        // indexOfIconSetting maps it back to 12.
                                        icon2Setting = getResources().getString(R.string.game_card_icon_hide);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        }
                        // Only a which outside 0 to 12 reaches this return, and in that case
                        // nothing is saved.
                        return true;
                    }
                });
                // Same styling table as the first slot: 0 is dark with white buttons, 1 is light
                // with black, and 2 follows customIsDark.
                if (selectedTheme == 0) {
                    dialogBuilder.theme(Theme.DARK);
                    dialogBuilder.positiveColor(Color.WHITE);
                    dialogBuilder.negativeColor(Color.WHITE);
                    dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                } else if (selectedTheme == 1) {
                    dialogBuilder.theme(Theme.LIGHT);
                    dialogBuilder.positiveColor(Color.BLACK);
                    dialogBuilder.negativeColor(Color.BLACK);
                    dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                } else if (selectedTheme == 2) {
                    // A custom theme with dark popups gets Theme.DARK and colorWhite90 radio
                    // buttons; a light one gets Theme.LIGHT and colorBlack87.
                    if (customIsDark) {
                        dialogBuilder.theme(Theme.DARK);
                        dialogBuilder.positiveColor(Color.WHITE);
                        dialogBuilder.negativeColor(Color.WHITE);
                        dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                    } else {
                        dialogBuilder.theme(Theme.LIGHT);
                        dialogBuilder.positiveColor(Color.BLACK);
                        dialogBuilder.negativeColor(Color.BLACK);
                        dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                    }
                } else {
                    // For a selectedTheme outside 0 to 2, the dialog keeps the Theme.DARK and
                    // colorWhite90 set at the top. Returning here keeps the dialog from being
                    // shown a second time.
                    MaterialDialog dialog = dialogBuilder.build();
                    dialog.show();
                    return;
                }
                // Shown once per click for themes 0 to 2.
                MaterialDialog dialog = dialogBuilder.build();
                dialog.show();
            }
        });
        // Third slot: uses setBacklogIcon3 and icon3Setting, with its own dialog title resource
        // and otherwise the same flow as the first two slots.
        settingsBacklogIcon3Relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a reset the third slot holds "Genre". When that matches the genre resource
                // ignoring case, index is 2 and the third entry is checked.
                int index = indexOfIconSetting(icon3Setting);

                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(SettingsBacklogLayout.this);
                dialogBuilder.title(R.string.settings_backlog_icon3_chooser_dialog_title);
                dialogBuilder.items(R.array.backlog_playing_chooser_array);
                dialogBuilder.theme(Theme.DARK);
                dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                // As in the other slots, the index picked in this callback must mean the same
                // thing as the index that indexOfIconSetting returned above.
                dialogBuilder.itemsCallbackSingleChoice(index, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (which == 0) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // Queried inside the transaction so the setter runs on a
                                        // managed object of the realm that holds the transaction.
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon3(getResources().getString(R.string.game_card_icon_playtime));
                                        icon3Setting = getResources().getString(R.string.game_card_icon_playtime);
                                        // Refreshes all four subtitles, reading icon3Setting after
                                        // it has just been set.
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }

                            return true;
                        } else if (which == 1) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon3(getResources().getString(R.string.game_card_icon_priority));
                                        icon3Setting = getResources().getString(R.string.game_card_icon_priority);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 2) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon3(getResources().getString(R.string.game_card_icon_genre));
                                        icon3Setting = getResources().getString(R.string.game_card_icon_genre);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 3) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon3(getResources().getString(R.string.game_card_icon_date_added));
                                        icon3Setting = getResources().getString(R.string.game_card_icon_date_added);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 4) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon3(getResources().getString(R.string.game_card_icon_release_year));
                                        icon3Setting = getResources().getString(R.string.game_card_icon_release_year);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 5) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        // Index 5 saves the region string in the third slot.
                                        settings.setBacklogIcon3(getResources().getString(R.string.game_card_icon_region));
                                        icon3Setting = getResources().getString(R.string.game_card_icon_region);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 6) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon3(getResources().getString(R.string.game_card_icon_ownership));
                                        icon3Setting = getResources().getString(R.string.game_card_icon_ownership);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 7) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon3(getResources().getString(R.string.game_card_icon_achievements));
                                        icon3Setting = getResources().getString(R.string.game_card_icon_achievements);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 8) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon3(getResources().getString(R.string.game_card_icon_platinum));
                                        icon3Setting = getResources().getString(R.string.game_card_icon_platinum);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 9) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon3(getResources().getString(R.string.game_card_icon_developer));
                                        icon3Setting = getResources().getString(R.string.game_card_icon_developer);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 10) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon3(getResources().getString(R.string.game_card_icon_publisher));
                                        icon3Setting = getResources().getString(R.string.game_card_icon_publisher);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 11) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon3(getResources().getString(R.string.game_card_icon_purchaseprice));
                                        icon3Setting = getResources().getString(R.string.game_card_icon_purchaseprice);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 12) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon3(getResources().getString(R.string.game_card_icon_hide));
                                        // Index 12 saves the hide string in the third slot.
                                        icon3Setting = getResources().getString(R.string.game_card_icon_hide);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        }
                        // No write for a which outside 0 to 12.
                        return true;
                    }
                });
                // Dialog styling picked by theme, using the same values as the other slots.
                if (selectedTheme == 0) {
                    dialogBuilder.theme(Theme.DARK);
                    dialogBuilder.positiveColor(Color.WHITE);
                    dialogBuilder.negativeColor(Color.WHITE);
                    dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                } else if (selectedTheme == 1) {
                    dialogBuilder.theme(Theme.LIGHT);
                    dialogBuilder.positiveColor(Color.BLACK);
                    dialogBuilder.negativeColor(Color.BLACK);
                    dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                } else if (selectedTheme == 2) {
                    if (customIsDark) {
                        dialogBuilder.theme(Theme.DARK);
                        dialogBuilder.positiveColor(Color.WHITE);
                        dialogBuilder.negativeColor(Color.WHITE);
                        dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                    } else {
                        dialogBuilder.theme(Theme.LIGHT);
                        dialogBuilder.positiveColor(Color.BLACK);
                        dialogBuilder.negativeColor(Color.BLACK);
                        dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                    }
                } else {
                    // Fallback for an unrecognised theme: the dark base styling is kept, and the
                    // early return avoids a second show.
                    MaterialDialog dialog = dialogBuilder.build();
                    dialog.show();
                    return;
                }
                MaterialDialog dialog = dialogBuilder.build();
                dialog.show();
            }
        });
        // Fourth slot: uses setBacklogIcon4 and icon4Setting, with its own dialog title. The
        // structure is the same as the other three slots.
        settingsBacklogIcon4Relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a reset the fourth slot holds "Date Added". If the date-added resource
                // matches it ignoring case, index is 3.
                int index = indexOfIconSetting(icon4Setting);

                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(SettingsBacklogLayout.this);
                dialogBuilder.title(R.string.settings_backlog_icon4_chooser_dialog_title);
                dialogBuilder.items(R.array.backlog_playing_chooser_array);
                dialogBuilder.theme(Theme.DARK);
                dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                // Every branch follows the same pattern: open a default Realm, write the slot, set
                // icon4Setting, refresh the subtitles, then close the Realm in finally.
                dialogBuilder.itemsCallbackSingleChoice(index, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (which == 0) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        // Index 0 saves the playtime string, so a slot can hold
                                        // the same value that a reset puts in the first slot.
                                        settings.setBacklogIcon4(getResources().getString(R.string.game_card_icon_playtime));
                                        icon4Setting = getResources().getString(R.string.game_card_icon_playtime);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }

                            return true;
                        } else if (which == 1) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon4(getResources().getString(R.string.game_card_icon_priority));
                                        icon4Setting = getResources().getString(R.string.game_card_icon_priority);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 2) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon4(getResources().getString(R.string.game_card_icon_genre));
                                        icon4Setting = getResources().getString(R.string.game_card_icon_genre);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 3) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon4(getResources().getString(R.string.game_card_icon_date_added));
                                        icon4Setting = getResources().getString(R.string.game_card_icon_date_added);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 4) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        // Index 4 saves the release year string in the fourth
                                        // slot.
                                        settings.setBacklogIcon4(getResources().getString(R.string.game_card_icon_release_year));
                                        icon4Setting = getResources().getString(R.string.game_card_icon_release_year);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 5) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon4(getResources().getString(R.string.game_card_icon_region));
                                        icon4Setting = getResources().getString(R.string.game_card_icon_region);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 6) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon4(getResources().getString(R.string.game_card_icon_ownership));
                                        icon4Setting = getResources().getString(R.string.game_card_icon_ownership);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 7) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon4(getResources().getString(R.string.game_card_icon_achievements));
                                        icon4Setting = getResources().getString(R.string.game_card_icon_achievements);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 8) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon4(getResources().getString(R.string.game_card_icon_platinum));
                                        icon4Setting = getResources().getString(R.string.game_card_icon_platinum);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 9) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon4(getResources().getString(R.string.game_card_icon_developer));
                                        icon4Setting = getResources().getString(R.string.game_card_icon_developer);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 10) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon4(getResources().getString(R.string.game_card_icon_publisher));
                                        icon4Setting = getResources().getString(R.string.game_card_icon_publisher);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 11) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        settings.setBacklogIcon4(getResources().getString(R.string.game_card_icon_purchaseprice));
                                        icon4Setting = getResources().getString(R.string.game_card_icon_purchaseprice);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        } else if (which == 12) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        UserSettings settings = realm.where(UserSettings.class).findFirst();
                                        // Index 12 saves the hide string in the fourth slot.
                                        settings.setBacklogIcon4(getResources().getString(R.string.game_card_icon_hide));
                                        icon4Setting = getResources().getString(R.string.game_card_icon_hide);
                                        updateSecondaryTexts();
                                    }
                                });
                            } finally {
                                if (realm != null) realm.close();
                            }
                            return true;
                        }
                        // Nothing is saved for a which outside 0 to 12.
                        return true;
                    }
                });
                // Theme-dependent styling, with the same mapping as in the other three slot
                // dialogs.
                if (selectedTheme == 0) {
                    dialogBuilder.theme(Theme.DARK);
                    dialogBuilder.positiveColor(Color.WHITE);
                    dialogBuilder.negativeColor(Color.WHITE);
                    dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                } else if (selectedTheme == 1) {
                    dialogBuilder.theme(Theme.LIGHT);
                    dialogBuilder.positiveColor(Color.BLACK);
                    dialogBuilder.negativeColor(Color.BLACK);
                    dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                } else if (selectedTheme == 2) {
                    if (customIsDark) {
                        dialogBuilder.theme(Theme.DARK);
                        dialogBuilder.positiveColor(Color.WHITE);
                        dialogBuilder.negativeColor(Color.WHITE);
                        dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                    } else {
                        dialogBuilder.theme(Theme.LIGHT);
                        dialogBuilder.positiveColor(Color.BLACK);
                        dialogBuilder.negativeColor(Color.BLACK);
                        dialogBuilder.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                    }
                } else {
                    // Unrecognised theme: build and show with the base dark styling, then return
                    // so the dialog is shown only once.
                    MaterialDialog dialog = dialogBuilder.build();
                    dialog.show();
                    return;
                }
                MaterialDialog dialog = dialogBuilder.build();
                dialog.show();
            }
        });
    }
    /**
     * Sets each slot's subtitle from its mirror field. It finds the resource string the value
     * equals, ignoring case, and shows that resource, so a value saved in different casing still
     * shows the resource's spelling. A value that matches none of the thirteen resources leaves
     * that subtitle unchanged. The four blocks are independent.
     */
    private void updateSecondaryTexts() {
        // equalsIgnoreCase is called on the mirror field, so it must already be set. onCreate runs
        // loadSettings first for that reason. Each comparison asks getResources for the string
        // again.
        if (icon1Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_playtime))) {
            settingsBacklogIcon1SecondaryText.setText(R.string.game_card_icon_playtime);
        } else if (icon1Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_priority))) {
            settingsBacklogIcon1SecondaryText.setText(R.string.game_card_icon_priority);
        } else if (icon1Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_genre))) {
            settingsBacklogIcon1SecondaryText.setText(R.string.game_card_icon_genre);
        } else if (icon1Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_date_added))) {
            settingsBacklogIcon1SecondaryText.setText(R.string.game_card_icon_date_added);
        } else if (icon1Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_release_year))) {
            settingsBacklogIcon1SecondaryText.setText(R.string.game_card_icon_release_year);
        } else if (icon1Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_region))) {
            settingsBacklogIcon1SecondaryText.setText(R.string.game_card_icon_region);
        } else if (icon1Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_ownership))) {
            settingsBacklogIcon1SecondaryText.setText(R.string.game_card_icon_ownership);
        } else if (icon1Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_achievements))) {
            settingsBacklogIcon1SecondaryText.setText(R.string.game_card_icon_achievements);
        } else if (icon1Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_platinum))) {
            settingsBacklogIcon1SecondaryText.setText(R.string.game_card_icon_platinum);
        } else if (icon1Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_hide))) {
            // Here hide is checked before developer, publisher and purchaseprice, while
            // indexOfIconSetting checks it last. Each test is an exact match ignoring case, so the
            // order changes nothing unless two resources have the same text.
            settingsBacklogIcon1SecondaryText.setText(R.string.game_card_icon_hide);
        } else if (icon1Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_developer))) {
            settingsBacklogIcon1SecondaryText.setText(R.string.game_card_icon_developer);
        } else if (icon1Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_publisher))) {
            settingsBacklogIcon1SecondaryText.setText(R.string.game_card_icon_publisher);
        } else if (icon1Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_purchaseprice))) {
            settingsBacklogIcon1SecondaryText.setText(R.string.game_card_icon_purchaseprice);
        }

        // Second slot, same thirteen checks as the first.
        if (icon2Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_playtime))) {
            settingsBacklogIcon2SecondaryText.setText(R.string.game_card_icon_playtime);
        } else if (icon2Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_priority))) {
            settingsBacklogIcon2SecondaryText.setText(R.string.game_card_icon_priority);
        } else if (icon2Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_genre))) {
            settingsBacklogIcon2SecondaryText.setText(R.string.game_card_icon_genre);
        } else if (icon2Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_date_added))) {
            settingsBacklogIcon2SecondaryText.setText(R.string.game_card_icon_date_added);
        } else if (icon2Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_release_year))) {
            settingsBacklogIcon2SecondaryText.setText(R.string.game_card_icon_release_year);
        } else if (icon2Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_region))) {
            settingsBacklogIcon2SecondaryText.setText(R.string.game_card_icon_region);
        } else if (icon2Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_ownership))) {
            settingsBacklogIcon2SecondaryText.setText(R.string.game_card_icon_ownership);
        } else if (icon2Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_achievements))) {
            settingsBacklogIcon2SecondaryText.setText(R.string.game_card_icon_achievements);
        } else if (icon2Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_platinum))) {
            settingsBacklogIcon2SecondaryText.setText(R.string.game_card_icon_platinum);
        } else if (icon2Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_hide))) {
            settingsBacklogIcon2SecondaryText.setText(R.string.game_card_icon_hide);
        } else if (icon2Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_developer))) {
            settingsBacklogIcon2SecondaryText.setText(R.string.game_card_icon_developer);
        } else if (icon2Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_publisher))) {
            settingsBacklogIcon2SecondaryText.setText(R.string.game_card_icon_publisher);
        } else if (icon2Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_purchaseprice))) {
            settingsBacklogIcon2SecondaryText.setText(R.string.game_card_icon_purchaseprice);
        }

        // Third slot, same thirteen checks.
        if (icon3Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_playtime))) {
            settingsBacklogIcon3SecondaryText.setText(R.string.game_card_icon_playtime);
        } else if (icon3Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_priority))) {
            settingsBacklogIcon3SecondaryText.setText(R.string.game_card_icon_priority);
        } else if (icon3Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_genre))) {
            settingsBacklogIcon3SecondaryText.setText(R.string.game_card_icon_genre);
        } else if (icon3Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_date_added))) {
            settingsBacklogIcon3SecondaryText.setText(R.string.game_card_icon_date_added);
        } else if (icon3Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_release_year))) {
            settingsBacklogIcon3SecondaryText.setText(R.string.game_card_icon_release_year);
        } else if (icon3Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_region))) {
            settingsBacklogIcon3SecondaryText.setText(R.string.game_card_icon_region);
        } else if (icon3Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_ownership))) {
            settingsBacklogIcon3SecondaryText.setText(R.string.game_card_icon_ownership);
        } else if (icon3Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_achievements))) {
            settingsBacklogIcon3SecondaryText.setText(R.string.game_card_icon_achievements);
        } else if (icon3Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_platinum))) {
            settingsBacklogIcon3SecondaryText.setText(R.string.game_card_icon_platinum);
        } else if (icon3Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_hide))) {
            settingsBacklogIcon3SecondaryText.setText(R.string.game_card_icon_hide);
        } else if (icon3Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_developer))) {
            settingsBacklogIcon3SecondaryText.setText(R.string.game_card_icon_developer);
        } else if (icon3Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_publisher))) {
            settingsBacklogIcon3SecondaryText.setText(R.string.game_card_icon_publisher);
        } else if (icon3Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_purchaseprice))) {
            settingsBacklogIcon3SecondaryText.setText(R.string.game_card_icon_purchaseprice);
        }

        // Fourth slot, same thirteen checks.
        if (icon4Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_playtime))) {
            settingsBacklogIcon4SecondaryText.setText(R.string.game_card_icon_playtime);
        } else if (icon4Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_priority))) {
            settingsBacklogIcon4SecondaryText.setText(R.string.game_card_icon_priority);
        } else if (icon4Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_genre))) {
            settingsBacklogIcon4SecondaryText.setText(R.string.game_card_icon_genre);
        } else if (icon4Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_date_added))) {
            settingsBacklogIcon4SecondaryText.setText(R.string.game_card_icon_date_added);
        } else if (icon4Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_release_year))) {
            settingsBacklogIcon4SecondaryText.setText(R.string.game_card_icon_release_year);
        } else if (icon4Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_region))) {
            settingsBacklogIcon4SecondaryText.setText(R.string.game_card_icon_region);
        } else if (icon4Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_ownership))) {
            settingsBacklogIcon4SecondaryText.setText(R.string.game_card_icon_ownership);
        } else if (icon4Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_achievements))) {
            settingsBacklogIcon4SecondaryText.setText(R.string.game_card_icon_achievements);
        } else if (icon4Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_platinum))) {
            settingsBacklogIcon4SecondaryText.setText(R.string.game_card_icon_platinum);
        } else if (icon4Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_hide))) {
            settingsBacklogIcon4SecondaryText.setText(R.string.game_card_icon_hide);
        } else if (icon4Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_developer))) {
            settingsBacklogIcon4SecondaryText.setText(R.string.game_card_icon_developer);
        } else if (icon4Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_publisher))) {
            settingsBacklogIcon4SecondaryText.setText(R.string.game_card_icon_publisher);
        } else if (icon4Setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_purchaseprice))) {
            settingsBacklogIcon4SecondaryText.setText(R.string.game_card_icon_purchaseprice);
        }
    }
    /**
     * Paints the toolbar, status bar, back arrow, backgrounds, texts and divider from the palette
     * chosen by selectedTheme. Any other value changes nothing. The load*Colors methods must run
     * first, because each branch parses its palette strings here. The three branches touch the
     * same views in the same order, so a new view needs a line in each.
     */
    private void applyTheme() {
        if (selectedTheme == 0) {
            // If this palette string cannot be parsed, parseColor throws and onCreate stops before
            // any listener is attached.
            settingsBacklogLayoutToolbar.setTitleTextColor(Color.parseColor(darkTitleTextColor));
            settingsBacklogLayoutToolbar.setBackgroundColor(Color.parseColor(darkToolbarBackgroundColor));

            // Tints the three-dot menu icon using MULTIPLY mode. If the toolbar has no overflow
            // drawable at this moment, tintOverflowIcon returns false and nothing is tinted.
            SettingsBacklogLayout.tintOverflowIcon(settingsBacklogLayoutToolbar, Color.parseColor(darkToolbarIconColor));

            Window window = getWindow();
            // Clearing translucent status and turning on system bar background drawing are needed
            // for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(darkStatusBarColor));

            // A new vector drawable is made each time so that its path named back_arrow can be
            // filled with the toolbar icon colour before it is set as the navigation icon.
            VectorMasterDrawable backArrowArrow = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            com.sdsmdg.harjot.vectormaster.models.PathModel backPath = backArrowArrow.getPathModelByName("back_arrow");
            backPath.setFillColor(Color.parseColor(darkToolbarIconColor));
            settingsBacklogLayoutToolbar.setNavigationIcon(backArrowArrow);

            // The relative, linear and scroll containers all get the same background, so no layer
            // shows a different colour behind the rows.
            settingsBacklogLayoutRelative.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            settingsBacklogLayoutLinear.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            settingsBacklogLayoutScrollview.setBackgroundColor(Color.parseColor(darkBackgroundColor));

            settingsBacklogReleaseyearSwitch.setTextColor(Color.parseColor(darkTextColor));
            settingsBacklogProgressnoteSwitch.setTextColor(Color.parseColor(darkTextColor));

            settingsBacklogIcon1PrimaryText.setTextColor(Color.parseColor(darkTextColor));
            settingsBacklogIcon2PrimaryText.setTextColor(Color.parseColor(darkTextColor));
            settingsBacklogIcon3PrimaryText.setTextColor(Color.parseColor(darkTextColor));
            settingsBacklogIcon4PrimaryText.setTextColor(Color.parseColor(darkTextColor));

            // Secondary texts use the text colour with its alpha scaled by 0.7. An opaque colour
            // such as #FFFFFF has alpha 255, and round(255 × 0.7) = round(178.5) = 179, or B3 in
            // hex.
            settingsBacklogIcon1SecondaryText.setTextColor(SettingsBacklogLayout.withAlpha(Color.parseColor(darkTextColor), 0.7f));
            settingsBacklogIcon2SecondaryText.setTextColor(SettingsBacklogLayout.withAlpha(Color.parseColor(darkTextColor), 0.7f));
            settingsBacklogIcon3SecondaryText.setTextColor(SettingsBacklogLayout.withAlpha(Color.parseColor(darkTextColor), 0.7f));
            settingsBacklogIcon4SecondaryText.setTextColor(SettingsBacklogLayout.withAlpha(Color.parseColor(darkTextColor), 0.7f));

            // Only one divider view is bound, so only that one is coloured.
            settingsBacklogDivider1.setBackgroundColor(Color.parseColor(darkDividerColor));

        } else if (selectedTheme == 1) { //light
            // Light palette: the same steps as the dark branch, reading the light* fields.
            settingsBacklogLayoutToolbar.setTitleTextColor(Color.parseColor(lightTitleTextColor));
            settingsBacklogLayoutToolbar.setBackgroundColor(Color.parseColor(lightToolbarBackgroundColor));

            SettingsBacklogLayout.tintOverflowIcon(settingsBacklogLayoutToolbar, Color.parseColor(lightToolbarIconColor));

            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(lightStatusBarColor));

            VectorMasterDrawable backArrowArrow = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            com.sdsmdg.harjot.vectormaster.models.PathModel backPath = backArrowArrow.getPathModelByName("back_arrow");
            backPath.setFillColor(Color.parseColor(lightToolbarIconColor));
            settingsBacklogLayoutToolbar.setNavigationIcon(backArrowArrow);

            settingsBacklogLayoutRelative.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            settingsBacklogLayoutLinear.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            settingsBacklogLayoutScrollview.setBackgroundColor(Color.parseColor(lightBackgroundColor));

            settingsBacklogReleaseyearSwitch.setTextColor(Color.parseColor(lightTextColor));
            settingsBacklogProgressnoteSwitch.setTextColor(Color.parseColor(lightTextColor));

            settingsBacklogIcon1PrimaryText.setTextColor(Color.parseColor(lightTextColor));
            settingsBacklogIcon2PrimaryText.setTextColor(Color.parseColor(lightTextColor));
            settingsBacklogIcon3PrimaryText.setTextColor(Color.parseColor(lightTextColor));
            settingsBacklogIcon4PrimaryText.setTextColor(Color.parseColor(lightTextColor));

            // Same 0.7 alpha scaling as the dark branch, applied to the light text colour.
            settingsBacklogIcon1SecondaryText.setTextColor(SettingsBacklogLayout.withAlpha(Color.parseColor(lightTextColor), 0.7f));
            settingsBacklogIcon2SecondaryText.setTextColor(SettingsBacklogLayout.withAlpha(Color.parseColor(lightTextColor), 0.7f));
            settingsBacklogIcon3SecondaryText.setTextColor(SettingsBacklogLayout.withAlpha(Color.parseColor(lightTextColor), 0.7f));
            settingsBacklogIcon4SecondaryText.setTextColor(SettingsBacklogLayout.withAlpha(Color.parseColor(lightTextColor), 0.7f));

            settingsBacklogDivider1.setBackgroundColor(Color.parseColor(lightDividerColor));

        } else if (selectedTheme == 2) {
            // Custom palette: same steps as the other branches. The custom text colour came from
            // the theme's content header value.
            settingsBacklogLayoutToolbar.setTitleTextColor(Color.parseColor(customTitleTextColor));
            settingsBacklogLayoutToolbar.setBackgroundColor(Color.parseColor(customToolbarBackgroundColor));

            SettingsBacklogLayout.tintOverflowIcon(settingsBacklogLayoutToolbar, Color.parseColor(customToolbarIconColor));

            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(customStatusBarColor));

            VectorMasterDrawable backArrowArrow = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            com.sdsmdg.harjot.vectormaster.models.PathModel backPath = backArrowArrow.getPathModelByName("back_arrow");
            backPath.setFillColor(Color.parseColor(customToolbarIconColor));
            settingsBacklogLayoutToolbar.setNavigationIcon(backArrowArrow);

            settingsBacklogLayoutRelative.setBackgroundColor(Color.parseColor(customBackgroundColor));
            settingsBacklogLayoutLinear.setBackgroundColor(Color.parseColor(customBackgroundColor));
            settingsBacklogLayoutScrollview.setBackgroundColor(Color.parseColor(customBackgroundColor));

            settingsBacklogReleaseyearSwitch.setTextColor(Color.parseColor(customTextColor));
            settingsBacklogProgressnoteSwitch.setTextColor(Color.parseColor(customTextColor));

            settingsBacklogIcon1PrimaryText.setTextColor(Color.parseColor(customTextColor));
            settingsBacklogIcon2PrimaryText.setTextColor(Color.parseColor(customTextColor));
            settingsBacklogIcon3PrimaryText.setTextColor(Color.parseColor(customTextColor));
            settingsBacklogIcon4PrimaryText.setTextColor(Color.parseColor(customTextColor));

            // Secondary texts in the custom theme also use the text colour at 70 percent of its
            // own alpha.
            settingsBacklogIcon1SecondaryText.setTextColor(SettingsBacklogLayout.withAlpha(Color.parseColor(customTextColor), 0.7f));
            settingsBacklogIcon2SecondaryText.setTextColor(SettingsBacklogLayout.withAlpha(Color.parseColor(customTextColor), 0.7f));
            settingsBacklogIcon3SecondaryText.setTextColor(SettingsBacklogLayout.withAlpha(Color.parseColor(customTextColor), 0.7f));
            settingsBacklogIcon4SecondaryText.setTextColor(SettingsBacklogLayout.withAlpha(Color.parseColor(customTextColor), 0.7f));

            settingsBacklogDivider1.setBackgroundColor(Color.parseColor(customDividerColor));
        }
    }
    /**
     * Saves each switch's flag in a transaction every time its state changes and copies the flag
     * into the boolean field. onCreate attaches these listeners after updateSwitches, so restoring
     * the saved states there writes nothing. Later setChecked calls from the reset action do run
     * these listeners when the state actually changes.
     */
    private void setupSwitchListeners() {
        settingsBacklogReleaseyearSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The instance is opened before the branch, and whichever branch runs closes it in
                // finally, so each change has one open and one close.
                Realm realm = Realm.getDefaultInstance();
                if (isChecked) {
                    try {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                // Written on the row found through the transaction's realm. The
                                // mirror boolean changes in the same body.
                                settings.setBacklogShowReleaseYear(true);
                                releaseYearChecked = true;
                            }
                        });
                    } finally {
                        if (realm != null) realm.close();
                    }
                } else {
                    try {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                // Clearing the flag takes the same path as setting it: one
                                // transaction and one mirror update.
                                settings.setBacklogShowReleaseYear(false);
                                releaseYearChecked = false;
                            }
                        });
                    } finally {
                        if (realm != null) realm.close();
                    }
                }
            }
        });
        // Same pattern for the progress-note flag, using setBacklogShowProgressNote and
        // progressNoteChecked.
        settingsBacklogProgressnoteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Realm realm = Realm.getDefaultInstance();
                if (isChecked) {
                    try {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                // Sets the progress-note flag and its mirror together inside the
                                // transaction.
                                settings.setBacklogShowProgressNote(true);
                                progressNoteChecked = true;
                            }
                        });
                    } finally {
                        if (realm != null) realm.close();
                    }
                } else {
                    try {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                UserSettings settings = realm.where(UserSettings.class).findFirst();
                                // Turning it off writes false to both the row and the mirror.
                                settings.setBacklogShowProgressNote(false);
                                progressNoteChecked = false;
                            }
                        });
                    } finally {
                        if (realm != null) realm.close();
                    }
                }
            }
        });
    }
    /**
     * setChecked calls OnCheckedChangeListener only when the state differs. After a reset that
     * turns progress note from on to off, the listener runs and saves false again in its own
     * transaction, after the reset transaction already wrote false.
     */
    private void updateSwitches() {
        settingsBacklogReleaseyearSwitch.setChecked(releaseYearChecked);
        settingsBacklogProgressnoteSwitch.setChecked(progressNoteChecked);
    }
    // Returns the colour with its alpha channel scaled by the given factor
    public static int withAlpha(int originalColor, float alpha) {
        // Scales the colour's own alpha rather than replacing it: alpha 128 with factor 0.7 gives
        // round(89.6) = 90. Nothing clamps the result, so callers pass factors between 0 and 1;
        // every call in this class passes 0.7.
        int alpha2 = Math.round(Color.alpha(originalColor) * alpha);
        int red = Color.red(originalColor);
        int green = Color.green(originalColor);
        int blue = Color.blue(originalColor);

        return Color.argb(alpha2, red, green, blue);
    }
    /**
     * Returns whether an overflow drawable existed. A null colour clears any filter. MULTIPLY
     * multiplies each pixel by the colour, so white pixels take the colour exactly and darker
     * pixels stay darker.
     */
    public static boolean tintOverflowIcon(Toolbar toolbar, Integer color) {
        Drawable drawable = toolbar.getOverflowIcon();
        if (drawable == null) return false;
        drawable.setColorFilter(color == null
                ? null
                : new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        return true;
    }
    /**
     * Copies the five slot and switch values out of the managed settings row into the mirror
     * fields. It must run after settings is assigned in onCreate, and again after a reset, because
     * the mirror fields do not follow Realm changes on their own.
     */
    private void loadSettings() {
        releaseYearChecked = settings.isBacklogShowReleaseYear();
        progressNoteChecked = settings.isBacklogShowProgressNote();
        icon1Setting = settings.getBacklogIcon1();
        icon2Setting = settings.getBacklogIcon2();
        icon3Setting = settings.getBacklogIcon3();
        icon4Setting = settings.getBacklogIcon4();
    }
    /**
     * Unlike the dark and light loaders, this also reads the popup-menu darkness flag. The text
     * colour comes from the theme's content header value.
     */
    private void loadCustomColors() {
        customTitleTextColor = customTheme.getToolbarTitle();
        customToolbarIconColor = customTheme.getToolbarIcon();
        customToolbarBackgroundColor = customTheme.getToolbarBackground();
        customStatusBarColor = customTheme.getToolbarStatusBar();
        customBackgroundColor = customTheme.getContentBackground();
        customTextColor = customTheme.getContentHeader();
        customIsDark = customTheme.isPopupMenuDark();
        customDividerColor = customTheme.getDividerColor();
    }
    /**
     * Copies seven dark palette strings; the dark theme has no dark flag, because its dialogs are
     * always styled dark.
     */
    private void loadDarkColors() {
        darkTitleTextColor = darkTheme.getToolbarTitle();
        darkToolbarIconColor = darkTheme.getToolbarIcon();
        darkToolbarBackgroundColor = darkTheme.getToolbarBackground();
        darkStatusBarColor = darkTheme.getToolbarStatusBar();
        darkBackgroundColor = darkTheme.getContentBackground();
        darkTextColor = darkTheme.getContentHeader();
        darkDividerColor = darkTheme.getDividerColor();
    }
    // Position of the setting in backlog_playing_chooser_array
    private int indexOfIconSetting(String setting) {
        int index = 0;
        if (setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_playtime))) {
            index = 0;
        } else if (setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_priority))) {
            index = 1;
        } else if (setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_genre))) {
            index = 2;
        } else if (setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_date_added))) {
            index = 3;
        } else if (setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_release_year))) {
            index = 4;
        } else if (setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_region))) {
            index = 5;
        } else if (setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_ownership))) {
            index = 6;
        } else if (setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_achievements))) {
            index = 7;
        } else if (setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_platinum))) {
            index = 8;
        } else if (setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_developer))) {
            index = 9;
        } else if (setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_publisher))) {
            index = 10;
        } else if (setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_purchaseprice))) {
            index = 11;
        } else if (setting.equalsIgnoreCase(getResources().getString(R.string.game_card_icon_hide))) {
            index = 12;
        }

        return index;
    }
    /**
     * Copies seven light palette strings, the same fields as loadDarkColors.
     */
    private void loadLightColors() {
        lightTitleTextColor = lightTheme.getToolbarTitle();
        lightToolbarIconColor = lightTheme.getToolbarIcon();
        lightToolbarBackgroundColor = lightTheme.getToolbarBackground();
        lightStatusBarColor = lightTheme.getToolbarStatusBar();
        lightBackgroundColor = lightTheme.getContentBackground();
        lightTextColor = lightTheme.getContentHeader();
        lightDividerColor = lightTheme.getDividerColor();
    }



    /**
     * The order matters. Views are bound before any view call. Realm is opened and the settings
     * and theme rows are read before the colour loaders run. Colours are loaded before applyTheme
     * parses them. The mirror fields are loaded before updateSecondaryTexts compares them. The
     * switch listeners are attached last, so restoring the saved states writes nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_backlog_layout);
        ButterKnife.bind(this);

        // Making the toolbar the action bar puts the up arrow and options menu on it. The up arrow
        // arrives in onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(settingsBacklogLayoutToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.settings_backlog_card_layout_title);

        // This instance stays open for the activity's whole life, because settings and the theme
        // rows are managed objects that are read later by resetSettings and the loaders.
        this.realm = Realm.getDefaultInstance();
        this.settings = realm.where(UserSettings.class).findFirst();
        selectedTheme = settings.getThemeInt();

        // Each theme is found by a fixed ThemeName value. The loaders call getters on these
        // objects directly, so all three rows must exist, even though only one palette is used.
        darkTheme = realm.where(ThemeSettings.class).equalTo("ThemeName", "darkTheme").findFirst();
        lightTheme = realm.where(ThemeSettings.class).equalTo("ThemeName", "lightTheme").findFirst();
        customTheme = realm.where(ThemeSettings.class).equalTo("ThemeName", "customTheme").findFirst();
        loadDarkColors();
        loadLightColors();
        loadCustomColors();

        // By this point all three palettes are loaded, so applyTheme can use whichever one
        // selectedTheme picks.
        applyTheme();
        loadSettings();
        updateSecondaryTexts();
        updateSwitches();
        // Click listeners are attached after the mirror fields are set, so the first dialog
        // already has a valid preselected index.
        setupIconClickListeners();
        setupSwitchListeners();
    }


    /**
     * The menu resource is named for custom colours, but this screen uses only its
     * action_reset_colors item, and here that item resets the layout.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.custom_colors_options_menu, menu);
        return true;
    }
    /**
     * Closing the activity Realm makes settings and the theme rows unreadable, so no callback may
     * touch them after this. Setting the field to null drops the reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.realm.close();
        this.realm = null;
    }
    /**
     * The reset item opens a confirmation dialog; the up arrow goes back. Any other item goes to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_reset_colors:
                // The dialog starts with dark styling, and the theme block further down may switch
                // it to light.
                MaterialDialog.Builder b = new MaterialDialog.Builder(SettingsBacklogLayout.this);
                b.title(R.string.reset_backlog_layout_confirm_dialog_title);
                b.content(R.string.reset_backlog_layout_confirm_dialog_content);
                b.theme(Theme.DARK);
                b.positiveText(R.string.resetString);
                b.negativeText(R.string.cancel);
                b.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The reset runs in its own transaction. resetSettings writes through the
                        // activity's settings object rather than through the realm handed to
                        // execute.
                        Realm realm = Realm.getDefaultInstance();
                        try {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    resetSettings();
                                }
                            });
                        } finally {
                            if (realm != null) realm.close();
                        }
                        // Runs after the commit: loadSettings reloads the mirror fields from the
                        // record, updateSecondaryTexts repaints the subtitles, and updateSwitches
                        // moves the switches, which may set off their listeners.
                        loadSettings();
                        updateSecondaryTexts();
                        updateSwitches();
                    }
                });
                // Unlike the icon choosers, this uses the colorWhite and colorBlack resources and
                // makes no l call. For selectedTheme outside 0 to 2, only the earlier Theme.DARK call
                // applies.
                if (selectedTheme == 0) {
                    b.theme(Theme.DARK);
                    b.positiveColor(getResources().getColor(R.color.colorWhite));
                    b.negativeColor(getResources().getColor(R.color.colorWhite));
                } else if (selectedTheme == 1) {
                    b.theme(Theme.LIGHT);
                    b.positiveColor(getResources().getColor(R.color.colorBlack));
                    b.negativeColor(getResources().getColor(R.color.colorBlack));
                } else if (selectedTheme == 2) {
                    if (customIsDark) {
                        b.theme(Theme.DARK);
                        b.positiveColor(getResources().getColor(R.color.colorWhite));
                        b.negativeColor(getResources().getColor(R.color.colorWhite));
                    } else {
                        b.theme(Theme.LIGHT);
                        b.positiveColor(getResources().getColor(R.color.colorBlack));
                        b.negativeColor(getResources().getColor(R.color.colorBlack));
                    }
                }
                // show builds and displays the dialog in one step. Cancel has no callback, so it
                // only closes the dialog.
                b.show();
                return true;
            // The toolbar's up arrow does the same as the system back action.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        // Any other item is left to AppCompatActivity.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Runs before the menu is shown. It builds a new reset icon and fills its backupRestorePath
     * with the toolbar icon colour of the active palette. For a selectedTheme outside 0 to 2, the
     * icon keeps the vector's own fill. Returning true lets the menu be shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        VectorMasterDrawable backupRestoreIcon = new VectorMasterDrawable(this, R.xml.ic_settings_backup_restore_white);
        com.sdsmdg.harjot.vectormaster.models.PathModel backupRestoreIconPath = backupRestoreIcon.getPathModelByName("backupRestorePath");
        if (selectedTheme == 0) {
            backupRestoreIconPath.setFillColor(Color.parseColor(darkToolbarIconColor));
        }
        if (selectedTheme == 1) {
            backupRestoreIconPath.setFillColor(Color.parseColor(lightToolbarIconColor));
        }
        if (selectedTheme == 2) {
            backupRestoreIconPath.setFillColor(Color.parseColor(customToolbarIconColor));
        }
        // findItem must find action_reset_colors in the menu inflated by onCreateOptionsMenu,
        // because its result is used without a check.
        android.view.MenuItem backupRestoreItem = menu.findItem(R.id.action_reset_colors);
        backupRestoreItem.setIcon(backupRestoreIcon);

        return true;
    }

}
