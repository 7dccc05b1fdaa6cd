// Stand-in for lapism SearchView's SearchHistoryTable (com.lapism.searchview.database): the list of picked suggestions.
package com.lapism.searchview.database;

import android.content.Context;

import com.lapism.searchview.widget.SearchItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps history in one static in-memory list here, where the library stores it in SQLite.
 */
public class SearchHistoryTable {
    private static final List<SearchItem> HISTORY = new ArrayList<>();

    public SearchHistoryTable(Context context) {
    }

    public void addItem(SearchItem item) {
        HISTORY.remove(item);
        HISTORY.add(0, item);
    }

    public void clearDatabase() {
        HISTORY.clear();
    }
}
