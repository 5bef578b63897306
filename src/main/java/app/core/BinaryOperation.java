/*
 * Declares a two-argument function over Objects that returns an Object.
 */
package app.core;

public interface BinaryOperation extends FunctionBase
{
    Object apply(final Object p0, final Object p1);
}
