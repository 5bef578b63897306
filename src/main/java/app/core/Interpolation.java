/*
 * Names the two interpolation kinds, exponential and linear, as constants.
 */
package app.core;

public enum Interpolation {
    EXPONENTIAL,
    LINEAR;

    private Interpolation() {
    }
}
