/*
 * Static helpers gathered in one class. They cover fixed-point and unsigned big-endian reads from
 * a ByteBuffer, a permission check with its app-op check, and scroll extent, offset and range
 * arithmetic for a list layout. They also cover an iterative equinox/solstice time search seeded
 * from the perturbationTerms polynomial table, a one-time move of the WorkManager database into
 * the no-backup directory, theme-attribute lookups, tooltip setup, and index and range
 * precondition checks. The methods do not call each other except for small internal reuse. The
 * only non-final static fields are the lazily created sharedInstance and the lazily loaded
 * resourceBundle.
 */
package app.core;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.Executor;
import smp.CommonUtils;

public abstract class AstroUtils {
    /**
     * Written once inside getSharedInstance's synchronized block. It is volatile so a thread that
     * sees it non-null on the unlocked first check also sees the fully constructed object.
     */
    public static volatile MapSupportWrapper sharedInstance;
    /**
     * Cache for getStringOrDefault. It is set on the first successful load and stays null if
     * loading throws, so a failed load is retried on the next call.
     */
    public static ResourceBundle resourceBundle;
    /**
     * Indexed [era][row][coefficient] by computeEquinoxTime. Era is 0 for years below 1000 and 1
     * otherwise, and the row is chosen by its startDegrees argument (0..3). Each row's five values
     * are polynomial coefficients, from the constant term up to k^4.
     */
    public static final double[][][] perturbationTerms = {{{1.72113929189E06, 365242.1374, 0.06134, 0.00111, -0.00071},
            {1.72123325401E06, 365241.72562, -0.05323, 0.00907, 0.00025},
            {1.72132570455E06, 365242.49558, -0.11677, -0.00297, 0.00074},
            {1.72141439987E06, 365242.88257, -0.00769, -0.00933, -6e-05}},
            {{2.45162380984E06, 365242.37404, 0.05169, -0.00411, -0.00057},
            {2.45171656767E06, 365241.62603, 0.00325, 0.00888, -0.0003},
            {2.45181021715E06, 365242.01767, -0.11575, 0.00337, 0.00078},
            {2.45190005952E06, 365242.74049, -0.06223, -0.00823, 0.00032}}};
    public static final double[][][] planetaryElements = {{{0.38709927, 0.20563593, 7.00497902, 252.2503235, 77.45779628, 48.33076593},
            {3.7e-07, 1.906e-05, -0.00594749, 149472.67411175, 0.16047689, -0.12534081}},
            {{0.72333566, 0.00677672, 3.39467605, 181.9790995, 131.60246718, 76.67984255},
            {3.9e-06, -4.107e-05, -0.0007889, 58517.81538729, 0.00268329, -0.27769418}},
            {{1.00000261, 0.01671123, -1.531e-05, 100.46457166, 102.93768193, 0.0},
            {5.62e-06, -4.392e-05, -0.01294668, 35999.37244981, 0.32327364, 0.0}},
            {{1.52371034, 0.0933941, 1.84969142, -4.55343205, -23.94362959, 49.55953891},
            {1.847e-05, 7.882e-05, -0.00813131, 19140.30268499, 0.44441088, -0.29257343}},
            {{5.202887, 0.04838624, 1.30439695, 34.39644051, 14.72847983, 100.47390909},
            {-0.00011607, -0.00013253, -0.00183714, 3034.74612775, 0.21252668, 0.20469106}},
            {{9.53667594, 0.05386179, 2.48599187, 49.95424423, 92.59887831, 113.66242448},
            {-0.0012506, -0.00050991, 0.00193609, 1222.49362201, -0.41897216, -0.28867794}},
            {{19.18916464, 0.04725744, 0.77263783, 313.23810451, 170.9542763, 74.01692503},
            {-0.00196176, -4.397e-05, -0.00242939, 428.48202785, 0.40805281, 0.04240589}},
            {{30.06992276, 0.00859048, 1.77004347, -55.12002969, 44.96476227, 131.78422574},
            {0.00026291, 5.105e-05, 0.00035372, 218.45945325, -0.32241464, -0.00508664}},
            {{39.48211675, 0.2488273, 17.14001206, 238.92903833, 224.06891629, 110.30393684},
            {-0.00031596, 5.17e-05, 4.818e-05, 145.20780515, -0.04062942, -0.01183482}}};
    public static final double[][][] planetaryElementRates = {{{0.38709843, 0.20563661, 7.00559432, 252.25166724, 77.45771895, 48.33961819},
            {0.0, 2.123e-05, -0.00590158, 149472.67486623, 0.15940013, -0.12214182}},
            {{0.72332102, 0.00676399, 3.39777545, 181.9797085, 131.76755713, 76.67261496},
            {-2.6e-07, -5.107e-05, 0.00043494, 58517.8156026, 0.05679648, -0.27274174}},
            {{1.00000018, 0.01673163, -0.00054346, 100.46691572, 102.93005885, -5.11260389},
            {-3e-08, -3.661e-05, -0.01337178, 35999.37306329, 0.3179526, -0.24123856}},
            {{1.52371242, 0.09336511, 1.85181869, -4.56813164, -23.91744784, 49.71320984},
            {9.7e-07, 9.149e-05, -0.00724757, 19140.29934243, 0.45223625, -0.26852431}},
            {{5.20248019, 0.0485359, 1.29861416, 34.33479152, 14.27495244, 100.29282654},
            {-2.864e-05, 0.00018026, -0.00322699, 3034.90371757, 0.18199196, 0.13024619}},
            {{9.54149883, 0.05550825, 2.49424102, 50.07571329, 92.86136063, 113.63998702},
            {-3.065e-05, -0.00032044, 0.00451969, 1222.11494724, 0.54179478, -0.25015002}},
            {{19.18797948, 0.0468574, 0.77298127, 314.20276625, 172.43404441, 73.96250215},
            {-0.00020455, -1.55e-05, -0.00180155, 428.49512595, 0.09266985, 0.05739699}},
            {{30.06952752, 0.00895439, 1.7700552, 304.22289287, 46.68158724, 131.78635853},
            {6.447e-05, 8.18e-06, 0.000224, 218.46515314, 0.01009938, -0.00606302}},
            {{39.48686035, 0.24885238, 17.1410426, 238.96535011, 224.09702598, 110.30167986},
            {0.00449751, 6.016e-05, 5.01e-06, 145.18042903, -0.00968827, -0.00809981}}};
    public static final double[][] correctionCoefficients = {{-0.00012452, 0.0606406, -0.35635438, 38.35125},
            {0.00025899, -0.13434469, 0.87320147, 38.35125}, {0.00058331, -0.97731848, 0.17689245, 7.67025},
            {-0.00041348, 0.68346318, -0.10162547, 7.67025}, {-0.01262724, 0.0, 0.0, 0.0}};
    public static final ContextFolder workPool = new ContextFolder(12);
    public static final LruCacheHolder dispatcher = new LruCacheHolder(21);
    public static final ObjectPool executorPool = new ObjectPool(21);

    /**
     * Reads four bytes big-endian as a signed 32-bit integer and divides by 2^30, giving a 2.30
     * fixed-point value: bytes 40 00 00 00 give 1.0, and C0 00 00 00 give -1.0. Advances the
     * buffer by four bytes and throws BufferUnderflowException if fewer remain.
     */
    public static double readFixed30(ByteBuffer buffer) {
        byte[] barray = new byte[4];
        buffer.get(barray);
        // Each byte is masked after shifting because Java bytes are signed; without the masks a
        // byte such as 0xFF would sign-extend over the higher bytes.
        return ((double) (((barray[0] << 24) & -16777216) | ((barray[1] << 16) & 16711680) | ((barray[2] << 8) & 65280) | ((barray[3] << 0) & 255))) / 1.073741824E9d;
    }

    /**
     * Expects the writer to have put an int presence marker before the object. A 0 yields null
     * without consuming more data; any other value lets creator read the object that follows.
     */
    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
    public static int checkOpPermission(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // -1 is the PERMISSION_DENIED result, so any other result goes on to the app-op check.
        if (context.checkPermission(permission, myPid, myUid) != -1) {
            String op = AppOpsManager.permissionToOp(permission);
            // A permission with no associated app op is decided by the permission check alone and
            // returns 0.
            if (op != null) {
                // With no package name, it falls back to the first package registered for this
                // uid; a uid with no packages counts as denied.
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return -1;
                    }
                    packageName = packagesForUid[0];
                }
                int currentUid = android.os.Process.myUid();
                String currentPackage = context.getPackageName();
                int mode;
                // Taken when the context's package name matches packageName; otherwise the
                // proxy-op path below is used.
                if (currentUid == myUid && Objects.equals(currentPackage, packageName)) {
                    // On API 29 and later the op is checked twice: first for the Binder calling
                    // uid with packageName, then, only if that is allowed (mode 0), for this
                    // process's uid with the op package name. A missing AppOpsManager yields mode
                    // 1, which ends as -2.
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
                        int callingUid = Binder.getCallingUid();
                        if (appOps == null) {
                            mode = 1;
                        } else {
                            mode = appOps.checkOpNoThrow(op, callingUid, packageName);
                        }
                        if (mode == 0) {
                            String opPackageName = OpPackageHelper.getOpPackageName(context);
                            mode = appOps != null ? appOps.checkOpNoThrow(op, myUid, opPackageName) : 1;
                        }
                    } else {
                        // Before API 29 the op is noted as a proxy op for packageName rather than
                        // only checked.
                        mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
                    }
                } else {
                    mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
                }
                // Any mode other than 0 (allowed) maps to -2.
                if (mode != 0) {
                    return -2;
                }
            }
            return 0;
        }
        return -1;
    }

    /**
     * Computes a scroll extent from the first and last laid-out views. Without itemsOnly it counts
     * the adapter positions they span, so positions 3 and 7 give 5. With itemsOnly it returns the
     * pixel distance from view1's decorated start to view2's decorated end, capped at the helper's
     * total space. Returns 0 when there are no children, no items or either view is null.
     */
    public static int countVisibleItems(RecyclerState state, OrientationHelper recyclerView, View view1, View view2, ItemLayoutManager layoutManager, boolean itemsOnly) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || view1 == null || view2 == null) {
            return 0;
        }
        if (!itemsOnly) {
            return Math.abs(ItemLayoutManager.getPosition(view1) - ItemLayoutManager.getPosition(view2)) + 1;
        }
        return Math.min(recyclerView.getTotalSpace(), recyclerView.getDecoratedEnd(view2) - recyclerView.getDecoratedStart(view1));
    }

    /**
     * Computes a scroll offset: the number of items before the lower position, or with
     * includeAfter the items after the higher one, clamped at 0. With itemsOnly the count is
     * scaled to pixels by the average decorated size of the visible items, then shifted by how far
     * view1 starts before the padded start edge. Example: 10 items before, positions 10..14
     * spanning 500 px, start padding 0 and view1 starting at -20 give 10 * 100 + 20 = 1020.
     */
    public static int computeItemOffset(RecyclerState state, OrientationHelper recyclerView, View view1, View view2, ItemLayoutManager layoutManager, boolean itemsOnly, boolean includeAfter) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || view1 == null || view2 == null) {
            return 0;
        }
        int min = Math.min(ItemLayoutManager.getPosition(view1), ItemLayoutManager.getPosition(view2));
        int max = Math.max(ItemLayoutManager.getPosition(view1), ItemLayoutManager.getPosition(view2));
        int itemCount;
        if (includeAfter) {
            itemCount = Math.max(0, state.getItemCount() - max - 1);
        } else {
            itemCount = Math.max(0, min);
        }
        if (!itemsOnly) {
            return itemCount;
        }
        return Math.round(itemCount
                * ((float) Math.abs(recyclerView.getDecoratedEnd(view2) - recyclerView.getDecoratedStart(view1)) / (Math.abs(ItemLayoutManager.getPosition(view1) - ItemLayoutManager.getPosition(view2)) + 1))
                + (recyclerView.getStartAfterPadding() - recyclerView.getDecoratedStart(view1)));
    }

    /**
     * Computes a scroll range: the total item count, or with itemsOnly that count times the
     * average visible item size, truncated toward zero. Example: 50 items with positions 0..4
     * spanning 500 px give 50 * 100 = 5000.
     */
    public static int computeItemSpan(RecyclerState state, OrientationHelper recyclerView, View view1, View view2, ItemLayoutManager layoutManager, boolean itemsOnly) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || view1 == null || view2 == null) {
            return 0;
        }
        if (!itemsOnly) {
            return state.getItemCount();
        }
        return (int) (((float) state.getItemCount()) * (((float) (recyclerView.getDecoratedEnd(view2) - recyclerView.getDecoratedStart(view1))) / ((float) (Math.abs(ItemLayoutManager.getPosition(view1) - ItemLayoutManager.getPosition(view2)) + 1))));
    }

    /**
     * Rejects a null unit before converting value from sourceUnit's timeUnit to targetUnit's
     * timeUnit.
     */
    public static final long convertTimeUnit(long value, TimeUnitKind sourceUnit, TimeUnitKind targetUnit) {
        ArgChecks.checkParameterNotNull("sourceUnit", sourceUnit);
        ArgChecks.checkParameterNotNull("targetUnit", targetUnit);
        return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit);
    }

    /**
     * Double-checked lazy creation. The unlocked null test skips the lock once the instance
     * exists, and the second test inside the lock stops two racing threads from each building one.
     */
    public static MapSupportWrapper getSharedInstance() {
        if (sharedInstance == null) {
            synchronized (AstroUtils.class) {
                if (sharedInstance == null) {
                    sharedInstance = new MapSupportWrapper(3, SharedDefaults.create());
                }
            }
        }
        return sharedInstance;
    }

    // Iterates the equinox/solstice estimate until the correction is below one second.
    public static BodyContext computeEquinoxTime(int year, int startDegrees) {
        AdsHelper ephemNow = EphemerisProvider.current();
        // For years below 1000, k is year/1000; otherwise it is measured from 2000, so 2024 gives
        // k = 0.024.
        double k = (year < 1000 ? (double) year : year - 2000) / 1000.0d;
        int era = year < 1000 ? 0 : 1;
        // startDegrees is used only as a row index into perturbationTerms, so it must be 0..3 or
        // the lookup throws ArrayIndexOutOfBoundsException.
        double[] dArr = perturbationTerms[era][startDegrees];
        // Horner evaluation of c0 + c1 k + c2 k^2 + c3 k^3 + c4 k^4, giving the first Julian
        // Ephemeris Day estimate.
        double jde = (((((dArr[4] * k) + dArr[3]) * k + dArr[2]) * k + dArr[1]) * k) + dArr[0];
        double correction;
        do {
            // Days since JD 2451545.0. This is divided by 365250 for EarthTheory's millennia
            // argument and by 36525 for the centuries argument of the nutation angles.
            double daysSinceJ2000 = jde - 2451545.0d;
            SphericalPosition position = EarthTheory.INSTANCE.heliocentricPosition(daysSinceJ2000 / 365250.0d);
            double nutation = CommonUtils.nutationAngles(daysSinceJ2000 / 36525.0d)[0];
            // Aberration in arcseconds, inversely proportional to the returned radius; it is
            // divided by 3600 below to get degrees.
            double aberration = -20.4898d / position.radius;
            // Longitude is folded into [0, 90) and then into [45, 135), so the target 90 sits
            // mid-range and the sine below changes sign there. An apparent longitude a little
            // above 90 gives a negative correction that moves jde earlier; one a little below
            // moves it later.
            double longitude = CommonUtils.modulo(Math.toDegrees(position.longitude), 90.0d);
            if (longitude < 45.0d) {
                longitude += 90.0d;
            }
            // The correction in days is 58 times the sine of the remaining angular distance to 90
            // degrees, after adding nutation, aberration and a fixed small offset.
            correction = Math.sin(Math.toRadians(90.0d - (aberration / 3600.0d + (Math.toDegrees(nutation) + longitude + -2.5091666666666666e-05))))
                    * 58.0d;
            jde = correction + jde;
        } while (Math.abs(24.0d * correction * 60.0d * 60.0d) >= 1.0d);
        // getClass is called only to throw NullPointerException when no current ephemeris provider
        // exists.
        ephemNow.getClass();
        return BodyContext.fromJulianDay(jde, true).normalize();
    }

    /**
     * Looks up str in the bundle and returns str1 on any exception, including a missing bundle or
     * a missing key.
     */
    public static String getStringOrDefault(String str, String str1) {
        try {
            if (resourceBundle == null) {
                resourceBundle = ResourceBundle.getBundle("at.mivania.astro.res.astro");
            }
            return resourceBundle.getString(str);
        } catch (Exception e) {
            return str1;
        }
    }

    /**
     * Runs only if the database file exists in the default database directory. Each suffixed
     * sibling file is moved first and the main file last, because the LinkedHashMap keeps
     * insertion order. A missing source is skipped, an existing target is overwritten with a
     * warning, and a failed rename is only logged, leaving that file in place.
     */
    public static final void migrateWorkDatabase(Context context) {
        ArgChecks.checkParameterNotNull("context", context);
        File databasePath = context.getDatabasePath("androidx.work.workdb");
        ArgChecks.checkExpressionNotNull("getDatabasePath(...)", databasePath);
        if (databasePath.exists()) {
            Logger3.get().debug(WorkDbPathHelper.TAG, "Migrating WorkDatabase to the no-backup directory");
            File databasePath2 = context.getDatabasePath("androidx.work.workdb");
            ArgChecks.checkExpressionNotNull("getDatabasePath(...)", databasePath2);
            File noBackupFilesDir = context.getNoBackupFilesDir();
            ArgChecks.checkExpressionNotNull("getNoBackupFilesDir(...)", noBackupFilesDir);
            String[] suffixes = WorkDbPathHelper.SUFFIXES;
            // Sizes the map for the suffix count, but never below 16.
            int f0 = CollectionSizing.mapCapacity(suffixes.length);
            if (f0 < 16) {
                f0 = 16;
            }
            LinkedHashMap pathMap = new LinkedHashMap(f0);
            for (String suffix : suffixes) {
                pathMap.put(new File(databasePath2.getPath() + suffix), new File(noBackupFilesDir, databasePath2.getName() + suffix));
            }
            Map migrations;
            // With no suffixes, only the main database file is migrated.
            if (pathMap.isEmpty()) {
                migrations = Collections.singletonMap(databasePath2, new File(noBackupFilesDir, databasePath2.getName()));
                ArgChecks.checkExpressionNotNull("singletonMap(...)", migrations);
            } else {
                LinkedHashMap allPaths = new LinkedHashMap(pathMap);
                allPaths.put(databasePath2, new File(noBackupFilesDir, databasePath2.getName()));
                migrations = allPaths;
            }
            for (Map.Entry entry : (Set<Map.Entry>) migrations.entrySet()) {
                File source = (File) entry.getKey();
                File target = (File) entry.getValue();
                if (source.exists()) {
                    if (target.exists()) {
                        Logger3.get().warning(WorkDbPathHelper.TAG, "Over-writing contents of " + target);
                    }
                    String message = source.renameTo(target) ? "Migrated " + source + "to " + target
                            : "Renaming " + source + " to " + target + " failed";
                    Logger3.get().debug(WorkDbPathHelper.TAG, message);
                }
            }
        }
    }

    /**
     * Turns a FailedState marker into a failure built from its cause; any other object, including
     * null, is returned unchanged.
     */
    public static final Object unwrapResult(Object obj) {
        return obj instanceof FailedState ? AngleInfo.createFailure(((FailedState) obj).cause) : obj;
    }

    /**
     * Resolves attribute i against the context theme, following references, and returns null when
     * the theme does not define it.
     */
    public static TypedValue resolveThemeAttribute(Context context, int i) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(i, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    /**
     * Returns the attribute's boolean only when it resolves to type 18
     * (TypedValue.TYPE_INT_BOOLEAN), where any non-zero data means true. An unset attribute or one
     * of another type yields defaultValue.
     */
    public static boolean getThemeBoolean(int attrRes, Context context, boolean defaultValue) {
        TypedValue resolved = resolveThemeAttribute(context, attrRes);
        if (resolved == null || resolved.type != 18) {
            return defaultValue;
        }
        return resolved.data != 0;
    }

    /**
     * Like resolveThemeAttribute, but fails with IllegalArgumentException naming componentName and
     * the attribute's resource name when the theme lacks it.
     */
    public static TypedValue requireThemeAttribute(int attrRes, Context context, String componentName) {
        TypedValue tv = resolveThemeAttribute(context, attrRes);
        if (tv != null) {
            return tv;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{componentName, context.getResources().getResourceName(attrRes)}));
    }

    /**
     * From API 26 the platform tooltip path is used. Below that, a pending tooltip for this view
     * is cancelled first. Empty or null text also hides an active tooltip anchored here and clears
     * long-click and hover handling. Any other text creates a TooltipHandler for the view without
     * keeping a reference here.
     */
    public static void setTooltipText(View view, CharSequence tooltipText) {
        if (Build.VERSION.SDK_INT >= 26) {
            TooltipSetter.setTooltipText(view, tooltipText);
            return;
        }
        TooltipHandler pending = TooltipHandler.pendingHandler;
        if (pending != null && pending.anchor == view) {
            TooltipHandler.setPendingHandler(null);
        }
        if (TextUtils.isEmpty(tooltipText)) {
            TooltipHandler active = TooltipHandler.activeHandler;
            if (active != null && active.anchor == view) {
                active.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener((View.OnHoverListener) null);
            return;
        }
        new TooltipHandler(view, tooltipText);
    }

    /**
     * Lower-cases only the first character, then strips spaces, apostrophes, hyphens and double
     * quotes, so Half-Moon's becomes halfMoons. An empty string throws
     * StringIndexOutOfBoundsException.
     */
    public static String decapitalize(String str) {
        return (str.substring(0, 1).toLowerCase() + str.substring(1)).replaceAll("[ '\\-\"]", "");
    }

    /**
     * Maps 0..12 to the next integer, so 12 gives 13; every other input, including negatives,
     * gives 0.
     */
    public static int nextMonth(int month) {
        switch (month) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            case 9:
                return 10;
            case 10:
                return 11;
            case 11:
                return 12;
            case 12:
                return 13;
            default:
                return 0;
        }
    }

    /**
     * Reads a big-endian int and reinterprets it as unsigned by adding 2^32 when negative: FF FF
     * FF FF reads as -1 and returns 4294967295.
     */
    public static long readUInt32(ByteBuffer buffer) {
        long value = (long) buffer.getInt();
        if (value < 0) {
            value += 4294967296L;
        }
        return value;
    }

    /**
     * Accepts 0 <= index < size. A negative index is reported before size is looked at. A
     * non-negative index with a negative size throws IllegalArgumentException rather than
     * IndexOutOfBoundsException.
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException(OrbitMath.prefixed(size, "negative size: "));
            }
            message = BundleUtil.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
        } else {
            message = BundleUtil.format("%s (%s) must not be negative", "index", Integer.valueOf(index));
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Position check: index may equal size (one past the last element), so index 3 passes for size
     * 3 while 4 throws.
     */
    public static void checkPositionIndex(int i, int i2) {
        if (i < 0 || i > i2) {
            throw new IndexOutOfBoundsException(badPositionMessage(i, i2, "index"));
        }
    }

    /**
     * Requires 0 <= start <= end <= size. The message blames start first, then end, and only when
     * both lie within [0, size] does it report that end is before start.
     */
    public static void checkRangeBounds(int start, int end, int size) {
        String message;
        if (start < 0 || end < start || end > size) {
            if (start < 0 || start > size) {
                message = badPositionMessage(start, size, "start index");
            } else if (end < 0 || end > size) {
                message = badPositionMessage(end, size, "end index");
            } else {
                message = BundleUtil.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Reads the high 32 bits, then the low 32 bits, big-endian. A high word of 0x80000000 or more
     * would shift into the sign bit, so it throws after consuming only the first four bytes.
     */
    public static long readUInt64(ByteBuffer buffer) {
        long hi = readUInt32(buffer) << 32;
        if (hi >= 0) {
            return hi + readUInt32(buffer);
        }
        throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
    }

    /**
     * Builds the message for an out-of-range position: a negative index first, otherwise an index
     * above size. A negative size throws IllegalArgumentException instead of returning.
     */
    public static String badPositionMessage(int index, int size, String desc) {
        if (index < 0) {
            return BundleUtil.format("%s (%s) must not be negative", desc, Integer.valueOf(index));
        } else if (size >= 0) {
            return BundleUtil.format("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        } else {
            throw new IllegalArgumentException(OrbitMath.prefixed(size, "negative size: "));
        }
    }

    /**
     * getClass throws NullPointerException for a null executor. The inline executor is returned as
     * is; any other executor is wrapped together with the task.
     */
    public static Executor wrapExecutor(Executor executor, ListenableTask wrapper) {
        executor.getClass();
        if (executor == InlineExecutor.INSTANCE) {
            return executor;
        }
        return new RejectionForwardingExecutor(executor, wrapper);
    }

    /**
     * Same four-byte signed big-endian read as readFixed30, but divided by 65536 for a 16.16
     * fixed-point value: 00 01 00 00 gives 1.0, and 00 00 80 00 gives 0.5.
     */
    public static double readFixed16(ByteBuffer buffer) {
        byte[] barray = new byte[4];
        buffer.get(barray);
        return ((double) (((barray[0] << 24) & -16777216) | ((barray[1] << 16) & 16711680) | ((barray[2] << 8) & 65280) | ((barray[3] << 0) & 255))) / 65536.0d;
    }

    // True unless the byte is a UTF-8 continuation byte (0x80..0xBF).
    public static boolean isNotContinuationByte(byte b) {
        // Compares the signed byte: 0x80..0xBF are -128..-65, so only they fail, while 0xC3 is -61
        // and passes.
        return b > -65;
    }
}
