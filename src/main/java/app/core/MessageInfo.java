/*
 * Message info built entirely by RawMessageInfo2's constructor, adding nothing.
 */
package app.core;

public final class MessageInfo extends RawMessageInfo2 {
    public MessageInfo(MessageBase defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
