/*
 * Callback that receives a signature byte array and a data byte array together.
 */
package app.core;

public interface ByteArrayCallback {
    void onResult(byte[] signature, byte[] data);
}
