package com.seltador.gamebacklogapp.Activities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Positive-button handler of the note-delete confirmation; it deletes the comment chosen through
 * the row menu.
 */
class DeleteCommentConfirmListener implements MaterialDialog.SingleButtonCallback {
    final CommentMenuItemClickListener listener;

    DeleteCommentConfirmListener(CommentMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // The index comes from the menu listener. It is read when the button is pressed, not when
        // the dialog was built.
        listener.dialogFragment.deleteComment(listener.position);
    }
}
