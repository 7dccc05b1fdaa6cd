package com.seltador.gamebacklogapp.Tabs.TabsMain;

import d.a.a.b_2;
import d.a.a.f_2;

/**
 * Deletes through swipeDeleteItem, using the position captured when the menu opened.
 */
class DeleteConfirmCallback implements f_2.m {

    final ItemMenuListener menuListener;

    DeleteConfirmCallback(ItemMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void a(f_2 dialog, b_2 which) {
        menuListener.owner.swipeDeleteItem(menuListener.position);
    }
}
