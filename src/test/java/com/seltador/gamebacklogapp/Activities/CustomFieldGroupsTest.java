/*
 * Tests for custom field group templates, driven through the list screen and the add and edit
 * forms, with the results checked in the group list of the first UserSettings row.
 * createGroupThroughTheForm is the shared path: it starts from an empty list, opens the form
 * through the FAB, has two incomplete saves refused, sets an icon, and saves. It returns the list
 * screen's controller, and each test then pauses and resumes the list before checking it or
 * opening a listed group's edit/delete dialog.
 */
package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.maltaisn.icondialog.IconDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.model.CustomGroup;
import app.model.UserSettings;
import io.realm.Realm;
import io.realm.RealmList;
import java.util.Collections;

/**
 * Custom field group templates (FIELD-1 to 4) as a user handles them: the list screen, its FAB,
 * the create and edit forms with their checks, and the edit/delete dialog of a listed group.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomFieldGroupsTest {

    /**
     * The list is read again on every call, so it reflects the latest save or delete.
     */
    private static RealmList<CustomGroup> storedGroups() {
        return Realm.getDefaultInstance().where(UserSettings.class).findFirst().getUserSettingsCustomGroupRealmList();
    }

    /**
     * Unlike the other tests, typing here sets the text without a Done action.
     */
    private static void type(EditText box, String text) {
        box.requestFocus();
        box.setText(text);
    }

    private static void layOut(RecyclerView list) {
        // Exact sizes force a full layout, so the RecyclerView creates holders for its rows. A
        // height of 10000 lets every row fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
    }

    /** Taps the row at position in the list of the dialog shown last. */
    private static void pick(int position) {
        // The row belongs to the list inside the MaterialDialog shown last, which is laid out
        // before the holder is looked up.
        RecyclerView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** True when a shown text of the box (its error line) reads text. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText)) {
            // getVisibility checks only this view's own flag, not its parents', and the text is
            // compared as a String.
            return view.getVisibility() == View.VISIBLE && text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Creates the group "Run" the way a user does: FAB on the list, then the create form. */
    private static ActivityController<CustomFieldGroupsActivity> createGroupThroughTheForm() {
        ActivityController<CustomFieldGroupsActivity> listController =
                Robolectric.buildActivity(CustomFieldGroupsActivity.class).setup();
        CustomFieldGroupsActivity list = listController.get();
        // The empty view is visible, which shows that no group is stored when the flow starts.
        assertEquals(View.VISIBLE, list.customFieldGroupsEmptyViewRelative.getVisibility());
        list.fab.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(AddCustomFieldGroupsActivity.class.getName(), started.getComponent().getClassName());

        AddCustomFieldGroupsActivity form = Robolectric.buildActivity(AddCustomFieldGroupsActivity.class, started).setup().get();
        // An empty form is saved first, and nothing may be stored.
        form.saveButton.performClick();
        assertEquals(0, storedGroups().size());

        type(form.customGroupNameExtendedEditText, "Run");
        type(form.field1NameExtendedEditText, "Best time");
        form.field1DataTypeTextFieldBox.performClick();
        // Row 1 of the type dialog is picked for both fields. The test that follows reads field 1
        // back as type 2 and field 2 as type 1.
        pick(1);
        // Field 2 is shown as a text field but left without a name: the form refuses to save.
        form.field2DataTypeTextFieldBox.performClick();
        pick(1);
        form.saveButton.performClick();
        assertTrue(shows(form.field2NameTextFieldBox, "Field 2 name is empty."));
        assertFalse(form.isFinishing());
        assertEquals(0, storedGroups().size());
        type(form.field2NameExtendedEditText, "Route");

        form.field1IconTextFieldBox.performClick();
        // Idling adds the icon dialog fragment under the tag "icon-dialog". The selection callback
        // is then called directly with icon 922 from the form's icon pack, and the group stores
        // 922 as its first icon.
        shadowOf(Looper.getMainLooper()).idle();
        IconDialog icons = (IconDialog) form.getSupportFragmentManager().findFragmentByTag("icon-dialog");
        assertNotNull(icons);
        form.onIconDialogIconsSelected(icons, Collections.singletonList(form.getIconDialogIconPack().getIcon(922)));

        form.saveButton.performClick();
        assertTrue(form.isFinishing());
        // The list screen's controller is returned so that callers can pause and resume it, as
        // when coming back from the form.
        return listController;
    }

    @Test
    public void createsAGroupWithItsFieldTypesAndListsIt() {
        ActivityController<CustomFieldGroupsActivity> listController = createGroupThroughTheForm();
        CustomGroup group = storedGroups().get(0);
        assertEquals("Run", group.getGroupName());
        assertEquals("Best time", group.getFieldName1());
        assertEquals(2, group.getFieldType1());
        assertEquals(922, group.getIconInt1());
        assertEquals("Route", group.getFieldName2());
        assertEquals(1, group.getFieldType2());
        assertEquals(-1, group.getFieldType3());

        // After pausing and resuming, the list shows one row and hides its empty view.
        CustomFieldGroupsActivity list = listController.pause().resume().get();
        assertEquals(1, list.customFieldGroupsRecyclerview.getAdapter().getItemCount());
        assertEquals(View.GONE, list.customFieldGroupsEmptyViewRelative.getVisibility());
    }

    @Test
    public void editsAListedGroupThroughItsDialog() {
        // The list is resumed before the row's edit button is found. Row 0 of the dialog that
        // opens starts EditCustomFieldGroupsActivity for this group.
        CustomFieldGroupsActivity list = createGroupThroughTheForm().pause().resume().get();
        layOut(list.customFieldGroupsRecyclerview);
        list.customFieldGroupsRecyclerview.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.seltador.gamebacklogapp.R.id.rowCustomGroupEditButton).performClick();
        pick(0);
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(EditCustomFieldGroupsActivity.class.getName(), started.getComponent().getClassName());

        EditCustomFieldGroupsActivity form = Robolectric.buildActivity(EditCustomFieldGroupsActivity.class, started).setup().get();
        assertEquals("Run", form.customGroupNameExtendedEditText.getText().toString());
        assertEquals("Best time", form.field1NameExtendedEditText.getText().toString());
        // A name made only of a space is refused as empty, and the stored name stays "Run".
        type(form.customGroupNameExtendedEditText, " ");
        form.saveButton.performClick();
        assertTrue(shows(form.customGroupNameTextFieldBox, "Group name cannot be empty."));
        assertEquals("Run", storedGroups().get(0).getGroupName());

        type(form.field1NameExtendedEditText, "Fastest");
        type(form.customGroupNameExtendedEditText, "Speedrun");
        form.saveButton.performClick();
        assertTrue(form.isFinishing());
        // The saved edit changes the existing group: there is still one, with the new name and
        // field name.
        assertEquals(1, storedGroups().size());
        assertEquals("Speedrun", storedGroups().get(0).getGroupName());
        assertEquals("Fastest", storedGroups().get(0).getFieldName1());
    }

    @Test
    public void deletesAListedGroupAfterConfirming() {
        CustomFieldGroupsActivity list = createGroupThroughTheForm().pause().resume().get();
        layOut(list.customFieldGroupsRecyclerview);
        list.customFieldGroupsRecyclerview.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.seltador.gamebacklogapp.R.id.rowCustomGroupEditButton).performClick();
        // Row 1 of the row's dialog asks for confirmation, titled with the group's name.
        pick(1);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete Run?", confirm.getTitleView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals(0, storedGroups().size());
        // Once confirmed, the group is gone and the empty view shows again, with no pause or
        // resume of the list needed.
        assertEquals(View.VISIBLE, list.customFieldGroupsEmptyViewRelative.getVisibility());
    }
}
