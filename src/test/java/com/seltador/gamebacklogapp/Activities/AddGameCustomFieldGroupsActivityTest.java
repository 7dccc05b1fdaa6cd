package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.model.CustomField;
import app.model.Game;
import io.realm.Realm;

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

    @Test
    public void addsANewGroupToTheGame() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.createObject(Game.class, "g1").setTitle("Celeste"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGameCustomFieldGroupsActivity.class)
                .putExtra("FromActivity", "GameDetailActivity").putExtra("GroupFrom", "FromNew")
                .putExtra("GameId", "g1").putExtra("PlayStatus", "1");
        AddGameCustomFieldGroupsActivity activity = Robolectric.buildActivity(AddGameCustomFieldGroupsActivity.class, intent).setup().get();
        type(activity.customGroupNameExtendedEditText, "Speedrun");
        type(activity.field1NameExtendedEditText, "Best time");
        type(activity.field1ValueExtendedEditText, "25 min");
        activity.saveButton.performClick();
        assertTrue(activity.isFinishing());
        try (Realm realm = Realm.getDefaultInstance()) {
            Game game = realm.where(Game.class).equalTo("id", "g1").findFirst();
            assertEquals(1, game.getGameCustomGroups().size());
            CustomField group = game.getGameCustomGroups().get(0);
            assertEquals("Speedrun", group.getGroupName());
            assertEquals("Best time", group.getName1());
            assertEquals("25 min", group.getValue1String());
        }
    }
}
