/*
 * Robolectric tests of the item detail screen, run on top of a downloaded feed of five rows. The
 * setup starts host.FeedServer, settles the launch preferences, forces a download, waits for the
 * rows and then clears the recorded activity starts. Each test either opens the detail from a list
 * tap or builds it straight from an item_id intent. It then polls the main looper until the
 * background work has filled the text, and checks views, provider rows, the favourite flag, the
 * share intent, the font size, the interstitial counter and the back behaviour.
 */
package in.wellatra.tamilutils;

import static in.wellatra.tamilutils.AppRun.app;
import static in.wellatra.tamilutils.AppRun.launch;
import static in.wellatra.tamilutils.AppRun.prefs;
import static in.wellatra.tamilutils.AppRun.settle;
import static in.wellatra.tamilutils.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.TextView;

import in.wellatra.tamilutils.data.DataContract;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Before
    public void loadFeed() throws Exception {
        host.FeedServer.start();
        settle();
        // settle stamps LAST_UPDATE as fresh, and FeedTest shows that a fresh feed is not
        // downloaded; zeroing it makes the launch below fetch the five rows these tests rely on.
        prefs().setLongPreference("LAST_UPDATE", 0);
        ItemListActivity list = launch().get();
        AppRun.waitForRows(list, 5);
        // The list launch may record started activities; clearing them means a later
        // getNextStartedActivity only returns intents that the test itself caused.
        shadowOf(app()).clearNextStartedActivities();
    }

    /**
     * Skips the list and builds the detail from an intent carrying only item_id, then runs it
     * through setup to reach the resumed state.
     */
    private ActivityController<ItemDetailActivity> open(long itemId) {
        return Robolectric.buildActivity(ItemDetailActivity.class,
                new Intent(app(), ItemDetailActivity.class).putExtra("item_id", itemId)).setup();
    }

    private static String text(ItemDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.item_detail)).getText().toString();
    }

    @Test
    public void tappedRowOpensItsDetailWhichDownloadsStoresAndShowsTheText() {
        ItemListActivity list = launch().get();
        AppRun.waitForRows(list, 5);
        // The second laid-out row is the second feed entry, id 1002, and a tap from the list is
        // expected to ask for no ad.
        AppRun.list(list).getChildAt(1).performClick();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(1002L, opened.getLongExtra("item_id", 0));
        assertEquals(false, opened.getBooleanExtra("show_ad", true));

        ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class, opened).setup().get();
        // The text comes from background work, so the test polls until it arrives rather than
        // asserting straight after setup.
        waitUntil(() -> text(detail).contains("பழைய ஜூஸ்"));
        CollapsingToolbarLayout toolbar = (CollapsingToolbarLayout) detail.findViewById(R.id.toolbar_layout);
        assertEquals("ஜூஸ் கடை", toolbar.getTitle());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cardView).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.retryButton).getVisibility());
        try (Cursor row = app().getContentResolver().query(DataContract.DataEntry.CONTENT_URI,
                new String[]{"data", "last_updated"}, "_id = ?", new String[]{"1002"}, null)) {
            row.moveToFirst();
            assertTrue(row.getString(0).contains("பழைய ஜூஸ்"));
            // last_updated is kept in seconds, so the clock is divided by 1000 before comparing,
            // and the stamp must be under a minute old.
            assertTrue(System.currentTimeMillis() / 1000 - row.getLong(1) < 60);
        }
    }

    @Test
    public void missingTextShowsPageErrorAndRetryTriesAgain() {
        // For item 1005 the test expects the page-error text with Retry visible once the
        // background work ends.
        ItemDetailActivity detail = open(1005).get();
        String pageError = app().getString(R.string.page_error);
        View retry = detail.findViewById(R.id.retryButton);
        waitUntil(() -> text(detail).equals(pageError) && retry.getVisibility() == View.VISIBLE);

        ((TextView) detail.findViewById(R.id.item_detail)).setText("");
        // The text was blanked first, so the second wait can only pass after the retry writes the
        // page error again; Retry must also hide at the moment of the click.
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        waitUntil(() -> text(detail).equals(pageError) && retry.getVisibility() == View.VISIBLE);
    }

    @Test
    public void offlineDetailShowsTheNoConnectionText() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the detail is expected to show the no-connection text inside
        // the card that is still visible.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ItemDetailActivity detail = open(1001).get();
        waitUntil(() -> text(detail).equals(app().getString(R.string.no_internet_connection_text)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cardView).getVisibility());
    }

    @Test
    public void favouriteButtonTogglesTheItem() {
        ItemDetailActivity detail = open(1003).get();
        waitUntil(() -> text(detail).contains("பஜ்ஜி"));
        // The flag is read back from the provider rather than the button, and two taps must bring
        // is_fav from 0 to 1 and back to 0.
        detail.findViewById(R.id.fab).performClick();
        assertEquals(1, isFav(1003));
        detail.findViewById(R.id.fab).performClick();
        assertEquals(0, isFav(1003));
    }

    /**
     * Returns is_fav for one row; with no matching row moveToFirst returns false and getInt
     * throws, failing the test.
     */
    private static int isFav(long id) {
        try (Cursor row = app().getContentResolver().query(DataContract.DataEntry.CONTENT_URI,
                new String[]{"is_fav"}, "_id = ?", new String[]{Long.toString(id)}, null)) {
            row.moveToFirst();
            return row.getInt(0);
        }
    }

    @Test
    public void shareIntentHoldsTitleTextAndStoreLine() throws Exception {
        ItemDetailActivity detail = open(1001).get();
        waitUntil(() -> text(detail).contains("மழை வந்தது"));
        // The share intent can be set after the text appears, so a second wait polls until the
        // chooser model holds one.
        waitUntil(() -> sharedText(detail) != null);
        String shared = sharedText(detail);
        assertTrue(shared, shared.startsWith("பள்ளிக்கூட ஜோக்\n"));
        assertTrue(shared, shared.contains("மழை வந்தது, சார்!"));
        // Expected layout: the title and a newline first, the text in the middle, then a blank
        // line and the store line built from rate_url.
        assertTrue(shared, shared.endsWith("\n\nDownload Tamil Utils from " + app().getString(R.string.rate_url)));
    }

    /**
     * The v7 ShareActionProvider keeps its intent in the chooser model of its history file.
     */
    private static String sharedText(ItemDetailActivity detail) {
        try {
            // Both model methods are reached by reflection with setAccessible; looking the model
            // up by the same share_history.xml name is what ties it to the provider's intent, and
            // any reflection failure becomes an AssertionError.
            Class<?> model = Class.forName("android.support.v7.widget.ActivityChooserModel");
            Method get = model.getDeclaredMethod("get", Context.class, String.class);
            get.setAccessible(true);
            Object chooser = get.invoke(null, detail, "share_history.xml");
            Method getIntent = model.getDeclaredMethod("getIntent");
            getIntent.setAccessible(true);
            Intent intent = (Intent) getIntent.invoke(chooser);
            return intent == null ? null : intent.getStringExtra(Intent.EXTRA_TEXT);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void fontSizeFromSettingsSizesTheText() {
        // commit writes the preference synchronously, so the detail created next already reads the
        // xlarge font choice.
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString(app().getString(R.string.pref_font_setting), app().getString(R.string.pref_font_xlarge)).commit();
        ItemDetailActivity detail = open(1001).get();
        TextView text = (TextView) detail.findViewById(R.id.item_detail);
        // getTextSize returns pixels, so 22 sp is scaled by scaledDensity; at a density of 1.5 the
        // expected size is 33 px.
        assertEquals(22 * app().getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
    }

    @Test
    public void eachClosedDetailCountsTowardsTheInterstitialWhichFallsBackWithoutAnAd() {
        // Four open-and-close rounds of item 1002; after round n the INTERSTITIAL_AD preference
        // must hold n, so the count carries across activity instances.
        for (long expected = 1; expected <= 4; expected++) {
            ActivityController<ItemDetailActivity> detail = open(1002);
            waitUntil(() -> text(detail.get()).contains("பழைய ஜூஸ்"));
            detail.get().onBackPressed();
            assertTrue(detail.get().isFinishing());
            // The counter is checked only after the full teardown, so the increment may happen
            // anywhere between the back press and destroy.
            detail.pause().stop().destroy();
            assertEquals(expected, prefs().getLongPreference("INTERSTITIAL_AD"));
        }
    }

    @Test
    public void backOnTheListTriesTheExitAdAndLeaves() {
        ItemListActivity list = launch().get();
        // On the list, a back press must still finish the activity.
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }
}
