/*
 * Reads big-endian unsigned integers, FLAC-style coded numbers, fixed-length strings and text
 * lines from a byte array, moving position forward as it goes. setPosition and skip check against
 * limit, but the read methods index data directly. So a caller checks bytesLeft() before reading.
 */
package app.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** A byte array read front to back: data holds the bytes, position the next one, limit the end. */
public class ByteReader {
    public byte[] data;
    public int position;
    public int limit;

    public ByteReader() {
        this.data = new byte[0];
    }

    public ByteReader(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    public ByteReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /** Empties the reader, growing the array to at least limit bytes. */
    public final void reset(int limit) {
        // Keeps the current array when it already holds at least limit bytes.
        reset(limit, this.data.length < limit ? new byte[limit] : this.data);
    }

    public final void reset(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public final int bytesLeft() {
        return this.limit - this.position;
    }

    public final void setPosition(int position) {
        // A position equal to limit is allowed and means every byte has been read.
        if (position < 0 || position > this.limit) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + this.limit);
        }
        this.position = position;
    }

    public final void skip(int count) {
        setPosition(this.position + count);
    }

    public final int nextUnsignedByte() {
        // Peeks without moving position.
        return this.data[this.position] & 0xFF;
    }

    public final int readUnsignedByte() {
        return this.data[this.position++] & 0xFF;
    }

    public final int readUnsignedShort() {
        // The first byte is the high one, so 0x12 then 0x34 gives 0x1234.
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public final int readUint24() {
        return (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public final long readUnsignedInt() {
        // Returned as a long so that values above Integer.MAX_VALUE stay positive.
        return ((long) readUnsignedShort() << 16) | readUnsignedShort();
    }

    public final long readLong() {
        // All eight bytes fill the long, so a first byte of 0x80 or more gives a negative result.
        return (readUnsignedInt() << 32) | readUnsignedInt();
    }

    /**
     * Reads a number in the UTF-8-like coding of FLAC frame headers: one to seven bytes, the first
     * telling the length by its leading ones.
     */
    public final long readUtf8Long() {
        int first = this.data[this.position];
        int length = 0;
        // Finds the highest zero bit. For 0xC3 (1100 0011) bit 5 is the first zero, so length is 2
        // and first becomes 0x03. For 0x41 bit 7 is zero, so length is 1 and first is kept. For
        // 10xxxxxx (zero at bit 6) or 0xFF, length stays 0.
        for (int bit = 7; bit >= 0; bit--) {
            if ((first & (1 << bit)) == 0) {
                if (bit < 6) {
                    first &= (1 << bit) - 1;
                    length = 7 - bit;
                } else if (bit == 7) {
                    length = 1;
                }
                break;
            }
        }
        if (length == 0) {
            throw new NumberFormatException("Invalid UTF-8 sequence first byte: " + first);
        }
        long value = first;
        // Each continuation byte must be 10xxxxxx and adds its low six bits, so 0xC3 0x81 gives (3
        // << 6) | 1 = 193.
        for (int i = 1; i < length; i++) {
            int next = this.data[this.position + i];
            if ((next & 0xC0) != 0x80) {
                throw new NumberFormatException("Invalid UTF-8 sequence continuation byte: " + value);
            }
            value = (value << 6) | (next & 0x3F);
        }
        // Position moves only once every byte has passed, so a failed read leaves it on the first
        // byte.
        this.position += length;
        return value;
    }

    public final String readString(int length, Charset charset) {
        String text = new String(this.data, this.position, length, charset);
        this.position += length;
        return text;
    }

    /**
     * Reads up to the next line end (\n, \r or \r\n) and past it; null when nothing is left.
     */
    public final String readLine(Charset charset) {
        if (bytesLeft() == 0) {
            return null;
        }
        if (charset == null) {
            charset = StandardCharsets.UTF_8;
        }
        // A UTF-8 byte order mark at the current position is skipped rather than returned in the
        // line.
        if (charset.equals(StandardCharsets.UTF_8) && bytesLeft() >= 3 && (this.data[this.position] & 0xFF) == 0xEF
                && (this.data[this.position + 1] & 0xFF) == 0xBB && (this.data[this.position + 2] & 0xFF) == 0xBF) {
            this.position += 3;
        }
        int end = this.position;
        while (end < this.limit && this.data[end] != '\n' && this.data[end] != '\r') {
            end++;
        }
        String line = new String(this.data, this.position, end - this.position, charset);
        this.position = end;
        // \r is consumed before \n, so "a\r\nb" gives "a" then "b". With "a\n\rb" the \r stays
        // behind, giving "a", then an empty line, then "b".
        if (this.position < this.limit && this.data[this.position] == '\r') {
            this.position++;
        }
        if (this.position < this.limit && this.data[this.position] == '\n') {
            this.position++;
        }
        return line;
    }
}
