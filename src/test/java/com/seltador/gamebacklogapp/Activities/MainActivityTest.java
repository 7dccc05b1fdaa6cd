/*
 * Robolectric tests for the main screen: tab counts and labels, sorting, search, adding, bulk
 * edit, sharing, menu navigation and theming. Most tests start from open, which stores three games
 * keyed by title and launches the activity. Each test then checks the views, the stored Realm
 * settings or games, and the intents the activity started. Snackbar messages are read by polling
 * the main looper with snackbarText, and each test first clears snackbar state left by earlier
 * tests through the shared helper.
 */
package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.seltador.gamebacklogapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.model.Game;
import app.model.ThemeSettings;
import app.model.UserSettings;
import io.realm.Realm;

/** MAIN-1…8: the main screen as the launcher hands over to it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        // Clears snackbars left by earlier tests so snackbarText reads only this test's message.
        SettingsNewActivityTest.forgetEarlierSnackbars();
    }

    /**
     * The title is also the primary key, which is why the search test expects "Zelda" as the id
     * extra.
     */
    private static void addGame(String title, String system, int status) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                Game game = r.createObject(Game.class, title);
                game.setTitle(title);
                game.setSystem(system);
                game.setPlayStatus(status);
            });
        }
    }

    /** Two games to play, one playing, none finished; the main screen opens on its start tab. */
    private static MainActivity open() {
        addGame("Zelda", "Switch", 1);
        addGame("Mario", "Switch", 1);
        addGame("Doom", "PC", 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles the looper so tab labels and other queued setup have finished before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static TabLayout tabs(MainActivity activity) {
        return activity.findViewById(R.id.sliding_tabs);
    }

    private static void selectTab(MainActivity activity, int position) {
        tabs(activity).getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String tabLabel(MainActivity activity, int position) {
        // Joins the text of every child of the tab's custom view, giving labels like "To play
        // [2]". A child that is not a TextView throws ClassCastException.
        ViewGroup custom = (ViewGroup) tabs(activity).getTabAt(position).getCustomView();
        StringBuilder label = new StringBuilder();
        for (int i = 0; i < custom.getChildCount(); i++) label.append(((TextView) custom.getChildAt(i)).getText());
        return label.toString();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits out a snackbar an earlier screen left showing, reads this one, then lets it time out too. */
    private static String snackbarText(MainActivity activity) {
        TextView text = null;
        // Polls up to 20 times in 500 ms steps, at most 10 s, and returns null if no snackbar
        // appears. The final 5 s idle lets the snackbar time out before the next one is read.
        for (int i = 0; i < 20 && text == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        }
        String shown = text == null ? null : text.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shown;
    }

    private static MaterialDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the stored status by title. A missing title makes findFirst return null and the call
     * throw.
     */
    private static int playStatus(String title) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(Game.class).equalTo("title", title).findFirst().getPlayStatus();
        }
    }

    /**
     * Depth-first search that checks the root first and returns the first view of the given type,
     * or null when none is found.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void showsThreeTabsWithCountsAndTheStartTab() {
        MainActivity activity = open();
        assertEquals(3, tabs(activity).getTabCount());
        // Two games have status 1 and one has status 2, so the first two tabs show [2] and [1/5].
        // With no third status, Finished shows [0].
        assertEquals("To play [2]", tabLabel(activity, 0));
        assertEquals("Playing now [1/5]", tabLabel(activity, 1));
        assertEquals("Finished [0]", tabLabel(activity, 2));
        // The stored start tab is 1: the playing tab, with its title and sort label.
        assertEquals(1, tabs(activity).getSelectedTabPosition());
        assertEquals("Games playing", text(activity, R.id.mainToolbarTitleText));
        selectTab(activity, 0);
        assertEquals("Games to play", text(activity, R.id.mainToolbarTitleText));
    }

    @Test
    public void sortMenuSavesTheChoiceForTheCurrentTab() {
        MainActivity activity = open();
        // The sort action opens a popup window, and the Title A-Z row is clicked by matching its
        // item id.
        shadowOf(activity).clickMenuItem(R.id.action_sort_filter);
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == R.id.item_main_sort_title_AZ) menu.performItemClick(null, i, 0);
        }
        assertEquals("Title A-Z", text(activity, R.id.mainToolbarSortFilterText));
        try (Realm realm = Realm.getDefaultInstance()) {
            // The choice is stored as the playing sort because the playing tab is selected on
            // opening.
            assertEquals(2, realm.where(UserSettings.class).findFirst().getCurrentPlayingSort());
        }
    }

    @Test
    public void searchListsAllGamesAndOpensTheChosenOne() {
        MainActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.action_search_main);
        View searchView = activity.findViewById(R.id.search_view_game);
        assertEquals(View.VISIBLE, searchView.getVisibility());
        // Typing "zel" leaves only one of the three games in the result list. Clicking that row
        // starts the detail screen with its id.
        find(searchView, EditText.class).setText("zel");
        RecyclerView list = find(searchView, RecyclerView.class);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Zelda", started.getStringExtra("idFromOnClick"));
    }

    @Test
    public void addOpensTheAddScreenForTheCurrentTab() {
        MainActivity activity = open();
        selectTab(activity, 0);
        shadowOf(activity).clickMenuItem(R.id.action_add_game_main);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddGameActivity.class.getName(), started.getComponent().getClassName());
        // On the first tab, the add screen receives the tab position as the string "0".
        assertEquals("0", started.getStringExtra("fromStatus"));

        // A hard limit that is reached keeps the playing tab from adding.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.where(UserSettings.class).findFirst().setSoftLimit(false);
                r.where(UserSettings.class).findFirst().setPlayingNowGameLimit(1);
            });
        }
        // With one game already playing and a hard limit of 1, adding from the playing tab shows a
        // snackbar and starts no activity.
        selectTab(activity, 1);
        shadowOf(activity).clickMenuItem(R.id.action_add_game_main);
        assertEquals("Cannot exceed games-in-progress limit.", snackbarText(activity));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bulkEditMovesTheSelectedGamesAndWarnsOnAnEmptyTab() {
        MainActivity activity = open();
        selectTab(activity, 2);
        shadowOf(activity).clickMenuItem(R.id.action_bulk_edit);
        // The finished tab has no games, so bulk edit only shows the warning snackbar.
        assertEquals(activity.getString(R.string.bulk_edit_no_games_finished), snackbarText(activity));

        selectTab(activity, 0);
        shadowOf(activity).clickMenuItem(R.id.action_bulk_edit);
        MaterialDialog chooser = latestDialog();
        // On the first tab, the neutral and then the positive actions are pressed on the chooser
        // dialog, which opens a second dialog listing the actions.
        chooser.getActionButton(DialogAction.NEUTRAL).performClick();
        chooser.getActionButton(DialogAction.POSITIVE).performClick();
        MaterialDialog actions = latestDialog();
        actions.getRecyclerView().measure(0, 0);
        actions.getRecyclerView().layout(0, 0, 1000, 1000);
        // "Move all to finished"
        actions.getRecyclerView().getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both to-play games now have status 3, and the finished tab label updates to [2].
        assertEquals(3, playStatus("Zelda"));
        assertEquals(3, playStatus("Mario"));
        assertEquals("Finished [2]", tabLabel(activity, 2));
    }

    @Test
    public void shareSendsTheChosenListsAsText() {
        MainActivity activity = open();
        selectTab(activity, 0);
        shadowOf(activity).clickMenuItem(R.id.action_share);
        MaterialDialog chooser = latestDialog();
        // With no status selected, the positive action shows a warning snackbar and opens no
        // preview.
        chooser.clearSelectedIndices();
        chooser.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Select at least one play status to share.", snackbarText(activity));

        chooser.setSelectedIndices(new Integer[]{0});
        chooser.getActionButton(DialogAction.POSITIVE).performClick();
        MaterialDialog preview = latestDialog();
        // Index 0 shares the first list. The preview lists its games with their systems, here in
        // title order: Mario before Zelda.
        assertEquals("Backlog:\n   Mario for Switch\n   Zelda for Switch", preview.getInputEditText().getText().toString());
        // The negative action rewrites the same preview without systems. The dialog stays open, so
        // its text is read again afterwards.
        preview.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals("Backlog:\n   Mario\n   Zelda", preview.getInputEditText().getText().toString());
        preview.getActionButton(DialogAction.POSITIVE).performClick();
        // The positive action starts a chooser that wraps an ACTION_SEND intent carrying the
        // preview text.
        Intent chooserIntent = shadowOf(activity).getNextStartedActivity();
        Intent send = chooserIntent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Backlog:\n   Mario\n   Zelda", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menuOpensSettingsStatisticsGraphsAndWishlist() {
        MainActivity activity = open();
        // Parallel arrays: each menu item is clicked in turn and must start the screen at the same
        // index.
        int[] items = {R.id.action_settings, R.id.action_statistics, R.id.action_graphs, R.id.action_wishlist};
        Class<?>[] screens = {SettingsNewActivity.class, StatisticsActivity.class, GraphsActivity.class, WishlistActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void mainScreenFollowsTheChosenThemeOnResume() {
        addGame("Zelda", "Switch", 1);
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        // The theme is changed after setup, so only the pause and resume cycle can apply it.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.where(UserSettings.class).findFirst().setThemeInt(1));
        }
        controller.pause().resume();
        MainActivity activity = controller.get();
        try (Realm realm = Realm.getDefaultInstance()) {
            ThemeSettings light = realm.where(ThemeSettings.class).equalTo("ThemeName", "lightTheme").findFirst();
            // Toolbar background, title colour and tab bar background must equal the stored
            // lightTheme colours parsed with Color.parseColor.
            assertEquals(Color.parseColor(light.getToolbarBackground()),
                    ((ColorDrawable) activity.findViewById(R.id.mainToolbar).getBackground()).getColor());
            assertEquals(Color.parseColor(light.getToolbarTitle()),
                    ((TextView) activity.findViewById(R.id.mainToolbarTitleText)).getCurrentTextColor());
            assertEquals(Color.parseColor(light.getTabBarBackground()),
                    ((ColorDrawable) activity.findViewById(R.id.sliding_tabs).getBackground()).getColor());
        }
        assertTrue(activity.getWindow().getStatusBarColor() != 0);
    }

    @Test
    public void aCustomThemeWithLightPopupsGetsLightToolbarPopups() {
        // Both settings are stored before open, so they apply when the screen is created. A custom
        // theme whose popups are not dark gives the toolbar the light popup style.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.where(UserSettings.class).findFirst().setThemeInt(2);
                r.where(ThemeSettings.class).equalTo("ThemeName", "customTheme").findFirst().setPopupMenuDark(false);
            });
        }
        MainActivity activity = open();
        assertEquals(R.style.PopupThemeLight, ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.mainToolbar)).getPopupTheme());
    }
}
