package com.seltador.gamebacklogapp.Activities;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.seltador.gamebacklogapp.R;

import d.a.a.f_2;
import d.a.a.p;
import app.model.TodoItem;

/**
 * Handles edit and delete for one to-do row. The position indexes detailActivity.customGroupList
 * as it was when the popup opened.
 */
class TodoMenuItemClickListener implements PopupMenu.OnMenuItemClickListener{
       final TodoItemClickListener itemClickListener;
       final int position;
       final View view;

    TodoMenuItemClickListener(TodoItemClickListener todoItemClickListener, int position, View view) {
        this.itemClickListener = todoItemClickListener;
        this.position = position;
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.todo_menu_edit:
                TodoItem mParentItem = (TodoItem) itemClickListener.detailActivity.customGroupList.get(position);
                // The current text is passed trimmed, while mParentItem itself is passed
                // unchanged.
                String mCurrentInput = mParentItem.getText().trim();
                itemClickListener.detailActivity.showTodoEditDialog(mParentItem, mCurrentInput);

                break;

            case R.id.todo_menu_delete:
                f_2.d_2 builder = new f_2.d_2(view.getContext());
                builder.a0(R.string.delete_todo_confirm_dialog_title);
                builder.m(R.string.delete_todo_confirm_dialog_content);
                builder.Z(p.DARK);
                builder.W(R.string.deleteString);
                builder.K(R.string.cancel);
                builder.S(new TodoDeleteConfirmListener(this));
                // Uses the same theme rule as the progress-note delete dialog: 0 dark, 1 light, 2
                // follows darkTheme. Other values keep DARK from above with no button colors set.
                if(itemClickListener.detailActivity.themeMode == 0)
                {
                    builder.Z(p.DARK);
                    builder.T(itemClickListener.detailActivity.getResources().getColor(R.color.colorWhite));
                    builder.I(itemClickListener.detailActivity.getResources().getColor(R.color.colorWhite));
                }
                else if(itemClickListener.detailActivity.themeMode == 1)
                {
                    builder.Z(p.LIGHT);
                    builder.T(itemClickListener.detailActivity.getResources().getColor(R.color.colorBlack));
                    builder.I(itemClickListener.detailActivity.getResources().getColor(R.color.colorBlack));
                }
                else if(itemClickListener.detailActivity.themeMode == 2)
                {
                    if(itemClickListener.detailActivity.darkTheme)
                    {
                        builder.Z(p.DARK);
                        builder.T(itemClickListener.detailActivity.getResources().getColor(R.color.colorWhite));
                        builder.I(itemClickListener.detailActivity.getResources().getColor(R.color.colorWhite));
                    }
                    else
                    {
                        builder.Z(p.LIGHT);
                        builder.T(itemClickListener.detailActivity.getResources().getColor(R.color.colorBlack));
                        builder.I(itemClickListener.detailActivity.getResources().getColor(R.color.colorBlack));
                    }
                }
                builder.Y();

                break;
        }

        // Returning true marks every click as handled.
        return true;
    }
}
