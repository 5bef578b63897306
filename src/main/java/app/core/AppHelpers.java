/*
 * Turns a given time into the Julian day of a planet event by stepping through mean cycles and
 * adding periodic corrections in days. It also holds SQL, altitude-display and emoji-font helpers.
 * getCoefficients picks an epoch, a period, a base angle and an angle step from orbitalTerms.
 * computeTime uses getDecimalYear to find the first cycle after the time, forms the mean day and
 * angle, and adds a per-planet series; the two Saturn-row series are in their own methods.
 * computeAdjustedTime reruns computeTime half a period earlier when needed, and computeEvents
 * walks cycles so that addPlanetEvents can append at most two timed events. computeTime,
 * addPlanetEvents and getDecimalYear each need EphemerisProvider.getInstance() to be non-null.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.database.SQLException;

import androidx.core.provider.FontRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import smp.CommonUtils;

/**
 * Planet phenomena (conjunctions, oppositions, greatest elongations), the altitude or zenith
 * angle shown for a position, and SQL statement helpers.
 */
public final class AppHelpers {
    /**
     * Holds only static members, and the private constructor stops instances from being made.
     */
    private AppHelpers() {
    }

    /**
     * Never returns normally, because it always throws SQLException with text that starts with the
     * code; for code 5 and message busy the text is Error code: 5, message: busy.
     */
    public static final void throwSqlError(int code, String message) {
        StringBuilder sb = new StringBuilder();
        sb.append("Error code: " + code);
        // A null message leaves only the code in the text.
        if (message != null) {
            sb.append(", message: " + message);
        }
        throw new SQLException(sb.toString());
    }

    // 토성 현상 시각 보정값 (일 단위)
    public static double saturnConjunctionOffset(double d, double e) {
        // d is Julian centuries and e is the mean anomaly in radians, as computeTime passes them.
        // The four extra angles are built in degrees and converted, and the result is in days.
        double delmoo = Math.toRadians(40.76 * d + 82.74);
        // Each extra angle grows linearly with d, so at d = 0 the four sit at their constant
        // degree values of 82.74, 29.86, 14.13 and 220.02.
        double delphi = Math.toRadians(1181.36 * d + 29.86);
        double deltau = Math.toRadians(590.68 * d + 14.13);
        double delzetta = Math.toRadians(1262.87 * d + 220.02);

        // d0006 and d0002 are computed once and shared: d0006 enters the starting value and the
        // cos deltau coefficient, and d0002 enters the first helper call and the sin 3e
        // coefficient.
        double d0006 = 0.0006 * d;
        double sin = Math.sin(e);
        double d0002 = d * 0.0002;
        // The running total goes in as the last argument of each helper, and the returned value
        // carries on; it starts at 0.00023·d² + 0.0172 − 0.0006·d, which is 0.0172 at d = 0.
        double sum = Geometry.addLinearDown(d0002, d, 0.0411 * d + -8.5885, sin, 0.00023 * d * d + (0.0172 - d0006));
        sum = OrbitMath.addQuadraticDown(d, 0.00011, d, 0.0352 * d + -1.147, Math.cos(e), sum);
        double e2 = 2.0 * e;
        sum = OrbitMath.addQuadraticDown(d, 1e-05, d, 0.3331 - 0.0034 * d, Math.sin(e2), sum);
        sum = OrbitMath.addQuadraticUp(d, 2e-05, d, 0.1145 - 0.0045 * d, Math.cos(e2), sum);
        double e3 = 3.0 * e;
        // This sin 3e term is added inline rather than through a helper, and at d = 0 its
        // coefficient is −0.0169.
        sum = (d0002 + -0.0169) * Math.sin(e3) + sum;
        sum = Geometry.addLinearDown(d, 0.0004, -0.0109, Math.cos(e3), sum);
        // From here on the terms depend on the four extra angles and no longer on e.
        sum = OrbitMath.addQuadraticUp(d, 0.00018, d, d * -0.0337, Math.sin(delmoo), sum);
        sum = OrbitMath.addQuadraticUp(d, 0.00068, d, 0.0044 * d + -0.851, Math.cos(delmoo), sum);
        sum = OrbitMath.addQuadraticUp(d, 4e-05, d, d * -0.0064, Math.sin(delphi), sum);
        sum = OrbitMath.addQuadraticDown(d, 8e-05, d, 0.2397 - 0.0012 * d, Math.cos(delphi), sum);
        sum = -0.001 * d * Math.sin(deltau) + sum;
        sum = (d0006 + 0.1245) * Math.cos(deltau) + sum;
        sum = OrbitMath.addQuadraticDown(d, 3e-05, d, d * 0.0024, Math.sin(delzetta), sum);
        // The returned value is an offset in days, which computeTime adds to the mean day k for
        // event ordinal 3 on planet ordinal 5.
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
            // The steps that follow take a worked example. With row 0, column 0 (epoch
            // 2451612.023, period 115.8774771) and a decimal year of 2000.5, 365.2425 × 2000.5 +
            // 1721060 gives 2451727.621. Minus the epoch that is 115.598, and divided by the
            // period it is 0.9976. The ceiling gives num = 1, so k = 2451727.900, JC ≈ 0.00501 and
            // RLm is 177.7956 degrees. A null currentCtx throws here and ends in a null result.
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
                    // The event ordinal picks the branch, and through getCoefficients it has
                    // already chosen which of the two table columns supplied data.
                    int event = DefaultValues.ordinalOf(targetTimeMode);
                    if (event == 0) {
                        // Fetched before the series is built, but used only by the getClass()
                        // check just before the return.
                        EphemerisProvider provider = EphemerisProvider.getInstance();
                        // The series starts at 0.0545 + 0.0002·JC and adds harmonics of RLm up to
                        // 5·RLm, each scaled by a polynomial in JC; every value is in days.
                        double sum = OrbitMath.addQuadraticUp(JC, 3e-05, JC, 0.0074 * JC + -6.2008, Math.sin(RLm),
                                JC * 0.0002 + 0.0545);
                        double cos = Math.cos(RLm);
                        double quad = 1e-05 * JC * JC;
                        double m2 = 2.0 * RLm;
                        // One expression adds both the cos RLm term, −3.275 at JC = 0, and the sin
                        // 2·RLm term; quad = 1e-05·JC² enters the two with opposite signs.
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
                        // k is added only after every periodic term, which turns the day offset
                        // into an absolute Julian day.
                        sum = (lin + -0.004) * Math.cos(m5) + ((lin + 0.0083) * sin5 + sum) + k;
                        // getClass() throws NullPointerException when getInstance() returned null,
                        // and the catch above turns that into a null result.
                        provider.getClass();
                        // Passes false as the second argument, while getDecimalYear and
                        // addPlanetEvents pass true.
                        return BodyContext.fromJulianDay(sum, false);
                    }
                    if (event == 1) {
                        EphemerisProvider provider = EphemerisProvider.getInstance();
                        double lin = JC * 0.0002;
                        double sin = Math.sin(RLm);
                        double quad3 = JC * 3e-05 * JC;
                        // Starts from −0.0548 − 0.0002·JC, and lin is reused for the cos 3·RLm
                        // term and both 5·RLm terms.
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
                        EphemerisProvider provider = EphemerisProvider.getInstance();
                        double lin = JC * 0.0002;
                        double quad = JC * 1e-05 * JC;
                        // At JC = 0 the leading coefficients are 2.0009 for sin RLm and 0.598 for
                        // cos RLm, on a start of −0.0096 days.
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
                        EphemerisProvider provider = EphemerisProvider.getInstance();
                        double quad1 = JC * 1e-05 * JC;
                        double sin = Math.sin(RLm);
                        double quad3 = JC * 3e-05 * JC;
                        // quad3 is 3e-05·JC² and quad1 is 1e-05·JC², and each appears again in one
                        // of the 2·RLm terms below.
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
                        EphemerisProvider provider = EphemerisProvider.getInstance();
                        double quad = JC * 2e-05 * JC;
                        // At JC = 0 the sin and cos RLm coefficients are −17.6965 and 18.3131
                        // days, the largest terms in this series.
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
                        EphemerisProvider provider = EphemerisProvider.getInstance();
                        double quad = JC * 1e-05 * JC;
                        // In this branch quad is 1e-05·JC², against 2e-05·JC² in the event 2
                        // branch.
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
                        // k is passed to addCosAndBase together with the running sum, instead of
                        // being added inline as in the event 2 branch.
                        double result = OrbitMath.addCosAndBase(Math.cos(m5), 0.0433, sum, k);
                        provider.getClass();
                        return BodyContext.fromJulianDay(result, false);
                    }
                    break;
                }
                case 4: {
                    int event = DefaultValues.ordinalOf(targetTimeMode);
                    if (event == 2) {
                        EphemerisProvider provider = EphemerisProvider.getInstance();
                        // perturbation depends only on JC and not on RLm. At JC = 0 it is 82.74
                        // degrees, the same formula as delmoo in the Saturn offset methods, and
                        // its cosine coefficient is written identically in both branches.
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
                        // The sin 3·RLm term, 0.0074 + 0.0001·JC, is folded into the last
                        // argument, so it enters the sum before the cos 3·RLm term.
                        sum = OrbitMath.addOffsetDown(-0.0097, lin, Math.cos(m3), (lin + 0.0074) * sin3 + sum);
                        sum = OrbitMath.addQuadraticDown(JC, 8e-05, JC, JC * 0.0144, Math.sin(perturbation), sum);
                        sum = (0.3642 - JC * 0.0019 - JC * 0.00029 * JC) * Math.cos(perturbation) + sum + k;
                        provider.getClass();
                        return BodyContext.fromJulianDay(sum, false);
                    }
                    if (event == 3) {
                        EphemerisProvider provider = EphemerisProvider.getInstance();
                        double perturbation = Math.toRadians(JC * 40.76 + 82.74);
                        double lin = JC * 0.0002;
                        // Starts at 0.1027 + 0.0002·JC − 9e-05·JC², and the cos RLm term, −6.1524
                        // at JC = 0, is folded into the next call's last argument.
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
                        EphemerisProvider provider = EphemerisProvider.getInstance();
                        // Saturn's corrections live in separate methods taking JC and RLm. Their
                        // result is in days and is added to the mean day k.
                        double result = k + saturnOppositionOffset(JC, RLm);
                        provider.getClass();
                        return BodyContext.fromJulianDay(result, false);
                    }
                    if (event == 3) {
                        EphemerisProvider provider = EphemerisProvider.getInstance();
                        // Event 3 uses the other Saturn series with the same JC and RLm arguments.
                        double result = k + saturnConjunctionOffset(JC, RLm);
                        provider.getClass();
                        return BodyContext.fromJulianDay(result, false);
                    }
                    break;
                }
                case 6: {
                    int event = DefaultValues.ordinalOf(targetTimeMode);
                    if (event == 2) {
                        EphemerisProvider provider = EphemerisProvider.getInstance();
                        // Both extra angles depend only on JC, sitting at 207.83 and 108.84
                        // degrees at JC = 0. The coefficients 0.885 and 0.2153 for their cosines
                        // are the same in the event 3 branch.
                        double perturbationA = Math.toRadians(JC * 8.51 + 207.83);
                        double perturbationB = Math.toRadians(419.96 * JC + 108.84);
                        double sum = Geometry.addLinearDown(JC, 0.0246, -0.1048, Math.sin(RLm), 0.0844 - 0.0006 * JC);
                        sum = OrbitMath.addQuadraticUp(JC, 3e-05, JC, JC * 0.0104 + -5.1221, Math.cos(RLm), sum);
                        double m2 = 2.0 * RLm;
                        sum = Geometry.addLinearDown(JC, 0.0005, -0.1428, Math.sin(m2), sum);
                        sum = OrbitMath.addLinearDown(JC, 0.0013, -0.0148, Math.cos(m2), sum);
                        // The third harmonic has only a cosine term here, with a constant
                        // coefficient of 0.0055.
                        sum = Math.cos(RLm * 3.0) * 0.0055 + sum;
                        sum = Math.cos(perturbationA) * 0.885 + sum;
                        double result = OrbitMath.addCosAndBase(Math.cos(perturbationB), 0.2153, sum, k);
                        provider.getClass();
                        return BodyContext.fromJulianDay(result, false);
                    }
                    if (event == 3) {
                        EphemerisProvider provider = EphemerisProvider.getInstance();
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
                        EphemerisProvider provider = EphemerisProvider.getInstance();
                        // perturbationA uses the same formula as in case 6 but enters with
                        // −0.5964. perturbationB here starts at 276.74 degrees and advances 209.98
                        // per century.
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
                        EphemerisProvider provider = EphemerisProvider.getInstance();
                        double perturbationA = Math.toRadians(8.51 * JC + 207.83);
                        double perturbationB = Math.toRadians(209.98 * JC + 276.74);
                        double sin = Math.sin(RLm);
                        double quad = 2e-05 * JC * JC;
                        // In this branch quad is 2e-05·JC², against 1e-05·JC² in the event 2
                        // branch.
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

        // Reached after any break or after an exception inside the try.
        return null;
    }

    // 수성/금성의 최대 이각 시각과 이각을 목록에 추가 (최대 2개)
    public static void addPlanetEvents(BodyContext bc, ArrayList<AstroEvent> arrayList, Planet planet, double t, double RLm, double RLt) {
        // The list is capped at two entries, and a call made with two already present adds
        // nothing.
        if (arrayList.size() < 2) {
            Planet mercury = Planet.MERCURY;
            // t is in Julian centuries and RLm is the mean angle in radians, as computeEvents
            // passes them; timeCorrection is the number of days to add to the mean Julian day RLt.
            double timeCorrection;
            // Any planet other than Mercury takes the second coefficient set, so only Mercury and
            // Venus give meaningful results here.
            if (planet == mercury) {
                double sin = Math.sin(RLm);
                double tt = t * 1e-05 * t;
                // For Mercury at t = 0 the constant part is −21.6101 days, so before the periodic
                // terms the first event sits about three weeks before RLt.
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
                // For the other planet at t = 0 the constant is −70.76 days, so before the
                // periodic terms this event lies more than two months before RLt.
                double sum = (1.0282 - 0.001 * t - tt) * Math.sin(RLm) + (t * 0.0002 + -70.76 - tt);
                sum = OrbitMath.addLinearDown(t, 0.006, 0.2761, Math.cos(RLm), sum);
                double m2 = RLm * 2.0;
                sum = OrbitMath.addQuadraticUp(t, 2e-05, t, -0.0438 - t * 0.0023, Math.sin(m2), sum);
                sum = OrbitMath.addQuadraticDown(t, 4e-05, t, 0.166 - t * 0.0037, Math.cos(m2), sum);
                double m3 = RLm * 3.0;
                sum = Geometry.addLinearDown(t, 0.0001, 0.0036, Math.sin(m3), sum);
                timeCorrection = (tt + -0.0011) * Math.cos(m3) + sum;
            }
            // alpha is the angle stored with the first event; the Mercury series starts at 22.4697
            // and the other at 46.3173 + 0.0001·t.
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
            // Same null-provider check as computeTime, but here the NullPointerException reaches
            // the caller; computeEvents catches it and returns the events collected so far.
            EphemerisProvider.getInstance().getClass();
            // Both events start from this same mean Julian day RLt, with true as the second
            // argument.
            BodyContext mean = BodyContext.fromJulianDay(RLt, true);
            // The correction is in days and is converted to seconds with 86400 per day. For
            // example, -21.6 days shifts the mean time by about -1,866,240 seconds.
            BodyContext bcLong = mean.plus(timeCorrection * 24.0 * 60.0 * 60.0, mean.zone);
            // Events earlier than bc are dropped. The type 1 event is always tried before the type
            // 2 event, so list order follows type.
            if (!bcLong.isBefore(bc)) {
                // A type 1 event pairs the first time correction with alpha.
                arrayList.add(new AstroEvent(1, bcLong, alpha));
            }
            // Checked again because the add above may have brought the list to two entries.
            if (arrayList.size() < 2) {
                double secondCorrection;
                if (planet == mercury) {
                    // For Mercury at t = 0 the constant is +21.6249 days, against −21.6101 in the
                    // first series.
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
                    // For the other planet at t = 0 the constant is 70.7462 days, against −70.76
                    // in the first series.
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
                    // secondAlpha starts at 22.4143 − 0.0001·t for Mercury and at 46.3245 for the
                    // other planet.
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
                // A fresh mean context is built from RLt, so the second time does not build on the
                // first event's bcLong.
                BodyContext secondMean = BodyContext.fromJulianDay(RLt, true);
                bcLong = secondMean.plus(secondCorrection * 24.0 * 60.0 * 60.0, secondMean.zone);
                // The same cutoff against bc applies as for the first event.
                if (!bcLong.isBefore(bc)) {
                    arrayList.add(new AstroEvent(2, bcLong, secondAlpha));
                }
            }
        }
    }

    // 수성/금성의 다음 최대 이각 목록 (최대 2개)
    public static ArrayList computeEvents(Planet planet, BodyContext bc) {
        // The list is typed, but it is returned through a raw ArrayList, so callers get AstroEvent
        // elements without a type check.
        ArrayList<AstroEvent> arrayList = new ArrayList<>();
        // Only Mercury and Venus are handled, and any other planet gets an empty list.
        if (Planet.MERCURY == planet || Planet.VENUS == planet) {
            try {
                bc = bc.normalized();
                // Mode 1 is used as the event selector, so getCoefficients picks the table column
                // for that mode.
                double[] arr = getCoefficients(planet, 1);
                // Starts from the cycle at or before the given time, because an event from that
                // cycle can still fall after bc. Events that fall earlier are filtered out in
                // addPlanetEvents.
                int first = (int) Math.round(Math.floor(((365.2425 * getDecimalYear(bc) + 1721060.0) - arr[0]) / arr[1]));
                int num = first;
                // At most three cycles are tried, stopping as soon as two events are collected.
                // The result can therefore hold zero, one or two events.
                while (num <= first + 2 && arrayList.size() < 2) {
                    // JC here holds a Julian day, epoch + period·num, and not centuries; it is
                    // converted to centuries only in the call below.
                    double JC = arr[0] + (arr[1] * num);
                    // The mean angle starts at arr[2] degrees and grows by arr[3] degrees per
                    // cycle.
                    double RLm = Math.toRadians(arr[2] + (num * arr[3]));
                    // The same value is passed as the Julian day RLt and, converted to centuries,
                    // as t.
                    addPlanetEvents(bc, arrayList, planet, (JC - 2451545.0) / 36525.0, RLm, JC);
                    num++;
                }
            } catch (Exception e) {}
        }
        // Returned even when the try block failed partway, holding whatever events were already
        // added.
        return arrayList;
    }

    /**
     * Any exception, or a null from computeTime, gives null; otherwise the result may be replaced
     * by a retry from half a period before the target.
     */
    public static BodyContext computeAdjustedTime(Planet planet, BodyContext targetBC, int tFlag) {
        try {
            BodyContext resultBC = computeTime(planet, targetBC, tFlag);
            if (resultBC == null) {
                return null;
            }
            // The period in days is converted to seconds; Mercury's 115.8774771 days becomes about
            // 10,011,814 seconds.
            double period = getCoefficients(planet, tFlag)[1] * 60.0 * 60.0 * 24.0;
            // 결과가 주기의 90%보다 멀면 반 주기 앞에서 다시 계산해 더 가까운 시각을 찾음
            if (resultBC.secondsFrom(targetBC) > 0.9 * period) {
                // bc2 lies half a period before targetBC in the same zone, which for Mercury is
                // about 57.94 days earlier.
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
        // Worked example: planet ordinal 5 with event ordinal 3 gives row 4 and column 1, which is
        // {2451681.124, 378.091904, 131.6934, 12.647487}.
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
        // Returns the inner array of orbitalTerms itself, so a caller that writes into it changes
        // the table for every later call.
        return orbitalTerms[row][col];
    }

    /**
     * 연도와 그 해 1월 1일 0시부터의 경과분으로 만든 연도 값
     */
    public static double getDecimalYear(BodyContext bc) {
        // Calendar field 1 is Calendar.YEAR.
        int year = bc.toCalendar().get(1);
        // Same null-provider check as computeTime, and here the exception reaches the caller.
        EphemerisProvider.getInstance().getClass();
        // Adding 2400000.5 turns the modified Julian day into the Julian day of January 1 at 0h of
        // the same year.
        BodyContext bcJanuary1stMidnight = BodyContext.fromJulianDay(TimeUtil.toModifiedJulianDay(year, 1, 1, 0, 0) + 2400000.5, true);
        // Elapsed days are divided by 365.25, so 182.625 days after January 1 gives year + 0.5. A
        // leap year's last day can push the fraction slightly above 1.
        return year + ((bc.julianDay - bcJanuary1stMidnight.julianDay) / 365.25);
    }

    /**
     * 고도를 반환하며, 천정각 설정이면 90°에서 뺀 값을 반환
     */
    public static double computeSolarZenith(OrbitalState answerpad) {
        double altitude = answerpad.altitude;
        // The setting is read from AppPrefs' fallback instance on every call, so a change takes
        // effect at the next call.
        if (AppPrefs.getFallbackInstance().usesZenithAngle()) {
            // The altitude is wrapped first, so the zenith angle is 90 minus the wrapped value.
            return 90.0 - CommonUtils.toDegreesNormalized(altitude);
        }
        return CommonUtils.toDegreesNormalized(altitude);
    }

    /**
     * Checks both arguments for null, then prepares sql on db and steps it once.
     */
    public static final void executeRawSql(SqliteConnection db, String sql) {
        ArgChecks.checkNotNull("<this>", db);
        ArgChecks.checkNotNull("sql", sql);
        // prepare runs outside the try, so if it throws there is no statement to close.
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
        // On the normal path the statement is closed with no pending throwable.
        ByteUtils.closeFinally(prepared, null);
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
        // Only the e harmonics differ from the conjunction series. At d = 0 the start is −0.0209
        // here against 0.0172 there, and the sin e coefficient argument is 4.5795 against −8.5885.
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
        // The returned offset is in days, which computeTime adds to k for event ordinal 2 on
        // planet ordinal 5.
        return OrbitMath.addQuadraticDown(d, 6e-05, d, 0.0477 - 0.0005 * d, Math.cos(delzetta), sum);
    }

    /**
     * The installed system app that serves the downloadable emoji font (it answers the intent
     * "androidx.content.action.LOAD_EMOJI_FONT"), as a font request for the query
     * "emojicompat-emoji-font" signed with that app's certificates; null when there is none.
     */
    @SuppressWarnings("deprecation")
    public static FontProviderInfo findEmojiFontProvider(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Only content providers that answer the intent are returned, queried with no extra flags.
        List<ResolveInfo> providers = packageManager.queryIntentContentProviders(
                new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo resolveInfo : providers) {
            ProviderInfo provider = resolveInfo.providerInfo;
            // Entries with no provider or application info, and packages without FLAG_SYSTEM, are
            // skipped, so a user-installed app answering the intent is never chosen.
            if (provider == null || provider.applicationInfo == null
                    || (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            try {
                // GET_SIGNATURES is deprecated, which is why the method suppresses deprecation
                // warnings.
                Signature[] signatures = packageManager.getPackageInfo(provider.packageName,
                        PackageManager.GET_SIGNATURES).signatures;
                // All of the package's certificates go into one list, and singletonList wraps it
                // as the single certificate set that FontRequest takes; null signatures give an
                // empty set.
                List<byte[]> certificates = new ArrayList<>();
                if (signatures != null) {
                    for (Signature signature : signatures) {
                        certificates.add(signature.toByteArray());
                    }
                }
                FontRequest request = new FontRequest(provider.authority, provider.packageName,
                        "emojicompat-emoji-font", Collections.singletonList(certificates));
                // The first qualifying provider whose package lookup succeeds is returned, and
                // later matches are not examined.
                return new FontProviderInfo(new FontLoader(context, request));
            } catch (PackageManager.NameNotFoundException e) {
                // The provider went away between the query and the lookup; try the next one.
            }
        }
        // Reached when no provider qualified or when each qualifying lookup threw
        // NameNotFoundException.
        return null;
    }
}
