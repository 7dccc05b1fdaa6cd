package com.seltador.gamebacklogapp.Activities;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.g0;

import com.seltador.gamebacklogapp.R;

import d.a.a.f_2;
import d.a.a.p;
import app.model.TodoItem;

/**
 * Handles the to-do more-menu: edit opens the fragment's edit dialog, and delete asks for
 * confirmation first.
 */
class ToDoMenuItemClickListener implements g0.d_2 {
    final ToDoItemClickListener listener;
    final int position;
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
                TodoItem toDoItem = listener.dialogFragment.toDoList.get(position);
                String toDoText = toDoItem.getText().trim();
                //launch edit T0Do Item Dialog
                listener.dialogFragment.showEditToDoDialog(toDoItem, toDoText, listener.position);
                break;
            case R.id.todo_menu_delete:

                f_2.d_2 builder = new f_2.d_2(view.getContext());
                // The DARK theme set in this chain is set again below for statuses 0 to 2. Any
                // other status keeps DARK without the T/I colour calls.
                builder.a0(R.string.delete_todo_confirm_dialog_title)
                        .m(R.string.delete_todo_confirm_dialog_content)
                        .Z(p.DARK)
                        .W(R.string.deleteString)
                        .K(R.string.cancel)
                        .S(new DeleteToDoConfirmListener(this));

                // Theme and button colours follow the same mapping as the popup: 0 is dark with
                // white, 1 is light with black, and 2 is chosen by isCompleted.
                if(listener.dialogFragment.playStatus == 0) {
                    builder.Z(p.DARK)
                            .T(listener.dialogFragment.l0().getColor(R.color.colorWhite))
                            .I(listener.dialogFragment.l0().getColor(R.color.colorWhite));
                } else if(listener.dialogFragment.playStatus == 1) {
                    builder.Z(p.LIGHT)
                            .T(listener.dialogFragment.l0().getColor(R.color.colorBlack))
                            .I(listener.dialogFragment.l0().getColor(R.color.colorBlack));
                } else if(listener.dialogFragment.playStatus == 2) {
                    if(listener.dialogFragment.isCompleted) {
                        builder.Z(p.DARK)
                               .T(listener.dialogFragment.l0().getColor(R.color.colorWhite))
                               .I(listener.dialogFragment.l0().getColor(R.color.colorWhite));
                    } else {
                        builder.Z(p.LIGHT)
                            .T(listener.dialogFragment.l0().getColor(R.color.colorBlack))
                            .I(listener.dialogFragment.l0().getColor(R.color.colorBlack));
                    }

                }

                builder.Y();

                break;
        }
        return true;
    }
}
