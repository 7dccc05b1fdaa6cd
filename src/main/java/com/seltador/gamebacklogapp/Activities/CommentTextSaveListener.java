package com.seltador.gamebacklogapp.Activities;

import com.afollestad.materialdialogs.MaterialDialog;
import app.model.Comment;

/**
 * Saves the edited progress-note text from the edit dialog back into the shared comment list, then
 * refreshes both the list view and the activity.
 */
class CommentTextSaveListener implements MaterialDialog.InputCallback {
    final CommentMenuItemClickListener listener;

    CommentTextSaveListener(CommentMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence charSequence) {
        // Edits the Comment object in place at the menu listener's stored index; no new entry is
        // created.
        Comment updatedComment = listener.dialogFragment.commentList.get(listener.position);
        updatedComment.setCommentText(charSequence.toString());
        // A full refresh redraws every row. The activity call afterwards runs its own update from
        // the changed list.
        listener.dialogFragment.addCommentRecyclerView.getAdapter().notifyDataSetChanged();
        ((AddGameActivity)listener.dialogFragment.getActivity()).fillCommentFromLastGame();
    }
}
