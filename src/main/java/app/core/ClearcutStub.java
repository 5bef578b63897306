/*
 * Holds one constant, VERSION, whose value is 1.
 */
package app.core;

public final class ClearcutStub {
    public static final int VERSION = 1;
}
