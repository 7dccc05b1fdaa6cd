package com.seltador.gamebacklogapp.Activities;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.seltador.gamebacklogapp.Adapters.ImageRecyclerAdapter;
import com.seltador.gamebacklogapp.Adapters.TodoAdapter;
import com.seltador.gamebacklogapp.R;
import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;

import app.model.Comment;
import app.model.Game;
import app.model.WebLink;
import app.model.TodoItem;
import app.model.UserSettings;
import app.contract.ItemClickListener;
import io.realm.Realm;
import io.realm.k0;
import java.util.ArrayList;
import java.util.Date;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class GameDetailActivity extends AppCompatActivity {


    //Achievement Variables
        private k0<Comment> achievements;

        /**
         * Last saved achievement progress, kept equal to the value written to game on save.
         */
        private int achievementIndex;
        private String achievementDateText;

        /**
         * Last saved achievement total, kept equal to the value written to game on save.
         */
        private int achievementTotal;
        private boolean hasPlatinum;
        @BindView(R.id.gameDetailAchievementsProgressTextView)
        TextView gameDetailAchievementsProgressTextView;
        @BindView(R.id.gameDetailGameInfoAchievementsPlatinumTextView)
        TextView gameDetailGameInfoAchievementsPlatinumTextView;

        private int achievementState;

    //Purchase Variables
        private UserSettings gameInfo;
        private int difficultyValue;
        private int playStatus;
        private int dayValue;
        private String gameDifficulty;

        private String purchasePrice;
        private String purchaseDiscount;
        private Date purchaseDate;
        private Date purchaseDate2;
        private String purchasedFrom;
        private String currencySymbol;

    //Image Variables
        private ImageRecyclerAdapter imagesAdapter;

    //ToDo Variables
        ArrayList<TodoItem> customGroupList;
        private k0<TodoItem> customGroups;
        private TodoAdapter toDoAdapter;

        ItemClickListener discountFieldBoxes;
        ItemClickListener elapsedTimeHelper;

    private String goty;

    private int colorPrimary;
    private int colorSecondary;
    private int colorText;
    private Game game;


    //Checks whether a string is made up only of whitespace (null counts as not blank)
    public static class BlankTextChecker extends androidx.appcompat.app.h_2 {
        /**
         * Returns true for an empty string, since the loop never runs, and for any string of only
         * whitespace such as " \t\n". Returns false for null and for anything with one visible
         * character, such as "  a".
         */
        public static boolean isBlank(String s) {
            if (s == null){
                return false;
            }
            int strLen = s.length();
            for (int i = 0; i < strLen; i++) {
                if (!Character.isWhitespace(s.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
    }


    //**********************************************************************************//
    //********************************Achievements Functions****************************//
    //**********************************************************************************//






    private d.a.a.f_2.d_2 buildDarkProgressDialog(){
        // Builds, but does not show, the progress editor for the dark layout. Save writes
        // progress, total and platinum in one Realm transaction, then dismisses.
        d.a.a.f_2.d_2 darkBuilder = new d.a.a.f_2.d_2(this);
        darkBuilder.a0(R.string.edit_achievement_progress_title);
        darkBuilder.r(R.layout.dialog_achievement_progress_edit_dark, false);

        darkBuilder.d(false);
        darkBuilder.K(R.string.cancelUpper);
        darkBuilder.Q(new d.a.a.f_2.m() {
            @Override
            public void a(d.a.a.f_2 dialog, d.a.a.b_2 which) {
                dialog.dismiss();
            }
        });

        darkBuilder.W(R.string.saveChanges);
        darkBuilder.S(new d.a.a.f_2.m() {
            @Override
            public void a(final d.a.a.f_2 dialog, d.a.a.b_2 which) {
                // The dialog layout must define progressPicker and totalPicker; a missing id gives
                // null here, and getValue would then throw.
                MaterialNumberPicker progressPicker = (MaterialNumberPicker)dialog.i().findViewById(R.id.progressPicker);
                MaterialNumberPicker totalPicker = (MaterialNumberPicker)dialog.i().findViewById(R.id.totalPicker);

                final int progressPickerValue = progressPicker.getValue();
                final int totalPickerValue = totalPicker.getValue();

                final String progressPickerString = String.valueOf(progressPickerValue);
                final String totalPickerString = String.valueOf(totalPickerValue);

                // try-with-resources closes this Realm instance even if a setter throws. Writes to
                // game must stay between beginTransaction and commitTransaction.
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.beginTransaction();
                    game.setAchievementsProgressNum(progressPickerValue);
                    game.setAchievementsTotalNum(totalPickerValue);

                    // Platinum comes from the hasPlatinum field, not from the dialog, so this
                    // saves whatever that field holds when Save is pressed.
                    game.setPlatinumAchieved(hasPlatinum);

                    // Keeps the activity's cached progress and total equal to what was just
                    // written, e.g. 12 and 40.
                    achievementIndex = progressPickerValue;
                    achievementTotal = totalPickerValue;

                    realm.commitTransaction();

                    // Builds the label from the picker values, e.g. progress 12 and total 40 give
                    // "12 / 40".
                    String progressTotal = progressPickerString + " / " + totalPickerString;
                    gameDetailAchievementsProgressTextView.setText(progressTotal);

                    if(hasPlatinum){
                        gameDetailGameInfoAchievementsPlatinumTextView.setText(R.string.yes);
                    }
                    else {
                        gameDetailGameInfoAchievementsPlatinumTextView.setText(R.string.no);
                    }

                    dialog.dismiss();
                }
            }
        });

        return darkBuilder;
    }

    /**
     * Builds, but does not show, the progress editor for the light layout. Save writes only
     * progress and total.
     */
    private d.a.a.f_2.d_2 buildLightProgressDialog(){
        d.a.a.f_2.d_2 lightBuilder = new d.a.a.f_2.d_2(this);
        lightBuilder.a0(R.string.edit_achievement_progress_title);
        lightBuilder.r(R.layout.dialog_achievement_progress_edit_light, false);

        lightBuilder.d(false);
        lightBuilder.K(R.string.cancelUpper);
        lightBuilder.Q(new d.a.a.f_2.m() {
            @Override
            public void a(d.a.a.f_2 dialog, d.a.a.b_2 which) {
                dialog.dismiss();
            }
        });

        lightBuilder.W(R.string.saveChanges);
        lightBuilder.S(new d.a.a.f_2.m() {
            @Override
            public void a(final d.a.a.f_2 dialog, d.a.a.b_2 which) {
                // Unlike the dark dialog, this save path neither writes platinum state nor updates
                // the platinum text view.
                MaterialNumberPicker progressPicker = (MaterialNumberPicker)dialog.i().findViewById(R.id.progressPicker);
                MaterialNumberPicker totalPicker = (MaterialNumberPicker)dialog.i().findViewById(R.id.totalPicker);

                final int progressPickerValue = progressPicker.getValue();
                final int totalPickerValue = totalPicker.getValue();

                final String progressPickerString = String.valueOf(progressPickerValue);
                final String totalPickerString = String.valueOf(totalPickerValue);

                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.beginTransaction();
                    game.setAchievementsProgressNum(progressPickerValue);
                    game.setAchievementsTotalNum(totalPickerValue);

                    achievementIndex = progressPickerValue;
                    achievementTotal = totalPickerValue;

                    realm.commitTransaction();

                    String progressTotal = progressPickerString + " / " + totalPickerString;
                    gameDetailAchievementsProgressTextView.setText(progressTotal);
                    dialog.dismiss();
                }
            }
        });
        return lightBuilder;
    }



    //**********************************************************************************//
    //********************************Description Functions*****************************//
    //**********************************************************************************//


    private void showDescriptionDialog(final WebLink webLink){

        // Input dialog prefilled with the link's current description; saving writes the typed text
        // to webLink.
        d.a.a.f_2.d_2 builder = new d.a.a.f_2.d_2(this);
        builder.a0(R.string.editDescription);
        builder.X("Save");
        builder.L("Cancel");
        builder.j(false);


        builder.x("Description", webLink.getDescription(), new d.a.a.f_2.g_2() {
            @Override
            public void a(final d.a.a.f_2 dialogBox, final CharSequence input) {
                try (Realm realm = Realm.getDefaultInstance()) {
                    // The description is set within executeTransaction, which commits when execute
                    // returns and cancels the transaction if it throws.
                    realm.executeTransaction(new Realm.Transaction() {   //executeTransaction
                        @Override
                        public void execute(Realm realm) {
                            String hint = input.toString();
                            webLink.setDescription(hint);
                            imagesAdapter.q();
                        }
                    });
                }
            }});


        // Only theme values 1, 2 and 3 recolor the dialog; any other value keeps the builder's
        // default colors.
        if(getCurrentTheme() == 1){

            builder.e(Color.parseColor(getTheme1BaseColor()));
            builder.c0(Color.parseColor(getTheme1AccentColor()));
            builder.T(Color.parseColor(getTheme1AccentColor()));
            builder.I(Color.parseColor(getTheme1AccentColor()));
            builder.p(Color.parseColor(getTheme1AccentColor()));
            builder.f0(Color.parseColor(getTheme1AccentColor()));
        }

        else if(getCurrentTheme() == 2){
            builder.e(Color.parseColor(getTheme2BaseColor()));
            builder.c0(Color.parseColor(getTheme2AccentColor()));
            builder.T(Color.parseColor(getTheme2AccentColor()));
            builder.I(Color.parseColor(getTheme2AccentColor()));
            builder.p(Color.parseColor(getTheme2AccentColor()));
            builder.f0(Color.parseColor(getTheme2AccentColor()));

        }

        else if(getCurrentTheme() == 3){
            builder.e(Color.parseColor(getTheme3BaseColor()));
            builder.c0(Color.parseColor(getTheme3AccentColor()));
            builder.T(Color.parseColor(getTheme3AccentColor()));
            builder.I(Color.parseColor(getTheme3AccentColor()));
            builder.p(Color.parseColor(getTheme3AccentColor()));
            builder.f0(Color.parseColor(getTheme3AccentColor()));
        }

        final d.a.a.f_2 dialog = builder.g();
        dialog.f(d.a.a.b_2.POSITIVE);
        EditText input = dialog.j();
        input.addTextChangedListener(new TextWatcher() {  // listen to input changes to enable/disable the "OK" button.

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Save is enabled only while the text has at least one non-whitespace character,
                // so empty or all-space input cannot be saved.
                dialog.f(d.a.a.b_2.POSITIVE).setEnabled(!BlankTextChecker.isBlank(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Multi-line input with no enter action lets the Enter key insert a newline instead of
        // submitting the dialog.
        input.setSingleLine(false);
        input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        dialog.show();

    }



    //**********************************************************************************//
    //********************************Purchase Info Functions***************************//
    //**********************************************************************************//



    private d.a.a.f_2.d_2 buildPurchaseInfoDialog(){

        // Builds the purchase editor. Save writes price, discount, date and seller to game and the
        // currency symbol to gameInfo in one transaction, then dismisses.
        d.a.a.f_2.d_2 darkBuilder = new d.a.a.f_2.d_2(this);
        darkBuilder.a0(R.string.edit_purchase_info_title);
        darkBuilder.r(R.layout.dialog_add_purchase_info_dark, true);

        darkBuilder.d(false);
        darkBuilder.j(false);
        darkBuilder.K(R.string.cancel);
        darkBuilder.Q(new d.a.a.f_2.m() {
            @Override
            public void a(d.a.a.f_2 dialog, d.a.a.b_2 which) {
                dialog.dismiss();
            }
        });


        darkBuilder.W(R.string.saveChanges);
        darkBuilder.S(new d.a.a.f_2.m() {
            @Override
            public void a(d.a.a.f_2 dialog, d.a.a.b_2 which) {
                final TextFieldBoxes purchaseEditPriceTextFieldBox = (TextFieldBoxes)dialog.i().findViewById(R.id.purchaseEditPriceTextFieldBox);
                final ExtendedEditText purchaseEditPriceExtendedEditText = (ExtendedEditText)dialog.i().findViewById(R.id.purchaseEditPriceExtendedEditText);

                final TextFieldBoxes purchaseEditDiscountTextFieldBox = (TextFieldBoxes)dialog.i().findViewById(R.id.purchaseEditDiscountTextFieldBox);
                final ExtendedEditText purchaseEditDiscountExtendedEditText = (ExtendedEditText)dialog.i().findViewById(R.id.purchaseEditDiscountExtendedEditText);

                final TextFieldBoxes purchaseEditCurrencySymbolTextFieldBox = (TextFieldBoxes)dialog.i().findViewById(R.id.purchaseEditCurrencySymbolTextFieldBox);
                final ExtendedEditText purchaseEditCurrencySymbolExtendedEditText = (ExtendedEditText)dialog.i().findViewById(R.id.purchaseEditCurrencySymbolExtendedEditText);

                final TextFieldBoxes purchaseEditPurchaseDateTextFieldBox = (TextFieldBoxes)dialog.i().findViewById(R.id.purchaseEditPurchaseDateTextFieldBox);
                final ExtendedEditText purchaseEditPurchaseDateExtendedEditText = (ExtendedEditText)dialog.i().findViewById(R.id.purchaseEditPurchaseDateExtendedEditText);

                final TextFieldBoxes purchaseEditPurchasedFromTextFieldBox = (TextFieldBoxes)dialog.i().findViewById(R.id.purchaseEditPurchasedFromTextFieldBox);
                final ExtendedEditText purchaseEditPurchasedFromExtendedEditText = (ExtendedEditText)dialog.i().findViewById(R.id.purchaseEditPurchasedFromExtendedEditText);

                // Focus is cleared from the price, discount and purchased-from boxes before their
                // text is read below.
                removeBoxFocus(purchaseEditPriceTextFieldBox);
                purchaseEditPriceTextFieldBox.setHasFocus(false);
                purchaseEditPriceTextFieldBox.clearFocus();
                purchaseEditPriceExtendedEditText.clearFocus();

                removeBoxFocus(purchaseEditDiscountTextFieldBox);
                purchaseEditDiscountTextFieldBox.setHasFocus(false);
                purchaseEditDiscountTextFieldBox.clearFocus();
                purchaseEditDiscountExtendedEditText.clearFocus();

                removeBoxFocus(purchaseEditPurchasedFromTextFieldBox);
                purchaseEditPurchasedFromTextFieldBox.setHasFocus(false);
                purchaseEditPurchasedFromTextFieldBox.clearFocus();
                purchaseEditPurchasedFromExtendedEditText.clearFocus();

                //get the values
                final String priceString = purchaseEditPriceExtendedEditText.getText().toString();
                final String discountString = purchaseEditDiscountExtendedEditText.getText().toString();
                final String purchasedFromString = purchaseEditPurchasedFromExtendedEditText.getText().toString();

                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {

                            //Save the price to the database
                            if(BlankTextChecker.isBlank(priceString)){
                                // A blank price clears both the stored value and the field, so
                                // updatePurchaseInfo below sees null rather than the previous
                                // price.
                                game.setPurchasePrice(null);
                                purchasePrice = null;
                            }
                            else {
                                // The typed text only decides whether the price is cleared. When
                                // it holds text, the value stored is the purchasePrice field, not
                                // priceString.
                                game.setPurchasePrice(purchasePrice);
                            }


                            //Save the discount to the database
                            if(BlankTextChecker.isBlank(discountString)){
                                game.setPurchaseDiscount(null);
                                purchaseDiscount = null;
                            }
                            else {
                                // Same rule as the price: discountString only decides whether to
                                // clear, and the stored value is the purchaseDiscount field.
                                game.setPurchaseDiscount(purchaseDiscount);
                            }


                            //Save the purchase date to the database
                            if (purchaseDate2 == null) {
                                game.setPurchaseDate(null);
                            }
                            else {
                                game.setPurchaseDate(purchaseDate2);
                            }


                            //Save the purchased From to the database
                            if(BlankTextChecker.isBlank(purchasedFromString)){
                                game.setPurchaseFrom(null);
                                purchasedFrom = null;
                            }
                            else {
                                // As with price and discount, the stored value is the
                                // purchasedFrom field, while the typed text only decides whether
                                // to clear it.
                                game.setPurchaseFrom(purchasedFrom);
                            }
                            //Save the currency symbol to the database
                            gameInfo.setCurrencySymbolPrefix(currencySymbol);

                            // Called inside the transaction and after every setter, so it reads
                            // the values just written.
                            updatePurchaseInfo();

                        }
                    });
                    dialog.dismiss();
                }

            }
        });

        return darkBuilder;
    }


    //**********************************************************************************//
    //********************************ToDo Functions************************************//
    //**********************************************************************************//



    final void showTodoEditDialog(final TodoItem todoItem, final String text){

        // Here the colors follow playStatus rather than getCurrentTheme(). Values other than 1, 2
        // and 3 keep the default colors.
        int currentThemeColor = playStatus;

        d.a.a.f_2.d_2 builder = new d.a.a.f_2.d_2(this);
        builder.a0(R.string.edit_todo);
        builder.X("Save");
        builder.L("Cancel");
        builder.j(false);


        builder.x(null, text, new d.a.a.f_2.g_2() {
            @Override
            public void a(final d.a.a.f_2 dialogBox, final CharSequence input) {
                try (Realm realm = Realm.getDefaultInstance()) {
                    // The new text is set within executeTransaction, which commits when execute
                    // returns and cancels the transaction if it throws.
                    realm.executeTransaction(new Realm.Transaction() {   //executeTransaction
                        @Override
                        public void execute(Realm realm) {
                            String hint = input.toString();
                            todoItem.setText(hint);
                            // Position of the edited item in customGroups, passed on to the
                            // adapter.
                            int position = customGroups.indexOf(todoItem);
                            toDoAdapter.r(position);
                            toDoAdapter.u(0, customGroupList.size());

                        }
                    });
                }

            }
        });


        if(currentThemeColor == 1){

            builder.e(Color.parseColor(getTheme1BaseColor()));
            builder.c0(Color.parseColor(getTheme1AccentColor()));
            builder.T(Color.parseColor(getTheme1AccentColor()));
            builder.I(Color.parseColor(getTheme1AccentColor()));
            builder.p(Color.parseColor(getTheme1AccentColor()));
            builder.f0(Color.parseColor(getTheme1AccentColor()));
        }

        else if(currentThemeColor == 2){
            builder.e(Color.parseColor(getTheme2BaseColor()));
            builder.c0(Color.parseColor(getTheme2AccentColor()));
            builder.T(Color.parseColor(getTheme2AccentColor()));
            builder.I(Color.parseColor(getTheme2AccentColor()));
            builder.p(Color.parseColor(getTheme2AccentColor()));
            builder.f0(Color.parseColor(getTheme2AccentColor()));

        }

        else if(currentThemeColor == 3){
            builder.e(Color.parseColor(getTheme3BaseColor()));
            builder.c0(Color.parseColor(getTheme3AccentColor()));
            builder.T(Color.parseColor(getTheme3AccentColor()));
            builder.I(Color.parseColor(getTheme3AccentColor()));
            builder.p(Color.parseColor(getTheme3AccentColor()));
            builder.f0(Color.parseColor(getTheme3AccentColor()));
        }




        final d.a.a.f_2 dialog = builder.g();
        dialog.f(d.a.a.b_2.POSITIVE);
        EditText input = dialog.j();

        //Change the color of the cursor, but only Android 10 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String colorString;

            // Theme values outside 1 to 3 leave the cursor color unchanged.
            if(currentThemeColor == 1){
                colorString = getTheme1AccentColor();
                setCursorColor(input, colorString);

            }
            else if(currentThemeColor == 2){
                colorString = getTheme2AccentColor();
                setCursorColor(input, colorString);
            }
            else if(currentThemeColor == 3){
                colorString = getTheme3AccentColor();
                setCursorColor(input, colorString);
            }

        }
        input.addTextChangedListener(new TextWatcher() {  // listen to input changes to enable/disable the "OK" button.

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Save is enabled only while the text has a non-whitespace character; an emptied
                // or all-space item cannot be saved.
                dialog.f(d.a.a.b_2.POSITIVE).setEnabled(!BlankTextChecker.isBlank(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Multi-line input with no enter action lets the Enter key insert a newline instead of
        // submitting the dialog.
        input.setSingleLine(false);
        input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        dialog.show();

    }



}
