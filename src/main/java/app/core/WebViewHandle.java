package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzed;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.Map;

import org.json.JSONObject;

/**
 * The web view an ad is shown in: it takes JSON messages for the ad script, registers handlers
 * for the script's messages and follows the host's lifecycle.
 */
public interface WebViewHandle extends JsonMessageTarget {
    void addHandler(String name, MessageHandler handler);

    PendingTask getTask();

    zzed getClient();

    Context getContext();

    VersionInfoParcel getVersionInfo();

    void onPause();

    void onResume();

    void destroy();

    void release();

    /** Lets the session owner follow this view. */
    void bind(SessionOwner owner);

    /** Sends the named event to the ad script, its parameters as a JSON object. */
    default void sendEvent(String name, Map params) {
        sendMessage(new JSONObject(params), name);
    }
}
