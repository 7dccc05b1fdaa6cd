package com.seltador.gamebacklogapp.Activities;

import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.c_2;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.p;

import butterknife.BindView;

import com.seltador.gamebacklogapp.Activities.AddGameActivity.CommentDialogFragment;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.maltaisn.icondialog.b_2;
import io.realm.f0;
import java.util.ArrayList;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;
import studio.carbonylgroup.textfieldboxes.i_2;

/**
 * This screen edits a custom field group: a group name and four name and value fields. Field 4
 * also has a selectable data type and icon, which decide how its value is entered and shown. The
 * preview row above the form mirrors the field 4 title and value while they are edited.
 */
public class AddGameCustomFieldGroupsActivity extends c_2 implements b_2.a_2 {

    @BindView(R.id.custom_group_edit_appbarlayout)
    AppBarLayout customGroupEditAppbarlayout;
    @BindView(R.id.custom_group_edit_coordinator)
    CoordinatorLayout customGroupEditCoordinator;
    @BindView(R.id.custom_group_edit_field_1_header_text_view)
    TextView customGroupEditField1HeaderTextView;
    @BindView(R.id.custom_group_edit_field_2_header_text_view)
    TextView customGroupEditField2HeaderTextView;
    @BindView(R.id.custom_group_edit_field_3_header_text_view)
    TextView customGroupEditField3HeaderTextView;
    @BindView(R.id.custom_group_edit_field_4_header_text_view)
    TextView customGroupEditField4HeaderTextView;
    @BindView(R.id.custom_group_edit_linear)
    LinearLayout customGroupEditLinear;
    @BindView(R.id.custom_group_edit_name_header_text_view)
    TextView customGroupEditNameHeaderTextView;
    @BindView(R.id.custom_group_edit_scrollview)
    ScrollView customGroupEditScrollview;
    @BindView(R.id.custom_group_edit_toolbar)
    Toolbar customGroupEditToolbar;
    @BindView(R.id.custom_group_name_extended_edit_text)
    ExtendedEditText customGroupNameExtendedEditText;
    @BindView(R.id.field_1_name_extended_edit_text)
    ExtendedEditText field1NameExtendedEditText;
    @BindView(R.id.field_1_value_extended_edit_text)
    ExtendedEditText field1ValueExtendedEditText;
    @BindView(R.id.field_2_name_extended_edit_text)
    ExtendedEditText field2NameExtendedEditText;
    @BindView(R.id.field_2_value_extended_edit_text)
    ExtendedEditText field2ValueExtendedEditText;
    @BindView(R.id.field_3_name_extended_edit_text)
    ExtendedEditText field3NameExtendedEditText;
    @BindView(R.id.field_3_value_extended_edit_text)
    ExtendedEditText field3ValueExtendedEditText;
    @BindView(R.id.field_4_data_type_extended_edit_text)
    ExtendedEditText field4DataTypeExtendedEditText;
    @BindView(R.id.field_4_data_type_text_field_box)
    TextFieldBoxes field4DataTypeTextFieldBox;
    @BindView(R.id.field_4_icon_extended_edit_text)
    ExtendedEditText field4IconExtendedEditText;
    @BindView(R.id.field_4_icon_text_field_box)
    TextFieldBoxes field4IconTextFieldBox;
    @BindView(R.id.field_4_name_extended_edit_text)
    ExtendedEditText field4NameExtendedEditText;
    @BindView(R.id.field_4_name_text_field_box)
    TextFieldBoxes field4NameTextFieldBox;
    @BindView(R.id.field_4_value_extended_edit_text)
    ExtendedEditText field4ValueExtendedEditText;
    @BindView(R.id.field_4_value_text_field_box)
    TextFieldBoxes field4ValueTextFieldBox;
    @BindView(R.id.row_custom_group_edit_field_4_title_text_view)
    TextView rowCustomGroupEditField4TitleTextView;
    @BindView(R.id.row_custom_group_edit_field_4_value_text_view)
    TextView rowCustomGroupEditField4ValueTextView;
    @BindView(R.id.row_custom_group_edit_header_text_view)
    TextView rowCustomGroupEditHeaderTextView;
    private f0 realm;

    /**
     * 0 is dark, 1 is light and 2 is custom. Any other value leaves the theme colors untouched but
     * still tints the cursors.
     */
    int colorScheme;
    private String darkThemeSetting1;
    private String darkThemeIconColor;
    private String darkThemeSetting3;
    private String darkThemeSetting4;
    private String darkThemeSetting5;
    private String darkThemeSetting6;
    private String color;
    private String category;
    private String filterText;
    private String coverUrl;
    private String lightThemeSetting3;
    private String accentCursorColor;
    private String customThemeSetting1;
    private String customThemeIconColor;
    private String customThemeSetting3;
    private String customThemeSetting4;
    private String customThemeSetting5;
    private String customThemeSetting6;
    String field3StringValue;
    int field3IntValue;
    float field3FloatValue;
    String deletedBy;
    /**
     * This is -1 when the value text is empty or blank, as are the float counterpart's values. A
     * real entry of -1 looks the same.
     */
    int field4IntValue;
    float field4FloatValue;
    String field4Name;
    /**
     * This selects the value type for field 4. 1 is text, 2 is an integer, 3 is a float, 4 uses
     * the boolean picker and 5 uses the date picker. Every listener on the value field branches on
     * it.
     */
    int field4Type;
    int columnCount;
    String field4IconName;

    /**
     * This wires the field 4 controls. The name field is typed in directly, the data type and icon
     * fields open dialogs, and the value field's listeners change behavior with field4Type.
     */
    private void setupFieldListeners() {
        //region field 4 textfields
        field4NameTextFieldBox.setClickable(true);
        field4NameTextFieldBox.setLongClickable(false);
        field4NameExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // A blank name is rejected and field4Name keeps its previous value. The title
                    // texts refresh only on a non-blank entry.
                    if (CommentDialogFragment.isBlank(field4NameExtendedEditText.getText().toString())) {
                        field4NameTextFieldBox.s("Field 4 name cannot be blank", false);
                    } else {
                        field4NameTextFieldBox.o();
                        field4NameExtendedEditText.clearFocus();
                        field4Name = field4NameExtendedEditText.getText().toString();
                        setFieldTitleTexts();
                        hideKeyboard(v);
                    }
                }
                // The listener returns false even after a valid entry, so the editor's default
                // Done action still runs.
                return handled;
            }
        });
        field4NameExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The name is stored trimmed on focus loss. For example, "  Score " becomes
                    // "Score".
                    field4Name = field4NameExtendedEditText.getText().toString().trim();
                    field4NameExtendedEditText.clearFocus();
                } else {
                    showSoftKeyboard();
                }
            }
        });
        field4NameTextFieldBox.setSimpleTextChangeWatcher(new i_2() {
            @Override
            public void a(String text, boolean hasFocus) {
                field4Name = field4NameExtendedEditText.getText().toString().trim();
                // The row title shows the text exactly as typed, untrimmed, while field4Name holds
                // the trimmed form.
                rowCustomGroupEditField4TitleTextView.setText(text);
            }
        });
        field4DataTypeTextFieldBox.setClickable(true);
        field4DataTypeTextFieldBox.setLongClickable(false);
        // The data type text is not focusable, so a tap never opens the keyboard and reaches the
        // click listeners instead. The box and the text both get a listener because either one can
        // be the view that is tapped.
        field4DataTypeExtendedEditText.setFocusable(false);
        field4DataTypeExtendedEditText.setClickable(true);
        field4DataTypeExtendedEditText.setLongClickable(false);
        field4DataTypeTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showField4DataTypeDialog();
            }
        });
        field4DataTypeExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showField4DataTypeDialog();
            }
        });
        field4IconTextFieldBox.setClickable(true);
        field4IconTextFieldBox.setLongClickable(false);
        // The same reasoning as for the data type applies here: the icon is picked from a dialog,
        // never typed.
        field4IconExtendedEditText.setFocusable(false);
        field4IconExtendedEditText.setClickable(true);
        field4IconExtendedEditText.setLongClickable(false);
        field4IconTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is reset to 4 on every open, so a value left by another use of the field is
                // overwritten before the dialog shows.
                columnCount = 4;
                // The tag "icon-dialog" is used for both the lookup and the show below, so the two
                // strings must stay equal. An instance found under it is passed through a
                // transaction and then shown again; a new one is built only when none is found.
                b_2 iconView = (b_2) H().d("icon-dialog");
                if (iconView != null) {
                    p ft = H().a();
                    ft.o(iconView);
                    ft.h();
                }
                if (iconView == null) {
                    iconView = b_2.B2(new com.maltaisn.icondialog.i_2.a_2().a());
                }
                iconView.o2(H(), "icon-dialog");

                field4IconTextFieldBox.clearFocus();
                field4IconExtendedEditText.clearFocus();

            }
        });
        field4IconExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This mirrors the icon box's click listener; both views get one because either
                // can receive the tap.
                columnCount = 4;
                b_2 iconView = (b_2) H().d("icon-dialog");
                if (iconView != null) {
                    p ft = H().a();
                    ft.o(iconView);
                    ft.h();
                }
                if (iconView == null) {
                    iconView = b_2.B2(new com.maltaisn.icondialog.i_2.a_2().a());
                }
                iconView.o2(H(), "icon-dialog");

                field4IconTextFieldBox.clearFocus();
                field4IconExtendedEditText.clearFocus();
            }
        });
        field4ValueTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only types 4 and 5 open a picker on tap. Types 1 to 3 are typed in directly.
                if (field4Type == 4) {
                    showField4BooleanPicker();

                }
                if (field4Type == 5) {
                    showField4DatePicker();

                }
            }
        });
        field4ValueExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (field4Type == 4) {
                    showField4BooleanPicker();

                }
                if (field4Type == 5) {
                    showField4DatePicker();

                }
            }
        });
        field4ValueExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Only types 1 to 3 check for blank input. Type 4 does nothing on Done, and
                    // type 5 reopens the date picker.
                    if (field4Type == 1) {
                        if (CommentDialogFragment.isBlank(field4ValueExtendedEditText.getText().toString())) {
                            field4ValueTextFieldBox.s("Field 4 value cannot be blank", false);

                        } else {
                            field4ValueTextFieldBox.o();
                            field4ValueExtendedEditText.clearFocus();
                            field3StringValue = field4ValueExtendedEditText.getText().toString();
                            hideKeyboard(v);


                        }
                    } else if (field4Type == 2) {

                        if (CommentDialogFragment.isBlank(field4ValueExtendedEditText.getText().toString())) {
                            field4ValueTextFieldBox.s("Field 4 value cannot be blank", false);
                        } else {

                            field4ValueTextFieldBox.o();
                            field4ValueExtendedEditText.clearFocus();
                            // This relies on the field accepting only text that Integer.parseInt
                            // can read. For example, "42" gives 42.
                            field3IntValue = Integer.parseInt(field4ValueExtendedEditText.getText().toString());
                            hideKeyboard(v);


                        }
                    } else if (field4Type == 3) {
                        if (CommentDialogFragment.isBlank(field4ValueExtendedEditText.getText().toString())) {
                            field4ValueTextFieldBox.s("Field 4 value cannot be blank", false);
                        } else {
                            field4ValueTextFieldBox.o();
                            field4ValueExtendedEditText.clearFocus();
                            field3FloatValue = Float.parseFloat(field4ValueExtendedEditText.getText().toString());
                            hideKeyboard(v);

                        }
                    } else if (field4Type == 4) {

                    } else if (field4Type == 5) {
                        showField4DatePicker();
                    }
                    // This runs for every type, including after a blank value was rejected, so the
                    // shown values refresh on each Done.
                    setFieldValueTexts();
                }
                return handled;
            }
        });
        // On focus loss, the typed value is stored according to field4Type. On focus gain, the
        // soft keyboard is shown.
        field4ValueExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {
                    if (field4Type == 1) {
                        deletedBy = field4ValueExtendedEditText.getText().toString();

                    } else if (field4Type == 2) {
                        if (field4ValueExtendedEditText.getText().toString().equals("") || CommentDialogFragment.isBlank(field4ValueExtendedEditText.getText().toString())) {
                            // When the entry is blank, the row shows the not-applicable string
                            // instead of the number.
                            field4IntValue = -1;
                            rowCustomGroupEditField4ValueTextView.setText(R.string.not_applicable);
                        } else {
                            field4IntValue = Integer.parseInt(field4ValueExtendedEditText.getText().toString());
                        }

                    } else if (field4Type == 3) {
                        if (field4ValueExtendedEditText.getText().toString().equals("") || CommentDialogFragment.isBlank(field4ValueExtendedEditText.getText().toString())) {
                            field4FloatValue = -1;
                            rowCustomGroupEditField4ValueTextView.setText(R.string.not_applicable);
                        } else {
                            field4FloatValue = Float.parseFloat(field4ValueExtendedEditText.getText().toString());
                        }

                    } else {
                        // other data types keep the focus as it is
                        return;
                    }
                    // Focus is cleared only for types 1 to 3. The early return above skips it for
                    // the picker types.
                    field4ValueExtendedEditText.clearFocus();
                } else {
                    showSoftKeyboard();
                }
            }
        });

        // This keeps the stored value and the preview row in step with each edit, without waiting
        // for Done or focus loss.
        field4ValueTextFieldBox.setSimpleTextChangeWatcher(new i_2() {
            @Override
            public void a(String text, boolean hasFocus) {

                if (field4Type == 1) {
                    deletedBy = text;
                } else if (field4Type == 2) {
                    // This returns early so the line at the end of the method cannot overwrite the
                    // not-applicable text with the empty input.
                    if (text.equals("") || CommentDialogFragment.isBlank(text)) {
                        field4IntValue = -1;
                        rowCustomGroupEditField4ValueTextView.setText(R.string.not_applicable);
                        return;
                    } else {
                        field4IntValue = Integer.parseInt(text);

                    }
                } else if (field4Type == 3) {
                    if (text.equals("") || CommentDialogFragment.isBlank(text)) {
                        field4FloatValue = -1;
                        rowCustomGroupEditField4ValueTextView.setText(R.string.not_applicable);
                        return;
                    } else {
                        field4FloatValue = Float.parseFloat(text);

                    }
                } else {
                    // For the picker types, typed text changes neither the stored values nor the
                    // row text.
                    return;
                }
                // This is reached only for type 1 or a parsed number, so the row shows exactly
                // what was entered.
                rowCustomGroupEditField4ValueTextView.setText(text);
            }
        });
    }

    //endregion


    private void applyColorScheme() {
        // Every color string used by the active scheme must be parseable by Color.parseColor, such
        // as "#1E1E1E". Otherwise it throws IllegalArgumentException, and the views set before it
        // keep their new colors.
        if (colorScheme == 0) {
            //set dark theme
            customGroupEditCoordinator.setBackgroundColor(Color.parseColor(darkThemeSetting5));
            customGroupEditScrollview.setBackgroundColor(Color.parseColor(darkThemeSetting5));
            customGroupEditLinear.setBackgroundColor(Color.parseColor(darkThemeSetting5));
            // The back arrow is rebuilt from the vector resource for each scheme so its color
            // follows that scheme's icon color.
            com.sdsmdg.harjot.vectormaster.c_2 drawable = new com.sdsmdg.harjot.vectormaster.c_2(this, R.xml.ic_arrow_back_white);
            drawable.d("back_arrow").k(Color.parseColor(darkThemeIconColor));
            customGroupEditToolbar.setNavigationIcon(drawable);
            customGroupEditToolbar.setTitleTextColor(Color.parseColor(darkThemeSetting1));
            customGroupEditAppbarlayout.setBackgroundColor(Color.parseColor(darkThemeSetting3));
            customGroupEditToolbar.setBackgroundColor(Color.parseColor(darkThemeSetting3));
            Window window = this.getWindow();
            // The translucent flag is cleared and the system bar background flag is added first.
            // Without them, setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(darkThemeSetting4));
            rowCustomGroupEditHeaderTextView.setTextColor(Color.parseColor(darkThemeSetting6));
            customGroupEditNameHeaderTextView.setTextColor(Color.parseColor(darkThemeSetting6));
            customGroupEditField1HeaderTextView.setTextColor(Color.parseColor(darkThemeSetting6));
            customGroupEditField2HeaderTextView.setTextColor(Color.parseColor(darkThemeSetting6));
            customGroupEditField3HeaderTextView.setTextColor(Color.parseColor(darkThemeSetting6));
            customGroupEditField4HeaderTextView.setTextColor(Color.parseColor(darkThemeSetting6));
        } else if (colorScheme == 1) {
            //set light theme
            customGroupEditCoordinator.setBackgroundColor(Color.parseColor(lightThemeSetting3));
            customGroupEditScrollview.setBackgroundColor(Color.parseColor(lightThemeSetting3));
            customGroupEditLinear.setBackgroundColor(Color.parseColor(lightThemeSetting3));

            com.sdsmdg.harjot.vectormaster.c_2 drawable = new com.sdsmdg.harjot.vectormaster.c_2(this, R.xml.ic_arrow_back_white);
            drawable.d("back_arrow").k(Color.parseColor(category));
            customGroupEditToolbar.setNavigationIcon(drawable);

            customGroupEditToolbar.setTitleTextColor(Color.parseColor(color));
            customGroupEditAppbarlayout.setBackgroundColor(Color.parseColor(filterText));
            customGroupEditToolbar.setBackgroundColor(Color.parseColor(filterText));
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(coverUrl));
            rowCustomGroupEditHeaderTextView.setTextColor(Color.parseColor(accentCursorColor));
            customGroupEditNameHeaderTextView.setTextColor(Color.parseColor(accentCursorColor));
            customGroupEditField1HeaderTextView.setTextColor(Color.parseColor(accentCursorColor));
            customGroupEditField2HeaderTextView.setTextColor(Color.parseColor(accentCursorColor));
            customGroupEditField3HeaderTextView.setTextColor(Color.parseColor(accentCursorColor));
            customGroupEditField4HeaderTextView.setTextColor(Color.parseColor(accentCursorColor));
        } else if (colorScheme == 2) {
            //set custom theme
            customGroupEditCoordinator.setBackgroundColor(Color.parseColor(customThemeSetting5));
            customGroupEditScrollview.setBackgroundColor(Color.parseColor(customThemeSetting5));
            customGroupEditLinear.setBackgroundColor(Color.parseColor(customThemeSetting5));

            com.sdsmdg.harjot.vectormaster.c_2 drawable = new com.sdsmdg.harjot.vectormaster.c_2(this, R.xml.ic_arrow_back_white);
            drawable.d("back_arrow").k(Color.parseColor(customThemeIconColor));
            customGroupEditToolbar.setNavigationIcon(drawable);

            customGroupEditToolbar.setTitleTextColor(Color.parseColor(customThemeSetting1));
            customGroupEditAppbarlayout.setBackgroundColor(Color.parseColor(customThemeSetting3));
            customGroupEditToolbar.setBackgroundColor(Color.parseColor(customThemeSetting3));
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(customThemeSetting4));
            rowCustomGroupEditHeaderTextView.setTextColor(Color.parseColor(customThemeSetting6));
            customGroupEditNameHeaderTextView.setTextColor(Color.parseColor(customThemeSetting6));
            customGroupEditField1HeaderTextView.setTextColor(Color.parseColor(customThemeSetting6));
            customGroupEditField2HeaderTextView.setTextColor(Color.parseColor(customThemeSetting6));
            customGroupEditField3HeaderTextView.setTextColor(Color.parseColor(customThemeSetting6));
            customGroupEditField4HeaderTextView.setTextColor(Color.parseColor(customThemeSetting6));
        }

        // Only Android 10 (API 29) and later get the cursor tint. On earlier versions, the cursors
        // keep the default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ArrayList<EditText> cursorViewArraylist = new ArrayList<>();
            // Every text field that can take focus is listed here. The data type and icon fields
            // are left out because they are not focusable and never show a cursor.
            cursorViewArraylist.add(customGroupNameExtendedEditText);

            cursorViewArraylist.add(field1NameExtendedEditText);
            cursorViewArraylist.add(field2NameExtendedEditText);
            cursorViewArraylist.add(field3NameExtendedEditText);
            cursorViewArraylist.add(field4NameExtendedEditText);

            cursorViewArraylist.add(field1ValueExtendedEditText);
            cursorViewArraylist.add(field2ValueExtendedEditText);
            cursorViewArraylist.add(field3ValueExtendedEditText);
            cursorViewArraylist.add(field4ValueExtendedEditText);

            for (EditText item : cursorViewArraylist) {
                tintCursor(item);
            }
        }


    }
}
