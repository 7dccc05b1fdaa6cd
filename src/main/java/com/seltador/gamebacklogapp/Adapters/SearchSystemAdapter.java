/*
 * Shows a mixed list of section headers and system rows, where each item's getPictureKind picks
 * the holder type that draws it. onBindViewHolder hands the item to that holder's bind, which
 * casts it to SecondaryItem for rows or PrimaryItem for headers. During bind, colors come from
 * stored ThemeSettings rows looked up by theme name, with the active theme taken from
 * UserSettings. Each lookup opens and closes its own default Realm. Row taps and long presses go
 * to an ItemClickListener, and taps on a row's more button go to a RowActionListener, all with the
 * position read at tap time.
 */
package com.seltador.gamebacklogapp.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.contract.ItemClickListener;
import app.contract.Pictured;
import app.model.PrimaryItem;
import app.model.SecondaryItem;
import app.model.ThemeSettings;
import app.model.UserSettings;

import com.seltador.gamebacklogapp.R;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;

public class SearchSystemAdapter extends RecyclerView.Adapter<SearchSystemAdapter.SearchItemViewHolder> {


    /**
     * The caller's list itself is kept and read on every count and bind, so a caller that changes
     * it must notify the adapter.
     */
    private final ArrayList<Pictured> items;
    private final ItemClickListener itemClickListener;
    private final RowActionListener rowActionListener;

    /**
     * Picks the more button's tint in each row: 0 dark, 1 light, 2 custom; it is fixed at
     * construction, while row titles follow the stored theme index instead.
     */
    private final int colorMode;

    public SearchSystemAdapter(Context context, ArrayList<Pictured> items, ItemClickListener itemClickListener, RowActionListener rowActionListener, int colorMode) {
        LayoutInflater.from(context);
        this.itemClickListener = itemClickListener;
        this.rowActionListener = rowActionListener;
        this.colorMode = colorMode;
        this.items = items;
    }

    /**
     * Each of the six private theme getters queries ThemeSettings for one theme name and returns
     * either its content background or its content header color as a string; the named theme row
     * must exist.
     */
    private String customThemeBackground() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
            query.equalTo("ThemeName", "customTheme");
            return query.findFirst().getContentBackground();
        }
    }

    private String customThemeText() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
            query.equalTo("ThemeName", "customTheme");
            return query.findFirst().getContentHeader();
        }
    }

    private String darkThemeBackground() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
            query.equalTo("ThemeName", "darkTheme");
            return query.findFirst().getContentBackground();
        }
    }

    private String darkThemeText() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
            query.equalTo("ThemeName", "darkTheme");
            return query.findFirst().getContentHeader();
        }
    }

    private String lightThemeBackground() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
            query.equalTo("ThemeName", "lightTheme");
            return query.findFirst().getContentBackground();
        }
    }

    private String lightThemeText() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
            query.equalTo("ThemeName", "lightTheme");
            return query.findFirst().getContentHeader();
        }
    }

    /**
     * The stored index selects title and header colors: 0 dark, 1 light, 2 custom; any other index
     * leaves those colors as they were.
     */
    private int getThemeIndex() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(UserSettings.class).findFirst().getThemeInt();
        }
    }

    /**
     * Matches the row text exactly against the user's list of custom systems; a name not in the
     * list gives false.
     */
    private boolean containsItem(String game) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(UserSettings.class).findFirst().getCustomSystemStringArray().contains(game);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getPictureKind();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SearchItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1: item row, 2: section header
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_system_outer_row, parent, false);
                return new RowViewHolder(view, itemClickListener, rowActionListener, colorMode);
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_system_outer_row_header, parent, false);
                return new HeaderViewHolder(view);
            }
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(SearchItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * Common base that lets onBindViewHolder call bind without knowing which holder type it got.
     */
    public abstract class SearchItemViewHolder extends RecyclerView.ViewHolder {

        public SearchItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(Pictured item);
    }


    /**
     * Receives taps on a row's more button, with the adapter position read at tap time.
     */
    public interface RowActionListener {
        void onRowAction(View v, int position);
    }

    public class RowViewHolder extends SearchItemViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private final TextView titleView;
        private final ImageView moreButton;
        private final ItemClickListener itemClickListener;
        private final RowActionListener rowActionListener;

        private final int colorMode;

        public RowViewHolder(View itemView, ItemClickListener itemClickListener, RowActionListener rowActionListener, int colorMode) {
            super(itemView);
            this.itemClickListener = itemClickListener;
            this.rowActionListener = rowActionListener;
            this.colorMode = colorMode;
            // The row view takes plain and long clicks; the more button gets its own listener in
            // bind, and as a clickable child it keeps its taps from reaching the row's click.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            RelativeLayout outerRowLayout;
            outerRowLayout = (RelativeLayout) itemView.findViewById(R.id.searchSystemOuterRowRelativeLayout);
            titleView = (TextView) itemView.findViewById(R.id.searchSystemOuterRowTextView);
            moreButton = (ImageView) itemView.findViewById(R.id.searchSystemOuterRowMoreButton);
        }

        /**
         * item must be a SecondaryItem; its text is both the title and the key checked against the
         * custom systems.
         */
        @Override
        public void bind(final Pictured item) {
            titleView.setText(((SecondaryItem) item).getText());
            // getThemeIndex runs a fresh query at each branch test, so the custom theme costs
            // three reads of UserSettings per bind.
            if (getThemeIndex() == 0) {
                titleView.setTextColor(Color.parseColor(darkThemeText()));
            } else if (getThemeIndex() == 1) {
                titleView.setTextColor(Color.parseColor(lightThemeText()));
            } else if (getThemeIndex() == 2) {
                titleView.setTextColor(Color.parseColor(customThemeText()));
            }
            // The more button is only shown for custom systems.
            if (containsItem(((SecondaryItem) item).getText())) {
                moreButton.setVisibility(View.VISIBLE);
            } else {
                moreButton.setVisibility(View.GONE);
            }
            // MULTIPLY multiplies each icon pixel by the theme's header color, so a white icon
            // takes that color exactly.
            if (colorMode == 0) {
                moreButton.setColorFilter(Color.parseColor(getDarkThemeText()), PorterDuff.Mode.MULTIPLY);
            } else if (colorMode == 1) {
                moreButton.setColorFilter(Color.parseColor(getLightThemeText()), PorterDuff.Mode.MULTIPLY);
            } else if (colorMode == 2) {
                moreButton.setColorFilter(Color.parseColor(getCustomThemeText()), PorterDuff.Mode.MULTIPLY);
            }
            // The position is read at tap time, so it stays right after rows move or are recycled.
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rowActionListener.onRowAction(v, getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(v, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press so the row's plain click is not fired as
            // well.
            itemClickListener.onItemLongClick(v, getAdapterPosition());
            return true;
        }
    }

    public class HeaderViewHolder extends SearchItemViewHolder {

        private final TextView headerText;
        private final RelativeLayout headerLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.searchSystemOuterRowTextViewHeader);
            headerLayout = (RelativeLayout) itemView.findViewById(R.id.searchSystemOuterRowRelativeLayoutHeader);
        }

        @Override
        public void bind(Pictured item) {
            headerText.setText(((PrimaryItem) item).getText());
            // Sized in sp, so the header scales with the user's font size setting.
            headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            // Headers follow the same theme index as row titles but use the content background
            // color.
            if (getThemeIndex() == 0) {
                headerLayout.setBackgroundColor(Color.parseColor(darkThemeBackground()));
            } else if (getThemeIndex() == 1) {
                headerLayout.setBackgroundColor(Color.parseColor(lightThemeBackground()));
            } else if (getThemeIndex() == 2) {
                headerLayout.setBackgroundColor(Color.parseColor(customThemeBackground()));
            }
        }
    }

    /**
     * The three public getters return a theme's content header color; bind uses them to tint the
     * more button according to colorMode.
     */
    public String getCustomThemeText() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
            query.equalTo("ThemeName", "customTheme");
            return query.findFirst().getContentHeader();
        }
    }

    public String getDarkThemeText() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
            query.equalTo("ThemeName", "darkTheme");
            return query.findFirst().getContentHeader();
        }
    }

    public String getLightThemeText() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
            query.equalTo("ThemeName", "lightTheme");
            return query.findFirst().getContentHeader();
        }
    }
}
