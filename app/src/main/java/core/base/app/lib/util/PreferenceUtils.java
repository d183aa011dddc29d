/*
 * Keeps each setting as one key in a single private SharedPreferences file. Each getter supplies
 * the default for a missing key, and each setter saves through apply. Nothing is cached here; each
 * call fetches the file by name from the context, so all callers see the same values.
 */
package core.base.app.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, all in one preferences file. Prefs, PrefsHelper, AppPrefs, UserPrefs,
 * Tracker and KeyProvider read and write through this class.
 */
public class PreferenceUtils {
    /**
     * Renaming the file or any key leaves values stored under the old name unread, so the getters
     * fall back to their defaults.
     */
    private static final String PREFS_NAME = "listening_prefs";

    private static final String KEY_TIMER_ENABLED = "timer_enabled";
    private static final String KEY_TIMER_MINUTES = "timer_minutes";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_TUTORIAL = "tutorial";
    private static final String KEY_RATED = "rated";
    private static final String KEY_PROMPT_DISMISSED = "prompt_dismissed";
    private static final String KEY_OPEN_COUNT = "open_count";
    private static final String KEY_STARTUP_FLAG = "startup_flag";
    private static final String KEY_KEY = "key";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE means only this app reads the file. Android keeps one instance per name, so
        // the repeated lookups return the same object.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isTimerEnabled(Context context) {
        return prefs(context).getBoolean(KEY_TIMER_ENABLED, false);
    }

    public static void setTimerEnabled(Context context, boolean enabled) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // it sees the new value.
        prefs(context).edit().putBoolean(KEY_TIMER_ENABLED, enabled).apply();
    }

    /**
     * 1 until a timer is set, the same value a cancelled timer goes back to.
     */
    public static int getTimerMinutes(Context context) {
        return prefs(context).getInt(KEY_TIMER_MINUTES, 1);
    }

    public static void setTimerMinutes(Context context, int minutes) {
        prefs(context).edit().putInt(KEY_TIMER_MINUTES, minutes).apply();
    }

    /**
     * "man" or "girl"; empty until the user chooses a voice.
     */
    public static String getGender(Context context) {
        // Any text a caller passes is stored as given; the empty default is what marks no choice
        // yet.
        return prefs(context).getString(KEY_GENDER, "");
    }

    public static void setGender(Context context, String gender) {
        prefs(context).edit().putString(KEY_GENDER, gender).apply();
    }

    /**
     * The code the tutorial screen tracked when it was finished; 0 until then.
     */
    public static int getTutorialCode(Context context) {
        return prefs(context).getInt(KEY_TUTORIAL, 0);
    }

    public static void setTutorialCode(Context context, int code) {
        prefs(context).edit().putInt(KEY_TUTORIAL, code).apply();
    }

    public static boolean isRated(Context context) {
        // false until setRated(true) is called.
        return prefs(context).getBoolean(KEY_RATED, false);
    }

    public static void setRated(Context context, boolean rated) {
        prefs(context).edit().putBoolean(KEY_RATED, rated).apply();
    }

    public static boolean isPromptDismissed(Context context) {
        return prefs(context).getBoolean(KEY_PROMPT_DISMISSED, false);
    }

    public static void setPromptDismissed(Context context, boolean dismissed) {
        prefs(context).edit().putBoolean(KEY_PROMPT_DISMISSED, dismissed).apply();
    }

    public static int getOpenCount(Context context) {
        return prefs(context).getInt(KEY_OPEN_COUNT, 0);
    }

    public static void setOpenCount(Context context, int count) {
        prefs(context).edit().putInt(KEY_OPEN_COUNT, count).apply();
    }

    /**
     * 0 until the application's first startup has finished.
     */
    public static int getStartupFlag(Context context) {
        return prefs(context).getInt(KEY_STARTUP_FLAG, 0);
    }

    public static void setStartupFlag(Context context, int flag) {
        prefs(context).edit().putInt(KEY_STARTUP_FLAG, flag).apply();
    }

    public static String getKey(Context context) {
        // null until a key is saved. setKey(null) removes the entry, which also gives null.
        return prefs(context).getString(KEY_KEY, null);
    }

    public static void setKey(Context context, String key) {
        prefs(context).edit().putString(KEY_KEY, key).apply();
    }
}
