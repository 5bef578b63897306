package app.core;

/** A gate one thread waits at until another opens it. */
public final class BlockingResult {
    public boolean isOpen;

    public final synchronized boolean open() {
        if (this.isOpen) {
            return false;
        }
        this.isOpen = true;
        notifyAll();
        return true;
    }

    public final synchronized boolean close() {
        boolean wasOpen = this.isOpen;
        this.isOpen = false;
        return wasOpen;
    }

    /** Waits until open; an interrupt is kept for the caller and ends the wait. */
    public final synchronized void await() {
        while (!this.isOpen) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
