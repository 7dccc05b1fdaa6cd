package com.seltador.gamebacklogapp.Activities;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.seltador.gamebacklogapp.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.drive.CreateFileActivityOptions;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveClient;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.OpenFileActivityOptions;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.SearchableField;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;

import app.backup.BackupHelper;
import app.model.Comment;
import app.model.Game;
import app.model.ReleaseReminder;
import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Activity behind the settings screen. It holds the bound views, the Realm-managed settings and
 * theme rows, and the color strings for each theme that applyThemeColors, tintCursor and the
 * dialogs read.
 */
public class SettingsNewActivity extends AppCompatActivity {
    /**
     * ButterKnife fills these view fields during ButterKnife.bind in onCreate. They stay null
     * until then, so no code may touch them earlier.
     */
    @BindView(R.id.settingsCoordinatorLayout)
    CoordinatorLayout settingsCoordinatorLayout;
    @BindView(R.id.settings_linear)
    LinearLayout settings_linear;
    @BindView(R.id.settings_toolbar)
    Toolbar settings_toolbar;
    @BindView(R.id.settings_appbarlayout)
    AppBarLayout settings_appbarlayout;
    @BindView(R.id.settings_scrollview)
    ScrollView settings_scrollview;
    /**
     * All eight divider views get the active theme's divider color in applyThemeColors. A new
     * divider needs a binding here and a line in each of that method's three branches.
     */
    @BindView(R.id.settings_divider_1)
    View settings_divider_1;
    @BindView(R.id.settings_divider_2)
    View settings_divider_2;
    @BindView(R.id.settings_divider_3)
    View settings_divider_3;
    @BindView(R.id.settings_divider_35)
    View settings_divider_35;
    @BindView(R.id.settings_divider_45)
    View settings_divider_45;
    @BindView(R.id.settings_divider_455)
    View settings_divider_455;
    @BindView(R.id.settings_divider_4555)
    View settings_divider_4555;
    @BindView(R.id.settings_divider_5)
    View settings_divider_5;

    /**
     * Each settings row is bound as an outer layout, an inner layout, a primary text, a secondary
     * text and an icon. The outer layouts receive the click listeners set in onCreate, and
     * applyThemeColors tints the icons and colors both texts.
     */
    @BindView(R.id.settings_general_relative)
    RelativeLayout settings_general_relative;
    @BindView(R.id.settings_general_inner_relative)
    RelativeLayout settings_general_inner_relative;
    @BindView(R.id.settings_general_primary_text)
    TextView settings_general_primary_text;
    @BindView(R.id.settings_general_secondary_text)
    TextView settings_general_secondary_text;
    @BindView(R.id.settings_general_icon)
    ImageView settings_general_icon;

    @BindView(R.id.settings_interface_relative)
    RelativeLayout settings_interface_relative;
    @BindView(R.id.settings_interface_inner_relative)
    RelativeLayout settings_interface_inner_relative;
    @BindView(R.id.settings_interface_primary_text)
    TextView settings_interface_primary_text;
    @BindView(R.id.settings_interface_secondary_text)
    TextView settings_interface_secondary_text;
    @BindView(R.id.settings_interface_icon)
    ImageView settings_interface_icon;

    @BindView(R.id.settings_backup_relative)
    RelativeLayout settings_backup_relative;
    @BindView(R.id.settings_backup_inner_relative)
    RelativeLayout settings_backup_inner_relative;
    @BindView(R.id.settings_backup_primary_text)
    TextView settings_backup_primary_text;
    @BindView(R.id.settings_backup_secondary_text)
    TextView settings_backup_secondary_text;
    @BindView(R.id.settings_backup_icon)
    ImageView settings_backup_icon;

    @BindView(R.id.settings_restore_relative)
    RelativeLayout settings_restore_relative;
    @BindView(R.id.settings_restore_inner_relative)
    RelativeLayout settings_restore_inner_relative;
    @BindView(R.id.settings_restore_primary_text)
    TextView settings_restore_primary_text;
    @BindView(R.id.settings_restore_secondary_text)
    TextView settings_restore_secondary_text;
    @BindView(R.id.settings_restore_icon)
    ImageView settings_restore_icon;

    @BindView(R.id.settings_reset_relative)
    RelativeLayout settings_reset_relative;
    @BindView(R.id.settings_reset_inner_relative)
    RelativeLayout settings_reset_inner_relative;
    @BindView(R.id.settings_reset_primary_text)
    TextView settings_reset_primary_text;
    @BindView(R.id.settings_reset_secondary_text)
    TextView settings_reset_secondary_text;
    @BindView(R.id.settings_reset_icon)
    ImageView settings_reset_icon;

    @BindView(R.id.settings_about_relative)
    RelativeLayout settings_about_relative;
    @BindView(R.id.settings_about_inner_relative)
    RelativeLayout settings_about_inner_relative;
    @BindView(R.id.settings_about_primary_text)
    TextView settings_about_primary_text;
    @BindView(R.id.settings_about_secondary_text)
    TextView settings_about_secondary_text;
    @BindView(R.id.settings_about_icon)
    ImageView settings_about_icon;

    @BindView(R.id.settings_steam_id_relative)
    RelativeLayout settings_steam_id_relative;
    @BindView(R.id.settings_steam_id_inner_relative)
    RelativeLayout settings_steam_id_inner_relative;
    @BindView(R.id.settings_steam_id_primary_text)
    TextView settings_steam_id_primary_text;
    @BindView(R.id.settings_steam_id_secondary_text)
    TextView settings_steam_id_secondary_text;
    @BindView(R.id.settings_steam_id_icon)
    ImageView settings_steam_id_icon;

    @BindView(R.id.settings_steam_import_relative)
    RelativeLayout settings_steam_import_relative;
    @BindView(R.id.settings_steam_import_inner_relative)
    RelativeLayout settings_steam_import_inner_relative;
    @BindView(R.id.settings_steam_import_primary_text)
    TextView settings_steam_import_primary_text;
    @BindView(R.id.settings_steam_import_secondary_text)
    TextView settings_steam_import_secondary_text;
    @BindView(R.id.settings_steam_import_icon)
    ImageView settings_steam_import_icon;

    @BindView(R.id.settings_igdb_search_relative)
    RelativeLayout settings_igdb_search_relative;
    @BindView(R.id.settings_igdb_search_inner_relative)
    RelativeLayout settings_igdb_search_inner_relative;
    @BindView(R.id.settings_igdb_search_primary_text)
    TextView settings_igdb_search_primary_text;
    @BindView(R.id.settings_igdb_search_secondary_text)
    TextView settings_igdb_search_secondary_text;
    @BindView(R.id.settings_igdb_search_icon)
    ImageView settings_igdb_search_icon;

    /**
     * Opened with getDefaultInstance in onCreate and closed in onDestroy. The settings and theme
     * objects below are managed by this instance and can be read only while it is open.
     */
    Realm realm;

    /**
     * The single UserSettings row, taken with findFirst. It is queried again in onResume, after a
     * reset and after a document restore, because those paths replace or delete the row it pointed
     * to.
     */
    private UserSettings settings;
    /**
     * Theme rows found by their ThemeName values darkTheme, lightTheme and customTheme. The
     * load*ThemeSettings methods copy their colors into the string fields further down.
     */
    ThemeSettings darkTheme;
    ThemeSettings lightTheme;
    ThemeSettings customTheme;

    private static final String TAG = "SettingsNewActivity";

    /** Steam Web API host; the system property steam.base.url points it elsewhere (README). */
    static String steamApiBaseUrl() {
        // The property is read on every call, so changing it affects later requests. Retrofit
        // rejects a base URL that has path segments unless it ends in a slash.
        return System.getProperty("steam.base.url", "https://api.steampowered.com");
    }

    /**
     * onActivityResult tells results apart by these codes. Each must differ from the others and
     * from the literal 13 handled there, or a result would reach the wrong branch.
     */
    private static final int REQUEST_CODE_SIGN_IN = 3;
    private static final int REQUEST_CODE_SIGN_IN_BACKUP = 7;
    private static final int REQUEST_CODE_SIGN_IN_RESTORE = 8;
    private static final int REQUEST_CODE_OPEN_ITEM = 9;
    private static final int REQUEST_CODE_CAPTURE_IMAGE = 5;
    private static final int REQUEST_CODE_CREATOR = 6;
    /**
     * These go with the system document picker. WRITE_REQUEST_CODE is used for
     * ACTION_CREATE_DOCUMENT from the backup row, and READ_REQUEST_CODE for ACTION_OPEN_DOCUMENT
     * from the restore row.
     */
    private static final int WRITE_REQUEST_CODE = 11;
    private static final int READ_REQUEST_CODE = 12;

    /**
     * Set from the camera result's "data" extra under REQUEST_CODE_CAPTURE_IMAGE, and cleared once
     * the Drive creator reports success.
     */
    private Bitmap capturedImage;
    /**
     * Both Drive clients stay null until a sign-in result arrives in onActivityResult.
     * createDriveBackup and the picker methods use them without a check, so they must run only
     * after that.
     */
    private DriveClient driveClient;
    private DriveResourceClient driveResourceClient;

    /**
     * Builds the backup JSON and the suggested file name, and restores from a backup string. It is
     * created once in onCreate and shared by the document path and the Drive path.
     */
    private BackupHelper backupHelper;

    //theme settings variables
    int themeIndex;

    /**
     * Theme colors kept as color strings copied from the ThemeSettings rows by the load methods.
     * Color.parseColor parses them each time applyThemeColors or tintCursor reads them, so a
     * malformed string throws IllegalArgumentException at that point.
     */
    private String lightDividerColor;
    private String darkDividerColor;
    private String customDividerColor;

    private String lightTitleColor;
    private String darkTitleColor;
    private String customTitleColor;

    private String lightIconColor;
    private String darkIconColor;
    private String customIconColor;

    private String lightWindowColor;
    private String darkWindowColor;
    private String customWindowColor;

    private String lightToolbarColor;
    private String darkToolbarColor;
    private String customToolbarColor;

    private String lightTextColor;
    private String darkTextColor;
    private String customTextColor;

    private String lightStatusBarColor;
    private String darkStatusBarColor;
    private String customStatusBarColor;

    /**
     * Copied from the custom theme's isPopupMenuDark flag. When themeIndex is 2, it decides
     * whether the dialogs get the dark look or the light look.
     */
    private boolean customThemeIsDark;

    /**
     * Bound by ButterKnife. The Steam methods look the same view up again with findViewById into a
     * local variable of the same name, which shadows this field inside them.
     */
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading_igdb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order here matters. The layout must be set before binding, and binding must happen
        // before the toolbar is installed. The theme rows must be queried and copied into the
        // color fields before applyThemeColors runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_new);

        ButterKnife.bind(this);
        setSupportActionBar(settings_toolbar);

        // setSupportActionBar has to come first, or getSupportActionBar would return null here.
        // The home button it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.settings_string);

        // This instance lives for the whole activity. The click handlers and callbacks open and
        // close their own default instances instead of using it for writes.
        realm = Realm.getDefaultInstance();
        backupHelper = new BackupHelper();

        // findFirst returns null when no UserSettings row exists, and the calls below would then
        // throw. A row must therefore already exist when this screen opens.
        settings = realm.where(UserSettings.class).findFirst();


        // A null id and the value -1 both mean that no Steam account is linked. A reset writes -1
        // together with a null vanity string.
        Long storedSteamId = settings.getSteamIdLong();
        String storedCustomUrl = settings.getSteamIdVanityString();

        ArrayList<String> hiddenAppIds = new ArrayList<>();

        // Each lookup must match one of the names that the reset code writes. A missing row leaves
        // its field null, and the matching load method then throws.
        RealmQuery<ThemeSettings> darkQuery = realm.where(ThemeSettings.class);
        darkQuery.equalTo("ThemeName", "darkTheme");
        darkTheme = darkQuery.findFirst();

        RealmQuery<ThemeSettings> lightQuery = realm.where(ThemeSettings.class);
        lightQuery.equalTo("ThemeName", "lightTheme");
        lightTheme = lightQuery.findFirst();

        RealmQuery<ThemeSettings> customQuery = realm.where(ThemeSettings.class);
        customQuery.equalTo("ThemeName", "customTheme");
        customTheme = customQuery.findFirst();

        // 0 selects the dark colors, 1 the light colors and 2 the custom colors. Any other value
        // makes applyThemeColors change nothing, and the dialogs then keep their default look.
        themeIndex = settings.getThemeInt();

        // All three themes are loaded whatever themeIndex is, so every color field is filled
        // before any branch reads it.
        loadDarkThemeSettings();
        loadLightThemeSettings();
        loadCustomThemeSettings();

        // Shows the custom URL and the SteamID64 on two lines. On Android N and later the labels
        // are made bold through HtmlCompat; on older versions plain text with a tab and a newline
        // is used. The same two formats appear again after a restore and in both id dialogs.
        if(storedSteamId != null && storedSteamId != -1) {
            //if not -1, with a numeric id set
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                settings_steam_id_secondary_text.setText(HtmlCompat.fromHtml("<b>Steam Custom URL:</b>" + "\t" + storedCustomUrl + "<br>" + "<b>STEAMID64:</b>" + "\t"+ storedSteamId.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT));
            } else {
                settings_steam_id_secondary_text.setText("Steam Custom URL:\t" + storedCustomUrl +'\n' +"STEAMID64:\t" + storedSteamId.toString());
            }
        } else {
            settings_steam_id_secondary_text.setText("Steam ID not set. Click to set now.");
        }

        // Runs after the color fields are loaded. onResume repeats both steps, so on a first start
        // the colors are applied twice.
        applyThemeColors();

        /* ---------------------------------------------------------------------------------
             ----------------------  Click Handlers go here  ------------------------------
             --------------------------------------------------------------------------------- */

        settings_general_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the general settings screen. This activity stays underneath, and onResume
                // repaints it when the user returns.
                Intent intent = new Intent(SettingsNewActivity.this, SettingsGeneral.class);
                startActivity(intent);
            }
        });

        settings_interface_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsNewActivity.this, SettingsInterface.class);
                startActivity(intent);
            }
        });

        settings_about_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsNewActivity.this, SettingsAbout.class);
                startActivity(intent);
            }
        });

        settings_reset_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is chained with the DARK look first and then adjusted by the theme
                // switch below, before show is called.
                final MaterialDialog.Builder dialog = new MaterialDialog.Builder(SettingsNewActivity.this);
                dialog
                        .title(R.string.reset_confirm_dialog_title)
                        .content(R.string.reset_confirm_dialog_content)
                        .theme(Theme.DARK)
                        .positiveText(R.string.reset_title)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // A separate default instance is opened for the reset and closed
                                // in finally. Realm keeps one cached instance per thread and
                                // counts references, so this close leaves the activity's field
                                // instance open.
                                Realm realm = Realm.getDefaultInstance();
                                try {
                                    // Games, comments, reminders and settings are deleted inside
                                    // one transaction. It is committed only after the default
                                    // settings and themes have been written.
                                    realm.beginTransaction();
                                    realm.delete(Game.class);
                                    realm.delete(Comment.class);
                                    realm.delete(ReleaseReminder.class);
                                    realm.delete(UserSettings.class);

                                    // The count is taken inside the same transaction right after
                                    // the delete, so it is zero and the defaults block runs on
                                    // every reset.
                                    long userSettingsCount = realm.where(UserSettings.class).count();

                                    if(userSettingsCount == 0) {
                                        //no settings found
                                        UserSettings userSettings1 = realm.createObject(UserSettings.class);

                                        // the same first-run defaults as MyApplication
                                        userSettings1.setDefaultTabAtStart(1);
                                        userSettings1.setWishlistDefaultSort(1);
                                        userSettings1.setBacklogDefaultSort(1);
                                        userSettings1.setPlayingDefaultSort(1);
                                        userSettings1.setFinishedDefaultSort(1);
                                        userSettings1.setCurrentBacklogSort(1);
                                        userSettings1.setCurrentPlayingSort(1);
                                        userSettings1.setCurrentFinishedSort(1);
                                        userSettings1.setPlayingNowGameLimit(5);
                                        userSettings1.setSoftLimit(true);
                                        userSettings1.setShowCardIcons(true);
                                        userSettings1.setShowCardInfoText(true);
                                        userSettings1.setShowCardInfoTitles(true);
                                        userSettings1.setShowIgdbSearchPopup(true);
                                        userSettings1.setDateFormat(0);

                                        // Fixed colors for the collection tabs, stored as
                                        // #AARRGGBB text strings in the same form the theme colors
                                        // use.
                                        userSettings1.setBacklogBackgroundColor("#FF9C3422");
                                        userSettings1.setPlayingBackgroundColor("#FFB4701E");
                                        userSettings1.setFinishedBackgroundColor("#FF24895A");
                                        userSettings1.setWishlistBackgroundColor("#FF89929F");
                                        userSettings1.setStatisticsBackgroundColor("#FF3D7BB4");
                                        userSettings1.setBacklogTextColor("#FFFFFFFF");
                                        userSettings1.setPlayingTextColor("#FFFFFFFF");
                                        userSettings1.setFinishedTextColor("#FFFFFFFF");
                                        userSettings1.setWishlistTextColor("#FFFFFFFF");
                                        userSettings1.setStatisticsTextColor("#FFFFFFFF");
                                        // Theme index 0 makes the dark theme the active one again
                                        // after a reset.
                                        userSettings1.setThemeInt(0);
                                        userSettings1.setBacklogDividerColor("#1AFFFFFF");
                                        userSettings1.setPlayingDividerColor("#1AFFFFFF");
                                        userSettings1.setFinishedDividerColor("#1AFFFFFF");
                                        userSettings1.setWishlistDividerColor("#1AFFFFFF");
                                        userSettings1.setStatisticsDividerColor("#1AFFFFFF");

                                        //collection
                                        userSettings1.setBacklogShowReleaseYear(true);
                                        userSettings1.setBacklogShowProgressNote(false);
                                        userSettings1.setBacklogIcon1("Playtime");
                                        userSettings1.setBacklogIcon2("Priority");
                                        userSettings1.setBacklogIcon3("Genre");
                                        userSettings1.setBacklogIcon4("Date Added");

                                        userSettings1.setPlayingShowReleaseYear(true);
                                        userSettings1.setPlayingShowProgressNote(true);
                                        userSettings1.setPlayingIcon1("Playtime");
                                        userSettings1.setPlayingIcon2("Priority");
                                        userSettings1.setPlayingIcon3("Genre");
                                        userSettings1.setPlayingIcon4("Date Added");
                                        //completed
                                        userSettings1.setFinishedShowReleaseYear(true);
                                        userSettings1.setFinishedShowProgressNote(false);
                                        userSettings1.setFinishedIcon1("Playtime");
                                        userSettings1.setFinishedIcon2("Rating");
                                        userSettings1.setFinishedIcon3("Completion Date");
                                        userSettings1.setFinishedIcon4("Difficulty");

                                        //Steam Import
                                        userSettings1.setSteamIdLong(-1L);
                                        // Together with the -1 id above, this is the unlinked
                                        // state that onCreate and the import row test for.
                                        userSettings1.setSteamIdVanityString(null);

                                        // The blocked list starts empty. This file reads its
                                        // entries as an app id, a space and then the game name,
                                        // both when filtering imports and when splitting them in
                                        // the hidden-games editor.
                                        RealmList<String> hiddenTags = new RealmList<>();
                                        userSettings1.setCustomSystemStringArray(new RealmList<>());
                                        userSettings1.setBlockedSteamAppIdList(hiddenTags);
                                        userSettings1.setFavIcon(950);
                                    }

                                    //restore theme settings
                                    realm.delete(ThemeSettings.class);

                                    //dark theme defaults
                                    ThemeSettings themes = realm.createObject(ThemeSettings.class);
                                    // All theme rows were deleted just above, so three are
                                    // recreated here. Their ThemeName values must match the
                                    // lookups in onCreate and onResume.
                                    themes.setThemeName("darkTheme");
                                    themes.setToolbarTitle("#FFFFFFFF");
                                    themes.setToolbarSubtitle("#CCFFFFFF");
                                    themes.setToolbarIcon("#FFFFFFFF");
                                    themes.setToolbarBackground("#FF1B1B1B");
                                    themes.setToolbarStatusBar("#FF1B1B1B");
                                    themes.setContentBackground("#FF1B1B1B");
                                    themes.setContentHeader("#FFFFFFFF");
                                    themes.setTabBarText("#FFFFFFFF");
                                    themes.setTabBarBackground("#FF1B1B1B");
                                    themes.setSearchViewDark(true);
                                    themes.setSearchViewAdapterDark(true);
                                    themes.setEditTextDark(true);
                                    themes.setPopupMenuDark(true);
                                    themes.setDividerColor("#33FFFFFF");
                                    themes.setAddEditButtonColor("#FFFFFFFF");
                                    themes.setAddEditButtonTextColor("#FF1B1B1B");

                                    //light theme defaults
                                    ThemeSettings themes1 = realm.createObject(ThemeSettings.class);

                                    themes1.setThemeName("lightTheme");
                                    themes1.setToolbarTitle("#FF1B1B1B");
                                    themes1.setToolbarSubtitle("#CC1B1B1B");
                                    themes1.setToolbarIcon("#FF1B1B1B");
                                    themes1.setToolbarBackground("#FFFFFFFF");
                                    themes1.setToolbarStatusBar("#FFC7C7C7");
                                    themes1.setContentBackground("#FFFFFFFF");
                                    themes1.setContentHeader("#FF1B1B1B");
                                    themes1.setTabBarText("#FF1B1B1B");
                                    themes1.setTabBarBackground("#FFFFFFFF");
                                    themes1.setSearchViewDark(false);
                                    themes1.setSearchViewAdapterDark(false);
                                    themes1.setEditTextDark(false);
                                    themes1.setPopupMenuDark(false);
                                    themes1.setDividerColor("#33000000");
                                    themes1.setAddEditButtonColor("#FF1B1B1B");
                                    themes1.setAddEditButtonTextColor("#FFFFFFFF");

                                    // The custom theme starts with the dark values, except that
                                    // the add/edit button color and its text color are swapped.
                                    // Its popup-menu flag is true, so customThemeIsDark reads true
                                    // after a reset.
                                    ThemeSettings themes2 = realm.createObject(ThemeSettings.class);
                                    themes2.setThemeName("customTheme");
                                    themes2.setToolbarTitle("#FFFFFFFF");
                                    themes2.setToolbarSubtitle("#CCFFFFFF");
                                    themes2.setToolbarIcon("#FFFFFFFF");
                                    themes2.setToolbarBackground("#FF1B1B1B");
                                    themes2.setToolbarStatusBar("#FF1B1B1B");
                                    themes2.setContentBackground("#FF1B1B1B");
                                    themes2.setContentHeader("#FFFFFFFF");
                                    themes2.setTabBarText("#FFFFFFFF");
                                    themes2.setTabBarBackground("#FF1B1B1B");
                                    themes2.setSearchViewDark(true);
                                    themes2.setSearchViewAdapterDark(true);
                                    themes2.setEditTextDark(true);
                                    themes2.setPopupMenuDark(true);
                                    themes2.setDividerColor("#33FFFFFF");
                                    themes2.setAddEditButtonColor("#FF1B1B1B");
                                    themes2.setAddEditButtonTextColor("#FFFFFFFF");

                                    realm.commitTransaction();

                                    // The old settings object was deleted, so the field is pointed
                                    // at the new row before anything reads it. The Steam text is
                                    // set to match the unlinked state.
                                    settings = realm.where(UserSettings.class).findFirst();
                                    settings_steam_id_secondary_text.setText("Steam ID not set. Click to set now.");
                                } finally {
                                    if (realm != null) {
                                        realm.close();
                                    }
                                }

                                // This sits after the finally block, so it shows only when the
                                // reset code did not throw.
                                Snackbar.make(findViewById(R.id.settingsCoordinatorLayout),
                                        "App reset successful.", Snackbar.LENGTH_LONG).show();
                            }
                        });

                // Overrides the DARK look set in the chain above. Index 0 and a dark custom theme
                // give a dark dialog with white buttons, and index 1 and a light custom theme give
                // a light dialog with black buttons. Any other index keeps DARK with the default
                // button colors.
                switch (themeIndex) {
                    case 0:
                        // dark
                        dialog.theme(Theme.DARK);
                        dialog.positiveColor(Color.WHITE);
                        dialog.negativeColor(Color.WHITE);
                        break;
                    case 1:
                        //light
                        dialog.theme(Theme.LIGHT);
                        dialog.positiveColor(Color.BLACK);
                        dialog.negativeColor(Color.BLACK);
                        break;
                    case 2:
                        //custom
                        if(customThemeIsDark) {
                            dialog.theme(Theme.DARK);
                            dialog.positiveColor(Color.WHITE);
                            dialog.negativeColor(Color.WHITE);
                        } else {
                            dialog.theme(Theme.LIGHT);
                            dialog.positiveColor(Color.BLACK);
                            dialog.negativeColor(Color.BLACK);
                        }
                        break;
                }
                dialog.show();
            }
        });

        settings_backup_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the system picker to create a new JSON document, named by
                // backupHelper.getBackupFileName. The chosen URI comes back under
                // WRITE_REQUEST_CODE, and the backup is written there.
                Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/json");
                intent.putExtra(Intent.EXTRA_TITLE, backupHelper.getBackupFileName());

                startActivityForResult(intent, WRITE_REQUEST_CODE);
            }
        });

        settings_restore_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user picks an existing JSON document. onActivityResult reads it under
                // READ_REQUEST_CODE and restores from its last line.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/json");

                startActivityForResult(intent, READ_REQUEST_CODE);
            }
        });

        settings_steam_id_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //retrieve currently stored id and url
                Long savedId = settings.getSteamIdLong();
                String savedUrl = settings.getSteamIdVanityString();

                // Whatever id is already stored, this row always offers the choice between a
                // custom URL and a numeric id.
                showSteamIdChooser();
            }
        });

        settings_steam_import_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brings the activity's Realm up to date, so an id written through another
                // instance is visible before it is read below.
                realm.refresh();

                Long storedSteamId = settings.getSteamIdLong();
                String storedCustomUrl = settings.getSteamIdVanityString();

                // Without a linked id, the chooser for setting one opens instead of the import
                // options.
                if(storedSteamId == null || storedSteamId == -1) {
                    showSteamIdChooser();
                } else {
                    // The id is passed on as decimal text, which the Steam requests send as the
                    // steamid query parameter.
                    String steamId = settings.getSteamIdLong().toString();
                    showSteamImportChooser(steamId);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }

                return;
            }
        }
    }

    /**
     * Offers three Steam actions for a linked account, chosen by list position. Position 0 links
     * missing app ids and then looks for new games, position 1 updates existing Steam games
     * through SteamGamesCallback, and position 2 opens an editor that unhides blocked games. The
     * item labels come from a string array resource.
     */
    private void showSteamImportChooser(final String steamId) {

        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);

        dialog
                .title(R.string.dialog_steam_import_update_chooser_title)
                .items(R.array.steam_import_update_chooser_array)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View itemView, int position, CharSequence text) {
                        // Position 0 opens a local instance only for the lookup below. It is
                        // closed in finally once the Steam request has been queued.
                        if (position == 0) {
                            Realm realm = Realm.getDefaultInstance();

                            try {
                                // Finds games stored under the system name Steam that have no
                                // steamAppid yet.
                                RealmQuery<Game> query = realm.where(Game.class);
                                query.equalTo("system", "Steam");
                                query.isNull("steamAppid");
                                RealmResults<Game> gamesList = query.findAll();

                                // If such games exist, syncSteamAppIds first matches them by title
                                // and then runs the new-game check itself. Otherwise the owned
                                // list is fetched straight away.
                                if (gamesList.size() > 0) {

                                    //only continue if there are games without steamappids
                                    final ArrayList<Game> steamGames = new ArrayList<>(gamesList);
                                    syncSteamAppIds(steamGames, steamId);

                                } else {
                                    fetchOwnedSteamGames(steamId);
                                }
                            } finally {
                                if (realm != null) {
                                    realm.close();
                                }
                            }

                        } else if (position == 1) {
                            // Updating needs no local lookup. All handling of the response happens
                            // in SteamGamesCallback.
                            updateSteamGames(steamId);
                        } else if (position == 2) {
                            // A null list shows nothing. An empty list shows a snackbar instead of
                            // opening the editor.
                            if(settings.getBlockedSteamAppIdList() != null) {
                                if (!settings.getBlockedSteamAppIdList().isEmpty()) {
                                    // Sorting the combined strings orders them by app id as text,
                                    // so "100 B" comes before "20 A". appIds and gameNames keep
                                    // that same order, so one list index maps back to one stored
                                    // entry.
                                    ArrayList<String> tempHiddenGames = new ArrayList<>(settings.getBlockedSteamAppIdList());
                                    Collections.sort(tempHiddenGames);

                                    final ArrayList<String> appIds = new ArrayList<>();
                                    final ArrayList<String> gameNames = new ArrayList<>();

                                    // each entry is "appId gameName"
                                    for (String index : tempHiddenGames) {
                                        // split with a limit of 2 breaks only at the first space,
                                        // so "10 Foo Bar" gives the app id "10" and the name "Foo
                                        // Bar". Names that contain spaces stay whole.
                                        String[] parts = index.split(" ", 2);
                                        String appId = parts[0];
                                        String gameName = parts[1];
                                        appIds.add(appId);
                                        gameNames.add(gameName);
                                    }

                                    MaterialDialog.Builder editHiddenGames = new MaterialDialog.Builder(SettingsNewActivity.this);
                                    // autoDismiss(false) keeps the dialog open after any button,
                                    // so the neutral and negative buttons can change the checks
                                    // without closing it. The positive handler closes it itself
                                    // with dismiss.
                                    editHiddenGames
                                            .title(R.string.settings_steam_import_hidden_dialog_title)
                                            .autoDismiss(false)
                                            .content(R.string.settings_steam_import_hidden_dialog_content)
                                            .items(gameNames)
                                            .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                                                @Override
                                                public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                                    // Returning true accepts every change to the checked
                                                    // items. The selection is read only when the
                                                    // positive button is pressed.
                                                    return true;
                                                }
                                            })
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    // The indices refer to the sorted lists built above,
                                                    // so appIds and gameNames rebuild exactly the stored
                                                    // string to remove.
                                                    Integer[] selectedIndicies = dialog.getSelectedIndices();

                                                    if(selectedIndicies != null) {
                                                        if(selectedIndicies.length == 0) {
                                                            Snackbar.make(settingsCoordinatorLayout, R.string.settings_steam_import_selected_none, Snackbar.LENGTH_SHORT).show();
                                                        } else {
                                                            Log.d(TAG, "onClick: selectedIncides: " + Arrays.toString(selectedIndicies));
                                                            for (final Integer index : selectedIndicies) {
                                                                // The key repeats the stored format: app id, a
                                                                // space, then the name. remove drops the first entry
                                                                // equal to it from the Realm list.
                                                                final String key = appIds.get(index) + " " + gameNames.get(index);

                                                                Realm realm = Realm.getDefaultInstance();
                                                                try {

                                                                    // Each selected game gets its own transaction and
                                                                    // its own snackbar. settings belongs to the
                                                                    // activity's instance, which on this thread is the
                                                                    // same cached instance opened here, so the write
                                                                    // happens inside this transaction.
                                                                    realm.executeTransaction(new Realm.Transaction() {
                                                                        @Override
                                                                        public void execute(Realm realm) {
                                                                            settings.getBlockedSteamAppIdList().remove(key);

                                                                            Snackbar.make(settingsCoordinatorLayout, R.string.settings_steam_import_selected_appid_unhidden, Snackbar.LENGTH_SHORT)
                                                                                    .show();
                                                                        }
                                                                    });
                                                                } finally {
                                                                    if (realm != null) {
                                                                        realm.close();
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }

                                                    // Closes the dialog whether or not anything was
                                                    // selected or removed.
                                                    dialog.dismiss();
                                                }
                                            })
                                            .negativeText(R.string.action_bulk_edit_1_gamechooser_negative_text)
                                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    // Unchecks every item. The dialog stays open because
                                                    // autoDismiss is off.
                                                    dialog.clearSelectedIndices(false);
                                                }
                                            })
                                            .neutralText(R.string.action_bulk_edit_1_gamechooser_neutral_text)
                                            .onNeutral(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    // Checks every item, and the dialog stays open.
                                                    dialog.selectAllIndices(false);
                                                }
                                            })
                                            .positiveText(R.string.ok);
                                    editHiddenGames.build().show();
                                } else {
                                    Snackbar.make(settingsCoordinatorLayout, R.string.settings_steam_import_no_hidden, Snackbar.LENGTH_SHORT)
                                            .show();
                                }

                            }
                        }
                    }
                });

        dialog.build().show();
    }

    /**
     * Lets the user choose how to link a Steam account. Position 0 asks for a custom URL to
     * resolve, and position 1 asks for a 17-digit numeric id.
     */
    private void showSteamIdChooser() {

        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);

        dialog
                .title(R.string.dialog_steam_id_chooser_title)
                .items(R.array.steam_id_chooser_array)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            showSteamIdCustomUrlDialog();
                        } else if (position == 1) {
                            showSteamIdNumericDialog();
                        }
                    }
                });

        dialog.build().show();
    }

    /**
     * Fetches the account's owned games. It opens SteamImportListActivity when at least one game
     * is not stored under both its app id and its title and is also not blocked. The progress bar
     * is shown before the request and hidden on failure, on an error response and on each branch
     * of a parsed response.
     */
    private void fetchOwnedSteamGames(final String steamId) {

        // A new Retrofit client is built for every request. Callbacks are posted to the main
        // looper, where the views and this activity's Realm may be touched.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(steamApiBaseUrl())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        OwnedGamesService service = retrofit.create(OwnedGamesService.class);

        String apiBase =  "YOUR_STEAM_API_KEY";

        // include_appinfo is true so each entry carries a name, which the title checks need.
        // include_played_free_games is false, so free games the user has played are not requested.
        final Call<SettingsNewActivity.OwnedGamesResponse> call = service.getOwnedGames(apiBase, steamId, true, false);

        final ProgressBar pbLoading_igdb = findViewById(R.id.pbLoading);
        pbLoading_igdb.setVisibility(View.VISIBLE);

        call.enqueue(new Callback<OwnedGamesResponse>() {
            @Override
            public void onResponse(Call<OwnedGamesResponse> call, Response<OwnedGamesResponse> response) {

                if(response.isSuccessful()) {
                    if (response.body() != null) {
                        OwnedGamesResponse body = response.body();
                        OwnedGamesResponse.OwnedGamesBody gamesBody = body.response;

                        // gameCount alone decides whether the games list is walked. A count above
                        // zero leads to iterating the list.
                        int count = gamesBody.gameCount;

                        List<OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry> ownedGames = gamesBody.games;

                        if(count > 0) {

                            ArrayList<String> tempGameTitleList = new ArrayList<>();

                            for(OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry ownedGamesEntries : ownedGames) {
                                String currentAppId = ownedGamesEntries.appId;
                                String currentGameTitle = ownedGamesEntries.name;

                                // skip games whose app id and title are both already stored
                                if(!(isSteamAppidStored(currentAppId) && isSteamTitleStored(currentGameTitle))) {

                                    // A game is skipped only when both checks above are true. A
                                    // game stored under the same title with no app id, or under
                                    // the same app id with another title, still counts as new.
                                    // Blocked entries are matched on the exact string of app id, a
                                    // space and the name, e.g. "10 Foo".
                                    if(!settings.getBlockedSteamAppIdList().contains(currentAppId + " " + currentGameTitle)) {
                                        tempGameTitleList.add(currentGameTitle);
                                    }

                                    Log.d(TAG, "onResponse: temp game title list add " + currentGameTitle);
                                }
                            }

                            // The filtered list only decides whether to open the import screen.
                            // The full response body is serialized and passed on together with the
                            // Steam id.
                            if(!tempGameTitleList.isEmpty()) {
                                Gson gson = new Gson();

                                String json = gson.toJson(response.body());

                                // put extras in intent
                                Intent intent = new Intent(SettingsNewActivity.this, SteamImportListActivity.class);
                                intent.putExtra("steamImportJsonString", json);
                                intent.putExtra("steamImportUserIdString", steamId);

                                pbLoading_igdb.setVisibility(View.GONE);
                                startActivity(intent);
                            } else {
                                // Nothing new to offer: the bar is hidden, and the import row's
                                // secondary text is reset to its resource string.
                                pbLoading_igdb.setVisibility(View.GONE);
                                Snackbar.make(settingsCoordinatorLayout, "No new games to import.", Snackbar.LENGTH_SHORT).show();
                                settings_steam_import_secondary_text.setText(R.string.settings_steam_public_import_secondary_text);
                            }

                        } else {
                            pbLoading_igdb.setVisibility(View.GONE);
                            Snackbar.make(settingsCoordinatorLayout, "No games to import.", Snackbar.LENGTH_SHORT).show();
                            settings_steam_import_secondary_text.setText(R.string.settings_steam_public_import_secondary_text);
                        }
                    }
                } else {
                    // An HTTP error only prints the error body and hides the bar. The user sees no
                    // message on this path.
                    System.out.println("Request Error :: " + response.errorBody());
                    pbLoading_igdb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<OwnedGamesResponse> call, Throwable t) {
                System.out.println("Network Error :: " + t.getLocalizedMessage());
                pbLoading_igdb.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Refreshes games already imported from Steam. It sends the same owned-games request as
     * fetchOwnedSteamGames, but SteamGamesCallback handles the result and receives this activity,
     * the id and the progress bar. This method changes the row text and shows the bar; it does not
     * hide the bar itself.
     */
    public void updateSteamGames(final String steamId) {
        settings_steam_import_secondary_text.setText("Updating your existing Steam games...");

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(steamApiBaseUrl())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        OwnedGamesService service = retrofit.create(OwnedGamesService.class);

        String apiBase =  "YOUR_STEAM_API_KEY";

        final Call<SettingsNewActivity.OwnedGamesResponse> call = service.getOwnedGames(apiBase, steamId, true, false);

        final ProgressBar pbLoading_igdb = findViewById(R.id.pbLoading);
        pbLoading_igdb.setVisibility(View.VISIBLE);

        call.enqueue(new SteamGamesCallback(SettingsNewActivity.this, steamId, pbLoading_igdb));
    }

    /**
     * Requests the player's achievements for one app in English and hands the result, with the
     * given Game, to SteamAchievementsCallback. gameAppId must be a decimal integer, or
     * Integer.parseInt throws NumberFormatException before any request is made. The bar is shown
     * here and is not hidden here.
     */
    final void fetchSteamAchievements(final String gameAppId, final String steamId, final Game game) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(steamApiBaseUrl())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        AchievementsService service = retrofit.create(AchievementsService.class);

        String apiBase =  "YOUR_STEAM_API_KEY";

        final Call<SettingsNewActivity.AchievementsResponse> call = service.getPlayerAchievements(apiBase, steamId, "EN", Integer.parseInt(gameAppId));

        final ProgressBar pbLoading_igdb = findViewById(R.id.pbLoading);
        pbLoading_igdb.setVisibility(View.VISIBLE);

        call.enqueue(new SteamAchievementsCallback(SettingsNewActivity.this, game));
    }

    /**
     * Fills in missing app ids for stored Steam games and then looks for new games. A stored game
     * takes the appid of an owned entry whose name equals its title exactly, and only while the
     * game has no appid. The new-game check afterwards uses the app id alone, whereas
     * fetchOwnedSteamGames also needs the title.
     */
    private void syncSteamAppIds(final ArrayList<Game> steamGames, final String steamId) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(steamApiBaseUrl())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        OwnedGamesService service = retrofit.create(OwnedGamesService.class);
        String apiBase =  "YOUR_STEAM_API_KEY";

        final Call<SettingsNewActivity.OwnedGamesResponse> call = service.getOwnedGames(apiBase, steamId, true, false);

        final ProgressBar pbLoading_igdb = findViewById(R.id.pbLoading);
        pbLoading_igdb.setVisibility(View.VISIBLE);

        call.enqueue(new Callback<OwnedGamesResponse>() {
            @Override
            public void onResponse(Call<OwnedGamesResponse> call, Response<OwnedGamesResponse> response) {

                if(response.isSuccessful()) {
                    if (response.body() != null) {
                        OwnedGamesResponse responseBody = response.body();

                        OwnedGamesResponse.OwnedGamesBody gamesBody = responseBody.response;

                        int count = gamesBody.gameCount;
                        List<OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry> ownedGames = gamesBody.games;

                        if(count > 0) {
                            // Every stored game is compared with every owned entry, so the work
                            // grows with their product. For 50 stored and 400 owned games that is
                            // 20,000 title comparisons.
                            for(final Game game : steamGames) {
                                for(final OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry ownedGamesEntry : ownedGames) {
                                    // Titles must match exactly, including case and spacing. "foo"
                                    // does not match "Foo", so such a game keeps a null app id.
                                    if(game.getTitle().equals(ownedGamesEntry.name)) {
                                        //if the game that user manually inputted is found in the steam db, grab the steamid to put to db
                                        if(ownedGamesEntry.appId != null && game.getSteamAppid() == null) {
                                            // Each match is written in its own short transaction
                                            // on a default instance that is released in finally.
                                            Realm realm = Realm.getDefaultInstance();
                                            try {
                                                realm.executeTransaction(new Realm.Transaction() {
                                                    @Override
                                                    public void execute(Realm realm) {
                                                        game.setSteamAppid(ownedGamesEntry.appId);
                                                    }
                                                });
                                            } finally {
                                                if (realm != null) {
                                                    realm.close();
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // This runs after the matching loop, so games that were just given an
                            // app id now count as stored and are not offered again.
                            ArrayList<String> tempGameTitleList = new ArrayList<>();
                            for(OwnedGamesResponse.OwnedGamesBody.OwnedGameEntry ownedGamesEntries : ownedGames) {
                                if(!isSteamAppidStored(ownedGamesEntries.appId)) {
                                    if(!settings.getBlockedSteamAppIdList().contains(ownedGamesEntries.appId + " " + ownedGamesEntries.name)) {
                                        tempGameTitleList.add(ownedGamesEntries.name);
                                    }
                                }
                            }
                            if(!tempGameTitleList.isEmpty()) {
                                Gson gson = new Gson();
                                String json = gson.toJson(response.body());

                                // put extras in intent
                                Intent intent = new Intent(SettingsNewActivity.this, SteamImportListActivity.class);
                                intent.putExtra("steamImportJsonString", json);
                                intent.putExtra("steamImportUserIdString", steamId);

                                pbLoading_igdb.setVisibility(View.GONE);
                                startActivity(intent);
                            } else {
                                pbLoading_igdb.setVisibility(View.GONE);
                                Snackbar.make(settingsCoordinatorLayout, "No new games to import.", Snackbar.LENGTH_SHORT).show();
                                settings_steam_import_secondary_text.setText(R.string.settings_steam_public_import_secondary_text);
                            }
                        } else {
                            pbLoading_igdb.setVisibility(View.GONE);
                            Snackbar.make(settingsCoordinatorLayout, "No games to import.", Snackbar.LENGTH_SHORT).show();
                            settings_steam_import_secondary_text.setText(R.string.settings_steam_public_import_secondary_text);
                        }
                    }
                } else {
                    System.out.println("Request Error :: " + response.errorBody());
                    pbLoading_igdb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<OwnedGamesResponse> call, Throwable t) {
                System.out.println("Network Error :: " + t.getLocalizedMessage());
                pbLoading_igdb.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Asks for a SteamID64 typed as digits. If it has exactly 17 digits, the method stores it with
     * an empty custom URL, updates the row text and then fetches the owned games. Any other input
     * shows a snackbar and stores nothing.
     */
    public void showSteamIdNumericDialog() {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);

        // TYPE_CLASS_NUMBER brings up a digit keyboard, and the regex below still checks the text
        // that arrives.
        dialog
                .title(R.string.addSteamIdNumeric)
                .content(R.string.addSteamIdNumericContent)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .positiveText("Add")
                .negativeText("Cancel")
                .canceledOnTouchOutside(false)
                .input(null, null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        final String steamId = input.toString();

                        if(steamId != null) {
                            // Only digits, and exactly 17 of them: "1234" and "1234567890123456a"
                            // are both rejected. The largest 17-digit number is far below
                            // Long.MAX_VALUE, so parseLong cannot overflow.
                            if(steamId.matches("[0-9]+") && steamId.length() == 17) {

                                // Same per-thread instance pattern as the reset: settings is
                                // written inside this transaction, and the instance is released in
                                // finally.
                                Realm realm = Realm.getDefaultInstance(); //grab the realm instance;
                                try {
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            // The numeric id is written and the stored custom
                                            // URL is emptied, matching the text below, which shows
                                            // the custom URL as empty.
                                            settings.setSteamIdLong(Long.parseLong(steamId));
                                            settings.setSteamIdVanityString("");

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                settings_steam_id_secondary_text.setText(HtmlCompat.fromHtml("<b>Steam Custom URL:</b>" + "\t" + "" + "<br>" + "<b>STEAMID64:</b>" + "\t"+ steamId, HtmlCompat.FROM_HTML_MODE_COMPACT));
                                            } else {
                                                settings_steam_id_secondary_text.setText("Steam Custom URL:\t" + ""  +'\n' +"STEAMID64:\t" + steamId);
                                            }
                                        }
                                    });
                                } finally {
                                    if (realm != null) {
                                        realm.close();
                                    }
                                }

                                // Runs after the id is committed, so the owned-games check starts
                                // right away with the new id.
                                fetchOwnedSteamGames(steamId);
                            } else {
                                Snackbar.make(settingsCoordinatorLayout, R.string.steam_numeric_invalid, Snackbar.LENGTH_SHORT)
                                .show();
                            }
                        }
                    }
                });

        // Index 0 and a dark custom theme use the colorWhite80 resource for the title, buttons,
        // content and widgets. Index 1 and a light custom theme use colorBlack. Any other index
        // keeps the library defaults.
        switch (themeIndex) {
            case 0:
                dialog.theme(Theme.DARK);
                dialog.titleColor(getResources().getColor(R.color.colorWhite80));
                dialog.positiveColor(getResources().getColor(R.color.colorWhite80));
                dialog.negativeColor(getResources().getColor(R.color.colorWhite80));
                dialog.contentColor(getResources().getColor(R.color.colorWhite80));
                dialog.widgetColor(getResources().getColor(R.color.colorWhite80));
                break;
            case 1:
                dialog.theme(Theme.LIGHT);
                dialog.titleColor(getResources().getColor(R.color.colorBlack));
                dialog.positiveColor(getResources().getColor(R.color.colorBlack));
                dialog.negativeColor(getResources().getColor(R.color.colorBlack));
                dialog.contentColor(getResources().getColor(R.color.colorBlack));
                dialog.widgetColor(getResources().getColor(R.color.colorBlack));
                break;
            case 2:
                if(customThemeIsDark) {
                    dialog.theme(Theme.DARK);
                    dialog.titleColor(getResources().getColor(R.color.colorWhite80));
                    dialog.positiveColor(getResources().getColor(R.color.colorWhite80));
                    dialog.negativeColor(getResources().getColor(R.color.colorWhite80));
                    dialog.contentColor(getResources().getColor(R.color.colorWhite80));
                    dialog.widgetColor(getResources().getColor(R.color.colorWhite80));
                } else {
                    dialog.theme(Theme.LIGHT);
                    dialog.titleColor(getResources().getColor(R.color.colorBlack));
                    dialog.positiveColor(getResources().getColor(R.color.colorBlack));
                    dialog.negativeColor(getResources().getColor(R.color.colorBlack));
                    dialog.contentColor(getResources().getColor(R.color.colorBlack));
                    dialog.widgetColor(getResources().getColor(R.color.colorBlack));
                }
                break;
        }

        // The dialog is built here rather than shown straight from the builder, so its input field
        // and action button can be reached before show.
        final MaterialDialog materialDialog = dialog.build();
        materialDialog.getActionButton(DialogAction.POSITIVE);

        // getInputEditText returns the field created by the input call in the chain above.
        EditText input = materialDialog.getInputEditText();

        // getTextCursorDrawable exists from Android Q, so older versions keep the default cursor.
        // tintCursor repeats this check itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tintCursor(input);
        }


        // Add is enabled only while the text is not blank, as judged by
        // GameDetailActivity.BlankTextChecker.isBlank.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                materialDialog.getActionButton(DialogAction.POSITIVE).setEnabled(GameDetailActivity.BlankTextChecker.isBlank(s.toString()) ? false : true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Lets the field wrap over several lines. The IME flag below asks the keyboard for a plain
        // enter key instead of an action key such as Done.
        input.setSingleLine(false);

        input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

        materialDialog.show();
    }

    /**
     * Asks for a custom profile URL name and resolves it through ResolveVanityURL. On success it
     * stores the returned SteamID64 together with the name, updates the row text and fetches the
     * owned games. Every other outcome leaves settings untouched and shows a snackbar.
     */
    public void showSteamIdCustomUrlDialog() {

        Log.d(TAG, "response showSteamIdRequestDialog: START");

        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);

        dialog
                .title(R.string.addSteamIdCustomUrl)
                .content(R.string.addSteamIdCustomUrlContent)
                .positiveText("Add")
                .negativeText("Cancel")
                .canceledOnTouchOutside(false)
                .input(null, null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Whitespace around the text, including a typed newline, is trimmed before
                        // the request, so "  name " is sent and stored as "name".
                        final String customUrl = input.toString().trim();

                        Log.d(TAG, "execute: Your custom url is: " + customUrl);

                        //continue with api call
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl(steamApiBaseUrl())
                                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();
                        VanityUrlService service = retrofit.create(VanityUrlService.class);

                        String apiBase =  "YOUR_STEAM_API_KEY";

                        // The name travels as the vanityurl query parameter. Retrofit encodes
                        // query values by default, so spaces or symbols inside it are escaped
                        // rather than breaking the URL.
                        Call<SettingsNewActivity.VanityUrlResponse> call = service.resolveVanityUrl(apiBase, customUrl);
                        System.out.println("Response Request: " + call.request().toString());

                        System.out.println("Printing response...");

                        call.enqueue(new Callback<VanityUrlResponse>() {
                            @Override
                            public void onResponse(Call<VanityUrlResponse> call, Response<VanityUrlResponse> response) {

                                if(response.isSuccessful()) {
                                    if(response.body() != null) {
                                        final VanityUrlResponse body = response.body();
                                        System.out.println(response.body());

                                        // steamId is a string in the JSON and is parsed to a long
                                        // only inside the transaction. When success is 1 it must
                                        // hold digits, or parseLong throws there.
                                        String steamId = body.response.steamId;
                                        int success = body.response.success;
                                        String message = body.response.message;

                                        System.out.println("steamid: " + steamId);
                                        System.out.println("success: " + success);
                                        System.out.println("message: " + message);

                                        // Only success == 1 counts as a resolved id. Any other
                                        // code leaves the stored settings untouched and shows
                                        // a snackbar.
                                        if(success == 1) {
                                            System.out.println("SteamId FOUND.");

                                            final Realm realm = Realm.getDefaultInstance(); //grab the realm instance;
                                            try {
                                                realm.executeTransaction(new Realm.Transaction() {
                                                    @Override
                                                    public void execute(Realm realm) {
                                                        // The id is stored as a long, and the custom URL is
                                                        // stored as the user typed it after trimming, not as
                                                        // a value returned by Steam.
                                                        settings.setSteamIdLong(Long.parseLong(body.response.steamId));
                                                        settings.setSteamIdVanityString(customUrl);

                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                            settings_steam_id_secondary_text.setText(HtmlCompat.fromHtml("<b>Steam Custom URL:</b>" + "\t" + customUrl + "<br>" + "<b>STEAMID64:</b>" + "\t"+ steamId, HtmlCompat.FROM_HTML_MODE_COMPACT));
                                                        } else {
                                                            settings_steam_id_secondary_text.setText("Steam Custom URL:\t" + customUrl +'\n' +"STEAMID64:\t" + steamId);
                                                        }


                                                    }
                                                });
                                            } finally {
                                                if (realm != null) {
                                                    realm.close();
                                                }
                                            }

                                            // Starts only after the transaction has committed, and
                                            // uses the id string from the response.
                                            fetchOwnedSteamGames(steamId);
                                        } else {
                                            System.out.print("User with this vanity url can't be found.");
                                            Snackbar.make(settingsCoordinatorLayout, "No Steam user found for this custom URL.", Snackbar.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    System.out.println("Request Error :: " + response.errorBody());
                                    // An HTTP error and a network failure both leave settings
                                    // unchanged and tell the user through a snackbar.
                                    Snackbar.make(settingsCoordinatorLayout, "Steam request failed.", Snackbar.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<VanityUrlResponse> call, Throwable t) {
                                System.out.println("Network Error :: " + t.getLocalizedMessage());
                                Snackbar.make(settingsCoordinatorLayout, "Network error. Steam ID not set.", Snackbar.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

        // Same theme switch as the numeric dialog: white80 for the dark cases, black for the light
        // cases, and library defaults for any other index.
        switch (themeIndex) {
            case 0:
                dialog.theme(Theme.DARK);
                dialog.titleColor(getResources().getColor(R.color.colorWhite80));
                dialog.positiveColor(getResources().getColor(R.color.colorWhite80));
                dialog.negativeColor(getResources().getColor(R.color.colorWhite80));
                dialog.contentColor(getResources().getColor(R.color.colorWhite80));
                dialog.widgetColor(getResources().getColor(R.color.colorWhite80));
                break;
            case 1:
                dialog.theme(Theme.LIGHT);
                dialog.titleColor(getResources().getColor(R.color.colorBlack));
                dialog.positiveColor(getResources().getColor(R.color.colorBlack));
                dialog.negativeColor(getResources().getColor(R.color.colorBlack));
                dialog.contentColor(getResources().getColor(R.color.colorBlack));
                dialog.widgetColor(getResources().getColor(R.color.colorBlack));
                break;
            case 2:
                if(customThemeIsDark) {
                    dialog.theme(Theme.DARK);
                    dialog.titleColor(getResources().getColor(R.color.colorWhite80));
                    dialog.positiveColor(getResources().getColor(R.color.colorWhite80));
                    dialog.negativeColor(getResources().getColor(R.color.colorWhite80));
                    dialog.contentColor(getResources().getColor(R.color.colorWhite80));
                    dialog.widgetColor(getResources().getColor(R.color.colorWhite80));
                } else {
                    dialog.theme(Theme.LIGHT);
                    dialog.titleColor(getResources().getColor(R.color.colorBlack));
                    dialog.positiveColor(getResources().getColor(R.color.colorBlack));
                    dialog.negativeColor(getResources().getColor(R.color.colorBlack));
                    dialog.contentColor(getResources().getColor(R.color.colorBlack));
                    dialog.widgetColor(getResources().getColor(R.color.colorBlack));
                }
                break;
        }

        final MaterialDialog materialDialog = dialog.build();
        materialDialog.getActionButton(DialogAction.POSITIVE);

        EditText input = materialDialog.getInputEditText();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tintCursor(input);
        }

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                materialDialog.getActionButton(DialogAction.POSITIVE).setEnabled(GameDetailActivity.BlankTextChecker.isBlank(s.toString()) ? false : true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        input.setSingleLine(false);

        input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

        materialDialog.show();
    }
    /**
     * Keeps the color's red, green and blue and scales only its alpha. For an opaque color, 255
     * times 0.70 is 178.5, which rounds to 179, and a color with alpha 0 stays at 0. Any alpha
     * between 0 and 1 keeps the result within 0 to 255.
     */
    public static int withAlpha(int originalColor, float alpha) {
        int alphaInt = Math.round(Color.alpha(originalColor) * alpha);
        return Color.argb(alphaInt, Color.red(originalColor), Color.green(originalColor), Color.blue(originalColor));
    }

    // Defines the response of the API call, with a sub-class defined below
    public static class VanityUrlResponse {
        /**
         * Gson fills these classes by the SerializedName keys. Keys missing from the JSON keep
         * Java defaults, so success reads 0 and steamId reads null.
         */
        @SerializedName("response")
        public VanityUrlBody response;

        public static class VanityUrlBody {

            @SerializedName("steamid")
            public String steamId;
            @SerializedName("success")
            public int success;
            @SerializedName("message")
            public String message;
        }
    }

    // Defines the structure of the API call, where the data will be put in VanityUrlResponse
    public interface VanityUrlService {
        /**
         * The path starts with a slash, so Retrofit resolves it against the host root, and any
         * path given in steamApiBaseUrl is replaced.
         */
        @GET("/ISteamUser/ResolveVanityURL/v1/")
        Call<VanityUrlResponse> resolveVanityUrl(@Query("key") String key, @Query("vanityurl") String vanityurl);
    }

    // Defines the response of the API call, with a sub-class defined below
    public static class OwnedGamesResponse {
        /**
         * Only game_count and the games list are read here. The whole object is serialized back to
         * JSON with Gson for SteamImportListActivity, so only the fields declared in these classes
         * survive that round trip.
         */
        @SerializedName("response")
        public OwnedGamesBody response;

        public static class OwnedGamesBody {

            @SerializedName("game_count")
            public int gameCount;
            @SerializedName("games")
            public List<OwnedGamesBody.OwnedGameEntry> games;

            public static class OwnedGameEntry {
                /**
                 * appid is a number in the JSON. Gson's string adapter reads a numeric token as
                 * its text, so an id of 10 arrives as "10", which is the form the stored-id checks
                 * and blocked keys use.
                 */
                @SerializedName("appid")
                public String appId;
                @SerializedName("name")
                public String name;
                @SerializedName("playtime_forever")
                public int playtimeForever;
            }
        }
    }

    // Defines the structure of the API call, where the data will be put in OwnedGamesResponse
    public interface OwnedGamesService {
        /**
         * Both booleans are sent as "true" or "false" query values. Every caller in this file
         * passes true for app info and false for played free games.
         */
        @GET("/IPlayerService/GetOwnedGames/v1/")
        Call<SettingsNewActivity.OwnedGamesResponse> getOwnedGames(@Query("key") String key, @Query("steamid") String steamid, @Query("include_appinfo") boolean appinfo, @Query("include_played_free_games") boolean freegames);
    }

    // Defines the response of the API call, with a sub-class defined below
    public static class AchievementsResponse {
        /**
         * Gson fills playerStats from the playerstats key. Here success is a JSON boolean, unlike
         * the integer success code of the vanity lookup.
         */
        @SerializedName("playerstats")
        public AchievementsResponse.AchievementsBody playerStats;

        public static class AchievementsBody {

            @SerializedName("success")
            public boolean success;
            @SerializedName("achievements")
            public List<AchievementsBody.AchievementEntry> achievements;

            public static class AchievementEntry {
                @SerializedName("achieved")
                public int achieved;
                @SerializedName("name")
                public String name;
                @SerializedName("unlocktime")
                public int unlockTime; //unix timestamp
                @SerializedName("description")
                public String description;
            }
        }
    }

    // Defines the structure of the API call, where the data will be put in AchievementsResponse
    public interface AchievementsService {
        /**
         * fetchSteamAchievements passes "EN" as the language parameter l, and appid is sent as an
         * integer.
         */
        @GET("/ISteamUserStats/GetPlayerAchievements/v1/")
        Call<SettingsNewActivity.AchievementsResponse> getPlayerAchievements(@Query("key") String key, @Query("steamid") String steamid, @Query("l") String language, @Query("appid") int appid);
    }

    /**
     * Launches the Drive creator screen from a completed IntentSender task; its result returns
     * under REQUEST_CODE_CREATOR. If the sender task failed, getResult throws, and the task
     * returned by continueWith fails instead. The method returns null to fit the Void type.
     */
    private Void launchCreateFileIntent(Task<IntentSender> intentSenderTask) throws IntentSender.SendIntentException {
        startIntentSenderForResult(intentSenderTask.getResult(), REQUEST_CODE_CREATOR, null, 0, 0, 0);
        return null;
    }


    /**
     * Works like launchCreateFileIntent, but for the Drive file picker. The chosen file comes back
     * under REQUEST_CODE_OPEN_ITEM.
     */
    private Void launchOpenFileIntent(Task<IntentSender> intentSenderTask) throws IntentSender.SendIntentException {
        startIntentSenderForResult(intentSenderTask.getResult(), REQUEST_CODE_OPEN_ITEM, null, 0, 0, 0);
        return null;
    }

    // Invokes the operation to write to a file.
    private Task<Void> writeDriveContents(DriveContents driveContents, String json) {
        Log.i(TAG, "New contents created.");
        // Get an output stream for the contents.
        OutputStream outputStream = driveContents.getOutputStream();
        // try-with-resources closes the writer, and with it the contents stream, before the
        // metadata is built. A write error is only logged, and the creator screen still opens.
        try (Writer writer = new OutputStreamWriter(outputStream)) {
            writer.write(json);
        } catch (IOException e) {
            e.printStackTrace();
            Log.w(TAG, "Unable to write file contents.", e);
        }

        // Create the initial metadata - MIME type and title.
        String title = backupHelper.getBackupFileName();

        // The MIME type application/json matches the filter in startDrivePicker, so backups made
        // here show up in the restore picker.
        MetadataChangeSet.Builder metadataChangeSetBuilder =  new MetadataChangeSet.Builder();
        metadataChangeSetBuilder.setMimeType("application/json");
        metadataChangeSetBuilder.setTitle(title);

        MetadataChangeSet metadataChangeSet = metadataChangeSetBuilder.build();

        // The creator screen receives both the metadata and the filled contents, so the user only
        // chooses where to save.
        CreateFileActivityOptions.Builder changeSetBuilder = new CreateFileActivityOptions.Builder();
        changeSetBuilder.setInitialMetadata(metadataChangeSet);
        changeSetBuilder.setInitialDriveContents(driveContents);
        CreateFileActivityOptions changeSet = changeSetBuilder.build();

        // Create an intent for the file creator, and start it.
        return driveClient
                .newCreateFileActivityIntentSender(changeSet)
                .continueWith(result -> launchCreateFileIntent(result));
    }


    /**
     * Starts the activity to pick an item to open.
     */
    protected Task<DriveId> startDrivePicker() {
        OpenFileActivityOptions.Builder restoreOptionsBuilder = new OpenFileActivityOptions.Builder();

        // Filter by MIME type
        restoreOptionsBuilder.setSelectionFilter(Filters.eq(SearchableField.MIME_TYPE, "application/json"));

        restoreOptionsBuilder.setActivityTitle("Pick a backup to restore");

        // The returned task completes when onActivityResult handles REQUEST_CODE_OPEN_ITEM. The
        // restore itself is started from that handler, not from this task.
        return pickDriveFile(restoreOptionsBuilder.build());
    }


    /**
     * Pick an existing file to open.
     */
    private Task<DriveId> pickDriveFile(OpenFileActivityOptions picker) {
        // Each pick gets a new completion source that replaces any earlier one, so only the latest
        // pick is resolved by onActivityResult.
        driveTask = new TaskCompletionSource<>();
        getDriveClient()
                .newOpenFileActivityIntentSender(picker)
                .continueWith(result -> launchOpenFileIntent(result));
        return driveTask.getTask();
    }

    /**
     * Pending result of the last Drive pick. It is completed with the DriveId or an exception in
     * onActivityResult, and it is null before the first pick.
     */
    private TaskCompletionSource<DriveId> driveTask;

    /**
     * Opens the chosen backup file read-only and restores it.
     */
    private void restoreDriveFile(DriveFile driveFile) {
        // Opens the file read-only, reads and restores it through readRestoredBackup, then
        // discards the contents. A failure at any of these steps reaches onDriveReadError.
        getDriveResourceClient()
                .openFile(driveFile, DriveFile.MODE_READ_ONLY)
                .continueWithTask(result -> readRestoredBackup(result))
                .addOnFailureListener(exception -> onDriveReadError(exception));
    }

    /**
     * Passes the file's last line to backupHelper.restoreBackup, the same way the document restore
     * does; an empty file passes null. Unlike that path, an invalid backup shows no message here.
     * Returning discardContents releases the opened contents without saving any change.
     */
    private Task readRestoredBackup(Task<DriveContents> driveContentsTask) throws IOException {
        DriveContents contents = driveContentsTask.getResult();
        BufferedReader reader = new BufferedReader(new InputStreamReader(contents.getInputStream()));

        String gameLine;
        String finalLine = null;
        try {

            // Every line is printed, but only the last one survives the loop, so the backup JSON
            // has to sit on a single line at the end of the file.
            while ((gameLine=reader.readLine())!= null) {
                System.out.println(gameLine);
                finalLine = gameLine;
            }

            // restoreBackup runs before isBackupValid is checked, so the check only decides
            // whether the success snackbar appears.
            backupHelper.restoreBackup(finalLine, this);

            if(backupHelper.isBackupValid(finalLine)) {
                Snackbar.make(findViewById(R.id.settingsCoordinatorLayout), "Backup restored.", Snackbar.LENGTH_LONG)
                        .show();
            }
        } finally {
            reader.close();
        }

        return getDriveResourceClient().discardContents(contents);
    }

    /**
     * Logs a failed read of the backup contents and closes the screen.
     */
    private void onDriveReadError(Exception e) {
        // Any Drive read failure ends with finish, which closes the settings screen.
        Log.e(TAG, "Unable to read contents", e);
        finish();
    }

    /**
     * Builds the backup JSON right away, then asks Drive for empty contents and fills them through
     * createContentsWithJson, which opens the creator screen. It needs both Drive clients from a
     * sign-in result. A failure to create the contents is only logged.
     */
    private void createDriveBackup() {
        Log.i(TAG, "Creating new contents.");
        final String json = backupHelper.createBackupJson();

        driveResourceClient
                .createContents()
                .continueWithTask(newDriveContents -> {
                    return createContentsWithJson(json, newDriveContents);
                })
                .addOnFailureListener(task -> {
                    Log.w(TAG, "Failed to create new contents.", task);
                });
    }

    /**
     * Unwraps the created contents. getResult throws if creating them failed, so that failure
     * reaches the listener in createDriveBackup.
     */
    private Task<Void> createContentsWithJson(String json, Task<DriveContents> newDriveContents) {
        return writeDriveContents(newDriveContents.getResult(), json);
    }

    /**
     * Starts the Drive picker. The returned task is not kept, because the restore continues from
     * onActivityResult.
     */
    private void pickBackupFromDrive() {
        startDrivePicker();
    }

    /**
     * Paints the toolbar, status bar, back arrow, backgrounds, row icons, texts and dividers from
     * the color fields of the theme chosen by themeIndex. The three branches differ only in which
     * set of fields they read, and any other index leaves the views as they are.
     */
    private void applyThemeColors() {

        if(themeIndex == 0) {
            settings_toolbar.setTitleTextColor(Color.parseColor(darkTitleColor));
            settings_toolbar.setBackgroundColor(Color.parseColor(darkToolbarColor));
            // tintOverflowIcon multiplies the overflow icon by the icon color. It does nothing
            // when the toolbar has no overflow icon.
            tintOverflowIcon(settings_toolbar, Color.parseColor(darkIconColor));

            final Window window = getWindow();

            // FLAG_TRANSLUCENT_STATUS must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set,
            // or setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(darkStatusBarColor));

            // A new vector drawable is built on every call. Its path named back_arrow is filled
            // with the icon color before it replaces the toolbar's navigation icon.
            VectorMasterDrawable backArrow = new VectorMasterDrawable(SettingsNewActivity.this,
                    R.xml.ic_arrow_back_white);
            backArrow.getPathModelByName("back_arrow").setFillColor(Color.parseColor(darkIconColor));
            settings_toolbar.setNavigationIcon(backArrow);

            settingsCoordinatorLayout.setBackgroundColor(Color.parseColor(darkWindowColor));
            settings_linear.setBackgroundColor(Color.parseColor(darkWindowColor));
            settings_scrollview.setBackgroundColor(Color.parseColor(darkWindowColor));

            // Row icons are tinted with the text color, not with the toolbar icon color.
            settings_general_icon.getDrawable().setTint(Color.parseColor(darkTextColor));
            settings_interface_icon.getDrawable().setTint(Color.parseColor(darkTextColor));
            settings_backup_icon.getDrawable().setTint(Color.parseColor(darkTextColor));
            settings_restore_icon.getDrawable().setTint(Color.parseColor(darkTextColor));
            settings_reset_icon.getDrawable().setTint(Color.parseColor(darkTextColor));
            settings_about_icon.getDrawable().setTint(Color.parseColor(darkTextColor));
            settings_steam_id_icon.getDrawable().setTint(Color.parseColor(darkTextColor));
            settings_steam_import_icon.getDrawable().setTint(Color.parseColor(darkTextColor));
            settings_igdb_search_icon.getDrawable().setTint(Color.parseColor(darkTextColor));

            settings_general_primary_text.setTextColor(Color.parseColor(darkTextColor));
            settings_interface_primary_text.setTextColor(Color.parseColor(darkTextColor));
            settings_backup_primary_text.setTextColor(Color.parseColor(darkTextColor));
            settings_restore_primary_text.setTextColor(Color.parseColor(darkTextColor));
            settings_reset_primary_text.setTextColor(Color.parseColor(darkTextColor));
            settings_about_primary_text.setTextColor(Color.parseColor(darkTextColor));
            settings_steam_id_primary_text.setTextColor(Color.parseColor(darkTextColor));
            settings_steam_import_primary_text.setTextColor(Color.parseColor(darkTextColor));
            settings_igdb_search_primary_text.setTextColor(Color.parseColor(darkTextColor));

            // Secondary texts use the text color with 70 percent of its alpha. For an opaque text
            // color that gives alpha 179 out of 255, as worked out at withAlpha.
            int alphaTextColor = withAlpha(Color.parseColor(darkTextColor), 0.70f);

            settings_general_secondary_text.setTextColor(alphaTextColor);
            settings_interface_secondary_text.setTextColor(alphaTextColor);
            settings_backup_secondary_text.setTextColor(alphaTextColor);
            settings_restore_secondary_text.setTextColor(alphaTextColor);
            settings_reset_secondary_text.setTextColor(alphaTextColor);
            settings_about_secondary_text.setTextColor(alphaTextColor);
            settings_steam_id_secondary_text.setTextColor(alphaTextColor);
            settings_steam_import_secondary_text.setTextColor(alphaTextColor);
            settings_igdb_search_secondary_text.setTextColor(alphaTextColor);

            settings_divider_1.setBackgroundColor(Color.parseColor(darkDividerColor));
            settings_divider_2.setBackgroundColor(Color.parseColor(darkDividerColor));
            settings_divider_3.setBackgroundColor(Color.parseColor(darkDividerColor));
            settings_divider_35.setBackgroundColor(Color.parseColor(darkDividerColor));
            settings_divider_45.setBackgroundColor(Color.parseColor(darkDividerColor));
            settings_divider_455.setBackgroundColor(Color.parseColor(darkDividerColor));
            settings_divider_4555.setBackgroundColor(Color.parseColor(darkDividerColor));
            settings_divider_5.setBackgroundColor(Color.parseColor(darkDividerColor));

        } else if(themeIndex == 1) {
            // Same steps as the dark branch, reading the light fields. A view added to one branch
            // needs a matching line in the other two.
            settings_toolbar.setTitleTextColor(Color.parseColor(lightTitleColor));
            settings_toolbar.setBackgroundColor(Color.parseColor(lightToolbarColor));
            tintOverflowIcon(settings_toolbar, Color.parseColor(lightIconColor));

            final Window window = getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(lightStatusBarColor));

            VectorMasterDrawable backArrow = new VectorMasterDrawable(SettingsNewActivity.this,
                    R.xml.ic_arrow_back_white);
            backArrow.getPathModelByName("back_arrow").setFillColor(Color.parseColor(lightIconColor));
            settings_toolbar.setNavigationIcon(backArrow);

            settingsCoordinatorLayout.setBackgroundColor(Color.parseColor(lightWindowColor));
            settings_linear.setBackgroundColor(Color.parseColor(lightWindowColor));
            settings_scrollview.setBackgroundColor(Color.parseColor(lightWindowColor));

            settings_general_icon.getDrawable().setTint(Color.parseColor(lightTextColor));
            settings_interface_icon.getDrawable().setTint(Color.parseColor(lightTextColor));
            settings_backup_icon.getDrawable().setTint(Color.parseColor(lightTextColor));
            settings_restore_icon.getDrawable().setTint(Color.parseColor(lightTextColor));
            settings_reset_icon.getDrawable().setTint(Color.parseColor(lightTextColor));
            settings_about_icon.getDrawable().setTint(Color.parseColor(lightTextColor));
            settings_steam_id_icon.getDrawable().setTint(Color.parseColor(lightTextColor));
            settings_steam_import_icon.getDrawable().setTint(Color.parseColor(lightTextColor));
            settings_igdb_search_icon.getDrawable().setTint(Color.parseColor(lightTextColor));

            settings_general_primary_text.setTextColor(Color.parseColor(lightTextColor));
            settings_interface_primary_text.setTextColor(Color.parseColor(lightTextColor));
            settings_backup_primary_text.setTextColor(Color.parseColor(lightTextColor));
            settings_restore_primary_text.setTextColor(Color.parseColor(lightTextColor));
            settings_reset_primary_text.setTextColor(Color.parseColor(lightTextColor));
            settings_about_primary_text.setTextColor(Color.parseColor(lightTextColor));
            settings_steam_id_primary_text.setTextColor(Color.parseColor(lightTextColor));
            settings_steam_import_primary_text.setTextColor(Color.parseColor(lightTextColor));
            settings_igdb_search_primary_text.setTextColor(Color.parseColor(lightTextColor));

            int alphaTextColor = withAlpha(Color.parseColor(lightTextColor), 0.70f);

            settings_general_secondary_text.setTextColor(alphaTextColor);
            settings_interface_secondary_text.setTextColor(alphaTextColor);
            settings_backup_secondary_text.setTextColor(alphaTextColor);
            settings_restore_secondary_text.setTextColor(alphaTextColor);
            settings_reset_secondary_text.setTextColor(alphaTextColor);
            settings_about_secondary_text.setTextColor(alphaTextColor);
            settings_steam_id_secondary_text.setTextColor(alphaTextColor);
            settings_steam_import_secondary_text.setTextColor(alphaTextColor);
            settings_igdb_search_secondary_text.setTextColor(alphaTextColor);

            settings_divider_1.setBackgroundColor(Color.parseColor(lightDividerColor));
            settings_divider_2.setBackgroundColor(Color.parseColor(lightDividerColor));
            settings_divider_3.setBackgroundColor(Color.parseColor(lightDividerColor));
            settings_divider_35.setBackgroundColor(Color.parseColor(lightDividerColor));
            settings_divider_45.setBackgroundColor(Color.parseColor(lightDividerColor));
            settings_divider_455.setBackgroundColor(Color.parseColor(lightDividerColor));
            settings_divider_4555.setBackgroundColor(Color.parseColor(lightDividerColor));
            settings_divider_5.setBackgroundColor(Color.parseColor(lightDividerColor));
        } else if (themeIndex == 2) {
            // Same steps again for the custom fields, which are filled by loadCustomThemeSettings.
            settings_toolbar.setTitleTextColor(Color.parseColor(customTitleColor));
            settings_toolbar.setBackgroundColor(Color.parseColor(customToolbarColor));
            tintOverflowIcon(settings_toolbar, Color.parseColor(customIconColor));

            final Window window = getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(customStatusBarColor));

            VectorMasterDrawable backArrow = new VectorMasterDrawable(SettingsNewActivity.this,
                    R.xml.ic_arrow_back_white);
            backArrow.getPathModelByName("back_arrow").setFillColor(Color.parseColor(customIconColor));
            settings_toolbar.setNavigationIcon(backArrow);

            settingsCoordinatorLayout.setBackgroundColor(Color.parseColor(customWindowColor));
            settings_linear.setBackgroundColor(Color.parseColor(customWindowColor));
            settings_scrollview.setBackgroundColor(Color.parseColor(customWindowColor));

            settings_general_icon.getDrawable().setTint(Color.parseColor(customTextColor));
            settings_interface_icon.getDrawable().setTint(Color.parseColor(customTextColor));
            settings_backup_icon.getDrawable().setTint(Color.parseColor(customTextColor));
            settings_restore_icon.getDrawable().setTint(Color.parseColor(customTextColor));
            settings_reset_icon.getDrawable().setTint(Color.parseColor(customTextColor));
            settings_about_icon.getDrawable().setTint(Color.parseColor(customTextColor));
            settings_steam_id_icon.getDrawable().setTint(Color.parseColor(customTextColor));
            settings_steam_import_icon.getDrawable().setTint(Color.parseColor(customTextColor));
            settings_igdb_search_icon.getDrawable().setTint(Color.parseColor(customTextColor));

            settings_general_primary_text.setTextColor(Color.parseColor(customTextColor));
            settings_interface_primary_text.setTextColor(Color.parseColor(customTextColor));
            settings_backup_primary_text.setTextColor(Color.parseColor(customTextColor));
            settings_restore_primary_text.setTextColor(Color.parseColor(customTextColor));
            settings_reset_primary_text.setTextColor(Color.parseColor(customTextColor));
            settings_about_primary_text.setTextColor(Color.parseColor(customTextColor));
            settings_steam_id_primary_text.setTextColor(Color.parseColor(customTextColor));
            settings_steam_import_primary_text.setTextColor(Color.parseColor(customTextColor));
            settings_igdb_search_primary_text.setTextColor(Color.parseColor(customTextColor));

            int alphaTextColor = withAlpha(Color.parseColor(customTextColor), 0.70f);

            settings_general_secondary_text.setTextColor(alphaTextColor);
            settings_interface_secondary_text.setTextColor(alphaTextColor);
            settings_backup_secondary_text.setTextColor(alphaTextColor);
            settings_restore_secondary_text.setTextColor(alphaTextColor);
            settings_reset_secondary_text.setTextColor(alphaTextColor);
            settings_about_secondary_text.setTextColor(alphaTextColor);
            settings_steam_id_secondary_text.setTextColor(alphaTextColor);
            settings_steam_import_secondary_text.setTextColor(alphaTextColor);
            settings_igdb_search_secondary_text.setTextColor(alphaTextColor);

            settings_divider_1.setBackgroundColor(Color.parseColor(customDividerColor));
            settings_divider_2.setBackgroundColor(Color.parseColor(customDividerColor));
            settings_divider_3.setBackgroundColor(Color.parseColor(customDividerColor));
            settings_divider_35.setBackgroundColor(Color.parseColor(customDividerColor));
            settings_divider_45.setBackgroundColor(Color.parseColor(customDividerColor));
            settings_divider_455.setBackgroundColor(Color.parseColor(customDividerColor));
            settings_divider_4555.setBackgroundColor(Color.parseColor(customDividerColor));
            settings_divider_5.setBackgroundColor(Color.parseColor(customDividerColor));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow arrives as android.R.id.home and behaves like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false and changes nothing when the toolbar has no overflow icon, and a null color
     * removes any filter. MULTIPLY turns a white icon into the given color, while black parts of
     * the icon stay black.
     */
    public static boolean tintOverflowIcon(Toolbar toolbar, @Nullable @ColorInt Integer color) {
        // The tintable menu overflow icon
        Drawable drawable = toolbar.getOverflowIcon();
        if (drawable == null) return false;

        // Get the color filter
        ColorFilter cFilter = color != null
                ? new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
                : null;

        // Apply the color filter
        drawable.setColorFilter(cFilter);
        return true;
    }

    @Override
    protected void onResume() {
        // Reloads settings, the three theme rows and their colors, then repaints. A theme changed
        // on a sub-screen therefore shows as soon as the user returns here.
        super.onResume();
        settings = realm.where(UserSettings.class).findFirst();

        RealmQuery<ThemeSettings> darkQuery = realm.where(ThemeSettings.class);
        darkQuery.equalTo("ThemeName", "darkTheme");
        darkTheme = darkQuery.findFirst();

        RealmQuery<ThemeSettings> lightQuery = realm.where(ThemeSettings.class);
        lightQuery.equalTo("ThemeName", "lightTheme");
        lightTheme = lightQuery.findFirst();

        RealmQuery<ThemeSettings> customQuery = realm.where(ThemeSettings.class);
        customQuery.equalTo("ThemeName", "customTheme");
        customTheme = customQuery.findFirst();

        themeIndex = settings.getThemeInt();

        loadDarkThemeSettings();
        loadLightThemeSettings();
        loadCustomThemeSettings();

        applyThemeColors();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code. Each branch checks the result code itself, and any code
        // not listed here is ignored.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_SIGN_IN:
                Log.i(TAG, "Sign in request code");
                if (resultCode == RESULT_OK) {
                    Log.i(TAG, "Signed in successfully.");
                    // Both clients come from the account that the sign-in screen just confirmed.
                    // createDriveBackup needs them to be set first.
                    driveClient = Drive.getDriveClient(this, GoogleSignIn.getLastSignedInAccount(this));
                    driveResourceClient = Drive.getDriveResourceClient(this, GoogleSignIn.getLastSignedInAccount(this));
                    createDriveBackup();
                }
                break;
            case REQUEST_CODE_CAPTURE_IMAGE:
                Log.i(TAG, "capture image request code");
                if (resultCode == RESULT_OK) {
                    Log.i(TAG, "Image captured successfully.");
                    // The bitmap is read from the result's "data" extra before the backup is
                    // started.
                    capturedImage = (Bitmap) data.getExtras().get("data");
                    createDriveBackup();
                }
                break;
            case REQUEST_CODE_CREATOR:
                // Called after a file is saved to Drive.
                Log.i(TAG, "creator request code");
                if (resultCode == RESULT_OK) {
                    Log.i(TAG, "Image successfully saved.");
                    capturedImage = null;
                    Snackbar.make(findViewById(R.id.settingsCoordinatorLayout), "Backup created!", Snackbar.LENGTH_LONG)
                            .show();
                }
                break;

            case REQUEST_CODE_SIGN_IN_BACKUP:
                Log.i(TAG, "Sign in BACKUP request code");
                if (resultCode == RESULT_OK) {
                    Log.i(TAG, "Signed in successfully. for BACKUP");
                    driveClient = Drive.getDriveClient(this, GoogleSignIn.getLastSignedInAccount(this));
                    driveResourceClient = Drive.getDriveResourceClient(this, GoogleSignIn.getLastSignedInAccount(this));
                    createDriveBackup();
                }
                break;

            // A sign-in for restoring leads to the Drive picker instead of a backup.
            case REQUEST_CODE_SIGN_IN_RESTORE:
                Log.i(TAG, "Sign in RESTORE request code");
                if (resultCode == RESULT_OK) {
                    Log.i(TAG, "Signed in successfully. for RESTORE");
                    driveClient = Drive.getDriveClient(this, GoogleSignIn.getLastSignedInAccount(this));

                    // Build a drive resource client.
                    driveResourceClient = Drive.getDriveResourceClient(this, GoogleSignIn.getLastSignedInAccount(this));

                    pickBackupFromDrive();
                }
                break;

            case REQUEST_CODE_OPEN_ITEM:
                if (resultCode == RESULT_OK) {
                    // The picked file's id comes back in the "response_drive_id" extra. The
                    // pending driveTask is completed before the restore starts.
                    DriveId driveId = (DriveId) data.getParcelableExtra("response_drive_id");

                    driveTask.setResult(driveId);

                    restoreDriveFile(driveId.asDriveFile());
                } else {
                    // A cancelled pick fails driveTask with an exception and starts no restore.
                    driveTask.setException(new RuntimeException("Unable to open file"));
                }
                break;

            case WRITE_REQUEST_CODE:
                try {
                    if (resultCode == RESULT_OK) {
                        // data carries the URI of the document the user created. openOutputStream
                        // writes the whole backup JSON to it.
                        Uri uri = data.getData();
                        Log.i(TAG, "onActivityResult: uri: " + uri.toString());

                        // getBytes() encodes with the platform default charset, which is UTF-8 on
                        // Android. An IOException is printed and reported to the user in a
                        // snackbar.
                        OutputStream outputStream = getContentResolver().openOutputStream(uri);

                        outputStream.write(backupHelper.createBackupJson().getBytes());
                        outputStream.close();
                        Snackbar.make(findViewById(R.id.settingsCoordinatorLayout), "Backup created.", Snackbar.LENGTH_LONG)
                                .show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Snackbar.make(findViewById(R.id.settingsCoordinatorLayout), "Backup failed.", Snackbar.LENGTH_LONG)
                            .show();
                }

                break;

            // Reads the chosen document and restores from its last line. It then re-queries
            // settings and redraws the Steam id text, because the restore may replace the settings
            // row.
            case READ_REQUEST_CODE:
                try {
                    if (resultCode == RESULT_OK) {
                        Uri contactUri = data.getData();
                        Log.i(TAG, "onActivityResult: uri: " + contactUri.toString());

                        // The stream is closed through the reader in the inner finally block. An
                        // IOException on this path is only printed, with no snackbar.
                        InputStream inputStream = getContentResolver().openInputStream(contactUri);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                        String gameLine;
                        String finalLine = null;
                        try {

                            // Only the final line is kept, as in readRestoredBackup, and an empty
                            // document passes null to restoreBackup.
                            while ((gameLine=reader.readLine())!= null) {
                                finalLine = gameLine;
                            }

                            backupHelper.restoreBackup(finalLine, this);
                            //reference settings again
                            settings = realm.where(UserSettings.class).findFirst();

                            Long storedSteamId = settings.getSteamIdLong();
                            String storedCustomUrl = settings.getSteamIdVanityString();

                            // null and -1 both lead to the "not set" text. Any other value is
                            // shown together with the stored custom URL.
                            if(storedSteamId == null) {
                                //if when backup does not have an id, display message to set it now.
                                settings_steam_id_secondary_text.setText("Steam ID not set. Click to set now.");
                            } else {
                                if(storedSteamId != -1) {
                                    //if not -1, with a numeric id set
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        settings_steam_id_secondary_text.setText(HtmlCompat.fromHtml("<b>Steam Custom URL:</b>" + "\t" + storedCustomUrl + "<br>" + "<b>STEAMID64:</b>" + "\t" + storedSteamId.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                                    } else {
                                        settings_steam_id_secondary_text.setText("Steam Custom URL:\t" + storedCustomUrl + '\n' + "STEAMID64:\t" + storedSteamId.toString());
                                    }
                                } else {
                                    //if -1 emptied, display message to set id
                                    settings_steam_id_secondary_text.setText("Steam ID not set. Click to set now.");
                                }
                            }

                            // The restore has already been applied by now. Validity only chooses
                            // between the restored and invalid messages.
                            if (backupHelper.isBackupValid(finalLine)) {
                                Snackbar.make(findViewById(R.id.settingsCoordinatorLayout), "Backup restored.", Snackbar.LENGTH_LONG)
                                        .show();
                            } else {
                                Snackbar.make(findViewById(R.id.settingsCoordinatorLayout), "Backup invalid.", Snackbar.LENGTH_LONG)
                                        .show();
                            }
                        } finally {
                            reader.close();
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            // This code writes the backup JSON to the returned URI just as WRITE_REQUEST_CODE
            // does, but a failure here is only printed.
            case 13:
                if (resultCode == RESULT_OK) {
                    try {
                        Uri uri = data.getData();
                        Log.i(TAG, "onActivityResult: uri: " + uri.toString());

                        OutputStream outputStream = getContentResolver().openOutputStream(uri);

                        outputStream.write(backupHelper.createBackupJson().getBytes());
                        outputStream.close();
                        Snackbar.make(findViewById(R.id.settingsCoordinatorLayout), "Backup created.", Snackbar.LENGTH_LONG)
                                .show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closing here balances the getDefaultInstance call in onCreate, and the field is set to
        // null afterwards.
        realm.close();
        realm = null;

    }

    /**
     * Returns the minutes left over after whole hours: 135 gives "15" and 60 gives "0". Java's
     * remainder keeps the sign, so -75 gives "-15".
     */
    public String getRemainderMinutes(int totalMinutes) {
        double attempt = totalMinutes / 60.0;
        double attempt2 = (attempt - (int)attempt) * 60.0;

        return String.valueOf(totalMinutes % 60);
    }

    /**
     * Whole hours by integer division: 135 gives "2" and 59 gives "0". -75 gives "-1" because
     * division truncates toward zero.
     */
    public String formatHours(int totalMinutes) {
        return String.valueOf(totalMinutes/60);
    }

    /**
     * True when at least one game has exactly this title and the system name Steam. It opens and
     * closes its own default instance, so the Retrofit callbacks can call it on the main thread.
     */
    private boolean isSteamTitleStored(String steamTitle) {
        Realm realm = Realm.getDefaultInstance();

        try {
            RealmQuery<Game> query = realm.where(Game.class);

            // The two conditions are combined with AND, and equalTo compares case-sensitively by
            // default, so "foo" does not find "Foo".
            query.equalTo("title", steamTitle);
            query.equalTo("system", "Steam");

            RealmResults<Game> gamesList = query.findAll();

            if(gamesList.size() == 0) {
                return false;
            } else {
                return true;
            }
        } finally {
            if(realm != null) {
                realm.close();
            }
        }
    }

    /**
     * The same check by app id instead of title, again limited to games whose system is Steam.
     */
    private boolean isSteamAppidStored(String steamAppid) {
        Realm realm = Realm.getDefaultInstance();

        try {
            RealmQuery<Game> query = realm.where(Game.class);

            query.equalTo("steamAppid", steamAppid);
            query.equalTo("system", "Steam");
            RealmResults<Game> gamesList = query.findAll();

            if(gamesList.size() == 0) {
                return false;
            } else {
                return true;
            }
        } finally {
            if(realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Counts games whose system equals the given name exactly. An unknown name gives 0.
     */
    final int countGamesBySystem(String systemName) {

        Realm realm = Realm.getDefaultInstance();

        try {
            RealmQuery<Game> query = realm.where(Game.class);

            query.equalTo("system", systemName);
            RealmResults<Game> gamesList = query.findAll();

            return gamesList.size();
        } finally {
            if(realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Colors the text cursor with the active theme's text color. SRC_IN keeps the cursor's shape
     * and replaces its color. Below Android Q, or without a cursor drawable, nothing changes, and
     * an unknown themeIndex returns before anything is set.
     */
    public void tintCursor(EditText editText) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // Set a cursor of given color
            final Drawable cursorDrawable = editText.getTextCursorDrawable();

            if (cursorDrawable != null) {

                if(themeIndex == 0) {
                    cursorDrawable.setColorFilter(
                            new BlendModeColorFilter(Color.parseColor(darkTextColor),
                                    BlendMode.SRC_IN));
                } else if(themeIndex == 1) {
                    cursorDrawable.setColorFilter(
                            new BlendModeColorFilter(Color.parseColor(lightTextColor),
                                    BlendMode.SRC_IN));
                } else if(themeIndex == 2) {
                    cursorDrawable.setColorFilter(
                            new BlendModeColorFilter(Color.parseColor(customTextColor),
                                    BlendMode.SRC_IN));
                } else {
                    return;
                }

                // Setting the filtered drawable back on the field makes the field use it.
                editText.setTextCursorDrawable(cursorDrawable);
            }
        }
    }

    /**
     * Copies the dark theme's colors into fields. The content header color also serves as the text
     * and row-icon color. darkTheme must be loaded first, or this throws.
     */
    private void loadDarkThemeSettings() {
        //dark theme colors
        darkTitleColor = this.darkTheme.getToolbarTitle();

        darkIconColor = this.darkTheme.getToolbarIcon();

        darkToolbarColor = this.darkTheme.getToolbarBackground();

        darkStatusBarColor = this.darkTheme.getToolbarStatusBar();

        darkWindowColor = this.darkTheme.getContentBackground();

        darkTextColor = this.darkTheme.getContentHeader();

        darkDividerColor = this.darkTheme.getDividerColor();

    }
    /**
     * The same copy for the light theme. lightTheme must already be queried.
     */
    private void loadLightThemeSettings() {
        //Light theme colors
        lightTitleColor = this.lightTheme.getToolbarTitle();

        lightIconColor = this.lightTheme.getToolbarIcon();

        lightToolbarColor = this.lightTheme.getToolbarBackground();

        lightStatusBarColor = this.lightTheme.getToolbarStatusBar();

        lightWindowColor = this.lightTheme.getContentBackground();

        lightTextColor = this.lightTheme.getContentHeader();

        lightDividerColor = this.lightTheme.getDividerColor();

    }
    /**
     * The same copy for the custom theme, plus its popup-menu flag, which decides the dialog look
     * for theme index 2.
     */
    private void loadCustomThemeSettings() {
        //custom theme colors
        customTitleColor = this.customTheme.getToolbarTitle();

        customIconColor = this.customTheme.getToolbarIcon();

        customToolbarColor = this.customTheme.getToolbarBackground();

        customStatusBarColor = this.customTheme.getToolbarStatusBar();

        customWindowColor = this.customTheme.getContentBackground();

        customTextColor = this.customTheme.getContentHeader();

        customThemeIsDark = this.customTheme.isPopupMenuDark();

        customDividerColor = this.customTheme.getDividerColor();

    }

    /**
     * Returns the Drive client set by a sign-in result, or null before any sign-in result has
     * arrived.
     */
    protected DriveClient getDriveClient() {
        return driveClient;
    }

    /**
     * Returns the resource client that restoreDriveFile and readRestoredBackup use. It is null
     * until a sign-in result sets it.
     */
    protected DriveResourceClient getDriveResourceClient() {
        return driveResourceClient;
    }
}
