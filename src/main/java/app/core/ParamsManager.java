/*
 * Holds a URL generator and a pinger in public final fields without calling either; the
 * generator's string output is what the pinger's url parameter takes.
 */
package app.core;

import java.util.Map;

/** Turns collected parameters into a URL and sends it. */
public final class ParamsManager {
    public final UrlGenerator urlGenerator;
    public final Pinger pinger;

    public ParamsManager(UrlGenerator urlGenerator, Pinger pinger) {
        this.urlGenerator = urlGenerator;
        this.pinger = pinger;
    }

    public interface UrlGenerator {
        /**
         * Takes a raw Map, so key and value types go unchecked.
         */
        String generateUrl(Map params);
    }

    public interface Pinger {
        com.google.android.gms.ads.internal.util.client.zzt zzc(String url, Object headers);
    }
}
