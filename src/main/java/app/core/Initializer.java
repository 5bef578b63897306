/*
 * Static initializer sets VERSION_CODE to 0 and calls compatibility helpers with registry and
 * error defaults at class load.
 */
package app.core;

public abstract class Initializer {
    public static final int VERSION_CODE;

    static {
        VERSION_CODE = 0;
        SdkCompatHelper.noOp();
        RegistryEntry entry = Registry.DEFAULT;
        SdkCompatHelper.buildDiscoveryPreference(SdkCompatHelper.convert(ErrorInfo.DEFAULT));
    }
}
