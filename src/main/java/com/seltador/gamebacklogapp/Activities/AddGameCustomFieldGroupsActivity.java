package com.seltador.gamebacklogapp.Activities;
import android.content.Context;
import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import app.model.CustomField;
import app.model.CustomGroup;
import app.model.Game;
import app.model.ThemeSettings;
import app.model.UserSettings;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.maltaisn.icondialog.IconDialog;
import com.maltaisn.icondialog.IconDialogSettings;
import com.maltaisn.icondialog.data.Icon;
import com.maltaisn.icondialog.pack.IconDrawableLoader;
import com.maltaisn.icondialog.pack.IconPack;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;
import com.sdsmdg.harjot.vectormaster.models.PathModel;
import com.seltador.gamebacklogapp.Activities.AddGameActivity.CommentDialogFragment;
import com.seltador.gamebacklogapp.R;
import com.afollestad.materialdialogs.MaterialDialog;
import io.realm.Realm;
import io.realm.RealmQuery;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.SimpleTextChangedWatcher;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Screen for defining a custom field group's first field: its name, data type, icon and value. It
 * implements IconDialog.Callback so icon picks come back to this activity.
 *
 * Screen for editing the second field of a custom group: its name, data type, icon and value.
 * Which of field2StringValue, field2IntValue or field2FloatValue holds the value depends on field2Type.
 *
 * Screen for editing field 3 of a custom group. As the IconDialog callback, it receives the icon
 * the user picks from the shared "icon-dialog".
 *
 * This screen edits a custom field group: a group name and four name and value fields. Field 4
 * also has a selectable data type and icon, which decide how its value is entered and shown. The
 * preview row above the form mirrors the field 4 title and value while they are edited.
 *
 * Screen for building a custom field group with up to four typed fields. Each field keeps its
 * name, type, icon and one value slot per type, and only the slot matching the field's type is set
 * from user input here.
 *
 * Edits fields 2 to 4 of a custom field group. Each field keeps a type code in its fieldNType (-1
 * for none, otherwise 1 to 5). Types 4 and 5 also keep the picked value in a boolean or Date field
 * beside the text shown in the edit text.
 *
 * Screen for editing a custom field group with four field slots. Each slot has an icon id, a name,
 * a type code and one value member per data type, and only the member that matches the slot's type
 * is shown.
 *
 * Screen for creating or editing one custom field group of up to four typed fields. It holds one
 * Realm instance from onCreate until onDestroy, and every Realm-managed object it keeps is valid
 * only inside that span.
 */
public class AddGameCustomFieldGroupsActivity extends AppCompatActivity implements IconDialog.Callback {
    /**
     * Toolbar background color string of the light theme. loadLightTheme fills it and
     * applyColorScheme passes it to Color.parseColor for the app bar and the toolbar when
     * themeMode is 1.
     */
    private String lightThemeSetting3;
    /**
     * Content header color of the light theme. With themeMode 1 it colors the preview header and
     * the five section headers, and tintCursor uses it for every edit-text cursor.
     */
    private String lightThemeSetting6;


    @BindView(R.id.custom_group_edit_appbarlayout) AppBarLayout customGroupEditAppbarlayout;
    @BindView(R.id.custom_group_edit_field_HeaderTextView) TextView customGroupEditFieldHeaderTextView;
    @BindView(R.id.custom_group_edit_divider_1) View customGroupEditDivider1;
    @BindView(R.id.custom_group_edit_preview_relative) RelativeLayout customGroupEditPreviewRelative;
    @BindView(R.id.rowCustomGroupEditInnerRelativeLayout) RelativeLayout rowCustomGroupEditInnerRelativeLayout;
    @BindView(R.id.rowCustomGroupEditRelativeLayout) RelativeLayout rowCustomGroupEditRelativeLayout;
    @BindView(R.id.rowCustomGroupEditConstraintLayout) ConstraintLayout rowCustomGroupEditConstraintLayout;
    @BindView(R.id.rowCustomGroupEditInnerLinearLayout) LinearLayout rowCustomGroupEditInnerLinearLayout;
    /**
     * Box around the group name edit text. saveCustomFields and the Done action in setupListeners
     * set its error state.
     */
    @BindView(R.id.customGroupNameTextFieldBox) TextFieldBoxes customGroupNameTextFieldBox;
    @BindView(R.id.field1NameTextFieldBox) TextFieldBoxes field1NameTextFieldBox;

    /**
     * Boolean slots of the four fields. Only the true/false pickers set them, and they mean
     * something only when the field's type is 4, yet saveCustomFields writes them whatever the
     * type.
     */
    boolean field1BooleanValue;
    boolean field2BooleanValue;
    boolean field3BooleanValue;
    boolean field4BooleanValue;
    /**
     * Icon ids of the four fields, looked up in the IconPack by setFieldIcons and
     * setFieldIconTexts. They start at 920 for a new group, come from the row or template
     * otherwise, and after loading they change only in onIconDialogIconsSelected.
     */
    int field1IconId, field2IconId, field3IconId, field4IconId;
    /**
     * Tells onIconDialogIconsSelected which field the shared icon dialog was opened for. The icon
     * click handlers set it to 1 to 4, and onCreate sets it to -1, so a pick that arrives before
     * any such click changes no field.
     */
    int columnCount;
    /**
     * Whole-number slot of field 2. -1 means unset, and setFieldValueTexts and fillFieldValues
     * then leave the preview and the box untouched.
     */
    int field2IntValue;
    String field2TextValue, field3TextValue;
    String field4TextValue;
    String field1IconName, field2IconName, field3IconName;
    String field4IconName;
    /**
     * Theme code from UserSettings.getThemeInt: 0 dark, 1 light, 2 custom. It picks the layout in
     * onCreate and the colors in applyColorScheme, setupToolbar, tintCursor and
     * onPrepareOptionsMenu. Any other value skips all of these.
     */
    int themeMode;
    /**
     * Realm-managed theme rows queried from the activity's realm. They can be read only while that
     * instance is open, which is until onDestroy closes it.
     */
    ThemeSettings darkTheme;
    ThemeSettings customTheme;

    /**
     * Header of the preview card, showing the group name as it is typed. The group name watcher
     * and updateHeaderTitle write it.
     */
    @BindView(R.id.rowCustomGroupEditHeaderTextView)
    TextView rowCustomGroupEditHeaderTextView;
    @BindView(R.id.field1NameExtendedEditText)
    ExtendedEditText field1NameExtendedEditText;
    /**
     * Value input of field 1. Its input type, enabled state and listeners all follow field1Type,
     * and saveCustomFields reads its live text to decide whether field 1's value is filled.
     */
    @BindView(R.id.field1ValueExtendedEditText)
    ExtendedEditText field1ValueExtendedEditText;


    @BindView(R.id.field2NameTextFieldBox)
    TextFieldBoxes field2NameTextFieldBox;

    /**
     * Box around field 2's value edit text. For types 4 and 5 applyFieldInputStates keeps it
     * enabled while it disables the edit text, and the box's click listener opens the picker.
     */
    @BindView(R.id.field2ValueTextFieldBox)
    TextFieldBoxes field2ValueTextFieldBox;

    @BindView(R.id.field4NameTextFieldBox)
    TextFieldBoxes field4NameTextFieldBox;

    @BindView(R.id.field4ValueTextFieldBox)
    TextFieldBoxes field4ValueTextFieldBox;
    @BindView(R.id.field4ValueExtendedEditText)
    ExtendedEditText field4ValueExtendedEditText;

    /**
     * Field 1 name, null until it is loaded or typed. The text watcher and focus loss store it
     * trimmed, while the Done action stores it untrimmed.
     */
    String field1Name;
    /**
     * Data type code of field 1: 1 text, 2 whole number, 3 decimal, 4 true/false, 5 date. Unlike
     * fields 2 to 4, its type picker offers no hidden choice.
     */
    int field1Type;
    /**
     * Text slot of field 1, written by the value listeners when field1Type is 1 and saved through
     * setValue1String.
     */
    String field1TextValue;

    String field2Name;
    /**
     * Text slot of field 2, saved through setValue2String and read back from getValue2String.
     */
    String field2StringValue;

    String field3Name;
    /**
     * Text slot of field 3, written by the field 3 value listeners when field3Type is 1.
     */
    String field3StringValue;

    /**
     * Field 4 name, kept like the other names and shown in the preview by setFieldTitleTexts, or
     * as not_applicable while it is null.
     */
    String field4Name;
    /**
     * Text slot of field 4. The field 4 value listeners store the typed text here when field4Type
     * is 1, loadCustomFieldGroup fills it from getValue4String, and saveCustomFields writes it
     * through setValue4String.
     */
    String deletedBy;



    /**
     * How the screen was opened, taken from the GroupFrom extra: FromNew, FromTemplateId or
     * FromClickedEdit. In saveCustomFields it decides whether a row is updated, created or nothing
     * is written. It stays null unless FromActivity was GameDetailActivity.
     */
    String groupFrom;

    /**
     * Id of the Game whose custom group list receives a newly created group. It comes from the
     * GameId extra and stays null when the extra is missing.
     */
    String gameId;
    /**
     * Holds the id of the CustomField being edited, taken from the GroupId extra on the
     * FromClickedEdit path. saveCustomFields matches rows on it, and it is null on every other
     * path.
     */
    String field4Icon;

    /**
     * Checks the form and writes the group to Realm. A value counts as filled when its edit text
     * is not blank, so a boolean or date field is filled once its picker has put True, False or a
     * date string in the box. Fields 2 to 4 are checked only when their type is set. On success
     * the group is updated or created according to groupFrom and the screen finishes. On failure
     * the matching boxes show errors and nothing is written.
     */
    private void saveCustomFields() {

        // Logs every state member before the checks. The logging has no effect on what is checked
        // or stored.
        Log.d("AddCustom", "onClick: groupname: " + groupName);
        Log.d("AddCustom", "onClick: field1Name: " + field1Name);
        Log.d("AddCustom", "onClick: field1Type: " + field1Type);
        Log.d("AddCustom", "onClick: field1IconInt: " + field1IconId);
        Log.d("AddCustom", "onClick: field1 String: " + field1TextValue);
        Log.d("AddCustom", "onClick: field1 Int: " + field1IntValue);
        Log.d("AddCustom", "onClick: field1 Float: " + field1FloatValue);
        Log.d("AddCustom", "onClick: field1 boolean: " + field1BooleanValue);
        Log.d("AddCustom", "onClick: field1 date: " + field1Date);
        Log.d("AddCustom", "onClick: field2Name: " + field2Name);
        Log.d("AddCustom", "onClick: field2Type: " + field2Type);
        Log.d("AddCustom", "onClick: field2IconInt: " + field2IconId);
        Log.d("AddCustom", "onClick: field2 String: " + field2StringValue);
        Log.d("AddCustom", "onClick: field2 Int: " + field2IntValue);
        Log.d("AddCustom", "onClick: field2 Float: " + field2FloatValue);
        Log.d("AddCustom", "onClick: field2 boolean: " + field2BooleanValue);
        Log.d("AddCustom", "onClick: field2 date: " + field2Date);
        Log.d("AddCustom", "onClick: field3Name: " + field3Name);
        Log.d("AddCustom", "onClick: field3Type: " + field3Type);
        Log.d("AddCustom", "onClick: field3IconInt: " + field3IconId);
        Log.d("AddCustom", "onClick: field3 String: " + field3StringValue);
        Log.d("AddCustom", "onClick: field3 Int: " + field3IntValue);
        Log.d("AddCustom", "onClick: field3 Float: " + field3FloatValue);
        Log.d("AddCustom", "onClick: field3 boolean: " + field3BooleanValue);
        Log.d("AddCustom", "onClick: field3 date: " + field3Date);
        Log.d("AddCustom", "onClick: field4Name: " + field4Name);
        Log.d("AddCustom", "onClick: field4Type: " + field4Type);
        Log.d("AddCustom", "onClick: field4IconInt: " + field4IconId);
        Log.d("AddCustom", "onClick: field4 String: " + deletedBy);
        Log.d("AddCustom", "onClick: field4 Int: " + field4IntValue);
        Log.d("AddCustom", "onClick: field4 Float: " + field4FloatValue);
        Log.d("AddCustom", "onClick: field4 boolean: " + field4BooleanValue);
        Log.d("AddCustom", "onClick: field4 date: " + field4Date);

        // Whether a value is filled is judged from what the value boxes show, not from the value
        // members. An emptied number box counts as unfilled even though its member holds -1.
        String field1ValueEditable = field1ValueExtendedEditText.getText().toString();
        String field2ValueEditable = field2ValueExtendedEditText.getText().toString();
        String field3ValueEditable = field3ValueExtendedEditText.getText().toString();
        String field4ValueEditable = field4ValueExtendedEditText.getText().toString();

        Log.d("AddCustom", "onClick: field1ValueEditable: " + field1ValueEditable);
        Log.d("AddCustom", "onClick: field2ValueEditable: " + field2ValueEditable);
        Log.d("AddCustom", "onClick: field3ValueEditable: " + field3ValueEditable);
        Log.d("AddCustom", "onClick: field4ValueEditable: " + field4ValueEditable);

        if (field1ValueEditable == null) {
            Log.d("AddCustom", "onClick: field1ValueEditable == null");
        }
        if (field2ValueEditable == null) {
            Log.d("AddCustom", "onClick: field2ValueEditable == null");
        }
        if (field3ValueEditable == null) {
            Log.d("AddCustom", "onClick: field3ValueEditable == null");
        }
        if (field4ValueEditable == null) {
            Log.d("AddCustom", "onClick: field4ValueEditable == null");
        }
        if (AddGameActivity.CommentDialogFragment.isBlank(field1ValueEditable)) {
            Log.d("AddCustom", "onClick: field1ValueEditable == whitespace");
        }
        if (AddGameActivity.CommentDialogFragment.isBlank(field2ValueEditable)) {
            Log.d("AddCustom", "onClick: field2ValueEditable == whitespace");
        }
        if (AddGameActivity.CommentDialogFragment.isBlank(field3ValueEditable)) {
            Log.d("AddCustom", "onClick: field3ValueEditable == whitespace");
        }
        if (AddGameActivity.CommentDialogFragment.isBlank(field4ValueEditable)) {
            Log.d("AddCustom", "onClick: field4ValueEditable == whitespace");
        }

        // True when isBlank does not report the box's text as blank. These four flags decide both
        // the error messages and which fields are saved with their type.
        boolean field1ValueNotNull = !AddGameActivity.CommentDialogFragment.isBlank(field1ValueEditable);
        boolean field2ValueNotNull = !AddGameActivity.CommentDialogFragment.isBlank(field2ValueEditable);
        boolean field3ValueNotNull = !AddGameActivity.CommentDialogFragment.isBlank(field3ValueEditable);
        boolean field4ValueNotNull = !AddGameActivity.CommentDialogFragment.isBlank(field4ValueEditable);

        Log.d("AddCustom", "onClick: field1ValueNotNull: " + field1ValueNotNull);
        Log.d("AddCustom", "onClick: field2ValueNotNull: " + field2ValueNotNull);
        Log.d("AddCustom", "onClick: field3ValueNotNull: " + field3ValueNotNull);
        Log.d("AddCustom", "onClick: field4ValueNotNull: " + field4ValueNotNull);


        // Both the member and the live edit text are checked. For a new group, groupName already
        // holds the placeholder from resetFieldValues while the box is still empty, so only the
        // edit-text check stops the save: the else branch marks the group name box and raises the
        // keyboard.
        if ((groupName != null && !AddGameActivity.CommentDialogFragment.isBlank(customGroupNameExtendedEditText.getText().toString()))) { // name group is not empty

            if (groupName == null && field1Name == null && !field1ValueNotNull) {
                // It is null, show error

                customGroupNameTextFieldBox.setError("Group name cannot be empty.", true);
                field1NameTextFieldBox.setError("Field 1 name cannot be empty.", false);
                field1ValueTextFieldBox.setError("Field 1 value cannot be empty.", false);

            } else if (groupName == null && field1Name == null && field1ValueNotNull) {
                customGroupNameTextFieldBox.setError("Group name cannot be empty.", true);
                field1NameTextFieldBox.setError("Field 1 name cannot be empty.", false);

            } else if (groupName == null && field1Name != null && field1ValueNotNull) {
                customGroupNameTextFieldBox.setError("Group name cannot be empty.", true);


            } else if (groupName == null && field1Name != null && !field1ValueNotNull) {
                customGroupNameTextFieldBox.setError("Group name cannot be empty.", true);
                field1ValueTextFieldBox.setError("Field 1 value cannot be empty.", false);

            } else if ((groupName != null && field1Name == null && !field1ValueNotNull)) {
                field1NameTextFieldBox.setError("Field 1 name cannot be empty.", true);
                field1ValueTextFieldBox.setError("Field 1 value cannot be empty.", false);

            } else if ((groupName != null && field1Name == null && field1ValueNotNull)) {
                field1NameTextFieldBox.setError("Field 1 name cannot be empty.", true);


            } else if ((groupName != null && field1Name != null && !field1ValueNotNull)) {
                field1ValueTextFieldBox.setError("Field 1 value cannot be empty.", false);
                return;

            } else if ((groupName != null && field1Name != null && field1ValueNotNull)) {

                Log.d("AddCustom", "onClick: group name and fieldName NOT null");
                // valid collects every check instead of stopping at the first failure, so all
                // empty boxes are marked in one pass.
                boolean valid = true; // make sure every field is filled out, else dont save

                // field1Name can be non-null yet empty: clearing the box makes the text watcher
                // store an empty trimmed string. For that reason the live edit text is checked as
                // well.
                if (field1Name == null || AddGameActivity.CommentDialogFragment.isBlank(field1NameExtendedEditText.getText().toString())) {
                    field1NameTextFieldBox.setError("Field 1 name cannot be empty.", true);
                    showSoftKeyboard();
                    valid = false;
                }
                // fields 2 to 4 are only checked when their type is set
                if (field2Type != -1) {
                    // The same two checks for field 2, run because its type is set. A hidden field
                    // (type -1) never needs a name or a value.
                    if (field2Name == null || AddGameActivity.CommentDialogFragment.isBlank(field2NameExtendedEditText.getText().toString())) {
                        field2NameTextFieldBox.setError("Field 2 name is empty.", true);
                        showSoftKeyboard();
                        valid = false;
                    }

                    if (!field2ValueNotNull) {
                        // this means it wasn't filled out, mark error
                        field2ValueTextFieldBox.setError("Field 2 value is empty.", true);
                        valid = false;
                    }
                }

                // Field 3 needs a name and a filled value only when it has a data type.
                if (field3Type != -1) {
                    if (field3Name == null || AddGameActivity.CommentDialogFragment.isBlank(field3NameExtendedEditText.getText().toString())) {
                        field3NameTextFieldBox.setError("Field 3 name is empty.", true);
                        showSoftKeyboard();
                        valid = false;
                    }

                    if (!field3ValueNotNull) {
                        // this means it wasn't filled out, mark error
                        field3ValueTextFieldBox.setError("Field 3 value is empty.", true);
                        valid = false;
                    }
                }

                // Field 4 needs a name and a filled value only when it has a data type.
                if (field4Type != -1) {
                    if (field4Name == null || AddGameActivity.CommentDialogFragment.isBlank(field4NameExtendedEditText.getText().toString())) {
                        field4NameTextFieldBox.setError("Field 4 name is empty.", true);
                        showSoftKeyboard();
                        valid = false;
                    }

                    if (!field4ValueNotNull) {
                        // this means it wasn't filled out, mark error
                        field4ValueTextFieldBox.setError("Field 4 value is empty.", true);
                        valid = false;
                    }
                }

                // With no groupFrom nothing is written and the screen stays open, because control
                // falls to the return below.
                if (groupFrom != null) {
                    // Edit path: the row to change is found by the id kept in field4Icon.
                    if (groupFrom.equals("FromClickedEdit")) {
                        if (valid) {
                            // we're editing, so find it and then modify it
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(rm -> {
                                    // If no id was passed or no row matches, the transaction
                                    // changes nothing, yet the screen still finishes below.
                                    if (field4Icon != null) {
                                        Realm realmTrans = rm;
                                        RealmQuery<CustomField> query = realmTrans.where(CustomField.class);
                                        query.equalTo("id", field4Icon);
                                        CustomField existingField = query.findFirst();
                                        if (existingField != null) {
                                            // Setters called on the managed row inside the
                                            // transaction are what persist the edit. Every value
                                            // slot of field 1 is written, not only the one that
                                            // matches field1Type.
                                            existingField.setGroupName(groupName);

                                            existingField.setName1(field1Name);
                                            existingField.setType1(field1Type);
                                            existingField.setIcon1(field1IconId);
                                            existingField.setValue1String(field1TextValue);

                                            existingField.setValue1Int(field1IntValue);
                                            existingField.setValue1Float(field1FloatValue);
                                            existingField.setValue1Boolean(field1BooleanValue);
                                            existingField.setValue1Date(field1Date);

                                            // valid already demands a name and a filled value for
                                            // any field that has a type, so this else branch runs
                                            // only when field2Type is -1. It stores the field as
                                            // hidden: name and icon are kept, and the value slots
                                            // are reset to -1, -1, false and null.
                                            if (field2Type != -1 && field2Name != null && field2ValueNotNull) {
                                                existingField.setName2(field2Name);
                                                existingField.setType2(field2Type);
                                                existingField.setIcon2(field2IconId);
                                                existingField.setValue2String(field2StringValue);

                                                existingField.setValue2Int(field2IntValue);
                                                existingField.setValue2Float(field2FloatValue);
                                                existingField.setValue2Boolean(field2BooleanValue);
                                                existingField.setValue2Date(field2Date);
                                            } else {
                                                existingField.setName2(field2Name);
                                                existingField.setType2(-1);
                                                existingField.setIcon2(field2IconId);
                                                existingField.setValue2String(null);

                                                existingField.setValue2Int(-1);
                                                existingField.setValue2Float(-1);
                                                existingField.setValue2Boolean(false);
                                                existingField.setValue2Date(null);
                                            }

                                            // Field 3 follows the same rule: a typed field is
                                            // stored with all its slots, a hidden one with its
                                            // name, its icon and reset slots.
                                            if (field3Type != -1 && field3Name != null && field3ValueNotNull) {
                                                existingField.setName3(field3Name);
                                                existingField.setType3(field3Type);
                                                existingField.setIcon3(field3IconId);
                                                existingField.setValue3String(field3StringValue);

                                                existingField.setValue3Int(field3IntValue);
                                                existingField.setValue3Float(field3FloatValue);
                                                existingField.setValue3Boolean(field3BooleanValue);
                                                existingField.setValue3Date(field3Date);
                                            } else {
                                                existingField.setName3(field3Name);
                                                existingField.setType3(-1);
                                                existingField.setIcon3(field3IconId);
                                                existingField.setValue3String(null);

                                                existingField.setValue3Int(-1);
                                                existingField.setValue3Float(-1);
                                                existingField.setValue3Boolean(false);
                                                existingField.setValue3Date(null);
                                            }

                                            // Field 4's text slot is the member named deletedBy,
                                            // written here through setValue4String.
                                            if (field4Type != -1 && field4Name != null && field4ValueNotNull) {
                                                existingField.setName4(field4Name);
                                                existingField.setType4(field4Type);
                                                existingField.setIcon4(field4IconId);
                                                existingField.setValue4String(deletedBy);

                                                existingField.setValue4Int(field4IntValue);
                                                existingField.setValue4Float(field4FloatValue);
                                                existingField.setValue4Boolean(field4BooleanValue);
                                                existingField.setValue4Date(field4Date);
                                            } else {
                                                existingField.setName4(field4Name);
                                                existingField.setType4(-1);
                                                existingField.setIcon4(field4IconId);
                                                existingField.setValue4String(null);

                                                existingField.setValue4Int(-1);
                                                existingField.setValue4Float(-1);
                                                existingField.setValue4Boolean(false);
                                                existingField.setValue4Date(null);
                                            }


                                        }
                                    }
                                });
                            }

                        } else {
                            // An invalid edit returns before the trailing showSoftKeyboard and
                            // leaves the errors set above on screen.
                            return; // stop here right now.
                        }
                    } else if (groupFrom.equals("FromNew") || groupFrom.equals("FromTemplateId")) {
                        // make it and add it
                        if (valid) {


                            // A new unmanaged CustomField is built outside any transaction. It
                            // reaches the database only through the Game's list further down.
                            CustomField newField = new CustomField();
                            newField.setGroupName(groupName);
                            // Each new group gets a fresh random UUID string as its item id, so
                            // two groups with the same name stay distinct.
                            newField.setItemId(UUID.randomUUID().toString()); // unique id for the custom field

                            newField.setName1(field1Name);
                            newField.setType1(field1Type);
                            newField.setIcon1(field1IconId);
                            newField.setValue1String(field1TextValue);

                            newField.setValue1Int(field1IntValue); // Int
                            newField.setValue1Float(field1FloatValue); // Float
                            newField.setValue1Boolean(field1BooleanValue); // Boolean
                            newField.setValue1Date(field1Date); // Date


                            // Field 2 keeps its type only when it is typed, named and filled.
                            // Otherwise it is stored as hidden with type -1 and reset value slots.
                            if (field2Type != -1 && field2Name != null && field2ValueNotNull) {
                                newField.setName2(field2Name);
                                newField.setType2(field2Type);
                                newField.setIcon2(field2IconId);
                                newField.setValue2String(field2StringValue);

                                newField.setValue2Int(field2IntValue);
                                newField.setValue2Float(field2FloatValue);
                                newField.setValue2Boolean(field2BooleanValue);
                                newField.setValue2Date(field2Date);
                            } else {
                                newField.setName2(field2Name);
                                newField.setType2(-1);
                                newField.setIcon2(field2IconId);
                                newField.setValue2String(null);

                                newField.setValue2Int(-1);
                                newField.setValue2Float(-1);
                                newField.setValue2Boolean(false);
                                newField.setValue2Date(null);
                            }

                            if (field3Type != -1 && field3Name != null && field3ValueNotNull) {
                                newField.setName3(field3Name);
                                newField.setType3(field3Type);
                                newField.setIcon3(field3IconId);
                                newField.setValue3String(field3StringValue);

                                newField.setValue3Int(field3IntValue);
                                newField.setValue3Float(field3FloatValue);
                                newField.setValue3Boolean(field3BooleanValue);
                                newField.setValue3Date(field3Date);
                            } else {
                                newField.setName3(field3Name);
                                newField.setType3(-1);
                                newField.setIcon3(field3IconId);
                                newField.setValue3String(null);

                                newField.setValue3Int(-1);
                                newField.setValue3Float(-1);
                                newField.setValue3Boolean(false);
                                newField.setValue3Date(null);
                            }

                            // Field 4's text slot comes from deletedBy, the member that the field
                            // 4 value listeners write.
                            if (field4Type != -1 && field4Name != null && field4ValueNotNull) {
                                newField.setName4(field4Name);
                                newField.setType4(field4Type);
                                newField.setIcon4(field4IconId);
                                newField.setValue4String(deletedBy);

                                newField.setValue4Int(field4IntValue);
                                newField.setValue4Float(field4FloatValue);
                                newField.setValue4Boolean(field4BooleanValue);
                                newField.setValue4Date(field4Date);
                            } else {
                                newField.setName4(field4Name);
                                newField.setType4(-1);
                                newField.setIcon4(field4IconId);
                                newField.setValue4String(null);

                                newField.setValue4Int(-1);
                                // -1F is the same float value as the -1 used for the other fields'
                                // hidden slot.
                                newField.setValue4Float(-1F);
                                newField.setValue4Boolean(false);
                                newField.setValue4Date(null);
                            }

                            // add it to the game
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(rm -> {
                                    // newField is stored only by adding it to the custom group
                                    // list of the Game whose "id" equals gameId, inside this
                                    // transaction. If gameId is null or no Game matches, the
                                    // group is dropped and the screen still finishes.
                                    if (gameId != null) {
                                    Realm realmTrans = rm;
                                    RealmQuery<Game> query = realmTrans.where(Game.class);
                                    query.equalTo("id", gameId);
                                    Game game = query.findFirst();
                                    if (game != null) {
                                        game.getGameCustomGroups().add(newField);
                                    }
                                    }
                                });
                            }

                        } else {
                            // An invalid new group returns, which leaves the errors visible and
                            // skips finish.
                            return;
                        }
                    } else {
                        // Any other groupFrom value writes nothing and leaves the screen open.
                        return;
                    }
                    // Reached only after a valid edit or create. The activity closes, and
                    // onDestroy then releases its realm.
                    finish();
                }
                // Every outcome of the fully-filled branch ends here or earlier, so the keyboard
                // is not raised after a save or after failed checks on fields 2 to 4.
                return;
            }

        } else {
            // Reached when groupName is null or the group name box is blank.
            Log.d("AddCustom", "onClick: groupName null or whitespace");
            customGroupNameTextFieldBox.setError("Group name cannot be empty.", true);

        }
        // The field 1 error branches above fall through to here, raising the keyboard so the
        // marked box can be corrected.
        showSoftKeyboard();
    }

    /**
     * Wires the group name box. Done commits the name, losing focus stores it trimmed, and every
     * keystroke mirrors it into the preview header.
     */
    private void setupListeners() {

        // Done with a blank name only shows an error. A non-blank name is stored untrimmed, copied
        // to the header, and the keyboard is hidden.
        customGroupNameExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    if (AddGameActivity.CommentDialogFragment.isBlank(customGroupNameExtendedEditText.getText().toString())) {
                        customGroupNameTextFieldBox.setError("Group name cannot be blank", false);
                    } else {
                        customGroupNameTextFieldBox.removeError();
                        customGroupNameExtendedEditText.clearFocus();

                        groupName = customGroupNameExtendedEditText.getText().toString();
                        updateHeaderTitle();
                        hideKeyboard(v);
                    }
                }

                // Returning false leaves the action unconsumed, so the editor's default Done
                // handling still runs.
                return false;

            }
        });


        // Losing focus stores the trimmed text. Gaining focus raises the keyboard.
        customGroupNameExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    groupName = customGroupNameExtendedEditText.getText().toString().trim();
                    customGroupNameExtendedEditText.clearFocus();

                } else {
                    showSoftKeyboard();
                }
            }
        });

        // Runs on every text change. Typing "  RPG " shows the raw text in the header but stores
        // "RPG" in groupName. Clearing the box stores an empty string, not null, which is why
        // saveCustomFields also checks the box itself.
        customGroupNameTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String text, boolean isError) {

                groupName = customGroupNameExtendedEditText.getText().toString().trim();
                rowCustomGroupEditHeaderTextView.setText(text);

            }
        });

    }

    /**
     * Content background color of the light theme, used for the coordinator, scroll view and
     * linear layout backgrounds.
     */
    private String lightThemeSetting5;

    // Custom field
    @BindView(R.id.rowCustomGroupEditField1TitleTextView)
    TextView rowCustomGroupEditField1TitleTextView;
    /**
     * Preview value of field 1. The number listeners put the not_applicable string here when the
     * box is emptied.
     */
    @BindView(R.id.rowCustomGroupEditField1ValueTextView)
    TextView rowCustomGroupEditField1ValueTextView;
    @BindView(R.id.field1DataTypeTextFieldBox)
    TextFieldBoxes field1DataTypeTextFieldBox;
    @BindView(R.id.field1IconTextFieldBox)
    TextFieldBoxes field1IconTextFieldBox;
    @BindView(R.id.field1ValueTextFieldBox)
    TextFieldBoxes field1ValueTextFieldBox;
    /**
     * Whole-number slot of field 1; -1 means unset.
     */
    int field1IntValue;
    /**
     * Decimal slot of field 1; -1 means unset, and setFieldValueTexts compares it with -1.0f.
     */
    float field1FloatValue;

    /**
     * Installs every field 1 listener: the name box, the data type and icon boxes that open
     * dialogs, and the value box, whose behavior follows field1Type.
     */
    private void setUpFieldListeners() {
        // Field1 name field
        field1NameTextFieldBox.setClickable(true);
        field1NameTextFieldBox.setLongClickable(false);
        // Done stores the untrimmed name and refreshes all four preview titles. A blank name only
        // shows an error.
        field1NameExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (AddGameActivity.CommentDialogFragment.isBlank(field1NameExtendedEditText.getText().toString())) {
                        field1NameTextFieldBox.setError("Field 1 name cannot be blank", false);
                    } else {
                        field1NameTextFieldBox.removeError();
                        field1NameExtendedEditText.clearFocus();
                        field1Name = field1NameExtendedEditText.getText().toString();
                        setFieldTitleTexts();
                        // Disabling keyboard
                        hideKeyboard(v);
                    }
                }
                return false;
            }
        });
        // Losing focus stores the trimmed name. Gaining focus raises the keyboard.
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
        // Each keystroke stores the trimmed name and shows the raw text as the preview title.
        field1NameTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String text, boolean hasFocus) {
                field1Name = field1NameExtendedEditText.getText().toString().trim();
                rowCustomGroupEditField1TitleTextView.setText(text);
            }
        });


        // Field1 data type field
        field1DataTypeTextFieldBox.setClickable(true);
        field1DataTypeTextFieldBox.setLongClickable(false);
        // The type edit text is not focusable, so a tap opens the type picker instead of the
        // keyboard. The box and the edit text get the same click handler, so a tap on either one
        // works.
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
                // Marks field 1 as the target before the shared dialog opens, so
                // onIconDialogIconsSelected writes field1IconId.
                columnCount = 1;

                // A dialog already registered under the icon-dialog tag is removed and that same
                // instance is shown again. Otherwise a new one is built with default settings.
                DialogFragment oldDialog =
                        (IconDialog) getSupportFragmentManager().findFragmentByTag("icon-dialog");
                if (oldDialog != null) {
                    // Removing old dialog.
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(oldDialog);
                    ft.commit();
                }

                // Creating icon dialog
                DialogFragment iconDialog = (oldDialog != null) ?
                        oldDialog : IconDialog.newInstance(new IconDialogSettings.Builder().build());

                iconDialog.show(getSupportFragmentManager(), "icon-dialog");
                // Focus is cleared so the icon boxes do not keep the cursor once the dialog opens.
                field1IconTextFieldBox.clearFocus();
                field1IconExtendedEditText.clearFocus();
            }
        });
        field1IconExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same handler as on the box itself, for taps that land on the edit text.
                columnCount = 1;

                DialogFragment oldDialog =
                        (IconDialog) getSupportFragmentManager().findFragmentByTag("icon-dialog");
                if (oldDialog != null) {
                    // Removing old dialog.
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(oldDialog);
                    ft.commit();
                }

                // Creating icon dialog
                DialogFragment iconDialog = (oldDialog != null) ?
                        oldDialog : IconDialog.newInstance(new IconDialogSettings.Builder().build());

                iconDialog.show(getSupportFragmentManager(), "icon-dialog");
                field1IconTextFieldBox.clearFocus();
                field1IconExtendedEditText.clearFocus();
            }
        });


        // Field1 value field
        field1ValueTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only types 4 and 5 react to a tap, opening the true/false or the date picker.
                // Text and number values are typed instead.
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
        // Done commits the value according to field1Type and then refreshes every preview value.
        field1ValueExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    switch (field1Type) {
                        case 1: // Text
                            if (!AddGameActivity.CommentDialogFragment.isBlank(field1ValueExtendedEditText.getText().toString())) {
                                field1ValueTextFieldBox.removeError();
                                field1ValueExtendedEditText.clearFocus();
                                // The untrimmed text becomes field 1's text value.
                                field1TextValue = field1ValueExtendedEditText.getText().toString();

                                // Disabling keyboard
                                hideKeyboard(v);
                            } else {
                                field1ValueTextFieldBox.setError("Field 1 value cannot be blank", false);
                            }
                            break;
                        case 2: // Integer
                            if (!AddGameActivity.CommentDialogFragment.isBlank(field1ValueExtendedEditText.getText().toString())) {
                                field1ValueTextFieldBox.removeError();
                                field1ValueExtendedEditText.clearFocus();

                                // N/A option allowed for integer
                                if (!field1ValueExtendedEditText.getText().toString().equals("") &&
                                        AddGameActivity.CommentDialogFragment.isBlank(field1ValueExtendedEditText.getText().toString())) {
                                    field1IntValue = -1;
                                    field1ValueExtendedEditText.setText(null);
                                    rowCustomGroupEditField1ValueTextView.setText(R.string.not_applicable);
                                } else {
                                    // parseIntOr keeps the last value when the text is not an int.
                                    // "12" gives 12, while "99999999999" overflows an int and
                                    // leaves field1IntValue as it was.
                                    field1IntValue = parseIntOr(field1ValueExtendedEditText.getText().toString(), field1IntValue);
                                }

                                // Disabling keyboard
                                hideKeyboard(v);
                            } else {
                                field1ValueTextFieldBox.setError("Field 1 value cannot be blank", false);
                            }
                            break;
                        case 3: // Float
                            if (!AddGameActivity.CommentDialogFragment.isBlank(field1ValueExtendedEditText.getText().toString())) {
                                field1ValueTextFieldBox.removeError();
                                field1ValueExtendedEditText.clearFocus();
                                // "3.5" gives 3.5f. Text that Float.parseFloat rejects keeps the
                                // previous value.
                                field1FloatValue = parseFloatOr(field1ValueExtendedEditText.getText().toString(), field1FloatValue);

                                // Disabling keyboard
                                hideKeyboard(v);
                            } else {
                                field1ValueTextFieldBox.setError("Field 1 value cannot be blank", false);
                            }
                            break;
                        // Boolean values come only from showField1BooleanPicker, so Done changes
                        // nothing.
                        case 4: // Boolean
                            break;
                        case 5: // Date
                            // Done on a date field opens the picker, because dates are not typed.
                            showField1DatePicker();
                            break;
                    }
                    // Runs for every type after Done, so the preview shows whatever the members
                    // now hold.
                    setFieldValueTexts();
                }
                // false lets the default Done handling continue.
                return false;
            }
        });
        field1ValueExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On focus loss the value is read into the member that matches field1Type. The
                // focus is cleared only for types 1 to 3.
                if (!hasFocus) {
                    // Get value depending on the data type
                    switch (field1Type) {
                        case 1:
                            // Text
                            field1TextValue = field1ValueExtendedEditText.getText().toString();
                            break;
                        case 2:
                            // Integer
                            if (field1ValueExtendedEditText.getText().toString().equals("") ||
                                    AddGameActivity.CommentDialogFragment.isBlank(field1ValueExtendedEditText.getText().toString())) {
                                // An empty or blank number box means unset: -1 is stored and the
                                // preview shows not_applicable.
                                field1IntValue = -1;
                                rowCustomGroupEditField1ValueTextView.setText(R.string.not_applicable);
                            } else {
                                field1IntValue = parseIntOr(field1ValueExtendedEditText.getText().toString(), field1IntValue);
                            }
                            break;

                        case 3:
                            // Float
                            if (field1ValueExtendedEditText.getText().toString().equals("") ||
                                    AddGameActivity.CommentDialogFragment.isBlank(field1ValueExtendedEditText.getText().toString())) {
                                field1FloatValue = -1;
                                rowCustomGroupEditField1ValueTextView.setText(R.string.not_applicable);
                            } else {
                                field1FloatValue = parseFloatOr(field1ValueExtendedEditText.getText().toString(), field1FloatValue);
                            }
                            break;
                        // Boolean, date and unknown types return early and leave the focus as it
                        // is.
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
                    field1ValueExtendedEditText.clearFocus();
                } else {
                    showSoftKeyboard();
                }
            }
        });
        // Keeps the members in step with each keystroke and copies the raw text into the preview
        // value.
        field1ValueTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String text, boolean hasFocus) {
                // Get value depending on the data type
                switch (field1Type) {
                    // Text is stored exactly as typed, surrounding spaces included.
                    case 1:
                        // Text
                        field1TextValue = text;
                        break;
                    case 2:
                        // Integer
                        if (text.equals("") ||
                                AddGameActivity.CommentDialogFragment.isBlank(text)) {
                            // Emptying a number box stores -1 and shows not_applicable. The return
                            // skips the raw-text copy at the end.
                            field1IntValue = -1;
                            rowCustomGroupEditField1ValueTextView.setText(R.string.not_applicable);
                            return;
                        } else {
                            // Runs on every text change; a partial entry that is no whole number
                            // keeps the last value.
                            try {
                                // Typing "4" then "42" stores 4 then 42 and shows each in the
                                // preview. A digit string past the int range fails to parse and
                                // returns, so member and preview keep the last number.
                                field1IntValue = Integer.parseInt(text);
                            } catch (NumberFormatException e) {
                                return;
                            }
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
                            try {
                                // "2.5" stores 2.5f. A lone "." fails to parse and returns without
                                // touching the member or the preview.
                                field1FloatValue = Float.parseFloat(text);
                            } catch (NumberFormatException e) {
                                return;
                            }
                        }
                        break;
                    // Types 4 and 5 get their text from the pickers, which set the members
                    // themselves, so the watcher returns.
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

    /**
     * Preview title of field 2, filled by the field 2 name watcher and by setFieldTitleTexts.
     */
    @BindView(R.id.rowCustomGroupEditField2TitleTextView)
    TextView rowCustomGroupEditField2TitleTextView;

    @BindView(R.id.rowCustomGroupEditField2ValueTextView)
    TextView rowCustomGroupEditField2ValueTextView;

    @BindView(R.id.field2NameExtendedEditText)
    ExtendedEditText field2NameExtendedEditText;

    @BindView(R.id.field2DataTypeTextFieldBox)
    TextFieldBoxes field2DataTypeTextFieldBox;

    @BindView(R.id.field2IconTextFieldBox)
    TextFieldBoxes field2IconTextFieldBox;

    /**
     * Value input of field 2. applyFieldInputStates disables it for types 4, 5 and -1.
     */
    @BindView(R.id.field2ValueExtendedEditText)
    ExtendedEditText field2ValueExtendedEditText;

    /**
     * Installs the field 2 listeners. They follow the same pattern as field 1, but the type dialog
     * also offers hiding the field.
     */
    private void setUpField2Listeners(){
        field2NameTextFieldBox.setClickable(true);
        field2NameTextFieldBox.setLongClickable(false);
        // Done stores the untrimmed name and refreshes the preview titles. A blank name only shows
        // an error.
        field2NameExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (AddGameActivity.CommentDialogFragment.isBlank(field2NameExtendedEditText.getText().toString())) {
                        field2NameTextFieldBox.setError("Field 2 name cannot be blank", false);
                    } else {
                        field2NameTextFieldBox.removeError();
                        field2NameExtendedEditText.clearFocus();
                        field2Name = field2NameExtendedEditText.getText().toString();
                        setFieldTitleTexts();
                        hideKeyboard(textView);
                    }
                }
                return false;
            }
        });

        // Losing focus stores the trimmed name. Gaining focus raises the keyboard.
        field2NameExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!hasFocus){
                    field2Name = field2NameExtendedEditText.getText().toString().trim();
                    field2NameExtendedEditText.clearFocus();
                }else{
                    showSoftKeyboard();
                }
            }
        });

        // Each keystroke stores the trimmed name and shows the raw text as the preview title.
        field2NameTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String s, boolean b) {
                field2Name = field2NameExtendedEditText.getText().toString().trim();
                rowCustomGroupEditField2TitleTextView.setText(s);
            }
        });

        field2DataTypeTextFieldBox.setClickable(true);
        field2DataTypeTextFieldBox.setLongClickable(false);
        // The type box is not focusable, so a tap opens showField2DataTypeDialog. Both views share
        // the handler.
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
        field2IconExtendedEditText.setFocusable(false);
        field2IconExtendedEditText.setClickable(true);
        field2IconExtendedEditText.setLongClickable(false);
        field2IconTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the next icon pick to field 2.
                columnCount = 2;
                // An existing tagged dialog is removed and then shown again. Only when none exists
                // is a new one built.
                IconDialog dialog = (IconDialog) getSupportFragmentManager().findFragmentByTag("icon-dialog");
                if (dialog != null) {
                    // Make sure previous instance is removed before showing new one
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.remove(dialog);
                    transaction.commit();
                }
                if (dialog == null) {
                    dialog = IconDialog.newInstance(new IconDialogSettings.Builder().build());
                }
                dialog.show(getSupportFragmentManager(), "icon-dialog");
                field2IconTextFieldBox.clearFocus();
                field2IconExtendedEditText.clearFocus();
            }
        });
        field2IconExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same handler for taps that land on the edit text.
                columnCount = 2;
                IconDialog dialog = (IconDialog) getSupportFragmentManager().findFragmentByTag("icon-dialog");
                if (dialog != null) {
                    // Make sure previous instance is removed before showing new one
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.remove(dialog);
                    transaction.commit();
                }
                if (dialog == null) {
                    dialog = IconDialog.newInstance(new IconDialogSettings.Builder().build());
                }
                dialog.show(getSupportFragmentManager(), "icon-dialog");
                field2IconTextFieldBox.clearFocus();
                field2IconExtendedEditText.clearFocus();
            }
        });
        field2ValueTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the boolean and date types open a picker on tap.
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
        // Done commits the value for types 1 to 3, opens the date picker for type 5, and then
        // refreshes every preview value.
        field2ValueExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (field2Type == 1) {
                        if (AddGameActivity.CommentDialogFragment.isBlank(field2ValueExtendedEditText.getText().toString())) {
                            field2ValueTextFieldBox.setError("Field 2 value cannot be blank", false);
                        } else {
                            field2ValueTextFieldBox.removeError();
                            field2ValueExtendedEditText.clearFocus();
                            // The typed text becomes field 2's text slot.
                            field2StringValue = field2ValueExtendedEditText.getText().toString();
                            hideKeyboard(textView);
                        }
                    } else if (field2Type == 2) {
                        if (AddGameActivity.CommentDialogFragment.isBlank(field2ValueExtendedEditText.getText().toString())) {
                            field2ValueTextFieldBox.setError("Field 2 value cannot be blank", false);
                        } else {
                            field2ValueTextFieldBox.removeError();
                            field2ValueExtendedEditText.clearFocus();
                            if (!field2ValueExtendedEditText.getText().toString().equals("") && AddGameActivity.CommentDialogFragment.isBlank(field2ValueExtendedEditText.getText().toString())) {
                                field2IntValue = -1;
                                field2ValueExtendedEditText.setText(null);
                                rowCustomGroupEditField2ValueTextView.setText(R.string.not_applicable);
                            } else {
                                // Text that is not an int, such as an overflowing number, keeps
                                // the previous field2IntValue.
                                field2IntValue = parseIntOr(field2ValueExtendedEditText.getText().toString(), field2IntValue);
                            }
                            hideKeyboard(textView);
                        }
                    } else if (field2Type == 3) {
                        if (AddGameActivity.CommentDialogFragment.isBlank(field2ValueExtendedEditText.getText().toString())) {
                            field2ValueTextFieldBox.setError("Field 2 value cannot be blank", false);
                        } else {
                            field2ValueTextFieldBox.removeError();
                            field2ValueExtendedEditText.clearFocus();
                            // Text that is not a float keeps the previous field2FloatValue.
                            field2FloatValue = parseFloatOr(field2ValueExtendedEditText.getText().toString(), field2FloatValue);
                            hideKeyboard(textView);
                        }
                    } else if (field2Type == 4) {

                    } else if (field2Type == 5) {
                        // Dates are picked, not typed, so Done opens the picker.
                        showField2DatePicker();
                    }
                    // The preview is refreshed for every type after Done.
                    setFieldValueTexts();
                }
                return false;
            }
        });
        // Focus loss reads the value by type. For the number types, an empty or blank box stores
        // -1 and shows not_applicable.
        field2ValueExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!hasFocus){
                   if(field2Type == 1){
                       field2StringValue = field2ValueExtendedEditText.getText().toString();
                   } else if(field2Type == 2){
                       if(field2ValueExtendedEditText.getText().toString().equals("") || AddGameActivity.CommentDialogFragment.isBlank(field2ValueExtendedEditText.getText().toString())){
                           field2IntValue = -1;
                           rowCustomGroupEditField2ValueTextView.setText(R.string.not_applicable);
                       } else {
                           field2IntValue = parseIntOr(field2ValueExtendedEditText.getText().toString(), field2IntValue);
                       }
                   } else if(field2Type == 3){
                       if(field2ValueExtendedEditText.getText().toString().equals("") || AddGameActivity.CommentDialogFragment.isBlank(field2ValueExtendedEditText.getText().toString())){
                           field2FloatValue = -1;
                           rowCustomGroupEditField2ValueTextView.setText(R.string.not_applicable);
                       } else {
                           field2FloatValue = parseFloatOr(field2ValueExtendedEditText.getText().toString(), field2FloatValue);
                       }
                   } else {
                       // Types 4, 5 and -1 return without clearing the focus.
                       return;
                   }
                   field2ValueExtendedEditText.clearFocus();
                }else{
                   showSoftKeyboard();
                }
            }
        });
        // Keeps field 2's value members and its preview value in step with every keystroke.
        field2ValueTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String s, boolean b) {
                if (field2Type == 1) {
                    // Text values are stored in field2StringValue.
                    field2StringValue = s;
                } else if (field2Type == 2) {
                    // Emptying a number box stores -1 and shows not_applicable. The return skips
                    // the raw-text copy.
                    if (s.equals("") || AddGameActivity.CommentDialogFragment.isBlank(s)) {
                        field2IntValue = -1;
                        rowCustomGroupEditField2ValueTextView.setText(R.string.not_applicable);
                        return;
                    } else {
                        try {
                            // An entry that is not a whole number returns, so member and preview
                            // keep the last value.
                            field2IntValue = Integer.parseInt(s);
                        } catch (NumberFormatException e) {
                            return;
                        }
                    }
                } else if (field2Type == 3) {
                    if (s.equals("") || AddGameActivity.CommentDialogFragment.isBlank(s)) {
                        field2FloatValue = -1;
                        rowCustomGroupEditField2ValueTextView.setText(R.string.not_applicable);
                        return;
                    } else {
                        try {
                            // An entry that is not a decimal returns, and nothing changes.
                            field2FloatValue = Float.parseFloat(s);
                        } catch (NumberFormatException e) {
                            return;
                        }
                    }
                } else {
                    // Boolean, date and hidden types are set by pickers or not at all, so the
                    // watcher does nothing for them.
                    return;
                }
                // Reached for types 1 to 3 after a successful store. The preview shows the raw
                // text.
                rowCustomGroupEditField2ValueTextView.setText(s);
            }
        });
    }

    /**
     * Field 3 name input. Its own listeners read its text, and so does saveCustomFields.
     */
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
    /**
     * Value input of field 3. Its input type and enabled state follow field3Type through
     * applyFieldInputStates.
     */
    @BindView(R.id.field3ValueExtendedEditText)
    ExtendedEditText field3ValueExtendedEditText;
    @BindView(R.id.field3ValueTextFieldBox)
    TextFieldBoxes field3ValueTextFieldBox;

    @BindView(R.id.rowCustomGroupEditField3TitleTextView)
    TextView rowCustomGroupEditField3TitleTextView;
    @BindView(R.id.rowCustomGroupEditField3ValueTextView)
    TextView rowCustomGroupEditField3ValueTextView;
    /**
     * Whole-number slot of field 3; -1 means unset.
     */
    int field3IntValue;
    /**
     * Data type code of field 3: -1 hidden, 1 to 5 as for field 1.
     */
    int field3Type;

    /*Set up listeners for field 3 name, data type, icon and value*/
    private void setUpField3Listeners() {
        field3NameTextFieldBox.setClickable(true);
        field3NameTextFieldBox.setLongClickable(false);
        /*Set up listener for when activate the field 3 name edit text*/
        field3NameExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_DONE is handled. A blank name gets an error; any other name is
                // stored untrimmed and the preview titles are refreshed.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        if (AddGameActivity.CommentDialogFragment.isBlank(field3NameExtendedEditText.getText().toString())) {
                            field3NameTextFieldBox.setError("Field 3 name cannot be blank", false);
                        } else {
                            field3NameTextFieldBox.removeError();
                            field3NameExtendedEditText.clearFocus();
                            field3Name = field3NameExtendedEditText.getText().toString();
                            setFieldTitleTexts();
                            hideKeyboard(v);
                        }
                        break;

                }
                // false keeps the default Done handling.
                return false;
            }
        });
        //store the name when focus is lost, show the keyboard when focus is gained
        field3NameExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    field3Name = field3NameExtendedEditText.getText().toString().trim();
                    field3NameExtendedEditText.clearFocus();
                } else {
                    showSoftKeyboard();
                }
            }
        });
        // Each keystroke stores the trimmed name and shows the raw text as the preview title.
        field3NameTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String text, boolean isError) {
                field3Name = field3NameExtendedEditText.getText().toString().trim();
                rowCustomGroupEditField3TitleTextView.setText(text);
            }
        });


        field3DataTypeTextFieldBox.setClickable(true);
        field3DataTypeTextFieldBox.setLongClickable(false);
        // The type box is not focusable, so taps open showField3DataTypeDialog rather than the
        // keyboard.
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
                // Routes the next icon pick to field 3.
                columnCount = 3;
                // A leftover tagged dialog is removed and the same instance is shown again.
                // Otherwise one is created with default settings.
                IconDialog iconDialog = (IconDialog) getSupportFragmentManager().findFragmentByTag("icon-dialog");
                if (iconDialog != null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.remove(iconDialog);
                    transaction.commit();
                }

                if (iconDialog == null) {
                    IconDialogSettings settings = new IconDialogSettings.Builder()
                            .build();
                    iconDialog = IconDialog.newInstance(settings);
                }

                iconDialog.show(getSupportFragmentManager(), "icon-dialog");

                field3IconTextFieldBox.clearFocus();
                field3IconExtendedEditText.clearFocus();
            }
        });
        field3IconExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same handler for taps that land on the edit text.
                columnCount = 3;
                IconDialog iconDialog = (IconDialog) getSupportFragmentManager().findFragmentByTag("icon-dialog");
                if (iconDialog != null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.remove(iconDialog);
                    transaction.commit();
                }

                if (iconDialog == null) {
                    IconDialogSettings settings = new IconDialogSettings.Builder()
                            .build();
                    iconDialog = IconDialog.newInstance(settings);
                }

                iconDialog.show(getSupportFragmentManager(), "icon-dialog");

                field3IconTextFieldBox.clearFocus();
                field3IconExtendedEditText.clearFocus();
            }
        });

        field3ValueTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Boolean and date types open their picker on tap.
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
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Types 1 to 3 commit on Done after a blank check, type 5 opens the date
                    // picker, and type 4 only refreshes the preview.
                    if (field3Type == 1) {
                        if (AddGameActivity.CommentDialogFragment.isBlank(field3ValueExtendedEditText.getText().toString())) {
                            field3ValueTextFieldBox.setError("Field 3 value cannot be blank", false);
                        } else {
                            field3ValueTextFieldBox.removeError();
                            field3ValueExtendedEditText.clearFocus();
                            field3StringValue = field3ValueExtendedEditText.getText().toString();
                            hideKeyboard(v);
                        }
                    } else if (field3Type == 2) {
                        if (AddGameActivity.CommentDialogFragment.isBlank(field3ValueExtendedEditText.getText().toString())) {
                            field3ValueTextFieldBox.setError("Field 3 value cannot be blank", false);
                        } else {
                            field3ValueTextFieldBox.removeError();
                            field3ValueExtendedEditText.clearFocus();
                            // Text that is not an int keeps the previous field3IntValue.
                            field3IntValue = parseIntOr(field3ValueExtendedEditText.getText().toString(), field3IntValue);
                            hideKeyboard(v);
                        }
                    } else if (field3Type == 3) {
                        if (AddGameActivity.CommentDialogFragment.isBlank(field3ValueExtendedEditText.getText().toString())) {
                            field3ValueTextFieldBox.setError("Field 3 value cannot be blank", false);
                        } else {
                            field3ValueTextFieldBox.removeError();
                            field3ValueExtendedEditText.clearFocus();
                            // Text that is not a float keeps the previous field3FloatValue.
                            field3FloatValue = parseFloatOr(field3ValueExtendedEditText.getText().toString(), field3FloatValue);
                            hideKeyboard(v);
                        }
                    } else if (field3Type == 5) {
                        showField3DatePicker();
                    }
                    // Preview values are refreshed after every Done.
                    setFieldValueTexts();
                }
                return false;
            }
        });
        field3ValueExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus loss stores the value by type. Empty number boxes become -1, with
                // not_applicable in the preview.
                if (!hasFocus) {
                    if (field3Type == 1) {
                        field3StringValue = field3ValueExtendedEditText.getText().toString();
                    } else if (field3Type == 2) {
                        if (field3ValueExtendedEditText.getText().
                                toString().equals("") || AddGameActivity.CommentDialogFragment.isBlank(field3ValueExtendedEditText.getText().toString())) {
                            field3IntValue = -1;
                            rowCustomGroupEditField3ValueTextView.setText(R.string.not_applicable);
                        } else {
                            field3IntValue = parseIntOr(field3ValueExtendedEditText.getText().toString(), field3IntValue);
                        }
                    } else if (field3Type == 3) {
                        if (field3ValueExtendedEditText.getText().
                                toString().equals("") || AddGameActivity.CommentDialogFragment.isBlank(field3ValueExtendedEditText.getText().toString())) {
                            field3FloatValue = -1;
                            rowCustomGroupEditField3ValueTextView.setText(R.string.not_applicable);
                        } else {
                            field3FloatValue = parseFloatOr(field3ValueExtendedEditText.getText().toString(), field3FloatValue);
                        }
                    } else {
                        // Other types return without clearing the focus.
                        return;
                    }
                    field3ValueExtendedEditText.clearFocus();
                } else {
                    showSoftKeyboard();
                }
            }
        });
        // This watcher writes the preview inside each branch rather than at the end, so types 4, 5
        // and -1 fall out with nothing changed.
        field3ValueTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String text, boolean isError) {
                if (field3Type == 1) {
                    field3StringValue = text;
                    // Type 1 copies the text to the preview even when it is empty.
                    rowCustomGroupEditField3ValueTextView.setText(text);
                } else if (field3Type == 2) {
                    if (text.equals("") || AddGameActivity.CommentDialogFragment.isBlank(text)) {
                        field3IntValue = -1;
                        rowCustomGroupEditField3ValueTextView.setText(R.string.not_applicable);
                    } else {
                        try {
                            // A failed parse returns before the preview is touched. A digit string
                            // past the int range therefore leaves the last number in both member
                            // and preview.
                            field3IntValue = Integer.parseInt(text);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        rowCustomGroupEditField3ValueTextView.setText(text);
                    }
                } else if (field3Type == 3) {
                    if (text.equals("") || AddGameActivity.CommentDialogFragment.isBlank(text)) {
                        field3FloatValue = -1;
                        rowCustomGroupEditField3ValueTextView.setText(R.string.not_applicable);
                    } else {
                        try {
                            // "0.5" stores 0.5f and shows "0.5". Text that fails to parse leaves
                            // member and preview unchanged.
                            field3FloatValue = Float.parseFloat(text);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        rowCustomGroupEditField3ValueTextView.setText(text);
                    }
                }
            }
        });


    }
    /**
     * Root layout. applyColorScheme paints its background with the theme's content background.
     */
    @BindView(R.id.custom_group_edit_coordinator)
    CoordinatorLayout customGroupEditCoordinator;
    @BindView(R.id.custom_group_edit_field1_HeaderTextView)
    TextView customGroupEditField1HeaderTextView;
    @BindView(R.id.custom_group_edit_field2_HeaderTextView)
    TextView customGroupEditField2HeaderTextView;
    @BindView(R.id.custom_group_edit_field3_HeaderTextView)
    TextView customGroupEditField3HeaderTextView;
    @BindView(R.id.custom_group_edit_field4_HeaderTextView)
    TextView customGroupEditField4HeaderTextView;
    @BindView(R.id.custom_group_edit_linear)
    LinearLayout customGroupEditLinear;
    @BindView(R.id.custom_group_edit_name_HeaderTextView)
    TextView customGroupEditNameHeaderTextView;
    @BindView(R.id.custom_group_edit_scrollview)
    ScrollView customGroupEditScrollview;
    /**
     * Toolbar that setupToolbar installs as the support action bar and that applyColorScheme
     * recolors.
     */
    @BindView(R.id.custom_group_edit_toolbar)
    Toolbar customGroupEditToolbar;
    @BindView(R.id.field4DataTypeTextFieldBox)
    TextFieldBoxes field4DataTypeTextFieldBox;
    @BindView(R.id.field4IconTextFieldBox)
    TextFieldBoxes field4IconTextFieldBox;
    @BindView(R.id.rowCustomGroupEditField4TitleTextView)
    TextView rowCustomGroupEditField4TitleTextView;
    @BindView(R.id.rowCustomGroupEditField4ValueTextView)
    TextView rowCustomGroupEditField4ValueTextView;
    /**
     * Dark theme toolbar title color, filled by loadDarkTheme.
     */
    private String darkThemeSetting1;
    /**
     * Dark theme toolbar icon color, used for the back arrow and for the save icon.
     */
    private String darkThemeIconColor;
    /**
     * Dark theme toolbar background, also used for the app bar.
     */
    private String darkThemeSetting3;
    /**
     * Dark theme status bar color.
     */
    private String darkThemeSetting4;
    /**
     * Dark theme content background, used for the coordinator, scroll view and linear layout.
     */
    private String darkThemeSetting5;
    /**
     * Dark theme content header color, also used as the cursor tint when themeMode is 0.
     */
    private String darkThemeSetting6;
    /**
     * Light theme toolbar title color.
     */
    private String lightThemeSetting1;
    /**
     * Light theme status bar color.
     */
    private String lightThemeSetting4;
    private String coverUrl;
    /**
     * Custom theme toolbar title color, filled by loadCustomTheme.
     */
    private String customThemeSetting1;
    /**
     * Custom theme toolbar background. customThemeSetting4 to 6 hold the status bar, content
     * background and content header colors, matching the dark and light sets.
     */
    private String customThemeSetting3;
    private String customThemeSetting4;
    private String customThemeSetting5;
    private String customThemeSetting6;
    /**
     * Whole-number slot of field 4; -1 means unset.
     */
    int field4IntValue;
    /**
     * Data type code of field 4: -1 hidden, 1 to 5 otherwise.
     */
    int field4Type;

    /**
     * Installs every field 4 listener, in the same shape as those of fields 2 and 3.
     */
    private void setupFieldListeners() {
        //region field 4 textfields
        field4NameTextFieldBox.setClickable(true);
        field4NameTextFieldBox.setLongClickable(false);
        // Done with a blank name shows an error. Otherwise the untrimmed name is stored and the
        // preview titles are refreshed.
        field4NameExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (CommentDialogFragment.isBlank(field4NameExtendedEditText.getText().toString())) {
                        field4NameTextFieldBox.setError("Field 4 name cannot be blank", false);
                    } else {
                        field4NameTextFieldBox.removeError();
                        field4NameExtendedEditText.clearFocus();
                        field4Name = field4NameExtendedEditText.getText().toString();
                        setFieldTitleTexts();
                        hideKeyboard(v);
                    }
                }
                // handled is never set to true, so the Done action is always passed on.
                return handled;
            }
        });
        // Losing focus stores the trimmed name. Gaining focus raises the keyboard.
        field4NameExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    field4Name = field4NameExtendedEditText.getText().toString().trim();
                    field4NameExtendedEditText.clearFocus();
                } else {
                    showSoftKeyboard();
                }
            }
        });
        // Each keystroke stores the trimmed name and shows the raw text as the preview title.
        field4NameTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String text, boolean hasFocus) {
                field4Name = field4NameExtendedEditText.getText().toString().trim();
                rowCustomGroupEditField4TitleTextView.setText(text);
            }
        });
        field4DataTypeTextFieldBox.setClickable(true);
        field4DataTypeTextFieldBox.setLongClickable(false);
        // Not focusable, so a tap opens showField4DataTypeDialog.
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
        field4IconExtendedEditText.setFocusable(false);
        field4IconExtendedEditText.setClickable(true);
        field4IconExtendedEditText.setLongClickable(false);
        field4IconTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the next icon pick to field 4.
                columnCount = 4;
                // Any tagged dialog is removed and shown again. Otherwise a new one is created.
                IconDialog iconView = (IconDialog) getSupportFragmentManager().findFragmentByTag("icon-dialog");
                if (iconView != null) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(iconView);
                    ft.commit();
                }
                if (iconView == null) {
                    iconView = IconDialog.newInstance(new IconDialogSettings.Builder().build());
                }
                iconView.show(getSupportFragmentManager(), "icon-dialog");

                field4IconTextFieldBox.clearFocus();
                field4IconExtendedEditText.clearFocus();

            }
        });
        field4IconExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same handler for taps that land on the edit text.
                columnCount = 4;
                IconDialog iconView = (IconDialog) getSupportFragmentManager().findFragmentByTag("icon-dialog");
                if (iconView != null) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(iconView);
                    ft.commit();
                }
                if (iconView == null) {
                    iconView = IconDialog.newInstance(new IconDialogSettings.Builder().build());
                }
                iconView.show(getSupportFragmentManager(), "icon-dialog");

                field4IconTextFieldBox.clearFocus();
                field4IconExtendedEditText.clearFocus();
            }
        });
        field4ValueTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Boolean and date types open their picker on tap.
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
                    // Types 1 to 3 commit after a blank check, type 5 opens the date picker, and
                    // type 4 only refreshes the preview.
                    if (field4Type == 1) {
                        if (CommentDialogFragment.isBlank(field4ValueExtendedEditText.getText().toString())) {
                            field4ValueTextFieldBox.setError("Field 4 value cannot be blank", false);

                        } else {
                            field4ValueTextFieldBox.removeError();
                            field4ValueExtendedEditText.clearFocus();
                            // Field 4's typed text goes into deletedBy, the member that
                            // saveCustomFields writes as value 4's string.
                            deletedBy = field4ValueExtendedEditText.getText().toString();
                            hideKeyboard(v);


                        }
                    } else if (field4Type == 2) {

                        if (CommentDialogFragment.isBlank(field4ValueExtendedEditText.getText().toString())) {
                            field4ValueTextFieldBox.setError("Field 4 value cannot be blank", false);
                        } else {

                            field4ValueTextFieldBox.removeError();
                            field4ValueExtendedEditText.clearFocus();
                            // Text that is not an int keeps the previous field4IntValue.
                            field4IntValue = parseIntOr(field4ValueExtendedEditText.getText().toString(), field4IntValue);
                            hideKeyboard(v);


                        }
                    } else if (field4Type == 3) {
                        if (CommentDialogFragment.isBlank(field4ValueExtendedEditText.getText().toString())) {
                            field4ValueTextFieldBox.setError("Field 4 value cannot be blank", false);
                        } else {
                            field4ValueTextFieldBox.removeError();
                            field4ValueExtendedEditText.clearFocus();
                            // Text that is not a float keeps the previous field4FloatValue.
                            field4FloatValue = parseFloatOr(field4ValueExtendedEditText.getText().toString(), field4FloatValue);
                            hideKeyboard(v);

                        }
                    } else if (field4Type == 4) {

                    } else if (field4Type == 5) {
                        showField4DatePicker();
                    }
                    // The preview is refreshed after every Done.
                    setFieldValueTexts();
                }
                return handled;
            }
        });
        field4ValueExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // On focus loss the value is stored by type. Empty number boxes become -1, with
                // not_applicable shown.
                if (!hasFocus) {
                    if (field4Type == 1) {
                        deletedBy = field4ValueExtendedEditText.getText().toString();

                    } else if (field4Type == 2) {
                        if (field4ValueExtendedEditText.getText().toString().equals("") || CommentDialogFragment.isBlank(field4ValueExtendedEditText.getText().toString())) {
                            field4IntValue = -1;
                            rowCustomGroupEditField4ValueTextView.setText(R.string.not_applicable);
                        } else {
                            field4IntValue = parseIntOr(field4ValueExtendedEditText.getText().toString(), field4IntValue);
                        }

                    } else if (field4Type == 3) {
                        if (field4ValueExtendedEditText.getText().toString().equals("") || CommentDialogFragment.isBlank(field4ValueExtendedEditText.getText().toString())) {
                            field4FloatValue = -1;
                            rowCustomGroupEditField4ValueTextView.setText(R.string.not_applicable);
                        } else {
                            field4FloatValue = parseFloatOr(field4ValueExtendedEditText.getText().toString(), field4FloatValue);
                        }

                    } else {
                        // other data types keep the focus as it is
                        return;
                    }
                    // Reached only for types 1 to 3.
                    field4ValueExtendedEditText.clearFocus();
                } else {
                    showSoftKeyboard();
                }
            }
        });

        // Keeps field 4's members and its preview value in step with every keystroke.
        field4ValueTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String text, boolean hasFocus) {

                if (field4Type == 1) {
                    // The text is stored as typed in deletedBy and then shown in the preview
                    // below.
                    deletedBy = text;
                } else if (field4Type == 2) {
                    if (text.equals("") || CommentDialogFragment.isBlank(text)) {
                        // Emptying a number box stores -1 and shows not_applicable. The return
                        // skips the raw-text copy.
                        field4IntValue = -1;
                        rowCustomGroupEditField4ValueTextView.setText(R.string.not_applicable);
                        return;
                    } else {
                        try {
                            // Text that is not an int returns, keeping the last number in both
                            // member and preview.
                            field4IntValue = Integer.parseInt(text);
                        } catch (NumberFormatException e) {
                            return;
                        }

                    }
                } else if (field4Type == 3) {
                    if (text.equals("") || CommentDialogFragment.isBlank(text)) {
                        field4FloatValue = -1;
                        rowCustomGroupEditField4ValueTextView.setText(R.string.not_applicable);
                        return;
                    } else {
                        try {
                            // Text that is not a float returns, and nothing changes.
                            field4FloatValue = Float.parseFloat(text);
                        } catch (NumberFormatException e) {
                            return;
                        }

                    }
                } else {
                    // Types 4, 5 and -1 leave the watcher with nothing changed.
                    return;
                }
                // Shows the raw text for types 1 to 3 after a successful store.
                rowCustomGroupEditField4ValueTextView.setText(text);
            }
        });
    }

    //endregion


    private void applyColorScheme() {
        // Chooses the dark, light or custom color strings by themeMode and paints the backgrounds,
        // toolbar, status bar and header texts with them. Any other themeMode paints nothing,
        // though the cursor tint block below still runs. Every string goes through
        // Color.parseColor, so the theme loaders must have run first.
        if (themeMode == 0) {
            //set dark theme
            customGroupEditCoordinator.setBackgroundColor(Color.parseColor(darkThemeSetting5));
            customGroupEditScrollview.setBackgroundColor(Color.parseColor(darkThemeSetting5));
            customGroupEditLinear.setBackgroundColor(Color.parseColor(darkThemeSetting5));
            // The back arrow vector is built fresh, and its back_arrow path is refilled with the
            // theme's icon color before it becomes the navigation icon.
            VectorMasterDrawable drawable = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            drawable.getPathModelByName("back_arrow").setFillColor(Color.parseColor(darkThemeIconColor));
            customGroupEditToolbar.setNavigationIcon(drawable);
            customGroupEditToolbar.setTitleTextColor(Color.parseColor(darkThemeSetting1));
            customGroupEditAppbarlayout.setBackgroundColor(Color.parseColor(darkThemeSetting3));
            customGroupEditToolbar.setBackgroundColor(Color.parseColor(darkThemeSetting3));
            // Translucent status is cleared and system bar drawing is enabled, because
            // setStatusBarColor takes effect only under those window flags.
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(darkThemeSetting4));
            // The preview header and the five section headers share the content header color.
            rowCustomGroupEditHeaderTextView.setTextColor(Color.parseColor(darkThemeSetting6));
            customGroupEditNameHeaderTextView.setTextColor(Color.parseColor(darkThemeSetting6));
            customGroupEditField1HeaderTextView.setTextColor(Color.parseColor(darkThemeSetting6));
            customGroupEditField2HeaderTextView.setTextColor(Color.parseColor(darkThemeSetting6));
            customGroupEditField3HeaderTextView.setTextColor(Color.parseColor(darkThemeSetting6));
            customGroupEditField4HeaderTextView.setTextColor(Color.parseColor(darkThemeSetting6));
        } else if (themeMode == 1) {
            //set light theme
            customGroupEditCoordinator.setBackgroundColor(Color.parseColor(lightThemeSetting5));
            customGroupEditScrollview.setBackgroundColor(Color.parseColor(lightThemeSetting5));
            customGroupEditLinear.setBackgroundColor(Color.parseColor(lightThemeSetting5));

            VectorMasterDrawable drawable = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            drawable.getPathModelByName("back_arrow").setFillColor(Color.parseColor(lightThemeIconColor));
            customGroupEditToolbar.setNavigationIcon(drawable);

            customGroupEditToolbar.setTitleTextColor(Color.parseColor(lightThemeSetting1));
            customGroupEditAppbarlayout.setBackgroundColor(Color.parseColor(lightThemeSetting3));
            customGroupEditToolbar.setBackgroundColor(Color.parseColor(lightThemeSetting3));
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(lightThemeSetting4));
            rowCustomGroupEditHeaderTextView.setTextColor(Color.parseColor(lightThemeSetting6));
            customGroupEditNameHeaderTextView.setTextColor(Color.parseColor(lightThemeSetting6));
            customGroupEditField1HeaderTextView.setTextColor(Color.parseColor(lightThemeSetting6));
            customGroupEditField2HeaderTextView.setTextColor(Color.parseColor(lightThemeSetting6));
            customGroupEditField3HeaderTextView.setTextColor(Color.parseColor(lightThemeSetting6));
            customGroupEditField4HeaderTextView.setTextColor(Color.parseColor(lightThemeSetting6));
        } else if (themeMode == 2) {
            //set custom theme
            customGroupEditCoordinator.setBackgroundColor(Color.parseColor(customThemeSetting5));
            customGroupEditScrollview.setBackgroundColor(Color.parseColor(customThemeSetting5));
            customGroupEditLinear.setBackgroundColor(Color.parseColor(customThemeSetting5));

            VectorMasterDrawable drawable = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            drawable.getPathModelByName("back_arrow").setFillColor(Color.parseColor(customThemeIconColor));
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

        // getTextCursorDrawable and setTextCursorDrawable exist only from Android Q on, so cursor
        // tinting is limited to those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ArrayList<EditText> cursorViewArraylist = new ArrayList<>();
            cursorViewArraylist.add(customGroupNameExtendedEditText);

            cursorViewArraylist.add(field1NameExtendedEditText);
            cursorViewArraylist.add(field2NameExtendedEditText);
            cursorViewArraylist.add(field3NameExtendedEditText);
            cursorViewArraylist.add(field4NameExtendedEditText);

            cursorViewArraylist.add(field1ValueExtendedEditText);
            cursorViewArraylist.add(field2ValueExtendedEditText);
            cursorViewArraylist.add(field3ValueExtendedEditText);
            cursorViewArraylist.add(field4ValueExtendedEditText);

            // Each of the nine inputs that take typed text gets its cursor tinted.
            for (EditText item : cursorViewArraylist) {
                tintCursor(item);
            }
        }


    }

    /**
     * Preview card. applyColorTheme sets its background from the user's status colors.
     */
    @BindView(R.id.rowCustomGroupEditCardView)
    CardView rowCustomGroupEditCardView;

    // Field 1

    @BindView(R.id.rowCustomGroupEditField1ImageView)
    ImageView rowCustomGroupEditField1ImageView;

    // Field 2

    @BindView(R.id.rowCustomGroupEditField2ImageView)
    ImageView rowCustomGroupEditField2ImageView;

    // Field 3

    @BindView(R.id.rowCustomGroupEditField3ImageView)
    ImageView rowCustomGroupEditField3ImageView;
    // Field 4

    @BindView(R.id.rowCustomGroupEditField4ImageView)
    ImageView rowCustomGroupEditField4ImageView;

    /**
     * Save button. setupSaveButton routes it to saveCustomFields, the same path the toolbar save
     * item takes.
     */
    @BindView(R.id.save_button)
    Button saveButton;


    /**
     * Custom theme's popup-menu-dark flag, which picks the toolbar popup theme when themeMode is
     * 2.
     */
    private boolean customThemeFlag2;
    String field4StringValue, field1Icon;
    /**
     * Decimal slots of fields 2 to 4; -1 means unset.
     */
    float field2FloatValue;
    float field3FloatValue;
    float field4FloatValue;
    /**
     * Date slots; null means no date was picked, and the preview then shows not_applicable.
     */
    Date field1Date;
    Date field3Date;
    Date field4Date;

    /**
     * Colors the preview card from the colorTheme code taken from the PlayStatus extra. "1" uses
     * the backlog background and text colors, "2" the playing ones and "3" the finished ones.
     * Every color is read through a load*SettingFromRealm call, which opens its own Realm
     * instance. With a null code nothing changes; with any other code only the alphas below are
     * applied.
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
            // Values are shown at full opacity, while titles and icons are dimmed to 0.8.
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
     * The button and the toolbar save item both call saveCustomFields.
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
     * Sets the title, shows the toolbar navigation as back, and picks the popup theme. themeMode
     * 0 uses the dark popup and 1 the light one. With 2 the choice follows customThemeFlag2. Any
     * other value leaves the popup theme as it was.
     */
    private void setupToolbar() {
        // The create title is set here first. The edit path in onCreate replaces it later.
        customGroupEditToolbar.setTitle(R.string.create_new_custom_field_groups_title);
        setSupportActionBar(customGroupEditToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The navigation arrow acts like Back, so anything typed is not saved.
        customGroupEditToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        switch (themeMode) {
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
        // Asks for the menu to be rebuilt, which runs onPrepareOptionsMenu and colors the save
        // icon for the current themeMode.
        invalidateOptionsMenu();
    }

    /**
     * Defaults for a new group: a placeholder group name that the preview header shows, field 1 as
     * a text field, and fields 2 to 4 hidden with type -1. Every icon id is 920 and every number
     * slot is -1. The group name box itself stays empty, so saveCustomFields still asks for a real
     * name.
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
        field2StringValue = null;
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
        deletedBy = null;
        field4IntValue = -1;
        field4FloatValue = -1;
        field4BooleanValue = false;
        field4Date = null;
    }

    /**
     * Reads an existing CustomField row by id into the state members, using a short-lived Realm
     * instance. Every value is read before the instance closes, so later code works on the members
     * alone. A null id or an unknown id leaves the members at their defaults.
     */
    private void loadCustomFieldGroup(String groupId) {
        if (groupId != null) {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmQuery<CustomField> query = realm.where(CustomField.class);
                query.equalTo("id", groupId);
                // findFirst returns null when no row has this id, and the members then keep their
                // defaults.
                CustomField group = query.findFirst();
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
                    field2StringValue = group.getValue2String();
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
                    // Field 4's stored text goes into deletedBy, the member that the field 4
                    // listeners and the save use.
                    deletedBy = group.getValue4String();
                    field4IntValue = group.getValue4Int();
                    field4FloatValue = group.getValue4Float();
                    field4BooleanValue = group.isValue4Boolean();
                    field4Date = group.getValue4Date();
                }
            }
        }
    }

    /**
     * Starts a group from a CustomGroup template. Names, types and icons come from the template,
     * while every value slot is reset to unset (-1, -1f, false, null). Nothing changes when the id
     * is null or matches no template.
     */
    private void loadFieldGroupTemplate(String groupId) {
        if (groupId != null) {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmQuery<CustomGroup> query = realm.where(CustomGroup.class);
                query.equalTo("id", groupId);
                CustomGroup group = query.findFirst();
                if (group != null) {
                    groupName = group.getGroupName();
                    field1Name = group.getFieldName1();
                    field1Type = group.getFieldType1();
                    field1IconId = group.getIconInt1();
                    // Templates carry no values, so the text slot starts empty.
                    field1TextValue = null;
                    field1IntValue = -1;
                    field1FloatValue = -1f;
                    field1BooleanValue = false;
                    field1Date = null;

                    field2Name = group.getFieldName2();
                    field2Type = group.getFieldType2();
                    field2IconId = group.getIconInt2();
                    field2StringValue = null;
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
                    deletedBy = null;
                    field4IntValue = -1;
                    field4FloatValue = -1f;
                    field4BooleanValue = false;
                    field4Date = null;
                }
            }
        }
    }

    /**
     * Item 0 sets true and item 1 sets false. The edit text gets True or False, so
     * saveCustomFields sees the value as filled, and the preview is refreshed from the member.
     */
    private void showField1BooleanPicker() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.field1_boolean_picker);
        builder.items(R.array.true_false);
        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog,
                          View itemView, int position, CharSequence text) {


                if (position == 0) {
                    field1BooleanValue = true;
                    field1ValueExtendedEditText.setText("True");
                } else if (position == 1) {
                    field1BooleanValue = false;
                    field1ValueExtendedEditText.setText("False");
                }

                setFieldValueTexts();

            }
        });

        builder.show();
    }

    /**
     * Positions 0 to 4 map to types 1 to 5, so field 1 cannot be hidden. The value box is cleared
     * on every change, so a value of the old type is not left under the new one.
     */
    private void showField1DataTypePicker() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.field_1_data_type_title);
        builder.items(R.array.field_1_array);
        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog,
                          View itemView, int position, CharSequence text) {


                if (position == 0) {
                    field1Type = 1;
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
                    // Any other position returns before the labels or input states change.
                    return;
                }

                // The type label and the value box's input type are updated before focus moves to
                // the box, so the keyboard that opens matches the new type.
                setFieldDataTypeTexts();
                applyFieldInputStates();

                // Text and number types move focus to the value box and raise the keyboard. The
                // boolean and date types open their picker at once.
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

        builder.show();
    }

    /**
     * Lets the user pick field 1's date. The picked UTC day is turned into a Date at midnight in the
     * default time zone.
     */
    private void showField1DatePicker() {

        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        builder.setTheme(R.style.CustomThemeOverlay_MaterialCalendar_Fullscreen);
        final MaterialDatePicker<Long> picker = builder.build();
        // The picker is shown under an empty tag, and its positive-button listener is added right
        // after.
        picker.show(getSupportFragmentManager(), "");

        picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
            @Override
            public void onPositiveButtonClick(Long aLong) {
                // The picker hands back UTC midnight of the chosen day, so year, month and day are
                // read in UTC. Read in a zone west of UTC, the same instant would fall on the
                // previous day.
                Calendar picked = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                picked.setTimeInMillis(aLong);
                Calendar date = Calendar.getInstance();
                // clear() zeroes every field, so the local Date lands on midnight of the picked
                // day.
                date.clear();
                date.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
                Date finalDate = date.getTime();

                field1Date = finalDate;
                // The preview is updated from field1Date before the box gets the short date text.
                setFieldValueTexts();

                // The box gets the locale's SHORT date format. That non-blank text is also what
                // makes the value count as filled in saveCustomFields.
                DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                String dateString = df.format(field1Date);
                field1ValueExtendedEditText.setText(dateString);
            }
        });
    }

    /**
     * Item 0 sets field2BooleanValue to true and item 1 to false. The box text becomes True or
     * False and the preview is refreshed.
     */
    private void showField2BooleanPicker() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.field2_boolean_picker);
        builder.items(R.array.true_false);
        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog,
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

        builder.show();
    }

    Date field2Date;
    /**
     * Custom theme's edit-text-dark flag. With themeMode 2 it picks the dark layout in onCreate.
     */
    private boolean customThemeFlag1;

    String fieldGroupName;
    int fieldGroupId;
    boolean isEditMode;
                /**
                 * Data type code of field 2: -1 hidden, 1 to 5 otherwise.
                 */
                int field2Type;

    /**
     * Item 0 hides field 2 (type -1) and items 1 to 5 set types 1 to 5. Every choice clears the
     * value box, then the shared tail refreshes the type labels and input states of all fields and
     * hides or shows the preview rows.
     */
    private void showField2DataTypeDialog() {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
        dialog.title(R.string.field_2_data_type_title);
        dialog.items(R.array.field_rest_array);

        dialog.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                // Hiding clears the box, and applyFieldInputStates at the end disables both the
                // box and its edit text.
                if (which == 0) {
                    field2Type = -1;
                    field2ValueExtendedEditText.setText(null);

                    setFieldDataTypeTexts();
                } else if (which == 1) {
                    field2Type = 1;
                    field2ValueExtendedEditText.setText(null);

                    setFieldDataTypeTexts();
                    applyFieldInputStates();

                    field2ValueExtendedEditText.requestFocus();
                    showSoftKeyboard();


                } else if (which == 2) {
                    field2Type = 2;
                    field2ValueExtendedEditText.setText(null);

                    setFieldDataTypeTexts();
                    applyFieldInputStates();

                    // For whole numbers the value box only receives focus; the keyboard is not
                    // raised here.
                    field2ValueExtendedEditText.requestFocus();


                } else if (which == 3) {
                    field2Type = 3;
                    field2ValueExtendedEditText.setText(null);

                    setFieldDataTypeTexts();
                    applyFieldInputStates();

                    field2ValueExtendedEditText.requestFocus();
                    showSoftKeyboard();


                } else if (which == 4) {
                    field2Type = 4;
                    field2ValueExtendedEditText.setText(null);

                    setFieldDataTypeTexts();
                    applyFieldInputStates();

                    // Show True/False dialog
                    showField2BooleanPicker();

                } else if (which == 5) {
                    field2Type = 5;
                    field2ValueExtendedEditText.setText(null);

                    setFieldDataTypeTexts();
                    applyFieldInputStates();

                    showField2DatePicker();

                }
                // Runs after every branch, item 0 included, so labels, input states and preview
                // visibility always match the new type.
                setFieldDataTypeTexts();
                applyFieldInputStates();
                updateFieldVisibility();
            }
        });
        dialog.show();
    }

    /**
     * Converts the picked day the same way as showField1DatePicker, storing midnight of that day
     * in field2Date and writing its SHORT form into the box.
     */
    private void showField2DatePicker() {
        MaterialDatePicker.Builder<Long> materialDateBuilder = MaterialDatePicker.Builder.datePicker();
        materialDateBuilder.setTheme(R.style.CustomThemeOverlay_MaterialCalendar_Fullscreen);

        final MaterialDatePicker<Long> materialDatePicker = materialDateBuilder.build();
        materialDatePicker.show(getSupportFragmentManager(), "");

        materialDatePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
            @Override
            public void onPositiveButtonClick(Long aLong) {
                // Get the date from the date picker: aLong is UTC midnight of the picked day,
                // which becomes midnight of that day in the device's default time zone.
                Calendar picked = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                picked.setTimeInMillis(aLong);
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
                field2Date = calendar.getTime();

                // The preview is refreshed from field2Date before the box text changes.
                setFieldValueTexts();

                // Format the date from the date picker
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                String dateStr = dateFormat.format(field2Date);
                field2ValueExtendedEditText.setText(dateStr);
            }
        });
    }

    /**
     * Item 0 sets field3BooleanValue to true and item 1 to false. The box text and the preview
     * follow.
     */
    private void showField3BooleanPicker() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.field3_boolean_picker);
        builder.items(R.array.true_false);
        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                if (which == 0) {
                    field3BooleanValue = true;
                    field3ValueExtendedEditText.setText("True");
                } else if (which == 1) {
                    field3BooleanValue = false;
                    field3ValueExtendedEditText.setText("False");
                }
                setFieldValueTexts();
            }
        });
        builder.show();
    }

    /**
     * Item 0 hides field 3 and items 1 to 5 set types 1 to 5. The tail refreshes labels, input
     * states and preview visibility for every choice.
     */
    private void showField3DataTypeDialog() {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
        dialog.title(R.string.field_3_data_type_title);
        dialog.items(R.array.field_rest_array);

        dialog.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                if (which == 0) {
                    field3Type = -1;
                    field3ValueExtendedEditText.setText(null);

                    setFieldDataTypeTexts();
                } else if (which == 1) {
                    field3Type = 1;
                    field3ValueExtendedEditText.setText(null);

                    setFieldDataTypeTexts();
                    applyFieldInputStates();

                    field3ValueExtendedEditText.requestFocus();
                    showSoftKeyboard();


                } else if (which == 2) {
                    field3Type = 2;
                    field3ValueExtendedEditText.setText(null);

                    setFieldDataTypeTexts();
                    applyFieldInputStates();

                    // The whole-number type only moves focus to the box.
                    field3ValueExtendedEditText.requestFocus();

                } else if (which == 3) {
                    field3Type = 3;
                    field3ValueExtendedEditText.setText(null);

                    setFieldDataTypeTexts();
                    applyFieldInputStates();

                    field3ValueExtendedEditText.requestFocus();
                    showSoftKeyboard();

                } else if (which == 4) {
                    field3Type = 4;
                    field3ValueExtendedEditText.setText(null);

                    setFieldDataTypeTexts();
                    applyFieldInputStates();

                    // Show True/False dialog
                    showField3BooleanPicker();

                } else if (which == 5) {
                    field3Type = 5;
                    field3ValueExtendedEditText.setText(null);


                    setFieldDataTypeTexts();
                    applyFieldInputStates();

                    showField3DatePicker();

                }
                // Runs for every choice, so the label, the input state and the preview row always
                // follow field3Type.
                setFieldDataTypeTexts();
                applyFieldInputStates();
                updateFieldVisibility();
            }
        });
        dialog.show();
    }

    /**
     * Reads the picked UTC day, stores midnight of that day in the default time zone as
     * field3Date, and fills the box with the SHORT date text.
     */
    private void showField3DatePicker() {
        MaterialDatePicker.Builder<Long> materialDateBuilder = MaterialDatePicker.Builder.datePicker();
        materialDateBuilder.setTheme(R.style.CustomThemeOverlay_MaterialCalendar_Fullscreen);

        final MaterialDatePicker<Long> materialDatePicker = materialDateBuilder.build();
        materialDatePicker.show(getSupportFragmentManager(), "");

        materialDatePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
            @Override
            public void onPositiveButtonClick(Long aLong) {
                // Get the date from the date picker
                Calendar picked = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                picked.setTimeInMillis(aLong);
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
                field3Date = calendar.getTime();

                // The preview is refreshed from field3Date before the box text changes.
                setFieldValueTexts();

                // Format the date from the date picker
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                String dateStr = dateFormat.format(field3Date);
                field3ValueExtendedEditText.setText(dateStr);
            }
        });


    }

    /**
     * Item 0 sets field4BooleanValue to true and item 1 to false. The box shows True or False and
     * the preview is refreshed.
     */
    private void showField4BooleanPicker() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.field4_boolean_picker);
        builder.items(R.array.true_false);
        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                if (which == 0) {
                    field4BooleanValue = true;
                    field4ValueExtendedEditText.setText("True");
                } else if (which == 1) {
                    field4BooleanValue = false;
                    field4ValueExtendedEditText.setText("False");
                }
                setFieldValueTexts();
            }
        });
        builder.show();
    }

    /**
     * Item 0 hides field 4 and items 1 to 5 set types 1 to 5. The shared tail refreshes labels,
     * input states and preview visibility.
     */
    private void showField4DataTypeDialog() {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
        dialog.title(R.string.field_4_data_type_title);
        dialog.items(R.array.field_rest_array);

        dialog.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                if (which == 0) {
                    field4Type = -1;
                    field4ValueExtendedEditText.setText(null);

                    setFieldDataTypeTexts();
                } else if (which == 1) {
                    field4Type = 1;
                    field4ValueExtendedEditText.setText(null);

                    setFieldDataTypeTexts();
                    applyFieldInputStates();

                    field4ValueExtendedEditText.requestFocus();
                    showSoftKeyboard();


                } else if (which == 2) {
                    field4Type = 2;
                    field4ValueExtendedEditText.setText(null);

                    setFieldDataTypeTexts();
                    applyFieldInputStates();

                    // The whole-number type only moves focus to the box.
                    field4ValueExtendedEditText.requestFocus();

                } else if (which == 3) {
                    field4Type = 3;
                    field4ValueExtendedEditText.setText(null);

                    setFieldDataTypeTexts();
                    applyFieldInputStates();

                    field4ValueExtendedEditText.requestFocus();
                    showSoftKeyboard();

                } else if (which == 4) {
                    field4Type = 4;
                    field4ValueExtendedEditText.setText(null);

                    setFieldDataTypeTexts();
                    applyFieldInputStates();

                    // Show True/False dialog
                    showField4BooleanPicker();

                } else if (which == 5) {
                    field4Type = 5;
                    field4ValueExtendedEditText.setText(null);


                    setFieldDataTypeTexts();
                    applyFieldInputStates();

                    showField4DatePicker();

                }
                // Runs after every branch, hiding included.
                setFieldDataTypeTexts();
                applyFieldInputStates();
                updateFieldVisibility();
            }
        });
        dialog.show();
    }

    /**
     * Stores midnight of the picked UTC day, in the default time zone, as field4Date and writes
     * its SHORT form into the box.
     */
    private void showField4DatePicker() {
        MaterialDatePicker.Builder<Long> materialDateBuilder = MaterialDatePicker.Builder.datePicker();
        materialDateBuilder.setTheme(R.style.CustomThemeOverlay_MaterialCalendar_Fullscreen);

        final MaterialDatePicker<Long> materialDatePicker = materialDateBuilder.build();
        materialDatePicker.show(getSupportFragmentManager(), "");

        materialDatePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
            @Override
            public void onPositiveButtonClick(Long aLong) {
                // Get the date from the date picker
                Calendar picked = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                picked.setTimeInMillis(aLong);
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                // Only year, month and day are copied, so the time part of the picked value is
                // dropped.
                calendar.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
                field4Date = calendar.getTime();

                setFieldValueTexts();

                // Format the date from the date picker
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                String dateStr = dateFormat.format(field4Date);
                field4ValueExtendedEditText.setText(dateStr);
            }
        });


    }

    /**
     * Copies the custom theme row into fields: toolbar title into customThemeSetting1, toolbar icon into
     * customThemeIconColor, and toolbar background, status bar, content background and content
     * header into customThemeSetting3 to 6. The edit-text and popup-menu dark flags go into
     * customThemeFlag1 and customThemeFlag2. customTheme must already be loaded by loadThemes.
     */
    private void loadCustomTheme() {
        // Load values from the custom theme
        String themeName = customTheme.getThemeName();
        customThemeSetting1 = customTheme.getToolbarTitle();
        String toolbarSubtitle = customTheme.getToolbarSubtitle();
        customThemeIconColor = customTheme.getToolbarIcon();
        customThemeSetting3 = customTheme.getToolbarBackground();
        customThemeSetting4 = customTheme.getToolbarStatusBar();
        String tabBarText = customTheme.getTabBarText();
        String tabBarBackground = customTheme.getTabBarBackground();
        customThemeSetting5 = customTheme.getContentBackground();
        customThemeSetting6 = customTheme.getContentHeader();
        boolean searchViewDark = customTheme.isSearchViewDark();
        customThemeFlag1= customTheme.isEditTextDark();
        customThemeFlag2 = customTheme.isPopupMenuDark();
        String dividerColor = customTheme.getDividerColor();
        String addEditButtonColor = customTheme.getAddEditButtonColor();
        String addEditButtonTextColor = customTheme.getAddEditButtonTextColor();
    }

    /**
     * Copies the dark theme row into darkThemeSetting1, darkThemeIconColor and darkThemeSetting3
     * to 6: toolbar title, toolbar icon, toolbar background, status bar, content background and
     * content header. darkTheme must already be loaded. The other values read here stay local.
     */
    private void loadDarkTheme() {
        // Load values from the dark theme
        String themeName = darkTheme.getThemeName();
        darkThemeSetting1 = darkTheme.getToolbarTitle();
        String toolbarSubtitle = darkTheme.getToolbarSubtitle();
        darkThemeIconColor = darkTheme.getToolbarIcon();
        darkThemeSetting3 = darkTheme.getToolbarBackground();
        darkThemeSetting4 = darkTheme.getToolbarStatusBar();
        String tabBarText = darkTheme.getTabBarText();
        String tabBarBackground = darkTheme.getTabBarBackground();
        darkThemeSetting5 = darkTheme.getContentBackground();
        darkThemeSetting6 = darkTheme.getContentHeader();
        boolean searchViewDark = darkTheme.isSearchViewDark();
        boolean editTextDark = darkTheme.isEditTextDark();
        boolean popupMenuDark = darkTheme.isPopupMenuDark();
        String dividerColor = darkTheme.getDividerColor();
        String addEditButtonColor = darkTheme.getAddEditButtonColor();
        String addEditButtonTextColor = darkTheme.getAddEditButtonTextColor();
    }

    /**
     * Light theme values come from the "lightTheme" row held in lightTheme. The title goes into
     * lightThemeSetting1, the icon into lightThemeIconColor, the background into lightThemeSetting3,
     * the status bar into lightThemeSetting4, the content background into lightThemeSetting5 and
     * the content header into lightThemeSetting6.
     */
    private void loadLightTheme() {
        // Load values from the light theme
        String themeName = lightTheme.getThemeName();
        lightThemeSetting1 = lightTheme.getToolbarTitle();
        String toolbarSubtitle = lightTheme.getToolbarSubtitle();
        lightThemeIconColor = lightTheme.getToolbarIcon();
        lightThemeSetting3 = lightTheme.getToolbarBackground();
        lightThemeSetting4 = lightTheme.getToolbarStatusBar();
        String tabBarText = lightTheme.getTabBarText();
        String tabBarBackground = lightTheme.getTabBarBackground();
        lightThemeSetting5 = lightTheme.getContentBackground();
        lightThemeSetting6 = lightTheme.getContentHeader();
        boolean searchViewDark = lightTheme.isSearchViewDark();
        boolean editTextDark = lightTheme.isEditTextDark();
        boolean popupMenuDark = lightTheme.isPopupMenuDark();
        String dividerColor = lightTheme.getDividerColor();
        String addEditButtonColor = lightTheme.getAddEditButtonColor();
        String addEditButtonTextColor = lightTheme.getAddEditButtonTextColor();
    }

    /**
     * Each theme row is looked up by its ThemeName. The three queries must run before the load
     * methods, which read darkTheme, lightTheme and customTheme directly. Realm's findFirst
     * returns null when no row matches, so each named row is expected to exist.
     */
    private void loadThemes() {
        // All three queries use the activity's realm, which onCreate opens before calling this.
        RealmQuery<ThemeSettings> dbDarkQuery = realm.where(ThemeSettings.class);
        dbDarkQuery.equalTo("ThemeName", "darkTheme");
        darkTheme = dbDarkQuery.findFirst();

        RealmQuery<ThemeSettings> dbLightQuery = realm.where(ThemeSettings.class);
        dbLightQuery.equalTo("ThemeName", "lightTheme");
        lightTheme = dbLightQuery.findFirst();

        RealmQuery<ThemeSettings> dbCustomQuery = realm.where(ThemeSettings.class);
        dbCustomQuery.equalTo("ThemeName", "customTheme");
        customTheme = dbCustomQuery.findFirst();

        // themeMode comes from the user settings, not from any of the theme rows.
        themeMode = settings.getThemeInt();


        // The three loaders read the rows just assigned above, so they must run after the queries.
        loadDarkTheme();
        loadLightTheme();
        loadCustomTheme();

    }
    String groupId;
    @BindView(R.id.customGroupNameExtendedEditText) ExtendedEditText customGroupNameExtendedEditText;
    @BindView(R.id.field1IconExtendedEditText) ExtendedEditText field1IconExtendedEditText;
    @BindView(R.id.field2IconExtendedEditText) ExtendedEditText field2IconExtendedEditText;
    @BindView(R.id.field4IconExtendedEditText) ExtendedEditText field4IconExtendedEditText;
    @BindView(R.id.rowCustomGroupEditField1RelativeLayout) RelativeLayout rowCustomGroupEditField1RelativeLayout;
    @BindView(R.id.rowCustomGroupEditField2RelativeLayout) RelativeLayout rowCustomGroupEditField2RelativeLayout;
    @BindView(R.id.rowCustomGroupEditField3RelativeLayout) RelativeLayout rowCustomGroupEditField3RelativeLayout;
    @BindView(R.id.rowCustomGroupEditField4RelativeLayout) RelativeLayout rowCustomGroupEditField4RelativeLayout;
    @BindView(R.id.field1DataTypeExtendedEditText) ExtendedEditText field1DataTypeExtendedEditText;
    @BindView(R.id.field2DataTypeExtendedEditText) ExtendedEditText field2DataTypeExtendedEditText;
    @BindView(R.id.field4DataTypeExtendedEditText) ExtendedEditText field4DataTypeExtendedEditText;
    @BindView(R.id.field4NameExtendedEditText) ExtendedEditText field4NameExtendedEditText;

    /**
     * Shows each field's type as its label string. Field 1 has no -1 label, and an unknown code
     * leaves a label as it was.
     */
    public void setFieldDataTypeTexts(){
        if(field1Type == 1){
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
            // -1 shows the field_array_hide label.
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

    /**
     * Tints an edit text's cursor with the current theme's content header color. SRC_IN keeps the
     * cursor's shape but replaces its color. An unknown themeMode or a missing cursor drawable
     * leaves the cursor as it was.
     */
    public void tintCursor(EditText editText){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Drawable textCursorDrawable = editText.getTextCursorDrawable();

            if (textCursorDrawable != null) {
                BlendModeColorFilter filter;
                if (themeMode == 0) {
                    filter = new BlendModeColorFilter(Color.parseColor(darkThemeSetting6), BlendMode.SRC_IN);
                } else if (themeMode == 1) {
                    filter = new BlendModeColorFilter(Color.parseColor(lightThemeSetting6), BlendMode.SRC_IN);
                }
                else if(themeMode == 2){
                    filter = new BlendModeColorFilter(Color.parseColor(customThemeSetting6), BlendMode.SRC_IN);
                }
                else{
                    return;
                }
                textCursorDrawable.setColorFilter(filter);
                // The tinted drawable is set back so the edit text uses it.
                editText.setTextCursorDrawable(textCursorDrawable);
            }
        }
    }

    /**
     * Fills the name boxes from the members, leaving a box as it is when its name is null.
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
     * Sets each preview title to the field name, or to not_applicable when the name is null. An
     * empty but non-null name shows as an empty title.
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
     * Writes groupName into the group name box only when it is non-null.
     */
    public void setGroupNameText(){
        if(groupName != null){
            customGroupNameExtendedEditText.setText(groupName);
        }
    }

    /**
     * Loads each field's icon from the application's IconPack into the preview row, keeping the
     * old image when getIcon returns null for an id. Every icon is then tinted with the finished
     * text color and dimmed to 0.8. applyColorTheme, which onCreate and the icon callback run
     * afterwards, can replace that tint.
     */
    public void setFieldIcons(){
        new IconDrawableLoader(this);
        // The pack comes from the MyApplication instance. getIconDialogIconPack hands the same
        // pack to the icon dialog.
        IconPack iconPack = ((MyApplication) getApplicationContext()).getIconDialog();

        Icon field1IconTemp = iconPack.getIcon(field1IconId);
        if(field1IconTemp != null){
            rowCustomGroupEditField1ImageView.setImageDrawable(field1IconTemp.getDrawable());
        }

        Icon field2IconTemp = iconPack.getIcon(field2IconId);
        if(field2IconTemp != null){
            rowCustomGroupEditField2ImageView.setImageDrawable(field2IconTemp.getDrawable());
        }

        Icon field3IconTemp = iconPack.getIcon(field3IconId);
        if(field3IconTemp != null){
            rowCustomGroupEditField3ImageView.setImageDrawable(field3IconTemp.getDrawable());
        }

        Icon field4IconTemp = iconPack.getIcon(field4IconId);
        if(field4IconTemp != null){
            rowCustomGroupEditField4ImageView.setImageDrawable(field4IconTemp.getDrawable());
        }

        rowCustomGroupEditField1ImageView.setColorFilter(Color.parseColor(loadFourthSettingFromRealm()));
        rowCustomGroupEditField2ImageView.setColorFilter(Color.parseColor(loadFourthSettingFromRealm()));
        rowCustomGroupEditField3ImageView.setColorFilter(Color.parseColor(loadFourthSettingFromRealm()));
        rowCustomGroupEditField4ImageView.setColorFilter(Color.parseColor(loadFourthSettingFromRealm()));

        rowCustomGroupEditField1ImageView.setAlpha(0.8f);
        rowCustomGroupEditField2ImageView.setAlpha(0.8f);
        rowCustomGroupEditField3ImageView.setAlpha(0.8f);
        rowCustomGroupEditField4ImageView.setAlpha(0.8f);
    }

    /**
     * Puts each icon's tags, rendered with toString, into the matching icon box so the chosen icon
     * has a text label. Unknown ids leave the box unchanged.
     */
    public void setFieldIconTexts(){
        IconPack iconPack = ((MyApplication) getApplicationContext()).getIconDialog();

        Icon field1IconTemp = iconPack.getIcon(field1IconId);
        if(field1IconTemp != null){
            field1IconExtendedEditText.setText(field1IconTemp.getTags().toString());
        }

        Icon field2IconTemp = iconPack.getIcon(field2IconId);
        if(field2IconTemp != null){
            field2IconExtendedEditText.setText(field2IconTemp.getTags().toString());
        }

        Icon field3IconTemp = iconPack.getIcon(field3IconId);
        if(field3IconTemp != null){
            field3IconExtendedEditText.setText(field3IconTemp.getTags().toString());
        }

        Icon field4IconTemp = iconPack.getIcon(field4IconId);
        if(field4IconTemp != null){
            field4IconExtendedEditText.setText(field4IconTemp.getTags().toString());
        }

    }

    /**
     * Hides a preview row when its field's type is -1 and shows it for any other code.
     */
    public void updateFieldVisibility(){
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
        // Refreshes the four preview values from the member that matches each field's type. Null
        // text and unset numbers leave the old preview text in place, while a null date shows
        // not_applicable. For example, field2Type 3 with field2FloatValue 2.5f shows "2.5".
        if(field1Type == 1){
            if(field1TextValue != null){
                rowCustomGroupEditField1ValueTextView.setText(field1TextValue);
            }
        }
        else if(field1Type == 2){
            if(field1IntValue != -1){
                rowCustomGroupEditField1ValueTextView.setText(String.valueOf(field1IntValue));
            }
        }
        else if(field1Type == 3){
            if(field1FloatValue != -1.0f){
                rowCustomGroupEditField1ValueTextView.setText(String.valueOf(field1FloatValue));
            }
        }
        else if(field1Type == 4){
            // A boolean field always shows True or False.
            if(field1BooleanValue == true){
                rowCustomGroupEditField1ValueTextView.setText("True");
            }
            else if(field1BooleanValue == false){
                rowCustomGroupEditField1ValueTextView.setText("False");
            }
        }
        else if(field1Type == 5){
            if(field1Date == null){
                rowCustomGroupEditField1ValueTextView.setText(R.string.not_applicable);
            }
            else{
                // Dates use the locale's SHORT format, the same format the pickers write into the
                // boxes.
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                String formattedDate = dateFormat.format(field1Date);
                rowCustomGroupEditField1ValueTextView.setText(formattedDate);
            }
        }

        if(field2Type == 1){
            if(field2StringValue != null){
                rowCustomGroupEditField2ValueTextView.setText(field2StringValue);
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

        if(field4Type == 1){
            // For field 4 the unset cases return. This is the last block, so nothing after it is
            // skipped.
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

    // Database
    private Realm realm;

    //User settings
    private UserSettings settings;

    /**
     * Light theme toolbar icon color, used for the back arrow and the save icon when themeMode is
     * 1.
     */
    private String lightThemeIconColor;
    /**
     * Status code from the PlayStatus extra. applyColorTheme acts on "1", "2" and "3" and changes
     * nothing while it is null.
     */
    String colorTheme;

    // Group
    String groupName;


    // Themes
    private String customThemeIconColor;
    /**
     * Realm-managed light theme row, valid until onDestroy closes the realm.
     */
    ThemeSettings lightTheme;

    /**
     * Sets up the screen in a fixed order: realm and settings, theme rows and their color strings,
     * layout, view binding, colors and toolbar, then the intent extras that fill the state, then
     * the view refresh and finally the listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This instance stays open until onDestroy. The settings and theme rows read through it
        // are valid only while it is open.
        this.realm = Realm.getDefaultInstance();

        // ***********   User Settings   ***********

        // getting user settings object
        this.settings = this.realm.where(UserSettings.class).findFirst();


        // ***********   Theme Settings   ***********
        RealmQuery<ThemeSettings> darkSettingsQuery = this.realm.where(ThemeSettings.class);
        // Theme rows are found by their ThemeName, and the loaders below need all three rows to
        // exist.
        darkSettingsQuery.equalTo("ThemeName", "darkTheme");
        this.darkTheme = darkSettingsQuery.findFirst();

        RealmQuery<ThemeSettings> lightSettingsQuery = this.realm.where(ThemeSettings.class);
        lightSettingsQuery.equalTo("ThemeName", "lightTheme");
        this.lightTheme = lightSettingsQuery.findFirst();

        RealmQuery<ThemeSettings> customSettingsQuery = this.realm.where(ThemeSettings.class);
        customSettingsQuery.equalTo("ThemeName", "customTheme");
        this.customTheme = customSettingsQuery.findFirst();

        // getting color scheme on create
        themeMode = this.settings.getThemeInt();
        // The loaders run before setContentView because customThemeFlag1, set by loadCustomTheme,
        // picks the layout when themeMode is 2.
        loadDarkTheme();
        loadLightTheme();
        loadCustomTheme();
        // Mode 0, and a custom theme with its edit-text-dark flag set, use the dark layout. Mode
        // 1, and a custom theme without that flag, use the light one.
        switch (themeMode) {
            case 0:
                setContentView(R.layout.activity_custom_game_group_edit);
                break;
            case 1:
                setContentView(R.layout.activity_custom_game_group_edit_light);
                break;
            case 2:
                if(customThemeFlag1) {
                    setContentView(R.layout.activity_custom_game_group_edit);
                } else {
                    setContentView(R.layout.activity_custom_game_group_edit_light);
                }
                break;
        }

        // Injects member variables annotated with @BindView automatically so that we don't have to manually call them, we use the annotation in the member variable
        ButterKnife.bind(this);

        // On Create
        loadThemes();
        // Colors and toolbar can be applied only after ButterKnife.bind has filled the view
        // members.
        applyColorScheme();
        setupToolbar();

        // Initiate values
        this.groupFrom = null;
        // Reset so that only the FromClickedEdit path below can give saveCustomFields an id to
        // update.
        this.field4Icon = null;
        this.colorTheme = null;

        // The intent extras decide the starting state. GameId names the target game and PlayStatus
        // the preview colors. GroupFrom, read only when FromActivity is GameDetailActivity, says
        // whether the group starts from a template, blank or from an existing row.
        Intent intent = getIntent();
        if(intent != null) {
            String gameId = intent.getStringExtra("GameId");
            if(gameId != null) {
                this.gameId = gameId;
            }

            String playStatus = intent.getStringExtra("PlayStatus");
            if(playStatus != null) {
                Log.d("AddGameCustGroupsAct", "onCreate: playStatusExtra = " + playStatus);
                this.colorTheme = playStatus;
            }

            String fromActivity = intent.getStringExtra("FromActivity");
            if(fromActivity != null && fromActivity.equals("GameDetailActivity")) {
                String groupFrom = intent.getStringExtra("GroupFrom");
                if(groupFrom != null) {
                    this.groupFrom = groupFrom;
                    // A template fills names, types and icons. Its values are all unset, so only
                    // the group and name boxes get text.
                    if(this.groupFrom.equals("FromTemplateId")) {
                        String templateId = intent.getStringExtra("TemplateId");
                        if(templateId != null) {
                            // Load the group template
                            loadFieldGroupTemplate(templateId);
                            setGroupNameText();
                            setFieldNameEditTexts();
                        }
                    } else if(this.groupFrom.equals("FromNew")) {
                        // A new group gets the defaults. Its boxes are not filled, so the group
                        // name box stays empty.
                        resetFieldValues();
                    } else if(this.groupFrom.equals("FromClickedEdit")) {
                        String groupIdExtra = intent.getStringExtra("GroupId");
                        if(groupIdExtra != null) {
                            // The edited row's id is kept in field4Icon for saveCustomFields.
                            this.field4Icon = groupIdExtra;

                            loadCustomFieldGroup(groupIdExtra);
                            setGroupNameText();
                            setFieldNameEditTexts();
                            // Loaded values are written into the value boxes and then into the
                            // preview, so any value that is set counts as filled when saving.
                            fillFieldValues();
                            setFieldValueTexts();
                            if(groupName != null) {
                                // The title names the group, for example "Edit RPG" for a group
                                // called RPG.
                                customGroupEditToolbar.setTitle("Edit " + groupName);
                            } else {
                                customGroupEditToolbar.setTitle(R.string.edit_custom_field_groups_title);
                            }

                        }
                    }
                }
            }
        }
        columnCount = -1; // Use -1 as no field 1-4 selected yet
        // The header, icons, labels, input states, colors, row visibility and titles are refreshed
        // from the state members, whichever path was taken. applyColorTheme runs after
        // setFieldIcons, so its icon tint wins.
        updateHeaderTitle();
        setFieldIcons();
        setFieldIconTexts();
        setFieldDataTypeTexts();
        applyFieldInputStates();
        applyColorTheme();
        updateFieldVisibility();
        setFieldTitleTexts();

        // Set all the listeners for the views.
        setupListeners();
        // The listeners are attached only now, so none of the setText calls above reached them.
        setUpFieldListeners();
        setUpField2Listeners();
        setUpField3Listeners();
        setupFieldListeners();
        setupSaveButton();
    }

    /**
     * Sets each value box's enabled state and keyboard from its type. Types 1 to 3 enable typing
     * with a text, digit or decimal keyboard and a Done key. Types 4 and 5 disable the edit text,
     * so their values come only from the pickers. -1 disables both the box and the edit text of
     * fields 2 to 4.
     */
    public void applyFieldInputStates() {
        /*
         Input Types:
                1- String
                2- Int
                3- Float
                4- Boolean
                5- Date
                -1 (No Input set yet)
        */

        // Field 1
        if(field1Type == 1) {
            this.field1ValueExtendedEditText.setEnabled(true);
            this.field1ValueExtendedEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            this.field1ValueExtendedEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else if(field1Type == 2) {
            this.field1ValueExtendedEditText.setEnabled(true);
            this.field1ValueExtendedEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.field1ValueExtendedEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else if(field1Type == 3) {
            this.field1ValueExtendedEditText.setEnabled(true);
            this.field1ValueExtendedEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            this.field1ValueExtendedEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else if(field1Type == 4) {
            // For field 1 only the edit text is disabled; this method never changes
            // field1ValueTextFieldBox's enabled state.
            this.field1ValueExtendedEditText.setEnabled(false);
            this.field1ValueExtendedEditText.setInputType(InputType.TYPE_NULL);
        } else if(field1Type == 5) {
            this.field1ValueExtendedEditText.setEnabled(false);
            this.field1ValueExtendedEditText.setInputType(InputType.TYPE_CLASS_DATETIME);
        }

        // Field 2
        if(field2Type == 1) {
            this.field2ValueTextFieldBox.setEnabled(true);
            this.field2ValueExtendedEditText.setEnabled(true);
            this.field2ValueExtendedEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            this.field2ValueExtendedEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else if(field2Type == 2) {
            this.field2ValueTextFieldBox.setEnabled(true);
            this.field2ValueExtendedEditText.setEnabled(true);
            this.field2ValueExtendedEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.field2ValueExtendedEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else if(field2Type == 3) {
            this.field2ValueTextFieldBox.setEnabled(true);
            this.field2ValueExtendedEditText.setEnabled(true);
            this.field2ValueExtendedEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            this.field2ValueExtendedEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else if(field2Type == 4) {
            // The box stays enabled and keeps the click listener that opens the picker, while the
            // disabled edit text takes no typing.
            this.field2ValueTextFieldBox.setEnabled(true);
            this.field2ValueExtendedEditText.setEnabled(false);
            this.field2ValueExtendedEditText.setInputType(InputType.TYPE_NULL);
        } else if(field2Type == 5) {
            this.field2ValueTextFieldBox.setEnabled(true);
            this.field2ValueExtendedEditText.setEnabled(false);
            this.field2ValueExtendedEditText.setInputType(InputType.TYPE_CLASS_DATETIME);
        } else if(field2Type == -1) {
            // A hidden field takes no input at all.
            this.field2ValueTextFieldBox.setEnabled(false);
            this.field2ValueExtendedEditText.setEnabled(false);
        }


        // Field 3
        if(field3Type == 1) {
            this.field3ValueTextFieldBox.setEnabled(true);
            this.field3ValueExtendedEditText.setEnabled(true);
            this.field3ValueExtendedEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            this.field3ValueExtendedEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else if(field3Type == 2) {
            this.field3ValueTextFieldBox.setEnabled(true);
            this.field3ValueExtendedEditText.setEnabled(true);
            this.field3ValueExtendedEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.field3ValueExtendedEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else if(field3Type == 3) {
            this.field3ValueTextFieldBox.setEnabled(true);
            this.field3ValueExtendedEditText.setEnabled(true);
            this.field3ValueExtendedEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            this.field3ValueExtendedEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else if(field3Type == 4) {
            this.field3ValueTextFieldBox.setEnabled(true);
            this.field3ValueExtendedEditText.setEnabled(false);
            this.field3ValueExtendedEditText.setInputType(InputType.TYPE_NULL);
        } else if(field3Type == 5) {
            this.field3ValueTextFieldBox.setEnabled(true);
            this.field3ValueExtendedEditText.setEnabled(false);
            this.field3ValueExtendedEditText.setInputType(InputType.TYPE_CLASS_DATETIME);
        } else if(field3Type == -1) {
            this.field3ValueTextFieldBox.setEnabled(false);
            this.field3ValueExtendedEditText.setEnabled(false);
        }


        // Field 4
        if(field4Type == 1) {
            this.field4ValueTextFieldBox.setEnabled(true);
            this.field4ValueExtendedEditText.setEnabled(true);
            this.field4ValueExtendedEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            this.field4ValueExtendedEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else if(field4Type == 2) {
            this.field4ValueTextFieldBox.setEnabled(true);
            this.field4ValueExtendedEditText.setEnabled(true);
            this.field4ValueExtendedEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.field4ValueExtendedEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else if(field4Type == 3) {
            this.field4ValueTextFieldBox.setEnabled(true);
            this.field4ValueExtendedEditText.setEnabled(true);
            this.field4ValueExtendedEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            this.field4ValueExtendedEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else if(field4Type == 4) {
            this.field4ValueTextFieldBox.setEnabled(true);
            this.field4ValueExtendedEditText.setEnabled(false);
            this.field4ValueExtendedEditText.setInputType(InputType.TYPE_NULL);
        } else if(field4Type == 5) {
            this.field4ValueTextFieldBox.setEnabled(true);
            this.field4ValueExtendedEditText.setEnabled(false);
            this.field4ValueExtendedEditText.setInputType(InputType.TYPE_CLASS_DATETIME);
        } else if(field4Type == -1) {
            this.field4ValueTextFieldBox.setEnabled(false);
            this.field4ValueExtendedEditText.setEnabled(false);
        }

    }

    /**
     * Puts the stored value for each field's type into its value box. Unset values (-1, -1f, null)
     * leave the box empty. For example, field3Type 2 with field3IntValue 7 writes "7". Only the
     * edit path calls it, before the listeners exist.
     */
    public void fillFieldValues() {

        // Field 1
        if(this.field1Type == 1) {
            if(this.field1TextValue != null) {
                this.field1ValueExtendedEditText.setText(this.field1TextValue);
            }
        } else if(this.field1Type == 2) {
            if(this.field1IntValue != -1) {
                this.field1ValueExtendedEditText.setText(String.valueOf(this.field1IntValue));
            }
        } else if(this.field1Type == 3) {
            // field data type is Float
            if(this.field1FloatValue != -1f) {
                this.field1ValueExtendedEditText.setText(String.valueOf(this.field1FloatValue));
            }
        } else if(this.field1Type == 4) {
            // field data type is a boolean
            if(this.field1BooleanValue) {
                field1ValueExtendedEditText.setText("True");
            } else if(!this.field1BooleanValue) {
                field1ValueExtendedEditText.setText("False");
            }
        } else if (this.field1Type == 5) {
            // field data type is date
            if(field1Date != null) {
                // Get date
                String date = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
                        .format(field1Date);

                // Set value
                field1ValueExtendedEditText.setText(date);
            }
        }

        // Field 2
        if(this.field2Type == 1) {
            // Field 2's text value is read from field2StringValue.
            if(this.field2StringValue != null) {
                this.field2ValueExtendedEditText.setText(this.field2StringValue);
            }
        } else if(this.field2Type == 2) {
            if(this.field2IntValue != -1) {
                this.field2ValueExtendedEditText.setText(String.valueOf(this.field2IntValue));
            }
        } else if(this.field2Type == 3) {
            // field data type is Float
            if(this.field2FloatValue != -1f) {
                this.field2ValueExtendedEditText.setText(String.valueOf(this.field2FloatValue));
            }
        } else if(this.field2Type == 4) {
            // field data type is a boolean
            if(this.field2BooleanValue) {
                this.field2ValueExtendedEditText.setText("True");
            } else if(!this.field2BooleanValue) {
                this.field2ValueExtendedEditText.setText("False");
            }
        } else if (this.field2Type == 5) {
            // field data type is date
            if(field2Date != null) {
                // Get date
                String date = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
                        .format(field2Date);

                // Set value
                this.field2ValueExtendedEditText.setText(date);
            }
        }

        // Field 3
        if(this.field3Type == 1) {
            if(this.field3StringValue != null) {
                this.field3ValueExtendedEditText.setText(this.field3StringValue);
            }
        } else if(this.field3Type == 2) {
            if(this.field3IntValue != -1) {
                this.field3ValueExtendedEditText.setText(String.valueOf(this.field3IntValue));
            }
        } else if(this.field3Type == 3) {
            // field data type is Float
            if(this.field3FloatValue != -1f) {
                this.field3ValueExtendedEditText.setText(String.valueOf(this.field3FloatValue));
            }
        } else if(this.field3Type == 4) {
            // field data type is a boolean
            if(this.field3BooleanValue) {
                this.field3ValueExtendedEditText.setText("True");
            } else if(!this.field3BooleanValue) {
                this.field3ValueExtendedEditText.setText("False");
            }
        } else if (this.field3Type == 5) {
            // field data type is date
            if(field3Date != null) {
                // Get date
                String date = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
                        .format(field3Date);

                // Set value
                this.field3ValueExtendedEditText.setText(date);
            }
        }

        // Field 4
        if(this.field4Type == 1) {
            if(this.deletedBy != null) {
                this.field4ValueExtendedEditText.setText(this.deletedBy);
            }
        } else if(this.field4Type == 2) {
            if(this.field4IntValue != -1) {
                this.field4ValueExtendedEditText.setText(String.valueOf(this.field4IntValue));
            }
        } else if(this.field4Type == 3) {
            // field data type is Float
            if(this.field4FloatValue != -1f) {
                this.field4ValueExtendedEditText.setText(String.valueOf(this.field4FloatValue));
            }
        } else if(this.field4Type == 4) {
            // field data type is a boolean
            if(this.field4BooleanValue) {
                this.field4ValueExtendedEditText.setText("True");
            } else if(!this.field4BooleanValue) {
                this.field4ValueExtendedEditText.setText("False");
            }
        } else if (this.field4Type == 5) {
            // field data type is date
            if(field4Date != null) {
                // Get date
                String date = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
                        .format(field4Date);

                // Set value
                this.field4ValueExtendedEditText.setText(date);
            }
        }

    }


    //  Hides the soft keyboard
    public void hideKeyboard(View view) {
        // Hides the keyboard attached to the given view's window.
        InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSoftKeyboard() {
        // toggleSoftInput flips the keyboard's state: with SHOW_FORCED it opens a hidden keyboard,
        // so the outcome depends on whether one is already showing.
        InputMethodManager imm = (InputMethodManager)getSystemService(this.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    // Text that is no number, such as more digits than an int holds or a lone ".", keeps the
    // last value
    private static int parseIntOr(String text, int lastValue) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return lastValue;
        }
    }

    /**
     * "2.5" gives 2.5f. Text that Float.parseFloat rejects, such as a lone ".", returns lastValue.
     */
    private static float parseFloatOr(String text, float lastValue) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return lastValue;
        }
    }

    /**
     * Copies groupName into the preview header.
     */
    public void updateHeaderTitle() {
        if(this.groupName != null || AddGameActivity.CommentDialogFragment.isBlank(this.groupName)) {
            this.rowCustomGroupEditHeaderTextView.setText(this.groupName);
        }
    }

    // When save button is clicked
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar save item runs the same path as the save button, and true consumes the
            // selection.
            case R.id.add_game_options_add:
                // save the fields.
                saveCustomFields();
                return true;

            default:
                // Any other item goes to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates add_game_menu; returning true shows it.
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.add_game_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Builds the save icon fresh and fills its saveIconPath path with the icon color of the
        // current themeMode; any other mode leaves the vector's own color. This runs after
        // invalidateOptionsMenu in setupToolbar.
        VectorMasterDrawable drawable = new VectorMasterDrawable(this,
                R.xml.ic_save_white);
        PathModel outline1 = drawable.getPathModelByName("saveIconPath");
        if(themeMode == 0) {
            outline1.setFillColor(Color.parseColor(darkThemeIconColor));
        }
        if(themeMode == 1) {
            outline1.setFillColor(Color.parseColor(lightThemeIconColor));
        }
        if(themeMode == 2) {
            outline1.setFillColor(Color.parseColor(customThemeIconColor));
        }

        MenuItem menuItem = menu.findItem(R.id.add_game_options_add);
        menuItem.setIcon(drawable);

        return true;
    }

    // Reads a color setting from the user settings in a fresh Realm instance
    public String loadFirstSettingFromRealm() {
        // Each of these loaders opens and closes its own Realm instance, so the returned String is
        // read while the instance is open. applyColorTheme pairs this backlog background color
        // with loadSecondSettingFromRealm when colorTheme is "1".
        String value = null;
        try(Realm realm = Realm.getDefaultInstance()) {

            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String selectedSetting = settings.getBacklogBackgroundColor();
            value = selectedSetting;
        }

        return value;
    }

    // Reads a color setting from the user settings in a fresh Realm instance
    public String loadSecondSettingFromRealm() {
        // Backlog text color, used for the preview icons and texts when colorTheme is "1".
        String value = null;
        try(Realm realm = Realm.getDefaultInstance()) {

            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String selectedSetting = settings.getBacklogTextColor();
            value = selectedSetting;
        }

        return value;
    }

    // Reads a color setting from the user settings in a fresh Realm instance
    public String loadThirdSettingFromRealm() {
        // Finished background color, used for the preview card when colorTheme is "3".
        String value = null;
        try(Realm realm = Realm.getDefaultInstance()) {

            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String selectedSetting = settings.getFinishedBackgroundColor();
            value = selectedSetting;
        }

        return value;
    }

    // Reads a color setting from the user settings in a fresh Realm instance
    public String loadFourthSettingFromRealm() {
        // Finished text color, used when colorTheme is "3" and by setFieldIcons for every icon
        // tint.
        String value = null;
        try(Realm realm = Realm.getDefaultInstance()) {

            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String selectedSetting = settings.getFinishedTextColor();
            value = selectedSetting;
        }

        return value;
    }

    // Reads a color setting from the user settings in a fresh Realm instance
    public String loadFifthSettingFromRealm() {
        // Playing background color, used for the preview card when colorTheme is "2".
        String value = null;
        try(Realm realm = Realm.getDefaultInstance()) {

            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String selectedSetting = settings.getPlayingBackgroundColor();
            value = selectedSetting;
        }

        return value;
    }

    // Reads a color setting from the user settings in a fresh Realm instance
    public String loadSixthSettingFromRealm() {
        // Playing text color, used for the preview icons and texts when colorTheme is "2".
        String value = null;
        try(Realm realm = Realm.getDefaultInstance()) {

            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String selectedSetting = settings.getPlayingTextColor();
            value = selectedSetting;
        }

        return value;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy. Managed objects such as settings and the themes must not
        // be touched after this point.
        this.realm.close();
    }

    /**
     * Cancelling changes no state, and columnCount keeps the last field that opened the dialog.
     */
    @Override
    public void onIconDialogCancelled() {

    }

    /**
     * Applies a picked icon to the field named by columnCount. Tapping the field 3 icon box sets
     * columnCount to 3, so the pick lands in field3IconId and the field 3 preview image. With -1
     * no field changes, though the refresh below still runs.
     */
    @Override
    public void onIconDialogIconsSelected(IconDialog iconDialog, List<Icon> icons) {

        // The last icon in the list is the selected one
        Icon selectedIcon = null;
        for (Icon icon : icons) {
            selectedIcon = icon;
        }
        Log.d("AddCustomFieldGroups", "onIconDialogIconsSelected: fromFieldDialog: " + this.columnCount);
        Log.d("AddCustomFieldGroups", "onIconDialogIconsSelected: selectedIcon: " + selectedIcon.getId());
        if(columnCount == 1) {
            this.field1IconId = selectedIcon.getId();
            this.rowCustomGroupEditField1ImageView.setImageDrawable(selectedIcon.getDrawable());
        }

        if(columnCount == 2) {
            this.field2IconId = selectedIcon.getId();
            this.rowCustomGroupEditField2ImageView.setImageDrawable(selectedIcon.getDrawable());
        }

        if(columnCount == 3) {
            this.field3IconId = selectedIcon.getId();
            this.rowCustomGroupEditField3ImageView.setImageDrawable(selectedIcon.getDrawable());
        }

        if(columnCount == 4) {
            this.field4IconId = selectedIcon.getId();
            this.rowCustomGroupEditField4ImageView.setImageDrawable(selectedIcon.getDrawable());
        }

        // The icon labels and images are rebuilt from the ids, then applyColorTheme reapplies the
        // status tint over the one setFieldIcons sets.
        setFieldIconTexts();
        setFieldIcons();
        applyColorTheme();
    }

    @Override
    public IconPack getIconDialogIconPack() {
        // The dialog asks the host for its icons. This returns the same application-held pack that
        // setFieldIcons looks ids up in.
        return ((MyApplication)getApplication()).getIconDialog();
    }}
