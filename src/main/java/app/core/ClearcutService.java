package app.core;

import android.os.IInterface;

/**
 * The service ad events are logged to.
 */
public interface ClearcutService extends IInterface {
}
