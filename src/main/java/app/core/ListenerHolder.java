package app.core;

import org.json.JSONObject;

/** A registered listener, or a named entry of a response with its JSON. */
public final class ListenerHolder {
    public Object listener;
    public final String name;
    public final JSONObject json;

    public ListenerHolder(Object listener) {
        this.listener = listener;
        this.name = null;
        this.json = null;
    }

    public ListenerHolder(String name, JSONObject json) {
        this.listener = null;
        this.name = name;
        this.json = json;
    }
}
