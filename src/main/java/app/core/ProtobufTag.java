package app.core;

/** Internal implementation of {@link com.google.firebase.encoders.proto.Protobuf} annotation. */
public final class ProtobufTag implements ClassKey {

  public final int tag;

  public ProtobufTag(int tag) {
    this.tag = tag;
  }

  @Override
  public Class annotationType() {
    return ClassKey.class;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ClassKey)) {
      return false;
    }
    ProtobufTag other = (ProtobufTag) (ClassKey) obj;
    return this.tag == other.tag && IntEncoding.DEFAULT.equals(IntEncoding.DEFAULT);
  }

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
