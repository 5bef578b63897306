/*
 * Holds a box header as a size and a type. Two factories build it. readHeader fills the scratch
 * buffer with the first 8 bytes from the input through peekFully, then reads a signed int as the
 * size and an unsigned int as the type. parseDecimalPrefix builds one from a run of ASCII digits,
 * with the parsed number stored as the type and the end index stored as the size.
 */
package app.core;

import java.io.IOException;

public final class BoxHeader {
   public final int boxSize;
   public final long boxType;

   public BoxHeader(int boxSize, long boxType) {
      this.boxSize = boxSize;
      this.boxType = boxType;
   }

   public BoxHeader(long boxType, int boxSize) {
      this.boxType = boxType;
      this.boxSize = boxSize;
   }

   /**
    * For text "123abc" with start 0 and end 6, the loop reads 1, 2 and 3, stops at 'a', and
    * returns boxType 123 with boxSize 3. An empty range, a leading non-digit, or a value above
    * Integer.MAX_VALUE all give null.
    */
   public static BoxHeader parseDecimalPrefix(int start, int end, String text) {
      if (start < end) {
         long value = 0L;

         int index;
         for(index = start; index < end; ++index) {
            int digit = text.charAt(index);
            if (digit < 48) {
               break;
            }

            if (digit > 57) {
               break;
            }

            digit -= 48;
            value *= 10L;
            value += digit;
            if (value > 2147483647L) {
               return null;
            }
         }

         if (index != start) {
            return new BoxHeader(value, index);
         }
      }

      return null;
   }

   public static BoxHeader readHeader(ByteStreamInput input, ScratchBuffer scratch) throws IOException {
      input.peekFully(scratch.data, 0, 8);
      scratch.setPosition(0);
      int intValue = scratch.readInt();
      long longValue = scratch.readUnsignedInt();
      return new BoxHeader(intValue, longValue);
   }
}
