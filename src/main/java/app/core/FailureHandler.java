package app.core;

/**
 * Ends a batch: the send callback hears the failure, or null when the chain ended with a result;
 * either way the sender may send again.
 */
public final class FailureHandler implements ResultListener {
    public final SenderWrapper sender;
    public final SendCallback callback;

    public FailureHandler(SenderWrapper sender, SendCallback callback) {
        this.sender = sender;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        this.callback.onError(null);
        synchronized (this.sender) {
            this.sender.sending = false;
        }
    }

    @Override
    public void onError(Throwable error) {
        this.callback.onError(error);
        synchronized (this.sender) {
            this.sender.sending = false;
        }
    }
}
