// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal factory of an interface from a binder.
package com.google.android.gms.ads.internal.util.client;

public interface zzq {
    /** The interface behind the binder. */
    Object asBinderProxy(Object binder);
}
