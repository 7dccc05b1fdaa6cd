/*
 * Realm write transaction for the playing tab's move-to-finished item: it sets the game at the
 * handler's position to playStatus 3, turns on its review flag, stamps the current date and shows
 * a short snackbar.
 */
package com.seltador.gamebacklogapp.Tabs.TabsMain;

import com.google.android.material.snackbar.Snackbar;

import app.model.Game;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Date;

class PlayingMoveToFinishedTransaction implements Realm.Transaction {

    final ContextMenuHandler handler;

    PlayingMoveToFinishedTransaction(ContextMenuHandler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Realm realm) {
        int newPosition = handler.position;
        Game game = (Game) handler.tab.gameList.get(newPosition);
        game.setPlayStatus(3);
        game.setShowReview(true);

        Calendar calendar = Calendar.getInstance();
        Date finishedDateCurrent = calendar.getTime();
        int finishedYearCurrent = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so a game finished in March stores month 2; the year and
        // the day of month are stored as the calendar reports them.
        int finishedMonthCurrent = calendar.get(Calendar.MONTH);
        int finishedDayOfMonthCurrent = calendar.get(Calendar.DAY_OF_MONTH);


        game.setFinishedDate(finishedDateCurrent);
        game.setYearFinished(finishedYearCurrent);
        game.setMonthFinished(finishedMonthCurrent);
        game.setDayOfMonthFinished(finishedDayOfMonthCurrent);

        Snackbar.make(handler.tab.getActivity().findViewById(android.R.id.content),
                game.getTitle() + " moved to finished.", -1).show();
    }
}
