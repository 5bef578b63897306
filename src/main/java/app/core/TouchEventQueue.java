/*
 * Touch-handling state: a queue of pending motion events, the latest event, and a gesture tracker.
 */
package app.core;

import android.view.MotionEvent;

import java.util.ArrayDeque;

public final class TouchEventQueue {
    public final ArrayDeque<MotionEvent> pending = new ArrayDeque<>();
    public MotionEvent lastEvent;
    public GestureTracker detector = new GestureTracker();
}
