package com.seltador.gamebacklogapp.Activities;

import android.view.View;

import d.a.a.b_2;
import d.a.a.f_2;

/**
 * Runs for the delete confirmation built in ProgressNoteMenuListener. It acts on that listener's
 * activity and its captured position.
 */
class ProgressNoteDeleteConfirmListener implements f_2.m {
    final ProgressNoteMenuListener menuListener;

    ProgressNoteDeleteConfirmListener(ProgressNoteMenuListener popupListener) {
        this.menuListener = popupListener;
    }

    @Override
    public void a(f_2 dialog, b_2 which) {
        // The list is shortened first, so the size passed below already excludes the removed note.
        // The position must still be in range or remove throws IndexOutOfBoundsException.
        menuListener.detailActivity.progressNotes.remove(menuListener.position);
        menuListener.detailActivity.deleteProgressNote(menuListener.position);
        menuListener.detailActivity.progressNotesAdapter.x(menuListener.position);
        menuListener.detailActivity.progressNotesAdapter.u(menuListener.position, menuListener.detailActivity.progressNotes.size());
        menuListener.detailActivity.updateProgressNotesView();
        // Deleting the last remaining note, for example 1 note down to 0, hides the list and shows
        // the empty text.
        if(menuListener.detailActivity.progressNotes.isEmpty()){
            menuListener.detailActivity.gameDetailProgressNotesRecyclerView.setVisibility(View.GONE);
            menuListener.detailActivity.gameDetailProgressNotesEmptyTextView.setVisibility(View.VISIBLE);
        }
        else{
            menuListener.detailActivity.gameDetailProgressNotesRecyclerView.setVisibility(View.VISIBLE);
            menuListener.detailActivity.gameDetailProgressNotesEmptyTextView.setVisibility(View.GONE);
        }
    }
}
