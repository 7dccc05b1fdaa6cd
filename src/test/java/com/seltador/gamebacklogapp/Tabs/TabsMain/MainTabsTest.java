/*
 * Drives the backlog, playing and finished tabs end to end under Robolectric. Each test seeds
 * games straight into the default Realm with a play status of 1, 2 or 3 and may store a sort
 * choice in UserSettings. It then adds a fresh tab fragment to a Host activity and checks the
 * grouped rows, the list and empty-view visibility, started intents, snackbar text and the
 * listener calls Host records. Row actions go through the real UI: row() lays the RecyclerView
 * out, longPress() opens the popup menu, choose() clicks an entry by id and confirmDelete()
 * presses the dialog's positive button. Tests that change the stored sort after hosting pause and
 * resume the activity before checking the new grouping.
 */
package com.seltador.gamebacklogapp.Tabs.TabsMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.Grouped;
import app.contract.ItemChangeListener;
import app.model.Game;
import app.model.TextEntry;
import app.model.UserSettings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.seltador.gamebacklogapp.Activities.EditGameActivity;
import com.seltador.gamebacklogapp.Activities.GameDetailActivity;
import com.seltador.gamebacklogapp.Activities.SettingsNewActivityTest;
import com.seltador.gamebacklogapp.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** MAIN-9..12: the three main tabs, hosted the way MainActivity hosts them (a page that hears the tab's changes). */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /** Stands where MainActivity stands: the activity the tab attaches to, recording what the tab reports. */
    public static class Host extends AppCompatActivity implements ItemChangeListener {
        /**
         * Each listener call as a string ("inserted n", "removed n" or "changed") in arrival
         * order; tests only check membership with contains.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Applied before super.onCreate so AppCompat views and the snackbars the tabs show
            // resolve the theme attributes they need.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onItemInserted(int position) {
            calls.add("inserted " + position);
        }

        @Override
        public void onItemRemoved(int position) {
            calls.add("removed " + position);
        }

        @Override
        public void onDataChanged() {
            calls.add("changed");
        }
    }

    /**
     * Creates one Game in its own committed transaction, with the id built from title, system and
     * status. The optional tweak sets more fields before commit. Different statuses give different
     * ids, so the price test can seed the same titles once per tab without a primary key clash.
     */
    private static String seed(String title, String system, int status, Consumer<Game> tweak) {
        String id = title + system + status;
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                Game game = r.createObject(Game.class, id);
                game.setTitle(title);
                game.setSystem(system);
                game.setPlayStatus(status);
                if (tweak != null) tweak.accept(game);
            });
        }
        return id;
    }

    /**
     * Edits the first stored UserSettings inside a transaction, so a tab built or resumed
     * afterwards loads with that sort.
     */
    private static void settings(Consumer<UserSettings> change) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> change.accept(r.where(UserSettings.class).findFirst()));
        }
    }

    /**
     * A fresh query by id; a null result is how the tests prove a delete reached Realm.
     */
    private static Game stored(String id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(Game.class).equalTo("id", id).findFirst();
        }
    }

    /**
     * setup() takes Host through create, start and resume. commitNow attaches the tab
     * synchronously into the content frame, and idling the main looper runs the work the tab
     * posted, so its lists and views are filled when this returns. Each call builds a new Host.
     */
    private static ActivityController<Host> host(Fragment tab) {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The rows as shown: "[header]" or the game's title. */
    private static List<String> rows(List<Grouped> items) {
        // Any Grouped item that is not a TextEntry is cast to Game, so another item type would
        // throw ClassCastException here.
        List<String> rows = new ArrayList<>();
        for (Grouped item : items) {
            rows.add(item instanceof TextEntry ? "[" + ((TextEntry) item).getText() + "]" : ((Game) item).getTitle());
        }
        return rows;
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates view holders only once it is measured and laid out. Without this
        // step findViewHolderForAdapterPosition gives null and itemView throws. The 1000 by 4000
        // bounds leave room for the few rows seeded here.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Long-presses the row and returns the popup's items. */
    private static ListView longPress(RecyclerView list, int position) {
        // The long click opens the tab's popup menu; idling lets it appear before the shadow
        // application reports it as the latest popup.
        row(list, position).performLongClick();
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // The popup's content is either the ListView itself or a container holding it as its first
        // child; both shapes are accepted.
        return content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
    }

    /**
     * Reads each popup entry as the MenuItem it wraps, giving the labels in menu order.
     */
    private static List<String> titles(ListView menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            titles.add(((MenuItem) menu.getAdapter().getItem(i)).getTitle().toString());
        }
        return titles;
    }

    private static void choose(RecyclerView list, int position, int itemId) {
        ListView menu = longPress(list, position);
        // Clicks the entry whose item id matches; if no entry matches, nothing is clicked.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) menu.performItemClick(null, i, 0);
        }
        // Idling runs the work the action posted, such as the list update and the snackbar.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Assumes the chosen Delete opened a MaterialDialog as the latest dialog; pressing its
     * positive button carries out the delete.
     */
    private static void confirmDelete() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String snackbar(Host host) {
        // Idles first so a snackbar posted by the last action is attached to Host's view tree
        // before its text view is looked up by id.
        ShadowLooper.idleMainLooper();
        return ((TextView) host.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        // Runs SettingsNewActivityTest's shared reset before every test; that method can throw
        // ReflectiveOperationException, hence the throws clause.
        SettingsNewActivityTest.forgetEarlierSnackbars();
    }

    @Test
    public void eachTabListsItsGamesGroupedByTheStoredSortOrShowsTheEmptyView() {
        seed("Hades", "PC", 1, null);
        seed("Celeste", "Switch", 1, null);
        seed("Braid", "PC", 1, null);
        seed("Portal", "PC", 2, g -> g.setGenre("Puzzle"));
        seed("Doom", "PC", 2, null);
        // Only the playing sort is set here; the backlog uses the sort already stored, which per
        // the first assertion groups by system.
        settings(s -> s.setCurrentPlayingSort(7));

        TabBacklog backlog = new TabBacklog();
        ActivityController<Host> controller = host(backlog);
        // Headers follow system order and titles are alphabetical inside each group, so two
        // headers plus three games give the five adapter rows checked next.
        assertEquals(List.of("[PC]", "Braid", "Hades", "[Switch]", "Celeste"), rows(backlog.items));
        assertEquals(5, backlog.backlogRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, backlog.backlogRecyclerView.getVisibility());
        assertEquals(View.INVISIBLE, backlog.backlogEmptyView.getVisibility());

        settings(s -> s.setCurrentBacklogSort(2));
        // Pausing and resuming makes the tab read the stored sort again; with sort 2 each title
        // gets its first letter as a header.
        controller.pause().resume();
        assertEquals(List.of("[B]", "Braid", "[C]", "Celeste", "[H]", "Hades"), rows(backlog.items));

        TabPlayingNow playing = new TabPlayingNow();
        host(playing);
        // With the playing sort of 7 the rows group by genre; the game with no genre falls under
        // "N/A", after "Puzzle".
        assertEquals(List.of("[Puzzle]", "Portal", "[N/A]", "Doom"), rows(playing.gameList));

        TabFinishedPlaying finished = new TabFinishedPlaying();
        host(finished);
        // No game has status 3, so the finished tab shows its empty view with that title and hides
        // the list.
        assertEquals(View.VISIBLE, finished.finishedEmptyView.getVisibility());
        assertEquals(View.INVISIBLE, finished.finishedRecyclerView.getVisibility());
        assertEquals("No finished games", finished.finishedEmptyViewTitleText.getText().toString());
    }

    @Test
    public void tappingAGameOpensItsDetailPage() {
        String id = seed("Braid", "PC", 1, null);
        TabBacklog backlog = new TabBacklog();
        Host activity = host(backlog).get();

        // Position 0 is the "[PC]" header, so position 1 is the seeded game.
        row(backlog.backlogRecyclerView, 1).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("idFromOnClick"));
    }

    @Test
    public void longPressOnABacklogGameEditsItOrMovesItToFinished() {
        String braid = seed("Braid", "PC", 1, null);
        String hades = seed("Hades", "Switch", 1, null);
        TabBacklog backlog = new TabBacklog();
        Host activity = host(backlog).get();
        RecyclerView list = backlog.backlogRecyclerView;

        // Row 1 is the PC game under its header; the backlog menu offers moves to both other tabs.
        assertEquals(List.of("Edit", "Delete", "Move to playing ->", "Move to finished ->"), titles(longPress(list, 1)));
        choose(list, 1, R.id.item_longclick_edit_game);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditGameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(braid, intent.getStringExtra("editGameId"));

        // Moving to finished sets status 3, turns on showReview and stamps a finished date. The
        // moved game was the only PC one, so its header goes too.
        choose(list, 1, R.id.item_longclick_move_finished);
        Game moved = stored(braid);
        assertEquals(3, moved.getPlayStatus());
        assertTrue(moved.isShowReview());
        assertNotNull(moved.getFinishedDate());
        assertEquals(List.of("[Switch]", "Hades"), rows(backlog.items));
        assertEquals("Braid moved to finished.", snackbar(activity));
        assertTrue(activity.calls.contains("removed 1"));

        // Row 1 is now the remaining game; once the delete is confirmed the tab has no games and
        // shows its empty view.
        choose(list, 1, R.id.item_longclick_delete_game);
        confirmDelete();
        assertNull(stored(hades));
        assertEquals(View.VISIBLE, backlog.backlogEmptyView.getVisibility());
    }

    @Test
    public void longPressOnAPlayingGameDeletesItAfterConfirmingOrMovesItToBacklog() {
        String portal = seed("Portal", "PC", 2, null);
        String celeste = seed("Celeste", "Switch", 2, null);
        TabPlayingNow playing = new TabPlayingNow();
        Host activity = host(playing).get();
        RecyclerView list = playing.playingRecyclerView;

        // The playing menu swaps the backlog entry for one pointing left.
        assertEquals(List.of("Edit", "Delete", "<- Move to backlog", "Move to finished ->"), titles(longPress(list, 1)));
        // Confirming the delete removes the PC game together with its header, so the other game
        // becomes row 1.
        choose(list, 1, R.id.item_longclick_delete_game);
        confirmDelete();
        assertNull(stored(portal));
        assertEquals(List.of("[Switch]", "Celeste"), rows(playing.gameList));
        assertEquals("Portal deleted.", snackbar(activity));

        // Moving back to the backlog stores status 1 and empties this tab.
        choose(list, 1, R.id.item_longclick_move_backlog);
        assertEquals(1, stored(celeste).getPlayStatus());
        assertTrue(playing.gameList.isEmpty());
        assertEquals(View.VISIBLE, playing.playingEmptyView.getVisibility());
        assertTrue(activity.calls.contains("removed 2"));
    }

    @Test
    public void longPressOnAFinishedGameMovesItToPlayingOrDeletesIt() {
        // Finished sort 5 groups by rating, highest first, as the expected rows show; within 4
        // stars titles are alphabetical.
        settings(s -> s.setCurrentFinishedSort(5));
        String braid = seed("Braid", "PC", 3, g -> g.setRating(5));
        String inside = seed("Inside", "PC", 3, g -> g.setRating(4));
        seed("Limbo", "PC", 3, g -> g.setRating(4));
        TabFinishedPlaying finished = new TabFinishedPlaying();
        Host activity = host(finished).get();
        RecyclerView list = finished.finishedRecyclerView;
        assertEquals(List.of("[5 stars]", "Braid", "[4 stars]", "Inside", "Limbo"), rows(finished.items));

        assertEquals(List.of("Edit", "Delete", "<- Move to backlog", "<- Move to playing"), titles(longPress(list, 1)));
        // The 5-star game was alone in its group, so moving it to playing (status 2) drops that
        // header and the first 4-star game becomes row 1.
        choose(list, 1, R.id.item_longclick_move_playing);
        assertEquals(2, stored(braid).getPlayStatus());
        assertEquals(List.of("[4 stars]", "Inside", "Limbo"), rows(finished.items));
        assertEquals("Braid moved to playing.", snackbar(activity));

        // Deleting that game keeps "[4 stars]" because the other 4-star game still holds it.
        choose(list, 1, R.id.item_longclick_delete_game);
        confirmDelete();
        assertNull(stored(inside));
        assertEquals(List.of("[4 stars]", "Limbo"), rows(finished.items));
    }

    @Test
    public void deleteByIdRemovesTheGameAndTheHeaderOfItsEmptiedGroup() {
        seed("Braid", "PC", 1, null);
        String hades = seed("Hades", "Switch", 1, null);
        TabBacklog backlog = new TabBacklog();
        Host activity = host(backlog).get();

        // deleteGame by id skips the menu and dialog. The deleted game was alone under its system,
        // so that header goes too.
        backlog.deleteGame(hades);

        assertNull(stored(hades));
        assertEquals(List.of("[PC]", "Braid"), rows(backlog.items));
        assertEquals("Hades deleted.", snackbar(activity));
        assertTrue(activity.calls.contains("inserted 1"));

        String portal = seed("Portal", "PC", 2, null);
        String limbo = seed("Limbo", "PC", 3, null);
        TabPlayingNow playing = new TabPlayingNow();
        TabFinishedPlaying finished = new TabFinishedPlaying();
        // Each tab gets its own Host; deleting its only game leaves the list empty, header
        // included.
        host(playing);
        host(finished);
        playing.deleteGame(portal);
        finished.deleteGame(limbo);
        assertNull(stored(portal));
        assertNull(stored(limbo));
        assertTrue(playing.gameList.isEmpty());
        assertTrue(finished.items.isEmpty());
    }

    @Test
    public void aGenreHeaderGoesOnlyWithTheLastGameOfExactlyThatGenre() {
        settings(s -> s.setCurrentBacklogSort(7));
        String braid = seed("Braid", "PC", 1, g -> g.setGenre("Action"));
        seed("Hades", "PC", 1, g -> g.setGenre("Action RPG"));
        TabBacklog backlog = new TabBacklog();
        host(backlog);

        // The emptied "Action" header must go, while "Action RPG", which shares its opening text,
        // stays with its game.
        backlog.deleteGame(braid);

        assertEquals(List.of("[Action RPG]", "Hades"), rows(backlog.items));
    }

    @Test
    public void aBacklogLetterHeaderStaysWhileATitleOfThatLetterInTheOtherCaseRemains() {
        settings(s -> s.setCurrentBacklogSort(2));
        seed("Braid", "PC", 1, null);
        seed("bastion", "PC", 1, null);
        TabBacklog backlog = new TabBacklog();
        host(backlog);

        // Positions depend on the sort, so the row is found by title. The lower-case title still
        // keeps "[B]" after its upper-case partner is deleted.
        choose(backlog.backlogRecyclerView, rows(backlog.items).indexOf("Braid"), R.id.item_longclick_delete_game);
        confirmDelete();

        assertEquals(List.of("[B]", "bastion"), rows(backlog.items));
    }

    @Test
    public void aBacklogDeleteByIdAfterTheStoredSortChangedDropsTheEmptiedFavoritesHeader() {
        String braid = seed("Braid", "PC", 1, g -> g.setFavorite(true));
        seed("Hades", "Switch", 1, null);
        TabBacklog backlog = new TabBacklog();
        ActivityController<Host> controller = host(backlog);
        // The stored sort changes after the tab has loaded. Pause and resume regroup the rows by
        // favorites, and the delete by id must follow that grouping to drop the favorite game's
        // emptied header.
        settings(s -> s.setCurrentBacklogSort(13));
        controller.pause().resume();

        backlog.deleteGame(braid);

        assertEquals(List.of("[Non Favorites]", "Hades"), rows(backlog.items));
    }

    @Test
    public void aFinishedLetterHeaderStaysWhileATitleOfThatLetterInTheOtherCaseRemains() {
        settings(s -> s.setCurrentFinishedSort(2));
        seed("Braid", "PC", 3, null);
        seed("bastion", "PC", 3, null);
        TabFinishedPlaying finished = new TabFinishedPlaying();
        host(finished);

        choose(finished.finishedRecyclerView, rows(finished.items).indexOf("Braid"), R.id.item_longclick_delete_game);
        confirmDelete();

        assertEquals(List.of("[B]", "bastion"), rows(finished.items));
    }

    @Test
    public void aFinishedDeleteByIdAfterTheStoredSortChangedDropsTheEmptiedGotyHeader() {
        String braid = seed("Braid", "PC", 3, g -> g.setGoty("2008"));
        seed("Hades", "Switch", 3, null);
        TabFinishedPlaying finished = new TabFinishedPlaying();
        ActivityController<Host> controller = host(finished);
        // Once resumed with sort 14 the rows group by GOTY; the only GOTY game's header goes with
        // it, leaving just "[Non GOTY]".
        settings(s -> s.setCurrentFinishedSort(14));
        controller.pause().resume();

        finished.deleteGame(braid);

        assertEquals(List.of("[Non GOTY]", "Hades"), rows(finished.items));
    }

    @Test
    public void aPlayingLetterHeaderStaysWhileATitleOfThatLetterInTheOtherCaseRemains() {
        settings(s -> s.setCurrentPlayingSort(2));
        seed("Braid", "PC", 2, null);
        seed("bastion", "PC", 2, null);
        TabPlayingNow playing = new TabPlayingNow();
        host(playing);

        // The same case check as on the backlog and finished tabs, here on the playing list.
        choose(playing.playingRecyclerView, rows(playing.gameList).indexOf("Braid"), R.id.item_longclick_delete_game);
        confirmDelete();

        assertEquals(List.of("[B]", "bastion"), rows(playing.gameList));
    }

    @Test
    public void aPlayingDeleteByIdAfterTheStoredSortChangedDropsTheEmptiedFavoritesHeader() {
        String braid = seed("Braid", "PC", 2, g -> g.setFavorite(true));
        seed("Hades", "Switch", 2, null);
        TabPlayingNow playing = new TabPlayingNow();
        ActivityController<Host> controller = host(playing);
        // As on the backlog, the delete must follow the sort stored after hosting.
        settings(s -> s.setCurrentPlayingSort(13));
        controller.pause().resume();

        playing.deleteGame(braid);

        assertEquals(List.of("[Non Favorites]", "Hades"), rows(playing.gameList));
    }

    @Test
    public void thePriceSortPutsTheHighestPriceFirstReadingADecimalCommaAndUnpricedGamesLast() {
        settings(s -> {
            s.setCurrentBacklogSort(12);
            s.setCurrentPlayingSort(12);
            s.setCurrentFinishedSort(12);
        });
        // Ids include the status, so the same four titles exist once in each tab.
        for (int status = 1; status <= 3; status++) {
            seed("Braid", "PC", status, g -> g.setPurchasePrice("15.00"));
            seed("Celeste", "PC", status, g -> g.setPurchasePrice("20,50"));
            seed("Abzu", "PC", status, null);
            seed("Doom", "PC", status, null);
        }
        TabBacklog backlog = new TabBacklog();
        TabPlayingNow playing = new TabPlayingNow();
        TabFinishedPlaying finished = new TabFinishedPlaying();
        host(backlog);
        host(playing);
        host(finished);

        // The price sort shows no headers. "20,50" is read as 20.50 and beats 15.00, and the two
        // unpriced games follow in title order.
        List<String> expected = List.of("Celeste", "Braid", "Abzu", "Doom");
        assertEquals(expected, rows(backlog.items));
        assertEquals(expected, rows(playing.gameList));
        assertEquals(expected, rows(finished.items));
    }

    @Test
    public void aMoveFromThePriceSortIsStored() {
        settings(s -> s.setCurrentPlayingSort(12));
        String portal = seed("Portal", "PC", 2, g -> g.setPurchasePrice("9.99"));
        seed("Celeste", "PC", 2, g -> g.setPurchasePrice("19.99"));
        TabPlayingNow playing = new TabPlayingNow();
        host(playing);
        assertEquals(List.of("Celeste", "Portal"), rows(playing.gameList));

        // The price sort adds no header, so row 1 is the cheaper game; its move to finished must
        // still reach Realm.
        choose(playing.playingRecyclerView, 1, R.id.item_longclick_move_finished);

        assertEquals(3, stored(portal).getPlayStatus());
        assertEquals(List.of("Celeste"), rows(playing.gameList));
    }
}
