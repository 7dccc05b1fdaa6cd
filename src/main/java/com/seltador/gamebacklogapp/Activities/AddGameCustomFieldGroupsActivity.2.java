package com.seltador.gamebacklogapp.Activities;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.model.CustomField;
import app.model.Game;

import butterknife.BindView;

import com.seltador.gamebacklogapp.R;

import io.realm.Realm;
import io.realm.RealmQuery;
import java.util.Date;
import java.util.UUID;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.SimpleTextChangedWatcher;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class AddGameCustomFieldGroupsActivity extends AppCompatActivity
         implements com.maltaisn.icondialog.b_2.a_2 {

    // Fields //////////////////////////////////////////////////////////////////////////////////////

    int colorScheme;

    @BindView(R.id.row_custom_group_edit_header_text_view)
    TextView rowCustomGroupEditHeaderTextView;

    @BindView(R.id.custom_group_name_textfield)
    TextFieldBoxes customGroupNameTextFieldBox;
    @BindView(R.id.custom_group_name_text)
    ExtendedEditText customGroupNameExtendedEditText;

    @BindView(R.id.custom_field_1_name_textfield)
    TextFieldBoxes field1NameTextFieldBox;
    @BindView(R.id.custom_field_1_name_text)
    ExtendedEditText field1NameExtendedEditText;

    @BindView(R.id.custom_field_1_value_textfield)
    TextFieldBoxes field1ValueTextFieldBox;
    @BindView(R.id.custom_field_1_value_text)
    ExtendedEditText field1ValueExtendedEditText;


    @BindView(R.id.custom_field_2_name_textfield)
    TextFieldBoxes field2NameTextFieldBox;
    @BindView(R.id.custom_field_2_name_text)
    ExtendedEditText field2NameExtendedEditText;

    @BindView(R.id.custom_field_2_value_textfield)
    TextFieldBoxes field2ValueTextFieldBox;
    @BindView(R.id.custom_field_2_value_text)
    ExtendedEditText field2ValueExtendedEditText;

    @BindView(R.id.custom_field_3_name_textfield)
    TextFieldBoxes field3NameTextFieldBox;
    @BindView(R.id.custom_field_3_name_text)
    ExtendedEditText field3NameExtendedEditText;

    @BindView(R.id.custom_field_3_value_textfield)
    TextFieldBoxes field3ValueTextFieldBox;
    @BindView(R.id.custom_field_3_value_text)
    ExtendedEditText field3ValueExtendedEditText;

    @BindView(R.id.custom_field_4_name_textfield)
    TextFieldBoxes field4NameTextFieldBox;
    @BindView(R.id.custom_field_4_name_text)
    ExtendedEditText field4NameExtendedEditText;

    @BindView(R.id.custom_field_4_value_textfield)
    TextFieldBoxes field4ValueTextFieldBox;
    @BindView(R.id.custom_field_4_value_text)
    ExtendedEditText field4ValueExtendedEditText;




    String groupName;

    String field1Name;
    /**
     * For slots 2 to 4, a type of -1 marks the slot as unused. Such a slot skips validation and is
     * saved cleared.
     */
    int field1Type;
    int field1IconId;
    String field1TextValue;
    int field1IntValue;
    float field1FloatValue;
    boolean field1BooleanValue;
    Date field1Date;

    String field2Name;
    int field2Type;
    int field2IconId;
    /**
     * Saved as the slot 2 string value.
     */
    String createdBy;
    int field2IntValue;
    float field2FloatValue;
    boolean field2BooleanValue;
    Date field2Date;

    String field3Name;
    int field3Type;
    int field3IconId;
    String field3StringValue;
    int field3IntValue;
    float field3FloatValue;
    boolean field3BooleanValue;
    Date field3Date;

    String field4Name;
    int field4Type;
    int field4IconId;
    /**
     * Saved as the slot 4 string value.
     */
    String deletedBy;
    int field4IntValue;
    float field4FloatValue;
    boolean field4BooleanValue;
    Date field4Date;



    /**
     * Mode string that decides in saveCustomFields() whether to update or create.
     */
    String groupFrom;

    /**
     * Id of the Game a new group is added to.
     */
    String field2Text;
    /**
     * Id of the CustomField updated in edit mode.
     */
    String field4Icon;

    int columnCount;

    /**
     * Validates the group name and the four slots. It then either updates the CustomField being
     * edited or adds a new one to a Game, and closes the screen only after one of those paths runs
     * with valid input.
     */
    private void saveCustomFields() {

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
        Log.d("AddCustom", "onClick: field2 String: " + createdBy);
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

        // The box text only decides whether a value is present (not blank). What gets saved are
        // the stored typed values such as field1IntValue or field1Date, not this text.
        boolean field1ValueNotNull = !AddGameActivity.CommentDialogFragment.isBlank(field1ValueEditable);
        boolean field2ValueNotNull = !AddGameActivity.CommentDialogFragment.isBlank(field2ValueEditable);
        boolean field3ValueNotNull = !AddGameActivity.CommentDialogFragment.isBlank(field3ValueEditable);
        boolean field4ValueNotNull = !AddGameActivity.CommentDialogFragment.isBlank(field4ValueEditable);

        Log.d("AddCustom", "onClick: field1ValueNotNull: " + field1ValueNotNull);
        Log.d("AddCustom", "onClick: field2ValueNotNull: " + field2ValueNotNull);
        Log.d("AddCustom", "onClick: field3ValueNotNull: " + field3ValueNotNull);
        Log.d("AddCustom", "onClick: field4ValueNotNull: " + field4ValueNotNull);


        // Both the stored groupName and the current box text must pass. If either fails, only the
        // group name error is set and the keyboard is reopened at the end.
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
                // Returning here skips the showSoftKeyboard() call at the end of the method.
                return;

            } else if ((groupName != null && field1Name != null && field1ValueNotNull)) {

                Log.d("AddCustom", "onClick: group name and fieldName NOT null");
                // Errors accumulate in valid instead of returning at the first one, so every
                // missing name or value is marked in one pass. Nothing is saved unless all of them
                // pass.
                boolean valid = true; // make sure every field is filled out, else dont save

                // A name counts as missing when the stored name is null or the box text is blank.
                if (field1Name == null || AddGameActivity.CommentDialogFragment.isBlank(field1NameExtendedEditText.getText().toString())) {
                    field1NameTextFieldBox.setError("Field 1 name cannot be empty.", true);
                    showSoftKeyboard();
                    valid = false;
                }
                // fields 2 to 4 are only checked when their type is set
                if (field2Type != -1) {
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

                // groupFrom picks the mode: "FromClickedEdit" updates an existing CustomField,
                // while "FromNew" and "FromTemplateId" create one. Any other value, or null,
                // returns without saving or finishing, so the form stays open.
                if (groupFrom != null) {
                    if (groupFrom.equals("FromClickedEdit")) {
                        if (valid) {
                            // we're editing, so find it and then modify it
                            try (Realm realm = Realm.getDefaultInstance()) {
                                // try-with-resources closes this Realm instance afterwards.
                                // executeTransaction commits the lambda's changes as one unit, or
                                // cancels them if it throws.
                                realm.executeTransaction(rm -> {
                                    // The record to edit is the CustomField whose "id" equals
                                    // field4Icon. If field4Icon is null or no record matches, the
                                    // transaction writes nothing, yet finish() below still closes
                                    // the screen.
                                    if (field4Icon != null) {
                                        Realm realmTrans = rm;
                                        RealmQuery<CustomField> query = realmTrans.where(CustomField.class);
                                        query.equalTo("id", field4Icon);
                                        CustomField existingField = query.findFirst();
                                        if (existingField != null) {
                                            existingField.setGroupName(groupName);

                                            existingField.setName1(field1Name);
                                            existingField.setType1(field1Type);
                                            existingField.setIcon1(field1IconId);
                                            existingField.setValue1String(field1TextValue);

                                            existingField.setValue1Int(field1IntValue);
                                            existingField.setValue1Float(field1FloatValue);
                                            existingField.setValue1Boolean(field1BooleanValue);
                                            existingField.setValue1Date(field1Date);

                                            if (field2Type != -1 && field2Name != null && field2ValueNotNull) {
                                                existingField.setName2(field2Name);
                                                existingField.setType2(field2Type);
                                                existingField.setIcon2(field2IconId);
                                                existingField.setValue2String(createdBy);

                                                existingField.setValue2Int(field2IntValue);
                                                existingField.setValue2Float(field2FloatValue);
                                                existingField.setValue2Boolean(field2BooleanValue);
                                                existingField.setValue2Date(field2Date);
                                            } else {
                                                // An unused slot is written with type -1, int -1,
                                                // float -1, boolean false and null string and date,
                                                // but its name and icon are still copied. A valid
                                                // form with a set type always has a non-null name
                                                // and a non-blank value, so this branch runs only
                                                // when the slot's type is -1.
                                                existingField.setName2(field2Name);
                                                existingField.setType2(-1);
                                                existingField.setIcon2(field2IconId);
                                                existingField.setValue2String(null);

                                                existingField.setValue2Int(-1);
                                                existingField.setValue2Float(-1);
                                                existingField.setValue2Boolean(false);
                                                existingField.setValue2Date(null);
                                            }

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
                            return; // stop here right now.
                        }
                    } else if (groupFrom.equals("FromNew") || groupFrom.equals("FromTemplateId")) {
                        // make it and add it
                        if (valid) {


                            // Built outside the transaction as a plain object. It gets a fresh
                            // random item id on every save, so each pass through this path makes a
                            // separate group.
                            CustomField newField = new CustomField();
                            newField.setGroupName(groupName);
                            newField.setItemId(UUID.randomUUID().toString()); // unique id for the custom field

                            newField.setName1(field1Name);
                            newField.setType1(field1Type);
                            newField.setIcon1(field1IconId);
                            newField.setValue1String(field1TextValue);

                            newField.setValue1Int(field1IntValue); // Int
                            newField.setValue1Float(field1FloatValue); // Float
                            newField.setValue1Boolean(field1BooleanValue); // Boolean
                            newField.setValue1Date(field1Date); // Date


                            if (field2Type != -1 && field2Name != null && field2ValueNotNull) {
                                newField.setName2(field2Name);
                                newField.setType2(field2Type);
                                newField.setIcon2(field2IconId);
                                newField.setValue2String(createdBy);

                                newField.setValue2Int(field2IntValue);
                                newField.setValue2Float(field2FloatValue);
                                newField.setValue2Boolean(field2BooleanValue);
                                newField.setValue2Date(field2Date);
                            } else {
                                // Same clearing rule as in the edit path: type, int and float
                                // become -1, boolean false, string and date null, while name and
                                // icon are kept.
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
                                newField.setValue4Float(-1F);
                                newField.setValue4Boolean(false);
                                newField.setValue4Date(null);
                            }

                            // add it to the game
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(rm -> {
                                    // newField is stored only by adding it to the custom group
                                    // list of the Game whose "id" equals field2Text, inside this
                                    // transaction. If field2Text is null or no Game matches, the
                                    // group is dropped and the screen still finishes.
                                    if (field2Text != null) {
                                    Realm realmTrans = rm;
                                    RealmQuery<Game> query = realmTrans.where(Game.class);
                                    query.equalTo("id", field2Text);
                                    Game game = query.findFirst();
                                    if (game != null) {
                                        game.getGameCustomGroups().add(newField);
                                    }
                                    }
                                });
                            }

                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    finish();
                }
                // Every path through the complete-input branch ends here or at finish(), so the
                // trailing showSoftKeyboard() is skipped. Invalid names reopen the keyboard in the
                // checks above; value-only errors do not.
                return;
            }

        } else {
            Log.d("AddCustom", "onClick: groupName null or whitespace");
            customGroupNameTextFieldBox.setError("Group name cannot be empty.", true);

        }
        showSoftKeyboard();
    }

    /**
     * Wires the group name box. Done, focus loss and typing all copy its text into groupName, and
     * only Done and focus loss also clear focus.
     */
    private void setupListeners() {

        customGroupNameExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    if (AddGameActivity.CommentDialogFragment.isBlank(customGroupNameExtendedEditText.getText().toString())) {
                        customGroupNameTextFieldBox.setError("Group name cannot be blank", false);
                    } else {
                        customGroupNameTextFieldBox.removeError();
                        customGroupNameExtendedEditText.clearFocus();

                        // The Done action stores the raw, untrimmed text. The focus and text
                        // listeners below store it trimmed.
                        groupName = customGroupNameExtendedEditText.getText().toString();
                        updateHeaderTitle();
                        hideKeyboard(v);
                    }
                }

                // Returning false does not consume the action, so the editor's default Done
                // handling still runs.
                return false;

            }
        });


        customGroupNameExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Losing focus overwrites groupName with the trimmed text, replacing any
                    // untrimmed value set by the Done handler.
                    groupName = customGroupNameExtendedEditText.getText().toString().trim();
                    customGroupNameExtendedEditText.clearFocus();

                } else {
                    showSoftKeyboard();
                }
            }
        });

        customGroupNameTextFieldBox.setSimpleTextChangeWatcher(new SimpleTextChangedWatcher() {
            @Override
            public void onTextChanged(String text, boolean isError) {

                // Runs on every text change, so groupName tracks the box while typing and is
                // non-null after the first edit, even when empty. The header shows the untrimmed
                // text passed in.
                groupName = customGroupNameExtendedEditText.getText().toString().trim();
                rowCustomGroupEditHeaderTextView.setText(text);

            }
        });

    }
}
