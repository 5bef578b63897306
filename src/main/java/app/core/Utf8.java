/*
 * Computes and writes the UTF-8 encoding of Java strings, treating a surrogate pair as one
 * four-byte code point and rejecting unpaired surrogates with UnpairedSurrogateException.
 * encodedLength gives the byte count a caller can use to size a buffer, and encodeUtf8Into fills a
 * range of that buffer and returns the index just past the last byte written.
 */
package app.core;

public abstract class Utf8
{
    static 
    {
        if (MemoryAccess.arraysSupported && MemoryAccess.buffersSupported) 
        {
            int base = UnsafeOffsets.byteArrayBase;
        }
    }
        
    
    public static int encodedLength(String sequence) 
    {
        int length = sequence.length();
        int extra = 0;
        int index;
        // Skips the ASCII prefix, which costs one byte per char and is already counted by starting
        // total at length.
        for (index = 0; index < length && sequence.charAt(index) < 0x80; index++) {}
        int total = length;
        
        while (index < length) 
        {
            char c = sequence.charAt(index);
            if (c < 0x800) 
            {
                // (0x7F - c) >>> 31 is 1 when c is above 0x7F and 0 otherwise, adding the second
                // byte for chars from 0x80 to 0x7FF.
                total += (0x7F - c) >>> 31;
                index++;
                continue;
            }

            int fullLength = sequence.length();
            // From the first char at or above 0x800 the rest is counted here: such chars add 2
            // over their base byte, and a valid surrogate pair adds 2 for the high char and skips
            // the low one, 4 in all. For "aé€" total starts at 3, é adds 1 and € adds 2, giving 6.
            for (; index < fullLength; index++)
            {
                char c2 = sequence.charAt(index);
                if (c2 < 0x800) extra += (0x7F - c2) >>> 31;
                else
                {
                    extra += 2;
                    if (c2 >= 0xD800 && c2 <= 0xDFFF) 
                    {
                        if (Character.codePointAt(sequence, index) < 65536) throw new UnpairedSurrogateException(index, fullLength);
                        index++;
                    }
                }
            }

            total += extra;
            break;
        }
        
        // The sum falls below length only if it wrapped past the int range, so the message adds
        // 2^32 to show the true count.
        if (total < length) 
        {
            String line = "UTF-8 length does not fit in int: " + (total + 4294967296L);
            throw new IllegalArgumentException(line);
        }
        return total;
    }
    
    public static int encodeUtf8Into(String text, byte[] out, int offset, int length) 
    {
        int textLength = text.length();
        int index = 0;
        int limit;

        while (true) 
        {
            // The ASCII fast path stops at the first non-ASCII char or when the output range is
            // full.
            limit = offset + length;
            if (index >= textLength) break;
            int position = index + offset;
            if (position >= limit) break;
            char c = text.charAt(index);
            if (c >= 0x80) break;
            out[position] = (byte)c;
            index++;
        }

        // Every char was ASCII and fit, so each took exactly one byte.
        if (index == textLength) 
            return offset + textLength;

        int position = offset + index;
        for (; index < textLength; index++) 
        {
            char c = text.charAt(index);
            if (c < 0x80 && position < limit) 
            {
                out[position] = (byte)c;
                position++;
            } 
            else if (c < 2048 && position <= limit - 2) 
            {
                // The byte casts keep the low 8 bits, so 960, 480 and 240 give the 0xC0, 0xE0 and
                // 0xF0 lead bits of two-, three- and four-byte sequences.
                out[position] = (byte)(c >>> 6 | 960);
                out[position + 1] = (byte)(c & 63 | 128);
                position += 2;
            } 
            else if (c >= '\ud800' && c <= '\udfff' || position > limit - 3) 
            {
                if (position <= limit - 4) 
                {
                    int next = index + 1;
                    if (next != text.length()) 
                    {
                        char low = text.charAt(next);
                        if (Character.isSurrogatePair(c, low)) 
                        {
                            int codePoint = Character.toCodePoint(c, low);
                            out[position] = (byte)(codePoint >>> 18 | 240);
                            out[position + 1] = (byte)(codePoint >>> 12 & 63 | 128);
                            out[position + 2] = (byte)(codePoint >>> 6 & 63 | 128);
                            out[position + 3] = (byte)(codePoint & 63 | 128);
                            position += 4;
                            index = next;
                            continue;
                        }
                        index = next;
                    }
                    throw new UnpairedSurrogateException(--index, textLength);
                }

                // When space runs short, an unpaired surrogate is reported ahead of the space
                // error.
                if (c >= '\ud800' && c <= '\udfff') 
                {
                    int next = index + 1;
                    if (next == text.length() || !Character.isSurrogatePair(c, text.charAt(next))) 
                        throw new UnpairedSurrogateException(index, textLength);
                }

                throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
            } 
            else 
            {
                out[position] = (byte)(c >>> 12 | 480);
                out[position + 1] = (byte)(c >>> 6 & 63 | 128);
                out[position + 2] = (byte)(c & 63 | 128);
                position += 3;
            }
        }

        return position;
    }
}
