package app.core;

/** What is known about an ad request: the adapter's name and versions. */
public final class RequestInfo {
    public final String name;
    public final String version;
    public final String sdkVersion;

    public RequestInfo(String name, String version, String sdkVersion) {
        this.name = name;
        this.version = version;
        this.sdkVersion = sdkVersion;
    }
}
