package app.core;

import java.util.ArrayList;

/**
 * Told what an ad request resolved to.
 */
public interface StorageHandle {
    void onResolved(ArrayList resolved, Object error);
}
