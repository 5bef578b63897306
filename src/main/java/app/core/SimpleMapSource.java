package app.core;

import at.mivania.android.planets.R;

/**
 * The texture of the Earth (0) or the Moon (1), each a single image.
 */
public final class SimpleMapSource extends MapSpec {
    public SimpleMapSource(int body) {
        super(6);
        if (body == 0) {
            setImage(R.drawable.world_map_small, 512, 256);
        } else {
            setImage(R.drawable.moon3, 512, 256);
        }
    }
}
