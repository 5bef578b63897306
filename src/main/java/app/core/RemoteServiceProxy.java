package app.core;

import android.os.IBinder;

/**
 * Adds nothing to BaseBinderProxy; the binder and descriptor are passed straight to it.
 */
public final class RemoteServiceProxy extends BaseBinderProxy
{
    public RemoteServiceProxy(IBinder remote, String descriptor)
    {
        super(remote, descriptor);
    }
}
