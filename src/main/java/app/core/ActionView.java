package app.core;

import android.content.Context;

/** A view that runs actions for its items, and reports their errors in its context. */
public interface ActionView {
    Context getContext();
}
