package app.core;

/** One step of a date stepper, backwards when decrement is set; TaskRunnable kind 24 runs it. */
public final class OverlayTask {
    public final CalendarStepper stepper;
    public final boolean decrement;

    public OverlayTask(CalendarStepper stepper, boolean decrement) {
        this.stepper = stepper;
        this.decrement = decrement;
    }
}
