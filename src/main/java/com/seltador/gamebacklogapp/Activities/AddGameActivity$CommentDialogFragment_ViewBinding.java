/*
 * Binds the comment dialog fragment's views from an inflated layout into the fragment's fields,
 * and clears them again. The constructor looks up each view by resource id and writes it straight
 * into the matching field, so those fields are only usable after construction. unbind releases
 * them and works once only: it nulls the stored target, and a second call finds null and throws.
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

public class AddGameActivity$CommentDialogFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets it to null, and that null is what marks the
     * binding as released.
     */
    private AddGameActivity.CommentDialogFragment target;

    /**
     * Each lookup searches the given root view for the id and checks it against the requested
     * class. The quoted field name goes into the error ButterKnife raises when a view is missing,
     * so every one of these ids must exist in the layout passed in.
     */
    public AddGameActivity$CommentDialogFragment_ViewBinding(AddGameActivity.CommentDialogFragment commentDialogFragment, View view) {
        this.target = commentDialogFragment;
        commentDialogFragment.commentListRelativeLayout = Utils.findRequiredViewAsType(view, R.id.commentListRelativeLayout, "field 'commentListRelativeLayout'", RelativeLayout.class);
        commentDialogFragment.commentListAppBarLayout = Utils.findRequiredViewAsType(view, R.id.commentListAppBarLayout, "field 'commentListAppBarLayout'", AppBarLayout.class);
        commentDialogFragment.commentListToolbar = Utils.findRequiredViewAsType(view, R.id.commentListToolbar, "field 'commentListToolbar'", Toolbar.class);
        commentDialogFragment.progressNotesEmptyView = Utils.findRequiredViewAsType(view, R.id.progressNotesEmptyView, "field 'progressNotesEmptyView'", RelativeLayout.class);
        commentDialogFragment.progressNotesEmptyImage = Utils.findRequiredViewAsType(view, R.id.progressNotesEmptyImage, "field 'progressNotesEmptyImage'", VectorMasterView.class);
        commentDialogFragment.progressNotesEmptyView_noProgressText = Utils.findRequiredViewAsType(view, R.id.progressNotesEmptyView_noProgressText, "field 'progressNotesEmptyView_noProgressText'", TextView.class);
        commentDialogFragment.progressNotesEmptyView_hintText = Utils.findRequiredViewAsType(view, R.id.progressNotesEmptyView_hintText, "field 'progressNotesEmptyView_hintText'", TextView.class);
        commentDialogFragment.commentListInnerRelativeLayout = Utils.findRequiredViewAsType(view, R.id.commentListInnerRelativeLayout, "field 'commentListInnerRelativeLayout'", RelativeLayout.class);
        commentDialogFragment.addCommentRecyclerView = Utils.findRequiredViewAsType(view, R.id.addCommentRecyclerView, "field 'addCommentRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddGameActivity.CommentDialogFragment target = this.target;
        // A repeat call finds target already null and throws, rather than quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the bound views. Any field added
        // to the constructor needs a matching line here, or that view stays referenced after
        // unbind.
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
