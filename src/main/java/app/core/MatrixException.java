package app.core;

/** A matrix of the wrong shape for the operation asked of it. */
public final class MatrixException extends RuntimeException {

    public MatrixException() {
        super("matrix dimensions do not fit");
    }

    public MatrixException(String message) {
        super(message);
    }
}
