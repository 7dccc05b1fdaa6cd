/*
 * Shows the wishlist of ReleaseReminder records stored in Realm in a RecyclerView, ordered by a
 * sort mode kept in UserSettings. onCreate and onResume rebuild the shared items list from Realm.
 * In title and system order that list mixes record rows with TextEntry header rows, so deleting a
 * record may also remove its header. Choosing a new sort saves the preference and restarts the
 * activity, so onCreate rebuilds everything in the new order. The upcoming-games menu item asks
 * IGDB through Retrofit, shows a checklist dialog and copies each checked game into Realm. Colours
 * come from three ThemeSettings records, picked by themeMode.
 */
package com.seltador.gamebacklogapp.Activities;

import static android.content.ContentValues.TAG;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.seltador.gamebacklogapp.Adapters.IgdbReleaseAdapter;
import com.seltador.gamebacklogapp.Adapters.SwipeDragCallback;
import com.seltador.gamebacklogapp.Adapters.WishlistAdapter;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;
import com.sdsmdg.harjot.vectormaster.models.PathModel;

import app.igdb.IgdbApi;
import app.igdb.UpcomingGame;
import app.contract.Counted;
import app.model.ReleaseReminder;
import app.model.TextEntry;
import app.model.ThemeSettings;
import app.model.UserSettings;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishlistActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; none of these views may be touched before that call.
     */
    @BindView(R.id.wishlist_empty_view) RelativeLayout wishlistEmptyView;
    @BindView(R.id.wishlist_empty_image) ImageView wishlistEmptyImage;
    @BindView(R.id.wishlist_empty_view_title_text) TextView wishlistEmptyViewTitleText;
    @BindView(R.id.wishlist_empty_view_hint_text) TextView wishlistEmptyViewHintText;
    @BindView(R.id.wishlist_recyclerview) RecyclerView recyclerView;
    @BindView(R.id.wishlist_toolbar_title_text) TextView wishlistToolbarTitleText;
    @BindView(R.id.wishlist_toolbar_sorted_by_text) TextView wishlistToolbarSortedByText;
    @BindView(R.id.wishlist_toolbar_sort_filter_text) TextView wishlistToolbarSortFilterText;
    @BindView(R.id.wishlist_toolbar) Toolbar wishlist_toolbar;
    @BindView(R.id.wishlist_appbarlayout) AppBarLayout wishlist_appbarlayout;
    @BindView(R.id.wishlist_toolbar_relative) RelativeLayout wishlist_toolbar_relative;
    @BindView(R.id.wishlist_linear) LinearLayout wishlist_linear;
    @BindView(R.id.progress_bar_wishlist) ProgressBar progress_bar_wishlist;
    @BindView(R.id.wishlist_constraint) ConstraintLayout wishlist_constraint;

    /**
     * The three theme records are looked up by ThemeName in onCreate and expected to exist;
     * themeMode (0 dark, 1 light, 2 custom) picks which copied colour set below is used.
     */
    ThemeSettings darkTheme;
    ThemeSettings lightTheme;
    ThemeSettings customTheme;
    int themeMode;
    /**
     * These colour strings go straight to Color.parseColor, which throws IllegalArgumentException
     * for text it cannot parse as a colour.
     */
    private String darkToolbarTitleColor;
    private String darkSubtitleColor;
    private String darkIconColor;
    private String darkToolbarColor;
    private String darkStatusBarColor;
    private String darkBackgroundColor;
    private String darkEmptyTextColor;

    private String lightToolbarTitleColor;
    private String lightSubtitleColor;
    private String lightIconColor;
    private String lightToolbarColor;
    private String lightStatusBarColor;
    private String lightBackgroundColor;
    private String lightEmptyTextColor;

    private String customToolbarTitleColor;
    private String customSubtitleColor;
    private String customIconColor;
    private String customToolbarColor;
    private String customStatusBarColor;
    private String customBackgroundColor;
    private String customEmptyTextColor;

    /**
     * 1 custom rank, 2 title, 3 system, 4 date added, 5 release date; copied from the stored
     * setting by updateSortLabel, and read by onCreate when it picks how to load items and
     * configure the adapter.
     */
    private int sortMode;

    /**
     * First UserSettings record, read once in onCreate; updateSortLabel takes the sort mode from
     * it, while getSortPreference queries again each time.
     */
    private UserSettings userSettings;

    /**
     * Opened in onCreate and closed in onDestroy; every query here except addUpcomingGame goes
     * through this instance.
     */
    private Realm realm;

    /**
     * Row data handed to WishlistAdapter and read by position from WishlistItemClickListener and
     * WishlistItemMenuListener. getCount() is 1 for ReleaseReminder rows and 2 for TextEntry
     * header rows, and every cast in these classes relies on that. The code changes it in place
     * and then notifies the adapter.
     */
    ArrayList<Counted> items = new ArrayList<>();

    private WishlistAdapter adapter; //used for recycler view
    /**
     * Built from SwipeDragCallback for every sort mode, so refreshList can always call
     * attachToRecyclerView on it, but it stays attached to the list only in custom-rank mode.
     */
    private ItemTouchHelper touchHelper;

    /**
     * Set in onCreate and given to every WishlistAdapter this class creates, including those built
     * later by refreshList.
     */
    WishlistAdapter.OnItemClickListener itemClickListener;

    /**
     * Loaded only from the custom theme. popupMenuDark picks dark or light popups and dialogs when
     * themeMode is 2. editTextDark is passed to IgdbReleaseAdapter.
     */
    private boolean editTextDark;
    boolean popupMenuDark;

    /**
     * Counts stored titles whose trimmed first character is the letter in its lower-case or upper-case
     * form. For example, 'a' with "alpine" and "Alpha" stored gives 2. deleteItem calls this
     * before deleting, so 1 means the title being removed is the last one under that letter's
     * header.
     */
    private int countTitlesStartingWith(char letter) {

        RealmResults<ReleaseReminder> rri = realm.where(ReleaseReminder.class).findAll();

        int count = 0;
        for (int i = 0; i < rri.size(); i++) {

            // Trimmed the same way as in loadTitleGroups and deleteItem, so leading spaces never
            // decide which letter a title belongs to.
            String title = rri.get(i).getTitle().trim();

            if (title.startsWith(String.valueOf(letter).toLowerCase()) || title.startsWith(String.valueOf(letter).toUpperCase())) {
                count = count + 1;
            }
        }

        return count;

    }

    /**
     * Exact, case-sensitive match on the stored system field. deleteItem calls this before
     * deleting, so a result of 1 means the header for that system is about to be left empty.
     */
    private int countTitlesForSystem(String systemName) {

        RealmQuery<ReleaseReminder> rri = realm.where(ReleaseReminder.class);
        rri.equalTo("system", systemName);
        return rri.findAll().size();

    }

    /**
     * Counts titles whose first trimmed character is not an ASCII letter; "2048" and "éclair" both
     * count. These are the titles grouped under the "#" header. A title that is blank after
     * trimming makes charAt(0) throw.
     */
    private int countNonAlphaTitles() {
        RealmResults<ReleaseReminder> rri = realm.where(ReleaseReminder.class).findAll();

        int count = 0;
        for (int i = 0; i < rri.size(); i++) {
            String title = rri.get(i).getTitle().trim();
            // Applied to a one-character string, so a match only says whether that one character
            // is A–Z or a–z.
            Pattern letters = Pattern.compile("^([A-Za-z])+$");
            Matcher matcher2 = letters.matcher(String.valueOf(title.charAt(0)));

            if (!matcher2.find()) {
                count = count + 1;
            }
        }

        return count;
    }

    /**
     * Returns quietly for null. Otherwise UUID.fromString throws IllegalArgumentException for text
     * not in UUID form, and that exception is the only effect because the parsed value is dropped.
     */
    private void validateUuid(@Nullable String uuid) {

        if (uuid == null) return;
        UUID.fromString(uuid);


    }

    /**
     * Returns the index of the first record row whose trimmed title starts with the letter in
     * either case, or -1 if none does. Header rows are skipped, so headers inserted earlier don't
     * stop the search. Example: for ["Celeste", "Hades"] and 'h' the result is 1.
     */
    private int findLetterHeaderIndex(char letter, ArrayList<Counted> arrayList) {

        int index = -1;

        for (int i = 0; i < arrayList.size(); i++) {

            if (arrayList.get(i).getCount() == 1) {

                String title = ((ReleaseReminder) arrayList.get(i)).getTitle().trim();

                char letterFound = title.charAt(0);

                if (String.valueOf(letter).equalsIgnoreCase(String.valueOf(letterFound))) {
                    return i;
                }

            }

        }

        return index;
    }

    /**
     * Returns the index of the first record row whose system equals the given name exactly, or 0
     * when no row matches. Header rows are skipped, so each search works on a list that already
     * holds earlier headers.
     */
    private int findSystemHeaderIndex(String system, ArrayList<Counted> arrayList) {

        int index = 0;

        for (int i = 0; i < arrayList.size(); i++) {

            if (arrayList.get(i).getCount() == 1) {

                String system2 = ((ReleaseReminder) arrayList.get(i)).getSystem();

                if (system2.equals(system)) {
                    return i;
                }

            }

        }

        return index;
    }

    /**
     * Removes the header whose text equals the system and tells the adapter the position it had.
     * deleteItem calls this before the record itself leaves items.
     */
    private void removeHeaderFor(String system) {

        for (int i = 0; i < items.size(); i++) {

            Counted c = items.get(i);

            if (c.getCount() == 2) {

                TextEntry t = (TextEntry) c;
                String system2 = t.getText();

                if (system2.equals(system)) {
                    items.remove(t);
                    recyclerView.getAdapter().notifyItemRemoved(i);
                }

            }
        }

    }

    /**
     * Header text is compared ignoring case, so letter 'h' removes the header "H" built by
     * loadTitleGroups.
     */
    private void removeLetterHeader(char letter) {

        for (int i = 0; i < items.size(); i++) {

            Counted c = items.get(i);

            if (c.getCount() == 2) {

                TextEntry t = (TextEntry) c;
                String title = t.getText().trim();

                if (title.trim().equalsIgnoreCase(String.valueOf(letter))) {
                    items.remove(t);
                    recyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }

    }

    /**
     * Same as removeLetterHeader, but for the "#" header that groups titles not starting with a
     * letter.
     */
    private void removeHashHeader() {
        for (int i = 0; i < items.size(); i++) {

            Counted c = items.get(i);

            if (c.getCount() == 2) {

                TextEntry t = (TextEntry) c;
                String title = t.getText().trim();

                if (title.trim().equalsIgnoreCase("#")) {
                    items.remove(t);
                    recyclerView.getAdapter().notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Removes by equals() rather than by index, so the record is still found after a header above
     * it was removed and the positions shifted.
     */
    private void removeFromItems(ReleaseReminder e) {
        items.remove(e);
    }

    /**
     * Expects exactly this id to exist. The lookup and the delete run inside one transaction that
     * this method opens and commits.
     */
    private void deleteById(String uuid) {

        realm.beginTransaction();
        RealmQuery<ReleaseReminder> q = realm.where(ReleaseReminder.class);
        q.equalTo("id", uuid);

        ReleaseReminder rr = q.findFirst();

        rr.deleteFromRealm();
        realm.commitTransaction();
    }

    /**
     * Builds the title-ordered list: all records sorted by title, a "#" header at index 0 when the
     * first title starts with a non-letter, and a letter header in front of the first title for
     * each letter A–Z. Example: "2048", "Celeste", "Cuphead", "Hades" becomes ["#", "2048", "C",
     * "Celeste", "Cuphead", "H", "Hades"].
     */
    private ArrayList<Counted> loadTitleGroups() {

        ArrayList<Counted> arrayList = new ArrayList<>();
        RealmResults<ReleaseReminder> queried = realm.where(ReleaseReminder.class).findAll();
        RealmResults<ReleaseReminder> rri = queried.sort("title", Sort.ASCENDING);
        arrayList.addAll(rri);

        char letter = 'A';

        TextEntry hash = new TextEntry("#");

        int index = 0;

        // first() on empty results throws. The callers only reach this method when at least one
        // record is stored.
        String title = rri.first().getTitle().trim();

        char letterFound = title.charAt(index);
        Pattern letters = Pattern.compile("^([A-Za-z])+$");

        Matcher matcher2 = letters.matcher(String.valueOf(letterFound));
        if (!matcher2.find()) {
            arrayList.add(0, hash);
        }


        // Each pass inserts at most one header. The position is searched again on each pass, so
        // headers added earlier are accounted for. After 'Z' the char steps past 'Z' and the loop
        // stops.
        for ( ; letter <= 'Z'; letter++) {

            int position = findLetterHeaderIndex(letter, arrayList);

            if (position != -1) {
                TextEntry text = new TextEntry(String.valueOf(letter));
                arrayList.add(position, text);
            }

        }

        return arrayList;

    }

    /**
     * Builds the system-grouped list: records ordered by system, with a TextEntry header carrying
     * the system name in front of the first record of each system. Example: [PC a, PC b, PS4 c]
     * becomes [PC, a, b, PS4, c].
     */
    public ArrayList<Counted> loadSystemGroups() {

        ArrayList<Counted> arrayList = new ArrayList<>();
        RealmResults<ReleaseReminder> queried = realm.where(ReleaseReminder.class).findAll();

        // The final sort is by system, which keeps each system's records next to each other; the
        // header placement below depends on that.
        RealmResults<ReleaseReminder> rri = queried.sort("title", Sort.ASCENDING).sort("system", Sort.ASCENDING);
        arrayList.addAll(rri);

        //SELECT DISTINCT(system) from ReleaseReminder

        RealmQuery<ReleaseReminder> query = rri.where();
        // Gives one record per distinct system value; only the system of each one is used.
        query.distinct("system");
        RealmResults<ReleaseReminder> result = query.findAll();

        ArrayList<String> uniqueSystems = new ArrayList<>();

        for (int i = 0; i < result.size(); i++) {

            System.out.println("unique: " + result.get(i).getTitle() + " " + result.get(i).getSystem());

            uniqueSystems.add(result.get(i).getSystem());
        }

        for (int i = 0; i < uniqueSystems.size(); i++) {

            String sys = uniqueSystems.get(i);

            // Searched again after each insertion, so the order of uniqueSystems doesn't matter.
            // In the example above, PC is placed at 0 and PS4 then lands at 3 in [PC, a, b, c].
            int position = findSystemHeaderIndex(sys, arrayList);

            TextEntry textEntry = new TextEntry(sys);


            arrayList.add(position, textEntry);
        }

        return arrayList;
    }

    /**
     * Queries the first UserSettings record on every call; deleteItem and onResume use this rather
     * than the cached field.
     */
    private int getSortPreference() {

        UserSettings userSettings = realm.where(UserSettings.class).findFirst();

        int sort = userSettings.getWishlistDefaultSort();

        return sort;
    }

    /**
     * Deletes the record at this position in items; the position must hold a record row, not a
     * header. In title and system order the group header is removed first if this record is the
     * last in its group. Then the record leaves items and Realm, the adapter is told, and the
     * empty view is toggled. WishlistDeleteConfirmListener calls this after the user confirms.
     */
    public void deleteItem(int position) {

        ReleaseReminder r = (ReleaseReminder) items.get(position);

        // Every field needed later is read here, because the managed object cannot be read once
        // deleteById has removed it from Realm.
        String game = r.getTitle().trim();
        String system = r.getSystem().trim();
        String uuid = r.getUniqueId();
        String notificationUuid = r.getNotificationId();

        /*

        if sort is title or system and it's the last one for its section, delete the section
        ALWAYS delete from db
        recyclerview.notify adapter item removed

         */

        char letter = game.charAt(0);
        // Same first-character test as in loadTitleGroups, so the header chosen for removal
        // ("A"–"Z" or "#") is the one that method built.
        Pattern letters = Pattern.compile("^([A-Za-z])+$");

        Matcher matcher2 = letters.matcher(String.valueOf(letter));


        // Custom rank, date added and release date lists have no headers, so in those modes only
        // the record itself is removed.
        if (getSortPreference() == 1) {

            //custom rank

        } else if (getSortPreference() == 2) {

            //title a-z

            if (matcher2.find()) {
                // Counted while the record still exists. Example: if "Hades" is the only H title,
                // the count is 1 and the "H" header goes.
                int count = countTitlesStartingWith(letter);

                if (count == 1) {
                    removeLetterHeader(letter);
                }

            } else if (!matcher2.find()) {

                // Also counted before the delete; a result of 1 means this record is the last one
                // under "#".
                int count = countNonAlphaTitles();

                if (count == 1) {
                    removeHashHeader();
                }
            }



        } else if (getSortPreference() == 3) {

            //system

            int count = countTitlesForSystem(r.getSystem());

            // Example: with two PS4 records the count is 2 and the "PS4" header stays; with one it
            // is removed.
            if (count == 1) {

                removeHeaderFor(r.getSystem());

            }

        } else if (getSortPreference() == 4) {

            //date added

        } else if (getSortPreference() == 5) {

            //release date

        }

        // Removed from the list before the Realm delete, while r can still be compared.
        removeFromItems(r);
        deleteById(uuid);


        // The notifyDataSetChanged call below rebinds every row, which also covers the header rows
        // removed earlier in this method.
        recyclerView.getAdapter().notifyItemRemoved(position);

        // Only the empty view or the list is visible, never both.
        if (items.isEmpty()) {
            wishlistEmptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            wishlistEmptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        recyclerView.getAdapter().notifyDataSetChanged();

        realm.refresh();
        validateUuid(notificationUuid);

    }

    /**
     * Persists the sort mode in its own transaction. onOptionsItemSelected then restarts the
     * activity so onCreate reads the new value.
     */
    public void saveSortPreference(int i) {

        UserSettings userSettings = realm.where(UserSettings.class).findFirst();

        realm.beginTransaction();
        userSettings.setWishlistDefaultSort(i);
        realm.commitTransaction();

    }

    /**
     * Copies the dark colour strings into fields. The two boolean getters at the end have their
     * results dropped, so the flags come only from the custom theme.
     */
    private void loadDarkThemeValues() {
        darkToolbarTitleColor = darkTheme.getToolbarTitle();
        darkSubtitleColor = darkTheme.getToolbarSubtitle();
        darkIconColor = darkTheme.getToolbarIcon();
        darkToolbarColor = darkTheme.getToolbarBackground();
        darkStatusBarColor = darkTheme.getToolbarStatusBar();
        darkBackgroundColor = darkTheme.getContentBackground();
        darkEmptyTextColor = darkTheme.getContentHeader();
        darkTheme.isEditTextDark();
        darkTheme.isPopupMenuDark();
    }

    private void loadLightThemeValues() {
        lightToolbarTitleColor = lightTheme.getToolbarTitle();
        lightSubtitleColor = lightTheme.getToolbarSubtitle();
        lightIconColor = lightTheme.getToolbarIcon();
        lightToolbarColor = lightTheme.getToolbarBackground();
        lightStatusBarColor = lightTheme.getToolbarStatusBar();
        lightBackgroundColor = lightTheme.getContentBackground();
        lightEmptyTextColor = lightTheme.getContentHeader();
        lightTheme.isEditTextDark();
        lightTheme.isPopupMenuDark();
    }

    /**
     * The only loader that sets editTextDark and popupMenuDark.
     */
    private void loadCustomThemeValues() {
        customToolbarTitleColor = customTheme.getToolbarTitle();
        customSubtitleColor = customTheme.getToolbarSubtitle();
        customIconColor = customTheme.getToolbarIcon();
        customToolbarColor = customTheme.getToolbarBackground();
        customStatusBarColor = customTheme.getToolbarStatusBar();
        customBackgroundColor = customTheme.getContentBackground();
        customEmptyTextColor = customTheme.getContentHeader();
        editTextDark = customTheme.isEditTextDark();
        popupMenuDark = customTheme.isPopupMenuDark();
    }

    /**
     * Returns a new list for the mode. 1 orders by the stored "sort" rank, 2 and 3 add headers, 4
     * puts the newest dateAdded first and 5 the latest releaseDate first. Any other value gives an
     * empty list.
     */
    private ArrayList<Counted> loadItemsForSort(int sortMode) {

        ArrayList<Counted> itemz = new ArrayList<>();

        if (sortMode == 1) {

            //sort = custom rank
            itemz.addAll(realm.where(ReleaseReminder.class).findAll().sort("sort", Sort.ASCENDING));


        } else if (sortMode == 2) {

            //sort = title a-z
            itemz = loadTitleGroups();

        } else if (sortMode == 3) {

            //sort = system
            itemz = loadSystemGroups();

        } else if (sortMode == 4) {

            //sort = date added
            itemz.addAll(realm.where(ReleaseReminder.class).findAll().sort("dateAdded", Sort.DESCENDING));

        } else if (sortMode == 5) {

            //sort = release date
            itemz.addAll(realm.where(ReleaseReminder.class).findAll().sort("releaseDate", Sort.DESCENDING));

        }

        return itemz;

    }

    /**
     * Sets the toolbar's sort label and copies the stored value into sortMode. A value outside 1–5
     * leaves the label unchanged but is still copied. onCreate calls this before any branch that
     * reads sortMode.
     */
    private void updateSortLabel() {


        int sort = userSettings.getWishlistDefaultSort();
//     sort is    1. custom rank, 2. title a-z, 3. system, 4. date added, 5. release date

        if (sort == 1) {
            wishlistToolbarSortFilterText.setText("ranking");
        } else if (sort == 2) {
            wishlistToolbarSortFilterText.setText("title");
        } else if (sort == 3) {
            wishlistToolbarSortFilterText.setText("system");
        } else if (sort == 4) {
            wishlistToolbarSortFilterText.setText("date added");
        } else if (sort == 5) {
            wishlistToolbarSortFilterText.setText("release date");
        }

        sortMode = sort;

    }

    /**
     * Applies the colour set for themeMode; any other value leaves every view unchanged. The three
     * branches differ only in which colour fields they read.
     */
    private void applyThemeColors() {

        if (themeMode == 0) { // dark mode

            VectorMasterDrawable arrowBack = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            // The back arrow is recoloured by filling the path named "back_arrow" in the vector
            // drawable.
            arrowBack.getPathModelByName("back_arrow").setFillColor(Color.parseColor(darkIconColor));
            wishlist_toolbar.setNavigationIcon(arrowBack);
            wishlist_toolbar.setBackgroundColor(Color.parseColor(darkToolbarColor));
            wishlist_toolbar_relative.setBackgroundColor(Color.parseColor(darkToolbarColor));
            wishlist_appbarlayout.setBackgroundColor(Color.parseColor(darkToolbarColor));

            Window window = this.getWindow();
            // setStatusBarColor only takes effect with translucent status off and system-bar
            // background drawing on, which is why these two flag calls come first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(darkStatusBarColor));

            wishlistToolbarTitleText.setTextColor(Color.parseColor(darkToolbarTitleColor));
            wishlistToolbarSortedByText.setTextColor(Color.parseColor(darkSubtitleColor));
            wishlistToolbarSortFilterText.setTextColor(Color.parseColor(darkSubtitleColor));
            wishlist_constraint.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            wishlist_linear.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            wishlist_constraint.setBackgroundColor(Color.parseColor(darkBackgroundColor));
            wishlistEmptyViewTitleText.setTextColor(Color.parseColor(darkEmptyTextColor));
            wishlistEmptyViewHintText.setTextColor(Color.parseColor(darkEmptyTextColor));
            recyclerView.setBackgroundColor(Color.parseColor(darkBackgroundColor));


        } else if (themeMode == 1) { //light mode

            VectorMasterDrawable arrowBack = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            arrowBack.getPathModelByName("back_arrow").setFillColor(Color.parseColor(lightIconColor));

            wishlist_toolbar.setNavigationIcon(arrowBack);
            wishlist_toolbar.setBackgroundColor(Color.parseColor(lightToolbarColor));
            wishlist_toolbar_relative.setBackgroundColor(Color.parseColor(lightToolbarColor));
            wishlist_appbarlayout.setBackgroundColor(Color.parseColor(lightToolbarColor));

            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(lightStatusBarColor));

            wishlistToolbarTitleText.setTextColor(Color.parseColor(lightToolbarTitleColor));
            wishlistToolbarSortedByText.setTextColor(Color.parseColor(lightSubtitleColor));
            wishlistToolbarSortFilterText.setTextColor(Color.parseColor(lightSubtitleColor));
            wishlist_constraint.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            wishlist_linear.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            wishlist_constraint.setBackgroundColor(Color.parseColor(lightBackgroundColor));
            wishlistEmptyViewTitleText.setTextColor(Color.parseColor(lightEmptyTextColor));
            wishlistEmptyViewHintText.setTextColor(Color.parseColor(lightEmptyTextColor));
            recyclerView.setBackgroundColor(Color.parseColor(lightBackgroundColor));


        } else if (themeMode == 2) { //custom mode

            VectorMasterDrawable arrowBack = new VectorMasterDrawable(this, R.xml.ic_arrow_back_white);
            arrowBack.getPathModelByName("back_arrow").setFillColor(Color.parseColor(customIconColor));
            wishlist_toolbar.setNavigationIcon(arrowBack);
            wishlist_toolbar.setBackgroundColor(Color.parseColor(customToolbarColor));
            wishlist_toolbar_relative.setBackgroundColor(Color.parseColor(customToolbarColor));
            wishlist_appbarlayout.setBackgroundColor(Color.parseColor(customToolbarColor));

            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(customStatusBarColor));

            wishlistToolbarTitleText.setTextColor(Color.parseColor(customToolbarTitleColor));
            wishlistToolbarSortedByText.setTextColor(Color.parseColor(customSubtitleColor));
            wishlistToolbarSortFilterText.setTextColor(Color.parseColor(customSubtitleColor));
            wishlist_constraint.setBackgroundColor(Color.parseColor(customBackgroundColor));
            wishlist_linear.setBackgroundColor(Color.parseColor(customBackgroundColor));
            wishlist_constraint.setBackgroundColor(Color.parseColor(customBackgroundColor));
            wishlistEmptyViewTitleText.setTextColor(Color.parseColor(customEmptyTextColor));
            wishlistEmptyViewHintText.setTextColor(Color.parseColor(customEmptyTextColor));
            recyclerView.setBackgroundColor(Color.parseColor(customBackgroundColor));

        }
    }

    /**
     * Fetches upcoming games newer than timestamp, given as seconds since the epoch. The call runs
     * asynchronously, with the progress bar shown until it completes. Only a successful response
     * with a non-null body reaches the callback. HTTP errors and network failures just log and
     * hide the bar.
     */
    private void requestUpcomingGames(String timestamp, final UpcomingSearchCallback upcomingSearchCallback) {

        final Call<List<UpcomingGame>> call = IgdbApi.IgdbClient.create(IgdbApi.class).getUpcomingGames(timestamp);
        progress_bar_wishlist.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<List<UpcomingGame>>() {
            @Override
            public void onResponse(@NonNull Call<List<UpcomingGame>> call, @NonNull Response<List<UpcomingGame>> response) {

                Log.d(TAG, "onResponse: response:" + response.body());
                progress_bar_wishlist.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        final List<UpcomingGame> foundGames = response.body();

                        upcomingSearchCallback.onUpcomingGamesFound(foundGames);

                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<List<UpcomingGame>> call, @NonNull Throwable t) {
                Log.d(TAG, "onFailure: Throwable: " + t.toString());
                progress_bar_wishlist.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Connects the IGDB request to showUpcomingDialog; the callback runs once per successful
     * search.
     */
    private void searchUpcoming(String timestamp) {
        requestUpcomingGames(timestamp, new UpcomingSearchCallback() {
            @Override
            public void onUpcomingGamesFound(List<UpcomingGame> games) {
                Log.d(TAG, "onSuccess: doWishlistUpcomingSearch: " + timestamp);

                progress_bar_wishlist.setVisibility(View.GONE);

                showUpcomingDialog(games);
            }
        });
    }

    /**
     * Shows a checklist of the found games; an empty list shows nothing. The checked state lives
     * on each UpcomingGame and is flipped by onItemCheck. On Add, every checked game is stored and
     * the list is rebuilt in the current sort.
     */
    private void showUpcomingDialog(final List<UpcomingGame> foundGames) {

        if (!foundGames.isEmpty()) {
            final IgdbReleaseAdapter adapter = new IgdbReleaseAdapter(this.getApplicationContext(), themeMode, editTextDark, foundGames);
            adapter.setListener(new IgdbReleaseAdapter.OnReleaseCheckListener() {
                @Override
                public void onItemCheck(int position) {
                    if (foundGames.get(position).isChecked()) {
                        foundGames.get(position).setChecked(false);
                    } else {
                        foundGames.get(position).setChecked(true);
                    }
                }
            });
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(WishlistActivity.this);
            dialogBuilder.title(R.string.wishlist_upcoming_dialog_title);
            dialogBuilder.cancelable(true);
            dialogBuilder.canceledOnTouchOutside(true);
            // Provisional: the themeMode branches further down call theme and titleColor again,
            // and those later values are the ones the dialog uses.
            dialogBuilder.theme(Theme.DARK);
            dialogBuilder.adapter(adapter, null);
            dialogBuilder.titleColor(getResources().getColor(R.color.colorWhite90));
            dialogBuilder.positiveText("Add");
            dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    for (UpcomingGame g : foundGames) {
                        if (g.isChecked()) {
                            Log.d(TAG, "onClick: onPositive: checked game: " + g.game.name);
                            Log.d(TAG, "onClick: onPositive: checked game: " + g.platform.name + '\n');

                            addUpcomingGame(g);
                        }
                    }
                    // Rebuilds items from Realm, because the games were written through a separate
                    // Realm instance in addUpcomingGame.
                    refreshList(getSortPreference());

                    if (recyclerView.getAdapter().getItemCount() > 0) {
                        wishlistEmptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        wishlistEmptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }

                }
            });
            dialogBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                }
            });
            dialogBuilder.cancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });


            // Same mode mapping as the popups: 0 dark with white text, 1 light with black text, 2
            // follows popupMenuDark.
            if (themeMode == 0) {
                dialogBuilder.theme(Theme.DARK);
                dialogBuilder.titleColor(getResources().getColor(R.color.colorWhite));
                dialogBuilder.contentColor(getResources().getColor(R.color.colorWhite));
                dialogBuilder.itemsColor(getResources().getColor(R.color.colorWhite));
            } else if (themeMode == 1) {
                dialogBuilder.theme(Theme.LIGHT);
                dialogBuilder.titleColor(getResources().getColor(R.color.colorBlack));
                dialogBuilder.contentColor(getResources().getColor(R.color.colorBlack));
                dialogBuilder.itemsColor(getResources().getColor(R.color.colorBlack));
            } else if (themeMode == 2) {
                if (popupMenuDark) {
                    dialogBuilder.theme(Theme.DARK);
                    dialogBuilder.titleColor(getResources().getColor(R.color.colorWhite));
                    dialogBuilder.contentColor(getResources().getColor(R.color.colorWhite));
                    dialogBuilder.itemsColor(getResources().getColor(R.color.colorWhite));
                } else {
                    dialogBuilder.theme(Theme.LIGHT);
                    dialogBuilder.titleColor(getResources().getColor(R.color.colorBlack));
                    dialogBuilder.contentColor(getResources().getColor(R.color.colorBlack));
                    dialogBuilder.itemsColor(getResources().getColor(R.color.colorBlack));
                }
            }

            dialogBuilder.build().show();
        }

    }

    /**
     * Stores one upcoming game as a new ReleaseReminder. It uses its own Realm instance, closed by
     * try-with-resources. executeTransaction cancels the write and rethrows if anything inside
     * fails. If the game or platform, or its name, is null, the title or system is simply left
     * unset.
     */
    private void addUpcomingGame(UpcomingGame upcomingGame) {

        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // Taken before the insert, so with 3 records stored the new one gets sort
                    // value 3.
                    int newSort = realm.where(ReleaseReminder.class).findAll().size();
                    ReleaseReminder rr = new ReleaseReminder();


                    if (upcomingGame.game != null) {
                        if (upcomingGame.game.name != null) {
                            rr.setTitle(upcomingGame.game.name);
                        }
                    }
                    if (upcomingGame.platform != null) {
                        if (upcomingGame.platform.name != null) {
                            rr.setSystem(upcomingGame.platform.name);
                        }

                    }
                    if (upcomingGame.releaseDate != null) {

                        int releaseDate;
                        String releaseDateString;
                        String year;
                        String month;
                        String day;

                        releaseDateString = upcomingGame.releaseDate;


                        // The release date is seconds since the epoch. Text that isn't a number,
                        // or a value above 2147483647, makes parseInt throw, which cancels the
                        // transaction.
                        releaseDate = Integer.parseInt(releaseDateString);

                        Date date = new Date();
                        // Cast to long before multiplying so the millisecond value can't overflow
                        // int; for example 86400 seconds becomes 86,400,000 ms.
                        date.setTime((long) releaseDate * 1000);

                        Calendar releaseCalendar = AddGameActivity.toCalendar(date);

                        year = String.valueOf(releaseCalendar.get(Calendar.YEAR));
                        // Calendar.MONTH is zero-based, so the stored month runs from 0 for
                        // January to 11.
                        month = String.valueOf(releaseCalendar.get(Calendar.MONTH));
                        day = String.valueOf(releaseCalendar.get(Calendar.DAY_OF_MONTH));

                        rr.setReleaseDate(date);
                        rr.setReleaseDateYear(Integer.parseInt(year));
                        rr.setReleaseDateMonth(Integer.parseInt(month));
                        rr.setReleaseDateDay(Integer.parseInt(day));
                    }


                    rr.setSort(newSort);
                    realm.copyToRealm(rr);

                }
            });

        }

    }

    /**
     * Reloads the list in the given sort. If records exist, items is refilled in place and the
     * drag helper is attached only for custom rank. If none exist, a fresh empty list and a new
     * adapter are set on the RecyclerView, with drag enabled only for sort 1.
     */
    private void refreshList(int sort) {

        if (realm.where(ReleaseReminder.class).findAll().size() > 0) {

            items.clear();
            WishlistAdapter adapter1 = adapter;
            adapter1.notifyItemRangeRemoved(0, adapter1.getItemCount());

            items.addAll(loadItemsForSort(sort));
            adapter.notifyDataSetChanged();

            if (sort == 1) {

                SwipeDragCallback swipeDragCallback = new SwipeDragCallback(adapter);
                // Detaches the old helper before it is replaced, so its callback no longer acts on
                // the list.
                touchHelper.attachToRecyclerView(null);
                touchHelper = new ItemTouchHelper(swipeDragCallback);
                touchHelper.attachToRecyclerView(null);

                touchHelper.attachToRecyclerView(recyclerView);

            } else {
                touchHelper.attachToRecyclerView(null);
                touchHelper.attachToRecyclerView(null);
            }

        } else {

            items.clear();
            // A new list object is assigned here. The menu listeners read wishlistActivity.items
            // at click time, so they see this list from now on.
            items = new ArrayList<>();
            adapter = null;


            if (sort == 1) {

                adapter = new WishlistAdapter(items, itemClickListener, true, true);


            } else {
                adapter = new WishlistAdapter(items, itemClickListener, false, false);
            }

            recyclerView.setHasFixedSize(false);
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(null);
            adapter.notifyDataSetChanged();

            SwipeDragCallback swipeDragCallback = new SwipeDragCallback(adapter);
            touchHelper.attachToRecyclerView(null);
            touchHelper = new ItemTouchHelper(swipeDragCallback);
            touchHelper.attachToRecyclerView(null);

            touchHelper.attachToRecyclerView(recyclerView);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);

        }

    }

    /**
     * Setup order matters: views are bound first, then Realm is opened and the settings and theme
     * records are read. updateSortLabel sets sortMode, and only then are items loaded and the
     * adapter, touch helper and layout manager configured. Colours are applied last. The
     * UserSettings record and the three theme records must already exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist);
        ButterKnife.bind(this);

        realm = Realm.getDefaultInstance();

        userSettings = realm.where(UserSettings.class).findFirst();

        RealmQuery<ThemeSettings> q = realm.where(ThemeSettings.class);
        q.equalTo("ThemeName", "darkTheme");

        darkTheme = q.findFirst();

        q = realm.where(ThemeSettings.class);
        q.equalTo("ThemeName", "lightTheme");

        lightTheme = q.findFirst();

        q = realm.where(ThemeSettings.class);
        q.equalTo("ThemeName", "customTheme");

        customTheme = q.findFirst();

        themeMode = userSettings.getThemeInt();


        loadDarkThemeValues();
        loadLightThemeValues();
        loadCustomThemeValues();

        setSupportActionBar(wishlist_toolbar);
        // Up navigation is enabled, and the navigation click below just goes back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        wishlist_toolbar.setTitle("Wishlist");
        wishlist_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (themeMode == 0) {
            wishlist_toolbar.setPopupTheme(R.style.PopupThemeDark);
            wishlist_toolbar.invalidate();
        } else if (themeMode == 1) {
            wishlist_toolbar.setPopupTheme(R.style.PopupThemeLight);
            wishlist_toolbar.invalidate();
        } else if (themeMode == 2) {
            if (popupMenuDark) {
                wishlist_toolbar.setPopupTheme(R.style.PopupThemeDark);
            } else {
                wishlist_toolbar.setPopupTheme(R.style.PopupThemeLight);
            }
            wishlist_toolbar.invalidate();
        }

        invalidateOptionsMenu();

        updateSortLabel();



        if (realm.where(ReleaseReminder.class).findAll().size() == 0) {

            items = new ArrayList<>();

            items.clear();
        } else {

            // Each branch has the same effect as loadItemsForSort(sortMode) for modes 1–5.
            if (sortMode == 1) {

                items.clear();
                items.addAll(loadItemsForSort(1));

            } else if (sortMode == 2) {

                items.clear();
                items.addAll(loadItemsForSort(2));

            } else if (sortMode == 3) {

                items.clear();
                items.addAll(loadItemsForSort(3));

            } else if (sortMode == 4) {

                items.clear();
                items.addAll(loadItemsForSort(4));

            } else if (sortMode == 5) {

                items.clear();
                items.addAll(loadItemsForSort(5));

            }
        }

        itemClickListener = new WishlistItemClickListener(this);


        if (sortMode == 1) {

            // Both flags are true only in custom-rank mode, the one mode where the touch helper is
            // attached. For a stored value outside 1–5 no adapter is created.
            adapter = new WishlistAdapter(items, itemClickListener, true, true);

        } else if (sortMode == 2 || sortMode == 3 || sortMode == 4 || sortMode == 5) {

            adapter = new WishlistAdapter(items, itemClickListener, false, false);


        }

        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);

        // The helper is built in every mode so that refreshList always has one to detach or
        // replace; it is attached to the list only here, in mode 1.
        if (sortMode == 1) {

            SwipeDragCallback swipeDragCallback = new SwipeDragCallback(adapter);
            touchHelper = new ItemTouchHelper(swipeDragCallback);
            touchHelper.attachToRecyclerView(null);

            touchHelper.attachToRecyclerView(recyclerView);

        } else if (sortMode == 2 || sortMode == 3 || sortMode == 4 || sortMode == 5) {

            SwipeDragCallback swipeDragCallback = new SwipeDragCallback(adapter);
            touchHelper = new ItemTouchHelper(swipeDragCallback);
            touchHelper.attachToRecyclerView(null);

            touchHelper.attachToRecyclerView(null);

        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        if (items.isEmpty()) {
            wishlistEmptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);


        } else {
            wishlistEmptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }


        // Called after every view is bound and the list is set up, so each themed view exists.
        applyThemeColors();

    }

    /**
     * The inflated items get their icons and colours in onPrepareOptionsMenu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.wishlist_toolbar_options_menu, menu);
        return true;
    }

    /**
     * Closes the instance opened in onCreate. Managed objects read through it, such as
     * userSettings and the theme records, can't be used afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Each sort item saves its mode and restarts this activity with transitions turned off, so the
     * change looks like an in-place redraw. The sortMode assignment before each save lasts only
     * until finish; the new instance reads the saved value in onCreate.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.wishlist_add_game_options_add:
                Intent intent = new Intent(this, AddWishlistActivity.class);
                startActivity(intent);
                return true;

            case R.id.item_wishlist_sort_custom_rank:

                sortMode = 1;

                saveSortPreference(1);

                overridePendingTransition(0, 0);
                finish();
                startActivity(getIntent());
                overridePendingTransition(0, 0);

                return true;

            case R.id.item_wishlist_sort_title_AZ:

                sortMode = 2;

                saveSortPreference(2);

                overridePendingTransition(0, 0);
                finish();
                startActivity(getIntent());
                overridePendingTransition(0, 0);

                return true;

            case R.id.item_wishlist_sort_system:

                sortMode = 3;

                saveSortPreference(3);

                overridePendingTransition(0, 0);
                finish();
                startActivity(getIntent());
                overridePendingTransition(0, 0);

                return true;

            case R.id.item_wishlist_sort_date_added:

                sortMode = 4;

                saveSortPreference(4);

                overridePendingTransition(0, 0);
                finish();
                startActivity(getIntent());
                overridePendingTransition(0, 0);

                return true;

            case R.id.item_wishlist_sort_release_date:

                sortMode = 5;

                saveSortPreference(5);

                overridePendingTransition(0, 0);
                finish();
                startActivity(getIntent());
                overridePendingTransition(0, 0);

                return true;
            // Searches from the current time, converted from milliseconds to seconds as the IGDB
            // request expects.
            case R.id.wishlist_upcoming:

                Log.d(TAG, "onOptionsItemSelected: Get upcoming games from IGDB...");

                Date timestamp = new Date();

                searchUpcoming(String.valueOf(timestamp.getTime() / 1000));

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sets the overflow popup theme and recolours the sort, add and upcoming icons by filling
     * their named vector paths with the theme's icon colour. It runs whenever the menu is
     * prepared, including after invalidateOptionsMenu in onCreate.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {


        Toolbar toolbar = findViewById(R.id.wishlist_toolbar);
        if (themeMode == 0) {
            toolbar.setPopupTheme(R.style.PopupThemeDark);
            toolbar.invalidate();
        } else if (themeMode == 1) {
            toolbar.setPopupTheme(R.style.PopupThemeLight);
            toolbar.invalidate();
        } else if (themeMode == 2) {
            if (popupMenuDark) {
                toolbar.setPopupTheme(R.style.PopupThemeDark);
            } else {
                toolbar.setPopupTheme(R.style.PopupThemeLight);
            }
            toolbar.invalidate();
        }

        VectorMasterDrawable upcomingIcon = new VectorMasterDrawable(this, R.xml.ic_upcoming);
        PathModel c = upcomingIcon.getPathModelByName("upcomingIconPath");
        VectorMasterDrawable sortIcon = new VectorMasterDrawable(this, R.xml.ic_sort_white);
        PathModel c2 = sortIcon.getPathModelByName("sortIconPath");
        VectorMasterDrawable addIcon = new VectorMasterDrawable(this, R.xml.ic_add_box_white);
        PathModel c3 = addIcon.getPathModelByName("addIconPath");

        if (themeMode == 0) {
            c3.setFillColor(Color.parseColor(darkIconColor));
            c2.setFillColor(Color.parseColor(darkIconColor));
            c.setFillColor(Color.parseColor(darkIconColor));

        }
        if (themeMode == 1) {
            c3.setFillColor(Color.parseColor(lightIconColor));
            c2.setFillColor(Color.parseColor(lightIconColor));
            c.setFillColor(Color.parseColor(lightIconColor));

        }
        if (themeMode == 2) {
            c3.setFillColor(Color.parseColor(customIconColor));
            c2.setFillColor(Color.parseColor(customIconColor));
            c.setFillColor(Color.parseColor(customIconColor));

        }

        MenuItem item = menu.findItem(R.id.wishlist_sort_options);
        item.setIcon(sortIcon);

        MenuItem addItem = menu.findItem(R.id.wishlist_add_game_options_add);
        addItem.setIcon(addIcon);

        MenuItem upcomingItem = menu.findItem(R.id.wishlist_upcoming);
        upcomingItem.setIcon(upcomingIcon);

        return true;
    }

    /**
     * Rebuilds items from Realm on every resume: once after onCreate, and again each time the add,
     * edit or move-to-backlog screens started from here return. The sort is read again, so a
     * changed preference is used.
     */
    @Override
    public void onResume() {
        super.onResume();
        int sort = getSortPreference();

        updateSortLabel();

        if (realm.where(ReleaseReminder.class).findAll().isEmpty()) {

            items.clear();



        } else {

            items.clear();
            items.addAll(loadItemsForSort(sort));

        }
        recyclerView.getAdapter().notifyDataSetChanged();

        if (items.isEmpty()) {
            wishlistEmptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);


        } else {
            recyclerView.setVisibility(View.VISIBLE);
            wishlistEmptyView.setVisibility(View.GONE);
        }

        for (Counted c : items) {

            if (c.getCount() == 1) {

                ReleaseReminder rr = (ReleaseReminder) c;

            }

            if (c.getCount() == 2) {

                TextEntry t = (TextEntry) c;

            }

        }

    }

    /**
     * Receives the non-null list from a successful upcoming-games response.
     */
    public interface UpcomingSearchCallback {
        void onUpcomingGamesFound(List<UpcomingGame> games);
    }

}
