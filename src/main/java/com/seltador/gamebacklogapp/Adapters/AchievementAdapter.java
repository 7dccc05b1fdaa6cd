/*
 * Feeds a RecyclerView with a mixed list of achievement rows and section headers, and styles each
 * row from colour settings read out of Realm. Each Typed item reports a type: 1 gives an
 * achievement row and 2 a header, and getItemViewType and onCreateViewHolder pick the holder from
 * it. An achievement holder takes its colours from one of three palettes chosen by layoutMode. It
 * then picks a corner-rounded background from the types of its neighbours in the shared items
 * list, so adjacent achievements render as one card broken by headers. Every colour helper opens
 * the default Realm, reads the first UserSettings row or a named ThemeSettings row, and closes it
 * again; long presses are reported with the row's list position through OnItemLongClickListener.
 */
package com.seltador.gamebacklogapp.Adapters;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltador.gamebacklogapp.R;

import app.contract.Typed;
import app.model.Achievement;
import app.model.TextEntry;
import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Date;

/**
 * Holds the list, the listener and two display switches. The inner holder classes are non-static,
 * so they read items, showRank and layoutMode directly from this adapter.
 */
public class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.BaseViewHolder> {
    /**
     * Receives every long press on an achievement row; it is passed into each
     * AchievementViewHolder when that holder is created.
     */
    private final OnItemLongClickListener listener;

    /**
     * Shared by getItemCount, getItemViewType, binding and the neighbour checks in the style
     * methods. The constructor replaces this empty default with the caller's own list object, not
     * a copy.
     */
    private ArrayList<Typed> items = new ArrayList<>();
    /**
     * When false, the rank text is still filled in but the rank view is hidden.
     */
    private final boolean showRank;
    /**
     * Selects the palette in AchievementViewHolder.bind: 1 uses the backlog colours, 2 the playing
     * colours and 3 the finished colours; other values apply no palette at all.
     */
    private final int layoutMode;

    public AchievementAdapter(ArrayList<Typed> items, OnItemLongClickListener listener, boolean showRank, int layoutMode) {
        this.items = items;
        this.listener = listener;
        this.showRank = showRank;
        this.layoutMode = layoutMode;
        }


    /**
     * Converts density-independent pixels to pixels using the system display density. For example,
     * 4 dp at a density of 2.0 becomes 8 px, the corner radius used by every rounded drawable
     * below.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Maps a numeric rank to its label, 1 to BRONZE up to 4 to PLATINUM. Any other value,
     * including 0 or a negative number, gives null, which then goes straight into
     * rankView.setText.
     */
    private String getRankName(int rank) {
        String rankName = null;

        switch (rank) {
            case 1:
                rankName = "BRONZE";
                break;
            case 2:
                rankName = "SILVER";
                break;
            case 3:
                rankName = "GOLD";
                break;
            case 4:
                rankName = "PLATINUM";
                break;
            default:
                rankName = null;
                break;
        }
        return rankName;
    }

        /**
         * Builds a rectangle filled with the backlog background colour. The radii array holds x,y
         * pairs for top-left, top-right, bottom-right and bottom-left, so zeros in the first four
         * slots and 4 dp in the last four round only the bottom corners. Each call opens the
         * default Realm, reads the first UserSettings row and closes Realm when the try block
         * ends. Color.parseColor throws IllegalArgumentException if the stored string is not a
         * colour it accepts.
         */
        public GradientDrawable bottomRoundedPrimaryDrawable(){try(Realm realm=Realm.getDefaultInstance()){GradientDrawable bottomRoundedView=new GradientDrawable();String primaryColor=realm.where(UserSettings.class).findFirst().getBacklogBackgroundColor();bottomRoundedView.setShape(GradientDrawable.RECTANGLE);bottomRoundedView.setCornerRadii(new float[]{0f,0f,0f,0f,dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4)});bottomRoundedView.setColor(Color.parseColor(primaryColor));return bottomRoundedView;}}
        /**
         * Same backlog colour with all eight radii at zero, for rows that have achievements both
         * above and below.
         */
        public GradientDrawable plainPrimaryDrawable() {try(Realm realm=Realm.getDefaultInstance()){GradientDrawable bottomRoundedView=new GradientDrawable();String primaryColor=realm.where(UserSettings.class).findFirst().getBacklogBackgroundColor();bottomRoundedView.setShape(GradientDrawable.RECTANGLE);bottomRoundedView.setCornerRadii(new float[]{0f,0f,0f,0f,0f,0f,0f,0f});bottomRoundedView.setColor(Color.parseColor(primaryColor));return bottomRoundedView;}}
        /**
         * All four corners at 4 dp, for an achievement that stands alone between headers or the
         * ends of the list.
         */
        public GradientDrawable roundedPrimaryDrawable(){try(Realm realm=Realm.getDefaultInstance()){GradientDrawable roundedView=new GradientDrawable();String primaryColor=realm.where(UserSettings.class).findFirst().getBacklogBackgroundColor();roundedView.setShape(GradientDrawable.RECTANGLE);roundedView.setCornerRadii(new float[]{dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4)});roundedView.setColor(Color.parseColor(primaryColor));return roundedView;}}
        /**
         * Rounds only the top-left and top-right corners, for the first row of a run of
         * achievements.
         */
        public GradientDrawable topRoundedPrimaryDrawable(){try(Realm realm=Realm.getDefaultInstance()){GradientDrawable topRoundedView=new GradientDrawable();String primaryColor=realm.where(UserSettings.class).findFirst().getBacklogBackgroundColor();topRoundedView.setShape(GradientDrawable.RECTANGLE);topRoundedView.setCornerRadii(new float[]{dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4),0f,0f,0f,0f});topRoundedView.setColor(Color.parseColor(primaryColor));return topRoundedView;}}
        /**
         * The next four builders repeat the bottom, plain, rounded and top shapes with the
         * finished background colour, for the palette that applyTheme2Style applies.
         */
        public GradientDrawable bottomRoundedSecondaryDrawable(){try(Realm realm=Realm.getDefaultInstance()){GradientDrawable bottomRoundedView=new GradientDrawable();String secondaryColor=realm.where(UserSettings.class).findFirst().getFinishedBackgroundColor();bottomRoundedView.setShape(GradientDrawable.RECTANGLE);bottomRoundedView.setCornerRadii(new float[]{0f,0f,0f,0f,dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4)});bottomRoundedView.setColor(Color.parseColor(secondaryColor));return bottomRoundedView;}}
        public GradientDrawable plainSecondaryDrawable(){try(Realm realm=Realm.getDefaultInstance()){GradientDrawable plainRoundedView=new GradientDrawable();String secondaryColor=realm.where(UserSettings.class).findFirst().getFinishedBackgroundColor();plainRoundedView.setShape(GradientDrawable.RECTANGLE);plainRoundedView.setCornerRadii(new float[]{0f,0f,0f,0f,0f,0f,0f,0f});plainRoundedView.setColor(Color.parseColor(secondaryColor));return plainRoundedView;}}
        public GradientDrawable roundedSecondaryDrawable(){try(Realm realm=Realm.getDefaultInstance()){GradientDrawable roundedView=new GradientDrawable();String secondaryColor=realm.where(UserSettings.class).findFirst().getFinishedBackgroundColor();roundedView.setShape(GradientDrawable.RECTANGLE);roundedView.setCornerRadii(new float[]{dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4)});roundedView.setColor(Color.parseColor(secondaryColor));return roundedView;}}
        public GradientDrawable topRoundedSecondaryDrawable(){try(Realm realm=Realm.getDefaultInstance()){GradientDrawable topRoundedView=new GradientDrawable();String secondaryColor=realm.where(UserSettings.class).findFirst().getFinishedBackgroundColor();topRoundedView.setShape(GradientDrawable.RECTANGLE);topRoundedView.setCornerRadii(new float[]{dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4),0f,0f,0f,0f});topRoundedView.setColor(Color.parseColor(secondaryColor));return topRoundedView;}}
        /**
         * These last four shapes use the playing background colour, for applyTheme3Style.
         */
        public GradientDrawable bottomRoundedTertiaryDrawable(){try(Realm realm=Realm.getDefaultInstance()){GradientDrawable bottomRoundedView=new GradientDrawable();String tertiaryColor=realm.where(UserSettings.class).findFirst().getPlayingBackgroundColor();bottomRoundedView.setShape(GradientDrawable.RECTANGLE);bottomRoundedView.setCornerRadii(new float[]{0f,0f,0f,0f,dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4)});bottomRoundedView.setColor(Color.parseColor(tertiaryColor));return bottomRoundedView;}}
        public GradientDrawable plainTertiaryDrawable(){try(Realm realm=Realm.getDefaultInstance()){GradientDrawable plainRoundedView=new GradientDrawable();String tertiaryColor=realm.where(UserSettings.class).findFirst().getPlayingBackgroundColor();plainRoundedView.setShape(GradientDrawable.RECTANGLE);plainRoundedView.setCornerRadii(new float[]{0f,0f,0f,0f,0f,0f,0f,0f});plainRoundedView.setColor(Color.parseColor(tertiaryColor));return plainRoundedView;}}
        public GradientDrawable roundedTertiaryDrawable(){try(Realm realm=Realm.getDefaultInstance()){GradientDrawable roundedView=new GradientDrawable();String tertiaryColor=realm.where(UserSettings.class).findFirst().getPlayingBackgroundColor();roundedView.setShape(GradientDrawable.RECTANGLE);roundedView.setCornerRadii(new float[]{dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4)});roundedView.setColor(Color.parseColor(tertiaryColor));return roundedView;}}
        public GradientDrawable topRoundedTertiaryDrawable(){try(Realm realm=Realm.getDefaultInstance()){GradientDrawable topRoundedView=new GradientDrawable();String tertiaryColor=realm.where(UserSettings.class).findFirst().getPlayingBackgroundColor();topRoundedView.setShape(GradientDrawable.RECTANGLE);topRoundedView.setCornerRadii(new float[]{dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4),0f,0f,0f,0f});topRoundedView.setColor(Color.parseColor(tertiaryColor));return topRoundedView;}}
        /**
         * Each getter below opens the default Realm for one read and then closes it. The
         * UserSettings getters read the first row found, so they depend on that row existing.
         */
        public String getPrimaryBackgroundColor(){try(Realm realm=Realm.getDefaultInstance()){return realm.where(UserSettings.class).findFirst().getBacklogBackgroundColor();}}
        public String getPrimaryDividerColor(){try(Realm realm=Realm.getDefaultInstance()){return realm.where(UserSettings.class).findFirst().getBacklogDividerColor();}}
        public String getPrimaryTextColor(){try(Realm realm=Realm.getDefaultInstance()){return realm.where(UserSettings.class).findFirst().getBacklogTextColor();}}
        /**
         * Reads the content header colour of the ThemeSettings row whose ThemeName is customTheme;
         * the dark and light variants differ only in the name they match.
         */
        public String getCustomThemeColor(){try(Realm realm=Realm.getDefaultInstance()){RealmQuery<ThemeSettings> query=realm.where(ThemeSettings.class);query.equalTo("ThemeName","customTheme");return query.findFirst().getContentHeader();}}
        public String getDarkThemeColor(){try(Realm realm=Realm.getDefaultInstance()){RealmQuery<ThemeSettings> query=realm.where(ThemeSettings.class);query.equalTo("ThemeName","darkTheme");return query.findFirst().getContentHeader();}}
        public String getSecondaryBackgroundColor(){try(Realm realm=Realm.getDefaultInstance()){return realm.where(UserSettings.class).findFirst().getFinishedBackgroundColor();}}
        public String getSecondaryDividerColor(){try(Realm realm=Realm.getDefaultInstance()){return realm.where(UserSettings.class).findFirst().getFinishedDividerColor();}}
        public String getSecondaryTextColor(){try(Realm realm=Realm.getDefaultInstance()){return realm.where(UserSettings.class).findFirst().getFinishedTextColor();}}
        public String getLightThemeColor(){try(Realm realm=Realm.getDefaultInstance()){RealmQuery<ThemeSettings> query=realm.where(ThemeSettings.class);query.equalTo("ThemeName","lightTheme");return query.findFirst().getContentHeader();}}
        public String getTertiaryBackgroundColor(){try(Realm realm=Realm.getDefaultInstance()){return realm.where(UserSettings.class).findFirst().getPlayingBackgroundColor();}}
        public String getTertiaryDividerColor(){try(Realm realm=Realm.getDefaultInstance()){return realm.where(UserSettings.class).findFirst().getPlayingDividerColor();}}
        public String getTertiaryTextColor(){try(Realm realm=Realm.getDefaultInstance()){return realm.where(UserSettings.class).findFirst().getPlayingTextColor();}}

        @Override
        public int getItemCount(){return items.size();}

        /**
         * Returns the stored theme number that HeaderViewHolder.bind compares with 0, 1 and 2.
         */
        public int getThemeMode(){
        try(Realm realm=Realm.getDefaultInstance()){ return realm.where(UserSettings.class).findFirst().getThemeInt();
        }}

        /**
         * The type returned here is what onCreateViewHolder receives as viewType, and RecyclerView
         * reuses a holder only for items of the same type, so a header view is never rebound as an
         * achievement row.
         */
        @Override
        public int getItemViewType(int position){return items.get(position).getType();}

        /**
         * Delegates to the holder's own bind, which casts the item to the class its type implies.
         */
        @Override
        public void onBindViewHolder(BaseViewHolder holder,int position){holder.bind(items.get(position));}

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        // Type 1 inflates an achievement row wired to the adapter's listener and type 2 a header
        // layout; any other type returns null.
        switch(viewType){case 1: View row=LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_row_achievement,parent,false);return new AchievementViewHolder(row,listener);case 2: View header=LayoutInflater.from(parent.getContext()).inflate(R.layout.header,parent,false);return new HeaderViewHolder(header);default: return null;}}

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Common base, so onBindViewHolder can call bind without knowing which kind of row it holds.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(Typed item);
        }

        /**
         * Shows a section title whose colour follows the app theme instead of the layoutMode
         * palette.
         */
        public class HeaderViewHolder extends BaseViewHolder {
            private final TextView headerTextView;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                headerTextView = itemView.findViewById(R.id.headerSystemTextView);
            }

            @Override
            public void bind(Typed item) {
                // The cast holds because only type 2 items reach a HeaderViewHolder; a type 2 item
                // of another class would throw ClassCastException.
                TextEntry textEntry = (TextEntry) item;
                headerTextView.setText(textEntry.getText());
                // Theme 0 uses the dark theme header colour, 1 the light one and 2 the custom one;
                // for any other value the text keeps its previous colour. getThemeMode is read
                // again for each comparison, and each read opens Realm.
                if (getThemeMode() == 0) {
                    headerTextView.setTextColor(Color.parseColor(getDarkThemeColor()));
                } else if (getThemeMode() == 1) {
                    headerTextView.setTextColor(Color.parseColor(getLightThemeColor()));
                } else if (getThemeMode() == 2) {
                    headerTextView.setTextColor(Color.parseColor(getCustomThemeColor()));
                }
            }
        }

        /**
         * Displays one achievement (name, description, earned date, check icon and rank), coloured
         * and shaped by its position in the list.
         */
        public class AchievementViewHolder extends BaseViewHolder {


            public RelativeLayout container;
            public ImageView checkedIcon;
            public TextView nameView;
            public TextView descriptionView;
            public TextView dateView;
            public TextView rankView;
            public View dividerView;
            /**
             * The same listener the adapter holds; the long-click handler set in bind calls it.
             */
            private final OnItemLongClickListener listener;

            public AchievementViewHolder(View itemView, final OnItemLongClickListener listener) {
                super(itemView);
                this.listener = listener;
                // Views are looked up once here and reused on every rebind. container receives
                // both the long press and the shaped background.
                container = (RelativeLayout) itemView.findViewById(R.id.achievement_relative);
                nameView = (TextView) itemView.findViewById(R.id.achievement_name);
                descriptionView = (TextView) itemView.findViewById(R.id.achievement_description);
                dateView = (TextView) itemView.findViewById(R.id.achievement_date_earned);
                rankView = (TextView) itemView.findViewById(R.id.achievement_rank);
                checkedIcon = (ImageView) itemView.findViewById(R.id.achievement_checked);
                dividerView = itemView.findViewById(R.id.achievement_divider);
            }

            @Override
            public void bind(Typed item) {
                String earned = "Earned ";
                View achievementDividerView = itemView.findViewById(R.id.achievement_divider);
                // The position is worked out from the list by equality, not taken from the holder.
                // indexOf returns the first element equal to item, so it matches the bound row
                // when the item occurs once in the list.
                int position = items.indexOf(item);

                // Only values 1 to 3 restyle the row. With any other layoutMode, a recycled holder
                // keeps the colours and shape from the item it showed last.
                if (layoutMode == 1) { //Theme 1
                    applyTheme1Style(position);

                } else if (layoutMode == 2) {//Theme 3
                    applyTheme3Style(position);

                } else if (layoutMode == 3) { //Theme 2
                    applyTheme2Style(position);

                }
                // Casts back to Achievement on each read; the item at this position is the one
                // passed to bind whenever it occurs only once in the list.
                nameView.setText(((Achievement) items.get(position)).getName());
                descriptionView.setText(((Achievement) items.get(position)).getDescription());
                Date dateEarned = ((Achievement) items.get(position)).getDateAchieved();


                // The earned text is built in both branches, so the date is formatted even for an
                // unearned achievement, whose date view is then hidden. PrettyTime gives a
                // relative phrase, so a date three days back shows as "Earned 3 days ago".
                if (((Achievement) items.get(position)).isAchievementEarned()) {
                    dateView.setVisibility(View.VISIBLE);
                    earned = earned + new org.ocpsoft.prettytime.PrettyTime().format(dateEarned);
                    dateView.setText(earned);
                    checkedIcon.setVisibility(View.VISIBLE);
                } else {
                    dateView.setVisibility(View.GONE);
                    earned = earned + new org.ocpsoft.prettytime.PrettyTime().format(dateEarned);
                    dateView.setText(earned);
                    checkedIcon.setVisibility(View.GONE);
                }


                // Only the visibility depends on showRank; the label below is set either way.
                if (showRank) {
                    rankView.setVisibility(View.VISIBLE);

                } else {
                    rankView.setVisibility(View.GONE);
                }
                // getPsnRank gives the numeric tier that getRankName turns into a label; an
                // unmapped number leaves the label null.
                int rank = ((Achievement) items.get(position)).getPsnRank();
                String rankName = getRankName(rank);
                rankView.setText(rankName);


                // A new listener is attached on every bind and replaces the one from the holder's
                // previous item. It captures the position computed above, so it reports where the
                // item sat at bind time.
                container.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        listener.onItemLongClick(view, position);
                        // Returning false leaves the long press unconsumed, so the view goes on
                        // with its default long-click handling.
                        return false;
                    }
                });
            }

            /**
             * Applies the backlog palette: name and description at full opacity, date and rank at
             * 80 percent, and the check icon tinted in the text colour. It then chooses a
             * background shape.
             */
            public void applyTheme1Style(int position) {
                // Each matching branch below replaces this flat fill with a shaped drawable; when
                // none matches, the row keeps this square background.
                container.setBackgroundColor(Color.parseColor(getPrimaryBackgroundColor()));
                nameView.setTextColor(Color.parseColor(getPrimaryTextColor()));
                descriptionView.setTextColor(Color.parseColor(getPrimaryTextColor()));
                dateView.setTextColor(Color.parseColor(getPrimaryTextColor()));
                rankView.setTextColor(Color.parseColor(getPrimaryTextColor()));
                checkedIcon.setColorFilter(Color.parseColor(getPrimaryTextColor()));
                dividerView.setBackgroundColor(Color.parseColor(getPrimaryDividerColor()));
                nameView.setAlpha(1f);
                descriptionView.setAlpha(1f);
                dateView.setAlpha((float) 0.80);
                rankView.setAlpha((float) 0.80);

                // The shape depends on where the row sits in a run of achievements (type 1)
                // bounded by headers (type 2) or the list ends. A lone row is fully rounded, the
                // first of several is top-rounded, a middle one stays plain and the last is
                // bottom-rounded. The divider shows only under rows followed by another
                // achievement. Example: for [header, A, A, header, A], position 1 gets the top
                // shape with a divider, position 2 the bottom shape without one, and position 4
                // the fully rounded shape.
                if (items.size() == 1) {
                    if(position ==0){
                        container.setBackground(roundedPrimaryDrawable());
                        dividerView.setVisibility(View.INVISIBLE);
                    }
                } else if (items.size() > 1) {
                    // An achievement at the very top of the list is fully rounded if a header
                    // follows; otherwise it opens a run and keeps its divider.
                    if (position == 0 && items.get(0).getType() == 1) {
                        if (items.get(1).getType() == 2) {
                            container.setBackground(roundedPrimaryDrawable());
                            dividerView.setVisibility(View.INVISIBLE);
                        } else {
                            container.setBackground(topRoundedPrimaryDrawable());
                            dividerView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Second row after a header: fully rounded when it is the last item or another
                    // header follows, top-rounded when an achievement follows.
                    if (position == 1 && items.get(position - 1).getType() == 2) {
                        // The last-item test comes first, so items.get(position + 1) is never
                        // reached past the end. Because && binds tighter than ||, the header test
                        // pairs only with the next-item test.
                        if(position == items.size()-1 || items.get(position-1).getType() == 2 && items.get((position +1)).getType() ==2){
                            container.setBackground(roundedPrimaryDrawable());
                            dividerView.setVisibility(View.INVISIBLE);
                        }
                        else if (items.get(position + 1).getType() == 1) {
                            container.setBackground(topRoundedPrimaryDrawable());
                            dividerView.setVisibility(View.VISIBLE);
                        }
                    } else if (position == 1 && items.get(position - 1).getType() == 1) {
                        // Second row after another achievement: bottom-rounded if it ends the list
                        // or a header follows, plain with a divider if the run continues.
                        int i = position + 1;
                        if (position == items.size() - 1) {
                            container.setBackground(bottomRoundedPrimaryDrawable());
                            dividerView.setVisibility(View.INVISIBLE);
                        } else if (items.get(i).getType() == 1) {
                            int r = items.size() - 1;
                            container.setBackground(plainPrimaryDrawable());
                            dividerView.setVisibility(View.VISIBLE);
                        } else {
                            container.setBackground(bottomRoundedPrimaryDrawable());
                            dividerView.setVisibility(View.INVISIBLE);
                        }
                    } else if(position > 1) {
                        // From position 2 on, the last row either closes its run or stands alone,
                        // depending on the row before it. This test must come first because the
                        // later branches read items.get(position + 1).
                        if (position == items.size() - 1) {
                            if (items.get(position - 1).getType() == 1) {
                                container.setBackground(bottomRoundedPrimaryDrawable());
                                dividerView.setVisibility(View.INVISIBLE);
                            } else if (items.get(position - 1).getType() == 2) {
                                container.setBackground(roundedPrimaryDrawable());
                                dividerView.setVisibility(View.INVISIBLE);
                            }
                        }

                        else if(items.get(position-1).getType()==1 && items.get(position+1).getType() == 2) {
                            // Achievement above and header below: this row ends a run, so its
                            // divider is hidden.
                            container.setBackground(bottomRoundedPrimaryDrawable());
                            dividerView.setVisibility(View.INVISIBLE);
                        }

                        else if(items.get(position-1).getType()==2 && items.get(position+1).getType() == 1) {
                            // Header above and achievement below: this row starts a run, so the
                            // divider separates it from the next achievement.
                            container.setBackground(topRoundedPrimaryDrawable());
                            dividerView.setVisibility(View.VISIBLE);
                        }

                        else if(items.get(position-1).getType()==1 && items.get(position+1).getType() == 1) {
                            // Achievements on both sides keep square corners and the divider,
                            // which joins the rows into one card.
                            container.setBackground(plainPrimaryDrawable());
                            dividerView.setVisibility(View.VISIBLE);
                        }
                        else if(items.get(position-1).getType()==2 && items.get(position+1).getType() == 2) {
                            // Headers on both sides isolate the row, so all four corners are
                            // rounded.
                            container.setBackground(roundedPrimaryDrawable());
                            dividerView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }


            /**
             * Same palette steps and shape rules as applyTheme1Style, with the finished colours
             * and the secondary drawables. bind calls it when layoutMode is 3, and the shape rules
             * are kept identical in all three style methods.
             */
            public void applyTheme2Style(int position) {
                container.setBackgroundColor(Color.parseColor(getSecondaryBackgroundColor()));
                nameView.setTextColor(Color.parseColor(getSecondaryTextColor()));
                descriptionView.setTextColor(Color.parseColor(getSecondaryTextColor()));
                dateView.setTextColor(Color.parseColor(getSecondaryTextColor()));
                rankView.setTextColor(Color.parseColor(getSecondaryTextColor()));
                checkedIcon.setColorFilter(Color.parseColor(getSecondaryTextColor()));
                dividerView.setBackgroundColor(Color.parseColor(getSecondaryDividerColor()));
                nameView.setAlpha(1f);
                descriptionView.setAlpha(1f);
                dateView.setAlpha((float) 0.80);
                rankView.setAlpha((float) 0.80);

                if (items.size() == 1) {
                    if(position ==0){
                        container.setBackground(roundedSecondaryDrawable());
                        dividerView.setVisibility(View.INVISIBLE);
                    }
                } else if (items.size() > 1) {
                    if (position == 0 && items.get(0).getType() == 1) {
                        if (items.get(1).getType() == 2) {
                            container.setBackground(roundedSecondaryDrawable());
                            dividerView.setVisibility(View.INVISIBLE);
                        } else {
                            container.setBackground(topRoundedSecondaryDrawable());
                            dividerView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (position == 1 && items.get(position - 1).getType() == 2) {
                        if(position == items.size()-1 || items.get(position-1).getType() == 2 && items.get((position +1)).getType() ==2){
                            container.setBackground(roundedSecondaryDrawable());
                            dividerView.setVisibility(View.INVISIBLE);
                        }
                        else if (items.get(position + 1).getType() == 1) {
                            container.setBackground(topRoundedSecondaryDrawable());
                            dividerView.setVisibility(View.VISIBLE);
                        }
                    } else if (position == 1 && items.get(position - 1).getType() == 1) {
                        int i = position + 1;
                        if (position == items.size() - 1) {
                            container.setBackground(bottomRoundedSecondaryDrawable());
                            dividerView.setVisibility(View.INVISIBLE);
                        } else if (items.get(i).getType() == 1) {
                            int r = items.size() - 1;
                            container.setBackground(plainSecondaryDrawable());
                            dividerView.setVisibility(View.VISIBLE);
                        } else {
                            container.setBackground(bottomRoundedSecondaryDrawable());
                            dividerView.setVisibility(View.INVISIBLE);
                        }
                    } else if(position > 1) {
                        if (position == items.size() - 1) {
                            if (items.get(position - 1).getType() == 1) {
                                container.setBackground(bottomRoundedSecondaryDrawable());
                                dividerView.setVisibility(View.INVISIBLE);
                            } else if (items.get(position - 1).getType() == 2) {
                                container.setBackground(roundedSecondaryDrawable());
                                dividerView.setVisibility(View.INVISIBLE);
                            }
                        }

                        else if(items.get(position-1).getType()==1 && items.get(position+1).getType() == 2) {
                            container.setBackground(bottomRoundedSecondaryDrawable());
                            dividerView.setVisibility(View.INVISIBLE);
                        }

                        else if(items.get(position-1).getType()==2 && items.get(position+1).getType() == 1) {
                            container.setBackground(topRoundedSecondaryDrawable());
                            dividerView.setVisibility(View.VISIBLE);
                        }

                        else if(items.get(position-1).getType()==1 && items.get(position+1).getType() == 1) {
                            container.setBackground(plainSecondaryDrawable());
                            dividerView.setVisibility(View.VISIBLE);
                        }
                        else if(items.get(position-1).getType()==2 && items.get(position+1).getType() == 2) {
                            container.setBackground(roundedSecondaryDrawable());
                            dividerView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }


            /**
             * The same rules again with the playing colours and the tertiary drawables; bind calls
             * it when layoutMode is 2.
             */
            public void applyTheme3Style(int position) {
                container.setBackgroundColor(Color.parseColor(getTertiaryBackgroundColor()));
                nameView.setTextColor(Color.parseColor(getTertiaryTextColor()));
                descriptionView.setTextColor(Color.parseColor(getTertiaryTextColor()));
                dateView.setTextColor(Color.parseColor(getTertiaryTextColor()));
                rankView.setTextColor(Color.parseColor(getTertiaryTextColor()));
                checkedIcon.setColorFilter(Color.parseColor(getTertiaryTextColor()));
                dividerView.setBackgroundColor(Color.parseColor(getTertiaryDividerColor()));
                nameView.setAlpha(1f);
                descriptionView.setAlpha(1f);
                dateView.setAlpha((float) 0.80);
                rankView.setAlpha((float) 0.80);

                if (items.size() == 1) {
                    if(position ==0){
                        container.setBackground(roundedTertiaryDrawable());
                        dividerView.setVisibility(View.INVISIBLE);
                    }
                } else if (items.size() > 1) {
                    if (position == 0 && items.get(0).getType() == 1) {
                        if (items.get(1).getType() == 2) {
                            container.setBackground(roundedTertiaryDrawable());
                            dividerView.setVisibility(View.INVISIBLE);
                        } else {
                            container.setBackground(topRoundedTertiaryDrawable());
                            dividerView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (position == 1 && items.get(position - 1).getType() == 2) {
                        if(position == items.size()-1 || items.get(position-1).getType() == 2 && items.get((position +1)).getType() ==2){
                            container.setBackground(roundedTertiaryDrawable());
                            dividerView.setVisibility(View.INVISIBLE);
                        }
                        else if (items.get(position + 1).getType() == 1) {
                            container.setBackground(topRoundedTertiaryDrawable());
                            dividerView.setVisibility(View.VISIBLE);
                        }
                    } else if (position == 1 && items.get(position - 1).getType() == 1) {
                        int i = position + 1;
                        if (position == items.size() - 1) {
                            container.setBackground(bottomRoundedTertiaryDrawable());
                            dividerView.setVisibility(View.INVISIBLE);
                        } else if (items.get(i).getType() == 1) {
                            int r = items.size() - 1;
                            container.setBackground(plainTertiaryDrawable());
                            dividerView.setVisibility(View.VISIBLE);
                        } else {
                            container.setBackground(bottomRoundedTertiaryDrawable());
                            dividerView.setVisibility(View.INVISIBLE);
                        }
                    } else if(position > 1) {
                        if (position == items.size() - 1) {
                            if (items.get(position - 1).getType() == 1) {
                                container.setBackground(bottomRoundedTertiaryDrawable());
                                dividerView.setVisibility(View.INVISIBLE);
                            } else if (items.get(position - 1).getType() == 2) {
                                container.setBackground(roundedTertiaryDrawable());
                                dividerView.setVisibility(View.INVISIBLE);
                            }
                        }

                        else if(items.get(position-1).getType()==1 && items.get(position+1).getType() == 2) {
                            container.setBackground(bottomRoundedTertiaryDrawable());
                            dividerView.setVisibility(View.INVISIBLE);
                        }

                        else if(items.get(position-1).getType()==2 && items.get(position+1).getType() == 1) {
                            container.setBackground(topRoundedTertiaryDrawable());
                            dividerView.setVisibility(View.VISIBLE);
                        }

                        else if(items.get(position-1).getType()==1 && items.get(position+1).getType() == 1) {
                            container.setBackground(plainTertiaryDrawable());
                            dividerView.setVisibility(View.VISIBLE);
                        }
                        else if(items.get(position-1).getType()==2 && items.get(position+1).getType() == 2) {
                            container.setBackground(roundedTertiaryDrawable());
                            dividerView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }

        /**
         * Receives the long-pressed container view and the item's index in the adapter's items
         * list, where headers count as positions too.
         */
        public interface OnItemLongClickListener {
            public void onItemLongClick(View view, int position);
        }

}
