package com.seltador.gamebacklogapp.Activities;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import androidx.appcompat.view.ContextThemeWrapper;

import com.seltador.gamebacklogapp.Adapters.TodoAdapter;
import com.seltador.gamebacklogapp.R;

/**
 * Opens the more-options popup for a to-do row, styled by the fragment's themeIndex.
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
        switch (dialogFragment.themeIndex) {
            case 0:
                // ContextThemeWrapper applies the popup style to the menu without changing the
                // activity theme.
                ContextThemeWrapper darkWrapper = new ContextThemeWrapper(anchor.getContext(), R.style.PopupThemeDark);
                popup = new PopupMenu(darkWrapper, anchor);
                break;
            case 1:
                ContextThemeWrapper lightWrapper = new ContextThemeWrapper(anchor.getContext(), R.style.PopupThemeLight);
                popup = new PopupMenu(lightWrapper, anchor);
                break;
            case 2:
                // Mode 2 picks the same styles as modes 0 and 1 according to popupMenuDark.
                if (dialogFragment.popupMenuDark) { // dark system
                    darkWrapper = new ContextThemeWrapper(anchor.getContext(), R.style.PopupThemeDark);
                    popup = new PopupMenu(darkWrapper, anchor);
                } else {
                    lightWrapper = new ContextThemeWrapper(anchor.getContext(), R.style.PopupThemeLight);
                    popup = new PopupMenu(lightWrapper, anchor);
                }
                break;

        }

        // The listener is set and the menu inflated before show(), so the items and their handler
        // are in place when the popup appears.
        popup.setOnMenuItemClickListener(new ToDoItemMenuListener(ToDoItemMoreMenuListener.this, position, anchor));
        popup.inflate(R.menu.todo_more_menu);
        popup.show();
    }

}
