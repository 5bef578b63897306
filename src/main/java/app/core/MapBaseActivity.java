package app.core;

/**
 * Base of the map screens, which take their colours from the map theme properties.
 */
public abstract class MapBaseActivity extends BaseActivity {

    public ThemeProperties themeProperties = null;

    public MapBaseActivity(boolean edgeToEdge, boolean noTitle) {
        super(edgeToEdge, noTitle);
    }
}
