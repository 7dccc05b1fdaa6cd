/*
 * Lists a user's owned Steam games, received as JSON in the launching intent, so the user can pick
 * which ones to add to the local Realm library. onCreate turns each entry into a Game kept in
 * allGames. It then filters out games already stored as Steam games or on the user's blocked list
 * into filteredGames, and builds displayedItems by placing letter headers among the name-sorted
 * games. The adapter and the row listener both read and change displayedItems by position, so any
 * code that replaces or edits that list must also rebuild or notify the adapter. Achievement
 * requests run in the background per game and fill each Game's own list on the main thread; saving
 * copies the checked games into Realm and closes the screen.
 */
package com.seltador.gamebacklogapp.Activities;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.ConfigurationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.contract.Grouped;
import app.contract.ItemActionListener;
import app.contract.ItemClickListener;
import app.model.Achievement;
import app.model.Game;
import app.model.TextEntry;
import app.model.ThemeSettings;
import app.model.UserSettings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.seltador.gamebacklogapp.Activities.SettingsNewActivity.AchievementsResponse;
import com.seltador.gamebacklogapp.Activities.SettingsNewActivity.AchievementsService;
import com.seltador.gamebacklogapp.Activities.SettingsNewActivity.OwnedGamesResponse.OwnedGamesBody;
import com.seltador.gamebacklogapp.Activities.SettingsNewActivity.OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry;
import com.seltador.gamebacklogapp.Adapters.SteamImportAdapter;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;
import com.sdsmdg.harjot.vectormaster.models.PathModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The ItemClickListener methods return without acting; row checks, presses and drags reach the
 * activity through gameListEventListener, which is handed to SteamImportAdapter.
 */
public class SteamImportListActivity
        extends AppCompatActivity
        implements ItemClickListener {

    /**
     * Colour strings read from the dark ThemeSettings row. applyThemeColors and
     * onPrepareOptionsMenu pass them to Color.parseColor, which throws IllegalArgumentException on
     * text it cannot parse.
     */
    private String darkTitleColor, darkSecondaryColor, darkIconColor, darkToolbarColor, darkStatusBarColor, darkBackgroundColor;
    /**
     * Colour strings read from the light ThemeSettings row, used the same way when themeMode is 1.
     */
    private String lightTitleColor, lightSecondaryColor, lightIconColor, lightToolbarColor, lightStatusBarColor, lightBackgroundColor;
    /**
     * Colour strings read from the custom ThemeSettings row, used when themeMode is 2.
     */
    private String customTitleColor, customSecondaryColor, customIconColor, customToolbarColor, customStatusBarColor, customBackgroundColor;
    /**
     * Set by loadCustomTheme; when themeMode is 2 it selects the dark or light popup style for the
     * toolbar menu and the dark or light theme for the save dialog.
     */
    private boolean isCustomThemeDark;

    /**
     * Realm rows found by ThemeName in onCreate; they stay usable only while the activity's realm
     * instance is open.
     */
    ThemeSettings lightTheme;
    ThemeSettings customTheme;

    /**
     * ButterKnife fills these view fields in onCreate, so they are null before ButterKnife.bind
     * runs.
     */
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.import_empty_view_relative) RelativeLayout importEmptyViewRelative;
    @BindView(R.id.import_empty_image) ImageView importEmptyImage;
    @BindView(R.id.import_empty_view_hint_text) TextView importEmptyViewHintText;
    @BindView(R.id.import_empty_view_title_text) TextView importEmptyViewTitleText;
    @BindView(R.id.import_steam_linear) LinearLayout import_steam_linear;
    @BindView(R.id.import_steam_constraint) ConstraintLayout import_steam_constraint;
    @BindView(R.id.import_steam_appbarlayout) AppBarLayout import_steam_appbarlayout;
    @BindView(R.id.import_steam_toolbar_relative) RelativeLayout import_steam_toolbar_relative;
    @BindView(R.id.import_steam_toolbarTitleText) TextView import_steamToolbarTitleText;
    @BindView(R.id.import_steam_toolbarSortedByText) TextView import_steamToolbarSortedByText;
    @BindView(R.id.import_steam_toolbarSortFilterText) TextView import_steamToolbarSortFilterText;

    /**
     * Opened in onCreate and closed in onDestroy; userSettings and the three ThemeSettings objects
     * come from this instance and depend on it staying open.
     */
    private Realm realm;

    /**
     * First UserSettings row. Its blocked list holds strings of the form "appid title", which the
     * filtering code and the hidden-games dialog both build and compare.
     */
    private UserSettings userSettings;
    /**
     * Replaced with a new adapter each time a sort method builds a new displayedItems list,
     * because every adapter keeps a reference to the list it was created with.
     */
    private SteamImportAdapter gameAdapter;

    // Group type 1 = game item, 2 = letter header
    private ArrayList<Grouped> displayedItems = new ArrayList<>();
    /**
     * Games from allGames that are neither in the library nor blocked, in the current sort order;
     * displayedItems is built from it.
     */
    private ArrayList<Game> filteredGames = new ArrayList<>();
    /**
     * Every game parsed from the intent, unfiltered. The sort methods rebuild filteredGames from
     * it, and because it holds the same Game objects as displayedItems, check flags and play
     * status set on rows survive a re-sort.
     */
    private ArrayList<Game> allGames = new ArrayList<>();

    /**
     * Shared by every achievement callback, each of which clears it for every entry it handles;
     * the achievements kept for a game go into that Game's own list.
     */
    public List<Achievement> achievements = new ArrayList<>();

    // for item touch events such as swipe and long press
    private ItemActionListener gameListEventListener;

    /**
     * 0 is dark, 1 light and 2 custom, as the switch comments below show; with any other value no
     * colours are applied and no popup style is set.
     */
    int themeMode;
    private int sortMode; // 1 = sort by name, 2 = timeplayed high low, 3 = timeplayed low high, 4 = sort by play status

    @BindView(R.id.import_steam_toolbar)
    Toolbar import_steam_toolbar;

    ThemeSettings darkTheme;


    /**
     * Read by the hidden-games dialog and by hideGame to decide how to rebuild or patch the list.
     */
    private int getSortMode() {
        return sortMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything below runs once per activity instance, in an order that matters: views are
        // bound, Realm rows are read, theme strings are loaded, and only then is the list built
        // and the theme applied.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_steam);
        // Must run before any @BindView field is touched; each bound field stays null until it
        // does.
        ButterKnife.bind(this);

        realm = Realm.getDefaultInstance();

        // A UserSettings row must already exist, since the result is dereferenced below without a
        // null check.
        userSettings = realm.where(UserSettings.class).findFirst();

        // The three theme rows are looked up by their ThemeName value, and each one must exist
        // because the load methods read it without a null check.
        RealmQuery<ThemeSettings> darkQuery = realm.where(ThemeSettings.class);
        darkQuery.equalTo("ThemeName", "darkTheme");
        darkTheme = darkQuery.findFirst();

        RealmQuery<ThemeSettings> lightQuery = realm.where(ThemeSettings.class);
        lightQuery.equalTo("ThemeName", "lightTheme");
        lightTheme = lightQuery.findFirst();

        RealmQuery<ThemeSettings> custQuery = realm.where(ThemeSettings.class);
        custQuery.equalTo("ThemeName", "customTheme");
        customTheme = custQuery.findFirst();

        // Decides which of the three colour sets is applied and which popup and dialog styles are
        // used.
        themeMode = userSettings.getThemeInt();

        // These loads must come before the popup switch below, because case 2 reads
        // isCustomThemeDark, which only loadCustomTheme sets.
        loadDarkTheme();
        loadLightTheme();
        loadCustomTheme();

        // setSupportActionBar has to run first, because getSupportActionBar returns null until a
        // toolbar is installed as the action bar.
        setSupportActionBar(import_steam_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        import_steam_toolbar.setTitle(R.string.import_steam);


        // Makes the toolbar's navigation arrow behave like the system back button.
        import_steam_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                onBackPressed();
            }
        });


        // The popup theme styles the overflow menu that opens from this toolbar.
        switch (themeMode) {
            case 0:
                // Dark mode
                import_steam_toolbar.setPopupTheme(R.style.PopupThemeDark);
                import_steam_toolbar.invalidate();
                break;
            case 1:
                import_steam_toolbar.setPopupTheme(R.style.PopupThemeLight);
                import_steam_toolbar.invalidate();
                break;
            case 2:
                if (isCustomThemeDark) {
                    import_steam_toolbar.setPopupTheme(R.style.PopupThemeDark);
                } else {
                    import_steam_toolbar.setPopupTheme(R.style.PopupThemeLight);
                }

                import_steam_toolbar.invalidate();
                break;
        }
        // Causes onPrepareOptionsMenu to run again, which re-applies the popup style and tints the
        // sort and save icons.
        this.invalidateOptionsMenu();

        sortMode = 1; // sortMode 1 = default sorted by name
        updateSortLabel();



        // Deserialize the owned games JSON passed in with the intent
        Intent intent = getIntent();
        // Both extras come from the activity that starts this one; the user id is passed to every
        // achievement request made in the loop below.
        String ownedGamesJsonString = intent.getStringExtra("steamImportJsonString");
        String steamUserId = intent.getStringExtra("steamImportUserIdString");

        // Writes the raw JSON to standard output, not to Logcat.
        System.out.print("SteamImportListActivity ownedGamesJsonString: " + ownedGamesJsonString);
        Gson gson = new Gson();
        // Gson maps the top-level "response" object into SteamOwnedGamesResponse; the field names
        // inside each game come from the annotations on OwnedGameEntry.
        SteamOwnedGamesResponse steamOwnedGamesResponse = gson.fromJson(ownedGamesJsonString, SteamOwnedGamesResponse.class);

        // The parsed body and its games list must both be non-null here, because the loop below
        // iterates it directly.
        List<OwnedGameEntry> gamesList = steamOwnedGamesResponse.response.games;
        // Fresh lists replace the field initialisers, so the lists this method fills are the only
        // ones in use.
        displayedItems = new ArrayList<>();
        filteredGames = new ArrayList<>();
        allGames = new ArrayList<>();


        // Each owned entry becomes an unmanaged Game with fixed defaults. For example,
        // playtimeForever 125 gives hours "2", minutes "5" and 125 total minutes.
        for (OwnedGameEntry game: gamesList) {
            Game newGame = new Game();
            newGame.setTitle(game.name);
            Log.d(TAG, "onCreate SteamImport: title = " + game.name);

            newGame.setSystem("Steam");
            // A random UUID gives each imported game its own id, independent of its Steam app id.
            newGame.setGameId(UUID.randomUUID().toString());
            // Play status 1 is the plan-to-play state, matching the drag handling below; rows
            // start there until the user drags them or uses a bulk menu action.
            newGame.setPlayStatus(1);
            newGame.setPriority(2);
            newGame.setHoursPlayed(formatHours(game.playtimeForever));
            newGame.setMinutesPlayed(formatMinutes(game.playtimeForever));
            newGame.setTotalMinutesPlayed(game.playtimeForever);

            // Reads and parses the country asset again for each game. If a JSONException is
            // thrown, it is printed and the region is left unset.
            try {
                newGame.setRegion(getRegionCode());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            newGame.setOwnership(1);
            newGame.setBorrowedFrom(null);
            newGame.setReview(null);
            newGame.setReviewDate(null);
            newGame.setRating(0);
            newGame.setYearFinished(-1);
            newGame.setMonthFinished(-1);
            newGame.setDayOfMonthFinished(-1);
            newGame.setDifficulty(3);
            newGame.setShowSystemHeader(false);
            newGame.setReleaseYear(null);
            newGame.setGenre(null);
            newGame.setAddedOn(new Date());
            newGame.setCommentsWithDate(null);
            newGame.setToDoItems(null);
            newGame.setShowProgressNotes(true);
            newGame.setShowReleaseInfo(true);
            newGame.setShowToDos(true);
            newGame.setShowReview(false);
            newGame.setShowImages(false);
            newGame.setShowAchievements(false);
            newGame.setShowCompletedDate(true);
            newGame.setShowCustom(false);
            newGame.setShowPurchase(false);
            newGame.setShowPurchaseDate(true);
            newGame.setFavorite(false);
            // Starts with an empty RealmList so the asynchronous achievement callback has a list
            // it can append to.
            newGame.setAchievements(new RealmList<Achievement>());

            // IF Steam AppId isn't null, then generate achievements
            if (game.appId != null) {
                // The request is only queued here. Its results arrive after onCreate has returned
                // and are appended to newGame on the main thread, and a non-numeric app id makes
                // Integer.parseInt throw inside fetchAchievements.
                fetchAchievements(game.appId, steamUserId, newGame);
                newGame.setSteamAppid(game.appId);
                Log.d(TAG, "onCreate SteamImport: steam appid = " + game.appId);
            }
            // Every imported game starts checked, so saving straight away adds every listed game.
            newGame.setSteamImportAddChecked(true);

            // allGames receives every game, including those filtered out below, so re-sorting can
            // apply the filter again later.
            allGames.add(newGame);

            // ADD GAME TO GAMES LIST
            if (!isGameInLibrary(game.appId)) {
                // Only add the game to filtered list if it's not in our blocklist
                if (userSettings.getBlockedSteamAppIdList() != null) {
                    // The key joins app id and title with one space, for example "123 Alpha"; it
                    // must match the format stored by onItemPressed exactly, or the block check
                    // will not match.
                    String appIdsAndTitle = newGame.getSteamAppid() + " " + newGame.getTitle();
                    if (!userSettings.getBlockedSteamAppIdList().contains(appIdsAndTitle)) {
                        filteredGames.add(newGame);
                    }
                }
            }
        }


        // Sort by name
        Collections.sort(filteredGames, new Comparator<Game>() {
            @Override
            public int compare(Game g1, Game g2) {
                // String.compareToIgnoreCase orders by UTF-16 code units ignoring case, so "alpha"
                // sorts before "Zeta".
                return g1.getTitle().compareToIgnoreCase(g2.getTitle());
            }
        });



        // At this point displayedItems holds exactly the sorted games; the headers are inserted
        // afterwards at positions found in this list.
        displayedItems.addAll(filteredGames);

            // for item touch events such as swipe and long press
            gameListEventListener = new ItemActionListener() {
                @Override
                public void onItemChecked(View v, int position, boolean checked) {
                    final Game clickedGame = (Game) displayedItems.get(position);
                    if (clickedGame.isSteamImportAddChecked()) {
                        Realm realm = Realm.getDefaultInstance();
                        try {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    clickedGame.setSteamImportAddChecked(false);
                                }
                            });
                        } finally {
                            if (realm != null) {
                                realm.close();
                            }
                        }
                    } else {
                        Realm realm = Realm.getDefaultInstance();
                        try {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    clickedGame.setSteamImportAddChecked(true);
                                }
                            });
                        } finally {
                            if (realm != null) {
                                realm.close();
                            }
                        }
                    }
                }

                @Override
                public void onItemPressed(View v, int position) {
                    // The row's Game is looked up before hideGame changes displayedItems, so the
                    // block key and the app id passed below both come from this game.
                    final Game clickedGame = (Game) displayedItems.get(position);

                    // Add the game steam Appid to hidden list
                    if (clickedGame.getSteamAppid() != null) {
                        Realm realm = Realm.getDefaultInstance();
                        try {
                            realm.executeTransaction(new Realm.Transaction() {
                                // userSettings is a managed Realm object, so changes to its
                                // blocked list have to happen inside a write transaction like this
                                // one.
                                @Override
                                public void execute(Realm realm) {
                                    // Add steam appid + game title to user settings list called blockedSteamAppIdList
                                    // in UserSettings realm class
                                    // To be used when importing from steam importer
                                    String appIdsAndTitle = clickedGame.getSteamAppid() + " " + clickedGame.getTitle();
                                    // Check if it's already added to blocked list
                                    if (!userSettings.getBlockedSteamAppIdList().contains(appIdsAndTitle)) {
                                        userSettings.getBlockedSteamAppIdList().add(appIdsAndTitle);
                                    }
                                }
                            });
                        } finally {
                            if (realm != null) {
                                realm.close();
                            }
                        }
                    }
                    // Removes the row from the current list in place, and in name mode also its
                    // header if the row was the last one under it.
                    hideGame(clickedGame.getSteamAppid());
                }

                @Override
                public void onItemDragged(View v, int position, int direction) {
                    final Game clickedGame = (Game) displayedItems.get(position);
                    RelativeLayout planToPlayRelativeBackground = ((RelativeLayout) v.findViewById(R.id.steam_import_relative_background));

                    // 1 = Plan to play, 2 = Playing, 3 = finished
                    switch (direction) {
                        case 1: {
                            clickedGame.setPlayStatus(2);
                            break;
                        }
                        case 2: {
                            clickedGame.setPlayStatus(3);
                            break;
                        }
                        case 0: {
                            clickedGame.setPlayStatus(1);
                            break;
                        }
                    }

                    gameAdapter.notifyItemChanged(position);
                }
            };

        // The header code below reads filteredGames.get(0), which is safe here because
        // displayedItems was filled only from filteredGames, so a non-empty displayedItems means
        // filteredGames is non-empty too.
        if (!displayedItems.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            importEmptyViewRelative.setVisibility(View.GONE);


            // Add # header if the first game in our backlog isn't mapped to a letter
            TextEntry hashHeader = new TextEntry("#");

            // Only the first sorted title is checked, and the "#" header always goes to index 0.
            // The pattern accepts only ASCII letters, so a title starting with a digit, a symbol
            // or an accented letter counts as non-letter.
            char firstChar = filteredGames.get(0).getTitle().trim().charAt(0);
            Matcher matcher = Pattern.compile("^([A-Za-z])+$").matcher(String.valueOf(firstChar));


            if (!matcher.find()) {
                // If not mapped to a letter, add # header first
                displayedItems.add(0, hashHeader);
            }

            // Letters are handled in ascending order. For example, the list [7 Days, alpha, Apex,
            // Beta] becomes [#, 7 Days, alpha, Apex, Beta]; "A" then goes in at index 2 and "B" at
            // index 5, giving [#, 7 Days, A, alpha, Apex, B, Beta].
            for (char i = 'A'; i <= 'Z'; i++) {
                int letterPosition = findLetterPosition(i, displayedItems);
                if (letterPosition != -1) {
                    TextEntry testHeader = new TextEntry(String.valueOf(i));
                    displayedItems.add(letterPosition, testHeader);
                }
            }
        } else {
            // Show the empty view
            recyclerView.setVisibility(View.GONE);
            importEmptyViewRelative.setVisibility(View.VISIBLE);
        }


        // The adapter works directly on the displayedItems list object, so in-place edits show up
        // after a notify call, but replacing the field needs a new adapter.
        gameAdapter = new SteamImportAdapter(displayedItems, gameListEventListener);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        // With nested scrolling off, the list does not pass its scroll to an enclosing scrolling
        // parent. With the item animator removed, insert, remove and change notifications take
        // effect without animation.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(gameAdapter);
        recyclerView.setItemAnimator(null);

        // The name label is set again after the list is built; sortMode 1 also tells hideGame to
        // keep letter headers in step.
        sortMode = 1;
        updateSortLabel();

        // Needs both the bound views and the loaded colour strings, so it has to follow
        // ButterKnife.bind and the three theme loads.
        applyThemeColors();

        // Update toolbar color, title color, etc
        this.invalidateOptionsMenu();
    }

    /**
     * Rebuilds the filter from allGames each time, so games removed from the blocked list reappear
     * and newly blocked ones drop out. It then rebuilds the headers the same way onCreate does,
     * except that an empty list gets no "#" header.
     */
    private void sortByName() {
        filteredGames = new ArrayList<>();
        for (Grouped item : allGames) {
            if (item.getGroupType() == 1) {
                Game game = (Game) item;
                // ADD GAME TO GAMES LIST
                if (!isGameInLibrary(game.getSteamAppid())) {
                    // Only add game to filteredGames if it's not in our blocklist
                    if (userSettings.getBlockedSteamAppIdList() != null) {
                        String appIdsAndTitle = game.getSteamAppid() + " " + game.getTitle();
                        if (!userSettings.getBlockedSteamAppIdList().contains(appIdsAndTitle)) {
                            filteredGames.add(game);
                        }
                    }
                }
            }
        }

        Collections.sort(filteredGames, new Comparator<Game>() {
            @Override
            public int compare(Game g1, Game g2) {
                return g1.getTitle().compareToIgnoreCase(g2.getTitle());
            }
        });

        // A new list object replaces the old one, so a new adapter is created for it below.
        displayedItems = new ArrayList<Grouped>();
        displayedItems.addAll(filteredGames);

        TextEntry hashHeader = new TextEntry("#");

        if (!filteredGames.isEmpty()) {
            char firstChar = filteredGames.get(0).getTitle().trim().charAt(0);
            Matcher matcher = Pattern.compile("^([A-Za-z])+$").matcher(String.valueOf(firstChar));

            if (!matcher.find()) {
                // If not mapped to a letter, add # header first
                displayedItems.add(0, hashHeader);
            }
        }

        for (char i = 'A'; i <= 'Z'; i++) {
            int letterPosition = findLetterPosition(i, displayedItems);
            if (letterPosition != -1) {
                TextEntry testHeader = new TextEntry(String.valueOf(i));
                displayedItems.add(letterPosition, testHeader);
            }
        }

        gameAdapter = new SteamImportAdapter(displayedItems, gameListEventListener);
        recyclerView.setAdapter(gameAdapter);


        sortMode = 1;
        updateSortLabel();
    }


    /**
     * Only records sort mode 4 and updates the toolbar label, leaving displayedItems in its
     * current order.
     */
    private void sortByPlayStatus() {

        sortMode = 4;
        updateSortLabel();
    }

    /**
     * Applies the same library and block-list filter as sortByName, then orders by total minutes,
     * highest first, without headers.
     */
    private void sortByPlayTimeDescending() {
        filteredGames = new ArrayList<>();
        for (Grouped item : allGames) {
            if (item.getGroupType() == 1) {
                Game game = (Game) item;
                // ADD GAME TO GAMES LIST
                if (!isGameInLibrary(game.getSteamAppid())) {
                    // Only add game to filteredGames if it's not in our blocklist
                    if (userSettings.getBlockedSteamAppIdList() != null) {
                        String appIdsAndTitle = game.getSteamAppid() + " " + game.getTitle();
                        if (!userSettings.getBlockedSteamAppIdList().contains(appIdsAndTitle)) {
                            filteredGames.add(game);
                        }
                    }
                }
            }
        }

        Collections.sort(filteredGames, new Comparator<Game>() {
            @Override
            public int compare(Game g1, Game g2) {
                // For example, g1 with 30 minutes and g2 with 90 gives 60, which is positive, so
                // g2 is placed first.
                return g2.getTotalPlayedMinutes() - g1.getTotalPlayedMinutes();
            }
        });

        displayedItems = new ArrayList<Grouped>();
        displayedItems.addAll(filteredGames);

        gameAdapter = new SteamImportAdapter(displayedItems, gameListEventListener);
        recyclerView.setAdapter(gameAdapter);

        sortMode = 2;
        updateSortLabel();
    }


    /**
     * Same filter as the other sort methods; orders by total minutes from lowest to highest, with
     * no headers.
     */
    private void sortByPlayTimeAscending() {
        // Sort mode 3 : Play time ascending: lowest to highest

        filteredGames = new ArrayList<>();
        for (Grouped item : allGames) {
            if (item.getGroupType() == 1) {
                Game game = (Game) item;
                // ADD GAME TO GAMES LIST
                if (!isGameInLibrary(game.getSteamAppid())) {
                    // Only add game to filteredGames if it's not in our blocklist
                    if (userSettings.getBlockedSteamAppIdList() != null) {
                        String appIdsAndTitle = game.getSteamAppid() + " " + game.getTitle();
                        if (!userSettings.getBlockedSteamAppIdList().contains(appIdsAndTitle)) {
                            filteredGames.add(game);
                        }
                    }
                }
            }
        }

        Collections.sort(filteredGames, new Comparator<Game>() {
            @Override
            public int compare(Game g1, Game g2) {
                // For example, 30 against 90 gives -60, which is negative, so the 30-minute game
                // is placed first.
                return g1.getTotalPlayedMinutes() - g2.getTotalPlayedMinutes();
            }
        });
        displayedItems = new ArrayList<Grouped>();
        displayedItems.addAll(filteredGames);

        gameAdapter = new SteamImportAdapter(displayedItems, gameListEventListener);
        recyclerView.setAdapter(gameAdapter);
        sortMode = 3;
        updateSortLabel();
    }

    /**
     * Shows the string for the current sortMode in the toolbar; a value outside 1 to 4 leaves the
     * previous text in place.
     */
    private void updateSortLabel() {
        switch (sortMode) {
            case 1:
                // sort by name
                import_steamToolbarSortFilterText.setText(getResources().getString(R.string.import_steam_sortedby_text_name_az));
                break;
            case 2:
                // sort by play time high/low
                import_steamToolbarSortFilterText.setText(getResources().getString(R.string.import_steam_sortedby_text_timeplayed_highlow));
                break;
            case 3:
                // sort by play time low/high
                import_steamToolbarSortFilterText.setText(getResources().getString(R.string.import_steam_sortedby_text_timeplayed_lowhigh));
                break;
            case 4:
                // sort by play status
                import_steamToolbarSortFilterText.setText(getResources().getString(R.string.import_steam_sortedby_text_playstatus));
                break;
        }
    }


    @Override public void onItemClick(View v, int position) {

    }

    @Override public boolean onItemLongClick(View v, int position) {
        return false;
    }





    /**
     * MULTIPLY combines the icon's pixels with the tint colour, so a white icon takes on the tint
     * colour; a null tint removes any filter. Returns false when the toolbar has no overflow icon
     * to tint.
     */
    public static boolean tintOverflowIcon(@NonNull final Toolbar toolbar, @Nullable final Integer tint) {
        final Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon == null) {
            return false;
        }
        overflowIcon.setColorFilter(tint == null ? null : new PorterDuffColorFilter(tint, PorterDuff.Mode.MULTIPLY));
        return true;
    }



    /**
     * Copies the six colour strings from the dark row; darkTheme must be non-null.
     */
    private void loadDarkTheme() {
        darkTitleColor = darkTheme.getToolbarTitle();
        darkSecondaryColor = darkTheme.getToolbarSubtitle();
        darkIconColor = darkTheme.getToolbarIcon();
        darkToolbarColor = darkTheme.getToolbarBackground();
        darkStatusBarColor = darkTheme.getToolbarStatusBar();
        darkBackgroundColor = darkTheme.getContentBackground();
    }

    /**
     * Same copy for the light row; lightTheme must be non-null.
     */
    private void loadLightTheme() {
        lightTitleColor = lightTheme.getToolbarTitle();
        lightSecondaryColor = lightTheme.getToolbarSubtitle();
        lightIconColor = lightTheme.getToolbarIcon();
        lightToolbarColor = lightTheme.getToolbarBackground();
        lightStatusBarColor = lightTheme.getToolbarStatusBar();
        lightBackgroundColor = lightTheme.getContentBackground();
    }


    /**
     * Same copy for the custom row, which also supplies the flag for dark popup menus; customTheme
     * must be non-null.
     */
    private void loadCustomTheme() {
        customTitleColor = customTheme.getToolbarTitle();
        customSecondaryColor = customTheme.getToolbarSubtitle();
        customIconColor = customTheme.getToolbarIcon();
        customToolbarColor = customTheme.getToolbarBackground();
        customStatusBarColor = customTheme.getToolbarStatusBar();
        customBackgroundColor = customTheme.getContentBackground();
        isCustomThemeDark = customTheme.isPopupMenuDark();
    }


    /**
     * Recolours the toolbar, status bar, texts and backgrounds for the current themeMode. All
     * three branches follow the same steps with their own colour set, and any other themeMode
     * changes nothing.
     */
    private void applyThemeColors() {
        switch (themeMode) {
            case 0:
                // Dark mode
                VectorMasterDrawable backArrow = new VectorMasterDrawable(SteamImportListActivity.this, R.xml.ic_arrow_back_white);
                // The path is looked up by the name it has inside the vector XML, and its fill is
                // recoloured before the drawable is set as the navigation icon.
                PathModel backArrow_drawablePath = backArrow.getPathModelByName("back_arrow");

                backArrow_drawablePath.setFillColor(Color.parseColor(darkIconColor));
                import_steam_toolbar.setNavigationIcon(backArrow);

                import_steam_toolbar.setBackgroundColor(Color.parseColor(darkToolbarColor));
                import_steam_toolbar_relative.setBackgroundColor(Color.parseColor(darkToolbarColor));
                tintOverflowIcon(import_steam_toolbar, Color.parseColor(darkIconColor));
                import_steam_appbarlayout.setBackgroundColor(Color.parseColor(darkToolbarColor));

                Window darkWindow = getWindow();
                // The window only draws a status bar colour when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                // is set and the translucent status flag is cleared, so both flag changes come
                // before setStatusBarColor.
                darkWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                darkWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                darkWindow.setStatusBarColor(Color.parseColor(darkStatusBarColor));

                import_steamToolbarTitleText.setTextColor(Color.parseColor(darkTitleColor));
                import_steamToolbarSortedByText.setTextColor(Color.parseColor(darkSecondaryColor));
                import_steamToolbarSortFilterText.setTextColor(Color.parseColor(darkSecondaryColor));
                importEmptyViewTitleText.setTextColor(Color.parseColor(darkSecondaryColor));
                importEmptyViewHintText.setTextColor(Color.parseColor(darkSecondaryColor));

                import_steam_constraint.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                import_steam_linear.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                import_steam_constraint.setBackgroundColor(Color.parseColor(darkBackgroundColor));

                recyclerView.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                break;
            case 1:
                // Light mode
                VectorMasterDrawable backArrow2 = new VectorMasterDrawable(SteamImportListActivity.this, R.xml.ic_arrow_back_white);
                PathModel backArrow2_drawablePath = backArrow2.getPathModelByName("back_arrow");
                backArrow2_drawablePath.setFillColor(Color.parseColor(lightIconColor));
                import_steam_toolbar.setNavigationIcon(backArrow2);
                import_steam_toolbar.setBackgroundColor(Color.parseColor(lightToolbarColor));
                import_steam_toolbar_relative.setBackgroundColor(Color.parseColor(lightToolbarColor));
                tintOverflowIcon(import_steam_toolbar, Color.parseColor(lightIconColor));
                import_steam_appbarlayout.setBackgroundColor(Color.parseColor(lightToolbarColor));

                Window lightWindow = getWindow();
                lightWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                lightWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                lightWindow.setStatusBarColor(Color.parseColor(lightStatusBarColor));

                import_steamToolbarTitleText.setTextColor(Color.parseColor(lightTitleColor));
                import_steamToolbarSortedByText.setTextColor(Color.parseColor(lightSecondaryColor));
                import_steamToolbarSortFilterText.setTextColor(Color.parseColor(lightSecondaryColor));
                importEmptyViewTitleText.setTextColor(Color.parseColor(lightSecondaryColor));
                importEmptyViewHintText.setTextColor(Color.parseColor(lightSecondaryColor));
                import_steam_constraint.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                import_steam_linear.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                import_steam_constraint.setBackgroundColor(Color.parseColor(lightBackgroundColor));

                recyclerView.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                break;
            case 2:
                // Custom theme
                VectorMasterDrawable backArrow3 = new VectorMasterDrawable(SteamImportListActivity.this, R.xml.ic_arrow_back_white);
                PathModel backArrow3_drawablePath = backArrow3.getPathModelByName("back_arrow");
                backArrow3_drawablePath.setFillColor(Color.parseColor(customIconColor));
                import_steam_toolbar.setNavigationIcon(backArrow3);
                import_steam_toolbar.setBackgroundColor(Color.parseColor(customToolbarColor));
                import_steam_toolbar_relative.setBackgroundColor(Color.parseColor(customToolbarColor));
                tintOverflowIcon(import_steam_toolbar, Color.parseColor(customIconColor));
                import_steam_appbarlayout.setBackgroundColor(Color.parseColor(customToolbarColor));

                Window customWindow = getWindow();
                customWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                customWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                customWindow.setStatusBarColor(Color.parseColor(customStatusBarColor));

                import_steamToolbarTitleText.setTextColor(Color.parseColor(customTitleColor));
                import_steamToolbarSortedByText.setTextColor(Color.parseColor(customSecondaryColor));
                import_steamToolbarSortFilterText.setTextColor(Color.parseColor(customSecondaryColor));
                importEmptyViewTitleText.setTextColor(Color.parseColor(customSecondaryColor));
                importEmptyViewHintText.setTextColor(Color.parseColor(customSecondaryColor));
                import_steam_constraint.setBackgroundColor(Color.parseColor(customBackgroundColor));
                import_steam_linear.setBackgroundColor(Color.parseColor(customBackgroundColor));
                import_steam_constraint.setBackgroundColor(Color.parseColor(customBackgroundColor));

                recyclerView.setBackgroundColor(Color.parseColor(customBackgroundColor));
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Icons and the visibility of the play-status item are set later, in onPrepareOptionsMenu,
        // which runs after this and again on every invalidateOptionsMenu call.
        getMenuInflater().inflate(R.menu.steam_import_options_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The bulk actions change the Game objects inside displayedItems and skip header rows by
        // their group type. The same objects sit in allGames, so the changes survive a later
        // re-sort.
        switch (item.getItemId()) {
            case R.id.steam_import_options_backlogall: {
                Iterator<Grouped> iterator = displayedItems.iterator();
                while (iterator.hasNext()) {
                    Grouped nextType = iterator.next();
                    if (nextType.getGroupType() == 1) {
                        Game nextGame = (Game) nextType;
                        nextGame.setPlayStatus(1);
                    }
                }

                // A full refresh is needed because every game row may have changed.
                gameAdapter.notifyDataSetChanged();
                return true;
            }
            case R.id.steam_import_options_playingall: {
                Iterator<Grouped> iterator = displayedItems.iterator();
                while (iterator.hasNext()) {
                    Grouped nextType = iterator.next();
                    if (nextType.getGroupType() == 1) {
                        Game nextGame = (Game) nextType;
                        nextGame.setPlayStatus(2);
                    }
                }

                gameAdapter.notifyDataSetChanged();
                return true;
            }
            case R.id.steam_import_options_finishedall: {
                Iterator<Grouped> iterator = displayedItems.iterator();
                while (iterator.hasNext()) {
                    Grouped nextType = iterator.next();
                    if (nextType.getGroupType() == 1) {
                        Game nextGame = (Game) nextType;
                        nextGame.setPlayStatus(3);
                    }
                }

                gameAdapter.notifyDataSetChanged();
                return true;
            }
            case R.id.steam_import_options_unselectall: {
                Iterator<Grouped> iterator = displayedItems.iterator();
                while (iterator.hasNext()) {
                    Grouped nextType = iterator.next();
                    if (nextType.getGroupType() == 1) {
                        Game nextGame = (Game) nextType;
                        nextGame.setSteamImportAddChecked(false);
                    }
                }

                gameAdapter.notifyDataSetChanged();
                return true;
            }
            case R.id.steam_import_options_selectall: {
                Iterator<Grouped> iterator = displayedItems.iterator();
                while (iterator.hasNext()) {
                    Grouped nextType = iterator.next();
                    if (nextType.getGroupType() == 1) {
                        Game nextGame = (Game) nextType;
                        nextGame.setSteamImportAddChecked(true);
                    }
                }

                gameAdapter.notifyDataSetChanged();
                return true;
            }
            // Shows the blocked "appid title" entries as a multi-choice list; confirming removes
            // the selected entries from the blocked list and rebuilds the current view. When the
            // blocked list is null, nothing is shown.
            case R.id.steam_import_options_manage_hidden_games: {
                if (userSettings.getBlockedSteamAppIdList() != null) {
                    if (!userSettings.getBlockedSteamAppIdList().isEmpty()) {
                        // Get blocked steam appid list from userSettings
                        // appIdsAndTitle format is steamappid + title, separated by space
                        ArrayList<String> appIdsAndTitle = new ArrayList<>(userSettings.getBlockedSteamAppIdList());
                        // Sorts the entries as plain strings, so the app id decides the order; for
                        // example "20 X" comes before "3 Y".
                        Collections.sort(appIdsAndTitle);
                        // Parse the elements and to separate lists using String.split()
                        final ArrayList<String> steamAppIds = new ArrayList<>();
                        final ArrayList<String> titles = new ArrayList<>();
                        for (String entry: appIdsAndTitle) {
                            // The split limit of 2 keeps spaces inside titles, so "123 Alpha Beta"
                            // gives app id "123" and title "Alpha Beta". The two lists are filled
                            // in step, so a dialog index points at the same entry in both.
                            String[] elements = entry.split(" ", 2);
                            String appIdElement = elements[0];
                            String titleElement = elements[1];
                            steamAppIds.add(appIdElement);
                            titles.add(titleElement);
                        }

                        // Build dialog
                        MaterialDialog.Builder dialogUpdate = new MaterialDialog.Builder(this);
                        dialogUpdate.title(R.string.settings_steam_import_hidden_dialog_title);
                        // In this dialog library the flag also stops the action buttons from
                        // closing the dialog; the positive handler therefore dismisses it itself,
                        // while the negative and neutral buttons only change the selection.
                        dialogUpdate.autoDismiss(false); // Set to false so the dialog can't be dismissed by touching outside the dialog
                        dialogUpdate.content(R.string.settings_steam_import_hidden_dialog_content);
                        dialogUpdate.items(titles);
                        // Returning true accepts every change to the selection.
                        dialogUpdate.itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                // Return true if chooser is allowed to be clicked
                                return true;
                            }
                        });
                        dialogUpdate.onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull final MaterialDialog alertdialog, @NonNull DialogAction action) {
                                // The selected indices follow the order of titles, which is the
                                // order of the sorted entries above.
                                Integer[] selectedIndicesNewest = alertdialog.getSelectedIndices(); // Contains an array of indices
                                if (selectedIndicesNewest != null) {
                                    // Here we remove the game titles from the block list
                                    Log.d(TAG, "onClick: selectedIndices: " + Arrays.toString(selectedIndicesNewest));

                                    // Each selected entry is removed in its own transaction and
                                    // the view is rebuilt after each one. Only sort modes 1 to 3
                                    // rebuild the list.
                                    for(int i : selectedIndicesNewest) {
                                        // The key is put back together with a single space, which
                                        // matches how onItemPressed built it.
                                        final String appIdAndTitleResult = steamAppIds.get(i) + " " + titles.get(i);
                                        Realm realm = Realm.getDefaultInstance();
                                        try {
                                            realm.executeTransaction(new Realm.Transaction() {
                                                @Override
                                                public void execute(Realm realm) {
                                                    userSettings.getBlockedSteamAppIdList().remove(appIdAndTitleResult);
                                                }
                                            });
                                        } finally {
                                            if (realm != null) {
                                                realm.close();
                                            }
                                        }

                                        // Refresh view
                                        if (getSortMode() == 1) {
                                            sortByName();
                                        } else if (getSortMode() == 2) {
                                            sortByPlayTimeDescending();
                                        } else if (getSortMode() == 3) {
                                            sortByPlayTimeAscending();
                                        }

                                        // If adapter is empty, then show emptyview
                                        if (recyclerView.getAdapter().getItemCount() == 0) {
                                            Log.d(TAG, "onMenuItemClick: after delete, recyclerview empty");
                                            recyclerView.setVisibility(View.INVISIBLE);
                                            importEmptyViewRelative.setVisibility(View.VISIBLE);
                                        } else {
                                            Log.d(TAG, "onMenuItemClick: after delete, recyclerview NOT EMPTY");
                                            recyclerView.setVisibility(View.VISIBLE);
                                            importEmptyViewRelative.setVisibility(View.GONE);
                                        }

                                        recyclerView.getAdapter().notifyDataSetChanged();

                                    }
                                }
                                // Close dialog
                                alertdialog.dismiss();
                            }
                        });

                        dialogUpdate.negativeText(R.string.action_bulk_edit_1_gamechooser_negative_text);
                        dialogUpdate.onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Clears the checks and leaves the dialog open.
                                dialog.clearSelectedIndices(false);
                            }
                        });
                        dialogUpdate.neutralText(R.string.action_bulk_edit_1_gamechooser_neutral_text);
                        dialogUpdate.onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Checks every entry and leaves the dialog open.
                                dialog.selectAllIndices(false);
                            }
                        });

                        dialogUpdate.positiveText(R.string.ok);

                        // Show dialog
                        dialogUpdate.build().show();
                    } else {
                        // 0 hidden games
                        Snackbar.make(import_steam_constraint, R.string.settings_steam_import_no_hidden, Snackbar.LENGTH_SHORT).show();
                    }

                }
                return true;
            }
            // Counts only checked games that are in displayedItems, so filtered-out and hidden
            // games are never counted or saved.
            case R.id.steam_import_options_save: {
                int selectedCount = 0;
                Iterator<Grouped> iterator = displayedItems.iterator();
                while (iterator.hasNext()) {
                    Grouped nextType = iterator.next();
                    if (nextType.getGroupType() == 1) {
                        Game nextGame = (Game) nextType;
                        if (nextGame.isSteamImportAddChecked()) {
                            // If item is selected, then add to selectedCount int
                            selectedCount++;
                        }
                    }
                }

                if (selectedCount == 0) {
                    Snackbar.make(import_steam_constraint, "You have not selected any games.", Snackbar.LENGTH_SHORT).show();
                } else if (selectedCount > 0) {
                    showSaveConfirmDialog();
                }


                return true;
            }
            // The three sort items rebuild displayedItems from allGames and swap in a new adapter.
            case R.id.item_steam_import_sort_name_AZ: {
                sortByName();
                return true;
            }
            case R.id.item_steam_import_sort_timeplayed_highlow: {
                sortByPlayTimeDescending();
                return true;
            }
            case R.id.item_steam_import_sort_timeplayed_lowhigh: {
                sortByPlayTimeAscending();
                return true;
            }
            case R.id.item_steam_import_sort_date_playstatus: {
                // Sort by play status
                sortByPlayStatus();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Counts the checked games again for the dialog title, for example "Add 3 selected games?";
     * when SAVE is pressed, the checked games are copied in one transaction and the activity
     * finishes.
     */
    private void showSaveConfirmDialog() {
        int selectedCount = 0;
        Iterator<Grouped> iterator = displayedItems.iterator();
        while (iterator.hasNext()) {
            Grouped nextType = iterator.next();
            if (nextType.getGroupType() == 1) {
                Game nextGame = (Game) nextType;
                if (nextGame.isSteamImportAddChecked()) {
                    // If item is selected, then add to selectedCount int
                    selectedCount++;
                }
            }
        }
        String msg = "Add " + selectedCount + " selected games?";

        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
        dialog.title(msg);
        dialog.positiveText("SAVE");
        dialog.negativeText("Cancel");

        dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull final MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {

                Realm realm = Realm.getDefaultInstance();
                try {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Only checked game rows are copied; header rows are skipped by their
                            // group type.
                            for (final Grouped gameGroup : displayedItems) {
                                if (gameGroup.getGroupType() == 1) {
                                    final Game game = (Game) gameGroup;

                                    if (game.isSteamImportAddChecked()) {
                                        // Add this game to our library
                                        realm.copyToRealm(game);
                                    }
                                }
                            }
                        }
                    });
                } finally {
                    if (realm != null) {
                        realm.close();
                    }
                }

                // Closes the screen once the transaction and the realm close have finished.
                finish();

            }
        });

        dialog.canceledOnTouchOutside(true);

        // Picks a dark or light dialog theme with matching white or black button and widget
        // colours; in custom mode isCustomThemeDark decides which.
        switch (themeMode) {
            case 0:
                dialog.theme(Theme.DARK);
                dialog.positiveColor(getResources().getColor(R.color.colorWhite));
                dialog.negativeColor(getResources().getColor(R.color.colorWhite));

                dialog.widgetColor(getResources().getColor(R.color.colorWhite));
                break;
            case 1:
                dialog.theme(Theme.LIGHT);
                dialog.positiveColor(getResources().getColor(R.color.colorBlack));
                dialog.negativeColor(getResources().getColor(R.color.colorBlack));

                dialog.widgetColor(getResources().getColor(R.color.colorBlack));
                break;
            case 2:
                if (isCustomThemeDark) {
                    dialog.theme(Theme.DARK);
                    dialog.positiveColor(getResources().getColor(R.color.colorWhite));
                    dialog.negativeColor(getResources().getColor(R.color.colorWhite));

                    dialog.widgetColor(getResources().getColor(R.color.colorWhite));
                } else {
                    dialog.theme(Theme.LIGHT);
                    dialog.positiveColor(getResources().getColor(R.color.colorBlack));
                    dialog.negativeColor(getResources().getColor(R.color.colorBlack));

                    dialog.widgetColor(getResources().getColor(R.color.colorBlack));
                }
                break;
        }

        dialog.show();


    }

    /**
     * Runs on the first menu display and after every invalidateOptionsMenu call, so the popup
     * style and icon tints are re-applied each time.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.import_steam_toolbar);
        switch (themeMode) {
            case 0:
                mToolbar.setPopupTheme(R.style.PopupThemeDark);
                mToolbar.invalidate();
                break;
            case 1:
                mToolbar.setPopupTheme(R.style.PopupThemeLight);
                mToolbar.invalidate();
                break;
            case 2:
                if (isCustomThemeDark) {
                    mToolbar.setPopupTheme(R.style.PopupThemeDark);
                } else {
                    mToolbar.setPopupTheme(R.style.PopupThemeLight);
                }

                mToolbar.invalidate();
                break;
        }

        // The sort and save icons are built from vector XML so their named paths can be filled
        // with the theme's icon colour.
        VectorMasterDrawable sortIcon = new VectorMasterDrawable(SteamImportListActivity.this, R.xml.ic_sort_white);
        PathModel sortIcon_drawablePath = sortIcon.getPathModelByName("sortIconPath");

        VectorMasterDrawable saveIcon = new VectorMasterDrawable(SteamImportListActivity.this, R.xml.ic_save_white);
        PathModel saveIcon_drawablePath = saveIcon.getPathModelByName("saveIconPath");

        // Only themeMode 0, 1 or 2 tints the icons; any other value leaves the colours from the
        // XML.
        if (themeMode == 0) {
            saveIcon_drawablePath.setFillColor(Color.parseColor(darkIconColor));
            sortIcon_drawablePath.setFillColor(Color.parseColor(darkIconColor));
        }

        if (themeMode == 1) {
            saveIcon_drawablePath.setFillColor(Color.parseColor(lightIconColor));
            sortIcon_drawablePath.setFillColor(Color.parseColor(lightIconColor));
        }

        if (themeMode == 2) {
            saveIcon_drawablePath.setFillColor(Color.parseColor(customIconColor));
            sortIcon_drawablePath.setFillColor(Color.parseColor(customIconColor));
        }

        (menu.findItem(R.id.steam_import_sort_options)).setIcon(sortIcon);
        (menu.findItem(R.id.steam_import_options_save)).setIcon(saveIcon);
        (menu.findItem(R.id.item_steam_import_sort_date_playstatus)).setVisible(false); // Hide the play status sort option

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Closing the activity's instance makes userSettings and the theme objects read from it
        // unusable afterwards.
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    // Removes the game from the list. In name sort mode, its letter header (or the # header)
    // is removed as well when this game was the last one under it.
    public void hideGame(final String currentDisplayedSteamAppId) {
        // First get the sortmode that the current displayeditems is in, then sort the list in that sort mode
        int sortMode = this.sortMode;

        // Builds a new list from displayedItems in the given order, with new header objects, and
        // uses it only for lookups and counting. In sort mode 4 it returns an empty list, so no
        // game is found and nothing is removed.
        ArrayList<Grouped> sortedDisplayedItems = buildSortedItems(sortMode);

        // Get index of the game whose steamappid matches
        Game gameToHide = null;
        int gameIndex = -1;

        // Only game rows with a non-null app id can match; when two rows share an id, the later
        // one wins.
        for (int i = 0; i < sortedDisplayedItems.size(); i++) {
            // Finds the game whose current steamappid matches currentDisplayedSteamAppId
            if (sortedDisplayedItems.get(i).getGroupType() == 1) {
                final Game curGame = (Game) sortedDisplayedItems.get(i);
                if (curGame.getSteamAppid() != null && curGame.getSteamAppid().equals(currentDisplayedSteamAppId)) {
                    gameToHide = curGame;
                    gameIndex = i;
                }
            }
        }


        if (gameToHide != null && gameIndex != -1) {
            // Record info about our current steamGame
            final char firstCharOfDeletedGame = gameToHide.getTitle().trim().charAt(0);
            gameToHide.getSteamAppid();

            Matcher matcher = null;

            // Only the name sort shows headers, so only that mode needs to check whether a header
            // has to go.
            if (getSortMode() == 1) {
                // Sort by name: if any game matches first character, then don't remove letter, unless it's the only game with that first character
                matcher = Pattern.compile("^([A-Za-z])+$").matcher(String.valueOf(firstCharOfDeletedGame));

                // The title starts with a letter A through Z
                if (matcher.find()) {
                    // The count is given the title's own first character and counts titles
                    // starting with either case of it.
                    int letterOccurrenceCount = countGamesStartingWith(firstCharOfDeletedGame, sortedDisplayedItems);

                    // The count includes the game being hidden, so 1 means no other game is left
                    // under that letter. For example, hiding "alpha" while "Apex" remains gives 2,
                    // and the "A" header stays.
                    if (letterOccurrenceCount == 1) {
                        // This game was the last one with that letter, so remove that letter heading
                        removeLetterHeader(firstCharOfDeletedGame);
                    }
                } else if (!matcher.find()) {
                    // If letter is a symbol, # symbol
                    // Count how many symbols or non-letters there are and if its 1 then this was the last occurrence of "#"
                    int nonAlphabetLetterOccurrenceCount = countNonLetterGames(sortedDisplayedItems);

                    // This count also includes the game being hidden; 1 means it was the last game
                    // under "#".
                    if (nonAlphabetLetterOccurrenceCount == 1) {
                        // This game is the last one with a symbol or #, so remove
                        removeHashHeader();
                    }
                }
            } else if (getSortMode() == 2) {
                // sort by time played high to low
            } else if (getSortMode() == 3) {
                // sort by time played low to high

            }

            // The title is saved before the removal so the snackbar can still show it afterwards.
            String deletedGameTitle = gameToHide.getTitle();
            // gameIndex comes from the rebuilt list, so it matches the row in displayedItems when
            // that list has the same order and headers, as it does right after a sort.
            removeGameAt(gameToHide, gameIndex);
            Snackbar.make(findViewById(android.R.id.content), deletedGameTitle + " hidden.", Snackbar.LENGTH_SHORT).show();
            recyclerView.getAdapter().notifyItemRemoved(gameIndex);

            // If adapter is empty, then show emptyview
            if (recyclerView.getAdapter().getItemCount() == 0) {
                Log.d(TAG, "onMenuItemClick: after delete, recyclerview empty");
                recyclerView.setVisibility(View.INVISIBLE);
                importEmptyViewRelative.setVisibility(View.VISIBLE);
            } else {
                Log.d(TAG, "onMenuItemClick: after delete, recyclerview NOT EMPTY");
                recyclerView.setVisibility(View.VISIBLE);
                importEmptyViewRelative.setVisibility(View.GONE);
            }

            // A full refresh redraws every row after the removals and index changes above.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    // Builds a copy of the displayed games ordered by the given sort mode,
    // with letter headers when sorted by name
    private ArrayList<Grouped> buildSortedItems(int sortMode) {
        ArrayList<Grouped> sortedItems = new ArrayList<>();
        ArrayList<Grouped> resultItems;
        if (sortMode == 1) {
            ArrayList<Game> games = new ArrayList<>();
            for (Grouped item : displayedItems) {
                if (item.getGroupType() == 1) {
                    games.add((Game) item);
                }
            }
            Collections.sort(games, new Comparator<Game>() {
                @Override
                public int compare(Game g1, Game g2) {
                    return g1.getTitle().compareToIgnoreCase(g2.getTitle());
                }
            });
            resultItems = new ArrayList<Grouped>(games);
            TextEntry hashHeader = new TextEntry("#");
            // Uses the same "#" rule as onCreate: the header is added only when the first sorted
            // title does not start with an ASCII letter.
            if (!Pattern.compile("^([A-Za-z])+$")
                    .matcher(String.valueOf(games.get(0).getTitle().trim().charAt(0))).find()) {
                resultItems.add(0, hashHeader);
            }
            // Inserts the letter headers with the same ascending pass used in onCreate, so for the
            // same games the result matches that layout.
            for (char i = 'A'; i <= 'Z'; i++) {
                int letterPosition = findLetterPosition(i, resultItems);
                if (letterPosition != -1) {
                    resultItems.add(letterPosition, new TextEntry(String.valueOf(i)));
                }
            }
        } else {
            ArrayList<Game> games;
            if (sortMode == 2) {
                games = new ArrayList<>();
                for (Grouped item : displayedItems) {
                    if (item.getGroupType() == 1) {
                        games.add((Game) item);
                    }
                }
                Collections.sort(games, new Comparator<Game>() {
                    @Override
                    public int compare(Game g1, Game g2) {
                        return g2.getTotalPlayedMinutes() - g1.getTotalPlayedMinutes();
                    }
                });
                resultItems = new ArrayList<>();
            } else {
                if (sortMode != 3) {
                    // Sort mode 4, or any other value, gets an empty list.
                    return sortedItems;
                }
                games = new ArrayList<>();
                for (Grouped item : displayedItems) {
                    if (item.getGroupType() == 1) {
                        games.add((Game) item);
                    }
                }
                Collections.sort(games, new Comparator<Game>() {
                    @Override
                    public int compare(Game g1, Game g2) {
                        return g1.getTotalPlayedMinutes() - g2.getTotalPlayedMinutes();
                    }
                });
                resultItems = new ArrayList<>();
            }
            resultItems.addAll(games);
        }
        sortedItems.addAll(resultItems);
        return sortedItems;
    }



    /**
     * Removes the item by equality rather than by index, then tells the adapter about the removed
     * row and the rows that moved up after it.
     */
    private void removeGameAt(Game game, int position) {
        displayedItems.remove(game);
        gameAdapter.notifyItemRemoved(position);
        gameAdapter.notifyItemRangeChanged(position, displayedItems.size());
    }


    // Returns the index of the first game whose title starts with the given letter, or -1
    private int findLetterPosition(char letter, ArrayList<Grouped> list) {
        // Only game rows are tested and the match ignores case, so "alpha" counts for 'A'. The
        // list must be sorted by name for the first match to be the start of that letter's block.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getGroupType() == 1) {
                Game tempGame = (Game) list.get(i);
                char firstChar = tempGame.getTitle().trim().charAt(0);

                if (String.valueOf(letter).equalsIgnoreCase(String.valueOf(firstChar))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Matches the header text ignoring case, so passing the title's own character 'a' removes the
     * "A" header.
     */
    private void removeLetterHeader(char letter) {
        for (int i = 0; i < displayedItems.size(); i++) {
            if (displayedItems.get(i).getGroupType() == 2) {
                TextEntry tempHeader = (TextEntry) displayedItems.get(i);
                if (tempHeader.getText().trim().equalsIgnoreCase(String.valueOf(letter))) {
                    displayedItems.remove(tempHeader);
                    recyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Removes any header whose text is "#"; onCreate, sortByName and buildSortedItems each add at
     * most one.
     */
    private void removeHashHeader() {
        for (int i = 0; i < displayedItems.size(); i++) {
            if (displayedItems.get(i).getGroupType() == 2) {
                TextEntry tempHeader = (TextEntry) displayedItems.get(i);
                if (tempHeader.getText().trim().equalsIgnoreCase("#")) {
                    displayedItems.remove(tempHeader);
                    recyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Checks both the lower-case and upper-case form of the letter; for example 'a' counts both
     * "alpha" and "Apex".
     */
    private int countGamesStartingWith(char letter, ArrayList<Grouped> list) {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getGroupType() == 1) {
                Game tempGame = (Game) list.get(i);
                String gameTitle = tempGame.getTitle().trim();
                if (gameTitle.startsWith(String.valueOf(letter).toLowerCase()) || gameTitle.startsWith(String.valueOf(letter).toUpperCase())) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Uses the same single-character pattern as the header code, so the count matches the games
     * that sit under the "#" header.
     */
    private int countNonLetterGames(ArrayList<Grouped> list) {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getGroupType() == 1) {
                Game tempGame = (Game) list.get(i);
                String tempTitle = tempGame.getTitle().trim();
                char firstLetter = tempTitle.charAt(0);
                Matcher matcher = Pattern.compile("^([A-Za-z])+$").matcher(String.valueOf(firstLetter));
                if (!matcher.find()) {
                    // The title does not start with a letter A through Z
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Integer division drops the leftover minutes; for example 125 gives "2".
     */
    public String formatHours(int minutes) {
        int hours = minutes / 60;
        return String.valueOf(hours);
    }

    /**
     * Returns the minutes left over after whole hours; for example 125 gives "5".
     */
    public String formatMinutes(int minutes) {
        double dMinutes = (double) minutes;
        double diffHours = (dMinutes / 60);
        return String.valueOf(minutes % 60);
    }

    /**
     * Finds the device country's entry in the asset by its ISO3 code and maps its continent to a
     * region number: Asia gives 3, North and South America give 1, and the other listed continents
     * give 2. A country not found, or a continent not listed, also gives 2.
     */
    private int getRegionCode() throws JSONException {
        String countryIso3Code = getCountryIso3();

        String jsonFileString = readCountryJson(this);

        JSONObject obj = new JSONObject(jsonFileString);
        JSONArray countryArray = obj.getJSONArray("countries");

        for (int i = 0; i < countryArray.length(); i++) {
            JSONObject countryDetail = countryArray.getJSONObject(i);

            String countryName = countryDetail.getString("name_en");
            String iso_3 = countryDetail.getString("iso_3");
            String continent = countryDetail.getString("continent");

            // The first entry with a matching iso_3 decides the result; an entry missing any of
            // the three keys makes getString throw JSONException.
            if (iso_3.equals(countryIso3Code)) {
                if (continent.equals("Africa")) {
                    return 2;
                } else if (continent.equals("Antarctica")) {
                    return 2;
                } else if (continent.equals("Asia")) {
                    return 3;
                } else if (continent.equals("Australia")) {
                    return 2;
                } else if (continent.equals("Europe")) {
                    return 2;
                } else if (continent.equals("North America")) {
                    return 1;
                } else if (continent.equals("South America")) {
                    return 1;
                }
            }
        }


        return 2;
    }

    /**
     * Uses the first locale in the current configuration. Locale.getISO3Country returns an empty
     * string when the locale has no country, and throws MissingResourceException when no
     * three-letter code exists.
     */
    private String getCountryIso3() {
        String iso3Country = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0).getISO3Country();
        return iso3Country;
    }

    /**
     * Gson target for the top-level object of the owned-games JSON; the games list sits inside its
     * "response" member.
     */
    public static class SteamOwnedGamesResponse {
        @SerializedName("response")
        public OwnedGamesBody response;
    }


    /**
     * Counts stored games with this app id whose system is "Steam". Realm instances are
     * reference-counted per thread, so closing this one leaves the activity's own instance open.
     */
    private boolean isGameInLibrary(String steamAppId) {
        Realm realm = Realm.getDefaultInstance();
        boolean inLibrary;
        try {
            RealmQuery<Game> query = realm.where(Game.class);
            query.equalTo("steamAppid", steamAppId);
            query.equalTo("system", "Steam");
            inLibrary = query.findAll().size() != 0;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return inLibrary;
    }


    /**
     * Reads the whole asset in one call, sized by available(), and decodes it as UTF-8; on an
     * IOException it prints the trace and returns null.
     */
    public String readCountryJson(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("country_continent.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Queues an asynchronous request for one game's achievements and fills that game's list when
     * the response arrives. Retrofit posts the callbacks through a Handler on the main looper, so
     * the Game objects shown in the list are changed on the UI thread.
     */
    private void fetchAchievements(String steamAppId, String chosenSteamUserID, Game currentGame) {
        Log.d(TAG, "getAchievementsListFromSteamAppId: Getting steam achievements for appid: " + steamAppId + " game: " + currentGame.getTitle());

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SettingsNewActivity.steamApiBaseUrl())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();

        AchievementsService client = retrofit.create(AchievementsService.class);
        // Integer.parseInt throws NumberFormatException for an app id that is not a decimal
        // number, and that exception reaches the caller in onCreate.
        int appidInt = Integer.parseInt(steamAppId);
        Call<AchievementsResponse> call = client.getPlayerAchievements("YOUR_STEAM_WEB_API_KEY", chosenSteamUserID, "EN", appidInt);

        call.enqueue(new Callback<AchievementsResponse>() {
            @Override
            public void onResponse(Call<AchievementsResponse> call, Response<AchievementsResponse> response) {
                // Unsuccessful responses, empty bodies, stats without the success flag and empty
                // achievement lists all leave the game unchanged.
                if (response.isSuccessful() && response.body() != null) {
                    Log.d(TAG, "onResponse: ACHIEVEMENT JSON: " + response.toString());

                    AchievementsResponse list = response.body();

                    AchievementsResponse responseBody = response.body();

                    if (responseBody.playerStats.success) {
                        if (responseBody.playerStats.achievements != null && !responseBody.playerStats.achievements.isEmpty()) {
                            Log.d(TAG, "onResponse: ACHIEVEMENT LIST SIZE: " + responseBody.playerStats.achievements.size());
                            for (AchievementsResponse.AchievementsBody.AchievementEntry achieve : responseBody.playerStats.achievements) {
                                achievements.clear();
                                Achievement game_achv = new Achievement();
                                game_achv.setName(achieve.name);
                                game_achv.setDescription(achieve.description);

                                // 1 means unlocked and 0 means locked
                                game_achv.setAchievementEarned(achieve.achieved != 0);

                                // Seconds are widened to long before multiplying, because for
                                // example 1000000000 seconds times 1000 overflows an int but gives
                                // 1000000000000 milliseconds as a long.
                                int unlockSeconds = achieve.unlockTime; // seconds since epoch, 0 when not unlocked
                                if (unlockSeconds == 0) {
                                    game_achv.setDateAchieved(null);
                                } else {
                                    Date dateObject = new Date();
                                    long unlockSecondsLong = unlockSeconds;
                                    dateObject.setTime(unlockSecondsLong * 1000);
                                    game_achv.setDateAchieved(dateObject);
                                }

                                currentGame.getAchievements().add(game_achv);

                                // Mark the game as 100% completed when every achievement is earned
                                if (!currentGame.getAchievements().isEmpty()) {
                                    int numAchievementsEarned = 0;

                                    for (Achievement a: currentGame.getAchievements()) {
                                        if (a.isAchievementEarned()) {
                                            numAchievementsEarned++;
                                        }
                                    }

                                    int numAchievementsTotal = currentGame.getAchievements().size();

                                    currentGame.setAchievementsProgressNum(numAchievementsEarned);
                                    currentGame.setAchievementsTotalNum(numAchievementsTotal);

                                    if (numAchievementsEarned == numAchievementsTotal) {
                                        // 100% Completed.
                                        currentGame.setPlatinumAchieved(true);
                                    } else {
                                        currentGame.setPlatinumAchieved(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<AchievementsResponse> call, Throwable t) {
                // A network failure only prints a message, and the game keeps whatever
                // achievements it already has.
                System.out.println("Network Error :: " + t.getLocalizedMessage());

            }
        });
    }

}
