package app.core;

import java.util.List;
import java.util.Map;

/**
 * The values a consent request sends.
 */
public final class ConsentRequest {
    /** The device a consent request comes from. */
    public static final class Device {
        public int osType;
        public int sdkVersion;
        public String model;
    }

    public final int kind;
    public Map storedValues;
    public List debugFlags;
    public String appId;
    public Boolean tagForUnderAge;
    public String languageCode;
    public Object deviceInfo;
    public Object screenInfo;
    public Object appInfo;
    public Object sdkInfo;

    public ConsentRequest(int kind) {
        this.kind = kind;
    }
}
