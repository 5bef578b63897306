/*
 * Builder over a MessageBase that only forwards it to ContainerAdapter.
 */
package app.core;

public class MessageBuilder extends ContainerAdapter {
    public MessageBuilder(MessageBase message) {
        super(message);
    }
}
