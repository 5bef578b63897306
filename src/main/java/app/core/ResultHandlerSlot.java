package app.core;

/** A slot that ends once: with success, or with the error it failed with. */
public final class ResultHandlerSlot {
    public Throwable failure;
    public boolean complete;
    public boolean success;

    public final void setFailure(Throwable failure) {
        this.failure = failure;
    }

    public final void complete(boolean success) {
        this.success = success;
        this.complete = true;
    }
}
