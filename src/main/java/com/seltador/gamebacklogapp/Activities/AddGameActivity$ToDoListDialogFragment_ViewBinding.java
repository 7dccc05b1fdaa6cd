/*
 * Binds the to-do dialog fragment's ten views, from the coordinator layout down to the recycler
 * view, into the fragment's fields, and clears them on unbind. Construction must come before any
 * use of those fields. unbind may run once only, because it nulls the stored target and a second
 * call throws.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

public class AddGameActivity$ToDoListDialogFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the views; unbind sets it to null, and that null marks the binding as
     * cleared.
     */
    private AddGameActivity.ToDoListDialogFragment target;

    /**
     * Every lookup checks the found view against the given class, and the quoted name labels the
     * error when the id is absent from the view. All ten ids must therefore exist in the layout
     * handed in.
     */
    public AddGameActivity$ToDoListDialogFragment_ViewBinding(AddGameActivity.ToDoListDialogFragment toDoListDialogFragment, View view) {
        this.target = toDoListDialogFragment;
        toDoListDialogFragment.toDoListCoordinatorLayout = Utils.findRequiredViewAsType(view, R.id.toDoListCoordinatorLayout, "field 'toDoListCoordinatorLayout'", CoordinatorLayout.class);
        toDoListDialogFragment.toDoListRelativeLayout = Utils.findRequiredViewAsType(view, R.id.toDoListRelativeLayout, "field 'toDoListRelativeLayout'", RelativeLayout.class);
        toDoListDialogFragment.toDoListAppBarLayout = Utils.findRequiredViewAsType(view, R.id.toDoListAppBarLayout, "field 'toDoListAppBarLayout'", AppBarLayout.class);
        toDoListDialogFragment.toDoListToolbar = Utils.findRequiredViewAsType(view, R.id.toDoListToolbar, "field 'toDoListToolbar'", Toolbar.class);
        toDoListDialogFragment.toDoListEmptyView = Utils.findRequiredViewAsType(view, R.id.toDoListEmptyView, "field 'toDoListEmptyView'", RelativeLayout.class);
        toDoListDialogFragment.toDoListEmptyImage = Utils.findRequiredViewAsType(view, R.id.toDoListEmptyImage, "field 'toDoListEmptyImage'", VectorMasterView.class);
        toDoListDialogFragment.toDoListEmptyViewNoProgressText = Utils.findRequiredViewAsType(view, R.id.toDoListEmptyView_noProgressText, "field 'toDoListEmptyViewNoProgressText'", TextView.class);
        toDoListDialogFragment.toDoListEmptyViewHintText = Utils.findRequiredViewAsType(view, R.id.toDoListEmptyView_hintText, "field 'toDoListEmptyViewHintText'", TextView.class);
        toDoListDialogFragment.toDoListInnerRelativeLayout = Utils.findRequiredViewAsType(view, R.id.toDoListInnerRelativeLayout, "field 'toDoListInnerRelativeLayout'", RelativeLayout.class);
        toDoListDialogFragment.toDoRecyclerView = Utils.findRequiredViewAsType(view, R.id.toDoRecyclerView, "field 'toDoRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddGameActivity.ToDoListDialogFragment target = this.target;
        // Guards against a double unbind, since the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the constructor is nulled here, so the fragment keeps no view
        // references after unbind. Adding a binding means adding its reset too.
        target.toDoListCoordinatorLayout = null;
        target.toDoListRelativeLayout = null;
        target.toDoListAppBarLayout = null;
        target.toDoListToolbar = null;
        target.toDoListEmptyView = null;
        target.toDoListEmptyImage = null;
        target.toDoListEmptyViewNoProgressText = null;
        target.toDoListEmptyViewHintText = null;
        target.toDoListInnerRelativeLayout = null;
        target.toDoRecyclerView = null;
    }
}
