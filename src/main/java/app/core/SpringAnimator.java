package app.core;

import android.util.Property;

import java.util.ArrayList;

/**
 * A spring animation of one float property of a target. The frame handler of the thread moves
 * value and velocity along the spring each frame, keeps the value within minValue and maxValue,
 * sets the property, and ends the animation once the spring rests.
 */
public class SpringAnimator {
    private static final ThreadLocal<AnimationFrameHandler> HANDLER = new ThreadLocal<>();

    public final Object target;
    public final Property property;
    public final SpringModel spring;
    public final ArrayList endListeners = new ArrayList();
    public long lastFrameTime = 0L;
    public float value;
    public float velocity = 0.0F;
    public float pendingPosition = Float.MAX_VALUE;
    public float minValue = -Float.MAX_VALUE;
    public float maxValue = Float.MAX_VALUE;
    public boolean endRequested = false;
    public boolean running = false;
    public boolean startValueIsSet = false;

    public SpringAnimator(Object target, Property property, SpringModel spring) {
        this.target = target;
        this.property = property;
        this.spring = spring;
    }

    /** The frame handler of the calling thread, made on first use. */
    public static AnimationFrameHandler getAnimationHandler() {
        AnimationFrameHandler handler = HANDLER.get();
        if (handler == null) {
            handler = new AnimationFrameHandler();
            HANDLER.set(handler);
        }
        return handler;
    }

    public void setPropertyValue(float value) {
        this.property.set(this.target, value);
    }
}
