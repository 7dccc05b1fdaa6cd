/*
 * Finds each view of one layout under a source view and stores it into the matching field of a
 * CustomThemeColors instance. All the work happens in the constructor, which runs one lookup per
 * field from top to bottom against the same source view and keeps no state of its own. The
 * target's fields are written directly from this class, so they cannot be private. Their names
 * must match both the assignments and the quoted field text. unbind is empty, so the target keeps
 * every reference after it is called.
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
 * Implementing ButterKnife's Unbinder lets this object serve as the handle for releasing the
 * binding; here that handle does nothing.
 */
public class CustomThemeColors_ViewBinding implements Unbinder {
  /**
   * source must already hold the inflated layout, because every id below is looked up under it.
   * The first missing id makes the Utils call throw IllegalStateException, and the quoted text
   * names the field. Since the assignments run in order, a throw leaves the earlier fields set,
   * leaves every later one untouched, and stops the object from being constructed.
   */
  public CustomThemeColors_ViewBinding(CustomThemeColors target, View source) {
    // findRequiredViewAsType both finds and casts. If theme_coordinator exists but is not a
    // CoordinatorLayout, it throws rather than returning a view of the wrong type. Changing a
    // view's class in the layout therefore means changing the class argument here and the field
    // type in the target.
    target.theme_coordinator = Utils.findRequiredViewAsType(source, R.id.theme_coordinator, "field 'theme_coordinator'", CoordinatorLayout.class);
    target.theme_select_appbarlayout = Utils.findRequiredViewAsType(source, R.id.theme_select_appbarlayout, "field 'theme_select_appbarlayout'", AppBarLayout.class);
    target.theme_select_toolbar = Utils.findRequiredViewAsType(source, R.id.theme_select_toolbar, "field 'theme_select_toolbar'", Toolbar.class);
    target.theme_scroll = Utils.findRequiredViewAsType(source, R.id.theme_scroll, "field 'theme_scroll'", ScrollView.class);
    // The quoted string is used only in the error message and is not checked against the target.
    // After renaming a field, both the assignment and this text have to be edited.
    target.content_themeLinearLayout = Utils.findRequiredViewAsType(source, R.id.content_themeLinearLayout, "field 'content_themeLinearLayout'", LinearLayout.class);
    // The dividers are numbered 2 to 8. They go through Utils.findRequiredView, which takes no class argument,
    // unlike the typed calls around them.
    target.theme_divider_2 = Utils.findRequiredView(source, R.id.theme_divider_2, "field 'theme_divider_2'");
    target.theme_divider_3 = Utils.findRequiredView(source, R.id.theme_divider_3, "field 'theme_divider_3'");
    target.theme_divider_4 = Utils.findRequiredView(source, R.id.theme_divider_4, "field 'theme_divider_4'");
    target.theme_divider_5 = Utils.findRequiredView(source, R.id.theme_divider_5, "field 'theme_divider_5'");
    target.theme_divider_6 = Utils.findRequiredView(source, R.id.theme_divider_6, "field 'theme_divider_6'");
    target.theme_divider_7 = Utils.findRequiredView(source, R.id.theme_divider_7, "field 'theme_divider_7'");
    target.theme_divider_8 = Utils.findRequiredView(source, R.id.theme_divider_8, "field 'theme_divider_8'");
    // From here on, each colour setting is a triple: a RelativeLayout row, a _bg_circle view and a
    // _bg_text TextView. The toolbar section holds five triples under toolbar_colors_relative:
    // title, subtitle, icon, background and statusbar.
    target.toolbar_colors_relative = Utils.findRequiredViewAsType(source, R.id.toolbar_colors_relative, "field 'toolbar_colors_relative'", RelativeLayout.class);
    target.toolbar_title_relative = Utils.findRequiredViewAsType(source, R.id.toolbar_title_relative, "field 'toolbar_title_relative'", RelativeLayout.class);
    // The circle views use the untyped lookup, which returns View. The target field therefore can
    // be no narrower than View, and anything beyond View methods needs a cast where it is used.
    target.toolbar_title_colors_bg_circle = Utils.findRequiredView(source, R.id.toolbar_title_colors_bg_circle, "field 'toolbar_title_colors_bg_circle'");
    target.toolbar_title_colors_bg_text = Utils.findRequiredViewAsType(source, R.id.toolbar_title_colors_bg_text, "field 'toolbar_title_colors_bg_text'", TextView.class);
    // Row ids are not uniform across the toolbar section: this row is toolbar_subtitle_color while
    // the title row is toolbar_title_relative. Each id must be written exactly as it appears in
    // R.id.
    target.toolbar_subtitle_color = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_color, "field 'toolbar_subtitle_color'", RelativeLayout.class);
    target.toolbar_subtitle_colors_bg_circle = Utils.findRequiredView(source, R.id.toolbar_subtitle_colors_bg_circle, "field 'toolbar_subtitle_colors_bg_circle'");
    target.toolbar_subtitle_colors_bg_text = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_colors_bg_text, "field 'toolbar_subtitle_colors_bg_text'", TextView.class);
    target.toolbar_icon_color = Utils.findRequiredViewAsType(source, R.id.toolbar_icon_color, "field 'toolbar_icon_color'", RelativeLayout.class);
    target.toolbar_icon_colors_bg_circle = Utils.findRequiredView(source, R.id.toolbar_icon_colors_bg_circle, "field 'toolbar_icon_colors_bg_circle'");
    target.toolbar_icon_colors_bg_text = Utils.findRequiredViewAsType(source, R.id.toolbar_icon_colors_bg_text, "field 'toolbar_icon_colors_bg_text'", TextView.class);
    target.toolbar_background_color = Utils.findRequiredViewAsType(source, R.id.toolbar_background_color, "field 'toolbar_background_color'", RelativeLayout.class);
    target.toolbar_background_colors_bg_circle = Utils.findRequiredView(source, R.id.toolbar_background_colors_bg_circle, "field 'toolbar_background_colors_bg_circle'");
    target.toolbar_background_colors_bg_text = Utils.findRequiredViewAsType(source, R.id.toolbar_background_colors_bg_text, "field 'toolbar_background_colors_bg_text'", TextView.class);
    target.toolbar_statusbar_color = Utils.findRequiredViewAsType(source, R.id.toolbar_statusbar_color, "field 'toolbar_statusbar_color'", RelativeLayout.class);
    target.toolbar_statusbar_colors_bg_circle = Utils.findRequiredView(source, R.id.toolbar_statusbar_colors_bg_circle, "field 'toolbar_statusbar_colors_bg_circle'");
    target.toolbar_statusbar_colors_bg_text = Utils.findRequiredViewAsType(source, R.id.toolbar_statusbar_colors_bg_text, "field 'toolbar_statusbar_colors_bg_text'", TextView.class);
    // The tab bar section binds its container and then two triples, background and text.
    target.tabbar_colors_relative = Utils.findRequiredViewAsType(source, R.id.tabbar_colors_relative, "field 'tabbar_colors_relative'", RelativeLayout.class);
    target.tabbar_background_relative = Utils.findRequiredViewAsType(source, R.id.tabbar_background_relative, "field 'tabbar_background_relative'", RelativeLayout.class);
    target.tabbar_background_colors_bg_circle = Utils.findRequiredView(source, R.id.tabbar_background_colors_bg_circle, "field 'tabbar_background_colors_bg_circle'");
    target.tabbar_background_colors_bg_text = Utils.findRequiredViewAsType(source, R.id.tabbar_background_colors_bg_text, "field 'tabbar_background_colors_bg_text'", TextView.class);
    target.tabbar_text_colors_relative = Utils.findRequiredViewAsType(source, R.id.tabbar_text_colors_relative, "field 'tabbar_text_colors_relative'", RelativeLayout.class);
    target.tabbar_text_colors_bg_circle = Utils.findRequiredView(source, R.id.tabbar_text_colors_bg_circle, "field 'tabbar_text_colors_bg_circle'");
    target.tabbar_text_colors_bg_text = Utils.findRequiredViewAsType(source, R.id.tabbar_text_colors_bg_text, "field 'tabbar_text_colors_bg_text'", TextView.class);
    // The content section follows the same shape with two triples, background and header.
    target.content_colors_relative = Utils.findRequiredViewAsType(source, R.id.content_colors_relative, "field 'content_colors_relative'", RelativeLayout.class);
    target.content_background_relative = Utils.findRequiredViewAsType(source, R.id.content_background_relative, "field 'content_background_relative'", RelativeLayout.class);
    target.content_background_colors_bg_circle = Utils.findRequiredView(source, R.id.content_background_colors_bg_circle, "field 'content_background_colors_bg_circle'");
    target.content_background_colors_bg_text = Utils.findRequiredViewAsType(source, R.id.content_background_colors_bg_text, "field 'content_background_colors_bg_text'", TextView.class);
    target.content_header_colors_relative = Utils.findRequiredViewAsType(source, R.id.content_header_colors_relative, "field 'content_header_colors_relative'", RelativeLayout.class);
    target.content_header_colors_bg_circle = Utils.findRequiredView(source, R.id.content_header_colors_bg_circle, "field 'content_header_colors_bg_circle'");
    target.content_header_colors_bg_text = Utils.findRequiredViewAsType(source, R.id.content_header_colors_bg_text, "field 'content_header_colors_bg_text'", TextView.class);
    // The add/edit button section repeats the shape with two triples, background and text.
    target.add_edit_button_colors_relative = Utils.findRequiredViewAsType(source, R.id.add_edit_button_colors_relative, "field 'add_edit_button_colors_relative'", RelativeLayout.class);
    target.add_edit_button_background_relative = Utils.findRequiredViewAsType(source, R.id.add_edit_button_background_relative, "field 'add_edit_button_background_relative'", RelativeLayout.class);
    target.add_edit_button_background_colors_bg_circle = Utils.findRequiredView(source, R.id.add_edit_button_background_colors_bg_circle, "field 'add_edit_button_background_colors_bg_circle'");
    target.add_edit_button_background_colors_bg_text = Utils.findRequiredViewAsType(source, R.id.add_edit_button_background_colors_bg_text, "field 'add_edit_button_background_colors_bg_text'", TextView.class);
    target.add_edit_button_text_colors_relative = Utils.findRequiredViewAsType(source, R.id.add_edit_button_text_colors_relative, "field 'add_edit_button_text_colors_relative'", RelativeLayout.class);
    target.add_edit_button_text_colors_bg_circle = Utils.findRequiredView(source, R.id.add_edit_button_text_colors_bg_circle, "field 'add_edit_button_text_colors_bg_circle'");
    target.add_edit_button_text_colors_bg_text = Utils.findRequiredViewAsType(source, R.id.add_edit_button_text_colors_bg_text, "field 'add_edit_button_text_colors_bg_text'", TextView.class);
    // The divider section has a single triple. Its circle and text ids leave out the word
    // background that the row id keeps.
    target.divider_colors_relative = Utils.findRequiredViewAsType(source, R.id.divider_colors_relative, "field 'divider_colors_relative'", RelativeLayout.class);
    target.divider_background_relative = Utils.findRequiredViewAsType(source, R.id.divider_background_relative, "field 'divider_background_relative'", RelativeLayout.class);
    target.divider_colors_bg_circle = Utils.findRequiredView(source, R.id.divider_colors_bg_circle, "field 'divider_colors_bg_circle'");
    target.divider_colors_bg_text = Utils.findRequiredViewAsType(source, R.id.divider_colors_bg_text, "field 'divider_colors_bg_text'", TextView.class);
    // The last three sections (searchview, edittext, popup) share a different shape with no circle
    // view: a section RelativeLayout, a title TextView, then a setting RelativeLayout and its
    // TextView.
    target.searchview_theme_relative = Utils.findRequiredViewAsType(source, R.id.searchview_theme_relative, "field 'searchview_theme_relative'", RelativeLayout.class);
    target.searchview_theme_title = Utils.findRequiredViewAsType(source, R.id.searchview_theme_title, "field 'searchview_theme_title'", TextView.class);
    target.searchview_theme_setting_relative = Utils.findRequiredViewAsType(source, R.id.searchview_theme_setting_relative, "field 'searchview_theme_setting_relative'", RelativeLayout.class);
    target.searchview_theme_setting_text = Utils.findRequiredViewAsType(source, R.id.searchview_theme_setting_text, "field 'searchview_theme_setting_text'", TextView.class);
    target.edittext_theme_relative = Utils.findRequiredViewAsType(source, R.id.edittext_theme_relative, "field 'edittext_theme_relative'", RelativeLayout.class);
    target.edittext_theme_title = Utils.findRequiredViewAsType(source, R.id.edittext_theme_title, "field 'edittext_theme_title'", TextView.class);
    target.edittext_theme_setting_relative = Utils.findRequiredViewAsType(source, R.id.edittext_theme_setting_relative, "field 'edittext_theme_setting_relative'", RelativeLayout.class);
    target.edittext_theme_setting_text = Utils.findRequiredViewAsType(source, R.id.edittext_theme_setting_text, "field 'edittext_theme_setting_text'", TextView.class);
    target.popup_theme_relative = Utils.findRequiredViewAsType(source, R.id.popup_theme_relative, "field 'popup_theme_relative'", RelativeLayout.class);
    target.popup_theme_title = Utils.findRequiredViewAsType(source, R.id.popup_theme_title, "field 'popup_theme_title'", TextView.class);
    target.popup_theme_setting_relative = Utils.findRequiredViewAsType(source, R.id.popup_theme_setting_relative, "field 'popup_theme_setting_relative'", RelativeLayout.class);
    // This is the final lookup, and this class binds only the fields listed here. A new view in
    // the target needs its own line here, or its field stays at its default value.
    target.popup_theme_setting_text = Utils.findRequiredViewAsType(source, R.id.popup_theme_setting_text, "field 'popup_theme_setting_text'", TextView.class);
  }

  /**
   * unbind clears nothing. The target's fields still hold their views after it returns, and
   * calling it more than once has no further effect.
   */
  @Override
  public void unbind() {
  }
}
