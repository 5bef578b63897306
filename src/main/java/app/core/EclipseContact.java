/*
 * Six eclipse contacts in time order; three arrays indexed by ordinal give each contact a long
 * name, a short code and a shadow Body, and toString joins the code and the long name.
 */
package app.core;

public enum EclipseContact implements DisplayLabel {
   PENUMBRAL_START,
   PARTIAL_START,
   TOTALITY_START,
   TOTALITY_END,
   PARTIAL_END,
   PENUMBRAL_END;

   /**
    * Entries must stay in declaration order because every lookup indexes these arrays by
    * ordinal().
    */
   public static final String[] longNames = new String[]{"penumbralStart", "partialStart", "totalityStart", "totalityEnd", "partialEnd", "penumbralEnd"};
   public static final String[] shortNames = new String[]{"P1", "U1", "U2", "U3", "U4", "P4"};
   public static final Body[] penumbraTypes = new Body[]{Body.Penumbral, Body.Partial, Body.Total, Body.Total, Body.Partial, Body.Penumbral};

   @Override
   public final String toString() {
      String shortName = shortNames[this.ordinal()];
      String longName = longNames[this.ordinal()];
      int index = this.ordinal();
      return shortName + " " + AstroUtils.getStringOrDefault(longName, longNames[index]);
   }

}
