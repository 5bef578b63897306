/*
 * Keeps an ordered map from theme name to RenderThemeEntry, seeded with the built-in theme under
 * "default" when the class loads and extended by addThemes with XML files from a directory. The
 * built-in theme is held as text in TextTheme, which hands the XML parser a fresh stream on each
 * read; file themes use the library's ExternalRenderTheme. getDefault falls back to building a new
 * built-in entry while the map has none.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

import org.mapsforge.map.rendertheme.ExternalRenderTheme;
import org.mapsforge.map.rendertheme.XmlRenderTheme;
import org.mapsforge.map.rendertheme.XmlRenderThemeMenuCallback;
import org.mapsforge.map.rendertheme.XmlThemeResourceProvider;

/**
 * The render themes for offline maps by name ("default" and the theme files found beside the maps).
 */
public final class RenderThemes {
    /** A plain theme: land, water, forests and parks, roads, railways, buildings and place names. */
    public static final String DEFAULT_THEME = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<rendertheme xmlns=\"http://mapsforge.org/renderTheme\" version=\"4\" map-background=\"#f8f4f0\" map-background-outside=\"#dddddd\">\n"
            + "<rule e=\"way\" k=\"natural\" v=\"issea|sea\"><area fill=\"#aad3df\"/></rule>\n"
            + "<rule e=\"way\" k=\"natural\" v=\"nosea\"><area fill=\"#f8f4f0\"/></rule>\n"
            + "<rule e=\"way\" k=\"natural|waterway|landuse\" v=\"water|riverbank|reservoir|basin\"><area fill=\"#aad3df\"/></rule>\n"
            + "<rule e=\"way\" k=\"landuse|natural\" v=\"forest|wood\"><area fill=\"#add19e\"/></rule>\n"
            + "<rule e=\"way\" k=\"leisure|landuse\" v=\"park|grass|meadow\"><area fill=\"#cdebb0\"/></rule>\n"
            + "<rule e=\"way\" k=\"building\" v=\"*\" zoom-min=\"15\"><area fill=\"#d9d0c9\" stroke=\"#c4b6ab\" stroke-width=\"0.3\"/></rule>\n"
            + "<rule e=\"way\" k=\"waterway\" v=\"river|canal|stream\"><line stroke=\"#aad3df\" stroke-width=\"1.5\"/></rule>\n"
            + "<rule e=\"way\" k=\"railway\" v=\"rail\"><line stroke=\"#707070\" stroke-width=\"1.0\" stroke-dasharray=\"6,4\"/></rule>\n"
            + "<rule e=\"way\" k=\"highway\" v=\"motorway|trunk|motorway_link|trunk_link\"><line stroke=\"#e892a2\" stroke-width=\"2.5\" stroke-linecap=\"round\"/></rule>\n"
            + "<rule e=\"way\" k=\"highway\" v=\"primary|secondary|tertiary|primary_link|secondary_link\"><line stroke=\"#fcd6a4\" stroke-width=\"2.0\" stroke-linecap=\"round\"/></rule>\n"
            + "<rule e=\"way\" k=\"highway\" v=\"residential|unclassified|living_street|service|road\" zoom-min=\"13\"><line stroke=\"#ffffff\" stroke-width=\"1.5\" stroke-linecap=\"round\"/></rule>\n"
            + "<rule e=\"way\" k=\"highway\" v=\"track|path|footway|cycleway\" zoom-min=\"14\"><line stroke=\"#a0815f\" stroke-width=\"0.6\" stroke-dasharray=\"3,2\"/></rule>\n"
            + "<rule e=\"node\" k=\"place\" v=\"city|town\"><caption k=\"name\" font-style=\"bold\" font-size=\"14\" fill=\"#000000\" stroke=\"#ffffff\" stroke-width=\"2.0\"/></rule>\n"
            + "<rule e=\"node\" k=\"place\" v=\"village|suburb\" zoom-min=\"12\"><caption k=\"name\" font-size=\"11\" fill=\"#333333\" stroke=\"#ffffff\" stroke-width=\"2.0\"/></rule>\n"
            + "</rendertheme>\n";

    /**
     * Values are typed Object, so getDefault checks the type before casting; insertion order puts
     * "default" first.
     */
    public static final LinkedHashMap<String, Object> themes = new LinkedHashMap<>();

    static {
        // The map field is declared above this block, so it exists here; the map is still empty,
        // so getDefault builds the entry that becomes the stored one.
        themes.put("default", getDefault());
    }

    public static RenderThemeEntry getDefault() {
        // Returns the stored entry once one is there; otherwise each call builds a new entry,
        // which is not stored.
        Object entry = themes.get("default");
        if (entry instanceof RenderThemeEntry) {
            return (RenderThemeEntry) entry;
        }
        return new RenderThemeEntry("default", new TextTheme(DEFAULT_THEME));
    }

    /** A theme held as text; each read gets a fresh stream of it. */
    public static final class TextTheme implements XmlRenderTheme {
        public final String text;
        public XmlRenderThemeMenuCallback menuCallback = null;
        public XmlThemeResourceProvider resourceProvider = null;

        public TextTheme(String text) {
            this.text = text;
        }

        @Override
        public XmlRenderThemeMenuCallback getMenuCallback() {
            return menuCallback;
        }

        @Override
        public String getRelativePathPrefix() {
            return "";
        }

        @Override
        public InputStream getRenderThemeAsStream() {
            // A new stream each call lets the same theme be parsed more than once; the text is
            // encoded as UTF-8 to match its XML declaration.
            return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public XmlThemeResourceProvider getResourceProvider() {
            return resourceProvider;
        }

        @Override
        public void setMenuCallback(XmlRenderThemeMenuCallback callback) {
            this.menuCallback = callback;
        }

        @Override
        public void setResourceProvider(XmlThemeResourceProvider provider) {
            this.resourceProvider = provider;
        }
    }

    /** Adds the theme files (*.xml) in the given directory under their file names. */
    public static void addThemes(File directory) {
        File[] files = directory.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read; then nothing
        // is added.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // The .xml test ignores case, so THEME.XML counts too; subdirectories are not
            // searched.
            if (file.isFile() && file.getName().toLowerCase().endsWith(".xml")) {
                try {
                    // Keyed by the full file name, extension included, so a file theme never
                    // replaces "default"; a name seen before replaces its earlier entry but keeps
                    // its place in the order.
                    themes.put(file.getName(), new RenderThemeEntry(file.getName(), new ExternalRenderTheme(file)));
                } catch (Exception e) {
                    // A file the theme cannot be made from is skipped, and the other files are
                    // still added.
                    e.printStackTrace();
                }
            }
        }
    }
}
