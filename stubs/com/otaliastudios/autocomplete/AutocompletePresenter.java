// Stand-in for otaliastudios Autocomplete's AutocompletePresenter (com.otaliastudios.autocomplete): makes the popup's view and answers queries.
package com.otaliastudios.autocomplete;

import android.content.Context;
import android.view.ViewGroup;

public abstract class AutocompletePresenter<T> {
    private final Context context;
    private ClickListener<T> clickListener;

    interface ClickListener<T> {
        void onClick(T item);
    }

    public static class PopupDimensions {
        public int width = ViewGroup.LayoutParams.MATCH_PARENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public AutocompletePresenter(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    protected PopupDimensions getPopupDimensions() {
        return new PopupDimensions();
    }

    protected abstract ViewGroup getView();

    protected abstract void onQuery(CharSequence query);

    void setClickListener(ClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    protected final void dispatchClick(T item) {
        if (clickListener != null) clickListener.onClick(item);
    }
}
