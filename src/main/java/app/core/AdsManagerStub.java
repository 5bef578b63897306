/*
 * Binder stub that unpacks incoming transactions for the ads manager interface named in the
 * constructor and forwards them to onMessage or onComplete, which subclasses implement.
 */
package app.core;

import android.os.Parcel;

public abstract class AdsManagerStub extends BaseStub implements ServiceCallback {

    public AdsManagerStub() {
        super("com.google.android.gms.ads.internal.h5.client.IH5AdsManager");
    }

    @Override
    public final boolean onTransact(final int code, final Parcel data, final Parcel reply) {
        // Code 1 carries one string for onMessage and code 2 carries nothing. Any other code
        // returns false before a reply is written.
        switch (code) {
            case 1:
                String message = data.readString();

                ParcelUtil.enforceNoData(data);
                onMessage(message);
                break;

            case 2:
                onComplete();
                break;

            default:
                return false;
        }

        // The no-exception marker is written only for handled codes, after the callback has
        // returned.
        reply.writeNoException();
        return true;
    }

    public static final int version;

    static {
        version = 0;
    }
}
