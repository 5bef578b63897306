/*
 * Final ContainerAdapter that only hands its MessageBase to the superclass constructor.
 */
package app.core;

public final class ConfigSubA extends ContainerAdapter {

    public ConfigSubA(MessageBase inner) {
        super(inner);
    }
}
