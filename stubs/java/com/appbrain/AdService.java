/*
 * Stand-in for AppBrain's ad service: the offer wall has no offers, so its menu item does nothing.
 */
package com.appbrain;

import android.content.Context;
import android.view.MenuItem;

public class AdService {

    public String getOfferWallButtonLabel(Context context) {
        return "More apps";
    }

    public void setOfferWallMenuItemClickListener(Context context, MenuItem item) {
    }
}
