/*
 * Unsafe-backed accessor for raw memory. Doubles and floats are stored through their long and int
 * bit patterns. Boolean reads and writes and byte writes go through UnsafeMemory helpers, and the
 * bigEndian flag picks the byte-order variant in each case.
 */
package app.core;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessor {
   public UnsafeMemoryAccessor(Unsafe unsafe) {
      super(unsafe);
   }

   @Override
   public final double getDouble(long offset, Object obj) {
      // Reads the raw 64 bits and reinterprets them, so values written by putDouble come back
      // bit-for-bit, including -0.0.
      return Double.longBitsToDouble(this.unsafe.getLong(obj, offset));
   }

   @Override
   public final float getFloat(long offset, Object obj) {
      return Float.intBitsToFloat(this.unsafe.getInt(obj, offset));
   }

   @Override
   public final void putBoolean(Object obj, long offset, boolean value) {
      // A boolean is stored as a single byte, 1 or 0.
      if (UnsafeMemory.bigEndian) {
         byte val;
         if (value) {
            val = 1;
         } else {
            val = 0;
         }

         UnsafeMemory.putByteBigEndian(obj, offset, val);
      } else {
         byte val;
         if (value) {
            val = 1;
         } else {
            val = 0;
         }

         UnsafeMemory.putByteLittleEndian(obj, offset, val);
      }

   }

   @Override
   public final void putByteVolatile(Object obj, long offset, byte value) {
      // The byte-order flag selects the helper, matching the one getBooleanVolatile reads with.
      if (UnsafeMemory.bigEndian) {
         UnsafeMemory.putByteBigEndian(obj, offset, value);
      } else {
         UnsafeMemory.putByteLittleEndian(obj, offset, value);
      }

   }

   @Override
   public final void putDouble(Object obj, long offset, double value) {
      this.unsafe.putLong(obj, offset, Double.doubleToLongBits(value));
   }

   @Override
   public final void putFloatVolatile(Object obj, long offset, float value) {
      this.unsafe.putInt(obj, offset, Float.floatToIntBits(value));
   }

   @Override
   public final boolean getBooleanVolatile(long offset, Object obj) {
      // Uses the same byte-order choice as the writes, so a stored boolean reads back as stored.
      return UnsafeMemory.bigEndian ? UnsafeMemory.getBooleanBigEndian(offset, obj) : UnsafeMemory.getBooleanLittleEndian(offset, obj);
   }
}
