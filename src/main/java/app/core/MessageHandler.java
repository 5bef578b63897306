package app.core;

import java.util.Map;

/**
 * Handles a message of the ad script engine.
 */
public interface MessageHandler {
    void onMessage(Object engine, Map message);
}
