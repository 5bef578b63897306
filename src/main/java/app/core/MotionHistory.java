package app.core;

/**
 * A value class, that stores the history of a specific movement.
 */
public final class MotionHistory {
    /** max 20 entries of history. */
    public static final int RECORD_COUNT = 20;
    /** flag, indicating an active event. */
    public boolean isTracking;
    /** flag, indicating the press of a button. */
    public boolean isPressed;
    /** flag, indicating the large slide of a motion event. */
    public boolean isFlinging;
    /** flag, indicating that further events should be ignored. */
    public boolean isCanceled;

    /** list with the pointer id's for each history entry. */
    public final int[] idHistory;
    /** list of the x positions of past events. */
    public final float[] xHistory;
    /** list of the y positions of past events. */
    public final float[] yHistory;
    /** list with the timestamp for each entry. */
    public final float[] timeHistory;
    /** X position of the last event element. */
    public float lastX;
    /** Y position of the last event element. */
    public float lastY;
    /** X position when it started. */
    public float startX;
    /** Y position when it started. */
    public float startY;
    /** timestamp for the down event. */
    public long downTime;
    /** pressure of the last event. */
    public float pressure;
    /** scalar of the current movement. */
    public float velocity;

    /**
     * Constructor.
     */
    public MotionHistory() {
        super();
        this.idHistory = new int[RECORD_COUNT];
        this.xHistory = new float[RECORD_COUNT];
        this.yHistory = new float[RECORD_COUNT];
        this.timeHistory = new float[RECORD_COUNT];
    }
}
