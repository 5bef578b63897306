/*
 * Abstract filter option built on a distribution made from the supplied values, with
 * Sun.THE_INSTANCE as its body type. Extra numbers and values are looked up in
 * MinorPlanetCatalog.planetProperties, using the row index stored for this option's key. The key,
 * the optional code and the bounds are kept exactly as given.
 */
package app.core;

public abstract class Statistic implements FilterOption {
   public final CelestialBody4 distribution;
   public final String key;
   public final Integer code;
   public final Double lowerBound;
   public final Double upperBound;

   public Statistic(String key, Integer code, double[] values, Double lowerBound, Double upperBound) {
      // The distribution is created once here, and getDistribution returns this same object
      // whatever context it is given.
      this.distribution = new CelestialBody4(new Elements(2, values), Sun.THE_INSTANCE);
      this.key = key;
      this.code = code;
      this.lowerBound = lowerBound;
      this.upperBound = upperBound;
   }

   @Override
   public final String normalizedKey() {
      // Passes both the lower-cased key and the key itself to AstroUtils.getStringOrDefault. A
      // null key would throw NullPointerException here.
      return AstroUtils.getStringOrDefault(this.key.toLowerCase(), this.key);
   }

   @Override
   public final double getValue() {
      return this.distribution.model.evaluate();
   }

   @Override
   public final CelestialBody2 getType() {
      return Sun.THE_INSTANCE;
   }

   @Override
   public final Number lookupNumber(String name) {
      PlanetProperties properties = MinorPlanetCatalog.planetProperties;
      Integer index = (Integer)properties.indexByKey.get(this.key);
      // A key with no entry in indexByKey yields null without touching the table. Otherwise the
      // stored index and the requested name select the number.
      return index == null ? null : properties.numberAt(index, name);
   }

   @Override
   public final String getName() {
      return this.key;
   }

   @Override
   public final Ephemeris createTracker(BodyContext context, double start, double end) {
      return new OrbitBody(this, context, start, end);
   }

   @Override
   public final CelestialBody4 getDistribution(BodyContext context) {
      return this.distribution;
   }

   @Override
   public final Double getDefaultValue() {
      return DefaultValues.defaultFor(this);
   }

   @Override
   public final Object lookupValue(String name) {
      PlanetProperties properties = MinorPlanetCatalog.planetProperties;
      Integer index = (Integer)properties.indexByKey.get(this.key);
      // Same index lookup as lookupNumber, but it returns a general value instead of a Number.
      return index == null ? null : properties.valueAt(index, name);
   }
}
