package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * A bundle of values under one name with several uses: up to three values of a kind (first,
 * second, third); the styled attributes of a view (array, raw), whose color lists are resolved the
 * compat way; the context and clocks the event backends run with (one per process, instance); and
 * the value of a planet at a time (compute, getValue).
 */
public final class ServiceBundle {
    public static ServiceBundle instance;

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public Object context;
    public Object wallClock;
    public Object monotonicClock;
    public Object array;
    public Object raw;
    public double value;

    public ServiceBundle(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ServiceBundle(Context context) {
        this(null, null, null, 1);
        this.context = context;
    }

    public static ServiceBundle obtainStyledAttributes(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr) {
        ServiceBundle bundle = new ServiceBundle(context, null, null, 2);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0);
        bundle.array = typedArray;
        bundle.raw = typedArray;
        return bundle;
    }

    /** The color list of attribute index, also when it names a compat color resource. */
    public ColorStateList getColorStateList(int index) {
        TypedArray typedArray = (TypedArray) this.array;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = AppCompatResources.getColorStateList((Context) this.first, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    public void recycle() {
        ((TypedArray) this.array).recycle();
    }

    /** The planet's distance from the Sun in AU at Julian day julianDay. */
    public static ServiceBundle compute(Planet planet, double julianDay) {
        ServiceBundle bundle = new ServiceBundle(planet, julianDay, null, 3);
        bundle.value = planet.getOrbitalElements(EphemerisProvider.getInstance().contextAt(julianDay, true)).orbit.getDistance();
        return bundle;
    }

    public double getValue() {
        return this.value;
    }

    /** Schedules the upload of the payload's events again; uploads wait for the next start. */
    public void scheduleRetry(Object payload, int attempt, boolean force) {
        this.value = attempt;
    }

    public void dispatch(Object payload, int attempt, boolean force) {
        scheduleRetry(payload, attempt, force);
    }
}
