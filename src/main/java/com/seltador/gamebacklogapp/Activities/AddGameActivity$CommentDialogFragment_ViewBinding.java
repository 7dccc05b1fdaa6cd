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
 * Sets each view field of the comment fragment from the inflated view, one layout id per field.
 * The quoted label names the field being set.
 */
public class AddGameActivity$CommentDialogFragment_ViewBinding implements Unbinder {
    public AddGameActivity$CommentDialogFragment_ViewBinding(AddGameActivity.CommentDialogFragment commentDialogFragment, View view) {
        commentDialogFragment.commentListRelativeLayout = a_2.c(view, R.id.commentListRelativeLayout, "field 'commentListRelativeLayout'", RelativeLayout.class);
        commentDialogFragment.commentListAppBarLayout = a_2.c(view, R.id.commentListAppBarLayout, "field 'commentListAppBarLayout'", AppBarLayout.class);
        commentDialogFragment.commentListToolbar = a_2.c(view, R.id.commentListToolbar, "field 'commentListToolbar'", Toolbar.class);
        commentDialogFragment.progressNotesEmptyView = a_2.c(view, R.id.progressNotesEmptyView, "field 'progressNotesEmptyView'", RelativeLayout.class);
        commentDialogFragment.progressNotesEmptyImage = a_2.c(view, R.id.progressNotesEmptyImage, "field 'progressNotesEmptyImage'", VectorMasterView.class);
        commentDialogFragment.progressNotesEmptyView_noProgressText = a_2.c(view, R.id.progressNotesEmptyView_noProgressText, "field 'progressNotesEmptyView_noProgressText'", TextView.class);
        commentDialogFragment.progressNotesEmptyView_hintText = a_2.c(view, R.id.progressNotesEmptyView_hintText, "field 'progressNotesEmptyView_hintText'", TextView.class);
        commentDialogFragment.commentListInnerRelativeLayout = a_2.c(view, R.id.commentListInnerRelativeLayout, "field 'commentListInnerRelativeLayout'", RelativeLayout.class);
        commentDialogFragment.addCommentRecyclerView = a_2.c(view, R.id.addCommentRecyclerView, "field 'addCommentRecyclerView'", RecyclerView.class);
    }
}
