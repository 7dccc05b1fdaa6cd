package com.seltador.gamebacklogapp.Activities;

import d.a.a.b_2;
import d.a.a.f_2;

/**
 * Deletes the name held by the SystemMenuListener that registered it. actionType is not checked.
 */
class DeleteConfirmListener implements f_2.m {

    final SystemMenuListener menuListener;

    DeleteConfirmListener(SystemMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void a(f_2 dialog, b_2 actionType) {
        menuListener.activity.deleteSystem(menuListener.systemName);
    }
}
