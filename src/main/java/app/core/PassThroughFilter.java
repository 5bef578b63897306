package app.core;

/**
 * A filter that a shift does not change, so it is never wrapped.
 */
public class PassThroughFilter implements Filter {
}
