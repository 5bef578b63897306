package app.core;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The proxy of the remote flag service of the ad code.
 */
public class FlagRetrieverSupplier implements IInterface {

    public final IBinder remote;
    public final String descriptor;

    public FlagRetrieverSupplier(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
