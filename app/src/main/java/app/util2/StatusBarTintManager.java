/*
 * Holds the activity's window and an enabled flag. A colour set before
 * setStatusBarTintEnabled(true) is dropped, not kept for later.
 */
package app.util2;

import android.app.Activity;
import android.view.Window;

/**
 * Colours the status bar of one activity's window.
 */
public class StatusBarTintManager {
    private final Window window;
    private boolean tintEnabled;

    public StatusBarTintManager(Activity activity) {
        // The window is captured once, at construction.
        this.window = activity.getWindow();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.tintEnabled = enabled;
    }

    /**
     * Takes effect only while the tint is enabled.
     */
    public void setStatusBarTintColor(int color) {
        if (tintEnabled) {
            window.setStatusBarColor(color);
        }
    }
}
