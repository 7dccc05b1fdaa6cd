/*
 * Connects a GraphsActivity to the views in its inflated layout, and later disconnects it. The
 * constructor finds sixteen views by id in the given root view, checks each against its expected
 * class and stores it straight into a field of the activity. unbind() then nulls the same sixteen
 * fields and its own reference. The two calls are meant to pair: bind once, then unbind once, and
 * a second unbind is rejected.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;
import com.db.chart.view.HorizontalBarChartView;
import com.google.android.material.appbar.AppBarLayout;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Implements the library's Unbinder interface, so the owner can release every bound view field
 * through one unbind() call.
 */
public class GraphsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is kept only so unbind() can reach its fields, and it is set to
     * null once that has happened.
     */
    private GraphsActivity target;

    /**
     * Each lookup throws an IllegalStateException naming the quoted field description when the id
     * is absent from source or the view found has another class. A layout lacking any of these ids
     * therefore makes construction fail, and fields assigned before the failing line stay set.
     */
    public GraphsActivity_ViewBinding(GraphsActivity target, View source) {
        this.target = target;
        target.graphsConstraint = Utils.findRequiredViewAsType(source, R.id.graphs_constraint, "field 'graphsConstraint'", RelativeLayout.class);
        target.graphsAppbarlayout = Utils.findRequiredViewAsType(source, R.id.graphs_appbarlayout, "field 'graphsAppbarlayout'", AppBarLayout.class);
        target.graphsToolbar = Utils.findRequiredViewAsType(source, R.id.graphs_toolbar, "field 'graphsToolbar'", Toolbar.class);
        target.graphsEmptyView = Utils.findRequiredViewAsType(source, R.id.graphsEmptyView, "field 'graphsEmptyView'", RelativeLayout.class);
        target.graphsEmptyImage = Utils.findRequiredViewAsType(source, R.id.graphsEmptyImage, "field 'graphsEmptyImage'", VectorMasterView.class);
        target.graphsEmptyViewTitleText = Utils.findRequiredViewAsType(source, R.id.graphsEmptyViewTitleText, "field 'graphsEmptyViewTitleText'", TextView.class);
        target.graphsNotesEmptyViewHintText = Utils.findRequiredViewAsType(source, R.id.graphsNotesEmptyViewHintText, "field 'graphsNotesEmptyViewHintText'", TextView.class);
        target.graphsScroll = Utils.findRequiredViewAsType(source, R.id.graphs_scroll, "field 'graphsScroll'", ScrollView.class);
        target.graphsLinear = Utils.findRequiredViewAsType(source, R.id.graphs_linear, "field 'graphsLinear'", LinearLayout.class);
        target.graphsReleaseYearTitle = Utils.findRequiredViewAsType(source, R.id.graphs_release_year_title, "field 'graphsReleaseYearTitle'", TextView.class);
        target.graphsReleaseYearCardview = Utils.findRequiredViewAsType(source, R.id.graphs_release_year_cardview, "field 'graphsReleaseYearCardview'", CardView.class);
        target.graphsBarHorizontalReleaseYearChart = Utils.findRequiredViewAsType(source, R.id.graphs_bar_horizontal_release_year_chart, "field 'graphsBarHorizontalReleaseYearChart'", HorizontalBarChartView.class);
        // The finished and added groups each take a ViewPager2 plus a CircleIndicator3, bound from
        // separate ids.
        target.viewpager_finished = Utils.findRequiredViewAsType(source, R.id.viewpager_finished, "field 'viewpager_finished'", ViewPager2.class);
        target.indicator_finished = Utils.findRequiredViewAsType(source, R.id.indicator_finished, "field 'indicator_finished'", CircleIndicator3.class);
        target.viewpager_added = Utils.findRequiredViewAsType(source, R.id.viewpager_added, "field 'viewpager_added'", ViewPager2.class);
        target.indicator_added = Utils.findRequiredViewAsType(source, R.id.indicator_added, "field 'indicator_added'", CircleIndicator3.class);
    }

    @Override
    public void unbind() {
        GraphsActivity target = this.target;
        // A null target means unbind() already ran, so a second call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields ensures that the guard above trips on any later
        // call.
        this.target = null;

        // Dropping these references means the activity no longer holds its views after unbinding.
        target.graphsConstraint = null;
        target.graphsAppbarlayout = null;
        target.graphsToolbar = null;
        target.graphsEmptyView = null;
        target.graphsEmptyImage = null;
        target.graphsEmptyViewTitleText = null;
        target.graphsNotesEmptyViewHintText = null;
        target.graphsScroll = null;
        target.graphsLinear = null;
        target.graphsReleaseYearTitle = null;
        target.graphsReleaseYearCardview = null;
        target.graphsBarHorizontalReleaseYearChart = null;
        target.viewpager_finished = null;
        target.indicator_finished = null;
        target.viewpager_added = null;
        target.indicator_added = null;
    }
}
