/*
 * Looks up every view the game detail activity works with and stores each one in a field of that
 * activity, all in one pass when this object is constructed. Each lookup searches the hierarchy
 * under the given source view by resource id, checks the found view against an expected class, and
 * assigns it to the field of the same name. A missing id or a mismatched class throws
 * IllegalStateException, which stops the remaining assignments. The layout must therefore already
 * be inflated under source before this object is built. unbind does nothing, so the activity keeps
 * the stored views.
 */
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
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.button.MaterialButton;

/**
 * Implements ButterKnife's Unbinder so the caller can hold the result of binding and later call
 * unbind. The class keeps no state of its own, because every view it looks up is written straight
 * into the target activity instead of being kept here.
 */
public class GameDetailActivity_ViewBinding implements Unbinder {
  /**
   * target receives the views and source is the root whose hierarchy is searched. All the work
   * happens in this constructor, so creating the object is the binding itself. The assignments
   * write target's fields directly, so those fields must not be private and the activity must sit
   * in this same package. If source has no detail layout inflated under it yet, the first lookup
   * throws and no field is bound.
   */
  public GameDetailActivity_ViewBinding(GameDetailActivity target, View source) {
    // findRequiredViewAsType calls findViewById on source, throws IllegalStateException if the
    // result is null, and otherwise casts it to the given class, throwing again if the class does
    // not match. The string argument only feeds the error message. For example, if
    // R.id.gameDetailToolbar is absent, the message names field 'gameDetailToolbar', and because
    // this is the first lookup, none of the later fields get assigned. The check uses the AndroidX
    // Toolbar imported above, so a platform android.widget.Toolbar in the layout would fail it.
    target.gameDetailToolbar = Utils.findRequiredViewAsType(source, R.id.gameDetailToolbar, "field 'gameDetailToolbar'", Toolbar.class);
    target.gameDetailCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.gameDetailCoordinatorLayout, "field 'gameDetailCoordinatorLayout'", CoordinatorLayout.class);
    target.gameDetailLinearLayout = Utils.findRequiredViewAsType(source, R.id.gameDetailLinearLayout, "field 'gameDetailLinearLayout'", LinearLayout.class);
    target.gameDetailInnerLinearLayout = Utils.findRequiredViewAsType(source, R.id.gameDetailInnerLinearLayout, "field 'gameDetailInnerLinearLayout'", LinearLayout.class);
    // NestedScrollView here is the AndroidX class, which extends FrameLayout and not ScrollView. A
    // plain ScrollView declared under this id would therefore fail the type check even though it
    // scrolls the same way. The AndroidX CoordinatorLayout on the line above is checked the same
    // way.
    target.gameDetailScrollView = Utils.findRequiredViewAsType(source, R.id.gameDetailScrollView, "field 'gameDetailScrollView'", NestedScrollView.class);
    // The six header TextViews from here to gameDetailHeaderCompanyInfoTextView pass the check for
    // any subclass of TextView. An AppCompatTextView or an EditText inflated under one of these
    // ids would be accepted. Only a view outside the TextView hierarchy, such as an ImageView,
    // fails.
    target.gameDetailHeaderInfoTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailHeaderInfoTextView, "field 'gameDetailHeaderInfoTextView'", TextView.class);
    target.gameDetailHeaderProgressNotesTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailHeaderProgressNotesTextView, "field 'gameDetailHeaderProgressNotesTextView'", TextView.class);
    target.gameDetailHeaderReviewTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailHeaderReviewTextView, "field 'gameDetailHeaderReviewTextView'", TextView.class);
    target.gameDetailHeaderReleaseInfoTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailHeaderReleaseInfoTextView, "field 'gameDetailHeaderReleaseInfoTextView'", TextView.class);
    target.gameDetailHeaderToDoTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailHeaderToDoTextView, "field 'gameDetailHeaderToDoTextView'", TextView.class);
    target.gameDetailHeaderCompanyInfoTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailHeaderCompanyInfoTextView, "field 'gameDetailHeaderCompanyInfoTextView'", TextView.class);
    // CardView is the androidx.cardview class. A MaterialCardView extends it and passes under any
    // of these card ids. A bare FrameLayout does not extend it and fails, even though CardView
    // itself extends FrameLayout.
    target.gameDetailGameInfoCardView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoCardView, "field 'gameDetailGameInfoCardView'", CardView.class);
    target.gameDetailReviewCardView = Utils.findRequiredViewAsType(source, R.id.gameDetailReviewCardView, "field 'gameDetailReviewCardView'", CardView.class);
    target.gameDetailReleaseInfoCardView = Utils.findRequiredViewAsType(source, R.id.gameDetailReleaseInfoCardView, "field 'gameDetailReleaseInfoCardView'", CardView.class);
    target.gameDetailCompanyInfoCardView = Utils.findRequiredViewAsType(source, R.id.gameDetailCompanyInfoCardView, "field 'gameDetailCompanyInfoCardView'", CardView.class);
    target.gameDetailHeaderReviewRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gameDetailHeaderReviewRelativeLayout, "field 'gameDetailHeaderReviewRelativeLayout'", RelativeLayout.class);
    // The edit and add controls are typed as ImageView. The layout may therefore use an ImageView
    // or an ImageButton, which extends ImageView, under these ids. A Button there would fail the
    // check because Button descends from TextView, not ImageView.
    target.gameDetailReviewEditButton = Utils.findRequiredViewAsType(source, R.id.gameDetailReviewEditButton, "field 'gameDetailReviewEditButton'", ImageView.class);
    target.gameDetailToDoAddButton = Utils.findRequiredViewAsType(source, R.id.gameDetailToDoAddButton, "field 'gameDetailToDoAddButton'", ImageView.class);
    // Lookups search the whole tree under source, not just the inside of this card. Whether
    // gameDetailToDoRecycler sits inside gameDetailToDoMainContentRelative or elsewhere does not
    // change the result, as long as each id appears somewhere under source. The to-do group binds
    // a card, two RelativeLayouts, an empty-text TextView and a RecyclerView.
    target.gameDetailToDoCardView = Utils.findRequiredViewAsType(source, R.id.gameDetailToDoCardView, "field 'gameDetailToDoCardView'", CardView.class);
    target.gameDetailToDoInnerRelative = Utils.findRequiredViewAsType(source, R.id.gameDetailToDoInnerRelative, "field 'gameDetailToDoInnerRelative'", RelativeLayout.class);
    target.gameDetailTodoEmptyText = Utils.findRequiredViewAsType(source, R.id.gameDetailTodoEmptyText, "field 'gameDetailTodoEmptyText'", TextView.class);
    target.gameDetailToDoMainContentRelative = Utils.findRequiredViewAsType(source, R.id.gameDetailToDoMainContentRelative, "field 'gameDetailToDoMainContentRelative'", RelativeLayout.class);
    // RecyclerView is the AndroidX class. Binding only stores the reference and sets nothing on
    // it, so after this constructor returns the list has no adapter from this code.
    target.gameDetailToDoRecycler = Utils.findRequiredViewAsType(source, R.id.gameDetailToDoRecycler, "field 'gameDetailToDoRecycler'", RecyclerView.class);
    // The game info block starts with five plain TextViews. From the next line on, most rows
    // repeat the same set: an ImageView, a value TextView and a title TextView. Some rows, such as
    // playtime, also bind a RelativeLayout wrapper. Adding a row means adding one lookup per view,
    // each with a field and an id of identical name.
    target.gameDetailGameInfoTitle = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoTitle, "field 'gameDetailGameInfoTitle'", TextView.class);
    target.gameDetailGameInfoSystem = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoSystem, "field 'gameDetailGameInfoSystem'", TextView.class);
    target.gameDetailGameInfoYear = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoYear, "field 'gameDetailGameInfoYear'", TextView.class);
    target.gameDetailGameInfoStatus = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoStatus, "field 'gameDetailGameInfoStatus'", TextView.class);
    target.gameDetailGameInfoGoty = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoGoty, "field 'gameDetailGameInfoGoty'", TextView.class);
    // The playtime row binds its wrapper, image, value and title here. Its fourth view,
    // gameDetailGameInfoPlaytimeTitleEndIconTextView, is looked up only at the very end of this
    // constructor. Lookup order does not need to follow layout order. It only decides which
    // missing id is reported when several are absent, because the first failure ends the
    // constructor.
    target.gameDetailGameInfoPlaytimeRelative = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoPlaytimeRelative, "field 'gameDetailGameInfoPlaytimeRelative'", RelativeLayout.class);
    target.gameDetailGameInfoPlaytimeImageView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoPlaytimeImageView, "field 'gameDetailGameInfoPlaytimeImageView'", ImageView.class);
    target.gameDetailGameInfoPlaytimeTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoPlaytimeTextView, "field 'gameDetailGameInfoPlaytimeTextView'", TextView.class);
    target.gameDetailGameInfoPlaytimeTitleTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoPlaytimeTitleTextView, "field 'gameDetailGameInfoPlaytimeTitleTextView'", TextView.class);
    target.gameDetailGameInfoPriorityImageView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoPriorityImageView, "field 'gameDetailGameInfoPriorityImageView'", ImageView.class);
    target.gameDetailGameInfoPriorityTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoPriorityTextView, "field 'gameDetailGameInfoPriorityTextView'", TextView.class);
    target.gameDetailGameInfoPriorityTitleTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoPriorityTitleTextView, "field 'gameDetailGameInfoPriorityTitleTextView'", TextView.class);
    target.gameDetailGameInfoGenreImageView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoGenreImageView, "field 'gameDetailGameInfoGenreImageView'", ImageView.class);
    target.gameDetailGameInfoGenreTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoGenreTextView, "field 'gameDetailGameInfoGenreTextView'", TextView.class);
    target.gameDetailGameInfoGenreTitleTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoGenreTitleTextView, "field 'gameDetailGameInfoGenreTitleTextView'", TextView.class);
    target.gameDetailGameInfoDateAddedImageView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoDateAddedImageView, "field 'gameDetailGameInfoDateAddedImageView'", ImageView.class);
    target.gameDetailGameInfoDateAddedTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoDateAddedTextView, "field 'gameDetailGameInfoDateAddedTextView'", TextView.class);
    target.gameDetailGameInfoDateAddedTitleTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoDateAddedTitleTextView, "field 'gameDetailGameInfoDateAddedTitleTextView'", TextView.class);
    target.gameDetailGameInfoRegionImageView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoRegionImageView, "field 'gameDetailGameInfoRegionImageView'", ImageView.class);
    target.gameDetailGameInfoRegionTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoRegionTextView, "field 'gameDetailGameInfoRegionTextView'", TextView.class);
    target.gameDetailGameInfoRegionTitleTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoRegionTitleTextView, "field 'gameDetailGameInfoRegionTitleTextView'", TextView.class);
    target.gameDetailGameInfoOwnershipImageView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoOwnershipImageView, "field 'gameDetailGameInfoOwnershipImageView'", ImageView.class);
    target.gameDetailGameInfoOwnershipTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoOwnershipTextView, "field 'gameDetailGameInfoOwnershipTextView'", TextView.class);
    target.gameDetailGameInfoOwnershipTitleTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoOwnershipTitleTextView, "field 'gameDetailGameInfoOwnershipTitleTextView'", TextView.class);
    // steamAppIdRelative breaks from the gameDetail prefix used by most ids. As everywhere in this
    // constructor, the field and the R.id share one name. Renaming either one in isolation stops
    // this line from compiling, so the field and the id must be renamed together.
    target.steamAppIdRelative = Utils.findRequiredViewAsType(source, R.id.steamAppIdRelative, "field 'steamAppIdRelative'", RelativeLayout.class);
    target.gameDetailGameInfoSteamAppIdImageView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoSteamAppIdImageView, "field 'gameDetailGameInfoSteamAppIdImageView'", ImageView.class);
    target.gameDetailGameInfoSteamAppIdTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoSteamAppIdTextView, "field 'gameDetailGameInfoSteamAppIdTextView'", TextView.class);
    target.gameDetailGameInfoSteamAppIdTitleTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoSteamAppIdTitleTextView, "field 'gameDetailGameInfoSteamAppIdTitleTextView'", TextView.class);
    // Progress notes follow the same shape as the to-do group: a card, an inner RelativeLayout, an
    // empty-text TextView, a main-content RelativeLayout and a RecyclerView. The header's add
    // ImageView is bound after them. Each view has to be present under source for the constructor
    // to finish.
    target.gameDetailProgressNotesCardView = Utils.findRequiredViewAsType(source, R.id.gameDetailProgressNotesCardView, "field 'gameDetailProgressNotesCardView'", CardView.class);
    target.gameDetailProgressNotesInnerRelative = Utils.findRequiredViewAsType(source, R.id.gameDetailProgressNotesInnerRelative, "field 'gameDetailProgressNotesInnerRelative'", RelativeLayout.class);
    target.gameDetailProgressNotesEmptyTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailProgressNotesEmptyTextView, "field 'gameDetailProgressNotesEmptyTextView'", TextView.class);
    target.gameDetailProgressNotesMainContentRelative = Utils.findRequiredViewAsType(source, R.id.gameDetailProgressNotesMainContentRelative, "field 'gameDetailProgressNotesMainContentRelative'", RelativeLayout.class);
    target.gameDetailProgressNotesRecyclerView = Utils.findRequiredViewAsType(source, R.id.gameDetailProgressNotesRecyclerView, "field 'gameDetailProgressNotesRecyclerView'", RecyclerView.class);
    target.gameDetailHeaderProgressNotesAddButton = Utils.findRequiredViewAsType(source, R.id.gameDetailHeaderProgressNotesAddButton, "field 'gameDetailHeaderProgressNotesAddButton'", ImageView.class);
    // The release year row includes its RelativeLayout wrapper along with image, value and title.
    // That makes it four lookups, the same as the playtime row.
    target.gameDetailReleaseYearRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gameDetailReleaseYearRelativeLayout, "field 'gameDetailReleaseYearRelativeLayout'", RelativeLayout.class);
    target.gameDetailReleaseYearImageView = Utils.findRequiredViewAsType(source, R.id.gameDetailReleaseYearImageView, "field 'gameDetailReleaseYearImageView'", ImageView.class);
    target.gameDetailReleaseYearTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailReleaseYearTextView, "field 'gameDetailReleaseYearTextView'", TextView.class);
    target.gameDetailReleaseYearTitleTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailReleaseYearTitleTextView, "field 'gameDetailReleaseYearTitleTextView'", TextView.class);
    // gameDetailCompanyInfoConstraintLayout is checked against the AndroidX ConstraintLayout. The
    // developer and publisher rows under it bind the same set of wrapper, image, value and title
    // that the release year row uses.
    target.gameDetailCompanyInfoRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gameDetailCompanyInfoRelativeLayout, "field 'gameDetailCompanyInfoRelativeLayout'", RelativeLayout.class);
    target.gameDetailCompanyInfoConstraintLayout = Utils.findRequiredViewAsType(source, R.id.gameDetailCompanyInfoConstraintLayout, "field 'gameDetailCompanyInfoConstraintLayout'", ConstraintLayout.class);
    target.gameDetailCompanyInfoDeveloperRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gameDetailCompanyInfoDeveloperRelativeLayout, "field 'gameDetailCompanyInfoDeveloperRelativeLayout'", RelativeLayout.class);
    target.gameDetailDeveloperImageView = Utils.findRequiredViewAsType(source, R.id.gameDetailDeveloperImageView, "field 'gameDetailDeveloperImageView'", ImageView.class);
    target.gameDetailDeveloperTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailDeveloperTextView, "field 'gameDetailDeveloperTextView'", TextView.class);
    target.gameDetailDeveloperTitleTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailDeveloperTitleTextView, "field 'gameDetailDeveloperTitleTextView'", TextView.class);
    target.gameDetailPublisherRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gameDetailPublisherRelativeLayout, "field 'gameDetailPublisherRelativeLayout'", RelativeLayout.class);
    target.gameDetailPublisherImageView = Utils.findRequiredViewAsType(source, R.id.gameDetailPublisherImageView, "field 'gameDetailPublisherImageView'", ImageView.class);
    target.gameDetailPublisherTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailPublisherTextView, "field 'gameDetailPublisherTextView'", TextView.class);
    target.gameDetailPublisherTitleTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailPublisherTitleTextView, "field 'gameDetailPublisherTitleTextView'", TextView.class);
    // The images section binds a header RelativeLayout, an add ImageView, a header TextView, a
    // card, an inner TextView and a RecyclerView. As with the other lists, the RecyclerView is
    // stored with nothing configured on it.
    target.gameDetailHeaderImagesRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gameDetailHeaderImagesRelativeLayout, "field 'gameDetailHeaderImagesRelativeLayout'", RelativeLayout.class);
    target.gameDetailImagesAddButton = Utils.findRequiredViewAsType(source, R.id.gameDetailImagesAddButton, "field 'gameDetailImagesAddButton'", ImageView.class);
    target.gameDetailHeaderImagesTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailHeaderImagesTextView, "field 'gameDetailHeaderImagesTextView'", TextView.class);
    target.gameDetailImagesCardView = Utils.findRequiredViewAsType(source, R.id.gameDetailImagesCardView, "field 'gameDetailImagesCardView'", CardView.class);
    target.gameDetailInnerImagesTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailInnerImagesTextView, "field 'gameDetailInnerImagesTextView'", TextView.class);
    target.gameDetailImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.gameDetailImagesRecyclerView, "field 'gameDetailImagesRecyclerView'", RecyclerView.class);
    // The completed-section wrapper and the latest review text and date views come first. Three
    // image, value and title rows follow: rating, completed and difficulty.
    target.gameDetailCompletedRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gameDetailCompletedRelativeLayout, "field 'gameDetailCompletedRelativeLayout'", RelativeLayout.class);
    target.gameDetailLatestReviewTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailLatestReviewTextView, "field 'gameDetailLatestReviewTextView'", TextView.class);
    target.gameDetailLatestReviewDateTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailLatestReviewDateTextView, "field 'gameDetailLatestReviewDateTextView'", TextView.class);
    target.gameDetailRatingImageView = Utils.findRequiredViewAsType(source, R.id.gameDetailRatingImageView, "field 'gameDetailRatingImageView'", ImageView.class);
    target.gameDetailRatingTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailRatingTextView, "field 'gameDetailRatingTextView'", TextView.class);
    target.gameDetailRatingTitleTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailRatingTitleTextView, "field 'gameDetailRatingTitleTextView'", TextView.class);
    target.gameDetailCompletedImageView = Utils.findRequiredViewAsType(source, R.id.gameDetailCompletedImageView, "field 'gameDetailCompletedImageView'", ImageView.class);
    target.gameDetailCompletedTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailCompletedTextView, "field 'gameDetailCompletedTextView'", TextView.class);
    target.gameDetailCompletedTitleTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailCompletedTitleTextView, "field 'gameDetailCompletedTitleTextView'", TextView.class);
    target.gameDetailDifficultyImageView = Utils.findRequiredViewAsType(source, R.id.gameDetailDifficultyImageView, "field 'gameDetailDifficultyImageView'", ImageView.class);
    target.gameDetailDifficultyTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailDifficultyTextView, "field 'gameDetailDifficultyTextView'", TextView.class);
    target.gameDetailDifficultyTitleTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailDifficultyTitleTextView, "field 'gameDetailDifficultyTitleTextView'", TextView.class);
    // The achievements header has both an edit ImageView and an add ImageView. Both fall under the
    // ImageView rule given for the review edit button, so ImageButtons are also accepted for them.
    target.gameDetailHeaderAchievementsRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gameDetailHeaderAchievementsRelativeLayout, "field 'gameDetailHeaderAchievementsRelativeLayout'", RelativeLayout.class);
    target.gameDetailHeaderAchievementsTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailHeaderAchievementsTextView, "field 'gameDetailHeaderAchievementsTextView'", TextView.class);
    target.gameDetailAchievementsEditButton = Utils.findRequiredViewAsType(source, R.id.gameDetailAchievementsEditButton, "field 'gameDetailAchievementsEditButton'", ImageView.class);
    target.gameDetailAchievementsAddButton = Utils.findRequiredViewAsType(source, R.id.gameDetailAchievementsAddButton, "field 'gameDetailAchievementsAddButton'", ImageView.class);
    target.gameDetailAchievementsInfoCardView = Utils.findRequiredViewAsType(source, R.id.gameDetailAchievementsInfoCardView, "field 'gameDetailAchievementsInfoCardView'", CardView.class);
    target.gameDetailAchievementsProgressImageView = Utils.findRequiredViewAsType(source, R.id.gameDetailAchievementsProgressImageView, "field 'gameDetailAchievementsProgressImageView'", ImageView.class);
    target.gameDetailAchievementsProgressTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailAchievementsProgressTextView, "field 'gameDetailAchievementsProgressTextView'", TextView.class);
    target.gameDetailAchievementsProgressTitleTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailAchievementsProgressTitleTextView, "field 'gameDetailAchievementsProgressTitleTextView'", TextView.class);
    // The platinum row keeps the gameDetailGameInfo prefix even though it belongs to the
    // achievements card. The field names mirror whatever the ids are called.
    target.gameDetailGameInfoAchievementsPlatinumImageView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoAchievementsPlatinumImageView, "field 'gameDetailGameInfoAchievementsPlatinumImageView'", ImageView.class);
    target.gameDetailGameInfoAchievementsPlatinumTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoAchievementsPlatinumTextView, "field 'gameDetailGameInfoAchievementsPlatinumTextView'", TextView.class);
    target.gameDetailGameInfoAchievementsPlatinumTitleTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoAchievementsPlatinumTitleTextView, "field 'gameDetailGameInfoAchievementsPlatinumTitleTextView'", TextView.class);
    // These snake_case ids fall under the same rule as every other lookup. If an id appeared more
    // than once under source, findViewById would return the first match in its depth-first search,
    // and only that view would be bound to the field.
    target.most_recent_achievement_relative = Utils.findRequiredViewAsType(source, R.id.most_recent_achievement_relative, "field 'most_recent_achievement_relative'", RelativeLayout.class);
    // findRequiredView skips the type check and returns a plain View. It only fails when the id is
    // missing, so the layout may use any view class for divider and, further down, for
    // dividerBottom.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.most_recent_ach_title = Utils.findRequiredViewAsType(source, R.id.most_recent_ach_title, "field 'most_recent_ach_title'", TextView.class);
    target.achievement_name = Utils.findRequiredViewAsType(source, R.id.achievement_name, "field 'achievement_name'", TextView.class);
    target.achievement_checked = Utils.findRequiredViewAsType(source, R.id.achievement_checked, "field 'achievement_checked'", ImageView.class);
    target.achievement_description = Utils.findRequiredViewAsType(source, R.id.achievement_description, "field 'achievement_description'", TextView.class);
    target.achievement_rank = Utils.findRequiredViewAsType(source, R.id.achievement_rank, "field 'achievement_rank'", TextView.class);
    target.achievement_date_earned = Utils.findRequiredViewAsType(source, R.id.achievement_date_earned, "field 'achievement_date_earned'", TextView.class);
    target.dividerBottom = Utils.findRequiredView(source, R.id.dividerBottom, "field 'dividerBottom'");
    // The show-more wrapper and its text close the most-recent-achievement group. Like every view
    // above, they are stored with no click listener attached by this class.
    target.achievements_showmore_relative = Utils.findRequiredViewAsType(source, R.id.achievements_showmore_relative, "field 'achievements_showmore_relative'", RelativeLayout.class);
    target.achievements_showmore_text = Utils.findRequiredViewAsType(source, R.id.achievements_showmore_text, "field 'achievements_showmore_text'", TextView.class);
    // Purchase history binds a header, an edit ImageView, a card, a ConstraintLayout, a
    // RelativeLayout and an inner LinearLayout. It then binds rows for price, discount, date and
    // purchased-from. The ids mix the gameDetailPurchaseHistory and
    // gameDetailGameInfoPurchaseHistory prefixes. Each field still matches its own id exactly, so
    // use the id name as written when adding or changing a row.
    target.gameDetailHeaderPurchaseHistoryRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gameDetailHeaderPurchaseHistoryRelativeLayout, "field 'gameDetailHeaderPurchaseHistoryRelativeLayout'", RelativeLayout.class);
    target.gameDetailHeaderPurchaseHistoryTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailHeaderPurchaseHistoryTextView, "field 'gameDetailHeaderPurchaseHistoryTextView'", TextView.class);
    target.gameDetailPurchaseHistoryEditButton = Utils.findRequiredViewAsType(source, R.id.gameDetailPurchaseHistoryEditButton, "field 'gameDetailPurchaseHistoryEditButton'", ImageView.class);
    target.gameDetailPurchaseHistoryCardView = Utils.findRequiredViewAsType(source, R.id.gameDetailPurchaseHistoryCardView, "field 'gameDetailPurchaseHistoryCardView'", CardView.class);
    target.gameDetailPurchaseHistoryConstraintLayout = Utils.findRequiredViewAsType(source, R.id.gameDetailPurchaseHistoryConstraintLayout, "field 'gameDetailPurchaseHistoryConstraintLayout'", ConstraintLayout.class);
    target.gameDetailPurchaseHistoryRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gameDetailPurchaseHistoryRelativeLayout, "field 'gameDetailPurchaseHistoryRelativeLayout'", RelativeLayout.class);
    target.gameDetailPurchaseHistoryLinearLayoutInner = Utils.findRequiredViewAsType(source, R.id.gameDetailPurchaseHistoryLinearLayoutInner, "field 'gameDetailPurchaseHistoryLinearLayoutInner'", LinearLayout.class);
    target.gameDetailPurchaseHistoryPriceRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gameDetailPurchaseHistoryPriceRelativeLayout, "field 'gameDetailPurchaseHistoryPriceRelativeLayout'", RelativeLayout.class);
    target.gameDetailPurchaseHistoryPriceImageView = Utils.findRequiredViewAsType(source, R.id.gameDetailPurchaseHistoryPriceImageView, "field 'gameDetailPurchaseHistoryPriceImageView'", ImageView.class);
    target.gameDetailPurchaseHistoryPriceTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailPurchaseHistoryPriceTextView, "field 'gameDetailPurchaseHistoryPriceTextView'", TextView.class);
    target.gameDetailPurchaseHistoryPriceTitleTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailPurchaseHistoryPriceTitleTextView, "field 'gameDetailPurchaseHistoryPriceTitleTextView'", TextView.class);
    target.gameDetailPurchaseHistoryDiscountRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gameDetailPurchaseHistoryDiscountRelativeLayout, "field 'gameDetailPurchaseHistoryDiscountRelativeLayout'", RelativeLayout.class);
    target.gameDetailGameInfoPurchaseHistoryDiscountImageView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoPurchaseHistoryDiscountImageView, "field 'gameDetailGameInfoPurchaseHistoryDiscountImageView'", ImageView.class);
    target.gameDetailGameInfoPurchaseHistoryDiscountTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoPurchaseHistoryDiscountTextView, "field 'gameDetailGameInfoPurchaseHistoryDiscountTextView'", TextView.class);
    target.gameDetailGameInfoPurchaseHistoryDiscountTitleTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoPurchaseHistoryDiscountTitleTextView, "field 'gameDetailGameInfoPurchaseHistoryDiscountTitleTextView'", TextView.class);
    target.gameDetailPurchaseHistoryPurchaseHistoryDateRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gameDetailPurchaseHistoryPurchaseHistoryDateRelativeLayout, "field 'gameDetailPurchaseHistoryPurchaseHistoryDateRelativeLayout'", RelativeLayout.class);
    target.gameDetailGameInfoPurchaseHistoryDateImageView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoPurchaseHistoryDateImageView, "field 'gameDetailGameInfoPurchaseHistoryDateImageView'", ImageView.class);
    target.gameDetailGameInfoPurchaseHistoryDateTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoPurchaseHistoryDateTextView, "field 'gameDetailGameInfoPurchaseHistoryDateTextView'", TextView.class);
    target.gameDetailGameInfoPurchaseHistoryDateTitleTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoPurchaseHistoryDateTitleTextView, "field 'gameDetailGameInfoPurchaseHistoryDateTitleTextView'", TextView.class);
    target.gameDetailPurchasedFromInnerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gameDetailPurchasedFromInnerRelativeLayout, "field 'gameDetailPurchasedFromInnerRelativeLayout'", RelativeLayout.class);
    target.gameDetailGameInfoPurchasedFromImageView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoPurchasedFromImageView, "field 'gameDetailGameInfoPurchasedFromImageView'", ImageView.class);
    target.gameDetailGameInfoPurchasedFromTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoPurchasedFromTextView, "field 'gameDetailGameInfoPurchasedFromTextView'", TextView.class);
    target.gameDetailGameInfoPurchasedFromTitleTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoPurchasedFromTitleTextView, "field 'gameDetailGameInfoPurchasedFromTitleTextView'", TextView.class);
    // The custom groups section binds its outer LinearLayout and header RelativeLayout, then a
    // header TextView, an add ImageView, a card, an empty-text TextView and a RecyclerView.
    target.gameDetailCustomLinearLayout = Utils.findRequiredViewAsType(source, R.id.gameDetailCustomLinearLayout, "field 'gameDetailCustomLinearLayout'", LinearLayout.class);
    target.gameDetailCustomHeaderRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gameDetailCustomHeaderRelativeLayout, "field 'gameDetailCustomHeaderRelativeLayout'", RelativeLayout.class);
    target.gameDetailHeaderCustomGroupsTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailHeaderCustomGroupsTextView, "field 'gameDetailHeaderCustomGroupsTextView'", TextView.class);
    target.gameDetailCustomGroupsAddButton = Utils.findRequiredViewAsType(source, R.id.gameDetailCustomGroupsAddButton, "field 'gameDetailCustomGroupsAddButton'", ImageView.class);
    target.gameDetailCustomGroupsCardView = Utils.findRequiredViewAsType(source, R.id.gameDetailCustomGroupsCardView, "field 'gameDetailCustomGroupsCardView'", CardView.class);
    target.gameDetailCustomGroupsEmptyText = Utils.findRequiredViewAsType(source, R.id.gameDetailCustomGroupsEmptyText, "field 'gameDetailCustomGroupsEmptyText'", TextView.class);
    target.gameDetailCustomRecyclerView = Utils.findRequiredViewAsType(source, R.id.gameDetailCustomRecyclerView, "field 'gameDetailCustomRecyclerView'", RecyclerView.class);
    // The time tracker binds a LinearLayout, a dates RelativeLayout and paired title and value
    // TextViews for checked-in, checked-out and elapsed time. None of these ids carry the
    // gameDetail prefix except the first two.
    target.gameDetailGameInfoTimeLinear = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoTimeLinear, "field 'gameDetailGameInfoTimeLinear'", LinearLayout.class);
    target.gameDetailGameInfoTimeTrackerTitle = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoTimeTrackerTitle, "field 'gameDetailGameInfoTimeTrackerTitle'", TextView.class);
    target.timeTrackerDatesRelative = Utils.findRequiredViewAsType(source, R.id.timeTrackerDatesRelative, "field 'timeTrackerDatesRelative'", RelativeLayout.class);
    target.checkedInTitle = Utils.findRequiredViewAsType(source, R.id.checkedInTitle, "field 'checkedInTitle'", TextView.class);
    target.checkedOutTitle = Utils.findRequiredViewAsType(source, R.id.checkedOutTitle, "field 'checkedOutTitle'", TextView.class);
    target.timeElapsedTitle = Utils.findRequiredViewAsType(source, R.id.timeElapsedTitle, "field 'timeElapsedTitle'", TextView.class);
    target.checkedInTime = Utils.findRequiredViewAsType(source, R.id.checkedInTime, "field 'checkedInTime'", TextView.class);
    target.checkedOutTime = Utils.findRequiredViewAsType(source, R.id.checkedOutTime, "field 'checkedOutTime'", TextView.class);
    target.timeElapsedTime = Utils.findRequiredViewAsType(source, R.id.timeElapsedTime, "field 'timeElapsedTime'", TextView.class);
    // showDateButton, resetButton and startButton are checked against MaterialButton, while
    // pauseButton and stopButton are checked only against Button. A MaterialButton passes both
    // checks because it extends Button. A plain Button passes only the latter, so it would fail
    // under any of these first three ids.
    target.showDateButton = Utils.findRequiredViewAsType(source, R.id.showDateButton, "field 'showDateButton'", MaterialButton.class);
    target.resetButton = Utils.findRequiredViewAsType(source, R.id.resetButton, "field 'resetButton'", MaterialButton.class);
    target.startButton = Utils.findRequiredViewAsType(source, R.id.startButton, "field 'startButton'", MaterialButton.class);
    target.pauseButton = Utils.findRequiredViewAsType(source, R.id.pauseButton, "field 'pauseButton'", Button.class);
    target.stopButton = Utils.findRequiredViewAsType(source, R.id.stopButton, "field 'stopButton'", Button.class);
    // Chronometer is the platform widget. This lookup stores it and calls nothing on it, so
    // binding alone does not start any counting.
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    // This is the final lookup. Reaching the end of the constructor means every findRequiredView
    // call returned a non-null view of the expected type, so every field assigned here is non-null
    // once the constructor returns normally.
    target.gameDetailGameInfoPlaytimeTitleEndIconTextView = Utils.findRequiredViewAsType(source, R.id.gameDetailGameInfoPlaytimeTitleEndIconTextView, "field 'gameDetailGameInfoPlaytimeTitleEndIconTextView'", TextView.class);
  }

  /**
   * unbind has an empty body. It clears none of the fields set in the constructor and detaches
   * nothing, so calling it changes no state, and the activity keeps its view references for as
   * long as it holds those fields.
   */
  @Override
  public void unbind() {
  }
}
