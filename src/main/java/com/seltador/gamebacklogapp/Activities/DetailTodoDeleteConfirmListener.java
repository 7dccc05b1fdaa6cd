package com.seltador.gamebacklogapp.Activities;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Hands removal of the to-do at the captured position to the detail activity.
 */
class DetailTodoDeleteConfirmListener implements MaterialDialog.SingleButtonCallback {
    final DetailTodoMenuItemClickListener menuItemListener;

    DetailTodoDeleteConfirmListener(DetailTodoMenuItemClickListener todoMenuItemClickListener) {
        this.menuItemListener = todoMenuItemClickListener;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        menuItemListener.itemClickListener.detailActivity.removeToDoItem(menuItemListener.position);
    }
}
