/*
 * Builds a statistics tab that counts the stored games by priority, region and ownership, shows
 * each count with its share of all games, and lists the games that carry a GOTY value.
 * onCreateView opens a Realm held in the realm field, reads the user settings and three theme
 * rows, styles the views, then runs the count helpers against that same Realm and fills the bound
 * text views. Theme colors pass through fields: the applyDark, applyLight and applyCustom methods
 * store content background and header colors, and applyThemeColors picks one pair by themeMode, so
 * those three must run first. Card backgrounds and text colors come from the user settings through
 * short-lived Realm instances, and onDestroyView closes the shared Realm.
 */
package com.seltador.gamebacklogapp.Tabs.TabsStats;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.R;
import com.seltador.gamebacklogapp.Adapters.GotyStatsAdapter;

import app.model.Game;
import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TabStatsInfo extends Fragment {
    /**
     * Opened in onCreateView and closed in onDestroyView; the count methods and the GOTY queries
     * all read through it, so they only work between those two calls, and the games handed to the
     * GOTY adapter stay tied to it.
     */
    Realm realm;
    private UserSettings userSettings;
    ThemeSettings darkThemeConfig;
    ThemeSettings lightThemeConfig;
    ThemeSettings customThemeConfig;
    /**
     * Read from the user settings: 0 selects the dark colors, 1 light and 2 custom; any other
     * value leaves the layout's own colors in place.
     */
    int themeMode;
    /**
     * Each pair holds strings in a form Color.parseColor accepts, such as #RRGGBB; each
     * apply*Theme method fills its own pair, and only applyThemeColors reads them.
     */
    private String darkBackgroundColor;
    private String darkTextColor;
    private String lightBackgroundColor;
    private String lightTextColor;
    private String customBackgroundColor;
    private String customTextColor;
    /**
     * Every BindView field stays null until ButterKnife.bind runs in onCreateView, so any method
     * that touches these views must run after that call.
     */
    @BindView(R.id.stats_title_priority_low)
    TextView stats_title_priority_low;

    @BindView(R.id.stats_title_priority)
    TextView stats_title_priority;

    @BindView(R.id.stats_title_region) TextView stats_title_region;

    @BindView(R.id.stats_title_ownership) TextView stats_title_ownership;

    @BindView(R.id.stats_title_goty) TextView stats_title_goty;

    @BindView(R.id.stats_title_priority_normal)
    TextView stats_title_priority_normal;

    @BindView(R.id.stats_title_priority_high)
    TextView stats_title_priority_high;

    @BindView(R.id.stats_title_priority_urgent)
    TextView stats_title_priority_urgent;

    @BindView(R.id.stats_priority_low_num)
    TextView stats_priority_low_num;

    @BindView(R.id.stats_priority_normal_num)
    TextView stats_priority_normal_num;

    @BindView(R.id.stats_priority_high_num)
    TextView stats_priority_high_num;

    @BindView(R.id.stats_priority_urgent_num)
    TextView stats_priority_urgent_num;

    @BindView(R.id.stats_priority_low_percent)
    TextView stats_priority_low_percent;

    @BindView(R.id.stats_priority_normal_percent)
    TextView stats_priority_normal_percent;

    @BindView(R.id.stats_priority_high_percent)
    TextView stats_priority_high_percent;

    @BindView(R.id.stats_priority_urgent_percent)
    TextView stats_priority_urgent_percent;
    @BindView(R.id.stats_title_region_americas)
    TextView stats_title_region_americas;

    @BindView(R.id.stats_title_region_pal)
    TextView stats_title_region_pal;

    @BindView(R.id.stats_title_region_asias)
    TextView stats_title_region_asias;

    @BindView(R.id.stats_region_americas_num)
    TextView stats_region_americas_num;

    @BindView(R.id.stats_region_pal_num)
    TextView stats_region_pal_num;

    @BindView(R.id.stats_region_asias_num)
    TextView stats_region_asias_num;

    @BindView(R.id.stats_region_americas_percent)
    TextView stats_region_americas_percent;

    @BindView(R.id.stats_region_pal_percent)
    TextView stats_region_pal_percent;

    @BindView(R.id.stats_region_asias_percent)
    TextView stats_region_asias_percent;

    @BindView(R.id.stats_title_ownership_owned)
    TextView stats_title_ownership_owned;

    @BindView(R.id.stats_title_ownership_borrowed)
    TextView stats_title_ownership_borrowed;

    @BindView(R.id.stats_title_ownership_preowned)
    TextView stats_title_ownership_preowned;

    @BindView(R.id.stats_ownership_owned_num)
    TextView stats_ownership_owned_num;

    @BindView(R.id.stats_ownership_borrowed_num)
    TextView stats_ownership_borrowed_num;

    @BindView(R.id.stats_ownership_preowned_num)
    TextView stats_ownership_preowned_num;

    @BindView(R.id.stats_ownership_owned_percent)
    TextView stats_ownership_owned_percent;

    @BindView(R.id.stats_ownership_borrowed_percent)
    TextView stats_ownership_borrowed_percent;

    @BindView(R.id.stats_ownership_preowned_percent)
    TextView stats_ownership_preowned_percent;

    @BindView(R.id.stats_title_goty_header) TextView stats_title_goty_header;
    /**
     * Card containers; applyCardBackgrounds gives each one its own rounded drawable.
     */
    @BindView(R.id.statsPriorityRelativeLayout) RelativeLayout statsPriorityRelativeLayout;
    @BindView(R.id.statsRegionRelativeLayout) RelativeLayout statsRegionRelativeLayout;
    @BindView(R.id.statsOwnershipRelativeLayout) RelativeLayout statsOwnershipRelativeLayout;
    @BindView(R.id.statsGotyRelativeLayout)
    RelativeLayout statsGotyRelativeLayout;
    /**
     * Uses the system display density rather than a context of this fragment; at a density of 2.0,
     * 4dp becomes 8px.
     */
    public static float dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return dp * density;
    }

    @BindView(R.id.stats_info_goty_recycler)
    RecyclerView stats_info_goty_recycler;

    /**
     * Along with the scroll view and the section containers below, applyThemeColors paints this
     * with the chosen theme background.
     */
    @BindView(R.id.stats_info_outer_relative)
    RelativeLayout stats_info_outer_relative;

    @BindView(R.id.stats_info_relative)
    RelativeLayout stats_info_relative;

    @BindView(R.id.stats_goty_relative)
    RelativeLayout stats_goty_relative;

    @BindView(R.id.stats_priority_relative)
    RelativeLayout stats_priority_relative;

    @BindView(R.id.stats_region_relative)
    RelativeLayout stats_region_relative;

    @BindView(R.id.stats_ownership_relative)
    RelativeLayout stats_ownership_relative;

    @BindView(R.id.stats_scrollview)
    ScrollView stats_scrollview;

    /**
     * Keeps the custom theme's content background and content header colors in
     * customBackgroundColor and customTextColor for applyThemeColors. customThemeConfig must
     * already hold a row, so onCreateView has to have found a ThemeSettings row named customTheme.
     */
    private void applyCustomTheme() {
        String themeName = customThemeConfig.getThemeName();

        String toolbarTitle = customThemeConfig.getToolbarTitle();
        String toolbarSubtitle = customThemeConfig.getToolbarSubtitle();
        String toolbarIcon = customThemeConfig.getToolbarIcon();
        String toolbarBackground = customThemeConfig.getToolbarBackground();
        String toolbarStatusBar = customThemeConfig.getToolbarStatusBar();
        String tabBarText = customThemeConfig.getTabBarText();
        String tabBarBackground = customThemeConfig.getTabBarBackground();

        customBackgroundColor = customThemeConfig.getContentBackground();
        customTextColor = customThemeConfig.getContentHeader();
        customThemeConfig.isSearchViewDark();
        customThemeConfig.isEditTextDark();
        customThemeConfig.isPopupMenuDark();

        String dividerColor = customThemeConfig.getDividerColor();
        String addEditButtonColor = customThemeConfig.getAddEditButtonColor();
        String addEditButtonTextColor = customThemeConfig.getAddEditButtonTextColor();
    }

    /**
     * Same as applyCustomTheme, but fills darkBackgroundColor and darkTextColor from the row named
     * darkTheme.
     */
    private void applyDarkTheme() {
        String themeName = darkThemeConfig.getThemeName();


        String toolbarTitle = darkThemeConfig.getToolbarTitle();
        String toolbarSubtitle = darkThemeConfig.getToolbarSubtitle();
        String toolbarIcon = darkThemeConfig.getToolbarIcon();
        String toolbarBackground = darkThemeConfig.getToolbarBackground();
        String toolbarStatusBar = darkThemeConfig.getToolbarStatusBar();
        String tabBarText = darkThemeConfig.getTabBarText();
        String tabBarBackground = darkThemeConfig.getTabBarBackground();

        darkBackgroundColor = darkThemeConfig.getContentBackground();
        darkTextColor = darkThemeConfig.getContentHeader();

        darkThemeConfig.isSearchViewDark();
        darkThemeConfig.isEditTextDark();
        darkThemeConfig.isPopupMenuDark();

        String dividerColor = darkThemeConfig.getDividerColor();
        String addEditButtonColor = darkThemeConfig.getAddEditButtonColor();
        String addEditButtonTextColor = darkThemeConfig.getAddEditButtonTextColor();

    }

    /**
     * Same again for the row named lightTheme, filling lightBackgroundColor and lightTextColor.
     */
    private void applyLightTheme() {
        String themeName = lightThemeConfig.getThemeName();


        String toolbarTitle = lightThemeConfig.getToolbarTitle();
        String toolbarSubtitle = lightThemeConfig.getToolbarSubtitle();
        String toolbarIcon = lightThemeConfig.getToolbarIcon();
        String toolbarBackground = lightThemeConfig.getToolbarBackground();
        String toolbarStatusBar = lightThemeConfig.getToolbarStatusBar();
        String tabBarText = lightThemeConfig.getTabBarText();
        String tabBarBackground = lightThemeConfig.getTabBarBackground();

        lightBackgroundColor = lightThemeConfig.getContentBackground();
        lightTextColor = lightThemeConfig.getContentHeader();
        lightThemeConfig.isSearchViewDark();
        lightThemeConfig.isEditTextDark();
        lightThemeConfig.isPopupMenuDark();

        String dividerColor = lightThemeConfig.getDividerColor();
        String addEditButtonColor = lightThemeConfig.getAddEditButtonColor();
        String addEditButtonTextColor = lightThemeConfig.getAddEditButtonTextColor();
    }

    /**
     * Counts every Game row with no filter. It is the divisor for every percentage, so a game
     * whose priority, region or ownership lies outside the codes counted in onCreateView still
     * adds to the total.
     */
    public int countAllGames() {
        RealmQuery<Game> gameRealmQuery = realm.where(Game.class);
        return gameRealmQuery.findAll().size();
    }
    /**
     * Runs a fresh query on the shared realm and counts games whose ownership equals the code;
     * onCreateView asks for 1, 2 and 3.
     */
    private int countByOwnership(int ownership) {
        RealmQuery<Game> gameRealmQuery = realm.where(Game.class);
        gameRealmQuery.equalTo("ownership", ownership);
        return gameRealmQuery.findAll().size();
    }

    // Stat Region
    public int countByRegion(int region) {


        // Same pattern as the other counters, filtered on region; onCreateView passes 1, 2 and 3.
        RealmQuery<Game> gameRealmQuery = realm.where(Game.class);
        gameRealmQuery.equalTo("region", region);


        return gameRealmQuery.findAll().size();
    }
    /**
     * Filtered on priority; onCreateView passes 1 through 4, one call per priority row.
     */
    private int countByPriority(int priority) {
        RealmQuery<Game> gameRealmQuery = realm.where(Game.class);
        gameRealmQuery.equalTo("priority", priority);
        return gameRealmQuery.findAll().size();
    }
    /**
     * Paints the seven containers and five header texts from the color pair chosen by themeMode.
     * It runs after applyTextAlphas, so stats_title_goty ends with the theme text color instead of
     * the settings color, while keeping the 0.9 alpha set there. Color.parseColor throws
     * IllegalArgumentException on a string it cannot read, which would stop onCreateView.
     */
    private void applyThemeColors() {
        if (themeMode == 0) {
            // Applying dark theme background color
            stats_info_relative.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            stats_scrollview.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            stats_info_outer_relative.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            stats_priority_relative.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            stats_region_relative.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            stats_ownership_relative.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            stats_goty_relative.setBackgroundColor(Color.parseColor(darkBackgroundColor));

            // Applying dark theme text color
            stats_title_priority.setTextColor(Color.parseColor(darkTextColor));
            stats_title_region.setTextColor(Color.parseColor(darkTextColor));
            stats_title_ownership.setTextColor(Color.parseColor(darkTextColor));
            stats_title_goty.setTextColor(Color.parseColor(darkTextColor));
            stats_title_goty_header.setTextColor(Color.parseColor(darkTextColor));


        } else if (themeMode == 1) {
            // Applying light theme background color
            stats_info_relative.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            stats_scrollview.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            stats_info_outer_relative.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            stats_priority_relative.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            stats_region_relative.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            stats_ownership_relative.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            stats_goty_relative.setBackgroundColor(Color.parseColor(lightBackgroundColor));

            // Applying light theme text color
            stats_title_priority.setTextColor(Color.parseColor(lightTextColor));
            stats_title_region.setTextColor(Color.parseColor(lightTextColor));
            stats_title_ownership.setTextColor(Color.parseColor(lightTextColor));
            stats_title_goty.setTextColor(Color.parseColor(lightTextColor));
            stats_title_goty_header.setTextColor(Color.parseColor(lightTextColor));


        } else if (themeMode == 2) {
            // Applying custom theme background color
            stats_info_relative.setBackgroundColor(Color.parseColor(customBackgroundColor));
            stats_scrollview.setBackgroundColor(Color.parseColor(customBackgroundColor));
            stats_info_outer_relative.setBackgroundColor(Color.parseColor(customBackgroundColor));
            stats_priority_relative.setBackgroundColor(Color.parseColor(customBackgroundColor));
            stats_region_relative.setBackgroundColor(Color.parseColor(customBackgroundColor));
            stats_ownership_relative.setBackgroundColor(Color.parseColor(customBackgroundColor));
            stats_goty_relative.setBackgroundColor(Color.parseColor(customBackgroundColor));

            // Applying custom theme text color
            stats_title_priority.setTextColor(Color.parseColor(customTextColor));
            stats_title_region.setTextColor(Color.parseColor(customTextColor));
            stats_title_ownership.setTextColor(Color.parseColor(customTextColor));
            stats_title_goty.setTextColor(Color.parseColor(customTextColor));
            stats_title_goty_header.setTextColor(Color.parseColor(customTextColor));

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View root = inflater.inflate(R.layout.tab_fragment_stats_info, container, false);
        // Must come before any styling or text setting below, since every bound field is null
        // until here.
        ButterKnife.bind(this, root);
        // Initialize
        realm = Realm.getDefaultInstance();

        // Get User Theme
        userSettings = realm.where(UserSettings.class).findFirst();


        // Each theme row is found by its ThemeName value. findFirst returns null when nothing
        // matches, and the apply methods below call getters on the result, so all three rows must
        // exist, as must the UserSettings row read just above.
        RealmQuery<ThemeSettings> themeSettingsRealmQuery = realm.where(ThemeSettings.class);
        themeSettingsRealmQuery.equalTo("ThemeName", "darkTheme");
        darkThemeConfig = themeSettingsRealmQuery.findFirst();

        RealmQuery<ThemeSettings> themeSettingsRealmQuery2 = realm.where(ThemeSettings.class);
        themeSettingsRealmQuery2.equalTo("ThemeName", "lightTheme");
        lightThemeConfig = themeSettingsRealmQuery2.findFirst();

        RealmQuery<ThemeSettings> themeSettingsRealmQuery3 = realm.where(ThemeSettings.class);
        themeSettingsRealmQuery3.equalTo("ThemeName", "customTheme");

        customThemeConfig = themeSettingsRealmQuery3.findFirst();

        // Read after the theme rows and before applyThemeColors, its only reader.
        themeMode = userSettings.getThemeInt();

        // Order matters: the three theme reads fill the color fields that applyThemeColors uses,
        // and applyThemeColors comes after applyTextAlphas so its header colors take effect last.
        applyDarkTheme();
        applyLightTheme();
        applyCustomTheme();
        applyCardBackgrounds();
        applyTextAlphas();
        applyThemeColors();
        // Priority Stat

        // Integer for num
        int priority_low_num = countByPriority(1);
        int priority_normal_num = countByPriority(2);
        int priority_high_num = countByPriority(3);
        int priority_urgent_num = countByPriority(4);
        int totalGames = countAllGames();

        // Converting to double makes each division below floating point; with int division, 3 / 8
        // would give 0 instead of 0.375.
        double totalGamesDouble = totalGames;
        // String for TextView
        String priority_low_num_final = Integer.toString(priority_low_num);
        String priority_normal_num_final = Integer.toString(priority_normal_num);
        String priority_high_num_final = Integer.toString(priority_high_num);
        String priority_urgent_num_final = Integer.toString(priority_urgent_num);
        String priority_all_final = Integer.toString(totalGames);

        // Percent
        DecimalFormat df = new DecimalFormat("#.#");
        // With the pattern #.# the share keeps at most one decimal and drops trailing zeros, using
        // DecimalFormat's default half-even rounding. For example, 3 of 8 games gives 37.5, 1 of 3
        // gives 33.3 and 2 of 2 gives 100. When no games exist the division is 0 / 0.0, which is
        // NaN.
        String priority_low_percent_final = df.format((priority_low_num / totalGamesDouble) * 100.0);
        String priority_normal_percent_final = df.format((priority_normal_num / totalGamesDouble) * 100.0);
        String priority_high_percent_final = df.format((priority_high_num / totalGamesDouble) * 100.0);
        String priority_urgent_percent_final = df.format((priority_urgent_num / totalGamesDouble) * 100.0);

        // Set TextView's
        stats_priority_low_num.setText(priority_low_num_final);
        // The formatted number carries no percent sign of its own, so one is appended here.
        stats_priority_low_percent.setText(priority_low_percent_final + "%");

        stats_priority_normal_num.setText(priority_normal_num_final);
        stats_priority_normal_percent.setText(priority_normal_percent_final + "%");

        stats_priority_high_num.setText(priority_high_num_final);
        stats_priority_high_percent.setText(priority_high_percent_final + "%");

        stats_priority_urgent_num.setText(priority_urgent_num_final);
        stats_priority_urgent_percent.setText(priority_urgent_percent_final + "%");

        // A zero count always reads 0%. This also replaces the NaN text produced when totalGames
        // is 0, since a zero total forces every category count to zero.
        if (priority_low_num == 0) {
            stats_priority_low_percent.setText("0%");
        }
        if (priority_normal_num == 0) {
            stats_priority_normal_percent.setText("0%");
        }
        if (priority_high_num == 0) {
            stats_priority_high_percent.setText("0%");
        }
        if (priority_urgent_num == 0) {
            stats_priority_urgent_percent.setText("0%");
        }

        // Stat Region
        int region_americas_int, region_pal_int, region_asias_int;

        // Region codes 1, 2 and 3 are counted against the same totalGamesDouble and formatted with
        // the same df as the priorities.
        region_americas_int = countByRegion(1);
        region_pal_int = countByRegion(2);
        region_asias_int = countByRegion(3);

        // Stat Region String
        String region_americas_string = Integer.toString(region_americas_int);
        String region_pal_string = Integer.toString(region_pal_int);
        String region_asias_string = Integer.toString(region_asias_int);

        // Stat Region Percent String
        String region_americas_percent = df.format((region_americas_int / totalGamesDouble) * 100.0);
        String region_pal_percent = df.format((region_pal_int / totalGamesDouble) * 100.0);
        String region_asias_percent = df.format((region_asias_int / totalGamesDouble) * 100.0);
        // Stat Region TextView
        stats_region_americas_num.setText(region_americas_string);
        stats_region_americas_percent.setText(region_americas_percent + "%");

        stats_region_pal_num.setText(region_pal_string);
        stats_region_pal_percent.setText(region_pal_percent + "%");

        stats_region_asias_num.setText(region_asias_string);
        stats_region_asias_percent.setText(region_asias_percent + "%");

        // Same zero rule as for priority: a zero count shows 0% even when the total is also 0.
        if (region_americas_int == 0) {
            stats_region_americas_percent.setText("0%");
        }

        if (region_pal_int == 0) {
            stats_region_pal_percent.setText("0%");
        }

        if (region_asias_int == 0) {
            stats_region_asias_percent.setText("0%");
        }

        // Stat Ownership
        int ownership_owned_int, ownership_borrowed_int, ownership_preowned_int;

        // Ownership codes 1, 2 and 3, handled exactly like regions.
        ownership_owned_int = countByOwnership(1);
        ownership_borrowed_int = countByOwnership(2);
        ownership_preowned_int = countByOwnership(3);

        // Stat Ownership String
        String ownership_owned_string = Integer.toString(ownership_owned_int);
        String ownership_borrowed_string = Integer.toString(ownership_borrowed_int);
        String ownership_preowned_string = Integer.toString(ownership_preowned_int);

        // Stat Ownership Percent String
        String ownership_owned_percent = df.format((ownership_owned_int / totalGamesDouble) * 100.0);
        String ownership_borrowed_percent = df.format((ownership_borrowed_int / totalGamesDouble) * 100.0);
        String ownership_preowned_percent = df.format((ownership_preowned_int / totalGamesDouble) * 100.0);

        // Stat Ownership TextView
        stats_ownership_owned_num.setText(ownership_owned_string);
        stats_ownership_owned_percent.setText(ownership_owned_percent + "%");

        stats_ownership_borrowed_num.setText(ownership_borrowed_string);
        stats_ownership_borrowed_percent.setText(ownership_borrowed_percent + "%");

        stats_ownership_preowned_num.setText(ownership_preowned_string);
        stats_ownership_preowned_percent.setText(ownership_preowned_percent + "%");

        // Zero counts again override the formatted text, covering the NaN case when no games
        // exist.
        if (ownership_owned_int == 0) {
            stats_ownership_owned_percent.setText("0%");
        }

        if (ownership_borrowed_int == 0) {
            stats_ownership_borrowed_percent.setText("0%");
        }
        if (ownership_preowned_int == 0) {
            stats_ownership_preowned_percent.setText("0%");
        }

        // GOTY
        RealmQuery<Game> gameRealmQuery_goty = realm.where(Game.class);
        // Whether any game has a non-null goty decides which view shows: with none,
        // stats_title_goty is shown and the list is hidden; otherwise the list shows and the title
        // hides.
        gameRealmQuery_goty.isNotNull("goty");
        if (gameRealmQuery_goty.findAll().isEmpty()) {
            // Results are empty
            stats_title_goty.setVisibility(View.VISIBLE);
            stats_info_goty_recycler.setVisibility(View.GONE);
        } else {
            // Results are not empty
            stats_title_goty.setVisibility(View.GONE);
            stats_info_goty_recycler.setVisibility(View.VISIBLE);


            // Step 1: Query unique GOTY values
            ArrayList<String> uniqueGotyDescList = new ArrayList<>();
            // distinct keeps one Game per goty value, and the results are then sorted descending
            // by that string, so values compare as text: "2021" comes before "2019".
            RealmQuery<Game> uniqueGotyQuery = realm.where(Game.class);
            uniqueGotyQuery.isNotNull("goty");
            uniqueGotyQuery.distinct("goty");
            RealmResults<Game> uniqueGotyResults = uniqueGotyQuery.findAll().sort("goty", Sort.DESCENDING);
            for (Game game : uniqueGotyResults) {
                uniqueGotyDescList.add(game.getGoty());
            }
            // Debug log of the distinct goty values in the order the list will group them.
            Log.d("TabStatsInfo", "onCreateView: uniqueGotyDescList" + uniqueGotyDescList);


            // Step 2: Get items for each unique goty separately and in title ascending order
            ArrayList<Game> finalGotyList = new ArrayList<>();
            // One query per distinct value, each sorted by title and appended in turn, so N
            // distinct goty values cost N more queries. For values 2021 and 2019, every 2021 game
            // comes first from A to Z, then every 2019 game.
            for (String goty : uniqueGotyDescList) {
                RealmQuery<Game> gotyQuery = realm.where(Game.class);
                gotyQuery.equalTo("goty", goty);
                RealmResults<Game> gotyGameResults = gotyQuery.findAll().sort("title", Sort.ASCENDING);
                finalGotyList.addAll(gotyGameResults);
            }
            // finalGotyList contains all RealmResults in descending order by goty, then ascending by title
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            // The list lays out vertically through a LinearLayoutManager built on the host
            // activity.
            stats_info_goty_recycler.setLayoutManager(linearLayoutManager);



            // The adapter gets a plain ArrayList of managed Game objects from this fragment's
            // realm, so their fields can be read while that realm stays open.
            GotyStatsAdapter gotyHeaderAdapter = new GotyStatsAdapter(finalGotyList);
            stats_info_goty_recycler.setAdapter(gotyHeaderAdapter);

        }

        return root;
    }

    @Override
    public void onDestroyView() {

        // Closes the Realm opened by the matching onCreateView; each view creation opens a new
        // instance, so each destroy closes exactly one.
        super.onDestroyView();
        // Close realm
        realm.close();
    }

    // Round Corner Background
    public GradientDrawable createRoundedBackground() {
        // Opens its own Realm in try-with-resources, so it closes when the method returns; the
        // color string is read before that close. The first UserSettings row must exist and hold a
        // color that Color.parseColor can read.
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            String backcolor = userSettings.getStatisticsBackgroundColor();

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            // Eight values, an x and y radius for each corner, all 4dp converted to pixels: at
            // density 3.0 each becomes 12px.
            gradientDrawable.setCornerRadii(new float[]{
                    dpToPx(4f), dpToPx(4f),    // Top-left
                    dpToPx(4f), dpToPx(4f),    // Top-right
                    dpToPx(4f), dpToPx(4f),    // Bottom-right
                    dpToPx(4f), dpToPx(4f)     // Bottom-left
            });
            gradientDrawable.setColor(Color.parseColor(backcolor)); // Background color
            return gradientDrawable;
        }
    }

    // Text Color
    public String getSettingsTextColor() {
        // Opens and closes a separate Realm on every call. The returned String is a plain Java
        // value, so it stays usable after the close. applyTextAlphas calls this 31 times per view
        // creation.
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings userSettings = realm.where(UserSettings.class).findFirst();
            return userSettings.getStatisticsTextColor();
        }
    }
    /**
     * Each card gets its own drawable from a separate createRoundedBackground call, which opens
     * four Realm instances in turn.
     */
    private void applyCardBackgrounds() {
        // Apply rounded background drawable
        statsPriorityRelativeLayout.setBackground(createRoundedBackground());
        statsRegionRelativeLayout.setBackground(createRoundedBackground());
        statsOwnershipRelativeLayout.setBackground(createRoundedBackground());
        statsGotyRelativeLayout.setBackground(createRoundedBackground());
    }

    /**
     * Colors every label, number and percent with the statistics text color, then sets view alpha
     * so titles draw at 0.9, numbers at 0.8 and percents at 0.7. setAlpha fades the whole view, so
     * it multiplies with any alpha already in the color string.
     */
    private void applyTextAlphas() {
        // Set color from settings
        stats_title_priority_low.setTextColor(Color.parseColor(getSettingsTextColor()));
        stats_title_priority_normal.setTextColor(Color.parseColor(getSettingsTextColor()));
        stats_title_priority_high.setTextColor(Color.parseColor(getSettingsTextColor()));
        stats_title_priority_urgent.setTextColor(Color.parseColor(getSettingsTextColor()));

        stats_priority_low_num.setTextColor(Color.parseColor(getSettingsTextColor()));
        stats_priority_normal_num.setTextColor(Color.parseColor(getSettingsTextColor()));
        stats_priority_high_num.setTextColor(Color.parseColor(getSettingsTextColor()));
        stats_priority_urgent_num.setTextColor(Color.parseColor(getSettingsTextColor()));

        stats_priority_low_percent.setTextColor(Color.parseColor(getSettingsTextColor()));
        stats_priority_normal_percent.setTextColor(Color.parseColor(getSettingsTextColor()));
        stats_priority_high_percent.setTextColor(Color.parseColor(getSettingsTextColor()));
        stats_priority_urgent_percent.setTextColor(Color.parseColor(getSettingsTextColor()));

        stats_title_region_americas.setTextColor(Color.parseColor(getSettingsTextColor()));
        stats_title_region_pal.setTextColor(Color.parseColor(getSettingsTextColor()));
        stats_title_region_asias.setTextColor(Color.parseColor(getSettingsTextColor()));

        stats_region_americas_num.setTextColor(Color.parseColor(getSettingsTextColor()));
        stats_region_pal_num.setTextColor(Color.parseColor(getSettingsTextColor()));
        stats_region_asias_num.setTextColor(Color.parseColor(getSettingsTextColor()));

        stats_region_americas_percent.setTextColor(Color.parseColor(getSettingsTextColor()));
        stats_region_pal_percent.setTextColor(Color.parseColor(getSettingsTextColor()));
        stats_region_asias_percent.setTextColor(Color.parseColor(getSettingsTextColor()));

        stats_title_ownership_owned.setTextColor(Color.parseColor(getSettingsTextColor()));
        stats_title_ownership_borrowed.setTextColor(Color.parseColor(getSettingsTextColor()));
        stats_title_ownership_preowned.setTextColor(Color.parseColor(getSettingsTextColor()));

        stats_ownership_owned_num.setTextColor(Color.parseColor(getSettingsTextColor()));
        stats_ownership_borrowed_num.setTextColor(Color.parseColor(getSettingsTextColor()));
        stats_ownership_preowned_num.setTextColor(Color.parseColor(getSettingsTextColor()));

        stats_ownership_owned_percent.setTextColor(Color.parseColor(getSettingsTextColor()));
        stats_ownership_borrowed_percent.setTextColor(Color.parseColor(getSettingsTextColor()));
        stats_ownership_preowned_percent.setTextColor(Color.parseColor(getSettingsTextColor()));

        stats_title_goty.setTextColor(Color.parseColor(getSettingsTextColor()));

        // Set alphas on top of color
        stats_title_priority_low.setAlpha(0.9f);
        stats_title_priority_normal.setAlpha(0.9f);
        stats_title_priority_high.setAlpha(0.9f);
        stats_title_priority_urgent.setAlpha(0.9f);
        stats_title_goty.setAlpha(0.9f);

        stats_priority_low_num.setAlpha(0.8f);
        stats_priority_normal_num.setAlpha(0.8f);
        stats_priority_high_num.setAlpha(0.8f);
        stats_priority_urgent_num.setAlpha(0.8f);

        stats_priority_low_percent.setAlpha(0.7f);
        stats_priority_normal_percent.setAlpha(0.7f);
        stats_priority_high_percent.setAlpha(0.7f);
        stats_priority_urgent_percent.setAlpha(0.7f);

        stats_title_region_americas.setAlpha(0.9f);
        stats_title_region_pal.setAlpha(0.9f);
        stats_title_region_asias.setAlpha(0.9f);

        stats_region_americas_num.setAlpha(0.8f);
        stats_region_pal_num.setAlpha(0.8f);
        stats_region_asias_num.setAlpha(0.8f);

        stats_region_americas_percent.setAlpha(0.7f);
        stats_region_pal_percent.setAlpha(0.7f);
        stats_region_asias_percent.setAlpha(0.7f);

        stats_title_ownership_owned.setAlpha(0.9f);
        stats_title_ownership_borrowed.setAlpha(0.9f);
        stats_title_ownership_preowned.setAlpha(0.9f);

        stats_ownership_owned_num.setAlpha(0.8f);
        stats_ownership_borrowed_num.setAlpha(0.8f);
        stats_ownership_preowned_num.setAlpha(0.8f);

        stats_ownership_owned_percent.setAlpha(0.7f);
        stats_ownership_borrowed_percent.setAlpha(0.7f);
        stats_ownership_preowned_percent.setAlpha(0.7f);
    }
}
