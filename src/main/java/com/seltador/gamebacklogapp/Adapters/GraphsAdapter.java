/*
 * Binds one card per YearStats entry in a RecyclerView and draws the item's twelve monthly counts
 * as a line chart with a tooltip. The chart colours come from the UserSettings passed to the
 * constructor. The tooltip backgrounds and the title colour are read from Realm on every bind:
 * createCardBackground and createSettingsBackground read the stored UserSettings row, and the
 * theme loaders fetch the ThemeSettings row that matches the current theme number. The item's type
 * chooses the "finished" or "added" title and colour set. Each Realm instance is opened and closed
 * inside the method that uses it.
 */
package com.seltador.gamebacklogapp.Adapters;

import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.seltador.gamebacklogapp.R;
import com.db.chart.Tools;
import com.db.chart.view.AxisController;
import com.db.chart.view.LineChartView;
import com.db.chart.view.Tooltip;

import app.model.ThemeSettings;
import app.model.UserSettings;
import app.model.YearStats;
import com.db.chart.model.LineSet;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Holds the list and the settings by reference, so getItemCount follows the list's current size
 * and callers that change the list must notify the adapter.
 */
public class GraphsAdapter extends RecyclerView.Adapter<GraphsAdapter.GraphViewHolder>{

    Context context;
    private ArrayList<YearStats> items;
    private UserSettings settings;
    /**
     * Axis labels in calendar order at indexes 0 to 11. LineSet pairs each label with the value at
     * the same index in the array built in onBindViewHolder, so both must stay twelve long and in
     * the same order.
     */
    private final String[] months = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

    public GraphsAdapter(Context context, ArrayList<YearStats> items, UserSettings settings) {
        this.context = context;
        this.items = items;
        this.settings = settings;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    private ThemeSettings loadDarkTheme(){
        ThemeSettings darkSettings;

        final Realm mRealm = Realm.getDefaultInstance();
        try {

            RealmQuery<ThemeSettings> themeSettings = mRealm.where(ThemeSettings.class);
            themeSettings.equalTo("ThemeName", "darkTheme");
            darkSettings = themeSettings.findFirst();

        } finally {
            if (mRealm != null) {
                mRealm.close();
            }
        }

        return darkSettings;
    }
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    private ThemeSettings loadLightTheme(){
        ThemeSettings lightSettings;

        final Realm mRealm = Realm.getDefaultInstance();
        try {

            RealmQuery<ThemeSettings> themeSettings = mRealm.where(ThemeSettings.class);
            themeSettings.equalTo("ThemeName", "lightTheme");
            lightSettings = themeSettings.findFirst();

        } finally {
            if (mRealm != null) {
                mRealm.close();
            }
        }

        return lightSettings;
    }
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    private ThemeSettings loadCustomTheme(){
        ThemeSettings customSettings;

        final Realm mRealm = Realm.getDefaultInstance();
        try {

            RealmQuery<ThemeSettings> themeSettings = mRealm.where(ThemeSettings.class);
            themeSettings.equalTo("ThemeName", "customTheme");
            customSettings = themeSettings.findFirst();

        } finally {
            if (mRealm != null) {
                mRealm.close();
            }
        }

        return customSettings;
    }

    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public GradientDrawable createSettingsBackground() {
        final Realm realm = Realm.getDefaultInstance();
        try {
            GradientDrawable shape = new GradientDrawable();


            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            String backgroundColor = userSettings.getBacklogTextColor();



            shape.setShape(GradientDrawable.RECTANGLE);


                float radius  = ImageRecyclerAdapter.dpToPx(4F);
                // The eight entries are an x and a y radius for each of the four corners, so equal
                // values round every corner alike.
                shape.setCornerRadii(new float[] { radius, radius, radius, radius, radius, radius, radius, radius});


            shape.setColor(Color.parseColor(backgroundColor));


            return shape;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }


    }
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public GradientDrawable createCardBackground() {
        final Realm realm = Realm.getDefaultInstance();
        try {
            GradientDrawable shape = new GradientDrawable();


            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            String backgroundColor = userSettings.getFinishedTextColor();



            shape.setShape(GradientDrawable.RECTANGLE);


            float radius  = ImageRecyclerAdapter.dpToPx(4F);
            shape.setCornerRadii(new float[] { radius, radius, radius, radius, radius, radius, radius, radius});


            shape.setColor(Color.parseColor(backgroundColor));


            return shape;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }


    }

    @Override
    public void onBindViewHolder(GraphViewHolder holder, int position) {
        final YearStats item = items.get(position);


        // Both colour sets are parsed on every bind. Color.parseColor throws
        // IllegalArgumentException if any of these settings strings is malformed.
        final int gridBackgroundFinished = Color.parseColor(settings.getFinishedBackgroundColor());
        final int textColorInactiveFinished = Color.parseColor(settings.getFinishedTextColor());
        // The line, fill and dots use the text colour at one fifth of its alpha. For example, an
        // opaque colour with alpha 255 becomes alpha 51.
        final int gridInactiveColorFinished = withAlpha(textColorInactiveFinished, 0.2F);

        final int gridBackgroundAdded = Color.parseColor(settings.getBacklogBackgroundColor());
        final int textColorInactiveAdded = Color.parseColor(settings.getBacklogTextColor());
        final int gridInactiveColorAdded = withAlpha(textColorInactiveAdded, 0.2F);


        // Index 0 holds January and index 11 holds December, matching the months labels.
        float array_float[] = new float[12];
        array_float[0] = item.getJan();
        array_float[1] = item.getFeb();
        array_float[2] = item.getMar();
        array_float[3] = item.getApr();
        array_float[4] = item.getMay();
        array_float[5] = item.getJun();
        array_float[6] = item.getJul();
        array_float[7] = item.getAug();
        array_float[8] = item.getSep();
        array_float[9] = item.getOct();
        array_float[10] = item.getNov();
        array_float[11] = item.getDec();


        // Type 0 charts games finished and type 1 charts games added. Any other type sets neither
        // the title nor the chart.
        if (item.getType() == 0) { //REF: Graph 0 is below "Games finished in"
            holder.title.setText("Games finished in " + item.getYear());
            holder.card.setCardBackgroundColor(gridBackgroundFinished);
            final LineSet dataset = new LineSet(months, array_float);

            dataset.setColor(gridInactiveColorFinished);
            dataset.setFill(gridInactiveColorFinished);
            dataset.setDotsColor(gridInactiveColorFinished);
            // The chart is reset before addData so that a recycled holder drops the set it showed
            // for its previous item instead of keeping it under the new one.
            holder.chart.reset();

            dataset.setThickness(4F);

            holder.chart.addData(dataset);


            holder.chart.setXAxis(false);


            holder.chart.setYAxis(false);
            holder.chart.setYLabels(AxisController.LabelPosition.NONE);
            holder.chart.setXLabels(AxisController.LabelPosition.OUTSIDE);

            DecimalFormat decimalFormat = new DecimalFormat();
            // The pattern "#" prints labels with no fraction digits, so 3.0 prints as "3".
            // DecimalFormat rounds half-even, so 2.6 prints "3" and 2.5 prints "2".
            decimalFormat.applyPattern("#");

            holder.chart.setLabelsFormat(decimalFormat);


            holder.chart.setAxisColor(textColorInactiveFinished);
            holder.chart.setLabelsColor(textColorInactiveFinished);

            holder.chart.setTypeface(Typeface.DEFAULT_BOLD);


            holder.chart.setBackgroundColor(gridBackgroundFinished);
            holder.card.setCardBackgroundColor(gridBackgroundFinished);


            // The tooltip inverts the card colours: its background is the finished text colour
            // read from Realm, while its value text and icon take the card background colour.
            final Tooltip ct = new Tooltip(context, R.layout.linechart_three_tooltip, R.id.value);

            ct.setBackground(createCardBackground());

            final TextView tv = (TextView) ct.findViewById(R.id.value);
            tv.setTextColor(gridBackgroundFinished);

            ImageView icon = (ImageView) ct.findViewById(R.id.icon);
            icon.setColorFilter(gridBackgroundFinished);


            // The tooltip is 58 by 25 dp. Its enter and exit animations fade and scale between 0
            // and 1 over 200 ms, around a pivot 25 dp down, which is the tooltip's bottom edge.
            ct.setVerticalAlignment(Tooltip.Alignment.BOTTOM_TOP);
            ct.setDimensions((int) Tools.fromDpToPx(58F), (int) Tools.fromDpToPx(25F));
            ct.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f), PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)).setDuration(200);
            ct.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f), PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)).setDuration(200);

            ct.setPivotX(Tools.fromDpToPx(65F) / 2);
            ct.setPivotY(Tools.fromDpToPx(25F));

            holder.chart.setTooltips(ct);


            holder.chart.show();
        } else if (item.getType() == 1) {

            // Same setup as the type 0 branch, using the backlog colours and
            // createSettingsBackground for the tooltip.
            holder.title.setText("Games added in " + item.getYear());
            holder.card.setCardBackgroundColor(gridBackgroundAdded);

            final LineSet dataset = new LineSet(months, array_float);

            dataset.setColor(gridInactiveColorAdded);
            dataset.setFill(gridInactiveColorAdded);
            dataset.setDotsColor(gridInactiveColorAdded);
            holder.chart.reset();

            dataset.setThickness(4F);

            holder.chart.addData(dataset);


            holder.chart.setXAxis(false);


            holder.chart.setYAxis(false);
            holder.chart.setYLabels(AxisController.LabelPosition.NONE);
            holder.chart.setXLabels(AxisController.LabelPosition.OUTSIDE);

            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.applyPattern("#");

            holder.chart.setLabelsFormat(decimalFormat);


            holder.chart.setAxisColor(textColorInactiveAdded);
            holder.chart.setLabelsColor(textColorInactiveAdded);

            holder.chart.setTypeface(Typeface.DEFAULT_BOLD);


            holder.chart.setBackgroundColor(gridBackgroundAdded);
            holder.card.setCardBackgroundColor(gridBackgroundAdded);


            final Tooltip ct = new Tooltip(context, R.layout.linechart_three_tooltip, R.id.value);


            ct.setBackground(createSettingsBackground());

            final TextView tv = (TextView) ct.findViewById(R.id.value);
            tv.setTextColor(gridBackgroundAdded);

            ImageView icon = (ImageView) ct.findViewById(R.id.icon);
            icon.setColorFilter(gridBackgroundAdded);

            ct.setVerticalAlignment(Tooltip.Alignment.BOTTOM_TOP);
            ct.setDimensions((int) Tools.fromDpToPx(58F), (int) Tools.fromDpToPx(25F));
            ct.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f), PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)).setDuration(200);
            ct.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f), PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)).setDuration(200);
            ct.setPivotX(Tools.fromDpToPx(65F) / 2);
            ct.setPivotY(Tools.fromDpToPx(25F));

            holder.chart.setTooltips(ct);


            holder.chart.show();
        }


        // Theme numbers 0, 1 and 2 pick the dark, light or custom ThemeSettings row for the title
        // colour; any other number leaves the title colour as it was. Each bind runs a new Realm
        // query, and parseColor throws if the header string is malformed.
        if (settings.getThemeInt() == 0) {
            ThemeSettings dts = loadDarkTheme();

            holder.title.setTextColor(Color.parseColor(dts.getContentHeader()));

        } else if (settings.getThemeInt() == 1) {

        ThemeSettings sts = loadLightTheme();

            holder.title.setTextColor(Color.parseColor(sts.getContentHeader()));

        } else if (settings.getThemeInt() == 2) {

        ThemeSettings cts = loadCustomTheme();



            holder.title.setTextColor(Color.parseColor(cts.getContentHeader()));


        }
    }
    /**
     * Keeps the red, green and blue channels and scales only alpha, rounding to the nearest
     * integer. For example, alpha 200 with ratio 0.2 gives 40, and alpha 128 gives round(25.6) =
     * 26. The ratio is expected to lie between 0 and 1.
     */
    public static int withAlpha(int color, float ratio) {
        int newColor = 0;
        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        newColor = Color.argb(alpha, r, g, b);
        return newColor;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. It looks up the
     * title, card and chart views once per inflated row and reuses them on every bind.
     */
    public class GraphViewHolder extends RecyclerView.ViewHolder{

        TextView title;

        CardView card;

        LineChartView chart;

        public GraphViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.graphs_adapter_title);
            card = itemView.findViewById(R.id.graphs_cardview);
            chart = itemView.findViewById(R.id.graphs_chart);
        }
    }

    @Override
    public GraphViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);


        // attachToRoot is false because RecyclerView adds the row to the parent itself. Passing
        // parent still applies the parent's layout params to the row.
        View row = inflater.inflate(R.layout.row_graphs_adapter, parent, false);

        GraphViewHolder gvh = new GraphViewHolder(row);

        return gvh;
    }
}
