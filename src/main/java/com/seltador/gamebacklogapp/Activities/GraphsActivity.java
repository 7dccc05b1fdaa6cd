/*
 * Builds a statistics screen from the game backlog stored in Realm. It shows month-by-month counts
 * of finished games and of added games, one page per year in two horizontal ViewPager2 pagers with
 * circle indicators, plus a horizontal bar chart of game counts per release year. onCreate reads
 * the user settings and three stored themes into colour fields. It then either shows an empty view
 * when no games exist, or builds each section only when that section's query returns rows.
 * Release-year labels and counts go into two parallel lists before the chart is built from them,
 * and theme colours are applied last from the fields filled at the start.
 */
package com.seltador.gamebacklogapp.Activities;

import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.R;
import com.seltador.gamebacklogapp.Adapters.GraphsAdapter;
import com.db.chart.Tools;
import com.db.chart.model.BarSet;
import com.db.chart.view.AxisController;
import com.db.chart.view.HorizontalBarChartView;
import com.db.chart.view.Tooltip;
import com.google.android.material.appbar.AppBarLayout;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

import app.model.Game;
import app.model.ThemeSettings;
import app.model.UserSettings;
import app.model.YearStats;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Activity that keeps one Realm instance for its whole lifetime; views are bound by ButterKnife
 * only after setContentView has inflated the layout that holds these IDs.
 */
public class GraphsActivity extends AppCompatActivity {

    /**
     * Opened in onCreate and closed in onDestroy; the managed settings and theme objects read
     * through it stay usable only while it is open.
     */
    private Realm realm;
    /**
     * First UserSettings row; it supplies the theme index and the statistics colours, and it is
     * also handed to both GraphsAdapter instances.
     */
    private UserSettings settings;

    @BindView(R.id.graphs_constraint)
    RelativeLayout graphsConstraint;
    @BindView(R.id.graphs_scroll)
    ScrollView graphsScroll;
    @BindView(R.id.graphs_linear)
    LinearLayout graphsLinear;
    @BindView(R.id.graphs_empty_view)
    RelativeLayout graphsEmptyView;
    @BindView(R.id.graphs_empty_image)
    VectorMasterView graphsEmptyImage;
    @BindView(R.id.graphs_empty_view_title_text)
    TextView graphsEmptyViewTitleText;
    @BindView(R.id.graphs_notes_empty_view_hint_text)
    TextView graphsNotesEmptyViewHintText;
    @BindView(R.id.graphs_toolbar)
    Toolbar graphsToolbar;
    @BindView(R.id.graphs_appbarlayout)
    AppBarLayout graphsAppbarlayout;
    @BindView(R.id.viewpager_finished)
    ViewPager2 viewpager_finished;
    @BindView(R.id.indicator_finished)
    CircleIndicator3 indicator_finished;
    @BindView(R.id.viewpager_added)
    ViewPager2 viewpager_added;
    @BindView(R.id.indicator_added)
    CircleIndicator3 indicator_added;
    @BindView(R.id.graphs_release_year_title)
    TextView graphsReleaseYearTitle;
    @BindView(R.id.graphs_bar_horizontal_release_year_chart)
    HorizontalBarChartView graphsBarHorizontalReleaseYearChart;
    @BindView(R.id.graphs_release_year_cardview)
    CardView graphsReleaseYearCardview;

    /**
     * Managed ThemeSettings rows looked up by ThemeName; each must exist, because the load methods
     * below call getters on them with no null check.
     */
    ThemeSettings darkTheme;
    ThemeSettings lightTheme;
    ThemeSettings customTheme;

    /**
     * Created in setupReleaseYearChart and handed to the release-year chart, which shows it when a
     * bar is touched.
     */
    private Tooltip tooltipView;

    //Selected theme: 0 dark, 1 light, 2 custom
    int themeIndex;

    //Dark Theme colors
    private String darkTitleColor;
    /**
     * Every colour string here is passed to Color.parseColor in applyThemeColors, so it must be in
     * a form that method accepts, or it throws IllegalArgumentException.
     */
    private String darkIconColor;
    private String darkToolbarColor;
    private String darkStatusBarColor;
    private String darkBackgroundColor;
    private String darkTextColor;

    //Light Theme Colors
    private String lightTitleColor;
    private String lightIconColor;
    private String lightToolbarColor;
    private String lightStatusBarColor;
    private String lightBackgroundColor;
    private String lightTextColor;

    //Custom Theme Colors
    private String customTitleColor;
    private String customIconColor;
    private String customToolbarColor;
    private String customStatusBarColor;
    private String customBackgroundColor;
    private String customTextColor;

    /**
     * Parallel lists: the label at index i and the count at index i describe the same release
     * year, in ascending year order; both are final and only appended to, so filling them a second
     * time would duplicate every bar.
     */
    private final ArrayList<String> releaseYearLabels = new ArrayList<>();
    private final ArrayList<Float> releaseYearCounts = new ArrayList<>();

    /**
     * Each adapter is created only when its matching query has rows; otherwise it stays null and
     * its pager has no adapter.
     */
    GraphsAdapter finishedAdapter;
    GraphsAdapter addedAdapter;

    /**
     * Returns false without changes when the toolbar has no overflow icon; a null colour clears
     * any filter. MULTIPLY multiplies each icon pixel by the colour, so a white icon takes the
     * colour exactly, while darker pixels stay darker.
     */
    public static boolean tintOverflowIcon(Toolbar toolbar, @Nullable Integer color) {
        Drawable drawable = toolbar.getOverflowIcon();
        if (drawable == null) {
            return false;
        }

        drawable.setColorFilter(color == null ? null : new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        return true;
    }

    /**
     * Calendar.getInstance uses the device's default time zone, so the year and month read from a
     * date depend on that zone, for example near midnight on New Year's Eve.
     */
    private Calendar toCalendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    //Get stored custom theme colors
    private void loadCustomThemeColors() {
        customTheme.getThemeName();
        // Only these six getters feed fields that applyThemeColors later reads; the content-header
        // colour becomes the text colour for the section title and the empty-view texts.
        customTitleColor = customTheme.getToolbarTitle();
        customIconColor = customTheme.getToolbarIcon();
        customToolbarColor = customTheme.getToolbarBackground();
        customStatusBarColor = customTheme.getToolbarStatusBar();
        customBackgroundColor = customTheme.getContentBackground();
        customTextColor = customTheme.getContentHeader();
        customTheme.getDividerColor();
        customTheme.getAddEditButtonColor();
        customTheme.getAddEditButtonTextColor();
        customTheme.getToolbarSubtitle();
    }

    //Get stored dark theme colors
    private void loadDarkThemeColors() {
        darkTheme.getThemeName();
        // Same field mapping as the custom theme: title, icon, toolbar, status bar, background and
        // text colour.
        darkTitleColor = darkTheme.getToolbarTitle();
        darkIconColor = darkTheme.getToolbarIcon();
        darkToolbarColor = darkTheme.getToolbarBackground();
        darkStatusBarColor = darkTheme.getToolbarStatusBar();
        darkBackgroundColor = darkTheme.getContentBackground();
        darkTextColor = darkTheme.getContentHeader();
        darkTheme.getDividerColor();
        darkTheme.getAddEditButtonColor();
        darkTheme.getAddEditButtonTextColor();
        darkTheme.getToolbarSubtitle();
    }

    //Get stored light theme colors
    private void loadLightThemeColors() {
        lightTheme.getThemeName();
        // Same field mapping for the light theme; these six fields are read in case 1 of
        // applyThemeColors.
        lightTitleColor = lightTheme.getToolbarTitle();
        lightIconColor = lightTheme.getToolbarIcon();
        lightToolbarColor = lightTheme.getToolbarBackground();
        lightStatusBarColor = lightTheme.getToolbarStatusBar();
        lightBackgroundColor = lightTheme.getContentBackground();
        lightTextColor = lightTheme.getContentHeader();
        lightTheme.getDividerColor();
        lightTheme.getAddEditButtonColor();
        lightTheme.getAddEditButtonTextColor();
        lightTheme.getToolbarSubtitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and the Realm must be open before any
        // query; applyThemeColors runs at the very end so it can use the fields filled here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphs);
        ButterKnife.bind(this);

        //Get user settings from database
        realm = Realm.getDefaultInstance();
        // findFirst returns null when there is no UserSettings row, and the next line needs the
        // row to be present.
        settings = realm.where(UserSettings.class).findFirst();
        themeIndex = settings.getThemeInt();

        //Get theme settings from database
        darkTheme = realm.where(ThemeSettings.class).equalTo("ThemeName", "darkTheme").findFirst();
        lightTheme = realm.where(ThemeSettings.class).equalTo("ThemeName", "lightTheme").findFirst();
        customTheme = realm.where(ThemeSettings.class).equalTo("ThemeName", "customTheme").findFirst();

        // The three loads only read from their own theme object, so their relative order does not
        // matter, but all three must run before applyThemeColors.
        loadDarkThemeColors();

        loadLightThemeColors();

        loadCustomThemeColors();

        //Setup Toolbar
        setSupportActionBar(graphsToolbar);
        //Adds back arrow to actionbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // bound toolbar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.graphs_title);

        // All games; this result is used only to choose between the empty view and the graphs.
        RealmQuery<Game> gameRealmQuery = realm.where(Game.class);
        RealmResults<Game> realmGames = gameRealmQuery.findAll();

        // With no games, every graph container is hidden and no adapter or chart is built;
        // applyThemeColors still runs afterwards, so the empty-view texts get the theme colour.
        if (realmGames.size() == 0) {
            graphsEmptyView.setVisibility(View.VISIBLE);
            graphsScroll.setVisibility(View.GONE);
            graphsLinear.setVisibility(View.GONE);
            viewpager_finished.setVisibility(View.GONE);
            viewpager_added.setVisibility(View.GONE);
            indicator_finished.setVisibility(View.GONE);
            indicator_added.setVisibility(View.GONE);
        } else {
            graphsEmptyView.setVisibility(View.GONE);
            graphsScroll.setVisibility(View.VISIBLE);
            graphsLinear.setVisibility(View.VISIBLE);
            // Games with playStatus 3 only decide whether the finished pager is visible. Its
            // adapter is built later from a narrower query that also needs finishedDate, so the
            // pager can be visible with no adapter when no completed game has a finishedDate.
            RealmQuery<Game> completedRealmQuery = realm.where(Game.class);
            completedRealmQuery.equalTo("playStatus", 3);
            RealmResults<Game> completedResults = completedRealmQuery.findAll();

            if (completedResults.size() == 0) {
                viewpager_finished.setVisibility(View.GONE);
                indicator_finished.setVisibility(View.GONE);
            } else {
                viewpager_finished.setVisibility(View.VISIBLE);
                indicator_finished.setVisibility(View.VISIBLE);
            }

            // The added pager is shown whenever any game exists, even if no game has addedOn, in
            // which case no adapter is attached.
            viewpager_added.setVisibility(View.VISIBLE);
            indicator_added.setVisibility(View.VISIBLE);

            RealmQuery<Game> withYears = realm.where(Game.class);
            withYears.isNotNull("releaseYear");
            RealmResults<Game> gamesWithYears = withYears.findAll();

            // The release-year card, title and chart are hidden together when no game has a
            // releaseYear; otherwise the two lists are filled first and the chart is built from
            // them.
            if (gamesWithYears.isEmpty()) {
                graphsReleaseYearCardview.setVisibility(View.GONE);
                graphsReleaseYearTitle.setVisibility(View.GONE);
                graphsBarHorizontalReleaseYearChart.setVisibility(View.GONE);
            } else {
                graphsReleaseYearCardview.setVisibility(View.VISIBLE);
                graphsReleaseYearTitle.setVisibility(View.VISIBLE);
                graphsBarHorizontalReleaseYearChart.setVisibility(View.VISIBLE);
                loadReleaseYearData();
                setupReleaseYearChart();
            }

            //Finished Games
            RealmQuery<Game> finishedGames = realm.where(Game.class);
            // Requiring a non-null finishedDate means toCalendar is never handed a null date in
            // the loops below.
            finishedGames.equalTo("playStatus", 3);
            finishedGames.isNotNull("finishedDate");
            RealmResults<Game> realmFinishedGames = finishedGames.findAll();
            if (!realmFinishedGames.isEmpty()) {
                // The twelve counters are declared outside the year loop, so they are reused for
                // each year and must be reset after each YearStats is built.
                int january = 0;
                int february = 0;
                int march = 0;
                int april = 0;
                int may = 0;
                int june = 0;
                int july = 0;
                int august = 0;
                int september = 0;
                int october = 0;
                int november = 0;
                int december = 0;
                ArrayList<String> finishedDates = new ArrayList<>();

                // First pass: collects each distinct finishing year once, as a string. Example:
                // finish dates in 2021, 2023 and 2021 give ["2021", "2023"].
                for (Game game : realmFinishedGames) {
                    Date finishedDate = game.getFinishedDate();
                    Calendar calendar = toCalendar(finishedDate);

                    int year = calendar.get(Calendar.YEAR);
                    String date = String.valueOf(year);
                    if (!finishedDates.contains(date)) {
                        finishedDates.add(date);
                    }
                }

                if (!finishedDates.isEmpty()) {
                    //Sort newest year first
                    Collections.sort(finishedDates);
                    Collections.sort(finishedDates, Collections.reverseOrder());
                }

                ArrayList<YearStats> yearStats = new ArrayList<>();
                // Second pass: for each year, all finished games are scanned again, so the cost is
                // years times games. Calendar.MONTH is zero-based, so 0 counts as January and 11
                // as December. Example: two games finished in March 2023 give march = 2 for the
                // "2023" entry.
                for (String year : finishedDates) {
                    for (Game game : realmFinishedGames) {
                        Date finishedDate = game.getFinishedDate();
                        Calendar calendar = toCalendar(finishedDate);
                        if (calendar.get(Calendar.YEAR) == Integer.parseInt(year)) {
                            if (calendar.get(Calendar.MONTH) == 0) {
                                january = january + 1;
                            } else if (calendar.get(Calendar.MONTH) == 1) {
                                february = february + 1;
                            } else if (calendar.get(Calendar.MONTH) == 2) {
                                march = march + 1;
                            } else if (calendar.get(Calendar.MONTH) == 3) {
                                april = april + 1;
                            } else if (calendar.get(Calendar.MONTH) == 4) {
                                may = may + 1;
                            } else if (calendar.get(Calendar.MONTH) == 5) {
                                june = june + 1;
                            } else if (calendar.get(Calendar.MONTH) == 6) {
                                july = july + 1;
                            } else if (calendar.get(Calendar.MONTH) == 7) {
                                august = august + 1;
                            } else if (calendar.get(Calendar.MONTH) == 8) {
                                september = september + 1;
                            } else if (calendar.get(Calendar.MONTH) == 9) {
                                october = october + 1;
                            } else if (calendar.get(Calendar.MONTH) == 10) {
                                november = november + 1;
                            } else if (calendar.get(Calendar.MONTH) == 11) {
                                december = december + 1;
                            }
                        }
                    }

                    // The second argument is 0 here and 1 in the added-games section; that value
                    // is the only difference between how the two YearStats lists are built.
                    yearStats.add(new YearStats(year, 0, january, february, march, april, may, june, july, august, september, october, november, december));

                    // Without this reset, each later year's counts would also include the counts
                    // of every year processed before it.
                    january = 0;
                    february = 0;
                    march = 0;
                    april = 0;
                    may = 0;
                    june = 0;
                    july = 0;
                    august = 0;
                    september = 0;
                    october = 0;
                    november = 0;
                    december = 0;
                }

                // The list is newest year first, so the pager opens on the latest year's page.
                finishedAdapter = new GraphsAdapter(this, yearStats, settings);
                viewpager_finished.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
                viewpager_finished.setAdapter(finishedAdapter);

                // Keeps one page on each side laid out, so neighbouring pages exist while the
                // transformer shifts them into view.
                viewpager_finished.setOffscreenPageLimit(1);

                // Both dimensions are read in whole pixels and used by the transformer below to
                // decide how far neighbouring pages peek in.
                float pageMargin = getResources().getDimensionPixelOffset(R.dimen.pageMargin);
                float offset = getResources().getDimensionPixelOffset(R.dimen.offset);
                viewpager_finished.setPageTransformer(new ViewPager2.PageTransformer() {
                    @Override
                    public void transformPage(@NonNull View page, float position) {
                        // position is the page's distance from the current page in page widths: 0
                        // for the current page, -1 to the left, 1 to the right. Each page is
                        // shifted back toward the centre by 2 * offset + pageMargin pixels per
                        // page. Example: offset 20 and pageMargin 10 give a translation of -50 px
                        // at position 1. Under RTL, pages are laid out mirrored, so the sign is
                        // flipped.
                        float myOffset = position * -(2 * offset + pageMargin);
                        if (viewpager_finished.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                            if (ViewCompat.getLayoutDirection(viewpager_finished) == View.LAYOUT_DIRECTION_RTL) {
                                page.setTranslationX(-myOffset);
                            } else {
                                page.setTranslationX(myOffset);
                            }
                        } else {
                            page.setTranslationY(myOffset);
                        }
                    }
                });
                // Attached after setAdapter, so the indicator can read the page count from the
                // pager's adapter.
                indicator_finished.setViewPager(viewpager_finished);


            }

            //Games Added
            RealmQuery<Game> gamesAdded = realm.where(Game.class);
            // Counts every game that has an addedOn date, whatever its play status; the non-null
            // filter keeps null dates out of toCalendar.
            gamesAdded.isNotNull("addedOn");
            RealmResults<Game> realmGamesAdded = gamesAdded.findAll();

            if (!realmGamesAdded.isEmpty()) {
                int january = 0;
                int february = 0;
                int march = 0;
                int april = 0;
                int may = 0;
                int june = 0;
                int july = 0;
                int august = 0;
                int september = 0;
                int october = 0;
                int november = 0;
                int december = 0;
                ArrayList<String> addedYears = new ArrayList<>();

                // First pass: each distinct year of addedOn is collected once as a string, using
                // the same dedupe as the finished section.
                for (Game game : realmGamesAdded) {
                    Date addedOn = game.getAddedOn();
                    Calendar calendar = toCalendar(addedOn);

                    int year = calendar.get(Calendar.YEAR);
                    String date = String.valueOf(year);
                    if (!addedYears.contains(date)) {
                        addedYears.add(date);
                    }
                }

                if (!addedYears.isEmpty()) {
                    //Sort newest year first
                    Collections.sort(addedYears);
                    Collections.sort(addedYears, Collections.reverseOrder());
                }

                ArrayList<YearStats> yearStats = new ArrayList<>();

                // Each year rescans all added games and fills the shared month counters, which are
                // reset after the year's YearStats is added.
                for (String year : addedYears) {

                    for (Game game : realmGamesAdded) {
                        Date addedOn = game.getAddedOn();
                        Calendar calendar = toCalendar(addedOn);
                        if (calendar.get(Calendar.YEAR) == Integer.parseInt(year)) {
                            if (calendar.get(Calendar.MONTH) == 0) {
                                january = january + 1;
                            } else if (calendar.get(Calendar.MONTH) == 1) {
                                february = february + 1;
                            } else if (calendar.get(Calendar.MONTH) == 2) {
                                march = march + 1;
                            } else if (calendar.get(Calendar.MONTH) == 3) {
                                april = april + 1;
                            } else if (calendar.get(Calendar.MONTH) == 4) {
                                may = may + 1;
                            } else if (calendar.get(Calendar.MONTH) == 5) {
                                june = june + 1;
                            } else if (calendar.get(Calendar.MONTH) == 6) {
                                july = july + 1;
                            } else if (calendar.get(Calendar.MONTH) == 7) {
                                august = august + 1;
                            } else if (calendar.get(Calendar.MONTH) == 8) {
                                september = september + 1;
                            } else if (calendar.get(Calendar.MONTH) == 9) {
                                october = october + 1;
                            } else if (calendar.get(Calendar.MONTH) == 10) {
                                november = november + 1;
                            } else if (calendar.get(Calendar.MONTH) == 11) {
                                december = december + 1;
                            }
                        }
                    }

                    // The second argument is 1, which separates these added-game stats from the
                    // finished-game stats built with 0.
                    yearStats.add(new YearStats(year, 1, january, february, march, april, may, june, july, august, september, october, november, december));

                    january = 0;
                    february = 0;
                    march = 0;
                    april = 0;
                    may = 0;
                    june = 0;
                    july = 0;
                    august = 0;
                    september = 0;
                    october = 0;
                    november = 0;
                    december = 0;
                }

                addedAdapter = new GraphsAdapter(this, yearStats, settings);
                viewpager_added.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
                viewpager_added.setAdapter(addedAdapter);

                // Keeps three pages on each side laid out, compared with one for the finished
                // pager.
                viewpager_added.setOffscreenPageLimit(3);

                float pageMargin = getResources().getDimensionPixelOffset(R.dimen.pageMargin);
                float offset = getResources().getDimensionPixelOffset(R.dimen.offset);
                // The same peek transformer as the finished pager, reading this pager's own
                // orientation and layout direction.
                viewpager_added.setPageTransformer(new ViewPager2.PageTransformer() {
                    @Override
                    public void transformPage(@NonNull View page, float position) {
                        float myOffset = position * -(2 * offset + pageMargin);
                        if (viewpager_added.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                            if (ViewCompat.getLayoutDirection(viewpager_added) == View.LAYOUT_DIRECTION_RTL) {
                                page.setTranslationX(-myOffset);
                            } else {
                                page.setTranslationX(myOffset);
                            }
                        } else {
                            page.setTranslationY(myOffset);
                        }
                    }
                });

                // The indicator is attached only after the adapter exists, so it reflects the
                // number of added-games years.
                indicator_added.setViewPager(viewpager_added);
            }

        }
        applyThemeColors();
    }

    /**
     * themeIndex 0, 1 and 2 select the dark, light and custom colour fields; any other value falls
     * to default and leaves the layout's own colours. Each case colours the toolbar title,
     * background, overflow icon and back arrow, then the status bar, the three background
     * containers and the three texts.
     */
    private void applyThemeColors() {
        switch (themeIndex) {
            //Dark theme
            case 0:

                graphsToolbar.setTitleTextColor(Color.parseColor(darkTitleColor));
                graphsToolbar.setBackgroundColor(Color.parseColor(darkToolbarColor));
                tintOverflowIcon(graphsToolbar, Color.parseColor(darkIconColor));

                // VectorMasterDrawable lets a path named in the vector XML be recoloured at
                // runtime, so the back arrow takes the icon colour; "back_arrow" must match a path
                // name in that resource.
                VectorMasterDrawable darkThemeDrawable = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
                darkThemeDrawable.getPathModelByName("back_arrow").setFillColor(Color.parseColor(darkIconColor));
                graphsToolbar.setNavigationIcon(darkThemeDrawable);

                Window darkThemeWindow = this.getWindow();
                // Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                // what Android needs for setStatusBarColor to take effect.
                darkThemeWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                darkThemeWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                darkThemeWindow.setStatusBarColor(Color.parseColor(darkStatusBarColor));

                // The root, the linear container and the scroll view all get the same background,
                // so no layer shows a different colour behind the charts.
                graphsConstraint.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                graphsLinear.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                graphsScroll.setBackgroundColor(Color.parseColor(darkBackgroundColor));

                graphsReleaseYearTitle.setTextColor(Color.parseColor(darkTextColor));
                graphsEmptyViewTitleText.setTextColor(Color.parseColor(darkTextColor));
                graphsNotesEmptyViewHintText.setTextColor(Color.parseColor(darkTextColor));

                break;
            //Light theme
            case 1:

                graphsToolbar.setTitleTextColor(Color.parseColor(lightTitleColor));
                graphsToolbar.setBackgroundColor(Color.parseColor(lightToolbarColor));
                tintOverflowIcon(graphsToolbar, Color.parseColor(lightIconColor));

                VectorMasterDrawable lightThemeDrawable = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
                lightThemeDrawable.getPathModelByName("back_arrow").setFillColor(Color.parseColor(lightIconColor));
                graphsToolbar.setNavigationIcon(lightThemeDrawable);

                Window lightThemeWindow = this.getWindow();
                // Same window flags as the dark case, needed before the status bar colour is set.
                lightThemeWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                lightThemeWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                lightThemeWindow.setStatusBarColor(Color.parseColor(lightStatusBarColor));

                graphsConstraint.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                graphsLinear.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                graphsScroll.setBackgroundColor(Color.parseColor(lightBackgroundColor));

                graphsReleaseYearTitle.setTextColor(Color.parseColor(lightTextColor));
                graphsEmptyViewTitleText.setTextColor(Color.parseColor(lightTextColor));
                graphsNotesEmptyViewHintText.setTextColor(Color.parseColor(lightTextColor));

                break;
            //Custom theme
            case 2:

                graphsToolbar.setTitleTextColor(Color.parseColor(customTitleColor));
                graphsToolbar.setBackgroundColor(Color.parseColor(customToolbarColor));
                tintOverflowIcon(graphsToolbar, Color.parseColor(customIconColor));

                VectorMasterDrawable customThemeDrawable = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
                customThemeDrawable.getPathModelByName("back_arrow").setFillColor(Color.parseColor(customIconColor));
                graphsToolbar.setNavigationIcon(customThemeDrawable);

                Window customThemeWindow = this.getWindow();
                // Same window flags, so the custom status bar colour is drawn.
                customThemeWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                customThemeWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                customThemeWindow.setStatusBarColor(Color.parseColor(customStatusBarColor));

                graphsConstraint.setBackgroundColor(Color.parseColor(customBackgroundColor));
                graphsLinear.setBackgroundColor(Color.parseColor(customBackgroundColor));
                graphsScroll.setBackgroundColor(Color.parseColor(customBackgroundColor));

                graphsReleaseYearTitle.setTextColor(Color.parseColor(customTextColor));
                graphsEmptyViewTitleText.setTextColor(Color.parseColor(customTextColor));
                graphsNotesEmptyViewHintText.setTextColor(Color.parseColor(customTextColor));

                break;
            // An index outside 0 to 2 applies no colours.
            default:
                break;

        }
    }

    /**
     * Fills the two parallel lists: distinct releaseYear values in ascending order become the
     * labels, and then each label's game count is added. Example: games released "2019", "2020"
     * and "2019" give labels ["2019", "2020"] and counts [2.0, 1.0].
     */
    private void loadReleaseYearData() {
        // findAll followed by where() builds a new query over the full result set, which is then
        // narrowed to games with a release year.
        RealmQuery<Game> getGames = realm.where(Game.class).findAll().where();
        getGames.isNotNull("releaseYear");
        RealmResults<Game> games = getGames.findAll();

        ArrayList<Game> gamesList = new ArrayList<>();
        gamesList.addAll(games);

        if (!gamesList.isEmpty()) {
            RealmQuery<Game> sortYearQuery = games.where();
            // distinct keeps one Game per releaseYear value; the later sort on releaseYear orders
            // those values ascending, so the bars run from the oldest to the newest year.
            sortYearQuery.distinct("releaseYear");
            RealmResults<Game> sortedResults = sortYearQuery.findAll();
            RealmResults<Game> sortedYears = sortedResults.sort("releaseYear", Sort.ASCENDING);

            ArrayList<Game> sortedYearList = new ArrayList<>();
            sortedYearList.addAll(sortedYears);

            for (int i = 0; i < sortedYearList.size(); i++) {
                // Only the year string of each distinct game is kept, which makes the label list
                // exactly the set of release years.
                String year = sortedYearList.get(i).getReleaseYear();
                releaseYearLabels.add(year);
            }

            ArrayList<Float> labelIdsLabels = new ArrayList<>();

            int index = 0;
            while (index < releaseYearLabels.size()) {
                // Each label triggers a full count over all games, so building the lists costs
                // labels times games.
                float labels = countGamesByReleaseYear(releaseYearLabels.get(index));
                labelIdsLabels.add(labels);
                index++;
            }

            // The counts are appended in the same order as the labels, keeping the two lists
            // index-aligned.
            releaseYearCounts.addAll(labelIdsLabels);
        }

    }

    /**
     * Opens a separate Realm instance in try-with-resources, which closes it on return. It reloads
     * every game with a non-null releaseYear and counts case-insensitive matches to the label. It
     * returns a float because the chart takes float values.
     */
    private float countGamesByReleaseYear(String label) {
        float count = 0;

        try (Realm realm = Realm.getDefaultInstance()) {

            RealmQuery<Game> getGames = realm.where(Game.class).findAll().where();
            getGames.isNotNull("releaseYear");
            RealmResults<Game> games = getGames.findAll();

            ArrayList<Game> gamesList = new ArrayList<>();
            gamesList.addAll(games);

            int index = 0;
            while (index < gamesList.size()) {
                String year = gamesList.get(index).getReleaseYear();

                // year is never null here because the query filtered out null releaseYear values.
                if (year.equalsIgnoreCase(label)) {
                    count++;
                }

                index++;
            }

            return count;
        }
    }

    /**
     * loadReleaseYearData must have run first, and both lists must have the same length, because
     * BarSet pairs labels and values by index.
     */
    private void setupReleaseYearChart() {

        int releaseYearBarColor = Color.parseColor(settings.getStatisticsBackgroundColor());
        int releaseYearTextColor = Color.parseColor(settings.getStatisticsTextColor());

        //Release Year Bar Chart
        Object[] LabelObject = releaseYearLabels.toArray();
        // Arrays.copyOf with String[].class turns the Object array into the String array that
        // BarSet needs; every element is already a String.
        String[] labelIds = Arrays.copyOf(LabelObject, LabelObject.length, String[].class);
        float[] labels = new float[releaseYearCounts.size()];
        int index = 0;
        // index is increased before the write, so labels[index - 1] fills slots 0 to n-1 in list
        // order. A null entry would become NaN, but countGamesByReleaseYear always returns a
        // number.
        for (Float value : releaseYearCounts) {
            index = index + 1;
            labels[index - 1] = value != null ? value : Float.NaN;
        }

        BarSet releaseYearBarSet = new BarSet(labelIds, labels);
        // The bars use the statistics text colour, while the card and chart backgrounds use the
        // statistics background colour, so the bars contrast with what is behind them; an alpha of
        // 0.6 makes them 60% opaque.
        releaseYearBarSet.setColor(releaseYearTextColor);
        releaseYearBarSet.setAlpha(0.6f);

        graphsBarHorizontalReleaseYearChart.addData(releaseYearBarSet);

        graphsBarHorizontalReleaseYearChart.setXAxis(false);
        graphsBarHorizontalReleaseYearChart.setYAxis(false);

        // With horizontal bars, the Y-axis labels show the release years beside each bar, and NONE
        // hides the numeric value labels.
        graphsBarHorizontalReleaseYearChart.setYLabels(AxisController.LabelPosition.OUTSIDE);
        graphsBarHorizontalReleaseYearChart.setXLabels(AxisController.LabelPosition.NONE);

        Typeface font = Typeface.DEFAULT_BOLD;
        graphsBarHorizontalReleaseYearChart.setTypeface(font);

        // The "#" pattern prints values without a fractional part, so a count of 2.0 shows as "2".
        DecimalFormat releaseYearFormat = new DecimalFormat();
        releaseYearFormat.applyPattern("#");
        graphsBarHorizontalReleaseYearChart.setLabelsFormat(releaseYearFormat);

        graphsBarHorizontalReleaseYearChart.setRoundCorners(4);

        graphsBarHorizontalReleaseYearChart.setBarSpacing(20);

        // The card and the chart share one background colour, so the chart blends into its card.
        graphsReleaseYearCardview.setCardBackgroundColor(releaseYearBarColor);

        graphsBarHorizontalReleaseYearChart.setBackgroundColor(releaseYearBarColor);

        graphsBarHorizontalReleaseYearChart.setLabelsColor(releaseYearTextColor);
        graphsBarHorizontalReleaseYearChart.setAxisColor(releaseYearTextColor);

        graphsBarHorizontalReleaseYearChart.setLabelsColor(releaseYearTextColor);

        // The tooltip layout must contain views with the IDs value and icon. Its text and icon use
        // the background colour, while its own background, from createTooltipBackground, uses the
        // text colour: the reverse of the chart.
        tooltipView = new Tooltip(this, R.layout.linechart_three_tooltip, R.id.value);

        tooltipView.setBackground(createTooltipBackground());
        TextView textview = tooltipView.findViewById(R.id.value);
        textview.setTextColor(releaseYearBarColor);
        ImageView icon = tooltipView.findViewById(R.id.icon);
        icon.setColorFilter(releaseYearBarColor);

        tooltipView.setVerticalAlignment(Tooltip.Alignment.BOTTOM_TOP);
        // Tools.fromDpToPx converts the 58 by 25 dp tooltip size into pixels for the current
        // screen density.
        tooltipView.setDimensions((int) Tools.fromDpToPx(58),
                (int) Tools.fromDpToPx(25));

        if (Build.VERSION.SDK_INT >= 14) {
            // The tooltip fades and scales from 0 to 1 on enter and back to 0 on exit, over 200 ms
            // each.
            tooltipView.setEnterAnimation(
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1)
            ).setDuration(200);

            tooltipView.setExitAnimation(
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 0),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0)
            ).setDuration(200);

            // The pivot is at half of 65 dp horizontally and at 25 dp, the tooltip's height,
            // vertically, so the scaling animations grow from and shrink toward the bottom edge.
            tooltipView.setPivotX(Tools.fromDpToPx(65) / 2);
            tooltipView.setPivotY(Tools.fromDpToPx(25));
        }

        graphsBarHorizontalReleaseYearChart.setTooltips(tooltipView);

        // show is called last, after the data, labels, colours and tooltip have all been set on
        // the chart.
        graphsBarHorizontalReleaseYearChart.show();

    }

    /**
     * Opens its own Realm instance to read the statistics text colour and closes it on return.
     * setCornerRadii takes eight values, an x and y radius for each of the four corners, so all
     * corners get the same 4 dp rounding.
     */
    public GradientDrawable createTooltipBackground() {
        try (Realm realm = Realm.getDefaultInstance()) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String color = settings.getStatisticsTextColor();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            float radius = com.seltador.gamebacklogapp.Adapters.ImageRecyclerAdapter.dpToPx(4);
            gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            gradientDrawable.setColor(Color.parseColor(color));
            return gradientDrawable;
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the back arrow enabled in onCreate; it goes back like the system
        // back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // realm is null only if onCreate did not reach Realm.getDefaultInstance; closing it
        // releases the instance opened for this activity.
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

}
