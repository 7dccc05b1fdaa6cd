/*
 * Connects every @BindView field of TabStatsOverview to its view in an inflated layout and later
 * releases those references. The constructor looks each id up under the given root view and writes
 * the typed result straight into the fragment's fields, which is why those fields can't be
 * private. unbind first drops the held fragment, then nulls every view field, so a second call
 * finds no target and throws IllegalStateException. The fields set here must match the fragment's
 * @BindView declarations one for one.
 */
package com.seltador.gamebacklogapp.Tabs.TabsStats;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;

/**
 * Holds the fragment only until unbind runs; a null target marks the binding as spent.
 */
public class TabStatsOverview_ViewBinding implements Unbinder {
  private TabStatsOverview target;

  /**
   * Utils.findRequiredViewAsType fails if an id is missing from the layout or the view is not of
   * the requested class; the quoted field text names the field in that failure's message, so it
   * must track the field name.
   */
  public TabStatsOverview_ViewBinding(TabStatsOverview target, View source) {
    this.target = target;
    target.stats_title_games = Utils.findRequiredViewAsType(source, R.id.stats_title_games, "field 'stats_title_games'", TextView.class);
    target.stats_progress_title = Utils.findRequiredViewAsType(source, R.id.stats_progress_title, "field 'stats_progress_title'", TextView.class);
    target.stats_system_title = Utils.findRequiredViewAsType(source, R.id.stats_system_title, "field 'stats_system_title'", TextView.class);
    target.statsOverviewRelativeLayout = Utils.findRequiredViewAsType(source, R.id.statsOverviewRelativeLayout, "field 'statsOverviewRelativeLayout'", RelativeLayout.class);
    target.statsOverviewProgressRelativeLayout = Utils.findRequiredViewAsType(source, R.id.statsOverviewProgressRelativeLayout, "field 'statsOverviewProgressRelativeLayout'", RelativeLayout.class);
    target.stats_overview_inner_relative = Utils.findRequiredViewAsType(source, R.id.stats_overview_inner_relative, "field 'stats_overview_inner_relative'", RelativeLayout.class);
    target.stats_overview_relative = Utils.findRequiredViewAsType(source, R.id.stats_overview_relative, "field 'stats_overview_relative'", RelativeLayout.class);
    target.statsOverviewSystemRelativeLayout = Utils.findRequiredViewAsType(source, R.id.statsOverviewSystemRelativeLayout, "field 'statsOverviewSystemRelativeLayout'", RelativeLayout.class);
    target.stats_scrollview = Utils.findRequiredViewAsType(source, R.id.stats_scrollview, "field 'stats_scrollview'", ScrollView.class);
    target.stats_title_backlog_info = Utils.findRequiredViewAsType(source, R.id.stats_title_backlog_info, "field 'stats_title_backlog_info'", TextView.class);
    target.stats_backlog_num = Utils.findRequiredViewAsType(source, R.id.stats_backlog_num, "field 'stats_backlog_num'", TextView.class);
    target.stats_backlog_percent = Utils.findRequiredViewAsType(source, R.id.stats_backlog_percent, "field 'stats_backlog_percent'", TextView.class);
    target.stats_title_playing_info = Utils.findRequiredViewAsType(source, R.id.stats_title_playing_info, "field 'stats_title_playing_info'", TextView.class);
    target.stats_playing_num = Utils.findRequiredViewAsType(source, R.id.stats_playing_num, "field 'stats_playing_num'", TextView.class);
    target.stats_playing_percent = Utils.findRequiredViewAsType(source, R.id.stats_playing_percent, "field 'stats_playing_percent'", TextView.class);
    target.stats_title_finished_info = Utils.findRequiredViewAsType(source, R.id.stats_title_finished_info, "field 'stats_title_finished_info'", TextView.class);
    target.stats_finished_num = Utils.findRequiredViewAsType(source, R.id.stats_finished_num, "field 'stats_finished_num'", TextView.class);
    target.stats_finished_percent = Utils.findRequiredViewAsType(source, R.id.stats_finished_percent, "field 'stats_finished_percent'", TextView.class);
    target.stats_title_total_info = Utils.findRequiredViewAsType(source, R.id.stats_title_total_info, "field 'stats_title_total_info'", TextView.class);
    target.stats_total_num = Utils.findRequiredViewAsType(source, R.id.stats_total_num, "field 'stats_total_num'", TextView.class);
    target.stats_progress_games_to_go = Utils.findRequiredViewAsType(source, R.id.stats_progress_games_to_go, "field 'stats_progress_games_to_go'", TextView.class);
    target.stats_progress_total_time_played = Utils.findRequiredViewAsType(source, R.id.stats_progress_total_time_played, "field 'stats_progress_total_time_played'", TextView.class);
    target.stats_progress_total_time_played_alt = Utils.findRequiredViewAsType(source, R.id.stats_progress_total_time_played_alt, "field 'stats_progress_total_time_played_alt'", TextView.class);
    target.stats_progress_total_money_spent = Utils.findRequiredViewAsType(source, R.id.stats_progress_total_money_spent, "field 'stats_progress_total_money_spent'", TextView.class);
    target.stats_system_info = Utils.findRequiredViewAsType(source, R.id.stats_system_info, "field 'stats_system_info'", TextView.class);
    target.stats_system_recyclerview = Utils.findRequiredViewAsType(source, R.id.stats_system_recyclerview, "field 'stats_system_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TabStatsOverview target = this.target;
    // Rejects a second unbind with a clear message instead of failing later on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the fragment even while the view
    // fields are still being released.
    this.target = null;

    // Nulling each view reference lets the view hierarchy be released while the fragment object
    // lives on; every field set in the constructor is cleared here.
    target.stats_title_games = null;
    target.stats_progress_title = null;
    target.stats_system_title = null;
    target.statsOverviewRelativeLayout = null;
    target.statsOverviewProgressRelativeLayout = null;
    target.stats_overview_inner_relative = null;
    target.stats_overview_relative = null;
    target.statsOverviewSystemRelativeLayout = null;
    target.stats_scrollview = null;
    target.stats_title_backlog_info = null;
    target.stats_backlog_num = null;
    target.stats_backlog_percent = null;
    target.stats_title_playing_info = null;
    target.stats_playing_num = null;
    target.stats_playing_percent = null;
    target.stats_title_finished_info = null;
    target.stats_finished_num = null;
    target.stats_finished_percent = null;
    target.stats_title_total_info = null;
    target.stats_total_num = null;
    target.stats_progress_games_to_go = null;
    target.stats_progress_total_time_played = null;
    target.stats_progress_total_time_played_alt = null;
    target.stats_progress_total_money_spent = null;
    target.stats_system_info = null;
    target.stats_system_recyclerview = null;
  }
}
