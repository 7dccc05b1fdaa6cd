/*
 * Shows a wishlist in a RecyclerView where each entry is either a game row or a header, and each
 * entry's getCount value serves as its view type. Game rows take their colors from the first
 * UserSettings record in the default Realm. Each game row also gets a background shape chosen from
 * its neighbours, so a run of game rows between headers looks like one rounded card. Headers take
 * their text color from a ThemeSettings record picked by the stored theme number. Each color
 * lookup opens and closes its own Realm instance, and the two ItemMoveListener callbacks reorder
 * the shared list and write sort values back to Realm.
 */
package com.seltador.gamebacklogapp.Adapters;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seltador.gamebacklogapp.R;

import app.contract.Counted;
import app.contract.ItemMoveListener;
import app.contract.SelectionListener;
import app.model.ReleaseReminder;
import app.model.TextEntry;
import app.model.ThemeSettings;
import app.model.UserSettings;

import org.ocpsoft.prettytime.PrettyTime;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WishlistAdapter extends RecyclerView.Adapter<WishlistAdapter.BaseViewHolder> implements ItemMoveListener {

    /**
     * Tag used for every Log.d call in this adapter.
     */
    private static final String TAG = "Constraints";

    private final OnItemClickListener listener;
    private final boolean showRank;
    private final boolean reorderable;
    /**
     * Holds the list passed to the constructor itself, not a copy, so changes made through the
     * caller's reference and through onItemSwap are seen by both sides.
     */
    private ArrayList<Counted> items = new ArrayList<>();

    /**
     * showRank decides whether the numeric rank badge is visible, and reorderable decides whether
     * each row's container accepts clicks and long clicks.
     */
    public WishlistAdapter(ArrayList<Counted> arrayList, OnItemClickListener listener, boolean showRank, boolean reorderable) {
        this.listener = listener;
        this.items = arrayList;
        this.showRank = showRank;
        this.reorderable = reorderable;
    }
    /**
     * Converts using the system display density rather than a context's resources; with a density
     * of 2.75, 32 dp becomes 88 px.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Receives the clicked view and the index the row had when it was last bound.
     */
    public interface OnItemClickListener {
        void onMoreClick(View view, int position);
    }

    /**
     * Multiplies each RGB channel by factor, rounds it, caps it at 255 and keeps alpha. For
     * example, channels 128, 64 and 32 with factor 0.5 become 64, 32 and 16, and a channel of 200
     * with factor 1.5 becomes 300, which is capped to 255.
     */
    public static int scaleColor(int color, float factor) {
        int alpha = Color.alpha(color);
        int r = Math.round(Color.red(color) * factor);
        int g = Math.round(Color.green(color) * factor);
        int b = Math.round(Color.blue(color) * factor);

        // Make sure we don't go above 255
        r = Math.min(r, 255);
        g = Math.min(g, 255);
        b = Math.min(b, 255);

        return Color.argb(alpha, r, g, b);
    }

    /**
     * Truncates each RGB channel to 80 percent and keeps alpha unchanged; 255 becomes 204 and 101
     * becomes 80, because 80.8 is cut down by the int cast.
     */
    public static int dimColor(int color) {
        int alpha = (int) (Color.alpha(color) * 1);
        int red = (int) (Color.red(color) * 0.80);
        int green = (int) (Color.green(color) * 0.80);
        int blue = (int) (Color.blue(color) * 0.80);

        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Builds the Calendar in the default time zone, and the date formatters below copy that zone.
     */
    public static Calendar toCalendar(Date date){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * Inner rather than static, so the holders can read the adapter's items, flags and color
     * getters directly.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
        /**
         * Called by onBindViewHolder with the entry at the bound position; each subclass casts it
         * to the entry type it expects.
         */
        public abstract void bind(Counted data);
    }

    /**
     * Builds the oval rank badge, 32 dp square with a 2 dp outline in the wishlist text color for
     * every state. getPrimaryColor returns the same wishlist background color, so primary and
     * background are equal here, and only the selected state shows a different fill: the 80
     * percent dimmed ghost color.
     */
    public GradientDrawable createRankBackground() {
        try (Realm realm = Realm.getDefaultInstance()) {
            GradientDrawable shape = new GradientDrawable();
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String color = settings.getWishlistBackgroundColor();
            String textColor = settings.getWishlistTextColor();
            shape.setShape(GradientDrawable.OVAL);

            int radius = (int) dpToPx(32);
            shape.setSize(radius, radius);

            int strokeWidth = (int) dpToPx(2);
            // Color.parseColor throws IllegalArgumentException if the stored string is not a
            // recognized color.
            int accent = Color.parseColor(getAccentColor());

            ColorStateList strokeColorStates = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed},
                            new int[]{android.R.attr.state_selected},
                            new int[]{}
                    },
                    new int[]{
                            accent,
                            accent,
                            accent
                    }
            );

            shape.setStroke(strokeWidth, strokeColorStates);

            String selectedColor = color.replace("#", "#80");
            int primary = Color.parseColor(getPrimaryColor());
            int background = Color.parseColor(color);
            int ghost = dimColor(Color.parseColor(color));

            // A ColorStateList uses the first state set that matches the view's state, so this
            // order matters. A pressed view always hits the first entry before the
            // focused-and-pressed one, and any enabled view that is neither pressed nor selected
            // gets primary.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[]{android.R.attr.state_selected},
                    new int[]{android.R.attr.state_enabled},
                    new int[]{android.R.attr.state_focused, android.R.attr.state_pressed},
                    new int[]{-android.R.attr.state_enabled},
                    new int[]{} // default
            };

            int[] colors = new int[]{
                    background,  // pressed
                    ghost,  // selected
                    primary,  // enabled
                    background, // focused and pressed
                    primary,  // disabled
                    primary  // default
            };

            ColorStateList colorStateList = new ColorStateList(states, colors);

            shape.setColor(colorStateList);
            return shape;
        }
    }

    /**
     * Rectangle with 4 dp rounding on the two bottom corners only, used for the last game row of a
     * run. The radii array holds x and y pairs for each corner, clockwise from top-left.
     */
    public GradientDrawable createBottomRoundBackground() {
        try (Realm realm = Realm.getDefaultInstance()) {
            GradientDrawable view = new GradientDrawable();
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String color = settings.getWishlistBackgroundColor();
            view.setShape(GradientDrawable.RECTANGLE);
            // Convert dp values to pixels for the corner radii
            float cornerRadiusPixels = dpToPx(4);
            float[] radii = new float[]{
                    0, // Top-left
                    0, // Top-left Y
                    0, // Top-right
                    0, // Top-right Y
                    cornerRadiusPixels, // Bottom-right
                    cornerRadiusPixels, // Bottom-right Y
                    cornerRadiusPixels, // Bottom-left
                    cornerRadiusPixels  // Bottom-left Y
            };
            // The single color set next is replaced by the state list applied at the end of this
            // method.
            view.setCornerRadii(radii);
            view.setColor(Color.parseColor(color));
            String selectedColor = color.replace("#", "#80");
            int primary = Color.parseColor(getPrimaryColor());
            int background = Color.parseColor(color);
            int ghost = dimColor(Color.parseColor(color));

            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[]{android.R.attr.state_selected},
                    new int[]{android.R.attr.state_enabled},
                    new int[]{android.R.attr.state_focused, android.R.attr.state_pressed},
                    new int[]{-android.R.attr.state_enabled},
                    new int[]{} // default
            };

            int[] colors = new int[]{
                    background,  // pressed
                    ghost,  // selected
                    primary,  // enabled
                    background, // focused and pressed
                    primary,  // disabled
                    primary  // default
            };

            ColorStateList colorStateList = new ColorStateList(states, colors);

            view.setColor(colorStateList);
            return view;
        }
    }

    /**
     * Rectangle with every radius zero, used for a game row that has game rows both above and
     * below it.
     */
    public GradientDrawable createSquareBackground() {
        try (Realm realm = Realm.getDefaultInstance()) {
            GradientDrawable view = new GradientDrawable();
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String color = settings.getWishlistBackgroundColor();
            view.setShape(GradientDrawable.RECTANGLE);
            float cornerRadiusPixels = 0;
            float[] radii = new float[]{
                    0, // Top-left
                    0, // Top-left Y
                    0, // Top-right
                    0, // Top-right Y
                    cornerRadiusPixels, // Bottom-right
                    cornerRadiusPixels, // Bottom-right Y
                    cornerRadiusPixels, // Bottom-left
                    cornerRadiusPixels  // Bottom-left Y
            };
            view.setCornerRadii(radii);
            view.setColor(Color.parseColor(color));
            String selectedColor = color.replace("#", "#80");
            int primary = Color.parseColor(getPrimaryColor());
            int background = Color.parseColor(color);
            int ghost = dimColor(Color.parseColor(color));

            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[]{android.R.attr.state_selected},
                    new int[]{android.R.attr.state_enabled},
                    new int[]{android.R.attr.state_focused, android.R.attr.state_pressed},
                    new int[]{-android.R.attr.state_enabled},
                    new int[]{} // default
            };

            int[] colors = new int[]{
                    background,  // pressed
                    ghost,  // selected
                    primary,  // enabled
                    background, // focused and pressed
                    primary,  // disabled
                    primary  // default
            };

            ColorStateList colorStateList = new ColorStateList(states, colors);

            view.setColor(colorStateList);
            return view;
        }
    }

    /**
     * Rectangle with all four corners rounded by 4 dp, used for a game row that stands alone
     * between headers or list ends.
     */
    public GradientDrawable createFullRoundBackground() {
        try (Realm realm = Realm.getDefaultInstance()) {
            GradientDrawable view = new GradientDrawable();
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String color = settings.getWishlistBackgroundColor();
            view.setShape(GradientDrawable.RECTANGLE);
            // Convert dp values to pixels for the corner radii
            float cornerRadiusPixels = dpToPx(4);
            float[] radii = new float[]{
                    cornerRadiusPixels, // Top-left
                    cornerRadiusPixels, // Top-left Y
                    cornerRadiusPixels, // Top-right
                    cornerRadiusPixels, // Top-right Y
                    cornerRadiusPixels, // Bottom-right
                    cornerRadiusPixels, // Bottom-right Y
                    cornerRadiusPixels, // Bottom-left
                    cornerRadiusPixels  // Bottom-left Y
            };
            view.setCornerRadii(radii);
            view.setColor(Color.parseColor(color));
            String selectedColor = color.replace("#", "#80");
            int primary = Color.parseColor(getPrimaryColor());
            int background = Color.parseColor(color);
            int ghost = dimColor(Color.parseColor(color));

            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[]{android.R.attr.state_selected},
                    new int[]{android.R.attr.state_enabled},
                    new int[]{android.R.attr.state_focused, android.R.attr.state_pressed},
                    new int[]{-android.R.attr.state_enabled},
                    new int[]{} // default
            };

            int[] colors = new int[]{
                    background,  // pressed
                    ghost,  // selected
                    primary,  // enabled
                    background, // focused and pressed
                    primary,  // disabled
                    primary  // default
            };

            ColorStateList colorStateList = new ColorStateList(states, colors);

            view.setColor(colorStateList);
            return view;
        }
    }

    /**
     * Rectangle rounded by 4 dp on the top corners only, used for the first game row of a run that
     * continues below.
     */
    public GradientDrawable createTopRoundBackground() {
        try (Realm realm = Realm.getDefaultInstance()) {
            GradientDrawable view = new GradientDrawable();
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String color = settings.getWishlistBackgroundColor();
            view.setShape(GradientDrawable.RECTANGLE);

            // Convert dp values to pixels for the corner radii
            float cornerRadiusPixels = dpToPx(4);
            float[] radii = new float[]{
                    cornerRadiusPixels, // Top-left
                    cornerRadiusPixels, // Top-left Y
                    cornerRadiusPixels, // Top-right
                    cornerRadiusPixels, // Top-right Y
                    0, // Bottom-right
                    0, // Bottom-right Y
                    0, // Bottom-left
                    0  // Bottom-left Y
            };

            view.setCornerRadii(radii);
            view.setColor(Color.parseColor(color));


            String selectedColor = color.replace("#", "#80");
            int primary = Color.parseColor(getPrimaryColor());
            int background = Color.parseColor(color);
            // Unlike the other shapes, the selected fill here halves each channel instead of
            // dimming it to 80 percent; a channel of 200 becomes 100.
            int ghost = scaleColor(Color.parseColor(color), .5f);

            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[]{android.R.attr.state_selected},
                    new int[]{android.R.attr.state_enabled},
                    new int[]{android.R.attr.state_focused, android.R.attr.state_pressed},
                    new int[]{-android.R.attr.state_enabled},
                    new int[]{} // default
            };

            int[] colors = new int[]{
                    background,  // pressed
                    ghost,  // selected
                    primary,  // enabled
                    background, // focused and pressed
                    primary,  // disabled
                    primary  // default
            };

            ColorStateList colorStateList = new ColorStateList(states, colors);

            view.setColor(colorStateList);
            return view;
        }
    }

    /**
     * Returns the content header color string of the ThemeSettings record named customTheme. That
     * record must exist, because findFirst returns null when nothing matches and the
     * getContentHeader call would then throw.
     */
    public String getCustomThemeName() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
            query.equalTo("ThemeName", "customTheme");
            String color = query.findFirst().getContentHeader();
            return color;
        }
    }

    /**
     * Same lookup for the darkTheme record, with the same need for that record to exist.
     */
    public String getDarkThemeName() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
            query.equalTo("ThemeName", "darkTheme");
            String color = query.findFirst().getContentHeader();
            return color;
        }
    }

    /**
     * Same lookup for the lightTheme record.
     */
    public String getLightThemeName() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
            query.equalTo("ThemeName", "lightTheme");
            String color = query.findFirst().getContentHeader();
            return color;
        }
    }

    /**
     * HeaderViewHolder reads this number as 0 for dark, 1 for light and 2 for custom.
     */
    public int getThemeType() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            int themeType = settings.getThemeInt();
           return themeType;
        }
    }

    /**
     * Returns the wishlist background color. It is used both as the row container color and as the
     * primary fill in the shape state lists.
     */
    public String getPrimaryColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String color = settings.getWishlistBackgroundColor();
            return color;
        }
    }

    public String getDividerColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String color = settings.getWishlistDividerColor();
            return color;
        }
    }

    /**
     * The wishlist text color serves as the accent for the badge outline, every text field and the
     * more button tint.
     */
    public String getAccentColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String color = settings.getWishlistTextColor();
            return color;
        }
    }

    /**
     * Holder for game rows, type 1; bind assumes its entry is a ReleaseReminder.
     */
    public class GameViewHolder extends BaseViewHolder implements SelectionListener {

        public ConstraintLayout container;
        public View divider;
        public TextView rankText;
        public TextView titleText;
        public TextView systemText;
        public TextView dateAddedText;
        public ImageButton moreButton;
        public TextView releaseDateText;
        private final OnItemClickListener listener;

        public GameViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            container = itemView.findViewById(R.id.wishlist_constraint);
            divider = itemView.findViewById(R.id.wishlist_divider);
            rankText = itemView.findViewById(R.id.wishlist_rank);
            titleText = itemView.findViewById(R.id.wishlist_title);
            systemText = itemView.findViewById(R.id.wishlist_system);
            dateAddedText = itemView.findViewById(R.id.wishlist_date_added);
            moreButton = itemView.findViewById(R.id.wishlist_more_button);
            releaseDateText = itemView.findViewById(R.id.wishlist_release_date);
        }

        @Override
        public void bind(Counted item) {

            // This looks up the same view as the divider field; the shape logic below toggles
            // visibility through this reference.
            View dividerView = itemView.findViewById(R.id.wishlist_divider);
            // indexOf compares with equals, so if two entries compare equal, the first one's index
            // drives both the shape and the rank.
            int position = items.indexOf(item);

            // Every bind re-reads the colors from Realm, so a change to the settings shows on the
            // next rebind without recreating the adapter.
            rankText.setBackground(createRankBackground());
            container.setBackgroundColor(Color.parseColor(getPrimaryColor()));
            rankText.setTextColor(Color.parseColor(getAccentColor()));
            titleText.setTextColor(Color.parseColor(getAccentColor()));
            systemText.setTextColor(Color.parseColor(getAccentColor()));
            dateAddedText.setTextColor(Color.parseColor(getAccentColor()));
            releaseDateText.setTextColor(Color.parseColor(getAccentColor()));
            moreButton.setColorFilter(Color.parseColor(getAccentColor()));
            divider.setBackgroundColor(Color.parseColor(getDividerColor()));

            // Alpha is reset on every bind, because a recycled view may carry values from an
            // earlier row.
            rankText.setAlpha(1f);
            titleText.setAlpha(1f);
            systemText.setAlpha(.8f);
            dateAddedText.setAlpha(.8f);
            releaseDateText.setAlpha(.8f);

            // Handle background shape of the item in the list
            // (item type 1 is a game row, type 2 is a header)
            if (items.size() == 1) {
                // A lone game row gets all corners rounded and hides its divider, since nothing
                // sits below it.
                if (position == 0) { // single item
                    container.setBackground(createFullRoundBackground());
                    dividerView.setVisibility(View.INVISIBLE);
                }
            }
            else if (items.size() > 1) {
                // The first game row is fully rounded with no divider when a header follows it,
                // and top-rounded with a visible divider otherwise.
                if (position == 0) { // top item
                    if (items.get(0).getCount() == 1) {
                        if (items.get(1).getCount() == 2) { // item below is a header
                            container.setBackground(createFullRoundBackground());
                            dividerView.setVisibility(View.INVISIBLE);
                        } else {
                            container.setBackground(createTopRoundBackground());
                            dividerView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Example for the list header, game, game, header. Position 1 has a header above
                // and a game row below, so it gets top rounding and a visible divider. Position 2
                // falls to the later branch with a game row above and a header below, so it gets
                // bottom rounding and no divider.
                if (position == 1) {
                    if (items.get(position - 1).getCount() == 1) { // item above is a game row
                        // Checking the last index first keeps the position + 1 lookups below
                        // inside the list.
                        if (position == items.size() - 1) { // last item
                            container.setBackground(createBottomRoundBackground());
                            dividerView.setVisibility(View.INVISIBLE);
                        }
                        else if (items.get(position + 1).getCount() == 1) { // item below is a game row
                            int endIndex = items.size() - 1;
                            container.setBackground(createSquareBackground());
                            dividerView.setVisibility(View.VISIBLE);
                        }
                        else { // item below is a header
                            container.setBackground(createBottomRoundBackground());
                            dividerView.setVisibility(View.INVISIBLE);
                        }
                    }
                    else if (items.get(position-1).getCount() == 2) { // item above is a header
                        if (position == items.size() - 1) { // but if its the last item, it should be full round
                            container.setBackground(createFullRoundBackground());
                            dividerView.setVisibility(View.INVISIBLE);
                        }
                        // headers above and below: full round, no divider
                        else if (items.get(position - 1).getCount() == 2 && items.get(position + 1).getCount() == 2) {
                            container.setBackground(createFullRoundBackground());
                            dividerView.setVisibility(View.INVISIBLE);
                        }
                        else if (items.get(position + 1).getCount() == 1) {
                            container.setBackground(createTopRoundBackground());
                            dividerView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else if (position > 1) {
                    // For the final entry only the row above is checked, since nothing lies below
                    // it.
                    if (position == items.size() - 1) { // last item
                        if (items.get(position - 1).getCount() == 1) { // game row above: round bottom only
                            container.setBackground(createBottomRoundBackground());
                            dividerView.setVisibility(View.INVISIBLE);
                        } else if (items.get(position - 1).getCount() == 2){
                            container.setBackground(createFullRoundBackground());
                            dividerView.setVisibility(View.INVISIBLE);
                        }
                    }
                    else {
                        // A middle row is shaped by its two neighbours: a game row on both sides
                        // gives square corners with a divider, and a header on both sides gives
                        // full rounding with none. Game above and header below closes the card at
                        // the bottom, and header above with game below opens it at the top.
                        if (items.get(position-1).getCount() == 1 && items.get(position+1).getCount() == 2) {
                            container.setBackground(createBottomRoundBackground());
                            dividerView.setVisibility(View.INVISIBLE);
                        }
                        else if (items.get(position-1).getCount() == 2 && items.get(position+1).getCount() == 1) {
                            container.setBackground(createTopRoundBackground());
                            dividerView.setVisibility(View.VISIBLE);
                        }
                        else if (items.get(position-1).getCount() == 1 && items.get(position+1).getCount() == 1) {
                            container.setBackground(createSquareBackground());
                            dividerView.setVisibility(View.VISIBLE);
                        }
                        else if (items.get(position-1).getCount() == 2 && items.get(position+1).getCount() == 2) {
                            container.setBackground(createFullRoundBackground());
                            dividerView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            // The rank is 1-based, so the entry at index 0 shows 1. The text is set even when
            // hidden, so toggling showRank needs no recomputation.
            rankText.setText(String.valueOf(position + 1));
            if (showRank) {
                rankText.setVisibility(View.VISIBLE);
            } else {
                rankText.setVisibility(View.GONE);
            }
            String sort = String.valueOf(((ReleaseReminder) items.get(position)).getSortValue());
            titleText.setText(((ReleaseReminder) items.get(position)).getTitleValue());
            systemText.setText(((ReleaseReminder) items.get(position)).getSystemValue());
            // The date-added line uses PrettyTime in the default locale, producing text such as
            // "Added 3 days ago".
            Date date = ((ReleaseReminder) items.get(position)).getDateAddedValue();
            Calendar localCalendar = toCalendar(date);
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
            dateFormat.setTimeZone(localCalendar.getTimeZone());
            String dateString = dateFormat.format(localCalendar.getTime());
            DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
            timeFormat.setTimeZone(localCalendar.getTimeZone());
            String time = timeFormat.format(localCalendar.getTime());
            PrettyTime formatter = new PrettyTime();
            formatter.setLocale(Locale.getDefault());
            String relativeDateString = formatter.format(date);
            String formatDate = "Added " + relativeDateString;
            dateAddedText.setText(formatDate);

            // A missing release date shows a fixed N/A label. Date.after is strict, so a release
            // time equal to now counts as already released.
            Date releaseDate = ((ReleaseReminder) items.get(position)).getReleaseDateValue();
            String formatReleaseDate;
            if (releaseDate != null) {
                Calendar calendar = toCalendar(releaseDate);
                DateFormat dateF = DateFormat.getDateInstance(DateFormat.LONG);
                dateF.setTimeZone(calendar.getTimeZone());
                String d = dateF.format(calendar.getTime());
                if (releaseDate.after(new Date())) formatReleaseDate = "Releases " + d;
                else formatReleaseDate = "Released " + d;
            }
            else {
               formatReleaseDate = "Release Date: N/A";
            }
            releaseDateText.setText(formatReleaseDate);

            // The listener is re-created on each bind with the index from this bind, so a recycled
            // row never reports its previous position.
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMoreClick(v, position);
                }
            });

            // Both flags are set in both branches, because a recycled view keeps whatever a
            // previous bind left.
            if (reorderable) {
                this.container.setClickable(true);
                this.container.setLongClickable(true);
            }
            else {
                this.container.setClickable(false);
                this.container.setLongClickable(false);
            }
        }



        /**
         * Selection callbacks only log; they change nothing on screen.
         */
        @Override
        public void onSelectionStart() {
            Log.d(TAG, "onItemClear: called. setting non transparent");
        }

        @Override
        public void onSelectionEnd() {
            Log.d(TAG, "onItemSelected: called. setting transparent");
        }
    }

    /**
     * Holder for header rows, type 2; bind assumes its entry is a TextEntry.
     */
    public class HeaderViewHolder extends BaseViewHolder {

        private final TextView headerText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.headerSystemTextView);
        }

        @Override
        public void bind(Counted item) {
            headerText.setText(((TextEntry) item).getText());
            // getThemeType is read again for each comparison, each time through a new Realm
            // instance. Any value other than 0, 1 or 2 leaves the text color as the layout or a
            // previous bind set it.
            if (getThemeType() == 0) { //dark theme
                headerText.setTextColor(Color.parseColor(getDarkThemeName()));
            } else if (getThemeType() == 1) {// light theme
                headerText.setTextColor(Color.parseColor(getLightThemeName()));
            } else if (getThemeType() == 2) { //custom theme
                headerText.setTextColor(Color.parseColor(getCustomThemeName()));
            }
        }
    }

    /**
     * View type 1 inflates the game row layout and type 2 the header layout; any other type falls
     * through to null.
     */
    @Override
    public WishlistAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_row_wishlist3,parent,false);
                Log.d(TAG, "RECYCLERLISTADAPTER TYPE GAME onCreateViewHolder: ");
                return new GameViewHolder(view, listener);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header,parent,false);
                Log.d(TAG, "RECYCLERLISTADAPTER TYPE HEADER onCreateViewHolder: ");
                return new HeaderViewHolder(view);
        }

        return null;
    }

    /**
     * Dispatches to the holder's own bind, which does all colouring and shaping.
     */
    @Override
    public void onBindViewHolder(WishlistAdapter.BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each entry's getCount doubles as its view type, so every entry must report 1 or 2 to get a
     * holder.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Ignores both arguments and writes each entry's current list index as its sort value. Every
     * entry is cast to ReleaseReminder, so the list must hold only game rows when this runs. Each
     * write gets its own default Realm instance and begin-commit pair.
     */
    @Override
    public void onItemMove(Integer startPosition, Integer endPosition) {
        Log.d(TAG, "onDrop: called");
        for (int i = 0; i < items.size(); i++) {
            ReleaseReminder currItem = (ReleaseReminder) items.get(i);
            // Update positions of set
            try (Realm realm = Realm.getDefaultInstance()){
                realm.beginTransaction();
                ((ReleaseReminder) currItem).setSortValue(i);
                realm.commitTransaction();
            }
            Log.d(TAG, "onDrop: currItem: " + ((ReleaseReminder) currItem).getTitleValue() + "  currItem sort:" + ((ReleaseReminder) currItem).getSortValue());
        }
        // A full refresh recomputes every row's shape, divider and rank from the new order.
        notifyDataSetChanged();
    }

    /**
     * Moves one entry within the in-memory list. For example, moving index 0 to 2 in A, B, C
     * removes A to give B, C and then inserts it at index 2 to give B, C, A. The cast means the
     * dragged entry must be a game row.
     */
    @Override
    public void onItemSwap(int startPosition, int endPosition) {
        Log.d(TAG, "onItemMove: fromPosition = " + startPosition);
        Log.d(TAG, "onItemMove: toPosition = " + endPosition);
        ReleaseReminder currItem = (ReleaseReminder) items.get(startPosition);
        items.remove(startPosition);
        items.add(endPosition, currItem);
        // The moved notification animates the row, and the two changed notifications rebind both
        // ends so their shapes, dividers, ranks and click indices match their new neighbours.
        notifyItemMoved(startPosition, endPosition);
        notifyItemChanged(startPosition);
        notifyItemChanged(endPosition);

    }

}
