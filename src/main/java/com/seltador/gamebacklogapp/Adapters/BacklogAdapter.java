/*
 * Feeds a RecyclerView from a shared list of Grouped entries, turning group type 1 into a detailed
 * game card and group type 2 into a section header. onCreateViewHolder picks the holder from the
 * entry's group type, and onBindViewHolder hands the entry to that holder's bind. bind styles the
 * row from the first UserSettings row and, for headers, from the ThemeSettings row chosen by the
 * theme number. Every style helper opens its own default Realm in try-with-resources and closes it
 * before returning, so each call is a fresh database read. A game card's corner shape and divider
 * follow from the group types of its neighbours, and its four detail slots are filled from fields
 * copied off the Game earlier in the same bind.
 */
package com.seltador.gamebacklogapp.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltador.gamebacklogapp.Activities.MyApplication;
import com.seltador.gamebacklogapp.R;

import app.contract.Grouped;
import app.contract.ItemClickListener;
import app.model.Game;
import app.model.TextEntry;
import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Item ids are plain positions, and clicks on game cards are forwarded with their adapter
 * position, so the listener must look entries up in this same list.
 */
public class BacklogAdapter extends RecyclerView.Adapter<BacklogAdapter.BaseViewHolder> {

    /**
     * Held by reference, not copied: the caller's later edits to this list are what the adapter
     * shows, and counts, view types and card shapes are all read from it at bind time.
     */
    private final ArrayList<Grouped> games;
    /**
     * Passed to every GameViewHolder; header rows get no click handling.
     */
    private final ItemClickListener clickListener;

    /**
     * The list becomes the adapter's data source as it is; entries are expected to report group
     * type 1 or 2.
     */
    public BacklogAdapter(ArrayList<Grouped> inputList, ItemClickListener clickListener) {
        this.clickListener = clickListener;
        games = inputList;
    }

    /**
     * Scales by the system display density rather than a per-context one; at density 2.0, 4 dp
     * becomes 8 px. Every corner radius below goes through this.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Shape for the last game of a group. GradientDrawable reads the eight radii as x/y pairs for
     * top-left, top-right, bottom-right and bottom-left, so zeros in the first four slots leave
     * the top square and round only the bottom corners by 4 dp. The fill is the backlog background
     * color from the first UserSettings row; that row must exist and the color must be a string
     * Color.parseColor accepts, such as "#202020", or the call throws.
     */
    public GradientDrawable bottomCardBackground() {
        try (Realm realm = Realm.getDefaultInstance()) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            String backgroundColorString = realm.where(UserSettings.class).findFirst().getBacklogBackgroundColor();

            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            float cornerRadius = dpToPx(4);
            gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
            gradientDrawable.setColor(Color.parseColor(backgroundColorString));
            return gradientDrawable;
        }
    }

    /**
     * Shape for a game between two other games of the same group: every radius is zero, so the
     * card joins flush with the cards above and below it.
     */
    public GradientDrawable squareCardBackground() {
        try (Realm realm = Realm.getDefaultInstance()) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            String backgroundColorString = realm.where(UserSettings.class).findFirst().getBacklogBackgroundColor();

            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            gradientDrawable.setColor(Color.parseColor(backgroundColorString));
            return gradientDrawable;
        }
    }

    /**
     * Shape for a game standing alone, such as the only entry or one with headers on both sides:
     * all four corners round by 4 dp.
     */
    public GradientDrawable roundedCardBackground() {
        try (Realm realm = Realm.getDefaultInstance()) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            String backgroundColorString = realm.where(UserSettings.class).findFirst().getBacklogBackgroundColor();

            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            float cornerRadius = dpToPx(4);
            gradientDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
            gradientDrawable.setColor(Color.parseColor(backgroundColorString));
            return gradientDrawable;
        }
    }

    /**
     * Shape for the first game of a group that continues below: the top-left and top-right pairs
     * get the radius and the bottom pairs stay zero, mirroring bottomCardBackground.
     */
    public GradientDrawable topCardBackground() {
        try (Realm realm = Realm.getDefaultInstance()) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            String backgroundColorString = realm.where(UserSettings.class).findFirst().getBacklogBackgroundColor();

            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            float cornerRadius = dpToPx(4);
            gradientDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
            gradientDrawable.setColor(Color.parseColor(backgroundColorString));
            return gradientDrawable;
        }
    }

    /**
     * Returns the raw color string and leaves parsing to the caller. bind logs it and then reads
     * it again, so each card makes two Realm reads for it.
     */
    public String backlogDividerColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(UserSettings.class).findFirst().getBacklogDividerColor();
        }
    }

    /**
     * Text color string shared by every text view, icon tint and favourite icon on a game card;
     * bind calls this once per view it colors, each call a separate Realm open and read.
     */
    public String themeTextColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(UserSettings.class).findFirst().getBacklogTextColor();
        }
    }

    /**
     * Looks up the ThemeSettings row whose ThemeName field equals "customTheme" and returns its
     * content header color. The query is raw-typed, hence the cast on findFirst; if no such row
     * exists, findFirst returns null and the getter call throws.
     */
    public String customThemeColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery query = realm.where(ThemeSettings.class);
            query.equalTo("ThemeName", "customTheme");
            return ((ThemeSettings) query.findFirst()).getContentHeader();
        }
    }

    /**
     * Same lookup as customThemeColor for the row named "darkTheme"; headers use it when
     * themeType() is 0.
     */
    public String darkThemeColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery query = realm.where(ThemeSettings.class);
            query.equalTo("ThemeName", "darkTheme");
            return ((ThemeSettings) query.findFirst()).getContentHeader();
        }
    }

    /**
     * Same lookup for the row named "lightTheme"; headers use it when themeType() is 1.
     */
    public String lightThemeColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery query = realm.where(ThemeSettings.class);
            query.equalTo("ThemeName", "lightTheme");
            return ((ThemeSettings) query.findFirst()).getContentHeader();
        }
    }

    /**
     * Theme number from the first UserSettings row. HeaderViewHolder maps 0, 1 and 2 to the dark,
     * light and custom header colors.
     */
    public int themeType() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(UserSettings.class).findFirst().getThemeInt();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Common base so onCreateViewHolder can return either holder and onBindViewHolder can bind
     * without knowing which. As an inner class, every holder can call the adapter's Realm-backed
     * style helpers and read the games list.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Receives the list entry itself; each subclass casts it to the type its group type
         * implies, TextEntry for headers and Game for cards.
         */
        public abstract void bind(Grouped gl, Context context);

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * viewType comes from getItemViewType, that is, the entry's group type. Only 1 and 2 create a
     * holder; any other value leaves vh null and returns it, so every entry must report one of
     * those two types. Both layouts are inflated with attachToRoot false because RecyclerView
     * attaches item views itself.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BacklogAdapter.BaseViewHolder vh = null;
        switch (viewType) {
            case 1:
                View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tile_card_backlog_relative_detailed2, parent, false);
                vh = new BacklogAdapter.GameViewHolder(itemLayoutView, clickListener, parent.getContext());
                break;
            case 2:
                itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
                vh = new BacklogAdapter.HeaderViewHolder(itemLayoutView);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // Passes the entry at this position; GameViewHolder.bind later recovers the position with
        // indexOf rather than taking it from here.
        viewHolder.bind(games.get(position), viewHolder.itemView.getContext());
    }

    @Override
    public int getItemCount() {
        // The count follows the live list, so the caller must notify the adapter after changing
        // it.
        return games.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Ties the view type to the data: an entry with group type 1 is created as a
        // GameViewHolder, 2 as a HeaderViewHolder.
        return games.get(position).getGroupType();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift whenever entries are inserted or removed and do not
        // identify a game across updates.
        return position;
    }

    /**
     * Section header row; it shows the entry's text and colors it by the active theme, with no
     * click handling.
     */
    public class HeaderViewHolder extends BaseViewHolder {

        private final TextView headerTextView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The header layout must contain this id; otherwise findViewById returns null and bind
            // fails on the first setText.
            headerTextView = itemView.findViewById(R.id.headerSystemTextView);
        }

        @Override
        public void bind(Grouped gl, Context context) {
            // The cast succeeds only if entries with group type 2 are TextEntry objects.
            headerTextView.setText(((TextEntry) gl).getText());
            // themeType() is read again for each branch tested, one Realm open per read. A theme
            // number other than 0, 1 or 2 leaves the text color as the layout or a previous bind
            // set it.
            if (themeType() == 0) {
                headerTextView.setTextColor(Color.parseColor(darkThemeColor()));
            } else if (themeType() == 1) {
                headerTextView.setTextColor(Color.parseColor(lightThemeColor()));
            } else if (themeType() == 2) {
                headerTextView.setTextColor(Color.parseColor(customThemeColor()));
            }
        }
    }

    /**
     * Detailed game card. It registers itself as the click and long-click handler of the whole
     * item view and forwards both to the adapter's listener with the current adapter position.
     */
    public class GameViewHolder extends BaseViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private final ItemClickListener listener;
        private final RelativeLayout backgroundLayout;
        private final TextView titleView;
        private final TextView systemView;
        private final TextView releaseYearView;
        private final TextView progressNoteView;
        private final TextView gotyView;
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
         * These fields are overwritten on each bind from the bound Game, with currency and
         * favIconId from UserSettings, and are read by the four bindDetailRow methods, so those
         * methods only show the right game after bind has filled them.
         */
        private int achievementsProgress;
        private int achievementsTotal;
        private boolean platinum;
        /**
         * Built in bind as hours, "h ", minutes, "m"; for example 5 and 30 give "5h 30m".
         */
        String playtime;
        String releaseYear;
        String progressNote;
        String goty;
        String genre;
        /**
         * priority, region and ownership are numeric codes. The row methods label priority 1 to 4
         * and region and ownership 1 to 3, and leave the slot text untouched for any other value.
         */
        int priority;
        int region;
        int ownership;
        /**
         * A null date shows as "N/A" in the Date Added row.
         */
        Date dateAdded;
        boolean favorite;
        int favIconId;
        String developer;
        String publisher;
        /**
         * price and currency are joined as currency, a space, then price: "€" and "20" give "€
         * 20". With no currency prefix the row falls back to "$ ".
         */
        String price;
        String currency;

        public GameViewHolder(View itemView, ItemClickListener listener, Context context) {
            super(itemView);
            this.listener = listener;
            // Registered once here, so a recycled view keeps the same handler; the position is
            // looked up at click time rather than stored.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            // Every lookup happens once here; the ids must exist in
            // tile_card_backlog_relative_detailed2, the only layout inflated for this holder.
            backgroundLayout = itemView.findViewById(R.id.backlog_relative_background);
            LinearLayout progressNoteLinearLayout = itemView.findViewById(R.id.backlog_gamecard_progress_note_linearlayout);
            titleView = itemView.findViewById(R.id.backlog_gamecard_title);
            systemView = itemView.findViewById(R.id.backlog_gamecard_system);
            releaseYearView = itemView.findViewById(R.id.backlog_gamecard_releaseyear);
            progressNoteView = itemView.findViewById(R.id.backlog_gamecard_progress_note_text);
            gotyView = itemView.findViewById(R.id.backlog_gamecard_goty);
            icon1ImageView = itemView.findViewById(R.id.card_backlog_icon1ImageView);
            icon2ImageView = itemView.findViewById(R.id.card_backlog_icon2ImageView);
            icon3ImageView = itemView.findViewById(R.id.card_backlog_icon3ImageView);
            icon4ImageView = itemView.findViewById(R.id.card_backlog_icon4ImageView);
            icon1TextView = itemView.findViewById(R.id.card_backlog_gamecard_icon1);
            icon2TextView = itemView.findViewById(R.id.card_backlog_gamecard_icon2);
            icon3TextView = itemView.findViewById(R.id.card_backlog_gamecard_icon3);
            icon4TextView = itemView.findViewById(R.id.card_backlog_gamecard_icon4);
            icon1Layout = itemView.findViewById(R.id.card_backlog_icon1RelativeLayout);
            icon2Layout = itemView.findViewById(R.id.card_backlog_icon2RelativeLayout);
            icon3Layout = itemView.findViewById(R.id.card_backlog_icon3RelativeLayout);
            icon4Layout = itemView.findViewById(R.id.card_backlog_icon4RelativeLayout);
        }

        /**
         * Fills the first detail slot from a setting name compared case-insensitively. "Playtime"
         * is tested first and shows the playtime string; each other known name sets a matching
         * icon and a text from the per-bind fields, with "N/A" for a null string field. "Hide"
         * collapses the slot, which bind undoes before each call. A name matching none of them
         * leaves the icon and text from the view's previous bind. The argument must be non-null,
         * because equalsIgnoreCase is called on it.
         */
        private void bindDetailRowOne(String settingsRowOne) {
            if (!settingsRowOne.equalsIgnoreCase("Playtime")) {
                if (settingsRowOne.equalsIgnoreCase("Priority")) {
                    icon1ImageView.setImageResource(R.drawable.ic_error_white_24dp);
                    if (priority == 1) {
                        icon1TextView.setText(R.string.priority_low);
                    } else if (priority == 2) {
                        icon1TextView.setText(R.string.priority_normal);
                    } else if (priority == 3) {
                        icon1TextView.setText(R.string.priority_high);
                    } else if (priority == 4) {
                        icon1TextView.setText(R.string.priority_urgent);
                    }
                } else if (settingsRowOne.equalsIgnoreCase("Genre")) {
                    icon1ImageView.setImageResource(R.drawable.ic_description_white_24dp);
                    if (genre != null) {
                        icon1TextView.setText(genre);
                    } else {
                        icon1TextView.setText("N/A");
                    }
                } else if (settingsRowOne.equalsIgnoreCase("Date Added")) {
                    icon1ImageView.setImageResource(R.drawable.ic_playlist_add_black_24dp);
                    if (dateAdded != null) {
                        // Formatted in the default locale's short date style and the calendar's
                        // time zone, which is the device default, so the same stored instant can
                        // show as a different day in another zone.
                        Calendar dateAddedCalendar = Calendar.getInstance(Locale.getDefault());
                        dateAddedCalendar.setTime(dateAdded);
                        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
                        df.setTimeZone(dateAddedCalendar.getTimeZone());
                        String date = df.format(dateAddedCalendar.getTime());
                        icon1TextView.setText(date);
                    } else {
                        icon1TextView.setText("N/A");
                    }
                } else if (settingsRowOne.equalsIgnoreCase("Release Year")) {
                    icon1ImageView.setImageResource(R.drawable.ic_event_white_24dp);
                    // The release year is a string and is shown as stored.
                    if (releaseYear != null) {
                        icon1TextView.setText(releaseYear);
                    } else {
                        icon1TextView.setText("N/A");
                    }
                } else if (settingsRowOne.equalsIgnoreCase("Region")) {
                    icon1ImageView.setImageResource(R.drawable.ic_public_white_24dp);
                    if (region == 1) {
                        icon1TextView.setText(R.string.region_americas);
                    } else if (region == 2) {
                        icon1TextView.setText(R.string.region_pal);
                    } else if (region == 3) {
                        icon1TextView.setText(R.string.region_asia);
                    }
                } else if (settingsRowOne.equalsIgnoreCase("Ownership")) {
                    icon1ImageView.setImageResource(R.drawable.ic_assignment_ind_white_24dp);
                    if (ownership == 1) {
                        icon1TextView.setText(R.string.ownedString);
                    } else if (ownership == 2) {
                        icon1TextView.setText(R.string.borrowedString);
                    } else if (ownership == 3) {
                        icon1TextView.setText(R.string.preownedString);
                    }
                } else if (settingsRowOne.equalsIgnoreCase("Achievements")) {
                    icon1ImageView.setImageResource(R.drawable.ic_assignment_white_24dp);
                    // Shown as progress over total without checking either value; 3 and 10 give "3
                    // / 10".
                    String text = achievementsProgress + " / " + achievementsTotal;
                    icon1TextView.setText(text);
                } else if (settingsRowOne.equalsIgnoreCase("Platinum")) {
                    icon1ImageView.setImageResource(R.drawable.ic_trophy_white);
                    if (platinum) {
                        icon1TextView.setText("Yes");
                    } else {
                        icon1TextView.setText("No");
                    }
                } else if (settingsRowOne.equalsIgnoreCase("Hide")) {
                    // Only the layout is hidden; the icon and text keep their old content until a
                    // later bind shows the slot and overwrites them.
                    icon1Layout.setVisibility(View.GONE);
                } else if (settingsRowOne.equalsIgnoreCase("Developer")) {
                    icon1ImageView.setImageResource(R.drawable.ic_developer_white_24dp);
                    if (developer != null) {
                        icon1TextView.setText(developer);
                    } else {
                        icon1TextView.setText("N/A");
                    }
                } else if (settingsRowOne.equalsIgnoreCase("Publisher")) {
                    icon1ImageView.setImageResource(R.drawable.ic_publisher_white_24dp);
                    if (publisher != null) {
                        icon1TextView.setText(publisher);
                    } else {
                        icon1TextView.setText("N/A");
                    }
                } else if (settingsRowOne.equalsIgnoreCase("Purchase Price")) {
                    icon1ImageView.setImageResource(R.drawable.ic_monetization_on_white_24dp);
                    // The currency prefix is set in bind from UserSettings; a null prefix falls
                    // back to a dollar sign.
                    if (price != null) {
                        if (currency != null) {
                            icon1TextView.setText(currency + " " + price);
                        } else {
                            icon1TextView.setText("$ " + price);
                        }
                    } else {
                        icon1TextView.setText("N/A");
                    }
                }
            } else {
                // playtime is built by string concatenation in bind and is never null, so this
                // branch never needs an "N/A" fallback.
                icon1ImageView.setImageResource(R.drawable.ic_timelapse_white_24dp);
                icon1TextView.setText(playtime);
            }
        }

        /**
         * Same mapping as bindDetailRowOne, writing into the second slot's icon, text and layout.
         */
        private void bindDetailRowTwo(String settingsRowTwo) {
            if (!settingsRowTwo.equalsIgnoreCase("Playtime")) {
                if (settingsRowTwo.equalsIgnoreCase("Priority")) {
                    icon2ImageView.setImageResource(R.drawable.ic_error_white_24dp);
                    if (priority == 1) {
                        icon2TextView.setText(R.string.priority_low);
                    } else if (priority == 2) {
                        icon2TextView.setText(R.string.priority_normal);
                    } else if (priority == 3) {
                        icon2TextView.setText(R.string.priority_high);
                    } else if (priority == 4) {
                        icon2TextView.setText(R.string.priority_urgent);
                    }
                } else if (settingsRowTwo.equalsIgnoreCase("Genre")) {
                    icon2ImageView.setImageResource(R.drawable.ic_description_white_24dp);
                    if (genre != null) {
                        icon2TextView.setText(genre);
                    } else {
                        icon2TextView.setText("N/A");
                    }
                } else if (settingsRowTwo.equalsIgnoreCase("Date Added")) {
                    icon2ImageView.setImageResource(R.drawable.ic_playlist_add_black_24dp);
                    if (dateAdded != null) {
                        Calendar dateAddedCalendar = Calendar.getInstance(Locale.getDefault());
                        dateAddedCalendar.setTime(dateAdded);
                        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
                        df.setTimeZone(dateAddedCalendar.getTimeZone());
                        String date = df.format(dateAddedCalendar.getTime());
                        icon2TextView.setText(date);
                    } else {
                        icon2TextView.setText("N/A");
                    }
                } else if (settingsRowTwo.equalsIgnoreCase("Release Year")) {
                    icon2ImageView.setImageResource(R.drawable.ic_event_white_24dp);
                    if (releaseYear != null) {
                        icon2TextView.setText(releaseYear);
                    } else {
                        icon2TextView.setText("N/A");
                    }
                } else if (settingsRowTwo.equalsIgnoreCase("Region")) {
                    icon2ImageView.setImageResource(R.drawable.ic_public_white_24dp);
                    if (region == 1) {
                        icon2TextView.setText(R.string.region_americas);
                    } else if (region == 2) {
                        icon2TextView.setText(R.string.region_pal);
                    } else if (region == 3) {
                        icon2TextView.setText(R.string.region_asia);
                    }
                } else if (settingsRowTwo.equalsIgnoreCase("Ownership")) {
                    icon2ImageView.setImageResource(R.drawable.ic_assignment_ind_white_24dp);
                    if (ownership == 1) {
                        icon2TextView.setText(R.string.ownedString);
                    } else if (ownership == 2) {
                        icon2TextView.setText(R.string.borrowedString);
                    } else if (ownership == 3) {
                        icon2TextView.setText(R.string.preownedString);
                    }
                } else if (settingsRowTwo.equalsIgnoreCase("Achievements")) {
                    icon2ImageView.setImageResource(R.drawable.ic_assignment_white_24dp);
                    String text = achievementsProgress + " / " + achievementsTotal;
                    icon2TextView.setText(text);
                } else if (settingsRowTwo.equalsIgnoreCase("Platinum")) {
                    icon2ImageView.setImageResource(R.drawable.ic_trophy_white);
                    if (platinum) {
                        icon2TextView.setText("Yes");
                    } else {
                        icon2TextView.setText("No");
                    }
                } else if (settingsRowTwo.equalsIgnoreCase("Hide")) {
                    // Hiding here affects only the second slot; each slot decides its visibility
                    // from its own setting.
                    icon2Layout.setVisibility(View.GONE);
                } else if (settingsRowTwo.equalsIgnoreCase("Developer")) {
                    icon2ImageView.setImageResource(R.drawable.ic_developer_white_24dp);
                    if (developer != null) {
                        icon2TextView.setText(developer);
                    } else {
                        icon2TextView.setText("N/A");
                    }
                } else if (settingsRowTwo.equalsIgnoreCase("Publisher")) {
                    icon2ImageView.setImageResource(R.drawable.ic_publisher_white_24dp);
                    if (publisher != null) {
                        icon2TextView.setText(publisher);
                    } else {
                        icon2TextView.setText("N/A");
                    }
                } else if (settingsRowTwo.equalsIgnoreCase("Purchase Price")) {
                    icon2ImageView.setImageResource(R.drawable.ic_monetization_on_white_24dp);
                    if (price != null) {
                        if (currency != null) {
                            icon2TextView.setText(currency + " " + price);
                        } else {
                            icon2TextView.setText("$ " + price);
                        }
                    } else {
                        icon2TextView.setText("N/A");
                    }
                }
            } else {
                icon2ImageView.setImageResource(R.drawable.ic_timelapse_white_24dp);
                icon2TextView.setText(playtime);
            }
        }

        /**
         * Same mapping as bindDetailRowOne, writing into the third slot's icon, text and layout.
         */
        private void bindDetailRowThree(String settingsRowThree) {
            if (!settingsRowThree.equalsIgnoreCase("Playtime")) {
                if (settingsRowThree.equalsIgnoreCase("Priority")) {
                    icon3ImageView.setImageResource(R.drawable.ic_error_white_24dp);
                    if (priority == 1) {
                        icon3TextView.setText(R.string.priority_low);
                    } else if (priority == 2) {
                        icon3TextView.setText(R.string.priority_normal);
                    } else if (priority == 3) {
                        icon3TextView.setText(R.string.priority_high);
                    } else if (priority == 4) {
                        icon3TextView.setText(R.string.priority_urgent);
                    }
                } else if (settingsRowThree.equalsIgnoreCase("Genre")) {
                    icon3ImageView.setImageResource(R.drawable.ic_description_white_24dp);
                    if (genre != null) {
                        icon3TextView.setText(genre);
                    } else {
                        icon3TextView.setText("N/A");
                    }
                } else if (settingsRowThree.equalsIgnoreCase("Date Added")) {
                    icon3ImageView.setImageResource(R.drawable.ic_playlist_add_black_24dp);
                    if (dateAdded != null) {
                        Calendar dateAddedCalendar = Calendar.getInstance(Locale.getDefault());
                        dateAddedCalendar.setTime(dateAdded);
                        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
                        df.setTimeZone(dateAddedCalendar.getTimeZone());
                        String date = df.format(dateAddedCalendar.getTime());
                        icon3TextView.setText(date);
                    } else {
                        icon3TextView.setText("N/A");
                    }
                } else if (settingsRowThree.equalsIgnoreCase("Release Year")) {
                    icon3ImageView.setImageResource(R.drawable.ic_event_white_24dp);
                    if (releaseYear != null) {
                        icon3TextView.setText(releaseYear);
                    } else {
                        icon3TextView.setText("N/A");
                    }
                } else if (settingsRowThree.equalsIgnoreCase("Region")) {
                    icon3ImageView.setImageResource(R.drawable.ic_public_white_24dp);
                    if (region == 1) {
                        icon3TextView.setText(R.string.region_americas);
                    } else if (region == 2) {
                        icon3TextView.setText(R.string.region_pal);
                    } else if (region == 3) {
                        icon3TextView.setText(R.string.region_asia);
                    }
                } else if (settingsRowThree.equalsIgnoreCase("Ownership")) {
                    icon3ImageView.setImageResource(R.drawable.ic_assignment_ind_white_24dp);
                    if (ownership == 1) {
                        icon3TextView.setText(R.string.ownedString);
                    } else if (ownership == 2) {
                        icon3TextView.setText(R.string.borrowedString);
                    } else if (ownership == 3) {
                        icon3TextView.setText(R.string.preownedString);
                    }
                } else if (settingsRowThree.equalsIgnoreCase("Achievements")) {
                    icon3ImageView.setImageResource(R.drawable.ic_assignment_white_24dp);
                    String text = achievementsProgress + " / " + achievementsTotal;
                    icon3TextView.setText(text);
                } else if (settingsRowThree.equalsIgnoreCase("Platinum")) {
                    icon3ImageView.setImageResource(R.drawable.ic_trophy_white);
                    if (platinum) {
                        icon3TextView.setText("Yes");
                    } else {
                        icon3TextView.setText("No");
                    }
                } else if (settingsRowThree.equalsIgnoreCase("Hide")) {
                    icon3Layout.setVisibility(View.GONE);
                } else if (settingsRowThree.equalsIgnoreCase("Developer")) {
                    icon3ImageView.setImageResource(R.drawable.ic_developer_white_24dp);
                    if (developer != null) {
                        icon3TextView.setText(developer);
                    } else {
                        icon3TextView.setText("N/A");
                    }
                } else if (settingsRowThree.equalsIgnoreCase("Publisher")) {
                    icon3ImageView.setImageResource(R.drawable.ic_publisher_white_24dp);
                    if (publisher != null) {
                        icon3TextView.setText(publisher);
                    } else {
                        icon3TextView.setText("N/A");
                    }
                } else if (settingsRowThree.equalsIgnoreCase("Purchase Price")) {
                    icon3ImageView.setImageResource(R.drawable.ic_monetization_on_white_24dp);
                    if (price != null) {
                        if (currency != null) {
                            icon3TextView.setText(currency + " " + price);
                        } else {
                            icon3TextView.setText("$ " + price);
                        }
                    } else {
                        icon3TextView.setText("N/A");
                    }
                }
            } else {
                icon3ImageView.setImageResource(R.drawable.ic_timelapse_white_24dp);
                icon3TextView.setText(playtime);
            }
        }

        /**
         * Same mapping as bindDetailRowOne, writing into the fourth slot's icon, text and layout.
         */
        private void bindDetailRowFour(String settingsRowFour) {
            if (!settingsRowFour.equalsIgnoreCase("Playtime")) {
                if (settingsRowFour.equalsIgnoreCase("Priority")) {
                    icon4ImageView.setImageResource(R.drawable.ic_error_white_24dp);
                    if (priority == 1) {
                        icon4TextView.setText(R.string.priority_low);
                    } else if (priority == 2) {
                        icon4TextView.setText(R.string.priority_normal);
                    } else if (priority == 3) {
                        icon4TextView.setText(R.string.priority_high);
                    } else if (priority == 4) {
                        icon4TextView.setText(R.string.priority_urgent);
                    }
                } else if (settingsRowFour.equalsIgnoreCase("Genre")) {
                    icon4ImageView.setImageResource(R.drawable.ic_description_white_24dp);
                    if (genre != null) {
                        icon4TextView.setText(genre);
                    } else {
                        icon4TextView.setText("N/A");
                    }
                } else if (settingsRowFour.equalsIgnoreCase("Date Added")) {
                    icon4ImageView.setImageResource(R.drawable.ic_playlist_add_black_24dp);
                    if (dateAdded != null) {
                        Calendar dateAddedCalendar = Calendar.getInstance(Locale.getDefault());
                        dateAddedCalendar.setTime(dateAdded);
                        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
                        df.setTimeZone(dateAddedCalendar.getTimeZone());
                        String date = df.format(dateAddedCalendar.getTime());
                        icon4TextView.setText(date);
                    } else {
                        icon4TextView.setText("N/A");
                    }
                } else if (settingsRowFour.equalsIgnoreCase("Release Year")) {
                    icon4ImageView.setImageResource(R.drawable.ic_event_white_24dp);
                    if (releaseYear != null) {
                        icon4TextView.setText(releaseYear);
                    } else {
                        icon4TextView.setText("N/A");
                    }
                } else if (settingsRowFour.equalsIgnoreCase("Region")) {
                    icon4ImageView.setImageResource(R.drawable.ic_public_white_24dp);
                    if (region == 1) {
                        icon4TextView.setText(R.string.region_americas);
                    } else if (region == 2) {
                        icon4TextView.setText(R.string.region_pal);
                    } else if (region == 3) {
                        icon4TextView.setText(R.string.region_asia);
                    }
                } else if (settingsRowFour.equalsIgnoreCase("Ownership")) {
                    icon4ImageView.setImageResource(R.drawable.ic_assignment_ind_white_24dp);
                    if (ownership == 1) {
                        icon4TextView.setText(R.string.ownedString);
                    } else if (ownership == 2) {
                        icon4TextView.setText(R.string.borrowedString);
                    } else if (ownership == 3) {
                        icon4TextView.setText(R.string.preownedString);
                    }
                } else if (settingsRowFour.equalsIgnoreCase("Achievements")) {
                    icon4ImageView.setImageResource(R.drawable.ic_assignment_white_24dp);
                    String text = achievementsProgress + " / " + achievementsTotal;
                    icon4TextView.setText(text);
                } else if (settingsRowFour.equalsIgnoreCase("Platinum")) {
                    icon4ImageView.setImageResource(R.drawable.ic_trophy_white);
                    if (platinum) {
                        icon4TextView.setText("Yes");
                    } else {
                        icon4TextView.setText("No");
                    }
                } else if (settingsRowFour.equalsIgnoreCase("Hide")) {
                    icon4Layout.setVisibility(View.GONE);
                } else if (settingsRowFour.equalsIgnoreCase("Developer")) {
                    icon4ImageView.setImageResource(R.drawable.ic_developer_white_24dp);
                    if (developer != null) {
                        icon4TextView.setText(developer);
                    } else {
                        icon4TextView.setText("N/A");
                    }
                } else if (settingsRowFour.equalsIgnoreCase("Publisher")) {
                    icon4ImageView.setImageResource(R.drawable.ic_publisher_white_24dp);
                    if (publisher != null) {
                        icon4TextView.setText(publisher);
                    } else {
                        icon4TextView.setText("N/A");
                    }
                } else if (settingsRowFour.equalsIgnoreCase("Purchase Price")) {
                    icon4ImageView.setImageResource(R.drawable.ic_monetization_on_white_24dp);
                    if (price != null) {
                        if (currency != null) {
                            icon4TextView.setText(currency + " " + price);
                        } else {
                            icon4TextView.setText("$ " + price);
                        }
                    } else {
                        icon4TextView.setText("N/A");
                    }
                }
            } else {
                icon4ImageView.setImageResource(R.drawable.ic_timelapse_white_24dp);
                icon4TextView.setText(playtime);
            }
        }

        /**
         * Binds in a fixed order: theme colors and alphas, then the card shape from neighbour
         * types, then the Game's values into the holder's fields, then UserSettings, and last the
         * views that depend on those values plus the four slots. Running the slots before the
         * fields are copied would show the previous game's values on a recycled view.
         */
        @Override
        public void bind(Grouped gl, Context context) {
            // Each call reads the text color from Realm again; thirteen views get the same color
            // in this block.
            titleView.setTextColor(Color.parseColor(themeTextColor()));
            systemView.setTextColor(Color.parseColor(themeTextColor()));
            releaseYearView.setTextColor(Color.parseColor(themeTextColor()));
            gotyView.setTextColor(Color.parseColor(themeTextColor()));
            progressNoteView.setTextColor(Color.parseColor(themeTextColor()));
            icon1ImageView.setColorFilter(Color.parseColor(themeTextColor()));
            icon2ImageView.setColorFilter(Color.parseColor(themeTextColor()));
            icon3ImageView.setColorFilter(Color.parseColor(themeTextColor()));
            icon4ImageView.setColorFilter(Color.parseColor(themeTextColor()));
            icon1TextView.setTextColor(Color.parseColor(themeTextColor()));
            icon2TextView.setTextColor(Color.parseColor(themeTextColor()));
            icon3TextView.setTextColor(Color.parseColor(themeTextColor()));
            icon4TextView.setTextColor(Color.parseColor(themeTextColor()));

            // Alpha builds a visual hierarchy from the single theme color: title and progress note
            // fully opaque, slot text at 0.9, secondary text and icons at 0.8. These are set on
            // every bind so a recycled view cannot carry over other values.
            titleView.setAlpha(1f);
            systemView.setAlpha(0.8f);
            releaseYearView.setAlpha(0.8f);
            gotyView.setAlpha(0.8f);
            progressNoteView.setAlpha(1f);
            icon1TextView.setAlpha(0.9f);
            icon2TextView.setAlpha(0.9f);
            icon3TextView.setAlpha(0.9f);
            icon4TextView.setAlpha(0.9f);
            icon1ImageView.setAlpha(0.8f);
            icon2ImageView.setAlpha(0.8f);
            icon3ImageView.setAlpha(0.8f);
            icon4ImageView.setAlpha(0.8f);

            // Looked up on each bind rather than held in a field like the other views.
            View dividerView = itemView.findViewById(R.id.card_backlog_divider_bottom);

            Log.d("adapter backlog2", "bindType: backlogDividerColor:  " + backlogDividerColor());
            dividerView.setBackgroundColor(Color.parseColor(backlogDividerColor()));

            // indexOf compares with equals and returns the first match, so if the same entry
            // appears twice, both rows take the first one's shape. An entry not in the list gives
            // -1, and no shape branch runs.
            int position = games.indexOf(gl);

            // Card corners and divider depend on the group types of the neighbouring rows
            if (games.size() == 1) {
                Log.d("adapter backlog2", "playing adapter myGamesList.size == 1");
                // With a single entry, the only game is both first and last, so it gets all four
                // corners and no divider below it.
                if (position == 0) {
                    Log.d("adapter backlog2", "playing adapter position == 0");
                    backgroundLayout.setBackground(roundedCardBackground());
                    dividerView.setVisibility(View.INVISIBLE);
                }
            } else if (games.size() > 1) {
                Log.d("adapter backlog2", "playing adapter myGamesList.size > 1");
                // Index 0 gets top corners (all four when a header follows) only when it is itself
                // a game card. A neighbour group type other than 1 or 2 matches no branch here, and
                // the row keeps whatever background and divider state the recycled view last had.
                if (position == 0) {
                    if (games.get(0).getGroupType() == 1 && games.get(1).getGroupType() == 2) {
                        backgroundLayout.setBackground(roundedCardBackground());
                        // No divider under a card that closes its group, since a header follows.
                        dividerView.setVisibility(View.INVISIBLE);
                    } else if (games.get(0).getGroupType() == 1) {
                        backgroundLayout.setBackground(topCardBackground());
                        dividerView.setVisibility(View.VISIBLE);
                    }
                }
                // Position 1 is handled apart from later positions because index 0 before it can
                // be a game or a header. In [game, game, header], the previous entry is a game and
                // the next a header, so index 1 closes the group with bottom corners and no
                // divider.
                if (position == 1) {
                    if (games.get(position - 1).getGroupType() == 1) {
                        if (position == games.size() - 1) {
                            //bottom
                            backgroundLayout.setBackground(bottomCardBackground());
                            dividerView.setVisibility(View.INVISIBLE);
                        } else if (games.get(position + 1).getGroupType() == 1) {
                            // Both branches choose the square shape, so whether the next game is
                            // the list's last entry does not change this card.
                            if (position + 1 == games.size() - 1) {
                                backgroundLayout.setBackground(squareCardBackground());
                            } else {
                                backgroundLayout.setBackground(squareCardBackground());
                            }
                            dividerView.setVisibility(View.VISIBLE);
                        } else {
                            backgroundLayout.setBackground(bottomCardBackground());
                            dividerView.setVisibility(View.INVISIBLE);
                        }
                    } else if (games.get(position - 1).getGroupType() == 2) {
                        // After a header, a card that is also the last entry has nothing to join
                        // and stands alone with rounded corners.
                        if (position == games.size() - 1) {
                            //rounded
                            backgroundLayout.setBackground(roundedCardBackground());
                            dividerView.setVisibility(View.INVISIBLE);
                        } else if (games.get(position - 1).getGroupType() != 2 || games.get(position + 1).getGroupType() != 2) {
                            if (games.get(position + 1).getGroupType() == 1) {
                                //top
                                backgroundLayout.setBackground(topCardBackground());
                                dividerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Reached when the next entry is also a header, as in [header, game,
                            // header]; with headers on both sides the card gets all four corners.
                            backgroundLayout.setBackground(roundedCardBackground());
                            dividerView.setVisibility(View.INVISIBLE);
                        }
                    }
                    Log.d("adapter backlog2", "playing adapter position == 1");
                } else if (position > 1) {
                    // From index 2 on, both neighbours can be read, except for the last entry,
                    // which is decided by the previous entry alone. In [header, game, game, game],
                    // index 2 has games on both sides and becomes square with a divider, and index
                    // 3 is last after a game and gets bottom corners.
                    Log.d("adapter backlog2", "playing adapter position > 1");
                    // The last-entry check runs first so that position + 1 is only read when it is
                    // still inside the list.
                    if (position == games.size() - 1) { //if bottom
                        Log.d("adapter backlog2", "playing adapter position == myGamesList.size");
                        if (games.get(position - 1).getGroupType() == 1) {
                            //bottom
                            backgroundLayout.setBackground(bottomCardBackground());
                            dividerView.setVisibility(View.INVISIBLE);
                        } else if (games.get(position - 1).getGroupType() == 2) {
                            //rounded
                            backgroundLayout.setBackground(roundedCardBackground());
                            dividerView.setVisibility(View.INVISIBLE);
                        }
                    } else if (games.get(position - 1).getGroupType() == 1 && games.get(position + 1).getGroupType() == 2) {
                        // bottom
                        backgroundLayout.setBackground(bottomCardBackground());
                        dividerView.setVisibility(View.INVISIBLE);
                    } else if (games.get(position - 1).getGroupType() == 2 && games.get(position + 1).getGroupType() == 1) {
                        // top
                        backgroundLayout.setBackground(topCardBackground());
                        dividerView.setVisibility(View.VISIBLE);
                    } else if (games.get(position - 1).getGroupType() == 1 && games.get(position + 1).getGroupType() == 1) {
                        //square
                        backgroundLayout.setBackground(squareCardBackground());
                        dividerView.setVisibility(View.VISIBLE);
                    } else if (games.get(position - 1).getGroupType() == 2 && games.get(position + 1).getGroupType() == 2) {
                        //rounded
                        backgroundLayout.setBackground(roundedCardBackground());
                        dividerView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // The cast relies on entries with group type 1 being Game objects.
            Game game = (Game) gl;
            titleView.setText(game.getTitle());
            systemView.setText(game.getSystem());
            playtime = game.getHoursPlayed() + "h " + game.getMinutesPlayed() + "m";
            String gameInfo = game.getTitle() + game.getSystem();
            releaseYear = game.getReleaseYear();

            // The progress note is the text of the comment returned by getFirstComment, taken only
            // when the comments list is non-empty; otherwise it is reset to null so a previous
            // game's note cannot carry over.
            if (!game.getCommentsWithDate().isEmpty()) {
                String latestNote = game.getFirstComment().getCommentText();
                progressNote = latestNote;
            } else {
                progressNote = null;
            }
            goty = game.getGoty();
            genre = game.getGenre();
            priority = game.getPriority();
            region = game.getRegion();
            ownership = game.getOwnership();
            dateAdded = game.getAddedOn();
            achievementsProgress = game.getAchievementsProgressNum();
            achievementsTotal = game.getAchievementsTotalNum();
            platinum = game.isPlatinumAchieved();
            developer = game.getDeveloper();
            publisher = game.getPublisher();
            price = game.getPurchasePrice();
            favorite = game.isFavorite();
            boolean showCompletionDate = game.isShowCompletedDate();
            boolean showPurchaseDate = game.isShowPurchaseDate();


            String icon1;
            String icon2;
            String icon3;
            String icon4;
            UserSettings userSettings;
            // copyFromRealm detaches the settings from Realm, so userSettings can still be read
            // after the try block closes the instance; a managed object would no longer be valid
            // at that point.
            try (Realm realm = Realm.getDefaultInstance()) {
                userSettings = realm.copyFromRealm(realm.where(UserSettings.class).findFirst());
                icon1 = userSettings.getBacklogIcon1();
                icon2 = userSettings.getBacklogIcon2();
                icon3 = userSettings.getBacklogIcon3();
                icon4 = userSettings.getBacklogIcon4();
                // Kept in a field for the Purchase Price row and refreshed on every bind, together
                // with the favourite icon id.
                currency = userSettings.getCurrencySymbolPrefix();

                favIconId = userSettings.getFavIcon();
            }

            // The release year appears in parentheses after the title, for example " (1998)". The
            // text is cleared when the year is null, while turning the setting off only hides the
            // view.
            if (userSettings.isBacklogShowReleaseYear()) {
                if (releaseYear != null) {
                    releaseYearView.setVisibility(View.VISIBLE);
                    releaseYearView.setText(" (" + releaseYear + ")");
                } else {
                    releaseYearView.setVisibility(View.GONE);
                    releaseYearView.setText(null);
                }
            } else {
                releaseYearView.setVisibility(View.GONE);
            }
            // Same pattern for the progress note: shown only when the setting is on and a note
            // exists.
            if (userSettings.isBacklogShowProgressNote()) {
                if (progressNote != null) {
                    progressNoteView.setVisibility(View.VISIBLE);
                    progressNoteView.setText(progressNote);
                } else {
                    progressNoteView.setVisibility(View.GONE);
                    progressNoteView.setText(null);
                }
            } else {
                progressNoteView.setVisibility(View.GONE);
            }

            // A null GOTY value or the literal "Hide" hides the label; any other value is shown as
            // " (GOTY " plus the value plus ")".
            if (goty == null || goty.equals("Hide")) {
                gotyView.setVisibility(View.GONE);

            } else {
                gotyView.setVisibility(View.VISIBLE);
                gotyView.setText(" (GOTY " + goty + ")");
            }
            // Favourites get a leading icon on the title. It is the icon with favIconId from the
            // application's icon dialog, or a built-in star drawable when that id finds no icon.
            // Either way, each compound drawable is tinted with the theme text color using SRC_IN,
            // which keeps the icon's shape and replaces its color. Non-favourites have all
            // compound drawables cleared, which a recycled view needs after it has shown a
            // favourite.
            if (favorite) {
                com.maltaisn.icondialog.data.Icon icon = MyApplication.getInstance().getIconDialog().getIcon(favIconId);
                Log.d("adapter backlog2", "bindType backlog: favIcon = "+favIconId);
                if(icon != null) {
                    Drawable iconDrawable = icon.getDrawable();
                    titleView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
                    // The padding value is in pixels and is not converted with dpToPx.
                    titleView.setCompoundDrawablePadding(16);
                    Drawable[] drawables = titleView.getCompoundDrawables();
                    for (Drawable drawable : drawables) {
                        if (drawable != null) {
                            int color = Color.parseColor(themeTextColor());
                            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                        }
                    }
                } else {
                    titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
                    titleView.setCompoundDrawablePadding(16);
                    Drawable[] drawables = titleView.getCompoundDrawables();
                    for (Drawable drawable : drawables) {
                        if (drawable != null) {
                            int color = Color.parseColor(themeTextColor());
                            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                        }
                    }
                }
            } else {
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,0,0);
            }

            // Reset before the slot methods run because "Hide" only ever sets GONE; without this,
            // a slot hidden in one bind would stay hidden after its setting changed.
            icon1Layout.setVisibility(View.VISIBLE);
            icon2Layout.setVisibility(View.VISIBLE);
            icon3Layout.setVisibility(View.VISIBLE);
            icon4Layout.setVisibility(View.VISIBLE);
            // The four setting names come from UserSettings above; each must be non-null, since
            // the row methods call equalsIgnoreCase on it.
            bindDetailRowOne(icon1);
            bindDetailRowTwo(icon2);
            bindDetailRowThree(icon3);
            bindDetailRowFour(icon4);
        }

        /**
         * getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter has
         * pending updates, and the listener receives that value unchanged.
         */
        @Override
        public void onClick(View v) {
            listener.onItemClick(v, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning true consumes the long press, so the item view does not also deliver a
            // click for it.
            listener.onItemLongClick(view, getAdapterPosition());
            return true;
        }
    }


}
