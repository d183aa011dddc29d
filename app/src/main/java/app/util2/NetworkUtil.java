/*
 * Another name for NetworkUtils.isOnline, giving the same answer for the same context.
 */
package app.util2;

import android.content.Context;

import app.common.base.core.util.NetworkUtils;

public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isOnline(context);
    }
}
