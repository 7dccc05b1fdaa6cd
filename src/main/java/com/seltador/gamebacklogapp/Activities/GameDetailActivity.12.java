package com.seltador.gamebacklogapp.Activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.seltador.gamebacklogapp.R;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;
import com.sdsmdg.harjot.vectormaster.models.PathModel;

import butterknife.BindView;

public class GameDetailActivity extends AppCompatActivity {

    /**
     * Selects the empty-text color: 1 uses the backlog color, 2 the playing color and 3 the
     * completed color. Any other value leaves those four text colors as they were, though their
     * alpha is still lowered.
     */
    private int gameStatus;
    /**
     * 0 is Sunset, 1 is Light and 2 is Dark. Any other value makes applyThemeColors change
     * nothing. The color strings of the chosen theme must all be set to text Color.parseColor
     * accepts, such as "#RRGGBB" or "#AARRGGBB", because a bad string throws
     * IllegalArgumentException partway through and leaves the screen half themed.
     */
    int currentTheme;
    // Sunset theme colors
    private String appPrimaryTextColorSunset;
    private String appSecondaryTextColorSunset;
    private String appIconColorSunset;
    private String appPrimaryColorSunset;
    private String appPrimaryDarkColorSunset;
    private String appBackgroundColorSunset;
    private String appAccentColorSunset;
    // Light theme colors
    private String appPrimaryTextColorLight;
    private String appSecondaryTextColorLight;
    private String appIconColorLight;
    private String appPrimaryColorLight;
    private String appPrimaryDarkColorLight;
    private String appBackgroundColorLight;
    private String appAccentColorLight;
    // Dark theme colors
    private String appPrimaryTextColorDark;
    private String appSecondaryTextColorDark;
    private String appIconColorDark;
    private String appPrimaryColorDark;
    private String appPrimaryDarkColorDark;
    private String appBackgroundColorDark;
    private String appAccentColorDark;

    // Toolbar
    @BindView(R.id.game_detail_toolbar)
    Toolbar gameDetailToolbar;

    // Coordinator Layout
    @BindView(R.id.game_detail_coordinator_layout)
    CoordinatorLayout gameDetailCoordinatorLayout;

    // ScrollView
    @BindView(R.id.game_detail_scroll_view)
    NestedScrollView gameDetailScrollView;

    // Main LinearLayout
    @BindView(R.id.game_detail_linear_layout)
    LinearLayout gameDetailLinearLayout;

    // Game Info LinearLayout
    @BindView(R.id.game_detail_inner_linear_layout)
    LinearLayout gameDetailInnerLinearLayout;

    // GOTY Game
    @BindView(R.id.game_detail_game_info_goty)
    TextView gameDetailGameInfoGoty;

    // Game Headers
    @BindView(R.id.game_detail_header_individual_game_info_text_view)
    TextView gameDetailHeaderInfoTextView;

    @BindView(R.id.game_detail_header_progress_notes_text_view)
    TextView gameDetailHeaderProgressNotesTextView;

    @BindView(R.id.game_detail_header_review_text_view)
    TextView gameDetailHeaderReviewTextView;

    @BindView(R.id.game_detail_header_release_info_text_view)
    TextView gameDetailHeaderReleaseInfoTextView;

    @BindView(R.id.game_detail_header_to_do_text_view)
    TextView gameDetailHeaderToDoTextView;

    @BindView(R.id.game_detail_header_company_info_text_view)
    TextView gameDetailHeaderCompanyInfoTextView;

    @BindView(R.id.game_detail_header_custom_groups_text_view)
    TextView gameDetailHeaderCustomGroupsTextView;

    @BindView(R.id.game_detail_header_images_text_view)
    TextView gameDetailHeaderImagesTextView;

    @BindView(R.id.game_detail_header_achievements_text_view)
    TextView gameDetailHeaderAchievementsTextView;

    @BindView(R.id.game_detail_header_purchase_history_text_view)
    TextView gameDetailHeaderPurchaseHistoryTextView;

    //Header Add Buttons
    @BindView(R.id.game_detail_header_progress_notes_add_button)
    ImageView gameDetailHeaderProgressNotesAddButton;

    @BindView(R.id.game_detail_todo_add_button)
    ImageView gameDetailToDoAddButton;

    @BindView(R.id.game_detail_custom_groups_add_button)
    ImageView gameDetailCustomGroupsAddButton;

    @BindView(R.id.game_detail_review_edit_button)
    ImageView gameDetailReviewEditButton;

    @BindView(R.id.game_detail_images_add_button)
    ImageView gameDetailImagesAddButton;

    @BindView(R.id.game_detail_achievements_add_button)
    ImageView gameDetailAchievementsAddButton;

    @BindView(R.id.game_detail_achievements_edit_button)
    ImageView gameDetailAchievementsEditButton;

    @BindView(R.id.game_detail_purchase_history_edit_button)
    ImageView gameDetailPurchaseHistoryEditButton;

    // Empty Text Views
    @BindView(R.id.game_detail_todo_empty_text_view)
    TextView gameDetailTodoEmptyText;

    @BindView(R.id.game_detail_custom_groups_empty_text_view)
    TextView gameDetailCustomGroupsEmptyText;

    @BindView(R.id.game_detail_images_empty_text_view)
    TextView gameDetailInnerImagesTextView;

    @BindView(R.id.game_detail_progress_notes_empty_text_view)
    TextView gameDetailProgressNotesEmptyTextView;


    /* Tints the toolbar's overflow icon, or clears the tint when none is given.
     * Returns false when the toolbar has no overflow icon.
     */
    public static boolean setOverflowIconTint(Toolbar toolbar, @Nullable Integer tint) {
        // The icon is read fresh on every call, so this works on whatever drawable the toolbar
        // holds right now.
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            if (tint != null) {
                // MULTIPLY scales each channel of the icon by the tint. White artwork takes the
                // tint exactly, and a mid-gray channel of 128 under a tint channel of 200 ends
                // near 128*200/255 = 100, so dark parts of the icon stay dark.
                overflowIcon.setColorFilter(new PorterDuffColorFilter(tint, PorterDuff.Mode.MULTIPLY));
            } else {
                // A null tint removes any filter set earlier and returns the icon to its own
                // colors.
                overflowIcon.setColorFilter(null);
            }
            return true;
        }
        return false;
    }

    /**
     * Recolors every themed view for currentTheme and tints the empty-section texts by gameStatus.
     * All three themes style the same views, and only Dark also dims the GOTY label. Calling it
     * again simply overwrites the earlier colors, so it can run again after a theme change.
     */
    private void applyThemeColors() {
        // Each case repeats the same steps with its own theme's strings. A view added to one case
        // has to be added to the other two, or it keeps the last theme's color after a switch.
        switch (currentTheme) {
            case 0:
                gameDetailToolbar.setTitleTextColor(Color.parseColor(appPrimaryTextColorSunset));
                gameDetailToolbar.setSubtitleTextColor(Color.parseColor(appSecondaryTextColorSunset));
                gameDetailToolbar.setBackgroundColor(Color.parseColor(appPrimaryColorSunset));
                // The boolean result is ignored, so if the toolbar has no overflow icon the tint
                // is skipped and the rest of the theming still runs.
                setOverflowIconTint(gameDetailToolbar, Color.parseColor(appIconColorSunset));
                Window windowSunset = this.getWindow();
                // The status bar color only shows when the window is not translucent and draws the
                // system bar backgrounds itself. Both flag changes must come before
                // setStatusBarColor, or the color set here may not appear.
                windowSunset.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                windowSunset.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                windowSunset.setStatusBarColor(Color.parseColor(appPrimaryDarkColorSunset));
                // The coordinator, both linear layouts and the scroll view all get the same
                // background, so no layer shows a different color through gaps or overscroll.
                gameDetailCoordinatorLayout.setBackgroundColor(Color.parseColor(appBackgroundColorSunset));
                gameDetailLinearLayout.setBackgroundColor(Color.parseColor(appBackgroundColorSunset));
                gameDetailInnerLinearLayout.setBackgroundColor(Color.parseColor(appBackgroundColorSunset));
                gameDetailScrollView.setBackgroundColor(Color.parseColor(appBackgroundColorSunset));
                gameDetailHeaderInfoTextView.setTextColor(Color.parseColor(appAccentColorSunset));
                gameDetailHeaderProgressNotesTextView.setTextColor(Color.parseColor(appAccentColorSunset));
                gameDetailHeaderReviewTextView.setTextColor(Color.parseColor(appAccentColorSunset));
                gameDetailHeaderReleaseInfoTextView.setTextColor(Color.parseColor(appAccentColorSunset));
                gameDetailHeaderToDoTextView.setTextColor(Color.parseColor(appAccentColorSunset));
                gameDetailHeaderCompanyInfoTextView.setTextColor(Color.parseColor(appAccentColorSunset));
                gameDetailHeaderCustomGroupsTextView.setTextColor(Color.parseColor(appAccentColorSunset));
                // Header icons use the same MULTIPLY tint as the overflow icon, so their artwork
                // needs to be light for the accent to read true.
                gameDetailHeaderProgressNotesAddButton.setColorFilter(Color.parseColor(appAccentColorSunset), PorterDuff.Mode.MULTIPLY);
                gameDetailToDoAddButton.setColorFilter(Color.parseColor(appAccentColorSunset), PorterDuff.Mode.MULTIPLY);
                gameDetailCustomGroupsAddButton.setColorFilter(Color.parseColor(appAccentColorSunset), PorterDuff.Mode.MULTIPLY);
                gameDetailReviewEditButton.setColorFilter(Color.parseColor(appAccentColorSunset), PorterDuff.Mode.MULTIPLY);
                gameDetailHeaderImagesTextView.setTextColor(Color.parseColor(appAccentColorSunset));
                gameDetailImagesAddButton.setColorFilter(Color.parseColor(appAccentColorSunset), PorterDuff.Mode.MULTIPLY);
                gameDetailInnerImagesTextView.setAlpha(0.80f);
                gameDetailHeaderPurchaseHistoryTextView.setTextColor(Color.parseColor(appAccentColorSunset));
                gameDetailPurchaseHistoryEditButton.setColorFilter(Color.parseColor(appAccentColorSunset), PorterDuff.Mode.MULTIPLY);
                gameDetailHeaderAchievementsTextView.setTextColor(Color.parseColor(appAccentColorSunset));
                gameDetailAchievementsAddButton.setColorFilter(Color.parseColor(appAccentColorSunset), PorterDuff.Mode.MULTIPLY);
                gameDetailAchievementsEditButton.setColorFilter(Color.parseColor(appAccentColorSunset), PorterDuff.Mode.MULTIPLY);
                gameDetailHeaderCompanyInfoTextView.setTextColor(Color.parseColor(appAccentColorSunset));
                // Sets the empty text views according to play status
                if (gameStatus == 1) {
                    // These getters take no theme, so the empty-text color follows the game's
                    // status and not the theme.
                    gameDetailProgressNotesEmptyTextView.setTextColor(Color.parseColor(getBacklogEmptyTextColor()));
                    gameDetailTodoEmptyText.setTextColor(Color.parseColor(getBacklogEmptyTextColor()));
                    gameDetailInnerImagesTextView.setTextColor(Color.parseColor(getBacklogEmptyTextColor()));
                    gameDetailCustomGroupsEmptyText.setTextColor(Color.parseColor(getBacklogEmptyTextColor()));
                } else if (gameStatus == 2) {
                    gameDetailProgressNotesEmptyTextView.setTextColor(Color.parseColor(getPlayingEmptyTextColor()));
                    gameDetailTodoEmptyText.setTextColor(Color.parseColor(getPlayingEmptyTextColor()));
                    gameDetailInnerImagesTextView.setTextColor(Color.parseColor(getPlayingEmptyTextColor()));
                    gameDetailCustomGroupsEmptyText.setTextColor(Color.parseColor(getPlayingEmptyTextColor()));
                } else if (gameStatus == 3) {
                    gameDetailProgressNotesEmptyTextView.setTextColor(Color.parseColor(getCompletedEmptyTextColor()));
                    gameDetailTodoEmptyText.setTextColor(Color.parseColor(getCompletedEmptyTextColor()));
                    gameDetailInnerImagesTextView.setTextColor(Color.parseColor(getCompletedEmptyTextColor()));
                    gameDetailCustomGroupsEmptyText.setTextColor(Color.parseColor(getCompletedEmptyTextColor()));
                }
                // View alpha multiplies with the text color's own alpha. An opaque text color
                // therefore ends at 0.80 * 255, about 204 of 255, so empty-state text reads softer
                // than real content.
                gameDetailProgressNotesEmptyTextView.setAlpha(0.80f);
                gameDetailTodoEmptyText.setAlpha(0.80f);
                gameDetailInnerImagesTextView.setAlpha(0.80f);
                gameDetailCustomGroupsEmptyText.setAlpha(0.80f);
                // Sets navigation back arrow color
                VectorMasterDrawable vectorMasterDrawable = new VectorMasterDrawable(GameDetailActivity.this, R.xml.ic_arrow_back_white);
                // The path is found by the name "back_arrow", so renaming that path in
                // ic_arrow_back_white breaks this recolor step.
                PathModel path = vectorMasterDrawable.getPathModelByName("back_arrow");
                path.setFillColor(Color.parseColor(appIconColorSunset));
                // A new drawable is built on each call and replaces the old one, so repeated
                // theming never stacks fill colors.
                gameDetailToolbar.setNavigationIcon(vectorMasterDrawable);
                break;
            case 1:
                // Same steps as Sunset with the Light strings. Only the order of the calls
                // differs, and it carries no weight because each call sets a different view.
                gameDetailToolbar.setTitleTextColor(Color.parseColor(appPrimaryTextColorLight));
                gameDetailToolbar.setSubtitleTextColor(Color.parseColor(appSecondaryTextColorLight));
                gameDetailToolbar.setBackgroundColor(Color.parseColor(appPrimaryColorLight));
                setOverflowIconTint(gameDetailToolbar, Color.parseColor(appIconColorLight));
                Window windowLight = this.getWindow();
                windowLight.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                windowLight.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                windowLight.setStatusBarColor(Color.parseColor(appPrimaryDarkColorLight));
                gameDetailCoordinatorLayout.setBackgroundColor(Color.parseColor(appBackgroundColorLight));
                gameDetailLinearLayout.setBackgroundColor(Color.parseColor(appBackgroundColorLight));
                gameDetailInnerLinearLayout.setBackgroundColor(Color.parseColor(appBackgroundColorLight));
                gameDetailScrollView.setBackgroundColor(Color.parseColor(appBackgroundColorLight));
                gameDetailHeaderImagesTextView.setTextColor(Color.parseColor(appAccentColorLight));
                gameDetailImagesAddButton.setColorFilter(Color.parseColor(appAccentColorLight), PorterDuff.Mode.MULTIPLY);
                gameDetailInnerImagesTextView.setAlpha(0.80f);
                gameDetailHeaderAchievementsTextView.setTextColor(Color.parseColor(appAccentColorLight));
                gameDetailAchievementsAddButton.setColorFilter(Color.parseColor(appAccentColorLight), PorterDuff.Mode.MULTIPLY);
                gameDetailAchievementsEditButton.setColorFilter(Color.parseColor(appAccentColorLight), PorterDuff.Mode.MULTIPLY);
                // Sets the empty text views according to play status
                if (gameStatus == 1) {
                    gameDetailProgressNotesEmptyTextView.setTextColor(Color.parseColor(getBacklogEmptyTextColor()));
                    gameDetailTodoEmptyText.setTextColor(Color.parseColor(getBacklogEmptyTextColor()));
                    gameDetailInnerImagesTextView.setTextColor(Color.parseColor(getBacklogEmptyTextColor()));
                    gameDetailCustomGroupsEmptyText.setTextColor(Color.parseColor(getBacklogEmptyTextColor()));
                } else if (gameStatus == 2) {
                    gameDetailProgressNotesEmptyTextView.setTextColor(Color.parseColor(getPlayingEmptyTextColor()));
                    gameDetailTodoEmptyText.setTextColor(Color.parseColor(getPlayingEmptyTextColor()));
                    gameDetailInnerImagesTextView.setTextColor(Color.parseColor(getPlayingEmptyTextColor()));
                    gameDetailCustomGroupsEmptyText.setTextColor(Color.parseColor(getPlayingEmptyTextColor()));
                } else if (gameStatus == 3) {
                    gameDetailProgressNotesEmptyTextView.setTextColor(Color.parseColor(getCompletedEmptyTextColor()));
                    gameDetailTodoEmptyText.setTextColor(Color.parseColor(getCompletedEmptyTextColor()));
                    gameDetailInnerImagesTextView.setTextColor(Color.parseColor(getCompletedEmptyTextColor()));
                    gameDetailCustomGroupsEmptyText.setTextColor(Color.parseColor(getCompletedEmptyTextColor()));
                }
                gameDetailProgressNotesEmptyTextView.setAlpha(0.80f);
                gameDetailTodoEmptyText.setAlpha(0.80f);
                gameDetailInnerImagesTextView.setAlpha(0.80f);
                gameDetailCustomGroupsEmptyText.setAlpha(0.80f);
                gameDetailHeaderInfoTextView.setTextColor(Color.parseColor(appAccentColorLight));
                gameDetailHeaderProgressNotesTextView.setTextColor(Color.parseColor(appAccentColorLight));
                gameDetailHeaderReviewTextView.setTextColor(Color.parseColor(appAccentColorLight));
                gameDetailHeaderReleaseInfoTextView.setTextColor(Color.parseColor(appAccentColorLight));
                gameDetailHeaderToDoTextView.setTextColor(Color.parseColor(appAccentColorLight));
                gameDetailHeaderCompanyInfoTextView.setTextColor(Color.parseColor(appAccentColorLight));
                gameDetailHeaderCustomGroupsTextView.setTextColor(Color.parseColor(appAccentColorLight));
                gameDetailHeaderProgressNotesAddButton.setColorFilter(Color.parseColor(appAccentColorLight), PorterDuff.Mode.MULTIPLY);
                gameDetailToDoAddButton.setColorFilter(Color.parseColor(appAccentColorLight), PorterDuff.Mode.MULTIPLY);
                gameDetailCustomGroupsAddButton.setColorFilter(Color.parseColor(appAccentColorLight), PorterDuff.Mode.MULTIPLY);
                gameDetailReviewEditButton.setColorFilter(Color.parseColor(appAccentColorLight), PorterDuff.Mode.MULTIPLY);
                gameDetailHeaderPurchaseHistoryTextView.setTextColor(Color.parseColor(appAccentColorLight));
                gameDetailPurchaseHistoryEditButton.setColorFilter(Color.parseColor(appAccentColorLight), PorterDuff.Mode.MULTIPLY);
                // Sets navigation back arrow color
                VectorMasterDrawable vectorMasterDrawable1 = new VectorMasterDrawable(GameDetailActivity.this, R.xml.ic_arrow_back_white);
                PathModel path1 = vectorMasterDrawable1.getPathModelByName("back_arrow");
                path1.setFillColor(Color.parseColor(appIconColorLight));
                gameDetailToolbar.setNavigationIcon(vectorMasterDrawable1);
                break;
            case 2:
                // Sets toolbar colors
                gameDetailToolbar.setTitleTextColor(Color.parseColor(appPrimaryTextColorDark));
                gameDetailToolbar.setSubtitleTextColor(Color.parseColor(appSecondaryTextColorDark));
                gameDetailToolbar.setBackgroundColor(Color.parseColor(appPrimaryColorDark));
                setOverflowIconTint(gameDetailToolbar, Color.parseColor(appIconColorDark));
                Window windowDarkTheme = this.getWindow();
                windowDarkTheme.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                windowDarkTheme.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                windowDarkTheme.setStatusBarColor(Color.parseColor(appPrimaryDarkColorDark));
                // Sets layout colors
                gameDetailCoordinatorLayout.setBackgroundColor(Color.parseColor(appBackgroundColorDark));
                gameDetailLinearLayout.setBackgroundColor(Color.parseColor(appBackgroundColorDark));
                gameDetailInnerLinearLayout.setBackgroundColor(Color.parseColor(appBackgroundColorDark));
                gameDetailScrollView.setBackgroundColor(Color.parseColor(appBackgroundColorDark));
                // Sets header colors
                gameDetailHeaderImagesTextView.setTextColor(Color.parseColor(appAccentColorDark));
                gameDetailImagesAddButton.setColorFilter(Color.parseColor(appAccentColorDark), PorterDuff.Mode.MULTIPLY);
                gameDetailInnerImagesTextView.setAlpha(0.80f);
                gameDetailHeaderAchievementsTextView.setTextColor(Color.parseColor(appAccentColorDark));
                gameDetailAchievementsAddButton.setColorFilter(Color.parseColor(appAccentColorDark), PorterDuff.Mode.MULTIPLY);
                gameDetailAchievementsEditButton.setColorFilter(Color.parseColor(appAccentColorDark), PorterDuff.Mode.MULTIPLY);
                // Sets the empty text views according to play status
                if (gameStatus == 1) {
                    gameDetailProgressNotesEmptyTextView.setTextColor(Color.parseColor(getBacklogEmptyTextColor()));
                    gameDetailTodoEmptyText.setTextColor(Color.parseColor(getBacklogEmptyTextColor()));
                    gameDetailInnerImagesTextView.setTextColor(Color.parseColor(getBacklogEmptyTextColor()));
                    gameDetailCustomGroupsEmptyText.setTextColor(Color.parseColor(getBacklogEmptyTextColor()));
                } else if (gameStatus == 2) {
                    gameDetailProgressNotesEmptyTextView.setTextColor(Color.parseColor(getPlayingEmptyTextColor()));
                    gameDetailTodoEmptyText.setTextColor(Color.parseColor(getPlayingEmptyTextColor()));
                    gameDetailInnerImagesTextView.setTextColor(Color.parseColor(getPlayingEmptyTextColor()));
                    gameDetailCustomGroupsEmptyText.setTextColor(Color.parseColor(getPlayingEmptyTextColor()));
                } else if (gameStatus == 3) {
                    gameDetailProgressNotesEmptyTextView.setTextColor(Color.parseColor(getCompletedEmptyTextColor()));
                    gameDetailTodoEmptyText.setTextColor(Color.parseColor(getCompletedEmptyTextColor()));
                    gameDetailInnerImagesTextView.setTextColor(Color.parseColor(getCompletedEmptyTextColor()));
                    gameDetailCustomGroupsEmptyText.setTextColor(Color.parseColor(getCompletedEmptyTextColor()));
                }
                gameDetailProgressNotesEmptyTextView.setAlpha(0.80f);
                gameDetailTodoEmptyText.setAlpha(0.80f);
                gameDetailInnerImagesTextView.setAlpha(0.80f);
                gameDetailCustomGroupsEmptyText.setAlpha(0.80f);
                gameDetailHeaderInfoTextView.setTextColor(Color.parseColor(appAccentColorDark));
                gameDetailHeaderProgressNotesTextView.setTextColor(Color.parseColor(appAccentColorDark));
                gameDetailHeaderReviewTextView.setTextColor(Color.parseColor(appAccentColorDark));
                gameDetailHeaderReleaseInfoTextView.setTextColor(Color.parseColor(appAccentColorDark));
                gameDetailHeaderToDoTextView.setTextColor(Color.parseColor(appAccentColorDark));
                gameDetailHeaderCompanyInfoTextView.setTextColor(Color.parseColor(appAccentColorDark));
                gameDetailHeaderCustomGroupsTextView.setTextColor(Color.parseColor(appAccentColorDark));
                gameDetailHeaderProgressNotesAddButton.setColorFilter(Color.parseColor(appAccentColorDark), PorterDuff.Mode.MULTIPLY);
                gameDetailToDoAddButton.setColorFilter(Color.parseColor(appAccentColorDark), PorterDuff.Mode.MULTIPLY);
                gameDetailCustomGroupsAddButton.setColorFilter(Color.parseColor(appAccentColorDark), PorterDuff.Mode.MULTIPLY);
                gameDetailReviewEditButton.setColorFilter(Color.parseColor(appAccentColorDark), PorterDuff.Mode.MULTIPLY);
                gameDetailHeaderPurchaseHistoryTextView.setTextColor(Color.parseColor(appAccentColorDark));
                gameDetailPurchaseHistoryEditButton.setColorFilter(Color.parseColor(appAccentColorDark), PorterDuff.Mode.MULTIPLY);
                // Sets navigation back arrow color
                VectorMasterDrawable vectorMasterDrawable2 = new VectorMasterDrawable(GameDetailActivity.this, R.xml.ic_arrow_back_white);
                PathModel path2 = vectorMasterDrawable2.getPathModelByName("back_arrow");
                path2.setFillColor(Color.parseColor(appIconColorDark));
                gameDetailToolbar.setNavigationIcon(vectorMasterDrawable2);
                // Sets alpha
                gameDetailGameInfoGoty.setAlpha(0.80f);
                break;
            // An unknown theme index leaves every view with the colors it already had.
            default:
                break;
        }
    }
}
