/*
 * Passes a few startup, key, prompt and open-count values through to PreferenceUtils, which stores
 * them.
 */
package common.base.app.core.util;

import android.content.Context;

import core.base.app.lib.util.PreferenceUtils;

public class AppPrefs {
    /**
     * True until a startup has finished and written its flag, so the key is fetched from Nav on
     * the first start and kept for later ones.
     */
    public static boolean shouldStartNav(Context context) {
        return PreferenceUtils.getStartupFlag(context) == 0;
    }

    /**
     * Any non-zero flag makes shouldStartNav false from then on; writing 0 makes it true again.
     */
    public static void setStartupFlag(Context context, int flag) {
        PreferenceUtils.setStartupFlag(context, flag);
    }

    /**
     * Keeps the content key; KeyProvider hands it out.
     */
    public static void saveKey(Context context, String key) {
        PreferenceUtils.setKey(context, key);
    }

    public static void setPromptDismissed(Context context, boolean dismissed) {
        PreferenceUtils.setPromptDismissed(context, dismissed);
    }

    /**
     * 0 until setOpenCount is first called.
     */
    public static int getOpenCount(Context context) {
        return PreferenceUtils.getOpenCount(context);
    }

    public static void setOpenCount(Context context, int count) {
        PreferenceUtils.setOpenCount(context, count);
    }
}
