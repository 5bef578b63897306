/*
 * Holder for a single OrbitalState reference.
 */
package app.core;

public final class Wrapper {
   public final OrbitalState delegate;

   public Wrapper(OrbitalState delegate) {
      this.delegate = delegate;
   }
}
