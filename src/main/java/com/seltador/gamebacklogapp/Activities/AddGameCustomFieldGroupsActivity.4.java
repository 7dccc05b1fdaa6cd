package com.seltador.gamebacklogapp.Activities;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.c_2;
import androidx.fragment.app.p;

import butterknife.BindView;
import com.seltador.gamebacklogapp.R;
import com.maltaisn.icondialog.b_2;
import io.realm.f0;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;
import studio.carbonylgroup.textfieldboxes.i_2;

/**
 * Screen for editing the second field of a custom group: its name, data type, icon and value.
 * Which of createdBy, field2IntValue or field2FloatValue holds the value depends on field2Type.
 */
public class AddGameCustomFieldGroupsActivity extends c_2 implements b_2.a_2 {

    @BindView(R.id.row_custom_group_edit_field_2_title_text_view)
    TextView rowCustomGroupEditField2TitleTextView;

    @BindView(R.id.row_custom_group_edit_field_2_value_text_view)
    TextView rowCustomGroupEditField2ValueTextView;

    @BindView(R.id.field_2_name_text_field_box)
    TextFieldBoxes field2NameTextFieldBox;

    @BindView(R.id.field_2_name_extended_edit_text)
    ExtendedEditText field2NameExtendedEditText;

    @BindView(R.id.field_2_data_type_text_field_box)
    TextFieldBoxes field2DataTypeTextFieldBox;

    @BindView(R.id.field_2_data_type_extended_edit_text)
    ExtendedEditText field2DataTypeExtendedEditText;

    @BindView(R.id.field_2_icon_text_field_box)
    TextFieldBoxes field2IconTextFieldBox;

    @BindView(R.id.field_2_icon_extended_edit_text)
    ExtendedEditText field2IconExtendedEditText;

    @BindView(R.id.field_2_value_text_field_box)
    TextFieldBoxes field2ValueTextFieldBox;

    @BindView(R.id.field_2_value_extended_edit_text)
    ExtendedEditText field2ValueExtendedEditText;

    private String customGroupName;
    String field2Name;
    int field2Type; // 1 = string, 2 = int, 3 = float, 4 = boolean, 5 = date
    String createdBy;
    int field2IntValue;
    float field2FloatValue;
    private f0 realm;
    int columnCount;

    /**
     * Reads the bound views directly, so it must run only after they have been bound.
     */
    private void setUpField2Listeners(){
        field2NameTextFieldBox.setClickable(true);
        field2NameTextFieldBox.setLongClickable(false);
        field2NameExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (AddGameActivity.CommentDialogFragment.isBlank(field2NameExtendedEditText.getText().toString())) {
                        field2NameTextFieldBox.s("Field 2 name cannot be blank", false);
                    } else {
                        field2NameTextFieldBox.o();
                        field2NameExtendedEditText.clearFocus();
                        // The Done path stores the name as typed. The focus and text-change paths
                        // below store it trimmed.
                        field2Name = field2NameExtendedEditText.getText().toString();
                        setFieldTitleTexts();
                        hideKeyboard(textView);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default Done
                // handling still runs after this.
                return false;
            }
        });

        field2NameExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!hasFocus){
                    // A blank name is not rejected here. Only the Done path checks for blank.
                    field2Name = field2NameExtendedEditText.getText().toString().trim();
                    field2NameExtendedEditText.clearFocus();
                }else{
                    showSoftKeyboard();
                }
            }
        });

        field2NameTextFieldBox.setSimpleTextChangeWatcher(new i_2() {
            @Override
            public void a(String s, boolean b) {
                field2Name = field2NameExtendedEditText.getText().toString().trim();
                // The title shows the text as given, while field2Name keeps the trimmed copy.
                rowCustomGroupEditField2TitleTextView.setText(s);
            }
        });

        field2DataTypeTextFieldBox.setClickable(true);
        field2DataTypeTextFieldBox.setLongClickable(false);
        // This edit text cannot take focus, so a tap opens the type dialog instead of the
        // keyboard. The box and the edit text both get the listener, so tapping either area works.
        field2DataTypeExtendedEditText.setFocusable(false);
        field2DataTypeExtendedEditText.setClickable(true);
        field2DataTypeExtendedEditText.setLongClickable(false);
        field2DataTypeTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showField2DataTypeDialog();
            }
        });
        field2DataTypeExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showField2DataTypeDialog();
            }
        });

        field2IconTextFieldBox.setClickable(true);
        field2IconTextFieldBox.setLongClickable(false);
        // Not focusable for the same reason: a tap opens the icon dialog instead of the keyboard.
        field2IconExtendedEditText.setFocusable(false);
        field2IconExtendedEditText.setClickable(true);
        field2IconExtendedEditText.setLongClickable(false);
        field2IconTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both icon click paths set columnCount to 2 before the dialog is shown.
                columnCount = 2;
                b_2 dialog = (b_2) H().d("icon-dialog");
                if (dialog != null) {
                    // Make sure previous instance is removed before showing new one
                    p transaction = H().a();
                    transaction.o(dialog);
                    transaction.h();
                }
                // A dialog found under the tag is removed and then shown again as the same object.
                // A new one is built only when nothing is registered under "icon-dialog".
                if (dialog == null) {
                    dialog = b_2.B2(new com.maltaisn.icondialog.i_2.a_2().a());
                }
                dialog.o2(H(), "icon-dialog");
                // Focus is cleared after showing the dialog, so neither view stays highlighted
                // while the dialog is open.
                field2IconTextFieldBox.clearFocus();
                field2IconExtendedEditText.clearFocus();
            }
        });
        field2IconExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                columnCount = 2;
                b_2 dialog = (b_2) H().d("icon-dialog");
                if (dialog != null) {
                    // Make sure previous instance is removed before showing new one
                    p transaction = H().a();
                    transaction.o(dialog);
                    transaction.h();
                }
                if (dialog == null) {
                    dialog = b_2.B2(new com.maltaisn.icondialog.i_2.a_2().a());
                }
                dialog.o2(H(), "icon-dialog");
                field2IconTextFieldBox.clearFocus();
                field2IconExtendedEditText.clearFocus();
            }
        });
        field2ValueTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only boolean and date types open a picker on tap. Types 1 to 3 take typed input.
                if(field2Type == 4){
                    showField2BooleanPicker();
                }
                if(field2Type == 5){
                    showField2DatePicker();
                }
            }
        });
        field2ValueExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(field2Type == 4){
                    showField2BooleanPicker();
                }
                if(field2Type == 5){
                    showField2DatePicker();
                }
            }
        });
        field2ValueExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Each typed type stores its value only when the text is not blank. Otherwise
                    // the blank message is passed to the box and the stored value stays as it was.
                    if (field2Type == 1) {
                        if (AddGameActivity.CommentDialogFragment.isBlank(field2ValueExtendedEditText.getText().toString())) {
                            field2ValueTextFieldBox.s("Field 2 value cannot be blank", false);
                        } else {
                            field2ValueTextFieldBox.o();
                            field2ValueExtendedEditText.clearFocus();
                            createdBy = field2ValueExtendedEditText.getText().toString();
                            hideKeyboard(textView);
                        }
                    } else if (field2Type == 2) {
                        if (AddGameActivity.CommentDialogFragment.isBlank(field2ValueExtendedEditText.getText().toString())) {
                            field2ValueTextFieldBox.s("Field 2 value cannot be blank", false);
                        } else {
                            field2ValueTextFieldBox.o();
                            field2ValueExtendedEditText.clearFocus();
                            if (!field2ValueExtendedEditText.getText().toString().equals("") && AddGameActivity.CommentDialogFragment.isBlank(field2ValueExtendedEditText.getText().toString())) {
                                field2IntValue = -1;
                                field2ValueExtendedEditText.setText(null);
                                rowCustomGroupEditField2ValueTextView.setText(R.string.not_applicable);
                            } else {
                                // Integer.parseInt throws NumberFormatException for text such as
                                // "3.5" or a number outside the int range.
                                field2IntValue = Integer.parseInt(field2ValueExtendedEditText.getText().toString());
                            }
                            hideKeyboard(textView);
                        }
                    } else if (field2Type == 3) {
                        if (AddGameActivity.CommentDialogFragment.isBlank(field2ValueExtendedEditText.getText().toString())) {
                            field2ValueTextFieldBox.s("Field 2 value cannot be blank", false);
                        } else {
                            field2ValueTextFieldBox.o();
                            field2ValueExtendedEditText.clearFocus();
                            // Float.parseFloat throws NumberFormatException for text that is not a
                            // number, such as "abc".
                            field2FloatValue = Float.parseFloat(field2ValueExtendedEditText.getText().toString());
                            hideKeyboard(textView);
                        }
                    } else if (field2Type == 4) {

                    } else if (field2Type == 5) {
                        // For a date, pressing Done reopens the picker instead of reading the
                        // text.
                        showField2DatePicker();
                    }
                    // This runs on every Done press, even for type 4, where no value is taken from
                    // the text.
                    setFieldValueTexts();
                }
                return false;
            }
        });
        field2ValueExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!hasFocus){
                   if(field2Type == 1){
                       createdBy = field2ValueExtendedEditText.getText().toString();
                   } else if(field2Type == 2){
                       // Empty or blank text maps to -1 with the not-applicable label, so -1
                       // stands for "no value" and cannot also be a real entry.
                       if(field2ValueExtendedEditText.getText().toString().equals("") || AddGameActivity.CommentDialogFragment.isBlank(field2ValueExtendedEditText.getText().toString())){
                           field2IntValue = -1;
                           rowCustomGroupEditField2ValueTextView.setText(R.string.not_applicable);
                       } else {
                           field2IntValue = Integer.parseInt(field2ValueExtendedEditText.getText().toString());
                       }
                   } else if(field2Type == 3){
                       if(field2ValueExtendedEditText.getText().toString().equals("") || AddGameActivity.CommentDialogFragment.isBlank(field2ValueExtendedEditText.getText().toString())){
                           // Floats use the same -1 value for "no value", so a real -1.0 looks the
                           // same as an empty field.
                           field2FloatValue = -1;
                           rowCustomGroupEditField2ValueTextView.setText(R.string.not_applicable);
                       } else {
                           field2FloatValue = Float.parseFloat(field2ValueExtendedEditText.getText().toString());
                       }
                   } else {
                       // Boolean and date values come from the pickers, so this returns before
                       // clearFocus and the typed text is not read.
                       return;
                   }
                   field2ValueExtendedEditText.clearFocus();
                }else{
                   showSoftKeyboard();
                }
            }
        });
        field2ValueTextFieldBox.setSimpleTextChangeWatcher(new i_2() {
            @Override
            public void a(String s, boolean b) {
                if (field2Type == 1) {
                    // Text values are stored in createdBy, not in a field named for field 2.
                    createdBy = s;
                } else if (field2Type == 2) {
                    if (s.equals("") || AddGameActivity.CommentDialogFragment.isBlank(s)) {
                        field2IntValue = -1;
                        rowCustomGroupEditField2ValueTextView.setText(R.string.not_applicable);
                        // Returning here skips the final setText, so the row keeps the
                        // not-applicable label instead of showing the blank text.
                        return;
                    } else {
                        field2IntValue = Integer.parseInt(s);
                    }
                } else if (field2Type == 3) {
                    if (s.equals("") || AddGameActivity.CommentDialogFragment.isBlank(s)) {
                        field2FloatValue = -1;
                        rowCustomGroupEditField2ValueTextView.setText(R.string.not_applicable);
                        return;
                    } else {
                        field2FloatValue = Float.parseFloat(s);
                    }
                } else {
                    return;
                }
                // The row shows the raw text, so typing "007" displays "007" while field2IntValue
                // holds 7.
                rowCustomGroupEditField2ValueTextView.setText(s);
            }
        });
    }

}
