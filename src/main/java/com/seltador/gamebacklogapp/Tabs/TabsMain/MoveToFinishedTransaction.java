/*
 * Marks the game at the listener's position in the tab's items with status 3 and showReview set,
 * and stamps it with the current time and its calendar year, month and day. It also shows a
 * snackbar, all inside the Realm write.
 */
package com.seltador.gamebacklogapp.Tabs.TabsMain;

import com.google.android.material.snackbar.Snackbar;

import app.model.Game;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Date;

 class MoveToFinishedTransaction implements Realm.Transaction {

     final LongClickMenuListener listener;

     MoveToFinishedTransaction(LongClickMenuListener listener) {
         this.listener = listener;
     }

    @Override
    public void execute(Realm r) {
        int pos = listener.position;
        Game game = (Game) listener.tabBacklog.items.get(pos);
        game.setPlayStatus(3);
        game.setShowReview(true);
        final Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is stored as 0 and December as 11.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        game.setFinishedDate(date);
        game.setYearFinished(year);
        game.setMonthFinished(month);
        game.setDayOfMonthFinished(day);
        Snackbar snackbar = Snackbar.make(listener.tabBacklog.getActivity().findViewById(android.R.id.content), game.getTitle() + " moved to finished.", Snackbar.LENGTH_SHORT);


        snackbar.show();
    }
}
