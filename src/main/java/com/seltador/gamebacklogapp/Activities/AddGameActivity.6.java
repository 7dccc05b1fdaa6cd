package com.seltador.gamebacklogapp.Activities;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.seltador.gamebacklogapp.R;
import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;
import com.google.android.material.snackbar.Snackbar;

import app.model.WebLink;
import app.model.ThemeSettings;
import app.model.TodoItem;
import app.model.UserSettings;
import app.model.ReleaseReminder;
import app.model.Game;
import app.model.Comment;
import app.igdb.IgdbGame;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Form screen for adding one game. Fields are prefilled from the launching intent, and save is
 * allowed only after the title, system, play status, lender and duplicate checks below pass.
 */
public class AddGameActivity extends AppCompatActivity {
    /**
     * Both lists are filled by the to-do and progress-note dialogs and copied into the new Game on
     * save. An empty progressNotes list is skipped.
     */
    ArrayList<TodoItem> toDoList;
    ArrayList<Comment> progressNotes;

    /**
     * When true, confirming a title, or opening with a wishlist title, starts searchIgdbDetailed
     * with that title.
     */
    boolean detailedSearchEnabled;

    private UserSettings settings;

    /**
     * Used only by the Finished branch of the play-status watcher to skip one automatic scroll.
     */
    boolean hasChanges;

    //Setup Toolbar Object
    @BindView(R.id.addGameToolbar)
    Toolbar addGameToolbar;
    @BindView(R.id.addGameCoordinatorLayout)
    CoordinatorLayout addGameCoordinatorLayout;
    @BindView(R.id.addGameBottomButton)
    Button addGameBottomButton;
    @BindView(R.id.addGameScrollView)
    ScrollView addGameScrollView;
    @BindView(R.id.addGameBasicGameInfoLinearLayout)
    LinearLayout addGameBasicGameInfoLinearLayout;


    //Basic Game Info Storage Strings
    String title = null, gameId = null;

    @BindView(R.id.titleTextFieldBox)
    TextFieldBoxes titleTextFieldBox;

    @BindView(R.id.titleExtendedEditText)
    ExtendedEditText titleExtendedEditText;

    @BindView(R.id.systemExtendedEditText)
    ExtendedEditText systemExtendedEditText;

    @BindView(R.id.systemTextFieldBox)
    TextFieldBoxes systemTextFieldBox;


    @BindView(R.id.genreExtendedEditText)
    ExtendedEditText genreExtendedEditText;

    @BindView(R.id.genreTextFieldBox)
    TextFieldBoxes genreTextFieldBox;


    @BindView(R.id.releaseYearExtendedEditText)
    ExtendedEditText releaseYearExtendedEditText;

    @BindView(R.id.releaseYearTextFieldBox)
    TextFieldBoxes releaseYearTextFieldBox;


    @BindView(R.id.publisherExtendedEditText)
    ExtendedEditText publisherExtendedEditText;


    @BindView(R.id.publisherTextFieldBox)
    TextFieldBoxes publisherTextFieldBox;


    @BindView(R.id.developerExtendedEditText)
    ExtendedEditText developerExtendedEditText;

    @BindView(R.id.developerTextFieldBox)
    TextFieldBoxes developerTextFieldBox;


    @BindView(R.id.playStatusExtendedEditText)
    ExtendedEditText playStatusExtendedEditText;
    /**
     * 0 means no status chosen and blocks saving. 1 is To Play (backlog), 2 is Playing, 3 is
     * Finished.
     */
    int gameStatus;

    @BindView(R.id.playStatusTextFieldBox)
    TextFieldBoxes playStatusTextFieldBox;



    @BindView(R.id.playtimeExtendedEditText)
    ExtendedEditText playtimeExtendedEditText;

    @BindView(R.id.playtimeTextFieldBox)
    TextFieldBoxes playtimeTextFieldBox;
    //Hour and Minute values to show in add game playtime picker and save to realm


    int hoursPlayed = -1, minutesPlayed = -1;

    @BindView(R.id.addGameToDoExtendedEditText)
    ExtendedEditText addGameToDoExtendedEditText;

    @BindView(R.id.addGameToDoTextFieldBox)
    TextFieldBoxes addGameToDoTextFieldBox;


    @BindView(R.id.priorityExtendedEditText)
    ExtendedEditText priorityExtendedEditText;

    @BindView(R.id.priorityTextFieldBox)
    TextFieldBoxes priorityTextFieldBox;
    //Priority value
    int monthValue;


    @BindView(R.id.regionExtendedEditText)
    ExtendedEditText regionExtendedEditText;

    @BindView(R.id.regionTextFieldBox)
    TextFieldBoxes regionTextFieldBox;
    //Region value
    int pendingCount;


    @BindView(R.id.ownershipExtendedEditText)
    ExtendedEditText ownershipExtendedEditText;

    @BindView(R.id.ownershipTextFieldBox)
    TextFieldBoxes ownershipTextFieldBox;
    //Ownership value
    int dayValue;



    /**
     * The month is a java.util.Calendar month and starts at 0, so March is stored as 2. onCreate
     * sets all three fields to today before the date field is shown.
     */
    int dateFinishedYear, dateFinishedMonth, dateFinishedDay;

    @BindView(R.id.dateFinishedExtendedEditText)
    ExtendedEditText dateFinishedExtendedEditText;

    @BindView(R.id.dateFinishedTextFieldBox)
    TextFieldBoxes dateFinishedTextFieldBox;

    /**
     * Long-style date text for today in the default locale, shown in the date-finished field.
     */
    String dateFinishedText;



    @BindView(R.id.difficultyExtendedEditText)
    ExtendedEditText difficultyExtendedEditText;

    @BindView(R.id.difficultyTextFieldBox)
    TextFieldBoxes difficultyTextFieldBox;
    /**
     * Set to 3 together with difficulty_medium text in onCreate. It is only read when saving a
     * Finished game.
     */
    int difficultyValue = -1;



    @BindView(R.id.reviewExtendedEditText)
    ExtendedEditText reviewExtendedEditText;

    @BindView(R.id.reviewTextFieldBox)
    TextFieldBoxes reviewTextFieldBox;

    /**
     * Starts as the time onCreate ran and is replaced with the current time whenever a review is
     * saved. On save it becomes the review date, not the finish date.
     */
    Date dateFinished;
    //Review string value
    String reviewText;

    @BindView(R.id.borrowedFromTextFieldBox)
    TextFieldBoxes borrowedFromTextFieldBox;

    @BindView(R.id.borrowedFromExtendedEditText)
    ExtendedEditText borrowedFromExtendedEditText;
    //Borrowed from line string value
    String borrowedFrom;


    @BindView(R.id.ratingExtendedEditText)
    ExtendedEditText ratingExtendedEditText;

    @BindView(R.id.ratingTextFieldBox)
    TextFieldBoxes ratingTextFieldBox;
    //Rating value
    int progressValue;


    @BindView(R.id.commentExtendedEditText)
    ExtendedEditText commentExtendedEditText;

    @BindView(R.id.commentTextFieldBox)
    TextFieldBoxes commentTextFieldBox;
    //Source status and wishlist id passed in the intent
    String commentText, commentText2;

    //for review field
    @BindView(R.id.addGameReviewLinearLayout)
    LinearLayout addGameReviewLinearLayout;


    //Release Year string value
    String releaseYear;

    //Genre string values
    String genre, customGenreText;

    //Playtime text
    String gameGenre;

    String developer;
    String publisher;


    ThemeSettings darkThemeSettings;
    ThemeSettings darkThemeConfig;
    ThemeSettings defaultThemeSettings;
    private boolean customDarkTheme;
    int themeIndex;
    private String customToolbarColor;
    private String customSubheaderColor;
    private String customTitleColor;
    private String customButtonColor;
    private boolean forceLight;


    //Purchase Data
    private String purchasePrice;
    private String purchaseDiscount;
    private String currencyPrefix;
    private Date purchaseDate;
    private String purchasedFrom;
    private String completedColor;
    private RealmList<WebLink> companyList;
    public List<IgdbGame> gameList;
    private String gameImageUrl;
    private String gameKeywords;
    Realm realm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        realm = Realm.v0();

        //load theme settings
        settings = realm.B0(UserSettings.class).w();
        // Each ThemeSettings row is found by its ThemeName. darkThemeSettings takes "darkTheme",
        // darkThemeConfig takes "lightTheme" and defaultThemeSettings takes "customTheme".
        RealmQuery query = realm.B0(ThemeSettings.class);
        query.c("ThemeName", "darkTheme");
        darkThemeSettings = (ThemeSettings) query.w();
        RealmQuery query1 = realm.B0(ThemeSettings.class);
        query1.c("ThemeName", "lightTheme");
        darkThemeConfig = (ThemeSettings) query1.w();


        RealmQuery query2 = realm.B0(ThemeSettings.class);
        query2.c("ThemeName", "customTheme");
        defaultThemeSettings = (ThemeSettings) query2.w();


        //themeIndex
        themeIndex = settings.getThemeIndex();


        loadDarkThemeSettings();

        loadLightThemeSettings();

        loadPrimarySettings();


        // Only themeIndex 0, 1 and 2 select a layout. Index 2 picks the dark or light layout from
        // customDarkTheme.
        switch (themeIndex) {
            case 0:
                setContentView(R.layout.activity_add_game_dark);
                break;
            case 1:
                setContentView(R.layout.activity_add_game_light);
                break;
            case 2:
                if (customDarkTheme) {
                    setContentView(R.layout.activity_add_game_dark);
                }

                else {
                    setContentView(R.layout.activity_add_game_light);
                }

                break;

        }

        //Link layout to activity
        ButterKnife.bind(this);

        applyThemeColors();



        //make the toolbar the actual action bar
        setSupportActionBar(addGameToolbar);

        //Show back button in app bar
        T().t(true);
        T().u(true);



        // Form defaults. These override the field initialisers, so playtime starts at 0 rather
        // than -1 and difficulty starts at 3.
        gameStatus = 0;
        hoursPlayed = 0;
        minutesPlayed = 0;
        dateFinishedYear = -1;
        dateFinishedMonth = -1;
        dateFinishedDay = -1;
        monthValue = -1;
        borrowedFrom = null;
        reviewText = null;
        progressValue = -1;
        difficultyValue = 3;


        //Release Year Values
        releaseYear = null;
        genre = null;
        customGenreText = null;

        //instantiate progress notes field
        progressNotes = new ArrayList<>();
        //instantiate toDo notes
        toDoList = new ArrayList<>();


        publisher = null;
        developer = null;


        //purchase info variables
        purchasePrice = null;
        purchaseDiscount = null;
        currencyPrefix = null;
        purchaseDate = null;
        purchasedFrom = null;




        // Company entries start empty and are copied into the Game only when non-empty.
        companyList = new RealmList<>();

        detailedSearchEnabled = settings.isDetailedSearchEnabled();


        Calendar calendar = Calendar.getInstance();

        calendar.getTime();


        dateFinished = calendar.getTime();


        //create format date object using default locale
        DateFormat formatter = DateFormat.getDateInstance(DateFormat.LONG);
        formatter.setTimeZone(calendar.getTimeZone());
        dateFinishedText = formatter.format(calendar.getTime());


        titleTextFieldBox.setLongClickable(true);
        titleExtendedEditText.setLongClickable(true);

        //Setup ArrayLists
        ArrayList<String> optionsList = new ArrayList<String>();
        ArrayList<String> completeOptionsList = new ArrayList<String>();

        gameList = new ArrayList<>();
        ArrayList<Game> GamesWithDuplicates = new ArrayList<>();

        setupTitleSearch();


        Intent intent = getIntent();

        //fromStatus: tab position 0/1/2 (backlog/playing/finished), or -1 when coming from the wishlist
        String intentString = intent.getStringExtra("fromStatus");
        String wishlistId = intent.getStringExtra("wishlistId");

        System.out.println(intentString);

        commentText = intentString;
        commentText2 = wishlistId;

        //from Backlog tab
        if (intentString.equals("0")) {


            gameStatus = 1;

            // post() runs this setText after onCreate has returned, so the play-status TextWatcher
            // registered further down is already attached and reacts to the prefilled status. The
            // review section is also hidden later in onCreate, and the posted text is what shows
            // it again for Finished.
            this.playStatusExtendedEditText.post(new Runnable() {
                @Override
                public void run() {
                    playStatusExtendedEditText.setText(R.string.tab_to_play);
                }
            });


        }

        //from Playing tab
        else if (intentString.equals("1")) {


            gameStatus = 2;

            this.playStatusExtendedEditText.post(new Runnable() {
                @Override
                public void run() {
                    playStatusExtendedEditText.setText(R.string.tab_playing_now);
                }
            });


        }




        //from Finished tab
        else if (intentString.equals("2")) {


            gameStatus = 3;

            this.playStatusExtendedEditText.post(new Runnable() {
                @Override
                public void run() {
                    playStatusExtendedEditText.setText(R.string.tab_finished);
                }
            });


        }
        //from Wishlist activity
        else if (intentString.equals("-1")) {

            ReleaseReminder releaseReminder = findGameById(commentText2);

            String wishlistGameTitle = releaseReminder.getTitleValue();
            String wishlistGameSystem = releaseReminder.getSystemValue();
            Date wishlistReleaseDate = releaseReminder.getReleaseDateValue();
            // Release year is filled only when the wishlist entry has a release date. Otherwise it
            // stays null.
            if (wishlistReleaseDate != null) {
                releaseYear = formatYear(wishlistReleaseDate);
                releaseYearExtendedEditText.setText(releaseYear);
            }

            title = wishlistGameTitle;
            gameId = wishlistGameSystem;

            titleExtendedEditText.setText(wishlistGameTitle);
            systemExtendedEditText.setText(gameId);




            gameStatus = 1;

            this.playStatusExtendedEditText.post(new Runnable() {
                @Override
                public void run() {
                    playStatusExtendedEditText.setText(R.string.tab_to_play);
                }
            });

            // The detailed search starts straight away with the wishlist title, without waiting
            // for the user to confirm it.
            if (detailedSearchEnabled) {
                searchIgdbDetailed(title);
            }


        }



        // hasChanges must be true before the posted status text arrives. The Finished branch of
        // the play-status watcher uses it to skip the scroll for that first, programmatic change.
        hasChanges = true;

        titleExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // A blank title on DONE shows an error and leaves title unchanged. Returning
                    // false lets the default IME action still run in both cases.
                    if (CommentDialogFragment.isBlank(titleExtendedEditText.getText().toString())) {
                        titleTextFieldBox.setError("Title cannot be blank", false);
                    }

                    else {
                        titleTextFieldBox.o();
                        titleExtendedEditText.clearFocus();
                        title = titleExtendedEditText.getText().toString();

                        //Search if detailed search is enabled
                        if (detailedSearchEnabled) {
                            searchIgdbDetailed(title);
                        }



                        hideKeyboard(v);
                    }
                }
                return false;
            }
        });


        titleExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    // Losing focus stores the trimmed text, while DONE stores it untrimmed. The
                    // save code trims the title again before writing it.
                    title = titleExtendedEditText.getText().toString().trim();
                    titleExtendedEditText.clearFocus();

                }
                else {
                    showKeyboard();
                }
            }
        });

        // The system field takes taps only. Every tap route opens SearchSystemActivity with
        // request code 1 and fromActivity "AddGame".
        systemExtendedEditText.setFocusable(false);
        systemExtendedEditText.setClickable(true);
        systemExtendedEditText.setLongClickable(false);

        addGameReviewLinearLayout.setVisibility(View.GONE);

        /*Set Up System Values*/
        List<String> array_system_search_list = Arrays.asList(getResources().getStringArray(R.array.full_game_array));
        ArrayList<String> systemsList = new ArrayList<>();
        systemsList.addAll(array_system_search_list);

        RealmResults<Game> games = realm.B0(Game.class).u();
        ArrayList<String> addedSystems = new ArrayList<>();


        // Systems already used by saved games are sorted ascending and placed in front of the full
        // system array, followed by an empty-string separator. Saved systems "A" and "B" give
        // ["A", "B", "", then the full list].
        if (!games.isEmpty()) {
            RealmQuery<Game> query3 = games.r();
            query3.j("system");
            games = query3.u();
            games = games.sort("system", Sort.ASCENDING);


            for (int i = 0; i < games.size(); i++) {

                addedSystems.add(games.get(i).getSystem());

            }
            int g = addedSystems.size();

            addedSystems.add("");

            systemsList.addAll(0, addedSystems);

        }






        //Setup screen transition for System Selection When Activated by Screen Tap
        systemTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                Intent intent = new Intent(view.getContext(), SearchSystemActivity.class);
                intent.putExtra("fromActivity", "AddGame");
                startActivityForResult(intent, 1);
            }
        });


        //Setup screen transition for System Selection When Activated by Screen Tap
        systemExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                Intent intent = new Intent(view.getContext(), SearchSystemActivity.class);
                intent.putExtra("fromActivity", "AddGame");
                startActivityForResult(intent, 1);
            }
        });

        //Setup screen transition for System Selection When Activated by Screen Tap
        systemTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                Intent intent = new Intent(view.getContext(), SearchSystemActivity.class);
                intent.putExtra("fromActivity", "AddGame");
                startActivityForResult(intent, 1);
            }
        });



        playStatusExtendedEditText.setFocusable(false);
        playStatusExtendedEditText.setClickable(true);
        playStatusExtendedEditText.setLongClickable(false);

        playStatusExtendedEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each recognised status text drops the box's focus highlight. Only Finished also
                // changes what is visible.
                if (s.toString().equalsIgnoreCase(getResources().getString(R.string.tab_to_play))) {
                    playStatusTextFieldBox.setHasFocus(false);
                }
                if (s.toString().equalsIgnoreCase(getResources().getString(R.string.tab_playing_now))) {
                    playStatusTextFieldBox.setHasFocus(false);
                }
                if (s.toString().equalsIgnoreCase(getResources().getString(R.string.tab_finished))) {
                    playStatusTextFieldBox.setHasFocus(false);

                    // The review section is shown only while the status text is Finished. Any
                    // other status hides it again, so a review typed earlier stays in reviewText
                    // but is only saved for status 3.
                    addGameReviewLinearLayout.setVisibility(View.VISIBLE);

                    // When the screen was opened from the Finished tab, the first Finished text is
                    // the posted prefill. hasChanges is still true then, so the scroll is skipped
                    // once and hasChanges is cleared. Every later switch to Finished does scroll.
                    if (commentText.equals("2")) {

                        if (hasChanges == false) {
                            // The 100 ms delay lets the newly visible review section be laid out
                            // first, so fullScroll reaches the real bottom.
                            addGameScrollView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    addGameScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            }, 100);
                        }
                        hasChanges = false;

                    }
                    else if (commentText.equals("0")) {
                        addGameScrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                addGameScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        }, 100);

                    }

                    //if from Playing to Finished

                    else if (commentText.equals("1")) {
                        addGameScrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                addGameScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        }, 100);

                    }

                }
                else {
                    addGameReviewLinearLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Setup screen transition for Play Status When Activated by Screen Tap
        playStatusTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showPlayStatusPopup(view);
            }
        });



        //Setup screen transition for Play Status When Activated by Screen Tap
        playStatusExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showPlayStatusPopup(view);
            }
        });


        //Setup screen transition for Play Status When Activated by Screen Tap
        playStatusTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showPlayStatusPopup(view);
            }
        });

        playtimeExtendedEditText.setFocusable(false);
        playtimeExtendedEditText.setClickable(true);
        playtimeExtendedEditText.setLongClickable(false);

        // Both values are 0 after the resets above, so the playtime field always starts as "0h
        // 0m".
        if (hoursPlayed == 0 && minutesPlayed == 0){
            playtimeExtendedEditText.setText("0h 0m");
            playtimeExtendedEditText.clearFocus();
        }


        //Setup screen transition for Playtime When Activated by Screen Tap
        playtimeTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                System.out.println("BEFORE SHOWING PICKER DIALOG:  addGameHourInt = " + hoursPlayed  + " addGameMinuteInt = " + minutesPlayed);
                hideKeyboard(view);
                loseFocusTitle();
                //inflate dialog layout
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = null;

                switch (themeIndex) {
                    case 0:
                        dialogView = inflater.inflate(R.layout.dialog_playtime_picker_material_dark, null);
                        break;

                    case 1:
                        dialogView = inflater.inflate(R.layout.dialog_playtime_picker_material_light, null);
                        break;

                    case 2:
                        if (customDarkTheme) {
                            dialogView = inflater.inflate(R.layout.dialog_playtime_picker_material_dark, null);
                        }
                        else {
                            dialogView = inflater.inflate(R.layout.dialog_playtime_picker_material_light, null);
                        }
                        break;

                }

                final MaterialNumberPicker hourPicker = (MaterialNumberPicker) dialogView.findViewById(R.id.hourPicker);
                final MaterialNumberPicker minutePicker = (MaterialNumberPicker) dialogView.findViewById(R.id.minutePicker);
                //Set Value of numberpicker to current playtime
                if (hoursPlayed == -1) {
                    hourPicker.setValue(0);
                }
                else {
                    hourPicker.setValue(hoursPlayed);
                }
                if (minutesPlayed == -1) {
                    minutePicker.setValue(0);
                }
                else {
                    minutePicker.setValue(minutesPlayed);
                }

                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(AddGameActivity.this);
                dialogBuilder.b0("Set playtime");
                dialogBuilder.i(true);
                dialogBuilder.theme(Theme.DARK);
                dialogBuilder.customView(dialogView, false);
                dialogBuilder.T(getResources().getColor(R.color.colorWhite90));
                dialogBuilder.X("SAVE");
                dialogBuilder.S(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        hourPicker.clearFocus();
                        minutePicker.clearFocus();
                        int hour = hourPicker.getValue();
                        int minute = minutePicker.getValue();

                        // Playtime changes only when SAVE is pressed. The negative button and
                        // cancelling just drop the box's focus highlight.
                        hoursPlayed = hour;
                        minutesPlayed = minute;


                        String gameHourInt = String.valueOf(hour);
                        String gameMinuteInt = String.valueOf(minute);


                        gameGenre = gameHourInt + "h " + gameMinuteInt + "m";

                        playtimeExtendedEditText.setText(gameGenre);
                        playtimeTextFieldBox.setHasFocus(false);
                    }
                });
                dialogBuilder.Q(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        playtimeTextFieldBox.setHasFocus(false);
                    }
                });
                dialogBuilder.cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                        playtimeTextFieldBox.setHasFocus(false);

                    }
                });

                switch (themeIndex) {
                    case 0:
                        dialogBuilder.theme(Theme.DARK);
                        dialogBuilder.T(getResources().getColor(R.color.colorWhite));
                        dialogBuilder.I(getResources().getColor(R.color.colorWhite));
                        dialogBuilder.M(getResources().getColor(R.color.colorWhite));
                        dialogBuilder.Y();
                        break;

                    case 1:
                        dialogBuilder.theme(Theme.LIGHT);
                        dialogBuilder.T(getResources().getColor(R.color.colorBlack));
                        dialogBuilder.I(getResources().getColor(R.color.colorBlack));
                        dialogBuilder.M(getResources().getColor(R.color.colorBlack));
                        dialogBuilder.Y();
                        break;

                    case 2:
                        // In the custom theme, forceLight true selects the dark dialog styling
                        // with white text, and false selects the light styling with black text.
                        if (forceLight) {
                            dialogBuilder.theme(Theme.DARK);
                            dialogBuilder.T(getResources().getColor(R.color.colorWhite));
                            dialogBuilder.I(getResources().getColor(R.color.colorWhite));
                            dialogBuilder.M(getResources().getColor(R.color.colorWhite));
                            dialogBuilder.Y();
                        }

                        else {
                            dialogBuilder.theme(Theme.LIGHT);
                            dialogBuilder.T(getResources().getColor(R.color.colorBlack));
                            dialogBuilder.I(getResources().getColor(R.color.colorBlack));
                            dialogBuilder.M(getResources().getColor(R.color.colorBlack));
                            dialogBuilder.Y();
                        }
                        break;

                    default:
                        dialogBuilder.Y();
                        break;

                }




            }
        });

        // Same playtime picker as the text-box listener above, but without a cancel listener.
        playtimeExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                System.out.println("BEFORE SHOWING PICKER DIALOG:  addGameHourInt = " + hoursPlayed  + " addGameMinuteInt = " + minutesPlayed);
                hideKeyboard(view);
                loseFocusTitle();
                //inflate dialog layout
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = null;
                switch (themeIndex) {
                    case 0:
                        dialogView = inflater.inflate(R.layout.dialog_playtime_picker_material_dark, null);
                        break;

                    case 1:
                        dialogView = inflater.inflate(R.layout.dialog_playtime_picker_material_light, null);
                        break;

                    case 2:
                        if (customDarkTheme) {
                            dialogView = inflater.inflate(R.layout.dialog_playtime_picker_material_dark, null);
                        }
                        else {
                            dialogView = inflater.inflate(R.layout.dialog_playtime_picker_material_light, null);
                        }
                        break;

                }
                final MaterialNumberPicker hourPicker = (MaterialNumberPicker) dialogView.findViewById(R.id.hourPicker);
                final MaterialNumberPicker minutePicker = (MaterialNumberPicker) dialogView.findViewById(R.id.minutePicker);
                //Set Value of numberpicker to current playtime
                if (hoursPlayed == -1) {
                    hourPicker.setValue(0);
                }
                else {
                    hourPicker.setValue(hoursPlayed);
                }
                if (minutesPlayed == -1) {
                    minutePicker.setValue(0);
                }
                else {
                    minutePicker.setValue(minutesPlayed);
                }

                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(AddGameActivity.this);
                dialogBuilder.b0("Set playtime");
                dialogBuilder.i(true);
                dialogBuilder.theme(Theme.DARK);
                dialogBuilder.customView(dialogView, false);
                dialogBuilder.T(getResources().getColor(R.color.colorWhite90));
                dialogBuilder.X("SAVE");
                dialogBuilder.S(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        hourPicker.clearFocus();
                        minutePicker.clearFocus();
                        int hour = hourPicker.getValue();
                        int minute = minutePicker.getValue();

                        hoursPlayed = hour;
                        minutesPlayed = minute;


                        String gameHourInt = String.valueOf(hour);
                        String gameMinuteInt = String.valueOf(minute);


                        gameGenre = gameHourInt + "h " + gameMinuteInt + "m";

                        playtimeExtendedEditText.setText(gameGenre);
                        playtimeTextFieldBox.setHasFocus(false);
                    }
                });
                dialogBuilder.Q(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        playtimeTextFieldBox.setHasFocus(false);
                    }
                });


                switch (themeIndex) {
                    case 0:
                        dialogBuilder.theme(Theme.DARK);
                        dialogBuilder.T(getResources().getColor(R.color.colorWhite));
                        dialogBuilder.I(getResources().getColor(R.color.colorWhite));
                        break;

                    case 1:
                        dialogBuilder.theme(Theme.LIGHT);
                        dialogBuilder.T(getResources().getColor(R.color.colorBlack));
                        dialogBuilder.I(getResources().getColor(R.color.colorBlack));
                        break;

                    case 2:
                        if (forceLight) {
                            dialogBuilder.theme(Theme.DARK);
                            dialogBuilder.T(getResources().getColor(R.color.colorWhite));
                            dialogBuilder.I(getResources().getColor(R.color.colorWhite));
                        }
                        else {
                            dialogBuilder.theme(Theme.LIGHT);
                            dialogBuilder.T(getResources().getColor(R.color.colorBlack));
                            dialogBuilder.I(getResources().getColor(R.color.colorBlack));
                        }
                        break;

                }

                dialogBuilder.Y();




            }
        });


        addGameToDoExtendedEditText.setFocusable(false);
        addGameToDoExtendedEditText.setClickable(true);
        addGameToDoExtendedEditText.setLongClickable(false);


        //Setup screen transition for To-Do When Activated by Screen Tap
        addGameToDoTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showToDoListDialog(toDoList, gameStatus);
            }
        });


        //Setup screen transition for To-Do When Activated by Screen Tap
        addGameToDoExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showToDoListDialog(toDoList, gameStatus);
            }
        });


        priorityExtendedEditText.setFocusable(false);
        priorityExtendedEditText.setClickable(true);
        priorityExtendedEditText.setLongClickable(false);


        // Priority starts as Normal, so a game saved without opening the priority popup stores 2.
        monthValue = 2;
        priorityExtendedEditText.setText(R.string.priority_normal);

        //Setup screen transition for Priority When Activated by Screen Tap
        priorityTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showPriorityPopup(view);
            }
        });

        //Setup screen transition for Priority When Activated by Screen Tap
        priorityExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showPriorityPopup(view);
            }
        });


        //Setup screen transition for Priority When Activated by Screen Tap
        priorityTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showPriorityPopup(view);
            }
        });


        genreExtendedEditText.setFocusable(false);
        genreExtendedEditText.setClickable(true);
        genreExtendedEditText.setLongClickable(false);
        // Genre starts empty, and the genre field stays null until the popup sets it.
        genreExtendedEditText.setText(null);

        //Setup screen transition for Genre When Activated by Screen Tap
        genreTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showGenrePopup(view);
            }
        });

        //Setup screen transition for Genre When Activated by Screen Tap
        genreExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showGenrePopup(view);
            }
        });

        //Setup screen transition for Genre When Activated by Screen Tap
        genreTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showGenrePopup(view);
            }
        });

        commentExtendedEditText.setFocusable(false);
        commentExtendedEditText.setClickable(true);
        commentExtendedEditText.setLongClickable(false);


        //Setup screen transition for Progress Notes When Activated by Screen Tap
        commentExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                // The dialog receives the live progressNotes list, and what it holds at save time
                // is copied into the Game.
                showCommentDialog(progressNotes, gameStatus);
            }
        });


        //Setup screen transition for Progress Notes When Activated by Screen Tap
        commentTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showCommentDialog(progressNotes, gameStatus);
            }
        });

        releaseYearExtendedEditText.setFocusable(false);
        releaseYearExtendedEditText.setClickable(true);
        releaseYearExtendedEditText.setLongClickable(false);

        //Setup screen transition for Release Year When Activated by Screen Tap
        releaseYearTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showReleaseYearPicker();
            }
        });


        //Setup screen transition for Release Year When Activated by Screen Tap
        releaseYearTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showReleaseYearPicker();
            }
        });


        //Setup screen transition for Release Year When Activated by Screen Tap
        releaseYearExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showReleaseYearPicker();
            }
        });


        regionExtendedEditText.setFocusable(false);
        regionExtendedEditText.setClickable(true);
        regionExtendedEditText.setLongClickable(false);

        try {
            // The device country's ISO-3 code is matched against each country's "iso_3" entry, and
            // that country's continent picks the default region. Continents not listed below leave
            // the field empty.
            String iso3 = getCountryIso3();

            String json_country = readCountryContinentJson(this);

            JSONObject reader = new JSONObject(json_country);
            JSONArray values = reader.getJSONArray("countries");
            for (int j = 0; j < values.length() ; j++) {

                JSONObject values_obj = values.getJSONObject(j);
                String name = values_obj.getString("name_en");
                String iso_3 = values_obj.getString("iso_3");
                String continent = values_obj.getString("continent");


                if (iso_3.equals(iso3)) {

                    //Region value: 1 = Americas, 2 = PAL, 3 = Asia

                    if (continent.equals("Africa")) {
                        regionExtendedEditText.setText(R.string.region_pal);
                        pendingCount = 2;
                    }
                    else if (continent.equals("Antarctica")) {
                        regionExtendedEditText.setText(R.string.region_pal);
                        pendingCount = 2;
                    }
                    else if (continent.equals("Asia")) {
                        regionExtendedEditText.setText(R.string.region_asia);
                        pendingCount = 3;
                    }
                    else if (continent.equals("Australia")) {
                        regionExtendedEditText.setText(R.string.region_pal);
                        pendingCount = 2;
                    }
                    else if (continent.equals("Europe")) {
                        regionExtendedEditText.setText(R.string.region_pal);
                        pendingCount = 2;
                    }
                    else if (continent.equals("North America")) {
                        regionExtendedEditText.setText(R.string.region_americas);
                        pendingCount = 1;
                    }
                    else if (continent.equals("South America")) {
                        regionExtendedEditText.setText(R.string.region_americas);
                        pendingCount = 1;
                    }


                }
            }


        } catch (JSONException e) {
            // A JSON error only prints the stack trace. The region then stays at its default 0 and
            // the form keeps working.
            e.printStackTrace();
        }

        //Show region menu when activated by screen tap
        regionTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showRegionPopupMenu(view);
            }
        });


        //Show region menu when activated by screen tap
        regionExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loseFocusTitle();
                hideKeyboard(view);
                showRegionPopupMenu(view);
            }
        });


        //Show region menu when activated by screen tap
        regionTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showRegionPopupMenu(view);
            }
        });






        ownershipExtendedEditText.setFocusable(false);
        ownershipExtendedEditText.setClickable(true);
        ownershipExtendedEditText.setLongClickable(false);


        // This watcher is added before the default ownership text is set below, so the initial
        // Owned text already runs through it and hides the lender field.
        ownershipExtendedEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                String test = s.toString();
                String testTwo = getResources().getString(R.string.borrowedString);
                System.out.println("[" + test + "] = [" + testTwo + "]");

                // The lender field is visible only while the ownership text matches
                // borrowedString, ignoring case. Every other ownership choice hides it.
                if (s.toString().equalsIgnoreCase(testTwo)) {


                    borrowedFromTextFieldBox.setVisibility(View.VISIBLE);

                } else {

                    borrowedFromTextFieldBox.setVisibility(View.GONE);


                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        dayValue = 1;
        // Ownership defaults to Owned, so the lender field starts hidden.
        ownershipExtendedEditText.setText(R.string.ownedString);

        //Setup screen transition for Ownership When Activated by Screen Tap
        ownershipTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showOwnershipPopup(view);
            }
        });

        //Setup screen transition for Ownership When Activated by Screen Tap
        ownershipExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showOwnershipPopup(view);
            }
        });


        //Setup screen transition for Ownership When Activated by Screen Tap
        ownershipTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showOwnershipPopup(view);
            }
        });





        borrowedFromExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    // A blank lender name keeps the error and leaves borrowedFrom unchanged.
                    // Saving reads the lender text straight from the field, not from borrowedFrom.
                    if (CommentDialogFragment.isBlank(borrowedFromExtendedEditText.getText().toString())) {
                        borrowedFromTextFieldBox.setError("Lender name cannot be blank", false);
                    }

                    else {
                        borrowedFromTextFieldBox.setHasFocus(false);
                        borrowedFromExtendedEditText.clearFocus();
                        addGameBasicGameInfoLinearLayout.requestFocus();

                        borrowedFrom = borrowedFromExtendedEditText.getText().toString();
                        hideKeyboard(v);
                    }
                }
                return false;
            }
        });

        borrowedFromExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    borrowedFrom = borrowedFromExtendedEditText.getText().toString().trim();

                    borrowedFromTextFieldBox.setHasFocus(false);
                    borrowedFromExtendedEditText.clearFocus();
                    addGameBasicGameInfoLinearLayout.requestFocus();


                }
            }
        });


        developerExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    Log.d("AddGameActivity", "onEditorAction: DONE PRESSED");

                    // Blank input stores null rather than an empty string, so a developer made
                    // only of spaces is saved as absent.
                    if (CommentDialogFragment.isBlank(developerExtendedEditText.getText().toString())) {
                        Log.d("AddGameActivity", "onEditorAction: DONE PRESSED: IS WHITE SPACE");

                        developer = null;

                        Log.d("AddGameActivity", "onEditorAction: DONE PRESSED: IS WHITE SPACE: DEVELOPER = " + developer);


                    }

                    else {
                        Log.d("AddGameActivity", "onEditorAction: DEVELOPER DONE PRESSED: IS NOT WHITE SPACE");


                        developer = developerExtendedEditText.getText().toString();

                        Log.d("AddGameActivity", "onEditorAction: DONE PRESSED: IS NOT WHITE SPACE: DEVELOPER = " + developer);

                    }



                    refreshBoxState(developerTextFieldBox);
                    developerTextFieldBox.setHasFocus(false);
                    developerTextFieldBox.clearFocus();
                    developerExtendedEditText.clearFocus();
                    hideKeyboard(v);
                    // Returning true marks the DONE action as handled, so the default IME action
                    // does not run.
                    return true;
                }

                return false;

            }
        });


        developerExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    Log.d("AddGameActivity", "onEditorAction: developer focus changed");


                    // Focus loss stores the trimmed developer text, while DONE stores it
                    // untrimmed.
                    if (CommentDialogFragment.isBlank(developerExtendedEditText.getText().toString())) {
                        Log.d("AddGameActivity", "onEditorAction: developer  focus changed: IS WHITE SPACE");

                        developer = null;

                        Log.d("AddGameActivity", "onEditorAction: developer focus changed: IS WHITE SPACE: DEVELOPER = " + developer);


                        refreshBoxState(developerTextFieldBox);
                        developerTextFieldBox.setHasFocus(false);
                        developerTextFieldBox.clearFocus();
                        developerExtendedEditText.clearFocus();
                        hideKeyboard(v);
                    }

                    else {
                        Log.d("AddGameActivity", "onEditorAction: developer focus changed: IS NOT WHITE SPACE");
                        developer = developerExtendedEditText.getText().toString().trim();

                        Log.d("AddGameActivity", "onEditorAction: developer focus changed:: IS NOT WHITE SPACE: DEVELOPER = " + developer);

                        refreshBoxState(developerTextFieldBox);
                        developerTextFieldBox.setHasFocus(false);
                        developerTextFieldBox.clearFocus();
                        developerExtendedEditText.clearFocus();

                    }






                }
            }
        });




        publisherExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    Log.d("AddGameActivity", "onEditorAction: PUBLISHER DONE PRESSED");

                    if (CommentDialogFragment.isBlank(publisherExtendedEditText.getText().toString())) {
                        Log.d("AddGameActivity", "onEditorAction: PUBLISHER DONE PRESSED: IS WHITE SPACE");

                        publisher = null;

                        Log.d("AddGameActivity", "onEditorAction: PUBLISHER DONE PRESSED: IS WHITE SPACE: PUBLISHER = " + publisher);


                    }

                    else {
                        publisherTextFieldBox.o();
                        publisher = publisherExtendedEditText.getText().toString();

                        Log.d("AddGameActivity", "onEditorAction: PUBLISHER DONE PRESSED: IS NOT WHITE SPACE: publisher = " + publisher);

                    }



                    refreshBoxState(publisherTextFieldBox);
                    publisherTextFieldBox.setHasFocus(false);
                    publisherTextFieldBox.clearFocus();
                    publisherExtendedEditText.clearFocus();
                    hideKeyboard(v);
                    return true;
                }

                return false;

            }
        });



        publisherExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {

                    Log.d("AddGameActivity", "onEditorAction: publisher focus changed");


                    if (CommentDialogFragment.isBlank(publisherExtendedEditText.getText().toString())) {
                        Log.d("AddGameActivity", "onEditorAction: publisher  focus changed: IS WHITE SPACE");

                        publisher = null;

                        Log.d("AddGameActivity", "onEditorAction: publisher focus changed: IS WHITE SPACE: publisher = " + publisher);


                        refreshBoxState(publisherTextFieldBox);
                        publisherTextFieldBox.setHasFocus(false);
                        publisherTextFieldBox.clearFocus();
                        publisherExtendedEditText.clearFocus();
                        hideKeyboard(v);
                    }

                    else {
                        Log.d("AddGameActivity", "onEditorAction: publisher focus changed: IS NOT WHITE SPACE");
                        publisher = publisherExtendedEditText.getText().toString().trim();

                        Log.d("AddGameActivity", "onEditorAction: publisher focus changed:: IS NOT WHITE SPACE: publisher = " + publisher);

                        refreshBoxState(publisherTextFieldBox);
                        publisherTextFieldBox.setHasFocus(false);
                        publisherTextFieldBox.clearFocus();
                        publisherExtendedEditText.clearFocus();

                    }








                }
            }
        });



        // Runs the same blank-to-null and trim rules as the publisher edit text, so focus leaving
        // either view updates publisher.
        publisherTextFieldBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {

                    Log.d("AddGameActivity", "onEditorAction: publisher focus changed");


                    if (CommentDialogFragment.isBlank(publisherExtendedEditText.getText().toString())) {
                        Log.d("AddGameActivity", "onEditorAction: publisher  focus changed: IS WHITE SPACE");

                        publisher = null;

                        Log.d("AddGameActivity", "onEditorAction: publisher focus changed: IS WHITE SPACE: publisher = " + publisher);


                        refreshBoxState(publisherTextFieldBox);
                        publisherTextFieldBox.setHasFocus(false);
                        publisherTextFieldBox.clearFocus();
                        publisherExtendedEditText.clearFocus();
                        hideKeyboard(v);
                    }

                    else {
                        Log.d("AddGameActivity", "onEditorAction: publisher focus changed: IS NOT WHITE SPACE");
                        publisher = publisherExtendedEditText.getText().toString().trim();

                        Log.d("AddGameActivity", "onEditorAction: publisher focus changed:: IS NOT WHITE SPACE: publisher = " + publisher);

                        refreshBoxState(publisherTextFieldBox);
                        publisherTextFieldBox.setHasFocus(false);
                        publisherTextFieldBox.clearFocus();
                        publisherExtendedEditText.clearFocus();

                    }








                }
            }
        });


        developerTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The end icon clears the stored developer to null whatever text the box still
                // shows.
                developer = null;

                Log.d("AddGameActivity", "onEditorAction: developer focus changed: END ICON PRESSED: publisher = " + developer);


                refreshBoxState(developerTextFieldBox);
                developerTextFieldBox.setHasFocus(false);
                developerTextFieldBox.clearFocus();
                developerExtendedEditText.clearFocus();
                hideKeyboard(v);

            }
        });
        publisherTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The end icon clears the stored publisher to null whatever text the box still
                // shows.
                publisher = null;

                Log.d("AddGameActivity", "onEditorAction: publisher focus changed: END ICON PRESSED: publisher = " + publisher);


                refreshBoxState(publisherTextFieldBox);
                publisherTextFieldBox.setHasFocus(false);
                publisherTextFieldBox.clearFocus();
                publisherExtendedEditText.clearFocus();
                hideKeyboard(v);

            }
        });






        reviewExtendedEditText.setFocusable(false);
        reviewExtendedEditText.setClickable(true);
        reviewExtendedEditText.setLongClickable(false);
        //Show review input dialog when activated by screen tap
        reviewExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                System.out.println("AddGameActivity MATERIAL reviewDialog created from onClick");
                loseFocusTitle();

                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(AddGameActivity.this);


                dialogBuilder.a0(R.string.game_detail_review_title);
                dialogBuilder.X("Save");
                dialogBuilder.j(false);
                dialogBuilder.L("Cancel");
                // The input is prefilled with the current reviewText. Saving also resets
                // dateFinished to now, and that time later becomes the review date.
                dialogBuilder.input(null, reviewText, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence charSequence) {

                        reviewText = charSequence.toString();
                        reviewExtendedEditText.setText(charSequence.toString());
                        reviewTextFieldBox.setHasFocus(false);
                        Date newDate = Calendar.getInstance().getTime();
                        dateFinished = newDate;


                    }
                });

                dialogBuilder.f(R.color.colorProgressFinished);
                dialogBuilder.f0(Color.parseColor(getSettingsFieldTwo()));
                dialogBuilder.G(Color.parseColor(getSettingsFieldTwo()));
                dialogBuilder.c0(Color.parseColor(getSettingsFieldTwo()));
                dialogBuilder.T(Color.parseColor(getSettingsFieldTwo()));
                dialogBuilder.I(Color.parseColor(getSettingsFieldTwo()));
                dialogBuilder.p(Color.parseColor(getSettingsFieldTwo()));
                dialogBuilder.e(Color.parseColor(getSettingsFieldOne()));



                final MaterialDialog reviewDialog = dialogBuilder.g();


                // The cursor colour is applied only on Android 10 (API 29) and later.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    setCursorColor(reviewDialog.j(), getSettingsFieldTwo());
                }

                EditText reviewEditText = reviewDialog.j();
                reviewEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        System.out.println("AddGameActivity reviewDialog onTextChanged ENTERED");

                        // SAVE is disabled while the input is blank or only whitespace, so a saved
                        // review is never blank. The check runs only when the text changes.
                        if (CommentDialogFragment.isBlank(s.toString())) {
                            System.out.println("AddGameActivity reviewDialog onTextChanged isWhiteSpace");
                            reviewDialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                        }
                        else {
                            System.out.println("AddGameActivity reviewDialog onTextChanged is NOT WhiteSpace");
                            reviewDialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });


                reviewEditText.setSingleLine(false);
                reviewEditText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                // Cancel and dismiss both drop the review box's focus highlight, so closing the
                // dialog by any route leaves the field unhighlighted.
                reviewDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                        System.out.println("Review Dialog onCancel set review focus false");
                        reviewTextFieldBox.setHasFocus(false);
                        reviewExtendedEditText.clearFocus();

                    }
                });

                reviewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        System.out.println("Review Dialog onDismiss set review focus false");
                        reviewTextFieldBox.setHasFocus(false);
                        reviewExtendedEditText.clearFocus();

                    }
                });


                reviewDialog.show();




            }
        });


        //Show review input dialog when activated by screen tap
        reviewTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                System.out.println("AddGameActivity MATERIAL reviewDialog created from onClick");
                loseFocusTitle();

                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(AddGameActivity.this);


                dialogBuilder.a0(R.string.game_detail_review_title);
                dialogBuilder.X("Save");
                dialogBuilder.j(false);
                dialogBuilder.L("Cancel");
                dialogBuilder.input(null, reviewText, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence charSequence) {

                        reviewText = charSequence.toString();
                        reviewExtendedEditText.setText(charSequence.toString());
                        reviewTextFieldBox.setHasFocus(false);
                        Date newDate = Calendar.getInstance().getTime();
                        dateFinished = newDate;


                    }
                });

                dialogBuilder.f(R.color.colorProgressFinished);
                dialogBuilder.f0(Color.parseColor(getSettingsFieldTwo()));
                dialogBuilder.G(Color.parseColor(getSettingsFieldTwo()));
                dialogBuilder.c0(Color.parseColor(getSettingsFieldTwo()));
                dialogBuilder.T(Color.parseColor(getSettingsFieldTwo()));
                dialogBuilder.I(Color.parseColor(getSettingsFieldTwo()));
                dialogBuilder.p(Color.parseColor(getSettingsFieldTwo()));
                dialogBuilder.e(Color.parseColor(getSettingsFieldOne()));



                final MaterialDialog reviewDialog = dialogBuilder.g();


                EditText reviewEditText = reviewDialog.j();

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    setCursorColor(reviewEditText, getSettingsFieldTwo());
                }

                reviewEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        System.out.println("AddGameActivity reviewDialog onTextChanged ENTERED");

                        if (CommentDialogFragment.isBlank(s.toString())) {
                            System.out.println("AddGameActivity reviewDialog onTextChanged isWhiteSpace");
                            reviewDialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                        }
                        else {
                            System.out.println("AddGameActivity reviewDialog onTextChanged is NOT WhiteSpace");
                            reviewDialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });


                reviewEditText.setSingleLine(false);
                reviewEditText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                reviewDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                        System.out.println("Review Dialog onCancel set review focus false");
                        reviewTextFieldBox.setHasFocus(false);
                        reviewExtendedEditText.clearFocus();

                    }
                });

                reviewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        System.out.println("Review Dialog onDismiss set review focus false");
                        reviewTextFieldBox.setHasFocus(false);
                        reviewExtendedEditText.clearFocus();

                    }
                });


                reviewDialog.show();




            }
        });



        progressValue = 0;
        ratingExtendedEditText.setText(R.string.ratingString0);
        ratingExtendedEditText.setFocusable(false);
        ratingExtendedEditText.setClickable(true);
        ratingExtendedEditText.setLongClickable(false);

        //Setup screen transition for Rating When Activated by Screen Tap
        ratingTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showRatingPopupMenu(view);
            }
        });

        //Setup screen transition for Rating When Activated by Screen Tap
        ratingExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showRatingPopupMenu(view);
            }
        });

        //Setup screen transition for Rating When Activated by Screen Tap
        ratingTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showRatingPopupMenu(view);
            }
        });
        // The date-finished fields are set to today, and the date picker opens on whatever values
        // they hold at tap time.
        Calendar now = Calendar.getInstance();

        dateFinishedYear = now.get(Calendar.YEAR);
        dateFinishedMonth = now.get(Calendar.MONTH);
        dateFinishedDay = now.get(Calendar.DAY_OF_MONTH);

        dateFinishedExtendedEditText.setFocusable(false);
        dateFinishedExtendedEditText.setClickable(true);
        dateFinishedExtendedEditText.setLongClickable(false);

        dateFinishedExtendedEditText.setText(dateFinishedText);


        //show DatePicker when date field is clicked
        dateFinishedTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showDatePicker(dateFinishedYear, dateFinishedMonth, dateFinishedDay);
            }
        });
        //show DatePicker when date field is clicked
        dateFinishedExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showDatePicker(dateFinishedYear, dateFinishedMonth, dateFinishedDay);
            }
        });

        difficultyExtendedEditText.setFocusable(false);
        difficultyExtendedEditText.setClickable(true);
        difficultyExtendedEditText.setLongClickable(false);

        difficultyTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showDifficultyMenu(view);
            }
        });

        difficultyExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showDifficultyMenu(view);
            }
        });

        difficultyTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                loseFocusTitle();
                showDifficultyMenu(view);
            }
        });

        // Difficulty starts as Medium (3) and only changes through the difficulty menu.
        difficultyValue = 3;
        difficultyExtendedEditText.setText(R.string.difficulty_medium);

        setupPricePrefix();
        setupDiscountSuffix();
        setupFieldListeners();
        updatePurchaseCurrencyPrefix();
        setupPurchaseDate();
        setupCurrencyClickListeners();
        setupPurchaseFields();


        //Validate the form and save the game
        addGameBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Called first, before title, developer and publisher are read below.
                loseFocusTitle();
                loseFocusDeveloperPublisher();

                System.out.println("addGameBottomButton clicked");
                //check for category and title exists and is not blank


                if (isEmptyText(titleExtendedEditText) && isEmptyText(systemExtendedEditText)) {
                    titleTextFieldBox.setError("Title cannot be blank", true);
                    systemTextFieldBox.setError("A system must be selected", true);
                }
                //check for title not blank
                else if (title == null || CommentDialogFragment.isBlank(titleExtendedEditText.getText().toString())) {

                    titleTextFieldBox.setError("Title cannot be blank", true);

                }

                //check for system selected
                else if (gameId == null || isEmptyText(systemExtendedEditText)) {

                    systemTextFieldBox.setError("A system must be selected", true);

                }

                //check for checked status field
                else if (gameStatus == 0) {

                    playStatusTextFieldBox.setError("Play status must be selected", true);

                }

                else if (dayValue == 2 && CommentDialogFragment.isBlank(borrowedFromExtendedEditText.getText().toString())) {

                    borrowedFromTextFieldBox.setError("Lender name cannot be empty.", false);
                    borrowedFromExtendedEditText.getParent().requestChildFocus(borrowedFromExtendedEditText, borrowedFromExtendedEditText);
                    return;

                }
                //check for duplicates
                else {

                    // Both lookups use the title and system as stored in title and gameId, not the
                    // field text.
                    boolean isGameInLocalTable = isGameSavedLocally(title, gameId);
                    boolean isGameInWishlist = isGameSavedAfterRefresh(title, gameId);

                    // The playing limit blocks a save only when the status is Playing, the current
                    // Playing count equals the limit from getUserSettingInt, and
                    // isUserSettingEnabled is false. The duplicate checks above have already run
                    // by then, but their results are not used on this path.
                    if (gameStatus == 2 && countGamesByStatus(2) == getUserSettingInt() && !isUserSettingEnabled()) {

                        System.out.println("addGameBottomButton:\taddGamePlayStatusInt == 2");
                        System.out.println("addGameBottomButton:\tgameByStatusCount(2) == " + countGamesByStatus(2));
                        System.out.println("addGameBottomButton:\tgetPlayingNowGameLimit() == " + getUserSettingInt());
                        System.out.println("addGameBottomButton:\tPLAYING COUNT EQUALS PLAYING LIMIT");
                        Snackbar mySnackbar = Snackbar.make(findViewById(R.id.addGameCoordinatorLayout), "Cannot exceed playing limit.", Snackbar.LENGTH_LONG);
                        mySnackbar.setAction("SETTINGS", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(AddGameActivity.this, SettingsGeneral.class);
                                AddGameActivity.this.startActivity(intent);
                            }
                        });
                        mySnackbar.a0(getResources().getColor(R.color.colorOrange));
                        mySnackbar.N();
                    }

                    else {

                        // Duplicate rules: a game with the same title and system in the local
                        // table is rejected outright. A match found by isGameSavedAfterRefresh
                        // instead offers to move the entry across. Only when neither matches is a
                        // new Game written below.
                        if (isGameInLocalTable == true) {
                            titleTextFieldBox.setError("Game with this title/system already exists", false);
                            systemTextFieldBox.setError("Game with this title/system already exists", false);
                            return;

                            //check if game is in wishlist
                        } else if (isGameInWishlist == true) {
                            titleTextFieldBox.setError("This game is in your wishlist", false);
                            systemTextFieldBox.setError("This game is in your wishlist", false);

                            //prompt to delete from wishlist and move over
                            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(AddGameActivity.this);


                            dialogBuilder.a0(R.string.wishlistExists);
                            dialogBuilder.m(R.string.wishlistExistsContent);

                            dialogBuilder.X("YES");
                            dialogBuilder.L("CANCEL");

                            // YES removes the matching entry by title and system and then saves
                            // through saveNewGame. This path does not run the inline save code
                            // below.
                            dialogBuilder.S(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    deleteGameByTitleAndSystem(title, gameId);
                                    saveNewGame();
                                }
                            });

                            dialogBuilder.Q(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {

                                }
                            });

                            switch (themeIndex) {
                                case 0:
                                    dialogBuilder.theme(Theme.DARK);
                                    dialogBuilder.T(getResources().getColor(R.color.colorWhite));
                                    dialogBuilder.I(getResources().getColor(R.color.colorWhite));
                                    break;

                                case 1:
                                    dialogBuilder.theme(Theme.LIGHT);
                                    dialogBuilder.T(getResources().getColor(R.color.colorBlack));
                                    dialogBuilder.I(getResources().getColor(R.color.colorBlack));
                                    break;

                                case 2:
                                    if (forceLight) {
                                        dialogBuilder.theme(Theme.DARK);
                                        dialogBuilder.T(getResources().getColor(R.color.colorWhite));
                                        dialogBuilder.I(getResources().getColor(R.color.colorWhite));
                                    } else {
                                        dialogBuilder.theme(Theme.LIGHT);
                                        dialogBuilder.T(getResources().getColor(R.color.colorBlack));
                                        dialogBuilder.I(getResources().getColor(R.color.colorBlack));
                                    }
                                    break;

                            }

                            final MaterialDialog wishlistDialog = dialogBuilder.g();

                            // The dialog title is replaced by one for the target status. If
                            // gameStatus were outside 1 to 3, the wishlistExists title set on the
                            // builder would remain.
                            if (gameStatus == 1) {
                                wishlistDialog.setTitle("Move to Backlog?");
                            } else if (gameStatus == 2) {
                                wishlistDialog.setTitle("Move to Playing?");
                            } else if (gameStatus == 3) {
                                wishlistDialog.setTitle("Move to Finished?");
                            }
                            wishlistDialog.show();
                            return;

                            //save normally if not a duplicate
                        } else {

                            if (gameStatus == 1 || gameStatus == 2) {

                                realm.a();

                                // Each new Game gets a random UUID string as its key, so two saves
                                // of the same title and system never share a key. Duplicates are
                                // kept out only by the checks above.
                                Game g = realm.p0(Game.class, UUID.randomUUID().toString());

                                //Basic Game Info
                                g.setTitle(title.trim());
                                g.setSystem(gameId);
                                if (gameStatus == 1) {
                                    g.setPlayStatus(1);
                                } else if (gameStatus == 2) {
                                    g.setPlayStatus(2);
                                }
                                // Playtime is stored as separate hour and minute strings as well
                                // as a total computed by toMinutes.
                                g.setHoursPlayed(String.valueOf(hoursPlayed));
                                g.setMinutesPlayed(String.valueOf(minutesPlayed));
                                g.setTotalMinutesPlayed(toMinutes(hoursPlayed, minutesPlayed));
                                // A monthValue of -1 means no priority and is stored as -1.
                                // Otherwise the chosen priority value is stored, which is 2 unless
                                // the priority popup changed it.
                                if (monthValue == -1) {
                                    g.setPriority(-1);
                                } else {
                                    g.setPriority(monthValue);
                                }

                                //Saving the progressNotes instance array field if it is not empty
                                if (!progressNotes.isEmpty()) {
                                    g.getCommentsWithDate().addAll(progressNotes);

                                }

                                // pendingCount holds the region code chosen at startup or from the
                                // region menu. dayValue holds the ownership code.
                                g.setRegion(pendingCount);
                                g.setOwnership(dayValue);
                                g.setBorrowedFrom(borrowedFromExtendedEditText.getText().toString());
                                g.setBorrowedFrom(borrowedFromExtendedEditText.getText().toString());
                                // Backlog and Playing games are saved with no review, no rating
                                // choice beyond progressValue, finish fields of -1 and difficulty
                                // 3, whatever the form shows for those fields.
                                g.setReview(null);
                                g.setReviewDate(null);
                                g.setRating(progressValue);
                                g.setYearFinished(-1);
                                g.setMonthFinished(-1);
                                g.setDayOfMonthFinished(-1);

                                Calendar calendar = Calendar.getInstance();
                                calendar.set(-1, -1, -1);
                                System.out.println();
                                Date finishedDate = calendar.getTime();

                                System.out.println("Date Stuff:\taddGameYearFinished: " + -1);
                                System.out.println("Date Stuff:\taddGameMonthFinished: " + -1);
                                System.out.println("Date Stuff:\taddGameDayFinished: " + -1);
                                System.out.println("Date Stuff:\tfinishedDate : " + finishedDate);

                                g.setDifficulty(3);
                                g.setShowSystemHeader(false);

                                //Filling up extra fields
                                g.setReleaseYear(releaseYear);


                                // A genre of "custom", in any letter case, stores the free text in
                                // customGenreText instead of the word itself. A null genre is
                                // stored as null.
                                if (genre != null) {
                                    g.setGenre(genre.equalsIgnoreCase("custom") ? customGenreText : genre);
                                } else {
                                    g.setGenre(null);
                                }


                                //Saving the to-do items
                                g.getToDoItems().addAll(toDoList);


                                g.setAddedOn(new Date());


                                //toggle boolean pref category for that item
                                g.setShowProgressNotes(true);
                                g.setShowReleaseInfo(true);
                                g.setShowToDos(true);
                                g.setShowReview(false);
                                g.setShowImages(false);
                                g.setShowAchievements(false);

                                g.setShowPurchase(false);
                                g.setShowCompanyInfo(false);

                                g.setFavorite(false);

                                g.setGoty(null);


                                g.setShowCompletedDate(true);
                                g.setShowPurchaseDate(true);

                                //Purchase Data
                                g.setPurchasePrice(purchasePrice);

                                g.setPurchaseDiscount(purchaseDiscount);

                                g.setPurchaseDate(purchaseDate);
                                g.setPurchaseFrom(purchasedFrom);


                                g.setDeveloper(developer);
                                g.setPublisher(publisher);

                                // Company entries are copied only when the list exists and holds
                                // at least one entry.
                                if (companyList != null && !companyList.isEmpty()) {
                                    g.getCompanyList().addAll(companyList);
                                }

                                //remove the game from the wishlist when it came from there
                                if (commentText.equals("-1")) {

                                    RealmQuery query = realm.B0(ReleaseReminder.class);
                                    query.o("id", commentText2);
                                    ReleaseReminder wishGame = (ReleaseReminder) query.w();

                                    wishGame.deleteFromRealm();

                                }



                                realm.j();

                                // resetForm runs before the snackbar is built. The message below
                                // therefore reads the title and system back from g, not from form
                                // fields that may already be cleared.
                                resetForm();



                                //Snackbar Confirmation
                                String message = null;
                                if (gameStatus == 1) {
                                    message = g.getTitle().trim() + " on " + g.getSystem().trim() + " added to Backlog";
                                } else if (gameStatus == 2) {
                                    message = g.getTitle().trim() + " on " + g.getSystem().trim() + " added to Playing";
                                } else if (gameStatus == 3) {
                                    message = g.getTitle().trim() + " on " + g.getSystem().trim() + " added to Finished";
                                }
                                Snackbar mySnackbar = Snackbar.make(findViewById(R.id.addGameCoordinatorLayout), message, Snackbar.LENGTH_LONG);
                                mySnackbar.N();


                            } else if (gameStatus == 3) {

                                realm.a();

                                Game g = realm.p0(Game.class, UUID.randomUUID().toString());

                                //Basic Game Info
                                g.setTitle(title.trim());
                                g.setSystem(gameId);
                                g.setPlayStatus(3);
                                g.setHoursPlayed(String.valueOf(hoursPlayed));
                                g.setMinutesPlayed(String.valueOf(minutesPlayed));
                                g.setTotalMinutesPlayed(toMinutes(hoursPlayed, minutesPlayed));

                                if (monthValue == -1) {
                                    g.setPriority(-1);
                                } else {
                                    g.setPriority(monthValue);
                                }

                                //Saving the progressNotes instance array field if it is not empty
                                if (!progressNotes.isEmpty()) {
                                    g.getCommentsWithDate().addAll(progressNotes);
                                }

                                g.setRegion(pendingCount);
                                g.setOwnership(dayValue);
                                g.setBorrowedFrom(borrowedFromExtendedEditText.getText().toString());

                                // The review date is set only when a review was entered.
                                // dateFinished then holds the moment the review dialog was saved,
                                // or the moment onCreate ran.
                                if (reviewText == null) {
                                    g.setReview(null);
                                } else {
                                    g.setReview(reviewText);
                                    g.setReviewDate(dateFinished);
                                }


                                if (progressValue == -1) {
                                    g.setRating(-1);
                                } else {
                                    g.setRating(progressValue);
                                }
                                g.setYearFinished(dateFinishedYear);
                                g.setMonthFinished(dateFinishedMonth);
                                g.setDayOfMonthFinished(dateFinishedDay);

                                Calendar calendar = Calendar.getInstance();
                                // Calendar.set keeps the current time of day and uses a zero-based
                                // month. Month 2 and day 15 give 15 March of dateFinishedYear at
                                // the current hour and minute.
                                calendar.set(dateFinishedYear, dateFinishedMonth, dateFinishedDay);
                                System.out.println();
                                Date finishedDate = calendar.getTime();

                                System.out.println("Date Stuff:\taddGameYearFinished: " + dateFinishedYear);
                                System.out.println("Date Stuff:\taddGameMonthFinished: " + dateFinishedMonth);
                                System.out.println("Date Stuff:\taddGameDayFinished: " + dateFinishedDay);
                                System.out.println("Date Stuff:\tfinishedDate : " + finishedDate);
                                g.setFinishedDate(finishedDate);

                                // Only Finished games store the chosen difficulty. Backlog and
                                // Playing games always get 3.
                                g.setDifficulty(difficultyValue);

                                //Filling up extra fields
                                g.setReleaseYear(releaseYear);

                                if (genre != null) {
                                    g.setGenre(genre.equalsIgnoreCase("custom") ? customGenreText : genre);
                                } else {
                                    g.setGenre(null);
                                }

                                //Saving the to-do items
                                g.getToDoItems().addAll(toDoList);


                                g.setAddedOn(new Date());

                                //toggle boolean pref category for that item
                                g.setShowProgressNotes(true);
                                g.setShowReleaseInfo(true);
                                g.setShowToDos(true);
                                g.setShowReview(true);
                                g.setShowSystemHeader(false);


                                g.setShowImages(false);
                                g.setShowAchievements(false);
                                g.setShowPurchase(false);
                                g.setShowCompanyInfo(false);
                                g.setFavorite(false);
                                g.setGoty(null);

                                g.setShowCompletedDate(true);
                                g.setShowPurchaseDate(true);


                                g.setPurchasePrice(purchasePrice);
                                g.setPurchaseDiscount(purchaseDiscount);
                                g.setPurchaseDate(purchaseDate);
                                g.setPurchaseFrom(purchasedFrom);

                                g.setDeveloper(developer);
                                g.setPublisher(publisher);


                                realm.j();


                                resetForm();

                                //Snackbar Confirmation
                                Snackbar mySnackbar2 = Snackbar.make(findViewById(R.id.addGameCoordinatorLayout), g.getTitle().trim() + " on " + g.getSystem().trim() + " added.", Snackbar.LENGTH_LONG);
                                mySnackbar2.N();

                            } else {
                                // A gameStatus outside 1 to 3 saves nothing and leaves the form as
                                // it is.
                                return;
                            }

                            // After a successful save of either kind the keyboard is shown, so the
                            // next title can be typed straight away.
                            showKeyboard();
                            return;

                        }
                    }
                }
                // Reached only when validation failed without returning: a missing title or
                // system, a missing play status, or the playing limit. Scrolling to the top brings
                // the title and system errors into view. The lender check returns earlier, so that
                // error keeps its own focus instead.
                addGameScrollView.setFocusableInTouchMode(true);
                addGameScrollView.fullScroll(ScrollView.FOCUS_UP);


            }
        });




    }


}
