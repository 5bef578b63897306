/*
 * Opens a SQLite database through a framework SQLiteOpenHelper whose schema version and lifecycle
 * events come from an OpenHelperCallback; the DatabaseOpenHelper base receives that helper. When
 * useNoBackupDirectory is set, the name becomes an absolute path under the app's no-backup folder,
 * which Android leaves out of automatic backups. Otherwise the plain name is used, which the
 * framework places in the default database folder.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.io.File;

/** Opens a database kept in the app's no-backup folder. */
public final class NoBackupOpenHelper extends DatabaseOpenHelper {
    public final Context context;
    public final String name;
    public final OpenHelperCallback callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;

    public NoBackupOpenHelper(Context context, String name, OpenHelperCallback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        super(new Helper(context, path(context, name, useNoBackupDirectory), callback));
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }

    private static String path(Context context, String name, boolean noBackup) {
        // A null name passes through unchanged, and SQLiteOpenHelper treats a null name as an
        // in-memory database.
        if (!noBackup || name == null) return name;
        return new File(context.getNoBackupFilesDir(), name).getAbsolutePath();
    }

    /** The framework helper that hands its events to the callback. */
    private static final class Helper extends SQLiteOpenHelper {
        private final OpenHelperCallback callback;

        Helper(Context context, String path, OpenHelperCallback callback) {
            // No cursor factory is used. The version comes from the callback, and on open the
            // framework compares it with the stored version to choose between onCreate, onUpgrade
            // and onDowngrade.
            super(context, path, null, callback.version);
            this.callback = callback;
        }

        @Override public void onCreate(SQLiteDatabase db) { callback.onCreate(db); }
        @Override public void onUpgrade(SQLiteDatabase db, int o, int n) { callback.onUpgrade(db, o, n); }
        @Override public void onDowngrade(SQLiteDatabase db, int o, int n) { callback.onDowngrade(db, o, n); }
        @Override public void onOpen(SQLiteDatabase db) { callback.onOpen(db); }
    }
}
