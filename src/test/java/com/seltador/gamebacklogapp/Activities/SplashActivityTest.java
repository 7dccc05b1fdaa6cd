package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.seltador.gamebacklogapp.R;

import java.lang.reflect.Field;
import java.util.Collection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** START-1/2: the launcher forces night mode and hands over to the main screen of a freshly started app. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Screens of earlier tests in this JVM are never destroyed, so AppCompat would recreate them all when the
     * night mode changes: it is told to forget them, before the launch and before the mode is reset.
     */
    private static void forgetOpenScreens() throws Exception {
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @Before
    public void forgetEarlierScreens() throws Exception {
        forgetOpenScreens();
    }

    @After
    public void resetNightMode() throws Exception {
        forgetOpenScreens();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    @Test
    public void launchForcesNightModeAndOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The process start seeded the settings and themes the main screen reads: start tab 1.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Games playing", ((TextView) main.findViewById(R.id.mainToolbarTitleText)).getText().toString());
    }
}
