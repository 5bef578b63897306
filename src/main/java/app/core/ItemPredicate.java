package app.core;

/** Tells which items of a list match. */
public interface ItemPredicate {
    boolean test(Object item);
}
