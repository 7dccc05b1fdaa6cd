// Stand-in for FrescoImageViewer (com.stfalcon.frescoimageviewer): a full-screen dialog paging through images (URLs loaded with Picasso).
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageViewer {
    public interface Formatter<T> {
        String format(T t);
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private Formatter<T> formatter;
        private int startPosition;

        public Builder(Context context, List<T> images) {
            this.context = context;
            this.images = images;
        }

        public Builder<T> setFormatter(Formatter<T> formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder<T> setStartPosition(int position) {
            startPosition = position;
            return this;
        }

        /**
         * Unlike FrescoImageViewer, whose pages can be zoomed and swiped away to dismiss, this
         * stub shows plain fit-centred pages without zoom or swipe-to-dismiss.
         */
        public Dialog show() {
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            RecyclerView pager = new RecyclerView(context);
            pager.setBackgroundColor(Color.BLACK);
            pager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            new PagerSnapHelper().attachToRecyclerView(pager);
            pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    ImageView page = new ImageView(context);
                    page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    page.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    return new RecyclerView.ViewHolder(page) { };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    T image = images.get(position);
                    String url = formatter != null ? formatter.format(image) : String.valueOf(image);
                    Picasso.get().load(url).into((ImageView) holder.itemView);
                }

                @Override
                public int getItemCount() {
                    return images.size();
                }
            });
            pager.scrollToPosition(startPosition);
            dialog.setContentView(pager);
            dialog.show();
            return dialog;
        }
    }
}
