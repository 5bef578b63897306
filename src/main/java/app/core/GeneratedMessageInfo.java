/*
 * Passes a message's default instance, its info string and its object table unchanged to
 * RawMessageInfo2.
 */
package app.core;

public final class GeneratedMessageInfo extends RawMessageInfo2 {
    public GeneratedMessageInfo(MessageBase defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
