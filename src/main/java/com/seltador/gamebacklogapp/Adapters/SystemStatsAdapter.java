package com.seltador.gamebacklogapp.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltador.gamebacklogapp.R;

import app.model.Game;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * RecyclerView adapter for the system statistics screen.
 * Each row represents a gaming system and displays its name along with per-status
 * play count breakdowns (Backlog, Playing, Finished, Total) and their percentages
 * relative to the total game count for that system.
 * Row backgrounds are dynamically assigned rounded-corner drawables based on the row's
 * position (top, middle, bottom, or full) within the list to produce a grouped-card appearance.
 */
public class SystemStatsAdapter extends RecyclerView.Adapter<SystemStatsAdapter.SystemViewHolder> {

    /** LayoutInflater used to inflate the row layout for each system entry. */
    private final LayoutInflater inflater;

    /**
     * The full list of system name strings to display.
     * The list size determines whether rows use a full-rounded, top/middle/bottom-rounded,
     * or no-rounding background.
     */
    private final ArrayList<String> systems;

    /**
     * Constructs the adapter with the list of system names.
     *
     * @param context the Android context used to create the LayoutInflater
     * @param systems the list of system name strings
     */
    public SystemStatsAdapter(Context context, ArrayList<String> systems) {
        inflater = LayoutInflater.from(context);
        this.systems = systems;
    }

    /**
     * Converts a dp (density-independent pixel) float value to pixels
     * using the system display metrics.
     *
     * @param dp the value in dp units to convert
     * @return   the equivalent value in pixels as a float
     */
    public static float dpToPx(float dp) {
        // Resources.getSystem() gives the system-wide display metrics, not those of any Context.
        // 4dp at density 2.75 is 11px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Queries the Realm database and returns the count of Game objects that match a specific
     * System string value.
     *
     * @param system    the gaming system name to filter by (must match the game's system field exactly)
     * @return          the number of games belonging to this system
     */
    public int countBySystem(String system) {
        // try-with-resources closes the Realm instance on return. Only an int count leaves the
        // block, so nothing tied to the closed instance escapes.
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class);
            query.equalTo("system", system);
            return query.findAll().size();
        }
    }

    /**
     * Queries the Realm database and returns the count of Game objects that match a specific
     * play status value AND a specific System string value simultaneously.
     * Used to get per-status counts broken down by system for the statistics display.
     *
     * @param status    the play status value to filter by (1 = Backlog, 2 = Playing, 3 = Finished)
     * @param system    the gaming system name to filter by
     * @return          the number of games matching both the given status and system
     */
    private int countByStatusAndSystem(int status, String system) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class);
            query.equalTo("playStatus", status);
            // Joins the two equalTo conditions so that both must match. The system comparison is
            // exact and case-sensitive.
            query.and();
            query.equalTo("system", system);
            return query.findAll().size();
        }
    }

    /**
     * Returns the card color stored in the UserSettings Realm object.
     *
     * @return a color string parsable by {@link Color#parseColor(String)}
     */
    public String getCardColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // findFirst() returns null when no UserSettings object exists, so this requires one to
            // be present or it throws. The returned String stays usable after the Realm closes.
            return realm.where(UserSettings.class).findFirst().getStatisticsDividerColor();
        }
    }

    /**
     * Returns the text color stored in the UserSettings Realm object.
     *
     * @return a color string parsable by {@link Color#parseColor(String)}
     */
    public String getTextColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(UserSettings.class).findFirst().getStatisticsTextColor();
        }
    }

    /**
     * Creates a GradientDrawable with only the bottom two corners rounded (4dp radius).
     * The top corners are set to 0 radius, producing a "card bottom" visual effect.
     * Used for the last row in a multi-system list.
     *
     * @return a GradientDrawable with bottom-left and bottom-right corners rounded in the user's background color
     */
    public GradientDrawable createBottomRoundedBackground() {
        try (Realm realm = Realm.getDefaultInstance()) {
            GradientDrawable layout = new GradientDrawable();
            // The background color is read again for every drawable, so each row gets a fresh
            // GradientDrawable rather than a shared one.
            String backgroundColor = realm.where(UserSettings.class).findFirst().getStatisticsBackgroundColor();
            layout.setShape(GradientDrawable.RECTANGLE);

            // Radii come in x/y pairs in the order top-left, top-right, bottom-right, bottom-left,
            // so the last four values round only the bottom corners. At density 2.0 each 4dp
            // radius is 8px.
            layout.setCornerRadii(new float[]{0, 0, 0, 0, dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4)});

            // Color.parseColor throws IllegalArgumentException if the stored string is not a
            // recognised color.
            layout.setColor(Color.parseColor(backgroundColor));
            return layout;
        }
    }

    /**
     * Creates a GradientDrawable with no rounded corners (all radii are 0).
     * Used for middle rows in a multi-system list so they appear as a continuous block.
     *
     * @return a plain GradientDrawable in the user's background color with no rounded corners
     */
    public GradientDrawable createNoRoundBackground() {
        try (Realm realm = Realm.getDefaultInstance()) {
            GradientDrawable layout = new GradientDrawable();
            String backgroundColor = realm.where(UserSettings.class).findFirst().getStatisticsBackgroundColor();
            layout.setShape(GradientDrawable.RECTANGLE);

            layout.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});

            layout.setColor(Color.parseColor(backgroundColor));
            return layout;
        }
    }

    /**
     * Creates a GradientDrawable with all four corners rounded (4dp radius).
     * Used when only one system is being displayed, giving the entire row the appearance
     * of a standalone card.
     *
     * @return a GradientDrawable with all corners rounded in the user's background color
     */
    public GradientDrawable createFullRoundedBackground() {
        try (Realm realm = Realm.getDefaultInstance()) {
            GradientDrawable layout = new GradientDrawable();
            String backgroundColor = realm.where(UserSettings.class).findFirst().getStatisticsBackgroundColor();

            layout.setShape(GradientDrawable.RECTANGLE);

            // Each corner's x and y radius are given the same value; unequal values in a pair
            // would give elliptical corners.
            layout.setCornerRadii(new float[]{dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4)});

            layout.setColor(Color.parseColor(backgroundColor));
            return layout;
        }
    }

    /**
     * Creates a GradientDrawable with only the top two corners rounded (4dp radius).
     * The bottom corners are set to 0 radius, producing a "card top" visual effect.
     * Used for the first row in a multi-system list.
     *
     * @return a GradientDrawable with top-left and top-right corners rounded in the user's background color
     */
    public GradientDrawable createTopRoundedBackground() {
        try (Realm realm = Realm.getDefaultInstance()) {
            GradientDrawable layout = new GradientDrawable();
            String backgroundColor = realm.where(UserSettings.class).findFirst().getStatisticsBackgroundColor();
            layout.setShape(GradientDrawable.RECTANGLE);

            // Only the first two pairs, top-left and top-right, are non-zero, so the bottom edge
            // is square and joins the row below.
            layout.setCornerRadii(new float[]{dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4), 0, 0, 0, 0});

            layout.setColor(Color.parseColor(backgroundColor));
            return layout;
        }
    }

    /**
     * Inflates the row layout for a single system statistics entry.
     *
     * @param parent    the parent RecyclerView ViewGroup
     * @param viewType  the view type (single view type used)
     * @return          a new SystemViewHolder wrapping the inflated row
     */
    @Override
    public SystemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recyclerview_row_stats_system, parent, false);
        return new SystemViewHolder(view);
    }

    /**
     * Binds the system statistics data to the ViewHolder at the given position.
     *
     * Color binding: all text elements are set to the user's text color, with slight alpha
     * variations (0.7-1.0) to create a visual hierarchy. The divider is set to the card color.
     *
     * Background drawable: the row background is chosen based on position and total list size --
     * top row gets top-rounded, bottom row gets bottom-rounded, middle rows get no rounding,
     * and a single-item list gets full rounding. The divider is hidden on the last row.
     *
     * Stats rows (Backlog, Playing, Finished, Total) are each given:
     * - A count from the Realm database filtered by play status AND system.
     * - A percentage calculated as (statusCount / systemTotal) * 100, formatted to at most 1 decimal place.
     *
     * @param holder    the ViewHolder to populate with data
     * @param position  the adapter position of this item
     */
    @Override
    public void onBindViewHolder(SystemViewHolder holder, int position) {
        // Each getTextColor() call opens and closes its own Realm instance and parses the stored
        // string again; all twelve views receive the same color.
        holder.systemText.setTextColor(Color.parseColor(getTextColor()));
        holder.backlogTitle.setTextColor(Color.parseColor(getTextColor()));
        holder.playingTitle.setTextColor(Color.parseColor(getTextColor()));
        holder.finishedTitle.setTextColor(Color.parseColor(getTextColor()));
        holder.totalTitle.setTextColor(Color.parseColor(getTextColor()));
        holder.backlogNum.setTextColor(Color.parseColor(getTextColor()));
        holder.playingNum.setTextColor(Color.parseColor(getTextColor()));
        holder.finishedNum.setTextColor(Color.parseColor(getTextColor()));
        holder.totalNum.setTextColor(Color.parseColor(getTextColor()));
        holder.backlogPercent.setTextColor(Color.parseColor(getTextColor()));
        holder.playingPercent.setTextColor(Color.parseColor(getTextColor()));
        holder.finishedPercent.setTextColor(Color.parseColor(getTextColor()));

        // Alpha falls from 1.0 for the system name to 0.9 for labels, 0.8 for counts and 0.7 for
        // percentages. The Total column has a count but no percentage view.
        holder.systemText.setAlpha((float) 1);
        holder.backlogTitle.setAlpha((float)0.9);
        holder.playingTitle.setAlpha((float)0.9);
        holder.finishedTitle.setAlpha((float)0.9);
        holder.totalTitle.setAlpha((float)0.9);
        holder.backlogNum.setAlpha((float)0.8);
        holder.playingNum.setAlpha((float)0.8);
        holder.finishedNum.setAlpha((float)0.8);
        holder.totalNum.setAlpha((float)0.8);
        holder.backlogPercent.setAlpha((float)0.7);
        holder.playingPercent.setAlpha((float)0.7);
        holder.finishedPercent.setAlpha((float)0.7);
        holder.divider.setBackgroundColor(Color.parseColor(getCardColor()));

        // An empty list binds no rows, so neither branch is reached with size 0. In a one-item
        // list the only position is 0.
        if(systems.size() == 1) {
            Log.d("SearchSystemAdapter", "onBindViewHolder: systemListSize == 1");
            Log.d("SearchSystemAdapter", "onBindViewHolder: systemListSize ACTUAL VALUE:\t" + systems.size());

            if(position == 0) {
                holder.rowLayout.setBackground(createFullRoundedBackground());
                // INVISIBLE rather than GONE keeps the divider's space in the layout.
                holder.divider.setVisibility(View.INVISIBLE);
            }
        } else if(systems.size() > 1) {

            Log.d("SearchSystemAdapter", "onBindViewHolder: systemListSize > 1");
            Log.d("SearchSystemAdapter", "onBindViewHolder: systemListSize ACTUAL VALUE:\t" + systems.size());

            // Every branch sets the divider's visibility because holders are recycled. A holder
            // last bound as the bottom row would otherwise keep its divider hidden when reused at
            // the top or middle. With two systems there is no middle row.
            if (position == 0) {
                Log.d("SearchSystemAdapter", "onBindViewHolder: pos == 0\t\tset rounded top");
                holder.rowLayout.setBackground(createTopRoundedBackground());
                holder.divider.setVisibility(View.VISIBLE);
            } else if (position == systems.size()-1) {
                Log.d("SearchSystemAdapter", "onBindViewHolder: pos == size-1\t\tset rounded bottom");
                holder.rowLayout.setBackground(createBottomRoundedBackground());
                holder.divider.setVisibility(View.INVISIBLE);
            } else {

                Log.d("SearchSystemAdapter", "onBindViewHolder: else pos == middle\t\tset rounded none");
                holder.rowLayout.setBackground(createNoRoundBackground());
                holder.divider.setVisibility(View.VISIBLE);
            }
        }


        // Position indexes systems directly; getItemCount returns the size of the same list, so
        // positions stay in range.
        String system = systems.get(position);
        holder.systemText.setText(system);

        // Only statuses 1, 2 and 3 get their own count. Games with any other status count toward
        // the total only, so the three percentages can sum to less than 100.
        int backlogTotal = countByStatusAndSystem(1, system);
        int playingTotal = countByStatusAndSystem(2, system);
        int finishedTotal = countByStatusAndSystem(3, system);

        // Counts every game of the system regardless of status; this is the divisor for all three
        // percentages.
        int total = countBySystem(system);
        // The cast makes the divisions below floating-point; with int operands 1 / 3 would
        // truncate to 0. If the system has no games, 0 / 0.0 is NaN rather than an exception.
        double systemTotal = (double) total;

        String backlogCount = Integer.toString(backlogTotal);
        String playingCount = Integer.toString(playingTotal);
        String finishedCount = Integer.toString(finishedTotal);
        String totalCount = Integer.toString(total);

        holder.backlogNum.setText(backlogCount);
        holder.playingNum.setText(playingCount);
        holder.finishedNum.setText(finishedCount);
        holder.totalNum.setText(totalCount);


        // "#.#" keeps at most one decimal and drops a trailing zero. It uses the default locale's
        // decimal separator and DecimalFormat's half-even rounding: 1 of 3 gives 33.333, shown as
        // "33.3"; 2 of 3 gives "66.7"; 5 of 10 gives "50".
        DecimalFormat df = new DecimalFormat("#.#");
        double backlogCalc = ((backlogTotal / systemTotal)*100);
        double playingCalc = ((playingTotal / systemTotal)*100);
        double finishedCalc = ((finishedTotal / systemTotal)*100);

        String backlogPercentage = df.format(backlogCalc);
        String playingPercentage = df.format(playingCalc);
        String finishedPercentage = df.format(finishedCalc);
        holder.backlogPercent.setText(backlogPercentage + "%");
        holder.playingPercent.setText(playingPercentage + "%");
        holder.finishedPercent.setText(finishedPercentage + "%");

    }

    /**
     * Returns the total number of system entries in the list.
     *
     * @return the size of the systems list
     */
    @Override
    public int getItemCount() {
        return systems.size();
    }

    /**
     * ViewHolder for a single system statistics row.
     * Holds references to the system name, per-status count and percentage TextViews
     * (Backlog, Playing, Finished, Total), the row background RelativeLayout, and the divider.
     */
    public class SystemViewHolder extends RecyclerView.ViewHolder {

        /** TextView displaying the system name. */
        public TextView systemText;

        /** TextView label for the Backlog statistics column. */
        public TextView backlogTitle;

        /** TextView label for the Playing statistics column. */
        public TextView playingTitle;

        /** TextView label for the Finished statistics column. */
        public TextView finishedTitle;

        /** TextView label for the Total statistics column. */
        public TextView totalTitle;

        /** TextView showing the Backlog game count for this system. */
        public TextView backlogNum;

        /** TextView showing the Playing game count for this system. */
        public TextView playingNum;

        /** TextView showing the Finished game count for this system. */
        public TextView finishedNum;

        /** TextView showing the Backlog game count as a percentage of the system total. */
        public TextView backlogPercent;

        /** TextView showing the Playing game count as a percentage of the system total. */
        public TextView playingPercent;

        /** TextView showing the Finished game count as a percentage of the system total. */
        public TextView finishedPercent;

        /** TextView showing the total number of games for this system. */
        public TextView totalNum;

        /** The divider View, hidden on the last row. */
        public View divider;

        /** The outer RelativeLayout container for this row's background drawable. */
        public RelativeLayout rowLayout;

        /**
         * Constructs the SystemViewHolder and binds all TextViews, the row layout, and the
         * divider from the inflated row view.
         *
         * @param itemView  the inflated recyclerview_row_stats_system layout view
         */
        SystemViewHolder(View itemView) {
            super(itemView);

            rowLayout = itemView.findViewById(R.id.stats_system_row_relative);

            systemText = (TextView) itemView.findViewById(R.id.stats_recycler_system);
            backlogTitle = (TextView) itemView.findViewById(R.id.stats_recycler_backlog_title);
            playingTitle = (TextView) itemView.findViewById(R.id.stats_recycler_playing_title);
            finishedTitle = (TextView) itemView.findViewById(R.id.stats_recycler_finished_title);
            totalTitle = (TextView) itemView.findViewById(R.id.stats_recycler_total_title);
            backlogNum = (TextView) itemView.findViewById(R.id.stats_recycler_backlog_num);
            playingNum = (TextView) itemView.findViewById(R.id.stats_recycler_playing_num);
            finishedNum = (TextView) itemView.findViewById(R.id.stats_recycler_finished_num);
            backlogPercent = (TextView) itemView.findViewById(R.id.stats_recycler_backlog_percent);
            playingPercent = (TextView) itemView.findViewById(R.id.stats_recycler_playing_percent);
            finishedPercent = (TextView) itemView.findViewById(R.id.stats_recycler_finished_percent);
            totalNum = (TextView) itemView.findViewById(R.id.stats_recycler_total_num);
            divider = itemView.findViewById(R.id.card_stats_recycler_divider);

        }

    }
}
