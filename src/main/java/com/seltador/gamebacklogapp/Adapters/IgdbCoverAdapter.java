/*
 * Shows Game search results as rows with title, platform, region, release year and a 64 dp cover
 * thumbnail loaded by Picasso. A row tap goes through CoverViewHolder to the OnCoverClickListener,
 * which receives the adapter position, so setListener must be called before any row is tapped. The
 * mode and invertText values fixed at construction choose white or black text for every row.
 */
package com.seltador.gamebacklogapp.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltador.gamebacklogapp.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.igdb.PlatformIdMapper;
import app.model.Game;

import java.util.List;

public class IgdbCoverAdapter extends RecyclerView.Adapter<IgdbCoverAdapter.CoverViewHolder> {
    Context context;
    private final List<Game> items;
    /**
     * Mode 0 gives white text and mode 1 black. Mode 2 gives white or black depending on
     * invertText.
     */
    private int mode;
    private boolean invertText;

    static class CoverViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        final TextView title;
        final TextView system;
        final TextView region;
        final TextView year;
        final ImageView cover;
        final IgdbCoverAdapter adapter;

        CoverViewHolder(View itemView, IgdbCoverAdapter adapter) {
            super(itemView);

            title = itemView.findViewById(R.id.igbd_title);
            system = itemView.findViewById(R.id.igbd_system);
            region = itemView.findViewById(R.id.igbd_region);
            year = itemView.findViewById(R.id.igbd_year);
            cover = itemView.findViewById(R.id.igdb_cover);

            this.adapter = adapter;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed or is not yet laid out, and that value is passed on unchanged. The listener
            // must already be set, because it is called without a null check.
            int position = getAdapterPosition();
            adapter.listener.onItemClick(position);
        }
    }

    public IgdbCoverAdapter(Context context, int mode, boolean invertText , List<Game> items){
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.invertText = invertText;

    }

    //  Interface

    public interface OnCoverClickListener{
        void onItemClick(int clickedItemIndex);
    }
    /**
     * Public and null until setListener is called. Holders read it only when a tap happens.
     */
    public OnCoverClickListener listener;
    public void setListener(OnCoverClickListener listener){
        this.listener = listener;
    }

    // Convert dp to pixels

    public static float dpToPx(float dp) {
        return (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // Convert region int to name

    private String regionName(int region){
        String regionName = context.getResources().getString(R.string.region_igdb_na);

        if(region == 1){
            regionName = context.getResources().getString(R.string.region_igdb_europe);
        } else if (region == 2){
            regionName = context.getResources().getString(R.string.region_igdb_na);
        } else if (region == 3){
            regionName = context.getResources().getString(R.string.region_igdb_aus);
        } else if (region == 4){
            regionName = context.getResources().getString(R.string.region_igdb_nz);
        } else if (region == 5){
            regionName = context.getResources().getString(R.string.region_igdb_japan);
        } else if (region == 6){
            regionName = context.getResources().getString(R.string.region_igdb_china);
        } else if (region == 7){
            regionName = context.getResources().getString(R.string.region_igdb_asia);
        } else if (region == 8){
            regionName = context.getResources().getString(R.string.region_igdb_ww);
        }

        return regionName;
    }

    @Override
    public void onBindViewHolder(CoverViewHolder holder, int position) {

        final Game item = items.get(position);


        final String name = item.getTitle();


        final String system = item.getSystem();

        String region_int = String.valueOf(item.getRegion());

        final int region_id = item.getRegion();

        final String year = item.getReleaseYear();

        final String region = regionName(region_id);

        holder.title.setText(name);

        // Visibility is set in both branches because holders are recycled; a row without a
        // platform must hide a field that an earlier item filled.
        if(system != null) {
            holder.system.setVisibility(View.VISIBLE);
            holder.system.setText(system);
        } else {
            holder.system.setVisibility(View.GONE);
        }
        // Appending a char gives the region name followed by one space.
        holder.region.setText(region + ' ');

        if(year != null) {
            holder.year.setVisibility(View.VISIBLE);
            // Wraps the year in brackets, so "1998" shows as "(1998)".
            holder.year.setText("(" + year + ")");
        } else {
            holder.year.setVisibility(View.GONE);
        }

        // Only the first image is used. A null or empty list falls through to the bundled
        // igdb_cover_not image.
        if (item.getImageList() != null && !item.getImageList().isEmpty()) {
            final String getUrl = item.getImageList().get(0).getUrl();

            Log.d(PlatformIdMapper.UTILS_TAG, "onBindViewHolder: getUrl HD: " + getUrl);

            // replaceAll takes a regex, but neither token has special characters, so every
            // "t_1080p" in the URL becomes "t_thumb". This requests a smaller image from the same
            // host.
            final String getMedUrl = getUrl.replaceAll("t_1080p", "t_thumb");

            final RequestCreator cropped = Picasso.get().load(getMedUrl);
            // Resizes to a 64 dp square and then centre-crops, so the thumbnail fills the square
            // without distortion. The placeholder shows while loading and the error image shows on
            // failure.
            cropped.resize((int)dpToPx(64F), (int)dpToPx(64F));
            cropped.centerCrop();
            cropped.placeholder(R.drawable.placeholder);
            cropped.error(R.drawable.error);
            cropped.into(holder.cover, new Callback() {
                @Override
                public void onSuccess() {
                    // Only after a successful load does a tap on the cover forward to the row's
                    // click handler, which reports the same position as a row tap.
                    holder.cover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            holder.onClick(view);
                        }
                    });
                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else {

            final RequestCreator cropped = Picasso.get().load(R.drawable.igdb_cover_not);
            cropped.resize(64, 64);
            cropped.centerCrop();
            cropped.into(holder.cover);
        }



        // Colours are set on every bind because holders are recycled. A mode outside 0 to 2 leaves
        // whatever colours the holder already had.
        switch (mode){


            case 0 :

                holder.title.setTextColor(Color.WHITE);
                holder.system.setTextColor(Color.WHITE);
                holder.region.setTextColor(Color.WHITE);
                holder.year.setTextColor(Color.WHITE);
                break;

            case 1 :
                holder.title.setTextColor(Color.BLACK);
                holder.system.setTextColor(Color.BLACK);
                holder.region.setTextColor(Color.BLACK);
                holder.year.setTextColor(Color.BLACK);
                break;

            case 2 :
                if(invertText) {
                    holder.title.setTextColor(Color.WHITE);
                    holder.system.setTextColor(Color.WHITE);
                    holder.region.setTextColor(Color.WHITE);
                    holder.year.setTextColor(Color.WHITE);
                } else {
                    holder.title.setTextColor(Color.BLACK);
                    holder.system.setTextColor(Color.BLACK);
                    holder.region.setTextColor(Color.BLACK);
                    holder.year.setTextColor(Color.BLACK);
                }
                break;

                default:
        }
    }

    @Override
    public CoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.row_igdb_game_cover, parent, false);

        // Passes this adapter so the holder can reach listener when its row is tapped.
        CoverViewHolder cvh = new CoverViewHolder(view, this);

        return cvh;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
