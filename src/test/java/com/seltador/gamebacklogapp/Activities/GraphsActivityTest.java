/*
 * Robolectric tests for the graphs screen over games written straight into Realm. With no games,
 * only the empty view shows. With three games, the tests check the release-year bar chart and the
 * number of per-year pages in the finished and added pagers.
 */
package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.db.chart.model.ChartSet;
import com.db.chart.view.HorizontalBarChartView;
import com.seltador.gamebacklogapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;

import app.model.Game;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class GraphsActivityTest {

    /**
     * The title doubles as the primary key, so titles must be unique within a test. A finishedYear
     * of 0 or less leaves the finished date unset. Calendar months are zero-based: finished dates
     * fall on 10 May and added dates on 5 January.
     */
    private static void addGame(String title, int status, String releaseYear, int finishedYear, int addedYear) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                Game game = r.createObject(Game.class, title);
                game.setTitle(title);
                game.setSystem("PC");
                game.setPlayStatus(status);
                game.setReleaseYear(releaseYear);
                if (finishedYear > 0) game.setFinishedDate(new GregorianCalendar(finishedYear, 4, 10).getTime());
                game.setAddedOn(new GregorianCalendar(addedYear, 0, 5).getTime());
            });
        }
    }

    @Test
    public void noGamesShowsTheEmptyView() {
        GraphsActivity activity = Robolectric.buildActivity(GraphsActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.graphsEmptyView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.graphs_scroll).getVisibility());
    }

    @Test
    public void chartsCountGamesPerReleaseYearAndPagesPerYear() {
        // Release years are 2015 once and 2019 twice, which gives two bars, 2015 = 1 and 2019 = 2.
        // Finished years 2020 and 2021 give two pages, and added years 2019, 2020, 2020 give two
        // pages.
        addGame("A", 3, "2019", 2020, 2019);
        addGame("B", 3, "2019", 2021, 2020);
        addGame("C", 1, "2015", 0, 2020);
        GraphsActivity activity = Robolectric.buildActivity(GraphsActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.graphsEmptyView).getVisibility());

        HorizontalBarChartView chart = activity.findViewById(R.id.graphs_bar_horizontal_release_year_chart);
        ChartSet years = chart.getData().get(0);
        assertEquals(2, years.size());
        assertEquals("2015", years.getLabel(0));
        assertEquals(1f, years.getValue(0), 0f);
        assertEquals("2019", years.getLabel(1));
        assertEquals(2f, years.getValue(1), 0f);

        // Finished games: one page per year, newest first; added games: one page per year.
        ViewPager2 finished = activity.findViewById(R.id.viewpager_finished);
        assertEquals(2, finished.getAdapter().getItemCount());
        // findViewById on the pager returns the first bound page. It is 2021, the newest finished
        // year.
        TextView firstPage = finished.findViewById(R.id.graphs_adapter_title);
        assertEquals("Games finished in 2021", firstPage.getText().toString());
        ViewPager2 added = activity.findViewById(R.id.viewpager_added);
        assertEquals(2, added.getAdapter().getItemCount());
    }
}
