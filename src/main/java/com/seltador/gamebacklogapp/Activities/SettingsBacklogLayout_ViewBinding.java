/*
 * Wires the views of the backlog layout settings screen into SettingsBacklogLayout: the
 * constructor looks up each id under the given root and assigns it to the like-named field of the
 * target, cast to the declared type. A missing id or a view of another type makes the lookup throw
 * an exception whose message quotes the field, so the layout ids, these calls and the target's
 * fields must be changed together. The target's fields must be at least package-visible, since
 * they are set from this class.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;

public class SettingsBacklogLayout_ViewBinding implements Unbinder {
  /**
   * Covers the screen's root, app bar, toolbar, scroll container and linear layout, then two rows
   * with a Switch each, a divider, and four rows built the same way from an outer layout, an inner
   * layout and two texts.
   */
  public SettingsBacklogLayout_ViewBinding(SettingsBacklogLayout target, View source) {
    target.settingsBacklogLayoutRelative = Utils.findRequiredViewAsType(source, R.id.settings_backlog_layout_relative, "field 'settingsBacklogLayoutRelative'", RelativeLayout.class);
    target.settingsBacklogLayoutAppbarlayout = Utils.findRequiredViewAsType(source, R.id.settings_backlog_layout_appbarlayout, "field 'settingsBacklogLayoutAppbarlayout'", AppBarLayout.class);
    target.settingsBacklogLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.settings_backlog_layout_toolbar, "field 'settingsBacklogLayoutToolbar'", Toolbar.class);
    target.settingsBacklogLayoutScrollview = Utils.findRequiredViewAsType(source, R.id.settings_backlog_layout_scrollview, "field 'settingsBacklogLayoutScrollview'", ScrollView.class);
    target.settingsBacklogLayoutLinear = Utils.findRequiredViewAsType(source, R.id.settings_backlog_layout_linear, "field 'settingsBacklogLayoutLinear'", LinearLayout.class);
    // Ids here mix underscores and camel case while fields use camel case only, so
    // settings_backlog_releaseYear_relative maps to settingsBacklogReleaseyearRelative; the
    // mapping is spelled out per line, and each side must be edited when the other changes.
    target.settingsBacklogReleaseyearRelative = Utils.findRequiredViewAsType(source, R.id.settings_backlog_releaseYear_relative, "field 'settingsBacklogReleaseyearRelative'", RelativeLayout.class);
    target.settingsBacklogReleaseyearInnerRelative = Utils.findRequiredViewAsType(source, R.id.settings_backlog_releaseYear_innerRelative, "field 'settingsBacklogReleaseyearInnerRelative'", RelativeLayout.class);
    // Cast to android.widget.Switch, so the layout must use that widget class or a subclass of it;
    // any other toggle type fails at the cast.
    target.settingsBacklogReleaseyearSwitch = Utils.findRequiredViewAsType(source, R.id.settings_backlog_releaseYear_Switch, "field 'settingsBacklogReleaseyearSwitch'", Switch.class);
    target.settingsBacklogProgressnoteRelative = Utils.findRequiredViewAsType(source, R.id.settings_backlog_progressNote_relative, "field 'settingsBacklogProgressnoteRelative'", RelativeLayout.class);
    target.settingsBacklogProgressnoteInnerRelative = Utils.findRequiredViewAsType(source, R.id.settings_backlog_progressNote_innerRelative, "field 'settingsBacklogProgressnoteInnerRelative'", RelativeLayout.class);
    target.settingsBacklogProgressnoteSwitch = Utils.findRequiredViewAsType(source, R.id.settings_backlog_progressNote_Switch, "field 'settingsBacklogProgressnoteSwitch'", Switch.class);
    // Fetched without a cast, so the divider may be any kind of view.
    target.settingsBacklogDivider1 = Utils.findRequiredView(source, R.id.settings_backlog_divider1, "field 'settingsBacklogDivider1'");
    // Icon rows one to four repeat the same four lookups; adding a fifth row needs four matching
    // ids in the layout and four fields in the target.
    target.settingsBacklogIcon1Relative = Utils.findRequiredViewAsType(source, R.id.settings_backlog_icon1_relative, "field 'settingsBacklogIcon1Relative'", RelativeLayout.class);
    target.settingsBacklogIcon1InnerRelative = Utils.findRequiredViewAsType(source, R.id.settings_backlog_icon1_innerRelative, "field 'settingsBacklogIcon1InnerRelative'", RelativeLayout.class);
    target.settingsBacklogIcon1PrimaryText = Utils.findRequiredViewAsType(source, R.id.settings_backlog_icon1_primaryText, "field 'settingsBacklogIcon1PrimaryText'", TextView.class);
    target.settingsBacklogIcon1SecondaryText = Utils.findRequiredViewAsType(source, R.id.settings_backlog_icon1_secondaryText, "field 'settingsBacklogIcon1SecondaryText'", TextView.class);
    target.settingsBacklogIcon2Relative = Utils.findRequiredViewAsType(source, R.id.settings_backlog_icon2_relative, "field 'settingsBacklogIcon2Relative'", RelativeLayout.class);
    target.settingsBacklogIcon2InnerRelative = Utils.findRequiredViewAsType(source, R.id.settings_backlog_icon2_innerRelative, "field 'settingsBacklogIcon2InnerRelative'", RelativeLayout.class);
    target.settingsBacklogIcon2PrimaryText = Utils.findRequiredViewAsType(source, R.id.settings_backlog_icon2_primaryText, "field 'settingsBacklogIcon2PrimaryText'", TextView.class);
    target.settingsBacklogIcon2SecondaryText = Utils.findRequiredViewAsType(source, R.id.settings_backlog_icon2_secondaryText, "field 'settingsBacklogIcon2SecondaryText'", TextView.class);
    target.settingsBacklogIcon3Relative = Utils.findRequiredViewAsType(source, R.id.settings_backlog_icon3_relative, "field 'settingsBacklogIcon3Relative'", RelativeLayout.class);
    target.settingsBacklogIcon3InnerRelative = Utils.findRequiredViewAsType(source, R.id.settings_backlog_icon3_innerRelative, "field 'settingsBacklogIcon3InnerRelative'", RelativeLayout.class);
    target.settingsBacklogIcon3PrimaryText = Utils.findRequiredViewAsType(source, R.id.settings_backlog_icon3_primaryText, "field 'settingsBacklogIcon3PrimaryText'", TextView.class);
    target.settingsBacklogIcon3SecondaryText = Utils.findRequiredViewAsType(source, R.id.settings_backlog_icon3_secondaryText, "field 'settingsBacklogIcon3SecondaryText'", TextView.class);
    target.settingsBacklogIcon4Relative = Utils.findRequiredViewAsType(source, R.id.settings_backlog_icon4_relative, "field 'settingsBacklogIcon4Relative'", RelativeLayout.class);
    target.settingsBacklogIcon4InnerRelative = Utils.findRequiredViewAsType(source, R.id.settings_backlog_icon4_innerRelative, "field 'settingsBacklogIcon4InnerRelative'", RelativeLayout.class);
    target.settingsBacklogIcon4PrimaryText = Utils.findRequiredViewAsType(source, R.id.settings_backlog_icon4_primaryText, "field 'settingsBacklogIcon4PrimaryText'", TextView.class);
    target.settingsBacklogIcon4SecondaryText = Utils.findRequiredViewAsType(source, R.id.settings_backlog_icon4_secondaryText, "field 'settingsBacklogIcon4SecondaryText'", TextView.class);
  }

  /**
   * Does nothing, so the target keeps every view assigned in the constructor after unbinding.
   */
  @Override
  public void unbind() {
  }
}
