package app.core;

import org.json.JSONObject;

/** Turns a request into JSON. */
public interface RequestSerializer {
    JSONObject toJson(Object request);
}
