package com.seltador.gamebacklogapp.Activities;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.seltador.gamebacklogapp.R;
import com.maltaisn.icondialog.IconDialog;
import com.maltaisn.icondialog.IconDialogSettings;

import butterknife.BindView;
import io.realm.f0;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.SimpleTextChangedWatcher;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Screen for editing field 3 of a custom group. As the IconDialog callback, it receives the icon
 * the user picks from the shared "icon-dialog".
 */
public class AddGameCustomFieldGroupsActivity extends AppCompatActivity implements IconDialog.Callback {

    @BindView(R.id.field3NameExtendedEditText)
    ExtendedEditText field3NameExtendedEditText;
    @BindView(R.id.field3NameTextFieldBox)
    TextFieldBoxes field3NameTextFieldBox;
    @BindView(R.id.field3DataTypeExtendedEditText)
    ExtendedEditText field3DataTypeExtendedEditText;
    @BindView(R.id.field3IconTextFieldBox)
    TextFieldBoxes field3IconTextFieldBox;
    @BindView(R.id.field3IconExtendedEditText)
    ExtendedEditText field3IconExtendedEditText;
    @BindView(R.id.field3DataTypeTextFieldBox)
    TextFieldBoxes field3DataTypeTextFieldBox;
    @BindView(R.id.field3ValueExtendedEditText)
    ExtendedEditText field3ValueExtendedEditText;
    @BindView(R.id.field3ValueTextFieldBox)
    TextFieldBoxes field3ValueTextFieldBox;

    @BindView(R.id.rowCustomGroupEditField3TitleTextView)
    TextView rowCustomGroupEditField3TitleTextView;
    @BindView(R.id.rowCustomGroupEditField3ValueTextView)
    TextView rowCustomGroupEditField3ValueTextView;
    private String customGroupName;

    String field3Name;
    String field3StringValue;
    /**
     * Set to -1 when the field is empty or blank, and the row then shows "not applicable".
     */
    int field3IntValue;
    float field3FloatValue;
    /**
     * The code uses these type codes: 1 = text, 2 = whole number, 3 = decimal, 4 = boolean picker,
     * 5 = date picker. Only codes 1 to 3 are typed in.
     */
    int field3Type;

    private f0 realm;


    int columnCount;

    /*Set up listeners for field 3 name, data type, icon and value*/
    private void setUpField3Listeners() {
        field3NameTextFieldBox.setClickable(true);
        field3NameTextFieldBox.setLongClickable(false);
        /*Set up listener for when activate the field 3 name edit text*/
        field3NameExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        if (AddGameActivity.CommentDialogFragment.isBlank(field3NameExtendedEditText.getText().toString())) {
                            field3NameTextFieldBox.s("Field 3 name cannot be blank", false);
                        } else {
                            field3NameTextFieldBox.o();
                            field3NameExtendedEditText.clearFocus();
                            field3Name = field3NameExtendedEditText.getText().toString();
                            setFieldTitleTexts();
                            hideKeyboard(v);
                        }
                        break;

                }
                // Returning false leaves the action unconsumed, so the default Done handling still
                // runs after this.
                return false;
            }
        });
        //store the name when focus is lost, show the keyboard when focus is gained
        field3NameExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // On focus loss the name is stored trimmed, e.g. "  Score " becomes "Score".
                    field3Name = field3NameExtendedEditText.getText().toString().trim();
                    field3NameExtendedEditText.clearFocus();
                } else {
                    showSoftKeyboard();
                }
            }
        });
        field3NameTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String text, boolean isError) {
                field3Name = field3NameExtendedEditText.getText().toString().trim();
                // The row title shows the raw text, while field3Name holds the trimmed text.
                rowCustomGroupEditField3TitleTextView.setText(text);
            }
        });


        field3DataTypeTextFieldBox.setClickable(true);
        field3DataTypeTextFieldBox.setLongClickable(false);
        // Not focusable, so tapping opens the data type dialog instead of the keyboard. The box
        // and the edit text share the same click action, so a tap on either one opens it.
        field3DataTypeExtendedEditText.setFocusable(false);
        field3DataTypeExtendedEditText.setClickable(true);
        field3DataTypeExtendedEditText.setLongClickable(false);
        field3DataTypeTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showField3DataTypeDialog();
            }
        });
        field3DataTypeExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showField3DataTypeDialog();
            }
        });


        field3IconTextFieldBox.setClickable(true);
        field3IconTextFieldBox.setLongClickable(false);
        field3IconExtendedEditText.setFocusable(false);
        field3IconExtendedEditText.setClickable(true);
        field3IconExtendedEditText.setLongClickable(false);
        field3IconTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set to 3 before the shared icon dialog is shown.
                columnCount = 3;
                // A dialog with this tag may still exist from an earlier opening. If so, a
                // transaction runs on it first and that instance is reused. A new dialog is built
                // only when none is found.
                IconDialog iconDialog = (IconDialog) H().findFragmentByTag("icon-dialog");
                if (iconDialog != null) {
                    FragmentTransaction transaction = H().a();
                    transaction.o(iconDialog);
                    transaction.h();
                }

                if (iconDialog == null) {
                    IconDialogSettings settings = new IconDialogSettings.Builder()
                            .a();
                    iconDialog = IconDialog.newInstance(settings);
                }

                // Shown under the same tag that the lookup above searches for.
                iconDialog.o2(H(), "icon-dialog");

                field3IconTextFieldBox.clearFocus();
                field3IconExtendedEditText.clearFocus();
            }
        });
        field3IconExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                columnCount = 3;
                IconDialog iconDialog = (IconDialog) H().findFragmentByTag("icon-dialog");
                if (iconDialog != null) {
                    FragmentTransaction transaction = H().a();
                    transaction.o(iconDialog);
                    transaction.h();
                }

                if (iconDialog == null) {
                    IconDialogSettings settings = new IconDialogSettings.Builder()
                            .a();
                    iconDialog = IconDialog.newInstance(settings);
                }

                iconDialog.o2(H(), "icon-dialog");

                field3IconTextFieldBox.clearFocus();
                field3IconExtendedEditText.clearFocus();
            }
        });

        field3ValueTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Boolean and date values are chosen from pickers. Tapping does nothing for the
                // typed codes 1 to 3.
                if (field3Type == 4) {
                    showField3BooleanPicker();
                }
                if (field3Type == 5) {
                    showField3DatePicker();
                }
            }
        });
        field3ValueExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (field3Type == 4) {
                    showField3BooleanPicker();
                }
                if (field3Type == 5) {
                    showField3DatePicker();
                }
            }
        });


        /*Set up listener for when activate the field 3 value edit text*/
        field3ValueExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For codes 1 to 3, blank input shows an error and leaves the stored value and the
                // focus unchanged.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (field3Type == 1) {
                        if (AddGameActivity.CommentDialogFragment.isBlank(field3ValueExtendedEditText.getText().toString())) {
                            field3ValueTextFieldBox.s("Field 3 value cannot be blank", false);
                        } else {
                            field3ValueTextFieldBox.o();
                            field3ValueExtendedEditText.clearFocus();
                            field3StringValue = field3ValueExtendedEditText.getText().toString();
                            hideKeyboard(v);
                        }
                    } else if (field3Type == 2) {
                        if (AddGameActivity.CommentDialogFragment.isBlank(field3ValueExtendedEditText.getText().toString())) {
                            field3ValueTextFieldBox.s("Field 3 value cannot be blank", false);
                        } else {
                            field3ValueTextFieldBox.o();
                            field3ValueExtendedEditText.clearFocus();
                            // Integer.parseInt throws NumberFormatException for input such as
                            // "2.5" or anything above 2147483647. Only blankness is checked before
                            // the parse.
                            field3IntValue = Integer.parseInt(field3ValueExtendedEditText.getText().toString());
                            hideKeyboard(v);
                        }
                    } else if (field3Type == 3) {
                        if (AddGameActivity.CommentDialogFragment.isBlank(field3ValueExtendedEditText.getText().toString())) {
                            field3ValueTextFieldBox.s("Field 3 value cannot be blank", false);
                        } else {
                            field3ValueTextFieldBox.o();
                            field3ValueExtendedEditText.clearFocus();
                            // Float.parseFloat throws NumberFormatException for text that is not a
                            // number.
                            field3FloatValue = Float.parseFloat(field3ValueExtendedEditText.getText().toString());
                            hideKeyboard(v);
                        }
                    } else if (field3Type == 5) {
                        // For dates, Done reopens the picker instead of reading typed text.
                        showField3DatePicker();
                    }
                    // Runs after every Done, including when the input was rejected as blank.
                    setFieldValueTexts();
                }
                return false;
            }
        });
        field3ValueExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (field3Type == 1) {
                        field3StringValue = field3ValueExtendedEditText.getText().toString();
                    } else if (field3Type == 2) {
                        // An empty or blank value is stored as -1 instead of being parsed.
                        if (field3ValueExtendedEditText.getText().
                                toString().equals("") || AddGameActivity.CommentDialogFragment.isBlank(field3ValueExtendedEditText.getText().toString())) {
                            field3IntValue = -1;
                            rowCustomGroupEditField3ValueTextView.setText(R.string.not_applicable);
                        } else {
                            field3IntValue = Integer.parseInt(field3ValueExtendedEditText.getText().toString());
                        }
                    } else if (field3Type == 3) {
                        if (field3ValueExtendedEditText.getText().
                                toString().equals("") || AddGameActivity.CommentDialogFragment.isBlank(field3ValueExtendedEditText.getText().toString())) {
                            field3FloatValue = -1;
                            rowCustomGroupEditField3ValueTextView.setText(R.string.not_applicable);
                        } else {
                            field3FloatValue = Float.parseFloat(field3ValueExtendedEditText.getText().toString());
                        }
                    } else {
                        // For codes other than 1 to 3 (pickers or unset), the method returns
                        // before clearFocus, and nothing is stored here.
                        return;
                    }
                    field3ValueExtendedEditText.clearFocus();
                } else {
                    showSoftKeyboard();
                }
            }
        });
        field3ValueTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String text, boolean isError) {
                // This runs on every change, so the stored value and the row preview follow each
                // keystroke. Parsing at this point fails the same way as on Done for non-numeric
                // text.
                if (field3Type == 1) {
                    field3StringValue = text;
                    rowCustomGroupEditField3ValueTextView.setText(text);
                } else if (field3Type == 2) {
                    // Empty or blank text maps to -1, and the row shows "not applicable" instead
                    // of the text.
                    if (text.equals("") || AddGameActivity.CommentDialogFragment.isBlank(text)) {
                        field3IntValue = -1;
                        rowCustomGroupEditField3ValueTextView.setText(R.string.not_applicable);
                    } else {
                        field3IntValue = Integer.parseInt(text);
                        rowCustomGroupEditField3ValueTextView.setText(text);
                    }
                } else if (field3Type == 3) {
                    if (text.equals("") || AddGameActivity.CommentDialogFragment.isBlank(text)) {
                        field3FloatValue = -1;
                        rowCustomGroupEditField3ValueTextView.setText(R.string.not_applicable);
                    } else {
                        field3FloatValue = Float.parseFloat(text);
                        rowCustomGroupEditField3ValueTextView.setText(text);
                    }
                }
            }
        });


    }
}
