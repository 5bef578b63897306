package app.core;

/** The monitor NamedLock holds while it reads and fills its registry of locks. */
public final class LockMonitor {
}
