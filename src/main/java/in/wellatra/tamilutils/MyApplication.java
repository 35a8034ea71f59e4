/*
 * Runs process-wide setup before any activity starts: OneSignal push handling and a Firebase
 * Remote Config fetch. It also hands out Google Analytics trackers. The notification handler opens
 * no screens itself; instead it writes preference flags that ItemListActivity reads on its next
 * onCreate. DO_SYNC forces a feed download, and ITEM_ID with SHOW_DETAIL opens that item. Fetched
 * remote values are activated only after a successful fetch, so earlier reads see the defaults or
 * the last activated set.
 */
package in.wellatra.tamilutils;

import android.app.Application;
import android.support.annotation.NonNull;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import in.wellatra.tamilutils.utils.Constants;
import in.wellatra.tamilutils.utils.L;
import in.wellatra.tamilutils.utils.PrefMaster;

import java.util.HashMap;

import org.json.JSONObject;

public class MyApplication extends Application {

    HashMap<TrackerName, Tracker> trackers = new HashMap<>();
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Seconds a fetched config stays cached before fetch asks the server again: one hour unless
     * developer mode is on.
     */
    long cacheExpirySeconds = 3600;

    @Override
    public void onCreate() {
        super.onCreate();

        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .init();

        setupRemoteConfig();
    }

    private void setupRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(remoteConfigSettings);
        // The XML defaults answer every get until fetched values are activated.
        remoteConfig.setDefaults(R.xml.firebase_default);

        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpirySeconds = 0;
        }
        // The fetch runs asynchronously, and a failed fetch keeps the current values.
        remoteConfig.fetch(cacheExpirySeconds).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                    L.m("Data Fetched from Firebase");
                }
            }
        });

    }

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }

    /**
     * Synchronized so concurrent callers share one lazily created tracker per name. Every name
     * gets a tracker built from the same analytics id.
     */
    synchronized Tracker getTracker(TrackerName trackerName) {
        if (!trackers.containsKey(trackerName)) {
            GoogleAnalytics ga = GoogleAnalytics.getInstance(this);
            Tracker tracker = ga.newTracker(getString(R.string.analytics_id));

            trackers.put(trackerName, tracker);

        }
        return trackers.get(trackerName);
    }

    private class NotificationHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            JSONObject data = result.notification.payload.additionalData;
            L.m("Data is " + data);

            if (data != null) {
                // Sync flag sent with the notification payload.
                String do_sync = data.optString("sync", "false");
                if (Boolean.parseBoolean(do_sync)) {
                    PrefMaster prefs = new PrefMaster(getApplicationContext());
                    prefs.setBoolean(Constants.SYNC_REQUIRED, true);
                }

                // Item to display, sent with the notification payload.
                Long itemId = Long.parseLong(data.optString("item_id", "100"));

                if (itemId != null) {
                    if (itemId >= 1000) {
                        PrefMaster prefs = new PrefMaster(getApplicationContext());
                        prefs.setLongPreference(Constants.NOTIFICATION_ITEM_ID, itemId);
                        prefs.setBoolean(Constants.NOTIFICATION_SHOW, true);
                    }
                }
            }
        }
    }
}
