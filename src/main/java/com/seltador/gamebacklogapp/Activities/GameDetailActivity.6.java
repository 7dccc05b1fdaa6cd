package com.seltador.gamebacklogapp.Activities;

import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.g0;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltador.gamebacklogapp.R;
import d.a.a.p;
import app.model.Comment;
import data.backlog.app.model.GameInfo;
import io.realm.f0;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class GameDetailActivity extends AppCompatActivity {
    private boolean isDirty;

    private int colorText;
    private int monthValue;

    //theme check variables
    boolean darkTheme;
    int themeMode;

    private boolean showCustom;
    private boolean showImages;
    private boolean showAchievements;

    private boolean showProgressNotes;
    private boolean completedVisible;

    private boolean showPurchaseDate;
    private boolean showReview;
    private boolean showCompanyInfo;
    private boolean isCompleted;
    private boolean isDirty2;

    public static class BlankTextChecker extends androidx.appcompat.app.h_2  {
        public BlankTextChecker() {
        }

        /**
         * A null string counts as not blank and returns false, while an empty string has no
         * characters to test and returns true. Each char is judged by Character.isWhitespace, so a
         * non-breaking space counts as content.
         */
        public static boolean isBlank(String string) {
            if (null == string) return false;
            for(int i = 0; i < string.length(); i++) {
                if(!Character.isWhitespace(string.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
    }

    //show/hide cardviews based on settings
    private void updateVisibility() {
        // Every branch sets an explicit state, so this can be re-run after any flag or playStatus
        // change. All bound views must already be bound when it runs.
        if(isCompleted){
            gameDetailHeaderReleaseInfoTextView.setVisibility(View.VISIBLE);
            gameDetailReleaseInfoCardView.setVisibility(View.VISIBLE);
        } else if(!isCompleted){
            gameDetailHeaderReleaseInfoTextView.setVisibility(View.GONE);
            gameDetailReleaseInfoCardView.setVisibility(View.GONE);
        }

        if (showCompanyInfo){
            gameDetailHeaderCompanyInfoTextView.setVisibility(View.VISIBLE);
            gameDetailCompanyInfoCardView.setVisibility(View.VISIBLE);
        } else{
            gameDetailHeaderCompanyInfoTextView.setVisibility(View.GONE);
            gameDetailCompanyInfoCardView.setVisibility(View.GONE);
        }

        // isDirty2 drives the purchase-history header and card. The date row below follows
        // showPurchaseDate independently of isDirty2.
        if (isDirty2){
            gameDetailHeaderPurchaseHistoryRelativeLayout.setVisibility(View.VISIBLE);
            gameDetailPurchaseHistoryCardView.setVisibility(View.VISIBLE);
        } else{
            gameDetailHeaderPurchaseHistoryRelativeLayout.setVisibility(View.GONE);
            gameDetailPurchaseHistoryCardView.setVisibility(View.GONE);
        }

        if (showPurchaseDate){
            gameDetailPurchaseHistoryPurchaseHistoryDateRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            gameDetailPurchaseHistoryPurchaseHistoryDateRelativeLayout.setVisibility(View.GONE);
        }

        // isDirty shows or hides the to-do header, card, add button and recycler together.
        if (isDirty){
            gameDetailHeaderToDoTextView.setVisibility(View.VISIBLE);
            gameDetailToDoCardView.setVisibility(View.VISIBLE);
            gameDetailToDoAddButton.setVisibility(View.VISIBLE);
            gameDetailToDoRecycler.setVisibility(View.VISIBLE);

        } else{
            gameDetailHeaderToDoTextView.setVisibility(View.GONE);
            gameDetailToDoCardView.setVisibility(View.GONE);
            gameDetailToDoAddButton.setVisibility(View.GONE);
            gameDetailToDoRecycler.setVisibility(View.GONE);
        }

        // The review header, title and card need both showReview and a playStatus of 3; the
        // setting alone does not show them.
        if (showReview && playStatus == 3){
            gameDetailHeaderReviewRelativeLayout.setVisibility(View.VISIBLE);
            gameDetailHeaderReviewTextView.setVisibility(View.VISIBLE);
            gameDetailReviewCardView.setVisibility(View.VISIBLE);
        } else {
            gameDetailHeaderReviewRelativeLayout.setVisibility(View.GONE);
            gameDetailHeaderReviewTextView.setVisibility(View.GONE);
            gameDetailReviewCardView.setVisibility(View.GONE);
        }

        // Like the review, the completed row needs playStatus 3 as well as completedVisible.
        if (completedVisible && playStatus == 3){
            gameDetailCompletedRelativeLayout.setVisibility(View.VISIBLE);
        } else{
            gameDetailCompletedRelativeLayout.setVisibility(View.GONE);
        }

        if (showProgressNotes){
            // progressNotes must be non-null here whenever showProgressNotes is true. An empty
            // list shows the empty-note text instead of the recycler, and the header and add
            // button stay visible in both cases.
            if (progressNotes.isEmpty()) {
                //recyclerview not visible
                //empty note visible
                gameDetailHeaderProgressNotesTextView.setVisibility(View.VISIBLE);
                gameDetailHeaderProgressNotesAddButton.setVisibility(View.VISIBLE);
                gameDetailProgressNotesRecyclerView.setVisibility(View.GONE);
                gameDetailProgressNotesEmptyTextView.setVisibility(View.VISIBLE);
            } else {
                //recyclerview visible
                //empty note not visible
                gameDetailHeaderProgressNotesTextView.setVisibility(View.VISIBLE);
                gameDetailHeaderProgressNotesAddButton.setVisibility(View.VISIBLE);
                gameDetailProgressNotesRecyclerView.setVisibility(View.VISIBLE);
                gameDetailProgressNotesEmptyTextView.setVisibility(View.GONE);
            }
        } else {
            gameDetailHeaderProgressNotesTextView.setVisibility(View.GONE);
            gameDetailHeaderProgressNotesAddButton.setVisibility(View.GONE);
            gameDetailProgressNotesRecyclerView.setVisibility(View.GONE);
            gameDetailProgressNotesEmptyTextView.setVisibility(View.GONE);
        }

        if (showImages){
            gameDetailHeaderImagesTextView.setVisibility(View.VISIBLE);
            gameDetailImagesAddButton.setVisibility(View.VISIBLE);
            gameDetailImagesCardView.setVisibility(View.VISIBLE);

        } else{
            gameDetailHeaderImagesTextView.setVisibility(View.GONE);
            gameDetailImagesAddButton.setVisibility(View.GONE);
            gameDetailImagesCardView.setVisibility(View.GONE);
        }

        if (showAchievements){
            gameDetailHeaderAchievementsRelativeLayout.setVisibility(View.VISIBLE);
            gameDetailAchievementsInfoCardView.setVisibility(View.VISIBLE);
            achievements_showmore_relative.setVisibility(View.VISIBLE);
            achievements_showmore_text.setVisibility(View.VISIBLE);

        } else{
            gameDetailHeaderAchievementsRelativeLayout.setVisibility(View.GONE);
            gameDetailAchievementsInfoCardView.setVisibility(View.GONE);
            achievements_showmore_relative.setVisibility(View.GONE);
            achievements_showmore_text.setVisibility(View.GONE);
        }

        if (showCustom){
            gameDetailCustomLinearLayout.setVisibility(View.VISIBLE);

        } else{
            gameDetailCustomLinearLayout.setVisibility(View.GONE);
        }


    }

    //platinum TextFieldBoxes
    private boolean hasPlatinum;
    private void showPlatinumPopup(View v, final ExtendedEditText purchasePlatinum) {
        g0 popup = null;

        // Popup theme follows themeMode: 0 is dark, 1 is light, and 2 follows darkTheme. Only
        // these three values assign a popup.
        if(themeMode == 0){
            popup = new g0(new b.a.n.d_2(this, R.style.PopupThemeDark), v, Gravity.RIGHT);
        } else if(themeMode == 1){
            popup = new g0(new b.a.n.d_2(this, R.style.PopupThemeLight), v, Gravity.RIGHT);
        }else if (themeMode == 2){
            if(darkTheme){
                popup = new g0(new b.a.n.d_2(this, R.style.PopupThemeDark), v, Gravity.RIGHT);
            } else{
                popup = new g0(new b.a.n.d_2(this, R.style.PopupThemeLight), v, Gravity.RIGHT);
            }
        }


        final g0 finalPopup = popup;

        finalPopup.f(new g0.d_2() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // A pick sets hasPlatinum and writes the matching yes or no string into the field,
                // so the flag and the shown text stay in step. Any other item id changes neither,
                // but the click is still reported as handled.
                switch (item.getItemId()) {
                    case R.id.item_platinum_yes:
                        hasPlatinum = true;
                        purchasePlatinum.setText(R.string.yes);
                        break;
                    case R.id.item_platinum_no:
                        hasPlatinum = false;
                        purchasePlatinum.setText(R.string.no);
                        break;
                }
                return true;

            }
        });
        finalPopup.c(R.menu.platinum_popup_menu);
        finalPopup.e(new g0.c_2() {
            @Override
            public void a(g0 menu) {

            }
        });
        finalPopup.g();
    }

    private void showProgressNoteMenu(View v, final int position) {
        PopupMenu popup = null;

        // Same theme selection as the platinum popup: 0 dark, 1 light, 2 follows darkTheme; only
        // these values assign a popup.
        if(themeMode == 0){
            popup = new PopupMenu(new b.a.n.d_2(this, R.style.PopupThemeDark), v, Gravity.END);
        } else if(themeMode == 1){
            popup = new PopupMenu(new b.a.n.d_2(this, R.style.PopupThemeLight), v, Gravity.END);
        }else if (themeMode == 2){
            if(darkTheme){
                popup = new PopupMenu(new b.a.n.d_2(this, R.style.PopupThemeDark), v, Gravity.END);
            } else{
                popup = new PopupMenu(new b.a.n.d_2(this, R.style.PopupThemeLight), v, Gravity.END);
            }
        }

        popup.setOnMenuItemClickListener(new ProgressNoteMenuListener(this, v, position));

        PopupMenu finalPopup = popup;
        popup.inflate(R.menu.progress_note_popup_menu);
        popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
        finalPopup.show();
    }

    private d.a.a.f_2 dialog;

    private String purchasePrice;
    private String purchaseDiscount;
    private String currencySymbol;
    private String purchasedFrom;
    private Date purchaseDate2;
    private void showPurchaseDialog(){
        d.a.a.f_2.d_2 copy = buildPurchaseInfoDialog();

        // Dark modes (0, or 2 with darkTheme) use buildPurchaseInfoDialog with white colours;
        // light modes (1, or 2 without darkTheme) use buildEditPurchaseInfoDialog with black. Any
        // other themeMode keeps the builder from the first line with no theme or colours applied.
        switch (themeMode){
            case 0:
                copy = buildPurchaseInfoDialog();
                copy.Z(p.DARK);
                copy.T(getResources().getColor(R.color.colorWhite));
                copy.I(getResources().getColor(R.color.colorWhite));
                break;
            case 1:
                copy = buildEditPurchaseInfoDialog();
                copy.Z(p.LIGHT);
                copy.T(getResources().getColor(R.color.colorBlack));
                copy.I(getResources().getColor(R.color.colorBlack));
                break;
            case 2:
                if (darkTheme){
                    copy = buildPurchaseInfoDialog();
                    copy.Z(p.DARK);
                    copy.T(getResources().getColor(R.color.colorWhite));
                    copy.I(getResources().getColor(R.color.colorWhite));
                } else {
                    copy = buildEditPurchaseInfoDialog();
                    copy.Z(p.LIGHT);
                    copy.T(getResources().getColor(R.color.colorBlack));
                    copy.I(getResources().getColor(R.color.colorBlack));
                }
                break;
            default:
        }
        dialog = copy.g();

        // Every view below is looked up through the built dialog, so the dialog must be created
        // first.
        TextFieldBoxes purchaseEditPriceTextFieldBox = (TextFieldBoxes) dialog.i().findViewById(R.id.purchaseEditPriceTextFieldBox);
        final ExtendedEditText purchaseEditPriceExtendedEditText = (ExtendedEditText) dialog.i().findViewById(R.id.purchaseEditPriceExtendedEditText);
        TextFieldBoxes purchaseEditDiscountTextFieldBox = (TextFieldBoxes) dialog.i().findViewById(R.id.purchaseEditDiscountTextFieldBox);
        ExtendedEditText purchaseEditDiscountExtendedEditText = (ExtendedEditText) dialog.i().findViewById(R.id.purchaseEditDiscountExtendedEditText);
        final TextFieldBoxes purchaseEditCurrencySymbolTextFieldBox = (TextFieldBoxes) dialog.i().findViewById(R.id.purchaseEditCurrencySymbolTextFieldBox);
        final ExtendedEditText purchaseEditCurrencySymbolExtendedEditText = (ExtendedEditText) dialog.i().findViewById(R.id.purchaseEditCurrencySymbolExtendedEditText);
        TextFieldBoxes purchaseEditPurchaseDateTextFieldBox = (TextFieldBoxes) dialog.i().findViewById(R.id.purchaseEditPurchaseDateTextFieldBox);
        AutoCompleteTextView purchaseEditPurchaseDateExtendedEditText = (ExtendedEditText) dialog.i().findViewById(R.id.purchaseEditPurchaseDateExtendedEditText);
        TextFieldBoxes purchaseEditPurchasedFromTextFieldBox = (TextFieldBoxes) dialog.i().findViewById(R.id.purchaseEditPurchasedFromTextFieldBox);
        ExtendedEditText purchaseEditPurchasedFromExtendedEditText = (ExtendedEditText) dialog.i().findViewById(R.id.purchaseEditPurchasedFromExtendedEditText);

        // Cursor tinting runs only on API 29 and above. The date field is left out because it is
        // made non-focusable below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ArrayList<EditText> listEditText = new ArrayList<>();
            listEditText.add(purchaseEditPriceExtendedEditText);
            listEditText.add(purchaseEditDiscountExtendedEditText);
            listEditText.add(purchaseEditCurrencySymbolExtendedEditText);
            listEditText.add(purchaseEditPurchasedFromExtendedEditText);

            for (EditText editText : listEditText) {
                setCursorColorByTheme(editText);
            }
        }

        getCurrencyPrefix();
        // With no stored symbol, the result of getCurrencyPrefix gets a trailing space and is
        // saved to gameInfo, or "$ " is used if it is null. For a prefix of "€", both the price
        // prefix and currencySymbol become "€ ". Either way currencySymbol is non-null after this
        // block, and the stored value already ends in its space.
        if (currencySymbol == null ){
            String prefix = getCurrencyPrefix();
            if (prefix == null){
                purchaseEditPriceExtendedEditText.setPrefix("$ ");
                currencySymbol = "$ ";
                //save to realm
                try(f0 realm = f0.v0()){
                    realm.t0(new f0.a_2() {
                        @Override
                        public void a(f0 r) {
                            gameInfo.setCurrencySymbol(currencySymbol);
                        }
                    });
                }
            }else{
                purchaseEditPriceExtendedEditText.setPrefix(prefix + " ");
                currencySymbol = prefix + " ";
                //save to realm
                try(f0 realm = f0.v0()){
                    realm.t0(new f0.a_2() {
                        @Override
                        public void a(f0 r) {
                            gameInfo.setCurrencySymbol(currencySymbol);
                        }
                    });
                }
            }
        }else{
            purchaseEditPriceExtendedEditText.setPrefix(currencySymbol);
        }




        purchaseEditDiscountExtendedEditText.setSuffix(" %");


        //PRICE
        purchaseEditPriceExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v_2, int actionId, KeyEvent event) {
                // Only the Done action is handled. A blank or whitespace-only price shows an error
                // and leaves focus and keyboard in place; otherwise the value is kept and focus
                // and keyboard are dropped. Returning true consumes Done in both cases, and false
                // leaves every other action to default handling.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    if (BlankTextChecker.isBlank(purchaseEditPriceExtendedEditText.getText().toString())){
                        purchaseEditPriceTextFieldBox.s("Price cannot be blank.", true);
                    } else {
                        purchaseEditPriceTextFieldBox.o();
                        // Done saves the price exactly as typed, while losing focus saves it
                        // trimmed, so leading or trailing spaces survive only through the Done
                        // path.
                        purchasePrice = purchaseEditPriceExtendedEditText.getText().toString();

                        removeBoxFocus(purchaseEditPriceTextFieldBox);
                        purchaseEditPriceTextFieldBox.setHasFocus(false);
                        purchaseEditPriceTextFieldBox.clearFocus();
                        purchaseEditPriceExtendedEditText.clearFocus();
                        hideKeyboard(v_2);
                    }
                    return true;
                }
                return false;
            }
        });

        purchaseEditPriceExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v_2, boolean hasFocus) {
                // Losing focus saves without the blank check, so an empty price can be stored this
                // way.
                if (!hasFocus){
                    purchasePrice = purchaseEditPriceExtendedEditText.getText().toString().trim();
                    removeBoxFocus(purchaseEditPriceTextFieldBox);

                    purchaseEditPriceTextFieldBox.setHasFocus(false);
                    purchaseEditPriceTextFieldBox.clearFocus();
                    purchaseEditPriceExtendedEditText.clearFocus();
                }
            }
        });

        //DISCOUNT

        purchaseEditDiscountExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v_2, int actionId, KeyEvent event) {
                // Same rules as the price field: only Done is consumed, blank input shows an
                // error, and valid text is saved untrimmed here but trimmed on focus loss.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (BlankTextChecker.isBlank(purchaseEditDiscountExtendedEditText.getText().toString())) {
                        purchaseEditDiscountTextFieldBox.s("Discount cannot be blank.", true);
                    } else {
                        purchaseEditDiscountTextFieldBox.o();
                        purchaseDiscount = purchaseEditDiscountExtendedEditText.getText().toString();

                        removeBoxFocus(purchaseEditDiscountTextFieldBox);
                        purchaseEditDiscountTextFieldBox.setHasFocus(false);
                        purchaseEditDiscountTextFieldBox.clearFocus();
                        purchaseEditDiscountExtendedEditText.clearFocus();
                        hideKeyboard(v_2);
                    }
                    return true;
                }
                return false;
            }
        });

        purchaseEditDiscountExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v_2, boolean hasFocus) {
                // No blank check on focus loss, so an empty discount can be stored here.
                if (!hasFocus){
                    purchaseDiscount = purchaseEditDiscountExtendedEditText.getText().toString().trim();
                    removeBoxFocus(purchaseEditDiscountTextFieldBox);

                    purchaseEditDiscountTextFieldBox.setHasFocus(false);
                    purchaseEditDiscountTextFieldBox.clearFocus();
                    purchaseEditDiscountExtendedEditText.clearFocus();
                }
            }
        });

        //PURCHASED FROM

        purchaseEditPurchasedFromExtendedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v_2, int actionId, KeyEvent event) {
                // Same rules as price and discount: Done rejects blank input and saves untrimmed
                // text, and other actions pass through.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (BlankTextChecker.isBlank(purchaseEditPurchasedFromExtendedEditText.getText().toString())) {
                        purchaseEditPurchasedFromTextFieldBox.s("Purchase location cannot be blank.", true);
                    } else {
                        purchaseEditPurchasedFromTextFieldBox.o();
                        purchasedFrom = purchaseEditPurchasedFromExtendedEditText.getText().toString();
                        removeBoxFocus(purchaseEditPurchasedFromTextFieldBox);
                        purchaseEditPurchasedFromTextFieldBox.setHasFocus(false);
                        purchaseEditPurchasedFromTextFieldBox.clearFocus();
                        purchaseEditPurchasedFromExtendedEditText.clearFocus();
                        hideKeyboard(v_2);
                    }
                    return true;
                }
                return false;
            }
        });

        purchaseEditPurchasedFromExtendedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v_2, boolean hasFocus) {
                // No blank check on focus loss, so an empty purchase location can be stored here.
                if (!hasFocus) {
                    purchasedFrom = purchaseEditPurchasedFromExtendedEditText.getText().toString().trim();
                    removeBoxFocus(purchaseEditPurchasedFromTextFieldBox);

                    purchaseEditPurchasedFromTextFieldBox.setHasFocus(false);
                    purchaseEditPurchasedFromTextFieldBox.clearFocus();
                    purchaseEditPurchasedFromExtendedEditText.clearFocus();
                }
            }
        });

        //SET VALUES OUTLIERS
        if (currencySymbol == null ){
            String prefix = getCurrencyPrefix();
            if (prefix == null){
                purchaseEditCurrencySymbolExtendedEditText.setPrefix("$ ");
            }else{
                purchaseEditCurrencySymbolExtendedEditText.setPrefix(prefix + " ");
            }
        }else{
            purchaseEditCurrencySymbolExtendedEditText.setText(currencySymbol);
        }

        // Non-focusable but clickable keeps the keyboard away and lets a tap open the date picker.
        // Long-click is off, so no text-selection menu appears on the read-only date.
        purchaseEditPurchaseDateExtendedEditText.setFocusable(false);
        purchaseEditPurchaseDateExtendedEditText.setClickable(true);
        purchaseEditPurchaseDateExtendedEditText.setLongClickable(false);
        // With no saved purchase date, the current date is used and kept in purchaseDate2, so the
        // field is never empty and purchaseDate2 stays non-null after the dialog closes.
        if (purchaseDate2 == null){
            purchaseDate2 = new Date();
        }
        Calendar pDatePicker = Calendar.getInstance();
        pDatePicker.setTime(purchaseDate2);
        // Uses the locale's LONG date style in the calendar's default time zone; this is the text
        // the read-only field shows.
        DateFormat pDateFormatted = DateFormat.getDateInstance(DateFormat.LONG);
        pDateFormatted.setTimeZone(pDatePicker.getTimeZone());
        String pDateFormattedText = pDateFormatted.format(pDatePicker.getTime());
        purchaseEditPurchaseDateExtendedEditText.setText(pDateFormattedText);
        purchaseEditPurchaseDateTextFieldBox.setHasFocus(false);
        purchaseEditPurchaseDateExtendedEditText.clearFocus();


        // Both the box and the field carry the listener, so a tap on either opens the picker.
        purchaseEditPurchaseDateTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v_2) {
                showDateTimePickerPurchase(v_2);
            }
        });

        purchaseEditPurchaseDateExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v_2) {
                showDateTimePickerPurchase(v_2);
            }
        });

        // The box, its end icon and the field all open the same currency picker, and the price
        // field is passed along with the two symbol views.
        purchaseEditCurrencySymbolTextFieldBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v_2) {
                showCurrencyPicker(v_2, purchaseEditCurrencySymbolTextFieldBox, purchaseEditCurrencySymbolExtendedEditText, purchaseEditPriceExtendedEditText);
            }
        });

        purchaseEditCurrencySymbolTextFieldBox.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v_2) {
                showCurrencyPicker(v_2, purchaseEditCurrencySymbolTextFieldBox, purchaseEditCurrencySymbolExtendedEditText, purchaseEditPriceExtendedEditText);
            }
        });

        purchaseEditCurrencySymbolExtendedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v_2) {
                showCurrencyPicker(v_2, purchaseEditCurrencySymbolTextFieldBox, purchaseEditCurrencySymbolExtendedEditText, purchaseEditPriceExtendedEditText);
            }
        });




        // Fields are filled last from the values the listeners saved, so reopening the dialog
        // shows the price, discount, symbol and place captured before.
        purchaseEditPriceExtendedEditText.setText(purchasePrice);
        purchaseEditDiscountExtendedEditText.setText(purchaseDiscount);
        if (currencySymbol == null ){
            purchaseEditCurrencySymbolExtendedEditText.setText("$ ");
        }else{
            purchaseEditCurrencySymbolExtendedEditText.setText(currencySymbol);
        }
        purchaseEditPurchaseDateExtendedEditText.setText(pDateFormattedText);
        purchaseEditPurchasedFromExtendedEditText.setText(purchasedFrom);

        // Shown only after every listener and value is in place.
        dialog.show();


    }

    private int rating;
    private String review;

    private int playStatus;
    private String goty;

    private GameInfo gameInfo;

    ArrayList<Comment> progressNotes;




    @BindView(R.id.gameDetailHeaderReleaseInfoTextView)
    TextView gameDetailHeaderReleaseInfoTextView;
    @BindView(R.id.gameDetailHeaderCompanyInfoTextView)
    TextView gameDetailHeaderCompanyInfoTextView;
    @BindView(R.id.gameDetailHeaderPurchaseHistoryRelativeLayout)
    RelativeLayout gameDetailHeaderPurchaseHistoryRelativeLayout;
    @BindView(R.id.gameDetailHeaderPurchaseHistoryDateRelativeLayout)
    RelativeLayout gameDetailPurchaseHistoryPurchaseHistoryDateRelativeLayout;
    @BindView(R.id.gameDetailHeaderToDoTextView)
    TextView gameDetailHeaderToDoTextView;
    @BindView(R.id.gameDetailHeaderReviewTextView)
    TextView gameDetailHeaderReviewTextView;
    @BindView(R.id.gameDetailHeaderReviewRelativeLayout)
    RelativeLayout gameDetailHeaderReviewRelativeLayout;
    @BindView(R.id.gameDetailHeaderCompletedRelativeLayout)
    RelativeLayout gameDetailCompletedRelativeLayout;
    @BindView(R.id.gameDetailHeaderProgressNotesTextView)
    TextView gameDetailHeaderProgressNotesTextView;
    @BindView(R.id.gameDetailHeaderProgressNotesAddButton)
    ImageView gameDetailHeaderProgressNotesAddButton;
    @BindView(R.id.gameDetailHeaderImagesTextView)
    TextView gameDetailHeaderImagesTextView;
    @BindView(R.id.gameDetailHeaderAchievementsRelativeLayout)
    RelativeLayout gameDetailHeaderAchievementsRelativeLayout;
    @BindView(R.id.achievements_showmore_textview)
    TextView achievements_showmore_text;
    @BindView(R.id.achievements_showmore_relative)
    RelativeLayout achievements_showmore_relative;
    @BindView(R.id.gameDetailCompanyInfoCardView)
    CardView gameDetailCompanyInfoCardView;
    @BindView(R.id.gameDetailReleaseInfoCardView)
    CardView gameDetailReleaseInfoCardView;
    @BindView(R.id.gameDetailPurchaseHistoryCardView)
    CardView gameDetailPurchaseHistoryCardView;
    @BindView(R.id.gameDetailToDoCardView)
    CardView gameDetailToDoCardView;
    @BindView(R.id.gameDetailReviewCardView)
    CardView gameDetailReviewCardView;
    @BindView(R.id.gameDetailProgressNotesRecyclerView)
    RecyclerView gameDetailProgressNotesRecyclerView;
    @BindView(R.id.gameDetailProgressNotesEmptyTextView)
    TextView gameDetailProgressNotesEmptyTextView;
    @BindView(R.id.gameDetailImagesCardView)
    CardView gameDetailImagesCardView;
    @BindView(R.id.gameDetailAchievementsCardView)
    CardView gameDetailAchievementsInfoCardView;
    @BindView(R.id.gameDetailCustomLinearLayout)
    LinearLayout gameDetailCustomLinearLayout;
    @BindView(R.id.gameDetailToDoRecycler)
    RecyclerView gameDetailToDoRecycler;
    @BindView(R.id.fragment_game_detail_to_do_add)
    ImageView gameDetailToDoAddButton;
    @BindView(R.id.gameDetailImagesAddButton)
    ImageView gameDetailImagesAddButton;
}
