package com.seltador.gamebacklogapp.Activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.seltador.gamebacklogapp.Adapters.TodoAdapter;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

import app.igdb.IgdbGame;
import app.model.Comment;
import app.model.ThemeSettings;
import app.model.TodoItem;
import app.model.UserSettings;
import app.model.WebLink;
import io.realm.f0;
import io.realm.k0;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class AddGameActivity extends AppCompatActivity {

    f0 realm;

    String dateFinishedText;
    String reviewText;
    int gameStatus;

    private String completedColor;

    @BindView(R.id.addGameBottomButton)
    Button addGameBottomButton;
    @BindView(R.id.addGameToDoTextFieldBox)
    TextFieldBoxes addGameToDoTextFieldBox;
    @BindView(R.id.addGameToDoExtendedEditText)
    ExtendedEditText addGameToDoExtendedEditText;

    private UserSettings settings;
    ThemeSettings defaultThemeSettings;

    boolean detailedSearchEnabled;

    //Game search choices
    public List<IgdbGame> gameList;

    String titleGame, platformName, platformCode, gameCover, releaseDate;
    String releaseYear;

    private String gameListColor;
    private String gameImageUrl;

    //Comment list
    ArrayList<Comment> commentList;

    private String commentText;
    private String commentText2;

    private k0<WebLink> companyList;
    private String purchasedFrom;
    private String purchasePrice;
    private Date purchaseDate;

    private boolean isRated;

    //dark theme icon color
    private String darkIconColor;

    //purchase currency prefix
    private String currencyPrefix;

    //Rating watcher
    private d.m.a.a_2 ratingWatcher;

    int progressValue;

    private String customButtonColor;
    private String customTitleColor;
    int themeIndex;

    d.a.a.f_2 currentDialog = null;

    int monthValue;
    int dayValue;

    /**
     * Receives the game matches from a search. The list may be shown as it is, so it is handed
     * over without being copied here.
     */
    public interface GameSearchCallback {

        void onGamesFound(List<IgdbGame> list);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.add_game_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The field may never have been assigned, so the close is guarded against null.
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * The date callback casts R() to AddGameActivity, so it throws ClassCastException if that
     * object is any other type.
     */
    public static class DatePickerFragment extends androidx.fragment.app.c_2 {

        // Passes the chosen date back to the activity
        private final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                ((AddGameActivity) R()).setPurchaseDate(year, month, day);
            }
        };

        @Override
        public Dialog k2(Bundle savedInstanceState) {
            // These keys must match the ones showDateTimePickerPurchase writes. A missing key
            // reads as 0.
            int year = W().getInt("year");
            int month = W().getInt("month");
            int day = W().getInt("day");

            // The month is zero-based, the same as Calendar.MONTH, so a value of 2 opens the
            // picker on March.
            return new DatePickerDialog(R(), R.style.DatePickerDialogTheme, dateSetListener, year, month, day);
        }
    }

    public static class ToDoListDialogFragment extends androidx.appcompat.app.h_2 {

        @BindView(R.id.to_do_recycler_view)
        RecyclerView toDoRecyclerView;
        @BindView(R.id.to_do_coordinator_layout)
        CoordinatorLayout toDoListCoordinatorLayout;
        @BindView(R.id.to_do_empty_view_image)
        VectorMasterView toDoListEmptyImage;
        @BindView(R.id.to_do_empty_view)
        RelativeLayout toDoListEmptyView;
        @BindView(R.id.to_do_empty_view_no_progress_text)
        TextView toDoListEmptyViewNoProgressText;
        @BindView(R.id.to_do_empty_view_hint_text)
        TextView toDoListEmptyViewHintText;
        @BindView(R.id.to_do_list_inner_relative_layout)
        RelativeLayout toDoListInnerRelativeLayout;
        @BindView(R.id.to_do_list_toolbar)
        Toolbar toDoListToolbar;
        @BindView(R.id.to_do_list_app_bar)
        AppBarLayout toDoListAppBarLayout;
        @BindView(R.id.to_do_list_relative_layout)
        RelativeLayout toDoListRelativeLayout;

        ArrayList<TodoItem> toDoList;
        UserSettings settings;
        private TodoAdapter adapter;
        TodoAdapter.Listener adapterListener;
        f0 realm;

        ThemeSettings backlogTheme;
        ThemeSettings playingTheme;
        ThemeSettings completedTheme;

        int playStatus;


        //Theme colors
        private String backlogTitleColor, backlogIconColor, backlogToolbarColor, backlogBackgroundColor, backlogHeaderColor;
        private String playingTitleColor, playingIconColor, playingToolbarColor;
        private String playingBackgroundColor, playingHeaderColor;
        private String completedTitleColor, completedIconColor, completedToolbarColor, completedBackgroundColor, completedHeaderColor;
        boolean completedPopupMenuDark;

        //Colors defined here for each theme
        public String getBacklogColor() {
            // try-with-resources closes the instance after the String has been read, so the
            // returned value does not depend on it staying open.
            try (f0 realm = f0.v0()) {
                return realm.B0(UserSettings.class).w().getBacklogColor();
            }
        }

        public String getPlayingColor() {
            try (f0 realm = f0.v0()) {
                return realm.B0(UserSettings.class).w().getPlayingColor();
            }
        }

        public String getCompletedColor() {
            try (f0 realm = f0.v0()) {
                return realm.B0(UserSettings.class).w().getCompletedColor();
            }
        }

        public String getPlayingBackColor() {
            try (f0 realm = f0.v0()) {
                return realm.B0(UserSettings.class).w().getPlayingBackColor();
            }
        }

        public String getCompletedBackColor() {
            try (f0 realm = f0.v0()) {
                return realm.B0(UserSettings.class).w().getCompletedBackColor();
            }
        }

        public void applyBacklogBackground() {
            toDoListEmptyImage.d("background").k(Color.parseColor(getDarkThemeColor()));
        }

        public void applyPlayingBackground() {
            toDoListEmptyImage.d("background").k(Color.parseColor(getBacklogColor()));
        }

        public void applyCompletedBackground() {
            toDoListEmptyImage.d("background").k(Color.parseColor(getPlayingBackColor()));
        }

        /**
         * getTextCursorDrawable, setTextCursorDrawable and BlendModeColorFilter only exist from
         * API 29, so older devices keep the default cursor. SRC_IN keeps the cursor's shape and
         * replaces its colour. A null drawable is skipped.
         */
        public void applyCursorColor(EditText editText, String colorCode) {
            if (Build.VERSION.SDK_INT >= 29) {
                Drawable drawable = editText.getTextCursorDrawable();
                if (drawable != null) {
                    BlendModeColorFilter filter = new BlendModeColorFilter(Color.parseColor(colorCode), BlendMode.SRC_IN);
                    drawable.setColorFilter(filter);
                    editText.setTextCursorDrawable(drawable);
                }
            }
        }

        /**
         * Null counts as not blank here, so null gives false while "" and "   " give true (the
         * loop never finds a non-whitespace char) and " a" gives false.
         */
        public static boolean isBlank(String str) {
            if (str == null) {
                return false;
            } else {
                int length = str.length();
                for (int i = 0; i < length; i++) {
                    if (!Character.isWhitespace(str.charAt(i))) {
                        return false;
                    }
                }
                return true;
            }
        }

        /**
         * This uses the system display density, not the density of an activity's resources. With a
         * density of 2.0, 8dp becomes 16px.
         */
        public static float dpToPixels(float dp) {
            return dp * Resources.getSystem().getDisplayMetrics().density;
        }

        /**
         * The three argument keys must stay the same wherever the arguments are read back. The
         * list goes in as a Serializable, so every item must be serializable as well.
         */
        public static ToDoListDialogFragment newInstance(int titleReview, ArrayList<TodoItem> allComments, int gameStatus) {
            ToDoListDialogFragment dialogFragment = new ToDoListDialogFragment();
            Bundle args = new Bundle();
            args.putInt("titleReview", titleReview);
            args.putSerializable("toDoList", allComments);
            args.putInt("addGamePlayStatusInt", gameStatus);
            dialogFragment.S1(args);
            return dialogFragment;
        }

        private void applyCompletedThemeColors() {
            completedTheme.getThemeName();

            //Toolbar
            completedTitleColor = completedTheme.getToolbarTitle();
            completedTheme.getToolbarSubtitle();
            completedIconColor = completedTheme.getToolbarIcon();
            completedToolbarColor = completedTheme.getToolbarBackground();
            completedTheme.getToolbarStatusBar();

            //Tab layout coloring
            completedTheme.getTabBarText();
            completedTheme.getTabBarBackground();

            //content background colors
            completedBackgroundColor = completedTheme.getContentBackground();
            completedHeaderColor = completedTheme.getContentHeader();
            completedTheme.isSearchViewDark();

            //edittext theming
            completedTheme.isEditTextDark();
            completedPopupMenuDark = completedTheme.isPopupMenuDark();

            //divider
            completedTheme.getDividerColor();
            completedTheme.getAddEditButtonColor();
            completedTheme.getAddEditButtonTextColor();
        }

        private void applyBacklogThemeColors() {
            backlogTheme.getThemeName();

            //Toolbar
            backlogTitleColor = backlogTheme.getToolbarTitle();
            backlogTheme.getToolbarSubtitle();
            backlogIconColor = backlogTheme.getToolbarIcon();
            backlogToolbarColor = backlogTheme.getToolbarBackground();
            backlogTheme.getToolbarStatusBar();

            //Tab layout coloring
            backlogTheme.getTabBarText();
            backlogTheme.getTabBarBackground();

            //content background colors
            backlogBackgroundColor = backlogTheme.getContentBackground();
            backlogHeaderColor = backlogTheme.getContentHeader();
            backlogTheme.isSearchViewDark();

            //edittext theming
            backlogTheme.isEditTextDark();
            backlogTheme.isPopupMenuDark();

            //divider
            backlogTheme.getDividerColor();
            backlogTheme.getAddEditButtonColor();
            backlogTheme.getAddEditButtonTextColor();

        }

        private void applyPlayingThemeColors() {
            playingTheme.getThemeName();

            //Toolbar
            playingTitleColor = playingTheme.getToolbarTitle();
            playingTheme.getToolbarSubtitle();
            playingIconColor = playingTheme.getToolbarIcon();
            playingToolbarColor = playingTheme.getToolbarBackground();
            playingTheme.getToolbarStatusBar();

            //Tab layout coloring
            playingTheme.getTabBarText();
            playingTheme.getTabBarBackground();

            //content background colors
            playingBackgroundColor = playingTheme.getContentBackground();
            playingHeaderColor = playingTheme.getContentHeader();
            playingTheme.isSearchViewDark();

            //edittext theming
            playingTheme.isEditTextDark();
            playingTheme.isPopupMenuDark();

            //divider
            playingTheme.getDividerColor();
            playingTheme.getAddEditButtonColor();
            playingTheme.getAddEditButtonTextColor();
        }

        /**
         * Each branch reads the colour fields that the matching apply...ThemeColors method fills,
         * so that method must run first. Color.parseColor throws on a null or malformed string.
         * Only statuses 0, 1 and 2 are handled; any other value leaves the toolbar and backgrounds
         * unchanged.
         */
        private void applyToolbarTheme() {

            if (playStatus == 0) {
                com.sdsmdg.harjot.vectormaster.c_2 vectorMasterBack = new com.sdsmdg.harjot.vectormaster.c_2(Y(), R.xml.ic_arrow_back_white);
                com.sdsmdg.harjot.vectormaster.e.c_2 pathBack = vectorMasterBack.d("back_arrow");
                pathBack.k(Color.parseColor(backlogIconColor));
                toDoListToolbar.setNavigationIcon(vectorMasterBack);
                toDoListToolbar.setBackgroundColor(Color.parseColor(backlogToolbarColor));
                toDoListToolbar.setTitleTextColor(Color.parseColor(backlogTitleColor));

                //set background color passed
                toDoListRelativeLayout.setBackgroundColor(Color.parseColor(backlogBackgroundColor));
                toDoListInnerRelativeLayout.setBackgroundColor(Color.parseColor(backlogBackgroundColor));

                //header section
                toDoListEmptyViewNoProgressText.setTextColor(Color.parseColor(backlogHeaderColor));
                toDoListEmptyViewHintText.setTextColor(Color.parseColor(backlogHeaderColor));
            } else if (playStatus == 1) {
                com.sdsmdg.harjot.vectormaster.c_2 vectorMasterBack = new com.sdsmdg.harjot.vectormaster.c_2(Y(), R.xml.ic_arrow_back_white);
                com.sdsmdg.harjot.vectormaster.e.c_2 pathBack = vectorMasterBack.d("back_arrow");
                pathBack.k(Color.parseColor(playingIconColor));
                toDoListToolbar.setNavigationIcon(vectorMasterBack);
                toDoListToolbar.setBackgroundColor(Color.parseColor(playingToolbarColor));
                toDoListToolbar.setTitleTextColor(Color.parseColor(playingTitleColor));

                //set background color passed
                toDoListRelativeLayout.setBackgroundColor(Color.parseColor(playingBackgroundColor));
                toDoListInnerRelativeLayout.setBackgroundColor(Color.parseColor(playingBackgroundColor));

                //header section
                toDoListEmptyViewNoProgressText.setTextColor(Color.parseColor(playingHeaderColor));
                toDoListEmptyViewHintText.setTextColor(Color.parseColor(playingHeaderColor));

            } else if (playStatus == 2) {
                com.sdsmdg.harjot.vectormaster.c_2 vectorMasterBack = new com.sdsmdg.harjot.vectormaster.c_2(Y(), R.xml.ic_arrow_back_white);
                com.sdsmdg.harjot.vectormaster.e.c_2 pathBack = vectorMasterBack.d("back_arrow");
                pathBack.k(Color.parseColor(completedIconColor));
                toDoListToolbar.setNavigationIcon(vectorMasterBack);
                toDoListToolbar.setBackgroundColor(Color.parseColor(completedToolbarColor));
                toDoListToolbar.setTitleTextColor(Color.parseColor(completedTitleColor));

                //set background color passed
                toDoListRelativeLayout.setBackgroundColor(Color.parseColor(completedBackgroundColor));
                toDoListInnerRelativeLayout.setBackgroundColor(Color.parseColor(completedBackgroundColor));

                //header section
                toDoListEmptyViewNoProgressText.setTextColor(Color.parseColor(completedHeaderColor));
                toDoListEmptyViewHintText.setTextColor(Color.parseColor(completedHeaderColor));

            }
        }

        /**
         * The playStatus parameter hides the field of the same name. Dialog colours are set only
         * for 1, 2 and 3; any other value keeps the builder's default colours.
         */
        final void showEditToDoDialog(TodoItem toDoItem, String currentText, int playStatus) {

            d.a.a.f_2.d_2 dialogBuilder = new d.a.a.f_2.d_2(R());

            //set action type
            dialogBuilder.a0(R.string.edit_todo);
            dialogBuilder.X("Save");
            dialogBuilder.L("Cancel");

            // Passing false to j keeps this setting the same for every status.
            dialogBuilder.j(false);
            dialogBuilder.x(null, currentText, new d.a.a.f_2.g_2() {
                @Override
                public void a(d.a.a.f_2 dialog, CharSequence input) {
                    // The instance is opened for this edit only, and try-with-resources closes it
                    // when the block exits.
                    try (f0 realm = f0.v0()) {
                        realm.t0(new f0.a_2() {
                            @Override
                            public void a(f0 transactionRealm) {
                                String ogText = input.toString();

                                //put in edited text
                                toDoItem.setText(ogText);

                                //find index of the item and update it
                                int index = toDoList.indexOf(toDoItem);
                                adapter.r(index);
                                adapter.u(0, toDoList.size());
                                ((AddGameActivity) R()).showLastToDoText();
                            }
                        });
                    }
                }
            });

            //dialog coloring based on status
            if (playStatus == 1) {
                dialogBuilder.e(Color.parseColor(getDarkThemeColor()));

                //accent color for dialog
                dialogBuilder.c0(Color.parseColor(getCompletedColor()));
                dialogBuilder.T(Color.parseColor(getCompletedColor()));
                dialogBuilder.I(Color.parseColor(getCompletedColor()));
                dialogBuilder.p(Color.parseColor(getCompletedColor()));
                dialogBuilder.f0(Color.parseColor(getCompletedColor()));
            } else if (playStatus == 2) {
                dialogBuilder.e(Color.parseColor(getPlayingBackColor()));
                dialogBuilder.c0(Color.parseColor(getCompletedBackColor()));
                dialogBuilder.T(Color.parseColor(getCompletedBackColor()));
                dialogBuilder.I(Color.parseColor(getCompletedBackColor()));
                dialogBuilder.p(Color.parseColor(getCompletedBackColor()));
                dialogBuilder.f0(Color.parseColor(getCompletedBackColor()));
            } else if (playStatus == 3) {
                dialogBuilder.e(Color.parseColor(getBacklogColor()));
                dialogBuilder.c0(Color.parseColor(getPlayingColor()));
                dialogBuilder.T(Color.parseColor(getPlayingColor()));
                dialogBuilder.I(Color.parseColor(getPlayingColor()));
                dialogBuilder.p(Color.parseColor(getPlayingColor()));
                dialogBuilder.f0(Color.parseColor(getPlayingColor()));
            }

            //save dialog as a var
            final d.a.a.f_2 dialog = dialogBuilder.g();
            EditText editText = dialog.j();

            //apply cursor color after dialog is created
            if (Build.VERSION.SDK_INT >= 29) {
                if (playStatus == 1) {
                    applyCursorColor(editText, getCompletedColor());
                } else if (playStatus == 2) {
                    applyCursorColor(editText, getCompletedBackColor());
                } else if (playStatus == 3) {
                    applyCursorColor(editText, getPlayingColor());
                }
            }

            // The edit text exists only once g() has built the dialog, so the watcher is attached
            // here and not on the builder.
            dialog.f(d.a.a.b_2.POSITIVE);

            //save custom edit text var
            EditText customEditText = dialog.j();
            customEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    dialog.f(d.a.a.b_2.POSITIVE).setEnabled(!GameDetailActivity.BlankTextChecker.isBlank(s.toString())); // disable positive button if it's blank
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Multi-line input is allowed, and IME_FLAG_NO_ENTER_ACTION makes Enter insert a
            // newline instead of triggering an editor action.
            customEditText.setSingleLine(false);
            customEditText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            dialog.show();
        }

        final void removeToDoItem(int position) {
            try (f0 realm = f0.v0()) {
                realm.t0(new f0.a_2() {
                    @Override
                    public void a(f0 transactionRealm) {
                        toDoList.remove(position);
                        adapter.x(position);
                        adapter.u(position, toDoList.size());
                        // Removing the last item switches to the empty state: the empty-view
                        // pieces are shown, the list views are hidden, and the host activity's
                        // to-do field is cleared and loses focus.
                        if (toDoList.isEmpty()) {
                            toDoListEmptyImage.setVisibility(View.VISIBLE);
                            toDoListEmptyView.setVisibility(View.VISIBLE);
                            toDoListEmptyViewNoProgressText.setVisibility(View.VISIBLE);
                            toDoListEmptyViewHintText.setVisibility(View.VISIBLE);
                            toDoListInnerRelativeLayout.setVisibility(View.GONE);
                            toDoRecyclerView.setVisibility(View.GONE);

                            ((AddGameActivity) R()).addGameToDoExtendedEditText.setText(null);
                            ((AddGameActivity) R()).addGameToDoTextFieldBox.setHasFocus(false);
                        }
                    }
                });
            }

        }

    }

    /**
     * The colour String is read before try-with-resources closes the instance.
     */
    public String getSettingsFieldOne() {
        try (f0 realm = f0.v0()) {
            UserSettings settings = realm.B0(UserSettings.class).w();
            return settings.getBacklogColor();
        }
    }

    /**
     * The colour String is read before try-with-resources closes the instance.
     */
    public String getSettingsFieldTwo() {
        try (f0 realm = f0.v0()) {
            UserSettings settings = realm.B0(UserSettings.class).w();
            return settings.getPlayingColor();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar save action only triggers the bottom button's click, so both ways of saving
        // run the same handler.
        if (id == R.id.add_game_options_add) {

            addGameBottomButton.callOnClick();


            return true;
        }



        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {


        com.sdsmdg.harjot.vectormaster.c_2 vectorMaster = new com.sdsmdg.harjot.vectormaster.c_2(this, R.xml.ic_save_white);
        com.sdsmdg.harjot.vectormaster.e.c_2 saveIconPath = vectorMaster.d("saveIconPath");

        // Only theme indexes 0 to 2 recolour the save icon; any other index leaves the vector's
        // own colour. Color.parseColor throws if the chosen field is null or not a colour string.
        if (themeIndex == 0) {
            saveIconPath.k(Color.parseColor(darkIconColor));
        }

        if (themeIndex == 1) {
            saveIconPath.k(Color.parseColor(gameImageUrl));
        }

        if (themeIndex == 2) {
            saveIconPath.k(Color.parseColor(completedColor));
        }

        menu.findItem(R.id.add_game_options_add)
                .setIcon(vectorMaster);


        return true;
    }


    public String getCurrencySymbol() {
        Locale locale = Locale.getDefault();

        return isLocaleAvailable(locale) ? null : Currency.getInstance(locale)
                .getSymbol(locale);
    }


    public void showDateTimePickerPurchase(View v) {
        DatePickerFragment newFragment = new DatePickerFragment();
        Calendar calendar;
        // With no purchase date stored yet, the picker opens on the current date.
        if (purchaseDate == null) {
            calendar = Calendar.getInstance();
        } else {
            calendar = toCalendar(purchaseDate);
        }
        // Calendar.MONTH is zero-based, so January is 0. It is passed on unchanged because the
        // picker uses the same numbering.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        //bundle together the data and open it in the dialog
        Bundle bundle = new Bundle();
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        bundle.putInt("day", day);

        newFragment.S1(bundle);
        newFragment.o2(H(), "date picker");
    }
}
