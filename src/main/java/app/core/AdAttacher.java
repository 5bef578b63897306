/*
 * Binder interface with one call that attaches an ad through a ServiceBinder2.
 */
package app.core;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzbx;

public interface AdAttacher extends IInterface {
    void attachAd(zzbx zzbx, ServiceBinder2 binder);
}
