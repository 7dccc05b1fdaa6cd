/*
 * Turns a Steam player-achievements reply into Achievement objects for one game. The reply is used
 * only when the HTTP call succeeded, the body is present, playerStats.success is true and the
 * achievement list is non-empty; anything else is dropped silently. Each entry is written through
 * its own AchievementAddTransaction, with the default Realm opened and closed per entry, so the
 * game's progress numbers are recounted after every add.
 */
package com.seltador.gamebacklogapp.Activities;

import android.util.Log;

import app.model.Achievement;
import app.model.Game;

import io.realm.Realm;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SteamAchievementsCallback implements Callback<SettingsNewActivity.AchievementsResponse> {
    private static final String TAG = "SettingsNewActivity";

    /**
     * The game whose achievement list receives the entries; AchievementAddTransaction reaches it
     * through this field.
     */
    final Game game;

    SteamAchievementsCallback(SettingsNewActivity activity, Game realmGame) {
        this.game = realmGame;
    }

    @Override
    public void onResponse(Call<SettingsNewActivity.AchievementsResponse> call, Response<SettingsNewActivity.AchievementsResponse> response) {
        if ((response.isSuccessful()) && (response.body() != null)) {
            SettingsNewActivity.AchievementsResponse responseBody = response.body();
            SettingsNewActivity.AchievementsResponse responseCopy = response.body();
            if (responseCopy.playerStats.success) {
                List<SettingsNewActivity.AchievementsResponse.AchievementsBody.AchievementEntry> gameAchievements = responseCopy.playerStats.achievements;
                if ((gameAchievements != null) && (!gameAchievements.isEmpty())) {
                    for (SettingsNewActivity.AchievementsResponse.AchievementsBody.AchievementEntry i : responseCopy.playerStats.achievements) {
                        Log.d(TAG, "onResponse: achievement name: " + i.name);
                        Log.d(TAG, "onResponse: achievement desc: " + i.description);
                        Log.d(TAG, "onResponse: achievement isAchievementEarned: " + i.achieved);
                        Log.d(TAG, "onResponse: achievement dateAchieved: " + i.unlockTime);
                        Log.d(TAG, "====================================================");
                        Achievement achievement = new Achievement();
                        achievement.setName(i.name);
                        achievement.setDescription(i.description);
                        // Any non-zero achieved value counts as earned.
                        achievement.setAchievementEarned(i.achieved != 0);
                        // An unlock time of 0 is stored as no date.
                        if (i.unlockTime == 0) {
                            achievement.setDateAchieved(null);
                        } else {
                            Date dateAchieved = new Date();
                            // unlockTime is given in seconds. Multiplying by 1000L does the math
                            // in long, so 1500000000 becomes 1500000000000 milliseconds without
                            // int overflow.
                            dateAchieved.setTime(i.unlockTime * 1000L);
                            achievement.setDateAchieved(dateAchieved);
                        }
                        // Adds the API achievement to the list of achievements for the appropriate game.
                        Realm realm = Realm.getDefaultInstance();
                        // The finally block closes this per-entry Realm instance even when the
                        // transaction throws.
                        try {
                            realm.executeTransaction(new AchievementAddTransaction(this, achievement));
                        } finally {
                            if (realm != null) {
                                realm.close();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<SettingsNewActivity.AchievementsResponse> call, Throwable t) {
        // A network failure is only printed, and no achievement is added.
        System.out.println("Network Error :: " + t.getLocalizedMessage());
    }
}
