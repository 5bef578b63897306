/*
 * Computes an opacity over time: zero before startTime, a fade-in capped at 0.5, and, once a
 * non-negative fadeOutStart is reached, a rise from 1 - finalAlpha toward 1.
 */
package app.core;

import androidx.core.math.MathUtils;

public final class TimedFade {
    public long startTime;
    public int fadeInMs;
    public long fadeOutStart;
    public int fadeOutMs;
    public float finalAlpha;
    public long endTime;
    public float startAlpha;
    public float endAlpha;
    public int delay;

    public final float alphaAt(long time) {
        if (time < this.startTime) {
            return 0f;
        }
        long fadeOutStart = this.fadeOutStart;
        if (fadeOutStart >= 0L && time >= fadeOutStart) {
            float fin = this.finalAlpha;
            return MathUtils.clamp((float) (time - fadeOutStart) / this.fadeOutMs, 0f, 1f) * fin + (1f - fin);
        }
        // With startTime 1000 and fadeInMs 200, time 1100 gives 0.5 * 0.5 = 0.25.
        return MathUtils.clamp((float) (time - this.startTime) / this.fadeInMs, 0f, 1f) * 0.5f;
    }
}
