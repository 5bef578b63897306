/*
 * Bundles several unrelated helpers behind one numbered style value. Instances carry only an int
 * styleId and answer the TimeProvider, DensityProvider, BodyTag and ZoomProvider methods with
 * fixed values. The static methods do the real work: fromStyleRes reads padding attributes from a
 * styled resource, and estimateDeltaT evaluates a piecewise polynomial over a decimal year, which
 * getDeltaTForCalendar feeds from a Calendar. downloadTile fetches a map tile over HTTP, follows
 * redirects by calling itself, stores the bytes in an optional TileCache and decodes them through
 * the TileSource.
 */
package app.core;

import com.google.android.material.shape.ShapeAppearanceModel;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

public class CalendarItemStyle implements TimeProvider, DensityProvider, BodyTag, ZoomProvider {

  /**
   * Predefined styles with ids 1 through 15. equals is not overridden, so these instances compare
   * by identity, and a new CalendarItemStyle with the same id is a different object.
   */
  public static final CalendarItemStyle STYLE_ONE = new CalendarItemStyle(1);
  public static final CalendarItemStyle STYLE_TWO = new CalendarItemStyle(2);

  public static final CalendarItemStyle STYLE_THREE = new CalendarItemStyle(3);
  public static final CalendarItemStyle STYLE_FOUR = new CalendarItemStyle(4);
  public static final CalendarItemStyle STYLE_FIVE = new CalendarItemStyle(5);
  public static final CalendarItemStyle STYLE_SIX = new CalendarItemStyle(6);
  public static final CalendarItemStyle STYLE_SEVEN = new CalendarItemStyle(7);
  public static final CalendarItemStyle STYLE_EIGHT = new CalendarItemStyle(8);
  public static final CalendarItemStyle STYLE_NINE = new CalendarItemStyle(9);
  public static final CalendarItemStyle STYLE_TEN = new CalendarItemStyle(10);
  public static final CalendarItemStyle STYLE_ELEVEN = new CalendarItemStyle(11);
  public static final CalendarItemStyle STYLE_TWELVE = new CalendarItemStyle(12);
  public static final CalendarItemStyle STYLE_THIRTEEN = new CalendarItemStyle(13);
  public static final CalendarItemStyle STYLE_FOURTEEN = new CalendarItemStyle(14);
  public static final CalendarItemStyle STYLE_FIFTEEN = new CalendarItemStyle(15);

  public static volatile CalendarItemStyle cachedInstance;

  public final int styleId;

    /**
     * Twenty-two values descending in 1-2-5 steps from 10,000,000 down to 1. getZoomScales hands
     * out this array itself, so writing into the returned array changes it for every caller.
     */
    public static final int[] zoomScales = {10000000, 5000000, 2000000, 1000000, 500000, 200000, 100000, 50000, 20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 20, 10, 5, 2, 1};

    public CalendarItemStyle(int styleId) {
    this.styleId = styleId;
  }

  /**
   * Reads four paddings into a Rect and checks that each is non-negative. The returned object has
   * styleId 17 whatever styleResId was passed, so only those checks depend on the resource.
   */
  public static CalendarItemStyle fromStyleRes(final Context context, int styleResId) {
    // A zero id is handed to checkArgument as the failing condition before any attribute is read.
    AtomicHelper.checkArgument(
      "Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0);

    TypedArray a =
      context.obtainStyledAttributes(styleResId, Attrs.calendarItemStyle);

    // Each padding defaults to 0 when unset. Index 0 goes to Rect left, 2 to top, 1 to right and 3
    // to bottom, so the read order here is not the Rect order.
    int startMonthPadding = a.getDimensionPixelOffset(0, 0);
    int topMonthPadding = a.getDimensionPixelOffset(2, 0);
    int endMonthPadding = a.getDimensionPixelOffset(1, 0);
    int bottomMonthPadding = a.getDimensionPixelOffset(3, 0);
    Rect currentMonthPaddingRect =
      new Rect(startMonthPadding, topMonthPadding, endMonthPadding, bottomMonthPadding);

    StyleUtils.getColorStateList(context, a, 4);
    StyleUtils.getColorStateList(context, a, 9);
    StyleUtils.getColorStateList(context, a, 7);
    a.getDimensionPixelSize(8, 0);

    ShapeAppearanceModel.builder(context, a.getResourceId(5, 0), a.getResourceId(6, 0)).build();

    // The TypedArray must not be used after recycle. The padding ints already live in the Rect, so
    // the checks below do not touch the array.
    a.recycle();

    CalendarItemStyle style =
      new CalendarItemStyle(17);
    AtomicHelper.checkNonNegative(currentMonthPaddingRect.left);
    AtomicHelper.checkNonNegative(currentMonthPaddingRect.top);
    AtomicHelper.checkNonNegative(currentMonthPaddingRect.right);
    AtomicHelper.checkNonNegative(currentMonthPaddingRect.bottom);
    return style;
  }
    /**
     * Turns a year and a 1-based month into a mid-month decimal year. It then evaluates the
     * polynomial of the first range, tested from newest to oldest, whose lower bound that year
     * reaches. Each range centres u on its own epoch, and the ranges from 500 back measure u in
     * centuries. For year 2020, month 1: y = 2020 + 0.5/12 ≈ 2020.0417 and u ≈ 5.0417, so the
     * result is 67.62 + 1.8377 + 0.1011 ≈ 69.559.
     */
    public static double estimateDeltaT(int year, int month) {
        double u;
        double y = year + ((month - 0.5) / 12);
        if (y >= 2015) {
            u = (y - 2015);
            return (67.62 + 0.3645 * u
                    + 0.0039755 * u * u);
        }
        if (y >= 2005) {
            return Polynomials.linear(y, 2005.0, 0.293, 64.69);
        }
        if (y >= 1986) {
            u = y - 2000;
            return (63.86 + 0.3345 * u
                    + (-0.060374) * u * u + 0.0017275 * u * u * u
                    + 0.000651814 * u * u * u * u
                    + 0.00002373599 * u * u * u * u * u);
        }
        if (y >= 1961) {
            u = y - 1975;
            return (45.45 + 1.067 * u
                    - u * u / 260 - u * u * u / 718);
        }
        if (y >= 1941) {
            u = y - 1950;
            return (29.07 + 0.407 * u
                    - u * u / 233 + u * u * u / 2547);
        }
        if (y >= 1920) {
            u = y - 1920;
            return (21.20 + 0.84493 * u
                    - 0.076100 * u * u + 0.0020936 * u * u * u);
        }
        if (y >= 1900) {
            u = y - 1900;
            return (-2.79 + 1.494119 * u
                    - 0.0598939 * u * u + 0.0061966 * u * u * u
                    - 0.000197 * u * u * u * u);
        }
        if (y >= 1860) {
            u = y - 1860;
            return (7.62 + 0.5737 * u
                    - 0.251754 * u * u + 0.01680668 * u * u * u
                    - 0.0004473624 * u * u * u * u
                    + u * u * u * u * u / 233174);
        }
        if (y >= 1800) {
            u = y - 1800;
            return (13.72 - 0.332447 * u
                    + 0.0068612 * u * u + 0.0041116 * u * u * u
                    - 0.00037436 * u * u * u * u
                    + 0.0000121272 * u * u * u * u * u
                    - 0.0000001699 * u * u * u * u * u * u
                    + 0.000000000875 * u * u * u * u * u * u * u);
        }
        if (y >= 1700) {
            u = y - 1700;
            return (8.83 + 0.1603 * u
                    - 0.0059285 * u * u + 0.00013336 * u * u * u
                    - u * u * u * u / 1174000);
        }
        if (y >= 1600) {
            u = y - 1600;
            return (120 - 0.9808 * u
                    - 0.01532 * u * u + u * u * u / 7129);
        }
        if (y >= 500) {
            u = (y - 1000) / 100.0;
            return (1574.2 - 556.01 * u
                    + 71.23472 * u * u + 0.319781 * u * u * u
                    - 0.8503463 * u * u * u * u
                    - 0.005050998 * u * u * u * u * u
                    + 0.0083572073 * u * u * u * u * u * u);
        }
        if (y >= -500) {
            u = y / 100.0;
            return (10583.6 - 1014.41 * u
                    + 33.78311 * u * u - 5.952053 * u * u * u
                    - 0.1798452 * u * u * u * u
                    + 0.022174192 * u * u * u * u * u
                    + 0.0090316521 * u * u * u * u * u * u);
        }
        // Any year before -500 falls through to a single parabola in centuries from 1820. At y =
        // 1820 it gives -20, and the result grows with the square of the distance from 1820.
        u = (y - 1820) / 100.0;
        return (-20 + 32 * u * u);
    }

  @Override public long now() {
    return System.currentTimeMillis();
  }

  @Override public boolean isThirdStyle(int value) {
    return value == 3;
  }

  @Override public double getDensity() {
    return 1.0D;
  }

  /**
   * Calendar.MONTH is zero-based, so 1 is added to give the 1-based month that estimateDeltaT
   * expects. Only the year and month reach the estimate.
   */
  public double getDeltaTForCalendar(BodyContext jdi) {
    Calendar cal = jdi.getCalendar();
    int year = cal.get(Calendar.YEAR);
    int month = cal.get(Calendar.MONTH)+1;
    int day = cal.get(Calendar.DAY_OF_MONTH);
    double result = estimateDeltaT(year, month);
    return result;
  }

  public boolean isSpannable(CharSequence charSequence) {
    return charSequence instanceof SpannedText;
  }

  @Override
  public int[] getZoomScales() {
      return zoomScales;
  }


  @Override
  public String toString() {
    // Only id 3 has a custom name. Every other id prints Object's default class name and hash.
    switch (styleId) {
      case 3: {
        return "NoDeclaredBrand";
      }
      default:
          return super.toString();
    }
  }

    /**
     * Returns the decoded tile, or null in these cases: the redirect depth is exceeded, the user
     * agent is rejected, the URL is empty, the response is an error that is not followed, or any
     * exception other than LowMemoryException occurs. A LowMemoryException is wrapped and thrown
     * instead.
     */
    public static Drawable downloadTile(long pMapTileIndex, int pMapTileGeneration, String pTileURLString, TileCache pCache, TileSource pTileSource) {
        ExpiryPolicy tileSource = pTileSource.expiry;
        // Each followed redirect calls back in with generation + 1. Starting from 0, redirects are
        // fetched at generations 1 to 3, and a fourth redirect returns null.
        if (pMapTileGeneration > 3) {
            return null;
        } else {
            // A source's custom agent is used when it supplies one. If that agent is null, or the
            // source uses none, the global default is used.
            String userAgent = tileSource.usesCustomUserAgent() ? AngleInfo.getInstance().getCustomUserAgent() : null;
            if (userAgent == null) {
                userAgent = AngleInfo.getInstance().getUserAgent();
            }

            if (!tileSource.isUserAgentValid(userAgent)) {
                Log.e("OsmDroid", "Please configure a relevant user agent; current value is: " + userAgent);
                return null;
            } else {
                HttpURLConnection c = null;
                ByteArrayInputStream byteInput = null;
                InputStream in = null;
                ByteArrayOutputStream dataStream = null;
                BufferedOutputStream out = null;

                int errors;
                Drawable tileDrawable;
                try {
                    if (AngleInfo.getInstance().isVerbose()) {
                        Log.d("OsmDroid", "Downloading Maptile from url: " + pTileURLString);
                    }

                    if (!TextUtils.isEmpty(pTileURLString)) {
                        c = (HttpURLConnection) new URL(pTileURLString).openConnection();
                        c.setUseCaches(true);
                        c.setRequestProperty("User-Agent", userAgent);
                        // Global headers are set after User-Agent, so a User-Agent entry in this
                        // map replaces the agent chosen above.
                        Iterator it = AngleInfo.getInstance().getHttpHeaders().entrySet().iterator();

                        while(it.hasNext()) {
                            Map.Entry<String, String> entry = (Map.Entry)it.next();
                            c.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
                        }

                        c.connect();
                        // Only 200 counts as success. 301, 302, 307 and 308 are followed when
                        // redirects are enabled, and any other code logs, closes the error stream
                        // and yields null.
                        if (c.getResponseCode() != 200) {
                            int responseCode = c.getResponseCode();
                            if (responseCode != 301 && responseCode != 302 && responseCode != 307 && responseCode != 308 || !AngleInfo.getInstance().isFollowRedirects()) {
                                Log.w("OsmDroid", "Problem downloading MapTile: " + AppUtils.tileToPath(pMapTileIndex) + " HTTP response: " + c.getResponseMessage());
                                if (AngleInfo.getInstance().debug) {
                                    Log.d("OsmDroid", pTileURLString);
                                }

                                errors = Constants.errorCount;
                                InputStream errorStream = c.getErrorStream();
                                Utils.closeQuietly(errorStream);
                                tileDrawable = null;
                                return tileDrawable;
                            } else {
                                String location = c.getHeaderField("Location");
                                // A redirect without a Location header skips this branch, and the
                                // redirect response's body is then read below as the tile.
                                if (location != null) {
                                    // A Location starting with / is made absolute from the
                                    // original scheme, host and port. With no explicit port, an
                                    // http URL gets 80 and anything else 443. So an https tile
                                    // redirected to /p becomes https, the same host, :443 and /p.
                                    if (location.startsWith("/")) {
                                        URL url = new URL(pTileURLString);
                                        int port = url.getPort();
                                        boolean ssl = pTileURLString.toLowerCase().startsWith("https://");
                                        if (port == -1) {
                                            if (pTileURLString.toLowerCase().startsWith("http://")) {
                                                port = 80;
                                            } else {
                                                port = 443;
                                            }
                                        }

                                        location = (ssl ? "https://" : "http://") + url.getHost() + ":" + port + location;
                                    }

                                    Log.i("OsmDroid", "Http redirect for MapTile: " + AppUtils.tileToPath(pMapTileIndex) + " HTTP response: " + c.getResponseMessage() + " to url " + location);
                                    tileDrawable = downloadTile(pMapTileIndex, pMapTileGeneration + 1, location, pCache, pTileSource);
                                    return tileDrawable;
                                }
                            }
                        }

                        String contentType = c.getHeaderField("Content-Type");
                        if (AngleInfo.getInstance().debug) {
                            Log.d("OsmDroid", pTileURLString + " success, mime is " + contentType);
                        }

                        // A non-image MIME type only logs a warning; the body is still read,
                        // cached and decoded.
                        if (contentType != null && !contentType.toLowerCase().contains("image")) {
                            Log.w("OsmDroid", pTileURLString + " success, however the mime type does not appear to be an image " + contentType);
                        }

                        in = c.getInputStream();
                        dataStream = new ByteArrayOutputStream();
                        out = new BufferedOutputStream(dataStream, 8192);
                        // The start time is taken before the body is read. It is passed with the
                        // connection to compute the expiry that is stored alongside the cached
                        // tile.
                        long startTime = System.currentTimeMillis();
                        tileSource.getClass();
                        long expires = ExpiryPolicy.computeExpirationTime(c, startTime);
                        byte[] b = new byte[8192];

                        while (true) {
                            int count;
                            // Bytes are copied into memory in 8192-byte chunks. At end of stream
                            // the buffered stream is flushed first; otherwise bytes it still holds
                            // would be missing from toByteArray.
                            if ((count = in.read(b)) == -1) {
                                out.flush();
                                byte[] data = dataStream.toByteArray();
                                byteInput = new ByteArrayInputStream(data);
                                if (pCache != null) {
                                    pCache.putTile(pTileSource, pMapTileIndex, byteInput, expires);
                                    // putTile reads byteInput to its end, so the stream is rewound
                                    // before decoding. Without the reset, getDrawable would get an
                                    // exhausted stream.
                                    byteInput.reset();
                                }

                                tileDrawable = pTileSource.getDrawable(byteInput);
                                return tileDrawable;
                            }

                            out.write(b, 0, count);
                        }
                    }

                    tileDrawable = null;
                    return tileDrawable;
                } catch (UnknownHostException e) {
                    Log.w("OsmDroid", "UnknownHostException downloading MapTile: " + AppUtils.tileToPath(pMapTileIndex) + " : " + e);
                    errors = Constants.errorCount;
                    return null;
                } catch (LowMemoryException e) {
                    errors = Constants.errorCount;
                    Log.w("OsmDroid", "LowMemoryException downloading MapTile: " + AppUtils.tileToPath(pMapTileIndex) + " : " + e);
                    throw rethrow(new DownloadException(e));
                } catch (FileNotFoundException e) {
                    errors = Constants.errorCount;
                    Log.w("OsmDroid", "Tile not found: " + AppUtils.tileToPath(pMapTileIndex) + " : " + e);
                    return null;
                } catch (IOException e) {
                    errors = Constants.errorCount;
                    Log.w("OsmDroid", "IOException downloading MapTile: " + AppUtils.tileToPath(pMapTileIndex) + " : " + e);
                    return null;
                } catch (Throwable e) {
                    errors = Constants.errorCount;
                    Log.e("OsmDroid", "Error downloading MapTile: " + AppUtils.tileToPath(pMapTileIndex), e);
                    return null;
                } finally {
                    // Any of these may still be null, depending on where the method stopped.
                    // Errors from disconnect are swallowed so that cleanup never replaces the
                    // method's result or exception.
                    Utils.closeQuietly(in);
                    Utils.closeQuietly(out);
                    Utils.closeQuietly(byteInput);
                    Utils.closeQuietly(dataStream);
                    if (c != null) {
                        try {
                            c.disconnect();
                        } catch (Exception ex) {
                        }
                    }

                }
            }
        }
    }

    // Lets a checked exception escape without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
