package app.core;

import android.app.ActivityOptions;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Options of an activity launch, such as a scene transition.
 */
public final class LaunchOptions extends ActivityOptionsCompat {

    public final int kind;
    public final ActivityOptions options;

    public LaunchOptions(int kind, ActivityOptions options) {
        this.kind = kind;
        this.options = options;
    }

    @Override
    public Bundle toBundle() {
        return options.toBundle();
    }
}
