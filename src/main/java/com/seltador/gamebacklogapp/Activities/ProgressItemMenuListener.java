/*
 * Handles the popup menu of one progress note in the comment fragment, offering edit or delete.
 * Edit opens an input dialog prefilled with the note and colored by the activity's play status,
 * and it hands the saved text to ProgressNoteInputListener. Delete opens a confirmation whose
 * positive button triggers CommentDeleteConfirmListener. Both callbacks read this listener's
 * dialogFragment and position, so position must still index the same note in
 * dialogFragment.comments when they run.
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

import androidx.appcompat.widget.PopupMenu;

import com.seltador.gamebacklogapp.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

class ProgressItemMenuListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * The view the popup was opened from; its context builds both dialogs.
     */
    final View anchor;
    /**
     * Index into dialogFragment.comments, fixed when the menu is opened.
     */
    final int position;
    final EditGameActivity.CommentDialogFragment dialogFragment;

    ProgressItemMenuListener(EditGameActivity.CommentDialogFragment dialogFragment, View anchor, int position) {
        this.dialogFragment = dialogFragment;
        this.anchor = anchor;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.item_progress_edit: {
                String progressText = dialogFragment.comments.get(position).getCommentText();
                // The hosting activity's play status picks the colors; 1, 2 and 3 each map to a
                // resource color here and to theme strings below.
                int progressType = ((EditGameActivity) dialogFragment.getActivity()).getPlayStatus();

                // Holds a color resource id, not a color value, because it is passed to
                // backgroundColorRes.
                int textColor = 0;
                if (progressType == 1)
                    textColor = R.color.colorProgressBacklog;
                else if (progressType == 2)
                    textColor = R.color.colorProgressPlaying;
                else if (progressType == 3)
                    textColor = R.color.colorProgressFinished;

                // canceledOnTouchOutside(false) keeps a stray tap outside the dialog from
                // discarding the edit.
                MaterialDialog.Builder normalDialogBuilder = new MaterialDialog.Builder(anchor.getContext())
                         .title(R.string.edit_progress_notes)
                        .positiveText("Save")
                        .canceledOnTouchOutside(false)
                        .negativeText("Cancel")
                        .input(null, progressText, new ProgressNoteInputListener(ProgressItemMenuListener.this))
                        .backgroundColorRes(textColor)
                        .titleColorRes(R.color.colorWhite)
                        .positiveColorRes(R.color.colorWhite)
                        .contentColorRes(R.color.colorWhite);
                // These calls run after the resource colors above, so for status 1, 2 or 3 the
                // parsed theme strings replace them. Color.parseColor throws
                // IllegalArgumentException on a string it cannot read; a getter returning
                // "#1A1A1A" parses, but "dark" would not.
                if (progressType == 1) {
                    // Status 1 draws the background from getDarkThemeColor and every text and
                    // widget part from getCustomThemeColor.
                    normalDialogBuilder.backgroundColor(Color.parseColor(dialogFragment.getDarkThemeColor()));
                    normalDialogBuilder.titleColor(Color.parseColor(dialogFragment.getCustomThemeColor()));
                    normalDialogBuilder.positiveColor(Color.parseColor(dialogFragment.getCustomThemeColor()));
                    normalDialogBuilder.negativeColor(Color.parseColor(dialogFragment.getCustomThemeColor()));
                    normalDialogBuilder.contentColor(Color.parseColor(dialogFragment.getCustomThemeColor()));
                    normalDialogBuilder.widgetColor(Color.parseColor(dialogFragment.getCustomThemeColor()));
                } else if (progressType == 2) {
                    // Status 2 pairs getDarkBackgroundColor with getHintColor for the text and
                    // widget.
                    normalDialogBuilder.backgroundColor(Color.parseColor(dialogFragment.getDarkBackgroundColor()));
                    normalDialogBuilder.titleColor(Color.parseColor(dialogFragment.getHintColor()));
                    normalDialogBuilder.positiveColor(Color.parseColor(dialogFragment.getHintColor()));
                    normalDialogBuilder.negativeColor(Color.parseColor(dialogFragment.getHintColor()));
                    normalDialogBuilder.contentColor(Color.parseColor(dialogFragment.getHintColor()));
                    normalDialogBuilder.widgetColor(Color.parseColor(dialogFragment.getHintColor()));
                } else if (progressType == 3) {
                    // Status 3 pairs getBackgroundColor with getTitleColor.
                    normalDialogBuilder.backgroundColor(Color.parseColor(dialogFragment.getBackgroundColor()));
                    normalDialogBuilder.titleColor(Color.parseColor(dialogFragment.getTitleColor()));
                    normalDialogBuilder.positiveColor(Color.parseColor(dialogFragment.getTitleColor()));
                    normalDialogBuilder.negativeColor(Color.parseColor(dialogFragment.getTitleColor()));
                    normalDialogBuilder.contentColor(Color.parseColor(dialogFragment.getTitleColor()));
                    normalDialogBuilder.widgetColor(Color.parseColor(dialogFragment.getTitleColor()));
                }

                final MaterialDialog dialog = normalDialogBuilder.build();

                // The EditText from the built dialog is adjusted after build() and before show(), so
                // every change below is in place when the dialog first appears.
                EditText editText = dialog.getInputEditText();
                // Cursor tinting runs only on Android 10 (API 29, Q) and later, using the same
                // accent string as the dialog's text for that status.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (progressType == 1)
                        dialogFragment.tintCursor(editText, dialogFragment.getCustomThemeColor());
                    else if (progressType == 2)
                        dialogFragment.tintCursor(editText, dialogFragment.getHintColor());
                    else if (progressType == 3)
                        dialogFragment.tintCursor(editText, dialogFragment.getTitleColor());

                }

                editText.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    // Runs on each edit, so the enabled state of dialog.getActionButton(DialogAction.POSITIVE) follows
                    // the current text; the note loaded on open is not checked until the first
                    // change.
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(!EditGameActivity.CommentDialogFragment.isBlank(s.toString()));
                    }

                    public void afterTextChanged(Editable s) {
                    }
                });
                // Multi-line input with no enter action lets the Enter key add a line break in the
                // note instead of submitting or moving focus.
                editText.setSingleLine(false);
                editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                dialog.show();
            }

            break;
            // Delete shows a fixed dark confirmation; the note is removed only from the positive
            // button's callback, so cancelling leaves the list unchanged.
            case R.id.item_progress_delete: {
                MaterialDialog.Builder normalDialogBuilder = new MaterialDialog.Builder(anchor.getContext())
                        .title(R.string.delete_game_confirm_dialog_title)
                        .content(R.string.delete_game_confirm_dialog_content)
                        .theme(Theme.DARK)
                        .positiveText(R.string.deleteString)
                        .negativeText(R.string.cancel)
                        .onPositive(new CommentDeleteConfirmListener(ProgressItemMenuListener.this));

                normalDialogBuilder.show();
            }
        }
        // Returning true marks every menu click as handled, including ids matching neither case.
        return true;
    }
}
