/*
 * Shows a game's progress notes as a RecyclerView list, one row per Comment, with the note text, a
 * date line and a divider. Row colors come from the UserSettings theme chosen by colorMode and the
 * date style from its dateFormat; each lookup opens the default Realm, reads the first
 * UserSettings and closes it again. onBindViewHolder wires the long press to the shared
 * ItemClickListener, then bind fills the views and ends with the divider choice, which depends on
 * the comment's place in the list.
 */
package com.seltador.gamebacklogapp.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltador.gamebacklogapp.R;

import app.contract.ItemClickListener;
import app.model.Comment;
import app.model.UserSettings;

import io.realm.Realm;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ProgressNoteAdapter extends RecyclerView.Adapter {

    /**
     * The adapter keeps the caller's list itself, so rows change only after the caller changes
     * that list and notifies the adapter.
     */
    private final ArrayList<Comment> comments;
    /**
     * 1 picks the backlog colors, 2 the playing colors and 3 the finished colors; any other value
     * leaves a row's colors as they were.
     */
    private final int colorMode;
    /**
     * Not final because the view holder constructor assigns it again, with the same listener that
     * onCreateViewHolder passes in.
     */
    private ItemClickListener listener;

    public ProgressNoteAdapter(Context context, ArrayList<Comment> comments, ItemClickListener listener, int colorMode) {
        this.comments = comments;

        this.listener = listener;

        this.colorMode = colorMode;
    }

    /**
     * Converts a date object to a calendar object
     * @param date the date object to be converted
     * @return the corresponding calendar object
     */
    public static Calendar toCalendar(Date date){
        // Calendar.getInstance uses the default time zone and locale, so the date line below is
        // formatted in local time.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * The setting is read inside the try so the managed UserSettings is used before the Realm
     * closes; if no UserSettings row exists, findFirst gives null and the getter call throws. The
     * other theme and date getters follow the same pattern.
     */
    public String getTheme1Background() {
        String theme1Background = "";
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            theme1Background = userSettings.getBacklogBackgroundColor();
        }

        return theme1Background;
    }

    public String getTheme1Text() {
        String theme1Text = "";
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            theme1Text = userSettings.getBacklogTextColor();
        }

        return theme1Text;
    }

    /**
     * bind treats 0 as date and time, 1 as date only and 2 as relative time.
     */
    public int getDateFormat() {
        int dateFormat = 0;
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            dateFormat = userSettings.getDateFormat();
        }

        return dateFormat;
    }

    public String getTheme3Background() {
        String theme3Background = "";
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            theme3Background = userSettings.getFinishedBackgroundColor();
        }

        return theme3Background;
    }

    public String getTheme3Text() {
        String theme3Text = "";
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            theme3Text = userSettings.getFinishedTextColor();
        }

        return theme3Text;
    }

    public String getTheme2Background() {
        String theme2Background = "";
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            theme2Background = userSettings.getPlayingBackgroundColor();
        }

        return theme2Background;
    }

    public String getTheme2Text() {
        String theme2Text = "";
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            theme2Text = userSettings.getPlayingTextColor();
        }

        return theme2Text;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_note, parent, false);

        return new ProgressNoteViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TextView itemCommentStringTextView = (TextView) holder.itemView.findViewById(R.id.itemCommentStringTextView);

        RelativeLayout itemCommentRelativeLayout = (RelativeLayout) holder.itemView.findViewById(R.id.itemCommentRelativeLayout);

        //Take this final int and pass value out of this class in interface
        itemCommentRelativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Reports the position this row had when it was bound; returning true consumes the
                // long press.
                listener.onItemLongClick(v, position);
                return true;
            }
        });

        // Rows are read by adapter position, so the list and getItemCount must agree.
        Comment comment = comments.get(position);
        Log.d("commentDialog", "onBindViewHolder comment: "+comment.getCommentText());

        ((ProgressNoteAdapter.ProgressNoteViewHolder) holder).bind(comment);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * An inner class, not static, so it can reach the adapter's comments, colorMode and theme
     * getters.
     */
    private class ProgressNoteViewHolder extends RecyclerView.ViewHolder {

        View divider;

        TextView commentText;

        TextView dateAddedText;

        ProgressNoteViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);

            ProgressNoteAdapter.this.listener = listener;

            divider = itemView.findViewById(R.id.itemCommentDivider);

            commentText = (TextView) itemView.findViewById(R.id.itemCommentStringTextView);

            dateAddedText = (TextView) itemView.findViewById(R.id.itemCommentDateAddedTextView);
        }

        /**
         * Hides the divider when the list has fewer than two items and otherwise hides it only on
         * the row at index 0; for three comments, index 0 has no divider while indexes 1 and 2
         * show one.
         */
        private void setDividerVisibility(Comment comment) {
            // indexOf matches by equals, so duplicate comments all get the first copy's index; a
            // comment missing from the list gives -1 and shows its divider.
            final int index = ProgressNoteAdapter.this.comments.indexOf(comment);

            final int itemCount = ProgressNoteAdapter.this.getItemCount();

            final int indexOfLast = 0;

            Log.d("Constraints", "setDividerVisibility: index =  " + index);
            Log.d("Constraints", "setDividerVisibility: size =  " + itemCount);
            Log.d("Constraints", "setDividerVisibility: indexOfLast =  " + indexOfLast);

            if (itemCount == 0) {
                Log.d("Constraints", "setDividerVisibility: size = 0; set visibility gone");
                divider.setVisibility(View.GONE);
            } else if (itemCount == 1) {
                Log.d("Constraints", "setDividerVisibility: size = 1; set visibility gone");
                divider.setVisibility(View.GONE);
            } else if (itemCount > 1) {
                Log.d("Constraints", "setDividerVisibility: size > 1");

                if (index != indexOfLast) {
                    Log.d("Constraints", "setDividerVisibility: index != indexOfLast; set visibilty visible");
                    divider.setVisibility(View.VISIBLE);
                } else {
                    Log.d("Constraints", "setDividerVisibility: index == indexOfLast; set visibilty gone");
                    divider.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Color.parseColor throws IllegalArgumentException when a stored color string is not a
         * valid color such as #RRGGBB, so each theme setting must hold a parseable value.
         */
        void bind(Comment comment) {
            commentText.setText(comment.getCommentText());

            //Text color

            if (colorMode == 1) {
                commentText.setTextColor(Color.parseColor(getTheme1Text()));
                dateAddedText.setTextColor(Color.parseColor(getTheme1Text()));
                divider.setBackgroundColor(Color.parseColor(getTheme1Background()));
            } else if (colorMode == 2)  {
                commentText.setTextColor(Color.parseColor(getTheme2Text()));
                dateAddedText.setTextColor(Color.parseColor(getTheme2Text()));
                divider.setBackgroundColor(Color.parseColor(getTheme2Background()));
            } else if (colorMode == 3)  {
                commentText.setTextColor(Color.parseColor(getTheme3Text()));
                dateAddedText.setTextColor(Color.parseColor(getTheme3Text()));
                divider.setBackgroundColor(Color.parseColor(getTheme3Background()));
            }

            //Opacity
            commentText.setAlpha(1f);
            // The date line is drawn slightly faded next to the fully opaque comment text and
            // divider.
            dateAddedText.setAlpha(0.8f);
            divider.setAlpha(1f);

            //Date format
            Date commentDate = comment.getCommentDate();
            final Calendar cal = toCalendar(commentDate);

            // Long date and short time both use the default locale; the time zone is copied from
            // the calendar, which is the default one.
            DateFormat longDateFormat = DateFormat.getDateInstance(DateFormat.LONG);
            longDateFormat.setTimeZone(cal.getTimeZone());
            final String dateString = longDateFormat.format(cal.getTime());

            DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
            timeFormat.setTimeZone(cal.getTimeZone());
            final String timeString = timeFormat.format(cal.getTime());

            // A dateFormat outside 0 to 2 sets no text, so a recycled row keeps the date line of
            // its previous binding.
            if (getDateFormat() == 0) {
                //Normal
                dateAddedText.setText("Added " + dateString + " " + timeString);
            } else if (getDateFormat() == 1) {
                //No time
                dateAddedText.setText("Added " + dateString);
            } else if (getDateFormat() == 2) {
                //Human Readable
                org.ocpsoft.prettytime.PrettyTime rtf = new org.ocpsoft.prettytime.PrettyTime();
                // A comment from two hours ago reads, in English, as "Added 2 hours ago".
                rtf.setLocale(Locale.getDefault());
                dateAddedText.setText("Added " + rtf.format(commentDate));
            }


            // Evaluated on every bind, since a recycled row can move between index 0 and later
            // positions.
            setDividerVisibility(comment);
        }
    }
}
