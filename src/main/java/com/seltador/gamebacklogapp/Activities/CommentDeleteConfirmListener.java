/*
 * Deletes a progress note once the user confirms the delete dialog, by asking the owning comment
 * fragment to remove the entry at the position the menu listener holds.
 */
package com.seltador.gamebacklogapp.Activities;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CommentDeleteConfirmListener implements MaterialDialog.SingleButtonCallback {

    final ProgressItemMenuListener listener;

    CommentDeleteConfirmListener(ProgressItemMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        listener.dialogFragment.removeComment(listener.position);
    }
}
