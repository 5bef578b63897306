/*
 * Checks CommonUtils on fixed cases: nutation for a known date, wrapping by modulo, and findRoot
 * on intervals where cosine does and doesn't change sign.
 */
package smp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.Function2;
import app.core.RootResult;

import org.junit.Test;

/** The angle, nutation and root-finding rules the positions and rise/set searches rest on. */
public class CommonUtilsTest {
    /**
     * Arcseconds per radian, 648000 / pi, which turns the radian results into the example's
     * arcseconds.
     */
    private static final double ARCSECONDS = 206264.80624709636;

    @Test
    public void nutationMatchesThePublishedExample() {
        // 1987 April 10, 0h TD (JD 2446895.5): nutation in longitude -3.788", in obliquity +9.443",
        // mean obliquity 23 deg 26' 27.407".
        double[] angles = CommonUtils.nutationAngles((2446895.5 - 2451545.0) / 36525.0);
        // The argument is Julian centuries from JD 2451545.0, about -0.1273 here. Indices 0 and 1
        // are the nutations and index 2 the mean obliquity, all in radians.
        assertEquals(-3.788, angles[0] * ARCSECONDS, 0.1);
        assertEquals(9.443, angles[1] * ARCSECONDS, 0.1);
        assertEquals(Math.toRadians(23.0 + 26.0 / 60 + 27.407 / 3600), angles[2], 1e-6);
    }

    @Test
    public void moduloWrapsIntoTheRange() {
        // Java's % would give -30 here, but modulo is expected to give 330.
        assertEquals(330.0, CommonUtils.modulo(-30.0, 360.0), 1e-9);
        assertEquals(10.0, CommonUtils.modulo(730.0, 360.0), 1e-9);
    }

    @Test
    public void findRootNeedsASignChange() {
        Function2 cosine = new Function2() {
            @Override
            public double evaluate(double t) {
                return Math.cos(t);
            }
        };
        // cos 1 is about 0.54 and cos 2 about -0.42, so [1, 2] brackets pi / 2.
        RootResult root = CommonUtils.findRoot(cosine, 1.0, 2.0, 1e-10);
        assertTrue(root.found);
        assertEquals(Math.PI / 2, (Double) root.value, 1e-9);
        // cos stays negative on [2, 3], so no root is expected, and value holds the start, 2.0.
        RootResult none = CommonUtils.findRoot(cosine, 2.0, 3.0, 1e-10);
        assertFalse(none.found);
        assertEquals(2.0, (Double) none.value, 0.0);
    }
}
