/*
 * Shows a flat list of Grouped items in a RecyclerView, where group type 1 is a game card and
 * group type 2 is a text header. getItemViewType passes each item's group type to
 * onCreateViewHolder, which inflates the matching layout, and onBindViewHolder then hands the item
 * to that holder's bind. Both holders are inner classes. Card holders use the adapter's games list
 * to pick corner shapes from the neighbouring rows, and both holders call the adapter's helpers,
 * each of which opens the default Realm, reads one settings value and closes it again. A card's
 * colours, optional extras and four configurable detail slots come from the first UserSettings
 * record. Header colours come from the ThemeSettings record for the current theme number, and taps
 * and long presses on cards go to the ItemClickListener with the adapter position.
 */
package com.seltador.gamebacklogapp.Adapters;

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
import com.maltaisn.icondialog.data.Icon;

import app.contract.Grouped;
import app.contract.ItemClickListener;
import app.model.Game;
import app.model.TextEntry;
import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;

import java.text.DateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds no per-row state beyond the listener and the list. Each bind rebuilds a row from its Game
 * or TextEntry plus the stored settings, which is why a card bind resets colours, alpha,
 * visibility and drawables before filling them in.
 */
public class FinishedGameAdapter extends RecyclerView.Adapter<FinishedGameAdapter.BaseViewHolder> {

    /**
     * Passed to every GameViewHolder when it is created. Header holders get no listener, so taps
     * on headers are not reported through it.
     */
    private final ItemClickListener itemListener;
    /**
     * The adapter keeps the caller's list itself, not a copy. Changes made through the caller's
     * reference are what getItemCount, getItemViewType and the corner logic in GameViewHolder.bind
     * see, and RecyclerView needs to be notified after such changes.
     */
    private final ArrayList<Grouped> games;

    public FinishedGameAdapter(ArrayList<Grouped> games, ItemClickListener itemListener) {
        this.itemListener = itemListener;
        this.games = games;
    }

    /**
     * Scales by the density of the system Resources rather than an activity context. For example,
     * 4 dp at a density of 2.75 gives 11 px, which is the corner radius used by the background
     * builders.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Builds a rectangle with square top corners and 4 dp bottom corners, filled with the
     * finished-card background colour. bind uses it for the last card before a header or before
     * the end of the list. A UserSettings record must exist, and its colour must be a string
     * Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB"; otherwise parseColor throws
     * IllegalArgumentException.
     */
    public GradientDrawable createBottomCornersBackground() {
        // Rounded bottom corners only
        GradientDrawable shape;
        // The colour is read and the drawable built inside the try block because the UserSettings
        // object is live Realm data, which can no longer be read once the Realm closes at the end
        // of the block.
        try (Realm realm = Realm.getDefaultInstance()) {

            shape = new GradientDrawable();
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String backgroundColor = settings.getFinishedBackgroundColor();

            shape.setShape(GradientDrawable.RECTANGLE);

            float cornerRadiusPx = dpToPx(4);
            // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. The four leading zeros square off the top, and the last four values
            // round the bottom; at density 2 each rounded value is 8 px.
            float[] radii = {0, 0, 0, 0, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx};

            // Set the color from the stored settings
            shape.setCornerRadii(radii);
            shape.setColor(Color.parseColor(backgroundColor));
        }
        return shape;
    }

    /**
     * Builds the same filled rectangle with no rounding. bind uses it for a card with cards both
     * above and below, so the run of cards reads as one continuous block. It has the same settings
     * and colour-format preconditions as createBottomCornersBackground.
     */
    public GradientDrawable createSquareBackground() {
        // No rounded corners
        GradientDrawable shape;
        try (Realm realm = Realm.getDefaultInstance()) {

            shape = new GradientDrawable();
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String backgroundColor = settings.getFinishedBackgroundColor();

            shape.setShape(GradientDrawable.RECTANGLE);

            // Eight zeros, so every x and y radius of all four corners is 0.
            float[] radii = {0, 0, 0, 0, 0, 0, 0, 0};

            // Set the color from the stored settings
            shape.setCornerRadii(radii);
            shape.setColor(Color.parseColor(backgroundColor));
        }
        return shape;
    }

    /**
     * Rounds all four corners by 4 dp. bind uses it for a card that stands alone, with a header or
     * the edge of the list on both sides.
     */
    public GradientDrawable createRoundedBackground() {
        // All corners rounded
        GradientDrawable shape;
        try (Realm realm = Realm.getDefaultInstance()) {

            shape = new GradientDrawable();
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String backgroundColor = settings.getFinishedBackgroundColor();

            shape.setShape(GradientDrawable.RECTANGLE);

            float cornerRadiusPx = dpToPx(4);
            // All eight values are equal, so each corner gets the same circular radius.
            float[] radii = {cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx};

            // Set the color from the stored settings
            shape.setCornerRadii(radii);
            shape.setColor(Color.parseColor(backgroundColor));
        }
        return shape;
    }

    /**
     * Rounds only the top corners. bind uses it for the first card of a run that continues below,
     * either at the top of the list or directly under a header.
     */
    public GradientDrawable createTopCornersBackground() {
        // Rounded top corners only
        GradientDrawable shape;
        try (Realm realm = Realm.getDefaultInstance()) {
            shape = new GradientDrawable();
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String backgroundColor = settings.getFinishedBackgroundColor();

            shape.setShape(GradientDrawable.RECTANGLE);

            float cornerRadiusPx = dpToPx(4);
            // The first four values cover the top-left and top-right x/y pairs, and the bottom
            // stays square so the next card's square top meets it without a gap in the rounding.
            float[] radii = {cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, 0, 0, 0, 0};

            // Set the color from the stored settings
            shape.setCornerRadii(radii);
            shape.setColor(Color.parseColor(backgroundColor));
        }
        return shape;
    }

    /**
     * Finds the ThemeSettings record whose ThemeName field is "customTheme" and returns its
     * content-header colour string. HeaderViewHolder uses it when the theme number is 2. The
     * record must exist, because findFirst yields null when no record matches.
     */
    public String getCustomThemeColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            ThemeSettings settings = realm.where(ThemeSettings.class).equalTo("ThemeName", "customTheme").findFirst();
            // Returning from inside the try reads the String out before the Realm is closed.
            return settings.getContentHeader();
        }
    }

    /**
     * Same lookup for the "darkTheme" record. Header text uses it when the theme number is 0.
     */
    public String getDarkThemeColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            ThemeSettings settings = realm.where(ThemeSettings.class).equalTo("ThemeName", "darkTheme").findFirst();
            return settings.getContentHeader();
        }
    }

    /**
     * Returns the finished-card divider colour from the first UserSettings record.
     * GameViewHolder.bind calls it twice per card, once for the log line and once to colour the
     * divider, and each call opens and closes its own Realm.
     */
    public String getDividerColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            return settings.getFinishedDividerColor();
        }
    }

    /**
     * Returns the text colour for finished cards. bind calls it once for every recoloured view and
     * favourite drawable, so each call reads the value currently stored in Realm.
     */
    public String getFinishedTextColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            return settings.getFinishedTextColor();
        }
    }

    /**
     * Same lookup for the "lightTheme" record. Header text uses it when the theme number is 1.
     */
    public String getLightThemeColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            ThemeSettings settings = realm.where(ThemeSettings.class).equalTo("ThemeName", "lightTheme").findFirst();
            return settings.getContentHeader();
        }
    }

    /**
     * Returns the stored theme number. HeaderViewHolder maps 0 to dark, 1 to light and 2 to
     * custom; any other number leaves the header text colour as it was.
     */
    public int getThemeType() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            return settings.getThemeInt();
        }
    }

    /**
     * This holder was created for getItemViewType(position). A type 1 item therefore reaches
     * GameViewHolder.bind and a type 2 item reaches HeaderViewHolder.bind, and each casts the item
     * to its own model class.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(games.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view types 1 and 2 produce a holder. Any other group type falls to the default
        // branch and returns null, so every item in the list has to report 1 or 2.
        switch (viewType) {
            case 1:
                // attachToRoot is false because RecyclerView adds the row view itself. Passing the
                // parent still lets the layout's root use its own layout parameters.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tile_card_finished_relative_detailed, parent, false);
                return new FinishedGameAdapter.GameViewHolder(v, itemListener);
            case 2:
                // Header rows use a separate layout and holder and get no click handling.
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
                return new FinishedGameAdapter.HeaderViewHolder(v1);
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        // Headers count as rows too, so the count is the full length of the mixed list.
        return games.size();
    }

    @Override
    public long getItemId(int position) {
        // The ID is the position, so an item's ID changes whenever rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The group type doubles as the view type, matching the cases in onCreateViewHolder: 1 for
        // cards, 2 for headers.
        return games.get(position).getGroupType();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only defers to the base class and adds no setup.
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Inner rather than static, so both subclasses can reach the adapter's games list and its
     * settings helpers.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Called with the item at this holder's position. Holders are reused for other items, so
         * an implementation has to set every view it may have changed earlier.
         */
        public abstract void bind(Grouped item);
    }

    /**
     * Registers itself for taps and long presses and caches its view references once. On each bind
     * it copies the Game's values into its own fields before the four slot methods read them.
     */
    public class GameViewHolder extends BaseViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private final TextView title;
        private final TextView system;
        private final TextView releaseYearView;
        private final TextView gotyView;
        private final TextView progressNoteView;

        /**
         * The icons and text of the four configurable detail slots, with index n belonging to slot
         * n.
         */
        private final ImageView icon1;
        private final ImageView icon2;
        private final ImageView icon3;
        private final ImageView icon4;

        private final TextView detail1Text;
        private final TextView detail2Text;
        private final TextView detail3Text;
        private final TextView detail4Text;

        /**
         * Whole rows of the detail slots; these are what "Hide" and the completion-date flag
         * toggle.
         */
        private final RelativeLayout detail1Layout;
        private final RelativeLayout detail2Layout;
        private final RelativeLayout detail3Layout;
        private final RelativeLayout detail4Layout;

        /**
         * Receives the shaped drawable chosen from the neighbouring rows.
         */
        private final RelativeLayout background;
        /**
         * Per-bind copies of the Game's values. bind fills them before bindDetailOne to
         * bindDetailFour run, and those methods read only these fields, so calling a slot method
         * on its own would show whatever item was bound last.
         */
        String releaseYear;
        String goty;
        String progressNote;
        /**
         * The favourite icon id stored in settings, looked up in the application's icon dialog
         * when the game is a favourite.
         */
        int iconId;
        boolean favorite;
        private final ItemClickListener itemListener;
        private int achievementsEarned;
        private int achievementsTotal;
        String genre;
        int priority;
        int region;
        int ownership;
        int rating;
        int difficulty;
        /**
         * Kept as Date objects and formatted only when a slot asks for them.
         */
        Date completionDate;
        Date dateAdded;
        private boolean platinum;
        String purchasePrice;
        /**
         * Built in bind from hours and minutes, for example "3h 45m".
         */
        String playtime;
        /**
         * Currency prefix from settings; a null value makes a price fall back to a "$ " prefix.
         */
        String currency;

        String publisher;
        String developer;

        /**
         * Per-game flag; when it is false, a slot set to "Completion Date" is hidden.
         */
        boolean showCompletionDate;

        /**
         * The holder is the listener for both kinds of click. View IDs are resolved once here and
         * reused on every later bind.
         */
        public GameViewHolder(View itemView, ItemClickListener itemListener) {
            super(itemView);
            this.itemListener = itemListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            background = itemView.findViewById(R.id.finished_relative_background);
            LinearLayout progressNoteLayout = itemView.findViewById(R.id.finished_gamecard_progress_note_linearlayout);
            title = itemView.findViewById(R.id.finished_gamecard_title);
            system = itemView.findViewById(R.id.finished_gamecard_system);
            releaseYearView = itemView.findViewById(R.id.finished_gamecard_releaseyear);
            gotyView = itemView.findViewById(R.id.finished_gamecard_goty);
            progressNoteView = itemView.findViewById(R.id.finished_gamecard_progress_note_text);

            icon1 = itemView.findViewById(R.id.card_finished_icon1ImageView);
            icon2 = itemView.findViewById(R.id.card_finished_icon2ImageView);
            icon3 = itemView.findViewById(R.id.card_finished_icon3ImageView);
            icon4 = itemView.findViewById(R.id.card_finished_icon4ImageView);

            detail1Text = itemView.findViewById(R.id.card_finished_gamecard_icon1);
            detail2Text = itemView.findViewById(R.id.card_finished_gamecard_icon2);
            detail3Text = itemView.findViewById(R.id.card_finished_gamecard_icon3);
            detail4Text = itemView.findViewById(R.id.card_finished_gamecard_icon4);

            detail1Layout = itemView.findViewById(R.id.card_finished_icon1RelativeLayout);
            detail2Layout = itemView.findViewById(R.id.card_finished_icon2RelativeLayout);
            detail3Layout = itemView.findViewById(R.id.card_finished_icon3RelativeLayout);
            detail4Layout = itemView.findViewById(R.id.card_finished_icon4RelativeLayout);
        }

        /**
         * Works in a fixed order: colours and alpha, then the divider and corner shape, then title
         * and system, then the Game's values and settings, then optional labels and the favourite
         * icon, and finally the four slots. The slots come last because they read fields set
         * earlier in this method.
         */
        @Override
        public void bind(Grouped item) {
            // Every recoloured view gets the same finished text colour. Each call fetches it again
            // and parses it again.
            title.setTextColor(Color.parseColor(getFinishedTextColor()));
            system.setTextColor(Color.parseColor(getFinishedTextColor()));
            releaseYearView.setTextColor(Color.parseColor(getFinishedTextColor()));
            gotyView.setTextColor(Color.parseColor(getFinishedTextColor()));
            progressNoteView.setTextColor(Color.parseColor(getFinishedTextColor()));
            icon1.setColorFilter(Color.parseColor(getFinishedTextColor()));
            icon2.setColorFilter(Color.parseColor(getFinishedTextColor()));
            icon3.setColorFilter(Color.parseColor(getFinishedTextColor()));
            icon4.setColorFilter(Color.parseColor(getFinishedTextColor()));
            detail1Text.setTextColor(Color.parseColor(getFinishedTextColor()));
            detail2Text.setTextColor(Color.parseColor(getFinishedTextColor()));
            detail3Text.setTextColor(Color.parseColor(getFinishedTextColor()));
            detail4Text.setTextColor(Color.parseColor(getFinishedTextColor()));

            // Title and progress note are fully opaque while secondary text and icons are dimmed.
            // Setting these on every bind keeps reused holders consistent.
            title.setAlpha(1f);
            system.setAlpha(0.8f);
            releaseYearView.setAlpha(0.8f);
            gotyView.setAlpha(0.8f);
            progressNoteView.setAlpha(1f);
            detail1Text.setAlpha(0.9f);
            detail2Text.setAlpha(0.9f);
            detail3Text.setAlpha(0.9f);
            detail4Text.setAlpha(0.9f);
            icon1.setAlpha(0.8f);
            icon2.setAlpha(0.8f);
            icon3.setAlpha(0.8f);
            icon4.setAlpha(0.8f);

            // The divider shows when another card follows in the same run and is hidden where the
            // run ends, matching the shape chosen below.
            View divider = itemView.findViewById(R.id.card_finished_divider_bottom);

            Log.d("adapter finished", "bindType: finishedDividerColor:  " + getDividerColor());
            // The stored colour must be a format Color.parseColor accepts.
            divider.setBackgroundColor(Color.parseColor(getDividerColor()));

            // The position comes from indexOf, not from the holder's adapter position. indexOf
            // compares with equals and returns the first match, so an item appearing twice uses
            // the first index. An absent item gives -1, which matches no branch below and leaves
            // the previous background and divider in place.
            int position = games.indexOf(item);

            // Corner shape depends on the neighbouring rows: game cards (1) and headers (2)
            if (games.size() != 1) {
                // In a list of two or more rows the shape depends on both neighbours. For example,
                // in [header, card, card, header, card], index 1 gets top corners, index 2 bottom
                // corners, and index 4, the last row with a header above, is fully rounded.
                if (games.size() > 1) {
                    Log.d("adapter finished", "playing adapter myGamesList.size > 1");
                    // Here the item itself is the card at index 0. A header right after it makes
                    // it stand alone with all corners rounded; a card after it makes it open a run
                    // with top corners and a visible divider.
                    if (position == 0) {
                        if (games.get(0).getGroupType() == 1 && games.get(1).getGroupType() == 2) {
                            background.setBackground(createRoundedBackground());
                            divider.setVisibility(View.INVISIBLE);
                        } else if (games.get(0).getGroupType() == 1) {
                            background.setBackground(createTopCornersBackground());
                            divider.setVisibility(View.VISIBLE);
                        }
                    }
                    // Index 1 always has a row above it. The checks below also test whether it is
                    // the last row before reading position + 1.
                    if (position == 1) {
                        if (games.get(position - 1).getGroupType() == 1) {
                            if (position != games.size() - 1) {
                                // A card above and a card below makes this the square middle of a
                                // run, with the divider shown toward the next card.
                                if (games.get(position + 1).getGroupType() == 1) {
                                    if (position + 1 == games.size() - 1) {
                                        background.setBackground(createSquareBackground());
                                    } else
                                        background.setBackground(createSquareBackground());
                                    divider.setVisibility(View.VISIBLE);
                                } else {
                                    // A header follows, so this card closes its run with rounded
                                    // bottom corners and no divider.
                                    background.setBackground(createBottomCornersBackground());
                                    divider.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                // This is the last row of the list, so it closes the run the same
                                // way.
                                background.setBackground(createBottomCornersBackground());
                                divider.setVisibility(View.INVISIBLE);
                            }
                        } else if (games.get(position - 1).getGroupType() == 2) {
                            // With a header above, the second half of this condition reduces to
                            // the next row not being a header. A card with a card after it opens a
                            // new run with top corners. When this row is last or a header follows,
                            // the else branch rounds it fully; for example, [header, card, header]
                            // gives index 1 the rounded shape.
                            if (position != games.size() - 1 && (games.get(position - 1).getGroupType() != 2 || games.get(position + 1).getGroupType() != 2)) {
                                if (games.get(position + 1).getGroupType() == 1) {
                                    background.setBackground(createTopCornersBackground());
                                    divider.setVisibility(View.VISIBLE);
                                }
                            } else {
                                background.setBackground(createRoundedBackground());
                                divider.setVisibility(View.INVISIBLE);
                            }
                        }
                        // Log lines only; they have no effect on the chosen shape.
                        Log.d("adapter finished", "playing adapter position == 1");

                    } else if (position > 1) {
                        // From index 2 on, the last-row case is checked first, so
                        // games.get(position + 1) is only read when a next row exists.
                        Log.d("adapter finished", "playing adapter position > 1");
                        if (position == games.size() - 1) {
                            Log.d("adapter finished", "playing adapter position == myGamesList.size");
                            // Last row: a card above means this card closes a run, and a header
                            // above means it stands alone.
                            if (games.get(position - 1).getGroupType() == 1) {
                                background.setBackground(createBottomCornersBackground());
                                divider.setVisibility(View.INVISIBLE);
                            } else if (games.get(position - 1).getGroupType() == 2) {
                                background.setBackground(createRoundedBackground());
                                divider.setVisibility(View.INVISIBLE);
                            }
                        } else if ((games.get(position - 1).getGroupType() == 1) && (games.get(position + 1).getGroupType() == 2)) {
                            background.setBackground(createBottomCornersBackground());
                            divider.setVisibility(View.INVISIBLE);
                        } else if ((games.get(position - 1).getGroupType() == 2) && (games.get(position + 1).getGroupType() == 1)) {
                            background.setBackground(createTopCornersBackground());
                            divider.setVisibility(View.VISIBLE);
                        } else if ((games.get(position - 1).getGroupType() == 1) && (games.get(position + 1).getGroupType() == 1)) {
                            background.setBackground(createSquareBackground());
                            divider.setVisibility(View.VISIBLE);
                        } else if ((games.get(position - 1).getGroupType() == 2) && (games.get(position + 1).getGroupType() == 2)) {
                            background.setBackground(createRoundedBackground());
                            divider.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else {
                // A one-row list: the single card is fully rounded and shows no divider.
                Log.d("adapter finished", "playing adapter myGamesList.size == 1");
                if (position == 0) {
                    Log.d("adapter finished", "playing adapter position == 0");
                    background.setBackground(createRoundedBackground());
                    divider.setVisibility(View.INVISIBLE);
                }
            }

            // The cast requires every type 1 item to be a Game.
            this.title.setText(((Game) item).getTitle());
            this.system.setText(((Game) item).getSystem());

            // Hours and minutes are joined without padding, so 3 hours and 5 minutes reads "3h
            // 5m".
            playtime = ((Game) item).getHoursPlayed() + "h " + ((Game) item).getMinutesPlayed() + "m";
            ((Game) item).getTitle();
            ((Game) item).getSystem();
            releaseYear = ((Game) item).getReleaseYear();
            // Only the first comment becomes the progress note, and only when the dated comment
            // list is not empty.
            AbstractList comments = ((Game) item).getCommentsWithDate();
            // Reset first so a reused holder does not keep the previous game's note.
            progressNote = null;
            if (!comments.isEmpty()) {
                progressNote = ((Game) item).getFirstComment().getCommentText();
            }
            // A null value or the literal "Hide" later removes the GOTY label.
            goty = ((Game) item).getGoty();

            // These values only feed the detail slots; the numeric codes are turned into labels in
            // bindDetailOne to bindDetailFour.
            genre = ((Game) item).getGenre();
            priority = ((Game) item).getPriority();
            region = ((Game) item).getRegion();
            ownership = ((Game) item).getOwnership();
            rating = ((Game) item).getRating();
            difficulty = ((Game) item).getDifficulty();
            completionDate = ((Game) item).getFinishedDate();
            dateAdded = ((Game) item).getAddedOn();
            developer = ((Game) item).getDeveloper();
            publisher = ((Game) item).getPublisher();
            purchasePrice = ((Game) item).getPurchasePrice();

            achievementsEarned = ((Game) item).getAchievementsProgressNum();
            achievementsTotal = ((Game) item).getAchievementsTotalNum();
            platinum = ((Game) item).isPlatinumAchieved();

            favorite = ((Game) item).isFavorite();
            showCompletionDate = ((Game) item).isShowCompletedDate();
            ((Game) item).isShowPurchaseDate();

            // Each slot holds a field name chosen in settings, such as "Playtime" or "Hide". The
            // names are copied out of Realm below.
            String detailIcon1 = null;
            String detailIcon2 = null;
            String detailIcon3 = null;
            String detailIcon4 = null;
            UserSettings settings;
            boolean showReleaseYear;
            boolean showProgressNote;
            // All settings for this card are read in one Realm session and copied into locals and
            // fields before it closes.
            try (Realm realm = Realm.getDefaultInstance()) {
                settings = realm.where(UserSettings.class).findFirst();
                detailIcon1 = settings.getFinishedIcon1();
                detailIcon2 = settings.getFinishedIcon2();
                detailIcon3 = settings.getFinishedIcon3();
                detailIcon4 = settings.getFinishedIcon4();
                currency = settings.getCurrencySymbolPrefix();
                iconId = settings.getFavIcon();
                showReleaseYear = settings.isFinishedShowReleaseYear();
                showProgressNote = settings.isFinishedShowProgressNote();
            }

            // The release year shows after the title only when the setting is on and a year
            // exists; "2017" becomes " (2017)".
            if (showReleaseYear) {
                if (releaseYear != null) {
                    releaseYearView.setVisibility(View.VISIBLE);
                    releaseYearView.setText(" (" + releaseYear + ")");
                } else {
                    releaseYearView.setVisibility(View.GONE);
                    // Clearing the text keeps a hidden, reused view from holding the previous
                    // game's year.
                    releaseYearView.setText(null);
                }
            } else {
                releaseYearView.setVisibility(View.GONE);
            }

            // The note appears only when the setting is on and a note exists. Otherwise GONE
            // removes the view from the layout so it takes no space.
            if (showProgressNote) {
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
            // A null value or "Hide" removes the label; otherwise "2017" becomes " (GOTY 2017)".
            if (goty == null || goty.equals("Hide")) {
                gotyView.setVisibility(View.GONE);
            } else {
                gotyView.setVisibility(View.VISIBLE);
                gotyView.setText(" (GOTY " + goty + ")");
            }

            // Favourites get an icon before the title: the icon from the icon dialog when it
            // returns one for the stored id, or a star drawable otherwise. In both cases the icon
            // is tinted with the card text colour.
            if (favorite) {
                Icon icon = MyApplication.getInstance().getIconDialog().getIcon(iconId);
                Log.d("adapter finished", "bindType finished: favIcon = " + iconId);

                // A null result from getIcon selects the star fallback in the else branch.
                if (icon != null) {
                    Log.d("adapter finished", "bindType finished: icon != null");
                    Drawable iconDrawable = icon.getDrawable();
                    // Intrinsic bounds size the icon from the drawable itself, and the other three
                    // sides are cleared.
                    title.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
                    title.setCompoundDrawablePadding(16); // add some padding between icon and text

                    // getCompoundDrawables returns the left, top, right and bottom drawables. Only
                    // the left one was set just above, so the loop tints that one.
                    Drawable[] drawables = title.getCompoundDrawables();
                    for (Drawable drawable : drawables) {
                        if (drawable != null) {
                            int filterColor = Color.parseColor(getFinishedTextColor());
                            // SRC_IN keeps the icon's shape and replaces its colour with the text
                            // colour, so the icon matches the title whatever colour it was drawn
                            // in.
                            PorterDuffColorFilter filter = new PorterDuffColorFilter(filterColor, PorterDuff.Mode.SRC_IN);
                            drawable.setColorFilter(filter);
                        }
                    }
                } else {
                    Log.d("adapter finished", "bindType finished: icon == null");
                    // Resource ID 0 clears the other three sides; the star takes the left slot.
                    title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
                    title.setCompoundDrawablePadding(16); // add some padding between icon and text

                    Drawable[] drawables = title.getCompoundDrawables();
                    for (Drawable drawable : drawables) {
                        if (drawable != null) {
                            int filterColor = Color.parseColor(getFinishedTextColor());
                            PorterDuffColorFilter filter = new PorterDuffColorFilter(filterColor, PorterDuff.Mode.SRC_IN);
                            drawable.setColorFilter(filter);
                        }
                    }
                }
            } else {
                Log.d("adapter finished", "bindType finished: favorite == null");
                // Non-favourites have every compound drawable cleared, so a reused holder does not
                // keep the previous game's icon.
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Every slot row is made visible first because "Hide" and a hidden completion date set
            // their row to GONE, and that state would otherwise carry over to the next item bound
            // here.
            detail1Layout.setVisibility(View.VISIBLE);
            detail2Layout.setVisibility(View.VISIBLE);
            detail3Layout.setVisibility(View.VISIBLE);
            detail4Layout.setVisibility(View.VISIBLE);
            // The slots are filled only after all fields and settings above are in place. Each
            // slot is driven by its own setting string.
            bindDetailOne(detailIcon1);
            bindDetailTwo(detailIcon2);
            bindDetailThree(detailIcon3);
            bindDetailFour(detailIcon4);
        }

        /**
         * Fills slot one from a setting string matched case-insensitively. Priority 1 to 4, region
         * 1 to 3, ownership 1 to 3, rating 0 to 5 and difficulty 1 to 5 map to string resources,
         * and any other code shows "N/A". A string that matches no branch changes nothing, so the
         * slot keeps the icon and text it last had. The string must not be null, because
         * equalsIgnoreCase is called on it.
         */
        private void bindDetailOne(String text) {
            if (text.equalsIgnoreCase("Playtime")) {
                icon1.setImageResource(R.drawable.ic_timelapse_white_24dp);
                detail1Text.setText(playtime);
            } else if (text.equalsIgnoreCase("Priority")) {
                icon1.setImageResource(R.drawable.ic_error_white_24dp);
                if (priority == 1) {
                    detail1Text.setText(R.string.priority_low);
                } else if (priority == 2) {
                    detail1Text.setText(R.string.priority_normal);
                } else if (priority == 3) {
                    detail1Text.setText(R.string.priority_high);
                } else if (priority == 4) {
                    detail1Text.setText(R.string.priority_urgent);
                } else {
                    detail1Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Genre")) {
                icon1.setImageResource(R.drawable.ic_description_white_24dp);
                if (genre != null) {
                    detail1Text.setText(genre);
                } else {
                    detail1Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Date Added")) {
                icon1.setImageResource(R.drawable.ic_playlist_add_black_24dp);
                if (dateAdded != null) {
                    // Formats with the short date style of the default locale in the default time
                    // zone, so the order of day, month and year follows the device locale.
                    Calendar calendar = Calendar.getInstance(Locale.getDefault());
                    calendar.setTime(dateAdded);
                    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
                    dateFormat.setTimeZone(calendar.getTimeZone());
                    String date = dateFormat.format(calendar.getTime());
                    detail1Text.setText(date);
                } else {
                    detail1Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Release Year")) {
                icon1.setImageResource(R.drawable.ic_event_white_24dp);
                if (releaseYear != null) {
                    detail1Text.setText(releaseYear);
                } else {
                    detail1Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Region")) {
                icon1.setImageResource(R.drawable.ic_public_white_24dp);
                if (region == 1) {
                    detail1Text.setText(R.string.region_americas);
                } else if (region == 2) {
                    detail1Text.setText(R.string.region_pal);
                } else if (region == 3) {
                    detail1Text.setText(R.string.region_asia);
                } else {
                    detail1Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Ownership")) {
                icon1.setImageResource(R.drawable.ic_assignment_ind_white_24dp);
                if (ownership == 1) {
                    detail1Text.setText(R.string.ownedString);
                } else if (ownership == 2) {
                    detail1Text.setText(R.string.borrowedString);
                } else if (ownership == 3) {
                    detail1Text.setText(R.string.preownedString);
                } else {
                    detail1Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Rating")) {
                icon1.setImageResource(R.drawable.ic_stars_white_24dp);
                // Rating is the only code where 0 has its own label; negatives and values above 5
                // show "N/A".
                if (rating == 0) {
                    detail1Text.setText(R.string.ratingString0);
                } else if (rating == 1) {
                    detail1Text.setText(R.string.ratingNum1);
                } else if (rating == 2) {
                    detail1Text.setText(R.string.ratingNum2);
                } else if (rating == 3) {
                    detail1Text.setText(R.string.ratingNum3);
                } else if (rating == 4) {
                    detail1Text.setText(R.string.ratingNum4);
                } else if (rating == 5) {
                    detail1Text.setText(R.string.ratingNum5);
                } else {
                    detail1Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Completion Date")) {
                icon1.setImageResource(R.drawable.ic_event_available_white_24dp);
                if (completionDate != null) {
                    Calendar calendar = Calendar.getInstance(Locale.getDefault());
                    calendar.setTime(completionDate);
                    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
                    dateFormat.setTimeZone(calendar.getTimeZone());
                    String date = dateFormat.format(calendar.getTime());
                    detail1Text.setText(date);
                } else {
                    detail1Text.setText("N/A");
                }

                // The row shows only if the game's own flag allows it. This overrides the VISIBLE
                // set in bind just before the slots were filled.
                if (showCompletionDate) {
                    detail1Layout.setVisibility(View.VISIBLE);
                } else {
                    detail1Layout.setVisibility(View.GONE);
                }
            } else if (text.equalsIgnoreCase("Difficulty")) {
                icon1.setImageResource(R.drawable.ic_whatshot_white_24dp);
                if (difficulty == 1) {
                    detail1Text.setText(R.string.difficulty_veryEasy);
                } else if (difficulty == 2) {
                    detail1Text.setText(R.string.difficulty_easy);
                } else if (difficulty == 3) {
                    detail1Text.setText(R.string.difficulty_medium);
                } else if (difficulty == 4) {
                    detail1Text.setText(R.string.difficulty_hard);
                } else if (difficulty == 5) {
                    detail1Text.setText(R.string.difficulty_veryHard);
                } else {
                    detail1Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Achievements")) {
                icon1.setImageResource(R.drawable.ic_assignment_white_24dp);
                // Shown as earned over total, so 12 of 50 reads "12 / 50". Nothing is divided, so
                // a total of 0 shows "0 / 0".
                String achievements = achievementsEarned + " / " + achievementsTotal;
                detail1Text.setText(achievements);
            } else if (text.equalsIgnoreCase("Platinum")) {
                icon1.setImageResource(R.drawable.ic_trophy_white);
                // Platinum is a plain yes or no; the text is fixed English, not a string resource.
                if (platinum) {
                    detail1Text.setText("Yes");
                } else {
                    detail1Text.setText("No");
                }
            } else if (text.equalsIgnoreCase("Hide")) {
                // "Hide" removes this slot's row with GONE and sets no icon or text. The bind
                // makes every slot's row VISIBLE again before the slots are filled.
                detail1Layout.setVisibility(View.GONE);
            } else if (text.equalsIgnoreCase("Developer")) {
                icon1.setImageResource(R.drawable.ic_developer_white_24dp);
                if (developer != null) {
                    detail1Text.setText(developer);
                } else {
                    detail1Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Publisher")) {
                icon1.setImageResource(R.drawable.ic_publisher_white_24dp);
                if (publisher != null) {
                    detail1Text.setText(publisher);
                } else {
                    detail1Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Purchase Price")) {
                // With a price of "19.99", a null prefix gives "$ 19.99" and a prefix of "€" gives
                // "€ 19.99". A null price shows "N/A".
                icon1.setImageResource(R.drawable.ic_monetization_on_white_24dp);
                if (purchasePrice != null) {
                    if (currency == null) {
                        detail1Text.setText("$ " + purchasePrice);
                    } else {
                        detail1Text.setText(currency + " " + purchasePrice);
                    }
                } else {
                    detail1Text.setText("N/A");
                }
            }
        }

        /**
         * Same mapping as bindDetailOne, applied to the second slot's icon, text and row. It
         * relies on the fields bind has just filled and on a non-null setting string.
         */
        private void bindDetailTwo(String text) {
            if (text.equalsIgnoreCase("Playtime")) {
                icon2.setImageResource(R.drawable.ic_timelapse_white_24dp);
                detail2Text.setText(playtime);
            } else if (text.equalsIgnoreCase("Priority")) {
                icon2.setImageResource(R.drawable.ic_error_white_24dp);
                if (priority == 1) {
                    detail2Text.setText(R.string.priority_low);
                } else if (priority == 2) {
                    detail2Text.setText(R.string.priority_normal);
                } else if (priority == 3) {
                    detail2Text.setText(R.string.priority_high);
                } else if (priority == 4) {
                    detail2Text.setText(R.string.priority_urgent);
                } else {
                    detail2Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Genre")) {
                icon2.setImageResource(R.drawable.ic_description_white_24dp);
                if (genre != null) {
                    detail2Text.setText(genre);
                } else {
                    detail2Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Date Added")) {
                icon2.setImageResource(R.drawable.ic_playlist_add_black_24dp);
                if (dateAdded != null) {
                    // Same formatting as slot one: short style, default locale, default time zone.
                    Calendar calendar = Calendar.getInstance(Locale.getDefault());
                    calendar.setTime(dateAdded);
                    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
                    dateFormat.setTimeZone(calendar.getTimeZone());
                    String date = dateFormat.format(calendar.getTime());
                    detail2Text.setText(date);
                } else {
                    detail2Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Release Year")) {
                icon2.setImageResource(R.drawable.ic_event_white_24dp);
                if (releaseYear != null) {
                    detail2Text.setText(releaseYear);
                } else {
                    detail2Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Region")) {
                icon2.setImageResource(R.drawable.ic_public_white_24dp);
                if (region == 1) {
                    detail2Text.setText(R.string.region_americas);
                } else if (region == 2) {
                    detail2Text.setText(R.string.region_pal);
                } else if (region == 3) {
                    detail2Text.setText(R.string.region_asia);
                } else {
                    detail2Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Ownership")) {
                icon2.setImageResource(R.drawable.ic_assignment_ind_white_24dp);
                if (ownership == 1) {
                    detail2Text.setText(R.string.ownedString);
                } else if (ownership == 2) {
                    detail2Text.setText(R.string.borrowedString);
                } else if (ownership == 3) {
                    detail2Text.setText(R.string.preownedString);
                } else {
                    detail2Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Rating")) {
                icon2.setImageResource(R.drawable.ic_stars_white_24dp);
                if (rating == 0) {
                    detail2Text.setText(R.string.ratingString0);
                } else if (rating == 1) {
                    detail2Text.setText(R.string.ratingNum1);
                } else if (rating == 2) {
                    detail2Text.setText(R.string.ratingNum2);
                } else if (rating == 3) {
                    detail2Text.setText(R.string.ratingNum3);
                } else if (rating == 4) {
                    detail2Text.setText(R.string.ratingNum4);
                } else if (rating == 5) {
                    detail2Text.setText(R.string.ratingNum5);
                } else {
                    detail2Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Completion Date")) {
                icon2.setImageResource(R.drawable.ic_event_available_white_24dp);
                if (completionDate != null) {
                    Calendar calendar = Calendar.getInstance(Locale.getDefault());
                    calendar.setTime(completionDate);
                    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
                    dateFormat.setTimeZone(calendar.getTimeZone());
                    String date = dateFormat.format(calendar.getTime());
                    detail2Text.setText(date);
                } else {
                    detail2Text.setText("N/A");
                }

                // The game's flag decides whether slot two's row stays visible for a completion
                // date.
                if (showCompletionDate) {
                    detail2Layout.setVisibility(View.VISIBLE);
                } else {
                    detail2Layout.setVisibility(View.GONE);
                }
            } else if (text.equalsIgnoreCase("Difficulty")) {
                icon2.setImageResource(R.drawable.ic_whatshot_white_24dp);
                if (difficulty == 1) {
                    detail2Text.setText(R.string.difficulty_veryEasy);
                } else if (difficulty == 2) {
                    detail2Text.setText(R.string.difficulty_easy);
                } else if (difficulty == 3) {
                    detail2Text.setText(R.string.difficulty_medium);
                } else if (difficulty == 4) {
                    detail2Text.setText(R.string.difficulty_hard);
                } else if (difficulty == 5) {
                    detail2Text.setText(R.string.difficulty_veryHard);
                } else {
                    detail2Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Achievements")) {
                icon2.setImageResource(R.drawable.ic_assignment_white_24dp);
                String achievements = achievementsEarned + " / " + achievementsTotal;
                detail2Text.setText(achievements);
            } else if (text.equalsIgnoreCase("Platinum")) {
                icon2.setImageResource(R.drawable.ic_trophy_white);
                if (platinum) {
                    detail2Text.setText("Yes");
                } else {
                    detail2Text.setText("No");
                }
            } else if (text.equalsIgnoreCase("Hide")) {
                // GONE removes slot two's row from the layout so the remaining slots close up.
                // bind makes it visible again before the next item is filled in.
                detail2Layout.setVisibility(View.GONE);
            } else if (text.equalsIgnoreCase("Developer")) {
                icon2.setImageResource(R.drawable.ic_developer_white_24dp);
                if (developer != null) {
                    detail2Text.setText(developer);
                } else {
                    detail2Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Publisher")) {
                icon2.setImageResource(R.drawable.ic_publisher_white_24dp);
                if (publisher != null) {
                    detail2Text.setText(publisher);
                } else {
                    detail2Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Purchase Price")) {
                icon2.setImageResource(R.drawable.ic_monetization_on_white_24dp);
                // Same price format as slot one: the prefix, one space, then the stored price
                // string.
                if (purchasePrice != null) {
                    if (currency == null) {
                        detail2Text.setText("$ " + purchasePrice);
                    } else {
                        detail2Text.setText(currency + " " + purchasePrice);
                    }
                } else {
                    detail2Text.setText("N/A");
                }
            }
        }

        /**
         * Same mapping as bindDetailOne for the third slot. Unmatched strings leave its previous
         * icon and text in place.
         */
        private void bindDetailThree(String text) {
            if (text.equalsIgnoreCase("Playtime")) {
                icon3.setImageResource(R.drawable.ic_timelapse_white_24dp);
                detail3Text.setText(playtime);
            } else if (text.equalsIgnoreCase("Priority")) {
                icon3.setImageResource(R.drawable.ic_error_white_24dp);
                if (priority == 1) {
                    detail3Text.setText(R.string.priority_low);
                } else if (priority == 2) {
                    detail3Text.setText(R.string.priority_normal);
                } else if (priority == 3) {
                    detail3Text.setText(R.string.priority_high);
                } else if (priority == 4) {
                    detail3Text.setText(R.string.priority_urgent);
                } else {
                    detail3Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Genre")) {
                icon3.setImageResource(R.drawable.ic_description_white_24dp);
                if (genre != null) {
                    detail3Text.setText(genre);
                } else {
                    detail3Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Date Added")) {
                icon3.setImageResource(R.drawable.ic_playlist_add_black_24dp);
                if (dateAdded != null) {
                    Calendar calendar = Calendar.getInstance(Locale.getDefault());
                    calendar.setTime(dateAdded);
                    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
                    dateFormat.setTimeZone(calendar.getTimeZone());
                    String date = dateFormat.format(calendar.getTime());
                    detail3Text.setText(date);
                } else {
                    detail3Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Release Year")) {
                icon3.setImageResource(R.drawable.ic_event_white_24dp);
                if (releaseYear != null) {
                    detail3Text.setText(releaseYear);
                } else {
                    detail3Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Region")) {
                icon3.setImageResource(R.drawable.ic_public_white_24dp);
                if (region == 1) {
                    detail3Text.setText(R.string.region_americas);
                } else if (region == 2) {
                    detail3Text.setText(R.string.region_pal);
                } else if (region == 3) {
                    detail3Text.setText(R.string.region_asia);
                } else {
                    detail3Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Ownership")) {
                icon3.setImageResource(R.drawable.ic_assignment_ind_white_24dp);
                if (ownership == 1) {
                    detail3Text.setText(R.string.ownedString);
                } else if (ownership == 2) {
                    detail3Text.setText(R.string.borrowedString);
                } else if (ownership == 3) {
                    detail3Text.setText(R.string.preownedString);
                } else {
                    detail3Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Rating")) {
                icon3.setImageResource(R.drawable.ic_stars_white_24dp);
                if (rating == 0) {
                    detail3Text.setText(R.string.ratingString0);
                } else if (rating == 1) {
                    detail3Text.setText(R.string.ratingNum1);
                } else if (rating == 2) {
                    detail3Text.setText(R.string.ratingNum2);
                } else if (rating == 3) {
                    detail3Text.setText(R.string.ratingNum3);
                } else if (rating == 4) {
                    detail3Text.setText(R.string.ratingNum4);
                } else if (rating == 5) {
                    detail3Text.setText(R.string.ratingNum5);
                } else {
                    detail3Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Completion Date")) {
                icon3.setImageResource(R.drawable.ic_event_available_white_24dp);
                if (completionDate != null) {
                    Calendar calendar = Calendar.getInstance(Locale.getDefault());
                    calendar.setTime(completionDate);
                    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
                    dateFormat.setTimeZone(calendar.getTimeZone());
                    String date = dateFormat.format(calendar.getTime());
                    detail3Text.setText(date);
                } else {
                    detail3Text.setText("N/A");
                }

                // The game's flag decides whether slot three's row stays visible for a completion
                // date.
                if (showCompletionDate) {
                    detail3Layout.setVisibility(View.VISIBLE);
                } else {
                    detail3Layout.setVisibility(View.GONE);
                }
            } else if (text.equalsIgnoreCase("Difficulty")) {
                icon3.setImageResource(R.drawable.ic_whatshot_white_24dp);
                if (difficulty == 1) {
                    detail3Text.setText(R.string.difficulty_veryEasy);
                } else if (difficulty == 2) {
                    detail3Text.setText(R.string.difficulty_easy);
                } else if (difficulty == 3) {
                    detail3Text.setText(R.string.difficulty_medium);
                } else if (difficulty == 4) {
                    detail3Text.setText(R.string.difficulty_hard);
                } else if (difficulty == 5) {
                    detail3Text.setText(R.string.difficulty_veryHard);
                } else {
                    detail3Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Achievements")) {
                icon3.setImageResource(R.drawable.ic_assignment_white_24dp);
                String achievements = achievementsEarned + " / " + achievementsTotal;
                detail3Text.setText(achievements);
            } else if (text.equalsIgnoreCase("Platinum")) {
                icon3.setImageResource(R.drawable.ic_trophy_white);
                if (platinum) {
                    detail3Text.setText("Yes");
                } else {
                    detail3Text.setText("No");
                }
            } else if (text.equalsIgnoreCase("Hide")) {
                // Hides slot three's whole row; no icon or text is set for it.
                detail3Layout.setVisibility(View.GONE);
            } else if (text.equalsIgnoreCase("Developer")) {
                icon3.setImageResource(R.drawable.ic_developer_white_24dp);
                if (developer != null) {
                    detail3Text.setText(developer);
                } else {
                    detail3Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Publisher")) {
                icon3.setImageResource(R.drawable.ic_publisher_white_24dp);
                if (publisher != null) {
                    detail3Text.setText(publisher);
                } else {
                    detail3Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Purchase Price")) {
                icon3.setImageResource(R.drawable.ic_monetization_on_white_24dp);
                if (purchasePrice != null) {
                    if (currency == null) {
                        detail3Text.setText("$ " + purchasePrice);
                    } else {
                        detail3Text.setText(currency + " " + purchasePrice);
                    }
                } else {
                    detail3Text.setText("N/A");
                }
            }
        }

        /**
         * Same mapping as bindDetailOne for the fourth slot, reading the same per-bind fields.
         */
        private void bindDetailFour(String text) {
            if (text.equalsIgnoreCase("Playtime")) {
                icon4.setImageResource(R.drawable.ic_timelapse_white_24dp);
                detail4Text.setText(playtime);
            } else if (text.equalsIgnoreCase("Priority")) {
                icon4.setImageResource(R.drawable.ic_error_white_24dp);
                if (priority == 1) {
                    detail4Text.setText(R.string.priority_low);
                } else if (priority == 2) {
                    detail4Text.setText(R.string.priority_normal);
                } else if (priority == 3) {
                    detail4Text.setText(R.string.priority_high);
                } else if (priority == 4) {
                    detail4Text.setText(R.string.priority_urgent);
                } else {
                    detail4Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Genre")) {
                icon4.setImageResource(R.drawable.ic_description_white_24dp);
                if (genre != null) {
                    detail4Text.setText(genre);
                } else {
                    detail4Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Date Added")) {
                icon4.setImageResource(R.drawable.ic_playlist_add_black_24dp);
                if (dateAdded != null) {
                    Calendar calendar = Calendar.getInstance(Locale.getDefault());
                    calendar.setTime(dateAdded);
                    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
                    dateFormat.setTimeZone(calendar.getTimeZone());
                    String date = dateFormat.format(calendar.getTime());
                    detail4Text.setText(date);
                } else {
                    detail4Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Release Year")) {
                icon4.setImageResource(R.drawable.ic_event_white_24dp);
                if (releaseYear != null) {
                    detail4Text.setText(releaseYear);
                } else {
                    detail4Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Region")) {
                icon4.setImageResource(R.drawable.ic_public_white_24dp);
                if (region == 1) {
                    detail4Text.setText(R.string.region_americas);
                } else if (region == 2) {
                    detail4Text.setText(R.string.region_pal);
                } else if (region == 3) {
                    detail4Text.setText(R.string.region_asia);
                } else {
                    detail4Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Ownership")) {
                icon4.setImageResource(R.drawable.ic_assignment_ind_white_24dp);
                if (ownership == 1) {
                    detail4Text.setText(R.string.ownedString);
                } else if (ownership == 2) {
                    detail4Text.setText(R.string.borrowedString);
                } else if (ownership == 3) {
                    detail4Text.setText(R.string.preownedString);
                } else {
                    detail4Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Rating")) {
                icon4.setImageResource(R.drawable.ic_stars_white_24dp);
                if (rating == 0) {
                    detail4Text.setText(R.string.ratingString0);
                } else if (rating == 1) {
                    detail4Text.setText(R.string.ratingNum1);
                } else if (rating == 2) {
                    detail4Text.setText(R.string.ratingNum2);
                } else if (rating == 3) {
                    detail4Text.setText(R.string.ratingNum3);
                } else if (rating == 4) {
                    detail4Text.setText(R.string.ratingNum4);
                } else if (rating == 5) {
                    detail4Text.setText(R.string.ratingNum5);
                } else {
                    detail4Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Completion Date")) {
                icon4.setImageResource(R.drawable.ic_event_available_white_24dp);
                if (completionDate != null) {
                    Calendar calendar = Calendar.getInstance(Locale.getDefault());
                    calendar.setTime(completionDate);
                    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
                    dateFormat.setTimeZone(calendar.getTimeZone());
                    String date = dateFormat.format(calendar.getTime());
                    detail4Text.setText(date);
                } else {
                    detail4Text.setText("N/A");
                }

                // The game's flag decides whether slot four's row stays visible for a completion
                // date.
                if (showCompletionDate) {
                    detail4Layout.setVisibility(View.VISIBLE);
                } else {
                    detail4Layout.setVisibility(View.GONE);
                }
            } else if (text.equalsIgnoreCase("Difficulty")) {
                icon4.setImageResource(R.drawable.ic_whatshot_white_24dp);
                if (difficulty == 1) {
                    detail4Text.setText(R.string.difficulty_veryEasy);
                } else if (difficulty == 2) {
                    detail4Text.setText(R.string.difficulty_easy);
                } else if (difficulty == 3) {
                    detail4Text.setText(R.string.difficulty_medium);
                } else if (difficulty == 4) {
                    detail4Text.setText(R.string.difficulty_hard);
                } else if (difficulty == 5) {
                    detail4Text.setText(R.string.difficulty_veryHard);
                } else {
                    detail4Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Achievements")) {
                icon4.setImageResource(R.drawable.ic_assignment_white_24dp);
                String achievements = achievementsEarned + " / " + achievementsTotal;
                detail4Text.setText(achievements);
            } else if (text.equalsIgnoreCase("Platinum")) {
                icon4.setImageResource(R.drawable.ic_trophy_white);
                if (platinum) {
                    detail4Text.setText("Yes");
                } else {
                    detail4Text.setText("No");
                }
            } else if (text.equalsIgnoreCase("Hide")) {
                // Hides slot four's whole row; no icon or text is set for it.
                detail4Layout.setVisibility(View.GONE);
            } else if (text.equalsIgnoreCase("Developer")) {
                icon4.setImageResource(R.drawable.ic_developer_white_24dp);
                if (developer != null) {
                    detail4Text.setText(developer);
                } else {
                    detail4Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Publisher")) {
                icon4.setImageResource(R.drawable.ic_publisher_white_24dp);
                if (publisher != null) {
                    detail4Text.setText(publisher);
                } else {
                    detail4Text.setText("N/A");
                }
            } else if (text.equalsIgnoreCase("Purchase Price")) {
                icon4.setImageResource(R.drawable.ic_monetization_on_white_24dp);
                if (purchasePrice != null) {
                    if (currency == null) {
                        detail4Text.setText("$ " + purchasePrice);
                    } else {
                        detail4Text.setText(currency + " " + purchasePrice);
                    }
                } else {
                    detail4Text.setText("N/A");
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Forwards the tapped view and this holder's adapter position. While the adapter has
            // pending changes the position can be RecyclerView.NO_POSITION (-1), and the listener
            // receives it unchanged.
            itemListener.onItemClick(v, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            itemListener.onItemLongClick(v, getAdapterPosition());
            // Returning true marks the long press as consumed, so the view does not also deliver a
            // normal click for the same touch.
            return true;
        }
    }

    /**
     * Header rows show the TextEntry text in the content-header colour of the current theme.
     */
    public class HeaderViewHolder extends BaseViewHolder {
        private final TextView headerText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.headerSystemTextView);
        }

        @Override
        public void bind(Grouped item) {
            // The cast requires every type 2 item to be a TextEntry.
            headerText.setText(((TextEntry) item).getText());
            // getThemeType is read from Realm again for each comparison. 0 selects dark, 1 light
            // and 2 custom; any other value leaves the text colour as the reused view last had it.
            if (getThemeType() == 0) {
                headerText.setTextColor(Color.parseColor(getDarkThemeColor()));
            } else if (getThemeType() == 1) {
                headerText.setTextColor(Color.parseColor(getLightThemeColor()));
            } else if (getThemeType() == 2) {
                headerText.setTextColor(Color.parseColor(getCustomThemeColor()));
            }
        }
    }
}
