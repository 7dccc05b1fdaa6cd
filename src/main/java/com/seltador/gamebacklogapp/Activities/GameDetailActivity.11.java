package com.seltador.gamebacklogapp.Activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.button.MaterialButton;

/**
 * Screen showing one game's details and a time tracker. Every view is bound by id through
 * ButterKnife annotations, so each binding field must stay non-private and non-static for the
 * generated binder to assign it. Each id must also exist in the inflated layout, because
 * ButterKnife throws when a required view is missing.
 */
public class GameDetailActivity extends AppCompatActivity {
    /**
     * The detail rows come in sets of three fields: an icon ImageView, a value TextView and a
     * title TextView. applyColorScheme names each field one by one, so a new row needs lines in
     * all three scheme branches and in the alpha block. Otherwise it keeps its layout colour and
     * alpha.
     */
    @BindView(R.id.gameDetailGameInfoTitle)
    TextView gameDetailGameInfoTitle;

    @BindView(R.id.gameDetailGameInfoSystem)
    TextView gameDetailGameInfoSystem;

    @BindView(R.id.gameDetailGameInfoStatus)
    TextView gameDetailGameInfoStatus;

    @BindView(R.id.gameDetailGameInfoYear)
    TextView gameDetailGameInfoYear;

    @BindView(R.id.gameDetailGameInfoGoty)
    TextView gameDetailGameInfoGoty;

    @BindView(R.id.gameDetailGameInfoPlaytimeTitleEndIconTextView)
    TextView gameDetailGameInfoPlaytimeTitleEndIconTextView;

    @BindView(R.id.gameDetailGameInfoPlaytimeImageView)
    ImageView gameDetailGameInfoPlaytimeImageView;

    @BindView(R.id.gameDetailGameInfoPriorityImageView)
    ImageView gameDetailGameInfoPriorityImageView;

    @BindView(R.id.gameDetailGameInfoRegionImageView)
    ImageView gameDetailGameInfoRegionImageView;

    @BindView(R.id.gameDetailGameInfoOwnershipImageView)
    ImageView gameDetailGameInfoOwnershipImageView;

    @BindView(R.id.gameDetailGameInfoGenreImageView)
    ImageView gameDetailGameInfoGenreImageView;

    @BindView(R.id.gameDetailGameInfoDateAddedImageView)
    ImageView gameDetailGameInfoDateAddedImageView;

    @BindView(R.id.gameDetailReleaseYearImageView)
    ImageView gameDetailReleaseYearImageView;

    @BindView(R.id.gameDetailDeveloperImageView)
    ImageView gameDetailDeveloperImageView;

    @BindView(R.id.gameDetailPublisherImageView)
    ImageView gameDetailPublisherImageView;

    @BindView(R.id.gameDetailGameInfoSteamAppIdImageView)
    ImageView gameDetailGameInfoSteamAppIdImageView;

    @BindView(R.id.gameDetailPurchaseHistoryPriceImageView)
    ImageView gameDetailPurchaseHistoryPriceImageView;

    @BindView(R.id.gameDetailGameInfoPurchaseHistoryDiscountImageView)
    ImageView gameDetailGameInfoPurchaseHistoryDiscountImageView;

    @BindView(R.id.gameDetailGameInfoPurchaseHistoryDateImageView)
    ImageView gameDetailGameInfoPurchaseHistoryDateImageView;

    @BindView(R.id.gameDetailGameInfoPurchasedFromImageView)
    ImageView gameDetailGameInfoPurchasedFromImageView;

    @BindView(R.id.gameDetailAchievementsProgressImageView)
    ImageView gameDetailAchievementsProgressImageView;

    @BindView(R.id.gameDetailGameInfoAchievementsPlatinumImageView)
    ImageView gameDetailGameInfoAchievementsPlatinumImageView;

    @BindView(R.id.gameDetailGameInfoPlaytimeTextView)
    TextView gameDetailGameInfoPlaytimeTextView;

    @BindView(R.id.gameDetailGameInfoPriorityTextView)
    TextView gameDetailGameInfoPriorityTextView;

    @BindView(R.id.gameDetailGameInfoRegionTextView)
    TextView gameDetailGameInfoRegionTextView;

    @BindView(R.id.gameDetailGameInfoOwnershipTextView)
    TextView gameDetailGameInfoOwnershipTextView;

    @BindView(R.id.gameDetailGameInfoGenreTextView)
    TextView gameDetailGameInfoGenreTextView;

    @BindView(R.id.gameDetailGameInfoDateAddedTextView)
    TextView gameDetailGameInfoDateAddedTextView;

    @BindView(R.id.gameDetailReleaseYearTextView)
    TextView gameDetailReleaseYearTextView;

    @BindView(R.id.gameDetailDeveloperTextView)
    TextView gameDetailDeveloperTextView;

    @BindView(R.id.gameDetailPublisherTextView)
    TextView gameDetailPublisherTextView;

    @BindView(R.id.gameDetailGameInfoSteamAppIdTextView)
    TextView gameDetailGameInfoSteamAppIdTextView;

    @BindView(R.id.gameDetailPurchaseHistoryPriceTextView)
    TextView gameDetailPurchaseHistoryPriceTextView;

    @BindView(R.id.gameDetailGameInfoPurchaseHistoryDiscountTextView)
    TextView gameDetailGameInfoPurchaseHistoryDiscountTextView;

    @BindView(R.id.gameDetailGameInfoPurchaseHistoryDateTextView)
    TextView gameDetailGameInfoPurchaseHistoryDateTextView;

    @BindView(R.id.gameDetailGameInfoPurchasedFromTextView)
    TextView gameDetailGameInfoPurchasedFromTextView;

    @BindView(R.id.gameDetailAchievementsProgressTextView)
    TextView gameDetailAchievementsProgressTextView;

    @BindView(R.id.gameDetailGameInfoAchievementsPlatinumTextView)
    TextView gameDetailGameInfoAchievementsPlatinumTextView;

    @BindView(R.id.gameDetailGameInfoPlaytimeTitleTextView)
    TextView gameDetailGameInfoPlaytimeTitleTextView;

    @BindView(R.id.gameDetailGameInfoPriorityTitleTextView)
    TextView gameDetailGameInfoPriorityTitleTextView;

    @BindView(R.id.gameDetailGameInfoRegionTitleTextView)
    TextView gameDetailGameInfoRegionTitleTextView;

    @BindView(R.id.gameDetailGameInfoOwnershipTitleTextView)
    TextView gameDetailGameInfoOwnershipTitleTextView;

    @BindView(R.id.gameDetailGameInfoGenreTitleTextView)
    TextView gameDetailGameInfoGenreTitleTextView;

    @BindView(R.id.gameDetailGameInfoDateAddedTitleTextView)
    TextView gameDetailGameInfoDateAddedTitleTextView;

    @BindView(R.id.gameDetailReleaseYearTitleTextView)
    TextView gameDetailReleaseYearTitleTextView;

    @BindView(R.id.gameDetailDeveloperTitleTextView)
    TextView gameDetailDeveloperTitleTextView;

    @BindView(R.id.gameDetailPublisherTitleTextView)
    TextView gameDetailPublisherTitleTextView;

    @BindView(R.id.gameDetailGameInfoSteamAppIdTitleTextView)
    TextView gameDetailGameInfoSteamAppIdTitleTextView;

    @BindView(R.id.gameDetailPurchaseHistoryPriceTitleTextView)
    TextView gameDetailPurchaseHistoryPriceTitleTextView;

    @BindView(R.id.gameDetailGameInfoPurchaseHistoryDiscountTitleTextView)
    TextView gameDetailGameInfoPurchaseHistoryDiscountTitleTextView;

    @BindView(R.id.gameDetailGameInfoPurchaseHistoryDateTitleTextView)
    TextView gameDetailGameInfoPurchaseHistoryDateTitleTextView;

    @BindView(R.id.gameDetailGameInfoPurchasedFromTitleTextView)
    TextView gameDetailGameInfoPurchasedFromTitleTextView;

    @BindView(R.id.gameDetailAchievementsProgressTitleTextView)
    TextView gameDetailAchievementsProgressTitleTextView;

    @BindView(R.id.gameDetailGameInfoAchievementsPlatinumTitleTextView)
    TextView gameDetailGameInfoAchievementsPlatinumTitleTextView;

    @BindView(R.id.gameDetailGameInfoTimeTrackerTitle)
    TextView gameDetailGameInfoTimeTrackerTitle;

    /**
     * Time tracker views. Pause and stop are plain Buttons while reset, start and show date are
     * MaterialButtons. Only setTextColor is called on them, which both types have.
     */
    @BindView(R.id.timeElapsedTitle)
    TextView timeElapsedTitle;
    @BindView(R.id.checkedInTitle)
    TextView checkedInTitle;
    @BindView(R.id.checkedOutTitle)
    TextView checkedOutTitle;
    @BindView(R.id.timeElapsedTime)
    TextView timeElapsedTime;
    @BindView(R.id.checkedInTime)
    TextView checkedInTime;
    @BindView(R.id.checkedOutTime)
    TextView checkedOutTime;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.resetButton)
    MaterialButton resetButton;
    @BindView(R.id.startButton)
    MaterialButton startButton;
    @BindView(R.id.pauseButton)
    Button pauseButton;
    @BindView(R.id.stopButton)
    Button stopButton;
    @BindView(R.id.showDateButton)
    MaterialButton showDateButton;

    // Tints the detail and time tracker views with the colour of scheme 1, 2 or 3,
    // then sets their alpha levels.
    private void applyColorScheme(int colorScheme) {
        // Only 1, 2 and 3 recolour anything. Any other value skips all three branches and leaves
        // every colour as it was. The alpha block after the branches still runs.
        if(colorScheme == 1) {
            // Game Details
            gameDetailGameInfoTitle.setTextColor(Color.parseColor(getSchemeOneColor()));
            // Each colour comes from a fresh Color.parseColor call on the scheme getter's string.
            // That string must be a form parseColor accepts, such as "#RRGGBB" or "#AARRGGBB".
            // Otherwise IllegalArgumentException is thrown partway through, leaving the views
            // before it recoloured and the ones after it not.
            gameDetailGameInfoSystem.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoStatus.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoYear.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoGoty.setTextColor(Color.parseColor(getSchemeOneColor()));
            // The same 0.8 is set again after the branches, so that later assignment is the one
            // that holds. Changing only this value has no visible effect.
            gameDetailGameInfoGoty.setAlpha(0.8f);

            // getCompoundDrawables always returns four slots (left, top, right, bottom), with null
            // for any side that has no drawable, hence the null check.
            for (Drawable drawable : gameDetailGameInfoTitle.getCompoundDrawables()) {
                if (drawable != null) {
                    // SRC_IN keeps the drawable's own shape and transparency and replaces its
                    // colour with the scheme colour. A new filter replaces the previous one, so
                    // switching schemes later does not stack tints.
                    drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getSchemeOneColor()), PorterDuff.Mode.SRC_IN));
                }
            }

            // ImageView.setColorFilter(int) tints with PorterDuff SRC_ATOP, so each icon keeps its
            // outline while taking the scheme colour. A later call replaces this filter rather
            // than combining with it.
            gameDetailGameInfoPlaytimeImageView.setColorFilter(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoPriorityImageView.setColorFilter(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoRegionImageView.setColorFilter(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoOwnershipImageView.setColorFilter(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoGenreImageView.setColorFilter(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoDateAddedImageView.setColorFilter(Color.parseColor(getSchemeOneColor()));
            gameDetailReleaseYearImageView.setColorFilter(Color.parseColor(getSchemeOneColor()));
            gameDetailDeveloperImageView.setColorFilter(Color.parseColor(getSchemeOneColor()));
            gameDetailPublisherImageView.setColorFilter(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoSteamAppIdImageView.setColorFilter(Color.parseColor(getSchemeOneColor()));
            gameDetailPurchaseHistoryPriceImageView.setColorFilter(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoPurchaseHistoryDiscountImageView.setColorFilter(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoPurchaseHistoryDateImageView.setColorFilter(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoPurchasedFromImageView.setColorFilter(Color.parseColor(getSchemeOneColor()));
            gameDetailAchievementsProgressImageView.setColorFilter(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoAchievementsPlatinumImageView.setColorFilter(Color.parseColor(getSchemeOneColor()));

            // These are the value texts of the rows. They and the titles below share one colour,
            // so only the separate alpha levels set after the branches tell them apart.
            gameDetailGameInfoPlaytimeTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoPriorityTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoRegionTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoOwnershipTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoGenreTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoDateAddedTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailReleaseYearTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailDeveloperTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailPublisherTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoSteamAppIdTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailPurchaseHistoryPriceTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoPurchaseHistoryDiscountTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoPurchaseHistoryDateTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoPurchasedFromTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailAchievementsProgressTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoAchievementsPlatinumTextView.setTextColor(Color.parseColor(getSchemeOneColor()));

            // Scheme 1 colours the playtime end icon text here, while schemes 2 and 3 colour it
            // last in their branch. The position makes no difference, since each call is
            // independent of the others.
            gameDetailGameInfoPlaytimeTitleEndIconTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoPlaytimeTitleTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoPriorityTitleTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoRegionTitleTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoOwnershipTitleTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoGenreTitleTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoDateAddedTitleTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailReleaseYearTitleTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailDeveloperTitleTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailPublisherTitleTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoSteamAppIdTitleTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailPurchaseHistoryPriceTitleTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoPurchaseHistoryDiscountTitleTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoPurchaseHistoryDateTitleTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoPurchasedFromTitleTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailAchievementsProgressTitleTextView.setTextColor(Color.parseColor(getSchemeOneColor()));
            gameDetailGameInfoAchievementsPlatinumTitleTextView.setTextColor(Color.parseColor(getSchemeOneColor()));

            // Time Tracker
            gameDetailGameInfoTimeTrackerTitle.setTextColor(Color.parseColor(getSchemeOneColor()));
            // Chronometer extends TextView, so the text colour also applies to its running time
            // display.
            chronometer.setTextColor(Color.parseColor(getSchemeOneColor()));
            resetButton.setTextColor(Color.parseColor(getSchemeOneColor()));
            startButton.setTextColor(Color.parseColor(getSchemeOneColor()));
            // setTextColor on a button only changes the label colour. Backgrounds, strokes and
            // ripples keep whatever the layout or theme gave them.
            pauseButton.setTextColor(Color.parseColor(getSchemeOneColor()));
            stopButton.setTextColor(Color.parseColor(getSchemeOneColor()));
            showDateButton.setTextColor(Color.parseColor(getSchemeOneColor()));
            checkedInTitle.setTextColor(Color.parseColor(getSchemeOneColor()));
            checkedOutTitle.setTextColor(Color.parseColor(getSchemeOneColor()));
            timeElapsedTitle.setTextColor(Color.parseColor(getSchemeOneColor()));
            checkedInTime.setTextColor(Color.parseColor(getSchemeOneColor()));
            checkedOutTime.setTextColor(Color.parseColor(getSchemeOneColor()));
            timeElapsedTime.setTextColor(Color.parseColor(getSchemeOneColor()));
        } else if(colorScheme == 2) {
            // Game Details
            gameDetailGameInfoTitle.setTextColor(Color.parseColor(getSchemeTwoColor()));
            // These are the same views as in scheme 1, listed in a different order. Keep the three
            // branches covering exactly the same views. A view coloured in one scheme but not
            // another keeps the old scheme's colour when the screen switches between them.
            gameDetailGameInfoSystem.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoStatus.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoYear.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoGoty.setTextColor(Color.parseColor(getSchemeTwoColor()));
            // Set again to the same value after the branches.
            gameDetailGameInfoGoty.setAlpha(0.8f);

            for (Drawable drawable : gameDetailGameInfoTitle.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getSchemeTwoColor()), PorterDuff.Mode.SRC_IN));
                }
            }

            gameDetailGameInfoPlaytimeImageView.setColorFilter(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoPriorityImageView.setColorFilter(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoRegionImageView.setColorFilter(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoOwnershipImageView.setColorFilter(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoGenreImageView.setColorFilter(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoDateAddedImageView.setColorFilter(Color.parseColor(getSchemeTwoColor()));
            gameDetailReleaseYearImageView.setColorFilter(Color.parseColor(getSchemeTwoColor()));
            gameDetailAchievementsProgressImageView.setColorFilter(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoAchievementsPlatinumImageView.setColorFilter(Color.parseColor(getSchemeTwoColor()));
            gameDetailDeveloperImageView.setColorFilter(Color.parseColor(getSchemeTwoColor()));
            gameDetailPublisherImageView.setColorFilter(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoSteamAppIdImageView.setColorFilter(Color.parseColor(getSchemeTwoColor()));
            gameDetailPurchaseHistoryPriceImageView.setColorFilter(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoPurchaseHistoryDiscountImageView.setColorFilter(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoPurchaseHistoryDateImageView.setColorFilter(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoPurchasedFromImageView.setColorFilter(Color.parseColor(getSchemeTwoColor()));

            gameDetailGameInfoPlaytimeTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoPriorityTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoRegionTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoOwnershipTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoGenreTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoDateAddedTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailReleaseYearTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailAchievementsProgressTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoAchievementsPlatinumTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailDeveloperTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailPublisherTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoSteamAppIdTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailPurchaseHistoryPriceTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoPurchaseHistoryDiscountTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoPurchaseHistoryDateTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoPurchasedFromTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));

            gameDetailGameInfoPlaytimeTitleTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoPriorityTitleTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoRegionTitleTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoOwnershipTitleTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoGenreTitleTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoDateAddedTitleTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailReleaseYearTitleTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailAchievementsProgressTitleTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoAchievementsPlatinumTitleTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailDeveloperTitleTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailPublisherTitleTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoSteamAppIdTitleTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailPurchaseHistoryPriceTitleTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoPurchaseHistoryDiscountTitleTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoPurchaseHistoryDateTitleTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
            gameDetailGameInfoPurchasedFromTitleTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));

            // Time Tracker
            gameDetailGameInfoTimeTrackerTitle.setTextColor(Color.parseColor(getSchemeTwoColor()));
            chronometer.setTextColor(Color.parseColor(getSchemeTwoColor()));
            resetButton.setTextColor(Color.parseColor(getSchemeTwoColor()));
            startButton.setTextColor(Color.parseColor(getSchemeTwoColor()));
            pauseButton.setTextColor(Color.parseColor(getSchemeTwoColor()));
            stopButton.setTextColor(Color.parseColor(getSchemeTwoColor()));
            showDateButton.setTextColor(Color.parseColor(getSchemeTwoColor()));
            checkedInTitle.setTextColor(Color.parseColor(getSchemeTwoColor()));
            checkedOutTitle.setTextColor(Color.parseColor(getSchemeTwoColor()));
            timeElapsedTitle.setTextColor(Color.parseColor(getSchemeTwoColor()));
            checkedInTime.setTextColor(Color.parseColor(getSchemeTwoColor()));
            checkedOutTime.setTextColor(Color.parseColor(getSchemeTwoColor()));
            timeElapsedTime.setTextColor(Color.parseColor(getSchemeTwoColor()));

            gameDetailGameInfoPlaytimeTitleEndIconTextView.setTextColor(Color.parseColor(getSchemeTwoColor()));
        } else if (colorScheme == 3) {
            // Game Details
            gameDetailGameInfoTitle.setTextColor(Color.parseColor(getSchemeThreeColor()));
            // Mirrors the scheme 2 list view for view. Any view added to one branch belongs in all
            // three.
            gameDetailGameInfoSystem.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoStatus.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoYear.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoGoty.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoGoty.setAlpha(0.8f);

            for (Drawable drawable : gameDetailGameInfoTitle.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getSchemeThreeColor()), PorterDuff.Mode.SRC_IN));
                }
            }

            gameDetailGameInfoPlaytimeImageView.setColorFilter(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoPriorityImageView.setColorFilter(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoRegionImageView.setColorFilter(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoOwnershipImageView.setColorFilter(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoGenreImageView.setColorFilter(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoDateAddedImageView.setColorFilter(Color.parseColor(getSchemeThreeColor()));
            gameDetailReleaseYearImageView.setColorFilter(Color.parseColor(getSchemeThreeColor()));
            gameDetailAchievementsProgressImageView.setColorFilter(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoAchievementsPlatinumImageView.setColorFilter(Color.parseColor(getSchemeThreeColor()));
            gameDetailDeveloperImageView.setColorFilter(Color.parseColor(getSchemeThreeColor()));
            gameDetailPublisherImageView.setColorFilter(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoSteamAppIdImageView.setColorFilter(Color.parseColor(getSchemeThreeColor()));
            gameDetailPurchaseHistoryPriceImageView.setColorFilter(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoPurchaseHistoryDiscountImageView.setColorFilter(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoPurchaseHistoryDateImageView.setColorFilter(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoPurchasedFromImageView.setColorFilter(Color.parseColor(getSchemeThreeColor()));
            
            gameDetailGameInfoPlaytimeTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoPriorityTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoRegionTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoOwnershipTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoGenreTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoDateAddedTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailReleaseYearTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailAchievementsProgressTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoAchievementsPlatinumTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailDeveloperTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailPublisherTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoSteamAppIdTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailPurchaseHistoryPriceTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoPurchaseHistoryDiscountTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoPurchaseHistoryDateTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoPurchasedFromTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));

            gameDetailGameInfoPlaytimeTitleTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoPriorityTitleTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoRegionTitleTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoOwnershipTitleTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoGenreTitleTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoDateAddedTitleTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailReleaseYearTitleTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailAchievementsProgressTitleTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoAchievementsPlatinumTitleTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailDeveloperTitleTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailPublisherTitleTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoSteamAppIdTitleTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailPurchaseHistoryPriceTitleTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoPurchaseHistoryDiscountTitleTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoPurchaseHistoryDateTitleTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
            gameDetailGameInfoPurchasedFromTitleTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));

            // Time Tracker
            gameDetailGameInfoTimeTrackerTitle.setTextColor(Color.parseColor(getSchemeThreeColor()));
            chronometer.setTextColor(Color.parseColor(getSchemeThreeColor()));
            resetButton.setTextColor(Color.parseColor(getSchemeThreeColor()));
            startButton.setTextColor(Color.parseColor(getSchemeThreeColor()));
            pauseButton.setTextColor(Color.parseColor(getSchemeThreeColor()));
            stopButton.setTextColor(Color.parseColor(getSchemeThreeColor()));
            showDateButton.setTextColor(Color.parseColor(getSchemeThreeColor()));
            checkedInTitle.setTextColor(Color.parseColor(getSchemeThreeColor()));
            checkedOutTitle.setTextColor(Color.parseColor(getSchemeThreeColor()));
            timeElapsedTitle.setTextColor(Color.parseColor(getSchemeThreeColor()));
            checkedInTime.setTextColor(Color.parseColor(getSchemeThreeColor()));
            checkedOutTime.setTextColor(Color.parseColor(getSchemeThreeColor()));
            timeElapsedTime.setTextColor(Color.parseColor(getSchemeThreeColor()));

            gameDetailGameInfoPlaytimeTitleEndIconTextView.setTextColor(Color.parseColor(getSchemeThreeColor()));
        }

        // Game Details
        gameDetailGameInfoTitle.setAlpha(1.0f);
        // Alpha is applied outside the branches, so every call sets the same levels whatever the
        // scheme, including an unrecognised one. The title stays fully opaque at 1.0. Status sits
        // at 0.9, and system, year and game of the year recede to 0.8. View alpha multiplies with
        // any alpha in the text colour. An opaque scheme colour at 0.8 draws at 0.8, but a colour
        // carrying alpha 0x80 (about 0.5) at view alpha 0.8 draws at about 0.4.
        gameDetailGameInfoSystem.setAlpha(0.8f);
        gameDetailGameInfoStatus.setAlpha(0.9f);
        gameDetailGameInfoYear.setAlpha(0.8f);
        gameDetailGameInfoGoty.setAlpha(0.8f);

        // The playtime end icon text is the faintest element at 0.5, below the 0.8 of the row
        // icons and titles.
        gameDetailGameInfoPlaytimeTitleEndIconTextView.setAlpha(0.5f);
        // setAlpha here is the View alpha, applied on top of the colour filter. If the filter
        // colour has its own alpha, the icon ends up fainter still, by the same multiplication as
        // the text.
        gameDetailGameInfoPlaytimeImageView.setAlpha(0.8f);
        gameDetailGameInfoPriorityImageView.setAlpha(0.8f);
        gameDetailGameInfoRegionImageView.setAlpha(0.8f);
        gameDetailGameInfoOwnershipImageView.setAlpha(0.8f);
        gameDetailGameInfoGenreImageView.setAlpha(0.8f);
        gameDetailGameInfoDateAddedImageView.setAlpha(0.8f);
        gameDetailReleaseYearImageView.setAlpha(0.8f);
        gameDetailAchievementsProgressImageView.setAlpha(0.8f);
        gameDetailGameInfoAchievementsPlatinumImageView.setAlpha(0.8f);
        gameDetailDeveloperImageView.setAlpha(0.8f);
        gameDetailPublisherImageView.setAlpha(0.8f);
        gameDetailGameInfoSteamAppIdImageView.setAlpha(0.8f);
        gameDetailPurchaseHistoryPriceImageView.setAlpha(0.8f);
        gameDetailGameInfoPurchaseHistoryDiscountImageView.setAlpha(0.8f);
        gameDetailGameInfoPurchaseHistoryDateImageView.setAlpha(0.8f);
        gameDetailGameInfoPurchasedFromImageView.setAlpha(0.8f);

        // Values at 0.9 stand slightly above their 0.8 icons and titles. With a single scheme
        // colour, this is what makes the value the emphasised part of each row.
        gameDetailGameInfoPlaytimeTextView.setAlpha(0.9f);
        gameDetailGameInfoPriorityTextView.setAlpha(0.9f);
        gameDetailGameInfoRegionTextView.setAlpha(0.9f);
        gameDetailGameInfoOwnershipTextView.setAlpha(0.9f);
        gameDetailGameInfoGenreTextView.setAlpha(0.9f);
        gameDetailGameInfoDateAddedTextView.setAlpha(0.9f);
        gameDetailReleaseYearTextView.setAlpha(0.9f);
        gameDetailDeveloperTextView.setAlpha(0.9f);
        gameDetailPublisherTextView.setAlpha(0.9f);
        gameDetailGameInfoSteamAppIdTextView.setAlpha(0.9f);
        gameDetailPurchaseHistoryPriceTextView.setAlpha(0.9f);
        gameDetailGameInfoPurchaseHistoryDiscountTextView.setAlpha(0.9f);
        gameDetailGameInfoPurchaseHistoryDateTextView.setAlpha(0.9f);
        gameDetailGameInfoPurchasedFromTextView.setAlpha(0.9f);
        gameDetailAchievementsProgressTextView.setAlpha(0.9f);
        gameDetailGameInfoAchievementsPlatinumTextView.setAlpha(0.9f);

        // The row titles share the icons' 0.8, so a title and its icon read as one label beside
        // the brighter value.
        gameDetailGameInfoPlaytimeTitleTextView.setAlpha(0.8f);
        gameDetailGameInfoPriorityTitleTextView.setAlpha(0.8f);
        gameDetailGameInfoRegionTitleTextView.setAlpha(0.8f);
        gameDetailGameInfoOwnershipTitleTextView.setAlpha(0.8f);
        gameDetailGameInfoGenreTitleTextView.setAlpha(0.8f);
        gameDetailGameInfoDateAddedTitleTextView.setAlpha(0.8f);
        gameDetailReleaseYearTitleTextView.setAlpha(0.8f);
        gameDetailDeveloperTitleTextView.setAlpha(0.8f);
        gameDetailPublisherTitleTextView.setAlpha(0.8f);
        gameDetailGameInfoSteamAppIdTitleTextView.setAlpha(0.8f);
        gameDetailPurchaseHistoryPriceTitleTextView.setAlpha(0.8f);
        gameDetailGameInfoPurchaseHistoryDiscountTitleTextView.setAlpha(0.8f);
        gameDetailGameInfoPurchaseHistoryDateTitleTextView.setAlpha(0.8f);
        gameDetailGameInfoPurchasedFromTitleTextView.setAlpha(0.8f);
        gameDetailAchievementsProgressTitleTextView.setAlpha(0.8f);
        gameDetailGameInfoAchievementsPlatinumTitleTextView.setAlpha(0.8f);

        // Time Tracker
        checkedInTitle.setAlpha(1.0f);
        // Only the three tracker titles get an alpha here, all 1.0. The chronometer, the buttons
        // and the three time values keep whatever alpha they already had, from the layout or an
        // earlier change.
        checkedOutTitle.setAlpha(1.0f);
        timeElapsedTitle.setAlpha(1.0f);
    }
}
