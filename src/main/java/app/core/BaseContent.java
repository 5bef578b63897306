/*
 * Abstract base content type that hands null to its BaseStub parent.
 */
package app.core;

public abstract class BaseContent extends BaseStub implements Content {
    public static final int DEFAULT_MODE = 0;

    protected BaseContent() {
        super(null);
    }
}
