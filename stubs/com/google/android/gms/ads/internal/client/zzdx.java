// Stand-in for the Google Mobile Ads SDK (not served by any registry here): proxy of the remote out-of-context tester creator.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

public class zzdx implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public zzdx(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
