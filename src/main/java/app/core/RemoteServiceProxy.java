package app.core;

import android.os.IBinder;

/**
 * Adds nothing to BaseProxy; the binder and descriptor are passed straight to it.
 */
public final class RemoteServiceProxy extends BaseProxy
{
    public RemoteServiceProxy(IBinder remote, String descriptor)
    {
        super(remote, descriptor);
    }
}
