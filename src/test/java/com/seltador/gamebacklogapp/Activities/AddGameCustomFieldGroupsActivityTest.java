/*
 * Robolectric tests for the screen that attaches a custom field group to a stored game, covering a
 * new group, a group copied from a template, and editing a group in place. Before each test a Game
 * with key "g1" and title "Celeste" is stored, and open() builds the intent the way the game
 * detail screen does, with "GroupFrom" choosing the mode. onlyGroupOfTheGame re-reads g1 after
 * each save and asserts that it holds exactly one group. The later tests store templates whose
 * field types decide how typed and picked values are parsed.
 */
package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.model.CustomField;
import app.model.CustomGroup;
import app.model.Game;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddGameCustomFieldGroupsActivityTest {

    /**
     * Focus, text and then the Done action, so the form reacts the way it does when a user
     * finishes a field.
     */
    private static void type(EditText box, String text) {
        box.requestFocus();
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Before
    public void storeAGame() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.createObject(Game.class, "g1").setTitle("Celeste"));
        }
    }

    /** Opens the screen the way the game detail screen does, for the stored game "g1". */
    private static AddGameCustomFieldGroupsActivity open(String groupFrom, String key, String id) {
        // Every extra is a string, including "PlayStatus".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGameCustomFieldGroupsActivity.class)
                .putExtra("FromActivity", "GameDetailActivity").putExtra("GroupFrom", groupFrom)
                .putExtra("GameId", "g1").putExtra("PlayStatus", "1");
        // key stays null for "FromNew"; otherwise it is "TemplateId" or "GroupId", carrying the id
        // that the chosen mode needs.
        if (key != null) {
            intent.putExtra(key, id);
        }
        return Robolectric.buildActivity(AddGameCustomFieldGroupsActivity.class, intent).setup().get();
    }

    private static CustomField onlyGroupOfTheGame() {
        // The game is queried again on every call, so values saved by the latest click are read.
        // The size check also shows that an edit replaced the group instead of adding a second
        // one.
        Game game = Realm.getDefaultInstance().where(Game.class).equalTo("id", "g1").findFirst();
        assertEquals(1, game.getGameCustomGroups().size());
        return game.getGameCustomGroups().get(0);
    }

    @Test
    public void addsANewGroupToTheGame() {
        AddGameCustomFieldGroupsActivity activity = open("FromNew", null, null);
        type(activity.customGroupNameExtendedEditText, "Speedrun");
        type(activity.field1NameExtendedEditText, "Best time");
        type(activity.field1ValueExtendedEditText, "25 min");
        activity.saveButton.performClick();
        // A successful save closes the screen, which isFinishing reports.
        assertTrue(activity.isFinishing());
        CustomField group = onlyGroupOfTheGame();
        assertEquals("Speedrun", group.getGroupName());
        assertEquals("Best time", group.getName1());
        assertEquals("25 min", group.getValue1String());
    }

    @Test
    public void addsAGroupFromATemplate() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                CustomGroup template = r.createObject(CustomGroup.class);
                template.setId("t1");
                template.setGroupName("Speedrun");
                template.setFieldName1("Best time");
                // Only field 1 gets a real type. Fields 2 to 4 get -1, the value that
                // CustomFieldGroupsTest expects to be stored for a field the user left unset.
                template.setFieldType1(1);
                template.setFieldType2(-1);
                template.setFieldType3(-1);
                template.setFieldType4(-1);
            });
        }
        AddGameCustomFieldGroupsActivity activity = open("FromTemplateId", "TemplateId", "t1");
        // The group name is filled in from the template before anything is typed, and field 1's
        // name is copied into the group on save.
        assertEquals("Speedrun", activity.customGroupNameExtendedEditText.getText().toString());
        type(activity.field1ValueExtendedEditText, "31 min");
        activity.saveButton.performClick();
        CustomField group = onlyGroupOfTheGame();
        assertEquals("Best time", group.getName1());
        assertEquals("31 min", group.getValue1String());
    }

    @Test
    public void editsAGroupInPlace() {
        AddGameCustomFieldGroupsActivity activity = open("FromNew", null, null);
        type(activity.customGroupNameExtendedEditText, "Speedrun");
        type(activity.field1NameExtendedEditText, "Best time");
        type(activity.field1ValueExtendedEditText, "25 min");
        activity.saveButton.performClick();
        String id = onlyGroupOfTheGame().getItemId();

        AddGameCustomFieldGroupsActivity edit = open("FromClickedEdit", "GroupId", id);
        // In edit mode the toolbar title is "Edit " followed by the group name, and the stored
        // value is shown in its box.
        assertEquals("Edit Speedrun", edit.customGroupEditToolbar.getTitle().toString());
        assertEquals("25 min", edit.field1ValueExtendedEditText.getText().toString());
        type(edit.field1ValueExtendedEditText, "22 min");
        edit.saveButton.performClick();
        // The group is changed in place: there is still one group, and it now holds the new value.
        assertEquals("22 min", onlyGroupOfTheGame().getValue1String());
    }

    @Test
    public void opensInTheLightAndTheCustomTheme() {
        // Themes 1 and 2 are stored in turn, and a new-group screen is opened under each to check
        // its toolbar title.
        for (int theme : new int[] {1, 2}) {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(r -> r.where(app.model.UserSettings.class).findFirst().setThemeInt(theme));
            }
            AddGameCustomFieldGroupsActivity activity = open("FromNew", null, null);
            assertEquals("New custom field group", activity.customGroupEditToolbar.getTitle().toString());
        }
    }

    /** Stores the template "Stats" whose fields 1 to 3 take the given types and opens it for g1. */
    private static AddGameCustomFieldGroupsActivity openTemplate(int type1, int type2, int type3) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                CustomGroup template = r.createObject(CustomGroup.class);
                template.setId("t2");
                template.setGroupName("Stats");
                template.setFieldName1("One");
                template.setFieldType1(type1);
                template.setFieldName2("Two");
                template.setFieldType2(type2);
                template.setFieldName3("Three");
                template.setFieldType3(type3);
                // Field 4 is set to -1, so only three fields take values.
                template.setFieldType4(-1);
            });
        }
        return open("FromTemplateId", "TemplateId", "t2");
    }

    @Test
    public void tooLongWholeNumberAndLeadingDecimalPointAreTyped() {
        // Types 2, 3 and 2 make fields 1 and 3 whole numbers and field 2 a decimal, as the stored
        // getters show.
        AddGameCustomFieldGroupsActivity activity = openTemplate(2, 3, 2);
        activity.field1ValueExtendedEditText.requestFocus();
        // The box first holds ten digits, and then an eleventh is typed. 12345678901 is larger
        // than Integer.MAX_VALUE (2147483647), and the stored value stays 1234567890.
        activity.field1ValueExtendedEditText.setText("1234567890");
        type(activity.field1ValueExtendedEditText, "12345678901");
        activity.field2ValueExtendedEditText.requestFocus();
        // A decimal typed as "." and then ".5" is stored as 0.5.
        activity.field2ValueExtendedEditText.setText(".");
        type(activity.field2ValueExtendedEditText, ".5");
        type(activity.field3ValueExtendedEditText, "7");
        activity.saveButton.performClick();
        CustomField group = onlyGroupOfTheGame();
        assertEquals(1234567890, group.getValue1Int());
        assertEquals(0.5f, group.getValue2Float(), 0f);
        assertEquals(7, group.getValue3Int());
    }

    @Test
    public void pickedDateIsKeptWestOfUtc() {
        TimeZone zone = TimeZone.getDefault();
        // New York is several hours behind UTC, so midnight UTC on the 15th is still the evening
        // of the 14th there. The picked day must nevertheless read back as 15 in local time.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // Types 5 and 5 make fields 1 and 2 date fields, and field 3 is set to -1.
            AddGameCustomFieldGroupsActivity activity = openTemplate(5, 5, -1);
            activity.field1ValueExtendedEditText.performClick();
            pickDay(activity, 15);
            activity.field2ValueExtendedEditText.performClick();
            pickDay(activity, 15);
            activity.saveButton.performClick();
            Calendar stored = Calendar.getInstance();
            stored.setTime(onlyGroupOfTheGame().getValue1Date());
            assertEquals(15, stored.get(Calendar.DAY_OF_MONTH));
            stored.setTime(onlyGroupOfTheGame().getValue2Date());
            assertEquals(15, stored.get(Calendar.DAY_OF_MONTH));
        } finally {
            // The default zone is restored even when an assertion fails, so tests that run later
            // are not affected.
            TimeZone.setDefault(zone);
        }
    }

    /** Taps the day of this month in the date picker on screen (it opens at this month) and confirms it. */
    private static void pickDay(AddGameCustomFieldGroupsActivity activity, int day) {
        // Idling lets the date picker dialog fragment appear. It is the last fragment in the list.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        View picker = ((DialogFragment) shown.get(shown.size() - 1)).getDialog().getWindow().getDecorView();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes every field, including the time, so the calendar holds midnight UTC on
        // the given day of the current UTC month.
        utc.clear();
        utc.set(Calendar.getInstance(utc.getTimeZone()).get(Calendar.YEAR), Calendar.getInstance(utc.getTimeZone()).get(Calendar.MONTH), day);
        for (GridView month : grids(picker, new ArrayList<>())) {
            for (int i = 0; i < month.getCount(); i++) {
                // Each grid cell's adapter item is compared with that midnight as a Long in
                // milliseconds, and every GridView found is searched, so the matching day is
                // tapped wherever its month grid is.
                if (Long.valueOf(utc.getTimeInMillis()).equals(month.getAdapter().getItem(i))) month.performItemClick(null, i, 0);
            }
        }
        // The confirm button carries the Material library's id. A final idle lets the picked date
        // reach the form.
        picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<GridView> grids(View view, List<GridView> found) {
        // Every GridView under the view is collected depth-first into the passed list, which is
        // then returned.
        if (view instanceof GridView) found.add((GridView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                grids(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
