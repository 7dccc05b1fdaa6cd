/*
 * Finds each view of a SettingsGeneral screen inside a supplied view tree and writes it into the
 * matching field of the target, all inside the constructor. First come a coordinator layout, app
 * bar, toolbar, scroll view and linear container. Then come seven rows, each made of an outer
 * RelativeLayout, an inner RelativeLayout, and a primary and a secondary TextView. Two untyped
 * dividers are bound after the third and the fifth row in binding order. Every lookup is required,
 * so source must contain each id. This binder holds no state, and its unbind does nothing.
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

public class SettingsGeneral_ViewBinding implements Unbinder {
  /**
   * Lookups run top to bottom and stop at the first failure. ButterKnife's Utils throws
   * IllegalStateException if an id is missing from source or the found view is not of the
   * requested class, and names the quoted field in the message. For example, a layout without
   * settings_divider_1 would leave the five header fields and the twelve fields of the first three
   * rows set, then throw before any max-limit field is assigned. The fields are assigned directly,
   * so they must stay visible to this class with exactly these names and compatible types.
   */
  public SettingsGeneral_ViewBinding(SettingsGeneral target, View source) {
    // This id is in camel case while the screen's other ids use underscores, so the layout must
    // declare exactly settingsGeneralCoordinatorLayout for this lookup to succeed.
    target.settingsGeneralCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.settingsGeneralCoordinatorLayout, "field 'settingsGeneralCoordinatorLayout'", CoordinatorLayout.class);
    target.settings_general_appbarlayout = Utils.findRequiredViewAsType(source, R.id.settings_general_appbarlayout, "field 'settings_general_appbarlayout'", AppBarLayout.class);
    target.settings_general_toolbar = Utils.findRequiredViewAsType(source, R.id.settings_general_toolbar, "field 'settings_general_toolbar'", Toolbar.class);
    target.settings_general_scrollview = Utils.findRequiredViewAsType(source, R.id.settings_general_scrollview, "field 'settings_general_scrollview'", ScrollView.class);
    target.settings_general_linear = Utils.findRequiredViewAsType(source, R.id.settings_general_linear, "field 'settings_general_linear'", LinearLayout.class);
    // From here each row binds as a block of four: outer container, inner container, primary text,
    // secondary text. The class check accepts a TextView subclass in either text slot, but not an
    // unrelated view.
    target.settings_general_default_tab_relative = Utils.findRequiredViewAsType(source, R.id.settings_general_default_tab_relative, "field 'settings_general_default_tab_relative'", RelativeLayout.class);
    target.settings_general_default_tab_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_general_default_tab_inner_relative, "field 'settings_general_default_tab_inner_relative'", RelativeLayout.class);
    target.settings_general_default_tab_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_general_default_tab_primary_text, "field 'settings_general_default_tab_primary_text'", TextView.class);
    target.settings_general_default_tab_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_general_default_tab_secondary_text, "field 'settings_general_default_tab_secondary_text'", TextView.class);
    target.settings_general_igdb_popup_relative = Utils.findRequiredViewAsType(source, R.id.settings_general_igdb_popup_relative, "field 'settings_general_igdb_popup_relative'", RelativeLayout.class);
    target.settings_general_igdb_popup_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_general_igdb_popup_inner_relative, "field 'settings_general_igdb_popup_inner_relative'", RelativeLayout.class);
    target.settings_general_igdb_popup_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_general_igdb_popup_primary_text, "field 'settings_general_igdb_popup_primary_text'", TextView.class);
    target.settings_general_igdb_popup_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_general_igdb_popup_secondary_text, "field 'settings_general_igdb_popup_secondary_text'", TextView.class);
    target.settings_general_date_format_relative = Utils.findRequiredViewAsType(source, R.id.settings_general_date_format_relative, "field 'settings_general_date_format_relative'", RelativeLayout.class);
    target.settings_general_date_format_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_general_date_format_inner_relative, "field 'settings_general_date_format_inner_relative'", RelativeLayout.class);
    target.settings_general_date_format_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_general_date_format_primary_text, "field 'settings_general_date_format_primary_text'", TextView.class);
    target.settings_general_date_format_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_general_date_format_secondary_text, "field 'settings_general_date_format_secondary_text'", TextView.class);
    // Dividers use findRequiredView, which checks presence only and yields a plain View, so the
    // target field must be typed to accept a View.
    target.settings_divider_1 = Utils.findRequiredView(source, R.id.settings_divider_1, "field 'settings_divider_1'");
    target.settings_general_max_limit_relative = Utils.findRequiredViewAsType(source, R.id.settings_general_max_limit_relative, "field 'settings_general_max_limit_relative'", RelativeLayout.class);
    target.settings_general_max_limit_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_general_max_limit_inner_relative, "field 'settings_general_max_limit_inner_relative'", RelativeLayout.class);
    target.settings_general_max_limit_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_general_max_limit_primary_text, "field 'settings_general_max_limit_primary_text'", TextView.class);
    target.settings_general_max_limit_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_general_max_limit_secondary_text, "field 'settings_general_max_limit_secondary_text'", TextView.class);
    target.settings_general_limit_type_relative = Utils.findRequiredViewAsType(source, R.id.settings_general_limit_type_relative, "field 'settings_general_limit_type_relative'", RelativeLayout.class);
    target.settings_general_limit_type_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_general_limit_type_inner_relative, "field 'settings_general_limit_type_inner_relative'", RelativeLayout.class);
    target.settings_general_limit_type_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_general_limit_type_primary_text, "field 'settings_general_limit_type_primary_text'", TextView.class);
    target.settings_general_limit_type_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_general_limit_type_secondary_text, "field 'settings_general_limit_type_secondary_text'", TextView.class);
    // The second divider is bound between the limit-type row and the custom-systems row only by
    // statement order. Lookup by id does not depend on where the view sits in the tree, so no
    // position is checked.
    target.settings_divider_2 = Utils.findRequiredView(source, R.id.settings_divider_2, "field 'settings_divider_2'");
    target.settings_general_custom_systems_type_relative = Utils.findRequiredViewAsType(source, R.id.settings_general_custom_systems_type_relative, "field 'settings_general_custom_systems_type_relative'", RelativeLayout.class);
    target.settings_general_custom_systems_type_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_general_custom_systems_type_inner_relative, "field 'settings_general_custom_systems_type_inner_relative'", RelativeLayout.class);
    target.settings_general_custom_systems_type_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_general_custom_systems_type_primary_text, "field 'settings_general_custom_systems_type_primary_text'", TextView.class);
    target.settings_general_custom_systems_type_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_general_custom_systems_type_secondary_text, "field 'settings_general_custom_systems_type_secondary_text'", TextView.class);
    target.settings_general_custom_fields_type_relative = Utils.findRequiredViewAsType(source, R.id.settings_general_custom_fields_type_relative, "field 'settings_general_custom_fields_type_relative'", RelativeLayout.class);
    target.settings_general_custom_fields_type_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_general_custom_fields_type_inner_relative, "field 'settings_general_custom_fields_type_inner_relative'", RelativeLayout.class);
    target.settings_general_custom_fields_type_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_general_custom_fields_type_primary_text, "field 'settings_general_custom_fields_type_primary_text'", TextView.class);
    target.settings_general_custom_fields_type_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_general_custom_fields_type_secondary_text, "field 'settings_general_custom_fields_type_secondary_text'", TextView.class);
  }

  /**
   * Empty body. The fields set by the constructor are not cleared here, and no reference to target
   * remains that could clear them.
   */
  @Override
  public void unbind() {
  }
}
