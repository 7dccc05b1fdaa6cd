/*
 * Removes a to-do item after the delete confirmation is accepted, reaching the to-do fragment
 * through the more-menu listener and using the position the item menu listener holds.
 */
package com.seltador.gamebacklogapp.Activities;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ToDoDeleteConfirmListener implements MaterialDialog.SingleButtonCallback {

    final ToDoItemMenuListener menuListener;

    ToDoDeleteConfirmListener(ToDoItemMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        menuListener.moreMenuListener.dialogFragment.removeToDoItem(menuListener.position);
    }
}
