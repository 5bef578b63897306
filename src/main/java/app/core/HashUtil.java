package app.core;

/** Hashes for open-addressed tables. */
public final class HashUtil {
    private HashUtil() {
    }

    /** Spreads the bits of the key's hash code so that masking it keeps the high bits' effect. */
    public static int smearedHash(Object key) {
        int hash = key == null ? 0 : key.hashCode();
        return (int) (Integer.toUnsignedLong(Integer.rotateLeft((int) (hash * -862048943L), 15)) * 461845907L);
    }
}
