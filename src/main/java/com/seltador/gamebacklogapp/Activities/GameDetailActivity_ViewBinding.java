package com.seltador.gamebacklogapp.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.a_2;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the views of the game detail screen onto the public-facing fields of a GameDetailActivity.
 * Each field is filled from the view tree handed to the constructor, one statement per field.
 * Every field written here must stay at least package-visible in GameDetailActivity, since this
 * class assigns them directly from the same package.
 */
public class GameDetailActivity_ViewBinding implements Unbinder {
  /**
   * The constructor reads nothing from target; it only writes target's fields. Every statement
   * passes the same source along with a single R.id constant. No statement reads a field set by an
   * earlier one, so the assignments can be reordered, added or removed one at a time without
   * affecting the others.
   */
  public GameDetailActivity_ViewBinding(GameDetailActivity target, View source) {
    // Each line keeps three things in step: the R.id constant, the quoted field name and the
    // assigned field. The class literal is a fourth part, naming the view type expected at that
    // id. When a field or layout id is renamed, change the id, the quoted name and the assignment
    // together, so the text names the field actually being written. When a widget type changes in
    // the layout, change the class literal and the field's declared type with it.
    target.gameDetailToolbar = a_2.c(source, R.id.gameDetailToolbar, "field 'gameDetailToolbar'", Toolbar.class);
    target.gameDetailCoordinatorLayout = a_2.c(source, R.id.gameDetailCoordinatorLayout, "field 'gameDetailCoordinatorLayout'", CoordinatorLayout.class);
    target.gameDetailLinearLayout = a_2.c(source, R.id.gameDetailLinearLayout, "field 'gameDetailLinearLayout'", LinearLayout.class);
    target.gameDetailInnerLinearLayout = a_2.c(source, R.id.gameDetailInnerLinearLayout, "field 'gameDetailInnerLinearLayout'", LinearLayout.class);
    target.gameDetailScrollView = a_2.c(source, R.id.gameDetailScrollView, "field 'gameDetailScrollView'", NestedScrollView.class);
    target.gameDetailHeaderInfoTextView = a_2.c(source, R.id.gameDetailHeaderInfoTextView, "field 'gameDetailHeaderInfoTextView'", TextView.class);
    target.gameDetailHeaderProgressNotesTextView = a_2.c(source, R.id.gameDetailHeaderProgressNotesTextView, "field 'gameDetailHeaderProgressNotesTextView'", TextView.class);
    target.gameDetailHeaderReviewTextView = a_2.c(source, R.id.gameDetailHeaderReviewTextView, "field 'gameDetailHeaderReviewTextView'", TextView.class);
    target.gameDetailHeaderReleaseInfoTextView = a_2.c(source, R.id.gameDetailHeaderReleaseInfoTextView, "field 'gameDetailHeaderReleaseInfoTextView'", TextView.class);
    target.gameDetailHeaderToDoTextView = a_2.c(source, R.id.gameDetailHeaderToDoTextView, "field 'gameDetailHeaderToDoTextView'", TextView.class);
    target.gameDetailHeaderCompanyInfoTextView = a_2.c(source, R.id.gameDetailHeaderCompanyInfoTextView, "field 'gameDetailHeaderCompanyInfoTextView'", TextView.class);
    target.gameDetailGameInfoCardView = a_2.c(source, R.id.gameDetailGameInfoCardView, "field 'gameDetailGameInfoCardView'", CardView.class);
    target.gameDetailReviewCardView = a_2.c(source, R.id.gameDetailReviewCardView, "field 'gameDetailReviewCardView'", CardView.class);
    target.gameDetailReleaseInfoCardView = a_2.c(source, R.id.gameDetailReleaseInfoCardView, "field 'gameDetailReleaseInfoCardView'", CardView.class);
    target.gameDetailCompanyInfoCardView = a_2.c(source, R.id.gameDetailCompanyInfoCardView, "field 'gameDetailCompanyInfoCardView'", CardView.class);
    target.gameDetailHeaderReviewRelativeLayout = a_2.c(source, R.id.gameDetailHeaderReviewRelativeLayout, "field 'gameDetailHeaderReviewRelativeLayout'", RelativeLayout.class);
    target.gameDetailReviewEditButton = a_2.c(source, R.id.gameDetailReviewEditButton, "field 'gameDetailReviewEditButton'", ImageView.class);
    target.gameDetailToDoAddButton = a_2.c(source, R.id.gameDetailToDoAddButton, "field 'gameDetailToDoAddButton'", ImageView.class);
    target.gameDetailToDoCardView = a_2.c(source, R.id.gameDetailToDoCardView, "field 'gameDetailToDoCardView'", CardView.class);
    target.gameDetailToDoInnerRelative = a_2.c(source, R.id.gameDetailToDoInnerRelative, "field 'gameDetailToDoInnerRelative'", RelativeLayout.class);
    target.gameDetailTodoEmptyText = a_2.c(source, R.id.gameDetailTodoEmptyText, "field 'gameDetailTodoEmptyText'", TextView.class);
    target.gameDetailToDoMainContentRelative = a_2.c(source, R.id.gameDetailToDoMainContentRelative, "field 'gameDetailToDoMainContentRelative'", RelativeLayout.class);
    target.gameDetailToDoRecycler = a_2.c(source, R.id.gameDetailToDoRecycler, "field 'gameDetailToDoRecycler'", RecyclerView.class);
    target.gameDetailGameInfoTitle = a_2.c(source, R.id.gameDetailGameInfoTitle, "field 'gameDetailGameInfoTitle'", TextView.class);
    target.gameDetailGameInfoSystem = a_2.c(source, R.id.gameDetailGameInfoSystem, "field 'gameDetailGameInfoSystem'", TextView.class);
    target.gameDetailGameInfoYear = a_2.c(source, R.id.gameDetailGameInfoYear, "field 'gameDetailGameInfoYear'", TextView.class);
    target.gameDetailGameInfoStatus = a_2.c(source, R.id.gameDetailGameInfoStatus, "field 'gameDetailGameInfoStatus'", TextView.class);
    target.gameDetailGameInfoGoty = a_2.c(source, R.id.gameDetailGameInfoGoty, "field 'gameDetailGameInfoGoty'", TextView.class);
    target.gameDetailGameInfoPlaytimeRelative = a_2.c(source, R.id.gameDetailGameInfoPlaytimeRelative, "field 'gameDetailGameInfoPlaytimeRelative'", RelativeLayout.class);
    target.gameDetailGameInfoPlaytimeImageView = a_2.c(source, R.id.gameDetailGameInfoPlaytimeImageView, "field 'gameDetailGameInfoPlaytimeImageView'", ImageView.class);
    target.gameDetailGameInfoPlaytimeTextView = a_2.c(source, R.id.gameDetailGameInfoPlaytimeTextView, "field 'gameDetailGameInfoPlaytimeTextView'", TextView.class);
    target.gameDetailGameInfoPlaytimeTitleTextView = a_2.c(source, R.id.gameDetailGameInfoPlaytimeTitleTextView, "field 'gameDetailGameInfoPlaytimeTitleTextView'", TextView.class);
    target.gameDetailGameInfoPriorityImageView = a_2.c(source, R.id.gameDetailGameInfoPriorityImageView, "field 'gameDetailGameInfoPriorityImageView'", ImageView.class);
    target.gameDetailGameInfoPriorityTextView = a_2.c(source, R.id.gameDetailGameInfoPriorityTextView, "field 'gameDetailGameInfoPriorityTextView'", TextView.class);
    target.gameDetailGameInfoPriorityTitleTextView = a_2.c(source, R.id.gameDetailGameInfoPriorityTitleTextView, "field 'gameDetailGameInfoPriorityTitleTextView'", TextView.class);
    target.gameDetailGameInfoGenreImageView = a_2.c(source, R.id.gameDetailGameInfoGenreImageView, "field 'gameDetailGameInfoGenreImageView'", ImageView.class);
    target.gameDetailGameInfoGenreTextView = a_2.c(source, R.id.gameDetailGameInfoGenreTextView, "field 'gameDetailGameInfoGenreTextView'", TextView.class);
    target.gameDetailGameInfoGenreTitleTextView = a_2.c(source, R.id.gameDetailGameInfoGenreTitleTextView, "field 'gameDetailGameInfoGenreTitleTextView'", TextView.class);
    target.gameDetailGameInfoDateAddedImageView = a_2.c(source, R.id.gameDetailGameInfoDateAddedImageView, "field 'gameDetailGameInfoDateAddedImageView'", ImageView.class);
    target.gameDetailGameInfoDateAddedTextView = a_2.c(source, R.id.gameDetailGameInfoDateAddedTextView, "field 'gameDetailGameInfoDateAddedTextView'", TextView.class);
    target.gameDetailGameInfoDateAddedTitleTextView = a_2.c(source, R.id.gameDetailGameInfoDateAddedTitleTextView, "field 'gameDetailGameInfoDateAddedTitleTextView'", TextView.class);
    target.gameDetailGameInfoRegionImageView = a_2.c(source, R.id.gameDetailGameInfoRegionImageView, "field 'gameDetailGameInfoRegionImageView'", ImageView.class);
    target.gameDetailGameInfoRegionTextView = a_2.c(source, R.id.gameDetailGameInfoRegionTextView, "field 'gameDetailGameInfoRegionTextView'", TextView.class);
    target.gameDetailGameInfoRegionTitleTextView = a_2.c(source, R.id.gameDetailGameInfoRegionTitleTextView, "field 'gameDetailGameInfoRegionTitleTextView'", TextView.class);
    target.gameDetailGameInfoOwnershipImageView = a_2.c(source, R.id.gameDetailGameInfoOwnershipImageView, "field 'gameDetailGameInfoOwnershipImageView'", ImageView.class);
    target.gameDetailGameInfoOwnershipTextView = a_2.c(source, R.id.gameDetailGameInfoOwnershipTextView, "field 'gameDetailGameInfoOwnershipTextView'", TextView.class);
    target.gameDetailGameInfoOwnershipTitleTextView = a_2.c(source, R.id.gameDetailGameInfoOwnershipTitleTextView, "field 'gameDetailGameInfoOwnershipTitleTextView'", TextView.class);
    // This field name does not follow the gameDetail prefix used by its neighbours. The quoted
    // name and the R.id constant repeat it exactly as it stands, so renaming it means changing all
    // three.
    target.steamAppIdRelative = a_2.c(source, R.id.steamAppIdRelative, "field 'steamAppIdRelative'", RelativeLayout.class);
    target.gameDetailGameInfoSteamAppIdImageView = a_2.c(source, R.id.gameDetailGameInfoSteamAppIdImageView, "field 'gameDetailGameInfoSteamAppIdImageView'", ImageView.class);
    target.gameDetailGameInfoSteamAppIdTextView = a_2.c(source, R.id.gameDetailGameInfoSteamAppIdTextView, "field 'gameDetailGameInfoSteamAppIdTextView'", TextView.class);
    target.gameDetailGameInfoSteamAppIdTitleTextView = a_2.c(source, R.id.gameDetailGameInfoSteamAppIdTitleTextView, "field 'gameDetailGameInfoSteamAppIdTitleTextView'", TextView.class);
    target.gameDetailProgressNotesCardView = a_2.c(source, R.id.gameDetailProgressNotesCardView, "field 'gameDetailProgressNotesCardView'", CardView.class);
    target.gameDetailProgressNotesInnerRelative = a_2.c(source, R.id.gameDetailProgressNotesInnerRelative, "field 'gameDetailProgressNotesInnerRelative'", RelativeLayout.class);
    target.gameDetailProgressNotesEmptyTextView = a_2.c(source, R.id.gameDetailProgressNotesEmptyTextView, "field 'gameDetailProgressNotesEmptyTextView'", TextView.class);
    target.gameDetailProgressNotesMainContentRelative = a_2.c(source, R.id.gameDetailProgressNotesMainContentRelative, "field 'gameDetailProgressNotesMainContentRelative'", RelativeLayout.class);
    target.gameDetailProgressNotesRecyclerView = a_2.c(source, R.id.gameDetailProgressNotesRecyclerView, "field 'gameDetailProgressNotesRecyclerView'", RecyclerView.class);
    target.gameDetailHeaderProgressNotesAddButton = a_2.c(source, R.id.gameDetailHeaderProgressNotesAddButton, "field 'gameDetailHeaderProgressNotesAddButton'", ImageView.class);
    target.gameDetailReleaseYearRelativeLayout = a_2.c(source, R.id.gameDetailReleaseYearRelativeLayout, "field 'gameDetailReleaseYearRelativeLayout'", RelativeLayout.class);
    target.gameDetailReleaseYearImageView = a_2.c(source, R.id.gameDetailReleaseYearImageView, "field 'gameDetailReleaseYearImageView'", ImageView.class);
    target.gameDetailReleaseYearTextView = a_2.c(source, R.id.gameDetailReleaseYearTextView, "field 'gameDetailReleaseYearTextView'", TextView.class);
    target.gameDetailReleaseYearTitleTextView = a_2.c(source, R.id.gameDetailReleaseYearTitleTextView, "field 'gameDetailReleaseYearTitleTextView'", TextView.class);
    target.gameDetailCompanyInfoRelativeLayout = a_2.c(source, R.id.gameDetailCompanyInfoRelativeLayout, "field 'gameDetailCompanyInfoRelativeLayout'", RelativeLayout.class);
    target.gameDetailCompanyInfoConstraintLayout = a_2.c(source, R.id.gameDetailCompanyInfoConstraintLayout, "field 'gameDetailCompanyInfoConstraintLayout'", ConstraintLayout.class);
    target.gameDetailCompanyInfoDeveloperRelativeLayout = a_2.c(source, R.id.gameDetailCompanyInfoDeveloperRelativeLayout, "field 'gameDetailCompanyInfoDeveloperRelativeLayout'", RelativeLayout.class);
    target.gameDetailDeveloperImageView = a_2.c(source, R.id.gameDetailDeveloperImageView, "field 'gameDetailDeveloperImageView'", ImageView.class);
    target.gameDetailDeveloperTextView = a_2.c(source, R.id.gameDetailDeveloperTextView, "field 'gameDetailDeveloperTextView'", TextView.class);
    target.gameDetailDeveloperTitleTextView = a_2.c(source, R.id.gameDetailDeveloperTitleTextView, "field 'gameDetailDeveloperTitleTextView'", TextView.class);
    target.gameDetailPublisherRelativeLayout = a_2.c(source, R.id.gameDetailPublisherRelativeLayout, "field 'gameDetailPublisherRelativeLayout'", RelativeLayout.class);
    target.gameDetailPublisherImageView = a_2.c(source, R.id.gameDetailPublisherImageView, "field 'gameDetailPublisherImageView'", ImageView.class);
    target.gameDetailPublisherTextView = a_2.c(source, R.id.gameDetailPublisherTextView, "field 'gameDetailPublisherTextView'", TextView.class);
    target.gameDetailPublisherTitleTextView = a_2.c(source, R.id.gameDetailPublisherTitleTextView, "field 'gameDetailPublisherTitleTextView'", TextView.class);
    target.gameDetailHeaderImagesRelativeLayout = a_2.c(source, R.id.gameDetailHeaderImagesRelativeLayout, "field 'gameDetailHeaderImagesRelativeLayout'", RelativeLayout.class);
    target.gameDetailImagesAddButton = a_2.c(source, R.id.gameDetailImagesAddButton, "field 'gameDetailImagesAddButton'", ImageView.class);
    target.gameDetailHeaderImagesTextView = a_2.c(source, R.id.gameDetailHeaderImagesTextView, "field 'gameDetailHeaderImagesTextView'", TextView.class);
    target.gameDetailImagesCardView = a_2.c(source, R.id.gameDetailImagesCardView, "field 'gameDetailImagesCardView'", CardView.class);
    target.gameDetailInnerImagesTextView = a_2.c(source, R.id.gameDetailInnerImagesTextView, "field 'gameDetailInnerImagesTextView'", TextView.class);
    target.gameDetailImagesRecyclerView = a_2.c(source, R.id.gameDetailImagesRecyclerView, "field 'gameDetailImagesRecyclerView'", RecyclerView.class);
    target.gameDetailCompletedRelativeLayout = a_2.c(source, R.id.gameDetailCompletedRelativeLayout, "field 'gameDetailCompletedRelativeLayout'", RelativeLayout.class);
    target.gameDetailLatestReviewTextView = a_2.c(source, R.id.gameDetailLatestReviewTextView, "field 'gameDetailLatestReviewTextView'", TextView.class);
    target.gameDetailLatestReviewDateTextView = a_2.c(source, R.id.gameDetailLatestReviewDateTextView, "field 'gameDetailLatestReviewDateTextView'", TextView.class);
    target.gameDetailRatingImageView = a_2.c(source, R.id.gameDetailRatingImageView, "field 'gameDetailRatingImageView'", ImageView.class);
    target.gameDetailRatingTextView = a_2.c(source, R.id.gameDetailRatingTextView, "field 'gameDetailRatingTextView'", TextView.class);
    target.gameDetailRatingTitleTextView = a_2.c(source, R.id.gameDetailRatingTitleTextView, "field 'gameDetailRatingTitleTextView'", TextView.class);
    target.gameDetailCompletedImageView = a_2.c(source, R.id.gameDetailCompletedImageView, "field 'gameDetailCompletedImageView'", ImageView.class);
    target.gameDetailCompletedTextView = a_2.c(source, R.id.gameDetailCompletedTextView, "field 'gameDetailCompletedTextView'", TextView.class);
    target.gameDetailCompletedTitleTextView = a_2.c(source, R.id.gameDetailCompletedTitleTextView, "field 'gameDetailCompletedTitleTextView'", TextView.class);
    target.gameDetailDifficultyImageView = a_2.c(source, R.id.gameDetailDifficultyImageView, "field 'gameDetailDifficultyImageView'", ImageView.class);
    target.gameDetailDifficultyTextView = a_2.c(source, R.id.gameDetailDifficultyTextView, "field 'gameDetailDifficultyTextView'", TextView.class);
    target.gameDetailDifficultyTitleTextView = a_2.c(source, R.id.gameDetailDifficultyTitleTextView, "field 'gameDetailDifficultyTitleTextView'", TextView.class);
    target.gameDetailHeaderAchievementsRelativeLayout = a_2.c(source, R.id.gameDetailHeaderAchievementsRelativeLayout, "field 'gameDetailHeaderAchievementsRelativeLayout'", RelativeLayout.class);
    target.gameDetailHeaderAchievementsTextView = a_2.c(source, R.id.gameDetailHeaderAchievementsTextView, "field 'gameDetailHeaderAchievementsTextView'", TextView.class);
    target.gameDetailAchievementsEditButton = a_2.c(source, R.id.gameDetailAchievementsEditButton, "field 'gameDetailAchievementsEditButton'", ImageView.class);
    target.gameDetailAchievementsAddButton = a_2.c(source, R.id.gameDetailAchievementsAddButton, "field 'gameDetailAchievementsAddButton'", ImageView.class);
    target.gameDetailAchievementsInfoCardView = a_2.c(source, R.id.gameDetailAchievementsInfoCardView, "field 'gameDetailAchievementsInfoCardView'", CardView.class);
    target.gameDetailAchievementsProgressImageView = a_2.c(source, R.id.gameDetailAchievementsProgressImageView, "field 'gameDetailAchievementsProgressImageView'", ImageView.class);
    target.gameDetailAchievementsProgressTextView = a_2.c(source, R.id.gameDetailAchievementsProgressTextView, "field 'gameDetailAchievementsProgressTextView'", TextView.class);
    target.gameDetailAchievementsProgressTitleTextView = a_2.c(source, R.id.gameDetailAchievementsProgressTitleTextView, "field 'gameDetailAchievementsProgressTitleTextView'", TextView.class);
    target.gameDetailGameInfoAchievementsPlatinumImageView = a_2.c(source, R.id.gameDetailGameInfoAchievementsPlatinumImageView, "field 'gameDetailGameInfoAchievementsPlatinumImageView'", ImageView.class);
    target.gameDetailGameInfoAchievementsPlatinumTextView = a_2.c(source, R.id.gameDetailGameInfoAchievementsPlatinumTextView, "field 'gameDetailGameInfoAchievementsPlatinumTextView'", TextView.class);
    target.gameDetailGameInfoAchievementsPlatinumTitleTextView = a_2.c(source, R.id.gameDetailGameInfoAchievementsPlatinumTitleTextView, "field 'gameDetailGameInfoAchievementsPlatinumTitleTextView'", TextView.class);
    // The achievement fields from here down use snake_case names, and their R.id constants and
    // quoted names match them letter for letter. The quoted string must keep the field's exact
    // spelling, underscores included.
    target.most_recent_achievement_relative = a_2.c(source, R.id.most_recent_achievement_relative, "field 'most_recent_achievement_relative'", RelativeLayout.class);
    // Unlike the other lines, divider and dividerBottom go through b with no class literal. This
    // is the only form in this constructor that carries no expected view type.
    target.divider = a_2.b(source, R.id.divider, "field 'divider'");
    target.most_recent_ach_title = a_2.c(source, R.id.most_recent_ach_title, "field 'most_recent_ach_title'", TextView.class);
    target.achievement_name = a_2.c(source, R.id.achievement_name, "field 'achievement_name'", TextView.class);
    target.achievement_checked = a_2.c(source, R.id.achievement_checked, "field 'achievement_checked'", ImageView.class);
    target.achievement_description = a_2.c(source, R.id.achievement_description, "field 'achievement_description'", TextView.class);
    target.achievement_rank = a_2.c(source, R.id.achievement_rank, "field 'achievement_rank'", TextView.class);
    target.achievement_date_earned = a_2.c(source, R.id.achievement_date_earned, "field 'achievement_date_earned'", TextView.class);
    target.dividerBottom = a_2.b(source, R.id.dividerBottom, "field 'dividerBottom'");
    target.achievements_showmore_relative = a_2.c(source, R.id.achievements_showmore_relative, "field 'achievements_showmore_relative'", RelativeLayout.class);
    target.achievements_showmore_text = a_2.c(source, R.id.achievements_showmore_text, "field 'achievements_showmore_text'", TextView.class);
    target.gameDetailHeaderPurchaseHistoryRelativeLayout = a_2.c(source, R.id.gameDetailHeaderPurchaseHistoryRelativeLayout, "field 'gameDetailHeaderPurchaseHistoryRelativeLayout'", RelativeLayout.class);
    target.gameDetailHeaderPurchaseHistoryTextView = a_2.c(source, R.id.gameDetailHeaderPurchaseHistoryTextView, "field 'gameDetailHeaderPurchaseHistoryTextView'", TextView.class);
    target.gameDetailPurchaseHistoryEditButton = a_2.c(source, R.id.gameDetailPurchaseHistoryEditButton, "field 'gameDetailPurchaseHistoryEditButton'", ImageView.class);
    target.gameDetailPurchaseHistoryCardView = a_2.c(source, R.id.gameDetailPurchaseHistoryCardView, "field 'gameDetailPurchaseHistoryCardView'", CardView.class);
    target.gameDetailPurchaseHistoryConstraintLayout = a_2.c(source, R.id.gameDetailPurchaseHistoryConstraintLayout, "field 'gameDetailPurchaseHistoryConstraintLayout'", ConstraintLayout.class);
    target.gameDetailPurchaseHistoryRelativeLayout = a_2.c(source, R.id.gameDetailPurchaseHistoryRelativeLayout, "field 'gameDetailPurchaseHistoryRelativeLayout'", RelativeLayout.class);
    target.gameDetailPurchaseHistoryLinearLayoutInner = a_2.c(source, R.id.gameDetailPurchaseHistoryLinearLayoutInner, "field 'gameDetailPurchaseHistoryLinearLayoutInner'", LinearLayout.class);
    target.gameDetailPurchaseHistoryPriceRelativeLayout = a_2.c(source, R.id.gameDetailPurchaseHistoryPriceRelativeLayout, "field 'gameDetailPurchaseHistoryPriceRelativeLayout'", RelativeLayout.class);
    target.gameDetailPurchaseHistoryPriceImageView = a_2.c(source, R.id.gameDetailPurchaseHistoryPriceImageView, "field 'gameDetailPurchaseHistoryPriceImageView'", ImageView.class);
    target.gameDetailPurchaseHistoryPriceTextView = a_2.c(source, R.id.gameDetailPurchaseHistoryPriceTextView, "field 'gameDetailPurchaseHistoryPriceTextView'", TextView.class);
    target.gameDetailPurchaseHistoryPriceTitleTextView = a_2.c(source, R.id.gameDetailPurchaseHistoryPriceTitleTextView, "field 'gameDetailPurchaseHistoryPriceTitleTextView'", TextView.class);
    target.gameDetailPurchaseHistoryDiscountRelativeLayout = a_2.c(source, R.id.gameDetailPurchaseHistoryDiscountRelativeLayout, "field 'gameDetailPurchaseHistoryDiscountRelativeLayout'", RelativeLayout.class);
    target.gameDetailGameInfoPurchaseHistoryDiscountImageView = a_2.c(source, R.id.gameDetailGameInfoPurchaseHistoryDiscountImageView, "field 'gameDetailGameInfoPurchaseHistoryDiscountImageView'", ImageView.class);
    target.gameDetailGameInfoPurchaseHistoryDiscountTextView = a_2.c(source, R.id.gameDetailGameInfoPurchaseHistoryDiscountTextView, "field 'gameDetailGameInfoPurchaseHistoryDiscountTextView'", TextView.class);
    target.gameDetailGameInfoPurchaseHistoryDiscountTitleTextView = a_2.c(source, R.id.gameDetailGameInfoPurchaseHistoryDiscountTitleTextView, "field 'gameDetailGameInfoPurchaseHistoryDiscountTitleTextView'", TextView.class);
    target.gameDetailPurchaseHistoryPurchaseHistoryDateRelativeLayout = a_2.c(source, R.id.gameDetailPurchaseHistoryPurchaseHistoryDateRelativeLayout, "field 'gameDetailPurchaseHistoryPurchaseHistoryDateRelativeLayout'", RelativeLayout.class);
    target.gameDetailGameInfoPurchaseHistoryDateImageView = a_2.c(source, R.id.gameDetailGameInfoPurchaseHistoryDateImageView, "field 'gameDetailGameInfoPurchaseHistoryDateImageView'", ImageView.class);
    target.gameDetailGameInfoPurchaseHistoryDateTextView = a_2.c(source, R.id.gameDetailGameInfoPurchaseHistoryDateTextView, "field 'gameDetailGameInfoPurchaseHistoryDateTextView'", TextView.class);
    target.gameDetailGameInfoPurchaseHistoryDateTitleTextView = a_2.c(source, R.id.gameDetailGameInfoPurchaseHistoryDateTitleTextView, "field 'gameDetailGameInfoPurchaseHistoryDateTitleTextView'", TextView.class);
    target.gameDetailPurchasedFromInnerRelativeLayout = a_2.c(source, R.id.gameDetailPurchasedFromInnerRelativeLayout, "field 'gameDetailPurchasedFromInnerRelativeLayout'", RelativeLayout.class);
    target.gameDetailGameInfoPurchasedFromImageView = a_2.c(source, R.id.gameDetailGameInfoPurchasedFromImageView, "field 'gameDetailGameInfoPurchasedFromImageView'", ImageView.class);
    target.gameDetailGameInfoPurchasedFromTextView = a_2.c(source, R.id.gameDetailGameInfoPurchasedFromTextView, "field 'gameDetailGameInfoPurchasedFromTextView'", TextView.class);
    target.gameDetailGameInfoPurchasedFromTitleTextView = a_2.c(source, R.id.gameDetailGameInfoPurchasedFromTitleTextView, "field 'gameDetailGameInfoPurchasedFromTitleTextView'", TextView.class);
    target.gameDetailCustomLinearLayout = a_2.c(source, R.id.gameDetailCustomLinearLayout, "field 'gameDetailCustomLinearLayout'", LinearLayout.class);
    target.gameDetailCustomHeaderRelativeLayout = a_2.c(source, R.id.gameDetailCustomHeaderRelativeLayout, "field 'gameDetailCustomHeaderRelativeLayout'", RelativeLayout.class);
    target.gameDetailHeaderCustomGroupsTextView = a_2.c(source, R.id.gameDetailHeaderCustomGroupsTextView, "field 'gameDetailHeaderCustomGroupsTextView'", TextView.class);
    target.gameDetailCustomGroupsAddButton = a_2.c(source, R.id.gameDetailCustomGroupsAddButton, "field 'gameDetailCustomGroupsAddButton'", ImageView.class);
    target.gameDetailCustomGroupsCardView = a_2.c(source, R.id.gameDetailCustomGroupsCardView, "field 'gameDetailCustomGroupsCardView'", CardView.class);
    target.gameDetailCustomGroupsEmptyText = a_2.c(source, R.id.gameDetailCustomGroupsEmptyText, "field 'gameDetailCustomGroupsEmptyText'", TextView.class);
    target.gameDetailCustomRecyclerView = a_2.c(source, R.id.gameDetailCustomRecyclerView, "field 'gameDetailCustomRecyclerView'", RecyclerView.class);
    target.gameDetailGameInfoTimeLinear = a_2.c(source, R.id.gameDetailGameInfoTimeLinear, "field 'gameDetailGameInfoTimeLinear'", LinearLayout.class);
    target.gameDetailGameInfoTimeTrackerTitle = a_2.c(source, R.id.gameDetailGameInfoTimeTrackerTitle, "field 'gameDetailGameInfoTimeTrackerTitle'", TextView.class);
    target.timeTrackerDatesRelative = a_2.c(source, R.id.timeTrackerDatesRelative, "field 'timeTrackerDatesRelative'", RelativeLayout.class);
    target.checkedInTitle = a_2.c(source, R.id.checkedInTitle, "field 'checkedInTitle'", TextView.class);
    target.checkedOutTitle = a_2.c(source, R.id.checkedOutTitle, "field 'checkedOutTitle'", TextView.class);
    target.timeElapsedTitle = a_2.c(source, R.id.timeElapsedTitle, "field 'timeElapsedTitle'", TextView.class);
    target.checkedInTime = a_2.c(source, R.id.checkedInTime, "field 'checkedInTime'", TextView.class);
    target.checkedOutTime = a_2.c(source, R.id.checkedOutTime, "field 'checkedOutTime'", TextView.class);
    target.timeElapsedTime = a_2.c(source, R.id.timeElapsedTime, "field 'timeElapsedTime'", TextView.class);
    // showDateButton, resetButton and startButton pass MaterialButton, while pauseButton and
    // stopButton pass plain Button. Each class literal must agree with the type declared for its
    // own field, so switching one of these buttons in the layout means updating that single line
    // and its field.
    target.showDateButton = a_2.c(source, R.id.showDateButton, "field 'showDateButton'", MaterialButton.class);
    target.resetButton = a_2.c(source, R.id.resetButton, "field 'resetButton'", MaterialButton.class);
    target.startButton = a_2.c(source, R.id.startButton, "field 'startButton'", MaterialButton.class);
    target.pauseButton = a_2.c(source, R.id.pauseButton, "field 'pauseButton'", Button.class);
    target.stopButton = a_2.c(source, R.id.stopButton, "field 'stopButton'", Button.class);
    // The chronometer is bound as the platform Chronometer type. This is the only field here with
    // that type.
    target.chronometer = a_2.c(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    // This binding comes after the time tracker group but belongs to the playtime row bound
    // earlier. Because no statement depends on another, its position in the list has no effect.
    target.gameDetailGameInfoPlaytimeTitleEndIconTextView = a_2.c(source, R.id.gameDetailGameInfoPlaytimeTitleEndIconTextView, "field 'gameDetailGameInfoPlaytimeTitleEndIconTextView'", TextView.class);
  }
}
