package app.core;

import android.view.View;
import android.widget.Scroller;

import at.mivania.android.planets.gui.globe.GlobeGlActivity;
import at.mivania.android.planets.gui.luna.LunaGlActivity;

/**
 * Two jobs under one name. Kind 0 is a worker thread of a BlurTask that projects the rows start
 * to end of the globe image. Kind 1 lets a GL globe spin on after a fling: the scroller runs the
 * motion down and each animation frame turns the globe by the distance covered.
 */
public final class BlurRowTask extends Thread implements Runnable {
    public final int kind;
    public final BlurTask task;
    public final int start;
    public final int end;
    public final int[] source;
    public final int[] result;
    public final EclipseBaseActivity activity;
    public final View view;
    public final Scroller scroller;
    public int lastX = 0;
    public int lastY = 0;

    public BlurRowTask(BlurTask task, int start, int end, int[] source, int[] result) {
        this.kind = 0;
        this.task = task;
        this.start = start;
        this.end = end;
        this.source = source;
        this.result = result;
        this.activity = null;
        this.view = null;
        this.scroller = null;
    }

    public BlurRowTask(EclipseBaseActivity activity, View view) {
        this.kind = 1;
        this.task = null;
        this.start = 0;
        this.end = 0;
        this.source = null;
        this.result = null;
        this.activity = activity;
        this.view = view;
        this.scroller = new Scroller(activity);
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            try {
                BlurTask.blurRows(this.task, this.start, Math.min(this.end, this.task.size - 1), this.source, this.result);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return;
        }
        Scroller scroller = this.scroller;
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            scrollBy(this.lastX - x, this.lastY - y);
            this.lastX = x;
            this.lastY = y;
            this.view.postOnAnimation(this);
        }
    }

    /** Starts the globe turning with the fling's speed in pixels per second. */
    public final void fling(float velocityX, float velocityY) {
        this.lastX = 0;
        this.lastY = 0;
        this.scroller.fling(0, 0, Math.round(velocityX), Math.round(velocityY), Integer.MIN_VALUE, Integer.MAX_VALUE,
                Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.view.postOnAnimation(this);
    }

    /** Turns the globe as a drag over the distance would (distance = previous minus current). */
    public final void scrollBy(float distanceX, float distanceY) {
        if (this.activity instanceof GlobeGlActivity) {
            ((GlobeGlActivity) this.activity).onScroll(distanceX, distanceY);
        } else if (this.activity instanceof LunaGlActivity) {
            ((LunaGlActivity) this.activity).onScroll(distanceX, distanceY);
        }
    }
}
