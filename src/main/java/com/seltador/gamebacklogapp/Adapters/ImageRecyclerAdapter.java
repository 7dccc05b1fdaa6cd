/*
 * Binds Realm-stored web links to a RecyclerView of cover images with captions. The adapter wraps
 * a live ordered Realm collection, so rows follow that collection's changes. Each bind loads the
 * link's URL through Picasso into a fixed square and sets the description as the caption. Click
 * and long-click go to the shared ItemClickListener with the holder's position read at tap time.
 * The caption color is read from the stored user settings on every bind, picked by the themeMode
 * given at construction.
 */
package com.seltador.gamebacklogapp.Adapters;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.contract.ItemClickListener;
import app.model.UserSettings;
import app.model.WebLink;

import com.seltador.gamebacklogapp.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;

public class ImageRecyclerAdapter extends RealmRecyclerViewAdapter<WebLink, ImageRecyclerAdapter.ImageViewHolder> {

    private final ItemClickListener clickListener;
    /**
     * Selects the UserSettings text color for captions: 1 backlog, 2 playing, 3 finished; any
     * other value leaves the caption's current color untouched.
     */
    private final int themeMode;
    /**
     * Uses the system display density, so with density 2.0, 150 dp gives 300; the caller's int
     * cast drops any fraction.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
    /**
     * Each of the three color getters opens the default Realm, reads the first UserSettings row
     * and closes the Realm before returning. They need a UserSettings row to exist, and the string
     * must be one Color.parseColor accepts.
     */
    public String getTextColorSetting1(){
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(UserSettings.class).findFirst().getBacklogTextColor();
        }
    }
    public String getTextColorSetting3(){
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(UserSettings.class).findFirst().getFinishedTextColor();
        }
    }
    public String getTextColorSetting2(){
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(UserSettings.class).findFirst().getPlayingTextColor();
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        TextView titleText;

        public WebLink item;
        ImageViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.imageRecyclerImageView);
            titleText = itemView.findViewById(R.id.imageRecyclerTextView);
        }
    }

    public ImageRecyclerAdapter(OrderedRealmCollection<WebLink> buff, ItemClickListener clickListener, int themeMode) {
        // Passing true turns on auto-update, so the adapter reacts to change notifications from
        // the Realm collection.
        super(buff, true);
        this.clickListener = clickListener;
        this.themeMode = themeMode;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        WebLink item = getItem(position);
        holder.item = item;
        String url = item.getUrl();
        String title = item.getDescription();
        RequestCreator requestCreator = Picasso.get().load(url);
        // Both sides become 150 dp in pixels and are center-cropped, so covers of any aspect ratio
        // fill the same square; the placeholder shows while loading and the error drawable on
        // failure.
        requestCreator.resize((int) dpToPx(150f), (int) dpToPx(150f));
        requestCreator.centerCrop();
        requestCreator.placeholder(R.drawable.placeholder);
        requestCreator.error(R.drawable.error);
        // The cover only becomes clickable once its image has loaded.
        holder.coverImage.setOnClickListener(null);
        requestCreator.into(holder.coverImage, new Callback() {
            @Override
            public void onSuccess() {
                holder.coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                });
            }

            // On failure no click listener is attached, so a cover showing the error drawable
            // answers only to long-click.
            @Override
            public void onError(Exception e) {
            }
        });
        holder.titleText.setText(title);
        // Returning true consumes the long press so no plain click follows it.
        holder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clickListener.onItemLongClick(v, holder.getAdapterPosition());
                return true;
            }
        });
        if (themeMode == 1) {
            holder.titleText.setTextColor(Color.parseColor(getTextColorSetting1()));
        } else if (themeMode == 2) {
            holder.titleText.setTextColor(Color.parseColor(getTextColorSetting2()));
        } else if (themeMode == 3) {
            holder.titleText.setTextColor(Color.parseColor(getTextColorSetting3()));
        }
    }

    /** Rebinds every row; the list itself already follows the Realm collection. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_recycler_item, parent, false);
        return new ImageViewHolder(view);
    }
}
