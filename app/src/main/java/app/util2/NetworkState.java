/*
 * Another name for NetworkUtils.isOnline, giving the same answer for the same context.
 */
package app.util2;

import android.content.Context;

import app.common.base.core.util.NetworkUtils;

public class NetworkState {
    public static boolean isConnected(Context context) {
        return NetworkUtils.isOnline(context);
    }
}
