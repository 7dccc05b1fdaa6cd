package com.seltador.gamebacklogapp.Tabs.TabsMain;

import d.a.a.b_2;
import d.a.a.f_2;

/**
 * Deletes the handler's row for any action passed in; when this is called is left to the dialog
 * builder.
 */
class DeleteConfirmListener implements f_2.m {

    final ContextMenuHandler handler;
    DeleteConfirmListener(ContextMenuHandler handler) {
        this.handler = handler;
    }

    @Override
    public void a(f_2 dialog,
                  b_2 action) {

        handler.tab.deleteGameWithSnackbar(handler.position);

    }
}
