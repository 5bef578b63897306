package app.core;

import android.util.Log;

/**
 * Sends a billing log message over its transport. A sender whose transport could not be built is
 * marked failed and drops every message. This build uploads no logs: a message that could be sent
 * is only written to the debug log.
 */
public class LogSender {
    public final int kind;
    public ProtoTransport transport;
    public boolean failed;

    public LogSender(int kind) {
        this.kind = kind;
    }

    public void send(ConfigMessage message) {
        if (this.failed || this.transport == null || message == null) {
            return;
        }
        if (Log.isLoggable("BillingLogger", Log.DEBUG)) {
            Log.d("BillingLogger", "Log message not uploaded: " + message);
        }
    }
}
