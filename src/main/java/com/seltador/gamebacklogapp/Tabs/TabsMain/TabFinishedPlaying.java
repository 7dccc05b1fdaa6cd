/*
 * Shows the games with playStatus 3 in a RecyclerView as a sorted list, optionally grouped under
 * TextEntry header rows, and keeps the rows in step with Realm when a game is deleted or moved to
 * another status. buildSortedList turns a sort number into the row list, which onCreateView,
 * onResume and applySort place in a FinishedGameAdapter. The click listener reads the items field
 * by index. The removal paths edit it in place and count matching games in Realm to decide whether
 * a header leaves with its last game. Most queries use the field realm, so they need the view to
 * exist.
 */
package com.seltador.gamebacklogapp.Tabs.TabsMain;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.Activities.GameDetailActivity;
import com.seltador.gamebacklogapp.Adapters.FinishedGameAdapter;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.snackbar.Snackbar;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

import app.contract.Grouped;
import app.contract.ItemChangeListener;
import app.contract.ItemClickListener;
import app.model.Game;
import app.model.TextEntry;
import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TabFinishedPlaying extends Fragment {

    Realm realm;

    /**
     * Rows for the adapter, mixing Game entries (group type 1) and TextEntry headers (group type
     * 2). An index here is the adapter position that clicks and menus report. Rebuilds replace the
     * list object; the removal paths edit it in place and then notify the adapter of the index
     * they changed.
     */
    ArrayList<Grouped> items = new ArrayList<>();
    /**
     * Adapter created in onCreateView. onResume and applySort install new adapters on the
     * RecyclerView without updating this field, so the removal paths reach the current one through
     * finishedRecyclerView.getAdapter().
     */
    FinishedGameAdapter adapter;

    @BindView(R.id.finishedRecyclerView)
    RecyclerView finishedRecyclerView;

    @BindView(R.id.finishedEmptyView)
    RelativeLayout finishedEmptyView;

    @BindView(R.id.finishedEmptyImage)
    VectorMasterView finishedEmptyImage;

    @BindView(R.id.finishedEmptyViewTitleText)
    TextView finishedEmptyViewTitleText;

    @BindView(R.id.finishedNotesEmptyViewHintText)
    TextView finishedNotesEmptyViewHintText;

    @BindView(R.id.finishedRelativeLayout)
    RelativeLayout finishedRelativeLayout;

    ItemClickListener itemListener;
    /**
     * Set in onAttach only when the context implements ItemChangeListener. The removal paths and
     * onResume call onDataChanged and onItemInserted or onItemRemoved on it after list changes.
     */
    private ItemChangeListener host;

    private UserSettings settings;

    /**
     * Theme rows loaded in onCreateView and again in onResume. The apply methods read them, so
     * each must be non-null by then.
     */
    private ThemeSettings darkTheme;
    private ThemeSettings lightTheme;
    private ThemeSettings customTheme;

    /**
     * Colour strings copied from the dark, light and custom ThemeSettings rows by the apply*Theme
     * methods. applyEmptyViewTheme passes the pair for the current themeMode to Color.parseColor.
     */
    private String darkBackgroundColor;
    private String darkTextColor;

    private String lightBackgroundColor;
    private String lightTextColor;

    private String customBackgroundColor;
    private String customTextColor;

    /**
     * Theme choice read from UserSettings: 0 is dark, 1 light and 2 custom, as the branches in
     * applyEmptyViewTheme, showItemMenu and the delete dialog treat it. In mode 2,
     * customThemeIsDark picks dark or light styling for popups and dialogs; it comes from the
     * custom theme's popup-menu flag.
     */
    int themeMode;
    boolean customThemeIsDark;

    /**
     * The grouping shown now, one of the cases 1 to 14 of buildSortedList. swipeDeleteItem,
     * removeItemAt and deleteGame read it through getSortSetting to decide which kind of header a
     * removed game may leave empty.
     */
    int sortSetting;

    /**
     * Written in onPause and handed to the layout manager once in onResume, which then resets it to 0.
     */
    int scrollPosition = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try{
            // A context that is not an ItemChangeListener throws ClassCastException here. The
            // exception is caught and ignored, so host stays null for that context.
            host = (ItemChangeListener) context;
        }
        catch (ClassCastException e){}
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {

        View view = inflator.inflate(R.layout.tab_fragment_finished, container, false);

        // This instance serves every query on the field realm in this class; it is closed and set
        // to null in onDestroyView.
        realm = Realm.getDefaultInstance();

        // findFirst gives the single settings row, which the code below uses without a null check.
        // Each theme row is picked by its ThemeName value. All four rows must exist before this
        // tab is shown.
        settings = realm.where(UserSettings.class).findFirst();

        RealmQuery<ThemeSettings> queryDark = realm.where(ThemeSettings.class).equalTo("ThemeName", "darkTheme");
        darkTheme = queryDark.findFirst();

        RealmQuery<ThemeSettings> queryLight = realm.where(ThemeSettings.class).equalTo("ThemeName", "lightTheme");
        lightTheme = queryLight.findFirst();

        RealmQuery<ThemeSettings> queryCustom = realm.where(ThemeSettings.class).equalTo("ThemeName", "customTheme");
        customTheme = queryCustom.findFirst();

        themeMode = settings.getThemeInt();

        // These must run after the three rows are loaded and before applyEmptyViewTheme at the end
        // of this method. They fill the colour fields and customThemeIsDark that it and the menus
        // read.
        applyDarkTheme();
        applyLightTheme();
        applyCustomTheme();

        int finishedDefaultSort = settings.getCurrentFinishedSort();
        System.out.println("finishedDefaultSort: " + finishedDefaultSort);
        // Starts from the stored sort; applySort can change it later without storing it.
        sortSetting = finishedDefaultSort;

        Log.d(TAG, "onCreateView: TabFinishedPlaying");


        // Binding has to come before any of the bound views below is touched; until then those
        // fields are null.
        ButterKnife.bind(this, view);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());

        RealmQuery<Game> queryRealm = realm.where(Game.class).equalTo("playStatus", 3);
        RealmResults<Game> gamesRealmResults = queryRealm.findAll();

        // With no finished games the list is not built, and items keeps the empty list it was
        // created with. As a result buildSortedList is reached here only when at least one game
        // exists.
        if (gamesRealmResults.size() > 0){
            items = buildSortedList(sortSetting);
        }

        // The same listener is handed to every adapter created later in onResume and applySort.
        itemListener = new ItemClickListener() {

            @Override
            public void onItemClick(View v, int pos) {
                // pos is an index into items, so the cast assumes the tapped row is a game, not a
                // header. Only the id goes into the Intent, under the key idFromOnClick.
                String gameTitle = ((Game) items.get(pos)).getTitle();
                String gameGenre = ((Game) items.get(pos)).getSystem();
                String idFromOnClick = ((Game) items.get(pos)).getGameId();

                Intent intent = new Intent(v.getContext(), GameDetailActivity.class);
                intent.putExtra("idFromOnClick", idFromOnClick);
                v.getContext().startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {

                // Returning true marks the long press as consumed once showItemMenu has opened the
                // popup for this row.
                showItemMenu(view, position);

                return true;
            }
        };

        adapter = new FinishedGameAdapter(items, itemListener);

        adapter.notifyDataSetChanged();
        // setHasStableIds is set before setAdapter below. RecyclerView throws
        // IllegalStateException if stable ids change once the adapter has registered observers.
        adapter.setHasStableIds(true);

        finishedRecyclerView.setLayoutManager(layoutManager);
        finishedRecyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();


        // The empty-state image is tinted on every creation, whether or not the empty view ends up
        // visible.
        tintEmptyImage();

        // Visibility follows the Realm result of the earlier query, not the adapter's count. In
        // either case one view is INVISIBLE and the other VISIBLE.
        if (gamesRealmResults.isEmpty()){
            finishedRecyclerView.setVisibility(View.INVISIBLE);
            finishedEmptyView.setVisibility(View.VISIBLE);
        }
        else{
            finishedRecyclerView.setVisibility(View.VISIBLE);
            finishedEmptyView.setVisibility(View.INVISIBLE);
        }

        // Runs last, after binding, because it colours the bound layout and texts with the fields
        // set by the apply*Theme calls above.
        applyEmptyViewTheme();

        return view;
    }


    /**
     * Runs a fresh query for playStatus 3 on the field realm and returns a new list without
     * touching items; callers decide whether to keep it. Cases 1, 2, 3, 5, 7, 8, 10, 11, 13 and 14
     * add TextEntry headers. Cases 4, 6, 9 and 12 return games only, and any other number returns
     * an empty list. Each header must read exactly as the matching remove method expects, since
     * removal finds headers by text.
     */
    private ArrayList<Grouped> buildSortedList(int setting){

        ArrayList<Grouped> itemList = new ArrayList<>();

        // Grouping by system. Games are sorted with system as the last sort key, so each system's
        // games lie together, and one header per distinct system goes before its first game. For
        // games PC, PC, PS the list becomes [PC header, PC, PC, PS header, PS]: the PS search runs
        // after the PC insert and finds index 3, not 2.
        if (setting == 1) {
            RealmQuery<Game> query = realm.where(Game.class)
                    .equalTo("playStatus", 3);

            RealmResults<Game> results = query.findAll()
                    .sort("title", Sort.ASCENDING)
                    .sort("system", Sort.ASCENDING);
            itemList.addAll(results);

            // distinct keeps one game per system value; only that game's system is used, to name a
            // header.
            RealmQuery<Game> queryUniqueSystems = results.where()
                    .distinct("system");

            RealmResults<Game> resultsUniqueSystem = queryUniqueSystems.findAll();

            ArrayList<String> uniqueSystemList = new ArrayList<>();

            for (int i = 0; i < resultsUniqueSystem.size(); i++) {
                System.out.println("unique: " + resultsUniqueSystem.get(i).getTitle() + " " + resultsUniqueSystem.get(i).getSystem());

                uniqueSystemList.add(resultsUniqueSystem.get(i).getSystem());
            }

            for (int i = 0; i < uniqueSystemList.size(); i++) {

                String currentSystemString = uniqueSystemList.get(i);

                System.out.println("unique system: " + currentSystemString);

                // The search runs on the list as it stands after earlier inserts, so the index
                // already counts headers placed in front. It returns 0 when no game matches.
                int indexOfFirst = findSystemHeaderIndex(currentSystemString, itemList);

                System.out.println("unique system indexoffirst : " + indexOfFirst + " " + currentSystemString);

                // The header text is the system string itself, which removeSystemHeader later
                // compares with equals.
                itemList.add(indexOfFirst, new TextEntry(currentSystemString));
            }

        } else if (setting == 2) {
            // Alphabetical grouping on trimmed titles. ASCII letters get one upper-case header per
            // letter. A '#' header goes at the very top only when the first title in title order
            // starts with a non-letter. Titles 007, apex and Bio become [#, 007, A, apex, B, Bio]:
            // '#' is inserted at 0, then A before apex at index 2, then B before Bio at index 4.
            RealmQuery<Game> query = realm.where(Game.class)
                    .equalTo("playStatus", 3);
            RealmResults<Game> results = query.findAll()
                    .sort("title", Sort.ASCENDING);
            itemList.addAll(results);

            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).getGroupType() == 1) {
                    Game currentGame = (Game) itemList.get(i);
                    System.out.println("returnSortedList before A-Z headers game:   " + currentGame.getTitle() + " " + currentGame.getSystem());
                } else if (itemList.get(i).getGroupType() == 2) {
                    TextEntry currentHeader = (TextEntry) itemList.get(i);
                    System.out.println("returnSortedList before A-Z headers header:   " + currentHeader.getText());
                }
            }

            TextEntry item = new TextEntry("#");

            Pattern pattern;
            Matcher matcher;

            // results.first() and charAt(0) need at least one game and a title that is not blank
            // after trim.
            String firstCharString = String.valueOf(results.first().getTitle().trim().charAt(0));

            // The pattern is tested on a one-character string, so it matches only when that
            // character is A to Z in either case. Digits, symbols and non-ASCII letters count as
            // non-letters.
            pattern = Pattern.compile("^([A-Za-z])+$");
            matcher = pattern.matcher(firstCharString);

            if (!matcher.find()) {
                // The '#' header only goes in at index 0; removeNonAlphaHeader later finds it by
                // that text.
                itemList.add(0, item);
            }

            for (char letter = 'A'; letter <= 'Z'; letter++) {

                char finalLetter = letter;

                // findLetterHeaderIndex compares case-insensitively and skips headers. It returns
                // -1 when no title starts with the letter, and then no header is added for it.
                int position = findLetterHeaderIndex(finalLetter, itemList);

                if (position != -1) {
                    // The header text is the upper-case letter, placed right above the first
                    // matching title. A runs before B, so every earlier insert is already in the
                    // list the search sees.
                    itemList.add(position, new TextEntry(String.valueOf(letter)));
                }

            }

            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).getGroupType() == 1) {
                    Game currentGame = (Game) itemList.get(i);
                    System.out.println("returnSortedList after A-Z headers game:   " + currentGame.getTitle() + " " + currentGame.getSystem());
                } else if (itemList.get(i).getGroupType() == 2) {
                    TextEntry currentHeader = (TextEntry) itemList.get(i);
                    System.out.println("returnSortedList after A-Z headers header:   " + currentHeader.getText());
                }
            }

        } else if (setting == 3) {

            // Priority grouping. Priority is the last sort key, descending, so the highest
            // priority group comes first. Only values 1 to 4 have header strings; any other value
            // would get a header whose text is null.
            RealmQuery<Game> query = realm.where(Game.class)
                    .equalTo("playStatus", 3);

            RealmResults<Game> results = query.findAll()
                    .sort("title", Sort.ASCENDING)
                    .sort("priority", Sort.DESCENDING);

            itemList.addAll(results);

            RealmQuery<Game> queryUniquePriorities = results.where()
                    .distinct("priority");
            RealmResults<Game> resultsUniquePriorities = queryUniquePriorities.findAll();
            ArrayList<Integer> uniquePriorityList = new ArrayList<>();
            ArrayList<String> uniquePriorityStringList = new ArrayList<>();

            for (int i = 0; i < resultsUniquePriorities.size(); i++) {
                uniquePriorityList.add(resultsUniquePriorities.get(i).getPriority());
            }

            for (int i = 0; i < uniquePriorityList.size(); i++) {

                Integer currentPriorityInteger = uniquePriorityList.get(i);

                int indexOfFirst = findPriorityHeaderIndex(currentPriorityInteger, itemList);

                // findPriorityHeaderIndex returns -1 when no game has this priority, and the
                // insert is then skipped.
                if (indexOfFirst != -1) {

                    String currentPriorityString = null;

                    if (currentPriorityInteger == 1){
                        currentPriorityString = getString(R.string.headerPriorityStringLow);
                    } else if (currentPriorityInteger == 2){
                        currentPriorityString = getString(R.string.headerPriorityStringNormal);
                    } else if (currentPriorityInteger == 3){
                        currentPriorityString = getString(R.string.headerPriorityStringHigh);
                    } else if (currentPriorityInteger == 4){
                        currentPriorityString = getString(R.string.headerPriorityStringUrgent);
                    }

                    // The header text is the resource string, which removePriorityHeader recreates
                    // from the same priority to find it.
                    itemList.add(indexOfFirst, new TextEntry(currentPriorityString));

                }
            }

        } else if (setting == 4){
            // Cases 4, 6 and 9 sort by minutes played, finished date and added date, each
            // descending with title as the earlier sort key. They add no headers.
            RealmQuery<Game> query = realm.where(Game.class).equalTo("playStatus", 3);//playStatus 1 = backlog, playStatus 2 = playing, playStatus 3 = finishedPlaying
            RealmResults<Game> results = query.findAll().sort("title", Sort.ASCENDING).sort("totalMinutesPlayed", Sort.DESCENDING);
            itemList.addAll(results);
        }

        else if (setting == 5) {

            // Rating grouping, highest rating first. Ratings 0 to 5 map to the ratingString
            // resources; any other value leaves an empty header text. findRatingHeaderIndex falls
            // back to index 0 when no game matches.
            RealmQuery<Game> query = realm.where(Game.class)
                    .equalTo("playStatus", 3);

            RealmResults<Game> results = query.findAll()
                    .sort("title", Sort.ASCENDING)
                    .sort("rating", Sort.DESCENDING);

            itemList.addAll(results);

            RealmQuery<Game> queryUniqueRatings = results.where()
                    .distinct("rating");
            RealmResults<Game> resultsUniqueRatings = queryUniqueRatings.findAll();
            ArrayList<Integer> uniqueSortedRatingList = new ArrayList<>();

            for (int i = 0; i < resultsUniqueRatings.size(); i++) {
                uniqueSortedRatingList.add(resultsUniqueRatings.get(i).getRating());
            }

            for (int i = 0; i < uniqueSortedRatingList.size(); i++) {

                Integer currentRatingInt = uniqueSortedRatingList.get(i);
                String currentRatingString = "";

                int indexOfFirst = findRatingHeaderIndex(currentRatingInt, itemList);

                if (currentRatingInt == 0){
                    currentRatingString = getString(R.string.ratingString0);

                } else if (currentRatingInt == 1){
                    currentRatingString = getString(R.string.ratingString1);

                } else if (currentRatingInt == 2){
                    currentRatingString = getString(R.string.ratingString2);

                } else if (currentRatingInt == 3){
                    currentRatingString = getString(R.string.ratingString3);

                } else if (currentRatingInt == 4){
                    currentRatingString = getString(R.string.ratingString4);

                } else if (currentRatingInt == 5){
                    currentRatingString = getString(R.string.ratingString5);

                }

                // For games rated [5, 5, 3], the result is [h5, 5, 5, h3, 3] whichever order the
                // distinct ratings come in. Each search runs on the current list: 3 first gives
                // index 2 and then 5 gives 0, while 5 first gives 0 and then 3 gives 3.
                itemList.add(indexOfFirst, new TextEntry(currentRatingString));
            }


        } else if (setting == 6) {
            RealmQuery<Game> query = realm.where(Game.class).equalTo("playStatus", 3);//playStatus 1 = backlog, playStatus 2 = playing, playStatus 3 = finishedPlaying
            RealmResults<Game> results = query.findAll().sort("title", Sort.ASCENDING).sort("finishedDate", Sort.DESCENDING);
            itemList.addAll(results);
        } else if (setting == 7) {
            // Genre grouping. Only games with a genre are grouped by header here. All games with a
            // null genre are appended after them under one 'N/A' header, so the per-genre search
            // only ever sees games that have a genre.
            RealmQuery<Game> query = realm.where(Game.class).equalTo("playStatus", 3);//playStatus 1 = backlog, playStatus 2 = playing, playStatus 3 = finishedPlaying

            RealmResults<Game> results = query.findAll()
                    .sort("title", Sort.ASCENDING)
                    .sort("genre", Sort.ASCENDING);

            RealmQuery<Game> genreQuery = results.where().isNull("genre");

            // Null-genre games are sorted by title alone because they share one group.
            RealmResults<Game> nullGenreResults = genreQuery.findAll()
                    .sort("title", Sort.ASCENDING);

            RealmQuery<Game> genreQuery2 = results.where().isNotNull("genre");

            RealmResults<Game> notNullGenreResults = genreQuery2.findAll()
                    .sort("title", Sort.ASCENDING)
                    .sort("genre", Sort.ASCENDING);

            itemList.addAll(notNullGenreResults);

            RealmQuery<Game> queryUniqueGenres = notNullGenreResults.where()
                    .distinct("genre");

            RealmResults<Game> resultsUniqueGenres = queryUniqueGenres.findAll();

            ArrayList<String> uniqueGenreList = new ArrayList<>();

            for (int i = 0; i < resultsUniqueGenres.size(); i++) {
                uniqueGenreList.add(resultsUniqueGenres.get(i).getGenre());
            }

            for (int i = 0; i < uniqueGenreList.size(); i++) {

                String currentGenre = uniqueGenreList.get(i);

                int indexOfFirst = findGenreHeaderIndex(currentGenre, itemList);

                itemList.add(indexOfFirst, new TextEntry(currentGenre));
            }

            //For Games with null genre, put them all together under header "N/A"
            if (nullGenreResults.size() > 0) {
                // The 'N/A' header and its games go at the very end, after every named genre;
                // removeGenreHeader("N/A") looks for this text.
                itemList.add(new TextEntry("N/A"));
                itemList.addAll(nullGenreResults);
            }


        } else if (setting == 8) {
            // Release-year grouping works like the genre case. Years are compared as strings and
            // sorted descending, so '2021' comes before '2019'. Games without a year go last under
            // 'N/A'.
            RealmQuery<Game> query = realm.where(Game.class).equalTo("playStatus", 3);//playStatus 1 = backlog, playStatus 2 = playing, playStatus 3 = finishedPlaying

            RealmResults<Game> results = query.findAll();

            RealmQuery<Game> queryReleaseYearNull = results.where().isNull("releaseYear");

            RealmResults<Game> nullReleaseYearResults = queryReleaseYearNull.findAll()
                    .sort("title", Sort.ASCENDING);

            RealmQuery<Game> queryReleaseYearNotNull = results.where().isNotNull("releaseYear");

            // For the games with a year, release year descending is the last sort key, so each
            // year's games lie together.
            RealmResults<Game> notNullReleaseYearResults = queryReleaseYearNotNull.findAll()
                    .sort("title", Sort.ASCENDING)
                    .sort("releaseYear", Sort.DESCENDING);

            itemList.addAll(notNullReleaseYearResults);

            RealmQuery<Game> queryUniqueReleaseYears = notNullReleaseYearResults.where()
                    .distinct("releaseYear");

            RealmResults<Game> resultsUniqueReleaseYear = queryUniqueReleaseYears.findAll();

            ArrayList<String> uniqueReleaseYearList = new ArrayList<>();

            for (int i = 0; i < resultsUniqueReleaseYear.size(); i++) {
                uniqueReleaseYearList.add(resultsUniqueReleaseYear.get(i).getReleaseYear());
            }

            for (int i = 0; i < uniqueReleaseYearList.size(); i++) {

                String currentReleaseYear = uniqueReleaseYearList.get(i);

                int indexOfFirst = findReleaseYearHeaderIndex(currentReleaseYear, itemList);

                itemList.add(indexOfFirst, new TextEntry(currentReleaseYear));
            }

            //For Games with null release year, put them all together under header "N/A"
            if (nullReleaseYearResults.size() > 0) {
                itemList.add(new TextEntry("N/A"));
                itemList.addAll(nullReleaseYearResults);
            }
        } else if (setting == 9) {
            RealmQuery<Game> query = realm.where(Game.class).equalTo("playStatus", 3);//playStatus 1 = backlog, playStatus 2 = playing, playStatus 3 = finishedPlaying
            RealmResults<Game> results = query.findAll().sort("title", Sort.ASCENDING).sort("addedOn", Sort.DESCENDING);
            itemList.addAll(results);
        } else if (setting == 10){

            // Developer grouping, A to Z by developer text. Games without a developer go last
            // under 'N/A', which matches removeDeveloperHeader("N/A").
            RealmQuery<Game> query = realm.where(Game.class).equalTo("playStatus", 3);//playStatus 1 = backlog, playStatus 2 = playing, playStatus 3 = finishedPlaying

            RealmResults<Game> results = query.findAll();

            RealmQuery<Game> queryDeveloperNull = results.where().isNull("developer");

            RealmResults<Game> nullDeveloperResults = queryDeveloperNull.findAll()
                    .sort("title", Sort.ASCENDING);

            RealmQuery<Game> queryDeveloperNotNull = results.where().isNotNull("developer");

            RealmResults<Game> notNullDeveloperResults = queryDeveloperNotNull.findAll()
                    .sort("title", Sort.ASCENDING)
                    .sort("developer", Sort.ASCENDING);

            itemList.addAll(notNullDeveloperResults);

            RealmQuery<Game> queryUniqueDevelopers = notNullDeveloperResults.where()
                    .distinct("developer");

            RealmResults<Game> resultsUniqueDeveloper = queryUniqueDevelopers.findAll();

            ArrayList<String> uniqueDeveloperList = new ArrayList<>();

            for (int i = 0; i < resultsUniqueDeveloper.size(); i++) {
                uniqueDeveloperList.add(resultsUniqueDeveloper.get(i).getDeveloper());
            }

            for (int i = 0; i < uniqueDeveloperList.size(); i++) {

                String currentDeveloper = uniqueDeveloperList.get(i);

                int indexOfFirst = findDeveloperHeaderIndex(currentDeveloper, itemList);

                itemList.add(indexOfFirst, new TextEntry(currentDeveloper));
            }

            //For Games with null developer, put them all together under header "N/A"
            if (nullDeveloperResults.size() > 0) {
                itemList.add(new TextEntry("N/A"));
                itemList.addAll(nullDeveloperResults);
            }
        } else if (setting == 11){

            // Publisher grouping in the same way as developers, with an 'N/A' group at the end for
            // games that have no publisher.
            RealmQuery<Game> query = realm.where(Game.class).equalTo("playStatus", 3);//playStatus 1 = backlog, playStatus 2 = playing, playStatus 3 = finishedPlaying

            RealmResults<Game> results = query.findAll();

            RealmQuery<Game> queryPublisherNull = results.where().isNull("publisher");

            RealmResults<Game> nullPublisherResults = queryPublisherNull.findAll()
                    .sort("title", Sort.ASCENDING);

            RealmQuery<Game> queryPublisherNotNull = results.where().isNotNull("publisher");

            RealmResults<Game> notNullPublisherResults = queryPublisherNotNull.findAll()
                    .sort("title", Sort.ASCENDING)
                    .sort("publisher", Sort.ASCENDING);

            itemList.addAll(notNullPublisherResults);

            RealmQuery<Game> queryUniquePublishers = notNullPublisherResults.where()
                    .distinct("publisher");

            RealmResults<Game> resultsUniquePublisher = queryUniquePublishers.findAll();

            ArrayList<String> uniquePublisherList = new ArrayList<>();

            for (int i = 0; i < resultsUniquePublisher.size(); i++) {
                uniquePublisherList.add(resultsUniquePublisher.get(i).getPublisher());
            }

            for (int i = 0; i < uniquePublisherList.size(); i++) {

                String currentPublisher = uniquePublisherList.get(i);

                int indexOfFirst = findPublisherHeaderIndex(currentPublisher, itemList);

                itemList.add(indexOfFirst, new TextEntry(currentPublisher));
            }

            //For Games with null publisher, put them all together under header "N/A"
            if (nullPublisherResults.size() > 0) {
                itemList.add(new TextEntry("N/A"));
                itemList.addAll(nullPublisherResults);
            }
        } else if (setting == 12){

            // Price order has no headers. Prices are strings parsed as Double after a comma is
            // turned into a dot, so '12,50' and '12.50' both sort as 12.5. The comparator takes p2
            // before p1 to put the highest price first. Every non-null price must parse as a
            // number, and games without a price follow in title order.
            RealmQuery<Game> query = realm.where(Game.class).equalTo("playStatus", 3);//playStatus 1 = backlog, playStatus 2 = playing, playStatus 3 = finishedPlaying

            RealmResults<Game> results = query.findAll();

            RealmQuery<Game> queryPriceNull = results.where().isNull("purchasePrice");

            RealmResults<Game> nullPriceResults = queryPriceNull.findAll()
                    .sort("title", Sort.ASCENDING);

            RealmQuery<Game> queryPriceNotNull = results.where().isNotNull("purchasePrice");

            RealmResults<Game> notNullPriceResults = queryPriceNotNull.findAll()
                    .sort("title", Sort.ASCENDING);

            if (notNullPriceResults.size() > 0) {

                List<Game> result = new ArrayList<>(notNullPriceResults);

                // Sorting in Java compares the prices as numbers; as text, '9' compares greater
                // than '10'.
                Collections.sort(result,
                        (p1, p2) -> Double.valueOf(p2.getPurchasePrice().replace(',', '.')).compareTo(Double.valueOf(p1.getPurchasePrice().replace(',', '.'))));

                itemList.addAll(result);
            }

            if (nullPriceResults.size() > 0) {
                itemList.addAll(nullPriceResults);
            }
        } else if (setting == 13){

            // Two fixed groups, 'Favorites' then 'Non Favorites', each added only when it has
            // games. removeSpecialHeader looks for these exact texts.
            RealmQuery<Game> query = realm.where(Game.class).equalTo("playStatus", 3);//playStatus 1 = backlog, playStatus 2 = playing, playStatus 3 = finishedPlaying

            RealmResults<Game> results = query.findAll();

            RealmQuery<Game> queryFavoriteYes = results.where().equalTo("favorite", true);

            RealmResults<Game> favoriteYesResults = queryFavoriteYes.findAll()
                    .sort("title", Sort.ASCENDING);

            RealmQuery<Game> queryFavoriteNo = results.where().equalTo("favorite", false);

            RealmResults<Game> favoriteNoResults = queryFavoriteNo.findAll()
                    .sort("title", Sort.ASCENDING);

            if (favoriteYesResults.size() > 0){

                itemList.add(new TextEntry("Favorites"));
                itemList.addAll(favoriteYesResults);
            }

            if (favoriteNoResults.size() > 0){

                itemList.add(new TextEntry("Non Favorites"));
                itemList.addAll(favoriteNoResults);
            }


        } else if (setting == 14){

            // Game-of-the-year grouping by the goty string: one 'GOTY ' + value header per
            // distinct value, highest first, then a 'Non GOTY' group at the end. Values '2019',
            // '2021' and '2019' give ['2021', '2019'] after the reverse sort, so 'GOTY 2021' comes
            // before 'GOTY 2019'.
            RealmQuery<Game> query = realm.where(Game.class).equalTo("playStatus", 3);//playStatus 1 = backlog, playStatus 2 = playing, playStatus 3 = finishedPlaying

            RealmResults<Game> results = query.findAll();

            RealmQuery<Game> queryGOTYNotNull = results.where().isNotNull("goty");

            RealmResults<Game> gotyNotNullResults = queryGOTYNotNull.findAll()
                    .sort("goty", Sort.DESCENDING);

            gotyNotNullResults = gotyNotNullResults.sort("title", Sort.ASCENDING);

            RealmQuery<Game> queryGOTYNull = results.where().isNull("goty");

            RealmResults<Game> gotyNullResults = queryGOTYNull.findAll()
                    .sort("title", Sort.ASCENDING);

            if (gotyNotNullResults.size() > 0) {

                ArrayList<String> uniqueGotyList = new ArrayList<>();

                // Duplicates are dropped with a contains check on the plain list, so the order of
                // first appearance does not matter once the list is sorted below.
                for (Game currentGame : gotyNotNullResults){
                    if (!uniqueGotyList.contains(currentGame.getGoty())){
                        uniqueGotyList.add(currentGame.getGoty());
                    }
                }

                if (!uniqueGotyList.isEmpty()){
                    // The ascending sort is followed by a reverse-order sort, which leaves the
                    // values highest first.
                    Collections.sort(uniqueGotyList);
                    Collections.sort(uniqueGotyList, Collections.reverseOrder());
                }

                for (String currentGotyYear : uniqueGotyList){

                    // Each group is queried again by its exact goty value on the field realm and
                    // sorted by title before its header is added.
                    RealmQuery<Game> currentQuery = realm.where(Game.class).equalTo("playStatus", 3).equalTo("goty", currentGotyYear);
                    RealmResults<Game> currentResults = currentQuery.findAll()
                            .sort("title", Sort.ASCENDING);

                    if (!currentResults.isEmpty()){
                        // The header text 'GOTY ' + value is what the delete paths rebuild in
                        // order to remove it.
                        itemList.add(new TextEntry("GOTY " + currentGotyYear));
                        itemList.addAll(currentResults);
                    }
                }
            }

            if (gotyNullResults.size() > 0) {
                itemList.add(new TextEntry("Non GOTY"));
                itemList.addAll(gotyNullResults);
            }
        }

        return itemList;
    }

    /**
     * Returns the index of the first game whose trimmed title starts with letter, ignoring case,
     * or -1 when there is none. Header rows are skipped, so a letter header already in the list is
     * never returned.
     */
    private int findLetterHeaderIndex(char letter, ArrayList<Grouped> itemlist){
        for (int i = 0; i < itemlist.size(); i++) {
            if (itemlist.get(i).getGroupType() == 1) {//item only (not header)
                char charAt = ((Game) itemlist.get(i)).getTitle().trim().charAt(0);
                String stringChar = String.valueOf(letter);
                String stringCharAt = String.valueOf(charAt);

                if (stringChar.equalsIgnoreCase(stringCharAt)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the index of the first game with this exact system, compared with equals, or 0 when
     * none matches, which would put the header at the top.
     */
    private int findSystemHeaderIndex(String systemName, ArrayList<Grouped> itemlist){
        for (int i = 0; i < itemlist.size(); i++) {
            if (itemlist.get(i).getGroupType() == 1) {//item only (not header)
                String currentSystemName = ((Game) itemlist.get(i)).getSystem();

                if (currentSystemName.equals(systemName)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the index of the first game with this priority, or -1 when none has it;
     * buildSortedList then skips the header.
     */
    private int findPriorityHeaderIndex(int priorityInt, ArrayList<Grouped> itemlist){
        for (int i = 0; i < itemlist.size(); i++) {
            if (itemlist.get(i).getGroupType() == 1) {//item only (not header)
                int currentPriorityInt = ((Game) itemlist.get(i)).getPriority();

                if (priorityInt == currentPriorityInt) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the index of the first game with this rating, or 0 when none matches.
     */
    private int findRatingHeaderIndex(int ratingInt, ArrayList<Grouped> itemlist){
        for (int i = 0; i < itemlist.size(); i++) {
            if (itemlist.get(i).getGroupType() == 1) {//item only (not header)
                int currentRatingInt = ((Game) itemlist.get(i)).getRating();

                if (currentRatingInt == ratingInt) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the index of the first game with this genre, or 0 when none matches. It is called
     * before the null-genre games are appended, so every game it scans has a genre to call equals
     * on.
     */
    private int findGenreHeaderIndex(String genre, ArrayList<Grouped> itemlist){
        for (int i = 0; i < itemlist.size(); i++) {
            if (itemlist.get(i).getGroupType() == 1) {//item only (not header)
                String currentGenre = ((Game) itemlist.get(i)).getGenre();

                if (currentGenre.equals(genre)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Same search by release-year string. It is called before games without a year are appended,
     * so each scanned game has one.
     */
    private int findReleaseYearHeaderIndex(String releaseYear, ArrayList<Grouped> itemlist){
        for (int i = 0; i < itemlist.size(); i++) {
            if (itemlist.get(i).getGroupType() == 1) {//item only (not header)
                String currentReleaseYear = ((Game) itemlist.get(i)).getReleaseYear();

                if (currentReleaseYear.equals(releaseYear)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Same search by developer, called before games without a developer are appended.
     */
    private int findDeveloperHeaderIndex(String developer, ArrayList<Grouped> itemlist){
        for (int i = 0; i < itemlist.size(); i++) {
            if (itemlist.get(i).getGroupType() == 1) {//item only (not header)
                String currentDeveloper = ((Game) itemlist.get(i)).getDeveloper();

                if (currentDeveloper.equals(developer)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Same search by publisher, called before games without a publisher are appended.
     */
    private int findPublisherHeaderIndex(String publisher, ArrayList<Grouped> itemlist){
        for (int i = 0; i < itemlist.size(); i++) {
            if (itemlist.get(i).getGroupType() == 1) {//item only (not header)
                String currentPublisher = ((Game) itemlist.get(i)).getPublisher();

                if (currentPublisher.equals(publisher)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Deletes the game at position from the list and from Realm after the confirm dialog. The
     * header checks run while the record still exists, so a count of 1 means this game is the last
     * in its group. With two PC games, deleting one leaves the PC header and deleting the last
     * removes it. The header goes first, then the game, then the record.
     */
    final void swipeDeleteItem(final int position){
        //remove item
        Game deletedGame = (Game)items.get(position);

        // Every value needed later is read now, before deleteGameRecord deletes the managed
        // object, because Realm does not allow reading a deleted object.
        char gameTitleFirstCharacter = deletedGame.getTitle().trim().charAt(0);
        int gamePriority = deletedGame.getPriority();
        int gameRating = deletedGame.getRating();
        String gameId = deletedGame.getGameId();
        String gameGenre = deletedGame.getGenre();
        String gameReleaseYear = deletedGame.getReleaseYear();
        String gameDeveloper = deletedGame.getDeveloper();
        String gamePublisher = deletedGame.getPublisher();
        boolean gameFavorite = deletedGame.isFavorite();
        String gameGOTY = deletedGame.getGoty();

        System.out.println("System size of: " + deletedGame.getSystem() + " = " + countSystemItems(deletedGame.getSystem()));

        System.out.println("getSortSettingInt: " + getSortSetting());

        // Only the branch for the current sort runs; the header kinds of other sorts are not on
        // screen.
        if (getSortSetting() == 1){

            // countSystemItems here still counts the game being deleted.
            if (countSystemItems(deletedGame.getSystem()) == 1){
                System.out.println("deleteSystemHeaderFromArrayList SYSTEM:   " + deletedGame.getSystem());
                removeSystemHeader(deletedGame.getSystem());
            }

        } else if (getSortSetting() == 2){

            Pattern pattern;
            Matcher matcher;

            String firstCharString = String.valueOf(gameTitleFirstCharacter);

            pattern = Pattern.compile("^([A-Za-z])+$");
            matcher = pattern.matcher(firstCharString);

            System.out.println("Matcher:\tfirst char of deleting item is:\t" + firstCharString);

            // Letter headers are matched ignoring case, so titles starting 'a' and 'A' count
            // toward the same 'A' header. Titles starting with non-letters share the '#' header.
            if (matcher.find()){//alphabetical
                System.out.println("Matcher:\tfirst char is alphabetical");

                int countA = countItemsStartingWith(gameTitleFirstCharacter);

                if (countA == 1){
                    removeLetterHeader(gameTitleFirstCharacter);
                }
            } else if (!matcher.find()){//not alphabetical
                System.out.println("Matcher:\tfirst char is NON-alphabetical");

                int countA = countNonAlphaItems();

                if (countA == 1){
                    removeNonAlphaHeader();
                }
            }
        } else if (getSortSetting() == 3){
            // Priority headers come from the same resource strings as in buildSortedList. The
            // empty branches for sorts 4, 6, 9 and 12 leave headers alone because those sorts show
            // none.
            int priority = gamePriority;
            int priorityCount = countPriorityItems(priority);

            if (priorityCount == 1){
                removePriorityHeader(priority);
            }
        } else if (getSortSetting() == 4){
        } else if (getSortSetting() == 5){
            int rating = gameRating;
            int ratingCount = countRatingItems(rating);

            if (ratingCount == 1){
                removeRatingHeader(rating);
            }
        } else if (getSortSetting() == 6){
        } else if (getSortSetting() == 7){
            String genre = gameGenre;

            // A game without a genre sits under 'N/A', so the count is of genre-less games and the
            // header text removed is 'N/A'.
            if (genre == null){
                int genreCountNull = countItemsWithoutGenre();

                if (genreCountNull == 1){
                    removeGenreHeader("N/A");
                }
            } else {
                int genreCount = countGenreItems(genre);

                if (genreCount == 1){
                    removeGenreHeader(genre);
                }
            }
        } else if (getSortSetting() == 8){
            // Release year follows the same rule: null years share the 'N/A' header, and every
            // other year has its own header.
            String releaseYear = gameReleaseYear;

            if (releaseYear == null) {
                int releaseYearCountNull = countItemsWithoutReleaseYear();

                if (releaseYearCountNull == 1) {
                    removeReleaseYearHeader("N/A");
                }
            } else {
                int releaseYearCount = countReleaseYearItems(releaseYear);

                if (releaseYearCount == 1){
                    removeReleaseYearHeader(releaseYear);
                }
            }
        } else if (getSortSetting() == 9){
        } else if (getSortSetting() == 10){
            // Developers and publishers below follow the same null-to-'N/A' rule as genres.
            String developer = gameDeveloper;

            if (developer == null){
                int developerCountNull = countItemsWithoutDeveloper();

                if (developerCountNull == 1){
                    removeDeveloperHeader("N/A");
                }
            } else {
                int developerCount = countDeveloperItems(developer);

                if (developerCount == 1){
                    removeDeveloperHeader(developer);
                }
            }
        } else if (getSortSetting() == 11){
            String publisher = gamePublisher;

            if (publisher == null){
                int publisherCountNull = countItemsWithoutPublisher();

                if (publisherCountNull == 1){
                    removePublisherHeader("N/A");
                }
            } else {
                int publisherCount = countPublisherItems(publisher);

                if (publisherCount == 1){
                    removePublisherHeader(publisher);
                }
            }
        } else if (getSortSetting() == 12){
        } else if (getSortSetting() == 13){
            boolean favorite = gameFavorite;

            // favorite and non-favorite games each have their own fixed header text and their own
            // count.
            if (favorite){
                int countFavorite = countFavoriteItems();

                if (countFavorite == 1){
                    removeSpecialHeader("Favorites");
                }
            } else if (!favorite) {
                int countNonFavorite = countNonFavoriteItems();

                if (countNonFavorite == 1){
                    removeSpecialHeader("Non Favorites");
                }
            }
        } else if (getSortSetting() == 14){
            String goty = gameGOTY;

            // The header text rebuilt here, 'GOTY ' + value, must equal the text made in
            // buildSortedList for removeSpecialHeader to find it.
            if (goty != null){
                int countGOTY = countGotyItems(goty);

                if (countGOTY == 1){
                    removeSpecialHeader("GOTY " + goty);
                }
            } else {
                int countNonGOTY = countNonGotyItems();

                if (countNonGOTY == 1){
                    removeSpecialHeader("Non GOTY");
                }
            }
        }

        // The title is read before the record is deleted, for the snackbar.
        String deletedGameTitle = deletedGame.getTitle();

        // removeGame takes the row out of items and notifies host. deleteGameRecord then deletes
        // the record in a transaction on the field realm.
        removeGame(deletedGame);
        deleteGameRecord(gameId);

        Snackbar.make(getActivity().findViewById(android.R.id.content),
                        deletedGameTitle + " deleted.", Snackbar.LENGTH_SHORT)
                .show();

        // The targeted notification is followed by notifyDataSetChanged at the end, which rebinds
        // every row.
        finishedRecyclerView.getAdapter().notifyItemRemoved(position);

        // removeGame already notified host once; host is told again here, after the adapter
        // update.
        host.onDataChanged();
        host.onItemInserted(3);

        // The empty view replaces the list once the adapter reports no rows.
        if (finishedRecyclerView.getAdapter().getItemCount() == 0){
            finishedRecyclerView.setVisibility(View.INVISIBLE);
            finishedEmptyView.setVisibility(View.VISIBLE);
        }
        else{
            finishedRecyclerView.setVisibility(View.VISIBLE);
            finishedEmptyView.setVisibility(View.INVISIBLE);
        }

        finishedRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Builds the long-press popup for a row. It picks the dark or light popup style from themeMode
     * the same way the delete dialog picks its theme. Each popup gets its own ItemMenuListener
     * holding pos and the pressed view.
     */
    private void showItemMenu(View v, int pos){
        PopupMenu popup = null;

        if (themeMode == 0){
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.PopupThemeDark);
            popup = new PopupMenu(contextThemeWrapper, v);
        } else if (themeMode == 1){
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.PopupThemeLight);
            popup = new PopupMenu(contextThemeWrapper, v);
        } else if (themeMode == 2){
            if (customThemeIsDark){
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.PopupThemeDark);
                popup = new PopupMenu(contextThemeWrapper, v);
            } else {
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.PopupThemeLight);
                popup = new PopupMenu(contextThemeWrapper, v);
            }
        }

        popup.setOnMenuItemClickListener(new ItemMenuListener(this, pos, v));

        popup.inflate(R.menu.game_long_click_menu);

        // The shared long-click menu also has a move-to-finished entry; it is hidden here because
        // every row in this tab already has playStatus 3.
        popup.getMenu().findItem(R.id.item_longclick_move_finished).setVisible(false);

        popup.getMenu().findItem(R.id.item_longclick_move_backlog).setTitle("<- Move to backlog");
        popup.getMenu().findItem(R.id.item_longclick_move_playing).setTitle("<- Move to playing");

        // Gravity.END aligns the popup to the end edge of the pressed row.
        popup.setGravity(Gravity.END);

        popup.show();
    }

    /**
     * The count methods that open their own Realm read size() before the try block closes it. The
     * others (countItemsStartingWith, countNonAlphaItems, countPriorityItems, countRatingItems,
     * countSystemItems) use the field realm, so they only work between onCreateView and onDestroyView.
     */
    private int countFavoriteItems(){
        // Counts finished games marked favorite through a query. swipeDeleteItem and deleteGame
        // compare the result with 1, and removeItemAt compares it with 0.
        int favoriteCount = 0;

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class)
                    .equalTo("playStatus", 3);
            query.equalTo("favorite", true);
            RealmResults<Game> results = query.findAll();
            favoriteCount = results.size();
        }

        return favoriteCount;
    }

    /**
     * Counts finished games not marked favorite, the 'Non Favorites' group.
     */
    private int countNonFavoriteItems(){
        int nonFavoriteCount = 0;

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class)
                    .equalTo("playStatus", 3);
            query.equalTo("favorite", false);
            RealmResults<Game> results = query.findAll();
            nonFavoriteCount = results.size();
        }

        return nonFavoriteCount;
    }

    /**
     * Counts finished games whose goty equals the given value exactly. Callers pass a non-null
     * value and use countNonGotyItems otherwise.
     */
    private int countGotyItems(String game_of_the_year){
        int gotyCount = 0;

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class)
                    .equalTo("playStatus", 3);
            query.equalTo("goty", game_of_the_year);
            RealmResults<Game> results = query.findAll();
            gotyCount = results.size();
        }

        return gotyCount;
    }

    /**
     * Counts finished games with a null goty, the 'Non GOTY' group.
     */
    private int countNonGotyItems(){
        int nonGotyCount = 0;

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class)
                    .equalTo("playStatus", 3);
            query.isNull("goty");
            RealmResults<Game> results = query.findAll();
            nonGotyCount = results.size();
        }

        return nonGotyCount;
    }

    /**
     * Counts finished games whose trimmed title starts with letter in either case: for 'b' or 'B'
     * that is titles starting "b" or "B".
     */
    private int countItemsStartingWith(char letter){
        int letterCount = 0;

        // Loads every finished game and tests titles in Java, because the match is on the first
        // character of the trimmed title in either case.
        RealmQuery<Game> query = realm.where(Game.class)
                .equalTo("playStatus", 3);
        RealmResults<Game> results = query.findAll();

        for (int i = 0; i < results.size(); i++) {
            String currentTitle = results.get(i).getTitle().trim();
            if (currentTitle.regionMatches(true, 0, String.valueOf(letter), 0, 1)){
                letterCount++;
            }
        }

        return letterCount;
    }

    /**
     * Counts finished games whose trimmed title starts with anything but an ASCII letter; this is
     * the same test that puts a game under '#'. A title starting with '3' counts, and one starting
     * with 'b' does not.
     */
    private int countNonAlphaItems(){
        int nonAlphaCount = 0;

        RealmQuery<Game> query = realm.where(Game.class)
                .equalTo("playStatus", 3);
        RealmResults<Game> results = query.findAll();

        Pattern pattern;
        Matcher matcher;

        for (int i = 0; i < results.size(); i++){
            String currentTitle = results.get(i).getTitle().trim();
            String firstCharString = String.valueOf(currentTitle.charAt(0));

            pattern = Pattern.compile("^([A-Za-z])+$");
            matcher = pattern.matcher(firstCharString);

            if (!matcher.find()){//not alphabetical
                nonAlphaCount++;
            }
        }

        return nonAlphaCount;
    }

    /**
     * Counts finished games with this exact priority through a query on the field realm.
     */
    private int countPriorityItems(int priority){
        int priorityCount = 0;

        RealmQuery<Game> query = realm.where(Game.class)
                .equalTo("playStatus", 3);

        query.equalTo("priority", priority);
        RealmResults<Game> results = query.findAll();
        priorityCount = results.size();

        return priorityCount;
    }

    /**
     * Counts finished games with this rating by looping over all of them in Java. The total is
     * what an equalTo query on rating would give.
     */
    private int countRatingItems(int rating){
        int ratingCount = 0;

        RealmQuery<Game> query = realm.where(Game.class)
                .equalTo("playStatus", 3);
        RealmResults<Game> results = query.findAll();

        for (int i = 0; i < results.size(); i++) {
            int currentRating = results.get(i).getRating();

            if (currentRating == rating) {
                ratingCount++;
            }
        }

        return ratingCount;
    }

    /**
     * Counts finished games with exactly this genre; genre-less games are counted by
     * countItemsWithoutGenre instead.
     */
    private int countGenreItems(String genre){
        int genreCount = 0;

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class)
                    .equalTo("playStatus", 3);
            query.equalTo("genre", genre);
            RealmResults<Game> results = query.findAll();
            genreCount = results.size();
        }

        return genreCount;
    }

    /**
     * Counts finished games with exactly this release-year string.
     */
    private int countReleaseYearItems(String releaseYear){
        int genreCount = 0;

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class)
                    .equalTo("playStatus", 3);
            query.equalTo("releaseYear", releaseYear);
            RealmResults<Game> results = query.findAll();
            genreCount = results.size();
        }

        return genreCount;
    }

    /**
     * Counts finished games whose genre is null, the 'N/A' group of the genre sort.
     */
    private int countItemsWithoutGenre(){
        int nullGenreCount = 0;

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class)
                    .equalTo("playStatus", 3);
            query.isNull("genre");
            RealmResults<Game> results = query.findAll();
            nullGenreCount = results.size();
        }

        return nullGenreCount;
    }

    /**
     * Counts finished games whose release year is null.
     */
    private int countItemsWithoutReleaseYear(){
        int nullReleaseYearCount = 0;

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class)
                    .equalTo("playStatus", 3);
            query.isNull("releaseYear");
            RealmResults<Game> results = query.findAll();
            nullReleaseYearCount = results.size();
        }

        return nullReleaseYearCount;
    }

    /**
     * Counts finished games with a null developer.
     */
    private int countItemsWithoutDeveloper(){
        int nullDeveloperCount = 0;

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class).equalTo("playStatus", 3);
            query.isNull("developer");
            RealmResults<Game> results = query.findAll();
            nullDeveloperCount = results.size();
        }

        return nullDeveloperCount;
    }

    /**
     * Counts finished games with exactly this developer.
     */
    private int countDeveloperItems(String developer){
        int developerCount = 0;

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class).equalTo("playStatus", 3);
            query.equalTo("developer", developer);
            RealmResults<Game> results = query.findAll();
            developerCount = results.size();
        }

        return developerCount;
    }

    /**
     * Counts finished games with exactly this publisher.
     */
    private int countPublisherItems(String publisher){
        int publisherCount = 0;

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class).equalTo("playStatus", 3);
            query.equalTo("publisher", publisher);
            RealmResults<Game> results = query.findAll();
            publisherCount = results.size();
        }

        return publisherCount;
    }

    /**
     * Counts finished games with a null publisher.
     */
    private int countItemsWithoutPublisher(){
        int nullpublisherCount = 0;

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class).equalTo("playStatus", 3);
            query.isNull("publisher");
            RealmResults<Game> results = query.findAll();
            nullpublisherCount = results.size();
        }

        return nullpublisherCount;
    }

    /**
     * Counts finished games with exactly this system on the field realm. The delete paths compare
     * the result with 1 and removeItemAt compares it with 0.
     */
    private int countSystemItems(String system){
        int systemCount = 0;

        RealmQuery<Game> query = realm.where(Game.class).equalTo("playStatus", 3);
        query.equalTo("system", system);
        RealmResults<Game> results = query.findAll();
        systemCount = results.size();

        System.out.println("systemSize of system: " + system + "  = " + systemCount);

        return systemCount;
    }

    /**
     * Removes each header whose trimmed text equals the letter, ignoring case, and notifies the
     * adapter at that index. Removing inside the forward loop moves the next row into index i, and
     * the loop skips it. That row is the header's first game, still in the list because headers
     * are removed before the game, so no header is missed.
     */
    private void removeLetterHeader(char gameTitleFirstCharacter){
        for (int i=0; i<items.size(); i++) {

            Grouped currentItem = items.get(i);

            if (currentItem.getGroupType() == 2){
                TextEntry currentHeader = (TextEntry)currentItem;
                String headerTitle = currentHeader.getText().trim();

                if (headerTitle.equalsIgnoreCase(String.valueOf(gameTitleFirstCharacter))) {
                    items.remove(currentHeader);
                    finishedRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Used by the move actions once the status change is committed. removeItemAt drops the row and
     * any header left empty, then host hears onItemRemoved(3).
     */
    final void removeItemAndRefresh(int position){
        removeItemAt(position);
        host.onItemRemoved(3);
    }

    /**
     * Removes the header whose text equals the system name exactly, case included, unlike the
     * letter headers.
     */
    private void removeSystemHeader(String system){
        for (int i=0; i<items.size(); i++) {
            Grouped currentItem = items.get(i);

            if (currentItem.getGroupType() == 2){
                TextEntry currentHeader = (TextEntry)currentItem;
                String headerTitle = currentHeader.getText();

                if (headerTitle.equals(system)) {
                    items.remove(currentHeader);
                    finishedRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Maps priority to the resource string buildSortedList used as header text, then removes the
     * header with that trimmed text. A priority outside 1 to 4 leaves headerToRemove null, which
     * matches nothing.
     */
    private void removePriorityHeader(int priority){

        String headerToRemove = null;

        if (priority == 1){
            headerToRemove = getString(R.string.headerPriorityStringLow);
        } else if (priority == 2){
            headerToRemove = getString(R.string.headerPriorityStringNormal);
        } else if (priority == 3){
            headerToRemove = getString(R.string.headerPriorityStringHigh);
        } else if (priority == 4){
            headerToRemove = getString(R.string.headerPriorityStringUrgent);
        }

        for (int i=0; i<items.size(); i++) {
            Grouped currentItem = items.get(i);

            if (currentItem.getGroupType() == 2){
                TextEntry currentHeader = (TextEntry)currentItem;
                String headerTitle = currentHeader.getText().trim();

                if (headerTitle.equals(headerToRemove)) {
                    items.remove(currentHeader);
                    finishedRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Same lookup for ratings 0 to 5 through the ratingString resources. Any other rating leaves
     * the target null and removes nothing.
     */
    private void removeRatingHeader(int rating){

        String headerToRemove = null;

        if (rating == 0){
            headerToRemove = getString(R.string.ratingString0);
        } else if (rating == 1){
            headerToRemove = getString(R.string.ratingString1);
        } else if (rating == 2){
            headerToRemove = getString(R.string.ratingString2);
        } else if (rating == 3){
            headerToRemove = getString(R.string.ratingString3);
        } else if (rating == 4){
            headerToRemove = getString(R.string.ratingString4);
        } else if (rating == 5){
            headerToRemove = getString(R.string.ratingString5);
        }

        for (int i=0; i<items.size(); i++) {
            Grouped currentItem = items.get(i);

            if (currentItem.getGroupType() == 2){
                TextEntry currentHeader = (TextEntry)currentItem;
                String headerTitle = currentHeader.getText().trim();

                if (headerTitle.equals(headerToRemove)) {
                    items.remove(currentHeader);
                    finishedRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Removes the header whose text equals genre; the delete paths also pass 'N/A' for the group
     * of games without a genre.
     */
    private void removeGenreHeader(String genre){
        for (int i = 0; i < items.size(); i++) {
            Grouped currentItem = items.get(i);

            if (currentItem.getGroupType() == 2) {
                TextEntry currentHeader = (TextEntry) currentItem;
                String headerTitle = currentHeader.getText();

                if (headerTitle.equals(genre)) {
                    items.remove(currentHeader);
                    finishedRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Removes the header whose text equals the year string, or 'N/A' for games without a year.
     */
    private void removeReleaseYearHeader(String releaseYear){
        for (int i = 0; i < items.size(); i++) {
            Grouped currentItem = items.get(i);

            if (currentItem.getGroupType() == 2) {
                TextEntry currentHeader = (TextEntry) currentItem;
                String headerTitle = currentHeader.getText();

                if (headerTitle.equals(releaseYear)) {
                    items.remove(currentHeader);
                    finishedRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Removes the header with this developer text, or 'N/A'.
     */
    private void removeDeveloperHeader(String developer){
        for (int i = 0; i < items.size(); i++) {
            Grouped currentItem = items.get(i);

            if (currentItem.getGroupType() == 2) {
                TextEntry currentHeader = (TextEntry) currentItem;
                String headerTitle = currentHeader.getText();

                if (headerTitle.equals(developer)) {
                    items.remove(currentHeader);
                    finishedRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Removes the header with this publisher text, or 'N/A'.
     */
    private void removePublisherHeader(String publisher){
        for (int i = 0; i < items.size(); i++) {
            Grouped currentItem = items.get(i);

            if (currentItem.getGroupType() == 2) {
                TextEntry currentHeader = (TextEntry) currentItem;
                String headerTitle = currentHeader.getText();

                if (headerTitle.equals(publisher)) {
                    items.remove(currentHeader);
                    finishedRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Removes a header by exact text. It is used for the fixed texts of sorts 13 and 14:
     * 'Favorites', 'Non Favorites', 'GOTY ' + value and 'Non GOTY'.
     */
    private void removeSpecialHeader(String headerText){
        for (int i = 0; i < items.size(); i++) {
            Grouped currentItem = items.get(i);

            if (currentItem.getGroupType() == 2) {
                TextEntry currentHeader = (TextEntry) currentItem;
                String headerTitle = currentHeader.getText();

                if (headerTitle.equals(headerText)) {
                    items.remove(currentHeader);
                    finishedRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Removes the '#' header that collects titles starting with a non-letter.
     */
    private void removeNonAlphaHeader(){

        for (int i = 0; i < items.size(); i++) {
            Grouped currentItem = items.get(i);

            if (currentItem.getGroupType() == 2) {
                TextEntry currentHeader = (TextEntry) currentItem;
                String headerTitle = currentHeader.getText().trim();

                if (headerTitle.equalsIgnoreCase("#")) {
                    items.remove(currentHeader);
                    finishedRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * List.remove(Object) drops the first element equal to game. The adapter is not notified here,
     * so callers notify it themselves.
     */
    private void removeGame(Game game){
        items.remove(game);

        host.onDataChanged();
        host.onItemInserted(3);
    }

    /**
     * Deletes the Game whose id field equals gameId in a synchronous transaction on the field
     * realm. Once it returns, the count queries no longer see that game.
     */
    private void deleteGameRecord(final String gameId){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Game game = realm.where(Game.class).equalTo("id", gameId).findFirst();
                game.deleteFromRealm();
            }
        });
    }

    /**
     * Stored sort for this tab, read through the field realm; applySort does not change
     * it.
     */
    private int loadSortSetting(){
        UserSettings settings;

        settings = realm.where(UserSettings.class).findFirst();
        return settings.getCurrentFinishedSort();
    }

    public int getSortSetting(){
        return sortSetting;
    }

    /**
     * Keeps the custom theme's content background and content header colours and its popup-menu
     * flag; the other getters called here store nothing. customTheme must be loaded first.
     */
    private void applyCustomTheme(){
        customTheme.getAddEditButtonColor();
        customTheme.getToolbarStatusBar();
        customTheme.getAddEditButtonTextColor();
        customTheme.getToolbarBackground();
        customTheme.getToolbarTitle();
        customTheme.getTabBarBackground();
        customTheme.getTabBarText();
        customTheme.getToolbarSubtitle();
        customBackgroundColor = customTheme.getContentBackground();

        customTextColor = customTheme.getContentHeader();

        customTheme.getThemeName();
        customTheme.isEditTextDark();
        customThemeIsDark = customTheme.isPopupMenuDark();

        customTheme.getToolbarIcon();
        customTheme.getDividerColor();
        customTheme.isSearchViewDark();
    }

    /**
     * Keeps the dark theme's content background and header colours. Dark mode always uses dark
     * popups, so its popup flag is not stored.
     */
    private void applyDarkTheme(){
        darkTheme.getAddEditButtonColor();
        darkTheme.getToolbarStatusBar();
        darkTheme.getAddEditButtonTextColor();
        darkTheme.getToolbarBackground();
        darkTheme.getToolbarTitle();
        darkTheme.getTabBarBackground();
        darkTheme.getTabBarText();
        darkTheme.getToolbarSubtitle();
        darkBackgroundColor = darkTheme.getContentBackground();

        darkTextColor = darkTheme.getContentHeader();

        darkTheme.getThemeName();
        darkTheme.isEditTextDark();
        darkTheme.isPopupMenuDark();

        darkTheme.getToolbarIcon();
        darkTheme.getDividerColor();
        darkTheme.isSearchViewDark();
    }

    /**
     * Keeps the light theme's content background and header colours. Light mode always uses light
     * popups and dialogs.
     */
    private void applyLightTheme(){
        lightTheme.getAddEditButtonColor();
        lightTheme.getToolbarStatusBar();
        lightTheme.getAddEditButtonTextColor();
        lightTheme.getToolbarBackground();
        lightTheme.getToolbarTitle();
        lightTheme.getTabBarBackground();
        lightTheme.getTabBarText();
        lightTheme.getToolbarSubtitle();
        lightBackgroundColor = lightTheme.getContentBackground();

        lightTextColor = lightTheme.getContentHeader();

        lightTheme.getThemeName();
        lightTheme.isEditTextDark();
        lightTheme.isPopupMenuDark();

        lightTheme.getToolbarIcon();
        lightTheme.getDividerColor();
        lightTheme.isSearchViewDark();
    }

    /**
     * Colours the layout, the empty view and both texts from the colour strings for themeMode.
     * Color.parseColor accepts forms such as #RRGGBB and throws on text it cannot parse. Any other
     * themeMode leaves the views as they are.
     */
    public void applyEmptyViewTheme(){
        if (themeMode == 0){
            finishedRelativeLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            finishedEmptyView.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            finishedEmptyViewTitleText.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            finishedNotesEmptyViewHintText.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            finishedEmptyViewTitleText.setTextColor(Color.parseColor(darkTextColor));
            finishedNotesEmptyViewHintText.setTextColor(Color.parseColor(darkTextColor));
        } else if (themeMode == 1){
            finishedRelativeLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            finishedEmptyView.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            finishedEmptyViewTitleText.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            finishedNotesEmptyViewHintText.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            finishedEmptyViewTitleText.setTextColor(Color.parseColor(lightTextColor));
            finishedNotesEmptyViewHintText.setTextColor(Color.parseColor(lightTextColor));
        } else if (themeMode == 2){
            finishedRelativeLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
            finishedEmptyView.setBackgroundColor(Color.parseColor(customBackgroundColor));
            finishedEmptyViewTitleText.setBackgroundColor(Color.parseColor(customBackgroundColor));
            finishedNotesEmptyViewHintText.setBackgroundColor(Color.parseColor(customBackgroundColor));
            finishedEmptyViewTitleText.setTextColor(Color.parseColor(customTextColor));
            finishedNotesEmptyViewHintText.setTextColor(Color.parseColor(customTextColor));
        }
    }

    /**
     * Fills the background and four tick paths of the empty-state vector with the accent colour.
     * The vector must contain paths with exactly these names, and each call reads the colour from
     * Realm afresh.
     */
    public void tintEmptyImage(){

        com.sdsmdg.harjot.vectormaster.models.PathModel background = finishedEmptyImage.getPathModelByName("background");
        com.sdsmdg.harjot.vectormaster.models.PathModel tick1 = finishedEmptyImage.getPathModelByName("tick_1");
        com.sdsmdg.harjot.vectormaster.models.PathModel tick2 = finishedEmptyImage.getPathModelByName("tick_2");
        com.sdsmdg.harjot.vectormaster.models.PathModel tick3 = finishedEmptyImage.getPathModelByName("tick_3");
        com.sdsmdg.harjot.vectormaster.models.PathModel tick4 = finishedEmptyImage.getPathModelByName("tick_4");

        background.setFillColor(Color.parseColor(getAccentColorHex()));
        tick1.setFillColor(Color.parseColor(getAccentColorHex()));
        tick2.setFillColor(Color.parseColor(getAccentColorHex()));
        tick3.setFillColor(Color.parseColor(getAccentColorHex()));
        tick4.setFillColor(Color.parseColor(getAccentColorHex()));
    }

    /**
     * Reads the finished-tab colour string from the first UserSettings row on its own instance.
     * The String is taken out before the instance closes, and callers parse it as a colour.
     */
    public String getAccentColorHex(){
        String hex = null;

        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            hex = settings.getFinishedBackgroundColor();
        }

        return hex;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saved here and passed on once in onResume.
        scrollPosition = ((LinearLayoutManager)finishedRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume: TabFinishedPlaying called");

        // Settings and theme rows are read again on each resume, so a theme change made while the
        // tab was away takes effect when it returns.
        settings = realm.where(UserSettings.class).findFirst();
        themeMode = settings.getThemeInt();

        RealmQuery<ThemeSettings> queryDark = realm.where(ThemeSettings.class).equalTo("ThemeName", "darkTheme");
        darkTheme = queryDark.findFirst();

        RealmQuery<ThemeSettings> queryLight = realm.where(ThemeSettings.class).equalTo("ThemeName", "lightTheme");
        lightTheme = queryLight.findFirst();

        RealmQuery<ThemeSettings> queryCustom = realm.where(ThemeSettings.class).equalTo("ThemeName", "customTheme");
        customTheme = queryCustom.findFirst();

        applyDarkTheme();
        applyLightTheme();
        applyCustomTheme();

        finishedRecyclerView.getLayoutManager().scrollToPosition(scrollPosition);

        scrollPosition = 0;

        try (Realm realm = Realm.getDefaultInstance()) {
            // From here on, the removal paths look for headers of the stored sort, which matches
            // the list built below.
            int inProgressDefaultSort = loadSortSetting();
            sortSetting = inProgressDefaultSort;

            RealmQuery<Game> query = realm.where(Game.class).equalTo("playStatus", 3);//playStatus 1 = backlog, playStatus 2 = playing, playStatus 3 = finishedPlaying

            // The count comes from this method's own instance. An empty result skips
            // buildSortedList and shows an empty adapter.
            long gameCount = query.count();

            if (gameCount > 0){
                // Built from the stored sort, which sortSetting now records.
                items = buildSortedList(inProgressDefaultSort);
            } else {
                items = new ArrayList<Grouped>();
            }

            // Each resume installs a new adapter on the current items, with the same itemListener
            // from onCreateView.
            finishedRecyclerView.setAdapter(new FinishedGameAdapter(items, itemListener));
            finishedRecyclerView.invalidate();
            finishedRecyclerView.getAdapter().notifyDataSetChanged();

            tintEmptyImage();

            if (finishedRecyclerView.getAdapter().getItemCount() == 0){
                finishedRecyclerView.setVisibility(View.INVISIBLE);
                finishedEmptyView.setVisibility(View.VISIBLE);
            }
            else{
                finishedRecyclerView.setVisibility(View.VISIBLE);
                finishedEmptyView.setVisibility(View.INVISIBLE);
            }

            // host is told after every resume, whether or not the data changed.
            host.onDataChanged();
            host.onItemInserted(3);
        }

        // Runs after the try block and uses the colours refreshed at the top of this method.
        applyEmptyViewTheme();
    }

    /**
     * Rebuilds with a new grouping and records it in sortSetting so later header removal follows
     * it. The choice is not stored, so onResume rebuilds from the stored sort.
     */
    public void applySort(int sortSetting){
        this.sortSetting = sortSetting;

        RealmQuery<Game> query = realm.where(Game.class).equalTo("playStatus", 3);//playStatus 1 = backlog, playStatus 2 = playing, playStatus 3 = finishedPlaying

        // The count only decides whether buildSortedList runs. It uses the field realm, so
        // applySort needs a live view.
        long gameCount = query.count();

        if (gameCount > 0){
            items = buildSortedList(sortSetting);

            finishedRecyclerView.setAdapter(new FinishedGameAdapter(items, itemListener));
        } else {
            // With no finished games, an adapter over an empty list still replaces the old one, so
            // stale rows vanish.
            items = new ArrayList<Grouped>();
            finishedRecyclerView.setAdapter(new FinishedGameAdapter(items, itemListener));
        }

        // The empty view is chosen from the new adapter's count.
        if (finishedRecyclerView.getAdapter().getItemCount() == 0){
            Log.d(TAG, "onMenuItemClick: after delete, recyclerview empty");
            finishedRecyclerView.setVisibility(View.INVISIBLE);
            finishedEmptyView.setVisibility(View.VISIBLE);
        }
        else{
            Log.d(TAG, "onMenuItemClick: after delete, recyclerview NOT EMPTY");
            finishedRecyclerView.setVisibility(View.VISIBLE);
            finishedEmptyView.setVisibility(View.INVISIBLE);
        }

        finishedRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Called through removeItemAndRefresh with the index the menu captured, which must still hold
     * the same game. Its header checks compare with 0, where swipeDeleteItem and deleteGame
     * compare with 1 because their record is still in Realm when they count.
     */
    public void removeItemAt(int pos){
        // the game has already left this tab, so a group whose count reached zero loses its header
        Game game = (Game) items.get(pos);
        char titleFirstChar = game.getTitle().trim().charAt(0);
        int priority = game.getPriority();
        String gameId = game.getGameId();
        String gameGenre = game.getGenre();
        String gameReleaseYear = game.getReleaseYear();
        String gameDeveloper = game.getDeveloper();
        String gamePublisher = game.getPublisher();
        boolean gameFavorite = game.isFavorite();
        String gameGOTY = game.getGoty();

        // Sort 6 has no branch here. Like 4, 9 and 12 it shows no headers, so the chain falls
        // through.
        if (getSortSetting() == 1){
            if (countSystemItems(game.getSystem()) == 0){
                System.out.println("deleteSystemHeaderFromArrayList SYSTEM:   " + game.getSystem());
                removeSystemHeader(game.getSystem());

                finishedRecyclerView.getAdapter().notifyItemRemoved(pos);

            }
        } else if (getSortSetting() == 2){
            Pattern pattern;
            Matcher matcher;

            String firstCharString = String.valueOf(titleFirstChar);

            pattern = Pattern.compile("^([A-Za-z])+$");
            matcher = pattern.matcher(firstCharString);

            System.out.println("Matcher:\tfirst char of deleting item is:\t" + firstCharString);

            if (matcher.find()){//alphabetical
                System.out.println("Matcher:\tfirst char is alphabetical");

                // For titles 'amber' and 'arc', moving 'amber' out leaves a count of 1 for 'a', so
                // the 'A' header stays. Moving 'arc' out next gives 0 and removes it.
                int countA = countItemsStartingWith(titleFirstChar);

                if (countA == 0){
                    removeLetterHeader(titleFirstChar);
                }
            } else if (!matcher.find()){//not alphabetical
                System.out.println("Matcher:\tfirst char is NON-alphabetical");

                int countA = countNonAlphaItems();

                if (countA == 0){
                    removeNonAlphaHeader();
                }
            }
        } else if (getSortSetting() == 3){
            int priorityCount = countPriorityItems(priority);

            if (priorityCount == 0){
                removePriorityHeader(priority);
            }
        } else if (getSortSetting() == 4){

        } else if (getSortSetting() == 5){
            if (countRatingItems(game.getRating()) == 0){
                removeRatingHeader(game.getRating());
            }
        } else if (getSortSetting() == 7){
            String genre = gameGenre;

            if (genre == null) {
                int genreCountNull = countItemsWithoutGenre();

                if (genreCountNull == 0) {
                    removeGenreHeader("N/A");
                }
            } else {
                int genreCount = countGenreItems(genre);

                if (genreCount == 0){
                    removeGenreHeader(genre);
                }
            }
        } else if (getSortSetting() == 8){
            String releaseYear = gameReleaseYear;

            if (releaseYear == null) {
                int releaseYearCountNull = countItemsWithoutReleaseYear();

                if (releaseYearCountNull == 0) {
                    removeReleaseYearHeader("N/A");
                }
            } else {
                int releaseYearCount = countReleaseYearItems(releaseYear);

                if (releaseYearCount == 0){
                    removeReleaseYearHeader(releaseYear);
                }
            }
        } else if (getSortSetting() == 9){

        } else if (getSortSetting() == 10){
            String developer = gameDeveloper;

            if (developer == null){
                int developerCountNull = countItemsWithoutDeveloper();

                if (developerCountNull == 0){
                    removeDeveloperHeader("N/A");
                }
            } else {
                int developerCount = countDeveloperItems(developer);

                if (developerCount == 0){
                    removeDeveloperHeader(developer);
                }
            }
        } else if (getSortSetting() == 11){
            String publisher = gamePublisher;

            if (publisher == null){
                int publisherCountNull = countItemsWithoutPublisher();

                if (publisherCountNull == 0){
                    removePublisherHeader("N/A");
                }
            } else {
                int publisherCount = countPublisherItems(publisher);

                if (publisherCount == 0){
                    removePublisherHeader(publisher);
                }
            }
        } else if (getSortSetting() == 12){
        } else if (getSortSetting() == 13){
            boolean favorite = gameFavorite;

            if (favorite){
                int countFavorite = countFavoriteItems();

                if (countFavorite == 0){
                    removeSpecialHeader("Favorites");
                }
            } else if (!favorite) {
                int countNonFavorite = countNonFavoriteItems();

                if (countNonFavorite == 0){
                    removeSpecialHeader("Non Favorites");
                }
            }
        } else if (getSortSetting() == 14){
            String goty = gameGOTY;

            if (goty != null){
                int countGOTY = countGotyItems(goty);

                if (countGOTY == 0){
                    removeSpecialHeader("GOTY " + goty);
                }
            } else {
                int countNonGOTY = countNonGotyItems();

                if (countNonGOTY == 0){
                    removeSpecialHeader("Non GOTY");
                }
            }
        }

        // The game row itself goes after any header above it has been removed.
        removeGame(game);

        finishedRecyclerView.getAdapter().notifyItemRemoved(pos);

        host.onDataChanged();
        host.onItemInserted(1);

        // The empty view replaces the list once the adapter reports no rows.
        if (finishedRecyclerView.getAdapter().getItemCount() == 0){
            Log.d(TAG, "onMenuItemClick: after delete, recyclerview empty");
            finishedRecyclerView.setVisibility(View.INVISIBLE);
            finishedEmptyView.setVisibility(View.VISIBLE);
        }
        else{
            Log.d(TAG, "onMenuItemClick: after delete, recyclerview NOT EMPTY");
            finishedRecyclerView.setVisibility(View.VISIBLE);
            finishedEmptyView.setVisibility(View.INVISIBLE);
        }

        // notifyDataSetChanged at the end rebinds every row after the targeted notifications
        // above.
        finishedRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After closing, realm is null. buildSortedList, loadSortSetting, deleteGameRecord and the
        // field-realm counts must not run again until onCreateView opens a new instance.
        if (realm != null){
            realm.close();
            realm = null;
        }
    }

    /**
     * Deletes a game when only its id is known. The position is looked up in a freshly built list
     * from the stored sort, which is assumed to match the rows on screen.
     */
    public void deleteGame(String gameId) {

        Game gameToDelete = null;

        int gameToDeletePosition = -1;

        // The list is rebuilt from the stored sort on the field realm and scanned for the id;
        // items itself is not searched.
        ArrayList<Grouped> gameList = buildSortedList(loadSortSetting());

        // The loop has no break, so if several rows carried the id the last one would win.
        for (int i = 0; i < gameList.size(); i++){
            if (gameList.get(i).getGroupType() == 1){

                Game currentGame = (Game)gameList.get(i);

                if (currentGame.getGameId().equals(gameId)){
                    gameToDelete = currentGame;
                    gameToDeletePosition = i;
                }
            }
        }

        // If the id is not among the finished games, both markers stay unset and the method does
        // nothing.
        if (gameToDelete != null && gameToDeletePosition != -1) {

            char gameTitleFirstCharacter = gameToDelete.getTitle().trim().charAt(0);
            int gamePriority = gameToDelete.getPriority();
            int gameRating = gameToDelete.getRating();
            String gameId2 = gameToDelete.getGameId();
            String gameGenre = gameToDelete.getGenre();
            String gameReleaseYear = gameToDelete.getReleaseYear();
            String gameDeveloper = gameToDelete.getDeveloper();
            String gamePublisher = gameToDelete.getPublisher();
            boolean gameFavorite = gameToDelete.isFavorite();
            String gameGOTY = gameToDelete.getGoty();

            System.out.println("System size of: " + gameToDelete.getSystem() + " = " + countSystemItems(gameToDelete.getSystem()));

            System.out.println("getSortSettingInt: " + getSortSetting());

            // Header checks follow sortSetting, the grouping on screen. They compare counts with 1
            // because the record is deleted only afterwards, as in swipeDeleteItem.
            if (getSortSetting() == 1) {

                if (countSystemItems(gameToDelete.getSystem()) == 1) {
                    System.out.println("deleteSystemHeaderFromArrayList SYSTEM:   " + gameToDelete.getSystem());
                    removeSystemHeader(gameToDelete.getSystem());
                }

            } else if (getSortSetting() == 2) {

                Pattern pattern;
                Matcher matcher;

                String firstCharString = String.valueOf(gameTitleFirstCharacter);

                pattern = Pattern.compile("^([A-Za-z])+$");
                matcher = pattern.matcher(firstCharString);

                System.out.println("Matcher:\tfirst char of deleting item is:\t" + firstCharString);

                if (matcher.find()) {//alphabetical
                    System.out.println("Matcher:\tfirst char is alphabetical");

                    int countA = countItemsStartingWith(gameTitleFirstCharacter);

                    if (countA == 1) {
                        removeLetterHeader(gameTitleFirstCharacter);
                    }
                } else if (!matcher.find()) {//not alphabetical
                    System.out.println("Matcher:\tfirst char is NON-alphabetical");

                    int countA = countNonAlphaItems();

                    if (countA == 1) {
                        removeNonAlphaHeader();
                    }
                }
            } else if (getSortSetting() == 3) {
                int priority = gamePriority;
                int priorityCount = countPriorityItems(priority);

                if (priorityCount == 1) {
                    removePriorityHeader(priority);
                }
            } else if (getSortSetting() == 4) {
            } else if (getSortSetting() == 5) {
                int rating = gameRating;
                int ratingCount = countRatingItems(rating);

                if (ratingCount == 1) {
                    removeRatingHeader(rating);
                }
            } else if (getSortSetting() == 6) {
            } else if (getSortSetting() == 7) {
                String genre = gameGenre;

                if (genre == null) {
                    int genreCountNull = countItemsWithoutGenre();

                    if (genreCountNull == 1) {
                        removeGenreHeader("N/A");
                    }
                } else {
                    int genreCount = countGenreItems(genre);

                    if (genreCount == 1) {
                        removeGenreHeader(genre);
                    }
                }
            } else if (getSortSetting() == 8) {
                String releaseYear = gameReleaseYear;

                if (releaseYear == null) {
                    int releaseYearCountNull = countItemsWithoutReleaseYear();

                    if (releaseYearCountNull == 1) {
                        removeReleaseYearHeader("N/A");
                    }
                } else {
                    int releaseYearCount = countReleaseYearItems(releaseYear);

                    if (releaseYearCount == 1) {
                        removeReleaseYearHeader(releaseYear);
                    }
                }
            } else if (getSortSetting() == 9) {
            } else if (getSortSetting() == 10) {
                String developer = gameDeveloper;

                if (developer == null) {
                    int developerCountNull = countItemsWithoutDeveloper();

                    if (developerCountNull == 1) {
                        removeDeveloperHeader("N/A");
                    }
                } else {
                    int developerCount = countDeveloperItems(developer);

                    if (developerCount == 1) {
                        removeDeveloperHeader(developer);
                    }
                }
            } else if (getSortSetting() == 11) {
                String publisher = gamePublisher;

                if (publisher == null) {
                    int publisherCountNull = countItemsWithoutPublisher();

                    if (publisherCountNull == 1) {
                        removePublisherHeader("N/A");
                    }
                } else {
                    int publisherCount = countPublisherItems(publisher);

                    if (publisherCount == 1) {
                        removePublisherHeader(publisher);
                    }
                }
            } else if (getSortSetting() == 12) {
            } else if (getSortSetting() == 13) {
                if (gameFavorite) {
                    if (countFavoriteItems() == 1) {
                        removeSpecialHeader("Favorites");
                    }
                } else {
                    if (countNonFavoriteItems() == 1) {
                        removeSpecialHeader("Non Favorites");
                    }
                }
            } else if (getSortSetting() == 14) {
                if (gameGOTY != null) {
                    if (countGotyItems(gameGOTY) == 1) {
                        removeSpecialHeader("GOTY " + gameGOTY);
                    }
                } else {
                    if (countNonGotyItems() == 1) {
                        removeSpecialHeader("Non GOTY");
                    }
                }
            }

            // The title is read before the record is deleted, for the snackbar.
            String gameTitle = gameToDelete.getTitle();

            // removeGame drops the matching row from items by equals, although gameToDelete came
            // from gameList, not from items.
            removeGame(gameToDelete);
            deleteGameRecord(gameId2);

            Snackbar.make(getActivity().findViewById(android.R.id.content),
                            gameTitle + " deleted.", Snackbar.LENGTH_SHORT)
                    .show();

            finishedRecyclerView.getAdapter().notifyItemRemoved(gameToDeletePosition);

            host.onDataChanged();
            host.onItemInserted(3);

            if (finishedRecyclerView.getAdapter().getItemCount() == 0) {
                finishedRecyclerView.setVisibility(View.INVISIBLE);
                finishedEmptyView.setVisibility(View.VISIBLE);
            } else {
                finishedRecyclerView.setVisibility(View.VISIBLE);
                finishedEmptyView.setVisibility(View.INVISIBLE);
            }

            finishedRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

}
