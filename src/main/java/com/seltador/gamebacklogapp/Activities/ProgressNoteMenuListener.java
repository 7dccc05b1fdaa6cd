package com.seltador.gamebacklogapp.Activities;

import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.seltador.gamebacklogapp.R;

import d.a.a.b_2;
import d.a.a.f_2;
import d.a.a.p;

/**
 * Popup menu handler for one progress note. The position is captured when the menu is created and
 * indexes detailActivity.progressNotes as it was then.
 */
class ProgressNoteMenuListener implements PopupMenu.OnMenuItemClickListener {
    final GameDetailActivity detailActivity;
    final View view;
    final int position;

    ProgressNoteMenuListener(GameDetailActivity progressListActivity, View view, int i) {
        this.detailActivity = progressListActivity;
        this.view = view;
        this.position = i;
    }

    /**
     * Always returns true, so the click counts as handled even for ids that neither case matches.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        f_2 dialog;
        switch (item.getItemId()) {
            case R.id.item_progress_delete:
                f_2.d_2 builder = new f_2.d_2(view.getContext());
                builder.a0(R.string.delete_progressnote_confirm_dialog_title);
                builder.m(R.string.delete_progressnote_confirm_dialog_content);
                builder.Z(p.DARK);
                builder.W(R.string.deleteString);
                builder.K(R.string.cancel);
                builder.S(new ProgressNoteDeleteConfirmListener(this));
                // themeMode 0 forces dark and 1 forces light. 2 follows detailActivity.darkTheme.
                // Any other value keeps the DARK setting from above and sets no button colors.
                if(detailActivity.themeMode == 0)
                {
                    builder.Z(p.DARK);
                    // Button text contrasts with the theme: white on dark, black on light.
                    builder.T(detailActivity.getResources().getColor(R.color.colorWhite));
                    builder.I(detailActivity.getResources().getColor(R.color.colorWhite));
                }
                else if(detailActivity.themeMode == 1)
                {
                    builder.Z(p.LIGHT);
                    builder.T(detailActivity.getResources().getColor(R.color.colorBlack));
                    builder.I(detailActivity.getResources().getColor(R.color.colorBlack));
                }
                else if(detailActivity.themeMode == 2)
                {
                    if(detailActivity.darkTheme)
                    {
                        builder.Z(p.DARK);
                        builder.T(detailActivity.getResources().getColor(R.color.colorWhite));
                        builder.I(detailActivity.getResources().getColor(R.color.colorWhite));
                    }
                    else
                    {
                        builder.Z(p.LIGHT);
                        builder.T(detailActivity.getResources().getColor(R.color.colorBlack));
                        builder.I(detailActivity.getResources().getColor(R.color.colorBlack));
                    }
                }
                builder.Y();
                break;
            case R.id.item_progress_edit:
                // The current note text prefills the input, so the user edits it instead of
                // retyping it.
                String progressNote = detailActivity.progressNotes.get(position).getCommentText();
                int statusValue = detailActivity.getStatusValue();
                // statusValue 1, 2 and 3 pick backlog, playing and finished. Any other value
                // leaves colorProgress at 0 and skips the background, text and cursor colors
                // below.
                int colorProgress = 0;
                if(statusValue == 1)
                {
                    colorProgress = R.color.colorProgressBacklog;
                }
                else if(statusValue == 2)
                {
                    colorProgress = R.color.colorProgressPlaying;
                }
                else if(statusValue == 3)
                {
                    colorProgress = R.color.colorProgressFinished;
                }

                f_2.d_2 progressNoteEditBuilder = new f_2.d_2(view.getContext());
                progressNoteEditBuilder.a0(R.string.edit_progress_notes);
                progressNoteEditBuilder.X("Save");
                progressNoteEditBuilder.L("Cancel");
                progressNoteEditBuilder.j(false);
                progressNoteEditBuilder.x(null, progressNote, new ProgressNoteEditConfirmListener(this));
                // colorProgress is a color resource id, not a color int like the parsed values
                // below.
                progressNoteEditBuilder.f(colorProgress);
                progressNoteEditBuilder.d0(R.color.colorWhite);
                progressNoteEditBuilder.V(R.color.colorWhite);
                progressNoteEditBuilder.q(R.color.colorWhite);
                if(statusValue == 1)
                {
                    // Each getter must return a string Color.parseColor accepts, for example
                    // "#RRGGBB" or "#AARRGGBB". Anything else throws IllegalArgumentException when
                    // the menu item is tapped.
                    progressNoteEditBuilder.e(Color.parseColor(detailActivity.getBacklogBackgroundColor()));
                    progressNoteEditBuilder.c0(Color.parseColor(detailActivity.getBacklogTextColor()));
                    progressNoteEditBuilder.T(Color.parseColor(detailActivity.getBacklogTextColor()));
                    progressNoteEditBuilder.I(Color.parseColor(detailActivity.getBacklogTextColor()));
                    progressNoteEditBuilder.p(Color.parseColor(detailActivity.getBacklogTextColor()));
                    progressNoteEditBuilder.f0(Color.parseColor(detailActivity.getBacklogTextColor()));
                }
                else if(statusValue == 2)
                {
                    progressNoteEditBuilder.e(Color.parseColor(detailActivity.getPlayingBackgroundColor()));
                    progressNoteEditBuilder.c0(Color.parseColor(detailActivity.getPlayingTextColor()));
                    progressNoteEditBuilder.T(Color.parseColor(detailActivity.getPlayingTextColor()));
                    progressNoteEditBuilder.I(Color.parseColor(detailActivity.getPlayingTextColor()));
                    progressNoteEditBuilder.p(Color.parseColor(detailActivity.getPlayingTextColor()));
                    progressNoteEditBuilder.f0(Color.parseColor(detailActivity.getPlayingTextColor()));
                }
                else if(statusValue == 3)
                {
                    progressNoteEditBuilder.e(Color.parseColor(detailActivity.getFinishedBackgroundColor()));
                    progressNoteEditBuilder.c0(Color.parseColor(detailActivity.getFinishedTextColor()));
                    progressNoteEditBuilder.T(Color.parseColor(detailActivity.getFinishedTextColor()));
                    progressNoteEditBuilder.I(Color.parseColor(detailActivity.getFinishedTextColor()));
                    progressNoteEditBuilder.p(Color.parseColor(detailActivity.getFinishedTextColor()));
                    progressNoteEditBuilder.f0(Color.parseColor(detailActivity.getFinishedTextColor()));
                }

                // The dialog is built here but not shown yet, so its input field can be styled and
                // watched before dialog.show() below.
                dialog = progressNoteEditBuilder.g();
                EditText editText = dialog.j();

                // The cursor color is set only on API 29 (Q) and later. Older devices keep the
                // default cursor.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {
                    if(statusValue == 1)
                    {
                        detailActivity.setCursorColor(editText, detailActivity.getBacklogTextColor());
                    }
                    else if(statusValue == 2)
                    {
                        detailActivity.setCursorColor(editText, detailActivity.getPlayingTextColor());
                    }
                    else if(statusValue == 3)
                    {
                        detailActivity.setCursorColor(editText, detailActivity.getFinishedTextColor());
                    }
                }

                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Save is enabled only while the text is not blank. The check runs only
                        // after a change, so nothing here sets the button's state before the first
                        // edit.
                        dialog.f(b_2.POSITIVE).setEnabled(!GameDetailActivity.textValidator.isBlank(s.toString())); // disable / enable positive button
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // Allows multi-line notes. With the no-enter-action flag, Enter inserts a newline
                // instead of firing an editor action.
                editText.setSingleLine(false);
                editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                // Shown last, so the watcher and input options are in place before the user can
                // type.
                dialog.show();

                break;
        }
        return true;
    }
}
