package app.core;

/** The id of a session, as a string. */
public final class SessionId {
    public final String id;

    public SessionId(String id) {
        this.id = id;
    }

    @Override
    public final String toString() {
        return this.id;
    }
}
