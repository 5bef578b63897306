/*
 * Builder for a lite message, started from the message's default instance.
 */
package app.core;

public final class GeneratedMessageBuilder extends ContainerAdapter {

    public GeneratedMessageBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
