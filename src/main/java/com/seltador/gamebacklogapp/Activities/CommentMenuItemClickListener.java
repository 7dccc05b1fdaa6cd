package com.seltador.gamebacklogapp.Activities;

import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.g0;

import com.seltador.gamebacklogapp.R;

import d.a.a.b_2;
import d.a.a.f_2;
import d.a.a.p;
import app.model.Comment;

/**
 * Popup-menu handler for one comment row. It keeps the fragment, the row view (used for dialog
 * contexts) and the row's index into commentList.
 */
class CommentMenuItemClickListener implements g0.d_2 {
    final AddGameActivity.CommentDialogFragment dialogFragment;
    final View view;
    final int position;
    CommentMenuItemClickListener(AddGameActivity.CommentDialogFragment dialogFragment, View view, int position) {
        this.dialogFragment = dialogFragment;
        this.view = view;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        int colorID;

        // Item ids other than delete and edit fall through without action, but the method still
        // returns true.
        switch (item.getItemId()) {
            case R.id.item_progress_delete:
                f_2.d_2 deleteBuilder = new f_2.d_2(view.getContext());
                // The delete dialog always uses the DARK theme, whatever the play status.
                deleteBuilder.a0(R.string.delete_progressnote_confirm_dialog_title)
                        .m(R.string.delete_progressnote_confirm_dialog_content)
                        .Z(p.DARK)
                        .W(R.string.deleteString)
                        .K(R.string.cancel)
                        .S(new DeleteCommentConfirmListener(this))
                        .Y();
                break;
            case R.id.item_progress_edit:
                // Only the text is taken from this comment. It is changed later, in
                // CommentTextSaveListener, not here.
                final Comment previousComment = dialogFragment.commentList.get(position);

                String commentString = previousComment.getCommentText();

                int playStatus = ((AddGameActivity)dialogFragment.R()).getSelectedPosition();
                // A play status outside 1..3 leaves colorID at 0 and skips every per-status colour
                // block below.
                colorID = 0;

                if (playStatus == 1) {
                    colorID = R.color.colorProgressBacklog;
                } else if (playStatus == 2) {
                    colorID = R.color.colorProgressPlaying;
                } else if (playStatus == 3) {
                    colorID = R.color.colorProgressFinished;
                }

                f_2.d_2 editBuilder = new f_2.d_2(view.getContext());
                editBuilder.a0(R.string.edit_progress_notes)
                        .X("Save")
                        .j(false)
                        .L("Cancel")
                        .x(null, commentString,
                                new CommentTextSaveListener(this))
                        .f(colorID)
                        .d0(R.color.colorWhite)
                        .V(R.color.colorWhite)
                        .q(R.color.colorWhite);

                // Each colour string goes through Color.parseColor, which throws
                // IllegalArgumentException if the fragment returns a string it cannot parse.
                // Status 1 uses the default background with the plain accent colour.
                if(playStatus == 1) {
                    editBuilder.e(Color.parseColor(dialogFragment.getDefaultColor()))
                            .c0(Color.parseColor(dialogFragment.getAccentColor()))
                            .T(Color.parseColor(dialogFragment.getAccentColor()))
                            .I(Color.parseColor(dialogFragment.getAccentColor()))
                            .p(Color.parseColor(dialogFragment.getAccentColor()))
                            .f0(Color.parseColor(dialogFragment.getAccentColor()));
                } else if(playStatus == 2) {
                    editBuilder.e(Color.parseColor(dialogFragment.getPlayingBackgroundColor()))
                            .c0(Color.parseColor(dialogFragment.getPlayingAccentColor()))
                            .T(Color.parseColor(dialogFragment.getPlayingAccentColor()))
                            .I(Color.parseColor(dialogFragment.getPlayingAccentColor()))
                            .p(Color.parseColor(dialogFragment.getPlayingAccentColor()))
                            .f0(Color.parseColor(dialogFragment.getPlayingAccentColor()));
                } else if(playStatus == 3) {
                    editBuilder.e(Color.parseColor(dialogFragment.getFinishedBackgroundColor()))
                            .c0(Color.parseColor(dialogFragment.getFinishedAccentColor()))
                            .T(Color.parseColor(dialogFragment.getFinishedAccentColor()))
                            .I(Color.parseColor(dialogFragment.getFinishedAccentColor()))
                            .p(Color.parseColor(dialogFragment.getFinishedAccentColor()))
                            .f0(Color.parseColor(dialogFragment.getFinishedAccentColor()));
                }

                // The dialog is built here but not shown yet, so its EditText can be set up before
                // the user sees it.
                final f_2 dialog = editBuilder.g();

                final EditText inputText = dialog.j();

                // The cursor is tinted only on API level 29 and later. Older devices skip this
                // step, so the EditText keeps the cursor drawable it already has.
                if(Build.VERSION.SDK_INT>=29) {
                    if(playStatus == 1) {
                        dialogFragment.tintCursor(inputText, dialogFragment.getAccentColor());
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
                        // The Save button is enabled only while the text is not blank according to
                        // isBlank. The watcher runs only on edits, so the prefilled text is never
                        // checked here.
                        dialog.f(b_2.POSITIVE).setEnabled(!AddGameActivity.CommentDialogFragment.isBlank(s.toString()));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // Multi-line input together with IME_FLAG_NO_ENTER_ACTION makes Enter insert a
                // newline instead of firing an editor action.
                inputText.setSingleLine(false);
                inputText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

                dialog.show();
                break;
        }
        return true;
    }
}
