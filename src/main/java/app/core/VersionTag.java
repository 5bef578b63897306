/*
 * Holds the parts of a version and formats them as "name.major.build". It appends ".suffix" when
 * suffix is non-empty, and ".extra" only when the APPEND_EXTRA lookup is true, extra is non-null
 * and suffix is non-empty. For example, "sdk", 3, 120, "rc", 7 with the flag on gives
 * "sdk.3.120.rc.7".
 */
package app.core;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzbd;

public final class VersionTag {

    public final String name;
    public final String suffix;
    public int major;
    public long build;
    public final Integer extra;

    public VersionTag(String name, String suffix, int major, long build, Integer extra) {
        this.name = name;
        this.suffix = suffix;
        this.major = major;
        this.build = build;
        this.extra = extra;
    }

    @Override
    public final String toString() {
        // The builder is pre-sized to the exact length of the three parts plus two dots.
        String version = new StringBuilder( String.valueOf( name ).length() + 1 + String.valueOf( major ).length() + 1 + String.valueOf( build ).length() ).append( name ).append( "." ).append( major ).append( "." ).append( build ).toString();
        if (!TextUtils.isEmpty( suffix )) {
            version = DefaultValues.appendAll( new StringBuilder( (version.length() + 1) + String.valueOf( suffix ).length() ), version, ".", suffix );
        }
        // With the flag off, a null extra or an empty suffix, the result ends after the suffix, or
        // after the build number when there is no suffix.
        if ((Boolean) zzbd.zzc().a( Flags.APPEND_EXTRA )) {
            if  (extra != null) {
                if (!TextUtils.isEmpty( suffix )) {
                    StringBuilder sb = new StringBuilder( (version.length() + 1) + extra.toString().length() );
                    sb.append( version ).append( "." ).append( extra );
                    version = sb.toString();
                }
            }
        }
        return version;
    }
}
