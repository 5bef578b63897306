/*
 * Loads a zzed client and throws SignalException when loading fails.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zzed;

public interface ClientSupplier {
    zzed loadClient() throws SignalException;
}
