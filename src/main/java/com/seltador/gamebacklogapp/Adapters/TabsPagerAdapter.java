/*
 * Supplies the three main list tabs and builds their labels from live game counts. Counts come
 * from Realm queries on Game.playStatus, with statuses 1, 2 and 3 backing the tabs in order, and
 * the playing tab also shows the stored game limit. Fragments the pager instantiates are held by
 * weak reference per position and dropped in destroyItem, so getFragment returns the attached
 * fragment for a page or null.
 */
package com.seltador.gamebacklogapp.Adapters;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.model.Game;
import app.model.UserSettings;

import com.seltador.gamebacklogapp.R;
import com.seltador.gamebacklogapp.Tabs.TabsMain.TabBacklog;
import com.seltador.gamebacklogapp.Tabs.TabsMain.TabFinishedPlaying;
import com.seltador.gamebacklogapp.Tabs.TabsMain.TabPlayingNow;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.lang.ref.WeakReference;

public class TabsPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    /**
     * Weak references keep this cache from holding a fragment alive after the pager releases it
     * and it is collected.
     */
    private final SparseArray<WeakReference<Fragment>> fragmentCache = new SparseArray<>();
    private final Context context;

    public TabsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }
    /**
     * Opens the default Realm, counts Game rows with the given playStatus and closes the Realm in
     * finally even if the query throws; each call is a separate query.
     */
    private int countGamesByStatus(int status) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<Game> query = realm.where(Game.class);
            query.equalTo("playStatus", status);
            return query.findAll().size();
        } finally {
            realm.close();
        }
    }
    /**
     * Needs a UserSettings row to exist; the int is copied out before the Realm closes.
     */
    private int getPlayingLimit() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where(UserSettings.class).findFirst().getPlayingNowGameLimit();
        } finally {
            realm.close();
        }
    }
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new TabBacklog();
        } else if (position == 1) {
            return new TabPlayingNow();
        } else {
            return new TabFinishedPlaying();
        }
    }
    /**
     * Returns null when the page was never instantiated, has been destroyed, or its fragment was
     * collected.
     */
    public Fragment getFragment(int position) {
        WeakReference<Fragment> ref = fragmentCache.get(position);
        if (ref != null) {
            return ref.get();
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed first so getFragment stops returning a fragment the pager is
        // tearing down.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Builds the tab label with its count. A backlog of 4 shows " [4]". Playing now with 2 games
     * and a limit of 5 shows " [2/5]".
     */
    public View getTabView(int position) {
        View v = View.inflate(context,R.layout.custom_tab,null);
        TextView statusText = (TextView) v.findViewById(R.id.customTabStatus);
        TextView leftBracketText = (TextView) v.findViewById(R.id.customTabLeftBracket);
        TextView closeStatusText = (TextView) v.findViewById(R.id.customTabStatusCount);
        TextView slashText = (TextView) v.findViewById(R.id.customTabSlash);
        TextView closePlayText = (TextView) v.findViewById(R.id.customTabPlayingLimit);
        TextView rightBracketText = (TextView) v.findViewById(R.id.customTabRightBracket);
        if (position == 0) {
            statusText.setText(R.string.tab_to_play);
            leftBracketText.setText(" [");
            // The log call runs the count query a second time, each run on its own Realm instance.
            closeStatusText.setText(Integer.toString(countGamesByStatus(1)));
            Log.d("PagerAdapter", "getTabView gameByStatusCount BACKLOG : " + countGamesByStatus(1));
            slashText.setText("");
            closePlayText.setText("");
        } else if (position == 1) {
            statusText.setText(R.string.tab_playing_now);
            leftBracketText.setText(" [");
            closeStatusText.setText(Integer.toString(countGamesByStatus(2)));
            Log.d("PagerAdapter", "getTabView gameByStatusCount PLAYING NOW : " + countGamesByStatus(2));
            slashText.setText("/");
            closePlayText.setText(Integer.toString(getPlayingLimit()));
        } else if (position == 2) {
            statusText.setText(R.string.tab_finished);
            leftBracketText.setText(" [");
            closeStatusText.setText(Integer.toString(countGamesByStatus(3)));
            Log.d("PagerAdapter", "getTabView gameByStatusCount FINISHED : " + countGamesByStatus(3));
            slashText.setText("");
            closePlayText.setText("");
        } else {
            // Any other position gets the inflated layout with no text set and no closing bracket.
            return v;
        }
        rightBracketText.setText("]");
        return v;
    }
    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                // Titles put the count in parentheses, so a backlog of 4 appends " (4)" to the
                // label; getTabView builds its bracketed form separately.
                return context.getString(R.string.tab_to_play) + " (" + countGamesByStatus(1) + ")";
            case 1:
                return context.getString(R.string.tab_playing_now) + " (" + countGamesByStatus(2) + ")";
            case 2:
                return context.getString(R.string.tab_finished) + " (" + countGamesByStatus(3) + ")";
            default:
                return null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Caches whatever fragment super returns, so getFragment sees the instance actually
        // attached.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentCache.put(position, new WeakReference<>(fragment));
        return fragment;
    }
}
