/*
 * Holds three version parts and prints them joined by dots: major 21, minor 5 and micro 0 give
 * 21.5.0.
 */
package app.core;

/** A version such as 21.5.0. */
public final class VersionNumber {
    public final int major;
    public final int minor;
    public final int micro;

    public VersionNumber(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }

    @Override
    public final String toString() {
        return this.major + "." + this.minor + "." + this.micro;
    }
}
