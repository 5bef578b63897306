package app.core;

/** Runs store work inside one critical section. */
public interface SyncGuard {
    Object runCriticalSection(java.util.concurrent.Callable section) throws Exception;
}
