/*
 * Runs the Steam import flow against a local Steam server started before each test. The settings
 * hub fetches the owned games and starts the review screen with the result as intent extras. The
 * second test skips the fetch by passing a JSON string extra directly. row() lays out the list so
 * any position has a view, and title() and checked() read from that view; owned() reads the
 * screen's private game list to wait for achievements. One long test walks through checking,
 * status, hiding, sorting, unhiding and importing in order, because each step changes the list the
 * next step reads.
 */
package com.seltador.gamebacklogapp.Activities;

import static com.seltador.gamebacklogapp.Activities.SettingsNewActivityTest.STEAM_ID;
import static com.seltador.gamebacklogapp.Activities.SettingsNewActivityTest.dialog;
import static com.seltador.gamebacklogapp.Activities.SettingsNewActivityTest.pick;
import static com.seltador.gamebacklogapp.Activities.SettingsNewActivityTest.realm;
import static com.seltador.gamebacklogapp.Activities.SettingsNewActivityTest.settings;
import static com.seltador.gamebacklogapp.Activities.SettingsNewActivityTest.snackbars;
import static com.seltador.gamebacklogapp.Activities.SettingsNewActivityTest.steamGame;
import static com.seltador.gamebacklogapp.Activities.SettingsNewActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.seltador.gamebacklogapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import app.model.Game;
import local.steam.SteamLocalServer;

/**
 * Steam import (SET-6, STEAM-1…7): the hub fetches the owned games of the local Steam replacement
 * and opens the review list; games are checked, given a status, hidden, unhidden, sorted and
 * imported.
 */
@RunWith(RobolectricTestRunner.class)
public class SteamImportListActivityTest {

    @Before
    public void pointSteamAtTheLocalServer() throws Exception {
        // A fresh local server and a cleared snackbar history keep earlier tests' messages from
        // satisfying the snackbars() checks here.
        SteamLocalServer.startForTests();
        SettingsNewActivityTest.forgetEarlierSnackbars();
    }

    /** The owned games the screen built (its achievements arrive later, one request each). */
    @SuppressWarnings("unchecked")
    private static List<Game> owned(SteamImportListActivity screen) throws Exception {
        // Reads the private allGames field by reflection. The list is the same object the screen
        // later fills with achievement totals, so polling it sees those updates.
        Field all = SteamImportListActivity.class.getDeclaredField("allGames");
        all.setAccessible(true);
        return (List<Game>) all.get(screen);
    }

    private static String title(SteamImportListActivity screen, int position) {
        TextView title = row(screen, position).findViewById(R.id.steam_import_title);
        // Returns null for rows without a title view; in these lists those rows are the letter
        // headers between games.
        return title == null ? null : title.getText().toString();
    }

    private static boolean checked(SteamImportListActivity screen, int position) {
        return ((CheckBox) row(screen, position).findViewById(R.id.checkbox)).isChecked();
    }

    private static View row(SteamImportListActivity screen, int position) {
        RecyclerView list = screen.recyclerView;
        // As in the dialog helper, a fixed large measure and layout gives every adapter position a
        // view holder before it is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void ownedGamesAreReviewedAndImported() throws Exception {
        realm().executeTransaction(r -> {
            // Portal is stored without a Steam app id; the import run matches it by title, assigns
            // app id 400 and leaves it out of the offered list.
            steamGame(r, "Portal", null);
            settings().setSteamIdLong(Long.parseLong(STEAM_ID));
        });
        SettingsNewActivity hub = Robolectric.buildActivity(SettingsNewActivity.class).setup().get();
        hub.settings_steam_import_relative.performClick();
        pick(0);
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(STEAM_ID, intent.getStringExtra("steamImportUserIdString"));
        // the stored game got its app id by its title, so it is not offered again
        assertEquals("400", realm().where(Game.class).equalTo("title", "Portal").findFirst().getSteamAppid());

        SteamImportListActivity screen = Robolectric.buildActivity(SteamImportListActivity.class, intent).setup().get();
        // Six items means three games under three letter headers, with the game titles at
        // positions 1, 3 and 5.
        assertEquals(6, screen.recyclerView.getAdapter().getItemCount());
        assertEquals("Half-Life 2", title(screen, 1));
        assertEquals("Portal 2", title(screen, 3));
        assertEquals("Terraria", title(screen, 5));
        List<Game> owned = owned(screen);
        // Achievements arrive by a separate request per game, so the test waits until two of the
        // owned games report two achievements each before changing the list.
        waitFor(() -> owned.get(3).getAchievementsTotalNum() == 2 && owned.get(0).getAchievementsTotalNum() == 2);

        // STEAM-2: a row's check box and the select menu
        row(screen, 3).findViewById(R.id.checkbox).performClick();
        // Rows start checked, so one click on Portal 2's box unchecks it.
        assertFalse(checked(screen, 3));
        shadowOf(screen).clickMenuItem(R.id.steam_import_options_unselectall);
        // Saving with nothing checked shows a snackbar and starts no import; selectall then
        // re-checks every row, including Portal 2.
        shadowOf(screen).clickMenuItem(R.id.steam_import_options_save);
        assertTrue(snackbars(screen).contains("You have not selected any games."));
        shadowOf(screen).clickMenuItem(R.id.steam_import_options_selectall);
        assertTrue(checked(screen, 3));

        // STEAM-3: play status for all
        shadowOf(screen).clickMenuItem(R.id.steam_import_options_playingall);

        // STEAM-4: hide a game
        row(screen, 3).findViewById(R.id.button_hide).performClick();
        // Hiding stores the app id and the title, separated by a space, in the blocked list. The
        // count falls from 6 to 4 because Portal 2 and its now-empty letter header both leave the
        // list.
        assertTrue(settings().getBlockedSteamAppIdList().contains("620 Portal 2"));
        assertEquals(4, screen.recyclerView.getAdapter().getItemCount());
        assertTrue(snackbars(screen).contains("Portal 2 hidden."));

        // STEAM-6: sort by time played, most first
        shadowOf(screen).clickMenuItem(R.id.item_steam_import_sort_timeplayed_highlow);
        // Terraria has the most playtime, so after this sort it is at position 0.
        assertEquals("Terraria", title(screen, 0));
        assertEquals(screen.getString(R.string.import_steam_sortedby_text_timeplayed_highlow),
                screen.import_steamToolbarSortFilterText.getText().toString());

        // STEAM-5: unhide it again
        shadowOf(screen).clickMenuItem(R.id.steam_import_options_manage_hidden_games);
        // Index 0 is the only hidden game, Portal 2. Accepting the dialog empties the blocked list
        // and puts Portal 2 back into the sorted list at position 2.
        dialog().setSelectedIndices(new Integer[]{0});
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(settings().getBlockedSteamAppIdList().isEmpty());
        assertEquals("Portal 2", title(screen, 2));

        // STEAM-7: import the checked games
        shadowOf(screen).clickMenuItem(R.id.steam_import_options_save);
        // Three games are checked after selectall, so three are offered for adding. With Portal
        // already stored, the database ends with four games.
        assertEquals("Add 3 selected games?", dialog().getTitleView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(screen.isFinishing());
        Game terraria = realm().where(Game.class).equalTo("title", "Terraria").findFirst();
        assertEquals("Steam", terraria.getSystem());
        assertEquals("105600", terraria.getSteamAppid());
        assertEquals("40", terraria.getHoursPlayed());
        assertEquals("10", terraria.getMinutesPlayed());
        // Status 2 comes from the playing-for-all menu item, applied before the import.
        assertEquals(2, terraria.getPlayStatus());
        assertEquals(2, terraria.getAchievements().size());
        assertEquals(4, realm().where(Game.class).count());
    }

    @Test
    public void lowercaseTitlesStayUnderTheirLetterWhenAGameIsHidden() {
        // The games JSON goes straight into the intent, so this screen is built without a fetch.
        // The fourth entry has no appid and is still listed.
        String json = "{\"response\":{\"game_count\":4,\"games\":[{\"appid\":1,\"name\":\"Zeta\"},"
                + "{\"appid\":2,\"name\":\"alpha\"},{\"appid\":3,\"name\":\"Apple\"},{\"name\":\"Braid\"}]}}";
        Intent intent = new Intent().putExtra("steamImportJsonString", json).putExtra("steamImportUserIdString", STEAM_ID);
        SteamImportListActivity screen = Robolectric.buildActivity(SteamImportListActivity.class, intent).setup().get();
        // A, alpha, Apple, B, Braid, Z, Zeta
        assertEquals(7, screen.recyclerView.getAdapter().getItemCount());
        assertEquals("alpha", title(screen, 1));
        assertEquals("Zeta", title(screen, 6));

        row(screen, 2).findViewById(R.id.button_hide).performClick();
        assertTrue(snackbars(screen).contains("Apple hidden."));
        // the A header stays over alpha
        assertEquals(6, screen.recyclerView.getAdapter().getItemCount());
        assertEquals("alpha", title(screen, 1));
    }
}
