/*
 * Handles the delete dialog's confirm button by passing the position held by its
 * LongClickMenuListener to TabBacklog.confirmDeleteGame, which removes that game's row and stored
 * record.
 */
package com.seltador.gamebacklogapp.Tabs.TabsMain;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

 class DeleteConfirmListener implements MaterialDialog.SingleButtonCallback {

    final LongClickMenuListener listener;

    DeleteConfirmListener(LongClickMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        listener.tabBacklog.confirmDeleteGame(listener.position);
    }
}
