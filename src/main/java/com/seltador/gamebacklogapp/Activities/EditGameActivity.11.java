package com.seltador.gamebacklogapp.Activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.contract.ItemClickListener;
import app.model.Comment;
import app.model.Game;
import app.model.ThemeSettings;
import app.model.TodoItem;
import app.model.UserSettings;
import com.seltador.gamebacklogapp.Adapters.ProgressNoteAdapter;
import com.seltador.gamebacklogapp.R;

import io.realm.RealmQuery;
import io.realm.f0;
import io.realm.k0;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class EditGameActivity extends AppCompatActivity {

    String title = null;
    String releaseYearText;
    String customGenre;
    String dateFinishedText;

    ThemeSettings darkTheme, gameEntry;
    private d.m.a.a_2 colorPicker;

    //coloring
    private boolean isDarkTheme2;
    private String bottomButtonTextColor;

    private String cursorColorFirst;
    private String cursorColorSecond;

    private Date purchaseDate;
    String publisher2;
    Date releaseDate;
    int dateFinishedYear;
    int dateFinishedMonth;
    int dateFinishedDay;
    int priority;
    String genre2;
    int ownership;
    String borrowedFrom2;
    String review;

    k0<TodoItem> platformOptions;
    private String gameSystemHint;

    private String altColor;
    private String originalSystem = null;
    String currentSystem = null;


    //Progress Notes Dialog
    public static class CommentDialogFragment extends androidx.appcompat.app.h_2 {

        //themes coloring
        private String iconColorTheme0, iconColorTheme1, iconColorTheme2,
                backgroundColorTheme0, backgroundColorTheme1;

        ThemeSettings darkTheme, lightTheme, customTheme;
        UserSettings userSettings;
        int themeIndex;

        //interface
        ItemClickListener commentsAdapterHelper;
        private ProgressNoteAdapter adapter;
        ArrayList<Comment> comments;
        f0 realm;

        @BindView(R.id.commentListInnerRelativeLayout)
        RelativeLayout commentListInnerRelativeLayout;
        @BindView(R.id.commentList)
        RecyclerView addCommentRecyclerView;
        @BindView(R.id.commentListToolbar)
        Toolbar commentListToolbar;
        @BindView(R.id.progressNotesEmptyView)
        RelativeLayout progressNotesEmptyView;

        @Override
        public View P0(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            realm = f0.v0();
            View v = inflater.inflate(R.layout.fullscreen_dialog_commentlist, container, false);
            ButterKnife.b(this, v);

            //general initializers
            String editGameId;
            commentListToolbar.setTitle("Progress Notes");
            // a second instance is opened here; both are closed in Q0 and S0
            userSettings = (realm = f0.v0()).B0(UserSettings.class).w();
            RealmQuery<ThemeSettings> darkThemeQuery = realm.B0(ThemeSettings.class);
            darkThemeQuery.c("ThemeName", "darkTheme");
            darkTheme = darkThemeQuery.w();
            RealmQuery<ThemeSettings> lightThemeQuery = realm.B0(ThemeSettings.class);
            lightThemeQuery.c("ThemeName", "lightTheme");
            lightTheme = lightThemeQuery.w();
            RealmQuery<ThemeSettings> customThemeQuery = realm.B0(ThemeSettings.class);
            customThemeQuery.c("ThemeName", "customTheme");
            customTheme = customThemeQuery.w();
            // themeIndex selects which icon color is applied to the add icon below.
            themeIndex = userSettings.getThemeIndex();

            //theme colors
            loadThemeColors();
            loadPrimarySettings();
            loadSecondarySettings();
            applyThemeColors();

            //initial UI and set dialog
            commentListToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    R().onBackPressed();
                }
            });

            //Main Data
            editGameId = W().getString("commentId");
            RealmQuery<Game> gameQuery = realm.B0(Game.class);
            gameQuery.o("id", editGameId);
            Game gameToEdit = gameQuery.w();

            //Setup Interface
            int r = ((EditGameActivity)R()).getRegion();
            // Region 1, 2 and 3 pair with the backlog, playing and finished colors below. Any
            // other value leaves the layout's own background.
            if(r == 1){
                applyDefaultBackground();
            }else if(r == 2){
                applyDarkBackground();
            }else if(r == 3){
                applyBackgroundColor();
            }

            commentListToolbar.setOnMenuItemClickListener(new Toolbar.f_2() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {

                    // Only the add item is handled here. Returning false for anything else lets
                    // default menu handling continue.
                    if(menuItem.getItemId() == R.id.progress_notes_options_add) {
                        //region represents the section (3 possible) of the game
                        int accentColor;
                        // r is read once and never reassigned, so this listener and the adapter
                        // always see the region that was current when the view was created.
                        if(r == 1){
                            accentColor = R.color.colorProgressBacklog;
                        }else if(r == 2){
                            accentColor = R.color.colorProgressPlaying;
                        }else if(r == 3){
                            accentColor = R.color.colorProgressFinished;
                        }else{
                            // An unknown region gets accent 0 instead of one of the three progress
                            // colors.
                            accentColor = 0;
                        }

                        d.a.a.f_2.d_2 materialDialog = new d.a.a.f_2.d_2(Y());
                        materialDialog.a0(R.string.add_progress_notes);
                        materialDialog.X("Add");
                        materialDialog.j(false);
                        materialDialog.L("Cancel");

                        materialDialog.x(null, null, new d.a.a.f_2.g_2() {
                            @Override
                            public void a(d.a.a.f_2 dialog, CharSequence input) {
                                String commentInput = input.toString();

                                // The note's date is the device's current time when Add is
                                // pressed.
                                Date time = Calendar.getInstance().getTime();

                                Comment c = new Comment();
                                c.setCommentText(commentInput);
                                c.setCommentDate(time);
                                // The new note is appended locally and then added to the game.
                                // This keeps both lists in the same order, which removeComment
                                // depends on.
                                comments.add(c);

                                ((EditGameActivity) R()).addGameItem(c);
                                ((EditGameActivity) R()).updateProgressNotes();

                                if (comments.isEmpty()) {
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

                        materialDialog.f(accentColor);
                        materialDialog.d0(R.color.colorWhite);
                        materialDialog.V(R.color.colorWhite);
                        materialDialog.q(R.color.colorWhite);

                        final d.a.a.f_2 dialog;
                        if(r == 1){
                            // Color.parseColor throws IllegalArgumentException on a string it
                            // cannot read. Every stored theme color must be a "#RRGGBB",
                            // "#AARRGGBB" or named color.
                            materialDialog.e(Color.parseColor(getDarkThemeColor()));
                            materialDialog.c0(Color.parseColor(getCustomThemeColor()));
                            materialDialog.T(Color.parseColor(getCustomThemeColor()));
                            materialDialog.I(Color.parseColor(getCustomThemeColor()));
                            materialDialog.p(Color.parseColor(getCustomThemeColor()));
                            materialDialog.f0(Color.parseColor(getCustomThemeColor()));
                        }else if(r == 2){
                            materialDialog.e(Color.parseColor(getDarkBackgroundColor()));
                            materialDialog.c0(Color.parseColor(getHintColor()));
                            materialDialog.T(Color.parseColor(getHintColor()));
                            materialDialog.I(Color.parseColor(getHintColor()));
                            materialDialog.p(Color.parseColor(getHintColor()));
                            materialDialog.f0(Color.parseColor(getHintColor()));
                        }else if(r == 3){
                            materialDialog.e(Color.parseColor(getBackgroundColor()));
                            materialDialog.c0(Color.parseColor(getTitleColor()));
                            materialDialog.T(Color.parseColor(getTitleColor()));
                            materialDialog.I(Color.parseColor(getTitleColor()));
                            materialDialog.p(Color.parseColor(getTitleColor()));
                            materialDialog.f0(Color.parseColor(getTitleColor()));
                        }
                        dialog = materialDialog.g();
                        dialog.f(d.a.a.b_2.POSITIVE);
                        EditText editTextBox = dialog.j();

                        // Cursor tinting runs only on Android 10 (API 29) and newer. Older devices
                        // keep the default cursor color.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if(r == 1) {
                                tintCursor(editTextBox, getCustomThemeColor());
                            } else if (r == 2) {
                                tintCursor(editTextBox, getHintColor());
                            } else if (r == 3) {
                                tintCursor(editTextBox, getTitleColor());
                            }
                        }

                        final TextWatcher tw = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                // The Add button is enabled only while the text is not blank. It
                                // is rechecked on every edit, so entering only spaces keeps it
                                // disabled.
                                dialog.f(d.a.a.b_2.POSITIVE).setEnabled(!isBlank(charSequence.toString()));
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                            }
                        };

                        editTextBox.addTextChangedListener(tw);
                        // Input may span several lines. IME_FLAG_NO_ENTER_ACTION keeps Enter as a
                        // newline instead of an action key that would submit the text.
                        editTextBox.setSingleLine(false);
                        editTextBox.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

                        dialog.show();
                        return true;
                    }

                    return false;
                }
            }); //End of Listener

            commentListToolbar.x(R.menu.progress_note_dialog_options_menu);

            T1(true);

            com.sdsmdg.harjot.vectormaster.c_2 addVM = new com.sdsmdg.harjot.vectormaster.c_2(Y(), R.xml.ic_add_box_white);
            com.sdsmdg.harjot.vectormaster.e.c_2 addPath = addVM.d("addIconPath");
            // A themeIndex outside 0 to 2 leaves the icon path in the color set in its XML.
            if(themeIndex == 0){
                addPath.k(Color.parseColor(iconColorTheme0));
            }else if(themeIndex == 1){
                addPath.k(Color.parseColor(iconColorTheme1));
            }else if(themeIndex == 2){
                addPath.k(Color.parseColor(iconColorTheme2));
            }
            Menu menu = commentListToolbar.getMenu();
            MenuItem addNoteItem = menu.findItem(R.id.progress_notes_options_add);
            addNoteItem.setIcon(addVM);

            //colors for dialog RecyclerView Adapter
            int commentListDividerColor = Color.parseColor("#33FFFFFF");//Def White
            // This is the same region value as r, read again from the activity.
            int regionTheme = ((EditGameActivity) R()).getRegion();
            if (regionTheme == 1) {
                commentListInnerRelativeLayout.setBackground(createDarkRoundedBackground());
                commentListDividerColor = Color.parseColor(getLightThemeColor());
            } else if (regionTheme == 2) {
                commentListInnerRelativeLayout.setBackground(createCustomRoundedBackground());
                commentListDividerColor = Color.parseColor(getToolbarColor());
            } else if (regionTheme == 3) {
                commentListInnerRelativeLayout.setBackground(createLightRoundedBackground());
                commentListDividerColor = Color.parseColor(getIconColor());
            }

            //copy of the game's comments
            k0<Comment> x = gameToEdit.getCommentsWithDate();
            comments = new ArrayList<>();
            comments.addAll(x);

            //Open the menu
            commentsAdapterHelper = new ItemClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    showNotePopupMenu(view, position);
                    return true;
                }

                @Override
                public void onItemClick(View view, int position) {
                }
            };


            //RecyclerView setup
            LinearLayoutManager llm = new LinearLayoutManager(R());
            llm.I2(true);
            llm.J2(true);

            addCommentRecyclerView.h(new d.o.a.b_2.a_2(R()).j(commentListDividerColor).n(R.dimen.divider).p());
            adapter = new ProgressNoteAdapter(R(), comments, commentsAdapterHelper, r);
            addCommentRecyclerView.setAdapter(adapter);
            addCommentRecyclerView.setLayoutManager(llm);

            // An empty list shows the empty view instead, and the list layout stays in place but
            // invisible.
            if (comments.isEmpty()) {
                commentListInnerRelativeLayout.setVisibility(View.INVISIBLE);
                progressNotesEmptyView.setVisibility(View.VISIBLE);
            } else {
                commentListInnerRelativeLayout.setVisibility(View.VISIBLE);
                progressNotesEmptyView.setVisibility(View.INVISIBLE);
            }

            return v;
        }

        @Override
        public void Q0() {
            super.Q0();
            realm.close();
        }

        @Override
        public void S0() {
            super.S0();
            realm.close();
        }

        @Override
        public Dialog k2(@Nullable Bundle savedInstanceState) {
            Dialog dialog = super.k2(savedInstanceState);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key, so default back handling does not also
                    // run. All other keys pass through unchanged.
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        g2();
                        return true;
                    }else{
                        return false;
                    }
                }
            });
            return dialog;
        }

        @Override
        public void onCancel(@NonNull DialogInterface dialog) {
            super.onCancel(dialog);
            System.out.println("editGame commentDialog cancel");
            dialog.cancel();
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            System.out.println("editGame commentDialog dismiss");
            dialog.dismiss();
        }

        /**
         * The rectangle is filled with the backlog background color from user settings. Each
         * corner gets a 4 dp radius converted to pixels.
         */
        public GradientDrawable createDarkRoundedBackground() {
            GradientDrawable drawable;
            // try-with-resources closes this instance when the block ends. The color string and
            // the drawable are finished inside the block, before the close.
            try (f0 realm = f0.v0()) {
                drawable = new GradientDrawable();
                String darkTheme = realm.B0(UserSettings.class).w().getBacklogBackgroundColor();
                drawable.setShape(GradientDrawable.RECTANGLE);
                float cornerRadius = dpToPx(4.0f);
                // The eight values are x and y radius pairs for the four corners, so all corners
                // round equally.
                float[] radii = {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};

                drawable.setCornerRadii(radii);
                drawable.setColor(Color.parseColor(darkTheme));
            }
            return drawable;
        }

        /**
         * This is the same shape as createDarkRoundedBackground, filled with the finished
         * background color.
         */
        public GradientDrawable createLightRoundedBackground() {
            GradientDrawable drawable;
            try (f0 realm = f0.v0()) {
                drawable = new GradientDrawable();
                String lightTheme = realm.B0(UserSettings.class).w().getFinishedBackgroundColor();
                drawable.setShape(GradientDrawable.RECTANGLE);
                float cornerRadius = dpToPx(4.0f);
                float[] radii = {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};

                drawable.setCornerRadii(radii);
                drawable.setColor(Color.parseColor(lightTheme));
            }
            return drawable;
        }

        /**
         * This is the same shape as createDarkRoundedBackground, filled with the playing
         * background color.
         */
        public GradientDrawable createCustomRoundedBackground() {
            GradientDrawable drawable;
            try (f0 realm = f0.v0()) {
                drawable = new GradientDrawable();
                String customTheme = realm.B0(UserSettings.class).w().getPlayingBackgroundColor();
                drawable.setShape(GradientDrawable.RECTANGLE);
                float cornerRadius = dpToPx(4.0f);
                float[] radii = {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};

                drawable.setCornerRadii(radii);
                drawable.setColor(Color.parseColor(customTheme));
            }
            return drawable;
        }

        /**
         * Returns the backlog background color. The string is read before the try block closes the
         * instance.
         */
        public String getDarkThemeColor() {
            String bkgColor;
            try (f0 realm = f0.v0()) {
                UserSettings us = realm.B0(UserSettings.class).w();
                bkgColor = us.getBacklogBackgroundColor();
            }
            return bkgColor;
        }

        /**
         * Returns the backlog divider color from user settings.
         */
        public String getLightThemeColor() {
            String bkgColor;
            try (f0 realm = f0.v0()) {
                UserSettings us = realm.B0(UserSettings.class).w();

                bkgColor = us.getBacklogDividerColor();
            }
            return bkgColor;
        }

        /**
         * Returns the backlog text color from user settings.
         */
        public String getCustomThemeColor() {
            String bkgColor;
            try (f0 realm = f0.v0()) {
                UserSettings us = realm.B0(UserSettings.class).w();
                bkgColor = us.getBacklogTextColor();
            }
            return bkgColor;
        }

        /**
         * The position must be valid for comments, or ArrayList.remove throws before the game is
         * touched. The same index is then removed from the game, so both lists must hold the notes
         * in the same order.
         */
        public void removeComment(int position) {
            comments.remove(position);
            ((EditGameActivity) R()).removeGameItem(position);

            adapter.x(position);
            // comments.size() is read after the removal, so it is the new, smaller count.
            adapter.u(position, comments.size());

            ((EditGameActivity) R()).updateProgressNotes();

            if (comments.isEmpty()) {
                commentListInnerRelativeLayout.setVisibility(View.INVISIBLE);
                progressNotesEmptyView.setVisibility(View.VISIBLE);
                ((EditGameActivity) R()).onProgressNotesEmpty();
            } else {
                commentListInnerRelativeLayout.setVisibility(View.VISIBLE);
                progressNotesEmptyView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * b and c are exact opposites. b is true only for non-empty text and c only for empty text.
     * The index argument is ignored by both.
     */
    class SpannableValidator implements d.m.a.c_2 {
        @Override
        public boolean b(Spannable spannable, int i) {
            if(spannable.length() > 0){
                return true;
            }else {
                return false;
            }
        }

        @Override
        public boolean c(Spannable spannable, int i) {
            if(spannable.length() == 0){
                return true;
            }else {
                return false;
            }
        }

        @Override
        public CharSequence a(Spannable spannable) {
            // Text is returned unchanged, with no formatting applied.
            return spannable;
        }

        @Override
        public void d(Spannable spannable) {
        }
    }
}
