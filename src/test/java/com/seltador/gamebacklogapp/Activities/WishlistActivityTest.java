/*
 * Exercises the wishlist flow end to end under Robolectric. Entries are added through
 * AddWishlistActivity, with the system chosen by answering the SearchSystemActivity result by
 * hand. WishlistActivity is then built to check the rows, the sort label, the empty view and the
 * ReleaseReminder records in Realm. IGDB lookups go to a local server started once for the class,
 * and waitForIgdb blocks until its HTTP calls finish before the resulting dialogs are read.
 * openWishlist keeps a static controller so a test can pause and resume the last opened screen,
 * which makes it reload after another activity has changed the data.
 */
package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.seltador.gamebacklogapp.Adapters.SwipeDragCallback;
import com.seltador.gamebacklogapp.Adapters.WishlistAdapter;
import com.seltador.gamebacklogapp.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.igdb.IgdbApi;
import app.model.Game;
import app.model.ReleaseReminder;
import app.model.UserSettings;
import io.realm.Realm;
import io.realm.Sort;
import local.igdb.IgdbLocalServer;

@RunWith(RobolectricTestRunner.class)
public class WishlistActivityTest {

    @BeforeClass
    public static void startIgdb() throws Exception {
        // Started once before any test, so every IgdbApi call in the class reaches the local
        // server.
        IgdbLocalServer.startForTests();
    }

    private static AddWishlistActivity openAddForm() {
        return Robolectric.buildActivity(AddWishlistActivity.class).setup().get();
    }

    /** Types the title, picks the system through the system search screen, taps the add button. */
    private static void add(AddWishlistActivity form, String title, String system) {
        form.wishlistTitleExtendedEditText.requestFocus();
        form.wishlistTitleExtendedEditText.setText(title);
        // A null system skips the picker and leaves the system field as it was.
        if (system != null) {
            form.wishlistSystemExtendedEditText.performClick();
            // Clicking the system field starts SearchSystemActivity for a result. The test answers
            // it directly with RESULT_OK and the chosen name under selectedSystemExtra, without
            // running that screen.
            Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
            assertEquals(SearchSystemActivity.class.getName(), started.getComponent().getClassName());
            shadowOf(form).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("selectedSystemExtra", system));
        }
        form.addWishlistBottomButton.performClick();
        // Idles the main looper so the work posted by the add button has run before the next step
        // reads the form or Realm.
        ShadowLooper.idleMainLooper();
    }

    private static void addAll(String... titleSystem) {
        AddWishlistActivity form = openAddForm();
        // Arguments come in title and system pairs, so an odd count would read past the end of the
        // array. Every pair goes through the same form, which stays open between adds.
        for (int i = 0; i < titleSystem.length; i += 2) {
            add(form, titleSystem[i], titleSystem[i + 1]);
        }
    }

    /**
     * Holds the controller of the wishlist opened most recently. A call to pause().resume() on it
     * acts on that last screen.
     */
    private static org.robolectric.android.controller.ActivityController<WishlistActivity> wishlist;

    /** Opens the wishlist; the controller is kept to bring the screen back later. */
    private static WishlistActivity openWishlist() {
        wishlist = Robolectric.buildActivity(WishlistActivity.class).setup();
        // Idles after setup so the list work posted during creation is done before the caller
        // reads items.
        ShadowLooper.idleMainLooper();
        return wishlist.get();
    }

    /** Titles of the rows, header rows as their text. */
    private static List<String> rows(WishlistActivity activity) {
        List<String> out = new ArrayList<>();
        for (Object o : activity.items) {
            // items mixes ReleaseReminder rows with TextEntry header rows. Any other type makes
            // the cast fail.
            out.add(o instanceof ReleaseReminder ? ((ReleaseReminder) o).getTitle() : ((app.model.TextEntry) o).getText());
        }
        return out;
    }

    /** On a device the library's own provider starts Picasso, which shows the covers. */
    private static void waitForIgdb() {
        // Registers Picasso's content provider, which a device creates from the manifest, so that
        // cover loading can start.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // Reaches the OkHttp dispatcher behind IgdbApi's client and yields until it reports no
        // running calls. Idling the main looper afterwards runs whatever the finished calls posted
        // there.
        okhttp3.Dispatcher d = ((okhttp3.OkHttpClient) IgdbApi.IgdbClient.callFactory()).dispatcher();
        while (d.runningCallsCount() > 0) Thread.yield();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row's "more" button and picks the item from the popup it opens. */
    private static void chooseFromRow(WishlistActivity activity, int position, int itemId) {
        // The holder is found by adapter position, so the row must already be laid out.
        activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.wishlist_more_button).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // The popup's content is either the ListView itself or a wrapper whose first child is that
        // ListView.
        ListView list = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        // Every entry whose id matches is clicked, with its position, a null view and a row id of
        // 0.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                list.performItemClick(null, i, 0);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static void setSetting(java.util.function.Consumer<UserSettings> change) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Applies the change to the first UserSettings row inside one transaction.
            realm.executeTransaction(r -> change.accept(r.where(UserSettings.class).findFirst()));
        }
    }

    @Test
    public void showsTheEntriesInTheStoredSortOrTheEmptyView() {
        // Opened before any entry exists, the screen shows its empty view.
        WishlistActivity empty = openWishlist();
        assertEquals(View.VISIBLE, empty.wishlistEmptyView.getVisibility());
        addAll("Celeste", "PC", "Bravo", "Wii U", "Alpha", "PC");
        WishlistActivity activity = openWishlist();
        // In the stored default sort, rows come out in the order they were added with no header
        // rows, and the toolbar label reads ranking.
        assertEquals(List.of("Celeste", "Bravo", "Alpha"), rows(activity));
        assertEquals("ranking", activity.wishlistToolbarSortFilterText.getText().toString());
        assertEquals(View.GONE, activity.wishlistEmptyView.getVisibility());
    }

    @Test
    public void aSortPickedFromTheMenuIsStoredAndShownWithHeaders() {
        addAll("bravo", "Wii U", "7 Seas", "PC", "Alpha", "PC");
        WishlistActivity activity = openWishlist();
        // Picking a sort finishes the screen and starts WishlistActivity again, so the new order
        // is checked on a freshly opened screen.
        shadowOf(activity).clickMenuItem(R.id.item_wishlist_sort_title_AZ);
        assertTrue(activity.isFinishing());
        assertEquals(WishlistActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Title A-Z sorting groups entries under letter headers regardless of case, with # heading
        // a title that starts with a digit: 7 Seas under #, Alpha under A, bravo under B.
        assertEquals(List.of("#", "7 Seas", "A", "Alpha", "B", "bravo"), rows(openWishlist()));

        shadowOf(openWishlist()).clickMenuItem(R.id.item_wishlist_sort_system);
        WishlistActivity bySystem = openWishlist();
        // System sorting uses each system name as a header row with its games below it: PC with 7
        // Seas and Alpha, then Wii U with bravo.
        assertEquals(List.of("PC", "7 Seas", "Alpha", "Wii U", "bravo"), rows(bySystem));
        assertEquals("system", bySystem.wishlistToolbarSortFilterText.getText().toString());
    }

    @Test
    public void draggingARowInRankingOrderStoresTheNewRanks() {
        addAll("First", "PC", "Second", "PC", "Third", "PC");
        WishlistActivity activity = openWishlist();
        RecyclerView list = activity.recyclerView;
        // The callback is built on the list's own adapter to drive the drag without touch events.
        // onMove from position 0 to 2 reorders the rows, and clearView ends the drag.
        SwipeDragCallback drag = new SwipeDragCallback((WishlistAdapter) list.getAdapter());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        drag.onMove(list, first, list.findViewHolderForAdapterPosition(2));
        drag.clearView(list, first);
        try (Realm realm = Realm.getDefaultInstance()) {
            List<String> stored = new ArrayList<>();
            // Reading the stored sort field in ascending order gives the new order, with First now
            // below Second and Third.
            for (ReleaseReminder r : realm.where(ReleaseReminder.class).findAll().sort("sort", Sort.ASCENDING)) {
                stored.add(r.getTitle());
            }
            assertEquals(List.of("Second", "Third", "First"), stored);
        }
        assertEquals(List.of("Second", "Third", "First"), rows(openWishlist()));
    }

    @Test
    public void addingByHandChecksBlankFieldsAndDuplicates() {
        // This local name hides the static controller field, which openWishlist has still set.
        WishlistActivity wishlist = openWishlist();
        shadowOf(wishlist).clickMenuItem(R.id.wishlist_add_game_options_add);
        assertEquals(AddWishlistActivity.class.getName(), shadowOf(wishlist).getNextStartedActivity().getComponent().getClassName());
        // Turns the IGDB search popup setting off before the form is built.
        setSetting(s -> s.setShowIgdbSearchPopup(false));
        AddWishlistActivity form = openAddForm();
        form.addWishlistBottomButton.performClick();
        // Submitting the empty form shows both field errors instead of saving.
        assertTrue(shows(form.wishlistTitleTextFieldBox, "Title cannot be blank"));
        assertTrue(shows(form.wishlistSystemTextFieldBox, "A system must be selected"));

        form.wishlistTitleExtendedEditText.requestFocus();
        form.wishlistTitleExtendedEditText.setText("cele");
        // Typing opens a suggestion popup whose content view is a RecyclerView. Its rows exist
        // only after the main looper runs, and the first row holds Celeste.
        RecyclerView suggestions = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ShadowLooper.idleMainLooper();
        suggestions.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Celeste", form.wishlistTitleExtendedEditText.getText().toString());
        // Spaces around the title are trimmed, so the stored title is Celeste. A successful add
        // clears the title field.
        add(form, "  Celeste ", "PC");
        assertEquals("", form.wishlistTitleExtendedEditText.getText().toString());
        add(form, "Celeste", "PC");
        // The same title a second time is rejected with the duplicate message, and no second
        // record is stored.
        assertTrue(shows(form.wishlistTitleTextFieldBox, "Game with this title is already in your wishlist"));

        form.releaseDateExtendedEditText.performClick();
        ShadowLooper.idleMainLooper();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so this sets 5 January 2030. The date applies only to the
        // next add: Gris gets year 2030, and Tunic, added after it, has no date.
        picker.updateDate(2030, 0, 5);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        add(form, "Gris", "PC");
        add(form, "Tunic", "PC");
        try (Realm realm = Realm.getDefaultInstance()) {
            ReleaseReminder stored = realm.where(ReleaseReminder.class).equalTo("title", "Celeste").findFirst();
            // Three records are stored, Celeste, Gris and Tunic; the rejected duplicate adds
            // nothing.
            assertEquals(3, realm.where(ReleaseReminder.class).count());
            assertEquals("PC", stored.getSystem());
            assertNull(stored.getReleaseDate());
            assertEquals(2030, realm.where(ReleaseReminder.class).equalTo("title", "Gris").findFirst().getReleaseDateYear());
            assertNull(realm.where(ReleaseReminder.class).equalTo("title", "Tunic").findFirst().getReleaseDate());
        }
    }

    @Test
    public void anIgdbReleasePickedAfterTypingTheTitleFillsTheForm() {
        setSetting(s -> s.setShowIgdbSearchPopup(true));
        AddWishlistActivity form = openAddForm();
        form.wishlistTitleExtendedEditText.requestFocus();
        form.wishlistTitleExtendedEditText.setText("Hollow Knight: Silksong");
        // Finishing the title with the Done action starts the IGDB release search shown in a
        // dialog.
        form.wishlistTitleExtendedEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitForIgdb();
        MaterialDialog versions = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView releases = versions.getRecyclerView();
        ShadowLooper.idleMainLooper();
        // Picking row 2 of the release dialog fills the title and system fields, and saving keeps
        // that system and its release year.
        releases.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("Hollow Knight: Silksong", form.wishlistTitleExtendedEditText.getText().toString());
        assertEquals("PlayStation 5", form.wishlistSystemExtendedEditText.getText().toString());
        form.addWishlistBottomButton.performClick();
        try (Realm realm = Realm.getDefaultInstance()) {
            ReleaseReminder saved = realm.where(ReleaseReminder.class).findFirst();
            assertEquals("PlayStation 5", saved.getSystem());
            assertEquals(2025, saved.getReleaseDateYear());
        }
    }

    @Test
    public void upcomingReleasesTickedInTheDialogAreAdded() {
        WishlistActivity activity = openWishlist();
        shadowOf(activity).clickMenuItem(R.id.wishlist_upcoming);
        waitForIgdb();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView releases = dialog.getRecyclerView();
        ShadowLooper.idleMainLooper();
        releases.findViewHolderForAdapterPosition(0).itemView.performClick();
        releases.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Two ticked releases give two items and no header rows. The second has sort value 1 and a
        // release date after the current time.
        assertEquals(2, activity.items.size());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        ReleaseReminder second = (ReleaseReminder) activity.items.get(1);
        assertEquals(1, second.getSort());
        assertNotNull(second.getReleaseDate());
        assertTrue(second.getReleaseDate().after(new java.util.Date()));
    }

    @Test
    public void anEntryIsEditedFromItsRowMenu() {
        addAll("Silksong", "PC");
        WishlistActivity activity = openWishlist();
        chooseFromRow(activity, 0, R.id.recycler_item_wishlist_edit);
        Intent toEdit = shadowOf(activity).getNextStartedActivity();
        // The edit screen is built from the intent the row menu started, so it opens with the
        // entry's stored title.
        EditWishlistGameActivity edit = Robolectric.buildActivity(EditWishlistGameActivity.class, toEdit).setup().get();
        assertEquals("Silksong", edit.editWishlistTitleExtendedEditText.getText().toString());
        edit.editWishlistTitleExtendedEditText.setText("Hollow Knight: Silksong");
        edit.editWishlistSystemExtendedEditText.performClick();
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The picker is told which screen asked through the fromActivity extra.
        assertEquals("EditWishlist", picker.getStringExtra("fromActivity"));
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectedSystemExtra", "Nintendo Switch"));
        edit.editWishlistBottomButton.performClick();
        assertTrue(edit.isFinishing());
        // Pausing and resuming the stored controller makes the same wishlist object reload, so
        // activity shows the edited title and system.
        wishlist.pause().resume();
        assertEquals(List.of("Hollow Knight: Silksong"), rows(activity));
        assertEquals("Nintendo Switch", ((ReleaseReminder) activity.items.get(0)).getSystem());
    }

    @Test
    public void anEntryIsDeletedAfterConfirmingWithItsHeader() {
        addAll("Alpha", "PC", "Bravo", "PC", "apple", "PC");
        setSetting(s -> s.setWishlistDefaultSort(2));
        WishlistActivity activity = openWishlist();
        // Sort 2 groups by first letter regardless of case: Alpha and apple under A, Bravo under
        // B.
        assertEquals(List.of("A", "Alpha", "apple", "B", "Bravo"), rows(activity));
        chooseFromRow(activity, 1, R.id.recycler_item_wishlist_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Deleting Alpha keeps header A because apple is still under it.
        assertEquals(List.of("A", "apple", "B", "Bravo"), rows(activity));
        ShadowLooper.idleMainLooper();
        // Bravo, now at position 3, is the last entry under B, so its header is removed with it.
        chooseFromRow(activity, 3, R.id.recycler_item_wishlist_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(List.of("A", "apple"), rows(activity));
        try (Realm realm = Realm.getDefaultInstance()) {
            // Only apple remains in Realm.
            assertEquals(1, realm.where(ReleaseReminder.class).count());
        }
    }

    @Test
    public void anEntryMovedToTheBacklogIsStoredAsAGameAndLeavesTheWishlist() {
        setSetting(s -> s.setShowIgdbSearchPopup(false));
        addAll("Celeste", "PC");
        WishlistActivity activity = openWishlist();
        chooseFromRow(activity, 0, R.id.recycler_item_wishlist_move_to_backlog);
        Intent toAdd = shadowOf(activity).getNextStartedActivity();
        // Moving the entry starts AddGameActivity with fromStatus set to -1 and the title already
        // filled in.
        assertEquals("-1", toAdd.getStringExtra("fromStatus"));
        AddGameActivity addGame = Robolectric.buildActivity(AddGameActivity.class, toAdd).setup().get();
        assertEquals("Celeste", addGame.titleExtendedEditText.getText().toString());
        addGame.addGameBottomButton.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        wishlist.pause().resume();
        assertEquals(View.VISIBLE, activity.wishlistEmptyView.getVisibility());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals("PC", realm.where(Game.class).equalTo("title", "Celeste").findFirst().getSystem());
            assertEquals(0, realm.where(ReleaseReminder.class).count());
        }
    }

    /** Whether the box shows this message on screen. */
    private static boolean shows(View view, String message) {
        // EditText is left out because it is also a TextView and would match typed text rather
        // than a message. A match must also be shown on screen.
        if (view instanceof TextView && !(view instanceof android.widget.EditText)) {
            return view.isShown() && message.contentEquals(((TextView) view).getText());
        }
        // Any other container is searched depth first, and a match anywhere below it returns true.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), message)) {
                    return true;
                }
            }
        }
        return false;
    }
}
