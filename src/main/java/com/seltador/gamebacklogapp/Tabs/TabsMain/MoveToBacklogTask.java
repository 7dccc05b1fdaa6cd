/*
 * Transaction body for the move-to-backlog menu item. It sets the game at the listener's position
 * to playStatus 1, which the tab code reads as backlog, writing through the managed object, and
 * shows a snackbar with its title.
 */
package com.seltador.gamebacklogapp.Tabs.TabsMain;

import com.google.android.material.snackbar.Snackbar;

import app.model.Game;

import io.realm.Realm;

class MoveToBacklogTask implements Realm.Transaction {

    final ItemMenuListener menuListener;

    MoveToBacklogTask(ItemMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void execute(Realm realm) {
        Game gameToBeMovedToFinished = (Game) menuListener.owner.items.get(menuListener.position);

        gameToBeMovedToFinished.setPlayStatus(1);

        Snackbar.make(menuListener.owner.getActivity().findViewById(android.R.id.content),
                        gameToBeMovedToFinished.getTitle() + " moved to backlog.", Snackbar.LENGTH_SHORT)
                .show();
    }
}
