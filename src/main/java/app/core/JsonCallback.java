/*
 * Callback pair: a JSON object on success, or an error message.
 */
package app.core;

import org.json.JSONObject;

public interface JsonCallback {
  void onResult(JSONObject result);
  void onError(String message);
}
