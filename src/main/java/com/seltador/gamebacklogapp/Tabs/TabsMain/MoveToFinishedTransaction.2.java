package com.seltador.gamebacklogapp.Tabs.TabsMain;

import com.google.android.material.snackbar.Snackbar;

import app.model.Game;

import io.realm.f0;

import java.util.Calendar;
import java.util.Date;

/**
 * Sets playStatus 3 and turns on the review. All finish-date fields come from one Calendar
 * reading, so they agree.
 */
class MoveToFinishedTransaction implements f0.a_2 {

    final ContextMenuHandler handler;

    MoveToFinishedTransaction(ContextMenuHandler handler) {
        this.handler = handler;
    }

    @Override
    public void a(f0 realm) {
        int newPosition = handler.position;
        Game game = (Game) handler.tab.gameList.get(newPosition);
        game.setPlayStatus(3);
        game.setShowReview(true);

        Calendar calendar = Calendar.getInstance();
        Date finishedDateCurrent = calendar.getTime();
        int finishedYearCurrent = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based: a game finished on 15 March stores month 2 and day 15.
        int finishedMonthCurrent = calendar.get(Calendar.MONTH);
        int finishedDayOfMonthCurrent = calendar.get(Calendar.DAY_OF_MONTH);


        game.setFinishedDate(finishedDateCurrent);
        game.setYearFinished(finishedYearCurrent);
        game.setMonthFinished(finishedMonthCurrent);
        game.setDayOfMonthFinished(finishedDayOfMonthCurrent);

        Snackbar.Y(handler.tab.R().findViewById(android.R.id.content),
                game.getTitle() + " moved to finished.", -1).N();
    }
}
