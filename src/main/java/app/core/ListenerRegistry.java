package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners that may be added and removed while they are being told. */
public final class ListenerRegistry {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
