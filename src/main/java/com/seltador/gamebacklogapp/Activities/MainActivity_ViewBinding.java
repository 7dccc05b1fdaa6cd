/*
 * Binds MainActivity's six layout, toolbar text and search fields to views found by id in a root
 * view, and clears them again in unbind(), which refuses a second call.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.lapism.searchview.widget.SearchView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Every lookup is required: a missing id or a view of another class throws, with the quoted
     * field text in the message.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.mainCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.mainCoordinatorLayout,
                "field 'mainCoordinatorLayout'", CoordinatorLayout.class);
        target.mainAppbarlayout = Utils.findRequiredViewAsType(source, R.id.mainAppbarlayout, "field 'mainAppbarlayout'", AppBarLayout.class);
        target.mainToolbarTitleText = Utils.findRequiredViewAsType(source, R.id.mainToolbarTitleText, "field 'mainToolbarTitleText'", TextView.class);
        target.mainToolbarSortedByText = Utils.findRequiredViewAsType(source, R.id.mainToolbarSortedByText, "field 'mainToolbarSortedByText'", TextView.class);
        target.mainToolbarSortFilterText = Utils.findRequiredViewAsType(source, R.id.mainToolbarSortFilterText, "field 'mainToolbarSortFilterText'", TextView.class);
        // The field searchView is filled from the id search_view_game, so the field name and the
        // id differ; renaming either one must keep this line in step.
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view_game, "field 'searchView'", SearchView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Guards against double unbinding, since target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainCoordinatorLayout = null;
        target.mainAppbarlayout = null;
        target.mainToolbarTitleText = null;
        target.mainToolbarSortedByText = null;
        target.mainToolbarSortFilterText = null;
        target.searchView = null;
    }
}
