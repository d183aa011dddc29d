/*
 * Hands the given code straight to PreferenceUtils.setTutorialCode, so recording a tutorial
 * outcome is one static call with a context.
 */
package core.common.app.lib.util;

import android.content.Context;

import core.base.app.lib.util.PreferenceUtils;

public class Tracker {
    /**
     * Records that the tutorial was finished, with the given code; Prefs.hasSeenTutorial reads it.
     */
    public static void track(Context context, int code) {
        PreferenceUtils.setTutorialCode(context, code);
    }
}
