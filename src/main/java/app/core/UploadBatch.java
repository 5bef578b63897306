package app.core;

import java.util.List;

/** The futures of one batch, sent one after another. */
public final class UploadBatch {
    public final List pendingFutures;

    public UploadBatch(List pendingFutures) {
        this.pendingFutures = pendingFutures;
    }
}
