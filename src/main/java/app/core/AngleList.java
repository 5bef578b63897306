package app.core;

import java.util.ArrayList;

/**
 * Kind 0 is a list of angle rows, printed one per line. Other kinds hold the object they were
 * made for.
 */
public final class AngleList {
    public final int kind;
    public final ArrayList<AngleItem> rows;
    public final Object target;
    /** Per-key references, made on first request (getOrCreate). */
    public final java.util.concurrent.ConcurrentHashMap<Object, java.util.concurrent.atomic.AtomicReference> references =
            new java.util.concurrent.ConcurrentHashMap<>();

    public AngleList(byte kind, int capacity) {
        this.kind = kind;
        this.rows = new ArrayList<>(capacity);
        this.target = null;
    }

    public AngleList(int kind, Object target) {
        this.kind = kind;
        this.rows = null;
        this.target = target;
    }

    /** The reference kept for key, made empty on first request. */
    public final java.util.concurrent.atomic.AtomicReference getOrCreate(Object key) {
        return references.computeIfAbsent(key, k -> new java.util.concurrent.atomic.AtomicReference());
    }

    public final boolean add(AngleItem row) {
        return this.rows.add(row);
    }

    public final int size() {
        return this.rows.size();
    }

    public final AngleItem get(int index) {
        return this.rows.get(index);
    }

    @Override
    public final String toString() {
        if (this.rows == null) {
            return String.valueOf(this.target);
        }
        StringBuilder builder = new StringBuilder();
        for (AngleItem row : this.rows) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(row);
        }
        return builder.toString();
    }
}
