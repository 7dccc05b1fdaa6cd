/*
 * Does the same Realm write as the app-id case, but for a stored Steam game that had no app id and
 * matched an owned-games entry by exact title. It also saves the entry's app id when the entry has
 * one.
 */
package com.seltador.gamebacklogapp.Activities;

import app.model.Game;

import io.realm.Realm;
import io.realm.RealmList;

class GameTitleMatchTransaction implements Realm.Transaction {
    final SteamGamesCallback callback;
    final Game game;
    final SettingsNewActivity.OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry entry;

    GameTitleMatchTransaction(SteamGamesCallback steamGamesCallback, Game realmGame, SettingsNewActivity.OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry jsonTitleGame) {
        this.callback = steamGamesCallback;
        this.game = realmGame;
        this.entry = jsonTitleGame;
    }

    @Override
    public void execute(Realm realm) {
        game.setHoursPlayed(callback.activity.formatHours(entry.playtimeForever));
        game.setMinutesPlayed(callback.activity.getRemainderMinutes(entry.playtimeForever));
        game.setTotalMinutesPlayed(entry.playtimeForever);
        // Once the app id is saved, the next sync sends this game down the app-id branch in
        // SteamGamesCallback instead of matching it by title again.
        if (entry.appId != null) {
            game.setSteamAppid(entry.appId);
        }

        // Create a new list for the game's achievements.
        game.setAchievements(new RealmList<>());
        // Gets all the achievements for the game.
        callback.activity.fetchSteamAchievements(entry.appId, callback.steamId, game);
    }
}
