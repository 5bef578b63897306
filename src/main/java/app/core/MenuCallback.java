package app.core;

/**
 * Secret key bytes handed to the key builders.
 */
public class MenuCallback {
    public final KeyMaterial keyBytes;

    public MenuCallback(KeyMaterial keyBytes) {
        this.keyBytes = keyBytes;
    }
}
