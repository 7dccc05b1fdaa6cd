/*
 * Binds ProgressNotesActivity's single toolbar field to the view with id commentListToolbar,
 * throwing if it is missing or is not a Toolbar. unbind() clears that field again.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;

public class ProgressNotesActivity_ViewBinding implements Unbinder {
    private ProgressNotesActivity target;

    public ProgressNotesActivity_ViewBinding(ProgressNotesActivity target, View source) {
        this.target = target;
        target.commentListToolbar = Utils.findRequiredViewAsType(source, R.id.commentListToolbar, "field 'commentListToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ProgressNotesActivity target = this.target;
        // A second unbind() finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentListToolbar = null;
    }
}
