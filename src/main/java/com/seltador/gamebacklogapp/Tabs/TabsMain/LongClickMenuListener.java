package com.seltador.gamebacklogapp.Tabs.TabsMain;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.seltador.gamebacklogapp.Activities.EditGameActivity;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.snackbar.Snackbar;

import d.a.a.f_2;
import d.a.a.p;
import app.model.Game;

import io.realm.Realm;

 /**
  * Handles the long-press popup for one backlog row. position is fixed when the popup opens, so
  * items must not change before a choice is made.
  */
 class LongClickMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final View view;
    final int position;
    final TabBacklog tabBacklog;
    LongClickMenuListener(TabBacklog tabBacklog, int position, View view){
        this.tabBacklog = tabBacklog;
        this.position = position;
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_longclick_edit_game:
                Game gameAtPos = (Game) tabBacklog.items.get(position);
                String gameId = gameAtPos.getGameId();
                Intent intent = new Intent(tabBacklog.Y(), EditGameActivity.class);
                intent.putExtra("editGameId", gameId);
                tabBacklog.Y().startActivity(intent);
                return true;
            case R.id.item_longclick_delete_game:
                f_2.d_2 dialog =
                        new f_2.d_2(view.getContext())
                                .a0(R.string.delete_game_confirm_dialog_title)
                                .m(R.string.delete_game_confirm_dialog_content)
                                .Z(p.DARK)
                                .W(R.string.deleteString)
                                .K(R.string.cancel)
                                .S(new DeleteConfirmListener(this));
                // Theme 2 follows customIsDark, as in showLongClickMenu, so the dialog matches the
                // popup. Themes 0 and 2-dark use white, and themes 1 and 2-light use black.
                switch (tabBacklog.themeIndex) {
                    case 0:
                        dialog.Z(p.DARK);
                        dialog.T(tabBacklog.getResources().getColor(R.color.colorWhite));
                        dialog.I(tabBacklog.getResources().getColor(R.color.colorWhite));

                        break;
                    case 1:
                        dialog.Z(p.LIGHT);
                        dialog.T(tabBacklog.getResources().getColor(R.color.colorBlack));
                        dialog.I(tabBacklog.getResources().getColor(R.color.colorBlack));
                        break;
                    case 2:
                        if (tabBacklog.customIsDark) {
                            dialog.Z(p.DARK);
                            dialog.T(tabBacklog.getResources().getColor(R.color.colorWhite));
                            dialog.I(tabBacklog.getResources().getColor(R.color.colorWhite));
                        } else {
                            dialog.Z(p.LIGHT);
                            dialog.T(tabBacklog.getResources().getColor(R.color.colorBlack));
                            dialog.I(tabBacklog.getResources().getColor(R.color.colorBlack));
                        }
                        break;
                }
                dialog.Y();
                return true;
            case R.id.item_longclick_move_playing:
                // game is read from items before moveToFinished removes that entry.
                Game game = (Game) tabBacklog.items.get(position);
                try (Realm r = Realm.getDefaultInstance()) {
                    // playStatus is set to 2 before moveToFinished runs, because deleteGameAt
                    // expects the game to no longer count toward its group.
                    r.t0(new Realm.Transaction() {
                        @Override
                        public void execute(Realm r) {
                            game.setPlayStatus(2);
                        }
                    });
                }
                // This path is shared with the finished move and only drops the row and calls
                // onGameMoved(1).
                tabBacklog.moveToFinished(position);
                Snackbar snackbar = Snackbar.make(tabBacklog.R().findViewById(android.R.id.content), game.getTitle() + " moved to playing.", -1);
                snackbar.N();

                return true;
            case R.id.item_longclick_move_finished:
                try (Realm realm = Realm.getDefaultInstance()) {
                    // The transaction reads items at position, so it must run before
                    // moveToFinished removes that entry.
                    realm.t0(new MoveToFinishedTransaction(this));
                }
                tabBacklog.moveToFinished(position);
                return true;
        }
        return true;
    }
}
