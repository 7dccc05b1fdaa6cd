package com.seltador.gamebacklogapp.Activities;

import androidx.annotation.NonNull;

import d.a.a.b_2;
import d.a.a.f_2;

class SystemDeleteConfirmListener implements f_2.m {
    final SystemMoreMenuListener moreMenuListener;
    SystemDeleteConfirmListener(SystemMoreMenuListener moreMenuListener) {
        this.moreMenuListener = moreMenuListener;
    }

    @Override
    public void a(@NonNull f_2 materialDialog, @NonNull b_2 which) {

        // Deletes the system held by the menu listener that built this dialog; the activity then
        // rebuilds the list.
        moreMenuListener.searchActivity.deleteCustomSystem(moreMenuListener.systemName);
    }
}
