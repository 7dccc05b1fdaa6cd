package com.seltador.gamebacklogapp.Activities;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.contract.ItemClickListener;
import app.model.Achievement;
import app.model.Comment;
import data.backlog.app.model.CustomFieldGroup;
import app.model.Game;
import data.backlog.app.model.GameImage;
import app.model.TodoItem;

import com.seltador.gamebacklogapp.R;
import com.seltador.gamebacklogapp.Adapters.GameGroupAdapter;
import com.seltador.gamebacklogapp.Adapters.ImageRecyclerAdapter;
import com.seltador.gamebacklogapp.Adapters.ProgressNoteAdapter;
import com.seltador.gamebacklogapp.Adapters.TodoAdapter;

import d.a.a.b_2;
import d.a.a.f_2;
import d.a.a.p;

import io.realm.RealmQuery;
import io.realm.f0;
import io.realm.k0;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Displays the stored information of one game.
 */
public class GameDetailActivity extends androidx.appcompat.app.c_2 {

    private String gameTitle;
    private String gameSystem;
    private String infoText;
    /**
     * 1 backlog, 2 playing, 3 finished.
     */
    private int playStatus;
    private int priority;
    private int region;
    private int ownership;
    private String borrowedFrom;
    private String playtimeHours;
    private String playtimeMinutes;
    private String playtimeText;
    private k0<Comment> commentWithDateRealmList;
    private k0<TodoItem> toDoItems;
    ArrayList<TodoItem> toDoItemList;
    private TodoAdapter toDoAdapter;
    private TodoAdapter.TodoClickListener toDoListener;
    private String review;
    /**
     * 0 to 5; 0 has its own label.
     */
    private int rating;
    /**
     * The saved completion date parts, with the month zero based; all -1 means none.
     */
    private int savedYear;
    private int savedMonth;
    private int savedDay;
    private String finishedDateText;
    boolean darkTheme;
    /**
     * 1 to 5.
     */
    private int difficulty;
    private k0<GameImage> gameImages;
    private Date reviewDate;
    private List<GameImage> imageList;
    /**
     * -1 means no rating was picked in the edit dialog.
     */
    private int selectedRating;
    private k0<Achievement> achievements;
    /**
     * -1 means no difficulty was picked in the edit dialog.
     */
    private int selectedDifficulty;
    /**
     * The picked completion date parts; all -1 means cleared.
     */
    private int selectedYear;
    private Achievement mostRecentAchievement;
    private int selectedMonth;
    private int achievementsUnlocked;
    private int selectedDay;
    private int achievementsTotal;
    private String genre;
    private boolean hasPlatinum;
    private Date dateAdded;
    private String releaseYear;
    private String purchasePrice;
    private String developer;
    private String purchaseDiscount;
    private String publisher;
    private Date purchaseDate;
    private String steamAppId;
    private String purchasedFrom;
    private String currencySymbol;
    /**
     * 0 date and time, 1 date only, 2 relative.
     */
    private int dateFormatStyle;
    private boolean favorite;
    private ImageRecyclerAdapter imagesAdapter;
    private String goty;
    ItemClickListener imagesClickListener;
    private ArrayList<CustomFieldGroup> customGroups;
    ProgressNoteAdapter progressNotesAdapter;
    private int iconId;
    ArrayList<Comment> progressNotes;
    f0 realm;

    @BindView(R.id.gameDetailGameInfoTitle)
    TextView gameDetailGameInfoTitle;
    @BindView(R.id.gameDetail_gameInfo_ratingTextView)
    TextView gameDetailRatingTextView;
    @BindView(R.id.gameDetail_gameInfo_difficultyTextView)
    TextView gameDetailDifficultyTextView;
    @BindView(R.id.gameDetail_gameInfo_genreTextView)
    TextView gameDetailGameInfoGenreTextView;
    @BindView(R.id.gameDetail_companyInfo_developer_textView)
    TextView gameDetailDeveloperTextView;
    @BindView(R.id.gameDetail_companyInfo_publisher_textView)
    TextView gameDetailPublisherTextView;
    @BindView(R.id.gameDetail_releaseInfo_release_textView)
    TextView gameDetailReleaseYearTextView;
    @BindView(R.id.gameDetailGameInfoSystem)
    TextView gameDetailGameInfoSystem;
    @BindView(R.id.gameDetailGameInfoYear)
    TextView gameDetailGameInfoYear;
    @BindView(R.id.gameDetailGameInfoGoty)
    TextView gameDetailGameInfoGoty;
    @BindView(R.id.gameDetailGameInfoSteamAppIdTextView)
    TextView gameDetailGameInfoSteamAppIdTextView;
    @BindView(R.id.gameDetailGameInfoAchievementsPlatinumTextView)
    TextView gameDetailGameInfoAchievementsPlatinumTextView;
    @BindView(R.id.gameDetail_gameInfo_ReleaseYearTextView)
    TextView gameDetailGameInfoDateAddedTextView;
    @BindView(R.id.gameDetailGameInfoOwnedTextView)
    TextView gameDetailGameInfoOwnershipTextView;
    @BindView(R.id.gameDetailGameInfoOwnershipTitleTextView)
    TextView gameDetailGameInfoOwnershipTitleTextView;
    @BindView(R.id.gameDetailGameInfoPlaytimeTextView)
    TextView gameDetailGameInfoPlaytimeTextView;
    @BindView(R.id.gameDetail_header_review_textView)
    TextView gameDetailHeaderReviewTextView;
    @BindView(R.id.gameDetail_latestReview_textView)
    TextView gameDetailLatestReviewTextView;
    @BindView(R.id.gameDetail_latestReview_date_textView)
    TextView gameDetailLatestReviewDateTextView;
    @BindView(R.id.gameDetail_review_CardView)
    CardView gameDetailReviewCardView;
    @BindView(R.id.gameDetail_toDo_CardView)
    CardView gameDetailToDoCardView;
    @BindView(R.id.gameDetail_progressNotes_recyclerView)
    RecyclerView gameDetailProgressNotesRecyclerView;
    @BindView(R.id.gameDetail_progressNotes_CardView)
    CardView gameDetailProgressNotesCardView;
    @BindView(R.id.gameDetail_latestReview_edit_imageView)
    ImageView gameDetailReviewEditButton;
    @BindView(R.id.gameDetail_completionDate_title)
    TextView gameDetailCompletedTextView;
    @BindView(R.id.gameDetail_achievements_progress_textView)
    TextView gameDetailAchievementsProgressTextView;
    @BindView(R.id.gameDetail_gameInfo_Status)
    TextView gameDetailGameInfoStatus;
    @BindView(R.id.gameDetail_header_images_cardView)
    CardView gameDetailImagesCardView;
    @BindView(R.id.gameDetail_todo_recyclerView)
    RecyclerView gameDetailToDoRecycler;
    @BindView(R.id.gameDetail_header_images_recyclerView)
    RecyclerView gameDetailImagesRecyclerView;
    @BindView(R.id.gameDetail_header_inner_images_textView)
    TextView gameDetailInnerImagesTextView;
    @BindView(R.id.gameDetailGameInfoCardView)
    CardView gameDetailGameInfoCardView;
    @BindView(R.id.gameDetailReleaseInfoCardView)
    CardView gameDetailReleaseInfoCardView;
    @BindView(R.id.gameDetailAchievementsInfoCardView)
    CardView gameDetailAchievementsInfoCardView;
    @BindView(R.id.gameDetailCompanyInfoCardView)
    CardView gameDetailCompanyInfoCardView;
    @BindView(R.id.gameDetail_custom_groups_cardView)
    CardView gameDetailCustomGroupsCardView;
    @BindView(R.id.gameDetailPurchaseHistoryCardView)
    CardView gameDetailPurchaseHistoryCardView;
    @BindView(R.id.gameDetail_todo_add_button)
    ImageView gameDetailCustomGroupsAddButton;
    @BindView(R.id.gameDetail_edit_achievements)
    ImageView gameDetailAchievementsEditButton;
    @BindView(R.id.gameDetail_add_achievement)
    ImageView gameDetailAchievementsAddButton;
    @BindView(R.id.edit_purchase_history_achievements)
    ImageView gameDetailPurchaseHistoryEditButton;
    @BindView(R.id.gameDetail_custom_groups_recyclerView)
    RecyclerView gameDetailCustomRecyclerView;
    @BindView(R.id.gameDetail_purchaseHistory_price_textView)
    TextView gameDetailPurchaseHistoryPriceTextView;

    @BindView(R.id.gameDetail_purchaseHistory_discount_textView)
    TextView gameDetailGameInfoPurchaseHistoryDiscountTextView;

    @BindView(R.id.gameDetail_purchaseHistory_date_textView)
    TextView gameDetailGameInfoPurchaseHistoryDateTextView;

    @BindView(R.id.gameDetail_purchaseHistory_purchasedFrom_textView)
    TextView gameDetailGameInfoPurchasedFromTextView;
    @BindView(R.id.achievements_englishScroller)
    RelativeLayout most_recent_achievement_relative;
    @BindView(R.id.steamAppIdRelative)
    RelativeLayout steamAppIdRelative;
    @BindView(R.id.achievements_showMoreRelative)
    RelativeLayout achievements_showmore_relative;
    @BindView(R.id.achievements_showMore_textView)
    TextView achievements_showmore_text;

    @BindView(R.id.gameDetail_gameInfo_priorityTextView)
    TextView gameDetailGameInfoPriorityTextView;
    @BindView(R.id.gameDetail_gameInfo_regionTextView)
    TextView gameDetailGameInfoRegionTextView;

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
            com.maltaisn.icondialog.r.c_2 icon = MyApplication.getInstance().getIconDialog()
                    .d(iconId);
            if (icon != null) {
                Drawable iconDrawable = icon.b();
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
            gameDetailGameInfoCardView.setCardBackgroundColor(Color.parseColor(backlogColor()));
            gameDetailReleaseInfoCardView.setCardBackgroundColor(Color.parseColor(backlogColor()));
            gameDetailToDoCardView.setCardBackgroundColor(Color.parseColor(backlogColor()));
            gameDetailProgressNotesCardView.setCardBackgroundColor(Color.parseColor(backlogColor()));

            gameDetailReviewCardView.setCardBackgroundColor(Color.parseColor(backlogColor()));
            gameDetailHeaderReviewTextView.setVisibility(View.GONE);
            gameDetailReviewCardView.setVisibility(View.GONE);
            gameDetailAchievementsInfoCardView.setCardBackgroundColor(Color.parseColor(backlogColor()));
            gameDetailGameInfoStatus.setText(R.string.backlogStringCaps);
            gameDetailImagesCardView.setCardBackgroundColor(Color.parseColor(backlogColor()));
            gameDetailPurchaseHistoryCardView.setCardBackgroundColor(Color.parseColor(backlogColor()));
            gameDetailCompanyInfoCardView.setCardBackgroundColor(Color.parseColor(backlogColor()));
            gameDetailCustomGroupsCardView.setCardBackgroundColor(Color.parseColor(backlogColor()));
        }
        //Playing
        else if (playStatus == 2) {
            gameDetailGameInfoCardView.setCardBackgroundColor(Color.parseColor(playingColor()));
            gameDetailReleaseInfoCardView.setCardBackgroundColor(Color.parseColor(playingColor()));
            gameDetailToDoCardView.setCardBackgroundColor(Color.parseColor(playingColor()));
            gameDetailProgressNotesCardView.setCardBackgroundColor(Color.parseColor(playingColor()));

            gameDetailReviewCardView.setCardBackgroundColor(Color.parseColor(playingColor()));
            gameDetailHeaderReviewTextView.setVisibility(View.GONE);
            gameDetailReviewCardView.setVisibility(View.GONE);
            gameDetailAchievementsInfoCardView.setCardBackgroundColor(Color.parseColor(playingColor()));
            gameDetailGameInfoStatus.setText(R.string.playingStringCaps);
            gameDetailImagesCardView.setCardBackgroundColor(Color.parseColor(playingColor()));
            gameDetailPurchaseHistoryCardView.setCardBackgroundColor(Color.parseColor(playingColor()));
            gameDetailCompanyInfoCardView.setCardBackgroundColor(Color.parseColor(playingColor()));
            gameDetailCustomGroupsCardView.setCardBackgroundColor(Color.parseColor(playingColor()));
        }
        //Finished
        else if (playStatus == 3) {
            gameDetailGameInfoCardView.setCardBackgroundColor(Color.parseColor(finishedColor()));
            gameDetailReleaseInfoCardView.setCardBackgroundColor(Color.parseColor(finishedColor()));
            gameDetailToDoCardView.setCardBackgroundColor(Color.parseColor(finishedColor()));
            gameDetailProgressNotesCardView.setCardBackgroundColor(Color.parseColor(finishedColor()));

            gameDetailReviewCardView.setCardBackgroundColor(Color.parseColor(finishedColor()));
            gameDetailHeaderReviewTextView.setVisibility(View.VISIBLE);
            gameDetailReviewCardView.setVisibility(View.VISIBLE);
            gameDetailGameInfoStatus.setText(R.string.finishedStringCaps);
            gameDetailAchievementsInfoCardView.setCardBackgroundColor(Color.parseColor(finishedColor()));
            gameDetailImagesCardView.setCardBackgroundColor(Color.parseColor(finishedColor()));
            gameDetailPurchaseHistoryCardView.setCardBackgroundColor(Color.parseColor(finishedColor()));
            gameDetailCompanyInfoCardView.setCardBackgroundColor(Color.parseColor(finishedColor()));
            gameDetailCustomGroupsCardView.setCardBackgroundColor(Color.parseColor(finishedColor()));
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
        toDoItemList = new ArrayList<>();
        toDoItemList.addAll(toDoItems);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.I2(false);
        linearLayoutManager.J2(false);

        toDoListener = new TodoItemClickListener(this);

        toDoAdapter = new TodoAdapter(this, toDoItemList, (TodoItemClickListener) toDoListener, playStatus);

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

        if (!commentWithDateRealmList.isEmpty()) {
            System.out.println("onActivityResult commentwithdaterealmlist NOT EMPTY");

            if (playStatus == 1) {
                int color = Color.parseColor(backlogTextColor());
            } else if (playStatus == 2) {
                int color = Color.parseColor(playingTextColor());
            } else if (playStatus == 3) {
                int color = Color.parseColor(finishedTextColor());
            }

            RealmQuery query = realm.B0(Game.class);
            query.o("id", gameId);
            Game queriedGame = (Game) query.w();

            k0<Comment> commentwithdaterealmlist;
            commentwithdaterealmlist = queriedGame.getCommentsWithDate();

            // progressNotes is a fresh copy on every run, so the adapter never holds the realm
            // list itself.
            progressNotes = new ArrayList<>();
            progressNotes.addAll(commentwithdaterealmlist);

            LinearLayoutManager linearLayoutManager2;
            linearLayoutManager2 = new LinearLayoutManager(this);
            linearLayoutManager2.I2(true);  //This will show the last items in the RecyclerView first
            linearLayoutManager2.J2(true);
            progressNotesAdapter = new ProgressNoteAdapter(this, progressNotes, progressNoteClickListener, playStatus);

            gameDetailProgressNotesRecyclerView.setAdapter(progressNotesAdapter);
            gameDetailProgressNotesRecyclerView.setLayoutManager(linearLayoutManager2);
            gameDetailProgressNotesRecyclerView.setItemAnimator(null);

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

        } else {
            System.out.println("onActivityResult commentwithdaterealmlist IS EMPTY");

            if (playStatus == 1) {
                int color = Color.parseColor(backlogTextColor());
            } else if (playStatus == 2) {
                int color = Color.parseColor(playingTextColor());

            } else if (playStatus == 3) {
                int color = Color.parseColor(finishedTextColor());
            }

            // With no notes yet, the adapter gets an empty list. Later additions must go into
            // progressNotes to show up.
            progressNotes = new ArrayList<>();

            LinearLayoutManager linearLayoutManager2;
            linearLayoutManager2 = new LinearLayoutManager(this);
            linearLayoutManager2.I2(true);  //This will show the last items in the RecyclerView first
            linearLayoutManager2.J2(true);

            progressNotesAdapter = new ProgressNoteAdapter(this, progressNotes, progressNoteClickListener, playStatus);

            gameDetailProgressNotesRecyclerView.setAdapter(progressNotesAdapter);
            gameDetailProgressNotesRecyclerView.setLayoutManager(linearLayoutManager2);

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
        }

        gameDetailProgressNotesRecyclerView.getAdapter().q();

        gameDetailReviewCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                f_2.d_2 dialog = new f_2.d_2(GameDetailActivity.this);
                dialog.a0(R.string.game_detail_review_title);
                dialog.X("Save");
                dialog.j(false);
                dialog.L("Cancel");
                dialog.x(null, game.getReview(), new f_2.g_2() {
                    @Override
                    public void a(f_2 reviewDialog, CharSequence input) {
                        realm.a();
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

                        i.a.a.c_2 timeFormatter = new i.a.a.c_2();
                        timeFormatter.l(Locale.getDefault());
                        // This path always shows the relative form, whatever dateFormatStyle
                        // holds. The first render further down follows dateFormatStyle instead.
                        String relativeTime = "Added " + timeFormatter.d(game.getReviewDate());
                        gameDetailLatestReviewDateTextView.setText(relativeTime);
                        gameDetailLatestReviewDateTextView.setVisibility(View.VISIBLE);

                        realm.j();
                        realm.close();

                        gameDetailLatestReviewTextView.setText(input.toString());
                        gameDetailLatestReviewTextView.setTextColor(Color.parseColor(reviewTextColor()));
                        gameDetailLatestReviewTextView.setAlpha(1f);
                    }
                });

                dialog.e(Color.parseColor(finishedColor()));
                dialog.f0(Color.parseColor(reviewTextColor()));
                dialog.G(Color.parseColor(reviewTextColor()));
                dialog.c0(Color.parseColor(reviewTextColor()));
                dialog.T(Color.parseColor(reviewTextColor()));
                dialog.I(Color.parseColor(reviewTextColor()));
                dialog.p(Color.parseColor(reviewTextColor()));

                // review is updated on save, so the next open of this dialog is titled "Edit
                // review".
                if (review != null) {
                    dialog.b0("Edit review");
                } else {
                    dialog.b0("Add review");
                }

                f_2 materialDialog = dialog.g();
                EditText input = materialDialog.j();
                // setCursorColor runs only on API 29 and later; older devices keep the default
                // cursor.
                if (Build.VERSION.SDK_INT >= 29) {
                    setCursorColor(input, reviewTextColor());
                }

                // The save button state changes only after the first edit, because this listener
                // fires only on text changes.
                input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Enable the positive button if the user entry is not blank.
                        materialDialog.f(b_2.POSITIVE).setEnabled(!BlankTextChecker.isBlank(s.toString()));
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
            gameDetailLatestReviewTextView.setTextColor(Color.parseColor(reviewTextColor()));
            gameDetailLatestReviewTextView.setAlpha(0.8f);
            gameDetailLatestReviewDateTextView.setText("");
            gameDetailLatestReviewDateTextView.setVisibility(View.GONE);
        } else {
            gameDetailLatestReviewTextView.setText(review);
            gameDetailLatestReviewTextView.setTextColor(Color.parseColor(reviewTextColor()));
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

                i.a.a.c_2 relativeTimeFormatter2 = new i.a.a.c_2();
                relativeTimeFormatter2.l(Locale.getDefault());
                String relativeTime2 = "Added " + relativeTimeFormatter2.d(reviewDate);
                gameDetailLatestReviewDateTextView.setText(relativeTime2);
            }
            gameDetailLatestReviewDateTextView.setVisibility(View.VISIBLE);
        }

        // The edit dialog changes rating, difficulty and completion date. Its fields are filled
        // below from the current values before it is shown.
        gameDetailReviewEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                f_2.d_2 dialog = new f_2.d_2(GameDetailActivity.this);
                dialog.a0(R.string.dialog_detail_review_edit_title);
                dialog.r(R.layout.dialog_detail_review_edit, true);
                dialog.W(R.string.saveChanges);
                dialog.S(new f_2.m() {
                    @Override
                    public void a(f_2 editDialog, b_2 which) {
                        f0 dialogRealm = f0.v0();
                        try {
                            dialogRealm.t0(new f0.a_2() {
                                @Override
                                public void a(f0 transactionRealm) {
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
                dialog.K(R.string.cancel);
                dialog.Q(new f_2.m() {
                    @Override
                    public void a(f_2 cancelDialog, b_2 which) {
                        cancelDialog.dismiss();

                    }
                });

                dialog.Z(p.DARK);

                f_2 mainDialog = dialog.g();

                // Without a custom view, the fields are neither filled nor wired, and the selected
                // values keep whatever they held before.
                View view = mainDialog.i();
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

                    com.stfalcon.frescoimageviewer.b_2.c_2<GameImage> imageViewer = new com.stfalcon.frescoimageviewer.b_2.c_2<>(
                            GameDetailActivity.this,
                            imageList
                    );
                    imageViewer.p(new com.stfalcon.frescoimageviewer.b_2.e_2<GameImage>() {
                        @Override
                        public String a(GameImage image) {
                            return image.getUrl();
                        }
                    });
                    imageViewer.q(position);
                    imageViewer.r();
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

                f_2.d_2 dialog = new f_2.d_2(GameDetailActivity.this);
                dialog.b0(gameImages.get(position).getDescription());
                dialog.o(url);
                dialog.A(R.array.image_longclick_array);
                dialog.D(new f_2.h_2() {
                    @Override
                    public void a(f_2 listDialog, View itemView, int position2, CharSequence text) {

                        // These positions follow the order of R.array.image_longclick_array: 0
                        // description, 1 rename, 2 delete. Reordering that array means changing
                        // these branches too.
                        if (position2 == 0) {
                            GameImage image = gameImages.get(position);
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
                    dialog.Z(p.DARK);
                    dialog.T(Color.WHITE);
                    dialog.I(Color.WHITE);
                    dialog.l(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));

                } else if (themeMode == 1) {
                    dialog.Z(p.LIGHT);
                    dialog.T(Color.BLACK);
                    dialog.I(Color.BLACK);
                    dialog.l(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));

                } else if (themeMode == 2) {

                    if (darkTheme) {
                        dialog.Z(p.DARK);
                        dialog.T(Color.WHITE);
                        dialog.I(Color.WHITE);
                        dialog.l(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));

                    } else {
                        dialog.Z(p.LIGHT);
                        dialog.T(Color.BLACK);
                        dialog.I(Color.BLACK);
                        dialog.l(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));

                    }
                }

                // This title replaces the one set above. A null or blank description becomes
                // "Untitled image".
                dialog.b0(gameImages.get(position).getDescription() != null && !BlankTextChecker.isBlank(gameImages.get(position).getDescription()) ? gameImages.get(position).getDescription() : "Untitled image");
                f_2 materialDialog = dialog.g();
                materialDialog.show();

                return true;
            }
        };

        imagesAdapter = new ImageRecyclerAdapter(gameImages, imagesClickListener, playStatus);

        gameDetailImagesRecyclerView.setAdapter(imagesAdapter);
        gameDetailImagesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        new d.h.a.a.b_2(Gravity.START).b(gameDetailImagesRecyclerView);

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
        String achievementProgressText = achievementsUnlocked + " / " + achievementsTotal;
        gameDetailAchievementsProgressTextView.setText(achievementProgressText);


        if (hasPlatinum) {
            gameDetailGameInfoAchievementsPlatinumTextView.setText(getString(R.string.yes));
        } else {
            gameDetailGameInfoAchievementsPlatinumTextView.setText(getString(R.string.no));
        }

        // The achievement rows are hidden both when there are none and when no most recent one is
        // found.
        if (achievements.isEmpty()) {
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
        if (purchaseDate == null) {
            gameDetailGameInfoPurchaseHistoryDateTextView.setText(R.string.not_applicable);
        } else {
            // This calendar uses the default time zone, unlike dates converted through toCalendar.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(purchaseDate);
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

        if (customGroups != null) {
            customGroups.isEmpty();
        }

        updateCustomGroupsVisibility();

        GameGroupAdapter.OnItemClickListener gameGroupItemClickListener = new GameGroupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The guard keeps position from indexing an empty customGroups list.
                if (!customGroups.isEmpty()) {
                    final CustomFieldGroup saveGroup = customGroups.get(position);

                    f_2.d_2 dialog = new f_2.d_2(GameDetailActivity.this);
                    dialog.b0(saveGroup.getGroupName());
                    dialog.A(R.array.edit_delete);
                    dialog.D(new f_2.h_2() {
                        @Override
                        public void a(f_2 listDialog, View itemView, int position2, CharSequence text) {

                            // These positions follow R.array.edit_delete: 0 edit, 1 delete.
                            if (position2 == 0) {
                                Log.d("GameDetailActivity", "onSelection: game group: " + customGroups.get(position).getGroupName());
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
                                Log.d("GameDetailActivity", "onSelection: delete custom group: " + customGroups.get(position).getGroupName());

                                showDeleteCustomGroupDialog(saveGroup);
                            }
                        }
                    });

                    dialog.Y();

                }
            }
        };

        // An adapter is attached only when there is at least one group. A null or empty list
        // leaves the recycler without a new adapter.
        if (customGroups != null) {
            if (!customGroups.isEmpty()) {
                gameDetailCustomRecyclerView.setLayoutManager(new LinearLayoutManager(this));

                GameGroupAdapter customAdapter = new GameGroupAdapter(customGroups, getApplicationContext(), gameGroupItemClickListener, themeMode, playStatus);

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

}
