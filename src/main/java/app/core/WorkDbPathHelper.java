/*
 * Holds the prefixed log tag and the journal, shared-memory and write-ahead-log suffixes of SQLite
 * companion files.
 */
package app.core;

public abstract class WorkDbPathHelper {
    public static final String TAG;
    public static final String[] SUFFIXES;

    static {
        String tag = Logger3.tagWithPrefix("WrkDbPathHelper");
        ArgChecks.checkExpressionNotNull("tagWithPrefix(...)", tag);
        TAG = tag;
        SUFFIXES = new String[]{ "-journal", "-shm", "-wal" };
    }

}
