/*
 * Handles the long-press popup for one backlog row, holding the tab, the row's position in its
 * items list and the pressed view. Edit opens EditGameActivity with the row's game id. Delete
 * shows a themed confirmation dialog whose confirm button runs DeleteConfirmListener. The two move
 * items write a new playStatus in a Realm transaction, then call the tab's moveToFinished to drop
 * the row. The position is read only when an item is chosen, so it must still point at a Game row
 * of tabBacklog.items then.
 */
package com.seltador.gamebacklogapp.Tabs.TabsMain;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.seltador.gamebacklogapp.Activities.EditGameActivity;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.snackbar.Snackbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import app.model.Game;

import io.realm.Realm;

 class LongClickMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final View view;
    /**
     * Index into tabBacklog.items; package-private because DeleteConfirmListener and
     * MoveToFinishedTransaction read it together with tabBacklog.
     */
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
                // The cast needs this position to hold a Game row, not a header TextEntry.
                Game gameAtPos = (Game) tabBacklog.items.get(position);
                String gameId = gameAtPos.getGameId();
                Intent intent = new Intent(tabBacklog.getContext(), EditGameActivity.class);
                intent.putExtra("editGameId", gameId);
                tabBacklog.getContext().startActivity(intent);
                return true;
            case R.id.item_longclick_delete_game:
                // The Theme.DARK set here stays only when themeIndex is not 0, 1 or 2; for those
                // values the switch below resets the theme and button colors.
                MaterialDialog.Builder dialog =
                        new MaterialDialog.Builder(view.getContext())
                                .title(R.string.delete_game_confirm_dialog_title)
                                .content(R.string.delete_game_confirm_dialog_content)
                                .theme(Theme.DARK)
                                .positiveText(R.string.deleteString)
                                .negativeText(R.string.cancel)
                                .onPositive(new DeleteConfirmListener(this));
                switch (tabBacklog.themeIndex) {
                    case 0:
                        dialog.theme(Theme.DARK);
                        dialog.positiveColor(tabBacklog.getResources().getColor(R.color.colorWhite));
                        dialog.negativeColor(tabBacklog.getResources().getColor(R.color.colorWhite));

                        break;
                    case 1:
                        dialog.theme(Theme.LIGHT);
                        dialog.positiveColor(tabBacklog.getResources().getColor(R.color.colorBlack));
                        dialog.negativeColor(tabBacklog.getResources().getColor(R.color.colorBlack));
                        break;
                    case 2:
                        // For the custom theme, customIsDark, copied from its isPopupMenuDark
                        // flag, picks dark or light dialog styling.
                        if (tabBacklog.customIsDark) {
                            dialog.theme(Theme.DARK);
                            dialog.positiveColor(tabBacklog.getResources().getColor(R.color.colorWhite));
                            dialog.negativeColor(tabBacklog.getResources().getColor(R.color.colorWhite));
                        } else {
                            dialog.theme(Theme.LIGHT);
                            dialog.positiveColor(tabBacklog.getResources().getColor(R.color.colorBlack));
                            dialog.negativeColor(tabBacklog.getResources().getColor(R.color.colorBlack));
                        }
                        break;
                }
                dialog.show();
                return true;
            case R.id.item_longclick_move_playing:
                Game game = (Game) tabBacklog.items.get(position);
                // The write runs in its own default instance, which the try closes. The record is
                // changed, not deleted, so the snackbar can still read game's title afterwards.
                try (Realm r = Realm.getDefaultInstance()) {
                    r.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm r) {
                            game.setPlayStatus(2);
                        }
                    });
                }
                // moveToFinished runs for this item too. With playStatus now 2, the game no longer
                // matches the playStatus 1 queries, so deleteGameAt drops the row and any header
                // left without games.
                tabBacklog.moveToFinished(position);
                Snackbar snackbar = Snackbar.make(tabBacklog.getActivity().findViewById(android.R.id.content), game.getTitle() + " moved to playing.", Snackbar.LENGTH_SHORT);
                snackbar.show();

                return true;
            case R.id.item_longclick_move_finished:
                try (Realm realm = Realm.getDefaultInstance()) {
                    // The transaction reads the game from tabBacklog.items at position, so it must
                    // run before moveToFinished removes that row.
                    realm.executeTransaction(new MoveToFinishedTransaction(this));
                }
                tabBacklog.moveToFinished(position);
                return true;
        }
        return true;
    }
}
