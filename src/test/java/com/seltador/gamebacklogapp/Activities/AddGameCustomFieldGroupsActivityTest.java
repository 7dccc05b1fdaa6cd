package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.model.CustomField;
import app.model.CustomGroup;
import app.model.Game;
import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddGameCustomFieldGroupsActivityTest {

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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGameCustomFieldGroupsActivity.class)
                .putExtra("FromActivity", "GameDetailActivity").putExtra("GroupFrom", groupFrom)
                .putExtra("GameId", "g1").putExtra("PlayStatus", "1");
        if (key != null) {
            intent.putExtra(key, id);
        }
        return Robolectric.buildActivity(AddGameCustomFieldGroupsActivity.class, intent).setup().get();
    }

    private static CustomField onlyGroupOfTheGame() {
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
                template.setFieldType1(1);
                template.setFieldType2(-1);
                template.setFieldType3(-1);
                template.setFieldType4(-1);
            });
        }
        AddGameCustomFieldGroupsActivity activity = open("FromTemplateId", "TemplateId", "t1");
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
        assertEquals("Edit Speedrun", edit.customGroupEditToolbar.getTitle().toString());
        assertEquals("25 min", edit.field1ValueExtendedEditText.getText().toString());
        type(edit.field1ValueExtendedEditText, "22 min");
        edit.saveButton.performClick();
        assertEquals("22 min", onlyGroupOfTheGame().getValue1String());
    }

    @Test
    public void opensInTheLightAndTheCustomTheme() {
        for (int theme : new int[] {1, 2}) {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(r -> r.where(app.model.UserSettings.class).findFirst().setThemeInt(theme));
            }
            AddGameCustomFieldGroupsActivity activity = open("FromNew", null, null);
            assertEquals("New custom field group", activity.customGroupEditToolbar.getTitle().toString());
        }
    }
}
