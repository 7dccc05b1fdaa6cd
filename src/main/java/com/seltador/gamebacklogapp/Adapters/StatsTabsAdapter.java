/*
 * Supplies the three fixed pages of the stats screen, overview, info and review, with titles taken
 * from string resources.
 */
package com.seltador.gamebacklogapp.Adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.seltador.gamebacklogapp.R;
import com.seltador.gamebacklogapp.Tabs.TabsStats.TabStatsInfo;
import com.seltador.gamebacklogapp.Tabs.TabsStats.TabStatsOverview;
import com.seltador.gamebacklogapp.Tabs.TabsStats.TabStatsReview;

public class StatsTabsAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private final Context context;
    public StatsTabsAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new TabStatsOverview();
        } else if (position == 1) {
            return new TabStatsInfo();
        } else {
            return new TabStatsReview();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // getCount limits the pager to positions 0 to 2, so the null default is not reached from
        // it.
        switch (position) {
            case 0:
                return context.getString(R.string.tab_stats_overview);
            case 1:
                return context.getString(R.string.tab_stats_info);
            case 2:
                return context.getString(R.string.tab_stats_review);
            default:
                return null;
        }
    }
}
