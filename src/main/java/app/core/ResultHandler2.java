package app.core;

import android.util.SparseArray;

/** The listeners waiting for results, by request code. */
public final class ResultHandler2 {
    public final SparseArray listeners = new SparseArray();
}
