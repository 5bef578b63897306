/*
 * Static wrappers, each around one platform call: show an activity over the lock screen, build a
 * DelegateLastClassLoader, or give a WebView the no-op text classifier.
 */
package app.core;

import android.app.Activity;
import android.view.textclassifier.TextClassifier;
import android.webkit.WebView;

import dalvik.system.DelegateLastClassLoader;

public abstract class ApiCompat {
    public static void noOp() {
    }

    public static void setShowWhenLocked(final Activity activity) {
        activity.setShowWhenLocked(true);
    }

    public static DelegateLastClassLoader createClassLoader(final ClassLoader parent, final String libraryPath) {
        // The library path comes first and the parent loader second, the order the constructor
        // takes them.
        return new DelegateLastClassLoader(libraryPath, parent);
    }

    public static void disableTextClassifier(final WebView wv) {
        wv.setTextClassifier(TextClassifier.NO_OP);
    }
}
