/*
 * Marker Binder interface that declares nothing beyond what IInterface already requires.
 */
package app.core;

import android.os.IInterface;

public interface RemoteService2 extends IInterface {
}
