/*
 * Binds the review dialog's two views into the fragment's fields in the constructor and clears
 * them in unbind. Each lookup uses findRequiredViewAsType, which fails if the id is missing or the
 * view has another type, and the quoted field name appears in that error.
 */
package com.seltador.gamebacklogapp.DialogFragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class ReviewDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Null marks the bindings as cleared.
     */
    private ReviewDialogFragment target;

    public ReviewDialogFragment_ViewBinding(ReviewDialogFragment target, View source) {
        this.target = target;
        target.reviewDialogTextFieldBox = Utils.findRequiredViewAsType(source, R.id.reviewDialogTextFieldBox, "field 'reviewDialogTextFieldBox'", TextFieldBoxes.class);
        target.reviewDialogExtendedEditText = Utils.findRequiredViewAsType(source, R.id.reviewDialogExtendedEditText, "field 'reviewDialogExtendedEditText'", ExtendedEditText.class);
    }

    /**
     * Clears the bound fields, so target no longer holds its views after this call.
     */
    @Override
    public void unbind() {
        ReviewDialogFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binder also drops its reference to the fragment.
        this.target = null;

        target.reviewDialogTextFieldBox = null;
        target.reviewDialogExtendedEditText = null;
    }
}
