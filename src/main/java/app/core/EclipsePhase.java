/*
 * Enum of the four eclipse contact events, in time order. toString builds a label from a short
 * code and a name looked up from the event's key; both arrays are indexed by ordinal, so their
 * order must match the constants.
 */
package app.core;

public enum EclipsePhase implements DisplayLabel {
  ECLIPSE_START, TOTALITY_START, TOTALITY_END, ECLIPSE_END;
  
  public static final String[] eventNames;
  public static final String[] eventAbbreviations;
  
  static
  {
    eventNames = new String[]{ "eclipseStart", "totalityStart", "totalityEnd", "eclipseEnd" };
    eventAbbreviations = new String[] { "P1", "U1", "U4", "P4" };
  }
  
  @Override
  public final String toString()
  {
    // For example, TOTALITY_START has ordinal 1, giving "U1 " followed by the lookup of
    // "totalityStart", which is passed both as key and as default.
    final String s = EclipsePhase.eventAbbreviations[this.ordinal()] + " ";
    final String[] eventNames = EclipsePhase.eventNames;
    return s + AstroUtils.getStringOrDefault(eventNames[this.ordinal()], eventNames[this.ordinal()]);
  }
}
