package app.core;

import android.Manifest;

import at.mivania.android.util.map.gui.mapsforge.settings.MapsForgeMapsActivity;

import java.lang.ref.WeakReference;

/**
 * Asks for the notification permission that map downloads show their progress with (API 33 and
 * later). The request is registered once on the screen and its launcher kept.
 */
public final class PermissionHelper {
    public final String permission = Manifest.permission.POST_NOTIFICATIONS;
    public final Downloader downloader;
    /** The request to register when no other is set. */
    public final ExecutorSource defaultSource;
    public ExecutorSource source;
    public BundleUtil launcher;
    public CharSequence denialMessage;
    public WeakReference activityReference;

    public PermissionHelper(MapsForgeMapsActivity activity, Object contract) {
        this.downloader = activity;
        this.defaultSource = (ExecutorSource) contract;
    }
}
