package com.seltador.gamebacklogapp.Activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import butterknife.BindView;
import app.model.Comment;
import app.model.ThemeSettings;
import app.model.UserSettings;
import com.seltador.gamebacklogapp.Adapters.ProgressNoteAdapter;
import io.realm.Realm;
import java.util.ArrayList;
import lib.text.span.SpanHandler;

public class AddGameActivity extends AppCompatActivity {

    private boolean hasChanges;
    ThemeSettings defaultThemeSettings;
    private UserSettings settings;
    String gameId = null;
    String reviewText, dateFinishedText;
    public static class CommentDialogFragment extends AppCompatDialogFragment {
        ArrayList<Comment> commentList;
        private ProgressNoteAdapter commentAdapter;
        @BindView(com.seltador.gamebacklogapp.R.id.commentListInnerRelativeLayout) RelativeLayout commentListInnerRelativeLayout;
        @BindView(com.seltador.gamebacklogapp.R.id.commentListEmptyView) RelativeLayout progressNotesEmptyView;


        public GradientDrawable createPrimaryDrawable() {
            GradientDrawable shapeDrawable;
            String backgroundColor;
            // try-with-resources closes the Realm instance, so the color string is read and used
            // inside the block. Color.parseColor throws IllegalArgumentException on an unparsable
            // color.
            try (Realm realm = Realm.getDefaultInstance()) {
                shapeDrawable = new GradientDrawable();
                backgroundColor = realm.B0(UserSettings.class).w().getBacklogBackgroundColor();
                shapeDrawable.setShape(GradientDrawable.RECTANGLE);
                float radius = dpToPx(4);
                // Eight values are four x/y corner pairs, all equal, so every corner gets the same
                // dpToPx(4) rounding.
                shapeDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                shapeDrawable.setColor(Color.parseColor(backgroundColor));
            }
            return shapeDrawable;
        }

        /**
         * Identical to createPrimaryDrawable except for which stored color is used.
         */
        public GradientDrawable createSecondaryDrawable() {
            GradientDrawable shapeDrawable;
            String backgroundColor;
            try (Realm realm = Realm.getDefaultInstance()) {
                shapeDrawable = new GradientDrawable();
                backgroundColor = realm.B0(UserSettings.class).w().getFinishedBackgroundColor();
                shapeDrawable.setShape(GradientDrawable.RECTANGLE);
                float radius = dpToPx(4);
                shapeDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                shapeDrawable.setColor(Color.parseColor(backgroundColor));
            }
            return shapeDrawable;
        }

        public GradientDrawable createTertiaryDrawable() {
            GradientDrawable shapeDrawable;
            String backgroundColor;
            try (Realm realm = Realm.getDefaultInstance()) {
                shapeDrawable = new GradientDrawable();
                backgroundColor = realm.B0(UserSettings.class).w().getPlayingBackgroundColor();
                shapeDrawable.setShape(GradientDrawable.RECTANGLE);
                float radius = dpToPx(4);
                shapeDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                shapeDrawable.setColor(Color.parseColor(backgroundColor));
            }
            return shapeDrawable;
        }
        public String getAltColor() {
            String query;
            try (Realm realm = Realm.getDefaultInstance()) {
                // Read while the Realm instance is still open. The String is returned after it
                // closes.
                query = realm.B0(UserSettings.class).w().getBacklogDividerColor();
            }
            return query;
        }
        public String getDefaultColor() {
            String query;
            try (Realm realm = Realm.getDefaultInstance()) {
                query = realm.B0(UserSettings.class).w().getBacklogBackgroundColor();
            }
            return query;
        }
        public String getAccentColor() {
            String query;
            try (Realm realm = Realm.getDefaultInstance()) {
                query = realm.B0(UserSettings.class).w().getBacklogTextColor();
            }
            return query;
        }

        /**
         * Delete the comment and return true if to clear out the last game comment text, else return false
         */
        public boolean deleteComment(int commentAdapterPosition) {
            // The position must be within the list, or ArrayList.remove throws
            // IndexOutOfBoundsException. The list must be removed from before any size check or
            // adapter notice.
            commentList.remove(commentAdapterPosition);
            // Deleting the last comment swaps to the empty view and clears the comment text. It
            // returns true without refilling from the last game.
            if (commentList.size() == 0) {
                commentListInnerRelativeLayout.setVisibility(View.INVISIBLE);
                progressNotesEmptyView.setVisibility(View.VISIBLE);
                ((AddGameActivity)R()).clearCommentText();
                return true;
            } else {
                commentListInnerRelativeLayout.setVisibility(View.VISIBLE);
                progressNotesEmptyView.setVisibility(View.INVISIBLE);
                // Only reached while comments remain. The adapter is told about the removed row,
                // then about the shifted rows from that position to the new end.
                commentAdapter.x(commentAdapterPosition);
                commentAdapter.u(commentAdapterPosition, commentList.size());
            }
            ((AddGameActivity) R()).fillCommentFromLastGame();
            return false;
        }
    }

    public static class DatePickerFragment extends DialogFragment {
        private final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                ((AddGameActivity) DatePickerFragment.this.R()).setPurchaseDate(year, month, day);
            }
        };

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int year = W().getInt("year");
            int month = W().getInt("month");
            int day = W().getInt("day");
            // The three values are passed as given, so month must also be zero-based.
            return new DatePickerDialog(R(), com.seltador.gamebacklogapp.R.style.DatePickerDialogTheme, dateSetListener, year, month, day);
        }


    }


    class SpannableCallbacks implements SpanHandler {
        @Override
        public boolean isEnabledAt(Spannable spannable, int selectionStartPosition) {
            // isEnabledAt and isDisabledAt are exact opposites that depend only on whether the
            // text is empty. The selection position is ignored.
            return spannable.length() > 0;
        }

        @Override
        public boolean isDisabledAt(Spannable spannable, int selectionStartPosition) {
            return spannable.length() == 0;
        }

        @Override
        public void onClear(Spannable spannable) {

        }

        @Override
        public CharSequence format(Spannable spannable) {
            // Returns the same Spannable unchanged.
            return spannable;
        }
    }
}
