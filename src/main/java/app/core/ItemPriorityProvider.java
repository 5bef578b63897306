/*
 * Single-method interface mapping any object to an integer priority.
 */
package app.core;

public interface ItemPriorityProvider {
    int getPriority(Object obj);
}
