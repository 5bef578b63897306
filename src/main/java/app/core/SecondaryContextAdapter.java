/*
 * ContainerAdapter built from a MessageBase that adds nothing beyond the superclass constructor.
 */
package app.core;

public final class SecondaryContextAdapter extends ContainerAdapter {
    public SecondaryContextAdapter(final MessageBase message) {
        super(message);
    }
}
