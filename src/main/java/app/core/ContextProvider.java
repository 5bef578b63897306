/*
 * Default getContext casts whatever the inherited get() supplies to Context.
 */
package app.core;

import android.content.Context;

/**
 * Provides the context.
 */
public interface ContextProvider extends Provider3 {
    default Context getContext() {
        return (Context) get();
    }
}
