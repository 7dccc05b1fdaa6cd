/*
 * Wires the views of the About screen layout into SettingsAbout: the constructor looks up each id
 * under the given root view and assigns the result to the matching field of the target.
 * Utils.findRequiredViewAsType throws an exception naming the field when an id is missing or the
 * view has another type, so the layout, the ids and the field types must stay in step with the
 * @BindView annotations. Because the fields are assigned from this class, they cannot be private
 * in SettingsAbout.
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

public class SettingsAbout_ViewBinding implements Unbinder {
  /**
   * Must run after the layout is set, since source is searched for every id; the quoted string
   * argument only serves the error message when a lookup fails.
   */
  public SettingsAbout_ViewBinding(SettingsAbout target, View source) {
    // The root layout comes first; applyTheme in SettingsAbout paints its background along with
    // the scroll view and the linear layout.
    target.settingsAboutCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.settingsAboutCoordinatorLayout, "field 'settingsAboutCoordinatorLayout'", CoordinatorLayout.class);
    target.settings_about_appbarlayout = Utils.findRequiredViewAsType(source, R.id.settings_about_appbarlayout, "field 'settings_about_appbarlayout'", AppBarLayout.class);
    target.settings_about_toolbar = Utils.findRequiredViewAsType(source, R.id.settings_about_toolbar, "field 'settings_about_toolbar'", Toolbar.class);
    target.settings_about_scrollview = Utils.findRequiredViewAsType(source, R.id.settings_about_scrollview, "field 'settings_about_scrollview'", ScrollView.class);
    target.settings_about_linear = Utils.findRequiredViewAsType(source, R.id.settings_about_linear, "field 'settings_about_linear'", LinearLayout.class);
    target.settings_about_version_relative = Utils.findRequiredViewAsType(source, R.id.settings_about_version_relative, "field 'settings_about_version_relative'", RelativeLayout.class);
    target.settings_about_version_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_about_version_inner_relative, "field 'settings_about_version_inner_relative'", RelativeLayout.class);
    target.settings_about_version_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_about_version_primary_text, "field 'settings_about_version_primary_text'", TextView.class);
    // Unlike the other rows, this field's id has no version segment, so the id and the field name
    // have to be kept matched by hand.
    target.settings_about_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_about_secondary_text, "field 'settings_about_secondary_text'", TextView.class);
    target.settings_about_changelog_relative = Utils.findRequiredViewAsType(source, R.id.settings_about_changelog_relative, "field 'settings_about_changelog_relative'", RelativeLayout.class);
    target.settings_about_changelog_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_about_changelog_inner_relative, "field 'settings_about_changelog_inner_relative'", RelativeLayout.class);
    target.settings_about_changelog_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_about_changelog_primary_text, "field 'settings_about_changelog_primary_text'", TextView.class);
    target.settings_about_changelog_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_about_changelog_secondary_text, "field 'settings_about_changelog_secondary_text'", TextView.class);
    // The divider is fetched as a plain View without a cast, so any view type in the layout
    // satisfies this field.
    target.settings_divider_1 = Utils.findRequiredView(source, R.id.settings_divider_1, "field 'settings_divider_1'");
    target.settings_about_privacy_relative = Utils.findRequiredViewAsType(source, R.id.settings_about_privacy_relative, "field 'settings_about_privacy_relative'", RelativeLayout.class);
    target.settings_about_privacy_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_about_privacy_inner_relative, "field 'settings_about_privacy_inner_relative'", RelativeLayout.class);
    target.settings_about_privacy_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_about_privacy_primary_text, "field 'settings_about_privacy_primary_text'", TextView.class);
    target.settings_about_privacy_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_about_privacy_secondary_text, "field 'settings_about_privacy_secondary_text'", TextView.class);
    target.settings_about_licenses_relative = Utils.findRequiredViewAsType(source, R.id.settings_about_licenses_relative, "field 'settings_about_licenses_relative'", RelativeLayout.class);
    target.settings_about_licenses_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_about_licenses_inner_relative, "field 'settings_about_licenses_inner_relative'", RelativeLayout.class);
    target.settings_about_licenses_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_about_licenses_primary_text, "field 'settings_about_licenses_primary_text'", TextView.class);
    target.settings_about_licenses_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_about_licenses_secondary_text, "field 'settings_about_licenses_secondary_text'", TextView.class);
  }

  /**
   * Releases nothing; the target's fields keep the views assigned above after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
