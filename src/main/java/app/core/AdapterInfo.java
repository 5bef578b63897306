package app.core;

/** An ad network adapter: its class name, its version and the version of the network's SDK. */
public final class AdapterInfo {
    public final String name;
    public final VersionNumber version;
    public final VersionNumber sdkVersion;

    public AdapterInfo(String name, VersionNumber version, VersionNumber sdkVersion) {
        this.name = name;
        this.version = version;
        this.sdkVersion = sdkVersion;
    }
}
