package com.seltador.gamebacklogapp.Tabs.TabsMain;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.seltador.gamebacklogapp.Activities.EditGameActivity;
import com.seltador.gamebacklogapp.R;

import d.a.a.f_2;
import d.a.a.p;
import app.model.Game;

import io.realm.Realm;

/**
 * Handles the long-press menu for one row. position is the row index when the menu opened and is
 * used later against whatever owner.items holds then.
 */
class ItemMenuListener implements PopupMenu.OnMenuItemClickListener {

    final TabFinishedPlaying owner;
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
            // Nothing is deleted here; deletion runs only through DeleteConfirmCallback.
            case R.id.item_longclick_delete_game: {
                //open dialog to confirm deletion
                f_2.d_2 builder = new f_2.d_2(anchorView.getContext());

                builder.a0(R.string.delete_game_confirm_dialog_title);
                builder.m(R.string.delete_game_confirm_dialog_content)
                        .Z(p.DARK)
                        .W(R.string.deleteString)
                        .K(R.string.cancel)
                        .S(new DeleteConfirmCallback(this));

                // Dialog style follows the same themeMode rules as the popup; mode 2 goes dark or
                // light by customThemeIsDark.
                if (owner.themeMode == 0) {
                    builder.Z(p.DARK);
                    builder.T(owner.getResources().getColor(R.color.colorWhite));
                    builder.I(owner.getResources().getColor(R.color.colorWhite));
                } else if (owner.themeMode == 1) {
                    builder.Z(p.LIGHT);
                    builder.T(owner.getResources().getColor(R.color.colorBlack));
                    builder.I(owner.getResources().getColor(R.color.colorBlack));
                } else if (owner.themeMode == 2) {
                    if (owner.customThemeIsDark) {
                        builder.Z(p.DARK);
                        builder.T(owner.getResources().getColor(R.color.colorWhite));
                        builder.I(owner.getResources().getColor(R.color.colorWhite));
                    } else {
                        builder.Z(p.LIGHT);
                        builder.T(owner.getResources().getColor(R.color.colorBlack));
                        builder.I(owner.getResources().getColor(R.color.colorBlack));
                    }
                }

                builder.Y();

                break;

            }
            case R.id.item_longclick_edit_game: {
                String idFromLongClick = ((Game) owner.items.get(position)).getId();

                Intent intent = new Intent(owner.Y(), EditGameActivity.class);
                intent.putExtra("editGameId", idFromLongClick);

                owner.Y().startActivity(intent);

                return true;
            }
            case R.id.item_longclick_move_backlog: {
                // The transaction runs first. It reads the game from owner.items at position, so
                // that row must still be there, and it changes playStatus so the counts in
                // removeItemAt no longer include the game.
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.t0(new MoveToBacklogTask(this));
                }

                owner.removeItemAndRefresh(position);

                break;
            }
            case R.id.item_longclick_move_playing: {
                // Same order as the backlog move.
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.t0(new MoveToPlayingTask(this));
                }

                owner.removeItemAndRefresh(position);


                break;
            }
        }
        return true;
    }

}
