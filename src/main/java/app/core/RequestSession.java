package app.core;

/** The session of an ad request and the specification it asks for. */
public final class RequestSession {
    public final Object spec;

    public RequestSession(Object spec) {
        this.spec = spec;
    }

    public final Object getSpec() {
        return this.spec;
    }
}
