/*
 * Shows upcoming or past releases as checkable rows with game name, platform, formatted release
 * date and cover. The check state lives on each UpcomingGame: binding restores it from isChecked,
 * and checkbox changes write it back through setChecked. A row tap first reports the position to
 * OnReleaseCheckListener and then flips the checkbox. Text colour and checkbox tint follow the
 * mode and darkText values fixed at construction.
 */
package com.seltador.gamebacklogapp.Adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltador.gamebacklogapp.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.igdb.UpcomingGame;
import app.igdb.PlatformIdMapper;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IgdbReleaseAdapter extends RecyclerView.Adapter<IgdbReleaseAdapter.ReleaseViewHolder> {

    private final List<UpcomingGame> items;
    /**
     * Read only in mode 2, where true gives white text and tint and false gives black.
     */
    private boolean darkText;
    private int mode;

    static class ReleaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final CheckBox checkBox;
        final TextView title;
        final TextView system;
        final TextView date;
        final ImageView cover;
        final IgdbReleaseAdapter adapter;

        ReleaseViewHolder(View itemView, IgdbReleaseAdapter adapter) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.igdb_rd_checkbox);
            title = itemView.findViewById(R.id.igdb_rd_title);
            system = itemView.findViewById(R.id.igdb_rd_system);
            date = itemView.findViewById(R.id.igdb_rd_date);
            cover = itemView.findViewById(R.id.igdb_rd_cover);

            this.adapter = adapter;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is called before the checkbox flips, so it still sees the item's
            // previous checked state. A NO_POSITION (-1) value is passed through unchanged, and
            // the listener must already be set.
            int position = getAdapterPosition();

            adapter.listener.onItemCheck(position);


            // Changing the checkbox fires the change listener installed in onBindViewHolder, which
            // stores the new state on the item at that bind's position.
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }


        }

    }

    //  Interface

    public interface OnReleaseCheckListener{
        void onItemCheck(int clickedItemIndex);
    }
    public OnReleaseCheckListener listener;
    public void setListener(OnReleaseCheckListener listener){
        this.listener = listener;
    }

    public IgdbReleaseAdapter(Context context, int mode, boolean darkText , List<UpcomingGame> items){

        this.items = items;
        this.mode = mode;
        this.darkText = darkText;

    }


    // Convert dp to pixels

    public static float dpToPx(float dp) {
        return (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Wraps the Date in a Calendar that uses the default time zone and locale.
     */
    public static Calendar toCalendar(Date date){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }



    @Override
    public void onBindViewHolder(ReleaseViewHolder holder, final int position) {


        final UpcomingGame item = items.get(position);
        String name = null;
        String system = null;

        // The title is cleared first so that a recycled row does not keep the previous game's name
        // when this item has no game or name.
        holder.title.setText("");
        if(item.game != null) {
            if (item.game.name != null) {
                name = item.game.name;
                holder.title.setText(name);
            }
        }

        // The platform line is hidden when either the platform or its name is null.
        if (item.platform != null) {
            if (item.platform.name != null){
                system = item.platform.name;
                holder.system.setVisibility(View.VISIBLE);
                holder.system.setText(system);
            } else {
                holder.system.setVisibility(View.GONE);
            }
        } else {
            holder.system.setVisibility(View.GONE);
        }


        if (item.releaseDate != null) {

            String releaseDate_string;

            // item.releaseDate holds Unix seconds as a decimal string. Integer.parseInt throws
            // NumberFormatException on anything else. The cast to long before multiplying matters,
            // since 1700000000 * 1000 overflows int.
            int release_date_unix = Integer.parseInt(item.releaseDate);

            Date date = new Date();
            date.setTime((long)release_date_unix*1000);
            Date present = new Date();

            Calendar calendar = toCalendar(date);
            // Uses the LONG date style of the default locale. The time zone comes from the
            // calendar, which is the device default.
            final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
            dateFormat.setTimeZone(calendar.getTimeZone());
            releaseDate_string = dateFormat.format(calendar.getTime());

            // A date equal to the present moment counts as released; only a strictly later date
            // reads "Releases".
            if (date.after(present)){
                holder.date.setText("Releases " + releaseDate_string);
            } else {
                holder.date.setText("Released " + releaseDate_string);
            }
            holder.date.setVisibility(View.VISIBLE);
        } else {
            holder.date.setVisibility(View.GONE);
        }


        // All three links must be non-null to load a remote cover; otherwise the bundled
        // igdb_cover_not image is shown.
        if (item.game != null && item.game.cover != null && item.game.cover.url != null) {
            if (item.game.cover != null) {
                if (item.game.cover.url != null) {
                    String getUrl = item.game.cover.url;
                    Log.d(PlatformIdMapper.UTILS_TAG, "onBindViewHolder: releaseDate getUrl : " + getUrl);

                    getUrl = "https:" + getUrl;

                    final RequestCreator cropped = Picasso.get().load(getUrl);
                    // Resizes to a 64 dp square and then centre-crops, with placeholder and error
                    // images for loading and failure.
                    cropped.resize((int) dpToPx(64F), (int) dpToPx(64F));
                    cropped.centerCrop();
                    cropped.placeholder(R.drawable.placeholder);
                    cropped.error(R.drawable.error);
                    cropped.into(holder.cover, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
                }
            }

        } else {

            // The fallback image is loaded when the game has no cover URL.
            final RequestCreator cropped = Picasso.get().load(R.drawable.igdb_cover_not);
            cropped.resize(64, 64);
            cropped.centerCrop();
            cropped.into(holder.cover);
        }


        // Color.WHITE and Color.BLACK text match the
        // checkbox tints. In mode 2, darkText true gives white, not black.
        switch (mode){


            // Each branch sets the text colours and the checkbox tint together, so a recycled row
            // never mixes two schemes. A mode outside 0 to 2 keeps the holder's previous colours.
            case 0 :

                holder.title.setTextColor(Color.WHITE);
                holder.date.setTextColor(Color.WHITE);
                holder.system.setTextColor(Color.WHITE);


            ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#FFFFFFFF"));
            holder.checkBox.setButtonTintList(colorStateList);
                break;
            case 1 :
                holder.title.setTextColor(Color.BLACK);
                holder.date.setTextColor(Color.BLACK);
                holder.system.setTextColor(Color.BLACK);
                ColorStateList colorStateListB = ColorStateList.valueOf(Color.parseColor("#FF000000"));
                holder.checkBox.setButtonTintList(colorStateListB);
                break;

            case 2 :
                if(darkText) {
                    holder.title.setTextColor(Color.WHITE);
                    holder.date.setTextColor(Color.WHITE);
                    holder.system.setTextColor(Color.WHITE);
                    ColorStateList colorStateListW = ColorStateList.valueOf(Color.parseColor("#FFFFFFFF"));
                    holder.checkBox.setButtonTintList(colorStateListW);
                } else {
                    holder.title.setTextColor(Color.BLACK);
                    holder.date.setTextColor(Color.BLACK);
                    holder.system.setTextColor(Color.BLACK);
                    ColorStateList colorStateListD = ColorStateList.valueOf(Color.parseColor("#FF000000"));
                    holder.checkBox.setButtonTintList(colorStateListD);
                }
                break;

            default:
        }

        // The listener is replaced before setChecked restores the saved state, so any change event
        // from that call updates this item rather than the row's previous item. The listener keeps
        // the position captured in this bind.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                items.get(position).setChecked(b);
                holder.checkBox.setChecked(b);
            }
        });
        // Restores the item's saved check state, which a recycled holder would otherwise carry
        // over from its last row.
        holder.checkBox.setChecked(item.isChecked());

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public ReleaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.row_igdb_game_cover_check, parent, false);

        ReleaseViewHolder rvh = new ReleaseViewHolder(view, this);

        return rvh;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
