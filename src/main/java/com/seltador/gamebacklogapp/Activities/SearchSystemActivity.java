/*
 * Lets the user pick a gaming system and hands the chosen name back to the caller under
 * "selectedSystemExtra" with RESULT_OK. The loaders build one list, allSystemItems, from four
 * sources: the preset string array, the distinct systems of stored Game rows, the user's custom
 * names kept in UserSettings, and, for wishlist callers only, the distinct systems of
 * ReleaseReminder rows. Each non-empty source becomes a block that starts with a PrimaryItem
 * header. That list feeds the RecyclerView through SearchSystemAdapter, and the same names feed
 * the SearchView suggestions. The FAB and a per-row popup menu add, rename and delete custom names
 * inside Realm write transactions, and each change then calls refreshSystemList to rebuild the
 * lists, both adapters and the theming. themeMode (0, 1 or 2, read from UserSettings) picks the
 * dark, light or custom ThemeSettings colours, and those colours must be loaded before any view is
 * themed.
 */
package com.seltador.gamebacklogapp.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.view.ContextThemeWrapper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.Adapters.SearchSystemAdapter;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lapism.searchview.widget.SearchView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.DialogAction;
import app.contract.ItemClickListener;
import app.contract.Pictured;
import app.model.Game;
import app.model.PrimaryItem;
import app.model.SecondaryItem;
import app.model.ThemeSettings;
import app.model.UserSettings;
import app.model.ReleaseReminder;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchSystemActivity extends AppCompatActivity {

    // Types of system
    ArrayList<Pictured> allSystemItems = new ArrayList<>();
    /**
     * Per-source blocks, each a PrimaryItem header followed by SecondaryItem rows. The loaders
     * prepend each non-empty block to allSystemItems, which is the list the adapter and the click
     * listeners index into.
     */
    ArrayList<Pictured> ownedSystemItems = new ArrayList<>();
    ArrayList<Pictured> wishlistSystemItems = new ArrayList<>();
    ArrayList<Pictured> customSystemItems = new ArrayList<>();

    // App bar components
    @BindView(R.id.searchSystemAppBarLayout)
    AppBarLayout searchSystemAppBarLayout;
    @BindView(R.id.searchSystemToolbarFrameLayout)
    FrameLayout searchSystemToolbarFrameLayout;
    @BindView(R.id.searchSystemRelativeLayout)
    RelativeLayout searchSystemRelativeLayout;
    @BindView(R.id.searchSystemToolbar)
    Toolbar searchSystemToolbar;
    @BindView(R.id.searchSystemRecyclerRelativeLayout)
    RelativeLayout searchSystemRecyclerRelativeLayout;
    // Views
    @BindView(R.id.searchSystemRecyclerView) RecyclerView searchSystemRecyclerView;
    @BindView(R.id.searchSystemCoordinatorLayout) CoordinatorLayout searchSystemCoordinatorLayout;
    // Components
    @BindView(R.id.searchSystemSearchView) SearchView searchSystemSearchView;
    /**
     * Opens the add-custom-system dialog; applyFabTheme sets its colours to match the theme.
     */
    @BindView(R.id.fab) FloatingActionButton fab;

    /**
     * Recreated by every setupSystemAdapter call, so it always wraps the allSystemItems list that
     * existed at that moment.
     */
    SearchSystemAdapter systemAdapter;
    ItemClickListener itemListener;
    /**
     * The single stored UserSettings object. Its custom-system list is what the add, edit and
     * delete paths change, and loadCustomSystemNames reassigns this field from the current realm.
     */
    private UserSettings userSettings;
    /**
     * Created in setupSearchView and themed in applyThemeColors, so setupSearchView has to run
     * first.
     */
    private com.lapism.searchview.widget.SearchAdapter searchViewAdapter;
    /**
     * The instance that userSettings and the ThemeSettings objects come from. loadOwnedSystems
     * swaps it for a fresh instance and onDestroy closes it.
     */
    Realm realm;
    SearchSystemAdapter.RowActionListener systemClickListener;
    // Custom system stuff
    RealmList<String> customSystemNames;

    /*==============================
     //
     // Theme attributes
     //
     ===============================*/
    boolean customDarkTheme;

    /**
     * The three ThemeSettings rows, found by their ThemeName values in onCreate. Only some of
     * their colour strings and flags are copied into the fields below.
     */
    ThemeSettings darkTheme, lightTheme, customTheme;

    /**
     * Colour strings later passed to Color.parseColor, so each must be in a form it accepts, such
     * as #RRGGBB or #AARRGGBB, or the theming steps throw.
     */
    private String darkAppBarColor, darkStatusBarColor, darkBackgroundColor, darkCursorColor;
    private String lightAppBarColor, lightStatusBarColor, lightBackgroundColor, lightCursorColor;
    private String customAppBarColor, customStatusBarColor, customBackgroundColor, customCursorColor;

    /**
     * Copied from the custom theme's isSearchViewDark flag. When true, custom mode gives the
     * search view the same theme value as mode 0.
     */
    private boolean customSearchViewLight;

    /**
     * From UserSettings.getThemeInt. Every switch here handles 0, 1 and 2, and mode 2 defers to
     * the custom theme's flags.
     */
    int themeMode;

    /*================================================================

                        APP BAR, STATUS, SEARCH VIEW, FAB

    ================================================================*/

    private void applyFabTheme() {
        // Mode 0 gets the light-styled button (white tint, black icon) and mode 1 the dark-styled
        // one. In mode 2, customDarkTheme true also gives the light style. Any other value leaves
        // the button as the layout defines it.
        switch (themeMode) {
            case 0:
                setFabLightStyle();
                break;
            case 1:
                setFabDarkStyle();
                break;
            case 2:
                if (customDarkTheme) {
                    setFabLightStyle();
                } else {
                    setFabDarkStyle();
                }
        }
    }

    /**
     * The dialog theme follows the same rules as the popup menu: mode 0 dark, mode 1 light, mode 2
     * chosen by customDarkTheme. For any other mode the tap does nothing.
     */
    private void setupFabClickListener() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (themeMode) {
                    case 0:
                        showAddSystemDialogDark();
                        break;
                    case 1:
                        showAddSystemDialogLight();
                        break;
                    case 2:
                        if (customDarkTheme) {
                            showAddSystemDialogDark();
                        } else {
                            showAddSystemDialogLight();
                        }
                }
            }
        });
    }

    /**
     * Paints every container and the status bar with the current mode's colour strings. It then
     * gives the search view and its suggestion adapter the same theme value so the bar and its
     * dropdown match. It reads searchViewAdapter, so it must run after setupSearchView, both in
     * onCreate and in refreshSystemList.
     */
    @SuppressWarnings("deprecation")
    private void applyThemeColors() {
        switch (themeMode) {
            case 0:
                searchSystemRelativeLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                searchSystemCoordinatorLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                searchSystemAppBarLayout.setBackgroundColor(Color.parseColor(darkAppBarColor));
                searchSystemToolbarFrameLayout.setBackgroundColor(Color.parseColor(darkAppBarColor));

                searchSystemToolbar.setBackgroundColor(Color.parseColor(darkAppBarColor));
                searchSystemRecyclerRelativeLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                searchSystemRecyclerView.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                Window window = getWindow();
                // Clearing translucent status and enabling system-bar background drawing is what
                // lets setStatusBarColor below take effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to the window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(darkStatusBarColor));

                // Mode 0 passes 3003 to both the search view and the suggestion adapter; mode 1
                // passes 3002 to both.
                searchSystemSearchView.setTheme(3003);
                searchViewAdapter.setTheme(3003);
                break;
            case 1:
                searchSystemRelativeLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                searchSystemCoordinatorLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                searchSystemAppBarLayout.setBackgroundColor(Color.parseColor(lightAppBarColor));
                searchSystemToolbarFrameLayout.setBackgroundColor(Color.parseColor(lightAppBarColor));

                searchSystemToolbar.setBackgroundColor(Color.parseColor(lightAppBarColor));
                searchSystemRecyclerRelativeLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                searchSystemRecyclerView.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                Window window1 = getWindow();
                window1.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to the window
                window1.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window1.setStatusBarColor(Color.parseColor(lightStatusBarColor));

                searchSystemSearchView.setTheme(3002);
                searchViewAdapter.setTheme(3002);
                break;
            case 2:
                searchSystemRelativeLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
                searchSystemCoordinatorLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
                searchSystemAppBarLayout.setBackgroundColor(Color.parseColor(customAppBarColor));
                searchSystemToolbarFrameLayout.setBackgroundColor(Color.parseColor(customAppBarColor));

                searchSystemToolbar.setBackgroundColor(Color.parseColor(customAppBarColor));
                searchSystemRecyclerRelativeLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
                searchSystemRecyclerView.setBackgroundColor(Color.parseColor(customBackgroundColor));
                Window window2 = getWindow();
                window2.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to the window
                window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window2.setStatusBarColor(Color.parseColor(customStatusBarColor));
                // The custom search-view flag reuses the mode 0 value when true and the mode 1
                // value otherwise.
                if (customSearchViewLight) {
                    searchSystemSearchView.setTheme(3003);
                    searchViewAdapter.setTheme(3003);
                } else {
                    searchSystemSearchView.setTheme(3002);
                    searchViewAdapter.setTheme(3002);
                }
                break;
        }
    }

    /**
     * Black tint with a white plus icon. The one-argument getDrawable and getColor are deprecated
     * forms, which is why the warning is suppressed.
     */
    @SuppressWarnings("deprecation")
    private void setFabDarkStyle() {
        fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_white_48px));
        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack)));
    }

    /**
     * White tint with a black plus icon, the inverse of setFabDarkStyle.
     */
    @SuppressWarnings("deprecation")
    private void setFabLightStyle() {
        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
        fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_black_48px));
    }

    /*================================================================

                              RECYCLER VIEW AND SEARCH VIEW

     ================================================================*/
    private void setupSystemAdapter() {

        // Both listeners read the allSystemItems field when a click happens, not when they are
        // created. After refreshSystemList replaces the list, they therefore index into the new
        // list, which matches the new adapter's positions.
        itemListener = new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Hides the soft keyboard raised by the search view before the activity finishes.
                hideKeyboard(view);

                // The cast requires the tapped row to be a SecondaryItem; header rows are
                // PrimaryItem objects.
                String selectedSystem = ((SecondaryItem) allSystemItems.get(position)).getText();

                // Return platform back to caller
                Intent r = new Intent();
                // The caller reads the chosen name from this key. setResult comes before finish so
                // the result is delivered with the finishing activity.
                r.putExtra("selectedSystemExtra", selectedSystem);
                setResult(RESULT_OK, r);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, int position) {

                hideKeyboard(view);

                // Only rows whose picture kind is 1 are examined further.
                Pictured itemClicked = allSystemItems.get(position);
                int indicator = itemClicked.getPictureKind();

                if (indicator == 1) {

                    String selectedSystem = ((SecondaryItem) allSystemItems.get(position)).getText();

                    userSettings.getCustomSystemStringArray().contains(selectedSystem);
                }

                // The long press is reported as handled in every case.
                return true;
            }
        };

        // Opens the edit/delete popup only for kind-1 rows whose text is in the stored custom
        // list. A row in the owned or wishlist block with the same name as a custom system gets
        // the menu too, while every other name gets nothing.
        systemClickListener = new SearchSystemAdapter.RowActionListener() {
            @Override
            public void onRowAction(View view, int position) {

                Pictured itemClicked = allSystemItems.get(position);
                int indicator = itemClicked.getPictureKind();

                if (indicator == 1) {

                    String selectedSystem = ((SecondaryItem) allSystemItems.get(position)).getText();

                    if (userSettings.getCustomSystemStringArray().contains(selectedSystem)) {
                        // Custom system clicked

                        showItemPopupMenu(view, position, selectedSystem);
                    }
                }

            }
        };

        // A fresh adapter is built over the current allSystemItems and themeMode. It reports
        // clicks back by position in that list.
        searchSystemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        systemAdapter = new SearchSystemAdapter(this, allSystemItems, itemListener, systemClickListener, themeMode);
        searchSystemRecyclerView.setAdapter(systemAdapter);
    }

    private void setupSearchView() {
        List<com.lapism.searchview.widget.SearchItem> searchSuggestions = new ArrayList<>();
        // Suggestions start as the preset names in resource-array order, all with the same icon
        // and no subtitle.
        String[] gameArray = getResources().getStringArray(R.array.full_game_array);

        // Full game array
        for (int i = 0; i < gameArray.length; i++) {
            String gameName = gameArray[i];
            com.lapism.searchview.widget.SearchItem item = new com.lapism.searchview.widget.SearchItem(this);
            item.setTitle(gameName);
            item.setIcon1Resource(R.drawable.ic_videogame_asset_white_24dp);
            item.setSubtitle(null);
            searchSuggestions.add(item);
        }

        // Custom systems
        AbstractList<String> customSystemList = loadCustomSystemNames();
        // loadCustomSystemNames also refreshes userSettings. When its list is non-empty, the names
        // are copied from customSystemNames, so loadCustomSystems must have run first or that
        // field is still null.
        ArrayList<String> custSystemNames = new ArrayList<>();
        if (!customSystemList.isEmpty()) {
            // List is not empty
            custSystemNames.addAll(customSystemNames);
        } else {
            // list is empty
            custSystemNames.clear();
        }

        // Sorting happens only when custom names were added; otherwise the presets keep their
        // array order. Example: presets [B, D] plus custom [C] become [B, D, C] and sort to [B, C,
        // D].
        if (!custSystemNames.isEmpty()) {
            for (String systemName : custSystemNames) {
                com.lapism.searchview.widget.SearchItem item = new com.lapism.searchview.widget.SearchItem(this);
                item.setTitle(systemName);
                item.setIcon1Resource(R.drawable.ic_videogame_asset_white_24dp);
                item.setSubtitle(null);
                searchSuggestions.add(item);
            }

            // Sort alphabetically
            Collections.sort(searchSuggestions, new Comparator<com.lapism.searchview.widget.SearchItem>() {
                @Override
                public int compare(com.lapism.searchview.widget.SearchItem o1, com.lapism.searchview.widget.SearchItem o2) {
                    // String.compareTo is case-sensitive, so every uppercase-initial title sorts
                    // before lowercase ones, e.g. "Zeta" before "alpha".
                    return o1.getTitle().toString().compareTo(o2.getTitle().toString());
                }
            });


        }

        com.lapism.searchview.database.SearchHistoryTable voiceFilter = new com.lapism.searchview.database.SearchHistoryTable(this);
        // A new suggestion adapter is created on every call, including each refresh. That is why
        // applyThemeColors runs again after it in refreshSystemList.
        searchViewAdapter = new com.lapism.searchview.widget.SearchAdapter(getApplicationContext());

        searchViewAdapter.setSuggestionsList(searchSuggestions);
        searchViewAdapter.setOnSearchItemClickListener(new com.lapism.searchview.widget.SearchAdapter.OnSearchItemClickListener() {
            @Override
            public void onSearchItemClick(int position, CharSequence title, CharSequence subtitle) {

                // Choosing a suggestion returns its title to the caller the same way a row tap
                // does.
                String selectedSystem = title.toString();

                // Return platform back to caller
                Intent r = new Intent();
                r.putExtra("selectedSystemExtra", selectedSystem);
                setResult(RESULT_OK, r);
                finish();
            }
        });

        searchSystemSearchView.setOnQueryTextListener(new com.lapism.searchview.Search.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(CharSequence query) {
                com.lapism.searchview.widget.SearchItem item = new com.lapism.searchview.widget.SearchItem(SearchSystemActivity.this);
                item.setTitle(query);


                return true;
            }

            @Override
            public void onQueryTextChange(CharSequence newText) {
                searchViewAdapter.notifyDataSetChanged();
            }
        });

        searchSystemSearchView.setAdapter(searchViewAdapter);
        searchSystemSearchView.setLogoIcon(R.drawable.ic_arrow_back_white_24dp);
        // The logo is a back arrow that acts like the back button, leaving without setting a
        // result, so the caller receives no selection.
        searchSystemSearchView.setOnLogoClickListener(new com.lapism.searchview.Search.OnLogoClickListener() {
            @Override
            public void onLogoClick() {
                onBackPressed();
            }
        });
        int red = Color.parseColor("#26000000");
        searchSystemSearchView.setShadowColor(getResources().getColor(R.color.colorSearchShadow60));
        searchSystemSearchView.setShadow(true);
        searchSystemSearchView.setHint("Select system");
    }

    /*================================================================

                              POPUP METHODS

    ================================================================*/

    private void showAddSystemDialogDark() {

        // Builds the dark-styled input dialog for a new custom system name, with white-80 buttons,
        // content and widgets.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

        builder.title(R.string.add_custom_system);
        builder.theme(Theme.DARK);

        // Auto-dismiss is off, so a rejected name leaves the dialog open showing its error. The
        // dialog closes only after a successful save.
        builder.autoDismiss(false);

        builder.positiveColor(getResources().getColor(R.color.colorWhite80));
        builder.negativeColor(getResources().getColor(R.color.colorWhite80));
        builder.contentColor(getResources().getColor(R.color.colorWhite80));
        builder.widgetColor(getResources().getColor(R.color.colorWhite80));

        builder.inputType(1);
        builder.input(null, null, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog materialDialog, CharSequence input) {

                // Leading and trailing spaces are trimmed before checking and saving, so "  Foo "
                // is stored as "Foo".
                final String name = input.toString().trim();

                final MaterialDialog dialog = materialDialog;

                // Exact, case-sensitive match against the stored custom names. A duplicate shows
                // an error on the field and nothing is written.
                if (userSettings.getCustomSystemStringArray().contains(name)) {
                    dialog.getInputEditText().setError(null);
                    dialog.getInputEditText().setError("Already exists in your custom systems");
                    return;
                }

                // Names already in the preset array are refused as well, so this dialog never adds
                // a custom name that repeats a preset row.
                if (isPresetSystem(name)) {
                    dialog.getInputEditText().setError(null);
                    dialog.getInputEditText().setError("Already exists in system list");
                    return;
                }

                dialog.getInputEditText().setError(null);

                // Save change
                Realm dyrealm = Realm.getDefaultInstance();
                // userSettings is a managed Realm object, so its list can only change inside a
                // write transaction. The separate instance opened above is closed in finally even
                // if the transaction throws.
                try {
                    dyrealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {

                            // Add to custom system list
                            userSettings.getCustomSystemStringArray().add(name);


                            // Regenerate system list
                            refreshSystemList();

                            // Runs inside the transaction after refreshSystemList, so the dialog
                            // closes only once the list has been rebuilt from the new data.
                            dialog.dismiss();

                        }
                    });
                } finally {
                    if (dyrealm != null) {
                        dyrealm.close();
                    }
                }
            }
        });
        // build rather than show, so the input field can be configured before the dialog appears.
        final MaterialDialog dialog = builder.build();

        EditText input = dialog.getInputEditText();

        //Tint cursor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // getTextCursorDrawable exists only from Android Q; tintCursor repeats the same
            // version check.
            tintCursor(input);
        }

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Re-evaluated on every edit: the positive button is enabled only while
                // GameDetailActivity.BlankTextChecker does not report the text as blank.
                dialog.getActionButton(DialogAction.POSITIVE).setEnabled(!GameDetailActivity.BlankTextChecker.isBlank(charSequence.toString()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        input.setSingleLine(false);
        input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        dialog.show();
    }

    private void showAddSystemDialogLight() {

        // Same flow as the dark add dialog; only the dialog theme and text colours differ.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

        builder.title(R.string.add_custom_system);
        builder.theme(Theme.LIGHT);

        builder.autoDismiss(false);

        // Black-87 replaces the dark dialog's white-80 for buttons, content and widgets.
        builder.positiveColor(getResources().getColor(R.color.colorBlack87));
        builder.negativeColor(getResources().getColor(R.color.colorBlack87));
        builder.contentColor(getResources().getColor(R.color.colorBlack87));
        builder.widgetColor(getResources().getColor(R.color.colorBlack87));

        builder.inputType(1);
        builder.input(null, null, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog materialDialog, CharSequence input) {

                final String name = input.toString().trim();

                final MaterialDialog dialog = materialDialog;

                // Same duplicate check as the dark dialog: an exact match in the stored custom
                // list leaves the dialog open with an error.
                if (userSettings.getCustomSystemStringArray().contains(name)) {
                    dialog.getInputEditText().setError(null);
                    dialog.getInputEditText().setError("Already exists in your custom systems");
                    return;
                }

                // Preset names are refused here too, after the custom-list check.
                if (isPresetSystem(name)) {
                    dialog.getInputEditText().setError(null);
                    dialog.getInputEditText().setError("Already exists in system list");
                    return;
                }

                dialog.getInputEditText().setError(null);

                // Save change
                Realm dyrealm = Realm.getDefaultInstance();
                try {
                    dyrealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {

                            // Add to custom system list
                            userSettings.getCustomSystemStringArray().add(name);

                            // Regenerate list
                            refreshSystemList();

                            dialog.dismiss();
                        }
                    });
                } finally {
                    if (dyrealm != null) {
                        dyrealm.close();
                    }
                }
            }
        });
        final MaterialDialog dialog = builder.build();

        EditText input = dialog.getInputEditText();

        //Tint cursor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tintCursor(input);
        }

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                dialog.getActionButton(DialogAction.POSITIVE).setEnabled(!GameDetailActivity.BlankTextChecker.isBlank(charSequence.toString()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        input.setSingleLine(false);
        input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        dialog.show();
    }

    private void showItemPopupMenu(@NonNull final View view, final int position, final String selectedSystem) {

        // context and popup stay null for a mode outside 0 to 2, and popup is used below, so
        // themeMode must be 0, 1 or 2 when a row action arrives.
        Context context = null;
        PopupMenu popup = null;

        switch (themeMode) {
            case 0:
                // Wrapping the row's context with a popup style gives the menu its dark or light
                // look; mode 2 chooses by customDarkTheme.
                context = new ContextThemeWrapper (view.getContext(), R.style.PopupThemeDark);
                popup = new PopupMenu (context, view);
                break;
            case 1:
                context = new ContextThemeWrapper (view.getContext(), R.style.PopupThemeLight);
                popup = new PopupMenu (context, view);
                break;
            case 2:
                if (customDarkTheme) {
                    context = new ContextThemeWrapper (view.getContext(), R.style.PopupThemeDark);
                    popup = new PopupMenu (context, view);
                } else {
                    context = new ContextThemeWrapper (view.getContext(), R.style.PopupThemeLight);
                    popup = new PopupMenu(context, view);
                }
                break;
        }

        // The listener keeps this activity, the system name and the anchor row, so edit and delete
        // can act on that name after the menu closes.
        popup.setOnMenuItemClickListener(new SystemMoreMenuListener(SearchSystemActivity.this, selectedSystem, view));

        popup.inflate(R.menu.system_more_menu);

        popup.show();
    }

    /**
     * Package-visible so SystemMoreMenuListener can call it. Opens a dark rename dialog prefilled
     * with oldName. For a valid new name it removes oldName from the stored custom list, appends
     * the new name and rebuilds the screen.
     */
    final void showEditSystemDialogDark(final String oldName) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

        builder.title("Edit " + oldName);
        builder.theme(Theme.DARK);

        builder.autoDismiss(false);

        builder.positiveColor(getResources().getColor(R.color.colorWhite80));
        builder.negativeColor(getResources().getColor(R.color.colorWhite80));
        builder.contentColor(getResources().getColor(R.color.colorWhite80));
        builder.widgetColor(getResources().getColor(R.color.colorWhite80));

        builder.inputType(1);
        // The field starts with the current name as its text.
        builder.input(null, oldName, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog materialDialog, CharSequence input) {

                final String name = input.toString().trim();

                final MaterialDialog dialog = materialDialog;

                // Submitting the prefilled name unchanged also meets this check, because oldName
                // is still in the list at this point.
                if (userSettings.getCustomSystemStringArray().contains(name)) {
                    dialog.getInputEditText().setError(null);
                    dialog.getInputEditText().setError("Already exists in your custom systems");
                    return;
                }

                // A new name matching a preset is refused, so a rename cannot turn a custom entry
                // into a preset name.
                if (isPresetSystem(name)) {
                    dialog.getInputEditText().setError(null);
                    dialog.getInputEditText().setError("Already exists in system list");
                    return;
                }

                dialog.getInputEditText().setError(null);

                // Save change
                Realm dyrealm = Realm.getDefaultInstance();
                try {
                    dyrealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {

                            // Replace in custom system list
                            userSettings.getCustomSystemStringArray().remove(oldName);
                            // Remove-then-add moves the renamed entry to the end: renaming A to D
                            // in [A, B, C] gives [B, C, D]. remove drops only the first matching
                            // entry.
                            userSettings.getCustomSystemStringArray().add(name);

                            // Regenerate list
                            refreshSystemList();

                            dialog.dismiss();
                        }
                    });
                } finally {
                    if (dyrealm != null) {
                        dyrealm.close();
                    }
                }
            }
        });
        final MaterialDialog dialog = builder.build();

        EditText input = dialog.getInputEditText();

        //Tint cursor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tintCursor(input);
        }

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                dialog.getActionButton(DialogAction.POSITIVE).setEnabled(!GameDetailActivity.BlankTextChecker.isBlank(charSequence.toString()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        input.setSingleLine(false);
        input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        dialog.show();
    }

    /**
     * Light counterpart of showEditSystemDialogDark, with black-87 colours and the same validation
     * and rename steps.
     */
    final void showEditSystemDialogLight(final String oldName) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

        builder.title("Edit " + oldName);
        builder.theme(Theme.LIGHT);

        builder.autoDismiss(false);

        builder.positiveColor(getResources().getColor(R.color.colorBlack87));
        builder.negativeColor(getResources().getColor(R.color.colorBlack87));
        builder.contentColor(getResources().getColor(R.color.colorBlack87));
        builder.widgetColor(getResources().getColor(R.color.colorBlack87));

        builder.inputType(1);
        builder.input(null, oldName, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog materialDialog, CharSequence input) {

                final String name = input.toString().trim();

                final MaterialDialog dialog = materialDialog;

                // The unchanged prefilled name also trips this check, since oldName has not been
                // removed yet.
                if (userSettings.getCustomSystemStringArray().contains(name)) {
                    dialog.getInputEditText().setError(null);
                    dialog.getInputEditText().setError("Already exists in your custom systems");
                    return;
                }

                if (isPresetSystem(name)) {
                    dialog.getInputEditText().setError(null);
                    dialog.getInputEditText().setError("Already exists in system list");
                    return;
                }

                dialog.getInputEditText().setError(null);

                // Save change
                Realm dyrealm = Realm.getDefaultInstance();
                try {
                    dyrealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {

                            // Replace in custom system list
                            userSettings.getCustomSystemStringArray().remove(oldName);
                            // Appended after the removal, so the renamed entry ends up last in the
                            // stored list.
                            userSettings.getCustomSystemStringArray().add(name);

                            // Regenerate list
                            refreshSystemList();

                            dialog.dismiss();
                        }
                    });
                } finally {
                    if (dyrealm != null) {
                        dyrealm.close();
                    }
                }
            }
        });
        final MaterialDialog dialog = builder.build();

        EditText input = dialog.getInputEditText();

        //Tint cursor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tintCursor(input);
        }

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                dialog.getActionButton(DialogAction.POSITIVE).setEnabled(!GameDetailActivity.BlankTextChecker.isBlank(charSequence.toString()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        input.setSingleLine(false);
        input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        dialog.show();
    }


    /*================================================================

                              ALL SYSTEM LIST

    ================================================================*/
    private void loadAllSystems() {

        // Preset names are copied into a new list and sorted in natural, case-sensitive String
        // order.
        String[] fullGameArr = getResources().getStringArray(R.array.full_game_array);
        List<String> fullGameList = Arrays.asList(fullGameArr);

        ArrayList<String> list = new ArrayList<>();
        list.addAll(fullGameList);
        Collections.sort(list);

        for (int i = 0; i < list.size(); i++) {
            String system = list.get(i);
            SecondaryItem systemItem = new SecondaryItem();
            systemItem.setText(system);

            allSystemItems.add(systemItem);
        }


        // Header
        PrimaryItem headerItem = new PrimaryItem();
        headerItem.setText("All Systems");
        // The header is inserted at index 0 after the rows are added, so this block reads "All
        // Systems" followed by the sorted names. Later loaders insert their blocks in front of it.
        allSystemItems.add(0, headerItem);

    }

    /*================================================================

                               CUSTOM SYSTEM LIST

     ================================================================*/

    private void loadCustomSystems() {

        // Keeps a reference to the live stored list; setupSearchView later copies its names from
        // this field.
        customSystemNames = userSettings.getCustomSystemStringArray();

        ArrayList<String> list = new ArrayList<>();
        if (!customSystemNames.isEmpty()) {
            // List is not empty
            list.addAll(customSystemNames);
        } else {
            // list is empty
            list.clear();
        }

        // No header is added when there are no custom names, so the block is left out entirely.
        if (!list.isEmpty()) {

            for (String system : list) {

                SecondaryItem systemItem = new SecondaryItem();
                systemItem.setText(system);

                customSystemItems.add(systemItem);

            }

            // Header
            PrimaryItem headerItem = new PrimaryItem();
            headerItem.setText("Custom Systems");
            customSystemItems.add(0, headerItem);

            // Prepended ahead of everything already in allSystemItems. Because this runs after
            // loadOwnedSystems, custom names appear above owned ones.
            allSystemItems.addAll(0, customSystemItems);
        }

    }

    /*================================================================

                               OWNED SYSTEM LIST

     ================================================================*/
    private void loadOwnedSystems() {

        // Load db
        Realm previousRealm = realm;
        // The new instance is fetched before the previous one is closed, so the realm field is
        // never left pointing at a closed instance and onDestroy closes the latest one.
        realm = Realm.getDefaultInstance();
        if (previousRealm != null) {
            previousRealm.close();
        }

        // Query database with filter
        RealmQuery<Game> query = realm.where(Game.class);

        // Every Game row; when there are none, no owned block or header is added.
        RealmResults<Game> resultDetails = query.findAll();

        // Check to see if there's an empty search first
        if (!resultDetails.isEmpty()) {

            // Query for distinct system names
            RealmQuery<Game> distinctQuery = resultDetails.where();
            // distinct keeps one row per system value, and the result is sorted ascending. Two
            // games on system B and one on A yield [A, B].
            distinctQuery.distinct("system");
            resultDetails = distinctQuery.findAll().sort("system", Sort.ASCENDING);

            ArrayList<String> systemList = new ArrayList<>();
            for (int i = 0; i < resultDetails.size(); i++) {
                String system = resultDetails.get(i).getSystem();
                systemList.add(system);
            }

            // Add to ArrayList of owned systems
            int ownedCount = systemList.size();

            for (int i = 0; i < systemList.size(); i++) {
                String system = systemList.get(i);
                SecondaryItem systemItem = new SecondaryItem();
                systemItem.setText(system);

                ownedSystemItems.add(systemItem);
            }

            // Header
            PrimaryItem headerItem = new PrimaryItem();
            headerItem.setText("My Owned Systems");
            // Header first; then the whole block goes to index 0 of allSystemItems.
            ownedSystemItems.add(0, headerItem);

            // Add to all systems
            allSystemItems.addAll(0, ownedSystemItems);
        }
    }

    /*================================================================

                                WISHLIST SYSTEM LIST

     ================================================================*/
    private void loadWishlistSystems() {

        // The caller must supply a fromActivity extra, since a missing one leaves callingClass
        // null and the equals call throws. Only the values AddWishlist and EditWishlist add the
        // wishlist block.
        String callingClass = getIntent().getStringExtra("fromActivity");



        if (callingClass.equals("AddWishlist") || callingClass.equals("EditWishlist")) {

            // Queries through the realm field, which loadOwnedSystems has just set.
            RealmQuery<ReleaseReminder> query = realm.where(ReleaseReminder.class);
            RealmResults<ReleaseReminder> resultDetails = query.findAll();

            // Make sure there is data here
            if (!resultDetails.isEmpty()) {

                // Query for distinct system names
                RealmQuery<ReleaseReminder> distinctQuery = resultDetails.where();
                distinctQuery.distinct("system");
                // Same distinct-then-sort step as the owned block, one entry per system value in
                // ascending order.
                resultDetails = distinctQuery.findAll().sort("system", Sort.ASCENDING);

                ArrayList<String> systemList = new ArrayList<>();
                for (int i = 0; i < resultDetails.size(); i++) {
                    String system = resultDetails.get(i).getSystemValue();
                    systemList.add(system);
                }

                // Add to ArrayList of wishlist systems
                int wishlistCount = systemList.size();

                for (int i = 0; i < systemList.size(); i++) {
                    String system = systemList.get(i);
                    SecondaryItem systemItem = new SecondaryItem();
                    systemItem.setText(system);

                    wishlistSystemItems.add(systemItem);
                }

                // Header
                PrimaryItem headerItem = new PrimaryItem();
                headerItem.setText("My Wishlist Systems");
                // Prepended last, so for wishlist callers this block heads the list: wishlist,
                // custom, owned, then All Systems.
                wishlistSystemItems.add(0, headerItem);

                // Add to all systems
                allSystemItems.addAll(0, wishlistSystemItems);

            }

        }
    }

    /*================================================================

                               MORE MENU OPTIONS

     ================================================================*/

    /**
     * Removes a custom system and rebuilds the list
     */
    final void deleteCustomSystem(final String systemName) {

        // Package-visible so SystemDeleteConfirmListener can call it. Removing a name that is not
        // present leaves the stored list unchanged, but the rebuild still runs inside the
        // transaction and reads the updated list.
        Realm dyrealm = Realm.getDefaultInstance();
        try {
            dyrealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // Remove in custom system list
                    userSettings.getCustomSystemStringArray().remove(systemName);

                    // Regenerate list
                    refreshSystemList();
                }
            });
        } finally {
            if (dyrealm != null) {
                dyrealm.close();
            }
        }
    }

    /*================================================================

                               OTHER METHODS

     ================================================================*/

    private boolean isPresetSystem(String systemToCheck) {
        // Reads the preset array on every call and compares after trimming, using exact,
        // case-sensitive equality: " Foo " matches only a preset named exactly "Foo".
        String[] fullGameArr = getResources().getStringArray(R.array.full_game_array);
        List<String> fullGameList = Arrays.asList(fullGameArr);

        ArrayList<String> systemList = new ArrayList<>();
        systemList.addAll(fullGameList);

        String input = systemToCheck.trim();

        return systemList.contains(input);
    }

    // Reload user settings and return the custom system list, or a new empty list
    private RealmList<String> loadCustomSystemNames() {

        // Reassigns the shared userSettings field from the current realm, so later add, edit and
        // delete steps work on this object. A UserSettings row must exist, because findFirst gives
        // null otherwise and the next line dereferences it.
        userSettings = realm.where(UserSettings.class).findFirst();

        RealmList<String> customSystemStringArray = userSettings.getCustomSystemStringArray();
        if (!customSystemStringArray.isEmpty()) {
            return customSystemStringArray;
        } else {
            // When the stored list is empty, a new unmanaged RealmList is returned instead, so
            // callers never hold the live list in that case.
            return new RealmList<>();
        }
    }

    /**
     * Keeps the custom theme's toolbar, status bar, content background and content header colours;
     * the content header colour is also used as the cursor tint.
     */
    private void loadCustomThemeFlags() {
        customTheme.getThemeName();

        customTheme.getToolbarTitle();
        customTheme.getToolbarSubtitle();
        customTheme.getToolbarIcon();
        customAppBarColor = customTheme.getToolbarBackground();
        customStatusBarColor = customTheme.getToolbarStatusBar();

        customTheme.getTabBarText();
        customTheme.getTabBarBackground();

        customBackgroundColor = customTheme.getContentBackground();
        customCursorColor = customTheme.getContentHeader();

        customSearchViewLight = customTheme.isSearchViewDark();

        customTheme.isEditTextDark();
        // customDarkTheme, taken from the popup-menu flag, decides in mode 2 the FAB style, the
        // add and edit dialog themes, the popup style and the delete dialog theme.
        customDarkTheme = customTheme.isPopupMenuDark();

        customTheme.getDividerColor();

        customTheme.getAddEditButtonColor();
        customTheme.getAddEditButtonTextColor();
    }

    /**
     * Keeps the dark theme's toolbar, status bar, background and content header colours; mode 0
     * does not read its boolean flags.
     */
    private void loadDarkThemeFlags() {
        darkTheme.getThemeName();

        darkTheme.getToolbarTitle();
        darkTheme.getToolbarSubtitle();
        darkTheme.getToolbarIcon();
        darkAppBarColor = darkTheme.getToolbarBackground();
        darkStatusBarColor = darkTheme.getToolbarStatusBar();

        darkTheme.getTabBarText();
        darkTheme.getTabBarBackground();

        darkBackgroundColor = darkTheme.getContentBackground();
        darkCursorColor = darkTheme.getContentHeader();

        darkTheme.isSearchViewDark();

        darkTheme.isEditTextDark();
        darkTheme.isPopupMenuDark();

        darkTheme.getDividerColor();

        darkTheme.getAddEditButtonColor();
        darkTheme.getAddEditButtonTextColor();
    }

    /**
     * Keeps the light theme's toolbar, status bar, background and content header colours; mode 1
     * does not read its boolean flags.
     */
    private void loadLightThemeFlags() {
        lightTheme.getThemeName();

        lightTheme.getToolbarTitle();
        lightTheme.getToolbarSubtitle();
        lightTheme.getToolbarIcon();
        lightAppBarColor = lightTheme.getToolbarBackground();
        lightStatusBarColor = lightTheme.getToolbarStatusBar();

        lightTheme.getTabBarText();
        lightTheme.getTabBarBackground();

        lightBackgroundColor = lightTheme.getContentBackground();
        lightCursorColor = lightTheme.getContentHeader();

        lightTheme.isSearchViewDark();

        lightTheme.isEditTextDark();
        lightTheme.isPopupMenuDark();

        lightTheme.getDividerColor();

        lightTheme.getAddEditButtonColor();
        lightTheme.getAddEditButtonTextColor();
    }

    /**
     * Rebuilds the whole screen after the stored custom list changes. The lists are replaced with
     * new objects rather than cleared, so a new adapter is built over the new list while the old
     * adapter keeps the old one. Without resetting them, each loader would append its block a
     * second time.
     */
    private void refreshSystemList() {
        // Clear old lists
        allSystemItems = new ArrayList<>();

        ownedSystemItems = new ArrayList<>();

        wishlistSystemItems = new ArrayList<>();

        customSystemItems = new ArrayList<>();

        // Load lists
        loadAllSystems();

        // Order matters: every loader prepends to allSystemItems, so this sequence gives wishlist,
        // custom, owned, then All Systems from top to bottom.
        loadOwnedSystems();

        // Must come before setupSearchView, which reads the customSystemNames field set here.
        loadCustomSystems();

        // Depends on the fromActivity extra of the intent that started this activity, exactly as
        // in onCreate.
        loadWishlistSystems();

        // Generate adapter
        setupSystemAdapter();

        // Generate suggestion list for search view
        setupSearchView();

        // Theme the new search adapter
        applyThemeColors();

        // Regenerate system list
        systemAdapter.notifyDataSetChanged();
    }


    // Tint cursor to match appbar
    public void tintCursor(EditText editText){
        // getTextCursorDrawable and setTextCursorDrawable exist only from Android Q, so older
        // versions keep the default cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Drawable drawable =  editText.getTextCursorDrawable();
            if (drawable != null) {
                BlendModeColorFilter filter = null;

                switch (themeMode) {
                    case 0:
                        // SRC_IN keeps the cursor's shape and replaces its colour with the mode's
                        // content-header colour.
                        filter = new BlendModeColorFilter(Color.parseColor(darkCursorColor), BlendMode.SRC_IN);
                        break;
                    case 1:
                        filter = new BlendModeColorFilter(Color.parseColor(lightCursorColor), BlendMode.SRC_IN);
                        break;
                    case 2:
                        filter = new BlendModeColorFilter(Color.parseColor(customCursorColor), BlendMode.SRC_IN);
                        break;
                    // Any other mode leaves the cursor untouched.
                    default:
                        return;
                }

                drawable.setColorFilter(filter);
                // The filtered drawable is set back so the field draws the tinted cursor.
                editText.setTextCursorDrawable(drawable);
            }
        }
    }

    public void hideKeyboard(final View view) {
        // Uses the window token of the given view, so any view attached to this window works.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_system);
        ButterKnife.bind(this);

        /*================================================================

                                  RETRIEVE FROM DATABASE

         ================================================================*/
        // User settings
        realm = Realm.getDefaultInstance();
        // userSettings and the three themes below are managed objects from realm, which stays open
        // until onDestroy.
        userSettings = realm.where(UserSettings.class).findFirst();

        // Theme settings
        RealmQuery<ThemeSettings> darkQuery = realm.where(ThemeSettings.class);
        // Each ThemeSettings row is looked up by its ThemeName value. All three must exist,
        // because the load*ThemeFlags calls below read them without null checks.
        darkQuery.equalTo("ThemeName", "darkTheme");
        darkTheme = darkQuery.findFirst();
        RealmQuery<ThemeSettings> lightQuery = realm.where(ThemeSettings.class);
        lightQuery.equalTo("ThemeName", "lightTheme");
        lightTheme = lightQuery.findFirst();
        RealmQuery<ThemeSettings> customQuery = realm.where(ThemeSettings.class);
        customQuery.equalTo("ThemeName", "customTheme");
        customTheme = customQuery.findFirst();


        // Read before any step below that themes views, the FAB or the lists.
        themeMode = userSettings.getThemeInt();

        // Fills the colour fields before applyThemeColors and tintCursor parse them.
        loadDarkThemeFlags();
        loadLightThemeFlags();
        loadCustomThemeFlags();

        /*================================================================

                                  TOOLBAR

         ================================================================*/
        // Setup the toolbar
        setSupportActionBar(searchSystemToolbar);
        // The toolbar becomes the action bar but is hidden; the search view's back-arrow logo
        // handles navigation instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().hide();

        /*================================================================

                                  GENERATE

         ================================================================*/
        loadAllSystems();

        // Same loader order as refreshSystemList, so the first display and every rebuild stack the
        // blocks the same way.
        loadOwnedSystems();

        loadCustomSystems();

        loadWishlistSystems();

        /*================================================================

                                    DISPLAY

         ================================================================*/

        // Setup adapter to display views
        setupSystemAdapter();

        // Generate suggestion list for search view
        setupSearchView();

        /*================================================================

                                    THEME

         ================================================================*/

        // Match theme colors and fab style
        applyThemeColors();

        // The FAB style and its click action both depend on themeMode and customDarkTheme set
        // above.
        applyFabTheme();

        setupFabClickListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes the instance last stored in realm; loadOwnedSystems has already closed any
        // earlier one.
        realm.close();
    }
}
