/*
 * Hands the saved voice choice from PreferenceUtils on to callers and adds no logic of its own.
 */
package app.common.base.core.util;

import android.content.Context;

import core.base.app.lib.util.PreferenceUtils;

public class UserPrefs {
    /**
     * The voice chosen in the gender dialog; empty until one is chosen.
     */
    public static String getGender(Context context) {
        return PreferenceUtils.getGender(context);
    }
}
