package com.seltador.gamebacklogapp.Activities;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.igdb.IgdbApi;
import app.igdb.IgdbGame;
import app.model.CustomGroup;
import app.model.UserSettings;
import app.model.WebLink;
import com.seltador.gamebacklogapp.Adapters.ImageRecyclerAdapter;
import com.seltador.gamebacklogapp.Adapters.TodoAdapter;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.snackbar.Snackbar;
import io.realm.Realm;
import io.realm.RealmList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class GameDetailActivity extends AppCompatActivity {

    @BindView(R.id.game_detail_coordinator_layout)
    CoordinatorLayout gameDetailCoordinatorLayout;
    @BindView(R.id.game_detail_inner_images_text_view)
    TextView gameDetailInnerImagesTextView;
    @BindView(R.id.game_detail_images_recycler_view)
    RecyclerView gameDetailImagesRecyclerView;

    private UserSettings gameInfo;
    private int difficulty2;
    private String gameDifficulty;

    private int noteIndex;

    private RealmList<WebLink> gameImages;
    private ImageRecyclerAdapter imagesAdapter;
    private TodoAdapter toDoAdapter;
    /**
     * themeMode picks the popup style in the show*Popup methods. darkTheme is only consulted when
     * themeMode is 2.
     */
    int themeMode;
    boolean darkTheme;

    private boolean isDirty;
    /**
     * The pending fields below are not read or written by the methods shown.
     */
    private int pendingIndex;
    private String checkedInText;
    private boolean achievementCompleted;

    public void showPlatinumPopup(View view, final TextFieldBoxes boxes, final ExtendedEditText editText) {
        PopupMenu popup = null;
        // themeMode 0 forces the dark popup style and 1 forces the light one. 2 follows darkTheme.
        // popup is only assigned for these three values.
        if (themeMode == 0) {
            Context wrapper = new ContextThemeWrapper(GameDetailActivity.this, R.style.PopupThemeDark);
            popup = new PopupMenu(wrapper, view,  Gravity.RIGHT);
        }
        else if (themeMode == 1) {
            Context wrapper = new ContextThemeWrapper(GameDetailActivity.this, R.style.PopupThemeLight);
            popup = new PopupMenu(wrapper, view,  Gravity.RIGHT);
        }
        else if (themeMode == 2) {
            if (darkTheme) {
                Context wrapper = new ContextThemeWrapper(GameDetailActivity.this, R.style.PopupThemeDark);
                popup = new PopupMenu(wrapper, view, Gravity.RIGHT);

            } else {
                Context wrapper = new ContextThemeWrapper(GameDetailActivity.this, R.style.PopupThemeLight);
                popup = new PopupMenu(wrapper, view, Gravity.RIGHT);
            }
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Every branch returns true, so the click is consumed even for an unknown item.
                switch(menuItem.getItemId()) {
                    case R.id.item_platinum_yes:
                        achievementCompleted = true;
                        editText.setText(getResources().getString(R.string.yes));
                        return true;
                    case R.id.item_platinum_no:
                        achievementCompleted = false;
                        editText.setText(getResources().getString(R.string.no));
                        return true;
                    default:
                        return true;
                }
            }
        });

        popup.inflate(R.menu.platinum_popup_menu);

        popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {
                boxes.setHasFocus(false);
            }
        });

        popup.show();

    }

    public String getBacklogBackgroundColor() {
        // The string is read before try-with-resources closes the Realm, so the returned value
        // stays usable after close. findFirst() assumes a UserSettings row exists. The other
        // colour getters below follow the same pattern.
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getBacklogBackgroundColor();
        }
    }

    public String getBacklogDividerColor() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getBacklogDividerColor();
        }
    }

    public String getBacklogTextColor() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getBacklogTextColor();
        }
    }

    public void showTrophyPopup(View view, final TextFieldBoxes boxes, final ExtendedEditText editText) {
        PopupMenu popup = null;
        if (themeMode == 0) {
            Context wrapper = new ContextThemeWrapper(GameDetailActivity.this, R.style.PopupThemeDark);
            popup = new PopupMenu(wrapper, view, Gravity.RIGHT);
        }
        else if (themeMode == 1) {
            Context wrapper = new ContextThemeWrapper(GameDetailActivity.this, R.style.PopupThemeLight);
            popup = new PopupMenu(wrapper, view, Gravity.RIGHT);
        }
        else if (themeMode == 2) {
            if (darkTheme) {
                Context wrapper = new ContextThemeWrapper(GameDetailActivity.this, R.style.PopupThemeDark);
                popup = new PopupMenu(wrapper, view, Gravity.RIGHT);

            } else {
                Context wrapper = new ContextThemeWrapper(GameDetailActivity.this, R.style.PopupThemeLight);
                popup = new PopupMenu(wrapper, view, Gravity.RIGHT);
            }
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // noteIndex records the trophy level from 0 to 4: none, bronze, silver, gold,
                // platinum. Focus is cleared on both the box and the text so neither stays active
                // after a pick.
                switch(menuItem.getItemId()) {
                    case R.id.item_trophy_none:
                        noteIndex = 0;
                        editText.setText(getResources().getString(R.string.trophy_none));
                        boxes.clearFocus();
                        boxes.setHasFocus(false);
                        editText.clearFocus();
                        return true;
                    case R.id.item_trophy_bronze:
                        noteIndex = 1;
                        editText.setText(getResources().getString(R.string.trophy_bronze));
                        boxes.clearFocus();
                        boxes.setHasFocus(false);
                        editText.clearFocus();
                        return true;
                    case R.id.item_trophy_silver:
                        noteIndex = 2;
                        editText.setText(getResources().getString(R.string.trophy_silver));
                        boxes.clearFocus();
                        boxes.setHasFocus(false);
                        editText.clearFocus();
                        return true;
                    case R.id.item_trophy_gold:
                        noteIndex = 3;
                        editText.setText(getResources().getString(R.string.trophy_gold));
                        boxes.clearFocus();
                        boxes.setHasFocus(false);
                        editText.clearFocus();
                        return true;
                    case R.id.item_trophy_platinum:
                        noteIndex = 4;
                        editText.setText(getResources().getString(R.string.trophy_platinum));
                        boxes.clearFocus();
                        boxes.setHasFocus(false);
                        editText.clearFocus();
                        return true;
                    default:
                        return true;
                }
            }
        });

        popup.inflate(R.menu.psn_trophy_popup_menu);

        popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {
                boxes.setHasFocus(false);
                boxes.setHasFocus(false);
                editText.clearFocus();
            }
        });


        popup.show();
    }

    public void getCoverUrlFromTitle(final String gameTitle) {
        final IgdbApi kit = IgdbApi.retrofit.create(IgdbApi.class);
        kit.searchGames(gameTitle).enqueue(new Callback<List<IgdbGame>>() {
            // Retrofit on Android runs this callback on the main thread, so the views can be
            // updated here directly.
            @Override
            public void onResponse(Call<List<IgdbGame>> call, Response<List<IgdbGame>> response) {
                String result = null;
                if (response.isSuccessful() && response.body() != null) {
                    List<IgdbGame> list = response.body();
                    if (!list.isEmpty()) {
                        // prefer the cover of an exact title match, else take the first result's cover
                        for (IgdbGame game: list) {
                            if (game.name.equalsIgnoreCase(gameTitle)) {
                                if (game.cover != null && game.cover.url != null) {
                                    result = game.cover.url;
                                }
                            }
                        }
                        // The fallback may itself give a null url. Then the "Cannot find" message
                        // is shown instead of adding an image.
                        if (result == null && list.get(0) != null && list.get(0).cover != null) {
                            result = list.get(0).cover.url;
                        }
                    }
                }
                if (result != null) {
                    String newString;
                    if (result != null) {
                        // the returned url has no scheme and points to a thumbnail
                        String temp = "https:" + result;
                        newString = temp.replaceAll("t_thumb", "t_1080p");
                    } else {
                        newString = null;
                    }
                    // The list is a Realm-managed list, so it is only changed inside a write
                    // transaction. The adapter is notified after the commit so it reads the new
                    // row.
                    try (Realm r = Realm.getDefaultInstance()) {
                        r.beginTransaction();
                        WebLink link = new WebLink();
                        link.setUrl(newString);
                        link.setDescription("Cover Art");
                        gameImages.add(link);
                        r.commitTransaction();
                        imagesAdapter.notifyDataSetChanged();
                        // This swaps the placeholder text for the image list once there is at
                        // least one image.
                        if (!gameImages.isEmpty()) {
                            gameDetailInnerImagesTextView.setVisibility(View.GONE);
                            gameDetailImagesRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                    Snackbar.make(gameDetailCoordinatorLayout, "Game found. Cover added to image list.", Snackbar.LENGTH_SHORT).show();
                } else {
                    Snackbar.make(gameDetailCoordinatorLayout, "Cannot find game in IGDB.com database.", Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<IgdbGame>> call, Throwable t) {
                Log.v("getCoverUrlFromTitle", "call enqueue failed");
                Snackbar.make(gameDetailCoordinatorLayout, "Cannot find game in IGDB.com database.", Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns null whenever the default locale is one of the platform's available locales.
     * Otherwise it returns the currency symbol for that locale.
     */
    public String getCurrencySymbol() {
        Locale locale = Locale.getDefault();
        if (isAvailableLocale(locale)) {
            return null;
        } else {
            return Currency.getInstance(locale).getSymbol(locale);
        }
    }

    public String getFinishedBackgroundColor() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getFinishedBackgroundColor();
        }
    }

    public String getFinishedDividerColor() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getFinishedDividerColor();
        }
    }

    public String getFinishedTextColor() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getFinishedTextColor();
        }
    }

    public String getPlayingBackgroundColor() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getPlayingBackgroundColor();
        }
    }

    public String getPlayingDividerColor() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getPlayingDividerColor();
        }
    }

    public String getPlayingTextColor() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            return realm1.where(UserSettings.class).findFirst().getPlayingTextColor();
        }
    }

    public void hideKeyboard(View view) {
        // The keyboard is hidden for the window that owns the given view. Flag 0 requests no
        // special hide behaviour.
        InputMethodManager mgr = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public RealmList<CustomGroup> getCustomGroups() {
        try (Realm realm1 = Realm.getDefaultInstance()) {
            // The groups come from gameInfo, not from the Realm instance opened here.
            return gameInfo.getUserSettingsCustomGroupRealmList();
        }
    }

    /**
     * Locale.equals compares language, country and variant, so "en" does not match "en_US".
     */
    boolean isAvailableLocale(Locale locale) {
        return Arrays.asList(Locale.getAvailableLocales()).contains(locale);
    }
}
