package com.seltador.gamebacklogapp.Activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.seltador.gamebacklogapp.R;

import app.model.Comment;
import app.model.Game;
import app.model.ThemeSettings;
import app.model.TodoItem;
import app.model.UserSettings;
import app.model.WebLink;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;

import d.a.a.b_2;
import d.a.a.f_2;
import d.a.a.p;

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

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Screen for editing one saved game. It loads the game whose id arrives in the "editGameId" extra
 * and keeps every edited value in fields until the bottom button saves. It finishes with RESULT_OK
 * only after saveGame has run.
 */
public class EditGameActivity extends AppCompatActivity {

    private UserSettings settings;
    ThemeSettings darkTheme;
    ThemeSettings lightTheme;
    ThemeSettings customTheme;
    private Game game;
    /**
     * Title the game had when the screen opened.
     */
    private String gameId = null;
    /**
     * System the game had when the screen opened; compared with currentSystem on save.
     */
    private String originalSystem = null;
    String title = null; //null game title cannot be saved
    String currentSystem = null; //null game system cannot be saved
    String developer2;
    String publisher2;
    String gameKey; // String used to display hours & minutes played in one TextView/EditText
    int playStatus;
    int ownership;
    String borrowedFrom2;
    int priority;
    int region;
    String review;
    int rating;
    /**
     * -1 means no minutes recorded; the playtime picker opens at 0 for it.
     */
    int playtimeMinutes = -1;
    /**
     * Only 1 to 5 are valid levels; anything else displays as medium.
     */
    int difficulty = -1;
    private String altColor0; //Purchase Price
    private String altColor1; //Discount
    private String altColor2; //Store name/location
    private String currencySymbol;
    private Date purchaseDate; //Purchase date uses date picker dialog
    int editedGameId = -1; //hoursPlayed
    Date releaseDate;

    String backupTitle; //Id of the game being edited
    Realm realm; //Access the Realm database, so we can retrieve game data and save to the database

    /**
     * Year, month and day are -1 together when the game has no finish date; month is zero-based as
     * in Calendar.
     */
    int dateFinishedYear;
    int dateFinishedMonth;
    int dateFinishedDay;
    String dateFinishedText;

    private boolean isDarkTheme; //If "true", the custom theme uses the dark layouts
    private boolean isDarkTheme2; //If "true", the custom theme uses dark dialogs

    /**
     * Read from isShowIgdbSearchPopup. When true, confirming the title opens the game search
     * popup.
     */
    boolean autoUpdate;

    int themeMode; //"0"=Dark Theme, "1" = Light Theme, "2" = Custom Theme
    private String cursorColorSecond;
    private String altColor;
    private String fallbackColor;
    private String backgroundColorTheme2;
    private String bottomButtonTextColor;
    private String gameTitleHint;

    private RealmList<WebLink> gameResults;

    RealmList<Comment> commentRealmList; //The actual RealmList of comments fetched from the Realm data
    ArrayList<Comment> commentList; //Displays the commentList in the UI
    String genre2; //Temporary genre
    String customGenre; //Custom genre

    String releaseYearText; //Temporary release year

    RealmList<TodoItem> platformOptions;

    ArrayList<TodoItem> extraList;

    //UI References
    @BindView(R.id.editGameToolbar) Toolbar editGameToolbar;

    //Game title views
    @BindView(R.id.editTitleExtendedEditText) ExtendedEditText editTitleExtendedEditText;
    @BindView(R.id.editTitleTextFieldBox) TextFieldBoxes editTitleTextFieldBox;

    //Game system views
    @BindView(R.id.editSystemExtendedEditText) ExtendedEditText editSystemExtendedEditText;
    @BindView(R.id.editSystemTextFieldBox) TextFieldBoxes editSystemTextFieldBox;

    //Game status views
    @BindView(R.id.editPlayStatusTextFieldBox) TextFieldBoxes editPlayStatusTextFieldBox;
    @BindView(R.id.editPlayStatusExtendedEditText) ExtendedEditText editPlayStatusExtendedEditText;

    //Game playtime views
    @BindView(R.id.editPlaytimeExtendedEditText) ExtendedEditText editPlaytimeExtendedEditText;
    @BindView(R.id.editPlaytimeTextFieldBox) TextFieldBoxes editPlaytimeTextFieldBox;

    //Game priority views
    @BindView(R.id.editPriorityTextFieldBox) TextFieldBoxes editPriorityTextFieldBox;
    @BindView(R.id.editPriorityExtendedEditText) ExtendedEditText editPriorityExtendedEditText;

    //Game extra views
    @BindView(R.id.editGameToDoTextFieldBox) TextFieldBoxes editGameToDoTextFieldBox;
    @BindView(R.id.editGameToDoExtendedEditText) ExtendedEditText editGameToDoExtendedEditText;

    @BindView(R.id.editGameBasicGameInfoLinearLayout) LinearLayout editGameBasicGameInfoLinearLayout;

    //Genre views
    @BindView(R.id.editGenreExtendedEditText) ExtendedEditText editGenreExtendedEditText;
    @BindView(R.id.editGenreTextFieldBox) TextFieldBoxes editGenreTextFieldBox;

    //Comment Views
    @BindView(R.id.editCommentTextFieldBox) TextFieldBoxes editCommentTextFieldBox;
    @BindView(R.id.editCommentExtendedEditText) ExtendedEditText editCommentExtendedEditText;

    //Release year views
    @BindView(R.id.releaseYearExtendedEditText) ExtendedEditText releaseYearExtendedEditText;
    @BindView(R.id.releaseYearTextFieldBox) TextFieldBoxes releaseYearTextFieldBox;
    //Region views
    @BindView(R.id.editRegionTextFieldBox) TextFieldBoxes editRegionTextFieldBox;
    @BindView(R.id.editRegionExtendedEditText) ExtendedEditText editRegionExtendedEditText;

    //Ownership views
    @BindView(R.id.editOwnershipTextFieldBox) TextFieldBoxes editOwnershipTextFieldBox;
    @BindView(R.id.editOwnershipExtendedEditText) ExtendedEditText editOwnershipExtendedEditText;
    @BindView(R.id.editGameBorrowedFromExtendedEditText) ExtendedEditText editGameBorrowedFromExtendedEditText;
    @BindView(R.id.editGameBorrowedFromTextFieldBox) TextFieldBoxes editGameBorrowedFromTextFieldBox;

    //Developer/publisher views
    @BindView(R.id.editGameDeveloperTextFieldBox) TextFieldBoxes editGameDeveloperTextFieldBox;
    @BindView(R.id.editGameDeveloperExtendedEditText) ExtendedEditText editGameDeveloperExtendedEditText;
    @BindView(R.id.editGamePublisherTextFieldBox) TextFieldBoxes editGamePublisherTextFieldBox;
    @BindView(R.id.editGamePublisherExtendedEditText) ExtendedEditText editGamePublisherExtendedEditText;

    @BindView(R.id.editReviewExtendedEditText) ExtendedEditText editReviewExtendedEditText;
    @BindView(R.id.editReviewTextFieldBox) TextFieldBoxes editReviewTextFieldBox;

    @BindView(R.id.editRatingTextFieldBox) TextFieldBoxes editRatingTextFieldBox;
    @BindView(R.id.editRatingExtendedEditText) ExtendedEditText editRatingExtendedEditText;

    @BindView(R.id.editDateFinishedExtendedEditText) ExtendedEditText editDateFinishedExtendedEditText;
    @BindView(R.id.editDateFinishedTextFieldBox) TextFieldBoxes editDateFinishedTextFieldBox;

    @BindView(R.id.editDifficultyTextFieldBox) TextFieldBoxes editDifficultyTextFieldBox;
    @BindView(R.id.editDifficultyExtendedEditText) ExtendedEditText editDifficultyExtendedEditText;

    @BindView(R.id.editGameBottomButton) Button editGameBottomButton;

    @BindView(R.id.editGameReviewLinearLayout) LinearLayout editGameReviewLinearLayout;

    @BindView(R.id.editGameScrollView) ScrollView editGameScrollView; //Used to scroll up or down

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Initialize/open the Realm database
        realm = Realm.v0();

        settings = realm.B0(UserSettings.class).w();

        RealmQuery<ThemeSettings> darkThemeRealmQuery = realm.B0(ThemeSettings.class);
        darkThemeRealmQuery.c("ThemeName", "darkTheme");
        darkTheme = darkThemeRealmQuery.w();

        RealmQuery<ThemeSettings> lightThemeRealmQuery = realm.B0(ThemeSettings.class);
        lightThemeRealmQuery.c("ThemeName", "lightTheme");
        lightTheme = lightThemeRealmQuery.w();

        RealmQuery<ThemeSettings> customThemeRealmQuery = realm.B0(ThemeSettings.class);
        customThemeRealmQuery.c("ThemeName", "customTheme");
        customTheme = customThemeRealmQuery.w();

        themeMode = settings.getThemeInt();

        // Theme values must load before the switch below, because the custom theme picks its
        // layout from isDarkTheme.
        loadThemeSettings();
        loadDialogThemeSettings();
        loadThemeColors();

        // themeMode must be 0, 1 or 2. Custom mode (2) uses the dark or light layout by
        // isDarkTheme, while dialogs later follow isDarkTheme2, so a custom theme can pair dark
        // screens with light dialogs.
        switch (this.themeMode) {
            case 0:
                setContentView(R.layout.activity_edit_game_dark);
                break;
            case 1:
                setContentView(R.layout.activity_edit_game_light);
                break;
            case 2:
                if (isDarkTheme) {
                    setContentView(R.layout.activity_edit_game_dark);
                } else {
                    setContentView(R.layout.activity_edit_game_light);
                }
                break;
        }

        // The bound views exist only after setContentView, so binding and applyThemeColors have to
        // come after the layout switch.
        ButterKnife.bind(this);
        applyThemeColors();
        setSupportActionBar(editGameToolbar);
        T().t(true);
        T().u(true);

        Intent intent = getIntent();
        // The caller must pass the id of an existing game under "editGameId". The lookup result is
        // used at once with no null check.
        this.backupTitle = intent.getStringExtra("editGameId");

        this.game = findGameById(this.backupTitle);
        // gameId holds the title as stored. Together with originalSystem it is what the save
        // button compares against to detect a rename or a system change.
        this.gameId = this.game.getTitle();

        // title and currentSystem start at the stored values, so saving without touching either
        // takes the unchanged path.
        this.title = this.gameId;
        this.originalSystem = game.getSystem();
        this.currentSystem = this.originalSystem;

        this.playStatus = game.getPlayStatus();
        this.priority = game.getPriority();

        this.region = game.getRegion();
        this.ownership = game.getOwnership();
        borrowedFrom2 = game.getBorrowedFrom();

        // Hours and minutes are stored as strings and must hold plain integers; otherwise parseInt
        // throws NumberFormatException and the screen can't open.
        editedGameId = Integer.parseInt(game.getHoursPlayed());
        playtimeMinutes = Integer.parseInt(game.getMinutesPlayed());

        //Comment list
        commentRealmList = this.game.getCommentsWithDate(); //Retrieve the comment RealmList from the realm data
        // A new ArrayList, so adding to or removing from it doesn't change the game's RealmList.
        commentList = new ArrayList<>();
        commentList.addAll(commentRealmList);

        // platformOptions holds the game's to-do items; extraList is a separate list built from it
        // for the UI.
        platformOptions = this.game.getToDoItems();
        extraList = new ArrayList<>();
        extraList.addAll(platformOptions);

        review = game.getReview();
        rating = game.getRating();

        dateFinishedYear = this.game.getYearFinished();
        dateFinishedMonth = this.game.getMonthFinished();
        dateFinishedDay = this.game.getDayOfMonthFinished();

        difficulty = this.game.getDifficulty();
        releaseYearText = game.getReleaseYear();

        genre2 = game.getGenre();
        customGenre = null;
        altColor0 = game.getPurchasePrice(); //Purchase cost
        altColor1 = game.getPurchaseDiscount();
        purchaseDate = game.getPurchaseDate();
        altColor2 = game.getPurchaseFrom();
        currencySymbol = settings.getCurrencySymbolPrefix();
        developer2 = game.getDeveloper(); //Developer
        publisher2 = game.getPublisher(); //Publisher

        this.gameResults = new RealmList<>();
        ArrayList<WebLink> trackerGameResults = new ArrayList<>();
        autoUpdate = settings.isShowIgdbSearchPopup();

        // releaseDate becomes the current time. It is used below as the review date, not as a
        // release date.
        Calendar c = Calendar.getInstance();
        releaseDate = c.getTime();
        DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
        df.setTimeZone(c.getTimeZone());
        // dateFinishedText defaults to today in the long date style of the device locale and time
        // zone.
        this.dateFinishedText = df.format(c.getTime());

        editTitleExtendedEditText.setText(title);
        setupTitleField();
        editTitleExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // On Done, a blank title only shows an error and keeps the old title value.
                // Otherwise the untrimmed text is stored; the focus listener below stores the
                // trimmed text when focus leaves.
                if(actionId == EditorInfo.IME_ACTION_DONE)
                {
                    if (isBlankString(editTitleExtendedEditText.getText().toString()))
                    {
                        editTitleTextFieldBox.s("Title cannot be blank", false);
                    } else {
                        editTitleTextFieldBox.o();
                        editTitleExtendedEditText.clearFocus();
                        title = editTitleExtendedEditText.getText().toString();

                        if(autoUpdate)
                        {
                            showGameSearchPopup(title);
                        }

                        hideKeyboard(v);
                    }
                }
                // Returning false lets the normal Done handling run after this.
                return false;
            }
        });

        editTitleExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus)
                {
                    title = editTitleExtendedEditText.getText().toString().trim();
                    editTitleExtendedEditText.clearFocus();
                } else {
                    showKeyboard();
                }
            }
        });

        // The review section starts hidden. The play status watcher shows it only while the status
        // text is "finished".
        editGameReviewLinearLayout.setVisibility(View.GONE);

        //Full list of systems, with the systems of saved games put in front
        List<String> fullGameArrayList = Arrays.asList(getResources().getStringArray(R.array.full_game_array));
        List<String> filteredList = new ArrayList<>();
        filteredList.addAll(fullGameArrayList);

        RealmResults<Game> filterGames = realm.B0(Game.class).u();
        if (!filterGames.isEmpty()) {
            RealmQuery<Game> selectedSystem = filterGames.r();
            selectedSystem.j("system");
            RealmResults<Game> distinctGame = selectedSystem.u().sort("system", Sort.ASCENDING);
            List<String> customGameSystemList = new ArrayList<>();
            for (int i = 0; i < distinctGame.size(); i++) {
                customGameSystemList.add(distinctGame.get(i).getSystem());
            }
            int addSize = customGameSystemList.size();
            customGameSystemList.add(""); //Add a blank String to the end of this list
            filteredList.addAll(0, customGameSystemList); //Adds custom game system List at the beginning of the regular array List
        }

        // The system field can't take focus or long clicks, so a tap opens the system search
        // instead of the keyboard. The box, the text and the end icon all open the same screen
        // with request code 1, so a tap on any of them works.
        editSystemExtendedEditText.setText(currentSystem);
        editSystemExtendedEditText.setFocusable(false);
        editSystemExtendedEditText.setClickable(true);
        editSystemExtendedEditText.setLongClickable(false);

        editSystemTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();

                Intent intent = new Intent(v.getContext(), SearchSystemActivity.class);
                intent.putExtra("fromActivity", "EditGame");
                startActivityForResult(intent, 1);
            }
        });

        editSystemExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();

                Intent intent = new Intent(v.getContext(), SearchSystemActivity.class);
                intent.putExtra("fromActivity", "EditGame");
                startActivityForResult(intent, 1);
            }
        });

        editSystemTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();

                Intent intent = new Intent(v.getContext(), SearchSystemActivity.class);
                intent.putExtra("fromActivity", "EditGame");
                startActivityForResult(intent, 1);
            }
        });

        editPlayStatusExtendedEditText.setFocusable(false);
        editPlayStatusExtendedEditText.setClickable(true);
        editPlayStatusExtendedEditText.setLongClickable(false);

        // The watcher is attached before the status text is set below, so that first setText
        // already shows or hides the review section for the stored status.
        editPlayStatusExtendedEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Statuses are matched by the shown text, ignoring case, against the same string
                // resources used to set it.
                if(s.toString().equalsIgnoreCase(getResources().getString(R.string.tab_to_play)))
                {
                    editPlayStatusTextFieldBox.setHasFocus(false);
                }

                if(s.toString().equalsIgnoreCase(getResources().getString(R.string.tab_playing_now)))
                {
                    editPlayStatusTextFieldBox.setHasFocus(false);
                }

                if(s.toString().equalsIgnoreCase(getResources().getString(R.string.tab_finished)))
                {
                    editPlayStatusTextFieldBox.setHasFocus(false);
                    editGameReviewLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    editGameReviewLinearLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Play status 1 is to play, 2 is playing now, 3 is finished. Any other value, including 0,
        // leaves the field empty, and 0 blocks saving.
        if(playStatus == 1)
        {
            editPlayStatusExtendedEditText.setText(R.string.tab_to_play);
        } else if (playStatus == 2)
        {
            editPlayStatusExtendedEditText.setText(R.string.tab_playing_now);
        } else if (playStatus == 3)
        {
            editPlayStatusExtendedEditText.setText(R.string.tab_finished);
        }

        editPlayStatusTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showPlayStatusMenu(v);
            }
        });

        editPlayStatusExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showPlayStatusMenu(v);
            }
        });

        editPlayStatusTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showPlayStatusMenu(v);
            }
        });

        editPlaytimeExtendedEditText.setFocusable(false);
        editPlaytimeExtendedEditText.setClickable(true);
        editPlaytimeExtendedEditText.setLongClickable(false);

        // Playtime shows as "<hours>h <minutes>m"; for example 12 hours and 5 minutes display as
        // "12h 5m".
        if(editedGameId == 0 && playtimeMinutes == 0)
        {
            editPlaytimeExtendedEditText.setText("0h 0m");
            editPlaytimeExtendedEditText.clearFocus();
        } else {
            String fullStringHours = String.valueOf(editedGameId);
            String fullStringMinutes = String.valueOf(playtimeMinutes);
            String fullGameKey = fullStringHours + "h " + fullStringMinutes + "m";
            editPlaytimeExtendedEditText.setText(fullGameKey);
        }

        editPlaytimeTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();

                LayoutInflater inflater = getLayoutInflater();
                View dialoglayout = null;

                // The picker layout follows isDarkTheme, but the dialog colours further down
                // follow isDarkTheme2. themeMode outside 0 to 2 leaves dialoglayout null.
                switch (themeMode)
                {
                    case 0:
                        dialoglayout = inflater.inflate(R.layout.dialog_playtime_picker_material_dark, null);
                        break;
                    case 1:
                        dialoglayout = inflater.inflate(R.layout.dialog_playtime_picker_material_light, null);
                        break;
                    case 2:
                        if (isDarkTheme) {
                            dialoglayout = inflater.inflate(R.layout.dialog_playtime_picker_material_dark, null);
                        } else {
                            dialoglayout = inflater.inflate(R.layout.dialog_playtime_picker_material_light, null);
                        }
                        break;
                }

                ConstraintLayout dialogPlaytimeConstraintLayout = dialoglayout.findViewById(R.id.dialogPlaytimeConstraintLayout);
                final MaterialNumberPicker hourPicker = (MaterialNumberPicker) dialoglayout.findViewById(R.id.hourPicker);
                final MaterialNumberPicker minutePicker = (MaterialNumberPicker) dialoglayout.findViewById(R.id.minutePicker);

                hourPicker.clearFocus();
                minutePicker.clearFocus();

                // -1 means no playtime recorded; the pickers then start at 0.
                if(editedGameId == -1)
                {
                    hourPicker.setValue(0);
                } else {
                    hourPicker.setValue(editedGameId);
                }

                if(playtimeMinutes == -1)
                {
                    minutePicker.setValue(0);
                } else {
                    minutePicker.setValue(playtimeMinutes);
                }

                hourPicker.clearFocus();
                minutePicker.clearFocus();
                dialogPlaytimeConstraintLayout.requestFocus();

                f_2.d_2 builder = new f_2.d_2(EditGameActivity.this);
                builder.b0("Set playtime");
                builder.i(true);
                builder.Z(p.DARK);
                builder.s(dialoglayout, false);
                builder.T(getResources().getColor(R.color.colorWhite90));
                builder.X("SAVE");
                // This callback is the only path that changes the playtime, and only in
                // editedGameId and playtimeMinutes; the game itself changes when saveGame runs.
                builder.S(new f_2.m() {
                    @Override
                    public void a(f_2 dialog, b_2 which) {

                        hourPicker.clearFocus();
                        minutePicker.clearFocus();

                        int numberPick1 = hourPicker.getValue();
                        int numberPick2 = minutePicker.getValue();

                        editedGameId = numberPick1;
                        playtimeMinutes = numberPick2;

                        String newStringHours = String.valueOf(numberPick1);
                        String newStringMinutes = String.valueOf(numberPick2);

                        gameKey = newStringHours + "h " + newStringMinutes + "m";
                        editPlaytimeExtendedEditText.setText(gameKey);

                        editPlaytimeTextFieldBox.setHasFocus(false);
                    }
                });
                // The other exits only clear the playtime box highlight and leave the values
                // unchanged.
                builder.Q(new f_2.m() {
                    @Override
                    public void a(f_2 dialog, b_2 which) {
                        editPlaytimeTextFieldBox.setHasFocus(false);
                    }
                });
                builder.h(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        editPlaytimeTextFieldBox.setHasFocus(false);
                    }
                });

                switch (themeMode) {
                    case 0:
                        builder.Z(p.DARK);
                        builder.T(getResources().getColor(R.color.colorWhite));
                        builder.I(getResources().getColor(R.color.colorWhite));
                        break;
                    case 1:
                        builder.Z(p.LIGHT);
                        builder.T(getResources().getColor(R.color.colorBlack));
                        builder.I(getResources().getColor(R.color.colorBlack));
                        break;
                    case 2:
                        if(isDarkTheme2)
                        {
                            builder.Z(p.DARK);
                            builder.T(getResources().getColor(R.color.colorWhite));
                            builder.I(getResources().getColor(R.color.colorWhite));
                        } else {
                            builder.Z(p.LIGHT);
                            builder.T(getResources().getColor(R.color.colorBlack));
                            builder.I(getResources().getColor(R.color.colorBlack));
                        }
                        break;
                }
                builder.Y();


                hourPicker.clearFocus();
                minutePicker.clearFocus();

                dialogPlaytimeConstraintLayout.requestFocus();
            }
        });

        // Same playtime dialog as the box handler above. The text field is not focusable, so a tap
        // may reach either view.
        editPlaytimeExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();

                LayoutInflater inflater = getLayoutInflater();
                View dialoglayout = null;

                switch (themeMode)
                {
                    case 0:
                        dialoglayout = inflater.inflate(R.layout.dialog_playtime_picker_material_dark, null);
                        break;
                    case 1:
                        dialoglayout = inflater.inflate(R.layout.dialog_playtime_picker_material_light, null);
                        break;
                    case 2:
                        if (isDarkTheme) {
                            dialoglayout = inflater.inflate(R.layout.dialog_playtime_picker_material_dark, null);
                        } else {
                            dialoglayout = inflater.inflate(R.layout.dialog_playtime_picker_material_light, null);
                        }
                        break;
                }

                ConstraintLayout dialogPlaytimeConstraintLayout = dialoglayout.findViewById(R.id.dialogPlaytimeConstraintLayout);
                final MaterialNumberPicker hourPicker = (MaterialNumberPicker) dialoglayout.findViewById(R.id.hourPicker);
                final MaterialNumberPicker minutePicker = (MaterialNumberPicker) dialoglayout.findViewById(R.id.minutePicker);

                hourPicker.clearFocus();
                minutePicker.clearFocus();
                dialogPlaytimeConstraintLayout.requestFocus();

                if(editedGameId == -1)
                {
                    hourPicker.setValue(0);
                } else {
                    hourPicker.setValue(editedGameId);
                }

                if(playtimeMinutes == -1)
                {
                    minutePicker.setValue(0);
                } else {
                    minutePicker.setValue(playtimeMinutes);
                }

                hourPicker.clearFocus();
                minutePicker.clearFocus();

                f_2.d_2 builder = new f_2.d_2(EditGameActivity.this);
                builder.b0("Set playtime");
                builder.i(true);
                builder.Z(p.DARK);
                builder.s(dialoglayout, false);
                builder.T(getResources().getColor(R.color.colorWhite90));
                builder.X("SAVE");
                builder.S(new f_2.m() {
                    @Override
                    public void a(f_2 dialog, b_2 which) {

                        hourPicker.clearFocus();
                        minutePicker.clearFocus();

                        int numberPick1 = hourPicker.getValue();
                        int numberPick2 = minutePicker.getValue();

                        editedGameId = numberPick1;
                        playtimeMinutes = numberPick2;

                        String newStringHours = String.valueOf(numberPick1);
                        String newStringMinutes = String.valueOf(numberPick2);

                        gameKey = newStringHours + "h " + newStringMinutes + "m";
                        editPlaytimeExtendedEditText.setText(gameKey);

                        editPlaytimeTextFieldBox.setHasFocus(false);
                    }
                });
                builder.Q(new f_2.m() {
                    @Override
                    public void a(f_2 dialog, b_2 which) {
                        editPlaytimeTextFieldBox.setHasFocus(false);
                    }
                });
                builder.h(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        editPlaytimeTextFieldBox.setHasFocus(false);
                    }
                });
                switch (themeMode) {
                    case 0:
                        builder.Z(p.DARK);
                        builder.T(getResources().getColor(R.color.colorWhite));
                        builder.I(getResources().getColor(R.color.colorWhite));
                        break;
                    case 1:
                        builder.Z(p.LIGHT);
                        builder.T(getResources().getColor(R.color.colorBlack));
                        builder.I(getResources().getColor(R.color.colorBlack));
                        break;
                    case 2:
                        if(isDarkTheme2)
                        {
                            builder.Z(p.DARK);
                            builder.T(getResources().getColor(R.color.colorWhite));
                            builder.I(getResources().getColor(R.color.colorWhite));
                        } else {
                            builder.Z(p.LIGHT);
                            builder.T(getResources().getColor(R.color.colorBlack));
                            builder.I(getResources().getColor(R.color.colorBlack));
                        }
                        break;
                }
                builder.Y();

                hourPicker.clearFocus();
                minutePicker.clearFocus();

                dialogPlaytimeConstraintLayout.requestFocus();
            }
        });

        editGameToDoExtendedEditText.setFocusable(false);
        editGameToDoExtendedEditText.setClickable(true);
        editGameToDoExtendedEditText.setLongClickable(false);

        // The to-do field shows the text of the last item in the list; an empty list leaves the
        // field blank.
        if(!extraList.isEmpty())
        {
            int extraOffset = extraList.size()-1;
            String extraItem = extraList.get(extraOffset).getText();
            editGameToDoExtendedEditText.setText(extraItem);
        }

        editGameToDoTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showToDoListDialog(extraList, playStatus);
            }
        });

        editGameToDoExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showToDoListDialog(extraList, playStatus);
            }
        });

        editPriorityExtendedEditText.setFocusable(false);
        editPriorityExtendedEditText.setClickable(true);
        editPriorityExtendedEditText.setLongClickable(false);

        // Priority 1 to 4 map to low, normal, high and urgent; other values leave the field empty.
        if(priority == 1)
        {
            editPriorityExtendedEditText.setText(R.string.priority_low);
        } else if (priority == 2)
        {
            editPriorityExtendedEditText.setText(R.string.priority_normal);
        } else if (priority == 3)
        {
            editPriorityExtendedEditText.setText(R.string.priority_high);
        } else if (priority == 4)
        {
            editPriorityExtendedEditText.setText(R.string.priority_urgent);
        }

        editPriorityTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showPriorityMenu(v);
            }
        });

        editPriorityExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showPriorityMenu(v);
            }
        });

        editPriorityTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showPriorityMenu(v);
            }
        });

        editGenreExtendedEditText.setText(genre2);
        editGenreExtendedEditText.setFocusable(false);
        editGenreExtendedEditText.setClickable(true);
        editGenreExtendedEditText.setLongClickable(false);

        editGenreTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showGenreMenu(v);
            }
        });

        editGenreExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showGenreMenu(v);
            }
        });

        editGenreTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showGenreMenu(v);
            }
        });

        editCommentTextFieldBox.setFocusable(true);
        editCommentExtendedEditText.setFocusable(false);
        editCommentExtendedEditText.setClickable(true);
        editCommentExtendedEditText.setLongClickable(false);

        // The newest comment is the last in the list, and only its text is shown here.
        if(!commentList.isEmpty())
        {
            int commentOffset = commentList.size()-1; //Index of the latest comment
            String commentItem = commentList.get(commentOffset).getCommentText();
            editCommentExtendedEditText.setText(commentItem);
        }

        editCommentExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                // The comment dialog gets the game id (backupTitle), not the possibly edited
                // title.
                showCommentDialog(backupTitle);
            }
        });

        editCommentTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showCommentDialog(backupTitle);
            }
        });

        releaseYearExtendedEditText.setText(releaseYearText);
        releaseYearExtendedEditText.setFocusable(false);
        releaseYearExtendedEditText.setClickable(true);
        releaseYearExtendedEditText.setLongClickable(false);

        releaseYearTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showReleaseYearPicker();
            }
        });
        releaseYearTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showReleaseYearPicker();
            }
        });

        releaseYearExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showReleaseYearPicker();
            }
        });

        editRegionExtendedEditText.setFocusable(false);
        editRegionExtendedEditText.setClickable(true);
        editRegionExtendedEditText.setLongClickable(false);

        // Region 1 is Americas, 2 is PAL, 3 is Asia; other values leave the field empty.
        if(region == 1)
        {
            editRegionExtendedEditText.setText(R.string.region_americas);
        } else if (region == 2)
        {
            editRegionExtendedEditText.setText(R.string.region_pal);
        } else if (region == 3)
        {
            editRegionExtendedEditText.setText(R.string.region_asia);
        }

        editRegionTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showRegionMenu(v);
            }
        });

        editRegionExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showRegionMenu(v);
            }
        });

        editRegionTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showRegionMenu(v);
            }
        });

        editGameBorrowedFromExtendedEditText.setText(borrowedFrom2);

        editGameBorrowedFromExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if(actionId == EditorInfo.IME_ACTION_DONE)
                {
                    // A blank lender name only shows an error and keeps the previous value of
                    // borrowedFrom2.
                    if (isBlankString(editGameBorrowedFromExtendedEditText.getText().toString()))
                    {
                        editGameBorrowedFromTextFieldBox.s("Lender name cannot be blank", false);
                    } else {
                        editGameBorrowedFromTextFieldBox.setHasFocus(false);
                        editGameBorrowedFromExtendedEditText.clearFocus();
                        editGameBasicGameInfoLinearLayout.requestFocus();
                        borrowedFrom2 = editGameBorrowedFromExtendedEditText.getText().toString();
                        hideKeyboard(v);
                    }
                }
                return false;
            }
        });

        editGameBorrowedFromExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus)
                {
                    borrowedFrom2 = editGameBorrowedFromExtendedEditText.getText().toString().trim();
                    editGameBorrowedFromTextFieldBox.setHasFocus(false);
                    editGameBorrowedFromExtendedEditText.clearFocus();
                    editGameBasicGameInfoLinearLayout.requestFocus();
                }
            }
        });

        editOwnershipExtendedEditText.setFocusable(false);
        editOwnershipExtendedEditText.setClickable(true);
        editOwnershipExtendedEditText.setLongClickable(false);

        // The lender box is visible only while the ownership text equals the borrowed string,
        // ignoring case.
        editOwnershipExtendedEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String testBorrowedString = s.toString();
                String testBorrowedStringResources = getResources().getString(R.string.borrowedString);
                System.out.println("[" + testBorrowedString + "] = [" + testBorrowedStringResources + "]");
                if(s.toString().equalsIgnoreCase(testBorrowedStringResources))
                {
                    editGameBorrowedFromTextFieldBox.setVisibility(View.VISIBLE);
                } else {
                    editGameBorrowedFromTextFieldBox.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editOwnershipTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showOwnershipMenu(v);
            }
        });

        editOwnershipExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showOwnershipMenu(v);
            }
        });

        editOwnershipTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showOwnershipMenu(v);
            }
        });

        // Ownership 1 is owned, 2 is borrowed, 3 is pre-owned. The watcher is attached before this
        // setText, so a borrowed game opens with the lender box shown.
        if (ownership == 1) {
            editOwnershipExtendedEditText.setText(R.string.ownedString);
        } else if (ownership == 2) {
            editOwnershipExtendedEditText.setText(R.string.borrowedString);
        } else if (ownership == 3) {
            editOwnershipExtendedEditText.setText(R.string.preownedString);
        }

        editGameDeveloperExtendedEditText.setText(developer2);
        editGamePublisherExtendedEditText.setText(publisher2);

        editGameDeveloperExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    // A blank developer becomes null rather than an empty string. Done stores the
                    // untrimmed text, while losing focus stores it trimmed.
                    if (isBlankString(editGameDeveloperExtendedEditText.getText().toString())) {
                        developer2 = null;
                    } else {
                        editGameDeveloperTextFieldBox.o();
                        developer2 = editGameDeveloperExtendedEditText.getText().toString();
                    }
                    clearFocus(editGameDeveloperTextFieldBox);
                    editGameDeveloperTextFieldBox.setHasFocus(false);
                    editGameDeveloperTextFieldBox.clearFocus();
                    editGameDeveloperExtendedEditText.clearFocus();
                    hideKeyboard(v);
                    // Returning true consumes the Done action once the field has been handled.
                    return true;
                }
                return false;
            }
        });

        editGameDeveloperExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus)
                {
                    if (isBlankString(editGameDeveloperExtendedEditText.getText().toString())) {
                        developer2 = null;
                        clearFocus(editGameDeveloperTextFieldBox);
                        editGameDeveloperTextFieldBox.setHasFocus(false);
                        editGameDeveloperTextFieldBox.clearFocus();
                        editGameDeveloperExtendedEditText.clearFocus();
                        hideKeyboard(v);
                    } else {
                        developer2 = editGameDeveloperExtendedEditText.getText().toString().trim();
                        clearFocus(editGameDeveloperTextFieldBox);
                        editGameDeveloperTextFieldBox.setHasFocus(false);
                        editGameDeveloperTextFieldBox.clearFocus();
                        editGameDeveloperExtendedEditText.clearFocus();
                    }
                }
            }
        });

        editGamePublisherExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE)
                {
                    // Publisher follows the same rules as developer: blank becomes null, and only
                    // the focus path trims.
                    if (isBlankString(editGamePublisherExtendedEditText.getText().toString()))
                    {
                        publisher2 = null;
                    } else {
                        editGamePublisherTextFieldBox.o();
                        publisher2 = editGamePublisherExtendedEditText.getText().toString();
                    }
                    clearFocus(editGamePublisherTextFieldBox);
                    editGamePublisherTextFieldBox.setHasFocus(false);
                    editGamePublisherTextFieldBox.clearFocus();
                    editGamePublisherExtendedEditText.clearFocus();
                    hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });

        editGamePublisherExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus)
                {
                    if (isBlankString(editGamePublisherExtendedEditText.getText().toString())) {
                        publisher2 = null;
                        clearFocus(editGamePublisherTextFieldBox);
                        editGamePublisherTextFieldBox.setHasFocus(false);
                        editGamePublisherTextFieldBox.clearFocus();
                        editGamePublisherExtendedEditText.clearFocus();
                        hideKeyboard(v);
                    } else {
                        publisher2 = editGamePublisherExtendedEditText.getText().toString().trim();
                        clearFocus(editGamePublisherTextFieldBox);
                        editGamePublisherTextFieldBox.setHasFocus(false);
                        editGamePublisherTextFieldBox.clearFocus();
                        editGamePublisherExtendedEditText.clearFocus();
                    }
                }
            }
        });

        editReviewExtendedEditText.setText(review);
        editReviewExtendedEditText.setFocusable(false);
        editReviewExtendedEditText.setClickable(true);
        editReviewExtendedEditText.setLongClickable(false);

        editReviewExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureFocusedTitle();
                editGameScrollView.fullScroll(View.FOCUS_DOWN);
                f_2.d_2 builder =  new f_2.d_2(EditGameActivity.this);
                builder.a0(R.string.game_detail_review_title);
                builder.X("Save");
                builder.j(false);
                builder.L("Cancel");
                builder.x(null, review, new f_2.g_2() {
                    @Override
                    public void a(f_2 dialog, CharSequence input) {
                        // The review text is kept only in the review field here; it reaches the
                        // database when saveGame runs.
                        review = input.toString();
                        editReviewExtendedEditText.setText(input.toString());
                        // game.setReviewDate runs on a Realm instance opened just for this save
                        // and closed by try-with-resources. releaseDate was set to the time the
                        // screen opened, so that moment is stored as the review date, not the
                        // moment Save was tapped.
                        try (Realm realm = Realm.v0()) {
                            realm.a();
                            game.setReviewDate(releaseDate);
                            realm.j();
                        }
                        editReviewTextFieldBox.setHasFocus(false);
                    }

                });
                builder.f(R.color.colorProgressFinished);
                builder.f0(Color.parseColor(getDefaultPlatformName()));
                builder.G(Color.parseColor(getDefaultPlatformName()));
                builder.c0(Color.parseColor(getDefaultPlatformName()));
                builder.T(Color.parseColor(getDefaultPlatformName()));
                builder.I(Color.parseColor(getDefaultPlatformName()));
                builder.p(Color.parseColor(getDefaultPlatformName()));
                builder.e(Color.parseColor(getDefaultStatusName()));

                final f_2 dialog = builder.g();

                final EditText input = dialog.j();
                // The cursor colour is only set on Android 10 (API 29) and later.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    setCursorColor(input, getDefaultPlatformName());
                }
                input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                        // Save stays disabled while the review input is empty or blank, so an
                        // empty review can't be confirmed from this dialog.
                        dialog.f(b_2.POSITIVE)
                                .setEnabled(!isBlankString(arg0.toString()));
                            }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                            }

                    @Override
                    public void afterTextChanged(Editable arg0) {
                            }
                        });
                // Multi-line input with IME_FLAG_NO_ENTER_ACTION, so Enter inserts a line break
                // instead of triggering an editor action.
                input.setSingleLine(false);
                input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

                // Cancel and dismiss both clear the review box highlight, so it doesn't stay lit
                // after the dialog closes by any route.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        System.out.println("Review Dialog onCancel set review focus false");
                        editReviewTextFieldBox.setHasFocus(false);
                        editReviewExtendedEditText.clearFocus();
                    }
                });

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        System.out.println("Review Dialog onDismiss set review focus false");
                        editReviewTextFieldBox.setHasFocus(false);
                        editReviewExtendedEditText.clearFocus();
                    }
                });
                dialog.show();
            }
        });

        // Same review dialog as the text field handler above. The text field is not focusable, so
        // a tap may reach either view.
        editReviewTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureFocusedTitle();
                editGameScrollView.fullScroll(View.FOCUS_DOWN);
                f_2.d_2 builder =  new f_2.d_2(EditGameActivity.this);
                builder.a0(R.string.game_detail_review_title);
                builder.X("Save");
                builder.j(false);
                builder.L("Cancel");
                builder.x(null, review, new f_2.g_2() {
                    @Override
                    public void a(f_2 dialog, CharSequence input) {
                        review = input.toString();
                        editReviewExtendedEditText.setText(input.toString());
                        try (Realm realm = Realm.v0()) {
                            realm.a();
                            game.setReviewDate(releaseDate);
                            realm.j();
                        }
                        editReviewTextFieldBox.setHasFocus(false);
                    }

                });
                builder.f(R.color.colorProgressFinished);
                builder.f0(Color.parseColor(getDefaultPlatformName()));
                builder.G(Color.parseColor(getDefaultPlatformName()));
                builder.c0(Color.parseColor(getDefaultPlatformName()));
                builder.T(Color.parseColor(getDefaultPlatformName()));
                builder.I(Color.parseColor(getDefaultPlatformName()));
                builder.p(Color.parseColor(getDefaultPlatformName()));
                builder.e(Color.parseColor(getDefaultStatusName()));

                final f_2 dialog = builder.g();

                final EditText input = dialog.j();
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    setCursorColor(input, getDefaultPlatformName());
                }
                input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                        dialog.f(b_2.POSITIVE)
                                .setEnabled(!isBlankString(arg0.toString()));
                            }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                            }

                    @Override
                    public void afterTextChanged(Editable arg0) {
                            }
                        });
                input.setSingleLine(false);
                input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        System.out.println("Review Dialog onCancel set review focus false");
                        editReviewTextFieldBox.setHasFocus(false);
                        editReviewExtendedEditText.clearFocus();
                    }
                });

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        System.out.println("Review Dialog onDismiss set review focus false");
                        editReviewTextFieldBox.setHasFocus(false);
                        editReviewExtendedEditText.clearFocus();
                    }
                });
                dialog.show();
            }
        });

        editRatingExtendedEditText.setFocusable(false);
        editRatingExtendedEditText.setClickable(true);
        editRatingExtendedEditText.setLongClickable(false);

        editRatingTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showRatingMenu(v);
            }
        });

        editRatingExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showRatingMenu(v);
            }
        });

        editRatingTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                showRatingMenu(v);
            }
        });

        // Rating 0 to 5 each have their own label; other values leave the field empty.
        if(rating == 0)
        {
            editRatingExtendedEditText.setText(R.string.ratingString0);
        } else if (rating == 1)
        {
            editRatingExtendedEditText.setText(R.string.ratingString1);
        } else if (rating == 2)
        {
            editRatingExtendedEditText.setText(R.string.ratingString2);
        } else if (rating == 3)
        {
            editRatingExtendedEditText.setText(R.string.ratingString3);
        } else if (rating == 4)
        {
            editRatingExtendedEditText.setText(R.string.ratingString4);
        } else if (rating == 5)
        {
            editRatingExtendedEditText.setText(R.string.ratingString5);
        }

        Calendar c2 = Calendar.getInstance();

        editDateFinishedExtendedEditText.setFocusable(false);
        editDateFinishedExtendedEditText.setClickable(true);
        editDateFinishedExtendedEditText.setLongClickable(false);
        // All three parts at -1 mean no finish date, and the field stays blank.
        if ( dateFinishedYear == -1 && dateFinishedMonth == -1
                && dateFinishedDay == -1) {
            c2.getTime();
            DateFormat.getDateInstance(DateFormat.LONG).setTimeZone(c.getTimeZone());
            df.format(c.getTime());
            editDateFinishedExtendedEditText.setText("");
        } else {
            // Calendar months are zero-based, so a stored month of 0 shows as January. df formats
            // in the default time zone taken from c.
            c2.set(dateFinishedYear, dateFinishedMonth, dateFinishedDay);
            DateFormat.getDateInstance(DateFormat.LONG).setTimeZone(c.getTimeZone());
            dateFinishedText = df.format(c2.getTime());
            editDateFinishedExtendedEditText.setText(dateFinishedText);
        }

        editDateFinishedTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showDatePickerDialog(dateFinishedYear, dateFinishedMonth, dateFinishedDay);
            }
        });

        editDateFinishedExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showDatePickerDialog(dateFinishedYear, dateFinishedMonth, dateFinishedDay);
            }
        });

        editDifficultyExtendedEditText.setFocusable(false);
        editDifficultyExtendedEditText.setClickable(true);
        editDifficultyExtendedEditText.setLongClickable(false);

        editDifficultyTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showDifficultyMenu(v);
            }
        });

        editDifficultyExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showDifficultyMenu(v);
            }
        });

        editDifficultyTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                showDifficultyMenu(v);
            }
        });

        // Difficulty 1 to 5 run from very easy to very hard. Any other value, including the
        // initial -1, shows medium.
        if(difficulty == 1)
        {
            editDifficultyExtendedEditText.setText(R.string.difficulty_veryEasy);
        } else if (difficulty == 2)
        {
            editDifficultyExtendedEditText.setText(R.string.difficulty_easy);
        } else if (difficulty == 3)
        {
            editDifficultyExtendedEditText.setText(R.string.difficulty_medium);
        } else if (difficulty == 4)
        {
            editDifficultyExtendedEditText.setText(R.string.difficulty_hard);
        } else if (difficulty == 5)
        {
            editDifficultyExtendedEditText.setText(R.string.difficulty_veryHard);
        } else {
            editDifficultyExtendedEditText.setText(R.string.difficulty_medium);
        }

        setupPurchasePriceField();
        setupPurchaseDiscountField();
        setupPurchaseFromField();

        setCurrencySymbol();
        setupPurchaseDateField();
        setupCurrencyClickListeners();

        fillPurchaseFields();

        editGameBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                captureFocusedTitle();
                captureFocusedDeveloperAndPublisher();
                System.out.println("editGameBottomButton clicked");
                // Checks run in a fixed order and only the first failure is shown. The order is
                // title, then system, then play status (0 means none chosen), then a lender name
                // when ownership is 2 (borrowed). All but the lender check scroll back to the top,
                // where those fields sit.
                if (title == null || isBlankString(editTitleExtendedEditText.getText().toString())) {
                    //No game titles can be saved with a blank character
                    editTitleTextFieldBox.s("Title cannot be blank", true);
                    editGameScrollView.setFocusableInTouchMode(true);
                    editGameScrollView.fullScroll(View.FOCUS_UP);
                } else if (currentSystem == null || isEditTextEmpty(editSystemExtendedEditText)) {
                    //Game title cannot be saved without a game system
                    editSystemTextFieldBox.s("A system must be selected", true);
                    editGameScrollView.setFocusableInTouchMode(true);
                    editGameScrollView.fullScroll(View.FOCUS_UP);
                } else if (playStatus == 0) {
                    //Errors out because the current playstatus is default
                    editPlayStatusTextFieldBox.s("Play status must be selected", true);
                    editGameScrollView.setFocusableInTouchMode(true);
                    editGameScrollView.fullScroll(View.FOCUS_UP);
                } else if (ownership == 2 && isBlankString(editGameBorrowedFromExtendedEditText.getText().toString())) {
                    editGameBorrowedFromTextFieldBox.s("Lender name cannot be empty.", false);
                    editOwnershipExtendedEditText.getParent().requestChildFocus(editOwnershipExtendedEditText, editOwnershipExtendedEditText);
                } else if (title.equals(gameId) && currentSystem.equals(originalSystem)) {
                    saveGame();

                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (title.equals(gameId) && currentSystem.equals(originalSystem)) {
                    saveGame();

                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // Title or system changed. A backlog match blocks the save with errors on both
                    // fields. A wishlist match asks before replacing. With no match, the game
                    // saves directly.
                    boolean gameExists = isGameInBacklog(title, currentSystem);
                    boolean inWishlist = isGameInRealm(title, currentSystem);
                    if (gameExists) {
                        editGameScrollView.setFocusableInTouchMode(true);
                        editGameScrollView.fullScroll(View.FOCUS_UP);
                        editTitleTextFieldBox.s("Game with this title/system already exists", false);
                        editSystemTextFieldBox.s("Game with this title/system already exists", false);
                    } else if (inWishlist) {

                        editTitleTextFieldBox.s("This game is in your wishlist",false);
                        editSystemTextFieldBox.s("This game is in your wishlist", false);

                        f_2.d_2 addWishlistGame =  new f_2.d_2(EditGameActivity.this);
                        addWishlistGame.a0(R.string.wishlistExists);
                        addWishlistGame.m(R.string.editWishlistExistsContent);
                        addWishlistGame.X("ADD");
                        addWishlistGame.L("CANCEL");
                        addWishlistGame.S(new f_2.m() {
                            @Override
                            public void a(f_2 dialog, b_2 which) {
                                // The matching wishlist entry is removed before saveGame runs, so
                                // only the edited game is left under this title and system.
                                deleteGame(title, currentSystem);

                                saveGame();

                                Intent intent3 = new Intent();
                                setResult(Activity.RESULT_OK, intent3);
                                finish();
                            }
                        });
                        // Leaving this dialog finishes without saveGame and without setResult, so
                        // the caller gets the default RESULT_CANCELED and nothing is written.
                        addWishlistGame.Q(new f_2.m() {
                            @Override
                            public void a(f_2 dialog, b_2 which) {
                                finish();
                            }
                        });
                        addWishlistGame.f(R.color.colorProgressUnplayedGrey);
                        addWishlistGame.d0(R.color.colorWhite);
                        addWishlistGame.V(R.color.colorWhite);
                        addWishlistGame.q(R.color.colorWhite);

                        f_2 dialog = addWishlistGame.g();

                        dialog.show();
                    } else {
                        // No clash with the backlog or the wishlist, so the edited game saves
                        // under its new title or system.
                        saveGame();

                        Intent intent2 = new Intent();
                        setResult(Activity.RESULT_OK, intent2);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Static so the dialog fragment can be recreated without an outer activity instance.
     */
    public static class DatePickerFragment2 extends DialogFragment {

        @Override
        public Dialog k2(Bundle savedInstanceState) {
            // The "year", "month" and "day" keys must be in the bundle from W(); month is
            // zero-based, as DatePickerDialog expects.
            int year = W().getInt("year");
            int month = W().getInt("month");
            int day = W().getInt("day");

            return new DatePickerDialog(R(), R.style.DatePickerDialogTheme, dateSetListener, year, month, day);
        }

        /**
         * Sends the picked date to setPurchaseDate. The object returned by R() must be an
         * EditGameActivity, or the cast throws ClassCastException.
         */
        private final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                ((EditGameActivity) R()).setPurchaseDate(year, monthOfYear, dayOfMonth);
            }
        };

    }
}
