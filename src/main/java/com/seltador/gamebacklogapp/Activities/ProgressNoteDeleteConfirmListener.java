/*
 * Handles the positive button of the progress note delete confirmation dialog. It removes the note
 * at the menu listener's position from the detail screen's list, calls the screen's
 * deleteProgressNote with that same index, and tells the adapter which rows moved. It then toggles
 * between the note list and the empty-state text, depending on whether any notes remain.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ProgressNoteDeleteConfirmListener implements MaterialDialog.SingleButtonCallback {
    /**
     * Supplies both the detail activity and the position that was chosen when the popup menu was
     * opened.
     */
    final ProgressNoteMenuListener menuListener;

    ProgressNoteDeleteConfirmListener(ProgressNoteMenuListener popupListener) {
        this.menuListener = popupListener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The list entry is removed before deleteProgressNote runs, and both receive the same
        // position value.
        menuListener.detailActivity.progressNotes.remove(menuListener.position);
        menuListener.detailActivity.deleteProgressNote(menuListener.position);
        menuListener.detailActivity.progressNotesAdapter.notifyItemRemoved(menuListener.position);
        // The count is read after removal, so it covers every row that shifted up; for example,
        // with 5 notes and position 1, the list drops to 4 and rows 1 through 4 are rebound with
        // their new indices.
        menuListener.detailActivity.progressNotesAdapter.notifyItemRangeChanged(menuListener.position, menuListener.detailActivity.progressNotes.size());
        menuListener.detailActivity.updateProgressNotesView();
        // An empty list hides the recycler view and shows the empty text, so the screen never
        // shows a blank list.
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
