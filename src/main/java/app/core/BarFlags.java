package app.core;

/**
 * Light or dark appearance of the status and navigation bars.
 */
public interface BarFlags {

    void setLightStatusBars(boolean light);

    void setLightNavigationBars(boolean light);
}
