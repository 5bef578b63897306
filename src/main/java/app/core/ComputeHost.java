package app.core;

/** Owns the target that computed results are posted to. */
public interface ComputeHost {
    ResultTarget getTarget();

    /**
     * The computed year of eclipses for the year asked for; complete enables the screen's
     * controls again. Other values are passed on unchanged.
     */
    static Object wrapResult(Object value, int year, boolean complete) {
        if (value instanceof EclipseYearData) {
            EclipseYearData data = (EclipseYearData) value;
            return new EclipseYearData(year, data.rows, data.cache, complete);
        }
        return value;
    }
}
