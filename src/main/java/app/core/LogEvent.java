/*
 * Immutable value holding one log event's timestamps, code, source extension payload, timezone
 * offset and network info. equals, hashCode and toString each walk the fields in the same order.
 * Nullable object fields are compared, hashed and printed with null checks. The byte array is
 * handled by content through Arrays, not by identity.
 */
package app.core;

import java.util.Arrays;

public final class LogEvent extends LogEventBase {
    public final long eventTimeMs;
    public final Integer eventCode;
    public final long eventUptimeMs;
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkConnectionInfo networkConnectionInfo;

    public LogEvent(long eventTimeMs, Integer eventCode, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, NetworkConnectionInfo networkConnectionInfo) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LogEventBase)) {
            return false;
        }
        LogEventBase base = (LogEventBase) obj;
        // From this point, any LogEventBase that was passed in is treated as a LogEvent.
        LogEvent other = (LogEvent) base;
        NetworkConnectionInfo otherInfo = other.networkConnectionInfo;
        String otherJson = other.sourceExtensionJsonProto3;
        Integer otherCode = other.eventCode;
        long otherTime = other.eventTimeMs;
        if (this.eventTimeMs != otherTime) {
            return false;
        }
        Integer code = this.eventCode;
        // Two null eventCodes count as equal, but a null on only one side does not.
        if (code == null) {
            if (otherCode != null) {
                return false;
            }
        } else if (!code.equals(otherCode)) {
            return false;
        }
        if (this.eventUptimeMs != other.eventUptimeMs) {
            return false;
        }
        byte[] otherExtension = base instanceof LogEvent ? ((LogEvent) base).sourceExtension : other.sourceExtension;
        // Arrays.equals compares the arrays element by element and treats two null arrays as
        // equal.
        if (!Arrays.equals(this.sourceExtension, otherExtension)) {
            return false;
        }
        String json = this.sourceExtensionJsonProto3;
        if (json == null) {
            if (otherJson != null) {
                return false;
            }
        } else if (!json.equals(otherJson)) {
            return false;
        }
        if (this.timezoneOffsetSeconds != other.timezoneOffsetSeconds) {
            return false;
        }
        NetworkConnectionInfo info = this.networkConnectionInfo;
        if (info == null) {
            if (otherInfo != null) {
                return false;
            }
        } else if (!info.equals(otherInfo)) {
            return false;
        }
        return true;
    }

    @Override // app.core.LogEventBase
    public final int hashCode() {
        long time = this.eventTimeMs;
        // Each field is folded into the running hash with XOR, and the result is multiplied by
        // 1000003. A long is first reduced to an int by XOR of its two halves; for example,
        // 0x100000002 becomes 1 ^ 2 = 3.
        int i = (((((int) (time ^ (time >>> 32))) ^ 1000003) * 1000003) ^ (this.eventCode != null ? this.eventCode.hashCode() : 0)) * 1000003;
        long uptime = this.eventUptimeMs;
        int hashCode = (((i ^ ((int) ((uptime >>> 32) ^ uptime))) * 1000003) ^ Arrays.hashCode(this.sourceExtension)) * 1000003;
        String json = this.sourceExtensionJsonProto3;
        int jsonHash = (hashCode ^ (json == null ? 0 : json.hashCode())) * 1000003;
        long offset = this.timezoneOffsetSeconds;
        int offsetHash = (jsonHash ^ ((int) (offset ^ (offset >>> 32)))) * 1000003;
        NetworkConnectionInfo networkConnectionInfo = this.networkConnectionInfo;
        // Null fields add 0, which matches the null handling in equals, so objects that compare
        // equal hash the same.
        return offsetHash ^ (networkConnectionInfo != null ? networkConnectionInfo.hashCode() : 0);
    }

    public final String toString() {
        long time = this.eventTimeMs;
        String code = String.valueOf(this.eventCode);
        long uptime = this.eventUptimeMs;
        String extension = Arrays.toString(this.sourceExtension);
        String json = this.sourceExtensionJsonProto3;
        long offset = this.timezoneOffsetSeconds;
        String info = String.valueOf(this.networkConnectionInfo);
        // The capacity is only an initial estimate from the string parts; StringBuilder grows past
        // it when the text is longer.
        StringBuilder sb = new StringBuilder(code.length() + 129 + extension.length() + String.valueOf(json).length() + info.length());
        sb.append("LogEvent{eventTimeMs=");
        sb.append(time);
        sb.append(", eventCode=");
        sb.append(code);
        sb.append(", eventUptimeMs=");
        sb.append(uptime);
        sb.append(", sourceExtension=");
        sb.append(extension);
        sb.append(", sourceExtensionJsonProto3=");
        sb.append(json);
        sb.append(", timezoneOffsetSeconds=");
        sb.append(offset);
        sb.append(", networkConnectionInfo=");
        sb.append(info);
        sb.append("}");
        return sb.toString();
    }
}
