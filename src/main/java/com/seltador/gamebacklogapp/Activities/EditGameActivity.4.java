package com.seltador.gamebacklogapp.Activities;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.igdb.IgdbGame;
import app.model.Game;
import app.model.TodoItem;
import app.model.UserSettings;
import app.model.WebLink;
import butterknife.BindView;

import com.seltador.gamebacklogapp.Adapters.IgdbCoverAdapter;
import com.seltador.gamebacklogapp.R;

import d.a.a.p;
import io.realm.f0;
import io.realm.k0;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class EditGameActivity extends AppCompatActivity {

    @BindView(R.id.editGameTitleExtendedEditText)
    ExtendedEditText editTitleExtendedEditText;
    @BindView(R.id.purchaseEditPriceExtendedEditText)
    ExtendedEditText purchaseEditPriceExtendedEditText;
    @BindView(R.id.purchaseEditDiscountExtendedEditText)
    ExtendedEditText purchaseEditDiscountExtendedEditText;
    @BindView(R.id.editGameToDoExtendedEditText)
    ExtendedEditText editGameToDoExtendedEditText;
    @BindView(R.id.editCommentExtendedEditText)
    ExtendedEditText editCommentExtendedEditText;
    @BindView(R.id.purchaseEditPurchaseDateExtendedEditText)
    ExtendedEditText purchaseEditPurchaseDateExtendedEditText;
    @BindView(R.id.purchaseEditPurchasedFromExtendedEditText)
    ExtendedEditText purchaseEditPurchasedFromExtendedEditText;

    @BindView(R.id.purchaseEditPriceTextFieldBox)
    TextFieldBoxes purchaseEditPriceTextFieldBox;
    @BindView(R.id.purchaseEditDiscountTextFieldBox)
    TextFieldBoxes purchaseEditDiscountTextFieldBox;
    @BindView(R.id.purchaseEditPurchasedFromTextFieldBox)
    TextFieldBoxes purchaseEditPurchasedFromTextFieldBox;
    @BindView(R.id.purchaseEditPurchaseDateTextFieldBox)
    TextFieldBoxes purchaseEditPurchaseDateTextFieldBox;
    @BindView(R.id.progress_bar_edit)
    ProgressBar progress_bar_edit;

    private String gameId;
    private String gameTitle;
    private String gameSystem;
    private String gamePublisher;
    String gameSystemHint;
    int playStatus;
    int ratingValue;
    int dateFinishedMonth;
    /**
     * Read without a null check in populateComments.
     */
    k0<app.model.Comment> commentRealmList;
    /**
     * May be null. populateToDoList checks for that.
     */
    ArrayList<TodoItem> extraList;

    int themeMode;
    private boolean isDarkTheme;
    private boolean isDarkTheme2;

    /**
     * Null until setupPurchaseDate defaults it to the current time.
     */
    private Date purchaseDate;

    private String purchasePrice;
    private String purchaseDiscount;
    private String purchasedFrom;

    private d.m.a.a_2 colorPicker;
    private UserSettings settings;
    private String currencySymbol;

    /**
     * Holds the dialog last opened by the search, so the cover click handler can close it. Stays
     * null until the first non-empty search.
     */
    d.a.a.f_2 activeDialog = null;

    // These are the searching methods
    private void searchIgdb(String title) {
        searchIgdbGameDetailed(title, new AddGameActivity.GameSearchCallback() {
            @Override
            public void onGamesFound(List<IgdbGame> games) {
                // The progress bar is hidden on every result, even an empty one.
                progress_bar_edit.setVisibility(View.GONE);
                Log.d("EditGameActivity", "onSuccess: Printing list now.");

                // An empty result opens no dialog.
                if (!games.isEmpty()) {
                    Log.d("EditGameActivity", "onSuccess: list size: " + games.size());
                    showFoundGamesDialog(title, games.size(), games);
                }
            }

            private void showFoundGamesDialog(String title, int numberOfGames, List<IgdbGame> responseGames) {
                // The title is the searched text, not the names returned by the search.
                String titleText = String.format("Choose version of %s", title);
                ArrayList<Game> gbGameList = new ArrayList<>();
                for (IgdbGame igdbGame : responseGames) {
                    if (igdbGame.releases != null) {
                        // A game with a null release list still yields one title-only entry, but a
                        // game with an empty release list yields none.
                        if (!igdbGame.releases.isEmpty()) {
                            // One entry is built per release, so a single game can appear several
                            // times, once per platform, region and year.
                            for (IgdbGame.IgdbRelease release : igdbGame.releases) {
                                Game gbGame = new Game();
                                gbGame.setTitle(igdbGame.name);
                                Log.d("EditGameActivity", "showFoundGamesDialog: igdbgame name: " + igdbGame.name);
                                if (igdbGame.cover != null) {
                                    if (igdbGame.cover.url != null) {
                                        Log.d("EditGameActivity", "showFoundGamesDialog: igdbGame cover.url: " + igdbGame.cover.url);
                                        String fullUrl = "https:" + igdbGame.cover.url;
                                        // replaceAll takes a regex. "t_thumb" has no special
                                        // characters, so every literal occurrence is swapped.
                                        String largeUrl = fullUrl.replaceAll("t_thumb", "t_1080p");
                                        WebLink webLink = new WebLink();
                                        webLink.setUrl(largeUrl);
                                        webLink.setDescription("Cover Art");
                                        // A fresh list per entry means each entry holds only this
                                        // cover.
                                        gbGame.setImageList(new k0<>());
                                        gbGame.getImageList().add(webLink);
                                    }
                                }
                                if (igdbGame.genres != null) {
                                    if (!igdbGame.genres.isEmpty()) {
                                        // Only the first genre is kept.
                                        gbGame.setGenre(igdbGame.genres.get(0).name);
                                    }
                                }
                                if (igdbGame.involvedCompanies != null) {
                                    if (!igdbGame.involvedCompanies.isEmpty()) {
                                        // Later companies overwrite earlier ones, so the last
                                        // developer and the last publisher in the list win. A
                                        // company flagged as neither is ignored.
                                        for (IgdbGame.InvolvedCompany company : igdbGame.involvedCompanies) {
                                            if (company.company != null) {
                                                if (company.developer && company.publisher) {
                                                    gbGame.setDeveloper(company.company.name);
                                                    gbGame.setPublisher(company.company.name);
                                                } else if (company.developer && !company.publisher) {
                                                    gbGame.setDeveloper(company.company.name);
                                                } else if (!company.developer && company.publisher) {
                                                    gbGame.setPublisher(company.company.name);
                                                }
                                            }
                                        }
                                    }
                                }
                                if (release.platform != null) {
                                    Log.d("EditGameActivity", "showFoundGamesDialog: igdbgame platform name: " + release.platform.name);
                                    gbGame.setSystem(release.platform.name);
                                }
                                if (release.region != null) {
                                    Log.d("EditGameActivity", "showFoundGamesDialog: igdbgame region: " + release.region);
                                    // The region must be a numeric string. Any other text throws
                                    // NumberFormatException from inside this callback.
                                    gbGame.setRegion(Integer.parseInt(release.region));
                                }
                                if (release.year != null) {
                                    Log.d("EditGameActivity", "showFoundGamesDialog: igdbgame release year: " + release.year);
                                    gbGame.setReleaseYear(release.year);
                                }
                                Log.d("EditGameActivity", "showFoundGamesDialog: gbGame name: " + gbGame.getTitle());
                                Log.d("EditGameActivity", "showFoundGamesDialog: gbGame system: " + gbGame.getSystem());
                                Log.d("EditGameActivity", "showFoundGamesDialog: gbGame region: " + gbGame.getRegion());
                                Log.d("EditGameActivity", "showFoundGamesDialog: gbGame year: " + gbGame.getReleaseYear());
                                gbGameList.add(gbGame);
                            }
                        }
                    } else {
                        Game gbGame = new Game();
                        gbGame.setTitle(igdbGame.name);
                        Log.d("EditGameActivity", "showFoundGamesDialog: igdbgame2 name: " + igdbGame.name);
                        gbGameList.add(gbGame);
                    }


                }


                ArrayList<String> gameString = new ArrayList<>();

                for (Game game : gbGameList) {
                    Log.d("EditGameActivity", "showFoundGamesDialog: STRINGLIST gbGame name: " + game.getTitle());
                    Log.d("EditGameActivity", "showFoundGamesDialog: STRINGLIST gbGame system: " + game.getSystem());
                    Log.d("EditGameActivity", "showFoundGamesDialog: STRINGLIST gbGame region: " + game.getRegion());
                    Log.d("EditGameActivity", "showFoundGamesDialog: STRINGLIST gbGame year: " + game.getReleaseYear());

                    StringBuilder stringBuilder = new StringBuilder(game.getTitle());
                    if (game.getSystem() != null) {
                        stringBuilder.append("\n")
                                .append(game.getSystem());
                    }
                    stringBuilder.append("\n")
                            .append(igdbRegionName(game.getRegion()));
                    if (game.getReleaseYear() != null) {
                        stringBuilder.append(" (" + game.getReleaseYear() + ")");
                    }
                    gameString.add(stringBuilder.toString().trim());
                }

                IgdbCoverAdapter.OnCoverClickListener listener = new IgdbCoverAdapter.OnCoverClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The adapter was built from this same list, so the click position indexes
                        // it directly.
                        Game clickedGame = gbGameList.get(position);
                        setGameInfoFromIgdb(clickedGame);
                        colorPicker.i();
                        // activeDialog is assigned before the dialog is shown, so a click on a
                        // cover finds the open dialog here.
                        if (activeDialog != null) {
                            activeDialog.dismiss();
                        }
                    }
                };
                IgdbCoverAdapter adapter = new IgdbCoverAdapter(getApplicationContext(), themeMode, isDarkTheme, gbGameList);
                adapter.setListener(listener);

                d.a.a.f_2.d_2 builder = new d.a.a.f_2.d_2(EditGameActivity.this);

                builder.b0(titleText);

                builder.d(true);
                builder.i(true);

                // These defaults only last for themeMode values outside 0 to 2. The switch below
                // overrides them for the known modes.
                builder.Z(p.DARK);
                builder.a(adapter, null);

                builder.T(getResources().getColor(R.color.colorWhite90));

                builder.S(new d.a.a.f_2.m() {
                    @Override
                    public void a(d.a.a.f_2 dialog, d.a.a.b_2 which) {

                    }
                });

                builder.Q(new d.a.a.f_2.m() {
                    @Override
                    public void a(d.a.a.f_2 dialog, d.a.a.b_2 which) {

                    }
                });

                builder.h(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                    }
                });
                switch (themeMode) {
                    case 0: //Dark
                        builder.Z(p.DARK);
                        builder.T(getResources().getColor(R.color.colorWhite));
                        builder.I(getResources().getColor(R.color.colorWhite));
                        builder.M(getResources().getColor(R.color.colorWhite));
                        break;
                    case 1: // White
                        builder.Z(p.LIGHT);
                        builder.T(getResources().getColor(R.color.colorBlack));
                        builder.I(getResources().getColor(R.color.colorBlack));
                        builder.M(getResources().getColor(R.color.colorBlack));
                        break;
                    case 2: // Custom
                        // Custom mode picks its dialog theme from isDarkTheme2, while the adapter
                        // above is given isDarkTheme.
                        if (isDarkTheme2) {
                            builder.Z(p.DARK);
                            builder.T(getResources().getColor(R.color.colorWhite));
                            builder.I(getResources().getColor(R.color.colorWhite));
                            builder.M(getResources().getColor(R.color.colorWhite));
                        } else {
                            builder.Z(p.LIGHT);
                            builder.T(getResources().getColor(R.color.colorBlack));
                            builder.I(getResources().getColor(R.color.colorBlack));
                            builder.M(getResources().getColor(R.color.colorBlack));
                        }
                        break;
                }
                activeDialog = builder.g();
                activeDialog.show();
            }
        });
    }

    // Uses the saved prefix, else the locale's symbol or "$ ", which is then saved
    private void setupPricePrefix() {
        String savedPrefix = settings.getCurrencySymbolPrefix();
        currencySymbol = savedPrefix;
        if (savedPrefix == null) {
            String symbolFromLocale = getCurrencySymbol();
            if (symbolFromLocale == null) {
                purchaseEditPriceExtendedEditText.setPrefix("$ ");
                // currencySymbol must be set before the transaction, because the callback reads
                // the field rather than a local.
                currencySymbol = "$ ";
                // try-with-resources closes the instance after the write, on both branches.
                try (f0 realm = f0.v0()) {
                    realm.t0(new f0.a_2() {
                        @Override
                        public void a(f0 realm) {
                            settings.setCurrencySymbolPrefix(currencySymbol);
                        }
                    });
                }
            } else {
                purchaseEditPriceExtendedEditText.setPrefix(symbolFromLocale + " ");
                currencySymbol = symbolFromLocale + " ";
                try (f0 realm = f0.v0()) {
                    realm.t0(new f0.a_2() {
                        @Override
                        public void a(f0 realm) {
                            settings.setCurrencySymbolPrefix(currencySymbol);
                        }
                    });
                }
            }
        } else
            purchaseEditPriceExtendedEditText.setPrefix(savedPrefix);
    }

    private void searchGameTitle() {
        String title = editTitleExtendedEditText.getText().toString();
        // Blank titles start no search.
        if (!isBlankString(title))
            searchIgdb(title);
    }

    private void setupDiscountSuffix() {
        // The suffix is cosmetic. The stored discount is whatever text the field returns.
        purchaseEditDiscountExtendedEditText.setSuffix(" %");
    }

    final void populateComments() {
        // commentRealmList must be non-null here, since it is not checked. Only the last comment
        // is shown.
        if (!commentRealmList.isEmpty()) {
            int lastIndex = commentRealmList.size() - 1;
            String commentLast = commentRealmList.get(lastIndex).getCommentText();
            editCommentExtendedEditText.setText(commentLast);
        }
    }

    private void setupPurchaseDate() {
        // The field is not focusable, so a tap reaches the click listener and opens the picker
        // instead of the keyboard.
        purchaseEditPurchaseDateExtendedEditText.setFocusable(false);
        purchaseEditPurchaseDateExtendedEditText.setClickable(true);
        purchaseEditPurchaseDateExtendedEditText.setLongClickable(false);
        // With no stored date, the field shows today and purchaseDate keeps that value.
        if (purchaseDate == null) {
            purchaseDate = new Date();
        }
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(purchaseDate);
        DateFormat formatter = DateFormat.getDateInstance(DateFormat.LONG);
        // The calendar uses the default zone, so the formatter does too. The text is the locale's
        // long date form.
        formatter.setTimeZone(dateCalendar.getTimeZone());
        String formattedString = formatter.format(dateCalendar.getTime());
        purchaseEditPurchaseDateExtendedEditText.setText(formattedString);
        purchaseEditPurchaseDateTextFieldBox.setHasFocus(false);
        purchaseEditPurchaseDateExtendedEditText.clearFocus();
        // Listeners are set on both the box and the text, so a tap on either opens the picker.
        purchaseEditPurchaseDateTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateTimePickerPurchase(view);
            }
        });

        purchaseEditPurchaseDateExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateTimePickerPurchase(view);
            }
        });
    }

    private void populateToDoList() {

        // extraList may be null or empty, and then the field is left untouched. Only the last item
        // is shown.
        if (extraList != null && !extraList.isEmpty()) {
            int lastIndex = extraList.size() - 1;
            String todoLast = extraList.get(lastIndex).getText();
            editGameToDoExtendedEditText.setText(todoLast);
        }
    }

    private void setupPurchaseListeners() {
        //Purchase listeners
        //Price
        purchaseEditPriceExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // A blank value leaves purchasePrice unchanged. Done is consumed either way;
                    // other editor actions return false and get default handling.
                    if (AddGameActivity.CommentDialogFragment.isBlank(purchaseEditPriceExtendedEditText.getText().toString())) {
                        purchaseEditPriceTextFieldBox.s("Price cannot be blank.", true);
                    } else {
                        purchaseEditPriceTextFieldBox.o();
                        purchasePrice = purchaseEditPriceExtendedEditText.getText().toString();
                        clearFocus(purchaseEditPriceTextFieldBox);
                        purchaseEditPriceTextFieldBox.setHasFocus(false);
                        purchaseEditPriceTextFieldBox.clearFocus();
                        // If the field had focus, clearing it fires the focus listener below,
                        // which stores the trimmed text over the untrimmed value just saved.
                        purchaseEditPriceExtendedEditText.clearFocus();
                        hideKeyboard(v);
                    }
                    return true;
                }
                return false;
            }
        });

        purchaseEditPriceExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Unlike the Done path, losing focus stores the text even when it is blank,
                    // and always trimmed.
                    purchasePrice = purchaseEditPriceExtendedEditText.getText().toString().trim();
                    clearFocus(purchaseEditPriceTextFieldBox);
                    purchaseEditPriceTextFieldBox.setHasFocus(false);
                    purchaseEditPriceTextFieldBox.clearFocus();
                    purchaseEditPriceExtendedEditText.clearFocus();
                }
            }
        });

        //Discount
        purchaseEditDiscountExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // A blank value leaves purchaseDiscount unchanged. Done is consumed either
                    // way.
                    if (AddGameActivity.CommentDialogFragment.isBlank(purchaseEditDiscountExtendedEditText.getText().toString())) {
                        purchaseEditDiscountTextFieldBox.s("Discount cannot be blank.", true);
                    } else {
                        purchaseEditDiscountTextFieldBox.o();
                        purchaseDiscount = purchaseEditDiscountExtendedEditText.getText().toString();
                        clearFocus(purchaseEditDiscountTextFieldBox);
                        purchaseEditDiscountTextFieldBox.setHasFocus(false);
                        purchaseEditDiscountTextFieldBox.clearFocus();
                        // If the field had focus, this fires the focus listener below, which
                        // overwrites purchaseDiscount with the trimmed text.
                        purchaseEditDiscountExtendedEditText.clearFocus();
                        hideKeyboard(v);
                    }
                    return true;
                }
                return false;
            }
        });

        purchaseEditDiscountExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Losing focus stores the text even when it is blank.
                    purchaseDiscount = purchaseEditDiscountExtendedEditText.getText().toString().trim();
                    clearFocus(purchaseEditDiscountTextFieldBox);
                    purchaseEditDiscountTextFieldBox.setHasFocus(false);
                    purchaseEditDiscountTextFieldBox.clearFocus();
                    purchaseEditDiscountExtendedEditText.clearFocus();
                }
            }
        });

        //Purchase Location
        purchaseEditPurchasedFromExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // A blank value leaves purchasedFrom unchanged. Done is consumed either way.
                    if (AddGameActivity.CommentDialogFragment.isBlank(purchaseEditPurchasedFromExtendedEditText.getText().toString())) {
                        purchaseEditPurchasedFromTextFieldBox.s("Purchase location cannot be blank.", true);
                    } else {
                        purchaseEditPurchasedFromTextFieldBox.o();
                        purchasedFrom = purchaseEditPurchasedFromExtendedEditText.getText().toString();
                        clearFocus(purchaseEditPurchasedFromTextFieldBox);
                        purchaseEditPurchasedFromTextFieldBox.setHasFocus(false);
                        purchaseEditPurchasedFromTextFieldBox.clearFocus();
                        // If the field had focus, this fires the focus listener below, which
                        // overwrites purchasedFrom with the trimmed text.
                        purchaseEditPurchasedFromExtendedEditText.clearFocus();
                        hideKeyboard(v);
                    }
                    return true;
                }
                return false;
            }
        });

        purchaseEditPurchasedFromExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Losing focus stores the text even when it is blank.
                    purchasedFrom = purchaseEditPurchasedFromExtendedEditText.getText().toString().trim();
                    clearFocus(purchaseEditPurchasedFromTextFieldBox);
                    purchaseEditPurchasedFromTextFieldBox.setHasFocus(false);
                    purchaseEditPurchasedFromTextFieldBox.clearFocus();
                    purchaseEditPurchasedFromExtendedEditText.clearFocus();
                }
            }
        });
    }

    private void clearCommentField() {
        editCommentExtendedEditText.setText("");
    }

}
