package smp;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.util.client.zzo;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class ErrorUtil {

    public static final LruCacheHolder sharedCacheFactory = new LruCacheHolder(12);
    public static final ObjectPool sharedLoader = new ObjectPool(13);
    /**
     * D65 reference white in XYZ, scaled so that Y is 100.
     */
    public static final float[] d65WhitePoint = {95.047F, 100.0F, 108.883F};
    public static final float[][] cat02Forward = {{0.401288F, 0.650173F, -0.051461F}, {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}};
    /**
     * The inverse of cat02Forward. Changing one matrix without the other breaks round trips.
     */
    public static final float[][] cat02Inverse = {{1.8620678F, -1.0112547F, 0.14918678F},
            {0.38752654F, 0.62144744F, -0.00897398F}, {-0.0158415F, -0.03412294F, 1.0499644F}};
    public static UiModeManager uiModeManager;

    public static final byte[] lookupBytesA = { 0, 0, 0, 0, 16, 0, -128, 0, 0, -86, 0,  56, -101, 113};
    public static final byte[] lookupBytesB = {0, 0, 33, 7, -45, 17, -122, 68, -56, -63, -54, 0, 0, 0};
    /**
     * The middle row holds the Rec. 709 luminance weights, so it gives Y from linear sRGB.
     */
    public static final float[][] srgbToXyz = {{0.41233894F, 0.35762063F, 0.18051042F}, {0.2126F, 0.7152F, 0.0722F},
            {0.01932141F, 0.11916382F, 0.9503448F}};

    /**
     * 문자열 뒤에 이미지를 붙인 텍스트
     */
    public static CharSequence buildDrawableText(String text, Drawable drawable) {
        if (drawable != null) {
            int len = text.length();
            // Two spaces are appended. The image replaces the second one, so a single space
            // separates it from the text. For example, "abc" puts the image at 4 to 5.
            SpannableStringBuilder sb = new SpannableStringBuilder(text + "  ");
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            sb.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), len + 1, len + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The height span covers only the original text, not the spaces.
            sb.setSpan(new ImageHeightSpan(drawable.getIntrinsicHeight()), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        }
        return text;
    }

    public static String formatDegrees(double deg, char posChar, char negChar) {

        boolean isNegative = (deg < 0);

        // The sign is dropped here and shown only by the suffix character. For example, -12.5 with
        // 'N' and 'S' gives 12°S 30' 00".
        if (isNegative) {
            deg = -deg;
        }

        // Rounding to whole arc-seconds happens before the split, so a value just under a boundary
        // carries into the minutes and degrees. For example, 10.99999 gives 39600 seconds, shown
        // as 11°00'00".
        int val = (int) Math.round(deg * 3600.0);

        int degrees = val / 3600;
        int remainder = val % 3600;
        int minutes = remainder / 60;
        int seconds = remainder % 60;

        char suffix = (isNegative) ? negChar : posChar;
        return String.format("%d°%c %02d' %02d\"", degrees, suffix, minutes, seconds);
    }

    public static final String safeToString(Continuation obj) {
        // Objects of type CustomToString use their own toString() directly, without the identity
        // suffix.
        if (obj instanceof CustomToString) {
            return ((CustomToString)obj).toString();
        }
        Object str;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(obj);
            sb.append('@');
            sb.append(identityHexString(obj));
            str = sb.toString();
        } catch (Throwable th) {
            str = AngleInfo.createFailure(th);
        }
        // When building the text failed, the fallback uses the class name and never calls the
        // object's own toString() again.
        if (NullChecks.exceptionOrNull(str) != null) {
            str = obj.getClass().getName() + '@' + identityHexString(obj);
        }
        return (String) str;
    }

    public static final String identityHexString(Object obj) {
        // The identity hash ignores any overridden hashCode(), so equal objects still print
        // differently.
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public static final void throwSqlError(int code, String message) {
        StringBuilder sb = new StringBuilder();
        sb.append("Error code: " + code);
        // A null message leaves only the code in the text.
        if (message != null) {
            sb.append(", message: " + message);
        }
        throw new SQLException(sb.toString());
    }

    public static final void checkParallelism(int parallelism) {
        // Zero is rejected as well as negative values.
        if (parallelism < 1) {
            throw new IllegalArgumentException(
                    OrbitMath.concatInt(parallelism, "Expected positive parallelism level, but got ").toString());
        }
    }

    public abstract boolean isActive();

    public abstract View inflateView(int viewId);

    public static float whiteLuminance() {
        // This is Y on the 0 to 100 scale for L* = 50: (66 / 116)^3 * 100, about 18.42.
        return (float) Math.pow((50.0F + 16.0) / 116.0, 3.0) * 100.0F;
    }

    // L* 값을 회색 ARGB 색으로 변환
    public static int lStarToColor(float lStar) {
        // Values below 1 clamp to black and values above 99 clamp to white, so the formula only
        // sees 1 to 99.
        if (lStar < 1.0F) {
            return 0xFF000000;
        }
        if (lStar > 99.0F) {
            return 0xFFFFFFFF;
        }

        float fy = (lStar + 16.0F) / 116.0F;
        // Example: L* = 50 gives fy = 0.5690 and Y = 18.42. L* = 5 takes the linear branch and
        // gives Y = 0.554 before scaling.
        float yFinal = lStar > 8.0F ? fy * fy * fy : lStar / 903.2963F;
        float cube = fy * fy * fy;
        // The CIE threshold 216/24389 and the slope 24389/27 pick the linear branch for very dark
        // values. x and z use the same f, so the result is neutral against the D65 white.
        boolean cubeAboveEpsilon = cube > 0.008856452F;
        float xFinal = cubeAboveEpsilon ? cube : (fy * 116.0F - 16.0F) / 903.2963F;
        float zFinal = cubeAboveEpsilon ? cube : (fy * 116.0F - 16.0F) / 903.2963F;

        int argbColor = ColorConverter.argbFromXyz(xFinal * d65WhitePoint[0],
                yFinal * d65WhitePoint[1], zFinal * d65WhitePoint[2]);
        return argbColor;
    }

    public static float srgbToLinear(int colorValue) {
        float normalizedChannel = colorValue / 255.0f;
        float correctedChannel = (normalizedChannel <= 0.04045f)
                ? (normalizedChannel / 12.92f)
                : (float) Math.pow((normalizedChannel + 0.055f) / 1.055f, 2.4f);
        // The result is on a 0 to 100 scale. For example, 255 gives 100, 10 gives about 0.30, and
        // 128 gives about 21.6.
        return correctedChannel * 100.0f;
    }

    public static void checkHashAlgorithm(HashAlgorithm hash) throws GeneralSecurityException {
        int ordinal = hash.ordinal();
        if (ordinal != 2 && ordinal != 3 && ordinal != 4) {
            // Acceptance goes by enum position, not name: only ordinals 2, 3 and 4 pass, so
            // reordering or inserting HashAlgorithm constants changes which hashes are allowed.
            throw new GeneralSecurityException(
                    "Unsupported hash: " + hash.name());
        }
    }

    // 토성 현상 시각 보정값 (일 단위)
    public static double saturnConjunctionOffset(double d, double e) {
        // d is Julian centuries and e is the mean anomaly in radians, as computeTime passes them.
        // The four extra angles are built in degrees and converted, and the result is in days.
        double delmoo = Math.toRadians(40.76 * d + 82.74);
        double delphi = Math.toRadians(1181.36 * d + 29.86);
        double deltau = Math.toRadians(590.68 * d + 14.13);
        double delzetta = Math.toRadians(1262.87 * d + 220.02);

        double d0006 = 0.0006 * d;
        double sin = Math.sin(e);
        double d0002 = d * 0.0002;
        double sum = Geometry.addLinearDown(d0002, d, 0.0411 * d + -8.5885, sin, 0.00023 * d * d + (0.0172 - d0006));
        sum = OrbitMath.addQuadraticDown(d, 0.00011, d, 0.0352 * d + -1.147, Math.cos(e), sum);
        double e2 = 2.0 * e;
        sum = OrbitMath.addQuadraticDown(d, 1e-05, d, 0.3331 - 0.0034 * d, Math.sin(e2), sum);
        sum = OrbitMath.addQuadraticUp(d, 2e-05, d, 0.1145 - 0.0045 * d, Math.cos(e2), sum);
        double e3 = 3.0 * e;
        sum = (d0002 + -0.0169) * Math.sin(e3) + sum;
        sum = Geometry.addLinearDown(d, 0.0004, -0.0109, Math.cos(e3), sum);
        sum = OrbitMath.addQuadraticUp(d, 0.00018, d, d * -0.0337, Math.sin(delmoo), sum);
        sum = OrbitMath.addQuadraticUp(d, 0.00068, d, 0.0044 * d + -0.851, Math.cos(delmoo), sum);
        sum = OrbitMath.addQuadraticUp(d, 4e-05, d, d * -0.0064, Math.sin(delphi), sum);
        sum = OrbitMath.addQuadraticDown(d, 8e-05, d, 0.2397 - 0.0012 * d, Math.cos(delphi), sum);
        sum = -0.001 * d * Math.sin(deltau) + sum;
        sum = (d0006 + 0.1245) * Math.cos(deltau) + sum;
        sum = OrbitMath.addQuadraticDown(d, 3e-05, d, d * 0.0024, Math.sin(delzetta), sum);
        return OrbitMath.addQuadraticDown(d, 6e-05, d, 0.0477 - 0.0005 * d, Math.cos(delzetta), sum);
    }

    /**
     * Indexed as [row from getCoefficients][event ordinal % 2][field]. The fields are epoch Julian
     * day, period in days, base angle in degrees and angle step in degrees per cycle, matching how
     * computeTime reads data[0] to data[3].
     */
    public static final double[][][] orbitalTerms = {
        {   {2451612.023, 115.8774771, 63.5867, 114.2088742}, {2451554.084, 115.8774771, 6.4822, 114.2088742}   }, // 수성
        {   {2451996.706, 583.921361, 82.7311, 215.513058},   {2451704.746, 583.921361, 154.9745, 215.513058}    }, // 금성
        {   {2452097.382, 779.936104, 181.9573, 48.705244},   {2451707.414, 779.936104, 157.6047, 48.705244}     }, // 화성
        {   {2451870.628, 398.884046, 318.4681, 33.140229},   {2451671.186, 398.884046, 121.898, 33.140229}      }, // 목성
        {   {2451870.170, 378.091904, 318.0172, 12.647487},   {2451681.124, 378.091904, 131.6934, 12.647487}     }, // 토성
        {   {2451764.317, 369.656035, 213.6884, 4.333093},    {2451579.489, 369.656035, 31.5219, 4.333093}       }, // 천왕성
        {   {2451753.122, 367.486703, 202.6544, 2.194998},    {2451569.379, 367.486703, 21.5569, 2.194998}      }  // 해왕성
    };

    // 계산된 행성 현상 시각을 BodyContext 객체로 반환
    public static BodyContext computeTime(Planet planet, BodyContext currentCtx, int targetTimeMode) {
        // Any exception, such as a missing provider, yields null. So does a planet or event with
        // no branch below, since break falls through to the final return.
        try {
            BodyContext bc = currentCtx.normalized();

            // 행성과 현상 종류에 해당하는 천문 데이터(기준 시각, 주기, 기준 각, 각 변화율)를 가져옴
            double[] data = getCoefficients(planet, targetTimeMode);
            // 현재 시각 이후 첫 번째 주기 번호
            int num = (int) Math.round(Math.ceil(((365.2425 * getDecimalYear(bc) + 1721060.0) - data[0]) / data[1]));

            // 해당 주기의 평균 시각(율리우스일)
            double k = (num * data[1]) + data[0];
            // 해당 주기의 평균 근점 이각(라디안)
            double RLm = Math.toRadians((num * data[3]) + data[2]);
            // J2000.0 기준 율리우스 세기
            double JC = (k - 2451545.0) / 36525.0;

            // 행성별 보정식을 적용
            switch (planet.ordinal()) {
                // Ordinals 0 and 1 only handle event ordinals 0 and 1, and ordinals 3 to 7 only
                // handle 2 and 3. Every other pair breaks out and returns null.
                case 0: {
                    int event = DefaultValues.ordinalOf(targetTimeMode);
                    if (event == 0) {
                        PlatformHelper provider = EphemerisProvider.getInstance();
                        double sum = OrbitMath.addQuadraticUp(JC, 3e-05, JC, 0.0074 * JC + -6.2008, Math.sin(RLm),
                                JC * 0.0002 + 0.0545);
                        double cos = Math.cos(RLm);
                        double quad = 1e-05 * JC * JC;
                        double m2 = 2.0 * RLm;
                        sum = (0.4737 - 0.0052 * JC - quad) * Math.sin(m2) + ((-3.275 - 0.0197 * JC + quad) * cos + sum);
                        sum = OrbitMath.addQuadraticDown(JC, 2e-05, JC, 0.0033 * JC + 0.8111, Math.cos(m2), sum);
                        double m3 = 3.0 * RLm;
                        sum = Geometry.addLinearDown(JC, 0.0018, 0.0037, Math.sin(m3), sum);
                        sum = (quad + -0.1768) * Math.cos(m3) + sum;
                        double m4 = 4.0 * RLm;
                        sum = OrbitMath.addLinearDown(JC, 0.0004, -0.0211, Math.sin(m4), sum);
                        sum = OrbitMath.addLinearDown(JC, 0.0003, 0.0326, Math.cos(m4), sum);
                        double m5 = RLm * 5.0;
                        double sin5 = Math.sin(m5);
                        double lin = JC * 0.0001;
                        sum = (lin + -0.004) * Math.cos(m5) + ((lin + 0.0083) * sin5 + sum) + k;
                        // getClass() throws NullPointerException when getInstance() returned null,
                        // and the catch above turns that into a null result.
                        provider.getClass();
                        return BodyContext.fromJulianDay(sum, false);
                    }
                    if (event == 1) {
                        PlatformHelper provider = EphemerisProvider.getInstance();
                        double lin = JC * 0.0002;
                        double sin = Math.sin(RLm);
                        double quad3 = JC * 3e-05 * JC;
                        double sum = OrbitMath.addOffsetDown(7.3894 - 0.01 * JC, quad3, sin, -0.0548 - lin);
                        double cos = Math.cos(RLm);
                        double quad1 = JC * 1e-05 * JC;
                        sum = OrbitMath.addOffsetDown(0.0197 * JC + 3.22, quad1, cos, sum);
                        double m2 = 2.0 * RLm;
                        sum = (0.8383 - 0.0064 * JC - quad1) * Math.sin(m2) + sum;
                        sum = (0.0039 * JC + 0.9666 - quad3) * Math.cos(m2) + sum;
                        double m3 = 3.0 * RLm;
                        sum = OrbitMath.addLinearDown(JC, 0.0026, 0.077, Math.sin(m3), sum);
                        sum = OrbitMath.addQuadraticDown(JC, 2e-05, JC, lin + 0.2758, Math.cos(m3), sum);
                        double m4 = 4.0 * RLm;
                        sum = OrbitMath.addLinearDown(JC, 0.0008, -0.0128, Math.sin(m4), sum);
                        sum = (0.0734 - JC * 0.0004 - quad1) * Math.cos(m4) + sum;
                        double m5 = RLm * 5.0;
                        sum = OrbitMath.addOffsetDown(-0.0122, lin, Math.sin(m5), sum);
                        sum = (0.0173 - lin) * Math.cos(m5) + sum + k;
                        provider.getClass();
                        return BodyContext.fromJulianDay(sum, false);
                    }
                    break;
                }
                case 1: {
                    int event = DefaultValues.ordinalOf(targetTimeMode);
                    if (event == 0) {
                        PlatformHelper provider = EphemerisProvider.getInstance();
                        double lin = JC * 0.0002;
                        double quad = JC * 1e-05 * JC;
                        double sum = (2.0009 - 0.0033 * JC - quad) * Math.sin(RLm) + (-0.0096 + lin - quad);
                        sum = (0.598 - JC * 0.0104 + quad) * Math.cos(RLm) + sum;
                        double m2 = 2.0 * RLm;
                        sum = OrbitMath.addQuadraticDown(JC, 3e-05, JC, 0.0967 - 0.0018 * JC, Math.sin(m2), sum);
                        sum = OrbitMath.addQuadraticDown(JC, 2e-05, JC, 0.0009 * JC + 0.0913, Math.cos(m2), sum);
                        double m3 = RLm * 3.0;
                        sum = OrbitMath.addOffsetDown(0.0046, lin, Math.sin(m3), sum);
                        sum = (JC * 0.0001 + 0.0079) * Math.cos(m3) + sum + k;
                        provider.getClass();
                        return BodyContext.fromJulianDay(sum, false);
                    }
                    if (event == 1) {
                        PlatformHelper provider = EphemerisProvider.getInstance();
                        double quad1 = JC * 1e-05 * JC;
                        double sin = Math.sin(RLm);
                        double quad3 = JC * 3e-05 * JC;
                        double sum = OrbitMath.addOffsetDown(4.1991 - 0.0121 * JC, quad3, sin, 0.0099 - JC * 0.0002 - quad1);
                        sum = OrbitMath.addQuadraticDown(JC, 2e-05, JC, 0.0102 * JC + -0.6095, Math.cos(RLm), sum);
                        double m2 = 2.0 * RLm;
                        sum = (0.25 - 0.0028 * JC - quad3) * Math.sin(m2) + sum;
                        sum = (0.0025 * JC + 0.0063 - quad1) * Math.cos(m2) + sum;
                        double m3 = RLm * 3.0;
                        sum = OrbitMath.addLinearDown(JC, 0.0005, 0.0232, Math.sin(m3), sum);
                        sum = (JC * 0.0004 + 0.0031) * Math.cos(m3) + sum + k;
                        provider.getClass();
                        return BodyContext.fromJulianDay(sum, false);
                    }
                    break;
                }
                // Ordinal 2 has no case and always returns null. Ordinal 3 reads table row 2
                // because getCoefficients shifts every ordinal of 2 or more down by one.
                case 3: {
                    int event = DefaultValues.ordinalOf(targetTimeMode);
                    if (event == 2) {
                        PlatformHelper provider = EphemerisProvider.getInstance();
                        double quad = JC * 2e-05 * JC;
                        double sum = OrbitMath.addQuadraticUp(JC, 5e-05, JC, 0.0363 * JC + -17.6965, Math.sin(RLm),
                                quad + -0.3088);
                        sum = OrbitMath.addQuadraticDown(JC, 6e-05, JC, 0.0467 * JC + 18.3131, Math.cos(RLm), sum);
                        double m2 = 2.0 * RLm;
                        sum = OrbitMath.addQuadraticDown(JC, 1e-05, JC, -0.2162 - 0.0198 * JC, Math.sin(m2), sum);
                        sum = OrbitMath.addQuadraticUp(JC, 7e-05, JC, -4.5028 - JC * 0.0019, Math.cos(m2), sum);
                        double m3 = 3.0 * RLm;
                        sum = (0.0058 * JC + 0.8987 - quad) * Math.sin(m3) + sum;
                        sum = OrbitMath.addQuadraticDown(JC, 3e-05, JC, 0.7666 - 0.005 * JC, Math.cos(m3), sum);
                        double m4 = 4.0 * RLm;
                        sum = (-0.3636 - JC * 0.0001 + quad) * Math.sin(m4) + sum;
                        sum = Geometry.addLinearDown(JC, 0.0032, 0.0402, Math.cos(m4), sum);
                        double m5 = RLm * 5.0;
                        sum = OrbitMath.addLinearDown(JC, 0.0008, 0.0737, Math.sin(m5), sum);
                        sum = (-0.098 - JC * 0.0011) * Math.cos(m5) + sum + k;
                        provider.getClass();
                        return BodyContext.fromJulianDay(sum, false);
                    }
                    if (event == 3) {
                        PlatformHelper provider = EphemerisProvider.getInstance();
                        double quad = JC * 1e-05 * JC;
                        double sum = (9.7273 - 0.0156 * JC + quad) * Math.sin(RLm) + (0.3102 - JC * 0.0001 + quad);
                        sum = OrbitMath.addQuadraticUp(JC, 9e-05, JC, -18.3195 - 0.0467 * JC, Math.cos(RLm), sum);
                        double m2 = 2.0 * RLm;
                        sum = (-1.6488 - 0.0133 * JC + quad) * Math.sin(m2) + sum;
                        sum = OrbitMath.addQuadraticUp(JC, 4e-05, JC, -2.6117 - 0.002 * JC, Math.cos(m2), sum);
                        double m3 = 3.0 * RLm;
                        sum = (-0.6827 - 0.0026 * JC + quad) * Math.sin(m3) + sum;
                        sum = (0.0035 * JC + 0.0281 + quad) * Math.cos(m3) + sum;
                        double m4 = 4.0 * RLm;
                        sum = (0.0006 * JC + -0.0823 + quad) * Math.sin(m4) + sum;
                        sum = Geometry.addLinearDown(JC, 0.0013, 0.1584, Math.cos(m4), sum);
                        double m5 = RLm * 5.0;
                        sum = Geometry.addLinearDown(JC, 0.0005, 0.027, Math.sin(m5), sum);
                        double result = OrbitMath.addCosAndBase(Math.cos(m5), 0.0433, sum, k);
                        provider.getClass();
                        return BodyContext.fromJulianDay(result, false);
                    }
                    break;
                }
                case 4: {
                    int event = DefaultValues.ordinalOf(targetTimeMode);
                    if (event == 2) {
                        PlatformHelper provider = EphemerisProvider.getInstance();
                        double perturbation = Math.toRadians(JC * 40.76 + 82.74);
                        double sum = OrbitMath.addQuadraticUp(JC, 7e-05, JC, -1.9658 - JC * 0.0056, Math.sin(RLm),
                                -0.1029 - 9e-05 * JC * JC);
                        sum = OrbitMath.addQuadraticDown(JC, 6e-05, JC, JC * 0.021 + 6.1537, Math.cos(RLm), sum);
                        double m2 = 2.0 * RLm;
                        sum = OrbitMath.addLinearDown(JC, 0.0013, -0.2081, Math.sin(m2), sum);
                        sum = OrbitMath.addLinearDown(JC, 0.001, -0.1116, Math.cos(m2), sum);
                        double m3 = RLm * 3.0;
                        double sin3 = Math.sin(m3);
                        double lin = JC * 0.0001;
                        sum = OrbitMath.addOffsetDown(-0.0097, lin, Math.cos(m3), (lin + 0.0074) * sin3 + sum);
                        sum = OrbitMath.addQuadraticDown(JC, 8e-05, JC, JC * 0.0144, Math.sin(perturbation), sum);
                        sum = (0.3642 - JC * 0.0019 - JC * 0.00029 * JC) * Math.cos(perturbation) + sum + k;
                        provider.getClass();
                        return BodyContext.fromJulianDay(sum, false);
                    }
                    if (event == 3) {
                        PlatformHelper provider = EphemerisProvider.getInstance();
                        double perturbation = Math.toRadians(JC * 40.76 + 82.74);
                        double lin = JC * 0.0002;
                        double sum = OrbitMath.addQuadraticDown(JC, 2e-05, JC, 0.0163 * JC + -2.2637, Math.sin(RLm),
                                lin + 0.1027 - 9e-05 * JC * JC);
                        double cos = Math.cos(RLm);
                        double quad = JC * 8e-05 * JC;
                        double m2 = 2.0 * RLm;
                        sum = OrbitMath.addQuadraticUp(JC, 1e-05, JC, -0.2021 - 0.0017 * JC, Math.sin(m2),
                                (-6.1524 - JC * 0.021 + quad) * cos + sum);
                        sum = OrbitMath.addLinearDown(JC, 0.0008, 0.131, Math.cos(m2), sum);
                        double m3 = RLm * 3.0;
                        sum = Math.sin(m3) * 0.0086 + sum;
                        sum = (lin + 0.0087) * Math.cos(m3) + sum;
                        sum = (JC * 0.0144 - quad) * Math.sin(perturbation) + sum;
                        sum = (0.3642 - JC * 0.0019 - JC * 0.00029 * JC) * Math.cos(perturbation) + sum + k;
                        provider.getClass();
                        return BodyContext.fromJulianDay(sum, false);
                    }
                    break;
                }
                case 5: {
                    int event = DefaultValues.ordinalOf(targetTimeMode);
                    if (event == 2) {
                        PlatformHelper provider = EphemerisProvider.getInstance();
                        // Saturn's corrections live in separate methods taking JC and RLm. Their
                        // result is in days and is added to the mean day k.
                        double result = k + saturnOppositionOffset(JC, RLm);
                        provider.getClass();
                        return BodyContext.fromJulianDay(result, false);
                    }
                    if (event == 3) {
                        PlatformHelper provider = EphemerisProvider.getInstance();
                        double result = k + saturnConjunctionOffset(JC, RLm);
                        provider.getClass();
                        return BodyContext.fromJulianDay(result, false);
                    }
                    break;
                }
                case 6: {
                    int event = DefaultValues.ordinalOf(targetTimeMode);
                    if (event == 2) {
                        PlatformHelper provider = EphemerisProvider.getInstance();
                        double perturbationA = Math.toRadians(JC * 8.51 + 207.83);
                        double perturbationB = Math.toRadians(419.96 * JC + 108.84);
                        double sum = Geometry.addLinearDown(JC, 0.0246, -0.1048, Math.sin(RLm), 0.0844 - 0.0006 * JC);
                        sum = OrbitMath.addQuadraticUp(JC, 3e-05, JC, JC * 0.0104 + -5.1221, Math.cos(RLm), sum);
                        double m2 = 2.0 * RLm;
                        sum = Geometry.addLinearDown(JC, 0.0005, -0.1428, Math.sin(m2), sum);
                        sum = OrbitMath.addLinearDown(JC, 0.0013, -0.0148, Math.cos(m2), sum);
                        sum = Math.cos(RLm * 3.0) * 0.0055 + sum;
                        sum = Math.cos(perturbationA) * 0.885 + sum;
                        double result = OrbitMath.addCosAndBase(Math.cos(perturbationB), 0.2153, sum, k);
                        provider.getClass();
                        return BodyContext.fromJulianDay(result, false);
                    }
                    if (event == 3) {
                        PlatformHelper provider = EphemerisProvider.getInstance();
                        double perturbationA = Math.toRadians(8.51 * JC + 207.83);
                        double perturbationB = Math.toRadians(419.96 * JC + 108.84);
                        double sum = OrbitMath.addQuadraticUp(JC, 3e-05, JC, -3.8179 - 0.0148 * JC, Math.sin(RLm),
                                JC * 0.0003 + -0.0859);
                        sum = OrbitMath.addQuadraticDown(JC, 2e-05, JC, 5.1228 - 0.0105 * JC, Math.cos(RLm), sum);
                        double m2 = 2.0 * RLm;
                        sum = Geometry.addLinearDown(JC, 0.0011, -0.0803, Math.sin(m2), sum);
                        sum = OrbitMath.addLinearDown(JC, 0.0006, -0.1905, Math.cos(m2), sum);
                        sum = Geometry.addLinearDown(JC, 0.0001, 0.0088, Math.sin(RLm * 3.0), sum);
                        sum = Math.cos(perturbationA) * 0.885 + sum;
                        double result = OrbitMath.addCosAndBase(Math.cos(perturbationB), 0.2153, sum, k);
                        provider.getClass();
                        return BodyContext.fromJulianDay(result, false);
                    }
                    break;
                }
                case 7: {
                    int event = DefaultValues.ordinalOf(targetTimeMode);
                    if (event == 2) {
                        PlatformHelper provider = EphemerisProvider.getInstance();
                        double perturbationA = Math.toRadians(8.51 * JC + 207.83);
                        double perturbationB = Math.toRadians(JC * 209.98 + 276.74);
                        double quad = 1e-05 * JC * JC;
                        double sum = (0.001 * JC + -1.3486 + quad) * Math.sin(RLm) + (quad + -0.014);
                        sum = Geometry.addLinearDown(JC, 0.0037, 0.8597, Math.cos(RLm), sum);
                        double m2 = RLm * 2.0;
                        sum = (-0.0082 - JC * 0.0002 + quad) * Math.sin(m2) + sum;
                        sum = OrbitMath.addLinearDown(JC, 0.0003, 0.0037, Math.cos(m2), sum);
                        sum = Math.cos(perturbationA) * -0.5964 + sum;
                        double result = OrbitMath.addCosAndBase(Math.cos(perturbationB), 0.0728, sum, k);
                        provider.getClass();
                        return BodyContext.fromJulianDay(result, false);
                    }
                    if (event == 3) {
                        PlatformHelper provider = EphemerisProvider.getInstance();
                        double perturbationA = Math.toRadians(8.51 * JC + 207.83);
                        double perturbationB = Math.toRadians(209.98 * JC + 276.74);
                        double sin = Math.sin(RLm);
                        double quad = 2e-05 * JC * JC;
                        double sum = (-0.8611 - 0.0037 * JC + quad) * Math.cos(RLm)
                                + ((0.0088 * JC + -2.5606 + quad) * sin + 0.0168);
                        double m2 = RLm * 2.0;
                        sum = OrbitMath.addQuadraticUp(JC, 1e-05, JC, 0.0118 - 0.0004 * JC, Math.sin(m2), sum);
                        sum = OrbitMath.addLinearDown(JC, 0.0003, 0.0307, Math.cos(m2), sum);
                        sum = Math.cos(perturbationA) * -0.5964 + sum;
                        double result = OrbitMath.addCosAndBase(Math.cos(perturbationB), 0.0728, sum, k);
                        provider.getClass();
                        return BodyContext.fromJulianDay(result, false);
                    }
                    break;
                }
            }
        } catch (Exception e) {}

        return null;
    }

    // 수성/금성의 최대 이각 시각과 이각을 목록에 추가 (최대 2개)
    public static void addPlanetEvents(BodyContext bc, ArrayList<AstroEvent> arrayList, Planet planet, double t, double RLm, double RLt) {
        // The list is capped at two entries, and a call made with two already present adds
        // nothing.
        if (arrayList.size() < 2) {
            Planet mercury = Planet.MERCURY;
            double timeCorrection;
            // Any planet other than Mercury takes the second coefficient set, so only Mercury and
            // Venus give meaningful results here.
            if (planet == mercury) {
                double sin = Math.sin(RLm);
                double tt = t * 1e-05 * t;
                double sum = (1.4151 - 0.0072 * t - tt) * Math.cos(RLm)
                        + ((-1.9803 - 0.006 * t + tt) * sin + (t * 0.0002 + -21.6101));
                double m2 = RLm * 2.0;
                sum = (0.5528 - 0.0005 * t - tt) * Math.sin(m2) + sum;
                sum = (0.0034 * t + 0.2905 + tt) * Math.cos(m2) + sum;
                double m3 = RLm * 3.0;
                double sin3 = Math.sin(m3);
                double lin = t * 0.0001;
                sum = OrbitMath.addLinearDown(t, 0.0015, -0.0098, Math.cos(m3), (-0.1121 - lin + tt) * sin3 + sum);
                double m4 = RLm * 4.0;
                sum = OrbitMath.addSin(m4, 0.0192, sum);
                sum = Geometry.addLinearDown(t, 0.0004, 0.0111, Math.cos(m4), sum);
                double m5 = RLm * 5.0;
                sum = OrbitMath.addSin(m5, -0.0061, sum);
                timeCorrection = OrbitMath.addOffsetDown(-0.0032, lin, Math.cos(m5), sum);
            } else {
                double tt = t * 1e-05 * t;
                double sum = (1.0282 - 0.001 * t - tt) * Math.sin(RLm) + (t * 0.0002 + -70.76 - tt);
                sum = OrbitMath.addLinearDown(t, 0.006, 0.2761, Math.cos(RLm), sum);
                double m2 = RLm * 2.0;
                sum = OrbitMath.addQuadraticUp(t, 2e-05, t, -0.0438 - t * 0.0023, Math.sin(m2), sum);
                sum = OrbitMath.addQuadraticDown(t, 4e-05, t, 0.166 - t * 0.0037, Math.cos(m2), sum);
                double m3 = RLm * 3.0;
                sum = Geometry.addLinearDown(t, 0.0001, 0.0036, Math.sin(m3), sum);
                timeCorrection = (tt + -0.0011) * Math.cos(m3) + sum;
            }
            double alpha;
            if (planet == mercury) {
                double sum = OrbitMath.addQuadraticUp(t, 2e-05, t, 0.0054 * t + -4.2666, Math.sin(RLm), 22.4697);
                sum = OrbitMath.addLinearDown(t, 0.0137, -1.8537, Math.cos(RLm), sum);
                double m2 = RLm * 2.0;
                sum = OrbitMath.addQuadraticDown(t, 1e-05, t, t * 0.0008 + 0.3598, Math.sin(m2), sum);
                sum = Geometry.addLinearDown(t, 0.0026, -0.068, Math.cos(m2), sum);
                double m3 = RLm * 3.0;
                sum = OrbitMath.addLinearDown(t, 0.0003, -0.0524, Math.sin(m3), sum);
                sum = OrbitMath.addLinearDown(t, 0.0006, 0.0052, Math.cos(m3), sum);
                double m4 = RLm * 4.0;
                double sin4 = Math.sin(m4);
                double lin = t * 0.0001;
                sum = (lin + -0.0013) * Math.cos(m4) + ((lin + 0.0107) * sin4 + sum);
                double m5 = RLm * 5.0;
                alpha = Geometry.addCos(m5, 0.0003, OrbitMath.addSin(m5, -0.0021, sum));
            } else {
                double lin = t * 0.0001;
                double sum = OrbitMath.addLinearDown(t, 0.0024, 0.6916, Math.sin(RLm), lin + 46.3173);
                sum = OrbitMath.addLinearDown(t, 0.0045, 0.6676, Math.cos(RLm), sum);
                double m2 = RLm * 2.0;
                sum = OrbitMath.addLinearDown(t, 0.0002, 0.0309, Math.sin(m2), sum);
                alpha = OrbitMath.addOffsetDown(0.0036, lin, Math.cos(m2), sum);
            }
            EphemerisProvider.getInstance().getClass();
            BodyContext mean = BodyContext.fromJulianDay(RLt, true);
            // The correction is in days and is converted to seconds with 86400 per day. For
            // example, -21.6 days shifts the mean time by about -1,866,240 seconds.
            BodyContext bcLong = mean.plus(timeCorrection * 24.0 * 60.0 * 60.0, mean.zone);
            // Events earlier than bc are dropped. The type 1 event is always tried before the type
            // 2 event, so list order follows type.
            if (!bcLong.isBefore(bc)) {
                arrayList.add(new AstroEvent(1, bcLong, alpha));
            }
            if (arrayList.size() < 2) {
                double secondCorrection;
                if (planet == mercury) {
                    double sum = Geometry.addLinearDown(t, 0.0065, 0.1306, Math.sin(RLm), 21.6249 - t * 0.0002);
                    double cos = Math.cos(RLm);
                    double tt = t * 1e-05 * t;
                    double m2 = RLm * 2.0;
                    sum = (0.2438 - 0.0024 * t - tt) * Math.sin(m2) + ((-2.7661 - 0.0011 * t + tt) * cos + sum);
                    sum = Geometry.addLinearDown(t, 0.0023, 0.5767, Math.cos(m2), sum);
                    double m3 = RLm * 3.0;
                    sum = OrbitMath.addSin(m3, 0.1041, sum);
                    sum = Geometry.addLinearDown(t, 0.0007, -0.0184, Math.cos(m3), sum);
                    double m4 = RLm * 4.0;
                    double sin4 = Math.sin(m4);
                    double lin = t * 0.0001;
                    sum = OrbitMath.addOffsetDown(-0.0051, lin, sin4, sum);
                    sum = (lin + 0.0048) * Math.cos(m4) + sum;
                    double m5 = RLm * 5.0;
                    secondCorrection = Geometry.addCos(m5, 0.0037, OrbitMath.addSin(m5, 0.0026, sum));
                } else {
                    double tt = t * 1e-05 * t;
                    double sum = (1.1218 - 0.0025 * t - tt) * Math.sin(RLm) + (70.7462 - tt);
                    sum = OrbitMath.addLinearDown(t, 0.0066, 0.4538, Math.cos(RLm), sum);
                    double m2 = RLm * 2.0;
                    sum = OrbitMath.addQuadraticDown(t, 3e-05, t, 0.002 * t + 0.132, Math.sin(m2), sum);
                    sum = OrbitMath.addQuadraticUp(t, 4e-05, t, t * 0.0022 + -0.0702, Math.cos(m2), sum);
                    double m3 = RLm * 3.0;
                    sum = OrbitMath.addLinearDown(t, 0.0001, 0.0062, Math.sin(m3), sum);
                    secondCorrection = OrbitMath.addOffsetDown(0.0015, tt, Math.cos(m3), sum);
                }
                double secondAlpha;
                if (planet == mercury) {
                    double lin = t * 0.0001;
                    double sum = OrbitMath.addQuadraticDown(t, 2e-05, t, 4.3651 - 0.0048 * t, Math.sin(RLm), 22.4143 - lin);
                    double cos = Math.cos(RLm);
                    double tt = t * 1e-05 * t;
                    sum = OrbitMath.addOffsetDown(0.0121 * t + 2.3787, tt, cos, sum);
                    double m2 = 2.0 * RLm;
                    sum = Geometry.addLinearDown(t, 0.0022, 0.2674, Math.sin(m2), sum);
                    sum = (t * 0.0008 + -0.3873 + tt) * Math.cos(m2) + sum;
                    double m3 = 3.0 * RLm;
                    sum = OrbitMath.addOffsetDown(-0.0369, lin, Math.sin(m3), sum);
                    sum = OrbitMath.addOffsetDown(0.0017, lin, Math.cos(m3), sum);
                    double m4 = RLm * 4.0;
                    sum = OrbitMath.addSin(m4, 0.0059, sum);
                    sum = (lin + 0.0061) * Math.cos(m4) + sum;
                    double m5 = RLm * 5.0;
                    secondAlpha = Geometry.addCos(m5, -0.0011, OrbitMath.addSin(m5, 0.0007, sum));
                } else {
                    double sin = Math.sin(RLm);
                    double tt = t * 1e-05 * t;
                    double sum = (0.0016 * t + 0.3097 - tt) * Math.cos(RLm)
                            + ((-0.5366 - t * 0.0003 + tt) * sin + 46.3245);
                    double m2 = RLm * 2.0;
                    sum = OrbitMath.addSin(m2, -0.0163, sum);
                    secondAlpha = Geometry.addLinearDown(t, 0.0001, -0.0756, Math.cos(m2), sum);
                }
                EphemerisProvider.getInstance().getClass();
                BodyContext secondMean = BodyContext.fromJulianDay(RLt, true);
                bcLong = secondMean.plus(secondCorrection * 24.0 * 60.0 * 60.0, secondMean.zone);
                if (!bcLong.isBefore(bc)) {
                    arrayList.add(new AstroEvent(2, bcLong, secondAlpha));
                }
            }
        }
    }

    // 수성/금성의 다음 최대 이각 목록 (최대 2개)
    public static ArrayList computeEvents(Planet planet, BodyContext bc) {
        ArrayList<AstroEvent> arrayList = new ArrayList<>();
        // Only Mercury and Venus are handled, and any other planet gets an empty list.
        if (Planet.MERCURY == planet || Planet.VENUS == planet) {
            try {
                bc = bc.normalized();
                double[] arr = getCoefficients(planet, 1);
                // Starts from the cycle at or before the given time, because an event from that
                // cycle can still fall after bc. Events that fall earlier are filtered out in
                // addPlanetEvents.
                int first = (int) Math.round(Math.floor(((365.2425 * getDecimalYear(bc) + 1721060.0) - arr[0]) / arr[1]));
                int num = first;
                // At most three cycles are tried, stopping as soon as two events are collected.
                // The result can therefore hold zero, one or two events.
                while (num <= first + 2 && arrayList.size() < 2) {
                    double JC = arr[0] + (arr[1] * num);
                    double RLm = Math.toRadians(arr[2] + (num * arr[3]));
                    // The same value is passed as the Julian day RLt and, converted to centuries,
                    // as t.
                    addPlanetEvents(bc, arrayList, planet, (JC - 2451545.0) / 36525.0, RLm, JC);
                    num++;
                }
            } catch (Exception e) {}
        }
        return arrayList;
    }

    public static BodyContext computeAdjustedTime(Planet planet, BodyContext targetBC, int tFlag) {
        try {
            BodyContext resultBC = computeTime(planet, targetBC, tFlag);
            if (resultBC == null) {
                return null;
            }
            double period = getCoefficients(planet, tFlag)[1] * 60.0 * 60.0 * 24.0;
            // 결과가 주기의 90%보다 멀면 반 주기 앞에서 다시 계산해 더 가까운 시각을 찾음
            if (resultBC.secondsFrom(targetBC) > 0.9 * period) {
                BodyContext bc2 = targetBC.plus(-period * 0.5, targetBC.zone);
                BodyContext compute = computeTime(planet, bc2, tFlag);
                // The retried time is used only when it is strictly after the target, and
                // otherwise the first result stands. If the retry returned null, the catch returns
                // null.
                if (compute.isAfter(targetBC)) {
                    return compute;
                }
                return resultBC;
            }
            return resultBC;
        } catch (Exception e) {
            return null;
        }
    }

    // 주어진 행성과 현상 종류에 해당하는 천문 계산용 상수 데이터 반환
    public static double[] getCoefficients(Planet planet, int targetTimeMode) {
        int row = planet.ordinal();
        // Planet ordinal 2 has no row, so ordinals 0, 1, 3 to 7 map onto rows 0 to 6, and ordinal
        // 2 reads row 1. Ordinal 8 or higher runs past the seven rows and throws
        // ArrayIndexOutOfBoundsException.
        if (planet.ordinal() >= 2) {
            row--;
        }
        // Only two columns exist, so event ordinals 0 and 2 share column 0, and 1 and 3 share
        // column 1.
        int col = DefaultValues.ordinalOf(targetTimeMode) % 2;
        return orbitalTerms[row][col];
    }

    /**
     * 연도와 그 해 1월 1일 0시부터의 경과분으로 만든 연도 값
     */
    public static double getDecimalYear(BodyContext bc) {
        // Calendar field 1 is Calendar.YEAR.
        int year = bc.toCalendar().get(1);
        EphemerisProvider.getInstance().getClass();
        // Adding 2400000.5 turns the modified Julian day into the Julian day of January 1 at 0h of
        // the same year.
        BodyContext bcJanuary1stMidnight = BodyContext.fromJulianDay(TimeUtil.toModifiedJulianDay(year, 1, 1, 0, 0) + 2400000.5, true);
        return year + ((bc.julianDay - bcJanuary1stMidnight.julianDay) * 1000.0);
    }

    /**
     * 고도를 반환하며, 천정각 설정이면 90°에서 뺀 값을 반환
     */
    public static double getSolarZenith(Delegate answerpad) {
        double altitude = answerpad.altitude;
        if (AppPrefs.getFallbackInstance().usesZenithAngle()) {
            // The altitude is wrapped first, so the zenith angle is 90 minus the wrapped value.
            return 90.0 - CommonUtils.wrapSignedDegrees(altitude);
        }
        return CommonUtils.wrapSignedDegrees(altitude);
    }

    public static int floorToInt(double value) {
        int roundedValue = (int) value;
        // A cast truncates toward zero, so negative fractions need one subtracted. For example,
        // -2.5 gives -3, 2.5 gives 2, and -3.0 stays -3. Values beyond the int range saturate, and
        // NaN gives 0.
        return roundedValue > value ? roundedValue - 1 : roundedValue;
    }

    public static final void executeRawSql(SqliteConnection db, String sql) {
        ArgChecks.checkNotNull("<this>", db);
        ArgChecks.checkNotNull("sql", sql);
        SqliteStatement prepared = db.prepare(sql);
        try {
            // Only the first step is executed, so a statement whose work needs further steps is
            // not run to completion. The statement is closed on both paths, and the original
            // throwable is rethrown.
            prepared.step();
        } catch (Throwable th) {
            ByteUtils.closeFinally(prepared, th);
            throw th;
        }
        ByteUtils.closeFinally(prepared, null);
    }

    // WebView의 Chromium 지원 라이브러리 프로바이더 팩토리를 리플렉션으로 생성
    public static InvocationHandler getWebViewProviderFactory() throws
            ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {

        ClassLoader loader;
        // From API 28 the WebView class loader is public. Earlier versions reach the hidden static
        // getFactory() by reflection and use the loader of the factory's class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            loader = WebView.getWebViewClassLoader();
        } else {
            Object factory;
            try {
                Method m = WebView.class.getDeclaredMethod("getFactory");
                m.setAccessible(true);
                factory = m.invoke(null);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                // Reflection failures on older versions surface as an unchecked RuntimeException,
                // not as the declared checked exceptions.
                throw new RuntimeException(e);
            }
            loader = factory.getClass().getClassLoader();
        }

        // Loaded with initialize set to false, so static initializers run only when the method is
        // invoked.
        Class<?> glue = Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil",
                false, loader);

        Method create = glue.getDeclaredMethod("createWebViewProviderFactory");
        return (InvocationHandler) create.invoke(null);
    }

    // WAV 파일 헤더(RIFF/RF64 + WAVE) 여부 확인
    public static boolean isWavFile(ByteStreamInput inputReader) throws IOException {
        // 첫 8바이트(청크 ID 4바이트 + 크기 4바이트)를 헤더 파싱용으로 읽음
        ParsableByteArray scratchBuffer = new ParsableByteArray(8);
        BoxHeader frameHeader = BoxHeader.readHeader(inputReader, scratchBuffer);
        // Either container id is accepted. Anything else returns false before the form type is
        // read.
        if (frameHeader.id != 1380533830) { // "RIFF"
            if (frameHeader.id != 1380333108) { // "RF64"
                return false;
            }
        }
        // 다음 4바이트를 읽어 WAVE 식별자 확인
        inputReader.peekFully(scratchBuffer.data, 0, 4);
        // readHeader moved the buffer position, so it must return to 0 before readInt can see the
        // freshly peeked four bytes.
        scratchBuffer.setPosition(0);
        int fileFormatType = scratchBuffer.readInt();
        if (fileFormatType != 1463899717) { // "WAVE"
            ByteUtils.warn("WavHeaderReader", "Unsupported form type: " + fileFormatType);
            return false;
        }
        return true;
    }

    // 지정한 ID의 청크가 나올 때까지 다른 청크를 건너뜀
    public static BoxHeader findWavChunk(int targetChunkId, ByteStreamInput inputReader, ParsableByteArray scratchBuffer) throws IOException {
        BoxHeader subChunkHeader = BoxHeader.readHeader(inputReader, scratchBuffer);
        // Loops until a chunk with the target id is read. Each non-matching chunk is logged and
        // then skipped.
        while (subChunkHeader.id != targetChunkId) {
            int idLength = String.valueOf(subChunkHeader.id).length();
            LoggerHelper.appendAndWarn(new StringBuilder(idLength + 28), "Ignoring unknown WAV chunk: ", subChunkHeader.id, "WavHeaderReader");
            // 현재 서브 청크의 크기 계산 (짝수 바이트 정렬 및 2GB 초과 청크 예외 처리)
            long jumpSize = 8L + subChunkHeader.size;
            // RIFF chunks are padded to an even length, so an odd size skips one extra byte. For
            // example, size 7 skips 16 and size 8 skips 16.
            long actualSkip = (subChunkHeader.size & 1L) != 0 ? 9L + subChunkHeader.size : jumpSize;
            // skipFully takes an int, so any skip above Integer.MAX_VALUE is rejected instead of
            // being truncated by the cast.
            if (actualSkip > 2147483647L) {
                throw ParseErrors.unsupportedContainerFeature(new StringBuilder(idLength + 40)
                        .append("Chunk is too large (~2GB+) to skip; id: ").append(subChunkHeader.id).toString());
            }
            int chunkSkipBytes = (int) actualSkip;
            // 해당 서브 청크 크기만큼 건너뜀
            inputReader.skipFully(chunkSkipBytes);
            // 다음 서브 청크 헤더 읽기
            subChunkHeader = BoxHeader.readHeader(inputReader, scratchBuffer);
        }
        return subChunkHeader;
    }

    public static void logDebug(String logMessage) {
        if (((Boolean) AdsFlags.debugLogEnabled.get()).booleanValue()) {
            // The flag is read on every call, so toggling it takes effect immediately.
            zzo.zzd(logMessage);
        }
    }

    public static boolean isFiniteNormal(double value) {
        // Math.getExponent returns 1024 only for NaN and infinity. This is therefore true for
        // every finite value, including zero and subnormals, which report -1023.
        return Math.getExponent(value) <= 1023;
    }

    public static String resolveVideoMimeType(ArrayList<MediaSample> sampleList) {
        boolean hasAudio = false;
        String imageMimeType = null;
        // 각 스트림의 타입 확인
        for (MediaSample sample : sampleList) {
            String mimeType = sample.track.format.sampleMimeType;
            if (MimeTypes.isVideo(mimeType)) {
                // Any video track decides the result at once, even if audio or image tracks came
                // earlier.
                return "video/mp4"; // 비디오 스트림이 있으면 우선 결정
            }
            if (MimeTypes.isAudio(mimeType)) {
                hasAudio = true;
            } else if (MimeTypes.isImage(mimeType)) {
                // HEIC maps to the HEIF type, and other image types leave the choice unchanged.
                // With several images, the last HEIC or AVIF seen wins.
                if (Objects.equals(mimeType, "image/heic")) {
                    imageMimeType = "image/heif";
                } else if (Objects.equals(mimeType, "image/avif")) {
                    imageMimeType = "image/avif";
                }
            }
        }

        // Audio outranks images. An empty list, or one with only unrecognized types, gives
        // application/mp4.
        if (hasAudio) {
            return "audio/mp4";
        }
        if (imageMimeType != null) {
            return imageMimeType;
        }
        return "application/mp4";
    }

    public static void checkRsaModulusSize(int modulusSizeBits) throws GeneralSecurityException {
        if (modulusSizeBits < 2048) {
            throw new GeneralSecurityException(String.format("Modulus size is %d; only modulus size >= 2048-bit is supported", modulusSizeBits));
        }
        // FIPS mode narrows the allowed sizes to exactly 2048 or 3072, so 4096 passes only outside
        // FIPS mode.
        if (FipsMode.isEnabled() && modulusSizeBits != 2048 && modulusSizeBits != 3072) {
            throw new GeneralSecurityException(String.format("Modulus size is %d; only modulus size of 2048- or 3072-bit is supported in FIPS mode.", modulusSizeBits));
        }
    }

    // 토성 현상 시각 보정값 (일 단위)
    public static double saturnOppositionOffset(double d, double e) {
        // Same arguments and units as saturnConjunctionOffset. From the delmoo terms onward the
        // two sums are identical, so a change there belongs in both.
        double delmoo = Math.toRadians(40.76 * d + 82.74);
        double delphi = Math.toRadians(1181.36 * d + 29.86);
        double deltau = Math.toRadians(590.68 * d + 14.13);
        double delzetta = Math.toRadians(1262.87 * d + 220.02);

        double d0006 = 0.0006 * d;
        double sum = OrbitMath.addQuadraticDown(d, 0.00017, d, 4.5795 - 0.0312 * d, Math.sin(e),
                0.00023 * d * d + (-0.0209 + d0006));
        sum = OrbitMath.addQuadraticUp(d, 0.00011, d, 1.1462 - 0.0351 * d, Math.cos(e), sum);
        double e2 = e * 2.0;
        sum = OrbitMath.addLinearDown(d, 0.0015, 0.0985, Math.sin(e2), sum);
        sum = OrbitMath.addQuadraticUp(d, 1e-05, d, 0.0733 - 0.0031 * d, Math.cos(e2), sum);
        double e3 = e * 3.0;
        sum = OrbitMath.addLinearDown(d, 0.0001, 0.0025, Math.sin(e3), sum);
        sum = OrbitMath.addLinearDown(d, 0.0002, 0.005, Math.cos(e3), sum);
        sum = OrbitMath.addQuadraticUp(d, 0.00018, d, d * -0.0337, Math.sin(delmoo), sum);
        sum = OrbitMath.addQuadraticUp(d, 0.00068, d, 0.0044 * d + -0.851, Math.cos(delmoo), sum);
        sum = OrbitMath.addQuadraticUp(d, 4e-05, d, d * -0.0064, Math.sin(delphi), sum);
        sum = OrbitMath.addQuadraticDown(d, 8e-05, d, 0.2397 - 0.0012 * d, Math.cos(delphi), sum);
        sum = -0.001 * d * Math.sin(deltau) + sum;
        sum = (d0006 + 0.1245) * Math.cos(deltau) + sum;
        sum = OrbitMath.addQuadraticDown(d, 3e-05, d, d * 0.0024, Math.sin(delzetta), sum);
        return OrbitMath.addQuadraticDown(d, 6e-05, d, 0.0477 - 0.0005 * d, Math.cos(delzetta), sum);
    }

    // 정규화된 double의 가수(숨은 비트 포함), 비정규 수는 두 배
    public static long getSignificand(double d) {
        // NaN and infinity fail this check, while zero and subnormals pass.
        CommonUtils.checkArgument("not a normal value", isFiniteNormal(d));
        int exponent = Math.getExponent(d);
        long bits = Double.doubleToRawLongBits(d) & 0xfffffffffffffL;
        // Zero and subnormals have no hidden bit, and their true exponent is -1022 while
        // getExponent reports -1023. Doubling the raw bits compensates for that difference. Zero
        // gives 0.
        if (exponent == -1023) {
            return bits + bits;
        }
        // Normal values get the implicit leading bit 2^52. For example, 1.0 gives 4503599627370496
        // and 1.5 gives 6755399441055744.
        return bits | 0x10000000000000L;
    }

    public static void checkAesKeySize(int sizeInBytes) throws InvalidAlgorithmParameterException {
        // Sizes are in bytes, so 16 and 32 pass and 24 is rejected. The message reports bits, for
        // example 192.
        if (sizeInBytes != 16 && sizeInBytes != 32) {
            String message = String.format("invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                    Integer.valueOf(sizeInBytes * 8));
            throw new InvalidAlgorithmParameterException(message);
        }
    }

    public static void checkPublicExponent(BigInteger exponent) throws GeneralSecurityException {
        // Even exponents are rejected first, before the size check.
        if (!exponent.testBit(0)) {
            throw new GeneralSecurityException("Public exponent must be odd.");
        }
        // 65536 itself fails, so the smallest accepted odd value is 65537. A small exponent such
        // as 3 is rejected.
        if (exponent.compareTo(BigInteger.valueOf(65536L)) <= 0) {
            throw new GeneralSecurityException("Public exponent must be greater than 65536.");
        }
    }

    // 시스템 앱의 이모지 폰트 프로바이더를 찾아 설정을 만듦, 없으면 null
    public static EmojiFontConfig createEmojiConfig(Context context) {
        PlatformHelper helper = Build.VERSION.SDK_INT >= 28 ? new PlatformHelperApi28() : new PlatformHelper();
        PackageManager packageManager = context.getPackageManager();
        Checks.checkNotNull("Package manager required to locate emoji font provider", packageManager);
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        ProviderInfo providerInfo = null;
        // The first provider from a system application wins, and providers from non-system
        // packages are ignored.
        for (ResolveInfo resolveInfo : packageManager.queryIntentContentProviders(intent, 0)) {
            ProviderInfo info = resolveInfo.providerInfo;
            if (info == null) {
                continue;
            }
            ApplicationInfo applicationInfo = info.applicationInfo;
            if (applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                providerInfo = info;
                break;
            }
        }
        FontRequestInfo request;
        if (providerInfo != null) {
            try {
                String authority = providerInfo.authority;
                String packageName = providerInfo.packageName;
                // The certificate set is taken from the provider package's own signatures, as
                // returned by the helper.
                Signature[] signatures = helper.getSignatures(packageManager, packageName);
                ArrayList<byte[]> certificates = new ArrayList<>();
                for (Signature signature : signatures) {
                    certificates.add(signature.toByteArray());
                }
                List<List<byte[]>> certificateSets = Collections.singletonList(certificates);
                request = new FontRequestInfo(authority, packageName, "emojicompat-emoji-font", certificateSets, null, null);
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                request = null;
            }
        } else {
            request = null;
        }
        return request != null ? new EmojiFontConfig(new EmojiFontLoader(context, request)) : null;
    }

    // PRAGMA로 테이블의 컬럼, 외래 키, 인덱스 정보를 읽음
    public static TableInfo readTableInfo(SqliteConnection connection, String tableName) {
        ArgChecks.checkNotNull("connection", connection);
        SqliteStatement columnStatement = connection.prepare("PRAGMA table_info(`" + tableName + "`)");
        Map columns;
        try {
            // A statement that yields no rows leaves the column map empty rather than null.
            if (!columnStatement.step()) {
                columns = EmptyMap.INSTANCE;
            } else {
                int nameIndex = StatementUtils.columnIndexOf(columnStatement, "name");
                int typeIndex = StatementUtils.columnIndexOf(columnStatement, "type");
                int notNullIndex = StatementUtils.columnIndexOf(columnStatement, "notnull");
                int pkIndex = StatementUtils.columnIndexOf(columnStatement, "pk");
                int defaultIndex = StatementUtils.columnIndexOf(columnStatement, "dflt_value");
                MapBuilder builder = new MapBuilder();
                do {
                    String name = columnStatement.getText(nameIndex);
                    String type = columnStatement.getText(typeIndex);
                    boolean notNull = columnStatement.getLong(notNullIndex) != 0L;
                    // pk is the column's position in the primary key, counted from 1, and 0 when
                    // the column is not part of it.
                    int primaryKeyPosition = (int) columnStatement.getLong(pkIndex);
                    String defaultValue = columnStatement.isNull(defaultIndex) ? null : columnStatement.getText(defaultIndex);
                    builder.put(name, new ColumnInfo(primaryKeyPosition, 2, name, type, defaultValue, notNull));
                } while (columnStatement.step());
                columns = builder.build();
            }
        } catch (Throwable e) {
            ByteUtils.closeFinally(columnStatement, e);
            throw e;
        }
        ByteUtils.closeFinally(columnStatement, null);

        SqliteStatement foreignKeyStatement = connection.prepare("PRAGMA foreign_key_list(`" + tableName + "`)");
        SetBuilder foreignKeys;
        try {
            int idIndex = StatementUtils.columnIndexOf(foreignKeyStatement, "id");
            int seqIndex = StatementUtils.columnIndexOf(foreignKeyStatement, "seq");
            int tableIndex = StatementUtils.columnIndexOf(foreignKeyStatement, "table");
            int onDeleteIndex = StatementUtils.columnIndexOf(foreignKeyStatement, "on_delete");
            int onUpdateIndex = StatementUtils.columnIndexOf(foreignKeyStatement, "on_update");
            // Reading the foreign-key columns steps through the whole statement, so reset() is
            // required before the second pass below.
            Iterable columnPairs = SchemaReader.readForeignKeyColumns(foreignKeyStatement);
            foreignKeyStatement.reset();
            SetBuilder builder = new SetBuilder();
            while (foreignKeyStatement.step()) {
                // SQLite returns one row per column of a foreign key. Only the seq 0 row creates
                // the ForeignKeyInfo, while its from and to columns are gathered from every row
                // with the same id.
                if (foreignKeyStatement.getLong(seqIndex) != 0L) {
                    continue;
                }
                int id = (int) foreignKeyStatement.getLong(idIndex);
                ArrayList fromColumns = new ArrayList<>();
                ArrayList toColumns = new ArrayList<>();
                ArrayList matching = new ArrayList<>();
                for (Object item : columnPairs) {
                    if (((ForeignKeyColumn) item).id == id) {
                        matching.add(item);
                    }
                }
                int size = matching.size();
                for (int index = 0; index < size; index++) {
                    ForeignKeyColumn column = (ForeignKeyColumn) matching.get(index);
                    fromColumns.add(column.from);
                    toColumns.add(column.to);
                }
                builder.add(new ForeignKeyInfo(foreignKeyStatement.getText(tableIndex),
                        foreignKeyStatement.getText(onDeleteIndex), foreignKeyStatement.getText(onUpdateIndex),
                        fromColumns, toColumns));
            }
            foreignKeys = CommonUtils.build(builder);
        } catch (Throwable e) {
            ByteUtils.closeFinally(foreignKeyStatement, e);
            throw e;
        }
        ByteUtils.closeFinally(foreignKeyStatement, null);

        SqliteStatement indexStatement = connection.prepare("PRAGMA index_list(`" + tableName + "`)");
        SetBuilder indices;
        try {
            int nameIndex = StatementUtils.columnIndexOf(indexStatement, "name");
            int originIndex = StatementUtils.columnIndexOf(indexStatement, "origin");
            int uniqueIndex = StatementUtils.columnIndexOf(indexStatement, "unique");
            if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                indices = null;
            } else {
                SetBuilder builder = new SetBuilder();
                boolean complete = true;
                while (indexStatement.step()) {
                    // Only indexes with origin "c", created by CREATE INDEX, are kept. Those made
                    // implicitly for UNIQUE or PRIMARY KEY constraints are skipped.
                    if (!"c".equals(indexStatement.getText(originIndex))) {
                        continue;
                    }
                    IndexInfo index = SchemaReader.readIndex(connection, indexStatement.getText(nameIndex),
                            indexStatement.getLong(uniqueIndex) == 1L);
                    if (index == null) {
                        complete = false;
                        break;
                    }
                    builder.add(index);
                }
                // 인덱스 하나라도 읽지 못하면 인덱스 정보 전체를 null로 둠
                indices = complete ? CommonUtils.build(builder) : null;
            }
        } catch (Throwable e) {
            ByteUtils.closeFinally(indexStatement, e);
            throw e;
        }
        ByteUtils.closeFinally(indexStatement, null);
        return new TableInfo(tableName, columns, foreignKeys, indices);
    }

    /**
     * 문자열 앞에 이미지를 붙인 텍스트
     */
    public static CharSequence buildLeadingDrawableText(Drawable drawable, String text) {
        if (drawable != null) {
            // Two leading spaces: the image takes the first, and the second separates it from the
            // text.
            SpannableStringBuilder sb = new SpannableStringBuilder(Geometry.concat("  ", text));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            sb.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Starts at 1 so the span covers the remaining space and the text. For example, "abc"
            // gives 1 to 5.
            sb.setSpan(new ImageHeightSpan(drawable.getIntrinsicHeight()), 1, text.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        }
        return text;
    }
}
