/*
 * Answers a delete dialog's button by having the handler's tab delete the game at the handler's
 * position, with a snackbar.
 */
package com.seltador.gamebacklogapp.Tabs.TabsMain;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class PlayingDeleteConfirmListener implements MaterialDialog.SingleButtonCallback {

    final ContextMenuHandler handler;
    PlayingDeleteConfirmListener(ContextMenuHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(MaterialDialog dialog,
                  DialogAction action) {

        // The position is read from the handler when the button is clicked, not when this listener
        // was built.
        handler.tab.deleteGameWithSnackbar(handler.position);

    }
}
