package com.seltador.gamebacklogapp.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.contract.ItemClickListener;
import app.model.Comment;
import app.model.Game;
import app.model.TodoItem;
import com.afollestad.materialdialogs.MaterialDialog;
import com.seltador.gamebacklogapp.Adapters.TodoAdapter;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import io.realm.Realm;
import io.realm.RealmList;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class GameDetailActivity extends AppCompatActivity {
    private String gameId;
    private Game game;
    Realm realm;
    private int rating;
    private int completion;

    int themeMode;
    private int difficulty;


    @BindView(R.id.gameDetailCoordinatorLayout) CoordinatorLayout gameDetailCoordinatorLayout;
    private int priority;
    @BindView(R.id.gameDetailGameInfoTimeLinear) LinearLayout gameDetailGameInfoTimeLinear;
    @BindView(R.id.gameDetailGameInfoPlaytimeRelative) RelativeLayout gameDetailGameInfoPlaytimeRelative;

    @BindView(R.id.timeTrackerDatesRelative) RelativeLayout timeTrackerDatesRelative;
    @BindView(R.id.gameDetailGameInfoPlaytimeTextView) TextView gameDetailGameInfoPlaytimeTextView;
    private String playtimeText;
    boolean darkTheme;
    @BindView(R.id.game_detail_time_tracked_checkedInTime_textView) TextView checkedInTime;
    @BindView(R.id.game_detail_time_tracked_checkedOutTime_textView) TextView checkedOutTime;
    @BindView(R.id.timeElapsedTime) TextView timeElapsedTime;
    private String goty;

    //Review, rating, completion and difficulty views
    @BindView(R.id.gameDetailLatestReviewTextView) TextView gameDetailLatestReviewTextView;
    @BindView(R.id.gameDetailLatestReviewDateTextView) TextView gameDetailLatestReviewDateTextView;
    @BindView(R.id.gameDetailRatingImageView) ImageView gameDetailRatingImageView;
    @BindView(R.id.gameDetailRatingTextView) TextView gameDetailRatingTextView;
    @BindView(R.id.gameDetailRatingTitleTextView) TextView gameDetailRatingTitleTextView;
    @BindView(R.id.gameDetailCompletedImageView) ImageView gameDetailCompletedImageView;
    @BindView(R.id.gameDetailCompletedTextView) TextView gameDetailCompletedTextView;
    @BindView(R.id.gameDetailCompletedTitleTextView) TextView gameDetailCompletedTitleTextView;
    @BindView(R.id.gameDetailDifficultyImageView) ImageView gameDetailDifficultyImageView;
    @BindView(R.id.gameDetailDifficultyTextView) TextView gameDetailDifficultyTextView;
    @BindView(R.id.gameDetailDifficultyTitleTextView) TextView gameDetailDifficultyTitleTextView;

    //Recyclerview
    private RealmList<TodoItem> customGroups;
    private TodoAdapter toDoAdapter;
    ArrayList<TodoItem> customGroupList;
    @BindView(R.id.gameDetailToDoRecyclerView) RecyclerView gameDetailToDoRecycler;
    @BindView(R.id.gameDetailTodoEmptyText) TextView gameDetailTodoEmptyText;

    //====================

    //Achievements
    private RealmList<Comment> achievements;
    //====================



    ItemClickListener discountFieldBoxes;

    ItemClickListener elapsedTimeHelper;

    @BindView(R.id.gameDetailGameInfoPlaytimeTitleEndIconTextView) TextView gameDetailGameInfoPlaytimeTitleEndIconTextView;
    ////Purchase Info View
    @BindView(R.id.gameDetail_gameInfo_purchaseHistoryPrice_textView) TextView gameDetailPurchaseHistoryPriceTextView;
    @BindView(R.id.gameDetail_gameInfo_purchaseHistoryDiscount_textView) TextView gameDetailGameInfoPurchaseHistoryDiscountTextView;
    @BindView(R.id.gameDetail_gameInfo_purchaseHistoryDate_textView) TextView gameDetailGameInfoPurchaseHistoryDateTextView;
    @BindView(R.id.gameDetail_gameInfo_purchasedFrom_textView) TextView gameDetailGameInfoPurchasedFromTextView;
    private String purchasePrice;
    private String purchaseDiscount;
    private Date purchaseDate2;
    private String purchasedFrom;
    private int playStatus;
    private String currencySymbol;
    ////====================

    //Time Tracker
    @BindView(R.id.pauseTimeButton) Button pauseButton;
    @BindView(R.id.startTrackerStartButton) MaterialButton startButton;
    @BindView(R.id.showDateToggle) MaterialButton showDateButton;
    @BindView(R.id.stopTimeButton) Button stopButton;
    @BindView(R.id.resetTimeTrackerButton) MaterialButton resetButton;
    @BindView(R.id.time_chronometer) Chronometer chronometer;
    private boolean isNoteEdited;
    private boolean isDirty;
    //====================

    final void removeToDoItem(final int position) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Remove from both lists at the same index so they stay aligned. A managed
                    // RealmList can only be changed inside a write transaction, so the removal
                    // happens here.
                    customGroupList.remove(position);
                    customGroups.remove(position);
                    toDoAdapter.notifyItemRemoved(position);
                    // Rebind the rows from position onward so their positions match the shortened
                    // list.
                    toDoAdapter.notifyItemRangeChanged(position, customGroupList.size());
                    // When the last entry is gone, show the empty-state text instead of the list.
                    if (customGroupList.isEmpty()) {
                        GameDetailActivity.this.gameDetailTodoEmptyText
                                .setVisibility(View.VISIBLE);
                        gameDetailToDoRecycler.setVisibility(View.GONE);
                    }
                }
            });
        } finally {
            // This local instance shadows the realm field and is always closed here, even if the
            // transaction throws.
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Fills the purchase info rows. Any field that is null shows the not-applicable text instead.
     */
    private void updatePurchaseInfo() {
        // Populate UI Objects for Purchase Info
        // game_detail_gameInfo_purchaseHistoryPrice_textView
        if (purchasePrice == null) {
            gameDetailPurchaseHistoryPriceTextView.setText(R.string.not_applicable);
        } else {
            StringBuilder priceTextBuilder = new StringBuilder();
            priceTextBuilder.append(currencySymbol).append(purchasePrice);
            String priceText = priceTextBuilder.toString();
            gameDetailPurchaseHistoryPriceTextView.setText(priceText);
        }
        // game_detail_gameInfo_purchaseHistoryDiscount_textView
        if (purchaseDiscount == null) {
            gameDetailGameInfoPurchaseHistoryDiscountTextView.setText(R.string.not_applicable);
        } else {
            StringBuilder discountTextBuilder = new StringBuilder();
            // The stored discount has whitespace trimmed and a percent sign appended, so "15 "
            // shows as "15%".
            discountTextBuilder.append(purchaseDiscount.trim()).append("%");
            String discountText = discountTextBuilder.toString();
            gameDetailGameInfoPurchaseHistoryDiscountTextView.setText(discountText);
        }
        // game_detail_gameInfo_purchaseHistoryDate_textView
        if (purchaseDate2 == null) {
            gameDetailGameInfoPurchaseHistoryDateTextView.setText(R.string.not_applicable);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(purchaseDate2);
            // The date uses the short style for the default locale in the device's default time
            // zone.
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
            dateFormat.setTimeZone(calendar.getTimeZone());
            String purchaseDate_ = dateFormat.format(calendar.getTime());
            gameDetailGameInfoPurchaseHistoryDateTextView.setText(purchaseDate_);
        }
        // game_detail_gameInfo_purchasedFrom_textView
        if (purchasedFrom == null) {
            gameDetailGameInfoPurchasedFromTextView.setText(R.string.not_applicable);
        } else {
            gameDetailGameInfoPurchasedFromTextView.setText(purchasedFrom.trim());
        }
    }

    /**
     * Shows the difficulty choices in a popup themed for the current mode. themeMode 0 uses the
     * dark style and 1 uses the light style. 2 follows darkTheme. The popup is used below without
     * a null check, so themeMode must be 0, 1 or 2.
     */
    private void showDifficultyMenu(View view,  final ExtendedEditText difficultyCheckedTextView, final TextFieldBoxes gameDetailLatestReviewTextFieldBoxes) {

        PopupMenu popupMenu;
        if (themeMode == 0) {
            Context wrapper = new ContextThemeWrapper(this, R.style.PopupThemeDark);
            popupMenu = new PopupMenu(wrapper, view, Gravity.RIGHT);
        } else if (themeMode == 1) {
            Context wrapper = new ContextThemeWrapper(this, R.style.PopupThemeLight);
            popupMenu = new PopupMenu(wrapper, view, Gravity.RIGHT);

        } else if (themeMode == 2) {
            if (darkTheme) {
                Context wrapper = new ContextThemeWrapper(this, R.style.PopupThemeDark);
                popupMenu = new PopupMenu(wrapper, view, Gravity.RIGHT);
            } else {
                Context wrapper = new ContextThemeWrapper(this, R.style.PopupThemeLight);
                popupMenu = new PopupMenu(wrapper, view, Gravity.RIGHT);
            }
        } else {
            popupMenu = null;
        }

        popupMenu.setOnMenuItemClickListener(
                new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Menu entries map to difficulty 1 (very easy) through 5 (very hard). Each
                        // choice also clears focus so the field box drops its focused state.
                        // Unknown ids are consumed without a change.
                        switch (item.getItemId()) {
                            case R.id.item_difficulty_veryEasy:
                                difficulty = 1;
                                difficultyCheckedTextView.setText(R.string.difficulty_veryEasy);
                                gameDetailLatestReviewTextFieldBoxes.setHasFocus(false);
                                difficultyCheckedTextView.clearFocus();
                                return true;
                            case R.id.item_difficulty_easy:
                                difficulty = 2;
                                difficultyCheckedTextView.setText(R.string.difficulty_easy);
                                gameDetailLatestReviewTextFieldBoxes.setHasFocus(false);
                                difficultyCheckedTextView.clearFocus();
                                return true;
                            case R.id.item_difficulty_medium:
                                difficulty = 3;
                                difficultyCheckedTextView.setText(R.string.difficulty_medium);
                                gameDetailLatestReviewTextFieldBoxes.setHasFocus(false);
                                difficultyCheckedTextView.clearFocus();
                                return true;
                            case R.id.item_difficulty_hard:
                                difficulty = 4;
                                difficultyCheckedTextView.setText(R.string.difficulty_hard);
                                gameDetailLatestReviewTextFieldBoxes.setHasFocus(false);
                                difficultyCheckedTextView.clearFocus();

                                return true;
                            case R.id.item_difficulty_veryHard:
                                difficulty = 5;
                                difficultyCheckedTextView.setText(R.string.difficulty_veryHard);
                                gameDetailLatestReviewTextFieldBoxes.setHasFocus(false);
                                difficultyCheckedTextView.clearFocus();
                                return true;
                            default:
                                return true;
                        }
                    }
                });

        popupMenu.inflate(R.menu.difficulty_popup_menu);
        // Clear focus on dismissal as well, so closing the menu without choosing leaves the field
        // box unfocused.
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                gameDetailLatestReviewTextFieldBoxes.setHasFocus(false);
            }
        });
        popupMenu.show();
    }

    /**
     * getThemeTextColor must return a string that Color.parseColor accepts, or every line here
     * throws IllegalArgumentException.
     */
    private void applyThemeColors() {
        //Set Game Review Text View
        gameDetailLatestReviewTextView.setTextColor(Color.parseColor(getThemeTextColor()));
        gameDetailLatestReviewDateTextView.setTextColor(Color.parseColor(getThemeTextColor()));
        gameDetailRatingImageView.setColorFilter(Color.parseColor(getThemeTextColor()));
        gameDetailCompletedImageView.setColorFilter(Color.parseColor(getThemeTextColor()));
        gameDetailDifficultyImageView.setColorFilter(Color.parseColor(getThemeTextColor()));
        gameDetailRatingTextView.setTextColor(Color.parseColor(getThemeTextColor()));
        gameDetailCompletedTextView.setTextColor(Color.parseColor(getThemeTextColor()));
        gameDetailDifficultyTextView.setTextColor(Color.parseColor(getThemeTextColor()));
        gameDetailRatingTitleTextView.setTextColor(Color.parseColor(getThemeTextColor()));
        gameDetailCompletedTitleTextView.setTextColor(Color.parseColor(getThemeTextColor()));
        gameDetailDifficultyTitleTextView.setTextColor(Color.parseColor(getThemeTextColor()));
        // Alpha sets the visual weight: the review text is fully opaque, values are 0.9, and
        // titles and icons are 0.8.
        gameDetailLatestReviewTextView.setAlpha((float) 1.0);
        gameDetailLatestReviewDateTextView.setAlpha((float) 0.9);
        gameDetailRatingImageView.setAlpha((float) 0.8);
        gameDetailCompletedImageView.setAlpha((float) 0.8);
        gameDetailDifficultyImageView.setAlpha((float) 0.8);
        gameDetailRatingTextView.setAlpha((float) 0.9);
        gameDetailCompletedTextView.setAlpha((float) 0.9);
        gameDetailDifficultyTextView.setAlpha((float) 0.9);
        gameDetailRatingTitleTextView.setAlpha((float) 0.8);
        gameDetailCompletedTitleTextView.setAlpha((float) 0.8);
        gameDetailDifficultyTitleTextView.setAlpha((float) 0.8);
    }

    //================================

    // Adds an achievement to the game
    private void addToDoItem(Comment toDoItem) {
        realm.beginTransaction();
        achievements.add(toDoItem);
        realm.commitTransaction();
    }
    //====================

    // Sets up the time tracker
    private void setupTimeTracker() {
        // Clear the values and hide the dates first. Fields the game does not have then stay
        // blank.
        checkedInTime.setText(null);
        checkedOutTime.setText(null);
        timeElapsedTime.setText(null);
        timeTrackerDatesRelative
                .setVisibility(View.GONE);
        showDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only VISIBLE and GONE toggle. Any other visibility state leaves the row
                // unchanged.
                if (timeTrackerDatesRelative.getVisibility() == View.VISIBLE) {
                    timeTrackerDatesRelative
                            .setVisibility(View.GONE);
                    showDateButton.setText(R.string.showDates);
                } else if (timeTrackerDatesRelative.getVisibility() == View.GONE) {
                    timeTrackerDatesRelative
                            .setVisibility(View.VISIBLE);
                    showDateButton.setText(R.string.hideDates);
                }
            }
        });
        gameDetailGameInfoPlaytimeRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the playtime row expands or collapses the tracker and flips the arrow
                // icon. An INVISIBLE state is left alone.
                if (gameDetailGameInfoTimeLinear.getVisibility() == View.VISIBLE) {
                    gameDetailGameInfoTimeLinear
                            .setVisibility(View.GONE);
                    gameDetailGameInfoPlaytimeTitleEndIconTextView.setText(R.string.time_tracked_end_icon_down);
                } else if (gameDetailGameInfoTimeLinear.getVisibility() == View.GONE){
                    gameDetailGameInfoTimeLinear
                            .setVisibility(View.VISIBLE);
                    gameDetailGameInfoPlaytimeTitleEndIconTextView.setText(R.string.time_tracked_end_icon_up);
                }
                else return;
            }
        });
        // Check out date
        if (game.getCheckOutDate() != null) {
            checkedOutTime.setText(formatDate(game.getCheckOutDate(), 0));
        } else checkedOutTime.setText(null);
        // Check in date
        if (game.getCheckInDate() != null) {
            checkedInTime.setText(formatDate(game.getCheckInDate(), 0));
        } else checkedInTime.setText(null);

        // A stored check-in time means a session was still running when this screen was created,
        // so resume showing it.
        if (game.getCheckInMilliseconds() != null) {
            //Timer is running
            gameDetailGameInfoTimeLinear.setVisibility(View.VISIBLE);
            long currentTimeValueMilli = new Date().getTime();
            long diff = currentTimeValueMilli - game.getCheckInMilliseconds();
            // Set the base so the chronometer counts from the stored check-in time, not from when
            // this screen opened. If check-in was 90 minutes ago, diff is 5,400,000 ms and the
            // display starts at 01h 30m 00s.
            chronometer.setBase(SystemClock.elapsedRealtime() - diff);
            chronometer.start();
            // isNoteEdited serves as the running flag that the start button reads.
            isNoteEdited = true;
            startButton.setText(R.string.time_tracked_button_stop);
        } else {
            //Text IF not playing
            gameDetailGameInfoTimeLinear.setVisibility(View.GONE);
            chronometer.setText(R.string.time_tracked_chronometer_default);
            isNoteEdited = false;
            startButton.setText(R.string.time_tracked_button_start);
        }
        // Set On Chronometer Tick listener
        chronometer.setOnChronometerTickListener(
                new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer cArg) {
                        // Break the elapsed milliseconds into zero-padded parts. For example,
                        // 3,725,000 ms gives h=1, m=2, s=5, shown as "01h 02m 05s". Hours are not
                        // capped, so 100 or more hours prints three digits.
                        long time = SystemClock.elapsedRealtime() - cArg.getBase();
                        int h = (int) (time / 3600000);
                        int m = (int) (time - h * 3600000) / 60000;
                        int s = (int) (time - h * 3600000 - m * 60000) / 1000;
                        String hh = h < 10 ? "0" + h : h + "";
                        String mm = m < 10 ? "0" + m : m + "";
                        String ss = s < 10 ? "0" + s : s + "";

                        cArg.setText(hh + "h " + mm + "m " + ss + "s");
                    }
                });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                resetTimeTracker();
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start button toggles. While running it stops tracking and shows the default
                // text. Otherwise it starts tracking and relabels itself as stop.
                if (isNoteEdited) {
                    stopTimeTracking();
                    isNoteEdited = false;
                    chronometer.setText(R.string.time_tracked_chronometer_default);
                    startButton.setText(R.string.time_tracked_button_start);
                } else {
                    startTimeTracking();
                    isNoteEdited = true;
                    startButton.setText(R.string.time_tracked_button_stop);

                }
            }
        });
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a pause the flag is cleared, so the next tap on the start button calls
                // startTimeTracking under the resume label.
                resetChronometerBase();
                isNoteEdited = false;
                startButton.setText(R.string.time_tracked_button_resume);
            }
        });
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop only acts while a check-in time is stored. Otherwise the tap does nothing.
                if (game.getCheckInMilliseconds() != null) {
                    chronometer.stop();

                    long dateNowMillis = new Date().getTime();
                    long checkInMillis = game.getCheckInMilliseconds();

                    long diff = new Date().getTime() - game.getCheckInMilliseconds();

                    // Split the session length into clock parts. For example, 3,725,123 ms gives
                    // 123 ms, 5 s, 2 min and 1 h, shown as "01:02:05.123". The hour part is taken
                    // modulo 24.
                    long millis = diff % 1000;
                    long second = (diff / 1000) % 60;
                    long minute = (diff / (1000 * 60)) % 60;
                    long hour = (diff / (1000 * 60 * 60)) % 24;

                    Log.d("GameDetailActivity", "onClick: Time when stopped: " + hour + " : "
                            + minute + " : " + second);
                    String time = String.format("%02d:%02d:%02d.%d", hour, minute, second, millis);
                    Snackbar.make(gameDetailCoordinatorLayout, time, Snackbar.LENGTH_SHORT)
                            .show();
                    // A separate default instance is opened for this write and always closed in
                    // finally.
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Nullify the check in mSeconds
                                game.setCheckInMilliseconds(null);
                                //Current elapsed value
                                long totalMinutes = hour * 60 + minute;
                                Log.d("GameDetailActivity", "TimeTracker: totalMinutesElapsed = " + totalMinutes);
                                //Current saved value
                                int minutes = game.getTotalPlayedMinutes();
                                Log.d("GameDetailActivity", "TimeTracker: current game.totalMinutesPlayed = " + minutes);
                                int totalTimePlayedMinutes = minutes + (int) totalMinutes;
                                Log.d("GameDetailActivity", "TimeTracker: new TotalMinutesPlayed = " + totalTimePlayedMinutes);
                                // Store the running total in two forms: a minute count, and hour
                                // and minute strings. For example, 125 minutes gives "2" and "5",
                                // shown as "2h 5m".
                                int hrs = totalTimePlayedMinutes / 60;
                                int mins = totalTimePlayedMinutes % 60;
                                game.setHoursPlayed(String.valueOf(hrs));
                                game.setMinutesPlayed(String.valueOf(mins));
                                game.setTotalMinutesPlayed(totalTimePlayedMinutes);
                                playtimeText = hrs + "h " + mins + "m";
                                // executeTransaction runs the block synchronously on the calling
                                // thread, so these view updates run on the thread that handled the
                                // click.
                                gameDetailGameInfoPlaytimeTextView.setText(playtimeText);
                                Snackbar.make(gameDetailCoordinatorLayout, "Added " + hour + " h "
                                        + minute + " m to " + game.getTitle(), Snackbar.LENGTH_SHORT)
                                        .show();
                                game.setCheckOutDate(new Date());
                                checkedOutTime.setText(new Date().toString());
                                // Reset the base to now so the stopped chronometer reads zero for
                                // the next session.
                                chronometer.setBase(SystemClock.elapsedRealtime());
                            }
                        });
                    } finally {
                        if (realm != null) {
                            realm.close();
                        }
                    }

                }
            }
        });
    }

    // Lets the user pick a group template or create a new custom group
    private void showCustomGroupsDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.custom_groups_template_or_new_title);
        builder.items(R.array.custom_groups_template_or_new_array);
        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                if (position == 0) {
                    showGroupTemplatesDialog();
                } else if (position == 1) {
                    Intent intent = new Intent(GameDetailActivity.this, AddGameCustomFieldGroupsActivity.class);
                    intent.putExtra("FromActivity", "GameDetailActivity");
                    intent.putExtra("GroupFrom", "FromNew");
                    intent.putExtra("GameId", game.getGameId());
                    intent.putExtra("PlayStatus", String.valueOf(playStatus));
                    startActivity(intent);
                }
            }
        });
        builder.show();
    }

}
