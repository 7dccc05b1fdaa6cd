/*
 * Binds nine SearchSystemActivity fields to views found by id in a root view, covering the outer
 * layouts, the toolbar, the list and the search view. unbind() nulls them again.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lapism.searchview.widget.SearchView;

/**
 * Keeps a reference to the activity only between construction and unbind().
 */
public class SearchSystemActivity_ViewBinding implements Unbinder {
    private SearchSystemActivity target;

    /**
     * Each lookup throws an IllegalStateException carrying the quoted field text if its id is
     * absent or the view has another class. Lines that ran before a failure have already filled
     * their fields.
     */
    public SearchSystemActivity_ViewBinding(SearchSystemActivity target, View source) {
        this.target = target;
        target.searchSystemRelativeLayout = Utils.findRequiredViewAsType(source, R.id.searchSystemRelativeLayout, "field 'searchSystemRelativeLayout'", RelativeLayout.class);
        target.searchSystemCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.searchSystemCoordinatorLayout, "field 'searchSystemCoordinatorLayout'", CoordinatorLayout.class);
        // The fab field uses the short id R.id.fab, so the layout in source must contain a
        // FloatingActionButton under exactly that id.
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
        target.searchSystemAppBarLayout = Utils.findRequiredViewAsType(source, R.id.searchSystemAppBarLayout, "field 'searchSystemAppBarLayout'", AppBarLayout.class);
        target.searchSystemToolbarFrameLayout = Utils.findRequiredViewAsType(source, R.id.searchSystemToolbarFrameLayout, "field 'searchSystemToolbarFrameLayout'", FrameLayout.class);
        target.searchSystemToolbar = Utils.findRequiredViewAsType(source, R.id.searchSystemToolbar, "field 'searchSystemToolbar'", Toolbar.class);
        target.searchSystemRecyclerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.searchSystemRecyclerRelativeLayout, "field 'searchSystemRecyclerRelativeLayout'", RelativeLayout.class);
        target.searchSystemRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchSystemRecyclerView, "field 'searchSystemRecyclerView'", RecyclerView.class);
        // This SearchView comes from the imported widget package rather than android.widget, so
        // code using this field gets that library's API.
        target.searchSystemSearchView = Utils.findRequiredViewAsType(source, R.id.searchSystemSearchView, "field 'searchSystemSearchView'", SearchView.class);
    }

    @Override
    public void unbind() {
        SearchSystemActivity target = this.target;
        // Reading target into a local first lets the null check reject a repeat call before any
        // field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchSystemRelativeLayout = null;
        target.searchSystemCoordinatorLayout = null;
        target.fab = null;
        target.searchSystemAppBarLayout = null;
        target.searchSystemToolbarFrameLayout = null;
        target.searchSystemToolbar = null;
        target.searchSystemRecyclerRelativeLayout = null;
        target.searchSystemRecyclerView = null;
        target.searchSystemSearchView = null;
    }
}
