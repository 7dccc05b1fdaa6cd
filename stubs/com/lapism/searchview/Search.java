// Stand-in for lapism SearchView's Search (com.lapism.searchview): the numeric theme/version constants and the listeners.
package com.lapism.searchview;

public class Search {
    public interface Theme {
        int LIGHT = 3002;
        int DARK = 3003;
    }

    public interface Version {
        int TOOLBAR = 4000;
        int MENU_ITEM = 4001;
    }

    public interface VersionMargins {
        int TOOLBAR = 5000;
        int MENU_ITEM = 5002;
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(CharSequence query);

        void onQueryTextChange(CharSequence newText);
    }

    public interface OnLogoClickListener {
        void onLogoClick();
    }
}
