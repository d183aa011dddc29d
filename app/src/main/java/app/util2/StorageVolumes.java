/*
 * Finds writable storage volumes by reading the kernel mount table in /proc/mounts.
 * readMountedVolumes puts the primary external storage at index 0 with id -1 and numbers other
 * vold-backed mounts from 1. getWritableVolumes then keeps only mounts that are not read-only and
 * that the app can actually write to. Any read or parse error is printed, and the volumes
 * collected so far are returned.
 */
package app.util2;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

public class StorageVolumes {
    /**
     * Describes one mount. removable comes from Environment only for the primary volume and is
     * always false for the others.
     */
    public static class MountVolume {
        public final String path;
        public final boolean removable;
        public final boolean readOnly;
        public final int id;

        MountVolume(String path, boolean removable, boolean readonly, int id) {
            this.path = path;
            this.removable = removable;
            this.readOnly = readonly;
            this.id = id;
        }
    }

    public static ArrayList<File> getWritableVolumes() {
        ArrayList<File> result = new ArrayList<>();

        for (MountVolume volume : readMountedVolumes()) {
            // Both the mount options and a real write check must allow writing.
            if (!volume.readOnly) {
                File file = new File(volume.path);
                if (file.canWrite()) {
                    result.add(file);
                }
            }
        }

        return result;
    }

    private static List<MountVolume> readMountedVolumes() {
        String primaryPath = Environment.getExternalStorageDirectory().getPath();
        boolean primaryRemovable = Environment.isExternalStorageRemovable();

        BufferedReader bufferedReader = null;

        List<MountVolume> volumes = new ArrayList<>();

        String primaryState = Environment.getExternalStorageState();
        // The primary volume counts as present whether mounted read-write or read-only. This is
        // used only when /proc/mounts did not list it.
        boolean primaryAvailable = primaryState.equals(Environment.MEDIA_MOUNTED) ||
                primaryState.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
        boolean primaryReadOnly = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY);

        try {
            int id = 1;
            HashSet<String> volumesFound = new HashSet<>();

            bufferedReader = new BufferedReader(new FileReader("/proc/mounts"));

            Log.d("StorageUtils", "/proc/mounts");
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                Log.d("StorageUtils", line);
                // Keeps only lines that mention vfat or /mnt anywhere, not just in the type or
                // path fields.
                if (!line.contains("vfat") && !line.contains("/mnt")) continue;

                StringTokenizer tokens = new StringTokenizer(line, " ");

                // Each line reads: device, mount point, file system type, options.
                tokens.nextToken();
                String mountPoint = tokens.nextToken();

                // The first listing of a mount point wins, and later duplicates are ignored.
                if (volumesFound.contains(mountPoint)) continue;

                tokens.nextToken();
                // An options field such as "rw,nosuid,nodev" is split into a list, and "ro" marks
                // a read-only mount.
                List<String> options = Arrays.asList(tokens.nextToken().split(","));

                boolean readonly = options.contains("ro");

                // The primary volume always goes first, so [A(1)] becomes [primary(-1), A(1)].
                if (mountPoint.equals(primaryPath)) {
                    volumesFound.add(primaryPath);
                    volumes.add(0, new MountVolume(primaryPath, primaryRemovable, readonly, -1));
                } else if (line.contains("/dev/block/vold")) {
                    // Secure, asec, obb, device-mapper and tmpfs mounts are skipped even when they
                    // are vold-backed.
                    if (!line.contains("/mnt/secure") &&
                            !line.contains("/mnt/asec") &&
                            !line.contains("/mnt/obb") &&
                            !line.contains("/dev/mapper") &&
                            !line.contains("tmpfs")) {
                        volumesFound.add(mountPoint);
                        volumes.add(new MountVolume(mountPoint, false, readonly, id));
                        // Ids advance only for accepted volumes, so they stay consecutive: 1, 2,
                        // 3.
                        ++id;
                    }
                }
            }

            // Falls back to Environment's report when the mount table did not list the primary
            // path, using its state to decide read-only.
            if (!volumesFound.contains(primaryPath) && primaryAvailable) {
                volumes.add(0, new MountVolume(primaryPath, primaryRemovable, primaryReadOnly, -1));
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // A line with too few fields makes nextToken throw NoSuchElementException, which lands
            // here. Scanning stops and the primary fallback above is skipped.
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {

                }
            }
        }

        return volumes;
    }
}
