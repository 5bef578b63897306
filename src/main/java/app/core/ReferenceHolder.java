/*
 * Holds one ReferencedValue and synchronizes get and set on the holder, so writes from one thread
 * are visible to readers on another.
 */
package app.core;

public final class ReferenceHolder {
    public ReferencedValue reference;

    public final synchronized ReferencedValue getReference() {
        return this.reference;
    }

    public final synchronized void setReference(ReferencedValue reference) {
        this.reference = reference;
    }
}
