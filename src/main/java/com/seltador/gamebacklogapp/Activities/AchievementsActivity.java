package com.seltador.gamebacklogapp.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.Typed;
import app.model.Achievement;
import app.model.Game;
import app.model.TextEntry;
import app.model.ThemeSettings;
import app.model.UserSettings;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.material.appbar.AppBarLayout;
import com.seltador.gamebacklogapp.Adapters.AchievementAdapter;
import com.seltador.gamebacklogapp.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

/**
 * Lists the achievements of one game, earned ones first, each group under a header. The game
 * page opens it with the game id in "gameIdAchievements" and the play status, as text, in
 * "playStatusAchievements". A long press on an achievement edits or deletes it.
 */
public class AchievementsActivity extends AppCompatActivity {

    ConstraintLayout achievements_constraint;
    LinearLayout achievements_linear;
    AppBarLayout achievements_appbarlayout;
    RelativeLayout achievements_toolbar_relative;
    Toolbar achievements_toolbar;
    TextView achievementsToolbarTitleText;
    TextView achievementsToolbarSortedByText;
    TextView achievementsToolbarSortFilterText;
    RelativeLayout achievementsEmptyView;
    ImageView achievementsEmptyImage;
    TextView achievementsEmptyViewTitleText;
    TextView achievementsEmptyViewHintText;
    RecyclerView recyclerView;

    Realm realm;
    Game game;
    ArrayList<Typed> displayedAchievements = new ArrayList<>();
    AchievementAdapter achievementsAdapter;
    int themeMode; //0 dark, 1 light, 2 custom
    boolean useDarkTheme; //custom theme with dark popups

    // Values of the achievement being edited; null (or the reset value) keeps the stored one
    String editName;
    String editDescription;
    boolean editPlatinumEarned;
    String editDate;
    int editPsnTrophyRank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievements);
        ButterKnife.bind(this);

        realm = Realm.getDefaultInstance();
        themeMode = realm.where(UserSettings.class).findFirst().getThemeInt();
        ThemeSettings customTheme = realm.where(ThemeSettings.class).equalTo("ThemeName", "customTheme").findFirst();
        useDarkTheme = customTheme != null && customTheme.isPopupMenuDark();
        // The list takes the chosen theme's content background, the one the adapter's header colours suit
        String[] themeNames = {"darkTheme", "lightTheme", "customTheme"};
        recyclerView.setBackgroundColor(Color.parseColor(realm.where(ThemeSettings.class).equalTo("ThemeName", themeNames[themeMode]).findFirst().getContentBackground()));
        game = realm.where(Game.class).equalTo("id", getIntent().getStringExtra("gameIdAchievements")).findFirst();
        int playStatus = Integer.parseInt(getIntent().getStringExtra("playStatusAchievements"));

        setSupportActionBar(achievements_toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        achievementsToolbarSortedByText.setText(game.getTitle());

        String system = game.getSystem();
        boolean showRank = system.equals("PlayStation 3") || system.equals("PlayStation 4") || system.equals("PlayStation Vita") || system.equals("PS Vita") || system.equals("PlayStation Network");
        achievementsAdapter = new AchievementAdapter(displayedAchievements, new AchievementItemClickListener(this), showRank, playStatus);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(achievementsAdapter);
        loadAchievements();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (game.getSystem().equals("Steam")) getMenuInflater().inflate(R.menu.achievements_options_menu, menu);
        return true;
    }

    // Re-syncs from Steam: the owned game titled like this one gives the app id to refetch
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.achievements_options_sync) return super.onOptionsItemSelected(item);
        String steamId = String.valueOf(realm.where(UserSettings.class).findFirst().getSteamIdLong());
        steamRetrofit().create(SettingsNewActivity.OwnedGamesService.class).getOwnedGames("YOUR_STEAM_API_KEY", steamId, true, false)
                .enqueue(new AchievementsSyncCallback(this, game.getTitle(), steamId));
        return true;
    }

    // Stores the game's achievements for appId as the settings update does, then rebuilds the rows
    void fetchSteamAchievementsFromNetwork(String appId, String steamId, Game game) {
        steamRetrofit().create(SettingsNewActivity.AchievementsService.class).getPlayerAchievements("YOUR_STEAM_API_KEY", steamId, "EN", Integer.parseInt(appId))
                .enqueue(new SteamAchievementsCallback(null, game) {
                    @Override
                    public void onResponse(Call<SettingsNewActivity.AchievementsResponse> call, Response<SettingsNewActivity.AchievementsResponse> response) {
                        if (realm.isClosed()) return;
                        super.onResponse(call, response);
                        loadAchievements();
                    }
                });
    }

    Retrofit steamRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(SettingsNewActivity.steamApiBaseUrl())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    // Rebuilds the rows: a header and the earned achievements, then a header and the others
    void loadAchievements() {
        ArrayList<Typed> earned = new ArrayList<>();
        ArrayList<Typed> locked = new ArrayList<>();
        for (Achievement achievement : game.getAchievements()) {
            (achievement.isAchievementEarned() ? earned : locked).add(achievement);
        }
        displayedAchievements.clear();
        if (!earned.isEmpty()) {
            displayedAchievements.add(new TextEntry("Earned (" + earned.size() + ")"));
            displayedAchievements.addAll(earned);
        }
        if (!locked.isEmpty()) {
            displayedAchievements.add(new TextEntry("Not earned (" + locked.size() + ")"));
            displayedAchievements.addAll(locked);
        }
        achievementsAdapter.notifyDataSetChanged();
        boolean empty = displayedAchievements.isEmpty();
        achievementsEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    void deleteAchievement(int position) {
        final Achievement achievement = (Achievement) displayedAchievements.get(position);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                achievement.deleteFromRealm();
            }
        });
        loadAchievements();
    }

    // Edits name, description and earned state of one achievement; blank text keeps the stored one
    void showEditDialog(final Achievement achievement) {
        boolean dark = themeMode == 0 || (themeMode == 2 && useDarkTheme);
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(achievement.getName())
                .customView(dark ? R.layout.dialog_add_achievement_dark : R.layout.dialog_add_achievement_light, true)
                .theme(dark ? Theme.DARK : Theme.LIGHT)
                .positiveText(R.string.saveChanges)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String name = ((ExtendedEditText) dialog.getCustomView().findViewById(R.id.achievementAddNameExtendedEditText)).getText().toString().trim();
                        String description = ((ExtendedEditText) dialog.getCustomView().findViewById(R.id.achievementAddDescriptionExtendedEditText)).getText().toString().trim();
                        editName = name.isEmpty() ? null : name;
                        editDescription = description.isEmpty() ? null : description;
                        realm.beginTransaction();
                        if (editName != null) achievement.setName(editName);
                        if (editDescription != null) achievement.setDescription(editDescription);
                        if (editPlatinumEarned && !achievement.isAchievementEarned()) achievement.setDateAchieved(new Date());
                        achievement.setAchievementEarned(editPlatinumEarned);
                        if (editPsnTrophyRank != 0) achievement.setPsnRank(editPsnTrophyRank);
                        realm.commitTransaction();
                        loadAchievements();
                    }
                })
                .build();
        View view = dialog.getCustomView();
        ((ExtendedEditText) view.findViewById(R.id.achievementAddNameExtendedEditText)).setText(achievement.getName());
        ((ExtendedEditText) view.findViewById(R.id.achievementAddDescriptionExtendedEditText)).setText(achievement.getDescription());
        final ExtendedEditText earnedText = view.findViewById(R.id.achievementAddEarnedExtendedEditText);
        earnedText.setText(editPlatinumEarned ? R.string.yes : R.string.no);
        earnedText.setFocusable(false);
        earnedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(AchievementsActivity.this, v);
                popup.inflate(R.menu.platinum_popup_menu);
                popup.setOnMenuItemClickListener(item -> {
                    editPlatinumEarned = item.getItemId() == R.id.item_platinum_yes;
                    earnedText.setText(editPlatinumEarned ? R.string.yes : R.string.no);
                    return true;
                });
                popup.show();
            }
        });
        view.findViewById(R.id.achievementAddDateEarnedTextFieldBox).setVisibility(View.GONE);
        view.findViewById(R.id.achievementAddPSNTrophyRankTextFieldBox).setVisibility(View.GONE);
        dialog.show();
    }
}
