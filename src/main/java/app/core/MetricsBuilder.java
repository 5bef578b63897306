package app.core;

import java.util.List;

/**
 * Collects the metrics of the event store; kind tells which.
 */
public final class MetricsBuilder {
    public final int kind;
    public final boolean flag;
    public Object source;
    public List entries;
    public Object summary;
    public String label;

    public MetricsBuilder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
