/*
 * Maps the stored gender choice to one of two course ids. Case is ignored, so "Man" also gives
 * "man", and an unset or empty choice gives "girl".
 */
package app.util2;

import android.content.Context;

import core.base.app.lib.util.PreferenceUtils;

public class CourseSettings {
    /**
     * The course is the voice chosen in the gender dialog, "man" or "girl"; like the dialog, any
     * other value counts as "girl". It names the course's folder and files on the content server.
     */
    public static String getCourseId(Context context) {
        return "man".equalsIgnoreCase(PreferenceUtils.getGender(context)) ? "man" : "girl";
    }
}
