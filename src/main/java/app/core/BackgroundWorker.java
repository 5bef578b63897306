package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.zzf;

/**
 * Fetches a URL on a thread of its own for the ad code; the ad stand-in loads nothing.
 */
public final class BackgroundWorker extends Thread {
    public final zzf owner;
    public final Context context;
    public final String url;

    public BackgroundWorker(zzf owner, Context context, String url) {
        this.owner = owner;
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
    }
}
