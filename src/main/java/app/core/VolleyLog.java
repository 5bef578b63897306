/*
 * Logging helpers that write under the "Volley" tag and prefix each message with the thread id and
 * the calling class and method. verbose logs only when DEBUG is set, while debug and error always
 * log, and all three build their text through buildMessage.
 */
package app.core;

import android.util.Log;

import java.util.Locale;

public abstract class VolleyLog {
    public static final String className = VolleyLog.class.getName();
    public static final boolean DEBUG;

    static {
        // Checked once at class load, so changing the log level later does not affect verbose.
        DEBUG = Log.isLoggable("Volley", Log.VERBOSE);
    }

    public static void verbose(String format, Object... args) {
        if (DEBUG) {
            Log.v("Volley", buildMessage(format, args));
        }
    }

    public static void debug(String format, Object... args) {
        Log.d("Volley", buildMessage(format, args));
    }

    public static void error(String format, Object... args) {
        Log.e("Volley", buildMessage(format, args));
    }

    public static String buildMessage(String format, Object... args) {
        Locale locale = Locale.US;
        // Locale.US keeps number formatting independent of the device locale; a bad format throws
        // IllegalFormatException before anything is logged.
        String msg = String.format(locale, format, args);
        StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();
        // Index 2 starts past buildMessage and the logging method that called it, and frames
        // belonging to VolleyLog itself are skipped as well.
        int i = 2;
        String caller = "<unknown>";
        while (i < trace.length) {
            String clsName = trace[i].getClassName();
            if (clsName.equals(className)) {
                i++;
            } else {
                String clsName2 = trace[i].getClassName();
                // Drops the package up to the last '.' (46), then any outer class up to the last
                // '$' (36), so "a.b.Outer$Inner" becomes "Inner".
                String clsName3 = clsName2.substring(clsName2.lastIndexOf(46) + 1);
                String clsName4 = clsName3.substring(clsName3.lastIndexOf(36) + 1);
                String mtdName = trace[i].getMethodName();
                caller = DefaultValues.joinInto(new StringBuilder(
                    String.valueOf(clsName4).length() + 1 + String.valueOf(mtdName).length()), clsName4, ".", mtdName);
                break;
            }
        }
        Locale locale2 = Locale.US;
        long id = Thread.currentThread().getId();
        // The result reads like "[12] Inner.run: message"; caller stays "<unknown>" when every
        // remaining frame belongs to VolleyLog.
        return DefaultValues.appendPair(new StringBuilder().append(
            "[").append(id).append("] ").append(caller), ": ", msg);
    }
}
