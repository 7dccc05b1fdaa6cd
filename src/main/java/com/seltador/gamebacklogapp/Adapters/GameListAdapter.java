/*
 * Feeds a RecyclerView from a flat list of Grouped items that mixes section headers (group type 2)
 * and game cards (group type 1), each bound by its own holder subclass. Display settings are not
 * cached: most helpers open the default Realm, read the first UserSettings object or a named
 * ThemeSettings object, and close it again, so rows follow the stored settings each time they
 * bind. A card bind first colors and fades its views, then picks a background shape and divider
 * from the group types of the neighbouring items, copies the game's values into holder fields, and
 * finally fills four configurable icon slots from those fields. Clicks and long clicks go to the
 * listener given at construction, together with the holder's adapter position.
 */
package com.seltador.gamebacklogapp.Adapters;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltador.gamebacklogapp.Activities.MyApplication;
import com.seltador.gamebacklogapp.R;
import com.maltaisn.icondialog.data.Icon;

import app.contract.Grouped;
import app.contract.ItemClickListener;
import app.model.Game;
import app.model.TextEntry;
import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.DateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * View types come straight from Grouped.getGroupType(), and only types 1 and 2 are turned into
 * holders by onCreateViewHolder.
 */
public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.BaseHolder> {

    /**
     * The caller's own list, not a copy; counts, view types and the neighbour checks in
     * GameHolder.bind all read it, so changes the caller makes reach the screen through the usual
     * RecyclerView notify calls.
     */
    private final ArrayList<Grouped> games;
    /**
     * Handed to every GameHolder so all card clicks reach the same receiver; header rows get no
     * listener.
     */
    private final ItemClickListener listener;

    /**
     * Common parent so onBindViewHolder can call bind without knowing which row kind it holds;
     * each subclass casts the Grouped item to the type it expects.
     */
    public abstract class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder (View itemView) {
            super(itemView);
        }

        public abstract void bind(Grouped g);
    }

    public GameListAdapter(ArrayList<Grouped> games, ItemClickListener listener) {
        this.listener = listener;
        this.games = games;
    }

    /**
     * Converts density-independent pixels to raw pixels using the system display density, e.g. 4
     * dp at a density of 2.625 gives 10.5 px; Resources.getSystem() means no Context is needed.
     */
    public static float dpToPx(float dp) {
        DisplayMetrics d = Resources.getSystem().getDisplayMetrics();
        return dp * d.density;
    }

    /**
     * Card background rounded only at the bottom, filled with the playing background color of the
     * first UserSettings object, which must exist and hold a string Color.parseColor accepts.
     */
    public GradientDrawable bottomRoundedBackground() {
        // Everything is read inside the try block because the Realm instance closes when the block
        // ends and managed objects can't be read after that.
        try (Realm realm = Realm.getDefaultInstance()) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            String playingBackgroundColor = userSettings.getPlayingBackgroundColor();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            float radius = dpToPx(4);
            // setCornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so the four leading zeros keep the top corners square while the bottom
            // two get the 4 dp radius.
            gradientDrawable.setCornerRadii(new float[]{0f, 0f, 0f, 0f, radius, radius, radius, radius});
            gradientDrawable.setColor(Color.parseColor(playingBackgroundColor));
            return gradientDrawable;
        }
    }

    /**
     * Same fill as the other background builders with all eight radii zero, used for a card that
     * sits in the middle of a run with cards on both sides.
     */
    public GradientDrawable squareBackground() {
        try (Realm realm = Realm.getDefaultInstance()) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            String playingBackgroundColor = userSettings.getPlayingBackgroundColor();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadii(new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f});
            gradientDrawable.setColor(Color.parseColor(playingBackgroundColor));
            return gradientDrawable;
        }
    }

    /**
     * All four corners rounded by 4 dp, for a card that forms a group of one between headers or
     * list ends.
     */
    public GradientDrawable roundedBackground() {
        try (Realm realm = Realm.getDefaultInstance()) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            String playingBackgroundColor = userSettings.getPlayingBackgroundColor();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            float radius = dpToPx(4);
            gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            gradientDrawable.setColor(Color.parseColor(playingBackgroundColor));
            return gradientDrawable;
        }
    }

    /**
     * Mirror of bottomRoundedBackground: the first four values round the top-left and top-right
     * corners and the bottom stays square so the card meets the one below it.
     */
    public GradientDrawable topRoundedBackground() {
        try (Realm realm = Realm.getDefaultInstance()) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            String playingBackgroundColor = userSettings.getPlayingBackgroundColor();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            float radius = dpToPx(4);
            gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0f, 0f, 0f, 0f});
            gradientDrawable.setColor(Color.parseColor(playingBackgroundColor));
            return gradientDrawable;
        }
    }

    /**
     * Returns the content header color of the ThemeSettings row whose ThemeName field is
     * "customTheme"; that row must exist, since findFirst yields null when nothing matches.
     */
    public String getCustomThemeColor() {
        try (Realm realm = Realm.getDefaultInstance()) {

            RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
            // equalTo adds the filter to this same query object, so the findFirst call on the next
            // line applies it.
            query.equalTo("ThemeName", "customTheme");
            ThemeSettings themeSettings = query.findFirst();
            String theme_color = themeSettings.getContentHeader();
            return theme_color;
        }
    }
    /**
     * Same lookup as getCustomThemeColor for the "darkTheme" row; HeaderHolder uses it for card
     * style 0.
     */
    public String getDarkThemeColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
            query.equalTo("ThemeName", "darkTheme");
            ThemeSettings darkThemeSettings = query.findFirst();
            String theme_color = darkThemeSettings.getContentHeader();
            return theme_color;
        }
    }
    /**
     * Same lookup for the "lightTheme" row; HeaderHolder uses it for card style 1.
     */
    public String getLightThemeColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
            query.equalTo("ThemeName", "lightTheme");
            ThemeSettings lightThemeSettings = query.findFirst();
            String theme_color = lightThemeSettings.getContentHeader();
            return theme_color;
        }
    }
    /**
     * Color string for the card's bottom divider, read again from the first UserSettings object at
     * every call.
     */
    public String getPlayingDividerColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            return userSettings.getPlayingDividerColor();
        }
    }

    /**
     * Text and icon tint color for cards; bind calls this once per view it colors, and each call
     * opens and closes the default Realm.
     */
    public String getTextColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            String playingTextColor = userSettings.getPlayingTextColor();
            return playingTextColor;
        }
    }

    /**
     * Theme number from UserSettings; HeaderHolder treats 0 as dark, 1 as light and 2 as custom,
     * and sets no color for any other value.
     */
    public int getCardStyle() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            return userSettings.getThemeInt();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's group type doubles as the view type, which onCreateViewHolder uses to choose
        // the layout.
        return games.get(position).getGroupType();
    }

    /**
     * Type 2 inflates the header layout and type 1 the detailed playing card layout; inflating
     * with attachToRoot false takes layout params from the parent and leaves attaching to
     * RecyclerView. Any other group type returns null.
     */
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {

            case 2:
                View sectionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
                return new HeaderHolder(sectionView);
            case 1:
                View gameView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tile_card_playing_relative_detailed, parent, false);
                return new GameHolder(gameView, listener);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // The holder was created for this position's view type, so the cast inside its bind
        // matches the item.
        final Grouped g = games.get(position);
        holder.bind(g);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }


    @Override
    public int getItemCount() {
        // Headers and cards are counted alike.
        return games.size();
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Row for a section title; its text comes from the TextEntry and its color from the content
     * header color of the theme chosen by card style.
     */
    public class HeaderHolder extends BaseHolder {

        private final TextView headerView;
        public HeaderHolder (View itemView) {
            super(itemView);
            // Looked up once here and reused on every bind of this holder.
            this.headerView = itemView.findViewById(R.id.headerSystemTextView);
        }

        /**
         * Casts to TextEntry, so it must only receive group type 2 items. Each branch calls
         * getCardStyle again, so up to three Realm reads happen before a color is chosen; with a
         * style above 2 no branch runs and a recycled header keeps whatever color it had before.
         */
        public void bind(Grouped g) {
            TextEntry entry = (TextEntry) g;
            String text = entry.getText();
            headerView.setText(text);
            if (getCardStyle() == 0) {
                // Color.parseColor throws IllegalArgumentException for strings it can't parse, so
                // the stored theme color must be in a form it accepts, such as #RRGGBB.
                headerView.setTextColor(Color.parseColor(getDarkThemeColor()));
            } else if (getCardStyle() == 1) {
                headerView.setTextColor(Color.parseColor(getLightThemeColor()));
            } else if (getCardStyle() == 2) {
                headerView.setTextColor(Color.parseColor(getCustomThemeColor()));
            }

        }
    }

    /**
     * Row for one game. It holds the card views, the game values copied in during bind, and the
     * click handling that forwards to the adapter's listener.
     */
    public class GameHolder extends BaseHolder implements View.OnClickListener, View.OnLongClickListener {
        private final ItemClickListener listener;

        /**
         * Receives the shaped background chosen in bind from the neighbouring items.
         */
        private final RelativeLayout background;
        private final TextView titleView;
        private final TextView systemView;
        private final TextView releaseYearView;
        private final TextView gotyView;
        private final TextView progressNoteView;

        /**
         * Four icon slots, each an image, a label and the layout holding both; the slot's content
         * is picked by the matching playing icon setting in UserSettings.
         */
        private final ImageView icon1ImageView;
        private final ImageView icon2ImageView;
        private final ImageView icon3ImageView;
        private final ImageView icon4ImageView;
        private final TextView icon1TextView;
        private final TextView icon2TextView;
        private final TextView icon3TextView;
        private final TextView icon4TextView;

        private final RelativeLayout icon1Layout;
        private final RelativeLayout icon2Layout;
        private final RelativeLayout icon3Layout;
        private final RelativeLayout icon4Layout;

        /**
         * Game values copied at each bind and read by the four bindXIcon helpers, so they must be
         * set before those helpers run; until overwritten they keep the previous game's values.
         */
        String playtime;
        String releaseYear;
        String progressNote;
        String goty;
        String genre;
        int priority;
        int region;
        int ownership;
        Date dateAdded;
        String developer;
        String publisher;
        String purchasePrice;
        String currency;
        private int achievementsEarned;
        private int achievementsTotal;
        private boolean platinum;

        // favorites
        boolean favorite;
        /**
         * Icon id from UserSettings, resolved through the application's icon dialog when the game
         * is a favorite.
         */
        int favIconId;


        /**
         * Registers the holder as click and long-click listener on the whole card and caches every
         * child view once, so bind only looks up the divider.
         */
        public GameHolder (View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            background = itemView.findViewById(R.id.playing_relative_background);
            titleView = itemView.findViewById(R.id.playing_gamecard_title);
            systemView = itemView.findViewById(R.id.playing_gamecard_system);
            releaseYearView = itemView.findViewById(R.id.playing_gamecard_releaseyear);
            gotyView = itemView.findViewById(R.id.playing_gamecard_goty);
            progressNoteView = itemView.findViewById(R.id.playing_gamecard_progress_note_text);

            icon1ImageView = itemView.findViewById(R.id.card_playing_icon1ImageView);
            icon2ImageView = itemView.findViewById(R.id.card_playing_icon2ImageView);
            icon3ImageView = itemView.findViewById(R.id.card_playing_icon3ImageView);
            icon4ImageView = itemView.findViewById(R.id.card_playing_icon4ImageView);
            icon1TextView = itemView.findViewById(R.id.card_playing_gamecard_icon1);
            icon2TextView = itemView.findViewById(R.id.card_playing_gamecard_icon2);
            icon3TextView = itemView.findViewById(R.id.card_playing_gamecard_icon3);
            icon4TextView = itemView.findViewById(R.id.card_playing_gamecard_icon4);

            icon1Layout = itemView.findViewById(R.id.card_playing_icon1RelativeLayout);
            icon2Layout = itemView.findViewById(R.id.card_playing_icon2RelativeLayout);
            icon3Layout = itemView.findViewById(R.id.card_playing_icon3RelativeLayout);
            icon4Layout = itemView.findViewById(R.id.card_playing_icon4RelativeLayout);

        }

        /**
         * Fills slot 1 for the setting name iconType, compared ignoring case, so "playtime"
         * matches "Playtime"; iconType must not be null. A name that matches no branch, or a
         * priority, region or ownership number outside the listed values, leaves the image and
         * text from the previous bind. "Hide" only sets the slot GONE; bind makes every slot
         * visible again first.
         */
        private void bindFirstIcon(String iconType) {
            if (iconType.equalsIgnoreCase("Playtime")) {
                icon1ImageView.setImageResource(R.drawable.ic_timelapse_white_24dp);
                // playtime was built in bind from hours and minutes, e.g. 12 and 5 give "12h 5m".
                icon1TextView.setText(this.playtime);
            } else if (iconType.equalsIgnoreCase("Priority")) {
                icon1ImageView.setImageResource(R.drawable.ic_error_white_24dp);
                // Priority 1 to 4 maps to the low, normal, high and urgent strings; 0 or any other
                // value sets no text.
                if (this.priority == 1) {
                    icon1TextView.setText(R.string.priority_low);
                } else if (this.priority == 2) {
                    icon1TextView.setText(R.string.priority_normal);
                } else if (this.priority == 3) {
                    icon1TextView.setText(R.string.priority_high);
                } else if (this.priority == 4) {
                    icon1TextView.setText(R.string.priority_urgent);
                }
            } else if (iconType.equalsIgnoreCase("Genre")) {
                icon1ImageView.setImageResource(R.drawable.ic_description_white_24dp);
                // Null genre shows "N/A"; the same null fallback is used for release year,
                // developer and publisher.
                if (this.genre != null) {
                    icon1TextView.setText(this.genre);
                } else {
                    icon1TextView.setText("N/A");
                }
            } else if (iconType.equalsIgnoreCase("Date Added")) {
                icon1ImageView.setImageResource(R.drawable.ic_playlist_add_black_24dp);
                if (this.dateAdded != null) {
                    // Formats the added date in the SHORT style of the default locale; the
                    // formatter gets the calendar's time zone, which is the device default, so the
                    // shown day follows the device zone.
                    Calendar cal = Calendar.getInstance(Locale.getDefault());
                    cal.setTime(this.dateAdded);
                    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
                    dateFormat.setTimeZone(cal.getTimeZone());
                    String date = dateFormat.format(cal.getTime());
                    icon1TextView.setText(date);
                } else {
                    icon1TextView.setText("N/A");
                }
            } else if (iconType.equalsIgnoreCase("Release Year")) {
                icon1ImageView.setImageResource(R.drawable.ic_event_white_24dp);
                if (this.releaseYear != null) {
                    icon1TextView.setText(this.releaseYear);
                } else {
                    icon1TextView.setText("N/A");
                }
            } else if (iconType.equalsIgnoreCase("Region")) {
                icon1ImageView.setImageResource(R.drawable.ic_public_white_24dp);
                // Region 1 to 3 maps to the Americas, PAL and Asia strings; other values set no
                // text.
                if (this.region == 1) {
                    icon1TextView.setText(R.string.region_americas);
                } else if (this.region == 2) {
                    icon1TextView.setText(R.string.region_pal);
                } else if (this.region == 3) {
                    icon1TextView.setText(R.string.region_asia);
                }
            } else if (iconType.equalsIgnoreCase("Ownership")) {
                icon1ImageView.setImageResource(R.drawable.ic_assignment_ind_white_24dp);
                // Ownership 1 to 3 maps to owned, borrowed and pre-owned strings; other values set
                // no text.
                if (this.ownership == 1) {
                    icon1TextView.setText(R.string.ownedString);
                } else if (this.ownership == 2) {
                    icon1TextView.setText(R.string.borrowedString);
                } else if (this.ownership == 3) {
                    icon1TextView.setText(R.string.preownedString);
                }
            } else if (iconType.equalsIgnoreCase("Achievements")) {
                icon1ImageView.setImageResource(R.drawable.ic_assignment_white_24dp);
                // Earned over total as stored, e.g. 12 and 50 give "12 / 50".
                String text = this.achievementsEarned + " / " + this.achievementsTotal;
                icon1TextView.setText(text);
            } else if (iconType.equalsIgnoreCase("Platinum")) {
                icon1ImageView.setImageResource(R.drawable.ic_trophy_white);
                // Literal "Yes" and "No" rather than string resources.
                if (this.platinum) {
                    icon1TextView.setText("Yes");
                } else {
                    icon1TextView.setText("No");
                }
            } else if (iconType.equalsIgnoreCase("Hide")) {
                icon1Layout.setVisibility(View.GONE);
            } else if (iconType.equalsIgnoreCase("Developer")) {
                icon1ImageView.setImageResource(R.drawable.ic_developer_white_24dp);
                if (this.developer != null) {
                    icon1TextView.setText(developer);
                } else {
                    icon1TextView.setText("N/A");
                }
            } else if (iconType.equalsIgnoreCase("Publisher")) {
                icon1ImageView.setImageResource(R.drawable.ic_publisher_white_24dp);
                if (this.publisher != null) {
                    icon1TextView.setText(publisher);
                } else {
                    icon1TextView.setText("N/A");
                }
            } else if (iconType.equalsIgnoreCase("Purchase Price")) {
                icon1ImageView.setImageResource(R.drawable.ic_monetization_on_white_24dp);
                // A null price shows "N/A". Otherwise the currency prefix from UserSettings goes
                // before it with one space, e.g. "€" and "20" give "€ 20"; with no prefix set "$"
                // is used, giving "$ 20".
                if (this.purchasePrice == null) {
                    icon1TextView.setText("N/A");
                } else {
                    if (currency == null) {
                        String price = "$ " + purchasePrice;
                        icon1TextView.setText(price);
                    } else {
                        String price =  currency + " " + purchasePrice;
                        icon1TextView.setText(price);
                    }
                }
            }
        }

        /**
         * Same mapping as bindFirstIcon applied to slot 2's views; a change to one slot's mapping
         * has to be repeated in all four helpers for the slots to behave alike.
         */
        private void bindSecondIcon(String iconType) {
            if (iconType.equalsIgnoreCase("Playtime")) {
                icon2ImageView.setImageResource(R.drawable.ic_timelapse_white_24dp);
                icon2TextView.setText(this.playtime);
            } else if (iconType.equalsIgnoreCase("Priority")) {
                icon2ImageView.setImageResource(R.drawable.ic_error_white_24dp);
                if (this.priority == 1) {
                    icon2TextView.setText(R.string.priority_low);
                } else if (this.priority == 2) {
                    icon2TextView.setText(R.string.priority_normal);
                } else if (this.priority == 3) {
                    icon2TextView.setText(R.string.priority_high);
                } else if (this.priority == 4) {
                    icon2TextView.setText(R.string.priority_urgent);
                }
            } else if (iconType.equalsIgnoreCase("Genre")) {
                icon2ImageView.setImageResource(R.drawable.ic_description_white_24dp);
                if (this.genre != null) {
                    icon2TextView.setText(this.genre);
                } else {
                    icon2TextView.setText("N/A");
                }
            } else if (iconType.equalsIgnoreCase("Date Added")) {
                icon2ImageView.setImageResource(R.drawable.ic_playlist_add_black_24dp);
                if (this.dateAdded != null) {
                    Calendar cal = Calendar.getInstance(Locale.getDefault());
                    cal.setTime(this.dateAdded);
                    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
                    dateFormat.setTimeZone(cal.getTimeZone());
                    String date = dateFormat.format(cal.getTime());
                    icon2TextView.setText(date);
                } else {
                    icon2TextView.setText("N/A");
                }
            } else if (iconType.equalsIgnoreCase("Release Year")) {
                icon2ImageView.setImageResource(R.drawable.ic_event_white_24dp);
                if (this.releaseYear != null) {
                    icon2TextView.setText(this.releaseYear);
                } else {
                    icon2TextView.setText("N/A");
                }
            } else if (iconType.equalsIgnoreCase("Region")) {
                icon2ImageView.setImageResource(R.drawable.ic_public_white_24dp);
                if (this.region == 1) {
                    icon2TextView.setText(R.string.region_americas);
                } else if (this.region == 2) {
                    icon2TextView.setText(R.string.region_pal);
                } else if (this.region == 3) {
                    icon2TextView.setText(R.string.region_asia);
                }
            } else if (iconType.equalsIgnoreCase("Ownership")) {
                icon2ImageView.setImageResource(R.drawable.ic_assignment_ind_white_24dp);
                if (this.ownership == 1) {
                    icon2TextView.setText(R.string.ownedString);
                } else if (this.ownership == 2) {
                    icon2TextView.setText(R.string.borrowedString);
                } else if (this.ownership == 3) {
                    icon2TextView.setText(R.string.preownedString);
                }
            } else if (iconType.equalsIgnoreCase("Achievements")) {
                icon2ImageView.setImageResource(R.drawable.ic_assignment_white_24dp);
                String text = this.achievementsEarned + " / " + this.achievementsTotal;
                icon2TextView.setText(text);
            } else if (iconType.equalsIgnoreCase("Platinum")) {
                icon2ImageView.setImageResource(R.drawable.ic_trophy_white);
                if (this.platinum) {
                    icon2TextView.setText("Yes");
                } else {
                    icon2TextView.setText("No");
                }
            } else if (iconType.equalsIgnoreCase("Hide")) {
                // Hides only slot 2's layout; the other slots stay as they are.
                icon2Layout.setVisibility(View.GONE);
            } else if (iconType.equalsIgnoreCase("Developer")) {
                icon2ImageView.setImageResource(R.drawable.ic_developer_white_24dp);
                if (this.developer != null) {
                    icon2TextView.setText(developer);
                } else {
                    icon2TextView.setText("N/A");
                }
            } else if (iconType.equalsIgnoreCase("Publisher")) {
                icon2ImageView.setImageResource(R.drawable.ic_publisher_white_24dp);
                if (this.publisher != null) {
                    icon2TextView.setText(publisher);
                } else {
                    icon2TextView.setText("N/A");
                }
            } else if (iconType.equalsIgnoreCase("Purchase Price")) {
                icon2ImageView.setImageResource(R.drawable.ic_monetization_on_white_24dp);
                if (this.purchasePrice == null) {
                    icon2TextView.setText("N/A");
                } else {
                    if (currency == null) {
                        String price = "$ " + purchasePrice;
                        icon2TextView.setText(price);
                    } else {
                        String price =  currency + " " + purchasePrice;
                        icon2TextView.setText(price);
                    }
                }
            }
        }

        /**
         * Slot 3 version of the same name-to-content mapping, using the same holder fields.
         */
        private void bindThirdIcon(String iconType) {
            if (iconType.equalsIgnoreCase("Playtime")) {
                icon3ImageView.setImageResource(R.drawable.ic_timelapse_white_24dp);
                icon3TextView.setText(this.playtime);
            } else if (iconType.equalsIgnoreCase("Priority")) {
                icon3ImageView.setImageResource(R.drawable.ic_error_white_24dp);
                if (this.priority == 1) {
                    icon3TextView.setText(R.string.priority_low);
                } else if (this.priority == 2) {
                    icon3TextView.setText(R.string.priority_normal);
                } else if (this.priority == 3) {
                    icon3TextView.setText(R.string.priority_high);
                } else if (this.priority == 4) {
                    icon3TextView.setText(R.string.priority_urgent);
                }
            } else if (iconType.equalsIgnoreCase("Genre")) {
                icon3ImageView.setImageResource(R.drawable.ic_description_white_24dp);
                if (this.genre != null) {
                    icon3TextView.setText(this.genre);
                } else {
                    icon3TextView.setText("N/A");
                }
            } else if (iconType.equalsIgnoreCase("Date Added")) {
                icon3ImageView.setImageResource(R.drawable.ic_playlist_add_black_24dp);
                if (this.dateAdded != null) {
                    Calendar cal = Calendar.getInstance(Locale.getDefault());
                    cal.setTime(this.dateAdded);
                    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
                    dateFormat.setTimeZone(cal.getTimeZone());
                    String date = dateFormat.format(cal.getTime());
                    icon3TextView.setText(date);
                } else {
                    icon3TextView.setText("N/A");
                }
            } else if (iconType.equalsIgnoreCase("Release Year")) {
                icon3ImageView.setImageResource(R.drawable.ic_event_white_24dp);
                if (this.releaseYear != null) {
                    icon3TextView.setText(this.releaseYear);
                } else {
                    icon3TextView.setText("N/A");
                }
            } else if (iconType.equalsIgnoreCase("Region")) {
                icon3ImageView.setImageResource(R.drawable.ic_public_white_24dp);
                if (this.region == 1) {
                    icon3TextView.setText(R.string.region_americas);
                } else if (this.region == 2) {
                    icon3TextView.setText(R.string.region_pal);
                } else if (this.region == 3) {
                    icon3TextView.setText(R.string.region_asia);
                }
            } else if (iconType.equalsIgnoreCase("Ownership")) {
                icon3ImageView.setImageResource(R.drawable.ic_assignment_ind_white_24dp);
                if (this.ownership == 1) {
                    icon3TextView.setText(R.string.ownedString);
                } else if (this.ownership == 2) {
                    icon3TextView.setText(R.string.borrowedString);
                } else if (this.ownership == 3) {
                    icon3TextView.setText(R.string.preownedString);
                }
            } else if (iconType.equalsIgnoreCase("Achievements")) {
                icon3ImageView.setImageResource(R.drawable.ic_assignment_white_24dp);
                String text = this.achievementsEarned + " / " + this.achievementsTotal;
                icon3TextView.setText(text);
            } else if (iconType.equalsIgnoreCase("Platinum")) {
                icon3ImageView.setImageResource(R.drawable.ic_trophy_white);
                if (this.platinum) {
                    icon3TextView.setText("Yes");
                } else {
                    icon3TextView.setText("No");
                }
            } else if (iconType.equalsIgnoreCase("Hide")) {
                // Hides only slot 3's layout.
                icon3Layout.setVisibility(View.GONE);
            } else if (iconType.equalsIgnoreCase("Developer")) {
                icon3ImageView.setImageResource(R.drawable.ic_developer_white_24dp);
                if (this.developer != null) {
                    icon3TextView.setText(developer);
                } else {
                    icon3TextView.setText("N/A");
                }
            } else if (iconType.equalsIgnoreCase("Publisher")) {
                icon3ImageView.setImageResource(R.drawable.ic_publisher_white_24dp);
                if (this.publisher != null) {
                    icon3TextView.setText(publisher);
                } else {
                    icon3TextView.setText("N/A");
                }
            } else if (iconType.equalsIgnoreCase("Purchase Price")) {
                icon3ImageView.setImageResource(R.drawable.ic_monetization_on_white_24dp);
                if (this.purchasePrice == null) {
                    icon3TextView.setText("N/A");
                } else {
                    if (currency == null) {
                        String price = "$ " + purchasePrice;
                        icon3TextView.setText(price);
                    } else {
                        String price =  currency + " " + purchasePrice;
                        icon3TextView.setText(price);
                    }
                }
            }
        }

        /**
         * Slot 4 version of the same name-to-content mapping, using the same holder fields.
         */
        private void bindFourthIcon(String iconType) {
            if (iconType.equalsIgnoreCase("Playtime")) {
                icon4ImageView.setImageResource(R.drawable.ic_timelapse_white_24dp);
                icon4TextView.setText(this.playtime);
            } else if (iconType.equalsIgnoreCase("Priority")) {
                icon4ImageView.setImageResource(R.drawable.ic_error_white_24dp);
                if (this.priority == 1) {
                    icon4TextView.setText(R.string.priority_low);
                } else if (this.priority == 2) {
                    icon4TextView.setText(R.string.priority_normal);
                } else if (this.priority == 3) {
                    icon4TextView.setText(R.string.priority_high);
                } else if (this.priority == 4) {
                    icon4TextView.setText(R.string.priority_urgent);
                }
            } else if (iconType.equalsIgnoreCase("Genre")) {
                icon4ImageView.setImageResource(R.drawable.ic_description_white_24dp);
                if (this.genre != null) {
                    icon4TextView.setText(this.genre);
                } else {
                    icon4TextView.setText("N/A");
                }
            } else if (iconType.equalsIgnoreCase("Date Added")) {
                icon4ImageView.setImageResource(R.drawable.ic_playlist_add_black_24dp);
                if (this.dateAdded != null) {
                    Calendar cal = Calendar.getInstance(Locale.getDefault());
                    cal.setTime(this.dateAdded);
                    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
                    dateFormat.setTimeZone(cal.getTimeZone());
                    String date = dateFormat.format(cal.getTime());
                    icon4TextView.setText(date);
                } else {
                    icon4TextView.setText("N/A");
                }
            } else if (iconType.equalsIgnoreCase("Release Year")) {
                icon4ImageView.setImageResource(R.drawable.ic_event_white_24dp);
                if (this.releaseYear != null) {
                    icon4TextView.setText(this.releaseYear);
                } else {
                    icon4TextView.setText("N/A");
                }
            } else if (iconType.equalsIgnoreCase("Region")) {
                icon4ImageView.setImageResource(R.drawable.ic_public_white_24dp);
                if (this.region == 1) {
                    icon4TextView.setText(R.string.region_americas);
                } else if (this.region == 2) {
                    icon4TextView.setText(R.string.region_pal);
                } else if (this.region == 3) {
                    icon4TextView.setText(R.string.region_asia);
                }
            } else if (iconType.equalsIgnoreCase("Ownership")) {
                icon4ImageView.setImageResource(R.drawable.ic_assignment_ind_white_24dp);
                if (this.ownership == 1) {
                    icon4TextView.setText(R.string.ownedString);
                } else if (this.ownership == 2) {
                    icon4TextView.setText(R.string.borrowedString);
                } else if (this.ownership == 3) {
                    icon4TextView.setText(R.string.preownedString);
                }
            } else if (iconType.equalsIgnoreCase("Achievements")) {
                icon4ImageView.setImageResource(R.drawable.ic_assignment_white_24dp);
                String text = this.achievementsEarned + " / " + this.achievementsTotal;
                icon4TextView.setText(text);
            } else if (iconType.equalsIgnoreCase("Platinum")) {
                icon4ImageView.setImageResource(R.drawable.ic_trophy_white);
                if (this.platinum) {
                    icon4TextView.setText("Yes");
                } else {
                    icon4TextView.setText("No");
                }
            } else if (iconType.equalsIgnoreCase("Hide")) {
                // Hides only slot 4's layout.
                icon4Layout.setVisibility(View.GONE);
            } else if (iconType.equalsIgnoreCase("Developer")) {
                icon4ImageView.setImageResource(R.drawable.ic_developer_white_24dp);
                if (this.developer != null) {
                    icon4TextView.setText(developer);
                } else {
                    icon4TextView.setText("N/A");
                }
            } else if (iconType.equalsIgnoreCase("Publisher")) {
                icon4ImageView.setImageResource(R.drawable.ic_publisher_white_24dp);
                if (this.publisher != null) {
                    icon4TextView.setText(publisher);
                } else {
                    icon4TextView.setText("N/A");
                }
            } else if (iconType.equalsIgnoreCase("Purchase Price")) {
                icon4ImageView.setImageResource(R.drawable.ic_monetization_on_white_24dp);
                if (this.purchasePrice == null) {
                    icon4TextView.setText("N/A");
                } else {
                    if (currency == null) {
                        String price = "$ " + purchasePrice;
                        icon4TextView.setText(price);
                    } else {
                        String price =  currency + " " + purchasePrice;
                        icon4TextView.setText(price);
                    }
                }
            }
        }

        /**
         * Binds one card in a fixed order: colors and alpha, background shape and divider from the
         * neighbours, game values into fields, settings from Realm, subtitles and favorite star,
         * and last the icon slots, which need the fields and currency set earlier. g must be a
         * Game.
         */
        public void bind(Grouped g) {
            // Each getTextColor call reopens the Realm, so this block makes thirteen reads that
            // all give every view the same color.
            titleView.setTextColor(Color.parseColor(getTextColor()));
            systemView.setTextColor(Color.parseColor(getTextColor()));
            releaseYearView.setTextColor(Color.parseColor(getTextColor()));
            gotyView.setTextColor(Color.parseColor(getTextColor()));
            progressNoteView.setTextColor(Color.parseColor(getTextColor()));
            // setColorFilter with a single color tints the icon images with the text color so they
            // match their labels.
            icon1ImageView.setColorFilter(Color.parseColor(getTextColor()));
            icon2ImageView.setColorFilter(Color.parseColor(getTextColor()));
            icon3ImageView.setColorFilter(Color.parseColor(getTextColor()));
            icon4ImageView.setColorFilter(Color.parseColor(getTextColor()));
            icon1TextView.setTextColor(Color.parseColor(getTextColor()));
            icon2TextView.setTextColor(Color.parseColor(getTextColor()));
            icon3TextView.setTextColor(Color.parseColor(getTextColor()));
            icon4TextView.setTextColor(Color.parseColor(getTextColor()));

            // Fixed alpha levels: title and progress note fully opaque, icon labels at 0.9,
            // subtitles and icons at 0.8.
            titleView.setAlpha((float) 1);
            systemView.setAlpha((float) 0.8);
            releaseYearView.setAlpha((float) 0.8);
            gotyView.setAlpha((float) 0.8);
            progressNoteView.setAlpha((float) 1);
            icon1TextView.setAlpha((float) 0.9);
            icon2TextView.setAlpha((float) 0.9);
            icon3TextView.setAlpha((float) 0.9);
            icon4TextView.setAlpha((float) 0.9);
            icon1ImageView.setAlpha((float) 0.8);
            icon2ImageView.setAlpha((float) 0.8);
            icon3ImageView.setAlpha((float) 0.8);
            icon4ImageView.setAlpha((float) 0.8);

            // The divider is looked up here on each bind rather than cached in the constructor.
            View divider = itemView.findViewById(R.id.card_playing_divider_bottom);
            Log.d("adapter playing", "bindType: playingDividerColor:  " + getPlayingDividerColor());
            divider.setBackgroundColor(Color.parseColor(getPlayingDividerColor()));
            // indexOf gives the first list element equal to g; if g isn't found it returns -1, no
            // branch below matches, and background and divider keep the values from the holder's
            // previous bind.
            int position = games.indexOf(g);
            int size = games.size();
            // Group type 1 is a game card, 2 is a section header
            if (size == 1) {
                Log.d("adapter playing", "playing adapter myGamesList.size == 1");
                // A lone card is rounded on all sides with no divider.
                if (position == 0) {
                    Log.d("adapter playing", "playing adapter position == 0");
                    background.setBackground(roundedBackground());
                    divider.setVisibility(View.INVISIBLE);
                }
            } else if (games.size() > 1) {
                Log.d("adapter playing", "playing adapter myGamesList.size > 1");
                // This holder is only created for group type 1, so position 0 here is a card that
                // opens the list and its first block: top rounded, with a divider beneath, or fully
                // rounded without one when a header follows it.
                if (position == 0) {
                    // Reading index 1 is in range here because this branch requires at least two
                    // items.
                    if (games.get(0).getGroupType() == 1 && games.get(1).getGroupType() == 2) {
                        background.setBackground(roundedBackground());
                        divider.setVisibility(View.INVISIBLE);
                    } else if (games.get(0).getGroupType() == 1) {
                        background.setBackground(topRoundedBackground());
                        divider.setVisibility(View.VISIBLE);
                    }
                }
                // At position 1 the item before is either a card or a header, and the shape
                // depends on which.
                if (position == 1) {
                    // After a card: being last or followed by a header ends the run, so the bottom
                    // rounds and the divider hides; a following card makes this a middle card,
                    // square with a divider, e.g. position 1 in [card, card, card]. The last-item
                    // test comes first so position + 1 is only read when it exists.
                    if (games.get(position - 1).getGroupType() == 1) {
                        if ((position == games.size() - 1)) {
                            background.setBackground(bottomRoundedBackground());
                            divider.setVisibility(View.INVISIBLE);
                        } else if (games.get(position + 1).getGroupType() == 1){
                            if (position + 1 == games.size() - 1) {
                                background.setBackground(squareBackground());
                            } else {
                                background.setBackground(squareBackground());
                            }
                            divider.setVisibility(View.VISIBLE);
                        } else {
                            background.setBackground(bottomRoundedBackground());
                            divider.setVisibility(View.INVISIBLE);
                        }
                    } else if (games.get(position - 1).getGroupType() == 2) {
                        // After a header: being last or followed by another header makes this a
                        // group of one, fully rounded, e.g. position 1 in [header, card, header].
                        // The last-item test short-circuits before position + 1 is read.
                        if ((position == games.size() - 1) || (games.get(position - 1).getGroupType() == 2 && games.get(position + 1).getGroupType() == 2)) {
                            background.setBackground(roundedBackground());
                            divider.setVisibility(View.INVISIBLE);
                        } else if (games.get(position + 1).getGroupType() == 1) {
                            background.setBackground(topRoundedBackground());
                            divider.setVisibility(View.VISIBLE);
                        }
                    }
                    Log.d("adapter playing", "playing adapter position == 1");
                } else if (position > 1) {
                    Log.d("adapter playing", "playing adapter position > 1");
                    // The last item closes its group: bottom rounded after a card, fully rounded
                    // directly after a header. This is checked first so the branches below can
                    // read position + 1.
                    if (position == games.size() - 1) {
                        Log.d("adapter playing", "playing adapter position == myGamesList.size");
                        if (games.get(position - 1).getGroupType() == 1) {
                            background.setBackground(bottomRoundedBackground());
                            divider.setVisibility(View.INVISIBLE);
                        } else if (games.get(position - 1).getGroupType() == 2) {
                            background.setBackground(roundedBackground());
                            divider.setVisibility(View.INVISIBLE);
                        }
                    } else if (games.get(position - 1).getGroupType() == 1
                            && games.get(position + 1).getGroupType() == 2){
                        // Card before and header after closes a run, e.g. position 2 in [header,
                        // card, card, header].
                        background.setBackground(bottomRoundedBackground());
                        divider.setVisibility(View.INVISIBLE);
                    } else if (games.get(position - 1).getGroupType() == 2
                            && games.get(position + 1).getGroupType() == 1) {
                        // Header before and card after opens a run: top corners rounded and a
                        // divider toward the next card.
                        background.setBackground(topRoundedBackground());
                        divider.setVisibility(View.VISIBLE);
                    } else if (games.get(position - 1).getGroupType() == 1
                            && games.get(position + 1).getGroupType() == 1) {
                        // Cards on both sides: middle of a run, square with a divider.
                        background.setBackground(squareBackground());
                        divider.setVisibility(View.VISIBLE);
                    } else if (games.get(position - 1).getGroupType() == 2
                            && games.get(position + 1).getGroupType() == 2) {
                        // Headers on both sides: a group holding just this card.
                        background.setBackground(roundedBackground());
                        divider.setVisibility(View.INVISIBLE);
                    }
                }
            }


            // Only group type 1 items reach this holder, and they must be Game objects for this
            // cast.
            Game game = (Game)g;
            titleView.setText(game.getTitle());
            systemView.setText(game.getSystem());
            // Minutes are not padded, so 1 hour and 5 minutes give "1h 5m".
            this.playtime = game.getHoursPlayed() + "h " + game.getMinutesPlayed() + "m";

            String title = game.getTitle();
            String system = game.getSystem();

            this.releaseYear = game.getReleaseYear();

            AbstractList goalsList = game.getCommentsWithDate();

            // A game with at least one comment shows its first comment's text as progress note;
            // otherwise progressNote is reset to null so a recycled holder doesn't keep the
            // previous game's note.
            if(!goalsList.isEmpty()) {
                this.progressNote = game.getFirstComment().getCommentText();
            } else {
                this.progressNote = null;
            }

            this.goty = game.getGoty();
            this.genre = game.getGenre();
            this.priority = game.getPriority();
            this.region = game.getRegion();
            this.ownership = game.getOwnership();
            this.dateAdded = game.getAddedOn();
            this.developer = game.getDeveloper();
            this.publisher = game.getPublisher();
            this.purchasePrice = game.getPurchasePrice();
            this.achievementsEarned = game.getAchievementsProgressNum();
            this.achievementsTotal = game.getAchievementsTotalNum();
            this.platinum = game.isPlatinumAchieved();
            this.favorite = game.isFavorite();
            boolean compDate = game.isShowCompletedDate();
            boolean purDate = game.isShowPurchaseDate();

            // Setting Icons and Text
            String icon1String;
            String icon2String;
            String icon3String;
            String icon4String;
            UserSettings userSettings;
            boolean showReleaseYear;
            boolean showProgressNote;
            // Settings are copied into locals and fields inside this block because the
            // UserSettings object can't be read once the Realm closes. currency must be set here
            // before the bindXIcon calls use it for the purchase price.
            try (Realm realm = Realm.getDefaultInstance()) {
                userSettings = realm.where(UserSettings.class).findFirst();
                icon1String = userSettings.getPlayingIcon1();
                icon2String = userSettings.getPlayingIcon2();
                icon3String = userSettings.getPlayingIcon3();
                icon4String = userSettings.getPlayingIcon4();
                this.currency = userSettings.getCurrencySymbolPrefix();
                this.favIconId = userSettings.getFavIcon();
                showReleaseYear = userSettings.isPlayingShowReleaseYear();
                showProgressNote = userSettings.isPlayingShowProgressNote();
            }

            // Show and hide subtitles
            if (showReleaseYear) {
                // The release year is appended in parentheses, e.g. "1998" shows as " (1998)".
                if (releaseYear != null) {
                    releaseYearView.setVisibility(View.VISIBLE);
                    String newRelease = " (" + releaseYear + ")";
                    releaseYearView.setText(newRelease);
                } else {
                    // The text is cleared as well as hidden, so a recycled holder carries no stale
                    // year.
                    releaseYearView.setVisibility(View.GONE);
                    releaseYearView.setText(null);
                }
            } else {
                // With the setting off only visibility changes; the old text stays but isn't
                // shown.
                releaseYearView.setVisibility(View.GONE);
            }

            if (showProgressNote) {
                if (progressNote != null) {
                    progressNoteView.setVisibility(View.VISIBLE);
                    progressNoteView.setText(progressNote);
                } else {
                    // Cleared as well as hidden, matching the release year handling above.
                    progressNoteView.setVisibility(View.GONE);
                    progressNoteView.setText(null);
                }
            } else {
                progressNoteView.setVisibility(View.GONE);
            }

            // GOTY shows unless it is null or exactly "Hide", compared case-sensitively unlike the
            // icon names; e.g. "2017" becomes " (GOTY 2017)".
            if (goty != null && !goty.equals("Hide")) {
                gotyView.setVisibility(View.VISIBLE);
                String newGOTY = " (GOTY " + goty + ")";
                gotyView.setText(newGOTY);
            } else {
                gotyView.setVisibility(View.GONE);
            }

            /**
             * FAVORITES
             */

            if (favorite) {
                // favIconId is resolved through the icon dialog held by the application object; a
                // null result falls back to the bundled star drawable below.
                Icon favoriteStarIcon = MyApplication.getInstance().getIconDialog().getIcon(favIconId);
                Log.d("adapter playing", "bindType playing: favIcon = " + favIconId);

                if (favoriteStarIcon != null) {
                    titleView.setCompoundDrawablesWithIntrinsicBounds(favoriteStarIcon.getDrawable(), null, null, null);
                    // Padding is in pixels, so it stays 16 px at every screen density.
                    titleView.setCompoundDrawablePadding(16);
                    Drawable[] drawables = titleView.getCompoundDrawables();
                    // Only the start drawable is set, but the loop checks all four compound
                    // drawables and tints each non-null one with SRC_IN, which keeps the
                    // drawable's shape and replaces its color with the text color.
                    for (Drawable drawable : drawables) {
                        if (drawable != null) {
                            int filterColor = Color.parseColor(getTextColor());
                            PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(filterColor, PorterDuff.Mode.SRC_IN);
                            drawable.setColorFilter(porterDuffColorFilter);
                        }
                    }
                } else {
                    // Fallback star from resources, padded and tinted the same way as the dialog
                    // icon.
                    titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
                    titleView.setCompoundDrawablePadding(16);
                    Drawable[] drawables = titleView.getCompoundDrawables();
                    for (Drawable drawable : drawables) {
                        if (drawable != null) {
                            int filterColor = Color.parseColor(getTextColor());
                            PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(filterColor, PorterDuff.Mode.SRC_IN);
                            drawable.setColorFilter(porterDuffColorFilter);
                        }
                    }
                }
            } else {
                // Removes the star when the game isn't a favorite, since a recycled holder may
                // still show one from its last game.
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            /**
             * Showing icons
            */

            icon1Layout.setVisibility(View.VISIBLE);
            icon2Layout.setVisibility(View.VISIBLE);
            icon3Layout.setVisibility(View.VISIBLE);
            icon4Layout.setVisibility(View.VISIBLE);
            // Runs after all four layouts are made visible, so a "Hide" setting can set its slot
            // GONE again; in the other order every slot would end up visible.
            bindFirstIcon(icon1String);
            bindSecondIcon(icon2String);
            bindThirdIcon(icon3String);
            bindFourthIcon(icon4String);
        }

        @Override
        public void onClick (View view) {
            // getAdapterPosition gives the item's current position in the adapter, or
            // RecyclerView.NO_POSITION (-1) when the item was removed or the data changed and
            // layout hasn't run yet.
            listener.onItemClick(view, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            listener.onItemLongClick(view, getAdapterPosition());
            // Returning true consumes the long press, so the click listener doesn't also fire when
            // the touch ends.
            return true;
        }
    }
}
