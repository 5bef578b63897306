/*
 * Wallpaper service that returns a new DayNightWallpaperEngine bound to this service for each
 * engine request.
 */
package at.mivania.android.planets.liveWallpaper.earth;

import android.service.wallpaper.WallpaperService;

import app.core.DayNightWallpaperEngine;

public final class EarthWallpaperService extends WallpaperService {

    @Override
    public final Engine onCreateEngine() {
        return new DayNightWallpaperEngine(this);
    }
}
