package com.seltador.gamebacklogapp.Activities;

import d.a.a.b_2;
import d.a.a.f_2;

/**
 * Confirmation callback for deleting a to-do. The action is ignored and the index comes from the
 * menu listener.
 */
class DeleteToDoConfirmListener implements f_2.m {
    final ToDoMenuItemClickListener menuListener;
    DeleteToDoConfirmListener(ToDoMenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void a(f_2 dialog, b_2 action) {
        menuListener.listener.dialogFragment.removeToDoItem(menuListener.position);
    }
}
