package app.core;

/** The platform and version of the consent SDK a request comes from. */
public final class SdkInfo {
    public final byte platform;
    public final int version;

    public SdkInfo(byte platform, int version) {
        this.platform = platform;
        this.version = version;
    }
}
