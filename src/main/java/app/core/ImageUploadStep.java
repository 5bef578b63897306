package app.core;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.function.Function;

/**
 * One step of a batch: once the steps before it are done, waits for its own pending future and
 * passes on its result. A failure of the future fails the step.
 */
public final class ImageUploadStep implements Function {
    public final SenderWrapper sender;
    public final SendCallback callback;
    public final Future pending;
    public final int kind;

    public ImageUploadStep(SenderWrapper sender, SendCallback callback, Future pending, int kind) {
        this.sender = sender;
        this.callback = callback;
        this.pending = pending;
        this.kind = kind;
    }

    @Override
    public Object apply(Object previous) {
        try {
            return this.pending.get();
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
