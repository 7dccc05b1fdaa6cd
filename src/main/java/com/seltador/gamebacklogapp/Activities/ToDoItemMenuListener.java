package com.seltador.gamebacklogapp.Activities;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.seltador.gamebacklogapp.R;

import d.a.a.f_2;
import d.a.a.p;
import app.model.TodoItem;

/**
 * Handles the delete and edit entries of the popup opened for one to-do item.
 */
class ToDoItemMenuListener implements PopupMenu.OnMenuItemClickListener {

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
                // The DARK value passed to Z here is set again below when themeMode is 0, 1 or 2.
                f_2.d_2 normalDialogBuilder = new f_2.d_2(anchor.getContext())
                        .a0(R.string.delete_todo_confirm_dialog_title)
                        .m(R.string.delete_todo_confirm_dialog_content)
                        .Z(p.DARK)
                        .W(R.string.deleteString)
                        .K(R.string.cancel)
                        .S(new ToDoDeleteConfirmListener(ToDoItemMenuListener.this));
                // theme mode: 0 = dark, 1 = light, 2 = follow system
                switch (moreMenuListener.dialogFragment.themeMode) {
                    case 0:
                        normalDialogBuilder.Z(p.DARK)
                                .T(moreMenuListener.dialogFragment.l0().getColor(R.color.colorWhite))
                                .I(moreMenuListener.dialogFragment.l0().getColor(R.color.colorWhite));
                        break;
                    case 1:
                        normalDialogBuilder.Z(p.LIGHT)
                                .T(moreMenuListener.dialogFragment.l0().getColor(R.color.colorBlack))
                                .I(moreMenuListener.dialogFragment.l0().getColor(R.color.colorBlack));
                        break;
                    case 2:
                        // Mode 2 follows isSystemDarkMode, reusing the mode 0 or mode 1 settings.
                        if (moreMenuListener.dialogFragment.isSystemDarkMode) { // if system is dark, use dark theme
                            normalDialogBuilder.Z(p.DARK)
                                    .T(moreMenuListener.dialogFragment.l0().getColor(R.color.colorWhite))
                                    .I(moreMenuListener.dialogFragment.l0().getColor(R.color.colorWhite));
                        } else {
                            normalDialogBuilder.Z(p.LIGHT)
                                    .T(moreMenuListener.dialogFragment.l0().getColor(R.color.colorBlack))
                                    .I(moreMenuListener.dialogFragment.l0().getColor(R.color.colorBlack));
                        }
                        break;
                }

                normalDialogBuilder.Y();
                break;
            }
            case R.id.todo_menu_edit:
                TodoItem item = moreMenuListener.dialogFragment.todoItems.get(position);
                // Leading and trailing whitespace is trimmed before the text goes to the edit
                // dialog; the stored item text is not changed here.
                String commentText = item.getText().trim();
                moreMenuListener.dialogFragment.showEditToDoDialog(item, commentText, moreMenuListener.position);
                break;
        }
        // Always true, including for unmatched ids.
        return true;
    }
}
