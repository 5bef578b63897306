package app.core;

import android.os.Build;

import java.math.RoundingMode;

/**
 * Shared constants and number helpers of the media code.
 */
public final class Constants2 {
    public static final String value = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;
    public static final String name = value;
    public static final String info = value;
    public static final String TEXT = value;
    public static final String prefix = value;
    public static final String TAG = value;
    public static final String BASE_KEY = value;
    public static final byte[] PADDING = new byte[0];
    public static final int[] crc8Table = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int r = i;
            for (int b = 0; b < 8; b++) {
                r = (r & 0x80) != 0 ? ((r << 1) ^ 0x07) & 0xFF : (r << 1) & 0xFF;
            }
            crc8Table[i] = r;
        }
    }

    /** value * multiplier / divisor, rounded as asked, without overflowing where it can be avoided. */
    public static long scaleLargeTimestamp(long value, long multiplier, long divisor, RoundingMode mode) {
        if (value == 0 || multiplier == 0) {
            return 0;
        }
        java.math.BigInteger product = java.math.BigInteger.valueOf(value).multiply(java.math.BigInteger.valueOf(multiplier));
        return new java.math.BigDecimal(product).divide(java.math.BigDecimal.valueOf(divisor), 0, mode).longValue();
    }

    /**
     * Index of the largest element not greater than value (or, when inclusive is false, less than
     * it); -1 when there is none.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        int lo = 0;
        int hi = array.length - 1;
        int found = -1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if (array[mid] < value || (inclusive && array[mid] == value)) {
                found = mid;
                lo = mid + 1;
            } else {
                hi = mid - 1;
            }
        }
        return found;
    }
}
