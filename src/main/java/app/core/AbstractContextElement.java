/*
 * A coroutine-context element that carries a fixed key. Lookup, key removal and combination with
 * another context are delegated to BodyNames helpers, while fold applies the operation exactly
 * once, with this element as the only entry.
 */
package app.core;

public abstract class AbstractContextElement implements CoroutineContextElement {

    public final Marker3 key;

    public AbstractContextElement(Marker3 key2) {
        this.key = key2;
    }

    @Override
    public CoroutineContextElement get(Marker3 key2) {
        return BodyNames.getElement(this, key2);
    }

    @Override
    public ExecutionContext minusKey(Marker3 key2) {
        return BodyNames.removeKey(this, key2);
    }

    @Override
    public final Marker3 getKey() {
        return this.key;
    }

    @Override
    public final Object fold(Object initial, BinaryOperation operation) {
        return operation.apply(initial, this);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return BodyNames.combine(this, context);
    }
}
