/*
 * Contract for producing an Ephemeris from a body context and a latitude and longitude.
 */
package app.core;

public interface GeoLookup extends CelestialBody5 {
  
  
  Ephemeris geocode(BodyContext context, double latitude, double longitude);
}
