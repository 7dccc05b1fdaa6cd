package com.seltador.gamebacklogapp.Activities;

import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.model.Comment;
import butterknife.BindView;
import io.realm.k0;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Screen for editing a game entry; themeMode picks the cursor colour and request code 1 returns
 * the chosen system.
 */
public class EditGameActivity extends AppCompatActivity {

    /**
     * Only 0, 1 and 2 change the cursor in applyCursorColor; any other value leaves it as is.
     */
    int themeMode;
    /**
     * Stays null until a system comes back with request code 1 and RESULT_OK.
     */
    String currentSystem = null;

    // Cursor colour strings, one per theme
    private String coverUrl;
    private String themeColor;
    private String cursorColorSecond;
    private String accentColor;

    // Realm
    k0<Comment> commentRealmList;

    // Normal Array lists
    ArrayList<Comment> commentList;

    @BindView
    TextFieldBoxes editCommentTextFieldBox;

    // TextFieldBoxes
    @BindView
    TextFieldBoxes editSystemTextFieldBox;
    @BindView
    TextFieldBoxes editGameToDoTextFieldBox;
    @BindView
    TextFieldBoxes editDateFinishedTextFieldBox;

    // TextFieldBoxes EditText
    @BindView
    ExtendedEditText editSystemExtendedEditText;
    @BindView
    ExtendedEditText editGameToDoExtendedEditText;

    // Other edittexts
    @BindView
    ExtendedEditText editCommentExtendedEditText;

    /**
     * Does nothing below API 29, where getTextCursorDrawable does not exist; the string must
     * parse, e.g. "#FF5722", or parseColor throws.
     */
    public void setCursorColor(EditText editText, String colorHexString) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Get the current cursor drawable
            Drawable cursorDrawable = editText.getTextCursorDrawable();
            if (cursorDrawable != null) {
                // Set the new cursor color
                cursorDrawable.setColorFilter(new BlendModeColorFilter(
                        Color.parseColor(colorHexString),
                        BlendMode.SRC_IN));

                // Apply the modified drawable as the new cursor drawable
                editText.setTextCursorDrawable(cursorDrawable);
            }
        }
    }

    /**
     * The colour field picked for themeMode must hold a string that Color.parseColor accepts, or
     * it throws.
     */
    public void applyCursorColor(EditText editText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Get the current cursor drawable
            Drawable cursorDrawable = editText.getTextCursorDrawable();

            if (cursorDrawable != null) {
                switch (themeMode) {
                    case 0:
                        // SRC_IN keeps the cursor's shape and replaces only its colour.
                        cursorDrawable.setColorFilter(new BlendModeColorFilter(
                                Color.parseColor(coverUrl),
                                BlendMode.SRC_IN));
                        break;
                    case 1:
                        cursorDrawable.setColorFilter(new BlendModeColorFilter(
                                Color.parseColor(cursorColorSecond),
                                BlendMode.SRC_IN));
                        break;
                    case 2:
                        cursorDrawable.setColorFilter(new BlendModeColorFilter(
                                Color.parseColor(accentColor),
                                BlendMode.SRC_IN));
                        break;
                    default:
                        // Unknown theme: leave the cursor unchanged
                        return;
                }
                // Apply the modified drawable as the new cursor drawable
                editText.setTextCursorDrawable(cursorDrawable);
            }
        }
    }

    /**
     * Sends the toolbar up arrow through onBackPressed so the same focus clearing runs; true marks
     * it handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void onDateDialogNegativeClick() {
        // Drops focus when the picker closes without a date.
        editDateFinishedTextFieldBox.setHasFocus(false);

        System.out.println("DatePickerDialog Negative Click");
    }

    public void onDateDialogCancel() {
        editDateFinishedTextFieldBox.setHasFocus(false);

        System.out.println("DatePickerDialog Negative Click");
    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboard(){
        // Show keyboard
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();

        // getCurrentFocus returns null when no view has focus; then no keyboard is shown.
        if (view != null) {
            imm.showSoftInput(view, 0);
        }
    }

    void showDatePickerDialog(int year, int month, int day) {
        // Create a new date picker dialog for the 'Date Finished' field and show it.
        DatePickerFragment newFragment = DatePickerFragment.newInstance(1, year, month, day);
        newFragment.show(getSupportFragmentManager(), "dialog");
    }

    public String getCurrencySymbol() {
        // Return currency symbol based on region.
        Locale locale = Locale.getDefault();

        // Returns null here, so callers must handle a missing symbol.
        if (isLocaleAvailable(locale)) {
            return null;
        }
        // Throws IllegalArgumentException when the locale has no supported country, e.g. a
        // language-only locale.
        Currency currency = Currency.getInstance(locale);
        return currency.getSymbol(locale);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode = 1 is for currentSystem request
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                currentSystem = data.getStringExtra("selectedSystemExtra");
                editSystemExtendedEditText.setText(currentSystem);
                editSystemTextFieldBox.setHasFocus(false);
            }
            // Results other than OK or CANCELED leave focus as it is.
            if (resultCode == RESULT_CANCELED) {
                editSystemTextFieldBox.setHasFocus(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        System.out.println("EditGameActivity Back pressed");

        // Both lists must be set before back is pressed; these checks only log.
        if (commentRealmList.isEmpty()) {
            System.out.println("EditGameActivity Back pressed comment realmlist empty set focus false");
        }

        if (commentList.isEmpty()) {
            System.out.println("EditGameActivity Back pressed commentlist empty set focus false");
        }

        // Focus is cleared on the comment and to-do fields before the activity closes.
        editCommentTextFieldBox.setHasFocus(false);
        editCommentExtendedEditText.clearFocus();

        editGameToDoTextFieldBox.setHasFocus(false);
        editGameToDoExtendedEditText.clearFocus();

        super.onBackPressed();
    }

}
