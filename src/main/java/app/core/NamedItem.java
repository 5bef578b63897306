package app.core;

/** An item that is registered under a name and found by it. */
public interface NamedItem {
}
