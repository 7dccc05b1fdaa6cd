/*
 * Drives the general settings screen the way a user does: each row click opens a MaterialDialog,
 * and pick taps one list entry in it. The limit row's dialog is answered by setting its number
 * picker and pressing the positive button. The stored UserSettings are then read through
 * CustomSystemsTest.settings() and compared with the picked positions, together with two secondary
 * texts. The custom systems and custom field rows are checked only for the activity they start.
 */
package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;
import com.seltador.gamebacklogapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.model.UserSettings;

/**
 * General settings (SET-9): each row's choice is stored as soon as it is picked, and two rows open
 * the custom systems and custom field group screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsGeneralTest {

    /**
     * The most recently shown dialog is the one opened by the row click just before, so each pick
     * answers that row.
     */
    private static void pick(int position) {
        RecyclerView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        CustomSystemsTest.row(list, position).performClick();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void storesEachChoiceAndOpensTheCustomScreens() {
        SettingsGeneral screen = Robolectric.buildActivity(SettingsGeneral.class).setup().get();

        screen.settings_general_default_tab_relative.performClick();
        // Default-tab position 2 is stored as tab 2 and labelled "Finished". Position 1 of the
        // limit-type and search-popup lists is expected to turn off the soft limit and the search
        // popup. Date-format position 2 is stored as 2.
        pick(2);
        screen.settings_general_limit_type_relative.performClick();
        pick(1);
        screen.settings_general_igdb_popup_relative.performClick();
        pick(1);
        screen.settings_general_date_format_relative.performClick();
        pick(2);
        screen.settings_general_max_limit_relative.performClick();
        // The limit dialog's custom view holds the picker with id releaseYearPicker. Its value 7
        // is set and confirmed with the positive button, after which 7 is stored and shown as the
        // row's secondary text.
        MaterialDialog limit = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((MaterialNumberPicker) limit.getCustomView().findViewById(R.id.releaseYearPicker)).setValue(7);
        limit.getActionButton(DialogAction.POSITIVE).performClick();

        UserSettings settings = CustomSystemsTest.settings();
        assertEquals(2, settings.getDefaultTabAtStart());
        assertFalse(settings.isSoftLimit());
        assertFalse(settings.isShowIgdbSearchPopup());
        assertEquals(2, settings.getDateFormat());
        assertEquals(7, settings.getPlayingNowGameLimit());
        assertEquals("Finished", text(screen.settings_general_default_tab_secondary_text));
        assertEquals("7", text(screen.settings_general_max_limit_secondary_text));

        screen.settings_general_custom_systems_type_relative.performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the
        // activity started by the click just before it.
        assertEquals(CustomSystemsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.settings_general_custom_fields_type_relative.performClick();
        assertEquals(CustomFieldGroupsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
