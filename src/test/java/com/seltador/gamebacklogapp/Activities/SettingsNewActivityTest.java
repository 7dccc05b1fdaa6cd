/*
 * Exercises SettingsNewActivity end to end. Before each test, SteamLocalServer is started and
 * Snackbar's shared records are cleared. Each test seeds the default Realm in a transaction,
 * builds the hub through Robolectric and clicks its rows. Dialog answers go through dialog() and
 * pick(), and document picker results are simulated with receiveResult and a content Uri whose
 * streams are backed by a temporary file. Asynchronous Steam work is awaited with waitFor.
 * Outcomes are read back from the Realm, from the hub's text views and from every snackbar text
 * found in the window.
 */
package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.seltador.gamebacklogapp.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.model.Comment;
import app.model.Game;
import app.model.ThemeSettings;
import app.model.UserSettings;
import io.realm.Realm;
import local.steam.SteamLocalServer;

/**
 * Settings hub (SET-1…5, 7, 8): rows, reset, backup to and restore from a file through the
 * document picker, the Steam id and the Steam update/unhide choices, against the local Steam
 * Web API replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsNewActivityTest {
    /**
     * The id that the custom URL "backlogtester" must resolve to in the id test; several tests
     * also store it directly and expect it to appear in the Steam id row's secondary text.
     */
    static final String STEAM_ID = "76561197960287930";

    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards; the backup and
     * invalid files are written inside it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void pointSteamAtTheLocalServer() throws Exception {
        // Started before every test because the id, import and update tests all wait for answers
        // from it.
        SteamLocalServer.startForTests();
        forgetEarlierSnackbars();
    }

    /**
     * Snackbar's manager is shared by every test: a snackbar an earlier test left showing stays its current one and
     * can hold this test's snackbar back, so its record is dropped.
     */
    public static void forgetEarlierSnackbars() throws ReflectiveOperationException {
        // getInstance and both record fields are private members of the Material library's
        // SnackbarManager, so each needs setAccessible before use. Both the current and the queued
        // record are set to null on the single shared instance.
        Class<?> manager = Class.forName("com.google.android.material.snackbar.SnackbarManager");
        java.lang.reflect.Method getInstance = manager.getDeclaredMethod("getInstance");
        getInstance.setAccessible(true);
        Object instance = getInstance.invoke(null);
        for (String record : new String[] {"currentSnackbar", "nextSnackbar"}) {
            java.lang.reflect.Field field = manager.getDeclaredField(record);
            field.setAccessible(true);
            field.set(instance, null);
        }
    }

    /**
     * Returns the default Realm instance; tests call it again and again and read managed objects
     * straight from it.
     */
    static Realm realm() {
        return Realm.getDefaultInstance();
    }

    static UserSettings settings() {
        return realm().where(UserSettings.class).findFirst();
    }

    /**
     * The title is also the primary key, so each title may be used only once per test, and the
     * call must run inside a transaction. A null appId leaves the app id for the Steam update to
     * fill in.
     */
    static Game steamGame(Realm r, String title, String appId) {
        Game game = r.createObject(Game.class, title);
        game.setTitle(title);
        game.setSystem("Steam");
        game.setSteamAppid(appId);
        return game;
    }

    /**
     * Polls for up to 10 seconds of wall-clock time and idles the main looper on each round, so
     * callbacks posted by background Steam work get to run. The final assert fails the test if the
     * condition never held.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps entry position of the list dialog shown last. */
    static void pick(int position) {
        // Laid out into a 1000 by 10000 box because the list otherwise has no size and no view
        // holder to click.
        RecyclerView list = dialog().getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The texts of every snackbar on the screen. */
    static List<String> snackbars(Activity screen) {
        // Idles first so that snackbars posted by the last action are attached, then walks the
        // whole decor view tree.
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Matches on the Material library's snackbar text id and collects texts in tree order.
        // Snackbars still on screen from earlier actions in the same test are included, which is
        // why the checks use contains.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** A document Uri that the picker hands back, backed by file. */
    static Uri document(Activity screen, File file) {
        // The content Uri only has to be unique per file name. Each supplier opens the file anew
        // on every request, so one Uri serves both the backup write and a later restore read.
        // IOException is wrapped as unchecked because a supplier cannot throw checked exceptions.
        Uri uri = Uri.parse("content://picker/" + file.getName());
        shadowOf(screen.getContentResolver()).registerOutputStreamSupplier(uri, () -> {
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return uri;
    }

    static String started(Activity screen) {
        // Returns null when no activity was started; otherwise it consumes the intent and returns
        // its class name.
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void hubRowsOpenTheirScreens() {
        SettingsNewActivity hub = Robolectric.buildActivity(SettingsNewActivity.class).setup().get();
        // A fresh install has no Steam id, so this placeholder is shown.
        assertEquals("Steam ID not set. Click to set now.", text(hub.settings_steam_id_secondary_text));

        hub.settings_general_relative.performClick();
        assertEquals(SettingsGeneral.class.getName(), started(hub));
        hub.settings_interface_relative.performClick();
        assertEquals(SettingsInterface.class.getName(), started(hub));
        hub.settings_about_relative.performClick();
        assertEquals(SettingsAbout.class.getName(), started(hub));

        // The home (up) menu item finishes the hub.
        shadowOf(hub).clickMenuItem(android.R.id.home);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void resetAfterConfirmationRestoresFirstRunDefaults() {
        // Seeds a game, theme 1, a Steam id, a playing limit of 9 and a changed toolbar colour on
        // the first stored theme. The reset must undo every one of these.
        realm().executeTransaction(r -> {
            steamGame(r, "Portal", "400");
            settings().setThemeInt(1);
            settings().setSteamIdLong(Long.parseLong(STEAM_ID));
            settings().setPlayingNowGameLimit(9);
            r.where(ThemeSettings.class).findFirst().setToolbarTitle("#FF00FF00");
        });
        SettingsNewActivity hub = Robolectric.buildActivity(SettingsNewActivity.class).setup().get();

        hub.settings_reset_relative.performClick();
        // Answering negative must leave the data as stored, shown by the game still being there.
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(1, realm().where(Game.class).count());

        hub.settings_reset_relative.performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();

        // After a confirmed reset the game is gone, and the settings and themes are back to
        // first-run values: theme 0, limit 5, Steam id -1, the default icon labels and colours,
        // and three themes. The row text must return to the not-set placeholder, and a success
        // snackbar must show.
        assertEquals(0, realm().where(Game.class).count());
        UserSettings settings = settings();
        assertEquals(0, settings.getThemeInt());
        assertEquals(5, settings.getPlayingNowGameLimit());
        assertEquals(-1L, (long) settings.getSteamIdLong());
        assertEquals("Playtime", settings.getBacklogIcon1());
        assertEquals("Difficulty", settings.getFinishedIcon4());
        assertEquals("#FF9C3422", settings.getBacklogBackgroundColor());
        assertEquals(3, realm().where(ThemeSettings.class).count());
        ThemeSettings dark = realm().where(ThemeSettings.class).equalTo("ThemeName", "darkTheme").findFirst();
        assertEquals("#FFFFFFFF", dark.getToolbarTitle());
        assertEquals("#FF1B1B1B", dark.getTabBarBackground());
        assertEquals("Steam ID not set. Click to set now.", text(hub.settings_steam_id_secondary_text));
        assertTrue(snackbars(hub).contains("App reset successful."));
    }

    @Test
    public void backupWrittenToAFileIsRestoredFromIt() throws Exception {
        // Seeds a game with a status, an added date and one dated comment, plus a Steam id, theme
        // 1 and a custom theme toolbar colour. The backup therefore has to carry nested objects,
        // settings and themes through the round trip.
        realm().executeTransaction(r -> {
            Game game = steamGame(r, "Portal", "400");
            game.setPlayStatus(2);
            game.setAddedOn(new Date(1600000000000L));
            Comment note = r.createObject(Comment.class);
            note.setCommentText("Finished chapter 10");
            note.setCommentDate(new Date(1600000500000L));
            game.getCommentsWithDate().add(note);
            UserSettings settings = settings();
            settings.setSteamIdLong(Long.parseLong(STEAM_ID));
            settings.setThemeInt(1);
            r.where(ThemeSettings.class).equalTo("ThemeName", "customTheme").findFirst().setToolbarTitle("#FF00FF00");
        });
        SettingsNewActivity hub = Robolectric.buildActivity(SettingsNewActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(hub);
        File file = folder.newFile("backup.json");

        hub.settings_backup_relative.performClick();
        // The backup row starts a create-document request whose suggested name is gamebacklog_,
        // then the date and time to the second, then .json. The picker's answer is faked by
        // handing back a Uri backed by the temporary file.
        Intent create = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        assertTrue(create.getStringExtra(Intent.EXTRA_TITLE).matches("gamebacklog_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.json"));
        shadow.receiveResult(create, Activity.RESULT_OK, new Intent().setData(document(hub, file)));
        assertTrue(snackbars(hub).contains("Backup created."));
        String backup = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The written backup is a JSON array whose first object holds the Game list.
        assertTrue(backup.startsWith("[{\"Game\":[{"));

        // Clears everything the backup holds, so the restore has to bring each of those values
        // back.
        realm().executeTransaction(r -> {
            r.delete(Game.class);
            r.delete(Comment.class);
            settings().setThemeInt(0);
            settings().setSteamIdLong(-1L);
            r.where(ThemeSettings.class).equalTo("ThemeName", "customTheme").findFirst().setToolbarTitle("#FFFFFFFF");
        });

        // Restore starts an open-document request and is handed the same file through a new Uri
        // registration.
        hub.settings_restore_relative.performClick();
        Intent open = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        shadow.receiveResult(open, Activity.RESULT_OK, new Intent().setData(document(hub, file)));

        assertTrue(snackbars(hub).contains("Backup restored."));
        Game game = realm().where(Game.class).findFirst();
        assertEquals("Portal", game.getTitle());
        assertEquals("400", game.getSteamAppid());
        // Fields never set before the backup stay null after the restore, as does the vanity
        // string, which was never stored.
        assertNull(game.getDeveloper());
        assertNull(game.getHoursPlayed());
        assertEquals("Finished chapter 10", game.getCommentsWithDate().get(0).getCommentText());
        assertEquals(1, settings().getThemeInt());
        assertNull(settings().getSteamIdVanityString());
        assertEquals("#FF00FF00", realm().where(ThemeSettings.class).equalTo("ThemeName", "customTheme").findFirst().getToolbarTitle());
        assertTrue(text(hub.settings_steam_id_secondary_text).contains(STEAM_ID));

        // A file holding a single object instead of an array must be rejected with "Backup
        // invalid.", leaving the game restored earlier in place.
        File invalid = folder.newFile("invalid.json");
        Files.write(invalid.toPath(), "{\"Game\": []}".getBytes(StandardCharsets.UTF_8));
        hub.settings_restore_relative.performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(document(hub, invalid)));
        assertTrue(snackbars(hub).contains("Backup invalid."));
        assertEquals(1, realm().where(Game.class).count());
    }

    @Test
    public void steamIdIsSetByCustomUrlOrByNumber() {
        SettingsNewActivity hub = Robolectric.buildActivity(SettingsNewActivity.class).setup().get();

        hub.settings_steam_id_relative.performClick();
        // Entry 0 of the Steam id dialog takes a custom URL. The space and newline around the
        // input must be trimmed, because the stored vanity string has to be exactly
        // "backlogtester". The lookup finishes asynchronously, hence waitFor.
        pick(0);
        dialog().getInputEditText().setText(" backlogtester\n");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> settings().getSteamIdLong() == Long.parseLong(STEAM_ID));
        assertEquals("backlogtester", settings().getSteamIdVanityString());
        assertTrue(text(hub.settings_steam_id_secondary_text).contains(STEAM_ID));
        // the owned games are fetched at once and the import list opens
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(SteamImportListActivity.class.getName(), started(hub));

        hub.settings_steam_id_relative.performClick();
        // Entry 1 takes a numeric id. "12345" must be rejected with the steam_numeric_invalid
        // snackbar, which is checked without waiting.
        pick(1);
        dialog().getInputEditText().setText("12345");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(snackbars(hub).contains(hub.getString(R.string.steam_numeric_invalid)));

        hub.settings_steam_id_relative.performClick();
        pick(1);
        // A valid number is stored as soon as it is confirmed, while the owned-games request for
        // it is still running.
        dialog().getInputEditText().setText("76561197960287931");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(76561197960287931L, (long) settings().getSteamIdLong());
        // that account owns no games
        waitFor(() -> snackbars(hub).contains("No games to import."));
        // After the empty import, no activity may have been started.
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void updateRefreshesPlaytimeAppIdAndAchievementsOfStoredSteamGames() {
        // Portal and Not Owned start without an app id, while Half-Life 2 already has 220. After
        // the update, Portal must carry id 400 and 2 hours 15 minutes of play, Half-Life 2 must
        // have 12 hours and 1 of 2 achievements, and Not Owned must still have no playtime.
        realm().executeTransaction(r -> {
            steamGame(r, "Portal", null);
            steamGame(r, "Half-Life 2", "220");
            steamGame(r, "Not Owned", null);
            settings().setSteamIdLong(Long.parseLong(STEAM_ID));
        });
        SettingsNewActivity hub = Robolectric.buildActivity(SettingsNewActivity.class).setup().get();

        hub.settings_steam_import_relative.performClick();
        pick(1);
        waitFor(() -> snackbars(hub).contains("Games updated."));
        // Achievement totals can arrive after the "Games updated." snackbar, so each one is
        // awaited separately.
        waitFor(() -> realm().where(Game.class).equalTo("title", "Half-Life 2").findFirst().getAchievementsTotalNum() == 2);

        Game portal = realm().where(Game.class).equalTo("title", "Portal").findFirst();
        assertEquals("400", portal.getSteamAppid());
        assertEquals("2", portal.getHoursPlayed());
        assertEquals("15", portal.getMinutesPlayed());
        waitFor(() -> portal.getAchievementsTotalNum() == 1);
        assertTrue(portal.isPlatinumAchieved());
        Game halfLife = realm().where(Game.class).equalTo("title", "Half-Life 2").findFirst();
        assertEquals(1, halfLife.getAchievementsProgressNum());
        assertEquals("12", halfLife.getHoursPlayed());
        assertNull(realm().where(Game.class).equalTo("title", "Not Owned").findFirst().getHoursPlayed());
        // The loading bar must be hidden again once the update finishes.
        assertEquals(View.GONE, hub.pbLoading_igdb.getVisibility());
    }

    @Test
    public void hiddenSteamGamesAreUnhiddenFromTheList() {
        SettingsNewActivity hub = Robolectric.buildActivity(SettingsNewActivity.class).setup().get();
        // The id is stored after the hub is built; the import row only needs it at the moment it
        // is clicked.
        realm().executeTransaction(r -> settings().setSteamIdLong(Long.parseLong(STEAM_ID)));

        hub.settings_steam_import_relative.performClick();
        // Entry 2 of the import dialog handles hidden games. With an empty blocked list, only the
        // no_hidden snackbar is shown.
        pick(2);
        assertTrue(snackbars(hub).contains(hub.getString(R.string.settings_steam_import_no_hidden)));

        realm().executeTransaction(r -> {
            // Blocked entries are stored as an app id, a space and a title. The dialog shows
            // titles only, and Half-Life 2 is expected first even though it was added second.
            settings().getBlockedSteamAppIdList().add("400 Portal");
            settings().getBlockedSteamAppIdList().add("220 Half-Life 2");
        });
        hub.settings_steam_import_relative.performClick();
        pick(2);
        MaterialDialog hidden = dialog();
        assertEquals("Half-Life 2", hidden.getItems().get(0).toString());
        // Neutral must select both entries and negative must clear the selection. Positive then
        // removes only the selected entry, index 0 (Half-Life 2), so "400 Portal" is the one left.
        hidden.getActionButton(DialogAction.NEUTRAL).performClick();
        assertEquals(2, hidden.getSelectedIndices().length);
        hidden.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(0, hidden.getSelectedIndices().length);
        hidden.setSelectedIndices(new Integer[]{0});
        hidden.getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals(1, settings().getBlockedSteamAppIdList().size());
        assertEquals("400 Portal", settings().getBlockedSteamAppIdList().get(0));
        assertTrue(snackbars(hub).contains(hub.getString(R.string.settings_steam_import_selected_appid_unhidden)));
    }

    @Test
    public void steamIdFailuresAreShownAndANumericIdReplacesTheCustomUrl() {
        // Seeds an id together with a custom URL, so the test can show that entering a numeric id
        // later drops the custom URL from the row text.
        realm().executeTransaction(r -> {
            settings().setSteamIdLong(Long.parseLong(STEAM_ID));
            settings().setSteamIdVanityString("backlogtester");
        });
        SettingsNewActivity hub = Robolectric.buildActivity(SettingsNewActivity.class).setup().get();

        hub.settings_steam_id_relative.performClick();
        pick(0);
        dialog().getInputEditText().setText("nosuchuser");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // An unknown custom URL is reported through a snackbar once the asynchronous lookup
        // answers.
        waitFor(() -> snackbars(hub).contains("No Steam user found for this custom URL."));

        hub.settings_steam_id_relative.performClick();
        pick(1);
        dialog().getInputEditText().setText("76561197960287931");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> snackbars(hub).contains("No games to import."));
        // A second hub is built so that its row text is computed from the stored settings rather
        // than updated in place.
        SettingsNewActivity again = Robolectric.buildActivity(SettingsNewActivity.class).setup().get();
        org.junit.Assert.assertFalse(text(again.settings_steam_id_secondary_text).contains("backlogtester"));
    }

    @Test
    public void importOfAnAccountWithoutGamesEndsTheSpinner() {
        realm().executeTransaction(r -> {
            steamGame(r, "Portal", null);
            // The stored id has no games on the local server, so import entry 0 must end with the
            // empty snackbar and hide the spinner again.
            settings().setSteamIdLong(76561197960287931L);
        });
        SettingsNewActivity hub = Robolectric.buildActivity(SettingsNewActivity.class).setup().get();

        hub.settings_steam_import_relative.performClick();
        pick(0);
        waitFor(() -> snackbars(hub).contains("No games to import."));
        assertEquals(View.GONE, hub.pbLoading_igdb.getVisibility());
    }

    @Test
    public void backupThatCannotBeWrittenSaysSo() {
        SettingsNewActivity hub = Robolectric.buildActivity(SettingsNewActivity.class).setup().get();
        hub.settings_backup_relative.performClick();
        Intent create = shadowOf(hub).getNextStartedActivityForResult().intent;
        // The file Uri points into a folder that was never created. Handing it back as the picked
        // document must produce the "Backup failed." snackbar.
        Uri missing = Uri.fromFile(new File(folder.getRoot(), "missing/backup.json"));
        shadowOf(hub).receiveResult(create, Activity.RESULT_OK, new Intent().setData(missing));
        assertTrue(snackbars(hub).contains("Backup failed."));
    }
}
