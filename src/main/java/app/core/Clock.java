package app.core;

import com.google.android.gms.ads.internal.client.zzga;

/**
 * The clock of an ad event, with the name of the event and the video options it came with.
 */
public final class Clock {
    public final String name;
    public zzga options;
    public Object webViewHelper;

    public Clock(String name) {
        this.name = name;
    }

    public long now() {
        return System.currentTimeMillis();
    }
}
