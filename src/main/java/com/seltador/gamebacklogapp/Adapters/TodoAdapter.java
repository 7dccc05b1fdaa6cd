package com.seltador.gamebacklogapp.Adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seltador.gamebacklogapp.R;

import app.model.TodoItem;
import app.model.UserSettings;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * RecyclerView adapter for the Todo list.
 * Renders each TodoItem as a row with a CheckBox (to toggle completion,
 * persisted to Realm) and a more-options ImageView that fires a click callback.
 */
public class TodoAdapter extends RecyclerView.Adapter {

    /** The live list of TodoItems to display. */
    private final ArrayList<TodoItem> items;

    /** Callback invoked when the more-options icon is tapped on a row. */
    private TodoClickListener listener;

    /** Current theme mode (1 = primary, 2 = secondary, 3 = accent) used to tint icons/text. */
    private final int colorTheme;

    /**
     * Constructs the adapter with an initial list of items, an item click listener, and the
     * active color theme.
     *
     * @param context       the Android context (unused)
     * @param items         the list of TodoItems to display
     * @param listener      callback for more-options icon taps
     * @param colorTheme    the active theme indicator (1, 2, or 3)
     */
    public TodoAdapter(Context context, ArrayList<TodoItem> items, TodoClickListener listener, int colorTheme){
        // The list is kept as passed in, not copied; getItemCount and onBindViewHolder read
        // whatever it holds at the time.
        this.items = items;
        this.listener = listener;
        this.colorTheme = colorTheme;
    }

    /**
     * Retrieves the primary (backlog) text/icon color from the UserSettings Realm object.
     * Opens a dedicated Realm instance and closes it before returning.
     *
     * @return the hex color string for primary elements
     */
    public String getPrimaryColor() {
        // findFirst() returns null when no UserSettings object exists, so each of these getters
        // requires one to be present. Each bind calls one of them four times, opening a Realm
        // instance each time.
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(UserSettings.class).findFirst().getBacklogTextColor();
        }
    }

    /**
     * Retrieves the accent (finished) color from the UserSettings Realm object.
     * Opens a dedicated Realm instance and closes it before returning.
     *
     * @return the hex color string for accent elements
     */
    public String getAccentColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(UserSettings.class).findFirst().getFinishedTextColor();
        }
    }

    /**
     * Retrieves the secondary (playing) color from the UserSettings Realm object.
     * Opens a dedicated Realm instance and closes it before returning.
     *
     * @return the hex color string for secondary elements
     */
    public String getSecondaryColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(UserSettings.class).findFirst().getPlayingTextColor();
        }
    }

    /**
     * Inflates the todo item row layout and returns a new TodoViewHolder wrapping it.
     *
     * @param parent    the RecyclerView parent ViewGroup
     * @param viewType  the view type (unused; single view type)
     * @return          a new TodoViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_todo, parent, false);

        return new TodoViewHolder(view, listener);
    }

    /**
     * Attaches a click listener to the more-options ImageView on the row at {@code position}.
     * When clicked, it invokes {@link TodoClickListener#onItemClick(View, int)} on the
     * registered listener with the clicked view and row position.
     *
     * Also retrieves the TodoItem at {@code position} from the live list and delegates
     * binding to TodoViewHolder.bind(TodoItem).
     *
     * @param holder    the ViewHolder to bind data onto
     * @param position  the adapter position of the item to bind
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageView itemMore = (ImageView)holder.itemView.findViewById(R.id.todo_more);

        // A new click listener is attached on every bind so a recycled row never reports its
        // previous item. The position passed to onItemClick is the one captured at this bind and
        // is not updated until the row is bound again.
        itemMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });

        TodoItem item = items.get(position);
        ((TodoViewHolder) holder).bind(item);

    }

    /**
     * Returns the number of items in the live list.
     *
     * @return list size
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Standard RecyclerView lifecycle callback invoked when the adapter is attached.
     * No additional behavior is required here.
     *
     * @param recyclerView  the RecyclerView this adapter is being attached to
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * ViewHolder for a single todo list row.
     * Holds references to the completion CheckBox, the item title TextView,
     * and the more-options ImageView.
     *
     * On checkbox change, updates the item's checked state in a Realm transaction and
     * applies/removes the strikethrough paint flag to visually reflect completion.
     * Also tints all element colors based on the current colorTheme.
     */
    private class TodoViewHolder extends RecyclerView.ViewHolder
    {
        /** CheckBox indicating the item's completion state. */
        AppCompatCheckBox checkBox;

        /** TextView displaying the item's text. */
        TextView titleText;

        /** ImageView for the more-options (three-dot) icon. */
        ImageView moreButton;

        /**
         * Constructs the TodoViewHolder and binds all child views from the layout.
         * Also sets the adapter's listener to the provided callback.
         *
         * @param itemView  the inflated item_todo row view
         * @param listener  the TodoClickListener for more-options taps
         */
        TodoViewHolder(View itemView, TodoClickListener listener)
        {
            super(itemView);

            // Reassigns the adapter's listener field to the value passed in from
            // onCreateViewHolder, which is that same field, so the adapter keeps the same
            // listener.
            TodoAdapter.this.listener = listener;
            ConstraintLayout row = (ConstraintLayout)itemView.findViewById(R.id.todo_constraint);
            checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.todo_checkbox);
            titleText = (TextView) itemView.findViewById(R.id.todo_text);
            moreButton = (ImageView) itemView.findViewById(R.id.todo_more);

        }

        /**
         * Populates the row with the TodoItem's text, colors it based on the active color theme,
         * and wires up the CheckBox listener.
         *
         * Color theme mapping:
         * - 1 (primary):   primary color (backlog text color) for title, checkbox, and more icon
         * - 2 (secondary): secondary color (playing text color)
         * - 3 (accent):    accent color (finished text color)
         *
         * The CheckBox OnCheckedChangeListener runs a Realm write transaction to set
         * item.checked = true/false. When checked, the title displays a strikethrough and
         * is dimmed to alpha 0.5; when unchecked, the strikethrough is removed and alpha
         * is restored to 1.0.
         *
         * At bind time, the checkbox state is set to item.isChecked() and the same
         * strikethrough/alpha styling is applied.
         *
         * @param item  the TodoItem model to render
         */
        void bind(TodoItem item)
        {
            titleText.setText(item.getText());

            // A colorTheme other than 1, 2 or 3 sets no colors, so the row keeps the layout's
            // defaults or the colors of the item it last showed.
            if (TodoAdapter.this.colorTheme == 1) {
                titleText.setTextColor(Color.parseColor(getPrimaryColor()));
                checkBox.setTextColor(Color.parseColor(getPrimaryColor()));
                checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor(getPrimaryColor())));
                moreButton.setColorFilter(Color.parseColor(getPrimaryColor()));
            } else if (TodoAdapter.this.colorTheme == 2) {
                titleText.setTextColor(Color.parseColor(getSecondaryColor()));
                checkBox.setTextColor(Color.parseColor(getSecondaryColor()));
                checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor(getSecondaryColor())));
                moreButton.setColorFilter(Color.parseColor(getSecondaryColor()));
            } else if (TodoAdapter.this.colorTheme == 3) {
                titleText.setTextColor(Color.parseColor(getAccentColor()));
                checkBox.setTextColor(Color.parseColor(getAccentColor()));
                checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor(getAccentColor())));
                moreButton.setColorFilter(Color.parseColor(getAccentColor()));
            }

            // Reset before the checked-state styling below, which dims the title to 0.5 only for
            // checked items.
            titleText.setAlpha(1);

            // The new listener is installed before setChecked below and replaces the one from this
            // holder's previous item. Otherwise restoring the checkbox state would fire the old
            // listener and write to the previous item. setChecked fires the listener only when the
            // state changes. A recycled checkbox whose state differs from the item therefore
            // triggers one transaction, which writes the item's own value back.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Writes to a managed Realm object must run inside a write transaction.
                    // executeTransaction runs synchronously on the calling thread, so the view
                    // changes inside it happen there too.
                    try (Realm realm = Realm.getDefaultInstance()) {
                        if (isChecked) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    item.setChecked(true);
                                    // ORs the flag into the existing ones, as the bind-time path
                                    // does.
                                    titleText.setPaintFlags(titleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    titleText.setAlpha((float) 0.5);
                                }
                            });
                        } else {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    item.setChecked(false);
                                    // Clears only the strike-through bit and keeps the other paint
                                    // flags.
                                    titleText.setPaintFlags(titleText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                                    titleText.setAlpha(1);
                                }
                            });
                        }
                    }
                }
            });

            // Styling is applied here as well as in the listener because setChecked fires no
            // callback when the checkbox already holds that state, as it may on a recycled holder.
            if (item.isChecked()){
                checkBox.setChecked(true);
                Paint paint = new Paint();
                titleText.setPaintFlags(titleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                titleText.setAlpha((float) 0.5);
            } else {
                checkBox.setChecked(false);
                titleText.setPaintFlags(titleText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                titleText.setAlpha(1);
            }
        }

    }

    /**
     * Callback interface for todo item click events on the more-options icon of a row.
     */
    public interface TodoClickListener {
        /**
         * Invoked when the more-options icon on a todo row is tapped.
         *
         * @param view      the ImageView that was tapped
         * @param position  the adapter position of the todo item whose row was tapped
         */
        void onItemClick(View view, int position);
    }

}
