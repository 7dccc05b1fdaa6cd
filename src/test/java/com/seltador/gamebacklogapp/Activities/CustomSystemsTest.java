/*
 * Robolectric tests that drive the custom systems screen the way a user does and then read the
 * stored list back through `settings()`. The FAB opens a name dialog, and `enter()` fills in and
 * confirms whichever dialog was shown last. `row()` forces a layout pass so that rows exist, and
 * the more button of a row opens a popup that `chooseFromPopup()` taps. The steps have to run in
 * the written order, because each helper acts on the dialog or popup that the step before it
 * opened.
 */
package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.seltador.gamebacklogapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.model.UserSettings;
import io.realm.Realm;
import java.util.Arrays;

/**
 * Custom systems (SET-10) on their own screen: added with the FAB, renamed and deleted through a
 * row's more menu, with the duplicate checks of the name dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomSystemsTest {

    /**
     * Casts the dialog most recently shown. A dialog of another type fails here with a
     * ClassCastException.
     */
    static MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Types name into the input dialog shown last and presses its positive button. */
    static MaterialDialog enter(String name) {
        MaterialDialog dialog = latestDialog();
        dialog.getInputEditText().setText(name);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        return dialog;
    }

    /**
     * Without a measure and layout pass the recycler has bound no view holders, so the lookup
     * would return null and `itemView` would throw. The fixed 1000 by 10000 size leaves room for
     * every row these tests create.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Walks the views depth first and returns the first ListView it finds, or null when the tree
     * holds none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps an entry of the popup menu shown last: 0 edit, 1 delete. */
    static void chooseFromPopup(int position) {
        // The popup menu's entries live in a ListView somewhere inside the content view of the
        // latest PopupWindow. The item click is fired with a null view and id 0, at the given
        // position only.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        listIn(popup.getContentView()).performItemClick(null, position, 0);
    }

    static UserSettings settings() {
        // Opens a fresh default Realm and reads the first UserSettings row, which holds the custom
        // systems list. Realm's `findFirst` returns null when no row exists.
        return Realm.getDefaultInstance().where(UserSettings.class).findFirst();
    }

    @Test
    public void addsRenamesAndDeletesACustomSystem() {
        CustomSystemsActivity screen = Robolectric.buildActivity(CustomSystemsActivity.class).setup().get();
        // Before any custom system is added, the empty placeholder is shown.
        assertEquals(View.VISIBLE, screen.customSystemsEmptyViewRelative.getVisibility());

        screen.fab.performClick();
        // A name that is already a built-in system is refused. The error is set on the input field
        // and the dialog stays open, so the next `enter()` types into this same dialog.
        MaterialDialog add = enter("Nintendo Switch");
        assertEquals("Already exists in system list", add.getInputEditText().getError().toString());
        assertTrue(add.isShowing());
        // The surrounding spaces are trimmed, so the stored entry is "Pocket Station".
        enter("  Pocket Station ");
        assertEquals(Arrays.asList("Pocket Station"), settings().getCustomSystemStringArray());
        assertEquals(View.GONE, screen.customSystemsEmptyViewRelative.getVisibility());
        View first = row(screen.customSystemsRecyclerview, 0);
        assertEquals("Pocket Station", ((TextView) first.findViewById(R.id.searchSystemOuterRowTextView)).getText().toString());

        screen.fab.performClick();
        enter("Handheld Box");
        // Entering "Handheld Box" a second time, now that it is stored, is checked against the
        // user's own list and refused with a different message from the built-in case.
        MaterialDialog again = enter("Handheld Box");
        assertEquals("Already exists in your custom systems", again.getInputEditText().getError().toString());
        again.dismiss();

        // Row 0 is now "Handheld Box": the screen lists the newest entry first, while the stored
        // array keeps insertion order. Renaming it therefore changes the second stored entry in
        // place, which gives the ["Pocket Station", "Handheld Console"] checked next.
        row(screen.customSystemsRecyclerview, 0).findViewById(R.id.searchSystemOuterRowMoreButton).performClick();
        chooseFromPopup(0);
        enter("Handheld Console");
        assertEquals(Arrays.asList("Pocket Station", "Handheld Console"), settings().getCustomSystemStringArray());

        // Row 1 is "Pocket Station". Popup entry 1 is delete, and the positive button confirms it,
        // which leaves only "Handheld Console".
        row(screen.customSystemsRecyclerview, 1).findViewById(R.id.searchSystemOuterRowMoreButton).performClick();
        chooseFromPopup(1);
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Arrays.asList("Handheld Console"), settings().getCustomSystemStringArray());
    }
}
