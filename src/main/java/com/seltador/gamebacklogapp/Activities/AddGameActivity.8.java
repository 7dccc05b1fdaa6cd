package com.seltador.gamebacklogapp.Activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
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
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.ItemClickListener;
import app.igdb.IgdbGame;
import app.model.Comment;
import app.model.ThemeSettings;
import app.model.TodoItem;
import app.model.UserSettings;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.seltador.gamebacklogapp.Adapters.ProgressNoteAdapter;
import com.seltador.gamebacklogapp.Adapters.TodoAdapter;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;
import com.sdsmdg.harjot.vectormaster.models.PathModel;

import io.realm.Realm;
import io.realm.RealmQuery;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddGameActivity extends AppCompatActivity{

    public List<IgdbGame> gameList;

    private boolean detailedSearch;

    private String currencyPrefix;
    private String purchasePrice;
    private String purchaseDiscount;
    private Date purchaseDate;
    private String purchasedFrom;

    int gameStatus;

    int monthValue;
    int dayValue;

    int progressValue;
    int difficultyValue = -1;
    int dateFinishedDay;

    String dateFinishedText;

    String reviewText;

    Date dateFinished;

    String genre;
    String customGenreText;
    String releaseYear;
    String developer;
    String publisher;

    String title = null;
    String gameId = null;

    String commentText;
    String commentText2;


    ArrayList<Comment> progressNotes;

    // theme customization
    private String customButtonColor;
    private String customCursorColor;
    private String customMenuItemColor;

    ThemeSettings darkThemeConfig;
    ThemeSettings defaultThemeSettings;

    Realm realm;

    // DIALOG METHODS

    public static class DatePickerFragment extends DialogFragment {

        /**
         * DatePickerDialog reports the month zero-based (0 = January); it is handed on to
         * setPurchaseDate unchanged.
         */
        private final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                ((AddGameActivity) R()).setPurchaseDate(year, month, day);
            }
        };

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int year = W().getInt("year");
            int month = W().getInt("month");
            int day = W().getInt("day");
            // The month read under "month" must already be zero-based, because DatePickerDialog
            // takes it that way.
            DatePickerDialog datePickerDialog = new DatePickerDialog(R(), R.style.DatePickerDialogTheme, dateSetListener, year, month, day);

            return datePickerDialog;

        }

    }

    public static class ToDoListDialogFragment extends AppCompatDialogFragment {

        @BindView(R.id.todolist_empty_image)
        VectorMasterView toDoListEmptyImage;

        @BindView(R.id.todolist_empty_relative_layout)
        RelativeLayout toDoListEmptyView;

        @BindView(R.id.todolist_empty_view_hint_text)
        TextView toDoListEmptyViewHintText;

        @BindView(R.id.todolist_empty_no_todo_text)
        TextView toDoListEmptyViewNoProgressText;

        @BindView(R.id.toolbar_todolist)
        Toolbar toDoListToolbar;

        @BindView(R.id.todolist_relative_layout)
        RelativeLayout toDoListInnerRelativeLayout;

        @BindView(R.id.todoRecyclerView)
        RecyclerView toDoRecyclerView;

        UserSettings settings;
        ThemeSettings backlogGame;
        ThemeSettings lightTheme;
        ThemeSettings completedGame;

        int playStatus;

        ArrayList<TodoItem> toDoList;

        private TodoAdapter todoAdapter;
        TodoAdapter.TodoClickListener adapterListener;

        Realm realm;

        private String backlogIconColor;
        private String backlogBackColor;
        private String playingHintColor;
        private String playingBackColor;
        private String completedBackColor;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key, so the dialog's default cancel
                    // handling does not run. Closing is left to the code in this branch.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        System.out.println("onCreateDialog loseFocusProgressNotes BACK PRESSED");
                        ((AddGameActivity) R()).clearEmptyProgressNotes();
                        System.out.println("onCreateDialog loseFocusProgressNotes");
                        g2();
                        return true;
                    } else {
                        // Other keys return false so the dialog keeps its normal handling for
                        // them.
                        return false;
                    }
                }
            });


            return dialog;

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View v = inflater.inflate(R.layout.fullscreen_dialog_todolist, container, false);

            ButterKnife.bind(this, v);

            toDoListToolbar.setTitle("To-Do List");

            realm = Realm.getDefaultInstance();

            settings = realm.where(UserSettings.class).w();

            RealmQuery<ThemeSettings> backlogGameQuery = realm.where(ThemeSettings.class);
            backlogGameQuery.c("ThemeName", "darkTheme");
            backlogGame = backlogGameQuery.w();


            RealmQuery<ThemeSettings> completedGameQuery = realm.where(ThemeSettings.class);
            completedGameQuery.c("ThemeName", "lightTheme");
            lightTheme = completedGameQuery.w();

            RealmQuery<ThemeSettings> lightThemeQuery = realm.where(ThemeSettings.class);
            lightThemeQuery.c("ThemeName", "customTheme");
            completedGame = lightThemeQuery.w();

            playStatus = settings.getPlayStatus();

            applyPlayingThemeColors();
            applyCompletedThemeColors();

            applyBacklogThemeColors();

            applyToolbarTheme();

            toDoListToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("AddGAme toDoListToolbar back onClicked");
                    R().onBackPressed();
                    g2();
                }
            });

            // addStatus uses the scale 1 = backlog, 2 = playing, 3 = completed. Any other value
            // leaves the background, the add-dialog colors and the cursor tint at their defaults.
            final int addStatus = W().getInt("addGamePlayStatusInt");

            if(addStatus == 1) {
                applyBacklogBackground();
            }
            else if(addStatus == 2) {
                applyPlayingBackground();
            }
            else if(addStatus == 3) {
                applyCompletedBackground();
            }

            toDoListToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(final MenuItem item) {
                    if (item.getItemId() == R.id.progress_notes_options_add) {

                        int determineColors;

                        if(addStatus == 1) {
                            determineColors = R.color.colorProgressBacklog;
                        } else if(addStatus == 2) {
                            determineColors = R.color.colorProgressPlaying;
                        } else if(addStatus == 3) {
                            determineColors = R.color.colorProgressFinished;
                        } else {
                            // 0 is used when addStatus is outside 1-3.
                            determineColors = 0;
                        }

                        d.a.a.f_2.d_2 dialogBuilder = new d.a.a.f_2.d_2(Y());
                        dialogBuilder.a0(R.string.add_todo);
                        dialogBuilder.X("Add");
                        dialogBuilder.j(false);

                        dialogBuilder.L("Cancel");

                        dialogBuilder.x(null, null, new d.a.a.f_2.g_2() {
                            @Override
                            public void a(d.a.a.f_2 dialog, CharSequence input) {

                                String input_converted = input.toString();
                                // The item is stamped with the time the input is confirmed, not
                                // when the dialog was opened.
                                Date date = Calendar.getInstance().getTime();

                                TodoItem todoItem = new TodoItem();
                                todoItem.setText(input_converted);
                                todoItem.setChecked(false);
                                todoItem.setDateAdded(date);

                                ((AddGameActivity) R()).addReviewItem(todoItem);
                                ((AddGameActivity) R()).showLastToDoText();

                                // The empty and list views are switched as a pair, so exactly one
                                // of them is shown. GONE is used here so the hidden one takes no
                                // space.
                                if(toDoList.isEmpty()) {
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
                        });

                        dialogBuilder.f(determineColors);
                        dialogBuilder.d0(R.color.colorWhite);
                        dialogBuilder.V(R.color.colorWhite);
                        dialogBuilder.q(R.color.colorWhite);

                        // Each status uses its own pair of colors: one for the first builder call
                        // and one for the rest. These colors go through Color.parseColor, which
                        // throws IllegalArgumentException if a stored color string is not a
                        // recognised format.
                        if(addStatus == 1) {
                            dialogBuilder.e(Color.parseColor(getDarkThemeColor()));
                            dialogBuilder.c0(Color.parseColor(getBacklogColor()));
                            dialogBuilder.T(Color.parseColor(getBacklogColor()));
                            dialogBuilder.I(Color.parseColor(getBacklogColor()));
                            dialogBuilder.p(Color.parseColor(getBacklogColor()));
                            dialogBuilder.f0(Color.parseColor(getBacklogColor()));
                        }
                        else if(addStatus == 2) {
                            dialogBuilder.e(Color.parseColor(getPlayingBackColor()));
                            dialogBuilder.c0(Color.parseColor(getPlayingColor()));
                            dialogBuilder.T(Color.parseColor(getPlayingColor()));
                            dialogBuilder.I(Color.parseColor(getPlayingColor()));
                            dialogBuilder.p(Color.parseColor(getPlayingColor()));
                            dialogBuilder.f0(Color.parseColor(getPlayingColor()));
                        }
                        else if(addStatus == 3) {
                            dialogBuilder.e(Color.parseColor(getCompletedColor()));
                            dialogBuilder.c0(Color.parseColor(getCompletedBackColor()));
                            dialogBuilder.T(Color.parseColor(getCompletedBackColor()));
                            dialogBuilder.I(Color.parseColor(getCompletedBackColor()));
                            dialogBuilder.p(Color.parseColor(getCompletedBackColor()));
                            dialogBuilder.f0(Color.parseColor(getCompletedBackColor()));
                        }

                        final d.a.a.f_2 dialog = dialogBuilder.g();

                        // The cursor tint is applied only on API 29 (Q) and later; earlier
                        // versions keep the default cursor.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {

                            if(addStatus == 1) {
                                applyCursorColor(dialog.j(), getBacklogColor());
                            }
                            else if(addStatus == 2) {
                                applyCursorColor(dialog.j(), getPlayingColor());
                            }
                            else if(addStatus == 3) {
                                applyCursorColor(dialog.j(), getCompletedBackColor());
                            }

                        }

                        dialog.f(d.a.a.b_2.POSITIVE);
                        EditText dialogText = dialog.j();


                        dialogText.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                            // Disable positive button if EditText is empty:
                            // Realtime update of button state as characters are inserted and deleted.
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                dialog.f(d.a.a.b_2.POSITIVE).setEnabled(!isBlank(s.toString()));
                            }

                            @Override
                            public void afterTextChanged(Editable s) {}

                        });

                        // Set to receive text in multiple lines and show the Enter key as the Done (checkmark) key on keyboard.
                        // The Multiline property means that when you hit Done, it will not insert a new line at the cursor position when hit Done.
                        dialogText.setSingleLine(false);
                        // IME_FLAG_NO_ENTER_ACTION keeps the Enter key from triggering the editor
                        // action, so the keyboard action does not submit the input.
                        dialogText.setImeOptions(android.view.inputmethod.EditorInfo.IME_FLAG_NO_ENTER_ACTION);



                        dialog.show();


                        return true;
                    }

                    return false;
                }
            });

            toDoListToolbar.x(R.menu.progress_note_dialog_options_menu);

            T1(true);

            VectorMasterDrawable drawable = new VectorMasterDrawable(Y(),
                    R.xml.ic_add_box_white);

            PathModel addIconPath = drawable.d("addIconPath");

            // playStatus uses a different scale from addStatus: 0, 1 and 2 pick the icon tint
            // here. Any other value leaves the icon untinted.
            if(playStatus == 0) {
                addIconPath.k(Color.parseColor(backlogBackColor));
            } else if(playStatus == 1) {
                addIconPath.k(Color.parseColor(backlogIconColor));
            } else if(playStatus == 2) {
                addIconPath.k(Color.parseColor(completedBackColor));
            }

            Menu menu = toDoListToolbar.getMenu();
            MenuItem itemAdd = menu.findItem(R.id.progress_notes_options_add);
            itemAdd.setIcon(drawable);


            // The theme choice scale is 1 = dark, 2 = custom, 3 = light. Other values keep the
            // layout's own background. The same value is handed to the click listener and the
            // adapter so rows match the background.
            int theme_choice = ((AddGameActivity) R()).getSelectedPosition();

            // Each create method reads a different UserSettings color: dark uses the backlog
            // background, custom the playing background, and light the finished background.
            if (theme_choice == 1) {
                toDoListInnerRelativeLayout.setBackground(createDarkThemeBackground());
            } else if (theme_choice == 2) {
                toDoListInnerRelativeLayout.setBackground(createCustomThemeBackground());
            } else if (theme_choice == 3) {
                toDoListInnerRelativeLayout.setBackground(createLightThemeBackground());
            }

            int titleReview = W().getInt("titleReview");
            toDoList = ( ArrayList<TodoItem>) W().getSerializable("toDoList");
            LinearLayoutManager layoutManager = new LinearLayoutManager(R());
            layoutManager.I2(false);
            layoutManager.J2(false);

            adapterListener = new ToDoItemClickListener(this, theme_choice);
            todoAdapter = new TodoAdapter(R(),
                    toDoList, adapterListener, theme_choice);

            toDoRecyclerView.setAdapter(todoAdapter);
            toDoRecyclerView.setLayoutManager(layoutManager);
            // With no item animator, inserts and changes redraw at once, without animating.
            toDoRecyclerView.setItemAnimator(null);

            // INVISIBLE, unlike GONE in the add callback, keeps the hidden view's space in the
            // layout.
            if(toDoList.isEmpty()) {
                toDoListInnerRelativeLayout.setVisibility(View.INVISIBLE);
                toDoListEmptyView.setVisibility(View.VISIBLE);

            } else {
                toDoListInnerRelativeLayout.setVisibility(View.VISIBLE);
                toDoListEmptyView.setVisibility(View.INVISIBLE);
            }

            return v;

        }

        @Override
        public void onCancel(DialogInterface dialog) {
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
        }


        /**
         * Opens its own Realm instance and closes it in finally, even when parsing throws. Only
         * the parsed int color is kept in the returned drawable, so nothing read from Realm is
         * used after the close.
         */
        public GradientDrawable createDarkThemeBackground()
        {
            Realm realm = Realm.getDefaultInstance();

            try {
                GradientDrawable shape =  new GradientDrawable();

                RealmQuery<UserSettings> darkTheme = realm.where(UserSettings.class);
                final UserSettings result1 = darkTheme.w();

                String darkThemeColor;

                darkThemeColor = result1.getBacklogBackgroundColor();

                shape.setShape(GradientDrawable.RECTANGLE);
                // GradientDrawable takes eight radii, an x/y pair for each corner in the order
                // top-left, top-right, bottom-right, bottom-left. All eight are equal, so every
                // corner is rounded by 4dp.
                float radius = dpToPixels(4);
                shape.setCornerRadii(new float[] { radius, radius, radius, radius, radius, radius, radius, radius});
                // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a named color. Any other
                // stored string throws IllegalArgumentException out of this method.
                shape.setColor(Color.parseColor(darkThemeColor));

                return shape;
            } finally {
                if(realm != null) {
                    realm.close();
                }
            }
        }

        /**
         * Same steps as createDarkThemeBackground, but the color is the finished background from
         * UserSettings.
         */
        public GradientDrawable createLightThemeBackground()
        {
            Realm realm = Realm.getDefaultInstance();

            try {

                GradientDrawable shape =  new GradientDrawable();

                RealmQuery<UserSettings> lightTheme = realm.where(UserSettings.class);
                final UserSettings result1 = lightTheme.w();

                String lightThemeColor;

                lightThemeColor = result1.getFinishedBackgroundColor();

                shape.setShape(GradientDrawable.RECTANGLE);
                float radius = dpToPixels(4);
                shape.setCornerRadii(new float[] { radius, radius, radius, radius, radius, radius, radius, radius});
                shape.setColor(Color.parseColor(lightThemeColor));

                return shape;
            } finally {
                if(realm != null) {
                    realm.close();
                }
            }
        }

        /**
         * Same steps as createDarkThemeBackground, but the color is the playing background from
         * UserSettings.
         */
        public GradientDrawable createCustomThemeBackground()
        {
            Realm realm = Realm.getDefaultInstance();

            try {

                GradientDrawable shape =  new GradientDrawable();

                RealmQuery<UserSettings> customTheme = realm.where(UserSettings.class);
                final UserSettings result1 = customTheme.w();

                String customThemeColor;

                customThemeColor = result1.getPlayingBackgroundColor();

                shape.setShape(GradientDrawable.RECTANGLE);
                float radius = dpToPixels(4);
                shape.setCornerRadii(new float[] { radius, radius, radius, radius, radius, radius, radius, radius});
                shape.setColor(Color.parseColor(customThemeColor));

                return shape;
            } finally {
                if(realm != null) {
                    realm.close();
                }
            }
        }

        /**
         * Returns the backlog background color as a string. It has its own Realm instance, closed
         * in finally whether or not the read succeeds.
         */
        public String getDarkThemeColor() {
            String colorFromDarkTheme;

            Realm realm = Realm.getDefaultInstance();

            try {
                RealmQuery<UserSettings> customTheme = realm.where(UserSettings.class);
                final UserSettings result1 = customTheme.w();

                colorFromDarkTheme = result1.getBacklogBackgroundColor();

                return colorFromDarkTheme;
            } finally {
                if(realm != null) {
                    realm.close();
                }
            }
        }


    }

    public static class FinishedDatePickerFragment extends AppCompatDialogFragment implements DatePickerDialog.OnDateSetListener
    {
        /**
         * The four ints are stored under the keys that onCreateDialog reads back. Year, month and
         * day may each be -1 to open on today's date, and the month is zero-based.
         */
        public static FinishedDatePickerFragment newInstance(int title,int parentId, int parentId2, int parentId3) {
            FinishedDatePickerFragment frag = new FinishedDatePickerFragment();
            Bundle args = new Bundle();
            args.putInt("titleFinished", title);
            args.putInt("addGameYearFinished", parentId);
            args.putInt("addGameMonthFinished", parentId2);
            args.putInt("addGameDayFinished", parentId3);
            frag.S1(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = W().getInt("titleFinished");
            int yearFinished = W().getInt("addGameYearFinished");
            int monthFinished = W().getInt("addGameMonthFinished");
            int dayFinished = W().getInt("addGameDayFinished");

            // Fall back to the current date where no date was given
            final Calendar c = Calendar.getInstance();

            // The fallback to today's date applies to each field separately, so a date with only
            // the day set to -1 keeps its given year and month.
            if(yearFinished == -1) {
                yearFinished = c.get(Calendar.YEAR);
            }

            if(monthFinished == -1) {
                // Calendar.MONTH is zero-based (0 = January), the same scale DatePickerDialog
                // takes and reports, so no offset is applied.
                monthFinished = c.get(Calendar.MONTH);
            }

            if(dayFinished == -1) {
                dayFinished = c.get(Calendar.DAY_OF_MONTH);
            }

            DatePickerDialog datePickerDialog = new DatePickerDialog(R(), R.style.DatePickerDialogTheme, this, yearFinished, monthFinished, dayFinished);

            return datePickerDialog;

        }

        /**
         * DialogFragment calls onDismiss on every close, including after a date is set and after a
         * cancel. onDatePickerNegativeReset therefore runs in all of those cases, and after
         * onCancel when the dialog is cancelled.
         */
        @Override
        public void onDismiss(DialogInterface dialog) {

            super.onDismiss(dialog);

            System.out.println("IN Dismiss LISTENER OVERRIDE: DatePickerDialog Dismiss Click");
            ((AddGameActivity) R()).onDatePickerNegativeReset();

        }


        /**
         * This runs only when the dialog is cancelled (back key, touch outside), not when a date
         * is set, and always before onDismiss.
         */
        @Override
        public void onCancel(DialogInterface dialog) {

            super.onCancel(dialog);

            System.out.println("IN CANCEL LISTENER OVERRIDE: DatePickerDialog CANCEL Click");
            ((AddGameActivity) R()).onDatePickerNegativeClick();

        }

        /**
         * The view's getters give the same values as the year, month and day parameters. The month
         * is zero-based.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            System.out.println("CALENDAR onDateSet: " + year + " " + month + " " + day);

            ((AddGameActivity) R()).setDateFinished(view.getYear(), view.getMonth(), view.getDayOfMonth());
        }
    }


    public static class CommentDialogFragment extends AppCompatDialogFragment {

        @BindView(R.id.toolbar_comment_list)
        Toolbar commentListToolbar;

        @BindView(R.id.progress_notes_list_inner_relative_layout)
        RelativeLayout commentListRelativeLayout;

        @BindView(R.id.progress_notes_list_inner_relative_layout_two)
        RelativeLayout commentListInnerRelativeLayout;

        @BindView(R.id.progress_notes_empty_relative_layout)
        RelativeLayout progressNotesEmptyView;

        @BindView(R.id.progress_notes_empty_view_no_progress_text)
        TextView progressNotesEmptyView_noProgressText;

        @BindView(R.id.progress_notes_empty_view_hint_text)
        TextView progressNotesEmptyView_hintText;

        @BindView(R.id.progress_notes_list_addCommentRecyclerView)
        RecyclerView addCommentRecyclerView;

        @BindView(R.id.progress_notes_list_tool_bar_appbarlayout)
        AppBarLayout commentListAppBarLayout;

        @BindView(R.id.progress_notes_recyclerView_empty_image)
        VectorMasterView progressNotesEmptyImage;

        UserSettings settings;
        ThemeSettings darkTheme;
        ThemeSettings lightTheme;
        ThemeSettings customTheme;

        ArrayList<Comment> commentList;

        private ProgressNoteAdapter commentAdapter;
        ItemClickListener commentAdapterListener;

        int themeIndex;

        Realm realm;

        // theme customization
        private String darkBackgroundColor;
        private String darkAccentColor;

        private String lightPrimaryColor;

        private String customBackgroundColor;
        private String customAccentColor;

        private String customTitleColor;

        private String darkBackgroundColor2;

        private String darkTextColor;
        private String darkTextColor2;
        private String darkSecondaryTextColor;

        private String lightTextColor;
        private String lightSecondaryTextColor;
        private String lightToolbarColor;

        private String customTextColor;
        private String customToolbarColor;


        private void processDarkThemeColors() {

            darkTheme.getTextColor();
            darkBackgroundColor = darkTheme.getBackgroundColor();

            darkTheme.getToolbarColor();
            darkAccentColor = darkTheme.getAccentColor();
            darkBackgroundColor2 = darkTheme.getSecondaryBackgroundColor();

            darkTheme.getHintColor();
            darkTheme.getHintHackColor();
            darkTheme.getHintFocusColor();

            darkTextColor2 = darkTheme.getAlternateTextColor();
            darkSecondaryTextColor = darkTheme.getSecondaryTextColor();

            darkTheme.getLabelColor();
            darkTheme.getLineColor();
            darkTheme.getDividerColor();

            darkTheme.getScrollbarColor();

            darkTheme.getTitleFrameColor();
            darkTheme.getTitleTextColor();

        }

        private void processLightThemeColors() {

            lightTheme.getTextColor();
            lightPrimaryColor = lightTheme.getBackgroundColor();

            lightTheme.getToolbarColor();
            customAccentColor = lightTheme.getAccentColor();
            customTitleColor = lightTheme.getSecondaryBackgroundColor();

            lightTheme.getHintColor();
            lightTheme.getHintHackColor();
            lightTheme.getHintFocusColor();

            lightTextColor = lightTheme.getAlternateTextColor();
            lightSecondaryTextColor = lightTheme.getSecondaryTextColor();

            lightTheme.getLabelColor();
            lightTheme.getLineColor();
            lightTheme.getDividerColor();

            lightTheme.getScrollbarColor();

            lightTheme.getTitleFrameColor();
            lightTheme.getTitleTextColor();

        }

        // True for a non-null text made only of whitespace
        public static boolean isBlank(String text) {
            // Null counts as not blank. The empty string has no non-whitespace character, so it
            // counts as blank, and an input listener testing !isBlank disables the button for
            // empty input.
            if (text == null) {
                return false;
            } else {
                int length = text.length();
                for (int i = 0; i < length; i++) {
                    // Character.isWhitespace covers spaces, tabs and line breaks, so input made
                    // only of newlines also counts as blank.
                    if (!Character.isWhitespace(text.charAt(i))) {
                        return false;
                    }
                }
                return true;
            }
        }

        public static CommentDialogFragment newInstance(int title,  ArrayList<Comment> commentList, int statusInt) {
            CommentDialogFragment frag = new CommentDialogFragment();
            Bundle args = new Bundle();
            args.putInt("titleReview", title);
            args.putSerializable("commentList", commentList);
            args.putInt("addGamePlayStatusInt", statusInt);
            frag.S1(args);
            return frag;
        }


    }

}
