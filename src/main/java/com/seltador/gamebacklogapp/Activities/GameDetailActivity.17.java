package com.seltador.gamebacklogapp.Activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CustomField;
import app.model.UserSettings;
import butterknife.BindView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class GameDetailActivity extends androidx.appcompat.app.c_2 {

    private UserSettings userSettings;
    private boolean showTodos;
    private boolean showReleaseInfo;
    private boolean showPurchaseDate;
    private boolean favorite;
    private boolean completedVisible;
    private boolean showPurchaseInfo;
    private Date releaseDate;
    private Date purchaseDate2;
    private Date purchaseDate;
    private boolean showCompanyInfo;
    private boolean showAchievements;
    private boolean showImages;
    private boolean showReview;
    private boolean showProgressNotes;
    private boolean showCustom;
    private ArrayList<CustomField> customGroups2;
    private int pendingIndex;

    // Theme colours
    private String scheme0OverflowIconColor;
    private String scheme1OverflowIconColor;
    private String scheme2OverflowIconColor;
    private String scheme0CursorColor;
    private String scheme1CursorColor;
    private String scheme2CursorColor;
    private String gamePlatform;
    private int playStatus;
    int themeMode;

    @BindView(com.seltador.gamebacklogapp.R.id.gameDetailCustomHeaderRelativeLayout) RelativeLayout gameDetailCustomHeaderRelativeLayout;
    @BindView(com.seltador.gamebacklogapp.R.id.gameDetailCustomGroupsCardView) CardView gameDetailCustomGroupsCardView;
    @BindView(com.seltador.gamebacklogapp.R.id.gameDetailCustomRecyclerView) RecyclerView gameDetailCustomRecyclerView;



    public void removeFocus(TextFieldBoxes textFieldBoxes) {
        // Remove Focus from TextFieldBoxes
        textFieldBoxes.setHasFocus(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu paramMenu) {
        // Tint the edit icon to match the current theme
        com.sdsmdg.harjot.vectormaster.c_2 vectorDrawable = new com.sdsmdg.harjot.vectormaster.c_2(this, com.seltador.gamebacklogapp.R.xml.ic_edit_white);
        com.sdsmdg.harjot.vectormaster.e.c_2 editIconPath = vectorDrawable.d("editIconPath");
        // Only one of these branches can match. Any theme value outside 0 to 2 leaves the edit
        // icon without a tint.
        if (themeMode == 0) {
            editIconPath.k(Color.parseColor(scheme0OverflowIconColor));
        }
        if (themeMode == 1) {
            editIconPath.k(Color.parseColor(scheme1OverflowIconColor));
        }
        if (themeMode == 2) {
            editIconPath.k(Color.parseColor(scheme2OverflowIconColor));
        }
        paramMenu.findItem(com.seltador.gamebacklogapp.R.id.detail_options_edit).setIcon(vectorDrawable);

        // Reflect the section settings in the menu
        MenuItem item = paramMenu.findItem(com.seltador.gamebacklogapp.R.id.detail_show_release_info);
        MenuItem companyInfo = paramMenu.findItem(com.seltador.gamebacklogapp.R.id.detail_show_company_info);
        MenuItem item4 = paramMenu.findItem(com.seltador.gamebacklogapp.R.id.detail_show_purchase_info);
        MenuItem item5 = paramMenu.findItem(com.seltador.gamebacklogapp.R.id.detail_show_purchase_date);
        MenuItem achievementsItem = paramMenu.findItem(com.seltador.gamebacklogapp.R.id.detail_show_achievements);
        MenuItem item2 = paramMenu.findItem(com.seltador.gamebacklogapp.R.id.detail_show_images);
        MenuItem item3 = paramMenu.findItem(com.seltador.gamebacklogapp.R.id.detail_show_todos);
        MenuItem review = paramMenu.findItem(com.seltador.gamebacklogapp.R.id.detail_show_review);
        MenuItem completionDate = paramMenu.findItem(com.seltador.gamebacklogapp.R.id.detail_show_completion_date);
        MenuItem progressNotes = paramMenu.findItem(com.seltador.gamebacklogapp.R.id.detail_show_progress_notes);
        MenuItem custom = paramMenu.findItem(com.seltador.gamebacklogapp.R.id.detail_show_custom);
        MenuItem favorites = paramMenu.findItem(com.seltador.gamebacklogapp.R.id.detail_set_favorite);
        MenuItem importSteam = paramMenu.findItem(com.seltador.gamebacklogapp.R.id.detail_hide_steam_import);
        // The Steam import item is always hidden on this screen, whatever the settings hold.
        importSteam.setVisible(false);

        item.setChecked(showReleaseInfo);
        companyInfo.setChecked(showCompanyInfo);
        item4.setChecked(showPurchaseInfo);
        item5.setChecked(showPurchaseDate);
        achievementsItem.setChecked(showAchievements);
        item2.setChecked(showImages);
        item3.setChecked(showTodos);
        review.setChecked(showReview);
        completionDate.setChecked(completedVisible);
        progressNotes.setChecked(showProgressNotes);
        custom.setChecked(showCustom);
        favorites.setChecked(favorite);

        // The review and completion date items are shown only when playStatus is exactly 3 and are
        // hidden for every other value.
        if (playStatus == 3) {
            review.setVisible(true);
            completionDate.setVisible(true);
        } else {
            review.setVisible(false);
            completionDate.setVisible(false);
        }

        MenuItem toolbarEditMenu = paramMenu.findItem(com.seltador.gamebacklogapp.R.id.detail_options_edit_layout_cards_menu);
        // The submenu item may not exist in every menu, so a missing item is skipped instead of
        // failing.
        if (toolbarEditMenu != null) {
            toolbarEditMenu.getSubMenu().clearHeader();
        }
        // Returning true keeps the menu displayed with the updated state.
        return true;
    }


    // Pass the result on to the permission library
    @Override
    public void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(paramInt, paramArrayOfString, paramArrayOfInt);
        j.b.a.a_2.c(paramInt, paramArrayOfString, paramArrayOfInt);
    }


    @Override
    public void onResume() {
        super.onResume();

        loadGameInfo();

        setAllGameInfo();

        // userSettings must be set before onResume runs, and themeMode is read here before the
        // colour and visibility steps that follow.
        themeMode = userSettings.getThemeInt();


        applyToolbarColors();

        applyCardColors();

        applyTextColors();

        applyThemeColors2();
        updateVisibility();

        // This must stay after themeMode and the game info are set, because onPrepareOptionsMenu
        // reads themeMode and the show flags when the menu is rebuilt.
        invalidateOptionsMenu();

    }


    public static class DatePickerFragment extends androidx.fragment.app.c_2 {
        /**
         * The listener casts the value of R() to GameDetailActivity, so this fragment works only
         * where that cast holds. Otherwise a ClassCastException is thrown when a date is picked.
         */
        private final DatePickerDialog.OnDateSetListener dateSetListener =
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int day) {
                        ((GameDetailActivity) R()).setEarnedDate(year, month,
                                day);
                    }
                };

        @Override
        public Dialog k2(Bundle savedInstanceState) {
            // These keys must match the ones put into the bundle by showDateTimePicker.
            int year = W().getInt("year");
            int month = W().getInt("month");
            int day = W().getInt("day");

            // Open the picker on the date passed in the arguments
            return new DatePickerDialog(R(), com.seltador.gamebacklogapp.R.style.DatePickerDialogTheme,
                    dateSetListener,
                    year, month, day);
        }
    }

    public void showDateTimePicker(View view) {

        // Create an instance of the dialog fragment and show it
        DatePickerFragment dialog = new DatePickerFragment();
        // Create bundle. Pass the date to fragment.
        Bundle bundle = new Bundle();
        Calendar current = Calendar.getInstance();

        int year = current.get(Calendar.YEAR);
        int month;
        int day;

        // With no release date, the picker opens on today's date. Calendar months run from 0 for
        // January, the same as DatePickerDialog expects, so 15 March passes month 2 unchanged.
        if (releaseDate == null) {
            month = current.get(Calendar.MONTH);
            day = current.get(Calendar.DAY_OF_MONTH);
        } else {
            // A stored date replaces today in full, including the year taken above.
            current = toCalendar(releaseDate);
            year = current.get(Calendar.YEAR);
            month = current.get(Calendar.MONTH);
            day = current.get(Calendar.DAY_OF_MONTH);
        }

        // The "year", "month" and "day" keys are the contract with the fragment's dialog creation.
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        bundle.putInt("day", day);
        dialog.S1(bundle);
        // Both date pickers use the same "date picker" tag.
        dialog.o2(H(), "date picker");
    }


    /**
     * The same cast rule applies here: the host must be a GameDetailActivity.
     */
    public static class PurchaseDatePickerFragment extends androidx.fragment.app.c_2 {
        private final DatePickerDialog.OnDateSetListener dateSetListener =
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int day) {
                        ((GameDetailActivity) R()).setPurchaseDate(year, month,
                                day);
                    }
                };

        @Override
        public Dialog k2(Bundle savedInstanceState) {
            int year = W().getInt("year");
            int month = W().getInt("month");
            int day = W().getInt("day");

            // Open the picker on the date passed in the arguments
            return new DatePickerDialog(R(), com.seltador.gamebacklogapp.R.style.DatePickerDialogTheme,
                    dateSetListener,
                    year, month, day);
        }
    }

    public void showDateTimePickerPurchase(View view) {


        // Create an instance of the dialog fragment and show it
        PurchaseDatePickerFragment dialog = new PurchaseDatePickerFragment();
        // Create bundle. Pass the date to fragment.
        Bundle bundle = new Bundle();
        Calendar current = Calendar.getInstance();

        int year = current.get(Calendar.YEAR);
        int month;
        int day;

        // The purchase picker starts from purchaseDate2, not purchaseDate, and falls back to today
        // when that field is null.
        if (purchaseDate2 == null) {
            month = current.get(Calendar.MONTH);
            day = current.get(Calendar.DAY_OF_MONTH);
        } else {
            current = toCalendar(purchaseDate2);
            year = current.get(Calendar.YEAR);
            month = current.get(Calendar.MONTH);
            day = current.get(Calendar.DAY_OF_MONTH);
        }

        bundle.putInt("year", year);
        bundle.putInt("month", month);
        bundle.putInt("day", day);
        dialog.S1(bundle);
        dialog.o2(H(), "date picker");
    }


    public void setCursorColor(EditText textField, String color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Drawable cursorDrawable = textField.getTextCursorDrawable();
            if (cursorDrawable != null) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so the scheme colour strings must hold valid colour values.
                cursorDrawable.setColorFilter(new BlendModeColorFilter(Color.parseColor(color), BlendMode.SRC_IN));
                textField.setTextCursorDrawable(cursorDrawable);
            }
        }
    }

    public void setCursorColorByTheme(EditText textField) {
        // The text cursor drawable getter and setter exist only from API 29 (Q), so older devices
        // keep their default cursor colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Drawable cursorDrawable = textField.getTextCursorDrawable();
            if (cursorDrawable != null) {
                Log.d("GameDetailActivity", "setEditTextCursorDrawableColorByTheme: editText cursorDrawable != null");
                if (themeMode == 0) {
                    Log.d("GameDetailActivity", "setEditTextCursorDrawableColorByTheme: editText theme 0");
                    cursorDrawable.setColorFilter(new BlendModeColorFilter(Color.parseColor(scheme0CursorColor), BlendMode.SRC_IN));
                } else if (themeMode == 1) {
                    Log.d("GameDetailActivity", "setEditTextCursorDrawableColorByTheme: editText theme 1");
                    cursorDrawable.setColorFilter(new BlendModeColorFilter(Color.parseColor(scheme1CursorColor), BlendMode.SRC_IN));
                }else if (themeMode == 2) {
                    Log.d("GameDetailActivity", "setEditTextCursorDrawableColorByTheme: editText theme 2");
                    cursorDrawable.setColorFilter(new BlendModeColorFilter(Color.parseColor(scheme2CursorColor), BlendMode.SRC_IN));
                } else {
                    // A theme value other than 0, 1 or 2 leaves the cursor drawable untouched and
                    // skips handing it back to the field.
                    return;
                }
                textField.setTextCursorDrawable(cursorDrawable);
            }
        }
    }

    public static class BlankTextChecker extends androidx.appcompat.app.h_2 {
        /**
         * Null counts as not blank and returns false, while the empty string returns true because
         * the loop never runs. For example, "  \t" gives true and " a " gives false.
         */
        public static boolean isBlank(String str) {
            if (str == null)
                return false;

            int length = str.length();
            for (int i = 0; i < length; i++) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
    }

    public void updateCustomGroupsVisibility() {
        //Game custom list view change visibility
        if(customGroups2.isEmpty()){
            gameDetailCustomHeaderRelativeLayout.setVisibility(View.VISIBLE);
            gameDetailCustomGroupsCardView.setVisibility(View.VISIBLE);
            gameDetailCustomRecyclerView.setVisibility(View.GONE);
        }else
        {
            gameDetailCustomHeaderRelativeLayout.setVisibility(View.GONE);
            gameDetailCustomGroupsCardView.setVisibility(View.GONE);
            gameDetailCustomRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
