package com.seltador.gamebacklogapp.Activities;

import d.a.a.b_2;
import d.a.a.f_2;

/**
 * Hands removal of the to-do at the captured position to the detail activity.
 */
class TodoDeleteConfirmListener implements f_2.m {
    final TodoMenuItemClickListener menuItemListener;

    TodoDeleteConfirmListener(TodoMenuItemClickListener todoMenuItemClickListener) {
        this.menuItemListener = todoMenuItemClickListener;
    }

    @Override
    public void a( f_2 dialog,  b_2 which) {
        menuItemListener.itemClickListener.detailActivity.removeToDoItem(menuItemListener.position);
    }
}
