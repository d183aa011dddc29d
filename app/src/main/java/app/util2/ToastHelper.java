/*
 * A lazily created singleton that shows short toasts from string resources through the context
 * passed on first use. The context is held in a static field. Later getInstance calls ignore their
 * argument, so the first caller's context serves every toast.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

@SuppressLint("StaticFieldLeak")
public class ToastHelper {

    private static ToastHelper instance;
    /**
     * Static and set only by the constructor, so it never changes after the first getInstance.
     */
    private static Context appContext;

    private ToastHelper(Context context) {
        appContext = context;
    }

    /**
     * Static method to get instance of the singleton ToastHelper class.
     *
     * @param context Context
     * @return ToastHelper.
     */
    public static ToastHelper getInstance(Context context) {
        // Create a new instance if one not already present.
        if (instance == null) {
            instance = new ToastHelper(context);
        }

        return instance;
    }

    /**
     * Show toast.
     *
     * @param messageResId Message resource id.
     */
    public void showToast(int messageResId) {
        // This guard covers a first getInstance(null); no toast is shown then.
        if (appContext == null) {
            return;
        }

        Toast.makeText(appContext, appContext.getString(messageResId), Toast.LENGTH_SHORT).show();
    }

    /**
     * Show formatted toast.
     *
     * @param messageResId Message res id.
     * @param argString    String.
     */
    public void showFormattedToast(int messageResId, String argString) {
        if (appContext == null) {
            return;
        }

        // argString fills the resource's format placeholders, so "Saved %s" with "a.mp3" shows
        // "Saved a.mp3".
        Toast.makeText(appContext, appContext.getString(messageResId, argString), Toast.LENGTH_SHORT).show();
    }
}
