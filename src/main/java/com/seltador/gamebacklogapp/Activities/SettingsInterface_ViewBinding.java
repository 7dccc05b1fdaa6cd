/*
 * Fills the view fields of a SettingsInterface instance by looking up ids in a given view tree,
 * all within the constructor. It binds a coordinator layout, app bar, toolbar, scroll view and
 * linear container. It then binds five rows of four views each, an outer RelativeLayout, an inner
 * RelativeLayout, and a primary and a secondary TextView, with one untyped divider after the first
 * row. Every lookup is required, so source must hold each id before the target's fields are read.
 * The binder keeps no state, and its unbind does nothing.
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

public class SettingsInterface_ViewBinding implements Unbinder {
  /**
   * Assignments run in the listed order. ButterKnife's Utils throws IllegalStateException on a
   * missing id or on a view that is not of the requested class, so a failure leaves only the
   * earlier fields set. There are 26 statements, so a layout lacking only the fav-icon secondary
   * text would complete 25 assignments and throw on the last. Fields are written directly, so they
   * cannot be private in SettingsInterface.
   */
  public SettingsInterface_ViewBinding(SettingsInterface target, View source) {
    // Unlike the underscore ids around it, this id is in camel case, so the layout must use
    // exactly this name.
    target.settingsInterfaceCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.settingsInterfaceCoordinatorLayout, "field 'settingsInterfaceCoordinatorLayout'", CoordinatorLayout.class);
    target.settings_interface_appbarlayout = Utils.findRequiredViewAsType(source, R.id.settings_interface_appbarlayout, "field 'settings_interface_appbarlayout'", AppBarLayout.class);
    target.settings_interface_toolbar = Utils.findRequiredViewAsType(source, R.id.settings_interface_toolbar, "field 'settings_interface_toolbar'", Toolbar.class);
    target.settings_interface_scrollview = Utils.findRequiredViewAsType(source, R.id.settings_interface_scrollview, "field 'settings_interface_scrollview'", ScrollView.class);
    target.settings_interface_linear = Utils.findRequiredViewAsType(source, R.id.settings_interface_linear, "field 'settings_interface_linear'", LinearLayout.class);
    target.settings_interface_theme_relative = Utils.findRequiredViewAsType(source, R.id.settings_interface_theme_relative, "field 'settings_interface_theme_relative'", RelativeLayout.class);
    target.settings_interface_theme_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_interface_theme_inner_relative, "field 'settings_interface_theme_inner_relative'", RelativeLayout.class);
    target.settings_interface_theme_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_interface_theme_primary_text, "field 'settings_interface_theme_primary_text'", TextView.class);
    target.settings_interface_theme_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_interface_theme_secondary_text, "field 'settings_interface_theme_secondary_text'", TextView.class);
    // findRequiredView only confirms that the id is present and returns a View, so the widget type
    // in the layout is not checked and the field must accept a plain View.
    target.settings_divider_1 = Utils.findRequiredView(source, R.id.settings_divider_1, "field 'settings_divider_1'");
    // Ids are resolved anywhere under source, so these rows bind wherever they are nested. If the
    // layout repeats an id, the lookup returns whichever match the search reaches first.
    target.settings_interface_custom_theme_relative = Utils.findRequiredViewAsType(source, R.id.settings_interface_custom_theme_relative, "field 'settings_interface_custom_theme_relative'", RelativeLayout.class);
    target.settings_interface_custom_theme_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_interface_custom_theme_inner_relative, "field 'settings_interface_custom_theme_inner_relative'", RelativeLayout.class);
    target.settings_interface_custom_theme_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_interface_custom_theme_primary_text, "field 'settings_interface_custom_theme_primary_text'", TextView.class);
    target.settings_interface_custom_theme_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_interface_custom_theme_secondary_text, "field 'settings_interface_custom_theme_secondary_text'", TextView.class);
    target.settings_interface_card_background_relative = Utils.findRequiredViewAsType(source, R.id.settings_interface_card_background_relative, "field 'settings_interface_card_background_relative'", RelativeLayout.class);
    target.settings_interface_card_background_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_interface_card_background_inner_relative, "field 'settings_interface_card_background_inner_relative'", RelativeLayout.class);
    target.settings_interface_card_background_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_interface_card_background_primary_text, "field 'settings_interface_card_background_primary_text'", TextView.class);
    target.settings_interface_card_background_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_interface_card_background_secondary_text, "field 'settings_interface_card_background_secondary_text'", TextView.class);
    target.settings_interface_card_layout_relative = Utils.findRequiredViewAsType(source, R.id.settings_interface_card_layout_relative, "field 'settings_interface_card_layout_relative'", RelativeLayout.class);
    target.settings_interface_card_layout_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_interface_card_layout_inner_relative, "field 'settings_interface_card_layout_inner_relative'", RelativeLayout.class);
    target.settings_interface_card_layout_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_interface_card_layout_primary_text, "field 'settings_interface_card_layout_primary_text'", TextView.class);
    target.settings_interface_card_layout_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_interface_card_layout_secondary_text, "field 'settings_interface_card_layout_secondary_text'", TextView.class);
    target.settings_interface_fav_icon_relative = Utils.findRequiredViewAsType(source, R.id.settings_interface_fav_icon_relative, "field 'settings_interface_fav_icon_relative'", RelativeLayout.class);
    target.settings_interface_fav_icon_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_interface_fav_icon_inner_relative, "field 'settings_interface_fav_icon_inner_relative'", RelativeLayout.class);
    target.settings_interface_fav_icon_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_interface_fav_icon_primary_text, "field 'settings_interface_fav_icon_primary_text'", TextView.class);
    target.settings_interface_fav_icon_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_interface_fav_icon_secondary_text, "field 'settings_interface_fav_icon_secondary_text'", TextView.class);
  }

  /**
   * Empty body. No reference to target survives the constructor, so calling this leaves every
   * bound field in place.
   */
  @Override
  public void unbind() {
  }
}
