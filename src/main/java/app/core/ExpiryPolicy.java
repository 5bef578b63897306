package app.core;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * What a map tile server asks of its clients: whether a user agent of the app's own must be sent
 * (and which are acceptable), and how long a downloaded tile stays fresh, from the response's
 * Cache-Control max-age or Expires header, else DEFAULT_LIFETIME.
 */
public class ExpiryPolicy {

    /** One week in milliseconds. */
    public static final long DEFAULT_LIFETIME = 7L * 24L * 60L * 60L * 1000L;

    public final boolean customUserAgent;

    public ExpiryPolicy() {
        this(false);
    }

    public ExpiryPolicy(boolean customUserAgent) {
        this.customUserAgent = customUserAgent;
    }

    public boolean usesCustomUserAgent() {
        return customUserAgent;
    }

    /** A server that wants its own user agent refuses the library's default one. */
    public boolean isUserAgentValid(String userAgent) {
        if (!customUserAgent) {
            return true;
        }
        return userAgent != null && !userAgent.trim().isEmpty() && !userAgent.startsWith("osmdroid");
    }

    /** When a tile read at now (ms since 1970) from connection expires. */
    public static long computeExpirationTime(HttpURLConnection connection, long now) {
        return computeExpirationTime(connection.getHeaderField("Expires"), connection.getHeaderField("Cache-Control"), now);
    }

    public static long computeExpirationTime(String expiresHeader, String cacheControlHeader, long now) {
        Long maxAge = parseMaxAge(cacheControlHeader);
        if (maxAge != null) {
            return now + maxAge * 1000L;
        }
        Long expires = parseHttpDate(expiresHeader);
        if (expires != null) {
            return expires;
        }
        return now + DEFAULT_LIFETIME;
    }

    /** max-age of a Cache-Control header in seconds, or null. */
    public static Long parseMaxAge(String cacheControl) {
        if (cacheControl == null) {
            return null;
        }
        for (String part : cacheControl.split(",")) {
            String p = part.trim();
            if (p.startsWith("max-age=")) {
                try {
                    return Long.parseLong(p.substring(8).trim());
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** An HTTP date (RFC 1123) in ms since 1970, or null. */
    public static Long parseHttpDate(String date) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date d = format.parse(date);
            return d.getTime();
        } catch (ParseException e) {
            return null;
        }
    }
}
