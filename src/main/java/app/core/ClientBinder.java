package app.core;

import android.os.IBinder;

/**
 * The binder of an ad client.
 */
public final class ClientBinder extends BaseProxy {
    public ClientBinder(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
