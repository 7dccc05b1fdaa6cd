/*
 * Fills the view fields of a SettingsPlayingLayout target by looking up each id under the given
 * root view with ButterKnife's Utils helpers. The constructor does all of the binding. It resolves
 * the outer relative layout, app bar, toolbar, scroll view and linear container, then the
 * release-year and progress-note rows with their switches, a divider, and four icon rows, each
 * with a primary and a secondary text. Every lookup is required, so construction stops with an
 * exception at the first id that is absent or whose view is not of the requested class.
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

public class SettingsPlayingLayout_ViewBinding implements Unbinder {
    /**
     * Each call finds the view by id under view, casts it to the class argument and assigns it to
     * the target's field. The quoted text names that field in the exception message when the
     * lookup fails. The hierarchy passed in must therefore already contain every id listed below.
     */
    public SettingsPlayingLayout_ViewBinding(SettingsPlayingLayout settingsPlayingLayout, View view) {
        settingsPlayingLayout.settingsPlayingLayoutRelative = Utils.findRequiredViewAsType(view, R.id.settings_playing_layout_relative, "field 'settingsPlayingLayoutRelative'", RelativeLayout.class);
        settingsPlayingLayout.settingsPlayingLayoutAppbarlayout = Utils.findRequiredViewAsType(view, R.id.settings_playing_layout_appbarlayout, "field 'settingsPlayingLayoutAppbarlayout'", AppBarLayout.class);
        settingsPlayingLayout.settingsPlayingLayoutToolbar = Utils.findRequiredViewAsType(view, R.id.settings_playing_layout_toolbar, "field 'settingsPlayingLayoutToolbar'", Toolbar.class);
        settingsPlayingLayout.settingsPlayingLayoutScrollview = Utils.findRequiredViewAsType(view, R.id.settings_playing_layout_scrollview, "field 'settingsPlayingLayoutScrollview'", ScrollView.class);
        settingsPlayingLayout.settingsPlayingLayoutLinear = Utils.findRequiredViewAsType(view, R.id.settings_playing_layout_linear, "field 'settingsPlayingLayoutLinear'", LinearLayout.class);
        settingsPlayingLayout.settingsPlayingReleaseyearRelative = Utils.findRequiredViewAsType(view, R.id.settings_playing_releaseyear_relative, "field 'settingsPlayingReleaseyearRelative'", RelativeLayout.class);
        settingsPlayingLayout.settingsPlayingReleaseyearInnerRelative = Utils.findRequiredViewAsType(view, R.id.settings_playing_releaseyear_inner_relative, "field 'settingsPlayingReleaseyearInnerRelative'", RelativeLayout.class);
        // The release-year row is resolved as an outer relative layout, an inner relative layout
        // and then its Switch. The progress-note row below follows the same nesting.
        settingsPlayingLayout.settingsPlayingReleaseyearSwitch = Utils.findRequiredViewAsType(view, R.id.settings_playing_releaseyear_switch, "field 'settingsPlayingReleaseyearSwitch'", Switch.class);
        settingsPlayingLayout.settingsPlayingProgressnoteRelative = Utils.findRequiredViewAsType(view, R.id.settings_playing_progressnote_relative, "field 'settingsPlayingProgressnoteRelative'", RelativeLayout.class);
        settingsPlayingLayout.settingsPlayingProgressnoteInnerRelative = Utils.findRequiredViewAsType(view, R.id.settings_playing_progressnote_inner_relative, "field 'settingsPlayingProgressnoteInnerRelative'", RelativeLayout.class);
        settingsPlayingLayout.settingsPlayingProgressnoteSwitch = Utils.findRequiredViewAsType(view, R.id.settings_playing_progressnote_switch, "field 'settingsPlayingProgressnoteSwitch'", Switch.class);
        // The divider is fetched with findRequiredView, which does no type check, so any View
        // class found under this id is accepted.
        settingsPlayingLayout.settingsPlayingDivider1 = Utils.findRequiredView(view, R.id.settings_playing_divider1, "field 'settingsPlayingDivider1'");
        // Four icon rows follow one pattern: outer layout, inner layout, primary TextView,
        // secondary TextView. Another row would need its ids in the layout and four matching lines
        // here.
        settingsPlayingLayout.settingsPlayingIcon1Relative = Utils.findRequiredViewAsType(view, R.id.settings_playing_icon1_relative, "field 'settingsPlayingIcon1Relative'", RelativeLayout.class);
        settingsPlayingLayout.settingsPlayingIcon1InnerRelative = Utils.findRequiredViewAsType(view, R.id.settings_playing_icon1_inner_relative, "field 'settingsPlayingIcon1InnerRelative'", RelativeLayout.class);
        settingsPlayingLayout.settingsPlayingIcon1PrimaryText = Utils.findRequiredViewAsType(view, R.id.settings_playing_icon1_primary_text, "field 'settingsPlayingIcon1PrimaryText'", TextView.class);
        settingsPlayingLayout.settingsPlayingIcon1SecondaryText = Utils.findRequiredViewAsType(view, R.id.settings_playing_icon1_secondary_text, "field 'settingsPlayingIcon1SecondaryText'", TextView.class);
        settingsPlayingLayout.settingsPlayingIcon2Relative = Utils.findRequiredViewAsType(view, R.id.settings_playing_icon2_relative, "field 'settingsPlayingIcon2Relative'", RelativeLayout.class);
        settingsPlayingLayout.settingsPlayingIcon2InnerRelative = Utils.findRequiredViewAsType(view, R.id.settings_playing_icon2_inner_relative, "field 'settingsPlayingIcon2InnerRelative'", RelativeLayout.class);
        settingsPlayingLayout.settingsPlayingIcon2PrimaryText = Utils.findRequiredViewAsType(view, R.id.settings_playing_icon2_primary_text, "field 'settingsPlayingIcon2PrimaryText'", TextView.class);
        settingsPlayingLayout.settingsPlayingIcon2SecondaryText = Utils.findRequiredViewAsType(view, R.id.settings_playing_icon2_secondary_text, "field 'settingsPlayingIcon2SecondaryText'", TextView.class);
        settingsPlayingLayout.settingsPlayingIcon3Relative = Utils.findRequiredViewAsType(view, R.id.settings_playing_icon3_relative, "field 'settingsPlayingIcon3Relative'", RelativeLayout.class);
        settingsPlayingLayout.settingsPlayingIcon3InnerRelative = Utils.findRequiredViewAsType(view, R.id.settings_playing_icon3_inner_relative, "field 'settingsPlayingIcon3InnerRelative'", RelativeLayout.class);
        settingsPlayingLayout.settingsPlayingIcon3PrimaryText = Utils.findRequiredViewAsType(view, R.id.settings_playing_icon3_primary_text, "field 'settingsPlayingIcon3PrimaryText'", TextView.class);
        settingsPlayingLayout.settingsPlayingIcon3SecondaryText = Utils.findRequiredViewAsType(view, R.id.settings_playing_icon3_secondary_text, "field 'settingsPlayingIcon3SecondaryText'", TextView.class);
        settingsPlayingLayout.settingsPlayingIcon4Relative = Utils.findRequiredViewAsType(view, R.id.settings_playing_icon4_relative, "field 'settingsPlayingIcon4Relative'", RelativeLayout.class);
        settingsPlayingLayout.settingsPlayingIcon4InnerRelative = Utils.findRequiredViewAsType(view, R.id.settings_playing_icon4_inner_relative, "field 'settingsPlayingIcon4InnerRelative'", RelativeLayout.class);
        settingsPlayingLayout.settingsPlayingIcon4PrimaryText = Utils.findRequiredViewAsType(view, R.id.settings_playing_icon4_primary_text, "field 'settingsPlayingIcon4PrimaryText'", TextView.class);
        settingsPlayingLayout.settingsPlayingIcon4SecondaryText = Utils.findRequiredViewAsType(view, R.id.settings_playing_icon4_secondary_text, "field 'settingsPlayingIcon4SecondaryText'", TextView.class);
    }

    /**
     * Empty body: calling it clears no field and releases nothing.
     */
    @Override
    public void unbind() {
    }
}
