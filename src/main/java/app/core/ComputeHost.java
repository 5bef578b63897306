package app.core;

/** Owns the target that computed results are posted to. */
public interface ComputeHost {
    ResultTarget getTarget();

    /** Wraps a computed value with the index it was computed for and whether it is final. */
    static Object wrapResult(Object value, int index, boolean complete) {
        return new Object[]{value, Integer.valueOf(index), Boolean.valueOf(complete)};
    }
}
