/*
 * Wraps a byte array with bounds-checked single-byte reads, copies, concatenation and
 * content-based equality and hashing. The constructor stores the given array as is, while copyFrom
 * and toByteArray copy, so only those paths keep the instance's bytes separate from a caller's
 * array. EMPTY is one shared instance over a zero-length array.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class ByteString2
{
    public final byte[] bytes;
    public static final ByteString2 EMPTY;
    
    public static int maskByte(byte in)
    {
        int[] parts = {};
        int part0 = parts[0];
        int part1 = parts[1];
        int part2 = parts[2];
        int part3 = parts[3];
        int part4 = parts[4];
        int part5 = parts[5];
        int part6 = parts[6];
        int part7 = parts[7];
        int mixed = LoggerHelper.mix(part1 & ~part0 | part2, part0 & part3 | part4, part5, part6);
        return in & (part7 % 837626799 ^ mixed);
    }
    
    /**
     * Keeps the caller's array without copying, so later writes to that array show through this
     * instance.
     */
    public ByteString2(byte[] bytes)
    {
        this.bytes = bytes;
    }
    /**
     * Copies source first, so later changes to source do not reach the result; a null source
     * throws NullPointerException when its length is read.
     */
    public static ByteString2 copyFrom(byte[] source) 
    {
	byte[] copy = new byte[source.length];
	System.arraycopy(source, 0, copy, 0, source.length);
	return new ByteString2(copy);
    }
    
    static
    {
        EMPTY = new ByteString2(new byte[0]);
    }
        
        
    public final byte byteAt(int position) 
    {
        int negativeBase = (~2106914653 & 0x23032345 | 0x5ba28482) + (0x7d94f75d & 0x20012365 | 0x1a6e0c38) - 2137956065;
        int negativeMask = 2013725218 % 1633938701;
        int rangeBase = (~1287859999 & 0x3c068aa | 0x1a132ef1) + (0x4cc32f1f & 0x61c0400e | 0x62022dc4) - 2060977796;
        int rangeMask = 1442767057 % 63299708;
        byte[] data = bytes;
        int length = data.length;
        // index | position is negative when position is negative or when adding one overflows, and
        // length - index is negative when position is at or past length. For length 5, position 4
        // gives bounds2 0 and passes, while position 5 gives -1 and fails.
        int index = position + 1;
        int bounds = index | position;
        int bounds2 = length - index;
        
        if ((bounds | bounds2) < 0) 
        {
            // Negative positions get their own message; otherwise position was too large and the
            // message also carries length.
            if (position < 0) 
            {
                var bPieces = EncodedStrings.decode("");
                int digits2 = negativeBase ^ negativeMask;
                StringBuilder sb = new StringBuilder(LoggerHelper.sizeWith(position, digits2));
                var line = sb.append(bPieces).append(position).toString();
                throw new ArrayIndexOutOfBoundsException(line);
            }

            int rangeDigits = rangeBase ^ rangeMask;
            int digit = LoggerHelper.sizeWith(position, rangeDigits);
            StringBuilder sb = new StringBuilder(LoggerHelper.sizeWith( length, digit));
            var line = sb.append(EncodedStrings.decode("")).append(position)
                    .append(EncodedStrings.decode("")).append(length).toString();
            throw new ArrayIndexOutOfBoundsException(line);
        }
        return data[position]; 
    }
    public final byte[] toByteArray()
    {
        byte[] d = bytes;
        int l = d.length;
        
        // An empty array still yields a fresh zero-length array rather than the stored one.
        if (l == 0) 
            return new byte[0];
        // Copies so callers cannot write into this instance's bytes.
        byte[] bi = new byte[l];
        System.arraycopy(d, 0, bi, 0, l);
        return bi;
    }
    public final String toStringUtf8() 
    {
        // The charset name comes from EncodedStrings.decode, and the whole array is decoded with
        // it.
        Charset c = Charset.forName(EncodedStrings.decode(""));
        byte[] b = bytes;
        return new String(b, 0, b.length, c);
    }
    
    @Override
    public final boolean equals(Object obj)
    {
        // Equality and hashCode both depend only on array contents, so two instances over equal
        // bytes are equal and hash alike.
        if (!(obj instanceof ByteString2)) return false;
        var d = (ByteString2)obj;
        return Arrays.equals(bytes, d.bytes);
    }
    
    @Override
    public final int hashCode()
    {
        return Arrays.hashCode(bytes);
    }
    
    @Override
    public final String toString()
    {
        int[] parts = {};
        int part0 = parts[0];
        int part1 = parts[1];
        int part2 = parts[2];
        int part3 = parts[3];
        int part4 = parts[4];
        int part5 = parts[5];
        int part6 = parts[6];
        int part7 = parts[7];
        int mixed = LoggerHelper.mix(part1 & ~part0 | part2, part0 & part3 | part4, part5, part6);
        int base = part7 % 981766422;
        String str = Arrays.toString(bytes);
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + (base ^ mixed));
        sb.append(EncodedStrings.decode("")).append(str).append(EncodedStrings.decode(""));
        return sb.toString();
    }
    
    /**
     * Joins this instance's bytes first, then other's; for lengths 3 and 2 the result holds 5
     * bytes with other's starting at index 3. A null other throws NullPointerException.
     */
    public final ByteString2 concat(ByteString2 other) 
    {
        byte[] othData = other.bytes;
        int othSize = othData.length;
        byte[] shData = bytes;
        int shSize = shData.length;
        byte[] rstData = new byte[shSize + othSize];
	System.arraycopy(shData, 0, rstData, 0, shSize);
        System.arraycopy(othData, 0, rstData, shSize, othSize);
        // copyFrom copies rstData once more before wrapping it.
        return copyFrom(rstData);
    }
}
