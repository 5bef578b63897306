package app.core;

/**
 * Output prefixes of keys: none, a 5-byte prefix starting with 1 followed by the big-endian key id,
 * or the legacy one starting with 0.
 */
public final class KeyFormats {
    public static final KeyMaterial DEFAULT = new KeyMaterial(new byte[0]);

    public static KeyMaterial forId(Integer id) {
        return prefix((byte) 1, id);
    }

    public static KeyMaterial forIdLegacy(Integer id) {
        return prefix((byte) 0, id);
    }

    private static KeyMaterial prefix(byte start, int id) {
        return new KeyMaterial(new byte[]{start, (byte) (id >>> 24), (byte) (id >>> 16), (byte) (id >>> 8), (byte) id});
    }
}
