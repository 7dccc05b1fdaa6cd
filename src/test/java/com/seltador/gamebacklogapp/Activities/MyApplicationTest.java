/*
 * Robolectric tests of the application start-up against the default Realm. Robolectric has already
 * run the application's onCreate before each test, so calling it again here shows what a later
 * start does with stored data. The first test checks that a repeat start still leaves exactly one
 * settings record, three themes, twelve Wikipedia games and ten platforms. The second test first
 * writes an older stored file by hand and then expects start-up to migrate it.
 */
package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.model.Game;
import app.model.Platform;
import app.model.ThemeSettings;
import app.model.UserSettings;
import app.model.WikipediaGame;
import io.realm.Realm;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /**
     * Counts every stored object of the given model class, so that each assertion reads as an
     * expected total.
     */
    private static long count(Realm realm, Class<? extends io.realm.RealmModel> clazz) {
        return realm.where(clazz).count();
    }

    @Test
    public void firstStartSeedsOnceAndARestartKeepsTheData() {
        app.onCreate(); // a second start reads the stored file again
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(1, count(realm, UserSettings.class));
            // The asserted favourite icon value is the one a freshly seeded settings record must
            // hold; the migration test expects the same value.
            assertEquals(950, realm.where(UserSettings.class).findFirst().getFavIcon());
            assertEquals(3, count(realm, ThemeSettings.class));
            for (String name : new String[] {"darkTheme", "lightTheme", "customTheme"}) {
                assertEquals(1, realm.where(ThemeSettings.class).equalTo("ThemeName", name).count());
            }
            assertEquals(12, count(realm, WikipediaGame.class));
            // Case-insensitive prefix match: exactly one seeded Wikipedia game may have a name
            // that starts with "cele" in any letter case.
            assertEquals(1, realm.where(WikipediaGame.class).beginsWith("name", "cele", io.realm.Case.INSENSITIVE).count());
            assertEquals(10, count(realm, Platform.class));
        }
    }

    @Test
    public void anOlderStoredVersionIsMigratedOnStart() throws IOException {
        // Replaces the default Realm file with a hand-written JSON snapshot at schema version 16.
        // It holds one game and one settings record, neither of which has the later fields. After
        // start-up those fields must be filled in: both show-date flags true, favourite icon 950
        // and an empty blocked Steam list. The migrated settings record must also stay the only
        // one, with no second record seeded beside it.
        File file = new File(app.getFilesDir(), "default.realm");
        try (Writer out = new FileWriter(file)) {
            out.write("{\"schemaVersion\":16,"
                    + "\"classes\":{\"Game\":\"app.model.Game\",\"UserSettings\":\"app.model.UserSettings\"},"
                    + "\"tables\":{\"Game\":[{\"id\":\"g1\",\"title\":\"Celeste\",\"playStatus\":1}],"
                    + "\"UserSettings\":[{\"defaultTabAtStart\":2}]}}");
        }
        app.onCreate();
        try (Realm realm = Realm.getDefaultInstance()) {
            Game game = realm.where(Game.class).equalTo("id", "g1").findFirst();
            assertEquals("Celeste", game.getTitle());
            assertTrue(game.isShowPurchaseDate());
            assertTrue(game.isShowCompletedDate());
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            assertEquals(1, count(realm, UserSettings.class));
            assertEquals(950, settings.getFavIcon());
            assertTrue(settings.getBlockedSteamAppIdList().isEmpty());
        }
    }
}
