/*
 * Binds a list of CustomField groups to card rows in a RecyclerView, each row showing a group
 * name, an edit button and up to four typed fields, each with an icon, a title and a value. The
 * constructor fixes a play status and a theme index for the whole adapter. onBindViewHolder uses
 * them to pick colors read on demand from Realm: card and field colors from the first UserSettings
 * record, and header colors from the ThemeSettings record matching a theme name.
 * GameGroupViewHolder resolves its views once per inflated row, and each bind rewrites visibility,
 * text, colors and alpha. Taps on a row's edit button go to the caller's OnItemClickListener with
 * the bound position.
 */
package com.seltador.gamebacklogapp.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CustomField;
import app.model.ThemeSettings;
import app.model.UserSettings;

import com.seltador.gamebacklogapp.Activities.MyApplication;
import com.seltador.gamebacklogapp.R;
import com.maltaisn.icondialog.data.Icon;
import com.maltaisn.icondialog.pack.IconDrawableLoader;
import com.maltaisn.icondialog.pack.IconPack;

import io.realm.RealmQuery;
import io.realm.Realm;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Each adapter instance serves one play status and one theme, so every row it binds gets the same
 * color scheme. Differences between rows come only from the CustomField data.
 */
public class GameGroupAdapter extends RecyclerView.Adapter<GameGroupAdapter.GameGroupViewHolder> {

    /**
     * The caller's list is kept by reference rather than copied, and getItemCount and
     * onBindViewHolder read it directly. After changing it, the caller must notify the adapter for
     * the rows to match.
     */
    private ArrayList<CustomField> games;
    Context context;
    private final OnItemClickListener listener;
    /**
     * Icon source shared through the application object. onBindViewHolder resolves each field's
     * stored integer icon id against it.
     */
    IconPack iconPack;
    /**
     * Selects the header color source: 0 reads the darkTheme record, 1 lightTheme and 2
     * customTheme. Any other value leaves the header text color and edit button tint as they are.
     */
    int themeIndex;
    /**
     * Selects the card color set: 1 reads the backlog colors, 2 the playing colors and 3 the
     * finished colors from UserSettings. Any other value leaves card, icon and field text colors
     * as they are.
     */
    int playStatus;

    /**
     * The context's application object must be a MyApplication, because the constructor casts it
     * to fetch the icon pack. Otherwise construction throws ClassCastException.
     */
    public GameGroupAdapter(ArrayList<CustomField> games, Context context, OnItemClickListener listener, int themeInt, int playStatus) {
        this.games = games;
        this.context = context;
        this.listener = listener;
        new IconDrawableLoader(this.context);
        IconPack iconDialog = ((MyApplication) this.context.getApplicationContext()).getIconDialog();
        this.iconPack = iconDialog;
        this.themeIndex = themeInt;
        this.playStatus = playStatus;
    }

    /**
     * Opens the default Realm only for this read, and the try block closes it on return. The color
     * string is read from the managed UserSettings before the close, so callers get a plain
     * String. The first UserSettings record found is used, and its string must be in a form
     * Color.parseColor accepts, such as #RRGGBB.
     */
    public String getBacklogBackgroundColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            return userSettings.getBacklogBackgroundColor();
        }
    }

    /**
     * Text color for backlog cards. It colors field titles and values and tints icons when
     * playStatus is 1.
     */
    public String getBacklogTextColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            return userSettings.getBacklogTextColor();
        }
    }

    /**
     * Finds the ThemeSettings record whose ThemeName field equals customTheme and returns its
     * content header color. The dark and light variants differ only in the name they match.
     */
    public String getCustomThemeHeaderColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);

            // Add query conditions:
            query.equalTo("ThemeName", "customTheme");
            ThemeSettings themeSettings = query.findFirst();

            return themeSettings.getContentHeader();
        }
    }

    /**
     * Header color used when themeIndex is 0.
     */
    public String getDarkThemeHeaderColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);

            // Add query conditions:
            query.equalTo("ThemeName", "darkTheme");
            ThemeSettings themeSettings = query.findFirst();

            return themeSettings.getContentHeader();
        }
    }

    /**
     * Finished-card colors, used when playStatus is 3, follow the same open-read-close pattern as
     * the backlog getters.
     */
    public String getCompletedBackgroundColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            return userSettings.getFinishedBackgroundColor();
        }
    }

    public String getCompletedTextColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            return userSettings.getFinishedTextColor();
        }
    }

    /**
     * Header color used when themeIndex is 1.
     */
    public String getLightThemeHeaderColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);

            // Add query conditions:
            query.equalTo("ThemeName", "lightTheme");
            ThemeSettings themeSettings = query.findFirst();

            return themeSettings.getContentHeader();
        }
    }

    /**
     * Background color for cards when playStatus is 2.
     */
    public String getPlayingBackgroundColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            return userSettings.getPlayingBackgroundColor();
        }
    }

    public String getPlayingTextColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            return userSettings.getPlayingTextColor();
        }
    }

    /**
     * Holds the views of one inflated row_custom_group layout, found once at creation so that each
     * later bind reuses them. Each of the four field slots is a RelativeLayout that can be hidden
     * as a whole, plus its icon, value and title views.
     */
    public static class GameGroupViewHolder extends RecyclerView.ViewHolder {

        TextView headerText;
        ImageView editButton;
        CardView cardView;

        RelativeLayout field1Layout;
        ImageView field1Image;
        TextView field1Value;
        TextView field1Title;

        RelativeLayout field2Layout;
        ImageView field2Image;
        TextView field2Value;
        TextView field2Title;

        RelativeLayout field3Layout;
        ImageView field3Image;
        TextView field3Value;
        TextView field3Title;

        RelativeLayout field4Layout;
        ImageView field4Image;
        TextView field4Value;
        TextView field4Title;

        /**
         * Lookups search by id within this row's view, so the ids must exist in row_custom_group.
         * findViewById returns null for an absent id, and the bind that later uses that field
         * would then fail.
         */
        public GameGroupViewHolder(@NonNull View itemView, final OnItemClickListener listener) {
            super(itemView);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.rowCustomGroupRelativeLayout);
            headerText = itemView.findViewById(R.id.rowCustomGroupHeaderTextView);
            editButton = itemView.findViewById(R.id.rowCustomGroupEditButton);
            cardView = itemView.findViewById(R.id.rowCustomGroupCardView);
            ConstraintLayout constraintLayout = itemView.findViewById(R.id.rowCustomGroupConstraintLayout);

            RelativeLayout innerRelativeLayout = itemView.findViewById(R.id.rowCustomGroupInnerRelativeLayout);
            LinearLayout innerLinearLayout = itemView.findViewById(R.id.rowCustomGroupInnerLinearLayout);

            field1Layout = itemView.findViewById(R.id.rowCustomGroupField1RelativeLayout);
            field1Image = itemView.findViewById(R.id.rowCustomGroupField1ImageView);
            field1Value = itemView.findViewById(R.id.rowCustomGroupField1ValueTextView);
            field1Title = itemView.findViewById(R.id.rowCustomGroupField1TitleTextView);

            field2Layout = itemView.findViewById(R.id.rowCustomGroupField2RelativeLayout);
            field2Image = itemView.findViewById(R.id.rowCustomGroupField2ImageView);
            field2Value = itemView.findViewById(R.id.rowCustomGroupField2ValueTextView);
            field2Title = itemView.findViewById(R.id.rowCustomGroupField2TitleTextView);

            field3Layout = itemView.findViewById(R.id.rowCustomGroupField3RelativeLayout);
            field3Image = itemView.findViewById(R.id.rowCustomGroupField3ImageView);
            field3Value = itemView.findViewById(R.id.rowCustomGroupField3ValueTextView);
            field3Title = itemView.findViewById(R.id.rowCustomGroupField3TitleTextView);

            field4Layout = itemView.findViewById(R.id.rowCustomGroupField4RelativeLayout);
            field4Image = itemView.findViewById(R.id.rowCustomGroupField4ImageView);
            field4Value = itemView.findViewById(R.id.rowCustomGroupField4ValueTextView);
            field4Title = itemView.findViewById(R.id.rowCustomGroupField4TitleTextView);
        }

        public RelativeLayout getField4Layout() {
            return field4Layout;
        }

        public TextView getHeaderText() {
            return headerText;
        }

        public RelativeLayout getField1Layout() {
            return field1Layout;
        }

        public RelativeLayout getField2Layout() {
            return field2Layout;
        }

        public RelativeLayout getField3Layout() {
            return field3Layout;
        }

        public ImageView getField1Image() {
            return field1Image;
        }

        public ImageView getField2Image() {
            return field2Image;
        }

        public ImageView getField3Image() {
            return field3Image;
        }

        public ImageView getField4Image() {
            return field4Image;
        }

        public TextView getField1Value() {
            return field1Value;
        }

        public TextView getField2Value() {
            return field2Value;
        }

        public TextView getField3Value() {
            return field3Value;
        }

        public TextView getField4Value() {
            return field4Value;
        }

        public TextView getField1Title() {
            return field1Title;
        }

        public TextView getField2Title() {
            return field2Title;
        }

        public TextView getField3Title() {
            return field3Title;
        }

        public TextView getField4Title() {
            return field4Title;
        }

        public ImageView getEditButton() {
            return editButton;
        }

        public CardView getCardView() {
            return cardView;
        }
    }

    @NonNull
    @Override
    public GameGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself. The
        // parent is still passed so the root's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_custom_group, parent, false);
        GameGroupViewHolder viewHolder = new GameGroupViewHolder(view, listener);
        return viewHolder;
    }

    /**
     * Rebinds a holder that may have shown another item before. Each property set here has to be
     * assigned for every case it can take, or the earlier item's value stays on screen.
     */
    @Override
    public void onBindViewHolder(@NonNull final GameGroupViewHolder holder, final int position) {

        // A new listener is installed on each bind, replacing the one left from the holder's
        // previous item. It reports the clicked edit button view and the position given to this
        // bind call.
        holder.getEditButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });

        // position indexes the list directly, so it must be below games.size(), which getItemCount
        // reports to RecyclerView.
        CustomField game = games.get(position);

        holder.getHeaderText().setText(game.getGroupName());

        // Type -1 marks an unused slot and hides the whole field layout with GONE, so it takes no
        // space. The VISIBLE branch is needed because a recycled holder may arrive with this slot
        // hidden by an earlier item.
        if (game.getType1() == -1) {
            holder.getField1Layout().setVisibility(View.GONE);
        } else {
            holder.getField1Layout().setVisibility(View.VISIBLE);
        }

        if (game.getType2() == -1) {
            holder.getField2Layout().setVisibility(View.GONE);
        } else {
            holder.getField2Layout().setVisibility(View.VISIBLE);
        }

        if (game.getType3() == -1) {
            holder.getField3Layout().setVisibility(View.GONE);
        } else {
            holder.getField3Layout().setVisibility(View.VISIBLE);
        }

        if (game.getType4() == -1) {
            holder.getField4Layout().setVisibility(View.GONE);
        } else {
            holder.getField4Layout().setVisibility(View.VISIBLE);
        }

        // Set icons
        int icon1Int = game.getIcon1();
        int icon2Int = game.getIcon2();
        int icon3Int = game.getIcon3();
        int icon4Int = game.getIcon4();

        // Each field stores an integer icon id that is looked up in the shared pack. The results
        // are null-checked below before use.
        Icon icon1 = this.iconPack.getIcon(icon1Int);
        Icon icon2 = this.iconPack.getIcon(icon2Int);
        Icon icon3 = this.iconPack.getIcon(icon3Int);
        Icon icon4 = this.iconPack.getIcon(icon4Int);

        // Only a found icon replaces the drawable; a null lookup leaves the ImageView as it was.
        if (icon1 != null) {
            holder.getField1Image().setImageDrawable(icon1.getDrawable());
        }
        if (icon2 != null) {
            holder.getField2Image().setImageDrawable(icon2.getDrawable());
        }
        if (icon3 != null) {
            holder.getField3Image().setImageDrawable(icon3.getDrawable());
        }
        if (icon4 != null) {
            holder.getField4Image().setImageDrawable(icon4.getDrawable());
        }


        // Titles follow the same rule: a null name leaves the title text unchanged rather than
        // clearing it.
        if (game.getName1() != null) {
            holder.getField1Title().setText(game.getName1());
        }
        if (game.getName2() != null) {
            holder.getField2Title().setText(game.getName2());
        }
        if (game.getName3() != null) {
            holder.getField3Title().setText(game.getName3());
        }
        if (game.getName4() != null) {
            holder.getField4Title().setText(game.getName4());
        }

        // All five typed values of each slot are read up front, whatever its type. Only the one
        // matching the slot's type code is shown below; the rest are ignored.
        String value1String = game.getValue1String();
        int value1Int = game.getValue1Int();
        float value1Float = game.getValue1Float();
        boolean value1Boolean = game.isValue1Boolean();
        Date value1Date = game.getValue1Date();

        String value2String = game.getValue2String();
        int value2Int = game.getValue2Int();
        float value2Float = game.getValue2Float();
        boolean value2Boolean = game.isValue2Boolean();
        Date value2Date = game.getValue2Date();

        String value3String = game.getValue3String();
        int value3Int = game.getValue3Int();
        float value3Float = game.getValue3Float();
        boolean value3Boolean = game.isValue3Boolean();
        Date value3Date = game.getValue3Date();

        String value4String = game.getValue4String();
        int value4Int = game.getValue4Int();
        float value4Float = game.getValue4Float();
        boolean value4Boolean = game.isValue4Boolean();
        Date value4Date = game.getValue4Date();

        // 1 = String, 2 = Int, 3 = Float, 4 = Boolean, 5 = Date
        if (game.getType1() == 1) {
            // A null string, a null date and the -1 sentinels for int and float all render as the
            // not_applicable string resource. As a result, -1 itself is never shown as a number in
            // a numeric slot.
            if (value1String == null) {
                holder.getField1Value().setText(R.string.not_applicable);
            } else {
                holder.getField1Value().setText(value1String);
            }
        } else if (game.getType1() == 2) {
            // Integer slot: any value other than -1, including 0 and other negatives, goes through
            // String.valueOf, so 42 shows as 42 and -1 shows not_applicable.
            if (value1Int == -1) {
                holder.getField1Value().setText(R.string.not_applicable);
            } else {
                String value1IntString = String.valueOf(value1Int);
                holder.getField1Value().setText(value1IntString);
            }
        } else if (game.getType1() == 3) {
            // Float slot compares exactly against -1.0f. Other values go through String.valueOf,
            // which prints 3f as 3.0 and 2.5f as 2.5.
            if (value1Float == -1.0f) {
                holder.getField1Value().setText(R.string.not_applicable);
            } else {
                String value1FloatString = String.valueOf(value1Float);
                holder.getField1Value().setText(value1FloatString);
            }
        } else if (game.getType1() == 4) {
            // Boolean slots have no not-applicable case. The value shows as the literal text True
            // or False rather than a string resource.
            if (value1Boolean) {
                holder.getField1Value().setText("True");
            } else if (!value1Boolean) {
                holder.getField1Value().setText("False");
            }
        } else if (game.getType1() == 5) {
            if (value1Date == null) {
                holder.getField1Value().setText(R.string.not_applicable);
            } else {
                // Dates use the short date style of the device's default locale, so the same
                // stored date can render differently from one locale to another.
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                String dateString = dateFormat.format(value1Date);
                holder.getField1Value().setText(dateString);
            }
        }

        // Slot 2 follows slot 1's rules with the null test written the other way round. The result
        // for each case is the same.
        if (game.getType2() == 1) {
            if (value2String != null) {
                holder.getField2Value().setText(value2String);
            } else {
                holder.getField2Value().setText(R.string.not_applicable);
            }
        } else if (game.getType2() == 2) {
            if (value2Int == -1) {
                holder.getField2Value().setText(R.string.not_applicable);
            } else {
                String value2IntString = String.valueOf(value2Int);
                holder.getField2Value().setText(value2IntString);
            }
        } else if (game.getType2() == 3) {
            if (value2Float == -1.0f) {
                holder.getField2Value().setText(R.string.not_applicable);
            } else {
                String value2FloatString = String.valueOf(value2Float);
                holder.getField2Value().setText(value2FloatString);
            }
        } else if (game.getType2() == 4) {
            if (value2Boolean) {
                holder.getField2Value().setText("True");
            } else if (!value2Boolean) {
                holder.getField2Value().setText("False");
            }
        } else if (game.getType2() == 5) {
            if (value2Date == null) {
                holder.getField2Value().setText(R.string.not_applicable);
            } else {
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                String dateString = dateFormat.format(value2Date);
                holder.getField2Value().setText(dateString);
            }
        }

        // Slot 3 follows slot 1's mapping. A type code outside 1 to 5 that is not -1 keeps the
        // layout visible but leaves the value text unchanged.
        if (game.getType3() == 1) {
            if (value3String == null) {
                holder.getField3Value().setText(R.string.not_applicable);
            } else {
                holder.getField3Value().setText(value3String);
            }
        } else if (game.getType3() == 2) {
            if (value3Int == -1) {
                holder.getField3Value().setText(R.string.not_applicable);
            } else {
                String value3IntString = String.valueOf(value3Int);
                holder.getField3Value().setText(value3IntString);
            }
        } else if (game.getType3() == 3) {
            if (value3Float == -1.0f) {
                holder.getField3Value().setText(R.string.not_applicable);
            } else {
                String value3FloatString = String.valueOf(value3Float);
                holder.getField3Value().setText(value3FloatString);
            }
        } else if (game.getType3() == 4) {
            if (value3Boolean) {
                holder.getField3Value().setText("True");
            } else if (!value3Boolean) {
                holder.getField3Value().setText("False");
            }
        } else if (game.getType3() == 5) {
            if (value3Date == null) {
                holder.getField3Value().setText(R.string.not_applicable);
            } else {
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                String dateString = dateFormat.format(value3Date);
                holder.getField3Value().setText(dateString);
            }
        }

        // Slot 4 uses the same mapping: 1 string, 2 int, 3 float, 4 boolean, 5 date.
        if (game.getType4() == 1) {
            if (value4String == null) {
                holder.getField4Value().setText(R.string.not_applicable);
            } else {
                holder.getField4Value().setText(value4String);
            }
        } else if (game.getType4() == 2) {
            if (value4Int == -1) {
                holder.getField4Value().setText(R.string.not_applicable);
            } else {
                String value4IntString = String.valueOf(value4Int);
                holder.getField4Value().setText(value4IntString);
            }
        } else if (game.getType4() == 3) {
            if (value4Float == -1.0f) {
                holder.getField4Value().setText(R.string.not_applicable);
            } else {
                String value4FloatString = String.valueOf(value4Float);
                holder.getField4Value().setText(value4FloatString);
            }
        } else if (game.getType4() == 4) {
            if (value4Boolean) {
                holder.getField4Value().setText("True");
            } else if (!value4Boolean) {
                holder.getField4Value().setText("False");
            }
        } else if (game.getType4() == 5) {
            if (value4Date == null) {
                holder.getField4Value().setText(R.string.not_applicable);
            } else {
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                String dateString = dateFormat.format(value4Date);
                holder.getField4Value().setText(dateString);
            }
        }

        // Applies one color pair to the whole card. The background color goes to the card, and the
        // text color goes to every title and value and, as a color filter, to every icon. Each
        // getter call opens its own Realm and query, so this branch reads the same setting once
        // per view it colors and once per log line.
        if (playStatus == 1) {
            Log.d("GameGroupAdap", "onBindViewHolder: PlayStatus 1");
            Log.d("GameGroupAdap", "onBindViewHolder: getBacklogBackgroundColor = " + getBacklogBackgroundColor());
            Log.d("GameGroupAdap", "onBindViewHolder: getBacklogTextColor = " + getBacklogTextColor());

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // malformed stored color makes this bind throw.
            holder.getCardView().setCardBackgroundColor(Color.parseColor(getBacklogBackgroundColor()));
            holder.getField1Image().setColorFilter(Color.parseColor(getBacklogTextColor()));
            holder.getField2Image().setColorFilter(Color.parseColor(getBacklogTextColor()));
            holder.getField3Image().setColorFilter(Color.parseColor(getBacklogTextColor()));
            holder.getField4Image().setColorFilter(Color.parseColor(getBacklogTextColor()));
            holder.getField1Title().setTextColor(Color.parseColor(getBacklogTextColor()));
            holder.getField1Value().setTextColor(Color.parseColor(getBacklogTextColor()));
            holder.getField2Title().setTextColor(Color.parseColor(getBacklogTextColor()));
            holder.getField2Value().setTextColor(Color.parseColor(getBacklogTextColor()));
            holder.getField3Title().setTextColor(Color.parseColor(getBacklogTextColor()));
            holder.getField3Value().setTextColor(Color.parseColor(getBacklogTextColor()));
            holder.getField4Title().setTextColor(Color.parseColor(getBacklogTextColor()));
            holder.getField4Value().setTextColor(Color.parseColor(getBacklogTextColor()));
        } else if (playStatus == 2) {
            // Playing colors are applied to the same card, icons, titles and values as the backlog
            // branch.
            Log.d("GameGroupAdap", "onBindViewHolder: PlayStatus 2");
            Log.d("GameGroupAdap", "onBindViewHolder: getPlayingBackgroundColor = " + getPlayingBackgroundColor());
            Log.d("GameGroupAdap", "onBindViewHolder: getPlayingTextColor = " + getPlayingTextColor());

            holder.getCardView().setCardBackgroundColor(Color.parseColor(getPlayingBackgroundColor()));
            holder.getField1Image().setColorFilter(Color.parseColor(getPlayingTextColor()));
            holder.getField2Image().setColorFilter(Color.parseColor(getPlayingTextColor()));
            holder.getField3Image().setColorFilter(Color.parseColor(getPlayingTextColor()));
            holder.getField4Image().setColorFilter(Color.parseColor(getPlayingTextColor()));
            holder.getField1Title().setTextColor(Color.parseColor(getPlayingTextColor()));
            holder.getField1Value().setTextColor(Color.parseColor(getPlayingTextColor()));
            holder.getField2Title().setTextColor(Color.parseColor(getPlayingTextColor()));
            holder.getField2Value().setTextColor(Color.parseColor(getPlayingTextColor()));
            holder.getField3Title().setTextColor(Color.parseColor(getPlayingTextColor()));
            holder.getField3Value().setTextColor(Color.parseColor(getPlayingTextColor()));
            holder.getField4Title().setTextColor(Color.parseColor(getPlayingTextColor()));
            holder.getField4Value().setTextColor(Color.parseColor(getPlayingTextColor()));
        } else if (playStatus == 3) {
            // Finished colors from UserSettings, applied to the same views as the other two
            // branches.
            Log.d("GameGroupAdap", "onBindViewHolder: PlayStatus 3");
            Log.d("GameGroupAdap", "onBindViewHolder: getPlayingBackgroundColor = " + getCompletedBackgroundColor());
            Log.d("GameGroupAdap", "onBindViewHolder: getPlayingTextColor = " + getCompletedTextColor());

            holder.getCardView().setCardBackgroundColor(Color.parseColor(getCompletedBackgroundColor()));
            holder.getField1Image().setColorFilter(Color.parseColor(getCompletedTextColor()));
            holder.getField2Image().setColorFilter(Color.parseColor(getCompletedTextColor()));
            holder.getField3Image().setColorFilter(Color.parseColor(getCompletedTextColor()));
            holder.getField4Image().setColorFilter(Color.parseColor(getCompletedTextColor()));
            holder.getField1Title().setTextColor(Color.parseColor(getCompletedTextColor()));
            holder.getField1Value().setTextColor(Color.parseColor(getCompletedTextColor()));
            holder.getField2Title().setTextColor(Color.parseColor(getCompletedTextColor()));
            holder.getField2Value().setTextColor(Color.parseColor(getCompletedTextColor()));
            holder.getField3Title().setTextColor(Color.parseColor(getCompletedTextColor()));
            holder.getField3Value().setTextColor(Color.parseColor(getCompletedTextColor()));
            holder.getField4Title().setTextColor(Color.parseColor(getCompletedTextColor()));
            holder.getField4Value().setTextColor(Color.parseColor(getCompletedTextColor()));
        }

        // The header text and edit button take the content header color of the theme record that
        // themeIndex selects, whatever the playStatus.
        if (themeIndex == 0) {
            Log.d("GameGroupAdap", "onBindViewHolder: themeInt 1");
            Log.d("GameGroupAdap", "onBindViewHolder: getDarkThemeHeaderColor = " + getDarkThemeHeaderColor());

            holder.getHeaderText().setTextColor(Color.parseColor(getDarkThemeHeaderColor()));
            // MULTIPLY multiplies the icon's pixels by the header color. White parts of the icon
            // take the color fully, darker parts stay dark, and transparent areas stay
            // transparent.
            holder.getEditButton().setColorFilter(Color.parseColor(getDarkThemeHeaderColor()), PorterDuff.Mode.MULTIPLY);
        } else if (themeIndex == 1) {
            Log.d("GameGroupAdap", "onBindViewHolder: themeInt 2");
            Log.d("GameGroupAdap", "onBindViewHolder: getLightThemeHeaderColor = " + getLightThemeHeaderColor());

            holder.getHeaderText().setTextColor(Color.parseColor(getLightThemeHeaderColor()));
            holder.getEditButton().setColorFilter(Color.parseColor(getLightThemeHeaderColor()), PorterDuff.Mode.MULTIPLY);
        } else if (themeIndex == 2) {
            Log.d("GameGroupAdap", "onBindViewHolder: themeInt 3");
            Log.d("GameGroupAdap", "onBindViewHolder: getCustomThemeHeaderColor = " + getCustomThemeHeaderColor());

            holder.getHeaderText().setTextColor(Color.parseColor(getCustomThemeHeaderColor()));
            holder.getEditButton().setColorFilter(Color.parseColor(getCustomThemeHeaderColor()), PorterDuff.Mode.MULTIPLY);
        }

        // Alpha is set on each bind after coloring: values fully opaque, titles and icons at 0.8.
        // Setting all twelve views each time gives every recycled row the same transparency.
        holder.getField1Value().setAlpha(1);
        holder.getField2Value().setAlpha(1);
        holder.getField3Value().setAlpha(1);
        holder.getField4Value().setAlpha(1);

        holder.getField1Title().setAlpha(0.8f);
        holder.getField2Title().setAlpha(0.8f);
        holder.getField3Title().setAlpha(0.8f);
        holder.getField4Title().setAlpha(0.8f);

        holder.getField1Image().setAlpha(0.8f);
        holder.getField2Image().setAlpha(0.8f);
        holder.getField3Image().setAlpha(0.8f);
        holder.getField4Image().setAlpha(0.8f);
    }

    /**
     * The row count is the current size of the shared list. An empty list yields no rows, so
     * onBindViewHolder has no positions to bind.
     */
    @Override
    public int getItemCount() {
        return games.size();
    }

    /**
     * Callback for edit button taps. It receives the tapped view and the position of the item in
     * the list passed to the constructor, and the caller decides what editing that item means.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
