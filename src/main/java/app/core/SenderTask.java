package app.core;

/**
 * A step of a sender's work. Kind 4 runs after a failed batch: the sender is free to send again.
 */
public final class SenderTask implements Runnable {
    public final int kind;
    public final SenderWrapper sender;

    public SenderTask(int kind, SenderWrapper sender) {
        this.kind = kind;
        this.sender = sender;
    }

    @Override
    public void run() {
        synchronized (this.sender) {
            this.sender.sending = false;
        }
    }
}
