package com.seltador.gamebacklogapp.Tabs.TabsMain;

import d.a.a.b_2;
import d.a.a.f_2;

 /**
  * Dialog callback that hands the long-click position to confirmDeleteGame.
  */
 class DeleteConfirmListener implements f_2.m {

    final LongClickMenuListener listener;

    DeleteConfirmListener(LongClickMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(f_2 dialog, b_2 which) {
        listener.tabBacklog.confirmDeleteGame(listener.position);
    }
}
