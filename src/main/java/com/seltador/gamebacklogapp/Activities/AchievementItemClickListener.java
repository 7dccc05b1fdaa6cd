/*
 * Opens an options popup when an achievement row is long-pressed. The adapter reports the
 * position, which indexes the activity's displayedAchievements list; only entries of type 1 are
 * cast to Achievement and get a menu. The popup is styled from the activity's themeMode and
 * useDarkTheme flag. It is then given an AchievementItemMenuListener that carries this listener,
 * the position and the pressed view, and that listener handles edit and delete.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import androidx.appcompat.view.ContextThemeWrapper;

import com.seltador.gamebacklogapp.Adapters.AchievementAdapter;
import com.seltador.gamebacklogapp.R;

import app.contract.Typed;
import app.model.Achievement;

class AchievementItemClickListener implements AchievementAdapter.OnItemLongClickListener {

    final AchievementsActivity activity;

    AchievementItemClickListener( AchievementsActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick( View view, int position ) {

        // The position must be a valid index into displayedAchievements at the moment of the
        // press.
        Typed typed = activity.displayedAchievements.get( position );
        // Only achievement rows (view type 1) get the options menu
        if ( typed.getType() == 1 ) {
            final Achievement achievement = (Achievement) typed;
            PopupMenu popup = null;
            // A themeMode of 0 uses the dark popup style, 1 uses the light one, and 2 follows the
            // activity's useDarkTheme flag.
            if ( activity.themeMode == 0 ) {
                final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper( view.getContext(), R.style.PopupThemeDark );
                popup = new PopupMenu( contextThemeWrapper, view, Gravity.END );

            }
            else if ( activity.themeMode == 1 )
            {
                final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper( view.getContext(), R.style.PopupThemeLight );
                popup = new PopupMenu( contextThemeWrapper, view, Gravity.END );
            }
            else if ( activity.themeMode == 2 )
            {
                if ( activity.useDarkTheme )
                {
                    final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper( view.getContext(), R.style.PopupThemeDark );
                    popup = new PopupMenu( contextThemeWrapper, view, Gravity.END );
                }
                else {
                    final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper( view.getContext(), R.style.PopupThemeLight );
                    popup = new PopupMenu( contextThemeWrapper, view, Gravity.END );
                }
            }
            // The index is stored as it is; the later edit or delete action reads
            // displayedAchievements at this same index.
            popup.setOnMenuItemClickListener( new AchievementItemMenuListener( this, position, view ) );
            popup.inflate( R.menu.achievements_recycler_item_options_menu );
            popup.show();
        }
    }
}
