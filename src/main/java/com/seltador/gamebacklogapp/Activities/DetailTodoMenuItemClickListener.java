package com.seltador.gamebacklogapp.Activities;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.seltador.gamebacklogapp.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import app.model.TodoItem;

/**
 * Handles edit and delete for one to-do row. The position indexes detailActivity.toDoList
 * as it was when the popup opened.
 */
class DetailTodoMenuItemClickListener implements PopupMenu.OnMenuItemClickListener{
       final DetailTodoItemClickListener itemClickListener;
       final int position;
       final View view;

    DetailTodoMenuItemClickListener(DetailTodoItemClickListener todoItemClickListener, int position, View view) {
        this.itemClickListener = todoItemClickListener;
        this.position = position;
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.todo_menu_edit:
                TodoItem mParentItem = (TodoItem) itemClickListener.detailActivity.toDoList.get(position);
                // The current text is passed trimmed, while mParentItem itself is passed
                // unchanged.
                String mCurrentInput = mParentItem.getText().trim();
                itemClickListener.detailActivity.showTodoEditDialog(mParentItem, mCurrentInput);

                break;

            case R.id.todo_menu_delete:
                MaterialDialog.Builder builder = new MaterialDialog.Builder(view.getContext());
                builder.title(R.string.delete_todo_confirm_dialog_title);
                builder.content(R.string.delete_todo_confirm_dialog_content);
                builder.theme(Theme.DARK);
                builder.positiveText(R.string.deleteString);
                builder.negativeText(R.string.cancel);
                builder.onPositive(new DetailTodoDeleteConfirmListener(this));
                // Uses the same theme rule as the progress-note delete dialog: 0 dark, 1 light, 2
                // follows darkTheme. Other values keep DARK from above with no button colors set.
                if(itemClickListener.detailActivity.themeMode == 0)
                {
                    builder.theme(Theme.DARK);
                    builder.positiveColor(itemClickListener.detailActivity.getResources().getColor(R.color.colorWhite));
                    builder.negativeColor(itemClickListener.detailActivity.getResources().getColor(R.color.colorWhite));
                }
                else if(itemClickListener.detailActivity.themeMode == 1)
                {
                    builder.theme(Theme.LIGHT);
                    builder.positiveColor(itemClickListener.detailActivity.getResources().getColor(R.color.colorBlack));
                    builder.negativeColor(itemClickListener.detailActivity.getResources().getColor(R.color.colorBlack));
                }
                else if(itemClickListener.detailActivity.themeMode == 2)
                {
                    if(itemClickListener.detailActivity.darkTheme)
                    {
                        builder.theme(Theme.DARK);
                        builder.positiveColor(itemClickListener.detailActivity.getResources().getColor(R.color.colorWhite));
                        builder.negativeColor(itemClickListener.detailActivity.getResources().getColor(R.color.colorWhite));
                    }
                    else
                    {
                        builder.theme(Theme.LIGHT);
                        builder.positiveColor(itemClickListener.detailActivity.getResources().getColor(R.color.colorBlack));
                        builder.negativeColor(itemClickListener.detailActivity.getResources().getColor(R.color.colorBlack));
                    }
                }
                builder.show();

                break;
        }

        // Returning true marks every click as handled.
        return true;
    }
}
