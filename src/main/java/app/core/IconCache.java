package app.core;

import at.mivania.android.planets.R;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * The large pictures of the Sun, the Moon and the planets, looked up by the body's name (any
 * case). The body info section shows them; other bodies have none.
 */
public final class IconCache extends KeyedLookup {
    /** The shared lookup, made on first use. */
    public static volatile IconCache instance;
    /** The last picture loaded through the cache, if still held elsewhere. */
    public static volatile WeakReference reference = new WeakReference(null);

    public IconCache() {
        super(new KeyFunction() {
            @Override
            public Object apply(Object object) {
                String name = object instanceof CelestialBody5 ? ((CelestialBody5) object).getName() : String.valueOf(object);
                return name == null ? "" : name.toLowerCase(Locale.ROOT);
            }
        });
        this.entries.put("sun", R.drawable.sun2);
        this.entries.put("mercury", R.drawable.mercury3);
        this.entries.put("venus", R.drawable.venus2);
        this.entries.put("earth", R.drawable.earth3);
        this.entries.put("moon", R.drawable.moon3);
        this.entries.put("mars", R.drawable.mars2);
        this.entries.put("jupiter", R.drawable.jupiter2);
        this.entries.put("saturn", R.drawable.saturn2);
        this.entries.put("uranus", R.drawable.uranus2);
        this.entries.put("neptune", R.drawable.neptune2);
        this.entries.put("pluto", R.drawable.pluto4);
    }
}
