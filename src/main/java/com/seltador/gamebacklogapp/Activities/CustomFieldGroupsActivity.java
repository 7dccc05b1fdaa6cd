/*
 * Lists the custom field groups held by the single UserSettings record in Realm and lets the user
 * add, edit or delete them, coloring the screen from one of three stored ThemeSettings records.
 * onCreate binds views, opens a Realm instance kept until onDestroy, and reads the settings and
 * theme colors into fields. It then builds the toolbar, copies the groups into an ArrayList, hands
 * that list to a fresh adapter and switches between the list and the empty view. onResume repeats
 * the list build through refreshData, so groups changed on the screens this one launches show up
 * on return. The theme fields must be loaded before any method that switches on themeType runs.
 */
package com.seltador.gamebacklogapp.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.R;
import com.seltador.gamebacklogapp.Adapters.CustomGroupAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import app.model.CustomGroup;
import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

public class CustomFieldGroupsActivity extends AppCompatActivity {
    /**
     * Log tag for the debug dump in addCustomGroups.
     */
    private static final String TAG = "CustomFieldGroups";
    /**
     * Replaced by a new instance on every setupRecyclerView call; refreshData notifies whichever
     * adapter was built last.
     */
    private CustomGroupAdapter adapter;

    /**
     * These fields are filled by the binding class through direct field access, so they cannot be
     * private.
     */
    @BindView(R.id.custom_field_groups_relative)
    RelativeLayout customFieldGroupsRelative;
    @BindView(R.id.custom_field_groups_appbarlayout)
    AppBarLayout customFieldGroupsAppbarlayout;
    @BindView(R.id.custom_field_groups_toolbar)
    Toolbar customFieldGroupsToolbar;
    @BindView(R.id.custom_field_groups_coordinator)
    CoordinatorLayout customFieldGroupsCoordinator;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.custom_field_groupsEmptyViewRelative)
    RelativeLayout customFieldGroupsEmptyViewRelative;
    @BindView(R.id.custom_field_groupsEmptyImage)
    ImageView customFieldGroupsEmptyImage;
    @BindView(R.id.custom_field_groupsEmptyViewTitleText)
    TextView customFieldGroupsEmptyViewTitleText;
    @BindView(R.id.custom_field_groupsEmptyViewHintText)
    TextView customFieldGroupsEmptyViewHintText;
    @BindView(R.id.custom_field_groups_recyclerview)
    RecyclerView customFieldGroupsRecyclerview;

    /**
     * Opened in onCreate and closed in onDestroy; userSettings and the three theme objects come
     * from it and can only be read while it is open.
     */
    private Realm realm;
    /**
     * The first UserSettings row; it supplies the theme index and the live list of custom groups.
     */
    private UserSettings userSettings;

    /**
     * Live RealmList owned by userSettings; deletions are made on this list, not on
     * customFieldGroups.
     */
    RealmList<CustomGroup> realmCustomFieldGroups;
    /**
     * Plain copy of the RealmList given to the adapter, so it reflects database changes only after
     * addCustomGroups runs again.
     */
    ArrayList<CustomGroup> customFieldGroups;

    /**
     * Theme index read from settings: 0 selects the dark colors, 1 the light colors and 2 the
     * custom colors; any other value matches no switch case, so the views keep their layout
     * colors.
     */
    int themeType;
    ThemeSettings darkTheme;
    ThemeSettings lightTheme;
    ThemeSettings customTheme;

    /**
     * Color strings copied from the theme records and later passed to Color.parseColor, which
     * throws IllegalArgumentException on a string it cannot parse.
     */
    private String darkBackgroundColor;
    private String darkEmptyTextColor;
    private String darkTitleColor;
    private String darkIconColor;
    private String darkAppbarColor;
    private String darkStatusBarColor;
    private String lightBackgroundColor;
    private String lightEmptyTextColor;
    private String lightTitleColor;
    private String lightIconColor;
    private String lightAppbarColor;
    private String lightStatusBarColor;
    private String customBackgroundColor;
    private String customEmptyTextColor;
    private String customTitleColor;
    private String customIconColor;
    private String customAppbarColor;
    private String customStatusBarColor;
    /**
     * Popup-menu flag of the custom theme; with theme index 2 it picks the white FAB and dark
     * popups when true, and the black FAB and light popups when false.
     */
    private boolean isCustomThemeDark;

    /**
     * Rebuilds customFieldGroups as a new ArrayList holding the current contents of the settings'
     * RealmList in list order, then logs each group's name and, for each of its four field slots,
     * the field name, type and icon number at debug level.
     */
    private void addCustomGroups(){
        realmCustomFieldGroups = userSettings.getUserSettingsCustomGroupRealmList();
        customFieldGroups = new ArrayList<>();
        customFieldGroups.clear();
        customFieldGroups.addAll(realmCustomFieldGroups);


        for (CustomGroup group : customFieldGroups) {

            Log.d(TAG, "addCustomGroups: group name: " + group.getGroupName());
            Log.d(TAG, "addCustomGroups: field 1 name: " + group.getFieldName1());
            Log.d(TAG, "addCustomGroups: field 1 type: " + group.getFieldType1());
            Log.d(TAG, "addCustomGroups: field 1 icon: " + group.getIconInt1());
            Log.d(TAG, "addCustomGroups: field 2 name: " + group.getFieldName2());
            Log.d(TAG, "addCustomGroups: field 2 type: " + group.getFieldType2());
            Log.d(TAG, "addCustomGroups: field 2 icon: " + group.getIconInt2());
            Log.d(TAG, "addCustomGroups: field 3 name: " + group.getFieldName3());
            Log.d(TAG, "addCustomGroups: field 3 type: " + group.getFieldType3());
            Log.d(TAG, "addCustomGroups: field 3 icon: " + group.getIconInt3());
            Log.d(TAG, "addCustomGroups: field 4 name: " + group.getFieldName4());
            Log.d(TAG, "addCustomGroups: field 4 type: " + group.getFieldType4());
            Log.d(TAG, "addCustomGroups: field 4 icon: " + group.getIconInt4());
        }


    }

    /**
     * Asks for confirmation before removing group; the title embeds the group name, so a group
     * named Platforms gives "Delete Platforms?". Choosing cancel closes the dialog with no change.
     */
    private void showDeleteDialog( final CustomGroup group){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("Delete " + group.getGroupName() + "?");
        builder.content(R.string.dialog_content_delete_custom_group_template);
        builder.theme(Theme.DARK);
        builder.positiveText(R.string.deleteString);
        builder.negativeText(R.string.cancel);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                // try-with-resources closes this local instance once executeTransaction returns. The removal and
                // the refresh both run inside the callback, so refreshData already sees the list
                // without group.
                try (Realm realm = Realm.getDefaultInstance()) {
                    // On the UI thread Realm hands back the same cached, reference-counted
                    // instance that the activity holds, so the write to userSettings falls inside
                    // this transaction, and closing the local handle only lowers the count instead
                    // of closing the activity's instance.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(@NonNull Realm realm) {
                            // Matches the group against the list's elements; if it is not found,
                            // the list stays as it was and the refresh redraws the same groups.
                            userSettings.getUserSettingsCustomGroupRealmList().remove(group);
                            refreshData();
                            updateEmptyView();
                        }
                    });
                }
            }
        });
        builder.show();
    }

    /**
     * Copies the custom theme's toolbar title, icon, background and status bar colors, plus its
     * content background and header colors, into the custom fields that applyThemeColors reads;
     * the popup-menu flag goes to isCustomThemeDark.
     */
    private void loadCustomThemeColors(){
        customTheme.getThemeName();
        customTitleColor = customTheme.getToolbarTitle();
        customTheme.getToolbarSubtitle();
        customIconColor = customTheme.getToolbarIcon();
        customAppbarColor = customTheme.getToolbarBackground();
        customStatusBarColor = customTheme.getToolbarStatusBar();
        customTheme.getTabBarText();
        customTheme.getTabBarBackground();
        customBackgroundColor = customTheme.getContentBackground();
        customEmptyTextColor = customTheme.getContentHeader();
        customTheme.isSearchViewDark();
        customTheme.isEditTextDark();
        isCustomThemeDark = customTheme.isPopupMenuDark();
        customTheme.getDividerColor();
        customTheme.getAddEditButtonColor();
        customTheme.getAddEditButtonTextColor();
    }

    /**
     * Same mapping for the dark theme record into the dark fields; no flag is kept here because
     * indices 0 and 1 choose the FAB and popup styles directly.
     */
    private void loadDarkThemeColors(){
        darkTheme.getThemeName();
        darkTitleColor = darkTheme.getToolbarTitle();
        darkTheme.getToolbarSubtitle();
        darkIconColor = darkTheme.getToolbarIcon();
        darkAppbarColor = darkTheme.getToolbarBackground();
        darkStatusBarColor = darkTheme.getToolbarStatusBar();
        darkTheme.getTabBarText();
        darkTheme.getTabBarBackground();
        darkBackgroundColor = darkTheme.getContentBackground();
        darkEmptyTextColor = darkTheme.getContentHeader();
        darkTheme.isSearchViewDark();
        darkTheme.isEditTextDark();
        darkTheme.isPopupMenuDark();
        darkTheme.getDividerColor();
        darkTheme.getAddEditButtonColor();
        darkTheme.getAddEditButtonTextColor();
    }

    /**
     * Same mapping for the light theme record into the light fields.
     */
    private void loadLightThemeColors(){

        lightTheme.getThemeName();
        lightTitleColor = lightTheme.getToolbarTitle();
        lightTheme.getToolbarSubtitle();
        lightIconColor = lightTheme.getToolbarIcon();
        lightAppbarColor = lightTheme.getToolbarBackground();
        lightStatusBarColor = lightTheme.getToolbarStatusBar();
        lightTheme.getTabBarText();
        lightTheme.getTabBarBackground();
        lightBackgroundColor = lightTheme.getContentBackground();
        lightEmptyTextColor = lightTheme.getContentHeader();
        lightTheme.isSearchViewDark();
        lightTheme.isEditTextDark();
        lightTheme.isPopupMenuDark();
        lightTheme.getDividerColor();
        lightTheme.getAddEditButtonColor();
        lightTheme.getAddEditButtonTextColor();
    }

    /**
     * Looks up each theme by its ThemeName value and keeps the first match, reads the theme index
     * from settings, then copies colors from all three records so any index can be drawn without
     * another query. It must run after userSettings is set and before applyThemeColors,
     * setupToolbar or applyTheme.
     */
    private void loadThemes(){
        // findFirst returns null when no row has that name, and the load methods below read from
        // the result directly, so all three named rows must exist.
        RealmQuery<ThemeSettings> darkThemeQuery = realm.where(ThemeSettings.class);
        darkThemeQuery.equalTo("ThemeName", "darkTheme");
        darkTheme = darkThemeQuery.findFirst();


        RealmQuery<ThemeSettings> lightThemeQuery = realm.where(ThemeSettings.class);
        lightThemeQuery.equalTo("ThemeName", "lightTheme");
        lightTheme = lightThemeQuery.findFirst();

        RealmQuery<ThemeSettings> customThemeQuery = realm.where(ThemeSettings.class);
        customThemeQuery.equalTo("ThemeName", "customTheme");
        customTheme = customThemeQuery.findFirst();

        themeType = userSettings.getThemeInt();
        loadDarkThemeColors();
        loadLightThemeColors();
        loadCustomThemeColors();

    }

    /**
     * Redraws the screen from the database: toolbar, a fresh copy of the groups, a new adapter
     * over that copy, the empty-view toggle and the theme colors. addCustomGroups must come before
     * setupRecyclerView and updateEmptyView, otherwise both would work on the empty list created
     * on the first line.
     */
    private void refreshData(){
        customFieldGroups = new ArrayList<>();
        setupToolbar();
        addCustomGroups();
        setupRecyclerView();
        adapter.notifyDataSetChanged();
        updateEmptyView();
        applyThemeColors();

    }

    /**
     * White FAB with a black plus icon, used with the dark color set (index 0) and with a custom
     * theme flagged dark.
     */
    private void setLightFabStyle(){
        fab.setBackgroundTintList(
        ColorStateList.valueOf(getResources()
                .getColor(R.color.colorWhite)));
        fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_black_48px));
    }

    /**
     * Shows the list when customFieldGroups has entries, and otherwise the empty container with
     * its image, title and hint; it reads the ArrayList copy, so it must run after
     * addCustomGroups.
     */
    private void updateEmptyView(){
        if (customFieldGroups.isEmpty()) {
            customFieldGroupsRecyclerview.setVisibility(View.GONE);
            customFieldGroupsEmptyViewRelative.setVisibility(View.VISIBLE);
            customFieldGroupsEmptyImage.setVisibility(View.VISIBLE);
            customFieldGroupsEmptyViewTitleText.setVisibility(View.VISIBLE);
            customFieldGroupsEmptyViewHintText.setVisibility(View.VISIBLE);
        } else {
            customFieldGroupsRecyclerview.setVisibility(View.VISIBLE);
            customFieldGroupsEmptyViewRelative.setVisibility(View.GONE);
            customFieldGroupsEmptyImage.setVisibility(View.GONE);
            customFieldGroupsEmptyViewTitleText.setVisibility(View.GONE);
            customFieldGroupsEmptyViewHintText.setVisibility(View.GONE);

        }
    }

    /**
     * Picks the FAB style for the theme index: 0 gives the white FAB, 1 the black FAB, and 2
     * decides by isCustomThemeDark. Only onCreate calls it, so a theme change reaches the FAB only
     * when the activity is created again.
     */
    private void applyTheme(){
        switch (themeType) {
            case 0:
                setLightFabStyle();
                break;
            case 1:
                setDarkFabStyle();
                break;
            case 2:
                if (isCustomThemeDark) {
                    setLightFabStyle();
                    break;
                } else {
                    setDarkFabStyle();
                }
        }

    }

    /**
     * Opens the add screen without waiting for a result; the new group appears because onResume
     * runs refreshData when this activity comes back to the front.
     */
    private void setupFabClickListener(){
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addCustomFieldGroupsIntent = new Intent(CustomFieldGroupsActivity.this, AddCustomFieldGroupsActivity.class);
                startActivity(addCustomFieldGroupsIntent);
            }
        });
    }


    /**
     * Paints the root layouts, toolbar, app bar, list, status bar and empty view from the color
     * set chosen by themeType. The three cases differ only in which strings they read, so a change
     * to one case usually needs the same change in the other two.
     */
    private void applyThemeColors(){
        switch (themeType) {
            case 0:
                customFieldGroupsRelative.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                customFieldGroupsCoordinator.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                // Loads the back-arrow vector and recolors its path named back_arrow to the icon
                // color; this drawable replaces the navigation icon that setupToolbar enabled.
                com.sdsmdg.harjot.vectormaster.VectorMasterDrawable whiteBackVectorWhite = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
                whiteBackVectorWhite.getPathModelByName("back_arrow").setFillColor(Color.parseColor(darkIconColor));
                customFieldGroupsToolbar.setNavigationIcon(whiteBackVectorWhite);
                customFieldGroupsToolbar.setTitleTextColor(Color.parseColor(darkTitleColor));
                customFieldGroupsAppbarlayout.setBackgroundColor(Color.parseColor(darkAppbarColor));
                customFieldGroupsToolbar.setBackgroundColor(Color.parseColor(darkAppbarColor));
                customFieldGroupsRecyclerview.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                Window windowDark = getWindow();
                // The status bar color only takes effect when the window is not translucent and
                // draws its own system bar backgrounds, hence clearing one flag and adding the
                // other before setStatusBarColor.
                windowDark.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                windowDark.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                windowDark.setStatusBarColor(Color.parseColor(darkStatusBarColor));
                customFieldGroupsEmptyViewRelative.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                customFieldGroupsEmptyViewTitleText.setTextColor(Color.parseColor(darkEmptyTextColor));
                customFieldGroupsEmptyViewHintText.setTextColor(Color.parseColor(darkEmptyTextColor));
                break;
            case 1:
                customFieldGroupsRelative.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                customFieldGroupsCoordinator.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                // Same steps as the dark case, reading the light strings.
                com.sdsmdg.harjot.vectormaster.VectorMasterDrawable whiteBackVectorLight = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
                whiteBackVectorLight.getPathModelByName("back_arrow").setFillColor(Color.parseColor(lightIconColor));
                customFieldGroupsToolbar.setNavigationIcon(whiteBackVectorLight);
                customFieldGroupsToolbar.setTitleTextColor(Color.parseColor(lightTitleColor));
                customFieldGroupsAppbarlayout.setBackgroundColor(Color.parseColor(lightAppbarColor));
                customFieldGroupsToolbar.setBackgroundColor(Color.parseColor(lightAppbarColor));
                customFieldGroupsRecyclerview.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                Window windowLight = getWindow();
                windowLight.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                windowLight.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                windowLight.setStatusBarColor(Color.parseColor(lightStatusBarColor));
                customFieldGroupsEmptyViewRelative.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                customFieldGroupsEmptyViewTitleText.setTextColor(Color.parseColor(lightEmptyTextColor));
                customFieldGroupsEmptyViewHintText.setTextColor(Color.parseColor(lightEmptyTextColor));
                break;
            case 2:
                customFieldGroupsRelative.setBackgroundColor(Color.parseColor(customBackgroundColor));
                customFieldGroupsCoordinator.setBackgroundColor(Color.parseColor(customBackgroundColor));
                // Same steps again, reading the custom strings.
                com.sdsmdg.harjot.vectormaster.VectorMasterDrawable whiteBackVector = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
                whiteBackVector.getPathModelByName("back_arrow").setFillColor(Color.parseColor(customIconColor));
                customFieldGroupsToolbar.setNavigationIcon(whiteBackVector);
                customFieldGroupsToolbar.setTitleTextColor(Color.parseColor(customTitleColor));
                customFieldGroupsAppbarlayout.setBackgroundColor(Color.parseColor(customAppbarColor));
                customFieldGroupsToolbar.setBackgroundColor(Color.parseColor(customAppbarColor));
                customFieldGroupsRecyclerview.setBackgroundColor(Color.parseColor(customBackgroundColor));
                Window windowCustom = getWindow();
                windowCustom.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                windowCustom.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                windowCustom.setStatusBarColor(Color.parseColor(customStatusBarColor));
                customFieldGroupsEmptyViewRelative.setBackgroundColor(Color.parseColor(customBackgroundColor));
                customFieldGroupsEmptyViewTitleText.setTextColor(Color.parseColor(customEmptyTextColor));
                customFieldGroupsEmptyViewHintText.setTextColor(Color.parseColor(customEmptyTextColor));
                break;

        }

    }

    /**
     * Black FAB with a white plus icon, used with the light color set and with a custom theme not
     * flagged dark.
     */
    private void setDarkFabStyle(){
        fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_white_48px));
        fab.setBackgroundTintList(
                ColorStateList.valueOf(getResources()
                        .getColor(R.color.colorBlack)));
    }

    /**
     * Sets the title, installs the toolbar as the action bar with the up arrow shown, and routes a
     * tap on that arrow to onBackPressed. The popup theme then follows the index: dark popups for
     * 0, light for 1, and for 2 dark only when isCustomThemeDark is set. It reads themeType, so
     * loadThemes must have run.
     */
    private void setupToolbar(){
        customFieldGroupsToolbar.setTitle(R.string.custom_field_groups_title);
        setSupportActionBar(customFieldGroupsToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        customFieldGroupsToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        switch (themeType){
            case 0:
                customFieldGroupsToolbar.setPopupTheme(R.style.PopupThemeDark);
                customFieldGroupsToolbar.invalidate();
                break;
            case 1:
                customFieldGroupsToolbar.setPopupTheme(R.style.PopupThemeLight);
                customFieldGroupsToolbar.invalidate();
                break;
            case 2:
                if (isCustomThemeDark){customFieldGroupsToolbar.setPopupTheme(R.style.PopupThemeDark); }
                else {customFieldGroupsToolbar.setPopupTheme(R.style.PopupThemeLight);}
                customFieldGroupsToolbar.invalidate();
                break;
        }
        // Asks the activity to rebuild its options menu so the menu is created again against the
        // toolbar just installed.
        invalidateOptionsMenu();

    }

    /**
     * Builds a vertical LinearLayoutManager and a new adapter over the current customFieldGroups.
     * The click listener reads the field at click time, so position indexes whichever list is
     * current, which after a refresh is the same list the adapter holds.
     */
    private void setupRecyclerView(){

        CustomGroupAdapter.OnGroupItemClickListener listener = new CustomGroupAdapter.OnGroupItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Guards against a click arriving while the list is empty, where get(position)
                // would throw.
                if (!customFieldGroups.isEmpty()) {
                    final CustomGroup group = customFieldGroups.get(position);
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(CustomFieldGroupsActivity.this);
                    builder.title(group.getGroupName());
                    // The item order in the edit_delete array decides the index handled below: 0
                    // opens the edit screen, 1 the delete confirmation, and any other index does
                    // nothing.
                    builder.items(R.array.edit_delete);
                    builder.itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                            if (which == 0){
                                Intent editIntentCustomFieldGroup = new Intent(CustomFieldGroupsActivity.this, EditCustomFieldGroupsActivity.class);
                                editIntentCustomFieldGroup.putExtra("fromActivity", "CustomFieldGroupsActivity");
                                editIntentCustomFieldGroup.putExtra("clickedGroupId", group.getId());
                                startActivity(editIntentCustomFieldGroup);
                            }
                            if (which == 1){

                                showDeleteDialog(group);

                            }

                        }
                    });

                    builder.show();
                }
            }
        };
        customFieldGroupsRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomGroupAdapter(customFieldGroups, getApplicationContext(), listener);
        customFieldGroupsRecyclerview.setAdapter(adapter);
    }


    /**
     * Hides the soft keyboard attached to the window that view belongs to; the flag value 0 asks
     * for no special hide behavior.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Setup order matters: views must be bound before any method touches them, the Realm instance
     * and userSettings must exist before loadThemes, and loadThemes must precede every method that
     * switches on themeType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_field_groups);
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();
        // findFirst returns the first UserSettings row or null when there is none; everything
        // below reads from it, so the row must already exist.
        userSettings = realm.where(UserSettings.class).findFirst();
        loadThemes();
        applyThemeColors();
        setupToolbar();
        addCustomGroups();
        setupRecyclerView();
        updateEmptyView();
        applyTheme();
        setupFabClickListener();


    }

    /**
     * Closing the instance invalidates userSettings, the theme objects and realmCustomFieldGroups,
     * so nothing may read them after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Also runs right after onCreate on first start, so the list is built twice then; on every
     * later return it picks up groups added, edited or deleted elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }
}
