package app.core;

import java.security.GeneralSecurityException;

/**
 * Makes the primitives of keys.
 */
public interface KeysetManager {
    Object createPrimitive(Object key, Class primitiveClass) throws GeneralSecurityException;
}
