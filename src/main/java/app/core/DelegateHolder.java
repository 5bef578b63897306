package app.core;

import java.util.ArrayList;

/**
 * The map fragment's delegate in Google Play services once it exists, and the map callbacks that
 * wait for it.
 */
public final class DelegateHolder {
    public Object delegate = null;
    public final ArrayList pendingCallbacks = new ArrayList();
}
