/*
 * A value object pairing a MediaTrackGroup with a per-track support code and a per-track supported
 * flag, plus whether adaptive selection across its tracks is supported. Equality and hashing cover
 * the group, the adaptive flag and the contents of both arrays.
 */
package app.core;

import java.util.Arrays;
import smp.CommonUtils;

public final class TrackGroup {
    public final MediaTrackGroup mediaTrackGroup;

    public final boolean adaptiveSupported;
    public final int[] trackSupport;
    public final boolean[] trackSupported;

    public final int length;

    static {
        String prefix = Constants2.prefix;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
        Integer.toString(3, 36);
        Integer.toString(4, 36);
    }

    public TrackGroup(MediaTrackGroup trackGroup, boolean adaptiveSupported, int[] trackSupport,
                      boolean[] trackSupported) {
        int trackCount = trackGroup.length;
        this.length = trackCount;

        // Both arrays need one entry per track: a 3-track group needs 3 support codes and 3 flags,
        // otherwise checkArgument rejects the call.
        CommonUtils.checkArgument(
            trackCount == trackSupport.length && trackCount == trackSupported.length);

        this.mediaTrackGroup = trackGroup;
        // Adaptive support is kept only with at least two tracks, so a single-track group always
        // reports false.
        this.adaptiveSupported = adaptiveSupported && trackCount > 1;
        // Cloning keeps later changes to the caller's arrays from altering this object or its
        // hash.
        this.trackSupport = trackSupport.clone();
        this.trackSupported = trackSupported.clone();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (TrackGroup.class != obj.getClass()) return false;

        TrackGroup other = (TrackGroup) obj;

        return this.adaptiveSupported == other.adaptiveSupported
               && this.mediaTrackGroup.equals(other.mediaTrackGroup)
               && Arrays.equals(this.trackSupport, other.trackSupport)
               && Arrays.equals(this.trackSupported, other.trackSupported);
    }

    @Override
    public final int hashCode() {
        // length is left out of equals and hashCode, since it is derived from the group.
        int hash = this.mediaTrackGroup.hashCode();

        hash = hash * 31 + (this.adaptiveSupported ? 1 : 0);

        hash = 31 * hash + Arrays.hashCode(this.trackSupport);

        return 31 * hash + Arrays.hashCode(this.trackSupported);
    }
}
