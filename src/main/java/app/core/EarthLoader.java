package app.core;

import java.util.concurrent.ExecutorService;

/**
 * Builds the day/night map for an instant off the main thread (the Sun's and Moon's subpoints and
 * the terminator) and hands it to the view when ready.
 */
public final class EarthLoader implements Runnable {

    public final BodyContext time;
    public final EarthView view;

    public EarthLoader(BodyContext time, EarthView view) {
        this.time = time;
        this.view = view;
    }

    public final void start(ExecutorService executor) {
        executor.submit(this);
    }

    @Override
    public final void run() {
        final EarthView view = this.view;
        if (view == null || time == null) {
            return;
        }
        try {
            final EarthDrawable drawable = EarthDrawable.create(time);
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setDrawable(drawable, time);
                }
            });
        } catch (Exception e) {
            android.util.Log.w("EarthLoader", "day/night map", e);
        }
    }
}
