package com.seltador.gamebacklogapp.Activities;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.seltador.gamebacklogapp.R;
import com.maltaisn.icondialog.IconDialog;
import com.maltaisn.icondialog.IconDialogSettings;
import io.realm.f0;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.SimpleTextChangedWatcher;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Screen for defining a custom field group's first field: its name, data type, icon and value. It
 * implements IconDialog.Callback so icon picks come back to this activity.
 */
public class AddGameCustomFieldGroupsActivity extends AppCompatActivity
        implements IconDialog.Callback {

    private String customGroupName;

    // Custom field
    @BindView(R.id.rowCustomGroupEditField1TitleTextView)
    TextView rowCustomGroupEditField1TitleTextView;
    @BindView(R.id.rowCustomGroupEditField1ValueTextView)
    TextView rowCustomGroupEditField1ValueTextView;
    @BindView(R.id.field1NameTextFieldBox)
    TextFieldBoxes field1NameTextFieldBox;
    @BindView(R.id.field1EditText)
    ExtendedEditText field1NameExtendedEditText;
    @BindView(R.id.field1DataTypeTextFieldBox)
    TextFieldBoxes field1DataTypeTextFieldBox;
    @BindView(R.id.field1DataTypeEditText)
    ExtendedEditText field1DataTypeExtendedEditText;
    @BindView(R.id.field1IconTextFieldBox)
    TextFieldBoxes field1IconTextFieldBox;
    @BindView(R.id.field1IconEditText)
    ExtendedEditText field1IconExtendedEditText;
    @BindView(R.id.field1ValueTextFieldBox)
    TextFieldBoxes field1ValueTextFieldBox;
    @BindView(R.id.field1ValueEditText)
    ExtendedEditText field1ValueExtendedEditText;
    String field1Name;
    /**
     * Selects how the value field is read, using the codes listed in the value listeners: 1 text,
     * 2 integer, 3 float, 4 boolean, 5 date.
     */
    int field1Type;
    String field1TextValue;
    /**
     * -1 marks the integer value as not applicable.
     */
    int field1IntValue;
    /**
     * -1 marks the float value as not applicable.
     */
    float field1FloatValue;
    int columnCount;

    /**
     * Wires the four field-1 inputs. The name and value text boxes also update the preview row as
     * the user types.
     */
    private void setUpFieldListeners() {
        // Field1 name field
        field1NameTextFieldBox.setClickable(true);
        field1NameTextFieldBox.setLongClickable(false);
        field1NameExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // A blank name is rejected and stays in place with an error. Only a non-blank
                    // name is stored and shown as the row title.
                    if (AddGameActivity.CommentDialogFragment.isBlank(field1NameExtendedEditText.getText().toString())) {
                        field1NameTextFieldBox.setError("Field 1 name cannot be blank", false);
                    } else {
                        field1NameTextFieldBox.o();
                        field1NameExtendedEditText.clearFocus();
                        field1Name = field1NameExtendedEditText.getText().toString();
                        setFieldTitleTexts();
                        // Disabling keyboard
                        hideKeyboard(v);
                    }
                }
                // Returning false leaves the Done action unconsumed, so the platform's default
                // handling still runs after this listener.
                return false;
            }
        });
        field1NameExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    // Setting the title name text field
                    field1Name = field1NameExtendedEditText.getText().toString().trim();
                    field1NameExtendedEditText.clearFocus();
                } else {
                    showSoftKeyboard();
                }
            }
        });
        field1NameTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String text, boolean hasFocus) {
                field1Name = field1NameExtendedEditText.getText().toString().trim();
                // The row title shows the raw text, while field1Name keeps the trimmed form.
                rowCustomGroupEditField1TitleTextView.setText(text);
            }
        });


        // Field1 data type field
        field1DataTypeTextFieldBox.setClickable(true);
        field1DataTypeTextFieldBox.setLongClickable(false);
        // Not focusable, so a tap opens the picker and never the keyboard. Both the box and the
        // edit text get click listeners because either one may receive the tap.
        field1DataTypeExtendedEditText.setFocusable(false);
        field1DataTypeExtendedEditText.setClickable(true);
        field1DataTypeExtendedEditText.setLongClickable(false);
        field1DataTypeTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showField1DataTypePicker();
            }
        });
        field1DataTypeExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showField1DataTypePicker();
            }
        });


        // Field1 icon field
        field1IconTextFieldBox.setClickable(true);
        field1IconTextFieldBox.setLongClickable(false);
        field1IconExtendedEditText.setFocusable(false);
        field1IconExtendedEditText.setClickable(true);
        field1IconExtendedEditText.setLongClickable(false);
        field1IconTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the dialog opens. Both icon click paths set the same value.
                columnCount = 1;

                // findFragmentByTag can return a fragment left over from an earlier tap. The cast
                // throws ClassCastException if a fragment of another type holds the same tag.
                DialogFragment oldDialog =
                        (IconDialog) H().findFragmentByTag("icon-dialog");
                if (oldDialog != null) {
                    // Removing old dialog.
                    FragmentTransaction ft = H().a();
                    ft.o(oldDialog);
                    ft.h();
                }

                // Creating icon dialog
                DialogFragment iconDialog = (oldDialog != null) ?
                        oldDialog : IconDialog.newInstance(new IconDialogSettings.Builder().a());

                iconDialog.o2(H(), "icon-dialog");
                field1IconTextFieldBox.clearFocus();
                field1IconExtendedEditText.clearFocus();
            }
        });
        field1IconExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                columnCount = 1;

                DialogFragment oldDialog =
                        (IconDialog) H().findFragmentByTag("icon-dialog");
                if (oldDialog != null) {
                    // Removing old dialog.
                    FragmentTransaction ft = H().a();
                    ft.o(oldDialog);
                    ft.h();
                }

                // Creating icon dialog
                DialogFragment iconDialog = (oldDialog != null) ?
                        oldDialog : IconDialog.newInstance(new IconDialogSettings.Builder().a());

                iconDialog.o2(H(), "icon-dialog");
                field1IconTextFieldBox.clearFocus();
                field1IconExtendedEditText.clearFocus();
            }
        });


        // Field1 value field
        field1ValueTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only boolean (4) and date (5) values open a picker on click. Text and number
                // types are edited through the keyboard.
                if (field1Type == 4) {
                    showField1BooleanPicker();
                }
                if (field1Type == 5) {
                    showField1DatePicker();
                }
            }
        });
        field1ValueExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (field1Type == 4) {
                    showField1BooleanPicker();
                }
                if (field1Type == 5) {
                    showField1DatePicker();
                }
            }
        });
        field1ValueExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Type codes: 1 text, 2 integer, 3 float, 4 boolean, 5 date. Any other code
                    // falls through without reading the value.
                    switch (field1Type) {
                        case 1: // Text
                            if (!AddGameActivity.CommentDialogFragment.isBlank(field1ValueExtendedEditText.getText().toString())) {
                                field1ValueTextFieldBox.o();
                                field1ValueExtendedEditText.clearFocus();
                                field1TextValue = field1ValueExtendedEditText.getText().toString();

                                // Disabling keyboard
                                hideKeyboard(v);
                            } else {
                                field1ValueTextFieldBox.setError("Field 1 value cannot be blank", false);
                            }
                            break;
                        case 2: // Integer
                            if (!AddGameActivity.CommentDialogFragment.isBlank(field1ValueExtendedEditText.getText().toString())) {
                                field1ValueTextFieldBox.o();
                                field1ValueExtendedEditText.clearFocus();

                                // N/A option allowed for integer
                                if (!field1ValueExtendedEditText.getText().toString().equals("") &&
                                        AddGameActivity.CommentDialogFragment.isBlank(field1ValueExtendedEditText.getText().toString())) {
                                    // Sets the shared N/A marker, -1 for both integer and float
                                    // values, clears the input and shows the not-applicable label
                                    // in the row.
                                    field1IntValue = -1;
                                    field1ValueExtendedEditText.setText(null);
                                    rowCustomGroupEditField1ValueTextView.setText(R.string.not_applicable);
                                } else {
                                    // Expects a whole number; non-numeric text makes parseInt
                                    // throw NumberFormatException.
                                    field1IntValue = Integer.parseInt(field1ValueExtendedEditText.getText().toString());
                                }

                                // Disabling keyboard
                                hideKeyboard(v);
                            } else {
                                field1ValueTextFieldBox.setError("Field 1 value cannot be blank", false);
                            }
                            break;
                        case 3: // Float
                            if (!AddGameActivity.CommentDialogFragment.isBlank(field1ValueExtendedEditText.getText().toString())) {
                                field1ValueTextFieldBox.o();
                                field1ValueExtendedEditText.clearFocus();
                                // Expects a decimal number; non-numeric text makes parseFloat
                                // throw NumberFormatException.
                                field1FloatValue = Float.parseFloat(field1ValueExtendedEditText.getText().toString());

                                // Disabling keyboard
                                hideKeyboard(v);
                            } else {
                                field1ValueTextFieldBox.setError("Field 1 value cannot be blank", false);
                            }
                            break;
                        // Boolean values come only from the picker, so Done has nothing to read
                        // here.
                        case 4: // Boolean
                            break;
                        case 5: // Date
                            // For dates, Done opens the picker instead of reading the typed text.
                            showField1DatePicker();
                            break;
                    }
                    // Runs for every type after the switch, including when a blank value only
                    // produced an error, so the row text is refreshed on each Done press.
                    setFieldValueTexts();
                }
                return false;
            }
        });
        field1ValueExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    // Get value depending on the data type
                    switch (field1Type) {
                        // Text values are stored as typed, with no blank check on focus loss.
                        case 1:
                            // Text
                            field1TextValue = field1ValueExtendedEditText.getText().toString();
                            break;
                        case 2:
                            // Integer
                            if (field1ValueExtendedEditText.getText().toString().equals("") ||
                                    AddGameActivity.CommentDialogFragment.isBlank(field1ValueExtendedEditText.getText().toString())) {
                                // An empty or blank integer is stored as -1 and shown as not
                                // applicable instead of being parsed.
                                field1IntValue = -1;
                                rowCustomGroupEditField1ValueTextView.setText(R.string.not_applicable);
                            } else {
                                field1IntValue = Integer.parseInt(field1ValueExtendedEditText.getText().toString());
                            }
                            break;

                        case 3:
                            // Float
                            if (field1ValueExtendedEditText.getText().toString().equals("") ||
                                    AddGameActivity.CommentDialogFragment.isBlank(field1ValueExtendedEditText.getText().toString())) {
                                // Float values use the same -1 not-applicable marker as integers.
                                field1FloatValue = -1;
                                rowCustomGroupEditField1ValueTextView.setText(R.string.not_applicable);
                            } else {
                                field1FloatValue = Float.parseFloat(field1ValueExtendedEditText.getText().toString());
                            }
                            break;
                        case 4:
                            // Boolean
                            // Nothing needed here
                            return;
                        case 5:
                            // Date
                            // Nothing needed here
                            return;
                        default:
                            return;
                    }
                    // Only reached for types 1 to 3. Boolean, date and unknown types return
                    // earlier and leave focus unchanged.
                    field1ValueExtendedEditText.clearFocus();
                } else {
                    showSoftKeyboard();
                }
            }
        });
        // Keeps the stored value and the preview row in step with each keystroke, for text and
        // number types only.
        field1ValueTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String text, boolean hasFocus) {
                // Get value depending on the data type
                switch (field1Type) {
                    case 1:
                        // Text
                        field1TextValue = text;
                        break;
                    case 2:
                        // Integer
                        if (text.equals("") ||
                                AddGameActivity.CommentDialogFragment.isBlank(text)) {
                            field1IntValue = -1;
                            rowCustomGroupEditField1ValueTextView.setText(R.string.not_applicable);
                            // Returns early so the not-applicable label set just above is not
                            // overwritten by the empty text at the end of this method.
                            return;
                        } else {
                            // Runs on every text change, so each partial entry must already parse
                            // as a whole number. Text such as "-" makes parseInt throw
                            // NumberFormatException.
                            field1IntValue = Integer.parseInt(text);
                        }
                        break;

                    case 3:
                        // Float
                        if (text.equals("") ||
                                AddGameActivity.CommentDialogFragment.isBlank(text)) {
                            field1FloatValue = -1;
                            rowCustomGroupEditField1ValueTextView.setText(R.string.not_applicable);
                            return;
                        } else {
                            field1FloatValue = Float.parseFloat(text);
                        }
                        break;
                    case 4:
                        // Boolean
                        // Nothing needed here
                        return;
                    case 5:
                        // Date
                        // Nothing needed here
                        return;
                    default:
                        return;
                }
                // Setting the row's value text
                rowCustomGroupEditField1ValueTextView.setText(text);
            }
        });
    }



    String colorTheme;
    private f0 realm;
}
