package com.seltador.gamebacklogapp.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Explode;
import android.transition.Fade;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.MenuCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.contract.ItemClickListener;
import app.igdb.IgdbApi;
import app.igdb.IgdbGame;
import app.igdb.PlatformIdMapper;
import app.model.Achievement;
import app.model.Comment;
import app.model.CustomField;
import app.model.CustomGroup;
import app.model.Game;
import app.model.ThemeSettings;
import app.model.TodoItem;
import app.model.UserSettings;
import app.model.WebLink;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.maltaisn.icondialog.data.Icon;
import com.mynameismidori.currencypicker.ExtendedCurrency;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;
import com.sdsmdg.harjot.vectormaster.models.PathModel;
import com.seltador.gamebacklogapp.Adapters.GameGroupAdapter;
import com.seltador.gamebacklogapp.Adapters.ImageRecyclerAdapter;
import com.seltador.gamebacklogapp.Adapters.ProgressNoteAdapter;
import com.seltador.gamebacklogapp.Adapters.TodoAdapter;
import com.seltador.gamebacklogapp.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.stfalcon.frescoimageviewer.ImageViewer;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import org.ocpsoft.prettytime.PrettyTime;
import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.tajchert.nammu.Nammu;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * A detail screen activity which will display a particular game
 */

public class GameDetailActivity extends AppCompatActivity {

    /**
     * BindView fields stay null until ButterKnife binds them against the inflated layout. Every
     * method here that touches a view depends on that binding having happened first.
     */
    @BindView(R.id.gameDetailCoordinatorLayout) CoordinatorLayout gameDetailCoordinatorLayout;
    @BindView(R.id.gameDetailLinearLayout) LinearLayout gameDetailLinearLayout;
    @BindView(R.id.gameDetailToolbar) Toolbar gameDetailToolbar;
    @BindView(R.id.gameDetailScrollView) NestedScrollView gameDetailScrollView;

    @BindView(R.id.gameDetailHeaderInfoTextView) TextView gameDetailHeaderInfoTextView;
    @BindView(R.id.gameDetailGameInfoCardView) CardView gameDetailGameInfoCardView;
    @BindView(R.id.gameDetailGameInfoTitle) TextView gameDetailGameInfoTitle;
    @BindView(R.id.gameDetailGameInfoYear) TextView gameDetailGameInfoYear;
    @BindView(R.id.gameDetailGameInfoStatus) TextView gameDetailGameInfoStatus;
    @BindView(R.id.gameDetailGameInfoGoty) TextView gameDetailGameInfoGoty;
    @BindView(R.id.gameDetailGameInfoSystem) TextView gameDetailGameInfoSystem;

    @BindView(R.id.gameDetailGameInfoDateAddedImageView) ImageView gameDetailGameInfoDateAddedImageView;
    @BindView(R.id.gameDetailGameInfoDateAddedTitleTextView) TextView gameDetailGameInfoDateAddedTitleTextView;
    @BindView(R.id.gameDetailGameInfoDateAddedTextView) TextView gameDetailGameInfoDateAddedTextView;

    @BindView(R.id.gameDetailGameInfoRegionImageView) ImageView gameDetailGameInfoRegionImageView;
    @BindView(R.id.gameDetailGameInfoRegionTitleTextView) TextView gameDetailGameInfoRegionTitleTextView;
    @BindView(R.id.gameDetailGameInfoRegionTextView) TextView gameDetailGameInfoRegionTextView;

    @BindView(R.id.gameDetailGameInfoGenreImageView) ImageView gameDetailGameInfoGenreImageView;
    @BindView(R.id.gameDetailGameInfoGenreTitleTextView) TextView gameDetailGameInfoGenreTitleTextView;
    @BindView(R.id.gameDetailGameInfoGenreTextView) TextView gameDetailGameInfoGenreTextView;

    @BindView(R.id.gameDetailGameInfoPriorityImageView) ImageView gameDetailGameInfoPriorityImageView;
    @BindView(R.id.gameDetailGameInfoPriorityTitleTextView) TextView gameDetailGameInfoPriorityTitleTextView;
    @BindView(R.id.gameDetailGameInfoPriorityTextView) TextView gameDetailGameInfoPriorityTextView;

    @BindView(R.id.gameDetailGameInfoOwnershipImageView) ImageView gameDetailGameInfoOwnershipImageView;
    @BindView(R.id.gameDetailGameInfoOwnershipTitleTextView) TextView gameDetailGameInfoOwnershipTitleTextView;
    @BindView(R.id.gameDetailGameInfoOwnershipTextView) TextView gameDetailGameInfoOwnershipTextView;

    @BindView(R.id.gameDetailGameInfoPurchasedFromImageView) ImageView gameDetailGameInfoPurchasedFromImageView;
    @BindView(R.id.gameDetailGameInfoPurchasedFromTitleTextView) TextView gameDetailGameInfoPurchasedFromTitleTextView;
    @BindView(R.id.gameDetailGameInfoPurchasedFromTextView) TextView gameDetailGameInfoPurchasedFromTextView;

    @BindView(R.id.gameDetailGameInfoPlaytimeImageView) ImageView gameDetailGameInfoPlaytimeImageView;
    @BindView(R.id.gameDetailGameInfoPlaytimeRelative) RelativeLayout gameDetailGameInfoPlaytimeRelative;
    @BindView(R.id.gameDetailGameInfoPlaytimeTitleTextView) TextView gameDetailGameInfoPlaytimeTitleTextView;
    @BindView(R.id.gameDetailGameInfoPlaytimeTitleEndIconTextView) TextView gameDetailGameInfoPlaytimeTitleEndIconTextView;
    @BindView(R.id.gameDetailGameInfoPlaytimeTextView) TextView gameDetailGameInfoPlaytimeTextView;

    @BindView(R.id.steamAppIdRelative) RelativeLayout steamAppIdRelative;
    @BindView(R.id.gameDetailGameInfoSteamAppIdImageView) ImageView gameDetailGameInfoSteamAppIdImageView;
    @BindView(R.id.gameDetailGameInfoSteamAppIdTitleTextView) TextView gameDetailGameInfoSteamAppIdTitleTextView;
    @BindView(R.id.gameDetailGameInfoSteamAppIdTextView) TextView gameDetailGameInfoSteamAppIdTextView;

    @BindView(R.id.gameDetailGameInfoTimeLinear) LinearLayout gameDetailGameInfoTimeLinear;
    @BindView(R.id.gameDetailGameInfoTimeTrackerTitle) TextView gameDetailGameInfoTimeTrackerTitle;
    @BindView(R.id.chronometer) Chronometer chronometer;
    @BindView(R.id.checkedOutTitle) TextView checkedOutTitle;
    @BindView(R.id.checkedOutTime) TextView checkedOutTime;
    @BindView(R.id.checkedInTitle) TextView checkedInTitle;
    @BindView(R.id.checkedInTime) TextView checkedInTime;
    @BindView(R.id.timeElapsedTitle) TextView timeElapsedTitle;
    @BindView(R.id.timeElapsedTime) TextView timeElapsedTime;
    @BindView(R.id.timeTrackerDatesRelative) RelativeLayout timeTrackerDatesRelative;
    @BindView(R.id.startButton) MaterialButton startButton;
    @BindView(R.id.pauseButton) Button pauseButton;
    @BindView(R.id.stopButton) Button stopButton;
    @BindView(R.id.resetButton) MaterialButton resetButton;
    @BindView(R.id.showDateButton) MaterialButton showDateButton;

    @BindView(R.id.gameDetailGameInfoAchievementsPlatinumImageView) ImageView gameDetailGameInfoAchievementsPlatinumImageView;
    @BindView(R.id.gameDetailGameInfoAchievementsPlatinumTitleTextView) TextView gameDetailGameInfoAchievementsPlatinumTitleTextView;
    @BindView(R.id.gameDetailGameInfoAchievementsPlatinumTextView) TextView gameDetailGameInfoAchievementsPlatinumTextView;

    @BindView(R.id.gameDetailCustomHeaderRelativeLayout) RelativeLayout gameDetailCustomHeaderRelativeLayout;
    @BindView(R.id.gameDetailCustomLinearLayout) LinearLayout gameDetailCustomLinearLayout;
    @BindView(R.id.gameDetailCustomGroupsCardView) CardView gameDetailCustomGroupsCardView;
    @BindView(R.id.gameDetailCustomRecyclerView) RecyclerView gameDetailCustomRecyclerView;
    @BindView(R.id.gameDetailCustomGroupsAddButton) ImageView gameDetailCustomGroupsAddButton;
    @BindView(R.id.gameDetailCustomGroupsEmptyText) TextView gameDetailCustomGroupsEmptyText;
    @BindView(R.id.gameDetailHeaderCustomGroupsTextView) TextView gameDetailHeaderCustomGroupsTextView;

    @BindView(R.id.gameDetailHeaderCompanyInfoTextView) TextView gameDetailHeaderCompanyInfoTextView;
    @BindView(R.id.gameDetailCompanyInfoCardView) CardView gameDetailCompanyInfoCardView;
    @BindView(R.id.gameDetailPublisherRelativeLayout) RelativeLayout gameDetailPublisherRelativeLayout;
    @BindView(R.id.gameDetailPublisherImageView) ImageView gameDetailPublisherImageView;
    @BindView(R.id.gameDetailPublisherTitleTextView) TextView gameDetailPublisherTitleTextView;
    @BindView(R.id.gameDetailPublisherTextView) TextView gameDetailPublisherTextView;
    @BindView(R.id.gameDetailCompanyInfoDeveloperRelativeLayout) RelativeLayout gameDetailCompanyInfoDeveloperRelativeLayout;
    @BindView(R.id.gameDetailDeveloperImageView) ImageView gameDetailDeveloperImageView;
    @BindView(R.id.gameDetailDeveloperTitleTextView) TextView gameDetailDeveloperTitleTextView;
    @BindView(R.id.gameDetailDeveloperTextView) TextView gameDetailDeveloperTextView;
    @BindView(R.id.gameDetailCompanyInfoConstraintLayout) ConstraintLayout gameDetailCompanyInfoConstraintLayout;
    @BindView(R.id.gameDetailCompanyInfoRelativeLayout) RelativeLayout gameDetailCompanyInfoRelativeLayout;

    @BindView(R.id.gameDetailHeaderReleaseInfoTextView) TextView gameDetailHeaderReleaseInfoTextView;
    @BindView(R.id.gameDetailReleaseInfoCardView) CardView gameDetailReleaseInfoCardView;
    @BindView(R.id.gameDetailReleaseYearRelativeLayout) RelativeLayout gameDetailReleaseYearRelativeLayout;
    @BindView(R.id.gameDetailReleaseYearImageView) ImageView gameDetailReleaseYearImageView;
    @BindView(R.id.gameDetailReleaseYearTitleTextView) TextView gameDetailReleaseYearTitleTextView;
    @BindView(R.id.gameDetailReleaseYearTextView) TextView gameDetailReleaseYearTextView;
    @BindView(R.id.gameDetailRatingImageView) ImageView gameDetailRatingImageView;
    @BindView(R.id.gameDetailRatingTitleTextView) TextView gameDetailRatingTitleTextView;
    @BindView(R.id.gameDetailRatingTextView) TextView gameDetailRatingTextView;
    @BindView(R.id.gameDetailDifficultyImageView) ImageView gameDetailDifficultyImageView;
    @BindView(R.id.gameDetailDifficultyTitleTextView) TextView gameDetailDifficultyTitleTextView;
    @BindView(R.id.gameDetailDifficultyTextView) TextView gameDetailDifficultyTextView;
    @BindView(R.id.gameDetailCompletedRelativeLayout) RelativeLayout gameDetailCompletedRelativeLayout;
    @BindView(R.id.gameDetailCompletedImageView) ImageView gameDetailCompletedImageView;
    @BindView(R.id.gameDetailCompletedTitleTextView) TextView gameDetailCompletedTitleTextView;
    @BindView(R.id.gameDetailCompletedTextView) TextView gameDetailCompletedTextView;

    @BindView(R.id.gameDetailHeaderPurchaseHistoryRelativeLayout) RelativeLayout gameDetailHeaderPurchaseHistoryRelativeLayout;
    @BindView(R.id.gameDetailHeaderPurchaseHistoryTextView) TextView gameDetailHeaderPurchaseHistoryTextView;
    @BindView(R.id.gameDetailPurchaseHistoryCardView) CardView gameDetailPurchaseHistoryCardView;
    @BindView(R.id.gameDetailPurchaseHistoryConstraintLayout) ConstraintLayout gameDetailPurchaseHistoryConstraintLayout;
    @BindView(R.id.gameDetailPurchaseHistoryEditButton) ImageView gameDetailPurchaseHistoryEditButton;
    @BindView(R.id.gameDetailPurchaseHistoryPriceImageView) ImageView gameDetailPurchaseHistoryPriceImageView;
    @BindView(R.id.gameDetailPurchaseHistoryPriceTitleTextView) TextView gameDetailPurchaseHistoryPriceTitleTextView;
    @BindView(R.id.gameDetailPurchaseHistoryPriceTextView) TextView gameDetailPurchaseHistoryPriceTextView;
    @BindView(R.id.gameDetailPurchaseHistoryLinearLayoutInner) LinearLayout gameDetailPurchaseHistoryLinearLayoutInner;
    @BindView(R.id.gameDetailPurchaseHistoryDiscountRelativeLayout) RelativeLayout gameDetailPurchaseHistoryDiscountRelativeLayout;
    @BindView(R.id.gameDetailPurchaseHistoryRelativeLayout) RelativeLayout gameDetailPurchaseHistoryRelativeLayout;
    @BindView(R.id.gameDetailPurchaseHistoryPriceRelativeLayout) RelativeLayout gameDetailPurchaseHistoryPriceRelativeLayout;
    @BindView(R.id.gameDetailPurchasedFromInnerRelativeLayout) RelativeLayout gameDetailPurchasedFromInnerRelativeLayout;
    @BindView(R.id.gameDetailPurchaseHistoryPurchaseHistoryDateRelativeLayout) RelativeLayout gameDetailPurchaseHistoryPurchaseHistoryDateRelativeLayout;
    @BindView(R.id.gameDetailGameInfoPurchaseHistoryDateTextView) TextView gameDetailGameInfoPurchaseHistoryDateTextView;
    @BindView(R.id.gameDetailGameInfoPurchaseHistoryDateTitleTextView) TextView gameDetailGameInfoPurchaseHistoryDateTitleTextView;
    @BindView(R.id.gameDetailGameInfoPurchaseHistoryDateImageView) ImageView gameDetailGameInfoPurchaseHistoryDateImageView;
    @BindView(R.id.gameDetailGameInfoPurchaseHistoryDiscountImageView) ImageView gameDetailGameInfoPurchaseHistoryDiscountImageView;
    @BindView(R.id.gameDetailGameInfoPurchaseHistoryDiscountTextView) TextView gameDetailGameInfoPurchaseHistoryDiscountTextView;
    @BindView(R.id.gameDetailGameInfoPurchaseHistoryDiscountTitleTextView) TextView gameDetailGameInfoPurchaseHistoryDiscountTitleTextView;

    @BindView(R.id.gameDetailHeaderToDoTextView) TextView gameDetailHeaderToDoTextView;
    @BindView(R.id.gameDetailToDoCardView) CardView gameDetailToDoCardView;
    @BindView(R.id.gameDetailToDoMainContentRelative) RelativeLayout gameDetailToDoMainContentRelative;
    @BindView(R.id.gameDetailToDoRecycler) RecyclerView gameDetailToDoRecycler;
    @BindView(R.id.gameDetailTodoEmptyText) TextView gameDetailTodoEmptyText;
    @BindView(R.id.gameDetailToDoInnerRelative) RelativeLayout gameDetailToDoInnerRelative;
    @BindView(R.id.gameDetailToDoAddButton) ImageView gameDetailToDoAddButton;

    @BindView(R.id.gameDetailHeaderReviewRelativeLayout) RelativeLayout gameDetailHeaderReviewRelativeLayout;
    @BindView(R.id.gameDetailHeaderReviewTextView) TextView gameDetailHeaderReviewTextView;
    @BindView(R.id.gameDetailReviewCardView) CardView gameDetailReviewCardView;
    @BindView(R.id.divider) View divider;
    @BindView(R.id.gameDetailLatestReviewTextView) TextView gameDetailLatestReviewTextView;
    @BindView(R.id.gameDetailLatestReviewDateTextView) TextView gameDetailLatestReviewDateTextView;
    @BindView(R.id.gameDetailReviewEditButton) ImageView gameDetailReviewEditButton;

    @BindView(R.id.gameDetailProgressNotesInnerRelative) RelativeLayout gameDetailProgressNotesInnerRelative;
    @BindView(R.id.gameDetailProgressNotesCardView) CardView gameDetailProgressNotesCardView;
    @BindView(R.id.gameDetailProgressNotesMainContentRelative) RelativeLayout gameDetailProgressNotesMainContentRelative;
    @BindView(R.id.gameDetailProgressNotesRecyclerView) RecyclerView gameDetailProgressNotesRecyclerView;
    @BindView(R.id.gameDetailHeaderProgressNotesTextView) TextView gameDetailHeaderProgressNotesTextView;
    @BindView(R.id.gameDetailProgressNotesEmptyTextView) TextView gameDetailProgressNotesEmptyTextView;
    @BindView(R.id.gameDetailHeaderProgressNotesAddButton) ImageView gameDetailHeaderProgressNotesAddButton;

    @BindView(R.id.gameDetailHeaderAchievementsRelativeLayout) RelativeLayout gameDetailHeaderAchievementsRelativeLayout;
    @BindView(R.id.gameDetailHeaderAchievementsTextView) TextView gameDetailHeaderAchievementsTextView;
    @BindView(R.id.gameDetailAchievementsInfoCardView) CardView gameDetailAchievementsInfoCardView;
    @BindView(R.id.gameDetailAchievementsAddButton) ImageView gameDetailAchievementsAddButton;
    @BindView(R.id.gameDetailAchievementsProgressTextView) TextView gameDetailAchievementsProgressTextView;
    @BindView(R.id.gameDetailAchievementsProgressTitleTextView) TextView gameDetailAchievementsProgressTitleTextView;
    @BindView(R.id.most_recent_achievement_relative) RelativeLayout most_recent_achievement_relative;
    @BindView(R.id.most_recent_ach_title) TextView most_recent_ach_title;
    @BindView(R.id.achievement_name) TextView achievement_name;
    @BindView(R.id.achievement_description) TextView achievement_description;
    @BindView(R.id.achievement_checked) ImageView achievement_checked;
    @BindView(R.id.achievement_rank) TextView achievement_rank;
    @BindView(R.id.achievement_date_earned) TextView achievement_date_earned;
    @BindView(R.id.achievements_showmore_relative) RelativeLayout achievements_showmore_relative;
    @BindView(R.id.achievements_showmore_text) TextView achievements_showmore_text;
    @BindView(R.id.gameDetailAchievementsEditButton) ImageView gameDetailAchievementsEditButton;
    @BindView(R.id.dividerBottom) View dividerBottom;
    @BindView(R.id.gameDetailAchievementsProgressImageView) ImageView gameDetailAchievementsProgressImageView;

    @BindView(R.id.gameDetailHeaderImagesRelativeLayout) RelativeLayout gameDetailHeaderImagesRelativeLayout;
    @BindView(R.id.gameDetailHeaderImagesTextView) TextView gameDetailHeaderImagesTextView;
    @BindView(R.id.gameDetailImagesCardView) CardView gameDetailImagesCardView;
    @BindView(R.id.gameDetailInnerLinearLayout) LinearLayout gameDetailInnerLinearLayout;
    @BindView(R.id.gameDetailInnerImagesTextView) TextView gameDetailInnerImagesTextView;
    @BindView(R.id.gameDetailImagesAddButton) ImageView gameDetailImagesAddButton;
    @BindView(R.id.gameDetailImagesRecyclerView) RecyclerView gameDetailImagesRecyclerView;



    private TodoAdapter toDoAdapter;

    private TodoAdapter.TodoClickListener toDoClickListener;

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

    private RealmList<Achievement> achievements2;

    private List<Achievement> achievementList;

    private Achievement mostRecentAchievement;


    private Game game;

    private UserSettings userSettings;

    ThemeSettings customThemeSetting;

    ThemeSettings lightThemeSetting;

    ThemeSettings darkThemeSetting;

    ItemClickListener elapsedTimeHelper;

    ItemClickListener progressNoteClickListener;


    Realm realm;

    MaterialDialog deleteDialog;

    /**
     * setPurchaseDate looks up the purchase date field inside this dialog. It must hold the
     * purchase dialog while a date is being picked.
     */
    private MaterialDialog dialog;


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

    private Date reviewDate;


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

    int themeMode;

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
    private Date purchaseDate2;

    private int rating;

    private int completion;

    private String goty;


    //Recyclerview
    private RealmList<TodoItem> toDoItems;

    ArrayList<TodoItem> toDoList;


    //====================

    //Achievements
    private RealmList<Comment> progressNoteList;

    //====================



    ItemClickListener discountFieldBoxes;

    private String purchasedFrom;

    private boolean isDirty;

    private int stepCount;

    private int selectedYear, selectedMonth, selectedDay;

    private boolean achievementCompleted;

    private int colorText;

    private int colorSecondary;

    private int achievementPsnRank;

    private String developer, achievementDescription, achievementName;

    private UserSettings settings;

    private Date purchaseDate;

    MaterialDialog addAchievementDialog;

        private String achievementDateText;


        private int achievementState;


    private int colorPrimary;

    private String progressText;

    private int yearFinished, monthFinished, completionPercent, difficulty2;

    private boolean isCompleted, isDirty2, showProgressNotes;

    private List<WebLink> imageList;

    private TodoAdapter.TodoClickListener imagesAdapterCallback;

    private List<Achievement> achievementsList;

    private ArrayList<CustomField> customGroups2;

    private boolean showTodos;

    private boolean showReleaseInfo;

    private boolean showPurchaseInfo;

    private String review;

    ThemeSettings darkThemeSettings;


    private String darkToolbarTitleColor, darkToolbarSubtitleColor, darkToolbarIconColor,
            darkToolbarBackgroundColor, darkToolbarStatusBarColor, darkContentBackgroundColor,
            darkContentHeaderColor;


    private String lightToolbarTitleColor, lightToolbarSubtitleColor, lightToolbarIconColor,
            lightToolbarBackgroundColor, lightToolbarStatusBarColor, lightContentBackgroundColor,
            lightContentHeaderColor;


    private String customToolbarTitleColor, customToolbarSubtitleColor, customToolbarIconColor,
            customToolbarBackgroundColor, customToolbarStatusBarColor, customContentBackgroundColor,
            customContentHeaderColor;

    private int colorAccent;


    private static final String TAG = "GameDetailActivity";

    private RealmList<Comment> comments;

    private int year;

    private int month;

    private int day;

    /**
     * The rating chosen in the rating popup menu: 0 means no rating, 1 to 5 are stars.
     */
    private int selectedRating;

    private Date achievementDate;

    private String mode;

    private String infoText;

    private int region;

    private int ownership;

    private String playtimeHours;

    private String playtimeMinutes;

    private TodoAdapter.TodoClickListener toDoListener;

    /**
     * The saved completion date parts, with the month zero based; all -1 means none.
     */
    private int savedYear;

    private int savedMonth;

    private int savedDay;

    private String finishedDateText;

    /**
     * -1 means no difficulty was picked in the edit dialog.
     */
    private int selectedDifficulty;

    private String genre;

    private String releaseYear;

    private String publisher;

    private String steamAppId;

    ItemClickListener imagesClickListener;

    private int selectedRow;

    /**
     * The pending fields below are not read or written by the methods shown.
     */
    private int pendingIndex;

	private int currentYear;


	UserSettings dataStore;

    private int selectedIndex;

    private String gamePlatform;


    /**
     * The group to delete is captured from this final parameter by the callback below. The
     * callback's own two arguments are not used. The title is built with string concatenation, so
     * a null name shows as "Delete null?".
     */
    private void showDeleteCustomGroupDialog(final CustomField customGroup) {

        // Build the dialog
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title("Delete " + customGroup.getGroupName() + "?")
                .content(R.string.dialog_content_delete_custom_group)
                .theme(Theme.DARK)
                .positiveText(R.string.deleteString)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    // Nothing is deleted when the dialog is built. Deletion happens only when this
                    // callback runs.
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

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

        builder.show();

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

            PrettyTime f = new PrettyTime();
            Date dateAchieved = mostRecentAchievement.getDateAchieved();
            String dateString = f.format(dateAchieved);

            achievement_date_earned.setText("Earned " + dateString);
        } else {
            achievement_date_earned.setVisibility(View.GONE);
            PrettyTime f1 = new PrettyTime();
            Date dateAchieved = mostRecentAchievement.getDateAchieved();
            String dateString = f1.format(dateAchieved);

            achievement_date_earned.setText("Earned " + dateString);

        }
        // Only play status values 1, 2 and 3 recolour these views. Any other value leaves them
        // with whatever colours they already had, from the layout or an earlier call.
        // Color.parseColor throws IllegalArgumentException if a status colour string is not a form
        // it accepts, such as "#RRGGBB" or "#AARRGGBB".
        if (playStatus == 1) {
            divider.setBackgroundColor(Color.parseColor(getBacklogTextColor()));
            dividerBottom.setBackgroundColor(Color.parseColor(getBacklogTextColor()));
            most_recent_ach_title.setTextColor(Color.parseColor(getBacklogTextColor()));
            achievement_name.setTextColor(Color.parseColor(getBacklogTextColor()));
            achievement_description.setTextColor(Color.parseColor(getBacklogTextColor()));
            // MULTIPLY multiplies each pixel of the check icon by the status colour. White pixels
            // take the status colour exactly, black stays black, and transparent areas stay
            // transparent. That way the icon's shape survives the tint.
            achievement_checked.setColorFilter(Color.parseColor(getBacklogTextColor()), PorterDuff.Mode.MULTIPLY );
            achievement_rank.setTextColor(Color.parseColor(getBacklogTextColor()));
            achievement_date_earned.setTextColor(Color.parseColor(getBacklogTextColor()));
            achievements_showmore_text.setTextColor(Color.parseColor(getBacklogTextColor()));

        } else if (playStatus == 2) {
            divider.setBackgroundColor(Color.parseColor(getPlayingTextColor()));
            dividerBottom.setBackgroundColor(Color.parseColor(getPlayingTextColor()));
            most_recent_ach_title.setTextColor(Color.parseColor(getPlayingTextColor()));
            achievement_name.setTextColor(Color.parseColor(getPlayingTextColor()));
            achievement_description.setTextColor(Color.parseColor(getPlayingTextColor()));
            achievement_checked.setColorFilter(Color.parseColor(getPlayingTextColor()), PorterDuff.Mode.MULTIPLY );
            achievement_rank.setTextColor(Color.parseColor(getPlayingTextColor()));
            achievement_date_earned.setTextColor(Color.parseColor(getPlayingTextColor()));
            achievements_showmore_text.setTextColor(Color.parseColor(getPlayingTextColor()));

        } else if (playStatus == 3) {
            divider.setBackgroundColor(Color.parseColor(getFinishedTextColor()));
            dividerBottom.setBackgroundColor(Color.parseColor(getFinishedTextColor()));
            most_recent_ach_title.setTextColor(Color.parseColor(getFinishedTextColor()));
            achievement_name.setTextColor(Color.parseColor(getFinishedTextColor()));
            achievement_description.setTextColor(Color.parseColor(getFinishedTextColor()));
            achievement_checked.setColorFilter(Color.parseColor(getFinishedTextColor()), PorterDuff.Mode.MULTIPLY );
            achievement_rank.setTextColor(Color.parseColor(getFinishedTextColor()));
            achievement_date_earned.setTextColor(Color.parseColor(getFinishedTextColor()));
            achievements_showmore_text.setTextColor(Color.parseColor(getFinishedTextColor()));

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
        // stay in purchaseDate2. Because of that, two purchases picked for the same day will not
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
        final ExtendedEditText comp_text = (ExtendedEditText) dialog.findViewById(R.id.purchaseEditPurchaseDateExtendedEditText);

        // The chosen date is kept in the field, separate from the displayed text. Whatever later
        // reads purchaseDate2 gets the Date with its time of day, not a parse of the formatted
        // string.
        purchaseDate2 = cal.getTime();
        comp_text.setText(date_time);
    }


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
                    toDoList.remove(position);
                    toDoItems.remove(position);
                    toDoAdapter.notifyItemRemoved(position);
                    // Rebind the rows from position onward so their positions match the shortened
                    // list.
                    toDoAdapter.notifyItemRangeChanged(position, toDoList.size());
                    // When the last entry is gone, show the empty-state text instead of the list.
                    if (toDoList.isEmpty()) {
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
                                selectedDifficulty = 1;
                                difficultyCheckedTextView.setText(R.string.difficulty_veryEasy);
                                gameDetailLatestReviewTextFieldBoxes.setHasFocus(false);
                                difficultyCheckedTextView.clearFocus();
                                return true;
                            case R.id.item_difficulty_easy:
                                selectedDifficulty = 2;
                                difficultyCheckedTextView.setText(R.string.difficulty_easy);
                                gameDetailLatestReviewTextFieldBoxes.setHasFocus(false);
                                difficultyCheckedTextView.clearFocus();
                                return true;
                            case R.id.item_difficulty_medium:
                                selectedDifficulty = 3;
                                difficultyCheckedTextView.setText(R.string.difficulty_medium);
                                gameDetailLatestReviewTextFieldBoxes.setHasFocus(false);
                                difficultyCheckedTextView.clearFocus();
                                return true;
                            case R.id.item_difficulty_hard:
                                selectedDifficulty = 4;
                                difficultyCheckedTextView.setText(R.string.difficulty_hard);
                                gameDetailLatestReviewTextFieldBoxes.setHasFocus(false);
                                difficultyCheckedTextView.clearFocus();

                                return true;
                            case R.id.item_difficulty_veryHard:
                                selectedDifficulty = 5;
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
        gameDetailLatestReviewTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
        gameDetailLatestReviewDateTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
        gameDetailRatingImageView.setColorFilter(Color.parseColor(getFinishedTextColor()));
        gameDetailCompletedImageView.setColorFilter(Color.parseColor(getFinishedTextColor()));
        gameDetailDifficultyImageView.setColorFilter(Color.parseColor(getFinishedTextColor()));
        gameDetailRatingTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
        gameDetailCompletedTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
        gameDetailDifficultyTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
        gameDetailRatingTitleTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
        gameDetailCompletedTitleTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
        gameDetailDifficultyTitleTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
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

    // Adds a progress note to the game
    private void addToDoItem(Comment toDoItem) {
        realm.beginTransaction();
        progressNoteList.add(toDoItem);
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
                // A pause adds the session so far to the playtime and clears the flag, so the next
                // tap on the start button calls startTimeTracking under the resume label.
                stopTimeTracking();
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
                    // 123 ms, 5 s, 2 min and 1 h, shown as "01:02:05.123".
                    long millis = diff % 1000;
                    long second = (diff / 1000) % 60;
                    long minute = (diff / (1000 * 60)) % 60;
                    long hour = diff / (1000 * 60 * 60);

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


    private void showAddAchievementDialog() {
        // This dark build is only a fallback. Each case below replaces it, so a themeMode outside
        // 0 to 2 shows this build with no theme or colours set.
        MaterialDialog.Builder dialog = buildDarkAddAchievementDialog();
        switch(themeMode) {
            case 0:
                dialog = buildDarkAddAchievementDialog();
                dialog.theme(Theme.DARK);
                dialog.positiveColor(getResources().getColor(R.color.colorWhite80));
                dialog.negativeColor(getResources().getColor(R.color.colorWhite80));
                break;
            case 1:
                dialog = buildLightAddAchievementDialog();
                dialog.theme(Theme.LIGHT);
                dialog.positiveColor(getResources().getColor(R.color.colorBlack87));
                dialog.negativeColor(getResources().getColor(R.color.colorBlack87));
                break;
            case 2:
                if(darkTheme) {
                    dialog = buildDarkAddAchievementDialog();
                    dialog.theme(Theme.DARK);
                    dialog.positiveColor(getResources().getColor(R.color.colorWhite80));
                    dialog.negativeColor(getResources().getColor(R.color.colorWhite80));
                } else {
                    dialog = buildLightAddAchievementDialog();
                    dialog.theme(Theme.LIGHT);
                    dialog.positiveColor(getResources().getColor(R.color.colorBlack87));
                    dialog.negativeColor(getResources().getColor(R.color.colorBlack87));
                }
                break;
        }
        addAchievementDialog = dialog.build();

        final TextFieldBoxes achievementNameBox, achievementDescBox, achievementEarnedBox, dateEarnedBox, trophyRankBox;
        final ExtendedEditText achievementNameEditText, achievementDescEditText, achievementEarnedEditText, dateEarnedEditText, trophyRankEditText;

        achievementNameBox = (TextFieldBoxes) addAchievementDialog.getCustomView().findViewById(R.id.achievementAddNameTextFieldBox);
        achievementNameEditText = (ExtendedEditText) addAchievementDialog.getCustomView().findViewById(R.id.achievementAddNameExtendedEditText);

        achievementDescBox = (TextFieldBoxes) addAchievementDialog.getCustomView().findViewById(R.id.achievementAddDescriptionNameTextFieldBox);
        achievementDescEditText = (ExtendedEditText) addAchievementDialog.getCustomView().findViewById(R.id.achievementAddDescriptionExtendedEditText);

        achievementEarnedBox = (TextFieldBoxes) addAchievementDialog.getCustomView().findViewById(R.id.achievementAddEarnedTextFieldBox);
        achievementEarnedEditText = (ExtendedEditText) addAchievementDialog.getCustomView().findViewById(R.id.achievementAddEarnedExtendedEditText);

        dateEarnedBox = (TextFieldBoxes) addAchievementDialog.getCustomView().findViewById(R.id.achievementAddDateEarnedTextFieldBox);
        dateEarnedEditText = (ExtendedEditText) addAchievementDialog.getCustomView().findViewById(R.id.achievementAddDateEarnedExtendedEditText);

        trophyRankBox = (TextFieldBoxes) addAchievementDialog.getCustomView().findViewById(R.id.achievementAddPSNTrophyRankTextFieldBox);
        trophyRankEditText = (ExtendedEditText) addAchievementDialog.getCustomView().findViewById(R.id.achievementAddPSNTrophyRankExtendedEditText);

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
                        achievementNameBox.setError(s, true);
                    } else {
                        achievementNameBox.removeError();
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
                        achievementDescBox.setError(s, true);
                    } else {
                        achievementDescBox.removeError();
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
        dateEarnedEditText.setOnClickListener(new View.OnClickListener() {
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
        achievementPsnRank = 0;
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
     * index must be a valid position in progressNoteList. If remove throws, realm.commitTransaction() is never reached.
     */
    final void deleteProgressNote(int index) {
        realm.beginTransaction();
        progressNoteList.remove(index);
        realm.commitTransaction();
    }


    private void showEditAchievementsDialog() {
        // Same fallback as the achievement dialog: a themeMode outside 0 to 2 keeps this dark
        // build unstyled.
        MaterialDialog.Builder dialog = buildDarkProgressDialog();
        switch(themeMode) {
            case 0:
                dialog = buildDarkProgressDialog();
                dialog.theme(Theme.DARK);
                dialog.positiveColor(getResources().getColor(R.color.colorWhite));
                dialog.negativeColor(getResources().getColor(R.color.colorWhite));
                break;
            case 1:
                dialog = buildLightProgressDialog();
                dialog.theme(Theme.LIGHT);
                dialog.positiveColor(getResources().getColor(R.color.colorBlack));
                dialog.negativeColor(getResources().getColor(R.color.colorBlack));
                break;
            case 2:
                if(darkTheme) {
                    dialog = buildDarkProgressDialog();
                    dialog.theme(Theme.DARK);
                    dialog.positiveColor(getResources().getColor(R.color.colorWhite));
                    dialog.negativeColor(getResources().getColor(R.color.colorWhite));
                } else {
                    dialog = buildLightProgressDialog();
                    dialog.theme(Theme.LIGHT);
                    dialog.positiveColor(getResources().getColor(R.color.colorBlack));
                    dialog.negativeColor(getResources().getColor(R.color.colorBlack));
                }
                break;
        }
        MaterialDialog progressDialog = dialog.build();

        RelativeLayout editTitle = (RelativeLayout) progressDialog.getCustomView().findViewById(R.id.achievement_progress_edit_relative);
        final ConstraintLayout progressLayout = (ConstraintLayout) progressDialog.getCustomView().findViewById(R.id.dialogAchievementProgressConstraintLayout);

        final MaterialNumberPicker numberPicker = (MaterialNumberPicker) progressDialog.getCustomView().findViewById(R.id.progressPicker);
        final MaterialNumberPicker totalPicker = (MaterialNumberPicker) progressDialog.getCustomView().findViewById(R.id.totalPicker);
        // The pickers open at the stored progress and total. This method does not read them back.
        numberPicker.setValue(achievementIndex);
        totalPicker.setValue(achievementTotal);

        final TextFieldBoxes achievementPlatinumBox;
        final ExtendedEditText achievementPlatinumEditText;

        achievementPlatinumBox = (TextFieldBoxes) progressDialog.getCustomView().findViewById(R.id.achievementPlatinumTextFieldBox);
        achievementPlatinumEditText = (ExtendedEditText) progressDialog.getCustomView().findViewById(R.id.achievementPlatinumExtendedEditText);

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
        // Several entries can share a symbol. Only the first is kept, so the list holds each symbol
        // once in first-seen order.
        for (ExtendedCurrency currency : ExtendedCurrency.getAllCurrencies()) {
            String symbol = currency.getSymbol();
            if(!list.contains(symbol)) {
                list.add(symbol);
            }
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.theme(Theme.DARK)
            .title(R.string.select_currency)
            .items(list)
            .itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                    // The trailing space separates the code from the amount. For example, "EUR" is
                    // stored and shown as "EUR ".
                    currencySymbol = text.toString() + " ";
                    // The try-with-resources closes this realm instance when the block exits, even
                    // on an exception.
                    try (Realm realm = Realm.getDefaultInstance()) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm transactionRealm) {
                                settings.setCurrencySymbolPrefix(currencySymbol);
                            }
                        });
                    }
                    // The field text and the price prefix are set from the same value so they stay
                    // in step.
                    currencyEdit.setText(currencySymbol);
                    priceEditText.setPrefix(currencySymbol);
                }
            });
            builder.show();
    }


    final void updateLastCommentDate() {
        RealmList<Comment> list = game.getCommentsWithDate();
        // With no progress notes nothing is computed.
        if(!list.isEmpty()) {
            // The last entry is taken as the newest, so the list must be in ascending date order.
            int index = list.size() - 1;
            String newestCommentText = list.get(index).getCommentText();
            Calendar cal = toCalendar(list.get(index).getCommentDate());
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
        MaterialDialog.Builder confirmDialog = new MaterialDialog.Builder(this);
        confirmDialog.title(R.string.delete_image_confirm_dialog_title);
        confirmDialog.content(R.string.delete_image_confirm_dialog_content);
        confirmDialog.theme(Theme.DARK);
        confirmDialog.positiveText(R.string.deleteString);
        confirmDialog.negativeText(R.string.cancel);
        confirmDialog.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                deleteImage(index);
            }
        });
        switch(themeMode) {
            case 0:
                confirmDialog.theme(Theme.DARK);
                confirmDialog.positiveColor(getResources().getColor(R.color.colorWhite));
                confirmDialog.negativeColor(getResources().getColor(R.color.colorWhite));
                break;
            case 1:
                confirmDialog.theme(Theme.LIGHT);
                confirmDialog.positiveColor(getResources().getColor(R.color.colorBlack));
                confirmDialog.negativeColor(getResources().getColor(R.color.colorBlack));
                break;
            case 2:
                if(darkTheme) {
                    confirmDialog.theme(Theme.DARK);
                    confirmDialog.positiveColor(getResources().getColor(R.color.colorWhite));
                    confirmDialog.negativeColor(getResources().getColor(R.color.colorWhite));
                } else {
                    confirmDialog.theme(Theme.LIGHT);
                    confirmDialog.positiveColor(getResources().getColor(R.color.colorBlack));
                    confirmDialog.negativeColor(getResources().getColor(R.color.colorBlack));
                }
                break;
        }
        confirmDialog.show();
    }


    /**
     * Uses the system display density rather than this activity's resources, so no Context is
     * needed. At density 2.0, 16 dp gives 32 px.
     */
    public static float dpToPx(float dp) {
        float px = dp * Resources.getSystem().getDisplayMetrics().density;
        return px;
    }


    private void showCompletionDateMenu(final int year, final int month, final int day, final ExtendedEditText dateEditText, final TextFieldBoxes dateBox) {

        final MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker()
                .setTheme(R.style.CustomThemeOverlay_MaterialCalendar_Fullscreen);
        final CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();

        // -1 for all parts means no date is set yet, so open at today
        if(year==-1 && month==-1 && day==-1) {
            builder.setSelection(MaterialDatePicker.todayInUtcMilliseconds());
        } else {
            final Calendar myCal = Calendar.getInstance();
            Calendar myCal2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // Month follows Calendar's zero-based numbering, so 0 is January. Only the date fields
            // are set, so the time of day stays at the current time.
            myCal2.set(Calendar.YEAR, year);
            myCal2.set(Calendar.MONTH, month);
            myCal2.set(Calendar.DAY_OF_MONTH, day);
            myCal.setTime(myCal2.getTime());
            constraintsBuilder.setOpenAt(myCal.getTimeInMillis());
            builder.setCalendarConstraints(constraintsBuilder.build());
            builder.setSelection(myCal.getTimeInMillis());
        }
        final MaterialDatePicker<Long> datePicker = builder.build();
        datePicker.show(getSupportFragmentManager(), "");
        datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
            @Override
            public void onPositiveButtonClick(Long selection) {
                Calendar myCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                myCal.setTimeInMillis(selection);
                // The stored month stays zero-based as Calendar returns it. That matches the month
                // this method's callers pass back in.
                selectedYear = myCal.get(Calendar.YEAR);
                selectedMonth = myCal.get(Calendar.MONTH);
                selectedDay = myCal.get(Calendar.DAY_OF_MONTH);
                Date date = myCal.getTime();
                // Short style here, while the earned-date field uses the long style.
                DateFormat myDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                myDate.setTimeZone(myCal.getTimeZone());
                String mText = myDate.format(date);
                dateEditText.setText(mText);
                dateBox.setHasFocus(false);
                dateEditText.clearFocus();
            }
        });
    }


    //**********************************************************************************//
    //********************************Achievements Functions****************************//
    //**********************************************************************************//






    private MaterialDialog.Builder buildDarkProgressDialog(){
        // Builds, but does not show, the progress editor for the dark layout. Save writes
        // progress, total and platinum in one Realm transaction, then dismisses.
        MaterialDialog.Builder darkBuilder = new MaterialDialog.Builder(this);
        darkBuilder.title(R.string.edit_achievement_progress_title);
        darkBuilder.customView(R.layout.dialog_achievement_progress_edit_dark, false);

        darkBuilder.autoDismiss(false);
        darkBuilder.negativeText(R.string.cancelUpper);
        darkBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        });

        darkBuilder.positiveText(R.string.saveChanges);
        darkBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(final MaterialDialog dialog, DialogAction which) {
                // The dialog layout must define progressPicker and totalPicker; a missing id gives
                // null here, and getValue would then throw.
                MaterialNumberPicker progressPicker = (MaterialNumberPicker)dialog.getCustomView().findViewById(R.id.progressPicker);
                MaterialNumberPicker totalPicker = (MaterialNumberPicker)dialog.getCustomView().findViewById(R.id.totalPicker);

                final int progressPickerValue = progressPicker.getValue();
                final int totalPickerValue = totalPicker.getValue();

                final String progressPickerString = String.valueOf(progressPickerValue);
                final String totalPickerString = String.valueOf(totalPickerValue);

                // try-with-resources closes this Realm instance even if a setter throws. Writes to
                // game must stay between beginTransaction and commitTransaction.
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.beginTransaction();
                    game.setAchievementsProgressNum(progressPickerValue);
                    game.setAchievementsTotalNum(totalPickerValue);

                    // Platinum comes from the hasPlatinum field, not from the dialog, so this
                    // saves whatever that field holds when Save is pressed.
                    game.setPlatinumAchieved(hasPlatinum);

                    // Keeps the activity's cached progress and total equal to what was just
                    // written, e.g. 12 and 40.
                    achievementIndex = progressPickerValue;
                    achievementTotal = totalPickerValue;

                    realm.commitTransaction();

                    // Builds the label from the picker values, e.g. progress 12 and total 40 give
                    // "12 / 40".
                    String progressTotal = progressPickerString + " / " + totalPickerString;
                    gameDetailAchievementsProgressTextView.setText(progressTotal);

                    if(hasPlatinum){
                        gameDetailGameInfoAchievementsPlatinumTextView.setText(R.string.yes);
                    }
                    else {
                        gameDetailGameInfoAchievementsPlatinumTextView.setText(R.string.no);
                    }

                    dialog.dismiss();
                }
            }
        });

        return darkBuilder;
    }


    /**
     * Builds, but does not show, the progress editor for the light layout. Save writes only
     * progress and total.
     */
    private MaterialDialog.Builder buildLightProgressDialog(){
        MaterialDialog.Builder lightBuilder = new MaterialDialog.Builder(this);
        lightBuilder.title(R.string.edit_achievement_progress_title);
        lightBuilder.customView(R.layout.dialog_achievement_progress_edit_light, false);

        lightBuilder.autoDismiss(false);
        lightBuilder.negativeText(R.string.cancelUpper);
        lightBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        });

        lightBuilder.positiveText(R.string.saveChanges);
        lightBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(final MaterialDialog dialog, DialogAction which) {
                // Unlike the dark dialog, this save path does not update the platinum text view.
                MaterialNumberPicker progressPicker = (MaterialNumberPicker)dialog.getCustomView().findViewById(R.id.progressPicker);
                MaterialNumberPicker totalPicker = (MaterialNumberPicker)dialog.getCustomView().findViewById(R.id.totalPicker);

                final int progressPickerValue = progressPicker.getValue();
                final int totalPickerValue = totalPicker.getValue();

                final String progressPickerString = String.valueOf(progressPickerValue);
                final String totalPickerString = String.valueOf(totalPickerValue);

                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.beginTransaction();
                    game.setAchievementsProgressNum(progressPickerValue);
                    game.setAchievementsTotalNum(totalPickerValue);
                    game.setPlatinumAchieved(hasPlatinum);

                    achievementIndex = progressPickerValue;
                    achievementTotal = totalPickerValue;

                    realm.commitTransaction();

                    String progressTotal = progressPickerString + " / " + totalPickerString;
                    gameDetailAchievementsProgressTextView.setText(progressTotal);
                    dialog.dismiss();
                }
            }
        });
        return lightBuilder;
    }


    //**********************************************************************************//
    //********************************Description Functions*****************************//
    //**********************************************************************************//


    private void showDescriptionDialog(final WebLink webLink){

        // Input dialog prefilled with the link's current description; saving writes the typed text
        // to webLink.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.editDescription);
        builder.positiveText("Save");
        builder.negativeText("Cancel");
        builder.canceledOnTouchOutside(false);


        builder.input("Description", webLink.getDescription(), new MaterialDialog.InputCallback() {
            @Override
            public void onInput(final MaterialDialog dialogBox, final CharSequence input) {
                try (Realm realm = Realm.getDefaultInstance()) {
                    // The description is set within executeTransaction, which commits when execute
                    // returns and cancels the transaction if it throws.
                    realm.executeTransaction(new Realm.Transaction() {   //executeTransaction
                        @Override
                        public void execute(Realm realm) {
                            String hint = input.toString();
                            webLink.setDescription(hint);
                            imagesAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }});


        // Only theme values 1, 2 and 3 recolor the dialog; any other value keeps the builder's
        // default colors.
        if(getPlayStatus() == 1){

            builder.backgroundColor(Color.parseColor(getBacklogBackgroundColor()));
            builder.titleColor(Color.parseColor(getBacklogTextColor()));
            builder.positiveColor(Color.parseColor(getBacklogTextColor()));
            builder.negativeColor(Color.parseColor(getBacklogTextColor()));
            builder.contentColor(Color.parseColor(getBacklogTextColor()));
            builder.widgetColor(Color.parseColor(getBacklogTextColor()));
        }

        else if(getPlayStatus() == 2){
            builder.backgroundColor(Color.parseColor(getPlayingBackgroundColor()));
            builder.titleColor(Color.parseColor(getPlayingTextColor()));
            builder.positiveColor(Color.parseColor(getPlayingTextColor()));
            builder.negativeColor(Color.parseColor(getPlayingTextColor()));
            builder.contentColor(Color.parseColor(getPlayingTextColor()));
            builder.widgetColor(Color.parseColor(getPlayingTextColor()));

        }

        else if(getPlayStatus() == 3){
            builder.backgroundColor(Color.parseColor(getFinishedBackgroundColor()));
            builder.titleColor(Color.parseColor(getFinishedTextColor()));
            builder.positiveColor(Color.parseColor(getFinishedTextColor()));
            builder.negativeColor(Color.parseColor(getFinishedTextColor()));
            builder.contentColor(Color.parseColor(getFinishedTextColor()));
            builder.widgetColor(Color.parseColor(getFinishedTextColor()));
        }

        final MaterialDialog dialog = builder.build();
        dialog.getActionButton(DialogAction.POSITIVE);
        EditText input = dialog.getInputEditText();
        input.addTextChangedListener(new TextWatcher() {  // listen to input changes to enable/disable the "OK" button.

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Save is enabled only while the text has at least one non-whitespace character,
                // so empty or all-space input cannot be saved.
                dialog.getActionButton(DialogAction.POSITIVE).setEnabled(!BlankTextChecker.isBlank(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Multi-line input with no enter action lets the Enter key insert a newline instead of
        // submitting the dialog.
        input.setSingleLine(false);
        input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        dialog.show();

    }


    //**********************************************************************************//
    //********************************Purchase Info Functions***************************//
    //**********************************************************************************//



    private MaterialDialog.Builder buildPurchaseInfoDialog(){

        // Builds the purchase editor. Save writes price, discount, date and seller to game and the
        // currency symbol to settings in one transaction, then dismisses.
        MaterialDialog.Builder darkBuilder = new MaterialDialog.Builder(this);
        darkBuilder.title(R.string.edit_purchase_info_title);
        darkBuilder.customView(R.layout.dialog_add_purchase_info_dark, true);

        darkBuilder.autoDismiss(false);
        darkBuilder.canceledOnTouchOutside(false);
        darkBuilder.negativeText(R.string.cancel);
        darkBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        });


        darkBuilder.positiveText(R.string.saveChanges);
        darkBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                final TextFieldBoxes purchaseEditPriceTextFieldBox = (TextFieldBoxes)dialog.getCustomView().findViewById(R.id.purchaseEditPriceTextFieldBox);
                final ExtendedEditText purchaseEditPriceExtendedEditText = (ExtendedEditText)dialog.getCustomView().findViewById(R.id.purchaseEditPriceExtendedEditText);

                final TextFieldBoxes purchaseEditDiscountTextFieldBox = (TextFieldBoxes)dialog.getCustomView().findViewById(R.id.purchaseEditDiscountTextFieldBox);
                final ExtendedEditText purchaseEditDiscountExtendedEditText = (ExtendedEditText)dialog.getCustomView().findViewById(R.id.purchaseEditDiscountExtendedEditText);

                final TextFieldBoxes purchaseEditCurrencySymbolTextFieldBox = (TextFieldBoxes)dialog.getCustomView().findViewById(R.id.purchaseEditCurrencySymbolTextFieldBox);
                final ExtendedEditText purchaseEditCurrencySymbolExtendedEditText = (ExtendedEditText)dialog.getCustomView().findViewById(R.id.purchaseEditCurrencySymbolExtendedEditText);

                final TextFieldBoxes purchaseEditPurchaseDateTextFieldBox = (TextFieldBoxes)dialog.getCustomView().findViewById(R.id.purchaseEditPurchaseDateTextFieldBox);
                final ExtendedEditText purchaseEditPurchaseDateExtendedEditText = (ExtendedEditText)dialog.getCustomView().findViewById(R.id.purchaseEditPurchaseDateExtendedEditText);

                final TextFieldBoxes purchaseEditPurchasedFromTextFieldBox = (TextFieldBoxes)dialog.getCustomView().findViewById(R.id.purchaseEditPurchasedFromTextFieldBox);
                final ExtendedEditText purchaseEditPurchasedFromExtendedEditText = (ExtendedEditText)dialog.getCustomView().findViewById(R.id.purchaseEditPurchasedFromExtendedEditText);

                // Focus is cleared from the price, discount and purchased-from boxes before their
                // text is read below.
                removeBoxFocus(purchaseEditPriceTextFieldBox);
                purchaseEditPriceTextFieldBox.setHasFocus(false);
                purchaseEditPriceTextFieldBox.clearFocus();
                purchaseEditPriceExtendedEditText.clearFocus();

                removeBoxFocus(purchaseEditDiscountTextFieldBox);
                purchaseEditDiscountTextFieldBox.setHasFocus(false);
                purchaseEditDiscountTextFieldBox.clearFocus();
                purchaseEditDiscountExtendedEditText.clearFocus();

                removeBoxFocus(purchaseEditPurchasedFromTextFieldBox);
                purchaseEditPurchasedFromTextFieldBox.setHasFocus(false);
                purchaseEditPurchasedFromTextFieldBox.clearFocus();
                purchaseEditPurchasedFromExtendedEditText.clearFocus();

                //get the values
                final String priceString = purchaseEditPriceExtendedEditText.getText().toString();
                final String discountString = purchaseEditDiscountExtendedEditText.getText().toString();
                final String purchasedFromString = purchaseEditPurchasedFromExtendedEditText.getText().toString();

                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {

                            //Save the price to the database
                            if(BlankTextChecker.isBlank(priceString)){
                                // A blank price clears both the stored value and the field, so
                                // updatePurchaseInfo below sees null rather than the previous
                                // price.
                                game.setPurchasePrice(null);
                                purchasePrice = null;
                            }
                            else {
                                // The typed text only decides whether the price is cleared. When
                                // it holds text, the value stored is the purchasePrice field, not
                                // priceString.
                                game.setPurchasePrice(purchasePrice);
                            }


                            //Save the discount to the database
                            if(BlankTextChecker.isBlank(discountString)){
                                game.setPurchaseDiscount(null);
                                purchaseDiscount = null;
                            }
                            else {
                                // Same rule as the price: discountString only decides whether to
                                // clear, and the stored value is the purchaseDiscount field.
                                game.setPurchaseDiscount(purchaseDiscount);
                            }


                            //Save the purchase date to the database
                            if (purchaseDate2 == null) {
                                game.setPurchaseDate(null);
                            }
                            else {
                                game.setPurchaseDate(purchaseDate2);
                            }


                            //Save the purchased From to the database
                            if(BlankTextChecker.isBlank(purchasedFromString)){
                                game.setPurchaseFrom(null);
                                purchasedFrom = null;
                            }
                            else {
                                // As with price and discount, the stored value is the
                                // purchasedFrom field, while the typed text only decides whether
                                // to clear it.
                                game.setPurchaseFrom(purchasedFrom);
                            }
                            //Save the currency symbol to the database
                            settings.setCurrencySymbolPrefix(currencySymbol);

                            // Called inside the transaction and after every setter, so it reads
                            // the values just written.
                            updatePurchaseInfo();

                        }
                    });
                    dialog.dismiss();
                }

            }
        });

        return darkBuilder;
    }


    //**********************************************************************************//
    //********************************ToDo Functions************************************//
    //**********************************************************************************//



    final void showTodoEditDialog(final TodoItem todoItem, final String text){

        // Here the colors follow playStatus rather than getPlayStatus(). Values other than 1, 2
        // and 3 keep the default colors.
        int currentThemeColor = playStatus;

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.edit_todo);
        builder.positiveText("Save");
        builder.negativeText("Cancel");
        builder.canceledOnTouchOutside(false);


        builder.input(null, text, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(final MaterialDialog dialogBox, final CharSequence input) {
                try (Realm realm = Realm.getDefaultInstance()) {
                    // The new text is set within executeTransaction, which commits when execute
                    // returns and cancels the transaction if it throws.
                    realm.executeTransaction(new Realm.Transaction() {   //executeTransaction
                        @Override
                        public void execute(Realm realm) {
                            String hint = input.toString();
                            todoItem.setText(hint);
                            // Position of the edited item in toDoItems, passed on to the
                            // adapter.
                            int position = toDoItems.indexOf(todoItem);
                            toDoAdapter.notifyItemChanged(position);
                            toDoAdapter.notifyItemRangeChanged(0, toDoList.size());

                        }
                    });
                }

            }
        });


        if(currentThemeColor == 1){

            builder.backgroundColor(Color.parseColor(getBacklogBackgroundColor()));
            builder.titleColor(Color.parseColor(getBacklogTextColor()));
            builder.positiveColor(Color.parseColor(getBacklogTextColor()));
            builder.negativeColor(Color.parseColor(getBacklogTextColor()));
            builder.contentColor(Color.parseColor(getBacklogTextColor()));
            builder.widgetColor(Color.parseColor(getBacklogTextColor()));
        }

        else if(currentThemeColor == 2){
            builder.backgroundColor(Color.parseColor(getPlayingBackgroundColor()));
            builder.titleColor(Color.parseColor(getPlayingTextColor()));
            builder.positiveColor(Color.parseColor(getPlayingTextColor()));
            builder.negativeColor(Color.parseColor(getPlayingTextColor()));
            builder.contentColor(Color.parseColor(getPlayingTextColor()));
            builder.widgetColor(Color.parseColor(getPlayingTextColor()));

        }

        else if(currentThemeColor == 3){
            builder.backgroundColor(Color.parseColor(getFinishedBackgroundColor()));
            builder.titleColor(Color.parseColor(getFinishedTextColor()));
            builder.positiveColor(Color.parseColor(getFinishedTextColor()));
            builder.negativeColor(Color.parseColor(getFinishedTextColor()));
            builder.contentColor(Color.parseColor(getFinishedTextColor()));
            builder.widgetColor(Color.parseColor(getFinishedTextColor()));
        }




        final MaterialDialog dialog = builder.build();
        dialog.getActionButton(DialogAction.POSITIVE);
        EditText input = dialog.getInputEditText();

        //Change the color of the cursor, but only Android 10 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String colorString;

            // Theme values outside 1 to 3 leave the cursor color unchanged.
            if(currentThemeColor == 1){
                colorString = getBacklogTextColor();
                setCursorColor(input, colorString);

            }
            else if(currentThemeColor == 2){
                colorString = getPlayingTextColor();
                setCursorColor(input, colorString);
            }
            else if(currentThemeColor == 3){
                colorString = getFinishedTextColor();
                setCursorColor(input, colorString);
            }

        }
        input.addTextChangedListener(new TextWatcher() {  // listen to input changes to enable/disable the "OK" button.

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Save is enabled only while the text has a non-whitespace character; an emptied
                // or all-space item cannot be saved.
                dialog.getActionButton(DialogAction.POSITIVE).setEnabled(!BlankTextChecker.isBlank(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Multi-line input with no enter action lets the Enter key insert a newline instead of
        // submitting the dialog.
        input.setSingleLine(false);
        input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        dialog.show();

    }


    /**
     * Builds and returns the dialog for editing purchase price, discount, date and seller without
     * showing it, so the caller decides when it appears. Nothing is written unless the save
     * callback below runs.
     */
    private MaterialDialog.Builder buildEditPurchaseInfoDialog() {
        final MaterialDialog.Builder updatePurchaseInfoDialog = new MaterialDialog.Builder(this);
        updatePurchaseInfoDialog.title(R.string.edit_purchase_info_title);


        updatePurchaseInfoDialog.customView(R.layout.dialog_add_purchase_info_light, true);

        updatePurchaseInfoDialog.autoDismiss(false);
        updatePurchaseInfoDialog.canceledOnTouchOutside(false);
        updatePurchaseInfoDialog.negativeText(R.string.cancel);
        updatePurchaseInfoDialog.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction action) {
                dialog.dismiss();
            }
        });

        updatePurchaseInfoDialog.positiveText(R.string.saveChanges);

        updatePurchaseInfoDialog.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction action) {

                TextFieldBoxes priceBox = (TextFieldBoxes) dialog.getCustomView().findViewById(R.id.purchaseEditPriceTextFieldBox);
                ExtendedEditText priceExtendedEditText = (ExtendedEditText) dialog.getCustomView().findViewById(R.id.purchaseEditPriceExtendedEditText);
                TextFieldBoxes discountBox = (TextFieldBoxes) dialog.getCustomView().findViewById(R.id.purchaseEditDiscountTextFieldBox);
                ExtendedEditText discountExtendedEditText = (ExtendedEditText) dialog.getCustomView().findViewById(R.id.purchaseEditDiscountExtendedEditText);
                TextFieldBoxes currencyBox = (TextFieldBoxes) dialog.getCustomView().findViewById(R.id.purchaseEditCurrencySymbolTextFieldBox);
                ExtendedEditText currencyExtendedEditText = (ExtendedEditText) dialog.getCustomView().findViewById(R.id.purchaseEditCurrencySymbolExtendedEditText);
                TextFieldBoxes purchaseDateBox = (TextFieldBoxes) dialog.getCustomView().findViewById(R.id.purchaseEditPurchaseDateTextFieldBox);
                ExtendedEditText purchaseDateExtendedEditText = (ExtendedEditText) dialog.getCustomView().findViewById(R.id.purchaseEditPurchaseDateExtendedEditText);
                TextFieldBoxes purchasedFromBox = (TextFieldBoxes) dialog.getCustomView().findViewById(R.id.purchaseEditPurchasedFromTextFieldBox);
                ExtendedEditText purchasedFromExtendedEditText = (ExtendedEditText) dialog.getCustomView().findViewById(R.id.purchaseEditPurchasedFromExtendedEditText);

                // Focus is dropped from the price, discount and seller boxes before their text is
                // read below.
                removeBoxFocus(priceBox);
                priceBox.setHasFocus(false);
                priceBox.clearFocus();
                priceExtendedEditText.clearFocus();
                removeBoxFocus(discountBox);
                discountBox.setHasFocus(false);
                discountBox.clearFocus();
                discountExtendedEditText.clearFocus();
                removeBoxFocus(purchasedFromBox);
                purchasedFromBox.setHasFocus(false);
                purchasedFromBox.clearFocus();
                purchasedFromExtendedEditText.clearFocus();

                final String purchasePriceText = priceExtendedEditText.getText().toString();
                final String purchasePriceDiscount = discountExtendedEditText.getText().toString();
                final String purchasedFromText = purchasedFromExtendedEditText.getText().toString();

                // The Realm instance opened here is closed when this block ends, after the dialog
                // has been dismissed.
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Empty text counts as blank, so "" or "   " clears both the stored
                            // game value and the activity field. Otherwise the activity's current
                            // purchasePrice is written, not the typed text.
                            if (BlankTextChecker.isBlank(purchasePriceText)) {
                                game.setPurchasePrice(null);
                                purchasePrice = null;
                            } else {
                                game.setPurchasePrice(purchasePrice);
                            }

                            if (BlankTextChecker.isBlank(purchasePriceDiscount)) {
                                game.setPurchaseDiscount(null);
                                purchaseDiscount = null;
                            } else {
                                // As with price, only blank text clears; otherwise the activity's
                                // purchaseDiscount field is written.
                                game.setPurchaseDiscount(purchaseDiscount);
                            }

                            // Both branches store purchaseDate2, so a null date clears the game's
                            // purchase date.
                            if (purchaseDate2 == null) {
                                game.setPurchaseDate(null);
                            } else {
                                game.setPurchaseDate(purchaseDate2);
                            }
                            if (BlankTextChecker.isBlank(purchasedFromText)) {
                                game.setPurchaseFrom(null);
                                purchasedFrom = null;
                            } else {
                                game.setPurchaseFrom(purchasedFrom);
                            }
                            // The currency symbol goes to the shared user settings, not to this
                            // game, so it affects every game.
                            settings.setCurrencySymbolPrefix(currencySymbol);


                            // Runs inside the same execute callback as the writes above, so it
                            // sees the values just stored.
                            updatePurchaseInfo();
                        }
                    });
                    dialog.dismiss();
                }
            }
        });

        return updatePurchaseInfoDialog;
    }


    /**
     * Lists the user's custom group templates and opens AddGameCustomFieldGroupsActivity for the
     * chosen one. With no templates it offers to create one instead.
     */
    private void showGroupTemplatesDialog() {
        if (fetchCustomGroups() != null && !fetchCustomGroups().isEmpty()) {
            ArrayList<String> customGroupTemplateNameList = new ArrayList<>();
            ArrayList<CustomGroup> customGroupsList = new ArrayList<>();
            // Copied into a plain list so the label list built below and the tapped index i stay
            // in the same order.
            customGroupsList.addAll(fetchCustomGroups());

            for (CustomGroup customGroup : customGroupsList) {
                StringBuilder sb = new StringBuilder();
                // Label shape is "Name [Field1 Field2 ...]". Fields 2 to 4 are added only when
                // their name is non-null and their type is not -1. For example, a group "Stats"
                // with only a second field "HP" gives "Stats [Level HP]".
                sb.append(customGroup.getGroupName()).append(" [").append(customGroup.getFieldName1());
                if (customGroup.getFieldName2() != null && customGroup.getFieldType2() != -1) {
                    sb.append(" ").append(customGroup.getFieldName2());
                }
                if (customGroup.getFieldName3() != null && customGroup.getFieldType3() != -1) {
                    sb.append(" ").append(customGroup.getFieldName3());
                }
                if (customGroup.getFieldName4() != null && customGroup.getFieldType4() != -1) {
                    sb.append(" ").append(customGroup.getFieldName4());
                }
                sb.append("]");
                customGroupTemplateNameList.add(sb.toString());
            }
            final MaterialDialog.Builder groupTemplateDialog = new MaterialDialog.Builder(this);
            groupTemplateDialog.title(R.string.add_custom_groups_from_template_dialog_title);
            groupTemplateDialog.items(customGroupTemplateNameList);
            groupTemplateDialog.itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
                    // i is the tapped row, which matches the position in customGroupsList because
                    // labels were added in the same loop order.
                    CustomGroup clickedTemplate = customGroupsList.get(i);
                    if (clickedTemplate != null) {
                        Log.d("GameDetailActivity", "onSelection: You have selected: " + customGroupsList.get(i).getGroupName());
                        Intent intent = new Intent(GameDetailActivity.this, AddGameCustomFieldGroupsActivity.class);
                        intent.putExtra("FromActivity", "GameDetailActivity");
                        intent.putExtra("GroupFrom", "FromTemplateId");
                        intent.putExtra("TemplateId", clickedTemplate.getId());
                        intent.putExtra("GameId", game.getGameId());
                        // Play status is passed as a String, so the receiving screen must read it
                        // as one.
                        intent.putExtra("PlayStatus", String.valueOf(playStatus));
                        startActivity(intent);
                    }
                }
            });
            groupTemplateDialog.show();
        } else {
            // When there are no templates, the callback below opens AddCustomFieldGroupsActivity
            // with no extras.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title(R.string.dialog_title_no_templates);
            builder.content(R.string.content_no_templates);
            builder.positiveText(R.string.yes);
            builder.negativeText(R.string.no);
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    Intent intent = new Intent(GameDetailActivity.this, AddCustomFieldGroupsActivity.class);
                    startActivity(intent);
                }
            });
            builder.show();
        }
    }


    /**
     * Builds the dialog that asks for a description of the image at imageUrl. Saving appends a
     * WebLink for it to this game's gameImages.
     */
    private MaterialDialog.Builder buildImageDescriptionDialog(final String imageUrl) {
        final MaterialDialog.Builder imageDescriptionDialog = new MaterialDialog.Builder(this);
        imageDescriptionDialog.title(R.string.galleryPreviewDialog);
        imageDescriptionDialog.customView(R.layout.camera_preview_customview, false);
        imageDescriptionDialog.autoDismiss(false);
        imageDescriptionDialog.neutralText(R.string.testDescription);

        // Updates the preview line from the trimmed text without closing the dialog, so the user
        // can edit and preview again.
        final MaterialDialog.SingleButtonCallback previewCallback = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction action) {
                TextView previewTextView = (TextView) dialog.getCustomView().findViewById(R.id.camera_preview_description_preview);
                EditText editableTextView = (EditText) dialog.getCustomView().findViewById(R.id.camera_preview_description_edittext);
                String description = editableTextView.getText().toString().trim();
                previewTextView.setText(description);
            }
        };

        imageDescriptionDialog.onNeutral(previewCallback);

        imageDescriptionDialog.positiveText(R.string.addString);

        imageDescriptionDialog.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction action) {
                EditText editableTextView = (EditText) dialog.getCustomView().findViewById(R.id.camera_preview_description_edittext);
                // Surrounding whitespace is trimmed, so a description of only spaces is saved as
                // "".
                String description = editableTextView.getText().toString().trim();

                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.beginTransaction();
                    WebLink newImage = new WebLink();
                    newImage.setUrl(imageUrl);
                    newImage.setDescription(description);
                    // gameImages is the list taken from the game in loadGameInfo, so the new entry
                    // is attached to that game.
                    gameImages.add(newImage);
                    realm.commitTransaction();

                    imagesAdapter.notifyDataSetChanged();

                    // After the add the list always has at least one entry, so the placeholder
                    // text is swapped for the recycler.
                    if (!gameImages.isEmpty()) {
                        gameDetailInnerImagesTextView.setVisibility(View.GONE);
                        gameDetailImagesRecyclerView.setVisibility(View.VISIBLE);
                    }

                    dialog.dismiss();
                }
            }
        });

        return imageDescriptionDialog;
    }


    /**
     * Shows the image source choices. Rows 0 to 3 follow the order of R.array.image_chooser_array,
     * and any other index does nothing.
     */
    private void showImageChooserDialog() {
        final MaterialDialog.Builder imageChooserDialog = new MaterialDialog.Builder(this);
        imageChooserDialog.title(R.string.image_chooser_title);
        imageChooserDialog.items(R.array.image_chooser_array);

        imageChooserDialog.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
                if (i == 0) {
                    com.esafirm.imagepicker.features.cameraonly.ImagePickerCameraOnly imagePickerBuilder = ImagePicker.cameraOnly();
                    imagePickerBuilder.imageDirectory("Game Backlog Images");
                    imagePickerBuilder.start(GameDetailActivity.this);
                }
                else if (i == 1) {
                    ImagePicker imagePickerBuilder = ImagePicker.create(GameDetailActivity.this);
                    imagePickerBuilder.returnMode(ReturnMode.GALLERY_ONLY);
                    imagePickerBuilder.single();
                    imagePickerBuilder.start();
                }
                else if (i == 2) {
                    launchCameraCapture();
                }
                else if (i == 3) {
                    launchImagePicker();
                }
            }
        });
        // themeMode 0 always uses the DARK values and 1 always the LIGHT values. Mode 2 picks one
        // of these from darkTheme. Any other value shows the dialog with none of these colours
        // set.
        switch(themeMode) {
            case 0:
                imageChooserDialog.theme(Theme.DARK);
                imageChooserDialog.positiveColor(Color.WHITE);
                imageChooserDialog.negativeColor(Color.WHITE);
                imageChooserDialog.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                imageChooserDialog.build().show();
                break;
            case 1:
                imageChooserDialog.theme(Theme.LIGHT);
                imageChooserDialog.positiveColor(Color.BLACK);
                imageChooserDialog.negativeColor(Color.BLACK);
                imageChooserDialog.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                imageChooserDialog.build().show();
                break;
            case 2:
                if (darkTheme) {
                    imageChooserDialog.theme(Theme.DARK);
                    imageChooserDialog.positiveColor(Color.WHITE);
                    imageChooserDialog.negativeColor(Color.WHITE);
                    imageChooserDialog.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                    imageChooserDialog.build().show();
                } else {
                    imageChooserDialog.theme(Theme.LIGHT);
                    imageChooserDialog.positiveColor(Color.BLACK);
                    imageChooserDialog.negativeColor(Color.BLACK);
                    imageChooserDialog.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                    imageChooserDialog.build().show();
                }
                break;
            default:
                imageChooserDialog.build().show();
                break;
        }
    }


    /**
     * Copies the game's and settings' values into the activity fields. It must run after game and
     * settings are assigned, and before the dialogs above read those fields.
     */
    private void loadGameInfo() {
        gameTitle = game.getTitle();
        gameSystem = game.getSystem();
        playStatus = game.getPlayStatus();
        priority = game.getPriority();
        region = game.getRegion();
        ownership = game.getOwnership();
        borrowedFrom = game.getBorrowedFrom();
        playtimeHours = game.getHoursPlayed();
        playtimeMinutes = game.getMinutesPlayed();
        progressNoteList = game.getCommentsWithDate();
        // A plain list holding the notes present now. Later additions to the game's list do not
        // appear in it.
        progressNotes = new ArrayList<>();
        progressNotes.addAll(progressNoteList);
        toDoItems = game.getToDoItems();
        toDoList = new ArrayList<>();
        toDoList.addAll(toDoItems);
        review = game.getReview();
        rating = game.getRating();
        savedYear = game.getYearFinished();
        savedMonth = game.getMonthFinished();
        savedDay = game.getDayOfMonthFinished();
        difficulty = game.getDifficulty();
        reviewDate = game.getReviewDate();
        // These four are reset to -1 on every load rather than read from the game.
        selectedRating = -1;
        selectedDifficulty = -1;
        selectedYear = -1;
        selectedMonth = -1;
        genre = game.getGenre();
        dateAdded = game.getAddedOn();
        releaseYear = game.getReleaseYear();
        showReleaseInfo = game.isShowReleaseInfo();
        showTodos = game.isShowToDos();
        showReview = game.isShowReview();
        showProgressNotes = game.isShowProgressNotes();
        showImages = game.isShowImages();
        showAchievements = game.isShowAchievements();
        showPurchaseInfo = game.isShowPurchase();
        showCompanyInfo = game.isShowCompanyInfo();
        showCustom = game.isShowCustom();
        completedVisible = game.isShowCompletedDate();
        showPurchaseDate = game.isShowPurchaseDate();
        game.isSteamImportAddChecked();
        favorite = game.isFavorite();
        iconId = settings.getFavIcon();
        goty = game.getGoty();
        Log.d("GameDetailActivity", "getAllGameInfo: goty: " + goty);
        developer = game.getDeveloper();
        publisher = game.getPublisher();
        steamAppId = game.getSteamAppid();
        achievementIndex = game.getAchievementsProgressNum();
        achievementTotal = game.getAchievementsTotalNum();
        hasPlatinum = game.isPlatinumAchieved();
        achievements2 = game.getAchievements();
        // Unlike the lists rebuilt in this method, achievementsList is not recreated here; it is
        // cleared and refilled from the game.
        if (!achievements2.isEmpty()) {
            achievementsList.clear(); achievementsList.addAll(achievements2);
        } else {
            achievementsList.clear();
        }
        // gameImages keeps the game's own list, which the image dialog adds to. imageList follows
        // the same clear-and-refill rule as achievementsList.
        gameImages = game.getImageList();
        if (!gameImages.isEmpty()) {
            imageList.clear(); imageList.addAll(gameImages);
        } else {
            imageList.clear();
        }
        // These seed the purchase dialog. Its save callback writes them back unless the matching
        // text is blank.
        purchasePrice = game.getPurchasePrice();
        purchaseDiscount = game.getPurchaseDiscount();
        purchaseDate2 = game.getPurchaseDate();
        purchasedFrom = game.getPurchaseFrom();
        currencySymbol = settings.getCurrencySymbolPrefix();
        settings.getCurrencyCodeSuffix();
        dateFormatStyle = settings.getDateFormat();
        customGroupTemplates = settings.getUserSettingsCustomGroupRealmList();
        // Both lists are created fresh just above, so the else branches leave them empty and each
        // load reflects only the current settings and game.
        groupTemplateList = new ArrayList<>();
        if (!customGroupTemplates.isEmpty()) {
            groupTemplateList.addAll(customGroupTemplates);
        } else {
            groupTemplateList.clear();
        }
        customFieldValues = game.getGameCustomGroups();
        customGroups2 = new ArrayList<>();
        if (!customFieldValues.isEmpty()) {
            customGroups2.addAll(customFieldValues);
        } else {
            customGroups2.clear();
        }
    }


    //show/hide cardviews based on settings
    private void updateVisibility() {
        // Every branch sets an explicit state, so this can be re-run after any flag or playStatus
        // change. All bound views must already be bound when it runs.
        if(showReleaseInfo){
            gameDetailHeaderReleaseInfoTextView.setVisibility(View.VISIBLE);
            gameDetailReleaseInfoCardView.setVisibility(View.VISIBLE);
        } else if(!showReleaseInfo){
            gameDetailHeaderReleaseInfoTextView.setVisibility(View.GONE);
            gameDetailReleaseInfoCardView.setVisibility(View.GONE);
        }

        if (showCompanyInfo){
            gameDetailHeaderCompanyInfoTextView.setVisibility(View.VISIBLE);
            gameDetailCompanyInfoCardView.setVisibility(View.VISIBLE);
        } else{
            gameDetailHeaderCompanyInfoTextView.setVisibility(View.GONE);
            gameDetailCompanyInfoCardView.setVisibility(View.GONE);
        }

        // showPurchaseInfo drives the purchase-history header and card. The date row below follows
        // showPurchaseDate independently of showPurchaseInfo.
        if (showPurchaseInfo){
            gameDetailHeaderPurchaseHistoryRelativeLayout.setVisibility(View.VISIBLE);
            gameDetailPurchaseHistoryCardView.setVisibility(View.VISIBLE);
        } else{
            gameDetailHeaderPurchaseHistoryRelativeLayout.setVisibility(View.GONE);
            gameDetailPurchaseHistoryCardView.setVisibility(View.GONE);
        }

        if (showPurchaseDate){
            gameDetailPurchaseHistoryPurchaseHistoryDateRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            gameDetailPurchaseHistoryPurchaseHistoryDateRelativeLayout.setVisibility(View.GONE);
        }

        // showTodos shows or hides the to-do header, card, add button and recycler together.
        if (showTodos){
            gameDetailHeaderToDoTextView.setVisibility(View.VISIBLE);
            gameDetailToDoCardView.setVisibility(View.VISIBLE);
            gameDetailToDoAddButton.setVisibility(View.VISIBLE);
            gameDetailToDoRecycler.setVisibility(View.VISIBLE);

        } else{
            gameDetailHeaderToDoTextView.setVisibility(View.GONE);
            gameDetailToDoCardView.setVisibility(View.GONE);
            gameDetailToDoAddButton.setVisibility(View.GONE);
            gameDetailToDoRecycler.setVisibility(View.GONE);
        }

        // The review header, title and card need both showReview and a playStatus of 3; the
        // setting alone does not show them.
        if (showReview && playStatus == 3){
            gameDetailHeaderReviewRelativeLayout.setVisibility(View.VISIBLE);
            gameDetailHeaderReviewTextView.setVisibility(View.VISIBLE);
            gameDetailReviewCardView.setVisibility(View.VISIBLE);
        } else {
            gameDetailHeaderReviewRelativeLayout.setVisibility(View.GONE);
            gameDetailHeaderReviewTextView.setVisibility(View.GONE);
            gameDetailReviewCardView.setVisibility(View.GONE);
        }

        // Like the review, the completed row needs playStatus 3 as well as completedVisible.
        if (completedVisible && playStatus == 3){
            gameDetailCompletedRelativeLayout.setVisibility(View.VISIBLE);
        } else{
            gameDetailCompletedRelativeLayout.setVisibility(View.GONE);
        }

        if (showProgressNotes){
            // progressNotes must be non-null here whenever showProgressNotes is true. An empty
            // list shows the empty-note text instead of the recycler, and the header and add
            // button stay visible in both cases.
            if (progressNotes.isEmpty()) {
                //recyclerview not visible
                //empty note visible
                gameDetailHeaderProgressNotesTextView.setVisibility(View.VISIBLE);
                gameDetailHeaderProgressNotesAddButton.setVisibility(View.VISIBLE);
                gameDetailProgressNotesRecyclerView.setVisibility(View.GONE);
                gameDetailProgressNotesEmptyTextView.setVisibility(View.VISIBLE);
            } else {
                //recyclerview visible
                //empty note not visible
                gameDetailHeaderProgressNotesTextView.setVisibility(View.VISIBLE);
                gameDetailHeaderProgressNotesAddButton.setVisibility(View.VISIBLE);
                gameDetailProgressNotesRecyclerView.setVisibility(View.VISIBLE);
                gameDetailProgressNotesEmptyTextView.setVisibility(View.GONE);
            }
        } else {
            gameDetailHeaderProgressNotesTextView.setVisibility(View.GONE);
            gameDetailHeaderProgressNotesAddButton.setVisibility(View.GONE);
            gameDetailProgressNotesRecyclerView.setVisibility(View.GONE);
            gameDetailProgressNotesEmptyTextView.setVisibility(View.GONE);
        }

        if (showImages){
            gameDetailHeaderImagesTextView.setVisibility(View.VISIBLE);
            gameDetailImagesAddButton.setVisibility(View.VISIBLE);
            gameDetailImagesCardView.setVisibility(View.VISIBLE);

        } else{
            gameDetailHeaderImagesTextView.setVisibility(View.GONE);
            gameDetailImagesAddButton.setVisibility(View.GONE);
            gameDetailImagesCardView.setVisibility(View.GONE);
        }

        if (showAchievements){
            gameDetailHeaderAchievementsRelativeLayout.setVisibility(View.VISIBLE);
            gameDetailAchievementsInfoCardView.setVisibility(View.VISIBLE);
            achievements_showmore_relative.setVisibility(View.VISIBLE);
            achievements_showmore_text.setVisibility(View.VISIBLE);

        } else{
            gameDetailHeaderAchievementsRelativeLayout.setVisibility(View.GONE);
            gameDetailAchievementsInfoCardView.setVisibility(View.GONE);
            achievements_showmore_relative.setVisibility(View.GONE);
            achievements_showmore_text.setVisibility(View.GONE);
        }

        if (showCustom){
            gameDetailCustomLinearLayout.setVisibility(View.VISIBLE);

        } else{
            gameDetailCustomLinearLayout.setVisibility(View.GONE);
        }


    }


    private void showPlatinumPopup(View v, final ExtendedEditText purchasePlatinum) {
        PopupMenu popup = null;

        // Popup theme follows themeMode: 0 is dark, 1 is light, and 2 follows darkTheme. Only
        // these three values assign a popup.
        if(themeMode == 0){
            popup = new PopupMenu(new ContextThemeWrapper(this, R.style.PopupThemeDark), v, Gravity.RIGHT);
        } else if(themeMode == 1){
            popup = new PopupMenu(new ContextThemeWrapper(this, R.style.PopupThemeLight), v, Gravity.RIGHT);
        }else if (themeMode == 2){
            if(darkTheme){
                popup = new PopupMenu(new ContextThemeWrapper(this, R.style.PopupThemeDark), v, Gravity.RIGHT);
            } else{
                popup = new PopupMenu(new ContextThemeWrapper(this, R.style.PopupThemeLight), v, Gravity.RIGHT);
            }
        }


        final PopupMenu finalPopup = popup;

        finalPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // A pick sets hasPlatinum and writes the matching yes or no string into the field,
                // so the flag and the shown text stay in step. Any other item id changes neither,
                // but the click is still reported as handled.
                switch (item.getItemId()) {
                    case R.id.item_platinum_yes:
                        hasPlatinum = true;
                        purchasePlatinum.setText(R.string.yes);
                        break;
                    case R.id.item_platinum_no:
                        hasPlatinum = false;
                        purchasePlatinum.setText(R.string.no);
                        break;
                }
                return true;

            }
        });
        finalPopup.inflate(R.menu.platinum_popup_menu);
        finalPopup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
        finalPopup.show();
    }


    private void showProgressNoteMenu(View v, final int position) {
        android.widget.PopupMenu popup = null;

        // Same theme selection as the platinum popup: 0 dark, 1 light, 2 follows darkTheme; only
        // these values assign a popup.
        if(themeMode == 0){
            popup = new android.widget.PopupMenu(new ContextThemeWrapper(this, R.style.PopupThemeDark), v, Gravity.END);
        } else if(themeMode == 1){
            popup = new android.widget.PopupMenu(new ContextThemeWrapper(this, R.style.PopupThemeLight), v, Gravity.END);
        }else if (themeMode == 2){
            if(darkTheme){
                popup = new android.widget.PopupMenu(new ContextThemeWrapper(this, R.style.PopupThemeDark), v, Gravity.END);
            } else{
                popup = new android.widget.PopupMenu(new ContextThemeWrapper(this, R.style.PopupThemeLight), v, Gravity.END);
            }
        }

        popup.setOnMenuItemClickListener(new ProgressNoteMenuListener(this, v, position));

        android.widget.PopupMenu finalPopup = popup;
        popup.inflate(R.menu.progress_note_popup_menu);
        popup.setOnDismissListener(new android.widget.PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(android.widget.PopupMenu menu) {

            }
        });
        finalPopup.show();
    }


    private void showPurchaseDialog(){
        MaterialDialog.Builder copy = buildPurchaseInfoDialog();

        // Dark modes (0, or 2 with darkTheme) use buildPurchaseInfoDialog with white colours;
        // light modes (1, or 2 without darkTheme) use buildEditPurchaseInfoDialog with black. Any
        // other themeMode keeps the builder from the first line with no theme or colours applied.
        switch (themeMode){
            case 0:
                copy = buildPurchaseInfoDialog();
                copy.theme(Theme.DARK);
                copy.positiveColor(getResources().getColor(R.color.colorWhite));
                copy.negativeColor(getResources().getColor(R.color.colorWhite));
                break;
            case 1:
                copy = buildEditPurchaseInfoDialog();
                copy.theme(Theme.LIGHT);
                copy.positiveColor(getResources().getColor(R.color.colorBlack));
                copy.negativeColor(getResources().getColor(R.color.colorBlack));
                break;
            case 2:
                if (darkTheme){
                    copy = buildPurchaseInfoDialog();
                    copy.theme(Theme.DARK);
                    copy.positiveColor(getResources().getColor(R.color.colorWhite));
                    copy.negativeColor(getResources().getColor(R.color.colorWhite));
                } else {
                    copy = buildEditPurchaseInfoDialog();
                    copy.theme(Theme.LIGHT);
                    copy.positiveColor(getResources().getColor(R.color.colorBlack));
                    copy.negativeColor(getResources().getColor(R.color.colorBlack));
                }
                break;
            default:
        }
        dialog = copy.build();

        // Every view below is looked up through the built dialog, so the dialog must be created
        // first.
        TextFieldBoxes purchaseEditPriceTextFieldBox = (TextFieldBoxes) dialog.getCustomView().findViewById(R.id.purchaseEditPriceTextFieldBox);
        final ExtendedEditText purchaseEditPriceExtendedEditText = (ExtendedEditText) dialog.getCustomView().findViewById(R.id.purchaseEditPriceExtendedEditText);
        TextFieldBoxes purchaseEditDiscountTextFieldBox = (TextFieldBoxes) dialog.getCustomView().findViewById(R.id.purchaseEditDiscountTextFieldBox);
        ExtendedEditText purchaseEditDiscountExtendedEditText = (ExtendedEditText) dialog.getCustomView().findViewById(R.id.purchaseEditDiscountExtendedEditText);
        final TextFieldBoxes purchaseEditCurrencySymbolTextFieldBox = (TextFieldBoxes) dialog.getCustomView().findViewById(R.id.purchaseEditCurrencySymbolTextFieldBox);
        final ExtendedEditText purchaseEditCurrencySymbolExtendedEditText = (ExtendedEditText) dialog.getCustomView().findViewById(R.id.purchaseEditCurrencySymbolExtendedEditText);
        TextFieldBoxes purchaseEditPurchaseDateTextFieldBox = (TextFieldBoxes) dialog.getCustomView().findViewById(R.id.purchaseEditPurchaseDateTextFieldBox);
        ExtendedEditText purchaseEditPurchaseDateExtendedEditText = (ExtendedEditText) dialog.getCustomView().findViewById(R.id.purchaseEditPurchaseDateExtendedEditText);
        TextFieldBoxes purchaseEditPurchasedFromTextFieldBox = (TextFieldBoxes) dialog.getCustomView().findViewById(R.id.purchaseEditPurchasedFromTextFieldBox);
        ExtendedEditText purchaseEditPurchasedFromExtendedEditText = (ExtendedEditText) dialog.getCustomView().findViewById(R.id.purchaseEditPurchasedFromExtendedEditText);

        // Cursor tinting runs only on API 29 and above. The date field is left out because it is
        // made non-focusable below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ArrayList<EditText> listEditText = new ArrayList<>();
            listEditText.add(purchaseEditPriceExtendedEditText);
            listEditText.add(purchaseEditDiscountExtendedEditText);
            listEditText.add(purchaseEditCurrencySymbolExtendedEditText);
            listEditText.add(purchaseEditPurchasedFromExtendedEditText);

            for (EditText editText : listEditText) {
                setCursorColorByTheme(editText);
            }
        }

        getCurrencyPrefix();
        // With no stored symbol, the result of getCurrencyPrefix gets a trailing space and is
        // saved to settings, or "$ " is used if it is null. For a prefix of "€", both the price
        // prefix and currencySymbol become "€ ". Either way currencySymbol is non-null after this
        // block, and the stored value already ends in its space.
        if (currencySymbol == null ){
            String prefix = getCurrencyPrefix();
            if (prefix == null){
                purchaseEditPriceExtendedEditText.setPrefix("$ ");
                currencySymbol = "$ ";
                //save to realm
                try(Realm realm = Realm.getDefaultInstance()){
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm r) {
                            settings.setCurrencySymbolPrefix(currencySymbol);
                        }
                    });
                }
            }else{
                purchaseEditPriceExtendedEditText.setPrefix(prefix + " ");
                currencySymbol = prefix + " ";
                //save to realm
                try(Realm realm = Realm.getDefaultInstance()){
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm r) {
                            settings.setCurrencySymbolPrefix(currencySymbol);
                        }
                    });
                }
            }
        }else{
            purchaseEditPriceExtendedEditText.setPrefix(currencySymbol);
        }




        purchaseEditDiscountExtendedEditText.setSuffix(" %");


        //PRICE
        purchaseEditPriceExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled. A blank or whitespace-only price shows an error
                // and leaves focus and keyboard in place; otherwise the value is kept and focus
                // and keyboard are dropped. Returning true consumes Done in both cases, and false
                // leaves every other action to default handling.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    if (BlankTextChecker.isBlank(purchaseEditPriceExtendedEditText.getText().toString())){
                        purchaseEditPriceTextFieldBox.setError("Price cannot be blank.", true);
                    } else {
                        purchaseEditPriceTextFieldBox.removeError();
                        // Done saves the price exactly as typed, while losing focus saves it
                        // trimmed, so leading or trailing spaces survive only through the Done
                        // path.
                        purchasePrice = purchaseEditPriceExtendedEditText.getText().toString();

                        removeBoxFocus(purchaseEditPriceTextFieldBox);
                        purchaseEditPriceTextFieldBox.setHasFocus(false);
                        purchaseEditPriceTextFieldBox.clearFocus();
                        purchaseEditPriceExtendedEditText.clearFocus();
                        hideKeyboard(v);
                    }
                    return true;
                }
                return false;
            }
        });

        purchaseEditPriceExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus saves without the blank check, so an empty price can be stored this
                // way.
                if (!hasFocus){
                    purchasePrice = purchaseEditPriceExtendedEditText.getText().toString().trim();
                    removeBoxFocus(purchaseEditPriceTextFieldBox);

                    purchaseEditPriceTextFieldBox.setHasFocus(false);
                    purchaseEditPriceTextFieldBox.clearFocus();
                    purchaseEditPriceExtendedEditText.clearFocus();
                }
            }
        });

        //DISCOUNT

        purchaseEditDiscountExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same rules as the price field: only Done is consumed, blank input shows an
                // error, and valid text is saved untrimmed here but trimmed on focus loss.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (BlankTextChecker.isBlank(purchaseEditDiscountExtendedEditText.getText().toString())) {
                        purchaseEditDiscountTextFieldBox.setError("Discount cannot be blank.", true);
                    } else {
                        purchaseEditDiscountTextFieldBox.removeError();
                        purchaseDiscount = purchaseEditDiscountExtendedEditText.getText().toString();

                        removeBoxFocus(purchaseEditDiscountTextFieldBox);
                        purchaseEditDiscountTextFieldBox.setHasFocus(false);
                        purchaseEditDiscountTextFieldBox.clearFocus();
                        purchaseEditDiscountExtendedEditText.clearFocus();
                        hideKeyboard(v);
                    }
                    return true;
                }
                return false;
            }
        });

        purchaseEditDiscountExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // No blank check on focus loss, so an empty discount can be stored here.
                if (!hasFocus){
                    purchaseDiscount = purchaseEditDiscountExtendedEditText.getText().toString().trim();
                    removeBoxFocus(purchaseEditDiscountTextFieldBox);

                    purchaseEditDiscountTextFieldBox.setHasFocus(false);
                    purchaseEditDiscountTextFieldBox.clearFocus();
                    purchaseEditDiscountExtendedEditText.clearFocus();
                }
            }
        });

        //PURCHASED FROM

        purchaseEditPurchasedFromExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same rules as price and discount: Done rejects blank input and saves untrimmed
                // text, and other actions pass through.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (BlankTextChecker.isBlank(purchaseEditPurchasedFromExtendedEditText.getText().toString())) {
                        purchaseEditPurchasedFromTextFieldBox.setError("Purchase location cannot be blank.", true);
                    } else {
                        purchaseEditPurchasedFromTextFieldBox.removeError();
                        purchasedFrom = purchaseEditPurchasedFromExtendedEditText.getText().toString();
                        removeBoxFocus(purchaseEditPurchasedFromTextFieldBox);
                        purchaseEditPurchasedFromTextFieldBox.setHasFocus(false);
                        purchaseEditPurchasedFromTextFieldBox.clearFocus();
                        purchaseEditPurchasedFromExtendedEditText.clearFocus();
                        hideKeyboard(v);
                    }
                    return true;
                }
                return false;
            }
        });

        purchaseEditPurchasedFromExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // No blank check on focus loss, so an empty purchase location can be stored here.
                if (!hasFocus) {
                    purchasedFrom = purchaseEditPurchasedFromExtendedEditText.getText().toString().trim();
                    removeBoxFocus(purchaseEditPurchasedFromTextFieldBox);

                    purchaseEditPurchasedFromTextFieldBox.setHasFocus(false);
                    purchaseEditPurchasedFromTextFieldBox.clearFocus();
                    purchaseEditPurchasedFromExtendedEditText.clearFocus();
                }
            }
        });

        //SET VALUES OUTLIERS
        if (currencySymbol == null ){
            String prefix = getCurrencyPrefix();
            if (prefix == null){
                purchaseEditCurrencySymbolExtendedEditText.setPrefix("$ ");
            }else{
                purchaseEditCurrencySymbolExtendedEditText.setPrefix(prefix + " ");
            }
        }else{
            purchaseEditCurrencySymbolExtendedEditText.setText(currencySymbol);
        }

        // Non-focusable but clickable keeps the keyboard away and lets a tap open the date picker.
        // Long-click is off, so no text-selection menu appears on the read-only date.
        purchaseEditPurchaseDateExtendedEditText.setFocusable(false);
        purchaseEditPurchaseDateExtendedEditText.setClickable(true);
        purchaseEditPurchaseDateExtendedEditText.setLongClickable(false);
        // With no saved purchase date, the current date is used and kept in purchaseDate2, so the
        // field is never empty and purchaseDate2 stays non-null after the dialog closes.
        if (purchaseDate2 == null){
            purchaseDate2 = new Date();
        }
        Calendar pDatePicker = Calendar.getInstance();
        pDatePicker.setTime(purchaseDate2);
        // Uses the locale's LONG date style in the calendar's default time zone; this is the text
        // the read-only field shows.
        DateFormat pDateFormatted = DateFormat.getDateInstance(DateFormat.LONG);
        pDateFormatted.setTimeZone(pDatePicker.getTimeZone());
        String pDateFormattedText = pDateFormatted.format(pDatePicker.getTime());
        purchaseEditPurchaseDateExtendedEditText.setText(pDateFormattedText);
        purchaseEditPurchaseDateTextFieldBox.setHasFocus(false);
        purchaseEditPurchaseDateExtendedEditText.clearFocus();


        // Both the box and the field carry the listener, so a tap on either opens the picker.
        purchaseEditPurchaseDateTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePickerPurchase(v);
            }
        });

        purchaseEditPurchaseDateExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePickerPurchase(v);
            }
        });

        // The box, its end icon and the field all open the same currency picker, and the price
        // field is passed along with the two symbol views.
        purchaseEditCurrencySymbolTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCurrencyPicker(v, purchaseEditCurrencySymbolTextFieldBox, purchaseEditCurrencySymbolExtendedEditText, purchaseEditPriceExtendedEditText);
            }
        });

        purchaseEditCurrencySymbolTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCurrencyPicker(v, purchaseEditCurrencySymbolTextFieldBox, purchaseEditCurrencySymbolExtendedEditText, purchaseEditPriceExtendedEditText);
            }
        });

        purchaseEditCurrencySymbolExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCurrencyPicker(v, purchaseEditCurrencySymbolTextFieldBox, purchaseEditCurrencySymbolExtendedEditText, purchaseEditPriceExtendedEditText);
            }
        });




        // Fields are filled last from the values the listeners saved, so reopening the dialog
        // shows the price, discount, symbol and place captured before.
        purchaseEditPriceExtendedEditText.setText(purchasePrice);
        purchaseEditDiscountExtendedEditText.setText(purchaseDiscount);
        if (currencySymbol == null ){
            purchaseEditCurrencySymbolExtendedEditText.setText("$ ");
        }else{
            purchaseEditCurrencySymbolExtendedEditText.setText(currencySymbol);
        }
        purchaseEditPurchaseDateExtendedEditText.setText(pDateFormattedText);
        purchaseEditPurchasedFromExtendedEditText.setText(purchasedFrom);

        // Shown only after every listener and value is in place.
        dialog.show();


    }


    // Copies the custom theme's colors into fields.
    private void loadCustomThemeSettings() {
        customThemeSetting.getThemeName();
        customToolbarTitleColor = customThemeSetting.getToolbarTitle();
        customToolbarSubtitleColor = customThemeSetting.getToolbarSubtitle();
        customToolbarIconColor = customThemeSetting.getToolbarIcon();
        customToolbarBackgroundColor = customThemeSetting.getToolbarBackground();
        customToolbarStatusBarColor = customThemeSetting.getToolbarStatusBar();
        customThemeSetting.getTabBarText();
        customThemeSetting.getTabBarBackground();
        customContentBackgroundColor = customThemeSetting.getContentBackground();
        customContentHeaderColor = customThemeSetting.getContentHeader();
        customThemeSetting.isSearchViewDark();
        customThemeSetting.isEditTextDark();
        // darkTheme follows only the custom theme's popup menu setting; the light and store
        // loaders leave it as it is.
        darkTheme = customThemeSetting.isPopupMenuDark();
        customThemeSetting.getDividerColor();
        customThemeSetting.getAddEditButtonColor();
        customThemeSetting.getAddEditButtonTextColor();
    }


    /**
     * Wraps the date in a calendar with the default time zone and locale. date must be non-null,
     * since setTime reads its time.
     */
    public static Calendar toCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }


    // Copies the dark theme's colors into fields.
    private void loadDarkThemeSettings() {
        darkThemeSettings.getThemeName();
        darkToolbarTitleColor = darkThemeSettings.getToolbarTitle();
        darkToolbarSubtitleColor = darkThemeSettings.getToolbarSubtitle();
        darkToolbarIconColor = darkThemeSettings.getToolbarIcon();
        darkToolbarBackgroundColor = darkThemeSettings.getToolbarBackground();
        darkToolbarStatusBarColor = darkThemeSettings.getToolbarStatusBar();
        darkThemeSettings.getTabBarText();
        darkThemeSettings.getTabBarBackground();
        darkContentBackgroundColor = darkThemeSettings.getContentBackground();
        darkContentHeaderColor = darkThemeSettings.getContentHeader();
        darkThemeSettings.isSearchViewDark();
        darkThemeSettings.isEditTextDark();
        darkThemeSettings.isPopupMenuDark();
        darkThemeSettings.getDividerColor();
        darkThemeSettings.getAddEditButtonColor();
        darkThemeSettings.getAddEditButtonTextColor();
    }


    /**
     * Recounts the earned achievements of g and writes the totals back to it, then updates the
     * progress and platinum labels. A null game changes nothing.
     */
    private void refreshGame(Game g) {

        if (g != null) {

            int unlockedAch = 0;
            if (!g.getAchievements().isEmpty()) {
                for (Achievement a : g.getAchievements()) {
                    if (a.isAchievementEarned() == true) {
                        unlockedAch = unlockedAch + 1;
                    }
                }
            }

            int numAch = g.getAchievements().size();

            // Counts are stored on the game itself. For example, 3 of 5 earned stores 3 and 5 and
            // clears the platinum flag, 5 of 5 sets it, and an empty list stores 0 and 0 without
            // platinum.
            g.setAchievementsProgressNum(unlockedAch);
            g.setAchievementsTotalNum(numAch);

            // Platinum once every achievement of a non-empty list is earned.
            g.setPlatinumAchieved((unlockedAch != 0 || numAch != 0) && unlockedAch == numAch);

            String achievementsProgress = (unlockedAch + " / " + numAch);

            gameDetailAchievementsProgressTextView.setText(achievementsProgress);

            if (g.isPlatinumAchieved()) {
                gameDetailGameInfoAchievementsPlatinumTextView.setText(getString(R.string.yes));
            } else {
                gameDetailGameInfoAchievementsPlatinumTextView.setText(getString(R.string.no));
            }
        }
    }


    /**
     * Builds the url preview dialog. Its first listener copies the trimmed description into the
     * preview text, the second loads the url into the preview image, and the third saves the url
     * and description as an image of the game.
     */
    private MaterialDialog.Builder createUrlPreviewDialog() {

        MaterialDialog.Builder dialog = new MaterialDialog.Builder(GameDetailActivity.this);
        dialog.title(R.string.urlPreviewDialog);
        dialog.autoDismiss(false);
        dialog.customView(R.layout.url_preview_customview, false);
        dialog.negativeText(R.string.testDescription);
        dialog.onNegative((dialog1, which) -> {
            // Shows the entered description in the preview text.
            TextView description_preview = (TextView) dialog1.getCustomView().findViewById(R.id.url_preview_description_preview);
            EditText description_edittext = (EditText) dialog1.getCustomView().findViewById(R.id.url_preview_description_edittext);
            description_preview.setText(description_edittext.getText().toString().trim());
        });
        dialog.neutralText(R.string.preview);
        dialog.onNeutral((dialog1, which) -> {
            ImageView preview = (ImageView) dialog1.getCustomView().findViewById(R.id.url_preview_imageview);
            EditText url_edittext = (EditText) dialog1.getCustomView().findViewById(R.id.url_preview_url_edittext);
            EditText description_edittext = (EditText) dialog1.getCustomView().findViewById(R.id.url_preview_description_edittext);
            // Trimmed here and again when saving, so the previewed url and the stored url are the
            // same string.
            String url = url_edittext.getText().toString().trim();
            // Use picasso to load image into preview.
            RequestCreator load = Picasso.get().load(url);
            load.resize(150, 150);
            load.centerCrop();
            load.placeholder(R.drawable.placeholder);
            load.error(R.drawable.error);
            // The click listener is attached only once the image has loaded, so a url that failed
            // never makes the preview tappable.
            load.into(preview, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    preview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            List<String> list = new ArrayList<>();
                            list.add(url);

                            ImageViewer.Builder<String> imageViewer =
                                    new ImageViewer.Builder<>(GameDetailActivity.this, list);
                            imageViewer.setStartPosition(0);
                            imageViewer.show();
                        }
                    });

                    // Clears an error left on the field by an earlier failed load.
                    url_edittext.setError(null);
                }

                @Override
                public void onError(Exception e) {

                    // Show error message.
                    url_edittext.setError("Cannot load url. Are you sure the url is valid?");
                }
            });
        });
        dialog.positiveText(R.string.addString);
        dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {

                EditText url_edittext = (EditText) dialog.getCustomView().findViewById(R.id.url_preview_url_edittext);
                EditText desc_edittext = (EditText) dialog.getCustomView().findViewById(R.id.url_preview_description_edittext);
                ImageView preview = (ImageView) dialog.getCustomView().findViewById(R.id.url_preview_imageview);

                String url = url_edittext.getText().toString().trim();
                String desc = desc_edittext.getText().toString().trim();

                // Use picasso to load image into preview
                // to see if url image loads correctly (i.e. url is valid).
                RequestCreator load = Picasso.get().load(url);
                load.resize(150, 150);
                load.centerCrop();
                load.placeholder(R.drawable.placeholder);
                load.error(R.drawable.error);
                load.into(preview, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        // The image is stored only after Picasso has loaded the url, so a url that
                        // fails to load never adds an entry. This opens its own Realm instance,
                        // which try-with-resources closes.
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.beginTransaction();
                            WebLink addedImage = new WebLink();
                            addedImage.setUrl(url);
                            addedImage.setDescription(desc);
                            gameImages.add(addedImage);
                            realm.commitTransaction();
                            imagesAdapter.notifyDataSetChanged();

                            // Right after an add the list is never empty, so this always swaps the
                            // empty text for the list.
                            if (!gameImages.isEmpty()) {
                                gameDetailInnerImagesTextView.setVisibility(View.GONE);
                                gameDetailImagesRecyclerView.setVisibility(View.VISIBLE);
                            }

                            // Dismissed only on success. On error the dialog stays open with the
                            // message on the url field, so the url can be corrected.
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                        // Show error message.
                        url_edittext.setError("Cannot load url. Are you sure the url is valid?");
                    }
                });
            }
        });

        return dialog;
    }


    /**
     * dateFormat picks the output. 0 gives the long date, a space and the short time; 1 gives only
     * the long date; 2 gives the relative text in the default locale. A null date or any other
     * dateFormat returns null.
     */
    private String formatDate(Date date, int dateFormat) {

        if (date != null) {

            Calendar cal = toCalendar(date);

            DateFormat dateFormat2 = DateFormat.getDateInstance(DateFormat.LONG);
            // Both formatters take the calendar's time zone, which Calendar.getInstance sets to
            // the device default.
            dateFormat2.setTimeZone(cal.getTimeZone());
            String dateString = dateFormat2.format(cal.getTime());

            DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
            timeFormat.setTimeZone(cal.getTimeZone());
            String timeString = timeFormat.format(cal.getTime());

            PrettyTime relativeTime = new PrettyTime();
            relativeTime.setLocale(Locale.getDefault());
            String relativeString = relativeTime.format(date);

            switch (dateFormat) {
                case 0:
                    return (dateString + " " + timeString);
                case 1:
                    return dateString;
                case 2:
                    return relativeString;
            }
        }
        return null;
    }


    /**
     * Matches on the "id" field using the activity's realm field rather than a new instance.
     */
    private Game getGameById(String id) {
        RealmQuery<Game> gameQuery = realm.where(Game.class);
        gameQuery.equalTo("id", id);
        return gameQuery.findFirst();
    }


    // Copies the light theme's colors into fields.
    private void loadLightThemeSettings() {
        lightThemeSetting.getThemeName();
        lightToolbarTitleColor = lightThemeSetting.getToolbarTitle();
        lightToolbarSubtitleColor = lightThemeSetting.getToolbarSubtitle();
        lightToolbarIconColor = lightThemeSetting.getToolbarIcon();
        lightToolbarBackgroundColor = lightThemeSetting.getToolbarBackground();
        lightToolbarStatusBarColor = lightThemeSetting.getToolbarStatusBar();
        lightThemeSetting.getTabBarText();
        lightThemeSetting.getTabBarBackground();
        lightContentBackgroundColor = lightThemeSetting.getContentBackground();
        lightContentHeaderColor = lightThemeSetting.getContentHeader();
        lightThemeSetting.isSearchViewDark();
        lightThemeSetting.isEditTextDark();
        lightThemeSetting.isPopupMenuDark();
        lightThemeSetting.getDividerColor();
        lightThemeSetting.getAddEditButtonColor();
        lightThemeSetting.getAddEditButtonTextColor();
    }


    // Finds the most recently earned achievement, or null if none is earned.
    private Achievement findMostRecentAchievement() {
        // try-with-resources closes the realm once the query is done.
        Achievement a = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Achievement> query = achievements2.where();
            // Only earned achievements from achievements2 are taken, newest dateAchieved first.
            query.equalTo("achievementEarned", Boolean.TRUE);
            query.sort("dateAchieved", Sort.DESCENDING);
            query.limit(1L);
            RealmResults<Achievement> achievements = query.findAll();
            if (achievements != null && !achievements.isEmpty()) {
                a = achievements.get(0);
            }
        }
        return a;
    }


    final int getPlayStatus() { return playStatus; }


    /**
     * Maps 1 to 4 onto ascending trophy ranks. Any other number, including 0, returns null.
     */
    private String getRankName(int trophyNumber) {
        switch (trophyNumber) {
            case 1:
                return "BRONZE";
            case 2:
                return "SILVER";
            case 3:
                return "GOLD";
            case 4:
                return "PLATINUM";
        }
        return null;
    }


    @SuppressLint("NewApi")
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = new CursorLoader(context, contentUri, proj, null, null, null).loadInBackground();

        if (cursor != null) {

            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            cursor.moveToFirst();

            return cursor.getString(column_index);
        } else
            return null;
    }


    @SuppressLint("NewApi")
    public static String resolveFilePath(Context context, Uri uri) {
        try {
            String wholeID = DocumentsContract.getDocumentId(uri);

            // Only the text after the first colon is kept as the media row id, e.g. a document id
            // of "image:42" gives "42". An id with no colon throws and takes the fallback.
            String id = wholeID.split(":")[1];

            String[] column = {MediaStore.Images.Media.DATA};

            String sel = MediaStore.Images.Media._ID + "=?";

            Cursor cursor = context.getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{id}, null);

            // Stays empty when no row matches, so a missing image yields "" rather than null.
            String filePath = "";

            int columnIndex = cursor.getColumnIndex(column[0]);

            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
            return filePath;
        } catch (Exception e) {
            return getRealPathFromUri(context, uri);
        }
    }


    /**
     * Searches by title only; the gameSystem field is printed as the platform alongside it.
     */
    private void searchForGame() {
        String gameTitle = this.gameTitle;
        String platform = gameSystem;

        new PlatformIdMapper().getPlatformId(platform);

        System.out.println("Searching for:\t" + gameTitle + " for " + platform + "...");

        String searchQuery = gameTitle;
        getCoverUrlFromTitle(searchQuery);
    }


    /**
     * Shows the url preview dialog themed by play status: 1 uses the light colors, 2 the dark ones
     * and 3 the custom ones. Any other status keeps the dialog's default colors.
     */
    private void showUrlPreviewDialog() {

        // Gets url for image and uses
        // picasso to preview it.
        createUrlPreviewDialog();
        MaterialDialog.Builder urlPreviewDialog = createUrlPreviewDialog();

        if (game.getPlayStatus() == 1) {
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, so every
            // theme color getter used here must return a color string such as "#RRGGBB".
            urlPreviewDialog.backgroundColor(Color.parseColor(getBacklogBackgroundColor()));
            urlPreviewDialog.titleColor(Color.parseColor(getBacklogTextColor()));
            urlPreviewDialog.positiveColor(Color.parseColor(getBacklogTextColor()));
            urlPreviewDialog.negativeColor(Color.parseColor(getBacklogTextColor()));
            urlPreviewDialog.neutralColor(Color.parseColor(getBacklogTextColor()));
        } else if (game.getPlayStatus() == 2) {
            urlPreviewDialog.backgroundColor(Color.parseColor(getPlayingBackgroundColor()));
            urlPreviewDialog.titleColor(Color.parseColor(getPlayingTextColor()));
            urlPreviewDialog.positiveColor(Color.parseColor(getPlayingTextColor()));
            urlPreviewDialog.negativeColor(Color.parseColor(getPlayingTextColor()));
            urlPreviewDialog.neutralColor(Color.parseColor(getPlayingTextColor()));
        } else if (game.getPlayStatus() == 3) {
            urlPreviewDialog.backgroundColor(Color.parseColor(getFinishedBackgroundColor()));
            urlPreviewDialog.titleColor(Color.parseColor(getFinishedTextColor()));
            urlPreviewDialog.positiveColor(Color.parseColor(getFinishedTextColor()));
            urlPreviewDialog.negativeColor(Color.parseColor(getFinishedTextColor()));
            urlPreviewDialog.neutralColor(Color.parseColor(getFinishedTextColor()));
        }

        MaterialDialog previewDialog = urlPreviewDialog.build();

        RelativeLayout urlPreviewRelative = (RelativeLayout) previewDialog.getCustomView().findViewById(R.id.url_preview_relative);

        if (game.getPlayStatus() == 1) {
            urlPreviewRelative.setBackgroundColor(Color.parseColor(getBacklogBackgroundColor()));
        } else if (game.getPlayStatus() == 2) {
            urlPreviewRelative.setBackgroundColor(Color.parseColor(getPlayingBackgroundColor()));
        } else if (game.getPlayStatus() == 3) {
            urlPreviewRelative.setBackgroundColor(Color.parseColor(getFinishedBackgroundColor()));
        }

        previewDialog.getActionButton(DialogAction.POSITIVE);

        final EditText url_edittext = (EditText) previewDialog.getCustomView().findViewById(R.id.url_preview_url_edittext);

        final EditText desc_edittext = (EditText) previewDialog.getCustomView().findViewById(R.id.url_preview_description_edittext);
        // The cursor color is set only on API 29 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ArrayList<EditText> edittexts = new ArrayList<>();
            edittexts.add(url_edittext);
            edittexts.add(desc_edittext);
            for (EditText et : edittexts) {
                if (game.getPlayStatus() == 1) {
                    setCursorColor(et, getBacklogTextColor());
                } else if (game.getPlayStatus() == 2) {
                    setCursorColor(et, getPlayingTextColor());
                } else if (game.getPlayStatus() == 3) {
                    setCursorColor(et, getFinishedTextColor());
                }
            }
        }

        // Enables the description button only while a description is entered.
        desc_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                previewDialog.getActionButton(DialogAction.NEGATIVE).setEnabled(!BlankTextChecker.isBlank(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The description may wrap over several lines while the url stays on one. The flag keeps
        // the enter key from being turned into an action button.
        desc_edittext.setSingleLine(false);
        desc_edittext.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

        if (game.getPlayStatus() == 1) {
            url_edittext.setTextColor(Color.parseColor(getBacklogTextColor()));
            url_edittext.setHintTextColor(Color.parseColor(getBacklogTextColor()));
            // SRC_IN paints the field's background drawable in the color while keeping the
            // drawable's own shape.
            url_edittext.getBackground().setColorFilter(Color.parseColor(getBacklogTextColor()), PorterDuff.Mode.SRC_IN);

            desc_edittext.setTextColor(Color.parseColor(getBacklogTextColor()));
            desc_edittext.setHintTextColor(Color.parseColor(getBacklogTextColor()));
            desc_edittext.getBackground().setColorFilter(Color.parseColor(getBacklogTextColor()), PorterDuff.Mode.SRC_IN);

        } else if (game.getPlayStatus() == 2) {
            url_edittext.setTextColor(Color.parseColor(getPlayingTextColor()));
            url_edittext.setHintTextColor(Color.parseColor(getPlayingTextColor()));
            url_edittext.getBackground().setColorFilter(Color.parseColor(getPlayingTextColor()), PorterDuff.Mode.SRC_IN);

            desc_edittext.setTextColor(Color.parseColor(getPlayingTextColor()));
            desc_edittext.setHintTextColor(Color.parseColor(getPlayingTextColor()));
            desc_edittext.getBackground().setColorFilter(Color.parseColor(getPlayingTextColor()), PorterDuff.Mode.SRC_IN);
        } else if (game.getPlayStatus() == 3) {
            url_edittext.setTextColor(Color.parseColor(getFinishedTextColor()));
            url_edittext.setHintTextColor(Color.parseColor(getFinishedTextColor()));
            url_edittext.getBackground().setColorFilter(Color.parseColor(getFinishedTextColor()), PorterDuff.Mode.SRC_IN);

            desc_edittext.setTextColor(Color.parseColor(getFinishedTextColor()));
            desc_edittext.setHintTextColor(Color.parseColor(getFinishedTextColor()));
            desc_edittext.getBackground().setColorFilter(Color.parseColor(getFinishedTextColor()), PorterDuff.Mode.SRC_IN);
        }

        // Enables the url buttons only while a url is entered.
        url_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A url of only spaces counts as blank, matching the trimmed url the listeners
                // use. The state is rechecked only on text changes, so until the first edit the
                // buttons keep the state the dialog was built with.
                if (BlankTextChecker.isBlank(s.toString())) {
                    previewDialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                    previewDialog.getActionButton(DialogAction.NEUTRAL).setEnabled(false);
                } else {
                    previewDialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                    previewDialog.getActionButton(DialogAction.NEUTRAL).setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        url_edittext.setSingleLine(true);
        url_edittext.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        previewDialog.show();
    }


    

    private void showRatingPopupMenu(View v, final ExtendedEditText extendedEditText, final TextFieldBoxes textFieldBoxes) {

        // themeMode must be 0, 1 or 2 here. Any other value leaves popupMenu null, and setting its
        // listener below would then throw.
        PopupMenu popupMenu = null;
        if (themeMode == 0) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(GameDetailActivity.this, R.style.PopupThemeDark);
            popupMenu = new PopupMenu(wrapper, v, Gravity.RIGHT);
        }
        if (themeMode == 1) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(GameDetailActivity.this, R.style.PopupThemeLight);
            popupMenu = new PopupMenu(wrapper, v, Gravity.RIGHT);
        }
        // In follow-system mode (2) the popup style comes from darkTheme, so darkTheme must
        // already reflect the system setting before the menu opens.
        if (themeMode == 2) {
            if (darkTheme) {
                ContextThemeWrapper wrapper = new ContextThemeWrapper(GameDetailActivity.this, R.style.PopupThemeDark);
                popupMenu = new PopupMenu(wrapper, v, Gravity.RIGHT);
            } else { // light theme
                ContextThemeWrapper wrapper = new ContextThemeWrapper(GameDetailActivity.this, R.style.PopupThemeLight);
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
                        selectedRating = 0;
                        extendedEditText.setText(R.string.ratingString0);
                        textFieldBoxes.setHasFocus(false);
                        extendedEditText.clearFocus();
                        break;
                    case R.id.item_one_star:
                        selectedRating = 1;
                        extendedEditText.setText(R.string.ratingString1);
                        textFieldBoxes.setHasFocus(false);
                        extendedEditText.clearFocus();
                        break;
                    case R.id.item_two_star:
                        selectedRating = 2;
                        extendedEditText.setText(R.string.ratingString2);
                        textFieldBoxes.setHasFocus(false);
                        extendedEditText.clearFocus();
                        break;
                    case R.id.item_three_star:
                        selectedRating = 3;
                        extendedEditText.setText(R.string.ratingString3);
                        textFieldBoxes.setHasFocus(false);
                        extendedEditText.clearFocus();
                        break;
                    case R.id.item_four_star:
                        selectedRating = 4;
                        extendedEditText.setText(R.string.ratingString4);
                        textFieldBoxes.setHasFocus(false);
                        extendedEditText.clearFocus();
                        break;
                    case R.id.item_five_star:
                        selectedRating = 5;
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
    private MaterialDialog.Builder buildDarkAddAchievementDialog() {
        achievementName = null;
        achievementDescription = null;
        achievementCompleted = false;
        achievementDate = new Date();
        achievementPsnRank = 0;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder
                .title(R.string.add_achievement_title)
                .customView(R.layout.dialog_add_achievement_dark, true)
                .autoDismiss(false)
                .canceledOnTouchOutside(false)


                .negativeText(R.string.cancelUpper)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction action) {
                        dialog.dismiss();
                    }
                })
                .positiveText(R.string.addString)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(final MaterialDialog dialog, DialogAction action) {
                        final TextFieldBoxes achievement_name_text_field_box = (TextFieldBoxes) dialog.getCustomView().findViewById(R.id.achievementAddNameTextFieldBox);
                        final ExtendedEditText achievement_name_extended_edit_text = (ExtendedEditText) dialog.getCustomView().findViewById(R.id.achievementAddNameExtendedEditText);

                        final TextFieldBoxes achievement_description_text_field_box = (TextFieldBoxes) dialog.getCustomView().findViewById(R.id.achievementAddDescriptionNameTextFieldBox);
                        final ExtendedEditText achievement_description_extended_edit_text = (ExtendedEditText) dialog.getCustomView().findViewById(R.id.achievementAddDescriptionExtendedEditText);

                        final TextFieldBoxes achievement_earned_text_field_box = (TextFieldBoxes) dialog.getCustomView().findViewById(R.id.achievementAddEarnedTextFieldBox);
                        final ExtendedEditText achievement_earned_extended_edit_text = (ExtendedEditText) dialog.getCustomView().findViewById(R.id.achievementAddEarnedExtendedEditText);

                        final TextFieldBoxes achievement_date_earned_text_field_box = (TextFieldBoxes) dialog.getCustomView().findViewById(R.id.achievementAddDateEarnedTextFieldBox);
                        final ExtendedEditText achievement_date_earned_extended_edit_text = (ExtendedEditText) dialog.getCustomView().findViewById(R.id.achievementAddDateEarnedExtendedEditText);

                        final TextFieldBoxes achievement_psn_rank_text_field_box = (TextFieldBoxes) dialog.getCustomView().findViewById(R.id.achievementAddPSNTrophyRankTextFieldBox);
                        final ExtendedEditText achievement_psn_rank_extended_edit_text = (ExtendedEditText) dialog.getCustomView().findViewById(R.id.achievementAddPSNTrophyRankExtendedEditText);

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
                            achievement_name_text_field_box.setError(getResources().getString(R.string.error_achievement_name_empty), true);
                            achievement_description_text_field_box.setError(getResources().getString(R.string.error_achievement_description_empty), true);
                        } else {
                            // The field may be non-null while the box now holds only whitespace,
                            // so the current box text is checked as well.
                            if (achievementName == null || BlankTextChecker.isBlank(achievement_name_extended_edit_text.getText().toString())) {
                                achievement_name_text_field_box.setError(getResources().getString(R.string.error_achievement_name_empty), true);
                            } else if (achievementDescription == null || BlankTextChecker.isBlank(achievement_description_extended_edit_text.getText().toString())) {
                                achievement_description_text_field_box.setError(getResources().getString(R.string.error_achievement_description_empty), true);

                            } else if (BlankTextChecker.isBlank(achievement_description_extended_edit_text.getText().toString())
                                    && BlankTextChecker.isBlank(achievement_description_extended_edit_text.getText().toString())) {
                                achievement_name_text_field_box.setError(getResources().getString(R.string.error_achievement_name_empty), true);
                                achievement_description_text_field_box.setError(getResources().getString(R.string.error_achievement_description_empty), true);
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
                                    realm.executeTransaction(new Realm.Transaction() {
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
                            MaterialDialog.Builder builder2 = new MaterialDialog.Builder(GameDetailActivity.this);
                            builder2
                                    .title(customField.getGroupName())
                                    .items(R.array.edit_delete)
                                    .itemsCallback(new MaterialDialog.ListCallback() {
                                        @Override
                                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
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
                            builder2.show();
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
     * This mirrors buildDarkAddAchievementDialog except for the light layout. Changes to the
     * validation or save steps must be made in both builders to keep them in step.
     */
    private MaterialDialog.Builder buildLightAddAchievementDialog() {
        // As in the dark builder, fields are reset so each dialog starts with no name or
        // description, not earned, today's date and rank 0.
        achievementName = null;
        achievementDescription = null;
        achievementCompleted = false;
        achievementDate = new Date();
        achievementPsnRank = 0;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder
                .title(R.string.add_achievement_title)
                .customView(R.layout.dialog_add_achievement_light, true)
                .autoDismiss(false)
                .canceledOnTouchOutside(false)
                .negativeText(R.string.cancelUpper)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction action) {
                        dialog.dismiss();
                    }
                })
                .positiveText(R.string.addString)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(final MaterialDialog dialog, DialogAction action) {
                        final TextFieldBoxes achievement_name_text_field_box = (TextFieldBoxes) dialog.getCustomView().findViewById(R.id.achievementAddNameTextFieldBox);
                        final ExtendedEditText achievement_name_extended_edit_text = (ExtendedEditText) dialog.getCustomView().findViewById(R.id.achievementAddNameExtendedEditText);

                        final TextFieldBoxes achievement_description_text_field_box = (TextFieldBoxes) dialog.getCustomView().findViewById(R.id.achievementAddDescriptionNameTextFieldBox);
                        final ExtendedEditText achievement_description_extended_edit_text = (ExtendedEditText) dialog.getCustomView().findViewById(R.id.achievementAddDescriptionExtendedEditText);

                        final TextFieldBoxes achievement_earned_text_field_box = (TextFieldBoxes) dialog.getCustomView().findViewById(R.id.achievementAddEarnedTextFieldBox);
                        final ExtendedEditText achievement_earned_extended_edit_text = (ExtendedEditText) dialog.getCustomView().findViewById(R.id.achievementAddEarnedExtendedEditText);

                        final TextFieldBoxes achievement_date_earned_text_field_box = (TextFieldBoxes) dialog.getCustomView().findViewById(R.id.achievementAddDateEarnedTextFieldBox);
                        final ExtendedEditText achievement_date_earned_extended_edit_text = (ExtendedEditText) dialog.getCustomView().findViewById(R.id.achievementAddDateEarnedExtendedEditText);

                        final TextFieldBoxes achievement_psn_rank_text_field_box = (TextFieldBoxes) dialog.getCustomView().findViewById(R.id.achievementAddPSNTrophyRankTextFieldBox);
                        final ExtendedEditText achievement_psn_rank_extended_edit_text = (ExtendedEditText) dialog.getCustomView().findViewById(R.id.achievementAddPSNTrophyRankExtendedEditText);
                        removeBoxFocus(achievement_name_text_field_box);
                        achievement_name_text_field_box.setHasFocus(false);
                        achievement_name_text_field_box.clearFocus();
                        achievement_name_extended_edit_text.clearFocus();

                        removeBoxFocus(achievement_description_text_field_box);
                        achievement_description_text_field_box.setHasFocus(false);
                        achievement_description_text_field_box.clearFocus();
                        achievement_description_extended_edit_text.clearFocus();

                        if (achievementName == null && achievementDescription == null) {
                            achievement_name_text_field_box.setError(getResources().getString(R.string.error_achievement_name_empty), true);
                            achievement_description_text_field_box.setError(getResources().getString(R.string.error_achievement_description_empty), true);
                        } else {
                            if (achievementName == null || BlankTextChecker.isBlank(achievement_name_extended_edit_text.getText().toString())) {
                                achievement_name_text_field_box.setError(getResources().getString(R.string.error_achievement_name_empty), true);
                            } else if (achievementDescription == null || BlankTextChecker.isBlank(achievement_description_extended_edit_text.getText().toString())) {
                                achievement_description_text_field_box.setError(getResources().getString(R.string.error_achievement_description_empty), true);

                            } else if (BlankTextChecker.isBlank(achievement_description_extended_edit_text.getText().toString())
                                    && BlankTextChecker.isBlank(achievement_description_extended_edit_text.getText().toString())) {
                                achievement_name_text_field_box.setError(getResources().getString(R.string.error_achievement_name_empty), true);
                                achievement_description_text_field_box.setError(getResources().getString(R.string.error_achievement_description_empty), true);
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

                                    realm.executeTransaction(new Realm.Transaction() {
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


    /**
     * Fills every card on the screen from the fields already loaded for the game and wires its
     * click handlers. To-do items and progress notes are read from the game record itself, and
     * rerunning it rebuilds all adapters.
     */
    private void setAllGameInfo() {

        System.out.println("onActivityResult setAllGameInfo start");

        // Base text info
        gameDetailGameInfoTitle.setText(gameTitle);

        gameDetailGameInfoSystem.setText(gameSystem);

        // gameSystem must be non-null here. The app id row exists only for "Steam" and shows the
        // not-applicable text when no id is stored.
        if (gameSystem.equals("Steam")) {
            steamAppIdRelative.setVisibility(View.VISIBLE);
            if (steamAppId != null) {
                gameDetailGameInfoSteamAppIdTextView.setText(steamAppId);
            } else {gameDetailGameInfoSteamAppIdTextView.setText(R.string.not_applicable);}
        } else {
            steamAppIdRelative.setVisibility(View.GONE);
        }

        // A leading space separates the year from the system name. For example, releaseYear "2015"
        // shows as " (2015)".
        if (releaseYear != null) {
            gameDetailGameInfoYear.setText(" (" + releaseYear + ")");
            gameDetailGameInfoYear.setVisibility(View.VISIBLE);

        } else { gameDetailGameInfoYear.setVisibility(View.GONE);}

        //Favorite
        if (favorite) {
            // When no icon comes back for iconId, the star drawable below is used instead.
            Icon icon = MyApplication.getInstance().getIconDialog().getIcon(iconId);
            if (icon != null) {
                Drawable iconDrawable = icon.getDrawable();
                gameDetailGameInfoTitle.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
                // setCompoundDrawablePadding takes pixels, not dp, so the gap scales with screen
                // density.
                gameDetailGameInfoTitle.setCompoundDrawablePadding(16);

                // SRC_IN keeps the icon's shape and replaces its colours with iconColor(), so any
                // icon matches the theme.
                for (Drawable drawable : gameDetailGameInfoTitle.getCompoundDrawables()) {
                    if (drawable != null) {
                        int color = Color.parseColor(iconColor());
                        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
                        drawable.setColorFilter(porterDuffColorFilter);
                    }
                }
            } else {
                gameDetailGameInfoTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
                gameDetailGameInfoTitle.setCompoundDrawablePadding(16);

                for (Drawable drawable : gameDetailGameInfoTitle.getCompoundDrawables()) {
                    if (drawable != null) {
                        int color = Color.parseColor(iconColor());
                        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
                        drawable.setColorFilter(porterDuffColorFilter);
                    }
                }
            }
        } else {
            // Clearing the drawables stops an icon from a previous run staying on a title that is
            // no longer a favorite.
            gameDetailGameInfoTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        //GOTY tag
        if (goty == null) {
            gameDetailGameInfoGoty.setVisibility(View.GONE);

        } else { gameDetailGameInfoGoty.setVisibility(View.VISIBLE);
            // For example, goty "2015" shows as " (GOTY 2015)" at 0.8 alpha.
            gameDetailGameInfoGoty.setText(" (GOTY " + goty + ")");
            gameDetailGameInfoGoty.setAlpha(0.8f);
        }

        //Color index based on status
        applyColorScheme(playStatus);
        applyThemeColors();

        //Background color based on status
        //Backlog
        if (playStatus == 1) {
            gameDetailGameInfoCardView.setCardBackgroundColor(Color.parseColor(getBacklogBackgroundColor()));
            gameDetailReleaseInfoCardView.setCardBackgroundColor(Color.parseColor(getBacklogBackgroundColor()));
            gameDetailToDoCardView.setCardBackgroundColor(Color.parseColor(getBacklogBackgroundColor()));
            gameDetailProgressNotesCardView.setCardBackgroundColor(Color.parseColor(getBacklogBackgroundColor()));

            gameDetailReviewCardView.setCardBackgroundColor(Color.parseColor(getBacklogBackgroundColor()));
            gameDetailHeaderReviewTextView.setVisibility(View.GONE);
            gameDetailReviewCardView.setVisibility(View.GONE);
            gameDetailAchievementsInfoCardView.setCardBackgroundColor(Color.parseColor(getBacklogBackgroundColor()));
            gameDetailGameInfoStatus.setText(R.string.backlogStringCaps);
            gameDetailImagesCardView.setCardBackgroundColor(Color.parseColor(getBacklogBackgroundColor()));
            gameDetailPurchaseHistoryCardView.setCardBackgroundColor(Color.parseColor(getBacklogBackgroundColor()));
            gameDetailCompanyInfoCardView.setCardBackgroundColor(Color.parseColor(getBacklogBackgroundColor()));
            gameDetailCustomGroupsCardView.setCardBackgroundColor(Color.parseColor(getBacklogBackgroundColor()));
        }
        //Playing
        else if (playStatus == 2) {
            gameDetailGameInfoCardView.setCardBackgroundColor(Color.parseColor(getPlayingBackgroundColor()));
            gameDetailReleaseInfoCardView.setCardBackgroundColor(Color.parseColor(getPlayingBackgroundColor()));
            gameDetailToDoCardView.setCardBackgroundColor(Color.parseColor(getPlayingBackgroundColor()));
            gameDetailProgressNotesCardView.setCardBackgroundColor(Color.parseColor(getPlayingBackgroundColor()));

            gameDetailReviewCardView.setCardBackgroundColor(Color.parseColor(getPlayingBackgroundColor()));
            gameDetailHeaderReviewTextView.setVisibility(View.GONE);
            gameDetailReviewCardView.setVisibility(View.GONE);
            gameDetailAchievementsInfoCardView.setCardBackgroundColor(Color.parseColor(getPlayingBackgroundColor()));
            gameDetailGameInfoStatus.setText(R.string.playingStringCaps);
            gameDetailImagesCardView.setCardBackgroundColor(Color.parseColor(getPlayingBackgroundColor()));
            gameDetailPurchaseHistoryCardView.setCardBackgroundColor(Color.parseColor(getPlayingBackgroundColor()));
            gameDetailCompanyInfoCardView.setCardBackgroundColor(Color.parseColor(getPlayingBackgroundColor()));
            gameDetailCustomGroupsCardView.setCardBackgroundColor(Color.parseColor(getPlayingBackgroundColor()));
        }
        //Finished
        else if (playStatus == 3) {
            gameDetailGameInfoCardView.setCardBackgroundColor(Color.parseColor(getFinishedBackgroundColor()));
            gameDetailReleaseInfoCardView.setCardBackgroundColor(Color.parseColor(getFinishedBackgroundColor()));
            gameDetailToDoCardView.setCardBackgroundColor(Color.parseColor(getFinishedBackgroundColor()));
            gameDetailProgressNotesCardView.setCardBackgroundColor(Color.parseColor(getFinishedBackgroundColor()));

            gameDetailReviewCardView.setCardBackgroundColor(Color.parseColor(getFinishedBackgroundColor()));
            gameDetailHeaderReviewTextView.setVisibility(View.VISIBLE);
            gameDetailReviewCardView.setVisibility(View.VISIBLE);
            gameDetailGameInfoStatus.setText(R.string.finishedStringCaps);
            gameDetailAchievementsInfoCardView.setCardBackgroundColor(Color.parseColor(getFinishedBackgroundColor()));
            gameDetailImagesCardView.setCardBackgroundColor(Color.parseColor(getFinishedBackgroundColor()));
            gameDetailPurchaseHistoryCardView.setCardBackgroundColor(Color.parseColor(getFinishedBackgroundColor()));
            gameDetailCompanyInfoCardView.setCardBackgroundColor(Color.parseColor(getFinishedBackgroundColor()));
            gameDetailCustomGroupsCardView.setCardBackgroundColor(Color.parseColor(getFinishedBackgroundColor()));
        }

        // Priority runs 1 (low) to 4 (urgent), and other values leave the text unchanged. Region
        // runs 1 to 3 in the same way.
        if (priority == 1) {
            gameDetailGameInfoPriorityTextView.setText(R.string.priority_low);
        } else if (priority == 2) {
            gameDetailGameInfoPriorityTextView.setText(R.string.priority_normal);
        } else if (priority == 3) {
            gameDetailGameInfoPriorityTextView.setText(R.string.priority_high);
        } else if (priority == 4) {
            gameDetailGameInfoPriorityTextView.setText(R.string.priority_urgent);
        }

        if (region == 1) {
            gameDetailGameInfoRegionTextView.setText(R.string.region_americas);
        } else if (region == 2) {
            gameDetailGameInfoRegionTextView.setText(R.string.region_pal);
        } else if (region == 3) {
            gameDetailGameInfoRegionTextView.setText(R.string.region_asia);
        }

        // Ownership 1 is owned, 2 is borrowed and 3 is pre-owned. Only the borrowed case writes
        // the title row, showing borrowedFrom or the default label.
        if (ownership == 1) {
            gameDetailGameInfoOwnershipTextView.setText(R.string.ownedString);
        } else if (ownership == 2 ) {
            gameDetailGameInfoOwnershipTextView.setText(R.string.borrowedString);

            if (borrowedFrom != null) {
                gameDetailGameInfoOwnershipTitleTextView.setText(borrowedFrom);
            } else {
                gameDetailGameInfoOwnershipTitleTextView.setText(R.string.ownership);
            }
        } else if (ownership == 3) {
            gameDetailGameInfoOwnershipTextView.setText(R.string.preownedString);
        }

        if (genre != null) {
            gameDetailGameInfoGenreTextView.setText(genre);
        } else {
            gameDetailGameInfoGenreTextView.setText("N/A");
        }

        // The date is formatted short, in the time zone of the calendar built from it.
        if (dateAdded != null) {
            Calendar calendar = toCalendar(dateAdded);

            DateFormat time = DateFormat.getDateInstance(DateFormat.SHORT);
            time.setTimeZone(calendar.getTimeZone());
            String formattedTime = time.format(calendar.getTime());

            gameDetailGameInfoDateAddedTextView.setText(formattedTime);
        } else {
            gameDetailGameInfoDateAddedTextView.setText("N/A");
        }

        if (releaseYear != null) {
            gameDetailReleaseYearTextView.setText(releaseYear);
        } else {
            gameDetailReleaseYearTextView.setText("N/A");
        }

        if (developer != null) {
            gameDetailDeveloperTextView.setText(developer);
        } else {
            gameDetailDeveloperTextView.setText("N/A");
        }

        if (publisher != null) {
            gameDetailPublisherTextView.setText(publisher);
        } else {
            gameDetailPublisherTextView.setText("N/A");
        }

        // The realm list is copied into a plain ArrayList, so the adapter holds a snapshot. Later
        // changes to the game's to-do items only appear after this method runs again.
        toDoItems = game.getToDoItems();
        toDoList = new ArrayList<>();
        toDoList.addAll(toDoItems);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setReverseLayout(false);
        linearLayoutManager.setStackFromEnd(false);

        toDoListener = new DetailTodoItemClickListener(this);

        toDoAdapter = new TodoAdapter(this, toDoList, (DetailTodoItemClickListener) toDoListener, playStatus);

        gameDetailToDoRecycler.setAdapter(toDoAdapter);
        gameDetailToDoRecycler.setLayoutManager(linearLayoutManager);
        // A null animator turns off item change animations for this list.
        gameDetailToDoRecycler.setItemAnimator(null);

        // Parts are joined with no padding or conversion. For example, hours "12" and minutes "5"
        // give "12h 5m".
        String elapsedTime = playtimeHours + "h " + playtimeMinutes + "m";
        playtimeText = elapsedTime;
        gameDetailGameInfoPlaytimeTextView.setText(elapsedTime);

        int translucentColor = Color.parseColor("#33FFFFFF");

        if (!progressNoteList.isEmpty()) {
            System.out.println("onActivityResult commentwithdaterealmlist NOT EMPTY");

            if (playStatus == 1) {
                int color = Color.parseColor(getBacklogTextColor());
            } else if (playStatus == 2) {
                int color = Color.parseColor(getPlayingTextColor());
            } else if (playStatus == 3) {
                int color = Color.parseColor(getFinishedTextColor());
            }

            RealmQuery query = realm.where(Game.class);
            query.equalTo("id", gameId);
            Game queriedGame = (Game) query.findFirst();

            RealmList<Comment> commentwithdaterealmlist;
            commentwithdaterealmlist = queriedGame.getCommentsWithDate();

            // progressNotes is a fresh copy on every run, so the adapter never holds the realm
            // list itself.
            progressNotes = new ArrayList<>();
            progressNotes.addAll(commentwithdaterealmlist);

            progressNoteClickListener = new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                }

                @Override
                public boolean onItemLongClick(View view, final int position) {
                    int item = position;
                    showProgressNoteMenu(view, item);
                    return true;
                }
            };

            LinearLayoutManager linearLayoutManager2;
            linearLayoutManager2 = new LinearLayoutManager(this);
            linearLayoutManager2.setReverseLayout(true);  //This will show the last items in the RecyclerView first
            linearLayoutManager2.setStackFromEnd(true);
            progressNotesAdapter = new ProgressNoteAdapter(this, progressNotes, progressNoteClickListener, playStatus);

            gameDetailProgressNotesRecyclerView.setAdapter(progressNotesAdapter);
            gameDetailProgressNotesRecyclerView.setLayoutManager(linearLayoutManager2);
            gameDetailProgressNotesRecyclerView.setItemAnimator(null);


        } else {
            System.out.println("onActivityResult commentwithdaterealmlist IS EMPTY");

            if (playStatus == 1) {
                int color = Color.parseColor(getBacklogTextColor());
            } else if (playStatus == 2) {
                int color = Color.parseColor(getPlayingTextColor());

            } else if (playStatus == 3) {
                int color = Color.parseColor(getFinishedTextColor());
            }

            // With no notes yet, the adapter gets an empty list. Later additions must go into
            // progressNotes to show up.
            progressNotes = new ArrayList<>();

            progressNoteClickListener = new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                }

                @Override
                public boolean onItemLongClick(View view, final int position) {
                    int item = position;

                    showProgressNoteMenu(view, item);


                    return true;
                }


            };

            LinearLayoutManager linearLayoutManager2;
            linearLayoutManager2 = new LinearLayoutManager(this);
            linearLayoutManager2.setReverseLayout(true);  //This will show the last items in the RecyclerView first
            linearLayoutManager2.setStackFromEnd(true);

            progressNotesAdapter = new ProgressNoteAdapter(this, progressNotes, progressNoteClickListener, playStatus);

            gameDetailProgressNotesRecyclerView.setAdapter(progressNotesAdapter);
            gameDetailProgressNotesRecyclerView.setLayoutManager(linearLayoutManager2);

        }

        gameDetailProgressNotesRecyclerView.getAdapter().notifyDataSetChanged();

        gameDetailReviewCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                MaterialDialog.Builder dialog = new MaterialDialog.Builder(GameDetailActivity.this);
                dialog.title(R.string.game_detail_review_title);
                dialog.positiveText("Save");
                dialog.canceledOnTouchOutside(false);
                dialog.negativeText("Cancel");
                dialog.input(null, game.getReview(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog reviewDialog, CharSequence input) {
                        realm.beginTransaction();
                        game.setReview(input.toString());

                        Date date = Calendar.getInstance().getTime();

                        // Put the current time in the object only if it didn't exist before.
                        if (game.getReviewDate() == null) {
                            game.setReviewDate(date);
                        }

                        review = input.toString();

                        Calendar calendar = toCalendar(date);

                        // Format the date to a string
                        DateFormat date1 = DateFormat.getDateInstance(DateFormat.LONG);
                        date1.setTimeZone(calendar.getTimeZone());
                        String formattedDate = date1.format(calendar.getTime());

                        // Format the time to a string
                        DateFormat time = DateFormat.getTimeInstance(DateFormat.SHORT);
                        time.setTimeZone(calendar.getTimeZone());
                        String formattedTime = time.format(calendar.getTime());

                        PrettyTime timeFormatter = new PrettyTime();
                        timeFormatter.setLocale(Locale.getDefault());
                        // This path always shows the relative form, whatever dateFormatStyle
                        // holds. The first render further down follows dateFormatStyle instead.
                        String relativeTime = "Added " + timeFormatter.format(game.getReviewDate());
                        gameDetailLatestReviewDateTextView.setText(relativeTime);
                        gameDetailLatestReviewDateTextView.setVisibility(View.VISIBLE);

                        realm.commitTransaction();

                        gameDetailLatestReviewTextView.setText(input.toString());
                        gameDetailLatestReviewTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
                        gameDetailLatestReviewTextView.setAlpha(1f);
                    }
                });

                dialog.backgroundColor(Color.parseColor(getFinishedBackgroundColor()));
                dialog.widgetColor(Color.parseColor(getFinishedTextColor()));
                dialog.linkColor(Color.parseColor(getFinishedTextColor()));
                dialog.titleColor(Color.parseColor(getFinishedTextColor()));
                dialog.positiveColor(Color.parseColor(getFinishedTextColor()));
                dialog.negativeColor(Color.parseColor(getFinishedTextColor()));
                dialog.contentColor(Color.parseColor(getFinishedTextColor()));

                // review is updated on save, so the next open of this dialog is titled "Edit
                // review".
                if (review != null) {
                    dialog.title("Edit review");
                } else {
                    dialog.title("Add review");
                }

                MaterialDialog materialDialog = dialog.build();
                EditText input = materialDialog.getInputEditText();
                // setCursorColor runs only on API 29 and later; older devices keep the default
                // cursor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    setCursorColor(input, getFinishedTextColor());
                }

                // The save button state changes only after the first edit, because this listener
                // fires only on text changes.
                input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Enable the positive button if the user entry is not blank.
                        materialDialog.getActionButton(DialogAction.POSITIVE).setEnabled(!BlankTextChecker.isBlank(s.toString()));
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Do nothing
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Do nothing
                    }


                });

                // Multi-line input with no enter action makes Enter insert a newline instead of
                // triggering a keyboard action.
                input.setSingleLine(false);
                input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

                materialDialog.show();
            }
        });

        // Without a review, the card shows a hint at 0.8 alpha and hides the date row. With a
        // review, reviewDate must be set too, which the save above ensures by filling it on first
        // save.
        if (review == null) {
            gameDetailLatestReviewTextView.setText("Tap to add a review");
            gameDetailLatestReviewTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailLatestReviewTextView.setAlpha(0.8f);
            gameDetailLatestReviewDateTextView.setText("");
            gameDetailLatestReviewDateTextView.setVisibility(View.GONE);
        } else {
            gameDetailLatestReviewTextView.setText(review);
            gameDetailLatestReviewTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailLatestReviewTextView.setAlpha(1f);

            Calendar calendar2 = toCalendar(reviewDate);

            DateFormat date = DateFormat.getDateInstance(DateFormat.LONG);
            date.setTimeZone(calendar2.getTimeZone());
            String formattedDate = date.format(calendar2.getTime());

            DateFormat time = DateFormat.getTimeInstance(DateFormat.SHORT);
            time.setTimeZone(calendar2.getTimeZone());
            String formattedTime = time.format(calendar2.getTime());
            // dateFormatStyle 0 shows the long date plus the short time, 1 shows the date only,
            // and 2 shows a relative phrase. Any other value leaves the date text unset but the
            // row visible.
            if (dateFormatStyle == 0) {
                gameDetailLatestReviewDateTextView.setText("Added " + formattedDate + " " + formattedTime);

            } else if (dateFormatStyle == 1) {
                gameDetailLatestReviewDateTextView.setText("Added " + formattedDate);

            } else if (dateFormatStyle == 2) {

                PrettyTime relativeTimeFormatter2 = new PrettyTime();
                relativeTimeFormatter2.setLocale(Locale.getDefault());
                String relativeTime2 = "Added " + relativeTimeFormatter2.format(reviewDate);
                gameDetailLatestReviewDateTextView.setText(relativeTime2);
            }
            gameDetailLatestReviewDateTextView.setVisibility(View.VISIBLE);
        }

        // The edit dialog changes rating, difficulty and completion date. Its fields are filled
        // below from the current values before it is shown.
        gameDetailReviewEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(GameDetailActivity.this);
                dialog.title(R.string.dialog_detail_review_edit_title);
                dialog.customView(R.layout.dialog_detail_review_edit, true);
                dialog.positiveText(R.string.saveChanges);
                dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog editDialog, DialogAction which) {
                        Realm dialogRealm = Realm.getDefaultInstance();
                        try {
                            dialogRealm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm transactionRealm) {
                                    // -1 means no rating was picked, so the stored rating is left
                                    // unchanged. Values 0 to 5 map to the labels below; any other
                                    // value is stored but leaves the label as it was.
                                    if (selectedRating != -1) {
                                        game.setRating(selectedRating);
                                        rating = selectedRating;

                                        if (rating == 0) {
                                            gameDetailRatingTextView.setText(R.string.ratingString0);
                                        } else if (rating == 1) {
                                            gameDetailRatingTextView.setText(R.string.ratingNum1);
                                        } else if (rating == 2) {
                                            gameDetailRatingTextView.setText(R.string.ratingNum2);
                                        } else if (rating == 3) {
                                            gameDetailRatingTextView.setText(R.string.ratingNum3);
                                        } else if (rating == 4) {
                                            gameDetailRatingTextView.setText(R.string.ratingNum4);
                                        } else if (rating == 5) {
                                            gameDetailRatingTextView.setText(R.string.ratingNum5);
                                        }
                                    }
                                    // -1 means no difficulty was picked. Difficulty runs 1 to 5
                                    // with no zero label, so 0 is stored but not shown.
                                    if (selectedDifficulty != -1) {
                                        game.setDifficulty(selectedDifficulty);
                                        difficulty = selectedDifficulty;

                                        if (difficulty == 1) {
                                            gameDetailDifficultyTextView.setText(R.string.difficulty_veryEasy);
                                        } else if (difficulty == 2) {
                                            gameDetailDifficultyTextView.setText(R.string.difficulty_easy);
                                        } else if (difficulty == 3) {
                                            gameDetailDifficultyTextView.setText(R.string.difficulty_medium);
                                        } else if (difficulty == 4) {
                                            gameDetailDifficultyTextView.setText(R.string.difficulty_hard);
                                        } else if (difficulty == 5) {
                                            gameDetailDifficultyTextView.setText(R.string.difficulty_veryHard);
                                        }
                                    }


                                    // All three selected parts at -1 means the user cleared the
                                    // date. The game then stores -1 in each part and a null
                                    // finishedDate, and the saved fields follow, so the next
                                    // dialog opens with "N/A".
                                    if (selectedYear == -1 && selectedMonth == -1 && selectedDay == -1) {
                                        gameDetailCompletedTextView.setText("N/A");

                                        savedYear = -1;
                                        savedMonth = -1;
                                        savedDay = -1;

                                        game.setYearFinished(-1);
                                        game.setMonthFinished(-1);
                                        game.setDayOfMonthFinished(-1);


                                        game.setFinishedDate(null);

                                    } else {
                                        Calendar calendar5 = Calendar.getInstance();

                                        // Calendar months are zero based, so selectedMonth must be
                                        // 0 for January up to 11 for December. Only year, month
                                        // and day are set, so the stored finishedDate keeps the
                                        // hour and minute of the moment of saving.
                                        calendar5.set(selectedYear, selectedMonth, selectedDay);
                                        game.setFinishedDate(calendar5.getTime());
                                        savedYear = selectedYear;
                                        savedMonth = selectedMonth;
                                        savedDay = selectedDay;

                                        game.setYearFinished(selectedYear);
                                        game.setMonthFinished(selectedMonth);
                                        game.setDayOfMonthFinished(selectedDay);

                                        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
                                        dateFormat.setTimeZone(calendar5.getTimeZone());
                                        finishedDateText = dateFormat.format(calendar5.getTime());
                                        gameDetailCompletedTextView.setText(finishedDateText);
                                    }
                                }
                            });
                        } catch (Throwable error) {
                            // dialogRealm is closed on every exit: after success below, or here
                            // before the error is rethrown. A failure from close itself is
                            // attached as suppressed, so the error reported is the one from the
                            // save.
                            if (dialogRealm != null) {
                                try {
                                    dialogRealm.close();
                                } catch (Throwable closeError) {
                                    error.addSuppressed(closeError);
                                }
                            }

                            throw error;
                        }

                        if (dialogRealm != null) {
                            dialogRealm.close();
                        }

                    }
                });
                dialog.negativeText(R.string.cancel);
                dialog.onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog cancelDialog, DialogAction which) {
                        cancelDialog.dismiss();

                    }
                });

                dialog.theme(Theme.DARK);

                MaterialDialog mainDialog = dialog.build();

                // Without a custom view, the fields are neither filled nor wired, and the selected
                // values keep whatever they held before.
                View view = mainDialog.getCustomView();
                if (view != null) {
                    TextFieldBoxes ratingTextFieldBox = (TextFieldBoxes) view.findViewById(R.id.ratingTextFieldBox);
                    TextFieldBoxes completionDateTextFieldBox = (TextFieldBoxes) view.findViewById(R.id.completionDateTextFieldBox);
                    TextFieldBoxes difficultyTextFieldBox = (TextFieldBoxes) view.findViewById(R.id.difficultyTextFieldBox);

                    ExtendedEditText ratingExtendedEditText = view.findViewById(R.id.ratingExtendedEditText);
                    ExtendedEditText completionDateExtendedEditText = view.findViewById(R.id.completionDateExtendedEditText);
                    ExtendedEditText difficultyExtendedEditText = view.findViewById(R.id.difficultyExtendedEditText);

                    // The boxes are made non-focusable and the inputs clickable but not
                    // long-clickable. A tap then opens a picker instead of the keyboard or text
                    // selection, so these fields only ever hold picker values.
                    ratingTextFieldBox.setFocusable(false);
                    ratingExtendedEditText.setClickable(true);
                    ratingExtendedEditText.setLongClickable(false);
                    difficultyTextFieldBox.setFocusable(false);
                    difficultyExtendedEditText.setClickable(true);
                    difficultyExtendedEditText.setLongClickable(false);
                    completionDateTextFieldBox.setFocusable(false);
                    completionDateExtendedEditText.setClickable(true);
                    completionDateExtendedEditText.setLongClickable(false);

                    // selectedRating is preloaded from the current rating, so saving without
                    // opening the menu writes back the same value instead of -1. A rating outside
                    // 0 to 5 leaves selectedRating as it was.
                    if (rating == 0) {
                        selectedRating = 0;
                        ratingExtendedEditText.setText(R.string.ratingString0);
                    } else if (rating == 1) {
                        selectedRating = 1;

                        ratingExtendedEditText.setText(R.string.ratingNum1);
                    } else if (rating == 2) {
                        selectedRating = 2;

                        ratingExtendedEditText.setText(R.string.ratingNum2);
                    } else if (rating == 3) {
                        selectedRating = 3;

                        ratingExtendedEditText.setText(R.string.ratingNum3);
                    } else if (rating == 4) {
                        selectedRating = 4;

                        ratingExtendedEditText.setText(R.string.ratingNum4);
                    } else if (rating == 5) {
                        selectedRating = 5;

                        ratingExtendedEditText.setText(R.string.ratingNum5);
                    }

                    // The selected date parts start as copies of the saved ones, so the picker
                    // opens on the current date and an untouched save keeps it.
                    if (savedYear == -1 && savedMonth == -1 && savedDay == -1) {
                        completionDateExtendedEditText.setText("N/A");

                        selectedYear = -1;
                        selectedMonth = -1;
                        selectedDay = -1;

                    } else {
                        Calendar calendar5 = Calendar.getInstance();

                        calendar5.set(savedYear, savedMonth, savedDay);

                        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
                        dateFormat.setTimeZone(calendar5.getTimeZone());
                        finishedDateText = dateFormat.format(calendar5.getTime());
                        completionDateExtendedEditText.setText(finishedDateText);

                        selectedYear = savedYear;
                        selectedMonth = savedMonth;
                        selectedDay = savedDay;
                    }

                    // selectedDifficulty is preloaded the same way as the rating. Difficulty 0
                    // matches no branch, so the previous selection carries over.
                    if (difficulty == 1) {
                        selectedDifficulty = 1;

                        difficultyExtendedEditText.setText(R.string.difficulty_veryEasy);
                    } else if (difficulty == 2) {
                        selectedDifficulty = 2;

                        difficultyExtendedEditText.setText(R.string.difficulty_easy);
                    } else if (difficulty == 3) {
                        selectedDifficulty = 3;

                        difficultyExtendedEditText.setText(R.string.difficulty_medium);
                    } else if (difficulty == 4) {
                        selectedDifficulty = 4;

                        difficultyExtendedEditText.setText(R.string.difficulty_hard);
                    } else if (difficulty == 5) {
                        selectedDifficulty = 5;

                        difficultyExtendedEditText.setText(R.string.difficulty_veryHard);
                    }




                    // The box, its end icon and the input all open the same menu, so a tap
                    // anywhere on the field works. The keyboard is hidden first so it does not
                    // cover the popup.
                    ratingTextFieldBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideKeyboard(v);
                            showRatingPopupMenu(v, ratingExtendedEditText, ratingTextFieldBox);
                        }

                    });

                    ratingTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideKeyboard(v);
                            showRatingPopupMenu(v, ratingExtendedEditText, ratingTextFieldBox);
                        }
                    });

                    ratingExtendedEditText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideKeyboard(v);
                            showRatingPopupMenu(v, ratingExtendedEditText, ratingTextFieldBox);
                        }
                    });

                    difficultyTextFieldBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideKeyboard(v);
                            showDifficultyMenu(v, difficultyExtendedEditText, difficultyTextFieldBox);
                        }
                    });

                    difficultyTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideKeyboard(v);
                            showDifficultyMenu(v, difficultyExtendedEditText, difficultyTextFieldBox);
                        }
                    });

                    difficultyExtendedEditText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideKeyboard(v);
                            showDifficultyMenu(v, difficultyExtendedEditText, difficultyTextFieldBox);
                        }
                    });

                    // The current selection is passed in, so the picker starts on the last chosen
                    // date, or on -1 parts when none is set.
                    completionDateTextFieldBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideKeyboard(v);
                            showCompletionDateMenu(selectedYear, selectedMonth, selectedDay, completionDateExtendedEditText, completionDateTextFieldBox);
                        }
                    });

                    completionDateExtendedEditText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideKeyboard(v);
                            showCompletionDateMenu(selectedYear, selectedMonth, selectedDay, completionDateExtendedEditText, completionDateTextFieldBox);
                        }
                    });

                }
                mainDialog.show();
            }
        });

        // The rating label uses the same 0 to 5 mapping as the edit dialog.
        if (rating == 0) {
            gameDetailRatingTextView.setText(R.string.ratingString0);
        } else if (rating == 1) {
            gameDetailRatingTextView.setText(R.string.ratingNum1);
        } else if (rating == 2) {
            gameDetailRatingTextView.setText(R.string.ratingNum2);
        } else if (rating == 3) {
            gameDetailRatingTextView.setText(R.string.ratingNum3);
        } else if (rating == 4) {
            gameDetailRatingTextView.setText(R.string.ratingNum4);
        } else if (rating == 5) {
            gameDetailRatingTextView.setText(R.string.ratingNum5);
        }

        // -1 in all three saved parts means no completion date.
        if (savedYear == -1 && savedMonth == -1 && savedDay == -1) {
            gameDetailCompletedTextView.setText("N/A");
        } else {
            Calendar calendar5 = Calendar.getInstance();

            calendar5.set(savedYear, savedMonth, savedDay);

            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
            dateFormat.setTimeZone(calendar5.getTimeZone());
            finishedDateText = dateFormat.format(calendar5.getTime());
            gameDetailCompletedTextView.setText(finishedDateText);
        }

        if (difficulty == 1) {
            gameDetailDifficultyTextView.setText(R.string.difficulty_veryEasy);
        } else if (difficulty == 2) {
            gameDetailDifficultyTextView.setText(R.string.difficulty_easy);
        } else if (difficulty == 3) {
            gameDetailDifficultyTextView.setText(R.string.difficulty_medium);
        } else if (difficulty == 4) {
            gameDetailDifficultyTextView.setText(R.string.difficulty_hard);
        } else if (difficulty == 5) {
            gameDetailDifficultyTextView.setText(R.string.difficulty_veryHard);
        }

        imagesClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                // The images are re-read from the game on each tap and copied into imageList, so
                // the viewer shows the current set even after adds or deletes. imageList must
                // already exist, since it is cleared before filling.
                gameImages = game.getImageList();

                if (!gameImages.isEmpty()) {
                    imageList.clear();
                    imageList.addAll(gameImages);

                    ImageViewer.Builder<WebLink> imageViewer = new ImageViewer.Builder<>(
                            GameDetailActivity.this,
                            imageList
                    );
                    imageViewer.setFormatter(new ImageViewer.Formatter<WebLink>() {
                        @Override
                        public String format(WebLink image) {
                            return image.getUrl();
                        }
                    });
                    imageViewer.setStartPosition(position);
                    imageViewer.show();
                } else {
                    imageList.clear();
                }
            }

            // The long click uses the gameImages list as loaded by the last tap or setup, and
            // position indexes into it.
            @Override
            public boolean onItemLongClick(View view, final int position) {
                String url;
                if (gameImages.get(position).getUrl() != null) {
                    url = gameImages.get(position).getUrl();
                } else {
                    url = null;
                }

                MaterialDialog.Builder dialog = new MaterialDialog.Builder(GameDetailActivity.this);
                dialog.title(gameImages.get(position).getDescription());
                dialog.content(url);
                dialog.items(R.array.image_longclick_array);
                dialog.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog listDialog, View itemView, int position2, CharSequence text) {

                        // These positions follow the order of R.array.image_longclick_array: 0
                        // description, 1 rename, 2 delete. Reordering that array means changing
                        // these branches too.
                        if (position2 == 0) {
                            WebLink image = gameImages.get(position);
                            showDescriptionDialog(image);
                        } else if (position2 == 1) {
                            showImageRenameDialog(position);
                        } else if (position2 == 2) {
                            deleteImage(position);
                        }
                    }
                });

                // themeMode 0 forces the dark palette, 1 forces the light one, and 2 follows
                // darkTheme. Any other value leaves the dialog at its defaults.
                if (themeMode == 0) {
                    dialog.theme(Theme.DARK);
                    dialog.positiveColor(Color.WHITE);
                    dialog.negativeColor(Color.WHITE);
                    dialog.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));

                } else if (themeMode == 1) {
                    dialog.theme(Theme.LIGHT);
                    dialog.positiveColor(Color.BLACK);
                    dialog.negativeColor(Color.BLACK);
                    dialog.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));

                } else if (themeMode == 2) {

                    if (darkTheme) {
                        dialog.theme(Theme.DARK);
                        dialog.positiveColor(Color.WHITE);
                        dialog.negativeColor(Color.WHITE);
                        dialog.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));

                    } else {
                        dialog.theme(Theme.LIGHT);
                        dialog.positiveColor(Color.BLACK);
                        dialog.negativeColor(Color.BLACK);
                        dialog.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));

                    }
                }

                // This title replaces the one set above. A null or blank description becomes
                // "Untitled image".
                dialog.title(gameImages.get(position).getDescription() != null && !BlankTextChecker.isBlank(gameImages.get(position).getDescription()) ? gameImages.get(position).getDescription() : "Untitled image");
                MaterialDialog materialDialog = dialog.build();
                materialDialog.show();

                return true;
            }
        };

        imagesAdapter = new ImageRecyclerAdapter(gameImages, imagesClickListener, playStatus);

        gameDetailImagesRecyclerView.setAdapter(imagesAdapter);
        gameDetailImagesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        new GravitySnapHelper(Gravity.START).attachToRecyclerView(gameDetailImagesRecyclerView);

        // With no images, a message replaces the empty horizontal list.
        if (gameImages.isEmpty()) {
            gameDetailInnerImagesTextView.setText("You have no images.");
            gameDetailInnerImagesTextView.setVisibility(View.VISIBLE);
            gameDetailImagesRecyclerView.setVisibility(View.GONE);
        } else {
            gameDetailInnerImagesTextView.setVisibility(View.GONE);
            gameDetailImagesRecyclerView.setVisibility(View.VISIBLE);
        }

        // For example, 3 unlocked of 50 shows "3 / 50".
        String achievementProgressText = achievementIndex + " / " + achievementTotal;
        gameDetailAchievementsProgressTextView.setText(achievementProgressText);


        if (hasPlatinum) {
            gameDetailGameInfoAchievementsPlatinumTextView.setText(getString(R.string.yes));
        } else {
            gameDetailGameInfoAchievementsPlatinumTextView.setText(getString(R.string.no));
        }

        // The achievement rows are hidden both when there are none and when no most recent one is
        // found.
        if (achievements2.isEmpty()) {
            most_recent_achievement_relative.setVisibility(View.GONE);
            achievements_showmore_relative.setVisibility(View.GONE);
            achievements_showmore_text.setVisibility(View.GONE);
        } else {
            mostRecentAchievement = findMostRecentAchievement();

            if (mostRecentAchievement != null) {
                updateAchievementViews();

                most_recent_achievement_relative.setVisibility(View.VISIBLE);
                achievements_showmore_relative.setVisibility(View.VISIBLE);
                achievements_showmore_text.setVisibility(View.VISIBLE);
            } else {
                most_recent_achievement_relative.setVisibility(View.GONE);
                achievements_showmore_relative.setVisibility(View.GONE);
                achievements_showmore_text.setVisibility(View.GONE);
            }
        }

        achievements_showmore_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play status goes as a string, for example "3", so the receiving activity has
                // to parse it back to an int. The same extras keys are used by both achievement
                // entry points.
                Intent intent = new Intent(GameDetailActivity.this, AchievementsActivity.class);
                intent.putExtra("gameIdAchievements", game.getGameId());
                intent.putExtra("playStatusAchievements", Integer.toString(game.getPlayStatus()));
                startActivity(intent);
            }
        });

        gameDetailAchievementsInfoCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GameDetailActivity.this, AchievementsActivity.class);
                intent.putExtra("gameIdAchievements", game.getGameId());
                intent.putExtra("playStatusAchievements", Integer.toString(game.getPlayStatus()));
                startActivity(intent);
            }
        });

        gameDetailAchievementsEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditAchievementsDialog();
            }
        });

        gameDetailAchievementsAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddAchievementDialog();
            }
        });

        // The currency symbol is prefixed with no space, so "$" and "19.99" give "$19.99". A
        // discount of " 25 " is trimmed and shown as "25%".
        if (purchasePrice == null) {
            gameDetailPurchaseHistoryPriceTextView.setText(R.string.not_applicable);
        } else {
            String price = currencySymbol + purchasePrice;
            gameDetailPurchaseHistoryPriceTextView.setText(price);
        }
        if (purchaseDiscount == null) {
            gameDetailGameInfoPurchaseHistoryDiscountTextView.setText(R.string.not_applicable);
        } else {
            String discount = purchaseDiscount.trim() + "%";
            gameDetailGameInfoPurchaseHistoryDiscountTextView.setText(discount);
        }
        if (purchaseDate2 == null) {
            gameDetailGameInfoPurchaseHistoryDateTextView.setText(R.string.not_applicable);
        } else {
            // This calendar uses the default time zone, unlike dates converted through toCalendar.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(purchaseDate2);
            DateFormat date = DateFormat.getDateInstance(DateFormat.SHORT);
            date.setTimeZone(calendar.getTimeZone());
            String formattedDate = date.format(calendar.getTime());
            gameDetailGameInfoPurchaseHistoryDateTextView.setText(formattedDate);
        }
        if (purchasedFrom == null) {
            gameDetailGameInfoPurchasedFromTextView.setText(R.string.not_applicable);
        } else {
            gameDetailGameInfoPurchasedFromTextView.setText(purchasedFrom.trim());
        }

        gameDetailPurchaseHistoryEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPurchaseDialog();
            }
        });

        if (customGroups2 != null) {
            customGroups2.isEmpty();
        }

        updateCustomGroupsVisibility();

        GameGroupAdapter.OnItemClickListener gameGroupItemClickListener = new GameGroupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The guard keeps position from indexing an empty customGroups2 list.
                if (!customGroups2.isEmpty()) {
                    final CustomField saveGroup = customGroups2.get(position);

                    MaterialDialog.Builder dialog = new MaterialDialog.Builder(GameDetailActivity.this);
                    dialog.title(saveGroup.getGroupName());
                    dialog.items(R.array.edit_delete);
                    dialog.itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog listDialog, View itemView, int position2, CharSequence text) {

                            // These positions follow R.array.edit_delete: 0 edit, 1 delete.
                            if (position2 == 0) {
                                Log.d("GameDetailActivity", "onSelection: game group: " + customGroups2.get(position).getGroupName());
                                Log.d("GameDetailActivity", "onSelection: you clicked position: " + position);

                                // The extras keys must match what AddGameCustomFieldGroupsActivity
                                // reads. The play status goes as a string, for example "2".
                                Intent intent = new Intent(GameDetailActivity.this, AddGameCustomFieldGroupsActivity.class);
                                intent.putExtra("FromActivity", "GameDetailActivity");
                                intent.putExtra("GroupFrom", "FromClickedEdit");
                                intent.putExtra("GroupId", saveGroup.getItemId());
                                intent.putExtra("PlayStatus", String.valueOf(playStatus));
                                startActivity(intent);
                            }

                            if (position2 == 1) {
                                Log.d("GameDetailActivity", "onSelection: delete custom group: " + customGroups2.get(position).getGroupName());

                                showDeleteCustomGroupDialog(saveGroup);
                            }
                        }
                    });

                    dialog.show();

                }
            }
        };

        // An adapter is attached only when there is at least one group. A null or empty list
        // leaves the recycler without a new adapter.
        if (customGroups2 != null) {
            if (!customGroups2.isEmpty()) {
                gameDetailCustomRecyclerView.setLayoutManager(new LinearLayoutManager(this));

                GameGroupAdapter customAdapter = new GameGroupAdapter(customGroups2, getApplicationContext(), gameGroupItemClickListener, themeMode, playStatus);

                gameDetailCustomRecyclerView.setAdapter(customAdapter);


            }
        }

        gameDetailCustomGroupsAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomGroupsDialog();
            }
        });
    }


    //endregion

    private MaterialDialog.Builder showImageDescriptionDialog(final String url) {
        MaterialDialog.Builder d = new MaterialDialog.Builder(this);
        d.title(R.string.cameraGalleryPreviewDialog);
        d.customView(R.layout.camera_preview_customview, false);                  //Set custom view, not wrapped in a scroll view
        d.autoDismiss(false);
        d.neutralText(R.string.testDescription);
        d.onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                TextView descriptionPreviewTextView = dialog.getCustomView().findViewById(R.id.camera_preview_description_preview);
                EditText descriptionEditText = dialog.getCustomView().findViewById(R.id.camera_preview_description_edittext);

                // Get user's description, trim and display it
                String descriptionText = descriptionEditText.getText().toString().trim();
                descriptionPreviewTextView.setText(descriptionText);
            }
        });

        //Add the image with its description
        d.positiveText(R.string.addString);
        d.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                //Get user's description and trim it
                EditText descriptionEditText = dialog.getCustomView().findViewById(R.id.camera_preview_description_edittext);
                // The description is trimmed here too, because the preview shown above may not
                // have been refreshed since the last edit.
                String description = descriptionEditText.getText().toString().trim();

                try(Realm realm = Realm.getDefaultInstance()) {
                    realm.beginTransaction();

                    WebLink gameImage = new WebLink();
                    gameImage.setUrl(url);
                    gameImage.setDescription(description);

                    // The new image is appended to the game's image list, so it ends up last.
                    gameImages.add(gameImage);

                    realm.commitTransaction();
                    imagesAdapter.notifyDataSetChanged();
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

        // This reads from addAchievementDialog, so that dialog must already be built with the earned-date
        // field before this method is called.
        ExtendedEditText achievementAddDateEarnedEditText = (ExtendedEditText) addAchievementDialog.findViewById(R.id.achievementAddDateEarnedExtendedEditText);

        // The picked date is kept in achievementDate.
        this.achievementDate = calendar.getTime();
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
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    game.setCheckInMilliseconds(null);
                }
            });
        }

        Snackbar.make(gameDetailCoordinatorLayout, R.string.time_tracked_chronometer_snackbar_reset, BaseTransientBottomBar.LENGTH_SHORT).show();
    }


    private void startTimeTracking() {
        //When you start the time tracker, start the chronometer and store the check-in time in the DB
        try(Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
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
            snackbar.show();

            try(Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(new Realm.Transaction() {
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
                        snackbar.show();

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


    // Tints the detail and time tracker views with the colour of scheme 1, 2 or 3,
    // then sets their alpha levels.
    private void applyColorScheme(int colorScheme) {
        // Only 1, 2 and 3 recolour anything. Any other value skips all three branches and leaves
        // every colour as it was. The alpha block after the branches still runs.
        if(colorScheme == 1) {
            // Game Details
            gameDetailGameInfoTitle.setTextColor(Color.parseColor(getBacklogTextColor()));
            // Each colour comes from a fresh Color.parseColor call on the scheme getter's string.
            // That string must be a form parseColor accepts, such as "#RRGGBB" or "#AARRGGBB".
            // Otherwise IllegalArgumentException is thrown partway through, leaving the views
            // before it recoloured and the ones after it not.
            gameDetailGameInfoSystem.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoStatus.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoYear.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoGoty.setTextColor(Color.parseColor(getBacklogTextColor()));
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
                    drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getBacklogTextColor()), PorterDuff.Mode.SRC_IN));
                }
            }

            // ImageView.setColorFilter(int) tints with PorterDuff SRC_ATOP, so each icon keeps its
            // outline while taking the scheme colour. A later call replaces this filter rather
            // than combining with it.
            gameDetailGameInfoPlaytimeImageView.setColorFilter(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoPriorityImageView.setColorFilter(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoRegionImageView.setColorFilter(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoOwnershipImageView.setColorFilter(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoGenreImageView.setColorFilter(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoDateAddedImageView.setColorFilter(Color.parseColor(getBacklogTextColor()));
            gameDetailReleaseYearImageView.setColorFilter(Color.parseColor(getBacklogTextColor()));
            gameDetailDeveloperImageView.setColorFilter(Color.parseColor(getBacklogTextColor()));
            gameDetailPublisherImageView.setColorFilter(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoSteamAppIdImageView.setColorFilter(Color.parseColor(getBacklogTextColor()));
            gameDetailPurchaseHistoryPriceImageView.setColorFilter(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoPurchaseHistoryDiscountImageView.setColorFilter(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoPurchaseHistoryDateImageView.setColorFilter(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoPurchasedFromImageView.setColorFilter(Color.parseColor(getBacklogTextColor()));
            gameDetailAchievementsProgressImageView.setColorFilter(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoAchievementsPlatinumImageView.setColorFilter(Color.parseColor(getBacklogTextColor()));

            // These are the value texts of the rows. They and the titles below share one colour,
            // so only the separate alpha levels set after the branches tell them apart.
            gameDetailGameInfoPlaytimeTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoPriorityTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoRegionTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoOwnershipTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoGenreTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoDateAddedTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailReleaseYearTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailDeveloperTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailPublisherTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoSteamAppIdTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailPurchaseHistoryPriceTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoPurchaseHistoryDiscountTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoPurchaseHistoryDateTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoPurchasedFromTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailAchievementsProgressTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoAchievementsPlatinumTextView.setTextColor(Color.parseColor(getBacklogTextColor()));

            // Scheme 1 colours the playtime end icon text here, while schemes 2 and 3 colour it
            // last in their branch. The position makes no difference, since each call is
            // independent of the others.
            gameDetailGameInfoPlaytimeTitleEndIconTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoPlaytimeTitleTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoPriorityTitleTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoRegionTitleTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoOwnershipTitleTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoGenreTitleTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoDateAddedTitleTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailReleaseYearTitleTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailDeveloperTitleTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailPublisherTitleTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoSteamAppIdTitleTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailPurchaseHistoryPriceTitleTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoPurchaseHistoryDiscountTitleTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoPurchaseHistoryDateTitleTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoPurchasedFromTitleTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailAchievementsProgressTitleTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
            gameDetailGameInfoAchievementsPlatinumTitleTextView.setTextColor(Color.parseColor(getBacklogTextColor()));

            // Time Tracker
            gameDetailGameInfoTimeTrackerTitle.setTextColor(Color.parseColor(getBacklogTextColor()));
            // Chronometer extends TextView, so the text colour also applies to its running time
            // display.
            chronometer.setTextColor(Color.parseColor(getBacklogTextColor()));
            resetButton.setTextColor(Color.parseColor(getBacklogTextColor()));
            startButton.setTextColor(Color.parseColor(getBacklogTextColor()));
            // setTextColor on a button only changes the label colour. Backgrounds, strokes and
            // ripples keep whatever the layout or theme gave them.
            pauseButton.setTextColor(Color.parseColor(getBacklogTextColor()));
            stopButton.setTextColor(Color.parseColor(getBacklogTextColor()));
            showDateButton.setTextColor(Color.parseColor(getBacklogTextColor()));
            checkedInTitle.setTextColor(Color.parseColor(getBacklogTextColor()));
            checkedOutTitle.setTextColor(Color.parseColor(getBacklogTextColor()));
            timeElapsedTitle.setTextColor(Color.parseColor(getBacklogTextColor()));
            checkedInTime.setTextColor(Color.parseColor(getBacklogTextColor()));
            checkedOutTime.setTextColor(Color.parseColor(getBacklogTextColor()));
            timeElapsedTime.setTextColor(Color.parseColor(getBacklogTextColor()));
        } else if(colorScheme == 2) {
            // Game Details
            gameDetailGameInfoTitle.setTextColor(Color.parseColor(getPlayingTextColor()));
            // These are the same views as in scheme 1, listed in a different order. Keep the three
            // branches covering exactly the same views. A view coloured in one scheme but not
            // another keeps the old scheme's colour when the screen switches between them.
            gameDetailGameInfoSystem.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoStatus.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoYear.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoGoty.setTextColor(Color.parseColor(getPlayingTextColor()));
            // Set again to the same value after the branches.
            gameDetailGameInfoGoty.setAlpha(0.8f);

            for (Drawable drawable : gameDetailGameInfoTitle.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPlayingTextColor()), PorterDuff.Mode.SRC_IN));
                }
            }

            gameDetailGameInfoPlaytimeImageView.setColorFilter(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoPriorityImageView.setColorFilter(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoRegionImageView.setColorFilter(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoOwnershipImageView.setColorFilter(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoGenreImageView.setColorFilter(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoDateAddedImageView.setColorFilter(Color.parseColor(getPlayingTextColor()));
            gameDetailReleaseYearImageView.setColorFilter(Color.parseColor(getPlayingTextColor()));
            gameDetailAchievementsProgressImageView.setColorFilter(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoAchievementsPlatinumImageView.setColorFilter(Color.parseColor(getPlayingTextColor()));
            gameDetailDeveloperImageView.setColorFilter(Color.parseColor(getPlayingTextColor()));
            gameDetailPublisherImageView.setColorFilter(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoSteamAppIdImageView.setColorFilter(Color.parseColor(getPlayingTextColor()));
            gameDetailPurchaseHistoryPriceImageView.setColorFilter(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoPurchaseHistoryDiscountImageView.setColorFilter(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoPurchaseHistoryDateImageView.setColorFilter(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoPurchasedFromImageView.setColorFilter(Color.parseColor(getPlayingTextColor()));

            gameDetailGameInfoPlaytimeTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoPriorityTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoRegionTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoOwnershipTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoGenreTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoDateAddedTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailReleaseYearTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailAchievementsProgressTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoAchievementsPlatinumTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailDeveloperTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailPublisherTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoSteamAppIdTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailPurchaseHistoryPriceTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoPurchaseHistoryDiscountTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoPurchaseHistoryDateTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoPurchasedFromTextView.setTextColor(Color.parseColor(getPlayingTextColor()));

            gameDetailGameInfoPlaytimeTitleTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoPriorityTitleTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoRegionTitleTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoOwnershipTitleTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoGenreTitleTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoDateAddedTitleTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailReleaseYearTitleTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailAchievementsProgressTitleTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoAchievementsPlatinumTitleTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailDeveloperTitleTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailPublisherTitleTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoSteamAppIdTitleTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailPurchaseHistoryPriceTitleTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoPurchaseHistoryDiscountTitleTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoPurchaseHistoryDateTitleTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
            gameDetailGameInfoPurchasedFromTitleTextView.setTextColor(Color.parseColor(getPlayingTextColor()));

            // Time Tracker
            gameDetailGameInfoTimeTrackerTitle.setTextColor(Color.parseColor(getPlayingTextColor()));
            chronometer.setTextColor(Color.parseColor(getPlayingTextColor()));
            resetButton.setTextColor(Color.parseColor(getPlayingTextColor()));
            startButton.setTextColor(Color.parseColor(getPlayingTextColor()));
            pauseButton.setTextColor(Color.parseColor(getPlayingTextColor()));
            stopButton.setTextColor(Color.parseColor(getPlayingTextColor()));
            showDateButton.setTextColor(Color.parseColor(getPlayingTextColor()));
            checkedInTitle.setTextColor(Color.parseColor(getPlayingTextColor()));
            checkedOutTitle.setTextColor(Color.parseColor(getPlayingTextColor()));
            timeElapsedTitle.setTextColor(Color.parseColor(getPlayingTextColor()));
            checkedInTime.setTextColor(Color.parseColor(getPlayingTextColor()));
            checkedOutTime.setTextColor(Color.parseColor(getPlayingTextColor()));
            timeElapsedTime.setTextColor(Color.parseColor(getPlayingTextColor()));

            gameDetailGameInfoPlaytimeTitleEndIconTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
        } else if (colorScheme == 3) {
            // Game Details
            gameDetailGameInfoTitle.setTextColor(Color.parseColor(getFinishedTextColor()));
            // Mirrors the scheme 2 list view for view. Any view added to one branch belongs in all
            // three.
            gameDetailGameInfoSystem.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoStatus.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoYear.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoGoty.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoGoty.setAlpha(0.8f);

            for (Drawable drawable : gameDetailGameInfoTitle.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getFinishedTextColor()), PorterDuff.Mode.SRC_IN));
                }
            }

            gameDetailGameInfoPlaytimeImageView.setColorFilter(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoPriorityImageView.setColorFilter(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoRegionImageView.setColorFilter(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoOwnershipImageView.setColorFilter(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoGenreImageView.setColorFilter(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoDateAddedImageView.setColorFilter(Color.parseColor(getFinishedTextColor()));
            gameDetailReleaseYearImageView.setColorFilter(Color.parseColor(getFinishedTextColor()));
            gameDetailAchievementsProgressImageView.setColorFilter(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoAchievementsPlatinumImageView.setColorFilter(Color.parseColor(getFinishedTextColor()));
            gameDetailDeveloperImageView.setColorFilter(Color.parseColor(getFinishedTextColor()));
            gameDetailPublisherImageView.setColorFilter(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoSteamAppIdImageView.setColorFilter(Color.parseColor(getFinishedTextColor()));
            gameDetailPurchaseHistoryPriceImageView.setColorFilter(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoPurchaseHistoryDiscountImageView.setColorFilter(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoPurchaseHistoryDateImageView.setColorFilter(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoPurchasedFromImageView.setColorFilter(Color.parseColor(getFinishedTextColor()));
            
            gameDetailGameInfoPlaytimeTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoPriorityTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoRegionTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoOwnershipTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoGenreTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoDateAddedTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailReleaseYearTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailAchievementsProgressTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoAchievementsPlatinumTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailDeveloperTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailPublisherTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoSteamAppIdTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailPurchaseHistoryPriceTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoPurchaseHistoryDiscountTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoPurchaseHistoryDateTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoPurchasedFromTextView.setTextColor(Color.parseColor(getFinishedTextColor()));

            gameDetailGameInfoPlaytimeTitleTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoPriorityTitleTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoRegionTitleTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoOwnershipTitleTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoGenreTitleTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoDateAddedTitleTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailReleaseYearTitleTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailAchievementsProgressTitleTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoAchievementsPlatinumTitleTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailDeveloperTitleTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailPublisherTitleTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoSteamAppIdTitleTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailPurchaseHistoryPriceTitleTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoPurchaseHistoryDiscountTitleTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoPurchaseHistoryDateTitleTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gameDetailGameInfoPurchasedFromTitleTextView.setTextColor(Color.parseColor(getFinishedTextColor()));

            // Time Tracker
            gameDetailGameInfoTimeTrackerTitle.setTextColor(Color.parseColor(getFinishedTextColor()));
            chronometer.setTextColor(Color.parseColor(getFinishedTextColor()));
            resetButton.setTextColor(Color.parseColor(getFinishedTextColor()));
            startButton.setTextColor(Color.parseColor(getFinishedTextColor()));
            pauseButton.setTextColor(Color.parseColor(getFinishedTextColor()));
            stopButton.setTextColor(Color.parseColor(getFinishedTextColor()));
            showDateButton.setTextColor(Color.parseColor(getFinishedTextColor()));
            checkedInTitle.setTextColor(Color.parseColor(getFinishedTextColor()));
            checkedOutTitle.setTextColor(Color.parseColor(getFinishedTextColor()));
            timeElapsedTitle.setTextColor(Color.parseColor(getFinishedTextColor()));
            checkedInTime.setTextColor(Color.parseColor(getFinishedTextColor()));
            checkedOutTime.setTextColor(Color.parseColor(getFinishedTextColor()));
            timeElapsedTime.setTextColor(Color.parseColor(getFinishedTextColor()));

            gameDetailGameInfoPlaytimeTitleEndIconTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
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
     * Recolors every themed view for themeMode and tints the empty-section texts by playStatus.
     * All three themes style the same views, and only Dark also dims the GOTY label. Calling it
     * again simply overwrites the earlier colors, so it can run again after a theme change.
     */
    private void applyThemeColors2() {
        // Each case repeats the same steps with its own theme's strings. A view added to one case
        // has to be added to the other two, or it keeps the last theme's color after a switch.
        switch (themeMode) {
            case 0:
                gameDetailToolbar.setTitleTextColor(Color.parseColor(darkToolbarTitleColor));
                gameDetailToolbar.setSubtitleTextColor(Color.parseColor(darkToolbarSubtitleColor));
                gameDetailToolbar.setBackgroundColor(Color.parseColor(darkToolbarBackgroundColor));
                // The boolean result is ignored, so if the toolbar has no overflow icon the tint
                // is skipped and the rest of the theming still runs.
                setOverflowIconTint(gameDetailToolbar, Color.parseColor(darkToolbarIconColor));
                Window windowSunset = this.getWindow();
                // The status bar color only shows when the window is not translucent and draws the
                // system bar backgrounds itself. Both flag changes must come before
                // setStatusBarColor, or the color set here may not appear.
                windowSunset.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                windowSunset.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                windowSunset.setStatusBarColor(Color.parseColor(darkToolbarStatusBarColor));
                // The coordinator, both linear layouts and the scroll view all get the same
                // background, so no layer shows a different color through gaps or overscroll.
                gameDetailCoordinatorLayout.setBackgroundColor(Color.parseColor(darkContentBackgroundColor));
                gameDetailLinearLayout.setBackgroundColor(Color.parseColor(darkContentBackgroundColor));
                gameDetailInnerLinearLayout.setBackgroundColor(Color.parseColor(darkContentBackgroundColor));
                gameDetailScrollView.setBackgroundColor(Color.parseColor(darkContentBackgroundColor));
                gameDetailHeaderInfoTextView.setTextColor(Color.parseColor(darkContentHeaderColor));
                gameDetailHeaderProgressNotesTextView.setTextColor(Color.parseColor(darkContentHeaderColor));
                gameDetailHeaderReviewTextView.setTextColor(Color.parseColor(darkContentHeaderColor));
                gameDetailHeaderReleaseInfoTextView.setTextColor(Color.parseColor(darkContentHeaderColor));
                gameDetailHeaderToDoTextView.setTextColor(Color.parseColor(darkContentHeaderColor));
                gameDetailHeaderCompanyInfoTextView.setTextColor(Color.parseColor(darkContentHeaderColor));
                gameDetailHeaderCustomGroupsTextView.setTextColor(Color.parseColor(darkContentHeaderColor));
                // Header icons use the same MULTIPLY tint as the overflow icon, so their artwork
                // needs to be light for the accent to read true.
                gameDetailHeaderProgressNotesAddButton.setColorFilter(Color.parseColor(darkContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                gameDetailToDoAddButton.setColorFilter(Color.parseColor(darkContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                gameDetailCustomGroupsAddButton.setColorFilter(Color.parseColor(darkContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                gameDetailReviewEditButton.setColorFilter(Color.parseColor(darkContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                gameDetailHeaderImagesTextView.setTextColor(Color.parseColor(darkContentHeaderColor));
                gameDetailImagesAddButton.setColorFilter(Color.parseColor(darkContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                gameDetailInnerImagesTextView.setAlpha(0.80f);
                gameDetailHeaderPurchaseHistoryTextView.setTextColor(Color.parseColor(darkContentHeaderColor));
                gameDetailPurchaseHistoryEditButton.setColorFilter(Color.parseColor(darkContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                gameDetailHeaderAchievementsTextView.setTextColor(Color.parseColor(darkContentHeaderColor));
                gameDetailAchievementsAddButton.setColorFilter(Color.parseColor(darkContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                gameDetailAchievementsEditButton.setColorFilter(Color.parseColor(darkContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                gameDetailHeaderCompanyInfoTextView.setTextColor(Color.parseColor(darkContentHeaderColor));
                // Sets the empty text views according to play status
                if (playStatus == 1) {
                    // These getters take no theme, so the empty-text color follows the game's
                    // status and not the theme.
                    gameDetailProgressNotesEmptyTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
                    gameDetailTodoEmptyText.setTextColor(Color.parseColor(getBacklogTextColor()));
                    gameDetailInnerImagesTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
                    gameDetailCustomGroupsEmptyText.setTextColor(Color.parseColor(getBacklogTextColor()));
                } else if (playStatus == 2) {
                    gameDetailProgressNotesEmptyTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
                    gameDetailTodoEmptyText.setTextColor(Color.parseColor(getPlayingTextColor()));
                    gameDetailInnerImagesTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
                    gameDetailCustomGroupsEmptyText.setTextColor(Color.parseColor(getPlayingTextColor()));
                } else if (playStatus == 3) {
                    gameDetailProgressNotesEmptyTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
                    gameDetailTodoEmptyText.setTextColor(Color.parseColor(getFinishedTextColor()));
                    gameDetailInnerImagesTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
                    gameDetailCustomGroupsEmptyText.setTextColor(Color.parseColor(getFinishedTextColor()));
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
                path.setFillColor(Color.parseColor(darkToolbarIconColor));
                // A new drawable is built on each call and replaces the old one, so repeated
                // theming never stacks fill colors.
                gameDetailToolbar.setNavigationIcon(vectorMasterDrawable);
                break;
            case 1:
                // Same steps as Sunset with the Light strings. Only the order of the calls
                // differs, and it carries no weight because each call sets a different view.
                gameDetailToolbar.setTitleTextColor(Color.parseColor(lightToolbarTitleColor));
                gameDetailToolbar.setSubtitleTextColor(Color.parseColor(lightToolbarSubtitleColor));
                gameDetailToolbar.setBackgroundColor(Color.parseColor(lightToolbarBackgroundColor));
                setOverflowIconTint(gameDetailToolbar, Color.parseColor(lightToolbarIconColor));
                Window windowLight = this.getWindow();
                windowLight.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                windowLight.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                windowLight.setStatusBarColor(Color.parseColor(lightToolbarStatusBarColor));
                gameDetailCoordinatorLayout.setBackgroundColor(Color.parseColor(lightContentBackgroundColor));
                gameDetailLinearLayout.setBackgroundColor(Color.parseColor(lightContentBackgroundColor));
                gameDetailInnerLinearLayout.setBackgroundColor(Color.parseColor(lightContentBackgroundColor));
                gameDetailScrollView.setBackgroundColor(Color.parseColor(lightContentBackgroundColor));
                gameDetailHeaderImagesTextView.setTextColor(Color.parseColor(lightContentHeaderColor));
                gameDetailImagesAddButton.setColorFilter(Color.parseColor(lightContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                gameDetailInnerImagesTextView.setAlpha(0.80f);
                gameDetailHeaderAchievementsTextView.setTextColor(Color.parseColor(lightContentHeaderColor));
                gameDetailAchievementsAddButton.setColorFilter(Color.parseColor(lightContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                gameDetailAchievementsEditButton.setColorFilter(Color.parseColor(lightContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                // Sets the empty text views according to play status
                if (playStatus == 1) {
                    gameDetailProgressNotesEmptyTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
                    gameDetailTodoEmptyText.setTextColor(Color.parseColor(getBacklogTextColor()));
                    gameDetailInnerImagesTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
                    gameDetailCustomGroupsEmptyText.setTextColor(Color.parseColor(getBacklogTextColor()));
                } else if (playStatus == 2) {
                    gameDetailProgressNotesEmptyTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
                    gameDetailTodoEmptyText.setTextColor(Color.parseColor(getPlayingTextColor()));
                    gameDetailInnerImagesTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
                    gameDetailCustomGroupsEmptyText.setTextColor(Color.parseColor(getPlayingTextColor()));
                } else if (playStatus == 3) {
                    gameDetailProgressNotesEmptyTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
                    gameDetailTodoEmptyText.setTextColor(Color.parseColor(getFinishedTextColor()));
                    gameDetailInnerImagesTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
                    gameDetailCustomGroupsEmptyText.setTextColor(Color.parseColor(getFinishedTextColor()));
                }
                gameDetailProgressNotesEmptyTextView.setAlpha(0.80f);
                gameDetailTodoEmptyText.setAlpha(0.80f);
                gameDetailInnerImagesTextView.setAlpha(0.80f);
                gameDetailCustomGroupsEmptyText.setAlpha(0.80f);
                gameDetailHeaderInfoTextView.setTextColor(Color.parseColor(lightContentHeaderColor));
                gameDetailHeaderProgressNotesTextView.setTextColor(Color.parseColor(lightContentHeaderColor));
                gameDetailHeaderReviewTextView.setTextColor(Color.parseColor(lightContentHeaderColor));
                gameDetailHeaderReleaseInfoTextView.setTextColor(Color.parseColor(lightContentHeaderColor));
                gameDetailHeaderToDoTextView.setTextColor(Color.parseColor(lightContentHeaderColor));
                gameDetailHeaderCompanyInfoTextView.setTextColor(Color.parseColor(lightContentHeaderColor));
                gameDetailHeaderCustomGroupsTextView.setTextColor(Color.parseColor(lightContentHeaderColor));
                gameDetailHeaderProgressNotesAddButton.setColorFilter(Color.parseColor(lightContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                gameDetailToDoAddButton.setColorFilter(Color.parseColor(lightContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                gameDetailCustomGroupsAddButton.setColorFilter(Color.parseColor(lightContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                gameDetailReviewEditButton.setColorFilter(Color.parseColor(lightContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                gameDetailHeaderPurchaseHistoryTextView.setTextColor(Color.parseColor(lightContentHeaderColor));
                gameDetailPurchaseHistoryEditButton.setColorFilter(Color.parseColor(lightContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                // Sets navigation back arrow color
                VectorMasterDrawable vectorMasterDrawable1 = new VectorMasterDrawable(GameDetailActivity.this, R.xml.ic_arrow_back_white);
                PathModel path1 = vectorMasterDrawable1.getPathModelByName("back_arrow");
                path1.setFillColor(Color.parseColor(lightToolbarIconColor));
                gameDetailToolbar.setNavigationIcon(vectorMasterDrawable1);
                break;
            case 2:
                // Sets toolbar colors
                gameDetailToolbar.setTitleTextColor(Color.parseColor(customToolbarTitleColor));
                gameDetailToolbar.setSubtitleTextColor(Color.parseColor(customToolbarSubtitleColor));
                gameDetailToolbar.setBackgroundColor(Color.parseColor(customToolbarBackgroundColor));
                setOverflowIconTint(gameDetailToolbar, Color.parseColor(customToolbarIconColor));
                Window windowDarkTheme = this.getWindow();
                windowDarkTheme.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                windowDarkTheme.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                windowDarkTheme.setStatusBarColor(Color.parseColor(customToolbarStatusBarColor));
                // Sets layout colors
                gameDetailCoordinatorLayout.setBackgroundColor(Color.parseColor(customContentBackgroundColor));
                gameDetailLinearLayout.setBackgroundColor(Color.parseColor(customContentBackgroundColor));
                gameDetailInnerLinearLayout.setBackgroundColor(Color.parseColor(customContentBackgroundColor));
                gameDetailScrollView.setBackgroundColor(Color.parseColor(customContentBackgroundColor));
                // Sets header colors
                gameDetailHeaderImagesTextView.setTextColor(Color.parseColor(customContentHeaderColor));
                gameDetailImagesAddButton.setColorFilter(Color.parseColor(customContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                gameDetailInnerImagesTextView.setAlpha(0.80f);
                gameDetailHeaderAchievementsTextView.setTextColor(Color.parseColor(customContentHeaderColor));
                gameDetailAchievementsAddButton.setColorFilter(Color.parseColor(customContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                gameDetailAchievementsEditButton.setColorFilter(Color.parseColor(customContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                // Sets the empty text views according to play status
                if (playStatus == 1) {
                    gameDetailProgressNotesEmptyTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
                    gameDetailTodoEmptyText.setTextColor(Color.parseColor(getBacklogTextColor()));
                    gameDetailInnerImagesTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
                    gameDetailCustomGroupsEmptyText.setTextColor(Color.parseColor(getBacklogTextColor()));
                } else if (playStatus == 2) {
                    gameDetailProgressNotesEmptyTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
                    gameDetailTodoEmptyText.setTextColor(Color.parseColor(getPlayingTextColor()));
                    gameDetailInnerImagesTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
                    gameDetailCustomGroupsEmptyText.setTextColor(Color.parseColor(getPlayingTextColor()));
                } else if (playStatus == 3) {
                    gameDetailProgressNotesEmptyTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
                    gameDetailTodoEmptyText.setTextColor(Color.parseColor(getFinishedTextColor()));
                    gameDetailInnerImagesTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
                    gameDetailCustomGroupsEmptyText.setTextColor(Color.parseColor(getFinishedTextColor()));
                }
                gameDetailProgressNotesEmptyTextView.setAlpha(0.80f);
                gameDetailTodoEmptyText.setAlpha(0.80f);
                gameDetailInnerImagesTextView.setAlpha(0.80f);
                gameDetailCustomGroupsEmptyText.setAlpha(0.80f);
                gameDetailHeaderInfoTextView.setTextColor(Color.parseColor(customContentHeaderColor));
                gameDetailHeaderProgressNotesTextView.setTextColor(Color.parseColor(customContentHeaderColor));
                gameDetailHeaderReviewTextView.setTextColor(Color.parseColor(customContentHeaderColor));
                gameDetailHeaderReleaseInfoTextView.setTextColor(Color.parseColor(customContentHeaderColor));
                gameDetailHeaderToDoTextView.setTextColor(Color.parseColor(customContentHeaderColor));
                gameDetailHeaderCompanyInfoTextView.setTextColor(Color.parseColor(customContentHeaderColor));
                gameDetailHeaderCustomGroupsTextView.setTextColor(Color.parseColor(customContentHeaderColor));
                gameDetailHeaderProgressNotesAddButton.setColorFilter(Color.parseColor(customContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                gameDetailToDoAddButton.setColorFilter(Color.parseColor(customContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                gameDetailCustomGroupsAddButton.setColorFilter(Color.parseColor(customContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                gameDetailReviewEditButton.setColorFilter(Color.parseColor(customContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                gameDetailHeaderPurchaseHistoryTextView.setTextColor(Color.parseColor(customContentHeaderColor));
                gameDetailPurchaseHistoryEditButton.setColorFilter(Color.parseColor(customContentHeaderColor), PorterDuff.Mode.MULTIPLY);
                // Sets navigation back arrow color
                VectorMasterDrawable vectorMasterDrawable2 = new VectorMasterDrawable(GameDetailActivity.this, R.xml.ic_arrow_back_white);
                PathModel path2 = vectorMasterDrawable2.getPathModelByName("back_arrow");
                path2.setFillColor(Color.parseColor(customToolbarIconColor));
                gameDetailToolbar.setNavigationIcon(vectorMasterDrawable2);
                // Sets alpha
                gameDetailGameInfoGoty.setAlpha(0.80f);
                break;
            // An unknown theme index leaves every view with the colors it already had.
            default:
                break;
        }
    }


    public void showEarnedPopup(View view, final TextFieldBoxes boxes, final ExtendedEditText editText) {
        PopupMenu popup = null;
        // themeMode 0 forces the dark popup style and 1 forces the light one. 2 follows darkTheme.
        // popup is only assigned for these three values.
        if (themeMode == 0) {
            Context wrapper = new ContextThemeWrapper(GameDetailActivity.this, R.style.PopupThemeDark);
            popup = new PopupMenu(wrapper, view,  Gravity.RIGHT);
        }
        else if (themeMode == 1) {
            Context wrapper = new ContextThemeWrapper(GameDetailActivity.this, R.style.PopupThemeLight);
            popup = new PopupMenu(wrapper, view,  Gravity.RIGHT);
        }
        else if (themeMode == 2) {
            if (darkTheme) {
                Context wrapper = new ContextThemeWrapper(GameDetailActivity.this, R.style.PopupThemeDark);
                popup = new PopupMenu(wrapper, view, Gravity.RIGHT);

            } else {
                Context wrapper = new ContextThemeWrapper(GameDetailActivity.this, R.style.PopupThemeLight);
                popup = new PopupMenu(wrapper, view, Gravity.RIGHT);
            }
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Every branch returns true, so the click is consumed even for an unknown item.
                switch(menuItem.getItemId()) {
                    case R.id.item_platinum_yes:
                        achievementCompleted = true;
                        editText.setText(getResources().getString(R.string.yes));
                        return true;
                    case R.id.item_platinum_no:
                        achievementCompleted = false;
                        editText.setText(getResources().getString(R.string.no));
                        return true;
                    default:
                        return true;
                }
            }
        });

        popup.inflate(R.menu.platinum_popup_menu);

        popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {
                boxes.setHasFocus(false);
            }
        });

        popup.show();

    }


    public String getBacklogBackgroundColor() {
        // The string is read before try-with-resources closes the Realm, so the returned value
        // stays usable after close. findFirst() assumes a UserSettings row exists. The other
        // colour getters below follow the same pattern.
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getBacklogBackgroundColor();
        }
    }


    public String getBacklogDividerColor() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getBacklogDividerColor();
        }
    }


    public String getBacklogTextColor() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getBacklogTextColor();
        }
    }


    public void showTrophyRankPopup(View view, final TextFieldBoxes boxes, final ExtendedEditText editText) {
        PopupMenu popup = null;
        if (themeMode == 0) {
            Context wrapper = new ContextThemeWrapper(GameDetailActivity.this, R.style.PopupThemeDark);
            popup = new PopupMenu(wrapper, view, Gravity.RIGHT);
        }
        else if (themeMode == 1) {
            Context wrapper = new ContextThemeWrapper(GameDetailActivity.this, R.style.PopupThemeLight);
            popup = new PopupMenu(wrapper, view, Gravity.RIGHT);
        }
        else if (themeMode == 2) {
            if (darkTheme) {
                Context wrapper = new ContextThemeWrapper(GameDetailActivity.this, R.style.PopupThemeDark);
                popup = new PopupMenu(wrapper, view, Gravity.RIGHT);

            } else {
                Context wrapper = new ContextThemeWrapper(GameDetailActivity.this, R.style.PopupThemeLight);
                popup = new PopupMenu(wrapper, view, Gravity.RIGHT);
            }
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // achievementPsnRank records the trophy level from 0 to 4: none, bronze, silver, gold,
                // platinum. Focus is cleared on both the box and the text so neither stays active
                // after a pick.
                switch(menuItem.getItemId()) {
                    case R.id.item_trophy_none:
                        achievementPsnRank = 0;
                        editText.setText(getResources().getString(R.string.trophy_none));
                        boxes.clearFocus();
                        boxes.setHasFocus(false);
                        editText.clearFocus();
                        return true;
                    case R.id.item_trophy_bronze:
                        achievementPsnRank = 1;
                        editText.setText(getResources().getString(R.string.trophy_bronze));
                        boxes.clearFocus();
                        boxes.setHasFocus(false);
                        editText.clearFocus();
                        return true;
                    case R.id.item_trophy_silver:
                        achievementPsnRank = 2;
                        editText.setText(getResources().getString(R.string.trophy_silver));
                        boxes.clearFocus();
                        boxes.setHasFocus(false);
                        editText.clearFocus();
                        return true;
                    case R.id.item_trophy_gold:
                        achievementPsnRank = 3;
                        editText.setText(getResources().getString(R.string.trophy_gold));
                        boxes.clearFocus();
                        boxes.setHasFocus(false);
                        editText.clearFocus();
                        return true;
                    case R.id.item_trophy_platinum:
                        achievementPsnRank = 4;
                        editText.setText(getResources().getString(R.string.trophy_platinum));
                        boxes.clearFocus();
                        boxes.setHasFocus(false);
                        editText.clearFocus();
                        return true;
                    default:
                        return true;
                }
            }
        });

        popup.inflate(R.menu.psn_trophy_popup_menu);

        popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {
                boxes.setHasFocus(false);
                boxes.setHasFocus(false);
                editText.clearFocus();
            }
        });


        popup.show();
    }


    public void getCoverUrlFromTitle(final String gameTitle) {
        final IgdbApi kit = IgdbApi.IgdbClient.create(IgdbApi.class);
        kit.searchGames(gameTitle).enqueue(new Callback<List<IgdbGame>>() {
            // Retrofit on Android runs this callback on the main thread, so the views can be
            // updated here directly.
            @Override
            public void onResponse(Call<List<IgdbGame>> call, Response<List<IgdbGame>> response) {
                String result = null;
                if (response.isSuccessful() && response.body() != null) {
                    List<IgdbGame> list = response.body();
                    if (!list.isEmpty()) {
                        // prefer the cover of an exact title match, else take the first result's cover
                        for (IgdbGame game: list) {
                            if (game.name.equalsIgnoreCase(gameTitle)) {
                                if (game.cover != null && game.cover.url != null) {
                                    result = game.cover.url;
                                }
                            }
                        }
                        // The fallback may itself give a null url. Then the "Cannot find" message
                        // is shown instead of adding an image.
                        if (result == null && list.get(0) != null && list.get(0).cover != null) {
                            result = list.get(0).cover.url;
                        }
                    }
                }
                if (result != null) {
                    String newString;
                    if (result != null) {
                        // the returned url has no scheme and points to a thumbnail
                        String temp = "https:" + result;
                        newString = temp.replaceAll("t_thumb", "t_1080p");
                    } else {
                        newString = null;
                    }
                    // The list is a Realm-managed list, so it is only changed inside a write
                    // transaction. The adapter is notified after the commit so it reads the new
                    // row.
                    try (Realm r = Realm.getDefaultInstance()) {
                        r.beginTransaction();
                        WebLink link = new WebLink();
                        link.setUrl(newString);
                        link.setDescription("Cover Art");
                        gameImages.add(link);
                        r.commitTransaction();
                        imagesAdapter.notifyDataSetChanged();
                        // This swaps the placeholder text for the image list once there is at
                        // least one image.
                        if (!gameImages.isEmpty()) {
                            gameDetailInnerImagesTextView.setVisibility(View.GONE);
                            gameDetailImagesRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                    Snackbar.make(gameDetailCoordinatorLayout, "Game found. Cover added to image list.", Snackbar.LENGTH_SHORT).show();
                } else {
                    Snackbar.make(gameDetailCoordinatorLayout, "Cannot find game in IGDB.com database.", Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<IgdbGame>> call, Throwable t) {
                Log.v("getCoverUrlFromTitle", "call enqueue failed");
                Snackbar.make(gameDetailCoordinatorLayout, "Cannot find game in IGDB.com database.", Snackbar.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Returns null when the default locale is not one of the platform's available locales.
     * Otherwise it returns the currency symbol for that locale.
     */
    public String getCurrencyPrefix() {
        Locale locale = Locale.getDefault();
        if (!isAvailableLocale(locale)) {
            return null;
        } else {
            return Currency.getInstance(locale).getSymbol(locale);
        }
    }


    public String getFinishedBackgroundColor() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getFinishedBackgroundColor();
        }
    }


    public String getFinishedDividerColor() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getFinishedDividerColor();
        }
    }


    public String getFinishedTextColor() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getFinishedTextColor();
        }
    }


    public String getPlayingBackgroundColor() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getPlayingBackgroundColor();
        }
    }


    public String getPlayingDividerColor() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getPlayingDividerColor();
        }
    }


    public String getPlayingTextColor() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getPlayingTextColor();
        }
    }


    public void hideKeyboard(View view) {
        // The keyboard is hidden for the window that owns the given view. Flag 0 requests no
        // special hide behaviour.
        InputMethodManager mgr = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    public RealmList<CustomGroup> fetchCustomGroups() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            // The groups come from settings, not from the Realm instance opened here.
            return settings.getUserSettingsCustomGroupRealmList();
        }
    }


    /**
     * Locale.equals compares language, country and variant, so "en" does not match "en_US".
     */
    boolean isAvailableLocale(Locale locale) {
        return Arrays.asList(Locale.getAvailableLocales()).contains(locale);
    }


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The image picker result, the request code 1 refresh and the handler at the end are
		// checked one after another, not as alternatives. A single result can pass through all
		// three.
		if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
			Uri uri;
			ImagePicker.getImages(data);
			// Path of the first picked image
			String singleImage = ImagePicker.getFirstImageOrNull(data).getPath();
			uri = Uri.fromFile(new File(singleImage));
			String uriString = uri.toString();

			showImageDescriptionDialog(uriString);
			//build image caption dialog
			MaterialDialog.Builder descriptionBuilder = showImageDescriptionDialog(uriString);

			//update dialog colors
			if (game.getPlayStatus() == 1) {
				descriptionBuilder
						.backgroundColor(Color.parseColor(getBacklogBackgroundColor()))
						.titleColor(Color.parseColor(getBacklogTextColor()))
						.positiveColor(Color.parseColor(getBacklogTextColor()))
						.negativeColor(Color.parseColor(getBacklogTextColor()))
						.neutralColor(Color.parseColor(getBacklogTextColor()));
			} else if (game.getPlayStatus() == 2) {
				descriptionBuilder
						.backgroundColor(Color.parseColor(getPlayingBackgroundColor()))
						.titleColor(Color.parseColor(getPlayingTextColor()))
						.positiveColor(Color.parseColor(getPlayingTextColor()))
						.negativeColor(Color.parseColor(getPlayingTextColor()))
						.neutralColor(Color.parseColor(getPlayingTextColor()));
			} else if (game.getPlayStatus() == 3) {
				descriptionBuilder
						.backgroundColor(Color.parseColor(getFinishedBackgroundColor()))
						.titleColor(Color.parseColor(getFinishedTextColor()))
						.positiveColor(Color.parseColor(getFinishedTextColor()))
						.negativeColor(Color.parseColor(getFinishedTextColor()))
						.neutralColor(Color.parseColor(getFinishedTextColor()));
			}

			MaterialDialog descriptionDialog = descriptionBuilder.build();
			//bind views for adding image description
			ImageView previewImageView = (ImageView) descriptionDialog.getCustomView().findViewById(R.id.camera_preview_imageview);
			RelativeLayout cameraPreviewRelative = (RelativeLayout) descriptionDialog.getCustomView().findViewById(R.id.camera_preview_relative);
			if (game.getPlayStatus() == 1) {
				cameraPreviewRelative.setBackgroundColor(Color.parseColor(getBacklogBackgroundColor()));
			} else if (game.getPlayStatus() == 2) {
				cameraPreviewRelative.setBackgroundColor(Color.parseColor(getPlayingBackgroundColor()));
			} else if (game.getPlayStatus() == 3) {
				cameraPreviewRelative.setBackgroundColor(Color.parseColor(getFinishedBackgroundColor()));
			}
			EditText cameraPreviewDescriptionEditText = (EditText) descriptionDialog.getCustomView().findViewById(R.id.camera_preview_description_edittext);
			// change colors of EditText cursor based on game status
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				if (game.getPlayStatus() == 1) {
					setCursorColor(cameraPreviewDescriptionEditText, getBacklogTextColor());
				} else if (game.getPlayStatus() == 2) {
					setCursorColor(cameraPreviewDescriptionEditText, getPlayingTextColor());
				} else if (game.getPlayStatus() == 3) {
					setCursorColor(cameraPreviewDescriptionEditText, getFinishedTextColor());
				}
			}
			//enable the neutral button only when text is present
			cameraPreviewDescriptionEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// The neutral button is enabled only once the caption holds a non-whitespace
					// character. CharSequence.toString() is never null here, so the null branch of
					// isBlank does not apply.
					descriptionDialog.getActionButton(DialogAction.NEUTRAL).setEnabled(!BlankTextChecker.isBlank(s.toString()));
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			cameraPreviewDescriptionEditText.setSingleLine(false);
			// With multi-line input, this flag makes Enter insert a newline instead of running an
			// editor action.
			cameraPreviewDescriptionEditText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
			TextView cameraPreviewDescriptionTextView = (TextView) descriptionDialog.getCustomView().findViewById(R.id.camera_preview_description_preview);
			if (game.getPlayStatus() == 1) {
				cameraPreviewDescriptionEditText.setTextColor(Color.parseColor(getBacklogTextColor()));
				cameraPreviewDescriptionEditText.setHintTextColor(Color.parseColor(getBacklogTextColor()));
				// SRC_IN recolors the field's background drawable, including its underline, with
				// the theme text color.
				cameraPreviewDescriptionEditText.getBackground().setColorFilter(Color.parseColor(getBacklogTextColor()), PorterDuff.Mode.SRC_IN);
				cameraPreviewDescriptionTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
			} else if (game.getPlayStatus() == 2) {
				cameraPreviewDescriptionEditText.setTextColor(Color.parseColor(getPlayingTextColor()));
				cameraPreviewDescriptionEditText.setHintTextColor(Color.parseColor(getPlayingTextColor()));
				cameraPreviewDescriptionEditText.getBackground().setColorFilter(Color.parseColor(getPlayingTextColor()), PorterDuff.Mode.SRC_IN);
				cameraPreviewDescriptionTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
			} else if (game.getPlayStatus() == 3) {
				cameraPreviewDescriptionEditText.setTextColor(Color.parseColor(getFinishedTextColor()));
				cameraPreviewDescriptionEditText.setHintTextColor(Color.parseColor(getFinishedTextColor()));
				cameraPreviewDescriptionEditText.getBackground().setColorFilter(Color.parseColor(getFinishedTextColor()), PorterDuff.Mode.SRC_IN);
				cameraPreviewDescriptionTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
			}
			// Loads the picked file through its file URI, resized to 150x150, with placeholder and
			// error drawables.
			RequestCreator picassoCreator = Picasso.get().load(uri);
			picassoCreator.placeholder(R.drawable.placeholder)
					.error(R.drawable.error)
					.resize(150, 150)
					.centerCrop()
					.into(previewImageView, new com.squareup.picasso.Callback() {
						@Override
						public void onSuccess() {
							// The full-screen viewer is wired up only after a successful load. If
							// loading fails, the preview stays not clickable.
							previewImageView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									List<String> imageList = new ArrayList<>();
									imageList.add(uri.toString());
									// The viewer gets a one-item list, so the start position
									// passed next is 0.
									ImageViewer.Builder cImage = new ImageViewer.Builder<>(GameDetailActivity.this, imageList);
									cImage.setStartPosition(0);
									cImage.show();
								}
							});
						}

						@Override
						public void onError(Exception e) {

						}
					});
			// Shown only after all colors and listeners are applied, so the dialog never appears
			// unstyled.
			descriptionDialog.show();
		}

		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 refreshes the title, subtitle, game info and notes visibility the same
		// way for OK and for CANCELED. Any other result code leaves the screen unchanged.
		if (requestCode == 1) {
			System.out.println("GameDetailActivity onActivityResult received request code.");
			if (resultCode == RESULT_OK) {
				System.out.println("GameDetailActivity onActivityResult RESULT OK");
				getSupportActionBar().setTitle(game.getTitle());
				getSupportActionBar().setSubtitle(game.getSystem());
				loadGameInfo();
				setAllGameInfo();
				// Shows the empty-notes text or the notes list, never both, depending on whether
				// progressNoteList has any entries.
				if (progressNoteList.isEmpty()) {
					gameDetailProgressNotesEmptyTextView.setVisibility(View.VISIBLE);
					gameDetailProgressNotesRecyclerView.setVisibility(View.GONE);
				} else {
					gameDetailProgressNotesEmptyTextView.setVisibility(View.GONE);
					gameDetailProgressNotesRecyclerView.setVisibility(View.VISIBLE);
				}

				//restore the Ownership title for any ownership type other than 2
				if (game.getOwnership() != 2) {
					gameDetailGameInfoOwnershipTitleTextView.setText(R.string.ownership);
				}
			} else if (resultCode == RESULT_CANCELED) {
				System.out.println("GameDetailActivity onActivityResult RESULT CANCELLED");
				getSupportActionBar().setTitle(game.getTitle());
				getSupportActionBar().setSubtitle(game.getSystem());
				loadGameInfo();
				setAllGameInfo();
				if (progressNoteList.isEmpty()) {
					gameDetailProgressNotesEmptyTextView.setVisibility(View.VISIBLE);
					gameDetailProgressNotesRecyclerView.setVisibility(View.GONE);
				} else {
					gameDetailProgressNotesEmptyTextView.setVisibility(View.GONE);
					gameDetailProgressNotesRecyclerView.setVisibility(View.VISIBLE);
				}

				//restore the Ownership title for any ownership type other than 2
				if (game.getOwnership() != 2) {
					gameDetailGameInfoOwnershipTitleTextView.setText(R.string.ownership);
				}
			}
		}

		EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
			@Override
			public void onCanceled(EasyImage.ImageSource source, int type) {
				// delete the last camera photo file when the source is the camera
				if (source == EasyImage.ImageSource.CAMERA) {
					File photoFile = EasyImage.lastlyTakenButCanceledPhoto(GameDetailActivity.this);
					// There may be no photo file to delete, so null is checked before deleting.
					if (photoFile != null) {
						photoFile.delete();
					}
				}
			}

			@Override
			public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
			}

			@Override
			public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
				// Only gallery images open the caption dialog. Other sources get nothing in this
				// callback.
				if (source == EasyImage.ImageSource.GALLERY) {
					imageFile.toURI();
					// A file: URI string, for example new File("/sdcard/a.jpg") gives
					// "file:/sdcard/a.jpg". Picasso and the viewer both receive this same string.
					final String filePathString = imageFile.toURI().toString();
					resolveFilePath(GameDetailActivity.this, Uri.fromFile(imageFile));

					buildImageDescriptionDialog(filePathString);
					final MaterialDialog.Builder albumImageDescriptionDialogBuilder = buildImageDescriptionDialog(filePathString);
					// Same theming rule as for picker results: status 1 to 3 picks a theme, and
					// any other value keeps the defaults.
					if (game.getPlayStatus() == 1) {
						albumImageDescriptionDialogBuilder
								.backgroundColor(Color.parseColor(getBacklogBackgroundColor()))
								.titleColor(Color.parseColor(getBacklogTextColor()))
								.positiveColor(Color.parseColor(getBacklogTextColor()))
								.negativeColor(Color.parseColor(getBacklogTextColor()))
								.neutralColor(Color.parseColor(getBacklogTextColor()));
					} else if (game.getPlayStatus() == 2) {
						albumImageDescriptionDialogBuilder
								.backgroundColor(Color.parseColor(getPlayingBackgroundColor()))
								.titleColor(Color.parseColor(getPlayingTextColor()))
								.positiveColor(Color.parseColor(getPlayingTextColor()))
								.negativeColor(Color.parseColor(getPlayingTextColor()))
								.neutralColor(Color.parseColor(getPlayingTextColor()));
					} else if (game.getPlayStatus() == 3) {
						albumImageDescriptionDialogBuilder
								.backgroundColor(Color.parseColor(getFinishedBackgroundColor()))
								.titleColor(Color.parseColor(getFinishedTextColor()))
								.positiveColor(Color.parseColor(getFinishedTextColor()))
								.negativeColor(Color.parseColor(getFinishedTextColor()))
								.neutralColor(Color.parseColor(getFinishedTextColor()));
					}

					MaterialDialog albumImageDescriptionDialog = albumImageDescriptionDialogBuilder.build();

					ImageView previewImageView = (ImageView) albumImageDescriptionDialog.getCustomView().findViewById(R.id.camera_preview_imageview);
					RelativeLayout cameraPreviewRelative = (RelativeLayout) albumImageDescriptionDialog.getCustomView().findViewById(R.id.camera_preview_relative);

					if (game.getPlayStatus() == 1) {
						cameraPreviewRelative.setBackgroundColor(Color.parseColor(getBacklogBackgroundColor()));
					} else if (game.getPlayStatus() == 2) {
						cameraPreviewRelative.setBackgroundColor(Color.parseColor(getPlayingBackgroundColor()));
					} else if (game.getPlayStatus() == 3) {
						cameraPreviewRelative.setBackgroundColor(Color.parseColor(getFinishedBackgroundColor()));
					}

					EditText cameraPreviewDescriptionEditText = (EditText) albumImageDescriptionDialog.getCustomView().findViewById(R.id.camera_preview_description_edittext);
					// As with picker results, the neutral button follows whether the caption has
					// non-whitespace text.
					cameraPreviewDescriptionEditText.addTextChangedListener(new TextWatcher() {
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							albumImageDescriptionDialog.getActionButton(DialogAction.NEUTRAL).setEnabled(!BlankTextChecker.isBlank(s.toString()));
						}

						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public void afterTextChanged(Editable s) {
						}
					});
					cameraPreviewDescriptionEditText.setSingleLine(false);
					cameraPreviewDescriptionEditText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
					TextView cameraPreviewDescriptionTextView = (TextView) albumImageDescriptionDialog.getCustomView().findViewById(R.id.camera_preview_description_preview);
					if (game.getPlayStatus() == 1) {
						cameraPreviewDescriptionEditText.setTextColor(Color.parseColor(getBacklogTextColor()));
						cameraPreviewDescriptionEditText.setHintTextColor(Color.parseColor(getBacklogTextColor()));
						cameraPreviewDescriptionEditText.getBackground().setColorFilter(Color.parseColor(getBacklogTextColor()), PorterDuff.Mode.SRC_IN);
						cameraPreviewDescriptionTextView.setTextColor(Color.parseColor(getBacklogTextColor()));
					} else if (game.getPlayStatus() == 2) {
						cameraPreviewDescriptionEditText.setTextColor(Color.parseColor(getPlayingTextColor()));
						cameraPreviewDescriptionEditText.setHintTextColor(Color.parseColor(getPlayingTextColor()));
						cameraPreviewDescriptionEditText.getBackground().setColorFilter(Color.parseColor(getPlayingTextColor()), PorterDuff.Mode.SRC_IN);
						cameraPreviewDescriptionTextView.setTextColor(Color.parseColor(getPlayingTextColor()));
					} else if (game.getPlayStatus() == 3) {
						cameraPreviewDescriptionEditText.setTextColor(Color.parseColor(getFinishedTextColor()));
						cameraPreviewDescriptionEditText.setHintTextColor(Color.parseColor(getFinishedTextColor()));
						cameraPreviewDescriptionEditText.getBackground().setColorFilter(Color.parseColor(getFinishedTextColor()), PorterDuff.Mode.SRC_IN);
						cameraPreviewDescriptionTextView.setTextColor(Color.parseColor(getFinishedTextColor()));
					}

					RequestCreator picassoCreator = Picasso.get().load(filePathString);
					// RequestCreator methods change the same request object, so these options
					// still apply when into() is called on picassoCreator below.
					picassoCreator.resize(150, 150)
							.centerCrop()
							.placeholder(R.drawable.placeholder)
							.error(R.drawable.error);
					picassoCreator.into(previewImageView, new com.squareup.picasso.Callback() {
								@Override
								public void onSuccess() {
									// The preview becomes clickable only after the image has
									// loaded.
									previewImageView.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											List<String> imageList = new ArrayList<>();
											imageList.add(filePathString);
											ImageViewer.Builder cImage = new ImageViewer.Builder<>(GameDetailActivity.this, imageList);
											cImage.setStartPosition(0);
											cImage.show();
										}
									});
								}

								@Override
								public void onError(Exception e) {

								}
							});

					// Shown after the dialog has been styled and its listeners attached.
					albumImageDescriptionDialog.show();
				}
			}
		});
	}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail_cards3);
        ButterKnife.bind(this);
        Nammu.init(this);
        new Fade();
        Explode explode = new Explode();
        getWindow().setEnterTransition(explode);

        // With overlap off, the enter and return transitions wait for the other activity's
        // transition to finish instead of running together with it.
        getWindow().setAllowEnterTransitionOverlap(false);
        getWindow().setAllowReturnTransitionOverlap(false);

        gameDetailScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // canScrollVertically(-1) is false only when the content is at the very top. There
                // the toolbar gets the zero dimension so it sits flat; anywhere else it takes the
                // toolbar elevation dimension.
                if (!gameDetailScrollView.canScrollVertically(-1)) {
                    ViewCompat.setElevation(gameDetailToolbar, getResources().getDimension(R.dimen.cardRadiusZero));
                } else {
                    ViewCompat.setElevation(gameDetailToolbar, getResources().getDimension(R.dimen.toolbar_elevation));
                }
            }
        });

        realm = Realm.getDefaultInstance();
        // settings is dereferenced right away, so a UserSettings record must already exist before
        // this screen opens.
        settings = realm.where(UserSettings.class).findFirst();
        darkThemeSettings = realm.where(ThemeSettings.class).equalTo("ThemeName", "darkTheme").findFirst();
        lightThemeSetting = realm.where(ThemeSettings.class).equalTo("ThemeName", "lightTheme").findFirst();
        customThemeSetting = realm.where(ThemeSettings.class).equalTo("ThemeName", "customTheme").findFirst();
        themeMode = settings.getThemeInt();


        loadDarkThemeSettings();
        loadLightThemeSettings();
        loadCustomThemeSettings();

        // The message spans three lines, using embedded newlines.
        gameDetailCustomGroupsEmptyText.setText("You have no custom groups.\nTap the [+] button or\n[Add custom group] in toolbar options.");

        Intent intent = getIntent();
        // The extra key must match the one the launching screen sets. The toolbar setup below
        // calls game.getTitle(), so this id has to resolve to a stored game.
        gameId = intent.getStringExtra("idFromOnClick");
        game = getGameById(gameId);

        setupTimeTracker();

        setSupportActionBar(gameDetailToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(game.getTitle());
        getSupportActionBar().setSubtitle(game.getSystem());

        // 0 forces the dark popup and 1 forces the light one. 2 follows darkTheme. Any other value
        // leaves the toolbar's popup theme unchanged.
        switch(themeMode) {
            case 0:
                gameDetailToolbar.setPopupTheme(R.style.PopupThemeDark);
                gameDetailToolbar.invalidate();
                break;
            case 1:
                gameDetailToolbar.setPopupTheme(R.style.PopupThemeLight);
                gameDetailToolbar.invalidate();
                break;
            case 2:
                if (darkTheme) {
                    gameDetailToolbar.setPopupTheme(R.style.PopupThemeDark);
                } else {
                    gameDetailToolbar.setPopupTheme(R.style.PopupThemeLight);
                }
                gameDetailToolbar.invalidate();
                break;
        }

        invalidateOptionsMenu();

        imageList = new ArrayList<WebLink>();
        achievementsList = new ArrayList<Achievement>();

        loadGameInfo();

        settings = realm.where(UserSettings.class).findFirst();

        setAllGameInfo();

        // progressNoteList and toDoItems are never assigned in onCreate itself, so the load calls
        // above must have set them by now, or isEmpty throws.
        if (progressNoteList.isEmpty()) {
            gameDetailProgressNotesEmptyTextView.setVisibility(View.VISIBLE);
            gameDetailProgressNotesRecyclerView.setVisibility(View.GONE);
        } else {
            gameDetailProgressNotesEmptyTextView.setVisibility(View.GONE);
            gameDetailProgressNotesRecyclerView.setVisibility(View.VISIBLE);
        }

        if (toDoItems.isEmpty()) {
            gameDetailTodoEmptyText.setVisibility(View.VISIBLE);
            gameDetailToDoRecycler.setVisibility(View.GONE);
        }
        else if (!toDoItems.isEmpty()) {
            gameDetailTodoEmptyText.setVisibility(View.GONE);
            gameDetailToDoRecycler.setVisibility(View.VISIBLE);
        }

        applyThemeColors2();
        updateVisibility();

        gameDetailImagesAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageChooserDialog();
            }
        });

        // Opens the add-to-do dialog. On confirm, the new item is saved together with its creation
        // time, and the list replaces the empty-state text.
        gameDetailToDoAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int backLogColor = R.color.colorProgressBacklog;
                int playingColor = R.color.colorProgressPlaying;
                int finishedColor = R.color.colorProgressFinished;

                // playStatus picks the dialog palette: 1 is backlog, 2 is playing and 3 is
                // finished. Any other value leaves color at 0 and skips the themed colors and the
                // cursor tint.
                int currentTheme = playStatus;
                int color = 0;

                if (currentTheme == 1) {
                    color = backLogColor;
                } else if (currentTheme == 2) {
                    color = playingColor;
                } else if (currentTheme == 3) {
                    color = finishedColor;
                }

                MaterialDialog.Builder builder = new MaterialDialog.Builder(GameDetailActivity.this)
                        .title(R.string.add_todo)
                        .positiveText("Add")
                        .negativeText("Cancel")
                        .canceledOnTouchOutside(false)
                        .input(null, null, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // A separate instance is opened just for this write and closed
                                // when the block exits. It does not touch the activity's own
                                // field, which is closed in onDestroy.
                                try (Realm realm = Realm.getDefaultInstance()) {
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            String newItemText = input.toString();
                                            Date currentTime = Calendar.getInstance().getTime();

                                            TodoItem todoItem = new TodoItem();
                                            todoItem.setText(newItemText);
                                            todoItem.setDateAdded(currentTime);

                                            // New items go at the end of the list
                                            int insert = toDoAdapter.getItemCount();
                                            toDoList.add(insert, todoItem);
                                            // toDoItems is changed inside the write block
                                            // above, so that it is not modified outside a
                                            // transaction.
                                            toDoItems.add(insert, todoItem);

                                            if(!toDoList.isEmpty()) {
                                                gameDetailTodoEmptyText.setVisibility(View.GONE);
                                                gameDetailToDoRecycler.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                }
                            }
                        });

                builder.backgroundColorRes(color);
                builder.titleColorRes(R.color.colorWhite);
                builder.positiveColorRes(R.color.colorWhite);
                builder.contentColorRes(R.color.colorWhite);

                if (currentTheme == 1) {
                    // Color.parseColor throws IllegalArgumentException if the stored string is not
                    // a valid color such as "#RRGGBB", so every palette getter must return a
                    // parseable value.
                    builder.backgroundColor(Color.parseColor(getBacklogBackgroundColor()));
                    builder.titleColor(Color.parseColor(getBacklogTextColor()));
                    builder.positiveColor(Color.parseColor(getBacklogTextColor()));
                    builder.negativeColor(Color.parseColor(getBacklogTextColor()));
                    builder.contentColor(Color.parseColor(getBacklogTextColor()));
                    builder.widgetColor(Color.parseColor(getBacklogTextColor()));
                } else if (currentTheme == 2) {
                    builder.backgroundColor(Color.parseColor(getPlayingBackgroundColor()));
                    builder.titleColor(Color.parseColor(getPlayingTextColor()));
                    builder.positiveColor(Color.parseColor(getPlayingTextColor()));
                    builder.negativeColor(Color.parseColor(getPlayingTextColor()));
                    builder.contentColor(Color.parseColor(getPlayingTextColor()));
                    builder.widgetColor(Color.parseColor(getPlayingTextColor()));
                } else if (currentTheme == 3) {
                    builder.backgroundColor(Color.parseColor(getFinishedBackgroundColor()));
                    builder.titleColor(Color.parseColor(getFinishedTextColor()));
                    builder.positiveColor(Color.parseColor(getFinishedTextColor()));
                    builder.negativeColor(Color.parseColor(getFinishedTextColor()));
                    builder.contentColor(Color.parseColor(getFinishedTextColor()));
                    builder.widgetColor(Color.parseColor(getFinishedTextColor()));
                }

                final MaterialDialog dialog = builder.build();
                EditText view = dialog.getInputEditText();

                // The cursor is tinted only on Android 10 (API 29) and later. Older versions keep
                // the default cursor color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (currentTheme == 1) {
                        setCursorColor(view, getBacklogTextColor());
                    } else if (currentTheme == 2) {
                        setCursorColor(view, getPlayingTextColor());
                    } else if (currentTheme == 3){
                        setCursorColor(view, getFinishedTextColor());
                    }
                }

                dialog.getActionButton(DialogAction.POSITIVE);

                final EditText inputField = dialog.getInputEditText();
                inputField.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Runs on every edit. Input made only of whitespace, including spaces,
                        // tabs and newlines, disables Add, so blank entries cannot be submitted.
                        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(!BlankTextChecker.isBlank(s.toString()));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Multi-line input with IME_FLAG_NO_ENTER_ACTION makes the Enter key insert a
                // newline instead of triggering an editor action.
                inputField.setSingleLine(false);
                inputField.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                dialog.show();
            }
        });

        // Opens the add-progress-note dialog, which uses the same palette rules as the to-do
        // dialog. Each note records the time it was confirmed.
        gameDetailHeaderProgressNotesAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int backLogColor = R.color.colorProgressBacklog;
                int playingColor = R.color.colorProgressPlaying;
                int finishedColor = R.color.colorProgressFinished;

                int currentTheme = playStatus;

                int color = 0;

                if (currentTheme == 1) {
                    color = backLogColor;
                } else if (currentTheme == 2) {
                    color = playingColor;
                } else if (currentTheme == 3) {
                    color = finishedColor;
                }

                MaterialDialog.Builder builder = new MaterialDialog.Builder(GameDetailActivity.this)
                        .title(R.string.add_progress_notes)
                        .positiveText("Add")
                        .negativeText("Cancel")
                        .canceledOnTouchOutside(false)
                        .input(null, null, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                String newItemText = input.toString();
                                Date currentTime = Calendar.getInstance().getTime();

                                Comment comment = new Comment();
                                comment.setCommentText(newItemText);
                                comment.setCommentDate(currentTime);

                                // progressNotes is appended to before the note is stored and the
                                // list is refreshed, so the visibility check below sees the new
                                // entry.
                                progressNotes.add(comment);

                                addToDoItem(comment);
                                updateProgressNotesView();

                                if (progressNotes.isEmpty()) {
                                    gameDetailProgressNotesRecyclerView.setVisibility(View.GONE);
                                    gameDetailProgressNotesEmptyTextView.setVisibility(View.VISIBLE);
                                } else {
                                    gameDetailProgressNotesRecyclerView.setVisibility(View.VISIBLE);
                                    gameDetailProgressNotesEmptyTextView.setVisibility(View.GONE);
                                }
                            }
                        });

                builder.backgroundColorRes(color);
                builder.titleColorRes(R.color.colorWhite);
                builder.positiveColorRes(R.color.colorWhite);
                builder.contentColorRes(R.color.colorWhite);

                if (currentTheme == 1) {
                    builder.backgroundColor(Color.parseColor(getBacklogBackgroundColor()));
                    builder.titleColor(Color.parseColor(getBacklogTextColor()));
                    builder.positiveColor(Color.parseColor(getBacklogTextColor()));
                    builder.negativeColor(Color.parseColor(getBacklogTextColor()));
                    builder.contentColor(Color.parseColor(getBacklogTextColor()));
                    builder.widgetColor(Color.parseColor(getBacklogTextColor()));
                } else if (currentTheme == 2) {
                    builder.backgroundColor(Color.parseColor(getPlayingBackgroundColor()));
                    builder.titleColor(Color.parseColor(getPlayingTextColor()));
                    builder.positiveColor(Color.parseColor(getPlayingTextColor()));
                    builder.negativeColor(Color.parseColor(getPlayingTextColor()));
                    builder.contentColor(Color.parseColor(getPlayingTextColor()));
                    builder.widgetColor(Color.parseColor(getPlayingTextColor()));
                } else if (currentTheme == 3) {
                    builder.backgroundColor(Color.parseColor(getFinishedBackgroundColor()));
                    builder.titleColor(Color.parseColor(getFinishedTextColor()));
                    builder.positiveColor(Color.parseColor(getFinishedTextColor()));
                    builder.negativeColor(Color.parseColor(getFinishedTextColor()));
                    builder.contentColor(Color.parseColor(getFinishedTextColor()));
                    builder.widgetColor(Color.parseColor(getFinishedTextColor()));
                }

                final MaterialDialog dialog = builder.build();
                EditText view = dialog.getInputEditText();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (currentTheme == 1) {
                        setCursorColor(view, getBacklogTextColor());
                    } else if (currentTheme == 2) {
                        setCursorColor(view, getPlayingTextColor());
                    } else if (currentTheme == 3){
                        setCursorColor(view, getFinishedTextColor());
                    }
                }

                dialog.getActionButton(DialogAction.POSITIVE);

                final EditText inputField = dialog.getInputEditText();
                inputField.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(!BlankTextChecker.isBlank(s.toString()));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                inputField.setSingleLine(false);
                inputField.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                dialog.show();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.detail_options_menu, menu);
        MenuCompat.setGroupDividerEnabled(menu, true);
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate. The listeners here use that instance's results,
        // so they must not run after this point.
        realm.close();
    }


     @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // Every handled case returns true. The ones that break out of the switch reach the final
        // return true, so they are consumed too. Only unknown ids go to the superclass.
        switch (item.getItemId()) {
            case R.id.detail_options_edit:
                Intent editIntent = new Intent(this, EditGameActivity.class);
                editIntent.putExtra("editGameId", gameId);
                // Request code 1 tags the result of the edit screen when it comes back to this
                // activity.
                startActivityForResult(editIntent, 1);

                return true;

            // Consumed with no action. It falls through to the final return true.
            case R.id.detail_hide_steam_import:

                break;

            case R.id.detail_add_custom_group:
                showCustomGroupsDialog();
                return true;

            case R.id.detail_set_goty:
                // The list is "Hide" at index 0, then every year from the current one down to 1951
                // inclusive. The loop stops before 1950, so a current year Y gives Y - 1950 year
                // entries after "Hide".
                final ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add("Hide");

                //add dynamic list of options (year)
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                for (int i = year; i > 1950; i--) {
                    arrayList.add(String.valueOf(i));
                }

                //create the dialog
                MaterialDialog.Builder build = new MaterialDialog.Builder(this);
                build.title(R.string.goty_dialog_title);
                build.items(arrayList);
                build.itemsCallback(new MaterialDialog.ListCallback() {

                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        // The choice is matched on its text, not its position. A year string can
                        // never equal "Hide", so every other entry takes the year branch.
                        if (charSequence.toString().equals("Hide")) {
                            // The label is hidden before the write. The view changes even if the
                            // transaction body does not run.
                            gameDetailGameInfoGoty.setVisibility(View.GONE);
                            try (final Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {

                                        // Setters on game are called only inside the Transaction
                                        // body. Realm allows writes to a managed object only
                                        // within a write transaction.
                                        game.setGoty(null);
                                        gameDetailGameInfoGoty.setAlpha(0.8f);
                                        goty = null;
                                    }
                                });
                            }
                        } else {
                            gameDetailGameInfoGoty.setVisibility(View.VISIBLE);
                            try (final Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {

                                        // The stored value is the year exactly as listed, for
                                        // example "1999". The label shows it as " (GOTY 1999)",
                                        // with a leading space so it reads as a suffix.
                                        game.setGoty(charSequence.toString());
                                        gameDetailGameInfoGoty.setText(" (GOTY " + charSequence.toString() + ")");
                                        gameDetailGameInfoGoty.setAlpha(0.8f);
                                    }
                                });
                            }
                        }
                    }
                });
                build.show();

                return true;

            case R.id.detail_set_favorite:
                // The checked state before the tap decides the direction. Unchecked means
                // favourite is being turned on. Otherwise it is being turned off.
                if (!item.isChecked()) {
                    item.setChecked(true);
                    // Each toggle opens its own default Realm instance. Try-with-resources closes
                    // it when the block ends, including when the transaction throws.
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setFavorite(true);
                                favorite = true;

                                // A null result means no icon exists for iconId. The else branch
                                // then falls back to the star resource so a favourite always shows
                                // a marker.
                                Icon icon = MyApplication
                                        .getInstance()
                                        .getIconDialog().getIcon(iconId);

                                if(icon != null) {
                                    Drawable iconDrawable = icon.getDrawable();
                                    gameDetailGameInfoTitle.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
                                    // setCompoundDrawablePadding takes pixels, not dp, so this gap
                                    // changes size with screen density.
                                    gameDetailGameInfoTitle.setCompoundDrawablePadding(16);
                                    //tint drawable with the color of the play status
                                    Drawable[] drawables = gameDetailGameInfoTitle.getCompoundDrawables();
                                    for (Drawable drawable : drawables) {
                                        if (drawable != null) {
                                            // Primary is the default, so a play status other than
                                            // 1, 2 or 3 still gets a tint. The helpers must return
                                            // text Color.parseColor accepts, such as "#RRGGBB", or
                                            // it throws IllegalArgumentException.
                                            int colorFilter = Color.parseColor(getBacklogTextColor());
                                            if (game.getPlayStatus() == 1) {
                                                colorFilter = Color.parseColor(getBacklogTextColor());
                                            } else if (game.getPlayStatus() == 2) {
                                                colorFilter = Color.parseColor(getPlayingTextColor());
                                            } else if (game.getPlayStatus() == 3) {
                                                colorFilter = Color.parseColor(getFinishedTextColor());
                                            }
                                            // SRC_IN keeps the drawable's shape and replaces its
                                            // pixels with the single colour. Any colours in the
                                            // icon are lost.
                                            drawable.setColorFilter(new PorterDuffColorFilter(
                                                    colorFilter, PorterDuff.Mode.SRC_IN));
                                        }
                                    }
                                } else {
                                    // The fallback star is always tinted primary, whatever the
                                    // play status is.
                                    gameDetailGameInfoTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
                                    gameDetailGameInfoTitle.setCompoundDrawablePadding(16);
                                    //set drawable to primary color
                                    Drawable[] drawables = gameDetailGameInfoTitle.getCompoundDrawables();
                                    for (Drawable drawable : drawables) {
                                        if (drawable != null) {
                                            int colorFilter = Color.parseColor(getBacklogTextColor());
                                            drawable.setColorFilter(new PorterDuffColorFilter(
                                                    colorFilter, PorterDuff.Mode.SRC_IN));
                                        }
                                    }
                                }
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setFavorite(false);
                                favorite = false;
                                // Zero resource ids clear all four compound drawables. Turning
                                // favourite off removes whichever icon was set, custom or star.
                                gameDetailGameInfoTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            }
                        });
                    }
                }
                return true;


            case R.id.detail_show_release_info:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                // Both the section header and its card are switched, so the header
                                // never shows above a hidden card.
                                game.setShowReleaseInfo(true);
                                showReleaseInfo = true;
                                gameDetailHeaderReleaseInfoTextView.setVisibility(View.VISIBLE);
                                gameDetailReleaseInfoCardView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowReleaseInfo(false);
                                showReleaseInfo = false;
                                gameDetailHeaderReleaseInfoTextView.setVisibility(View.GONE);
                                gameDetailReleaseInfoCardView.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                return true;
            case R.id.detail_show_completion_date:

                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                // Only the completed row is switched. The card it sits in keeps
                                // its own visibility.
                                game.setShowCompletedDate(true);
                                completedVisible = true;
                                gameDetailCompletedRelativeLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowCompletedDate(false);
                                completedVisible = false;
                                gameDetailCompletedRelativeLayout.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                return true;
            case R.id.detail_show_review:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowReview(true);
                                showReview = true;
                                // Header layout, header text and card are switched together to
                                // keep the review section all shown or all hidden.
                                gameDetailHeaderReviewRelativeLayout.setVisibility(View.VISIBLE);
                                gameDetailHeaderReviewTextView.setVisibility(View.VISIBLE);
                                gameDetailReviewCardView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowReview(false);
                                showReview = false;
                                gameDetailHeaderReviewRelativeLayout.setVisibility(View.GONE);
                                gameDetailHeaderReviewTextView.setVisibility(View.GONE);
                                gameDetailReviewCardView.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                return true;

            case R.id.detail_show_custom:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowCustom(true);
                                showCustom = true;
                                // The whole custom groups container is switched at once. Its
                                // children keep their own visibility.
                                gameDetailCustomLinearLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowCustom(false);
                                showCustom = false;
                                gameDetailCustomLinearLayout.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                return true;
            case R.id.detail_show_progress_notes:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowProgressNotes(true);
                                showProgressNotes = true;

                                // An empty notes list shows the empty-state text in place of the
                                // recycler. Header and add button are shown either way, so a first
                                // note can still be added.
                                if (progressNotes.isEmpty()) {
                                    gameDetailHeaderProgressNotesTextView.setVisibility(View.VISIBLE);
                                    gameDetailHeaderProgressNotesAddButton.setVisibility(View.VISIBLE);
                                    gameDetailProgressNotesRecyclerView.setVisibility(View.GONE);
                                    gameDetailProgressNotesEmptyTextView.setVisibility(View.VISIBLE);
                                } else {
                                    gameDetailHeaderProgressNotesTextView.setVisibility(View.VISIBLE);
                                    gameDetailHeaderProgressNotesAddButton.setVisibility(View.VISIBLE);
                                    gameDetailProgressNotesRecyclerView.setVisibility(View.VISIBLE);
                                    gameDetailProgressNotesEmptyTextView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowProgressNotes(false);
                                showProgressNotes = false;
                                // Hiding clears all four views, including the empty-state text,
                                // whichever of recycler or empty text was showing before.
                                gameDetailHeaderProgressNotesTextView.setVisibility(View.GONE);
                                gameDetailHeaderProgressNotesAddButton.setVisibility(View.GONE);
                                gameDetailProgressNotesRecyclerView.setVisibility(View.GONE);
                                gameDetailProgressNotesEmptyTextView.setVisibility(View.GONE);
                            }
                        });
                    }
                }

                return true;

            case R.id.detail_show_company_info:

                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowCompanyInfo(true);
                                showCompanyInfo = true;

                                gameDetailHeaderCompanyInfoTextView.setVisibility(View.VISIBLE);
                                gameDetailCompanyInfoCardView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowCompanyInfo(false);
                                showCompanyInfo = false;
                                gameDetailHeaderCompanyInfoTextView.setVisibility(View.GONE);
                                gameDetailCompanyInfoCardView.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                return true;
            case R.id.detail_show_images:


                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowImages(true);
                                showImages = true;

                                // The add button is tied to the section, so images cannot be added
                                // while the section is hidden.
                                gameDetailHeaderImagesTextView.setVisibility(View.VISIBLE);
                                gameDetailImagesAddButton.setVisibility(View.VISIBLE);
                                gameDetailImagesCardView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowImages(false);
                                showImages = false;
                                gameDetailHeaderImagesTextView.setVisibility(View.GONE);
                                gameDetailImagesAddButton.setVisibility(View.GONE);
                                gameDetailImagesCardView.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                return true;
            case R.id.detail_show_achievements:


                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowAchievements(true);
                                showAchievements = true;

                                // The show-more row and its text are switched along with the
                                // header and card. Otherwise a show-more link would remain with no
                                // achievements above it.
                                gameDetailHeaderAchievementsRelativeLayout.setVisibility(View.VISIBLE);
                                gameDetailAchievementsInfoCardView.setVisibility(View.VISIBLE);
                                achievements_showmore_relative.setVisibility(View.VISIBLE);
                                achievements_showmore_text.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowAchievements(false);
                                showAchievements = false;
                                gameDetailHeaderAchievementsRelativeLayout.setVisibility(View.GONE);
                                gameDetailAchievementsInfoCardView.setVisibility(View.GONE);
                                achievements_showmore_relative.setVisibility(View.GONE);
                                achievements_showmore_text.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                return true;

            case R.id.detail_show_purchase_date:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowPurchaseDate(true);
                                showPurchaseDate = true;
                                // Only the purchase date row is switched. The purchase history
                                // card is controlled by the purchase info toggle below.
                                gameDetailPurchaseHistoryPurchaseHistoryDateRelativeLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowPurchaseDate(false);
                                showPurchaseDate = false;
                                gameDetailPurchaseHistoryPurchaseHistoryDateRelativeLayout.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                return true;

            case R.id.detail_show_purchase_info:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowPurchase(true);
                                showPurchaseInfo = true;
                                // The purchase date row is inside this card, so hiding the card
                                // also hides the date whatever showPurchaseDate holds.
                                gameDetailHeaderPurchaseHistoryRelativeLayout.setVisibility(View.VISIBLE);
                                gameDetailPurchaseHistoryCardView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowPurchase(false);
                                showPurchaseInfo = false;
                                gameDetailHeaderPurchaseHistoryRelativeLayout.setVisibility(View.GONE);
                                gameDetailPurchaseHistoryCardView.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                return true;

            case R.id.detail_show_todos:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowToDos(true);
                                showTodos = true;
                                // Header, card, add button and recycler are all switched so the
                                // to-do section appears or disappears as one unit.
                                gameDetailHeaderToDoTextView.setVisibility(View.VISIBLE);
                                gameDetailToDoCardView.setVisibility(View.VISIBLE);
                                gameDetailToDoAddButton.setVisibility(View.VISIBLE);
                                gameDetailToDoRecycler.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowToDos(false);
                                showTodos = false;
                                gameDetailHeaderToDoTextView.setVisibility(View.GONE);
                                gameDetailToDoCardView.setVisibility(View.GONE);
                                gameDetailToDoAddButton.setVisibility(View.GONE);
                                gameDetailToDoRecycler.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                return true;

            // Nothing is deleted until the dialog callback runs. Leaving the dialog any other way
            // keeps the game.
            case R.id.detail_options_delete:

                // Use the Builder class for convenient dialog construction
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                builder.title(R.string.delete_game_confirm_dialog_title);
                builder.content(R.string.delete_game_confirm_dialog_content);
                // A default theme is set before the themeMode switch. Modes 0 to 2 overwrite it,
                // and any other mode keeps it.
                builder.theme(Theme.DARK);
                builder.positiveText(R.string.deleteString);
                builder.negativeText(R.string.cancel);
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        // The field realm is used here, not a fresh instance, so it must still be
                        // open when this callback runs.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // The game is found again by its id inside the transaction rather
                                // than reusing the game field, so the object deleted belongs to
                                // this instance.
                                Game gameToDelete = realm.where(Game.class).equalTo("id", gameId).findFirst();
                                gameToDelete.deleteFromRealm();
                            }
                        });
                        // The screen is closed right after the delete, so no view goes on to read
                        // the removed game.
                        finish();
                    }
                });

                switch (themeMode) {
                    case 0:
                        builder.theme(Theme.DARK);
                        // A white button colour on the dark theme and black on the light theme
                        // keep the dialog buttons readable against each background.
                        builder.positiveColor(getResources().getColor(R.color.colorWhite));
                        builder.negativeColor(getResources().getColor(R.color.colorWhite));
                        break;

                    case 1:
                        builder.theme(Theme.LIGHT);
                        builder.positiveColor(getResources().getColor(R.color.colorBlack));
                        builder.negativeColor(getResources().getColor(R.color.colorBlack));

                        break;

                    case 2:
                        // Mode 2 takes the theme from darkTheme, which must already be set for
                        // this choice to be correct.
                        if (darkTheme) {
                            builder.theme(Theme.DARK);
                            builder.positiveColor(getResources().getColor(R.color.colorWhite));
                            builder.negativeColor(getResources().getColor(R.color.colorWhite));
                        } else {
                            builder.theme(Theme.LIGHT);
                            builder.positiveColor(getResources().getColor(R.color.colorBlack));
                            builder.negativeColor(getResources().getColor(R.color.colorBlack));
                        }
                        break;
                }
                builder.show();

                // The dialog result comes later, so this case only breaks and the final return
                // true marks the tap as handled.
                break;

            default:
                // Ids not handled here go to the superclass, and its result is returned unchanged.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    public void removeBoxFocus(TextFieldBoxes textFieldBoxes) {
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
        VectorMasterDrawable vectorDrawable = new VectorMasterDrawable(this, com.seltador.gamebacklogapp.R.xml.ic_edit_white);
        PathModel editIconPath = vectorDrawable.getPathModelByName("editIconPath");
        // Only one of these branches can match. Any theme value outside 0 to 2 leaves the edit
        // icon without a tint.
        if (themeMode == 0) {
            editIconPath.setFillColor(Color.parseColor(darkToolbarIconColor));
        }
        if (themeMode == 1) {
            editIconPath.setFillColor(Color.parseColor(lightToolbarIconColor));
        }
        if (themeMode == 2) {
            editIconPath.setFillColor(Color.parseColor(customToolbarIconColor));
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
        Nammu.onRequestPermissionsResult(paramInt, paramArrayOfString, paramArrayOfInt);
    }


    @Override
    public void onResume() {
        super.onResume();

        loadGameInfo();

        setAllGameInfo();

        // settings must be set before onResume runs, and themeMode is read here before the
        // colour and visibility steps that follow.
        themeMode = settings.getThemeInt();


        applyThemeColors();

        applyColorScheme(playStatus);

        updateCustomGroupsVisibility();

        applyThemeColors2();
        updateVisibility();

        // This must stay after themeMode and the game info are set, because onPrepareOptionsMenu
        // reads themeMode and the show flags when the menu is rebuilt.
        invalidateOptionsMenu();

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
        if (achievementDate == null) {
            month = current.get(Calendar.MONTH);
            day = current.get(Calendar.DAY_OF_MONTH);
        } else {
            // A stored date replaces today in full, including the year taken above.
            current = toCalendar(achievementDate);
            year = current.get(Calendar.YEAR);
            month = current.get(Calendar.MONTH);
            day = current.get(Calendar.DAY_OF_MONTH);
        }

        // The "year", "month" and "day" keys are the contract with the fragment's dialog creation.
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        bundle.putInt("day", day);
        dialog.setArguments(bundle);
        // Both date pickers use the same "date picker" tag.
        dialog.show(getSupportFragmentManager(), "date picker");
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
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "date picker");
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
                    cursorDrawable.setColorFilter(new BlendModeColorFilter(Color.parseColor(darkContentHeaderColor), BlendMode.SRC_IN));
                } else if (themeMode == 1) {
                    Log.d("GameDetailActivity", "setEditTextCursorDrawableColorByTheme: editText theme 1");
                    cursorDrawable.setColorFilter(new BlendModeColorFilter(Color.parseColor(lightContentHeaderColor), BlendMode.SRC_IN));
                }else if (themeMode == 2) {
                    Log.d("GameDetailActivity", "setEditTextCursorDrawableColorByTheme: editText theme 2");
                    cursorDrawable.setColorFilter(new BlendModeColorFilter(Color.parseColor(customContentHeaderColor), BlendMode.SRC_IN));
                } else {
                    // A theme value other than 0, 1 or 2 leaves the cursor drawable untouched and
                    // skips handing it back to the field.
                    return;
                }
                textField.setTextCursorDrawable(cursorDrawable);
            }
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


    // Chooser rows 2 and 3: the results come back through EasyImage in onActivityResult
    private void launchCameraCapture() {
        EasyImage.openCamera(this, 0);
    }

    private void launchImagePicker() {
        EasyImage.openGallery(this, 0);
    }

    // Colour of the favourite icon: the text colour of the game's play status
    private String iconColor() {
        if (playStatus == 2) {
            return getPlayingTextColor();
        } else if (playStatus == 3) {
            return getFinishedTextColor();
        }
        return getBacklogTextColor();
    }

    // Lets the user change the address of the image at the given position
    private void showImageRenameDialog(final int position) {
        final WebLink image = gameImages.get(position);
        new MaterialDialog.Builder(this)
                .title("Rename")
                .positiveText("Save")
                .negativeText("Cancel")
                .input("URL", image.getUrl(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        realm.beginTransaction();
                        image.setUrl(input.toString().trim());
                        realm.commitTransaction();
                        imagesAdapter.notifyItemChanged(position);
                    }
                })
                .show();
    }

    // Shows the progress notes as the game now holds them, or the empty text when there are none
    void updateProgressNotesView() {
        progressNotes.clear();
        progressNotes.addAll(game.getCommentsWithDate());
        progressNotesAdapter.notifyDataSetChanged();
        boolean empty = progressNotes.isEmpty();
        gameDetailProgressNotesEmptyTextView.setVisibility(empty ? View.VISIBLE : View.GONE);
        gameDetailProgressNotesRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }


    /**
     * Checks whether input contains only whitespace. It is used to enable the Add button in the
     * input dialogs.
     */
    public static class BlankTextChecker extends AppCompatDialogFragment {
        // A null string is not treated as blank
        public static boolean isBlank(String str) {
            if (str == null) {
                return false;
            }

            final int len = str.length();
            // The index steps by Character.charCount so that characters outside the Basic
            // Multilingual Plane count as one code point, not two surrogate halves. An empty
            // string never enters the loop and is reported as blank.
            for (int cp, i = 0; i < len; i += Character.charCount(cp)) {
                cp = str.codePointAt(i);
                if (!Character.isWhitespace(cp)) {
                    return false;
                }
            }

            return true;
        }
    }


    public static class DatePickerFragment extends DialogFragment {
        /**
         * The listener casts the value of getActivity() to GameDetailActivity, so this fragment works only
         * where that cast holds. Otherwise a ClassCastException is thrown when a date is picked.
         */
        private final DatePickerDialog.OnDateSetListener dateSetListener =
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int day) {
                        ((GameDetailActivity) getActivity()).setEarnedDate(year, month,
                                day);
                    }
                };

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // These keys must match the ones put into the bundle by showDateTimePicker.
            int year = getArguments().getInt("year");
            int month = getArguments().getInt("month");
            int day = getArguments().getInt("day");

            // Open the picker on the date passed in the arguments
            return new DatePickerDialog(getActivity(), com.seltador.gamebacklogapp.R.style.DatePickerDialogTheme,
                    dateSetListener,
                    year, month, day);
        }
    }


    /**
     * The same cast rule applies here: the host must be a GameDetailActivity.
     */
    public static class PurchaseDatePickerFragment extends DialogFragment {
        private final DatePickerDialog.OnDateSetListener dateSetListener =
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int day) {
                        ((GameDetailActivity) getActivity()).setPurchaseDate(year, month,
                                day);
                    }
                };

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int year = getArguments().getInt("year");
            int month = getArguments().getInt("month");
            int day = getArguments().getInt("day");

            // Open the picker on the date passed in the arguments
            return new DatePickerDialog(getActivity(), com.seltador.gamebacklogapp.R.style.DatePickerDialogTheme,
                    dateSetListener,
                    year, month, day);
        }
    }
}
