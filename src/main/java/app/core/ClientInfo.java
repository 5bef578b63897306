/*
 * Pairs a request URL with its host, which create() parses from the URL.
 */
package app.core;

import android.net.Uri;

/** Where a request goes: its URL and host. */
public final class ClientInfo {
    public final String url;
    public final String host;

    public ClientInfo(String url, String host) {
        this.url = url;
        this.host = host;
    }

    public static ClientInfo create(String url) {
        String host = null;
        // A parse failure is swallowed and host stays null. getHost() also returns null when the
        // URL has no host part.
        try {
            host = Uri.parse(url).getHost();
        } catch (Exception ignored) {
        }
        return new ClientInfo(url, host);
    }
}
