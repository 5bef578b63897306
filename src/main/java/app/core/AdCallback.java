/*
 * Binder-style interface: each dispatchEvent call passes one AdServiceBinder event to its
 * implementer.
 */
package app.core;

import android.os.IInterface;

public interface AdCallback extends IInterface {
    void dispatchEvent(AdServiceBinder event);
}
