/*
 * Binds the views of the game card color settings screen to fields of a GameCardColorsActivity by
 * looking each one up by resource id inside a given root view. All the work happens in the
 * constructor, which must run after the layout holding these ids has been inflated, so that source
 * can find them. The screen is organised as five sections (backlog, playing, finished, wishlist,
 * statistics), each with background, text and divider rows, and each row contributes a container,
 * a circle view and a label. The lookups run in a fixed sequence, and the first id that cannot be
 * found stops binding with an exception.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds no state of its own; its only effect is on the target passed to the constructor.
 */
public class GameCardColorsActivity_ViewBinding implements Unbinder {
  /**
   * Assigns each field in turn, so if a lookup throws, every field assigned before it is already
   * set on target and every later one is left untouched.
   */
  public GameCardColorsActivity_ViewBinding(GameCardColorsActivity target, View source) {
    // findRequiredViewAsType fails with an exception when the id is absent from source or the view
    // is not of the given class; the quoted string only names the field in that error message.
    target.colorsCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.colorsCoordinatorLayout, "field 'colorsCoordinatorLayout'", CoordinatorLayout.class);
    target.colors_appbarlayout = Utils.findRequiredViewAsType(source, R.id.colors_appbarlayout, "field 'colors_appbarlayout'", AppBarLayout.class);
    target.colors_toolbar = Utils.findRequiredViewAsType(source, R.id.colors_toolbar, "field 'colors_toolbar'", Toolbar.class);
    target.colors_scroll = Utils.findRequiredViewAsType(source, R.id.colors_scroll, "field 'colors_scroll'", ScrollView.class);
    // The field named content_settingsRelativeLayout is bound as a LinearLayout, so the layout
    // element with this id must be a LinearLayout or a subclass of it, whatever its name suggests.
    target.content_settingsRelativeLayout = Utils.findRequiredViewAsType(source, R.id.content_settingsRelativeLayout, "field 'content_settingsRelativeLayout'", LinearLayout.class);
    // Only the backlog section has an extra outer container bound besides its row containers; the
    // other four sections bind rows only.
    target.backlog_colors_relative = Utils.findRequiredViewAsType(source, R.id.backlog_colors_relative, "field 'backlog_colors_relative'", RelativeLayout.class);
    // Each row is bound as three views: a clickable-sized RelativeLayout container, a circle view
    // and a TextView label. The bg, text and divider rows of every section follow this same
    // triple.
    target.backlog_colors_bg_relative = Utils.findRequiredViewAsType(source, R.id.backlog_colors_bg_relative, "field 'backlog_colors_bg_relative'", RelativeLayout.class);
    // Circle views use findRequiredView without a type, so the layout may use any View subclass
    // for them; only their presence is checked.
    target.backlog_colors_bg_circle = Utils.findRequiredView(source, R.id.backlog_colors_bg_circle, "field 'backlog_colors_bg_circle'");
    // Labels must be TextView instances, or TextView subclasses, in the layout.
    target.backlog_colors_bg_text = Utils.findRequiredViewAsType(source, R.id.backlog_colors_bg_text, "field 'backlog_colors_bg_text'", TextView.class);
    target.backlog_colors_text_relative = Utils.findRequiredViewAsType(source, R.id.backlog_colors_text_relative, "field 'backlog_colors_text_relative'", RelativeLayout.class);
    target.backlog_colors_text_circle = Utils.findRequiredView(source, R.id.backlog_colors_text_circle, "field 'backlog_colors_text_circle'");
    target.backlog_colors_text_text = Utils.findRequiredViewAsType(source, R.id.backlog_colors_text_text, "field 'backlog_colors_text_text'", TextView.class);
    target.backlog_colors_divider_relative = Utils.findRequiredViewAsType(source, R.id.backlog_colors_divider_relative, "field 'backlog_colors_divider_relative'", RelativeLayout.class);
    target.backlog_colors_divider_circle = Utils.findRequiredView(source, R.id.backlog_colors_divider_circle, "field 'backlog_colors_divider_circle'");
    target.backlog_colors_divider_text = Utils.findRequiredViewAsType(source, R.id.backlog_colors_divider_text, "field 'backlog_colors_divider_text'", TextView.class);
    // The playing section repeats the backlog row layout exactly: bg, text and divider rows, each
    // with container, circle and label. Adding a new row means adding the id to the layout, a
    // field on the activity and a matching lookup here.
    target.playing_colors_bg_relative = Utils.findRequiredViewAsType(source, R.id.playing_colors_bg_relative, "field 'playing_colors_bg_relative'", RelativeLayout.class);
    target.playing_colors_bg_circle = Utils.findRequiredView(source, R.id.playing_colors_bg_circle, "field 'playing_colors_bg_circle'");
    target.playing_colors_bg_text = Utils.findRequiredViewAsType(source, R.id.playing_colors_bg_text, "field 'playing_colors_bg_text'", TextView.class);
    target.playing_colors_text_relative = Utils.findRequiredViewAsType(source, R.id.playing_colors_text_relative, "field 'playing_colors_text_relative'", RelativeLayout.class);
    target.playing_colors_text_circle = Utils.findRequiredView(source, R.id.playing_colors_text_circle, "field 'playing_colors_text_circle'");
    target.playing_colors_text_text = Utils.findRequiredViewAsType(source, R.id.playing_colors_text_text, "field 'playing_colors_text_text'", TextView.class);
    target.playing_colors_divider_relative = Utils.findRequiredViewAsType(source, R.id.playing_colors_divider_relative, "field 'playing_colors_divider_relative'", RelativeLayout.class);
    target.playing_colors_divider_circle = Utils.findRequiredView(source, R.id.playing_colors_divider_circle, "field 'playing_colors_divider_circle'");
    target.playing_colors_divider_text = Utils.findRequiredViewAsType(source, R.id.playing_colors_divider_text, "field 'playing_colors_divider_text'", TextView.class);
    // Finished section, same three rows and three views per row as the sections above.
    target.finished_colors_bg_relative = Utils.findRequiredViewAsType(source, R.id.finished_colors_bg_relative, "field 'finished_colors_bg_relative'", RelativeLayout.class);
    target.finished_colors_bg_circle = Utils.findRequiredView(source, R.id.finished_colors_bg_circle, "field 'finished_colors_bg_circle'");
    target.finished_colors_bg_text = Utils.findRequiredViewAsType(source, R.id.finished_colors_bg_text, "field 'finished_colors_bg_text'", TextView.class);
    target.finished_colors_text_relative = Utils.findRequiredViewAsType(source, R.id.finished_colors_text_relative, "field 'finished_colors_text_relative'", RelativeLayout.class);
    target.finished_colors_text_circle = Utils.findRequiredView(source, R.id.finished_colors_text_circle, "field 'finished_colors_text_circle'");
    target.finished_colors_text_text = Utils.findRequiredViewAsType(source, R.id.finished_colors_text_text, "field 'finished_colors_text_text'", TextView.class);
    target.finished_colors_divider_relative = Utils.findRequiredViewAsType(source, R.id.finished_colors_divider_relative, "field 'finished_colors_divider_relative'", RelativeLayout.class);
    target.finished_colors_divider_circle = Utils.findRequiredView(source, R.id.finished_colors_divider_circle, "field 'finished_colors_divider_circle'");
    target.finished_colors_divider_text = Utils.findRequiredViewAsType(source, R.id.finished_colors_divider_text, "field 'finished_colors_divider_text'", TextView.class);
    // Wishlist section, same three rows and three views per row.
    target.wishlist_colors_bg_relative = Utils.findRequiredViewAsType(source, R.id.wishlist_colors_bg_relative, "field 'wishlist_colors_bg_relative'", RelativeLayout.class);
    target.wishlist_colors_bg_circle = Utils.findRequiredView(source, R.id.wishlist_colors_bg_circle, "field 'wishlist_colors_bg_circle'");
    target.wishlist_colors_bg_text = Utils.findRequiredViewAsType(source, R.id.wishlist_colors_bg_text, "field 'wishlist_colors_bg_text'", TextView.class);
    target.wishlist_colors_text_relative = Utils.findRequiredViewAsType(source, R.id.wishlist_colors_text_relative, "field 'wishlist_colors_text_relative'", RelativeLayout.class);
    target.wishlist_colors_text_circle = Utils.findRequiredView(source, R.id.wishlist_colors_text_circle, "field 'wishlist_colors_text_circle'");
    target.wishlist_colors_text_text = Utils.findRequiredViewAsType(source, R.id.wishlist_colors_text_text, "field 'wishlist_colors_text_text'", TextView.class);
    target.wishlist_colors_divider_relative = Utils.findRequiredViewAsType(source, R.id.wishlist_colors_divider_relative, "field 'wishlist_colors_divider_relative'", RelativeLayout.class);
    target.wishlist_colors_divider_circle = Utils.findRequiredView(source, R.id.wishlist_colors_divider_circle, "field 'wishlist_colors_divider_circle'");
    target.wishlist_colors_divider_text = Utils.findRequiredViewAsType(source, R.id.wishlist_colors_divider_text, "field 'wishlist_colors_divider_text'", TextView.class);
    // Statistics section, the last of the five, bound the same way.
    target.statistics_colors_bg_relative = Utils.findRequiredViewAsType(source, R.id.statistics_colors_bg_relative, "field 'statistics_colors_bg_relative'", RelativeLayout.class);
    target.statistics_colors_bg_circle = Utils.findRequiredView(source, R.id.statistics_colors_bg_circle, "field 'statistics_colors_bg_circle'");
    target.statistics_colors_bg_text = Utils.findRequiredViewAsType(source, R.id.statistics_colors_bg_text, "field 'statistics_colors_bg_text'", TextView.class);
    target.statistics_colors_text_relative = Utils.findRequiredViewAsType(source, R.id.statistics_colors_text_relative, "field 'statistics_colors_text_relative'", RelativeLayout.class);
    target.statistics_colors_text_circle = Utils.findRequiredView(source, R.id.statistics_colors_text_circle, "field 'statistics_colors_text_circle'");
    target.statistics_colors_text_text = Utils.findRequiredViewAsType(source, R.id.statistics_colors_text_text, "field 'statistics_colors_text_text'", TextView.class);
    target.statistics_colors_divider_relative = Utils.findRequiredViewAsType(source, R.id.statistics_colors_divider_relative, "field 'statistics_colors_divider_relative'", RelativeLayout.class);
    target.statistics_colors_divider_circle = Utils.findRequiredView(source, R.id.statistics_colors_divider_circle, "field 'statistics_colors_divider_circle'");
    target.statistics_colors_divider_text = Utils.findRequiredViewAsType(source, R.id.statistics_colors_divider_text, "field 'statistics_colors_divider_text'", TextView.class);
    // Four separators between the five sections, bound as untyped views, so any View type is
    // accepted for them.
    target.color_divider_1 = Utils.findRequiredView(source, R.id.color_divider_1, "field 'color_divider_1'");
    target.color_divider_2 = Utils.findRequiredView(source, R.id.color_divider_2, "field 'color_divider_2'");
    target.color_divider_3 = Utils.findRequiredView(source, R.id.color_divider_3, "field 'color_divider_3'");
    target.color_divider_4 = Utils.findRequiredView(source, R.id.color_divider_4, "field 'color_divider_4'");
  }

  /**
   * Runs no cleanup, so the target keeps its references to the bound views after this is called.
   */
  @Override
  public void unbind() {
  }
}
