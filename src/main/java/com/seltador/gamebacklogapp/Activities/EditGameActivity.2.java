package com.seltador.gamebacklogapp.Activities;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import app.igdb.IgdbApi;
import app.igdb.IgdbGame;
import app.model.Game;
import app.model.ReleaseReminder;
import app.model.UserSettings;
import app.model.WebLink;

import butterknife.BindView;

import com.seltador.gamebacklogapp.R;
import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;

import d.a.a.p;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

import k.t;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Edit screen for one game. Form choices are held in the fields below until saved. themeMode 0
 * picks dark styling, 1 light, and 2 decides per widget from isDarkTheme2 (the picker layout uses
 * isDarkTheme). Any other themeMode leaves the popup menus and the picker view null, and the next
 * call on them throws.
 */
public class EditGameActivity extends AppCompatActivity {

    int themeMode;
    private boolean isDarkTheme, isDarkTheme2;
    private UserSettings settings;
    private String gameId = null;
    private String title, system, currencySymbol;

    /**
     * These stay null until the user enters a completion time, so readers must handle null.
     */
    String completionHours = null;
    String completionMinutes = null;
    String dateFinishedText, releaseYearText, noteText;
    /**
     * 0 means no rating, the same value the "no rating" menu item stores. That makes the default
     * and an explicit "no rating" identical.
     */
    int rating2;
    /**
     * -1 means no difficulty chosen yet. The difficulty menu only ever sets 1 to 5, so -1 survives
     * if the menu closes without a pick.
     */
    int difficulty2 = -1;
    int condition = -1;
    int dateFinishedDay, dateFinishedMonth, dateFinishedYear, priority, playStatus, format;

    Realm realm;

    @BindView(R.id.progress_bar_edit)
    ProgressBar progress_bar_edit;

    @BindView(R.id.purchaseEditCurrencySymbolExtendedEditText)
    ExtendedEditText purchaseEditCurrencySymbolExtendedEditText;

    @BindView(R.id.editDateFinishedExtendedEditText)
    ExtendedEditText editDateFinishedExtendedEditText;

    @BindView(R.id.releaseYearTextFieldBox)
    TextFieldBoxes releaseYearTextFieldBox;

    @BindView(R.id.releaseYearExtendedEditText)
    ExtendedEditText releaseYearExtendedEditText;

    @BindView(R.id.editRatingTextFieldBox)
    TextFieldBoxes editRatingTextFieldBox;

    @BindView(R.id.editRegionTextFieldBox)
    TextFieldBoxes editRegionTextFieldBox;

    @BindView(R.id.editDifficultyTextFieldBox)
    TextFieldBoxes editDifficultyTextFieldBox;

    @BindView(R.id.editRatingExtendedEditText)
    ExtendedEditText editRatingExtendedEditText;

    @BindView(R.id.editRegionExtendedEditText)
    ExtendedEditText editRegionExtendedEditText;

    @BindView(R.id.editDifficultyExtendedEditText)
    ExtendedEditText editDifficultyExtendedEditText;

    /**
     * Each item writes rating2 (5 down to 0) and the matching label together, so the shown text
     * and the stored value always agree. Closing without a pick leaves both unchanged.
     */
    private void showRatingMenu(View v) {
        PopupMenu popupMenu = null;
        if (themeMode == 0) {
            b.a.n.d_2 darkPopupWrapper = new b.a.n.d_2(this, R.style.PopupThemeDark);
            popupMenu = new PopupMenu(darkPopupWrapper, v, 5);

        } else if (themeMode == 1) {
            b.a.n.d_2 lightPopupWrapper = new b.a.n.d_2(this, R.style.PopupThemeLight);
            popupMenu = new PopupMenu(lightPopupWrapper, v, 5);
        } else if (themeMode == 2) {
            if (isDarkTheme2) {
                b.a.n.d_2 darkPopupWrapper = new b.a.n.d_2(this, R.style.PopupThemeDark);
                popupMenu = new PopupMenu(darkPopupWrapper, v, 5);
            } else {
                b.a.n.d_2 lightPopupWrapper = new b.a.n.d_2(this, R.style.PopupThemeLight);
                popupMenu = new PopupMenu(lightPopupWrapper, v, 5);
            }
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_five_star:
                        rating2 = 5;
                        editRatingExtendedEditText.setText(R.string.ratingString5);
                        break;
                    case R.id.item_four_star:
                        rating2 = 4;
                        editRatingExtendedEditText.setText(R.string.ratingString4);
                        break;
                    case R.id.item_three_star:
                        rating2 = 3;
                        editRatingExtendedEditText.setText(R.string.ratingString3);
                        break;
                    case R.id.item_two_star:
                        rating2 = 2;
                        editRatingExtendedEditText.setText(R.string.ratingString2);
                        break;
                    case R.id.item_one_star:
                        rating2 = 1;
                        editRatingExtendedEditText.setText(R.string.ratingString1);
                        break;
                    case R.id.item_no_rating:
                        rating2 = 0;
                        editRatingExtendedEditText.setText(R.string.ratingString0);
                        break;
                }
                return true;
            }
        });
        popupMenu.c(R.menu.rating_popup_menu); //menu xml file to inflate
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu arg0) {
                // The dismiss listener runs whether or not an item was picked. Clearing focus here
                // keeps the field box from staying highlighted after the menu closes.
                editRatingTextFieldBox.setHasFocus(false);
            }
        });
        popupMenu.g();
    }

    /**
     * True when a stored Game matches the trimmed title and system. Only the arguments are
     * trimmed, so " Foo " matches a stored "Foo" but not a stored " Foo". A null title or system
     * throws on trim() before any query runs.
     */
    private boolean isGameInBacklog(String title, String system) {
        RealmQuery<Game> query = realm.where(Game.class);
        query.o("title", title.trim());
        query.a();
        query.o("system", system.trim());

        return !query.u().isEmpty();
    }

    /**
     * This searches ReleaseReminder records, not Game records, using the same trimmed title and
     * system match as isGameInBacklog.
     */
    private boolean isGameInRealm(String title, String system) {
        realm.I();
        RealmQuery<ReleaseReminder> query = realm.where(ReleaseReminder.class);
        query.o("title", title.trim());
        query.a();
        query.o("system", system.trim());

        RealmResults<ReleaseReminder> result = query.u();
        for (ReleaseReminder r : result) {
        }
        return !result.isEmpty();
    }


    /**
     * Region choices are stored in priority as 1 (Americas), 2 (PAL) and 3 (Asia). Closing without
     * a pick keeps the previous value.
     */
    private void showRegionMenu(View v) {
        PopupMenu popupMenu = null;
        if (themeMode == 0) {
            b.a.n.d_2 darkPopupWrapper = new b.a.n.d_2(this, R.style.PopupThemeDark);
            popupMenu = new PopupMenu(darkPopupWrapper, v, 5);

        } else if (themeMode == 1) {
            b.a.n.d_2 lightPopupWrapper = new b.a.n.d_2(this, R.style.PopupThemeLight);
            popupMenu = new PopupMenu(lightPopupWrapper, v, 5);
        } else if (themeMode == 2) {
            if (isDarkTheme2) {
                b.a.n.d_2 darkPopupWrapper = new b.a.n.d_2(this, R.style.PopupThemeDark);
                popupMenu = new PopupMenu(darkPopupWrapper, v, 5);
            } else {
                b.a.n.d_2 lightPopupWrapper = new b.a.n.d_2(this, R.style.PopupThemeLight);
                popupMenu = new PopupMenu(lightPopupWrapper, v, 5);
            }
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_region_americas:
                        priority = 1;
                        editRegionExtendedEditText.setText(R.string.region_americas);
                        break;
                    case R.id.item_region_pal:
                        priority = 2;
                        editRegionExtendedEditText.setText(R.string.region_pal);
                        break;
                    case R.id.item_region_asia:
                        priority = 3;
                        editRegionExtendedEditText.setText(R.string.region_asia);
                        break;
                }
                return true;
            }
        });
        popupMenu.c(R.menu.region_popup_menu); //menu xml file to inflate
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu arg0) {
                editRegionTextFieldBox.setHasFocus(false);
            }
        });
        popupMenu.g();
    }

    private void showReleaseYearPicker() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = null;
        if (themeMode == 0) {
            dialogView = inflater.inflate(R.layout.dialog_releaseyear_picker_dark, null);
        } else if (themeMode == 1) {
            dialogView = inflater.inflate(R.layout.dialog_releaseyear_picker_light, null);
        } else if (themeMode == 2) {
            if (isDarkTheme) {
                dialogView = inflater.inflate(R.layout.dialog_releaseyear_picker_dark, null);
            } else {
                dialogView = inflater.inflate(R.layout.dialog_releaseyear_picker_light, null);
            }
        }

        MaterialNumberPicker numberPicker = (MaterialNumberPicker) dialogView.findViewById(R.id.releaseYearPicker);
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // The picker opens on the current year from the device's default calendar and time zone.
        numberPicker.setValue(currentYear);

        if (themeMode == 0) {
            numberPicker.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorWhite90));
        } else if (themeMode == 1) {
            numberPicker.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorBlack87));
        } else if (themeMode == 2) {
            if (isDarkTheme2) {
                numberPicker.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorWhite90));
            } else {
                numberPicker.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorBlack87));
            }
        }

        d.a.a.f_2.d_2 d2 = new d.a.a.f_2.d_2(this);
        d2.a0(R.string.add_game_release_date_dialog_title);
        d2.Z(p.DARK);
        d2.s(numberPicker, false);
        d2.t(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Both the dismiss and cancel paths clear focus, so the year box never stays
                // highlighted after the dialog closes.
                releaseYearTextFieldBox.setHasFocus(false);
            }
        });
        d2.h(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                releaseYearTextFieldBox.setHasFocus(false);
            }
        });
        d2.T(getResources().getColor(R.color.colorWhite90));
        d2.X("SAVE");
        d2.S(new d.a.a.f_2.m() {
            @Override
            public void a(d.a.a.f_2 dialog, @NonNull d.a.a.b_2 which) {
                // The field text and releaseYearText are set from the same picker value, so they
                // cannot disagree. Dismissing or cancelling leaves releaseYearText as it was.
                releaseYearExtendedEditText.setText(Integer.toString(numberPicker.getValue()));
                releaseYearText = Integer.toString(numberPicker.getValue());
            }
        });
        if (themeMode == 0) {
            d2.Z(p.DARK);
            d2.T(Color.WHITE);
            d2.I(Color.WHITE);
            d2.l(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
        } else if (themeMode == 1) {
            d2.Z(p.LIGHT);
            d2.T(Color.BLACK);
            d2.I(Color.BLACK);
            d2.l(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
        } else if (themeMode == 2) {
            if (isDarkTheme2) {
                d2.Z(p.DARK);
                d2.T(Color.WHITE);
                d2.I(Color.WHITE);
                d2.l(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite90)));
            } else {
                d2.Z(p.LIGHT);
                d2.T(Color.BLACK);
                d2.I(Color.BLACK);
                d2.l(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack87)));
            }
        }

        d2.Y();
    }

    /**
     * The callback fires only for a successful response with a non-null body. An unsuccessful
     * response or a null body is only logged, so the caller hears nothing back in those cases.
     */
    private void searchIgdbGameDetailed(String gameTitle, final AddGameActivity.GameSearchCallback callback) {
        Log.d("EditGameActivity", "Starting searchIgdbGameDetailed..." + gameTitle);

        IgdbApi api = IgdbApi.IgdbClient.b(IgdbApi.class);

        k.d_2<List<IgdbGame>> call = api.searchGames(gameTitle);
        progress_bar_edit.setVisibility(View.VISIBLE);

        //send the request
        Log.d("EditGameActivity", "searchIgdbGameDetailed: request url:" + call.a().j().toString());
        call.I(new k.f_2<List<IgdbGame>>() {
            @Override
            public void a(@NonNull k.d_2<List<IgdbGame>> call, @NonNull t<List<IgdbGame>> response) {
                Log.d("EditGameActivity", "onResponse: response:" + response.a());
                if (response.e()) {
                    Log.v("SearchIGDBDetailed", "response successful");
                    if (response.a() != null) {
                        List<IgdbGame> games = response.a();

                        List<IgdbGame> gameList = response.a();
                        callback.onGamesFound(gameList);
                    } else {
                        Log.v("SearchIGDBDetailed", "response body null");
                    }
                } else {
                    Log.v("SearchIGDBDetailed", "response unsuccessful");
                }
            }

            @Override
            public void b(@NonNull k.d_2<List<IgdbGame>> call, @NonNull Throwable t) {
                Log.v("SearchIGDBDetailed", "response failure");
                Log.v("SearchIGDBDetailed", "throwable:" + t.toString());
                progress_bar_edit.setVisibility(View.GONE);
            }
        });
    }

    /**
     * With no stored currencySymbol, the looked-up symbol becomes a prefix plus a space ("€" gives
     * "€ "), and "$ " is used when the lookup returns null. With a stored symbol, it is written as
     * field text instead of a prefix.
     */
    private void setCurrencySymbol() {
        if (currencySymbol == null) {
            String symbol = getCurrencySymbol();
            if (symbol == null) {
                purchaseEditCurrencySymbolExtendedEditText.setPrefix("$ ");
            } else {
                purchaseEditCurrencySymbolExtendedEditText.setPrefix(symbol + " ");
            }
        } else {
            purchaseEditCurrencySymbolExtendedEditText.setText(currencySymbol);
        }
    }

    private void setTodayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.getTime();
        dateFinishedDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, which matches what setDate stores, so both paths keep the
        // same month convention.
        dateFinishedMonth = calendar.get(Calendar.MONTH);
        dateFinishedYear = calendar.get(Calendar.YEAR);
        editDateFinishedExtendedEditText.setText(dateFinishedText);
    }

    /**
     * month is zero-based, as Calendar.set expects: 0 is January and 11 is December. Calendar is
     * lenient by default, so out-of-range values roll over. Day 32 of month 0 becomes the first
     * day of month 1.
     */
    private void setDate(int year, int month, int day) {
        dateFinishedYear = year;
        dateFinishedMonth = month;
        dateFinishedDay = day;
        Calendar cal = Calendar.getInstance();
        cal.set(dateFinishedYear, dateFinishedMonth, dateFinishedDay);
        // The text is in the device locale's LONG style, so its wording and order change with the
        // locale. Only the stored day, month and year fields stay fixed.
        DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
        df.setTimeZone(cal.getTimeZone());
        dateFinishedText = df.format(cal.getTime());
        cal.getTime();
        editDateFinishedExtendedEditText.setText(dateFinishedText);
    }

    /**
     * True if any image description equals "Cover Art" or "Cover", ignoring case. Images with a
     * null description are skipped. A null or empty image list gives false.
     */
    private boolean coverArtExists(Game game) {

        boolean coverArtExists = false;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmList<WebLink> imageList = game.getImageList();

            if (imageList == null) {
                coverArtExists = false;
            } else if (game.getImageList().isEmpty()) {
                coverArtExists = false;
            } else {
                for (WebLink image : game.getImageList()) {
                    if (image.getDescription() != null) {
                        Log.d("EditGameActivity", "coverArtExists: image desc: " + image.getDescription());
                        if (image.getDescription().equalsIgnoreCase("Cover Art") || image.getDescription().equalsIgnoreCase("Cover")) {
                            coverArtExists = true;
                            Log.d("EditGameActivity", "coverArtExists: coverArtExists = true");
                        }
                    }
                }
            }
        }
        return coverArtExists;
    }

    /**
     * This deletes ReleaseReminder records, not Game records. Title and system are matched as
     * passed, with no trim, unlike the two lookups above. It opens its own Realm instance, which
     * try-with-resources closes when the block ends, even if the query throws.
     */
    private void deleteGame(String gameTitle, String gameSystem) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.a();
            RealmQuery<ReleaseReminder> query = realm.where(ReleaseReminder.class);
            query.o("title", gameTitle);
            query.o("system", gameSystem);
            query.w().deleteFromRealm();
            realm.j();
        }
    }

    // Converts hours and minutes into a total number of minutes.
    private int toMinutes(int h, int m) {
        // Example: 2 h and 15 m give 135. Nothing checks the range, so 1 h and 75 m also give 135.
        return h * 60 + m;
    }

    /**
     * Each item writes difficulty2 (1 very easy to 5 very hard) together with its label.
     */
    private void showDifficultyMenu(View v) {
        PopupMenu popupMenu = null;
        if (themeMode == 0) {
            b.a.n.d_2 darkPopupWrapper = new b.a.n.d_2(this, R.style.PopupThemeDark);
            popupMenu = new PopupMenu(darkPopupWrapper, v, 5);

        } else if (themeMode == 1) {
            b.a.n.d_2 lightPopupWrapper = new b.a.n.d_2(this, R.style.PopupThemeLight);
            popupMenu = new PopupMenu(lightPopupWrapper, v, 5);
        } else if (themeMode == 2) {
            if (isDarkTheme2) {
                b.a.n.d_2 darkPopupWrapper = new b.a.n.d_2(this, R.style.PopupThemeDark);
                popupMenu = new PopupMenu(darkPopupWrapper, v, 5);
            } else {
                b.a.n.d_2 lightPopupWrapper = new b.a.n.d_2(this, R.style.PopupThemeLight);
                popupMenu = new PopupMenu(lightPopupWrapper, v, 5);
            }
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_difficulty_veryEasy:
                        difficulty2 = 1;
                        editDifficultyExtendedEditText.setText(R.string.difficulty_veryEasy);
                        break;
                    case R.id.item_difficulty_easy:
                        difficulty2 = 2;
                        editDifficultyExtendedEditText.setText(R.string.difficulty_easy);
                        break;
                    case R.id.item_difficulty_medium:
                        difficulty2 = 3;
                        editDifficultyExtendedEditText.setText(R.string.difficulty_medium);
                        break;
                    case R.id.item_difficulty_hard:
                        difficulty2 = 4;
                        editDifficultyExtendedEditText.setText(R.string.difficulty_hard);
                        break;
                    case R.id.item_difficulty_veryHard:
                        difficulty2 = 5;
                        editDifficultyExtendedEditText.setText(R.string.difficulty_veryHard);
                        break;
                }
                return true;
            }
        });
        popupMenu.c(R.menu.difficulty_popup_menu); //menu xml file to inflate
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu arg0) {
                editDifficultyTextFieldBox.setHasFocus(false);
            }
        });
        popupMenu.g();
    }
}
