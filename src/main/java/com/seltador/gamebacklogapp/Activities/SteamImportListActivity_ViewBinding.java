/*
 * Fills the view fields of a SteamImportListActivity from the given root view. It binds the
 * constraint and linear containers, the app bar with a relative layout, the toolbar and three
 * toolbar TextViews, and the list's RecyclerView. It also binds an empty-state group made of a
 * relative layout, an image, a title and a hint text. Every lookup is required and typed, so an
 * absent id or a view of another class throws an exception naming the field.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;

public class SteamImportListActivity_ViewBinding implements Unbinder {
    public SteamImportListActivity_ViewBinding(SteamImportListActivity steamImportListActivity, View view) {
        steamImportListActivity.import_steam_constraint = Utils.findRequiredViewAsType(view, R.id.import_steam_constraint, "field 'import_steam_constraint'", ConstraintLayout.class);
        steamImportListActivity.import_steam_linear = Utils.findRequiredViewAsType(view, R.id.import_steam_linear, "field 'import_steam_linear'", LinearLayout.class);
        steamImportListActivity.import_steam_appbarlayout = Utils.findRequiredViewAsType(view, R.id.import_steam_appbarlayout, "field 'import_steam_appbarlayout'", AppBarLayout.class);
        steamImportListActivity.import_steam_toolbar_relative = Utils.findRequiredViewAsType(view, R.id.import_steam_toolbar_relative, "field 'import_steam_toolbar_relative'", RelativeLayout.class);
        steamImportListActivity.import_steam_toolbar = Utils.findRequiredViewAsType(view, R.id.import_steam_toolbar, "field 'import_steam_toolbar'", Toolbar.class);
        steamImportListActivity.import_steamToolbarTitleText = Utils.findRequiredViewAsType(view, R.id.import_steamToolbarTitleText, "field 'import_steamToolbarTitleText'", TextView.class);
        steamImportListActivity.import_steamToolbarSortedByText = Utils.findRequiredViewAsType(view, R.id.import_steamToolbarSortedByText, "field 'import_steamToolbarSortedByText'", TextView.class);
        steamImportListActivity.import_steamToolbarSortFilterText = Utils.findRequiredViewAsType(view, R.id.import_steamToolbarSortFilterText, "field 'import_steamToolbarSortFilterText'", TextView.class);
        // The recyclerView field is bound to the import_steam_recyclerview id. Because the field
        // name and the id differ, renaming either side must keep this line in step.
        steamImportListActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.import_steam_recyclerview, "field 'recyclerView'", RecyclerView.class);
        // The four empty-state views are required as well, so the layout must contain all of them
        // whether or not they are visible.
        steamImportListActivity.importEmptyViewRelative = Utils.findRequiredViewAsType(view, R.id.importEmptyViewRelative, "field 'importEmptyViewRelative'", RelativeLayout.class);
        steamImportListActivity.importEmptyImage = Utils.findRequiredViewAsType(view, R.id.importEmptyImage, "field 'importEmptyImage'", ImageView.class);
        steamImportListActivity.importEmptyViewTitleText = Utils.findRequiredViewAsType(view, R.id.importEmptyViewTitleText, "field 'importEmptyViewTitleText'", TextView.class);
        steamImportListActivity.importEmptyViewHintText = Utils.findRequiredViewAsType(view, R.id.importEmptyViewHintText, "field 'importEmptyViewHintText'", TextView.class);
    }

    /**
     * Empty body; calling it clears no field and releases nothing.
     */
    @Override
    public void unbind() {
    }
}
