package app.core;

/**
 * The map's UI settings: kind 8 holds the settings delegate in Google Play services (a
 * UiSettingsDelegateProxy) that the settings are sent to.
 */
public final class UiSettingsWrapper {
    public final int kind;
    public final Object delegate;

    public UiSettingsWrapper(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }
}
