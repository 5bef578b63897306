/*
 * Callback that receives a JSON response or a parameter map, each with its request URL.
 */
package app.core;

import java.util.Map;

import org.json.JSONObject;

public interface JsonListener {
    void onJsonReceived(JSONObject response, String requestUrl);

    void onParamsReceived(String requestUrl, Map params);
}
