/*
 * Pairs an ad slot's configuration with its callback in two public final fields.
 */
package app.core;

public final class AdSlotPair {

    public final AdSlotConfig first;
    public final AdSlotCallback second;

    public AdSlotPair(AdSlotConfig config, AdSlotCallback callback) {
        first = config;
        second = callback;
    }
}
