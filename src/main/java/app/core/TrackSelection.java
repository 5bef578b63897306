/*
 * An immutable holder for a list of track groups built with ErrorInfo.copyOf, with a shared EMPTY
 * instance over ErrorInfo.EMPTY. Equality and hashing both come from that list. hasTrack reports
 * whether any group that has a supported track is of a given type.
 */
package app.core;

public final class TrackSelection {

    public static final TrackSelection EMPTY;

    public final ErrorInfo tracks;

    static {
        EMPTY = new TrackSelection( ErrorInfo.EMPTY );
        String baseKey = Constants2.BASE_KEY;
        Integer.toString( 0, 36 );
    }

    public TrackSelection(ErrorInfo groups) {
        tracks = ErrorInfo.copyOf( groups );
    }

    /** Returns true if a group with at least one supported track has the given type. */
    public final boolean hasTrack(int trackType) {
        // A group matches when it has at least one supported track and its media group's type
        // equals trackType. The inner loop stops at the first supported track because the type
        // belongs to the group, not to the track.
        for (int i = 0; i < tracks.size(); i++) {
            TrackGroup trackGroup = (TrackGroup) tracks.get( i );
            for (boolean trackSupported : trackGroup.trackSupported) {
                if (trackSupported) {
                    if (trackGroup.mediaTrackGroup.type == trackType) {
                        return true;
                    }
                    break;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, then compares the two lists.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackSelection other = (TrackSelection) obj;
        return tracks.equals( other.tracks );
    }

    @Override
    public final int hashCode() {
        return tracks.hashCode();
    }
}
