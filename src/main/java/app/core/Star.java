/*
 * Parses semicolon-separated catalogue lines into stars and answers numeric queries on them. parse
 * converts the right ascension and declination text to radians and fills a missing absolute
 * magnitude from the distance. When a temperature field is present, parse stores it together with
 * a computed luminosity in the properties map. getNumber scales the solar mass and radius
 * multiples by Sun.THE_INSTANCE constants and otherwise reads that map, returning null on any
 * failure.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Star implements CelestialBody2, ValueHolder {
  

  public static Star parse(String line) {
    // Fields 0 to 8 are required: a missing one throws ArrayIndexOutOfBoundsException, and a
    // non-numeric field 2, 4 or 8 throws NumberFormatException.
    String[] fields = line.split(";");
    String catalog = fields[0];
    String code = fields[1];
    String constellation = fields[3];
    double distlyr = Double.parseDouble(fields[2]);
    double magnitude = Double.parseDouble(fields[4]);
    double absMag;
    String absMagS = fields[5];
    // Any unparseable value, such as an empty field, triggers the fallback; for example, apparent
    // magnitude 1.0 at 32.6156 ly (10 pc) gives 1.0 - 5 + 5 = 1.0.
    try {
      absMag = Double.parseDouble(absMagS);
    } catch (Exception e) {
      absMag = magnitude - 5 * Math.log10(distlyr / 3.26156) + 5; // absolute magnitude from apparent magnitude and distance in parsecs
    }
    double rightascension;
    {
      String rascStr = fields[6];
      // The first three digit runs are read as hours, minutes and seconds: "06h 45m 08.9s" gives
      // 6.7525 h, which is about 1.768 rad. The result of find is not checked, so a string with
      // fewer than three numbers makes group throw IllegalStateException.
      Matcher matcher = Pattern.compile("([0-9]+).*?([0-9]+).*?([0-9\\.]+)").matcher(rascStr);
      matcher.find();
      double total = Double.parseDouble(matcher.group(1)) +
          Double.parseDouble(matcher.group(2)) / 60.0 +
          Double.parseDouble(matcher.group(3)) / (60.0 * 60.0);
      rightascension = total / 24.0 * Math.PI * 2.0;
    }
    double declination;
    {
      String declStr = fields[7];
      Matcher matcher = Pattern.compile("(\\-*[0-9]+).*?([0-9]+).*?([0-9\\.]+)").matcher(declStr);
      matcher.find();
      // The sign is read from the text because "-00 30 00" parses to -0.0, which abs and any
      // numeric sign test would lose; the text check still yields -0.5°.
      double total = Math.abs(Double.parseDouble(matcher.group(1))) +
          Double.parseDouble(matcher.group(2)) / 60.0 +
          Double.parseDouble(matcher.group(3)) / (60.0 * 60.0);
      // The sign of the degrees applies to the minutes and seconds too: -05 02 gives -5.033°.
      if (matcher.group(1).startsWith("-")) total = -total;
      declination = total / 180.0 * Math.PI;
    }
    double distance = Double.parseDouble(fields[8]);
    // source;designation;lightYears;constellation;appMag;absMag;ra;dec;diam_au;mass;radius_rs;temp
    Double solarMasses = parseOptionalDouble(9, fields);
    Double solarRadii = parseOptionalDouble(10, fields);
    Star instance = new Star(catalog, code, constellation, distlyr, magnitude, absMag, rightascension, declination, distance, solarMasses, solarRadii);
    if (fields.length >= 12) {
      try {
        Double temperature = parseOptionalDouble(11, fields);
        if (temperature != null) {
          // The temperature is stored before the radius lookup, so a null solarRadii, whose
          // NullPointerException is swallowed below, leaves temperatureInK set but no luminosity.
          instance.properties.put("temperatureInK", temperature);
          // The two factors of 1000 turn the radius from km into m, so with sigma in SI units the
          // luminosity comes out in watts.
          double radiusInKm = instance.getNumber("radiusInKm").doubleValue();
          // Stefan-Boltzmann law: L = 4 * pi * R^2 * sigma * T^4
          double luminosity = 4 * Math.PI * radiusInKm * 1000 * radiusInKm * 1000 * 5.670374419e-08 * temperature.doubleValue() * temperature.doubleValue() * temperature.doubleValue() * temperature.doubleValue();
          instance.properties.put("luminosity", luminosity);
        }
      } catch (Exception e) {
        // ignore
      }
    }
    return instance;
  }

  /**
   * Commas become dots, so "5,2" parses as 5.2; a blank, non-numeric or missing field gives null.
   */
  public static Double parseOptionalDouble(int i, String[] fields) {
    try {
      return Double.parseDouble(fields[i].replace(',', '.').trim());
    } catch (Exception e) {
      return null;
    }
  }
  @Override
  public final double getMass() {
    // A null solarMasses throws here; getNumber("massInKg") catches that and returns null.
    return solarMasses.doubleValue() * Sun.THE_INSTANCE.getConstant("massInKg").doubleValue();
  }

  public Star(String catalog, String designation, String constellation, double lightyears, double appMag, double absMag,
               double rightAscension, double declination, double diameterInAU, Double solarMasses, Double solarRadii) {
    this.catalog = catalog;
    this.designation = designation;
    this.constellation = constellation;
    this.distance = lightyears;
    this.apparentMagnitude = appMag;
    this.absoluteMagnitude = absMag;
    this.rightAscension = rightAscension;
    this.declination = declination;
    this.diameterInAU = diameterInAU;
    this.solarMasses = solarMasses;
    this.solarRadii = solarRadii;
  }

  public final String catalog;
  public final String designation;
  public final String constellation;
  public final double distance;
  public final double apparentMagnitude;
  public final double absoluteMagnitude;
  public final double rightAscension;
  public final double declination;
  public final double diameterInAU;
  public final Double solarMasses;
  public final Double solarRadii;
  public String type = null;
  public final HashMap properties = new HashMap();
  public ArrayList relations = null;

  /**
   * Two stars share a designation when their catalogs match (checked only if this catalog is
   * non-null), their designations have the same length, and all characters but the last agree,
   * e.g. "Alpha Centauri A" and "Alpha Centauri B".
   */
  public final boolean sharesDesignation(Star star2) {
    if (star2 == null) return false;
    String designation2 = star2.designation;
    if (this.catalog != null && !this.catalog.equals(star2.catalog))
      return false;
    int l1 = this.designation.length();
    if (l1 != designation2.length())
      return false;
    return this.designation.substring(0, l1 - 1).equals(designation2.substring(0, l1 - 1));
  }

  @Override
  public final Double getHabitability() {
    return DefaultValues.habitabilityOf(this);
  }

  @Override
  public final Number getNumber(String name) {
    // Any failure, such as a null radius or a property that is not a Number, yields null instead
    // of throwing.
    try {
      switch (name) {
        case "massInKg":
          return getMass();
        case "radiusInKm":
          return solarRadii.doubleValue() * Sun.THE_INSTANCE.getConstant("radiusInKm").doubleValue();
        default:
          return (Number) properties.get(name);
      }
    } catch (Exception e) {
      return null;
    }
  }

  @Override
  public final List getRelations() {
    return relations;
  }

  public final void addRelations(MinorBody... moons) {
    List asList = Arrays.asList(moons);
    // The first call copies the fixed-size Arrays.asList view into a growable list, so later
    // addAll calls can extend it.
    if (this.relations == null) this.relations = new ArrayList(asList);
    else relations.addAll(asList);
  }

  /** The catalogue name, as the Wikipedia index knows the star's system. */
  @Override
  public Object getValue() {
    return catalog;
  }

  @Override
  public final String getName() {
    return designation;
  }

  @Override
  public final String formatName() {
    // A trailing space plus capital letter, as in "Alpha Centauri A", is split off so that only
    // the part before it is decapitalized.
    String name = this.designation;
    int len = name.length();
    if (name.charAt(len - 2) == ' ') {
      char c = name.charAt(len - 1);
      if (Character.isUpperCase(c)) {
        String name2 = name.substring(0, len - 2);
        name2 = AstroUtils.getStringOrDefault(AstroUtils.decapitalize(name2), name2);
        return name2 + name.substring(len - 2);
      }
    }
    return AstroUtils.getStringOrDefault(AstroUtils.decapitalize(name), name);
  }

  @Override
  public final String toString() {
    return formatName();
  }

  @Override
  public final Object getSymbol(String channel) {
    Object symbol = properties.get("symbol");
    if (symbol != null) return symbol;
    Number number = getNumber("symbol");
    return number != null ? number.toString() : null;
  }
}
