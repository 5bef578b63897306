/*
 * Provider whose lookups take a continuation and return Object.
 */
package app.core;

public interface PositionProvider extends BaseProvider {
   Object computePosition(PositionQuery query, BinaryOperation operation, SuspendContinuation continuation);

   Object findBody(SuspendContinuation continuation);
}
