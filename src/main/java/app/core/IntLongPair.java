/*
 * Immutable pair that keeps one int and one long in public final fields.
 */
package app.core;

public final class IntLongPair {
   public final int first;
   public final long second;

   public IntLongPair(int first, long second) {
      this.first = first;
      this.second = second;
   }
}
