package app.core;

import org.mapsforge.core.model.Tag;

/**
 * A map tag (key and value) that the offline map treats specially, such as sea and land areas.
 */
public final class TagFilter extends Tag {

    public TagFilter(String key, String value) {
        super(key, value);
    }
}
