package app.core;

import java.util.Iterator;

/** Errors for states that must not happen. */
public final class Errors {
    private Errors() {
    }

    /** The error for an element found where none may be; names that element. */
    public static IllegalStateException unexpectedElement(Iterator iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }
}
