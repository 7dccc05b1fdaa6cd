/*
 * Handles the items of the long-press popup shown for a row in the playing tab. The handler keeps
 * the tab, the row position and the anchor view. The position indexes tab.gameList, and the anchor
 * view supplies the dialog's context. Delete opens a confirmation dialog. Edit starts
 * EditGameActivity. The two move items run a Realm transaction and then remove the row through
 * tab.deleteAndNotify.
 */
package com.seltador.gamebacklogapp.Tabs.TabsMain;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.seltador.gamebacklogapp.Activities.EditGameActivity;
import com.seltador.gamebacklogapp.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import app.model.Game;

import io.realm.Realm;

class ContextMenuHandler implements PopupMenu.OnMenuItemClickListener {

    final TabPlayingNow tab;
    /**
     * Row position at the moment the menu was opened; the move transactions read it through this
     * handler to pick the game from tab.gameList.
     */
    final int position;
    final View anchorView;

    ContextMenuHandler(TabPlayingNow tab, int position, View view) {
        this.tab = tab;
        this.position = position;
        this.anchorView = view;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every path returns true below, so the click counts as handled; an item id matching no
        // case does nothing.
        switch (item.getItemId()) {
            case R.id.item_longclick_delete_game:
                MaterialDialog.Builder alertDialogBuilder =
                        new MaterialDialog.Builder(anchorView.getContext());

                alertDialogBuilder.title(R.string.delete_game_confirm_dialog_title);
                alertDialogBuilder.content(R.string.delete_game_confirm_dialog_content);
                alertDialogBuilder.theme(Theme.DARK);
                alertDialogBuilder.positiveText(R.string.deleteString);
                alertDialogBuilder.negativeText(R.string.cancel);
                // The positive button hands off to PlayingDeleteConfirmListener with this handler;
                // the negative button only closes the dialog.
                alertDialogBuilder.onPositive(new PlayingDeleteConfirmListener(this));
                // Mirrors the popup styling: 0 is dark, 1 is light, and 2 follows
                // tab.customIsDark; button text is white on dark dialogs and black on light ones.
                if (tab.themeMode == 0) {
                    alertDialogBuilder.theme(Theme.DARK);
                    alertDialogBuilder.positiveColor(tab.getResources().getColor(R.color.colorWhite));
                    alertDialogBuilder.negativeColor(tab.getResources().getColor(R.color.colorWhite));
                } else if (tab.themeMode == 1) {
                    alertDialogBuilder.theme(Theme.LIGHT);
                    alertDialogBuilder.positiveColor(tab.getResources().getColor(R.color.colorBlack));
                    alertDialogBuilder.negativeColor(tab.getResources().getColor(R.color.colorBlack));
                } else if (tab.themeMode == 2) {
                    if (tab.customIsDark) {
                        alertDialogBuilder.theme(Theme.DARK);
                        alertDialogBuilder.positiveColor(tab.getResources().getColor(R.color.colorWhite));
                        alertDialogBuilder.negativeColor(tab.getResources().getColor(R.color.colorWhite));
                    } else {
                        alertDialogBuilder.theme(Theme.LIGHT);
                        alertDialogBuilder.positiveColor(tab.getResources().getColor(R.color.colorBlack));
                        alertDialogBuilder.negativeColor(tab.getResources().getColor(R.color.colorBlack));
                    }
                }

                alertDialogBuilder.show();
                break;
            case R.id.item_longclick_edit_game:
                // The cast needs a Game row at this position, not a TextEntry header; the id is
                // passed under the key editGameId.
                String idFromOnClick = ((Game) tab.gameList.get(position)).getGameId();
                Intent intent = new Intent(tab.getContext(), EditGameActivity.class);
                intent.putExtra("editGameId", idFromOnClick);
                tab.getContext().startActivity(intent);
                break;
            case R.id.item_longclick_move_backlog:
                // try-with-resources closes this default instance once the transaction has
                // committed.
                try (Realm mRealm = Realm.getDefaultInstance()) {
                    mRealm.executeTransaction(new MoveToBacklogTransaction(this));
                }
                // Runs after the commit, so the moved game no longer has playStatus 2 and the
                // zero-count checks in deleteGame(int) drop its group header when it was the last
                // game in the group.
                tab.deleteAndNotify(position);
                break;
            case R.id.item_longclick_move_finished:
                try (Realm mRealm = Realm.getDefaultInstance()) {
                    mRealm.executeTransaction(new PlayingMoveToFinishedTransaction(this));
                }
                tab.deleteAndNotify(position);
                break;
        }

        return true;
    }
}
