/*
 * Callback interface for load events: started, completed, canceled, failed with an IOException,
 * and upstream data discarded. Each event carries a sequence number and a ResultCallback2.
 */
package app.core;

import java.io.IOException;

public interface LoadEventListener {
    void onLoadCanceled(int sequenceNumber, ResultPayload eventDispatcher, ResultListener eventListener, ResultCallback2 data);

    void onLoadCompleted(int sequenceNumber, ResultPayload eventDispatcher, ResultListener eventListener, ResultCallback2 data);

    void onLoadError(int sequenceNumber, ResultPayload eventDispatcher, ResultListener eventListener, ResultCallback2 data, IOException error, boolean wasCanceled);

    void onLoadStarted(int sequenceNumber, ResultPayload eventDispatcher, ResultListener eventListener, ResultCallback2 data, int mediaLoadDataType);

    /**
     * Unlike the other events, the discard event gets no ResultListener.
     */
    void onUpstreamDiscarded(int sequenceNumber, ResultPayload eventDispatcher, ResultCallback2 data);
}
