package in.wellatra.tamilutils.utils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Sends Google Analytics event hits; each call sends exactly one event to the given tracker.
 */
public class Analytics {

    public static void trackEvent(Tracker tracker, String action) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Event")
                .setAction(action)
                .build());
    }

    public static void trackAdEvents(Tracker tracker, String category, String action) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build());
    }
}
