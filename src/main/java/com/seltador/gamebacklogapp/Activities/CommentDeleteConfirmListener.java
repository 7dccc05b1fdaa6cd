package com.seltador.gamebacklogapp.Activities;

import d.a.a.b_2;
import d.a.a.f_2;

class CommentDeleteConfirmListener implements f_2.m {

    final ProgressItemMenuListener listener;

    CommentDeleteConfirmListener(ProgressItemMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(f_2 dialog, b_2 which) {
        // Removes the note at the index captured when its popup menu was opened.
        listener.dialogFragment.deleteComment(listener.position);
    }
}
