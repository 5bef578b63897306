package app.core;

/**
 * A filter wrapped with a shift.
 */
public class ShiftedFilter implements Filter {
    public final int shift;
    public final Filter wrapped;

    public ShiftedFilter(int shift, Filter wrapped) {
        this.shift = shift;
        this.wrapped = wrapped;
    }
}
