/*
 * Once the "Games updated." snackbar is on screen, hides the sync progress bar and resets the
 * import row's secondary text to its default string.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.View;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.snackbar.Snackbar;

class ImportSnackbarCallback extends Snackbar.Callback {
    final SteamGamesCallback callback;

    ImportSnackbarCallback(SteamGamesCallback steamGamesCallback) {
        this.callback = steamGamesCallback;
    }

    @Override
    public void onShown(Snackbar snackbar) {
        super.onShown(snackbar);
        callback.progressBar.setVisibility(View.GONE);
        callback.activity.settings_steam_import_secondary_text.setText(R.string.settings_steam_public_import_secondary_text);
    }
}
