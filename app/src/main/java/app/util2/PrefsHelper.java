/*
 * Gives read-only answers from PreferenceUtils for the rating dialog and the clock icon.
 */
package app.util2;

import android.content.Context;

import core.base.app.lib.util.PreferenceUtils;

public class PrefsHelper {
    /**
     * The rating dialog keeps coming back until the app is rated or the prompt is dismissed.
     */
    public static boolean shouldShowRatingDialog(Context context) {
        // For example, rated false and dismissed false gives true; if either flag is true, the
        // result is false.
        return !PreferenceUtils.isRated(context) && !PreferenceUtils.isPromptDismissed(context);
    }

    /**
     * The clock icon shows whether the sleep timer is set.
     */
    public static boolean isClockEnabled(Context context) {
        return PreferenceUtils.isTimerEnabled(context);
    }
}
