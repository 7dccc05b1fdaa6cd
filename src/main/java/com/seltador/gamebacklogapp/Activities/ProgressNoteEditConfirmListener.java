package com.seltador.gamebacklogapp.Activities;

import androidx.recyclerview.widget.RecyclerView;

import d.a.a.f_2;

/**
 * Writes the edited text into the note at the captured position, refreshes the list and saves the
 * notes.
 */
class ProgressNoteEditConfirmListener implements  f_2.g_2{
    final ProgressNoteMenuListener menuListener;

    ProgressNoteEditConfirmListener(ProgressNoteMenuListener progressNoteMenuListener) {
        this.menuListener = progressNoteMenuListener;
    }

    @Override
    public void a(f_2 dialog, CharSequence input) {
        menuListener.detailActivity.realm.a();
        // The input is stored as given, without trimming.
        menuListener.detailActivity.progressNotes.get(menuListener.position).setCommentText(input.toString());
        menuListener.detailActivity.realm.j();
        menuListener.detailActivity.realm.close();
        RecyclerView.Adapter adapter = menuListener.detailActivity.gameDetailProgressNotesRecyclerView.getAdapter();
        adapter.q();
        menuListener.detailActivity.saveProgressNotes();
    }
}
