package app.core;

/**
 * A future that runs listeners when it completes.
 */
public interface ListenableFuture extends com.google.common.util.concurrent.ListenableFuture {
}
