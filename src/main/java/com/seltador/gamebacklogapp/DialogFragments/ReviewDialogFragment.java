/*
 * Dialog fragment that inflates the review layout and has ButterKnife fill its two annotated
 * fields from that view.
 */
package com.seltador.gamebacklogapp.DialogFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.R;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class ReviewDialogFragment extends AppCompatDialogFragment {

    /**
     * Left non-private so the binder class in this package can assign it directly.
     */
    @BindView(R.id.reviewDialogTextFieldBox)
    TextFieldBoxes reviewDialogTextFieldBox;
    @BindView(R.id.reviewDialogExtendedEditText)
    ExtendedEditText reviewDialogExtendedEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_review, container, false);
        // Binding must follow inflation because the lookups search the new view; until then both
        // fields are null.
        ButterKnife.bind(this, view);
        return view;
    }
}
