package com.seltador.gamebacklogapp.Activities;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import b.a.n.d_2;

import com.seltador.gamebacklogapp.Adapters.TodoAdapter;
import com.seltador.gamebacklogapp.R;

/**
 * Opens the more-options popup for a to-do row, styled by the fragment's themeMode.
 */
class ToDoItemMoreMenuListener implements TodoAdapter.TodoClickListener {

    final EditGameActivity.ToDoListDialogFragment dialogFragment;
    final int position;

    ToDoItemMoreMenuListener(EditGameActivity.ToDoListDialogFragment dialogFragment, int position) {
        this.dialogFragment = dialogFragment;
        this.position = position;
    }

    @Override
    public void onItemClick(final View anchor, final int position) {
        PopupMenu popup = null;
        // theme mode: 0 = dark, 1 = light, 2 = follow system
        switch (dialogFragment.themeMode) {
            case 0:
                d_2 darkWrapper = new d_2(anchor.getContext(), R.style.PopupThemeDark);
                popup = new PopupMenu(darkWrapper, anchor);
                break;
            case 1:
                d_2 lightWrapper = new d_2(anchor.getContext(), R.style.PopupThemeLight);
                popup = new PopupMenu(lightWrapper, anchor);
                break;
            case 2:
                // Mode 2 picks the same styles as modes 0 and 1 according to isSystemDarkMode.
                if (dialogFragment.isSystemDarkMode) { // dark system
                    darkWrapper = new d_2(anchor.getContext(), R.style.PopupThemeDark);
                    popup = new PopupMenu(darkWrapper, anchor);
                } else {
                    lightWrapper = new d_2(anchor.getContext(), R.style.PopupThemeLight);
                    popup = new PopupMenu(lightWrapper, anchor);
                }
                break;

        }

        // The position parameter shadows the field; the menu listener receives the clicked row's
        // position.
        popup.setOnMenuItemClickListener(new ToDoItemMenuListener(ToDoItemMoreMenuListener.this, position, anchor));
        popup.inflate(R.menu.todo_more_menu);
        popup.show();
    }

}
