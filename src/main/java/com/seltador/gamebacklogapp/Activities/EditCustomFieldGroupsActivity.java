/*
 * Lets the user edit one stored custom field group (a group name plus four fields, each with a
 * name, a numeric data type and an icon id) and writes the edits back to Realm. onCreate first
 * reads the three theme rows and the user settings, picks the dark or light layout, binds the
 * views and tints them. It then loads the CustomGroup named by the intent and copies its values
 * into plain fields, fills the form and the preview card from those fields, and only then attaches
 * the listeners. Each listener updates the plain fields and redraws the matching part of the
 * preview. saveGroup validates the fields and copies them into the managed group inside a single
 * transaction, while icon picks come back through the IconDialog callback and are routed by
 * iconDialogTarget.
 */
package com.seltador.gamebacklogapp.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.model.CustomGroup;
import app.model.ThemeSettings;
import app.model.UserSettings;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;

import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.Realm;
import io.realm.RealmQuery;
import com.maltaisn.icondialog.IconDialog;

import java.util.ArrayList;
import java.util.List;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;
import studio.carbonylgroup.textfieldboxes.SimpleTextChangedWatcher;

/**
 * Screen for editing an existing CustomGroup: a group name and up to four fields, each with a
 * name, a data type and an icon. Field 1 is always shown and required; fields 2 to 4 can be hidden
 * with type -1. A preview card above the form reflects each change, and icon picks arrive through
 * onIconDialogIconsSelected(...).
 */
public class EditCustomFieldGroupsActivity extends AppCompatActivity implements IconDialog.Callback {

    /*
    Theme Colors
     */

    ThemeSettings darkTheme;
    /**
     * The three ThemeSettings rows are looked up by name in loadThemes and read once by
     * loadDarkTheme, loadLightTheme and loadCustomTheme. The color strings below are copied from
     * them at that point and are parsed with Color.parseColor every time a view is tinted, so each
     * one must be a color string that parseColor accepts, or it throws.
     */
    ThemeSettings lightTheme;
    ThemeSettings customTheme;
    /**
     * Dark-theme colors, used when themeIndex is 0 by applyThemeColors, tintCursor and
     * onPrepareOptionsMenu. The back-arrow color is also used to fill the save icon in the menu.
     */
    private String darkToolbarColor;
    private String darkToolbarTitleColor;
    private String darkBackArrowColor;
    private String darkStatusBarColor;
    private String darkBackgroundColor;
    private String darkTextColor;

    /**
     * Light-theme colors, used in the same places as the dark set when themeIndex is 1.
     */
    private String lightToolbarColor;
    private String lightToolbarTitleColor;
    private String lightBackArrowColor;
    private String lightStatusBarColor;
    private String lightBackgroundColor;
    private String lightTextColor;

    /**
     * Custom-theme colors, used when themeIndex is 2. They are filled by loadCustomTheme from the
     * row named "customTheme".
     */
    private String customToolbarColor;
    private String customToolbarTitleColor;
    private String customBackArrowColor;
    private String customStatusBarColor;
    private String customBackgroundColor;
    private String customTextColor;
    /**
     * For the custom theme only, this flag makes onCreate inflate activity_custom_group_edit when
     * true and activity_custom_group_edit_light when false. The popup flag below likewise picks
     * PopupThemeDark or PopupThemeLight for the toolbar overflow menu in setupToolbar.
     */
    private boolean customIsDark;
    private boolean customPopupIsDark;

    /**
     * Opened in onCreate and closed in onDestroy. The settings row and the three theme rows are
     * read through this instance, so they are only usable between those two calls.
     */
    private Realm realm;
    private UserSettings settings;

    /**
     * Copied from UserSettings.getThemeInt in loadThemes. The branches in this class treat 0 as
     * dark, 1 as light and 2 as custom. Any other value skips every themed branch, so views keep
     * their layout defaults.
     */
    int themeIndex;

    /**
     * Paints the screen in the colors of the active theme. The three branches set the same views
     * and differ only in which color set they read. For example, with themeIndex 1 the
     * coordinator, scroll view and inner linear layout all get lightBackgroundColor, and the back
     * arrow gets lightBackArrowColor. The method needs ButterKnife.bind to have run and the
     * load*Theme methods to have filled the color strings, which is the order onCreate uses.
     */
    private void applyThemeColors() {
        if (themeIndex == 0) {
            customGroupEditCoordinator.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            customGroupEditScrollview.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            customGroupEditLinear.setBackgroundColor(Color.parseColor(darkBackgroundColor));

            // The arrow is rebuilt from the vector XML so that its path named "back_arrow" can be
            // filled with the theme color before it is set as the toolbar's navigation icon.
            VectorMasterDrawable backDrawable = new VectorMasterDrawable(EditCustomFieldGroupsActivity.this, R.xml.ic_arrow_back_white);
            backDrawable.getPathModelByName("back_arrow").setFillColor( Color.parseColor(darkBackArrowColor));
            customGroupEditToolbar.setNavigationIcon(backDrawable);
            customGroupEditToolbar.setTitleTextColor(Color.parseColor(darkToolbarTitleColor));
            customGroupEditAppbarlayout.setBackgroundColor(Color.parseColor(darkToolbarColor));
            customGroupEditToolbar.setBackgroundColor(Color.parseColor(darkToolbarColor));

            // Clearing the translucent-status flag and adding the system-bar-backgrounds flag are
            // needed for setStatusBarColor to have a visible effect.
            Window window = EditCustomFieldGroupsActivity.this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(darkStatusBarColor));

            // Colors the preview card's header and the four section headers of the form with the
            // theme's content header color.
            rowCustomGroupEditHeaderTextView.setTextColor(Color.parseColor(darkTextColor));
            custom_group_edit_name_HeaderTextView.setTextColor(Color.parseColor(darkTextColor));
            customGroupEditField1HeaderTextView.setTextColor(Color.parseColor(darkTextColor));
            customGroupEditField2HeaderTextView.setTextColor(Color.parseColor(darkTextColor));
            customGroupEditField3HeaderTextView.setTextColor(Color.parseColor(darkTextColor));
            customGroupEditField4HeaderTextView.setTextColor(Color.parseColor(darkTextColor));



        }
        else if (themeIndex == 1) {
            customGroupEditCoordinator.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            customGroupEditScrollview.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            customGroupEditLinear.setBackgroundColor(Color.parseColor(lightBackgroundColor));

            // Same steps as the dark branch, using the light color set.
            VectorMasterDrawable backDrawable = new VectorMasterDrawable(EditCustomFieldGroupsActivity.this, R.xml.ic_arrow_back_white);
            backDrawable.getPathModelByName("back_arrow").setFillColor( Color.parseColor(lightBackArrowColor));
            customGroupEditToolbar.setNavigationIcon(backDrawable);
            customGroupEditToolbar.setTitleTextColor(Color.parseColor(lightToolbarTitleColor));
            customGroupEditAppbarlayout.setBackgroundColor(Color.parseColor(lightToolbarColor));
            customGroupEditToolbar.setBackgroundColor(Color.parseColor(lightToolbarColor));

            Window window = EditCustomFieldGroupsActivity.this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(lightStatusBarColor));

            custom_group_edit_name_HeaderTextView.setTextColor(Color.parseColor(lightTextColor));
            rowCustomGroupEditHeaderTextView.setTextColor(Color.parseColor(lightTextColor));
            customGroupEditField1HeaderTextView.setTextColor(Color.parseColor(lightTextColor));
            customGroupEditField2HeaderTextView.setTextColor(Color.parseColor(lightTextColor));
            customGroupEditField3HeaderTextView.setTextColor(Color.parseColor(lightTextColor));
            customGroupEditField4HeaderTextView.setTextColor(Color.parseColor(lightTextColor));

        }
        else if (themeIndex == 2) {
            customGroupEditCoordinator.setBackgroundColor(Color.parseColor(customBackgroundColor));
            customGroupEditScrollview.setBackgroundColor(Color.parseColor(customBackgroundColor));
            customGroupEditLinear.setBackgroundColor(Color.parseColor(customBackgroundColor));

            // Same steps as the dark branch, using the custom color set.
            VectorMasterDrawable backDrawable = new VectorMasterDrawable(EditCustomFieldGroupsActivity.this, R.xml.ic_arrow_back_white);
            backDrawable.getPathModelByName("back_arrow").setFillColor( Color.parseColor(customBackArrowColor));
            customGroupEditToolbar.setNavigationIcon(backDrawable);
            customGroupEditToolbar.setTitleTextColor(Color.parseColor(customToolbarTitleColor));
            customGroupEditAppbarlayout.setBackgroundColor(Color.parseColor(customToolbarColor));
            customGroupEditToolbar.setBackgroundColor(Color.parseColor(customToolbarColor));

            Window window = EditCustomFieldGroupsActivity.this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(customStatusBarColor));

            custom_group_edit_name_HeaderTextView.setTextColor(Color.parseColor(customTextColor));
            rowCustomGroupEditHeaderTextView.setTextColor(Color.parseColor(customTextColor));
            customGroupEditField1HeaderTextView.setTextColor(Color.parseColor(customTextColor));
            customGroupEditField2HeaderTextView.setTextColor(Color.parseColor(customTextColor));
            customGroupEditField3HeaderTextView.setTextColor(Color.parseColor(customTextColor));
            customGroupEditField4HeaderTextView.setTextColor(Color.parseColor(customTextColor));

        }

        // getTextCursorDrawable and setTextCursorDrawable, which tintCursor uses, exist only from
        // API 29 (Q). Only the five name boxes are tinted, because the data-type and icon boxes
        // are made non-focusable in the setup methods and never show a cursor.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            ArrayList<EditText> arrayList = new ArrayList<>();
            arrayList.add(customGroupNameExtendedEditText);
            arrayList.add(field1NameExtendedEditText);
            arrayList.add(field2NameExtendedEditText);
            arrayList.add(field3NameExtendedEditText);
            arrayList.add(field4NameExtendedEditText);

            for (EditText editText: arrayList) {
                tintCursor(editText);
            }
        }
    }

    /*
    UI
     */

    @BindView(R.id.custom_group_edit_coordinator) CoordinatorLayout customGroupEditCoordinator;
    @BindView(R.id.custom_group_edit_appbarlayout) AppBarLayout customGroupEditAppbarlayout;
    @BindView(R.id.custom_group_edit_toolbar) Toolbar customGroupEditToolbar;
    @BindView(R.id.custom_group_edit_linear) LinearLayout customGroupEditLinear;

    @BindView(R.id.custom_group_edit_scrollview) ScrollView customGroupEditScrollview;
    /**
     * Views of the preview card. The header text mirrors the group name, and each field row has an
     * icon, a title (the field name) and a sample value chosen from the field type. A row is
     * hidden when its type is -1.
     */
    @BindView(R.id.row_custom_group_edit_relative) RelativeLayout rowCustomGroupEditRelativeLayout;
    @BindView(R.id.row_custom_group_edit_cardview) CardView rowCustomGroupEditCardView;
    @BindView(R.id.row_custom_group_edit_constraintlayout) ConstraintLayout rowCustomGroupEditConstraintLayout;
    @BindView(R.id.row_custom_group_edit_inner_linear) LinearLayout rowCustomGroupEditInnerLinearLayout;
    @BindView(R.id.row_custom_group_edit_header_text) TextView rowCustomGroupEditHeaderTextView;
    @BindView(R.id.row_custom_group_edit_relative_2) RelativeLayout rowCustomGroupEditInnerRelativeLayout;
    @BindView(R.id.row_custom_group_edit_field_1_relative) RelativeLayout rowCustomGroupEditField1RelativeLayout;
    @BindView(R.id.row_custom_group_edit_field_1_icon) ImageView rowCustomGroupEditField1ImageView;
    @BindView(R.id.row_custom_group_edit_field_1_title) TextView rowCustomGroupEditField1TitleTextView;
    @BindView(R.id.row_custom_group_edit_field_1_value) TextView rowCustomGroupEditField1ValueTextView;
    @BindView(R.id.row_custom_group_edit_field_2_relative) RelativeLayout rowCustomGroupEditField2RelativeLayout;
    @BindView(R.id.row_custom_group_edit_field_2_icon) ImageView rowCustomGroupEditField2ImageView;
    @BindView(R.id.row_custom_group_edit_field_2_title) TextView rowCustomGroupEditField2TitleTextView;
    @BindView(R.id.row_custom_group_edit_field_2_value) TextView rowCustomGroupEditField2ValueTextView;
    @BindView(R.id.row_custom_group_edit_field_3_relative) RelativeLayout rowCustomGroupEditField3RelativeLayout;
    @BindView(R.id.row_custom_group_edit_field_3_icon) ImageView rowCustomGroupEditField3ImageView;
    @BindView(R.id.row_custom_group_edit_field_3_title) TextView rowCustomGroupEditField3TitleTextView;
    @BindView(R.id.row_custom_group_edit_field_3_value) TextView rowCustomGroupEditField3ValueTextView;
    @BindView(R.id.row_custom_group_edit_field_4_relative) RelativeLayout rowCustomGroupEditField4RelativeLayout;
    @BindView(R.id.row_custom_group_edit_field_4_icon) ImageView rowCustomGroupEditField4ImageView;
    @BindView(R.id.row_custom_group_edit_field_4_title) TextView rowCustomGroupEditField4TitleTextView;
    @BindView(R.id.row_custom_group_edit_field_4_value) TextView rowCustomGroupEditField4ValueTextView;

    /**
     * Views of the edit form. Each field has three TextFieldBoxes: a typed name, a data type
     * chosen from a dialog, and an icon chosen from IconDialog. The last two display text but are
     * not typed into.
     */
    @BindView(R.id.custom_group_edit_name_header_text) TextView custom_group_edit_name_HeaderTextView;

    @BindView(R.id.custom_group_name_text_field_box) TextFieldBoxes customGroupNameTextFieldBox;
    @BindView(R.id.custom_group_edit_name_extended_edittext) ExtendedEditText customGroupNameExtendedEditText;

    @BindView(R.id.custom_group_edit_field_1_header_text) TextView customGroupEditField1HeaderTextView;

    @BindView(R.id.field_1_name_text_field_box) TextFieldBoxes field1NameTextFieldBox;
    @BindView(R.id.field_1_name_extended_edittext) ExtendedEditText field1NameExtendedEditText;

    @BindView(R.id.field_1_data_type_text_field_box) TextFieldBoxes field1DataTypeTextFieldBox;
    @BindView(R.id.field_1_data_type_extended_edittext) ExtendedEditText field1DataTypeExtendedEditText;

    @BindView(R.id.field_1_icon_text_field_box) TextFieldBoxes field1IconTextFieldBox;
    @BindView(R.id.field_1_icon_name_extended_edittext) ExtendedEditText field1IconExtendedEditText;

    @BindView(R.id.custom_group_edit_field_2_header_text) TextView customGroupEditField2HeaderTextView;

    @BindView(R.id.field_2_name_text_field_box) TextFieldBoxes field2NameTextFieldBox;
    @BindView(R.id.field_2_name_extended_edittext) ExtendedEditText field2NameExtendedEditText;

    @BindView(R.id.field_2_data_type_text_field_box) TextFieldBoxes field2DataTypeTextFieldBox;
    @BindView(R.id.field_2_data_type_extended_edittext) ExtendedEditText field2DataTypeExtendedEditText;

    @BindView(R.id.field_2_icon_text_field_box) TextFieldBoxes field2IconTextFieldBox;
    @BindView(R.id.field_2_icon_name_extended_edittext) ExtendedEditText field2IconExtendedEditText;

    @BindView(R.id.custom_group_edit_field_3_header_text) TextView customGroupEditField3HeaderTextView;

    @BindView(R.id.field_3_name_text_field_box) TextFieldBoxes field3NameTextFieldBox;
    @BindView(R.id.field_3_name_extended_edittext) ExtendedEditText field3NameExtendedEditText;

    @BindView(R.id.field_3_data_type_text_field_box) TextFieldBoxes field3DataTypeTextFieldBox;
    @BindView(R.id.field_3_data_type_extended_edittext) ExtendedEditText field3DataTypeExtendedEditText;

    @BindView(R.id.field_3_icon_text_field_box) TextFieldBoxes field3IconTextFieldBox;
    @BindView(R.id.field_3_icon_name_extended_edittext) ExtendedEditText field3IconExtendedEditText;

    @BindView(R.id.custom_group_edit_field_4_header_text) TextView customGroupEditField4HeaderTextView;

    @BindView(R.id.field_4_name_text_field_box) TextFieldBoxes field4NameTextFieldBox;
    @BindView(R.id.field_4_name_extended_edittext) ExtendedEditText field4NameExtendedEditText;

    @BindView(R.id.field_4_data_type_text_field_box) TextFieldBoxes field4DataTypeTextFieldBox;
    @BindView(R.id.field_4_data_type_extended_edittext) ExtendedEditText field4DataTypeExtendedEditText;

    @BindView(R.id.field_4_icon_text_field_box) TextFieldBoxes field4IconTextFieldBox;
    @BindView(R.id.field_4_icon_name_extended_edittext) ExtendedEditText field4IconExtendedEditText;

    /**
     * The save button and the toolbar save action both call saveGroup.
     */
    @BindView(R.id.custom_group_edit_save_button) Button saveButton;
    // Assigned by EditCustomFieldGroupsActivity_ViewBinding, as in AddCustomFieldGroupsActivity.
    View customGroupEditDivider1;
    TextView customGroupEditFieldHeaderTextView;
    RelativeLayout customGroupEditPreviewRelative;


    /**
     * The managed CustomGroup being edited. It stays null unless onCreate finds the group id
     * passed in the intent, and saveGroup writes nothing while it is null.
     */
    CustomGroup customFieldGroup;
    /**
     * Selects the color set of the preview card: 1 uses the backlog colors from UserSettings, 2
     * the playing colors, 3 the finished colors. It starts at 1 in onCreate and is advanced by
     * tapping the card.
     */
    int playStatus;

    /*
    Add data
     */


    String groupName;
    /**
     * Working copy of the group. These values are loaded from customFieldGroup in onCreate,
     * changed by the listeners, and copied back by saveGroup. The names are kept trimmed by the
     * focus and text watchers, but set untrimmed by the Done action.
     */
    String field1Name;
    /**
     * Type codes, as mapped by updateDataTypeTexts: 1 text, 2 whole number, 3 decimal number, 4
     * yes/no, 5 date, and -1 hidden. Field 1's dialog cannot produce -1.
     */
    int field1Type;
    /**
     * Icon ids, looked up with IconPack.getIcon. An id the pack does not know leaves the preview
     * image and the icon text unchanged.
     */
    int field1Icon;
    String field2Name;
    int field2Type;
    int field2Icon;
    String field3Name;
    int field3Type;
    int field3Icon;
    String field4Name;
    int field4Type;
    int field4Icon;

    /**
     * Which field, 1 to 4, the next IconDialog result belongs to. It is set by each icon box's
     * click handler just before the shared dialog is shown. onCreate sets it to -1 when a group is
     * loaded, so that an unexpected callback matches no field.
     */
    int iconDialogTarget;


    /**
     * Wires the on-screen save button to the same saveGroup the toolbar save action uses.
     */
    private void setupSaveButton() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveGroup();
            }
        });
    }

    /**
     * Installs the toolbar as the action bar, with an up arrow that behaves like the back button,
     * and picks the overflow popup style for the theme. It must run after loadThemes, since it
     * reads themeIndex and customPopupIsDark.
     */
    private void setupToolbar() {
        customGroupEditToolbar.setTitle(R.string.edit_custom_field_groups_template_title);
        // The title is set before setSupportActionBar, so the action bar takes it over when the
        // toolbar is installed.
        setSupportActionBar(customGroupEditToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Routes the navigation arrow to onBackPressed, so leaving by the arrow discards unsaved
        // edits in the same way as the back key.
        customGroupEditToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (themeIndex == 0) {
            customGroupEditToolbar.setPopupTheme(R.style.PopupThemeDark);
            customGroupEditToolbar.invalidate();
        }

        else if (themeIndex == 1) {
            customGroupEditToolbar.setPopupTheme(R.style.PopupThemeLight);
            customGroupEditToolbar.invalidate();
        }

        else if (themeIndex == 2) {
            // The custom theme stores its own choice of popup style instead of following
            // customIsDark.
            if (customPopupIsDark) {
                customGroupEditToolbar.setPopupTheme(R.style.PopupThemeDark);
            }
            else {
                customGroupEditToolbar.setPopupTheme(R.style.PopupThemeLight);
            }
            customGroupEditToolbar.invalidate();
        }
        // Forces onPrepareOptionsMenu to run again, so the save icon is refilled with the theme's
        // back-arrow color.
        invalidateOptionsMenu();
    }

    /**
     * Advances playStatus through 1, 2, 3 and back to 1. The value read before the post-decrement
     * is taken mod 3 and then 1 is added. Traced: 1 gives 1 % 3 + 1 = 2, 2 gives 2 % 3 + 1 = 3,
     * and 3 gives 3 % 3 + 1 = 1. Because of the assignment at the end, only the value read before
     * the decrement matters. A starting value of 0 would give 1.
     */
    private void cyclePlayStatus() {
        Log.d("EditCustomGroups", "cyclePlayStatus: playStatus before operation: " + playStatus);
        // The decrement applies to the field, but the assignment below overwrites it.
        int moduloPlayStatus = playStatus-- % 3;
        Log.d("EditCustomGroups", "cyclePlayStatus: moduloPlayStatus after -- % 3: " + moduloPlayStatus);
        int moduloPlusOne = moduloPlayStatus + 1;
        Log.d("EditCustomGroups", "cyclePlayStatus: moduloPlayStatus after ++: " + moduloPlusOne);
        playStatus = moduloPlusOne;
    }

    /**
     * Copies the custom theme's toolbar, status bar, content and flag values into fields.
     * customTheme must be non-null, meaning a "customTheme" row must exist, or the first call here
     * throws.
     */
    private void loadCustomTheme() {
        customTheme.getThemeName();
        customToolbarTitleColor = customTheme.getToolbarTitle();
        customTheme.getToolbarSubtitle();
        customBackArrowColor = customTheme.getToolbarIcon();
        customToolbarColor = customTheme.getToolbarBackground();
        customStatusBarColor = customTheme.getToolbarStatusBar();


        customBackgroundColor = customTheme.getContentBackground();
        customTextColor = customTheme.getContentHeader();


        // These two flags are kept only for the custom theme. For dark and light, onCreate and
        // setupToolbar choose the layout and popup style from themeIndex alone.
        customIsDark = customTheme.isEditTextDark();
        customPopupIsDark = customTheme.isPopupMenuDark();

    }

    /**
     * Same mapping as loadCustomTheme for the "darkTheme" row: toolbar title, icon, background and
     * status bar colors, plus the content background and header colors.
     */
    private void loadDarkTheme() {
        darkTheme.getThemeName();
        darkToolbarTitleColor = darkTheme.getToolbarTitle();
        darkTheme.getToolbarSubtitle();
        darkBackArrowColor = darkTheme.getToolbarIcon();
        darkToolbarColor = darkTheme.getToolbarBackground();
        darkStatusBarColor = darkTheme.getToolbarStatusBar();


        darkBackgroundColor = darkTheme.getContentBackground();
        darkTextColor = darkTheme.getContentHeader();

        darkTheme.isEditTextDark();
        darkTheme.isPopupMenuDark();
    }

    /**
     * Same mapping for the "lightTheme" row.
     */
    private void loadLightTheme() {
        lightTheme.getThemeName();
        lightToolbarTitleColor = lightTheme.getToolbarTitle();
        lightTheme.getToolbarSubtitle();
        lightBackArrowColor = lightTheme.getToolbarIcon();
        lightToolbarColor = lightTheme.getToolbarBackground();
        lightStatusBarColor = lightTheme.getToolbarStatusBar();

        lightBackgroundColor = lightTheme.getContentBackground();
        lightTextColor = lightTheme.getContentHeader();

        lightTheme.isEditTextDark();
        lightTheme.isPopupMenuDark();

    }

    /**
     * Looks up the three ThemeSettings rows by their ThemeName value with findFirst, which yields
     * null when no row matches. It then reads the active theme index from settings, which onCreate
     * must have loaded first, and copies all three color sets so that any branch can later use
     * them.
     */
    private void loadThemes() {
        RealmQuery<ThemeSettings> darkQuery = realm.where(ThemeSettings.class);
        darkQuery.equalTo("ThemeName", "darkTheme");
        darkTheme = darkQuery.findFirst();

        RealmQuery<ThemeSettings> lightQuery = realm.where(ThemeSettings.class);
        lightQuery.equalTo("ThemeName", "lightTheme");
        lightTheme = lightQuery.findFirst();

        RealmQuery<ThemeSettings> customQuery = realm.where(ThemeSettings.class);
        customQuery.equalTo("ThemeName", "customTheme");
        customTheme = customQuery.findFirst();

        // settings must already be non-null here, so onCreate queries UserSettings before calling
        // this method.
        themeIndex = settings.getThemeInt();

        // All three sets are loaded, not just the active one, because tintCursor, applyThemeColors
        // and onPrepareOptionsMenu each pick a set by themeIndex at call time.
        loadDarkTheme();
        loadLightTheme();
        loadCustomTheme();
    }

    /**
     * Validates the working copy and, if it passes, writes it into customFieldGroup and closes the
     * screen. The outer chain settles the group name and the field 1 name. The inner block then
     * checks every visible field and accumulates problems in allClear, so that all failing boxes
     * show their errors at once. Nothing is written, and the screen stays open, when any check
     * fails or when no group was loaded.
     */
    private void saveGroup() {
        Log.d("AddCustom", "onClick: groupname: " + groupName);
        Log.d("AddCustom", "onClick: field1Name: " + field1Name);
        Log.d("AddCustom", "onClick: field1Type: " + field1Type);
        Log.d("AddCustom", "onClick: field1IconInt: " + field1Icon);
        Log.d("AddCustom", "onClick: field2Name: " + field2Name);
        Log.d("AddCustom", "onClick: field2Type: " + field2Type);
        Log.d("AddCustom", "onClick: field2IconInt: " + field2Icon);
        Log.d("AddCustom", "onClick: field3Name: " + field3Name);
        Log.d("AddCustom", "onClick: field3Type: " + field3Type);
        Log.d("AddCustom", "onClick: field3IconInt: " + field3Icon);
        Log.d("AddCustom", "onClick: field4Name: " + field4Name);
        Log.d("AddCustom", "onClick: field4Type: " + field4Type);
        Log.d("AddCustom", "onClick: field4IconInt: " + field4Icon);

        // The check uses both the stored groupName and the live text of the box, so text that is
        // typed but not yet committed by a watcher is still judged. Whitespace-only text counts as
        // blank.
        if (groupName == null || AddGameActivity.CommentDialogFragment.isBlank(customGroupNameExtendedEditText.getText().toString())) {
            Log.d("AddCustom", "onClick: groupName null or whitespace");
            customGroupNameTextFieldBox.setError("Group name cannot be empty.", true);
            showKeyboard();
        }

        else if (groupName == null && field1Name != null) {
            customGroupNameTextFieldBox.setError("Group name cannot be empty.", true);
            showKeyboard();
        }

        else if (groupName != null && field1Name == null) {
            field1NameTextFieldBox.setError("Field 1 name cannot be empty.", true);
            showKeyboard();
        }

        else if (groupName != null && field1Name != null) {
            Log.d("AddCustom", "onClick: group name and fieldName NOT null");



            // Starts true and is cleared by any failing field. A single boolean lets several
            // errors show before the method returns.
            boolean allClear = true;


            /*
            Check everything!
             */

            if (field1Name == null || AddGameActivity.CommentDialogFragment.isBlank(field1NameExtendedEditText.getText().toString())) {
                field1NameTextFieldBox.setError("Field 1 name cannot be empty.", true);
                allClear = false;
                showKeyboard();
            }

            // Since fields 2, 3, and 4 can be empty/hidden, we need to account for that.
            if (field2Type != -1) {
                if (field2Name == null || AddGameActivity.CommentDialogFragment.isBlank(field2NameExtendedEditText.getText().toString())) {
                    field2NameTextFieldBox.setError("Field 2 name is empty.", true);
                    allClear = false;
                    showKeyboard();
                }
            }

            if (field3Type != -1) {
                if (field3Name == null || AddGameActivity.CommentDialogFragment.isBlank(field3NameExtendedEditText.getText().toString())) {
                    field3NameTextFieldBox.setError("Field 3 name is empty.", true);
                    allClear = false;
                    showKeyboard();
                }
            }

            if (field4Type != -1) {
                if (field4Name == null || AddGameActivity.CommentDialogFragment.isBlank(field4NameExtendedEditText.getText().toString())) {
                    field4NameTextFieldBox.setError("Field 4 name is empty.", true);
                    allClear = false;
                    showKeyboard();
                }
            }


            /*
            Add the group, but only if everything is fine!
             */

            if (allClear && customFieldGroup != null) {
                // A separate default instance is opened for the write and closed by
                // try-with-resources. executeTransaction commits all the setters below together or
                // not at all.
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // customFieldGroup is the managed object found in onCreate, so setting
                            // its properties inside the transaction updates the stored row
                            // directly.
                            customFieldGroup.setGroupName(groupName);

                            customFieldGroup.setFieldName1(field1Name);
                            customFieldGroup.setFieldType1(field1Type);
                            customFieldGroup.setIconInt1(field1Icon);

                            // After the checks above, a visible field always has a non-null name,
                            // so the else branch is in effect reached when the type is -1. It
                            // still writes whatever name is held, possibly null, and stores the
                            // type as -1.
                            if (field2Type != -1 && field2Name != null) {
                                customFieldGroup.setFieldName2(field2Name);
                                customFieldGroup.setFieldType2(field2Type);
                            }
                            else {
                                customFieldGroup.setFieldName2(field2Name);
                                customFieldGroup.setFieldType2(-1);
                            }
                            // Icon ids are written for every field, whether hidden or not, so a
                            // hidden field keeps its icon if it is shown again later.
                            customFieldGroup.setIconInt2(field2Icon);


                            if (field3Type != -1 && field3Name != null) {
                                customFieldGroup.setFieldName3(field3Name);
                                customFieldGroup.setFieldType3(field3Type);
                            }

                            else {
                                customFieldGroup.setFieldName3(field3Name);
                                customFieldGroup.setFieldType3(-1);
                            }
                            customFieldGroup.setIconInt3(field3Icon);


                            if (field4Type != -1 && field4Name != null) {
                                customFieldGroup.setFieldName4(field4Name);
                                customFieldGroup.setFieldType4(field4Type);
                            }

                            else {
                                customFieldGroup.setFieldName4(field4Name);
                                customFieldGroup.setFieldType4(-1);
                            }
                            customFieldGroup.setIconInt4(field4Icon);

                        }
                    });
                }
                // finish is only reached after the transaction has returned, so the screen closes
                // once the edit is stored.
                finish();
            }
        }
    }

    /*
    Name Listeners
     */

    private void setupGroupNameListeners() {
        /*
        Group name listeners
         */
        customGroupNameExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Group name box: the Done action commits the text, focus loss stores it trimmed, and
            // each keystroke updates the preview header.
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // On the keyboard's Done action, blank text shows an error and leaves focus in the
                // box. Non-blank text clears any error, stores the name untrimmed, updates the
                // preview header and hides the keyboard.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    if (AddGameActivity.CommentDialogFragment.isBlank(customGroupNameExtendedEditText.getText().toString())) {
                        customGroupNameTextFieldBox.setError("Group name cannot be blank", false);
                    }
                    else {
                        customGroupNameTextFieldBox.removeError();
                        customGroupNameExtendedEditText.clearFocus();
                        groupName = customGroupNameExtendedEditText.getText().toString();
                        updateGroupHeader();
                        hideKeyboard(textView);
                    }
                }

                // Returning false leaves the action unconsumed, so the editor's default Done
                // handling still runs after this code.
                return false;
            }
        });

        // Losing focus stores the trimmed text even when it is blank. Blankness is only judged by
        // the Done action and by saveGroup. Gaining focus asks for the keyboard.
        customGroupNameExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    groupName = customGroupNameExtendedEditText.getText().toString().trim();
                    customGroupNameExtendedEditText.clearFocus();
                }
                else {
                    showKeyboard();
                }
            }
        });

        // Runs on every text change. The header shows the raw text s, while groupName gets the
        // trimmed text, so "  RPG " is displayed with its spaces but stored as "RPG".
        customGroupNameTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String s, boolean b) {
                rowCustomGroupEditHeaderTextView.setText(s);
                groupName = customGroupNameExtendedEditText.getText().toString().trim();
            }
        });
    }

    /**
     * Wires field 1's three boxes: a typed name, a data type chosen from a five-item dialog, and
     * an icon chosen from IconDialog. It must run after the form has been filled in onCreate, so
     * that the initial setText calls do not reach these watchers.
     */
    private void setupField1() {
        /*
        Field 1 listeners
         */
        field1NameTextFieldBox.setClickable(true);
        // Long clicks are disabled on the box, which keeps the text selection and paste menu from
        // appearing.
        field1NameTextFieldBox.setLongClickable(false);

        // Field 1 Done action: it behaves like the group name version, but refreshes all four
        // preview titles through updateFieldTitles instead of the header.
        field1NameExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    if (AddGameActivity.CommentDialogFragment.isBlank(field1NameExtendedEditText.getText().toString())) {
                        field1NameTextFieldBox.setError("Field 1 name cannot be blank", false);

                    }

                    else {
                        field1NameTextFieldBox.removeError();
                        field1NameExtendedEditText.clearFocus();
                        field1Name = field1NameExtendedEditText.getText().toString();
                        updateFieldTitles();
                        hideKeyboard(textView);
                    }
                }
                return false;
            }
        });

        // As for the group name, focus loss stores the trimmed name without judging blankness, and
        // focus gain asks for the keyboard.
        field1NameExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    field1Name = field1NameExtendedEditText.getText().toString().trim();
                    field1NameExtendedEditText.clearFocus();
                }
                else {
                    showKeyboard();
                }
            }
        });

        // Keeps field1Name trimmed on every keystroke and mirrors the raw text into the preview
        // row's title.
        field1NameTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String s, boolean b) {
                field1Name = field1NameExtendedEditText.getText().toString().trim();
                rowCustomGroupEditField1TitleTextView.setText(s);
            }
        });

        // The data-type box is made non-focusable but clickable, so a tap opens the dialog instead
        // of the keyboard. Both the outer box and the inner edit text get the same handler, so a
        // tap on either one works.
        field1DataTypeTextFieldBox.setClickable(true);
        field1DataTypeTextFieldBox.setLongClickable(false);
        field1DataTypeExtendedEditText.setFocusable(false);
        field1DataTypeExtendedEditText.setClickable(true);
        field1DataTypeExtendedEditText.setLongClickable(false);
        // Shows the field_1_array items. Field 1 has no hide option, so the list positions map
        // one-to-one onto types 1 to 5.
        field1DataTypeTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(EditCustomFieldGroupsActivity.this);
                builder.title(R.string.field_1_data_type_title);
                builder.items(R.array.field_1_array);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Position p becomes type p + 1. For example, picking the third item
                        // (position 2) sets field1Type to 3, the box then shows
                        // field_array_decimal_num and the preview shows
                        // field_preview_value_decimal_num. Any other position leaves the type
                        // unchanged.
                        if (position == 0) {
                            field1Type = 1;
                        }
                        else if (position == 1) {
                            field1Type = 2;
                        }
                        else if (position == 2) {
                            field1Type = 3;
                        }
                        else if (position == 3) {
                            field1Type = 4;
                        }
                        else if (position == 4) {
                            field1Type = 5;
                        }
                        // Only the box text and the preview sample value need refreshing here.
                        // Field 1 cannot become hidden, so visibility is not recomputed.
                        updateDataTypeTexts();
                        updateValueTexts();
                    }
                });
                builder.show();
            }
        });

        // Same dialog as the outer box, attached to the inner edit text, because a tap may land on
        // either view.
        field1DataTypeExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(EditCustomFieldGroupsActivity.this);
                builder.title(R.string.field_1_data_type_title);
                builder.items(R.array.field_1_array);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            field1Type = 1;
                        }
                        else if (position == 1) {
                            field1Type = 2;
                        }
                        else if (position == 2) {
                            field1Type = 3;
                        }
                        else if (position == 3) {
                            field1Type = 4;
                        }
                        else if (position == 4) {
                            field1Type = 5;
                        }
                        updateDataTypeTexts();
                        updateValueTexts();
                    }
                });
                builder.show();
            }
        });

        // Like the data-type box, the icon box is non-focusable and clickable, so a tap opens the
        // dialog instead of the keyboard.
        field1IconTextFieldBox.setClickable(true);
        field1IconTextFieldBox.setLongClickable(false);
        field1IconExtendedEditText.setFocusable(false);
        field1IconExtendedEditText.setClickable(true);
        field1IconExtendedEditText.setLongClickable(false);

        // Opens the shared IconDialog for field 1. The result arrives later in
        // onIconDialogIconsSelected.
        field1IconTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tells onIconDialogIconsSelected(...) which field receives the picked icon. All four fields share one
                // dialog tag, so this value is the only link between a pick and its field.
                iconDialogTarget = 1;

                // The tag to avoid creating multiple dialogs
                String tag = "icon-dialog";
                // Create dialog or get it from fragment manager
                IconDialog iconDialog;
                // Looks for a dialog already registered under the shared tag. If one is found, its
                // removal is committed and that same instance is shown again. Otherwise a new
                // dialog with default settings is created.
                Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
                if (prev != null) {   // remove existing dialog
                    FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
                    tx.remove(prev);
                    tx.commit();
                }
                if (prev == null) {
                    // dialog doesn't already exist, create a new one.
                    iconDialog = IconDialog.newInstance(new com.maltaisn.icondialog.IconDialogSettings.Builder().build());
                }
                else iconDialog = (IconDialog) prev;

                // Showing it under the same tag means a later click on any field's icon box finds
                // this instance and replaces it, instead of stacking a second dialog.
                iconDialog.show(getSupportFragmentManager(), tag);

                // Clears focus from both icon views after the dialog is shown.
                field1IconTextFieldBox.clearFocus();
                field1IconExtendedEditText.clearFocus();
            }
        });

        // Inner edit text version of the same handler, which also targets field 1.
        field1IconExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iconDialogTarget = 1;

                // The tag to avoid creating multiple dialogs
                String tag = "icon-dialog";
                // Create dialog or get it from fragment manager
                IconDialog iconDialog;
                Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
                if (prev != null) {   // remove existing dialog
                    FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
                    tx.remove(prev);
                    tx.commit();
                }
                if (prev == null) {
                    // dialog doesn't already exist, create a new one.
                    iconDialog = IconDialog.newInstance(new com.maltaisn.icondialog.IconDialogSettings.Builder().build());
                }
                else iconDialog = (IconDialog) prev;

                iconDialog.show(getSupportFragmentManager(), tag);

                field1IconTextFieldBox.clearFocus();
                field1IconExtendedEditText.clearFocus();
            }
        });

    }

    /**
     * Wires field 2 in the same way as field 1, except that its data-type dialog uses
     * field_rest_array, whose first item hides the field.
     */
    private void setupField2() {

        /*
        Field 2 Listeners
         */
        field2NameTextFieldBox.setClickable(true);
        field2NameTextFieldBox.setLongClickable(false);

        // Done action for field 2: it rejects blank text, and otherwise stores the name untrimmed
        // and refreshes all four preview titles.
        field2NameExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    if (AddGameActivity.CommentDialogFragment.isBlank(field2NameExtendedEditText.getText().toString())) {
                        field2NameTextFieldBox.setError("Field 2 name cannot be blank", false);

                    }

                    else {
                        field2NameTextFieldBox.removeError();
                        field2NameExtendedEditText.clearFocus();
                        field2Name = field2NameExtendedEditText.getText().toString();
                        updateFieldTitles();
                        hideKeyboard(textView);

                    }

                }
                return false;
            }
        });

        // Focus loss stores the trimmed name and focus gain asks for the keyboard, as for field 1.
        field2NameExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    field2Name = field2NameExtendedEditText.getText().toString().trim();
                    field2NameExtendedEditText.clearFocus();
                }
                else {
                    showKeyboard();
                }
            }
        });

        // Keeps field2Name trimmed and mirrors the raw text into preview row 2's title.
        field2NameTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String s, boolean b) {
                field2Name = field2NameExtendedEditText.getText().toString().trim();
                rowCustomGroupEditField2TitleTextView.setText(s);

            }
        });

        // The data-type box opens a dialog on tap instead of taking keyboard focus.
        field2DataTypeTextFieldBox.setClickable(true);
        field2DataTypeTextFieldBox.setLongClickable(false);
        field2DataTypeExtendedEditText.setFocusable(false);
        field2DataTypeExtendedEditText.setClickable(true);
        field2DataTypeExtendedEditText.setLongClickable(false);
        // Picking an item can hide or show preview row 2, so this handler also recomputes
        // visibility.
        field2DataTypeTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(EditCustomFieldGroupsActivity.this);
                builder.title(R.string.field_2_data_type_title);
                builder.items(R.array.field_rest_array);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Position 0 is the hide item and sets type -1. Positions 1 to 5 map to
                        // the same type number. For example, position 4 sets type 4 (yes/no) and
                        // the box shows field_array_bool.
                        if (position == 0) {
                            field2Type = -1;
                        }
                        else if (position == 1) {
                            field2Type = 1;
                        }
                        else if (position == 2) {
                            field2Type = 2;
                        }
                        else if (position == 3) {
                            field2Type = 3;
                        }
                        else if (position == 4) {
                            field2Type = 4;
                        }
                        else if (position == 5) {
                            field2Type = 5;
                        }
                        updateDataTypeTexts();
                        updateValueTexts();
                        // Needed because a change to or from -1 must hide or show preview row 2 at
                        // once.
                        updateFieldVisibility();
                    }
                });
                builder.show();
            }
        });

        // Inner edit text copy of the field 2 type dialog, with the same mapping.
        field2DataTypeExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(EditCustomFieldGroupsActivity.this);
                builder.title(R.string.field_2_data_type_title);
                builder.items(R.array.field_rest_array);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            field2Type = -1;
                        }
                        else if (position == 1) {
                            field2Type = 1;
                        }
                        else if (position == 2) {
                            field2Type = 2;
                        }
                        else if (position == 3) {
                            field2Type = 3;
                        }
                        else if (position == 4) {
                            field2Type = 4;
                        }
                        else if (position == 5) {
                            field2Type = 5;
                        }
                        updateDataTypeTexts();
                        updateValueTexts();
                        updateFieldVisibility();
                    }
                });
                builder.show();
            }
        });

        // The icon box is made non-focusable and clickable, as for field 1.
        field2IconTextFieldBox.setClickable(true);
        field2IconTextFieldBox.setLongClickable(false);
        field2IconExtendedEditText.setFocusable(false);
        field2IconExtendedEditText.setClickable(true);
        field2IconExtendedEditText.setLongClickable(false);

        field2IconTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Routes the coming IconDialog result to field 2.
                iconDialogTarget = 2;

                // The tag to avoid creating multiple dialogs
                String tag = "icon-dialog";
                // Create dialog or get it from fragment manager
                IconDialog iconDialog;
                // Reuses or replaces the dialog registered under the shared tag, as in field 1's
                // handler.
                Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
                if (prev != null) {   // remove existing dialog
                    FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
                    tx.remove(prev);
                    tx.commit();
                }
                if (prev == null) {
                    // dialog doesn't already exist, create a new one.
                    iconDialog = IconDialog.newInstance(new com.maltaisn.icondialog.IconDialogSettings.Builder().build());
                }
                else iconDialog = (IconDialog) prev;

                iconDialog.show(getSupportFragmentManager(), tag);
            }
        });

        // Inner edit text version of the field 2 icon handler.
        field2IconExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iconDialogTarget = 2;

                // The tag to avoid creating multiple dialogs
                String tag = "icon-dialog";
                // Create dialog or get it from fragment manager
                IconDialog iconDialog;
                Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
                if (prev != null) {   // remove existing dialog
                    FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
                    tx.remove(prev);
                    tx.commit();
                }
                if (prev == null) {
                    // dialog doesn't already exist, create a new one.
                    iconDialog = IconDialog.newInstance(new com.maltaisn.icondialog.IconDialogSettings.Builder().build());
                }
                else iconDialog = (IconDialog) prev;

                iconDialog.show(getSupportFragmentManager(), tag);
            }
        });
    }

    /**
     * Wires field 3 in the same way as field 2: name listeners, a type dialog with a hide item,
     * and an icon dialog.
     */
    private void setupField3() {
        /*
        Field 3 Listeners
         */
        field3NameTextFieldBox.setClickable(true);
        field3NameTextFieldBox.setLongClickable(false);

        // Done action for field 3: it rejects blank text, and otherwise stores the name and
        // refreshes the preview titles.
        field3NameExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    if (AddGameActivity.CommentDialogFragment.isBlank(field3NameExtendedEditText.getText().toString())) {
                        field3NameTextFieldBox.setError("Field 3 name cannot be blank", false);

                    }

                    else {
                        field3NameTextFieldBox.removeError();
                        field3NameExtendedEditText.clearFocus();
                        field3Name = field3NameExtendedEditText.getText().toString();
                        updateFieldTitles();
                        hideKeyboard(textView);

                    }
                }
                return false;
            }
        });

        // Focus loss stores the trimmed field 3 name, and focus gain asks for the keyboard.
        field3NameExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    field3Name = field3NameExtendedEditText.getText().toString().trim();
                    field3NameExtendedEditText.clearFocus();
                }
                else {
                    showKeyboard();
                }
            }
        });

        // Keeps field3Name trimmed and mirrors the raw text into preview row 3's title.
        field3NameTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String s, boolean b) {
                field3Name = field3NameExtendedEditText.getText().toString().trim();
                rowCustomGroupEditField3TitleTextView.setText(s);
            }
        });

        field3DataTypeTextFieldBox.setClickable(true);
        field3DataTypeTextFieldBox.setLongClickable(false);
        field3DataTypeExtendedEditText.setFocusable(false);
        field3DataTypeExtendedEditText.setClickable(true);
        field3DataTypeExtendedEditText.setLongClickable(false);

        // Outer-box type dialog for field 3. It uses field_rest_array, so the first item hides the
        // row.
        field3DataTypeTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(EditCustomFieldGroupsActivity.this);
                builder.title(R.string.field_3_data_type_title);
                builder.items(R.array.field_rest_array);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Position 0 sets -1 (hidden), and positions 1 to 5 map to types 1 to 5.
                        if (position == 0) {
                            field3Type = -1;
                        }
                        else if (position == 1) {
                            field3Type = 1;
                        }
                        else if (position == 2) {
                            field3Type = 2;
                        }
                        else if (position == 3) {
                            field3Type = 3;
                        }
                        else if (position == 4) {
                            field3Type = 4;
                        }
                        else if (position == 5) {
                            field3Type = 5;
                        }
                        updateDataTypeTexts();
                        updateValueTexts();
                        // Recomputes visibility so that preview row 3 appears or disappears with
                        // the new type.
                        updateFieldVisibility();

                    }
                });
                builder.show();
            }
        });

        // Inner edit text copy of the field 3 type dialog.
        field3DataTypeExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(EditCustomFieldGroupsActivity.this);
                builder.title(R.string.field_3_data_type_title);
                builder.items(R.array.field_rest_array);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            field3Type = -1;
                        }
                        else if (position == 1) {
                            field3Type = 1;
                        }
                        else if (position == 2) {
                            field3Type = 2;
                        }
                        else if (position == 3) {
                            field3Type = 3;
                        }
                        else if (position == 4) {
                            field3Type = 4;
                        }
                        else if (position == 5) {
                            field3Type = 5;
                        }
                        updateDataTypeTexts();
                        updateValueTexts();
                        updateFieldVisibility();

                    }
                });
                builder.show();
            }
        });

        field3IconTextFieldBox.setClickable(true);
        field3IconTextFieldBox.setLongClickable(false);
        field3IconExtendedEditText.setFocusable(false);
        field3IconExtendedEditText.setClickable(true);
        field3IconExtendedEditText.setLongClickable(false);

        // Opens the shared IconDialog for field 3.
        field3IconTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The routing value must be set before show, because the callback reads it when
                // the pick arrives.
                iconDialogTarget = 3;

                // The tag to avoid creating multiple dialogs
                String tag = "icon-dialog";
                // Create dialog or get it from fragment manager
                IconDialog iconDialog;
                Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
                if (prev != null) {   // remove existing dialog
                    FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
                    tx.remove(prev);
                    tx.commit();
                }
                if (prev == null) {
                    // dialog doesn't already exist, create a new one.
                    iconDialog = IconDialog.newInstance(new com.maltaisn.icondialog.IconDialogSettings.Builder().build());
                }
                else iconDialog = (IconDialog) prev;

                iconDialog.show(getSupportFragmentManager(), tag);
            }
        });

        // Inner edit text version of the field 3 icon handler.
        field3IconExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iconDialogTarget = 3;

                // The tag to avoid creating multiple dialogs
                String tag = "icon-dialog";
                // Create dialog or get it from fragment manager
                IconDialog iconDialog;
                Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
                if (prev != null) {   // remove existing dialog
                    FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
                    tx.remove(prev);
                    tx.commit();
                }
                if (prev == null) {
                    // dialog doesn't already exist, create a new one.
                    iconDialog = IconDialog.newInstance(new com.maltaisn.icondialog.IconDialogSettings.Builder().build());
                }
                else iconDialog = (IconDialog) prev;

                iconDialog.show(getSupportFragmentManager(), tag);
            }
        });


    }

    /**
     * Wires field 4 in the same way as fields 2 and 3.
     */
    private void setupField4() {
        /*
        Field 4 listeners
         */
        field4NameTextFieldBox.setClickable(true);
        field4NameTextFieldBox.setLongClickable(false);

        // Done action for field 4: it rejects blank text, and otherwise stores the name and
        // refreshes the preview titles.
        field4NameExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    if (AddGameActivity.CommentDialogFragment.isBlank(field4NameExtendedEditText.getText().toString())) {
                        field4NameTextFieldBox.setError("Field 4 name cannot be blank", false);

                    }

                    else {
                        field4NameTextFieldBox.removeError();
                        field4NameExtendedEditText.clearFocus();
                        field4Name = field4NameExtendedEditText.getText().toString();
                        updateFieldTitles();
                        hideKeyboard(textView);

                    }

                }
                return false;
            }
        });

        // Focus loss stores the trimmed field 4 name, and focus gain asks for the keyboard.
        field4NameExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    field4Name = field4NameExtendedEditText.getText().toString().trim();
                    field4NameExtendedEditText.clearFocus();
                }
                else {
                    showKeyboard();
                }
            }
        });

        // Keeps field4Name trimmed and mirrors the raw text into preview row 4's title.
        field4NameTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String s, boolean b) {
                field4Name = field4NameExtendedEditText.getText().toString().trim();
                rowCustomGroupEditField4TitleTextView.setText(s);

            }
        });

        field4DataTypeTextFieldBox.setClickable(true);
        field4DataTypeTextFieldBox.setLongClickable(false);
        field4DataTypeExtendedEditText.setFocusable(false);
        field4DataTypeExtendedEditText.setClickable(true);
        field4DataTypeExtendedEditText.setLongClickable(false);

        // Outer-box type dialog for field 4, with a hide item first.
        field4DataTypeTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(EditCustomFieldGroupsActivity.this);
                builder.title(R.string.field_4_data_type_title);
                builder.items(R.array.field_rest_array);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Position 0 sets -1 (hidden), and positions 1 to 5 map to types 1 to 5.
                        // Any other position leaves field4Type as it was.
                        if (position == 0) {
                            field4Type = -1;
                        }
                        else if (position == 1) {
                            field4Type = 1;
                        }
                        else if (position == 2) {
                            field4Type = 2;
                        }
                        else if (position == 3) {
                            field4Type = 3;
                        }
                        else if (position == 4) {
                            field4Type = 4;
                        }
                        else if (position == 5) {
                            field4Type = 5;
                        }
                        updateDataTypeTexts();
                        updateValueTexts();
                        // Recomputes visibility so that preview row 4 follows the new type.
                        updateFieldVisibility();

                    }
                });
                builder.show();
            }
        });

        // Inner edit text copy of the field 4 type dialog.
        field4DataTypeExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(EditCustomFieldGroupsActivity.this);
                builder.title(R.string.field_4_data_type_title);
                builder.items(R.array.field_rest_array);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            field4Type = -1;
                        }
                        else if (position == 1) {
                            field4Type = 1;
                        }
                        else if (position == 2) {
                            field4Type = 2;
                        }
                        else if (position == 3) {
                            field4Type = 3;
                        }
                        else if (position == 4) {
                            field4Type = 4;
                        }
                        else if (position == 5) {
                            field4Type = 5;
                        }
                        updateDataTypeTexts();
                        updateValueTexts();
                        updateFieldVisibility();


                    }
                });
                builder.show();
            }
        });

        field4IconTextFieldBox.setClickable(true);
        field4IconTextFieldBox.setLongClickable(false);
        field4IconExtendedEditText.setFocusable(false);
        field4IconExtendedEditText.setClickable(true);
        field4IconExtendedEditText.setLongClickable(false);

        // Opens the shared IconDialog for field 4.
        field4IconTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                iconDialogTarget = 4;

                // The tag to avoid creating multiple dialogs
                String tag = "icon-dialog";
                // Create dialog or get it from fragment manager
                IconDialog iconDialog;
                Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
                if (prev != null) {   // remove existing dialog
                    FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
                    tx.remove(prev);
                    tx.commit();
                }
                if (prev == null) {
                    // dialog doesn't already exist, create a new one.
                    iconDialog = IconDialog.newInstance(new com.maltaisn.icondialog.IconDialogSettings.Builder().build());
                }
                else iconDialog = (IconDialog) prev;

                iconDialog.show(getSupportFragmentManager(), tag);
            }
        });

        // Inner edit text version of the field 4 icon handler.
        field4IconExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iconDialogTarget = 4;

                // The tag to avoid creating multiple dialogs
                String tag = "icon-dialog";
                // Create dialog or get it from fragment manager
                IconDialog iconDialog;
                Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
                if (prev != null) {   // remove existing dialog
                    FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
                    tx.remove(prev);
                    tx.commit();
                }
                if (prev == null) {
                    // dialog doesn't already exist, create a new one.
                    iconDialog = IconDialog.newInstance(new com.maltaisn.icondialog.IconDialogSettings.Builder().build());
                }
                else iconDialog = (IconDialog) prev;

                iconDialog.show(getSupportFragmentManager(), tag);
            }
        });

    }

    /**
     * Copies the four stored names into the form's name boxes. A null name clears its box.
     * onCreate calls this before the text watchers exist, so filling the boxes does not pass
     * through them.
     */
    public void setFieldNameTexts() {
        if (field1Name != null) {
            field1NameExtendedEditText.setText(field1Name);
        }
        else {
            field1NameExtendedEditText.setText(null);
        }

        if (field2Name != null) {
            field2NameExtendedEditText.setText(field2Name);
        }
        else {
            field2NameExtendedEditText.setText(null);
        }

        if (field3Name != null) {
            field3NameExtendedEditText.setText(field3Name);
        }
        else {
            field3NameExtendedEditText.setText(null);
        }

        if (field4Name != null) {
            field4NameExtendedEditText.setText(field4Name);
        }
        else {
            field4NameExtendedEditText.setText(null);
        }
    }

    /**
     * Shows each field name as its preview row title, or the not_applicable string when the name
     * is null. All four rows are rewritten each time, so any single field's Done action refreshes
     * the whole card.
     */
    public void updateFieldTitles() {
        if (field1Name != null) {
            rowCustomGroupEditField1TitleTextView.setText(field1Name);
        }
        else {
            rowCustomGroupEditField1TitleTextView.setText(R.string.not_applicable);
        }

        if (field2Name != null) {
            rowCustomGroupEditField2TitleTextView.setText(field2Name);
        }
        else {
            rowCustomGroupEditField2TitleTextView.setText(R.string.not_applicable);
        }

        if (field3Name != null) {
            rowCustomGroupEditField3TitleTextView.setText(field3Name);
        }
        else {
            rowCustomGroupEditField3TitleTextView.setText(R.string.not_applicable);
        }

        if (field4Name != null) {
            rowCustomGroupEditField4TitleTextView.setText(field4Name);
        }
        else {
            rowCustomGroupEditField4TitleTextView.setText(R.string.not_applicable);
        }
    }

    /**
     * Fills the group name box only when a name was loaded. A null name leaves the layout's
     * default text.
     */
    public void setGroupNameText() {
        if (groupName != null) {
            customGroupNameExtendedEditText.setText(groupName);
        }
    }

    /**
     * Redraws the four preview icons from the stored icon ids, using the icon pack held by the
     * application object. An id for which the pack returns null leaves that image as it was.
     */
    public void updateFieldIcons() {
        new com.maltaisn.icondialog.pack.IconDrawableLoader(this);


        // The application context must be a MyApplication, because the cast here, like the one in
        // getIconDialogIconPack, depends on it.
        com.maltaisn.icondialog.pack.IconPack iconDialog = ((MyApplication) EditCustomFieldGroupsActivity.this.getApplicationContext()).getIconDialog();

        com.maltaisn.icondialog.data.Icon field1IconIcon = iconDialog.getIcon(field1Icon);

        // Each icon is looked up separately, so an unknown id for one field does not stop the
        // others from being drawn.
        if (field1IconIcon != null) {
            rowCustomGroupEditField1ImageView.setImageDrawable(field1IconIcon.getDrawable());
        }

        com.maltaisn.icondialog.data.Icon field2IconIcon = iconDialog.getIcon(field2Icon);

        if (field2IconIcon != null) {
            rowCustomGroupEditField2ImageView.setImageDrawable(field2IconIcon.getDrawable());
        }

        com.maltaisn.icondialog.data.Icon field3IconIcon = iconDialog.getIcon(field3Icon);

        if (field3IconIcon != null) {
            rowCustomGroupEditField3ImageView.setImageDrawable(field3IconIcon.getDrawable());
        }

        com.maltaisn.icondialog.data.Icon field4IconIcon = iconDialog.getIcon(field4Icon);

        if (field4IconIcon != null) {
            rowCustomGroupEditField4ImageView.setImageDrawable(field4IconIcon.getDrawable());
        }

        // Tints every icon with the finished text color from UserSettings. Both callers run
        // updatePreviewColors afterwards, which re-tints the icons for the current playStatus, so
        // this tint does not last past the call.
        rowCustomGroupEditField1ImageView.setColorFilter(Color.parseColor(getCustomTextColor()));
        rowCustomGroupEditField2ImageView.setColorFilter(Color.parseColor(getCustomTextColor()));
        rowCustomGroupEditField3ImageView.setColorFilter(Color.parseColor(getCustomTextColor()));
        rowCustomGroupEditField4ImageView.setColorFilter(Color.parseColor(getCustomTextColor()));

        // Icons are drawn at 80% opacity, which matches the titles in updatePreviewColors.
        rowCustomGroupEditField1ImageView.setAlpha(0.8f);
        rowCustomGroupEditField2ImageView.setAlpha(0.8f);
        rowCustomGroupEditField3ImageView.setAlpha(0.8f);
        rowCustomGroupEditField4ImageView.setAlpha(0.8f);



    }

    /**
     * Shows each field's icon in its icon box as the string form of the icon's tag list. An id
     * with no icon in the pack leaves that box unchanged.
     */
    public void updateIconTexts() {
        com.maltaisn.icondialog.pack.IconPack iconDialog = ((MyApplication) EditCustomFieldGroupsActivity.this.getApplicationContext()).getIconDialog();

        com.maltaisn.icondialog.data.Icon field1IconIcon = iconDialog.getIcon(field1Icon);
        if (field1IconIcon != null) {
            // The box displays whatever toString of the tag list returns. The icon is identified
            // by its id, and this text is never read back.
            String field1String = field1IconIcon.getTags().toString();
            field1IconExtendedEditText.setText(field1String);
        }

        com.maltaisn.icondialog.data.Icon field2IconIcon = iconDialog.getIcon(field2Icon);
        if (field2IconIcon != null) {
            String field2String = field2IconIcon.getTags().toString();
            field2IconExtendedEditText.setText(field2String);
        }

        com.maltaisn.icondialog.data.Icon field3IconIcon = iconDialog.getIcon(field3Icon);
        if (field3IconIcon != null) {
            String field3String = field3IconIcon.getTags().toString();
            field3IconExtendedEditText.setText(field3String);
        }

        com.maltaisn.icondialog.data.Icon field4IconIcon = iconDialog.getIcon(field4Icon);
        if (field4IconIcon != null) {
            String field4String = field4IconIcon.getTags().toString();
            field4IconExtendedEditText.setText(field4String);
        }


    }

    /**
     * Hides a preview row when its field type is -1 and shows it otherwise. Field 1's dialog
     * cannot set -1, but a type of -1 loaded from a stored group still hides row 1.
     */
    public void updateFieldVisibility() {
        if (field1Type == -1) {
            rowCustomGroupEditField1RelativeLayout.setVisibility(View.GONE);
        }
        else {
            rowCustomGroupEditField1RelativeLayout.setVisibility(View.VISIBLE);
        }

        if (field2Type == -1) {
            rowCustomGroupEditField2RelativeLayout.setVisibility(View.GONE);
        }
        else {
            rowCustomGroupEditField2RelativeLayout.setVisibility(View.VISIBLE);
        }

        if (field3Type == -1) {
            rowCustomGroupEditField3RelativeLayout.setVisibility(View.GONE);
        }
        else {
            rowCustomGroupEditField3RelativeLayout.setVisibility(View.VISIBLE);
        }

        if (field4Type == -1) {
            rowCustomGroupEditField4RelativeLayout.setVisibility(View.GONE);
        }
        else {
            rowCustomGroupEditField4RelativeLayout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Sets each preview row's sample value from its type: 1 text, 2 whole number, 3 decimal
     * number, 4 yes/no, 5 date. A type of -1, or any value outside 1 to 5, leaves the old text,
     * which is not seen while the row is hidden.
     */
    public void updateValueTexts() {
        if (field1Type == 1) {
            rowCustomGroupEditField1ValueTextView.setText(R.string.field_preview_value_text);
        }
        else if (field1Type == 2) {
            rowCustomGroupEditField1ValueTextView.setText(R.string.field_preview_value_whole_num);
        }
        else if (field1Type == 3) {
            rowCustomGroupEditField1ValueTextView.setText(R.string.field_preview_value_decimal_num);
        }
        else if (field1Type == 4) {
            rowCustomGroupEditField1ValueTextView.setText(R.string.field_preview_value_bool);
        }
        else if (field1Type == 5) {
            rowCustomGroupEditField1ValueTextView.setText(R.string.field_preview_value_date);

        }

        if (field2Type == 1) {
            rowCustomGroupEditField2ValueTextView.setText(R.string.field_preview_value_text);
        }
        else if (field2Type == 2) {
            rowCustomGroupEditField2ValueTextView.setText(R.string.field_preview_value_whole_num);
        }
        else if (field2Type == 3) {
            rowCustomGroupEditField2ValueTextView.setText(R.string.field_preview_value_decimal_num);
        }
        else if (field2Type == 4) {
            rowCustomGroupEditField2ValueTextView.setText(R.string.field_preview_value_bool);
        }
        else if (field2Type == 5) {
            rowCustomGroupEditField2ValueTextView.setText(R.string.field_preview_value_date);

        }

        if (field3Type == 1) {
            rowCustomGroupEditField3ValueTextView.setText(R.string.field_preview_value_text);
        }
        else if (field3Type == 2) {
            rowCustomGroupEditField3ValueTextView.setText(R.string.field_preview_value_whole_num);
        }
        else if (field3Type == 3) {
            rowCustomGroupEditField3ValueTextView.setText(R.string.field_preview_value_decimal_num);
        }
        else if (field3Type == 4) {
            rowCustomGroupEditField3ValueTextView.setText(R.string.field_preview_value_bool);
        }
        else if (field3Type == 5) {
            rowCustomGroupEditField3ValueTextView.setText(R.string.field_preview_value_date);

        }

        if (field4Type == 1) {
            rowCustomGroupEditField4ValueTextView.setText(R.string.field_preview_value_text);
        }
        else if (field4Type == 2) {
            rowCustomGroupEditField4ValueTextView.setText(R.string.field_preview_value_whole_num);
        }
        else if (field4Type == 3) {
            rowCustomGroupEditField4ValueTextView.setText(R.string.field_preview_value_decimal_num);
        }
        else if (field4Type == 4) {
            rowCustomGroupEditField4ValueTextView.setText(R.string.field_preview_value_bool);
        }
        else if (field4Type == 5) {
            rowCustomGroupEditField4ValueTextView.setText(R.string.field_preview_value_date);

        }

    }

    /**
     * Asks the input method to show the keyboard for the view that currently has focus. It does
     * nothing when no view is focused, so the validation errors in saveGroup only raise the
     * keyboard if a box already has focus.
     */
    public void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        View view = EditCustomFieldGroupsActivity.this.getCurrentFocus();

        if (view != null) {
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    /**
     * Copies groupName into the preview header. It is called in onCreate after the group is loaded
     * and from the group name's Done action. Between those calls, the text watcher updates the
     * header on each keystroke.
     */
    public void updateGroupHeader() {
        if (groupName != null || AddGameActivity.CommentDialogFragment.isBlank(groupName)) {
            rowCustomGroupEditHeaderTextView.setText(groupName);
        }
    }

    /**
     * IconDialog callback. It records the picked icon's id in the field chosen by
     * iconDialogTarget, draws it on that preview row, and then refreshes the icon texts, the icons
     * and the card colors, so that the whole card matches the working copy again.
     */
    @Override
    public void onIconDialogIconsSelected(IconDialog dialog, List<com.maltaisn.icondialog.data.Icon> list) {

        com.maltaisn.icondialog.data.Icon selectedIcon = null;

        // Keeps the last icon in the list. If several icons come back, the earlier ones are
        // ignored.
        for (com.maltaisn.icondialog.data.Icon icon: list) {
            selectedIcon = icon;
        }

        Log.d("AddCustomFieldGroups", "onIconDialogIconsSelected: fromFieldDialog: " + iconDialogTarget);
        Log.d("AddCustomFieldGroups", "onIconDialogIconsSelected: selectedIcon: " + selectedIcon.getId());

        // Separate if statements, not else-if, but only one can match because iconDialogTarget
        // holds a single value. A target of -1 matches none, which leaves all ids unchanged.
        if (iconDialogTarget == 1) {
            field1Icon = selectedIcon.getId();
            rowCustomGroupEditField1ImageView.setImageDrawable(selectedIcon.getDrawable());
            rowCustomGroupEditField1ImageView.setColorFilter(Color.parseColor(getCustomTextColor()));
        }

        if (iconDialogTarget == 2) {
            field2Icon = selectedIcon.getId();
            rowCustomGroupEditField2ImageView.setImageDrawable(selectedIcon.getDrawable());
            rowCustomGroupEditField2ImageView.setColorFilter(Color.parseColor(getCustomTextColor()));
        }

        if (iconDialogTarget == 3) {
            field3Icon = selectedIcon.getId();
            rowCustomGroupEditField3ImageView.setImageDrawable(selectedIcon.getDrawable());
            rowCustomGroupEditField3ImageView.setColorFilter(Color.parseColor(getCustomTextColor()));
        }

        if (iconDialogTarget == 4) {
            field4Icon = selectedIcon.getId();
            rowCustomGroupEditField4ImageView.setImageDrawable(selectedIcon.getDrawable());
            rowCustomGroupEditField4ImageView.setColorFilter(Color.parseColor(getCustomTextColor()));

        }

        // This order matters: updateFieldIcons tints with the finished text color, and
        // updatePreviewColors runs last so that the final tint follows the current playStatus.
        updateIconTexts();
        updateFieldIcons();
        updatePreviewColors();


    }

    /**
     * Gives IconDialog the icon pack held by the application object. It is the same pack that
     * updateFieldIcons and updateIconTexts use to turn ids into icons, so ids picked in the dialog
     * resolve there.
     */
    @Override
    public com.maltaisn.icondialog.pack.IconPack getIconDialogIconPack() {
        return ((MyApplication) getApplication()).getIconDialog();
    }

    /**
     * A cancelled dialog changes nothing. iconDialogTarget keeps its value until the next icon box
     * click sets it again.
     */
    @Override
    public void onIconDialogCancelled() {}

    /**
     * Hides the keyboard attached to the window of the given view. The Done action handlers pass
     * the edit text that fired.
     */
    public void hideKeyboard(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Builds the screen in a fixed order. Settings and themes are loaded before the layout is
     * chosen, views are bound after the final setContentView, and the group is loaded and the form
     * and preview filled before any listener is attached. Changing the order would tint unbound
     * views, bind views from a layout that is then replaced, or let the fill-in calls fire the
     * watchers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dark layout is set first. It is replaced below once themeIndex is known.
        setContentView(R.layout.activity_custom_group_edit);

        // This instance stays open for the life of the activity and is closed in onDestroy.
        // settings must find a UserSettings row, because loadThemes reads the theme index from it.
        realm = Realm.getDefaultInstance();
        settings = realm.where(UserSettings.class).findFirst();

        loadThemes();

        // Theme 0 uses the dark layout and theme 1 the light one. For theme 2, customIsDark
        // decides: true gives the dark layout, false the light one.
        if (themeIndex == 0) {
            setContentView(R.layout.activity_custom_group_edit);
        }
        else if (themeIndex == 1) {
            setContentView(R.layout.activity_custom_group_edit_light);
        }
        else if (themeIndex == 2) {
            if (customIsDark) {
                setContentView(R.layout.activity_custom_group_edit);
            }
            else {
                setContentView(R.layout.activity_custom_group_edit_light);
            }
        }

        // Binding must follow the last setContentView, so that the fields point at views of the
        // layout actually shown.
        ButterKnife.bind(this);

        // Applied after binding, so the themed views exist, and after loadThemes, so the color
        // strings are set.
        applyThemeColors();

        setupToolbar();

        // Reset so that saveGroup can tell whether a group was found for this launch.
        customFieldGroup = null;


        // Get the data from the intent
        Intent intent = getIntent();
        // The intent must carry a fromActivity extra, because equals is called on it directly.
        // Only "CustomFieldGroupsActivity" loads a group, and only through the clickedGroupId
        // extra.
        String fromActivity = intent.getStringExtra("fromActivity");

        if (fromActivity.equals("CustomFieldGroupsActivity")) {
            String customFieldGroupId = intent.getStringExtra("clickedGroupId");
            customFieldGroup = findCustomFieldGroup(customFieldGroupId);

            // When no group matches the id, every working field keeps its Java default: null
            // names, type 0 and icon 0. Type 0 makes updateValueTexts, updateDataTypeTexts and
            // updateFieldVisibility fall through their branches, so all four rows stay visible.
            if (customFieldGroup != null) {
                groupName = customFieldGroup.getGroupName();
                field1Name = customFieldGroup.getFieldName1();
                field1Type = customFieldGroup.getFieldType1();
                field1Icon = customFieldGroup.getIconInt1();
                field2Name = customFieldGroup.getFieldName2();
                field2Type = customFieldGroup.getFieldType2();
                field2Icon = customFieldGroup.getIconInt2();
                field3Name = customFieldGroup.getFieldName3();
                field3Type = customFieldGroup.getFieldType3();
                field3Icon = customFieldGroup.getIconInt3();
                field4Name = customFieldGroup.getFieldName4();
                field4Type = customFieldGroup.getFieldType4();
                field4Icon = customFieldGroup.getIconInt4();
                // -1 matches none of the routing branches in onIconDialogIconsSelected, so no
                // field is targeted until an icon box is clicked.
                iconDialogTarget = -1;
            }
        }



        updateGroupHeader();

        // These setText calls run before setupGroupNameListeners and setupField1 to setupField4,
        // so the fill-in does not go through the watchers and focus listeners.
        setGroupNameText();
        setFieldNameTexts();
        // updatePreviewColors must run after this call, because updateFieldIcons leaves a
        // finished-color tint that the preview colors then replace.
        updateFieldIcons();
        // updatePreviewColors does nothing for values other than 1, 2 and 3. Without this
        // assignment, the int default of 0 would leave the card uncolored.
        playStatus = 1;
        updatePreviewColors();

        // Tapping the preview card moves it to the next color set (1 to 2 to 3 and back to 1) and
        // repaints it, so each status's colors can be checked against the group.
        rowCustomGroupEditCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("EditCustomGroups", "onClick: preview cardview clicked.");
                cyclePlayStatus();
                updatePreviewColors();
            }
        });

        // Fills the icon, data-type and sample-value boxes and the row visibility from the loaded
        // types and ids.
        updateIconTexts();

        updateDataTypeTexts();

        updateValueTexts();

        updateFieldVisibility();

        // Titles are set last among the preview updates, which fills rows with no name with the
        // not_applicable string.
        updateFieldTitles();


        // Listeners are attached only now, after every form box holds its initial value.
        setupGroupNameListeners();
        setupField1();
        setupField2();
        setupField3();
        setupField4();


        setupSaveButton();
    }

    /**
     * Reuses the add_game_menu resource. Its add item acts as this screen's save action.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.add_game_menu, menu);
        return true;
    }

    /**
     * Rebuilds the save icon from its vector XML and fills the path named "saveIconPath" with the
     * theme's back-arrow color, so it matches the navigation arrow. A themeIndex outside 0 to 2
     * leaves the default fill.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        VectorMasterDrawable saveDrawable = new VectorMasterDrawable(EditCustomFieldGroupsActivity.this, R.xml.ic_save_white);
        com.sdsmdg.harjot.vectormaster.models.PathModel saveIcon = saveDrawable.getPathModelByName("saveIconPath");

        if (themeIndex == 0) {
            saveIcon.setFillColor(Color.parseColor(darkBackArrowColor));
        }
        if (themeIndex == 1) {
            saveIcon.setFillColor(Color.parseColor(lightBackArrowColor));
        }
        if (themeIndex == 2) {
            saveIcon.setFillColor(Color.parseColor(customBackArrowColor));
        }

        // The item id comes from the shared menu resource. onOptionsItemSelected uses the same id
        // to call saveGroup.
        menu.findItem(R.id.add_game_options_add).setIcon(saveDrawable);
        return true;
    }


    /**
     * The save action runs the same validation and save as the button. Every other item, including
     * the home arrow, falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.add_game_options_add:
                saveGroup();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Closes the instance opened in onCreate. After this, settings and the theme rows read through
     * it can no longer be used.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }


    /**
     * Returns the first CustomGroup whose id field equals fieldGroupId, or null when none matches.
     * onCreate keeps the result in customFieldGroup, and saveGroup then edits it inside a
     * transaction.
     */
    public CustomGroup findCustomFieldGroup(String fieldGroupId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<CustomGroup> query = realm.where(CustomGroup.class);
            query.equalTo("id", fieldGroupId);
            return query.findFirst();
        }
    }

    /**
     * Card background for playStatus 1: the backlog background color stored in UserSettings. Each
     * call opens its own default instance, queries the first UserSettings row and closes the
     * instance on return, so that row must exist.
     */
    public String getDarkCardColor() {
        String darkCardColor;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<UserSettings> query = realm.where(UserSettings.class);
            UserSettings userSettings = query.findFirst();
            darkCardColor = userSettings.getBacklogBackgroundColor();
            return darkCardColor;
        }
    }

    /**
     * Text and icon color for playStatus 1: the backlog text color from UserSettings, read with a
     * fresh query on each call.
     */
    public String getDarkTextColor() {
        String darkTextColor;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<UserSettings> query = realm.where(UserSettings.class);
            UserSettings userSettings = query.findFirst();
            darkTextColor = userSettings.getBacklogTextColor();
            return darkTextColor;
        }
    }

    /**
     * Card background for playStatus 2: the playing background color from UserSettings.
     */
    public String getLightCardColor() {
        String lightCardColor;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<UserSettings> query = realm.where(UserSettings.class);
            UserSettings userSettings = query.findFirst();
            lightCardColor = userSettings.getPlayingBackgroundColor();
            return lightCardColor;
        }
    }

    /**
     * Text and icon color for playStatus 2: the playing text color from UserSettings.
     */
    public String getLightTextColor() {
        String lightTextColor;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<UserSettings> query = realm.where(UserSettings.class);
            UserSettings userSettings = query.findFirst();
            lightTextColor = userSettings.getPlayingTextColor();
            return lightTextColor;
        }
    }

    /**
     * Card background for playStatus 3: the finished background color from UserSettings.
     */
    public String getCustomCardColor() {
        String customCardColor;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<UserSettings> query = realm.where(UserSettings.class);
            UserSettings userSettings = query.findFirst();
            customCardColor = userSettings.getFinishedBackgroundColor();
            return customCardColor;
        }
    }

    /**
     * Text and icon color for playStatus 3: the finished text color. updateFieldIcons and
     * onIconDialogIconsSelected also use it for their first tint.
     */
    public String getCustomTextColor() {
        String customTextColor;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<UserSettings> query = realm.where(UserSettings.class);
            UserSettings userSettings = query.findFirst();
            customTextColor = userSettings.getFinishedTextColor();
            return customTextColor;
        }
    }

    /**
     * Colors the preview card for the current playStatus: the card background, the four icon tints
     * and the eight title and value colors. Each getter call runs its own UserSettings query, so
     * one branch makes 13 reads (one card color and 12 text colors). Any playStatus outside 1 to 3
     * returns without changing anything.
     */
    public void updatePreviewColors() {
        // Status 1 uses the backlog colors, 2 the playing colors and 3 the finished colors.
        if (playStatus == 1) {
            rowCustomGroupEditCardView.setCardBackgroundColor(Color.parseColor(getDarkCardColor()));
            rowCustomGroupEditField1ImageView.setColorFilter(Color.parseColor(getDarkTextColor()));
            rowCustomGroupEditField2ImageView.setColorFilter(Color.parseColor(getDarkTextColor()));
            rowCustomGroupEditField3ImageView.setColorFilter(Color.parseColor(getDarkTextColor()));
            rowCustomGroupEditField4ImageView.setColorFilter(Color.parseColor(getDarkTextColor()));

            rowCustomGroupEditField1TitleTextView.setTextColor(Color.parseColor(getDarkTextColor()));
            rowCustomGroupEditField1ValueTextView.setTextColor(Color.parseColor(getDarkTextColor()));
            rowCustomGroupEditField2TitleTextView.setTextColor(Color.parseColor(getDarkTextColor()));
            rowCustomGroupEditField2ValueTextView.setTextColor(Color.parseColor(getDarkTextColor()));
            rowCustomGroupEditField3TitleTextView.setTextColor(Color.parseColor(getDarkTextColor()));
            rowCustomGroupEditField3ValueTextView.setTextColor(Color.parseColor(getDarkTextColor()));
            rowCustomGroupEditField4TitleTextView.setTextColor(Color.parseColor(getDarkTextColor()));
            rowCustomGroupEditField4ValueTextView.setTextColor(Color.parseColor(getDarkTextColor()));
        }
        else if (playStatus == 2) {
            rowCustomGroupEditCardView.setCardBackgroundColor(Color.parseColor(getLightCardColor()));
            rowCustomGroupEditField1ImageView.setColorFilter(Color.parseColor(getLightTextColor()));
            rowCustomGroupEditField2ImageView.setColorFilter(Color.parseColor(getLightTextColor()));
            rowCustomGroupEditField3ImageView.setColorFilter(Color.parseColor(getLightTextColor()));
            rowCustomGroupEditField4ImageView.setColorFilter(Color.parseColor(getLightTextColor()));

            rowCustomGroupEditField1TitleTextView.setTextColor(Color.parseColor(getLightTextColor()));
            rowCustomGroupEditField1ValueTextView.setTextColor(Color.parseColor(getLightTextColor()));
            rowCustomGroupEditField2TitleTextView.setTextColor(Color.parseColor(getLightTextColor()));
            rowCustomGroupEditField2ValueTextView.setTextColor(Color.parseColor(getLightTextColor()));
            rowCustomGroupEditField3TitleTextView.setTextColor(Color.parseColor(getLightTextColor()));
            rowCustomGroupEditField3ValueTextView.setTextColor(Color.parseColor(getLightTextColor()));
            rowCustomGroupEditField4TitleTextView.setTextColor(Color.parseColor(getLightTextColor()));
            rowCustomGroupEditField4ValueTextView.setTextColor(Color.parseColor(getLightTextColor()));
        }

        else if (playStatus == 3) {
            rowCustomGroupEditCardView.setCardBackgroundColor(Color.parseColor(getCustomCardColor()));
            rowCustomGroupEditField1ImageView.setColorFilter(Color.parseColor(getCustomTextColor()));
            rowCustomGroupEditField2ImageView.setColorFilter(Color.parseColor(getCustomTextColor()));
            rowCustomGroupEditField3ImageView.setColorFilter(Color.parseColor(getCustomTextColor()));
            rowCustomGroupEditField4ImageView.setColorFilter(Color.parseColor(getCustomTextColor()));

            rowCustomGroupEditField1TitleTextView.setTextColor(Color.parseColor(getCustomTextColor()));
            rowCustomGroupEditField1ValueTextView.setTextColor(Color.parseColor(getCustomTextColor()));
            rowCustomGroupEditField2TitleTextView.setTextColor(Color.parseColor(getCustomTextColor()));
            rowCustomGroupEditField2ValueTextView.setTextColor(Color.parseColor(getCustomTextColor()));
            rowCustomGroupEditField3TitleTextView.setTextColor(Color.parseColor(getCustomTextColor()));
            rowCustomGroupEditField3ValueTextView.setTextColor(Color.parseColor(getCustomTextColor()));
            rowCustomGroupEditField4TitleTextView.setTextColor(Color.parseColor(getCustomTextColor()));
            rowCustomGroupEditField4ValueTextView.setTextColor(Color.parseColor(getCustomTextColor()));
        }

        else {
            // The early return also skips the alpha settings below, so an unknown status leaves
            // the card exactly as it was.
            return;
        }

        // Sample values are drawn fully opaque, while titles and icons are drawn at 80% opacity.
        rowCustomGroupEditField1ValueTextView.setAlpha(1);
        rowCustomGroupEditField3ValueTextView.setAlpha(1);
        rowCustomGroupEditField4ValueTextView.setAlpha(1);

        rowCustomGroupEditField1TitleTextView.setAlpha(0.8f);
        rowCustomGroupEditField2TitleTextView.setAlpha(0.8f);
        rowCustomGroupEditField3TitleTextView.setAlpha(0.8f);
        rowCustomGroupEditField4TitleTextView.setAlpha(0.8f);

        rowCustomGroupEditField1ImageView.setAlpha(0.8f);
        rowCustomGroupEditField2ImageView.setAlpha(0.8f);
        rowCustomGroupEditField3ImageView.setAlpha(0.8f);
        rowCustomGroupEditField4ImageView.setAlpha(0.8f);

    }

    /**
     * Shows each field's type as its label string in the data-type box. Only fields 2 to 4 have a
     * -1 branch, which shows field_array_hide, because field 1's dialog has no hide item. A value
     * outside the handled codes leaves the box as it was.
     */
    public void updateDataTypeTexts() {
        if (field1Type == 1) {
            field1DataTypeExtendedEditText.setText(R.string.field_array_text);
        }
        else if (field1Type == 2) {
            field1DataTypeExtendedEditText.setText(R.string.field_array_whole_num);
        }
        else if (field1Type == 3) {
            field1DataTypeExtendedEditText.setText(R.string.field_array_decimal_num);
        }
        else if (field1Type == 4) {
            field1DataTypeExtendedEditText.setText(R.string.field_array_bool);
        }
        else if (field1Type == 5) {
            field1DataTypeExtendedEditText.setText(R.string.field_array_date);
        }

        if (field2Type == 1) {
            field2DataTypeExtendedEditText.setText(R.string.field_array_text);
        }
        else if (field2Type == 2) {
            field2DataTypeExtendedEditText.setText(R.string.field_array_whole_num);
        }
        else if (field2Type == 3) {
            field2DataTypeExtendedEditText.setText(R.string.field_array_decimal_num);
        }
        else if (field2Type == 4) {
            field2DataTypeExtendedEditText.setText(R.string.field_array_bool);
        }
        else if (field2Type == 5) {
            field2DataTypeExtendedEditText.setText(R.string.field_array_date);
        }
        else if (field2Type == -1) {
            // The hidden state is shown as a type label, so the user can select another item to
            // bring the row back.
            field2DataTypeExtendedEditText.setText(R.string.field_array_hide);
        }

        if (field3Type == 1) {
            field3DataTypeExtendedEditText.setText(R.string.field_array_text);
        }
        else if (field3Type == 2) {
            field3DataTypeExtendedEditText.setText(R.string.field_array_whole_num);
        }
        else if (field3Type == 3) {
            field3DataTypeExtendedEditText.setText(R.string.field_array_decimal_num);
        }
        else if (field3Type == 4) {
            field3DataTypeExtendedEditText.setText(R.string.field_array_bool);
        }
        else if (field3Type == 5) {
            field3DataTypeExtendedEditText.setText(R.string.field_array_date);
        }
        else if (field3Type == -1) {
            field3DataTypeExtendedEditText.setText(R.string.field_array_hide);
        }

        if (field4Type == 1) {
            field4DataTypeExtendedEditText.setText(R.string.field_array_text);
        }
        else if (field4Type == 2) {
            field4DataTypeExtendedEditText.setText(R.string.field_array_whole_num);
        }
        else if (field4Type == 3) {
            field4DataTypeExtendedEditText.setText(R.string.field_array_decimal_num);
        }
        else if (field4Type == 4) {
            field4DataTypeExtendedEditText.setText(R.string.field_array_bool);
        }
        else if (field4Type == 5) {
            field4DataTypeExtendedEditText.setText(R.string.field_array_date);
        }
        else if (field4Type == -1) {
            field4DataTypeExtendedEditText.setText(R.string.field_array_hide);
        }

    }

    /**
     * Recolors the text cursor of the given box with the active theme's content header color.
     * SRC_IN keeps the cursor's shape and replaces its color. The method does nothing below API
     * 29, when the box has no cursor drawable, or when themeIndex is outside 0 to 2.
     */
    public void tintCursor(EditText editText) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The cursor drawable is fetched, tinted and then set back on the box, so the new tint
            // is the one drawn.
            Drawable cursor = editText.getTextCursorDrawable();
            BlendModeColorFilter blendModeColorFilter= null;

            if (cursor != null) {
                if (themeIndex == 0) {
                    blendModeColorFilter= new BlendModeColorFilter(Color.parseColor(darkTextColor), BlendMode.SRC_IN);

                }
                else if (themeIndex == 1) {
                    blendModeColorFilter= new BlendModeColorFilter(Color.parseColor(lightTextColor), BlendMode.SRC_IN);

                }
                else if (themeIndex == 2) {
                    blendModeColorFilter= new BlendModeColorFilter(Color.parseColor(customTextColor), BlendMode.SRC_IN);

                }
                else {
                    // No color set matches, so the method returns before applying a filter.
                    return;
                }

                cursor.setColorFilter(blendModeColorFilter);
                editText.setTextCursorDrawable(cursor);
            }
        }
    }

}
