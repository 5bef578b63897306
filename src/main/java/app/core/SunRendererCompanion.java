package app.core;

/**
 * The shared part of the Moon phase drawings: the drawing of the Moon for an instant.
 */
public final class SunRendererCompanion {
    public final DensityDrawable createDrawable(BodyContext time) {
        return SunRenderer.createDrawable(time);
    }
}
