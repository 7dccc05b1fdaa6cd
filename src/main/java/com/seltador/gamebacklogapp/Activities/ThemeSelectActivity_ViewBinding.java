/*
 * Looks up the views of the theme selection screen under the given root view and writes each one
 * straight into a field of ThemeSelectActivity, all during construction. Every lookup goes through
 * ButterKnife's Utils, which throws an IllegalStateException naming the field when the id is not
 * in the layout. The typed lookups also throw when the view found is of another class. The
 * assignments run in source order, so a failure stops the constructor and leaves the later fields
 * unset. The class keeps no state of its own, and unbind does nothing.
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
 * Implementing Unbinder lets the activity keep this object and call unbind later; no field here
 * holds the target or any view.
 */
public class ThemeSelectActivity_ViewBinding implements Unbinder {

  /**
   * source must be the root of the inflated theme layout, and target the activity that owns the
   * fields. Each field is written directly from this package, so it must stay non-private and keep
   * its exact name and a type assignable from the class passed to its lookup. Renaming a field or
   * an id in one place without the other breaks the build.
   */
  public ThemeSelectActivity_ViewBinding(ThemeSelectActivity target, View source) {
    // The quoted text only names the field in the error message and has no effect on which view is
    // found.
    target.theme_coordinator =
        Utils.findRequiredViewAsType(source, R.id.theme_coordinator, "field 'theme_coordinator'",
            CoordinatorLayout.class);
    // findRequiredViewAsType never returns null: the field is either set to a view of the given
    // class or the constructor throws, so code that reads these fields after binding need not
    // null-check them.
    target.theme_select_appbarlayout =
        Utils.findRequiredViewAsType(source, R.id.theme_select_appbarlayout, "field 'theme_select_appbarlayout'",
            AppBarLayout.class);
    target.theme_select_toolbar =
        Utils.findRequiredViewAsType(source, R.id.theme_select_toolbar, "field 'theme_select_toolbar'", Toolbar.class);
    target.theme_scroll =
        Utils.findRequiredViewAsType(source, R.id.theme_scroll, "field 'theme_scroll'", ScrollView.class);
    target.content_themeLinearLayout =
        Utils.findRequiredViewAsType(source, R.id.content_themeLinearLayout, "field 'content_themeLinearLayout'",
            LinearLayout.class);
    // The dark, light and custom options share one shape: a RelativeLayout row is bound first,
    // then its TextView title.
    target.theme_dark_relative =
        Utils.findRequiredViewAsType(source, R.id.theme_dark_relative, "field 'theme_dark_relative'",
            RelativeLayout.class);
    target.theme_dark_title =
        Utils.findRequiredViewAsType(source, R.id.theme_dark_title, "field 'theme_dark_title'", TextView.class);
    target.theme_light_relative =
        Utils.findRequiredViewAsType(source, R.id.theme_light_relative, "field 'theme_light_relative'",
            RelativeLayout.class);
    target.theme_light_title =
        Utils.findRequiredViewAsType(source, R.id.theme_light_title, "field 'theme_light_title'", TextView.class);
    target.theme_custom_relative =
        Utils.findRequiredViewAsType(source, R.id.theme_custom_relative, "field 'theme_custom_relative'",
            RelativeLayout.class);
    target.theme_custom_title =
        Utils.findRequiredViewAsType(source, R.id.theme_custom_title, "field 'theme_custom_title'", TextView.class);
    // The eight dividers go through the untyped findRequiredView, which returns a plain View with
    // no class check. The layout may use any view type for them, and only a missing id fails.
    target.theme_divider_1 = Utils.findRequiredView(source, R.id.theme_divider_1, "field 'theme_divider_1'");
    target.theme_divider_2 = Utils.findRequiredView(source, R.id.theme_divider_2, "field 'theme_divider_2'");
    target.theme_divider_3 = Utils.findRequiredView(source, R.id.theme_divider_3, "field 'theme_divider_3'");
    target.theme_divider_4 = Utils.findRequiredView(source, R.id.theme_divider_4, "field 'theme_divider_4'");
    target.theme_divider_5 = Utils.findRequiredView(source, R.id.theme_divider_5, "field 'theme_divider_5'");
    target.theme_divider_6 = Utils.findRequiredView(source, R.id.theme_divider_6, "field 'theme_divider_6'");
    target.theme_divider_7 = Utils.findRequiredView(source, R.id.theme_divider_7, "field 'theme_divider_7'");
    target.theme_divider_8 = Utils.findRequiredView(source, R.id.theme_divider_8, "field 'theme_divider_8'");
    // The custom preference sections start here, and each opens with a RelativeLayout row and a
    // TextView title for its header.
    target.theme_custom_theme_preferences_title =
        Utils.findRequiredViewAsType(source, R.id.theme_custom_theme_preferences_title,
            "field 'theme_custom_theme_preferences_title'", TextView.class);
    target.toolbar_colors_relative =
        Utils.findRequiredViewAsType(source, R.id.toolbar_colors_relative, "field 'toolbar_colors_relative'",
            RelativeLayout.class);
    target.toolbar_colors_title =
        Utils.findRequiredViewAsType(source, R.id.toolbar_colors_title, "field 'toolbar_colors_title'", TextView.class);
    // Each toolbar colour entry binds three views in the same order: its RelativeLayout row, an
    // untyped circle view and a TextView label. Five entries follow this shape: title, subtitle,
    // icon, background and status bar.
    target.toolbar_title_relative =
        Utils.findRequiredViewAsType(source, R.id.toolbar_title_relative, "field 'toolbar_title_relative'",
            RelativeLayout.class);
    // Circle views use the untyped lookup, like the dividers, so their fields get only View and
    // any view class in the layout is accepted.
    target.toolbar_title_colors_bg_circle =
        Utils.findRequiredView(source, R.id.toolbar_title_colors_bg_circle, "field 'toolbar_title_colors_bg_circle'");
    target.toolbar_title_colors_bg_text =
        Utils.findRequiredViewAsType(source, R.id.toolbar_title_colors_bg_text, "field 'toolbar_title_colors_bg_text'",
            TextView.class);
    // Unlike toolbar_title_relative, this row's name has no _relative suffix, yet it is still cast
    // to RelativeLayout. Its layout element must be a RelativeLayout or a subclass, and the same
    // holds for the icon, background and status bar rows.
    target.toolbar_subtitle_color =
        Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_color, "field 'toolbar_subtitle_color'",
            RelativeLayout.class);
    target.toolbar_subtitle_colors_bg_circle =
        Utils.findRequiredView(source, R.id.toolbar_subtitle_colors_bg_circle, "field 'toolbar_subtitle_colors_bg_circle'");
    target.toolbar_subtitle_colors_bg_text =
        Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_colors_bg_text, "field 'toolbar_subtitle_colors_bg_text'",
            TextView.class);
    target.toolbar_icon_color =
        Utils.findRequiredViewAsType(source, R.id.toolbar_icon_color, "field 'toolbar_icon_color'", RelativeLayout.class);
    target.toolbar_icon_colors_bg_circle =
        Utils.findRequiredView(source, R.id.toolbar_icon_colors_bg_circle, "field 'toolbar_icon_colors_bg_circle'");
    target.toolbar_icon_colors_bg_text =
        Utils.findRequiredViewAsType(source, R.id.toolbar_icon_colors_bg_text, "field 'toolbar_icon_colors_bg_text'",
            TextView.class);
    target.toolbar_background_color =
        Utils.findRequiredViewAsType(source, R.id.toolbar_background_color, "field 'toolbar_background_color'",
            RelativeLayout.class);
    target.toolbar_background_colors_bg_circle =
        Utils.findRequiredView(source, R.id.toolbar_background_colors_bg_circle, "field 'toolbar_background_colors_bg_circle'");
    target.toolbar_background_colors_bg_text =
        Utils.findRequiredViewAsType(source, R.id.toolbar_background_colors_bg_text, "field 'toolbar_background_colors_bg_text'",
            TextView.class);
    target.toolbar_statusbar_color =
        Utils.findRequiredViewAsType(source, R.id.toolbar_statusbar_color, "field 'toolbar_statusbar_color'",
            RelativeLayout.class);
    target.toolbar_statusbar_colors_bg_circle =
        Utils.findRequiredView(source, R.id.toolbar_statusbar_colors_bg_circle, "field 'toolbar_statusbar_colors_bg_circle'");
    target.toolbar_statusbar_colors_bg_text =
        Utils.findRequiredViewAsType(source, R.id.toolbar_statusbar_colors_bg_text, "field 'toolbar_statusbar_colors_bg_text'",
            TextView.class);
    // The tab bar section repeats the pattern: a header row and title, followed by two colour
    // entries, one for background and one for text.
    target.tabbar_colors_relative =
        Utils.findRequiredViewAsType(source, R.id.tabbar_colors_relative, "field 'tabbar_colors_relative'",
            RelativeLayout.class);
    target.tabbar_colors_title =
        Utils.findRequiredViewAsType(source, R.id.tabbar_colors_title, "field 'tabbar_colors_title'", TextView.class);
    target.tabbar_background_relative =
        Utils.findRequiredViewAsType(source, R.id.tabbar_background_relative, "field 'tabbar_background_relative'",
            RelativeLayout.class);
    target.tabbar_background_colors_bg_circle =
        Utils.findRequiredView(source, R.id.tabbar_background_colors_bg_circle, "field 'tabbar_background_colors_bg_circle'");
    target.tabbar_background_colors_bg_text =
        Utils.findRequiredViewAsType(source, R.id.tabbar_background_colors_bg_text, "field 'tabbar_background_colors_bg_text'",
            TextView.class);
    target.tabbar_text_colors_relative =
        Utils.findRequiredViewAsType(source, R.id.tabbar_text_colors_relative, "field 'tabbar_text_colors_relative'",
            RelativeLayout.class);
    target.tabbar_text_colors_bg_circle =
        Utils.findRequiredView(source, R.id.tabbar_text_colors_bg_circle, "field 'tabbar_text_colors_bg_circle'");
    target.tabbar_text_colors_bg_text =
        Utils.findRequiredViewAsType(source, R.id.tabbar_text_colors_bg_text, "field 'tabbar_text_colors_bg_text'",
            TextView.class);
    // The content section binds the same way: a header row and title, then a background entry and
    // a header colour entry.
    target.content_colors_relative =
        Utils.findRequiredViewAsType(source, R.id.content_colors_relative, "field 'content_colors_relative'",
            RelativeLayout.class);
    target.content_colors_title =
        Utils.findRequiredViewAsType(source, R.id.content_colors_title, "field 'content_colors_title'", TextView.class);
    target.content_background_relative =
        Utils.findRequiredViewAsType(source, R.id.content_background_relative, "field 'content_background_relative'",
            RelativeLayout.class);
    target.content_background_colors_bg_circle =
        Utils.findRequiredView(source, R.id.content_background_colors_bg_circle, "field 'content_background_colors_bg_circle'");
    target.content_background_colors_bg_text =
        Utils.findRequiredViewAsType(source, R.id.content_background_colors_bg_text, "field 'content_background_colors_bg_text'",
            TextView.class);
    target.content_header_colors_relative =
        Utils.findRequiredViewAsType(source, R.id.content_header_colors_relative, "field 'content_header_colors_relative'",
            RelativeLayout.class);
    target.content_header_colors_bg_circle =
        Utils.findRequiredView(source, R.id.content_header_colors_bg_circle, "field 'content_header_colors_bg_circle'");
    target.content_header_colors_bg_text =
        Utils.findRequiredViewAsType(source, R.id.content_header_colors_bg_text, "field 'content_header_colors_bg_text'",
            TextView.class);
    // The add and edit button section again has a header and two colour entries, background and
    // text.
    target.add_edit_button_colors_relative =
        Utils.findRequiredViewAsType(source, R.id.add_edit_button_colors_relative, "field 'add_edit_button_colors_relative'",
            RelativeLayout.class);
    target.add_edit_button_colors_title =
        Utils.findRequiredViewAsType(source, R.id.add_edit_button_colors_title, "field 'add_edit_button_colors_title'",
            TextView.class);
    target.add_edit_button_background_relative =
        Utils.findRequiredViewAsType(source, R.id.add_edit_button_background_relative, "field 'add_edit_button_background_relative'",
            RelativeLayout.class);
    target.add_edit_button_background_colors_bg_circle =
        Utils.findRequiredView(source, R.id.add_edit_button_background_colors_bg_circle, "field 'add_edit_button_background_colors_bg_circle'");
    target.add_edit_button_background_colors_bg_text =
        Utils.findRequiredViewAsType(source, R.id.add_edit_button_background_colors_bg_text, "field 'add_edit_button_background_colors_bg_text'",
            TextView.class);
    target.add_edit_button_text_colors_relative =
        Utils.findRequiredViewAsType(source, R.id.add_edit_button_text_colors_relative, "field 'add_edit_button_text_colors_relative'",
            RelativeLayout.class);
    target.add_edit_button_text_colors_bg_circle =
        Utils.findRequiredView(source, R.id.add_edit_button_text_colors_bg_circle, "field 'add_edit_button_text_colors_bg_circle'");
    target.add_edit_button_text_colors_bg_text =
        Utils.findRequiredViewAsType(source, R.id.add_edit_button_text_colors_bg_text, "field 'add_edit_button_text_colors_bg_text'",
            TextView.class);
    // The divider colour section holds a single entry. Its circle and label ids lack the word
    // background that its row id carries, so each id must be spelled exactly as written here.
    target.divider_colors_relative =
        Utils.findRequiredViewAsType(source, R.id.divider_colors_relative, "field 'divider_colors_relative'",
            RelativeLayout.class);
    target.divider_colors_title =
        Utils.findRequiredViewAsType(source, R.id.divider_colors_title, "field 'divider_colors_title'", TextView.class);
    target.divider_background_relative =
        Utils.findRequiredViewAsType(source, R.id.divider_background_relative, "field 'divider_background_relative'",
            RelativeLayout.class);
    target.divider_colors_bg_circle =
        Utils.findRequiredView(source, R.id.divider_colors_bg_circle, "field 'divider_colors_bg_circle'");
    target.divider_colors_bg_text =
        Utils.findRequiredViewAsType(source, R.id.divider_colors_bg_text, "field 'divider_colors_bg_text'", TextView.class);
    // The searchview, edittext and popup sections change shape: after the header row and title,
    // each binds a setting RelativeLayout and a TextView, with no circle view.
    target.searchview_theme_relative =
        Utils.findRequiredViewAsType(source, R.id.searchview_theme_relative, "field 'searchview_theme_relative'",
            RelativeLayout.class);
    target.searchview_theme_title =
        Utils.findRequiredViewAsType(source, R.id.searchview_theme_title, "field 'searchview_theme_title'", TextView.class);
    target.searchview_theme_setting_relative =
        Utils.findRequiredViewAsType(source, R.id.searchview_theme_setting_relative, "field 'searchview_theme_setting_relative'",
            RelativeLayout.class);
    target.searchview_theme_setting_text =
        Utils.findRequiredViewAsType(source, R.id.searchview_theme_setting_text, "field 'searchview_theme_setting_text'",
            TextView.class);
    target.edittext_theme_relative =
        Utils.findRequiredViewAsType(source, R.id.edittext_theme_relative, "field 'edittext_theme_relative'",
            RelativeLayout.class);
    target.edittext_theme_title =
        Utils.findRequiredViewAsType(source, R.id.edittext_theme_title, "field 'edittext_theme_title'", TextView.class);
    target.edittext_theme_setting_relative =
        Utils.findRequiredViewAsType(source, R.id.edittext_theme_setting_relative, "field 'edittext_theme_setting_relative'",
            RelativeLayout.class);
    target.edittext_theme_setting_text =
        Utils.findRequiredViewAsType(source, R.id.edittext_theme_setting_text, "field 'edittext_theme_setting_text'",
            TextView.class);
    target.popup_theme_relative =
        Utils.findRequiredViewAsType(source, R.id.popup_theme_relative, "field 'popup_theme_relative'",
            RelativeLayout.class);
    target.popup_theme_title =
        Utils.findRequiredViewAsType(source, R.id.popup_theme_title, "field 'popup_theme_title'", TextView.class);
    target.popup_theme_setting_relative =
        Utils.findRequiredViewAsType(source, R.id.popup_theme_setting_relative, "field 'popup_theme_setting_relative'",
            RelativeLayout.class);
    // This is the last lookup, so all of target's bound fields are set only once it succeeds.
    target.popup_theme_setting_text =
        Utils.findRequiredViewAsType(source, R.id.popup_theme_setting_text, "field 'popup_theme_setting_text'",
            TextView.class);
  }

  /**
   * Does nothing: no listeners were attached and no reference to target was kept, so the bound
   * fields stay assigned on the activity after this call.
   */
  @Override
  public void unbind() {
  }
}
