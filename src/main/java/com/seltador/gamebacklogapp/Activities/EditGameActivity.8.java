package com.seltador.gamebacklogapp.Activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.seltador.gamebacklogapp.Adapters.TodoAdapter;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;
import com.sdsmdg.harjot.vectormaster.models.PathModel;

import app.model.Comment;
import app.model.Game;
import app.model.ThemeSettings;
import app.model.TodoItem;
import app.model.UserSettings;
import app.model.WebLink;
import io.realm.Realm;
import io.realm.k0;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Edit screen for one game. The Realm held in the realm field is closed in onDestroy, while each
 * helper below opens and closes its own instance.
 */
public class EditGameActivity extends AppCompatActivity {

    Realm realm;

    private String developer;
    private String currency;
    private String currencySymbol;
    private Date purchaseDate;
    private String completionCriteria;
    private String gameNotes;
    private k0<WebLink> webLinks;
    private String borrowedFrom;
    private String altColor0;
    private String altColor1;
    private String condition;
    private String altColor2;
    private boolean extraItems;
    private d.m.a.a_2 colorPicker;

    int playStatus, ownership, priority;

    @BindView(R.id.editGameBottomButton)
    Button editGameBottomButton;
    @BindView(R.id.editGameToDoExtendedEditText)
    ExtendedEditText editGameToDoExtendedEditText;
    @BindView(R.id.editGameToDoTextFieldBox)
    TextFieldBoxes editGameToDoTextFieldBox;

    int listPosition;
    int width;
    Date releaseDate;
    String gameId;
    String gameTitle;
    String gameReview;
    String customGenre;
    String releaseYearText;

    private Game game;
    k0<Comment> commentRealmList;
    ThemeSettings themeSettings;
    ArrayList<Comment> commentList;
    k0<TodoItem> toDoRealmList;
    /**
     * Read by onPrepareOptionsMenu. Values 0, 1 and 2 pick the developer, borrowedFrom or
     * condition colour string for the toolbar icons. Any other value leaves the icons as drawn.
     */
    int themeMode;
    ArrayList<TodoItem> toDoItems;

    private String defaultSystem = null;
    String originalGame = null;
    String originalSystem = null;

    d.a.a.f_2 activeDialog = null;

    /**
     * The setting is read inside the return expression, so it is fetched before the finally block
     * closes the Realm. Reading it after close would fail for a managed object.
     */
    public String getDefaultStatusName() {
        Realm realm = Realm.v0();
        // Closing in finally releases the instance even when the lookup throws.
        try {
            UserSettings userSettings = (UserSettings) realm.B0(UserSettings.class).w();
            return userSettings.getFinishedBackgroundColor();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public int getPlayStatus() {
        return playStatus;
    }

    // Abbreviates long genre names
    public String abbreviateGenre(String array) {
        // The checks are independent ifs. No abbreviation equals a later full name, so their order
        // does not change the result.
        String argument = array;
        if (argument.equalsIgnoreCase("Real Time Strategy (RTS)")) {
            argument = "RTS";
        }
        if (argument.equalsIgnoreCase("Role-playing (RPG)")) {
            argument = "RPG";
        }
        if (argument.equalsIgnoreCase("Turn-based strategy (TBS)")) {
            argument = "TBS";
        }
        if (argument.equalsIgnoreCase("Visual Novel")) {
            argument = "VN";
        }
        return argument;
    }

    /**
     * The value is read before the finally block closes the Realm, as in getDefaultStatusName.
     */
    public String getDefaultPlatformName() {
        Realm realm = Realm.v0();
        try {
            UserSettings userSettings = (UserSettings) realm.B0(UserSettings.class).w();
            return userSettings.getFinishedTextColor();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        //Save Button in Toolbar
        VectorMasterDrawable saveIconDrawable = new VectorMasterDrawable(this, R.xml.ic_save_white);
        PathModel saveIconPath = saveIconDrawable.d("saveIconPath");

        VectorMasterDrawable searchOnlineIcon = new VectorMasterDrawable(this, R.xml.ic_search_online);
        PathModel searchOnlineIconPath = searchOnlineIcon.d("searchOnlineIconPath");

        if (themeMode == 0) {
            saveIconPath.k(Color.parseColor(developer));
            searchOnlineIconPath.k(Color.parseColor(developer));
        }

        if (themeMode == 1) {
            saveIconPath.k(Color.parseColor(borrowedFrom));
            searchOnlineIconPath.k(Color.parseColor(borrowedFrom));
        }

        if (themeMode == 2) {
            saveIconPath.k(Color.parseColor(condition));
            searchOnlineIconPath.k(Color.parseColor(condition));
        }

        MenuItem saveIconItem = menu.findItem(R.id.edit_game_options_save);
        saveIconItem.setIcon(saveIconDrawable);

        MenuItem searchIconItem = menu.findItem(R.id.edit_game_options_search_online);
        searchIconItem.setIcon(searchOnlineIcon);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles any MenuItem click in the toolbar
        int id = item.getItemId();
        // Save is routed through the bottom button's click handler, so the toolbar icon and the
        // button run the same save path.
        switch (id) {
            case R.id.edit_game_options_save:
                editGameBottomButton.callOnClick();
                return true;
            case R.id.edit_game_options_search_online:
                openOnlineSearch();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Loads up the edit_game_menu XML file when you're editing a Game entry.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.edit_game_menu, menu);
        return true;
    }


    /**
     * The null and isClosed guard keeps this from closing an instance that was never opened or is
     * already closed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }


    /*
     * A simple DatePickerFragment class that puts a date picker widget inside a dialog window, sets
     * the default year/month/day, and handles the result by overriding the onDateSet method, which
     * is inherited from the android DatePickerDialog.OnDateSetListener interface.
     */
    public static class DatePickerFragment2 extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // The preset date comes from the fragment arguments
            int year = W().getInt("year");
            int month = W().getInt("month");
            int day = W().getInt("day");

            return new DatePickerDialog(R(),R.style.DatePickerDialogTheme, dateSetListener, year, month, day);
        }
        // Handle the result by overriding onDateSet
        private final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            // The month arrives zero-based, so March is 2, and is passed to setPurchaseDate
            // unchanged.
            public void onDateSet(DatePicker view, int year, int month, int day) {
                ((EditGameActivity) R()).setPurchaseDate(year,month, day);
            }
        };
    }

    /**
     * Shows a date picker preset to the purchase date, or to today when none is set
     */
    public void showDateTimePickerPurchase(View view) {
    DialogFragment newFragment = new DatePickerFragment2();
    Calendar c;
    // With no purchase date stored, the picker opens on today's date.
    if (purchaseDate == null) {
    c = Calendar.getInstance();
    }
    else {
    c = AddGameActivity.toCalendar(purchaseDate);
    }
    int year = c.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, so December is stored as 11. This matches what
    // DatePickerDialog expects.
    int month = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);
    Bundle bundle = new Bundle();
    bundle.putInt("year", year);
    bundle.putInt("month", month);
    bundle.putInt("day", day);
    newFragment.S1(bundle);
    newFragment.o2(H(), "date picker");
    }

    public static class ToDoListDialogFragment extends AppCompatDialogFragment {

    // Variables for To-Do List Theme
    private String lightThemeColor, darkThemeColor, customThemeColor;
    private String customBackgroundColor, customHintColor, customToolbarColor, customTitleColor;
    private String darkThemeBackground, darkBackgroundColor, lightThemeBackground;
    private String lightToolbarColor, darkToolbarColor;
    private String lightTitleColor, darkTitleColor;
    private String lightHintColor;
    boolean popupMenuDark;

    int themeIndex;

    public static ToDoListDialogFragment newInstance(int index, ArrayList<TodoItem> toDoList, int selectedStatus) {
        ToDoListDialogFragment g = new ToDoListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("titleReview", index);
        bundle.putSerializable("toDoList",  toDoList);
        bundle.putInt("addGamePlayStatusInt", selectedStatus);
        g.S1(bundle);
        return g;
    }

    public void applyDefaultBackground() {
        PathModel background = toDoListEmptyImage.d("background");
        background.k( Color.parseColor(getBacklogColor()));
    }

    private void loadCustomThemeColors() {
        customTheme.getAccentColor();
        customTitleColor = customTheme.getTitleColor();
        customTheme.getSubtitleColor();
        customThemeColor = customTheme.getIconColor();
        customToolbarColor = customTheme.getToolbarColor();
        customTheme.getStatusBarColor();
        customTheme.getNavigationBarColor();
        customTheme.getCardColor();
        customBackgroundColor = customTheme.getBackgroundColor();
        customHintColor = customTheme.getHintColor();
        customTheme.getDividerColor();
        customTheme.getButtonColor();
        popupMenuDark = customTheme.isPopupMenuDark();
        customTheme.getTextColor();
        customTheme.getCursorColor();
        customTheme.getHighlightColor();
    }

    /**
     * The light theme's icon colour is stored in darkThemeColor, and applyThemeColors reads it for
     * the back arrow when themeIndex is 0. Renaming either side means renaming both.
     */
    private void loadLightThemeColors() {
        lightTheme.getAccentColor();
        lightTitleColor = lightTheme.getTitleColor();
        lightTheme.getSubtitleColor();
        darkThemeColor = lightTheme.getIconColor();
        lightToolbarColor = lightTheme.getToolbarColor();
        lightTheme.getStatusBarColor();
        lightTheme.getNavigationBarColor();
        lightTheme.getCardColor();
        lightThemeBackground = lightTheme.getBackgroundColor();
        lightHintColor = lightTheme.getHintColor();
        lightTheme.getDividerColor();
        lightTheme.getButtonColor();
        lightTheme.isPopupMenuDark();
        lightTheme.getTextColor();
        lightTheme.getCursorColor();
        lightTheme.getHighlightColor();
    }

    /**
     * The dark theme's icon colour goes into lightThemeColor and its hint colour into
     * darkThemeBackground. applyThemeColors reads both when themeIndex is 1.
     */
    private void loadDarkThemeColors() {
        darkTheme.getAccentColor();
        darkTitleColor = darkTheme.getTitleColor();
        darkTheme.getSubtitleColor();
        lightThemeColor = darkTheme.getIconColor();
        darkToolbarColor = darkTheme.getToolbarColor();
        darkTheme.getStatusBarColor();
        darkTheme.getNavigationBarColor();
        darkTheme.getCardColor();
        darkBackgroundColor = darkTheme.getBackgroundColor();
        darkThemeBackground = darkTheme.getHintColor();
        darkTheme.getDividerColor();
        darkTheme.getButtonColor();
        darkTheme.isPopupMenuDark();
        darkTheme.getTextColor();
        darkTheme.getCursorColor();
        darkTheme.getHighlightColor();
    }

    /**
     * themeIndex 0, 1 and 2 apply the light, dark and custom colours, and other values change
     * nothing. The matching load method must run first so the fields it reads are set.
     */
    private void applyThemeColors() {
        if (themeIndex == 0) {
            VectorMasterDrawable backArrowIcon = new VectorMasterDrawable(Y(), R.xml.ic_arrow_back_white);
            PathModel backArrow = backArrowIcon.d("back_arrow");
            backArrow.k(Color.parseColor(darkThemeColor));
            toDoListToolbar.setNavigationIcon(backArrowIcon);

            toDoListToolbar.setBackgroundColor(Color.parseColor(lightToolbarColor));
            toDoListToolbar.setTitleTextColor(Color.parseColor(lightTitleColor));

            toDoListRelativeLayout.setBackgroundColor(Color.parseColor(lightThemeBackground));
            toDoListInnerRelativeLayout.setBackgroundColor(Color.parseColor(lightThemeBackground));

            toDoListEmptyViewNoProgressText.setTextColor(Color.parseColor(lightHintColor));
            toDoListEmptyViewHintText.setTextColor(Color.parseColor(lightHintColor));

        }
        if (themeIndex == 1) {
            VectorMasterDrawable backArrowIcon = new VectorMasterDrawable(Y(), R.xml.ic_arrow_back_white);
            PathModel backArrow = backArrowIcon.d("back_arrow");
            backArrow.k(Color.parseColor(lightThemeColor));
            toDoListToolbar.setNavigationIcon(backArrowIcon);

            toDoListToolbar.setBackgroundColor(Color.parseColor(darkToolbarColor));
            toDoListToolbar.setTitleTextColor(Color.parseColor(darkTitleColor));

            toDoListRelativeLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            toDoListInnerRelativeLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));

            toDoListEmptyViewNoProgressText.setTextColor(Color.parseColor(darkThemeBackground));
            toDoListEmptyViewHintText.setTextColor(Color.parseColor(darkThemeBackground));
        }
        if (themeIndex == 2) {
            VectorMasterDrawable backArrowIcon = new VectorMasterDrawable(Y(), R.xml.ic_arrow_back_white);
            PathModel backArrow = backArrowIcon.d("back_arrow");
            backArrow.k(Color.parseColor(customThemeColor));
            toDoListToolbar.setNavigationIcon(backArrowIcon);

            toDoListToolbar.setBackgroundColor(Color.parseColor(customToolbarColor));
            toDoListToolbar.setTitleTextColor(Color.parseColor(customTitleColor));

            toDoListRelativeLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
            toDoListInnerRelativeLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));

            toDoListEmptyViewNoProgressText.setTextColor(Color.parseColor(customHintColor));
            toDoListEmptyViewHintText.setTextColor(Color.parseColor(customHintColor));
        }
    }

    /**
     * Each of these getters opens and closes its own Realm and copies the value to a local before
     * the finally block runs. Every call is therefore a separate lookup.
     */
    public String getBacklogTextColor() {
        String backlogTextColor;
        Realm realm = Realm.v0();
        try {
            UserSettings userSettings = (UserSettings) realm.B0(UserSettings.class).w();
            backlogTextColor = userSettings.getBacklogTextColor();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return backlogTextColor;
    }

    public String getPlayingBackgroundColor() {
        String lightColor;
        Realm realm = Realm.v0();
        try {
            UserSettings userSettings = (UserSettings) realm.B0(UserSettings.class).w();
            lightColor = userSettings.getPlayingBackgroundColor();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return lightColor;
    }

    public String getPlayingTextColor() {
        String ownedTextColor;
        Realm realm = Realm.v0();
        try {
            UserSettings userSettings = (UserSettings) realm.B0(UserSettings.class).w();
            ownedTextColor = userSettings.getPlayingTextColor();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return ownedTextColor;
    }

    public String getFinishedBackgroundColor() {
        String lightColor;
        Realm realm = Realm.v0();
        try {
            UserSettings userSettings = (UserSettings) realm.B0(UserSettings.class).w();
            lightColor = userSettings.getFinishedBackgroundColor();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return lightColor;
    }

    public String getFinishedTextColor() {
        String ownedTextColor;
        Realm realm = Realm.v0();
        try {
            UserSettings userSettings = (UserSettings) realm.B0(UserSettings.class).w();
            ownedTextColor = userSettings.getFinishedTextColor();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return ownedTextColor;
    }

    @BindView(R.id.toDoListRelativeLayout) RelativeLayout toDoListRelativeLayout;
    @BindView(R.id.toDoListInnerRelativeLayout) RelativeLayout toDoListInnerRelativeLayout;

    @BindView(R.id.toDoListToolbar) Toolbar toDoListToolbar;
    @BindView(R.id.toDoListAppBarLayout) AppBarLayout toDoListAppBarLayout;
    @BindView(R.id.toDoListCoordinatorLayout) CoordinatorLayout toDoListCoordinatorLayout;

    @BindView(R.id.toDoListEmptyView) RelativeLayout toDoListEmptyView;
    @BindView(R.id.toDoListEmptyImage) VectorMasterView toDoListEmptyImage;
    @BindView(R.id.toDoListEmptyView_HintText) TextView toDoListEmptyViewHintText;
    @BindView(R.id.toDoListEmptyView_NoProgressText) TextView toDoListEmptyViewNoProgressText;

    @BindView(R.id.toDoRecyclerView) RecyclerView toDoRecyclerView;

    UserSettings userSettings;
    ThemeSettings lightTheme, darkTheme, customTheme;
    ArrayList<TodoItem> toDoList;
    Realm realm;
    private TodoAdapter toDoAdapter;
    TodoAdapter.TodoClickListener adapterCallback;

    /**
     * Here themeMode uses 1, 2 and 3 for the backlog, playing and finished palettes, which differs
     * from the activity's 0 to 2. Any other value keeps the builder's default colours.
     */
    final void showEditTodoDialog(final TodoItem item, String todoText, int themeMode) {
        d.a.a.f_2.d_2 editDialogBuilder = new d.a.a.f_2.d_2(R());
        editDialogBuilder.a0(R.string.edit_todo);
        editDialogBuilder.X("Save");
        editDialogBuilder.L("Cancel");
        editDialogBuilder.j(false);
        editDialogBuilder.x(null, todoText, new d.a.a.f_2.g_2() {
                    @Override
                    public void a(d.a.a.f_2 dialog, CharSequence input) {
                        //Create or open a realm instance
                        Realm realm = Realm.v0();
                        try {
                            realm.t0(new Realm.Transaction() {
                                @Override
                                public void execute(Realm r) {
                                    // The text edit, the list refresh and refreshDisplay all run
                                    // inside the same Realm transaction.
                                    String todoEditedText = input.toString();
                                    item.setText(todoEditedText);
                                    int itemIndex = toDoList.indexOf(item);
                                    toDoAdapter.r(itemIndex);
                                    toDoAdapter.u(0, toDoList.size());
                                    ((EditGameActivity) R()).refreshDisplay();
                                }
                            });
                        } finally {
                            if (realm != null) {
                                realm.close();
                            }
                        }
                    }
                });

        if (themeMode == 1) {
            editDialogBuilder.e(Color.parseColor(getBacklogColor()));
            editDialogBuilder.c0(Color.parseColor(getBacklogTextColor()));
            editDialogBuilder.T(Color.parseColor(getBacklogTextColor()));
            editDialogBuilder.I(Color.parseColor(getBacklogTextColor()));
            editDialogBuilder.p(Color.parseColor(getBacklogTextColor()));
            editDialogBuilder.f0(Color.parseColor(getBacklogTextColor()));
        }

        if (themeMode == 2) {
            editDialogBuilder.e(Color.parseColor(getPlayingBackgroundColor()));
            editDialogBuilder.c0(Color.parseColor(getPlayingTextColor()));
            editDialogBuilder.T(Color.parseColor(getPlayingTextColor()));
            editDialogBuilder.I(Color.parseColor(getPlayingTextColor()));
            editDialogBuilder.p(Color.parseColor(getPlayingTextColor()));
            editDialogBuilder.f0(Color.parseColor(getPlayingTextColor()));
        }

        if (themeMode == 3) {
            editDialogBuilder.e(Color.parseColor(getFinishedBackgroundColor()));
            editDialogBuilder.c0(Color.parseColor(getFinishedTextColor()));
            editDialogBuilder.T(Color.parseColor(getFinishedTextColor()));
            editDialogBuilder.I(Color.parseColor(getFinishedTextColor()));
            editDialogBuilder.p(Color.parseColor(getFinishedTextColor()));
            editDialogBuilder.f0(Color.parseColor(getFinishedTextColor()));
        }

        final d.a.a.f_2 editDialog = editDialogBuilder.g();
        editDialog.f(d.a.a.b_2.POSITIVE);

        EditText addPlatformEditText = editDialog.j();

        // The cursor colour is applied only on Android Q and later. Earlier versions keep the
        // default cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (themeMode == 1) {
                String backlogTextColor = getBacklogTextColor();
                setCursorColor(addPlatformEditText, backlogTextColor);
            }
            if (themeMode == 2) {
                String ownedTextColor = getPlayingTextColor();
                setCursorColor(addPlatformEditText, ownedTextColor);
            }
            if (themeMode == 3) {
                String cursorColor = getFinishedTextColor();
                setCursorColor(addPlatformEditText, cursorColor);
            }
        }

        addPlatformEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The POSITIVE action stays enabled only while the text holds at least one
                // non-whitespace character. Whitespace-only input disables it.
                boolean dataIsNotBlank = !GameDetailActivity.InputChecks.isBlank(s.toString());
                editDialog.f(d.a.a.b_2.POSITIVE)
                        .setEnabled(dataIsNotBlank);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Allows multi-line to-do text.
        addPlatformEditText.setSingleLine(false);
        addPlatformEditText.setImeOptions(1073741824);
        editDialog.show();
    }

    /**
     * A null string counts as not blank, and an empty string counts as blank. Otherwise the result
     * is true only if every character is whitespace.
     */
    public static boolean isBlank(final String s) {
        if (s == null) {
            return false;
        }
        final int strLen = s.length();

        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    final void removeToDoItem(final int position) {
        //Create or open a realm instance
        Realm realm = Realm.v0();
        try {
            realm.t0(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    toDoList.remove(position);
                    toDoAdapter.x(position);
                    toDoAdapter.u(position, toDoList.size());

                    // When the last item is removed, the empty-state views replace the list. The
                    // activity's to-do field is also cleared and loses focus.
                    if (toDoList.isEmpty()) {
                        toDoListEmptyImage.setVisibility(View.VISIBLE);
                        toDoListEmptyView.setVisibility(View.VISIBLE);
                        toDoListEmptyViewNoProgressText.setVisibility(View.VISIBLE);
                        toDoListEmptyViewHintText.setVisibility(View.VISIBLE);
                        toDoListInnerRelativeLayout.setVisibility(View.GONE);
                        toDoRecyclerView.setVisibility(View.GONE);
                        ((EditGameActivity)R()).editGameToDoExtendedEditText.setText(null);
                        ((EditGameActivity)R()).editGameToDoTextFieldBox.setHasFocus(false);
                    }
                }
            });


        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Uses the system display density, so with a density of 2.0, 16 dp gives 32 px.
     */
    public static float dpToPixels(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

}
}
