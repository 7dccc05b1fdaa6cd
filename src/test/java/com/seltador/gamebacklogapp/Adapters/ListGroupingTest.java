/*
 * Binds adapter rows directly through onCreateViewHolder and onBindViewHolder, without a
 * RecyclerView, to check what a row shows given its neighbours. The checks cover whether a GOTY
 * row prints its year, which corners a backlog card rounds, and whether a reused holder drops what
 * it showed for an earlier row. Rows are bound out of order, or one holder is bound twice, the way
 * scrolling reuses holders.
 */
package com.seltador.gamebacklogapp.Adapters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltador.gamebacklogapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.contract.Grouped;
import app.igdb.IgdbGame;
import app.igdb.UpcomingGame;
import app.model.Game;
import app.model.TextEntry;
import app.model.UserSettings;
import app.model.YearStats;
import com.db.chart.view.LineChartView;
import io.realm.Realm;
import io.realm.RealmList;

/** How the lists group their rows: GOTY year labels and the joined card shapes of a group. */
@RunWith(RobolectricTestRunner.class)
public class ListGroupingTest {

    /**
     * Gives the adapters a parent and a Context to inflate holders into. It is never attached to a
     * window.
     */
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    private static Game game(String title, String goty) {
        Game game = new Game();
        game.setTitle(title);
        game.setSystem("PC");
        game.setGoty(goty);
        // Gives each game an empty comments list rather than null.
        game.setCommentsWithDate(new RealmList<>());
        return game;
    }

    private static <VH extends RecyclerView.ViewHolder> VH bind(RecyclerView.Adapter<VH> adapter, FrameLayout parent, int position) {
        // Does what RecyclerView does: it creates the holder for the row's view type, then binds
        // it to that row.
        VH holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void gotyYearShowsOnFirstGameOfEachYearWhateverTheBindOrder() {
        GotyStatsAdapter adapter = new GotyStatsAdapter(new ArrayList<>(Arrays.asList(
                game("Hades", "2020"), game("Celeste", "2020"), game("Braid", "2019"))));
        String[] years = new String[3];
        // Row 1 is bound before row 0 and again at the end, so the year it shows cannot depend on
        // which rows were bound before it. The array keeps the last bind of each position.
        for (int position : new int[] {1, 0, 2, 1}) { // scrolled back to row 1
            GotyStatsAdapter.GotyViewHolder holder = bind(adapter, parent, position);
            years[position] = holder.getYearText().getText().toString();
        }
        // Only the first game of each year shows the year: Hades shows 2020, Celeste is blank,
        // Braid shows 2019.
        assertArrayEquals(new String[] {"2020", "", "2019"}, years);
    }

    private float[] secondCardCorners(Grouped... rows) {
        BacklogAdapter adapter = new BacklogAdapter(new ArrayList<>(Arrays.asList(rows)), null);
        BacklogAdapter.BaseViewHolder holder = bind(adapter, parent, 1);
        // getCornerRadii gives eight values, an x and y pair for the top-left, top-right,
        // bottom-right and bottom-left corners, in that order.
        return ((GradientDrawable) holder.itemView.findViewById(R.id.backlog_relative_background).getBackground()).getCornerRadii();
    }

    @Test
    public void secondCardIsSquareInsideItsGroupAndRoundedBelowWhereTheGroupEnds() {
        float[] middle = secondCardCorners(game("A", null), game("B", null), game("C", null));
        // Between A and C, the second card's bottom-left y radius is 0, which joins it to the card
        // below.
        assertEquals(0f, middle[7], 0f);
        // A TextEntry header after B ends the group. B's top-left stays square at index 0, while
        // its bottom-left rounds to dpToPx(4).
        float[] end = secondCardCorners(game("A", null), game("B", null), new TextEntry("Switch"), game("C", null));
        assertEquals(0f, end[0], 0f);
        assertEquals(BacklogAdapter.dpToPx(4), end[7], 0f);
    }

    @Test
    public void swipedGraphPageDrawsOnlyItsOwnYear() {
        GraphsAdapter adapter = new GraphsAdapter(parent.getContext(), new ArrayList<>(Arrays.asList(
                new YearStats("2021", 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
                new YearStats("2020", 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0))),
                Realm.getDefaultInstance().where(UserSettings.class).findFirst());
        GraphsAdapter.GraphViewHolder holder = bind(adapter, parent, 0);
        // Rebinding the same holder to the second year must replace the chart data, leaving one
        // set instead of one per bind.
        adapter.onBindViewHolder(holder, 1); // the page is recycled for the other year
        assertEquals(1, ((LineChartView) holder.itemView.findViewById(R.id.graphs_chart)).getData().size());
    }

    @Test
    public void recycledReleaseRowDropsTheTitleAndPlatformOfTheRowBefore() {
        // Picasso's provider is set up so the release row can start loading its cover.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        UpcomingGame hades = new UpcomingGame();
        hades.game = new IgdbGame();
        hades.game.name = "Hades";
        hades.platform = new IgdbGame.Named();
        hades.platform.name = "PC";
        UpcomingGame unnamed = new UpcomingGame();
        unnamed.game = new IgdbGame();
        unnamed.platform = new IgdbGame.Named();
        // hades has a game name and a platform name, while unnamed has neither.
        IgdbReleaseAdapter adapter = new IgdbReleaseAdapter(parent.getContext(), 0, false, Arrays.asList(hades, unnamed));
        IgdbReleaseAdapter.ReleaseViewHolder holder = bind(adapter, parent, 0);
        adapter.onBindViewHolder(holder, 1);
        // After the holder is rebound to the unnamed release, its title is empty and its system
        // view is hidden, so nothing from Hades carries over.
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.igdb_rd_title)).getText().toString());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.igdb_rd_system).getVisibility());
    }
}
