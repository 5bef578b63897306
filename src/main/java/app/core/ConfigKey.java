/*
 * Immutable key holding seven values copied from a ConfigSpec, compared by value so it can serve
 * in hash-based collections. equals requires the exact same class and all seven fields to match.
 * hashCode hashes the same fields in a fixed order, interleaved with four Boolean.FALSE constants;
 * these never vary, so they keep it consistent with equals.
 */
package app.core;

import java.util.Objects;

public final class ConfigKey {
    public final int buildVersion;
    public final ChannelInfo channel;
    public final int flags;
    public final int level;
    public final int majorVersion;
    public final int minorVersion;
    public final int patchVersion;

    public ConfigKey(ConfigSpec spec) {
        this.majorVersion = spec.majorVersion;
        this.minorVersion = spec.minorVersion;
        this.patchVersion = spec.patchVersion;
        this.buildVersion = spec.buildVersion;
        // Throws ClassCastException if the spec's channel is not a ChannelInfo.
        this.channel = (ChannelInfo) spec.channel;
        this.flags = spec.flags;
        this.level = spec.level;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ConfigKey.class != obj.getClass()) {
            return false;
        }
        ConfigKey configKey = (ConfigKey) obj;
        // channel is compared last and dereferenced, so it must be non-null once all the int
        // fields match.
        if (this.majorVersion == configKey.majorVersion && this.minorVersion == configKey.minorVersion && this.patchVersion == configKey.patchVersion && this.buildVersion == configKey.buildVersion && this.flags == configKey.flags && this.level == configKey.level && this.channel.equals(configKey.channel)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer valueOf = Integer.valueOf(this.majorVersion);
        Integer valueOf2 = Integer.valueOf(this.minorVersion);
        Integer valueOf3 = Integer.valueOf(this.patchVersion);
        Integer valueOf4 = Integer.valueOf(this.buildVersion);
        Integer valueOf5 = Integer.valueOf(this.flags);
        Integer valueOf6 = Integer.valueOf(this.level);
        Boolean bool = Boolean.FALSE;
        return Objects.hash(new Object[]{valueOf, valueOf2, valueOf3, bool, bool, valueOf4, this.channel, valueOf5, valueOf6, bool, bool});
    }
}
