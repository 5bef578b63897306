/*
 * Creates threads in one of three styles chosen by kind, with owner cast to the type that style
 * needs. Kind 0 follows a ScreenController's daemon setting. Kind 1 numbers threads from a
 * ConsentExecutor's counter. Any other kind names the thread with owner as a String.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final int kind;
    public final Object owner;

    public NamedThreadFactory2(int i, Object owner) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (this.kind) {
            case 0:
                ScreenController screenController = (ScreenController) this.owner;
                Thread thread = new Thread(r);
                if (screenController.useDaemonThreads) {
                    thread.setDaemon(true);
                }
                return thread;
            case 1:
                ConsentExecutor consentExecutor = (ConsentExecutor) this.owner;
                AtomicInteger threadCounter = consentExecutor.threadCounter;
                // getAndIncrement reads and advances the shared counter in one atomic step, so
                // threads created at the same time still get distinct numbers.
                Thread thread2 = new Thread(r, TextUtil.appendNumber(threadCounter.getAndIncrement(), "Google consent worker #"));
                // The WeakReference records the newest thread without keeping it from being
                // garbage-collected.
                consentExecutor.lastThread = new WeakReference<>(thread2);
                return thread2;
            default:
                // reading this field makes sure PlatformInfo is initialized
                String platformDescription = PlatformInfo.description;
                return new Thread(r, (String) this.owner);
        }
    }
}
