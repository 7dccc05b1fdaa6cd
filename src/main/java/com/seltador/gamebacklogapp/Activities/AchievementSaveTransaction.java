package com.seltador.gamebacklogapp.Activities;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * Realm transaction that replaces the game's achievements with a fresh RealmList and then refetches them
 * from Steam for the matched app id.
 */
class AchievementSaveTransaction implements Realm.Transaction {

    final AchievementsSyncCallback callback;
    final String               appId;

    AchievementSaveTransaction( AchievementsSyncCallback callback, String appId )
    {
        this.callback = callback;
        this.appId = appId;
    }

    @Override
    public void execute( Realm realm ) {
        // A null appId leaves the game's stored Steam app id unchanged.
        if (appId != null) {
            callback.activity.game.setSteamAppid(appId);
        }
        callback.activity.game.setAchievements(new RealmList<>());
        callback.activity.fetchSteamAchievementsFromNetwork(appId, callback.steamKey, callback.activity.game);
    }
}
