/*
 * Turns a SignalPayload into its content, throwing GeneralSecurityException when that fails.
 */
package app.core;

import java.security.GeneralSecurityException;

public interface SignalUnwrapper {
    Object unwrapSignal(SignalPayload payload) throws GeneralSecurityException;
}
