package com.seltador.gamebacklogapp.DialogFragments;

import androidx.appcompat.app.h_2;

import butterknife.BindView;

import com.seltador.gamebacklogapp.R;

import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class ReviewDialogFragment extends h_2 {

    /**
     * ReviewDialogFragment_ViewBinding assigns these fields directly, so they must stay
     * non-private.
     */
    @BindView(R.id.reviewDialogTextFieldBox)
    TextFieldBoxes reviewDialogTextFieldBox;
    @BindView(R.id.reviewDialogExtendedEditText)
    TextFieldBoxes reviewDialogExtendedEditText;
}
