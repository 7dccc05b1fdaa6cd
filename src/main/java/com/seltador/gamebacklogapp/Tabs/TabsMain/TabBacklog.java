/*
 * Shows games stored with playStatus 1 in a RecyclerView fed by items, which mixes Game rows
 * (group type 1) with TextEntry header rows (group type 2), laid out by buildSortedList for the
 * sort setting. The realm field, open from onCreateView to onDestroyView, backs list building and
 * some counts; other counters open short-lived default instances. Long-press actions end in
 * confirmDeleteGame or moveToFinished, which drop the row and any header left empty. That is
 * judged by counting stored games: 1 before a database delete, or 0 after a status change, means
 * the game was its group's last. Theme colors come from three ThemeSettings records chosen by
 * themeIndex.
 */
package com.seltador.gamebacklogapp.Tabs.TabsMain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.transition.Explode;
import android.transition.Fade;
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
import com.seltador.gamebacklogapp.Adapters.BacklogAdapter;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.snackbar.Snackbar;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;
import com.sdsmdg.harjot.vectormaster.models.PathModel;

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

public class TabBacklog extends Fragment {

    /**
     * ButterKnife assigns these bound views in onCreateView's bind call. They are null before it,
     * and nothing earlier in that method touches them.
     */
    @BindView(R.id.backlogEmptyImage)
    VectorMasterView backlogEmptyImage;
    @BindView(R.id.backlogEmptyView)
    RelativeLayout backlogEmptyView;
    @BindView(R.id.backlogEmptyViewTitleText)
    TextView backlogEmptyViewTitleText;
    @BindView(R.id.backlogNotesEmptyViewHintText)
    TextView backlogNotesEmptyViewHintText;
    @BindView(R.id.backlogRecyclerView)
    RecyclerView backlogRecyclerView;
    @BindView(R.id.backlogRelativeLayout)
    RelativeLayout backlogRelativeLayout;
    /**
     * Each header sits directly before the first game of its group. onCreateView, applySort and
     * onResume replace this list rather than clearing it, and positions from adapter clicks and
     * the long-press menu index into it. The initial empty list is what onCreateView keeps when no
     * backlog game exists.
     */
    ArrayList<Grouped> items = new ArrayList<>();
    /**
     * Assigned only in onCreateView; applySort and onResume attach new BacklogAdapter objects
     * without updating this field.
     */
    BacklogAdapter adapter;
    /**
     * Opened in onCreateView and closed and set to null in onDestroyView. buildSortedList, deleteFromRealm,
     * setSortSetting, countBySystem, countByPriority and both title counts use this field, so they
     * may only run between those two points.
     */
    Realm realm;
    /**
     * UserSettings record read through the realm field in onCreateView and onResume; themeIndex
     * and the starting sortSetting come from it.
     */
    UserSettings settings;
    /**
     * Made once in onCreateView and handed to each adapter that onResume and applySort create, so
     * row clicks keep opening the detail screen and long presses keep opening the popup.
     */
    ItemClickListener clickListener;
    /**
     * ThemeSettings records looked up by their ThemeName value; the load methods copy colors out
     * of them.
     */
    ThemeSettings darkTheme, lightTheme, customTheme;
    /**
     * 0 picks the dark colors and styles, 1 the light ones and 2 the custom ones. For 2,
     * customIsDark then chooses dark or light styling for popups and dialogs.
     */
    int themeIndex;
    /**
     * Saved in onPause and used once by onResume, which then resets it to 0.
     */
    int scrollPosition = 0;
    /**
     * Color strings passed to Color.parseColor, so each must be in a form it accepts, such as
     * "#RRGGBB", or applyEmptyViewColors throws IllegalArgumentException.
     */
    private String darkBackgroundColor, darkTextColor;
    private String lightBackgroundColor, lightTextColor;
    private String customBackgroundColor, customTextColor;
    /**
     * Set only when the host activity implements ItemChangeListener. moveToFinished, removeItem,
     * onResume and the three delete methods call it with no null check, so they need such a host.
     */
    private ItemChangeListener callback;
    /**
     * Selects the buildSortedList branch and the header rule in the delete methods. It is set from
     * the stored backlog sort in onCreateView and onResume, or by applySort.
     */
    int sortSetting;
    /**
     * Copied from the custom theme's isPopupMenuDark flag by loadCustomTheme.
     */
    boolean customIsDark;

    /**
     * Queries the realm field for playStatus 1 games and returns a new list laid out for the
     * setting. Settings 1, 2, 3, 7, 8, 10, 11, 13 and 14 add header rows; 4, 5, 9 and 12 only
     * order the games. Any other value, such as 6, returns an empty list.
     */
    private ArrayList<Grouped> buildSortedList(int sortSetting) {
        ArrayList<Grouped> returnSortedList = new ArrayList<>();


        if (sortSetting == 1) {
            // The header loop below puts each system's header before that system's first game, so
            // games of one system must sit next to each other, which the final sort on system
            // gives.
            RealmResults<Game> result = realm.where(Game.class).equalTo("playStatus", 1).findAll().sort("title", Sort.ASCENDING).sort("system", Sort.ASCENDING);
            returnSortedList.addAll(result);

            // distinct yields one game per system; only its system name is kept.
            RealmResults<Game> uniqueGames = result.where().distinct("system").findAll();

            ArrayList<String> uniqueSystems = new ArrayList<>();
            for (int i = 0; i < uniqueGames.size(); i++) {
                System.out.println("unique: " + uniqueGames.get(i).getTitle() + " " + uniqueGames.get(i).getSystem());
                uniqueSystems.add(uniqueGames.get(i).getSystem());
            }

            // Example: for [A1, A2, B1] with systems A and B, header A goes in at 0, giving [A,
            // A1, A2, B1]. indexOfSystem skips header rows, finds B1 at 3, and B's header goes
            // there. Each index is found on the current list, so the order of uniqueSystems does
            // not change the result.
            for (int i = 0; i < uniqueSystems.size(); i++) {
                String currentSystem = uniqueSystems.get(i);
                System.out.println("unique system: " + currentSystem);
                int indexToAdd = indexOfSystem(currentSystem, returnSortedList);
                System.out.println("unique system indexoffirst : " + indexToAdd + " " + currentSystem);
                returnSortedList.add(indexToAdd, new TextEntry(currentSystem));
            }
        } else if (sortSetting == 2) {
            RealmResults<Game> result = realm.where(Game.class).equalTo("playStatus", 1).findAll().sort("title", Sort.ASCENDING);
            returnSortedList.addAll(result);

            for (int i = 0; i < returnSortedList.size(); i++) {

                int type = returnSortedList.get(i).getGroupType();

                switch (type) {
                    case 2:
                        TextEntry localHeader = (TextEntry) returnSortedList.get(i);
                        System.out.println("returnSortedList before A-Z headers header:   " + localHeader.getText());
                        break;
                    case 1:
                        Game game = (Game) returnSortedList.get(i);
                        System.out.println("returnSortedList before A-Z headers game:   " + game.getTitle() + " " + game.getSystem());
                        break;
                }
            }

            // A one-character string matches ^([A-Za-z])+$ only when it is an ASCII letter, so the
            // "#" header goes at the top only when the first title in sort order starts with
            // something else. result.first() needs at least one game, which onCreateView,
            // applySort and onResume check before calling.
            TextEntry hHeaderItem = new TextEntry("#");
            if (!Pattern.compile("^([A-Za-z])+$").matcher(String.valueOf(result.first().getTitle().trim().charAt(0))).find()) {
                returnSortedList.add(0, hHeaderItem);
            }
            // Example: [#, 2048, apex, Bolt] gets header A at 2, since the letter test ignores
            // case, then header B before Bolt at 4. A letter that no title starts with returns -1
            // and adds nothing.
            for (char alpha = 'A'; alpha <= 'Z'; alpha++) {
                int indexToAdd = indexOfTitleLetter(alpha, returnSortedList);
                if (indexToAdd != -1) {
                    TextEntry localHeader = new TextEntry(String.valueOf(alpha));
                    returnSortedList.add(indexToAdd, localHeader);
                }
            }

            for (int i = 0; i < returnSortedList.size(); i++) {

                int type = returnSortedList.get(i).getGroupType();

                switch (type) {
                    case 2:
                        TextEntry localHeader = (TextEntry) returnSortedList.get(i);
                        System.out.println("returnSortedList after A-Z headers header:   " + localHeader.getText());
                        break;
                    case 1:
                        Game game = (Game) returnSortedList.get(i);
                        System.out.println("returnSortedList after A-Z headers game:   " + game.getTitle() + " " + game.getSystem());
                        break;
                }
            }


        } else if (sortSetting == 3) {
            // The final sort on priority, highest first, keeps each priority's games together for
            // the header loop below.
            RealmResults<Game> result = realm.where(Game.class).equalTo("playStatus", 1).findAll().sort("title", Sort.ASCENDING).sort("priority", Sort.DESCENDING);
            returnSortedList.addAll(result);

            RealmResults<Game> uniquePriority = result.where().distinct("priority").findAll();
            ArrayList<Integer> uniquePriorities = new ArrayList<>();
            ArrayList<String> arrayListUniquePriorityStrings = new ArrayList<>();
            for (int i = 0; i < uniquePriority.size(); i++) {
                uniquePriorities.add(uniquePriority.get(i).getPriority());
            }

            for (int i = 0; i < uniquePriorities.size(); i++) {
                int currentPriority = uniquePriorities.get(i);
                int indexToAdd = indexOfPriority(currentPriority, returnSortedList);
                if (indexToAdd != -1) {
                    // Only priorities 1 to 4 have a header name, and removePriorityHeader maps
                    // them to the same resource strings so it can find these headers later. Any
                    // other value gives a header whose text is null.
                    String priorityStringName = null;
                    if (currentPriority == 1)
                        priorityStringName = getString(R.string.headerPriorityStringLow);
                    else if (currentPriority == 2)
                        priorityStringName = getString(R.string.headerPriorityStringNormal);
                    else if (currentPriority == 3)
                        priorityStringName = getString(R.string.headerPriorityStringHigh);
                    else if (currentPriority == 4)
                        priorityStringName = getString(R.string.headerPriorityStringUrgent);
                    returnSortedList.add(indexToAdd, new TextEntry(priorityStringName));
                }
            }

        } else if (sortSetting == 4) {
            // Settings 4, 5 and 9 only order the games, by minutes played, rating or addedOn,
            // largest first, and add no headers.
            RealmResults<Game> result = realm.where(Game.class).equalTo("playStatus", 1).findAll().sort("title", Sort.ASCENDING).sort("totalMinutesPlayed", Sort.DESCENDING);
            returnSortedList.addAll(result);

        } else if (sortSetting == 5) {

            RealmResults<Game> result = realm.where(Game.class).equalTo("playStatus", 1).findAll().sort("title", Sort.ASCENDING).sort("rating", Sort.DESCENDING);
            returnSortedList.addAll(result);


        } else if (sortSetting == 7) {
            // Games with a null genre are held back and appended at the end under an "N/A" header.
            // isNull matches only null, so an empty-string genre forms its own group with a header
            // of empty text.
            RealmResults<Game> result = realm.where(Game.class).equalTo("playStatus", 1).findAll();
            RealmResults<Game> noGenreResults = result.where().isNull("genre").findAll().sort("title", Sort.ASCENDING);

            // The final sort on genre keeps games of one genre together, as the header insertion
            // needs.
            RealmResults<Game> bothNotNullOrEmpty = result.where().isNotNull("genre").findAll().sort("title", Sort.ASCENDING).sort("genre", Sort.ASCENDING);
            returnSortedList.addAll(bothNotNullOrEmpty);

            RealmResults<Game> uniqueGenres = bothNotNullOrEmpty.where().distinct("genre").findAll();

            ArrayList<String> uniqueGenresAL = new ArrayList<>();

            for (int i = 0; i < uniqueGenres.size(); i++) {
                uniqueGenresAL.add(uniqueGenres.get(i).getGenre());
            }

            for (int i = 0; i < uniqueGenresAL.size(); i++) {

                String currentGenre = uniqueGenresAL.get(i);
                int indexToHeader = indexOfGenre(currentGenre, returnSortedList);
                // Each genre in uniqueGenresAL comes from games already in the list, so
                // indexOfGenre finds a match here and its fallback of 0 is not reached.
                returnSortedList.add(indexToHeader, new TextEntry(currentGenre));

            }

            // The null group goes last, after all the named genres and their headers.
            if (!noGenreResults.isEmpty()) {
                TextEntry noGenreHeader = new TextEntry("N/A");
                returnSortedList.add(noGenreHeader);
                returnSortedList.addAll(noGenreResults);
            }


        } else if (sortSetting == 8) {
            RealmResults<Game> result = realm.where(Game.class).equalTo("playStatus", 1).findAll();
            // releaseYear is text, so the descending sort compares strings, not numbers.
            RealmResults<Game> noReleaseYearResults = result.where().isNull("releaseYear").findAll().sort("title", Sort.ASCENDING);

            RealmResults<Game> bothNotNullOrEmpty = result.where().isNotNull("releaseYear").findAll().sort("title", Sort.ASCENDING).sort("releaseYear", Sort.DESCENDING);
            returnSortedList.addAll(bothNotNullOrEmpty);

            RealmResults<Game> uniqueReleaseYears = bothNotNullOrEmpty.where().distinct("releaseYear").findAll();

            ArrayList<String> uniqueReleaseYearsAL = new ArrayList<>();

            for (int i = 0; i < uniqueReleaseYears.size(); i++) {
                uniqueReleaseYearsAL.add(uniqueReleaseYears.get(i).getReleaseYear());
            }

            for (int i = 0; i < uniqueReleaseYearsAL.size(); i++) {

                String currentReleaseYear = uniqueReleaseYearsAL.get(i);
                int indexToHeader = indexOfReleaseYear(currentReleaseYear, returnSortedList);
                returnSortedList.add(indexToHeader, new TextEntry(currentReleaseYear));

            }

            if (!noReleaseYearResults.isEmpty()) {
                TextEntry noReleaseYearHeader = new TextEntry("N/A");
                returnSortedList.add(noReleaseYearHeader);
                returnSortedList.addAll(noReleaseYearResults);
            }


        } else if (sortSetting == 9) {

            RealmResults<Game> result = realm.where(Game.class).equalTo("playStatus", 1).findAll().sort("title", Sort.ASCENDING).sort("addedOn", Sort.DESCENDING);
            returnSortedList.addAll(result);


        } else if (sortSetting == 10) {
            // Settings 10 and 11 group by developer and by publisher the same way setting 7 groups
            // by genre: named groups with headers first, then games with a null value under "N/A".
            RealmResults<Game> result = realm.where(Game.class).equalTo("playStatus", 1).findAll();
            RealmResults<Game> noDeveloperResults = result.where().isNull("developer").findAll().sort("title", Sort.ASCENDING);

            RealmResults<Game> bothNotNullOrEmpty = result.where().isNotNull("developer").findAll().sort("title", Sort.ASCENDING).sort("developer", Sort.ASCENDING);
            returnSortedList.addAll(bothNotNullOrEmpty);

            RealmResults<Game> uniqueDevelopers = bothNotNullOrEmpty.where().distinct("developer").findAll();

            ArrayList<String> uniqueDevelopersAL = new ArrayList<>();

            for (int i = 0; i < uniqueDevelopers.size(); i++) {
                uniqueDevelopersAL.add(uniqueDevelopers.get(i).getDeveloper());
            }

            for (int i = 0; i < uniqueDevelopersAL.size(); i++) {

                String currentDeveloper = uniqueDevelopersAL.get(i);
                int indexToHeader = indexOfDeveloper(currentDeveloper, returnSortedList);
                returnSortedList.add(indexToHeader, new TextEntry(currentDeveloper));

            }

            if (!noDeveloperResults.isEmpty()) {
                TextEntry noDeveloperHeader = new TextEntry("N/A");
                returnSortedList.add(noDeveloperHeader);
                returnSortedList.addAll(noDeveloperResults);
            }

        } else if (sortSetting == 11) {
            RealmResults<Game> result = realm.where(Game.class).equalTo("playStatus", 1).findAll();
            RealmResults<Game> noPublisherResults = result.where().isNull("publisher").findAll().sort("title", Sort.ASCENDING);

            RealmResults<Game> bothNotNullOrEmpty = result.where().isNotNull("publisher").findAll().sort("title", Sort.ASCENDING).sort("publisher", Sort.ASCENDING);
            returnSortedList.addAll(bothNotNullOrEmpty);

            RealmResults<Game> uniquePublishers = bothNotNullOrEmpty.where().distinct("publisher").findAll();

            ArrayList<String> uniquePublishersAL = new ArrayList<>();

            for (int i = 0; i < uniquePublishers.size(); i++) {
                uniquePublishersAL.add(uniquePublishers.get(i).getPublisher());
            }

            for (int i = 0; i < uniquePublishersAL.size(); i++) {

                String currentPublisher = uniquePublishersAL.get(i);
                int indexToHeader = indexOfPublisher(currentPublisher, returnSortedList);
                returnSortedList.add(indexToHeader, new TextEntry(currentPublisher));

            }

            if (!noPublisherResults.isEmpty()) {
                TextEntry noPublisherHeader = new TextEntry("N/A");
                returnSortedList.add(noPublisherHeader);
                returnSortedList.addAll(noPublisherResults);
            }
        } else if (sortSetting == 12) {
            RealmResults<Game> result = realm.where(Game.class).equalTo("playStatus", 1).findAll();
            // purchasePrice is stored as text. Games without one follow the priced games in title
            // order, and this setting adds no headers.
            RealmResults<Game> notesNotNullOrEmpty = result.where().isNotNull("purchasePrice").findAll().sort("title", Sort.ASCENDING);
            RealmResults<Game> notesNullOrEmpty = result.where().isNull("purchasePrice").findAll().sort("title", Sort.ASCENDING);

            if (!notesNotNullOrEmpty.isEmpty()) {
                List<Game> notesNotNullDetached = new ArrayList<>(notesNotNullOrEmpty);
                // Realm can only sort the text, so the priced games are copied into an ArrayList
                // and sorted here by number, highest first. Commas become dots before parsing, so
                // "12,50" reads as 12.5 and sorts above "9.99". A price that does not parse makes
                // Double.valueOf throw NumberFormatException.
                Collections.sort(notesNotNullDetached, (s1, s2) -> Double.valueOf(s2.getPurchasePrice().replace(',', '.')).compareTo(Double.valueOf(s1.getPurchasePrice().replace(',', '.'))));
                returnSortedList.addAll(notesNotNullDetached);
            }

            if (!notesNullOrEmpty.isEmpty()) {
                returnSortedList.addAll(notesNullOrEmpty);
            }
        } else if (sortSetting == 13) {
            RealmResults<Game> result = realm.where(Game.class).equalTo("playStatus", 1).findAll();
            // Favorites come first, then the rest, each in title order; a group's header is added
            // only when that group has games.
            RealmResults<Game> nonFavorites = result.where().equalTo("favorite", false).findAll().sort("title", Sort.ASCENDING);
            RealmResults<Game> favorites = result.where().equalTo("favorite", true).findAll().sort("title", Sort.ASCENDING);

            if (!favorites.isEmpty()) {
                returnSortedList.add(new TextEntry("Favorites"));
                returnSortedList.addAll(favorites);
            }
            if (!nonFavorites.isEmpty()) {
                returnSortedList.add(new TextEntry("Non Favorites"));
                returnSortedList.addAll(nonFavorites);
            }
        } else if (sortSetting == 14) {
            RealmResults<Game> result = realm.where(Game.class).equalTo("playStatus", 1).findAll();
            RealmResults<Game> gotyNullOrEmpty = result.where().isNull("goty").findAll().sort("title", Sort.ASCENDING);
            // Games with a goty value are grouped under one "GOTY " header per value, and those
            // with a null goty follow under "Non GOTY".
            RealmResults<Game> gotyNotNullOrEmpty = result.where().isNotNull("goty").findAll().sort("goty", Sort.DESCENDING).sort("title", Sort.ASCENDING);

            if (!gotyNotNullOrEmpty.isEmpty()) {
                ArrayList<String> uniqueGotyEntries = new ArrayList<>();

                for (Game game : gotyNotNullOrEmpty) {
                    if (!uniqueGotyEntries.contains(game.getGoty())) {
                        uniqueGotyEntries.add(game.getGoty());
                    }
                }

                if (!uniqueGotyEntries.isEmpty()) {
                    // The reverse sort orders the values descending as strings: "2021" comes
                    // before "2019", and "9" before "10".
                    Collections.sort(uniqueGotyEntries);
                    Collections.sort(uniqueGotyEntries, Collections.reverseOrder());
                }

                for (String gotyName : uniqueGotyEntries) {
                    // Each value is queried again through the realm field so its games can be
                    // added in title order right after its header.
                    RealmResults<Game> currentGotyGames = realm.where(Game.class).equalTo("playStatus", 1).equalTo("goty", gotyName).findAll().sort("title", Sort.ASCENDING);
                    if (!currentGotyGames.isEmpty()) {
                        returnSortedList.add(new TextEntry("GOTY " + gotyName));
                        returnSortedList.addAll(currentGotyGames);
                    }
                }
            }
            if (!gotyNullOrEmpty.isEmpty()) {
                returnSortedList.add(new TextEntry("Non GOTY"));
                returnSortedList.addAll(gotyNullOrEmpty);
            }
        }
        return returnSortedList;
    }

    /**
     * Returns the index of the first Game row whose developer equals the argument, skipping header
     * rows, or 0 when none does. Every game row checked before a match needs a non-null developer;
     * setting 10 appends its null-developer games only after the headers are placed, so this holds
     * there.
     */
    private int indexOfDeveloper(String developer, ArrayList<Grouped> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {

            int type = arrayList.get(i).getGroupType();

            switch (type) {
                case 2:
                    break;
                case 1:
                    Game game = (Game) arrayList.get(i);
                    if (game.getDeveloper().equals(developer)) return i;
                    break;
            }
        }
        return 0;
    }

    /**
     * Returns the index of the first Game row whose trimmed title starts with the letter, ignoring
     * case, or -1 when none does. Titles must be non-empty after trimming, or charAt(0) throws.
     */
    private int indexOfTitleLetter(char letter, ArrayList<Grouped> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {

            int type = arrayList.get(i).getGroupType();

            switch (type) {
                case 2:
                    break;
                case 1:
                    Game game = (Game) arrayList.get(i);
                    char firstChar = game.getTitle().trim().charAt(0);
                    if (String.valueOf(letter).equalsIgnoreCase(String.valueOf(firstChar))) return i;
                    break;
            }
        }
        return -1;
    }

    /**
     * Same search as indexOfDeveloper, on genre; setting 7 appends its null-genre games only after
     * its headers are placed, so each row checked has a genre.
     */
    private int indexOfGenre(String genre, ArrayList<Grouped> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {

            int type = arrayList.get(i).getGroupType();

            switch (type) {
                case 2:
                    break;
                case 1:
                    Game game = (Game) arrayList.get(i);
                    if (game.getGenre().equals(genre)) return i;
                    break;
            }
        }
        return 0;
    }

    /**
     * Returns the index of the first Game row with this priority, skipping header rows, or -1 when
     * none has it.
     */
    private int indexOfPriority(int priority, ArrayList<Grouped> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {

            int type = arrayList.get(i).getGroupType();

            switch (type) {
                case 2:
                    break;
                case 1:
                    Game game = (Game) arrayList.get(i);
                    if (priority == (game.getPriority())) return i;
                    break;
            }
        }
        return -1;
    }

    /**
     * Same search on publisher; setting 11 appends its null-publisher games after the headers are
     * placed.
     */
    private int indexOfPublisher(String publisher, ArrayList<Grouped> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {

            int type = arrayList.get(i).getGroupType();

            switch (type) {
                case 2:
                    break;
                case 1:
                    Game game = (Game) arrayList.get(i);
                    if (game.getPublisher().equals(publisher)) return i;
                    break;
            }
        }
        return 0;
    }

    /**
     * Same search on system, over all backlog games, so each game reached before a match needs a
     * non-null system. A system that no row has gives 0.
     */
    private int indexOfSystem(String system, ArrayList<Grouped> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {

            int type = arrayList.get(i).getGroupType();

            switch (type) {
                case 2:
                    break;
                case 1:
                    Game game = (Game) arrayList.get(i);
                    if (game.getSystem().equals(system)) return i;
                    break;
            }
        }
        return 0;
    }

    /**
     * Same search on releaseYear; setting 8 appends its null-year games after the headers are
     * placed.
     */
    private int indexOfReleaseYear(String releaseYear, ArrayList<Grouped> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {

            int type = arrayList.get(i).getGroupType();

            switch (type) {
                case 2:
                    break;
                case 1:
                    Game game = (Game) arrayList.get(i);
                    if (game.getReleaseYear().equals(releaseYear)) return i;
                    break;
            }
        }
        return 0;
    }

    /**
     * Opens the long-press popup for the row at position, styled dark or light through a
     * ContextThemeWrapper. popup is assigned only for themeIndex 0, 1 or 2, so themeIndex must
     * hold one of these. The listener gets this fragment, the position and the pressed view, whose
     * context the delete dialog uses.
     */
    private void showLongClickMenu(final View caller, final int position) {
        PopupMenu popup = null;
        if (themeIndex == 0) {
            Context wrapper = new ContextThemeWrapper(getContext(), R.style.PopupThemeDark);
            popup = new PopupMenu(wrapper, caller);
        } else if (themeIndex == 1) {
            Context wrapper = new ContextThemeWrapper(getContext(), R.style.PopupThemeLight);
            popup = new PopupMenu(wrapper, caller);
        } else if (themeIndex == 2) {
            if (customIsDark) {
                Context wrapper = new ContextThemeWrapper(getContext(), R.style.PopupThemeDark);
                popup = new PopupMenu(wrapper, caller);
            } else {
                Context wrapper = new ContextThemeWrapper(getContext(), R.style.PopupThemeLight);
                popup = new PopupMenu(wrapper, caller);
            }
        }
        popup.setOnMenuItemClickListener(new LongClickMenuListener(this, position, caller));
        popup.inflate(R.menu.game_long_click_menu);
        // These findItem calls need the items from R.menu.game_long_click_menu, so they stay after
        // popup.inflate. This tab's own move target is hidden, and the other two titles set here replace
        // the resource text.
        popup.getMenu().findItem(R.id.item_longclick_move_backlog).setVisible(false);
        popup.getMenu().findItem(R.id.item_longclick_move_playing).setTitle("Move to playing ->");
        popup.getMenu().findItem(R.id.item_longclick_move_finished).setTitle("Move to finished ->");
        // Gravity.END aligns the popup with the end edge of the pressed row view.
        popup.setGravity(Gravity.END);

        popup.show();
    }

    /**
     * Counts favorite backlog games through a short-lived instance. The size is read inside the
     * try, before close, because Realm results cannot be read from a closed instance; the other
     * counters that open their own instance follow the same pattern.
     */
    private int countFavorites() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class);
            query.equalTo("playStatus", 1);
            query.equalTo("favorite", true);
            return query.findAll().size();
        }
    }

    /**
     * Counts backlog games whose goty equals the argument; the delete methods call it only with a
     * non-null value and use countNonGoty otherwise.
     */
    private int countGoty(String goty) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class);
            query.equalTo("playStatus", 1);
            query.equalTo("goty", goty);
            return query.findAll().size();
        }
    }

    private int countNonFavorites() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class);
            query.equalTo("playStatus", 1);
            query.equalTo("favorite", false);
            return query.findAll().size();
        }
    }

    /**
     * isNull matches only null, so games with an empty goty string are not counted here.
     */
    private int countNonGoty() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class);
            query.equalTo("playStatus", 1);
            query.isNull("goty");
            return query.findAll().size();
        }
    }

    /**
     * Matches the letter in its lower-case and upper-case forms. Passing 'a' or 'A' counts titles
     * starting with "a" or "A". Titles must be non-empty after trimming.
     */
    private int countTitlesStartingWith(char letter) {
        RealmQuery<Game> query = realm.where(Game.class);
        query.equalTo("playStatus", 1);
        RealmResults<Game> games = query.findAll();
        int count = 0;
        for (int j = 0; j < games.size(); j++) {
            String title = games.get(j).getTitle().trim();
            if (title.regionMatches(true, 0, String.valueOf(letter), 0, 1)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts backlog games whose trimmed title does not start with an ASCII letter, using the same
     * test buildSortedList uses for the "#" header. Example: "  7 Days" trims to "7 Days", and '7'
     * fails ^([A-Za-z])+$, so it counts. This method uses the realm field and needs non-empty
     * titles.
     */
    private int countNonAlphaTitles() {
        RealmQuery<Game> query = realm.where(Game.class);
        query.equalTo("playStatus", 1);
        RealmResults<Game> games = query.findAll();
        int count = 0;
        for (int j = 0; j < games.size(); j++) {
            String title = games.get(j).getTitle().trim();
            Pattern pattern = Pattern.compile("^([A-Za-z])+$");
            Matcher matcher = pattern.matcher(String.valueOf(title.charAt(0)));
            if (!matcher.find()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts backlog games with this developer; the delete methods pass a non-null developer here
     * and call countNoDeveloper when it is null.
     */
    private int countByDeveloper(String developer) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class);
            query.equalTo("playStatus", 1);
            query.equalTo("developer", developer);

            return query.findAll().size();
        }
    }

    /**
     * Counts backlog games in this genre; the null case goes to countNoGenre.
     */
    private int countByGenre(String genre) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class);
            query.equalTo("playStatus", 1);
            query.equalTo("genre", genre);

            return query.findAll().size();
        }
    }

    /**
     * Counts backlog games with no developer, the group shown under "N/A" in setting 10.
     */
    private int countNoDeveloper() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class);
            query.equalTo("playStatus", 1);
            query.isNull("developer");

            return query.findAll().size();
        }
    }

    /**
     * Counts backlog games with no genre, the group shown under "N/A" in setting 7.
     */
    private int countNoGenre() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class);
            query.equalTo("playStatus", 1);
            query.isNull("genre");

            return query.findAll().size();
        }
    }

    /**
     * Counts backlog games with no publisher, the group shown under "N/A" in setting 11.
     */
    private int countNoPublisher() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class);
            query.equalTo("playStatus", 1);
            query.isNull("publisher");

            return query.findAll().size();
        }
    }

    /**
     * Counts backlog games with no release year, the group shown under "N/A" in setting 8.
     */
    private int countNoReleaseYear() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class);
            query.equalTo("playStatus", 1);
            query.isNull("releaseYear");

            return query.findAll().size();
        }
    }

    /**
     * Uses the field realm, not a fresh instance, so it needs to run between onCreateView and onDestroyView.
     */
    private int countByPriority(int priority) {
        RealmQuery<Game> query = realm.where(Game.class);
        query.equalTo("playStatus", 1);
        query.equalTo("priority", priority);

        return query.findAll().size();
    }

    /**
     * Counts backlog games from this publisher; the null case goes to countNoPublisher.
     */
    private int countByPublisher(String publisher) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class);
            query.equalTo("playStatus", 1);
            query.equalTo("publisher", publisher);

            return query.findAll().size();
        }
    }

    /**
     * Counts backlog games with this releaseYear text; the null case goes to countNoReleaseYear.
     */
    private int countByReleaseYear(String releaseYear) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class);
            query.equalTo("playStatus", 1);
            query.equalTo("releaseYear", releaseYear);

            return query.findAll().size();
        }
    }

    /**
     * Uses the field realm, not a fresh instance, so it needs to run between onCreateView and onDestroyView.
     */
    private int countBySystem(String system) {
        RealmQuery<Game> query = realm.where(Game.class);
        query.equalTo("playStatus", 1);
        query.equalTo("system", system);

        int systemSize = query.findAll().size();
        System.out.println("systemSize of system: " + system + "  = " + systemSize);
        return systemSize;

    }

    /**
     * Drops the row of a game whose playStatus has already been changed in the database, and the
     * record itself stays. deleteGameAt removes the row and any emptied header, then the host is
     * told through onItemRemoved(1).
     */
    final void moveToFinished(int position) {
        deleteGameAt(position);
        callback.onItemRemoved(1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement ItemChangeListener, the cast throws ClassCastException,
        // which is caught, and callback stays null.
        try {
            callback = (ItemChangeListener) context;
        } catch (ClassCastException e) {
            // the host does not implement the listener
        }
    }

    /**
     * Removes the header whose trimmed text equals the letter, ignoring case, so 'a' matches the
     * "A" header buildSortedList made. notifyItemRemoved gets the index the header had before
     * removal.
     */
    private void removeLetterHeader(char letter) {
        for (int i = 0; i < items.size(); i++) {
            int type = items.get(i).getGroupType();
            if (type == 2) {
                TextEntry letterHeader = (TextEntry) items.get(i);
                if (letterHeader.getText().trim().equalsIgnoreCase(String.valueOf(letter))) {
                    items.remove(letterHeader);
                    backlogRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Removes the header whose text equals dev exactly; passing "N/A" removes the header over
     * games with no developer.
     */
    private void removeDeveloperHeader(String dev) {
        for (int i = 0; i < items.size(); i++) {
            int type = items.get(i).getGroupType();
            if (type == 2) {
                TextEntry devHeader = (TextEntry) items.get(i);
                if (devHeader.getText().equals(dev)) {
                    items.remove(devHeader);
                    backlogRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Removes the game from items by equals rather than by index, then tells the host that the
     * data changed.
     */
    private void removeItem(Game game) {
        items.remove(game);
        callback.onDataChanged();
        callback.onItemInserted(1);
    }

    /**
     * Deletes the record whose id field equals id, inside a write on the realm field. After this,
     * managed references to that game can no longer be read, so callers take its title and other
     * fields first.
     */
    private void deleteFromRealm(final String id) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                RealmQuery<Game> localQuery = r.where(Game.class);
                localQuery.equalTo("id", id);
                Game result = localQuery.findFirst();

                System.out.println("Deleting:   " + result.getTitle() + " " + result.getSystem());
                result.deleteFromRealm();
            }
        });
    }

    /**
     * Removes the header whose text equals genre exactly, "N/A" included.
     */
    private void removeGenreHeader(String genre) {
        for (int i = 0; i < items.size(); i++) {
            int type = items.get(i).getGroupType();
            if (type == 2) {
                TextEntry genreHeader = (TextEntry) items.get(i);
                if (genreHeader.getText().equals(genre)) {
                    items.remove(genreHeader);
                    backlogRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Matches any header text exactly, so the favorite and GOTY branches both use it, with
     * "Favorites", "Non Favorites", "GOTY " plus a value, or "Non GOTY".
     */
    private void removeFavoriteHeader(String favorite) {
        for (int i = 0; i < items.size(); i++) {
            int type = items.get(i).getGroupType();
            if (type == 2) {
                TextEntry favoriteHeader = (TextEntry) items.get(i);
                if (favoriteHeader.getText().equals(favorite)) {
                    items.remove(favoriteHeader);
                    backlogRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Removes the "#" header that buildSortedList puts at the top for titles not starting with an
     * ASCII letter.
     */
    private void removeHashHeader() {
        for (int i = 0; i < items.size(); i++) {
            int type = items.get(i).getGroupType();
            if (type == 2) {
                TextEntry hashHeader = (TextEntry) items.get(i);
                if (hashHeader.getText().trim().equalsIgnoreCase("#")) {
                    items.remove(hashHeader);
                    backlogRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Maps priority to the same resource strings buildSortedList uses for its headers, so the
     * texts match. For a priority outside 1 to 4, priorityString stays null; String.equals(null)
     * is false, so nothing is removed.
     */
    private void removePriorityHeader(int priority) {
        String priorityString = null;
        if (priority == 1)
            priorityString = getString(R.string.headerPriorityStringLow);
        else if (priority == 2)
            priorityString = getString(R.string.headerPriorityStringNormal);
        else if (priority == 3)
            priorityString = getString(R.string.headerPriorityStringHigh);
        else if (priority == 4)
            priorityString = getString(R.string.headerPriorityStringUrgent);

        for (int i = 0; i < items.size(); i++) {
            int type = items.get(i).getGroupType();
            if (type == 2) {
                TextEntry priorityHeader = (TextEntry) items.get(i);
                if (priorityHeader.getText().trim().equals(priorityString)) {
                    items.remove(priorityHeader);
                    backlogRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Removes the header whose text equals publisher exactly, "N/A" included.
     */
    private void removePublisherHeader(String publisher) {
        for (int i = 0; i < items.size(); i++) {
            int type = items.get(i).getGroupType();
            if (type == 2) {
                TextEntry publisherHeader = (TextEntry) items.get(i);
                if (publisherHeader.getText().equals(publisher)) {
                    items.remove(publisherHeader);
                    backlogRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Removes the header whose text equals releaseYear exactly, "N/A" included.
     */
    private void removeReleaseYearHeader(String releaseYear) {
        for (int i = 0; i < items.size(); i++) {
            int type = items.get(i).getGroupType();
            if (type == 2) {
                TextEntry releaseYearHeader = (TextEntry) items.get(i);
                if (releaseYearHeader.getText().equals(releaseYear)) {
                    items.remove(releaseYearHeader);
                    backlogRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Removes the header whose text equals system exactly.
     */
    private void removeSystemHeader(String system) {
        for (int i = 0; i < items.size(); i++) {

            int type = items.get(i).getGroupType();

            if (type == 2) {
                TextEntry systemHeader = (TextEntry) items.get(i);
                if (systemHeader.getText().equals(system)) {
                    items.remove(systemHeader);
                    backlogRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Reads the stored backlog sort through its own instance, copying the int out before the
     * instance closes. It needs a UserSettings record to exist.
     */
    private int loadSortSetting() {
        int setting;
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            setting = userSettings.getCurrentBacklogSort();
        }
        return setting;
    }

    /**
     * Keeps the custom theme's content background and header colors for applyEmptyViewColors, and
     * its isPopupMenuDark flag as customIsDark. customTheme must be non-null, so a ThemeSettings
     * record named customTheme has to exist.
     */
    private void loadCustomTheme() {
        customTheme.getThemeName();
        customTheme.getToolbarTitle();
        customTheme.getToolbarSubtitle();
        customTheme.getToolbarIcon();
        customTheme.getToolbarBackground();
        customTheme.getToolbarStatusBar();
        customTheme.getTabBarText();
        customTheme.getTabBarBackground();
        customBackgroundColor = customTheme.getContentBackground();
        customTextColor = customTheme.getContentHeader();
        customTheme.isEditTextDark();
        customIsDark = customTheme.isPopupMenuDark();
        customTheme.isSearchViewAdapterDark();
        customTheme.getDividerColor();
        customTheme.getAddEditButtonColor();
        customTheme.getAddEditButtonTextColor();
    }

    /**
     * Keeps the dark theme's content background and header colors for applyEmptyViewColors;
     * darkTheme must be non-null.
     */
    private void loadDarkTheme() {
        darkTheme.getThemeName();
        darkTheme.getToolbarTitle();
        darkTheme.getToolbarSubtitle();
        darkTheme.getToolbarIcon();
        darkTheme.getToolbarBackground();
        darkTheme.getToolbarStatusBar();
        darkTheme.getTabBarText();
        darkTheme.getTabBarBackground();
        darkBackgroundColor = darkTheme.getContentBackground();
        darkTextColor = darkTheme.getContentHeader();
        darkTheme.isEditTextDark();
        darkTheme.isPopupMenuDark();
        darkTheme.isSearchViewAdapterDark();
        darkTheme.getDividerColor();
        darkTheme.getAddEditButtonColor();
        darkTheme.getAddEditButtonTextColor();
    }

    /**
     * Keeps the light theme's content background and header colors for applyEmptyViewColors;
     * lightTheme must be non-null.
     */
    private void loadLightTheme() {
        lightTheme.getThemeName();
        lightTheme.getToolbarTitle();
        lightTheme.getToolbarSubtitle();
        lightTheme.getToolbarIcon();
        lightTheme.getToolbarBackground();
        lightTheme.getToolbarStatusBar();
        lightTheme.getTabBarText();
        lightTheme.getTabBarBackground();
        lightBackgroundColor = lightTheme.getContentBackground();
        lightTextColor = lightTheme.getContentHeader();
        lightTheme.isEditTextDark();
        lightTheme.isPopupMenuDark();
        lightTheme.isSearchViewAdapterDark();
        lightTheme.getDividerColor();
        lightTheme.getAddEditButtonColor();
        lightTheme.getAddEditButtonTextColor();
    }

    /**
     * Returns the field, which onResume updates from the stored setting. Stored changes reach this value
     * through onResume and setSortSetting.
     */
    public int getSortSetting() {
        return sortSetting;
    }

    /**
     * Stores the value from findFirstVisibleItemPosition in scrollPosition so onResume can restore it.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The cast holds because onCreateView installs a LinearLayoutManager.
        scrollPosition = ((LinearLayoutManager) backlogRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting the field to null after close lets this check skip a second close.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    /**
     * Runs after the delete dialog is confirmed, for the Game row at position in items. The game's
     * fields are read and the header check runs while the record still exists, because
     * deleteFromRealm near the end leaves the managed object unreadable.
     */
    public void confirmDeleteGame(final int position) {
        Game gameAtPos = (Game) items.get(position);

        // The title must be non-empty after trimming, or charAt(0) throws.
        char firstCharOfTitle = gameAtPos.getTitle().trim().charAt(0);

        int gamePriority = gameAtPos.getPriority();
        String gameId = gameAtPos.getGameId();
        String genre = gameAtPos.getGenre();
        String releaseYear = gameAtPos.getReleaseYear();
        String developer = gameAtPos.getDeveloper();
        String publisher = gameAtPos.getPublisher();
        boolean isFavorite = gameAtPos.isFavorite();
        String goty = gameAtPos.getGoty();


        System.out.println("System size of: " + gameAtPos.getSystem() + " = " + countBySystem(gameAtPos.getSystem()));
        System.out.println("getSortSettingInt: " + getSortSetting());

        // the game is still stored, so a count of 1 means it is the last of its group
        if (getSortSetting() == 1) {
            if (countBySystem(gameAtPos.getSystem()) == 1) {
                System.out.println("deleteSystemHeaderFromArrayList SYSTEM:   " + gameAtPos.getSystem());
                removeSystemHeader(gameAtPos.getSystem());
                backlogRecyclerView.getAdapter().notifyItemRemoved(position);
            }
        } else if (getSortSetting() == 2) {
            // This is the same one-character test buildSortedList uses, so an ASCII letter leads
            // to its letter header and anything else to the "#" header.
            Pattern p = Pattern.compile("^([A-Za-z])+$");
            Matcher m = p.matcher(String.valueOf(firstCharOfTitle));
            System.out.println("Matcher:\tfirst char of deleting item is:\t" + String.valueOf(firstCharOfTitle));
            if (m.find()) {
                System.out.println("Matcher:\tfirst char is alphabetical");
                //first char is alphabetical
                if (countTitlesStartingWith(firstCharOfTitle) == 1) {
                    //if there was only 1 item that started with this expression before deletion
                    removeLetterHeader(firstCharOfTitle);
                }
            } else if (!m.find()) {
                System.out.println("Matcher:\tfirst char is NON-alphabetical");
                //if first char is NOT alphabetical
                if (countNonAlphaTitles() == 1) {
                    removeHashHeader();
                }

            }
        } else if (getSortSetting() == 3) {
            // removePriorityHeader turns the game's priority back into the header text.
            if (countByPriority(gamePriority) == 1) {
                removePriorityHeader(gamePriority);
            }
        } else if (getSortSetting() == 4) {

        } else if (getSortSetting() == 7) {
            // A null genre puts the game under "N/A"; that header is removed only when this game
            // is the last null-genre game still stored.
            if (genre == null) {
                if (countNoGenre() == 1) {
                    removeGenreHeader("N/A");
                }
            } else if (countByGenre(genre) == 1) {
                removeGenreHeader(genre);
            }

        } else if (getSortSetting() == 8) {
            if (releaseYear == null) {
                if (countNoReleaseYear() == 1) {
                    removeReleaseYearHeader("N/A");
                }
            } else if (countByReleaseYear(releaseYear) == 1) {
                removeReleaseYearHeader(releaseYear);
            }

        } else if (getSortSetting() == 9) {

        } else if (getSortSetting() == 10) {
            if (developer == null) {
                if (countNoDeveloper() == 1) {
                    removeDeveloperHeader("N/A");
                }
            } else if (countByDeveloper(developer) == 1) {
                removeDeveloperHeader(developer);
            }
        } else if (getSortSetting() == 11) {
            if (publisher == null) {
                if (countNoPublisher() == 1) {
                    removePublisherHeader("N/A");
                }
            } else if (countByPublisher(publisher) == 1) {
                removePublisherHeader(publisher);
            }
        } else if (getSortSetting() == 12) {

        } else if (getSortSetting() == 13) {
            // Favorites and non-favorites each have one header, so only the game's own group is
            // checked.
            if (isFavorite) {
                if (countFavorites() == 1) {
                    removeFavoriteHeader("Favorites");
                }
            } else if (!isFavorite) {
                if (countNonFavorites() == 1) {
                    removeFavoriteHeader("Non Favorites");
                }
            }
        } else if (getSortSetting() == 14) {
            // A non-null goty value has its own "GOTY " header, and null goes under "Non GOTY".
            if (goty != null) {
                if (countGoty(goty) == 1) {
                    removeFavoriteHeader("GOTY " + goty);
                }
            } else if (countNonGoty() == 1) {
                removeFavoriteHeader("Non GOTY");
            }
        }

        // The title is kept before deleteFromRealm, since the managed game cannot be read once its
        // record is deleted.
        String gameTitle = gameAtPos.getTitle();
        removeItem(gameAtPos);
        deleteFromRealm(gameId);
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), gameTitle + " deleted.", Snackbar.LENGTH_SHORT);

        snackbar.show();
        // position was taken before any header was removed; notifyDataSetChanged at the end then
        // redraws the whole list.
        backlogRecyclerView.getAdapter().notifyItemRemoved(position);
        callback.onDataChanged();
        callback.onItemInserted(1);
        // The adapter count includes header rows, so the empty view shows only when no rows of
        // either kind remain.
        if (backlogRecyclerView.getAdapter().getItemCount() == 0) {
            Log.d("ContentValues", "onMenuItemClick: after delete, recyclerview empty");
            backlogRecyclerView.setVisibility(View.INVISIBLE);
            backlogEmptyView.setVisibility(View.VISIBLE);
        } else {
            Log.d("ContentValues", "onMenuItemClick: after delete, recyclerview NOT EMPTY");
            backlogRecyclerView.setVisibility(View.VISIBLE);
            backlogEmptyView.setVisibility(View.INVISIBLE);
        }
        backlogRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Removes the row of a game that has just left the backlog through a status change, as
     * moveToFinished does. Unlike confirmDeleteGame, it keeps the database record, so gameAtPos
     * stays readable throughout, and it shows no snackbar.
     */
    public void deleteGameAt(int position) {
        Game gameAtPos = (Game) items.get(position);

        String title = gameAtPos.getTitle().trim();

        Log.d("ContentValues", "longClickDeleteMoveLogic: title: " + title);
        // The trimmed title must be non-empty for charAt(0).
        char firstCharOfTitle = title.charAt(0);

        int gamePriority = gameAtPos.getPriority();
        String gameId = gameAtPos.getGameId();
        String genre = gameAtPos.getGenre();
        String releaseYear = gameAtPos.getReleaseYear();
        String developer = gameAtPos.getDeveloper();
        String publisher = gameAtPos.getPublisher();
        boolean isFavorite = gameAtPos.isFavorite();
        String goty = gameAtPos.getGoty();


        // the game has already left the backlog in the database, so an empty group loses its header
        if (getSortSetting() == 1) {
            // Example: if this game was the only one on its system, the status change leaves 0
            // backlog games there, so the system header is removed.
            if (countBySystem(gameAtPos.getSystem()) == 0) {
                System.out.println("deleteSystemHeaderFromArrayList SYSTEM:   " + gameAtPos.getSystem());
                removeSystemHeader(gameAtPos.getSystem());
                backlogRecyclerView.getAdapter().notifyItemRemoved(position);
            }
        } else if (getSortSetting() == 2) {
            Pattern p = Pattern.compile("^([A-Za-z])+$");
            Matcher m = p.matcher(String.valueOf(firstCharOfTitle));
            System.out.println("Matcher:\tfirst char of deleting item is:\t" + String.valueOf(firstCharOfTitle));
            if (m.find()) {
                System.out.println("Matcher:\tfirst char is alphabetical");
                //first char is alphabetical
                if (countTitlesStartingWith(firstCharOfTitle) == 0) {
                    //if there was only 1 item that started with this expression before deletion
                    removeLetterHeader(firstCharOfTitle);
                }
            } else if (!m.find()) {
                System.out.println("Matcher:\tfirst char is NON-alphabetical");
                //if first char is NOT alphabetical
                if (countNonAlphaTitles() == 0) {
                    removeHashHeader();
                }

            }
        } else if (getSortSetting() == 3) {
            if (countByPriority(gamePriority) == 0) {
                removePriorityHeader(gamePriority);
            }
        } else if (getSortSetting() == 4) {

        } else if (getSortSetting() == 7) {
            if (genre == null) {
                if (countNoGenre() == 0) {
                    removeGenreHeader("N/A");
                }
            } else if (countByGenre(genre) == 0) {
                removeGenreHeader(genre);
            }

        } else if (getSortSetting() == 8) {
            if (releaseYear == null) {
                if (countNoReleaseYear() == 0) {
                    removeReleaseYearHeader("N/A");
                }
            } else if (countByReleaseYear(releaseYear) == 0) {
                removeReleaseYearHeader(releaseYear);
            }

        } else if (getSortSetting() == 9) {

        } else if (getSortSetting() == 10) {
            if (developer == null) {
                if (countNoDeveloper() == 0) {
                    removeDeveloperHeader("N/A");
                }
            } else if (countByDeveloper(developer) == 0) {
                removeDeveloperHeader(developer);
            }
        } else if (getSortSetting() == 11) {
            if (publisher == null) {
                if (countNoPublisher() == 0) {
                    removePublisherHeader("N/A");
                }
            } else if (countByPublisher(publisher) == 0) {
                removePublisherHeader(publisher);
            }
        } else if (getSortSetting() == 12) {

        } else if (getSortSetting() == 13) {
            if (isFavorite) {
                if (countFavorites() == 0) {
                    removeFavoriteHeader("Favorites");
                }
            } else if (!isFavorite) {
                if (countNonFavorites() == 0) {
                    removeFavoriteHeader("Non Favorites");
                }
            }
        } else if (getSortSetting() == 14) {
            if (goty != null) {
                if (countGoty(goty) == 0) {
                    removeFavoriteHeader("GOTY " + goty);
                }
            } else if (countNonGoty() == 0) {
                removeFavoriteHeader("Non GOTY");
            }
        }

        // Only the row leaves items; the record keeps its new playStatus.
        removeItem(gameAtPos);
        backlogRecyclerView.getAdapter().notifyItemRemoved(position);
        callback.onDataChanged();
        callback.onItemInserted(1);
        if (backlogRecyclerView.getAdapter().getItemCount() == 0) {
            Log.d("ContentValues", "onMenuItemClick: after delete, recyclerview empty");
            backlogRecyclerView.setVisibility(View.INVISIBLE);
            backlogEmptyView.setVisibility(View.VISIBLE);
        } else {
            Log.d("ContentValues", "onMenuItemClick: after delete, recyclerview NOT EMPTY");
            backlogRecyclerView.setVisibility(View.VISIBLE);
            backlogEmptyView.setVisibility(View.INVISIBLE);
        }
        backlogRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Opens the realm field, loads settings and theme colors, binds the views, then builds items
     * and attaches the first adapter. It needs one UserSettings record and ThemeSettings records
     * named darkTheme, lightTheme and customTheme, since their fields are read without null
     * checks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tab_fragment_backlog, parent, false);


        // This instance stays open until onDestroyView closes it.
        realm = Realm.getDefaultInstance();
        settings = realm.where(UserSettings.class).findFirst();

        RealmQuery<ThemeSettings> query1 = realm.where(ThemeSettings.class);
        query1.equalTo("ThemeName", "darkTheme");
        darkTheme = query1.findFirst();

        RealmQuery<ThemeSettings> query2 = realm.where(ThemeSettings.class);
        query2.equalTo("ThemeName", "lightTheme");
        lightTheme = query2.findFirst();

        RealmQuery<ThemeSettings> query3 = realm.where(ThemeSettings.class);
        query3.equalTo("ThemeName", "customTheme");
        customTheme = query3.findFirst();

        themeIndex = settings.getThemeInt();

        // The load methods fill the color strings and customIsDark that applyEmptyViewColors and
        // the popup styling read later.
        loadDarkTheme();
        loadLightTheme();
        loadCustomTheme();

        int backlogDefaultSort = settings.getCurrentBacklogSort();
        System.out.println("backlogDefaultSort: " + backlogDefaultSort);
        sortSetting = backlogDefaultSort;

        Log.d("ContentValues", "onCreateView: TabBacklog");
        // The bound views are usable from here on, and each view access in this method comes after
        // this call.
        ButterKnife.bind(this, root);

        Fade fade = new Fade();
        Explode explode = new Explode();

        // Sets the host window's exit transition to Explode and turns off overlap, so the entering
        // transition waits for the exit to finish, and the return for the reenter.
        getActivity().getWindow().setExitTransition(explode);

        getActivity().getWindow().setAllowEnterTransitionOverlap(false);
        getActivity().getWindow().setAllowReturnTransitionOverlap(false);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        RealmQuery<Game> query = realm.where(Game.class);
        query.equalTo("playStatus", 1);
        RealmResults<Game> realmResults = query.findAll();

        // When no backlog game exists, items stays the empty list from the field initializer and
        // buildSortedList is skipped; its setting 2 branch calls result.first(), which needs a
        // game.
        if (realmResults.size() > 0) {
            System.out.println("TabBacklog getSortedListBySetting:   " + sortSetting);
            items = buildSortedList(sortSetting);


        }
        clickListener = new ItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                // The position comes from the adapter and indexes items.
                showLongClickMenu(view, position);
                return true;
            }

            @Override
            public void onItemClick(View view, int position) {
                // The casts need the clicked row to be a Game; only the id is passed to
                // GameDetailActivity, as idFromOnClick.
                String title = ((Game) items.get(position)).getTitle();
                String system = ((Game) items.get(position)).getSystem();
                String gameId = ((Game) items.get(position)).getGameId();

                Intent intent = new Intent(view.getContext(), GameDetailActivity.class);
                intent.putExtra("idFromOnClick", gameId);
                view.getContext().startActivity(intent);

            }
        };
        adapter = new BacklogAdapter(items, clickListener);
        adapter.notifyDataSetChanged();
        // setHasStableIds comes before setAdapter because RecyclerView does not allow changing it
        // once the adapter has observers.
        adapter.setHasStableIds(true);

        backlogRecyclerView.setLayoutManager(layoutManager);
        backlogRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        updateEmptyImageColors();

        // Visibility here follows the stored games, not the adapter count that the other methods
        // check.
        if (realmResults.isEmpty()) {
            backlogRecyclerView.setVisibility(View.INVISIBLE);
            backlogEmptyView.setVisibility(View.VISIBLE);
        } else {
            backlogRecyclerView.setVisibility(View.VISIBLE);
            backlogEmptyView.setVisibility(View.INVISIBLE);
        }

        // Runs after the theme loads and the bind, since it reads the color strings and the bound
        // views.
        applyEmptyViewColors();

        return root;

    }

    /**
     * Rebuilds items for this setting and swaps in a new adapter. onResume rebuilds from the stored
     * setting through loadSortSetting, not from this field.
     */
    public void applySort(int setting) {
        sortSetting = setting;

        // Uses the realm field, so the view must exist when this runs.
        RealmQuery<Game> query = realm.where(Game.class);
        query.equalTo("playStatus", 1);

        // An empty backlog gets a fresh empty list instead of a buildSortedList call, whose
        // setting 2 branch needs a first game.
        if (query.count() > 0) {
            items = buildSortedList(setting);
            backlogRecyclerView.setAdapter(new BacklogAdapter(items, clickListener));
        } else {
            items = new ArrayList<>();
            backlogRecyclerView.setAdapter(new BacklogAdapter(items, clickListener));
        }

        // The count includes header rows.
        if (backlogRecyclerView.getAdapter().getItemCount() == 0) {
            Log.d("ContentValues", "onMenuItemClick: after delete, recyclerview empty");
            backlogRecyclerView.setVisibility(View.INVISIBLE);
            backlogEmptyView.setVisibility(View.VISIBLE);
        } else {
            Log.d("ContentValues", "onMenuItemClick: after delete, recyclerview NOT EMPTY");
            backlogRecyclerView.setVisibility(View.VISIBLE);
            backlogEmptyView.setVisibility(View.INVISIBLE);
        }
        backlogRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Paints the background path and the four cross paths of the empty-state image with the stored
     * backlog background color. getBackgroundColor opens and closes its own instance on each of
     * the five calls, and Color.parseColor throws IllegalArgumentException on a string it cannot
     * read.
     */
    public void updateEmptyImageColors() {
        PathModel mBackground = backlogEmptyImage.getPathModelByName("background");
        PathModel mCross1 = backlogEmptyImage.getPathModelByName("cross_1");
        PathModel mCross2 = backlogEmptyImage.getPathModelByName("cross_2");
        PathModel mCross3 = backlogEmptyImage.getPathModelByName("cross_3");
        PathModel mCross4 = backlogEmptyImage.getPathModelByName("cross_4");

        mBackground.setFillColor(Color.parseColor(getBackgroundColor()));
        mCross1.setFillColor(Color.parseColor(getBackgroundColor()));
        mCross2.setFillColor(Color.parseColor(getBackgroundColor()));
        mCross3.setFillColor(Color.parseColor(getBackgroundColor()));
        mCross4.setFillColor(Color.parseColor(getBackgroundColor()));
    }

    /**
     * Paints the layout, the empty view and both texts with the current theme's content
     * background, and the texts with its header color. A themeIndex other than 0, 1 or 2 leaves
     * the colors unchanged.
     */
    public void applyEmptyViewColors() {
        switch (themeIndex) {
            case 0:
                backlogRelativeLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                backlogEmptyView.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                backlogEmptyViewTitleText.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                backlogNotesEmptyViewHintText.setBackgroundColor(Color.parseColor(darkBackgroundColor));

                backlogEmptyViewTitleText.setTextColor(Color.parseColor(darkTextColor));
                backlogNotesEmptyViewHintText.setTextColor(Color.parseColor(darkTextColor));
                break;
            case 1:
                backlogRelativeLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                backlogEmptyView.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                backlogEmptyViewTitleText.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                backlogNotesEmptyViewHintText.setBackgroundColor(Color.parseColor(lightBackgroundColor));

                backlogEmptyViewTitleText.setTextColor(Color.parseColor(lightTextColor));
                backlogNotesEmptyViewHintText.setTextColor(Color.parseColor(lightTextColor));
                break;
            case 2:
                backlogRelativeLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
                backlogEmptyView.setBackgroundColor(Color.parseColor(customBackgroundColor));
                backlogEmptyViewTitleText.setBackgroundColor(Color.parseColor(customBackgroundColor));
                backlogNotesEmptyViewHintText.setBackgroundColor(Color.parseColor(customBackgroundColor));

                backlogEmptyViewTitleText.setTextColor(Color.parseColor(customTextColor));
                backlogNotesEmptyViewHintText.setTextColor(Color.parseColor(customTextColor));
                break;
        }

    }

    /**
     * Reads through the realm field, which onCreateView opens before the first onResume. It
     * re-reads settings and theme colors, restores the saved scroll position and rebuilds items
     * from the stored sort. It then attaches a new adapter, updates the empty view and colors, and
     * notifies the host.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("ContentValues", "onResume: TabBacklog called");
        settings = realm.where(UserSettings.class).findFirst();
        themeIndex = settings.getThemeInt();

        RealmQuery<ThemeSettings> query1 = realm.where(ThemeSettings.class);
        query1.equalTo("ThemeName", "darkTheme");
        darkTheme = query1.findFirst();

        RealmQuery<ThemeSettings> query2 = realm.where(ThemeSettings.class);
        query2.equalTo("ThemeName", "lightTheme");
        lightTheme = query2.findFirst();

        RealmQuery<ThemeSettings> query3 = realm.where(ThemeSettings.class);
        query3.equalTo("ThemeName", "customTheme");
        customTheme = query3.findFirst();

        loadDarkTheme();
        loadLightTheme();
        loadCustomTheme();

        // This block only logs the stored per-tab colors and icons.
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings settings = realm.where(UserSettings.class).findFirst();

            Log.d("ContentValues", "onResume: backlog bg color: " + settings.getBacklogBackgroundColor());
            Log.d("ContentValues", "onResume: playing bg color: " + settings.getPlayingBackgroundColor());
            Log.d("ContentValues", "onResume: finished bg color: " + settings.getFinishedBackgroundColor());
            Log.d("ContentValues", "onResume: wishlist bg color: " + settings.getWishlistBackgroundColor());
            Log.d("ContentValues", "onResume: stats bg color: " + settings.getStatisticsBackgroundColor());

            Log.d("ContentValues", "onResume: backlog text color: " + settings.getBacklogTextColor());
            Log.d("ContentValues", "onResume: playing text color: " + settings.getPlayingTextColor());
            Log.d("ContentValues", "onResume: finished text color: " + settings.getFinishedTextColor());
            Log.d("ContentValues", "onResume: wishlist text color: " + settings.getWishlistTextColor());
            Log.d("ContentValues", "onResume: stats text color: " + settings.getStatisticsTextColor());

            Log.d("ContentValues", "onResume: backlog icon 1 string: " + settings.getBacklogIcon1());
            Log.d("ContentValues", "onResume: backlog icon 2 string: " + settings.getBacklogIcon2());
            Log.d("ContentValues", "onResume: backlog icon 3 string: " + settings.getBacklogIcon3());
            Log.d("ContentValues", "onResume: backlog icon 4 string: " + settings.getBacklogIcon4());


        }

        // Restores the position saved in onPause, then resets it to 0 so it is used only once.
        backlogRecyclerView.getLayoutManager().scrollToPosition(scrollPosition);
        scrollPosition = 0;

        // The local realm shadows the field. buildSortedList still queries the field realm, and
        // the field sortSetting takes the stored value.
        try (Realm realm = Realm.getDefaultInstance()) {
            sortSetting = loadSortSetting();

            RealmQuery<Game> query = realm.where(Game.class);
            query.equalTo("playStatus", 1);
            // Same empty-backlog guard as applySort: buildSortedList runs only when a backlog game
            // exists.
            if (query.count() > 0) {
                items = buildSortedList(sortSetting);
            } else {
                items = new ArrayList<>();
            }

            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String bgColorLocal = settings.getBacklogBackgroundColor();
            // A new adapter is made on each resume, while the adapter field still refers to the
            // one made in onCreateView.
            backlogRecyclerView.setAdapter(new BacklogAdapter(items, clickListener));
            backlogRecyclerView.invalidate();
            backlogRecyclerView.getAdapter().notifyDataSetChanged();

            updateEmptyImageColors();

            if (backlogRecyclerView.getAdapter().getItemCount() == 0) {
                backlogRecyclerView.setVisibility(View.INVISIBLE);
                backlogEmptyView.setVisibility(View.VISIBLE);
            } else {
                backlogRecyclerView.setVisibility(View.VISIBLE);
                backlogEmptyView.setVisibility(View.INVISIBLE);
            }
            // The host is notified each time the tab resumes, not only after a change.
            callback.onDataChanged();
            callback.onItemInserted(1);
        }

        // Runs after themeIndex and the color strings are refreshed at the top of this method.
        applyEmptyViewColors();
    }

    /**
     * Deletes the backlog game with this id, finding its position in a freshly built list for the
     * stored sort rather than in items. As in confirmDeleteGame, a count of 1 means the game is
     * its group's last. If no game row has the id, nothing changes.
     */
    public void deleteGame(final String id) {
        Log.d("ContentValues", "delete selected GameUsingId: given id: " + id);

        Game selectedGame = null;

        // Built from the stored sort setting through loadSortSetting, not from the sortSetting
        // field.
        ArrayList<Grouped> adapterData = buildSortedList(loadSortSetting());

        int position = -1;
        for (int i = 0; i < adapterData.size(); i++) {
            int type = adapterData.get(i).getGroupType();
            switch (type) {
                case 2:
                    break;
                case 1:
                    Game gameItem = (Game) adapterData.get(i);
                    Log.d("ContentValues", "delete selected GameUsingId before equals check: gameItem id: " + gameItem.getGameId());
                    // The loop keeps going after a match, so if ids repeat, the last matching row
                    // is used.
                    if (gameItem.getGameId().equals(id)) {
                        Log.d("ContentValues", "delete selected GameUsingId: gameItem Id = given id");
                        selectedGame = gameItem;
                        Log.d("ContentValues", "delete selected GameUsingId: gameAtPosition: " + selectedGame.getTitle());
                        position = i;
                        Log.d("ContentValues", "delete selected GameUsingId: position: " + position);
                    }
                    break;
            }
        }

        if (selectedGame != null && position != -1) {

            // The title must be non-empty after trimming for charAt(0).
            String title = selectedGame.getTitle().trim();

            char firstCharOfTitle = title.charAt(0);

            int gamePriority = selectedGame.getPriority();
            String gameId = selectedGame.getGameId();
            String genre = selectedGame.getGenre();
            String releaseYear = selectedGame.getReleaseYear();
            String developer = selectedGame.getDeveloper();
            String publisher = selectedGame.getPublisher();
            boolean isFavorite = selectedGame.isFavorite();
            String goty = selectedGame.getGoty();


            System.out.println("System size of: " + selectedGame.getSystem() + " = " + countBySystem(selectedGame.getSystem()));
            System.out.println("getSortSettingInt: " + getSortSetting());

            if (getSortSetting() == 1) {
                if (countBySystem(selectedGame.getSystem()) == 1) {
                    System.out.println("deleteSystemHeaderFromArrayList SYSTEM:   " + selectedGame.getSystem());
                    removeSystemHeader(selectedGame.getSystem());
                    backlogRecyclerView.getAdapter().notifyItemRemoved(position);
                }
            } else if (getSortSetting() == 2) {
                Pattern p = Pattern.compile("^([A-Za-z])+$");
                Matcher m = p.matcher(String.valueOf(firstCharOfTitle));
                System.out.println("Matcher:\tfirst char of deleting item is:\t" + String.valueOf(firstCharOfTitle));
                if (m.find()) {
                    System.out.println("Matcher:\tfirst char is alphabetical");
                    //first char is alphabetical
                    if (countTitlesStartingWith(firstCharOfTitle) == 1) {
                        //if there was only 1 item that started with this expression before deletion
                        removeLetterHeader(firstCharOfTitle);
                    }
                } else if (!m.find()) {
                    System.out.println("Matcher:\tfirst char is NON-alphabetical");
                    //if first char is NOT alphabetical
                    if (countNonAlphaTitles() == 1) {
                        removeHashHeader();
                    }

                }
            } else if (getSortSetting() == 3) {
                if (countByPriority(gamePriority) == 1) {
                    removePriorityHeader(gamePriority);
                }
            } else if (getSortSetting() == 4) {

            } else if (getSortSetting() == 7) {
                if (genre == null) {
                    if (countNoGenre() == 1) {
                        removeGenreHeader("N/A");
                    }
                } else if (countByGenre(genre) == 1) {
                    removeGenreHeader(genre);
                }

            } else if (getSortSetting() == 8) {
                if (releaseYear == null) {
                    if (countNoReleaseYear() == 1) {
                        removeReleaseYearHeader("N/A");
                    }
                } else if (countByReleaseYear(releaseYear) == 1) {
                    removeReleaseYearHeader(releaseYear);
                }

            } else if (getSortSetting() == 9) {

            } else if (getSortSetting() == 10) {
                if (developer == null) {
                    if (countNoDeveloper() == 1) {
                        removeDeveloperHeader("N/A");
                    }
                } else if (countByDeveloper(developer) == 1) {
                    removeDeveloperHeader(developer);
                }
            } else if (getSortSetting() == 11) {
                if (publisher == null) {
                    if (countNoPublisher() == 1) {
                        removePublisherHeader("N/A");
                    }
                } else if (countByPublisher(publisher) == 1) {
                    removePublisherHeader(publisher);
                }
            } else if (getSortSetting() == 12) {

            } else if (getSortSetting() == 13) {
                if (isFavorite) {
                    if (countFavorites() == 1) {
                        removeFavoriteHeader("Favorites");
                    }
                } else if (countNonFavorites() == 1) {
                    removeFavoriteHeader("Non Favorites");
                }
            } else if (getSortSetting() == 14) {
                if (goty != null) {
                    if (countGoty(goty) == 1) {
                        removeFavoriteHeader("GOTY " + goty);
                    }
                } else if (countNonGoty() == 1) {
                    removeFavoriteHeader("Non GOTY");
                }
            }

            String gameTitle = selectedGame.getTitle();
            // removeItem drops selectedGame from items by equals, since it comes from adapterData
            // rather than from items.
            removeItem(selectedGame);
            // The title was read first, because after this the managed game can no longer be read.
            deleteFromRealm(gameId);
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), gameTitle + " deleted.", Snackbar.LENGTH_SHORT);


            snackbar.show();
            // position is this game's index in adapterData.
            backlogRecyclerView.getAdapter().notifyItemRemoved(position);
            callback.onDataChanged();
            callback.onItemInserted(1);
            if (backlogRecyclerView.getAdapter().getItemCount() == 0) {
                Log.d("ContentValues", "onMenuItemClick: after delete, recyclerview empty");
                backlogRecyclerView.setVisibility(View.INVISIBLE);
                backlogEmptyView.setVisibility(View.VISIBLE);
            } else {
                Log.d("ContentValues", "onMenuItemClick: after delete, recyclerview NOT EMPTY");
                backlogRecyclerView.setVisibility(View.VISIBLE);
                backlogEmptyView.setVisibility(View.INVISIBLE);
            }
            backlogRecyclerView.getAdapter().notifyDataSetChanged();

        }
    }

    /**
     * Returns the stored backlog background color through a short-lived instance, copying the
     * string out before the instance closes. It needs a UserSettings record.
     */
    public String getBackgroundColor() {
        String color;
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            color = settings.getBacklogBackgroundColor();
        }
        return color;
    }
}
