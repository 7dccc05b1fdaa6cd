/*
 * Holds the label TextView that ButterKnife fills from the lbl_name view.
 */
package com.seltador.gamebacklogapp.Adapters;

import android.widget.TextView;

import butterknife.BindView;

import com.seltador.gamebacklogapp.R;

class SimpleContainsAutocompleteAdapter$viewHolder {
    @BindView(R.id.lbl_name)
    TextView name;
}
