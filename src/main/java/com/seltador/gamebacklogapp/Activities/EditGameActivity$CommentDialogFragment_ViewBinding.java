/*
 * Connects the views of the comment list dialog fragment to its fields and later releases them.
 * The constructor looks up each view by id in source and stores it on target. unbind() drops
 * target and nulls each field, so the fragment stops holding the view tree. A second unbind() call
 * throws, because target is already null.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

public class EditGameActivity$CommentDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind(); a null value marks a binding that was
   * already cleared.
   */
  private EditGameActivity.CommentDialogFragment target;

  /**
   * Each lookup throws when its id is missing from source or holds a view of another class, so the
   * layout must contain all nine ids with these types; the quoted field name goes into that error
   * message.
   */
  public EditGameActivity$CommentDialogFragment_ViewBinding(EditGameActivity.CommentDialogFragment target, View source) {
    this.target = target;
    target.commentListRelativeLayout = Utils.findRequiredViewAsType(source, R.id.commentListRelativeLayout, "field 'commentListRelativeLayout'", RelativeLayout.class);
    target.commentListAppBarLayout = Utils.findRequiredViewAsType(source, R.id.commentListAppBarLayout, "field 'commentListAppBarLayout'", AppBarLayout.class);
    target.commentListToolbar = Utils.findRequiredViewAsType(source, R.id.commentListToolbar, "field 'commentListToolbar'", Toolbar.class);
    target.progressNotesEmptyView = Utils.findRequiredViewAsType(source, R.id.progressNotesEmptyView, "field 'progressNotesEmptyView'", RelativeLayout.class);
    target.progressNotesEmptyImage = Utils.findRequiredViewAsType(source, R.id.progressNotesEmptyImage, "field 'progressNotesEmptyImage'", VectorMasterView.class);
    target.progressNotesEmptyView_noProgressText = Utils.findRequiredViewAsType(source, R.id.progressNotesEmptyView_noProgressText, "field 'progressNotesEmptyView_noProgressText'", TextView.class);
    target.progressNotesEmptyView_hintText = Utils.findRequiredViewAsType(source, R.id.progressNotesEmptyView_hintText, "field 'progressNotesEmptyView_hintText'", TextView.class);
    target.commentListInnerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.commentListInnerRelativeLayout, "field 'commentListInnerRelativeLayout'", RelativeLayout.class);
    target.addCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.addCommentRecyclerView, "field 'addCommentRecyclerView'", RecyclerView.class);
  }

  /**
   * Clears every bound field, so target no longer holds its views after unbind().
   */
  @Override
  public void unbind() {
    // Copying target to a local before clearing this.target lets the nulling steps below still
    // reach the fragment while the binding already reads as cleared.
    EditGameActivity.CommentDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentListRelativeLayout = null;
    target.commentListAppBarLayout = null;
    target.commentListToolbar = null;
    target.progressNotesEmptyView = null;
    target.progressNotesEmptyImage = null;
    target.progressNotesEmptyView_noProgressText = null;
    target.progressNotesEmptyView_hintText = null;
    target.commentListInnerRelativeLayout = null;
    target.addCommentRecyclerView = null;
  }
}
