package app.core;

import java.security.GeneralSecurityException;

public final class SignalDecoder {
    /** The signal's bytes; an empty signal cannot be decoded. */
    public static Object decode(EncodedSignal signal) throws GeneralSecurityException {
        byte[] bytes = signal.getBytes();
        if (bytes == null || bytes.length == 0) {
            throw new GeneralSecurityException("empty signal");
        }
        return bytes;
    }
}
