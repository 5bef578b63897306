/*
 * Checked exception with no fields and only the default constructor.
 */
package app.core;

public final class ValidationException extends Exception {

}
