/*
 * Splits one flag byte into six named booleans, one per bit from 0x80 down to 0x04, ignoring the
 * two lowest bits; label, extra and cachedValue start null and can be set later.
 */
package app.core;

public final class BitFlags {
    public final boolean groupBit;
    public final boolean extendedBit;
    public final boolean fragmentBit;
    public final boolean deferredBit;
    public final boolean bufferedBit;
    public final boolean continuedBit;
    public String label;
    public ExtraInfo extra;
    public Byte cachedValue;

    public BitFlags(byte flags) {
        this.groupBit = (flags & 0x80) != 0;
        this.extendedBit = (flags & 0x40) != 0;
        this.fragmentBit = (flags & 0x20) != 0;
        this.deferredBit = (flags & 0x10) != 0;
        this.bufferedBit = (flags & 0x08) != 0;
        this.continuedBit = (flags & 0x04) != 0;
    }
}
