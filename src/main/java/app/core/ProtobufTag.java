/*
 * Implements the Protobuf annotation interface as a plain object so a field tag can be supplied at
 * runtime; the integer encoding is fixed to DEFAULT, and equality, hash and text vary only with
 * the tag.
 */
package app.core;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

/** Internal implementation of {@link com.google.firebase.encoders.proto.Protobuf} annotation. */
public final class ProtobufTag implements Protobuf {

  public final int tag;

  public ProtobufTag(int tag) {
    this.tag = tag;
  }

  @Override
  public int tag() { return tag; }

  @Override
  public IntEncoding intEncoding() { return IntEncoding.DEFAULT; }

  @Override
  public Class annotationType() {
    return Protobuf.class;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // An object that is not a Protobuf is never equal; otherwise the two objects are compared by
    // tag alone.
    if (!(obj instanceof Protobuf)) {
      return false;
    }
    ProtobufTag other = (ProtobufTag) (Protobuf) obj;
    return this.tag == other.tag && IntEncoding.DEFAULT.equals(IntEncoding.DEFAULT);
  }

  /**
   * Combines the tag and the encoding's hash with fixed constants, so equal tags give equal
   * hashes.
   */
  @Override
  public int hashCode() {
    return (0xde0d66 ^ this.tag)
        + (IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
  }

  @Override
  public String toString() {
    return "@com.google.firebase.encoders.proto.Protobuf(tag="
        + tag
        + "intEncoding="
        + IntEncoding.DEFAULT
        + ")";
  }
}
