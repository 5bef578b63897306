/*
 * Keeps one signal entry per key, built from an ad object's two handles and a verification result;
 * both methods are synchronized on the cache.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zzbd;

import java.util.HashMap;

public final class SignalCache {
    public final HashMap entries = new HashMap<>();

    public final synchronized SignalEntry getEntry(String str) {
        return (SignalEntry) this.entries.get(str);
    }

    public final synchronized void addEntry(String str, AdObject adObject) {
        SignalEntry signalEntry;
        // The first entry stored for a key wins; later calls with the same key change nothing.
        if (this.entries.containsKey(str)) {
            return;
        }
        SignalHandle signalHandle = null;
        SignalHandle primaryHandle = null;
        boolean z = true;
        if (adObject != null) {
            // Each handle is fetched in its own try block, so if one getter throws, the other
            // handle is still read.
            try {
                primaryHandle = adObject.adapter.zzH();
            } catch (Throwable e) {
                // the handle stays null
            }
        }
        if (adObject != null) {
            try {
                signalHandle = adObject.adapter.getSecondaryHandle();
            } catch (Throwable e2) {
                // the handle stays null
            }
        }
        // Verification only runs when the flag is on. With the flag on, a null ad object or a
        // failed verify() marks the entry false; with the flag off, the entry is always true.
        if (((Boolean) zzbd.zzc().get(Flags.adapterCheckEnabled)).booleanValue()) {
            if (adObject != null) {
                try {
                    adObject.verify();
                } catch (AdapterException e3) {
                    z = false;
                }
            } else {
                z = false;
            }
        }
        signalEntry = new SignalEntry(str, primaryHandle, signalHandle, z);
        this.entries.put(str, signalEntry);
    }
}
