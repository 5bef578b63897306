package app.core;

import org.json.JSONObject;

/**
 * Where JSON messages are sent, by name.
 */
public interface JsonMessageTarget {
    void sendMessage(JSONObject message, String name);
}
