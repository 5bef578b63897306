package app.core;

public final class PeriodicTerms {
    /** sum + amplitude * cos(multiple * angle): one periodic term added to a sum. */
    public static double addCos(double angle, double multiple, double amplitude, double sum) {
        return sum + amplitude * Math.cos(multiple * angle);
    }
}
