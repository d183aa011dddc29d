/*
 * Provides the single entry point for the .pem storage directory, which both lesson downloads and
 * local lesson file lookups build on.
 */
package app.util2;

import android.content.Context;

import java.io.File;

public class PemStorage {
    public static File getPemDirectory(Context context)
    {
        return StorageDirectory.getDirectory(context, ".pem", 2 * 1024 * 1024, true);
    }
}
