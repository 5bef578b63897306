/*
 * Keeps fields as parallel arrays of tags and values, of which the first size entries are live,
 * and serializes them through a CodedOutput. Each tag holds a field number above its low three
 * bits, which give the wire type that decides how the value is written and sized. addField appends
 * only on a mutable instance and grows the arrays through ensureCapacity. getSerializedSize caches
 * its total in memoizedSerializedSize. DEFAULT_INSTANCE is an empty immutable set, while
 * newMutableInstance starts with room for eight fields.
 */
package app.core;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSet {
    public static final UnknownFieldSet DEFAULT_INSTANCE = new UnknownFieldSet(0, new int[0], new Object[0], false);
    /**
     * -1 means the serialized size has not been computed yet.
     */
    public int memoizedSerializedSize = -1;
    public int size;
    public int[] tags;
    public Object[] values;
    public boolean mutable;

    public UnknownFieldSet(int count, int[] ints, Object[] values, boolean mutable) {
        this.size = count;
        this.tags = ints;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFieldSet newMutableInstance() {
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }

    /**
     * Writes each field by wire type: 0 as a varint, 1 as fixed 64-bit, 2 as a byte string, 3 as a
     * group framed by start and end tags around the nested set's own fields, and 5 as fixed
     * 32-bit. Type 4 on its own, or types 6 and 7, throw. For tag 26 the field number is 3 and the
     * type is 2, so a byte string is written to field 3.
     */
    public final void writeTo(AngleList output) throws IOException {
        CodedOutput cOutput = (CodedOutput) output.target;
        if (this.size != 0) {
            for (int i = 0; i < this.size; ++i) {
                int tag = this.tags[i];
                Object value = this.values[i];
                int tagWireType = tag & 7;
                int fieldNumber = tag >>> 3;
                switch (tagWireType) {
                    case 0:
                        cOutput.writeVarint64(fieldNumber, (Long) value);
                        break;
                    case 1:
                        cOutput.writeFixed64(fieldNumber, (Long) value);
                        break;
                    case 2:
                        cOutput.writeBytes(fieldNumber, (ByteStrings) value);
                        break;
                    case 3:
                        cOutput.writeTag(fieldNumber, 3);
                        ((UnknownFieldSet) value).writeTo(output);
                        cOutput.writeTag(fieldNumber, 4);
                        break;
                    case 4:
                    default:
                        throw new RuntimeException(new WireFormatException());
                    case 5:
                        cOutput.writeFixed32(fieldNumber, (Integer) value);
                }
            }
        }

    }

    /**
     * Sums tag and payload sizes per field with the same wire-type dispatch as writeTo, and caches
     * the total. A group counts its tag size twice, for the start and end tags, plus the nested
     * set's size.
     */
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size == -1) {
            size = 0;

            for (int i = 0; i < this.size; ++i) {
                int tag = this.tags[i];
                int fieldNumber = tag >>> 3;
                int wireType = tag & 7;
                switch (wireType) {
                    case 0:
                        long value = ((Long) this.values[i]).longValue();
                        size += CodedOutput.computeTagSize(fieldNumber << 3) + CodedOutput.computeVarintSize(value);
                        break;
                    case 1:
                        ((Long) this.values[i]).longValue();
                        // The cast and unboxing above still fail on a null or non-Long value,
                        // though only the fixed 8 bytes are counted.
                        size += CodedOutput.computeTagSize(fieldNumber << 3) + 8;
                        break;
                    case 2:
                        ByteStrings value1 = (ByteStrings) this.values[i];
                        int tagSize = CodedOutput.computeTagSize(fieldNumber << 3);
                        int length = value1.size();
                        size = GroupSpec.addLengthDelimitedSize(length, length, tagSize, size);
                        break;
                    case 3:
                        size += (CodedOutput.computeTagSize(fieldNumber << 3) << 1) + ((UnknownFieldSet) this.values[i]).getSerializedSize();
                        break;
                    case 4:
                    default:
                        throw new IllegalStateException(new WireFormatException());
                    case 5:
                        ((Integer) this.values[i]).intValue();
                        size += CodedOutput.computeTagSize(fieldNumber << 3) + 4;
                }
            }

            this.memoizedSerializedSize = size;
        }

        return size;
    }

    /**
     * Throws UnsupportedOperationException on an immutable set such as DEFAULT_INSTANCE.
     */
    public final void addField(int tag, Object value) {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        } else {
            this.ensureCapacity(this.size + 1);
            this.tags[this.size] = tag;
            this.values[this.size] = value;
            ++this.size;
        }
    }

    /**
     * Grows to the larger of minCapacity and 1.5 times size, but to at least 8. With size 8 and
     * minCapacity 9 the new capacity is 12; from an empty zero-length set it is 8.
     */
    public final void ensureCapacity(int minCapacity) {
        if (minCapacity > this.tags.length) {
            int newCapacity = this.size;
            newCapacity = newCapacity / 2 + newCapacity;
            if (newCapacity >= minCapacity) {
                minCapacity = newCapacity;
            }

            if (minCapacity < 8) {
                minCapacity = 8;
            }

            this.tags = Arrays.copyOf(this.tags, minCapacity);
            this.values = Arrays.copyOf(this.values, minCapacity);
        }

    }

    /**
     * Compares only the live entries: size first, then tags in order, then values with equals, so
     * spare capacity is ignored.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else if (!(o instanceof UnknownFieldSet)) {
            return false;
        } else {
            UnknownFieldSet other = (UnknownFieldSet) o;
            int count = this.size;
            if (count == other.size) {
                int[] tags = this.tags;
                int[] otherTags = other.tags;
                for (int i = 0; i < count; ++i) {
                    if (tags[i] != otherTags[i]) {
                        return false;
                    }
                }

                Object[] values = this.values;
                Object[] otherValues = other.values;
                int valueCount = this.size;
                for (int i = 0; i < valueCount; ++i) {
                    if (!values[i].equals(otherValues[i])) {
                        return false;
                    }
                }

                return true;
            }

            return false;
        }
    }

    /**
     * Combines size, a 31-based hash of the live tags and one of the live values, matching equals
     * by ignoring spare capacity. An empty set hashes to (527 × 31 + 17) × 31 + 17 = 506991.
     */
    @Override
    public final int hashCode() {
        int count = this.size;
        int result = count + 527;
        int[] tags = this.tags;
        int tagsHash = 17;
        for (int i = 0; i < count; ++i) {
            tagsHash = tagsHash * 31 + tags[i];
        }

        int combined = (result * 31 + tagsHash) * 31;
        Object[] values = this.values;
        int valueCount = this.size;
        int valuesHash = 17;
        for (int i = 0; i < valueCount; ++i) {
            valuesHash = valuesHash * 31 + values[i].hashCode();
        }

        return combined + valuesHash;
    }
}
