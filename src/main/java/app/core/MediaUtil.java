/*
 * Static helpers for media and app code: typed Bundle building, coroutine cancellation and
 * exception routing, distance and speed text in the user's units, AAC config and SEI caption
 * parsing, C-style byte escaping, and a pair of bounds derived from two ephemeris states one step
 * apart. parseAudioSpecificConfig relies on readSamplingFrequency and the two lookup tables.
 * consumeSeiMessages hands caption payloads to consumeCcData. createTable, tableGet, tableSet and
 * removeFromTable together form one compact hash table, so callers must pass the same bucket
 * array, mask and parallel entry arrays to each of them. getAudioManager caches its result in the
 * static audioManager field.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.os.StrictMode;
import android.text.SpannableStringBuilder;
import android.util.Size;
import android.util.SizeF;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Objects;
import smp.CommonUtils;

public abstract class MediaUtil implements MediaSource
{
    /** The device name, as Build.DEVICE reports it. */
    public static final String DEVICE = Build.DEVICE;

    public static final int[] moonImages = new int[] {
            R.drawable.phobos_nasa,
            R.drawable.deimos_nasa
    };

    // Sampling frequencies indexed by the 4-bit sampling frequency index of the AudioSpecificConfig.
    public static final int[] sampleRates = {96000, 88200, 64000, 48000, 44100, 32000, 24000,
            22050, 16000, 12000, 11025, 8000, 7350};
    // Channel counts indexed by the channel configuration; -1 marks configurations without a fixed channel count.
    public static final int[] channelConfigTable = {0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1};

    public static final SelectorCallback selectorCallback = new SelectorCallback(28);
    public static final SelectorFactory selectorFactory = new SelectorFactory(4);

    public static MediaBuilder createEmptyBuilder()
    {
        return new MediaBuilder(null);
    }

    /**
     * Attaches exception as suppressed to throwable unless both are the same object, which
     * Throwable.addSuppressed itself rejects. When sdkInt is known to be below 19, it calls the
     * reflected method from SuppressedMethodHolder and does nothing if that method is null. When
     * sdkInt is null, or 19 and up, it calls addSuppressed directly. Anything thrown, including
     * null-parameter failures and reflection errors, is rethrown unchanged through sneakyThrow.
     */
    public static void addSuppressed(Throwable throwable, Throwable exception)
    {
        try
        {
            ExceptionsH.checkNotNullParameter("<this>", throwable);
            ExceptionsH.checkNotNullParameter("exception", exception);
            if (throwable != exception)
            {
                Integer sdkInt = SdkVersion.sdkInt;
                // Throwable.addSuppressed is only called directly from API 19 on; below that it goes through reflection
                if (sdkInt != null && sdkInt.intValue() < 19)
                {
                    Method addSuppressedMethod = SuppressedMethodHolder.addSuppressedMethod;
                    if (addSuppressedMethod != null)
                    {
                        addSuppressedMethod.invoke(throwable, exception);
                        return;
                    }
                }
                else
                {
                    throwable.addSuppressed(exception);
                }
            }
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a Bundle sized to the entry count and stores each value with the put method picked by
     * its runtime class; a later entry with the same key replaces an earlier one. A null value
     * becomes a null string. The order of checks matters: a String matches CharSequence first and
     * goes to putCharSequence, Parcelable is tested before Serializable, and object arrays are
     * tested before Serializable because every array is Serializable. Unsupported types throw
     * IllegalArgumentException naming the type and key.
     */
    public static final Bundle toBundle(BundleEntry... bundleEntryArr)
    {
            Bundle bundle = new Bundle(bundleEntryArr.length);
            for (BundleEntry bundleEntry : bundleEntryArr)
            {
                String str = (String) bundleEntry.first;
                Object component2 = bundleEntry.second;
                if (component2 == null)
                {
                    bundle.putString(str, null);
                }
                else if (component2 instanceof Boolean)
                {
                    bundle.putBoolean(str, (Boolean) component2);
                }
                else if (component2 instanceof Byte)
                {
                    bundle.putByte(str, ((Number) component2).byteValue());
                }
                else if (component2 instanceof Character)
                {
                    bundle.putChar(str, (Character) component2);
                }
                else if (component2 instanceof Double)
                {
                    bundle.putDouble(str, ((Number) component2).doubleValue());
                }
                else if (component2 instanceof Float)
                {
                    bundle.putFloat(str, ((Number) component2).floatValue());
                }
                else if (component2 instanceof Integer)
                {
                    bundle.putInt(str, ((Number) component2).intValue());
                }
                else if (component2 instanceof Long)
                {
                    bundle.putLong(str, ((Number) component2).longValue());
                }
                else if (component2 instanceof Short)
                {
                    bundle.putShort(str, ((Number) component2).shortValue());
                }
                else if (component2 instanceof Bundle)
                {
                    bundle.putBundle(str, (Bundle) component2);
                }
                else if (component2 instanceof CharSequence)
                {
                    bundle.putCharSequence(str, (CharSequence) component2);
                }
                else if (component2 instanceof Parcelable)
                {
                    bundle.putParcelable(str, (Parcelable) component2);
                }
                else if (component2 instanceof boolean[])
                {
                    bundle.putBooleanArray(str, (boolean[]) component2);
                }
                else if (component2 instanceof byte[])
                {
                    bundle.putByteArray(str, (byte[]) component2);
                }
                else if (component2 instanceof char[])
                {
                    bundle.putCharArray(str, (char[]) component2);
                }
                else if (component2 instanceof double[])
                {
                    bundle.putDoubleArray(str, (double[]) component2);
                }
                else if (component2 instanceof float[])
                {
                    bundle.putFloatArray(str, (float[]) component2);
                }
                else if (component2 instanceof int[])
                {
                    bundle.putIntArray(str, (int[]) component2);
                }
                else if (component2 instanceof long[])
                {
                    bundle.putLongArray(str, (long[]) component2);
                }
                else if (component2 instanceof short[])
                {
                    bundle.putShortArray(str, (short[]) component2);
                }
                else if (component2 instanceof Object[])
                {
                    // The declared element type, not the elements, picks the method: a String[]
                    // goes to putStringArray, but an Object[] holding strings throws, because
                    // Object is not Serializable.
                    Class<?> componentType = component2.getClass().getComponentType();
                    ExceptionsH.checkNotNull(componentType);
                    if (Parcelable.class.isAssignableFrom(componentType))
                    {
                        bundle.putParcelableArray(str, (Parcelable[]) component2);
                    }
                    else if (String.class.isAssignableFrom(componentType))
                    {
                        bundle.putStringArray(str, (String[]) component2);
                    }
                    else if (CharSequence.class.isAssignableFrom(componentType))
                    {
                        bundle.putCharSequenceArray(str, (CharSequence[]) component2);
                    }
                    else
                    {
                        if (!Serializable.class.isAssignableFrom(componentType))
                        {
                            String canonicalName = componentType.getCanonicalName();
                            throw new IllegalArgumentException("Illegal value array type " + canonicalName + " for key \"" + str + "\"");
                        }
                        bundle.putSerializable(str, (Serializable) component2);
                    }
                }
                else if (component2 instanceof Serializable)
                {
                    bundle.putSerializable(str, (Serializable) component2);
                }
                else if (component2 instanceof IBinder)
                {
                    bundle.putBinder(str, (IBinder) component2);
                }
                else if (component2 instanceof Size)
                {
                    bundle.putSize(str, (Size) component2);
                }
                else
                {
                    if (!(component2 instanceof SizeF))
                    {
                        String canonicalName2 = component2.getClass().getCanonicalName();
                        throw new IllegalArgumentException("Illegal value type " + canonicalName2 + " for key \"" + str + "\"");
                    }
                    bundle.putSizeF(str, (SizeF) component2);
                }
            }
            return bundle;
    }

    /**
     * Throws the job's cancellation cause when the context carries a job that is no longer active;
     * with no job, or with an active one, it returns normally.
     */
    public static final void throwIfCancelled(CoroutineContext coroutineContext)
    {
        ScopedJob job = (ScopedJob) coroutineContext.get(Environment.jobKey);
        if (job != null && !job.isActive())
        {
            throw job.getCancellationCause();
        }
    }

    /**
     * Builds the same geometry at the given time and one step later, projects the second
     * propagated state onto the w and u axes, and returns the two parameter values at which the
     * resulting straight-line motion in that plane lies at unit distance from the origin, lower
     * value first.
     */
    public static double[] computeDopplerBounds(BodyContext ephemeris)
    {
        double absoluteDate = ephemeris.getTime().toJulianDay();
        BodyContext ctx = EphemerisProvider.shared().at(absoluteDate, true);

        OrbitalState moonState = new Kepler(new Constants(5), 8, 5.4757015742642024e-05)
                .propagate(absoluteDate - 1.5818693436763253e-07)
                .scale(23454.791062029555);
        OrbitalState earthState = new Kepler(new Constants(4), 8, 5.4757015742642024e-05)
                .propagate(absoluteDate)
                .divide(6378.137);
        OrbitalState laserPos = moonState.subtract(earthState);
        double laserRangeDistance = laserPos.length();
        OrbitalState unitPos = laserPos.divide(laserRangeDistance);

        // The velocity direction is perpendicular to the position and in the local horizontal plane...
        OrbitalState wS = OrbitalState.fromAngles(unitPos.angle + 1.5707963267948966, 0.0, 1.0);

        // The vertical direction is perpendicular to and in the plane of the position and velocity...
        OrbitalState uS = unitPos.cross(wS);

        new RotationMatrix(wS, uS, unitPos);

        // Plane coordinates of the second propagated state; these, the elevation and their
        // counterparts one step later are what feed the returned bounds.
        double xS = earthState.dot(wS);
        double yS = earthState.dot(uS);
        Math.asin(109.3952812249629 / laserRangeDistance);
        Math.asin(108.8502660249629 / laserRangeDistance);
        double elevation = unitPos.elevation;

        double moonLaserOC = ctx.getTime().toJulianDay();
        double moonLaserUt1 = TimeUtil.siderealAngle(ctx, true);
        CommonUtils.modulo(Math.toRadians(0.0) + moonLaserUt1, 6.283185307179586);

        // Nutation terms from the Moon's ascending node and the mean longitudes of Sun and Moon
        double tMuntz = Math.toRadians(125.04452 - moonLaserOC * 1934.136261);
        double meanLongitude = Math.toRadians(moonLaserOC * 36000.7698 + 280.4665);
        double alpha = Util.addSine(Math.toRadians(moonLaserOC * 481267.8813 + 218.3165), 2.0, 0.1,
                Util.addSine(meanLongitude, 2.0, 0.57, Math.cos(tMuntz) * 9.2)) - Math.cos(tMuntz * 2.0) * 0.09;
        double epsilonLunar = MapEvent.meanObliquity(moonLaserOC);
        double moonWE = Math.toRadians(alpha / 3600.0) + epsilonLunar;
        CommonUtils.nutationAngles(moonLaserOC);
        Math.cos(moonWE);

        // Same computation one minute later
        double absoluteDate1 = ctx.shift(60.0, ctx.stepUnit).getTime().toJulianDay();
        BodyContext ctx1 = EphemerisProvider.shared().at(absoluteDate1, true);

        OrbitalState moonState1 = new Kepler(new Constants(5), 8, 5.4757015742642024e-05)
                .propagate(absoluteDate1 - 1.5818693436763253e-07)
                .scale(23454.791062029555);
        OrbitalState earthState1 = new Kepler(new Constants(4), 8, 5.4757015742642024e-05)
                .propagate(absoluteDate1)
                .divide(6378.137);
        OrbitalState laserPos1 = moonState1.subtract(earthState1);
        double laserRangeDistance1 = laserPos1.length();
        OrbitalState unitPos1 = laserPos1.divide(laserRangeDistance1);
        OrbitalState wS1 = OrbitalState.fromAngles(unitPos1.angle + 1.5707963267948966, 0.0, 1.0);
        OrbitalState uS1 = unitPos1.cross(wS1);

        new RotationMatrix(wS1, uS1, unitPos1);

        double xS1 = earthState1.dot(wS1);
        double yS1 = earthState1.dot(uS1);
        Math.asin(109.3952812249629 / laserRangeDistance1);
        Math.asin(108.8502660249629 / laserRangeDistance1);

        double moonLaserOC1 = ctx1.getTime().toJulianDay();
        double moonLaserUt11 = TimeUtil.siderealAngle(ctx1, true);
        CommonUtils.modulo(Math.toRadians(0.0) + moonLaserUt11, 6.283185307179586);

        double tMuntz1 = Math.toRadians(125.04452 - moonLaserOC1 * 1934.136261);
        double meanLongitude1 = Math.toRadians(36000.7698 * moonLaserOC1 + 280.4665);
        double alpha1 = Util.addSine(Math.toRadians(481267.8813 * moonLaserOC1 + 218.3165), 2.0, 0.1,
                Util.addSine(meanLongitude1, 2.0, 0.57, Math.cos(tMuntz1) * 9.2)) - Math.cos(tMuntz1 * 2.0) * 0.09;
        double epsilonLunar1 = MapEvent.meanObliquity(moonLaserOC1);
        double moonWE1 = Math.toRadians(alpha1 / 3600.0) + epsilonLunar1;
        CommonUtils.nutationAngles(moonLaserOC1);
        Math.cos(moonWE1);

        // Differences times 60 give the rates dx and dy. The y position and y rate are both
        // stretched by radiusFactor, which is 1 when cos(elevation) is 0 and about 1.0034 when it
        // is 1.
        double deltaXS = (xS1 - xS) * 60.0;
        double cosElevation = Math.cos(elevation);
        // 0.006694385 is the squared eccentricity of the Earth ellipsoid
        double radiusFactor = 1.0 / Math.sqrt(1.0 - cosElevation * cosElevation * 0.006694385);
        double scaledYS = yS * radiusFactor;
        double deltaYS = radiusFactor * ((yS1 - yS) * 60.0);

        // n is the length of the rate vector; when it is zero, l and k become 0/0 = NaN and the
        // check below throws.
        double deltaYS2 = Math.sqrt(deltaYS * deltaYS + deltaXS * deltaXS);

        // Solving |(x + dx t, y + dy t)| = 1 gives t = k ± sqrt(1 - l²)/n, where k is the time of
        // closest approach and |l| the closest distance. Example: x = 0, y = 0.5, dx = 1, dy = 0
        // gives n = 1, l = 0.5, k = 0, halfWidth ≈ 0.866, so the bounds are about -0.866 and
        // 0.866.
        double l = (deltaXS * scaledYS - xS * deltaYS) / deltaYS2;
        double k = -(scaledYS * deltaYS + xS * deltaXS) / (deltaYS2 * deltaYS2);
        double halfWidth = Math.sqrt(1.0 - l * l) / deltaYS2;

        double ha = k - halfWidth;
        double hb = k + halfWidth;

        // NaN arises when |l| > 1, meaning the motion never reaches unit distance, or when n is
        // zero.
        if (Double.isNaN(ha) || Double.isNaN(hb))
        {
            throw new IllegalArgumentException();
        }
        return new double[]{ha, hb};
    }

    /**
     * Unwraps one level of WrappedException, then passes the throwable to the handler found in the
     * context. With no handler, or when the handler itself throws, it falls back to
     * AppUtils.handleCoroutineException. If the handler throws something other than the original,
     * that failure is wrapped in a RuntimeException carrying the original as suppressed, so
     * neither is lost.
     */
    public static final void handleCoroutineException(Throwable throwable, CoroutineContext coroutineContext)
    {
        if (throwable instanceof WrappedException) {
            throwable = ((WrappedException) throwable).cause;
        }
        try {
            ExceptionHandler exceptionHandler = (ExceptionHandler) coroutineContext.get(Environment.handlerKey);
            if (exceptionHandler != null) {
                exceptionHandler.handle(throwable);
                return;
            }
        } catch (Throwable th) {
            if (throwable != th) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th);
                addSuppressed(runtimeException, throwable);
                throwable = runtimeException;
            }
            AppUtils.handleCoroutineException(throwable, coroutineContext);
            return;
        }
        AppUtils.handleCoroutineException(throwable, coroutineContext);
    }

    /**
     * A Parent2 job takes the handler directly as a child handle. Any other job receives it
     * wrapped in a Handler2 adapter, with the one-shot flag taken from the handler.
     * invokeImmediately is passed through in both cases.
     */
    public static final Handle invokeOnCompletion(ScopedJob Job, boolean invokeImmediately, CompletionHandler handler)
    {
        if (Job instanceof Parent2) {
            return ((Parent2) Job).attachChildHandle(invokeImmediately, handler);
        }
        return Job.invokeOnHandle(handler.isOneShot(), invokeImmediately, new Handler2(1, handler, CompletionHandler.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, 0, 1));
    }

    public static boolean isDocumentCreatorAvailable(HostActivity context)
    {
        try {
            return new Intent("android.intent.action.CREATE_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType("*/*").resolveActivity(context.getPackageManager()) != null;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Takes kilometres and divides by 1.609344 when imperial units apply. Below 999,999,999.9 it
     * formats with the pattern from Geometry.precisionFormat: 2 decimals under 1, 1 decimal under
     * 10, none otherwise, followed by the localized unit. Larger values go to
     * DialogFactory.formatScaled with -3, and the unit is appended after a space. Example: 0.5
     * gets 2 decimals, 5 gets 1 and 50 gets 0.
     */
    public static CharSequence formatDistance(double distance)
    {
        final boolean imperialUnits = isImperialUnits();
        if (imperialUnits)
        {
            distance = distance / 1.609344;
        }
        if (distance < 9.999999999E08)
            return String.format(Geometry.precisionFormat(distance < 1.0 ? Math.max(0, 2) : distance < 10 ? Math.max(0, 1) : 0, "%,.", "f %s"),
                    distance, PlanetsApp.getInstance().getString(imperialUnits ? R.string.mi : R.string.km));
        else
        {
            return new SpannableStringBuilder()
                    .append(DialogFactory.formatScaled(distance, -3))
                    .append(' ')
                    .append(PlanetsApp.getInstance().getString(imperialUnits ? R.string.mi : R.string.km));
        }
    }

    /**
     * Uses the same unit choice as formatDistance but always prints three decimals with grouping
     * in the default locale, then "/s" after the unit. For example, 1.609344 under imperial prints
     * 1.000 with the mi string.
     */
    public static String formatSpeed(double speed)
    {
        final boolean b = isImperialUnits();
        if (b)
        {
            speed = speed / 1.609344;
        }
        return String.format("%,.3f %s/s",
                speed,
                PlanetsApp.getInstance().getString(b ? R.string.mi : R.string.km));
    }

    /**
     * Returns null when there is no loader. Otherwise it tries to record the file path and size
     * for the uri through a BooleanStateFlow holding the loader's context and the uri. A failure
     * there is ignored, and any field not yet assigned keeps its old value. The map is then read
     * from a buffered stream opened by the content resolver, and a FileNotFoundException from
     * opening it reaches the caller.
     */
    public static MapImportNotification loadFromUri(Uri legacy, MapsForgeLoader mapsForgeLoader) throws FileNotFoundException
    {
        if (mapsForgeLoader == null)
            return null;
        final Context activity = mapsForgeLoader.activity;
        try
        {
            final BooleanStateFlow StorageFile = new BooleanStateFlow(29, false);
            StorageFile.value = activity;
            StorageFile.extra = legacy;
            mapsForgeLoader.mapFilePath = StorageFile.getFilePath();
            mapsForgeLoader.mapFileSize = StorageFile.getFileSize();
        }
        catch (Exception ignored)
        {}
        return (MapImportNotification) mapsForgeLoader.loadMapFile(new BufferedInputStream(activity.getContentResolver().openInputStream(legacy)));
    }

    /**
     * Tells whether lengths are shown in the imperial unit system.
     * <p>
     * If the user did not choose a unit system, the region settings decide.
     *
     * @return true if imperial unit system
     * @see UnitSystem
     */
    public static boolean isImperialUnits()
    {
        // An unset value, or a stored name that valueOf rejects, ends up as DEFAULT, which then
        // defers to the locale.
        UnitSystem defaultValue = UnitSystem.DEFAULT;
        BooleanStateFlow preferences = AppPrefs.getFallbackInstance();
        UnitSystem imperialOrMetric;
        try
        {
            imperialOrMetric = UnitSystem.valueOf(((SharedPreferences) preferences.value).getString("unitOfLengthSystem", "DEFAULT"));
        }
        catch (Exception e)
        {
            imperialOrMetric = defaultValue;
        }

        if (imperialOrMetric == defaultValue)
        {
            // The placeholder stays when getISO3Country throws, and that selects metric; only USA
            // and GBR, compared case-insensitively, select imperial.
            String countryCode = "???";
            try
            {
                Locale locale = Locale.getDefault();
                countryCode = locale.getISO3Country();
            }
            catch (Exception e)
            {
            }
            if ("USA".equalsIgnoreCase(countryCode) ||
                    "GBR".equalsIgnoreCase(countryCode))
                imperialOrMetric = UnitSystem.IMPERIAL;
            else
                imperialOrMetric = UnitSystem.METRIC;
        }
        return imperialOrMetric == UnitSystem.IMPERIAL;
    }

    public static AudioManager audioManager;

    public static synchronized AudioManager getAudioManager(Context context)
    {
        context = context.getApplicationContext();
        if (context != null)
        {
            audioManager = null;
        }
        if (audioManager != null)
        {
            return audioManager;
        }
        // On a thread whose looper is not the main looper, the lookup runs on the background
        // executor while this thread blocks in await, still holding the class lock. Afterwards the
        // shared field is read, and requireNonNull throws if it is still null. The main thread and
        // threads without a looper fetch the service directly.
        if (Looper.myLooper() != null && Looper.myLooper() != Looper.getMainLooper())
        {
            BlockingResult result = new BlockingResult();
            MediaUtils.getBackgroundExecutor().execute(new AudioManagerTask(19, context, result));
            result.await();
            Object a = Objects.requireNonNull(audioManager);
            return (AudioManager) a;
        }
        AudioManager systemService = (AudioManager) context.getSystemService("audio");
        audioManager = systemService;
        return Objects.requireNonNull(systemService);
    }

    public static Boolean sharedFlag;

    /**
     * Allocates bucket storage for the compact hash table; buckets must be a power of two from 2
     * to 2^30, otherwise IllegalArgumentException is thrown. Example: 256 gives byte[256], 512
     * gives short[512], 131072 gives int[131072], and 300 is rejected. A new array is all zeros,
     * which removeFromTable reads as an empty bucket.
     */
    public static Object createTable(int buckets)
    {
        if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets)
        {
            int capacity = String.valueOf(buckets).length() + 41;
            String message = Util.concat(buckets, "must be power of 2 between 2^1 and 2^30: ", new StringBuilder(capacity));
            throw new IllegalArgumentException(message);
        }
        // The smallest element type that can hold the bucket indices
        if (buckets <= 256)
        {
            return new byte[buckets];
        }
        if (buckets <= 65536)
        {
            return new short[buckets];
        }
        return new int[buckets];
    }

    /**
     * Runs the supplier with the thread's StrictMode policy extended to allow disk reads and
     * writes. The finally block restores the previous policy even when the supplier throws, so
     * later code on this thread keeps the stricter policy.
     */
    public static Object callAllowingDiskAccess(DiskSupplier supplier)
    {
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        try
        {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads()
                    .permitDiskWrites().build());
            return supplier.get();
        }
        finally
        {
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    /**
     * Renders bytes as a C-style escaped string. Quotes, apostrophes and backslashes get a
     * backslash, bytes 7 to 13 get their letter escapes, and printable ASCII from 32 to 126 is
     * copied as is. Every other byte becomes a backslash followed by three octal digits of its
     * unsigned value.
     */
    public static String escapeBytes(ByteSequence bytes)
    {
        StringBuilder builder = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++)
        {
            byte b = bytes.byteAt(i);
            if (b == 34)
            {
                builder.append("\\\"");
            }
            else if (b == 39)
            {
                builder.append("\\'");
            }
            else if (b == 92)
            {
                builder.append("\\\\");
            }
            else
            {
                switch (b)
                {
                    case 7:
                        builder.append("\\a");
                        break;
                    case 8:
                        builder.append("\\b");
                        break;
                    case 9:
                        builder.append("\\t");
                        break;
                    case 10:
                        builder.append("\\n");
                        break;
                    case 11:
                        builder.append("\\v");
                        break;
                    case 12:
                        builder.append("\\f");
                        break;
                    case 13:
                        builder.append("\\r");
                        break;
                    default:
                        if (b >= 32 && b <= 126)
                        {
                            builder.append((char) b);
                            break;
                        }
                        // Other bytes as a three-digit octal escape
                        builder.append('\\');
                        // Bytes are signed and sign-extend when shifted, but the masks with 3 and
                        // 7 keep just bits 6-7, 3-5 and 0-2 of the byte. Example: 0xC8 (-56,
                        // unsigned 200) gives the digits 3, 1, 0, written as \310.
                        builder.append((char) ((b >>> 6 & 3) + 48));
                        builder.append((char) ((b >>> 3 & 7) + 48));
                        builder.append((char) ((b & 7) + 48));
                        break;
                }
            }
        }
        return builder.toString();
    }

    /**
     * Walks the SEI messages from the current position. For each one it reads the type and size,
     * then jumps to the byte after the payload, however much the payload handling consumed. Only
     * type 4 payloads of at least 8 bytes are inspected, and those passing the caption header test
     * go to consumeCcData. The loop stops once at most one byte is left.
     */
    public static void consumeSeiMessages(long timeUs, PacketBuffer buffer, TrackOutputSink[] outputs)
    {
        while (true)
        {
            if (buffer.bytesLeft() <= 1)
            {
                return;
            }
            // Type and size each add up bytes until a byte below 255 is read, so FF FF 02 gives
            // 512; running out of data partway yields -1.
            int payloadType = 0;
            int value;
            do
            {
                if (buffer.bytesLeft() == 0)
                {
                    payloadType = -1;
                    break;
                }
                value = buffer.readUnsignedByte();
                payloadType += value;
            }
            while (value == 255);
            int payloadSize = 0;
            int sizeValue;
            do
            {
                if (buffer.bytesLeft() == 0)
                {
                    payloadSize = -1;
                    break;
                }
                sizeValue = buffer.readUnsignedByte();
                payloadSize += sizeValue;
            }
            while (sizeValue == 255);
            int nextPayloadPosition = buffer.position + payloadSize;
            // A size of -1, or one larger than what remains, marks the unit as malformed; jumping
            // to the limit then ends the loop at the next check.
            if (payloadSize != -1 && payloadSize <= buffer.bytesLeft())
            {
                if (payloadType == 4 && payloadSize >= 8)
                {
                    // Header fields are read in order: country, provider, a 4-byte identifier only
                    // for provider 49, then user data type; provider 47 has one more byte skipped.
                    // The payload counts as captions only when all of these equal the values
                    // tested below.
                    int countryCode = buffer.readUnsignedByte();
                    int providerCode = buffer.readUnsignedShort();
                    int userIdentifier = providerCode == 49 ? buffer.readInt() : 0;
                    int userDataTypeCode = buffer.readUnsignedByte();
                    if (providerCode == 47)
                    {
                        buffer.skipBytes(1);
                    }
                    boolean isCaption = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3;
                    if (providerCode == 49)
                    {
                        isCaption &= userIdentifier == 1195456820;
                    }
                    if (isCaption)
                    {
                        consumeCcData(timeUs, buffer, outputs);
                    }
                }
            }
            else
            {
                LogUtil.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                nextPayloadPosition = buffer.limit;
            }
            buffer.setPosition(nextPayloadPosition);
        }
    }

    /**
     * Without branching, copies input into the first 10 elements of output when condition is 1 and
     * keeps output when it is 0. A mask of -1 passes input ^ current, and xoring current back
     * yields input; a mask of 0 yields current. condition must be 0 or 1.
     */
    public static void copyConditional(long[] output, long[] input, int condition)
    {
        for (int i = 0; i < 10; i++)
        {
            int current = (int) output[i];
            output[i] = -condition & ((int) input[i] ^ current) ^ current;
        }
    }

    /**
     * Reads a bucket as an unsigned value of the array's width, so byte entries come back as 0 to
     * 255 and short entries as 0 to 65535 through the char cast. This reverses the narrowing done
     * in tableSet.
     */
    public static int tableGet(int index, Object table)
    {
        if (table instanceof byte[])
        {
            return ((byte[]) table)[index] & 0xff;
        }
        if (table instanceof short[])
        {
            return (char) ((short[]) table)[index];
        }
        return ((int[]) table)[index];
    }

    /**
     * Reads the object type, sampling frequency and channel configuration of an AAC
     * AudioSpecificConfig. It returns the sample rate, the channel count and a codecs string built
     * from the first object type read. For types 5 and 29 an extension sampling frequency replaces
     * the rate and the underlying object type is read, with a new channel configuration for type
     * 22. With forceReadToEnd, the remaining header fields are read and checked.
     */
    public static AudioConfig parseAudioSpecificConfig(BitReader reader, boolean forceReadToEnd) throws ParserError
    {
        int audioObjectType = reader.readBits(5);
        // 31 is an escape: six more bits plus 32 follow, so 31 then 000010 gives 34.
        if (audioObjectType == 31)
        {
            audioObjectType = reader.readBits(6) + 32;
        }
        int sampleRate = readSamplingFrequency(reader);
        int channelConfiguration = reader.readBits(4);
        int length = String.valueOf(audioObjectType).length();
        String codecs = Util.concat(audioObjectType, "mp4a.40.", new StringBuilder(length + 8));
        if (audioObjectType == 5 || audioObjectType == 29)
        {
            sampleRate = readSamplingFrequency(reader);
            int extensionType = reader.readBits(5);
            audioObjectType = extensionType == 31 ? reader.readBits(6) + 32 : extensionType;
            if (audioObjectType == 22)
            {
                channelConfiguration = reader.readBits(4);
            }
        }
        if (forceReadToEnd)
        {
            // Only the listed types are accepted when reading to the end; any other throws an
            // unsupported error before more bits are read.
            switch (audioObjectType)
            {
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 7:
                case 17:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    break;
                default:
                    throw ParserError.createUnsupported("Unsupported audio object type: " + audioObjectType);
            }
            // Reads, in order, the frame length flag, a flag that is followed by 14 skipped bits,
            // and the extension flag; a frame length flag of 1 is only logged.
            if (reader.readBit())
            {
                LogUtil.warn("AacUtil", "Unexpected frameLengthFlag = 1");
            }
            if (reader.readBit())
            {
                reader.skipBits(14);
            }
            boolean extensionFlag = reader.readBit();
            // On this path configuration 0 throws. Without forceReadToEnd it maps to 0 channels in
            // the table.
            if (channelConfiguration == 0)
            {
                throw new UnsupportedOperationException();
            }
            if (audioObjectType == 6 || audioObjectType == 20)
            {
                reader.skipBits(3);
            }
            if (extensionFlag)
            {
                if (audioObjectType == 22)
                {
                    reader.skipBits(16);
                }
                if (audioObjectType == 17 || audioObjectType == 19 || audioObjectType == 20 || audioObjectType == 23)
                {
                    reader.skipBits(3);
                }
                reader.skipBits(1);
            }
            switch (audioObjectType)
            {
                case 17:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                {
                    // For these types, a two-bit value of 2 or 3 is rejected as unsupported, while
                    // 0 and 1 pass.
                    int epConfig = reader.readBits(2);
                    if (epConfig == 2 || epConfig == 3)
                    {
                        throw ParserError.createUnsupported("Unsupported epConfig: " + epConfig);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // A 4-bit configuration always falls inside the 16-entry table; entries of -1, such as
        // configuration 8, throw a malformed error.
        int channelCount = channelConfigTable[channelConfiguration];
        if (channelCount == -1)
        {
            throw ParserError.createMalformed(null, null);
        }
        AudioConfig config = new AudioConfig();
        config.sampleRateHz = sampleRate;
        config.channelCount = channelCount;
        config.codecs = codecs;
        return config;
    }

    /**
     * When bit 0x40 of the first byte is set, its low 5 bits count 3-byte items and one byte is
     * skipped. The same count*3 bytes then go to every output as one sample at timeUs. Example:
     * 0x43 gives 3 items and a 9-byte sample. The position is reset to the sample start before
     * each output, so each sees identical bytes. With the bit clear, only the first byte is
     * consumed.
     */
    public static void consumeCcData(long timeUs, PacketBuffer buffer, TrackOutputSink[] outputs)
    {
        int firstByte = buffer.readUnsignedByte();
        if ((firstByte & 0x40) != 0)
        {
            int ccCount = firstByte & 0x1f;
            buffer.skipBytes(1);
            int sampleStart = buffer.position;
            for (TrackOutputSink output : outputs)
            {
                int sampleLength = ccCount * 3;
                buffer.setPosition(sampleStart);
                output.sampleData(sampleLength, buffer);
                // timeUs must differ from this constant; if it does not, checkState fails after
                // sampleData has already run for the current output.
                CommonUtils.checkState(timeUs != -9223372036854775807L);
                output.sampleMetadata(timeUs, 1, sampleLength, 0, null);
            }
        }
    }

    /**
     * Stores entry narrowed to the array's width; values up to 255 in a byte table or 65535 in a
     * short table read back unchanged through tableGet.
     */
    public static void tableSet(int index, int entry, Object table)
    {
        if (table instanceof byte[])
        {
            ((byte[]) table)[index] = (byte) entry;
            return;
        }
        if (table instanceof short[])
        {
            ((short[]) table)[index] = (short) entry;
            return;
        }
        ((int[]) table)[index] = entry;
    }

    /**
     * Reads a 4-bit index into sampleRates, so index 4 gives 44100. Index 15 means an explicit
     * 24-bit rate follows and requires at least 24 bits left; 13 and 14 are rejected as malformed.
     */
    public static int readSamplingFrequency(BitReader reader) throws ParserError
    {
        int frequencyIndex = reader.readBits(4);
        if (frequencyIndex == 15)
        {
            if (reader.bitsLeft() < 24)
            {
                throw ParserError.createMalformed(null, "AAC header insufficient data");
            }
            return reader.readBits(24);
        }
        if (frequencyIndex >= 13)
        {
            throw ParserError.createMalformed(null, "AAC header wrong Sampling Frequency Index");
        }
        return sampleRates[frequencyIndex];
    }

    /**
     * Unlinks the entry for key, and for value too when values is non-null, from its bucket chain,
     * and returns its index or -1. A bucket holds the 1-based index of its chain head, with 0
     * meaning empty. Each entries element keeps the hash bits above mask in its high part and the
     * 1-based next link in its low part. Example: mask 7 and hash 0x2B give bucket 3, and a match
     * needs high bits 0x28.
     */
    public static int removeFromTable(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values)
    {
        int hash = HashUtil.smearedHash(key);
        int tableIndex = hash & mask;
        int next = tableGet(tableIndex, table);
        if (next != 0)
        {
            int hashPrefixMask = ~mask;
            int hashPrefix = hash & hashPrefixMask;
            int lastEntryIndex = -1;
            while (true)
            {
                int entryIndex = next - 1;
                int entry = entries[entryIndex];
                next = entry & mask;
                if ((entry & hashPrefixMask) == hashPrefix && Objects.equals(key, keys[entryIndex])
                        && (values == null || Objects.equals(value, values[entryIndex])))
                {
                    // Removing the head moves its successor link into the bucket. Otherwise the
                    // predecessor keeps its hash bits and takes the removed entry's link. The
                    // removed slot in entries, keys and values is not cleared here.
                    if (lastEntryIndex == -1)
                    {
                        tableSet(tableIndex, next, table);
                        return entryIndex;
                    }
                    entries[lastEntryIndex] = entries[lastEntryIndex] & hashPrefixMask | next & mask;
                    return entryIndex;
                }
                if (next == 0)
                {
                    return -1;
                }
                lastEntryIndex = entryIndex;
            }
        }
        return -1;
    }

    /**
     * Rethrows any Throwable, checked or not, without wrapping, because the cast to T is erased.
     * The RuntimeException return type lets callers write throw sneakyThrow(t), and the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
