package com.seltador.gamebacklogapp.Activities;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.seltador.gamebacklogapp.R;
import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;

import app.igdb.IgdbApi;
import app.igdb.IgdbGame;
import app.model.Comment;
import app.model.Game;
import app.model.ReleaseReminder;
import app.model.TodoItem;
import app.model.WebLink;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Form for adding one game. Each field keeps the picked value next to the text shown in its box,
 * and resetForm puts both back to their defaults together.
 */
public class AddGameActivity extends AppCompatActivity {


    @BindView(R.id.titleTextFieldBox)
    TextFieldBoxes titleTextFieldBox;//title
    @BindView(R.id.titleExtendedEditText)
    ExtendedEditText titleExtendedEditText;
    @BindView(R.id.systemTextFieldBox)
    TextFieldBoxes systemTextFieldBox;//system
    @BindView(R.id.systemExtendedEditText)
    ExtendedEditText systemExtendedEditText;
    @BindView(R.id.priorityTextFieldBox)
    TextFieldBoxes priorityTextFieldBox;//priority
    @BindView(R.id.priorityExtendedEditText)
    ExtendedEditText priorityExtendedEditText;
    @BindView(R.id.ownershipTextFieldBox)
    TextFieldBoxes ownershipTextFieldBox;//ownership
    @BindView(R.id.ownershipExtendedEditText)
    ExtendedEditText ownershipExtendedEditText;
    @BindView(R.id.borrowedFromTextFieldBox)
    TextFieldBoxes borrowedFromTextFieldBox;//borrowed from
    @BindView(R.id.borrowedFromExtendedEditText)
    ExtendedEditText borrowedFromExtendedEditText;
    @BindView(R.id.playtimeTextFieldBox)
    TextFieldBoxes playtimeTextFieldBox;//playtime
    @BindView(R.id.playtimeExtendedEditText)
    ExtendedEditText playtimeExtendedEditText;
    @BindView(R.id.commentTextFieldBox)
    TextFieldBoxes commentTextFieldBox;//comment
    @BindView(R.id.commentExtendedEditText)
    ExtendedEditText commentExtendedEditText;
    @BindView(R.id.reviewTextFieldBox)
    TextFieldBoxes reviewTextFieldBox;//review
    @BindView(R.id.reviewExtendedEditText)
    ExtendedEditText reviewExtendedEditText;
    @BindView(R.id.ratingTextFieldBox)
    TextFieldBoxes ratingTextFieldBox;//rating
    @BindView(R.id.ratingExtendedEditText)
    ExtendedEditText ratingExtendedEditText;
    @BindView(R.id.difficultyTextFieldBox)
    TextFieldBoxes difficultyTextFieldBox;//difficulty
    @BindView(R.id.difficultyExtendedEditText)
    ExtendedEditText difficultyExtendedEditText;
    @BindView(R.id.genreTextFieldBox)
    TextFieldBoxes genreTextFieldBox;//genre
    @BindView(R.id.genreExtendedEditText)
    ExtendedEditText genreExtendedEditText;
    @BindView(R.id.developerTextFieldBox)
    TextFieldBoxes developerTextFieldBox;
    @BindView(R.id.developerExtendedEditText)
    ExtendedEditText developerExtendedEditText;
    @BindView(R.id.publisherTextFieldBox)
    TextFieldBoxes publisherTextFieldBox;
    @BindView(R.id.publisherExtendedEditText)
    ExtendedEditText publisherExtendedEditText;
    @BindView(R.id.releaseYearTextFieldBox)
    TextFieldBoxes releaseYearTextFieldBox;
    @BindView(R.id.releaseYearExtendedEditText)
    ExtendedEditText releaseYearExtendedEditText;
    @BindView(R.id.regionTextFieldBox)
    TextFieldBoxes regionTextFieldBox;
    @BindView(R.id.regionExtendedEditText)
    ExtendedEditText regionExtendedEditText;
    @BindView(R.id.addGameToDoTextFieldBox)
    TextFieldBoxes addGameToDoTextFieldBox;
    @BindView(R.id.addGameToDoExtendedEditText)
    ExtendedEditText addGameToDoExtendedEditText;
    @BindView(R.id.addGameScrollView)
    ScrollView addGameScrollView;
    @BindView(R.id.purchaseEditPurchasedFromExtendedEditText)
    ExtendedEditText purchaseEditPurchasedFromExtendedEditText;
    @BindView(R.id.dateFinishedExtendedEditText)
    ExtendedEditText dateFinishedExtendedEditText;
    @BindView(R.id.purchaseEditPurchaseDateTextFieldBox)
    TextFieldBoxes purchaseEditPurchaseDateTextFieldBox;
    @BindView(R.id.purchaseEditPurchaseDateExtendedEditText)
    ExtendedEditText purchaseEditPurchaseDateExtendedEditText;
    @BindView(R.id.purchaseEditDiscountExtendedEditText)
    ExtendedEditText purchaseEditDiscountExtendedEditText;
    @BindView(R.id.purchaseEditPriceExtendedEditText)
    ExtendedEditText purchaseEditPriceExtendedEditText;
    @BindView(R.id.purchaseEditCurrencySymbolExtendedEditText)
    ExtendedEditText purchaseEditCurrencySymbolExtendedEditText;
    @BindView(R.id.progress_bar_add_game)
    ProgressBar progress_bar_add_game;

    private RealmList<WebLink> companyList;
    String title = null;
    String gameId = null;
    int gameStatus;
    /**
     * These start at -1 as an unset marker. resetForm replaces them: hours and minutes with 0 and
     * difficulty with 3.
     */
    int hoursPlayed = -1;
    int minutesPlayed = -1;
    int difficultyValue = -1;
    int progressValue;
    int dateFinishedYear;
    int dateFinishedMonth;
    int dateFinishedDay;
    String dateFinishedText;
    Date dateFinished;
    String borrowedFrom;
    String gameGenre;
    int monthValue;
    int dayValue;
    private String commentText;
    String reviewText;
    int pendingCount;
    private boolean forceLight;
    private boolean isDarkTheme;
    int themeIndex;
    private String customButtonColor;
    String genre;
    String developer;
    String publisher;
    String releaseYear;
    String gameKeywords;
    ArrayList<TodoItem> toDoList;
    ArrayList<Comment> progressNotes;
    Realm realm;
    private Date purchaseDate;
    private String purchaseDiscount;
    private String purchasePrice;
    private String purchasedFrom;
    private String currencyPrefix;
    boolean hasChanges;

    /**
     * searchGames calls this only for a successful response with a non-null body. On an HTTP
     * error, an empty body or a network failure it is never called, so callers get no signal at
     * all.
     */
    public interface GameSearchCallback {
        void onGamesFound(List<IgdbGame> games);
    }

    /**
     * The popup theme depends on themeIndex, which must be 0, 1 or 2. Any other value leaves popup
     * null, and the first listener call throws NullPointerException. With index 2 the choice
     * follows forceLight.
     */
    private void showRatingPopupMenu(View view) {
        PopupMenu popup = null;
        if (themeIndex == 0) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(AddGameActivity.this, R.style.PopupThemeDark);
            popup = new PopupMenu(contextThemeWrapper, view, Gravity.RIGHT);
        } else if (themeIndex == 1) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(AddGameActivity.this, R.style.PopupThemeLight);
            popup = new PopupMenu(contextThemeWrapper, view, Gravity.RIGHT);
        } else if (themeIndex == 2) {
            if (forceLight) {
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(AddGameActivity.this, R.style.PopupThemeDark);
                popup = new PopupMenu(contextThemeWrapper, view, Gravity.RIGHT);
            } else {
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(AddGameActivity.this, R.style.PopupThemeLight);
                popup = new PopupMenu(contextThemeWrapper, view, Gravity.RIGHT);
            }
        }
        PopupMenu finalPopup = popup;
        finalPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The rating is stored as 0 to 5 in progressValue, where 0 means no rating, and
                // the matching string is put in the box. An unknown id is still consumed but
                // changes nothing.
                switch (item.getItemId()) {
                    case R.id.item_five_star:
                        progressValue = 5;
                        ratingExtendedEditText.setText(R.string.ratingString5);
                        return true;
                    case R.id.item_four_star:
                        progressValue = 4;
                        ratingExtendedEditText.setText(R.string.ratingString4);
                        return true;
                    case R.id.item_three_star:
                        progressValue = 3;
                        ratingExtendedEditText.setText(R.string.ratingString3);
                        return true;
                    case R.id.item_two_star:
                        progressValue = 2;
                        ratingExtendedEditText.setText(R.string.ratingString2);
                        return true;
                    case R.id.item_one_star:
                        progressValue = 1;
                        ratingExtendedEditText.setText(R.string.ratingString1);
                        return true;
                    case R.id.item_no_rating:
                        progressValue = 0;
                        ratingExtendedEditText.setText(R.string.ratingString0);
                        return true;
                    default:
                        return true;
                }
            }
        });
        finalPopup.c(R.menu.rating_popup_menu);
        // Clearing focus on dismiss drops the box's highlighted state, both when an item was
        // picked and when the menu was closed without one.
        finalPopup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                ratingTextFieldBox.setHasFocus(false);
            }
        });
        finalPopup.g();
    }

    /**
     * Matches a Game on both title and system after trimming, so " Doom" and "Doom" count as the
     * same. Both arguments must be non-null because trim is called on them.
     */
    private boolean isGameSavedLocally(String gameTitle, String gameSystem) {
        RealmQuery<Game> gameQuery = realm.B0(Game.class);
        gameQuery.o("title", gameTitle.trim());
        gameQuery.a();
        gameQuery.o("system", gameSystem.trim());
        RealmResults<Game> results = gameQuery.u();
        return !results.isEmpty();
    }

    /**
     * This searches ReleaseReminder records, not Game, for the same trimmed title and system pair.
     * realm.I() runs before the query is built. Both arguments must be non-null.
     */
    private boolean isGameSavedAfterRefresh(String gameTitle, String gameSystem) {
        realm.I();
        RealmQuery<ReleaseReminder> gameQuery = realm.B0(ReleaseReminder.class);
        gameQuery.o("title", gameTitle.trim());
        gameQuery.a();
        gameQuery.o("system", gameSystem.trim());
        RealmResults<ReleaseReminder> results = gameQuery.u();
        for (ReleaseReminder reminder : results) {
        }
        return !results.isEmpty();
    }

    /**
     * Same theme rule as the rating popup: themeIndex outside 0 to 2 leaves the menu null and
     * throws.
     */
    private void showRegionPopupMenu(View v) {
        PopupMenu popupmenu = null;
        if (themeIndex == 0) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(AddGameActivity.this, R.style.PopupThemeDark);
            popupmenu = new PopupMenu(contextThemeWrapper, v, Gravity.RIGHT);
        } else if (themeIndex == 1) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(AddGameActivity.this, R.style.PopupThemeLight);
            popupmenu = new PopupMenu(contextThemeWrapper, v, Gravity.RIGHT);
        } else if (themeIndex == 2) {
            if (forceLight) {
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(AddGameActivity.this, R.style.PopupThemeDark);
                popupmenu = new PopupMenu(contextThemeWrapper, v, Gravity.RIGHT);
            } else {
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(AddGameActivity.this, R.style.PopupThemeLight);
                popupmenu = new PopupMenu(contextThemeWrapper, v, Gravity.RIGHT);
            }
        }
        PopupMenu finalPopupmenu = popupmenu;
        finalPopupmenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The region is stored in pendingCount as 1 for Americas, 2 for PAL and 3 for
                // Asia. An unknown id leaves it unchanged.
                switch (item.getItemId()) {
                    case R.id.item_region_americas:
                        pendingCount = 1;
                        regionExtendedEditText.setText(R.string.region_americas);
                        return true;
                    case R.id.item_region_pal:
                        pendingCount = 2;
                        regionExtendedEditText.setText(R.string.region_pal);
                        return true;
                    case R.id.item_region_asia:
                        pendingCount = 3;
                        regionExtendedEditText.setText(R.string.region_asia);
                        return true;
                    default:
                        return true;
                }
            }
        });
        finalPopupmenu.c(R.menu.region_popup_menu);
        finalPopupmenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                regionTextFieldBox.setHasFocus(false);
            }
        });
        finalPopupmenu.g();
    }

    /**
     * With index 2, the layout choice follows isDarkTheme, while the text colour and dialog
     * colours below follow forceLight. A themeIndex outside 0 to 2 leaves dialoglayout null, and
     * findViewById then throws.
     */
    private void showReleaseYearPicker() {
        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = null;
        if (themeIndex == 0) {
            dialoglayout = inflater.inflate(R.layout.dialog_releaseyear_picker_dark, null);
        } else if (themeIndex == 1) {
            dialoglayout = inflater.inflate(R.layout.dialog_releaseyear_picker_light, null);
        } else if (themeIndex == 2) {
            if (isDarkTheme) {
                dialoglayout = inflater.inflate(R.layout.dialog_releaseyear_picker_dark, null);
            } else {
                dialoglayout = inflater.inflate(R.layout.dialog_releaseyear_picker_light, null);
            }
        }
        final MaterialNumberPicker pickerView = dialoglayout.findViewById(R.id.releaseYearPicker);
        // The picker opens on the current calendar year, not on any year already entered.
        pickerView.setValue(Calendar.getInstance().get(Calendar.YEAR));
        if (themeIndex == 0) {
            pickerView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite90));
        } else if (themeIndex == 1) {
            pickerView.setTextColor(ContextCompat.getColor(this, R.color.colorBlack87));
        } else if (themeIndex == 2) {
            if (forceLight) {
                pickerView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite90));
            } else {
                pickerView.setTextColor(ContextCompat.getColor(this, R.color.colorBlack87));
            }
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.a0(R.string.add_game_release_date_dialog_title);
        builder.theme(Theme.DARK);
        builder.customView(pickerView, false);
        // Both dismiss and cancel clear focus, so the box loses its highlight however the dialog
        // closes.
        builder.dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                releaseYearTextFieldBox.setHasFocus(false);
            }
        });
        builder.cancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                releaseYearTextFieldBox.setHasFocus(false);
            }
        });
        builder.T(getResources().getColor(R.color.colorWhite90));
        builder.X("SAVE");
        // The year is written only from this callback. Closing the dialog any other way leaves
        // releaseYear and the box unchanged. Example: picking 1998 stores the string "1998" in
        // both places.
        builder.S(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                releaseYearExtendedEditText.setText(Integer.toString(pickerView.getValue()));
                releaseYear = Integer.toString(pickerView.getValue());
            }
        });
        // Dialog colours follow the same themeIndex and forceLight split as the picker text. With
        // any other index the builder keeps only the earlier settings.
        if (themeIndex == 0) {
            builder.theme(Theme.DARK);
            builder.T(Color.WHITE);
            builder.I(Color.WHITE);
            int color = getResources().getColor(R.color.colorWhite90);
            builder.l(ColorStateList.valueOf(color));
            builder.Y();
        } else if (themeIndex == 1) {
            builder.theme(Theme.LIGHT);
            builder.T(Color.BLACK);
            builder.I(Color.BLACK);
            int color = getResources().getColor(R.color.colorBlack87);
            builder.l(ColorStateList.valueOf(color));
            builder.Y();
        } else if (themeIndex == 2) {
            if (forceLight) {
                builder.theme(Theme.DARK);
                builder.T(Color.WHITE);
                builder.I(Color.WHITE);
                int color = getResources().getColor(R.color.colorWhite90);
                builder.l(ColorStateList.valueOf(color));
                builder.Y();
            } else {
                builder.theme(Theme.LIGHT);
                builder.T(Color.BLACK);
                builder.I(Color.BLACK);
                int color = getResources().getColor(R.color.colorBlack87);
                builder.l(ColorStateList.valueOf(color));
                builder.Y();
            }
        } else {
            builder.Y();
        }
    }

    private void resetForm() {
        //title
        title = null;
        titleExtendedEditText.setText(null);
        titleTextFieldBox.setHasFocus(false);
        //system
        gameId = null;
        systemExtendedEditText.setText(null);
        systemTextFieldBox.setHasFocus(false);
        //priority
        monthValue = 2;
        priorityExtendedEditText.setText(R.string.priority_normal);
        priorityTextFieldBox.setHasFocus(false);
        //ownership
        dayValue = 1;
        ownershipExtendedEditText.setText(R.string.ownedString);
        ownershipTextFieldBox.setHasFocus(false);
        //borrowed from
        borrowedFrom = null;
        borrowedFromExtendedEditText.setText(null);
        borrowedFromTextFieldBox.setHasFocus(false);
        //playtime
        hoursPlayed = 0;
        minutesPlayed = 0;
        // Playtime is shown as hours and minutes, e.g. 0 and 0 give "0h 0m". The string is kept in
        // gameGenre.
        gameGenre = hoursPlayed + "h " + minutesPlayed + "m";
        playtimeExtendedEditText.setText(gameGenre);
        playtimeTextFieldBox.setHasFocus(false);
        //notes
        progressNotes.clear();
        commentExtendedEditText.setText(null);
        commentTextFieldBox.setHasFocus(false);
        reviewText = null;
        dateFinished = null;
        reviewExtendedEditText.setText(null);
        reviewTextFieldBox.setHasFocus(false);
        //rating
        progressValue = 0;
        ratingExtendedEditText.setText(R.string.ratingString0);
        ratingTextFieldBox.setHasFocus(false);
        //difficulty
        difficultyValue = 3;
        difficultyExtendedEditText.setText(R.string.difficulty_medium);
        difficultyTextFieldBox.setHasFocus(false);
        //genre
        genre = null;
        genreExtendedEditText.setText(null);
        genreTextFieldBox.setHasFocus(false);
        //release year
        releaseYear = null;
        releaseYearExtendedEditText.setText(null);
        releaseYearTextFieldBox.setHasFocus(false);
        //developer
        developer = null;
        publisher = null;
        developerExtendedEditText.setText(null);
        developerTextFieldBox.setHasFocus(false);
        publisherExtendedEditText.setText(null);
        publisherTextFieldBox.setHasFocus(false);
        //todo
        toDoList.clear();
        addGameToDoExtendedEditText.setText(null);
        addGameToDoTextFieldBox.setHasFocus(false);
        // Scrolls back to the top so the next entry starts at the title box.
        addGameScrollView.fullScroll(View.FOCUS_UP);
        //Game Purchase Info
        purchasePrice = null;
        purchaseEditPriceExtendedEditText.setText(null);
        purchaseDiscount = null;
        purchaseEditDiscountExtendedEditText.setText(null);
        // The purchase date defaults to now and is shown in the long date style of the default
        // locale and time zone.
        purchaseDate = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(purchaseDate);
        DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
        df.setTimeZone(c.getTimeZone());
        String dateText = df.format(c.getTime());
        purchaseEditPurchaseDateExtendedEditText.setText(dateText);
        purchaseEditPurchaseDateTextFieldBox.setHasFocus(false);
        // Clearing focus on the edit text as well as the box keeps the date field from staying
        // active after a reset.
        purchaseEditPurchaseDateExtendedEditText.clearFocus();
        purchasedFrom = null;
        purchaseEditPurchasedFromExtendedEditText.setText(null);
        companyList.clear();
    }

    /**
     * The request runs asynchronously. The progress bar is made visible before enqueue, and none
     * of the response paths below hide it again.
     */
    private void searchGames(String searchQuery, final GameSearchCallback callback) {
        Log.d("AddGameActivity", "Starting searchIgdbGameDetailed..." + searchQuery);
        IgdbApi igdbApi = IgdbApi.retrofit.create(IgdbApi.class);
        Call<List<IgdbGame>> call = igdbApi.searchGamesDetailed(searchQuery);
        Log.d("AddGameActivity", "searchIgdbGameDetailed: request url:" + call.a().j().toString());
        progress_bar_add_game.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<List<IgdbGame>>() {
            @Override
            public void onResponse(Call<List<IgdbGame>> call, Response<List<IgdbGame>> response) {
                Log.d("AddGameActivity", "onResponse: response:" + response.a());
                // Only a successful response with a body reaches the callback. Every other outcome
                // is only logged.
                if (response.e()) {
                    Log.v("SearchIGDBDetailed", "response successful");
                    if (response.a() != null) {
                        List<IgdbGame> searchResults = response.a();
                        List<IgdbGame> games = response.a();
                        callback.onGamesFound(games);
                    } else {
                        Log.v("SearchIGDBDetailed", "response body null");
                    }
                } else {
                    Log.v("SearchIGDBDetailed", "response unsuccessful");
                }
            }

            @Override
            public void onFailure(Call<List<IgdbGame>> call, Throwable t) {
                Log.v("SearchIGDBDetailed", "response failure");
                Log.v("SearchIGDBDetailed", "throwable:" + t.toString());
            }
        });
    }

    /**
     * With no stored currencyPrefix, the box gets a prefix of the device currency symbol plus a
     * space, e.g. "€ ", or "$ " when getCurrencySymbol returns null. With a stored prefix, that
     * value is set as the box text instead.
     */
    private void updatePurchaseCurrencyPrefix() {
        if (currencyPrefix == null) {
            String currencySymbol = getCurrencySymbol();
            if (currencySymbol == null) {
                purchaseEditCurrencySymbolExtendedEditText.setPrefix("$" + " ");
            } else {
                purchaseEditCurrencySymbolExtendedEditText.setPrefix(currencySymbol + " ");
            }
        } else {
            purchaseEditCurrencySymbolExtendedEditText.setText(currencyPrefix);
        }
    }

    /**
     * month is zero-based, as Calendar.set expects, so 0 is January and 11 is December. The time
     * of day from Calendar.getInstance is kept because only year, month and day are set. The
     * dateFinished field is not touched here.
     */
    private void setDateFinished(int year, int month, int day) {
        dateFinishedYear = year;
        dateFinishedMonth = month;
        dateFinishedDay = day;
        Calendar calendar = Calendar.getInstance();
        calendar.set(dateFinishedYear, dateFinishedMonth, dateFinishedDay);
        DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
        df.setTimeZone(calendar.getTimeZone());
        dateFinishedText = df.format(calendar.getTime());
        calendar.getTime();
        dateFinishedExtendedEditText.setText(dateFinishedText);
    }
}
