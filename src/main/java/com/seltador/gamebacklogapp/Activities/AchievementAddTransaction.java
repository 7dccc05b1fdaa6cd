/*
 * Appends one achievement to the game of a SteamAchievementsCallback. In the same Realm write it
 * recounts the earned achievements and stores the progress count, the total and a flag that is set
 * only when every achievement is earned.
 */
package com.seltador.gamebacklogapp.Activities;

import app.model.Achievement;

import io.realm.Realm;

class AchievementAddTransaction implements Realm.Transaction {
    final SteamAchievementsCallback callback;
    final Achievement achievement;

    AchievementAddTransaction(SteamAchievementsCallback steamAchievementsCallback, Achievement achievement1) {
        this.callback = steamAchievementsCallback;
        this.achievement = achievement1;
    }

    @Override
    public void execute(Realm realm) {
        // The counts below are rebuilt from the whole list on every add, so once the last entry
        // has been added they match the full list.
        callback.game.getAchievements().add(achievement);

        // Update achievements earned and achievements earned total
        if (!callback.game.getAchievements().isEmpty()) {
            int achievementsEarned = 0;
            int achievementsEarnedTotal = callback.game.getAchievements().size();
            boolean areAllAchievementsEarned = false;
            for (Achievement i : callback.game.getAchievements()) {
                if (i.isAchievementEarned()) {
                    achievementsEarned++;
                }
            }
            callback.game.setAchievementsProgressNum(achievementsEarned);
            callback.game.setAchievementsTotalNum(achievementsEarnedTotal);
            // For example, 2 earned of 3 stores progress 2, total 3 and a false flag, while 3 of 3
            // sets the flag true.
            if (achievementsEarned == achievementsEarnedTotal) {
                areAllAchievementsEarned = true;
            }
            callback.game.setPlatinumAchieved(areAllAchievementsEarned);
        }
    }
}
