package com.seltador.gamebacklogapp.Activities;

import d.a.a.b_2;
import d.a.a.f_2;

/**
 * Confirm handler of the delete dialog. It deletes the achievement at the position captured when
 * the menu opened.
 */
class AchievementDeleteConfirmListener implements f_2.m {

    final AchievementItemMenuListener menuListener;

    AchievementDeleteConfirmListener( AchievementItemMenuListener menuListener )
    {
        this.menuListener = menuListener;
    }

    @Override
    public void a( f_2 dialog, b_2 which ) {

        menuListener.clickListener.activity.deleteAchievement( menuListener.position );
    }
}
