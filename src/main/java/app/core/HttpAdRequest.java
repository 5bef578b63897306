/*
 * Serves two roles, chosen by the constructor, and each field holds a different kind of value in
 * each role as its comment notes. Built from a URL string, it performs an HTTP GET: callers fill
 * query parameters and headers through addValue, then execute builds the full URL, opens the
 * connection with the timeout and headers, reads the status and the Content-Type charset, reads
 * the body and always disconnects. Built from targeting values, it answers
 * NativeMediationAdRequest queries from the same fields. Methods of one role cast fields set by
 * the other, so calling them on the wrong kind of object throws ClassCastException.
 */
package app.core;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.internal.client.zzex;
import com.google.android.gms.ads.internal.client.zzga;
import com.google.android.gms.ads.mediation.NativeMediationAdRequest;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class HttpAdRequest implements NativeMediationAdRequest {

    public final Object params; // query parameters, or the location
    public final Object adOptions; // request headers, or the native ad options
    public int gender; // also the timeout in milliseconds
    public int responseCode; // also the child-directed treatment tag
    public final Object keywords; // base URL, or the keyword set
    public Serializable birthday; // request URL, or the birth date
    public Object connection; // URLConnection, or the requested ad types
    public Serializable charset; // charset name, or the custom targeting map
    public boolean testing; // also whether query parameters are URL-encoded
    public boolean designedForFamilies; // also whether the error stream is read after a failure

    /**
     * Starts with no parameters, no timeout, UTF-8 decoding, URL-encoding on and the error-stream
     * retry off; new URL throws MalformedURLException for an unparsable string before any field
     * holding the URL is set.
     */
    public HttpAdRequest(final String url) throws MalformedURLException {

        params = new LinkedHashMap<>();
        adOptions = new LinkedHashMap<>();
        gender = 0;
        responseCode = 0;
        connection = null;
        charset = "UTF-8";
        new ArrayList<>();
        new HashMap<>();
        testing = true;
        designedForFamilies = false;

        this.birthday = new URL(url);
        // Asks for gzip by default; readBody unwraps the stream only when the response's
        // Content-Encoding is gzip.
        addValue("Accept-Encoding", "gzip", (Map) adOptions);
        // keywords keeps the base URL for buildUrl, while execute replaces birthday with the full
        // request URL.
        keywords = (URL) birthday;
    }

    public HttpAdRequest(
            Date birthday,
            int gender,
            HashSet keywords,
            Location location,
            boolean testing,
            int responseCode,
            AdOptionsConfig adOptions,
            List list,
            boolean designedForFamilies) {

        this.birthday = birthday;
        this.gender = gender;
        this.keywords = keywords;
        params = location;
        this.testing = testing;
        this.responseCode = responseCode;
        this.adOptions = adOptions;
        this.designedForFamilies = designedForFamilies;
        connection = new ArrayList<String>();
        charset = new HashMap<String, Boolean>();
        if (list != null) {
            for (Object item : list) {
                String element = (String) item;
                // "custom:<key>:<true|false>" entries are custom targeting flags, the rest are ad types
                if (element.startsWith("custom:")) {
                    // The limit of 3 keeps any further colons in the value, so "custom:a:b:c"
                    // gives value "b:c", which is neither true nor false and is dropped;
                    // "custom:x" has only two parts and is dropped too.
                    String[] custom = element.split(":", 3);
                    if (custom.length == 3) {
                        // Example: "custom:sports:true" stores sports=true, "custom:sports:false"
                        // stores sports=false, and a plain entry such as "6" is kept as an ad
                        // type.
                        if ("true".equals(custom[2])) {
                            ((HashMap<String, Boolean>) charset).put(custom[1], true);
                            continue;
                        }
                        if ("false".equals(custom[2])) {
                            ((HashMap<String, Boolean>) charset).put(custom[1], false);
                        }
                    }
                } else {
                    ((ArrayList<String>) connection).add(element);
                }
            }
        }
    }

    /**
     * Keeps several values per key in insertion order: adding ("a","1") and then ("a","2") leaves
     * a=[1, 2], which buildUrl emits as a=1&a=2 and openConnection sends as two header values.
     */
    public void addValue(String key, String value, Map map) {
        List list = (List) map.get(key);
        if (list != null) {
            list.add(value);
        } else {
            list = new ArrayList();
            list.add(value);
            map.put(key, list);
        }
    }

    /**
     * Returns the base URL unchanged when there are no parameters; otherwise it appends "?" and
     * the key=value pairs joined by '&', repeating the key for each of its values.
     */
    public String buildUrl() throws UnsupportedEncodingException {
        URL url = (URL) keywords;
        LinkedHashMap params = (LinkedHashMap) this.params;
        if (params.isEmpty()) {
            return url.toString();
        }
        StringBuilder urlBuilder = new StringBuilder(url.toString());
        StringBuilder query = new StringBuilder();
        query.append("?");
        boolean first = true;
        for (String key : (Set<String>) params.keySet()) {
            Iterator values = ((List) params.get(key)).iterator();
            while (values.hasNext()) {
                String value = (String) values.next();
                if (first) {
                    first = false;
                } else {
                    query.append('&');
                }
                // With testing set, keys and values are form-encoded as UTF-8, so the value "a
                // b&c" becomes "a+b%26c"; without it they are appended raw.
                query.append(testing ? URLEncoder.encode(key, "UTF-8") : key);
                query.append('=');
                query.append(
                        testing ? URLEncoder.encode(value, "UTF-8") : value);
            }
        }
        urlBuilder.append(query.toString());
        return urlBuilder.toString();
    }

    public void readResponse() throws IOException {
        HttpURLConnection httpURLConnection = getHttpConnection();
        if (getHttpConnection() != null) {
            // getResponseCode sends the request if it has not been sent yet, so this call is what
            // performs the network exchange.
            responseCode = getHttpConnection().getResponseCode();
        }
        List<String> list = (List) ((URLConnection) connection).getHeaderFields().get("Set-Cookie");
        if (list != null && !list.isEmpty()) {
            list.isEmpty();
        }
        ((URLConnection) connection).getHeaderFields();
        try {
            String charsetName = "";
            // The lazy group anchored at the end captures everything after the first "charset=":
            // "text/html; charset=ISO-8859-1" yields "ISO-8859-1".
            Matcher matcher =
                    Pattern.compile("charset=(.*?)$")
                            .matcher(((URLConnection) connection).getHeaderField("Content-Type"));
            if (matcher.find()) {
                charsetName = matcher.group(1);
            }
            // A missing Content-Type header makes the matcher throw, and an empty or illegal name
            // makes Charset.isSupported throw; the catch below absorbs both, so the previous
            // charset, UTF-8 by default, stays in use.
            if (Charset.isSupported(charsetName)) {
                charset = charsetName;
            }
        } catch (Exception ignored) {
            // keep the current charset
        }
        if (httpURLConnection != null) {
            httpURLConnection.getResponseMessage();
        }
    }

    /**
     * The steps must run in this order: the connection needs the full URL, headers and timeouts
     * must be set before the request is sent, and readBody decodes with the charset found by
     * readResponse.
     */
    public String execute() throws IOException {
        try {
            birthday = new URL(buildUrl());
            openConnection();
            HttpURLConnection httpConnection = getHttpConnection();
            if (httpConnection != null) {
                httpConnection.setRequestMethod("GET");
                httpConnection.setInstanceFollowRedirects(true);
                // This static setter changes the redirect default for every HttpURLConnection
                // created later in the process, not just this one.
                HttpURLConnection.setFollowRedirects(true);
            }
            readResponse();
            String body = readBody();
            return body;
        } finally {
            HttpURLConnection httpURLConnection = getHttpConnection();
            if (httpURLConnection != null) {
                // Runs on success and on failure, so the connection is released even when reading
                // throws.
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * Returns null before openConnection has run and for URLs whose scheme does not give an HTTP
     * connection.
     */
    public HttpURLConnection getHttpConnection() {
        URLConnection urlConnection = (URLConnection) connection;
        if (urlConnection instanceof HttpURLConnection) {
            return (HttpURLConnection) urlConnection;
        }
        return null;
    }

    public void openConnection() throws IOException {
        connection = ((URL) birthday).openConnection();
        // A positive value is used in milliseconds for both the connect and the read timeout; zero
        // or less keeps the platform defaults.
        if ((gender) > 0) {
            try {
                ((URLConnection) connection).setConnectTimeout(gender);
                ((URLConnection) connection).setReadTimeout(gender);
            } catch (Throwable e) {
                Log.e("HttpMethod", "setTimeoutMs", e);
            }
        }
        LinkedHashMap<String, List<String>> linkedHashMap = (LinkedHashMap<String, List<String>>) adOptions;
        if (linkedHashMap != null) {
            Iterator<String> names = linkedHashMap.keySet().iterator();
            while (names.hasNext()) {
                String name = names.next();
                Iterator<String> values = linkedHashMap.get(name).iterator();
                while (values.hasNext()) {
                    String value = values.next();
                    ((URLConnection) connection).addRequestProperty(name, value);
                }
            }
        }
    }

    /**
     * Joins the lines with the platform line separator, so line breaks are normalised and a
     * trailing separator is always added. The first pass reads the normal input stream; when
     * designedForFamilies is set and that pass fails with FileNotFoundException, as
     * HttpURLConnection raises for a 404, a second pass reads the error stream instead.
     */
    public String readBody() {
        try {
            StringBuilder body = new StringBuilder();
            String lineSeparator = System.getProperty("line.separator", "\n");
            FileNotFoundException firstFailure = null;
            for (int i = 0; i < (designedForFamilies ? 2 : 1); ++i) {
                // a second attempt reads the error stream instead
                boolean useErrorStream = i > 0;
                FileNotFoundException failure;
                try {
                    InputStream inputStream;
                    URLConnection urlConnection = (URLConnection) connection;
                    String contentEncoding = urlConnection.getContentEncoding();
                    if (contentEncoding == null) {
                        contentEncoding = "";
                    }
                    if (useErrorStream && urlConnection instanceof HttpURLConnection) {
                        HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
                        inputStream = httpURLConnection.getErrorStream();
                        if (inputStream == null) {
                            // With no error stream, the loop ends and the failure of the first
                            // pass is thrown.
                            break;
                        }
                    } else {
                        inputStream = urlConnection.getInputStream();
                    }
                    // The comparison ignores case, so "GZIP" is unwrapped as well.
                    if (contentEncoding.toLowerCase().equals("gzip")) {
                        inputStream = new GZIPInputStream(inputStream);
                    }
                    String charsetName = (String) charset;
                    InputStreamReader streamReader = new InputStreamReader(inputStream, charsetName);
                    try (BufferedReader bufferedReader = new BufferedReader(streamReader)) {
                        while (true) {
                            String line = bufferedReader.readLine();
                            if (line == null) {
                                // Reaching end of stream returns at once; try-with-resources then
                                // closes the reader and the stream beneath it.
                                return body.toString();
                            }
                            body.append(line);
                            body.append(lineSeparator);
                        }
                    }
                } catch (FileNotFoundException e) {
                    failure = e;
                }
                if (i == 0) {
                    // Only the first pass's failure is kept, so the caller sees the input-stream
                    // error rather than one from the error stream.
                    firstFailure = failure;
                }
            }
            throw firstFailure;
        } catch (Throwable thrown) {
            // Any IOException or runtime error leaves unchanged and unwrapped, even though the
            // method declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public float getAdVolume() {
        return zzex.zzb().zzg();
    }

    @Override
    public Date getBirthday() {
        // After execute has run on a URL-built object, birthday holds a URL, so this cast throws.
        return (Date) birthday;
    }

    @Override
    public int getGender() {
        return gender;
    }

    @Override
    public Set getKeywords() {
        return (Set) keywords;
    }

    @Override
    public Location getLocation() {
        return (Location) params;
    }

    @Override
    public NativeAdOptions getNativeAdOptions() {
        // Traced by version: 4 sets custom mute and media aspect ratio, then video options, then
        // the shared settings; 3 sets video options and the shared settings; 2 sets only the
        // shared settings, including the AdChoices placement; any other version skips the
        // AdChoices placement and video options; null options give the builder defaults.
        NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
        AdOptionsConfig options = (AdOptionsConfig) adOptions;
        if (options != null) {
            int version = options.version;
            if (version != 2) {
                if (version != 3) {
                    if (version != 4) {
                        builder.setReturnUrlsForImageAssets(options.returnUrlsForImageAssets);
                        builder.setImageOrientation(options.imageOrientation);
                        builder.setRequestMultipleImages(options.requestMultipleImages);
                        return builder.build();
                    }
                    builder.setRequestCustomMuteThisAd(options.requestCustomMuteThisAd);
                    builder.setMediaAspectRatio(options.mediaAspectRatio);
                }
                zzga videoOptions = options.videoOptions;
                if (videoOptions != null) {
                    builder.setVideoOptions(new VideoOptions(videoOptions));
                }
            }
            builder.setAdChoicesPlacement(options.adChoicesPlacement);
            builder.setReturnUrlsForImageAssets(options.returnUrlsForImageAssets);
            builder.setImageOrientation(options.imageOrientation);
            builder.setRequestMultipleImages(options.requestMultipleImages);
            return builder.build();
        }
        return builder.build();
    }

    @Override
    public com.google.android.gms.ads.nativead.NativeAdOptions getNativeAdRequestOptions() {
        return AdOptionsConfig.toNativeAdOptions((AdOptionsConfig) adOptions);
    }

    @Override
    public boolean isAdMuted() {
        return zzex.zzb().zzi();
    }

    @Override
    public boolean isDesignedForFamilies() {
        return designedForFamilies;
    }

    @Override
    public boolean isTesting() {
        return testing;
    }

    @Override
    public boolean isUnifiedNativeAdRequested() {
        ArrayList adTypes = (ArrayList) connection;
        // The check matches the exact string "6" among the ad types kept by the second
        // constructor.
        return adTypes.contains("6");
    }

    @Override
    public int taggedForChildDirectedTreatment() {
        // Returns the value passed to the constructor, unless readResponse has since overwritten
        // the field with an HTTP status code.
        return responseCode;
    }

    @Override
    public boolean zza() {
        return ((ArrayList<String>) connection).contains("3");
    }

    @Override
    public Map zzb() {
        // Holds only the custom targeting flags parsed from "custom:" entries, with their values
        // stored as Boolean.
        return (HashMap) charset;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and does nothing at run time, and T is inferred as
        // RuntimeException at the call site, so the compiler demands no throws clause; the method
        // never returns, and its return type only lets callers write "throw".
        throw (T) thrown;
    }
}
