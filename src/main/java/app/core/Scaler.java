package app.core;

/**
 * What zooms and pans a drawn view; the view hands it out through getScaler().
 */
public interface Scaler {
}
