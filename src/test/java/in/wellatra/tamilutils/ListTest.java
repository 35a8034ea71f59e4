/*
 * Robolectric tests of the list screen's filters on top of a downloaded feed of five rows.
 * assertShows taps a drawer item, waits for exactly the given titles in order and checks the
 * toolbar subtitle. These tests check that the drawer choice survives a relaunch and that search
 * filters the rows and gives back the drawer's rows on close. They also check that a starred row
 * stays a favourite through a later sync.
 */
package in.wellatra.tamilutils;

import static in.wellatra.tamilutils.AppRun.launch;
import static in.wellatra.tamilutils.AppRun.prefs;
import static in.wellatra.tamilutils.AppRun.settle;
import static in.wellatra.tamilutils.AppRun.titles;
import static in.wellatra.tamilutils.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

    private static final String SCHOOL = "பள்ளிக்கூட ஜோக்";
    private static final String JUICE = "ஜூஸ் கடை";
    private static final String SNACK = "மாலை நேர பஜ்ஜி";
    private static final String SWEET = "இனிப்பு கடை";
    private static final String DOCTOR = "மருத்துவர் ஜோக்";
    /**
     * Order matches the feed's order as the All filter shows it.
     */
    private static final List<String> ALL = Arrays.asList(SCHOOL, JUICE, SNACK, SWEET, DOCTOR);

    /**
     * Reassigned by each relaunch inside a test, so the helpers always read the newest activity.
     */
    private ItemListActivity list;

    @Before
    public void launchWithFeed() throws Exception {
        host.FeedServer.start();
        settle();
        prefs().setLongPreference("LAST_UPDATE", 0);
        list = launch().get();
        AppRun.waitForRows(list, 5);
    }

    @Test
    public void drawerChoiceFiltersRowsShowsSubtitleAndIsRestored() {
        // Both lists start empty, since nothing has been starred yet.
        assertShows("Favourites", R.id.nav_favs, Collections.<String>emptyList());
        assertShows("Offline", R.id.nav_offline, Collections.<String>emptyList());
        // Veg and Non-Veg together cover all five rows without overlap.
        assertShows("Veg", R.id.nav_veg, Arrays.asList(SCHOOL, JUICE, DOCTOR));
        assertShows("Non-Veg", R.id.nav_non_veg, Arrays.asList(SNACK, SWEET));
        assertShows("Juices", R.id.nav_juices, Collections.singletonList(JUICE));
        assertShows("Snacks", R.id.nav_snacks, Collections.singletonList(SNACK));
        assertShows("All", R.id.nav_all, ALL);
        // Ending on Sweets rather than All means the relaunch can only show one row if the choice
        // was saved.
        assertShows("Sweets", R.id.nav_sweets, Collections.singletonList(SWEET));

        // The feed is now fresh, so this relaunch shows the stored rows; the restored filter must
        // also set the subtitle and check its drawer item.
        list = launch().get();
        waitUntil(() -> titles(list).equals(Collections.singletonList(SWEET)));
        assertEquals("Sweets", list.getSupportActionBar().getSubtitle());
        NavigationView nav = (NavigationView) list.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_sweets).isChecked());
    }

    @Test
    public void searchFiltersByEnglishTitleAndClosingBringsBackTheDrawerRows() {
        assertShows("Veg", R.id.nav_veg, Arrays.asList(SCHOOL, JUICE, DOCTOR));
        Toolbar toolbar = (Toolbar) list.findViewById(R.id.toolbar);
        // performIdentifierAction runs the toolbar item as a tap would, which opens the search
        // view.
        toolbar.getMenu().performIdentifierAction(R.id.menu_search, 0);
        MaterialSearchView search = (MaterialSearchView) list.findViewById(R.id.search_view);
        assertTrue(search.isSearchOpen());
        // The field is taken as the search view's first child, so a change in that view's layout
        // breaks this lookup.
        EditText field = (EditText) ((ViewGroup) search).getChildAt(0);

        // Typing alone filters: "shop" narrows the rows to two without a submit, while "snack"
        // then goes through the IME search action.
        field.setText("shop");
        waitUntil(() -> titles(list).equals(Arrays.asList(JUICE, SWEET)));
        field.setText("snack");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> titles(list).equals(Collections.singletonList(SNACK)));

        // Back first closes the search and keeps the activity open, and the rows return to the Veg
        // filter chosen before searching, not to All.
        list.onBackPressed();
        assertFalse(search.isSearchOpen());
        assertFalse(list.isFinishing());
        waitUntil(() -> titles(list).equals(Arrays.asList(SCHOOL, JUICE, DOCTOR)));
    }

    @Test
    public void starredRowStaysFavouriteAfterTheNextFeedDownload() {
        // The second row is the juice row, whose star is tapped.
        View star = AppRun.list(list).getChildAt(1).findViewById(R.id.list_item_fav);
        star.performClick();
        waitUntil(() -> snackbarText().equals(list.getString(R.string.fav_added)));
        assertShows("Favourites", R.id.nav_favs, Collections.singletonList(JUICE));

        // With DO_SYNC set, the relaunch is expected to sync again; the Favourites filter is
        // restored first and must still show the juice row.
        prefs().setBoolean("DO_SYNC", true);
        list = launch().get();
        waitUntil(() -> titles(list).equals(Collections.singletonList(JUICE)));
        waitUntil(() -> prefs().getLongPreference("LAST_UPDATE") > 0);
        assertShows("All", R.id.nav_all, ALL);
        assertShows("Favourites", R.id.nav_favs, Collections.singletonList(JUICE));

        // Unstarring the only favourite empties the filtered list and shows the removed snackbar.
        AppRun.list(list).getChildAt(0).findViewById(R.id.list_item_fav).performClick();
        waitUntil(() -> titles(list).isEmpty());
        assertEquals(list.getString(R.string.fav_removed), snackbarText());
    }

    private String snackbarText() {
        // The snackbar is searched in the decor view; before one is shown the lookup is null,
        // which becomes an empty string so waits can keep polling.
        View text = list.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? "" : ((TextView) text).getText().toString();
    }

    /**
     * The titles are compared in order and must match exactly, so an extra or missing row fails
     * the wait until it times out.
     */
    private void assertShows(String subtitle, int drawerItem, List<String> titles) {
        NavigationView nav = (NavigationView) list.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(drawerItem, 0);
        waitUntil(() -> titles(list).equals(titles));
        assertEquals(subtitle, list.getSupportActionBar().getSubtitle());
    }
}
