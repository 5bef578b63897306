/*
 * A marker interface that extends Supplier and adds no members of its own.
 */
package app.core;

public interface TypedProvider extends Supplier {
}
