/*
 * Fills each view field of a TabStatsReview from a source view when constructed, and clears them
 * again on unbind. The constructor looks up 40 ids in one fixed order and assigns each result
 * straight into the target's field: four RelativeLayouts and a ScrollView, the rating title, three
 * runs of six rating texts suffixed 5 down to 0, three runs of five difficulty texts from very
 * easy to very hard, and the difficulty title last. unbind nulls the same 40 fields and can
 * succeed only once per binding, because it empties the stored target first.
 */
package com.seltador.gamebacklogapp.Tabs.TabsStats;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;

/**
 * Assigns each @BindView field of TabStatsReview from the inflated tab_fragment_stats_review view,
 * in the style of the other tabs' bindings (ButterKnife.bind finds this class by its name).
 */
public class TabStatsReview_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; once it is null the binding counts as spent, which
   * is what the guard in unbind checks.
   */
  private TabStatsReview target;

  /**
   * Every lookup goes through ButterKnife's required-view helper, which throws when the id is
   * missing from source or the view is of another class; the quoted description is what names the
   * field in that error. Assignments run in order, so a throw partway leaves the earlier fields
   * set and the later ones untouched.
   */
  public TabStatsReview_ViewBinding(TabStatsReview target, View source) {
    this.target = target;
    // The containers are bound as RelativeLayout or ScrollView; changing a layout element's type
    // without changing the class here makes the lookup throw.
    target.statsDifficultyRelativeLayout = Utils.findRequiredViewAsType(source, R.id.statsDifficultyRelativeLayout, "field 'statsDifficultyRelativeLayout'", RelativeLayout.class);
    target.statsRatingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.statsRatingRelativeLayout, "field 'statsRatingRelativeLayout'", RelativeLayout.class);
    target.stats_review_relative = Utils.findRequiredViewAsType(source, R.id.stats_review_relative, "field 'stats_review_relative'", RelativeLayout.class);
    target.stats_review_inner_relative = Utils.findRequiredViewAsType(source, R.id.stats_review_inner_relative, "field 'stats_review_inner_relative'", RelativeLayout.class);
    target.stats_scrollview = Utils.findRequiredViewAsType(source, R.id.stats_scrollview, "field 'stats_scrollview'", ScrollView.class);
    target.stats_title_rating = Utils.findRequiredViewAsType(source, R.id.stats_title_rating, "field 'stats_title_rating'", TextView.class);
    // Rating texts come in three runs of six, each going from suffix 5 down to 0: info labels,
    // then counts, then percentages. A new rating row needs an entry in each run and a matching
    // null in unbind.
    target.stats_title_rating_5_info = Utils.findRequiredViewAsType(source, R.id.stats_title_rating_5_info, "field 'stats_title_rating_5_info'", TextView.class);
    target.stats_title_rating_4_info = Utils.findRequiredViewAsType(source, R.id.stats_title_rating_4_info, "field 'stats_title_rating_4_info'", TextView.class);
    target.stats_title_rating_3_info = Utils.findRequiredViewAsType(source, R.id.stats_title_rating_3_info, "field 'stats_title_rating_3_info'", TextView.class);
    target.stats_title_rating_2_info = Utils.findRequiredViewAsType(source, R.id.stats_title_rating_2_info, "field 'stats_title_rating_2_info'", TextView.class);
    target.stats_title_rating_1_info = Utils.findRequiredViewAsType(source, R.id.stats_title_rating_1_info, "field 'stats_title_rating_1_info'", TextView.class);
    target.stats_title_rating_0_info = Utils.findRequiredViewAsType(source, R.id.stats_title_rating_0_info, "field 'stats_title_rating_0_info'", TextView.class);
    target.stats_rating_5_num = Utils.findRequiredViewAsType(source, R.id.stats_rating_5_num, "field 'stats_rating_5_num'", TextView.class);
    target.stats_rating_4_num = Utils.findRequiredViewAsType(source, R.id.stats_rating_4_num, "field 'stats_rating_4_num'", TextView.class);
    target.stats_rating_3_num = Utils.findRequiredViewAsType(source, R.id.stats_rating_3_num, "field 'stats_rating_3_num'", TextView.class);
    target.stats_rating_2_num = Utils.findRequiredViewAsType(source, R.id.stats_rating_2_num, "field 'stats_rating_2_num'", TextView.class);
    target.stats_rating_1_num = Utils.findRequiredViewAsType(source, R.id.stats_rating_1_num, "field 'stats_rating_1_num'", TextView.class);
    target.stats_rating_0_num = Utils.findRequiredViewAsType(source, R.id.stats_rating_0_num, "field 'stats_rating_0_num'", TextView.class);
    target.stats_rating_5_percent = Utils.findRequiredViewAsType(source, R.id.stats_rating_5_percent, "field 'stats_rating_5_percent'", TextView.class);
    target.stats_rating_4_percent = Utils.findRequiredViewAsType(source, R.id.stats_rating_4_percent, "field 'stats_rating_4_percent'", TextView.class);
    target.stats_rating_3_percent = Utils.findRequiredViewAsType(source, R.id.stats_rating_3_percent, "field 'stats_rating_3_percent'", TextView.class);
    target.stats_rating_2_percent = Utils.findRequiredViewAsType(source, R.id.stats_rating_2_percent, "field 'stats_rating_2_percent'", TextView.class);
    target.stats_rating_1_percent = Utils.findRequiredViewAsType(source, R.id.stats_rating_1_percent, "field 'stats_rating_1_percent'", TextView.class);
    target.stats_rating_0_percent = Utils.findRequiredViewAsType(source, R.id.stats_rating_0_percent, "field 'stats_rating_0_percent'", TextView.class);
    // Difficulty texts follow the same three-run pattern with five levels; unlike the rating ones,
    // their count and percent fields also carry the title prefix, so names must be copied exactly.
    target.stats_title_difficulty_veryeasy_info = Utils.findRequiredViewAsType(source, R.id.stats_title_difficulty_veryeasy_info, "field 'stats_title_difficulty_veryeasy_info'", TextView.class);
    target.stats_title_difficulty_easy_info = Utils.findRequiredViewAsType(source, R.id.stats_title_difficulty_easy_info, "field 'stats_title_difficulty_easy_info'", TextView.class);
    target.stats_title_difficulty_normal_info = Utils.findRequiredViewAsType(source, R.id.stats_title_difficulty_normal_info, "field 'stats_title_difficulty_normal_info'", TextView.class);
    target.stats_title_difficulty_hard_info = Utils.findRequiredViewAsType(source, R.id.stats_title_difficulty_hard_info, "field 'stats_title_difficulty_hard_info'", TextView.class);
    target.stats_title_difficulty_veryhard_info = Utils.findRequiredViewAsType(source, R.id.stats_title_difficulty_veryhard_info, "field 'stats_title_difficulty_veryhard_info'", TextView.class);
    target.stats_title_difficulty_veryeasy_num = Utils.findRequiredViewAsType(source, R.id.stats_title_difficulty_veryeasy_num, "field 'stats_title_difficulty_veryeasy_num'", TextView.class);
    target.stats_title_difficulty_easy_num = Utils.findRequiredViewAsType(source, R.id.stats_title_difficulty_easy_num, "field 'stats_title_difficulty_easy_num'", TextView.class);
    target.stats_title_difficulty_normal_num = Utils.findRequiredViewAsType(source, R.id.stats_title_difficulty_normal_num, "field 'stats_title_difficulty_normal_num'", TextView.class);
    target.stats_title_difficulty_hard_num = Utils.findRequiredViewAsType(source, R.id.stats_title_difficulty_hard_num, "field 'stats_title_difficulty_hard_num'", TextView.class);
    target.stats_title_difficulty_veryhard_num = Utils.findRequiredViewAsType(source, R.id.stats_title_difficulty_veryhard_num, "field 'stats_title_difficulty_veryhard_num'", TextView.class);
    target.stats_title_difficulty_veryeasy_percent = Utils.findRequiredViewAsType(source, R.id.stats_title_difficulty_veryeasy_percent, "field 'stats_title_difficulty_veryeasy_percent'", TextView.class);
    target.stats_title_difficulty_easy_percent = Utils.findRequiredViewAsType(source, R.id.stats_title_difficulty_easy_percent, "field 'stats_title_difficulty_easy_percent'", TextView.class);
    target.stats_title_difficulty_normal_percent = Utils.findRequiredViewAsType(source, R.id.stats_title_difficulty_normal_percent, "field 'stats_title_difficulty_normal_percent'", TextView.class);
    target.stats_title_difficulty_hard_percent = Utils.findRequiredViewAsType(source, R.id.stats_title_difficulty_hard_percent, "field 'stats_title_difficulty_hard_percent'", TextView.class);
    target.stats_title_difficulty_veryhard_percent = Utils.findRequiredViewAsType(source, R.id.stats_title_difficulty_veryhard_percent, "field 'stats_title_difficulty_veryhard_percent'", TextView.class);
    // The difficulty heading is a separate TextView from the five per-level info labels above.
    target.stats_title_difficulty = Utils.findRequiredViewAsType(source, R.id.stats_title_difficulty, "field 'stats_title_difficulty'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the check so the rest of the method can keep using it after the
    // field itself is cleared.
    TabStatsReview target = this.target;
    // A second unbind on the same binding ends here with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so any later call to unbind sees null and throws.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, so the target keeps no
    // references to these views afterwards; code in TabStatsReview reading them after unbind gets
    // null. A field added to the constructor needs its own line here.
    target.statsDifficultyRelativeLayout = null;
    target.statsRatingRelativeLayout = null;
    target.stats_review_relative = null;
    target.stats_review_inner_relative = null;
    target.stats_scrollview = null;
    target.stats_title_rating = null;
    target.stats_title_rating_5_info = null;
    target.stats_title_rating_4_info = null;
    target.stats_title_rating_3_info = null;
    target.stats_title_rating_2_info = null;
    target.stats_title_rating_1_info = null;
    target.stats_title_rating_0_info = null;
    target.stats_rating_5_num = null;
    target.stats_rating_4_num = null;
    target.stats_rating_3_num = null;
    target.stats_rating_2_num = null;
    target.stats_rating_1_num = null;
    target.stats_rating_0_num = null;
    target.stats_rating_5_percent = null;
    target.stats_rating_4_percent = null;
    target.stats_rating_3_percent = null;
    target.stats_rating_2_percent = null;
    target.stats_rating_1_percent = null;
    target.stats_rating_0_percent = null;
    target.stats_title_difficulty_veryeasy_info = null;
    target.stats_title_difficulty_easy_info = null;
    target.stats_title_difficulty_normal_info = null;
    target.stats_title_difficulty_hard_info = null;
    target.stats_title_difficulty_veryhard_info = null;
    target.stats_title_difficulty_veryeasy_num = null;
    target.stats_title_difficulty_easy_num = null;
    target.stats_title_difficulty_normal_num = null;
    target.stats_title_difficulty_hard_num = null;
    target.stats_title_difficulty_veryhard_num = null;
    target.stats_title_difficulty_veryeasy_percent = null;
    target.stats_title_difficulty_easy_percent = null;
    target.stats_title_difficulty_normal_percent = null;
    target.stats_title_difficulty_hard_percent = null;
    target.stats_title_difficulty_veryhard_percent = null;
    target.stats_title_difficulty = null;
  }
}
