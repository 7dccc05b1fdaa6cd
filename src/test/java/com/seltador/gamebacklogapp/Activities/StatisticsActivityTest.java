/*
 * Fills Realm with games and opens the statistics screen to check its toolbar, its three tabs and
 * the figures each tab derives from the stored games. addGame() writes one game in its own
 * transaction, and addFourGames() builds the shared fixture whose counts the assertions trace. The
 * overview tab is read directly after setup(). The review tab is selected first, and the main
 * looper is run so its page is filled before its views are read. The empty case and the GOTY hint
 * check what the screen shows when there is nothing to count.
 */
package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.seltador.gamebacklogapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.Game;
import app.model.ThemeSettings;
import app.model.UserSettings;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    private static void addGame(String title, String system, int status, String hours, String minutes, String price,
                                int priority, int region, int ownership, int rating, int difficulty, String goty) {
        // Each call opens and closes its own Realm and commits one transaction, so the games are
        // stored before open() builds the screen.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                // The title is passed as the object's primary key value, so two games added with
                // the same title in one test would clash.
                Game game = r.createObject(Game.class, title);
                game.setTitle(title);
                game.setSystem(system);
                game.setPlayStatus(status);
                game.setHoursPlayed(hours);
                game.setMinutesPlayed(minutes);
                game.setPurchasePrice(price);
                game.setPriority(priority);
                game.setRegion(region);
                game.setOwnership(ownership);
                game.setRating(rating);
                game.setDifficulty(difficulty);
                game.setGoty(goty);
            });
        }
    }

    /** Four games: two in the backlog, one playing, one finished, on two systems. */
    private static void addFourGames() {
        // Zeta gives the only playtime, 100 h 40 m. Its price "10,50" counts as 10.5, and with
        // Gamma's "20" and nothing from the empty and null prices the total spent comes to 30.5.
        addGame("Zeta", "PC", 1, "100", "40", "10,50", 1, 1, 1, 5, 1, "2020");
        addGame("Beta", "PC", 1, "0", "0", "", 2, 2, 2, 5, 3, null);
        addGame("Gamma", "Switch", 2, "0", "0", "20", 4, 3, 3, 3, 5, "2019");
        addGame("Alpha", "Switch", 3, "0", "0", null, 4, 1, 1, 0, 3, "2020");
    }

    private static StatisticsActivity open() {
        return Robolectric.buildActivity(StatisticsActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThemedToolbarAndThreeTabs() {
        StatisticsActivity activity = open();
        try (Realm realm = Realm.getDefaultInstance()) {
            // The expected toolbar colour is the one stored for the theme named "darkTheme",
            // parsed the same way as the colour drawn on the toolbar.
            String toolbar = realm.where(ThemeSettings.class).equalTo("ThemeName", "darkTheme").findFirst().getToolbarBackground();
            assertEquals(Color.parseColor(toolbar), ((ColorDrawable) activity.findViewById(R.id.stats_toolbar).getBackground()).getColor());
        }
        TabLayout tabs = activity.findViewById(R.id.stats_tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.tab_stats_overview), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.tab_stats_info), tabs.getTabAt(1).getText().toString());
        assertEquals(activity.getString(R.string.tab_stats_review), tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void overviewCountsStatusesHoursMoneyAndSystems() {
        addFourGames();
        View page = open().findViewById(R.id.stats_overview_relative);
        // Statuses 1, 1, 2 and 3 give backlog 2 of 4 (50%), playing 1 (25%) and finished 1 (25%).
        assertEquals("2", text(page, R.id.stats_backlog_num));
        assertEquals("50%", text(page, R.id.stats_backlog_percent));
        assertEquals("1", text(page, R.id.stats_playing_num));
        assertEquals("25%", text(page, R.id.stats_playing_percent));
        assertEquals("25%", text(page, R.id.stats_finished_percent));
        assertEquals("4", text(page, R.id.stats_total_num));
        // The games remaining count backlog and playing together: 2 + 1 = 3 of 4, which is 75%.
        assertEquals("3 (75%) games remaining.", text(page, R.id.stats_progress_games_to_go));
        assertEquals("100 total hours played.", text(page, R.id.stats_progress_total_time_played));
        // The same 100 h 40 m split into weeks and days: 96 h make 4 days, leaving 4 h and 40 m,
        // and no whole week.
        assertEquals("(0w 4d 4h 40m)", text(page, R.id.stats_progress_total_time_played_alt));
        assertEquals("$ 30.5 spent in total.", text(page, R.id.stats_progress_total_money_spent));
        // Zeta and Beta are on PC and Gamma and Alpha on Switch, so two distinct systems appear,
        // each with one row in the list.
        assertEquals("You own 2 systems.", text(page, R.id.stats_system_info));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.stats_system_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void overviewWithNoGamesShowsTheEmptyTexts() {
        // No games are added, so every count is 0, percentages show "0%" rather than dividing by
        // zero, and the alternative time line is hidden.
        View page = open().findViewById(R.id.stats_overview_relative);
        assertEquals("0", text(page, R.id.stats_total_num));
        assertEquals("0%", text(page, R.id.stats_backlog_percent));
        assertEquals("You have no games remaining.", text(page, R.id.stats_progress_games_to_go));
        assertEquals("You have no total hours played.", text(page, R.id.stats_progress_total_time_played));
        assertEquals(View.GONE, page.findViewById(R.id.stats_progress_total_time_played_alt).getVisibility());
        assertEquals("You have not spent any money.", text(page, R.id.stats_progress_total_money_spent));
        assertEquals("You own no systems.", text(page, R.id.stats_system_info));
    }

    @Test
    public void overviewPutsTheChosenCurrencyBeforeTheSum() {
        addFourGames();
        try (Realm realm = Realm.getDefaultInstance()) {
            // Only the currency prefix changes; the sum and its format stay as in the dollar case,
            // with a space after the symbol.
            realm.executeTransaction(r -> r.where(UserSettings.class).findFirst().setCurrencySymbolPrefix("€"));
        }
        View page = open().findViewById(R.id.stats_overview_relative);
        assertEquals("€ 30.5 spent in total.", text(page, R.id.stats_progress_total_money_spent));
    }

    @Test
    public void infoTabCountsPriorityRegionOwnershipAndListsGotyByYear() {
        addFourGames();
        StatisticsActivity activity = open();
        View page = activity.findViewById(R.id.stats_info_outer_relative);
        // Priorities 1, 2, 4, 4 give low 1, normal 1 (25%), high 0 (0%) and urgent 2. Region 1
        // appears twice (50% Americas), and ownership 1 appears twice with one pre-owned (25%).
        assertEquals("1", text(page, R.id.stats_priority_low_num));
        assertEquals("25%", text(page, R.id.stats_priority_normal_percent));
        assertEquals("0%", text(page, R.id.stats_priority_high_percent));
        assertEquals("2", text(page, R.id.stats_priority_urgent_num));
        assertEquals("50%", text(page, R.id.stats_region_americas_percent));
        assertEquals("1", text(page, R.id.stats_region_asias_num));
        assertEquals("2", text(page, R.id.stats_ownership_owned_num));
        assertEquals("25%", text(page, R.id.stats_ownership_preowned_percent));
        // The GOTY hint title is hidden once at least one game has a GOTY year.
        assertEquals(View.GONE, page.findViewById(R.id.stats_title_goty).getVisibility());
        RecyclerView goty = page.findViewById(R.id.stats_info_goty_recycler);
        assertEquals(3, goty.getChildCount());
        // Years run newest first, and games within a year are in title order. The year is written
        // only on the first row of its group, so Zeta under 2020 shows an empty year. Beta, with a
        // null year, gets no row.
        String[][] rows = {{"2020", "Alpha"}, {"", "Zeta"}, {"2019", "Gamma"}};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], text(goty.getChildAt(i), R.id.row_stats_info_goty_year_text));
            assertEquals(rows[i][1], text(goty.getChildAt(i), R.id.row_stats_info_goty_games_text));
        }
    }

    @Test
    public void infoTabWithoutGotyShowsTheHint() {
        // Only Beta is stored, and its GOTY is null, so the hint shows and the GOTY list is
        // hidden.
        addGame("Beta", "PC", 1, "0", "0", "", 2, 2, 2, 5, 3, null);
        View page = open().findViewById(R.id.stats_info_outer_relative);
        assertEquals(View.VISIBLE, page.findViewById(R.id.stats_title_goty).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.stats_info_goty_recycler).getVisibility());
    }

    @Test
    public void reviewTabCountsRatingsAndDifficulties() {
        addFourGames();
        StatisticsActivity activity = open();
        ((TabLayout) activity.findViewById(R.id.stats_tablayout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.findViewById(R.id.stats_review_relative);
        // Ratings 5, 5, 3, 0 give two fives (50%), one three, one zero (25%) and no ones.
        // Difficulties 1, 3, 5, 3 put two games under normal and none under hard.
        assertEquals("2", text(page, R.id.stats_rating_5_num));
        assertEquals("50%", text(page, R.id.stats_rating_5_percent));
        assertEquals("1", text(page, R.id.stats_rating_3_num));
        assertEquals("25%", text(page, R.id.stats_rating_0_percent));
        assertEquals("0%", text(page, R.id.stats_rating_1_percent));
        assertEquals("2", text(page, R.id.stats_title_difficulty_normal_num));
        assertEquals("25%", text(page, R.id.stats_title_difficulty_veryhard_percent));
        assertEquals("0", text(page, R.id.stats_title_difficulty_hard_num));
    }
}
