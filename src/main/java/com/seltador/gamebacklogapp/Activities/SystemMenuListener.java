/*
 * Handles the edit and delete entries of the popup menu that CustomSystemsActivity opens for one
 * custom system row. It keeps the activity, the system name and the row view given at
 * construction. Edit opens the activity's dark or light rename dialog. Delete builds a themed
 * confirmation dialog whose positive button runs DeleteConfirmListener, which then calls
 * deleteSystem on the activity.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.seltador.gamebacklogapp.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

class SystemMenuListener implements PopupMenu.OnMenuItemClickListener {

    final CustomSystemsActivity activity;
    final String systemName;
    final View view;

    SystemMenuListener(CustomSystemsActivity activity, String systemName, View view) {
        this.activity = activity;
        this.systemName = systemName;
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.system_menu_edit:
                // Index 0 opens the dark rename dialog and index 1 the light one; for index 2 the
                // custom theme's dark flag picks dark, otherwise light.
                switch (activity.themeIndex) {
                    case 0:
                        activity.showEditSystemDialogDark(systemName);
                        break;
                    case 1:
                        activity.showEditSystemDialogLight(systemName);
                        break;
                    case 2:
                        if (!activity.isCustomThemeDark) {
                            activity.showEditSystemDialogLight(systemName);
                        } else {
                            activity.showEditSystemDialogDark(systemName);
                        }
                        break;
                }
                break;
            case R.id.system_menu_delete:
                // The confirmation dialog is built on the row view's context, with the system name
                // in its title.
                MaterialDialog.Builder dialogBuilderDeleteGame = new MaterialDialog.Builder(view.getContext());
                dialogBuilderDeleteGame.title("Delete " + systemName);
                dialogBuilderDeleteGame.content(R.string.delete_system_confirm_dialog_content);
                // This dark theme is only a default; the switch below sets the theme and button
                // colors again for themeIndex 0 to 2, with white buttons on dark and black on
                // light.
                dialogBuilderDeleteGame.theme(Theme.DARK);
                dialogBuilderDeleteGame.positiveText(R.string.deleteString);
                dialogBuilderDeleteGame.negativeText(R.string.cancel);
                // Only the positive button triggers deletion; cancel closes the dialog without
                // changes.
                dialogBuilderDeleteGame.onPositive(new DeleteConfirmListener(this));
                switch (activity.themeIndex) {
                    case 0://dark
                        dialogBuilderDeleteGame.theme(Theme.DARK);
                        dialogBuilderDeleteGame.positiveColor(activity.getResources().getColor(R.color.colorWhite));
                        dialogBuilderDeleteGame.negativeColor(activity.getResources().getColor(R.color.colorWhite));
                        break;
                    case 1://light
                        dialogBuilderDeleteGame.theme(Theme.LIGHT);
                        dialogBuilderDeleteGame.positiveColor(activity.getResources().getColor(R.color.colorBlack));
                        dialogBuilderDeleteGame.negativeColor(activity.getResources().getColor(R.color.colorBlack));
                        break;
                    case 2://custom
                        if (activity.isCustomThemeDark) {
                            dialogBuilderDeleteGame.theme(Theme.DARK);
                            dialogBuilderDeleteGame.positiveColor(activity.getResources().getColor(R.color.colorWhite));
                            dialogBuilderDeleteGame.negativeColor(activity.getResources().getColor(R.color.colorWhite));
                        } else {
                            dialogBuilderDeleteGame.theme(Theme.LIGHT);
                            dialogBuilderDeleteGame.positiveColor(activity.getResources().getColor(R.color.colorBlack));
                            dialogBuilderDeleteGame.negativeColor(activity.getResources().getColor(R.color.colorBlack));
                        }
                        break;
                }

                dialogBuilderDeleteGame.show();
                break;
        }
        // Returns true for any menu item, so every click is reported as handled.
        return true;
    }
}
