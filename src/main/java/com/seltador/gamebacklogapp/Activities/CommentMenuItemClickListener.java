/*
 * Handles the delete and edit entries of a progress-note row's popup menu inside the comment
 * dialog fragment. Delete opens a dark confirmation dialog, and its positive button passes this
 * listener to DeleteCommentConfirmListener, which removes the note at position. Edit opens a
 * multi-line input dialog prefilled with the note's text and coloured by the activity's game
 * status. Saving goes through CommentTextSaveListener, which reads dialogFragment and position
 * back from this object. Those fields must therefore still name the note's owner and index when a
 * dialog button is pressed.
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
import app.model.Comment;

class CommentMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Fragment that owns commentList; the follow-up listeners reach the list and the delete method
     * through this field.
     */
    final AddGameActivity.CommentDialogFragment dialogFragment;
    /**
     * Row view whose context builds both dialogs.
     */
    final View view;
    /**
     * Index into dialogFragment.commentList. It is fixed when the menu opens and is not rechecked
     * against later list changes.
     */
    final int position;
    CommentMenuItemClickListener(AddGameActivity.CommentDialogFragment dialogFragment, View view, int position) {
        this.dialogFragment = dialogFragment;
        this.view = view;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        int colorID;

        switch (item.getItemId()) {
            // Only the positive button acts; cancel has no callback, so the note stays.
            case R.id.item_progress_delete:
                MaterialDialog.Builder deleteBuilder = new MaterialDialog.Builder(view.getContext());
                deleteBuilder.title(R.string.delete_progressnote_confirm_dialog_title)
                        .content(R.string.delete_progressnote_confirm_dialog_content)
                        .theme(Theme.DARK)
                        .positiveText(R.string.deleteString)
                        .negativeText(R.string.cancel)
                        .onPositive(new DeleteCommentConfirmListener(this))
                        .show();
                break;
            case R.id.item_progress_edit:
                // get throws if position is out of range, for example after an earlier removal
                // shifted the list.
                final Comment previousComment = dialogFragment.commentList.get(position);

                String commentString = previousComment.getCommentText();

                // The cast assumes the fragment is attached to an AddGameActivity; getGameStatus
                // picks the colour set below.
                int playStatus = ((AddGameActivity)dialogFragment.getActivity()).getGameStatus();
                // Statuses other than 1, 2 and 3 leave this at 0 and skip both colour blocks
                // below.
                colorID = 0;

                if (playStatus == 1) {
                    colorID = R.color.colorProgressBacklog;
                } else if (playStatus == 2) {
                    colorID = R.color.colorProgressPlaying;
                } else if (playStatus == 3) {
                    colorID = R.color.colorProgressFinished;
                }

                MaterialDialog.Builder editBuilder = new MaterialDialog.Builder(view.getContext());
                editBuilder.title(R.string.edit_progress_notes)
                        .positiveText("Save")
                        .canceledOnTouchOutside(false)
                        .negativeText("Cancel")
                        .input(null, commentString,
                                new CommentTextSaveListener(this))
                        .backgroundColorRes(colorID)
                        .titleColorRes(R.color.colorWhite)
                        .positiveColorRes(R.color.colorWhite)
                        .contentColorRes(R.color.colorWhite);

                // These explicit colours come after the resource colours in the chain and also set
                // the negative button and widget colours, which the resource calls do not.
                // Color.parseColor throws IllegalArgumentException if a stored colour string
                // cannot be parsed.
                if(playStatus == 1) {
                    editBuilder.backgroundColor(Color.parseColor(dialogFragment.getBacklogBackgroundColor()))
                            .titleColor(Color.parseColor(dialogFragment.getBacklogTextColor()))
                            .positiveColor(Color.parseColor(dialogFragment.getBacklogTextColor()))
                            .negativeColor(Color.parseColor(dialogFragment.getBacklogTextColor()))
                            .contentColor(Color.parseColor(dialogFragment.getBacklogTextColor()))
                            .widgetColor(Color.parseColor(dialogFragment.getBacklogTextColor()));
                } else if(playStatus == 2) {
                    editBuilder.backgroundColor(Color.parseColor(dialogFragment.getPlayingBackgroundColor()))
                            .titleColor(Color.parseColor(dialogFragment.getPlayingAccentColor()))
                            .positiveColor(Color.parseColor(dialogFragment.getPlayingAccentColor()))
                            .negativeColor(Color.parseColor(dialogFragment.getPlayingAccentColor()))
                            .contentColor(Color.parseColor(dialogFragment.getPlayingAccentColor()))
                            .widgetColor(Color.parseColor(dialogFragment.getPlayingAccentColor()));
                } else if(playStatus == 3) {
                    editBuilder.backgroundColor(Color.parseColor(dialogFragment.getFinishedBackgroundColor()))
                            .titleColor(Color.parseColor(dialogFragment.getFinishedAccentColor()))
                            .positiveColor(Color.parseColor(dialogFragment.getFinishedAccentColor()))
                            .negativeColor(Color.parseColor(dialogFragment.getFinishedAccentColor()))
                            .contentColor(Color.parseColor(dialogFragment.getFinishedAccentColor()))
                            .widgetColor(Color.parseColor(dialogFragment.getFinishedAccentColor()));
                }

                // The dialog is built rather than shown here, because the input field must exist
                // before it can be tinted and watched.
                final MaterialDialog dialog = editBuilder.build();

                final EditText inputText = dialog.getInputEditText();

                // Cursor tinting is applied only on Android Q and later, using the same accent as
                // the text for the current status.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                    if(playStatus == 1) {
                        dialogFragment.tintCursor(inputText, dialogFragment.getBacklogTextColor());
                    } else if(playStatus == 2) {
                        dialogFragment.tintCursor(inputText, dialogFragment.getPlayingAccentColor());
                    } else if(playStatus == 3) {
                        dialogFragment.tintCursor(inputText, dialogFragment.getFinishedAccentColor());
                    }
                }

                inputText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Keeps Save disabled while the text is blank, for example all spaces, so
                        // an edit cannot empty a note. The check runs only after the first change,
                        // so the prefilled text starts with the button in its default state.
                        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(!AddGameActivity.CommentDialogFragment.isBlank(s.toString()));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // Allows line breaks and removes the keyboard's enter action, so Enter inserts a
                // newline instead of submitting.
                inputText.setSingleLine(false);
                inputText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

                dialog.show();
                break;
        }
        // Returns true for every item, including ids matched by neither case, so the click always
        // counts as handled.
        return true;
    }
}
