package app.core;

import java.util.ArrayList;

/**
 * The listeners of the messages of the ad script engine.
 */
public final class SignalBus {
    public final ArrayList listeners = new ArrayList();
}
