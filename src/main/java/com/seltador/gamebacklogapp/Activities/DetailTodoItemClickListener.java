package com.seltador.gamebacklogapp.Activities;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import androidx.appcompat.view.ContextThemeWrapper;

import com.seltador.gamebacklogapp.Adapters.TodoAdapter;
import com.seltador.gamebacklogapp.R;

/**
 * Opens the edit/delete popup for a tapped to-do row, styled to match the activity's theme.
 */
class DetailTodoItemClickListener implements TodoAdapter.TodoClickListener {
       final GameDetailActivity detailActivity;

    DetailTodoItemClickListener(GameDetailActivity gameDetailActivity) {
        this.detailActivity = gameDetailActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        PopupMenu popup = null;
        // The style comes from wrapping the view's context: 0 dark, 1 light, 2 follows darkTheme.
        // popup stays null for any other themeMode, so the calls below need one of these three
        // values.
        if(detailActivity.themeMode == 0)
        {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper( view.getContext(), R.style.PopupThemeDark);
            popup = new PopupMenu(contextThemeWrapper, view);
        }
        else if(detailActivity.themeMode == 1)
        {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper( view.getContext(), R.style.PopupThemeLight);
            popup = new PopupMenu(contextThemeWrapper, view);
        }
        else if(detailActivity.themeMode == 2)
        {
            if(detailActivity.darkTheme)
            {
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper( view.getContext(), R.style.PopupThemeDark);
                popup = new PopupMenu(contextThemeWrapper, view);
            }
            else
            {
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper( view.getContext(), R.style.PopupThemeLight);
                popup = new PopupMenu(contextThemeWrapper, view);
            }
        }

        // The row position and anchor view go to the menu listener, so edit and delete act on this
        // row.
        popup.setOnMenuItemClickListener(new DetailTodoMenuItemClickListener(this, position, view));
        popup.inflate(R.menu.todo_more_menu);
        popup.show();
    }
}
