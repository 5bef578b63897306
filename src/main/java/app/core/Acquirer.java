package app.core;

public interface Acquirer extends AutoCloseable {
    Object acquire(boolean forWriting, BinaryOperation operation, ContinuationImpl continuation);
}
