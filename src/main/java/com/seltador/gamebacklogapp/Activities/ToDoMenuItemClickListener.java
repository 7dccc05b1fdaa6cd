package com.seltador.gamebacklogapp.Activities;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.seltador.gamebacklogapp.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import app.model.TodoItem;

class ToDoMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Row listener that created the popup; it gives access to the fragment and to its own stored
     * position.
     */
    final ToDoItemClickListener listener;
    /**
     * Row index passed to onItemClick when the popup opened.
     */
    final int position;
    /**
     * Anchor view of the popup; its context builds the delete dialog.
     */
    final View view;


    ToDoMenuItemClickListener(ToDoItemClickListener listener, int position, View view) {
        this.listener = listener;
        this.position = position;
        this.view = view;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.todo_menu_edit:
                // Looks up by this listener's position, which throws if the index no longer fits
                // the list.
                TodoItem toDoItem = listener.dialogFragment.toDoList.get(position);
                // The text is trimmed before it prefills the edit dialog.
                String toDoText = toDoItem.getText().trim();
                //launch edit T0Do Item Dialog
                listener.dialogFragment.showEditToDoDialog(toDoItem, toDoText, listener.position);
                break;
            case R.id.todo_menu_delete:

                // Nothing is removed here; removal waits for the positive button through
                // DeleteToDoConfirmListener.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(view.getContext());
                // The DARK theme set in this chain is set again below for themes 0 to 2. Any
                // other theme keeps DARK without the T/I colour calls.
                builder.title(R.string.delete_todo_confirm_dialog_title)
                        .content(R.string.delete_todo_confirm_dialog_content)
                        .theme(Theme.DARK)
                        .positiveText(R.string.deleteString)
                        .negativeText(R.string.cancel)
                        .onPositive(new DeleteToDoConfirmListener(this));

                // Theme and button colours follow the same mapping as the popup: 0 is dark with
                // white, 1 is light with black, and 2 is chosen by popupMenuDark.
                if(listener.dialogFragment.themeIndex == 0) {
                    builder.theme(Theme.DARK)
                            .positiveColor(listener.dialogFragment.getResources().getColor(R.color.colorWhite))
                            .negativeColor(listener.dialogFragment.getResources().getColor(R.color.colorWhite));
                } else if(listener.dialogFragment.themeIndex == 1) {
                    builder.theme(Theme.LIGHT)
                            .positiveColor(listener.dialogFragment.getResources().getColor(R.color.colorBlack))
                            .negativeColor(listener.dialogFragment.getResources().getColor(R.color.colorBlack));
                } else if(listener.dialogFragment.themeIndex == 2) {
                    if(listener.dialogFragment.popupMenuDark) {
                        builder.theme(Theme.DARK)
                               .positiveColor(listener.dialogFragment.getResources().getColor(R.color.colorWhite))
                               .negativeColor(listener.dialogFragment.getResources().getColor(R.color.colorWhite));
                    } else {
                        builder.theme(Theme.LIGHT)
                            .positiveColor(listener.dialogFragment.getResources().getColor(R.color.colorBlack))
                            .negativeColor(listener.dialogFragment.getResources().getColor(R.color.colorBlack));
                    }

                }

                // Shown directly from the builder, since no view inside the dialog needs setup
                // first.
                builder.show();

                break;
        }
        // Every item is reported as handled, including ids matched by neither case.
        return true;
    }
}
