/*
 * Wraps a remote binder and its descriptor as the ad event logging service.
 */
package app.core;

import android.os.IBinder;

public final class ClearcutServiceProxy extends BaseProxy implements ClearcutService {
    public ClearcutServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
