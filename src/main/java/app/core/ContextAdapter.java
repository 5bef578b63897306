/*
 * ContainerAdapter built from a MessageBase that adds nothing beyond the superclass constructor.
 */
package app.core;

public final class ContextAdapter extends ContainerAdapter {
    public ContextAdapter(final MessageBase message) {
        super(message);
    }
}
