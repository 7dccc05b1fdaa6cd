/*
 * Seeds four status-1 games in one transaction and checks sorting, one row per system via
 * distinct, counts, and live updating of the results.
 */
package app.model;

import static org.junit.Assert.assertEquals;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The queries the main tabs build their grouped lists and header counts from. */
@RunWith(RobolectricTestRunner.class)
public class GameQueriesTest {

    /**
     * The primary key is title plus system, so the same title on two systems makes two rows;
     * playStatus 1 is what every query below filters on.
     */
    private static void add(Realm realm, String title, String system, String genre) {
        Game game = realm.createObject(Game.class, title + system);
        game.setTitle(title);
        game.setSystem(system);
        game.setGenre(genre);
        game.setPlayStatus(1);
    }

    private static List<String> titles(List<Game> games) {
        List<String> titles = new ArrayList<>();
        for (Game game : games) {
            titles.add(game.getTitle() + "/" + game.getSystem());
        }
        return titles;
    }

    @Test
    public void backlogGroupsBySystemWithTitlesInOrderAndCountsEachGroupExactly() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                add(r, "zelda", "Switch", "Action");
                add(r, "Hades", "PC", "Action RPG");
                add(r, "Celeste", "Switch", "Action");
                add(r, "Braid", "PC", null);
            });
            RealmResults<Game> result = realm.where(Game.class).equalTo("playStatus", 1).findAll()
                    .sort("title", Sort.ASCENDING).sort("system", Sort.ASCENDING);
            // The expected order has system as the outer key and title inside it: both PC games,
            // then both Switch games.
            assertEquals(List.of("Braid/PC", "Hades/PC", "Celeste/Switch", "zelda/Switch"), titles(result));
            // distinct keeps the first row of each system in that sorted order, giving one entry
            // per group.
            assertEquals(List.of("Braid/PC", "Celeste/Switch"), titles(result.where().distinct("system").findAll()));
            assertEquals(2, realm.where(Game.class).equalTo("playStatus", 1).equalTo("genre", "Action").count());
            // Braid is the only game seeded without a genre, so the null count is 1.
            assertEquals(1, result.where().isNull("genre").count());

            // The results are live: once Braid leaves status 1, size drops from 4 to 3 without a
            // new query.
            realm.executeTransaction(r -> result.first().setPlayStatus(2));
            assertEquals(3, result.size());
        }
    }
}
