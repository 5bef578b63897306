package app.core;

/** The theme of the map screens: the theme chosen in the settings. */
public class ThemeProperties extends ThemeInfo {

    public ThemeProperties() {
        super();
    }

    public ThemeProperties(boolean dark) {
        super(dark);
    }
}
