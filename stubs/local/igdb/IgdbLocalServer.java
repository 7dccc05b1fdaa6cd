// Stand-in for the IGDB web API: a local HTTP server answering the app's game searches and upcoming release dates from its own small table.
package local.igdb;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the IGDB web API (api.igdb.com) that app.igdb.IgdbApi calls: a local HTTP server
 * answering "games?search=TITLE" (games whose name contains TITLE) and
 * "release_dates?filter[date][gt]=SECONDS" (releases after that time, soonest first) from the
 * small table below, in IGDB's JSON shape. Cover links have IGDB's form; their image ids are
 * not real. Start: java local.igdb.IgdbLocalServer [port], then run the app with
 * -Digdb.base.url=http://localhost:PORT/
 */
public class IgdbLocalServer {
    // name, genre, developer, publisher, releases "platform;region;yyyy-mm-dd" (region 8 = worldwide)
    private static final String[][] GAMES = {
            {"The Legend of Zelda: Breath of the Wild", "Adventure", "Nintendo EPD", "Nintendo",
                    "Nintendo Switch;8;2017-03-03", "Wii U;8;2017-03-03"},
            {"Hollow Knight", "Platform", "Team Cherry", "Team Cherry",
                    "PC (Microsoft Windows);8;2017-02-24", "Nintendo Switch;8;2018-06-12"},
            {"Hollow Knight: Silksong", "Platform", "Team Cherry", "Team Cherry",
                    "PC (Microsoft Windows);8;2025-09-04", "Nintendo Switch;8;2025-09-04", "PlayStation 5;8;2025-09-04"},
            {"Celeste", "Platform", "Maddy Makes Games", "Maddy Makes Games",
                    "PC (Microsoft Windows);8;2018-01-25", "Nintendo Switch;8;2018-01-25", "PlayStation 4;8;2018-01-25"},
            {"Stardew Valley", "Simulator", "ConcernedApe", "Chucklefish",
                    "PC (Microsoft Windows);8;2016-02-26", "Nintendo Switch;8;2017-10-05"},
            // announced without a day: IGDB dates such a release at the end of the expected year
            {"The Witcher IV", "Role-playing (RPG)", "CD Projekt RED", "CD Projekt",
                    "PC (Microsoft Windows);8;2027-12-31", "PlayStation 5;8;2027-12-31", "Xbox Series X|S;8;2027-12-31"},
    };

    public static void main(String[] args) throws IOException {
        System.out.println("IGDB replacement at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8089));
    }

    /** Starts the server on port (0: any free port) and returns its base URL. */
    public static String start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/games", ex -> answer(ex, searchGames(query(ex).getOrDefault("search", ""))));
        server.createContext("/release_dates", ex -> answer(ex, releasesAfter(Long.parseLong(query(ex).get("filter[date][gt]")))));
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** For tests: one server per JVM, igdb.base.url pointed at it before IgdbApi is first used. */
    public static synchronized String startForTests() throws IOException {
        if (System.getProperty("igdb.base.url") == null) {
            System.setProperty("igdb.base.url", start(0));
        }
        return System.getProperty("igdb.base.url");
    }

    private static List<Object> searchGames(String text) {
        List<Object> found = new ArrayList<>();
        for (String[] g : GAMES) {
            if (g[0].toLowerCase(Locale.ROOT).contains(text.trim().toLowerCase(Locale.ROOT))) {
                Map<String, Object> game = game(g);
                game.put("genres", List.of(named(g[1])));
                List<Object> companies = new ArrayList<>();
                companies.add(Map.of("company", named(g[2]), "developer", true, "publisher", g[2].equals(g[3])));
                if (!g[2].equals(g[3])) {
                    companies.add(Map.of("company", named(g[3]), "developer", false, "publisher", true));
                }
                game.put("involved_companies", companies);
                List<Object> releases = new ArrayList<>();
                for (int i = 4; i < g.length; i++) {
                    releases.add(release(g, i));
                }
                game.put("release_dates", releases);
                found.add(game);
            }
        }
        return found;
    }

    private static List<Object> releasesAfter(long seconds) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (String[] g : GAMES) {
            for (int i = 4; i < g.length; i++) {
                Map<String, Object> release = release(g, i);
                if ((long) release.get("date") > seconds) {
                    release.put("game", game(g));
                    found.add(release);
                }
            }
        }
        found.sort(Comparator.comparingLong(r -> (long) r.get("date")));
        return new ArrayList<>(found);
    }

    private static Map<String, Object> game(String[] g) {
        Map<String, Object> game = new LinkedHashMap<>();
        game.put("name", g[0]);
        String imageId = g[0].toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "");
        game.put("cover", Map.of("url", "//images.igdb.com/igdb/image/upload/t_thumb/" + imageId + ".jpg"));
        return game;
    }

    private static Map<String, Object> release(String[] g, int i) {
        String[] r = g[i].split(";");
        LocalDate day = LocalDate.parse(r[2]);
        Map<String, Object> release = new LinkedHashMap<>();
        release.put("platform", named(r[0]));
        release.put("region", Integer.parseInt(r[1]));
        release.put("y", day.getYear());
        release.put("date", day.atStartOfDay(ZoneOffset.UTC).toEpochSecond());
        return release;
    }

    private static Map<String, Object> named(String name) {
        return Map.of("name", name);
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static void answer(HttpExchange ex, List<Object> body) throws IOException {
        byte[] json = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, json.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(json);
        }
    }
}
