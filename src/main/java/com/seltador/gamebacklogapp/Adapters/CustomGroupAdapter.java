/*
 * Renders each CustomGroup as a card in a RecyclerView that previews up to four fields. Each slot
 * is hidden or shown by its field type, given an icon from the application's icon pack, its field
 * name and a placeholder value for its type. Every bind reads card, text and header colors from
 * Realm: UserSettings picks the theme and ThemeSettings rows supply the header color. Each color
 * helper opens and closes its own default Realm instance, so Realm must be set up and those rows
 * must exist before the first bind. A tap on a row's edit button reports that row's position to
 * the OnGroupItemClickListener given to the constructor.
 */
package com.seltador.gamebacklogapp.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seltador.gamebacklogapp.Activities.MyApplication;
import com.seltador.gamebacklogapp.R;

import app.model.CustomGroup;
import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;

/**
 * Keeps the caller's list reference as it is, so the caller changes rows by changing that list and
 * notifying the adapter.
 */
public class CustomGroupAdapter extends RecyclerView.Adapter<CustomGroupAdapter.CustomGroupViewHolder> {

    Context context;
    private ArrayList<CustomGroup> groups;
    /**
     * Gets the edit-button taps that onBindViewHolder wires up for each row.
     */
    private final OnGroupItemClickListener clickListener;

    /**
     * Icon source used to turn the stored icon ids of a group into drawables during binding.
     */
    com.maltaisn.icondialog.pack.IconPack iconPack;

    /**
     * Overwritten with the current UserSettings value at every bind, so a theme change reaches a
     * row only when that row is bound again.
     */
    int themeMode;

    public CustomGroupAdapter(ArrayList<CustomGroup> groups, Context context, OnGroupItemClickListener onGroupItemClickListener) {
        this.groups = groups;
        this.context = context;
        this.clickListener = onGroupItemClickListener;
        new com.maltaisn.icondialog.pack.IconDrawableLoader(context);
        // The cast requires the application context to be a MyApplication; any other Application
        // class fails here with a ClassCastException.
        iconPack = ((MyApplication)context.getApplicationContext()).getIconDialog();

    }

    /**
     * Finds the ThemeSettings row named "customTheme" and returns its content header color.
     * Callers pass the result straight to Color.parseColor, so the stored value must be in a form
     * that method accepts, such as "#RRGGBB". Try-with-resources closes the Realm instance after
     * the String is read.
     */
    public String getCustomThemeColor() {

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
            query.equalTo("ThemeName", "customTheme");
            // findFirst returns null when no matching row exists, so a missing "customTheme" row
            // makes this line throw a NullPointerException.
            return query.findFirst().getContentHeader();
        }

    }

    /**
     * Same lookup as getCustomThemeColor, for the "darkTheme" row. Theme mode 0 uses this color.
     */
    public String getDarkThemeColor() {

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
            query.equalTo("ThemeName", "darkTheme");
            return query.findFirst().getContentHeader();
        }

    }

    /**
     * Same lookup as getCustomThemeColor, for the "lightTheme" row. Theme mode 1 uses this color.
     */
    public String getLightThemeColor() {

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
            query.equalTo("ThemeName", "lightTheme");
            return query.findFirst().getContentHeader();
        }

    }

    // 0 equals dark theme, 1 equals light theme, 2 is custom theme
    public int getThemeMode() {
        // Reads the first UserSettings row only, so the app must keep at least one such row. With
        // none, findFirst returns null and this line throws.
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(UserSettings.class).findFirst().getThemeInt();
        }

    }

    /**
     * Reads the wishlist background setting, so group cards share their background color with the
     * wishlist.
     */
    public String getCardBackgroundColor() {

        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(UserSettings.class).findFirst().getWishlistBackgroundColor();
        }

    }

    /**
     * Reads the wishlist text color; it also tints the field icons, titles and values.
     */
    public String getTextColor() {

        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(UserSettings.class).findFirst().getWishlistTextColor();
        }

    }



    @Override
    public CustomGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because the RecyclerView adds the row view itself; passing parent
        // still lets the layout params from the XML apply.
        View view = inflater.inflate(R.layout.row_custom_group, parent, false);

        return new CustomGroupViewHolder(view, clickListener);

    }

    @Override
    public void onBindViewHolder(CustomGroupViewHolder holder, int position) {

        // The listener is set again at every bind. It holds the position passed to this bind, so
        // it reports the index the row had when it was last bound.
        holder.getEditButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });

        CustomGroup group = groups.get(position);
        holder.getHeaderTextView().setText(group.getGroupName());


        // A field type of -1 marks an unused slot, and GONE also frees its space. VISIBLE is set
        // in the else branch because a recycled holder may still hold GONE from an earlier group.
        if (group.getFieldType1() == -1) {
            holder.getField1Layout().setVisibility(View.GONE);
        } else {
            holder.getField1Layout().setVisibility(View.VISIBLE);
        }
        if (group.getFieldType2() == -1) {
            holder.getField2Layout().setVisibility(View.GONE);
        } else {
            holder.getField2Layout().setVisibility(View.VISIBLE);
        }
        if (group.getFieldType3() == -1) {
            holder.getField3Layout().setVisibility(View.GONE);
        } else {
            holder.getField3Layout().setVisibility(View.VISIBLE);
        }
        if (group.getFieldType4() == -1) {
            holder.getField4Layout().setVisibility(View.GONE);
        } else {
            holder.getField4Layout().setVisibility(View.VISIBLE);
        }

        int iconInt1 = group.getIconInt1();
        int iconInt2 = group.getIconInt2();
        int iconInt3 = group.getIconInt3();
        int iconInt4 = group.getIconInt4();

        // The icon ids come from the stored group. When getIcon returns null for an id, the image
        // below is left unchanged, so a recycled holder keeps its earlier drawable.
        com.maltaisn.icondialog.data.Icon icon1 = iconPack.getIcon(iconInt1);
        com.maltaisn.icondialog.data.Icon icon2 = iconPack.getIcon(iconInt2);
        com.maltaisn.icondialog.data.Icon icon3 = iconPack.getIcon(iconInt3);
        com.maltaisn.icondialog.data.Icon icon4 = iconPack.getIcon(iconInt4);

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

        // A null field name leaves the title's current text, which on a recycled holder is the
        // previous group's name.
        if (group.getFieldName1() != null) {
            holder.getField1Title().setText(group.getFieldName1());
        }

        if (group.getFieldName2() != null) {
            holder.getField2Title().setText(group.getFieldName2());
        }

        if (group.getFieldName3() != null) {
            holder.getField3Title().setText(group.getFieldName3());
        }

        if (group.getFieldName4() != null) {
            holder.getField4Title().setText(group.getFieldName4());
        }

        // Every getCardBackgroundColor and getTextColor call runs its own Realm query. This bind
        // runs the text-color query 16 times, once per call.
        holder.getCardView().setCardBackgroundColor(Color.parseColor(getCardBackgroundColor()));

        holder.getField1Image().setColorFilter(Color.parseColor(getTextColor()));
        holder.getField2Image().setColorFilter(Color.parseColor(getTextColor()));
        holder.getField3Image().setColorFilter(Color.parseColor(getTextColor()));
        holder.getField4Image().setColorFilter(Color.parseColor(getTextColor()));

        // Icons and titles are drawn at 0.8 opacity while values stay at full opacity, so the
        // value reads as the strongest text in each slot.
        holder.getField1Image().setAlpha((float) 0.8);
        holder.getField2Image().setAlpha((float) 0.8);
        holder.getField3Image().setAlpha((float) 0.8);
        holder.getField4Image().setAlpha((float) 0.8);

        holder.getField1Title().setTextColor(Color.parseColor(getTextColor()));
        holder.getField2Title().setTextColor(Color.parseColor(getTextColor()));
        holder.getField3Title().setTextColor(Color.parseColor(getTextColor()));
        holder.getField4Title().setTextColor(Color.parseColor(getTextColor()));

        holder.getField1Value().setTextColor(Color.parseColor(getTextColor()));
        holder.getField2Value().setTextColor(Color.parseColor(getTextColor()));
        holder.getField3Value().setTextColor(Color.parseColor(getTextColor()));
        holder.getField4Value().setTextColor(Color.parseColor(getTextColor()));

        holder.getField1Value().setAlpha((float) 1);
        holder.getField2Value().setAlpha((float) 1);
        holder.getField3Value().setAlpha((float) 1);
        holder.getField4Value().setAlpha((float) 1);

        holder.getField1Title().setAlpha((float) 0.8);
        holder.getField2Title().setAlpha((float) 0.8);
        holder.getField3Title().setAlpha((float) 0.8);
        holder.getField4Title().setAlpha((float) 0.8);


        // Type codes map to placeholder strings: 1 text, 2 whole number, 3 decimal number, 4
        // boolean, 5 date. Any other code, -1 included, leaves the value text as it was. With -1
        // the slot is hidden anyway.
        if (group.getFieldType1() == 1) {  // Text
            holder.getField1Value().setText(R.string.field_preview_value_text);
        } else if (group.getFieldType1() == 2) {  // Whole Number
            holder.getField1Value().setText(R.string.field_preview_value_whole_num);
        } else if (group.getFieldType1() == 3) {  // Decimal Number
            holder.getField1Value().setText(R.string.field_preview_value_decimal_num);
        } else if (group.getFieldType1() == 4) {  // Boolean
            holder.getField1Value().setText(R.string.field_preview_value_bool);
        } else if (group.getFieldType1() == 5) {  // Date
            holder.getField1Value().setText(R.string.field_preview_value_date);
        }

        // Same type-to-placeholder mapping as slot 1, applied to slot 2.
        if (group.getFieldType2() == 1) {
            holder.getField2Value().setText(R.string.field_preview_value_text);
        } else if (group.getFieldType2() == 2) {
            holder.getField2Value().setText(R.string.field_preview_value_whole_num);
        } else if (group.getFieldType2() == 3) {
            holder.getField2Value().setText(R.string.field_preview_value_decimal_num);
        } else if (group.getFieldType2() == 4) {
            holder.getField2Value().setText(R.string.field_preview_value_bool);
        } else if (group.getFieldType2() == 5) {
            holder.getField2Value().setText(R.string.field_preview_value_date);
        }

        // Same type-to-placeholder mapping as slot 1, applied to slot 3.
        if (group.getFieldType3() == 1) {
            holder.getField3Value().setText(R.string.field_preview_value_text);
        } else if (group.getFieldType3() == 2) {
            holder.getField3Value().setText(R.string.field_preview_value_whole_num);
        } else if (group.getFieldType3() == 3) {
            holder.getField3Value().setText(R.string.field_preview_value_decimal_num);
        } else if (group.getFieldType3() == 4) {
            holder.getField3Value().setText(R.string.field_preview_value_bool);
        } else if (group.getFieldType3() == 5) {
            holder.getField3Value().setText(R.string.field_preview_value_date);
        }

        // Same type-to-placeholder mapping as slot 1, applied to slot 4.
        if (group.getFieldType4() == 1) {
            holder.getField4Value().setText(R.string.field_preview_value_text);
        } else if (group.getFieldType4() == 2) {
            holder.getField4Value().setText(R.string.field_preview_value_whole_num);
        } else if (group.getFieldType4() == 3) {
            holder.getField4Value().setText(R.string.field_preview_value_decimal_num);
        } else if (group.getFieldType4() == 4) {
            holder.getField4Value().setText(R.string.field_preview_value_bool);
        } else if (group.getFieldType4() == 5) {
            holder.getField4Value().setText(R.string.field_preview_value_date);
        }


        // Read here rather than once in the constructor, so each bind follows the theme as it is
        // stored now.
        themeMode = getThemeMode();

        if (themeMode == 0) { // If user theme is set to 0, the dark theme
            holder.getHeaderTextView().setTextColor(Color.parseColor(getDarkThemeColor()));
            // MULTIPLY scales each icon pixel by the theme color. White parts take on the color
            // exactly and black parts stay black, so the icon's shape is kept.
            holder.getEditButton().setColorFilter(Color.parseColor(getDarkThemeColor()), PorterDuff.Mode.MULTIPLY);
        } else if (themeMode == 1){ // If user theme is set to 1, the light theme
            holder.getHeaderTextView().setTextColor(Color.parseColor(getLightThemeColor()));
            holder.getEditButton().setColorFilter(Color.parseColor(getLightThemeColor()), PorterDuff.Mode.MULTIPLY);
        } else if (themeMode == 2){
            holder.getHeaderTextView().setTextColor(Color.parseColor(getCustomThemeColor()));
            holder.getEditButton().setColorFilter(Color.parseColor(getCustomThemeColor()), PorterDuff.Mode.MULTIPLY);
        }

    }

    @Override
    public int getItemCount() {
        // Reads the size at call time, so the count matches the shared list as long as the caller
        // notifies the adapter after each change.
        return groups.size();
    }

    //The class for each item defined in the recycler view
    public static class CustomGroupViewHolder extends RecyclerView.ViewHolder {

        /**
         * The four slots share one layout pattern: a container, an icon, a title and a value, kept
         * as numbered fields and reached through the getters below.
         */
        RelativeLayout field1Layout;
        RelativeLayout field2Layout;
        RelativeLayout field3Layout;
        RelativeLayout field4Layout;
        TextView field1Title;
        TextView field2Title;
        TextView field3Title;
        TextView field4Title;
        TextView field1Value;
        TextView field2Value;
        TextView field3Value;
        TextView field4Value;
        ImageView field1Image;
        ImageView field2Image;
        ImageView field3Image;
        ImageView field4Image;
        CardView cardView;
        TextView headerText;
        ImageView editButton;

        /**
         * Looks up every child view once when the holder is made, so binding never repeats
         * findViewById. All views are found by id in row_custom_group, so that layout must define
         * each one.
         */
        public CustomGroupViewHolder(View itemView, final OnGroupItemClickListener listener) {
            super(itemView);

            RelativeLayout groupRowRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.rowCustomGroupRelativeLayout);
            headerText = (TextView) itemView.findViewById(R.id.rowCustomGroupHeaderTextView);
            editButton = (ImageView) itemView.findViewById(R.id.rowCustomGroupEditButton);
            cardView = (CardView) itemView.findViewById(R.id.rowCustomGroupCardView);
            ConstraintLayout constraintLayout = (ConstraintLayout) itemView.findViewById(R.id.rowCustomGroupConstraintLayout);
            RelativeLayout innerRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.rowCustomGroupInnerRelativeLayout);
            LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.rowCustomGroupInnerLinearLayout);
            field1Layout = (RelativeLayout) itemView.findViewById(R.id.rowCustomGroupField1RelativeLayout);
            field1Image = (ImageView) itemView.findViewById(R.id.rowCustomGroupField1ImageView);
            field1Value = (TextView) itemView.findViewById(R.id.rowCustomGroupField1ValueTextView);
            field1Title = (TextView) itemView.findViewById(R.id.rowCustomGroupField1TitleTextView);
            field2Layout = (RelativeLayout) itemView.findViewById(R.id.rowCustomGroupField2RelativeLayout);
            field2Image = (ImageView) itemView.findViewById(R.id.rowCustomGroupField2ImageView);
            field2Value = (TextView) itemView.findViewById(R.id.rowCustomGroupField2ValueTextView);
            field2Title = (TextView) itemView.findViewById(R.id.rowCustomGroupField2TitleTextView);
            field3Layout = (RelativeLayout) itemView.findViewById(R.id.rowCustomGroupField3RelativeLayout);
            field3Image = (ImageView) itemView.findViewById(R.id.rowCustomGroupField3ImageView);
            field3Value = (TextView) itemView.findViewById(R.id.rowCustomGroupField3ValueTextView);
            field3Title = (TextView) itemView.findViewById(R.id.rowCustomGroupField3TitleTextView);
            field4Layout = (RelativeLayout) itemView.findViewById(R.id.rowCustomGroupField4RelativeLayout);
            field4Image = (ImageView) itemView.findViewById(R.id.rowCustomGroupField4ImageView);
            field4Value = (TextView) itemView.findViewById(R.id.rowCustomGroupField4ValueTextView);
            field4Title = (TextView) itemView.findViewById(R.id.rowCustomGroupField4TitleTextView);

        }

        /**
         * Plain getters, used by onBindViewHolder to reach each view of this row.
         */
        public CardView getCardView() {
            return cardView;
        }

        public ImageView getEditButton() {
            return editButton;
        }

        public ImageView getField1Image() {
            return field1Image;
        }

        public RelativeLayout getField1Layout() {
            return field1Layout;
        }

        public TextView getField1Title() {
            return field1Title;
        }

        public TextView getField1Value() {
            return field1Value;
        }

        public ImageView getField2Image() {
            return field2Image;
        }

        public RelativeLayout getField2Layout() {
            return field2Layout;
        }

        public TextView getField2Title() {
            return field2Title;
        }

        public TextView getField2Value() {
            return field2Value;
        }

        public ImageView getField3Image() {
            return field3Image;
        }

        public RelativeLayout getField3Layout() {
            return field3Layout;
        }

        public TextView getField3Title() {
            return field3Title;
        }

        public TextView getField3Value() {
            return field3Value;
        }

        public ImageView getField4Image() {
            return field4Image;
        }

        public RelativeLayout getField4Layout() {
            return field4Layout;
        }

        public TextView getField4Title() {
            return field4Title;
        }

        public TextView getField4Value() {
            return field4Value;
        }

        public TextView getHeaderTextView() {
            return headerText;
        }
    }

    /**
     * Given the tapped edit button and the adapter position captured at bind time; the caller uses
     * the position to pick the group from its own list.
     */
    public interface OnGroupItemClickListener {
        void onItemClick(View v, int position);
    }
}
