package app.core;

/** An exception that stands for none having happened; never thrown. */
public final class NoException extends RuntimeException {
    private NoException() {
    }
}
