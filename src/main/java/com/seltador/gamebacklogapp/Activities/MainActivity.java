/*
 * Runs the main backlog screen: three swipeable tabs of games grouped by playStatus, a themed
 * toolbar with search, and dialogs for sorting, bulk editing and sharing, all backed by Realm.
 * onCreate loads the UserSettings row and the three named ThemeSettings rows into colour fields
 * before it builds any view, and onResume reloads them so changes made in other activities take
 * effect on return. Tab position i stands for playStatus i + 1 everywhere, so position 0 is status
 * 1 (backlog), 1 is status 2 (playing) and 2 is status 3 (finished). Tab labels carry live counts
 * that onDataChanged rebuilds, while the selection listener recolours them and sets the indicator
 * colour. Each sort choice is stored per tab in UserSettings and handed to the tab fragment's
 * applySort, and a bulk system edit is completed later in onActivityResult.
 */
package com.seltador.gamebacklogapp.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.view.ContextThemeWrapper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.Adapters.TabsPagerAdapter;
import com.seltador.gamebacklogapp.Animation.TabPageTransformer;
import com.seltador.gamebacklogapp.R;
import com.seltador.gamebacklogapp.Tabs.TabsMain.TabBacklog;
import com.seltador.gamebacklogapp.Tabs.TabsMain.TabFinishedPlaying;
import com.seltador.gamebacklogapp.Tabs.TabsMain.TabPlayingNow;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.lapism.searchview.widget.SearchView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.lapism.searchview.Search;
import com.lapism.searchview.database.SearchHistoryTable;
import com.lapism.searchview.widget.SearchAdapter;
import com.lapism.searchview.widget.SearchItem;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;
import com.sdsmdg.harjot.vectormaster.models.PathModel;
import app.contract.ItemChangeListener;
import app.model.Game;
import app.model.ReleaseReminder;
import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity implements ItemChangeListener {
	/**
	 * Multiplies only the alpha channel by alphaPercent and rounds it, leaving red, green and blue
	 * unchanged. For opaque white 0xFFFFFFFF and 0.5f, alpha becomes Math.round(255 * 0.5f) =
	 * Math.round(127.5f) = 128, so the result is 0x80FFFFFF. Every call in this class passes 0.5f,
	 * and the result is the dimmed text colour for tabs that are not selected. A colour that is
	 * already half transparent, with alpha 128, comes out at 64.
	 */
	public static int scaleColorAlpha(int color, float alphaPercent) {
		int alpha = Math.round(Color.alpha(color) * alphaPercent);
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		return Color.argb(alpha, red, green, blue);
	}
	
    /**
     * Every Game row sorted by title. setupSearchView replaces this on each call, and its order is
     * the order of the search suggestions.
     */
    RealmResults<Game> searchResults;
    /**
     * Realm opened in onCreate and closed in onDestroy. The count, sort-option, limit and search
     * helpers query through it. The save, indicator-colour, bulk-move and share helpers open their
     * own default instance in try-with-resources instead. On this same thread that call returns
     * the same cached Realm with its reference count raised, so closing it does not close this
     * field.
     */
    Realm realm;
    
	/**
	 * Index of the active theme from UserSettings.getThemeInt. 0 picks the dark colour fields, 1
	 * the light ones and 2 the custom ones in every theming branch. Any other value matches none
	 * of the branches, and that part of the styling is left as it was.
	 */
	int themeIndex;
	/**
	 * UserSettings row read in onCreate and again in onResume. Most helpers ignore this field and
	 * query the first UserSettings row again, so they always see the current stored values.
	 */
	UserSettings settings;
	
	/**
	 * ThemeSettings row whose ThemeName is "darkTheme", looked up in onCreate and onResume.
	 * loadDarkThemeColors copies its colours into the fields below, so the row must exist before
	 * that call.
	 */
	ThemeSettings darkTheme;
	/**
	 * Colour strings copied from the theme row. Every use passes them through Color.parseColor, so
	 * they must be in a form it accepts, such as "#RRGGBB" or "#AARRGGBB". A malformed value
	 * throws IllegalArgumentException the first time a theming method reads it.
	 */
	private String darkTitleColor;
	private String darkSubtitleColor;
	private String darkIconColor;
	private String darkToolbarColor;
	private String darkStatusBarColor;
	private String darkTabTextColor;
	private String darkTabBackgroundColor;
	private String darkPagerBackgroundColor;
	
	/**
	 * ThemeSettings row named "lightTheme". Its colours fill the light fields below through
	 * loadLightThemeColors, and those fields are used when themeIndex is 1.
	 */
	ThemeSettings lightTheme;
	private String lightTitleColor;
	private String lightSubtitleColor;
	private String lightIconColor;
	private String lightToolbarColor;
	private String lightStatusBarColor;
	private String lightTabTextColor;
	private String lightTabBackgroundColor;
	private String lightPagerBackgroundColor;

	/**
	 * ThemeSettings row named "customTheme". Its colours fill the custom fields below, which are
	 * used when themeIndex is 2; its two boolean flags also decide whether dark or light popups
	 * and search styling go with the custom colours.
	 */
	ThemeSettings customTheme;
	private String customTitleColor;
	private String customSubtitleColor;
	private String customIconColor;
	private String customToolbarColor;
	private String customStatusBarColor;
	private String customTabTextColor;
	private String customTabBackgroundColor;
	private String customPagerBackgroundColor;
	/**
	 * Taken from the custom row's isEditTextDark value. It is read only by setupSearchView, which
	 * uses it to choose between the dark and light search view setup under the custom theme.
	 */
	private boolean customDarkMode;
	/**
	 * Taken from the custom row's isPopupMenuDark value. Under the custom theme it chooses the
	 * dark or light popup style for the toolbar overflow menu, the sort popup, the share chooser
	 * and the share preview.
	 */
	private boolean customDarkToolbar;
	
    /**
     * Instance field that starts true, so each newly created activity runs the default-tab block
     * in onCreate exactly once and then clears it.
     */
    private boolean firstLaunch = true;
    
    /**
     * Copies the toolbar, status bar, tab and pager colour strings from darkTheme into the dark
     * fields. The other getters are called and their results dropped, so they only read the row.
     * darkTheme must be non-null, and this must run before any method parses the dark fields;
     * onCreate and onResume both call it right after the row lookup.
     */
    private void loadDarkThemeColors() {
		darkTheme.getThemeName();
		darkTitleColor = darkTheme.getToolbarTitle();
		darkSubtitleColor = darkTheme.getToolbarSubtitle();
		darkIconColor = darkTheme.getToolbarIcon();
		darkToolbarColor = darkTheme.getToolbarBackground();
		darkStatusBarColor = darkTheme.getToolbarStatusBar();
		darkTabTextColor = darkTheme.getTabBarText();
		darkTabBackgroundColor = darkTheme.getTabBarBackground();
		darkPagerBackgroundColor = darkTheme.getContentBackground();
		darkTheme.getContentHeader();
		darkTheme.isEditTextDark();
		darkTheme.isPopupMenuDark();
		darkTheme.isSearchViewAdapterDark();
		darkTheme.getDividerColor();
		darkTheme.getAddEditButtonColor();
		darkTheme.getAddEditButtonTextColor();
	}
	
	/**
	 * Light counterpart of loadDarkThemeColors: it fills the eight light colour strings from
	 * lightTheme, which must be non-null. The other getters are called and their results dropped.
	 */
	private void loadLightThemeColors() {
		lightTheme.getThemeName();
		lightTitleColor = lightTheme.getToolbarTitle();
		lightSubtitleColor = lightTheme.getToolbarSubtitle();
		lightIconColor = lightTheme.getToolbarIcon();
		lightToolbarColor = lightTheme.getToolbarBackground();
		lightStatusBarColor = lightTheme.getToolbarStatusBar();
		lightTabTextColor = lightTheme.getTabBarText();
		lightTabBackgroundColor = lightTheme.getTabBarBackground();
		lightPagerBackgroundColor = lightTheme.getContentBackground();
		lightTheme.getContentHeader();
		lightTheme.isEditTextDark();
		lightTheme.isPopupMenuDark();
		lightTheme.isSearchViewAdapterDark();
		lightTheme.getDividerColor();
		lightTheme.getAddEditButtonColor();
		lightTheme.getAddEditButtonTextColor();
	}
	
	/**
	 * Same copy for the custom theme. Unlike the dark and light loaders, it also keeps the two
	 * booleans that only the custom-theme branches read: isEditTextDark into customDarkMode and
	 * isPopupMenuDark into customDarkToolbar.
	 */
	private void loadCustomThemeColors() {
		customTheme.getThemeName();
		customTitleColor = customTheme.getToolbarTitle();
		customSubtitleColor = customTheme.getToolbarSubtitle();
		customIconColor = customTheme.getToolbarIcon();
		customToolbarColor = customTheme.getToolbarBackground();
		customStatusBarColor = customTheme.getToolbarStatusBar();
		customTabTextColor = customTheme.getTabBarText();
		customTabBackgroundColor = customTheme.getTabBarBackground();
		customPagerBackgroundColor = customTheme.getContentBackground();
		customTheme.getContentHeader();
		
		customDarkMode = customTheme.isEditTextDark();
		customDarkToolbar = customTheme.isPopupMenuDark();
		customTheme.isSearchViewAdapterDark();
		customTheme.getDividerColor();
		customTheme.getAddEditButtonColor();
		customTheme.getAddEditButtonTextColor();
	}
	
    /**
     * Live query result from the last bulk-edit action: the games with the current tab's
     * playStatus, sorted by title. It is kept so that onActivityResult can apply the system chosen
     * in SearchSystemActivity to the selected positions.
     */
    private RealmResults<Game> bulkEditGames = null;
	/**
	 * Positions ticked in the bulk-edit game chooser. They index bulkEditGames directly, because
	 * the chooser's list is copied from that result in the same title order.
	 */
	Integer[] selectedGameIndices = null;
	
	/**
	 * Adapter that creates the three tab fragments and their custom tab views. getFragment(i) can
	 * return null, which the refresh helpers check before casting.
	 */
	TabsPagerAdapter pagerAdapter;
    /**
     * Assigned in onCreate before applyToolbarTheme runs, because that method sets the pager's
     * background colour.
     */
    private ViewPager viewPager;
    
    
    /**
     * The toolbar text views are bound by ButterKnife.bind in onCreate and are null until then.
     * The title view shows the name of the current tab, and the sort filter text shows the label
     * of its stored sort code.
     */
    @BindView(R.id.mainToolbarTitleText)
    TextView mainToolbarTitleText;
    @BindView(R.id.mainToolbarSortedByText)
    TextView mainToolbarSortedByText;
    /**
     * Updated from getSortTitle whenever a page is selected or a sort is picked, so it shows the
     * active tab's stored sort label.
     */
    @BindView(R.id.mainToolbarSortFilterText)
    TextView mainToolbarSortFilterText;
    @BindView(R.id.mainCoordinatorLayout)
    CoordinatorLayout mainCoordinatorLayout;
    /**
     * Search widget from the search library. setupSearchView styles it and fills its suggestions,
     * and the search action opens it from the toolbar.
     */
    @BindView(R.id.searchView)
    SearchView searchView;
    /**
     * App bar that is expanded with animation whenever the list of the selected or changed status
     * turns out to be empty.
     */
    @BindView(R.id.mainAppbarlayout)
    AppBarLayout mainAppbarlayout;
    // ---------------Tab Layout UI Elements----------------------------
    TabLayout tabLayout;
    //---------------Private Methods and onCreate--------------------------
    
    private int getCurrentTabPosition() { return tabLayout.getSelectedTabPosition(); }
    
    /**
     * The adapter holds the backlog fragment at 0, playing at 1 and finished at 2. The casts in
     * the refresh and delete paths rely on this order matching the tab order.
     */
    private Fragment getBacklogFragment() { return pagerAdapter.getFragment(0); }
    
    private Fragment getPlayingFragment() { return pagerAdapter.getFragment(1); }
    
    private Fragment getFinishedFragment() { return pagerAdapter.getFragment(2); }
    
    /**
     * Re-sorts the backlog fragment with the given sort code if the adapter already holds it; if
     * not, nothing happens. The playing and finished helpers below work the same way on positions
     * 1 and 2.
     */
    private void refreshBacklogTab(int sortType) {
	    Fragment fragment = getBacklogFragment();
	    if (fragment != null) ((TabBacklog)fragment).applySort(sortType);
    }
    
    private void refreshPlayingTab(int sortType) {
        Fragment fragment = getPlayingFragment();
        if (fragment != null) ((TabPlayingNow)fragment).applySort(sortType);
    }
    
    private void refreshFinishedTab(int sortType) {
        Fragment fragment = getFinishedFragment();
        if (fragment != null) ((TabFinishedPlaying)fragment).applySort(sortType);
    }
    
    /**
     * Takes a playStatus, not a tab position: 1 re-sorts backlog, 2 playing and 3 finished, each
     * with its stored sort code. Any other value does nothing. Callers pass
     * getCurrentTabPosition() + 1, so tab 0 becomes status 1.
     */
    private void refreshTabsForStatus(int status) {
        if (status == 1) refreshBacklogTab(getBacklogSortOption());
        else if (status == 2) refreshPlayingTab(getPlayingSortOption());
        else if (status == 3) refreshFinishedTab(getFinishedSortOption());
    }
    
    /**
     * Reads the backlog's stored sort code from the first UserSettings row through the activity's
     * realm. It throws NullPointerException when no row exists. The playing and finished readers
     * below work the same way.
     */
    private int getBacklogSortOption() {
        UserSettings settings = realm.where(UserSettings.class).findFirst();
        return settings.getCurrentBacklogSort();
    }
    
    private int getPlayingSortOption() {
        UserSettings settings = realm.where(UserSettings.class).findFirst();
        return settings.getCurrentPlayingSort();
    }
    
    private int getFinishedSortOption() {
        UserSettings settings = realm.where(UserSettings.class).findFirst();
        return settings.getCurrentFinishedSort();
    }
    
    /**
     * Stores the backlog sort code in the first UserSettings row. The read and the set both sit
     * between beginTransaction and commitTransaction, because Realm refuses changes to managed
     * objects outside a write transaction. The two save helpers below differ only in the field
     * they set.
     */
    private void saveBacklogSortOption(int sortType) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            settings.setCurrentBacklogSort(sortType);
            realm.commitTransaction();
        }
    }
    
    private void savePlayingSortOption(int sortType) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            settings.setCurrentPlayingSort(sortType);
            realm.commitTransaction();
        }
    }
    
    private void saveFinishedSortOption(int sortType) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            settings.setCurrentFinishedSort(sortType);
            realm.commitTransaction();
        }
    }
    
    /**
     * Returns the stored colour string for the playing tab's selection indicator. The String is
     * copied out of the managed row before try-with-resources closes the instance, so it stays
     * valid afterwards. Callers pass it straight to Color.parseColor.
     */
    public String getPlayingIndicatorColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(UserSettings.class).findFirst().getPlayingBackgroundColor();
        }
    }
    
    public String getBacklogIndicatorColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(UserSettings.class).findFirst().getBacklogBackgroundColor();
        }
    }
    
    public String getFinishedIndicatorColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(UserSettings.class).findFirst().getFinishedBackgroundColor();
        }
    }
	
	/**
	 * Returns the settings' isSoftLimit flag. When it is true, the add-game action on the playing
	 * tab skips the limit check and opens AddGameActivity directly.
	 */
	private boolean isPlayingLimitDisabled() {
		UserSettings settings = realm.where(UserSettings.class).findFirst();
		return settings.isSoftLimit();
    }
	
	/**
	 * Maximum number of playing games (status 2). It is shown after the slash in the playing tab
	 * label and compared with the playing count to choose red count text and to block adding
	 * games.
	 */
	private int getPlayingLimit() {
		UserSettings settings = realm.where(UserSettings.class).findFirst();
		return settings.getPlayingNowGameLimit();
    }

    /**
     * Installed once from onCreate after every tab has its custom view. onTabSelected looks up
     * text views inside getCustomView(), so selecting a tab that has no custom view would throw a
     * NullPointerException.
     */
    private void setupTabSelectionColors() {
        // Of the three callbacks only onTabSelected does any work. It checks tab.getPosition() against 0, 1 and 2, and
        // each branch shows the tab of that index at full colour while the other two are dimmed.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Nothing is needed when a tab is reselected or left, because the next onTabSelected
            // recolours all three tabs at once.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            
            }
		
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            
            }
		
		    // Each position branch looks up the six label views of all three tabs. It then parses
		    // the tab text colour of every theme and halves each one's alpha, but applies only the
		    // pair that matches themeIndex.
		    @Override
		    public void onTabSelected(TabLayout.Tab tab) {
			    if (tab.getPosition() == 0) {
				    TabLayout.Tab t0 = tabLayout.getTabAt(0);
				    TabLayout.Tab t1 = tabLayout.getTabAt(1);
				    TabLayout.Tab t2 = tabLayout.getTabAt(2);
				    TextView t0Status = (TextView)t0.getCustomView().findViewById(R.id.customTabStatus);
				    TextView t0LeftBracket = (TextView)t0.getCustomView().findViewById(R.id.customTabLeftBracket);
				    TextView t0Count = (TextView)t0.getCustomView().findViewById(R.id.customTabStatusCount);
				    TextView t0Slash = (TextView)t0.getCustomView().findViewById(R.id.customTabSlash);
				    TextView t0Limit = (TextView)t0.getCustomView().findViewById(R.id.customTabPlayingLimit);
				    TextView t0RightBracket = (TextView)t0.getCustomView().findViewById(R.id.customTabRightBracket);
				    TextView t1Status = (TextView)t1.getCustomView().findViewById(R.id.customTabStatus);
				    TextView t1LeftBracket = (TextView)t1.getCustomView().findViewById(R.id.customTabLeftBracket);
				    TextView t1Count = (TextView)t1.getCustomView().findViewById(R.id.customTabStatusCount);
				    TextView t1Slash = (TextView)t1.getCustomView().findViewById(R.id.customTabSlash);
				    TextView t1Limit = (TextView)t1.getCustomView().findViewById(R.id.customTabPlayingLimit);
				    TextView t1RightBracket = (TextView)t1.getCustomView().findViewById(R.id.customTabRightBracket);
				    TextView t2Status = (TextView)t2.getCustomView().findViewById(R.id.customTabStatus);
				    TextView t2LeftBracket = (TextView)t2.getCustomView().findViewById(R.id.customTabLeftBracket);
				    TextView t2Count = (TextView)t2.getCustomView().findViewById(R.id.customTabStatusCount);
				    TextView t2Slash = (TextView)t2.getCustomView().findViewById(R.id.customTabSlash);
				    TextView t2Limit = (TextView)t2.getCustomView().findViewById(R.id.customTabPlayingLimit);
				    TextView t2RightBracket = (TextView)t2.getCustomView().findViewById(R.id.customTabRightBracket);
				    
				    
				    int darkTitleColorInt = Color.parseColor(darkTabTextColor);
				    int lightTitleColorInt = Color.parseColor(lightTabTextColor);
				    int customTitleColorInt = Color.parseColor(customTabTextColor);
				    // The dimmed colour for tabs that are not selected is the theme's tab text
				    // colour at half alpha; for example "#FFFFFF" gives 0x80FFFFFF.
				    int darkTabDisabledColor = MainActivity.scaleColorAlpha(darkTitleColorInt, 0.5f);
				    int lightTabDisabledColor = MainActivity.scaleColorAlpha(lightTitleColorInt, 0.5f);
				    int customTabDisabledColor = MainActivity.scaleColorAlpha(customTitleColorInt, 0.5f);
				    
				    if (themeIndex == 0) {
					    t0Status.setTextColor(darkTitleColorInt);
					    t0LeftBracket.setTextColor(darkTitleColorInt);
					    t0Count.setTextColor(darkTitleColorInt);
					    t0Slash.setTextColor(darkTitleColorInt);
					    t0Limit.setTextColor(darkTitleColorInt);
					    t0RightBracket.setTextColor(darkTitleColorInt);
					    t1Status.setTextColor(darkTabDisabledColor);
					    t1LeftBracket.setTextColor(darkTabDisabledColor);
					    t1Slash.setTextColor(darkTabDisabledColor);
					    t1Limit.setTextColor(darkTabDisabledColor);
					    t1RightBracket.setTextColor(darkTabDisabledColor);
					    t2Status.setTextColor(darkTabDisabledColor);
					    t2LeftBracket.setTextColor(darkTabDisabledColor);
					    t2Count.setTextColor(darkTabDisabledColor);
					    t2Slash.setTextColor(darkTabDisabledColor);
					    t2Limit.setTextColor(darkTabDisabledColor);
					    t2RightBracket.setTextColor(darkTabDisabledColor);
					    // When more games are playing than the limit allows, for example 6 with a
					    // limit of 5, the unselected playing count takes the 50% red resource. At
					    // exactly 5 of 5 it stays dimmed like the rest of that tab. The light and
					    // custom branches below repeat this check.
					    if (countGamesWithStatus(2) > getPlayingLimit()) {
					    	t1Count.setTextColor(getResources().getColor(R.color.colorPlayingCountRed50));
					    }
					    else t1Count.setTextColor(darkTabDisabledColor);
				    }
				    
				    if (themeIndex == 1) {
					    t0Status.setTextColor(lightTitleColorInt);
					    t0LeftBracket.setTextColor(lightTitleColorInt);
					    t0Count.setTextColor(lightTitleColorInt);
					    t0Slash.setTextColor(lightTitleColorInt);
					    t0Limit.setTextColor(lightTitleColorInt);
					    t0RightBracket.setTextColor(lightTitleColorInt);
					    t1Status.setTextColor(lightTabDisabledColor);
					    t1LeftBracket.setTextColor(lightTabDisabledColor);
					    t1Slash.setTextColor(lightTabDisabledColor);
					    t1Limit.setTextColor(lightTabDisabledColor);
					    t1RightBracket.setTextColor(lightTabDisabledColor);
					    t2Status.setTextColor(lightTabDisabledColor);
					    t2LeftBracket.setTextColor(lightTabDisabledColor);
					    t2Count.setTextColor(lightTabDisabledColor);
					    t2Slash.setTextColor(lightTabDisabledColor);
					    t2Limit.setTextColor(lightTabDisabledColor);
					    t2RightBracket.setTextColor(lightTabDisabledColor);
					    if (countGamesWithStatus(2) > getPlayingLimit()) {
						    t1Count.setTextColor(getResources().getColor(R.color.colorPlayingCountRed50));
					    }
					    else t1Count.setTextColor(lightTabDisabledColor);
				    }
				    
				    if (themeIndex == 2) {
					    t0Status.setTextColor(customTitleColorInt);
					    t0LeftBracket.setTextColor(customTitleColorInt);
					    t0Count.setTextColor(customTitleColorInt);
					    t0Slash.setTextColor(customTitleColorInt);
					    t0Limit.setTextColor(customTitleColorInt);
					    t0RightBracket.setTextColor(customTitleColorInt);
					    t1Status.setTextColor(customTabDisabledColor);
					    t1LeftBracket.setTextColor(customTabDisabledColor);
					    t1Slash.setTextColor(customTabDisabledColor);
					    t1Limit.setTextColor(customTabDisabledColor);
					    t1RightBracket.setTextColor(customTabDisabledColor);
					    t2Status.setTextColor(customTabDisabledColor);
					    t2LeftBracket.setTextColor(customTabDisabledColor);
					    t2Count.setTextColor(customTabDisabledColor);
					    t2Slash.setTextColor(customTabDisabledColor);
					    t2Limit.setTextColor(customTabDisabledColor);
					    t2RightBracket.setTextColor(customTabDisabledColor);
					    if (countGamesWithStatus(2) > getPlayingLimit()) {
						    t1Count.setTextColor(getResources().getColor(R.color.colorPlayingCountRed50));
					    }
					    else t1Count.setTextColor(customTabDisabledColor);
				    }
				    // The indicator takes the backlog colour from settings. If no game has status
				    // 1, the app bar is expanded with animation.
				    tabLayout.setSelectedTabIndicatorColor(Color.parseColor(getBacklogIndicatorColor()));
				    if (countGamesWithStatus(1) == 0) {
				    	mainAppbarlayout.setExpanded(true, true);
				    }
			    }
			    else if (tab.getPosition() == 1) {
				    // Playing tab selected: backlog and finished are dimmed and the playing label
				    // gets the full theme colour. Its count uses the full-strength red resource
				    // when it is over the limit, rather than the 50% version used when the tab is
				    // not selected.
				    TabLayout.Tab t0 = tabLayout.getTabAt(0);
				    TabLayout.Tab t1 = tabLayout.getTabAt(1);
				    TabLayout.Tab t2 = tabLayout.getTabAt(2);
				    TextView t0Status = (TextView)t0.getCustomView().findViewById(R.id.customTabStatus);
				    TextView t0LeftBracket = (TextView)t0.getCustomView().findViewById(R.id.customTabLeftBracket);
				    TextView t0Count = (TextView)t0.getCustomView().findViewById(R.id.customTabStatusCount);
				    TextView t0Slash = (TextView)t0.getCustomView().findViewById(R.id.customTabSlash);
				    TextView t0Limit = (TextView)t0.getCustomView().findViewById(R.id.customTabPlayingLimit);
				    TextView t0RightBracket = (TextView)t0.getCustomView().findViewById(R.id.customTabRightBracket);
				    TextView t1Status = (TextView)t1.getCustomView().findViewById(R.id.customTabStatus);
				    TextView t1LeftBracket = (TextView)t1.getCustomView().findViewById(R.id.customTabLeftBracket);
				    TextView t1Count = (TextView)t1.getCustomView().findViewById(R.id.customTabStatusCount);
				    TextView t1Slash = (TextView)t1.getCustomView().findViewById(R.id.customTabSlash);
				    TextView t1Limit = (TextView)t1.getCustomView().findViewById(R.id.customTabPlayingLimit);
				    TextView t1RightBracket = (TextView)t1.getCustomView().findViewById(R.id.customTabRightBracket);
				    TextView t2Status = (TextView)t2.getCustomView().findViewById(R.id.customTabStatus);
				    TextView t2LeftBracket = (TextView)t2.getCustomView().findViewById(R.id.customTabLeftBracket);
				    TextView t2Count = (TextView)t2.getCustomView().findViewById(R.id.customTabStatusCount);
				    TextView t2Slash = (TextView)t2.getCustomView().findViewById(R.id.customTabSlash);
				    TextView t2Limit = (TextView)t2.getCustomView().findViewById(R.id.customTabPlayingLimit);
				    TextView t2RightBracket = (TextView)t2.getCustomView().findViewById(R.id.customTabRightBracket);
				    
				    
				    int darkTitleColorInt = Color.parseColor(darkTabTextColor);
				    int lightTitleColorInt = Color.parseColor(lightTabTextColor);
				    int customTitleColorInt = Color.parseColor(customTabTextColor);
				    int darkTabDisabledColor = MainActivity.scaleColorAlpha(darkTitleColorInt, 0.5f);
				    int lightTabDisabledColor = MainActivity.scaleColorAlpha(lightTitleColorInt, 0.5f);
				    int customTabDisabledColor = MainActivity.scaleColorAlpha(customTitleColorInt, 0.5f);
				    
				    if (themeIndex == 0) {
					    t0Status.setTextColor(darkTabDisabledColor);
					    t0LeftBracket.setTextColor(darkTabDisabledColor);
					    t0Count.setTextColor(darkTabDisabledColor);
					    t0Slash.setTextColor(darkTabDisabledColor);
					    t0Limit.setTextColor(darkTabDisabledColor);
					    t0RightBracket.setTextColor(darkTabDisabledColor);
					    t1Status.setTextColor(darkTitleColorInt);
					    t1LeftBracket.setTextColor(darkTitleColorInt);
					    // The count is red only when the number playing is strictly greater than
					    // the limit. Otherwise it follows getCurrentTabPosition: full theme colour
					    // when the tab layout reports position 1, dimmed when it does not.
					    if (countGamesWithStatus(2) > getPlayingLimit()) {
						    t1Count.setTextColor(getResources().getColor(R.color.colorPlayingCountRed));
					    }
					    else if (getCurrentTabPosition() == 1) {
						    t1Count.setTextColor(darkTitleColorInt);
					    }
					    else t1Count.setTextColor(darkTabDisabledColor);
					    t1Slash.setTextColor(darkTitleColorInt);
					    t1Limit.setTextColor(darkTitleColorInt);
					    t1RightBracket.setTextColor(darkTitleColorInt);
					    t2Status.setTextColor(darkTabDisabledColor);
					    t2LeftBracket.setTextColor(darkTabDisabledColor);
					    t2Count.setTextColor(darkTabDisabledColor);
					    t2Slash.setTextColor(darkTabDisabledColor);
					    t2Limit.setTextColor(darkTabDisabledColor);
					    t2RightBracket.setTextColor(darkTabDisabledColor);
				    }
				    
				    if (themeIndex == 1) {
					    t0Status.setTextColor(lightTabDisabledColor);
					    t0LeftBracket.setTextColor(lightTabDisabledColor);
					    t0Count.setTextColor(lightTabDisabledColor);
					    t0Slash.setTextColor(lightTabDisabledColor);
					    t0Limit.setTextColor(lightTabDisabledColor);
					    t0RightBracket.setTextColor(lightTabDisabledColor);
					    t1Status.setTextColor(lightTitleColorInt);
					    t1LeftBracket.setTextColor(lightTitleColorInt);
					    if (countGamesWithStatus(2) > getPlayingLimit()) {
						    t1Count.setTextColor(getResources().getColor(R.color.colorPlayingCountRed));
					    }
					    else if (getCurrentTabPosition() == 1) {
						    t1Count.setTextColor(lightTitleColorInt);
					    }
					    else t1Count.setTextColor(lightTabDisabledColor);
					    t1Slash.setTextColor(lightTitleColorInt);
					    t1Limit.setTextColor(lightTitleColorInt);
					    t1RightBracket.setTextColor(lightTitleColorInt);
					    t2Status.setTextColor(lightTabDisabledColor);
					    t2LeftBracket.setTextColor(lightTabDisabledColor);
					    t2Count.setTextColor(lightTabDisabledColor);
					    t2Slash.setTextColor(lightTabDisabledColor);
					    t2Limit.setTextColor(lightTabDisabledColor);
					    t2RightBracket.setTextColor(lightTabDisabledColor);
				    }
				    
				    if (themeIndex == 2) {
					    t0Status.setTextColor(customTabDisabledColor);
					    t0LeftBracket.setTextColor(customTabDisabledColor);
					    t0Count.setTextColor(customTabDisabledColor);
					    t0Slash.setTextColor(customTabDisabledColor);
					    t0Limit.setTextColor(customTabDisabledColor);
					    t0RightBracket.setTextColor(customTabDisabledColor);
					    t1Status.setTextColor(customTitleColorInt);
					    t1LeftBracket.setTextColor(customTitleColorInt);
					    if (countGamesWithStatus(2) > getPlayingLimit()) {
						    t1Count.setTextColor(getResources().getColor(R.color.colorPlayingCountRed));
					    }
					    else if (getCurrentTabPosition() == 1) {
						    t1Count.setTextColor(customTitleColorInt);
					    }
					    else t1Count.setTextColor(customTabDisabledColor);
					    t1Slash.setTextColor(customTitleColorInt);
					    t1Limit.setTextColor(customTitleColorInt);
					    t1RightBracket.setTextColor(customTitleColorInt);
					    t2Status.setTextColor(customTabDisabledColor);
					    t2LeftBracket.setTextColor(customTabDisabledColor);
					    t2Count.setTextColor(customTabDisabledColor);
					    t2Slash.setTextColor(customTabDisabledColor);
					    t2Limit.setTextColor(customTabDisabledColor);
					    t2RightBracket.setTextColor(customTabDisabledColor);
				    }
				    // Switches the indicator to the playing colour. The app bar is expanded when
				    // no game has status 2.
				    tabLayout.setSelectedTabIndicatorColor(Color.parseColor(getPlayingIndicatorColor()));
				    if (countGamesWithStatus(2) == 0) {
					    mainAppbarlayout.setExpanded(true, true);
				    }
			    }
			    else if (tab.getPosition() == 2) {
				    // Finished tab selected: it gets the full colour and the other two are dimmed.
				    // The playing count still turns the 50% red when that tab is over its limit.
				    TabLayout.Tab t0 = tabLayout.getTabAt(0);
				    TabLayout.Tab t1 = tabLayout.getTabAt(1);
				    TabLayout.Tab t2 = tabLayout.getTabAt(2);
				    TextView t0Status = (TextView)t0.getCustomView().findViewById(R.id.customTabStatus);
				    TextView t0LeftBracket = (TextView)t0.getCustomView().findViewById(R.id.customTabLeftBracket);
				    TextView t0Count = (TextView)t0.getCustomView().findViewById(R.id.customTabStatusCount);
				    TextView t0Slash = (TextView)t0.getCustomView().findViewById(R.id.customTabSlash);
				    TextView t0Limit = (TextView)t0.getCustomView().findViewById(R.id.customTabPlayingLimit);
				    TextView t0RightBracket = (TextView)t0.getCustomView().findViewById(R.id.customTabRightBracket);
				    TextView t1Status = (TextView)t1.getCustomView().findViewById(R.id.customTabStatus);
				    TextView t1LeftBracket = (TextView)t1.getCustomView().findViewById(R.id.customTabLeftBracket);
				    TextView t1Count = (TextView)t1.getCustomView().findViewById(R.id.customTabStatusCount);
				    TextView t1Slash = (TextView)t1.getCustomView().findViewById(R.id.customTabSlash);
				    TextView t1Limit = (TextView)t1.getCustomView().findViewById(R.id.customTabPlayingLimit);
				    TextView t1RightBracket = (TextView)t1.getCustomView().findViewById(R.id.customTabRightBracket);
				    TextView t2Status = (TextView)t2.getCustomView().findViewById(R.id.customTabStatus);
				    TextView t2LeftBracket = (TextView)t2.getCustomView().findViewById(R.id.customTabLeftBracket);
				    TextView t2Count = (TextView)t2.getCustomView().findViewById(R.id.customTabStatusCount);
				    TextView t2Slash = (TextView)t2.getCustomView().findViewById(R.id.customTabSlash);
				    TextView t2Limit = (TextView)t2.getCustomView().findViewById(R.id.customTabPlayingLimit);
				    TextView t2RightBracket = (TextView)t2.getCustomView().findViewById(R.id.customTabRightBracket);
				    
				    
				    int darkTitleColorInt = Color.parseColor(darkTabTextColor);
				    int lightTitleColorInt = Color.parseColor(lightTabTextColor);
				    int customTitleColorInt = Color.parseColor(customTabTextColor);
				    int darkTabDisabledColor = MainActivity.scaleColorAlpha(darkTitleColorInt, 0.5f);
				    int lightTabDisabledColor = MainActivity.scaleColorAlpha(lightTitleColorInt, 0.5f);
				    int customTabDisabledColor = MainActivity.scaleColorAlpha(customTitleColorInt, 0.5f);
				    
				    if (themeIndex == 0) {
					    t0Status.setTextColor(darkTabDisabledColor);
					    t0LeftBracket.setTextColor(darkTabDisabledColor);
					    t0Count.setTextColor(darkTabDisabledColor);
					    t0Slash.setTextColor(darkTabDisabledColor);
					    t0Limit.setTextColor(darkTabDisabledColor);
					    t0RightBracket.setTextColor(darkTabDisabledColor);
					    t1Status.setTextColor(darkTabDisabledColor);
					    t1LeftBracket.setTextColor(darkTabDisabledColor);
					    // Same over-limit test as in the other branches: 6 playing with a limit of
					    // 5 gives the 50% red count, and 5 with a limit of 5 does not.
					    if (countGamesWithStatus(2) > getPlayingLimit()) {
						    t1Count.setTextColor(getResources().getColor(R.color.colorPlayingCountRed50));
					    }
					    else t1Count.setTextColor(darkTabDisabledColor);
					    t1Slash.setTextColor(darkTabDisabledColor);
					    t1Limit.setTextColor(darkTabDisabledColor);
					    t1RightBracket.setTextColor(darkTabDisabledColor);
					    t2Status.setTextColor(darkTitleColorInt);
					    t2LeftBracket.setTextColor(darkTitleColorInt);
					    t2Count.setTextColor(darkTitleColorInt);
					    t2Slash.setTextColor(darkTitleColorInt);
					    t2Limit.setTextColor(darkTitleColorInt);
					    t2RightBracket.setTextColor(darkTitleColorInt);
				    }
				    
				    if (themeIndex == 1) {
					    t0Status.setTextColor(lightTabDisabledColor);
					    t0LeftBracket.setTextColor(lightTabDisabledColor);
					    t0Count.setTextColor(lightTabDisabledColor);
					    t0Slash.setTextColor(lightTabDisabledColor);
					    t0Limit.setTextColor(lightTabDisabledColor);
					    t0RightBracket.setTextColor(lightTabDisabledColor);
					    t1Status.setTextColor(lightTabDisabledColor);
					    t1LeftBracket.setTextColor(lightTabDisabledColor);
					    if (countGamesWithStatus(2) > getPlayingLimit()) {
						    t1Count.setTextColor(getResources().getColor(R.color.colorPlayingCountRed50));
					    }
					    else t1Count.setTextColor(lightTabDisabledColor);
					    t1Slash.setTextColor(lightTabDisabledColor);
					    t1Limit.setTextColor(lightTabDisabledColor);
					    t1RightBracket.setTextColor(lightTabDisabledColor);
					    t2Status.setTextColor(lightTitleColorInt);
					    t2LeftBracket.setTextColor(lightTitleColorInt);
					    t2Count.setTextColor(lightTitleColorInt);
					    t2Slash.setTextColor(lightTitleColorInt);
					    t2Limit.setTextColor(lightTitleColorInt);
					    t2RightBracket.setTextColor(lightTitleColorInt);
				    }
				    
				    if (themeIndex == 2) {
					    t0Status.setTextColor(customTabDisabledColor);
					    t0LeftBracket.setTextColor(customTabDisabledColor);
					    t0Count.setTextColor(customTabDisabledColor);
					    t0Slash.setTextColor(customTabDisabledColor);
					    t0Limit.setTextColor(customTabDisabledColor);
					    t0RightBracket.setTextColor(customTabDisabledColor);
					    t1Status.setTextColor(customTabDisabledColor);
					    t1LeftBracket.setTextColor(customTabDisabledColor);
					    if (countGamesWithStatus(2) > getPlayingLimit()) {
						    t1Count.setTextColor(getResources().getColor(R.color.colorPlayingCountRed50));
					    }
					    else t1Count.setTextColor(customTabDisabledColor);
					    t1Slash.setTextColor(customTabDisabledColor);
					    t1Limit.setTextColor(customTabDisabledColor);
					    t1RightBracket.setTextColor(customTabDisabledColor);
					    t2Status.setTextColor(customTitleColorInt);
					    t2LeftBracket.setTextColor(customTitleColorInt);
					    t2Count.setTextColor(customTitleColorInt);
					    t2Slash.setTextColor(customTitleColorInt);
					    t2Limit.setTextColor(customTitleColorInt);
					    t2RightBracket.setTextColor(customTitleColorInt);
				    }
				    // Indicator switches to the finished colour. The app bar is expanded when no
				    // game has status 3.
				    tabLayout.setSelectedTabIndicatorColor(Color.parseColor(getFinishedIndicatorColor()));
				    if (countGamesWithStatus(3) == 0) {
					    mainAppbarlayout.setExpanded(true, true);
				    }
			    }
		    }
	    });
    }
    
    
    /**
     * Paints the toolbar text, toolbar background, overflow icon, status bar, tab strip and pager
     * background with the colour set that themeIndex selects, then sets the toolbar popup theme.
     * tabLayout and viewPager must already be assigned, which is why onCreate calls it only after
     * both exist. onResume calls it again after reloading the theme rows.
     */
    private void applyToolbarTheme() {
	    Toolbar mainToolbar = findViewById(R.id.mainToolbar);
	    
	    if (themeIndex == 0) { // dark theme
		    mainToolbarTitleText.setTextColor(Color.parseColor(darkTitleColor));
		    mainToolbarSortedByText.setTextColor(Color.parseColor(darkSubtitleColor));
		    mainToolbarSortFilterText.setTextColor(Color.parseColor(darkSubtitleColor));
		    
		    mainToolbar.setBackgroundColor(Color.parseColor(darkToolbarColor));
		    
		    tintOverflowIcon(mainToolbar, Color.parseColor(darkIconColor));
		    
		    // The status bar colour is only drawn when the window draws system bar backgrounds and
		    // translucent status is off. So the flags are set before setStatusBarColor in every
		    // theme branch.
		    Window window = getWindow();
		    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		    window.setStatusBarColor(Color.parseColor(darkStatusBarColor));
		    tabLayout.setBackgroundColor(Color.parseColor(darkTabBackgroundColor));
		    viewPager.setBackgroundColor(Color.parseColor(darkPagerBackgroundColor));
	    }
	    
	    if (themeIndex == 1) { // light theme
		    mainToolbarTitleText.setTextColor(Color.parseColor(lightTitleColor));
		    mainToolbarSortedByText.setTextColor(Color.parseColor(lightSubtitleColor));
		    mainToolbarSortFilterText.setTextColor(Color.parseColor(lightSubtitleColor));
		    
		    mainToolbar.setBackgroundColor(Color.parseColor(lightToolbarColor));
		    
		    tintOverflowIcon(mainToolbar, Color.parseColor(lightIconColor));
		    
		    Window window = getWindow();
		    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		    window.setStatusBarColor(Color.parseColor(lightStatusBarColor));
		    tabLayout.setBackgroundColor(Color.parseColor(lightTabBackgroundColor));
		    viewPager.setBackgroundColor(Color.parseColor(lightPagerBackgroundColor));
	    }
	    
	    if (themeIndex == 2) { // custom theme
		    mainToolbarTitleText.setTextColor(Color.parseColor(customTitleColor));
		    mainToolbarSortedByText.setTextColor(Color.parseColor(customSubtitleColor));
		    mainToolbarSortFilterText.setTextColor(Color.parseColor(customSubtitleColor));
		    
		    mainToolbar.setBackgroundColor(Color.parseColor(customToolbarColor));
		    
		    tintOverflowIcon(mainToolbar, Color.parseColor(customIconColor));
		    
		    Window window = getWindow();
		    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		    window.setStatusBarColor(Color.parseColor(customStatusBarColor));
		    tabLayout.setBackgroundColor(Color.parseColor(customTabBackgroundColor));
		    viewPager.setBackgroundColor(Color.parseColor(customPagerBackgroundColor));
	    }
	    
	    // The custom theme follows customDarkToolbar for its popup style. An unrecognised
	    // themeIndex returns early and skips the invalidate.
	    switch (themeIndex) {
		    case 0:
				mainToolbar.setPopupTheme(R.style.PopupThemeDark);
			    break;
		    case 1:
				mainToolbar.setPopupTheme(R.style.PopupThemeLight);
			    break;
		    case 2:
		    	if (customDarkToolbar) mainToolbar.setPopupTheme(R.style.PopupThemeDark);
		    	else mainToolbar.setPopupTheme(R.style.PopupThemeLight);
			    break;
		    default:
			    return;
	    }
	    mainToolbar.invalidate();
	 
    }
	/**
	 * Tints the toolbar's overflow icon; returns false when the toolbar has none.
	 */
	public static boolean tintOverflowIcon(Toolbar toolbar, Integer color) {
		// Toolbar.getOverflowIcon returns null when there is no overflow icon, and the method then
		// reports false without changing anything.
		Drawable drawable = toolbar.getOverflowIcon();
		if (drawable == null) {
			return false;
		} else {
			// MULTIPLY multiplies each colour channel of the icon by the given colour, so a white
			// icon takes the colour exactly: white times #FF5722 gives #FF5722. A null colour
			// removes any previous filter.
			drawable.setColorFilter(color == null ? null : new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
			return true;
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The Realm, the settings and all three theme rows are loaded, and their colours copied,
		// before setContentView. If one of the ThemeSettings names is missing, findFirst returns
		// null and the matching load method throws a NullPointerException.
		realm = Realm.getDefaultInstance();
		settings = realm.where(UserSettings.class).findFirst();
	
		// Each theme is found by its ThemeName field. The raw RealmQuery type makes the cast to
		// ThemeSettings necessary.
		RealmQuery darkThemeQuery = realm.where(ThemeSettings.class);
		darkThemeQuery.equalTo("ThemeName", "darkTheme");
		darkTheme = (ThemeSettings)darkThemeQuery.findFirst();
	
		RealmQuery lightThemeQuery = realm.where(ThemeSettings.class);
		lightThemeQuery.equalTo("ThemeName", "lightTheme");
		lightTheme = (ThemeSettings)lightThemeQuery.findFirst();
	
		RealmQuery customThemeQuery = realm.where(ThemeSettings.class);
		customThemeQuery.equalTo("ThemeName", "customTheme");
		customTheme = (ThemeSettings)customThemeQuery.findFirst();
	
		// themeIndex must be set before setupSearchView, applyToolbarTheme and the popup switch
		// below, because all of them branch on it.
		themeIndex = settings.getThemeInt();
	
		// The custom loader also sets customDarkToolbar and customDarkMode, which the popup switch
		// and setupSearchView read.
		loadDarkThemeColors();
		loadLightThemeColors();
		loadCustomThemeColors();
	
		// Views are bound right after the layout is inflated. Every @BindView field is null before
		// ButterKnife.bind, and setupSearchView already uses searchView.
		setContentView(R.layout.activity_main);
    	// Binds the annotated view fields to views in the inflated layout.
    	ButterKnife.bind(this);
    	
	    Toolbar toolbar = findViewById(R.id.mainToolbar);
	    setSupportActionBar(toolbar);
	
	    // Sets the overflow popup style before the menu is created. onPrepareOptionsMenu repeats
	    // the same choice so that later theme changes also apply.
	    switch (themeIndex) {
		    case 0:
			    toolbar.setPopupTheme(R.style.PopupThemeDark);
			    toolbar.invalidate();
			    break;
		    case 1:
			    toolbar.setPopupTheme(R.style.PopupThemeLight);
			    toolbar.invalidate();
			    break;
		    case 2:
			    if (customDarkToolbar) toolbar.setPopupTheme(R.style.PopupThemeDark);
			    else toolbar.setPopupTheme(R.style.PopupThemeLight);
			    toolbar.invalidate();
			    break;
	    }
	
    	// Invalidating the menu makes onPrepareOptionsMenu run, which tints the search, add and
    	// sort icons with the theme's icon colour.
    	invalidateOptionsMenu();
		// The search suggestions are built from the games present now. The search action rebuilds
		// them after a realm.refresh.
		setupSearchView();
    
	    // SETUP VIEW PAGER
	    viewPager = findViewById(R.id.viewpager_added);
	    // The true argument makes the pager draw its pages from last to first, as needed by a
	    // transformer whose pages overlap.
	    viewPager.setPageTransformer(true, new TabPageTransformer());
	    // The adapter receives this activity as context together with the support fragment
	    // manager, which hosts the three tab fragments.
	    pagerAdapter = new TabsPagerAdapter(this, getSupportFragmentManager());
	    viewPager.setAdapter(pagerAdapter);
	    // With three pages, a limit of 3 keeps every page attached once it has been created. This
	    // lets the refresh helpers reach the fragments of tabs that are off screen.
	    viewPager.setOffscreenPageLimit(3);
	    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		    @Override
		    public void onPageScrollStateChanged(int state) {
		    
		    }
		    
		    @Override
		    public void onPageScrolled(int i, float v, int i1) {
		    
		    }
		    
		    // On each page change the menu is prepared again, and the toolbar title and sort label
		    // are set from that tab's stored sort code.
		    @Override
		    public void onPageSelected(int tabIndex) {
		    	invalidateOptionsMenu();
			    // sortType is final so the Runnables can capture it, and each branch assigns it
			    // exactly once. Because this listener runs on the main thread, runOnUiThread runs
			    // each Runnable at once.
			    final int sortType;
			    if (tabIndex == 0) {
				    System.out.println("YOU ARE IN BACKLOG");
	
	                pagerAdapter.getFragment(0);
				    sortType = getBacklogSortOption();
				    System.out.println("onPageSelected BACKLOG Tab:   sort option = " + sortType);
				    
				    // Sets the backlog title and the label of its stored sort code. An unknown
				    // code makes getSortTitle return null, and the label shows as empty.
				    MainActivity.this.runOnUiThread(new Runnable() {
					    @Override
					    public void run() {
					    	mainToolbarTitleText.setText("Games to play");
                            mainToolbarSortFilterText.setText(getSortTitle(sortType));
					    }
				    });
			    }
			    else if (tabIndex == 1) {
				    System.out.println("YOU ARE IN PLAYING NOW");

                    pagerAdapter.getFragment(1);
                    sortType = getPlayingSortOption();
                    System.out.println("onPageSelected PLAYING Tab:   sort option = " + sortType);
				    
				    MainActivity.this.runOnUiThread(new Runnable() {
					    @Override
					    public void run() {
						    mainToolbarTitleText.setText("Games playing");
                            mainToolbarSortFilterText.setText(getSortTitle(sortType));
					    }
				    });
			    }
			    else if (tabIndex == 2) {
				    System.out.println("YOU ARE IN FINISHED");

                    pagerAdapter.getFragment(2);
                    sortType = getFinishedSortOption();
                    System.out.println("onPageSelected Finished Tab:   sort option = " + sortType);
				    
				    MainActivity.this.runOnUiThread(new Runnable() {
					    @Override
					    public void run() {
						    mainToolbarTitleText.setText("Games finished");
                            mainToolbarSortFilterText.setText(getSortTitle(sortType));
					    }
				    });
			    }
		    }
	    });
	
	    // setupWithViewPager creates one tab per adapter page. Each tab then gets its custom view
	    // from getTabView, which contains the status, bracket, count, slash, limit and bracket
	    // text views that onDataChanged and the selection listener fill.
	    tabLayout = (TabLayout)findViewById(R.id.sliding_tabs);
		tabLayout.setupWithViewPager(viewPager);
		// The custom views must be set before setupTabSelectionColors and onDataChanged run,
		// because both call findViewById on them.
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			tabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
		}
		
		// Theming runs here rather than earlier because applyToolbarTheme colours tabLayout, which
		// has only just been assigned.
		applyToolbarTheme();
		
		// Registered after the theme colours and custom views exist, so the first onTabSelected
		// can colour the labels.
		setupTabSelectionColors();
		
	
	    // First-run block: it shows the default tab's sort label, re-sorts that tab's fragment if
	    // it exists, selects the tab and sets the indicator colour.
	    if (firstLaunch) {
		    firstLaunch = false;
		    
            UserSettings settings = realm.where(UserSettings.class).findFirst();
		    // The default tab must be 0, 1 or 2. For any other value, getTabAt returns null and
		    // select() throws a NullPointerException.
		    int currentTab = settings.getDefaultTabAtStart();
            final int backlogSort = settings.getCurrentBacklogSort();
            final int playingSort = settings.getCurrentPlayingSort();
            final int finishedSort = settings.getCurrentFinishedSort();
		    
		    // Each stored sort code is applied to its tab. For example, a default tab of 1 with a
		    // stored playing code of 3 shows the priority label and re-sorts the playing fragment
		    // by code 3.
		    if (currentTab == 0) {
			    mainToolbarSortFilterText.setText(getSortTitle(backlogSort));
                refreshBacklogTab(backlogSort);
		    }
		    else if (currentTab == 1) {
			    mainToolbarSortFilterText.setText(getSortTitle(playingSort));
                refreshPlayingTab(playingSort);
		    }
		    else if (currentTab == 2) {
			    mainToolbarSortFilterText.setText(getSortTitle(finishedSort));
                refreshFinishedTab(finishedSort);
		    }
		    
		    // Selecting a tab other than the current one fires onTabSelected. Selecting tab 0,
		    // which is already selected after setup, fires only onTabReselected, so the indicator
		    // colour is set separately below.
		    tabLayout.getTabAt(currentTab).select();
		    // set the initial indicator color
		    if (currentTab == 0) {
			    tabLayout.setSelectedTabIndicatorColor(Color.parseColor(getBacklogIndicatorColor()));
		    }
		    else if (currentTab == 1) {
			    tabLayout.setSelectedTabIndicatorColor(Color.parseColor(getPlayingIndicatorColor()));
		    }
		    else if (currentTab == 2) {
			    tabLayout.setSelectedTabIndicatorColor(Color.parseColor(getFinishedIndicatorColor()));
		    }
            // Fills the counts, brackets, limit and colours of all three tab labels for the first
            // time.
            onDataChanged();
	    }
    }
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only inflates the menu. The icon tints and the hidden Steam item are applied in
        // onPrepareOptionsMenu, which runs after this and again after each invalidateOptionsMenu.
        super.onCreateOptionsMenu(menu);
    	MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_toolbar_options_menu, menu);
        return true;
    }
    
    @Override
    public void onDestroy() {
        // Closes the activity's Realm. The managed objects read through it, such as settings, the
        // theme rows, searchResults and bulkEditGames, must not be used after this.
        super.onDestroy();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        
        // Runs after each invalidateOptionsMenu call from onCreate, page changes and onResume. It
        // reapplies the popup style and builds new vector icons tinted with the current theme's
        // icon colour.
        Toolbar toolbar = (Toolbar)findViewById(R.id.mainToolbar);
	    if (themeIndex == 0) {
		    toolbar.setPopupTheme(R.style.PopupThemeDark);
		    toolbar.invalidate();
	    } else if (themeIndex == 1) {
		    toolbar.setPopupTheme(R.style.PopupThemeLight);
		    toolbar.invalidate();
	    } else if (themeIndex == 2) {
		    if (customDarkToolbar) toolbar.setPopupTheme(R.style.PopupThemeDark);
		    else toolbar.setPopupTheme(R.style.PopupThemeLight);
		    toolbar.invalidate();
	    }
        
        final int currentTabPos = getCurrentTabPosition();

        // VectorMasterDrawable gives access to the named paths of a vector resource.
        // searchIconPath, addIconPath and sortIconPath must match the path names defined in those
        // XML files for the fill colour to be set.
        VectorMasterDrawable animatedSearchIcon = new VectorMasterDrawable(this, R.xml.ic_search_white);
        PathModel animatedSearchIconPath = animatedSearchIcon.getPathModelByName("searchIconPath");
        VectorMasterDrawable animatedAddIcon = new VectorMasterDrawable(this, R.xml.ic_add_box_white);
        PathModel animatedAddIconPath = animatedAddIcon.getPathModelByName("addIconPath");
        VectorMasterDrawable animatedSortIcon = new VectorMasterDrawable(this, R.xml.ic_sort_white);
        PathModel animatedSortIconPath = animatedSortIcon.getPathModelByName("sortIconPath");
	    // Only one icon colour is applied, chosen by themeIndex. With an unknown index the icons
	    // keep the fill colour defined in their XML.
	    if (themeIndex == 0) {
		    animatedSearchIconPath.setFillColor(Color.parseColor(darkIconColor));
		    animatedAddIconPath.setFillColor(Color.parseColor(darkIconColor));
		    animatedSortIconPath.setFillColor(Color.parseColor(darkIconColor));
	    }
	    if (themeIndex == 1) {
		    animatedSearchIconPath.setFillColor(Color.parseColor(lightIconColor));
		    animatedAddIconPath.setFillColor(Color.parseColor(lightIconColor));
		    animatedSortIconPath.setFillColor(Color.parseColor(lightIconColor));
	    }
	    if (themeIndex == 2) {
		    animatedSearchIconPath.setFillColor(Color.parseColor(customIconColor));
		    animatedAddIconPath.setFillColor(Color.parseColor(customIconColor));
		    animatedSortIconPath.setFillColor(Color.parseColor(customIconColor));
	    }
	
	    // These menu IDs must exist in main_toolbar_options_menu, otherwise findItem returns null
	    // and the setIcon calls throw.
	    MenuItem search = menu.findItem(R.id.action_search_main);
	    MenuItem add = menu.findItem(R.id.action_add_game_main);
	    MenuItem sort = menu.findItem(R.id.action_sort_filter);
        MenuItem importSteam = menu.findItem(R.id.action_import_steam);
        search.setIcon(animatedSearchIcon);
        add.setIcon(animatedAddIcon);
        sort.setIcon(animatedSortIcon);
        // The Steam import item is always hidden, and its handler below does nothing except
        // consume the click.
        importSteam.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Each handled item returns true to stop further dispatch. Items not listed here fall
        // through to the superclass.
        switch (item.getItemId()) {
            case R.id.action_settings:
                startActivity(new Intent(MainActivity.this, SettingsNewActivity.class));
                return true;
            case R.id.action_statistics:
                startActivity(new Intent(MainActivity.this, StatisticsActivity.class));
                return true;
            case R.id.action_graphs:
                startActivity(new Intent(MainActivity.this, GraphsActivity.class));
                return true;
            case R.id.action_wishlist:
                startActivity(new Intent(MainActivity.this, WishlistActivity.class));
                return true;
            case R.id.action_import_steam:
	            return true;
            case R.id.action_search_main:
                // Refreshing first lets games added in other activities show up in the rebuilt
                // suggestions. The query is then cleared and the search view opens from the
                // toolbar item.
                realm.refresh();
	            setupSearchView();
                searchView.setText("");
                searchView.open(item);
                return true;
            case R.id.action_add_game_main:
                // The fromStatus extra is the current tab position as a String, so tab 2 sends "2"
                // and tab 0 sends "0". On the playing tab, "1" is sent once the limit check allows
                // the add.
                Intent intent = new Intent(this, AddGameActivity.class);
                int startingPageAsInt = getCurrentTabPosition();
                final String startingAsString = String.valueOf(startingPageAsInt);
    
                // When the soft-limit flag is false, adding on the playing tab is blocked as soon
                // as the count reaches the limit. 5 playing with a limit of 5 shows the snackbar,
                // and 4 of 5 opens AddGameActivity.
                if (getCurrentTabPosition() == 1) {
                    if (!isPlayingLimitDisabled()) {
                        if (countGamesWithStatus(2) >= getPlayingLimit()) {
                            // The snackbar's SETTINGS action opens SettingsGeneral, where the
                            // playing limit can be changed.
                            Snackbar snackLimit = Snackbar.make(findViewById(R.id.mainCoordinatorLayout), "Cannot exceed games-in-progress limit.", Snackbar.LENGTH_LONG)
                                    .setAction("SETTINGS", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(MainActivity.this, SettingsGeneral.class);
                                            startActivity(intent);
                                        }
                                    });
                            snackLimit.setActionTextColor(getResources().getColor(R.color.colorOrange));
                            snackLimit.show();
                            return true;
                        }
                        else if (countGamesWithStatus(2) < getPlayingLimit()) {
                            intent.putExtra("fromStatus", "1");
                            startActivity(intent);
                            return true;
                        }
                    }
                    else if (isPlayingLimitDisabled()) {
                        intent.putExtra("fromStatus", "1");
                        startActivity(intent);
                        return true;
                    }
                    startActivity(new Intent(this, WishlistActivity.class));
                    return true;
                } else {
                    // Backlog and finished tabs skip the limit check and pass their position as
                    // the starting status.
                    intent.putExtra("fromStatus", startingAsString);
                    startActivity(intent);
                    return true;
                }
            case R.id.action_sort_filter:
                 showSortMenu(findViewById(R.id.action_sort_filter));
                 return true;
			case R.id.action_bulk_edit:
				Log.d("MainActivity", "onOptionsItemSelected: bulk edit current tab int is: " + getCurrentTabPosition());
				// Bulk edit works on the games of the current tab. Tab position 0 becomes
				// playStatus 1, so the query selects backlog games sorted by title.
				int bulkEditTab = getCurrentTabPosition() + 1;
				final int playStatusInt = bulkEditTab;
                
				// The result is stored in bulkEditGames because onActivityResult applies the
				// chosen system to it later by position.
				RealmQuery query = realm.where(Game.class)
						.equalTo("playStatus", playStatusInt)
						.sort("title");
    
                bulkEditGames = query.findAll();
                
                // The ArrayList copy keeps the same order as bulkEditGames, so a position ticked
                // in the chooser names the same game in both.
                ArrayList<Game> bulkEditGamesArrayList = new ArrayList<>();
                bulkEditGamesArrayList.addAll(bulkEditGames);
				
				// With no games in the status, a snackbar specific to that status is shown and no
				// dialog opens.
				if (bulkEditGames.size() == 0) {
					if (playStatusInt == 1) {
						Snackbar.make(mainCoordinatorLayout, R.string.bulk_edit_no_games_backlog, Snackbar.LENGTH_SHORT).show();
					}
					else if (playStatusInt == 2) {
						Snackbar.make(mainCoordinatorLayout, R.string.bulk_edit_no_games_playing, Snackbar.LENGTH_SHORT).show();
					}
					else if (playStatusInt == 3) {
						Snackbar.make(mainCoordinatorLayout, R.string.bulk_edit_no_games_finished, Snackbar.LENGTH_SHORT).show();
					}
					
				}
				else {
					showBulkEditGameChooser(bulkEditGamesArrayList);
				}
				
				return true;
            case R.id.action_share:
                // The current tab position is pre-ticked in the share chooser. This relies on the
                // first three entries of share_status_chooser_array following tab order, since
                // buildShareText reads index 0 to 2 as statuses 1 to 3 and index 3 as the
                // wishlist.
                Integer currentTab = tabLayout.getSelectedTabPosition();
                System.out.println("Current Tab Position Integer:\t " + currentTab);
                Integer[] selectedStatuses = {currentTab};
                System.out.println("Current Tab Position Array:\t " + Arrays.toString(selectedStatuses));
                
                MaterialDialog.Builder shareChooser = new MaterialDialog.Builder(this);
                shareChooser.title(R.string.share_status_chooser_title);
                shareChooser.items(R.array.share_status_chooser_array);
                // With autoDismiss off, the chooser stays open when OK is pressed with nothing
                // ticked, so the snackbar can ask for a choice. It is dismissed only after
                // showShareDialog has been called.
                shareChooser.autoDismiss(false);
                // The multi-choice callback then runs on every tap. Because it returns true, every
                // tick and untick is accepted, and OK reads the selection directly from the
                // dialog.
                shareChooser.alwaysCallMultiChoiceCallback();
                shareChooser.positiveText("OK");
                shareChooser.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        System.out.println(Arrays.toString(dialog.getSelectedIndices()));
                        // getSelectedIndices holds chooser positions, for example [0, 3] for
                        // backlog plus wishlist, and is passed unchanged to showShareDialog.
                        if (dialog.getSelectedIndices().length > 0) {
                            showShareDialog(dialog.getSelectedIndices());
                            dialog.dismiss();
                        }
                        else {
                            Snackbar.make(mainCoordinatorLayout, "Select at least one play status to share.", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                });
                shareChooser.itemsCallbackMultiChoice(selectedStatuses, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        return true;
                    }
                });
                
                // The chooser style follows the theme. Dark uses white buttons and the white
                // checkbox colour, light uses black and the black checkbox colour, and custom
                // picks between them with customDarkToolbar.
                if (themeIndex == 0) { // Dark theme
                    shareChooser.theme(Theme.DARK);
                    shareChooser.positiveColor(Color.WHITE);
                    shareChooser.negativeColor(Color.WHITE);
                    shareChooser.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                }
                else if (themeIndex == 1) { // Light theme
                    shareChooser.theme(Theme.LIGHT);
                    shareChooser.positiveColor(Color.BLACK);
                    shareChooser.negativeColor(Color.BLACK);
                    shareChooser.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                }
                else if (themeIndex == 2) { // Custom theme
                    if (customDarkToolbar) {
                        shareChooser.theme(Theme.DARK);
                        shareChooser.positiveColor(Color.WHITE);
                        shareChooser.negativeColor(Color.WHITE);
                        shareChooser.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
                    }
                    else {
                        shareChooser.theme(Theme.LIGHT);
                        shareChooser.positiveColor(Color.BLACK);
                        shareChooser.negativeColor(Color.BLACK);
                        shareChooser.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
                    }
                }
                
                shareChooser.build().show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    
	@Override
	public void onItemInserted(final int status) {
		// Expands the app bar when the status that received an item has no games according to the
		// query.
		if (countGamesWithStatus(status) == 0) mainAppbarlayout.setExpanded(true, true);
	}
	
    @Override
    public void onItemRemoved(final int fromStatus) {
        // After a game leaves a status, the other two tabs are re-sorted with their stored codes,
        // since the game may now belong to either. For example, a fromStatus of 2 refreshes
        // backlog and finished. The tab the game came from is not refreshed here, and any other
        // value refreshes nothing.
        Log.d("MainActivity", "updateRecyclers: fromTab: " + fromStatus);
        if (fromStatus == 1) {
            Log.d("MainActivity", "updateRecyclers: from backlog. Update playing and finished");
            refreshPlayingTab(getPlayingSortOption());
            refreshFinishedTab(getFinishedSortOption());
        }
        else if (fromStatus == 2) {
            Log.d("MainActivity", "updateRecyclers: from playing. Update backlog and finished");
            refreshBacklogTab(getBacklogSortOption());
            refreshFinishedTab(getFinishedSortOption());
        }
        else if (fromStatus == 3) {
            Log.d("MainActivity", "updateRecyclers: from finished. Update backlog and playing");
            refreshBacklogTab(getBacklogSortOption());
            refreshPlayingTab(getPlayingSortOption());
        }
    }
    
	@Override
	public void onDataChanged() {
		// Rebuilds all three tab labels from fresh counts, such as "[12]" for backlog or "[4/5]"
		// for playing with a limit of 5. The selected tab gets the full theme text colour and the
		// others half alpha. A playing count above the limit is red instead, at full strength when
		// that tab is selected and at 50% otherwise.
		int darkTabTextColorInt = Color.parseColor(darkTabTextColor);
		int lightTabTextColorInt = Color.parseColor(lightTabTextColor);
		int customTabTextColorInt = Color.parseColor(customTabTextColor);
		
		int darkTabDisabledTextColor = MainActivity.scaleColorAlpha(darkTabTextColorInt, 0.5f);
		int lightTabDisabledTextColor = MainActivity.scaleColorAlpha(lightTabTextColorInt, 0.5f);
		int customTabDisabledTextColor = MainActivity.scaleColorAlpha(customTabTextColorInt, 0.5f);
		
		// Every tab needs its custom view, which onCreate sets before this method first runs.
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			
				// The six views are looked up again on every call, so the layout returned by
				// getTabView must keep these IDs.
				View custom_view = tabLayout.getTabAt(i).getCustomView();
				
				TextView status = custom_view.findViewById(R.id.customTabStatus);
				TextView leftBracket = custom_view.findViewById(R.id.customTabLeftBracket);
				TextView count = custom_view.findViewById(R.id.customTabStatusCount);
				TextView slash = custom_view.findViewById(R.id.customTabSlash);
				TextView limit = custom_view.findViewById(R.id.customTabPlayingLimit);
				TextView rightBracket = custom_view.findViewById(R.id.customTabRightBracket);
				
				// Index 0 is the backlog label, counting playStatus 1 games.
				if (i == 0) {
					status.setText(R.string.tab_to_play);
					leftBracket.setText(" [");
					count.setText(Integer.toString(countGamesWithStatus(1)));
					// Backlog and finished clear the slash and limit, so only " [count]" follows
					// the status text.
					slash.setText("");
					limit.setText("");
					rightBracket.setText("]");
					// The backlog label gets the full colour only while tab 0 is selected.
					// Otherwise the half-alpha colour of the same theme is used.
					if (getCurrentTabPosition() == 0) {
						if (themeIndex == 0) {
							status.setTextColor(darkTabTextColorInt);
							leftBracket.setTextColor(darkTabTextColorInt);
							status.setTextColor(darkTabTextColorInt);
							count.setTextColor(darkTabTextColorInt);
							slash.setTextColor(darkTabTextColorInt);
							limit.setTextColor(darkTabTextColorInt);
							rightBracket.setTextColor(darkTabTextColorInt);
						}
						if (themeIndex == 1) {
							status.setTextColor(lightTabTextColorInt);
							leftBracket.setTextColor(lightTabTextColorInt);
							status.setTextColor(lightTabTextColorInt);
							count.setTextColor(lightTabTextColorInt);
							slash.setTextColor(lightTabTextColorInt);
							limit.setTextColor(lightTabTextColorInt);
							rightBracket.setTextColor(lightTabTextColorInt);
						}
						if (themeIndex == 2) {
							status.setTextColor(customTabTextColorInt);
							leftBracket.setTextColor(customTabTextColorInt);
							status.setTextColor(customTabTextColorInt);
							count.setTextColor(customTabTextColorInt);
							slash.setTextColor(customTabTextColorInt);
							limit.setTextColor(customTabTextColorInt);
							rightBracket.setTextColor(customTabTextColorInt);
						}
					}
					else { // current tab position 1 or 2
						if (themeIndex == 0) {
							status.setTextColor(darkTabDisabledTextColor);
							leftBracket.setTextColor(darkTabDisabledTextColor);
							status.setTextColor(darkTabDisabledTextColor);
							count.setTextColor(darkTabDisabledTextColor);
							slash.setTextColor(darkTabDisabledTextColor);
							limit.setTextColor(darkTabDisabledTextColor);
							rightBracket.setTextColor(darkTabDisabledTextColor);
						}
						if (themeIndex == 1) {
							status.setTextColor(lightTabDisabledTextColor);
							leftBracket.setTextColor(lightTabDisabledTextColor);
							status.setTextColor(lightTabDisabledTextColor);
							count.setTextColor(lightTabDisabledTextColor);
							slash.setTextColor(lightTabDisabledTextColor);
							limit.setTextColor(lightTabDisabledTextColor);
							rightBracket.setTextColor(lightTabDisabledTextColor);
						}
						if (themeIndex == 2) {
							status.setTextColor(customTabDisabledTextColor);
							leftBracket.setTextColor(customTabDisabledTextColor);
							status.setTextColor(customTabDisabledTextColor);
							count.setTextColor(customTabDisabledTextColor);
							slash.setTextColor(customTabDisabledTextColor);
							limit.setTextColor(customTabDisabledTextColor);
							rightBracket.setTextColor(customTabDisabledTextColor);
						}
					}
				}
				else if (i == 1) {
					// The playing label is the only one that shows "count/limit". The limit is
					// read from settings each time, so a change made in settings appears on the
					// next call.
					status.setText(R.string.tab_playing_now);
					leftBracket.setText(" [");
					count.setText(Integer.toString(countGamesWithStatus(2)));
					slash.setText("/");
					// Each countGamesWithStatus and getPlayingLimit call runs a new Realm query,
					// so the count shown and the count compared are read separately.
					limit.setText(Integer.toString(getPlayingLimit()));
					System.out.println("LIMIT MainActivity playingLimit setText: " + getPlayingLimit());
					rightBracket.setText("]");
					// Strictly above the limit, for example 6 of 5, the count turns red while the
					// rest of the label keeps the theme colour. 5 of 5 falls to the branch below
					// and is not red.
					if (countGamesWithStatus(2) > getPlayingLimit()) {
						// make "status" and "limit" theme colors
						// make "count" red
						if (getCurrentTabPosition() == 1) {
							// Selected and over the limit: the count uses the full-strength red
							// resource and the other views use the full theme colour.
							if (themeIndex == 0) {
								count.setTextColor(getResources().getColor(R.color.colorPlayingCountRed));
								status.setTextColor(darkTabTextColorInt);
								leftBracket.setTextColor(darkTabTextColorInt);
								status.setTextColor(darkTabTextColorInt);
								slash.setTextColor(darkTabTextColorInt);
								limit.setTextColor(darkTabTextColorInt);
								rightBracket.setTextColor(darkTabTextColorInt);
							}
							if (themeIndex == 1) {
								count.setTextColor(getResources().getColor(R.color.colorPlayingCountRed));
								status.setTextColor(lightTabTextColorInt);
								leftBracket.setTextColor(lightTabTextColorInt);
								status.setTextColor(lightTabTextColorInt);
								slash.setTextColor(lightTabTextColorInt);
								limit.setTextColor(lightTabTextColorInt);
								rightBracket.setTextColor(lightTabTextColorInt);
							}
							if (themeIndex == 2) {
								count.setTextColor(getResources().getColor(R.color.colorPlayingCountRed));
								status.setTextColor(customTabTextColorInt);
								leftBracket.setTextColor(customTabTextColorInt);
								status.setTextColor(customTabTextColorInt);
								slash.setTextColor(customTabTextColorInt);
								limit.setTextColor(customTabTextColorInt);
								rightBracket.setTextColor(customTabTextColorInt);
							}
						}
						else { // current tab position is Backlog or Finished
							// Not selected and over the limit: the count uses the 50% red
							// resource, which matches what the tab selection listener uses for the
							// same case.
							if (themeIndex == 0) {
								count.setTextColor(getResources().getColor(R.color.colorPlayingCountRed50));
								status.setTextColor(darkTabDisabledTextColor);
								leftBracket.setTextColor(darkTabDisabledTextColor);
								status.setTextColor(darkTabDisabledTextColor);
								slash.setTextColor(darkTabDisabledTextColor);
								limit.setTextColor(darkTabDisabledTextColor);
								rightBracket.setTextColor(darkTabDisabledTextColor);
							}
							if (themeIndex == 1) {
								count.setTextColor(getResources().getColor(R.color.colorPlayingCountRed50));
								status.setTextColor(lightTabDisabledTextColor);
								leftBracket.setTextColor(lightTabDisabledTextColor);
								status.setTextColor(lightTabDisabledTextColor);
								slash.setTextColor(lightTabDisabledTextColor);
								limit.setTextColor(lightTabDisabledTextColor);
								rightBracket.setTextColor(lightTabDisabledTextColor);
							}
							if (themeIndex == 2) {
								count.setTextColor(getResources().getColor(R.color.colorPlayingCountRed50));
								status.setTextColor(customTabDisabledTextColor);
								leftBracket.setTextColor(customTabDisabledTextColor);
								status.setTextColor(customTabDisabledTextColor);
								slash.setTextColor(customTabDisabledTextColor);
								limit.setTextColor(customTabDisabledTextColor);
								rightBracket.setTextColor(customTabDisabledTextColor);
							}
						}
					}
					else if (countGamesWithStatus(2) <= getPlayingLimit()) {
						// make "status" and "count" theme colors
						if (getCurrentTabPosition() == 1) {
							// Selected and within the limit: the whole label, count included, uses
							// the theme's full tab text colour.
							if (themeIndex == 0) {
								status.setTextColor(darkTabTextColorInt);
								leftBracket.setTextColor(darkTabTextColorInt);
								status.setTextColor(darkTabTextColorInt);
								count.setTextColor(darkTabTextColorInt);
								slash.setTextColor(darkTabTextColorInt);
								limit.setTextColor(darkTabTextColorInt);
								rightBracket.setTextColor(darkTabTextColorInt);
							}
							if (themeIndex == 1) {
								status.setTextColor(lightTabTextColorInt);
								leftBracket.setTextColor(lightTabTextColorInt);
								status.setTextColor(lightTabTextColorInt);
								count.setTextColor(lightTabTextColorInt);
								slash.setTextColor(lightTabTextColorInt);
								limit.setTextColor(lightTabTextColorInt);
								rightBracket.setTextColor(lightTabTextColorInt);
							}
							if (themeIndex == 2) {
								status.setTextColor(customTabTextColorInt);
								leftBracket.setTextColor(customTabTextColorInt);
								status.setTextColor(customTabTextColorInt);
								count.setTextColor(customTabTextColorInt);
								slash.setTextColor(customTabTextColorInt);
								limit.setTextColor(customTabTextColorInt);
								rightBracket.setTextColor(customTabTextColorInt);
							}
						}
						else { // current tab position 0 or 2
							// Not selected and within the limit: the whole label is dimmed to half
							// alpha.
							if (themeIndex == 0) {
								status.setTextColor(darkTabDisabledTextColor);
								leftBracket.setTextColor(darkTabDisabledTextColor);
								status.setTextColor(darkTabDisabledTextColor);
								count.setTextColor(darkTabDisabledTextColor);
								slash.setTextColor(darkTabDisabledTextColor);
								limit.setTextColor(darkTabDisabledTextColor);
								rightBracket.setTextColor(darkTabDisabledTextColor);
							}
							if (themeIndex == 1) {
								status.setTextColor(lightTabDisabledTextColor);
								leftBracket.setTextColor(lightTabDisabledTextColor);
								status.setTextColor(lightTabDisabledTextColor);
								count.setTextColor(lightTabDisabledTextColor);
								slash.setTextColor(lightTabDisabledTextColor);
								limit.setTextColor(lightTabDisabledTextColor);
								rightBracket.setTextColor(lightTabDisabledTextColor);
							}
							if (themeIndex == 2) {
								status.setTextColor(customTabDisabledTextColor);
								leftBracket.setTextColor(customTabDisabledTextColor);
								status.setTextColor(customTabDisabledTextColor);
								count.setTextColor(customTabDisabledTextColor);
								slash.setTextColor(customTabDisabledTextColor);
								limit.setTextColor(customTabDisabledTextColor);
								rightBracket.setTextColor(customTabDisabledTextColor);
							}
						}
					}
				}
				else if (i == 2) {
					// Index 2 is the finished label, counting playStatus 3 games. It has no limit.
					status.setText(R.string.tab_finished);
					leftBracket.setText(" [");
					count.setText(Integer.toString(countGamesWithStatus(3)));
					slash.setText("");
					limit.setText("");
					rightBracket.setText("]");
					// The finished label is at full colour only while tab 2 is selected.
					if (getCurrentTabPosition() == 2) {
						if (themeIndex == 0) {
							status.setTextColor(darkTabTextColorInt);
							leftBracket.setTextColor(darkTabTextColorInt);
							status.setTextColor(darkTabTextColorInt);
							count.setTextColor(darkTabTextColorInt);
							slash.setTextColor(darkTabTextColorInt);
							limit.setTextColor(darkTabTextColorInt);
							rightBracket.setTextColor(darkTabTextColorInt);
						}
						if (themeIndex == 1) {
							status.setTextColor(lightTabTextColorInt);
							leftBracket.setTextColor(lightTabTextColorInt);
							status.setTextColor(lightTabTextColorInt);
							count.setTextColor(lightTabTextColorInt);
							slash.setTextColor(lightTabTextColorInt);
							limit.setTextColor(lightTabTextColorInt);
							rightBracket.setTextColor(lightTabTextColorInt);
						}
						if (themeIndex == 2) {
							status.setTextColor(customTabTextColorInt);
							leftBracket.setTextColor(customTabTextColorInt);
							status.setTextColor(customTabTextColorInt);
							count.setTextColor(customTabTextColorInt);
							slash.setTextColor(customTabTextColorInt);
							limit.setTextColor(customTabTextColorInt);
							rightBracket.setTextColor(customTabTextColorInt);
						}
					}
					else { // current tab position 0 or 1
						if (themeIndex == 0) {
							status.setTextColor(darkTabDisabledTextColor);
							leftBracket.setTextColor(darkTabDisabledTextColor);
							status.setTextColor(darkTabDisabledTextColor);
							count.setTextColor(darkTabDisabledTextColor);
							slash.setTextColor(darkTabDisabledTextColor);
							limit.setTextColor(darkTabDisabledTextColor);
							rightBracket.setTextColor(darkTabDisabledTextColor);
						}
						if (themeIndex == 1) {
							status.setTextColor(lightTabDisabledTextColor);
							leftBracket.setTextColor(lightTabDisabledTextColor);
							status.setTextColor(lightTabDisabledTextColor);
							count.setTextColor(lightTabDisabledTextColor);
							slash.setTextColor(lightTabDisabledTextColor);
							limit.setTextColor(lightTabDisabledTextColor);
							rightBracket.setTextColor(lightTabDisabledTextColor);
						}
						if (themeIndex == 2) {
							status.setTextColor(customTabDisabledTextColor);
							leftBracket.setTextColor(customTabDisabledTextColor);
							status.setTextColor(customTabDisabledTextColor);
							count.setTextColor(customTabDisabledTextColor);
							slash.setTextColor(customTabDisabledTextColor);
							limit.setTextColor(customTabDisabledTextColor);
							rightBracket.setTextColor(customTabDisabledTextColor);
						}
					}
				}
			}
	}
    
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing first makes settings and theme changes written by other activities visible
        // before they are read again below.
        realm.refresh();
	
	    Toolbar toolbar = findViewById(R.id.mainToolbar);
	    
	    // themeIndex and the three theme rows are reloaded so that a theme change made elsewhere
	    // is applied when this screen returns.
	    settings = realm.where(UserSettings.class).findFirst();
	    themeIndex = settings.getThemeInt();
	
	    // Same lookup as in onCreate. The colour fields are filled again only by the load calls
	    // that follow.
	    RealmQuery darkThemeQuery = realm.where(ThemeSettings.class);
	    darkThemeQuery.equalTo("ThemeName", "darkTheme");
	    darkTheme = (ThemeSettings)darkThemeQuery.findFirst();
	    
	    RealmQuery lightThemeQuery = realm.where(ThemeSettings.class);
	    lightThemeQuery.equalTo("ThemeName", "lightTheme");
	    lightTheme = (ThemeSettings)lightThemeQuery.findFirst();
	    
	    RealmQuery customThemeQuery = realm.where(ThemeSettings.class);
	    customThemeQuery.equalTo("ThemeName", "customTheme");
	    customTheme = (ThemeSettings)customThemeQuery.findFirst();
	    
	    loadDarkThemeColors();
	    loadLightThemeColors();
	    loadCustomThemeColors();
        
        // The indicator colour is reset for whichever tab is selected, because the stored colours
        // can change in settings.
        int currentTabPos = tabLayout.getSelectedTabPosition();
        if (currentTabPos == 0) {
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(getBacklogIndicatorColor()));
        }
        else if (currentTabPos == 1) {
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(getPlayingIndicatorColor()));
        }
        else if (currentTabPos == 2) {
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(getFinishedIndicatorColor()));
        }
	    
	    // Reapplies the toolbar, status bar, tab strip and pager colours, then invalidates the
	    // menu so the icons are tinted again.
	    applyToolbarTheme();
	    invalidateOptionsMenu();
    }
    
    //-------- SearchView -------------------
    public void setupSearchView() {
		// A new adapter is built on every call, and the search view and adapter always receive the
		// same theme code so the suggestion list matches the field. The custom theme uses
		// customDarkMode to choose the dark or light pair together with the matching text colour.
		final SearchAdapter adapter = new SearchAdapter(getApplicationContext());
		
		if (themeIndex == 0) {
			searchView.setTheme(3003);
			adapter.setTheme(3003);
			searchView.setTextColor(Color.parseColor(darkTitleColor));
		}
		if (themeIndex == 1) {
			searchView.setTheme(3002);
			adapter.setTheme(3002);
			searchView.setTextColor(Color.parseColor(lightTitleColor));
		}
		if (themeIndex == 2) {
			if (customDarkMode) {
				searchView.setTheme(3003);
				adapter.setTheme(3003);
				searchView.setTextColor(Color.parseColor(darkTitleColor));
			}
			else {
				searchView.setTheme(3002);
				adapter.setTheme(3002);
				searchView.setTextColor(Color.parseColor(lightTitleColor));
			}
		}
	    // The remaining calls style the search field with the same hint, layout codes and shadow
	    // for every theme.
	    searchView.setHint("Search all games");
		searchView.setVersion(4001);
		searchView.setVersionMargins(5002);
		searchView.setShadowColor(getResources().getColor(R.color.colorSearchShadow60));
		searchView.setShadow(true);
		
		final List<SearchItem> suggestionsList = new ArrayList<>();
		
		// One suggestion per game in title order, with the title as the title, the system as the
		// subtitle and the same game icon for all.
		searchResults = realm.where(Game.class).findAll().sort("title");
		for (int i = 0; i < searchResults.size(); i++) {
			Game game = searchResults.get(i);
			SearchItem item = new SearchItem(this);
			item.setTitle(game.getTitle());
			item.setIcon1Resource(R.drawable.ic_videogame_asset_white_24dp);
			item.setSubtitle(game.getSystem());
			suggestionsList.add(item);
		}
		
		// The search library's history table is emptied each time the view is rebuilt, so it only
		// keeps clicks made since the last rebuild.
		final SearchHistoryTable suggestions = new SearchHistoryTable(MainActivity.this);
		suggestions.clearDatabase();
		adapter.setSuggestionsList(suggestionsList);
		adapter.setOnSearchItemClickListener(new SearchAdapter.OnSearchItemClickListener() {
			// On a click the chosen item is added to history, and the game is found by matching
			// title and system exactly. With two games sharing both, the first match is opened.
			// The id is then passed to GameDetailActivity and the search view closes.
			@Override
			public void onSearchItemClick(int position, CharSequence title, CharSequence subtitle) {
				SearchItem suggestion = new SearchItem(MainActivity.this);
				suggestion.setTitle(title);
				suggestion.setSubtitle(subtitle);
				suggestions.addItem(suggestion);
				// The two equalTo conditions are joined with and(), so both title and system must
				// match.
				RealmQuery gameQuery = realm.where(Game.class);
				gameQuery.equalTo("title", title.toString());
				gameQuery.and();
				gameQuery.equalTo("system", subtitle.toString());
				Game game = (Game)gameQuery.findFirst();
				// findFirst returns null when no game matches the clicked title and system pair,
				// and getGameId then throws.
				String gameID = game.getGameId();
				
				Intent intent = new Intent(getApplicationContext(), GameDetailActivity.class);
				intent.putExtra("idFromOnClick", gameID);
				startActivity(intent);
				searchView.close();
			}
		});
		// Submitting a query is consumed without further action. A text change only notifies the
		// adapter.
		searchView.setOnQueryTextListener(new Search.OnQueryTextListener() {
			
			@Override
			public boolean onQueryTextSubmit(CharSequence query) {
				return true;
			}
			
			@Override
			public void onQueryTextChange(CharSequence newText) {
				adapter.notifyDataSetChanged();
			}
		});
		searchView.setAdapter(adapter);
		searchView.setLogoIcon(R.drawable.ic_arrow_back_white_24dp);
		// The back-arrow logo acts like the system back button.
		searchView.setOnLogoClickListener(new Search.OnLogoClickListener() {
			@Override
			public void onLogoClick() {
				MainActivity.this.onBackPressed();
			}
		});
    }

    //--------- results of outside activities come in here --------
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Results from other activities come here. Only request code 1 is handled, which the three
        // "Edit system" bulk actions use to start SearchSystemActivity.
        super.onActivityResult(requestCode, resultCode, data);

        // When the result is OK, the chosen system string from the "selectedSystemExtra" extra is
        // written to the selected games, and the current tab is re-sorted. Both bulk-edit fields
        // must still be set from the dialog session that started the request.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("selectedSystemExtra");
                Log.d("MainActivity", "onActivityResult: You have selected bulk system:" + result);
                if (bulkEditGames != null && selectedGameIndices != null) {
                    applySystemToSelected(result);
                    refreshTabsForStatus(getCurrentTabPosition() + 1);
                }
            }
        }
    }

    private void applySystemToSelected(final String systemToApply) {
        // The transaction runs on a default instance. On this thread that is the same Realm that
        // produced bulkEditGames, so its managed games can be changed inside it.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Every selected position is used as an index into bulkEditGames. For example,
                    // [0, 2] with three games edits the first and third in title order. An empty
                    // list or a missing selection writes nothing.
                    if (bulkEditGames != null && !bulkEditGames.isEmpty() && selectedGameIndices != null && selectedGameIndices.length > 0) {
                        for (Integer selected : selectedGameIndices) {
                            bulkEditGames.get(selected).setSystem(systemToApply);
                        }
                    }
                }
            });
        }
    }

	private int countGamesWithStatus(int status) {
		// Counts games with the given playStatus by running the query and taking the size of the
		// result. Label rebuilds and limit checks call this often.
		RealmQuery countQuery = realm.where(Game.class);
		countQuery.equalTo("playStatus", status);
		return countQuery.findAll().size();
	}
    
    private String buildShareText(Integer[] tabs, boolean withSystems) {
        // Builds the share text from chooser indices: 0 is backlog (status 1), 1 playing (status
        // 2), 2 finished (status 3) and 3 the wishlist of ReleaseReminder rows. Sections follow
        // the order of the array and appear only when they have rows. For example, [1] with one
        // game "Foo" on "PC" gives "Currently Playing:\n   Foo for PC".
        StringBuilder sb = new StringBuilder();
        try (Realm realm = Realm.getDefaultInstance()) {
            // Indices outside 0 to 3 add nothing. Each section has its own header line, followed
            // by one line per entry indented by three spaces.
            for (int i : tabs) {
                if (i == 0) {
                    RealmQuery query = realm.where(Game.class)
                            .equalTo("playStatus", 1);
                    RealmResults<Game> results = query.findAll().sort("title");
                    if (!results.isEmpty()) {
                        sb.append("Backlog:\n");
                        for (Game g : results) {
                            sb.append("   " + g.getTitle());
                            if (withSystems) sb.append(" for " + g.getSystem());
                            sb.append("\n");
                        }
                    }
                }
                else if (i == 1) {
                    RealmQuery query = realm.where(Game.class)
                            .equalTo("playStatus", 2);
                    RealmResults<Game> results = query.findAll().sort("title");
                    if (!results.isEmpty()) {
                        sb.append("Currently Playing:\n");
                        for (Game g: results) {
                            sb.append("   " + g.getTitle());
                            if (withSystems) sb.append(" for " + g.getSystem());
                            sb.append("\n");
                        }
                    }
                }
                else if (i == 2) {
                    RealmQuery query = realm.where(Game.class)
                            .equalTo("playStatus", 3);
                    RealmResults<Game> results = query.findAll().sort("title");
                    if (!results.isEmpty()) {
                        sb.append("Finished:\n");
                        for (Game g: results) {
                            sb.append("   " + g.getTitle());
                            if (withSystems) sb.append(" for " + g.getSystem());
                            sb.append("\n");
                        }
                    }
                }
                else if (i == 3) {
                    // The wishlist has no playStatus filter, so every ReleaseReminder row is
                    // listed, sorted by title.
                    RealmQuery query = realm.where(ReleaseReminder.class);
                    RealmResults<ReleaseReminder> results = query.findAll().sort("title");
                    if (!results.isEmpty()) {
                        sb.append("Wishlist:\n");
                        for (ReleaseReminder rr : results) {
                            sb.append("   " + rr.getTitle());
                            if (withSystems) sb.append(" for " + rr.getSystem());
                            sb.append("\n");
                        }
                    }
                }
            }
        }
        // trim removes the final newline, and a selection whose sections are all empty gives "".
        return sb.toString().trim();
    }
	
	private void showBulkEditGameChooser(final ArrayList<Game> games) {
        // First bulk-edit step: a multi-choice list with one "Title for System" line per game, in
        // the same order as the games argument.
        final ArrayList<String> gameChooserItems = new ArrayList<>();
        final ArrayList<Integer> gameChooserPositions = new ArrayList<>();
        for (Game g : games) {
            gameChooserItems.add(g.getTitle() + " for " + g.getSystem());
            Log.d("MainActivity", "showBulkEditGameChooserDialog: game: " + g.getTitle() + " for " + g.getSystem());
        }
        
        // The current tab position plus one gives the playStatus, used below only to choose the
        // dialog title.
        int currentTabPos = getCurrentTabPosition() + 1;
        final int playStatusInt = currentTabPos;
		
		// With autoDismiss off, the clear and select-all buttons leave the list open. Pressing OK
		// runs the multi-choice callback, which dismisses the dialog itself.
		MaterialDialog.Builder bulkEditGameChooser = new MaterialDialog.Builder(this)
				.title(R.string.action_bulk_edit_1_gamechooser_title_backlog)
				.autoDismiss(false)
				.items(gameChooserItems)
				.itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
					@Override
					public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
						//which is an array of the "positions" you selected.
						if (dialog.getSelectedIndices() != null) {
							// The ticked positions are kept in selectedGameIndices for a later
							// system edit. When at least one is ticked, the matching games are
							// passed on to the action chooser.
							selectedGameIndices = dialog.getSelectedIndices();
							Log.d("MainActivity", "onSelection: selected indices: " + Arrays.toString(dialog.getSelectedIndices()));
							Integer[] indices = dialog.getSelectedIndices();
							for (Integer i : indices) {
								Log.d("MainActivity", "onSelection: game selected: " + games.get(i).getTitle() + " for " + games.get(i).getSystem());
							}
							if (dialog.getSelectedIndices().length > 0) {
								Log.d("MainActivity", "onSelection: dialog.getSelectedIndices length > 0: " + dialog.getSelectedIndices().length);
                                final ArrayList<Game> selectedGames = new ArrayList<>();
                                for (Integer i : dialog.getSelectedIndices()) {
                                    selectedGames.add(games.get(i));
                                }
                                showBulkEditActionChooser(selectedGames);
							}
						}
						// The chooser closes whether or not anything was ticked, and returning
						// true accepts the selection.
						dialog.dismiss();
						return true;
					}
				})
				.positiveText(R.string.ok)
				.negativeText(R.string.action_bulk_edit_1_gamechooser_negative_text)
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					// Clears every tick. The false argument keeps the multi-choice callback from
					// being called, so the dialog stays open.
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						dialog.clearSelectedIndices(false);
					}
				})
				.neutralText(R.string.action_bulk_edit_1_gamechooser_neutral_text)
				.onNeutral(new MaterialDialog.SingleButtonCallback() {
					// Ticks every game without calling the callback. The user still presses OK to
					// continue.
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						dialog.selectAllIndices(false);
					}
				});
		
		// Once built, the dialog takes the title for the current status, replacing the backlog
		// title set on the builder.
		MaterialDialog orderLibrary = bulkEditGameChooser.build();
		
		if (playStatusInt == 1) orderLibrary.setTitle(R.string.action_bulk_edit_1_gamechooser_title_backlog);
		else if (playStatusInt == 2) orderLibrary.setTitle(R.string.action_bulk_edit_1_gamechooser_title_playing);
		else if (playStatusInt == 3) orderLibrary.setTitle(R.string.action_bulk_edit_1_gamechooser_title_finished);
		
		orderLibrary.show();
    }
    
    private void showBulkEditActionChooser(final ArrayList<Game> games) {
        for (Game g : games) {
            Log.d("MainActivity", "showBulkEditActionChooserDialog: game: " + g.getTitle() + " for " + g.getSystem());
        }
	
	    int currentTabPos = getCurrentTabPosition() + 1;
	    final int playStatusInt = currentTabPos;
	
	    // Second step: a list of four actions for the chosen games. The items set on the builder
	    // are replaced after build by labels for the current status.
	    MaterialDialog.Builder bulkEdit = new MaterialDialog.Builder(this)
			    .title(R.string.action_bulk_edit_2_actionchooser_title_backlog)
			    .items(R.array.action_bulk_edit_2_action_array_backlog)
			    .itemsCallback(new MaterialDialog.ListCallback() {
				    @Override
				    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
					    Log.d("MainActivity", "onSelection: You have selected position: " + which);
					    Log.d("MainActivity", "onSelection: playStatusInt is: " + playStatusInt);
					
					    // "Edit system" only starts SearchSystemActivity, and the change is made
					    // later in onActivityResult. Moves happen at once, and a delete waits for
					    // the confirmation dialog.
					    if (playStatusInt == 1) {
						    Log.d("MainActivity", "showBulkEditActionChooserDialog: playStatusInt 1");
						    // Positions 0 to 3 must stay in the same order as the four labels
						    // given to actionChooser.setItems below: 0 edits the system, 1 and 2 move to
						    // the other two statuses, and 3 asks before deleting.
						    if (which == 0) {
							    Intent intent = new Intent(getApplicationContext(), SearchSystemActivity.class);
							    intent.putExtra("fromActivity", "MainActivity"); //Optional parameters
							    MainActivity.this.startActivityForResult(intent, 1);
						    } else if (which == 1) {
							    moveGamesToStatus(2, games);
						    } else if (which == 2) {
							    moveGamesToStatus(3, games);
						    } else if (which == 3) {
                                confirmDeleteSelected(1, games);
						    }
					    }
					
					    else if (playStatusInt == 2) {
						    Log.d("MainActivity", "showBulkEditActionChooserDialog: playStatusInt 2");
						    // For the playing tab, positions 1 and 2 move the games to statuses 1
						    // and 3. For finished, they move them to 1 and 2.
						    if (which == 0) {
							    Intent intent = new Intent(getApplicationContext(), SearchSystemActivity.class);
							    intent.putExtra("fromActivity", "MainActivity"); //Optional parameters
							    MainActivity.this.startActivityForResult(intent, 1);
						    } else if (which == 1) {
							    moveGamesToStatus(1, games);
						    } else if (which == 2) {
                                moveGamesToStatus(3, games);
						    } else if (which == 3) {
                                confirmDeleteSelected(2, games);
						    }
					    }
					
					    else if (playStatusInt == 3) {
						    Log.d("MainActivity", "showBulkEditActionChooserDialog: playStatusInt 3");
						    if (which == 0) {
							    Intent intent = new Intent(getApplicationContext(), SearchSystemActivity.class);
							    intent.putExtra("fromActivity", "MainActivity"); //Optional parameters
							    MainActivity.this.startActivityForResult(intent, 1);
						    } else if (which == 1) {
							    moveGamesToStatus(1, games);
						    } else if (which == 2) {
                                moveGamesToStatus(2, games);
						    } else if (which == 3) {
                                confirmDeleteSelected(3, games);
						    }
					    }
					    // All tabs are re-sorted and the labels recounted right after the choice.
					    // For a system edit or a delete this runs before the change is made, and
					    // those cases refresh only when their own paths finish.
					    refreshTabsForStatus(1);
					    refreshTabsForStatus(2);
					    refreshTabsForStatus(3);
					    onDataChanged();
				    }
			    });
	
	    // The built dialog gets the title and four labels for the current status. Their order must
	    // match the which positions handled above.
	    MaterialDialog actionChooser = bulkEdit.build();
	
	    if (playStatusInt == 1) {
		    actionChooser.setTitle(R.string.action_bulk_edit_2_actionchooser_title_backlog);
		    actionChooser.setItems(
				    "Edit system",
				    "Move all to playing",
				    "Move all to finished",
				    "Delete selected"
		    );
	    }
	    else if (playStatusInt == 2) {
		    actionChooser.setTitle(R.string.action_bulk_edit_2_actionchooser_title_playing);
		    actionChooser.setItems(
				    "Edit system",
				    "Move all to backlog",
				    "Move all to finished",
				    "Delete selected"
		    );
	    }
	    else if (playStatusInt == 3) {
		    actionChooser.setTitle(R.string.action_bulk_edit_2_actionchooser_title_finished);
		    actionChooser.setItems(
				    "Edit system",
				    "Move all to backlog",
				    "Move all to playing",
				    "Delete selected"
		    );
	    }
	    actionChooser.show();
    }

    private void confirmDeleteSelected(final int tabType, final ArrayList<Game> games) {
        // Confirmation before deleting. It always uses the dark style and does nothing unless the
        // positive button is pressed.
        MaterialDialog.Builder deleteSelected = new MaterialDialog.Builder(MainActivity.this);
        deleteSelected.title(R.string.delete_selected_title);
        deleteSelected.content(R.string.delete_selected_content);
        deleteSelected.theme(Theme.DARK);
        deleteSelected.negativeText(R.string.cancel);
        deleteSelected.positiveText(R.string.deleteString);
        deleteSelected.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Each game's id is passed to deleteGame on the fragment for tabType (1 backlog, 2
                // playing, 3 finished). The cast result is used without a null check, so that
                // fragment must exist.
                if (games != null) {
                    if (!games.isEmpty()) {
                        for (Game g : games) {
                            String id = g.getGameId();
                            Log.d("MainActivity", "delete selected: execute: game name: " + g.getTitle());
                            Log.d("MainActivity", "delete selected: execute: game id: " + id);
                            if (tabType == 1) {
                                TabBacklog tabBacklog = (TabBacklog)getBacklogFragment();
                                tabBacklog.deleteGame(id);
                            } else if (tabType == 2) {
                                TabPlayingNow tabPlaying = (TabPlayingNow)getPlayingFragment();
                                tabPlaying.deleteGame(id);
                            } else if (tabType == 3) {
                                TabFinishedPlaying tabFinished = (TabFinishedPlaying)getFinishedFragment();
                                tabFinished.deleteGame(id);
                            }
                        }
                    }
                }
            }
        });
        deleteSelected.show();
    }
    
    private void moveGamesToStatus(final int status, final ArrayList<Game> games) {
        // Every selected game gets the new playStatus inside one transaction. The games are
        // managed objects from the activity's realm, and the default instance on this thread is
        // that same Realm, so the change is allowed.
        for (Game g : games) {
            Log.d("MainActivity", "moveSelectedToList: game: " + g.getTitle() + " for " + g.getSystem());
        }
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (games != null && !games.isEmpty()) {
                        for (Game g : games) {
                            Log.d("MainActivity", "moveSelectedToList execute: game: " + g.getTitle());
                            // Only playStatus changes. After the transaction commits, the game
                            // belongs to the target status in every later query, and the caller
                            // re-sorts all three tabs.
                            g.setPlayStatus(status);
                        }
                    }
                }
            });
        }
    }

    private void showSortMenu(View anchorView) {
        PopupMenu popup = null;
        
        // The popup's style comes from a ContextThemeWrapper, which is dark for theme 0, light for
        // theme 1 and follows customDarkToolbar for theme 2. popup is assigned only in these
        // branches.
        if (themeIndex == 0) {
            ContextThemeWrapper darkWrapper = new ContextThemeWrapper(this, R.style.PopupThemeDark);
            popup = new PopupMenu(darkWrapper, anchorView);
        }
        else if (themeIndex == 1) {
            ContextThemeWrapper lightWrapper = new ContextThemeWrapper(this, R.style.PopupThemeLight);
            popup = new PopupMenu(lightWrapper, anchorView);
        }
        else if (themeIndex == 2) {
            if (customDarkToolbar) {
                ContextThemeWrapper darkWrapper = new ContextThemeWrapper(this, R.style.PopupThemeDark);
                popup = new PopupMenu(darkWrapper, anchorView);
            }
            else {
                ContextThemeWrapper lightWrapper = new ContextThemeWrapper(this, R.style.PopupThemeLight);
                popup = new PopupMenu(lightWrapper, anchorView);
            }
        }
        
        // The tab position is read when the popup opens and used only to hide items. Each click
        // handler reads the selected position again before saving.
        final int currentTabPos = getCurrentTabPosition();
        
        // Each item saves one sort code for the current tab, re-sorts that tab and sets the
        // toolbar label. The codes are: system 1, title 2, priority 3, playtime 4, rating 5,
        // finished date 6, genre 7, release year 8, date added 9, developer 10, publisher 11,
        // purchase price 12, favorite 13 and GOTY 14. They must match getSortTitle so the label
        // shown after a page change agrees.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch(menuItem.getItemId()) {
                    // Title A to Z stores code 2 for the current tab.
                    case R.id.item_main_sort_title_AZ:
                        mainToolbarSortFilterText.setText(R.string.title_sort_string);
                        int currentTabPosition2 = tabLayout.getSelectedTabPosition();
                        System.out.println("sortButtonOnClickLogic tab position2:   " + currentTabPosition2);
                        if (currentTabPosition2 == 0) {
                            // save sorting value in realm & refresh adapter
                            saveBacklogSortOption(2);
                            refreshBacklogTab(2);
                        }
                        else if (currentTabPosition2 == 1) {
                            // save sorting value in realm & refresh adapter
                            savePlayingSortOption(2);
                            refreshPlayingTab(2);
                        }
                        else if (currentTabPosition2 == 2) {
                            // save sorting value in realm & refresh adapter
                            saveFinishedSortOption(2);
                            refreshFinishedTab(2);
                        }
                        return true;
                    
                    // System A to Z stores code 1.
                    case R.id.item_main_sort_system_AZ:
                        mainToolbarSortFilterText.setText(R.string.system_sort_string);
                        int currentTabPosition = tabLayout.getSelectedTabPosition();
                        System.out.println("sortButtonOnClickLogic tab position:   " + currentTabPosition);
                        if (currentTabPosition == 0) {
                            // save sorting value in realm & refresh adapter
                            saveBacklogSortOption(1);
                            refreshBacklogTab(1);
                        }
                        else if (currentTabPosition == 1) {
                            // save sorting value in realm & refresh adapter
                            savePlayingSortOption(1);
                            refreshPlayingTab(1);
                        }
                        else if (currentTabPosition == 2) {
                            // save sorting value in realm & refresh adapter
                            saveFinishedSortOption(1);
                            refreshFinishedTab(1);
                        }
                        return true;
                    
                    case R.id.item_main_sort_priority_highToLow:
                        mainToolbarSortFilterText.setText(R.string.priority_sort_string);
                        int currentTabPosition3 = tabLayout.getSelectedTabPosition();
                        System.out.println("sortButtonOnClickLogic tab position3:   " + currentTabPosition3);
                        if (currentTabPosition3 == 0) {
                            // save sorting value in realm & refresh adapter
                            saveBacklogSortOption(3);
                            refreshBacklogTab(3);
                        }
                        else if (currentTabPosition3 == 1) {
                            // save sorting value in realm & refresh adapter
                            savePlayingSortOption(3);
                            refreshPlayingTab(3);
                        }
                        else if (currentTabPosition3 == 2) {
                            // save sorting value in realm & refresh adapter
                            saveFinishedSortOption(3);
                            refreshFinishedTab(3);
                        }
                        return true;
                    
                    case R.id.item_main_sort_favorite:
                        mainToolbarSortFilterText.setText(R.string.favorite_sort_string);
                        int currentTabPosition13 = tabLayout.getSelectedTabPosition();
                        System.out.println("sortButtonOnClickLogic tab position13:   " + currentTabPosition13);
                        if (currentTabPosition13 == 0) {
                            // save sorting value in realm & refresh adapter
                            saveBacklogSortOption(13);
                            refreshBacklogTab(13);
                        }
                        else if (currentTabPosition13 == 1) {
                            // save sorting value in realm & refresh adapter
                            savePlayingSortOption(13);
                            refreshPlayingTab(13);
                        }
                        else if (currentTabPosition13 == 2) {
                            // save sorting value in realm & refresh adapter
                            saveFinishedSortOption(13);
                            refreshFinishedTab(13);
                        }
                        return true;
                    
                    case R.id.item_main_sort_goty:
                        mainToolbarSortFilterText.setText(R.string.goty_sort_string);
                        int currentTabPosition14 = tabLayout.getSelectedTabPosition();
                        System.out.println("sortButtonOnClickLogic tab position14:   " + currentTabPosition14);
                        if (currentTabPosition14 == 0) {
                            // save sorting value in realm & refresh adapter
                            saveBacklogSortOption(14);
                            refreshBacklogTab(14);
                        }
                        else if (currentTabPosition14 == 1) {
                            // save sorting value in realm & refresh adapter
                            savePlayingSortOption(14);
                            refreshPlayingTab(14);
                        }
                        else if (currentTabPosition14 == 2) {
                            // save sorting value in realm & refresh adapter
                            saveFinishedSortOption(14);
                            refreshFinishedTab(14);
                        }
                        return true;
                    
                    case R.id.item_main_sort_publisher:
                        mainToolbarSortFilterText.setText(R.string.publisher_sort_string);
                        int currentTabPosition11 = tabLayout.getSelectedTabPosition();
                        System.out.println("sortButtonOnClickLogic tab position11:   " + currentTabPosition11);
                        if (currentTabPosition11 == 0) {
                            // save sorting value in realm & refresh adapter
                            saveBacklogSortOption(11);
                            refreshBacklogTab(11);
                        }
                        else if (currentTabPosition11 == 1) {
                            // save sorting value in realm & refresh adapter
                            savePlayingSortOption(11);
                            refreshPlayingTab(11);
                        }
                        else if (currentTabPosition11 == 2) {
                            // save sorting value in realm & refresh adapter
                            saveFinishedSortOption(11);
                            refreshFinishedTab(11);
                        }
                        return true;
                    
                    case R.id.item_main_sort_developer:
                        mainToolbarSortFilterText.setText(R.string.developer_sort_string);
                        int currentTabPosition10 = tabLayout.getSelectedTabPosition();
                        System.out.println("sortButtonOnClickLogic tab position10:   " + currentTabPosition10);
                        if (currentTabPosition10 == 0) {
                            // save sorting value in realm & refresh adapter
                            saveBacklogSortOption(10);
                            refreshBacklogTab(10);
                        }
                        else if (currentTabPosition10 == 1) {
                            // save sorting value in realm & refresh adapter
                            savePlayingSortOption(10);
                            refreshPlayingTab(10);
                        }
                        else if (currentTabPosition10 == 2) {
                            // save sorting value in realm & refresh adapter
                            saveFinishedSortOption(10);
                            refreshFinishedTab(10);
                        }
                        return true;
                    
                    case R.id.item_main_sort_purchaseprice:
                        mainToolbarSortFilterText.setText(R.string.purchaseprice_sort_string);
                        int currentTabPosition12 = tabLayout.getSelectedTabPosition();
                        System.out.println("sortButtonOnClickLogic tab position12:   " + currentTabPosition12);
                        if (currentTabPosition12 == 0) {
                            // save sorting value in realm & refresh adapter
                            saveBacklogSortOption(12);
                            refreshBacklogTab(12);
                        }
                        else if (currentTabPosition12 == 1) {
                            // save sorting value in realm & refresh adapter
                            savePlayingSortOption(12);
                            refreshPlayingTab(12);
                        }
                        else if (currentTabPosition12 == 2) {
                            // save sorting value in realm & refresh adapter
                            saveFinishedSortOption(12);
                            refreshFinishedTab(12);
                        }
                        return true;
                    
                    case R.id.item_main_sort_timePlayed_desc:
                        mainToolbarSortFilterText.setText(R.string.playtime_sort_string);
                        int currentTabPosition4 = tabLayout.getSelectedTabPosition();
                        System.out.println("sortButtonOnClickLogic tab position4:   " + currentTabPosition4);
                        if (currentTabPosition4 == 0) {
                            // save sorting value in realm & refresh adapter
                            saveBacklogSortOption(4);
                            refreshBacklogTab(4);
                        }
                        else if (currentTabPosition4 == 1) {
                            // save sorting value in realm & refresh adapter
                            savePlayingSortOption(4);
                            refreshPlayingTab(4);
                        }
                        else if (currentTabPosition4 == 2) {
                            // save sorting value in realm & refresh adapter
                            saveFinishedSortOption(4);
                            refreshFinishedTab(4);
                        }
                        return true;
                    
                    // Sorting by finished date stores code 6. The item is only shown on the
                    // finished tab.
                    case R.id.item_main_sort_finished_date:
                        mainToolbarSortFilterText.setText(R.string.completion_date_sort_string);
                        int currentTabPosition5 = tabLayout.getSelectedTabPosition();
                        System.out.println("sortButtonOnClickLogic tab position5:   " + currentTabPosition5);
                        if (currentTabPosition5 == 0) {
                            // save sorting value in realm & refresh adapter
                            saveBacklogSortOption(6);
                            refreshBacklogTab(6);
                        }
                        else if (currentTabPosition5 == 1) {
                            // save sorting value in realm & refresh adapter
                            savePlayingSortOption(6);
                            refreshPlayingTab(6);
                        }
                        else if (currentTabPosition5 == 2) {
                            // save sorting value in realm & refresh adapter
                            saveFinishedSortOption(6);
                            refreshFinishedTab(6);
                        }
                        return true;
                    
                    // Rating stores code 5, and like finished date it is only shown on the
                    // finished tab.
                    case R.id.item_main_sort_rating:
                        mainToolbarSortFilterText.setText(R.string.rating_sort_string);
                        int currentTabPosition6 = tabLayout.getSelectedTabPosition();
                        System.out.println("sortButtonOnClickLogic tab position5:   " + currentTabPosition6);
                        if (currentTabPosition6 == 0) {
                            // save sorting value in realm & refresh adapter
                            saveBacklogSortOption(5);
                            refreshBacklogTab(5);
                        }
                        else if (currentTabPosition6 == 1) {
                            // save sorting value in realm & refresh adapter
                            savePlayingSortOption(5);
                            refreshPlayingTab(5);
                        }
                        else if (currentTabPosition6 == 2) {
                            // save sorting value in realm & refresh adapter
                            saveFinishedSortOption(5);
                            refreshFinishedTab(5);
                        }
                        return true;
                    
                    case R.id.item_main_sort_genre:
                        mainToolbarSortFilterText.setText(R.string.genre_sort_string);
                        int currentTabPosition7 = tabLayout.getSelectedTabPosition();
                        System.out.println("sortButtonOnClickLogic tab position7:   " + currentTabPosition7);
                        if (currentTabPosition7 == 0) {
                            // save sorting value in realm & refresh adapter
                            saveBacklogSortOption(7);
                            refreshBacklogTab(7);
                        }
                        else if (currentTabPosition7 == 1) {
                            // save sorting value in realm & refresh adapter
                            savePlayingSortOption(7);
                            refreshPlayingTab(7);
                        }
                        else if (currentTabPosition7 == 2) {
                            // save sorting value in realm & refresh adapter
                            saveFinishedSortOption(7);
                            refreshFinishedTab(7);
                        }
                        return true;
                    
                    case R.id.item_main_sort_releaseYear:
                        mainToolbarSortFilterText.setText(R.string.release_year_sort_string);
                        int currentTabPosition8 = tabLayout.getSelectedTabPosition();
                        System.out.println("sortButtonOnClickLogic tab position8:   " + currentTabPosition8);
                        if (currentTabPosition8 == 0) {
                            // save sorting value in realm & refresh adapter
                            saveBacklogSortOption(8);
                            refreshBacklogTab(8);
                        }
                        else if (currentTabPosition8 == 1) {
                            // save sorting value in realm & refresh adapter
                            savePlayingSortOption(8);
                            refreshPlayingTab(8);
                        }
                        else if (currentTabPosition8 == 2) {
                            // save sorting value in realm & refresh adapter
                            saveFinishedSortOption(8);
                            refreshFinishedTab(8);
                        }
                        return true;
                    
                    case R.id.item_main_sort_dateAdded:
                        mainToolbarSortFilterText.setText(R.string.date_added_sort_string);
                        int currentTabPosition9 = tabLayout.getSelectedTabPosition();
                        System.out.println("sortButtonOnClickLogic tab position9:   " + currentTabPosition9);
                        if (currentTabPosition9 == 0) {
                            // save sorting value in realm & refresh adapter
                            saveBacklogSortOption(9);
                            refreshBacklogTab(9);
                        }
                        else if (currentTabPosition9 == 1) {
                            // save sorting value in realm & refresh adapter
                            savePlayingSortOption(9);
                            refreshPlayingTab(9);
                        }
                        else if (currentTabPosition9 == 2) {
                            // save sorting value in realm & refresh adapter
                            saveFinishedSortOption(9);
                            refreshFinishedTab(9);
                        }
                        return true;
                }
                // Item IDs not listed above are still consumed without doing anything.
                return true;
            }
        });
        // The menu is inflated after the listener is set but before the items are hidden, so
        // findItem can reach them.
        popup.getMenuInflater().inflate(R.menu.main_sorting_options_menu, popup.getMenu());

        // Rating and finished-date sorting are hidden and disabled on the backlog and playing
        // tabs, and shown only on the finished tab.
        if (currentTabPos == 0 || currentTabPos == 1) {
            popup.getMenu().findItem(R.id.item_main_sort_rating).setEnabled(false);
            popup.getMenu().findItem(R.id.item_main_sort_rating).setVisible(false);
            popup.getMenu().findItem(R.id.item_main_sort_finished_date).setEnabled(false);
            popup.getMenu().findItem(R.id.item_main_sort_finished_date).setVisible(false);
        }
        else if (currentTabPos == 2) {
            popup.getMenu().findItem(R.id.item_main_sort_rating).setEnabled(true);
            popup.getMenu().findItem(R.id.item_main_sort_rating).setVisible(true);
            popup.getMenu().findItem(R.id.item_main_sort_finished_date).setEnabled(true);
            popup.getMenu().findItem(R.id.item_main_sort_finished_date).setVisible(true);
        }
        
        popup.show();
    }
    
	/**
	 * Maps a stored sort code to its label resource, for example 9 to date_added_sort_string and
	 * 14 to goty_sort_string. Any code outside 1 to 14 returns null, which setText shows as empty
	 * text.
	 */
	public String getSortTitle(int sortOption) {
		int titleString = 0;
		
		if (sortOption == 1) titleString = R.string.system_sort_string;
		else if (sortOption == 2) titleString = R.string.title_sort_string;
		else if (sortOption == 3) titleString = R.string.priority_sort_string;
		else if (sortOption == 4) titleString = R.string.playtime_sort_string;
		else if (sortOption == 5) titleString = R.string.rating_sort_string;
		else if (sortOption == 6) titleString = R.string.completion_date_sort_string;
		else if (sortOption == 7) titleString = R.string.genre_sort_string;
		else if (sortOption == 8) titleString = R.string.release_year_sort_string;
		else if (sortOption == 9) titleString = R.string.date_added_sort_string;
		else if (sortOption == 10) titleString = R.string.developer_sort_string;
		else if (sortOption == 11) titleString = R.string.publisher_sort_string;
		else if (sortOption == 12) titleString = R.string.purchaseprice_sort_string;
		else if (sortOption == 13) titleString = R.string.favorite_sort_string;
		else if (sortOption == 14) titleString = R.string.goty_sort_string;
		else return null;
		
		// titleString is always a valid resource ID here, because every code that did not match
		// has already returned.
		return getString(titleString);
	}
    
    private void showShareDialog(final Integer[] statuses) {
        // The preview starts with systems included. The neutral and negative buttons rebuild the
        // text with or without systems and overwrite anything typed in the field.
        String shareText = buildShareText(statuses, true);
	    
	    // autoDismiss off keeps the preview open while the text is toggled. Only the input
	    // callback sends the text and closes the dialog.
	    MaterialDialog.Builder share = new MaterialDialog.Builder(this)
			    .title(R.string.share_preview_title)
			    .autoDismiss(false)
			    .neutralText("SHOW SYSTEMS")
			    .onNeutral(new MaterialDialog.SingleButtonCallback() {
				    @Override
				    public void onClick(MaterialDialog dialog, DialogAction which) {
					    // SHOW SYSTEMS rebuilds the text with " for System" on each line, using
					    // the same statuses array.
					    String text = buildShareText(statuses, true);
					    dialog.getInputEditText().setText(text);
				    }
			    })
			    .negativeText("HIDE SYSTEMS")
			    .onNegative(new MaterialDialog.SingleButtonCallback() {
				    @Override
				    public void onClick(MaterialDialog dialog, DialogAction which) {
					    String text = buildShareText(statuses, false);
					    dialog.getInputEditText().setText(text);
				    }
			    })
			    .inputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT)
			    .input(null, shareText, new MaterialDialog.InputCallback() {
				    // Sends the edited text, not the generated one, as a plain-text ACTION_SEND
				    // through a chooser with a fixed subject line, then closes the preview.
				    @Override
				    public void onInput(MaterialDialog dialog, CharSequence input) {
					    String finalText = input.toString();
					    
					    Intent sendIntent = new Intent();
					    sendIntent.setAction(Intent.ACTION_SEND);
					    sendIntent.putExtra(Intent.EXTRA_TEXT, finalText);
					    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My Game Backlog");
					    sendIntent.setType("text/plain");
					    startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.sendIntentShareTitle)));
					    dialog.dismiss();
				    }
			    });
	    
	    // The preview's button and widget colours follow the same dark, light or customDarkToolbar
	    // choice as the share chooser.
	    if (themeIndex == 0) { // Dark theme
		    share.theme(Theme.DARK);
		    share.positiveColor(Color.WHITE);
		    share.negativeColor(Color.WHITE);
		    share.neutralColor(Color.WHITE);
		    share.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
	    }
	    else if (themeIndex == 1) { // Light theme
		    share.theme(Theme.LIGHT);
		    share.positiveColor(Color.BLACK);
		    share.negativeColor(Color.BLACK);
		    share.neutralColor(Color.BLACK);
		    share.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
	    }
	    else if (themeIndex == 2) { // Custom theme
		    if (customDarkToolbar) {
			    share.theme(Theme.DARK);
			    share.positiveColor(Color.WHITE);
			    share.negativeColor(Color.WHITE);
			    share.neutralColor(Color.WHITE);
			    share.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
		    }
		    else {
			    share.theme(Theme.LIGHT);
			    share.positiveColor(Color.BLACK);
			    share.negativeColor(Color.BLACK);
			    share.neutralColor(Color.BLACK);
			    share.choiceWidgetColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
		    }
	    }
	    
	
	    // The dialog is built only after the theme colours are set on the builder.
	    share.build().show();
    }
}
