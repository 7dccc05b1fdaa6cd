package com.seltador.gamebacklogapp.Activities;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.seltador.gamebacklogapp.R;

import d.a.a.f_2;
import d.a.a.p;

/**
 * Handles the edit and delete items of a custom system's popup menu. It keeps the activity, the
 * system name and the row view the menu was anchored to.
 */
class SystemMoreMenuListener implements PopupMenu.OnMenuItemClickListener {
    final String systemName;
    final View anchorView;
    final SearchSystemActivity searchActivity;

    SystemMoreMenuListener(SearchSystemActivity searchActivity, String systemName, View view) {
        this.searchActivity = searchActivity;
        this.systemName = systemName;
        this.anchorView = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        f_2.d_2 builder;

        switch (item.getItemId()) {
            case R.id.system_menu_edit:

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

                // The confirm dialog is built on the row view's context.
                builder = new f_2.d_2(anchorView.getContext());

                builder.b0("Delete " + systemName);

                builder.m(R.string.delete_system_confirm_dialog_content);

                // Dark is the default. The switch below overrides it per theme mode and leaves it
                // in place for any mode outside 0–2.
                builder.Z(p.DARK);

                builder.W(R.string.deleteString);
                builder.K(R.string.cancel);
                // The confirm listener reads systemName and the activity back from this object.
                builder.S(new SystemDeleteConfirmListener(this));

                switch (searchActivity.themeMode) {
                    case 0:
                        builder.Z(p.DARK);
                        builder.T(searchActivity.getResources().getColor(R.color.colorWhite));
                        builder.I(searchActivity.getResources().getColor(R.color.colorWhite));
                        break;
                    case 1:
                        builder.Z(p.LIGHT);
                        builder.T(searchActivity.getResources().getColor(R.color.colorBlack));
                        builder.I(searchActivity.getResources().getColor(R.color.colorBlack));
                        break;
                    case 2:
                        if (searchActivity.customDarkTheme) {
                            builder.Z(p.DARK);
                            builder.T(searchActivity.getResources().getColor(R.color.colorWhite));
                            builder.I(searchActivity.getResources().getColor(R.color.colorWhite));
                        } else {
                            builder.Z(p.LIGHT);
                            builder.T(searchActivity.getResources().getColor(R.color.colorBlack));
                            builder.I(searchActivity.getResources().getColor(R.color.colorBlack));
                        }
                        break;
                }

                builder.Y();

                break;


        }

        // Every item is reported as handled, including unknown ones.
        return true;
    }
}
