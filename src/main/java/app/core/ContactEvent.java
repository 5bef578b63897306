package app.core;

/** One contact of an eclipse: when it happens and which contact it is. Ordered by time. */
public final class ContactEvent implements ContactEntry, DiagnosticEntry, Comparable<ContactEvent> {
    public final Object time;
    public final Object phase;

    public ContactEvent(Object time, Object phase) {
        this.time = time;
        this.phase = phase;
    }

    @Override
    public final BodyContext getBodyContext() {
        return (BodyContext) this.time;
    }

    @Override
    public final BodyContext getTime() {
        return getBodyContext();
    }

    @Override
    public final Object getType() {
        return this.phase;
    }

    @Override
    public final int compareTo(ContactEvent other) {
        return getBodyContext().compareTo(other.getBodyContext());
    }
}
