/*
 * Declares a final checked exception type that adds no fields or methods of its own.
 */
package app.core;

public final class CalculationException extends Exception
{
}
