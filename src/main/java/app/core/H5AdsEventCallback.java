package app.core;

import android.os.IInterface;

/**
 * Binder interface without own methods.
 */
public interface H5AdsEventCallback extends IInterface {
}
