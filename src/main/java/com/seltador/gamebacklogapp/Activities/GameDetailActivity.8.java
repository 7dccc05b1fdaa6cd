package com.seltador.gamebacklogapp.Activities;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltador.gamebacklogapp.Adapters.GameGroupAdapter;
import com.seltador.gamebacklogapp.R;
import app.model.Achievement;
import app.model.Comment;
import app.model.CustomField;
import app.model.Game;
import io.realm.Realm;
import io.realm.RealmList;
import java.util.ArrayList;
import java.util.Date;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class GameDetailActivity extends AppCompatActivity {

    private static final String TAG = "GameDetailActivity";

    private String gameTitle;
    private int playStatus;
    private int difficulty;
    private RealmList<Comment> comments;
    private int year;
    private int month;
    private int day;
    boolean darkTheme;
    private Date releaseDate;
    /**
     * The rating chosen in the rating popup menu: 0 means no rating, 1 to 5 are stars.
     */
    private int difficultyValue;
    private RealmList<Achievement> achievements2;
    private int yearValue;
    private Achievement mostRecentAchievement;
    private int monthValue;
    @BindView(R.id.achievements_showmore_relative) RelativeLayout achievements_showmore_relative;
    @BindView(R.id.achievements_showmore_text) TextView achievements_showmore_text;
    private int dayValue;
    private String achievementName;
    private String achievementDescription;
    private boolean achievementCompleted;
    private boolean isDirty;
    private Date achievementDate;
    @BindView(R.id.gameDetailCustomRecyclerView) RecyclerView gameDetailCustomRecyclerView;
    private int achievementPsnRank;
    @BindView(R.id.most_recent_achievement_relative) RelativeLayout most_recent_achievement_relative;
    private String mode;
    private RealmList<CustomField> customFieldValues;
    private ArrayList<CustomField> customGroups2;
    // 0 = dark, 1 = light, 2 = follow system (see darkTheme)
    int themeMode;
    private Game game;

    private void showRatingPopupMenu(View v, final ExtendedEditText extendedEditText, final TextFieldBoxes textFieldBoxes) {

        // themeMode must be 0, 1 or 2 here. Any other value leaves popupMenu null, and setting its
        // listener below would then throw.
        PopupMenu popupMenu = null;
        if (themeMode == 0) {
            b.a.n.d_2 wrapper = new b.a.n.d_2(GameDetailActivity.this, R.style.PopupThemeDark);
            popupMenu = new PopupMenu(wrapper, v, Gravity.RIGHT);
        }
        if (themeMode == 1) {
            b.a.n.d_2 wrapper = new b.a.n.d_2(GameDetailActivity.this, R.style.PopupThemeLight);
            popupMenu = new PopupMenu(wrapper, v, Gravity.RIGHT);
        }
        // In follow-system mode (2) the popup style comes from darkTheme, so darkTheme must
        // already reflect the system setting before the menu opens.
        if (themeMode == 2) {
            if (darkTheme) {
                b.a.n.d_2 wrapper = new b.a.n.d_2(GameDetailActivity.this, R.style.PopupThemeDark);
                popupMenu = new PopupMenu(wrapper, v, Gravity.RIGHT);
            } else { // light theme
                b.a.n.d_2 wrapper = new b.a.n.d_2(GameDetailActivity.this, R.style.PopupThemeLight);
                popupMenu = new PopupMenu(wrapper, v, Gravity.RIGHT);
            }
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.item_no_rating:
                        // Each menu item stores a rating from 0 (no rating) to 5 and shows the
                        // matching ratingString0 to ratingString5 text. Both the box and the edit
                        // text lose focus, so the field does not stay highlighted after a pick.
                        difficultyValue = 0;
                        extendedEditText.setText(R.string.ratingString0);
                        textFieldBoxes.setHasFocus(false);
                        extendedEditText.clearFocus();
                        break;
                    case R.id.item_one_star:
                        difficultyValue = 1;
                        extendedEditText.setText(R.string.ratingString1);
                        textFieldBoxes.setHasFocus(false);
                        extendedEditText.clearFocus();
                        break;
                    case R.id.item_two_star:
                        difficultyValue = 2;
                        extendedEditText.setText(R.string.ratingString2);
                        textFieldBoxes.setHasFocus(false);
                        extendedEditText.clearFocus();
                        break;
                    case R.id.item_three_star:
                        difficultyValue = 3;
                        extendedEditText.setText(R.string.ratingString3);
                        textFieldBoxes.setHasFocus(false);
                        extendedEditText.clearFocus();
                        break;
                    case R.id.item_four_star:
                        difficultyValue = 4;
                        extendedEditText.setText(R.string.ratingString4);
                        textFieldBoxes.setHasFocus(false);
                        extendedEditText.clearFocus();
                        break;
                    case R.id.item_five_star:
                        difficultyValue = 5;
                        extendedEditText.setText(R.string.ratingString5);
                        textFieldBoxes.setHasFocus(false);
                        extendedEditText.clearFocus();
                        break;
                }
                return true;
            }
        });
        popupMenu.inflate(R.menu.rating_popup_menu);
        // This runs on every dismissal, including when the user taps outside without picking. The
        // box loses focus even if the rating is unchanged.
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                textFieldBoxes.setHasFocus(false);
            }
        });
        popupMenu.show();
    }


    /**
     * Resets the pending achievement before each dialog, so a new dialog never shows values from
     * an earlier one. The defaults are no name or description, not earned, the current date and
     * rank 0. A null name or description means the user never entered one.
     */
    private d.a.a.f_2.d_2 buildDarkAddAchievementDialog() {
        achievementName = null;
        achievementDescription = null;
        achievementCompleted = false;
        achievementDate = new Date();
        achievementPsnRank = 0;
        d.a.a.f_2.d_2 builder = new d.a.a.f_2.d_2(this);
        builder
                .a0(R.string.add_achievement_title)
                .r(R.layout.dialog_add_achievement_dark, true)
                .d(false)
                .j(false)


                .K(R.string.cancelUpper)
                .Q(new d.a.a.f_2.m() {
                    @Override
                    public void a(d.a.a.f_2 dialog, d.a.a.b_2 action) {
                        dialog.dismiss();
                    }
                })
                .W(R.string.addString)
                .S(new d.a.a.f_2.m() {
                    @Override
                    public void a(final d.a.a.f_2 dialog, d.a.a.b_2 action) {
                        final TextFieldBoxes achievement_name_text_field_box = (TextFieldBoxes) dialog.i().findViewById(R.id.achievementAddNameTextFieldBox);
                        final ExtendedEditText achievement_name_extended_edit_text = (ExtendedEditText) dialog.i().findViewById(R.id.achievementAddNameExtendedEditText);

                        final TextFieldBoxes achievement_description_text_field_box = (TextFieldBoxes) dialog.i().findViewById(R.id.achievementAddDescriptionNameTextFieldBox);
                        final ExtendedEditText achievement_description_extended_edit_text = (ExtendedEditText) dialog.i().findViewById(R.id.achievementAddDescriptionExtendedEditText);

                        final TextFieldBoxes achievement_earned_text_field_box = (TextFieldBoxes) dialog.i().findViewById(R.id.achievementAddEarnedTextFieldBox);
                        final ExtendedEditText achievement_earned_extended_edit_text = (ExtendedEditText) dialog.i().findViewById(R.id.achievementAddEarnedExtendedEditText);

                        final TextFieldBoxes achievement_date_earned_text_field_box = (TextFieldBoxes) dialog.i().findViewById(R.id.achievementAddDateEarnedTextFieldBox);
                        final ExtendedEditText achievement_date_earned_extended_edit_text = (ExtendedEditText) dialog.i().findViewById(R.id.achievementAddDateEarnedExtendedEditText);

                        final TextFieldBoxes achievement_psn_rank_text_field_box = (TextFieldBoxes) dialog.i().findViewById(R.id.achievementAddPSNTrophyRankTextFieldBox);
                        final ExtendedEditText achievement_psn_rank_extended_edit_text = (ExtendedEditText) dialog.i().findViewById(R.id.achievementAddPSNTrophyRankExtendedEditText);

                        // Focus is cleared from the name and description boxes before any error
                        // text is set on them.
                        removeBoxFocus(achievement_name_text_field_box);
                        achievement_name_text_field_box.setHasFocus(false);
                        achievement_name_text_field_box.clearFocus();
                        achievement_name_extended_edit_text.clearFocus();

                        removeBoxFocus(achievement_description_text_field_box);
                        achievement_description_text_field_box.setHasFocus(false);
                        achievement_description_text_field_box.clearFocus();
                        achievement_description_extended_edit_text.clearFocus();

                        // A null field means nothing was ever entered, so both errors show
                        // together. Otherwise the fields are checked one at a time, name first.
                        // Only the first failing field gets an error on a given tap.
                        if (achievementName == null && achievementDescription == null) {
                            achievement_name_text_field_box.s(getResources().getString(R.string.error_achievement_name_empty), true);
                            achievement_description_text_field_box.s(getResources().getString(R.string.error_achievement_description_empty), true);
                        } else {
                            // The field may be non-null while the box now holds only whitespace,
                            // so the current box text is checked as well.
                            if (achievementName == null || BlankTextChecker.isBlank(achievement_name_extended_edit_text.getText().toString())) {
                                achievement_name_text_field_box.s(getResources().getString(R.string.error_achievement_name_empty), true);
                            } else if (achievementDescription == null || BlankTextChecker.isBlank(achievement_description_extended_edit_text.getText().toString())) {
                                achievement_description_text_field_box.s(getResources().getString(R.string.error_achievement_description_empty), true);

                            } else if (BlankTextChecker.isBlank(achievement_description_extended_edit_text.getText().toString())
                                    && BlankTextChecker.isBlank(achievement_description_extended_edit_text.getText().toString())) {
                                achievement_name_text_field_box.s(getResources().getString(R.string.error_achievement_name_empty), true);
                                achievement_description_text_field_box.s(getResources().getString(R.string.error_achievement_description_empty), true);
                            } else {
                                // try-with-resources closes this Realm instance when the block
                                // ends. The achievement is added to the list and the sort value is
                                // set inside one write transaction, so both commit together.
                                try (Realm realm = Realm.getDefaultInstance()) {
                                    realm.beginTransaction();
                                    Achievement achievement = new Achievement();
                                    // Values are stored trimmed. Whitespace-only box text was
                                    // rejected above, but only the box text is checked, not the
                                    // field.
                                    achievement.setName(achievementName.trim());
                                    achievement.setDescription(achievementDescription.trim());
                                    achievement.setAchievementEarned(achievementCompleted);
                                    achievement.setDateAchieved(achievementDate);
                                    achievement.setPsnRank(achievementPsnRank);
                                    achievement.setDateCreated(new Date());
                                    achievements2.add(achievement);
                                    game.setCurrentAchievementSort(1);
                                    realm.commitTransaction();

                                    // refreshGame(game) runs inside this Realm.Transaction
                                    // callback, after the first transaction above has committed.
                                    realm.t0(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm r) {
                                            refreshGame(game);
                                        }
                                    });

                                    // These steps run only after a successful save. The new
                                    // achievement becomes the most recent one, and its sections
                                    // are made visible before updateAchievementViews redraws them.
                                    // The dialog closes only here; on a validation error it stays
                                    // open and shows the errors.
                                    mostRecentAchievement = achievement;
                                    most_recent_achievement_relative.setVisibility(View.VISIBLE);
                                    achievements_showmore_relative.setVisibility(View.VISIBLE);
                                    achievements_showmore_text.setVisibility(View.VISIBLE);
                                    updateAchievementViews();
                                    dialog.dismiss();

                                }
                            }
                        }
                    }
                });

        return builder;
    }


    /**
     * Copies the game's custom groups into a new ArrayList that the adapter and the click handler
     * share. Positions index this copy, which holds the groups as they were when this method last
     * ran. When the list is empty, no layout manager or adapter is set, so the RecyclerView keeps
     * whatever it had before.
     */
    private void loadCustomFieldGroups() {

        // getGameCustomGroups() must not return null, because isEmpty() is called on it directly.
        customFieldValues = game.getGameCustomGroups();
        customGroups2 = new ArrayList<CustomField>();
        if (!customFieldValues.isEmpty()) {

            customGroups2.addAll(customFieldValues);
        } else {
            customGroups2.clear();
        }
        if (customGroups2 != null) {
            if (!customGroups2.isEmpty()) {

                gameDetailCustomRecyclerView.setLayoutManager(new LinearLayoutManager(this));

                //Adapter
                GameGroupAdapter.OnItemClickListener onItemClickListener = new GameGroupAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {
                        // position indexes the customGroups2 snapshot. A group added or removed
                        // without reloading would shift which group a position refers to.
                        if (!customGroups2.isEmpty()) {
                            final CustomField customField = customGroups2.get(position);
                            d.a.a.f_2.d_2 builder2 = new d.a.a.f_2.d_2(GameDetailActivity.this);
                            builder2
                                    .b0(customField.getGroupName())
                                    .A(R.array.edit_delete)
                                    .D(new d.a.a.f_2.h_2() {
                                        @Override
                                        public void a(d.a.a.f_2 dialog, View view, int which, CharSequence text) {
                                            // which follows the order of R.array.edit_delete: 0
                                            // opens the editor and 1 asks to delete. Reordering
                                            // that array swaps the actions.
                                            if (which == 0) {
                                                Log.d(TAG, "onSelection: game group: " + customGroups2.get(position).getGroupName());
                                                Log.d(TAG, "onSelection: you clicked position: " + position);
                                                Intent intent = new Intent(GameDetailActivity.this, AddGameCustomFieldGroupsActivity.class);
                                                // These extra keys and values are read by the
                                                // receiving activity and must match it exactly.
                                                // PlayStatus is passed as a String, not an int.
                                                intent.putExtra("FromActivity", "GameDetailActivity");
                                                intent.putExtra("GroupFrom", "FromClickedEdit");
                                                intent.putExtra("GroupId", customField.getItemId());
                                                intent.putExtra("PlayStatus", String.valueOf(playStatus));
                                                startActivity(intent);
                                            }
                                            if (which == 1) {
                                                Log.d(TAG, "onSelection: delete custom group: " + customGroups2.get(position).getGroupName());
                                                showDeleteCustomGroupDialog(customField);
                                            }
                                        }
                                    });
                            builder2.Y();
                        }
                    }
                };
                // The adapter receives themeMode and playStatus as they are at creation. A later
                // change is not picked up until this method runs again.
                GameGroupAdapter gameGroupAdapter = new GameGroupAdapter(customGroups2, getApplicationContext(), onItemClickListener, themeMode, playStatus);
                gameDetailCustomRecyclerView.setAdapter(gameGroupAdapter);


            }
        }
        // Visibility and theme colors are applied whether or not any groups exist.
        updateCustomGroupsVisibility();
        applyThemeColors2();
    }


    /**
     * Returns true for an empty string or one made only of whitespace, and false for null or any
     * non-whitespace character. For example, "" and " \t" give true, and " a " gives false.
     * Because null counts as not blank, callers check for null separately, as the achievement
     * dialogs do.
     */
    public static class BlankTextChecker extends androidx.appcompat.app.h_2 {

        public static boolean isBlank(String checked) {
            if (checked == null) {
                return false;
            } else {

                // Character.isWhitespace decides each char. A string of length 0 skips the loop
                // and counts as blank.
                int strLen = checked.length();
                for (int i = 0; i < strLen; i++) {
                    if ((!Character.isWhitespace(checked.charAt(i)))) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    /**
     * This mirrors buildDarkAddAchievementDialog except for the light layout. Changes to the
     * validation or save steps must be made in both builders to keep them in step.
     */
    private d.a.a.f_2.d_2 buildLightAddAchievementDialog() {
        // As in the dark builder, fields are reset so each dialog starts with no name or
        // description, not earned, today's date and rank 0.
        achievementName = null;
        achievementDescription = null;
        achievementCompleted = false;
        achievementDate = new Date();
        achievementPsnRank = 0;
        d.a.a.f_2.d_2 builder = new d.a.a.f_2.d_2(this);
        builder
                .a0(R.string.add_achievement_title)
                .r(R.layout.dialog_add_achievement_light, true)
                .d(false)
                .j(false)
                .K(R.string.cancelUpper)
                .Q(new d.a.a.f_2.m() {
                    @Override
                    public void a(d.a.a.f_2 dialog, d.a.a.b_2 action) {
                        dialog.dismiss();
                    }
                })
                .W(R.string.addString)
                .S(new d.a.a.f_2.m() {
                    @Override
                    public void a(final d.a.a.f_2 dialog, d.a.a.b_2 action) {
                        final TextFieldBoxes achievement_name_text_field_box = (TextFieldBoxes) dialog.i().findViewById(R.id.achievementAddNameTextFieldBox);
                        final ExtendedEditText achievement_name_extended_edit_text = (ExtendedEditText) dialog.i().findViewById(R.id.achievementAddNameExtendedEditText);

                        final TextFieldBoxes achievement_description_text_field_box = (TextFieldBoxes) dialog.i().findViewById(R.id.achievementAddDescriptionNameTextFieldBox);
                        final ExtendedEditText achievement_description_extended_edit_text = (ExtendedEditText) dialog.i().findViewById(R.id.achievementAddDescriptionExtendedEditText);

                        final TextFieldBoxes achievement_earned_text_field_box = (TextFieldBoxes) dialog.i().findViewById(R.id.achievementAddEarnedTextFieldBox);
                        final ExtendedEditText achievement_earned_extended_edit_text = (ExtendedEditText) dialog.i().findViewById(R.id.achievementAddEarnedExtendedEditText);

                        final TextFieldBoxes achievement_date_earned_text_field_box = (TextFieldBoxes) dialog.i().findViewById(R.id.achievementAddDateEarnedTextFieldBox);
                        final ExtendedEditText achievement_date_earned_extended_edit_text = (ExtendedEditText) dialog.i().findViewById(R.id.achievementAddDateEarnedExtendedEditText);

                        final TextFieldBoxes achievement_psn_rank_text_field_box = (TextFieldBoxes) dialog.i().findViewById(R.id.achievementAddPSNTrophyRankTextFieldBox);
                        final ExtendedEditText achievement_psn_rank_extended_edit_text = (ExtendedEditText) dialog.i().findViewById(R.id.achievementAddPSNTrophyRankExtendedEditText);
                        removeBoxFocus(achievement_name_text_field_box);
                        achievement_name_text_field_box.setHasFocus(false);
                        achievement_name_text_field_box.clearFocus();
                        achievement_name_extended_edit_text.clearFocus();

                        removeBoxFocus(achievement_description_text_field_box);
                        achievement_description_text_field_box.setHasFocus(false);
                        achievement_description_text_field_box.clearFocus();
                        achievement_description_extended_edit_text.clearFocus();

                        if (achievementName == null && achievementDescription == null) {
                            achievement_name_text_field_box.s(getResources().getString(R.string.error_achievement_name_empty), true);
                            achievement_description_text_field_box.s(getResources().getString(R.string.error_achievement_description_empty), true);
                        } else {
                            if (achievementName == null || BlankTextChecker.isBlank(achievement_name_extended_edit_text.getText().toString())) {
                                achievement_name_text_field_box.s(getResources().getString(R.string.error_achievement_name_empty), true);
                            } else if (achievementDescription == null || BlankTextChecker.isBlank(achievement_description_extended_edit_text.getText().toString())) {
                                achievement_description_text_field_box.s(getResources().getString(R.string.error_achievement_description_empty), true);

                            } else if (BlankTextChecker.isBlank(achievement_description_extended_edit_text.getText().toString())
                                    && BlankTextChecker.isBlank(achievement_description_extended_edit_text.getText().toString())) {
                                achievement_name_text_field_box.s(getResources().getString(R.string.error_achievement_name_empty), true);
                                achievement_description_text_field_box.s(getResources().getString(R.string.error_achievement_description_empty), true);
                            } else {
                                // Closed automatically when the block ends. The list add and the
                                // sort change commit in the same transaction.
                                try (Realm realm = Realm.getDefaultInstance()) {
                                    realm.beginTransaction();
                                    Achievement achievement = new Achievement();
                                    achievement.setName(achievementName.trim());
                                    achievement.setDescription(achievementDescription.trim());
                                    achievement.setAchievementEarned(achievementCompleted);
                                    achievement.setDateAchieved(achievementDate);
                                    achievement.setPsnRank(achievementPsnRank);
                                    achievement.setDateCreated(new Date());
                                    achievements2.add(achievement);
                                    game.setCurrentAchievementSort(1);
                                    realm.commitTransaction();

                                    realm.t0(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm r) {
                                            refreshGame(game);
                                        }
                                    });

                                    mostRecentAchievement = achievement;
                                    most_recent_achievement_relative.setVisibility(View.VISIBLE);
                                    achievements_showmore_relative.setVisibility(View.VISIBLE);
                                    achievements_showmore_text.setVisibility(View.VISIBLE);
                                    updateAchievementViews();
                                    dialog.dismiss();

                                }
                            }
                        }
                    }
                });

        return builder;
    }


}
