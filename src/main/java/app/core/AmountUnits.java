package app.core;

/** The unit of the angles the event lists show. */
public final class AmountUnits {

    public static String symbol() {
        return "°";
    }
}
