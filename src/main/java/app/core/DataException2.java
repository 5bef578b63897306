/*
 * Checked exception that can carry no detail, a message, or a wrapped cause.
 */
package app.core;

public class DataException2 extends Exception {
   public DataException2() {
   }

   public DataException2(String message) {
      super(message);
   }

   public DataException2(Throwable cause) {
      super(cause);
   }
}
