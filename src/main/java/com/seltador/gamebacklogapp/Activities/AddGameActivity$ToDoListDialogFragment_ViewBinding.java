package com.seltador.gamebacklogapp.Activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.a_2;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

/**
 * Sets each view field of the to-do fragment from the inflated view by layout id. The quoted label
 * names the field, which is not always the id. The empty-view text ids have underscores that the
 * field names drop.
 */
public class AddGameActivity$ToDoListDialogFragment_ViewBinding implements Unbinder {
    public AddGameActivity$ToDoListDialogFragment_ViewBinding(AddGameActivity.ToDoListDialogFragment toDoListDialogFragment, View view) {
        toDoListDialogFragment.toDoListCoordinatorLayout = a_2.c(view, R.id.toDoListCoordinatorLayout, "field 'toDoListCoordinatorLayout'", CoordinatorLayout.class);
        toDoListDialogFragment.toDoListRelativeLayout = a_2.c(view, R.id.toDoListRelativeLayout, "field 'toDoListRelativeLayout'", RelativeLayout.class);
        toDoListDialogFragment.toDoListAppBarLayout = a_2.c(view, R.id.toDoListAppBarLayout, "field 'toDoListAppBarLayout'", AppBarLayout.class);
        toDoListDialogFragment.toDoListToolbar = a_2.c(view, R.id.toDoListToolbar, "field 'toDoListToolbar'", Toolbar.class);
        toDoListDialogFragment.toDoListEmptyView = a_2.c(view, R.id.toDoListEmptyView, "field 'toDoListEmptyView'", RelativeLayout.class);
        toDoListDialogFragment.toDoListEmptyImage = a_2.c(view, R.id.toDoListEmptyImage, "field 'toDoListEmptyImage'", VectorMasterView.class);
        toDoListDialogFragment.toDoListEmptyViewNoProgressText = a_2.c(view, R.id.toDoListEmptyView_noProgressText, "field 'toDoListEmptyViewNoProgressText'", TextView.class);
        toDoListDialogFragment.toDoListEmptyViewHintText = a_2.c(view, R.id.toDoListEmptyView_hintText, "field 'toDoListEmptyViewHintText'", TextView.class);
        toDoListDialogFragment.toDoListInnerRelativeLayout = a_2.c(view, R.id.toDoListInnerRelativeLayout, "field 'toDoListInnerRelativeLayout'", RelativeLayout.class);
        toDoListDialogFragment.toDoRecyclerView = a_2.c(view, R.id.toDoRecyclerView, "field 'toDoRecyclerView'", RecyclerView.class);
    }
}
