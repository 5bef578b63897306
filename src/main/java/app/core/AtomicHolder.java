/*
 * Final holder exposing one shared AtomicReference whose value starts out null.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicHolder {
    public final AtomicReference reference = new AtomicReference(null);
}
