package app.core;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Kind 6: the texture of a body as images of several sizes (sizes, smallest first); findIcon picks
 * the smallest that covers a requested size. Kind 8: a table of named values, one per line, as its
 * text. getInstance(): the loader of the minor bodies of a catalog map.
 */
public class MapSpec {
    public static volatile MapSpec instance = null;
    public final int kind;
    public final Object source;
    public final TreeSet<IconSize> sizes = new TreeSet<>();
    public final StringBuilder text = new StringBuilder();

    public MapSpec(int kind) {
        this(kind, null);
    }

    public MapSpec(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    public static MapSpec getInstance() {
        if (instance == null) {
            synchronized (MapSpec.class) {
                if (instance == null) {
                    instance = new MapSpec(0);
                }
            }
        }
        return instance;
    }

    /** The bodies of a catalog map by name, in the map's order. */
    public LinkedHashMap loadObjects(LinkedHashMap catalog) {
        return new LinkedHashMap(catalog);
    }

    public void addLevel(int drawableResId, int width, int height) {
        sizes.add(new IconSize(width, height, drawableResId));
    }

    /** Makes the given image the only one. */
    public void setImage(int drawableResId, int width, int height) {
        sizes.clear();
        addLevel(drawableResId, width, height);
    }

    /** The smallest image at least width by height, or the largest there is. */
    public IconSize findIcon(int width, int height) {
        for (IconSize size : sizes) {
            if (size.width >= width && size.height >= height) {
                return size;
            }
        }
        return sizes.last();
    }

    /** Adds a line "label = value unit" with the given number of decimals. */
    public void add(String label, double value, int digits, String unit) {
        text.append(String.format(Locale.ROOT, "%s = %." + digits + "f%s%n", label, value, unit == null || unit.isEmpty() ? "" : " " + unit));
    }

    /** Adds an angle given in radians as degrees. */
    public void addAngle(String label, double radians, int digits) {
        add(label, Math.toDegrees(radians), digits, "°");
    }

    @Override
    public String toString() {
        return text.toString().trim();
    }
}
