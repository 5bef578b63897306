/*
 * Lists five thread states; ordinal values follow declaration order, starting at CPU_ACQUIRED.
 */
package app.core;

public enum ThreadState {
    CPU_ACQUIRED,
    BLOCKING,
    PARKING,
    DORMANT,
    TERMINATED
}
