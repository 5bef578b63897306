package app.core;

import org.json.JSONObject;

public interface ResponseParser {

    ListenerHolder parse(JSONObject json, String name);

}
