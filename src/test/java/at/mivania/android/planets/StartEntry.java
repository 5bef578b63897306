/*
 * Starts one app entry under Robolectric and reports what it shows. The entry's class name comes
 * from the system property "entry". The Host runner loads the application class first: if it
 * loads, a RobolectricTestRunner runs start(); if not, a plain JUnit runner runs it and start()
 * returns after inBuild prints a message. start() branches on the entry's type. A widget provider
 * is placed through the shadow AppWidgetManager, an activity is built and set up, and a wallpaper
 * service only has its engine created. For a widget or an activity, print() writes the visible
 * view tree as text, and the root is then measured, laid out, drawn into a 1080×1920 bitmap and
 * saved as target/start/<SimpleName>.png.
 */
package at.mivania.android.planets;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.Description;
import org.junit.runner.RunWith;
import org.junit.runner.Runner;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: Robolectric as the host starts the entry named by -Dentry (MainActivity by
 * default), prints what its screen shows and writes a PNG of it to target/start/: a screen, a widget
 * provider (placed once on the home screen), or the wallpaper service (its engine started). Not a test:
 * surefire's default includes leave it out of the test run.
 */
@RunWith(StartEntry.Host.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartEntry {
    /**
     * Only checked for loadability; start() never builds this class itself.
     */
    private static final String APPLICATION = "at.mivania.android.planets.PlanetsApp";

    /** Robolectric hosts the app once its application class is in the build; until then nothing can start. */
    public static class Host extends Runner {
        /**
         * Host forwards getDescription and run to this runner, chosen once in the constructor.
         */
        private final Runner runner;

        public Host(Class<?> testClass) throws InitializationError {
            runner = inBuild(APPLICATION) == null ? new BlockJUnit4ClassRunner(testClass) : new RobolectricTestRunner(testClass);
        }

        @Override
        public Description getDescription() {
            return runner.getDescription();
        }

        @Override
        public void run(RunNotifier notifier) {
            runner.run(notifier);
        }
    }

    /**
     * Returns null instead of throwing when the class cannot be loaded, after printing a notice;
     * callers treat null as nothing to start.
     */
    private static Class<?> inBuild(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println(name + " is not in the build yet (README, \"Not in the build\"): nothing to start.");
            return null;
        }
    }

    @Test
    public void start() throws Exception {
        String name = System.getProperty("entry", "at.mivania.android.planets.gui.MainActivity");
        // The application class is checked first, so when it is absent the entry is never looked
        // up and start() returns at once.
        Class<?> entry = inBuild(APPLICATION) == null ? null : inBuild(name);
        if (entry == null) {
            return;
        }
        View root;
        if (AppWidgetProvider.class.isAssignableFrom(entry)) {
            android.content.Context context = RuntimeEnvironment.getApplication();
            // The layout id is looked up by name at run time; getIdentifier returns 0 when no
            // layout has that name.
            int layout = context.getResources().getIdentifier("smp_appwidget", "layout", context.getPackageName());
            int id = Shadows.shadowOf(AppWidgetManager.getInstance(context))
                    .createWidget(entry.asSubclass(AppWidgetProvider.class), layout);
            // Runs what is queued on the main looper, such as work the provider posted while being
            // placed, before the widget's view is read.
            ShadowLooper.idleMainLooper();
            root = Shadows.shadowOf(AppWidgetManager.getInstance(context)).getViewFor(id);
            System.out.println("Widget " + name + " (id " + id + ") shows:");
        } else if (WallpaperService.class.isAssignableFrom(entry)) {
            WallpaperService service = Robolectric.setupService(entry.asSubclass(WallpaperService.class));
            WallpaperService.Engine engine = service.onCreateEngine();
            System.out.println("Wallpaper " + name + " started its engine " + engine.getClass().getName() + ".");
            // A wallpaper has no view tree here, so it leaves without printing or saving a
            // picture.
            return;
        } else if (Activity.class.isAssignableFrom(entry)) {
            Activity activity = Robolectric.buildActivity(entry.asSubclass(Activity.class)).setup().get();
            ShadowLooper.idleMainLooper();
            root = activity.getWindow().getDecorView();
            System.out.println("Screen " + name + " (title \"" + activity.getTitle() + "\") shows:");
        } else {
            System.out.println(name + " is no screen, widget provider or wallpaper service.");
            return;
        }
        print(root, "  ");
        // Exact measure specs fix the root at 1080×1920; without measure and layout the views
        // would have no size and draw nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/" + entry.getSimpleName() + ".png");
        // Creates target/start when it does not exist yet.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // An invisible view is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each view prints at most one line: its text if it is a non-empty TextView, else its
        // drawable's intrinsic size if it is an ImageView with one, else its content description
        // if it has one.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            Drawable picture = ((ImageView) view).getDrawable();
            System.out.println(indent + "[picture " + picture.getIntrinsicWidth() + "x" + picture.getIntrinsicHeight() + "]");
        } else if (view.getContentDescription() != null) {
            System.out.println(indent + "[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are indented two spaces deeper than their parent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
