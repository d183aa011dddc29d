/*
 * Passes the stored content key through from PreferenceUtils unchanged and holds nothing itself.
 */
package app.util2;

import android.content.Context;

import core.base.app.lib.util.PreferenceUtils;

public class KeyProvider {
    /**
     * The content key kept at the first startup (AppPrefs.saveKey).
     */
    public static String getKey(Context context) {
        return PreferenceUtils.getKey(context);
    }
}
