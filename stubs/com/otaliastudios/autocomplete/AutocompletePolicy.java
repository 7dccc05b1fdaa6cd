// Stand-in for otaliastudios Autocomplete's AutocompletePolicy (com.otaliastudios.autocomplete): when the popup shows, hides, and what it queries.
package com.otaliastudios.autocomplete;

import android.text.Spannable;

public interface AutocompletePolicy {
    boolean shouldShowPopup(Spannable text, int cursorPos);

    boolean shouldDismissPopup(Spannable text, int cursorPos);

    CharSequence getQuery(Spannable text);

    void onDismiss(Spannable text);
}
