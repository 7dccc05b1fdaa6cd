/*
 * Fills the holder's name field from the lbl_name view when constructed.
 */
package com.seltador.gamebacklogapp.Adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seltador.gamebacklogapp.R;

public class SimpleContainsAutocompleteAdapter$viewHolder_ViewBinding implements Unbinder {
    public SimpleContainsAutocompleteAdapter$viewHolder_ViewBinding(SimpleContainsAutocompleteAdapter$viewHolder viewHolder, View view) {
        // Throws when lbl_name is absent or is not a TextView.
        viewHolder.name = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.lbl_name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
    }

}
