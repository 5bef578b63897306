/*
 * Packs a result code and payload, plus a listener, callback and request code, into a Runnable so
 * they can be handed on later. When run, it passes all five to the handler of the host's owner.
 */
package app.core;

import android.util.Pair;

public final class ResultDispatcher implements Runnable {

    public final HostComponent host;
    public final Pair<Integer, ResultPayload> entry;
    public final ResultListener listener;
    public final ResultCallback2 callback;
    public final int requestCode;

    public ResultDispatcher(HostComponent host, Pair<Integer, ResultPayload> entry, ResultListener listener, ResultCallback2 callback, int requestCode) {
        this.host = host;
        this.entry = entry;
        this.listener = listener;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        // Unboxes the Integer, so a pair with a null first element throws NullPointerException
        // here.
        int resultCode = this.entry.first;
        ResultPayload resultValue = this.entry.second;

        // The cast requires the owner's handler to be a ResultHandler2; any other type throws
        // ClassCastException.
        ResultHandler2 resultHandler = (ResultHandler2) host.owner.handler;

        resultHandler.handle(resultCode, resultValue, this.listener, this.callback, this.requestCode);
    }

}
