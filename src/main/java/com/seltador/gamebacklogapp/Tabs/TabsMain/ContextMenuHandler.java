package com.seltador.gamebacklogapp.Tabs.TabsMain;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.g0;

import com.seltador.gamebacklogapp.Activities.EditGameActivity;
import com.seltador.gamebacklogapp.R;

import d.a.a.f_2;
import d.a.a.p;
import app.model.Game;

import io.realm.f0;

/**
 * Handles the long-click popup for one row. position was captured when the menu opened and indexes
 * tab.gameList.
 */
class ContextMenuHandler implements g0.d_2 {

    final TabPlayingNow tab;
    final int position;
    final View anchorView;

    ContextMenuHandler(TabPlayingNow tab, int position, View view) {
        this.tab = tab;
        this.position = position;
        this.anchorView = view;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_longclick_delete_game:
                f_2.d_2 alertDialogBuilder =
                        new f_2.d_2(anchorView.getContext());

                alertDialogBuilder.a0(R.string.delete_game_confirm_dialog_title);
                alertDialogBuilder.m(R.string.delete_game_confirm_dialog_content);
                alertDialogBuilder.Z(p.DARK);
                alertDialogBuilder.W(R.string.deleteString);
                alertDialogBuilder.K(R.string.cancel);
                // The delete happens only through DeleteConfirmListener, which uses the same
                // position.
                alertDialogBuilder.S(new DeleteConfirmListener(this));
                // Mode 0 and dark custom themes get p.DARK with white colors; mode 1 and light
                // custom themes get p.LIGHT with black colors.
                if (tab.themeMode == 0) {
                    alertDialogBuilder.Z(p.DARK);
                    alertDialogBuilder.T(tab.l0().getColor(R.color.colorWhite));
                    alertDialogBuilder.I(tab.l0().getColor(R.color.colorWhite));
                } else if (tab.themeMode == 1) {
                    alertDialogBuilder.Z(p.LIGHT);
                    alertDialogBuilder.T(tab.l0().getColor(R.color.colorBlack));
                    alertDialogBuilder.I(tab.l0().getColor(R.color.colorBlack));
                } else if (tab.themeMode == 2) {
                    if (tab.customIsDark) {
                        alertDialogBuilder.Z(p.DARK);
                        alertDialogBuilder.T(tab.l0().getColor(R.color.colorWhite));
                        alertDialogBuilder.I(tab.l0().getColor(R.color.colorWhite));
                    } else {
                        alertDialogBuilder.Z(p.LIGHT);
                        alertDialogBuilder.T(tab.l0().getColor(R.color.colorBlack));
                        alertDialogBuilder.I(tab.l0().getColor(R.color.colorBlack));
                    }
                }

                alertDialogBuilder.Y();
                break;
            case R.id.item_longclick_edit_game:
                // A header at this position would fail the cast, so only game rows open the edit
                // screen.
                String idFromOnClick = ((Game) tab.gameList.get(position)).getGameId();
                Intent intent = new Intent(tab.Y(), EditGameActivity.class);
                intent.putExtra("editGameId", idFromOnClick);
                tab.Y().startActivity(intent);
                break;
            case R.id.item_longclick_move_backlog:
                // The status change runs first on its own instance. deleteGame then counts without
                // this game and removes a header when the count is zero.
                try (f0 mRealm = f0.v0()) {
                    mRealm.t0(new MoveToBacklogTransaction(this));
                }
                tab.deleteAndNotify(position);
                break;
            case R.id.item_longclick_move_finished:
                try (f0 mRealm = f0.v0()) {
                    mRealm.t0(new MoveToFinishedTransaction(this));
                }
                tab.deleteAndNotify(position);
                break;
        }

        return true;
    }
}
