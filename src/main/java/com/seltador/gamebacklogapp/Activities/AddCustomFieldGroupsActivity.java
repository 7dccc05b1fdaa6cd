/*
 * Provides a screen for defining a custom field group: a group name plus up to four named fields,
 * each with a data type and an icon, saved to the user's settings in Realm. onCreate reads the
 * stored themes and picks the dark or light layout. It then binds views, colors them, seeds
 * default field values, draws the live preview card and wires the form listeners. Listeners on
 * each name, type and icon box write into the shared groupName, fieldNName, fieldNType and
 * fieldNIconId fields, then re-run the update methods that redraw the preview card. Tapping the
 * card cycles the preview through three status color schemes, read fresh from the settings row.
 * Saving from the button or the toolbar item validates the form, appends a new CustomGroup in a
 * Realm transaction and finishes the activity.
 */
package com.seltador.gamebacklogapp.Activities;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;

import app.model.CustomGroup;
import app.model.ThemeSettings;
import app.model.UserSettings;

import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.RealmQuery;
import io.realm.Realm;
import com.maltaisn.icondialog.IconDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;
import studio.carbonylgroup.textfieldboxes.SimpleTextChangedWatcher;

/**
 * Acts as the IconDialog callback: the dialog asks it for the icon pack and hands back the picked
 * icons. Those are routed to the field recorded in iconDialogFieldIndex by whichever icon box was
 * tapped last.
 */
public class AddCustomFieldGroupsActivity extends AppCompatActivity implements IconDialog.Callback {
    /**
     * Default Realm instance opened in onCreate and closed in onDestroy; settings and the three
     * ThemeSettings rows are read through it and are usable only while it is open.
     */
    private Realm realm;
    /**
     * First UserSettings row: it supplies themeIndex and owns the custom group list that
     * saveCustomFieldGroup appends to.
     */
    private UserSettings settings;
    /**
     * Form button wired by setupSaveButton; it runs the same save path as the toolbar's save item.
     */
    @BindView(R.id.saveButton)
    Button saveButton;

    /**
     * Row whose ThemeName is darkTheme; loadDarkTheme copies its colors into the darkTheme strings
     * below. Each is later passed to Color.parseColor, which throws IllegalArgumentException for a
     * string it cannot parse.
     */
    ThemeSettings darkTheme;
    private String darkThemeBackgroundColor;
    private String darkThemeTitleColor;
    private String darkThemeHeaderTextColor;
    private String darkThemeIconColor;
    private String darkThemeAppBarColor;
    private String darkThemeStatusBarColor;

    /**
     * Row whose ThemeName is lightTheme; loadLightTheme fills the lightTheme strings below, which
     * are used when themeIndex is 1.
     */
    ThemeSettings lightTheme;
    private String lightThemeBackgroundColor;
    private String lightThemeTitleColor;
    private String lightThemeHeaderTextColor;
    private String lightThemeIconColor;
    private String lightThemeAppBarColor;
    private String lightThemeStatusBarColor;

    /**
     * Row whose ThemeName is customTheme. Besides colors it supplies the two flags below that
     * choose the layout file and the popup style when themeIndex is 2.
     */
    ThemeSettings customTheme;
    private String customThemeBackgroundColor;
    private String customThemeTitleColor;
    private String customThemeHeaderTextColor;
    private String customThemeIconColor;
    private String customThemeAppBarColor;
    private String customThemeStatusBarColor;
    /**
     * True makes onCreate inflate the dark layout, false the light one; it is read only when
     * themeIndex is 2.
     */
    private boolean customThemeDarkLayout;
    /**
     * Read by setupToolbar to choose the dark or light popup style for the custom theme.
     */
    private boolean customThemeDarkPopup;

    /**
     * Set from settings in loadThemes: 0 selects the dark theme colors, 1 the light and 2 the
     * custom. The branches throughout the class test only these three values.
     */
    int themeIndex;

    // Custom Theme Views
    @BindView(R.id.coordinator)
    CoordinatorLayout customGroupEditCoordinator;
    /**
     * ButterKnife fills this binding and the ones below in onCreate, after setContentView. Either
     * layout variant may be inflated, so both have to provide every bound id for bind to succeed.
     */
    @BindView(R.id.nestedScrollView)
    ScrollView customGroupEditScrollview;
    @BindView(R.id.editAppBarLayout)
    AppBarLayout customGroupEditAppbarlayout;
    @BindView(R.id.editToolbar)
    Toolbar customGroupEditToolbar;
    @BindView(R.id.custom_group_edit_linear)
    LinearLayout customGroupEditLinear;
    @BindView(R.id.custom_group_edit_name_HeaderText)
    TextView custom_group_edit_name_HeaderTextView;
    @BindView(R.id.custom_group_edit_field_HeaderText)
    TextView customGroupEditFieldHeaderTextView;
    @BindView(R.id.custom_group_edit_field_1_HeaderText)
    TextView customGroupEditField1HeaderTextView;
    @BindView(R.id.custom_group_edit_field_2_HeaderText)
    TextView customGroupEditField2HeaderTextView;
    @BindView(R.id.custom_group_edit_field_3_HeaderText)
    TextView customGroupEditField3HeaderTextView;
    @BindView(R.id.custom_group_edit_field_4_HeaderText)
    TextView customGroupEditField4HeaderTextView;
    @BindView(R.id.custom_group_edit_preview_relative)
    RelativeLayout customGroupEditPreviewRelative;
    /**
     * Header of the preview card. The group name watcher rewrites it on each change, and
     * applyThemeColors colors it with the theme header color rather than a status color.
     */
    @BindView(R.id.row_custom_group_edit_header_text_view)
    TextView rowCustomGroupEditHeaderTextView;

    // Custom Theme Form Control Views
    @BindView(R.id.custom_group_name_extendedEditText)
    ExtendedEditText customGroupNameExtendedEditText;
    /**
     * Each ExtendedEditText is paired with the TextFieldBoxes wrapper that displays its error
     * messages and carries the text-change watcher set in the setup methods.
     */
    @BindView(R.id.custom_group_name_extendedEditText_box)
    TextFieldBoxes customGroupNameTextFieldBox;
    @BindView(R.id.field_1_name_extendedEditText)
    ExtendedEditText field1NameExtendedEditText;
    @BindView(R.id.field_1_name_extendedEditText_box)
    TextFieldBoxes field1NameTextFieldBox;
    @BindView(R.id.field_2_name_extendedEditText)
    ExtendedEditText field2NameExtendedEditText;
    @BindView(R.id.field_2_name_extendedEditText_box)
    TextFieldBoxes field2NameTextFieldBox;
    @BindView(R.id.field_3_name_extendedEditText)
    ExtendedEditText field3NameExtendedEditText;
    @BindView(R.id.field_3_name_extendedEditText_box)
    TextFieldBoxes field3NameTextFieldBox;
    @BindView(R.id.field_4_name_extendedEditText)
    ExtendedEditText field4NameExtendedEditText;
    @BindView(R.id.field_4_name_extendedEditText_box)
    TextFieldBoxes field4NameTextFieldBox;
    /**
     * The data type and icon edit texts are made non-focusable in the setup methods, so they only
     * display the chosen value and open a picker when tapped.
     */
    @BindView(R.id.field_1_data_type_extendedEditText)
    ExtendedEditText field1DataTypeExtendedEditText;
    @BindView(R.id.field_1_data_type_extendedEditText_box)
    TextFieldBoxes field1DataTypeTextFieldBox;
    @BindView(R.id.field_2_data_type_extendedEditText)
    ExtendedEditText field2DataTypeExtendedEditText;
    @BindView(R.id.field_2_data_type_extendedEditText_box)
    TextFieldBoxes field2DataTypeTextFieldBox;
    @BindView(R.id.field_3_data_type_extendedEditText)
    ExtendedEditText field3DataTypeExtendedEditText;
    @BindView(R.id.field_3_data_type_extendedEditText_box)
    TextFieldBoxes field3DataTypeTextFieldBox;
    @BindView(R.id.field_4_data_type_extendedEditText)
    ExtendedEditText field4DataTypeExtendedEditText;
    @BindView(R.id.field_4_data_type_extendedEditText_box)
    TextFieldBoxes field4DataTypeTextFieldBox;
    @BindView(R.id.field_1_icon_extendedEditText)
    ExtendedEditText field1IconExtendedEditText;
    @BindView(R.id.field_1_icon_extendedEditText_box)
    TextFieldBoxes field1IconTextFieldBox;
    @BindView(R.id.field_2_icon_extendedEditText)
    ExtendedEditText field2IconExtendedEditText;
    @BindView(R.id.field_2_icon_extendedEditText_box)
    TextFieldBoxes field2IconTextFieldBox;
    @BindView(R.id.field_3_icon_extendedEditText)
    ExtendedEditText field3IconExtendedEditText;
    @BindView(R.id.field_3_icon_extendedEditText_box)
    TextFieldBoxes field3IconTextFieldBox;
    @BindView(R.id.field_4_icon_extendedEditText)
    ExtendedEditText field4IconExtendedEditText;
    @BindView(R.id.field_4_icon_extendedEditText_box)
    TextFieldBoxes field4IconTextFieldBox;

    // Custom Theme Row Views
    // Preview Views
    @BindView(R.id.row_custom_group_edit_card_view)
    CardView rowCustomGroupEditCardView;
    /**
     * The preview row mirrors one saved group. Each field has a relative layout that is hidden
     * when its type is -1, a title taken from the field name, a sample value taken from the type,
     * and an icon image.
     */
    @BindView(R.id.row_custom_group_edit_relative_layout)
    RelativeLayout rowCustomGroupEditRelativeLayout;
    @BindView(R.id.row_custom_group_edit_constraint_layout)
    ConstraintLayout rowCustomGroupEditConstraintLayout;
    @BindView(R.id.row_custom_group_edit_inner_linear_layout)
    LinearLayout rowCustomGroupEditInnerLinearLayout;
    @BindView(R.id.row_custom_group_edit_inner_relative_layout)
    RelativeLayout rowCustomGroupEditInnerRelativeLayout;
    @BindView(R.id.row_custom_group_edit_field_1_relative_layout)
    RelativeLayout rowCustomGroupEditField1RelativeLayout;
    @BindView(R.id.row_custom_group_edit_field_2_relative_layout)
    RelativeLayout rowCustomGroupEditField2RelativeLayout;
    @BindView(R.id.row_custom_group_edit_field_3_relative_layout)
    RelativeLayout rowCustomGroupEditField3RelativeLayout;
    @BindView(R.id.row_custom_group_edit_field_4_relative_layout)
    RelativeLayout rowCustomGroupEditField4RelativeLayout;
    @BindView(R.id.row_custom_group_edit_divider1)
    View customGroupEditDivider1;
    @BindView(R.id.row_custom_group_edit_field_1_title_text_view)
    TextView rowCustomGroupEditField1TitleTextView;
    @BindView(R.id.row_custom_group_edit_field_2_title_text_view)
    TextView rowCustomGroupEditField2TitleTextView;
    @BindView(R.id.row_custom_group_edit_field_3_title_text_view)
    TextView rowCustomGroupEditField3TitleTextView;
    @BindView(R.id.row_custom_group_edit_field_4_title_text_view)
    TextView rowCustomGroupEditField4TitleTextView;
    @BindView(R.id.row_custom_group_edit_field_1_value_text_view)
    TextView rowCustomGroupEditField1ValueTextView;
    @BindView(R.id.row_custom_group_edit_field_2_value_text_view)
    TextView rowCustomGroupEditField2ValueTextView;
    @BindView(R.id.row_custom_group_edit_field_3_value_text_view)
    TextView rowCustomGroupEditField3ValueTextView;
    @BindView(R.id.row_custom_group_edit_field_4_value_text_view)
    TextView rowCustomGroupEditField4ValueTextView;
    @BindView(R.id.row_custom_group_edit_field_1_imageView)
    ImageView rowCustomGroupEditField1ImageView;
    @BindView(R.id.row_custom_group_edit_field_2_imageView)
    ImageView rowCustomGroupEditField2ImageView;
    @BindView(R.id.row_custom_group_edit_field_3_imageView)
    ImageView rowCustomGroupEditField3ImageView;
    @BindView(R.id.row_custom_group_edit_field_4_imageView)
    ImageView rowCustomGroupEditField4ImageView;

    /**
     * Colors the preview card for previewPlayStatus: 1 uses the backlog card and text colors, 2
     * the playing colors and 3 the finished colors, each fetched through the getStatus methods.
     * Icons are tinted with setColorFilter using the same color as the titles and values, so one
     * status shows one text color across the card.
     */
    private void applyPreviewColors() {
        if (previewPlayStatus == 1) {
            // Backlog Color Scheme
            // Cardview Background
            rowCustomGroupEditCardView.setCardBackgroundColor(Color.parseColor(getStatusOneCardColor()));

            // Field ImageViews
            rowCustomGroupEditField1ImageView.setColorFilter(Color.parseColor(getStatusOneTextColor()));
            // Each getStatus call opens its own Realm instance and reads the stored color again,
            // so a color changed in the settings row shows on the next repaint without reloading
            // anything here.
            rowCustomGroupEditField2ImageView.setColorFilter(Color.parseColor(getStatusOneTextColor()));
            rowCustomGroupEditField3ImageView.setColorFilter(Color.parseColor(getStatusOneTextColor()));
            rowCustomGroupEditField4ImageView.setColorFilter(Color.parseColor(getStatusOneTextColor()));

            // Field Titles and Values
            rowCustomGroupEditField1TitleTextView.setTextColor(Color.parseColor(getStatusOneTextColor()));
            rowCustomGroupEditField1ValueTextView.setTextColor(Color.parseColor(getStatusOneTextColor()));
            rowCustomGroupEditField2TitleTextView.setTextColor(Color.parseColor(getStatusOneTextColor()));
            rowCustomGroupEditField2ValueTextView.setTextColor(Color.parseColor(getStatusOneTextColor()));
            rowCustomGroupEditField3TitleTextView.setTextColor(Color.parseColor(getStatusOneTextColor()));
            rowCustomGroupEditField3ValueTextView.setTextColor(Color.parseColor(getStatusOneTextColor()));
            rowCustomGroupEditField4TitleTextView.setTextColor(Color.parseColor(getStatusOneTextColor()));
            rowCustomGroupEditField4ValueTextView.setTextColor(Color.parseColor(getStatusOneTextColor()));
        } else if (previewPlayStatus == 2) {
            // Playing Color Scheme
            // Cardview Background
            rowCustomGroupEditCardView.setCardBackgroundColor(Color.parseColor(getStatusTwoCardColor()));

            // Field ImageViews
            rowCustomGroupEditField1ImageView.setColorFilter(Color.parseColor(getStatusTwoTextColor()));
            rowCustomGroupEditField2ImageView.setColorFilter(Color.parseColor(getStatusTwoTextColor()));
            rowCustomGroupEditField3ImageView.setColorFilter(Color.parseColor(getStatusTwoTextColor()));
            rowCustomGroupEditField4ImageView.setColorFilter(Color.parseColor(getStatusTwoTextColor()));

            // Field Titles and Values
            rowCustomGroupEditField1TitleTextView.setTextColor(Color.parseColor(getStatusTwoTextColor()));
            rowCustomGroupEditField1ValueTextView.setTextColor(Color.parseColor(getStatusTwoTextColor()));
            rowCustomGroupEditField2TitleTextView.setTextColor(Color.parseColor(getStatusTwoTextColor()));
            rowCustomGroupEditField2ValueTextView.setTextColor(Color.parseColor(getStatusTwoTextColor()));
            rowCustomGroupEditField3TitleTextView.setTextColor(Color.parseColor(getStatusTwoTextColor()));
            rowCustomGroupEditField3ValueTextView.setTextColor(Color.parseColor(getStatusTwoTextColor()));
            rowCustomGroupEditField4TitleTextView.setTextColor(Color.parseColor(getStatusTwoTextColor()));
            rowCustomGroupEditField4ValueTextView.setTextColor(Color.parseColor(getStatusTwoTextColor()));
        } else if (previewPlayStatus == 3) {
            // Finished Color Scheme
            // Cardview Background
            rowCustomGroupEditCardView.setCardBackgroundColor(Color.parseColor(getStatusThreeCardColor()));

            // Field ImageViews
            rowCustomGroupEditField1ImageView.setColorFilter(Color.parseColor(getStatusThreeTextColor()));
            rowCustomGroupEditField2ImageView.setColorFilter(Color.parseColor(getStatusThreeTextColor()));
            rowCustomGroupEditField3ImageView.setColorFilter(Color.parseColor(getStatusThreeTextColor()));
            rowCustomGroupEditField4ImageView.setColorFilter(Color.parseColor(getStatusThreeTextColor()));

            // Field Titles and Values
            rowCustomGroupEditField1TitleTextView.setTextColor(Color.parseColor(getStatusThreeTextColor()));
            rowCustomGroupEditField1ValueTextView.setTextColor(Color.parseColor(getStatusThreeTextColor()));
            rowCustomGroupEditField2TitleTextView.setTextColor(Color.parseColor(getStatusThreeTextColor()));
            rowCustomGroupEditField2ValueTextView.setTextColor(Color.parseColor(getStatusThreeTextColor()));
            rowCustomGroupEditField3TitleTextView.setTextColor(Color.parseColor(getStatusThreeTextColor()));
            rowCustomGroupEditField3ValueTextView.setTextColor(Color.parseColor(getStatusThreeTextColor()));
            rowCustomGroupEditField4TitleTextView.setTextColor(Color.parseColor(getStatusThreeTextColor()));
            rowCustomGroupEditField4ValueTextView.setTextColor(Color.parseColor(getStatusThreeTextColor()));
        } else {
            // Status 0 or anything above 3 leaves here before the alpha step, so the card keeps
            // its previous colors; onCreate sets the status to 1 before the first call.
            return;
        }

        // These value texts go to full opacity while the four titles and four icons drop to 0.8,
        // so the sample values read more strongly than their labels.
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
     * Paints the screen chrome from the theme chosen by themeIndex: the coordinator, scroll view
     * and form backgrounds, the toolbar and app bar, the status bar, and the header texts
     * including the preview header. The three branches differ only in which color strings they
     * read. It needs bound views and the strings filled by loadThemes, so onCreate calls it after
     * ButterKnife.bind.
     */
    private void applyThemeColors() {
        Window window;
        // Background/Image Colors
        if (themeIndex == 0) {
            customGroupEditCoordinator.setBackgroundColor(Color.parseColor(darkThemeBackgroundColor));
            customGroupEditScrollview.setBackgroundColor(Color.parseColor(darkThemeBackgroundColor));
            customGroupEditLinear.setBackgroundColor(Color.parseColor(darkThemeBackgroundColor));
            // A fresh VectorMasterDrawable is built on each call, and its path named back_arrow is
            // filled with the theme icon color before it becomes the navigation icon. As a result,
            // the arrow follows the theme instead of the color stored in the xml.
            com.sdsmdg.harjot.vectormaster.VectorMasterDrawable backArrow = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            com.sdsmdg.harjot.vectormaster.models.PathModel backArrowPath = backArrow.getPathModelByName("back_arrow");
            backArrowPath.setFillColor(Color.parseColor(darkThemeIconColor));
            customGroupEditToolbar.setNavigationIcon(backArrow);
            customGroupEditToolbar.setTitleTextColor(Color.parseColor(darkThemeTitleColor));
            customGroupEditAppbarlayout.setBackgroundColor(Color.parseColor(darkThemeAppBarColor));
            customGroupEditToolbar.setBackgroundColor(Color.parseColor(darkThemeAppBarColor));
            // Clearing the translucent status flag and asking the window to draw system bar
            // backgrounds is what lets setStatusBarColor show the theme color.
            window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(darkThemeStatusBarColor));
            rowCustomGroupEditHeaderTextView.setTextColor(Color.parseColor(darkThemeHeaderTextColor));
            custom_group_edit_name_HeaderTextView.setTextColor(Color.parseColor(darkThemeHeaderTextColor));
            customGroupEditField1HeaderTextView.setTextColor(Color.parseColor(darkThemeHeaderTextColor));
            customGroupEditField2HeaderTextView.setTextColor(Color.parseColor(darkThemeHeaderTextColor));
            customGroupEditField3HeaderTextView.setTextColor(Color.parseColor(darkThemeHeaderTextColor));
            customGroupEditField4HeaderTextView.setTextColor(Color.parseColor(darkThemeHeaderTextColor));
        } else if (themeIndex == 1) {
            // Same steps as the dark branch, using the light theme strings; a newly themed view
            // needs adding to all three branches to stay consistent.
            customGroupEditCoordinator.setBackgroundColor(Color.parseColor(lightThemeBackgroundColor));
            customGroupEditScrollview.setBackgroundColor(Color.parseColor(lightThemeBackgroundColor));
            customGroupEditLinear.setBackgroundColor(Color.parseColor(lightThemeBackgroundColor));
            com.sdsmdg.harjot.vectormaster.VectorMasterDrawable backArrow = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            com.sdsmdg.harjot.vectormaster.models.PathModel backArrowPath = backArrow.getPathModelByName("back_arrow");
            backArrowPath.setFillColor(Color.parseColor(lightThemeIconColor));
            customGroupEditToolbar.setNavigationIcon(backArrow);
            customGroupEditToolbar.setTitleTextColor(Color.parseColor(lightThemeTitleColor));
            customGroupEditAppbarlayout.setBackgroundColor(Color.parseColor(lightThemeAppBarColor));
            customGroupEditToolbar.setBackgroundColor(Color.parseColor(lightThemeAppBarColor));
            window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(lightThemeStatusBarColor));
            custom_group_edit_name_HeaderTextView.setTextColor(Color.parseColor(lightThemeHeaderTextColor));
            rowCustomGroupEditHeaderTextView.setTextColor(Color.parseColor(lightThemeHeaderTextColor));
            customGroupEditField1HeaderTextView.setTextColor(Color.parseColor(lightThemeHeaderTextColor));
            customGroupEditField2HeaderTextView.setTextColor(Color.parseColor(lightThemeHeaderTextColor));
            customGroupEditField3HeaderTextView.setTextColor(Color.parseColor(lightThemeHeaderTextColor));
            customGroupEditField4HeaderTextView.setTextColor(Color.parseColor(lightThemeHeaderTextColor));
        } else if (themeIndex == 2) {
            // Custom theme colors. The layout itself was already chosen in onCreate from
            // customThemeDarkLayout, so only colors are set here.
            customGroupEditCoordinator.setBackgroundColor(Color.parseColor(customThemeBackgroundColor));
            customGroupEditScrollview.setBackgroundColor(Color.parseColor(customThemeBackgroundColor));
            customGroupEditLinear.setBackgroundColor(Color.parseColor(customThemeBackgroundColor));
            com.sdsmdg.harjot.vectormaster.VectorMasterDrawable backArrow = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            com.sdsmdg.harjot.vectormaster.models.PathModel backArrowPath = backArrow.getPathModelByName("back_arrow");
            backArrowPath.setFillColor(Color.parseColor(customThemeIconColor));
            customGroupEditToolbar.setNavigationIcon(backArrow);
            customGroupEditToolbar.setTitleTextColor(Color.parseColor(customThemeTitleColor));
            customGroupEditAppbarlayout.setBackgroundColor(Color.parseColor(customThemeAppBarColor));
            customGroupEditToolbar.setBackgroundColor(Color.parseColor(customThemeAppBarColor));
            window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(customThemeStatusBarColor));
            custom_group_edit_name_HeaderTextView.setTextColor(Color.parseColor(customThemeHeaderTextColor));
            rowCustomGroupEditHeaderTextView.setTextColor(Color.parseColor(customThemeHeaderTextColor));
            customGroupEditField1HeaderTextView.setTextColor(Color.parseColor(customThemeHeaderTextColor));
            customGroupEditField2HeaderTextView.setTextColor(Color.parseColor(customThemeHeaderTextColor));
            customGroupEditField3HeaderTextView.setTextColor(Color.parseColor(customThemeHeaderTextColor));
            customGroupEditField4HeaderTextView.setTextColor(Color.parseColor(customThemeHeaderTextColor));
        }

        // Cursor drawables can be read and replaced only from API 29 (Q); older devices keep the
        // layout's cursor. Only the five name boxes are listed because the data type and icon
        // boxes are non-focusable and never show a cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ArrayList<EditText> list = new ArrayList<>();
            list.add(customGroupNameExtendedEditText);
            list.add(field1NameExtendedEditText);
            list.add(field2NameExtendedEditText);
            list.add(field3NameExtendedEditText);
            list.add(field4NameExtendedEditText);
            for (EditText editText : list) {
                tintCursor(editText);
            }
        }
    }

    /**
     * Routes taps on the form button to saveCustomFieldGroup, the same method the toolbar's add
     * item calls in onOptionsItemSelected.
     */
    private void setupSaveButton() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCustomFieldGroup();
            }
        });
    }

    /**
     * Installs the themed toolbar as the action bar, sends its navigation arrow to onBackPressed
     * and picks the popup style matching the theme. It runs after applyThemeColors, which has
     * already set the navigation icon and the toolbar colors.
     */
    private void setupToolbar() {
        // Replace Actionbar with Toolbar
        customGroupEditToolbar.setTitle(R.string.create_new_custom_field_groups_template_title);
        // getSupportActionBar returns this toolbar only after setSupportActionBar, so the two
        // display calls below have to follow this line.
        setSupportActionBar(customGroupEditToolbar);
        // Enable back arrow and add a back functionality to the arrow
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        customGroupEditToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Apply the popup theme of the current theme
        if (themeIndex == 0) {
            customGroupEditToolbar.setPopupTheme(R.style.PopupThemeDark);
            customGroupEditToolbar.invalidate();
        } else if (themeIndex == 1) {
            customGroupEditToolbar.setPopupTheme(R.style.PopupThemeLight);
            customGroupEditToolbar.invalidate();
        } else if (themeIndex == 2) {
            // The custom theme carries its own popup choice, read into customThemeDarkPopup by
            // loadCustomTheme.
            if (customThemeDarkPopup) {
                customGroupEditToolbar.setPopupTheme(R.style.PopupThemeDark);
                customGroupEditToolbar.invalidate();
            } else {
                customGroupEditToolbar.setPopupTheme(R.style.PopupThemeLight);
                customGroupEditToolbar.invalidate();
            }
        }
        // Makes the menu be prepared again, so onPrepareOptionsMenu recolors the save icon with
        // the loaded theme's icon color.
        invalidateOptionsMenu();
    }

    /**
     * Advances the preview status 1 → 2 → 3 → 1. The post-decrement hands the old value to value,
     * and the decremented field is overwritten at the end, so the result is (old % 3) + 1. For
     * example, old 1 gives 1 % 3 = 1, then 2. Old 2 gives 3. Old 3 gives 3 % 3 = 0, then 1. A
     * status of 0 also becomes 1.
     */
    private void cyclePlayStatus() {
        Log.d("AddCustomGroups", "cyclePlayStatus: playStatus before operation: " + previewPlayStatus);
        int value = previewPlayStatus--;
        int moduloPlayStatus = value % 3;
        Log.d("AddCustomGroups", "cyclePlayStatus: moduloPlayStatus after -- % 3: " + moduloPlayStatus);
        moduloPlayStatus++;
        Log.d("AddCustomGroups", "cyclePlayStatus: moduloPlayStatus after ++: " + moduloPlayStatus);
        previewPlayStatus = moduloPlayStatus;
    }

    /**
     * Copies the custom theme's toolbar title, icon, app bar, status bar, content background and
     * header colors into fields. It also reads the dark-layout and dark-popup flags that onCreate
     * and setupToolbar use to choose resources.
     */
    private void loadCustomTheme() {
        customTheme.getThemeName();
        customThemeTitleColor = customTheme.getToolbarTitle();
        customTheme.getToolbarSubtitle();
        customThemeIconColor = customTheme.getToolbarIcon();
        customThemeAppBarColor = customTheme.getToolbarBackground();
        customThemeStatusBarColor = customTheme.getToolbarStatusBar();
        customTheme.getTabBarText();
        customTheme.getTabBarBackground();
        customThemeBackgroundColor = customTheme.getContentBackground();
        customThemeHeaderTextColor = customTheme.getContentHeader();
        customTheme.isSearchViewDark();
        customThemeDarkLayout = customTheme.isEditTextDark();
        customThemeDarkPopup = customTheme.isPopupMenuDark();
        customTheme.getDividerColor();
        customTheme.getAddEditButtonColor();
        customTheme.getAddEditButtonTextColor();
    }

    /**
     * Fills the darkTheme strings read by applyThemeColors, onPrepareOptionsMenu and tintCursor;
     * darkTheme is dereferenced directly, so loadThemes must have found its row.
     */
    private void loadDarkTheme() {
        darkTheme.getThemeName();
        darkThemeTitleColor = darkTheme.getToolbarTitle();
        darkTheme.getToolbarSubtitle();
        darkThemeIconColor = darkTheme.getToolbarIcon();
        darkThemeAppBarColor = darkTheme.getToolbarBackground();
        darkThemeStatusBarColor = darkTheme.getToolbarStatusBar();
        darkTheme.getTabBarText();
        darkTheme.getTabBarBackground();
        darkThemeBackgroundColor = darkTheme.getContentBackground();
        darkThemeHeaderTextColor = darkTheme.getContentHeader();
        darkTheme.isSearchViewDark();
        darkTheme.isEditTextDark();
        darkTheme.isPopupMenuDark();
        darkTheme.getDividerColor();
        darkTheme.getAddEditButtonColor();
        darkTheme.getAddEditButtonTextColor();
    }

    /**
     * Fills the lightTheme strings the same way from the lightTheme row, for use when themeIndex
     * is 1.
     */
    private void loadLightTheme() {
        lightTheme.getThemeName();
        lightThemeTitleColor = lightTheme.getToolbarTitle();
        lightTheme.getToolbarSubtitle();
        lightThemeIconColor = lightTheme.getToolbarIcon();
        lightThemeAppBarColor = lightTheme.getToolbarBackground();
        lightThemeStatusBarColor = lightTheme.getToolbarStatusBar();
        lightTheme.getTabBarText();
        lightTheme.getTabBarBackground();
        lightThemeBackgroundColor = lightTheme.getContentBackground();
        lightThemeHeaderTextColor = lightTheme.getContentHeader();
        lightTheme.isSearchViewDark();
        lightTheme.isEditTextDark();
        lightTheme.isPopupMenuDark();
        lightTheme.getDividerColor();
        lightTheme.getAddEditButtonColor();
        lightTheme.getAddEditButtonTextColor();
    }

    /**
     * Looks up the three theme rows by their ThemeName value, takes themeIndex from settings, then
     * copies each theme's colors. All three rows are read whatever theme is active. Because
     * findFirst gives null when no row matches and the load methods dereference the result, each
     * named row has to exist before this screen opens.
     */
    private void loadThemes() {
        RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
        query.equalTo("ThemeName", "darkTheme");
        darkTheme = query.findFirst();

        RealmQuery<ThemeSettings> query2 = realm.where(ThemeSettings.class);
        query2.equalTo("ThemeName", "lightTheme");
        lightTheme = query2.findFirst();

        RealmQuery<ThemeSettings> query3 = realm.where(ThemeSettings.class);
        query3.equalTo("ThemeName", "customTheme");
        customTheme = query3.findFirst();

        // settings was loaded in onCreate just before this call; this is the only assignment of
        // themeIndex, so a theme change needs the activity to be recreated to show.
        themeIndex = settings.getThemeInt();

        loadDarkTheme();
        loadLightTheme();
        loadCustomTheme();
    }

    /**
     * Validates the form and, only when every shown field passes, builds a CustomGroup, appends it
     * to the settings row and closes the screen. Checks look at both the stored string fields and
     * the live box texts, because the stored names are set by listeners and groupName starts as a
     * preview placeholder.
     */
    private void saveCustomFieldGroup() {
        Log.d("AddCustom", "onClick: groupname: " + groupName);
        Log.d("AddCustom", "onClick: field1Name: " + field1Name);
        Log.d("AddCustom", "onClick: field1Type: " + field1Type);
        Log.d("AddCustom", "onClick: field1IconInt: " + field1IconId);
        Log.d("AddCustom", "onClick: field2Name: " + field2Name);
        Log.d("AddCustom", "onClick: field2Type: " + field2Type);
        Log.d("AddCustom", "onClick: field2IconInt: " + field2IconId);
        Log.d("AddCustom", "onClick: field3Name: " + field3Name);
        Log.d("AddCustom", "onClick: field3Type: " + field3Type);
        Log.d("AddCustom", "onClick: field3IconInt: " + field3IconId);
        Log.d("AddCustom", "onClick: field4Name: " + field4Name);
        Log.d("AddCustom", "onClick: field4Type: " + field4Type);
        Log.d("AddCustom", "onClick: field4IconInt: " + field4IconId);

        // groupName starts as the preview placeholder, so for a name the user has not typed, this
        // test on the box text is what decides. A failing name shows the error on the name box and
        // keeps the screen open.
        if (groupName == null || AddGameActivity.CommentDialogFragment.isBlank(customGroupNameExtendedEditText.getText().toString())) {
            // GroupName null or whitespace
            Log.d("AddCustom", "onClick: groupName null or whitespace");
            customGroupNameTextFieldBox.setError("Group name cannot be empty.", true);
            showSoftKeyboard();
        } else if (field1Name == null && groupName != null) {
            field1NameTextFieldBox.setError("Field 1 name cannot be empty.", true);
            showSoftKeyboard();
        } else {
            // GroupName and Field1 not null
            Log.d("AddCustom", "onClick: group name and fieldName NOT null");
            // Starts false and turns true only when field 1 passes; each shown field 2 to 4 with a
            // missing name then sets it back to false. All checks run in turn, so every failing
            // box shows its error at once rather than only the first.
            boolean clickAcceptable = false;

            if (field1Name != null && !AddGameActivity.CommentDialogFragment.isBlank(field1NameExtendedEditText.getText().toString())) {
                clickAcceptable = true;
            } else {
                field1NameTextFieldBox.setError("Field 1 name cannot be empty.", true);
                showSoftKeyboard();
            }

            // A field with type -1 is hidden, so its name is not required; any other type needs a
            // non-blank name. For example, field 2 set to whole number with an empty box puts box
            // 2 in error and blocks the save even when field 1 is fine.
            if (field2Type != -1) {
                if (field2Name == null || AddGameActivity.CommentDialogFragment.isBlank(field2NameExtendedEditText.getText().toString())) {
                    field2NameTextFieldBox.setError("Field 2 name is empty.", true);
                    showSoftKeyboard();
                    clickAcceptable = false;
                }
            }
            if (field3Type != -1) {
                if (field3Name == null || AddGameActivity.CommentDialogFragment.isBlank(field3NameExtendedEditText.getText().toString())) {
                    field3NameTextFieldBox.setError("Field 3 name is empty.", true);
                    showSoftKeyboard();
                    clickAcceptable = false;
                }
            }
            if (field4Type != -1) {
                if (field4Name == null || AddGameActivity.CommentDialogFragment.isBlank(field4NameExtendedEditText.getText().toString())) {
                    field4NameTextFieldBox.setError("Field 4 name is empty.", true);
                    showSoftKeyboard();
                    clickAcceptable = false;
                }
            }
            // The group is built and saved only when clickAcceptable survived every check; on any
            // failure the activity stays open with the error boxes shown.
            if (clickAcceptable) {
                CustomGroup customGroup = new CustomGroup();
                customGroup.setGroupName(groupName);
                // A fresh random UUID string becomes the group id, so two separate saves of
                // identical input produce two groups with different ids.
                customGroup.setId(UUID.randomUUID().toString());

                customGroup.setFieldName1(field1Name);
                customGroup.setFieldType1(field1Type);
                customGroup.setIconInt1(field1IconId);

                // For fields 2 to 4 the stored type is -1 unless a type was chosen and a name
                // exists. The name and the icon id are stored either way, so a hidden field still
                // carries its icon id.
                if (field2Type != -1 && field2Name != null) {
                    customGroup.setFieldName2(field2Name);
                    customGroup.setFieldType2(field2Type);
                } else {
                    customGroup.setFieldName2(field2Name);
                    customGroup.setFieldType2(-1);
                }
                customGroup.setIconInt2(field2IconId);

                if (field3Type != -1 && field3Name != null) {
                    customGroup.setFieldName3(field3Name);
                    customGroup.setFieldType3(field3Type);
                } else {
                    customGroup.setFieldName3(field3Name);
                    customGroup.setFieldType3(-1);
                }
                customGroup.setIconInt3(field3IconId);

                if (field4Type != -1 && field4Name != null) {
                    customGroup.setFieldName4(field4Name);
                    customGroup.setFieldType4(field4Type);
                } else {
                    customGroup.setFieldName4(field4Name);
                    customGroup.setFieldType4(-1);
                }
                customGroup.setIconInt4(field4IconId);

                // The write goes through a short-lived default instance inside try-with-resources,
                // which closes it even if the transaction throws. The list being extended belongs
                // to settings, the row read through the activity's own realm in onCreate.
                try (Realm localRealm = Realm.getDefaultInstance()) {
                    localRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(@NonNull Realm realm) {
                            settings.getUserSettingsCustomGroupRealmList().add(customGroup);
                        }
                    });
                }

                // Close Activity
                finish();
            }
        }
    }

    /**
     * Keeps groupName in step with the name box by three routes: the Done action, focus loss and
     * the box's text watcher. The watcher also writes the new text into the preview header on each
     * change.
     */
    private void setupGroupNameListeners() {
        customGroupNameExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done with text that isBlank rejects shows an error and keeps the box as it is.
                // Otherwise the error is cleared, focus dropped, the name stored, the header
                // updated and the keyboard hidden.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String groupNameString = customGroupNameExtendedEditText.getText().toString();
                    if (AddGameActivity.CommentDialogFragment.isBlank(groupNameString)) {
                        customGroupNameTextFieldBox.setError("Group name cannot be blank", false);
                    } else {
                        customGroupNameTextFieldBox.removeError();
                        customGroupNameExtendedEditText.clearFocus();
                        // Stores the text as typed, without the trim the focus and watcher paths
                        // apply, overwriting the trimmed copy the watcher stored on the last
                        // change.
                        groupName = customGroupNameExtendedEditText.getText().toString();
                        updateGroupNameHeader();
                        hideKeyboard(v);
                    }
                }
                // Returning false leaves the Done action unconsumed, so the default editor
                // handling runs after this listener.
                return false;
            }
        });
        customGroupNameExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSoftKeyboard();
                } else {
                    // Losing focus stores the trimmed text, so leading and trailing spaces are
                    // dropped whenever the user leaves the box.
                    groupName = customGroupNameExtendedEditText.getText().toString().trim();
                    customGroupNameExtendedEditText.clearFocus();
                }
            }
        });
        customGroupNameTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String theNewText, boolean isError) {
                // This updates the preview header on every keystroke and, like the field
                // watchers, keeps groupName in step with the box.
                rowCustomGroupEditHeaderTextView.setText(theNewText);
                groupName = customGroupNameExtendedEditText.getText().toString().trim();
            }
        });
    }

    /**
     * Wires field 1's name box the same way as the group name box, then adds a data type picker
     * and an icon picker. The name watcher writes the raw text into the preview title while
     * field1Name keeps the trimmed text.
     */
    private void setupField1Listeners() {
        field1NameTextFieldBox.setClickable(true);
        field1NameTextFieldBox.setLongClickable(false);
        field1NameExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String fieldNameString = field1NameExtendedEditText.getText().toString();
                    if (AddGameActivity.CommentDialogFragment.isBlank(fieldNameString)) {
                        field1NameTextFieldBox.setError("Field 1 name cannot be blank", false);
                    } else {
                        field1NameTextFieldBox.removeError();
                        field1NameExtendedEditText.clearFocus();
                        field1Name = field1NameExtendedEditText.getText().toString();
                        updateFieldTitles();
                        hideKeyboard(v);
                    }
                }
                return false;
            }
        });
        field1NameExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSoftKeyboard();
                } else {
                    field1Name = field1NameExtendedEditText.getText().toString().trim();
                    field1NameExtendedEditText.clearFocus();
                }
            }
        });
        field1NameTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String theNewText, boolean isError) {
                field1Name = field1NameExtendedEditText.getText().toString().trim();
                rowCustomGroupEditField1TitleTextView.setText(theNewText);
            }
        });
        // The data type edit text is made non-focusable, so a tap opens the picker instead of the
        // keyboard. The same picker is set on both the box and its edit text, so a tap on either
        // opens it.
        field1DataTypeTextFieldBox.setClickable(true);
        field1DataTypeTextFieldBox.setLongClickable(false);
        field1DataTypeExtendedEditText.setFocusable(false);
        field1DataTypeExtendedEditText.setClickable(true);
        field1DataTypeExtendedEditText.setLongClickable(false);
        field1DataTypeTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(AddCustomFieldGroupsActivity.this);
                builder.title(R.string.field_1_data_type_title);
                // field_1_array offers five entries, and index 0 to 4 maps to types 1 to 5, so
                // field 1 can never be set to the hidden value -1. For example, picking the third
                // entry (which = 2) sets type 3, which updateDataTypeTexts shows with the decimal
                // number label.
                builder.items(R.array.field_1_array);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                                field1Type = 1;
                                break;
                            case 1:
                                field1Type = 2;
                                break;
                            case 2:
                                field1Type = 3;
                                break;
                            case 3:
                                field1Type = 4;
                                break;
                            case 4:
                                field1Type = 5;
                                break;
                        }
                        // Visibility is not refreshed here because field 1's type never becomes
                        // -1.
                        updateDataTypeTexts();
                        updateFieldValueTexts();
                    }
                });

                builder.show();
            }
        });
        // Same picker as on the box above; a change to the mapping has to be made in both
        // listeners to keep the two taps consistent.
        field1DataTypeExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(AddCustomFieldGroupsActivity.this);
                builder.title(R.string.field_1_data_type_title);
                builder.items(R.array.field_1_array);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                                field1Type = 1;
                                break;
                            case 1:
                                field1Type = 2;
                                break;
                            case 2:
                                field1Type = 3;
                                break;
                            case 3:
                                field1Type = 4;
                                break;
                            case 4:
                                field1Type = 5;
                                break;
                        }
                        updateDataTypeTexts();
                        updateFieldValueTexts();
                    }
                });

                builder.show();
            }
        });
        // Icons
        field1IconTextFieldBox.setClickable(true);
        field1IconTextFieldBox.setLongClickable(false);
        field1IconExtendedEditText.setFocusable(false);
        field1IconExtendedEditText.setClickable(true);
        field1IconExtendedEditText.setLongClickable(false);
        field1IconTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording the field index before the dialog opens tells
                // onIconDialogIconsSelected which field receives the chosen icon.
                iconDialogFieldIndex = 1;
                // Open the icon dialog when tapping on a field
                androidx.fragment.app.DialogFragment fragment = (IconDialog) getSupportFragmentManager().findFragmentByTag("icon-dialog");
                // A dialog already registered under the icon-dialog tag is removed, and since
                // fragment stays non-null, that same instance is shown again. Only when none
                // exists is a new one built with default settings.
                if (fragment != null) {
                    // If the dialog is already there, remove it
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(fragment);
                    ft.commit();
                }

                if (fragment == null) {
                    // Create a new dialog instance
                    fragment = IconDialog.newInstance(new com.maltaisn.icondialog.IconDialogSettings.Builder().build());
                }
                IconDialog iconDialog = (IconDialog) fragment;
                iconDialog.show(getSupportFragmentManager(), "icon-dialog");
                // Clears focus from both icon views after the dialog is shown.
                field1IconTextFieldBox.clearFocus();
                field1IconExtendedEditText.clearFocus();
            }
        });
        field1IconExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconDialogFieldIndex = 1;
                // Open the icon dialog when tapping on a field
                androidx.fragment.app.DialogFragment fragment = (IconDialog) getSupportFragmentManager().findFragmentByTag("icon-dialog");
                if (fragment != null) {
                    // If the dialog is already there, remove it
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(fragment);
                    ft.commit();
                }

                if (fragment == null) {
                    // Create a new dialog instance
                    fragment = IconDialog.newInstance(new com.maltaisn.icondialog.IconDialogSettings.Builder().build());
                }

                IconDialog iconDialog = (IconDialog) fragment;
                iconDialog.show(getSupportFragmentManager(), "icon-dialog");
                field1IconTextFieldBox.clearFocus();
                field1IconExtendedEditText.clearFocus();
            }
        });
    }

    /**
     * Same wiring as field 1 with two differences: the type picker uses field_rest_array, whose
     * first entry hides the field, and each pick also refreshes row visibility.
     */
    private void setupField2Listeners() {
        field2NameTextFieldBox.setClickable(true);
        field2NameTextFieldBox.setLongClickable(false);
        field2NameExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String fieldNameString = field2NameExtendedEditText.getText().toString();
                    if (AddGameActivity.CommentDialogFragment.isBlank(fieldNameString)) {
                        field2NameTextFieldBox.setError("Field 2 name cannot be blank", false);
                    } else {
                        field2NameTextFieldBox.removeError();
                        field2NameExtendedEditText.clearFocus();
                        field2Name = field2NameExtendedEditText.getText().toString();
                        updateFieldTitles();
                        hideKeyboard(v);
                    }
                }
                return false;
            }
        });
        field2NameExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSoftKeyboard();
                } else {
                    field2Name = field2NameExtendedEditText.getText().toString().trim();
                    field2NameExtendedEditText.clearFocus();
                }
            }
        });
        field2NameTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String theNewText, boolean isError) {
                field2Name = field2NameExtendedEditText.getText().toString().trim();
                rowCustomGroupEditField2TitleTextView.setText(theNewText);
            }
        });
        field2DataTypeTextFieldBox.setClickable(true);
        field2DataTypeTextFieldBox.setLongClickable(false);
        field2DataTypeExtendedEditText.setFocusable(false);
        field2DataTypeExtendedEditText.setClickable(true);
        field2DataTypeExtendedEditText.setLongClickable(false);
        field2DataTypeTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(AddCustomFieldGroupsActivity.this);
                builder.title(R.string.field_2_data_type_title);
                builder.items(R.array.field_rest_array);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Index 0 maps to -1, which hides the preview row and exempts the name
                        // from the save check; indexes 1 to 5 map straight to types 1 to 5. For
                        // example, which = 0 sets -1. Then updateDataTypeTexts shows the hide
                        // label and updateFieldVisibility sets the row to GONE.
                        switch (which) {
                            case 0:
                                field2Type = -1;
                                break;
                            case 1:
                                field2Type = 1;
                                break;
                            case 2:
                                field2Type = 2;
                                break;
                            case 3:
                                field2Type = 3;
                                break;
                            case 4:
                                field2Type = 4;
                                break;
                            case 5:
                                field2Type = 5;
                                break;
                        }
                        updateDataTypeTexts();
                        updateFieldValueTexts();
                        // Needed here because a pick can switch the field between hidden (-1) and
                        // a shown type.
                        updateFieldVisibility();
                    }
                });

                builder.show();
            }
        });
        field2DataTypeExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(AddCustomFieldGroupsActivity.this);
                builder.title(R.string.field_2_data_type_title);
                builder.items(R.array.field_rest_array);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                                field2Type = -1;
                                break;
                            case 1:
                                field2Type = 1;
                                break;
                            case 2:
                                field2Type = 2;
                                break;
                            case 3:
                                field2Type = 3;
                                break;
                            case 4:
                                field2Type = 4;
                                break;
                            case 5:
                                field2Type = 5;
                                break;
                        }
                        updateDataTypeTexts();
                        updateFieldValueTexts();
                        updateFieldVisibility();
                    }
                });

                builder.show();
            }
        });
        // Icons
        field2IconTextFieldBox.setClickable(true);
        field2IconTextFieldBox.setLongClickable(false);
        field2IconExtendedEditText.setFocusable(false);
        field2IconExtendedEditText.setClickable(true);
        field2IconExtendedEditText.setLongClickable(false);
        field2IconTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks field 2 as the destination for the next icon selection.
                iconDialogFieldIndex = 2;
                // Open the icon dialog when tapping on a field
                androidx.fragment.app.DialogFragment fragment = (IconDialog) getSupportFragmentManager().findFragmentByTag("icon-dialog");
                if (fragment != null) {
                    // If the dialog is already there, remove it
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(fragment);
                    ft.commit();
                }
                if (fragment == null) {
                    // Create a new dialog instance
                    fragment = IconDialog.newInstance(new com.maltaisn.icondialog.IconDialogSettings.Builder().build());
                }

                IconDialog iconDialog = (IconDialog) fragment;
                iconDialog.show(getSupportFragmentManager(), "icon-dialog");
            }
        });
        field2IconExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconDialogFieldIndex = 2;
                // Open the icon dialog when tapping on a field
                androidx.fragment.app.DialogFragment fragment = (IconDialog) getSupportFragmentManager().findFragmentByTag("icon-dialog");
                if (fragment != null) {
                    // If the dialog is already there, remove it
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(fragment);
                    ft.commit();
                }

                if (fragment == null) {
                    // Create a new dialog instance
                    fragment = IconDialog.newInstance(new com.maltaisn.icondialog.IconDialogSettings.Builder().build());
                }

                IconDialog iconDialog = (IconDialog) fragment;
                iconDialog.show(getSupportFragmentManager(), "icon-dialog");
            }
        });
    }

    /**
     * Field 3's copy of the field 2 wiring; it writes field3Name and field3Type, and sets
     * iconDialogFieldIndex to 3.
     */
    private void setupField3Listeners() {
        field3NameTextFieldBox.setClickable(true);
        field3NameTextFieldBox.setLongClickable(false);
        field3NameExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String fieldNameString = field3NameExtendedEditText.getText().toString();
                    if (AddGameActivity.CommentDialogFragment.isBlank(fieldNameString)) {
                        field3NameTextFieldBox.setError("Field 3 name cannot be blank", false);
                    } else {
                        field3NameTextFieldBox.removeError();
                        field3NameExtendedEditText.clearFocus();
                        field3Name = field3NameExtendedEditText.getText().toString();
                        updateFieldTitles();
                        hideKeyboard(v);
                    }
                }
                return false;
            }
        });
        field3NameExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSoftKeyboard();
                } else {
                    field3Name = field3NameExtendedEditText.getText().toString().trim();
                    field3NameExtendedEditText.clearFocus();
                }
            }
        });
        field3NameTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String theNewText, boolean isError) {
                field3Name = field3NameExtendedEditText.getText().toString().trim();
                rowCustomGroupEditField3TitleTextView.setText(theNewText);
            }
        });
        field3DataTypeTextFieldBox.setClickable(true);
        field3DataTypeTextFieldBox.setLongClickable(false);
        field3DataTypeExtendedEditText.setFocusable(false);
        field3DataTypeExtendedEditText.setClickable(true);
        field3DataTypeExtendedEditText.setLongClickable(false);
        field3DataTypeTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(AddCustomFieldGroupsActivity.this);
                builder.title(R.string.field_3_data_type_title);
                builder.items(R.array.field_rest_array);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Same mapping as field 2: index 0 hides the field with -1, indexes 1 to 5
                        // become types 1 to 5.
                        switch (which) {
                            case 0:
                                field3Type = -1;
                                break;
                            case 1:
                                field3Type = 1;
                                break;
                            case 2:
                                field3Type = 2;
                                break;
                            case 3:
                                field3Type = 3;
                                break;
                            case 4:
                                field3Type = 4;
                                break;
                            case 5:
                                field3Type = 5;
                                break;
                        }
                        updateDataTypeTexts();
                        updateFieldValueTexts();
                        updateFieldVisibility();
                    }
                });

                builder.show();
            }
        });
        field3DataTypeExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(AddCustomFieldGroupsActivity.this);
                builder.title(R.string.field_3_data_type_title);
                builder.items(R.array.field_rest_array);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                                field3Type = -1;
                                break;
                            case 1:
                                field3Type = 1;
                                break;
                            case 2:
                                field3Type = 2;
                                break;
                            case 3:
                                field3Type = 3;
                                break;
                            case 4:
                                field3Type = 4;
                                break;
                            case 5:
                                field3Type = 5;
                                break;
                        }
                        updateDataTypeTexts();
                        updateFieldValueTexts();
                        updateFieldVisibility();
                    }
                });

                builder.show();
            }
        });
        // Icons
        field3IconTextFieldBox.setClickable(true);
        field3IconTextFieldBox.setLongClickable(false);
        field3IconExtendedEditText.setFocusable(false);
        field3IconExtendedEditText.setClickable(true);
        field3IconExtendedEditText.setLongClickable(false);
        field3IconTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks field 3 as the destination for the next icon selection.
                iconDialogFieldIndex = 3;
                // Open the icon dialog when tapping on a field
                androidx.fragment.app.DialogFragment fragment = (IconDialog) getSupportFragmentManager().findFragmentByTag("icon-dialog");
                if (fragment != null) {
                    // If the dialog is already there, remove it
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(fragment);
                    ft.commit();
                }
                if (fragment == null) {
                    // Create a new dialog instance
                    fragment = IconDialog.newInstance(new com.maltaisn.icondialog.IconDialogSettings.Builder().build());
                }

                IconDialog iconDialog = (IconDialog) fragment;
                iconDialog.show(getSupportFragmentManager(), "icon-dialog");

            }
        });
        field3IconExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconDialogFieldIndex = 3;
                // Open the icon dialog when tapping on a field
                androidx.fragment.app.DialogFragment fragment = (IconDialog) getSupportFragmentManager().findFragmentByTag("icon-dialog");
                if (fragment != null) {
                    // If the dialog is already there, remove it
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(fragment);
                    ft.commit();
                }

                if (fragment == null) {
                    // Create a new dialog instance
                    fragment = IconDialog.newInstance(new com.maltaisn.icondialog.IconDialogSettings.Builder().build());
                }

                IconDialog iconDialog = (IconDialog) fragment;
                iconDialog.show(getSupportFragmentManager(), "icon-dialog");
            }
        });
    }

    /**
     * Field 4's copy of the field 2 wiring; it writes field4Name and field4Type, and sets
     * iconDialogFieldIndex to 4.
     */
    private void setupField4Listeners() {
        field4NameTextFieldBox.setClickable(true);
        field4NameTextFieldBox.setLongClickable(false);
        field4NameExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String fieldNameString = field4NameExtendedEditText.getText().toString();
                    if (AddGameActivity.CommentDialogFragment.isBlank(fieldNameString)) {
                        field4NameTextFieldBox.setError("Field 4 name cannot be blank", false);
                    } else {
                        field4NameTextFieldBox.removeError();
                        field4NameExtendedEditText.clearFocus();
                        field4Name = field4NameExtendedEditText.getText().toString();
                        updateFieldTitles();
                        hideKeyboard(v);
                    }
                }
                return false;
            }
        });
        field4NameExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSoftKeyboard();
                } else {
                    field4Name = field4NameExtendedEditText.getText().toString().trim();
                    field4NameExtendedEditText.clearFocus();
                }
            }
        });
        field4NameTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String theNewText, boolean isError) {
                field4Name = field4NameExtendedEditText.getText().toString().trim();
                rowCustomGroupEditField4TitleTextView.setText(theNewText);
            }
        });
        field4DataTypeTextFieldBox.setClickable(true);
        field4DataTypeTextFieldBox.setLongClickable(false);
        field4DataTypeExtendedEditText.setFocusable(false);
        field4DataTypeExtendedEditText.setClickable(true);
        field4DataTypeExtendedEditText.setLongClickable(false);
        field4DataTypeTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(AddCustomFieldGroupsActivity.this);
                builder.title(R.string.field_4_data_type_title);
                builder.items(R.array.field_rest_array);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Index 0 hides field 4 with -1, and indexes 1 to 5 become types 1 to 5,
                        // as for fields 2 and 3.
                        switch (which) {
                            case 0:
                                field4Type = -1;
                                break;
                            case 1:
                                field4Type = 1;
                                break;
                            case 2:
                                field4Type = 2;
                                break;
                            case 3:
                                field4Type = 3;
                                break;
                            case 4:
                                field4Type = 4;
                                break;
                            case 5:
                                field4Type = 5;
                                break;
                        }
                        updateDataTypeTexts();
                        updateFieldValueTexts();
                        updateFieldVisibility();
                    }
                });

                builder.show();
            }
        });
        field4DataTypeExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(AddCustomFieldGroupsActivity.this);
                builder.title(R.string.field_4_data_type_title);
                builder.items(R.array.field_rest_array);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                                field4Type = -1;
                                break;
                            case 1:
                                field4Type = 1;
                                break;
                            case 2:
                                field4Type = 2;
                                break;
                            case 3:
                                field4Type = 3;
                                break;
                            case 4:
                                field4Type = 4;
                                break;
                            case 5:
                                field4Type = 5;
                                break;
                        }
                        updateDataTypeTexts();
                        updateFieldValueTexts();
                        updateFieldVisibility();
                    }
                });

                builder.show();
            }
        });
        // Icons
        field4IconTextFieldBox.setClickable(true);
        field4IconTextFieldBox.setLongClickable(false);
        field4IconExtendedEditText.setFocusable(false);
        field4IconExtendedEditText.setClickable(true);
        field4IconExtendedEditText.setLongClickable(false);
        field4IconTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks field 4 as the destination for the next icon selection.
                iconDialogFieldIndex = 4;
                // Open the icon dialog when tapping on a field
                androidx.fragment.app.DialogFragment fragment = (IconDialog) getSupportFragmentManager().findFragmentByTag("icon-dialog");
                if (fragment != null) {
                    // If the dialog is already there, remove it
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(fragment);
                    ft.commit();
                }
                if (fragment == null) {
                    // Create a new dialog instance
                    fragment = IconDialog.newInstance(new com.maltaisn.icondialog.IconDialogSettings.Builder().build());
                }

                IconDialog iconDialog = (IconDialog) fragment;
                iconDialog.show(getSupportFragmentManager(), "icon-dialog");
            }
        });
        field4IconExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconDialogFieldIndex = 4;
                // Open the icon dialog when tapping on a field
                androidx.fragment.app.DialogFragment fragment = (IconDialog) getSupportFragmentManager().findFragmentByTag("icon-dialog");
                if (fragment != null) {
                    // If the dialog is already there, remove it
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(fragment);
                    ft.commit();
                }

                if (fragment == null) {
                    // Create a new dialog instance
                    fragment = IconDialog.newInstance(new com.maltaisn.icondialog.IconDialogSettings.Builder().build());
                }

                IconDialog iconDialog = (IconDialog) fragment;
                iconDialog.show(getSupportFragmentManager(), "icon-dialog");
            }
        });
    }

    /**
     * Shows each stored field name as its preview title, or the not-applicable string while the
     * name is null. An empty string is non-null and shows as an empty title. Called from onCreate
     * and after each Done action.
     */
    public void updateFieldTitles() {
        if (field1Name != null) {
            rowCustomGroupEditField1TitleTextView.setText(field1Name);
        } else {
            rowCustomGroupEditField1TitleTextView.setText(R.string.not_applicable);
        }
        if (field2Name != null) {
            rowCustomGroupEditField2TitleTextView.setText(field2Name);
        } else {
            rowCustomGroupEditField2TitleTextView.setText(R.string.not_applicable);
        }
        if (field3Name != null) {
            rowCustomGroupEditField3TitleTextView.setText(field3Name);
        } else {
            rowCustomGroupEditField3TitleTextView.setText(R.string.not_applicable);
        }
        if (field4Name != null) {
            rowCustomGroupEditField4TitleTextView.setText(field4Name);
        } else {
            rowCustomGroupEditField4TitleTextView.setText(R.string.not_applicable);
        }
    }

    /**
     * Reloads all four preview icons from the application's icon pack by their stored ids; an id
     * the pack does not know leaves that image unchanged. Every icon is then tinted with the
     * finished text color at 0.8 alpha whatever the preview status, so callers wanting the current
     * status colors run applyPreviewColors afterwards, as onCreate and onIconDialogIconsSelected
     * do.
     */
    public void loadFieldIcons() {
        new com.maltaisn.icondialog.pack.IconDrawableLoader(this);
        // The icon pack is held by the application object, which must be MyApplication for this
        // cast to succeed; getIconDialogIconPack hands the dialog the same pack.
        com.maltaisn.icondialog.pack.IconPack iconPack = ((MyApplication) getApplicationContext()).getIconDialog();
        com.maltaisn.icondialog.data.Icon icon = iconPack.getIcon(field1IconId);
        if (icon != null) {
            rowCustomGroupEditField1ImageView.setImageDrawable(icon.getDrawable());
        }
        icon = iconPack.getIcon(field2IconId);
        if (icon != null) {
            rowCustomGroupEditField2ImageView.setImageDrawable(icon.getDrawable());
        }
        icon = iconPack.getIcon(field3IconId);
        if (icon != null) {
            rowCustomGroupEditField3ImageView.setImageDrawable(icon.getDrawable());
        }
        icon = iconPack.getIcon(field4IconId);
        if (icon != null) {
            rowCustomGroupEditField4ImageView.setImageDrawable(icon.getDrawable());
        }
        rowCustomGroupEditField1ImageView.setColorFilter(Color.parseColor(getStatusThreeTextColor()));
        rowCustomGroupEditField2ImageView.setColorFilter(Color.parseColor(getStatusThreeTextColor()));
        rowCustomGroupEditField3ImageView.setColorFilter(Color.parseColor(getStatusThreeTextColor()));
        rowCustomGroupEditField4ImageView.setColorFilter(Color.parseColor(getStatusThreeTextColor()));
        rowCustomGroupEditField1ImageView.setAlpha(0.8f);
        rowCustomGroupEditField2ImageView.setAlpha(0.8f);
        rowCustomGroupEditField3ImageView.setAlpha(0.8f);
        rowCustomGroupEditField4ImageView.setAlpha(0.8f);
    }

    /**
     * Writes the tags of each field's icon into its icon box as the tag value's toString text; an
     * id the pack lacks leaves that box's text as it was.
     */
    public void updateFieldIconTexts() {
        com.maltaisn.icondialog.pack.IconPack iconPack = ((MyApplication) getApplicationContext()).getIconDialog();
        com.maltaisn.icondialog.data.Icon icon;

        icon = iconPack.getIcon(field1IconId);
        if (icon != null) {
            field1IconExtendedEditText.setText(icon.getTags().toString());
        }
        icon = iconPack.getIcon(field2IconId);
        if (icon != null) {
            field2IconExtendedEditText.setText(icon.getTags().toString());
        }
        icon = iconPack.getIcon(field3IconId);
        if (icon != null) {
            field3IconExtendedEditText.setText(icon.getTags().toString());
        }
        icon = iconPack.getIcon(field4IconId);
        if (icon != null) {
            field4IconExtendedEditText.setText(icon.getTags().toString());
        }
    }

    /**
     * Hides a preview row with GONE when its type is -1 and shows it otherwise, so hidden fields
     * take no space in the card. Field 1 starts at type 1 and its picker has no hide entry, so its
     * row stays visible.
     */
    public void updateFieldVisibility() {
        if (field1Type == -1) {
            rowCustomGroupEditField1RelativeLayout.setVisibility(View.GONE);
        } else {
            rowCustomGroupEditField1RelativeLayout.setVisibility(View.VISIBLE);
        }
        if (field2Type == -1) {
            rowCustomGroupEditField2RelativeLayout.setVisibility(View.GONE);
        } else {
            rowCustomGroupEditField2RelativeLayout.setVisibility(View.VISIBLE);
        }
        if (field3Type == -1) {
            rowCustomGroupEditField3RelativeLayout.setVisibility(View.GONE);
        } else {
            rowCustomGroupEditField3RelativeLayout.setVisibility(View.VISIBLE);
        }
        if (field4Type == -1) {
            rowCustomGroupEditField4RelativeLayout.setVisibility(View.GONE);
        } else {
            rowCustomGroupEditField4RelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills each preview value with a sample string for its type: 1 text, 2 whole number, 3
     * decimal number, 4 boolean, 5 date. Type -1 matches no branch, so a hidden row keeps the
     * sample it last showed, out of sight while the row is GONE.
     */
    public void updateFieldValueTexts() {
        if (field1Type == 1) {
            rowCustomGroupEditField1ValueTextView.setText(R.string.field_preview_value_text);
        } else if (field1Type == 2) {
            rowCustomGroupEditField1ValueTextView.setText(R.string.field_preview_value_whole_num);
        } else if (field1Type == 3) {
            rowCustomGroupEditField1ValueTextView.setText(R.string.field_preview_value_decimal_num);
        } else if (field1Type == 4) {
            rowCustomGroupEditField1ValueTextView.setText(R.string.field_preview_value_bool);
        } else if (field1Type == 5) {
            rowCustomGroupEditField1ValueTextView.setText(R.string.field_preview_value_date);
        }
        if (field2Type == 1) {
            rowCustomGroupEditField2ValueTextView.setText(R.string.field_preview_value_text);
        } else if (field2Type == 2) {
            rowCustomGroupEditField2ValueTextView.setText(R.string.field_preview_value_whole_num);
        } else if (field2Type == 3) {
            rowCustomGroupEditField2ValueTextView.setText(R.string.field_preview_value_decimal_num);
        } else if (field2Type == 4) {
            rowCustomGroupEditField2ValueTextView.setText(R.string.field_preview_value_bool);
        } else if (field2Type == 5) {
            rowCustomGroupEditField2ValueTextView.setText(R.string.field_preview_value_date);
        }
        if (field3Type == 1) {
            rowCustomGroupEditField3ValueTextView.setText(R.string.field_preview_value_text);
        } else if (field3Type == 2) {
            rowCustomGroupEditField3ValueTextView.setText(R.string.field_preview_value_whole_num);
        } else if (field3Type == 3) {
            rowCustomGroupEditField3ValueTextView.setText(R.string.field_preview_value_decimal_num);
        } else if (field3Type == 4) {
            rowCustomGroupEditField3ValueTextView.setText(R.string.field_preview_value_bool);
        } else if (field3Type == 5) {
            rowCustomGroupEditField3ValueTextView.setText(R.string.field_preview_value_date);
        }
        if (field4Type == 1) {
            rowCustomGroupEditField4ValueTextView.setText(R.string.field_preview_value_text);
        } else if (field4Type == 2) {
            rowCustomGroupEditField4ValueTextView.setText(R.string.field_preview_value_whole_num);
        } else if (field4Type == 3) {
            rowCustomGroupEditField4ValueTextView.setText(R.string.field_preview_value_decimal_num);
        } else if (field4Type == 4) {
            rowCustomGroupEditField4ValueTextView.setText(R.string.field_preview_value_bool);
        } else if (field4Type == 5) {
            rowCustomGroupEditField4ValueTextView.setText(R.string.field_preview_value_date);
        }
    }

    /**
     * Shows the keyboard for whatever view holds focus; with no focused view it returns, so the
     * save path's calls open the keyboard only when some box is focused.
     */
    public void showSoftKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view == null) {
            return;
        }
        inputMethodManager.showSoftInput(view, 0);
    }

    /**
     * Copies groupName into the preview header; onCreate calls it once with the placeholder, and
     * the Done action calls it after storing the new name.
     */
    public void updateGroupNameHeader() {
        if (groupName != null || AddGameActivity.CommentDialogFragment.isBlank(groupName)) {
            rowCustomGroupEditHeaderTextView.setText(groupName);
        }
    }

    /**
     * Takes the last icon of the delivered list as the choice, stores its id for the field named
     * by iconDialogFieldIndex and shows it on that field's preview image. The index holds a single
     * value, so at most one of the four checks matches; -1 matches none and only the refresh calls
     * run.
     */
    @Override
    public void onIconDialogIconsSelected(@NonNull IconDialog dialog, @NonNull List<com.maltaisn.icondialog.data.Icon> icons) {
        com.maltaisn.icondialog.data.Icon selectedIcon = null;
        for (com.maltaisn.icondialog.data.Icon icon : icons) {
            selectedIcon = icon;
        }
        com.maltaisn.icondialog.data.Icon finalSelectedIcon = selectedIcon;
        Log.d("AddCustomFieldGroups", "onIconDialogIconsSelected: fromFieldDialog: " + iconDialogFieldIndex);
        Log.d("AddCustomFieldGroups", "onIconDialogIconsSelected: selectedIcon: " + finalSelectedIcon.getId());

        if (iconDialogFieldIndex == 1) {
            field1IconId = finalSelectedIcon.getId();
            rowCustomGroupEditField1ImageView.setImageDrawable(finalSelectedIcon.getDrawable());
            rowCustomGroupEditField1ImageView.setColorFilter(Color.parseColor(getStatusThreeTextColor()));
        }
        if (iconDialogFieldIndex == 2) {
            field2IconId = finalSelectedIcon.getId();
            rowCustomGroupEditField2ImageView.setImageDrawable(finalSelectedIcon.getDrawable());
            rowCustomGroupEditField2ImageView.setColorFilter(Color.parseColor(getStatusThreeTextColor()));
        }
        if (iconDialogFieldIndex == 3) {
            field3IconId = finalSelectedIcon.getId();
            rowCustomGroupEditField3ImageView.setImageDrawable(finalSelectedIcon.getDrawable());
            rowCustomGroupEditField3ImageView.setColorFilter(Color.parseColor(getStatusThreeTextColor()));
        }
        if (iconDialogFieldIndex == 4) {
            field4IconId = finalSelectedIcon.getId();
            rowCustomGroupEditField4ImageView.setImageDrawable(finalSelectedIcon.getDrawable());
            rowCustomGroupEditField4ImageView.setColorFilter(Color.parseColor(getStatusThreeTextColor()));
        }

        // Refreshes the icon box texts, reloads all four preview icons (which retints them with
        // the finished color), and then reapplies the current status colors. applyPreviewColors
        // has to stay last, or the icons keep the finished color while the card shows another
        // status.
        updateFieldIconTexts();
        loadFieldIcons();
        applyPreviewColors();
    }

    /**
     * Cancelling leaves every field's icon id and the preview untouched; iconDialogFieldIndex
     * keeps its value until the next icon box tap sets it again.
     */
    @Override
    public void onIconDialogCancelled() {

    }

    /**
     * Name shown on the preview header and saved with the group; it starts as a placeholder in
     * onCreate and then follows the name box, trimmed by the watcher and focus paths.
     */
    String groupName;

    /**
     * Field state shared by the listeners, the preview updaters and saveCustomFieldGroup. A name
     * stays null until its box changes or loses focus, a type is 1 to 5 or -1 for hidden, and an
     * icon id is looked up in the application's icon pack.
     */
    String field1Name;
    int field1Type;
    int field1IconId;

    String field2Name;
    int field2Type;
    int field2IconId;

    String field3Name;
    int field3Type;
    int field3IconId;

    String field4Name;
    int field4Type;
    int field4IconId;

    // Preview
    int previewPlayStatus;
    /**
     * -1 until an icon box is tapped, then 1 to 4 naming the field whose icon the next selection
     * replaces; nothing resets it after the dialog closes.
     */
    int iconDialogFieldIndex;

    /**
     * Hides the keyboard using the window token of the given view, in practice the edit text whose
     * Done action fired.
     */
    public void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns the backlog card color (status 1) from the first UserSettings row through a default
     * Realm instance; try-with-resources closes the instance as the method returns.
     */
    public String getStatusOneCardColor() {
        try (Realm localRealm = Realm.getDefaultInstance()) {
            UserSettings settings = localRealm.where(UserSettings.class).findFirst();
            return settings.getBacklogBackgroundColor();
        }
    }

    /**
     * Returns the backlog text color for status 1, read the same way through a short-lived
     * instance.
     */
    public String getStatusOneTextColor() {
        try (Realm localRealm = Realm.getDefaultInstance()) {
            UserSettings settings = localRealm.where(UserSettings.class).findFirst();
            return settings.getBacklogTextColor();
        }
    }

    /**
     * Returns the finished card color for status 3, read through a short-lived instance.
     */
    public String getStatusThreeCardColor() {
        try (Realm localRealm = Realm.getDefaultInstance()) {
            UserSettings settings = localRealm.where(UserSettings.class).findFirst();
            return settings.getFinishedBackgroundColor();
        }
    }

    /**
     * Called by IconDialog to get the icons it lists. It returns the same application-held pack
     * that loadFieldIcons and updateFieldIconTexts search by id, so ids picked in the dialog
     * resolve there.
     */
    @Override
    public com.maltaisn.icondialog.pack.IconPack getIconDialogIconPack() {
        return ((MyApplication) getApplication()).getIconDialog();
    }

    /**
     * Returns the finished text color for status 3; loadFieldIcons and onIconDialogIconsSelected
     * use it as the default icon tint.
     */
    public String getStatusThreeTextColor() {
        try (Realm localRealm = Realm.getDefaultInstance()) {
            UserSettings settings = localRealm.where(UserSettings.class).findFirst();
            return settings.getFinishedTextColor();
        }
    }

    /**
     * Order matters here. Themes load before setContentView because the layout choice needs
     * themeIndex and, for the custom theme, customThemeDarkLayout. ButterKnife.bind must follow
     * setContentView, and coloring and toolbar setup need the bound views. Finally, the field
     * state is seeded before the update methods and listeners read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This instance stays open for the activity's life, so settings and the theme rows remain
        // readable; onDestroy closes it.
        realm = Realm.getDefaultInstance();
        settings = realm.where(UserSettings.class).findFirst();
        loadThemes();

        // Apply the dark or light layout of the current theme
        if (themeIndex == 0) {
            setContentView(R.layout.activity_custom_group_edit);
        } else if (themeIndex == 1) {
            setContentView(R.layout.activity_custom_group_edit_light);
        } else if (themeIndex == 2) {
            if (customThemeDarkLayout) {
                setContentView(R.layout.activity_custom_group_edit);
            } else {
                setContentView(R.layout.activity_custom_group_edit_light);
            }
        }

        ButterKnife.bind(this);

        applyThemeColors();

        setupToolbar();

        // Placeholder shown on the preview header until the user types a name; it also means
        // groupName is non-null at the first save check.
        groupName = "Group Name Preview";

        field1Name = null;
        // Field 1 starts as a shown type 1 field while fields 2 to 4 start hidden with -1, and all
        // four share the icon id 920, so the preview has an icon before any pick.
        field1Type = 1;
        field1IconId = 920;

        field2Name = null;
        field2Type = -1;
        field2IconId = 920;

        field3Name = null;
        field3Type = -1;
        field3IconId = 920;

        field4Name = null;
        field4Type = -1;
        field4IconId = 920;

        // -1 means no icon box has been tapped yet, so a selection arriving now changes no field.
        iconDialogFieldIndex = -1;

        updateGroupNameHeader();

        loadFieldIcons();

        // The status must be set before applyPreviewColors, which returns early for 0, the field's
        // default value.
        previewPlayStatus = 1;
        applyPreviewColors();
        // Each tap on the preview card advances the status and repaints, letting the user see the
        // group in all three status colors.
        rowCustomGroupEditCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("AddCustomGroups", "onClick: preview cardview clicked.");
                cyclePlayStatus();
                applyPreviewColors();
            }
        });

        // These update calls run before the listeners are attached, so filling the data type boxes
        // here triggers none of the picker or watcher logic.
        updateFieldIconTexts();
        updateDataTypeTexts();
        updateFieldValueTexts();
        updateFieldVisibility();
        updateFieldTitles();

        setupGroupNameListeners();
        setupField1Listeners();
        setupField2Listeners();
        setupField3Listeners();
        setupField4Listeners();

        setupSaveButton();
    }

    /**
     * Inflates the shared add-game menu, whose add item acts as save on this screen;
     * onPrepareOptionsMenu recolors its icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.add_game_menu, menu);
        return true;
    }

    /**
     * Closes the instance opened in onCreate; settings and the theme rows read through it cannot
     * be used afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * The add item runs the same validation and save as the form button; any other item falls
     * through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.add_game_options_add) {
            saveCustomFieldGroup();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a fresh save icon each time the menu is prepared and fills its path named
     * saveIconPath with the theme icon color; setupToolbar's invalidateOptionsMenu call makes this
     * run after the theme is loaded. Returning true keeps the menu shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        com.sdsmdg.harjot.vectormaster.VectorMasterDrawable saveIcon = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(this, R.xml.ic_save_white);
        com.sdsmdg.harjot.vectormaster.models.PathModel saveIconPath = saveIcon.getPathModelByName("saveIconPath");
        if (themeIndex == 0) {
            saveIconPath.setFillColor(Color.parseColor(darkThemeIconColor));
        }
        if (themeIndex == 1) {
            saveIconPath.setFillColor(Color.parseColor(lightThemeIconColor));
        }
        if (themeIndex == 2) {
            saveIconPath.setFillColor(Color.parseColor(customThemeIconColor));
        }

        // The add item has to exist in add_game_menu; findItem returns null when it does not.
        MenuItem item = menu.findItem(R.id.add_game_options_add);
        item.setIcon(saveIcon);
        return true;
    }

    /**
     * Returns the playing card color for status 2, read through a short-lived default instance.
     */
    public String getStatusTwoCardColor() {
        try (Realm localRealm = Realm.getDefaultInstance()) {
            UserSettings settings = localRealm.where(UserSettings.class).findFirst();
            return settings.getPlayingBackgroundColor();
        }
    }

    /**
     * Returns the playing text color for status 2, read the same way.
     */
    public String getStatusTwoTextColor() {
        try (Realm localRealm = Realm.getDefaultInstance()) {
            UserSettings settings = localRealm.where(UserSettings.class).findFirst();
            return settings.getPlayingTextColor();
        }
    }

    /**
     * Shows the label for each field's type in its data type box. Field 1 has no -1 branch since
     * its picker cannot produce it; fields 2 to 4 show the hide label for -1. For example,
     * field3Type 2 shows the whole number label.
     */
    public void updateDataTypeTexts() {
        if (field1Type == 1) {
            field1DataTypeExtendedEditText.setText(R.string.field_array_text);
        } else if (field1Type == 2) {
            field1DataTypeExtendedEditText.setText(R.string.field_array_whole_num);
        } else if (field1Type == 3) {
            field1DataTypeExtendedEditText.setText(R.string.field_array_decimal_num);
        } else if (field1Type == 4) {
            field1DataTypeExtendedEditText.setText(R.string.field_array_bool);
        } else if (field1Type == 5) {
            field1DataTypeExtendedEditText.setText(R.string.field_array_date);
        }
        if (field2Type == 1) {
            field2DataTypeExtendedEditText.setText(R.string.field_array_text);
        } else if (field2Type == 2) {
            field2DataTypeExtendedEditText.setText(R.string.field_array_whole_num);
        } else if (field2Type == 3) {
            field2DataTypeExtendedEditText.setText(R.string.field_array_decimal_num);
        } else if (field2Type == 4) {
            field2DataTypeExtendedEditText.setText(R.string.field_array_bool);
        } else if (field2Type == 5) {
            field2DataTypeExtendedEditText.setText(R.string.field_array_date);
        } else if (field2Type == -1) {
            field2DataTypeExtendedEditText.setText(R.string.field_array_hide);
        }
        if (field3Type == 1) {
            field3DataTypeExtendedEditText.setText(R.string.field_array_text);
        } else if (field3Type == 2) {
            field3DataTypeExtendedEditText.setText(R.string.field_array_whole_num);
        } else if (field3Type == 3) {
            field3DataTypeExtendedEditText.setText(R.string.field_array_decimal_num);
        } else if (field3Type == 4) {
            field3DataTypeExtendedEditText.setText(R.string.field_array_bool);
        } else if (field3Type == 5) {
            field3DataTypeExtendedEditText.setText(R.string.field_array_date);
        } else if (field3Type == -1) {
            field3DataTypeExtendedEditText.setText(R.string.field_array_hide);
        }
        if (field4Type == 1) {
            field4DataTypeExtendedEditText.setText(R.string.field_array_text);
        } else if (field4Type == 2) {
            field4DataTypeExtendedEditText.setText(R.string.field_array_whole_num);
        } else if (field4Type == 3) {
            field4DataTypeExtendedEditText.setText(R.string.field_array_decimal_num);
        } else if (field4Type == 4) {
            field4DataTypeExtendedEditText.setText(R.string.field_array_bool);
        } else if (field4Type == 5) {
            field4DataTypeExtendedEditText.setText(R.string.field_array_date);
        } else if (field4Type == -1) {
            field4DataTypeExtendedEditText.setText(R.string.field_array_hide);
        }
    }

    /**
     * Tints the given box's text cursor with the theme header color using SRC_IN, which keeps the
     * cursor's shape and replaces its color, then sets the drawable back on the box. A box without
     * a cursor drawable is left alone.
     */
    public void tintCursor(EditText editText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Drawable drawable = editText.getTextCursorDrawable();
            if (drawable != null) {
                if (themeIndex == 0) {
                    // Each theme branch builds its own filter from that theme's header color, so
                    // the cursor matches the header texts painted by applyThemeColors.
                    BlendModeColorFilter filter = new BlendModeColorFilter(Color.parseColor(darkThemeHeaderTextColor), BlendMode.SRC_IN);
                    drawable.setColorFilter(filter);
                    editText.setTextCursorDrawable(drawable);
                } else if (themeIndex == 1) {
                    BlendModeColorFilter filter = new BlendModeColorFilter(Color.parseColor(lightThemeHeaderTextColor), BlendMode.SRC_IN);
                    drawable.setColorFilter(filter);
                    editText.setTextCursorDrawable(drawable);
                } else if (themeIndex == 2) {
                    BlendModeColorFilter filter = new BlendModeColorFilter(Color.parseColor(customThemeHeaderTextColor), BlendMode.SRC_IN);
                    drawable.setColorFilter(filter);
                    editText.setTextCursorDrawable(drawable);
                }
            }
        }
    }
}
