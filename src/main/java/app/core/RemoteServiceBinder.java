/*
 * Marker binder interface that extends IInterface and adds no methods of its own.
 */
package app.core;

import android.os.IInterface;

public interface RemoteServiceBinder extends IInterface {
}
