package com.seltador.gamebacklogapp.Activities;

import android.view.View;

import androidx.appcompat.widget.g0;

import b.a.n.d_2;

import com.seltador.gamebacklogapp.Adapters.TodoAdapter;
import com.seltador.gamebacklogapp.R;

/**
 * Opens the more-menu for a to-do row, with a popup theme chosen from the fragment's playStatus.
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

        g0 popup = null;

        // Status 0 maps to the dark theme and 1 to the light one. For 2 the theme depends on
        // isCompleted.
        int playStatus = dialogFragment.playStatus;

        if(playStatus == 0) {
            d_2 wrapper = new d_2(v.getContext(),
                    R.style.PopupThemeDark);
            popup = new g0(wrapper, v);
        } else if(playStatus == 1) {
            d_2 wrapper = new d_2(v.getContext(),
                    R.style.PopupThemeLight);
            popup = new g0(wrapper, v);
        } else if(playStatus == 2) {
            // popup theme follows the fragment's dark/light setting
            if(dialogFragment.isCompleted) {
                d_2 wrapper = new d_2(v.getContext(),
                        R.style.PopupThemeDark);
                popup = new g0(wrapper, v);
            } else {
                d_2 wrapper = new d_2(v.getContext(),
                        R.style.PopupThemeLight);

                popup = new g0(wrapper, v);
            }
        }

        // The position handed on is this click's argument, not the one given to the constructor.
        popup.f(new ToDoMenuItemClickListener(this, position, v));

        popup.c(R.menu.todo_more_menu);
        popup.g();

    }
}
