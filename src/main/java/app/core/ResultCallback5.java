/*
 * Receives one untyped result; an implementation may throw RemoteException.
 */
package app.core;

public interface ResultCallback5 {
    void onResult(Object result) throws android.os.RemoteException;
}
