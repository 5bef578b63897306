package app.core;

/**
 * The font provider found for the emoji font, and the loader that fetches from it.
 */
public final class FontProviderInfo {
    public final Object loader;

    public FontProviderInfo(FontLoader loader) {
        this.loader = loader;
    }
}
