/*
 * Binder-facing interface, since it extends IInterface. Its methods take an Intent, permission
 * names with result codes, or a ServiceBinder2 with an optional zza value.
 */
package app.core;

import android.content.Intent;
import android.os.IInterface;

import com.google.android.gms.ads.internal.offline.buffering.zza;

public interface AdServiceCallbacks extends IInterface {

    void flushQueue();

    void handleIntent(Intent service);

    void handlePermissions(String[] permissions, int[] result, ServiceBinder2 binder);

    void register(ServiceBinder2 binder);

    void scheduleUpload(ServiceBinder2 binder, zza parcel);
}
