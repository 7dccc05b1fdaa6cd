package com.seltador.gamebacklogapp.Activities;
import android.view.View;
import android.widget.Button;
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

import butterknife.BindView;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import app.model.ThemeSettings;
import app.model.UserSettings;
import io.realm.f0;
import java.util.Date;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class AddGameCustomFieldGroupsActivity extends AppCompatActivity implements com.maltaisn.icondialog.b_2.a_2 {

    private f0 realm; //realm database
    private UserSettings dataStore;

    private boolean customThemeFlag1, customThemeFlag2;
    private String colorTheme, customThemeIconColor, darkThemeIconColor;
    private String darkThemeSetting1, darkThemeSetting3, darkThemeSetting4, darkThemeSetting5, darkThemeSetting6;
    private String customThemeSetting3, customThemeSetting4, customThemeSetting5, customThemeSetting6;
    private String lightThemeSetting3;
    private String accentCursorColor;
    private String filterText, color, category, customGroupName;


    /**
     * ButterKnife fills these views only once ButterKnife.bind is called on this activity, so they
     * are null before that. They are package-visible, not private, because ButterKnife's generated
     * binder assigns them directly and cannot reach private or static fields. Each binding must
     * match an id present in the content view, or binding fails at runtime.
     */
    @BindView(R.id.custom_group_edit_appbarlayout) AppBarLayout customGroupEditAppbarlayout;
    @BindView(R.id.custom_group_edit_coordinator) CoordinatorLayout customGroupEditCoordinator;
    @BindView(R.id.custom_group_edit_field_header_textview) TextView customGroupEditFieldHeaderTextView;
    @BindView(R.id.custom_group_edit_name_header_textview) TextView customGroupEditNameHeaderTextView;
    @BindView(R.id.custom_group_edit_field1_header_textview) TextView customGroupEditField1HeaderTextView;
    @BindView(R.id.custom_group_edit_field2_header_textview) TextView customGroupEditField2HeaderTextView;
    @BindView(R.id.custom_group_edit_field3_header_textview) TextView customGroupEditField3HeaderTextView;
    @BindView(R.id.custom_group_edit_field4_header_textview) TextView customGroupEditField4HeaderTextView;
    @BindView(R.id.custom_group_edit_divider1) View customGroupEditDivider1;
    @BindView(R.id.custom_group_edit_preview_relative) RelativeLayout customGroupEditPreviewRelative;
    /**
     * The row_ views are looked up in the same content view as the editor controls, so any layout
     * holding the editor must also contain this row.
     */
    @BindView(R.id.row_custom_group_edit_inner_relative_layout) RelativeLayout rowCustomGroupEditInnerRelativeLayout;
    @BindView(R.id.row_custom_group_edit_header_textview) TextView rowCustomGroupEditHeaderTextView;
    @BindView(R.id.row_custom_group_edit_field_1_relative_layout) RelativeLayout rowCustomGroupEditField1RelativeLayout;
    @BindView(R.id.row_custom_group_edit_field_1_title_text_view) TextView rowCustomGroupEditField1TitleTextView;
    @BindView(R.id.row_custom_group_edit_field_1_image_view) ImageView rowCustomGroupEditField1ImageView;
    @BindView(R.id.row_custom_group_edit_field_1_value_text_view) TextView rowCustomGroupEditField1ValueTextView;
    @BindView(R.id.row_custom_group_edit_field_2_relative_layout) RelativeLayout rowCustomGroupEditField2RelativeLayout;
    @BindView(R.id.row_custom_group_edit_field_2_title_text_view) TextView rowCustomGroupEditField2TitleTextView;
    @BindView(R.id.row_custom_group_edit_field_2_image_view) ImageView rowCustomGroupEditField2ImageView;
    @BindView(R.id.row_custom_group_edit_field_2_value_text_view) TextView rowCustomGroupEditField2ValueTextView;
    @BindView(R.id.row_custom_group_edit_field_3_relative_layout) RelativeLayout rowCustomGroupEditField3RelativeLayout;
    @BindView(R.id.row_custom_group_edit_field_3_title_text_view) TextView rowCustomGroupEditField3TitleTextView;
    @BindView(R.id.row_custom_group_edit_field_3_image_view) ImageView rowCustomGroupEditField3ImageView;
    @BindView(R.id.row_custom_group_edit_field_3_value_text_view) TextView rowCustomGroupEditField3ValueTextView;
    @BindView(R.id.row_custom_group_edit_field_4_relative_layout) RelativeLayout rowCustomGroupEditField4RelativeLayout;
    @BindView(R.id.row_custom_group_edit_field_4_title_text_view) TextView rowCustomGroupEditField4TitleTextView;
    @BindView(R.id.row_custom_group_edit_field_4_image_view) ImageView rowCustomGroupEditField4ImageView;
    @BindView(R.id.row_custom_group_edit_field_4_value_text_view) TextView rowCustomGroupEditField4ValueTextView;
    @BindView(R.id.row_custom_group_edit_relative_layout) RelativeLayout rowCustomGroupEditRelativeLayout;
    @BindView(R.id.row_custom_group_edit_constraint_layout) ConstraintLayout rowCustomGroupEditConstraintLayout;
    @BindView(R.id.row_custom_group_edit_inner_linear_layout) LinearLayout rowCustomGroupEditInnerLinearLayout;
    @BindView(R.id.row_custom_group_edit_card_view) CardView rowCustomGroupEditCardView;
    @BindView(R.id.custom_group_edit_scrollview) ScrollView customGroupEditScrollview;
    /**
     * Each TextFieldBoxes is paired with the ExtendedEditText bound right after it. Reads and
     * writes of text go through the edit text, not the box.
     */
    @BindView(R.id.custom_group_name_textfield_box) TextFieldBoxes customGroupNameTextFieldBox;
    @BindView(R.id.custom_group_name_extended_edit_text) ExtendedEditText customGroupNameExtendedEditText;
    @BindView(R.id.custom_group_edit_linear) LinearLayout customGroupEditLinear;
    /**
     * The four field blocks repeat the same name, icon, data type and value quartet. A change to
     * one block has to be repeated in the other three and in the matching row_ field views.
     */
    @BindView(R.id.field_1_name_textfield_box) TextFieldBoxes field1NameTextFieldBox;
    @BindView(R.id.field_1_name_extended_edit_text) ExtendedEditText field1NameExtendedEditText;
    @BindView(R.id.field_1_icon_textfield_box) TextFieldBoxes field1IconTextFieldBox;
    @BindView(R.id.field_1_icon_extended_edit_text) ExtendedEditText field1IconExtendedEditText;
    @BindView(R.id.field_1_data_type_textfield_box) TextFieldBoxes field1DataTypeTextFieldBox;
    @BindView(R.id.field_1_data_type_extended_edit_text) ExtendedEditText field1DataTypeExtendedEditText;
    @BindView(R.id.field_1_value_textfield_box) TextFieldBoxes field1ValueTextFieldBox;
    @BindView(R.id.field_1_value_extended_edit_text) ExtendedEditText field1ValueExtendedEditText;
    @BindView(R.id.field_2_name_textfield_box) TextFieldBoxes field2NameTextFieldBox;
    @BindView(R.id.field_2_name_extended_edit_text) ExtendedEditText field2NameExtendedEditText;
    @BindView(R.id.field_2_icon_textfield_box) TextFieldBoxes field2IconTextFieldBox;
    @BindView(R.id.field_2_icon_extended_edit_text) ExtendedEditText field2IconExtendedEditText;
    @BindView(R.id.field_2_data_type_textfield_box) TextFieldBoxes field2DataTypeTextFieldBox;
    @BindView(R.id.field_2_data_type_extended_edit_text) ExtendedEditText field2DataTypeExtendedEditText;
    @BindView(R.id.field_2_value_textfield_box) TextFieldBoxes field2ValueTextFieldBox;
    @BindView(R.id.field_2_value_extended_edit_text) ExtendedEditText field2ValueExtendedEditText;
    @BindView(R.id.field_3_name_textfield_box) TextFieldBoxes field3NameTextFieldBox;
    @BindView(R.id.field_3_name_extended_edit_text) ExtendedEditText field3NameExtendedEditText;
    @BindView(R.id.field_3_icon_textfield_box) TextFieldBoxes field3IconTextFieldBox;
    @BindView(R.id.field_3_icon_extended_edit_text) ExtendedEditText field3IconExtendedEditText;
    @BindView(R.id.field_3_data_type_textfield_box) TextFieldBoxes field3DataTypeTextFieldBox;
    @BindView(R.id.field_3_data_type_extended_edit_text) ExtendedEditText field3DataTypeExtendedEditText;
    @BindView(R.id.field_3_value_textfield_box) TextFieldBoxes field3ValueTextFieldBox;
    @BindView(R.id.field_3_value_extended_edit_text) ExtendedEditText field3ValueExtendedEditText;
    @BindView(R.id.field_4_name_textfield_box) TextFieldBoxes field4NameTextFieldBox;
    @BindView(R.id.field_4_name_extended_edit_text) ExtendedEditText field4NameExtendedEditText;
    @BindView(R.id.field_4_icon_textfield_box) TextFieldBoxes field4IconTextFieldBox;
    @BindView(R.id.field_4_icon_extended_edit_text) ExtendedEditText field4IconExtendedEditText;
    @BindView(R.id.field_4_data_type_textfield_box) TextFieldBoxes field4DataTypeTextFieldBox;
    @BindView(R.id.field_4_data_type_extended_edit_text) ExtendedEditText field4DataTypeExtendedEditText;
    @BindView(R.id.field_4_value_textfield_box) TextFieldBoxes field4ValueTextFieldBox;
    @BindView(R.id.field_4_value_extended_edit_text) ExtendedEditText field4ValueExtendedEditText;
    @BindView(R.id.custom_group_edit_toolbar) Toolbar customGroupEditToolbar;



    @BindView(R.id.custom_values_save_button) Button saveButton;

    /**
     * Each field has one slot per value kind (boolean, float, int, Date, text) beside its type and
     * icon ids. Until assigned, the primitives are false or zero and the Date and String slots are
     * null.
     */
    boolean field1BooleanValue, field2BooleanValue, field3BooleanValue, field4BooleanValue;
    float field1FloatValue, field2FloatValue, field3FloatValue, field4FloatValue;
    /**
     * columnCount sits among the per-field ints but does not belong to any one of the four fields.
     */
    int field1IconId, field1Type, field1IntValue, columnCount, field2IconId, field2Type, field2IntValue, field3IconId, field3Type, field3IntValue, field4IconId, field4Type, field4IntValue;
    Date field1Date, field2Date, field3Date, field4Date;
    String groupName, field1Name, field1TextValue, field2Name, field2TextValue, field3Name, field3TextValue, field4Name, field4TextValue;
    String field1IconName, field2IconName, field3IconName, field4IconName;
    /**
     * These fields and the value slots above have no access modifier, so any class in this package
     * can read or change them.
     */
    int colorScheme;
    ThemeSettings colorPicker;
    ThemeSettings darkTheme;
    ThemeSettings customTheme;

}
