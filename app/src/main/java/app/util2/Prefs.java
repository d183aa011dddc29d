/*
 * Forwards each call to a single PreferenceUtils setting and adds no state or checks of its own.
 */
package app.util2;

import android.content.Context;

import core.base.app.lib.util.PreferenceUtils;

/**
 * The reminder is the sleep timer: its count is the timer's minutes.
 */
public class Prefs {
    public static void setReminderCount(Context context, int count) {
        PreferenceUtils.setTimerMinutes(context, count);
    }

    public static void setReminderEnabled(Context context, boolean enabled) {
        PreferenceUtils.setTimerEnabled(context, enabled);
    }

    public static boolean isReminderEnabled(Context context) {
        return PreferenceUtils.isTimerEnabled(context);
    }

    /**
     * Set once the tutorial screen is left through Skip or Done (Tracker.track).
     */
    public static boolean hasSeenTutorial(Context context) {
        // Only a stored code of zero means not seen; any other value counts as seen.
        return PreferenceUtils.getTutorialCode(context) != 0;
    }

    public static void setRated(Context context, boolean rated) {
        PreferenceUtils.setRated(context, rated);
    }

    public static void markRatingDismissed(Context context) {
        // Dismissing sets a flag separate from the rated one; PrefsHelper.shouldShowRatingDialog
        // stops showing the dialog once either flag is set.
        PreferenceUtils.setPromptDismissed(context, true);
    }
}
