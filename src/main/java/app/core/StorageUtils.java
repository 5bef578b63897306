package app.core;

import android.content.Context;

import java.io.File;

/** Where the app keeps its offline map files. */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** The maps folder in the app's external files, or in its internal files without them; made on demand. */
    public static File getMapsDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "maps");
        dir.mkdirs();
        return dir;
    }
}
