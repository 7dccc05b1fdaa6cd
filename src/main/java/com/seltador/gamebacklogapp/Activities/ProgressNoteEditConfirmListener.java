/*
 * Handles the Save result of the progress note edit dialog: it writes the entered text into the
 * note at the menu listener's position inside a Realm write transaction, then refreshes the whole
 * list and the notes view.
 */
package com.seltador.gamebacklogapp.Activities;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

class ProgressNoteEditConfirmListener implements  MaterialDialog.InputCallback{
    final ProgressNoteMenuListener menuListener;

    ProgressNoteEditConfirmListener(ProgressNoteMenuListener progressNoteMenuListener) {
        this.menuListener = progressNoteMenuListener;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        // The note's setter runs between beginTransaction and commitTransaction, so the new text
        // is written as one Realm commit.
        menuListener.detailActivity.realm.beginTransaction();
        menuListener.detailActivity.progressNotes.get(menuListener.position).setCommentText(input.toString());
        menuListener.detailActivity.realm.commitTransaction();
        RecyclerView.Adapter adapter = menuListener.detailActivity.gameDetailProgressNotesRecyclerView.getAdapter();
        // Every row is rebound, because the adapter is not told which single position changed.
        adapter.notifyDataSetChanged();
        menuListener.detailActivity.updateProgressNotesView();
    }
}
