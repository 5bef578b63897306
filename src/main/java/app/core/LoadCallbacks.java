/*
 * Pairs the two listeners of one load and forwards to them: a result goes to onLoaded and an error
 * to onFailed. Neither listener is checked for null, so both must be given.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zze;

/**
 * The success and failure listeners of one load.
 */
public final class LoadCallbacks {
    public final SuccessListener onLoaded;
    public final FailureListener onFailed;

    public LoadCallbacks(SuccessListener onLoaded, FailureListener onFailed) {
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
    }

    public final void onSuccess(Object result) {
        this.onLoaded.onSuccess(result);
    }

    public final void onError(zze error) {
        this.onFailed.onFailure(error);
    }
}
