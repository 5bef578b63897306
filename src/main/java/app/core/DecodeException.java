/*
 * Checked exception that pairs a message with the throwable that caused it.
 */
package app.core;

public final class DecodeException extends Exception {
   public DecodeException(String message, Throwable cause) {
      super(message, cause);
   }
}
