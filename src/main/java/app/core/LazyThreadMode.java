/*
 * Declares three constants, SYNCHRONIZED, PUBLICATION and NONE, with no behavior of their own.
 */
package app.core;

public enum LazyThreadMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;
}
