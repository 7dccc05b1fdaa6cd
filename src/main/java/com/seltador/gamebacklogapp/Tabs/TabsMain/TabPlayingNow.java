/*
 * Shows the stored games with playStatus 2 in a RecyclerView, optionally grouped under TextEntry
 * header rows, and shows an empty view when there are none. onCreateView and onResume load
 * UserSettings and the three ThemeSettings rows, take the grouping code into sortOption and
 * rebuild gameList through buildGameList; applySort does the same for a grouping chosen at run
 * time. Taps open the detail screen, and long presses open a popup whose ContextMenuHandler edits,
 * deletes or moves the game. The delete methods take the row out of gameList, drop a group header
 * once its last game leaves, notify the adapter, switch the empty view and report through
 * changeListener.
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
import com.seltador.gamebacklogapp.Adapters.GameListAdapter;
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

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fragment for the playing tab; realm, gameList, themeMode, customIsDark and deleteAndNotify are
 * package-visible because ContextMenuHandler and the move transactions use them directly.
 */
public class TabPlayingNow extends Fragment {
    /**
     * Saved in onPause and used once in onResume, which then resets it to 0.
     */
    int scrollPosition = 0;
    /**
     * Grouping code used by buildGameList and the delete methods: 1 system, 2 first letter, 3
     * priority, 4 minutes played, 5 rating, 7 genre, 8 release year, 9 date added, 10 developer,
     * 11 publisher, 12 price, 13 favorite, 14 GOTY; any other value builds an empty list.
     */
    int sortOption;
    private UserSettings userSettings;
    /**
     * Read from UserSettings in onCreateView and onResume: 0 picks the dark theme row, 1 the light
     * row and 2 the custom row, which is then styled as dark or light according to customIsDark.
     */
    int themeMode;
    /**
     * Rows handed to the adapter: Game rows report group type 1 and TextEntry headers type 2.
     * Adapter positions index this list directly, so every insertion or removal here needs a
     * matching adapter notification or a new adapter.
     */
    ArrayList<Grouped> gameList = new ArrayList<>();
    private ItemChangeListener changeListener;
    GameListAdapter gameAdapter;
    ItemClickListener gameListener;
    /**
     * Opened in onCreateView and closed and nulled in onDestroyView; the count, build and delete
     * helpers query through it, so they only work while the view exists.
     */
    Realm realm;
    private ThemeSettings darkTheme, lightTheme, customTheme;
    /**
     * Color strings copied from the theme rows by the apply*Theme methods and parsed later by
     * applyEmptyViewColors.
     */
    private String darkBackgroundColor, darkTextColor;
    private String lightBackgroundColor, lightTextColor;
    private String customBackgroundColor, customTextColor;
    /**
     * Taken from the custom theme's popup-menu flag; decides the dark or light styling of the
     * popup menu and the delete dialog when themeMode is 2.
     */
    boolean customIsDark;

    /**
     * Filled by ButterKnife.bind in onCreateView and unusable before that call.
     */
    @BindView(R.id.playingEmptyView) RelativeLayout playingEmptyView;
    @BindView(R.id.playingRecyclerView) RecyclerView playingRecyclerView;
    @BindView(R.id.playingEmptyViewTitleText) TextView playingEmptyViewTitleText;
    @BindView(R.id.playingNotesEmptyViewHintText) TextView playingNotesEmptyViewHintText;
    @BindView(R.id.playingRelativeLayout) RelativeLayout playingRelativeLayout;
    @BindView(R.id.playingEmptyImage) VectorMasterView playingEmptyImage;

    public TabPlayingNow() {
        // Empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_fragment_playing, container, false);
        // This instance stays open for the whole view lifetime and backs the managed Game objects
        // that buildGameList places in gameList.
        realm = Realm.getDefaultInstance();

        // A UserSettings row and the theme rows named darkTheme, lightTheme and customTheme must
        // exist, because the apply*Theme calls below read them directly.
        userSettings = realm.where(UserSettings.class).findFirst();
        RealmQuery<ThemeSettings> themeSettingsRealmQuery = realm.where(ThemeSettings.class);
        themeSettingsRealmQuery.equalTo("ThemeName", "darkTheme");
        darkTheme = themeSettingsRealmQuery.findFirst();
        RealmQuery<ThemeSettings> themeLightSettingsRealmQuery = realm.where(ThemeSettings.class);
        themeLightSettingsRealmQuery.equalTo("ThemeName", "lightTheme");
        lightTheme = themeLightSettingsRealmQuery.findFirst();

        RealmQuery<ThemeSettings> themeCustomSettingsRealmQuery = realm.where(ThemeSettings.class);
        themeCustomSettingsRealmQuery.equalTo("ThemeName", "customTheme");
        customTheme = themeCustomSettingsRealmQuery.findFirst();

        themeMode = userSettings.getThemeInt();
        // All three themes are read whatever themeMode is, so applyEmptyViewColors finds the
        // colors for any mode in the fields.
        applyDarkTheme();
        applyLightTheme();
        applyCustomTheme();

        int playingDefaultSort = userSettings.getCurrentPlayingSort();
        System.out.println("playingDefaultSort: " + playingDefaultSort);
        sortOption = playingDefaultSort;

        Log.d(TAG, "onCreateView: TabPlayingNow");
        // Binding must happen before the RecyclerView, empty-view and image fields are used
        // further down.
        ButterKnife.bind(this, rootView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        RealmQuery<Game> existingGames = realm.where(Game.class);
        existingGames.equalTo("playStatus", 2);
        RealmResults<Game> existingGamesList = existingGames.findAll();
        // The count check matters for grouping 2, whose build reads the first title of the results
        // and needs at least one playing game.
        if(existingGamesList.size() > 0) {

            gameList = buildGameList(sortOption);

        }
        // Both callbacks get adapter positions, which index gameList as it stands when the row is
        // touched.
        gameListener = new ItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                showLongClickMenu(view, position);
                return true;
            }

            @Override
            public void onItemClick(View view, int position) {

                // The casts need the tapped row to be a Game, not a header; only the game id
                // reaches GameDetailActivity, under the key idFromOnClick.
                String titleFromOnClick = ((Game) gameList.get(position)).getTitle();
                String systemFromOnClick = ((Game) gameList.get(position)).getSystem();
                String idFromOnClick = ((Game) gameList.get(position)).getGameId();
                Intent intent = new Intent(view.getContext(), GameDetailActivity.class);
                intent.putExtra("idFromOnClick", idFromOnClick);
                view.getContext().startActivity(intent);
            }
        };
        gameAdapter = new GameListAdapter(gameList, gameListener);
        // Stable ids must be set before the adapter is attached, because RecyclerView refuses the
        // change once the adapter has registered observers.
        gameAdapter.setHasStableIds(true);
        playingRecyclerView.setLayoutManager(linearLayoutManager);
        playingRecyclerView.setAdapter(gameAdapter);


        int listSize = gameList.size();

        // tintEmptyImage reads the playing background color from UserSettings through its own
        // short-lived Realm instances.
        tintEmptyImage();

        // Visibility here follows the stored query result, whereas onResume and applySort decide
        // from the adapter's item count.
        if(existingGamesList.isEmpty()) {
            playingRecyclerView.setVisibility(View.INVISIBLE);
            playingEmptyView.setVisibility(View.VISIBLE);
        } else {
            playingRecyclerView.setVisibility(View.VISIBLE);
            playingEmptyView.setVisibility(View.INVISIBLE);
        }
        // Runs last, after the apply*Theme calls above have filled the color fields it parses.
        applyEmptyViewColors();

        return rootView;
    }

    /**
     * Deletes a game by id from both gameList and Realm. Its position comes from a list freshly
     * built for the stored playing sort, scanning every row. When no Game row has the id,
     * gameToDelete stays null and positionOfDeleteGame stays -1, and the method does nothing.
     */
    public void deleteGame(String idToDeleteGame) {
        Game gameToDelete = null;
        int positionOfDeleteGame = -1;
        ArrayList<Grouped> listToDelete = buildGameList(currentPlayingSort());

        for (int i = 0; i < listToDelete.size(); i++) {
            // Only group type 1 rows are Games; headers are skipped before the cast so the cast
            // never meets a TextEntry.
            if(listToDelete.get(i).getGroupType() == 1) {

                Game gameInList = (Game) listToDelete.get(i);
                if (gameInList.getGameId().equals(idToDeleteGame)) {
                    positionOfDeleteGame = i;
                    gameToDelete = (Game) listToDelete.get(i);
                }
            }
        }

        if ((gameToDelete != null) && (positionOfDeleteGame != -1)) {

            // The game is still stored while the counts below run, so each count includes it and a
            // count of 1 means it is the last of its group. For example, with two PC games,
            // deleting one gives countSystemPlaying("PC") == 2 and the PC header stays.
            char titleStartLetter = gameToDelete.getTitle().trim().charAt(0);
            int priority = gameToDelete.getPriority();
            String idOfDeletingGame = gameToDelete.getGameId();
            String genreOfDeletedGame = gameToDelete.getGenre();
            String releaseYearOfDeleteGame = gameToDelete.getReleaseYear();
            String developerOfDeletedGame = gameToDelete.getDeveloper();
            String publisherOfDeletedGame = gameToDelete.getPublisher();
            System.out.println("System size of: " + gameToDelete.getSystem() + " = " + countSystemPlaying(gameToDelete.getSystem()));
            System.out.println("getSortSettingInt: " + getSortOption());

            if(getSortOption() == 1) {
                if (countSystemPlaying(gameToDelete.getSystem()) == 1) {
                    System.out.println("deleteSystemHeaderFromArrayList SYSTEM:   " + gameToDelete.getSystem());
                    removeSystemHeader(gameToDelete.getSystem());
                    playingRecyclerView.getAdapter().notifyItemRemoved(positionOfDeleteGame);
                }
            } else if (getSortOption() == 2) {
                // On a single character this pattern matches only an ASCII letter A–Z or a–z;
                // anything else, such as '3', belongs to the "#" header.
                String pattern = "^([A-Za-z])+$";
                Pattern p = Pattern.compile(pattern);
                String character = String.valueOf(titleStartLetter);
                Matcher m = p.matcher(character);
                System.out.println("Matcher:\tfirst char of deleting item is:\t" + character);

                if (m.find()) {
                    System.out.println("Matcher:\tfirst char is alphabetical");
                    if (countLetterPlaying(titleStartLetter) == 1) {
                        removeLetterHeader(titleStartLetter);
                    }
                } else if (!m.find()) {
                    System.out.println("Matcher:\tfirst char is NON-alphabetical");
                    if (countNonAlphaPlaying() == 1) {
                        removeNonAlphaHeader();
                    }

                }
            } else if (getSortOption() == 3) {

                if (countPriorityPlaying(priority) == 1) {
                    removePriorityHeader(priority);
                }
            } else if (getSortOption() == 4) {
                // sorted by hours played: no group headers
            } else if (getSortOption() == 7) {

                // Games with a null genre sit under the "N/A" header that buildGameList appends,
                // so that header depends on countNoGenrePlaying rather than on a genre value.
                if (genreOfDeletedGame == null) {

                    if (countNoGenrePlaying() == 1) {
                        removeGenreHeader("N/A");
                    }

                } else {
                    if (countGenrePlaying(genreOfDeletedGame) == 1) {
                        removeGenreHeader(genreOfDeletedGame);
                    }
                }
            } else if (getSortOption() == 8) {

                if (releaseYearOfDeleteGame == null) {

                    if (countNoReleaseYearPlaying() == 1) {
                        removeReleaseYearHeader("N/A");
                    }

                } else {
                    if (countReleaseYearPlaying(releaseYearOfDeleteGame) == 1) {
                        removeReleaseYearHeader(releaseYearOfDeleteGame);
                    }
                }
            } else if (getSortOption() == 9) {
                // sorted by date added: no group headers
            } else if (getSortOption() == 10) {
                if (developerOfDeletedGame == null) {

                    if (countNoDeveloperPlaying() == 1) {
                        removeDeveloperHeader("N/A");
                    }

                } else {
                    if (countDeveloperPlaying(developerOfDeletedGame) == 1) {
                        removeDeveloperHeader(developerOfDeletedGame);
                    }
                }
            } else if (getSortOption() == 11) {

                if (publisherOfDeletedGame == null) {

                    if (countNoPublisherPlaying() == 1) {
                        removePublisherHeader("N/A");
                    }

                } else {
                    if (countPublisherPlaying(publisherOfDeletedGame) == 1) {
                        removePublisherHeader(publisherOfDeletedGame);
                    }
                }
            } else if (getSortOption() == 12) {
                // sorted by price: no group headers
            } else if (getSortOption() == 13) {
                // These header texts must match exactly the ones buildGameList creates for
                // groupings 13 and 14, or the removal finds nothing.
                if (gameToDelete.isFavorite()) {
                    if (countFavoritePlaying() == 1) {
                        removeNamedHeader("Favorites");
                    }
                } else {
                    if (countNonFavoritePlaying() == 1) {
                        removeNamedHeader("Non Favorites");
                    }
                }
            } else if (getSortOption() == 14) {
                if (gameToDelete.getGoty() != null) {
                    if (countGotyPlaying(gameToDelete.getGoty()) == 1) {
                        removeNamedHeader("GOTY " + gameToDelete.getGoty());
                    }
                } else {
                    if (countNonGotyPlaying() == 1) {
                        removeNamedHeader("Non GOTY");
                    }
                }
            }


            // The title is read before deleteFromRealm, because a managed Game can no longer be
            // read once its object is deleted.
            String gameToDeleteTitle = gameToDelete.getTitle();
            // The list row goes first, so gameList no longer holds the object when Realm deletes
            // it.
            removeGameFromList(gameToDelete);
            deleteFromRealm(idOfDeletingGame);

            // A duration of -1 is Snackbar.LENGTH_SHORT.
            Snackbar.make(getActivity().findViewById(android.R.id.content),
                    gameToDeleteTitle +" deleted.", -1).show();

            // Notified at the position found in the rebuilt list; any header removals above have
            // already sent their own notifications at their indices.
            playingRecyclerView.getAdapter().notifyItemRemoved(positionOfDeleteGame);

            changeListener.onDataChanged();
            changeListener.onItemInserted(1);

            int listItemCount = playingRecyclerView.getAdapter().getItemCount();


            // The empty view is chosen from the adapter's item count after all removals.
            if (listItemCount == 0) {
                Log.d(TAG, "onMenuItemClick: after delete, recyclerview empty");
                playingRecyclerView.setVisibility(View.INVISIBLE);
                playingEmptyView.setVisibility(View.VISIBLE);
            } else {
                Log.d(TAG, "onMenuItemClick: after delete, recyclerview NOT EMPTY");
                playingRecyclerView.setVisibility(View.VISIBLE);
                playingEmptyView.setVisibility(View.INVISIBLE);
            }

            // A full refresh follows the single-item notifications and redraws every remaining
            // row.
            playingRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: TabPlayingNow called");

        // Settings and theme rows are fetched again on every resume, so theme and sort changes
        // stored elsewhere take effect here.
        userSettings = realm.where(UserSettings.class).findFirst();
        themeMode = userSettings.getThemeInt();

        RealmQuery<ThemeSettings> themeSettingsRealmQuery = realm.where(ThemeSettings.class);
        themeSettingsRealmQuery.equalTo("ThemeName", "darkTheme");
        darkTheme = themeSettingsRealmQuery.findFirst();
        RealmQuery<ThemeSettings> themeLightSettingsRealmQuery = realm.where(ThemeSettings.class);
        themeLightSettingsRealmQuery.equalTo("ThemeName", "lightTheme");
        lightTheme = themeLightSettingsRealmQuery.findFirst();

        RealmQuery<ThemeSettings> themeCustomSettingsRealmQuery = realm.where(ThemeSettings.class);
        themeCustomSettingsRealmQuery.equalTo("ThemeName", "customTheme");
        customTheme = themeCustomSettingsRealmQuery.findFirst();

        applyDarkTheme();
        applyLightTheme();
        applyCustomTheme();

        // scrollPosition was saved by onPause and is reset afterwards, so it is applied only once.
        playingRecyclerView.getLayoutManager().scrollToPosition(scrollPosition);
        scrollPosition = 0;


        // A separate default instance serves the count below and is closed on both the normal and
        // the failing path.
        Realm tempRealm = Realm.getDefaultInstance();
        try {
            // Uses the stored sort, which sortOption now records.
            int sort = currentPlayingSort();
            sortOption = sort;

            RealmQuery<Game> existingGames = tempRealm.where(Game.class);
            existingGames.equalTo("playStatus", 2);
            // The count check guards buildGameList for grouping 2, which reads the first result.
            if(existingGames.count() > 0) {

                gameList = buildGameList(sort);

            } else {
                gameList = new ArrayList<>();
            }

            // Each resume attaches a new adapter around the rebuilt gameList, and invalidate
            // requests a redraw.
            playingRecyclerView.setAdapter(new GameListAdapter(gameList, gameListener));
            playingRecyclerView.invalidate();

            int listItemCount = playingRecyclerView.getAdapter().getItemCount();

            tintEmptyImage();

            if (listItemCount == 0) {

                playingRecyclerView.setVisibility(View.INVISIBLE);
                playingEmptyView.setVisibility(View.VISIBLE);
            } else {

                playingRecyclerView.setVisibility(View.VISIBLE);
                playingEmptyView.setVisibility(View.INVISIBLE);
            }

            changeListener.onDataChanged();
            changeListener.onItemInserted(2);


        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                if (tempRealm != null) {
                    try {
                        tempRealm.close();
                    } catch (Throwable throwable1) {
                        throwable.addSuppressed(throwable1);
                    }
                }
            }
        }
        if (tempRealm != null) {
            tempRealm.close();
        }

        // Applied after the theme strings were refreshed above, so a changed theme recolors the
        // container and empty view.
        applyEmptyViewColors();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The cast assumes the LinearLayoutManager set in onCreateView.
        scrollPosition = ((LinearLayoutManager) playingRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host activity does not implement ItemChangeListener, the exception is swallowed
        // and changeListener keeps its previous value, which is null on the first attach.
        try {
            changeListener = (ItemChangeListener) context;
        } catch (ClassCastException e) {
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The field is nulled after closing so the closed instance is not reused; the next
        // onCreateView opens a new one.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    /**
     * Reads the stored playing sort through the fragment's realm, so it needs the view to exist;
     * onResume copies the result into sortOption.
     */
    private int currentPlayingSort() {
        UserSettings userSettings =
                realm.where(UserSettings.class).findFirst();

        return userSettings.getCurrentPlayingSort();
    }


    /**
     * Opens and closes its own default instance on each call and returns the color string read
     * while the instance was open.
     */
    public String currentBackgroundColor() {

        String playingBackgroundColor = null;

        try (Realm myRealm = Realm.getDefaultInstance()) {
            UserSettings userSettings =
                    myRealm.where(UserSettings.class).findFirst();

            playingBackgroundColor = userSettings.getPlayingBackgroundColor();
        }
        return playingBackgroundColor;
    }

    /**
     * Called by ContextMenuHandler after a move transaction has changed the game's playStatus. It
     * removes only the list row and any emptied header, leaving the stored game in place, and then
     * reports the removal to the host.
     */
    final void deleteAndNotify(int position) {
        deleteGame(position);
        changeListener.onItemRemoved(2);
    }

    /**
     * Builds the long-press popup for a row, styled from themeMode and customIsDark in the same
     * way as the delete dialog.
     */
    private void showLongClickMenu(View view, int position) {

        PopupMenu popupMenu = null;
        if (themeMode == 0) {
            ContextThemeWrapper darkThemeWrapper = new ContextThemeWrapper(getContext(), R.style.PopupThemeDark);
            popupMenu = new PopupMenu(darkThemeWrapper, view);
        } else if (themeMode == 1) {
            ContextThemeWrapper lightThemeWrapper = new ContextThemeWrapper(getContext(), R.style.PopupThemeLight);
            popupMenu = new PopupMenu(lightThemeWrapper, view);
        } else if (themeMode == 2) {
            if (customIsDark) {
                ContextThemeWrapper darkThemeWrapper = new ContextThemeWrapper(getContext(), R.style.PopupThemeDark);
                popupMenu = new PopupMenu(darkThemeWrapper, view);
            } else {
                ContextThemeWrapper lightThemeWrapper = new ContextThemeWrapper(getContext(), R.style.PopupThemeLight);
                popupMenu = new PopupMenu(lightThemeWrapper, view);
            }
        }
        // The handler is attached before inflating and keeps the row position, which later indexes
        // gameList when an item is chosen.
        popupMenu.setOnMenuItemClickListener(new ContextMenuHandler(this, position, view));

        popupMenu.inflate(R.menu.game_long_click_menu);

        //hides move to playing option for tabPlayingNow popup menus
        popupMenu.getMenu()
                .findItem(R.id.item_longclick_move_playing)
                .setVisible(false);

        // This tab already holds the playing games, so the playing item is hidden and the backlog
        // and finished items are retitled with arrows.
        popupMenu.getMenu()
                .findItem(R.id.item_longclick_move_backlog)
                .setTitle("<- Move to backlog");

        popupMenu.getMenu()
                .findItem(R.id.item_longclick_move_finished)
                .setTitle("Move to finished ->");

        // Gravity.END aligns the popup with the end edge of the anchor row.
        popupMenu.setGravity(Gravity.END);
        popupMenu.show();
    }

    /**
     * Removes the row at position from gameList without touching Realm. It runs after the move
     * transaction, so the moved game no longer has playStatus 2 and is absent from every count,
     * and a count of 0 means its group is now empty. For example, moving the only game of priority
     * 4 gives countPriorityPlaying(4) == 0 and that header goes.
     */
    public void deleteGame(int position) {
        Game gameToDelete = (Game) gameList.get(position);
        // trim().charAt(0) needs a title with at least one non-space character.
        char titleStartLetter = gameToDelete.getTitle().trim().charAt(0);
        int priority = gameToDelete.getPriority();
        String idOfDeletingGame = gameToDelete.getGameId();
        String genreOfDeletedGame = gameToDelete.getGenre();
        String releaseYearOfDeleteGame = gameToDelete.getReleaseYear();
        String developerOfDeletedGame = gameToDelete.getDeveloper();
        String publisherOfDeletedGame = gameToDelete.getPublisher();
        boolean favoriteOfDeletedGame = gameToDelete.isFavorite();
        String gotyOfDeletedGame = gameToDelete.getGoty();

        if (getSortOption() == 1) {
            if (countSystemPlaying(gameToDelete.getSystem()) == 0) {
                System.out.println("deleteSystemHeaderFromArrayList SYSTEM:   " + gameToDelete.getSystem());
                removeSystemHeader(gameToDelete.getSystem());
                playingRecyclerView.getAdapter().notifyItemRemoved(position);
            }
        } else if (getSortOption() == 2) {
            // Same letter rule as the id-based delete: an ASCII letter keeps its own header, and
            // any other first character belongs to "#".
            String pattern = "^([A-Za-z])+$";
            Pattern p = Pattern.compile(pattern);
            String character = String.valueOf(titleStartLetter);
            Matcher m = p.matcher(character);
            System.out.println("Matcher:\tfirst char of deleting item is:\t" + character);

            if (m.find()) {
                System.out.println("Matcher:\tfirst char is alphabetical");
                if (countLetterPlaying(titleStartLetter) == 0) {
                    removeLetterHeader(titleStartLetter);
                }
            } else if (!m.find()) {
                System.out.println("Matcher:\tfirst char is NON-alphabetical");
                if (countNonAlphaPlaying() == 0) {
                    removeNonAlphaHeader();
                }

            }
            } else if (getSortOption() == 3) {

                if (countPriorityPlaying(priority) == 0) {
                    removePriorityHeader(priority);
                }
        } else if(getSortOption() == 4) {
                // sorted by hours played: no group headers
        } else if(getSortOption() == 7) {

                // Null-field games use the "N/A" header here as well, and the remaining groupings
                // follow the same pattern with 0 in place of 1.
                if (genreOfDeletedGame == null) {

                    if (countNoGenrePlaying() == 0) {
                        removeGenreHeader("N/A");
                    }

                } else {
                    if (countGenrePlaying(genreOfDeletedGame) == 0) {
                        removeGenreHeader(genreOfDeletedGame);
                    }
                }
        } else if(getSortOption() == 8) {

            if (releaseYearOfDeleteGame == null) {

                if (countNoReleaseYearPlaying() == 0) {
                    removeReleaseYearHeader("N/A");
                }

            } else {
                if (countReleaseYearPlaying(releaseYearOfDeleteGame) == 0) {
                    removeReleaseYearHeader(releaseYearOfDeleteGame);
                }
            }
        } else if(getSortOption() == 9) {
                // sorted by date added: no group headers
        } else if(getSortOption() == 10) {
            if (developerOfDeletedGame == null) {

                if (countNoDeveloperPlaying() == 0) {
                    removeDeveloperHeader("N/A");
                }

            } else {
                if (countDeveloperPlaying(developerOfDeletedGame) == 0) {
                    removeDeveloperHeader(developerOfDeletedGame);
                }
            }
        } else if(getSortOption() == 11) {

            if (publisherOfDeletedGame == null) {

                if (countNoPublisherPlaying() == 0) {
                    removePublisherHeader("N/A");
                }

            } else {
                if (countPublisherPlaying(publisherOfDeletedGame) == 0) {
                    removePublisherHeader(publisherOfDeletedGame);
                }
            }
        } else if(getSortOption() == 12) {
                // sorted by price: no group headers
        } else if(getSortOption() == 13) {
            // countNonFavoritePlaying matches only a stored false, the same split that
            // buildGameList uses for its Non Favorites group.
            if(favoriteOfDeletedGame) {
                if (countFavoritePlaying() == 0) {
                    removeNamedHeader("Favorites");
                }
            } else if (!favoriteOfDeletedGame) {
                if (countNonFavoritePlaying() == 0) {
                    removeNamedHeader("Non Favorites");
                }
            }
        } else if(getSortOption() == 14) {
            if(gotyOfDeletedGame != null) {
                if (countGotyPlaying(gotyOfDeletedGame) == 0) {
                    removeNamedHeader("GOTY " + gotyOfDeletedGame);
                }
            } else {
                if (countNonGotyPlaying() == 0) {
                    removeNamedHeader("Non GOTY");
                }
            }
        }


        // removeGameFromList calls changeListener itself, in addition to the two calls that follow
        // here.
        removeGameFromList(gameToDelete);

        playingRecyclerView.getAdapter().notifyItemRemoved(position);

        changeListener.onDataChanged();
        changeListener.onItemInserted(1);

        int listItemCount = playingRecyclerView.getAdapter().getItemCount();

        // The empty view is shown once the last row, headers included, has gone.
        if (listItemCount == 0) {
            Log.d(TAG, "onMenuItemClick: after delete, recyclerview empty");
            playingRecyclerView.setVisibility(View.INVISIBLE);
            playingEmptyView.setVisibility(View.VISIBLE);
        } else  {
            Log.d(TAG, "onMenuItemClick: after delete, recyclerview NOT EMPTY");
            playingRecyclerView.setVisibility(View.VISIBLE);
            playingEmptyView.setVisibility(View.INVISIBLE);
        }

        playingRecyclerView.getAdapter().notifyDataSetChanged();

    }


    public int getSortOption() {
        return sortOption;
    }

    /**
     * Deletes the row at position from both gameList and Realm and shows the title in a snackbar.
     * The game is still stored while the counts run, so, as in the id-based delete, a count of 1
     * marks the last game of its group.
     */
    final void deleteGameWithSnackbar(int position) {

        Game gameToDelete = (Game) gameList.get(position);
        char titleStartLetter = gameToDelete.getTitle().trim().charAt(0);
        int priority = gameToDelete.getPriority();
        String idOfDeletingGame = gameToDelete.getGameId();
        String genreOfDeletedGame = gameToDelete.getGenre();
        String releaseYearOfDeleteGame = gameToDelete.getReleaseYear();
        String developerOfDeletedGame = gameToDelete.getDeveloper();
        String publisherOfDeletedGame = gameToDelete.getPublisher();
        boolean favoriteOfDeletedGame = gameToDelete.isFavorite();
        String gotyOfDeletedGame = gameToDelete.getGoty();
        System.out.println("System size of: " + gameToDelete.getSystem() + " = " + countSystemPlaying(gameToDelete.getSystem()));
        System.out.println("getSortSettingInt: " + getSortOption());


        if(getSortOption() == 1) {
            if (countSystemPlaying(gameToDelete.getSystem()) == 1) {
                System.out.println("deleteSystemHeaderFromArrayList SYSTEM:   " + gameToDelete.getSystem());
                removeSystemHeader(gameToDelete.getSystem());
                playingRecyclerView.getAdapter().notifyItemRemoved(position);
            }
        } else if (getSortOption() == 2) {
            String pattern = "^([A-Za-z])+$";
            Pattern p = Pattern.compile(pattern);
            String character = String.valueOf(titleStartLetter);
            Matcher m = p.matcher(character);
            System.out.println("Matcher:\tfirst char of deleting item is:\t" + character);

            if (m.find()) {
                System.out.println("Matcher:\tfirst char is alphabetical");
                if (countLetterPlaying(titleStartLetter) == 1) {
                    removeLetterHeader(titleStartLetter);
                }
            } else if (!m.find()) {
                System.out.println("Matcher:\tfirst char is NON-alphabetical");
                if (countNonAlphaPlaying() == 1) {
                    removeNonAlphaHeader();
                }

            }
        } else if (getSortOption() == 3) {

            if (countPriorityPlaying(priority) == 1) {
                removePriorityHeader(priority);
            }
        } else if (getSortOption() == 4) {
            // sorted by hours played: no group headers
        } else if (getSortOption() == 7) {

            if (genreOfDeletedGame == null) {

                if (countNoGenrePlaying() == 1) {
                    removeGenreHeader("N/A");
                }

            } else {
                if (countGenrePlaying(genreOfDeletedGame) == 1) {
                    removeGenreHeader(genreOfDeletedGame);
                }
            }
        } else if (getSortOption() == 8) {

            if (releaseYearOfDeleteGame == null) {

                if (countNoReleaseYearPlaying() == 1) {
                    removeReleaseYearHeader("N/A");
                }

            } else {
                if (countReleaseYearPlaying(releaseYearOfDeleteGame) == 1) {
                    removeReleaseYearHeader(releaseYearOfDeleteGame);
                }
            }
        } else if (getSortOption() == 9) {
            // sorted by date added: no group headers
        } else if (getSortOption() == 10) {
            if (developerOfDeletedGame == null) {

                if (countNoDeveloperPlaying() == 1) {
                    removeDeveloperHeader("N/A");
                }

            } else {
                if (countDeveloperPlaying(developerOfDeletedGame) == 1) {
                    removeDeveloperHeader(developerOfDeletedGame);
                }
            }
        } else if (getSortOption() == 11) {

            if (publisherOfDeletedGame == null) {

                if (countNoPublisherPlaying() == 1) {
                    removePublisherHeader("N/A");
                }

            } else {
                if (countPublisherPlaying(publisherOfDeletedGame) == 1) {
                    removePublisherHeader(publisherOfDeletedGame);
                }
            }
        } else if (getSortOption() == 12) {
            // sorted by price: no group headers
        } else if (getSortOption() == 13) {
            if(favoriteOfDeletedGame) {
                if (countFavoritePlaying() == 1) {
                    removeNamedHeader("Favorites");
                }
            } else if (!favoriteOfDeletedGame) {
                if (countNonFavoritePlaying() == 1) {
                    removeNamedHeader("Non Favorites");
                }
            }

        } else if (getSortOption() == 14) {
            if(gotyOfDeletedGame != null) {
                if (countGotyPlaying(gotyOfDeletedGame) == 1) {
                    removeNamedHeader("GOTY " + gotyOfDeletedGame);
                }
            } else {
                if (countNonGotyPlaying() == 1) {
                    removeNamedHeader("Non GOTY");
                }
            }

        }



        // Copied before deleteFromRealm, after which the managed object can no longer be read.
        String gameToDeleteTitle = gameToDelete.getTitle();
        removeGameFromList(gameToDelete);
        deleteFromRealm(idOfDeletingGame);

        Snackbar.make(getActivity().findViewById(android.R.id.content),
                gameToDeleteTitle +" deleted.", -1).show();

        playingRecyclerView.getAdapter().notifyItemRemoved(position);

        // Passing the adapter that is already attached back to setAdapter makes RecyclerView
        // recycle its views and lay them out again.
        gameAdapter = null;
        playingRecyclerView.setAdapter(playingRecyclerView.getAdapter());

        changeListener.onDataChanged();
        changeListener.onItemInserted(2);

        // The adapter count after the removal decides between the list and the empty view.
        int listItemCount = playingRecyclerView.getAdapter().getItemCount();

        if (listItemCount == 0) {

            playingRecyclerView.setVisibility(View.INVISIBLE);
            playingEmptyView.setVisibility(View.VISIBLE);
        } else  {

            playingRecyclerView.setVisibility(View.VISIBLE);
            playingEmptyView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Counts stored playing games on one system through the fragment's realm; the delete methods
     * compare the count with 1 or 0 depending on whether the game is still stored.
     */
    private int countSystemPlaying(String systemName) {
        RealmQuery<Game> playingGamesQuery = realm.where(Game.class);
        playingGamesQuery.equalTo("playStatus", 2);
        playingGamesQuery.equalTo("system", systemName);
        RealmResults<Game> systemSizeList = playingGamesQuery.findAll();
        int systemSize = systemSizeList.size();

        System.out.println("systemSize of system: " + systemName + "  = " +  systemSize);
        return systemSize;
    }

    /**
     * Counts playing games whose trimmed title starts with anything other than an ASCII letter,
     * using the same single-character pattern that decides the "#" header. Every title must keep
     * at least one character after trim, because charAt(0) is read.
     */
    private int countNonAlphaPlaying() {
        RealmQuery<Game> playingGamesQuery = realm.where(Game.class);
        playingGamesQuery.equalTo("playStatus", 2);
        RealmResults<Game> nonAlphaStartTitleSizeList = playingGamesQuery.findAll();
        int nonAlphaSize = 0;
        for (int i = 0; i < nonAlphaStartTitleSizeList.size(); i++) {
            String currentTitle = nonAlphaStartTitleSizeList.get(i).getTitle().trim();
            String pattern = "^([A-Za-z])+$";
            Pattern p = Pattern.compile(pattern);
            String character = String.valueOf(currentTitle.charAt(0));
            Matcher m = p.matcher(character);
            if (!m.find()) {
                nonAlphaSize++;
            }
        }
        return nonAlphaSize;
    }

    /**
     * Matches the letter ignoring case. For 'm' or 'M', both "metro" and "Metro" count.
     */
    private int countLetterPlaying(char titleStartLetter) {
        RealmQuery<Game> playingGamesQuery = realm.where(Game.class);
        playingGamesQuery.equalTo("playStatus", 2);
        RealmResults<Game> letterSizeList = playingGamesQuery.findAll();
        int letterSize = 0;
        for (int i = 0; i < letterSizeList.size(); i++) {
            String currentTitle = letterSizeList.get(i).getTitle().trim();
            // regionMatches returns false when the trimmed title is empty, so such a title is
            // never counted under a letter.
            if (currentTitle.regionMatches(true, 0, String.valueOf(titleStartLetter), 0, 1)) {
                letterSize++;
            }
        }
        return letterSize;
    }

    /**
     * Exact match on the stored priority integer; buildGameList turns values 1 to 4 into header
     * strings.
     */
    private int countPriorityPlaying(int priority) {
        RealmQuery<Game> playingGamesQuery = realm.where(Game.class);
        playingGamesQuery.equalTo("playStatus", 2);
        playingGamesQuery.equalTo("priority", priority);
        RealmResults<Game> prioritySizeList = playingGamesQuery.findAll();
        int prioritySize = prioritySizeList.size();
        return prioritySize;
    }

    /**
     * Opens its own default instance and reads the size before try-with-resources closes it; the
     * count helpers below for release year, developer, publisher, favorite and GOTY work the same
     * way.
     */
    private int countGenrePlaying(String genre) {
        int genreSize = 0;

        try (Realm mRealm = Realm.getDefaultInstance()) {
            RealmQuery<Game> existingGames = mRealm.where(Game.class);
            existingGames.equalTo("playStatus", 2);
            existingGames.equalTo("genre", genre);

            genreSize = existingGames.findAll().size();
        }
        return genreSize;
    }

    private int countNoGenrePlaying() {
        int noGenreSize = 0;

        try (Realm mRealm = Realm.getDefaultInstance()) {
            RealmQuery<Game> existingGames = mRealm.where(Game.class);
            existingGames.equalTo("playStatus", 2);
            // isNull selects exactly the games that buildGameList places under the "N/A" genre
            // header.
            existingGames.isNull("genre");

            noGenreSize = existingGames.findAll().size();
        }
        return noGenreSize;
    }

    private int countReleaseYearPlaying(String releaseYear) {
        int releaseYearSize = 0;

        try (Realm mRealm = Realm.getDefaultInstance()) {
            RealmQuery<Game> existingGames = mRealm.where(Game.class);
            existingGames.equalTo("playStatus", 2);
            // Release years are stored and compared as strings, matching the header texts built
            // from them.
            existingGames.equalTo("releaseYear", releaseYear);

            releaseYearSize = existingGames.findAll().size();
        }
        return releaseYearSize;
    }

    private int countNoReleaseYearPlaying() {
        int noReleaseYearSize = 0;

        try (Realm mRealm = Realm.getDefaultInstance()) {
            RealmQuery<Game> existingGames = mRealm.where(Game.class);
            existingGames.equalTo("playStatus", 2);
            existingGames.isNull("releaseYear");

            noReleaseYearSize = existingGames.findAll().size();
        }
        return noReleaseYearSize;
    }

    private int countDeveloperPlaying(String developer) {
        int developerSize = 0;

        try (Realm mRealm = Realm.getDefaultInstance()) {
            RealmQuery<Game> existingGames = mRealm.where(Game.class);
            existingGames.equalTo("playStatus", 2);
            // Exact match on the developer string, which is also the text of its header.
            existingGames.equalTo("developer", developer);

            developerSize = existingGames.findAll().size();
        }
        return developerSize;
    }

    private int countNoDeveloperPlaying() {
        int noDeveloperSize = 0;

        try (Realm mRealm = Realm.getDefaultInstance()) {
            RealmQuery<Game> existingGames = mRealm.where(Game.class);
            existingGames.equalTo("playStatus", 2);
            // Counts the games under the developer "N/A" group.
            existingGames.isNull("developer");

            noDeveloperSize = existingGames.findAll().size();
        }
        return noDeveloperSize;
    }

    private int countPublisherPlaying(String publisher) {
        int publisherSize = 0;

        try (Realm mRealm = Realm.getDefaultInstance()) {
            RealmQuery<Game> existingGames = mRealm.where(Game.class);
            existingGames.equalTo("playStatus", 2);
            // Exact match on the publisher string, which is also the text of its header.
            existingGames.equalTo("publisher", publisher);

            publisherSize = existingGames.findAll().size();
        }
        return publisherSize;
    }

    private int countNoPublisherPlaying() {
        int noPublisherSize = 0;

        try (Realm mRealm = Realm.getDefaultInstance()) {
            RealmQuery<Game> existingGames = mRealm.where(Game.class);
            existingGames.equalTo("playStatus", 2);
            // Counts the games under the publisher "N/A" group.
            existingGames.isNull("publisher");

            noPublisherSize = existingGames.findAll().size();
        }
        return noPublisherSize;
    }

    private int countFavoritePlaying() {
        int favoriteSize = 0;

        try (Realm mRealm = Realm.getDefaultInstance()) {
            RealmQuery<Game> existingGames = mRealm.where(Game.class);
            existingGames.equalTo("playStatus", 2);
            // Only a stored true counts, matching the Favorites group in buildGameList.
            existingGames.equalTo("favorite", Boolean.TRUE);

            favoriteSize = existingGames.findAll().size();
        }
        return favoriteSize;
    }

    private int countNonFavoritePlaying() {
        int nonFavoriteSize = 0;

        try (Realm mRealm = Realm.getDefaultInstance()) {
            RealmQuery<Game> existingGames = mRealm.where(Game.class);
            existingGames.equalTo("playStatus", 2);
            existingGames.equalTo("favorite", Boolean.FALSE);

            nonFavoriteSize = existingGames.findAll().size();
        }
        return nonFavoriteSize;
    }

    private int countGotyPlaying(String gameOfTheYear) {
        int gameOfTheYearSize = 0;

        try (Realm mRealm = Realm.getDefaultInstance()) {
            RealmQuery<Game> existingGames = mRealm.where(Game.class);
            existingGames.equalTo("playStatus", 2);
            // Counts one GOTY value; its header text is "GOTY " followed by that value.
            existingGames.equalTo("goty", gameOfTheYear);

            gameOfTheYearSize = existingGames.findAll().size();
        }
        return gameOfTheYearSize;
    }

    private int countNonGotyPlaying() {
        int nonGotyPlaying = 0;

        try (Realm mRealm = Realm.getDefaultInstance()) {
            RealmQuery<Game> existingGames = mRealm.where(Game.class);
            existingGames.equalTo("playStatus", 2);
            // Games with a null goty form the "Non GOTY" group.
            existingGames.isNull("goty");

            nonGotyPlaying = existingGames.findAll().size();
        }
        return nonGotyPlaying;
    }

    /**
     * Finds the header row whose text equals the system, removes it from gameList and notifies the
     * adapter at its index. Distinct systems give distinct headers, so one match is expected.
     */
    private void removeSystemHeader(String headerSystem) {

        for (int i = 0; i < gameList.size(); i++ ) {
            if((gameList.get(i)).getGroupType() == 2) {
                TextEntry header = (TextEntry) gameList.get(i);
                if (header.getText().equals(headerSystem)) {
                    gameList.remove(header);
                    playingRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Also handles the developer "N/A" header when called with that text for games without a
     * developer.
     */
    private void removeDeveloperHeader(String developer) {
        for (int i = 0; i < gameList.size(); i++ ) {
            if((gameList.get(i)).getGroupType() == 2) {
                TextEntry header = (TextEntry) gameList.get(i);
                if (header.getText().equals(developer)) {
                    gameList.remove(header);
                    playingRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Removes the header whose text equals the publisher, including "N/A", and notifies the
     * adapter at its index.
     */
    private void removePublisherHeader(String publisher) {
        for (int i = 0; i < gameList.size(); i++ ) {
            if((gameList.get(i)).getGroupType() == 2) {
                TextEntry header = (TextEntry) gameList.get(i);
                if (header.getText().equals(publisher)) {
                    gameList.remove(header);
                    playingRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Removes the header whose text equals the genre, including "N/A", and notifies the adapter at
     * its index.
     */
    private void removeGenreHeader(String headerGenre) {
        for (int i = 0; i < gameList.size(); i++ ) {
            if((gameList.get(i)).getGroupType() == 2) {
                TextEntry header = (TextEntry) gameList.get(i);
                if (header.getText().equals(headerGenre)) {
                    gameList.remove(header);
                    playingRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Matches release-year headers by exact string, including "N/A".
     */
    private void removeReleaseYearHeader(String releaseYear) {
        for (int i = 0; i < gameList.size(); i++ ) {
            if((gameList.get(i)).getGroupType() == 2) {

                TextEntry header = (TextEntry) gameList.get(i);
                if (header.getText().equals(releaseYear)) {
                    gameList.remove(header);
                    playingRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Case-insensitive, so a title starting with 'm' removes the "M" header that buildGameList
     * created from the uppercase range.
     */
    private void removeLetterHeader(char titleStartLetter) {

        for (int i = 0; i < gameList.size(); i++ ) {
            if((gameList.get(i)).getGroupType() == 2) {
                TextEntry header = (TextEntry) gameList.get(i);
                if (header.getText().trim().equalsIgnoreCase(String.valueOf(titleStartLetter))) {
                    gameList.remove(header);
                    playingRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Removes the "#" header that groups titles starting with a character other than an ASCII
     * letter.
     */
    private void removeNonAlphaHeader() {

        for (int i = 0; i < gameList.size(); i++ ) {
            if((gameList.get(i)).getGroupType() == 2) {
                TextEntry header = (TextEntry) gameList.get(i);
                if (header.getText().trim().equalsIgnoreCase("#")) {
                    gameList.remove(header);
                    playingRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Maps priorities 1 to 4 to the same string resources that buildGameList uses for its headers;
     * any other priority gives null, which no header text equals, so nothing is removed.
     */
    private void removePriorityHeader(int priority) {

        String priorityHeaderString;

        if (priority == 1) {
            priorityHeaderString = getString(R.string.headerPriorityStringLow);
        } else if (priority == 2) {
            priorityHeaderString = getString(R.string.headerPriorityStringNormal);
        } else if (priority == 3) {
            priorityHeaderString = getString(R.string.headerPriorityStringHigh);
        } else if (priority == 4) {
            priorityHeaderString = getString(R.string.headerPriorityStringUrgent);
        } else {
            priorityHeaderString = null;
        }

        for (int i = 0; i < gameList.size(); i++ ) {
            if((gameList.get(i)).getGroupType() == 2) {

                TextEntry header = (TextEntry) gameList.get(i);
                if (header.getText().trim().equals(priorityHeaderString)) {
                    gameList.remove(header);
                    playingRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Exact-text removal used for the Favorites, Non Favorites, "GOTY …" and Non GOTY headers.
     */
    private void removeNamedHeader(String headerName) {
        for (int i = 0; i < gameList.size(); i++ ) {
            if((gameList.get(i)).getGroupType() == 2) {

                TextEntry header = (TextEntry) gameList.get(i);
                if (header.getText().equals(headerName)) {
                    gameList.remove(header);
                    playingRecyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * ArrayList.remove(Object) drops the first row equal to the game; the adapter notification for
     * the row's position is left to the caller.
     */
    private void removeGameFromList(Game gameToRemove) {
        gameList.remove(gameToRemove);
        changeListener.onDataChanged();
        changeListener.onItemInserted(2);
    }

    /**
     * The id must match a stored game, because the query result is used without a null check. The
     * work runs inside the callback handed to realm.executeTransaction.
     */
    private void deleteFromRealm(final String idOfDeletingGame) {

        // The transaction runs on the fragment's realm, so that instance must still be open,
        // between onCreateView and onDestroyView.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<Game> rowToDelete = realm.where(Game.class);
                rowToDelete.equalTo("id", idOfDeletingGame);
                Game game = rowToDelete.findFirst();

                System.out.println("Deleting:   " + game.getTitle() + " " + game.getSystem());
                game.deleteFromRealm();

            }
        });

    }

    /**
     * Copies the dark theme's content background and header colors into fields for
     * applyEmptyViewColors; darkTheme must be loaded first, as onCreateView and onResume do.
     */
    private void applyDarkTheme() {
        String darkThemeName = darkTheme.getThemeName();
        String darkToolbarTitleTextColor = darkTheme.getToolbarTitle();
        String darkToolbarSubtitleTextColor = darkTheme.getToolbarSubtitle();
        String darkToolbarIconColor = darkTheme.getToolbarIcon();
        String darkToolbarColor = darkTheme.getToolbarBackground();
        String darkStatusBarColor = darkTheme.getToolbarStatusBar();
        String darkTabIconColor = darkTheme.getTabBarText();
        String darkTabBackgroundColor = darkTheme.getTabBarBackground();
        darkBackgroundColor = darkTheme.getContentBackground();
        darkTextColor = darkTheme.getContentHeader();
        boolean darkSearchViewIsDark = darkTheme.isSearchViewDark();
        boolean darkEditTextIsDark = darkTheme.isEditTextDark();
        boolean darkPopupIsDark = darkTheme.isPopupMenuDark();
        String darkContentDividerColor = darkTheme.getDividerColor();
        String darkFabColor = darkTheme.getAddEditButtonColor();
        String darkFabIconColor = darkTheme.getAddEditButtonTextColor();
    }

    /**
     * Copies the light theme's content background and header colors into the light fields;
     * lightTheme must already be loaded.
     */
    private void applyLightTheme() {
        String lightThemeName = lightTheme.getThemeName();
        String lightToolbarTitleTextColor = lightTheme.getToolbarTitle();
        String lightToolbarSubtitleTextColor = lightTheme.getToolbarSubtitle();
        String lightToolbarIconColor = lightTheme.getToolbarIcon();
        String lightToolbarColor = lightTheme.getToolbarBackground();
        String lightStatusBarColor = lightTheme.getToolbarStatusBar();
        String lightTabIconColor = lightTheme.getTabBarText();
        String lightTabBackgroundColor = lightTheme.getTabBarBackground();
        lightBackgroundColor = lightTheme.getContentBackground();
        lightTextColor = lightTheme.getContentHeader();
        boolean lightSearchViewIsDark = lightTheme.isSearchViewDark();
        boolean lightEditTextIsDark = lightTheme.isEditTextDark();
        boolean lightPopupIsDark = lightTheme.isPopupMenuDark();
        String lightContentDividerColor = lightTheme.getDividerColor();
        String lightFabColor = lightTheme.getAddEditButtonColor();
        String lightFabIconColor = lightTheme.getAddEditButtonTextColor();

    }

    /**
     * Besides the custom background and header colors, sets customIsDark from the popup-menu flag,
     * which then picks dark or light styling for the popup and the delete dialog.
     */
    private void applyCustomTheme() {
        String customThemeName = customTheme.getThemeName();
        String customToolbarTitleTextColor = customTheme.getToolbarTitle();
        String customToolbarSubtitleTextColor = customTheme.getToolbarSubtitle();
        String customToolbarIconColor = customTheme.getToolbarIcon();
        String customToolbarColor = customTheme.getToolbarBackground();
        String customStatusBarColor = customTheme.getToolbarStatusBar();
        String customTabIconColor = customTheme.getTabBarText();
        String customTabBackgroundColor = customTheme.getTabBarBackground();
        customBackgroundColor = customTheme.getContentBackground();
        customTextColor = customTheme.getContentHeader();
        boolean customSearchViewIsDark = customTheme.isSearchViewDark();
        boolean customEditTextIsDark = customTheme.isEditTextDark();
        customIsDark = customTheme.isPopupMenuDark();
        String customContentDividerColor = customTheme.getDividerColor();
        String customFabColor = customTheme.getAddEditButtonColor();
        String customFabIconColor = customTheme.getAddEditButtonTextColor();
    }

    /**
     * Changes only the in-memory sortOption, then rebuilds gameList with a new adapter. The stored
     * playing sort is not written, so onResume and currentPlayingSort still use the stored value.
     */
    public void applySort(int postition) {
        sortOption = postition;
        RealmQuery<Game> existingGames = realm.where(Game.class);
        existingGames.equalTo("playStatus", 2);
        // count() guards grouping 2, whose build reads the first title and needs at least one
        // playing game.
        if(existingGames.count() > 0) {

            gameList = buildGameList(postition);
            playingRecyclerView.setAdapter(new GameListAdapter(gameList, gameListener));

        } else {
            gameList = new ArrayList<>();
            playingRecyclerView.setAdapter(new GameListAdapter(gameList, gameListener));
        }

        int listItemCount = playingRecyclerView.getAdapter().getItemCount();


        // The list or the empty view is chosen from the new adapter's item count.
        if (listItemCount == 0) {
            Log.d(TAG, "onMenuItemClick: after delete, recyclerview empty");
            playingRecyclerView.setVisibility(View.INVISIBLE);
            playingEmptyView.setVisibility(View.VISIBLE);
        } else  {
            Log.d(TAG, "onMenuItemClick: after delete, recyclerview NOT EMPTY");
            playingRecyclerView.setVisibility(View.VISIBLE);
            playingEmptyView.setVisibility(View.INVISIBLE);
        }

        playingRecyclerView.getAdapter().notifyDataSetChanged();

    }

    /**
     * Returns a new list of Game rows and TextEntry headers for one grouping code; gameList is
     * left alone and the caller assigns the result. Groupings 4, 5, 9 and 12 add no headers, and
     * an unhandled code such as 6 returns an empty list.
     */
    private ArrayList<Grouped> buildGameList(int groupingIndicator) {
        ArrayList<Grouped> tempGameList = new ArrayList<>();

        if (groupingIndicator == 1) {

            RealmQuery<Game> existingGamesBySystem = realm.where(Game.class);
            existingGamesBySystem.equalTo("playStatus", 2);
            RealmResults<Game> existingGamesListBySystem = existingGamesBySystem.findAll();
            // Sorted by title and then by system, and the whole sorted result is copied into the
            // list before any headers are inserted.
            RealmResults<Game> sortedBySystem = existingGamesListBySystem.sort("title", Sort.ASCENDING).sort("system", Sort.ASCENDING);

            tempGameList.addAll(sortedBySystem);

            // distinct on the sorted results yields one game per system, used only for its system
            // name.
            RealmQuery<Game> existingGames = sortedBySystem.where();
            existingGames.distinct("system");
            RealmResults<Game> uniqueSystemsTemp2 = existingGames.findAll();

            ArrayList<String> uniqueSystems = new ArrayList<>();
            for (int i = 0; i < uniqueSystemsTemp2.size(); i++) {
                System.out.println("unique: " + uniqueSystemsTemp2.get(i).getTitle() + " " + uniqueSystemsTemp2.get(i).getSystem());
                uniqueSystems.add(uniqueSystemsTemp2.get(i).getSystem());

            }
            for (int i = 0; i < uniqueSystems.size(); i++) {
                String currentItem = uniqueSystems.get(i);
                System.out.println("unique system: " + currentItem);

                // Each index is taken from the list as it stands, with earlier headers already
                // inserted. With games A(PC), B(PC), C(PS): PC is found at 0, giving [PC, A, B,
                // C]; PS is then found at 3, giving [PC, A, B, PS, C].
                int groupTitleIndex = indexOfFirstSystem(currentItem, tempGameList);
                System.out.println("unique system indexoffirst : " + groupTitleIndex + " " + currentItem);
                tempGameList.add(groupTitleIndex, new TextEntry(currentItem));


            }
        } else if (groupingIndicator == 2) {

            RealmQuery<Game> existingGamesByTitle = realm.where(Game.class);
            existingGamesByTitle.equalTo("playStatus", 2);
            RealmResults<Game> existingGamesListByTitle = existingGamesByTitle.findAll();
            RealmResults<Game> sortedByTitle = existingGamesListByTitle.sort("title", Sort.ASCENDING);

            tempGameList.addAll(sortedByTitle);

            for (int j = 0; j < tempGameList.size(); j++) {
                if (tempGameList.get(j).getGroupType() == 1) {
                    Game tempGame = (Game) tempGameList.get(j);
                    System.out.println("returnSortedList before A-Z headers game:   " + tempGame.getTitle() + " " + tempGame.getSystem());
                } else if (tempGameList.get(j).getGroupType() == 2) {
                    TextEntry tempLetterHeader = (TextEntry) tempGameList.get(j);
                    System.out.println("returnSortedList before A-Z headers header:   " + tempLetterHeader.getText());
                }
            }
            String pattern = "^([A-Za-z])+$";
            Pattern p = Pattern.compile(pattern);

            // Needs at least one playing game, which the callers in onCreateView, onResume and
            // applySort check first. If the first title after sorting starts with a non-letter,
            // the "#" header goes at index 0 in front of it.
            char titleStartLetter = sortedByTitle.first().getTitle().trim().charAt(0);
            String character = String.valueOf(titleStartLetter);

            Matcher m = p.matcher(character);
            TextEntry nonAlphaHeader = new TextEntry("#");

            if (!m.find()) {
                tempGameList.add(0, nonAlphaHeader);
            }

            // Only uppercase A–Z are tried; indexOfFirstLetter compares ignoring case, so "metro"
            // gets the "M" header, and a letter with no game returns -1 and gets none.
            for (char c = 'A'; c <= 'Z'; c++) {

                int index = indexOfFirstLetter(c, tempGameList);
                if (index != -1) {
                    tempGameList.add(index, new TextEntry(String.valueOf(c)));
                }
            }
            for (int j = 0; j < tempGameList.size(); j++) {
                if (tempGameList.get(j).getGroupType() == 1) {
                    Game tempGame = (Game) tempGameList.get(j);
                    System.out.println("returnSortedList after A-Z headers game:   " + tempGame.getTitle() + " " + tempGame.getSystem());
                } else if (tempGameList.get(j).getGroupType() == 2) {
                    TextEntry tempLetterHeader = (TextEntry) tempGameList.get(j);
                    System.out.println("returnSortedList after A-Z headers header:   " + tempLetterHeader.getText());
                }

            }
        } else if (groupingIndicator == 3) {


            RealmQuery<Game> existingGamesByPriority = realm.where(Game.class);
            existingGamesByPriority.equalTo("playStatus", 2);


            RealmResults<Game> existingGamesListByPriority = existingGamesByPriority.findAll();
            // Sorted by title and then by priority descending, so higher numbers come first;
            // headers are inserted at each priority's first game, as in the system grouping.
            RealmResults<Game> sortedByPriority = existingGamesListByPriority.sort("title", Sort.ASCENDING).sort("priority", Sort.DESCENDING);

            tempGameList.addAll(sortedByPriority);

            // distinct gives one game per priority value, read only for its priority.
            RealmQuery<Game> existingGamesList = sortedByPriority.where();
            existingGamesList.distinct("priority");
            RealmResults<Game> existingGamesListSorted = existingGamesList.findAll();
            ArrayList<Integer> groupHeaders = new ArrayList<>();
            ArrayList<Grouped> games = new ArrayList<>();
            for (int i = 0; i < existingGamesListSorted.size(); i++) {

                groupHeaders.add(existingGamesListSorted.get(i).getPriority());
            }
            for (int i = 0; i < groupHeaders.size(); i++) {
                int currentItem = groupHeaders.get(i);

                int groupTitleIndex = indexOfFirstPriority(currentItem, tempGameList);

                if (groupTitleIndex != -1) {

                    String currentItemStringPriority = null;

                    // Priorities 1 to 4 map to the Low, Normal, High and Urgent header strings.
                    if (currentItem == 1) {
                        currentItemStringPriority = getString(R.string.headerPriorityStringLow);
                    } else if (currentItem == 2) {
                        currentItemStringPriority = getString(R.string.headerPriorityStringNormal);
                    } else if (currentItem == 3) {
                        currentItemStringPriority = getString(R.string.headerPriorityStringHigh);
                    } else if (currentItem == 4) {
                        currentItemStringPriority = getString(R.string.headerPriorityStringUrgent);
                    }
                    tempGameList.add(groupTitleIndex, new TextEntry(currentItemStringPriority));
                }
            }
        } else if (groupingIndicator == 4) {
            RealmQuery<Game> existingGamesByHours = realm.where(Game.class);
            existingGamesByHours.equalTo("playStatus", 2);
            RealmResults<Game> existingGamesListByHours = existingGamesByHours.findAll();
            // Sorted by title and then by totalMinutesPlayed descending, with no headers.
            RealmResults<Game> sortedByHours = existingGamesListByHours.sort("title", Sort.ASCENDING).sort("totalMinutesPlayed", Sort.DESCENDING);

            tempGameList.addAll(sortedByHours);

        } else if (groupingIndicator == 5) {

            RealmQuery<Game> existingGamesByRating = realm.where(Game.class);
            existingGamesByRating.equalTo("playStatus", 2);
            RealmResults<Game> existingGamesListByRating = existingGamesByRating.findAll();
            // Sorted by title and then by rating descending, with no headers.
            RealmResults<Game> sortedByRating = existingGamesListByRating.sort("title", Sort.ASCENDING).sort("rating", Sort.DESCENDING);

            tempGameList.addAll(sortedByRating);

        } else if (groupingIndicator == 7) {
            RealmQuery<Game> existingGamesByGenre = realm.where(Game.class);
            existingGamesByGenre.equalTo("playStatus", 2);
            RealmResults<Game> genreGameList = existingGamesByGenre.findAll();

            RealmQuery<Game> blankGenreGamesRealmQuery = genreGameList.where();
            blankGenreGamesRealmQuery.isNull("genre");
            // Games without a genre are split off here and appended only after the named groups,
            // so indexOfFirstGenre, which calls equals on each game's genre, never sees a null.
            RealmResults<Game> blankGenreGames = blankGenreGamesRealmQuery.findAll().sort("title", Sort.ASCENDING);

            RealmQuery<Game> filledGenreGamesRealmQuery = genreGameList.where();
            filledGenreGamesRealmQuery.isNotNull("genre");
            RealmResults<Game> filledGenreGames = filledGenreGamesRealmQuery.findAll().sort("title", Sort.ASCENDING).sort("genre", Sort.ASCENDING);

            tempGameList.addAll(filledGenreGames);

            //used to construct headers
            RealmQuery<Game> filledGenreGamesTempForHeaders = filledGenreGames.where();
            // distinct yields one game per genre; the headers are inserted in the order of these
            // results.
            filledGenreGamesTempForHeaders.distinct("genre");
            RealmResults<Game> filledGenreGamesTempForHeadersSorted = filledGenreGamesTempForHeaders.findAll();

            ArrayList<String> genreHeaders = new ArrayList<>();
            for (int i = 0; i < filledGenreGamesTempForHeadersSorted.size(); i++) {

                genreHeaders.add(filledGenreGamesTempForHeadersSorted.get(i).getGenre());
            }

            for (int i = 0; i < genreHeaders.size(); i++) {
                String currentItem = genreHeaders.get(i);

                int groupTitleIndex = indexOfFirstGenre(currentItem, tempGameList);

                // indexOfFirstGenre returns 0 when no game matches, which would put the header at
                // the top.
                tempGameList.add(groupTitleIndex, new TextEntry(currentItem));

            }

            // The "N/A" header and its games go last, and only when such games exist.
            if(blankGenreGames.size() > 0) {
                TextEntry nullGenreHeader = new TextEntry("N/A");
                tempGameList.add(nullGenreHeader);
                tempGameList.addAll(blankGenreGames);
            }



        } else if (groupingIndicator == 8) {
            RealmQuery<Game> existingGamesByReleaseYear = realm.where(Game.class);
            existingGamesByReleaseYear.equalTo("playStatus", 2);
            RealmResults<Game> patientReleaseYearsList = existingGamesByReleaseYear.findAll();

            //query to sort out games without release years
            RealmQuery<Game> blankReleaseYearGamesRealmQuery = patientReleaseYearsList.where();
            blankReleaseYearGamesRealmQuery.isNull("releaseYear");
            RealmResults<Game> blankReleaseYearGames = blankReleaseYearGamesRealmQuery.findAll().sort("title", Sort.ASCENDING);


            //query to sort out the games with release years
            RealmQuery<Game> filledReleaseYearGamesRealmQuery = patientReleaseYearsList.where();
            filledReleaseYearGamesRealmQuery.isNotNull("releaseYear");
            // Release years are strings sorted descending, so "2021" comes before "2019"; null
            // years are kept out of the header search in the same way as null genres.
            RealmResults<Game> filledReleaseYearGames = filledReleaseYearGamesRealmQuery.findAll().sort("title", Sort.ASCENDING).sort("releaseYear", Sort.DESCENDING);

            tempGameList.addAll(filledReleaseYearGames);


            RealmQuery<Game> formattedReleaseYears = filledReleaseYearGames.where();
            formattedReleaseYears.distinct("releaseYear");
            RealmResults<Game> sortedReleaseYearHeaders = formattedReleaseYears.findAll();

            ArrayList<String> releaseYearHeaders = new ArrayList<>();
            for (int i = 0; i < sortedReleaseYearHeaders.size(); i++) {

                releaseYearHeaders.add(sortedReleaseYearHeaders.get(i).getReleaseYear());

            }
            for (int i = 0; i < releaseYearHeaders.size(); i++) {
                String currentItem = releaseYearHeaders.get(i);

                int groupTitleIndex = indexOfFirstReleaseYear(currentItem, tempGameList);

                tempGameList.add(groupTitleIndex, new TextEntry(currentItem));

            }

            if (blankReleaseYearGames.size() > 0) {
                TextEntry nullReleaseYearHeader = new TextEntry("N/A");
                tempGameList.add(nullReleaseYearHeader);
                tempGameList.addAll(blankReleaseYearGames);
            }


        } else if (groupingIndicator == 9) {
            RealmQuery<Game> existingGamesByDateAdded = realm.where(Game.class);
            existingGamesByDateAdded.equalTo("playStatus", 2);
            RealmResults<Game> existingGamesListByDateAdded = existingGamesByDateAdded.findAll();
            // Sorted by title and then by addedOn descending, with no headers.
            RealmResults<Game> sortedByDateAdded = existingGamesListByDateAdded.sort("title", Sort.ASCENDING).sort("addedOn", Sort.DESCENDING);

            tempGameList.addAll(sortedByDateAdded);

        } else if (groupingIndicator == 10) {
            RealmQuery<Game> existingGamesByDeveloper = realm.where(Game.class);
            existingGamesByDeveloper.equalTo("playStatus", 2);
            RealmResults<Game> developerGameList = existingGamesByDeveloper.findAll();

            RealmQuery<Game> blankDeveloperGamesRealmQuery = developerGameList.where();
            blankDeveloperGamesRealmQuery.isNull("developer");
            RealmResults<Game> blankDeveloperGames = blankDeveloperGamesRealmQuery.findAll().sort("title", Sort.ASCENDING);

            RealmQuery<Game> filledDeveloperGamesRealmQuery = developerGameList.where();
            filledDeveloperGamesRealmQuery.isNotNull("developer");
            // Same scheme as genre: named developers sorted ascending with inserted headers, then
            // "N/A" and the games without a developer at the end.
            RealmResults<Game> filledDeveloperGames = filledDeveloperGamesRealmQuery.findAll().sort("title", Sort.ASCENDING).sort("developer", Sort.ASCENDING);


            tempGameList.addAll(filledDeveloperGames);

            //used to construct headers
            RealmQuery<Game> filledDeveloperGamesTempForHeaders = filledDeveloperGames.where();
            filledDeveloperGamesTempForHeaders.distinct("developer");
            RealmResults<Game> filledDeveloperGamesTempForHeadersSorted = filledDeveloperGamesTempForHeaders.findAll();

            ArrayList<String> developerHeaders = new ArrayList<>();
            for (int i = 0; i < filledDeveloperGamesTempForHeadersSorted.size(); i++) {

                developerHeaders.add(filledDeveloperGamesTempForHeadersSorted.get(i).getDeveloper());
            }
            for (int i = 0; i < developerHeaders.size(); i++) {
                String currentItem = developerHeaders.get(i);

                int groupTitleIndex = indexOfFirstDeveloper(currentItem, tempGameList);

                tempGameList.add(groupTitleIndex, new TextEntry(currentItem));

            }

            if(blankDeveloperGames.size() > 0) {
                TextEntry nullDeveloperHeader = new TextEntry("N/A");
                tempGameList.add(nullDeveloperHeader);
                tempGameList.addAll(blankDeveloperGames);
            }

        } else if (groupingIndicator == 11) {
            RealmQuery<Game> existingGamesByPublisher = realm.where(Game.class);
            existingGamesByPublisher.equalTo("playStatus", 2);
            RealmResults<Game> publisherGameList = existingGamesByPublisher.findAll();

            RealmQuery<Game> blankPublisherGamesRealmQuery = publisherGameList.where();
            blankPublisherGamesRealmQuery.isNull("publisher");
            RealmResults<Game> blankPublisherGames = blankPublisherGamesRealmQuery.findAll().sort("title", Sort.ASCENDING);

            RealmQuery<Game> filledPublisherGamesRealmQuery = publisherGameList.where();
            filledPublisherGamesRealmQuery.isNotNull("publisher");
            // Same scheme for publishers: named publishers with inserted headers first, then "N/A"
            // and the games without a publisher.
            RealmResults<Game> filledPublisherGames = filledPublisherGamesRealmQuery.findAll().sort("title", Sort.ASCENDING).sort("publisher", Sort.ASCENDING);

            tempGameList.addAll(filledPublisherGames);

            RealmQuery<Game> filledPublisherGamesTempForHeaders = filledPublisherGames.where();
            filledPublisherGamesTempForHeaders.distinct("publisher");
            RealmResults<Game> filledPublisherGamesTempForHeadersSorted = filledPublisherGamesTempForHeaders.findAll();

            ArrayList<String> publisherHeaders = new ArrayList<>();
            for (int i = 0; i < filledPublisherGamesTempForHeadersSorted.size(); i++) {

                publisherHeaders.add(filledPublisherGamesTempForHeadersSorted.get(i).getPublisher());
            }
            for (int i = 0; i < publisherHeaders.size(); i++) {
                String currentItem = publisherHeaders.get(i);

                int groupTitleIndex = indexOfFirstPublisher(currentItem, tempGameList);

                tempGameList.add(groupTitleIndex, new TextEntry(currentItem));

            }

            if(blankPublisherGames.size() > 0) {
                TextEntry nullPublisherHeader = new TextEntry("N/A");
                tempGameList.add(nullPublisherHeader);
                tempGameList.addAll(blankPublisherGames);
            }

        } else if (groupingIndicator == 12) {

            RealmQuery<Game> existingGamesByPrice = realm.where(Game.class);
            existingGamesByPrice.equalTo("playStatus", 2);
            RealmResults<Game> pricedGameList = existingGamesByPrice.findAll();

            RealmQuery<Game> blankPriceGamesRealmQuery = pricedGameList.where();
            blankPriceGamesRealmQuery.isNull("purchasePrice");
            RealmResults<Game> blankPriceGames = blankPriceGamesRealmQuery.findAll().sort("title", Sort.ASCENDING);

            RealmQuery<Game> filledPriceGamesRealmQuery = pricedGameList.where();
            filledPriceGamesRealmQuery.isNotNull("purchasePrice");
            RealmResults<Game> filledPriceGames = filledPriceGamesRealmQuery.findAll().sort("title", Sort.ASCENDING);

            // Priced games are listed first with no headers, sorted in memory because prices are
            // stored as strings.
            if(filledPriceGames.size() > 0) {
                // The sort below works on filledPriceGamesUnmanaged, a plain copy of those results,
                // not on filledPriceGames.
                final List<Game> filledPriceGamesUnmanaged = new ArrayList<>(filledPriceGames);

                // highest price first
                Collections.sort(filledPriceGamesUnmanaged, (g1, g2) -> {
                    // A comma separator becomes a dot, so "19,99" parses as 19.99. Comparing d2
                    // with d1 puts the highest price first. A price that still doesn't parse makes
                    // Double.valueOf throw NumberFormatException.
                    Double d1 = Double.valueOf(g1.getPurchasePrice().replace(',', '.'));
                    Double d2 = Double.valueOf(g2.getPurchasePrice().replace(',', '.'));
                    return d2.compareTo(d1);
                });

                tempGameList.addAll(filledPriceGamesUnmanaged);
            }

            // Games without a price follow the priced ones in title order, also without a header.
            if(blankPriceGames.size() > 0) {
                tempGameList.addAll(blankPriceGames);
            }

        } else if (groupingIndicator == 13) {
            RealmQuery<Game> existingGamesByFavorite = realm.where(Game.class);
            existingGamesByFavorite.equalTo("playStatus", 2);
            RealmResults<Game> favoriteGameList = existingGamesByFavorite.findAll();

            RealmQuery<Game> blankFavoriteGamesRealmQuery = favoriteGameList.where();
            blankFavoriteGamesRealmQuery.equalTo("favorite", Boolean.FALSE);
            RealmResults<Game> blankFavoriteGames = blankFavoriteGamesRealmQuery.findAll().sort("title", Sort.ASCENDING);

            RealmQuery<Game> filledFavoriteGamesRealmQuery = favoriteGameList.where();
            filledFavoriteGamesRealmQuery.equalTo("favorite", Boolean.TRUE);
            RealmResults<Game> filledFavoriteGames = filledFavoriteGamesRealmQuery.findAll().sort("title", Sort.ASCENDING);

            // Favorites come first, then the rest; each group gets its header only when it has
            // games.
            if(filledFavoriteGames.size() > 0) {

                tempGameList.add(new TextEntry("Favorites"));
                tempGameList.addAll(filledFavoriteGames);
            }

            if(blankFavoriteGames.size() > 0) {
                tempGameList.add(new TextEntry("Non Favorites"));
                tempGameList.addAll(blankFavoriteGames);
            }
        } else if (groupingIndicator == 14) {
            RealmQuery<Game> existingGamesByGame = realm.where(Game.class);
            existingGamesByGame.equalTo("playStatus", 2);
            RealmResults<Game> gotyGameList = existingGamesByGame.findAll();

            RealmQuery<Game> filledGotyGamesRealmQuery = gotyGameList.where();
            filledGotyGamesRealmQuery.isNotNull("goty");
            RealmResults<Game> filledGotyGames = filledGotyGamesRealmQuery.findAll().sort("goty", Sort.DESCENDING);
            // This re-sort by title leaves group order to gotyHeaders below, where each group is
            // queried again.
            filledGotyGames = filledGotyGames.sort("title", Sort.ASCENDING);

            RealmQuery<Game> blankGotyGamesRealmQuery = gotyGameList.where();
            blankGotyGamesRealmQuery.isNull("goty");
            RealmResults<Game> blankGotyGames = blankGotyGamesRealmQuery.findAll().sort("title", Sort.ASCENDING);

            if(filledGotyGames.size() > 0) {
                ArrayList<String> gotyHeaders = new ArrayList<>();

                // Collects each distinct GOTY value once, in the order first met.
                for (Game game : filledGotyGames) {
                    if(!gotyHeaders.contains(game.getGoty())) {
                        gotyHeaders.add(game.getGoty());
                    }
                }

                if(!gotyHeaders.isEmpty()) {
                    Collections.sort(gotyHeaders);
                    // Ends in reverse natural string order, so "2019" and "2021" become "2021",
                    // "2019"; each value then gets its own title-sorted query and a "GOTY "
                    // header.
                    Collections.sort(gotyHeaders,Collections.<String>reverseOrder());
                }

                for(String entry : gotyHeaders) {
                    RealmQuery<Game> gamesByGotyRealmQuery = realm.where(Game.class);
                    gamesByGotyRealmQuery.equalTo("playStatus", 2);
                    gamesByGotyRealmQuery.equalTo("goty", entry);

                    RealmResults<Game> gamesByGotyResult = gamesByGotyRealmQuery.findAll().sort("title", Sort.ASCENDING);

                    if(!gamesByGotyResult.isEmpty()) {
                        tempGameList.add(new TextEntry("GOTY " + entry));
                        tempGameList.addAll(gamesByGotyResult);
                    }
                }
            }



            // Games with a null goty go last under "Non GOTY".
            if(blankGotyGames.size() > 0) {
                tempGameList.add(new TextEntry("Non GOTY"));
                tempGameList.addAll(blankGotyGames);
            }

        }

        return tempGameList;
    }

    /**
     * Returns the index of the first Game row on the given system, skipping headers, or 0 when
     * none matches.
     */
    private int indexOfFirstSystem(String currentItem, ArrayList<Grouped> fullList) {
        for (int i = 0; i < fullList.size(); i++) {
            if(fullList.get(i).getGroupType() == 1) {
                Game gameAtPosition = (Game) fullList.get(i);
                String system = gameAtPosition.getSystem();
                if (system.equals(currentItem)) {
                    return i;

                }
            }
        }
        return 0;
    }

    /**
     * Returns -1 when no title starts with the letter, which buildGameList takes as a sign to skip
     * that header.
     */
    private int indexOfFirstLetter(char currentLetter, ArrayList<Grouped> fullList) {
        for (int i = 0; i < fullList.size(); i++) {
            if(fullList.get(i).getGroupType() == 1) {
                Game gameAtPosition = (Game) fullList.get(i);
                char title = gameAtPosition.getTitle().trim().charAt(0);
                if (String.valueOf(currentLetter).equalsIgnoreCase(String.valueOf(title))) {
                    return i;

                }
            }
        }
        return -1;
    }

    private int indexOfFirstPriority(int currentItem, ArrayList<Grouped> fullList) {
        for (int i = 0; i < fullList.size(); i++) {
            if(fullList.get(i).getGroupType() == 1) {
                Game gameAtPosition = (Game) fullList.get(i);
                int gamePriority = gameAtPosition.getPriority();
                if (currentItem == gamePriority) {
                    return i;

                }
            }
        }
        return -1;
    }

    /**
     * Calls equals on each scanned game's genre, so every Game row already in the list needs a
     * genre; buildGameList appends the null-genre games only after these searches.
     */
    private int indexOfFirstGenre(String currentItem, ArrayList<Grouped> fullList) {
        for (int i = 0; i < fullList.size(); i++) {
            if(fullList.get(i).getGroupType() == 1) {
                Game gameAtPosition = (Game) fullList.get(i);
                String genre = gameAtPosition.getGenre();
                if (genre.equals(currentItem)) {
                    return i;

                }
            }
        }
        return 0;
    }

    /**
     * Same contract as indexOfFirstGenre for developers: every scanned Game row needs a developer,
     * and the fallback is 0.
     */
    private int indexOfFirstDeveloper(String currentItem, ArrayList<Grouped> fullList) {
        for (int i = 0; i < fullList.size(); i++) {
            if(fullList.get(i).getGroupType() == 1) {
                Game gameAtPosition = (Game) fullList.get(i);
                String developer = gameAtPosition.getDeveloper();
                if (developer.equals(currentItem)) {
                    return i;

                }
            }

        }
        return 0;
    }

    /**
     * Same contract for publishers: the Game rows scanned need a non-null publisher, and the
     * fallback is 0.
     */
    private int indexOfFirstPublisher(String currentItem, ArrayList<Grouped> fullList) {
        for (int i = 0; i < fullList.size(); i++) {
            if(fullList.get(i).getGroupType() == 1) {

                Game gameAtPosition = (Game) fullList.get(i);
                String publisher = gameAtPosition.getPublisher();
                if (publisher.equals(currentItem)) {
                    return i;

                }
            }

        }
        return 0;
    }

    /**
     * Same contract for release years, compared as strings; the fallback is 0.
     */
    private int indexOfFirstReleaseYear(String currentItem, ArrayList<Grouped> fullList) {
        for (int i = 0; i < fullList.size(); i++) {
            if(fullList.get(i).getGroupType() == 1) {

                Game gameAtPosition = (Game) fullList.get(i);
                String releaseYear = gameAtPosition.getReleaseYear();
                if (releaseYear.equals(currentItem)) {
                    return i;

                }
            }

        }
        return 0;
    }

    /**
     * Colors the list container, the empty view and its two texts from the theme chosen by
     * themeMode. Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException on anything else. Any themeMode other than 0, 1 or 2 changes
     * nothing.
     */
    public void applyEmptyViewColors() {
        if (themeMode == 0) {
            playingRelativeLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            playingEmptyView.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            playingEmptyViewTitleText.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            playingNotesEmptyViewHintText.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            playingEmptyViewTitleText.setTextColor(Color.parseColor(darkTextColor));
            playingNotesEmptyViewHintText.setTextColor(Color.parseColor(darkTextColor));

        } else if (themeMode == 1) {

            playingRelativeLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            playingEmptyView.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            playingEmptyViewTitleText.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            playingNotesEmptyViewHintText.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            playingEmptyViewTitleText.setTextColor(Color.parseColor(lightTextColor));
            playingNotesEmptyViewHintText.setTextColor(Color.parseColor(lightTextColor));

        } else if (themeMode == 2) {

            playingRelativeLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
            playingEmptyView.setBackgroundColor(Color.parseColor(customBackgroundColor));
            playingEmptyViewTitleText.setBackgroundColor(Color.parseColor(customBackgroundColor));
            playingNotesEmptyViewHintText.setBackgroundColor(Color.parseColor(customBackgroundColor));
            playingEmptyViewTitleText.setTextColor(Color.parseColor(customTextColor));
            playingNotesEmptyViewHintText.setTextColor(Color.parseColor(customTextColor));

        }
    }

    /**
     * Fills the background path and the four play_ paths of the empty-state vector with the
     * playing background color stored in UserSettings; each of the five currentBackgroundColor
     * calls opens and closes its own Realm instance.
     */
    public void tintEmptyImage() {
        com.sdsmdg.harjot.vectormaster.models.PathModel background = playingEmptyImage.getPathModelByName("background");
        com.sdsmdg.harjot.vectormaster.models.PathModel tile1 = playingEmptyImage.getPathModelByName("play_1");
        com.sdsmdg.harjot.vectormaster.models.PathModel tile2 = playingEmptyImage.getPathModelByName("play_2");
        com.sdsmdg.harjot.vectormaster.models.PathModel tile3 = playingEmptyImage.getPathModelByName("play_3");
        com.sdsmdg.harjot.vectormaster.models.PathModel tile4 = playingEmptyImage.getPathModelByName("play_4");

        background.setFillColor(Color.parseColor(currentBackgroundColor()));
        tile1.setFillColor(Color.parseColor(currentBackgroundColor()));
        tile2.setFillColor(Color.parseColor(currentBackgroundColor()));
        tile3.setFillColor(Color.parseColor(currentBackgroundColor()));
        tile4.setFillColor(Color.parseColor(currentBackgroundColor()));
    }
}
