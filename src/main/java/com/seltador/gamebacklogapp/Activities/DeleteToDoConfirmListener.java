package com.seltador.gamebacklogapp.Activities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Confirms deletion of a to-do item by reaching the fragment through the menu listener and its row
 * listener.
 */
class DeleteToDoConfirmListener implements MaterialDialog.SingleButtonCallback {
    final ToDoMenuItemClickListener menuListener;
    DeleteToDoConfirmListener(ToDoMenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // Uses the menu listener's own position, the one passed to onItemClick, rather than the
        // row listener's constructor position.
        menuListener.listener.dialogFragment.removeToDoItem(menuListener.position);
    }
}
