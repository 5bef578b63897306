/*
 * Looks up hidden ActivityThread and Activity members once, when the class is initialized, and
 * offers queueOnStop to post a stop of an old activity instance on the main thread. Each lookup
 * catches any Throwable and yields null, so callers must cope with missing handles. queueOnStop
 * turns any failure, including a null field, into a false return. Only API 26 and 27 get a
 * relaunch method.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection handles for recreating an activity on API levels before 28, where recreate() can
 * leave the old instance unstopped. A handle that the platform lacks is null.
 */
public final class ActivityRecreateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Declared before the method handles because static initializers run in textual order and
     * findMethod reads this field; placed below them, every method handle would be null.
     */
    public static final Class activityThreadClass = findActivityThreadClass();
    public static final Field mainThreadField = findField("mMainThread");
    public static final Field tokenField = findField("mToken");
    public static final Method performStopMethod = findMethod("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method performStopFallbackMethod = findMethod("performStopActivity", IBinder.class, boolean.class);
    public static final Method requestRelaunchMethod = findRelaunchMethod();

    private ActivityRecreateHelper() {
    }

    private static Class findActivityThreadClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findMethod(String name, Class... types) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findRelaunchMethod() {
        int sdk = android.os.Build.VERSION.SDK_INT;
        // Any other API level gets no relaunch handle; for example, SDK 28 returns null here
        // without doing a lookup.
        if (sdk != 26 && sdk != 27) {
            return null;
        }
        return findMethod("requestRelaunchActivity", IBinder.class, java.util.List.class, java.util.List.class,
                int.class, boolean.class, android.content.res.Configuration.class,
                android.content.res.Configuration.class, boolean.class, boolean.class);
    }

    /**
     * Stops the old instance whose token is given on the main thread, if it was destroyed without
     * being stopped. Returns whether the stop was queued.
     */
    public static boolean queueOnStop(final Object token, Activity activity) {
        try {
            final Object activityThread = mainThreadField.get(activity);
            // The token must be the same object the activity still holds (an identity compare);
            // otherwise nothing is queued and false is returned.
            if (activityThread == null || token == null || tokenField.get(activity) != token) {
                return false;
            }
            // Posted at the front of the queue so the stop runs ahead of main-thread messages
            // already waiting.
            mainHandler.postAtFrontOfQueue(() -> {
                try {
                    if (performStopMethod != null) {
                        performStopMethod.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        performStopFallbackMethod.invoke(activityThread, token, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown on the main thread; its subclasses and every other throwable from
                    // the reflective call are dropped.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable ignored) {
                }
            });
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
