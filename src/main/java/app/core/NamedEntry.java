package app.core;

public abstract class NamedEntry implements EventSink {

    public final String label;

    public NamedEntry(String label) {
        this.label = label;
    }

    @Override
    public void apply(EventArg event) {}

    @Override
    public String toString() {
        return this.label;
    }
}
