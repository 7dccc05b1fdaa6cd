/*
 * Runs the wishlist delete when the confirmation dialog's positive button is pressed, using the
 * row position captured when that row's popup menu was opened.
 */
package com.seltador.gamebacklogapp.Activities;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class WishlistDeleteConfirmListener implements MaterialDialog.SingleButtonCallback {

    final WishlistItemMenuListener menuListener;

    WishlistDeleteConfirmListener(WishlistItemMenuListener wishlistItemMenuListener) {
        this.menuListener = wishlistItemMenuListener;
    }


    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

        // Goes from the menu listener back to the activity; deleteItem reads items at that
        // position at the moment of confirmation.
        menuListener.clickListener.wishlistActivity.deleteItem(menuListener.position);

    }
}
