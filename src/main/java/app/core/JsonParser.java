/*
 * Single-method contract that turns a JSONObject into an arbitrary parsed object.
 */
package app.core;

import org.json.JSONObject;

public interface JsonParser {
   Object parse(JSONObject json);
}
