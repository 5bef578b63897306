package app.core;

/** Facts about the app sent with a consent request: package, label and version code. */
public final class AppInfo {
    public final int version0;
    public final boolean flag;
    public String packageName = null;
    public String label = null;
    public String version = null;

    public AppInfo(int version0, boolean flag) {
        this.version0 = version0;
        this.flag = flag;
    }
}
