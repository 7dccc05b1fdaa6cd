/*
 * Runs when the delete confirmation's positive button is pressed, calling deleteSystem on the
 * activity with the name held by the SystemMenuListener that created it.
 */
package com.seltador.gamebacklogapp.Activities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DeleteConfirmListener implements MaterialDialog.SingleButtonCallback {

    final SystemMenuListener menuListener;

    DeleteConfirmListener(SystemMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction actionType) {
        menuListener.activity.deleteSystem(menuListener.systemName);
    }
}
