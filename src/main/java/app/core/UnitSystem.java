package app.core;

/**
 * Units of length: DEFAULT follows the country of the locale (imperial in the USA and the
 * United Kingdom), the others are fixed.
 */
public enum UnitSystem {
    DEFAULT,
    METRIC,
    IMPERIAL
}
