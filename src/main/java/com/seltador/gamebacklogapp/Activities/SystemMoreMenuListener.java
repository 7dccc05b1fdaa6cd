/*
 * Handles the edit and delete items of one custom system's popup menu. Edit opens the activity's
 * rename dialog, dark or light as chosen by themeMode and, in mode 2, by customDarkTheme. Delete
 * shows a themed confirmation dialog whose positive button goes to SystemDeleteConfirmListener,
 * which removes the name through the activity. The activity, the system name and the anchor row
 * are fixed at construction.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.seltador.gamebacklogapp.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

class SystemMoreMenuListener implements PopupMenu.OnMenuItemClickListener {
    final String systemName;
    final View anchorView;
    /**
     * Read by SystemDeleteConfirmListener, together with systemName, to perform the deletion.
     */
    final SearchSystemActivity searchActivity;

    SystemMoreMenuListener(SearchSystemActivity searchActivity, String systemName, View view) {
        this.searchActivity = searchActivity;
        this.systemName = systemName;
        this.anchorView = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        MaterialDialog.Builder builder;

        switch (item.getItemId()) {
            case R.id.system_menu_edit:

                // Same theme choice as the FAB dialogs: mode 0 dark, mode 1 light, mode 2 by
                // customDarkTheme.
                switch (searchActivity.themeMode) {
                    case 0:
                        searchActivity.showEditSystemDialogDark(systemName);
                        break;
                    case 1:
                        searchActivity.showEditSystemDialogLight(systemName);
                        break;
                    case 2:
                        if (searchActivity.customDarkTheme) {
                            searchActivity.showEditSystemDialogDark(systemName);
                        } else {
                            searchActivity.showEditSystemDialogLight(systemName);
                        }
                        break;
                }

                break;

            case R.id.system_menu_delete:

                // The confirmation dialog is built on the anchor row's context.
                builder = new MaterialDialog.Builder(anchorView.getContext());

                builder.title("Delete " + systemName);

                builder.content(R.string.delete_system_confirm_dialog_content);

                // Dark is set first and then overridden per mode, so a mode outside 0 to 2 gets
                // the dark theme with default button colours.
                builder.theme(Theme.DARK);

                builder.positiveText(R.string.deleteString);
                builder.negativeText(R.string.cancel);
                // Only the positive button is given a callback, so deletion happens only on that
                // choice.
                builder.onPositive(new SystemDeleteConfirmListener(this));

                switch (searchActivity.themeMode) {
                    case 0:
                        builder.theme(Theme.DARK);
                        builder.positiveColor(searchActivity.getResources().getColor(R.color.colorWhite));
                        builder.negativeColor(searchActivity.getResources().getColor(R.color.colorWhite));
                        break;
                    case 1:
                        builder.theme(Theme.LIGHT);
                        builder.positiveColor(searchActivity.getResources().getColor(R.color.colorBlack));
                        builder.negativeColor(searchActivity.getResources().getColor(R.color.colorBlack));
                        break;
                    case 2:
                        if (searchActivity.customDarkTheme) {
                            builder.theme(Theme.DARK);
                            builder.positiveColor(searchActivity.getResources().getColor(R.color.colorWhite));
                            builder.negativeColor(searchActivity.getResources().getColor(R.color.colorWhite));
                        } else {
                            builder.theme(Theme.LIGHT);
                            builder.positiveColor(searchActivity.getResources().getColor(R.color.colorBlack));
                            builder.negativeColor(searchActivity.getResources().getColor(R.color.colorBlack));
                        }
                        break;
                }

                builder.show();

                break;


        }

        // Every click is reported as handled, including ids other than edit and delete.
        return true;
    }
}
