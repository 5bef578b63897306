package app.core;

/**
 * The kinds of map layer a provider can show; GRAY is the normal map in gray tones.
 */
public enum Route {
    NORMAL, SATELLITE, HYBRID, TERRAIN, TOPO, GRAY
}
