/*
 * Builds ProgressNotesActivity through create, start and resume and checks its toolbar title. It
 * then shows a ReviewDialogFragment through the activity's fragment manager and confirms that the
 * dialog is showing and that its extended text field keeps the typed text.
 */
package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.seltador.gamebacklogapp.DialogFragments.ReviewDialogFragment;
import com.seltador.gamebacklogapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressNotesActivityTest {

    @Test
    public void opensWithItsTitleAndHostsTheReviewDialog() {
        ProgressNotesActivity activity = Robolectric.buildActivity(ProgressNotesActivity.class).setup().get();
        assertEquals("Progress Notes", ((Toolbar) activity.findViewById(R.id.commentListToolbar)).getTitle().toString());

        ReviewDialogFragment review = new ReviewDialogFragment();
        review.show(activity.getSupportFragmentManager(), "review");
        // show() commits the fragment transaction through the main looper. The looper is drained
        // here so that getDialog() returns a dialog that is already showing rather than null.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(review.getDialog().isShowing());
        EditText text = review.getDialog().findViewById(R.id.reviewDialogExtendedEditText);
        text.setText("Great game");
        assertEquals("Great game", text.getText().toString());
    }
}
