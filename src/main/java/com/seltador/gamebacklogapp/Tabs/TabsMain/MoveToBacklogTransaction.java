/*
 * Realm write transaction for the playing tab's move-to-backlog item: it sets the game at the
 * handler's position to playStatus 1 and shows a short snackbar with its title (-1 is
 * Snackbar.LENGTH_SHORT).
 */
package com.seltador.gamebacklogapp.Tabs.TabsMain;

import com.google.android.material.snackbar.Snackbar;

import app.model.Game;

import io.realm.Realm;

class MoveToBacklogTransaction implements Realm.Transaction {

    final ContextMenuHandler handler;

    MoveToBacklogTransaction(ContextMenuHandler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Realm realm) {
        int newPosition = handler.position;
        Game game = (Game) handler.tab.gameList.get(newPosition);
        game.setPlayStatus(1);

        Snackbar.make(handler.tab.getActivity().findViewById(android.R.id.content),
                game.getTitle() + " moved to backlog.", -1).show();
    }

}
