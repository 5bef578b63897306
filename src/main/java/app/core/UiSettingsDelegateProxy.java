package app.core;

import android.os.IBinder;

/**
 * The map's UI settings delegate in Google Play services.
 */
public final class UiSettingsDelegateProxy extends BaseProxy {
    public UiSettingsDelegateProxy(IBinder remote, String descriptor, int version) {
        super(remote, descriptor);
    }
}
