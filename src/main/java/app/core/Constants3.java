package app.core;

public final class Constants3 {
    /** Index of the last element not greater than value, at least 0 when clamp is set. */
    public static int floorIndex(long[] array, long value, boolean clamp) {
        int index = Constants2.binarySearchFloor(array, value, true);
        return clamp ? Math.max(0, index) : index;
    }
}
