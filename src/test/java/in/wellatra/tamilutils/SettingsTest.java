/*
 * Robolectric tests that open a freshly set-up SettingsActivity before each test, tap its
 * preference rows by list position, and then check row summaries, the stored default preference,
 * the latest dialog, the push-service log or the next started activity.
 */
package in.wellatra.tamilutils;

import static in.wellatra.tamilutils.AppRun.app;
import static in.wellatra.tamilutils.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * List positions of the rows; tap and summary both use them, so list positions must match
     * preference indices, and the build time row is read at VERSION + 1.
     */
    private static final int FONT = 0;
    private static final int WEEKLY = 1;
    private static final int NEW_TIP = 2;
    private static final int RATE_US = 3;
    private static final int VERSION = 4;

    private SettingsActivity settings;

    @Before
    public void open() {
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        waitUntil(() -> true);
    }

    private void tap(int position) {
        ListView list = (ListView) settings.findViewById(android.R.id.list);
        // Goes through the list's item-click path with no view and id 0, which the preference
        // screen turns into a tap on the preference at that position.
        list.performItemClick(null, position, 0);
        // Every tap ends with waitUntil, so a test reads the screen only after it returns.
        waitUntil(() -> true);
    }

    @Test
    public void fontSizeSummaryFollowsTheChosenValue() {
        assertEquals("Small", summary(FONT));
        tap(FONT);
        // Item 3 of the font dialog is expected to be Large, in the summary and in the stored
        // preference alike.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        waitUntil(() -> true);
        assertEquals("Large", summary(FONT));
        assertEquals("Large", PreferenceManager.getDefaultSharedPreferences(app())
                .getString(app().getString(R.string.pref_font_setting), null));
    }

    private String summary(int position) {
        Object summary = settings.getPreferenceScreen().getPreference(position).getSummary();
        // A missing summary reads as an empty string, so a test fails on a mismatch instead of a
        // NullPointerException.
        return summary == null ? "" : summary.toString();
    }

    @Test
    public void weeklyCheckboxSendsThePushTag() {
        CheckBoxPreference weekly = (CheckBoxPreference) settings.getPreferenceScreen().getPreference(WEEKLY);
        assertTrue(weekly.isChecked());
        // Clearing first means only log lines written by this tap can pass the check below.
        ShadowLog.clear();
        tap(WEEKLY);
        assertFalse(weekly.isChecked());
        // The push service is not initialised here, so it queues the tag and says so.
        boolean queued = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OneSignal")) {
            queued |= item.msg.contains("before modifying tags");
        }
        assertTrue(queued);
    }

    @Test
    public void versionAndBuildTimeShowAndVersionOpensTheChangeLog() {
        assertEquals("2.1.1", summary(VERSION));
        assertEquals("2017-02-14T10:53Z", summary(VERSION + 1));
        tap(VERSION);
        AlertDialog changeLog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(changeLog.isShowing());
        assertEquals(app().getString(R.string.changelog_header), shadowOf(changeLog).getTitle());
    }

    @Test
    public void rateUsOpensTheRatingDialog() {
        tap(RATE_US);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        assertTrue(rating.findViewById(R.id.ratingBar) != null);
    }

    @Test
    public void newTipOpensTheEmailChooser() {
        tap(NEW_TIP);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser is what starts; the email intent is wrapped inside it as EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals("Submit a New Tip", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
