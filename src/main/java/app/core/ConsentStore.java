package app.core;

import java.util.Map;

/**
 * The stored consent values.
 */
public interface ConsentStore {
    Map readAll();
}
