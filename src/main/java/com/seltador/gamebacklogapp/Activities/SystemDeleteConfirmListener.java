/*
 * Confirm callback for the custom-system delete dialog: pressing the positive button deletes the
 * stored system name through the activity held by the menu listener.
 */
package com.seltador.gamebacklogapp.Activities;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class SystemDeleteConfirmListener implements MaterialDialog.SingleButtonCallback {
    final SystemMoreMenuListener moreMenuListener;
    SystemDeleteConfirmListener(SystemMoreMenuListener moreMenuListener) {
        this.moreMenuListener = moreMenuListener;
    }

    @Override
    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction which) {

        moreMenuListener.searchActivity.deleteCustomSystem(moreMenuListener.systemName);
    }
}
