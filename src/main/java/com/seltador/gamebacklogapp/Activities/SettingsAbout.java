/*
 * Shows the About settings screen. After binding its views, it reads the chosen theme index from
 * the first UserSettings record, fetches the dark, light and custom ThemeSettings records by name
 * from Realm, copies their color strings into fields, and paints the toolbar, status bar,
 * backgrounds, texts and divider with the set that the index selects. The load methods must run
 * before applyTheme, since applyTheme only parses the string fields they fill. Tapping the privacy
 * row opens a dialog holding a WebView, tapping the licenses row starts SettingsLicenses, and the
 * changelog text is rendered from HTML.
 */
package com.seltador.gamebacklogapp.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;

import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;

public class SettingsAbout extends AppCompatActivity {
	/**
	 * Opened in onCreate and closed and cleared in onDestroy; the settings and theme records are
	 * read through it, so those reads must happen between the two calls.
	 */
	private Realm realm;
	/**
	 * First UserSettings record; here only its theme index is read.
	 */
	private UserSettings settings;

	/**
	 * Theme records found by their ThemeName value in onCreate; each is null if no record has that
	 * name, and the matching load method would then throw.
	 */
	ThemeSettings customTheme;
	ThemeSettings darkTheme;
	ThemeSettings lightTheme;
	/**
	 * Color strings copied from the custom theme record; each is later passed to Color.parseColor,
	 * so it must be a form that method accepts, such as #RRGGBB or #AARRGGBB.
	 */
	private String customToolbarIconColor;
	private String customToolbarTitleColor;
	private String customToolbarBackgroundColor;
	private String customStatusBarColor;
	private String customBackgroundColor;
	private String customPrimaryTextColor;
	private String customDividerColor;

	/**
	 * Same color set, copied from the dark theme record.
	 */
	private String darkToolbarIconColor;
	private String darkToolbarTitleColor;
	private String darkToolbarBackgroundColor;
	private String darkStatusBarColor;
	private String darkBackgroundColor;
	private String darkPrimaryTextColor;
	private String darkDividerColor;

	/**
	 * Same color set, copied from the light theme record.
	 */
	private String lightToolbarIconColor;
	private String lightToolbarTitleColor;
	private String lightToolbarBackgroundColor;
	private String lightStatusBarColor;
	private String lightBackgroundColor;
	private String lightPrimaryTextColor;
	private String lightDividerColor;
	/**
	 * Selects the color set in applyTheme: 0 is dark, 1 is light, 2 is custom; any other value
	 * matches no case and leaves the layout's own colors in place.
	 */
	int themeIndex;

	@BindView(R.id.settingsAboutCoordinatorLayout)
	CoordinatorLayout settingsAboutCoordinatorLayout;

	@BindView(R.id.settings_about_appbarlayout)
	AppBarLayout settings_about_appbarlayout;

	@BindView(R.id.settings_about_toolbar)
	Toolbar settings_about_toolbar;

	@BindView(R.id.settings_about_scrollview)
	ScrollView settings_about_scrollview;

	@BindView(R.id.settings_about_linear)
	LinearLayout settings_about_linear;

	@BindView(R.id.settings_about_version_relative)
	RelativeLayout settings_about_version_relative;

	@BindView(R.id.settings_about_version_inner_relative)
	RelativeLayout settings_about_version_inner_relative;

	@BindView(R.id.settings_about_version_primary_text)
	TextView settings_about_version_primary_text;

	@BindView(R.id.settings_about_secondary_text)
	TextView settings_about_secondary_text;

	@BindView(R.id.settings_about_changelog_relative)
	RelativeLayout settings_about_changelog_relative;

	@BindView(R.id.settings_about_changelog_inner_relative)
	RelativeLayout settings_about_changelog_inner_relative;

	@BindView(R.id.settings_about_changelog_primary_text)
	TextView settings_about_changelog_primary_text;

	@BindView(R.id.settings_about_changelog_secondary_text)
	TextView settings_about_changelog_secondary_text;

	@BindView(R.id.settings_divider_1)
	View settings_divider_1;

	@BindView(R.id.settings_about_privacy_relative)
	RelativeLayout settings_about_privacy_relative;

	@BindView(R.id.settings_about_privacy_inner_relative)
	RelativeLayout settings_about_privacy_inner_relative;

	@BindView(R.id.settings_about_privacy_primary_text)
	TextView settings_about_privacy_primary_text;

	@BindView(R.id.settings_about_privacy_secondary_text)
	TextView settings_about_privacy_secondary_text;

	@BindView(R.id.settings_about_licenses_relative)
	RelativeLayout settings_about_licenses_relative;

	@BindView(R.id.settings_about_licenses_inner_relative)
	RelativeLayout settings_about_licenses_inner_relative;

	@BindView(R.id.settings_about_licenses_primary_text)
	TextView settings_about_licenses_primary_text;

	@BindView(R.id.settings_about_licenses_secondary_text)
	TextView settings_about_licenses_secondary_text;

	//Adjusts the opacity of a color
	public static int withAlpha(int color, float ratio) {
		int newColor = 0;
		// Only the alpha channel is scaled and rounded; red, green and blue pass through
		// unchanged. For example, opaque white with ratio 0.7 gives 255 × 0.7 = 178.5, which
		// rounds to 179 (0xB3), so the result is 0xB3FFFFFF. A ratio between 0 and 1 keeps alpha
		// within 0 to 255.
		int alpha = Math.round(Color.alpha(color) * ratio);
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);
		newColor = Color.argb(alpha, r, g, b);
		return newColor;
	}//end withAlpha() method

	//Tints the toolbar's overflow icon; a null color clears the tint
	public static boolean tintOverflowIcon(Toolbar toolbar, Integer tintColor)
	{
		// Returns false without changes when the toolbar has no overflow icon. MULTIPLY multiplies
		// each icon pixel by the tint, so a white icon takes on the tint color exactly, while
		// darker pixels stay darker.
		Drawable overflowIcon = toolbar.getOverflowIcon();
		if (overflowIcon == null) return false;
		overflowIcon.setColorFilter(tintColor == null ? null : new PorterDuffColorFilter(tintColor, PorterDuff.Mode.MULTIPLY));

		return true;
	}//end tintOverflowIcon() method


	/**
	 * Copies the custom theme's toolbar, status bar, background, header text and divider color
	 * strings into fields for applyTheme. customTheme must already be set by onCreate, or the
	 * first call throws a NullPointerException.
	 */
	private void loadCustomTheme(){
		customTheme.getThemeName();
		customToolbarTitleColor = customTheme.getToolbarTitle();
		customTheme.getToolbarSubtitle();
		customToolbarIconColor = customTheme.getToolbarIcon();
		customToolbarBackgroundColor = customTheme.getToolbarBackground();
		customStatusBarColor = customTheme.getToolbarStatusBar();
		customTheme.getTabBarText();
		customTheme.getTabBarBackground();
		customBackgroundColor = customTheme.getContentBackground();
		customPrimaryTextColor = customTheme.getContentHeader();
		customTheme.isSearchViewDark();
		customTheme.isEditTextDark();
		customTheme.isPopupMenuDark();
		customDividerColor = customTheme.getDividerColor();
		customTheme.getAddEditButtonColor();
		customTheme.getAddEditButtonTextColor();
	}//end of loadCustomTheme() method

	/**
	 * Same copying for the dark theme record; darkTheme must be set first.
	 */
	private void loadDarkTheme(){
		darkTheme.getThemeName();
		darkToolbarTitleColor = darkTheme.getToolbarTitle();
		darkTheme.getToolbarSubtitle();
		darkToolbarIconColor = darkTheme.getToolbarIcon();
		darkToolbarBackgroundColor = darkTheme.getToolbarBackground();
		darkStatusBarColor = darkTheme.getToolbarStatusBar();
		darkTheme.getTabBarText();
		darkTheme.getTabBarBackground();
		darkBackgroundColor = darkTheme.getContentBackground();
		darkPrimaryTextColor = darkTheme.getContentHeader();
		darkTheme.isSearchViewDark();
		darkTheme.isEditTextDark();
		darkTheme.isPopupMenuDark();
		darkDividerColor = darkTheme.getDividerColor();
		darkTheme.getAddEditButtonColor();
		darkTheme.getAddEditButtonTextColor();
	}//end of loadDarkTheme() method

	/**
	 * Same copying for the light theme record; lightTheme must be set first.
	 */
	private void loadLightTheme(){
		lightTheme.getThemeName();
		lightToolbarTitleColor = lightTheme.getToolbarTitle();
		lightTheme.getToolbarSubtitle();
		lightToolbarIconColor = lightTheme.getToolbarIcon();
		lightToolbarBackgroundColor = lightTheme.getToolbarBackground();
		lightStatusBarColor = lightTheme.getToolbarStatusBar();
		lightTheme.getTabBarText();
		lightTheme.getTabBarBackground();
		lightBackgroundColor = lightTheme.getContentBackground();
		lightPrimaryTextColor = lightTheme.getContentHeader();
		lightTheme.isSearchViewDark();
		lightTheme.isEditTextDark();
		lightTheme.isPopupMenuDark();
		lightDividerColor = lightTheme.getDividerColor();
		lightTheme.getAddEditButtonColor();
		lightTheme.getAddEditButtonTextColor();
	}//end of loadLightTheme() method

	private void applyTheme(){

		// Each case runs the same steps with its own color set, so a change to one case usually
		// needs the same change in the other two. Any string that Color.parseColor cannot read
		// throws and stops onCreate.
		switch(themeIndex){
			case 0:{//Dark
				settings_about_toolbar.setTitleTextColor(Color.parseColor(darkToolbarTitleColor));
				settings_about_toolbar.setBackgroundColor(Color.parseColor(darkToolbarBackgroundColor));
				tintOverflowIcon(settings_about_toolbar, Color.parseColor(darkToolbarIconColor));
				Window dFlags = getWindow();
				// The status bar color set below only shows when translucent status is off and the
				// window draws the system bar backgrounds itself, so both flags are changed first.
				dFlags.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				dFlags.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				dFlags.setStatusBarColor(Color.parseColor(darkStatusBarColor));
				// A new drawable is built from the vector resource on each call so that its path
				// can be refilled with the theme's icon color; this needs a path named back_arrow
				// in that resource.
				com.sdsmdg.harjot.vectormaster.VectorMasterDrawable backarrow = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(SettingsAbout.this, R.xml.ic_arrow_back_white);
				//recolor the arrow path of the back icon
				backarrow.getPathModelByName("back_arrow").setFillColor(Color.parseColor(darkToolbarIconColor));
				settings_about_toolbar.setNavigationIcon(backarrow);

				// The coordinator, scroll view and inner linear layout all get the same
				// background, so no layer shows a different color around or behind the rows.
				settingsAboutCoordinatorLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
				settings_about_linear.setBackgroundColor(Color.parseColor(darkBackgroundColor));
				settings_about_scrollview.setBackgroundColor(Color.parseColor(darkBackgroundColor));

				settings_about_licenses_primary_text.setTextColor(Color.parseColor(darkPrimaryTextColor));
				settings_about_version_primary_text.setTextColor(Color.parseColor(darkPrimaryTextColor));
				settings_about_privacy_primary_text.setTextColor(Color.parseColor(darkPrimaryTextColor));
				settings_about_changelog_primary_text.setTextColor(Color.parseColor(darkPrimaryTextColor));

				// Secondary texts reuse the header color at 70 percent of its alpha; for example,
				// #FFFFFF becomes 0xB3FFFFFF, so they read as dimmer than the primary texts.
				int darksecondarytext = Color.parseColor(darkPrimaryTextColor);
				int darkrgbUpdate = withAlpha(darksecondarytext, 0.7f);
				settings_about_licenses_secondary_text.setTextColor(darkrgbUpdate);
				settings_about_secondary_text.setTextColor(darkrgbUpdate);
				settings_about_privacy_secondary_text.setTextColor(darkrgbUpdate);
				settings_about_changelog_secondary_text.setTextColor(darkrgbUpdate);
				settings_divider_1.setBackgroundColor(Color.parseColor(darkDividerColor));

				break;
			}//end dark case

			// Same steps as the dark case, using the light strings; the back icon again starts
			// from the white vector resource and is refilled.
			case 1:{//Light
				settings_about_toolbar.setTitleTextColor(Color.parseColor(lightToolbarTitleColor));
				settings_about_toolbar.setBackgroundColor(Color.parseColor(lightToolbarBackgroundColor));
				tintOverflowIcon(settings_about_toolbar, Color.parseColor(lightToolbarIconColor));
				Window lFlags = getWindow();
				lFlags.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				lFlags.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				lFlags.setStatusBarColor(Color.parseColor(lightStatusBarColor));
				com.sdsmdg.harjot.vectormaster.VectorMasterDrawable lightbackarrow = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(SettingsAbout.this, R.xml.ic_arrow_back_white);
				//recolor the arrow path of the back icon
				lightbackarrow.getPathModelByName("back_arrow").setFillColor(Color.parseColor(lightToolbarIconColor));
				settings_about_toolbar.setNavigationIcon(lightbackarrow);

				settingsAboutCoordinatorLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
				settings_about_linear.setBackgroundColor(Color.parseColor(lightBackgroundColor));
				settings_about_scrollview.setBackgroundColor(Color.parseColor(lightBackgroundColor));

				settings_about_licenses_primary_text.setTextColor(Color.parseColor(lightPrimaryTextColor));
				settings_about_version_primary_text.setTextColor(Color.parseColor(lightPrimaryTextColor));
				settings_about_privacy_primary_text.setTextColor(Color.parseColor(lightPrimaryTextColor));
				settings_about_changelog_primary_text.setTextColor(Color.parseColor(lightPrimaryTextColor));

				int lightsecondarytext = Color.parseColor(lightPrimaryTextColor);
				int lightrgbUpdate = withAlpha(lightsecondarytext, 0.7f);
				settings_about_licenses_secondary_text.setTextColor(lightrgbUpdate);
				settings_about_secondary_text.setTextColor(lightrgbUpdate);
				settings_about_privacy_secondary_text.setTextColor(lightrgbUpdate);
				settings_about_changelog_secondary_text.setTextColor(lightrgbUpdate);
				settings_divider_1.setBackgroundColor(Color.parseColor(lightDividerColor));

				break;
			}//end light case

			// Same steps again, using the custom color strings.
			case 2:{//Custom
				settings_about_toolbar.setTitleTextColor(Color.parseColor(customToolbarTitleColor));
				settings_about_toolbar.setBackgroundColor(Color.parseColor(customToolbarBackgroundColor));
				tintOverflowIcon(settings_about_toolbar, Color.parseColor(customToolbarIconColor));
				Window flags = getWindow();
				flags.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				flags.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				flags.setStatusBarColor(Color.parseColor(customStatusBarColor));
				com.sdsmdg.harjot.vectormaster.VectorMasterDrawable backarrow = new com.sdsmdg.harjot.vectormaster.VectorMasterDrawable(SettingsAbout.this, R.xml.ic_arrow_back_white);
				//recolor the arrow path of the back icon
				backarrow.getPathModelByName("back_arrow").setFillColor(Color.parseColor(customToolbarIconColor));
				settings_about_toolbar.setNavigationIcon(backarrow);

				settingsAboutCoordinatorLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
				settings_about_linear.setBackgroundColor(Color.parseColor(customBackgroundColor));
				settings_about_scrollview.setBackgroundColor(Color.parseColor(customBackgroundColor));

				settings_about_licenses_primary_text.setTextColor(Color.parseColor(customPrimaryTextColor));
				settings_about_version_primary_text.setTextColor(Color.parseColor(customPrimaryTextColor));
				settings_about_privacy_primary_text.setTextColor(Color.parseColor(customPrimaryTextColor));
				settings_about_changelog_primary_text.setTextColor(Color.parseColor(customPrimaryTextColor));

				int secondarytext = Color.parseColor(customPrimaryTextColor);
				int rgbUpdate = withAlpha(secondarytext, 0.7f);
				settings_about_licenses_secondary_text.setTextColor(rgbUpdate);
				settings_about_secondary_text.setTextColor(rgbUpdate);
				settings_about_privacy_secondary_text.setTextColor(rgbUpdate);
				settings_about_changelog_secondary_text.setTextColor(rgbUpdate);
				settings_divider_1.setBackgroundColor(Color.parseColor(customDividerColor));

				break;
			}//end custom case
		}//end switch statement
	}//end of applyTheme() method

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here: the layout must be set before ButterKnife binds its views, the bound
		// toolbar must become the action bar before getSupportActionBar returns it, and the theme
		// records must be loaded before applyTheme parses their colors.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_about);
		ButterKnife.bind(this);
		setSupportActionBar(settings_about_toolbar);

		// Shows the up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home;
		// applyTheme later replaces its drawable with a recolored one.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle(R.string.settings_about_primary_text);

		realm = Realm.getDefaultInstance();
		// Relies on a UserSettings record existing; findFirst returns null when there is none, and
		// the next line would then throw.
		settings = realm.where(UserSettings.class).findFirst();
		themeIndex = settings.getThemeInt();

		RealmQuery<ThemeSettings> queryResult1 = realm.where(ThemeSettings.class);
		// The field name and value strings must match the stored model exactly, since a mismatch
		// yields null here instead of an error.
		queryResult1.equalTo("ThemeName", "darkTheme");
		darkTheme = queryResult1.findFirst();

		RealmQuery<ThemeSettings> queryResult2 = realm.where(ThemeSettings.class);
		queryResult2.equalTo("ThemeName", "lightTheme");
		lightTheme = queryResult2.findFirst();

		RealmQuery<ThemeSettings> queryResult3 = realm.where(ThemeSettings.class);
		queryResult3.equalTo("ThemeName", "customTheme");
		customTheme = queryResult3.findFirst();

		// All three sets are loaded whatever the index is, so each theme record must exist even
		// when another theme is selected.
		loadDarkTheme();
		loadLightTheme();
		loadCustomTheme();
		applyTheme();



		// Builds a fresh WebView on each tap and shows it as the dialog's content; the page loads
		// inside the dialog, and the OK button has no listener, so it only dismisses.
		settings_about_privacy_relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebView wv = new WebView(SettingsAbout.this);
				wv.loadUrl("https://developer.example/GameBacklogPrivacyPolicy/");
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(SettingsAbout.this);
				alertDialog.setTitle("Privacy Policy");
				alertDialog.setView(wv);
				alertDialog.setPositiveButton("OK", null);
				alertDialog.show();
			}
		});

		// Opens the licenses screen as a new activity on top of this one.
		settings_about_licenses_relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent licensesIntent = new Intent(SettingsAbout.this, SettingsLicenses.class);
				SettingsAbout.this.startActivity(licensesIntent);
			}
		});


		// From API 24 the two-argument form with compact mode is used, and older versions take the
		// one-argument call. Both render the same HTML, turning the bullet and arrow entities and
		// the br tags into symbols and line breaks.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			settings_about_changelog_secondary_text.setText(HtmlCompat.fromHtml("<h2><b>Version 1.33</b></h2><h6><i>March 29, 2021</i></h6>&#8226; Added Session Playtime Tracker to Game Detail screen.<br>&emsp;&rarr; Tap Playtime icon in Game Info card to show stopwatch.<br>&emsp;&rarr; Stop button automatically adds elapsed time to playtime.<br>&#8226; Sort games by GOTY and favorites.<br>&#8226; Graphs screen now shows charts for all years in database (swipe horizontally)<br>&#8226; Stats Info screen now shows GOTY list.",  Html.FROM_HTML_MODE_COMPACT));
		}else{
			settings_about_changelog_secondary_text.setText(Html.fromHtml("<h2><b>Version 1.33</b></h2><h6><i>March 29, 2021</i></h6>&#8226; Added Session Playtime Tracker to Game Detail screen.<br>&emsp;&rarr; Tap Playtime icon in Game Info card to show stopwatch.<br>&emsp;&rarr; Stop button automatically adds elapsed time to playtime.<br>&#8226; Sort games by GOTY and favorites.<br>&#8226; Graphs screen now shows charts for all years in database (swipe horizontally)<br>&#8226; Stats Info screen now shows GOTY list."));
		}//end of if else statement
	}//end of onCreate() method


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the instance opened in onCreate, since each getDefaultInstance call must be
		// matched by one close; clearing the field makes any later use fail at once instead of
		// touching a closed Realm.
		realm.close();
		realm = null;
	}//end of onDestroy() method

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home id comes from the up arrow enabled in onCreate and is handled like the back
		// button, returning to the previous screen; other items go to the default handling.
		switch(item.getItemId()){
			case android.R.id.home:{
				onBackPressed();
				return true;
			}
			default:{
				return super.onOptionsItemSelected(item);
			}
		}//end switch statement
	}//end of onOptionsItemSelected() method
}//end SettingsAbout class
