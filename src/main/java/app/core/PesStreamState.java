package app.core;

import android.util.SparseArray;

/** The readers of a transport stream, by packet id. */
public final class PesStreamState {
    public final SparseArray payloadReaders = new SparseArray();
}
