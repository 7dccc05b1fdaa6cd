package com.seltador.gamebacklogapp.Activities;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import b.a.n.d_2;

import com.seltador.gamebacklogapp.Adapters.TodoAdapter;
import com.seltador.gamebacklogapp.R;

/**
 * Opens the edit/delete popup for a tapped to-do row, styled to match the activity's theme.
 */
class TodoItemClickListener implements TodoAdapter.TodoClickListener {
       final GameDetailActivity detailActivity;

    TodoItemClickListener(GameDetailActivity gameDetailActivity) {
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
            d_2 contextThemeWrapper = new d_2( view.getContext(), R.style.PopupThemeDark);
            popup = new PopupMenu(contextThemeWrapper, view);
        }
        else if(detailActivity.themeMode == 1)
        {
            d_2 contextThemeWrapper = new d_2( view.getContext(), R.style.PopupThemeLight);
            popup = new PopupMenu(contextThemeWrapper, view);
        }
        else if(detailActivity.themeMode == 2)
        {
            if(detailActivity.darkTheme)
            {
                d_2 contextThemeWrapper = new d_2( view.getContext(), R.style.PopupThemeDark);
                popup = new PopupMenu(contextThemeWrapper, view);
            }
            else
            {
                d_2 contextThemeWrapper = new d_2( view.getContext(), R.style.PopupThemeLight);
                popup = new PopupMenu(contextThemeWrapper, view);
            }
        }

        // The row position and anchor view go to the menu listener, so edit and delete act on this
        // row.
        popup.setOnMenuItemClickListener(new TodoMenuItemClickListener(this, position, view));
        popup.c(R.menu.todo_more_menu);
        popup.g();
    }
}
