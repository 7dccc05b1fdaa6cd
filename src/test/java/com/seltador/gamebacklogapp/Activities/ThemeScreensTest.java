/*
 * Drives the theme screens under Robolectric and checks each choice in two places: in Realm (the
 * ThemeSettings row named customTheme, or the single UserSettings row) and on screen in a freshly
 * built activity. Colour checks call onColorSelected directly with an index and an ARGB int, which
 * skips the picker, then compare the stored hex string and a view's colour. Several tests store
 * theme number 2 with useTheme before building the screen. Each helper opens and closes its own
 * Realm instance, so no instance outlives a check.
 */
package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.seltador.gamebacklogapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.model.ThemeSettings;
import app.model.UserSettings;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class ThemeScreensTest {

    /**
     * findFirst gives null when no row matches, and every caller dereferences the result at once.
     */
    private static ThemeSettings customTheme(Realm realm) {
        return realm.where(ThemeSettings.class).equalTo("ThemeName", "customTheme").findFirst();
    }

    private static void useTheme(int themeInt) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Realm allows changes to managed objects only inside a transaction, so the theme
            // number is written to the first UserSettings row within one. A missing row would
            // throw a NullPointerException here.
            realm.executeTransaction(r -> r.where(UserSettings.class).findFirst().setThemeInt(themeInt));
        }
    }

    private static int textColor(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    private static int background(android.app.Activity activity, int id) {
        // Assumes the view's background is a plain ColorDrawable. Any other drawable makes the
        // cast throw ClassCastException.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    private static MaterialDialog latestDialog() {
        // Runs the pending main-looper work first, so a dialog shown through a posted message
        // exists before the latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void customThemeColourIsStoredAndShownAgainOnReopen() {
        useTheme(2);
        CustomThemeColors screen = Robolectric.buildActivity(CustomThemeColors.class).setup().get();
        // Index 8 is the slot this test expects to drive the content header colour. The int is
        // stored as lower-case hex with its alpha, so 0xFF336699 becomes #ff336699.
        screen.onColorSelected(8, 0xFF336699);
        assertEquals(0xFF336699, textColor(screen, R.id.toolbar_title_colors_bg_text));
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals("#ff336699", customTheme(realm).getContentHeader());
        }
        // A second, newly built activity shows the colour on the theme setting text, which proves
        // the value is read back from Realm and not kept in the first instance.
        CustomThemeColors reopened = Robolectric.buildActivity(CustomThemeColors.class).setup().get();
        assertEquals(0xFF336699, textColor(reopened, R.id.popup_theme_setting_text));
    }

    @Test
    public void customDividerKeepsALowAlpha() {
        useTheme(2);
        CustomThemeColors screen = Robolectric.buildActivity(CustomThemeColors.class).setup().get();
        // A low alpha is kept as it is: 0x05FFFFFF is stored as #05ffffff and comes back as the
        // same int on the divider background, not forced opaque.
        screen.onColorSelected(12, 0x05FFFFFF);
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals("#05ffffff", customTheme(realm).getDividerColor());
        }
        CustomThemeColors reopened = Robolectric.buildActivity(CustomThemeColors.class).setup().get();
        assertEquals(0x05FFFFFF, background(reopened, R.id.theme_divider_4));
    }

    @Test
    public void customThemeFlagIsChosenInItsDialog() {
        CustomThemeColors screen = Robolectric.buildActivity(CustomThemeColors.class).setup().get();
        screen.findViewById(R.id.popup_theme_setting_relative).performClick();
        MaterialDialog dialog = latestDialog();
        // Adapter position 1 of the dialog's list is the light option, as the setting text and the
        // stored isPopupMenuDark value of false confirm.
        dialog.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(screen.getString(R.string.theme_light_string),
                ((TextView) screen.findViewById(R.id.popup_theme_setting_text)).getText().toString());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertFalse(customTheme(realm).isPopupMenuDark());
        }
    }

    @Test
    public void customThemeResetWritesTheDefaultsBack() {
        CustomThemeColors screen = Robolectric.buildActivity(CustomThemeColors.class).setup().get();
        screen.onColorSelected(0, 0xFF336699);
        // The reset action asks for confirmation, and only the dialog's positive button writes the
        // defaults. The toolbar title therefore reads the upper-case #FFFFFFFF default again, even
        // though index 0 had just been changed.
        shadowOf(screen).clickMenuItem(R.id.action_reset_colors);
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals("#FFFFFFFF", customTheme(realm).getToolbarTitle());
        }
    }

    @Test
    public void cardColoursAreStoredUnderTheSettingsNames() {
        GameCardColorsActivity screen = Robolectric.buildActivity(GameCardColorsActivity.class).setup().get();
        // On this screen index 4 lands in the statistics background and index 10 in the backlog
        // divider of UserSettings, again stored as lower-case hex with alpha.
        screen.onColorSelected(4, 0xFF112233);
        screen.onColorSelected(10, 0x08FFFFFF);
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            assertEquals("#ff112233", settings.getStatisticsBackgroundColor());
            assertEquals("#08ffffff", settings.getBacklogDividerColor());
        }
        Robolectric.buildActivity(GameCardColorsActivity.class).setup();
    }

    @Test
    public void missingCardColoursGetDefaultsWhenTheScreenOpens() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Clearing the wishlist colour leaves the field null, which is the case the screen has
            // to fill when it opens.
            realm.executeTransaction(r -> r.where(UserSettings.class).findFirst().setWishlistBackgroundColor(null));
            assertNull(realm.where(UserSettings.class).findFirst().getWishlistBackgroundColor());
        }
        Robolectric.buildActivity(GameCardColorsActivity.class).setup();
        try (Realm realm = Realm.getDefaultInstance()) {
            // Setting up the screen writes the default #FF89929F into the null field.
            assertEquals("#FF89929F", realm.where(UserSettings.class).findFirst().getWishlistBackgroundColor());
        }
    }

    @Test
    public void themeSelectStoresTheChosenThemeAndTicksIt() {
        ThemeSelectActivity screen = Robolectric.buildActivity(ThemeSelectActivity.class).setup().get();
        // One click on the light row stores theme 1 and moves the tick, so afterwards only the
        // light tick is visible.
        screen.findViewById(R.id.theme_light_relative).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.theme_light_tick).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.theme_dark_tick).getVisibility());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(1, realm.where(UserSettings.class).findFirst().getThemeInt());
        }
    }

    @Test
    public void themeSelectStoresCustomColoursReadably() {
        useTheme(2);
        ThemeSelectActivity screen = Robolectric.buildActivity(ThemeSelectActivity.class).setup().get();
        // Here index 3 sets the toolbar background and index 12 the divider. The divider change
        // shows on theme_divider_1 at once, before any reopen.
        screen.onColorSelected(3, 0xFF445566);
        screen.onColorSelected(12, 0x08FFFFFF);
        assertEquals(0x08FFFFFF, background(screen, R.id.theme_divider_1));
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals("#ff445566", customTheme(realm).getToolbarBackground());
            assertEquals("#08ffffff", customTheme(realm).getDividerColor());
        }
        ThemeSelectActivity reopened = Robolectric.buildActivity(ThemeSelectActivity.class).setup().get();
        assertEquals(0xFF445566, background(reopened, R.id.theme_select_toolbar));
    }
}
