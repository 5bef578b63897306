package app.core;

/**
 * A widget type with placed widgets: holder pairs the provider class (first) with its type id
 * (second), key is the lookup of the type's scheduled work.
 */
public final class WidgetEntry {
    public final MultiAdapter holder;
    public final Flow key;

    public WidgetEntry(MultiAdapter holder, Flow key) {
        this.holder = holder;
        this.key = key;
    }
}
