package app.core;

import java.util.concurrent.Callable;

/**
 * Kind 27: after the Play services request for the app set ID has ended, asks the owner's client
 * (MultiAdapter kind 1) the other way, and answers with that result.
 */
public final class FallbackContinuation implements Callable {
    public final int kind;
    public final Object owner;

    public FallbackContinuation(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object call() {
        return ((MultiAdapter) this.owner).getAppSetIdInfo();
    }
}
