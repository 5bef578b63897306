/*
 * Collects static helpers used across the app, plus an abstract base for building preference
 * pages. The static helpers cover argument checks that throw with descriptive messages, and
 * copying parcelables between the nested "map_state" bundles of two saved-state bundles. They also
 * cover fixed-length big-endian encoding of big integers, packing map tile coordinates into one
 * long and unpacking them, trigonometry in degrees, coroutine result and exception handling, and
 * building the rich info text for a star. getParcelableFromMapState and putParcelableInMapState
 * share one layout, in which map values live in a child bundle under "map_state". Subclasses
 * supply buildPreferences and the zoom setters, and the instance methods add grouped preference
 * entries to a given page.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;
import android.view.Display;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.planetarySystem.PlanetarySystemActivity;
import at.mivania.android.planets.gui.settings.SettingsActivity;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import smp.CommonUtils;

public abstract class AppUtils {
    /**
     * Equals 2^29, the range of x and y within a packed tile index; tileX and tileY take their
     * values modulo it, so each coordinate occupies 29 bits.
     */
    public static final int TILE_INDEX_RANGE = 1 << 29;
    public static final TelemetryApi CLIENT_TELEMETRY_API = new TelemetryApi("CLIENT_TELEMETRY");
    public static final TelemetryApi[] TELEMETRY_APIS = {CLIENT_TELEMETRY_API};
    public static final ContextFolder CONVERTER = new ContextFolder(27);
    public static final ObjectPool ELEMENT_HELPER = new ObjectPool(3);
    /** Provides the default executor of the ad client's background work. */
    public static final Provider3 defaultFactory = () -> ExecutorPools.defaultExecutor;

    /**
     * Throws IndexOutOfBoundsException unless 0 <= index < size. A negative index is reported
     * first, even when size is also negative. A negative size with a nonnegative index becomes
     * IllegalArgumentException instead. For example, index 5 with size 5 fails with the "must be
     * less than size" message.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String message;
            if (index < 0) {
                message = BundleUtil.format("%s (%s) must not be negative", "index", index);
            } else if (size < 0) {
                throw new IllegalArgumentException(ConstraintTypes.concatWith(size, "negative size: ", new StringBuilder(String.valueOf(size).length() + 15)));
            } else {
                message = BundleUtil.format("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static void checkNotNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }

    /**
     * Copies the map options, panorama options and camera parcelables from the map_state child of
     * from into the map_state child of to. It also copies the top-level position string and
     * ambient low-bit flag when they are present. Keys absent in from leave to untouched, and a
     * null bundle on either side makes the call do nothing.
     */
    public static void copyMapOptions(Bundle from, Bundle to) {
        Parcelable parcelable;
        if (from != null && to != null) {
            Parcelable parcelable2 = getParcelableFromMapState("MapOptions", from);
            if (parcelable2 != null) {
                putParcelableInMapState(to, "MapOptions", parcelable2);
            }

            parcelable = getParcelableFromMapState("StreetViewPanoramaOptions", from);
            if (parcelable != null) {
                putParcelableInMapState(to, "StreetViewPanoramaOptions", parcelable);
            }

            parcelable = getParcelableFromMapState("camera", from);
            if (parcelable != null) {
                putParcelableInMapState(to, "camera", parcelable);
            }

            if (from.containsKey("position")) {
                to.putString("position", from.getString("position"));
            }

            if (from.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
                to.putBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", from.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false));
            }
        }
    }

    /**
     * Encodes n as exactly intLen big-endian bytes. toByteArray yields a minimal two's-complement
     * form that may carry an extra leading zero sign byte, which is dropped here; shorter forms
     * are left-padded with zeros. Examples: 255 with intLen 2 gives [0x00, 0xFF] unchanged. 255
     * with intLen 1 has length 2 and a zero first byte, so [0xFF] is returned. 1 with intLen 4
     * gives [0, 0, 0, 1]. 65536 with intLen 2 is [1, 0, 0], whose first byte is nonzero, so it is
     * too large.
     */
    public static byte[] integerToFixedLengthBytes(BigInteger n, int intLen) throws GeneralSecurityException {
        if (n.signum() == -1) {
            throw new IllegalArgumentException("integer must be nonnegative");
        } else {
            byte[] ret = n.toByteArray();
            int len = ret.length;
            if (len == intLen) {
                return ret;
            } else if (len > intLen + 1) {
                throw new GeneralSecurityException("integer too large");
            } else if (len == intLen + 1) {
                if (ret[0] != 0) {
                    throw new GeneralSecurityException("integer too large");
                } else {
                    return Arrays.copyOfRange(ret, 1, len);
                }
            } else {
                byte[] retWithLeadingZeroes = new byte[intLen];
                System.arraycopy(ret, 0, retWithLeadingZeroes, intLen - len, len);
                return retWithLeadingZeroes;
            }
        }
    }

    /**
     * Stores parcelable under mapKey inside the map_state child bundle of bundle, creating the
     * child if it is missing. Both bundles get this class's loader so that later unparcelling can
     * resolve the app's parcelable classes.
     */
    public static void putParcelableInMapState(Bundle bundle, String mapKey, Parcelable parcelable) {
        ClassLoader classLoader = AppUtils.class.getClassLoader();
        NullChecks.checkNotNull(classLoader);

        bundle.setClassLoader(classLoader);

        Bundle mapStateBundle = bundle.getBundle("map_state");
        if (mapStateBundle == null) {
            mapStateBundle = new Bundle();
        }

        mapStateBundle.setClassLoader(classLoader);

        mapStateBundle.putParcelable(mapKey, parcelable);
        // Putting the child back is needed when it was freshly created; for an existing child it
        // rewrites the same entry.
        bundle.putBundle("map_state", mapStateBundle);
    }

    /**
     * Reads a preference value through resourceHolder, casts it to String, and appends it to items
     * only when it is neither null nor empty.
     */
    public static void addNonEmptyString(ArrayList items, ResourceHolder resourceHolder) {
        String string = (String) resourceHolder.readPreference();
        if (!TextUtils.isEmpty(string)) {
            items.add(string);
        }

    }

    /**
     * Checks that 0 <= start <= end <= size. The message targets the first broken bound: a start
     * outside [0, size], then an end outside [0, size], otherwise end < start. For example, start
     * 2, end 1, size 5 reports that end index 1 is less than start index 2. Start 0, end 7, size 5
     * reports that the end index is too large.
     */
    public static void checkRangeIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            if (start >= 0 && start <= size) {
                if (end >= 0 && end <= size) {
                    message = BundleUtil.format("end index (%s) must not be less than start index (%s)", end, start);
                } else {
                    message = badPositionIndex(end, size, "end index");
                }
            } else {
                message = badPositionIndex(start, size, "start index");
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Builds the message for an index outside [0, size] without throwing, except that a negative
     * size with a nonnegative index throws IllegalArgumentException.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return BundleUtil.format("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException(ConstraintTypes.concatWith(size, "negative size: ", new StringBuilder(String.valueOf(size).length() + 15)));
        } else {
            return BundleUtil.format("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    /**
     * Appends sections of a star's details to rich in a fixed order: general, observation data,
     * astrometry, physical characteristics, spectral characteristics, then optionally a tappable
     * hint. Each section is a new MultiAdapter that is filled and then applied to rich. Lines
     * whose labels are built as links fall back to the plain title when building the link throws.
     */
    public static void populateInfoSections(EclipseTextBuilder rich, Star body, Activity activity) {
        MultiAdapter info = new MultiAdapter(R.string.general);
        info.appendLabeledText(R.string.name, body.formatName());
        String name = body.designation;
        String english = body.catalog;
        // The system line appears only when the catalog name differs from the designation.
        if (!name.equals(english))
            info.appendLabeledText(R.string.system, NameFormatter.getStringOrDefault(NameFormatter.decapitalize(english), english));
        info.applyForegroundSpan(rich);
        info = new MultiAdapter(R.string.observationData);
        // Right ascension and declination are skipped for the Sun; both are stored in radians and
        // converted to degrees before formatting.
        if (!name.equalsIgnoreCase("Sun")) {
            info.appendLabeledResText(activity, R.string.wikipediaRightAscension, R.string.rightAscension, ConstraintTypes.formatAngle(Math.toDegrees(body.rightAscension), 3, 1));
            info.appendLabeledResText(activity, R.string.wikipediaDeclination, R.string.declination, ConstraintTypes.formatAngle(Math.toDegrees(body.declination), 2, 0));
        }
        String title = activity.getString(R.string.apparentMagnitude);
        Double val = body.apparentMagnitude;
        try {
            info.appendFormattedNumber(MultiAdapter.buildLinkSpannable(R.string.wikipediaApparentMagnitude, activity, title), val, 2, "");
        } catch (Exception e1) {
            info.appendFormattedNumber(title, val, 2, "");
        }
        info.applyForegroundSpan(rich);
        info = new MultiAdapter(R.string.astrometry);
        if (!name.equalsIgnoreCase("Sun")) {
            title = activity.getString(R.string.parallax);
            // Parallax in milliarcseconds equals 1000 divided by the distance in parsecs, and one
            // parsec is 3.26156 light-years, so the constant is 1000 × 3.26156 for a distance in
            // light-years. For 4.24 ly this gives about 769.2 mas.
            val = 3261.56 / body.distance;
            try {
                info.appendFormattedNumber(MultiAdapter.buildLinkSpannable(R.string.wikipediaParallax, activity, title), val, 2, "mas");
            } catch (Exception e) {
                info.appendFormattedNumber(title, val, 2, "mas");
            }
            info.appendNumberText(R.string.distance, body.distance, 2, PlanetsApp.getInstance().getString(R.string.ly));
        }

        title = activity.getString(R.string.absoluteMagnitude);
        val = body.absoluteMagnitude;
        try {
            info.appendFormattedNumber(MultiAdapter.buildLinkSpannable(R.string.wikipediaAbsoluteMagnitude, activity, title), val, 2, "");
        } catch (Exception e) {
            info.appendFormattedNumber(title, val, 2, "");
        }

        info.applyForegroundSpan(rich);
        // Builds the solar-mass unit: the sun symbol and the following variation selector
        // (characters 1 to 3) are subscripted and shrunk to 75%. Flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        SpannableStringBuilder solarMasses = new SpannableStringBuilder("M\u2609\ufe0e");
        solarMasses.setSpan(new SubscriptSpan(), 1, 3, 33);
        solarMasses.setSpan(new RelativeSizeSpan(0.75F), 1, 3, 33);
        SpannableStringBuilder solarRadii = new SpannableStringBuilder("R\u2609\ufe0e");
        solarRadii.setSpan(new SubscriptSpan(), 1, 3, 33);
        solarRadii.setSpan(new RelativeSizeSpan(0.75F), 1, 3, 33);
        info = new MultiAdapter(R.string.physicalCharacteristics);
        // Any exception while adding the mass just leaves that line out; the radius below is
        // handled the same way.
        try {
            final Double mass = body.solarMasses;
            info.appendNumberText(R.string.mass, mass, DialogFactory.formatValue(mass), solarMasses);
        } catch (Exception ignored) {
        }

        try {
            val = body.solarRadii;
            info.appendNumberText(R.string.radius, val, DialogFactory.formatValue(val), solarRadii);
        } catch (Exception ignored) {
        }

        Number temperature = body.getNumber("temperatureInK");
        Number luminosityValue = body.getNumber("luminosity");
        if (luminosityValue != null) {
            // The radius builder variable is reused for the luminosity unit symbol.
            solarRadii = new SpannableStringBuilder("L\u2609\ufe0e");
            solarRadii.setSpan(new SubscriptSpan(), 1, 3, 33);
            solarRadii.setSpan(new RelativeSizeSpan(0.75F), 1, 3, 33);
            // Converts luminosity to solar units by dividing by the Sun's luminosity constant.
            double luminosity = luminosityValue.doubleValue() / Sun.THE_INSTANCE.getConstant("luminosity").doubleValue();
            info.appendNumberText(R.string.luminosity, luminosity, DialogFactory.formatValue(luminosity), solarRadii);
        }

        if (temperature != null) {
            info.appendNumberText(R.string.temperature, temperature, 0, "K");
        }

        // The physical section is added only if at least one of its lines was written, since every
        // line above may be skipped.
        if (((SpannableStringBuilder) info.second).length() >= 1) {
            info.applyForegroundSpan(rich);
        }

        info = new MultiAdapter(R.string.spectralCharacteristics);
        info.appendLabeledResText(activity, R.string.wikipediaSpectralType, R.string.spectralType, body.type);
        info.applyForegroundSpan(rich);
        // The hint to open the planetary system is offered only outside that activity, and only
        // for a star found in the star list. The star's index pos is passed to the click action
        // posted on the UI thread.
        if (!activity.getClass().getName().equals(PlanetarySystemActivity.class.getName())) {
            int pos = BodyLookup.stars.getAll().indexOf(body);
            if (pos >= 0) {
                final String headline = activity.getString(R.string.tapHereToShowX, activity.getString(R.string.planetarySystem));
                final String subline = "";
                DensityDrawable icon = new ScaledIconDrawable(activity, DrawableHelper.getDrawable(activity, R.drawable.exoplanet), 1);
                icon.setSize(48.0f);
                List sections = rich.sections;
                final PlanetHint jSection = new PlanetHint(headline, subline, icon);
                sections.add(jSection.entry);
                activity.runOnUiThread(new HintClickAction(rich, jSection.entry, activity, pos, body));
            }
        }
    }

    /**
     * @param d in degrees
     */
    public static double cosDegrees(double d) {
        return Math.cos(Math.toRadians(d));
    }

    public static SharedPreferences getPreferences(Context context) {
        // Uses the same name as the platform's default shared preferences file, so this returns
        // the app's default preferences.
        String preferencesFileName = context.getPackageName() + "_preferences";
        return context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
    }

    /**
     * From API 34 this delegates to CompatUtils. Below that it reads the parcelable directly and
     * returns it only if it is a ParcelableMarker, otherwise null.
     */
    public static Object getParcelableCompat(String key, Bundle bundle) {
        if (Build.VERSION.SDK_INT >= 34) {
            return CompatUtils.getParcelableCompat(key, bundle);
        } else {
            Parcelable parcelable = bundle.getParcelable(key);
            return ParcelableMarker.class.isInstance(parcelable) ? parcelable : null;
        }
    }

    // Packs zoom into the top bits, followed by x and y in 29 bits each.
    public static long tileIndex(int zoom, int x, int y) {
        // Zoom is limited to 0..29, so it fits in bits 58 to 62 and the sign bit stays clear.
        // throwZoomOutOfRange always throws, so a failing check ends the call.
        if (zoom < 0 || zoom > 29) {
            throwZoomOutOfRange(zoom, zoom, "Zoom");
        }

        // x and y must lie in [0, 2^zoom); at zoom 2 that is 0..3.
        long rowsInZoom = 1 << zoom;
        if (x < 0 || x >= rowsInZoom) {
            throwZoomOutOfRange(zoom, x, "X");
        }

        if (y < 0 || y >= rowsInZoom) {
            throwZoomOutOfRange(zoom, y, "Y");
        }

        // Example: zoom 2, x 3, y 1 gives (2 << 58) + (3 << 29) + 1. From that index, tileX
        // returns 3, tileY returns 1 and tileToPath returns "/2/3/1".
        return ((long) zoom << 58) +
                ((long) x << 29) +
                y;
    }

    /**
     * Shifts out the 29 y bits, then the modulus drops the zoom bits, leaving x.
     */
    public static int tileX(long index) {
        long xy = index >> 29;
        long x = xy % (long) TILE_INDEX_RANGE;
        return (int) x;
    }

    /**
     * The low 29 bits are y; the index is nonnegative for valid input, so % acts like a mask.
     */
    public static int tileY(long index) {
        long y = index % (long) TILE_INDEX_RANGE;
        return (int) y;
    }

    /**
     * Offers exception to every handler in ServiceLoaderHolder.providers, then delivers it to the
     * current thread's uncaught-exception handler. A handler that throws does not stop the loop:
     * its failure goes to the uncaught handler right away. That failure is sent as the original
     * exception when the handler rethrew it, or otherwise wrapped with the original attached as
     * suppressed.
     */
    public static final void handleCoroutineException(Throwable exception, ExecutionContext context) {
        for (ExceptionHandlerService handler : (List<ExceptionHandlerService>) ServiceLoaderHolder.providers) {
            try {
                handler.handleException(exception);
            } catch (Throwable handlerException) {
                Throwable finalException;
                if (exception == handlerException) {
                    finalException = exception;
                } else {
                    finalException = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                    MediaUtil.addSuppressed(finalException, exception);
                }
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, finalException);
            }
        }

        try {
            // Attaches coroutine debug information from context as a suppressed exception; a
            // failure there is ignored so delivery still happens.
            MediaUtil.addSuppressed(exception, new CoroutineDebugInfo(context));
        } catch (Throwable ignored) {
        }
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }

    /**
     * Always throws IllegalArgumentException naming the component, its value and the zoom.
     */
    public static void throwZoomOutOfRange(int zoom, int value, String component) {
        throw new IllegalArgumentException(
                TextJoiner.appendTail(zoom, ")",
                        new StringBuilder("MapTileIndex: ").append(component).append(" (").append(value).append(") is too big (zoom=")));
    }

    /**
     * Formats a packed index as /zoom/x/y, where the zoom is the bits from 58 upward.
     */
    public static String tileToPath(long index) {
        StringBuilder builder = new StringBuilder();
        return builder.append('/')
                .append((int) (index >> 58)).append('/')
                .append(tileX(index)).append('/')
                .append(tileY(index)).toString();
    }

    /**
     * Reads mapKey from the map_state child bundle written by putParcelableInMapState, returning
     * null when no child exists. Class loaders are set first so that custom parcelables can be
     * resolved.
     */
    public static Parcelable getParcelableFromMapState(String mapKey, Bundle bundle) {
        ClassLoader classLoader = AppUtils.class.getClassLoader();
        NullChecks.checkNotNull(classLoader);
        bundle.setClassLoader(classLoader);
        Bundle mapState = bundle.getBundle("map_state");
        if (mapState == null) {
            return null;
        } else {
            mapState.setClassLoader(classLoader);
            return mapState.getParcelable(mapKey);
        }
    }

    /**
     * Rejects a null key or value with a NullPointerException naming the entry; a null key is
     * reported first.
     */
    public static void checkEntry(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            String keyText = key.toString();
            throw new NullPointerException(ConstraintTypes.concatParts(new StringBuilder(keyText.length() + 26), "null value in entry: ", keyText, "=null"));
        }
    }

    /**
     * Returns true only when the default display exists, reports HDR, and lists HDR type 1 among
     * its supported types. A missing service, display or capabilities object gives false.
     */
    public static boolean isHdrSupported(Context context) {
        Display display = null;
        DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        if (dm != null) {
            display = dm.getDisplay(Display.DEFAULT_DISPLAY);
        }

        if (display != null && display.isHdr()) {
            Display.HdrCapabilities capabilities = display.getHdrCapabilities();
            if (capabilities != null) {
                int[] types = capabilities.getSupportedHdrTypes();
                for (int hdrType : types) {
                    if (hdrType == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public abstract Configuration2 buildPreferences();

    public abstract AppUtils setMinZoom(Integer minZoom);

    public abstract AppUtils setMaxZoom(Integer maxZoom);

    /**
     * Returns the two's-complement bytes of n, which must not be negative.
     */
    public static byte[] toUnsignedBytes(BigInteger n)
    {
        if (n.signum() == -1)
            throw new IllegalArgumentException("n must not be negative");

        // toByteArray may prepend a zero sign byte, so 255 gives the two bytes [0x00, 0xFF].
        return n.toByteArray();
    }

    /**
     * @param d in degrees
     */
    public static double sinDegrees(double d) {
        return Math.sin(Math.toRadians(d));
    }

    /**
     * Runs block with receiver and coroutine and turns its outcome into a return value. A
     * suspension marker from the block is returned as is. Otherwise the result, or a caught
     * throwable wrapped as ExceptionalCompletion, is offered to coroutine.tryResume. If completion
     * is still waiting on children, the suspension marker is returned; otherwise the completed
     * state is unboxed and returned, or its cause is thrown.
     */
    public static final Object runCoroutineBlock(CoroutineJob coroutine,
                                                 boolean intercepted,
                                                 CoroutineJob receiver,
                                                 BinaryOperation block) {
        try {
            Object result;
            try {
                // keeps the cancellation type catchable below
                if (false) {
                    throw (CoroutineCancellation) null;
                }
                ByteUtils.enterBlock(2, block);
                result = block.apply(receiver, coroutine);
            } catch (CoroutineCancellation cancellation) {
                Throwable cause;
                coroutine.completeExceptionally(new ExceptionalCompletion(cause = cancellation.cause, false));
                throw cause;
            } catch (Throwable e) {
                result = new ExceptionalCompletion(e, false);
            }

            CoroutineState state = CoroutineState.COROUTINE_SUSPENDED;
            if (result != state) {
                Object completion = coroutine.tryResume(result);
                if (completion != CommonUtils.COMPLETING_WAITING_CHILDREN) {
                    coroutine.finishSuspension();
                    if (completion instanceof ExceptionalCompletion) {
                        // When not intercepted and the failure cause is a RecoveredException owned
                        // by this coroutine, the block's own outcome is surfaced: its cause is
                        // thrown if it failed, otherwise its value is returned.
                        if (!intercepted) {
                            Throwable cause = ((ExceptionalCompletion) completion).cause;
                            if (cause instanceof RecoveredException && ((RecoveredException) cause).owner == coroutine) {
                                if (result instanceof ExceptionalCompletion) {
                                    throw ((ExceptionalCompletion) result).cause;
                                }
                                return result;
                            }
                        }

                        throw ((ExceptionalCompletion) completion).cause;
                    }

                    result = CommonUtils.unboxState(completion);
                    return result;
                }
            }

            return state;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the throwable unchanged, including checked ones, without
            // declaring them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Turns a period code into localized text. The input is lowercased, then a match such as "p3m"
     * or "p1y" selects the month or year string: the singular form for 1, and the count-taking
     * form otherwise. For "P1Y" the result is the one-year string. Units other than m and y, or no
     * match at all, leave result null and cause a NullPointerException.
     */
    public static String formatPeriod(SettingsActivity activity, String period) {
        Pattern p = Pattern.compile("p([0-9])+([ymwd])");
        period = period.toLowerCase(Locale.ENGLISH);
        String result = null;
        Matcher m = p.matcher(period);
        if (m.find()) {
            int numP = Integer.parseInt(m.group(1));
            switch (m.group(2)) {
                case "m":
                    if (numP == 1)
                        result = activity.getString(R.string.oneMonth);
                    else
                        result = activity.getString(R.string.xMonths, numP);
                    break;
                case "y":
                    if (numP == 1)
                        result = activity.getString(R.string.oneYear);
                    else
                        result = activity.getString(R.string.xYears, numP);
            }
        }

        if (result == null)
            throw new NullPointerException();

        return result;
    }

    // 2 raised to v in int arithmetic, by square-and-multiply.
    public static int bitsProduct(int v) {
        // Walks the bits of v read as unsigned, multiplying result by base when a bit is set and
        // squaring base at each step. For v = 5 (binary 101), result becomes 2 with base 4, then
        // base becomes 16, then result becomes 32. The long is cut to its low 32 bits, so v = 31
        // gives Integer.MIN_VALUE and v = 32 gives 0.
        long result = 1;
        long base = 2;
        for (long i = v & 0xffffffffL; i != 0L; i >>>= 1) {
            if ((i & 0x1) != 0)
                result *= base;
            base = base * base;
        }
        return (int) result;
    }

    /**
     * Shifts d by whole turns: 725 becomes 725 - 2 × 360 = 5, and -30 becomes -30 + 1 × 360 = 330.
     */
    public static double normalizeDegrees(double d) {
        if (d >= 360)
            return d - ((int) (d / 360)) * 360;
        else if (d < 0)
            return d + (((int) (-d / 360)) + 1) * 360;
        else
            return d;
    }

    /**
     * Opens the star dialog, passing the star's designation under the "star" argument key and
     * showing it with the tag "StarInfoDlg".
     */
    public static void showStarInfoDialog(HostActivity activity, Star star) {
        final StarPlanetsDialogFragment dialogFragment = new StarPlanetsDialogFragment();
        Bundle b = new Bundle();
        b.putString("star", star.designation);
        dialogFragment.setArguments(b);
        dialogFragment.show(activity.getSupportFragmentManager(), "StarInfoDlg");
    }

    /**
     * Builds a second layout through helper and adds an update-period group whose choice
     * preference, under key "updatePeriod", offers values in minutes. It then links that layout to
     * page through a visibility listener before committing page.
     */
    public void addUpdatePeriodPreference(Context context, AdsHelper helper, Configuration2 page, Integer... values) {
        Configuration2 page2 = helper.createLayout(context, false);

        Configuration2 update = page2.addGroup(R.string.updatePeriod);
        update.addPreference(new ChoicePreference("updatePeriod", update.context, 1, values, 0)).setUnit("min");

        GroupVisibilityListener visibilityListener = new GroupVisibilityListener(page2);
        page.addVisibilityListener(visibilityListener, 1).commit();
    }

    public void addSizePreference(Context context, Configuration2 page, int groupTitle, int help) {
        // Size preference: key "size", 5 decimal places, a percent unit, and an auto-detect switch
        // under "cbAuto".
        addPreference(context, page, groupTitle, R.string.size, "size", 5, "%", R.string.autoDetectSize, "cbAuto", help);
    }

    /**
     * Creates an auto-detect switch under cbKey whose listener is tied to key, and a group for
     * keyTitle configured with decimalPlaces and unit. A help icon is added when help is nonzero.
     * The switch is then inserted under groupTitle between two commits.
     */
    public void addPreference(Context context, Configuration2 page, int groupTitle, int keyTitle, String key, int decimalPlaces, String unit, int autoDetectText, String cbKey, int help) {
        LayerToggleListener l1 = new LayerToggleListener(page, key);
        SwitchPreference cb = new SwitchPreference(cbKey, context, context.getString(autoDetectText), l1);
        Configuration2 g1 = page.addGroup(keyTitle);
        g1.setRangeOption(decimalPlaces, key);
        g1.setUnit(unit);

        if (help != 0) {
            HelpClickListener listener = new HelpClickListener(help, 0, context);
            page.addIcon(R.drawable.help_small, listener);
        }

        page.commit().insertPreference(cb, groupTitle).commit();
    }

    /**
     * The unchecked cast to T is erased, so the throwable is thrown as is; the RuntimeException
     * return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
