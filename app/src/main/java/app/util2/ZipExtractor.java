/*
 * Extracts every entry of a zip file into a folder, dropping each entry's first path segment and
 * refusing entries that resolve outside the folder. It returns true once all entries are written,
 * or false on any IOException, including the path checks. A failure ends extraction part-way and
 * keeps the files already written.
 */
package app.util2;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    private static String TAG = ZipExtractor.class.getName();

    public static Boolean unzip(String zipFile, String location) {

        InputStream is;
        ZipInputStream zis = null;
        try {
            is = new FileInputStream(zipFile);
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;

            byte[] buffer = new byte[8 * 1024];
            int count;

            while ((ze = zis.getNextEntry()) != null) {
                String name = ze.getName();
                // Strips everything up to the first slash, so "lesson_7/audio/a.mp3" becomes
                // "audio/a.mp3". A name without a slash stays whole, since indexOf returns -1.
                name = name.substring(name.indexOf("/") + 1);
                File file = new File(location, name);
                // Reject entries that would be written outside the target folder
                String basePath = new File(location).getCanonicalPath();
                String targetPath = file.getCanonicalPath();
                // Canonical paths resolve "..", so "../x" resolves outside location and is
                // rejected. A name that strips to nothing, such as "lesson_7/", equals the folder
                // itself and is allowed.
                if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator))
                    throw new FileNotFoundException("Invalid path: " + file.getAbsolutePath());
                File dir = ze.isDirectory() ? file : file.getParentFile();

                // Creates missing parent folders, including location itself for the first entry.
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Invalid path: " + dir.getAbsolutePath());
                // Directory entries only make sure the folder exists.
                if (ze.isDirectory()) continue;
                FileOutputStream fout = new FileOutputStream(file);

                try {
                    // ZipInputStream returns -1 at the end of the current entry, so each file gets
                    // only its own bytes.
                    while ((count = zis.read(buffer)) != -1)
                        fout.write(buffer, 0, count);
                } finally {
                    fout.close();
                }

            }
            return true;

        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, e.getMessage());
        } finally {
            if (zis!=null)
            try {
                zis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
