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

import d.a.a.b_2;
import d.a.a.f_2;
import d.a.a.p;

/**
 * Handles edit and delete for one progress note; position is its index in dialogFragment.comments
 * when the popup opened.
 */
class ProgressItemMenuListener implements PopupMenu.OnMenuItemClickListener {

    final View anchor;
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
                // Progress types 1, 2 and 3 each select their own colour set; any other value
                // leaves textColor at 0 and skips every colour branch below.
                int progressType = ((EditGameActivity) dialogFragment.R()).getProgressType();

                int textColor = 0;
                if (progressType == 1)
                    textColor = R.color.colorProgressBacklog;
                else if (progressType == 2)
                    textColor = R.color.colorProgressPlaying;
                else if (progressType == 3)
                    textColor = R.color.colorProgressFinished;

                f_2.d_2 normalDialogBuilder = new f_2.d_2(anchor.getContext())
                         .a0(R.string.edit_progress_notes)
                        .X("Save")
                        .j(false)
                        .L("Cancel")
                        .x(null, progressText, new ProgressNoteInputListener(ProgressItemMenuListener.this))
                        .f(textColor)
                        .d0(R.color.colorWhite)
                        .V(R.color.colorWhite)
                        .q(R.color.colorWhite);
                // Each getter must return a string Color.parseColor accepts, such as "#RRGGBB";
                // otherwise it throws IllegalArgumentException and the dialog is never shown.
                if (progressType == 1) {
                    normalDialogBuilder.e(Color.parseColor(dialogFragment.getBacklogBackgroundColor()));
                    normalDialogBuilder.c0(Color.parseColor(dialogFragment.getBacklogAccentColor()));
                    normalDialogBuilder.T(Color.parseColor(dialogFragment.getBacklogAccentColor()));
                    normalDialogBuilder.I(Color.parseColor(dialogFragment.getBacklogAccentColor()));
                    normalDialogBuilder.p(Color.parseColor(dialogFragment.getBacklogAccentColor()));
                    normalDialogBuilder.f0(Color.parseColor(dialogFragment.getBacklogAccentColor()));
                } else if (progressType == 2) {
                    normalDialogBuilder.e(Color.parseColor(dialogFragment.getPlayingBackgroundColor()));
                    normalDialogBuilder.c0(Color.parseColor(dialogFragment.getPlayingAccentColor()));
                    normalDialogBuilder.T(Color.parseColor(dialogFragment.getPlayingAccentColor()));
                    normalDialogBuilder.I(Color.parseColor(dialogFragment.getPlayingAccentColor()));
                    normalDialogBuilder.p(Color.parseColor(dialogFragment.getPlayingAccentColor()));
                    normalDialogBuilder.f0(Color.parseColor(dialogFragment.getPlayingAccentColor()));
                } else if (progressType == 3) {
                    normalDialogBuilder.e(Color.parseColor(dialogFragment.getFinishedBackgroundColor()));
                    normalDialogBuilder.c0(Color.parseColor(dialogFragment.getFinishedAccentColor()));
                    normalDialogBuilder.T(Color.parseColor(dialogFragment.getFinishedAccentColor()));
                    normalDialogBuilder.I(Color.parseColor(dialogFragment.getFinishedAccentColor()));
                    normalDialogBuilder.p(Color.parseColor(dialogFragment.getFinishedAccentColor()));
                    normalDialogBuilder.f0(Color.parseColor(dialogFragment.getFinishedAccentColor()));
                }

                final f_2 dialog = normalDialogBuilder.g();

                // The EditText from the built dialog is adjusted after g() and before show(), so
                // every change below is in place when the dialog first appears.
                EditText editText = dialog.j();
                // Cursor tint is applied only on Android 10 (API 29) and later; on older versions
                // this code leaves the cursor colour unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (progressType == 1)
                        dialogFragment.setCursorColor(editText, dialogFragment.getBacklogAccentColor());
                    else if (progressType == 2)
                        dialogFragment.setCursorColor(editText, dialogFragment.getPlayingAccentColor());
                    else if (progressType == 3)
                        dialogFragment.setCursorColor(editText, dialogFragment.getFinishedAccentColor());

                }

                editText.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    // Runs on each edit, so the enabled state of dialog.f(b_2.POSITIVE) follows
                    // the current text; the note loaded on open is not checked until the first
                    // change.
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        dialog.f(b_2.POSITIVE).setEnabled(!EditGameActivity.CommentDialogFragment.isBlank(s.toString()));
                    }

                    public void afterTextChanged(Editable s) {
                    }
                });
                // Allows multi-line notes; the IME flag makes Enter insert a newline instead of
                // triggering an editor action.
                editText.setSingleLine(false);
                editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                dialog.show();
            }

            break;
            case R.id.item_progress_delete: {
                f_2.d_2 normalDialogBuilder = new f_2.d_2(anchor.getContext())
                        .a0(R.string.delete_game_confirm_dialog_title)
                        .m(R.string.delete_game_confirm_dialog_content)
                        .Z(p.DARK)
                        .W(R.string.deleteString)
                        .K(R.string.cancel)
                        .S(new CommentDeleteConfirmListener(ProgressItemMenuListener.this));

                normalDialogBuilder.Y();
            }
        }
        // Returns true for any item id, including ones neither case matches, so the click always
        // counts as handled.
        return true;
    }
}
