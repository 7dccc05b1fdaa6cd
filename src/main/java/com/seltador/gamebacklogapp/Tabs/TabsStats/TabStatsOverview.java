/*
 * Builds a statistics overview screen from the local Realm database. onCreateView inflates the
 * layout, binds the views and loads the user settings and the three named theme rows. It then
 * colors the cards and fills them with counts, percentages, total play time, total money spent and
 * a sorted list of distinct systems. The counting helpers query through the realm field, which is
 * opened in onCreateView and closed in onDestroyView, so they work only between those two calls.
 * createCardBackground and getThemeTextColor open and close their own Realm instead, and the
 * apply*Theme methods must run before applyThemeColors because they fill the color fields it
 * reads.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.Adapters.SystemStatsAdapter;
import com.seltador.gamebacklogapp.R;

import app.model.Game;
import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TabStatsOverview extends Fragment {

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter systemAdapter;

    /**
     * Opened in onCreateView and closed in onDestroyView; countGamesByStatus, getTotalGameCount,
     * getTotalMinutesPlayed, getTotalMoneySpent and getSystemNames all query through it, so none
     * of them may be called outside that window.
     */
    Realm realm;

    private UserSettings userSettings;
    ThemeSettings darkTheme, lightTheme, customTheme;
    /**
     * Taken from UserSettings; applyThemeColors treats 0 as dark, 1 as light and 2 as custom, and
     * any other value leaves the layout's own background and header colors in place.
     */
    int themeIndex;
    /**
     * Content background and header colors copied out of the matching ThemeSettings row by the
     * apply*Theme methods; they must be strings Color.parseColor accepts or applyThemeColors
     * throws.
     */
    private String darkBackgroundColor, darkTextColor;
    private String lightBackgroundColor, lightTextColor;
    private String customBackgroundColor, customTextColor;

    /**
     * Scales by the system display density, not the fragment's context, so 4 dp becomes 8 px on a
     * device with density 2.0.
     */
    public static float dpToPx(float dp) {
        return (dp * Resources.getSystem().getDisplayMetrics().density);
    }

//######################### custom theme colors #########################
    private void applyCustomTheme() {

        String toolbarTitleColor = customTheme.getToolbarTitle();
        String toolbarIconColor = customTheme.getToolbarIcon();
        String toolbarSubtitleColor = customTheme.getToolbarSubtitle();
        String toolbarBgColor = customTheme.getToolbarBackground();
        String toolbarStatusBarColor = customTheme.getToolbarStatusBar();
        String tabBarBackgroundColor = customTheme.getTabBarBackground();
        String tabBarTextColor = customTheme.getTabBarText();
        customBackgroundColor = customTheme.getContentBackground();
        customTextColor = customTheme.getContentHeader();
        boolean searchViewIconTheme = customTheme.isSearchViewDark();
        boolean editTextStyleTheme = customTheme.isEditTextDark();
        boolean popupMenuTheme = customTheme.isPopupMenuDark();
        String dividerColor = customTheme.getDividerColor();
        String addEditButtonColor = customTheme.getAddEditButtonColor();
        String addEditTextButtonTextColor = customTheme.getAddEditButtonTextColor();
    }

    /**
     * Keeps the dark theme's content background and header colors for applyThemeColors; a missing
     * darkTheme row makes this throw.
     */
    private void applyDarkTheme() {
        String toolbarTitleColor = darkTheme.getToolbarTitle();
        String toolbarIconColor = darkTheme.getToolbarIcon();
        String toolbarSubtitleColor = darkTheme.getToolbarSubtitle();
        String toolbarBgColor = darkTheme.getToolbarBackground();
        String toolbarStatusBarColor = darkTheme.getToolbarStatusBar();
        String tabBarBackgroundColor = darkTheme.getTabBarBackground();
        String tabBarTextColor = darkTheme.getTabBarText();
        darkBackgroundColor = darkTheme.getContentBackground();
        darkTextColor = darkTheme.getContentHeader();
        boolean searchViewIconTheme = darkTheme.isSearchViewDark();
        boolean editTextStyleTheme = darkTheme.isEditTextDark();
        boolean popupMenuTheme = darkTheme.isPopupMenuDark();
        String dividerColor = darkTheme.getDividerColor();
        String addEditButtonColor = darkTheme.getAddEditButtonColor();
        String addEditTextButtonTextColor = darkTheme.getAddEditButtonTextColor();
    }

    /**
     * Keeps the light theme's content background and header colors for applyThemeColors; a missing
     * lightTheme row makes this throw.
     */
    private void applyLightTheme() {
        String toolbarTitleColor = lightTheme.getToolbarTitle();
        String toolbarIconColor = lightTheme.getToolbarIcon();
        String toolbarSubtitleColor = lightTheme.getToolbarSubtitle();
        String toolbarBgColor = lightTheme.getToolbarBackground();
        String toolbarStatusBarColor = lightTheme.getToolbarStatusBar();
        String tabBarBackgroundColor = lightTheme.getTabBarBackground();
        String tabBarTextColor = lightTheme.getTabBarText();
        lightBackgroundColor = lightTheme.getContentBackground();
        lightTextColor = lightTheme.getContentHeader();
        boolean searchViewIconTheme = lightTheme.isSearchViewDark();
        boolean editTextStyleTheme = lightTheme.isEditTextDark();
        boolean popupMenuTheme = lightTheme.isPopupMenuDark();
        String dividerColor = lightTheme.getDividerColor();
        String addEditButtonColor = lightTheme.getAddEditButtonColor();
        String addEditTextButtonTextColor = lightTheme.getAddEditButtonTextColor();
    }

    /**
     * Assigned by TabStatsOverview_ViewBinding when ButterKnife.bind runs, which writes these
     * fields directly, so they cannot be private and must not be used before binding.
     */
    @BindView(R.id.stats_title_games) TextView stats_title_games;
    @BindView(R.id.stats_progress_title) TextView stats_progress_title;
    @BindView(R.id.stats_system_title) TextView stats_system_title;
    @BindView(R.id.statsOverviewRelativeLayout) RelativeLayout statsOverviewRelativeLayout;
    @BindView(R.id.statsOverviewProgressRelativeLayout) RelativeLayout statsOverviewProgressRelativeLayout;
    @BindView(R.id.stats_overview_inner_relative) RelativeLayout stats_overview_inner_relative;
    @BindView(R.id.stats_overview_relative) RelativeLayout stats_overview_relative;
    @BindView(R.id.statsOverviewSystemRelativeLayout) RelativeLayout statsOverviewSystemRelativeLayout;
    @BindView(R.id.stats_scrollview) ScrollView stats_scrollview;

    // Backlog stats card
    @BindView(R.id.stats_title_backlog_info) TextView stats_title_backlog_info;
    @BindView(R.id.stats_backlog_num) TextView stats_backlog_num;
    @BindView(R.id.stats_backlog_percent) TextView stats_backlog_percent;

    // Playing stats card
    @BindView(R.id.stats_title_playing_info) TextView stats_title_playing_info;
    @BindView(R.id.stats_playing_num) TextView stats_playing_num;
    @BindView(R.id.stats_playing_percent) TextView stats_playing_percent;

    // Finished stats card
    @BindView(R.id.stats_title_finished_info) TextView stats_title_finished_info;
    @BindView(R.id.stats_finished_num) TextView stats_finished_num;
    @BindView(R.id.stats_finished_percent) TextView stats_finished_percent;

    // Total stats card
    @BindView(R.id.stats_title_total_info) TextView stats_title_total_info;
    @BindView(R.id.stats_total_num) TextView stats_total_num;

    // Progress stats card
    @BindView(R.id.stats_progress_games_to_go) TextView stats_progress_games_to_go;
    @BindView(R.id.stats_progress_total_time_played) TextView stats_progress_total_time_played;
    @BindView(R.id.stats_progress_total_time_played_alt) TextView stats_progress_total_time_played_alt;
    @BindView(R.id.stats_progress_total_money_spent) TextView stats_progress_total_money_spent;

    // Systems list card
    @BindView(R.id.stats_system_info) TextView stats_system_info;
    @BindView(R.id.stats_system_recyclerview) RecyclerView stats_system_recyclerview;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view to its container
        // itself.
        View v = inflater.inflate(R.layout.tab_fragment_stats_overview, container, false);
        // Must run before any bound view field is touched below, otherwise each of them is still
        // null.
        ButterKnife.bind(this, v);

//##############################  get theme settings #################################################################
        // get theme settings for user based on theme selection
        realm = Realm.getDefaultInstance();
        // findFirst returns null when no UserSettings row exists, and getThemeInt,
        // getCurrencySymbolPrefix and the other settings reads below need a row, so one must
        // already be stored.
        userSettings = realm.where(UserSettings.class).findFirst();

        // Each theme is looked up by its ThemeName value, and every apply method dereferences its
        // result, so all three rows have to exist.
        RealmQuery<ThemeSettings> queryDarkTheme = realm.where(ThemeSettings.class);
        queryDarkTheme.equalTo("ThemeName", "darkTheme");
        darkTheme = queryDarkTheme.findFirst();

        RealmQuery<ThemeSettings> queryLightTheme = realm.where(ThemeSettings.class);
        queryLightTheme.equalTo("ThemeName", "lightTheme");
        lightTheme = queryLightTheme.findFirst();

        RealmQuery<ThemeSettings> queryCustomTheme = realm.where(ThemeSettings.class);
        queryCustomTheme.equalTo("ThemeName", "customTheme");
        customTheme = queryCustomTheme.findFirst();

        // get index of selected theme
        themeIndex = userSettings.getThemeInt();

        // All three run regardless of themeIndex, so every color field is filled before
        // applyThemeColors chooses one set.
        applyDarkTheme();
        applyLightTheme();
        applyCustomTheme();

        // set rounded corners to overview and progress card layouts
        statsOverviewRelativeLayout.setBackground(createCardBackground());
        statsOverviewProgressRelativeLayout.setBackground(createCardBackground());


        // set theme colors for cards text
        // OVERVIEW CARD TEXT COLORS
        this.stats_title_backlog_info.setTextColor(Color.parseColor(getThemeTextColor()));
        this.stats_title_playing_info.setTextColor(Color.parseColor(getThemeTextColor()));
        this.stats_title_finished_info.setTextColor(Color.parseColor(getThemeTextColor()));
        this.stats_title_total_info.setTextColor(Color.parseColor(getThemeTextColor()));

        this.stats_backlog_num.setTextColor(Color.parseColor(getThemeTextColor()));
        this.stats_playing_num.setTextColor(Color.parseColor(getThemeTextColor()));
        this.stats_finished_num.setTextColor(Color.parseColor(getThemeTextColor()));
        this.stats_total_num.setTextColor(Color.parseColor(getThemeTextColor()));

        this.stats_backlog_percent.setTextColor(Color.parseColor(getThemeTextColor()));
        this.stats_playing_percent.setTextColor(Color.parseColor(getThemeTextColor()));
        this.stats_finished_percent.setTextColor(Color.parseColor(getThemeTextColor()));

        // PROGRESS CARD TEXT COLORS
        this.stats_progress_games_to_go.setTextColor(Color.parseColor(getThemeTextColor()));
        this.stats_progress_total_time_played.setTextColor(Color.parseColor(getThemeTextColor()));
        this.stats_progress_total_time_played_alt.setTextColor(Color.parseColor(getThemeTextColor()));
        this.stats_progress_total_money_spent.setTextColor(Color.parseColor(getThemeTextColor()));

        // set opacity for text
        stats_title_backlog_info.setAlpha(0.9f);
        stats_title_playing_info.setAlpha(0.9f);
        stats_title_finished_info.setAlpha(0.9f);
        stats_title_total_info.setAlpha(0.9f);

        stats_backlog_num.setAlpha(0.8f);
        stats_playing_num.setAlpha(0.8f);
        stats_finished_num.setAlpha(0.8f);
        stats_total_num.setAlpha(0.8f);

        stats_backlog_percent.setAlpha(0.7f);
        stats_playing_percent.setAlpha(0.7f);
        stats_finished_percent.setAlpha(0.7f);

        stats_progress_games_to_go.setAlpha(0.9f);
        stats_progress_total_time_played.setAlpha(0.9f);
        stats_progress_total_time_played_alt.setAlpha(0.9f);
        stats_progress_total_money_spent.setAlpha(0.9f);

        // Runs after the three apply*Theme calls, because it reads the color fields they set.
        applyThemeColors();


        // Status codes 1, 2 and 3 are counted as backlog, playing and finished; a game with any
        // other status is counted only in the total, so the three counts need not add up to it.
        int backlogNumGames = countGamesByStatus(1);
        int playingNumGames = countGamesByStatus(2);
        int finishedNumGames = countGamesByStatus(3);
        int alltotalNumGames = getTotalGameCount();

        // convert sum to strings
        String backlogNum = Integer.toString(backlogNumGames);
        String playingNum = Integer.toString(playingNumGames);
        String finishedNum = Integer.toString(finishedNumGames);
        String totalNum = Integer.toString(alltotalNumGames);

        // cast integers to double
        double totalNumDouble = (double) alltotalNumGames;
        double backlogNumDouble = (double) backlogNumGames;
        double playingNumDouble = (double) playingNumGames;
        double finishedNumDouble = (double) finishedNumGames;

        // '#.#' keeps at most one decimal and drops a trailing zero: 3 of 7 gives 42.857… and
        // shows 42.9, while 1 of 4 gives 25.0 and shows 25.
        DecimalFormat df = new DecimalFormat("#.#");

//##################  BACKLOG NUM  #########################################################
        double backlogPercDouble = backlogNumDouble / totalNumDouble;
        double backlogPerc = backlogPercDouble * 100;
        String perc_backlog = df.format(backlogPerc);


//#################### PLAYING NUM  ################

        double playingPercDouble = playingNumDouble / totalNumDouble;
        double playingPerc = playingPercDouble * 100;
        String perc_playing = df.format(playingPerc);

//############ FINISHED NUM  ###################################

        double finishedPercDouble = finishedNumDouble / totalNumDouble;
        double finishedPerc = finishedPercDouble * 100;
        String perc_finished = df.format(finishedPerc);


        stats_backlog_num.setText(backlogNum);
        stats_backlog_percent.setText(perc_backlog + "%");
        stats_playing_num.setText(playingNum);
        stats_playing_percent.setText(perc_playing + "%");
        stats_finished_num.setText(finishedNum);
        stats_finished_percent.setText(perc_finished + "%");
        stats_total_num.setText(totalNum);
        // Overrides the percentage set just above whenever a count is zero, which also covers the
        // NaN text produced when the database holds no games.
        if (backlogNumGames == 0) {
            stats_backlog_percent.setText("0%");
        }
        if (playingNumGames == 0) {
            stats_playing_percent.setText("0%");
        }
        if (finishedNumGames == 0) {
            stats_finished_percent.setText("0%");
        }
        System.out.println("TabStatsOverview:\ttotalCountDouble = " + totalNumDouble);
        System.out.println("TabStatsOverview:\tbacklogCountDouble = " + backlogNumDouble);
        System.out.println("TabStatsOverview:\tplayingCountDouble = " + playingNumDouble);
        System.out.println("TabStatsOverview:\tgamesRemainingDouble = " + playingNumDouble);

        //%%%%%%% GAMES REMAINING COUNT ALGORITHM %%%%%%%%%%
        int gamesRemainingInt = backlogNumGames + playingNumGames;
        String gamesRemaining = Integer.toString(gamesRemainingInt);
        double gamesRemainingDouble = (double) gamesRemainingInt;
        double percGamesRemainingDouble = gamesRemainingDouble / totalNumDouble;
        double percGamesRemaining = percGamesRemainingDouble * 100;
        String perc_gamesRemaining = df.format(percGamesRemaining);
        // Set concatenated string to games progress text view
        if (gamesRemainingInt == 0) {
            this.stats_progress_games_to_go.setText("You have no games remaining.");
        }
        else if (gamesRemainingInt == 1) {
            this.stats_progress_games_to_go.setText(gamesRemaining + " (" + perc_gamesRemaining + "%" + ")" + " game remaining.");
        } else if (gamesRemainingInt > 1) {
            this.stats_progress_games_to_go.setText(gamesRemaining + " (" + perc_gamesRemaining + "%" + ")" + " games remaining.");
        }

        //%%%%%%%% TOTAL MINUTES PLAYED PROGRESS CALCULATIONS %%%%%%%%

        // if no games are added yet
        if (alltotalNumGames == 0) {
            this.stats_progress_total_time_played.setText("You have no total hours played.");
            this.stats_progress_total_time_played.setVisibility(View.VISIBLE);
            this.stats_progress_total_time_played_alt.setVisibility(View.GONE);
        }

        // list of games exist
        else {
            this.stats_progress_total_time_played.setVisibility(View.VISIBLE);
            this.stats_progress_total_time_played_alt.setVisibility(View.VISIBLE);

            // Example: 10000 minutes gives 166 whole hours for the main line; as 600000 seconds
            // that is 6 days, so week 0, day 6, hour 166 - 144 - 0 = 22 and minute 10000 - 166 *
            // 60 = 40, shown as '(0w 6d 22h 40m)'.
            int totalPlayedMinutesValue = getTotalMinutesPlayed();
            // Integer division drops partial hours, so 119 minutes reports 1 hour here.
            int totalPlayedHoursValue = totalPlayedMinutesValue / 60;

            long seconds = totalPlayedMinutesValue * 60;
            long minuteSeconds = TimeUnit.SECONDS.toMinutes(seconds);
            long hourSeconds = TimeUnit.SECONDS.toHours(seconds);
            int week = (int) (TimeUnit.SECONDS.toDays(seconds) / 7);
            int day = (int) (TimeUnit.SECONDS.toDays(seconds) - week * 7);
            // Removes the hours already shown as days and weeks, leaving 0 to 23.
            long hour = hourSeconds - TimeUnit.DAYS.toHours(day) - TimeUnit.DAYS.toHours(week * 7);
            // Removes all whole hours, leaving 0 to 59 minutes.
            long minute = minuteSeconds - TimeUnit.HOURS.toMinutes(hourSeconds);

            String totalPlayedHoursValueString = Integer.toString(totalPlayedHoursValue);
            this.stats_progress_total_time_played.setText(totalPlayedHoursValueString + " total hours played.");

            this.stats_progress_total_time_played_alt.setText("(" + week + "w " + day + "d " + hour + "h " + minute + "m" + ")");
        }

//####################### TOTAL MONEY SPENT ALGORITHM ############################

        // format decimal for purchase price amount
        DecimalFormat priceFormat = new DecimalFormat("#.##");

        // get the total sum of all game prices
        double sumAllGamePrices = getTotalMoneySpent();

        // get the sum of all game prices and format it
        String stats_progress_total_money_spent = priceFormat.format(getTotalMoneySpent());

        // get the user's currency symbol
        String appCurrencySymbolPrefix = userSettings.getCurrencySymbolPrefix();

        // if the sum of total money spent is 0.0, set text to 'you have not spent any money'.
        if (sumAllGamePrices == 0.0) {
            // Reached with no games, with only empty prices, or when every price failed to parse,
            // since each of those adds 0.0 to the sum.
            this.stats_progress_total_money_spent.setText("You have not spent any money.");
        }

        // if the sum of total money spent is not 0.0
        else if (appCurrencySymbolPrefix != null) {
            // Inside this method stats_progress_total_money_spent is the local string formatted
            // with '#.##' (59.5 stays 59.5, 19.999 becomes 20), while this. selects the TextView
            // field.
            this.stats_progress_total_money_spent.setText(appCurrencySymbolPrefix + " " + stats_progress_total_money_spent + " spent in total.");
        } else {
            // A null currency prefix falls back to a dollar sign.
            this.stats_progress_total_money_spent.setText("$ " + stats_progress_total_money_spent + " spent in total.");
        }

        // count number of systems
        int numSystems = getSystemNames().size();
        // getSystemNames runs its distinct query here and again for the adapter below, so the
        // count and the list come from two separate queries.
        String numSystemsString = Integer.toString(numSystems);

        // if no games are added yet
        if (numSystems == 0) {
            this.stats_system_info.setText("You own no systems.");
        }
        // one system is owned
        else if (numSystems == 1) {
            this.stats_system_info.setText("You own " + numSystemsString + " system.");
        }
        // if more than one system owned
        else if (numSystems > 1) {
            this.stats_system_info.setText("You own " + numSystemsString + " systems.");
        }

//%%%%%%%%% SYSTEM RECYCLER VIEW %%%%%%%%%%%%%%%%%%%

        // improve performance, if changes to content do not change layout dimensions
        stats_system_recyclerview.setHasFixedSize(true);

        // use linear layout manager
        layoutManager = new LinearLayoutManager(getContext());
        stats_system_recyclerview.setLayoutManager(layoutManager);

        // The adapter gets a plain ArrayList of strings copied out of the query results, so the
        // list stays readable after onDestroyView closes the realm.
        systemAdapter = new SystemStatsAdapter(getContext(), getSystemNames());

        // specify adapter for recyclerview
        stats_system_recyclerview.setAdapter(systemAdapter);

        return v;
    }

    // close realm instance
    @Override
    public void onDestroyView() {
        // Closing invalidates every object read through this realm, including userSettings and the
        // three theme rows; the field is only reopened by the next onCreateView.
        super.onDestroyView();
        realm.close();
    }

    //$$$$$$$$$$$$$$$$$$$$$ METHODS $$$$$$$$$$$$$$$$$$$$
    public GradientDrawable createCardBackground() {
        // Reads the card color from UserSettings through a short-lived Realm that
        // try-with-resources closes before returning; only the parsed int color goes into the
        // drawable, so nothing read from Realm is used after close.
        GradientDrawable radiusView = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            radiusView = new GradientDrawable();
            RealmQuery<UserSettings> queryEmpty = realm.where(UserSettings.class);
            // Needs a stored UserSettings row and a color string Color.parseColor accepts;
            // otherwise this throws inside the try, and the Realm is still closed.
            UserSettings emptyCheck = queryEmpty.findFirst();
            String statisticsCardColor = emptyCheck.getStatisticsBackgroundColor();

            // definitions
            radiusView.setShape(GradientDrawable.RECTANGLE);
            float topLeft = (float) dpToPx(4);
            float topRight = (float) dpToPx(4);
            float bottomRight = (float) dpToPx(4);
            float bottomLeft = (float) dpToPx(4);
            // Eight values, one x and one y radius per corner going clockwise from top-left, so
            // all four corners become equal 4 dp arcs.
            radiusView.setCornerRadii(new float[] {topLeft, topLeft, topRight,
                                topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
            radiusView.setColor(Color.parseColor(statisticsCardColor));
        }
        return radiusView;
    }

    // return number of games with status
    public int countGamesByStatus(int playStatus) {
        // A status that no game has returns 0, which is what the zero-percent checks in
        // onCreateView rely on.
        RealmQuery<Game> query = realm.where(Game.class);
        query.equalTo("playStatus", playStatus);
        RealmResults<Game> resultsStatus = query.findAll();
        return resultsStatus.size();
    }

    private int getTotalMinutesPlayed() {
        int totalPlayedMinutes = 0;
        // Sums every game's minutes into an int and logs each title with its minutes along the
        // way; with no games the result is 0.
        RealmResults<Game> gamesResults = realm.where(Game.class).findAll();
        for (Game game : gamesResults) {
            Log.d("TabStatsOverview", "getTotalMinutesPlayed: Game: " + game.getTitle() +
                            "\ntotalMinutesPlayed: " + game.getTotalPlayedMinutes());
            totalPlayedMinutes += game.getTotalPlayedMinutes();
        }
        return totalPlayedMinutes;
    }

    private double getTotalMoneySpent() {
        double sumGamePrices = 0.0;
        // Adds up the purchase prices of all games; null or empty prices are skipped and
        // contribute nothing.
        RealmResults<Game> gamesResults = realm.where(Game.class).findAll();
        for (Game game : gamesResults) {
            // get the game price if it is not empty for every game
            if (game.getPurchasePrice() != null && !game.getPurchasePrice().isEmpty()) {
                NumberFormat format = NumberFormat.getInstance(Locale.US);

                double gamePriceFormatted = 0.0;
                try {
                    // A comma becomes a point before parsing with US rules, so '19,99' and '19.99'
                    // both add 19.99; text that doesn't start with a number throws ParseException,
                    // gets its stack trace printed, and adds 0.0.
                    Number number = format.parse(game.getPurchasePrice().replace(',', '.'));
                    gamePriceFormatted = number.doubleValue();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // sum all of the formatted game prices together
                sumGamePrices += gamePriceFormatted;
            }
        }
        return sumGamePrices;
    }

    /**
     * The String is read before try-with-resources closes the Realm, so it stays usable after
     * return; a missing UserSettings row makes this throw.
     */
    public String getThemeTextColor() {
        String themeTextColor;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<UserSettings> queryTheme = realm.where(UserSettings.class);
            UserSettings themeResults = queryTheme.findFirst();
            themeTextColor = themeResults.getStatisticsTextColor();
        }
        return themeTextColor;
    }

    // method for retrieving system names and sorting them alphabetically
    public ArrayList<String> getSystemNames() {
        ArrayList<String> systemList = new ArrayList<>();
        // distinct on the system field keeps one Game per system value; the names are copied into
        // a plain list and sorted in natural String order, where uppercase comes before lowercase,
        // so 'alpha' sorts after 'Beta'.
        RealmQuery<Game> getSystemName = realm.where(Game.class).findAll().where().distinct("system");
        RealmResults<Game> results = getSystemName.findAll();
        for (int i = 0; i < results.size(); i++) {
            systemList.add(results.get(i).getSystem());
        }
        Collections.sort(systemList);
        return systemList;
    }

    // return number of all games
    public int getTotalGameCount() {
        // Counts every game whatever its status, which makes it the divisor for all percentages in
        // onCreateView.
        return realm.where(Game.class).findAll().size();
    }

    private void applyThemeColors() {
        // Colors the outer layouts and section headers from the fields filled by the apply*Theme
        // methods; a themeIndex outside 0 to 2 matches no case and changes nothing.
        switch (themeIndex) {
            case 0:
                // dark theme
                stats_overview_relative.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                stats_scrollview.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                stats_overview_inner_relative.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                statsOverviewSystemRelativeLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                stats_title_games.setTextColor(Color.parseColor(darkTextColor));
                stats_progress_title.setTextColor(Color.parseColor(darkTextColor));
                stats_system_title.setTextColor(Color.parseColor(darkTextColor));
                stats_system_info.setTextColor(Color.parseColor(darkTextColor));
                break;

            case 1:
                // light theme
                stats_overview_relative.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                stats_scrollview.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                stats_overview_inner_relative.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                statsOverviewSystemRelativeLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                stats_title_games.setTextColor(Color.parseColor(lightTextColor));
                stats_progress_title.setTextColor(Color.parseColor(lightTextColor));
                stats_system_title.setTextColor(Color.parseColor(lightTextColor));
                stats_system_info.setTextColor(Color.parseColor(lightTextColor));
                break;

            // Custom theme.
            case 2:
                stats_overview_relative.setBackgroundColor(Color.parseColor(customBackgroundColor));
                stats_scrollview.setBackgroundColor(Color.parseColor(customBackgroundColor));
                stats_overview_inner_relative.setBackgroundColor(Color.parseColor(customBackgroundColor));
                statsOverviewSystemRelativeLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
                stats_title_games.setTextColor(Color.parseColor(customTextColor));
                stats_progress_title.setTextColor(Color.parseColor(customTextColor));
                stats_system_title.setTextColor(Color.parseColor(customTextColor));
                stats_system_info.setTextColor(Color.parseColor(customTextColor));
                break;
        }
    }
}
