/*
 * Mutable holder for four boxed side values, each of which may be null.
 */
package app.core;

public final class Margins {
   public Integer bottom;
   public Integer right;
   public Integer left;
   public Integer top;
}
