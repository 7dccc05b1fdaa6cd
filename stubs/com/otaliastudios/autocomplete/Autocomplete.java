// Stand-in for otaliastudios Autocomplete (com.otaliastudios.autocomplete): a popup under an EditText with the presenter's matches for the policy's query.
package com.otaliastudios.autocomplete;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.PopupWindow;

public class Autocomplete<T> {
    private final EditText source;
    private final AutocompletePolicy policy;
    private final AutocompletePresenter<T> presenter;
    private final AutocompleteCallback<T> callback;
    private final PopupWindow popup;

    public static <T> Builder<T> on(EditText source) {
        return new Builder<>(source);
    }

    private Autocomplete(Builder<T> builder) {
        source = builder.source;
        policy = builder.policy;
        presenter = builder.presenter;
        callback = builder.callback;
        AutocompletePresenter.PopupDimensions size = presenter.getPopupDimensions();
        popup = new PopupWindow(presenter.getView(), size.width, size.height);
        popup.setElevation(builder.elevation);
        popup.setBackgroundDrawable(builder.background);
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(() -> {
            policy.onDismiss(source.getText());
            if (callback != null) callback.onPopupVisibilityChanged(false);
        });
        presenter.setClickListener(item -> {
            if (callback == null || callback.onPopupItemClicked(source.getText(), item)) dismissPopup();
        });
        // Only text edits move the popup here; the library also reacts when the cursor alone
        // moves.
        source.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                int cursor = source.getSelectionEnd();
                if (popup.isShowing() && policy.shouldDismissPopup(s, cursor)) {
                    dismissPopup();
                } else if (popup.isShowing() || (source.hasFocus() && policy.shouldShowPopup(s, cursor))) {
                    showPopup(policy.getQuery(s));
                }
            }
        });
    }

    private void showPopup(CharSequence query) {
        presenter.onQuery(query);
        if (!popup.isShowing() && source.getWindowToken() != null) {
            popup.showAsDropDown(source);
            if (callback != null) callback.onPopupVisibilityChanged(true);
        }
    }

    public void dismissPopup() {
        if (popup.isShowing()) popup.dismiss();
    }

    public static class Builder<T> {
        private final EditText source;
        private AutocompletePolicy policy;
        private AutocompletePresenter<T> presenter;
        private AutocompleteCallback<T> callback;
        private Drawable background;
        private float elevation;

        private Builder(EditText source) {
            this.source = source;
        }

        public Builder<T> with(float elevation) {
            this.elevation = elevation;
            return this;
        }

        public Builder<T> with(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder<T> with(AutocompletePolicy policy) {
            this.policy = policy;
            return this;
        }

        public Builder<T> with(AutocompletePresenter<T> presenter) {
            this.presenter = presenter;
            return this;
        }

        public Builder<T> with(AutocompleteCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        public Autocomplete<T> build() {
            return new Autocomplete<>(this);
        }
    }
}
