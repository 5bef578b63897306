/*
 * Color spec holding one packed ARGB int, with shared BLACK and TRANSPARENT instances; toString
 * formats that int.
 */
package app.core;

public final class SolidColor extends ColorSpec {
    public static final SolidColor BLACK = new SolidColor(-16777216);
    public static final SolidColor TRANSPARENT = new SolidColor(0);

    public final int argb;

    public SolidColor(int argb) {
        this.argb = argb;
    }

    @Override
    public final String toString() {
        return String.format("", this.argb);
    }
}
