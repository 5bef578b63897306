package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Kind 1: the user takes back denying a permission; the app's system settings open, where it can
 * be granted.
 */
public final class ConfirmAction implements DialogAction {
    public final int kind;
    public final DialogHolder holder;
    public final Activity activity;

    public ConfirmAction(int kind, DialogHolder holder, Activity activity) {
        this.kind = kind;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
    }
}
