/*
 * Sets up shared services and seeds the local Realm database when the application object is
 * created. onCreate builds the icon pack, starts Fresco and configures Realm with a schema version
 * and a migration. Then, in one transaction, it writes a default UserSettings row and imports game
 * and platform lists from bundled JSON assets, each only when its table is empty. A second Realm
 * block adds three ThemeSettings rows when none exist. The static instance and the lazily built
 * icon pack let other code reach these objects through getInstance() and getIconDialog().
 */
package com.seltador.gamebacklogapp.Activities;

import android.app.Application;
import android.content.Context;

import app.model.ThemeSettings;
import app.model.UserSettings;
import app.model.WikipediaGame;
import app.model.WikipediaGameList;
import app.model.Platform;
import app.model.PlatformList;

import com.maltaisn.icondialog.pack.IconPack;
import com.maltaisn.icondialog.pack.IconPackLoader;

import com.google.gson.Gson;
import com.maltaisn.iconpack.defaultpack.IconPackDefault;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class MyApplication extends Application {
  /**
   * Assigned in the constructor, so getInstance() returns null until an instance has been created;
   * a later instance would replace it.
   */
  static MyApplication instance;

  public MyApplication() {
    instance = this;
  }

  /**
   * Built eagerly in onCreate and also on demand by getIconDialog(), so later callers get the same
   * stored pack.
   */
  private IconPack iconDialog;

  public static MyApplication getInstance() {
    return instance;
  }

  /**
   * Creates the default icon pack through a loader bound to this application and loads its
   * drawables. The result is stored in iconDialog as well as returned, so calling this again
   * replaces the stored pack.
   */
  private IconPack initIconDialog() {
    IconPackLoader factory = new IconPackLoader(this);
    iconDialog = IconPackDefault.createDefaultIconPack(factory);
    iconDialog.loadDrawables(factory.getDrawableLoader());
    return iconDialog;
  }

  public IconPack getIconDialog() {
    // Covers calls made before onCreate has built the pack.
    if (iconDialog == null) {
      return initIconDialog();
    }
    return iconDialog;
  }

  /**
   * Reads the whole platform asset into a UTF-8 string, sizing the buffer from available() and
   * filling it with one read. Any IOException is printed and turned into a null return.
   */
  public String readPlatformJson(Context context) {
    String json;
    try {
      InputStream is = context.getAssets().open("igdb_platform_json.json");
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      json = new String(buffer, StandardCharsets.UTF_8);
    } catch (IOException ex) {
      ex.printStackTrace();
      return null;
    }
    return json;
  }

  /**
   * Same steps as readPlatformJson, applied to the bundled Wikipedia games asset; returns null on
   * IOException.
   */
  public String readWikipediaGamesJson(Context context) {
    String json;
    try {
      InputStream is = context.getAssets().open("wikipedia_games_list_october_2020.json");
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      json = new String(buffer, StandardCharsets.UTF_8);
    } catch (IOException ex) {
      ex.printStackTrace();
      return null;
    }
    return json;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Init IconPicker
    initIconDialog();

    // Fresco and Realm are initialised before any Realm instance is requested below, since
    // getDefaultInstance needs Realm.init and a default configuration in place.
    com.facebook.drawee.backends.pipeline.Fresco.initialize(this);
    Realm.init(this);
    RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
    // Schema version 19 is compared with the version stored on disk; when the file is older,
    // GameBacklogMigration runs to bring it up to this version.
    builder.schemaVersion(19L);
    builder.migration(new GameBacklogMigration());
    // Every later Realm.getDefaultInstance() call in the app uses this configuration.
    Realm.setDefaultConfiguration(builder.build());

    // try-with-resources closes this Realm instance at the end of the block. All three seed steps
    // share one transaction, committed only after the last one.
    try (Realm realm = Realm.getDefaultInstance()) {
      realm.beginTransaction();

      // ~~ ADDING GAME DEFAULT SETTINGS ~~
      if (realm.where(UserSettings.class).count() == 0) {
        // Seeding runs only while no UserSettings row exists, so the defaults are written on first
        // launch and never overwrite values already stored.
        UserSettings settings = realm.createObject(UserSettings.class);
        // general
        settings.setDefaultTabAtStart(1);
        settings.setWishlistDefaultSort(1);
        settings.setBacklogDefaultSort(1);
        settings.setPlayingDefaultSort(1);
        settings.setFinishedDefaultSort(1);
        settings.setCurrentBacklogSort(1);
        settings.setCurrentPlayingSort(1);
        settings.setCurrentFinishedSort(1);
        settings.setPlayingNowGameLimit(5);
        settings.setSoftLimit(true);
        settings.setShowCardIcons(true);
        settings.setShowCardInfoText(true);
        settings.setShowCardInfoTitles(true);
        settings.setShowIgdbSearchPopup(true);
        settings.setDateFormat(0);
        // theme
        String backlogDefaultColor = "#FF9C3422";
        // Colours are stored as strings read as #AARRGGBB, where the leading FF pair gives full
        // opacity.
        String playingDefaultColor = "#FFB4701E";
        String completedDefaultColor = "#FF24895A";
        String wishlistDefaultColor = "#FF89929F";
        String statisticsDefaultColor = "#FF3D7BB4";
        settings.setBacklogBackgroundColor(backlogDefaultColor);
        settings.setPlayingBackgroundColor(playingDefaultColor);
        settings.setFinishedBackgroundColor(completedDefaultColor);
        settings.setWishlistBackgroundColor(wishlistDefaultColor);
        settings.setStatisticsBackgroundColor(statisticsDefaultColor);
        String backlogDefaultTextColor = "#FFFFFFFF";
        String playingDefaultTextColor = "#FFFFFFFF";
        String completedDefaultTextColor = "#FFFFFFFF";
        String wishlistDefaultTextColor = "#FFFFFFFF";
        String statisticsDefaultTextColor = "#FFFFFFFF";
        settings.setBacklogTextColor(backlogDefaultTextColor);
        settings.setPlayingTextColor(playingDefaultTextColor);
        settings.setFinishedTextColor(completedDefaultTextColor);
        settings.setWishlistTextColor(wishlistDefaultTextColor);
        settings.setStatisticsTextColor(statisticsDefaultTextColor);
        settings.setThemeInt(0);
        // list
        String backlogDefaultDividerColor = "#1AFFFFFF";
        // The divider colours use alpha 1A, that is 26 of 255 or about 10 percent, over white.
        String playingDefaultDividerColor = "#1AFFFFFF";
        String completedDefaultDividerColor = "#1AFFFFFF";
        String wishlistDefaultDividerColor = "#1AFFFFFF";
        String statisticsDefaultDividerColor = "#1AFFFFFF";
        settings.setBacklogDividerColor(backlogDefaultDividerColor);
        settings.setPlayingDividerColor(playingDefaultDividerColor);
        settings.setFinishedDividerColor(completedDefaultDividerColor);
        settings.setWishlistDividerColor(wishlistDefaultDividerColor);
        settings.setStatisticsDividerColor(statisticsDefaultDividerColor);
        // card
        settings.setBacklogShowReleaseYear(true);
        settings.setBacklogShowProgressNote(false);
        settings.setBacklogIcon1("Playtime");
        settings.setBacklogIcon2("Priority");
        settings.setBacklogIcon3("Genre");
        settings.setBacklogIcon4("Date Added");

        // Playing cards match backlog cards except that the progress note is shown.
        settings.setPlayingShowReleaseYear(true);
        settings.setPlayingShowProgressNote(true);
        settings.setPlayingIcon1("Playtime");
        settings.setPlayingIcon2("Priority");
        settings.setPlayingIcon3("Genre");
        settings.setPlayingIcon4("Date Added");

        // Finished cards keep Playtime in the first slot but use Rating, Completion Date and
        // Difficulty in the other three.
        settings.setFinishedShowReleaseYear(true);
        settings.setFinishedShowProgressNote(false);
        settings.setFinishedIcon1("Playtime");
        settings.setFinishedIcon2("Rating");
        settings.setFinishedIcon3("Completion Date");
        settings.setFinishedIcon4("Difficulty");
        // steam search id
        settings.setSteamIdLong(-1L);
        settings.setSteamIdVanityString(null);
        // stats
        settings.setCurrencySymbolPrefix(null);
        settings.setCurrencyCodeSuffix(null);
        // custom system
        settings.setCustomSystemStringArray(new RealmList<>());
        // cardview icon
        settings.setFavIcon(950);
      }

      // The Wikipedia list is parsed with Gson into a WikipediaGameList and copied into Realm in
      // the same transaction. It is read from assets only when no WikipediaGame row exists yet.
      if (realm.where(WikipediaGame.class).count() == 0) {
        String wikipediaJson = readWikipediaGamesJson(this);
        final WikipediaGameList wikipediaGameList =
            new Gson().fromJson(wikipediaJson, WikipediaGameList.class);
        realm.copyToRealm(wikipediaGameList);
      }

      // ...add platforms from local json file to database if needed
      if (realm.where(Platform.class).count() == 0) {
        // Platforms follow the same empty-table check, so if every Platform row is deleted, the
        // next onCreate reloads them from the asset.
        String platformJson = readPlatformJson(this);
        final PlatformList platformList = new Gson().fromJson(platformJson, PlatformList.class);
        realm.copyToRealm(platformList);
      }
      // A single commit makes the settings row and both imports appear together; nothing from this
      // block is visible to other Realm instances before this point.
      realm.commitTransaction();
    }

    // A separate Realm instance and transaction handle themes. The transaction is opened only when
    // no ThemeSettings row exists, so an app that already has themes does no write here.
    try (Realm realmTheme = Realm.getDefaultInstance()) {
      // ~~ ADDING THEME DEFAULT SETTINGS ~~
      if (realmTheme.where(ThemeSettings.class).count() == 0) {
        realmTheme.beginTransaction();

        // Settings the default values for DarkTheme
        ThemeSettings darkThemeSettings = realmTheme.createObject(ThemeSettings.class);
        // Each of the three rows carries a theme name: darkTheme here, then lightTheme and
        // customTheme.
        darkThemeSettings.setThemeName("darkTheme");
        // toolbar colors
        darkThemeSettings.setToolbarTitle("#FFFFFFFF");
        // Subtitle alpha CC, 204 of 255, gives about 80 percent opacity, against the title's full
        // FF.
        darkThemeSettings.setToolbarSubtitle("#CCFFFFFF");
        darkThemeSettings.setToolbarIcon("#FFFFFFFF");
        darkThemeSettings.setToolbarBackground("#FF1B1B1B");
        darkThemeSettings.setToolbarStatusBar("#FF1B1B1B");
        // tabs colors
        darkThemeSettings.setTabBarBackground("#FF1B1B1B");
        darkThemeSettings.setTabBarText("#FFFFFFFF");
        // content colors
        darkThemeSettings.setContentHeader("#FFFFFFFF");
        darkThemeSettings.setContentBackground("#FF1B1B1B");
        // settings
        darkThemeSettings.setSearchViewDark(true);
        darkThemeSettings.setSearchViewAdapterDark(true);
        darkThemeSettings.setEditTextDark(true);
        darkThemeSettings.setPopupMenuDark(true);
        // dividers
        darkThemeSettings.setDividerColor("#33FFFFFF");
        // button colors
        darkThemeSettings.setAddEditButtonColor("#FFFFFFFF");
        darkThemeSettings.setAddEditButtonTextColor("#FF1B1B1B");

        // Settings the default values for LightTheme
        ThemeSettings lightThemeSettings = realmTheme.createObject(ThemeSettings.class);
        // The light theme inverts the dark values: #FF1B1B1B text on white backgrounds, a grey
        // status bar, false for every dark-style flag and a black-based divider.
        lightThemeSettings.setThemeName("lightTheme");
        // toolbar colors
        lightThemeSettings.setToolbarTitle("#FF1B1B1B");
        lightThemeSettings.setToolbarSubtitle("#CC1B1B1B");
        lightThemeSettings.setToolbarIcon("#FF1B1B1B");
        lightThemeSettings.setToolbarBackground("#FFFFFFFF");
        lightThemeSettings.setToolbarStatusBar("#FFC7C7C7");
        // tabs colors
        lightThemeSettings.setTabBarBackground("#FFFFFFFF");
        lightThemeSettings.setTabBarText("#FF1B1B1B");
        // content colors
        lightThemeSettings.setContentHeader("#FF1B1B1B");
        lightThemeSettings.setContentBackground("#FFFFFFFF");
        // settings
        lightThemeSettings.setSearchViewDark(false);
        lightThemeSettings.setSearchViewAdapterDark(false);
        lightThemeSettings.setEditTextDark(false);
        lightThemeSettings.setPopupMenuDark(false);
        // dividers
        lightThemeSettings.setDividerColor("#33000000");
        // button colors
        lightThemeSettings.setAddEditButtonColor("#FF1B1B1B");
        lightThemeSettings.setAddEditButtonTextColor("#FFFFFFFF");

        // Settings the default values for CustomTheme
        ThemeSettings customThemeSettings = realmTheme.createObject(ThemeSettings.class);
        // customTheme starts with the dark theme's colours and flags, except that its add/edit
        // button is dark with white text, as in the light theme.
        customThemeSettings.setThemeName("customTheme");
        // toolbar colors
        customThemeSettings.setToolbarTitle("#FFFFFFFF");
        customThemeSettings.setToolbarSubtitle("#CCFFFFFF");
        customThemeSettings.setToolbarIcon("#FFFFFFFF");
        customThemeSettings.setToolbarBackground("#FF1B1B1B");
        customThemeSettings.setToolbarStatusBar("#FF1B1B1B");
        // tabs colors
        customThemeSettings.setTabBarBackground("#FF1B1B1B");
        customThemeSettings.setTabBarText("#FFFFFFFF");
        // content colors
        customThemeSettings.setContentHeader("#FFFFFFFF");
        customThemeSettings.setContentBackground("#FF1B1B1B");
        // settings
        customThemeSettings.setSearchViewDark(true);
        customThemeSettings.setSearchViewAdapterDark(true);
        customThemeSettings.setEditTextDark(true);
        customThemeSettings.setPopupMenuDark(true);
        // dividers
        customThemeSettings.setDividerColor("#33FFFFFF");
        // button colors
        customThemeSettings.setAddEditButtonColor("#FF1B1B1B");
        customThemeSettings.setAddEditButtonTextColor("#FFFFFFFF");

        // Sits inside the if, so the commit only pairs with a transaction that was actually begun.
        realmTheme.commitTransaction();
      }
    }
  }
}
