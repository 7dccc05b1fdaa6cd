package com.seltador.gamebacklogapp.Activities;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltador.gamebacklogapp.Adapters.ImageRecyclerAdapter;
import com.seltador.gamebacklogapp.Adapters.TodoAdapter;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import app.model.Game;
import app.model.WebLink;
import d.a.a.b_2;
import d.a.a.f_2;
import io.realm.Realm;
import io.realm.RealmList;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

public class GameDetailActivity extends AppCompatActivity {

    @BindView(R.id.game_detail_coordinatorLayout) CoordinatorLayout gameDetailCoordinatorLayout;

    @BindView(R.id.game_detail_game_info_playtime_textview) TextView gameDetailGameInfoPlaytimeTextView;

    private Game game;
    private String goty;

    private RealmList<WebLink> gameImages;


    //region UI Values
    private Date releaseDate;
    private Date purchaseDate;
    private int selectedRow;
    private TodoAdapter toDoAdapter;    //displays the todo list
    private ImageRecyclerAdapter imagesAdapter;

    // Images
    private int colorSecondary;
    @BindView(R.id.game_detail_images_recyclerview) RecyclerView gameDetailImagesRecyclerView;
    @BindView(R.id.game_detail_images_textview) TextView gameDetailInnerImagesTextView;
    //endregion


    //region Time Tracking
    @BindView(R.id.game_detail_check_in_button) MaterialButton startButton;
    @BindView(R.id.game_detail_checked_in_time_textview) TextView checkedInTime;
    @BindView(R.id.game_detail_chronometer) Chronometer chronometer;
    @BindView(R.id.game_detail_checked_out_time_textview) TextView checkedOutTime;

    private int difficultyValue;
    private int difficulty2;
    private int dayValue;
    private boolean isNoteEdited;   //true while the time tracker is running

    private String playtimeText;

    private TodoAdapter.TodoClickListener imagesAdapterCallback;
    //endregion

    private f_2.d_2 showImageDescriptionDialog(final String url) {
        f_2.d_2 d = new f_2.d_2(this);
        d.a0(R.string.cameraGalleryPreviewDialog);
        d.r(R.layout.camera_preview_customview, false);                  //Set custom view, not wrapped in a scroll view
        d.d(false);
        d.O(R.string.testDescription);
        d.R(new f_2.m() {
            @Override
            public void a(f_2 dialog, b_2 which) {
                TextView descriptionPreviewTextView = dialog.i().findViewById(R.id.camera_preview_description_preview);
                EditText descriptionEditText = dialog.i().findViewById(R.id.camera_preview_description_edittext);

                // Get user's description, trim and display it
                String descriptionText = descriptionEditText.getText().toString().trim();
                descriptionPreviewTextView.setText(descriptionText);
            }
        });

        //Add the image with its description
        d.W(R.string.addString);
        d.S(new f_2.m() {
            @Override
            public void a(f_2 dialog, b_2 which) {
                //Get user's description and trim it
                EditText descriptionEditText = dialog.i().findViewById(R.id.camera_preview_description_edittext);
                // The description is trimmed here too, because the preview shown above may not
                // have been refreshed since the last edit.
                String description = descriptionEditText.getText().toString().trim();

                try(Realm realm = Realm.getDefaultInstance()) {
                    realm.a();

                    WebLink gameImage = new WebLink();
                    gameImage.setUrl(url);
                    gameImage.setDescription(description);

                    // The new image is appended to the game's image list, so it ends up last.
                    gameImages.add(gameImage);

                    realm.j();
                    imagesAdapter.refresh();
                    // After an image is added, the empty-list text is hidden and the image list is
                    // shown.
                    if (!gameImages.isEmpty()) {
                        gameDetailInnerImagesTextView.setVisibility(View.GONE);
                        gameDetailImagesRecyclerView.setVisibility(View.VISIBLE);
                    }
                    dialog.dismiss();
                }
            }
        });

        return d;
    }


    f_2 deleteDialog;

    /**
     * Sets the achievement earned date.
     * @param year the year of the achievement earned date
     * @param month the month of the achievement earned date
     * @param day the day of the achievement earned date
     */
    private void setEarnedDate(int year, int month, int day) {
        //Set the earned date in the popup
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at zero, so the month argument must be in 0–11. The time of day is
        // left at the current time.
        calendar.set(year, month, day);

        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        // Formatting with the calendar's own time zone shows the same day that was set.
        dateFormat.setTimeZone(calendar.getTimeZone());
        String strDate = dateFormat.format(calendar.getTime());

        // This reads from deleteDialog, so that dialog must already be built with the earned-date
        // field before this method is called.
        ExtendedEditText achievementAddDateEarnedEditText = deleteDialog.findViewById(R.id.achievementAddDateEarnedExtendedEditText);

        // The picked date is kept in releaseDate.
        this.releaseDate = calendar.getTime();
        achievementAddDateEarnedEditText.setText(strDate);

    }


    /**
     * Resets the chronometer base so that the timer starts at zero.
     */
    private void resetChronometerBase() {
        chronometer.setBase(SystemClock.elapsedRealtime());
    }

    /**
     * This clears the stored check-in without adding any time, so the session in progress is
     * thrown away.
     */
    private void resetTimeTracker() {
        isNoteEdited = false;
        startButton.setText(R.string.time_tracked_button_start);

        chronometer.stop();
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.setText(R.string.time_tracked_chronometer_default);

        try(Realm realm = Realm.getDefaultInstance()) {
            realm.t0(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    game.setCheckInMilliseconds(null);
                }
            });
        }

        Snackbar.make(gameDetailCoordinatorLayout, R.string.time_tracked_chronometer_snackbar_reset, BaseTransientBottomBar.LENGTH_SHORT).N();
    }


    private void startTimeTracking() {
        //When you start the time tracker, start the chronometer and store the check-in time in the DB
        try(Realm realm = Realm.getDefaultInstance()) {
            realm.t0(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The chronometer runs on elapsed realtime. The database keeps a wall-clock
                    // check-in, which later gives the playtime to add.
                    chronometer.setBase(SystemClock.elapsedRealtime());

                    game.setCheckInDate(new Date());
                    checkedInTime.setText(formatDate(game.getCheckInDate(), 0));

                    Date systemTime = new Date();
                    game.setCheckInMilliseconds(systemTime.getTime());
                    chronometer.start();

                    isNoteEdited = true;
                }
            });
        }
    }

    private void stopTimeTracking() {
        //When you stop the time tracker, compute the time since check-in and add it to the game's total time spent playing.
        if (game.getCheckInMilliseconds() != null) {

            chronometer.stop();

            Date now = new Date();
            Long systemTime = now.getTime();
            Long checkedInTime = game.getCheckInMilliseconds();
            // The elapsed time comes from wall-clock milliseconds stored at check-in, not from the
            // chronometer, so it still counts while the chronometer is not on screen.
            long difference = now.getTime() - game.getCheckInMilliseconds();
            // Each unit is taken from what is left after the larger ones. For example, a
            // difference of 3,725,500 ms gives 1 h, 2 min, 5 s and 500 ms.
            long hours = TimeUnit.MILLISECONDS.toHours(difference);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(difference - TimeUnit.HOURS.toMillis(hours));
            long seconds = TimeUnit.MILLISECONDS.toSeconds(difference - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes));
            long milliseconds = difference - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes) - TimeUnit.SECONDS.toMillis(seconds);

            Log.d("GameDetailActivity", "onClick: Time when stopped: " + hours + " : " + minutes + " : " + seconds);


            // Shown as hours:minutes:seconds.ms, e.g. "01:02:05.500". The millisecond part has no
            // zero padding.
            String hoursLongToDisplay = String.format("%02d:%02d:%02d.%d", hours, minutes, seconds, milliseconds);
            Snackbar snackbar = Snackbar.make(gameDetailCoordinatorLayout, hoursLongToDisplay, BaseTransientBottomBar.LENGTH_SHORT);
            snackbar.N();

            try(Realm realm = Realm.getDefaultInstance()) {
                realm.t0(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // The check-in is cleared in the same transaction that adds the playtime,
                        // so the next stop finds no check-in.
                        game.setCheckInMilliseconds(null);

                        // Only whole minutes are added to the total. Seconds and milliseconds are
                        // dropped, so a session under one minute adds nothing. For example, 1 h 2
                        // min 5 s adds 62 minutes.
                        long totalMinutesElapsed = (hours * 60) + minutes;

                        Log.d("GameDetailActivity", "TimeTracker: totalMinutesElapsed = " + totalMinutesElapsed);
                        int currentTotalMinutesPlayed = game.getTotalPlayedMinutes();

                        Log.d("GameDetailActivity", "TimeTracker: current game.totalMinutesPlayed = " + currentTotalMinutesPlayed);
                        int newTotalMinutesPlayed = currentTotalMinutesPlayed + (int) totalMinutesElapsed;
                        Log.d("GameDetailActivity", "TimeTracker: new TotalMinutesPlayed = " +  newTotalMinutesPlayed);
                        // The new total is split back into hours and minutes. For example, 130
                        // stored minutes plus 62 gives 192, shown as "3h 12m".
                        int newHoursPlayed = newTotalMinutesPlayed / 60;
                        int newMinutesPlayed = newTotalMinutesPlayed % 60;

                        //Update the game's hours, minutes and total minutes played
                        game.setHoursPlayed(String.valueOf(newHoursPlayed));
                        game.setMinutesPlayed(String.valueOf(newMinutesPlayed));
                        game.setTotalMinutesPlayed(newTotalMinutesPlayed);

                        playtimeText = newHoursPlayed + "h " + newMinutesPlayed + "m";
                        gameDetailGameInfoPlaytimeTextView.setText(playtimeText);

                        //Display what has been added to the games time played in a snackbar
                        Snackbar snackbar = Snackbar.make(gameDetailCoordinatorLayout, "Added " + hours + "h " + minutes + "m to playtime.", BaseTransientBottomBar.LENGTH_SHORT);
                        snackbar.N();

                        game.setCheckOutDate(new Date());
                        checkedOutTime.setText(formatDate(game.getCheckOutDate(), 0));

                        // The chronometer base is set to now so its display starts again from
                        // zero.
                        chronometer.setBase(SystemClock.elapsedRealtime());
                    }
                });
            }
        }
    }


}
