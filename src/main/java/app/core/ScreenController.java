package app.core;

/**
 * Whether a screen is renewed with the time: state 1 runs, 0 stops. savedState keeps the state to
 * return to after a pause.
 */
public class ScreenController {
    public int state = 0;
    public int savedState = 1;
    public final int defaultState = 1;
    /** Whether threads made for the screen let the process end without them. */
    public boolean useDaemonThreads = false;

    public void setState(int state) {
        this.state = state;
    }
}
