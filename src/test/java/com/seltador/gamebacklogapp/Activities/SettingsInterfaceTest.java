/*
 * All tests share one Realm that settings() opens lazily and closeRealm closes after each test.
 * UserSettings read from it therefore stay usable while the assertions run. Row clicks open
 * MaterialDialogs that pick answers, and clicks that start screens are checked through nextScreen.
 * The favourite icon is chosen by calling the activity's IconDialog callback directly with icon
 * 920 from the activity's own icon pack.
 */
package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.maltaisn.icondialog.IconDialog;
import com.maltaisn.icondialog.data.Icon;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.model.UserSettings;
import io.realm.Realm;
import java.util.Collections;

/**
 * The interface settings screen used as a user uses it: rows are tapped, dialogs answered, and
 * what the screen stored is read back from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsInterfaceTest {

    /**
     * Opened on the first settings() call and kept open for the rest of the test, so managed
     * objects read from it remain valid.
     */
    private Realm realm;

    private UserSettings settings() {
        if (realm == null) realm = Realm.getDefaultInstance();
        return realm.where(UserSettings.class).findFirst();
    }

    @After
    public void closeRealm() {
        // Stays null in a test that never read the settings, so only an instance that was actually
        // opened gets closed.
        if (realm != null) realm.close();
    }

    /** Taps the row at position in the list of the dialog shown last. */
    private static void pick(int position) {
        // Under Robolectric the dialog's list has no size until it is measured and laid out. A
        // 1000 by 10000 pixel box gives the rows room to receive view holders, without which
        // findViewHolderForAdapterPosition has nothing to click.
        RecyclerView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Consumes the intent of the next started activity and returns its component class name.
     */
    private static String nextScreen(SettingsInterface screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void themeChoiceIsStoredAndRowsOpenTheirScreens() {
        SettingsInterface screen = Robolectric.buildActivity(SettingsInterface.class).setup().get();

        screen.settings_interface_theme_relative.performClick();
        // Theme entry 1 is stored as themeInt 1, and the row's secondary text changes to "Light"
        // straight away.
        pick(1);
        assertEquals(1, settings().getThemeInt());
        assertEquals("Light", text(screen.settings_interface_theme_secondary_text));

        screen.settings_interface_card_layout_relative.performClick();
        // Card layout entry 2 starts SettingsFinishedLayout.
        pick(2);
        assertEquals(SettingsFinishedLayout.class.getName(), nextScreen(screen));
        screen.settings_interface_custom_theme_relative.performClick();
        assertEquals(CustomThemeColors.class.getName(), nextScreen(screen));
        screen.settings_interface_card_background_relative.performClick();
        assertEquals(GameCardColorsActivity.class.getName(), nextScreen(screen));
    }

    @Test
    public void favouriteIconPickedInTheIconDialogIsStoredAndShown() {
        SettingsInterface screen = Robolectric.buildActivity(SettingsInterface.class).setup().get();

        screen.settings_interface_fav_icon_relative.performClick();
        // The icon dialog is added as a fragment, so the main looper is drained before the dialog
        // is looked up under the "icon-dialog" tag.
        shadowOf(Looper.getMainLooper()).idle();
        IconDialog dialog = (IconDialog) screen.getSupportFragmentManager().findFragmentByTag("icon-dialog");
        assertNotNull(dialog);
        Icon square = screen.getIconDialogIconPack().getIcon(920);
        // Calls the selection callback directly, as the dialog would. Icon 920 must then be stored
        // as the favourite, and a drawable must appear at the left of the row's secondary text.
        screen.onIconDialogIconsSelected(dialog, Collections.singletonList(square));

        assertEquals(920, settings().getFavIcon());
        assertNotNull(screen.settings_interface_fav_icon_secondary_text.getCompoundDrawables()[0]);
    }
}
