/*
 * Acts on the item picked from a wishlist row's popup menu. Edit opens EditWishlistGameActivity
 * with the record's unique id. Delete shows a themed confirmation dialog whose positive button
 * goes back to WishlistActivity.deleteItem through WishlistDeleteConfirmListener. Move to backlog
 * opens AddGameActivity with the record's id. The row is looked up again at click time from the
 * position captured when the menu opened, through the WishlistItemClickListener that created this
 * object.
 */
package com.seltador.gamebacklogapp.Activities;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.seltador.gamebacklogapp.R;

import app.model.ReleaseReminder;

class WishlistItemMenuListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * position indexes the activity's items list; anchorView supplies the context for the delete
     * dialog.
     */
    final WishlistItemClickListener clickListener;
    final int position;
    final View anchorView;

    WishlistItemMenuListener(WishlistItemClickListener clickListener, int position, View anchorView) {
        this.clickListener = clickListener;
        this.position = position;
        this.anchorView = anchorView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.recycler_item_wishlist_edit:

                // The cast holds because WishlistItemClickListener only opens this menu for record
                // rows.
                ReleaseReminder rri = (ReleaseReminder) clickListener.wishlistActivity.items.get(position);

                String game = rri.getTitle().trim();
                String system = rri.getSystem().trim();
                String id = rri.getUniqueId();

                Intent toEdit = new Intent(clickListener.wishlistActivity, EditWishlistGameActivity.class);

                toEdit.putExtra("editWishlistGameId", id);
                clickListener.wishlistActivity.startActivity(toEdit);

                break;
            // Nothing is deleted here; the delete happens only when the dialog's positive button
            // is pressed.
            case R.id.recycler_item_wishlist_delete:

                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(anchorView.getContext());

                dialogBuilder.title(R.string.delete_wishlist_confirm_dialog_title);
                dialogBuilder.content(R.string.delete_wishlist_confirm_dialog_content);
                // Starting value only: the themeMode branches below set the final theme, with
                // white title and content on dark and black on light.
                dialogBuilder.theme(Theme.DARK);
                dialogBuilder.positiveText(R.string.deleteString);
                dialogBuilder.negativeText(R.string.cancel);

                dialogBuilder.onPositive(new WishlistDeleteConfirmListener(this));

                if (clickListener.wishlistActivity.themeMode == 0) {
                    //dark
                    dialogBuilder.theme(Theme.DARK);
                    dialogBuilder.titleColor(clickListener.wishlistActivity.getResources().getColor(R.color.colorWhite));
                    dialogBuilder.contentColor(clickListener.wishlistActivity.getResources().getColor(R.color.colorWhite));
                } else if (clickListener.wishlistActivity.themeMode == 1) {
                    //light
                    dialogBuilder.theme(Theme.LIGHT);
                    dialogBuilder.titleColor(clickListener.wishlistActivity.getResources().getColor(R.color.colorBlack));
                    dialogBuilder.contentColor(clickListener.wishlistActivity.getResources().getColor(R.color.colorBlack));
                } else if (clickListener.wishlistActivity.themeMode == 2) {

                    if (clickListener.wishlistActivity.popupMenuDark) {
                        dialogBuilder.theme(Theme.DARK);
                        dialogBuilder.titleColor(clickListener.wishlistActivity.getResources().getColor(R.color.colorWhite));
                        dialogBuilder.contentColor(clickListener.wishlistActivity.getResources().getColor(R.color.colorWhite));
                    } else {
                        dialogBuilder.theme(Theme.LIGHT);
                        dialogBuilder.titleColor(clickListener.wishlistActivity.getResources().getColor(R.color.colorBlack));
                        dialogBuilder.contentColor(clickListener.wishlistActivity.getResources().getColor(R.color.colorBlack));
                    }
                }

                dialogBuilder.show();

                break;

            case R.id.recycler_item_wishlist_move_to_backlog:

                ReleaseReminder rri2 = (ReleaseReminder) clickListener.wishlistActivity.items.get(position);

                String game2 = rri2.getTitle().trim();
                String system2 = rri2.getSystem().trim();
                String id2 = rri2.getUniqueId();

                Intent toAdd = new Intent(clickListener.wishlistActivity, AddGameActivity.class);
                // Sends fromStatus "-1" together with the record's unique id as wishlistId; this
                // listener does not remove the wishlist record itself.
                toAdd.putExtra("fromStatus", "-1");
                toAdd.putExtra("wishlistId", id2);

                clickListener.wishlistActivity.startActivity(toAdd);

                break;

        }

        // Returns true for every item, including ids not handled above, so the popup click always
        // counts as consumed.
        return true;
    }
}
