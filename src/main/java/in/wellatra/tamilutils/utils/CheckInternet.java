/*
 * Holds the Context given at construction and looks up the connectivity service again on each
 * call, so the answer reflects the network at call time.
 */
package in.wellatra.tamilutils.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device's active network is connected or connecting.
 */
public class CheckInternet {

    private Context context;

    public CheckInternet(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a null active network both count as offline and give
        // false instead of throwing.
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
