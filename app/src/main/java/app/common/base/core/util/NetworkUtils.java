/*
 * Reports whether the device has an active, connected network; a missing ConnectivityManager or no
 * active network counts as offline.
 */
package app.common.base.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The one network check; NetworkHelper, NetworkState and NetworkUtil hand on to it.
 */
public class NetworkUtils {
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
