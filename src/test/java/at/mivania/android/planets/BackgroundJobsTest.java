/*
 * Runs the live wallpaper engine and the widget upkeep work under Robolectric with native
 * graphics. The wallpaper test puts a surface holder that draws into a bitmap into the engine,
 * then checks that becoming visible posts a frame with many colours. The upkeep test starts the
 * main screen, waits until the upkeep worker has run and remains unique work, then adds a widget
 * and cancels its work. It then runs the worker by hand and waits for the widget's work to be
 * scheduled again. waitFor polls and idles the main looper, because the work runs asynchronously.
 */
package at.mivania.android.planets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import app.core.AppPrefs;

import at.mivania.android.planets.gui.LookAfterWidgetsWorker;
import at.mivania.android.planets.gui.MainActivity;
import at.mivania.android.planets.liveWallpaper.earth.EarthWallpaperService;

import com.android.internal.view.BaseSurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** The live wallpaper draws the day/night map, and the upkeep work started by the app runs and looks after the widgets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundJobsTest {

    @Test
    public void visibleWallpaperDrawsTheDayNightMap() throws Exception {
        WallpaperService.Engine engine = Robolectric.setupService(EarthWallpaperService.class).onCreateEngine();
        // The 540x960 bitmap matches the frame that getSurfaceFrame reports below.
        Bitmap screen = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
        boolean[] posted = new boolean[1];
        // lockCanvas draws into the bitmap and unlockCanvasAndPost records the post, so the test
        // can inspect what the engine drew.
        BaseSurfaceHolder holder = new BaseSurfaceHolder() {
            @Override public boolean onAllowLockCanvas() { return true; }
            @Override public void onRelayoutContainer() { }
            @Override public void onUpdateSurface() { }
            @Override public boolean isCreating() { return false; }
            @Override public void setFixedSize(int width, int height) { }
            @Override public void setFormat(int format) { }
            @Override public void setKeepScreenOn(boolean on) { }
            @Override public Canvas lockCanvas() { return new Canvas(screen); }
            @Override public void unlockCanvasAndPost(Canvas canvas) { posted[0] = true; }
            @Override public Rect getSurfaceFrame() { return new Rect(0, 0, 540, 960); }
        };
        // The engine's holder field is private; reflection swaps it, since the test has no real
        // surface.
        Field field = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
        field.setAccessible(true);
        field.set(engine, holder);

        // Becoming visible is what makes the engine draw a frame.
        engine.onVisibilityChanged(true);

        assertTrue(posted[0]);
        Set<Integer> colours = new HashSet<>();
        // Sampling every second pixel in each direction reads a quarter of them, which is enough
        // to count colours.
        for (int y = 0; y < screen.getHeight(); y += 2) {
            for (int x = 0; x < screen.getWidth(); x += 2) {
                colours.add(screen.getPixel(x, y));
            }
        }
        // More than ten distinct colours shows a drawn map rather than a single fill.
        assertTrue("colours " + colours.size(), colours.size() > 10);
    }

    @Test
    public void upkeepWorkRunsAndRestoresWidgetUpdates() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        WorkManager work = WorkManager.getInstance(context);
        // Taken before the activity starts, so lastRun >= start proves the worker ran during this
        // test.
        long start = System.currentTimeMillis();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> AppPrefs.getFallbackInstance().getLong("workmanager.lastRun", 0L) >= start);
        // Upkeep is unique work named after the package.
        List<WorkInfo> upkeep = work.getWorkInfosForUniqueWork(context.getPackageName()).get();
        assertEquals(1, upkeep.size());
        assertTrue(upkeep.get(0).getTags().contains(LookAfterWidgetsWorker.class.getName()));
        // Not finished means the work is still enqueued or running.
        assertFalse(upkeep.get(0).getState().isFinished());

        String widget = DayNightWidgetProvider.class.getName();
        // Creating a widget of this provider should make the app schedule unique work named after
        // the provider class.
        Shadows.shadowOf(AppWidgetManager.getInstance(context)).createWidget(DayNightWidgetProvider.class, R.layout.smp_appwidget);
        waitFor(() -> scheduled(work, widget));
        // Cancelling the widget's work sets up the case the upkeep worker must repair.
        work.cancelUniqueWork(widget);
        waitFor(() -> !scheduled(work, widget));

        // The parameters reuse the upkeep work's id and tags. Runnable::run executes tasks on the
        // calling thread, and doWork runs the worker directly instead of through WorkManager.
        WorkerParameters params = new WorkerParameters(upkeep.get(0).getId(), androidx.work.Data.EMPTY, upkeep.get(0).getTags(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        long before = System.currentTimeMillis();
        assertTrue(new LookAfterWidgetsWorker(context, params).doWork() instanceof ListenableWorker.Result.Success);
        // The direct run must also record its time.
        assertTrue(AppPrefs.getFallbackInstance().getLong("workmanager.lastRun", 0L) >= before);
        waitFor(() -> scheduled(work, widget));
    }

    private static boolean scheduled(WorkManager work, String name) {
        try {
            // Any WorkInfo that is not finished counts; cancelled work counts as finished.
            return work.getWorkInfosForUniqueWork(name).get().stream().anyMatch(info -> !info.getState().isFinished());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 tries of 50 ms give about ten seconds. Idling the main looper between checks runs
        // the tasks posted to the main thread.
        for (int wait = 0; wait < 200 && !condition.getAsBoolean(); wait++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The condition is checked once more, so a timeout fails the test instead of passing
        // silently.
        assertTrue(condition.getAsBoolean());
    }
}
