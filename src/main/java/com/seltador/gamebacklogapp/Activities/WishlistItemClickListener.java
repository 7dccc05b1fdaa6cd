/*
 * Handles the "more" action on a wishlist row. For a record row it opens a popup menu styled to
 * the activity's theme mode, and routes the chosen item to WishlistItemMenuListener along with the
 * row position and anchor view. It reads the activity's items, themeMode and popupMenuDark fields
 * directly, so it always sees their current values.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import com.seltador.gamebacklogapp.Adapters.WishlistAdapter;
import com.seltador.gamebacklogapp.R;

import app.contract.Counted;
import app.model.ReleaseReminder;

class WishlistItemClickListener implements WishlistAdapter.OnItemClickListener {

    final WishlistActivity wishlistActivity;

    WishlistItemClickListener(WishlistActivity wishlistActivity) {
        this.wishlistActivity = wishlistActivity;
    }



    @Override
    public void onMoreClick(View view, int position) {

        // Header rows report count 2 and get no menu; only record rows (count 1) open one.
        Counted counted = wishlistActivity.items.get(position);

        if (counted.getCount() == 1) {

            ReleaseReminder rri = (ReleaseReminder) counted;

            PopupMenu popup = null;


            // Same mapping as the toolbar popups: 0 dark, 1 light, and 2 follows the custom
            // theme's popupMenuDark flag.
            if (wishlistActivity.themeMode == 0) {

                //dark
                ContextThemeWrapper contextThemeWrapper
                        = new ContextThemeWrapper(view.getContext(), R.style.PopupThemeDark);
                popup = new PopupMenu(contextThemeWrapper, view);

            } else if (wishlistActivity.themeMode == 1) {

                //light
                ContextThemeWrapper contextThemeWrapper
                        = new ContextThemeWrapper(view.getContext(), R.style.PopupThemeLight);
                popup = new PopupMenu(contextThemeWrapper, view);

            } else if (wishlistActivity.themeMode == 2) {


                if (wishlistActivity.popupMenuDark) {
                    //dark
                    ContextThemeWrapper contextThemeWrapper
                            = new ContextThemeWrapper(view.getContext(), R.style.PopupThemeDark);
                    popup = new PopupMenu(contextThemeWrapper, view);
                } else {
                    //light
                    ContextThemeWrapper contextThemeWrapper
                            = new ContextThemeWrapper(view.getContext(), R.style.PopupThemeLight);
                    popup = new PopupMenu(contextThemeWrapper, view);
                }


            }

            // The position and anchor view are kept in the menu listener for the later edit,
            // delete or move action.
            popup.setOnMenuItemClickListener(new WishlistItemMenuListener(this, position, view));
            popup.inflate(R.menu.wishlist_recycler_item_options_menu);
            popup.show();

        }

    }
}
