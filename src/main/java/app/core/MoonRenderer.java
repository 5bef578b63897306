package app.core;

/** Makes the phase drawing of the Moon for an observer, with or without its labels. */
public final class MoonRenderer {
    public boolean showFeatures = false;

    public final SunRenderer render(final MoonObserver observer) {
        final SunRenderer renderer = new SunRenderer(observer);
        renderer.enabled = Boolean.valueOf(this.showFeatures);
        return renderer;
    }
}
