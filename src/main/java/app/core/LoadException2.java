/*
 * Abstract checked exception with message-only and message-with-cause constructors for subclasses.
 */
package app.core;

public abstract class LoadException2 extends Exception {
   public LoadException2(String message) {
      super(message);
   }

   public LoadException2(String message, Throwable cause) {
      super(message, cause);
   }
}
