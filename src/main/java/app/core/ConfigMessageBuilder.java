/*
 * Wraps a config message for writing; setters call copyOnWrite first so instance tracks the
 * inherited message.
 */
package app.core;

/**
 * Builder of a config message; instance is the message being written.
 */
public final class ConfigMessageBuilder extends ContainerAdapter {
    public Object instance;
    public DeviceInfo deviceInfo;

    public ConfigMessageBuilder(ConfigMessage defaultInstance) {
        super(defaultInstance);
        this.instance = this.message;
    }

    public void copyOnWrite() {
        ensureMutable();
        // Read again after ensureMutable so instance refers to the message that call leaves in
        // place.
        this.instance = this.message;
    }

    public ConfigMessageBuilder setDeviceInfo(DeviceInfo deviceInfo) {
        copyOnWrite();
        this.deviceInfo = deviceInfo;
        return this;
    }
}
