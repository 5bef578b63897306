package app.core;

/**
 * Handles the answers to a message sent to the ad script engine.
 */
public interface MessageCallback extends MessageHandler {
}
