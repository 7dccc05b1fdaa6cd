/*
 * Handles the two options of an achievement's popup menu. Edit resets the activity's pending edit
 * fields and opens its edit dialog for the achievement at the stored position. Delete builds a
 * confirmation dialog. Its positive button runs AchievementDeleteConfirmListener, which calls the
 * activity's deleteAchievement with the same position. The dialog's theme and button colors follow
 * the activity's themeMode and useDarkTheme flag.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.seltador.gamebacklogapp.R;

import app.model.Achievement;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

class AchievementItemMenuListener implements PopupMenu.OnMenuItemClickListener {

    final AchievementItemClickListener clickListener;
    final int                          position;
    final View                         view;

    AchievementItemMenuListener( AchievementItemClickListener clickListener, int position, View view )
    {
        this.clickListener = clickListener;
        this.position = position;
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick( MenuItem item ) {

        // Any other item id does nothing but is still reported as handled.
        switch ( item.getItemId() ) {
            case R.id.item_achievements_recycler_edit:

                final Achievement achievement = (Achievement) clickListener.activity.displayedAchievements.get( position );
                // Edit state is reset before the dialog opens, so values left from an earlier edit
                // do not carry over; platinum starts as earned and the trophy rank starts at 0.
                clickListener.activity.editName = null;
                clickListener.activity.editDescription = null;
                clickListener.activity.editPlatinumEarned = true;
                clickListener.activity.editDate = null;
                clickListener.activity.editPsnTrophyRank = 0;
                clickListener.activity.showEditDialog( achievement );

                break;

            case R.id.item_achievements_recycler_delete:

                // Delete the item.
                final MaterialDialog.Builder builder = new MaterialDialog.Builder( view.getContext() );
                // Nothing is removed here; removal waits for the positive button of this dialog.
                builder.title( R.string.delete_achievements_confirm_dialog_title );
                builder.content( R.string.delete_achievements_confirm_dialog_content );
                // Dark is the starting theme; the switch below replaces it for themeMode 0, 1 and
                // 2.
                builder.theme(Theme.DARK );
                builder.positiveText( R.string.deleteString );
                builder.negativeText( R.string.cancel );
                builder.onPositive(new AchievementDeleteConfirmListener( this ));

                // Matching theme colors
                switch ( clickListener.activity.themeMode ) {
                    // Light themes get black button text and dark themes get white, so the buttons
                    // stand out against the dialog background.
                    case 0:
                        builder.theme(Theme.DARK);
                        builder.positiveColor(clickListener.activity.getResources().getColor(R.color.colorWhite));
                        builder.negativeColor(clickListener.activity.getResources().getColor(R.color.colorWhite));
                        break;
                    case 1:
                        builder.theme(Theme.LIGHT);
                        builder.positiveColor(clickListener.activity.getResources().getColor(R.color.colorBlack));
                        builder.negativeColor(clickListener.activity.getResources().getColor(R.color.colorBlack));
                        break;
                    case 2:
                        if (clickListener.activity.useDarkTheme) {
                            builder.theme(Theme.DARK);
                            builder.positiveColor(clickListener.activity.getResources().getColor(R.color.colorWhite));
                            builder.negativeColor(clickListener.activity.getResources().getColor(R.color.colorWhite));
                        } else {
                            builder.theme(Theme.LIGHT);
                            builder.positiveColor(clickListener.activity.getResources().getColor(R.color.colorBlack));
                            builder.negativeColor(clickListener.activity.getResources().getColor(R.color.colorBlack));
                        }
                        break;
                }

                builder.show();

                break;
        }
        // Returning true marks the click as consumed by this listener.
        return true;
    }
}
