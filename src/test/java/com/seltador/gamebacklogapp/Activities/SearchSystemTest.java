/*
 * Opens SearchSystemActivity the way the add, wishlist and edit screens do, passing the caller's
 * name in the fromActivity extra. Before each test, one custom system, one owned-game system and
 * one release-reminder system are stored, so that each section the tests read has exactly one row.
 * Tests fetch rows by position through CustomSystemsTest.row, read header or system text by view
 * id, and tap a row. They then read the picked name from the RESULT_OK intent, or check what the
 * add dialog stored.
 */
package com.seltador.gamebacklogapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.seltador.gamebacklogapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.model.Game;
import app.model.ReleaseReminder;
import app.model.UserSettings;
import io.realm.Realm;
import java.util.Arrays;

/**
 * The system picker (SET-11) as the add and wishlist screens start it: sections of custom, owned,
 * wishlist and built-in systems, search suggestions, and the picked name handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchSystemTest {

    /**
     * Runs before each test in a single transaction. The settings record's custom list gains
     * "Pocket Station", game "g1" gets "Game Boy" and release reminder "r1" gets "Neo Geo". The
     * expected section contents below depend on these three names. findFirst relies on the
     * settings record that start-up seeded.
     */
    @Before
    public void storeSystemsInUse() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.where(UserSettings.class).findFirst().getCustomSystemStringArray().add("Pocket Station");
                r.createObject(Game.class, "g1").setSystem("Game Boy");
                r.createObject(ReleaseReminder.class, "r1").setSystem("Neo Geo");
            });
        }
    }

    /**
     * Puts the caller tag in the fromActivity extra, which selects the owned or wishlist section,
     * then runs the picker through create, start and resume.
     */
    private static SearchSystemActivity open(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSystemActivity.class).putExtra("fromActivity", from);
        return Robolectric.buildActivity(SearchSystemActivity.class, intent).setup().get();
    }

    /**
     * Header rows and system rows use different text view ids, so the id passed also states which
     * kind of row must sit at that position.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) CustomSystemsTest.row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree that returns the first view of the requested type, the
     * starting view included, or null when there is none. It reaches the query field and the
     * suggestion list inside the search view without their ids.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Asserts that the screen set RESULT_OK, then returns the name stored under
     * selectedSystemExtra in the result intent.
     */
    private static String returned(SearchSystemActivity screen) {
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent().getStringExtra("selectedSystemExtra");
    }

    @Test
    public void listsTheSectionsAndReturnsTheTappedSystem() {
        // For the AddGame caller the rows run: custom header, Pocket Station, owned header, Game
        // Boy, then the All Systems header at position 4.
        SearchSystemActivity screen = open("AddGame");
        RecyclerView list = screen.searchSystemRecyclerView;
        assertEquals("Custom Systems", text(list, 0, R.id.searchSystemOuterRowTextViewHeader));
        assertEquals("Pocket Station", text(list, 1, R.id.searchSystemOuterRowTextView));
        assertEquals("My Owned Systems", text(list, 2, R.id.searchSystemOuterRowTextViewHeader));
        assertEquals("Game Boy", text(list, 3, R.id.searchSystemOuterRowTextView));
        assertEquals("All Systems", text(list, 4, R.id.searchSystemOuterRowTextViewHeader));

        // Row 3 is the owned Game Boy row; tapping it must hand that name back as the result.
        CustomSystemsTest.row(list, 3).performClick();
        assertEquals("Game Boy", returned(screen));
    }

    @Test
    public void wishlistCallerSeesItsSystemsAndASearchSuggestionIsReturned() {
        // For the AddWishlist caller the first section lists the systems of release reminders, so
        // Neo Geo follows directly after its header.
        SearchSystemActivity screen = open("AddWishlist");
        assertEquals("My Wishlist Systems", text(screen.searchSystemRecyclerView, 0, R.id.searchSystemOuterRowTextViewHeader));
        assertEquals("Neo Geo", text(screen.searchSystemRecyclerView, 1, R.id.searchSystemOuterRowTextView));

        EditText query = find(screen.searchSystemSearchView, EditText.class);
        // The lower-case query "pocket" must still yield "Pocket Station" as the first suggestion,
        // and tapping that suggestion returns the name.
        query.setText("pocket");
        RecyclerView suggestions = find(screen.searchSystemSearchView, RecyclerView.class);
        CustomSystemsTest.row(suggestions, 0).performClick();
        assertEquals("Pocket Station", returned(screen));
    }

    @Test
    public void addsACustomSystemFromThePickerButNotTwice() {
        // The add dialog rejects a name already in the custom list by setting an error on its
        // input. It appends a new name to the end of the stored list, and that name then shows at
        // position 2, right after Pocket Station.
        SearchSystemActivity screen = open("EditGame");
        screen.fab.performClick();
        assertEquals("Already exists in your custom systems",
                CustomSystemsTest.enter("Pocket Station").getInputEditText().getError().toString());
        CustomSystemsTest.enter("Handheld Box");
        assertEquals(Arrays.asList("Pocket Station", "Handheld Box"), CustomSystemsTest.settings().getCustomSystemStringArray());
        assertEquals("Handheld Box", text(screen.searchSystemRecyclerView, 2, R.id.searchSystemOuterRowTextView));
    }

    @Test
    public void theLightAddDialogHasDarkButtons() {
        // Theme 1 is stored before the screen opens, so the add dialog is built under that theme.
        // Once a name is typed, the positive button's text colour must equal colorBlack87.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.where(UserSettings.class).findFirst().setThemeInt(1));
        }
        open("AddGame").fab.performClick();
        MaterialDialog add = CustomSystemsTest.latestDialog();
        add.getInputEditText().setText("Handheld Box");
        assertEquals(add.getContext().getColor(R.color.colorBlack87), add.getActionButton(DialogAction.POSITIVE).getCurrentTextColor());
    }
}
