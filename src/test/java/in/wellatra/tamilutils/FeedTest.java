/*
 * Robolectric tests of the feed download that fills the provider and the list. The setup starts
 * host.FeedServer and settles the preferences, which leaves the feed fresh. A test zeroes
 * LAST_UPDATE to make the feed stale and then checks the five downloaded rows, the progress bar
 * and the new stamp. Another checks that a fresh feed stays empty, and a third covers the offline
 * path and the download after Retry.
 */
package in.wellatra.tamilutils;

import static in.wellatra.tamilutils.AppRun.app;
import static in.wellatra.tamilutils.AppRun.launch;
import static in.wellatra.tamilutils.AppRun.prefs;
import static in.wellatra.tamilutils.AppRun.settle;
import static in.wellatra.tamilutils.AppRun.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import in.wellatra.tamilutils.data.DataContract;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @Before
    public void startFeed() throws Exception {
        host.FeedServer.start();
        settle();
    }

    @Test
    public void staleFeedDownloadsIntoProviderAndList() {
        prefs().setLongPreference("LAST_UPDATE", 0);
        ItemListActivity list = launch().get();
        AppRun.waitForRows(list, 5);
        assertEquals(Arrays.asList("பள்ளிக்கூட ஜோக்", "ஜூஸ் கடை", "மாலை நேர பஜ்ஜி", "இனிப்பு கடை", "மருத்துவர் ஜோக்"),
                titles(list));
        try (Cursor rows = app().getContentResolver().query(DataContract.DataEntry.CONTENT_URI,
                new String[]{"_id", "eng_title", "is_veg", "data"}, null, null, "_id ASC")) {
            assertEquals(5, rows.getCount());
            rows.moveToFirst();
            assertEquals(1001, rows.getLong(0));
            assertEquals("school joke", rows.getString(1));
            assertEquals(1, rows.getInt(2));
            // After the list download the data column holds the literal "Null"; DetailTest shows
            // the detail screen filling it later.
            assertEquals("Null", rows.getString(3));
        }
        assertEquals(View.GONE, list.findViewById(R.id.progressBarMain).getVisibility());
        // LAST_UPDATE is stored in seconds and must be stamped within the last minute by the
        // download.
        assertTrue(System.currentTimeMillis() / 1000 - prefs().getLongPreference("LAST_UPDATE") < 60);
    }

    @Test
    public void freshFeedIsNotDownloaded() throws Exception {
        ItemListActivity list = launch().get();
        // The sleep gives any background download time to run, and the wait with a true condition
        // then idles the looper once, so posted results would reach the list.
        Thread.sleep(500);
        AppRun.waitUntil(() -> true);
        assertEquals(View.GONE, list.findViewById(R.id.progressBarMain).getVisibility());
        assertEquals(0, AppRun.list(list).getAdapter().getItemCount());
    }

    @Test
    public void offlineShowsRetryUntilAFeedIsThereAndRetryDownloads() {
        prefs().setLongPreference("LAST_UPDATE", 0);
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be restored before Retry is tapped.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ItemListActivity list = launch().get();

        View retry = list.findViewById(R.id.mainButtonRetry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(app().getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        // A failed offline attempt must leave LAST_UPDATE at 0, so the feed still counts as stale.
        assertEquals(0, prefs().getLongPreference("LAST_UPDATE"));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        retry.performClick();
        // Retry must hide at once, before the five rows arrive.
        assertEquals(View.GONE, retry.getVisibility());
        AppRun.waitForRows(list, 5);
    }
}
