/*
 * Drives AchievementsActivity under Robolectric with a seeded Realm game that has one earned and
 * one locked achievement, checking the header-grouped list, editing and deleting through a row's
 * long-press popup, and syncing from the local Steam server. Each test seeds its own game under a
 * random UUID, and the activity is opened with that id and a play status as extras, so assertions
 * read back just that game. Dialogs are confirmed through their positive button, and waits for the
 * background sync go through SettingsNewActivityTest's helpers.
 */
package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Achievement;
import app.model.Game;
import app.model.TextEntry;
import app.model.UserSettings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.seltador.gamebacklogapp.R;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.UUID;

import local.steam.SteamLocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

/** ACH-1..4: the achievement list as the game page opens it, and a long press to edit or delete. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsActivityTest {

    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        SettingsNewActivityTest.forgetEarlierSnackbars();
    }

    private static String seed() {
        // A fresh UUID primary key keeps games from different tests apart in the shared default
        // Realm; the earned achievement is added before the locked one, whose earned flag is left
        // at its default.
        String id = UUID.randomUUID().toString();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                Game game = r.createObject(Game.class, id);
                game.setTitle("Hades");
                game.setSystem("PC");
                game.setPlayStatus(2);
                game.setAchievements(new RealmList<>());
                Achievement earned = new Achievement();
                earned.setName("Escaped");
                earned.setAchievementEarned(true);
                Achievement locked = new Achievement();
                locked.setName("Skelly");
                game.getAchievements().add(earned);
                game.getAchievements().add(locked);
            });
        }
        return id;
    }

    private static AchievementsActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AchievementsActivity.class)
                .putExtra("gameIdAchievements", id).putExtra("playStatusAchievements", "2");
        AchievementsActivity activity = Robolectric.buildActivity(AchievementsActivity.class, intent).setup().get();
        // A manual measure and a 1000 by 2000 layout make the RecyclerView create its row views;
        // without them findViewByPosition in pick and in the header checks would return null.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1000, 2000);
        return activity;
    }

    /** Long-presses the row of the named achievement and picks a menu item of its popup. */
    private static void pick(AchievementsActivity activity, String name, int itemId) {
        // The displayed list mixes header entries with achievements, so i is an adapter position
        // and the instanceof check skips headers.
        for (int i = 0; i < activity.displayedAchievements.size(); i++) {
            if (activity.displayedAchievements.get(i) instanceof Achievement
                    && name.equals(((Achievement) activity.displayedAchievements.get(i)).getName())) {
                View row = activity.recyclerView.getLayoutManager().findViewByPosition(i);
                // The long press and the popup item are simulated by calling the listeners
                // directly with the same row and position, not through touch events.
                AchievementItemClickListener listener = new AchievementItemClickListener(activity);
                listener.onItemLongClick(row, i);
                new AchievementItemMenuListener(listener, i, row).onMenuItemClick(new RoboMenuItem(itemId));
                // Idling the main looper runs whatever the menu action posted before the caller
                // looks for the latest dialog.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name);
    }

    private static Game stored(String id) {
        // Looks the game up afresh by id, so assertions see what the activity committed rather
        // than the activity's own objects.
        return Realm.getDefaultInstance().where(Game.class).equalTo("id", id).findFirst();
    }

    @Test
    public void listShowsEarnedThenLockedUnderHeaders() {
        AchievementsActivity activity = open(seed());
        // Four rows: the Earned header, Escaped, the Not earned header, Skelly.
        assertEquals(4, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("Earned (1)", ((TextEntry) activity.displayedAchievements.get(0)).getText());
        assertEquals("Escaped", ((Achievement) activity.displayedAchievements.get(1)).getName());
        assertEquals("Skelly", ((Achievement) activity.displayedAchievements.get(3)).getName());
        assertEquals(View.GONE, activity.achievementsEmptyView.getVisibility());
        // the header rows show, each between its groups
        RecyclerView.LayoutManager rows = activity.recyclerView.getLayoutManager();
        assertEquals("Earned (1)", ((TextView) rows.findViewByPosition(0).findViewById(R.id.headerSystemTextView)).getText().toString());
        View notEarned = rows.findViewByPosition(2);
        assertEquals("Not earned (1)", ((TextView) notEarned.findViewById(R.id.headerSystemTextView)).getText().toString());
        // The second header must sit vertically between the rows at positions 1 and 3, so it is
        // laid out as its own row and not over them.
        assertTrue(notEarned.getTop() >= rows.findViewByPosition(1).getBottom() && notEarned.getBottom() <= rows.findViewByPosition(3).getTop());
    }

    @Test
    public void editRenamesAndMarksEarned() {
        String id = seed();
        AchievementsActivity activity = open(id);
        pick(activity, "Skelly", R.id.item_achievements_recycler_edit);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((ExtendedEditText) dialog.getCustomView().findViewById(R.id.achievementAddNameExtendedEditText)).setText("Skelly's friend");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Skelly was seeded second, so the edited entry is read at index 1; the Earned count goes
        // from 1 to 2 as it joins that group.
        Achievement edited = stored(id).getAchievements().get(1);
        assertEquals("Skelly's friend", edited.getName());
        assertTrue(edited.isAchievementEarned());
        assertEquals("Earned (2)", ((TextEntry) activity.displayedAchievements.get(0)).getText());
    }

    @Test
    public void deleteAfterConfirmRemovesIt() {
        String id = seed();
        AchievementsActivity activity = open(id);
        pick(activity, "Escaped", R.id.item_achievements_recycler_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(1, stored(id).getAchievements().size());
        assertEquals("Skelly", stored(id).getAchievements().get(0).getName());
        // After deleting Escaped only Skelly remains, and the list holds two rows with a
        // non-achievement first: a single header followed by Skelly.
        assertFalse(activity.displayedAchievements.get(0) instanceof Achievement);
        assertEquals(2, activity.displayedAchievements.size());
    }

    @Test
    public void syncFromSteamReplacesTheAchievementsAndStoresTheAppId() throws Exception {
        SteamLocalServer.startForTests();
        String id = seed();
        // The game is renamed and moved to the Steam system, and a Steam id is written into the
        // UserSettings row, which must already exist or findFirst returns null.
        Realm.getDefaultInstance().executeTransaction(r -> {
            stored(id).setTitle("Half-Life 2");
            stored(id).setSystem("Steam");
            r.where(UserSettings.class).findFirst().setSteamIdLong(76561197960287930L);
        });
        AchievementsActivity activity = open(id);
        shadowOf(activity).clickMenuItem(R.id.achievements_options_sync);
        SettingsNewActivityTest.waitFor(() -> SettingsNewActivityTest.snackbars(activity).contains("Achievements updated."));
        // Both the snackbar and the stored total are waited for, since the sync finishes in the
        // background; afterwards the app id is saved and the two fetched achievements sit at
        // positions 1 and 3, under their headers.
        SettingsNewActivityTest.waitFor(() -> stored(id).getAchievementsTotalNum() == 2);
        assertEquals("220", stored(id).getSteamAppid());
        assertEquals("Defiant", ((Achievement) activity.displayedAchievements.get(1)).getName());
        assertEquals("Submissive", ((Achievement) activity.displayedAchievements.get(3)).getName());
    }

    @Test
    public void syncOfAGameNotOwnedOnSteamSaysItIsNotFound() throws Exception {
        SteamLocalServer.startForTests();
        String id = seed();
        // Here the title stays Hades, and the failed sync leaves both seeded achievements in
        // place.
        Realm.getDefaultInstance().executeTransaction(r -> {
            stored(id).setSystem("Steam");
            r.where(UserSettings.class).findFirst().setSteamIdLong(76561197960287930L);
        });
        AchievementsActivity activity = open(id);
        shadowOf(activity).clickMenuItem(R.id.achievements_options_sync);
        SettingsNewActivityTest.waitFor(() -> SettingsNewActivityTest.snackbars(activity).contains("Can't find Steam achievements for this game."));
        assertEquals(2, stored(id).getAchievements().size());
    }
}
