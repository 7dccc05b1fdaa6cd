package com.seltador.gamebacklogapp.Activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltador.gamebacklogapp.Adapters.ImageRecyclerAdapter;
import com.seltador.gamebacklogapp.Adapters.ProgressNoteAdapter;
import com.seltador.gamebacklogapp.Adapters.TodoAdapter;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.button.MaterialButton;

import d.a.a.p;
import app.model.Achievement;
import app.model.Comment;
import app.model.CustomField;
import app.model.CustomGroup;
import app.model.Game;
import app.model.ThemeSettings;
import app.model.TodoItem;
import app.model.UserSettings;
import app.model.WebLink;
import backlog.game.core.util.ElapsedTimeHelper;
import io.realm.Realm;
import io.realm.RealmList;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

/**
 * A detail screen activity which will display a particular game
 */

public class GameDetailActivity extends AppCompatActivity {

    /**
     * BindView fields stay null until ButterKnife binds them against the inflated layout. Every
     * method here that touches a view depends on that binding having happened first.
     */
    @BindView(R.id.game_detail_coordinator_layout) CoordinatorLayout gameDetailCoordinatorLayout;
    @BindView(R.id.game_detail_linear_layout) LinearLayout gameDetailLinearLayout;
    @BindView(R.id.game_detail_toolbar) Toolbar gameDetailToolbar;
    @BindView(R.id.game_detail_scroll_view) NestedScrollView gameDetailScrollView;

    @BindView(R.id.game_detail_header_info_text_view) TextView gameDetailHeaderInfoTextView;
    @BindView(R.id.game_detail_game_info_card_view) CardView gameDetailGameInfoCardView;
    @BindView(R.id.game_detail_game_info_title_text_view) TextView gameDetailGameInfoTitle;
    @BindView(R.id.game_detail_game_info_year_text_view) TextView gameDetailGameInfoYear;
    @BindView(R.id.game_detail_game_info_status) TextView gameDetailGameInfoStatus;
    @BindView(R.id.game_detail_game_info_goty) TextView gameDetailGameInfoGoty;
    @BindView(R.id.game_detail_game_info_system) TextView gameDetailGameInfoSystem;

    @BindView(R.id.game_detail_game_info_date_added_image_view) ImageView gameDetailGameInfoDateAddedImageView;
    @BindView(R.id.game_detail_game_info_date_added_title_text_view) TextView gameDetailGameInfoDateAddedTitleTextView;
    @BindView(R.id.game_detail_game_info_date_added_text_view) TextView gameDetailGameInfoDateAddedTextView;

    @BindView(R.id.game_detail_game_info_region_image_view) ImageView gameDetailGameInfoRegionImageView;
    @BindView(R.id.game_detail_game_info_region_title_text_view) TextView gameDetailGameInfoRegionTitleTextView;
    @BindView(R.id.game_detail_game_info_region_text_view) TextView gameDetailGameInfoRegionTextView;

    @BindView(R.id.game_detail_game_info_genre_image_view) ImageView gameDetailGameInfoGenreImageView;
    @BindView(R.id.game_detail_game_info_genre_title_text_view) TextView gameDetailGameInfoGenreTitleTextView;
    @BindView(R.id.game_detail_game_info_genre_text_view) TextView gameDetailGameInfoGenreTextView;

    @BindView(R.id.game_detail_game_info_priority_image_view) ImageView gameDetailGameInfoPriorityImageView;
    @BindView(R.id.game_detail_game_info_priority_title_text_view) TextView gameDetailGameInfoPriorityTitleTextView;
    @BindView(R.id.game_detail_game_info_priority_text_view) TextView gameDetailGameInfoPriorityTextView;

    @BindView(R.id.game_detail_game_info_ownership_image_view) ImageView gameDetailGameInfoOwnershipImageView;
    @BindView(R.id.game_detail_game_info_ownership_title_text_view) TextView gameDetailGameInfoOwnershipTitleTextView;
    @BindView(R.id.game_detail_game_info_ownership_text_view) TextView gameDetailGameInfoOwnershipTextView;

    @BindView(R.id.game_detail_game_info_purchased_from_image_view) ImageView gameDetailGameInfoPurchasedFromImageView;
    @BindView(R.id.game_detail_game_info_purchased_from_title_text_view) TextView gameDetailGameInfoPurchasedFromTitleTextView;
    @BindView(R.id.game_detail_game_info_purchased_from_text_view) TextView gameDetailGameInfoPurchasedFromTextView;

    @BindView(R.id.game_detail_game_info_playtime_image_view) ImageView gameDetailGameInfoPlaytimeImageView;
    @BindView(R.id.game_detail_game_info_playtime_relative_layout) RelativeLayout gameDetailGameInfoPlaytimeRelative;
    @BindView(R.id.game_detail_game_info_playtime_title_text_view) TextView gameDetailGameInfoPlaytimeTitleTextView;
    @BindView(R.id.game_detail_game_info_playtime_end_icon_title_text_view) TextView gameDetailGameInfoPlaytimeTitleEndIconTextView;
    @BindView(R.id.game_detail_game_info_playtime_text_view) TextView gameDetailGameInfoPlaytimeTextView;

    @BindView(R.id.game_detail_game_info_steam_app_id_relative_layout) RelativeLayout steamAppIdRelative;
    @BindView(R.id.game_detail_game_info_steam_app_id_image_view) ImageView gameDetailGameInfoSteamAppIdImageView;
    @BindView(R.id.game_detail_game_info_steam_app_id_title_text_view) TextView gameDetailGameInfoSteamAppIdTitleTextView;
    @BindView(R.id.game_detail_game_info_steam_app_id_text_view) TextView gameDetailGameInfoSteamAppIdTextView;

    @BindView(R.id.game_detail_game_info_time_linear) LinearLayout gameDetailGameInfoTimeLinear;
    @BindView(R.id.game_detail_game_info_time_tracker_title) TextView gameDetailGameInfoTimeTrackerTitle;
    @BindView(R.id.game_detail_game_info_chronometer) Chronometer chronometer;
    @BindView(R.id.game_detail_game_info_checked_out_title_text_view) TextView checkedOutTitle;
    @BindView(R.id.game_detail_game_info_checked_out_time_text_view) TextView checkedOutTime;
    @BindView(R.id.game_detail_game_info_checked_in_title_text_view) TextView checkedInTitle;
    @BindView(R.id.game_detail_game_info_checked_in_time_text_view) TextView checkedInTime;
    @BindView(R.id.game_detail_game_info_time_elapsed_title_text_view) TextView timeElapsedTitle;
    @BindView(R.id.game_detail_game_info_time_elapsed_time_text_view) TextView timeElapsedTime;
    @BindView(R.id.game_detail_game_info_time_tracker_dates_relative) RelativeLayout timeTrackerDatesRelative;
    @BindView(R.id.game_detail_game_info_start_button) MaterialButton startButton;
    @BindView(R.id.game_detail_game_info_pause_button) Button pauseButton;
    @BindView(R.id.game_detail_game_info_stop_button) Button stopButton;
    @BindView(R.id.game_detail_game_info_reset_button) MaterialButton resetButton;
    @BindView(R.id.game_detail_game_info_show_date_button) MaterialButton showDateButton;

    @BindView(R.id.game_detail_game_info_achievements_platinum_image_view) ImageView gameDetailGameInfoAchievementsPlatinumImageView;
    @BindView(R.id.game_detail_game_info_achievements_platinum_title_text_view) TextView gameDetailGameInfoAchievementsPlatinumTitleTextView;
    @BindView(R.id.game_detail_game_info_achievements_platinum_text_view) TextView gameDetailGameInfoAchievementsPlatinumTextView;

    @BindView(R.id.game_detail_header_custom_relative_layout) RelativeLayout gameDetailCustomHeaderRelativeLayout;
    @BindView(R.id.game_detail_custom_linear_layout) LinearLayout gameDetailCustomLinearLayout;
    @BindView(R.id.game_detail_custom_groups_card_view) CardView gameDetailCustomGroupsCardView;
    @BindView(R.id.game_detail_custom_groups_recycler_view) RecyclerView gameDetailCustomRecyclerView;
    @BindView(R.id.game_detail_custom_add_btn) ImageView gameDetailCustomGroupsAddButton;
    @BindView(R.id.game_detail_custom_groups_empty_text_view) TextView gameDetailCustomGroupsEmptyText;
    @BindView(R.id.game_detail_header_more_info_text_view) TextView gameDetailHeaderCustomGroupsTextView;

    @BindView(R.id.game_detail_header_company_info_text_view) TextView gameDetailHeaderCompanyInfoTextView;
    @BindView(R.id.game_detail_company_info_card_view) CardView gameDetailCompanyInfoCardView;
    @BindView(R.id.game_detail_publisher_relative_layout) RelativeLayout gameDetailPublisherRelativeLayout;
    @BindView(R.id.game_detail_publisher_image_view) ImageView gameDetailPublisherImageView;
    @BindView(R.id.game_detail_publisher_title_text_view) TextView gameDetailPublisherTitleTextView;
    @BindView(R.id.game_detail_publisher_text_view) TextView gameDetailPublisherTextView;
    @BindView(R.id.game_detail_company_info_developer_relative_layout) RelativeLayout gameDetailCompanyInfoDeveloperRelativeLayout;
    @BindView(R.id.game_detail_developer_image_view) ImageView gameDetailDeveloperImageView;
    @BindView(R.id.game_detail_developer_title_text_view) TextView gameDetailDeveloperTitleTextView;
    @BindView(R.id.game_detail_developer_text_view) TextView gameDetailDeveloperTextView;
    @BindView(R.id.game_detail_company_info_constraint_layout) ConstraintLayout gameDetailCompanyInfoConstraintLayout;
    @BindView(R.id.game_detail_company_info_relative_layout) RelativeLayout gameDetailCompanyInfoRelativeLayout;

    @BindView(R.id.game_detail_header_release_info_text_view) TextView gameDetailHeaderReleaseInfoTextView;
    @BindView(R.id.game_detail_release_info_card_view) CardView gameDetailReleaseInfoCardView;
    @BindView(R.id.game_detail_release_year_relative_layout) RelativeLayout gameDetailReleaseYearRelativeLayout;
    @BindView(R.id.game_detail_release_year_image_view) ImageView gameDetailReleaseYearImageView;
    @BindView(R.id.game_detail_release_year_title_text_view) TextView gameDetailReleaseYearTitleTextView;
    @BindView(R.id.game_detail_release_year_text_view) TextView gameDetailReleaseYearTextView;
    @BindView(R.id.game_detail_rating_image_view) ImageView gameDetailRatingImageView;
    @BindView(R.id.game_detail_rating_title_text_view) TextView gameDetailRatingTitleTextView;
    @BindView(R.id.game_detail_rating_text_view) TextView gameDetailRatingTextView;
    @BindView(R.id.game_detail_difficulty_image_view) ImageView gameDetailDifficultyImageView;
    @BindView(R.id.game_detail_difficulty_title_text_view) TextView gameDetailDifficultyTitleTextView;
    @BindView(R.id.game_detail_difficulty_text_view) TextView gameDetailDifficultyTextView;
    @BindView(R.id.game_detail_completed_relative_layout) RelativeLayout gameDetailCompletedRelativeLayout;
    @BindView(R.id.game_detail_completed_image_view) ImageView gameDetailCompletedImageView;
    @BindView(R.id.game_detail_completed_title_text_view) TextView gameDetailCompletedTitleTextView;
    @BindView(R.id.game_detail_completed_text_view) TextView gameDetailCompletedTextView;

    @BindView(R.id.game_detail_header_purchase_history_relative_layout) RelativeLayout gameDetailHeaderPurchaseHistoryRelativeLayout;
    @BindView(R.id.game_detail_header_purchase_history_text_view) TextView gameDetailHeaderPurchaseHistoryTextView;
    @BindView(R.id.game_detail_purchase_history_card_view) CardView gameDetailPurchaseHistoryCardView;
    @BindView(R.id.game_detail_purchase_history_constraint_layout) ConstraintLayout gameDetailPurchaseHistoryConstraintLayout;
    @BindView(R.id.game_detail_purchase_history_edit_button) ImageView gameDetailPurchaseHistoryEditButton;
    @BindView(R.id.game_detail_purchase_history_price_image_view) ImageView gameDetailPurchaseHistoryPriceImageView;
    @BindView(R.id.game_detail_purchase_history_price_title_text_view) TextView gameDetailPurchaseHistoryPriceTitleTextView;
    @BindView(R.id.game_detail_purchase_history_price_text_view) TextView gameDetailPurchaseHistoryPriceTextView;
    @BindView(R.id.game_detail_purchase_history_linear_layout_inner) LinearLayout gameDetailPurchaseHistoryLinearLayoutInner;
    @BindView(R.id.game_detail_purchase_history_discount_relative_layout) RelativeLayout gameDetailPurchaseHistoryDiscountRelativeLayout;
    @BindView(R.id.game_detail_purchase_history_relative_layout) RelativeLayout gameDetailPurchaseHistoryRelativeLayout;
    @BindView(R.id.game_detail_purchase_history_price_relative_layout) RelativeLayout gameDetailPurchaseHistoryPriceRelativeLayout;
    @BindView(R.id.game_detail_purchased_from_inner_relative_layout) RelativeLayout gameDetailPurchasedFromInnerRelativeLayout;
    @BindView(R.id.game_detail_purchase_history_purchase_history_date_relative_layout) RelativeLayout gameDetailPurchaseHistoryPurchaseHistoryDateRelativeLayout;
    @BindView(R.id.game_detail_purchase_date_text_view) TextView gameDetailGameInfoPurchaseHistoryDateTextView;
    @BindView(R.id.game_detail_purchase_date_title_text_view) TextView gameDetailGameInfoPurchaseHistoryDateTitleTextView;
    @BindView(R.id.game_detail_purchase_date_image_view) ImageView gameDetailGameInfoPurchaseHistoryDateImageView;
    @BindView(R.id.game_detail_purchase_discount_image_view) ImageView gameDetailGameInfoPurchaseHistoryDiscountImageView;
    @BindView(R.id.game_detail_purchase_date_discount_text_view) TextView gameDetailGameInfoPurchaseHistoryDiscountTextView;
    @BindView(R.id.game_detail_purchase_discount_title_text_view) TextView gameDetailGameInfoPurchaseHistoryDiscountTitleTextView;

    @BindView(R.id.game_detail_header_to_do_text_view) TextView gameDetailHeaderToDoTextView;
    @BindView(R.id.game_detail_to_do_card_view) CardView gameDetailToDoCardView;
    @BindView(R.id.game_detail_to_do_main_content_relative) RelativeLayout gameDetailToDoMainContentRelative;
    @BindView(R.id.game_detail_to_do_recycler) RecyclerView gameDetailToDoRecycler;
    @BindView(R.id.game_detail_to_do_empty_text) TextView gameDetailTodoEmptyText;
    @BindView(R.id.game_detail_to_do_inner_relative) RelativeLayout gameDetailToDoInnerRelative;
    @BindView(R.id.game_detail_to_do_add_btn) ImageView gameDetailToDoAddButton;

    @BindView(R.id.game_detail_header_review_relative_layout) RelativeLayout gameDetailHeaderReviewRelativeLayout;
    @BindView(R.id.game_detail_header_review_text_view) TextView gameDetailHeaderReviewTextView;
    @BindView(R.id.game_detail_review_card_view) CardView gameDetailReviewCardView;
    @BindView(R.id.custom_divider) View divider;
    @BindView(R.id.game_detail_review_text_view) TextView gameDetailLatestReviewTextView;
    @BindView(R.id.game_detail_review_date) TextView gameDetailLatestReviewDateTextView;
    @BindView(R.id.game_detail_review_edit_button) ImageView gameDetailReviewEditButton;

    @BindView(R.id.game_detail_progressNotes_relative_layout_inner) RelativeLayout gameDetailProgressNotesInnerRelative;
    @BindView(R.id.game_detail_progressNotes_card_view) CardView gameDetailProgressNotesCardView;
    @BindView(R.id.game_detail_progressNotes_main_content_relative) RelativeLayout gameDetailProgressNotesMainContentRelative;
    @BindView(R.id.game_detail_progressNotes_recycler_view) RecyclerView gameDetailProgressNotesRecyclerView;
    @BindView(R.id.game_detail_progressNotes_header_progressNotes_text_view) TextView gameDetailHeaderProgressNotesTextView;
    @BindView(R.id.game_detail_progressNotes_empty_text) TextView gameDetailProgressNotesEmptyTextView;
    @BindView(R.id.game_detail_progressNotes_add_btn) ImageView gameDetailHeaderProgressNotesAddButton;

    @BindView(R.id.game_detail_header_achievements_relative_layout) RelativeLayout gameDetailHeaderAchievementsRelativeLayout;
    @BindView(R.id.game_detail_header_achievements_text_view) TextView gameDetailHeaderAchievementsTextView;
    @BindView(R.id.game_detail_achievements_card_view) CardView gameDetailAchievementsInfoCardView;
    @BindView(R.id.game_detail_achievements_header_add_button) ImageView gameDetailAchievementsAddButton;
    @BindView(R.id.game_detail_achievements_progress_text_view) TextView gameDetailAchievementsProgressTextView;
    @BindView(R.id.game_detail_achievements_progress_title_text_view) TextView gameDetailAchievementsProgressTitleTextView;
    @BindView(R.id.most_recent_achievement_relative) RelativeLayout most_recent_achievement_relative;
    @BindView(R.id.most_recent_ach_title) TextView most_recent_ach_title;
    @BindView(R.id.most_recent_ach_name) TextView achievement_name;
    @BindView(R.id.most_recent_ach_description) TextView achievement_description;
    @BindView(R.id.most_recent_ach_checked) ImageView achievement_checked;
    @BindView(R.id.most_recent_ach_rank) TextView achievement_rank;
    @BindView(R.id.most_recent_ach_date_earned) TextView achievement_date_earned;
    @BindView(R.id.achievements_showmore_relative) RelativeLayout achievements_showmore_relative;
    @BindView(R.id.achievements_showmore_text) TextView achievements_showmore_text;
    @BindView(R.id.game_detail_achievements_edit_button) ImageView gameDetailAchievementsEditButton;
    @BindView(R.id.divider_most_recent_ach) View dividerBottom;
    @BindView(R.id.game_detail_achievements_progress_image_view) ImageView gameDetailAchievementsProgressImageView;

    @BindView(R.id.game_detail_header_images_relative_layout) RelativeLayout gameDetailHeaderImagesRelativeLayout;
    @BindView(R.id.game_detail_header_images_text_view) TextView gameDetailHeaderImagesTextView;
    @BindView(R.id.game_detail_images_card_view) CardView gameDetailImagesCardView;
    @BindView(R.id.game_detail_images_main_relative_layout) LinearLayout gameDetailInnerLinearLayout;
    @BindView(R.id.game_detail_images_text_view) TextView gameDetailInnerImagesTextView;
    @BindView(R.id.game_detail_images_add_button) ImageView gameDetailImagesAddButton;
    @BindView(R.id.game_detail_images_recycler_view) RecyclerView gameDetailImagesRecyclerView;

    private TodoAdapter toDoAdapter;
    private TodoAdapter.ItemClickListener toDoClickListener;
    /**
     * deleteImage calls notifyDataSetChanged on this adapter, so it must be assigned before any
     * image is deleted.
     */
    private ImageRecyclerAdapter imagesAdapter;
    ProgressNoteAdapter progressNotesAdapter;

    private RealmList<Comment> progressNoteItems;
    ArrayList<Comment> progressNotes;
    private RealmList<TodoItem> realmTodoItems;
    ArrayList<TodoItem> todoItems;
    private RealmList<CustomGroup> customGroupTemplates;
    private ArrayList<CustomGroup> groupTemplateList;
    private RealmList<CustomField> customFieldValues;
    private ArrayList<CustomField> customFields;
    /**
     * deleteImage deletes from this list by position. Those positions have to match the rows that
     * imagesAdapter shows.
     */
    private RealmList<WebLink> gameImages;
    private List<WebLink> gameImagesList;
    private RealmList<Achievement> achievements;
    private List<Achievement> achievementList;
    private Achievement mostRecentAchievement;

    private Game game;
    private UserSettings userSettings;
    ThemeSettings customThemeSetting;
    ThemeSettings lightThemeSetting;
    ThemeSettings darkThemeSetting;
    ElapsedTimeHelper elapsedTimeHelper;
    ElapsedTimeHelper sessionTimeHelper;

    Realm realm;
    d.a.a.f_2 deleteDialog;
    /**
     * setPurchaseDate looks up the purchase date field inside this dialog. It must hold the
     * purchase dialog while a date is being picked.
     */
    private d.a.a.f_2 dialog;

    private String gameTitle;
    private String gameYear;
    private String gamePublisher;
    private String gameDeveloper;
    private String gameStatus;
    private String gameSystem;
    private String gameGoty;
    private String gameId;

    private String gameReleaseYear;
    private String gameTrophies;
    private String gameTrophiesAchieved;
    private String gamePlatinum;

    private String gameRegion;
    private String gameRegionCode;
    private String platform;
    private String gameOwnership;
    private String esrbRating;
    private String gameDifficulty;
    private String gameRating;
    private String progressNote;

    private String gameDateAdded;
    private String gameGenre;
    private String gameTimePlayed;
    private String playtimeText;
    private String gamePurchasedFrom;
    private String borrowedFrom;
    private String gameDiscount;
    private String purchaseDiscount;
    private String purchasePrice;
    private String purchasePriceText;
    private String purchaseText;
    private String purchaseDateText;

    private String currencySymbol;
    private String checkedInText;
    private String chronometerText;
    private String gameInfoTimeText;
    private String achievementNameText;
    private String achievementDescriptionText;
    private String customGroupName;
    private String completed;

    private String reviewText;
    private String reviewDate;

    /**
     * updateAchievementViews recolours only for the values 1, 2 and 3. Any other value leaves the
     * achievement views with their previous colours.
     */
    private int playStatus;
    private int developerID;
    private int titleID;
    private int genreID;
    private int playerModeID;
    private int difficultyValue;
    private int monthValue;
    private int dayValue;
    private int priority;
    private int achievementIndex;
    private int achievementTotal;
    private int iconId;
    private int customGroupIndex;
    private int customGroupCount;
    private int customGroupPosition;
    private int noteIndex;
    private int dateFormatStyle;
    private int themeMode;
    private int difficulty;
    int yearValue;

    boolean darkTheme;
    private boolean showCustom;
    private boolean favorite;
    private boolean hasPlatinum;
    private boolean showImages;
    private boolean showReview;
    private boolean showAchievements;
    private boolean showCompanyInfo;
    private boolean completedVisible;
    private boolean isNoteEdited;
    private boolean showCheckedIn;
    private boolean achievementsExpanded;
    private boolean showPurchaseDate;
    private boolean themeLightOn;
    private boolean achievementChecked;
    private boolean themeDarkOn;

    /**
     * Kept as a Date, so it carries a time of day as well as the calendar day.
     */
    private Date dateAdded;
    private Date releaseDate;
    private Date checkedInDate;
    /**
     * Set by setPurchaseDate, including the time of day at which the date was picked.
     */
    private Date purchaseDate;

    /**
     * The group to delete is captured from this final parameter by the callback below. The
     * callback's own two arguments are not used. The title is built with string concatenation, so
     * a null name shows as "Delete null?".
     */
    private void showDeleteCustomGroupDialog(final CustomField customGroup) {

        // Build the dialog
        d.a.a.f_2.d_2 builder = new d.a.a.f_2.d_2(this)
                .b0("Delete " + customGroup.getName() + "?")
                .m(R.string.dialog_content_delete_custom_group)
                .Z(p.DARK)
                .W(R.string.deleteString)
                .K(R.string.cancel)
                .S(new d.a.a.f_2.m() {
                    // Nothing is deleted when the dialog is built. Deletion happens only when this
                    // callback runs.
                    @Override
                    public void a(d.a.a.f_2 dialog, d.a.a.b_2 which) {

                        // try-with-resources closes this Realm instance once the transaction
                        // returns. executeTransaction commits if execute returns normally and
                        // cancels the write if it throws, so a failed delete leaves the group in
                        // place.
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm r) {
                                    // deleteFromRealm needs the open write transaction around it.
                                    // After this line the customGroup object is no longer valid,
                                    // and reading its name or fields would throw.
                                    customGroup.deleteFromRealm();
                                    // The reload runs inside the same transaction, after the
                                    // delete. It therefore sees the group already removed.
                                    loadCustomFieldGroups();
                                }
                            });
                        }

                    }
                });

        builder.Y();

    }

    /**
     * Fills the Most Recent Achievement family of views from the current
     * achievement and tints them with the colour of the current play status.
     */
    private void updateAchievementViews () {

        // Precondition: mostRecentAchievement and game must both be set before this runs. Every
        // line below dereferences them without a null check.
        achievement_name.setText(mostRecentAchievement.getName());
        achievement_description.setText(mostRecentAchievement.getDescription());
        if (mostRecentAchievement.isAchievementEarned()){
            achievement_checked.setVisibility(View.VISIBLE);
        } else {
            achievement_checked.setVisibility(View.GONE);
        }

        // Ranks are only shown for PlayStation systems
        if (game.getSystem().equals("PlayStation 3") || game.getSystem().equals("PlayStation 4") || game.getSystem().equals("PlayStation Vita") || game.getSystem().equals("PS Vita") || game.getSystem().equals("PlayStation Network")) {
            achievement_rank.setVisibility(View.VISIBLE);
        } else {
            achievement_rank.setVisibility(View.GONE);
        }

        // The rank text is filled in even when the view is hidden, so it is already current if the
        // view is shown later.
        int temp = mostRecentAchievement.getPsnRank();
        String temp2 = getRankName(temp);
        achievement_rank.setText(temp2);

        // Both branches format getDateAchieved() and set the text. Only the visibility differs, so
        // the earned-date view is only visible for an earned achievement.
        if (mostRecentAchievement.isAchievementEarned()) {
            achievement_date_earned.setVisibility(View.VISIBLE);

            i.a.a.c_2 f = new i.a.a.c_2();
            Date refresh = mostRecentAchievement.getDateAchieved();
            String dateString = f.d(refresh);

            achievement_date_earned.setText("Earned " + dateString);
        } else {
            achievement_date_earned.setVisibility(View.GONE);
            i.a.a.c_2 f1 = new i.a.a.c_2();
            Date refresh = mostRecentAchievement.getDateAchieved();
            String dateString = f1.d(refresh);

            achievement_date_earned.setText("Earned " + dateString);

        }
        // Only play status values 1, 2 and 3 recolour these views. Any other value leaves them
        // with whatever colours they already had, from the layout or an earlier call.
        // Color.parseColor throws IllegalArgumentException if a status colour string is not a form
        // it accepts, such as "#RRGGBB" or "#AARRGGBB".
        if (playStatus == 1) {
            divider.setBackgroundColor(Color.parseColor(getFirstStatusColor()));
            dividerBottom.setBackgroundColor(Color.parseColor(getFirstStatusColor()));
            most_recent_ach_title.setTextColor(Color.parseColor(getFirstStatusColor()));
            achievement_name.setTextColor(Color.parseColor(getFirstStatusColor()));
            achievement_description.setTextColor(Color.parseColor(getFirstStatusColor()));
            // MULTIPLY multiplies each pixel of the check icon by the status colour. White pixels
            // take the status colour exactly, black stays black, and transparent areas stay
            // transparent. That way the icon's shape survives the tint.
            achievement_checked.setColorFilter(Color.parseColor(getFirstStatusColor()), PorterDuff.Mode.MULTIPLY );
            achievement_rank.setTextColor(Color.parseColor(getFirstStatusColor()));
            achievement_date_earned.setTextColor(Color.parseColor(getFirstStatusColor()));
            achievements_showmore_text.setTextColor(Color.parseColor(getFirstStatusColor()));

        } else if (playStatus == 2) {
            divider.setBackgroundColor(Color.parseColor(getSecondStatusColor()));
            dividerBottom.setBackgroundColor(Color.parseColor(getSecondStatusColor()));
            most_recent_ach_title.setTextColor(Color.parseColor(getSecondStatusColor()));
            achievement_name.setTextColor(Color.parseColor(getSecondStatusColor()));
            achievement_description.setTextColor(Color.parseColor(getSecondStatusColor()));
            achievement_checked.setColorFilter(Color.parseColor(getSecondStatusColor()), PorterDuff.Mode.MULTIPLY );
            achievement_rank.setTextColor(Color.parseColor(getSecondStatusColor()));
            achievement_date_earned.setTextColor(Color.parseColor(getSecondStatusColor()));
            achievements_showmore_text.setTextColor(Color.parseColor(getSecondStatusColor()));

        } else if (playStatus == 3) {
            divider.setBackgroundColor(Color.parseColor(getThirdStatusColor()));
            dividerBottom.setBackgroundColor(Color.parseColor(getThirdStatusColor()));
            most_recent_ach_title.setTextColor(Color.parseColor(getThirdStatusColor()));
            achievement_name.setTextColor(Color.parseColor(getThirdStatusColor()));
            achievement_description.setTextColor(Color.parseColor(getThirdStatusColor()));
            achievement_checked.setColorFilter(Color.parseColor(getThirdStatusColor()), PorterDuff.Mode.MULTIPLY );
            achievement_rank.setTextColor(Color.parseColor(getThirdStatusColor()));
            achievement_date_earned.setTextColor(Color.parseColor(getThirdStatusColor()));
            achievements_showmore_text.setTextColor(Color.parseColor(getThirdStatusColor()));

        }

        // Alphas are applied after the colour branches and whatever the status. setAlpha sets an
        // absolute value, so calling this method again does not fade the views further. The
        // dividers sit at half opacity and the show-more text at 0.8.
        divider.setAlpha((float) 0.5);
        dividerBottom.setAlpha((float) 0.5);
        most_recent_ach_title.setAlpha(1);
        achievement_description.setAlpha(1);
        achievement_date_earned.setAlpha(1);
        achievements_showmore_text.setAlpha((float) 0.8);

    }

    /**
     * Deletes the image at the given index from
     * this game's gameImages realmList object.
     * @param index The index of the image in the list
     */
    private void deleteImage(int index) {
        // try-with-resources closes this Realm instance when the block ends, including when an
        // exception leaves it early.
        try (Realm realm = Realm.getDefaultInstance()){
            realm.beginTransaction();
            // RealmList.deleteFromRealm(index) removes the element from the list and also deletes
            // the object itself from Realm. The index must be within 0 to size minus 1, otherwise
            // it throws. It must also run between beginTransaction and commitTransaction, because
            // Realm rejects writes outside a transaction.
            gameImages.deleteFromRealm(index);
            realm.commitTransaction();

            // The adapter is notified only after the commit, so it redraws from the list with the
            // image already gone. notifyDataSetChanged rebinds every row, not just the removed
            // one.
            imagesAdapter.notifyDataSetChanged();

            // If no images remain, change the placeholder text
            if (gameImages.isEmpty()) {
                gameDetailInnerImagesTextView.setText("You have no images.");
                gameDetailInnerImagesTextView.setVisibility(View.VISIBLE);
                gameDetailImagesRecyclerView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sets the displayed date for the purchase date
     * in the purchase dialog and keeps the chosen date.
     * @param year The year (2004, 2015, etc.)
     * @param month The month (zero-based)
     * @param dayOfMonth The day of month (the 3rd)
     */
    private void setPurchaseDate(int year, int month, int dayOfMonth) {

        String date_time;

        // Calendar.getInstance() starts from the current moment, and set(year, month, day) changes
        // only the date fields. The hour, minute, second and millisecond of the moment of picking
        // stay in purchaseDate. Because of that, two purchases picked for the same day will not
        // compare equal as Dates.
        Calendar cal = Calendar.getInstance();
        // The month is zero-based and the calendar is lenient, so values past the end roll forward
        // instead of failing. For example, (2015, 0, 3) is 3 January 2015, but (2015, 1, 30)
        // becomes 2 March 2015, since February 2015 has 28 days. A month of 12 rolls into January
        // of the next year.
        cal.set(year, month, dayOfMonth);

        // Format the date
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        // The formatter takes the calendar's own time zone, so the printed day is the same day the
        // calendar holds. A formatter in another zone could show the day before or after near
        // midnight.
        dateFormat.setTimeZone(cal.getTimeZone());
        date_time = dateFormat.format(cal.getTime());

        // Purchase date field of the dialog
        final AutoCompleteTextView comp_text = (ExtendedEditText) dialog.findViewById(R.id.purchaseEditPurchaseDateExtendedEditText);

        // The chosen date is kept in the field, separate from the displayed text. Whatever later
        // reads purchaseDate gets the Date with its time of day, not a parse of the formatted
        // string.
        purchaseDate = cal.getTime();
        comp_text.setText(date_time);
    }

}
