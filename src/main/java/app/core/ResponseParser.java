/*
 * Single-method contract that turns a JSONObject into a result of any type.
 */
package app.core;

import org.json.JSONObject;

public interface ResponseParser {

    Object parse(JSONObject json);

}
