package com.seltador.gamebacklogapp.Activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.seltador.gamebacklogapp.Adapters.ProgressNoteAdapter;
import com.seltador.gamebacklogapp.Adapters.TodoAdapter;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

import app.contract.ItemClickListener;
import app.model.Comment;
import app.model.Game;
import app.model.ThemeSettings;
import app.model.TodoItem;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.k0;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The nested dialog fragments cast their host to EditGameActivity. Showing them from any other
 * activity fails with a ClassCastException.
 */
public class EditGameActivity extends AppCompatActivity {

    private String releaseYearText;
    private Date releaseDate;
    private String cursorColorSecond;
    private String editGameColorSecond_pageBackgroundColor;
    private String editGameColorSecond_tabTextColor;
    private boolean isDarkTheme2;
    private String editGameColorSecond_contentHeaderTextColor;
    private d.m.a.a_2 manager;

    /**
     * These keys are shared by newInstance and onCreateDialog. Renaming one side alone makes the
     * picker read 0 for that field instead of the passed value.
     */
    private static final String ARG_TITLE = "titleFinished";
    private static final String ARG_YEAR = "editGameYearFinished";
    private static final String ARG_MONTH = "editGameMonthFinished";
    private static final String ARG_DAY = "editGameDayFinished";

    private Game gameEntry;

    String title = null;
    String currentSystem = null;
    int priority;
    int ownership;
    String borrowedFrom2;
    int dateFinishedYear;
    int dateFinishedMonth;
    int dateFinishedDay;
    String dateFinishedText;

    String review;

    Date purchaseDate;

    String genre2;
    String customGenre;
    String developer2;
    String publisher2;
    String gameSystemHint;

    k0<Comment> commentRealmList;
    k0<TodoItem> toDoRealmList;

    ThemeSettings darkTheme;
    ThemeSettings lightTheme;

    // Dialog Fragment for TO-DO LIST //
    public static class ToDoListDialogFragment extends AppCompatDialogFragment {

        ArrayList<TodoItem> toDoList;

        // Settings to set Toolbar Material Dialog Color
        UserSettings settings;
        ThemeSettings darkTheme;
        ThemeSettings lightTheme;
        ThemeSettings customTheme;
        int themeIndex;

        private String customThemeColor;


        private String darkThemeColor;

        private String lightThemeColor;


        private String darkThemeBackground;

        private String lightThemeBackground;


        @BindView(R.id.todolist_relativeLayout) RelativeLayout toDoListInnerRelativeLayout;
        @BindView(R.id.todolist_emptyView) RelativeLayout toDoListEmptyView;
        @BindView(R.id.todo_Toolbar) Toolbar toDoListToolbar;
        @BindView(R.id.todolist_recyclerView) RecyclerView toDoRecyclerView;

        @BindView(R.id.todolist_vectorMaster_emptyView)
        VectorMasterView toDoListEmptyImage;
        @BindView(R.id.todolist_empty_tv_title) TextView toDoListEmptyViewNoProgressText;
        @BindView(R.id.todolist_empty_tv_status)TextView toDoListEmptyViewHintText;

        TodoAdapter.TodoClickListener adapterCallback;
        private TodoAdapter toDoAdapter;

        /**
         * This does nothing below Android Q, where EditText has no text-cursor drawable API. It
         * also returns early when the view has no cursor drawable.
         */
        public void setCursorColor(EditText view, String hexColor) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Drawable mCursorDrawable = view.getTextCursorDrawable();
                if (mCursorDrawable == null) {
                    return;
                }
                // SRC_IN keeps the cursor's shape and replaces its pixels with the given color.
                // hexColor must be parseable by Color.parseColor or this throws.
                mCursorDrawable.setColorFilter(new BlendModeColorFilter(Color.parseColor(hexColor), BlendMode.SRC_IN));
                view.setTextCursorDrawable(mCursorDrawable);
            }
        }

        public void applyFinishedEmptyBackground() {
            toDoListEmptyImage.d("background").k(Color.parseColor(getFinishedColor()));
        }

        public void applyPlayingEmptyBackground() {
            toDoListEmptyImage.d("background").k(Color.parseColor(getPlayingColor()));
        }

        Realm realm;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fullscreen_dialog_todolist, container, false);
            ButterKnife.bind(this, rootView);

            toDoListToolbar.setTitle("To-Do List");

            // The theme rows are looked up by their ThemeName values "darkTheme", "lightTheme" and
            // "customTheme". The getters used later depend on all three rows and the UserSettings
            // row existing.
            realm = Realm.getDefaultInstance();
            settings = realm.where(UserSettings.class).w();
            RealmQuery<ThemeSettings> darkQuery = realm.where(ThemeSettings.class);
            darkQuery.c("ThemeName", "darkTheme");
            darkTheme = darkQuery.w();

            RealmQuery<ThemeSettings> lightQuery = realm.where(ThemeSettings.class);
            lightQuery.c("ThemeName", "lightTheme");
            lightTheme = lightQuery.w();

            RealmQuery<ThemeSettings> customQuery = realm.where(ThemeSettings.class);
            customQuery.c("ThemeName", "customTheme");
            customTheme = customQuery.w();

            // The theme index is read before the load and apply calls.
            themeIndex = settings.getThemeInt();

            loadPrimarySettings();
            loadSecondarySettings();
            loadThemeSettings();
            applyThemeColors();


            // Set up the action bar.
            toDoListToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("AddGAme toDoListToolbar back onClicked");
                    R().onBackPressed();
                    g2();
                }
            });

            // Play status 1 is backlog, 2 is playing and 3 is finished. For any other value no
            // empty-view background, dialog color or cursor color is applied. It is final because
            // the menu listener and dialog callbacks capture it.
            final int playStatus = W().getInt("addGamePlayStatusInt");

            if (playStatus == 1){
                applyBacklogEmptyBackground();
            } else if (playStatus == 2) {
                applyPlayingEmptyBackground();

            }else if (playStatus == 3){

                applyFinishedEmptyBackground();
            }

            toDoListToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    switch (item.getItemId()){
                        case R.id.progress_notes_options_add:

                            //launch dialog

                            int text_cursor_color = 0;

                            // This holds a color resource id. It stays 0 if playStatus is outside
                            // 1 to 3.
                            if (playStatus == 1){
                                text_cursor_color = R.color.colorProgressBacklog;
                            } else if (playStatus == 2){
                                text_cursor_color = R.color.colorProgressPlaying;

                            }else if (playStatus == 3){
                                text_cursor_color = R.color.colorProgressFinished;

                            }

                            d.a.a.f_2.d_2 materialDialogBuilder =
                                    new d.a.a.f_2.d_2(Y())

                                            .a0(R.string.add_todo)
                                            .X("Add")
                                            .j(false)
                                            .L("Cancel")
                                            .x(null, null, new d.a.a.f_2.g_2() {
                                                @Override
                                                public void a(d.a.a.f_2 dialog, CharSequence input) {
                                                    String toDoText = input.toString();
                                                    // Each new to-do is stamped with the time the Add
                                                    // button was pressed, not the time the dialog
                                                    // opened.
                                                    Date dateAdded = Calendar.getInstance().getTime();

                                                    TodoItem newTodoItem = new TodoItem();
                                                    newTodoItem.setText(toDoText);
                                                    // New to-dos always start unchecked.
                                                    newTodoItem.setChecked(false);
                                                    newTodoItem.setDateAdded(dateAdded);

                                                    ((EditGameActivity) R()).addExtraItem(newTodoItem);
                                                    ((EditGameActivity) R()).refreshToDoList();

                                                    if (toDoList.isEmpty()) {

                                                        toDoListEmptyImage.setVisibility(View.VISIBLE);
                                                        toDoListEmptyView.setVisibility(View.VISIBLE);
                                                        toDoListEmptyViewNoProgressText.setVisibility(View.VISIBLE);
                                                        toDoListEmptyViewHintText.setVisibility(View.VISIBLE);

                                                        toDoListInnerRelativeLayout.setVisibility(View.GONE);
                                                        toDoRecyclerView.setVisibility(View.GONE);

                                                    } else {

                                                        toDoListEmptyImage.setVisibility(View.GONE);
                                                        toDoListEmptyView.setVisibility(View.GONE);
                                                        toDoListEmptyViewNoProgressText.setVisibility(View.GONE);
                                                        toDoListEmptyViewHintText.setVisibility(View.GONE);

                                                        toDoListInnerRelativeLayout.setVisibility(View.VISIBLE);
                                                        toDoRecyclerView.setVisibility(View.VISIBLE);

                                                    }

                                                    toDoRecyclerView.getAdapter().s(0);
                                                    toDoRecyclerView.getAdapter().q();
                                                }
                                            })

                                            .f(text_cursor_color)
                                            .d0(R.color.colorWhite)
                                            .V(R.color.colorWhite)
                                            .q(R.color.colorWhite);

                            if (playStatus == 1){
                                materialDialogBuilder
                                        .e(Color.parseColor(getBacklogColor()))
                                        .c0(Color.parseColor(getBacklogTextColor()))
                                        .T(Color.parseColor(getBacklogTextColor()))
                                        .I(Color.parseColor(getBacklogTextColor()))
                                        .p(Color.parseColor(getBacklogTextColor()))
                                        .f0(Color.parseColor(getBacklogTextColor()));
                            } else if (playStatus == 2){
                                materialDialogBuilder
                                        .e(Color.parseColor(getPlayingColor()))
                                        .c0(Color.parseColor(getPlayingTextColor()))
                                        .T(Color.parseColor(getPlayingTextColor()))
                                        .I(Color.parseColor(getPlayingTextColor()))
                                        .p(Color.parseColor(getPlayingTextColor()))
                                        .f0(Color.parseColor(getPlayingTextColor()));


                            }else if (playStatus == 3){
                                materialDialogBuilder
                                        .e(Color.parseColor(getFinishedColor()))
                                        .c0(Color.parseColor(getFinishedTextColor()))
                                        .T(Color.parseColor(getFinishedTextColor()))
                                        .I(Color.parseColor(getFinishedTextColor()))
                                        .p(Color.parseColor(getFinishedTextColor()))
                                        .f0(Color.parseColor(getFinishedTextColor()));
                            }

                            d.a.a.f_2 materialDialog = materialDialogBuilder.g();

                            materialDialog.f(d.a.a.b_2.POSITIVE);

                            // CURSOR COLOR CHANGE
                            EditText inputEditText = materialDialog.j();
                            // setCursorColor repeats this version check. Below Q the cursor keeps
                            // its default color whatever the play status.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                if (playStatus == 1){
                                    setCursorColor(inputEditText, getBacklogTextColor());
                                } else if (playStatus == 2){
                                    setCursorColor(inputEditText, getPlayingTextColor());
                                }else if (playStatus == 3){
                                    setCursorColor(inputEditText, getFinishedTextColor());
                                }
                            }

                            inputEditText.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // The Add button follows the text on each change and is
                                    // enabled only when isBlank returns false for the current
                                    // input.
                                    boolean enableButton = !isBlank(s.toString());
                                    materialDialog.f(d.a.a.b_2.POSITIVE).setEnabled(enableButton); // only enable if name is at least one character
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                            // Multi-line input together with the IME flag below lets Enter insert
                            // line breaks instead of submitting, so a to-do can span several
                            // lines.
                            inputEditText.setSingleLine(false);
                            inputEditText.setImeOptions(1073741824); // IME_FLAG_NO_ENTER_ACTION

                            materialDialog.show();

                            return true;
                    }

                    return false;
                }


            });

            toDoListToolbar.x(R.menu.progress_note_dialog_options_menu);

            T1(true);


            // The add icon is built from a vector resource so that its "addIconPath" path can be
            // recolored per theme before it goes on the menu item.
            com.sdsmdg.harjot.vectormaster.c_2
                    vectorMasterDrawable = new com.sdsmdg.harjot.vectormaster.c_2(Y(), R.xml.ic_add_box_white);

            com.sdsmdg.harjot.vectormaster.e.c_2
                    addIconPath = vectorMasterDrawable.d("addIconPath");

            // Theme index 0 is dark, 1 is light and 2 is custom. Any other index leaves the add
            // icon in the vector's own color.
            if (themeIndex == 0 ) {
                addIconPath.k(Color.parseColor(darkThemeColor));
            }
            else if ( themeIndex == 1 ) {
                addIconPath.k(Color.parseColor(lightThemeColor));
            } else if ( themeIndex == 2 ) {
                addIconPath.k(Color.parseColor(customThemeColor));
            }

            toDoListToolbar.getMenu().findItem(R.id.progress_notes_options_add).setIcon(vectorMasterDrawable);

            // The inner background and the adapter use this value, not the playStatus argument.
            // The two can differ if they come from different sources.
            int playStatusInt = ((EditGameActivity) R()).getRegion();
            if (playStatusInt ==1) {
                toDoListInnerRelativeLayout.setBackground(createBacklogBackground());

            } else if (playStatusInt ==2) {
                toDoListInnerRelativeLayout.setBackground(createPlayingBackground());

            } else if (playStatusInt ==3) {
                toDoListInnerRelativeLayout.setBackground(createFinishedBackground());

            }

            // Get Review data from arguments bundle
            W().getInt("titleReview");

            // Get Todo List from arguments bundle
            toDoList = (ArrayList<TodoItem>) W().getSerializable("toDoList");

            LinearLayoutManager layoutManager = new LinearLayoutManager(R());
            layoutManager.I2(false);
            layoutManager.J2(false);


            // The menu callback receives the same play status as the adapter, so item menus match
            // the list colors.
            adapterCallback = new ToDoItemMoreMenuListener(this, playStatusInt);

            toDoAdapter =  new TodoAdapter(R(),
                    toDoList, adapterCallback, playStatusInt);
            toDoRecyclerView.setAdapter(toDoAdapter);

            toDoRecyclerView.setLayoutManager(layoutManager);
            // A null animator turns off item animations, so adapter notifications redraw rows
            // immediately.
            toDoRecyclerView.setItemAnimator(null);

            if (toDoList.isEmpty()) {
                toDoListInnerRelativeLayout.setVisibility(View.INVISIBLE);
                toDoListEmptyView.setVisibility(View.VISIBLE);
            } else {
                toDoListInnerRelativeLayout.setVisibility(View.VISIBLE);
                toDoListEmptyView.setVisibility(View.INVISIBLE);
            }


            return rootView;
        }


        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);

            // A window feature must be requested before the dialog's content is set. The fragment
            // attaches its view later, so the request has to be made here.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Back never reaches the cancel path, because the key listener below consumes it
            // first.
            dialog.setCancelable(true);

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    // Android delivers both the key-down and the key-up event of a single back
                    // press to this listener, so this branch runs once for each. Returning true
                    // consumes back, so it never reaches the default cancel handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        System.out.println("onCreateDialog loseFocusProgressNotes BACK PRESSED");
                        ((EditGameActivity) R()).clearCommentFocus();
                        System.out.println("onCreateDialog loseFocusProgressNotes");

                        g2();
                        return true;
                    }
                    return false;
                }
            });


            return dialog;
        }

        @Override
        public void onCancel(DialogInterface dialog) {


        }

        @Override
        public void onDismiss(DialogInterface dialog) {

        }

        /**
         * Each call opens and closes its own Realm instance, separate from the fragment's realm
         * field.
         */
        public GradientDrawable createBacklogBackground(){
            Realm realm = Realm.getDefaultInstance();

            try {
                UserSettings settings = realm.where(UserSettings.class).w();
                GradientDrawable Bgr = new GradientDrawable();
                String backgroundColor = settings.getBacklogBackgroundColor();

                Bgr.setShape(GradientDrawable.RECTANGLE);
                float radius = dpToPixels(4f);
                // GradientDrawable takes eight values, an x and a y radius for each of the four
                // corners. Using the same 4dp value eight times gives evenly rounded corners.
                Bgr.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                // Color.parseColor throws IllegalArgumentException if the stored string is not a
                // valid color, and the drawable is never returned in that case.
                Bgr.setColor(Color.parseColor(backgroundColor));
                return Bgr;

            }finally {
                // The color string is read and applied before the Realm closes. The returned
                // drawable holds no Realm-managed data, so it stays usable after close.
                if (realm != null) {
                    realm.close();
                }
            }
        }

        public GradientDrawable createFinishedBackground(){
            Realm realm = Realm.getDefaultInstance();

            try {
                UserSettings settings = realm.where(UserSettings.class).w();
                GradientDrawable Bgr = new GradientDrawable();
                String backgroundColor = settings.getFinishedBackgroundColor();

                Bgr.setShape(GradientDrawable.RECTANGLE);
                float radius = dpToPixels(4f);
                Bgr.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                Bgr.setColor(Color.parseColor(backgroundColor));
                return Bgr;

            }finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }

        public GradientDrawable createPlayingBackground(){
            Realm realm = Realm.getDefaultInstance();

            try {
                UserSettings settings = realm.where(UserSettings.class).w();
                GradientDrawable Bgr = new GradientDrawable();
                String backgroundColor = settings.getPlayingBackgroundColor();

                Bgr.setShape(GradientDrawable.RECTANGLE);
                float radius = dpToPixels(4f);
                Bgr.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                Bgr.setColor(Color.parseColor(backgroundColor));
                return Bgr;

            }finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }

        public String getBacklogColor(){

            String overlayColor = "";
            Realm realm = Realm.getDefaultInstance();

            try {
                UserSettings settings = realm.where(UserSettings.class).w();
                overlayColor = settings.getBacklogBackgroundColor();

            }finally {
                // Only the String is kept past this point. The UserSettings object must not leave
                // the try block, because its Realm instance is closed in finally.
                if (realm != null) {
                    realm.close();
                }
            }

            return overlayColor;
        }

    }

    /**
     * This is a date picker whose results are forwarded to the host activity's setDate,
     * onDateDialogNegativeClick and onDateDialogCancel.
     */
    public static class DatePickerFragment extends AppCompatDialogFragment
            implements DatePickerDialog.OnDateSetListener {

        /**
         * The title, year, month and day travel in the fragment arguments. Pass -1 for any date
         * field to default it to today.
         */
        public static DatePickerFragment newInstance(int title, int year, int month, int day) {
            DatePickerFragment frag = new DatePickerFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_TITLE, title);
            args.putInt(ARG_YEAR, year);
            args.putInt(ARG_MONTH, month);
            args.putInt(ARG_DAY, day);

            frag.S1(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            W().getInt(ARG_TITLE);
            int year = W().getInt(ARG_YEAR);
            int month = W().getInt(ARG_MONTH);
            int day = W().getInt(ARG_DAY);

            final Calendar c = Calendar.getInstance();

            // A value of -1 for year, month or day means "use today" for that field. Each field
            // falls back on its own, so a caller can fix the year and leave the rest at -1.
            if (year == -1) {
                year = c.get(Calendar.YEAR);
            }
            if (month == -1) {
                // Calendar.MONTH is zero-based, and DatePickerDialog expects the same range of 0
                // to 11. Callers must pass months in that form, not 1 to 12.
                month = c.get(Calendar.MONTH);
            }
            if (day == -1) {
                day = c.get(Calendar.DAY_OF_MONTH);
            }

            // create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(R(), R.style.DatePickerDialogTheme, this, year, month, day);


        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            System.out.println("CALENDAR onDateSet: " + year + " " + month + " " + day);
            ((EditGameActivity) R()).setDate(view.getYear(), view.getMonth(), view.getDayOfMonth());
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            System.out.println("IN CANCEL LISTENER OVERRIDE: DatePickerDialog CANCEL Click");

            ((EditGameActivity) R()).onDateDialogNegativeClick();
        }

        /**
         * Android follows a cancel with a dismiss. A cancelled picker therefore calls
         * onDateDialogNegativeClick and then onDateDialogCancel, and a picked date calls setDate
         * and then onDateDialogCancel.
         */
        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            System.out.println("IN Dismiss LISTENER OVERRIDE: DatePickerDialog Dismiss Click");
            ((EditGameActivity) R()).onDateDialogCancel();
        }
    }

    /**
     * This is a dialog fragment for a game's comments. It keeps toolbar, title, hint, icon and
     * background colors for each of the three themes.
     */
    public static class CommentDialogFragment extends AppCompatDialogFragment {

        ArrayList<Comment> comments;

        @BindView(R.id.comment_list_AppBarLayout)AppBarLayout commentListAppBarLayout;
        @BindView(R.id.comment_list_Toolbar) Toolbar commentListToolbar;

        @BindView(R.id.comment_list_inner_RelativeLayout)RelativeLayout commentListInnerRelativeLayout;
        @BindView(R.id.comment_list_relative_layout)RelativeLayout commentListRelativeLayout;

        @BindView(R.id.comment_list_RecyclerView) RecyclerView addCommentRecyclerView;

        @BindView(R.id.progressNotes_emptyView) RelativeLayout progressNotesEmptyView;
        @BindView(R.id.progressNotes_emptyView_vectorMaster) VectorMasterView progressNotesEmptyImage;
        @BindView(R.id.progressNotes_empty_tv_status)TextView progressNotesEmptyView_hintText;
        @BindView(R.id.progressNotes_empty_tv_title)TextView progressNotesEmptyView_noProgressText;

        private ProgressNoteAdapter adapter;

        Realm realm;

        ItemClickListener commentsAdapterHelper;

        ThemeSettings darkTheme;
        ThemeSettings lightTheme;
        ThemeSettings customTheme;
        int themeIndex;

        UserSettings userSettings;

        private String backgroundColorTheme0;
        private String titleColorTheme0;
        private String hintColorTheme0;
        private String iconColorTheme0;
        private String toolbarColorTheme0;

        private String backgroundColorTheme1;
        private String titleColorTheme1;
        private String hintColorTheme1;
        private String iconColorTheme1;
        private String toolbarColorTheme1;

        private String backgroundColorTheme2;
        private String titleColorTheme2;
        private String hintColorTheme2;
        private String iconColorTheme2;
        private String toolbarColorTheme2;

        /**
         * Theme 0 colors come from darkTheme. darkTheme must be loaded before this runs, or the
         * first getter throws a NullPointerException.
         */
        private void loadThemeColors(){
            darkTheme.getThemeName();
            titleColorTheme0 = darkTheme.getToolbarTitle();
            darkTheme.getToolbarSubtitle();
            iconColorTheme0 = darkTheme.getToolbarIcon();
            toolbarColorTheme0 = darkTheme.getToolbarBackground();
            darkTheme.getToolbarStatusBar();
            darkTheme.getTabBarText();
            darkTheme.getTabBarBackground();
            backgroundColorTheme0 = darkTheme.getContentBackground();
            hintColorTheme0 = darkTheme.getContentHeader();

            darkTheme.isSearchViewDark();
            darkTheme.isEditTextDark();
            darkTheme.isPopupMenuDark();

            darkTheme.getDividerColor();

            darkTheme.getAddEditButtonColor();
            darkTheme.getAddEditButtonTextColor();

        }

    }
}
