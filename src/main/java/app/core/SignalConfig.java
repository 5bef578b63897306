/*
 * A marker with no methods; SignalLoader takes one as the configuration whose signals it loads.
 */
package app.core;

public interface SignalConfig {
}
