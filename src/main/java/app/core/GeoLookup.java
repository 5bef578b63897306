package app.core;

public interface GeoLookup extends CelestialBody {
  
  
  Ephemeris geocode(BodyContext context, double latitude, double longitude);
}
