package app.core;

/**
 * A dispatcher that can resume a waiter after a delay.
 */
public interface DelayScheduler {
    void scheduleResumeAfterDelay(long millis, CancellableWaiter waiter);
}
