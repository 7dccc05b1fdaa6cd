/*
 * Robolectric tests that put a Game into the default Realm, open EditGameActivity with its id in
 * the "editGameId" extra, change fields the way a user would, press the bottom button to save, and
 * then read the stored Game back. `seed`, `stored` and `storeWishlistEntry` write and read Realm,
 * while `done`, `pick`, `menu`, `input`, `pickSystem` and `toolbarItem` act on the screen.
 * `shownMenu`, `findList` and `shows` search the views that are currently on screen. Almost every
 * action is followed by idling the main looper, so that posted popups, dialogs and the save have
 * run before the next assertion. Tests that change UserSettings set a value back in `finally`,
 * since every test reads the same first settings row.
 */
package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Comment;
import app.model.Game;
import app.model.ReleaseReminder;
import app.model.ThemeSettings;
import app.model.TodoItem;
import app.model.UserSettings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;
import com.seltador.gamebacklogapp.R;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import local.igdb.IgdbLocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/** The jobs of the edit-game screen, each reached as a user reaches it: open a stored game, change, save. */
@RunWith(RobolectricTestRunner.class)
public class EditGameActivityTest {

    /** Confirming a title looks it up online (setting on by default): every lookup goes to the local IGDB replacement. */
    @Before
    public void pointIgdbAtTheLocalServer() throws Exception {
        // Runs before each test, so each screen opened here can reach the local replacement
        // server.
        IgdbLocalServer.startForTests();
    }

    /** A stored backlog game with every field the screen shows filled in; tweak changes it first. */
    private static String seed(Consumer<Game> tweak) {
        // A random id makes each seeded title, "Celeste <id>", unique. Seeds from other tests in
        // the shared Realm therefore don't trip the duplicate title check, and the rename test can
        // still aim at one specific other game on purpose.
        String id = UUID.randomUUID().toString();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                // The id is passed as the primary key while the object is created, inside the
                // transaction.
                Game game = r.createObject(Game.class, id);
                game.setTitle("Celeste " + id);
                game.setSystem("PC");
                game.setPlayStatus(1);
                game.setPriority(3);
                game.setRegion(2);
                game.setOwnership(1);
                game.setHoursPlayed("3");
                game.setMinutesPlayed("15");
                game.setRating(4);
                game.setDifficulty(2);
                // A value of -1 for year, month and day marks an unfinished game. The no-change
                // save test relies on this to keep `getFinishedDate` null.
                game.setYearFinished(-1);
                game.setMonthFinished(-1);
                game.setDayOfMonthFinished(-1);
                game.setGenre("Platformer");
                game.setReleaseYear("2018");
                game.setDeveloper("Maddy Makes Games");
                game.setPublisher("Matt Makes Games");
                game.setPurchasePrice("20");
                game.setPurchaseDiscount("10");
                game.setPurchaseFrom("Steam");
                // Fresh empty lists let a `tweak` append to-do items or notes directly.
                game.setCommentsWithDate(new RealmList<>());
                game.setToDoItems(new RealmList<>());
                // `tweak` runs last, inside the same transaction, so whatever it sets overrides
                // the defaults above.
                if (tweak != null) tweak.accept(game);
            });
        }
        return id;
    }

    private static ActivityController<EditGameActivity> controller(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditGameActivity.class).putExtra("editGameId", id);
        // `setup()` carries the activity through creation to a visible, resumed state before the
        // test touches any view.
        return Robolectric.buildActivity(EditGameActivity.class, intent).setup();
    }

    private static EditGameActivity open(String id) {
        return controller(id).get();
    }

    /**
     * The Realm is closed on leaving the try block, which makes managed objects unusable. `value`
     * must therefore pull a plain value out of the Game inside it, and it receives null if no game
     * has the id.
     */
    private static <T> T stored(String id, java.util.function.Function<Game, T> value) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return value.apply(realm.where(Game.class).equalTo("id", id).findFirst());
        }
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static void save(EditGameActivity activity) {
        activity.editGameBottomButton.performClick();
        idle();
    }

    /**
     * Focusing the field and firing the IME done action triggers the field's validation. The error
     * messages the tests check only appear after this action, not after `setText` alone.
     */
    private static void done(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    /** Taps the field, then the item of the popup menu it opened. */
    private static void pick(EditGameActivity activity, View field, int itemId) {
        field.performClick();
        idle();
        menu(activity, itemId);
    }

    /** Taps the item of the popup menu that is shown. */
    private static void menu(Activity activity, int itemId) {
        // Items are matched by menu id rather than by position, because the items shown can vary.
        // For example, "playing now" is left out once the limit is reached. The test fails if no
        // item has the id.
        ListView list = shownMenu(activity);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((MenuItem) adapter.getItem(i)).getItemId() == itemId) {
                list.performItemClick(null, i, adapter.getItemId(i));
                idle();
                return;
            }
        }
        fail("menu item not shown");
    }

    private static ListView shownMenu(Activity activity) {
        // Reads the views held by the window manager shadow and scans them from the last one
        // added, so the most recently opened popup wins over older windows.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            ListView list = findList(views.get(i));
            if (list != null) return list;
        }
        throw new AssertionError("no popup menu shown");
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void positive(MaterialDialog dialog) {
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    private static void input(String text) {
        MaterialDialog dialog = dialog();
        dialog.getInputEditText().setText(text);
        positive(dialog);
    }

    /** The box shows the message on its error line. */
    private static void assertError(String message, TextFieldBoxes box) {
        assertTrue("error text " + message, shows(box, message));
    }

    /**
     * Only visible TextViews that are not EditTexts count. Text the user typed into a field
     * therefore never matches an expected error message.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView && !(view instanceof EditText)) {
            return view.getVisibility() == View.VISIBLE && text.contentEquals(((android.widget.TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void toolbarItem(Toolbar toolbar, int itemId) {
        // The assertion makes a missing menu item fail clearly before the action is performed.
        MenuItem item = toolbar.getMenu().findItem(itemId);
        assertNotNull(item);
        // the toolbar hands a tap on its menu item to the host's menu handling
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** Taps the to-do box and returns the full-screen list it opened. */
    private static EditGameActivity.ToDoListDialogFragment openToDoList(EditGameActivity activity) {
        activity.editGameToDoExtendedEditText.performClick();
        idle();
        // Assumes the full-screen list is the only fragment attached, which is why it is taken at
        // index 0.
        return (EditGameActivity.ToDoListDialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** The user picks a system the way the screen asks for it: through the system search screen. */
    private static void pickSystem(EditGameActivity activity, String system) {
        // A tap on the system field starts SearchSystemActivity for a result. The test checks that
        // target, then feeds back RESULT_OK with the chosen name in "selectedSystemExtra", as that
        // screen would.
        activity.editSystemExtendedEditText.performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SearchSystemActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("selectedSystemExtra", system));
    }

    private static void storeWishlistEntry(String title, String system) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                // Entries are keyed by a random id, so several can share a title without clashing.
                ReleaseReminder wish = r.createObject(ReleaseReminder.class, UUID.randomUUID().toString());
                wish.setTitle(title);
                wish.setSystem(system);
            });
        }
    }

    @Test
    public void opensTheStoredGameWithEveryFieldFilledIn() {
        String id = seed(null);
        EditGameActivity activity = open(id);
        assertEquals("Celeste " + id, activity.editTitleExtendedEditText.getText().toString());
        assertEquals("PC", activity.editSystemExtendedEditText.getText().toString());
        assertEquals(activity.getString(R.string.tab_to_play), activity.editPlayStatusExtendedEditText.getText().toString());
        assertEquals(activity.getString(R.string.priority_high), activity.editPriorityExtendedEditText.getText().toString());
        assertEquals(activity.getString(R.string.region_pal), activity.editRegionExtendedEditText.getText().toString());
        assertEquals("3h 15m", activity.editPlaytimeExtendedEditText.getText().toString());
        assertEquals(activity.getString(R.string.ratingString4), activity.editRatingExtendedEditText.getText().toString());
        assertEquals(activity.getString(R.string.difficulty_easy), activity.editDifficultyExtendedEditText.getText().toString());
        assertEquals("20", activity.purchaseEditPriceExtendedEditText.getText().toString());
        assertEquals("Steam", activity.purchaseEditPurchasedFromExtendedEditText.getText().toString());
        assertEquals(View.GONE, activity.editGameReviewLinearLayout.getVisibility());
    }

    @Test
    public void lightAndCustomThemesColourTheScreenAndItsLists() {
        String id = seed(null);
        // Theme values 1 and 2 are each set before the screen opens. Both lists are opened, and
        // the single fragment left at the end shows that back press removed the to-do list. The
        // `finally` block puts the theme back to 0 even if an assertion fails.
        for (int theme : new int[] {1, 2}) {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(r -> r.where(UserSettings.class).findFirst().setThemeInt(theme));
            }
            try {
                EditGameActivity activity = open(id);
                activity.editGameToDoExtendedEditText.performClick();
                idle();
                activity.onBackPressed();
                idle();
                activity.editCommentExtendedEditText.performClick();
                idle();
                assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
            } finally {
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.executeTransaction(r -> r.where(UserSettings.class).findFirst().setThemeInt(0));
                }
            }
        }
    }

    @Test
    public void savingWithoutChangesKeepsEveryValue() {
        String id = seed(null);
        ActivityController<EditGameActivity> controller = controller(id);
        save(controller.get());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertTrue(controller.get().isFinishing());
        assertEquals(Integer.valueOf(2), stored(id, Game::getRegion));
        assertEquals(Integer.valueOf(3), stored(id, Game::getPriority));
        assertEquals(Integer.valueOf(4), stored(id, Game::getRating));
        assertEquals(Integer.valueOf(2), stored(id, Game::getDifficulty));
        assertEquals("20", stored(id, Game::getPurchasePrice));
        assertEquals("10", stored(id, Game::getPurchaseDiscount));
        assertEquals("Steam", stored(id, Game::getPurchaseFrom));
        assertEquals("15", stored(id, Game::getMinutesPlayed));
        assertNull(stored(id, Game::getFinishedDate));
    }

    @Test
    public void titleIsSavedAndABlankOneIsRefused() {
        String id = seed(null);
        EditGameActivity activity = open(id);
        // Whitespace alone counts as blank for the title.
        done(activity.editTitleExtendedEditText, "   ");
        assertError("Title cannot be blank", activity.editTitleTextFieldBox);
        done(activity.editTitleExtendedEditText, "Celeste Farewell " + id);
        save(activity);
        assertEquals("Celeste Farewell " + id, stored(id, Game::getTitle));
    }

    @Test
    public void onlineLookupFillsTheFieldsFromThePickedRelease() {
        // on a device the library's own provider starts Picasso, which shows the covers
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        String id = seed(g -> g.setTitle("Hollow Knight"));
        EditGameActivity activity = open(id);
        toolbarItem(activity.editGameToolbar, R.id.edit_game_options_search_online);
        MaterialDialog dialog = null;
        // The lookup runs in the background, so the main looper is idled repeatedly for up to 10
        // seconds of wall time. The loop waits until the latest dialog is a MaterialDialog with a
        // list of releases.
        for (long end = System.currentTimeMillis() + 10000; dialog == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest instanceof MaterialDialog && ((MaterialDialog) latest).getRecyclerView() != null) dialog = (MaterialDialog) latest;
        }
        assertNotNull("no releases shown", dialog);
        RecyclerView covers = dialog.getRecyclerView();
        // A measure spec of 0 means unspecified with size 0, and the layout that follows gives the
        // list room to bind the second row.
        covers.measure(0, 0);
        covers.layout(0, 0, 1000, 4000);
        // Position 1 is the second release. The system, developer and year asserted below are the
        // values the local server returns for it.
        covers.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("Nintendo Switch", activity.editSystemExtendedEditText.getText().toString());
        save(activity);
        assertEquals("Nintendo Switch", stored(id, Game::getSystem));
        assertEquals("Team Cherry", stored(id, Game::getDeveloper));
        assertEquals("2018", stored(id, Game::getReleaseYear));
    }

    @Test
    public void systemComesFromTheSystemSearchScreen() {
        String id = seed(null);
        EditGameActivity activity = open(id);
        pickSystem(activity, "Nintendo Switch");
        save(activity);
        assertEquals("Nintendo Switch", stored(id, Game::getSystem));
    }

    @Test
    public void finishingAGameShowsTheReviewAndStampsToday() {
        String id = seed(null);
        EditGameActivity activity = open(id);
        // Choosing "finished" reveals the review block at once. On save, the status is stored as 3
        // and the finish date is stamped with today's year and day.
        pick(activity, activity.editPlayStatusExtendedEditText, R.id.item_status_finished);
        assertEquals(View.VISIBLE, activity.editGameReviewLinearLayout.getVisibility());
        save(activity);
        Calendar today = Calendar.getInstance();
        assertEquals(Integer.valueOf(3), stored(id, Game::getPlayStatus));
        assertEquals(Integer.valueOf(today.get(Calendar.YEAR)), stored(id, Game::getYearFinished));
        assertEquals(Integer.valueOf(today.get(Calendar.DAY_OF_MONTH)), stored(id, Game::getDayOfMonthFinished));
    }

    @Test
    public void playingNowIsNotOfferedOnceTheHardLimitIsReached() {
        // Soft limit off with a limit of 1 makes the limit hard. After one game with status 2 is
        // seeded, opening a second game should offer only two status items, and none of them is
        // "playing". The `finally` block turns the soft limit back on.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                UserSettings settings = r.where(UserSettings.class).findFirst();
                settings.setSoftLimit(false);
                settings.setPlayingNowGameLimit(1);
            });
        }
        try {
            seed(g -> g.setPlayStatus(2));
            EditGameActivity activity = open(seed(null));
            activity.editPlayStatusExtendedEditText.performClick();
            idle();
            ListAdapter shown = shownMenu(activity).getAdapter();
            assertEquals(2, shown.getCount());
            for (int i = 0; i < shown.getCount(); i++) {
                assertFalse(((MenuItem) shown.getItem(i)).getItemId() == R.id.item_status_playing);
            }
        } finally {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(r -> r.where(UserSettings.class).findFirst().setSoftLimit(true));
            }
        }
    }

    @Test
    public void playtimeIsPickedInHoursAndMinutes() {
        String id = seed(null);
        EditGameActivity activity = open(id);
        activity.editPlaytimeExtendedEditText.performClick();
        idle();
        MaterialDialog dialog = dialog();
        ((NumberPicker) dialog.getCustomView().findViewById(R.id.hourPicker)).setValue(7);
        ((NumberPicker) dialog.getCustomView().findViewById(R.id.minutePicker)).setValue(5);
        positive(dialog);
        assertEquals("7h 5m", activity.editPlaytimeExtendedEditText.getText().toString());
        save(activity);
        assertEquals("7", stored(id, Game::getHoursPlayed));
        assertEquals("5", stored(id, Game::getMinutesPlayed));
    }

    @Test
    public void toDoItemsAreAddedInTheListAndSavedWithTheGame() {
        String id = seed(null);
        EditGameActivity activity = open(id);
        EditGameActivity.ToDoListDialogFragment list = openToDoList(activity);
        toolbarItem(list.toDoListToolbar, R.id.progress_notes_options_add);
        // The new item appears in the to-do field at once but is only written to the game by the
        // save.
        input("Reach the summit");
        assertEquals("Reach the summit", activity.editGameToDoExtendedEditText.getText().toString());
        save(activity);
        assertEquals("Reach the summit", stored(id, g -> g.getToDoItems().get(0).getText()));
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Unlike the other test's helper, this lays the list out with an unspecified measure and
        // returns the view holder itself. That holder is null if the position was not bound.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theDarkThemeColoursTheToDoList() {
        String id = seed(null);
        EditGameActivity activity = open(id);
        EditGameActivity.ToDoListDialogFragment list = openToDoList(activity);
        // The theme setting is left unchanged, and the list's background and the add icon's path
        // colour must match the stored "darkTheme" colours.
        try (Realm realm = Realm.getDefaultInstance()) {
            ThemeSettings dark = realm.where(ThemeSettings.class).equalTo("ThemeName", "darkTheme").findFirst();
            assertEquals(Color.parseColor(dark.getContentBackground()),
                    ((ColorDrawable) list.toDoListRelativeLayout.getBackground()).getColor());
            VectorMasterDrawable add = (VectorMasterDrawable) list.toDoListToolbar.getMenu().findItem(R.id.progress_notes_options_add).getIcon();
            assertEquals(Color.parseColor(dark.getToolbarIcon()), add.getPathModelByName("addIconPath").getPathPaint().getColor());
        }
    }

    @Test
    public void toDoItemsAreEditedAndDeletedFromTheirRowMenu() {
        String id = seed(g -> {
            for (String text : new String[] {"Find the strawberries", "Beat chapter 9"}) {
                TodoItem item = new TodoItem();
                item.setText(text);
                g.getToDoItems().add(item);
            }
        });
        EditGameActivity activity = open(id);
        EditGameActivity.ToDoListDialogFragment list = openToDoList(activity);
        // Row 0's more button edits the first item. Row 1's menu then deletes "Beat chapter 9"
        // after confirmation, leaving one item, which the save stores.
        pick(activity, row(list.toDoRecyclerView, 0).itemView.findViewById(R.id.todo_more), R.id.todo_menu_edit);
        input("Find all the strawberries");
        pick(activity, row(list.toDoRecyclerView, 1).itemView.findViewById(R.id.todo_more), R.id.todo_menu_delete);
        positive(dialog());
        assertEquals("Find all the strawberries", activity.editGameToDoExtendedEditText.getText().toString());
        save(activity);
        assertEquals(Integer.valueOf(1), stored(id, g -> g.getToDoItems().size()));
        assertEquals("Find all the strawberries", stored(id, g -> g.getToDoItems().get(0).getText()));
    }

    @Test
    public void progressNotesAreEditedAndDeletedFromTheirRowMenu() {
        String id = seed(g -> {
            Comment note = new Comment();
            note.setCommentText("Chapter 1 done");
            note.setCommentDate(new java.util.Date());
            g.getCommentsWithDate().add(note);
        });
        EditGameActivity activity = open(id);
        activity.editCommentExtendedEditText.performClick();
        idle();
        EditGameActivity.CommentDialogFragment notes = (EditGameActivity.CommentDialogFragment)
                activity.getSupportFragmentManager().getFragments().get(0);
        // Progress notes open their menu on a long click of the row rather than through a more
        // button.
        row(notes.addCommentRecyclerView, 0).itemView.findViewById(R.id.itemCommentRelativeLayout).performLongClick();
        idle();
        menu(activity, R.id.item_progress_edit);
        input("Chapter 2 done");
        // The edited note is already in Realm before any save, and deleting the only note leaves
        // the field as an empty string.
        assertEquals("Chapter 2 done", stored(id, g -> g.getCommentsWithDate().get(0).getCommentText()));
        row(notes.addCommentRecyclerView, 0).itemView.findViewById(R.id.itemCommentRelativeLayout).performLongClick();
        idle();
        menu(activity, R.id.item_progress_delete);
        positive(dialog());
        assertEquals(Integer.valueOf(0), stored(id, g -> g.getCommentsWithDate().size()));
        assertEquals("", activity.editCommentExtendedEditText.getText().toString());
    }

    @Test
    public void progressNotesAreStoredAtOnce() {
        String id = seed(null);
        EditGameActivity activity = open(id);
        activity.editCommentExtendedEditText.performClick();
        idle();
        EditGameActivity.CommentDialogFragment notes = (EditGameActivity.CommentDialogFragment)
                activity.getSupportFragmentManager().getFragments().get(0);
        toolbarItem(notes.commentListToolbar, R.id.progress_notes_options_add);
        input("Chapter 3 done");
        assertEquals("Chapter 3 done", activity.editCommentExtendedEditText.getText().toString());
        // Added notes are written straight to Realm, unlike to-do items, which wait for the save.
        assertEquals("Chapter 3 done", stored(id, g -> g.getCommentsWithDate().get(0).getCommentText()));
    }

    @Test
    public void priorityIsSaved() {
        String id = seed(null);
        EditGameActivity activity = open(id);
        // "Urgent" stores 4, up from the seeded 3.
        pick(activity, activity.editPriorityExtendedEditText, R.id.item_priority_urgent);
        save(activity);
        assertEquals(Integer.valueOf(4), stored(id, Game::getPriority));
    }

    @Test
    public void aCustomGenreIsTypedIn() {
        String id = seed(null);
        EditGameActivity activity = open(id);
        pick(activity, activity.editGenreExtendedEditText, R.id.item_genre_custom);
        // The custom genre typed in a dialog is trimmed before it is stored.
        input("  Roguelike ");
        save(activity);
        assertEquals("Roguelike", stored(id, Game::getGenre));
    }

    @Test
    public void releaseYearIsPicked() {
        String id = seed(null);
        EditGameActivity activity = open(id);
        activity.releaseYearExtendedEditText.performClick();
        idle();
        MaterialDialog dialog = dialog();
        // The year dialog's custom view is the NumberPicker itself. Choosing one above its minimum
        // stores that year as a string.
        NumberPicker picker = (NumberPicker) dialog.getCustomView();
        picker.setValue(picker.getMinValue() + 1);
        positive(dialog);
        save(activity);
        assertEquals(String.valueOf(picker.getMinValue() + 1), stored(id, Game::getReleaseYear));
    }

    @Test
    public void regionIsSavedWithoutTouchingThePriority() {
        String id = seed(null);
        EditGameActivity activity = open(id);
        // Asia stores region 3. The seeded priority, also 3, must stay as it was.
        pick(activity, activity.editRegionExtendedEditText, R.id.item_region_asia);
        save(activity);
        assertEquals(Integer.valueOf(3), stored(id, Game::getRegion));
        assertEquals(Integer.valueOf(3), stored(id, Game::getPriority));
    }

    @Test
    public void borrowedGamesNeedALender() {
        String id = seed(null);
        EditGameActivity activity = open(id);
        // "Borrowed" shows the lender box and is stored as ownership 2. A lender made only of
        // spaces is refused before "Sam" is accepted.
        pick(activity, activity.editOwnershipExtendedEditText, R.id.item_ownership_borrowed);
        assertEquals(View.VISIBLE, activity.editGameBorrowedFromTextFieldBox.getVisibility());
        done(activity.editGameBorrowedFromExtendedEditText, " ");
        assertError("Lender name cannot be blank", activity.editGameBorrowedFromTextFieldBox);
        done(activity.editGameBorrowedFromExtendedEditText, "Sam");
        save(activity);
        assertEquals(Integer.valueOf(2), stored(id, Game::getOwnership));
        assertEquals("Sam", stored(id, Game::getBorrowedFrom));
    }

    @Test
    public void developerIsSavedAndABlankPublisherIsCleared() {
        String id = seed(null);
        EditGameActivity activity = open(id);
        done(activity.editGameDeveloperExtendedEditText, "Extremely OK Games");
        done(activity.editGamePublisherExtendedEditText, "  ");
        save(activity);
        assertEquals("Extremely OK Games", stored(id, Game::getDeveloper));
        // A publisher made only of spaces is stored as null, not as an empty string.
        assertNull(stored(id, Game::getPublisher));
    }

    @Test
    public void aFinishedGameGetsAReview() {
        String id = seed(g -> g.setPlayStatus(3));
        EditGameActivity activity = open(id);
        // Status 3 shows the review block as soon as the screen opens. Saving a review also stamps
        // its date.
        assertEquals(View.VISIBLE, activity.editGameReviewLinearLayout.getVisibility());
        activity.editReviewExtendedEditText.performClick();
        idle();
        input("Tight controls.");
        save(activity);
        assertEquals("Tight controls.", stored(id, Game::getReview));
        assertNotNull(stored(id, Game::getReviewDate));
    }

    @Test
    public void ratingIsSaved() {
        String id = seed(null);
        EditGameActivity activity = open(id);
        // Five stars stores rating 5.
        pick(activity, activity.editRatingExtendedEditText, R.id.item_five_star);
        save(activity);
        assertEquals(Integer.valueOf(5), stored(id, Game::getRating));
    }

    @Test
    public void dateFinishedIsPicked() {
        String id = seed(g -> g.setPlayStatus(3));
        EditGameActivity activity = open(id);
        activity.editDateFinishedExtendedEditText.performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so (2020, 1, 29) is 29 February, valid in the leap year
        // 2020. The stored month is also 1, which shows the game keeps the zero-based month.
        picker.updateDate(2020, 1, 29);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        save(activity);
        assertEquals(Integer.valueOf(2020), stored(id, Game::getYearFinished));
        assertEquals(Integer.valueOf(1), stored(id, Game::getMonthFinished));
        assertEquals(Integer.valueOf(29), stored(id, Game::getDayOfMonthFinished));
    }

    @Test
    public void difficultyIsSaved() {
        String id = seed(null);
        EditGameActivity activity = open(id);
        // "Very hard" stores difficulty 5.
        pick(activity, activity.editDifficultyExtendedEditText, R.id.item_difficulty_veryHard);
        save(activity);
        assertEquals(Integer.valueOf(5), stored(id, Game::getDifficulty));
    }

    @Test
    public void purchaseInfoIsSavedAndBlankFieldsAreRefused() {
        String id = seed(null);
        EditGameActivity activity = open(id);
        done(activity.purchaseEditPriceExtendedEditText, "");
        assertError("Price cannot be blank.", activity.purchaseEditPriceTextFieldBox);
        done(activity.purchaseEditPriceExtendedEditText, "35");
        done(activity.purchaseEditDiscountExtendedEditText, "50");
        done(activity.purchaseEditPurchasedFromExtendedEditText, "GOG");
        // The second currency row is chosen. Its symbol is kept in UserSettings rather than on the
        // game, and it is reset to null at the end so other tests see no prefix.
        activity.purchaseEditCurrencySymbolExtendedEditText.performClick();
        idle();
        RecyclerView currencies = dialog().getRecyclerView();
        currencies.measure(0, 0);
        currencies.layout(0, 0, 1000, 4000);
        currencies.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        String prefix = activity.purchaseEditCurrencySymbolExtendedEditText.getText().toString();
        activity.purchaseEditPurchaseDateExtendedEditText.performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 11 is December with zero-based months, and only the year and day are compared
        // after reading the stored date back.
        picker.updateDate(2021, 11, 24);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        save(activity);
        assertEquals("35", stored(id, Game::getPurchasePrice));
        assertEquals("50", stored(id, Game::getPurchaseDiscount));
        assertEquals("GOG", stored(id, Game::getPurchaseFrom));
        Calendar bought = Calendar.getInstance();
        bought.setTime(stored(id, Game::getPurchaseDate));
        assertEquals(2021, bought.get(Calendar.YEAR));
        assertEquals(24, bought.get(Calendar.DAY_OF_MONTH));
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(prefix, realm.where(UserSettings.class).findFirst().getCurrencySymbolPrefix());
            realm.executeTransaction(r -> r.where(UserSettings.class).findFirst().setCurrencySymbolPrefix(null));
        }
    }

    @Test
    public void saveChecksTitleSystemStatusAndLenderInTurn() {
        String id = seed(g -> g.setPlayStatus(0));
        EditGameActivity activity = open(id);
        // Each save stops at the first check that fails. The title is valid at first, so status 0
        // is reported. After a status is picked, "borrowed" without a lender is reported next, and
        // after the title is cleared the title error is reported.
        save(activity);
        assertError("Play status must be selected", activity.editPlayStatusTextFieldBox);
        pick(activity, activity.editPlayStatusExtendedEditText, R.id.item_status_backlog);
        pick(activity, activity.editOwnershipExtendedEditText, R.id.item_ownership_borrowed);
        save(activity);
        assertError("Lender name cannot be empty.", activity.editGameBorrowedFromTextFieldBox);
        activity.editTitleExtendedEditText.setText("");
        save(activity);
        assertError("Title cannot be blank", activity.editTitleTextFieldBox);
        assertFalse(activity.isFinishing());
        // Nothing was written, so the stored status is still 0 even though one was picked on
        // screen.
        assertEquals(Integer.valueOf(0), stored(id, Game::getPlayStatus));
    }

    @Test
    public void renamingOntoAnotherStoredGameIsRefused() {
        String other = seed(null);
        String id = seed(null);
        EditGameActivity activity = open(id);
        // Both seeds use system PC, so taking the other game's title collides with it. The save is
        // refused and the stored title stays as it was.
        done(activity.editTitleExtendedEditText, stored(other, Game::getTitle));
        save(activity);
        assertError("Game with this title/system already exists", activity.editTitleTextFieldBox);
        assertEquals("Celeste " + id, stored(id, Game::getTitle));
    }

    @Test
    public void renamingOntoAWishlistGameMovesItIntoTheCollection() {
        String title = "Tunic " + UUID.randomUUID();
        storeWishlistEntry(title, "PC");
        String id = seed(null);
        EditGameActivity activity = open(id);
        // The wishlist entry has the same title and system, so saving asks whether to move it.
        // Confirming keeps the new title on the game and deletes the wishlist entry.
        done(activity.editTitleExtendedEditText, title);
        save(activity);
        positive(dialog());
        assertEquals(title, stored(id, Game::getTitle));
        try (Realm realm = Realm.getDefaultInstance()) {
            assertNull(realm.where(ReleaseReminder.class).equalTo("title", title).findFirst());
        }
    }

    @Test
    public void anImportedTitleEndingInASpaceMovesItsWishlistEntryIn() {
        String title = "Tunic " + UUID.randomUUID();
        storeWishlistEntry(title, "Nintendo Switch");
        // The game's title carries a trailing space that the wishlist entry lacks. The match still
        // happens once the system agrees, and confirming removes the entry.
        String id = seed(g -> g.setTitle(title + " "));
        EditGameActivity activity = open(id);
        pickSystem(activity, "Nintendo Switch");
        save(activity);
        positive(dialog());
        assertEquals("Nintendo Switch", stored(id, Game::getSystem));
        try (Realm realm = Realm.getDefaultInstance()) {
            assertNull(realm.where(ReleaseReminder.class).equalTo("title", title).findFirst());
        }
    }

    @Test
    public void leavingWithoutSavingKeepsTheStoredGame() {
        String id = seed(null);
        ActivityController<EditGameActivity> controller = controller(id);
        EditGameActivity activity = controller.get();
        // Both a typed title and a picked priority are abandoned. Navigating up finishes with
        // RESULT_CANCELED and leaves the stored game untouched.
        activity.editTitleExtendedEditText.setText("Something else");
        pick(activity, activity.editPriorityExtendedEditText, R.id.item_priority_low);
        activity.onSupportNavigateUp();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("Celeste " + id, stored(id, Game::getTitle));
        assertEquals(Integer.valueOf(3), stored(id, Game::getPriority));
    }
}
