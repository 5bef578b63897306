package app.core;

/** A source of entries that can be copied into a list. */
public interface EntrySource extends Iterable {
}
