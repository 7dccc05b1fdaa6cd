// Stand-in for lapism SearchView's SearchItem (com.lapism.searchview.widget): one suggestion (icon, title, subtitle).
package com.lapism.searchview.widget;

import android.content.Context;

public class SearchItem {
    private CharSequence title;
    private CharSequence subtitle;
    private int icon1Resource;

    public SearchItem(Context context) {
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    public int getIcon1Resource() {
        return icon1Resource;
    }

    public void setIcon1Resource(int icon1Resource) {
        this.icon1Resource = icon1Resource;
    }
}
