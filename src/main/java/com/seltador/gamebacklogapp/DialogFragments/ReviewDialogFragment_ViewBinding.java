package com.seltador.gamebacklogapp.DialogFragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class ReviewDialogFragment_ViewBinding implements Unbinder {
    /**
     * Fields on target are assigned directly, so this class must stay in the same package as
     * ReviewDialogFragment.
     */
    public ReviewDialogFragment_ViewBinding(ReviewDialogFragment target, View source) {
        target.reviewDialogTextFieldBox = Utils.findRequiredViewAsType(source, R.id.reviewDialogTextFieldBox, "field 'reviewDialogTextFieldBox'", TextFieldBoxes.class);
        target.reviewDialogExtendedEditText = Utils.findRequiredViewAsType(source, R.id.reviewDialogExtendedEditText, "field 'reviewDialogExtendedEditText'", ExtendedEditText.class);
    }

    /**
     * Empty body: the bound fields stay set after this call.
     */
    @Override
    public void unbind() {

    }
}
