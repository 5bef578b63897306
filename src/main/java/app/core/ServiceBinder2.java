/*
 * Marker binder interface that adds nothing to IInterface.
 */
package app.core;

import android.os.IInterface;

public interface ServiceBinder2 extends IInterface {
}
