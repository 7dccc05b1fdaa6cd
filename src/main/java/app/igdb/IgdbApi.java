package app.igdb;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * IGDB requests. The base URL is the system property igdb.base.url, by default the public API;
 * runs and tests set it to the local replacement (stubs/local/igdb).
 */
public interface IgdbApi {
    // Callbacks run on the main thread, as Retrofit does by itself on a device.
    Retrofit IgdbClient = new Retrofit.Builder()
            .baseUrl(System.getProperty("igdb.base.url", "https://api.igdb.com/v4/"))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .build();

    @Headers({"Client-ID: YOUR_CLIENT_ID", "Authorization: Bearer YOUR_ACCESS_TOKEN"})
    @GET("games?fields=name,cover.url,genres.name,involved_companies.company.name,involved_companies.developer,"
            + "involved_companies.publisher,release_dates.platform.name,release_dates.region,release_dates.date,release_dates.y")
    Call<List<IgdbGame>> searchGames(@Query("search") String title);

    /** timestamp: Unix seconds; answers the release dates after it, soonest first. */
    @Headers({"Client-ID: YOUR_CLIENT_ID", "Authorization: Bearer YOUR_ACCESS_TOKEN"})
    @GET("release_dates?fields=game.name,game.cover.url,platform.name,date&sort=date asc")
    Call<List<UpcomingGame>> getUpcomingGames(@Query("filter[date][gt]") String timestamp);
}
