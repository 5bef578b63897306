/*
 * Keeps the read position as a byte offset plus a bit offset from 0 to 7 within that byte. Both
 * count from the start of buffer, and byteLimit bounds them. Every move ends in checkBounds, which
 * lets the position sit exactly at the end but not past it.
 */
package app.core;

/** Reads a byte array bit by bit, most significant bit first. */
public final class BitReader {
    public byte[] buffer;
    public int byteOffset;
    public int bitOffset;
    public int byteLimit;

    public BitReader(int limit, byte[] data) {
        this.buffer = data;
        this.byteLimit = limit;
    }

    public BitReader(byte[] data) {
        this(data.length, data);
    }

    public final void reset(byte[] data, int limit) {
        this.buffer = data;
        this.byteOffset = 0;
        this.bitOffset = 0;
        this.byteLimit = limit;
    }

    public final int bitsLeft() {
        // With a limit of 4 and the position at byte 1, bit 3, this leaves 32 - 8 - 3 = 21 bits.
        return (this.byteLimit - this.byteOffset) * 8 - this.bitOffset;
    }

    public final int getPosition() {
        return this.byteOffset * 8 + this.bitOffset;
    }

    public final void setPosition(int position) {
        // Position 13 becomes byte 1, bit 5.
        this.byteOffset = position / 8;
        this.bitOffset = position - this.byteOffset * 8;
        checkBounds();
    }

    public final boolean readBit() {
        boolean bit = (this.buffer[this.byteOffset] & (0x80 >> this.bitOffset)) != 0;
        skipBit();
        return bit;
    }

    public final void skipBit() {
        if (++this.bitOffset == 8) {
            this.bitOffset = 0;
            this.byteOffset++;
        }
        checkBounds();
    }

    /** Reads up to 32 bits as an int. */
    public final int readBits(int count) {
        if (count == 0) {
            return 0;
        }
        int value = 0;
        for (int i = 0; i < count; i++) {
            // Bits are shifted in from the right: reading 3 bits of 0b10110000 from bit 0 gives
            // binary 101, that is 5.
            value = (value << 1) | ((this.buffer[this.byteOffset] >> (7 - this.bitOffset)) & 1);
            if (++this.bitOffset == 8) {
                this.bitOffset = 0;
                this.byteOffset++;
            }
        }
        checkBounds();
        return value;
    }

    public final void skipBits(int count) {
        int bytes = count / 8;
        this.byteOffset += bytes;
        // At bit 6, skipping 5 bits gives bit 11, which the carry below turns into bit 3 of the
        // next byte.
        this.bitOffset += count - bytes * 8;
        if (this.bitOffset > 7) {
            this.byteOffset++;
            this.bitOffset -= 8;
        }
        checkBounds();
    }

    private void checkBounds() {
        // A byte offset equal to byteLimit with bit 0 is the end position itself, and it is
        // accepted.
        if (this.byteOffset < 0 || (this.byteOffset >= this.byteLimit
                && !(this.byteOffset == this.byteLimit && this.bitOffset == 0))) {
            throw new IllegalStateException("bit position out of range: " + this.byteOffset + "/" + this.bitOffset);
        }
    }
}
