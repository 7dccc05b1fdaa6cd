/*
 * Runs the IGDB client against the local IGDB server under Robolectric, checking that a name
 * search maps nested cover, genre, company and release data, and that the upcoming-release query
 * filters by a Unix-seconds timestamp.
 */
package app.igdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import local.igdb.IgdbLocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IgdbApiTest {
    private IgdbApi api;

    @Before
    public void pointAtLocalServer() throws Exception {
        IgdbLocalServer.startForTests();
        api = IgdbApi.IgdbClient.create(IgdbApi.class);
    }

    @Test
    public void searchFindsMatchingGamesWithTheirReleases() throws Exception {
        List<IgdbGame> games = api.searchGames("hollow knight").execute().body();
        assertEquals(2, games.size());
        IgdbGame game = games.get(0);
        assertEquals("Hollow Knight", game.name);
        // Cover URLs come back scheme-relative, starting with two slashes, and carry the thumbnail
        // size token.
        assertTrue(game.cover.url.startsWith("//") && game.cover.url.contains("t_thumb"));
        assertEquals("Platform", game.genres.get(0).name);
        assertTrue(game.involvedCompanies.get(0).developer && game.involvedCompanies.get(0).publisher);
        assertEquals("Team Cherry", game.involvedCompanies.get(0).company.name);
        // Index 1 picks the second release; region and year arrive as strings, so region is parsed
        // before comparing.
        IgdbGame.IgdbRelease release = game.releaseDates.get(1);
        assertEquals("Nintendo Switch", release.platform.name);
        assertEquals(8, Integer.parseInt(release.region));
        assertEquals("2018", release.year);

        // A search with no hits still succeeds and yields an empty list rather than an error or a
        // null body.
        Response<List<IgdbGame>> none = api.searchGames("No Such Game").execute();
        assertTrue(none.isSuccessful() && none.body().isEmpty());
    }

    @Test
    public void upcomingListsOnlyReleasesAfterTheTimestampSoonestFirst() throws Exception {
        // 2025-09-04 00:00 UTC is Silksong's release: only the later ones come back
        List<UpcomingGame> upcoming = api.getUpcomingGames("1756944000").execute().body();
        assertEquals(3, upcoming.size());
        UpcomingGame first = upcoming.get(0);
        assertEquals("The Witcher IV", first.game.name);
        assertTrue(first.game.cover.url.contains("t_thumb"));
        assertEquals("PC (Microsoft Windows)", first.platform.name);
        assertTrue(Integer.parseInt(first.releaseDate) > 1756944000);
        // One second earlier returns 6 instead of 3, so the filter is strictly greater than: three
        // releases sit on exactly that second and are left out of the first call.
        assertEquals(6, api.getUpcomingGames("1756943999").execute().body().size());
    }
}
