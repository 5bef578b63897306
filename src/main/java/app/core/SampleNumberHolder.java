/*
 * A mutable holder for a single long sample number.
 */
package app.core;

public final class SampleNumberHolder {
    public long sampleNumber;
}
