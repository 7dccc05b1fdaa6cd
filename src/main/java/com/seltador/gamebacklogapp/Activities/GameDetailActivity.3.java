package com.seltador.gamebacklogapp.Activities;
import android.content.res.Resources;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.seltador.gamebacklogapp.R;
import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;
import com.google.android.material.datepicker.j_2;
import com.google.android.material.datepicker.k_2;

import app.model.Comment;
import app.model.Game;
import app.model.UserSettings;
import d.a.a.p;
import io.realm.f0;
import io.realm.k0;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class GameDetailActivity extends androidx.appcompat.app.c_2 {
    f0 realm;

    private Game game;
    private int stepCount;
    private int achievementTotal, achievementProgress, selectedYear, selectedMonth, selectedDay, priority;
    private boolean achievementCompleted;
    private boolean hasPlatinum;
    private int noteIndex;
    private int colorText;
    private int colorSecondary;
    private int trophyRank;
    private String developer, gameDifficulty, goty, gameSystem, achievementDescription, achievementName, checkedInText, currencySymbol;
    boolean darkTheme;
    private UserSettings userSettings;
    private Date purchaseDate, purchaseDate2;
    private k0<Comment> comments;
    d.a.a.f_2 addAchievementDialog;

    // 0 = dark, 1 = light, 2 = follows darkTheme
    int themeMode;

    public static class BlankTextChecker extends androidx.appcompat.app.h_2 {
        /**
         * Null counts as not blank and returns false. An empty string or one made only of
         * whitespace returns true, because the loop finds no other character.
         */
        public static boolean isBlank(String text) {
            if (text == null) {
                return false;
            }
            for (int i = 0, len = text.length(); i < len; i++) {
                if (!Character.isWhitespace(text.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
    }

    private void showAddAchievementDialog() {
        // This dark build is only a fallback. Each case below replaces it, so a themeMode outside
        // 0 to 2 shows this build with no theme or colours set.
        d.a.a.f_2.d_2 dialog = buildDarkAddAchievementDialog();
        switch(themeMode) {
            case 0:
                dialog = buildDarkAddAchievementDialog();
                dialog.Z(p.DARK);
                dialog.T(getResources().getColor(R.color.colorWhite80));
                dialog.I(getResources().getColor(R.color.colorWhite80));
                break;
            case 1:
                dialog = buildLightAddAchievementDialog();
                dialog.Z(p.LIGHT);
                dialog.T(getResources().getColor(R.color.colorBlack87));
                dialog.I(getResources().getColor(R.color.colorBlack87));
                break;
            case 2:
                if(darkTheme) {
                    dialog = buildDarkAddAchievementDialog();
                    dialog.Z(p.DARK);
                    dialog.T(getResources().getColor(R.color.colorWhite80));
                    dialog.I(getResources().getColor(R.color.colorWhite80));
                } else {
                    dialog = buildLightAddAchievementDialog();
                    dialog.Z(p.LIGHT);
                    dialog.T(getResources().getColor(R.color.colorBlack87));
                    dialog.I(getResources().getColor(R.color.colorBlack87));
                }
                break;
        }
        addAchievementDialog = dialog.g();

        final TextFieldBoxes achievementNameBox, achievementDescBox, achievementEarnedBox, dateEarnedBox, trophyRankBox;
        final ExtendedEditText achievementNameEditText, achievementDescEditText, achievementEarnedEditText, dateEarnedEditText, trophyRankEditText;

        achievementNameBox = (TextFieldBoxes) addAchievementDialog.i().findViewById(R.id.achievementAddNameTextFieldBox);
        achievementNameEditText = (ExtendedEditText) addAchievementDialog.i().findViewById(R.id.achievementAddNameExtendedEditText);

        achievementDescBox = (TextFieldBoxes) addAchievementDialog.i().findViewById(R.id.achievementAddDescriptionNameTextFieldBox);
        achievementDescEditText = (ExtendedEditText) addAchievementDialog.i().findViewById(R.id.achievementAddDescriptionExtendedEditText);

        achievementEarnedBox = (TextFieldBoxes) addAchievementDialog.i().findViewById(R.id.achievementAddEarnedTextFieldBox);
        achievementEarnedEditText = (ExtendedEditText) addAchievementDialog.i().findViewById(R.id.achievementAddEarnedExtendedEditText);

        dateEarnedBox = (TextFieldBoxes) addAchievementDialog.i().findViewById(R.id.achievementAddDateEarnedTextFieldBox);
        dateEarnedEditText = (ExtendedEditText) addAchievementDialog.i().findViewById(R.id.achievementAddDateEarnedExtendedEditText);

        trophyRankBox = (TextFieldBoxes) addAchievementDialog.i().findViewById(R.id.achievementAddPSNTrophyRankTextFieldBox);
        trophyRankEditText = (ExtendedEditText) addAchievementDialog.i().findViewById(R.id.achievementAddPSNTrophyRankExtendedEditText);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ArrayList<EditText> list = new ArrayList<>();
            list.add(achievementNameEditText);
            list.add(achievementDescEditText);
            list.add(achievementEarnedEditText);
            list.add(dateEarnedEditText);
            list.add(trophyRankEditText);
            for (EditText item: list) {
                setCursorColorByTheme(item);
            }
        }

        achievementNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done is consumed even when the name is blank, so the error stays on screen.
                // hideKeyboard runs only once the name passes the check.
                if(actionId ==  EditorInfo.IME_ACTION_DONE) {
                    if(GameDetailActivity.BlankTextChecker.isBlank(achievementNameEditText.getText().toString())) {
                        String s = "Name cannot be blank.";
                        achievementNameBox.s(s, true);
                    } else {
                        achievementNameBox.o();
                        achievementName = achievementNameEditText.getText().toString();
                        removeBoxFocus(achievementNameBox);
                        achievementNameBox.setHasFocus(false);
                        achievementNameBox.clearFocus();
                        achievementNameEditText.clearFocus();
                        hideKeyboard(v);
                    }
                    return true;
                }
                return false;
            }
        });
        achievementNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss the text is stored trimmed and without the blank check that Done
                // applies.
                if(!hasFocus) {
                    achievementName = achievementNameEditText.getText().toString().trim();
                    removeBoxFocus(achievementNameBox);
                    achievementNameBox.setHasFocus(false);
                    achievementNameBox.clearFocus();
                    achievementNameEditText.clearFocus();
                }
            }
        });

        achievementDescEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same rule as the name field: Done is consumed either way, and the description is
                // stored only when it is not blank.
                if(actionId ==  EditorInfo.IME_ACTION_DONE) {
                    if(GameDetailActivity.BlankTextChecker.isBlank(achievementDescEditText.getText().toString())) {
                        String s = "Description cannot be blank.";
                        achievementDescBox.s(s, true);
                    } else {
                        achievementDescBox.o();
                        achievementDescription = achievementDescEditText.getText().toString();
                        removeBoxFocus(achievementDescBox);
                        achievementDescBox.setHasFocus(false);
                        achievementDescBox.clearFocus();
                        achievementDescEditText.clearFocus();
                        hideKeyboard(v);
                    }
                    return true;
                }
                return false;
            }
        });
        achievementDescEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Trimmed and unchecked, as for the name field.
                if(!hasFocus) {
                    achievementDescription = achievementDescEditText.getText().toString().trim();
                    removeBoxFocus(achievementDescBox);
                    achievementDescBox.setHasFocus(false);
                    achievementDescBox.clearFocus();
                    achievementDescEditText.clearFocus();
                }
            }
        });

        // Not focusable, so a tap never brings up the keyboard; the value comes from the popup
        // instead.
        achievementEarnedEditText.setFocusable(false);
        achievementEarnedEditText.setClickable(true);
        achievementEarnedEditText.setLongClickable(false);

        // Starts as earned. achievementCompleted and the "Yes" text must agree.
        achievementCompleted = true;
        achievementEarnedEditText.setText("Yes");
        achievementEarnedBox.setHasFocus(false);
        achievementEarnedBox.clearFocus();

        // The box, the text and the end icon all open the same popup, so a tap anywhere on the
        // field works.
        achievementEarnedBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEarnedPopup(v, achievementEarnedBox, achievementEarnedEditText);
            }
        });
        achievementEarnedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEarnedPopup(v, achievementEarnedBox, achievementEarnedEditText);
            }
        });
        achievementEarnedBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEarnedPopup(v, achievementEarnedBox, achievementEarnedEditText);
            }
        });

        dateEarnedEditText.setFocusable(false);
        dateEarnedEditText.setClickable(true);
        dateEarnedEditText.setLongClickable(false);
        // Today's date, in the device's time zone and the long locale style, is the default earned
        // date.
        Calendar currentDate = Calendar.getInstance();
        DateFormat dateTimeCurrent = DateFormat.getDateInstance(DateFormat.LONG);
        TimeZone tz = currentDate.getTimeZone();
        dateTimeCurrent.setTimeZone(tz);
        String stringDateCurrent = dateTimeCurrent.format(currentDate.getTime());
        dateEarnedEditText.setText(stringDateCurrent);
        dateEarnedBox.setHasFocus(false);
        dateEarnedEditText.clearFocus();

        dateEarnedBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker(v);
            }
        });
        dateEarnedBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker(v);
            }
        });

        // Same non-typing setup as the earned field.
        trophyRankEditText.setFocusable(false);
        trophyRankEditText.setClickable(true);
        trophyRankEditText.setLongClickable(false);

        // 0 pairs with the trophy_none text; keep the two in step.
        trophyRank = 0;
        trophyRankEditText.setText(R.string.trophy_none);
        trophyRankBox.setHasFocus(false);
        trophyRankEditText.clearFocus();

        trophyRankBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTrophyRankPopup(v, trophyRankBox, trophyRankEditText);
            }
        });
        trophyRankEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTrophyRankPopup(v, trophyRankBox, trophyRankEditText);
            }
        });
        trophyRankBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTrophyRankPopup(v, trophyRankBox, trophyRankEditText);
            }
        });

        // The trophy rank only applies to PlayStation platforms
        if(game.getSystem().equals("PlayStation 3") || game.getSystem().equals("PlayStation 4") || game.getSystem().equals("PlayStation Vita") || game.getSystem().equals("PS Vita") || game.getSystem().equals("PlayStation Network")) {
            // The names are matched exactly and case-sensitively, and getSystem() must not return
            // null here. Any other system name hides the box.
            trophyRankBox.setVisibility(View.VISIBLE);
        } else {
            trophyRankBox.setVisibility(View.GONE);
        }

        addAchievementDialog.show();
    }

    /**
     * index must be a valid position in comments. If remove throws, realm.j() is never reached.
     */
    final void removeCommentAt(int index) {
        realm.a();
        comments.remove(index);
        realm.j();
    }

    private void showAchievementProgressDialog() {
        // Same fallback as the achievement dialog: a themeMode outside 0 to 2 keeps this dark
        // build unstyled.
        d.a.a.f_2.d_2 dialog = buildDarkProgressDialog();
        switch(themeMode) {
            case 0:
                dialog = buildDarkProgressDialog();
                dialog.Z(p.DARK);
                dialog.T(getResources().getColor(R.color.colorWhite));
                dialog.I(getResources().getColor(R.color.colorWhite));
                break;
            case 1:
                dialog = buildLightProgressDialog();
                dialog.Z(p.LIGHT);
                dialog.T(getResources().getColor(R.color.colorBlack));
                dialog.I(getResources().getColor(R.color.colorBlack));
                break;
            case 2:
                if(darkTheme) {
                    dialog = buildDarkProgressDialog();
                    dialog.Z(p.DARK);
                    dialog.T(getResources().getColor(R.color.colorWhite));
                    dialog.I(getResources().getColor(R.color.colorWhite));
                } else {
                    dialog = buildLightProgressDialog();
                    dialog.Z(p.LIGHT);
                    dialog.T(getResources().getColor(R.color.colorBlack));
                    dialog.I(getResources().getColor(R.color.colorBlack));
                }
                break;
        }
        d.a.a.f_2 progressDialog = dialog.g();

        RelativeLayout editTitle = (RelativeLayout) progressDialog.i().findViewById(R.id.achievement_progress_edit_relative);
        final ConstraintLayout progressLayout = (ConstraintLayout) progressDialog.i().findViewById(R.id.dialogAchievementProgressConstraintLayout);

        final MaterialNumberPicker numberPicker = (MaterialNumberPicker) progressDialog.i().findViewById(R.id.progressPicker);
        final MaterialNumberPicker totalPicker = (MaterialNumberPicker) progressDialog.i().findViewById(R.id.totalPicker);
        // The pickers open at the stored progress and total. This method does not read them back.
        numberPicker.setValue(achievementProgress);
        totalPicker.setValue(achievementTotal);

        final TextFieldBoxes achievementPlatinumBox;
        final ExtendedEditText achievementPlatinumEditText;

        achievementPlatinumBox = (TextFieldBoxes) progressDialog.i().findViewById(R.id.achievementPlatinumTextFieldBox);
        achievementPlatinumEditText = (ExtendedEditText) progressDialog.i().findViewById(R.id.achievementPlatinumExtendedEditText);

        achievementPlatinumEditText.setFocusable(false);
        achievementPlatinumEditText.setClickable(true);
        achievementPlatinumEditText.setLongClickable(false);
        // Shows hasPlatinum as it is when the dialog opens.
        achievementPlatinumEditText.setText(hasPlatinum ? R.string.yes : R.string.no);

        achievementPlatinumBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlatinumPopup(v, achievementPlatinumEditText);
            }
        });
        achievementPlatinumEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlatinumPopup(v, achievementPlatinumEditText);
            }
        });
        achievementPlatinumBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlatinumPopup(v, achievementPlatinumEditText);
            }
        });

        progressDialog.show();
    }

    final void noop() {}

    private void showCurrencyPicker(View v, TextFieldBoxes currencyBox, ExtendedEditText currencyEdit, ExtendedEditText priceEditText) {
        List<String> list = new ArrayList<>();
        // Several entries can share a code. Only the first is kept, so the list holds each code
        // once in first-seen order.
        for (d.l.a.a_2 currency : d.l.a.a_2.a()) {
            String code = currency.b();
            if(!list.contains(code)) {
                list.add(code);
            }
        }

        d.a.a.f_2.d_2 builder = new d.a.a.f_2.d_2(this);
        builder.Z(p.DARK)
            .a0(R.string.select_currency)
            .B(list)
            .D(new d.a.a.f_2.h_2() {
                @Override
                public void a(d.a.a.f_2 dialog, View itemView, int position, CharSequence text) {
                    // The trailing space separates the code from the amount. For example, "EUR" is
                    // stored and shown as "EUR ".
                    currencySymbol = text.toString() + " ";
                    // The try-with-resources closes this realm instance when the block exits, even
                    // on an exception.
                    try (f0 realm = f0.v0()) {
                        realm.t0(new f0.a_2() {
                            @Override
                            public void a(f0 transactionRealm) {
                                userSettings.setCurrencySymbolPrefix(currencySymbol);
                            }
                        });
                    }
                    // The field text and the price prefix are set from the same value so they stay
                    // in step.
                    currencyEdit.setText(currencySymbol);
                    priceEditText.setPrefix(currencySymbol);
                }
            });
            builder.Y();
    }

    final void updateLastCommentDate() {
        k0<Comment> list = game.getCommentsWithDate();
        // With no comments nothing is computed.
        if(!list.isEmpty()) {
            // The last entry is taken as the newest, so the list must be in ascending date order.
            int index = list.size() - 1;
            String newestCommentText = list.get(index).getCommentText();
            Calendar cal = dateToCalendar(list.get(index).getCommentDate());
            DateFormat dateTimeDue = DateFormat.getDateInstance(DateFormat.LONG);
            // Both formatters use the calendar's own time zone, so the date and the time shown
            // agree.
            TimeZone tz = cal.getTimeZone();
            dateTimeDue.setTimeZone(tz);
            String newestCommentDateText = dateTimeDue.format(cal.getTime());
            DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
            timeFormat.setTimeZone(tz);
            String newestCommentTimeText = timeFormat.format(cal.getTime());
        }
    }

    private void showDeleteImageDialog(final int index) {
        d.a.a.f_2.d_2 confirmDialog = new d.a.a.f_2.d_2(this);
        confirmDialog.a0(R.string.delete_image_confirm_dialog_title);
        confirmDialog.m(R.string.delete_image_confirm_dialog_content);
        confirmDialog.Z(p.DARK);
        confirmDialog.W(R.string.deleteString);
        confirmDialog.K(R.string.cancel);
        confirmDialog.S(new d.a.a.f_2.m() {
            @Override
            public void a(d.a.a.f_2 dialog, d.a.a.b_2 which) {
                deleteImage(index);
            }
        });
        switch(themeMode) {
            case 0:
                confirmDialog.Z(p.DARK);
                confirmDialog.T(getResources().getColor(R.color.colorWhite));
                confirmDialog.I(getResources().getColor(R.color.colorWhite));
                break;
            case 1:
                confirmDialog.Z(p.LIGHT);
                confirmDialog.T(getResources().getColor(R.color.colorBlack));
                confirmDialog.I(getResources().getColor(R.color.colorBlack));
                break;
            case 2:
                if(darkTheme) {
                    confirmDialog.Z(p.DARK);
                    confirmDialog.T(getResources().getColor(R.color.colorWhite));
                    confirmDialog.I(getResources().getColor(R.color.colorWhite));
                } else {
                    confirmDialog.Z(p.LIGHT);
                    confirmDialog.T(getResources().getColor(R.color.colorBlack));
                    confirmDialog.I(getResources().getColor(R.color.colorBlack));
                }
                break;
        }
        confirmDialog.Y();
    }

    /**
     * Uses the system display density rather than this activity's resources, so no Context is
     * needed. At density 2.0, 16 dp gives 32 px.
     */
    public static float dpToPx(float dp) {
        float px = dp * Resources.getSystem().getDisplayMetrics().density;
        return px;
    }

    private void showDatePicker(final int year, final int month, final int day, final ExtendedEditText dateEditText, final TextFieldBoxes dateBox) {

        final j_2.e_2<Long> builder = j_2.e_2.b()
                .e(R.style.CustomThemeOverlay_MaterialCalendar_Fullscreen);
        final com.google.android.material.datepicker.a_2.b_2 constraintsBuilder = new com.google.android.material.datepicker.a_2.b_2();

        // -1 for all parts means no date is set yet, so open at today
        if(year==-1 && month==-1 && day==-1) {
            builder.d(Calendar.getInstance().getTimeInMillis());
        } else {
            final Calendar myCal = Calendar.getInstance();
            Calendar myCal2 = Calendar.getInstance();
            // Month follows Calendar's zero-based numbering, so 0 is January. Only the date fields
            // are set, so the time of day stays at the current time.
            myCal2.set(Calendar.YEAR, year);
            myCal2.set(Calendar.MONTH, month);
            myCal2.set(Calendar.DAY_OF_MONTH, day);
            myCal.setTime(myCal2.getTime());
            constraintsBuilder.b(myCal.getTimeInMillis());
            builder.c(constraintsBuilder.a());
            builder.d(myCal.getTimeInMillis());
        }
        final j_2<Long> datePicker = builder.a();
        datePicker.o2(H(), "");
        datePicker.x2(new k_2<Long>() {
            @Override
            public void a(Long selection) {
                Calendar myCal = Calendar.getInstance();
                myCal.setTimeInMillis(selection);
                // The stored month stays zero-based as Calendar returns it. That matches the month
                // this method's callers pass back in.
                selectedYear = myCal.get(Calendar.YEAR);
                selectedMonth = myCal.get(Calendar.MONTH);
                selectedDay = myCal.get(Calendar.DAY_OF_MONTH);
                Date date = myCal.getTime();
                // Short style here, while the earned-date field uses the long style.
                DateFormat myDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                String mText = myDate.format(date);
                dateEditText.setText(mText);
                dateBox.setHasFocus(false);
                dateEditText.clearFocus();
            }
        });
    }

}
