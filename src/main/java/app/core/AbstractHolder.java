/*
 * Abstract base that joins BaseHolder with the Holder interface and fixes DEFAULT_MODE at 0.
 */
package app.core;

public abstract class AbstractHolder extends BaseHolder implements Holder {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    protected AbstractHolder() {
        super();
    }
}
