/*
 * Holds a geographic position together with a velocity, both fixed at construction.
 */
package app.core;

public final class EclipsePair
{
   public final GeoPoint position;

   public final Velocity velocity;

   public EclipsePair(GeoPoint position, Velocity velocity)
   {
      this.position = position;
      this.velocity = velocity;
   }
}
