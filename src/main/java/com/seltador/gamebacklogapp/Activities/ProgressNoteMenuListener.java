/*
 * Reacts to the popup menu shown for one progress note on the game detail screen, offering delete
 * and edit. Delete opens a confirmation dialog themed from the activity's themeMode and darkTheme
 * flags, whose positive button hands off to ProgressNoteDeleteConfirmListener. Edit opens an input
 * dialog prefilled with the note's text and colored from the activity's per-status color strings;
 * ProgressNoteEditConfirmListener saves the result. Both confirm listeners read the activity and
 * position back from this object, so it is the shared state for one menu opening.
 */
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

class ProgressNoteMenuListener implements PopupMenu.OnMenuItemClickListener {
    final GameDetailActivity detailActivity;
    final View view;
    /**
     * Index into detailActivity.progressNotes for the note whose menu was opened; the delete and
     * edit listeners both reuse it.
     */
    final int position;

    ProgressNoteMenuListener(GameDetailActivity progressListActivity, View view, int i) {
        this.detailActivity = progressListActivity;
        this.view = view;
        this.position = i;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Assigned exactly once, in the edit branch, which keeps it effectively final so the
        // TextWatcher below can use it.
        MaterialDialog dialog;
        switch (item.getItemId()) {
            case R.id.item_progress_delete:
                MaterialDialog.Builder builder = new MaterialDialog.Builder(view.getContext());
                builder.title(R.string.delete_progressnote_confirm_dialog_title);
                builder.content(R.string.delete_progressnote_confirm_dialog_content);
                // Dark is the fallback when themeMode is not 0, 1 or 2; the branches below
                // override it.
                builder.theme(Theme.DARK);
                builder.positiveText(R.string.deleteString);
                builder.negativeText(R.string.cancel);
                // The delete itself only happens on the positive button; the negative button just
                // closes the dialog.
                builder.onPositive(new ProgressNoteDeleteConfirmListener(this));
                // themeMode 0 forces dark with white buttons and 1 forces light with black
                // buttons. In mode 2 darkTheme picks the style; for example, mode 2 with darkTheme
                // true gives the dark theme with white buttons.
                if(detailActivity.themeMode == 0)
                {
                    builder.theme(Theme.DARK);
                    builder.positiveColor(detailActivity.getResources().getColor(R.color.colorWhite));
                    builder.negativeColor(detailActivity.getResources().getColor(R.color.colorWhite));
                }
                else if(detailActivity.themeMode == 1)
                {
                    builder.theme(Theme.LIGHT);
                    builder.positiveColor(detailActivity.getResources().getColor(R.color.colorBlack));
                    builder.negativeColor(detailActivity.getResources().getColor(R.color.colorBlack));
                }
                else if(detailActivity.themeMode == 2)
                {
                    if(detailActivity.darkTheme)
                    {
                        builder.theme(Theme.DARK);
                        builder.positiveColor(detailActivity.getResources().getColor(R.color.colorWhite));
                        builder.negativeColor(detailActivity.getResources().getColor(R.color.colorWhite));
                    }
                    else
                    {
                        builder.theme(Theme.LIGHT);
                        builder.positiveColor(detailActivity.getResources().getColor(R.color.colorBlack));
                        builder.negativeColor(detailActivity.getResources().getColor(R.color.colorBlack));
                    }
                }
                builder.show();
                break;
            case R.id.item_progress_edit:
                String progressNote = detailActivity.progressNotes.get(position).getCommentText();
                // Play status selects the color scheme: 1 is backlog, 2 playing and 3 finished;
                // other values leave colorProgress at 0 and skip the custom colors.
                int statusValue = detailActivity.getPlayStatus();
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

                MaterialDialog.Builder progressNoteEditBuilder = new MaterialDialog.Builder(view.getContext());
                progressNoteEditBuilder.title(R.string.edit_progress_notes);
                progressNoteEditBuilder.positiveText("Save");
                progressNoteEditBuilder.negativeText("Cancel");
                // Tapping outside or pressing back does not close the dialog, so only the buttons
                // end the edit.
                progressNoteEditBuilder.cancelable(false);
                // A null hint with the note's current text prefilled; the callback receives the
                // final text only when Save is pressed.
                progressNoteEditBuilder.input(null, progressNote, new ProgressNoteEditConfirmListener(this));
                // For statuses 1 to 3, the later backgroundColor call replaces this resource color
                // with the user's chosen one.
                progressNoteEditBuilder.backgroundColorRes(colorProgress);
                progressNoteEditBuilder.titleColorRes(R.color.colorWhite);
                progressNoteEditBuilder.positiveColorRes(R.color.colorWhite);
                progressNoteEditBuilder.contentColorRes(R.color.colorWhite);
                // Each getter must return a string Color.parseColor accepts, such as a "#RRGGBB"
                // value; otherwise parseColor throws IllegalArgumentException and the dialog is
                // never shown.
                if(statusValue == 1)
                {
                    progressNoteEditBuilder.backgroundColor(Color.parseColor(detailActivity.getBacklogBackgroundColor()));
                    progressNoteEditBuilder.titleColor(Color.parseColor(detailActivity.getBacklogTextColor()));
                    progressNoteEditBuilder.positiveColor(Color.parseColor(detailActivity.getBacklogTextColor()));
                    progressNoteEditBuilder.negativeColor(Color.parseColor(detailActivity.getBacklogTextColor()));
                    progressNoteEditBuilder.contentColor(Color.parseColor(detailActivity.getBacklogTextColor()));
                    progressNoteEditBuilder.widgetColor(Color.parseColor(detailActivity.getBacklogTextColor()));
                }
                else if(statusValue == 2)
                {
                    progressNoteEditBuilder.backgroundColor(Color.parseColor(detailActivity.getPlayingBackgroundColor()));
                    progressNoteEditBuilder.titleColor(Color.parseColor(detailActivity.getPlayingTextColor()));
                    progressNoteEditBuilder.positiveColor(Color.parseColor(detailActivity.getPlayingTextColor()));
                    progressNoteEditBuilder.negativeColor(Color.parseColor(detailActivity.getPlayingTextColor()));
                    progressNoteEditBuilder.contentColor(Color.parseColor(detailActivity.getPlayingTextColor()));
                    progressNoteEditBuilder.widgetColor(Color.parseColor(detailActivity.getPlayingTextColor()));
                }
                else if(statusValue == 3)
                {
                    progressNoteEditBuilder.backgroundColor(Color.parseColor(detailActivity.getFinishedBackgroundColor()));
                    progressNoteEditBuilder.titleColor(Color.parseColor(detailActivity.getFinishedTextColor()));
                    progressNoteEditBuilder.positiveColor(Color.parseColor(detailActivity.getFinishedTextColor()));
                    progressNoteEditBuilder.negativeColor(Color.parseColor(detailActivity.getFinishedTextColor()));
                    progressNoteEditBuilder.contentColor(Color.parseColor(detailActivity.getFinishedTextColor()));
                    progressNoteEditBuilder.widgetColor(Color.parseColor(detailActivity.getFinishedTextColor()));
                }

                // Built rather than shown here so its input field can be styled and watched before
                // display.
                dialog = progressNoteEditBuilder.build();
                EditText editText = dialog.getInputEditText();

                // The cursor tint is applied only on Android 10 (API 29) and later; earlier
                // versions keep the default cursor.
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
                        // Save is enabled only while the text is not blank, as judged by
                        // BlankTextChecker. The check runs on edits only, so the prefilled text
                        // does not trigger it.
                        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(!GameDetailActivity.BlankTextChecker.isBlank(s.toString())); // disable / enable positive button
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // Allows multi-line notes; with no enter action, the enter key inserts a line
                // break instead of submitting.
                editText.setSingleLine(false);
                editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                dialog.show();

                break;
        }
        // Reports the click as handled for every item id, including ids that match neither case.
        return true;
    }
}
