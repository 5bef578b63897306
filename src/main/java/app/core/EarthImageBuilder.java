package app.core;

import android.content.res.Resources;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;

/**
 * Picks the world map image for a target size: the smallest map at least as wide as the target,
 * else the widest there is. Maps named earth_map_WIDTH (equirectangular, twice as wide as high)
 * are used when the resources have them; the small world map is the last resort. kind 0 is the
 * day map.
 */
public final class EarthImageBuilder {

    public static final int[] WIDTHS = {256, 512, 1024, 2048, 4096};

    public final int kind;
    public int drawableRes;
    public int width;
    public int height;

    public EarthImageBuilder(int kind) {
        this.kind = kind;
        this.drawableRes = R.drawable.world_map_small;
        this.width = 32;
        this.height = 32;
    }

    /** Chooses the image for a map of across by down pixels. */
    public final EarthImageBuilder build(int across, int down) {
        int target = Math.max(across, 2 * down);
        Resources res = null;
        try {
            res = PlanetsApp.getInstance().getResources();
        } catch (RuntimeException ignored) {
        }
        int best = 0;
        int bestWidth = 0;
        if (res != null) {
            String prefix = kind == 0 ? "earth_map_" : "earth_night_map_";
            for (int w : WIDTHS) {
                int id = res.getIdentifier(prefix + w, "drawable", PlanetsApp.getInstance().getPackageName());
                if (id == 0) {
                    continue;
                }
                best = id;
                bestWidth = w;
                if (w >= target) {
                    break;
                }
            }
        }
        if (best != 0) {
            this.drawableRes = best;
            this.width = bestWidth;
            this.height = bestWidth / 2;
        } else {
            this.drawableRes = target <= 24 ? R.drawable.world_map_very_small : R.drawable.world_map_small;
            this.width = this.height = target <= 24 ? 24 : 32;
        }
        return this;
    }
}
