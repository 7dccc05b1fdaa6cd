package com.seltador.gamebacklogapp.Activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.a_2;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

/**
 * Fills the view fields of a CommentDialogFragment from the inflated source view, one id per
 * field.
 */
public class EditGameActivity$CommentDialogFragment_ViewBinding implements Unbinder {
  public EditGameActivity$CommentDialogFragment_ViewBinding(EditGameActivity.CommentDialogFragment target, View source) {
    // The quoted name must match the field being assigned; update it together with any field
    // rename.
    target.commentListRelativeLayout = a_2.c(source, R.id.commentListRelativeLayout, "field 'commentListRelativeLayout'", RelativeLayout.class);
    target.commentListAppBarLayout = a_2.c(source, R.id.commentListAppBarLayout, "field 'commentListAppBarLayout'", AppBarLayout.class);
    target.commentListToolbar = a_2.c(source, R.id.commentListToolbar, "field 'commentListToolbar'", Toolbar.class);
    target.progressNotesEmptyView = a_2.c(source, R.id.progressNotesEmptyView, "field 'progressNotesEmptyView'", RelativeLayout.class);
    target.progressNotesEmptyImage = a_2.c(source, R.id.progressNotesEmptyImage, "field 'progressNotesEmptyImage'", VectorMasterView.class);
    target.progressNotesEmptyView_noProgressText = a_2.c(source, R.id.progressNotesEmptyView_noProgressText, "field 'progressNotesEmptyView_noProgressText'", TextView.class);
    target.progressNotesEmptyView_hintText = a_2.c(source, R.id.progressNotesEmptyView_hintText, "field 'progressNotesEmptyView_hintText'", TextView.class);
    target.commentListInnerRelativeLayout = a_2.c(source, R.id.commentListInnerRelativeLayout, "field 'commentListInnerRelativeLayout'", RelativeLayout.class);
    target.addCommentRecyclerView = a_2.c(source, R.id.addCommentRecyclerView, "field 'addCommentRecyclerView'", RecyclerView.class);
  }

  /**
   * Leaves every field assigned, so target keeps its views after unbind().
   */
  @Override
  public void unbind() {
  }
}
