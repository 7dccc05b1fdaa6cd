package com.seltador.gamebacklogapp.Activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.ItemClickListener;
import app.igdb.IgdbGame;
import app.model.Comment;
import app.model.ThemeSettings;
import app.model.UserSettings;
import app.model.WebLink;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.seltador.gamebacklogapp.Adapters.ProgressNoteAdapter;
import com.seltador.gamebacklogapp.R;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;
import com.sdsmdg.harjot.vectormaster.models.PathModel;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.k0;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Screen for adding or editing a game. The nested fragment casts R() to AddGameActivity in several
 * callbacks, so it throws ClassCastException if shown from any other activity.
 */
public class AddGameActivity extends AppCompatActivity {
    int dateFinishedDay;

    String reviewText;
    String genre;
    String customGenreText;
    String releaseYear;
    String developer;
    String publisher;

    String commentText;
    String commentText2;

    Date purchaseDate;

    MaterialDialog currentDialog = null;

    private k0<WebLink> companyList;

    Realm realm;

    private boolean unsavedChanges;

    ThemeSettings defaultThemeSettings;

    ThemeSettings darkThemeConfig;

    private String gameTitle;
    private String gameCoverUrl;
    private d.m.a.a_2 imageLoader;
    public List<IgdbGame> searchResults;
    boolean editMode;
    private String platformName;
    private String summaryText;
    private String storedGameId;
    int dateFinishedMonth;
    int dateFinishedYear;
    int playStatus;
    int rating;
    String franchise;
    String gameMode;
    ArrayList<Comment> commentList;
    private String selectedPlatform;
    private String selectedGenre;
    private Date releaseDate;
    String coverPath = null;
    String thumbnailPath = null;
    int editPosition = -1;

    /**
     * Full-screen dialog that lists a game's progress notes and lets the user add one. Colours
     * come from the stored theme (themeIndex 0 dark, 1 light, 2 custom) and from the play status
     * in its Bundle (1, 2 or 3). Any other value leaves the layout's own colours.
     */
    public static class CommentDialogFragment extends AppCompatDialogFragment {
        ArrayList<Comment> commentList;

        @BindView
        Toolbar commentListToolbar;
        @BindView RecyclerView addCommentRecyclerView;
        @BindView RelativeLayout commentListInnerRelativeLayout;
        @BindView RelativeLayout progressNotesEmptyView;
        @BindView TextView progressNotesEmptyView_hintText;
        @BindView TextView progressNotesEmptyView_noProgressText;
        @BindView VectorMasterView progressNotesEmptyImage;
        @BindView RelativeLayout commentListRelativeLayout;

        private ProgressNoteAdapter commentAdapter;

        ItemClickListener commentAdapterListener;

        Realm realm;

        /**
         * Anchors the popup at the long-pressed row, aligned right. The click listener gets both
         * the row view and its position, so it acts on that note.
         */
        private void showNoteOptionsMenu(View view, int position) {
            PopupMenu popup;
            popup = new PopupMenu(R(), view, Gravity.RIGHT);
            popup.setOnMenuItemClickListener(new CommentMenuItemClickListener(this, view, position));
            popup.c(R.menu.progress_note_popup_menu);
            popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
                @Override
                public void onDismiss(PopupMenu menu) {

                }
            });
            popup.g();
        }

        /**
         * Uses the system display metrics, not the fragment's configuration. Example: 8dp at
         * density 2.0 gives 16px, and at 2.75 it gives 22px.
         */
        public static float dpToPx(float dp){
            return dp * Resources.getSystem().getDisplayMetrics().density;
        }

        int themeIndex;

        private String darkTitleColor;
        private String darkIconColor;
        private String darkToolbarColor;
        private String darkBackgroundColor;
        private String darkTextColor;

        private String lightTitleColor;
        private String lightIconColor;
        private String lightToolbarColor;
        private String lightBackgroundColor;
        private String lightTextColor;

        private String customTitleColor;
        private String customIconColor;
        private String customToolbarColor;
        private String customBackgroundColor;
        private String customTextColor;

        UserSettings settings;

        ThemeSettings darkTheme;
        ThemeSettings lightTheme;
        ThemeSettings customTheme;

        /**
         * Copies only the five custom-theme colours that applyThemeColors and the add icon read.
         * customTheme must already be queried, or this throws NullPointerException.
         */
        private void loadThemeConfigs() {

            customTheme.getStatusBarColor();
            customTitleColor = customTheme.getTitleColor();
            customTheme.getSubtitleColor();
            customIconColor = customTheme.getIconColor();
            customToolbarColor = customTheme.getToolbarColor();
            customTheme.getNavigationBarColor();
            customTheme.getPrimaryColor();
            customTheme.getAccentColor();
            customBackgroundColor = customTheme.getBackgroundColor();
            customTextColor = customTheme.getTextColor();
            customTheme.getHintColor();
            customTheme.getCardColor();
            customTheme.getDividerColor();
            customTheme.getButtonColor();
            customTheme.getFabColor();
            customTheme.getFabIconColor();
        }

        /**
         * Each of these colour getters opens its own default Realm and closes it in finally, so
         * none uses the fragment's realm field. Every call is a separate lookup, and a
         * UserSettings row must exist because the getter is called on the query result directly.
         */
        public String getFinishedBackgroundColor() {
            Realm realm = Realm.getDefaultInstance();
            try {
                return realm.where(UserSettings.class).w().getFinishedBackgroundColor();
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }

        public String getFinishedTextColor() {
            Realm realm = Realm.getDefaultInstance();
            try {
                return realm.where(UserSettings.class).w().getFinishedTextColor();
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }

        public String getFinishedAccentColor() {
            Realm realm = Realm.getDefaultInstance();
            try {
                return realm.where(UserSettings.class).w().getFinishedAccentColor();
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }


        public String getPlayingBackgroundColor() {
            Realm realm = Realm.getDefaultInstance();
            try {
                return realm.where(UserSettings.class).w().getPlayingBackgroundColor();
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }

        public String getPlayingTextColor() {
            Realm realm = Realm.getDefaultInstance();
            try {
                return realm.where(UserSettings.class).w().getPlayingTextColor();
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }

        public String getPlayingAccentColor() {
            Realm realm = Realm.getDefaultInstance();
            try {
                return realm.where(UserSettings.class).w().getPlayingAccentColor();
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }

        /**
         * Recolours the path named "background" in the empty-state image. The colour string must
         * be one Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB", or it throws
         * IllegalArgumentException.
         */
        public void applyBacklogBackground() {
            progressNotesEmptyImage.d("background")
                    .k(Color.parseColor(getDefaultColor()));
        }

        /**
         * Reading and setting the cursor drawable, and BlendModeColorFilter, all need API 29.
         * Older devices keep the default cursor, and a null drawable leaves nothing to tint.
         */
        public void tintCursor(EditText editText, String color) {
            if (Build.VERSION.SDK_INT >= 29) {
                Drawable buff = editText.getTextCursorDrawable();
                if (buff != null) {
                    BlendModeColorFilter buffFilter = new BlendModeColorFilter(Color.parseColor(color),
                            BlendMode.SRC_IN);
                    buff.setColorFilter(buffFilter);
                    // Setting the filtered drawable back is what makes the tint show in the field.
                    editText.setTextCursorDrawable(buff);
                }
            }
        }

        public void applyFinishedBackground() {
            progressNotesEmptyImage.d("background")
                    .k(Color.parseColor(getFinishedBackgroundColor()));
        }

        public void applyPlayingBackground() {
            progressNotesEmptyImage.d("background")
                    .k(Color.parseColor(getPlayingBackgroundColor()));
        }


        /**
         * Needs loadDarkThemeColors, loadLightThemeColors and loadThemeConfigs to have run first,
         * since a null colour string makes Color.parseColor throw. Each branch builds its own
         * arrow so only the chosen icon colour is applied.
         */
        private void applyThemeColors() {
            if (themeIndex == 0) {
                VectorMasterDrawable back_arrow = new VectorMasterDrawable(Y(),
                        R.xml.ic_arrow_back_white);
                back_arrow.d("back_arrow")
                        .k(Color.parseColor(darkIconColor));
                commentListToolbar.setNavigationIcon(back_arrow);
                commentListToolbar.setBackgroundColor(Color.parseColor(darkToolbarColor));
                commentListToolbar.setTitleTextColor(Color.parseColor(darkTitleColor));
                commentListRelativeLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                commentListInnerRelativeLayout.setBackgroundColor(Color.parseColor(darkBackgroundColor));
                progressNotesEmptyView_noProgressText.setTextColor(Color.parseColor(darkTextColor));
                progressNotesEmptyView_hintText.setTextColor(Color.parseColor(darkTextColor));
            }

            else if (themeIndex == 1) {
                VectorMasterDrawable back_arrow = new VectorMasterDrawable(Y(),
                        R.xml.ic_arrow_back_white);

                back_arrow.d("back_arrow")
                        .k(Color.parseColor(lightIconColor));
                commentListToolbar.setNavigationIcon(back_arrow);
                commentListToolbar.setBackgroundColor(Color.parseColor(lightToolbarColor));
                commentListToolbar.setTitleTextColor(Color.parseColor(lightTitleColor));
                commentListRelativeLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                commentListInnerRelativeLayout.setBackgroundColor(Color.parseColor(lightBackgroundColor));
                progressNotesEmptyView_noProgressText.setTextColor(Color.parseColor(lightTextColor));
                progressNotesEmptyView_hintText.setTextColor(Color.parseColor(lightTextColor));
            }

            else if (themeIndex == 2) {
                VectorMasterDrawable back_arrow = new VectorMasterDrawable(Y(),
                        R.xml.ic_arrow_back_white);

                back_arrow.d("back_arrow")
                        .k(Color.parseColor(customIconColor));
                commentListToolbar.setNavigationIcon(back_arrow);
                commentListToolbar.setBackgroundColor(Color.parseColor(customToolbarColor));
                commentListToolbar.setTitleTextColor(Color.parseColor(customTitleColor));
                commentListRelativeLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
                commentListInnerRelativeLayout.setBackgroundColor(Color.parseColor(customBackgroundColor));
                progressNotesEmptyView_noProgressText.setTextColor(Color.parseColor(customTextColor));
                progressNotesEmptyView_hintText.setTextColor(Color.parseColor(customTextColor));
            }
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.fullscreen_dialog_commentlist, container, false);
            // Must run before any bound view below is touched; until then the @BindView fields are
            // null.
            ButterKnife.bind(this, view);
            commentListToolbar.setTitle("Progress Notes");
            // settings and the three ThemeSettings rows are read through this instance, so they
            // are only usable while it stays open.
            realm = Realm.getDefaultInstance();

            settings = realm.where(UserSettings.class).w();

            RealmQuery<ThemeSettings> darkThemeQuery = realm.where(ThemeSettings.class);
            // Each theme row is looked up by its ThemeName value.
            darkThemeQuery.c("ThemeName", "darkTheme");
            darkTheme = darkThemeQuery.w();

            RealmQuery<ThemeSettings> lightThemeQuery = realm.where(ThemeSettings.class);
            lightThemeQuery.c("ThemeName", "lightTheme");
            lightTheme = lightThemeQuery.w();

            RealmQuery<ThemeSettings> customThemeQuery = realm.where(ThemeSettings.class);
            customThemeQuery.c("ThemeName", "customTheme");
            customTheme = customThemeQuery.w();

            // Read before the colour loaders and applyThemeColors, which branch on it.
            themeIndex = settings.getThemeInt();

            // Order matters: all three loaders fill the strings that applyThemeColors parses on
            // the next call.
            loadDarkThemeColors();
            loadLightThemeColors();
            loadThemeConfigs();

            applyThemeColors();

            commentListToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This path does not call clearEmptyProgressNotes, unlike the back key handler
                    // in onCreateDialog.
                    System.out.println("AddGAme CommentDialog onClicked");

                    R().onBackPressed();
                    g2();
                }
            });

            Bundle getData = W();
            // Bundle.getInt returns 0 for a missing key, which matches none of the 1 to 3
            // branches, so the empty-state image keeps its layout colour. The value is final so
            // the listeners below can capture it.
            final int playStatus = getData.getInt("addGamePlayStatusInt");

            if (playStatus == 1) {
                applyBacklogBackground();
            } else if (playStatus == 2) {
                applyPlayingBackground();
            } else if (playStatus == 3) {
                applyFinishedBackground();
            }

            commentListToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(final MenuItem item) {

                    switch (item.getItemId()) {
                        case R.id.progress_notes_options_add:

                            // Stays 0 when playStatus is outside 1 to 3.
                            int buttonId = 0;

                            if (playStatus == 1) {
                                buttonId = R.color.colorProgressBacklog;
                            } else if (playStatus == 2) {
                                buttonId = R.color.colorProgressPlaying;
                            } else if (playStatus == 3) {
                                buttonId = R.color.colorProgressFinished;
                            }

                            MaterialDialog.Builder addProgressNotesDialog = new MaterialDialog.Builder(Y());
                            addProgressNotesDialog.a0(R.string.add_progress_notes);
                            addProgressNotesDialog.X("Add");
                            addProgressNotesDialog.j(false);
                            addProgressNotesDialog.L("Cancel");

                            addProgressNotesDialog.input(null, null, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    // onInput runs only after this dialog is shown from the menu,
                                    // by which time commentList has been assigned further down in
                                    // onCreateView.
                                    String commentText = input.toString();
                                    Calendar cal1 = Calendar.getInstance();
                                    Date date = cal1.getTime();

                                    // Each note is stamped with the current time.
                                    Comment addedTag = new Comment();
                                    addedTag.setCommentText(commentText);
                                    addedTag.setCommentDate(date);
                                    ((AddGameActivity) CommentDialogFragment.this.R()).addTagItem(addedTag);
                                    ((AddGameActivity) R()).fillCommentFromLastGame();
                                    // Rechecked after adding so the first note swaps the empty
                                    // state for the list.
                                    if (commentList.isEmpty()) {
                                        commentListInnerRelativeLayout.setVisibility(View.INVISIBLE);
                                        progressNotesEmptyView.setVisibility(View.VISIBLE);
                                    } else {
                                        commentListInnerRelativeLayout.setVisibility(View.VISIBLE);
                                        progressNotesEmptyView.setVisibility(View.INVISIBLE);
                                    }
                                    addCommentRecyclerView.getAdapter().s(0);
                                    addCommentRecyclerView.getAdapter().q();
                                }
                            });
                            addProgressNotesDialog.f(buttonId);
                            addProgressNotesDialog.d0(R.color.colorWhite);
                            addProgressNotesDialog.V(R.color.colorWhite);
                            addProgressNotesDialog.q(R.color.colorWhite);
                            if (playStatus == 1) {
                                addProgressNotesDialog.e(Color.parseColor(getDefaultColor()));
                                addProgressNotesDialog.c0(Color.parseColor(getAccentColor()));
                                addProgressNotesDialog.T(Color.parseColor(getAccentColor()));
                                addProgressNotesDialog.I(Color.parseColor(getAccentColor()));
                                addProgressNotesDialog.p(Color.parseColor(getAccentColor()));
                                addProgressNotesDialog.f0(Color.parseColor(getAccentColor()));
                            }
                            else if (playStatus == 2) {
                                addProgressNotesDialog.e(Color.parseColor(getPlayingBackgroundColor()));
                                addProgressNotesDialog.c0(Color.parseColor(getPlayingAccentColor()));
                                addProgressNotesDialog.T(Color.parseColor(getPlayingAccentColor()));
                                addProgressNotesDialog.I(Color.parseColor(getPlayingAccentColor()));
                                addProgressNotesDialog.p(Color.parseColor(getPlayingAccentColor()));
                                addProgressNotesDialog.f0(Color.parseColor(getPlayingAccentColor()));

                            }
                            else if (playStatus == 3) {
                                addProgressNotesDialog.e(Color.parseColor(getFinishedBackgroundColor()));
                                addProgressNotesDialog.c0(Color.parseColor(getFinishedAccentColor()));
                                addProgressNotesDialog.T(Color.parseColor(getFinishedAccentColor()));
                                addProgressNotesDialog.I(Color.parseColor(getFinishedAccentColor()));
                                addProgressNotesDialog.p(Color.parseColor(getFinishedAccentColor()));
                                addProgressNotesDialog.f0(Color.parseColor(getFinishedAccentColor()));

                            }

                            final MaterialDialog dialog = addProgressNotesDialog.g();
                            // The cursor takes the same accent colour used for the dialog's
                            // buttons in each play status.
                            if (Build.VERSION.SDK_INT >= 29) {
                                if (playStatus == 1) {
                                    tintCursor(dialog.j(), getAccentColor());
                                } else if (playStatus == 2) {
                                    tintCursor(dialog.j(), getPlayingAccentColor());

                                } else if (playStatus == 3) {
                                    tintCursor(dialog.j(), getFinishedAccentColor());
                                }
                            }

                            dialog.getActionButton(DialogAction.POSITIVE);
                            EditText editText = dialog.j();
                            editText.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Re-evaluated on every edit, so Add stays disabled whenever
                                    // isBlank holds for the text.
                                    dialog.getActionButton(DialogAction.POSITIVE).setEnabled(!isBlank(s.toString()));
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                            editText.setSingleLine(false);
                            // 1 << 30 is 0x40000000, EditorInfo.IME_FLAG_NO_ENTER_ACTION. With
                            // single-line off, Enter inserts a newline instead of firing an editor
                            // action, so a note can span lines.
                            editText.setImeOptions(1 << 30);
                            dialog.show();
                            return true;

                        default:

                    }
                    // Unhandled items return false so the toolbar passes them on.
                    return false;
                }
            });

            // The menu must be inflated here, before findItem below, or findItem returns null and
            // setIcon throws.
            commentListToolbar.x(R.menu.progress_note_dialog_options_menu);
            T1(true);
            VectorMasterDrawable addCommentIcon = new VectorMasterDrawable(Y(),
                    R.xml.ic_add_box_white);

            PathModel addIcon = addCommentIcon.d("addIconPath");
            if (themeIndex == 0) {
                addIcon.k(Color.parseColor(darkIconColor));
            } else if (themeIndex == 1) {
                addIcon.k(Color.parseColor(lightIconColor));
            } else if (themeIndex == 2) {
                addIcon.k(Color.parseColor(customIconColor));
            }

            MenuItem findAddItem = commentListToolbar.getMenu().findItem(R.id.progress_notes_options_add);
            findAddItem.setIcon(addCommentIcon);

            // Default divider colour: alpha 0x33 is 51 of 255, about 20% opaque white. It is kept
            // when the selected position is outside 1 to 3.
            int divColor = Color.parseColor("#33FFFFFF");

            int selectedPosition = ((AddGameActivity) R()).getSelectedPosition();

            if (selectedPosition == 1) {
                commentListInnerRelativeLayout.setBackground(createPrimaryDrawable());
                divColor = Color.parseColor(getAltColor());

            }

            else if (selectedPosition == 2) {
                commentListInnerRelativeLayout.setBackground(createTertiaryDrawable());
                divColor = Color.parseColor(getPlayingTextColor());
            }

            else if (selectedPosition == 3) {
                commentListInnerRelativeLayout.setBackground(createSecondaryDrawable());
                divColor = Color.parseColor(getFinishedTextColor());
            }


            Bundle extras = W();
            extras.getInt("titleReview");
            // The Bundle must hold an ArrayList<Comment> under "commentList". A missing key leaves
            // it null, and isEmpty below throws. The cast is unchecked.
            commentList = (ArrayList<Comment>) extras.getSerializable("commentList");
            LinearLayoutManager gridLayoutManager2 = new LinearLayoutManager(R());
            gridLayoutManager2.I2(true);
            gridLayoutManager2.J2(true);
            // Added after the colour branches so the divider uses the final divColor.
            addCommentRecyclerView.h(
                    new d.o.b.a_2(R())
                            .j(divColor)
                            .n(R.dimen.divider)
                            .p());

            commentAdapterListener = new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }

                @Override
                public boolean onItemLongClick(View view, int position) {
                    // Returning true consumes the long press so no click follows.
                    showNoteOptionsMenu(view, position);
                    return true;
                }
            };

            commentAdapter = new ProgressNoteAdapter(R(),
                    commentList, commentAdapterListener, playStatus);
            addCommentRecyclerView.setAdapter(commentAdapter);
            addCommentRecyclerView.setLayoutManager(gridLayoutManager2);

            progressNotesEmptyView = (RelativeLayout) view.findViewById(R.id.progressNotesEmptyView);

            // An empty list shows the hint view in place of the list.
            if (commentList.isEmpty()) {
                commentListInnerRelativeLayout.setVisibility(View.INVISIBLE);
                progressNotesEmptyView.setVisibility(View.VISIBLE);
            } else {
                commentListInnerRelativeLayout.setVisibility(View.VISIBLE);
                progressNotesEmptyView.setVisibility(View.INVISIBLE);
            }

            return view;

        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Dialog dialog = super.onCreateDialog(savedInstanceState);

            // A window feature has to be requested before the dialog gets its content, so it is
            // done here on the freshly created dialog.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back is consumed here by returning true, so empty notes are cleared before
                    // closing instead of the default back handling running.
                    if (keyCode == KeyEvent.KEYCODE_BACK)
                    {
                        System.out.println("onCreateDialog loseFocusProgressNotes BACK PRESSED");
                        ((AddGameActivity) R()).clearEmptyProgressNotes();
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

    }


}
