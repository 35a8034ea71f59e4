/*
 * Helpers for ad slots: a digit taken from the clock, and two banner starters, one for Google
 * Mobile Ads and one for StartApp. Each starter is gated by a Firebase Remote Config boolean whose
 * key the caller passes.
 */
package in.wellatra.tamilutils.utils;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.startapp.android.publish.ads.banner.Banner;

public class AdUtil {


    /**
     * Returns the last decimal digit of the current epoch milliseconds, in the range 0 to 9; for
     * example a clock ending in 457 gives 7.
     */
    public static long generateRandomNo() {
        long time = System.currentTimeMillis();
        return ((time) % 10);
    }

    public static void startBanner(AdView adView, FirebaseRemoteConfig mFirebaseRemoteConfig,String bannerVisiblity){
        L.m("Starting Banner");
        // When the flag is false, no request is built and the view is taken out of layout with
        // GONE.
        if ( mFirebaseRemoteConfig.getBoolean(bannerVisiblity)) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("D11C99FA4C13D584BA43973F1749402C")
                    .addTestDevice("BEAF290C92B53F4386D4E2700E89123A")
                    .build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    public static void startBanner(Banner adView, FirebaseRemoteConfig mFirebaseRemoteConfig,String bannerVisiblity){
        L.m("Starting Banner StartApp");
        // Only hides the banner when the flag is false; nothing is loaded here.
        if ( !mFirebaseRemoteConfig.getBoolean(bannerVisiblity)) {
            adView.hideBanner();
        }
    }


}
