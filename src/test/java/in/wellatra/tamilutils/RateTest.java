/*
 * Robolectric tests of the rating prompt, which is driven by the LAUNCH_COUNT preference. Each
 * launch is preceded by settle, so the intro and change log never appear and the only dialog shown
 * is the rating one. One test checks which launch asks and that it asks once a day at most. The
 * others use ask to reach the dialog and check the four-star, three-star and Later buttons.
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

import android.app.Dialog;
import android.content.Intent;
import android.widget.RatingBar;

import in.wellatra.tamilutils.utils.Constants;
import in.wellatra.tamilutils.utils.CustomBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateTest {

    @Before
    public void startFeed() throws Exception {
        host.FeedServer.start();
    }

    @Test
    public void seventhLaunchAsksForARatingAndTheSixthDoesNot() {
        // Starting at 5, the first launch below makes 6 and shows nothing; the second makes 7 and
        // asks, as the check for 7 confirms.
        prefs().setLongPreference(Constants.LAUNCH_COUNT, 5);
        settle();
        launch();
        assertNull(ShadowDialog.getLatestDialog());

        settle();
        launch();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        assertTrue(rating.findViewById(R.id.ratingBar) != null);
        assertEquals(7, prefs().getLongPreference(Constants.LAUNCH_COUNT));

        // At most once a day.
        ShadowDialog.reset();
        // A third launch straight after the prompt must not ask again.
        settle();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private Dialog ask() {
        // With 6 stored, the next launch is the seventh, which shows the dialog.
        prefs().setLongPreference(Constants.LAUNCH_COUNT, 6);
        settle();
        launch();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void fourStarsOpenTheStorePage() {
        Dialog rating = ask();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4);
        // Four stars open the store page at playURL, close the dialog and set APP_RATED.
        rating.findViewById(R.id.rating_button).performClick();
        Intent store = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(CustomBuilder.playURL(), store.getDataString());
        assertFalse(rating.isShowing());
        assertTrue(prefs().getBooleanPreference(Constants.APP_RATED));
    }

    @Test
    public void threeStarsOpenAFeedbackEmail() {
        Dialog rating = ask();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(3);
        rating.findViewById(R.id.rating_button).performClick();
        // Three stars instead wrap a feedback email in a chooser; its recipient array holds one
        // empty address.
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Feedback for Tamil Utils", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void laterOnlyDismisses() {
        Dialog rating = ask();
        // Later only closes the dialog, starting nothing and leaving APP_RATED false.
        rating.findViewById(R.id.later_Button).performClick();
        assertFalse(rating.isShowing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(prefs().getBooleanPreference(Constants.APP_RATED));
    }
}
