package app.core;

/**
 * Collects the results of a search, with the pair of values it ran between.
 */
public interface ResultCollector {
    void collect(int count, ValuePair first, ValuePair second);
}
