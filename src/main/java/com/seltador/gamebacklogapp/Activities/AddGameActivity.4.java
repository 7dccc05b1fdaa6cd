package com.seltador.gamebacklogapp.Activities;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import d.a.a.p;
import app.model.WebLink;
import app.model.UserSettings;
import app.model.Game;
import app.model.Comment;
import app.igdb.IgdbGame;
import com.seltador.gamebacklogapp.R;
import com.seltador.gamebacklogapp.Adapters.GameCoverAdapter;
import io.realm.Realm;
import io.realm.RealmList;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Screen for adding a game: title auto-complete, an optional detailed search that offers one entry
 * per release, and purchase price, discount, location and date fields.
 */
public class AddGameActivity extends AppCompatActivity
{

    boolean detailedSearchEnabled;
    d.a.a.f_2 currentDialog = null;

    private UserSettings settings;
    public List<IgdbGame> gameList;
    int pendingCount;
    String dateFinishedText;
    String title = null;

    ArrayList<Comment> progressNotes;

    int themeIndex;
    private boolean forceLight;
    private boolean darkTheme;

    private String customButtonColor;
    private String customSubheaderColor;
    private String completedColor;
    private String savedText;
    private d.m.a.a_2 ratingWatcher;

    @BindView(R.id.add_game_title_edit_text)
    ExtendedEditText titleExtendedEditText;

    @BindView(R.id.add_game_comment_edit_text)
    ExtendedEditText commentExtendedEditText;

    // Purchase information
    private String currencyPrefix;
    private String purchasePrice;
    private String purchaseDiscount;
    private String purchasedFrom;
    private Date purchaseDate;
    String commentText2;
    String borrowedFrom;

    @BindView(R.id.purchase_edit_price_text_field_box)
    TextFieldBoxes purchaseEditPriceTextFieldBox;

    @BindView(R.id.purchase_edit_price_edit_text)
    ExtendedEditText purchaseEditPriceExtendedEditText;

    @BindView(R.id.purchase_edit_discount_text_field_box)
    TextFieldBoxes purchaseEditDiscountTextFieldBox;

    @BindView(R.id.purchase_edit_discount_edit_text)
    ExtendedEditText purchaseEditDiscountExtendedEditText;

    @BindView(R.id.purchase_edit_purchase_location_text_box)
    TextFieldBoxes purchaseEditPurchasedFromTextFieldBox;

    @BindView(R.id.purchase_edit_purchase_location_edit_text)
    ExtendedEditText purchaseEditPurchasedFromExtendedEditText;

    @BindView(R.id.purchase_edit_purchase_date_text_box)
    TextFieldBoxes purchaseEditPurchaseDateTextFieldBox;

    @BindView(R.id.purchase_edit_purchase_date_edit_text)
    ExtendedEditText purchaseEditPurchaseDateExtendedEditText;

    @BindView(R.id.progress_bar_add_game)
    ProgressBar progress_bar_add_game;

    /**
     * Receives the list produced by searchGames for a detailed search.
     */
    public interface GameSearchCallback
    {
        void onGamesFound(List<IgdbGame> igdbGameList);
    }

    /**
     * Callbacks for the auto-complete: a returns the text unchanged, b is true only for non-empty
     * text, c is true only for empty text, and d does nothing.
     */
    class SpannableCallbacks implements d.m.a.c_2
    {
        @Override
        public CharSequence a(Spannable spannable)
        {
            return spannable;
        }

        @Override
        public boolean b(Spannable editable, int cursorPosition)
        {
            return editable.length() > 0;
        }

        @Override
        public boolean c(Spannable editable, int cursorPosition)
        {
            return editable.length() == 0;
        }

        @Override
        public void d(Spannable editable)
        {

        }
    }

        /**
         * Prefers the prefix stored in settings and uses it unchanged. Otherwise it takes
         * getCurrencySymbol, or "$" when that is null, appends a space and stores the result. For
         * example, "€" is saved as "€ ", so later runs get the spaced form straight from settings.
         */
        private void setupPricePrefix()
    {
        String prefix;

        prefix = settings.getCurrencySymbolPrefix();
        // Set before the null check. Both null branches overwrite it with the spaced form before
        // saving.
        currencyPrefix = prefix;

        if(prefix == null)
        {
            prefix = getCurrencySymbol();

            if(prefix == null)
            {
                purchaseEditPriceExtendedEditText.setPrefix("$" + " ");
                currencyPrefix = "$" + " ";
                try (Realm realm = Realm.getDefaultInstance())
                {
                    // The write runs inside a transaction, and try-with-resources closes the Realm
                    // instance afterwards.
                    realm.executeTransaction(r -> settings.setCurrencySymbolPrefix(currencyPrefix));
                }
            }
            else
            {
                purchaseEditPriceExtendedEditText.setPrefix(prefix + " ");
                currencyPrefix = prefix + " ";
                try (Realm realm = Realm.getDefaultInstance())
                {
                    realm.executeTransaction(r -> settings.setCurrencySymbolPrefix(currencyPrefix));
                }
            }
        }
        else
        {
            purchaseEditPriceExtendedEditText.setPrefix(prefix);
        }
    }

    /**
     * Shows the discount with a trailing " %", e.g. "15 %".
     */
    private void setupDiscountSuffix()
    {
        String suffix = " %";

        purchaseEditDiscountExtendedEditText.setSuffix(suffix);
    }

    /**
     * The date field cannot take focus, so a tap opens the picker rather than the keyboard. With
     * no purchaseDate set, the current moment is used and kept.
     */
    private void setupPurchaseDate()
    {
        purchaseEditPurchaseDateExtendedEditText.setFocusable(false);
        purchaseEditPurchaseDateExtendedEditText.setClickable(true);
        purchaseEditPurchaseDateExtendedEditText.setLongClickable(false);

        if(purchaseDate == null)
        {
            purchaseDate = new Date();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(purchaseDate);

        DateFormat dateFormat;
        // LONG style in the default locale. Calendar.getInstance uses the default zone, so the
        // text shows the device-local date.
        dateFormat = DateFormat.getDateInstance(DateFormat.LONG);

        dateFormat.setTimeZone(calendar.getTimeZone());
        String dateString = dateFormat.format(calendar.getTime());

        purchaseEditPurchaseDateExtendedEditText.setText(dateString);

        purchaseEditPurchaseDateTextFieldBox.setHasFocus(false);

        purchaseEditPurchaseDateExtendedEditText.clearFocus();


        // Both the box and its edit text open the picker, so a tap on either one works.
        purchaseEditPurchaseDateTextFieldBox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showDateTimePickerPurchase(view);
            }
        });

        purchaseEditPurchaseDateExtendedEditText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showDateTimePickerPurchase(view);
            }
        });

    }

    /**
     * Runs the detailed search. The callback hides the progress bar whether or not anything was
     * found, and it shows the picker only for a non-empty result. The checks after the call read
     * the gameList field, not the list passed to the callback.
     */
    private void searchIgdbDetailed(String gameName)
    {
             searchGames(gameName, new GameSearchCallback()
        {
            @Override
            public void onGamesFound(List<IgdbGame> igdbGameList)
            {
                progress_bar_add_game.setVisibility(View.GONE);
                Log.d("AddGameActivity", "onSuccess: Printing list now.");
                if(!igdbGameList.isEmpty())
                {
                    Log.d("AddGameActivity", "onSuccess: list size: " + igdbGameList.size());
                    showFoundGames(gameName, igdbGameList.size(), igdbGameList);
                }
            }
        });

        Log.d("AddGameActivity", "doIgdbDetailedSearch: Checking igdbDetailedGames....");
        if(!gameList.isEmpty())
        {
            Log.d("AddGameActivity", "doIgdbDetailedSearch: igdbDetailedGames NOT EMPTY ");
            Log.d("AddGameActivity", "doIgdbDetailedSearch: igdbDetailedGames size: " + gameList.size());
        }
        else
        {
            Log.d("AddGameActivity", "doIgdbDetailedSearch: igdbDetailedGames EMPTY ");
        }


    }

    /**
     * Flattens each search result into Game entries: one per release when releaseDates has items,
     * one title-only entry when it is null, and none when it is an empty list. The dialog rows are
     * built from gbGames in this same order, so a clicked position indexes straight into gbGames.
     */
    private void showFoundGames(String gameName, int listSize, List<IgdbGame> igdbGameList)
    {
        String message = String.format("Choose version of %s", gameName);

        ArrayList<Game> gbGames = new ArrayList<>();
        ArrayList<String> stringList = new ArrayList<>();

        for(IgdbGame igdbGame: igdbGameList)
        {
            // Title-only entries get no cover, genre, companies, system, region or year.
            if (igdbGame.releaseDates == null)
            {
                Game gbGame = new Game();
                gbGame.setTitle(igdbGame.name);
                Log.d("AddGameActivity", "showFoundGamesDialog: igdbgame2 name: " + igdbGame.name);

                gbGames.add(gbGame);
            }
            else if (!igdbGame.releaseDates.isEmpty())
            {
                // One entry per release, so each platform/region shows up separately
                for(IgdbGame.IgdbRelease release : igdbGame.releaseDates)
                {
                    Game gbGame = new Game();
                    gbGame.setTitle(igdbGame.name);
                    Log.d("AddGameActivity", "showFoundGamesDialog: igdbgame name: " + igdbGame.name);
                    if(igdbGame.cover != null)
                    {
                        if(igdbGame.cover.url != null)
                        {
                            String coverString = "https:" + igdbGame.cover.url;
                            coverString = coverString.replaceAll("t_thumb", "t_1080p");

                            WebLink coverLink = new WebLink();
                            coverLink.setUrl(coverString);
                            coverLink.setDescription("Cover Art");

                            // A fresh list per release entry, so entries never share one image
                            // list.
                            gbGame.setImageList(new RealmList<>());
                            gbGame.getImageList().add(coverLink);
                        }
                    }

                    if(igdbGame.genres != null)
                    {
                        if(!igdbGame.genres.isEmpty())
                        {
                            // Only the first genre is kept.
                            gbGame.setGenre(igdbGame.genres.get(0).name);
                        }
                    }

                    if(igdbGame.involvedCompanies != null)
                    {
                            if(!igdbGame.involvedCompanies.isEmpty())
                            {
                                // Companies are applied in order, so the last developer and the
                                // last publisher in the list win. A company flagged as neither is
                                // ignored.
                                for (IgdbGame.IgdbInvolvedCompany company : igdbGame.involvedCompanies)
                                {
                                    if (company.company != null)
                                    {
                                        if (company.developer && company.publisher)
                                        {
                                            gbGame.setDeveloper(company.company.name);
                                            gbGame.setPublisher(company.company.name);
                                        }
                                        else if (company.developer && !company.publisher)
                                        {
                                            gbGame.setDeveloper(company.company.name);
                                        }
                                        else if (!company.developer && company.publisher)
                                        {
                                            gbGame.setPublisher(company.company.name);
                                        }
                                    }
                                }
                            }

                    }

                    if (release.platform != null)
                    {
                        Log.d("AddGameActivity", "showFoundGamesDialog: igdbgame platform name: " + release.platform.name);
                        gbGame.setSystem(release.platform.name);
                    }
                    if(release.region != null)
                    {
                        Log.d("AddGameActivity", "showFoundGamesDialog: igdbgame region: " + release.region);
                        // region must be a decimal integer string. Anything else makes
                        // Integer.parseInt throw NumberFormatException out of this loop.
                        gbGame.setRegion(Integer.parseInt(release.region));
                    }

                    if(release.year != null)
                    {
                        Log.d("AddGameActivity", "showFoundGamesDialog: igdbgame release year: " + release.year);
                        gbGame.setReleaseYear(release.year);
                    }

                    Log.d("AddGameActivity", "showFoundGamesDialog: gbGame name: " + gbGame.getTitle());
                    Log.d("AddGameActivity", "showFoundGamesDialog: gbGame system: " + gbGame.getSystem());
                    Log.d("AddGameActivity", "showFoundGamesDialog: gbGame region: " + gbGame.getRegion());
                    Log.d("AddGameActivity", "showFoundGamesDialog: gbGame year: " + gbGame.getReleaseYear());
                    gbGames.add(gbGame);

                }
            }
        }

        for(Game gbGame : gbGames)
        {

            Log.d("AddGameActivity", "showFoundGamesDialog: STRINGLIST gbGame name: " + gbGame.getTitle());
            Log.d("AddGameActivity", "showFoundGamesDialog: STRINGLIST gbGame system: " + gbGame.getSystem());
            Log.d("AddGameActivity", "showFoundGamesDialog: STRINGLIST gbGame region: " + gbGame.getRegion());
            Log.d("AddGameActivity", "showFoundGamesDialog: STRINGLIST gbGame year: " + gbGame.getReleaseYear());

            // Row text is the title, then the system on its own line if present, then the region
            // line, then the year in brackets if present, e.g. "Title\nSystem\nRegion (year)".
            // trim only strips the outer whitespace.
            StringBuilder sb = new StringBuilder(gbGame.getTitle());
            if(gbGame.getSystem() != null)
            {
                sb.append("\n");
                sb.append(gbGame.getSystem());
            }

            sb.append("\n");
            sb.append(regionName(gbGame.getRegion()));

            if(gbGame.getReleaseYear() != null)
            {
                sb.append(" (" + gbGame.getReleaseYear() + ")");
            }


            stringList.add(sb.toString().trim());
        }

        // position indexes gbGames, the same list the adapter is given below. currentDialog is
        // null-checked because it is set only after the dialog is built.
        GameCoverAdapter.OnCoverClickListener listener = new GameCoverAdapter.OnCoverClickListener() {
            @Override
            public void onItemClick(int position) {
                Game gbGame = gbGames.get(position);
                if(gbGame != null)
                {
                    fillFieldsFromGame(gbGame);
                }
                ratingWatcher.i();
                if (currentDialog !=null){
                    currentDialog.dismiss();
                }

            }
        };

        GameCoverAdapter gameCoverAdapter = new GameCoverAdapter(getApplicationContext(), themeIndex, darkTheme, gbGames);
        gameCoverAdapter.setListener(listener);


        d.a.a.f_2.d_2 builder = new d.a.a.f_2.d_2(AddGameActivity.this);
        builder.b0(message);
        builder.d(true);
        builder.i(true);
        builder.Z(p.DARK);
        builder.a(gameCoverAdapter, null);
        builder.T(getResources().getColor(R.color.colorWhite90));
        builder.S(new d.a.a.f_2.m()
        {
            @Override
            public void a(d.a.a.f_2 dialog, d.a.a.b_2 which)
            {

            }
        });
        builder.Q(new d.a.a.f_2.m()
        {
            @Override
            public void a(d.a.a.f_2 dialog, d.a.a.b_2 which)
            {

            }
        });

        builder.h(new DialogInterface.OnCancelListener()
        {

            @Override
            public void onCancel(DialogInterface dialog)
            {

            }
        });
        // Case 2 repeats case 1 when forceLight is false and case 0 when it is true. Any other
        // index keeps the settings made above. Every branch stores the dialog in currentDialog so
        // the click listener can dismiss it.
        switch (themeIndex)
        {
            case 0:
                builder.Z(p.DARK);
                builder.T(getResources().getColor(R.color.colorWhite));
                builder.I(getResources().getColor(R.color.colorWhite));
                builder.M(getResources().getColor(R.color.colorWhite));
                currentDialog = builder.g();
                currentDialog.show();
                break;
            case 1:
                builder.Z(p.LIGHT);
                builder.T(getResources().getColor(R.color.colorBlack));
                builder.I(getResources().getColor(R.color.colorBlack));
                builder.M(getResources().getColor(R.color.colorBlack));
                currentDialog = builder.g();
                currentDialog.show();
                break;
            case 2:
                if (!forceLight)
                {
                    builder.Z(p.LIGHT);
                    builder.T(getResources().getColor(R.color.colorBlack));
                    builder.I(getResources().getColor(R.color.colorBlack));
                    builder.M(getResources().getColor(R.color.colorBlack));
                    currentDialog = builder.g();
                    currentDialog.show();
                }
                else
                {
                    builder.Z(p.DARK);
                    builder.T(getResources().getColor(R.color.colorWhite));
                    builder.I(getResources().getColor(R.color.colorWhite));
                    builder.M(getResources().getColor(R.color.colorWhite));
                    currentDialog = builder.g();
                    currentDialog.show();
                }
                break;
            default:
                currentDialog = builder.g();
                currentDialog.show();
        }
    }

    /**
     * Each purchase field commits its value in two ways: on the Done action, or when it loses
     * focus. Done stores the text as typed. Focus loss stores it trimmed and has no blank check.
     */
    private void setupFieldListeners()
    {

        purchaseEditPriceExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {

                if(actionId == EditorInfo.IME_ACTION_DONE)
                {
                    String amount = purchaseEditPriceExtendedEditText.getText().toString();


                    // Blank input returns early and consumes the action. purchasePrice keeps its
                    // previous value and the keyboard stays open.
                    if (CommentDialogFragment.isBlank(amount))
                    {
                        purchaseEditPriceTextFieldBox.s("Price cannot be blank.", true);
                        return true;
                    }
                    else
                    {
                        purchaseEditPriceTextFieldBox.o();
                    }

                    // Reached only for non-blank text. hideKeyboard is called only on this path,
                    // not on focus loss.
                    purchasePrice = purchaseEditPriceExtendedEditText.getText().toString();
                    refreshBoxState(purchaseEditPriceTextFieldBox);
                    purchaseEditPriceTextFieldBox.setHasFocus(false);
                    purchaseEditPriceTextFieldBox.clearFocus();
                    purchaseEditPriceExtendedEditText.clearFocus();
                    hideKeyboard(v);

                    return true;
                }

                return false;
            }
        });

        purchaseEditPriceExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(!hasFocus)
                {
                    purchasePrice = purchaseEditPriceExtendedEditText.getText().toString().trim();
                    refreshBoxState(purchaseEditPriceTextFieldBox);
                    purchaseEditPriceTextFieldBox.setHasFocus(false);
                    purchaseEditPriceTextFieldBox.clearFocus();
                    purchaseEditPriceExtendedEditText.clearFocus();
                }
            }
        });

        purchaseEditDiscountExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {

                if(actionId == EditorInfo.IME_ACTION_DONE)
                {
                    String discount = purchaseEditDiscountExtendedEditText.getText().toString();
                    // Same rule as the price field: blank returns early without touching
                    // purchaseDiscount.
                    if (CommentDialogFragment.isBlank(discount))
                    {
                        purchaseEditDiscountTextFieldBox.s("Discount cannot be blank.", true);
                        return true;
                    }
                    else
                    {
                        purchaseEditDiscountTextFieldBox.o();
                    }

                    purchaseDiscount = purchaseEditDiscountExtendedEditText.getText().toString();
                    refreshBoxState(purchaseEditDiscountTextFieldBox);
                    purchaseEditDiscountTextFieldBox.setHasFocus(false);
                    purchaseEditDiscountTextFieldBox.clearFocus();
                    purchaseEditDiscountExtendedEditText.clearFocus();
                    hideKeyboard(v);

                    return true;
                }

                return false;
            }
        });

        purchaseEditDiscountExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(!hasFocus)
                {
                    purchaseDiscount = purchaseEditDiscountExtendedEditText.getText().toString().trim();
                    refreshBoxState(purchaseEditDiscountTextFieldBox);
                    purchaseEditDiscountTextFieldBox.setHasFocus(false);
                    purchaseEditDiscountTextFieldBox.clearFocus();
                    purchaseEditDiscountExtendedEditText.clearFocus();
                }
            }
        });

        purchaseEditPurchasedFromExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {

                if(actionId == EditorInfo.IME_ACTION_DONE)
                {
                    String purchasedAt = purchaseEditPurchasedFromExtendedEditText.getText().toString();
                    // Same rule again: blank returns early without touching purchasedFrom.
                    if (CommentDialogFragment.isBlank(purchasedAt))
                    {
                        purchaseEditPurchasedFromTextFieldBox.s("Purchase location cannot be blank.", true);
                        return true;
                    }
                    else
                    {
                        purchaseEditPurchasedFromTextFieldBox.o();
                    }

                    purchasedFrom = purchaseEditPurchasedFromExtendedEditText.getText().toString();
                    refreshBoxState(purchaseEditPurchasedFromTextFieldBox);
                    purchaseEditPurchasedFromTextFieldBox.setHasFocus(false);
                    purchaseEditPurchasedFromTextFieldBox.clearFocus();
                    purchaseEditPurchasedFromExtendedEditText.clearFocus();
                    hideKeyboard(v);

                    return true;
                }

                return false;
            }
        });

        purchaseEditPurchasedFromExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(!hasFocus)
                {
                    purchasedFrom = purchaseEditPurchasedFromExtendedEditText.getText().toString().trim();
                    refreshBoxState(purchaseEditPurchasedFromTextFieldBox);
                    purchaseEditPurchasedFromTextFieldBox.setHasFocus(false);
                    purchaseEditPurchasedFromTextFieldBox.clearFocus();
                    purchaseEditPurchasedFromExtendedEditText.clearFocus();
                }
            }
        });

    }



    /**
     * Copies the text of the last note in progressNotes into the comment field. A null or empty
     * list leaves the field untouched. final stops subclasses from overriding it.
     */
    final void fillCommentFromLastGame()
    {
        String commentFromLastGame;

        if (progressNotes != null)
        {
            if (!progressNotes.isEmpty())
            {

                int lastNoteIndex = progressNotes.size() - 1;
                Comment progressNote = progressNotes.get(lastNoteIndex);
                commentFromLastGame = progressNote.getText();

                commentExtendedEditText.setText(commentFromLastGame);
            }
        }
    }

    /**
     * Wires title auto-complete. The background is "#303030" for index 0, for any unknown index,
     * and for index 2 when darkTheme is set; it is white otherwise. Index 2 here follows
     * darkTheme, while the results dialog follows forceLight.
     */
    private void setupTitleSearch()
    {

        ColorDrawable gameModel;
        switch(themeIndex)
        {
            case 0:
                gameModel = new ColorDrawable(Color.parseColor("#303030"));
                break;
            case 1:
                gameModel = new ColorDrawable(Color.parseColor("#FFFFFF"));
                break;
            case 2:
                if (darkTheme)
                {
                    gameModel = new ColorDrawable(Color.parseColor("#303030"));
                }
                else
                {
                    gameModel = new ColorDrawable(Color.parseColor("#FFFFFF"));
                }
                break;
            default:
                gameModel = new ColorDrawable(Color.parseColor("#303030"));
        }

        GameAutoCompleteView gameAutoCompleteView = new GameAutoCompleteView(this, themeIndex, darkTheme);

        d.m.a.b_2 callback = new d.m.a.b_2<String>()
        {
            @Override
            public boolean a(Editable editable, String currentSuggestion)
            {
                // The chosen suggestion replaces the typed text completely, and it also becomes
                // title.
                editable.clear();
                editable.append(currentSuggestion);
                hideKeyboard(titleExtendedEditText);
                title = currentSuggestion;

                // The detailed search, and with it the version picker, runs only when
                // detailedSearchEnabled is set. Otherwise only the title is filled.
                if (detailedSearchEnabled)
                {
                    searchIgdbDetailed(title);
                }


                // Returning true is done for every suggestion, whether or not a search was
                // started.
                return true;
            }

            @Override
            public void b(boolean shown)
            {

            }
        };

        d.m.a.a_2.c_2 tempBuilder = d.m.a.a_2.l(titleExtendedEditText);


        tempBuilder.j(6.0F);
        tempBuilder.m(new SpannableCallbacks());
        tempBuilder.k(gameModel);
        tempBuilder.n(gameAutoCompleteView);
        tempBuilder.l(callback);

        ratingWatcher = tempBuilder.h();
    }
}
