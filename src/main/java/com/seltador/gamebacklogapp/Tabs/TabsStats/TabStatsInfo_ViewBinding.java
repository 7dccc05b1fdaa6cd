/*
 * Connects a TabStatsInfo to the widgets of its inflated stats layout by looking each widget up by
 * resource id and storing it in a matching field on that object. The constructor does all the
 * lookups in one pass, and unbind later sets every one of those fields back to null. The two
 * methods must stay in step: any field added to the constructor needs a matching null assignment
 * in unbind, or it will keep pointing at an old view. The binding is meant to be used once, with
 * one constructor call followed by at most one successful unbind.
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
 * Fills the view fields of a TabStatsInfo from an inflated view. Each field is set once, in the
 * constructor, and cleared by unbind; this object keeps a reference to the target, not the view.
 */
public class TabStatsInfo_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind call, so null means the bindings have
   * already been cleared.
   */
  private TabStatsInfo target;

  /**
   * The view must be the root that contains every id below, or a lookup fails and no binding
   * object is returned. Fields assigned before a failing lookup stay set on the target.
   */
  public TabStatsInfo_ViewBinding(TabStatsInfo tabStatsInfo, View view) {
    // Stored before any lookup so that unbind clears the same object that these assignments fill.
    this.target = tabStatsInfo;

    // Each findRequiredViewAsType call finds the view by id and casts it to the given class. If
    // the id is missing or the view has a different type, it throws an IllegalStateException whose
    // message includes the quoted field description.
    tabStatsInfo.stats_info_relative = Utils.findRequiredViewAsType(view, R.id.stats_info_relative, "field 'stats_info_relative'", RelativeLayout.class);
    tabStatsInfo.stats_info_outer_relative = Utils.findRequiredViewAsType(view, R.id.stats_info_outer_relative, "field 'stats_info_outer_relative'", RelativeLayout.class);
    tabStatsInfo.stats_priority_relative = Utils.findRequiredViewAsType(view, R.id.stats_priority_relative, "field 'stats_priority_relative'", RelativeLayout.class);
    tabStatsInfo.stats_region_relative = Utils.findRequiredViewAsType(view, R.id.stats_region_relative, "field 'stats_region_relative'", RelativeLayout.class);
    tabStatsInfo.stats_ownership_relative = Utils.findRequiredViewAsType(view, R.id.stats_ownership_relative, "field 'stats_ownership_relative'", RelativeLayout.class);
    tabStatsInfo.stats_goty_relative = Utils.findRequiredViewAsType(view, R.id.stats_goty_relative, "field 'stats_goty_relative'", RelativeLayout.class);
    // Both the containers above and this ScrollView must be found, even though none of them shows
    // any data.
    tabStatsInfo.stats_scrollview = Utils.findRequiredViewAsType(view, R.id.stats_scrollview, "field 'stats_scrollview'", ScrollView.class);
    // These four TextViews are the headers of the four sections: priority, region, ownership and
    // game of the year.
    tabStatsInfo.stats_title_priority = Utils.findRequiredViewAsType(view, R.id.stats_title_priority, "field 'stats_title_priority'", TextView.class);
    tabStatsInfo.stats_title_region = Utils.findRequiredViewAsType(view, R.id.stats_title_region, "field 'stats_title_region'", TextView.class);
    tabStatsInfo.stats_title_ownership = Utils.findRequiredViewAsType(view, R.id.stats_title_ownership, "field 'stats_title_ownership'", TextView.class);
    tabStatsInfo.stats_title_goty_header = Utils.findRequiredViewAsType(view, R.id.stats_title_goty_header, "field 'stats_title_goty_header'", TextView.class);
    // These four layouts are separate from the stats_*_relative containers found earlier, so each
    // section has two RelativeLayout fields. Removing one id from the layout breaks only its own
    // lookup.
    tabStatsInfo.statsPriorityRelativeLayout = Utils.findRequiredViewAsType(view, R.id.statsPriorityRelativeLayout, "field 'statsPriorityRelativeLayout'", RelativeLayout.class);
    tabStatsInfo.statsRegionRelativeLayout = Utils.findRequiredViewAsType(view, R.id.statsRegionRelativeLayout, "field 'statsRegionRelativeLayout'", RelativeLayout.class);
    tabStatsInfo.statsOwnershipRelativeLayout = Utils.findRequiredViewAsType(view, R.id.statsOwnershipRelativeLayout, "field 'statsOwnershipRelativeLayout'", RelativeLayout.class);
    tabStatsInfo.statsGotyRelativeLayout = Utils.findRequiredViewAsType(view, R.id.statsGotyRelativeLayout, "field 'statsGotyRelativeLayout'", RelativeLayout.class);
    // The priority section has four rows (low, normal, high, urgent), and each row has three
    // TextViews: a title, a count (_num) and a percentage (_percent). That is twelve lookups, all
    // in the same order.
    tabStatsInfo.stats_title_priority_low = Utils.findRequiredViewAsType(view, R.id.stats_title_priority_low, "field 'stats_title_priority_low'", TextView.class);
    tabStatsInfo.stats_priority_low_num = Utils.findRequiredViewAsType(view, R.id.stats_priority_low_num, "field 'stats_priority_low_num'", TextView.class);
    tabStatsInfo.stats_priority_low_percent = Utils.findRequiredViewAsType(view, R.id.stats_priority_low_percent, "field 'stats_priority_low_percent'", TextView.class);
    tabStatsInfo.stats_title_priority_normal = Utils.findRequiredViewAsType(view, R.id.stats_title_priority_normal, "field 'stats_title_priority_normal'", TextView.class);
    tabStatsInfo.stats_priority_normal_num = Utils.findRequiredViewAsType(view, R.id.stats_priority_normal_num, "field 'stats_priority_normal_num'", TextView.class);
    tabStatsInfo.stats_priority_normal_percent = Utils.findRequiredViewAsType(view, R.id.stats_priority_normal_percent, "field 'stats_priority_normal_percent'", TextView.class);
    tabStatsInfo.stats_title_priority_high = Utils.findRequiredViewAsType(view, R.id.stats_title_priority_high, "field 'stats_title_priority_high'", TextView.class);
    tabStatsInfo.stats_priority_high_num = Utils.findRequiredViewAsType(view, R.id.stats_priority_high_num, "field 'stats_priority_high_num'", TextView.class);
    tabStatsInfo.stats_priority_high_percent = Utils.findRequiredViewAsType(view, R.id.stats_priority_high_percent, "field 'stats_priority_high_percent'", TextView.class);
    tabStatsInfo.stats_title_priority_urgent = Utils.findRequiredViewAsType(view, R.id.stats_title_priority_urgent, "field 'stats_title_priority_urgent'", TextView.class);
    tabStatsInfo.stats_priority_urgent_num = Utils.findRequiredViewAsType(view, R.id.stats_priority_urgent_num, "field 'stats_priority_urgent_num'", TextView.class);
    tabStatsInfo.stats_priority_urgent_percent = Utils.findRequiredViewAsType(view, R.id.stats_priority_urgent_percent, "field 'stats_priority_urgent_percent'", TextView.class);
    // The region section has three rows (americas, pal, asias), each with the same title, count
    // and percentage pattern. The field names and ids use "asias" as written.
    tabStatsInfo.stats_title_region_americas = Utils.findRequiredViewAsType(view, R.id.stats_title_region_americas, "field 'stats_title_region_americas'", TextView.class);
    tabStatsInfo.stats_region_americas_num = Utils.findRequiredViewAsType(view, R.id.stats_region_americas_num, "field 'stats_region_americas_num'", TextView.class);
    tabStatsInfo.stats_region_americas_percent = Utils.findRequiredViewAsType(view, R.id.stats_region_americas_percent, "field 'stats_region_americas_percent'", TextView.class);
    tabStatsInfo.stats_title_region_pal = Utils.findRequiredViewAsType(view, R.id.stats_title_region_pal, "field 'stats_title_region_pal'", TextView.class);
    tabStatsInfo.stats_region_pal_num = Utils.findRequiredViewAsType(view, R.id.stats_region_pal_num, "field 'stats_region_pal_num'", TextView.class);
    tabStatsInfo.stats_region_pal_percent = Utils.findRequiredViewAsType(view, R.id.stats_region_pal_percent, "field 'stats_region_pal_percent'", TextView.class);
    tabStatsInfo.stats_title_region_asias = Utils.findRequiredViewAsType(view, R.id.stats_title_region_asias, "field 'stats_title_region_asias'", TextView.class);
    tabStatsInfo.stats_region_asias_num = Utils.findRequiredViewAsType(view, R.id.stats_region_asias_num, "field 'stats_region_asias_num'", TextView.class);
    tabStatsInfo.stats_region_asias_percent = Utils.findRequiredViewAsType(view, R.id.stats_region_asias_percent, "field 'stats_region_asias_percent'", TextView.class);
    // The ownership section has three rows (owned, borrowed, preowned), each again with a title, a
    // count and a percentage TextView.
    tabStatsInfo.stats_title_ownership_owned = Utils.findRequiredViewAsType(view, R.id.stats_title_ownership_owned, "field 'stats_title_ownership_owned'", TextView.class);
    tabStatsInfo.stats_ownership_owned_num = Utils.findRequiredViewAsType(view, R.id.stats_ownership_owned_num, "field 'stats_ownership_owned_num'", TextView.class);
    tabStatsInfo.stats_ownership_owned_percent = Utils.findRequiredViewAsType(view, R.id.stats_ownership_owned_percent, "field 'stats_ownership_owned_percent'", TextView.class);
    tabStatsInfo.stats_title_ownership_borrowed = Utils.findRequiredViewAsType(view, R.id.stats_title_ownership_borrowed, "field 'stats_title_ownership_borrowed'", TextView.class);
    tabStatsInfo.stats_ownership_borrowed_num = Utils.findRequiredViewAsType(view, R.id.stats_ownership_borrowed_num, "field 'stats_ownership_borrowed_num'", TextView.class);
    tabStatsInfo.stats_ownership_borrowed_percent = Utils.findRequiredViewAsType(view, R.id.stats_ownership_borrowed_percent, "field 'stats_ownership_borrowed_percent'", TextView.class);
    tabStatsInfo.stats_title_ownership_preowned = Utils.findRequiredViewAsType(view, R.id.stats_title_ownership_preowned, "field 'stats_title_ownership_preowned'", TextView.class);
    tabStatsInfo.stats_ownership_preowned_num = Utils.findRequiredViewAsType(view, R.id.stats_ownership_preowned_num, "field 'stats_ownership_preowned_num'", TextView.class);
    tabStatsInfo.stats_ownership_preowned_percent = Utils.findRequiredViewAsType(view, R.id.stats_ownership_preowned_percent, "field 'stats_ownership_preowned_percent'", TextView.class);
    // The game of the year section has only a title and a list, with no count or percentage
    // fields.
    tabStatsInfo.stats_title_goty = Utils.findRequiredViewAsType(view, R.id.stats_title_goty, "field 'stats_title_goty'", TextView.class);
    // The only RecyclerView lookup. Its adapter and layout manager are not set here, so they have
    // to be attached after binding.
    tabStatsInfo.stats_info_goty_recycler = Utils.findRequiredViewAsType(view, R.id.stats_info_goty_recycler, "field 'stats_info_goty_recycler'", RecyclerView.class);
  }

  /**
   * Must be called at most once per binding, after which the target no longer refers to any of the
   * views found in the constructor.
   */
  @Override
  public void unbind() {
    // The field is copied into a local first so that the fields below can be cleared through it
    // after this.target has been set to null.
    TabStatsInfo target = this.target;
    // A second call finds null here and throws. The check only guards this binding object, not
    // other bindings made for the same target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the view fields, so even a partly finished unbind counts as done and cannot
    // run twice.
    this.target = null;

    // The null assignments mirror the constructor list one for one, so the target holds no view
    // references afterwards. This lets the views be collected once nothing else refers to them.
    target.stats_info_relative = null;
    target.stats_info_outer_relative = null;
    target.stats_priority_relative = null;
    target.stats_region_relative = null;
    target.stats_ownership_relative = null;
    target.stats_goty_relative = null;
    target.stats_scrollview = null;
    target.stats_title_priority = null;
    target.stats_title_region = null;
    target.stats_title_ownership = null;
    target.stats_title_goty_header = null;
    target.statsPriorityRelativeLayout = null;
    target.statsRegionRelativeLayout = null;
    target.statsOwnershipRelativeLayout = null;
    target.statsGotyRelativeLayout = null;
    target.stats_title_priority_low = null;
    target.stats_priority_low_num = null;
    target.stats_priority_low_percent = null;
    target.stats_title_priority_normal = null;
    target.stats_priority_normal_num = null;
    target.stats_priority_normal_percent = null;
    target.stats_title_priority_high = null;
    target.stats_priority_high_num = null;
    target.stats_priority_high_percent = null;
    target.stats_title_priority_urgent = null;
    target.stats_priority_urgent_num = null;
    target.stats_priority_urgent_percent = null;
    target.stats_title_region_americas = null;
    target.stats_region_americas_num = null;
    target.stats_region_americas_percent = null;
    target.stats_title_region_pal = null;
    target.stats_region_pal_num = null;
    target.stats_region_pal_percent = null;
    target.stats_title_region_asias = null;
    target.stats_region_asias_num = null;
    target.stats_region_asias_percent = null;
    target.stats_title_ownership_owned = null;
    target.stats_ownership_owned_num = null;
    target.stats_ownership_owned_percent = null;
    target.stats_title_ownership_borrowed = null;
    target.stats_ownership_borrowed_num = null;
    target.stats_ownership_borrowed_percent = null;
    target.stats_title_ownership_preowned = null;
    target.stats_ownership_preowned_num = null;
    target.stats_ownership_preowned_percent = null;
    target.stats_title_goty = null;
    // This is the last field assigned in the constructor, and clearing it finishes unbind. Any
    // code that reads these fields after unbind gets null.
    target.stats_info_goty_recycler = null;
  }
}
