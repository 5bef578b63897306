/*
 * A cancellation that stops a flow once no more elements are needed, keeping the collector that
 * aborted it.
 */
package app.core;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowAbortException extends CancellationException {

    public final transient FlowCollector collector;

    public FlowAbortException(FlowCollector collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }


    /**
     * Setting an empty stack trace avoids the cost of capturing frames each time one is created.
     */
    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
