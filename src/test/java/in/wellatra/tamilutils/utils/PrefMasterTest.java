/*
 * Checks PrefMaster's interval test against a stored time in seconds.
 */
package in.wellatra.tamilutils.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefMasterTest {

    @Test
    public void updateIsDueOnlyAfterTheInterval() {
        PrefMaster prefs = new PrefMaster(RuntimeEnvironment.getApplication());
        // No value stored yet counts as due.
        assertTrue(prefs.checkIfNeedsUpdate("LAST_UPDATE", 3600));
        // 3599 seconds ago is inside the 3600-second interval; 3602 is two seconds past it, which
        // leaves room for the clock to tick between setting and checking.
        prefs.setLongPreference("LAST_UPDATE", System.currentTimeMillis() / 1000 - 3599);
        assertFalse(prefs.checkIfNeedsUpdate("LAST_UPDATE", 3600));
        prefs.setLongPreference("LAST_UPDATE", System.currentTimeMillis() / 1000 - 3602);
        assertTrue(prefs.checkIfNeedsUpdate("LAST_UPDATE", 3600));
    }
}
