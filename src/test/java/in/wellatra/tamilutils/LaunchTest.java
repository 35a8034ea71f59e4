/*
 * Robolectric tests of what a launch shows, driven by stored preferences. The setup only starts
 * host.FeedServer, so a test that skips settle runs as a first install. The tests check the list
 * screen's views and Remote Config defaults, the intro, change log and download of a first launch,
 * and the change log after an upgrade only. They also check the intro's slide count and its two
 * ways back to the list.
 */
package in.wellatra.tamilutils;

import static in.wellatra.tamilutils.AppRun.app;
import static in.wellatra.tamilutils.AppRun.launch;
import static in.wellatra.tamilutils.AppRun.prefs;
import static in.wellatra.tamilutils.AppRun.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void startFeed() throws Exception {
        host.FeedServer.start();
    }

    @Test
    public void launcherIntentShowsListScreenWithRemoteConfigDefaults() {
        settle();
        ItemListActivity list = launch().get();

        assertTrue(list.findViewById(R.id.toolbar) instanceof Toolbar);
        assertTrue(list.findViewById(R.id.drawer) instanceof DrawerLayout);
        assertTrue(list.findViewById(R.id.item_list) instanceof RecyclerView);
        // The drawer header's title is firebase_default.xml's navbar_title.
        NavigationView nav = (NavigationView) list.findViewById(R.id.nav_view);
        TextView title = (TextView) nav.getHeaderView(0).findViewById(R.id.navview_title);
        assertEquals("Tamil texts for every day", title.getText().toString());
        // With no drawer choice stored, the subtitle is All.
        assertEquals("All", list.getSupportActionBar().getSubtitle());
    }

    @Test
    public void firstLaunchShowsIntroAndChangeLogAndDownloads() {
        // No settle here, so the preferences are empty and the app treats this as its first
        // launch.
        ItemListActivity list = launch().get();

        Intent intro = shadowOf(app()).getNextStartedActivity();
        assertEquals(MyAppIntro.class.getName(), intro.getComponent().getClassName());
        AlertDialog changeLog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(changeLog.isShowing());
        // The read defaults to true, so the assertion only passes if the launch wrote FIRST_LAUNCH
        // as false.
        assertFalse(prefs().getBooleanPreference("FIRST_LAUNCH", true));
        AppRun.waitForRows(list, 5);
        assertTrue(prefs().getLongPreference("LAST_UPDATE") > 0);
    }

    @Test
    public void changeLogShowsAfterAnUpgradeOnly() {
        settle();
        // A stored version below the 26 that settle writes counts as an upgrade, so the launch
        // must show the change log and store 26.
        prefs().setIntPreference("CURRENT_VERSION", 25);
        launch();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(26, prefs().getIntPreference("CURRENT_VERSION"));

        ShadowAlertDialog.reset();
        // settle writes 26 again, so the next launch sees no upgrade and shows no dialog; with
        // FIRST_LAUNCH false it also starts no intro.
        settle();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void introHasOneSlidePerHeaderAndSkipAndDoneReturnToList() {
        // Built without an intent, the intro's pager must hold one page for each intro_headers
        // entry.
        MyAppIntro intro = Robolectric.buildActivity(MyAppIntro.class).setup().get();
        int headers = app().getResources().getStringArray(R.array.intro_headers).length;
        assertEquals(headers, intro.getPager().getAdapter().getCount());

        intro.findViewById(R.id.skip).performClick();
        assertReturnsToList();

        // The pager is moved to the last slide and the looper idled, so the page change has
        // settled before Done is clicked.
        intro.getPager().setCurrentItem(headers - 1);
        shadowOf(Looper.getMainLooper()).idle();
        intro.findViewById(R.id.done).performClick();
        assertReturnsToList();
    }

    private void assertReturnsToList() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ItemListActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TOP makes the return reuse a list already in the back stack rather than stacking a
        // new one on top.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
