package app.core;

import java.util.Arrays;
import java.util.Objects;

/** Where an event goes: the backend's name, extra backend data and the priority of sending. */
public final class PayloadBox {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;
    /** The backend name, under the name the builders use. */
    public final String target;

    public PayloadBox(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
        this.target = backendName;
    }

    /** An empty builder; it builds through MultiStateHolder.buildBackendRequest. */
    public static MultiStateHolder builder() {
        return new MultiStateHolder(3);
    }

    public static MultiStateHolder newBuilder() {
        return builder();
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof PayloadBox)) {
            return false;
        }
        PayloadBox that = (PayloadBox) other;
        return this.backendName.equals(that.backendName) && Arrays.equals(this.extras, that.extras)
                && Objects.equals(this.priority, that.priority);
    }

    @Override
    public final int hashCode() {
        return ((this.backendName.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(this.extras)) * 1000003
                ^ Objects.hashCode(this.priority);
    }

    @Override
    public final String toString() {
        return "TransportContext(" + this.backendName + ", " + this.priority + ")";
    }
}
