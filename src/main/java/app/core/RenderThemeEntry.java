package app.core;

import org.mapsforge.map.rendertheme.XmlRenderTheme;

/**
 * A render theme for offline maps under the name it is chosen by.
 */
public final class RenderThemeEntry {
    public final CharSequence name;
    public final XmlRenderTheme theme;

    public RenderThemeEntry(CharSequence name, XmlRenderTheme theme) {
        this.name = name;
        this.theme = theme;
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
