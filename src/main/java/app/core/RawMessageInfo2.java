package app.core;

/**
 * What the runtime knows of a message type: its default instance, the encoded field info and the
 * objects that info refers to.
 */
public class RawMessageInfo2 {
    public final MessageBase defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo2(MessageBase defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
