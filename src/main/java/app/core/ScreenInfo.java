package app.core;

import java.util.Collections;
import java.util.List;

/** Facts about the screen sent with an ad request: its size in dp, density and cutouts. */
public final class ScreenInfo {
    public final int version;
    public final boolean landscape;
    public List cutouts = Collections.EMPTY_LIST;
    public int widthDp;
    public int heightDp;
    public double density;

    public ScreenInfo(int version, boolean landscape) {
        this.version = version;
        this.landscape = landscape;
    }
}
