package com.seltador.gamebacklogapp.Activities;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.c_2;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.datepicker.j_2;
import com.google.android.material.datepicker.k_2;

import d.a.a.f_2;
import app.model.CustomField;
import app.model.ThemeSettings;
import app.model.CustomGroup;

import io.realm.RealmQuery;
import io.realm.f0;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

/**
 * Screen for building a custom field group with up to four typed fields. Each field keeps its
 * name, type, icon and one value slot per type, and only the slot matching the field's type is set
 * from user input here.
 */
public class AddGameCustomFieldGroupsActivity extends c_2 implements com.maltaisn.icondialog.b_2.a_2 {
    @BindView(R.id.custom_group_edit_toolbar)
    Toolbar customGroupEditToolbar;

    @BindView(R.id.row_custom_group_edit_card_view)
    CardView rowCustomGroupEditCardView;

    // Field 1

    @BindView(R.id.row_custom_group_edit_field_1_image_view)
    ImageView rowCustomGroupEditField1ImageView;

    @BindView(R.id.row_custom_group_edit_field_1_title_text_view)
    TextView rowCustomGroupEditField1TitleTextView;

    @BindView(R.id.row_custom_group_edit_field_1_value_text_view)
    TextView rowCustomGroupEditField1ValueTextView;

    @BindView(R.id.field_1_value_custom_extended_edittext)
    ExtendedEditText field1ValueExtendedEditText;

    // Field 2

    @BindView(R.id.row_custom_group_edit_field_2_image_view)
    ImageView rowCustomGroupEditField2ImageView;

    @BindView(R.id.row_custom_group_edit_field_2_title_text_view)
    TextView rowCustomGroupEditField2TitleTextView;

    @BindView(R.id.row_custom_group_edit_field_2_value_text_view)
    TextView rowCustomGroupEditField2ValueTextView;

    @BindView(R.id.field_2_value_custom_extended_edittext)
    ExtendedEditText field2ValueExtendedEditText;

    // Field 3

    @BindView(R.id.row_custom_group_edit_field_3_image_view)
    ImageView rowCustomGroupEditField3ImageView;
    @BindView(R.id.row_custom_group_edit_field_3_title_text_view)
    TextView rowCustomGroupEditField3TitleTextView;


    @BindView(R.id.row_custom_group_edit_field_3_value_text_view)
    TextView rowCustomGroupEditField3ValueTextView;
    // Field 4

    @BindView(R.id.row_custom_group_edit_field_4_image_view)
    ImageView rowCustomGroupEditField4ImageView;

    @BindView(R.id.row_custom_group_edit_field_4_title_text_view)
    TextView rowCustomGroupEditField4TitleTextView;

    @BindView(R.id.row_custom_group_edit_field_4_value_text_view)
    TextView rowCustomGroupEditField4ValueTextView;

    @BindView(R.id.add_button_normal)
    Button saveButton;


    private boolean customThemeFlag2;
    ThemeSettings darkTheme, colorPicker;
    private String color, customGroupName, darkThemeSetting4;
    /**
     * Type and numeric fields use -1 as "not set" after a reset or a template load.
     */
    int colorScheme, field1Type, field2Type, field1IntValue, field2IntValue, field3Type, field3IntValue, field4Type, field4IntValue, field2IconId, field1IconId, field3IconId, field4IconId, columnCount;
    String groupName, field1Name, field2Name, field3Name, field4Name, field1TextValue, field2Text, field3StringValue, field4StringValue, field1Icon, colorTheme;
    /**
     * -1 here means "no value". A real value of -1 cannot be told apart from unset.
     */
    float field1FloatValue, field2FloatValue, field3FloatValue, field4FloatValue;
    boolean field1BooleanValue, field2BooleanValue, field3BooleanValue, field4BooleanValue;
    /**
     * Null means no date has been picked for that field.
     */
    Date field1Date, field2Date, field3Date, field4Date;

    private f0 realm;

    /**
     * Does nothing when colorTheme is null. "1" uses the first and second settings, "2" uses the
     * fifth and sixth, and "3" uses the third and fourth, in each case background first, then icon
     * and text color. Color.parseColor throws if a stored setting is not a parseable color.
     */
    private void applyColorTheme() {
        if (colorTheme != null) {
            if (colorTheme.equals("1")) {
                rowCustomGroupEditCardView.setCardBackgroundColor(Color.parseColor(loadFirstSettingFromRealm()));
                rowCustomGroupEditField1ImageView.setColorFilter(Color.parseColor(loadSecondSettingFromRealm()));
                rowCustomGroupEditField2ImageView.setColorFilter(Color.parseColor(loadSecondSettingFromRealm()));
                rowCustomGroupEditField3ImageView.setColorFilter(Color.parseColor(loadSecondSettingFromRealm()));
                rowCustomGroupEditField4ImageView.setColorFilter(Color.parseColor(loadSecondSettingFromRealm()));
                rowCustomGroupEditField1TitleTextView.setTextColor(Color.parseColor(loadSecondSettingFromRealm()));
                rowCustomGroupEditField1ValueTextView.setTextColor(Color.parseColor(loadSecondSettingFromRealm()));
                rowCustomGroupEditField2TitleTextView.setTextColor(Color.parseColor(loadSecondSettingFromRealm()));
                rowCustomGroupEditField2ValueTextView.setTextColor(Color.parseColor(loadSecondSettingFromRealm()));
                rowCustomGroupEditField3TitleTextView.setTextColor(Color.parseColor(loadSecondSettingFromRealm()));
                rowCustomGroupEditField3ValueTextView.setTextColor(Color.parseColor(loadSecondSettingFromRealm()));
                rowCustomGroupEditField4TitleTextView.setTextColor(Color.parseColor(loadSecondSettingFromRealm()));
                rowCustomGroupEditField4ValueTextView.setTextColor(Color.parseColor(loadSecondSettingFromRealm()));
            } else if (colorTheme.equals("2")) {
                rowCustomGroupEditCardView.setCardBackgroundColor(Color.parseColor(loadFifthSettingFromRealm()));
                rowCustomGroupEditField1ImageView.setColorFilter(Color.parseColor(loadSixthSettingFromRealm()));
                rowCustomGroupEditField2ImageView.setColorFilter(Color.parseColor(loadSixthSettingFromRealm()));
                rowCustomGroupEditField3ImageView.setColorFilter(Color.parseColor(loadSixthSettingFromRealm()));
                rowCustomGroupEditField4ImageView.setColorFilter(Color.parseColor(loadSixthSettingFromRealm()));
                rowCustomGroupEditField1TitleTextView.setTextColor(Color.parseColor(loadSixthSettingFromRealm()));
                rowCustomGroupEditField1ValueTextView.setTextColor(Color.parseColor(loadSixthSettingFromRealm()));
                rowCustomGroupEditField2TitleTextView.setTextColor(Color.parseColor(loadSixthSettingFromRealm()));
                rowCustomGroupEditField2ValueTextView.setTextColor(Color.parseColor(loadSixthSettingFromRealm()));
                rowCustomGroupEditField3TitleTextView.setTextColor(Color.parseColor(loadSixthSettingFromRealm()));
                rowCustomGroupEditField3ValueTextView.setTextColor(Color.parseColor(loadSixthSettingFromRealm()));
                rowCustomGroupEditField4TitleTextView.setTextColor(Color.parseColor(loadSixthSettingFromRealm()));
                rowCustomGroupEditField4ValueTextView.setTextColor(Color.parseColor(loadSixthSettingFromRealm()));
            } else if (colorTheme.equals("3")) {
                rowCustomGroupEditCardView.setCardBackgroundColor(Color.parseColor(loadThirdSettingFromRealm()));
                rowCustomGroupEditField1ImageView.setColorFilter(Color.parseColor(loadFourthSettingFromRealm()));
                rowCustomGroupEditField2ImageView.setColorFilter(Color.parseColor(loadFourthSettingFromRealm()));
                rowCustomGroupEditField3ImageView.setColorFilter(Color.parseColor(loadFourthSettingFromRealm()));
                rowCustomGroupEditField4ImageView.setColorFilter(Color.parseColor(loadFourthSettingFromRealm()));
                rowCustomGroupEditField1TitleTextView.setTextColor(Color.parseColor(loadFourthSettingFromRealm()));
                rowCustomGroupEditField1ValueTextView.setTextColor(Color.parseColor(loadFourthSettingFromRealm()));
                rowCustomGroupEditField2TitleTextView.setTextColor(Color.parseColor(loadFourthSettingFromRealm()));
                rowCustomGroupEditField2ValueTextView.setTextColor(Color.parseColor(loadFourthSettingFromRealm()));
                rowCustomGroupEditField3TitleTextView.setTextColor(Color.parseColor(loadFourthSettingFromRealm()));
                rowCustomGroupEditField3ValueTextView.setTextColor(Color.parseColor(loadFourthSettingFromRealm()));
                rowCustomGroupEditField4TitleTextView.setTextColor(Color.parseColor(loadFourthSettingFromRealm()));
                rowCustomGroupEditField4ValueTextView.setTextColor(Color.parseColor(loadFourthSettingFromRealm()));
            }
            // These alphas apply for any non-null theme, including values other than "1" to "3"
            // that set no colors.
            rowCustomGroupEditField1ValueTextView.setAlpha(1);
            rowCustomGroupEditField3ValueTextView.setAlpha(1);
            rowCustomGroupEditField4ValueTextView.setAlpha(1);
            rowCustomGroupEditField1TitleTextView.setAlpha((float) 0.8);
            rowCustomGroupEditField2TitleTextView.setAlpha((float) 0.8);
            rowCustomGroupEditField3TitleTextView.setAlpha((float) 0.8);
            rowCustomGroupEditField4TitleTextView.setAlpha((float) 0.8);
            rowCustomGroupEditField1ImageView.setAlpha((float) 0.8);
            rowCustomGroupEditField2ImageView.setAlpha((float) 0.8);
            rowCustomGroupEditField3ImageView.setAlpha((float) 0.8);
            rowCustomGroupEditField4ImageView.setAlpha((float) 0.8);
        }
    }

    /**
     * Saving happens only from this button. The toolbar's navigation only goes back.
     */
    private void setupSaveButton() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCustomFields();
            }
        });
    }

    /**
     * Sets the title, shows the toolbar navigation as back, and picks the popup theme. colorScheme
     * 0 uses the dark popup and 1 the light one. With 2 the choice follows customThemeFlag2. Any
     * other value leaves the popup theme as it was.
     */
    private void setupToolbar() {
        customGroupEditToolbar.setTitle(R.string.create_new_custom_field_groups_title);
        a0(customGroupEditToolbar);
        T().t(true);
        T().u(true);
        customGroupEditToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        switch (colorScheme) {
            case 0:
                customGroupEditToolbar.setPopupTheme(R.style.PopupThemeDark);
                customGroupEditToolbar.invalidate();
                break;

            case 1:
                customGroupEditToolbar.setPopupTheme(R.style.PopupThemeLight);
                customGroupEditToolbar.invalidate();
                break;

            case 2:
                if (customThemeFlag2) {
                    customGroupEditToolbar.setPopupTheme(R.style.PopupThemeDark);
                } else {
                    customGroupEditToolbar.setPopupTheme(R.style.PopupThemeLight);
                }
                customGroupEditToolbar.invalidate();
                break;
        }
        // Rebuilds the options menu so it picks up the popup theme just chosen.
        invalidateOptionsMenu();
    }

    /**
     * Puts every field back to defaults. -1 means "not set" for types and numeric values. Field 1
     * starts at type 1, so the first field always has a type while fields 2 to 4 start unset. All
     * four fields share the same default icon id.
     */
    private void resetFieldValues() {
        groupName = "Group Name Preview";
        field1Name = null;
        field1Type = 1;
        field1IconId = 920;
        field1TextValue = null;
        field1IntValue = -1;
        field1FloatValue = -1;
        field1BooleanValue = false;
        field1Date = null;

        field2Name = null;
        field2Type = -1;
        field2IconId = 920;
        field2Text = null;
        field2IntValue = -1;
        field2FloatValue = -1;
        field2BooleanValue = false;
        field2Date = null;

        field3Name = null;
        field3Type = -1;
        field3IconId = 920;
        field3StringValue = null;
        field3IntValue = -1;
        field3FloatValue = -1;
        field3BooleanValue = false;
        field3Date = null;

        field4Name = null;
        field4Type = -1;
        field4IconId = 920;
        field4StringValue = null;
        field4IntValue = -1;
        field4FloatValue = -1;
        field4BooleanValue = false;
        field4Date = null;
    }

    /**
     * Fills the field state from a stored CustomField record whose "id" equals groupId. A null id
     * or no match leaves the current values untouched, so call resetFieldValues first if defaults
     * are wanted.
     */
    private void loadCustomFieldGroup(String groupId) {
        if (groupId != null) {
            // Every getter is read inside this block because the realm instance is closed when the
            // block ends.
            try (f0 realm = f0.v0()) {
                RealmQuery<CustomField> query = realm.B0(CustomField.class);
                query.o("id", groupId);
                CustomField group = query.w();
                if (group != null) {
                    groupName = group.getGroupName();
                    field1Name = group.getName1();
                    field1Type = group.getType1();
                    field1IconId = group.getIcon1();
                    field1TextValue = group.getValue1String();
                    field1IntValue = group.getValue1Int();
                    field1FloatValue = group.getValue1Float();
                    field1BooleanValue = group.isValue1Boolean();
                    field1Date = group.getValue1Date();

                    field2Name = group.getName2();
                    field2Type = group.getType2();
                    field2IconId = group.getIcon2();
                    field2Text = group.getValue2String();
                    field2IntValue = group.getValue2Int();
                    field2FloatValue = group.getValue2Float();
                    field2BooleanValue = group.isValue2Boolean();
                    field2Date = group.getValue2Date();

                    field3Name = group.getName3();
                    field3Type = group.getType3();
                    field3IconId = group.getIcon3();
                    field3StringValue = group.getValue3String();
                    field3IntValue = group.getValue3Int();
                    field3FloatValue = group.getValue3Float();
                    field3BooleanValue = group.isValue3Boolean();
                    field3Date = group.getValue3Date();

                    field4Name = group.getName4();
                    field4Type = group.getType4();
                    field4IconId = group.getIcon4();
                    field4StringValue = group.getValue4String();
                    field4IntValue = group.getValue4Int();
                    field4FloatValue = group.getValue4Float();
                    field4BooleanValue = group.isValue4Boolean();
                    field4Date = group.getValue4Date();
                }
            }
        }
    }

    /**
     * Fills the field state from a CustomGroup template. Names, types and icons come from the
     * template, while every value slot is cleared to the same sentinels resetFieldValues uses, so
     * a template never carries values over.
     */
    private void loadFieldGroupTemplate(String groupId) {
        if (groupId != null) {
            try (f0 realm = f0.v0()) {
                RealmQuery<CustomGroup> query = realm.B0(CustomGroup.class);
                query.o("id", groupId);
                CustomGroup group = query.w();
                if (group != null) {
                    groupName = group.getGroupName();
                    field1Name = group.getFieldName1();
                    field1Type = group.getFieldType1();
                    field1IconId = group.getIconInt1();
                    field1TextValue = null;
                    field1IntValue = -1;
                    field1FloatValue = -1f;
                    field1BooleanValue = false;
                    field1Date = null;

                    field2Name = group.getFieldName2();
                    field2Type = group.getFieldType2();
                    field2IconId = group.getIconInt2();
                    field2Text = null;
                    field2IntValue = -1;
                    field2FloatValue = -1f;
                    field2BooleanValue = false;
                    field2Date = null;

                    field3Name = group.getFieldName3();
                    field3Type = group.getFieldType3();
                    field3IconId = group.getIconInt3();
                    field3StringValue = null;
                    field3IntValue = -1;
                    field3FloatValue = -1f;
                    field3BooleanValue = false;
                    field3Date = null;

                    field4Name = group.getFieldName4();
                    field4Type = group.getFieldType4();
                    field4IconId = group.getIconInt4();
                    field4StringValue = null;
                    field4IntValue = -1;
                    field4FloatValue = -1f;
                    field4BooleanValue = false;
                    field4Date = null;
                }
            }
        }
    }

    /**
     * Position 0 stores true and position 1 stores false, so the order of R.array.true_false must
     * stay true, then false. Any other position changes nothing, but the value texts are still
     * refreshed.
     */
    private void showField1BooleanPicker() {
        f_2.d_2 builder = new f_2.d_2(this);
        builder.a0(R.string.field1_boolean_picker);
        builder.A(R.array.true_false);
        builder.D(new f_2.h_2() {
            @Override
            public void a(f_2 dialog,
                          View itemView, int position, CharSequence text) {


                if (position == 0) {
                    field1BooleanValue = true;
                    field1ValueExtendedEditText.setText("True");
                } else if (position == 1) {
                    field1BooleanValue = false;
                    field1ValueExtendedEditText.setText("False");
                }

                // Runs after the flag is stored so the preview shows the new value.
                setFieldValueTexts();

            }
        });

        builder.Y();
    }

    /**
     * Picker position maps to type position + 1: 0..4 give types 1..5. Any other position returns
     * before touching the type, the text or the input states.
     */
    private void showField1DataTypePicker() {
        f_2.d_2 builder = new f_2.d_2(this);
        builder.a0(R.string.field_1_data_type_title);
        builder.A(R.array.field_1_array);
        builder.D(new f_2.h_2() {
            @Override
            public void a(f_2 dialog,
                          View itemView, int position, CharSequence text) {


                if (position == 0) {
                    field1Type = 1;
                    // The old text is cleared whenever the type changes, since it may not suit the
                    // new type.
                    field1ValueExtendedEditText.setText(null);
                } else if (position == 1) {
                    field1Type = 2;
                    field1ValueExtendedEditText.setText(null);
                } else if (position == 2) {
                    field1Type = 3;
                    field1ValueExtendedEditText.setText(null);
                } else if (position == 3) {
                    field1Type = 4;
                    field1ValueExtendedEditText.setText(null);
                } else if (position == 4) {
                    field1Type = 5;
                    field1ValueExtendedEditText.setText(null);
                } else {
                    return;
                }

                // Labels and input states are refreshed before focus moves or a follow-up picker
                // opens, so the edit text already reflects the new type.
                setFieldDataTypeTexts();
                applyFieldInputStates();

                // For example, position 3 sets type 4 and opens the boolean picker, and position 4
                // sets type 5 and opens the date picker. Positions 0, 1 and 2 take typed input
                // from the keyboard.
                switch (position) {
                    case 1:
                        field1ValueExtendedEditText.requestFocus();
                        showSoftKeyboard();
                        break;

                    case 2:
                        field1ValueExtendedEditText.requestFocus();
                        showSoftKeyboard();
                        break;

                    case 3:
                        showField1BooleanPicker();
                        break;

                    case 4:
                        showField1DatePicker();
                        break;

                    default:
                        field1ValueExtendedEditText.requestFocus();
                        showSoftKeyboard();
                        break;
                }
            }
        });

        builder.Y();
    }

    /**
     * Lets the user pick field 1's date. The picked milliseconds are turned into a Date through a
     * Calendar in the default time zone.
     */
    private void showField1DatePicker() {

        j_2.e_2<Long> builder = j_2.e_2.b();
        builder.e(R.style.CustomThemeOverlay_MaterialCalendar_Fullscreen);
        final j_2<Long> picker = builder.a();
        picker.o2(H(), "");

        picker.x2(new k_2<Long>() {
            @Override
            public void a(Long aLong) {
                Calendar date = Calendar.getInstance();
                date.setTimeInMillis(aLong);
                Date finalDate = date.getTime();

                field1Date = finalDate;
                // The preview is refreshed from field1Date before the edit text is filled. Both
                // read the same stored date.
                setFieldValueTexts();

                // SHORT style in the device locale, so the text shown varies by locale while
                // field1Date keeps the full value.
                DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                String dateString = df.format(field1Date);
                field1ValueExtendedEditText.setText(dateString);
            }
        });
    }

    /**
     * Same as the field 1 boolean picker, but it writes field 2's flag and edit text. Position 0
     * is true, position 1 is false, and other positions change nothing.
     */
    private void showField2BooleanPicker() {
        f_2.d_2 builder = new f_2.d_2(this);
        builder.a0(R.string.field2_boolean_picker);
        builder.A(R.array.true_false);
        builder.D(new f_2.h_2() {
            @Override
            public void a(f_2 dialog,
                          View itemView, int position, CharSequence text) {


                if (position == 0) {
                    field2BooleanValue = true;
                    field2ValueExtendedEditText.setText("True");
                } else if (position == 1) {
                    field2BooleanValue = false;
                    field2ValueExtendedEditText.setText("False");
                }

                setFieldValueTexts();

            }
        });

        builder.Y();
    }
}
