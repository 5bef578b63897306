/*
 * Adds nothing to RawMessageInfo2; its constructor passes all three arguments through.
 */
package app.core;

public final class RawMessageInfo extends RawMessageInfo2 {
    public RawMessageInfo(MessageBase defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
