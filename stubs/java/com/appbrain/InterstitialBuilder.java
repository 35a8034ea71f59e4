/*
 * Stand-in for AppBrain's interstitial builder: no ad is received, so show answers false and the
 * caller goes on as without the ad.
 */
package com.appbrain;

import android.app.Activity;
import android.content.Context;

public class InterstitialBuilder {

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setAdId(AdId adId) {
        return this;
    }

    public InterstitialBuilder setFinishOnExit(Activity activity) {
        return this;
    }

    public boolean show(Context context) {
        return false;
    }
}
