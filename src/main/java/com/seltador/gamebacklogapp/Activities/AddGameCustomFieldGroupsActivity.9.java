package com.seltador.gamebacklogapp.Activities;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.seltador.gamebacklogapp.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

/**
 * Screen for editing a custom field group with four field slots. Each slot has an icon id, a name,
 * a type code and one value member per data type, and only the member that matches the slot's type
 * is shown.
 */
public class AddGameCustomFieldGroupsActivity extends AppCompatActivity implements com.maltaisn.icondialog.b_2.a_2 {
    
    String createdBy;
    String groupId;

    int field1IconId;
    String field1TextValue;
    int field1IntValue;
    float field1FloatValue;
    boolean field1BooleanValue;
    Date field1Date;

    String groupName;

    int field2IconId;
    String field2Text;
    int field2IntValue;
    float field2FloatValue;
    boolean field2BooleanValue;
    Date field2Date;

    int field3IconId;
    String field3StringValue;
    int field3IntValue;
    float field3FloatValue;
    boolean field3BooleanValue;
    Date field3Date;

    /**
     * Shown as field 4's value when field4Type is 1.
     */
    String deletedBy;

    int field4IconId;
    int field4IntValue;
    float field4FloatValue;
    boolean field4BooleanValue;
    Date field4Date;

    // Data types: 1 text, 2 whole number, 3 decimal number, 4 boolean, 5 date, -1 hidden
    int field1Type;
    int field2Type;
    int field3Type;
    int field4Type;
    /**
     * 0 selects darkThemeSetting6, 1 accentCursorColor and 2 customThemeSetting6 for the cursor
     * tint. Other values leave the cursor alone.
     */
    int colorScheme;

    private String customThemeSetting6;
    private String darkThemeSetting6;
    private String accentCursorColor;
    String field1Name, field2Name, field3Name, field4Name;
    @BindView(R.id.customGroupNameExtendedEditText) ExtendedEditText customGroupNameExtendedEditText;
    @BindView(R.id.field1IconExtendedEditText) ExtendedEditText field1IconExtendedEditText;
    @BindView(R.id.field2IconExtendedEditText) ExtendedEditText field2IconExtendedEditText;
    @BindView(R.id.field3IconExtendedEditText) ExtendedEditText field3IconExtendedEditText;
    @BindView(R.id.field4IconExtendedEditText) ExtendedEditText field4IconExtendedEditText;
    @BindView(R.id.rowCustomGroupEditField1ImageView) ImageView rowCustomGroupEditField1ImageView;
    @BindView(R.id.rowCustomGroupEditField2ImageView) ImageView rowCustomGroupEditField2ImageView;
    @BindView(R.id.rowCustomGroupEditField3ImageView) ImageView rowCustomGroupEditField3ImageView;
    @BindView(R.id.rowCustomGroupEditField4ImageView) ImageView rowCustomGroupEditField4ImageView;
    @BindView(R.id.rowCustomGroupEditField1TitleTextView) TextView rowCustomGroupEditField1TitleTextView;
    @BindView(R.id.rowCustomGroupEditField2TitleTextView) TextView rowCustomGroupEditField2TitleTextView;
    @BindView(R.id.rowCustomGroupEditField3TitleTextView) TextView rowCustomGroupEditField3TitleTextView;
    @BindView(R.id.rowCustomGroupEditField4TitleTextView) TextView rowCustomGroupEditField4TitleTextView;
    @BindView(R.id.rowCustomGroupEditField1ValueTextView) TextView rowCustomGroupEditField1ValueTextView;
    @BindView(R.id.rowCustomGroupEditField2ValueTextView) TextView rowCustomGroupEditField2ValueTextView;
    @BindView(R.id.rowCustomGroupEditField3ValueTextView) TextView rowCustomGroupEditField3ValueTextView;
    @BindView(R.id.rowCustomGroupEditField4ValueTextView) TextView rowCustomGroupEditField4ValueTextView;
    @BindView(R.id.rowCustomGroupEditField1RelativeLayout) RelativeLayout rowCustomGroupEditField1RelativeLayout;
    @BindView(R.id.rowCustomGroupEditField2RelativeLayout) RelativeLayout rowCustomGroupEditField2RelativeLayout;
    @BindView(R.id.rowCustomGroupEditField3RelativeLayout) RelativeLayout rowCustomGroupEditField3RelativeLayout;
    @BindView(R.id.rowCustomGroupEditField4RelativeLayout) RelativeLayout rowCustomGroupEditField4RelativeLayout;
    @BindView(R.id.field1DataTypeExtendedEditText) ExtendedEditText field1DataTypeExtendedEditText;
    @BindView(R.id.field2DataTypeExtendedEditText) ExtendedEditText field2DataTypeExtendedEditText;
    @BindView(R.id.field3DataTypeExtendedEditText) ExtendedEditText field3DataTypeExtendedEditText;
    @BindView(R.id.field4DataTypeExtendedEditText) ExtendedEditText field4DataTypeExtendedEditText;

    @BindView(R.id.field1NameExtendedEditText) ExtendedEditText field1NameExtendedEditText;
    @BindView(R.id.field2NameExtendedEditText) ExtendedEditText field2NameExtendedEditText;
    @BindView(R.id.field3NameExtendedEditText) ExtendedEditText field3NameExtendedEditText;
    @BindView(R.id.field4NameExtendedEditText) ExtendedEditText field4NameExtendedEditText;

    /**
     * Maps each field's type code to its label. A code that matches no branch leaves the current
     * label in place.
     */
    public void setFieldDataTypeTexts(){
        if(field1Type == 1){
            // Field 1 has no branch for -1, so a hidden field 1 keeps whatever label it had.
            field1DataTypeExtendedEditText.setText(R.string.field_array_text);
        }
        else if(field1Type == 2){
            field1DataTypeExtendedEditText.setText(R.string.field_array_whole_num);
        }
        else if(field1Type == 3){
            field1DataTypeExtendedEditText.setText(R.string.field_array_decimal_num);
        }
        else if(field1Type == 4){
            field1DataTypeExtendedEditText.setText(R.string.field_array_bool);
        }
        else if(field1Type == 5){
            field1DataTypeExtendedEditText.setText(R.string.field_array_date);
        }

        if(field2Type == 1){
            field2DataTypeExtendedEditText.setText(R.string.field_array_text);
        }
        else if(field2Type == 2){
            field2DataTypeExtendedEditText.setText(R.string.field_array_whole_num);
        }
        else if(field2Type == 3){
            field2DataTypeExtendedEditText.setText(R.string.field_array_decimal_num);
        }
        else if(field2Type == 4){
            field2DataTypeExtendedEditText.setText(R.string.field_array_bool);
        }
        else if(field2Type == 5){
            field2DataTypeExtendedEditText.setText(R.string.field_array_date);
        }
        else if(field2Type == -1){
            field2DataTypeExtendedEditText.setText(R.string.field_array_hide);
        }

        if(field3Type == 1){
            field3DataTypeExtendedEditText.setText(R.string.field_array_text);
        }
        else if(field3Type == 2){
            field3DataTypeExtendedEditText.setText(R.string.field_array_whole_num);
        }
        else if(field3Type == 3){
            field3DataTypeExtendedEditText.setText(R.string.field_array_decimal_num);
        }
        else if(field3Type == 4){
            field3DataTypeExtendedEditText.setText(R.string.field_array_bool);
        }
        else if(field3Type == 5){
            field3DataTypeExtendedEditText.setText(R.string.field_array_date);
        }
        else if(field3Type == -1){
            field3DataTypeExtendedEditText.setText(R.string.field_array_hide);
        }

        if(field4Type == 1){
            field4DataTypeExtendedEditText.setText(R.string.field_array_text);
        }
        else if(field4Type == 2){
            field4DataTypeExtendedEditText.setText(R.string.field_array_whole_num);
        }
        else if(field4Type == 3){
            field4DataTypeExtendedEditText.setText(R.string.field_array_decimal_num);
        }
        else if(field4Type == 4){
            field4DataTypeExtendedEditText.setText(R.string.field_array_bool);
        }
        else if(field4Type == 5){
            field4DataTypeExtendedEditText.setText(R.string.field_array_date);
        }
        else if(field4Type == -1){
            field4DataTypeExtendedEditText.setText(R.string.field_array_hide);
        }
    }

    public void tintCursor(EditText editText){
        // getTextCursorDrawable and setTextCursorDrawable exist only from API 29 (Q), so older
        // devices keep the default cursor colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Drawable textCursorDrawable = editText.getTextCursorDrawable();

            if (textCursorDrawable != null) {
                BlendModeColorFilter filter;
                if (colorScheme == 0) {
                    // Color.parseColor throws IllegalArgumentException if the theme setting is not
                    // a colour string it accepts, such as "#RRGGBB" or "#AARRGGBB".
                    filter = new BlendModeColorFilter(Color.parseColor(darkThemeSetting6), BlendMode.SRC_IN);
                } else if (colorScheme == 1) {
                    filter = new BlendModeColorFilter(Color.parseColor(accentCursorColor), BlendMode.SRC_IN);
                }
                else if(colorScheme == 2){
                    filter = new BlendModeColorFilter(Color.parseColor(customThemeSetting6), BlendMode.SRC_IN);
                }
                else{
                    return;
                }
                textCursorDrawable.setColorFilter(filter);
                // The filtered drawable is set back on the view so the tint applies to the
                // drawable the view draws from.
                editText.setTextCursorDrawable(textCursorDrawable);
            }
        }
    }

    /**
     * A null name leaves the edit text untouched, so it keeps its default or earlier content.
     */
    public void setFieldNameEditTexts(){
        if(field1Name != null){
            field1NameExtendedEditText.setText(field1Name);
        }

        if(field2Name != null){
            field2NameExtendedEditText.setText(field2Name);
        }

        if(field3Name != null){
            field3NameExtendedEditText.setText(field3Name);
        }

        if(field4Name != null){
            field4NameExtendedEditText.setText(field4Name);
        }
    }

    /**
     * Unlike the edit texts, row titles always get a value and fall back to not_applicable for a
     * null name.
     */
    public void setFieldTitleTexts(){
        if(field1Name != null){
            rowCustomGroupEditField1TitleTextView.setText(field1Name);
        }
        else{
            rowCustomGroupEditField1TitleTextView.setText(R.string.not_applicable);
        }

        if(field2Name != null){
            rowCustomGroupEditField2TitleTextView.setText(field2Name);
        }
        else{
            rowCustomGroupEditField2TitleTextView.setText(R.string.not_applicable);
        }

        if(field3Name != null){
            rowCustomGroupEditField3TitleTextView.setText(field3Name);
        }
        else{
            rowCustomGroupEditField3TitleTextView.setText(R.string.not_applicable);
        }

        if(field4Name != null){
            rowCustomGroupEditField4TitleTextView.setText(field4Name);
        }
        else{
            rowCustomGroupEditField4TitleTextView.setText(R.string.not_applicable);
        }
    }

    /**
     * A null group name leaves the group name field untouched.
     */
    public void setGroupNameText(){
        if(groupName != null){
            customGroupNameExtendedEditText.setText(groupName);
        }
    }

    public void setFieldIcons(){
        new com.maltaisn.icondialog.t.a_2(this);
        // The cast assumes the application class is MyApplication. Otherwise it throws
        // ClassCastException.
        com.maltaisn.icondialog.t.b_2 iconPack = ((MyApplication) getApplicationContext()).getIconPack();

        com.maltaisn.icondialog.r.c_2 field1IconTemp = iconPack.d(field1IconId);
        // A null lookup leaves the image view's previous drawable in place.
        if(field1IconTemp != null){
            rowCustomGroupEditField1ImageView.setImageDrawable(field1IconTemp.b());
        }

        com.maltaisn.icondialog.r.c_2 field2IconTemp = iconPack.d(field2IconId);
        if(field2IconTemp != null){
            rowCustomGroupEditField2ImageView.setImageDrawable(field2IconTemp.b());
        }

        com.maltaisn.icondialog.r.c_2 field3IconTemp = iconPack.d(field3IconId);
        if(field3IconTemp != null){
            rowCustomGroupEditField3ImageView.setImageDrawable(field3IconTemp.b());
        }

        com.maltaisn.icondialog.r.c_2 field4IconTemp = iconPack.d(field4IconId);
        if(field4IconTemp != null){
            rowCustomGroupEditField4ImageView.setImageDrawable(field4IconTemp.b());
        }

        // The colour setting is loaded and parsed once per icon. It must be a string
        // Color.parseColor accepts, or an IllegalArgumentException is thrown.
        rowCustomGroupEditField1ImageView.setColorFilter(Color.parseColor(loadFourthSettingFromRealm()));
        rowCustomGroupEditField2ImageView.setColorFilter(Color.parseColor(loadFourthSettingFromRealm()));
        rowCustomGroupEditField3ImageView.setColorFilter(Color.parseColor(loadFourthSettingFromRealm()));
        rowCustomGroupEditField4ImageView.setColorFilter(Color.parseColor(loadFourthSettingFromRealm()));

        // 0.8f draws the tinted icons at 80% opacity.
        rowCustomGroupEditField1ImageView.setAlpha(0.8f);
        rowCustomGroupEditField2ImageView.setAlpha(0.8f);
        rowCustomGroupEditField3ImageView.setAlpha(0.8f);
        rowCustomGroupEditField4ImageView.setAlpha(0.8f);
    }

    public void setFieldIconTexts(){
        com.maltaisn.icondialog.t.b_2 iconPack = ((MyApplication) getApplicationContext()).getIconPack();

        com.maltaisn.icondialog.r.c_2 field1IconTemp = iconPack.d(field1IconId);
        // A null lookup leaves the icon text field unchanged.
        if(field1IconTemp != null){
            field1IconExtendedEditText.setText(field1IconTemp.g().toString());
        }

        com.maltaisn.icondialog.r.c_2 field2IconTemp = iconPack.d(field2IconId);
        if(field2IconTemp != null){
            field2IconExtendedEditText.setText(field2IconTemp.g().toString());
        }

        com.maltaisn.icondialog.r.c_2 field3IconTemp = iconPack.d(field3IconId);
        if(field3IconTemp != null){
            field3IconExtendedEditText.setText(field3IconTemp.g().toString());
        }

        com.maltaisn.icondialog.r.c_2 field4IconTemp = iconPack.d(field4IconId);
        if(field4IconTemp != null){
            field4IconExtendedEditText.setText(field4IconTemp.g().toString());
        }

    }

    public void updateFieldVisibility(){
        // Only -1 hides a row, and any other value shows it, even an unknown type. Visibility is
        // set both ways so that a row hidden before comes back when its type changes.
        if(field1Type == -1){
            rowCustomGroupEditField1RelativeLayout.setVisibility(View.GONE);
        }
        else{
            rowCustomGroupEditField1RelativeLayout.setVisibility(View.VISIBLE);
        }
        if(field2Type == -1){
            rowCustomGroupEditField2RelativeLayout.setVisibility(View.GONE);
        }
        else{
            rowCustomGroupEditField2RelativeLayout.setVisibility(View.VISIBLE);
        }
        if(field3Type == -1){
            rowCustomGroupEditField3RelativeLayout.setVisibility(View.GONE);
        }
        else{
            rowCustomGroupEditField3RelativeLayout.setVisibility(View.VISIBLE);
        }
        if(field4Type == -1){
            rowCustomGroupEditField4RelativeLayout.setVisibility(View.GONE);
        }
        else{
            rowCustomGroupEditField4RelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    // A value of -1 marks an unset number
    public void setFieldValueTexts(){
        // Unset values and type -1 do not clear the view, so any earlier text stays visible until
        // a later call overwrites it.
        if(field1Type == 1){
            if(field1TextValue != null){
                rowCustomGroupEditField1ValueTextView.setText(field1TextValue);
            }
        }
        else if(field1Type == 2){
            // Whole-number values print with String.valueOf, so 42 shows as "42".
            if(field1IntValue != -1){
                rowCustomGroupEditField1ValueTextView.setText(String.valueOf(field1IntValue));
            }
        }
        else if(field1Type == 3){
            // String.valueOf on a float always prints a decimal point, so 3f shows as "3.0" and
            // 2.5f as "2.5".
            if(field1FloatValue != -1.0f){
                rowCustomGroupEditField1ValueTextView.setText(String.valueOf(field1FloatValue));
            }
        }
        else if(field1Type == 4){
            // The true and false branches together cover every boolean, so a boolean field always
            // shows "True" or "False".
            if(field1BooleanValue == true){
                rowCustomGroupEditField1ValueTextView.setText("True");
            }
            else if(field1BooleanValue == false){
                rowCustomGroupEditField1ValueTextView.setText("False");
            }
        }
        else if(field1Type == 5){
            // A date-type field with no date shows not_applicable. Unset numbers and text show
            // nothing at all.
            if(field1Date == null){
                rowCustomGroupEditField1ValueTextView.setText(R.string.not_applicable);
            }
            else{
                // SHORT style in the device locale, so the same Date shows in a different order
                // and with different separators on different devices.
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                String formattedDate = dateFormat.format(field1Date);
                rowCustomGroupEditField1ValueTextView.setText(formattedDate);
            }
        }

        if(field2Type == 1){
            if(field2Text != null){
                rowCustomGroupEditField2ValueTextView.setText(field2Text);
            }
        }
        else if(field2Type == 2){
            if(field2IntValue != -1){
                rowCustomGroupEditField2ValueTextView.setText(String.valueOf(field2IntValue));
            }
        }
        else if(field2Type == 3){
            if(field2FloatValue != -1.0f){
                rowCustomGroupEditField2ValueTextView.setText(String.valueOf(field2FloatValue));
            }
        }
        else if(field2Type == 4){
            if(field2BooleanValue == true){
                rowCustomGroupEditField2ValueTextView.setText("True");
            }
            else if(field2BooleanValue == false){
                rowCustomGroupEditField2ValueTextView.setText("False");
            }
        }
        else if(field2Type == 5){
            if(field2Date == null){
                rowCustomGroupEditField2ValueTextView.setText(R.string.not_applicable);
            }
            else{
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                String formattedDate = dateFormat.format(field2Date);
                rowCustomGroupEditField2ValueTextView.setText(formattedDate);
            }
        }

        if(field3Type == 1){
            if(field3StringValue != null){
                rowCustomGroupEditField3ValueTextView.setText(field3StringValue);
            }
        }
        else if(field3Type == 2){
            if(field3IntValue != -1){
                rowCustomGroupEditField3ValueTextView.setText(String.valueOf(field3IntValue));
            }
        }
        else if(field3Type == 3){
            if(field3FloatValue != -1.0f){
                rowCustomGroupEditField3ValueTextView.setText(String.valueOf(field3FloatValue));
            }
        }
        else if(field3Type == 4){
            if(field3BooleanValue == true){
                rowCustomGroupEditField3ValueTextView.setText("True");
            }
            else if(field3BooleanValue == false){
                rowCustomGroupEditField3ValueTextView.setText("False");
            }
        }
        else if(field3Type == 5){
            if(field3Date == null){
                rowCustomGroupEditField3ValueTextView.setText(R.string.not_applicable);
            }
            else{
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                String formattedDate = dateFormat.format(field3Date);
                rowCustomGroupEditField3ValueTextView.setText(formattedDate);
            }
        }

        // Field 4 text is read from deletedBy, not from a field4 text member. Nothing follows this
        // block, so these early returns only skip the setText.
        if(field4Type == 1){
            if(deletedBy == null){
                return;
            }
            rowCustomGroupEditField4ValueTextView.setText(deletedBy);
        }
        else if(field4Type == 2){
            if(field4IntValue == -1){
                return;
            }
            rowCustomGroupEditField4ValueTextView.setText(String.valueOf(field4IntValue));
        }
        else if(field4Type == 3){
            if(field4FloatValue == -1.0f){
                return;
            }
            rowCustomGroupEditField4ValueTextView.setText(String.valueOf(field4FloatValue));
        }
        else if(field4Type == 4){
            if(field4BooleanValue == true){
                rowCustomGroupEditField4ValueTextView.setText("True");
            }
            else if(field4BooleanValue == false){
                rowCustomGroupEditField4ValueTextView.setText("False");
            }
        }
        else if(field4Type == 5){
            if(field4Date == null){
                rowCustomGroupEditField4ValueTextView.setText(R.string.not_applicable);
            }
            else{
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                String formattedDate = dateFormat.format(field4Date);
                rowCustomGroupEditField4ValueTextView.setText(formattedDate);
            }
        }
    }

}
