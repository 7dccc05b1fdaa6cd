/*
 * Drives the about, licenses and three card-layout settings screens through Robolectric and checks
 * the choices they write to the single UserSettings record. settings() opens one Realm per test on
 * first use and closeRealm() closes it afterwards. pick() answers the list dialog a row opens, and
 * text() reads labels back. Each card-layout test flips a switch and sets an icon slot, then
 * checks both the stored value and the label the screen shows. The finished-card test also checks
 * that reset only takes effect once its confirmation dialog is accepted.
 */
package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.seltador.gamebacklogapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.model.UserSettings;
import io.realm.Realm;

/**
 * The about, licenses and card-layout settings screens, used as a user uses them: rows
 * are tapped, list dialogs answered, and what the screen stored is read back from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Opened lazily by settings() and closed by closeRealm(), so a test that never reads settings
     * opens no Realm.
     */
    private Realm realm;

    /**
     * Queries the first UserSettings each time it is called, so every assertion sees what the
     * screen has just stored rather than an earlier reading.
     */
    private UserSettings settings() {
        if (realm == null) realm = Realm.getDefaultInstance();
        return realm.where(UserSettings.class).findFirst();
    }

    @After
    public void closeRealm() {
        if (realm != null) realm.close();
    }

    /** Taps the row at position in the list of the dialog shown last. */
    private static void pick(int position) {
        RecyclerView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // The dialog's list is measured and laid out at a fixed 1000 by 10000 pixels, tall enough
        // that row 15 gets a view holder too. Without a layout pass,
        // findViewHolderForAdapterPosition finds no holder and the click below fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void backlogCardSlotAndSwitchAreStoredAndShownIncludingPlatinum() {
        SettingsBacklogLayout screen = Robolectric.buildActivity(SettingsBacklogLayout.class).setup().get();
        boolean year = settings().isBacklogShowReleaseYear();

        // The switch is compared with the value read before the click, so the test holds whichever
        // default the settings were seeded with.
        screen.settingsBacklogReleaseyearSwitch.performClick();
        assertEquals(!year, settings().isBacklogShowReleaseYear());

        screen.settingsBacklogIcon1Relative.performClick();
        // Row 8 of the backlog slot's list is the one the screen stores and shows as "Platinum".
        pick(8);
        assertEquals("Platinum", settings().getBacklogIcon1());
        assertEquals("Platinum", text(screen.settingsBacklogIcon1SecondaryText));
    }

    @Test
    public void playingCardSlotAndSwitchAreStoredAndShownIncludingPlatinum() {
        SettingsPlayingLayout screen = Robolectric.buildActivity(SettingsPlayingLayout.class).setup().get();
        boolean note = settings().isPlayingShowProgressNote();

        screen.settingsPlayingProgressnoteSwitch.performClick();
        assertEquals(!note, settings().isPlayingShowProgressNote());

        screen.settingsPlayingIcon4Relative.performClick();
        pick(8);
        assertEquals("Platinum", settings().getPlayingIcon4());
        assertEquals("Platinum", text(screen.settingsPlayingIcon4SecondaryText));
    }

    @Test
    public void finishedCardSlotIsStoredAndResetAsksThenRestoresTheDefaults() {
        SettingsFinishedLayout screen = Robolectric.buildActivity(SettingsFinishedLayout.class).setup().get();

        screen.settingsFinishedIcon2Relative.performClick();
        pick(15);
        assertEquals("Hide", settings().getFinishedIcon2());
        assertEquals("Hide", text(screen.settingsFinishedIcon2SecondaryText));
        screen.settingsFinishedProgressnoteSwitch.performClick();

        // The reset menu item only opens a confirmation dialog, so the slot still holds "Hide"
        // until the dialog's positive button is pressed.
        shadowOf(screen).clickMenuItem(R.id.action_reset_colors);
        assertEquals("Hide", settings().getFinishedIcon2());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Accepting restores the defaults in storage and on screen: slot 2 goes back to "Rating"
        // and the progress-note switch, turned on above, is off again.
        assertEquals("Rating", settings().getFinishedIcon2());
        assertEquals("Rating", text(screen.settingsFinishedIcon2SecondaryText));
        assertEquals(false, settings().isFinishedShowProgressNote());
        assertEquals(false, screen.settingsFinishedProgressnoteSwitch.isChecked());
    }

    @Test
    public void aboutShowsChangelogAndPrivacyPolicyAndOpensLicenses() {
        SettingsAbout about = Robolectric.buildActivity(SettingsAbout.class).setup().get();
        assertTrue(text(about.settings_about_changelog_secondary_text).contains("Version 1.33"));

        about.settings_about_privacy_relative.performClick();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        assertEquals("Privacy Policy", text((TextView) policy.findViewById(androidx.appcompat.R.id.alertTitle)));

        about.settings_about_licenses_relative.performClick();
        // Tapping the licenses row only records a started intent, so the licenses screen is built
        // from that same intent to check what it shows.
        Intent next = shadowOf(about).getNextStartedActivity();
        SettingsLicenses licenses = Robolectric.buildActivity(SettingsLicenses.class, next).setup().get();
        assertEquals("Realm", text(licenses.settingsLicensesTitleRealm));
        assertTrue(text(licenses.settingsLicensesTextApache).contains("Apache License, Version 2.0"));
    }
}
