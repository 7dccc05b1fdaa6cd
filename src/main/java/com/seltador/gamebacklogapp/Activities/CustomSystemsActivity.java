/*
 * Shows the user's custom system names, stored in the Realm UserSettings object, and lets the user
 * add, rename and delete them. onCreate loads the three ThemeSettings records and the chosen theme
 * index. It then paints the toolbar, status bar, list and empty view from the stored color
 * strings, and turns the stored names into sorted SecondaryItem rows for a SearchSystemAdapter.
 * The floating button opens an add dialog, and tapping a row that names a custom system opens a
 * popup handled by SystemMenuListener, which calls back into the edit dialogs or deleteSystem.
 * Each change is written inside a Realm write transaction and followed by refreshScreen, which
 * rebuilds rows, adapter, toolbar and colors from the stored data.
 */
package com.seltador.gamebacklogapp.Activities;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;

import app.contract.ItemClickListener;
import app.contract.Pictured;
import app.model.SecondaryItem;
import app.model.ThemeSettings;
import app.model.UserSettings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Holds one Realm instance for its whole lifetime, opened in onCreate and closed in onDestroy;
 * userSettings and the three theme records are read through it.
 */
public class CustomSystemsActivity extends AppCompatActivity {

    @BindView(R.id.custom_systems_appbarlayout)
    AppBarLayout customSystemsAppbarlayout;
    @BindView(R.id.custom_systems_coordinator)
    CoordinatorLayout customSystemsCoordinator;
    @BindView(R.id.custom_systems_toolbar)
    Toolbar customSystemsToolbar;

    @BindView(R.id.custom_systems_recyclerview)
    RecyclerView customSystemsRecyclerview;

    @BindView(R.id.custom_systems_empty_view_relative)
    RelativeLayout customSystemsEmptyViewRelative;
    @BindView(R.id.custom_systems_empty_view_title_text)
    TextView customSystemsEmptyViewTitleText;
    @BindView(R.id.custom_systems_empty_view_hint_text)
    TextView customSystemsEmptyViewHintText;
    @BindView(R.id.custom_systems_empty_image)
    ImageView customSystemsEmptyImage;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.customSystemsRelative)
    RelativeLayout customSystemsRelative;

    /**
     * Default Realm opened in onCreate; managed objects read from it, such as userSettings and the
     * theme records, stop being usable once onDestroy closes it.
     */
    private Realm realm;

    /**
     * Dark color strings copied from the dark ThemeSettings record by loadDarkThemeSettings; each
     * is later passed to Color.parseColor, so it must be in a form that method accepts, such as
     * "#RRGGBB".
     */
    private String darkToolbarTitleColor;
    private String darkNavIconColor;
    private String darkToolbarBackgroundColor;
    private String darkStatusBarColor;
    private String darkBackgroundColor;
    /**
     * The content header color is used both as empty-view text color and, on Android Q and later,
     * as the input cursor tint; the same holds for the light and custom sets.
     */
    private String darkEmptyTextColor;

    /**
     * Light color strings filled by loadLightThemeSettings, with the same Color.parseColor format
     * rule as the dark set.
     */
    private String lightToolbarTitleColor;
    private String lightNavIconColor;
    private String lightToolbarBackgroundColor;
    private String lightStatusBarColor;
    private String lightBackgroundColor;
    private String lightEmptyTextColor;

    /**
     * Custom color strings filled by loadCustomThemeSettings, with the same Color.parseColor
     * format rule as the dark set.
     */
    private String customToolbarTitleColor;
    private String customNavIconColor;
    private String customToolbarBackgroundColor;
    private String customStatusBarColor;
    private String customBackgroundColor;
    private String customEmptyTextColor;

    /**
     * Taken from the custom theme's popup-menu flag; when themeIndex is 2 it decides which dark or
     * light variant of popup menus, dialogs and floating button is used.
     */
    boolean isCustomThemeDark;

    /**
     * Live Realm list owned by userSettings; adds, renames and deletes change it through
     * userSettings inside write transactions.
     */
    RealmList<String> customSystemNames;
    /**
     * Rows handed to the adapter; loadSystemList only appends to it, so refreshScreen replaces it
     * with a new empty list before refilling.
     */
    private ArrayList<Pictured> systemItems = new ArrayList<>();
    private UserSettings userSettings;
    /**
     * Theme records found by their ThemeName field in loadThemes.
     */
    ThemeSettings darkTheme;
    ThemeSettings lightTheme;
    ThemeSettings customTheme;

    /**
     * Selected theme from UserSettings: 0 picks the dark color set in applyThemeColors, 1 the
     * light set and 2 the custom set; SystemMenuListener also reads it directly.
     */
    int themeIndex;

    private SearchSystemAdapter systemsAdapter;

    /**
     * Both listeners are created in setupRecyclerAdapter and created again on each refresh.
     */
    ItemClickListener touchListener;
    SearchSystemAdapter.RowActionListener itemClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_systems);
        // Binding must follow setContentView so the annotated fields resolve against the inflated
        // layout; every later step uses them.
        ButterKnife.bind(this);

        realm = Realm.getDefaultInstance();
        userSettings = realm.where(UserSettings.class).findFirst();

        // Theme loading has to come first, because applyThemeColors, setupToolbar, the adapter and
        // the floating button all switch on themeIndex and read the color fields it fills.
        loadThemes();
        applyThemeColors();
        setupToolbar();

        // The list is filled before the adapter is created, since the adapter receives systemItems
        // and updateEmptyView checks whether it has rows.
        loadSystemList();
        setupRecyclerAdapter();

        updateEmptyView();


        updateFabAppearance();
        setupFabClick();

    }

    /**
     * Styles the floating button from themeIndex: index 0 gets the white tint with the black icon,
     * index 1 the black tint with the white icon, and index 2 uses the black tint when the custom
     * dark flag is false and the white tint when it is true. Any other index leaves the button as
     * the layout made it.
     */
    private void updateFabAppearance() {
        switch (themeIndex) {
            case 0:
                styleFabForLightTheme();
                break;
            case 1:
                styleFabForDarkTheme();
                break;
            case 2:
                if (!isCustomThemeDark) {
                    styleFabForDarkTheme();
                } else {
                    styleFabForLightTheme();
                }
                break;
        }
    }

    /**
     * Opens the add dialog by theme: index 0 gets the dark dialog, index 1 the light one, and
     * index 2 the dark dialog only when the custom theme's dark flag is set.
     */
    private void setupFabClick() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (themeIndex) {
                    case 0:
                        showAddSystemDialogDark();
                        break;
                    case 1:
                        showAddSystemDialogLight();
                        break;
                    case 2:
                        if (!isCustomThemeDark) {
                            showAddSystemDialogLight();
                        } else {
                            showAddSystemDialogDark();
                        }
                        break;
                }


            }
        });
    }

    /**
     * Paints every themed surface from one of the three color sets picked by themeIndex; the cases
     * differ only in which fields they read. Color.parseColor throws IllegalArgumentException for
     * a stored string it cannot parse.
     */
    private void applyThemeColors() {
        switch (themeIndex) {
            case 0:
                customSystemsRelative.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                customSystemsCoordinator.setBackgroundColor(Color.parseColor(darkBackgroundColor));

                // The back arrow vector is loaded fresh each time and its path named back_arrow is
                // filled with the nav icon color, so the arrow can take any stored theme color.
                VectorMasterDrawable backArrowDark = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
                backArrowDark.getPathModelByName("back_arrow").setFillColor(Color.parseColor(darkNavIconColor));
                customSystemsToolbar.setNavigationIcon(backArrowDark);
                customSystemsToolbar.setTitleTextColor(Color.parseColor(darkToolbarTitleColor));
                customSystemsAppbarlayout.setBackgroundColor(Color.parseColor(darkToolbarBackgroundColor));
                customSystemsToolbar.setBackgroundColor(Color.parseColor(darkToolbarBackgroundColor));

                customSystemsRecyclerview.setBackgroundColor(Color.parseColor(darkBackgroundColor));


                // Translucent status has to be cleared and system-bar background drawing enabled
                // for setStatusBarColor to have an effect.
                Window darkWindow = getWindow();
                darkWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                darkWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                darkWindow.setStatusBarColor(Color.parseColor(darkStatusBarColor));

                // The empty view is colored even while hidden, so it already has the theme colors
                // when the list becomes empty.
                customSystemsEmptyViewRelative.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                customSystemsEmptyViewTitleText.setTextColor(Color.parseColor(darkEmptyTextColor));
                customSystemsEmptyViewHintText.setTextColor(Color.parseColor(darkEmptyTextColor));
                break;
            case 1:
                customSystemsRelative.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                customSystemsCoordinator.setBackgroundColor(Color.parseColor(lightBackgroundColor));

                VectorMasterDrawable backArrowLight = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
                backArrowLight.getPathModelByName("back_arrow").setFillColor(Color.parseColor(lightNavIconColor));
                customSystemsToolbar.setNavigationIcon(backArrowLight);
                customSystemsToolbar.setTitleTextColor(Color.parseColor(lightToolbarTitleColor));
                customSystemsAppbarlayout.setBackgroundColor(Color.parseColor(lightToolbarBackgroundColor));
                customSystemsToolbar.setBackgroundColor(Color.parseColor(lightToolbarBackgroundColor));

                customSystemsRecyclerview.setBackgroundColor(Color.parseColor(lightBackgroundColor));

                Window lightWindow = getWindow();
                lightWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                lightWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                lightWindow.setStatusBarColor(Color.parseColor(lightStatusBarColor));

                customSystemsEmptyViewRelative.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                customSystemsEmptyViewTitleText.setTextColor(Color.parseColor(lightEmptyTextColor));
                customSystemsEmptyViewHintText.setTextColor(Color.parseColor(lightEmptyTextColor));
                break;
            case 2:
                customSystemsRelative.setBackgroundColor(Color.parseColor(customBackgroundColor));
                customSystemsCoordinator.setBackgroundColor(Color.parseColor(customBackgroundColor));

                VectorMasterDrawable backArrowCustom = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
                backArrowCustom.getPathModelByName("back_arrow").setFillColor(Color.parseColor(customNavIconColor));
                customSystemsToolbar.setNavigationIcon(backArrowCustom);
                customSystemsToolbar.setTitleTextColor(Color.parseColor(customToolbarTitleColor));
                customSystemsAppbarlayout.setBackgroundColor(Color.parseColor(customToolbarBackgroundColor));
                customSystemsToolbar.setBackgroundColor(Color.parseColor(customToolbarBackgroundColor));

                customSystemsRecyclerview.setBackgroundColor(Color.parseColor(customBackgroundColor));

                Window customWindow = getWindow();
                customWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                customWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                customWindow.setStatusBarColor(Color.parseColor(customStatusBarColor));

                customSystemsEmptyViewRelative.setBackgroundColor(Color.parseColor(customBackgroundColor));
                customSystemsEmptyViewTitleText.setTextColor(Color.parseColor(customEmptyTextColor));
                customSystemsEmptyViewHintText.setTextColor(Color.parseColor(customEmptyTextColor));
                break;
        }
    }

    private void styleFabForDarkTheme() {
        fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_white_48px));
        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack)));
    }

    private void styleFabForLightTheme() {
        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
        fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_black_48px));
    }

    /**
     * Creates both listeners and a new adapter around the current systemItems object;
     * refreshScreen calls this again after swapping in a new list so the adapter is rebuilt around
     * it.
     */
    private void setupRecyclerAdapter() {
        // Plain and long taps on a row only dismiss the soft keyboard.
        touchListener = new ItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, int pos) {
                hideKeyboard(view);
                return true;
            }

            @Override
            public void onItemClick(View view, int pos) {
                hideKeyboard(view);
            }
        };

        itemClickListener = new SearchSystemAdapter.RowActionListener() {
            @Override
            public void onRowAction(View row, int rowPosition) {
                // Only rows of picture kind 1 are cast to SecondaryItem, and of those a menu opens
                // only when the row text is still in the stored custom list, e.g. a row "Foo" gets
                // a menu only if "Foo" is in getCustomSystemStringArray().
                if (systemItems.get(rowPosition).getPictureKind() == 1) {
                    String systemName = ((SecondaryItem)systemItems.get(rowPosition)).getText();

                    if (userSettings.getCustomSystemStringArray().contains(systemName)) {
                        showItemMenu(row, rowPosition, systemName);
                    }
                }
            }
        };
        customSystemsRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        systemsAdapter = new SearchSystemAdapter(this, systemItems, touchListener, itemClickListener, themeIndex);
        customSystemsRecyclerview.setAdapter(systemsAdapter);
    }

    /**
     * Sets the title, installs the toolbar as action bar with an up arrow that calls
     * onBackPressed, and picks the overflow popup theme; refreshScreen runs this again, so each
     * step here must be repeatable.
     */
    private void setupToolbar() {
        customSystemsToolbar.setTitle("Custom Systems");
        setSupportActionBar(customSystemsToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        customSystemsToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Index 0 and a dark custom theme get PopupThemeDark; index 1 and a light custom theme get
        // PopupThemeLight.
        switch (themeIndex) {
            case 0: //dark
                customSystemsToolbar.setPopupTheme(R.style.PopupThemeDark);
                customSystemsToolbar.invalidate();
                break;
            case 1: //light
                customSystemsToolbar.setPopupTheme(R.style.PopupThemeLight);
                customSystemsToolbar.invalidate();
                break;
            case 2: //custom
                if (isCustomThemeDark) {
                    customSystemsToolbar.setPopupTheme(R.style.PopupThemeDark);
                } else {
                    customSystemsToolbar.setPopupTheme(R.style.PopupThemeLight);
                }
                customSystemsToolbar.invalidate();
                break;
        }

        // Requests a rebuild of the options menu after the toolbar and its popup theme are set.
        invalidateOptionsMenu();
    }

    /**
     * Dark add dialog with one text input. autoDismiss is off, so the dialog stays open when a
     * check fails and is dismissed only after the name has been stored.
     */
    private void showAddSystemDialogDark() {
        MaterialDialog.Builder dialogBuilderAddSystem = new MaterialDialog.Builder(this);
        dialogBuilderAddSystem.title(R.string.add_custom_system);
        dialogBuilderAddSystem.theme(Theme.DARK);
        dialogBuilderAddSystem.autoDismiss(false);
        dialogBuilderAddSystem.positiveColor(
                getResources().getColor(R.color.colorWhite80));
        dialogBuilderAddSystem.negativeColor(
                getResources().getColor(R.color.colorWhite80));
        dialogBuilderAddSystem.contentColor(
                getResources().getColor(R.color.colorWhite80));
        dialogBuilderAddSystem.widgetColor(
                getResources().getColor(R.color.colorWhite80));
        dialogBuilderAddSystem.inputType(InputType.TYPE_CLASS_TEXT);
        dialogBuilderAddSystem.input(null, null, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull final MaterialDialog addDialog, CharSequence input) {

                // Input is trimmed before the checks and before storing, so "  SNES " is checked
                // and saved as "SNES".
                final String systemName = input.toString().trim();

                // The first check is the user's own list, the second the built-in list through
                // existsInGameList; both are exact, case-sensitive matches, so "snes" passes even
                // when "SNES" is stored.
                if (userSettings.getCustomSystemStringArray().contains(systemName)) {
                    addDialog.getInputEditText().setError(null);
                    addDialog.getInputEditText().setError("Already exists in your custom systems");
                } else {

                    if (existsInGameList(systemName)) {
                        addDialog.getInputEditText().setError(null);
                        addDialog.getInputEditText().setError("Already exists in system list");
                    } else {

                        addDialog.getInputEditText().setError(null);

                        // userSettings is a managed Realm object, so its list can only change
                        // inside a write transaction; this extra default instance is closed by
                        // try-with-resources when the block ends.
                        try(Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    userSettings.getCustomSystemStringArray().add(systemName);
                                    // refreshScreen runs after the add inside the same
                                    // transaction, so the rebuilt rows already include the new
                                    // name.
                                    refreshScreen();
                                    addDialog.dismiss();
                                }
                            });
                        }

                    }



                }
            }
        });
        final MaterialDialog dialog = dialogBuilderAddSystem.build();
        EditText input = dialog.getInputEditText();
        // getTextCursorDrawable exists only from Android Q (API 29), hence the version gate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tintCursor(input);
        }
        // The positive button's enabled state follows the text: it is enabled only while
        // GameDetailActivity.BlankTextChecker says the text is not blank, and it changes once the
        // user edits.
        input.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence charSequence, int i, int i1, int i2) {}

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(!GameDetailActivity.BlankTextChecker.isBlank(charSequence.toString()));
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {}
                });
        // Multi-line input with IME_FLAG_NO_ENTER_ACTION gives the keyboard a plain Enter key; a
        // line break typed mid-name stays in it, since trim only strips the ends.
        input.setSingleLine(false);
        input.setImeOptions(
                EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        dialog.show();
    }


    /**
     * Light counterpart of showAddSystemDialogDark with the same checks and storage steps; only
     * the dialog theme and the black text colors differ.
     */
    private void showAddSystemDialogLight() {
        MaterialDialog.Builder dialogBuilderAddSystem = new MaterialDialog.Builder(this);
        dialogBuilderAddSystem.title(R.string.add_custom_system);
        dialogBuilderAddSystem.theme(Theme.LIGHT);
        dialogBuilderAddSystem.autoDismiss(false);
        dialogBuilderAddSystem.positiveColor(
                getResources().getColor(R.color.colorBlack87));
        dialogBuilderAddSystem.negativeColor(
                getResources().getColor(R.color.colorBlack87));
        dialogBuilderAddSystem.contentColor(getResources().getColor(R.color.colorBlack87));
        dialogBuilderAddSystem.widgetColor(
                getResources().getColor(R.color.colorBlack87));
        dialogBuilderAddSystem.inputType(InputType.TYPE_CLASS_TEXT);
        dialogBuilderAddSystem.input(null, null, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull final MaterialDialog addDialog, CharSequence input) {

                final String systemName = input.toString().trim();

                if (userSettings.getCustomSystemStringArray().contains(systemName)) {
                    addDialog.getInputEditText().setError(null);
                    addDialog.getInputEditText().setError("Already exists in your custom systems");
                } else {

                    if (existsInGameList(systemName)) {
                        addDialog.getInputEditText().setError(null);
                        addDialog.getInputEditText().setError("Already exists in system list");
                    } else {


                        addDialog.getInputEditText().setError(null);



                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    userSettings.getCustomSystemStringArray().add(systemName);
                                    refreshScreen();
                                    addDialog.dismiss();
                                }
                            });
                        }


                    }

                }
            }
        });
        final MaterialDialog dialog = dialogBuilderAddSystem.build();
        EditText input = dialog.getInputEditText();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tintCursor(input);
        }
        input.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence charSequence, int i, int i1, int i2) {}

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(!GameDetailActivity.BlankTextChecker.isBlank(charSequence.toString()));
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {}
                });
        input.setSingleLine(false);
        input.setImeOptions(
                EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        dialog.show();
    }


    /**
     * Shows the edit/delete popup for one custom row, wrapping the row's context in the dark or
     * light popup style by the same rule as setupToolbar. popupMenu is assigned only in the cases
     * for themeIndex 0 to 2. The name and row view go to a new SystemMenuListener, which handles
     * the chosen item.
     */
    private void showItemMenu(View view, int position, String gameName) {
        PopupMenu popupMenu = null;

        switch (themeIndex) {
            case 0:
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(view.getContext(), R.style.PopupThemeDark);
                popupMenu = new PopupMenu(contextThemeWrapper, view);
                break;
            case 1:
                ContextThemeWrapper contextThemeWrapper1 = new ContextThemeWrapper(view.getContext(), R.style.PopupThemeLight);
                popupMenu = new PopupMenu(contextThemeWrapper1, view);
                break;
            case 2:
                if (isCustomThemeDark) {
                    ContextThemeWrapper contextThemeWrapper2 = new ContextThemeWrapper(view.getContext(), R.style.PopupThemeDark);
                    popupMenu = new PopupMenu(contextThemeWrapper2, view);
                } else {
                    ContextThemeWrapper contextThemeWrapper3 = new ContextThemeWrapper(view.getContext(), R.style.PopupThemeLight);
                    popupMenu = new PopupMenu(contextThemeWrapper3, view);
                }
                break;
        }

        popupMenu.setOnMenuItemClickListener(new SystemMenuListener(this, gameName, view));
        popupMenu.inflate(R.menu.system_more_menu);
        popupMenu.show();
    }

    /**
     * Rename dialog prefilled with the old name, package-visible so SystemMenuListener can open
     * it; it runs the same checks as the add dialog, then swaps the old entry for the new one.
     */
    final void showEditSystemDialogDark(final String oldSystemName) {
        MaterialDialog.Builder dialogBuilderEditSystem = new MaterialDialog.Builder(this);
        dialogBuilderEditSystem.title("Edit " + oldSystemName);
        dialogBuilderEditSystem.theme(Theme.DARK);
        dialogBuilderEditSystem.autoDismiss(false);
        dialogBuilderEditSystem.positiveColor(
                getResources().getColor(R.color.colorWhite80));
        dialogBuilderEditSystem.negativeColor(
                getResources().getColor(R.color.colorWhite80));
        dialogBuilderEditSystem.contentColor(
                getResources().getColor(R.color.colorWhite80));
        dialogBuilderEditSystem.widgetColor(
                getResources().getColor(R.color.colorWhite80));
        dialogBuilderEditSystem.inputType(InputType.TYPE_CLASS_TEXT);
        dialogBuilderEditSystem.input(null, oldSystemName, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull final MaterialDialog editDialog, CharSequence input) {

                // Submitting the unchanged name fails the first check, because the old name is
                // still stored: renaming "SNES" to "SNES" shows "Already exists in your custom
                // systems".
                final String newSystemName = input.toString().trim();

                if (userSettings.getCustomSystemStringArray().contains(newSystemName)) {
                    editDialog.getInputEditText().setError(null);
                    editDialog.getInputEditText().setError("Already exists in your custom systems");
                } else {

                    if (existsInGameList(newSystemName)) {
                        editDialog.getInputEditText().setError(null);
                        editDialog.getInputEditText().setError("Already exists in system list");
                    } else {


                        editDialog.getInputEditText().setError(null);

                        try(Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Removal and append run in one transaction and commit
                                    // together; the new name is stored at the end, but
                                    // loadSystemList sorts the rows for display.
                                    userSettings.getCustomSystemStringArray().remove(oldSystemName);
                                    userSettings.getCustomSystemStringArray().add(newSystemName);
                                    refreshScreen();
                                    editDialog.dismiss();
                                }
                            });
                        }


                    }

                }
            }
        });
        final MaterialDialog dialog = dialogBuilderEditSystem.build();
        EditText input = dialog.getInputEditText();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tintCursor(input);
        }
        input.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence charSequence, int i, int i1, int i2) {}

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(!GameDetailActivity.BlankTextChecker.isBlank(charSequence.toString()));
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {}
                });
        input.setSingleLine(false);
        input.setImeOptions(
                EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        dialog.show();
    }

    /**
     * Light counterpart of showEditSystemDialogDark; only the dialog theme and the black text
     * colors differ.
     */
    final void showEditSystemDialogLight(final String oldSystemName) {
        MaterialDialog.Builder dialogBuilderEditSystem = new MaterialDialog.Builder(this);
        dialogBuilderEditSystem.title("Edit " + oldSystemName);
        dialogBuilderEditSystem.theme(Theme.LIGHT);
        dialogBuilderEditSystem.autoDismiss(false);
        dialogBuilderEditSystem.positiveColor(
                getResources().getColor(R.color.colorBlack87));
        dialogBuilderEditSystem.negativeColor(
                getResources().getColor(R.color.colorBlack87));
        dialogBuilderEditSystem.contentColor(getResources().getColor(R.color.colorBlack87));
        dialogBuilderEditSystem.widgetColor(
                getResources().getColor(R.color.colorBlack87));
        dialogBuilderEditSystem.inputType(InputType.TYPE_CLASS_TEXT);
        dialogBuilderEditSystem.input(null, oldSystemName, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull final MaterialDialog editDialog, CharSequence input) {

                final String newSystemName = input.toString().trim();

                if (userSettings.getCustomSystemStringArray().contains(newSystemName)) {
                    editDialog.getInputEditText().setError(null);
                    editDialog.getInputEditText().setError("Already exists in your custom systems");
                } else {

                    if (existsInGameList(newSystemName)) {
                        editDialog.getInputEditText().setError(null);
                        editDialog.getInputEditText().setError("Already exists in system list");
                    } else {


                        editDialog.getInputEditText().setError(null);


                        try(Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    userSettings.getCustomSystemStringArray().remove(oldSystemName);
                                    userSettings.getCustomSystemStringArray().add(newSystemName);
                                    refreshScreen();
                                    editDialog.dismiss();
                                }
                            });
                        }


                    }

                }
            }
        });
        final MaterialDialog dialog = dialogBuilderEditSystem.build();
        EditText input = dialog.getInputEditText();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tintCursor(input);
        }
        input.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence charSequence, int i, int i1, int i2) {}

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(!GameDetailActivity.BlankTextChecker.isBlank(charSequence.toString()));
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {}
                });
        input.setSingleLine(false);
        input.setImeOptions(
                EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        dialog.show();
    }

    /**
     * Turns each stored name into a SecondaryItem appended to systemItems, then sorts the whole
     * list by text. It only appends, so it needs an empty systemItems, as given by the field
     * initializer in onCreate and by the new list in refreshScreen.
     */
    private void loadSystemList() {


        customSystemNames = userSettings.getCustomSystemStringArray();
        ArrayList<String> systemArrayList = new ArrayList<>();

        // When nothing is stored the else branch clears a list that is already empty, so no rows
        // are added.
        if (!customSystemNames.isEmpty()) {
            systemArrayList.addAll(customSystemNames);
        } else {
            systemArrayList.clear();
        }


        if (!systemArrayList.isEmpty()) {
            for (String item : systemArrayList) {
                SecondaryItem secondaryItem = new SecondaryItem();
                secondaryItem.setText(item);
                systemItems.add(secondaryItem);
            }
        }


        // String.compareTo orders by character code, so case matters: "Zeta" sorts before "atari"
        // because uppercase letters come first. Each item is cast to SecondaryItem, which holds
        // for the rows built above.
        Collections.sort(systemItems, new Comparator<Pictured>() {
            @Override
            public int compare(Pictured o1, Pictured o2) {
                return ((SecondaryItem)o1).getText().compareTo(((SecondaryItem)o2).getText());
            }
        });


    }

    /**
     * Removes one name inside a write transaction and rebuilds the screen; DeleteConfirmListener
     * calls it after the user confirms. A name not in the list leaves the list unchanged.
     */
    final void deleteSystem(final String systemName) {


        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    userSettings.getCustomSystemStringArray().remove(systemName);
                    refreshScreen();
                    updateEmptyView();
                }
            });
        }

    }

    /**
     * Looks the trimmed name up in the R.array.full_game_array string resource, copied into a list
     * for contains; the match is exact and case-sensitive.
     */
    private boolean existsInGameList(String systemName) {
        String[] fullSystemArray = getResources().getStringArray(R.array.full_game_array);
        ArrayList<String> fullSystemStringList = new ArrayList<>();
        fullSystemStringList.addAll(Arrays.asList(fullSystemArray));

        return fullSystemStringList.contains(systemName.trim());
    }

    /**
     * The content header color becomes the empty-text and cursor color, and the popup-menu flag
     * becomes isCustomThemeDark, which only the custom theme supplies.
     */
    private void loadCustomThemeSettings() {
        customToolbarTitleColor = customTheme.getToolbarTitle();


        customNavIconColor = customTheme.getToolbarIcon();
        customToolbarBackgroundColor = customTheme.getToolbarBackground();
        customStatusBarColor = customTheme.getToolbarStatusBar();

        customBackgroundColor = customTheme.getContentBackground();
        customEmptyTextColor = customTheme.getContentHeader();

        isCustomThemeDark = customTheme.isPopupMenuDark();
    }

    private void loadDarkThemeSettings() {
        darkToolbarTitleColor = darkTheme.getToolbarTitle();


        darkNavIconColor = darkTheme.getToolbarIcon();
        darkToolbarBackgroundColor = darkTheme.getToolbarBackground();
        darkStatusBarColor = darkTheme.getToolbarStatusBar();

        darkBackgroundColor = darkTheme.getContentBackground();
        darkEmptyTextColor = darkTheme.getContentHeader();

    }

    private void loadLightThemeSettings() {
        lightToolbarTitleColor = lightTheme.getToolbarTitle();


        lightNavIconColor = lightTheme.getToolbarIcon();
        lightToolbarBackgroundColor = lightTheme.getToolbarBackground();
        lightStatusBarColor = lightTheme.getToolbarStatusBar();

        lightBackgroundColor = lightTheme.getContentBackground();
        lightEmptyTextColor = lightTheme.getContentHeader();

    }

    /**
     * Finds each theme record by its ThemeName field, reads the selected index from UserSettings
     * and copies all three color sets into fields, so the theme switches elsewhere need no further
     * queries.
     */
    private void loadThemes() {
        RealmQuery<ThemeSettings> darkQuery = realm.where(ThemeSettings.class);
        darkQuery.equalTo("ThemeName", "darkTheme");
        darkTheme = darkQuery.findFirst();

        RealmQuery<ThemeSettings> lightQuery = realm.where(ThemeSettings.class);
        lightQuery.equalTo("ThemeName", "lightTheme");
        lightTheme = lightQuery.findFirst();

        RealmQuery<ThemeSettings> customQuery = realm.where(ThemeSettings.class);
        customQuery.equalTo("ThemeName", "customTheme");
        customTheme = customQuery.findFirst();


        themeIndex = userSettings.getThemeInt();
        loadDarkThemeSettings();
        loadLightThemeSettings();
        loadCustomThemeSettings();
    }


    /**
     * Rebuilds the screen from stored data after an add, rename or delete. It starts with a new
     * empty systemItems because loadSystemList only appends, then redoes the toolbar, rows, a new
     * adapter, empty-view state and colors.
     */
    private void refreshScreen() {
        systemItems = new ArrayList<>();
        setupToolbar();
        loadSystemList();
        setupRecyclerAdapter();
        systemsAdapter.notifyDataSetChanged();
        updateEmptyView();
        applyThemeColors();
    }

    /**
     * Shows either the list or the empty-state group, never both, based only on whether
     * systemItems has rows.
     */
    private void updateEmptyView() {
        if (systemItems.isEmpty()) {
            customSystemsRecyclerview.setVisibility(View.GONE);
            customSystemsEmptyViewRelative.setVisibility(View.VISIBLE);
            customSystemsEmptyImage.setVisibility(View.VISIBLE);
            customSystemsEmptyViewTitleText.setVisibility(View.VISIBLE);
            customSystemsEmptyViewHintText.setVisibility(View.VISIBLE);
        } else {
            customSystemsRecyclerview.setVisibility(View.VISIBLE);
            customSystemsEmptyViewRelative.setVisibility(View.GONE);
            customSystemsEmptyImage.setVisibility(View.GONE);
            customSystemsEmptyViewTitleText.setVisibility(View.GONE);
            customSystemsEmptyViewHintText.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the soft keyboard using the given view's window token; the adapter's click callbacks
     * call it.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate, which every read of userSettings and the theme
        // records depends on.
        realm.close();
    }


    /**
     * On Android Q and later, recolors the text cursor with the theme's empty-text color; SRC_IN
     * keeps the cursor's shape and replaces its color. An index outside 0 to 2 leaves cursorFilter
     * null and the cursor unchanged.
     */
    public void tintCursor(EditText editText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Drawable drawableForCursor = editText.getTextCursorDrawable();
            if (drawableForCursor != null) {
                BlendModeColorFilter cursorFilter = null;
                switch (themeIndex) {
                    case 0: //dark
                        cursorFilter = new BlendModeColorFilter(Color.parseColor(darkEmptyTextColor), BlendMode.SRC_IN);
                        break;
                    case 1: //light
                        cursorFilter = new BlendModeColorFilter(Color.parseColor(lightEmptyTextColor), BlendMode.SRC_IN);
                        break;
                    case 2: //custom
                        cursorFilter = new BlendModeColorFilter(Color.parseColor(customEmptyTextColor), BlendMode.SRC_IN);
                        break;
                }
                if (cursorFilter != null) {
                    drawableForCursor.setColorFilter(cursorFilter);
                    // The filtered drawable is set back on the field so the recolored cursor is
                    // used.
                    editText.setTextCursorDrawable(drawableForCursor);
                }
            }
        }
    }

}
