/*
 * Looks up every view that a SettingsFinishedLayout needs inside an already inflated view tree and
 * writes each one straight into the matching field of that target, all within the constructor. The
 * bound views are a RelativeLayout root, an app bar and toolbar, a scroll view with a linear
 * container, two rows that end in a Switch, one untyped divider, and four rows that each carry a
 * primary and a secondary TextView. Source must hold every listed id before the target's fields
 * are read. The binder keeps nothing, and its unbind has no effect.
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

public class SettingsFinishedLayout_ViewBinding implements Unbinder {
  /**
   * Each statement searches source for one id and assigns the result, in the listed order.
   * ButterKnife's Utils throws IllegalStateException when an id is absent or the found view is not
   * of the requested class, and puts the quoted field text in the message. A failure partway
   * leaves the earlier fields set and the later ones unchanged. Because the fields are written
   * directly, they cannot be private in SettingsFinishedLayout, and a renamed or retyped field
   * must be changed here as well.
   */
  public SettingsFinishedLayout_ViewBinding(SettingsFinishedLayout target, View source) {
    target.settingsFinishedLayoutRelative = Utils.findRequiredViewAsType(source, R.id.settings_finished_layout_relative, "field 'settingsFinishedLayoutRelative'", RelativeLayout.class);
    target.settingsFinishedLayoutAppbarlayout = Utils.findRequiredViewAsType(source, R.id.settings_finished_layout_appbarlayout, "field 'settingsFinishedLayoutAppbarlayout'", AppBarLayout.class);
    target.settingsFinishedLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.settings_finished_layout_toolbar, "field 'settingsFinishedLayoutToolbar'", Toolbar.class);
    target.settingsFinishedLayoutScrollview = Utils.findRequiredViewAsType(source, R.id.settings_finished_layout_scrollview, "field 'settingsFinishedLayoutScrollview'", ScrollView.class);
    target.settingsFinishedLayoutLinear = Utils.findRequiredViewAsType(source, R.id.settings_finished_layout_linear, "field 'settingsFinishedLayoutLinear'", LinearLayout.class);
    target.settingsFinishedReleaseyearRelative = Utils.findRequiredViewAsType(source, R.id.settings_finished_releaseyear_relative, "field 'settingsFinishedReleaseyearRelative'", RelativeLayout.class);
    target.settingsFinishedReleaseyearInnerRelative = Utils.findRequiredViewAsType(source, R.id.settings_finished_releaseyear_inner_relative, "field 'settingsFinishedReleaseyearInnerRelative'", RelativeLayout.class);
    // The cast is to android.widget.Switch, so this binds only if the layout's widget for this id
    // is that class or extends it. A switch from an unrelated class fails the type check.
    target.settingsFinishedReleaseyearSwitch = Utils.findRequiredViewAsType(source, R.id.settings_finished_releaseyear_switch, "field 'settingsFinishedReleaseyearSwitch'", Switch.class);
    target.settingsFinishedProgressnoteRelative = Utils.findRequiredViewAsType(source, R.id.settings_finished_progressnote_relative, "field 'settingsFinishedProgressnoteRelative'", RelativeLayout.class);
    target.settingsFinishedProgressnoteInnerRelative = Utils.findRequiredViewAsType(source, R.id.settings_finished_progressnote_inner_relative, "field 'settingsFinishedProgressnoteInnerRelative'", RelativeLayout.class);
    target.settingsFinishedProgressnoteSwitch = Utils.findRequiredViewAsType(source, R.id.settings_finished_progressnote_switch, "field 'settingsFinishedProgressnoteSwitch'", Switch.class);
    // findRequiredView checks only that the id exists and returns a plain View, so any widget may
    // sit here as long as the target field can hold a View.
    target.settingsFinishedDivider1 = Utils.findRequiredView(source, R.id.settings_finished_divider_1, "field 'settingsFinishedDivider1'");
    // Each of the four icon rows binds as the same block of four: an outer RelativeLayout, an
    // inner RelativeLayout, then a primary and a secondary TextView.
    target.settingsFinishedIcon1Relative = Utils.findRequiredViewAsType(source, R.id.settings_finished_icon_1_relative, "field 'settingsFinishedIcon1Relative'", RelativeLayout.class);
    target.settingsFinishedIcon1InnerRelative = Utils.findRequiredViewAsType(source, R.id.settings_finished_icon_1_inner_relative, "field 'settingsFinishedIcon1InnerRelative'", RelativeLayout.class);
    target.settingsFinishedIcon1PrimaryText = Utils.findRequiredViewAsType(source, R.id.settings_finished_icon_1_primary_text, "field 'settingsFinishedIcon1PrimaryText'", TextView.class);
    target.settingsFinishedIcon1SecondaryText = Utils.findRequiredViewAsType(source, R.id.settings_finished_icon_1_secondary_text, "field 'settingsFinishedIcon1SecondaryText'", TextView.class);
    target.settingsFinishedIcon2Relative = Utils.findRequiredViewAsType(source, R.id.settings_finished_icon_2_relative, "field 'settingsFinishedIcon2Relative'", RelativeLayout.class);
    target.settingsFinishedIcon2InnerRelative = Utils.findRequiredViewAsType(source, R.id.settings_finished_icon_2_inner_relative, "field 'settingsFinishedIcon2InnerRelative'", RelativeLayout.class);
    target.settingsFinishedIcon2PrimaryText = Utils.findRequiredViewAsType(source, R.id.settings_finished_icon_2_primary_text, "field 'settingsFinishedIcon2PrimaryText'", TextView.class);
    target.settingsFinishedIcon2SecondaryText = Utils.findRequiredViewAsType(source, R.id.settings_finished_icon_2_secondary_text, "field 'settingsFinishedIcon2SecondaryText'", TextView.class);
    target.settingsFinishedIcon3Relative = Utils.findRequiredViewAsType(source, R.id.settings_finished_icon_3_relative, "field 'settingsFinishedIcon3Relative'", RelativeLayout.class);
    target.settingsFinishedIcon3InnerRelative = Utils.findRequiredViewAsType(source, R.id.settings_finished_icon_3_inner_relative, "field 'settingsFinishedIcon3InnerRelative'", RelativeLayout.class);
    target.settingsFinishedIcon3PrimaryText = Utils.findRequiredViewAsType(source, R.id.settings_finished_icon_3_primary_text, "field 'settingsFinishedIcon3PrimaryText'", TextView.class);
    target.settingsFinishedIcon3SecondaryText = Utils.findRequiredViewAsType(source, R.id.settings_finished_icon_3_secondary_text, "field 'settingsFinishedIcon3SecondaryText'", TextView.class);
    target.settingsFinishedIcon4Relative = Utils.findRequiredViewAsType(source, R.id.settings_finished_icon_4_relative, "field 'settingsFinishedIcon4Relative'", RelativeLayout.class);
    target.settingsFinishedIcon4InnerRelative = Utils.findRequiredViewAsType(source, R.id.settings_finished_icon_4_inner_relative, "field 'settingsFinishedIcon4InnerRelative'", RelativeLayout.class);
    target.settingsFinishedIcon4PrimaryText = Utils.findRequiredViewAsType(source, R.id.settings_finished_icon_4_primary_text, "field 'settingsFinishedIcon4PrimaryText'", TextView.class);
    target.settingsFinishedIcon4SecondaryText = Utils.findRequiredViewAsType(source, R.id.settings_finished_icon_4_secondary_text, "field 'settingsFinishedIcon4SecondaryText'", TextView.class);
  }

  /**
   * Empty body. The constructor kept no reference to target, so the fields it filled stay set
   * after this is called.
   */
  @Override
  public void unbind() {
  }
}
