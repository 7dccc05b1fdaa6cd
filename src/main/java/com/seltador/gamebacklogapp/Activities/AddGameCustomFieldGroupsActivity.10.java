package com.seltador.gamebacklogapp.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import app.model.ThemeSettings;
import app.model.UserSettings;

import com.seltador.gamebacklogapp.R;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Screen for creating or editing one custom field group of up to four typed fields. It holds one
 * Realm instance from onCreate until onDestroy, and every Realm-managed object it keeps is valid
 * only inside that span.
 */
public class AddGameCustomFieldGroupsActivity extends AppCompatActivity implements com.maltaisn.icondialog.b_2.a_2 {

    // Database
    private Realm realm;

    //User settings
    private UserSettings dataStore;

    /**
     * Used only as the light-scheme color for the save icon, so it must hold a string
     * Color.parseColor accepts before the menu is prepared.
     */
    private String category;
    /**
     * Holds the PlayStatus extra when one is passed, otherwise null.
     */
    String colorTheme;

    // Views
    @BindView(R.id.activity_custom_group_edit_toolbar)
    Toolbar customGroupEditToolbar;
    @BindView(R.id.row_custom_group_edit_header_text_view)
    TextView rowCustomGroupEditHeaderTextView;

    // Intent
    String groupFrom;
    /**
     * Holds the GameId extra when one is passed.
     */
    String field2Text;
    /**
     * Holds the GroupId extra while editing an existing group, otherwise null.
     */
    String field4Icon;

    // Group
    String groupName;
    // Which field (1-4) the icon dialog was opened for, -1 if none
    int columnCount;

    // Fields
    int field1Type;
    int field1IconId;
    String field1TextValue;
    int field1IntValue;
    float field1FloatValue;
    boolean field1BooleanValue;
    Date field1Date;

    @BindView(R.id.row_custom_group_edit_field_1_value_edit_text)
    ExtendedEditText field1ValueExtendedEditText;
    @BindView(R.id.row_custom_group_edit_field_1_image_view)
    ImageView rowCustomGroupEditField1ImageView;

    String field2Name;
    int field2Type;
    int field2IconId;
    /**
     * Holds field 2's text value, which fillFieldValues shows when field2Type is 1.
     */
    String createdBy;
    int field2IntValue;
    float field2FloatValue;
    boolean field2BooleanValue;
    Date field2Date;

    @BindView(R.id.row_custom_group_edit_field_2_value_edit_text)
    ExtendedEditText field2ValueExtendedEditText;
    @BindView(R.id.add_game_activity_field_2_text_box)
    TextFieldBoxes field2ValueTextFieldBox;
    @BindView(R.id.row_custom_group_edit_field_2_image_view)
    ImageView rowCustomGroupEditField2ImageView;

    String field3Name;
    int field3Type;
    int field3IconId;
    String field3StringValue;
    int field3IntValue;
    float field3FloatValue;
    boolean field3BooleanValue;
    Date field3Date;

    @BindView(R.id.row_custom_group_edit_field_3_value_edit_text)
    ExtendedEditText field3ValueExtendedEditText;
    @BindView(R.id.add_game_activity_field_3_text_box)
    TextFieldBoxes field3ValueTextFieldBox;
    @BindView(R.id.row_custom_group_edit_field_3_image_view)
    ImageView rowCustomGroupEditField3ImageView;

    String field4Name;
    int field4IconId;
    int field4Type;
    String field4TextValue;
    int field4IntValue;
    float field4FloatValue;
    boolean field4BooleanValue;
    Date field4Date;

    @BindView(R.id.row_custom_group_edit_field_4_value_edit_text)
    ExtendedEditText field4ValueExtendedEditText;
    @BindView(R.id.add_game_activity_field_4_text_box)
    TextFieldBoxes field4ValueTextFieldBox;
    @BindView(R.id.row_custom_group_edit_field_4_image_view)
    ImageView rowCustomGroupEditField4ImageView;


    // Themes
    private String customThemeIconColor;
    private String darkThemeIconColor;
    private boolean customThemeFlag1;
    int colorScheme;
    ThemeSettings customTheme;
    ThemeSettings darkTheme;
    /**
     * Holds the theme stored under the name "lightTheme".
     */
    ThemeSettings colorPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closed in onDestroy; this instance must not be used after that.
        this.realm = Realm.getDefaultInstance();

        // ***********   User Settings   ***********

        // getting user settings object
        this.dataStore = this.realm.where(UserSettings.class).w();


        // ***********   Theme Settings   ***********
        RealmQuery<ThemeSettings> darkSettingsQuery = this.realm.where(ThemeSettings.class);
        // The three themes are looked up by their ThemeName values "darkTheme", "lightTheme" and
        // "customTheme".
        darkSettingsQuery.c("ThemeName", "darkTheme");
        this.darkTheme = darkSettingsQuery.w();

        RealmQuery<ThemeSettings> colorSettingsQuery = this.realm.where(ThemeSettings.class);
        colorSettingsQuery.c("ThemeName", "lightTheme");
        this.colorPicker = colorSettingsQuery.w();

        RealmQuery<ThemeSettings> customSettingsQuery = this.realm.where(ThemeSettings.class);
        customSettingsQuery.c("ThemeName", "customTheme");
        this.customTheme = customSettingsQuery.w();

        // getting color scheme on create
        colorScheme = this.dataStore.getThemeInt();
        // The switch below reads customThemeFlag1, so whatever sets it must run before the layout
        // is chosen.
        loadDarkTheme();
        loadLightTheme();
        loadCustomTheme();
        // 0 picks the dark layout, 1 the light layout, and 2 one of the two by customThemeFlag1.
        // Any other value sets no content view, and ButterKnife.bind then finds none of the
        // required views and throws.
        switch (colorScheme) {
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
        applyColorScheme();
        setupToolbar();

        // Initiate values
        this.groupFrom = null;
        this.field4Icon = null;
        this.colorTheme = null;

        // Every extra is optional. A missing extra leaves its field as it is, and an empty form is
        // still set up by the steps after this block.
        Intent intent = getIntent();
        if(intent != null) {
            String gameId = intent.getStringExtra("GameId");
            if(gameId != null) {
                this.field2Text = gameId;
            }

            // The PlayStatus value is kept in colorTheme.
            String playStatus = intent.getStringExtra("PlayStatus");
            if(playStatus != null) {
                Log.d("AddGameCustGroupsAct", "onCreate: playStatusExtra = " + playStatus);
                this.colorTheme = playStatus;
            }

            String fromActivity = intent.getStringExtra("FromActivity");
            // GroupFrom is only read when the caller is GameDetailActivity; from any other caller
            // the screen opens with no group loaded.
            if(fromActivity != null && fromActivity.equals("GameDetailActivity")) {
                String groupFrom = intent.getStringExtra("GroupFrom");
                if(groupFrom != null) {
                    this.groupFrom = groupFrom;
                    // A template supplies the group and field names only, so no field values are
                    // filled in on this path.
                    if(this.groupFrom.equals("FromTemplateId")) {
                        String templateId = intent.getStringExtra("TemplateId");
                        if(templateId != null) {
                            // Load the group template
                            loadFieldGroupTemplate(templateId);
                            setGroupNameText();
                            setFieldNameEditTexts();
                        }
                    } else if(this.groupFrom.equals("FromNew")) {
                        // Taken for a brand new group. An unknown GroupFrom value takes none of
                        // these branches.
                        resetFieldValues();
                    } else if(this.groupFrom.equals("FromClickedEdit")) {
                        // Without a GroupId nothing is loaded, and the default title is kept.
                        String groupIdExtra = intent.getStringExtra("GroupId");
                        if(groupIdExtra != null) {
                            // Keeps the id of the group being edited.
                            this.field4Icon = groupIdExtra;

                            // The loaded names, types and values must be in place before the text
                            // setters and fillFieldValues below read them.
                            loadCustomFieldGroup(groupIdExtra);
                            setGroupNameText();
                            setFieldNameEditTexts();
                            fillFieldValues();
                            setFieldValueTexts();
                            // With no group name loaded, the generic edit title is used instead.
                            if(groupName != null) {
                                customGroupEditToolbar.setTitle("Edit " + groupName);
                            } else {
                                customGroupEditToolbar.setTitle(R.string.edit_custom_field_groups_title);
                            }

                        }
                    }
                }
            }
        }
        // This is set after the intent is handled, so no icon selection is applied until a field's
        // icon dialog sets a value from 1 to 4.
        columnCount = -1; // Use -1 as no field 1-4 selected yet
        // These steps run on every path, including when there are no extras. They rely on the
        // type, icon and name fields that the branches above may have loaded.
        updateHeaderTitle();
        setFieldIcons();
        setFieldIconTexts();
        setFieldDataTypeTexts();
        // Must follow loading, since the input mode of each edit text depends on its field's type.
        applyFieldInputStates();
        applyColorTheme();
        updateFieldVisibility();
        setFieldTitleTexts();

        // Set all the listeners for the views.
        setupListeners();
        setUpFieldListeners();
        setUpField2Listeners();
        setUpField3Listeners();
        setupFieldListeners();
        setupSaveButton();
    }

    /**
     * Types 1 to 3 allow typing with a Done action. Types 4 and 5 disable typing in the edit text,
     * while the surrounding box of fields 2 to 4 stays enabled. Any other value leaves the views
     * unchanged. Field 1 has no box and no -1 branch, so at -1 it keeps whatever state it had.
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
            // The decimal flag allows a point to be typed. Without the signed flag, the number
            // keyboard offers no minus sign.
            this.field1ValueExtendedEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            this.field1ValueExtendedEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else if(field1Type == 4) {
            this.field1ValueExtendedEditText.setEnabled(false);
            this.field1ValueExtendedEditText.setInputType(InputType.TYPE_NULL);
        } else if(field1Type == 5) {
            this.field1ValueExtendedEditText.setEnabled(false);
            this.field1ValueExtendedEditText.setInputType(InputType.TYPE_CLASS_DATETIME);
        }

        // Field 2
        if(field2Type == 1) {
            // For fields 2 to 4, -1 disables both the box and the edit text.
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
            this.field2ValueTextFieldBox.setEnabled(true);
            this.field2ValueExtendedEditText.setEnabled(false);
            this.field2ValueExtendedEditText.setInputType(InputType.TYPE_NULL);
        } else if(field2Type == 5) {
            this.field2ValueTextFieldBox.setEnabled(true);
            this.field2ValueExtendedEditText.setEnabled(false);
            this.field2ValueExtendedEditText.setInputType(InputType.TYPE_CLASS_DATETIME);
        } else if(field2Type == -1) {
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
     * Writes the stored values into the edit texts by field type. -1 is treated as "no value" for
     * ints and floats, so a real stored -1 shows as empty. Null text and null dates also leave the
     * edit text untouched, so any earlier text stays. Booleans always show "True" or "False".
     * Dates use the short style of the device locale.
     */
    public void fillFieldValues() {

        // Field 1
        if(this.field1Type == 1) {
            if(this.field1TextValue != null) {
                this.field1ValueExtendedEditText.setText(this.field1TextValue);
            }
        } else if(this.field1Type == 2) {
            // An int of -1 means unset and leaves the edit text as it is.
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
            // Field 2's text value is read from createdBy, not from a field2 text field.
            if(this.createdBy != null) {
                this.field2ValueExtendedEditText.setText(this.createdBy);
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
            if(this.field4TextValue != null) {
                this.field4ValueExtendedEditText.setText(this.field4TextValue);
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
        // The view must be attached to a window; its window token tells the input method which
        // window to hide the keyboard for.
        InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(this.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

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
            // Saving is done from the menu item. Returning true marks the selection as handled.
            case R.id.add_game_options_add:
                // save the fields.
                saveCustomFields();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.add_game_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The save icon is rebuilt each time the menu is prepared, so a changed scheme is
        // reflected. Each color string must be accepted by Color.parseColor, for example
        // "#RRGGBB", or it throws. For a scheme outside 0 to 2 the icon keeps the colors from its
        // XML.
        VectorMasterDrawable drawable = new VectorMasterDrawable(this,
                R.xml.ic_save_white);
        com.sdsmdg.harjot.vectormaster.e.c_2 outline1 = drawable.d("saveIconPath");
        if(colorScheme == 0) {
            outline1.k(Color.parseColor(darkThemeIconColor));
        }
        if(colorScheme == 1) {
            outline1.k(Color.parseColor(category));
        }
        if(colorScheme == 2) {
            outline1.k(Color.parseColor(customThemeIconColor));
        }

        // The item id must exist in add_game_menu, or menuItem is null here.
        MenuItem menuItem = menu.findItem(R.id.add_game_options_add);
        menuItem.setIcon(drawable);

        return true;
    }

    // Reads a color setting from the user settings in a fresh Realm instance
    public String loadFirstSettingFromRealm() {
        // The first to sixth settings are the backlog background and text colors, the finished
        // background and text colors, and the playing background and text colors, in that order.
        String value = null;
        // Each loader opens its own instance, separate from this.realm, and closes it when the try
        // block exits. The value is read inside the block because managed objects cannot be read
        // after their Realm is closed.
        try(Realm realm = Realm.getDefaultInstance()) {

            UserSettings dataStore = realm.where(UserSettings.class).w();
            String selectedSetting = dataStore.getBacklogBackgroundColor();
            value = selectedSetting;
        }

        return value;
    }

    // Reads a color setting from the user settings in a fresh Realm instance
    public String loadSecondSettingFromRealm() {
        String value = null;
        try(Realm realm = Realm.getDefaultInstance()) {

            UserSettings dataStore = realm.where(UserSettings.class).w();
            String selectedSetting = dataStore.getBacklogTextColor();
            value = selectedSetting;
        }

        return value;
    }

    // Reads a color setting from the user settings in a fresh Realm instance
    public String loadThirdSettingFromRealm() {
        String value = null;
        try(Realm realm = Realm.getDefaultInstance()) {

            UserSettings dataStore = realm.where(UserSettings.class).w();
            String selectedSetting = dataStore.getFinishedBackgroundColor();
            value = selectedSetting;
        }

        return value;
    }

    // Reads a color setting from the user settings in a fresh Realm instance
    public String loadFourthSettingFromRealm() {
        String value = null;
        try(Realm realm = Realm.getDefaultInstance()) {

            UserSettings dataStore = realm.where(UserSettings.class).w();
            String selectedSetting = dataStore.getFinishedTextColor();
            value = selectedSetting;
        }

        return value;
    }

    // Reads a color setting from the user settings in a fresh Realm instance
    public String loadFifthSettingFromRealm() {
        String value = null;
        try(Realm realm = Realm.getDefaultInstance()) {

            UserSettings dataStore = realm.where(UserSettings.class).w();
            String selectedSetting = dataStore.getPlayingBackgroundColor();
            value = selectedSetting;
        }

        return value;
    }

    // Reads a color setting from the user settings in a fresh Realm instance
    public String loadSixthSettingFromRealm() {
        String value = null;
        try(Realm realm = Realm.getDefaultInstance()) {

            UserSettings dataStore = realm.where(UserSettings.class).w();
            String selectedSetting = dataStore.getPlayingTextColor();
            value = selectedSetting;
        }

        return value;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy. Managed objects such as dataStore and the themes must not
        // be touched after this point.
        this.realm.close();
    }

    @Override
    public void q() {

    }

    /**
     * Applies the chosen icon to the field named by columnCount. With -1 or any value outside 1 to
     * 4, only the refresh calls at the end run.
     */
    @Override
    public void d(com.maltaisn.icondialog.b_2 iconDialog, List<com.maltaisn.icondialog.r.c_2> icons) {

        // The last icon in the list is the selected one
        com.maltaisn.icondialog.r.c_2 selectedIcon = null;
        for (com.maltaisn.icondialog.r.c_2 icon : icons) {
            selectedIcon = icon;
        }
        Log.d("AddCustomFieldGroups", "onIconDialogIconsSelected: fromFieldDialog: " + this.columnCount);
        Log.d("AddCustomFieldGroups", "onIconDialogIconsSelected: selectedIcon: " + selectedIcon.d());
        // Only the matching field's icon id and image change; the other fields keep theirs.
        if(columnCount == 1) {
            this.field1IconId = selectedIcon.d();
            this.rowCustomGroupEditField1ImageView.setImageDrawable(selectedIcon.b());
        }

        if(columnCount == 2) {
            this.field2IconId = selectedIcon.d();
            this.rowCustomGroupEditField2ImageView.setImageDrawable(selectedIcon.b());
        }

        if(columnCount == 3) {
            this.field3IconId = selectedIcon.d();
            this.rowCustomGroupEditField3ImageView.setImageDrawable(selectedIcon.b());
        }

        if(columnCount == 4) {
            this.field4IconId = selectedIcon.d();
            this.rowCustomGroupEditField4ImageView.setImageDrawable(selectedIcon.b());
        }

        // The refresh runs after the id is stored, so the icon texts, icons and theme colors
        // reflect the new choice.
        setFieldIconTexts();
        setFieldIcons();
        applyColorTheme();
    }

    @Override
    public com.maltaisn.icondialog.t.b_2 n() {
        // Requires the app's Application class to be MyApplication, or this cast throws
        // ClassCastException.
        return ((MyApplication)getApplication()).getIconDialog();
    }

}
