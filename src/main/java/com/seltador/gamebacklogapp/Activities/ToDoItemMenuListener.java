package com.seltador.gamebacklogapp.Activities;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.seltador.gamebacklogapp.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import app.model.TodoItem;

class ToDoItemMenuListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Gives access to the to-do fragment and to its own position, which the edit branch passes on.
     */
    final ToDoItemMoreMenuListener moreMenuListener;
    final int position;
    final View anchor;

    ToDoItemMenuListener(ToDoItemMoreMenuListener moreMenuListener, int position, View anchor) {
        this.moreMenuListener = moreMenuListener;
        this.position = position;
        this.anchor = anchor;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.todo_menu_delete: {
                // The DARK value passed to theme here is set again below when themeIndex is 0, 1 or 2.
                MaterialDialog.Builder normalDialogBuilder = new MaterialDialog.Builder(anchor.getContext())
                        .title(R.string.delete_todo_confirm_dialog_title)
                        .content(R.string.delete_todo_confirm_dialog_content)
                        .theme(Theme.DARK)
                        .positiveText(R.string.deleteString)
                        .negativeText(R.string.cancel)
                        .onPositive(new ToDoDeleteConfirmListener(ToDoItemMenuListener.this));
                // theme mode: 0 = dark, 1 = light, 2 = follow system
                switch (moreMenuListener.dialogFragment.themeIndex) {
                    case 0:
                        // Dark dialogs get white buttons and light ones get black, so the positive
                        // and negative labels contrast with the background.
                        normalDialogBuilder.theme(Theme.DARK)
                                .positiveColor(moreMenuListener.dialogFragment.getResources().getColor(R.color.colorWhite))
                                .negativeColor(moreMenuListener.dialogFragment.getResources().getColor(R.color.colorWhite));
                        break;
                    case 1:
                        normalDialogBuilder.theme(Theme.LIGHT)
                                .positiveColor(moreMenuListener.dialogFragment.getResources().getColor(R.color.colorBlack))
                                .negativeColor(moreMenuListener.dialogFragment.getResources().getColor(R.color.colorBlack));
                        break;
                    case 2:
                        // Mode 2 follows popupMenuDark, reusing the mode 0 or mode 1 settings.
                        if (moreMenuListener.dialogFragment.popupMenuDark) { // if system is dark, use dark theme
                            normalDialogBuilder.theme(Theme.DARK)
                                    .positiveColor(moreMenuListener.dialogFragment.getResources().getColor(R.color.colorWhite))
                                    .negativeColor(moreMenuListener.dialogFragment.getResources().getColor(R.color.colorWhite));
                        } else {
                            normalDialogBuilder.theme(Theme.LIGHT)
                                    .positiveColor(moreMenuListener.dialogFragment.getResources().getColor(R.color.colorBlack))
                                    .negativeColor(moreMenuListener.dialogFragment.getResources().getColor(R.color.colorBlack));
                        }
                        break;
                }

                // Nothing is removed here; removal waits for the positive button.
                normalDialogBuilder.show();
                break;
            }
            case R.id.todo_menu_edit:
                TodoItem item = moreMenuListener.dialogFragment.toDoList.get(position);
                // Trimming strips leading and trailing whitespace, so "  buy dlc " is offered for
                // editing as "buy dlc".
                String commentText = item.getText().trim();
                moreMenuListener.dialogFragment.showEditTodoDialog(item, commentText, moreMenuListener.position);
                break;
        }
        // Every click reports as handled, even for ids outside both cases.
        return true;
    }
}
