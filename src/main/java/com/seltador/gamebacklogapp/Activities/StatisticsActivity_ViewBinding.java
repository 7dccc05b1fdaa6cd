/*
 * Fills StatisticsActivity's six @BindView fields from the given view: the constraint root, the
 * linear container, the app bar, the toolbar, the tab layout and the view pager. Each lookup is
 * required and typed, so a missing id or a view of another class throws an exception naming the
 * field. This happens before StatisticsActivity applies any colours.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class StatisticsActivity_ViewBinding implements Unbinder {
    public StatisticsActivity_ViewBinding(StatisticsActivity statisticsActivity, View view) {
        statisticsActivity.stats_constraint = Utils.findRequiredViewAsType(view, R.id.stats_constraint, "field 'stats_constraint'", ConstraintLayout.class);
        statisticsActivity.stats_linear = Utils.findRequiredViewAsType(view, R.id.stats_linear, "field 'stats_linear'", LinearLayout.class);
        statisticsActivity.stats_appbarlayout = Utils.findRequiredViewAsType(view, R.id.stats_appbarlayout, "field 'stats_appbarlayout'", AppBarLayout.class);
        statisticsActivity.stats_toolbar = Utils.findRequiredViewAsType(view, R.id.stats_toolbar, "field 'stats_toolbar'", Toolbar.class);
        statisticsActivity.stats_tablayout = Utils.findRequiredViewAsType(view, R.id.stats_tablayout, "field 'stats_tablayout'", TabLayout.class);
        statisticsActivity.stats_viewpager = Utils.findRequiredViewAsType(view, R.id.stats_viewpager, "field 'stats_viewpager'", ViewPager.class);
    }

    /**
     * Empty body; no field is cleared.
     */
    @Override
    public void unbind() {
    }
}
