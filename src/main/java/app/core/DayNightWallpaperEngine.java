/*
 * Draws an earth day/night diagram onto the wallpaper surface and redraws it every 15 minutes on
 * the main thread. drawFrame cancels any pending refresh, paints the background and an
 * EarthDrawable set up from stored preferences, then queues itself again only while the active
 * flag is set. Visibility changes set that flag and either draw at once or drop the pending
 * refresh. Surface and engine destruction clear the flag and remove the callback, so no further
 * redraw is queued.
 */
package app.core;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import at.mivania.android.planets.liveWallpaper.earth.EarthWallpaperService;

/**
 * Custom wallpaper engine
 */
public final class DayNightWallpaperEngine extends WallpaperService.Engine {

    /**
     * Handler bound to the main looper, so every refresh and every cancel runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean active = true;
    /**
     * One Runnable instance is reused so removeCallbacks matches exactly the one that was posted.
     */
    public final Runnable refreshTask = this::drawFrame;

    public DayNightWallpaperEngine(EarthWallpaperService earthWallpaperService) {
        earthWallpaperService.super();
        // The first refresh comes 1000*60*15 = 900000 ms after construction; becoming visible
        // draws sooner.
        this.handler.postDelayed(refreshTask, 1000 * 60 * 15);
    }

    public final void drawFrame() {
        // cancel next pending invocation
        handler.removeCallbacks(refreshTask);
        // try to lock canvas
        final SurfaceHolder sh = getSurfaceHolder();
        Canvas c = null;
        try {
            // lockCanvas can return null when the surface is not ready; then nothing is drawn and
            // nothing is unlocked.
            c = sh.lockCanvas();
            if (c != null) {
                // draw background (opaque dark blue)
                c.drawColor(-16777152);
                // draw objects
                final BooleanStateFlow prefs = AppPrefs.getFallbackInstance();
                final EarthDrawable diag = EarthDrawable.create(DisplayUtils.getInstance().getCurrent());
                final SharedPreferences sp = (SharedPreferences) prefs.preferences;
                // Keys and fields differ: showSun drives the ecliptic, showMoon the paths and
                // showText the sun/moon labels.
                diag.showEcliptic = sp.getBoolean("wallpaper.dn.showSun", true);
                diag.showPaths = sp.getBoolean("wallpaper.dn.showMoon", true);
                diag.showGrid = true;
                diag.showPin = false;
                diag.showSunMoon = sp.getBoolean("wallpaper.dn.showText", false);
                diag.portrait = sp.getBoolean("wallpaper.dn.rotate", true);
                diag.showBorder = false;
                // The diagram is sized to fill the whole surface frame.
                diag.setBounds(sh.getSurfaceFrame());
                diag.draw(c);
            }
        } finally {
            // Runs in finally, so a canvas that was locked is posted even if drawing throws.
            if (c != null) {
                sh.unlockCanvasAndPost(c);
            }
        }
        // At most one refresh stays queued, because the call at the top of drawFrame removed any
        // earlier one.
        if (this.active) {
            handler.postDelayed(refreshTask, 1000 * 60 * 15);
        }
    }

    @Override
    public void onDestroy() {
        this.handler.removeCallbacks(refreshTask);
        this.active = false;
        super.onDestroy();
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        this.active = false;
        this.handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // The flag is set before drawing, so drawFrame queues the next refresh only while visible.
        this.active = visible;
        try {
            if (visible) {
                drawFrame();
            } else {
                handler.removeCallbacks(refreshTask);
            }
        } catch (Exception fix) {
            // Drawing errors are logged rather than thrown out of the visibility callback.
            Log.e("EarthWallpaperService", "onVisibilityChanged", fix);
        }
    }
}
