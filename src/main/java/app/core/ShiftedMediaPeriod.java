/*
 * Wraps a playback period so that its timeline is shifted by offsetUs. Positions passed in have
 * the offset subtracted, positions returned have it added back, and sentinel values pass through
 * unchanged. It also registers itself as the inner period's callback and relays events outward
 * with itself as the source, so callers only ever see the wrapper.
 */
package app.core;

public final class ShiftedMediaPeriod implements PlaybackPeriod, PlaybackPeriodCallback {
    public final PlaybackPeriod source;
    public PlaybackPeriodCallback callback;
    /**
     * For example, with an offset of 1000, seeking to 5000 asks the inner period for 4000, and its
     * answer of 4200 comes back as 5200.
     */
    public final long offsetUs;

    public ShiftedMediaPeriod(PlaybackPeriod source, long offsetUs) {
        this.source = source;
        this.offsetUs = offsetUs;
    }

    @Override
    public final void throwPendingError() {
        this.source.throwPendingError();
    }

    @Override
    public final void updateBuffer(long positionUs) {
        this.source.updateBuffer(positionUs - this.offsetUs);
    }

    @Override
    public final long adjustSeekTime(long positionUs, SeekSettings seekSettings) {
        long offset = this.offsetUs;
        return this.source.adjustSeekTime(positionUs - offset, seekSettings) + offset;
    }

    @Override
    public final long applyTrackSelections(TrackSelectionItem[] selections, boolean[] mayRetainFlags, StreamSource[] streams, boolean[] resetFlags, long positionUs) {
        // The caller's streams must be null or wrappers made by this class, or the cast throws;
        // they are unwrapped so the inner period sees its own streams.
        StreamSource[] innerStreams = new StreamSource[streams.length];
        for (int i = 0; i < streams.length; i++) {
            ShiftedStreamSource shifted = (ShiftedStreamSource) streams[i];
            innerStreams[i] = shifted != null ? shifted.wrapped : null;
        }
        long offset = this.offsetUs;
        long result = this.source.applyTrackSelections(selections, mayRetainFlags, innerStreams, resetFlags, positionUs - offset);
        // An existing wrapper is kept when its inner stream is unchanged, so only new or replaced
        // streams get a fresh wrapper; a null from the inner period clears the slot.
        for (int i2 = 0; i2 < streams.length; i2++) {
            StreamSource inner = innerStreams[i2];
            if (inner == null) {
                streams[i2] = null;
            } else {
                StreamSource current = streams[i2];
                if (current == null || ((ShiftedStreamSource) current).wrapped != inner) {
                    streams[i2] = new ShiftedStreamSource(inner, offset);
                }
            }
        }
        return result + offset;
    }

    @Override
    public final void onPeriodReady(PlaybackPeriod period) {
        PlaybackPeriodCallback currentCallback = this.callback;
        // start() must have run first; getClass() on a null callback throws NullPointerException
        // here.
        currentCallback.getClass();
        currentCallback.onPeriodReady(this);
    }

    @Override
    public final boolean requestLoad(LoadProgress progress) {
        long positionUs = progress.positionUs;
        // Only the speed, the rebuffer time and the shifted position are copied into the new
        // progress that is handed inward.
        LoadProgressBuilder builder = new LoadProgressBuilder(0);
        builder.playbackSpeed = progress.playbackSpeed;
        builder.rebufferTimeMs = progress.rebufferTimeMs;
        builder.positionUs = positionUs - this.offsetUs;
        return this.source.requestLoad(new LoadProgress(builder));
    }

    @Override
    public final void onLoadRequested(LoadableSource loadable) {
        PlaybackPeriodCallback currentCallback = this.callback;
        currentCallback.getClass();
        currentCallback.onLoadRequested(this);
    }

    @Override
    public final long seekToTime(long positionUs) {
        long offset = this.offsetUs;
        return this.source.seekToTime(positionUs - offset) + offset;
    }

    @Override
    public final void start(PlaybackPeriodCallback callback, long positionUs) {
        this.callback = callback;
        this.source.start(this, positionUs - this.offsetUs);
    }

    @Override
    public final void discardUntil(long positionUs) {
        this.source.discardUntil(positionUs - this.offsetUs);
    }

    @Override
    public final TrackGroupSet zzd() {
        return this.source.zzd();
    }

    @Override
    public final long zzh() {
        long discontinuityUs = this.source.zzh();
        // This sentinel is returned as is, because adding the offset would turn it into an
        // ordinary time.
        if (discontinuityUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        return discontinuityUs + this.offsetUs;
    }

    @Override
    public final long zzi() {
        long bufferedUs = this.source.zzi();
        // Long.MIN_VALUE is kept the same way, since adding to it would yield a valid-looking
        // position.
        return bufferedUs == Long.MIN_VALUE ? Long.MIN_VALUE : bufferedUs + this.offsetUs;
    }

    @Override
    public final long zzl() {
        long nextLoadUs = this.source.zzl();
        return nextLoadUs == Long.MIN_VALUE ? Long.MIN_VALUE : nextLoadUs + this.offsetUs;
    }

    @Override
    public final boolean zzn() {
        return this.source.zzn();
    }
}
