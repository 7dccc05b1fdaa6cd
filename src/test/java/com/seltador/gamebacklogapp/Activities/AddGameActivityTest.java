/*
 * Robolectric tests that drive AddGameActivity the way a user does and then check what Realm
 * stores once the bottom add button is pressed. Input goes in through the form itself: text is
 * confirmed with the Done key, choices are picked from popup menus, the system comes back from the
 * system search screen, and notes and to-dos are added in list dialogs. The saveAndFind helper
 * ends most tests by pressing add, running the main looper, and then querying the default Realm
 * for a game by its exact title. Every test first starts the local IGDB server and the Picasso
 * provider, so that title lookups and image loading have something to talk to.
 */
package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.model.Game;
import app.model.ReleaseReminder;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.seltador.gamebacklogapp.R;
import org.robolectric.shadows.ShadowDialog;
import io.realm.Realm;
import local.igdb.IgdbLocalServer;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Each test builds its own AddGameActivity from an intent whose "fromStatus" extra decides the
 * starting tab, and reads results back through Realm.getDefaultInstance().
 */
@RunWith(RobolectricTestRunner.class)
public class AddGameActivityTest {

    /**
     * Title lookups go to the local IGDB replacement, never to the public server. Picasso's own
     * provider, which a device starts from the library's manifest, is started here as well.
     */
    @Before
    public void pointIgdbAtTheLocalServer() throws Exception {
        IgdbLocalServer.startForTests();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    /**
     * The status travels as a string extra. The tests show its effect: "0" saves play status 1,
     * "2" saves play status 3 with this year as the year finished, and "-1" is used together with
     * a "wishlistId" extra.
     */
    private static Intent open(String fromStatus) {
        return new Intent(RuntimeEnvironment.getApplication(), AddGameActivity.class).putExtra("fromStatus", fromStatus);
    }

    /** Typing ends with the keyboard's Done key, as on a device. */
    private static void type(EditText box, String text) {
        // Focus is given first, then the text, then the Done action, in the order a user produces
        // them, so that listeners tied to focus, to text changes or to the editor action all run.
        box.requestFocus();
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }


    /**
     * setup() takes the activity through create, start and resume, so its views are laid out and
     * its listeners are attached before anything is typed.
     */
    private static AddGameActivity openForm() {
        return Robolectric.buildActivity(AddGameActivity.class, open("0")).setup().get();
    }

    private static Game saveAndFind(AddGameActivity activity, String title) {
        // Saving may post work to the main thread, so the looper is idled before Realm is queried.
        // The Realm instance is left open because a managed Game stays readable only while its
        // Realm is open, and the caller reads fields from it. findFirst yields null when no game
        // has the title, which the refusal tests rely on.
        activity.addGameBottomButton.performClick();
        ShadowLooper.idleMainLooper();
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Game.class).equalTo("title", title).findFirst();
    }

    /** Whether the box shows this message on screen. */
    private static boolean shows(View view, String message) {
        // EditText is itself a TextView, so it is excluded; otherwise text typed into a box would
        // count as a message. isShown also requires every ancestor to be visible, so an error view
        // that has been hidden does not match, and contentEquals compares styled text as well.
        if (view instanceof TextView && !(view instanceof EditText)) {
            return view.isShown() && message.contentEquals(((TextView) view).getText());
        }
        // The search is depth-first through all children and stops at the first match. A leaf that
        // is neither a plain TextView nor a ViewGroup yields false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), message)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps a box that opens a popup menu and picks one item of it. */
    private static void choose(View box, int itemId) {
        box.performClick();
        // Robolectric records the last popup the application showed. Depending on the popup's
        // layout, its content view is either the ListView itself or a group whose first child is
        // the list.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ListView list = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        // Every menu entry whose id matches is clicked, with a null view, as an item tap. If no
        // entry matches, nothing happens and the popup stays open.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                list.performItemClick(null, i, 0);
            }
        }
    }

    /** Opens a full-screen list dialog from its box, taps its "+" and enters one line. */
    private static void addLine(AddGameActivity activity, EditText box, String text) {
        box.performClick();
        // Idling commits the fragment transaction that shows the list dialog, so that
        // getFragments() returns it. Taking index 0 assumes that this dialog is the only fragment,
        // which is why the tests close one list before opening the next.
        ShadowLooper.idleMainLooper();
        Fragment list = activity.getSupportFragmentManager().getFragments().get(0);
        androidx.appcompat.widget.Toolbar bar = list instanceof AddGameActivity.CommentDialogFragment
                ? ((AddGameActivity.CommentDialogFragment) list).commentListToolbar
                : ((AddGameActivity.ToDoListDialogFragment) list).toDoListToolbar;
        // Running the toolbar's "add" menu action opens a MaterialDialog with an input box. The
        // positive button then enters the typed line into the list.
        bar.getMenu().performIdentifierAction(R.id.progress_notes_options_add, 0);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Deletes the to-do at this row through its "more" menu and confirms. */
    private static void deleteToDo(AddGameActivity.ToDoListDialogFragment list, int position) {
        ShadowLooper.idleMainLooper();
        // A RecyclerView only creates view holders once it has been measured and laid out. Without
        // this step, findViewHolderForAdapterPosition returns null. The 1000 by 4000 area is big
        // enough for every row these tests add.
        list.toDoRecyclerView.measure(0, 0);
        list.toDoRecyclerView.layout(0, 0, 1000, 4000);
        choose(list.toDoRecyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.todo_more), R.id.todo_menu_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static void close(AddGameActivity activity) {
        // The pop runs immediately rather than being queued, so the next click or assertion sees
        // the activity with the dialog already gone.
        activity.getSupportFragmentManager().popBackStackImmediate();
    }

    /** The user picks a system the way the screen asks for it: through the system search screen. */
    private static void pickSystem(AddGameActivity activity, String system) {
        activity.systemExtendedEditText.performClick();
        // Tapping the box must start SearchSystemActivity for a result. Its reply is then
        // delivered by hand as RESULT_OK carrying "selectedSystemExtra", the same way the search
        // screen would return the picked system.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SearchSystemActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("selectedSystemExtra", system));
    }

    /** The wishlist holds Hollow Knight for PC as "w1"; online lookups don't pop up. */
    private static void storeWishlistEntry() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                // findFirst assumes that a settings row already exists when the test starts. This
                // transaction also creates the reminder with primary key "w1".
                r.where(app.model.UserSettings.class).findFirst().setShowIgdbSearchPopup(false);
                ReleaseReminder wish = r.createObject(ReleaseReminder.class, "w1");
                wish.setTitle("Hollow Knight");
                wish.setSystem("PC");
                // Calendar months are zero-based, so month 1 is February and the date is 24
                // February 2017. The test that moves this entry expects the saved release year to
                // be "2017", which comes from this date.
                wish.setReleaseDate(new java.util.GregorianCalendar(2017, 1, 24).getTime());
            });
        }
    }

    @Test
    public void addsAGameWithTitleSystemAndStatus() {
        AddGameActivity activity = Robolectric.buildActivity(AddGameActivity.class, open("0")).setup().get();
        type(activity.titleExtendedEditText, "Gris");
        pickSystem(activity, "PC");
        activity.addGameBottomButton.performClick();
        ShadowLooper.idleMainLooper();
        try (Realm realm = Realm.getDefaultInstance()) {
            Game game = realm.where(Game.class).equalTo("title", "Gris").findFirst();
            assertNotNull(game);
            assertEquals("PC", game.getSystem());
            // The form was opened from tab "0", yet the stored play status is 1, so the tab number
            // and the stored status are different scales.
            assertEquals(1, game.getPlayStatus());
        }
    }

    @Test
    public void blankTitleAndNoSystemAreRefused() {
        AddGameActivity activity = openForm();
        // Nothing is typed. Both boxes must show their error, and no Game may be written.
        activity.addGameBottomButton.performClick();
        assertTrue(shows(activity.titleTextFieldBox, "Title cannot be blank"));
        assertTrue(shows(activity.systemTextFieldBox, "A system must be selected"));
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(0, realm.where(Game.class).count());
        }
    }

    @Test
    public void priorityAndOwnershipPickedInTheirMenusAreSaved() {
        AddGameActivity activity = openForm();
        type(activity.titleExtendedEditText, "Hades");
        pickSystem(activity, "PC");
        // High priority is stored as 3 and borrowed ownership as 2. Choosing borrowed also makes
        // the lender box required, as the next test shows.
        choose(activity.priorityExtendedEditText, R.id.item_priority_high);
        choose(activity.ownershipExtendedEditText, R.id.item_ownership_borrowed);
        type(activity.borrowedFromExtendedEditText, "Sam");
        Game game = saveAndFind(activity, "Hades");
        assertEquals(3, game.getPriority());
        assertEquals(2, game.getOwnership());
        assertEquals("Sam", game.getBorrowedFrom());
    }

    @Test
    public void borrowedWithoutLenderIsRefused() {
        AddGameActivity activity = openForm();
        type(activity.titleExtendedEditText, "Hades");
        pickSystem(activity, "PC");
        choose(activity.ownershipExtendedEditText, R.id.item_ownership_borrowed);
        // Without a lender the save is refused: no game with the title exists, and the lender box
        // shows its error.
        assertNull(saveAndFind(activity, "Hades"));
        assertTrue(shows(activity.borrowedFromTextFieldBox, "Lender name cannot be empty."));
    }

    @Test
    public void progressNoteAndToDoAreSavedWithTheGame() {
        AddGameActivity activity = openForm();
        type(activity.titleExtendedEditText, "Gris");
        pickSystem(activity, "PC");
        // Each list dialog is closed before the next one opens, because addLine takes the first
        // fragment. After closing, the note box shows the note that was entered.
        addLine(activity, activity.commentExtendedEditText, "Reached chapter 2");
        close(activity);
        addLine(activity, activity.addGameToDoExtendedEditText, "Find the strawberries");
        close(activity);
        assertEquals("Reached chapter 2", activity.commentExtendedEditText.getText().toString());
        Game game = saveAndFind(activity, "Gris");
        assertEquals("Reached chapter 2", game.getCommentsWithDate().get(0).getCommentText());
        assertEquals("Find the strawberries", game.getToDoItems().get(0).getText());
    }

    @Test
    public void wishlistEntryMovesIntoTheCollection() {
        storeWishlistEntry();
        // "-1" combined with "wishlistId" opens the form for the reminder "w1", with nothing typed
        // by hand.
        Intent intent = open("-1").putExtra("wishlistId", "w1");
        AddGameActivity activity = Robolectric.buildActivity(AddGameActivity.class, intent).setup().get();
        activity.addGameBottomButton.performClick();
        // Pressing add asks whether to move the wishlist entry. Confirming saves the game with the
        // reminder's system and the year of its release date, and deletes the reminder.
        MaterialDialog move = (MaterialDialog) ShadowDialog.getLatestDialog();
        move.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        try (Realm realm = Realm.getDefaultInstance()) {
            Game game = realm.where(Game.class).equalTo("title", "Hollow Knight").findFirst();
            assertEquals("PC", game.getSystem());
            assertEquals("2017", game.getReleaseYear());
            assertEquals(0, realm.where(ReleaseReminder.class).count());
        }
    }

    @Test
    public void aWishlistTitleConfirmedWithATrailingSpaceIsMovedInOnce() {
        storeWishlistEntry();
        AddGameActivity activity = openForm();
        // The title carries a trailing space, yet the game is found under "Hollow Knight" without
        // it, and the wishlist entry is still recognised.
        type(activity.titleExtendedEditText, "Hollow Knight ");
        pickSystem(activity, "PC");
        activity.addGameBottomButton.performClick();
        MaterialDialog move = (MaterialDialog) ShadowDialog.getLatestDialog();
        move.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // After confirming, the latest dialog is still the same move dialog: no second prompt
        // opened, so the entry was moved only once.
        assertEquals(move, ShadowDialog.getLatestDialog());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertNotNull(realm.where(Game.class).equalTo("title", "Hollow Knight").findFirst());
            assertEquals(0, realm.where(ReleaseReminder.class).count());
        }
    }

    @Test
    public void onlineLookupFillsTheFormFromThePickedRelease() {
        AddGameActivity activity = openForm();
        type(activity.titleExtendedEditText, "Hollow Knight");
        // The lookup answers on another thread, so the test polls for up to 20000 ms, idling the
        // main looper each round so that the posted result can open the release dialog. If the
        // time runs out, the cast below fails.
        long end = System.currentTimeMillis() + 20000;
        while (!(ShadowDialog.getLatestDialog() instanceof MaterialDialog) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        RecyclerView releases = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        ShadowLooper.idleMainLooper();
        // Position 1 is the second release in the list. Picking it fills system, year and
        // developer into the form, and genre and publisher are only checked after saving.
        releases.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Nintendo Switch", activity.systemExtendedEditText.getText().toString());
        assertEquals("2018", activity.releaseYearExtendedEditText.getText().toString());
        assertEquals("Team Cherry", activity.developerExtendedEditText.getText().toString());
        Game game = saveAndFind(activity, "Hollow Knight");
        assertEquals("Platform", game.getGenre());
        assertEquals("Team Cherry", game.getPublisher());
    }

    @Test
    public void aToDoDeletedFromItsRowMenuIsNotSavedAndTheBoxShowsTheLastOneLeft() {
        AddGameActivity activity = openForm();
        type(activity.titleExtendedEditText, "Gris");
        pickSystem(activity, "PC");
        addLine(activity, activity.addGameToDoExtendedEditText, "Find the strawberries");
        close(activity);
        // The list dialog is left open after "Temp" is added, so the box already shows the last
        // line added. The fragment is then taken so that its rows can be deleted.
        addLine(activity, activity.addGameToDoExtendedEditText, "Temp");
        assertEquals("Temp", activity.addGameToDoExtendedEditText.getText().toString());
        AddGameActivity.ToDoListDialogFragment list =
                (AddGameActivity.ToDoListDialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Deleting row 1 removes "Temp", and the box falls back to the remaining to-do. Deleting
        // row 0 then empties the list, so the box is blank after closing and the saved game has no
        // to-dos.
        deleteToDo(list, 1);
        assertEquals("Find the strawberries", activity.addGameToDoExtendedEditText.getText().toString());
        deleteToDo(list, 0);
        close(activity);
        assertEquals("", activity.addGameToDoExtendedEditText.getText().toString());
        assertEquals(0, saveAndFind(activity, "Gris").getToDoItems().size());
    }

    @Test
    public void aTitleSuggestionPickedFromThePopupIsSaved() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // The online-results popup is switched off, so the only popup that typing can open is
            // the title suggestion list.
            realm.executeTransaction(r -> r.where(app.model.UserSettings.class).findFirst().setShowIgdbSearchPopup(false));
        }
        AddGameActivity activity = openForm();
        activity.titleExtendedEditText.requestFocus();
        // The text is set without the Done action, leaving the suggestion popup open. Its content
        // view is the RecyclerView of suggestions.
        activity.titleExtendedEditText.setText("cele");
        RecyclerView suggestions = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Idling lets the suggestion list bind its rows before the row at position 0 is read. For
        // "cele", that row fills in "Celeste".
        ShadowLooper.idleMainLooper();
        suggestions.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Celeste", activity.titleExtendedEditText.getText().toString());
        pickSystem(activity, "PC");
        assertNotNull(saveAndFind(activity, "Celeste"));
    }

    @Test
    public void aGameAddedFromTheFinishedTabIsFinishedToday() {
        AddGameActivity activity = Robolectric.buildActivity(AddGameActivity.class, open("2")).setup().get();
        type(activity.titleExtendedEditText, "Gris");
        pickSystem(activity, "PC");
        Game game = saveAndFind(activity, "Gris");
        // Tab "2" saves play status 3 and records the current calendar year as the year finished.
        assertEquals(3, game.getPlayStatus());
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR), game.getYearFinished());
    }

    @Test
    public void opensInTheLightAndTheCustomTheme() {
        // Themes 1 and 2 are stored in turn, and a fresh form is opened under each. The toolbar's
        // add item must have an icon in both.
        for (int theme : new int[] {1, 2}) {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(r -> r.where(app.model.UserSettings.class).findFirst().setThemeInt(theme));
            }
            AddGameActivity activity = openForm();
            ShadowLooper.idleMainLooper();
            assertNotNull(activity.addGameToolbar.getMenu().findItem(R.id.add_game_options_add).getIcon());
        }
    }

    @Test
    public void releaseYearPickedInItsDialogIsSaved() {
        AddGameActivity activity = openForm();
        type(activity.titleExtendedEditText, "Gris");
        pickSystem(activity, "PC");
        // The year box opens a MaterialDialog whose custom view is a NumberPicker. The value
        // confirmed there is stored as the string "2018".
        activity.releaseYearTextFieldBox.performClick();
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        android.widget.NumberPicker year = (android.widget.NumberPicker) picker.getCustomView();
        year.setValue(2018);
        picker.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("2018", saveAndFind(activity, "Gris").getReleaseYear());
    }
}
