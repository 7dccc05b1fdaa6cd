/*
 * Connects the views of the to-do list dialog fragment to its fields and releases them again. The
 * constructor finds ten views by id in source, casts each to its field's class and stores it on
 * target. unbind() then nulls this.target and every one of those fields. Calling unbind() twice
 * throws, because the first call leaves target null.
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

public class EditGameActivity$ToDoListDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound; it becomes null once unbind() has run, which is how a repeated
   * unbind() is detected.
   */
  private EditGameActivity.ToDoListDialogFragment target;

  public EditGameActivity$ToDoListDialogFragment_ViewBinding(EditGameActivity.ToDoListDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class,
    // so the layout must provide all ten; the quoted text names the field in that message.
    target.toDoListCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.toDoListCoordinatorLayout, "field 'toDoListCoordinatorLayout'", CoordinatorLayout.class);
    target.toDoListRelativeLayout = Utils.findRequiredViewAsType(source, R.id.toDoListRelativeLayout, "field 'toDoListRelativeLayout'", RelativeLayout.class);
    target.toDoListAppBarLayout = Utils.findRequiredViewAsType(source, R.id.toDoListAppBarLayout, "field 'toDoListAppBarLayout'", AppBarLayout.class);
    target.toDoListToolbar = Utils.findRequiredViewAsType(source, R.id.toDoListToolbar, "field 'toDoListToolbar'", Toolbar.class);
    target.toDoListEmptyView = Utils.findRequiredViewAsType(source, R.id.toDoListEmptyView, "field 'toDoListEmptyView'", RelativeLayout.class);
    target.toDoListEmptyImage = Utils.findRequiredViewAsType(source, R.id.toDoListEmptyImage, "field 'toDoListEmptyImage'", VectorMasterView.class);
    // The ids on this line and the next carry an underscore while their fields use camel case, so
    // renaming either side means changing these lines too.
    target.toDoListEmptyViewNoProgressText = Utils.findRequiredViewAsType(source, R.id.toDoListEmptyView_noProgressText, "field 'toDoListEmptyViewNoProgressText'", TextView.class);
    target.toDoListEmptyViewHintText = Utils.findRequiredViewAsType(source, R.id.toDoListEmptyView_hintText, "field 'toDoListEmptyViewHintText'", TextView.class);
    target.toDoListInnerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.toDoListInnerRelativeLayout, "field 'toDoListInnerRelativeLayout'", RelativeLayout.class);
    target.toDoRecyclerView = Utils.findRequiredViewAsType(source, R.id.toDoRecyclerView, "field 'toDoRecyclerView'", RecyclerView.class);
  }

  /**
   * Clears the view fields of target so it no longer holds its views after unbind().
   */
  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable for the nulling steps after this.target is
    // cleared.
    EditGameActivity.ToDoListDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
