package com.seltador.gamebacklogapp.Activities;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import d.a.a.f_2;
import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

/**
 * Edits fields 2 to 4 of a custom field group. Each field keeps a type code in its fieldNType (-1
 * for none, otherwise 1 to 5). Types 4 and 5 also keep the picked value in a boolean or Date field
 * beside the text shown in the edit text.
 */
public class AddGameCustomFieldGroupsActivity extends AppCompatActivity implements com.maltaisn.icondialog.b_2.a_2 {

    /**
     * Set only by the date pickers' positive button. They keep their last value after the type
     * changes away from 5, since the type dialogs clear just the edit text.
     */
    Date field2Date;
    Date field3Date;
    Date field4Date;

    private String darkThemeSetting1;
    private String darkThemeSetting3;
    private String darkThemeSetting4;
    private String darkThemeSetting5;
    private String darkThemeSetting6;
    private String lightThemeSetting3;
    private String accentCursorColor;
    private String customThemeSetting3;
    private String customThemeSetting4;
    private String customThemeSetting5;
    private String customThemeSetting6;
    private String darkThemeIconColor;
    private String color;
    private String category;
    private String filterText;
    private boolean customThemeFlag1;
    private boolean customThemeFlag2;
    private String customThemeIconColor;
    private String coverUrl;
    private String customGroupName;

    String fieldGroupName;
    int fieldGroupId;
    boolean isEditMode;


    @BindView(R.id.field2ValueExtendedEditText) ExtendedEditText field2ValueExtendedEditText;
                /**
                 * Type code set by showField2DataTypeDialog: -1 when index 0 is picked, otherwise
                 * the picked index, 1 to 5.
                 */
                int field2Type;
                int field2IconId;

    @BindView(R.id.field3ValueExtendedEditText) ExtendedEditText field3ValueExtendedEditText;
                int field3Type;
                int field3IconId;


    @BindView(R.id.field4ValueExtendedEditText) ExtendedEditText field4ValueExtendedEditText;
                int field4Type;
                int field4IconId;
    boolean field3BooleanValue;

    /**
     * Lets the user choose field 2's type from R.array.field_rest_array. The array order has to
     * match the index checks below: index 0 maps to -1, indexes 1 to 5 map to the same number, 4
     * opens the true/false picker and 5 opens the date picker.
     */
    private void showField2DataTypeDialog() {
        f_2.d_2 dialog = new f_2.d_2(this);
        dialog.a0(R.string.field_2_data_type_title);
        dialog.A(R.array.field_rest_array);

        dialog.D(new f_2.h_2() {
            @Override
            public void a(f_2 dialog, View itemView, int which, CharSequence text) {
                if (which == 0) {
                    field2Type = -1;
                    // Clearing the value on every type change keeps text entered for the old type
                    // from staying under the new one.
                    field2ValueExtendedEditText.setText(null);

                    setFieldDataTypeTexts();
                } else if (which == 1) {
                    field2Type = 1;
                    field2ValueExtendedEditText.setText(null);

                    setFieldDataTypeTexts();
                    applyFieldInputStates();

                    // Indexes 1 and 3 focus the edit text and open the keyboard, while index 2
                    // only focuses it.
                    field2ValueExtendedEditText.requestFocus();
                    showSoftKeyboard();


                } else if (which == 2) {
                    field2Type = 2;
                    field2ValueExtendedEditText.setText(null);

                    setFieldDataTypeTexts();
                    applyFieldInputStates();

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
                // Runs for every index. Index 0, whose branch skips applyFieldInputStates, still
                // gets its input state updated here, and an index outside 0 to 5 keeps the old
                // type but still refreshes. updateFieldVisibility runs last, after the type and
                // input states are settled.
                setFieldDataTypeTexts();
                applyFieldInputStates();
                updateFieldVisibility();
            }
        });
        dialog.Y();
    }

    /**
     * Picks field 2's date. Adding the listener after show is enough because the positive button
     * can only be clicked later, on the main thread.
     */
    private void showField2DatePicker() {
        MaterialDatePicker.Builder<Long> materialDateBuilder = MaterialDatePicker.Builder.datePicker();
        materialDateBuilder.setTheme(R.style.CustomThemeOverlay_MaterialCalendar_Fullscreen);

        final MaterialDatePicker<Long> materialDatePicker = materialDateBuilder.build();
        materialDatePicker.show(getSupportFragmentManager(), "");

        materialDatePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
            @Override
            public void onPositiveButtonClick(Long aLong) {
                // Get the date from the date picker
                Calendar calendar = Calendar.getInstance();
                // aLong is the selection in milliseconds since the epoch, as MaterialDatePicker
                // reports it, and Calendar.getInstance uses the device's default time zone.
                calendar.setTimeInMillis(aLong);
                // Stored before setFieldValueTexts so that call sees the new date. The formatted
                // text is written to the edit text only afterward.
                field2Date = calendar.getTime();

                setFieldValueTexts();

                // Format the date from the date picker
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                String dateStr = dateFormat.format(field2Date);
                // SHORT style follows the device locale, for example month/day/two-digit year in a
                // US locale.
                field2ValueExtendedEditText.setText(dateStr);
            }
        });
    }

    /**
     * Sets field 3's boolean. Index 0 is true and index 1 is false, matching the order of
     * R.array.true_false. Any other index leaves the value and text as they were, but
     * setFieldValueTexts still runs.
     */
    private void showField3BooleanPicker() {
        f_2.d_2 builder = new f_2.d_2(this);
        builder.a0(R.string.field3_boolean_picker);
        builder.A(R.array.true_false);
        builder.D(new f_2.h_2() {
            @Override
            public void a(f_2 dialog, View itemView, int which, CharSequence text) {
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
        builder.Y();
    }

    /**
     * Same index-to-type mapping as showField2DataTypeDialog, applied to field 3.
     */
    private void showField3DataTypeDialog() {
        f_2.d_2 dialog = new f_2.d_2(this);
        dialog.a0(R.string.field_3_data_type_title);
        dialog.A(R.array.field_rest_array);

        dialog.D(new f_2.h_2() {
            @Override
            public void a(f_2 dialog, View itemView, int which, CharSequence text) {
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
                setFieldDataTypeTexts();
                applyFieldInputStates();
                updateFieldVisibility();
            }
        });
        dialog.Y();
    }

    /**
     * Same as showField2DatePicker, but stores into field3Date and field3ValueExtendedEditText.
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
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(aLong);
                field3Date = calendar.getTime();

                setFieldValueTexts();

                // Format the date from the date picker
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                String dateStr = dateFormat.format(field3Date);
                field3ValueExtendedEditText.setText(dateStr);
            }
        });


    }

    boolean field4BooleanValue;

    /**
     * Same as showField3BooleanPicker, but for field 4.
     */
    private void showField4BooleanPicker() {
        f_2.d_2 builder = new f_2.d_2(this);
        builder.a0(R.string.field4_boolean_picker);
        builder.A(R.array.true_false);
        builder.D(new f_2.h_2() {
            @Override
            public void a(f_2 dialog, View itemView, int which, CharSequence text) {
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
        builder.Y();
    }

    /**
     * Same index-to-type mapping as showField2DataTypeDialog, applied to field 4.
     */
    private void showField4DataTypeDialog() {
        f_2.d_2 dialog = new f_2.d_2(this);
        dialog.a0(R.string.field_4_data_type_title);
        dialog.A(R.array.field_rest_array);

        dialog.D(new f_2.h_2() {
            @Override
            public void a(f_2 dialog, View itemView, int which, CharSequence text) {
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
                setFieldDataTypeTexts();
                applyFieldInputStates();
                updateFieldVisibility();
            }
        });
        dialog.Y();
    }

    /**
     * Same as showField2DatePicker, but stores into field4Date and field4ValueExtendedEditText.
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
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(aLong);
                field4Date = calendar.getTime();

                setFieldValueTexts();

                // Format the date from the date picker
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                String dateStr = dateFormat.format(field4Date);
                field4ValueExtendedEditText.setText(dateStr);
            }
        });


    }

    private UserSettings dataStore;
    private Realm realm;
    ThemeSettings colorPicker;
    ThemeSettings darkTheme;
    ThemeSettings customTheme;

    /**
     * Copies the custom theme row into fields: toolbar title into coverUrl, toolbar icon into
     * customThemeIconColor, and toolbar background, status bar, content background and content
     * header into customThemeSetting3 to 6. The edit-text and popup-menu dark flags go into
     * customThemeFlag1 and customThemeFlag2. customTheme must already be loaded by loadThemes.
     */
    private void loadCustomTheme() {
        // Load values from the custom theme
        String themeName = customTheme.getThemeName();
        coverUrl = customTheme.getToolbarTitle();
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
     * Copies the dark theme row: toolbar title into darkThemeSetting1, toolbar icon into
     * darkThemeIconColor, and toolbar background, status bar, content background and content
     * header into darkThemeSetting3 to 6.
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
     * Light theme values come from the "lightTheme" row held in colorPicker. The title goes into
     * color, the icon into category, the background into lightThemeSetting3, the status bar into
     * filterText, the content background into customGroupName and the content header into
     * accentCursorColor.
     */
    private void loadLightTheme() {
        // Load values from the light theme
        String themeName = colorPicker.getThemeName();
        color = colorPicker.getToolbarTitle();
        String toolbarSubtitle = colorPicker.getToolbarSubtitle();
        category = colorPicker.getToolbarIcon();
        lightThemeSetting3 = colorPicker.getToolbarBackground();
        filterText = colorPicker.getToolbarStatusBar();
        String tabBarText = colorPicker.getTabBarText();
        String tabBarBackground = colorPicker.getTabBarBackground();
        customGroupName = colorPicker.getContentBackground();
        accentCursorColor = colorPicker.getContentHeader();
        boolean searchViewDark = colorPicker.isSearchViewDark();
        boolean editTextDark = colorPicker.isEditTextDark();
        boolean popupMenuDark = colorPicker.isPopupMenuDark();
        String dividerColor = colorPicker.getDividerColor();
        String addEditButtonColor = colorPicker.getAddEditButtonColor();
        String addEditButtonTextColor = colorPicker.getAddEditButtonTextColor();
    }

    /**
     * Each theme row is looked up by its ThemeName. The three queries must run before the load
     * methods, which read darkTheme, colorPicker and customTheme directly. Realm's findFirst
     * returns null when no row matches, so each named row is expected to exist.
     */
    private void loadThemes() {
        RealmQuery<ThemeSettings> dbDarkQuery = realm.where(ThemeSettings.class);
        dbDarkQuery.equalTo("ThemeName", "darkTheme");
        darkTheme = dbDarkQuery.findFirst();

        RealmQuery<ThemeSettings> dbColorPickerQuery = realm.where(ThemeSettings.class);
        dbColorPickerQuery.equalTo("ThemeName", "lightTheme");
        colorPicker = dbColorPickerQuery.findFirst();

        RealmQuery<ThemeSettings> dbCustomQuery = realm.where(ThemeSettings.class);
        dbCustomQuery.equalTo("ThemeName", "customTheme");
        customTheme = dbCustomQuery.findFirst();

        // colorScheme comes from the user settings, not from any of the theme rows.
        colorScheme = dataStore.getThemeInt();


        loadDarkTheme();
        loadLightTheme();
        loadCustomTheme();

    }

    int colorScheme;

}
