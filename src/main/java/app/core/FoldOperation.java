/*
 * Serves as the step of a fold over a coroutine context's elements, with the behaviour chosen by
 * kind. Kind 6 counts ThreadElement entries. Kind 7 returns the first ThreadElement it finds. Kind
 * 8 calls updateThreadContext on each ThreadElement and records the element, with the value
 * returned, in a ThreadStateHolder. Any other kind throws.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Folds over the elements of a coroutine context. Kind 6 counts the thread elements (a single
 * one is returned itself), kind 7 finds the first, kind 8 updates each into a ThreadStateHolder.
 */
public final class FoldOperation implements Function2<Object, CoroutineContext.Element, Object> {
    public final int kind;

    public FoldOperation(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object accumulated, CoroutineContext.Element element) {
        switch (this.kind) {
            case 6: {
                if (!(element instanceof ThreadElement)) {
                    return accumulated;
                }
                // An accumulator that is not an Integer (the first match, kept as the element
                // itself) counts as 1. Folding from 0, the first ThreadElement is returned itself,
                // the second gives 2 and the third gives 3.
                int count = accumulated instanceof Integer ? (Integer) accumulated : 1;
                return count == 0 ? element : Integer.valueOf(count + 1);
            }
            case 7:
                if (accumulated != null) {
                    return accumulated;
                }
                return element instanceof ThreadElement ? element : null;
            case 8: {
                ThreadStateHolder holder = (ThreadStateHolder) accumulated;
                if (element instanceof ThreadElement) {
                    ThreadElement<Object> threadElement = (ThreadElement<Object>) element;
                    // The value that updateThreadContext returns is stored in the holder next to
                    // its element.
                    holder.append(threadElement, threadElement.updateThreadContext(holder.context));
                }
                return holder;
            }
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
