package app.core;

/** Sends a billing log message. */
public interface LogSender {
    void send(ConfigMessage message);
}
