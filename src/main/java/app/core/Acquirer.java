/*
 * Closeable interface whose acquire takes a read/write flag, a BinaryOperation and a Kotlin
 * continuation.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface Acquirer extends AutoCloseable {
    Object acquire(boolean forWriting, BinaryOperation operation, ContinuationImpl continuation);
}
