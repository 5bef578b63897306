/*
 * Builds its log tag once at class load from the prefixed name and rejects a null result.
 */
package app.core;

public abstract class ConstraintTrackerTag {
    public static final String TAG;

    static {
        String tag = Logger3.tagWithPrefix("ConstraintTracker");
        ArgChecks.checkNotNullValue("tagWithPrefix(...)", tag);
        TAG = tag;
    }
}
