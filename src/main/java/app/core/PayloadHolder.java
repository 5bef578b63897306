/*
 * Holds one optional Payload. clear drops it, and describe prints it or returns an empty string
 * when none is held.
 */
package app.core;

public final class PayloadHolder extends ResourceBase {
    public Payload payload;

    @Override // app.core.ResourceBase
    public final void clear() {
        this.payload = null;
    }

    @Override // app.core.ResourceBase
    public final String describe() {
        Payload payload = this.payload;
        return payload == null ? "" : payload.toString();
    }
}
