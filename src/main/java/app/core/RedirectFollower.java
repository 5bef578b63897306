/*
 * Opens an HTTP or HTTPS connection for an HttpRequest, following 3xx redirects by hand instead of
 * letting HttpURLConnection do it. openConnection reads one timeout from the value under
 * Flags.timeoutMillis and applies it to connect and read on every hop, reporting each response
 * through zzl. The first non-redirect response ends the loop and is kept in the connection field,
 * so close() must be called afterwards to disconnect it.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.zzl;
import com.google.android.gms.ads.internal.util.client.zzo;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Set;

public final class RedirectFollower implements Closeable {
    public HttpURLConnection connection;
    public HttpRequest request;
    public Producer timer;

    @Override
    public void close() {
        HttpURLConnection conn = this.connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    public HttpURLConnection openConnection(HttpRequest request) throws IOException {
        this.timer = new ConstantProducer(26);
        this.request = request;
        ((Integer) timer.produce()).intValue();

        HttpRequest req = request;
        java.util.Objects.requireNonNull(req);
        Set statusCodes = ConnectionSettings.entries;
        com.google.android.gms.ads.internal.zzt.zzq();

        FlagKey flagKey = Flags.timeoutMillis;
        int timeout = ((Integer) zzbd.zzc().get(flagKey)).intValue();
        URL url = new URL(req.url);
        int redirectCount = 0;
        // Follows redirects manually, at most 20 times
        while (true) {
            redirectCount++;
            // The first request counts too, so at most twenty connections are opened and a
            // twentieth redirect response throws.
            if (redirectCount > 20) {
                throw new IOException("Too many redirects (20)");
            }
            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            if (!(conn instanceof HttpURLConnection)) {
                throw new IOException("Invalid protocol.");
            }

            HttpURLConnection httpConn = (HttpURLConnection) conn;
            zzl responseMetrics = new zzl(null);
            responseMetrics.zza(httpConn, null);
            // Automatic redirects are off so the 3xx response reaches this loop and each new
            // target's scheme can be checked before it is opened.
            httpConn.setInstanceFollowRedirects(false);
            int responseCode = httpConn.getResponseCode();
            responseMetrics.zzc(httpConn, responseCode);

            // Any other class ends the loop, errors included: 200 or 404 is returned to the
            // caller, while 301 or 302 is followed.
            if (responseCode / 100 != 3) {
                this.connection = httpConn;
                return httpConn;
            }

            String location = httpConn.getHeaderField("Location");
            if (location == null) {
                throw new IOException("Missing Location header in redirect");
            }

            url = new URL(url, location);
            String protocol = url.getProtocol();
            if (protocol == null) {
                throw new IOException("Protocol is null");
            }
            if (!protocol.equals("http") && !protocol.equals("https")) {
                throw new IOException("Unsupported scheme: ".concat(protocol));
            }
            String message = "Redirecting to ".concat(location);
            zzo.zzd(message);
            // Each redirect hop is disconnected before the next one opens, leaving only the final
            // connection open.
            httpConn.disconnect();
        }
    }
}
