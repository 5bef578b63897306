/*
 * Declares typed memory reads and writes over a sun.misc.Unsafe instance, which subclasses receive
 * through the constructor and implement against. Plain and volatile variants exist for boolean,
 * float and double, while byte has a plain read and both plain and volatile writes.
 */
package app.core;

import sun.misc.Unsafe;

public abstract class MemoryAccessor {
    public final Unsafe unsafe;

    public MemoryAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    /**
     * Reads take the offset before the object, and writes take the object, then the offset, then
     * the value; getByte takes only an offset.
     */
    public abstract double getDouble(long j, Object obj);
    public abstract double getDoubleVolatile(long j, Object obj);
    public abstract float getFloat(long j, Object obj);
    public abstract float getFloatVolatile(long j, Object obj);
    public abstract void putByte(Object obj, long j, byte b);
    public abstract void putByteVolatile(Object obj, long j, byte b);
    public abstract void putDouble(Object obj, long j, double d2);
    public abstract void putFloat(Object obj, long j, float f2);
    public abstract boolean getBoolean(long j, Object obj);
    public abstract boolean getBooleanVolatile(long j, Object obj);
    public abstract byte getByte(long j);
    public abstract void putBoolean(Object obj, long j, boolean z);
    public abstract void putDoubleVolatile(Object obj, long j, double d2);
    public abstract void putFloatVolatile(Object obj, long j, float f2);
}
