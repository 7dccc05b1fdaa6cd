/*
 * Renders Steam games awaiting import in a RecyclerView, grouped under header rows, with each game
 * card coloured by its play status using settings stored in Realm. The adapter uses each item's
 * group type as its view type: type 1 gets a game holder and type 2 a header holder, and
 * onBindViewHolder passes the item to that holder's bind. A game holder reads the game's status
 * and picks one of three colour sets. It picks a card shape from the item's neighbours in the
 * shared items list and forwards checkbox, hide and status-toggle actions to the
 * ItemActionListener with the item's list index. Every colour lookup opens the default Realm,
 * reads the first UserSettings row or a named ThemeSettings row, and closes it before returning.
 */
package com.seltador.gamebacklogapp.Adapters;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seltador.gamebacklogapp.R;
import com.savvyapps.togglebuttonlayout.ToggleButton;
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout;

import app.contract.Grouped;
import app.contract.ItemActionListener;
import app.model.Game;
import app.model.TextEntry;
import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * Holders are inner classes so that they share this instance's items list and colour helpers. The
 * card background methods use that list to look at the rows just before and after the one being
 * bound.
 */
public class SteamImportAdapter extends RecyclerView.Adapter<SteamImportAdapter.ViewHolderBase> {

    /**
     * Mixed list of game rows (group type 1) and header rows (group type 2). It is held by
     * reference, so once the adapter is notified, changes the caller makes to it show up in
     * getItemCount and in binding.
     */
    private final ArrayList<Grouped> items;
    /**
     * Receives check, hide and status-change events from every game holder; header rows are given
     * no listener.
     */
    private final ItemActionListener listener;

    /**
     * Converts density-independent pixels to pixels with the system display density; for example,
     * 4dp at density 2.0 gives 8px. Every card shape below uses this for its 4dp corner radius.
     */
    static public float dpToPx(float dp) {
        return (dp * (Resources.getSystem().getDisplayMetrics().density));
    }

    /**
     * Backlog-coloured card with only the bottom two corners rounded, used for the last game of a
     * run under a header.
     */
    public GradientDrawable createBottomRoundedColorA() {
        // try-with-resources closes the Realm before the method returns; the colour string has
        // already been parsed into an int by then, so the drawable keeps no link to the Realm.
        try (Realm realm1 = Realm.getDefaultInstance()) {
            GradientDrawable shape = new GradientDrawable();
            // Reads the first UserSettings row. Color.parseColor accepts forms such as #RRGGBB or
            // #AARRGGBB and throws IllegalArgumentException for a string it cannot parse.
            String colorHex = realm1.where(UserSettings.class).findFirst().getBacklogBackgroundColor();
            shape.setShape(GradientDrawable.RECTANGLE);
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // the four leading zeros keep the top square and the last four values round the
            // bottom.
            shape.setCornerRadii(new float[]{0, 0, 0, 0, dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4)});
            shape.setColor(Color.parseColor(colorHex));
            return shape;
        }
    }

    /**
     * Backlog-coloured card with all corners square, for a game that has other games directly
     * above and below it.
     */
    public GradientDrawable createSquareColorA() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            GradientDrawable shape = new GradientDrawable();
            String colorHex = realm1.where(UserSettings.class).findFirst().getBacklogBackgroundColor();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            shape.setColor(Color.parseColor(colorHex));
            return shape;
        }
    }

    /**
     * Backlog-coloured card rounded on all four corners, for a game that is the only one between
     * headers or list ends.
     */
    public GradientDrawable createRoundedColorA() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            GradientDrawable shape = new GradientDrawable();
            String colorHex = realm1.where(UserSettings.class).findFirst().getBacklogBackgroundColor();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadii(new float[]{dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4)});
            shape.setColor(Color.parseColor(colorHex));
            return shape;
        }
    }

    /**
     * Backlog-coloured card rounded on the top corners only, for the first game of a run that
     * continues below.
     */
    public GradientDrawable createTopRoundedColorA() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            GradientDrawable shape = new GradientDrawable();
            String colorHex = realm1.where(UserSettings.class).findFirst().getBacklogBackgroundColor();
            shape.setShape(GradientDrawable.RECTANGLE);
            // The first four values round top-left and top-right, and the zeros leave the bottom
            // square so the card meets the next one.
            shape.setCornerRadii(new float[]{dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4), 0, 0, 0, 0});
            shape.setColor(Color.parseColor(colorHex));
            return shape;
        }
    }

    /**
     * The four B shapes repeat the backlog shapes corner for corner but read the finished
     * background colour; setCardBackgroundB uses them for status 3.
     */
    public GradientDrawable createBottomRoundedColorB() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            GradientDrawable shape = new GradientDrawable();
            String colorHex = realm1.where(UserSettings.class).findFirst().getFinishedBackgroundColor();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadii(new float[]{0, 0, 0, 0, dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4)});
            shape.setColor(Color.parseColor(colorHex));
            return shape;
        }
    }

    /**
     * Finished-coloured square card for a game in the middle of a run.
     */
    public GradientDrawable createSquareColorB() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            GradientDrawable shape = new GradientDrawable();
            String colorHex = realm1.where(UserSettings.class).findFirst().getFinishedBackgroundColor();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            shape.setColor(Color.parseColor(colorHex));
            return shape;
        }
    }

    /**
     * Finished-coloured card rounded on all corners, for a run of one.
     */
    public GradientDrawable createRoundedColorB() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            GradientDrawable shape = new GradientDrawable();
            String colorHex = realm1.where(UserSettings.class).findFirst().getFinishedBackgroundColor();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadii(new float[]{dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4)});
            shape.setColor(Color.parseColor(colorHex));
            return shape;
        }
    }

    /**
     * Finished-coloured card rounded at the top, for the first game of a longer run.
     */
    public GradientDrawable createTopRoundedColorB() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            GradientDrawable shape = new GradientDrawable();
            String colorHex = realm1.where(UserSettings.class).findFirst().getFinishedBackgroundColor();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadii(new float[]{dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4), 0, 0, 0, 0});
            shape.setColor(Color.parseColor(colorHex));
            return shape;
        }
    }

    /**
     * The four C shapes read the playing background colour; setCardBackgroundC uses them for
     * status 2.
     */
    public GradientDrawable createBottomRoundedColorC() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            GradientDrawable shape = new GradientDrawable();
            String colorHex = realm1.where(UserSettings.class).findFirst().getPlayingBackgroundColor();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadii(new float[]{0, 0, 0, 0, dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4)});
            shape.setColor(Color.parseColor(colorHex));
            return shape;
        }
    }

    public GradientDrawable createSquareColorC() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            GradientDrawable shape = new GradientDrawable();
            String colorHex = realm1.where(UserSettings.class).findFirst().getPlayingBackgroundColor();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            shape.setColor(Color.parseColor(colorHex));
            return shape;
        }
    }

    /**
     * Playing-coloured card rounded on all corners, for a run of one.
     */
    public GradientDrawable createRoundedColorC() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            GradientDrawable cardShape = new GradientDrawable();
            String colorHex = realm1.where(UserSettings.class).findFirst().getPlayingBackgroundColor();
            cardShape.setShape(GradientDrawable.RECTANGLE);
            cardShape.setCornerRadii(new float[]{dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4)});
            cardShape.setColor(Color.parseColor(colorHex));
            return cardShape;
        }
    }

    /**
     * Playing-coloured card rounded at the top, for the first game of a longer run.
     */
    public GradientDrawable createTopRoundedColorC() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            GradientDrawable cardShape = new GradientDrawable();
            String colorHex = realm1.where(UserSettings.class).findFirst().getPlayingBackgroundColor();
            cardShape.setShape(GradientDrawable.RECTANGLE);
            cardShape.setCornerRadii(new float[]{dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4), 0, 0, 0, 0});
            cardShape.setColor(Color.parseColor(colorHex));
            return cardShape;
        }
    }

    /**
     * Text and divider getters follow the same letters as the shapes: A reads backlog settings, B
     * finished settings and C playing settings. Each call opens and closes its own Realm, so a
     * tint method does one read for every colour it sets.
     */
    public String getDividerColorA() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getBacklogDividerColor();
        }
    }

    /**
     * Backlog text colour, applied to every text view, the playtime icon and the checkbox by
     * tintColorsA.
     */
    public String getTextColorA() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getBacklogTextColor();
        }
    }

    /**
     * Header colours come from ThemeSettings rows picked by ThemeName; this one reads the row
     * named customTheme and returns its content header colour.
     */
    public String getCustomThemeColor() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(ThemeSettings.class).equalTo("ThemeName", "customTheme").findFirst().getContentHeader();
        }
    }

    /**
     * Content header colour of the darkTheme row, used by HeaderHolder when the theme index is 0.
     */
    public String getDarkThemeColor() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(ThemeSettings.class).equalTo("ThemeName", "darkTheme").findFirst().getContentHeader();
        }
    }

    public String getDividerColorB() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getFinishedDividerColor();
        }
    }

    public String getTextColorB() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getFinishedTextColor();
        }
    }

    /**
     * Content header colour of the lightTheme row, used by HeaderHolder when the theme index is 1.
     */
    public String getLightThemeColor() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(ThemeSettings.class).equalTo("ThemeName", "lightTheme").findFirst().getContentHeader();
        }
    }

    public String getDividerColorC() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getPlayingDividerColor();
        }
    }

    public String getTextColorC() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getPlayingTextColor();
        }
    }

    /**
     * Theme index stored in UserSettings; HeaderHolder maps 0 to dark, 1 to light and 2 to custom.
     */
    public int getCurrentThemeIndex() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getThemeInt();
        }
    }

    /**
     * Common holder type, so onCreateViewHolder can return either row kind and onBindViewHolder
     * can call bind without knowing which one it has.
     */
    public abstract class ViewHolderBase extends RecyclerView.ViewHolder{
        public ViewHolderBase(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(Grouped itemValue);
    }

    /**
     * Holder for one importable game row. bind fills in the text, connects the three controls to
     * the listener, and picks colours and card shape from the game's play status.
     */
    public class SteamGameHolder extends ViewHolderBase {
        /**
         * The callbacks created in bind refer to this field, which is set once when the holder is
         * created.
         */
        private final ItemActionListener listener;
        TextView titleView;
        TextView systemView;
        TextView playtimeView;
        TextView statusView;
        TextView addView;
        ImageView playtimeIcon;
        ToggleButtonLayout statusToggle;
        CheckBox checkBox;
        RelativeLayout background;
        /**
         * Values copied from the Game on each bind; status decides both the colour set and which
         * toggle starts selected.
         */
        String title;
        String system;
        String playtimeHours;
        String playtimeMinutes;
        int status;
        Button hideButton;
        View divider;
        boolean checked;

        /**
         * Finds every child view once, so bind can reuse them each time the holder is recycled for
         * another game.
         */
        public SteamGameHolder(@NonNull View itemView, ItemActionListener listener) {
            super(itemView);
            this.listener = listener;
            background = itemView.findViewById(R.id.steam_import_relative_background);
            ConstraintLayout foreground = itemView.findViewById(R.id.steam_import_constraint);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.steam_import_inner_relative);
            titleView = itemView.findViewById(R.id.steam_import_title);
            systemView = itemView.findViewById(R.id.steam_import_system);
            playtimeIcon = itemView.findViewById(R.id.card_steam_import_playtimeImageView);
            playtimeView = itemView.findViewById(R.id.card_steam_import_steam_import_playtime);
            statusToggle = itemView.findViewById(R.id.toggle_button_layout);
            statusView = itemView.findViewById(R.id.card_steam_import_play_status_textview);
            RelativeLayout relativeLayout2 = itemView.findViewById(R.id.checkbox_relative);
            checkBox = itemView.findViewById(R.id.checkbox);
            addView = itemView.findViewById(R.id.steam_import_add_textview);
            hideButton = itemView.findViewById(R.id.button_hide);
            divider = itemView.findViewById(R.id.card_steam_import_divider_bottom);
        }

        @Override
        public void bind(Grouped itemValue) {
            // Index of this item in items, found with indexOf. The listeners below capture it, and
            // the background methods use it to inspect neighbours. indexOf gives -1 when the item
            // is not in the list, and then no background branch matches.
            final int position = items.indexOf(itemValue);
            // Only group type 1 rows are created with this holder, so the item is read as a Game.
            Game game = (Game) itemValue;

            title = game.getTitle();
            // Every row shows the fixed system label Steam.
            system = "Steam";
            playtimeHours = game.getHoursPlayed();
            playtimeMinutes = game.getMinutesPlayed();
            status = game.getPlayStatus();
            checked = game.isSteamImportAddChecked();

            titleView.setText(title.trim());
            systemView.setText(system);
            // Hours, then minutes; for example, values 12 and 5 display as 12h 5m.
            playtimeView.setText(playtimeHours + "h" + " " + playtimeMinutes + "m");

            // The old listener is removed before setChecked, so restoring a recycled row's state
            // does not report a change for the previous game.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(checked);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Reports the new checked state with the index captured at bind time; the
                    // holder itself does not write it back to the Game.
                    listener.onItemChecked(itemView, position, isChecked);
                }
            });
            // The hide button is reported as an item press, with the same captured index.
            hideButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemPressed(itemView, position);
                }
            });

            // Status 1 uses backlog set A, 2 uses playing set C and 3 uses finished set B. Any
            // other value skips this step, so colours and shape stay as an earlier bind set them.
            if (status == 1) {
                setCardBackgroundA(position);
                tintColorsA();
            } else if (status == 2) {
                setCardBackgroundC(position);
                tintColorsC();
            } else if (status == 3) {
                setCardBackgroundB(position);
                tintColorsB();
            }

            // The listener is detached while the toggle for the current status is selected, so
            // this selection is not reported as a user change.
            statusToggle.setOnToggleSelectedListener(null);
            if (status == 1) {
                statusToggle.setToggled(R.id.toggle_backlog_icon, true);
            } else if (status == 2) {
                statusToggle.setToggled(R.id.toggle_playing_icon, true);
            } else if (status == 3) {
                statusToggle.setToggled(R.id.toggle_finished_icon, true);
            }
            // A user selection calls onItemDragged with a target of 0 for backlog, 1 for playing
            // and 2 for finished. Each target is one less than the status value read above. The
            // same toggle is then set on the layout again.
            statusToggle.setOnToggleSelectedListener(new ToggleButtonLayout.OnToggleSelectedListener() {
                @Override
                public void onToggleSelected(ToggleButton toggleButton, boolean enabled) {
                    if (toggleButton.getId() == R.id.toggle_backlog_icon && enabled) {
                        listener.onItemDragged(itemView, position, 0);
                        statusToggle.setToggled(R.id.toggle_backlog_icon, true);
                    }
                    if (toggleButton.getId() == R.id.toggle_playing_icon && enabled) {
                        listener.onItemDragged(itemView, position, 1);
                        statusToggle.setToggled(R.id.toggle_playing_icon, true);
                    }
                    if (toggleButton.getId() == R.id.toggle_finished_icon && enabled) {
                        listener.onItemDragged(itemView, position, 2);
                        statusToggle.setToggled(R.id.toggle_finished_icon, true);
                    }
                }
            });

            // Opacity is reset on every bind, so recycled rows always show the same levels.
            applyAlphas();
        }

        /**
         * Fixed opacity levels: title and checkbox fully opaque, system label and playtime icon at
         * 80 percent, and the remaining text at 90 percent.
         */
        public void applyAlphas() {
            titleView.setAlpha(1.0f);
            systemView.setAlpha(0.80f);
            playtimeIcon.setAlpha(0.80f);
            playtimeView.setAlpha(0.90f);
            statusView.setAlpha(0.90f);
            addView.setAlpha(0.90f);
            checkBox.setAlpha(1.0f);
        }

        /**
         * Applies the backlog text colour to all text, the icon and the checkbox, and the backlog
         * divider colour to the divider; each getter call is a separate Realm read.
         */
        public void tintColorsA() {
            titleView.setTextColor(Color.parseColor(getTextColorA()));
            systemView.setTextColor(Color.parseColor(getTextColorA()));
            playtimeView.setTextColor(Color.parseColor(getTextColorA()));
            addView.setTextColor(Color.parseColor(getTextColorA()));
            statusView.setTextColor(Color.parseColor(getTextColorA()));
            // MULTIPLY scales the icon's pixels by the colour instead of replacing them, so fully
            // transparent areas stay transparent.
            playtimeIcon.setColorFilter(Color.parseColor(getTextColorA()), PorterDuff.Mode.MULTIPLY);
            checkBox.setTextColor(Color.parseColor(getTextColorA()));
            // A single-colour state list tints the box the same way whether it is checked or not.
            checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor(getTextColorA())));
            divider.setBackgroundColor(Color.parseColor(getDividerColorA()));
        }

        /**
         * Finished text and divider colours, for status 3.
         */
        public void tintColorsB() {
            titleView.setTextColor(Color.parseColor(getTextColorB()));
            systemView.setTextColor(Color.parseColor(getTextColorB()));
            playtimeView.setTextColor(Color.parseColor(getTextColorB()));
            addView.setTextColor(Color.parseColor(getTextColorB()));
            statusView.setTextColor(Color.parseColor(getTextColorB()));
            playtimeIcon.setColorFilter(Color.parseColor(getTextColorB()), PorterDuff.Mode.MULTIPLY);
            checkBox.setTextColor(Color.parseColor(getTextColorB()));
            checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor(getTextColorB())));
            divider.setBackgroundColor(Color.parseColor(getDividerColorB()));
        }

        /**
         * Playing text and divider colours, for status 2.
         */
        public void tintColorsC() {
            titleView.setTextColor(Color.parseColor(getTextColorC()));
            systemView.setTextColor(Color.parseColor(getTextColorC()));
            playtimeView.setTextColor(Color.parseColor(getTextColorC()));
            addView.setTextColor(Color.parseColor(getTextColorC()));
            statusView.setTextColor(Color.parseColor(getTextColorC()));
            playtimeIcon.setColorFilter(Color.parseColor(getTextColorC()), PorterDuff.Mode.MULTIPLY);
            checkBox.setTextColor(Color.parseColor(getTextColorC()));
            checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor(getTextColorC())));
            divider.setBackgroundColor(Color.parseColor(getDividerColorC()));
        }

        /**
         * Shapes cards so that consecutive games under one header form one block. The first game
         * of a run rounds its top, the last rounds its bottom, a lone game rounds all four
         * corners, and middle games stay square. The divider shows only when another game follows
         * in the run. Example: for header, game, game, header, game, position 1 is top-rounded
         * with a divider, position 2 bottom-rounded without one, and position 4 fully rounded.
         */
        public void setCardBackgroundA(int position) {
            // A one-item list has no neighbours, so its only item gets all four corners rounded.
            if (items.size() == 1) {
                if (position == 0) {
                    //BOTH SIDES
                    background.setBackground(createRoundedColorA());
                    divider.setVisibility(View.INVISIBLE);
                }
            } else if (items.size() > 1) {

                //TOP BOUNDED CHECK
                if (position == 0 && items.get(0).getGroupType() == 1) {
                    // Item 0 is a game here. A header right after it ends its run at once;
                    // otherwise the next game joins below it.
                    if (items.get(1).getGroupType() == 2) {
                        background.setBackground(createRoundedColorA());
                        divider.setVisibility(View.INVISIBLE);
                    } else {
                        background.setBackground(createTopRoundedColorA());
                        divider.setVisibility(View.VISIBLE);
                    }
                }

                //SECOND ELEMENT CHECK FIRST
                if (position == 1 && items.get(position - 1).getGroupType() == 1) {
                    // Position 1 follows a game; if it is also the last item it closes the run at
                    // the bottom.
                    if (position == (items.size() - 1)) {
                        background.setBackground(createBottomRoundedColorA());
                        divider.setVisibility(View.INVISIBLE);
                    } else {
                        //NOT 2nd-LAST ITEM
                        if (items.get(position + 1).getGroupType() == 1) {
                            if (position + 1 == (items.size() - 1)) {
                                background.setBackground(createSquareColorA());
                            } else {
                                background.setBackground(createSquareColorA());
                            }
                            // Another game follows, so this square middle card keeps its divider.
                            divider.setVisibility(View.VISIBLE);
                        } else {
                            // The next item is a header, so the run ends at this card.
                            background.setBackground(createBottomRoundedColorA());
                            divider.setVisibility(View.INVISIBLE);
                        }
                    }
                } else if (position == 1 && items.get(position - 1).getGroupType() == 2) {
                    // Position 1 follows a header, so it starts a run; if it is also the last item
                    // it is a run of one.
                    if (position == (items.size() - 1)) {
                        //2nd-LAST ITEM
                        background.setBackground(createRoundedColorA());
                        divider.setVisibility(View.INVISIBLE);
                    } else if (items.get(position - 1).getGroupType() == 2 && items.get(position + 1).getGroupType() == 2) {
                        //NOT ITEM; SANDWICHED BETWEEN TWO SECTION ITEMS
                        background.setBackground(createRoundedColorA());
                        divider.setVisibility(View.INVISIBLE);
                    } else if (items.get(position + 1).getGroupType() == 1) {
                        //NOT LAST ITEM, BUT NEXT ITEM IS GAME
                        background.setBackground(createTopRoundedColorA());
                        divider.setVisibility(View.VISIBLE);
                    }
                } else if (position > 1) {
                    // From position 2 on, the shape depends on the types of the items just before
                    // and after; the last item checks only the one before it.
                    if (position == (items.size() - 1)) {
                        //LAST ITEM
                        if (items.get(position - 1).getGroupType() == 1) {
                            background.setBackground(createBottomRoundedColorA());
                            divider.setVisibility(View.INVISIBLE);
                        } else if (items.get(position - 1).getGroupType() == 2) {
                            background.setBackground(createRoundedColorA());
                            divider.setVisibility(View.INVISIBLE);
                        }
                    } else if (items.get(position - 1).getGroupType() == 1 && items.get(position + 1).getGroupType() == 2) {
                        //NOT ITEM; PREVIOUS ELEMENT WAS A GAME; NEXT ELEMENT IS SECTION
                        background.setBackground(createBottomRoundedColorA());
                        divider.setVisibility(View.INVISIBLE);
                    } else if (items.get(position - 1).getGroupType() == 2 && items.get(position + 1).getGroupType() == 1) {
                        // Header before and game after: the start of a run.
                        background.setBackground(createTopRoundedColorA());
                        divider.setVisibility(View.VISIBLE);
                    } else if (items.get(position - 1).getGroupType() == 1 && items.get(position + 1).getGroupType() == 1) {
                        // Games on both sides: the middle of a run.
                        background.setBackground(createSquareColorA());
                        divider.setVisibility(View.VISIBLE);
                    } else if (items.get(position - 1).getGroupType() == 2 && items.get(position + 1).getGroupType() == 2) {
                        // Headers on both sides: a run of one.
                        background.setBackground(createRoundedColorA());
                        divider.setVisibility(View.INVISIBLE);
                    }
                }

            }
        }

        /**
         * Same neighbour rules as setCardBackgroundA, with finished-colour shapes; called when
         * status is 3.
         */
        public void setCardBackgroundB(int position) {
            if (items.size() == 1) {
                if (position == 0) {
                    //BOTH SIDES
                    background.setBackground(createRoundedColorB());
                    divider.setVisibility(View.INVISIBLE);
                }
            } else if (items.size() > 1) {

                //TOP BOUNDED CHECK
                if (position == 0 && items.get(0).getGroupType() == 1) {
                    if (items.get(1).getGroupType() == 2) {
                        background.setBackground(createRoundedColorB());
                        divider.setVisibility(View.INVISIBLE);
                    } else {
                        background.setBackground(createTopRoundedColorB());
                        divider.setVisibility(View.VISIBLE);
                    }
                }

                //SECOND ELEMENT CHECK FIRST
                if (position == 1 && items.get(position - 1).getGroupType() == 1) {
                    if (position == (items.size() - 1)) {
                        background.setBackground(createBottomRoundedColorB());
                        divider.setVisibility(View.INVISIBLE);
                    } else {
                        //NOT 2nd-LAST ITEM
                        if (items.get(position + 1).getGroupType() == 1) {
                            if (position + 1 == (items.size() - 1)) {
                                background.setBackground(createSquareColorB());
                            } else {
                                background.setBackground(createSquareColorB());
                            }
                            divider.setVisibility(View.VISIBLE);
                        } else {
                            background.setBackground(createBottomRoundedColorB());
                            divider.setVisibility(View.INVISIBLE);
                        }
                    }
                } else if (position == 1 && items.get(position - 1).getGroupType() == 2) {
                    if (position == (items.size() - 1)) {
                        //2nd-LAST ITEM
                        background.setBackground(createRoundedColorB());
                        divider.setVisibility(View.INVISIBLE);
                    } else if (items.get(position - 1).getGroupType() == 2 && items.get(position + 1).getGroupType() == 2) {
                        //NOT ITEM; SANDWICHED BETWEEN TWO SECTION ITEMS
                        background.setBackground(createRoundedColorB());
                        divider.setVisibility(View.INVISIBLE);
                    } else if (items.get(position + 1).getGroupType() == 1) {
                        //NOT LAST ITEM, BUT NEXT ITEM IS GAME
                        background.setBackground(createTopRoundedColorB());
                        divider.setVisibility(View.VISIBLE);
                    }
                } else if (position > 1) {
                    if (position == (items.size() - 1)) {
                        //LAST ITEM
                        if (items.get(position - 1).getGroupType() == 1) {
                            background.setBackground(createBottomRoundedColorB());
                            divider.setVisibility(View.INVISIBLE);
                        } else if (items.get(position - 1).getGroupType() == 2) {
                            background.setBackground(createRoundedColorB());
                            divider.setVisibility(View.INVISIBLE);
                        }
                    } else if (items.get(position - 1).getGroupType() == 1 && items.get(position + 1).getGroupType() == 2) {
                        //NOT ITEM; PREVIOUS ELEMENT WAS A GAME; NEXT ELEMENT IS SECTION
                        background.setBackground(createBottomRoundedColorB());
                        divider.setVisibility(View.INVISIBLE);
                    } else if (items.get(position - 1).getGroupType() == 2 && items.get(position + 1).getGroupType() == 1) {
                        background.setBackground(createTopRoundedColorB());
                        divider.setVisibility(View.VISIBLE);
                    } else if (items.get(position - 1).getGroupType() == 1 && items.get(position + 1).getGroupType() == 1) {
                        background.setBackground(createSquareColorB());
                        divider.setVisibility(View.VISIBLE);
                    } else if (items.get(position - 1).getGroupType() == 2 && items.get(position + 1).getGroupType() == 2) {
                        background.setBackground(createRoundedColorB());
                        divider.setVisibility(View.INVISIBLE);
                    }
                }

            }
        }

        /**
         * Same neighbour rules again, with playing-colour shapes; called when status is 2.
         */
        public void setCardBackgroundC(int position) {
            if (items.size() == 1) {
                if (position == 0) {
                    //BOTH SIDES
                    background.setBackground(createRoundedColorC());
                    divider.setVisibility(View.INVISIBLE);
                }
            } else if (items.size() > 1) {

                //TOP BOUNDED CHECK
                if (position == 0 && items.get(0).getGroupType() == 1) {
                    if (items.get(1).getGroupType() == 2) {
                        background.setBackground(createRoundedColorC());
                        divider.setVisibility(View.INVISIBLE);
                    } else {
                        background.setBackground(createTopRoundedColorC());
                        divider.setVisibility(View.VISIBLE);
                    }
                }

                //SECOND ELEMENT CHECK FIRST
                if (position == 1 && items.get(position - 1).getGroupType() == 1) {
                    if (position == (items.size() - 1)) {
                        background.setBackground(createBottomRoundedColorC());
                        divider.setVisibility(View.INVISIBLE);
                    } else {
                        //NOT 2nd-LAST ITEM
                        if (items.get(position + 1).getGroupType() == 1) {
                            if (position + 1 == (items.size() - 1)) {
                                background.setBackground(createSquareColorC());
                            } else {
                                background.setBackground(createSquareColorC());
                            }
                            divider.setVisibility(View.VISIBLE);
                        } else {
                            background.setBackground(createBottomRoundedColorC());
                            divider.setVisibility(View.INVISIBLE);
                        }
                    }
                } else if (position == 1 && items.get(position - 1).getGroupType() == 2) {
                    if (position == (items.size() - 1)) {
                        //2nd-LAST ITEM
                        background.setBackground(createRoundedColorC());
                        divider.setVisibility(View.INVISIBLE);
                    } else if (items.get(position - 1).getGroupType() == 2 && items.get(position + 1).getGroupType() == 2) {
                        //NOT ITEM; SANDWICHED BETWEEN TWO SECTION ITEMS
                        background.setBackground(createRoundedColorC());
                        divider.setVisibility(View.INVISIBLE);
                    } else if (items.get(position + 1).getGroupType() == 1) {
                        //NOT LAST ITEM, BUT NEXT ITEM IS GAME
                        background.setBackground(createTopRoundedColorC());
                        divider.setVisibility(View.VISIBLE);
                    }
                } else if (position > 1) {
                    if (position == (items.size() - 1)) {
                        //LAST ITEM
                        if (items.get(position - 1).getGroupType() == 1) {
                            background.setBackground(createBottomRoundedColorC());
                            divider.setVisibility(View.INVISIBLE);
                        } else if (items.get(position - 1).getGroupType() == 2) {
                            background.setBackground(createRoundedColorC());
                            divider.setVisibility(View.INVISIBLE);
                        }
                    } else if (items.get(position - 1).getGroupType() == 1 && items.get(position + 1).getGroupType() == 2) {
                        //NOT ITEM; PREVIOUS ELEMENT WAS A GAME; NEXT ELEMENT IS SECTION
                        background.setBackground(createBottomRoundedColorC());
                        divider.setVisibility(View.INVISIBLE);
                    } else if (items.get(position - 1).getGroupType() == 2 && items.get(position + 1).getGroupType() == 1) {
                        background.setBackground(createTopRoundedColorC());
                        divider.setVisibility(View.VISIBLE);
                    } else if (items.get(position - 1).getGroupType() == 1 && items.get(position + 1).getGroupType() == 1) {
                        background.setBackground(createSquareColorC());
                        divider.setVisibility(View.VISIBLE);
                    } else if (items.get(position - 1).getGroupType() == 2 && items.get(position + 1).getGroupType() == 2) {
                        background.setBackground(createRoundedColorC());
                        divider.setVisibility(View.INVISIBLE);
                    }
                }

            }
        }
    }

    /**
     * Holder for a header row; shows the entry's text in the content header colour of the current
     * theme.
     */
    public class HeaderHolder extends ViewHolderBase {
        private final TextView headerTitle;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            headerTitle = itemView.findViewById(R.id.headerSystemTextView);
        }

        @Override
        public void bind(Grouped itemValue) {
            // Header rows are only group type 2, which is read as a TextEntry.
            headerTitle.setText(((TextEntry) itemValue).getText());

            // Each comparison reads the theme index again through its own Realm. Index 0 picks the
            // dark colour, 1 the light and 2 the custom one, and any other value leaves the text
            // colour unchanged.
            if (getCurrentThemeIndex() == 0) {
                headerTitle.setTextColor(Color.parseColor(getDarkThemeColor()));
            } else if (getCurrentThemeIndex() == 1) {
                headerTitle.setTextColor(Color.parseColor(getLightThemeColor()));
            } else if (getCurrentThemeIndex() == 2) {
                headerTitle.setTextColor(Color.parseColor(getCustomThemeColor()));
            }
        }
    }

    /**
     * Keeps the caller's list and listener without copying; every holder created later shares
     * both.
     */
    public SteamImportAdapter(ArrayList<Grouped> items, ItemActionListener listener) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderBase holder, int position) {
        // Binding passes the item itself; the game holder then looks it up again in items to get
        // its index.
        Grouped object = items.get(position);
        holder.bind(object);
    }

    @NonNull
    @Override
    public ViewHolderBase onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the group type returned by getItemViewType: 1 inflates a game row and 2 a
        // header row.
        switch (viewType) {
            case 1:
                // attachToRoot is false, so the parent supplies layout params while RecyclerView
                // adds the view itself.
                View gameView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_row_steam_import, parent, false);
                return new SteamGameHolder(gameView, listener);

            case 2:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
                return new HeaderHolder(headerView);
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        // Live size of the shared list.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The group type serves as the view type, so the cases in onCreateViewHolder must match
        // the values the items return.
        return items.get(position).getGroupType();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
