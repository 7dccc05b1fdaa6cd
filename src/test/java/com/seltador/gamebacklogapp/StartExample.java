/*
 * Walks view trees with two recursive helpers: texts collects visible, non-empty text depth first,
 * and list returns the first RecyclerView in a tree. The single run seeds four games, follows the
 * splash intent to the main screen and prints from that screen what those helpers find.
 */
package com.seltador.gamebacklogapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.seltador.gamebacklogapp.Activities.MainActivity;
import com.seltador.gamebacklogapp.Activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.model.Game;
import io.realm.Realm;
import local.igdb.IgdbLocalServer;
import local.steam.SteamLocalServer;

/**
 * README "Start" (not a test of the suite): starts the app as Android would, with Robolectric as its host. The
 * manifest's application starts first; SplashActivity (the launcher) is launched and the intent it starts is
 * followed to MainActivity. The local IGDB and Steam replacements serve the app. Prints what the main screen
 * shows and writes a picture of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    private static void store(String title, String system, int status, String hours) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                // This overload of createObject takes the primary key value, here the title, so
                // storing the same title twice throws.
                Game game = r.createObject(Game.class, title);
                game.setTitle(title);
                game.setSystem(system);
                game.setPlayStatus(status);
                game.setHoursPlayed(hours);
                // Hours and minutes are stored as strings.
                game.setMinutesPlayed("0");
            });
        }
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped along with all its children, so hidden text is
        // never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only non-empty text is added, and each piece is followed by two spaces as a separator.
        if (view instanceof TextView && ((TextView) view).length() > 0) out.append(((TextView) view).getText()).append("  ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static RecyclerView list(View view) {
        // Depth-first search that returns the first RecyclerView found, or null when the tree has
        // none.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void start() throws Exception {
        // Both local servers are started before any activity is built, so the app's first requests
        // reach them. Whatever each start call returns is printed.
        System.out.println("IGDB replacement: " + IgdbLocalServer.startForTests());
        System.out.println("Steam replacement: " + SteamLocalServer.startForTests());
        store("Hollow Knight", "PC", 1, "0");
        store("Celeste", "Nintendo Switch", 1, "0");
        store("Stardew Valley", "Nintendo Switch", 2, "41");
        store("Portal 2", "PC", 3, "9");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The intent SplashActivity started is read from its shadow and used to build
        // MainActivity, so MainActivity gets exactly the extras the splash sent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling the main looper lets posted work finish before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder title = new StringBuilder();
        texts(main.findViewById(R.id.mainToolbar), title);
        System.out.println("Toolbar: " + title);
        TabLayout tabs = main.findViewById(R.id.sliding_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            StringBuilder tab = new StringBuilder();
            ViewGroup custom = (ViewGroup) tabs.getTabAt(i).getCustomView();
            // Every child of a tab's custom view is read as a TextView, and the tab label is their
            // texts joined together.
            for (int j = 0; j < custom.getChildCount(); j++) tab.append(((TextView) custom.getChildAt(j)).getText());
            System.out.println("Tab " + i + (i == tabs.getSelectedTabPosition() ? " (shown): " : ": ") + tab);
        }
        ViewPager pager = main.findViewById(R.id.viewpager_added);
        // Asks the pager's adapter for the fragment at the current position and takes its view,
        // which holds that page's list.
        View page = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        RecyclerView rows = list(page);
        // Prints at most the first five laid-out rows, and none when the page has no RecyclerView.
        for (int i = 0; rows != null && i < Math.min(5, rows.getChildCount()); i++) {
            StringBuilder row = new StringBuilder();
            texts(rows.getChildAt(i), row);
            System.out.println("Row " + i + ": " + row);
        }

        View decor = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. The native graphics mode set on the
        // class makes the draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // Creates the target directory if it is missing, since the output stream fails in a
        // directory that does not exist.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
