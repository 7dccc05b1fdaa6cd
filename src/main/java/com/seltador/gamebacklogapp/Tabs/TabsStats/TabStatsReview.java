/*
 * Shows a statistics tab that counts games by rating and by difficulty, and gives each count with
 * its share of all games. onCreateView binds the views and reads the user settings and three named
 * themes from the default Realm. It colors the page from the selected theme and from the
 * statistics colors in settings, then fills the rating rows (ratings 0 to 5) and the difficulty
 * rows (difficulties 1 to 5). The count helpers and color helpers each open and close a
 * short-lived Realm. The settings and theme objects come from the fragment's own instance, which
 * stays open until onDestroyView.
 */
package com.seltador.gamebacklogapp.Tabs.TabsStats;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.R;

import app.model.Game;
import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.DecimalFormat;

public class TabStatsReview extends Fragment {

    /**
     * Owned by this fragment: opened in onCreateView and closed in onDestroyView. The count helpers and color
     * helpers open and close their own instances instead.
     */
    Realm realm;
    /**
     * First UserSettings row from the fragment's Realm; only its theme number is read here, during
     * setup in onCreateView.
     */
    private UserSettings settings;
    /**
     * Managed theme rows found by ThemeName "darkTheme", "lightTheme" and "customTheme". Each must
     * exist, because the load methods call getters on them directly, and none can be read after
     * the fragment's realm is closed in onDestroyView.
     */
    ThemeSettings darkTheme;
    ThemeSettings lightTheme;
    ThemeSettings customTheme;
    /**
     * Picks the palette in applyThemeColors: 0 is dark, 1 is light, 2 is custom. Any other value
     * leaves the backgrounds and section titles at their layout defaults.
     */
    int themeIndex;
    /**
     * Color strings copied from each theme's content background and content header by the load
     * methods. Only the pair for the selected theme is parsed, and it must be a format
     * Color.parseColor accepts or applyThemeColors throws IllegalArgumentException.
     */
    private String darkBackgroundColor, darkTextColor;
    private String lightBackgroundColor, lightTextColor;
    private String customBackgroundColor, customTextColor;
    /**
     * Filled by ButterKnife.bind in onCreateView from tab_fragment_stats_review. A required id
     * missing from that layout makes binding fail, and none of these fields can be used before
     * that call.
     */
    @BindView(R.id.statsDifficultyRelativeLayout)
    RelativeLayout statsDifficultyRelativeLayout;
    @BindView(R.id.statsRatingRelativeLayout)
    RelativeLayout statsRatingRelativeLayout;
    @BindView(R.id.stats_review_relative)
    RelativeLayout stats_review_relative;
    @BindView(R.id.stats_review_inner_relative)
    RelativeLayout stats_review_inner_relative;
    @BindView(R.id.stats_scrollview)
    ScrollView stats_scrollview;
    /**
     * Rating section: for each rating from 5 down to 0 there is a label (_info), a count (_num)
     * and a share of all games (_percent).
     */
    @BindView(R.id.stats_title_rating)
    TextView stats_title_rating;
    @BindView(R.id.stats_title_rating_5_info)
    TextView stats_title_rating_5_info;
    @BindView(R.id.stats_title_rating_4_info)
    TextView stats_title_rating_4_info;
    @BindView(R.id.stats_title_rating_3_info)
    TextView stats_title_rating_3_info;
    @BindView(R.id.stats_title_rating_2_info)
    TextView stats_title_rating_2_info;
    @BindView(R.id.stats_title_rating_1_info)
    TextView stats_title_rating_1_info;
    @BindView(R.id.stats_title_rating_0_info)
    TextView stats_title_rating_0_info;
    @BindView(R.id.stats_rating_5_num)
    TextView stats_rating_5_num;
    @BindView(R.id.stats_rating_4_num)
    TextView stats_rating_4_num;
    @BindView(R.id.stats_rating_3_num)
    TextView stats_rating_3_num;
    @BindView(R.id.stats_rating_2_num)
    TextView stats_rating_2_num;
    @BindView(R.id.stats_rating_1_num)
    TextView stats_rating_1_num;
    @BindView(R.id.stats_rating_0_num)
    TextView stats_rating_0_num;
    @BindView(R.id.stats_rating_5_percent)
    TextView stats_rating_5_percent;
    @BindView(R.id.stats_rating_4_percent)
    TextView stats_rating_4_percent;
    @BindView(R.id.stats_rating_3_percent)
    TextView stats_rating_3_percent;
    @BindView(R.id.stats_rating_2_percent)
    TextView stats_rating_2_percent;
    @BindView(R.id.stats_rating_1_percent)
    TextView stats_rating_1_percent;
    @BindView(R.id.stats_rating_0_percent)
    TextView stats_rating_0_percent;
    /**
     * Difficulty section: five levels, from very easy to very hard, each with a label, count and
     * percent view. onCreateView fills them from the stored difficulty values 1 to 5.
     */
    @BindView(R.id.stats_title_difficulty_veryeasy_info)
    TextView stats_title_difficulty_veryeasy_info;
    @BindView(R.id.stats_title_difficulty_easy_info)
    TextView stats_title_difficulty_easy_info;
    @BindView(R.id.stats_title_difficulty_normal_info)
    TextView stats_title_difficulty_normal_info;
    @BindView(R.id.stats_title_difficulty_hard_info)
    TextView stats_title_difficulty_hard_info;
    @BindView(R.id.stats_title_difficulty_veryhard_info)
    TextView stats_title_difficulty_veryhard_info;
    @BindView(R.id.stats_title_difficulty_veryeasy_num)
    TextView stats_title_difficulty_veryeasy_num;
    @BindView(R.id.stats_title_difficulty_easy_num)
    TextView stats_title_difficulty_easy_num;
    @BindView(R.id.stats_title_difficulty_normal_num)
    TextView stats_title_difficulty_normal_num;
    @BindView(R.id.stats_title_difficulty_hard_num)
    TextView stats_title_difficulty_hard_num;
    @BindView(R.id.stats_title_difficulty_veryhard_num)
    TextView stats_title_difficulty_veryhard_num;
    @BindView(R.id.stats_title_difficulty_veryeasy_percent)
    TextView stats_title_difficulty_veryeasy_percent;
    @BindView(R.id.stats_title_difficulty_easy_percent)
    TextView stats_title_difficulty_easy_percent;
    @BindView(R.id.stats_title_difficulty_normal_percent)
    TextView stats_title_difficulty_normal_percent;
    @BindView(R.id.stats_title_difficulty_hard_percent)
    TextView stats_title_difficulty_hard_percent;
    @BindView(R.id.stats_title_difficulty_veryhard_percent)
    TextView stats_title_difficulty_veryhard_percent;
    @BindView(R.id.stats_title_difficulty)
    TextView stats_title_difficulty;

    // Converts dp to pixels using the system display density
    public static float dpToPx(float dp) {
        // Static and needs no Context; the result is not rounded. Worked example: at density 2.0,
        // 4 dp gives 8.0 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }


    /**
     * Order matters here. ButterKnife must bind before any view is touched, and the realm and
     * theme rows must be read before the load methods copy their colors. Those colors must in turn
     * be set before applyThemeColors parses them. Returns the inflated view with every count and
     * percent filled in.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.tab_fragment_stats_review, container, false);
        ButterKnife.bind(this, view);

        // Kept in the field so the managed settings and theme objects read below stay usable while
        // the view exists; closed in onDestroyView.
        realm = Realm.getDefaultInstance();

        // findFirst returns null when there is no row, so the getThemeInt call below needs a
        // UserSettings row to exist.
        settings = realm.where(UserSettings.class).findFirst();
        // Each theme is looked up by its ThemeName with a separate query; if names repeat,
        // findFirst takes the first match.
        RealmQuery<ThemeSettings> query = realm.where(ThemeSettings.class);
        query.equalTo("ThemeName", "darkTheme");
        darkTheme = query.findFirst();

        RealmQuery<ThemeSettings> query2 = realm.where(ThemeSettings.class);
        query2.equalTo("ThemeName", "lightTheme");
        lightTheme = query2.findFirst();

        RealmQuery<ThemeSettings> query3 = realm.where(ThemeSettings.class);
        query3.equalTo("ThemeName", "customTheme");
        customTheme = query3.findFirst();

        themeIndex = settings.getThemeInt();

        // All three palettes are loaded, though applyThemeColors parses only the one that
        // themeIndex selects.
        loadDarkThemeColors();
        loadLightThemeColors();
        loadCustomThemeColors();

        applyThemeColors();
        // These two read the statistics colors from UserSettings through their own Realm
        // instances, independent of the theme chosen above.
        applyRoundedBackgrounds();
        applyTextColorsAndAlpha();


        // Each count runs its own query on the rating field. A game whose rating lies outside 0 to
        // 5 is counted in the total but in no row, so the six percentages can add up to less than
        // 100.
        int rating5 = countRating(5);
        int rating4 = countRating(4);
        int rating3 = countRating(3);
        int rating2 = countRating(2);
        int rating1 = countRating(1);
        int rating0 = countRating(0);
        int totalGames = countAllGames();
        // Widening to double makes the division below floating point; with int operands 1/3 would
        // truncate to 0.
        double doubleRating5 = rating5;
        double doubleRating4 = rating4;
        double doubleRating3 = rating3;
        double doubleRating2 = rating2;
        double doubleRating1 = rating1;
        double doubleRating0 = rating0;
        double doubleTotal = totalGames;
        String rating5Str = Integer.toString(rating5);
        String rating4Str = Integer.toString(rating4);
        String rating3Str = Integer.toString(rating3);
        String rating2Str = Integer.toString(rating2);
        String rating1Str = Integer.toString(rating1);
        String rating0Str = Integer.toString(rating0);
        String total = Integer.toString(totalGames);
        // At most one decimal place, a trailing zero is dropped, and rounding is half-even by
        // default. For example, 1 of 3 games is 33.333… and shows 33.3, 2 of 3 shows 66.7, and 2
        // of 4 is 50.0 and shows 50.
        DecimalFormat df = new DecimalFormat("#.#");
        // The count is divided before multiplying by 100. When totalGames is 0, every count is
        // also 0 and the division yields NaN, whose text the zero checks below overwrite.
        String percent5 = df.format((doubleRating5 / doubleTotal) * 100);
        String percent4 = df.format((doubleRating4 / doubleTotal) * 100);
        String percent3 = df.format((doubleRating3 / doubleTotal) * 100);
        String percent2 = df.format((doubleRating2 / doubleTotal) * 100);
        String percent1 = df.format((doubleRating1 / doubleTotal) * 100);
        String percent0 = df.format((doubleRating0 / doubleTotal) * 100);


        stats_rating_5_num.setText(rating5Str);
        stats_rating_5_percent.setText(percent5 + "%");
        stats_rating_4_num.setText(rating4Str);
        stats_rating_4_percent.setText(percent4 + "%");
        stats_rating_3_num.setText(rating3Str);
        stats_rating_3_percent.setText(percent3 + "%");
        stats_rating_2_num.setText(rating2Str);
        stats_rating_2_percent.setText(percent2 + "%");
        stats_rating_1_num.setText(rating1Str);
        stats_rating_1_percent.setText(percent1 + "%");
        stats_rating_0_num.setText(rating0Str);
        stats_rating_0_percent.setText(percent0 + "%");

        // A zero count forces "0%". With a positive total the format already gave "0", so this
        // changes the text only when there are no games at all.
        if (rating5 == 0)
            stats_rating_5_percent.setText("0%");
        if (rating4 == 0)
            stats_rating_4_percent.setText("0%");
        if (rating3 == 0)
            stats_rating_3_percent.setText("0%");
        if (rating2 == 0)
            stats_rating_2_percent.setText("0%");
        if (rating1 == 0)
            stats_rating_1_percent.setText("0%");
        if (rating0 == 0)
            stats_rating_0_percent.setText("0%");

        // Difficulty levels are the stored values 1 to 5. Difficulty 0 or any other value is not
        // counted here, so these shares can sum to less than 100 while still dividing by every
        // game.
        int veryeasy = countDifficulty(1);
        int easy = countDifficulty(2);
        int normal = countDifficulty(3);
        int hard = countDifficulty(4);
        int veryhard = countDifficulty(5);
        double veryEasyValue = veryeasy;
        double easyValue = easy;
        double normalValue = normal;
        double hardValue = hard;
        double veryHardValue = veryhard;
        String veryEasyStr = Integer.toString(veryeasy);
        String easyStr = Integer.toString(easy);
        String normalStr = Integer.toString(normal);
        String hardStr = Integer.toString(hard);
        String veryHardStr = Integer.toString(veryhard);
        // Uses the same one-decimal format and the same total as the rating rows. For example, 3
        // hard games out of 8 gives 37.5%.
        String veryEasyPercent = df.format((veryEasyValue / doubleTotal) * 100);
        String easyPercent = df.format((easyValue / doubleTotal) * 100);
        String normalPercent = df.format((normalValue / doubleTotal) * 100);
        String hardPercent = df.format((hardValue / doubleTotal) * 100);
        String veryHardPercent = df.format((veryHardValue / doubleTotal) * 100);
        stats_title_difficulty_veryeasy_num.setText(veryEasyStr);
        stats_title_difficulty_veryeasy_percent.setText(veryEasyPercent + "%");
        stats_title_difficulty_easy_num.setText(easyStr);
        stats_title_difficulty_easy_percent.setText(easyPercent + "%");
        stats_title_difficulty_normal_num.setText(normalStr);
        stats_title_difficulty_normal_percent.setText(normalPercent + "%");
        stats_title_difficulty_hard_num.setText(hardStr);
        stats_title_difficulty_hard_percent.setText(hardPercent + "%");
        stats_title_difficulty_veryhard_num.setText(veryHardStr);
        stats_title_difficulty_veryhard_percent.setText(veryHardPercent + "%");

        // Same zero override as the rating rows; it matters only when there are no games.
        if (veryeasy == 0)
            stats_title_difficulty_veryeasy_percent.setText("0%");
        if (easy == 0)
            stats_title_difficulty_easy_percent.setText("0%");
        if (normal == 0)
            stats_title_difficulty_normal_percent.setText("0%");
        if (hard == 0)
            stats_title_difficulty_hard_percent.setText("0%");
        if (veryhard == 0)
            stats_title_difficulty_veryhard_percent.setText("0%");



        return view;
    }

    /**
     * Of the values read, only the content background and content header are kept, as the custom
     * page background and the section title color. Requires customTheme to be non-null.
     */
    private void loadCustomThemeColors() {
        customTheme.getThemeName();
        customTheme.getToolbarTitle();
        customTheme.getToolbarSubtitle();
        customTheme.getToolbarIcon();
        customTheme.getToolbarBackground();
        customTheme.getToolbarStatusBar();
        customTheme.getTabBarText();
        customTheme.getTabBarBackground();
        customBackgroundColor = customTheme.getContentBackground();
        customTextColor = customTheme.getContentHeader();
        customTheme.isSearchViewDark();
        customTheme.isEditTextDark();
        customTheme.isPopupMenuDark();
        customTheme.getDividerColor();
        customTheme.getAddEditButtonColor();
        customTheme.getAddEditButtonTextColor();
    }

    /**
     * Same as the custom loader, applied to the dark theme row, which must be non-null.
     */
    private void loadDarkThemeColors() {
        darkTheme.getThemeName();
        darkTheme.getToolbarTitle();
        darkTheme.getToolbarSubtitle();
        darkTheme.getToolbarIcon();
        darkTheme.getToolbarBackground();
        darkTheme.getToolbarStatusBar();
        darkTheme.getTabBarText();
        darkTheme.getTabBarBackground();
        darkBackgroundColor = darkTheme.getContentBackground();
        darkTextColor = darkTheme.getContentHeader();
        darkTheme.isSearchViewDark();
        darkTheme.isEditTextDark();
        darkTheme.isPopupMenuDark();
        darkTheme.getDividerColor();
        darkTheme.getAddEditButtonColor();
        darkTheme.getAddEditButtonTextColor();
    }

    /**
     * Same as the custom loader, applied to the light theme row, which must be non-null.
     */
    private void loadLightThemeColors() {
        lightTheme.getThemeName();
        lightTheme.getToolbarTitle();
        lightTheme.getToolbarSubtitle();
        lightTheme.getToolbarIcon();
        lightTheme.getToolbarBackground();
        lightTheme.getToolbarStatusBar();
        lightTheme.getTabBarText();
        lightTheme.getTabBarBackground();
        lightBackgroundColor = lightTheme.getContentBackground();
        lightTextColor = lightTheme.getContentHeader();
        lightTheme.isSearchViewDark();
        lightTheme.isEditTextDark();
        lightTheme.isPopupMenuDark();
        lightTheme.getDividerColor();
        lightTheme.getAddEditButtonColor();
        lightTheme.getAddEditButtonTextColor();
    }

    /**
     * After this, settings and the theme objects can no longer be read. The next onCreateView
     * opens a new instance and loads them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }

    /**
     * Builds a new drawable on each call, so each panel gets its own instance. The background
     * color is read from UserSettings through a Realm that try-with-resources closes on return.
     * The drawable holds only the parsed int color, so it stays valid after the close.
     */
    public GradientDrawable createRoundedBackground() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String statisticsBgColor = settings.getStatisticsBackgroundColor();

            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);

            // 4 dp is converted once and used for every corner.
            float radius = dpToPx(4); // 4dp radius
            // Eight values: an x and a y radius for each corner, in the order top-left, top-right,
            // bottom-right, bottom-left. Equal values give plain round corners.
            shape.setCornerRadii(new float[]{radius, radius, radius, radius,
                    radius, radius, radius, radius});

            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for anything it doesn't recognize.
            shape.setColor(Color.parseColor(statisticsBgColor));

            return shape;
        }
    }

    /**
     * Returns the statistics text color string from the first UserSettings row, read through a
     * short-lived Realm. The Java String stays valid after the instance closes.
     */
    public String getTextColor() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserSettings settings = realm.where(UserSettings.class).findFirst();
            String statisticsTextColor = settings.getStatisticsTextColor();
            return statisticsTextColor;
        }
    }


    /**
     * Both panels get the settings background with rounded corners, independent of the theme
     * index.
     */
    private void applyRoundedBackgrounds() {
        statsRatingRelativeLayout.setBackground(createRoundedBackground());
        statsDifficultyRelativeLayout.setBackground(createRoundedBackground());
    }

    /**
     * Every statistics label, count and percent gets the same settings text color, then an opacity
     * by role: 0.90 for labels, 0.80 for counts and 0.70 for percents. Each getTextColor call
     * opens and closes its own Realm and parses the result again.
     */
    private void applyTextColorsAndAlpha() {
        // Set text colors for all TextViews
        stats_title_rating_5_info.setTextColor(Color.parseColor(getTextColor()));
        stats_title_rating_4_info.setTextColor(Color.parseColor(getTextColor()));
        stats_title_rating_3_info.setTextColor(Color.parseColor(getTextColor()));
        stats_title_rating_2_info.setTextColor(Color.parseColor(getTextColor()));
        stats_title_rating_1_info.setTextColor(Color.parseColor(getTextColor()));
        stats_title_rating_0_info.setTextColor(Color.parseColor(getTextColor()));
        stats_rating_5_num.setTextColor(Color.parseColor(getTextColor()));
        stats_rating_4_num.setTextColor(Color.parseColor(getTextColor()));
        stats_rating_3_num.setTextColor(Color.parseColor(getTextColor()));
        stats_rating_2_num.setTextColor(Color.parseColor(getTextColor()));
        stats_rating_1_num.setTextColor(Color.parseColor(getTextColor()));
        stats_rating_0_num.setTextColor(Color.parseColor(getTextColor()));
        stats_rating_5_percent.setTextColor(Color.parseColor(getTextColor()));
        stats_rating_4_percent.setTextColor(Color.parseColor(getTextColor()));
        stats_rating_3_percent.setTextColor(Color.parseColor(getTextColor()));
        stats_rating_2_percent.setTextColor(Color.parseColor(getTextColor()));
        stats_rating_1_percent.setTextColor(Color.parseColor(getTextColor()));
        stats_rating_0_percent.setTextColor(Color.parseColor(getTextColor()));
        stats_title_difficulty_veryeasy_info.setTextColor(Color.parseColor(getTextColor()));
        stats_title_difficulty_easy_info.setTextColor(Color.parseColor(getTextColor()));
        stats_title_difficulty_normal_info.setTextColor(Color.parseColor(getTextColor()));
        stats_title_difficulty_hard_info.setTextColor(Color.parseColor(getTextColor()));
        stats_title_difficulty_veryhard_info.setTextColor(Color.parseColor(getTextColor()));
        stats_title_difficulty_veryeasy_num.setTextColor(Color.parseColor(getTextColor()));
        stats_title_difficulty_easy_num.setTextColor(Color.parseColor(getTextColor()));
        stats_title_difficulty_normal_num.setTextColor(Color.parseColor(getTextColor()));
        stats_title_difficulty_hard_num.setTextColor(Color.parseColor(getTextColor()));
        stats_title_difficulty_veryhard_num.setTextColor(Color.parseColor(getTextColor()));
        stats_title_difficulty_veryeasy_percent.setTextColor(Color.parseColor(getTextColor()));
        stats_title_difficulty_easy_percent.setTextColor(Color.parseColor(getTextColor()));
        stats_title_difficulty_normal_percent.setTextColor(Color.parseColor(getTextColor()));
        stats_title_difficulty_hard_percent.setTextColor(Color.parseColor(getTextColor()));
        stats_title_difficulty_veryhard_percent.setTextColor(Color.parseColor(getTextColor()));

        // Set alpha for rating information views
        stats_title_rating_5_info.setAlpha(0.90f);
        stats_title_rating_4_info.setAlpha(0.90f);
        stats_title_rating_3_info.setAlpha(0.90f);
        stats_title_rating_2_info.setAlpha(0.90f);
        stats_title_rating_1_info.setAlpha(0.90f);
        stats_title_rating_0_info.setAlpha(0.90f);

        // Set alpha for number views
        stats_rating_5_num.setAlpha(0.80f);
        stats_rating_4_num.setAlpha(0.80f);
        stats_rating_3_num.setAlpha(0.80f);
        stats_rating_2_num.setAlpha(0.80f);
        stats_rating_1_num.setAlpha(0.80f);
        stats_rating_0_num.setAlpha(0.80f);

        // Set alpha for percent views
        stats_rating_5_percent.setAlpha(0.70f);
        stats_rating_4_percent.setAlpha(0.70f);
        stats_rating_3_percent.setAlpha(0.70f);
        stats_rating_2_percent.setAlpha(0.70f);
        stats_rating_1_percent.setAlpha(0.70f);
        stats_rating_0_percent.setAlpha(0.70f);

        // Set alpha for difficulty information views
        stats_title_difficulty_veryeasy_info.setAlpha(0.90f);
        stats_title_difficulty_easy_info.setAlpha(0.90f);
        stats_title_difficulty_normal_info.setAlpha(0.90f);
        stats_title_difficulty_hard_info.setAlpha(0.90f);
        stats_title_difficulty_veryhard_info.setAlpha(0.90f);

        // Set alpha for difficulty number views
        stats_title_difficulty_veryeasy_num.setAlpha(0.80f);
        stats_title_difficulty_easy_num.setAlpha(0.80f);
        stats_title_difficulty_normal_num.setAlpha(0.80f);
        stats_title_difficulty_hard_num.setAlpha(0.80f);
        stats_title_difficulty_veryhard_num.setAlpha(0.80f);

        // Set alpha for difficulty percent views
        stats_title_difficulty_veryeasy_percent.setAlpha(0.70f);
        stats_title_difficulty_easy_percent.setAlpha(0.70f);
        stats_title_difficulty_normal_percent.setAlpha(0.70f);
        stats_title_difficulty_hard_percent.setAlpha(0.70f);
        stats_title_difficulty_veryhard_percent.setAlpha(0.70f);
    }



    /**
     * Only the palette picked by themeIndex is parsed. The scroll view and both layouts get the
     * same background color, and the two section titles take that theme's content header color.
     */
    private void applyThemeColors() {
        if (themeIndex == 0) {
            stats_scrollview.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            stats_review_relative.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            stats_review_inner_relative.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            stats_title_rating.setTextColor(Color.parseColor(darkTextColor));
            stats_title_difficulty.setTextColor(Color.parseColor(darkTextColor));
        } else if (themeIndex == 1) {
            stats_scrollview.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            stats_review_relative.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            stats_review_inner_relative.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            stats_title_rating.setTextColor(Color.parseColor(lightTextColor));
            stats_title_difficulty.setTextColor(Color.parseColor(lightTextColor));
        }
        else if (themeIndex == 2) {
            stats_scrollview.setBackgroundColor(Color.parseColor(customBackgroundColor));
            stats_review_relative.setBackgroundColor(Color.parseColor(customBackgroundColor));
            stats_review_inner_relative.setBackgroundColor(Color.parseColor(customBackgroundColor));
            stats_title_rating.setTextColor(Color.parseColor(customTextColor));
            stats_title_difficulty.setTextColor(Color.parseColor(customTextColor));
        }
    }

    /**
     * Counts every Game row; this is the denominator for all the percentages. Opens and closes its
     * own Realm.
     */
    public int countAllGames() {
        try (Realm realm = Realm.getDefaultInstance()) {
            int totalGames = realm.where(Game.class).findAll().size();
            return totalGames;
        }
    }

    /**
     * Counts games whose rating field equals the argument exactly, returning 0 when none match.
     * Opens and closes its own Realm.
     */
    private int countRating(int rating) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class);
            query.equalTo("rating", rating);
            int ratingNum = query.findAll().size();
            return ratingNum;
        }
    }

    /**
     * Same as countRating, but matches exact values of the difficulty field.
     */
    private int countDifficulty(int difficulty) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Game> query = realm.where(Game.class);
            query.equalTo("difficulty", difficulty);
            int difficultyNum = query.findAll().size();
            return difficultyNum;
        }
    }
}
