/*
 * Handles the Steam owned-games reply for the settings screen's sync. If the reply lists games and
 * the local library holds Steam games, each local Game with system "Steam" is matched to a reply
 * entry, by stored app id if it has one, otherwise by exact title. Each match runs a transaction
 * that copies playtime and starts that game's achievement fetch. The activity, Steam id and
 * progress bar kept here are read by those transactions and by the snackbar callback, which hides
 * the progress bar once "Games updated." appears; the no-games, error and failure paths hide it
 * directly.
 */
package com.seltador.gamebacklogapp.Activities;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.seltador.gamebacklogapp.Activities.SettingsNewActivity.OwnedGamesResponse;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.snackbar.Snackbar;

import app.model.Game;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SteamGamesCallback implements Callback<SettingsNewActivity.OwnedGamesResponse> {
    private static final String TAG = "SettingsNewActivity";

    final SettingsNewActivity activity;
    final String steamId;
    final ProgressBar progressBar;

    SteamGamesCallback(SettingsNewActivity settingsNewActivity, String steamId, ProgressBar progressBar2) {
        this.activity = settingsNewActivity;
        this.steamId = steamId;
        this.progressBar = progressBar2;
    }

    /**
     * Scans the whole list without stopping, so when several entries share the title the last one
     * wins; returns null when none match.
     */
    private OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry findGameByTitle(String title, List<OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry> apiGames) {
        OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry entry = null;
        for (OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry i : apiGames) {
            if (i.name.equals(title)) {
                entry = i;
            }
        }
        return entry;
    }

    /**
     * Same scan keyed on app id: the last equal entry wins, and null means no match.
     */
    private OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry findGameByAppId(String appId, List<OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry> apiGames) {
        OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry entry = null;
        for (OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry i : apiGames) {
            if (i.appId.equals(appId)) {
                entry = i;
            }
        }
        return entry;
    }

    @Override
    public void onResponse(Call<SettingsNewActivity.OwnedGamesResponse> call, Response<SettingsNewActivity.OwnedGamesResponse> response) {
        if (response.isSuccessful()) {
            if ((response.body() != null)) {
                OwnedGamesResponse.OwnedGamesBody responseBody = response.body().response;
                int count = responseBody.gameCount;
                List<OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry> ownedGames = responseBody.games;
                // Both the reply's gameCount and the activity's count of local Steam games must be
                // positive. For example, a count of 0 in either one goes to the else branch, and
                // nothing is written.
                if (count > 0 && activity.countGamesBySystem("Steam") > 0) {
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        RealmQuery<Game> query = realm.where(Game.class);
                        query.equalTo("system", "Steam");
                        RealmResults<Game> realmGames = query.findAll();
                        for (Game game : realmGames) {
                            Log.d(TAG, "onResponse: steamGame title: " + game.getTitle());
                            // A stored app id takes precedence. A game whose app id is set but
                            // missing from the reply is left unchanged and is not retried by
                            // title.
                            if (game.getSteamAppid() != null) {
                                Log.d(TAG, "onResponse: steamGame steamappid: " + game.getSteamAppid());
                                OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry jsonAppIdGame = findGameByAppId(game.getSteamAppid(), ownedGames);
                                if (jsonAppIdGame != null) {
                                    Log.d(TAG, "onResponse: steamGame jsonAppidGame != null");
                                    realm.executeTransaction(new GameAppIdMatchTransaction(this, game, jsonAppIdGame));
                                }
                            } else if (game.getSteamAppid() == null) {
                                Log.d(TAG, "onResponse: steamGame steamappid: " + game.getSteamAppid());
                                OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry jsonTitleGame = findGameByTitle(game.getTitle(), ownedGames);
                                if (jsonTitleGame != null) {
                                    Log.d(TAG, "onResponse: steamGame jsonTitleGame != null");
                                    realm.executeTransaction(new GameTitleMatchTransaction(this, game, jsonTitleGame));
                                }
                            }
                        }
                        // The snackbar is shown once, after all games are processed, whether or
                        // not any of them matched. The progress bar is hidden later by
                        // ImportSnackbarCallback when the snackbar appears.
                        Snackbar.make(activity.settingsCoordinatorLayout, "Games updated.", Snackbar.LENGTH_SHORT).addCallback(new ImportSnackbarCallback(this)).show();
                    } finally {
                        // The Realm is closed even if one of the transactions throws.
                        if (realm != null) {
                            realm.close();
                        }
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    Snackbar.make(activity.settingsCoordinatorLayout, "No Steam games to update.", Snackbar.LENGTH_SHORT).show();
                    activity.settings_steam_import_secondary_text.setText(R.string.settings_steam_public_import_secondary_text);
                }
            }
        } else {
            // A non-successful HTTP reply only logs the error body and hides the progress bar; the
            // import row's text is not reset.
            System.out.println("Request Error :: " + response.errorBody());
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Call<SettingsNewActivity.OwnedGamesResponse> call, Throwable t) {
        System.out.println("Network Error :: " + t.getLocalizedMessage());
        progressBar.setVisibility(View.GONE);
    }
}
