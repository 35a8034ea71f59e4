/*
 * Robolectric tests of what tapping a push notification does. tapNotification builds the open
 * payload, hands it to OneSignal and launches the list with the intent that the library starts.
 * The sync test checks that the download happens and that the item's detail opens once. The other
 * checks that an id below 1000 opens nothing.
 */
package in.wellatra.tamilutils;

import static in.wellatra.tamilutils.AppRun.app;
import static in.wellatra.tamilutils.AppRun.launch;
import static in.wellatra.tamilutils.AppRun.prefs;
import static in.wellatra.tamilutils.AppRun.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Before
    public void startFeed() throws Exception {
        host.FeedServer.start();
        settle();
    }

    /**
     * Opens a push notification the way the push library reports a tap, and launches the list
     * with the intent that the library starts.
     */
    private static ItemListActivity tapNotification(String sync, String itemId) throws Exception {
        // Both values are put in as strings, not as a boolean or a number.
        JSONObject data = new JSONObject().put("sync", sync).put("item_id", itemId);
        // custom.i is the same notification id that goes in as the last argument, and custom.a
        // carries the extra data.
        JSONObject bundle = new JSONObject()
                .put("alert", "New texts")
                .put("custom", new JSONObject().put("i", "notification-1").put("a", data));
        OneSignal.handleNotificationOpen(app(), new JSONArray().put(bundle), false, "notification-1");
        // Idling the looper once lets the library start the launcher activity before it is read.
        AppRun.waitUntil(() -> true);
        Intent launcher = shadowOf(app()).getNextStartedActivity();
        return Robolectric.buildActivity(ItemListActivity.class, launcher).setup().get();
    }

    @Test
    public void syncNotificationDownloadsAndOpensItsItemOnce() throws Exception {
        ItemListActivity list = tapNotification("true", "1002");
        // A sync value of "true" must be stored as DO_SYNC by the time the list is built.
        assertTrue(prefs().getBooleanPreference("DO_SYNC"));
        AppRun.waitForRows(list, 5);
        Intent detail = shadowOf(app()).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1002L, detail.getLongExtra("item_id", 0));
        assertFalse(detail.getBooleanExtra("show_ad", true));
        // SHOW_DETAIL is cleared once the detail is started, so the plain launch below starts
        // nothing.
        assertFalse(prefs().getBooleanPreference("SHOW_DETAIL"));

        launch();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void itemIdBelow1000OpensNothing() throws Exception {
        // With sync "false" and id 999, neither flag is set, the settled feed stays fresh with no
        // rows, and no detail is started.
        ItemListActivity list = tapNotification("false", "999");
        assertFalse(prefs().getBooleanPreference("SHOW_DETAIL"));
        assertFalse(prefs().getBooleanPreference("DO_SYNC"));
        assertEquals(0, AppRun.list(list).getAdapter().getItemCount());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
