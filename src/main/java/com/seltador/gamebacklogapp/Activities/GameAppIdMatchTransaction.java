/*
 * Realm write for a stored Steam game whose app id matched an owned-games entry. It copies the
 * entry's playtime into the game and swaps in an empty achievement list. It then asks the activity
 * to fetch achievements for that app id and the callback's Steam id.
 */
package com.seltador.gamebacklogapp.Activities;

import app.model.Game;

import io.realm.Realm;
import io.realm.RealmList;

class GameAppIdMatchTransaction implements Realm.Transaction {
    final SteamGamesCallback callback;
    final Game game;
    final SettingsNewActivity.OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry entry;

    GameAppIdMatchTransaction(SteamGamesCallback steamGamesCallback, Game realmGame, SettingsNewActivity.OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry jsonAppIdGame) {
        this.callback = steamGamesCallback;
        this.game = realmGame;
        this.entry = jsonAppIdGame;
    }

    @Override
    public void execute(Realm realm) {
        // playtimeForever is stored unchanged as total minutes. Hours and leftover minutes come
        // from the activity's formatHours and getRemainderMinutes helpers.
        game.setHoursPlayed(callback.activity.formatHours(entry.playtimeForever));
        game.setMinutesPlayed(callback.activity.getRemainderMinutes(entry.playtimeForever));
        game.setTotalMinutesPlayed(entry.playtimeForever);

        // Create a new list for the game's achievements.
        game.setAchievements(new RealmList<>());
        // Gets all the achievements for the game.
        callback.activity.fetchSteamAchievements(entry.appId, callback.steamId, game);
    }
}
