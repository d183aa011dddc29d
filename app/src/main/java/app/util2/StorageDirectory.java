/*
 * Picks a storage root for a named folder by trying candidate bases in a fixed order and stopping
 * at the first that passes every check.
 */
package app.util2;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageDirectory {
    /**
     * Returns the first base folder (a writable volume, else the app's own external or internal
     * files folder) that holds a writable folder of the given name and at least minFreeBytes free.
     * With create set, that folder is made when missing. Null when none fits.
     */
    public static File getDirectory(Context context, String name, long minFreeBytes, boolean create) {
        // Order of preference: writable volumes from StorageVolumes first, then the app's external
        // files folder when one is available, and the internal files folder last.
        List<File> bases = new ArrayList<>(StorageVolumes.getWritableVolumes());
        File external = context.getExternalFilesDir(null);
        if (external != null) {
            bases.add(external);
        }
        bases.add(context.getFilesDir());

        for (File base : bases) {
            File dir = new File(base, name);
            if (create && !dir.exists()) {
                // The result of mkdirs is not checked; the isDirectory and canWrite test below
                // decides.
                dir.mkdirs();
            }
            // Free space is measured on the base, and the base rather than the named folder is
            // returned; a minFreeBytes of 0 accepts any base whose folder is writable.
            if (dir.isDirectory() && dir.canWrite() && base.getUsableSpace() >= minFreeBytes) {
                return base;
            }
        }
        return null;
    }
}
