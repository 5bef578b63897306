package app.core;

import android.view.View;

import androidx.core.view.ViewCompat;

/** View helpers that work on every API level. */
public final class ViewUtils {

    public static void requestApplyInsets(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
