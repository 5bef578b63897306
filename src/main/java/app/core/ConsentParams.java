package app.core;

/**
 * What a consent request is made with.
 */
public final class ConsentParams {
    public final boolean underAge;

    public ConsentParams(boolean underAge) {
        this.underAge = underAge;
    }
}
