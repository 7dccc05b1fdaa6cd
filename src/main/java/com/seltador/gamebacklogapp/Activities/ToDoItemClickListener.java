package com.seltador.gamebacklogapp.Activities;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import androidx.appcompat.view.ContextThemeWrapper;

import com.seltador.gamebacklogapp.Adapters.TodoAdapter;
import com.seltador.gamebacklogapp.R;

/**
 * Opens the more-menu for a to-do row, with a popup theme chosen from the fragment's themeIndex.
 */
class ToDoItemClickListener implements TodoAdapter.TodoClickListener {
    final AddGameActivity.ToDoListDialogFragment dialogFragment;
    final int position;

    ToDoItemClickListener(AddGameActivity.ToDoListDialogFragment dialogFragment, int position) {
        this.dialogFragment = dialogFragment;
        this.position = position;
    }

    @Override
    public void onItemClick(View v, int position) {

        PopupMenu popup = null;

        // Theme 0 maps to the dark theme and 1 to the light one. For 2 the theme depends on
        // popupMenuDark.
        int themeIndex = dialogFragment.themeIndex;

        if(themeIndex == 0) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(v.getContext(),
                    R.style.PopupThemeDark);
            popup = new PopupMenu(wrapper, v);
        } else if(themeIndex == 1) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(v.getContext(),
                    R.style.PopupThemeLight);
            popup = new PopupMenu(wrapper, v);
        } else if(themeIndex == 2) {
            // popup theme follows the fragment's dark/light setting
            if(dialogFragment.popupMenuDark) {
                ContextThemeWrapper wrapper = new ContextThemeWrapper(v.getContext(),
                        R.style.PopupThemeDark);
                popup = new PopupMenu(wrapper, v);
            } else {
                ContextThemeWrapper wrapper = new ContextThemeWrapper(v.getContext(),
                        R.style.PopupThemeLight);

                popup = new PopupMenu(wrapper, v);
            }
        }

        // The position handed on is this click's argument, not the one given to the constructor.
        popup.setOnMenuItemClickListener(new ToDoMenuItemClickListener(this, position, v));

        popup.inflate(R.menu.todo_more_menu);
        popup.show();

    }
}
