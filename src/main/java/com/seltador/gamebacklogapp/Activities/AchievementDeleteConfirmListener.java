/*
 * Confirms an achievement deletion: when the dialog's positive button is pressed, it asks the
 * owning activity, reached through the menu listener, to delete the achievement at the menu's
 * stored position.
 */
package com.seltador.gamebacklogapp.Activities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class AchievementDeleteConfirmListener implements MaterialDialog.SingleButtonCallback {

    final AchievementItemMenuListener menuListener;

    AchievementDeleteConfirmListener( AchievementItemMenuListener menuListener )
    {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick( MaterialDialog dialog, DialogAction which ) {

        menuListener.clickListener.activity.deleteAchievement( menuListener.position );
    }
}
