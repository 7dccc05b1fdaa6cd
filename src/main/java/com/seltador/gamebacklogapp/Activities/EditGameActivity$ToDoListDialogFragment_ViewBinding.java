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

public class EditGameActivity$ToDoListDialogFragment_ViewBinding implements Unbinder {
  public EditGameActivity$ToDoListDialogFragment_ViewBinding(EditGameActivity.ToDoListDialogFragment target,
      View source) {
    // Each quoted name must match the field assigned on its line, not the id.
    target.toDoListCoordinatorLayout = a_2.c(source, R.id.toDoListCoordinatorLayout, "field 'toDoListCoordinatorLayout'", CoordinatorLayout.class);
    target.toDoListRelativeLayout = a_2.c(source, R.id.toDoListRelativeLayout, "field 'toDoListRelativeLayout'", RelativeLayout.class);
    target.toDoListAppBarLayout = a_2.c(source, R.id.toDoListAppBarLayout, "field 'toDoListAppBarLayout'", AppBarLayout.class);
    target.toDoListToolbar = a_2.c(source, R.id.toDoListToolbar, "field 'toDoListToolbar'", Toolbar.class);
    target.toDoListEmptyView = a_2.c(source, R.id.toDoListEmptyView, "field 'toDoListEmptyView'", RelativeLayout.class);
    target.toDoListEmptyImage = a_2.c(source, R.id.toDoListEmptyImage, "field 'toDoListEmptyImage'", VectorMasterView.class);
    // The id keeps underscores but the field and quoted name are camel case; the string follows
    // the field.
    target.toDoListEmptyViewNoProgressText = a_2.c(source, R.id.toDoListEmptyView_noProgressText, "field 'toDoListEmptyViewNoProgressText'", TextView.class);
    target.toDoListEmptyViewHintText = a_2.c(source, R.id.toDoListEmptyView_hintText, "field 'toDoListEmptyViewHintText'", TextView.class);
    target.toDoListInnerRelativeLayout = a_2.c(source, R.id.toDoListInnerRelativeLayout, "field 'toDoListInnerRelativeLayout'", RelativeLayout.class);
    target.toDoRecyclerView = a_2.c(source, R.id.toDoRecyclerView, "field 'toDoRecyclerView'", RecyclerView.class);
  }

  /**
   * Nothing is cleared here, so target keeps its views after unbind().
   */
  @Override
  public void unbind() {
  }
}
