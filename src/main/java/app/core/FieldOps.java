/*
 * Multiplies field elements held as limbs and writes them out as bytes: mul sums the partial
 * products into nineteen slots, and reduce folds and carries them back into ten.
 */
package app.core;

import java.math.BigInteger;

/**
 * Arithmetic modulo 2^255 - 19 on ten signed limbs; limb i has weight 2^ceil(25.5 i), so even
 * limbs hold 26 bits and odd limbs 25.
 */
public final class FieldOps {
    public static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));

    public static void mul(long[] out, long[] a, long[] b) {
        long[] t = new long[19];
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                long p = a[i] * b[j];
                // Odd limbs round their weight up, so an odd-by-odd product lands one bit high: i
                // = j = 1 gives 2^52, against slot 2's weight of 2^51.
                t[i + j] += ((i & j & 1) == 1) ? p + p : p;
            }
        }
        reduce(t, out);
    }

    public static void sq(long[] out, long[] a) {
        mul(out, a, a);
    }

    private static void reduce(long[] t, long[] out) {
        for (int k = 18; k >= 10; k--) {
            // Slot k weighs 2^255 times slot k-10, and 2^255 is 19 mod P.
            t[k - 10] += 19 * t[k];
        }
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 10; i++) {
                int shift = (i & 1) == 0 ? 26 : 25;
                long carry = t[i] >> shift;
                t[i] -= carry << shift;
                if (i == 9) {
                    // Limb 9's carry lands at 2^255, so it wraps around as 19.
                    t[0] += 19 * carry;
                } else {
                    t[i + 1] += carry;
                }
            }
        }
        System.arraycopy(t, 0, out, 0, 10);
    }

    /** The canonical 32-byte little-endian form. */
    public static byte[] toBytes(long[] limbs) {
        BigInteger v = BigInteger.ZERO;
        for (int i = 0; i < 10; i++) {
            v = v.add(BigInteger.valueOf(limbs[i]).shiftLeft((51 * i + 1) / 2));
        }
        // Taking mod P makes the value canonical and non-negative; a leading sign byte from
        // toByteArray falls outside the 32 bytes copied.
        byte[] be = v.mod(P).toByteArray();
        byte[] out = new byte[32];
        for (int i = 0; i < 32 && i < be.length; i++) {
            out[i] = be[be.length - 1 - i];
        }
        return out;
    }
}
