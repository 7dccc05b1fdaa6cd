/*
 * Handles the Steam owned-games reply when syncing one game's achievements. It looks for an owned
 * game whose name exactly equals gameName. For each match it opens the default Realm, runs an
 * AchievementSaveTransaction with that game's app id, and closes the Realm. After the scan it
 * refreshes the adapter and shows a snackbar on the empty view that says whether a match was
 * found. HTTP errors and network failures show the not-found message.
 */
package com.seltador.gamebacklogapp.Activities;

import com.google.android.material.snackbar.Snackbar;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AchievementsSyncCallback implements Callback<SettingsNewActivity.OwnedGamesResponse> {

    final AchievementsActivity activity;
    final String               gameName;
    final String               steamKey;

    AchievementsSyncCallback( AchievementsActivity activity, String gameName, String steamKey )
    {
        this.activity = activity;
        this.gameName = gameName;
        this.steamKey = steamKey;
    }

    @Override
    public void onResponse( Call<SettingsNewActivity.OwnedGamesResponse> call, Response<SettingsNewActivity.OwnedGamesResponse> response ) {

        // Returns with no feedback once the activity's Realm is closed, so its closed Realm and
        // views are left alone.
        if ( activity.realm.isClosed() ) return;
        String toastString;
        if ( response.isSuccessful() ) {

            // A successful reply with no body, or with a game count of zero or less, also ends
            // silently with no snackbar.
            if ( response.body() == null )
            {
                return;
            }
            SettingsNewActivity.OwnedGamesResponse.OwnedGamesBody responseBody = response.body().response;
            int gameCount = responseBody.gameCount;
            List<SettingsNewActivity.OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry> ownedGames = responseBody.games;

            if (gameCount <= 0 )
            {
                return;
            }

            boolean gameFound = false;
            for ( SettingsNewActivity.OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry ownedGame : ownedGames )
            {
                // The name match is exact and case-sensitive, and the loop does not stop at a
                // match, so every game with that name runs its own transaction.
                if ( gameName.equals( ownedGame.name ) )
                {
                    final String gameAppId = ownedGame.appId;
                    gameFound = true;
                    Realm realm = null;
                    try
                    {
                        // executeTransaction runs synchronously here, and the finally block closes
                        // this Realm even when the transaction throws.
                        realm = Realm.getDefaultInstance();
                        realm.executeTransaction( new AchievementSaveTransaction( this, gameAppId ));
                    }
                    finally
                    {
                        if (realm != null)
                        {
                            realm.close();
                        }
                    }
                }
            }
            // This runs even when no game matched; the message depends on whether one did.
            activity.achievementsAdapter.notifyDataSetChanged();
            toastString = gameFound ? "Achievements updated." : "Can't find Steam achievements for this game.";
            Snackbar.make( activity.achievementsEmptyView, toastString, Snackbar.LENGTH_SHORT ).show();
        }
        else
        {
            System.out.println( "Request Error :: " + response.headers() );
            toastString = "Can't find Steam achievements for this game.";
            Snackbar.make( activity.achievementsEmptyView, toastString, Snackbar.LENGTH_SHORT ).show();
        }
    }

    @Override
    public void onFailure( Call<SettingsNewActivity.OwnedGamesResponse> call, Throwable t ) {

        System.out.println( "Network Error :: " + t.getLocalizedMessage() );

        String toastString = "Can't find Steam achievements for this game.";
        Snackbar.make( activity.achievementsEmptyView, toastString, Snackbar.LENGTH_SHORT ).show();
    }
}
