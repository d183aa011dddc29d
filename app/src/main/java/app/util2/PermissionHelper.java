/*
 * Handles one permission string for one activity. hasPermission asks for the current grant,
 * requestPermission starts the system prompt, and handlePermissionResult reads the answer from the
 * arrays the activity receives. This class never checks the request code, so the activity must
 * match the code itself before it hands results on.
 */
package app.util2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests one runtime permission for an activity; the result comes back to the
 * activity's onRequestPermissionsResult, which hands it to handlePermissionResult.
 */
public class PermissionHelper {
    private final Activity activity;
    private final String permission;

    public PermissionHelper(Activity activity, String permission) {
        this.activity = activity;
        this.permission = permission;
    }

    public boolean hasPermission() {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * True when this helper's permission is among the results and was granted.
     */
    public boolean handlePermissionResult(String[] permissions, int[] grantResults) {
        // Walks both arrays only as far as the shorter one and lets the first match decide; an
        // empty result, as from a cancelled prompt, gives false.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permission.equals(permissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }
}
