/*
 * Positive-button handler for the delete confirmation dialog. It deletes the row at the stored
 * listener's position through the owning tab's swipeDeleteItem.
 */
package com.seltador.gamebacklogapp.Tabs.TabsMain;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DeleteConfirmCallback implements MaterialDialog.SingleButtonCallback {

    final ItemMenuListener menuListener;

    DeleteConfirmCallback(ItemMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        menuListener.owner.swipeDeleteItem(menuListener.position);
    }
}
