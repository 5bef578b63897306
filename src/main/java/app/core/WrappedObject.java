package app.core;

import android.os.IInterface;

/**
 * An object handed through a binder to Google Play services and back.
 */
public interface WrappedObject extends IInterface {
}
