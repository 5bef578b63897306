/*
 * Sets a progress bar's value using the platform's animated change.
 */
package app.core;

import android.widget.ProgressBar;

public final class ProgressBarCompat {
    public static void setProgressAnimated(ProgressBar bar, int progress) {
        bar.setProgress(progress, true);
    }
}
