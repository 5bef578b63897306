/*
 * Applies one opt-out setting from a string map to the ad service. Kind 0 reads
 * content_url_opted_out and passes it to zzb, and any other kind reads content_vertical_opted_out
 * and passes it to zzd.
 */
package app.core;

import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.util.zzj;

import java.util.HashMap;

public final class SettingsUpdater implements SettingsCallback {
    public final int kind;
    public final zzg service;

    public SettingsUpdater(zzj settings, int kind) {
        this.kind = kind;
        this.service = settings;
    }

    @Override
    public final void applySettings(HashMap hashMap) {
        switch (this.kind) {
            case 0:
                String str = (String) hashMap.get("content_url_opted_out");
                // parseBoolean gives true only for "true", ignoring case. A missing key yields
                // null, which gives false.
                boolean parseBoolean = Boolean.parseBoolean(str);
                this.service.zzb(parseBoolean);
                return;
            default:
                String str2 = (String) hashMap.get("content_vertical_opted_out");
                boolean parseBoolean2 = Boolean.parseBoolean(str2);
                this.service.zzd(parseBoolean2);
                return;
        }
    }
}
