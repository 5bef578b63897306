package app.core;

import android.content.Context;

/** A service made for one context. */
public interface ServiceHandle {
    Context getContext();
}
