/*
 * Saves an edited progress note. It writes the new text into the fragment's note at the stored
 * position inside a Realm transaction, then refreshes the list and tells the activity the notes
 * changed.
 */
package com.seltador.gamebacklogapp.Activities;

import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.Realm;

class ProgressNoteInputListener implements MaterialDialog.InputCallback {

    final ProgressItemMenuListener listener;

    ProgressNoteInputListener(ProgressItemMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        // try-with-resources closes the Realm instance after the commit.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            listener.dialogFragment.comments.get(listener.position).setCommentText(input.toString());
            realm.commitTransaction();
        }
        listener.dialogFragment.addCommentRecyclerView.getAdapter().notifyDataSetChanged();
        ((EditGameActivity) listener.dialogFragment.getActivity()).onProgressNotesChanged();
    }
}
