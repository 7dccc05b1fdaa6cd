/*
 * Robolectric tests that drive the game detail screen through its own buttons, dialogs, popup
 * menus and toolbar items, then check both the visible views and the stored Realm record. Each
 * test seeds a fresh Game under a random UUID with seed, launches the screen with that id through
 * controller or open, acts on it, and reads results back through stored, which opens its own Realm
 * instance. The dialog helpers idle the main looper before reading the latest dialog and after
 * each click, so work queued by the previous step has run. A dialog must already be showing before
 * input, positive or listItem reads it.
 */
package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Game;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.seltador.gamebacklogapp.R;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/** DETAIL-1..15: the game page, each job reached as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailActivityTest {

    /**
     * Creates one Game in a single transaction, fills every field the screen reads with fixed
     * values, and returns its new random id, so seeded games never share a key. The optional tweak
     * runs last inside the same transaction, so it overrides any default; null keeps them all. The
     * played time is self-consistent: 3 hours and 15 minutes give the total of 195 minutes that
     * the timer test adds to.
     */
    private static String seed(Consumer<Game> tweak) {
        String id = UUID.randomUUID().toString();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                Game game = r.createObject(Game.class, id);
                game.setTitle("Celeste");
                game.setSystem("PC");
                game.setPlayStatus(2);
                game.setPriority(3);
                game.setRegion(2);
                game.setOwnership(1);
                game.setHoursPlayed("3");
                game.setMinutesPlayed("15");
                game.setTotalMinutesPlayed(195);
                game.setRating(4);
                game.setDifficulty(2);
                game.setYearFinished(-1);
                game.setMonthFinished(-1);
                game.setDayOfMonthFinished(-1);
                game.setGenre("Platformer");
                game.setReleaseYear("2018");
                game.setDeveloper("Maddy Makes Games");
                // Each list field starts as an empty RealmList, so an item added later by a test
                // is always at index 0.
                game.setCommentsWithDate(new RealmList<>());
                game.setToDoItems(new RealmList<>());
                game.setAchievements(new RealmList<>());
                game.setImageList(new RealmList<>());
                game.setGameCustomGroups(new RealmList<>());
                if (tweak != null) tweak.accept(game);
            });
        }
        return id;
    }

    /**
     * Passes the game id under the "idFromOnClick" extra; setup takes the activity through create,
     * start and resume until it is visible.
     */
    private static ActivityController<GameDetailActivity> controller(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("idFromOnClick", id);
        return Robolectric.buildActivity(GameDetailActivity.class, intent).setup();
    }

    /**
     * Keeps only the activity, so it stays resumed for the rest of the test.
     */
    private static GameDetailActivity open(String id) {
        return controller(id).get();
    }

    /**
     * Looks the game up again by id in a separate Realm, so only committed writes are seen. The
     * mapping runs before the Realm closes, so it must pull out plain values. For a deleted game
     * findFirst gives null, and g -> g returns that null.
     */
    private static <T> T stored(String id, Function<Game, T> value) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return value.apply(realm.where(Game.class).equalTo("id", id).findFirst());
        }
    }

    /**
     * Idles the looper first so a dialog queued by the last click is already shown. The cast fails
     * with ClassCastException if the newest dialog is some other type.
     */
    private static MaterialDialog dialog() {
        ShadowLooper.idleMainLooper();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idles after the click so the dialog's save callbacks have run before any assertion reads
     * Realm.
     */
    private static void positive(MaterialDialog dialog) {
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fills the input field of the dialog now showing and confirms it, for dialogs that take a
     * single line of text.
     */
    private static void input(String text) {
        MaterialDialog dialog = dialog();
        dialog.getInputEditText().setText(text);
        positive(dialog);
    }

    /** Types into a dialog field and presses Done, as the field's own listener expects. */
    private static void done(MaterialDialog dialog, int id, String text) {
        EditText field = dialog.getCustomView().findViewById(id);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Taps the list row of the shown dialog. */
    private static void listItem(int position) {
        RecyclerView list = dialog().getRecyclerView();
        // The dialog's list is measured and laid out by hand so its rows have view holders.
        // Otherwise findViewHolderForAdapterPosition returns null and the click throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view, then the item of the popup menu it opened. */
    private static void popupItem(View field, int itemId) {
        field.performClick();
        ShadowLooper.idleMainLooper();
        // Reads the newest popup window from the application shadow. Its content is either the
        // ListView itself or a container whose first child is the list.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ListView list = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        // Clicks every row whose item id matches. If nothing matches, nothing is selected and a
        // later assertion fails.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                list.performItemClick(null, i, 0);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static void menu(GameDetailActivity activity, int itemId) {
        // Finds the item in the options menu that the activity shadow recorded and calls
        // onOptionsItemSelected directly, without clicking any view.
        MenuItem item = shadowOf(activity).getOptionsMenu().findItem(itemId);
        activity.onOptionsItemSelected(item);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensTheGamePageWithItsCards() {
        // The seeded hours "3" and minutes "15" show as "3h 15m". With system "PC" the app-id row
        // stays GONE.
        GameDetailActivity activity = open(seed(null));
        assertEquals("Celeste", activity.getSupportActionBar().getTitle());
        assertEquals("PC", activity.getSupportActionBar().getSubtitle());
        assertEquals("3h 15m", activity.gameDetailGameInfoPlaytimeTextView.getText().toString());
        assertEquals("Platformer", activity.gameDetailGameInfoGenreTextView.getText().toString());
        assertEquals(View.GONE, activity.steamAppIdRelative.getVisibility());
    }

    @Test
    public void steamGameShowsItsAppId() {
        // Setting the system to "Steam" together with an app id makes the app-id row visible and
        // fills it.
        GameDetailActivity activity = open(seed(g -> { g.setSystem("Steam"); g.setSteamAppid("504230"); }));
        assertEquals(View.VISIBLE, activity.steamAppIdRelative.getVisibility());
        assertEquals("504230", activity.gameDetailGameInfoSteamAppIdTextView.getText().toString());
    }

    @Test
    public void stoppingTheTimerAddsTheSessionToThePlaytime() {
        // The check-in time is 26 h 5 min in the past, so the session is 1565 minutes. Stopping
        // gives 195 + 1565 = 1760 minutes, and 1760 / 60 = 29 with 20 left over gives hours "29".
        // The check-in time is cleared afterwards.
        String id = seed(g -> g.setCheckInMilliseconds(System.currentTimeMillis() - 26L * 60 * 60 * 1000 - 5 * 60 * 1000));
        GameDetailActivity activity = open(id);
        activity.stopButton.performClick();
        assertEquals(Integer.valueOf(195 + 26 * 60 + 5), stored(id, Game::getTotalPlayedMinutes));
        assertEquals("29", stored(id, Game::getHoursPlayed));
        assertNull(stored(id, Game::getCheckInMilliseconds));
    }

    @Test
    public void startThenStopTracksASession() {
        String id = seed(null);
        GameDetailActivity activity = open(id);
        // The same start button is pressed twice. The first press stores a check-in time. The
        // second clears it and stores a check-out date.
        activity.startButton.performClick();
        assertNotNull(stored(id, Game::getCheckInMilliseconds));
        activity.startButton.performClick();
        assertNull(stored(id, Game::getCheckInMilliseconds));
        assertNotNull(stored(id, Game::getCheckOutDate));
    }

    @Test
    public void progressNoteIsAddedThenDeleted() {
        String id = seed(null);
        GameDetailActivity activity = open(id);
        activity.gameDetailHeaderProgressNotesAddButton.performClick();
        // The add button opens an input dialog. The new note becomes the first comment and turns
        // the notes list visible.
        input("Reached chapter 3");
        assertEquals("Reached chapter 3", stored(id, g -> g.getCommentsWithDate().get(0).getCommentText()));
        assertEquals(View.VISIBLE, activity.gameDetailProgressNotesRecyclerView.getVisibility());
        RecyclerView notes = activity.gameDetailProgressNotesRecyclerView;
        notes.measure(0, 0);
        notes.layout(0, 0, 1000, 2000);
        // A long press on the first row opens a PopupMenu. Its listener is called directly with
        // the delete item, and the delete still waits for the confirmation dialog.
        notes.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        PopupMenu noteMenu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(noteMenu).getOnMenuItemClickListener().onMenuItemClick(noteMenu.getMenu().findItem(R.id.item_progress_delete));
        positive(dialog());
        assertTrue(stored(id, g -> g.getCommentsWithDate().isEmpty()));
        // Once the last note is gone, the empty-state text is shown again.
        assertEquals(View.VISIBLE, activity.gameDetailProgressNotesEmptyTextView.getVisibility());
    }

    @Test
    public void toDoIsAddedEditedAndDeleted() {
        String id = seed(null);
        GameDetailActivity activity = open(id);
        activity.gameDetailToDoAddButton.performClick();
        input("Collect strawberries");
        assertEquals("Collect strawberries", stored(id, g -> g.getToDoItems().get(0).getText()));
        // Instead of long-pressing a row, the test builds the row and menu listeners itself for
        // position 0 of the activity's to-do list. Edit opens an input dialog pre-bound to that
        // item, and delete asks for confirmation first.
        DetailTodoItemClickListener rows = new DetailTodoItemClickListener(activity);
        new DetailTodoMenuItemClickListener(rows, 0, activity.gameDetailToDoRecycler).onMenuItemClick(new RoboMenuItem(R.id.todo_menu_edit));
        input("Collect all strawberries");
        assertEquals("Collect all strawberries", stored(id, g -> g.getToDoItems().get(0).getText()));
        new DetailTodoMenuItemClickListener(rows, 0, activity.gameDetailToDoRecycler).onMenuItemClick(new RoboMenuItem(R.id.todo_menu_delete));
        positive(dialog());
        assertTrue(stored(id, g -> g.getToDoItems().isEmpty()));
    }

    @Test
    public void reviewOfAFinishedGameIsSavedWithItsDate() {
        // With play status 3, tapping the review card opens an input dialog. Saving stores the
        // text and a review date and shows it as the latest review.
        String id = seed(g -> g.setPlayStatus(3));
        GameDetailActivity activity = open(id);
        activity.gameDetailReviewCardView.performClick();
        input("A mountain of a game.");
        assertEquals("A mountain of a game.", stored(id, Game::getReview));
        assertNotNull(stored(id, Game::getReviewDate));
        assertEquals("A mountain of a game.", activity.gameDetailLatestReviewTextView.getText().toString());
        // The activity's own Realm is still open after the dialog's save has run.
        assertFalse(activity.realm.isClosed());
    }

    @Test
    public void ratingAndDifficultyAreEditedInOneDialog() {
        String id = seed(g -> g.setPlayStatus(3));
        GameDetailActivity activity = open(id);
        activity.gameDetailReviewEditButton.performClick();
        MaterialDialog dialog = dialog();
        // Both fields open popup menus when tapped. Five stars and very hard are each stored as 5.
        popupItem(dialog.getCustomView().findViewById(R.id.ratingExtendedEditText), R.id.item_five_star);
        popupItem(dialog.getCustomView().findViewById(R.id.difficultyExtendedEditText), R.id.item_difficulty_veryHard);
        positive(dialog);
        assertEquals(Integer.valueOf(5), stored(id, Game::getRating));
        assertEquals(Integer.valueOf(5), stored(id, Game::getDifficulty));
    }

    @Test
    public void emptyReleaseAndCompanyInfoShowNotApplicable() {
        // With null release year and null publisher, the publisher view falls back to the
        // not-applicable string, while the seeded developer is still shown.
        GameDetailActivity activity = open(seed(g -> { g.setReleaseYear(null); g.setPublisher(null); }));
        String na = activity.getString(R.string.not_applicable);
        assertEquals(na, activity.gameDetailPublisherTextView.getText().toString());
        assertEquals("Maddy Makes Games", activity.gameDetailDeveloperTextView.getText().toString());
    }

    @Test
    public void purchaseInfoIsSavedFromItsDialog() {
        String id = seed(null);
        GameDetailActivity activity = open(id);
        activity.gameDetailPurchaseHistoryEditButton.performClick();
        MaterialDialog dialog = dialog();
        // Price and store are committed with the Done action. The date comes from a
        // DatePickerDialog opened by tapping the date field.
        done(dialog, R.id.purchaseEditPriceExtendedEditText, "19.99");
        done(dialog, R.id.purchaseEditPurchasedFromExtendedEditText, "Steam");
        dialog.getCustomView().findViewById(R.id.purchaseEditPurchaseDateExtendedEditText).performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is May.
        picker.updateDate(2020, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        positive(dialog);
        assertEquals("19.99", stored(id, Game::getPurchasePrice));
        assertEquals("Steam", stored(id, Game::getPurchaseFrom));
        // Date.getYear counts from 1900, so 2020 is stored as 120.
        assertEquals(2020 - 1900, stored(id, g -> g.getPurchaseDate().getYear()).intValue());
    }

    @Test
    public void imagePickedFromTheGalleryIsAddedWithItsDescription() throws Exception {
        // the app's merged manifest registers Picasso's context provider; this test manifest does not
        try {
            // setSingletonInstance throws IllegalStateException when a singleton already exists,
            // for example from an earlier test in the same process. The catch keeps using the
            // existing instance.
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException alreadySet) {
        }
        String id = seed(null);
        GameDetailActivity activity = open(id);
        activity.gameDetailImagesAddButton.performClick();
        // The second row of the add-image chooser starts an activity for a result. The test
        // answers it with a file URI for a small file it writes into the cache directory.
        listItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File picture = new File(activity.getCacheDir(), "summit.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) { out.write(new byte[] {1, 2, 3}); }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The returned picture opens a description dialog, and confirming it stores the image
        // together with that description.
        MaterialDialog description = dialog();
        ((EditText) description.getCustomView().findViewById(R.id.camera_preview_description_edittext)).setText("The summit");
        positive(description);
        assertEquals("The summit", stored(id, g -> g.getImageList().get(0).getDescription()));
        RecyclerView images = activity.gameDetailImagesRecyclerView;
        assertEquals(View.VISIBLE, images.getVisibility());
        images.measure(0, 0);
        images.layout(0, 0, 1000, 400);
        // A long press on the first image opens a list dialog. Its third row removes the image,
        // leaving the list empty.
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageRecyclerImageView).performLongClick();
        listItem(2);
        assertTrue(stored(id, g -> g.getImageList().isEmpty()));
    }

    @Test
    public void achievementIsAddedAndTheListOpens() {
        String id = seed(null);
        GameDetailActivity activity = open(id);
        activity.gameDetailAchievementsAddButton.performClick();
        MaterialDialog dialog = dialog();
        // Name and description are committed with Done. The earned date uses DatePicker's
        // zero-based month, so 1 is February.
        done(dialog, R.id.achievementAddNameExtendedEditText, "Summit");
        done(dialog, R.id.achievementAddDescriptionExtendedEditText, "Reach the top");
        dialog.getCustomView().findViewById(R.id.achievementAddDateEarnedExtendedEditText).performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2019, 1, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        positive(dialog);
        assertEquals("Summit", stored(id, g -> g.getAchievements().get(0).getName()));
        assertEquals(2019 - 1900, stored(id, g -> g.getAchievements().get(0).getDateAchieved().getYear()).intValue());
        // One achievement stored out of one gives the progress text "1 / 1".
        assertEquals("1 / 1", activity.gameDetailAchievementsProgressTextView.getText().toString());
        // Show more starts AchievementsActivity with the game id and the seeded play status 2
        // passed as the string "2".
        activity.achievements_showmore_text.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AchievementsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getStringExtra("gameIdAchievements"));
        assertEquals("2", started.getStringExtra("playStatusAchievements"));
    }

    @Test
    public void newCustomGroupOpensTheGroupEditor() {
        String id = seed(null);
        GameDetailActivity activity = open(id);
        // The menu item opens a list dialog. Its second row starts the group editor with "FromNew"
        // and the game id.
        menu(activity, R.id.detail_add_custom_group);
        listItem(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddGameCustomFieldGroupsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("FromNew", started.getStringExtra("GroupFrom"));
        assertEquals(id, started.getStringExtra("GameId"));
    }

    @Test
    public void toolbarTogglesFavouriteAndHidesSections() {
        // The to-dos section is seeded as shown, so the menu toggle turns it off and hides its
        // card. Favourite is never set when seeding, so the first toggle stores true.
        String id = seed(g -> g.setShowToDos(true));
        GameDetailActivity activity = open(id);
        menu(activity, R.id.detail_set_favorite);
        assertTrue(stored(id, Game::isFavorite));
        menu(activity, R.id.detail_show_todos);
        assertFalse(stored(id, Game::isShowToDos));
        assertEquals(View.GONE, activity.gameDetailToDoCardView.getVisibility());
    }

    @Test
    public void editOpensTheEditScreenAndReloadsOnReturn() {
        String id = seed(null);
        GameDetailActivity activity = open(id);
        // Edit starts an activity for a result with the game id as "editGameId". The title is then
        // changed directly in Realm, standing in for the work done by the edit screen.
        menu(activity, R.id.detail_options_edit);
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(id, edit.intent.getStringExtra("editGameId"));
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.where(Game.class).equalTo("id", id).findFirst().setTitle("Celeste Classic"));
        }
        // Delivering RESULT_OK with no data makes the screen reload the game, so both the action
        // bar and the info card show the new title.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertEquals("Celeste Classic", activity.getSupportActionBar().getTitle());
        assertEquals("Celeste Classic", activity.gameDetailGameInfoTitle.getText().toString());
    }

    @Test
    public void deleteAfterConfirmRemovesTheGameAndCloses() {
        String id = seed(null);
        GameDetailActivity activity = open(id);
        // Delete asks for confirmation. After the positive button the record is gone, and stored
        // returns null, and the activity is finishing.
        menu(activity, R.id.detail_options_delete);
        positive(dialog());
        assertNull(stored(id, g -> g));
        assertTrue(activity.isFinishing());
    }
}
