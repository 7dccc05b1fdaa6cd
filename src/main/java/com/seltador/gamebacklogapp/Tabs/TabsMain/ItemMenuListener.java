/*
 * Handles the long-press popup menu of one finished-games row and holds the tab, the row's index
 * in its items and the pressed view. Delete opens a themed confirmation dialog; its positive
 * button later calls the tab's swipeDeleteItem through DeleteConfirmCallback. Edit starts
 * EditGameActivity with the game's id. The two move items change the game's status in a Realm
 * transaction and then ask the tab to drop the row. Each path reports the click as handled.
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

class ItemMenuListener implements PopupMenu.OnMenuItemClickListener {

    final TabFinishedPlaying owner;
    /**
     * Index into owner.items, taken when the menu opened. The dialog callback and the transaction
     * tasks read it later, so the row at that index must still be the same game.
     */
    final int position;
    final View anchorView;

    ItemMenuListener(TabFinishedPlaying owner, int position, View anchorView) {
        this.owner = owner;
        this.position = position;
        this.anchorView = anchorView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        int clickedItem = item.getItemId();

        switch (clickedItem) {
            case R.id.item_longclick_delete_game: {
                //open dialog to confirm deletion
                MaterialDialog.Builder builder = new MaterialDialog.Builder(anchorView.getContext());

                builder.title(R.string.delete_game_confirm_dialog_title);
                builder.content(R.string.delete_game_confirm_dialog_content)
                        .theme(Theme.DARK)
                        .positiveText(R.string.deleteString)
                        .negativeText(R.string.cancel)
                        .onPositive(new DeleteConfirmCallback(this));

                // The chain above sets Theme.DARK. These branches override it and set matching
                // button colours for modes 0, 1 and 2, with mode 2 following customThemeIsDark.
                // Any other mode keeps the dark theme with default button colours.
                if (owner.themeMode == 0) {
                    builder.theme(Theme.DARK);
                    builder.positiveColor(owner.getResources().getColor(R.color.colorWhite));
                    builder.negativeColor(owner.getResources().getColor(R.color.colorWhite));
                } else if (owner.themeMode == 1) {
                    builder.theme(Theme.LIGHT);
                    builder.positiveColor(owner.getResources().getColor(R.color.colorBlack));
                    builder.negativeColor(owner.getResources().getColor(R.color.colorBlack));
                } else if (owner.themeMode == 2) {
                    if (owner.customThemeIsDark) {
                        builder.theme(Theme.DARK);
                        builder.positiveColor(owner.getResources().getColor(R.color.colorWhite));
                        builder.negativeColor(owner.getResources().getColor(R.color.colorWhite));
                    } else {
                        builder.theme(Theme.LIGHT);
                        builder.positiveColor(owner.getResources().getColor(R.color.colorBlack));
                        builder.negativeColor(owner.getResources().getColor(R.color.colorBlack));
                    }
                }

                builder.show();

                break;

            }
            case R.id.item_longclick_edit_game: {
                // The cast assumes the pressed row is a game, not a header. Only the id travels in
                // the Intent, under the key editGameId.
                String idFromLongClick = ((Game) owner.items.get(position)).getGameId();

                Intent intent = new Intent(owner.getContext(), EditGameActivity.class);
                intent.putExtra("editGameId", idFromLongClick);

                owner.getContext().startActivity(intent);

                return true;
            }
            case R.id.item_longclick_move_backlog: {
                // The transaction commits and the instance closes before removeItemAndRefresh
                // runs, so the tab's counts no longer include this game among the playStatus 3
                // games.
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.executeTransaction(new MoveToBacklogTask(this));
                }

                owner.removeItemAndRefresh(position);

                break;
            }
            case R.id.item_longclick_move_playing: {
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.executeTransaction(new MoveToPlayingTask(this));
                }

                owner.removeItemAndRefresh(position);


                break;
            }
        }
        return true;
    }

}
