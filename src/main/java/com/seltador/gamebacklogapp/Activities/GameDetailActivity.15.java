package com.seltador.gamebacklogapp.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Explode;
import android.transition.Fade;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import b.g.k.i_2;
import b.g.k.v;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.Adapters.TodoAdapter;
import com.seltador.gamebacklogapp.R;

import d.a.a.b_2;
import d.a.a.f_2;
import d.a.a.f_2.d_2;
import d.a.a.f_2.g_2;
import app.contract.ItemClickListener;
import app.model.Achievement;
import app.model.Comment;
import app.model.Game;
import app.model.ThemeSettings;
import app.model.TodoItem;
import app.model.UserSettings;
import app.model.WebLink;

import io.realm.f0;
import io.realm.k0;
import j.b.a.a_2;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Detail screen for a single game. It shows the progress notes, to-do list, images and custom
 * groups, and colors its add dialogs by the game's play status.
 */
public class GameDetailActivity extends AppCompatActivity {

    /**
     * Checks whether input contains only whitespace. It is used to enable the Add button in the
     * input dialogs.
     */
    public static class BlankTextChecker extends androidx.appcompat.app.h_2 {
        // A null string is not treated as blank
        public static boolean isBlank(String str) {
            if (str == null) {
                return false;
            }

            final int len = str.length();
            // The index steps by Character.charCount so that characters outside the Basic
            // Multilingual Plane count as one code point, not two surrogate halves. An empty
            // string never enters the loop and is reported as blank.
            for (int cp, i = 0; i < len; i += Character.charCount(cp)) {
                cp = str.codePointAt(i);
                if (!Character.isWhitespace(cp)) {
                    return false;
                }
            }

            return true;
        }
    }

    //Theme settings
    boolean darkTheme;
    int themeMode;
    f0 realm;
    private UserSettings gameInfo;
    ThemeSettings achievementsStore;
    ThemeSettings lightThemeSetting;
    ThemeSettings customThemeSetting;

    //Views
    @BindView(R.id.activity_game_detail_cards_toolbar)
    Toolbar gameDetailToolbar;
    @BindView(R.id.activity_game_details_cards_progress_notes_add_game_button)
    ImageView gameDetailHeaderProgressNotesAddButton;
    @BindView(R.id.activity_game_details_cards_progress_notes_recyclerview)
    RecyclerView gameDetailProgressNotesRecyclerView;
    @BindView(R.id.activity_game_details_cards_to_do_recyclerview)
    RecyclerView gameDetailToDoRecycler;
    @BindView(R.id.activity_game_details_cards_to_do_empty_text)
    TextView gameDetailTodoEmptyText;
    @BindView(R.id.activity_game_details_cards_progress_notes_empty_text)
    TextView gameDetailProgressNotesEmptyTextView;
    @BindView(R.id.activity_game_details_cards_scrollview)
    NestedScrollView gameDetailScrollView;
    @BindView(R.id.activity_game_details_images_add_button)
    ImageView gameDetailImagesAddButton;
    @BindView(R.id.activity_game_details_cards_to_do_add_button)
    ImageView gameDetailToDoAddButton;
    @BindView(R.id.activity_game_details_cards_custom_groups_empty_text)
    TextView gameDetailCustomGroupsEmptyText;

    private Game game;
    private List<WebLink> imageList;
    private List<Achievement> achievementsList;
    ArrayList<Comment> progressNotes;
    private k0<Comment> achievements;
    private k0<TodoItem> customGroups;
    private Date dateAdded;

    private TodoAdapter toDoAdapter;
    private String gameId;

    private String gameDeveloper;
    private String gameDifficulty;
    private String developer;
    private String achievementDateText;
    private String goty;
    private int playStatus;
    private int colorText;
    private int selectedIndex;

    ItemClickListener discountFieldBoxes;
    ItemClickListener elapsedTimeHelper;

    ArrayList<TodoItem> customGroupList;
    private int difficulty;
    private int difficultyValue;
    private int dayValue;
    private boolean favorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail_cards3);
        ButterKnife.bind(this);
        a_2.b(this);
        new Fade();
        Explode explode = new Explode();
        getWindow().setEnterTransition(explode);

        // With overlap off, the enter and return transitions wait for the other activity's
        // transition to finish instead of running together with it.
        getWindow().setAllowEnterTransitionOverlap(false);
        getWindow().setAllowReturnTransitionOverlap(false);

        gameDetailScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // canScrollVertically(-1) is false only when the content is at the very top. There
                // the toolbar gets the zero dimension so it sits flat; anywhere else it takes the
                // toolbar elevation dimension.
                if (!gameDetailScrollView.canScrollVertically(-1)) {
                    v.s0(gameDetailToolbar, getResources().getDimension(R.dimen.cardRadiusZero));
                } else {
                    v.s0(gameDetailToolbar, getResources().getDimension(R.dimen.toolbar_elevation));
                }
            }
        });

        realm = f0.v0();
        // gameInfo is dereferenced right away, so a UserSettings record must already exist before
        // this screen opens.
        gameInfo = realm.B0(UserSettings.class).w();
        achievementsStore = realm.B0(ThemeSettings.class).c("ThemeName", "darkTheme").w();
        lightThemeSetting = realm.B0(ThemeSettings.class).c("ThemeName", "lightTheme").w();
        customThemeSetting = realm.B0(ThemeSettings.class).c("ThemeName", "customTheme").w();
        themeMode = gameInfo.getThemeInt();


        prepareTheme();
        prepareColors();
        prepareViews();

        // The message spans three lines, using embedded newlines.
        gameDetailCustomGroupsEmptyText.setText("You have no custom groups.\nTap the [+] button or\n[Add custom group] in toolbar options.");

        Intent intent = getIntent();
        // The extra key must match the one the launching screen sets. The toolbar setup below
        // calls game.getTitle(), so this id has to resolve to a stored game.
        gameId = intent.getStringExtra("idFromOnClick");
        game = getGameById(gameId);

        setupTimeTracker();

        a0(gameDetailToolbar);
        T().x(true);
        T().t(true);
        T().u(true);
        T().B(game.getTitle());
        T().z(game.getSystem());

        // 0 forces the dark popup and 1 forces the light one. 2 follows darkTheme. Any other value
        // leaves the toolbar's popup theme unchanged.
        switch(themeMode) {
            case 0:
                gameDetailToolbar.setPopupTheme(R.style.PopupThemeDark);
                gameDetailToolbar.invalidate();
                break;
            case 1:
                gameDetailToolbar.setPopupTheme(R.style.PopupThemeLight);
                gameDetailToolbar.invalidate();
                break;
            case 2:
                if (darkTheme) {
                    gameDetailToolbar.setPopupTheme(R.style.PopupThemeDark);
                } else {
                    gameDetailToolbar.setPopupTheme(R.style.PopupThemeLight);
                }
                gameDetailToolbar.invalidate();
                break;
        }

        invalidateOptionsMenu();

        imageList = new ArrayList<WebLink>();
        achievementsList = new ArrayList<Achievement>();

        loadGameInfo();

        gameInfo = realm.B0(UserSettings.class).w();

        setAllGameInfo();

        // achievements and customGroups are never assigned in onCreate itself, so the load calls
        // above must have set them by now, or isEmpty throws.
        if (achievements.isEmpty()) {
            gameDetailProgressNotesEmptyTextView.setVisibility(View.VISIBLE);
            gameDetailProgressNotesRecyclerView.setVisibility(View.GONE);
        } else {
            gameDetailProgressNotesEmptyTextView.setVisibility(View.GONE);
            gameDetailProgressNotesRecyclerView.setVisibility(View.VISIBLE);
        }

        if (customGroups.isEmpty()) {
            gameDetailTodoEmptyText.setVisibility(View.VISIBLE);
            gameDetailToDoRecycler.setVisibility(View.GONE);
        }
        else if (!customGroups.isEmpty()) {
            gameDetailTodoEmptyText.setVisibility(View.GONE);
            gameDetailToDoRecycler.setVisibility(View.VISIBLE);
        }

        applyThemeColors2();
        updateVisibility();

        gameDetailImagesAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageChooserDialog();
            }
        });

        // Opens the add-to-do dialog. On confirm, the new item is saved together with its creation
        // time, and the list replaces the empty-state text.
        gameDetailToDoAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int backLogColor = R.color.colorProgressBacklog;
                int playingColor = R.color.colorProgressPlaying;
                int finishedColor = R.color.colorProgressFinished;

                // playStatus picks the dialog palette: 1 is backlog, 2 is playing and 3 is
                // finished. Any other value leaves color at 0 and skips the themed colors and the
                // cursor tint.
                int currentTheme = playStatus;
                int color = 0;

                if (currentTheme == 1) {
                    color = backLogColor;
                } else if (currentTheme == 2) {
                    color = playingColor;
                } else if (currentTheme == 3) {
                    color = finishedColor;
                }

                d_2 builder = new d_2(GameDetailActivity.this)
                        .a0(R.string.add_todo)
                        .X("Add")
                        .L("Cancel")
                        .j(false)
                        .x(null, null, new g_2() {
                            @Override
                            public void a(f_2 dialog, CharSequence input) {
                                // A separate instance is opened just for this write and closed
                                // when the block exits. It does not touch the activity's own
                                // field, which is closed in onDestroy.
                                try (f0 realm = f0.v0()) {
                                    realm.t0(new f0.a_2() {
                                        @Override
                                        public void a(f0 realm) {
                                            String newItemText = input.toString();
                                            Date currentTime = Calendar.getInstance().getTime();

                                            TodoItem todoItem = new TodoItem();
                                            todoItem.setText(newItemText);
                                            todoItem.setDateAdded(currentTime);

                                            // New items go at the end of the list
                                            int insert = toDoAdapter.getItemCount();
                                            customGroupList.add(insert, todoItem);
                                            // customGroups is changed inside the write block
                                            // above, so that it is not modified outside a
                                            // transaction.
                                            customGroups.add(insert, todoItem);

                                            if(!customGroupList.isEmpty()) {
                                                gameDetailTodoEmptyText.setVisibility(View.GONE);
                                                gameDetailToDoRecycler.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                }
                            }
                        });

                builder.f(color);
                builder.d0(R.color.colorWhite);
                builder.V(R.color.colorWhite);
                builder.q(R.color.colorWhite);

                if (currentTheme == 1) {
                    // Color.parseColor throws IllegalArgumentException if the stored string is not
                    // a valid color such as "#RRGGBB", so every palette getter must return a
                    // parseable value.
                    builder.e(Color.parseColor(getBacklogBackgroundColor()));
                    builder.c0(Color.parseColor(getBacklogAccentColor()));
                    builder.T(Color.parseColor(getBacklogAccentColor()));
                    builder.I(Color.parseColor(getBacklogAccentColor()));
                    builder.p(Color.parseColor(getBacklogAccentColor()));
                    builder.f0(Color.parseColor(getBacklogAccentColor()));
                } else if (currentTheme == 2) {
                    builder.e(Color.parseColor(getPlayingBackgroundColor()));
                    builder.c0(Color.parseColor(getPlayingAccentColor()));
                    builder.T(Color.parseColor(getPlayingAccentColor()));
                    builder.I(Color.parseColor(getPlayingAccentColor()));
                    builder.p(Color.parseColor(getPlayingAccentColor()));
                    builder.f0(Color.parseColor(getPlayingAccentColor()));
                } else if (currentTheme == 3) {
                    builder.e(Color.parseColor(getFinishedBackgroundColor()));
                    builder.c0(Color.parseColor(getFinishedAccentColor()));
                    builder.T(Color.parseColor(getFinishedAccentColor()));
                    builder.I(Color.parseColor(getFinishedAccentColor()));
                    builder.p(Color.parseColor(getFinishedAccentColor()));
                    builder.f0(Color.parseColor(getFinishedAccentColor()));
                }

                final f_2 dialog = builder.g();
                EditText view = dialog.j();

                // The cursor is tinted only on Android 10 (API 29) and later. Older versions keep
                // the default cursor color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (currentTheme == 1) {
                        setCursorColor(view, getBacklogAccentColor());
                    } else if (currentTheme == 2) {
                        setCursorColor(view, getPlayingAccentColor());
                    } else if (currentTheme == 3){
                        setCursorColor(view, getFinishedAccentColor());
                    }
                }

                dialog.f(b_2.POSITIVE);

                final EditText inputField = dialog.j();
                inputField.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Runs on every edit. Input made only of whitespace, including spaces,
                        // tabs and newlines, disables Add, so blank entries cannot be submitted.
                        dialog.f(b_2.POSITIVE).setEnabled(!BlankTextChecker.isBlank(s.toString()));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Multi-line input with IME_FLAG_NO_ENTER_ACTION makes the Enter key insert a
                // newline instead of triggering an editor action.
                inputField.setSingleLine(false);
                inputField.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                dialog.show();
            }
        });

        // Opens the add-progress-note dialog, which uses the same palette rules as the to-do
        // dialog. Each note records the time it was confirmed.
        gameDetailHeaderProgressNotesAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int backLogColor = R.color.colorProgressBacklog;
                int playingColor = R.color.colorProgressPlaying;
                int finishedColor = R.color.colorProgressFinished;

                int currentTheme = playStatus;

                int color = 0;

                if (currentTheme == 1) {
                    color = backLogColor;
                } else if (currentTheme == 2) {
                    color = playingColor;
                } else if (currentTheme == 3) {
                    color = finishedColor;
                }

                d_2 builder = new d_2(GameDetailActivity.this)
                        .a0(R.string.add_progress_notes)
                        .X("Add")
                        .L("Cancel")
                        .j(false)
                        .x(null, null, new g_2() {
                            @Override
                            public void a(f_2 dialog, CharSequence input) {
                                String newItemText = input.toString();
                                Date currentTime = Calendar.getInstance().getTime();

                                Comment comment = new Comment();
                                comment.setCommentText(newItemText);
                                comment.setCommentDate(currentTime);

                                // progressNotes is appended to before the note is stored and the
                                // list is refreshed, so the visibility check below sees the new
                                // entry.
                                progressNotes.add(comment);

                                addToDoItem(comment);
                                refreshProgressNotes();

                                if (progressNotes.isEmpty()) {
                                    gameDetailProgressNotesRecyclerView.setVisibility(View.GONE);
                                    gameDetailProgressNotesEmptyTextView.setVisibility(View.VISIBLE);
                                } else {
                                    gameDetailProgressNotesRecyclerView.setVisibility(View.VISIBLE);
                                    gameDetailProgressNotesEmptyTextView.setVisibility(View.GONE);
                                }
                            }
                        });

                builder.f(color);
                builder.d0(R.color.colorWhite);
                builder.V(R.color.colorWhite);
                builder.q(R.color.colorWhite);

                if (currentTheme == 1) {
                    builder.e(Color.parseColor(getBacklogBackgroundColor()));
                    builder.c0(Color.parseColor(getBacklogAccentColor()));
                    builder.T(Color.parseColor(getBacklogAccentColor()));
                    builder.I(Color.parseColor(getBacklogAccentColor()));
                    builder.p(Color.parseColor(getBacklogAccentColor()));
                    builder.f0(Color.parseColor(getBacklogAccentColor()));
                } else if (currentTheme == 2) {
                    builder.e(Color.parseColor(getPlayingBackgroundColor()));
                    builder.c0(Color.parseColor(getPlayingAccentColor()));
                    builder.T(Color.parseColor(getPlayingAccentColor()));
                    builder.I(Color.parseColor(getPlayingAccentColor()));
                    builder.p(Color.parseColor(getPlayingAccentColor()));
                    builder.f0(Color.parseColor(getPlayingAccentColor()));
                } else if (currentTheme == 3) {
                    builder.e(Color.parseColor(getFinishedBackgroundColor()));
                    builder.c0(Color.parseColor(getFinishedAccentColor()));
                    builder.T(Color.parseColor(getFinishedAccentColor()));
                    builder.I(Color.parseColor(getFinishedAccentColor()));
                    builder.p(Color.parseColor(getFinishedAccentColor()));
                    builder.f0(Color.parseColor(getFinishedAccentColor()));
                }

                final f_2 dialog = builder.g();
                EditText view = dialog.j();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (currentTheme == 1) {
                        setCursorColor(view, getBacklogAccentColor());
                    } else if (currentTheme == 2) {
                        setCursorColor(view, getPlayingAccentColor());
                    } else if (currentTheme == 3){
                        setCursorColor(view, getFinishedAccentColor());
                    }
                }

                dialog.f(b_2.POSITIVE);

                final EditText inputField = dialog.j();
                inputField.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        dialog.f(b_2.POSITIVE).setEnabled(!BlankTextChecker.isBlank(s.toString()));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                inputField.setSingleLine(false);
                inputField.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                dialog.show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.detail_options_menu, menu);
        i_2.a(menu, true);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate. The listeners here use that instance's results,
        // so they must not run after this point.
        realm.close();
    }
}
