package app.core;

import java.util.Comparator;

/** Kind 18: orders byte arrays byte by byte as unsigned values, a shorter prefix first. */
public final class TypedComparator implements Comparator<byte[]> {
    public final int kind;

    public TypedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(byte[] a, byte[] b) {
        int length = Math.min(a.length, b.length);
        for (int i = 0; i < length; i++) {
            int difference = (a[i] & 0xFF) - (b[i] & 0xFF);
            if (difference != 0) {
                return difference;
            }
        }
        return a.length - b.length;
    }
}
