package com.seltador.gamebacklogapp.Activities;

import d.a.a.b_2;
import d.a.a.f_2;

/**
 * Confirmation callback for deleting a comment. The action argument is never checked, so every
 * call removes the entry at the menu row's position.
 */
class DeleteCommentConfirmListener implements f_2.m {
    final CommentMenuItemClickListener listener;

    DeleteCommentConfirmListener(CommentMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(f_2 dialog, b_2 action) {
        // The position is read from the menu listener when the callback fires, not copied when
        // this listener is built.
        listener.dialogFragment.deleteComment(listener.position);
    }
}
