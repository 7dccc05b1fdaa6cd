package com.seltador.gamebacklogapp.Activities;

import d.a.a.b_2;
import d.a.a.f_2;

class ToDoDeleteConfirmListener implements f_2.m {

    final ToDoItemMenuListener menuListener;

    ToDoDeleteConfirmListener(ToDoItemMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void a(f_2 dialog, b_2 which) {
        // Uses the index captured when the item's menu was opened, not a fresh lookup.
        menuListener.moreMenuListener.dialogFragment.deleteToDoItem(menuListener.position);
    }
}
