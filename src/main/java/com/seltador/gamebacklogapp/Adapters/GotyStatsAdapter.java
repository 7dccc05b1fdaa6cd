package com.seltador.gamebacklogapp.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltador.gamebacklogapp.R;

import app.model.Game;

import java.util.ArrayList;

/**
 * RecyclerView adapter for displaying Game of the Year statistics in the statistics screen.
 * Each row shows a game's title along with its GOTY year. When multiple games share the same year,
 * the year label is only shown for the first of them in the list; the other games of that year
 * display their title with an empty year cell, keeping the layout visually grouped.
 */
public class GotyStatsAdapter extends RecyclerView.Adapter<GotyStatsAdapter.GotyViewHolder> {

    /** The full list of GOTY games to display. */
    private ArrayList<Game> games;

    /**
     * Tracks which years have already been rendered so the year label is not repeated for
     * other games belonging to the same award year.
     */
    private ArrayList<String> displayedYears = new ArrayList<>();

    /**
     * Constructs the adapter with the GOTY games list.
     *
     * @param games  list of GOTY games
     */
    public GotyStatsAdapter(ArrayList<Game> games){
        // The list is kept as passed in, not copied, so changes made to it elsewhere show up on
        // the next bind.
        this.games = games;
    }

    /**
     * Inflates the row layout for a single GOTY entry.
     *
     * @param parent    the parent RecyclerView ViewGroup
     * @param viewType  the view type (single view type used)
     * @return          a new GotyViewHolder wrapping the inflated row
     */
    @Override
    public GotyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row its layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_stats_info_goty, parent, false);
        return new GotyViewHolder(v);
    }

    /**
     * Binds a Game's title and year to the row at the given position.
     * The year is only written to the year TextView the first time it appears in the list;
     * other games sharing the same year give the year cell an empty string,
     * creating a visual grouping effect under the single visible year label.
     *
     * @param holder    the GotyViewHolder for this row
     * @param position  the position of the item in the dataset
     */
    @Override
    public void onBindViewHolder(GotyViewHolder holder, int position) {

        Game game = games.get(position);
        // StringBuffer.append writes "null" for a null title, so a game without a title shows the
        // text null.
        StringBuffer buffer = new StringBuffer("");
        buffer.append(game.getTitle());

        holder.getGamesText().setText(buffer.toString());

        String year = game.getGoty();

        // The list is ordered by year, so a row shows the year unless the row above has the same.
        if(position > 0 && java.util.Objects.equals(year, games.get(position - 1).getGoty())){
            // The empty string must be set explicitly because a recycled holder still shows the
            // year it was last bound with.
            holder.getYearText().setText("");
        }else{
            holder.getYearText().setText(year);
            displayedYears.add(year);
        }


    }

    /**
     * Returns the total number of GOTY games.
     *
     * @return  number of items in the games list
     */
    @Override
    public int getItemCount() {
        return this.games.size();
    }

    /**
     * ViewHolder for a single GOTY statistics row.
     * Holds a TextView for the game title and a TextView for the GOTY year.
     */
    public static class GotyViewHolder extends RecyclerView.ViewHolder{

        /** TextView displaying the game's title. */
        private final TextView gamesText;

        /** TextView displaying the GOTY year (blank when the year was already shown). */
        private final TextView yearText;


        /**
         * Constructs the GotyViewHolder and binds both TextViews from the inflated row view.
         *
         * @param itemView  the inflated row_stats_info_goty layout view
         */
        public GotyViewHolder(View itemView) {
            super(itemView);

            yearText = (TextView) itemView.findViewById(R.id.row_stats_info_goty_year_text);
            gamesText = (TextView) itemView.findViewById(R.id.row_stats_info_goty_games_text);

        }

        /**
         * Returns the TextView used to display the game's title.
         *
         * @return  the games title TextView
         */
        public TextView getGamesText() {
            return gamesText;
        }

        /**
         * Returns the TextView used to display the GOTY year.
         *
         * @return  the year TextView
         */
        public TextView getYearText() {
            return yearText;
        }
    }
}
