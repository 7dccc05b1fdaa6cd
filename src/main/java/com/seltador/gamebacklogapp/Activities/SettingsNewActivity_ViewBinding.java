/*
 * Binds each view of the settings screen to the matching field of a SettingsNewActivity by looking
 * up its id under the given root view. The screen is a coordinator layout with an app bar, a
 * toolbar and a scroll view. The scroll view holds a vertical list of rows: general, interface,
 * backup, restore, Steam id, Steam import, IGDB search, reset and about. Each row is an outer and
 * an inner RelativeLayout holding an icon plus primary and secondary text, and a divider follows
 * every row but the last. Code that reads these fields, such as the Steam sync callbacks, relies
 * on this constructor having run first.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;

public class SettingsNewActivity_ViewBinding implements Unbinder {
  /**
   * Each findRequiredViewAsType call finds the view with the given id under source and casts it to
   * the given class. The quoted field text only serves to describe the field when the view is
   * missing or of the wrong type, and in that case the call throws rather than leaving the field
   * unset.
   */
  public SettingsNewActivity_ViewBinding(SettingsNewActivity target, View source) {
    // SteamGamesCallback passes this coordinator layout to Snackbar.make as the anchor for its
    // sync messages.
    target.settingsCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.settingsCoordinatorLayout, "field 'settingsCoordinatorLayout'", CoordinatorLayout.class);
    target.settings_appbarlayout = Utils.findRequiredViewAsType(source, R.id.settings_appbarlayout, "field 'settings_appbarlayout'", AppBarLayout.class);
    target.settings_toolbar = Utils.findRequiredViewAsType(source, R.id.settings_toolbar, "field 'settings_toolbar'", Toolbar.class);
    // The scroll view wraps the linear container, and the rows below are bound in the same
    // top-to-bottom order they have inside it.
    target.settings_scrollview = Utils.findRequiredViewAsType(source, R.id.settings_scrollview, "field 'settings_scrollview'", ScrollView.class);
    target.settings_linear = Utils.findRequiredViewAsType(source, R.id.settings_linear, "field 'settings_linear'", LinearLayout.class);
    // General row: outer and inner RelativeLayout, icon, primary text and secondary text. Each
    // later row repeats this five-view pattern under its own id prefix.
    target.settings_general_relative = Utils.findRequiredViewAsType(source, R.id.settings_general_relative, "field 'settings_general_relative'", RelativeLayout.class);
    target.settings_general_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_general_inner_relative, "field 'settings_general_inner_relative'", RelativeLayout.class);
    target.settings_general_icon = Utils.findRequiredViewAsType(source, R.id.settings_general_icon, "field 'settings_general_icon'", ImageView.class);
    target.settings_general_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_general_primary_text, "field 'settings_general_primary_text'", TextView.class);
    target.settings_general_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_general_secondary_text, "field 'settings_general_secondary_text'", TextView.class);
    // Dividers are bound with findRequiredView and kept as plain View fields, because no cast to a
    // widget class is requested for them.
    target.settings_divider_1 = Utils.findRequiredView(source, R.id.settings_divider_1, "field 'settings_divider_1'");
    target.settings_interface_relative = Utils.findRequiredViewAsType(source, R.id.settings_interface_relative, "field 'settings_interface_relative'", RelativeLayout.class);
    target.settings_interface_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_interface_inner_relative, "field 'settings_interface_inner_relative'", RelativeLayout.class);
    target.settings_interface_icon = Utils.findRequiredViewAsType(source, R.id.settings_interface_icon, "field 'settings_interface_icon'", ImageView.class);
    target.settings_interface_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_interface_primary_text, "field 'settings_interface_primary_text'", TextView.class);
    target.settings_interface_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_interface_secondary_text, "field 'settings_interface_secondary_text'", TextView.class);
    target.settings_divider_2 = Utils.findRequiredView(source, R.id.settings_divider_2, "field 'settings_divider_2'");
    target.settings_backup_relative = Utils.findRequiredViewAsType(source, R.id.settings_backup_relative, "field 'settings_backup_relative'", RelativeLayout.class);
    target.settings_backup_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_backup_inner_relative, "field 'settings_backup_inner_relative'", RelativeLayout.class);
    target.settings_backup_icon = Utils.findRequiredViewAsType(source, R.id.settings_backup_icon, "field 'settings_backup_icon'", ImageView.class);
    target.settings_backup_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_backup_primary_text, "field 'settings_backup_primary_text'", TextView.class);
    target.settings_backup_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_backup_secondary_text, "field 'settings_backup_secondary_text'", TextView.class);
    target.settings_divider_3 = Utils.findRequiredView(source, R.id.settings_divider_3, "field 'settings_divider_3'");
    target.settings_restore_relative = Utils.findRequiredViewAsType(source, R.id.settings_restore_relative, "field 'settings_restore_relative'", RelativeLayout.class);
    target.settings_restore_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_restore_inner_relative, "field 'settings_restore_inner_relative'", RelativeLayout.class);
    target.settings_restore_icon = Utils.findRequiredViewAsType(source, R.id.settings_restore_icon, "field 'settings_restore_icon'", ImageView.class);
    target.settings_restore_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_restore_primary_text, "field 'settings_restore_primary_text'", TextView.class);
    target.settings_restore_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_restore_secondary_text, "field 'settings_restore_secondary_text'", TextView.class);
    target.settings_divider_35 = Utils.findRequiredView(source, R.id.settings_divider_35, "field 'settings_divider_35'");
    // Steam id row, laid out with the same five views as the other rows.
    target.settings_steam_id_relative = Utils.findRequiredViewAsType(source, R.id.settings_steam_id_relative, "field 'settings_steam_id_relative'", RelativeLayout.class);
    target.settings_steam_id_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_steam_id_inner_relative, "field 'settings_steam_id_inner_relative'", RelativeLayout.class);
    target.settings_steam_id_icon = Utils.findRequiredViewAsType(source, R.id.settings_steam_id_icon, "field 'settings_steam_id_icon'", ImageView.class);
    target.settings_steam_id_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_steam_id_primary_text, "field 'settings_steam_id_primary_text'", TextView.class);
    target.settings_steam_id_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_steam_id_secondary_text, "field 'settings_steam_id_secondary_text'", TextView.class);
    target.settings_divider_455 = Utils.findRequiredView(source, R.id.settings_divider_455, "field 'settings_divider_455'");
    // Steam import row. When a sync ends, SteamGamesCallback and ImportSnackbarCallback write the
    // public-import string back into its secondary text.
    target.settings_steam_import_relative = Utils.findRequiredViewAsType(source, R.id.settings_steam_import_relative, "field 'settings_steam_import_relative'", RelativeLayout.class);
    target.settings_steam_import_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_steam_import_inner_relative, "field 'settings_steam_import_inner_relative'", RelativeLayout.class);
    target.settings_steam_import_icon = Utils.findRequiredViewAsType(source, R.id.settings_steam_import_icon, "field 'settings_steam_import_icon'", ImageView.class);
    target.settings_steam_import_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_steam_import_primary_text, "field 'settings_steam_import_primary_text'", TextView.class);
    target.settings_steam_import_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_steam_import_secondary_text, "field 'settings_steam_import_secondary_text'", TextView.class);
    target.settings_divider_4555 = Utils.findRequiredView(source, R.id.settings_divider_4555, "field 'settings_divider_4555'");
    // IGDB search row. It is the only row that also carries a progress bar, which is bound right
    // after it.
    target.settings_igdb_search_relative = Utils.findRequiredViewAsType(source, R.id.settings_igdb_search_relative, "field 'settings_igdb_search_relative'", RelativeLayout.class);
    target.settings_igdb_search_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_igdb_search_inner_relative, "field 'settings_igdb_search_inner_relative'", RelativeLayout.class);
    target.settings_igdb_search_icon = Utils.findRequiredViewAsType(source, R.id.settings_igdb_search_icon, "field 'settings_igdb_search_icon'", ImageView.class);
    target.settings_igdb_search_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_igdb_search_primary_text, "field 'settings_igdb_search_primary_text'", TextView.class);
    target.settings_igdb_search_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_igdb_search_secondary_text, "field 'settings_igdb_search_secondary_text'", TextView.class);
    // This progress bar is looked up by the id pbLoading rather than an id matching the field
    // name. Renaming that id in the layout means changing this line too.
    target.pbLoading_igdb = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading_igdb'", ProgressBar.class);
    target.settings_divider_45 = Utils.findRequiredView(source, R.id.settings_divider_45, "field 'settings_divider_45'");
    // Reset row, with the same outer, inner, icon and two-text structure.
    target.settings_reset_relative = Utils.findRequiredViewAsType(source, R.id.settings_reset_relative, "field 'settings_reset_relative'", RelativeLayout.class);
    target.settings_reset_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_reset_inner_relative, "field 'settings_reset_inner_relative'", RelativeLayout.class);
    target.settings_reset_icon = Utils.findRequiredViewAsType(source, R.id.settings_reset_icon, "field 'settings_reset_icon'", ImageView.class);
    target.settings_reset_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_reset_primary_text, "field 'settings_reset_primary_text'", TextView.class);
    target.settings_reset_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_reset_secondary_text, "field 'settings_reset_secondary_text'", TextView.class);
    target.settings_divider_5 = Utils.findRequiredView(source, R.id.settings_divider_5, "field 'settings_divider_5'");
    // About row, the last one in the list, so no divider is bound after it.
    target.settings_about_relative = Utils.findRequiredViewAsType(source, R.id.settings_about_relative, "field 'settings_about_relative'", RelativeLayout.class);
    target.settings_about_inner_relative = Utils.findRequiredViewAsType(source, R.id.settings_about_inner_relative, "field 'settings_about_inner_relative'", RelativeLayout.class);
    target.settings_about_icon = Utils.findRequiredViewAsType(source, R.id.settings_about_icon, "field 'settings_about_icon'", ImageView.class);
    target.settings_about_primary_text = Utils.findRequiredViewAsType(source, R.id.settings_about_primary_text, "field 'settings_about_primary_text'", TextView.class);
    target.settings_about_secondary_text = Utils.findRequiredViewAsType(source, R.id.settings_about_secondary_text, "field 'settings_about_secondary_text'", TextView.class);
  }

  /**
   * Unbind does nothing, so the activity's fields keep pointing at the views after it is called.
   */
  @Override
  public void unbind() {
  }
}
