package app.core;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

/**
 * Binder callback of a native ad load: the loaded mapper, an error message, or a load error.
 */
public interface NativeCallbackInterface extends IInterface {
    void onNativeAdLoaded(NativeMapperWrapper mapper) throws RemoteException;

    void onErrorMessage(String errorMessage) throws RemoteException;

    void onAdFailedToLoad(zze error) throws RemoteException;

    default void reportLoadFailure(String errorMessage) throws RemoteException {
        onErrorMessage(errorMessage);
    }

    default void reportLoadError(zze error) throws RemoteException {
        onAdFailedToLoad(error);
    }
}
