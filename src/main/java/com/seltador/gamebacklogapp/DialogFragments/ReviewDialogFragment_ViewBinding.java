package com.seltador.gamebacklogapp.DialogFragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.a_2;

import com.seltador.gamebacklogapp.R;

import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class ReviewDialogFragment_ViewBinding implements Unbinder {
    /**
     * Fields on target are assigned directly, so this class must stay in the same package as
     * ReviewDialogFragment.
     */
    public ReviewDialogFragment_ViewBinding(ReviewDialogFragment target, View source) {
        target.reviewDialogTextFieldBox = a_2.c(source, R.id.reviewDialogTextFieldBox, "field 'reviewDialogTextFieldBox'", TextFieldBoxes.class);
        target.reviewDialogExtendedEditText = a_2.c(source, R.id.reviewDialogExtendedEditText, "field 'reviewDialogExtendedEditText'", TextFieldBoxes.class);
    }

    /**
     * Empty body: the bound fields stay set after this call.
     */
    @Override
    public void a() {

    }
}
