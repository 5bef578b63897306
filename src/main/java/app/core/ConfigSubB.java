/*
 * Final ContainerAdapter that only hands its lite generated message to the superclass.
 */
package app.core;

public final class ConfigSubB extends ContainerAdapter {

    public ConfigSubB(GeneratedMessageLite inner) {
        super(inner);
    }
}
