/*
 * Media3 data source that serves reads from an in-memory byte array. The array is stored in a
 * MapSupportWrapper at construction. open copies it into data, sets the start position and the
 * byte count, and marks the source opened. read then copies successive slices until that count
 * reaches zero. close ends the transfer once and drops the URI and array, so open must come before
 * any read.
 */
package app.core;

import android.net.Uri;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSpec;
import java.io.EOFException;
import smp.CommonUtils;

public final class ByteArrayDataSource extends BaseDataSource {
    public final MapSupportWrapper holder;
    public byte[] data;
    public int bytesRemaining;
    public int readPosition;
    public boolean opened;
    public Uri uri;

    public ByteArrayDataSource(byte[] bytes) {
        super(false);
        MapSupportWrapper enhancedArrayStruct5Holder = new MapSupportWrapper(24, bytes);
        this.holder = enhancedArrayStruct5Holder;
        // The wrapper is built before this check, but an empty array still makes the constructor
        // throw.
        CommonUtils.checkArgument(bytes.length > 0);
    }

    @Override
    public final long open(DataSpec spec) throws EOFException {
        transferInitializing(spec);
        Uri uri = spec.uri;
        this.uri = uri;
        byte[] bytes = (byte[]) this.holder.payload;
        this.data = bytes;
        long position = spec.position;
        int length = bytes.length;
        // A position equal to the length passes and leaves zero bytes, so the first read returns
        // -1.
        if (position > length) {
            throw new EOFException();
        }
        int start = (int) position;
        this.readPosition = start;
        int remaining = length - start;
        this.bytesRemaining = remaining;
        long requestedLength = spec.length;
        if (requestedLength != -1) {
            // For example, a 10-byte array opened at position 4 with length 3 has 6 bytes left,
            // and the count is clamped to 3.
            this.bytesRemaining = (int) Math.min(remaining, requestedLength);
        }
        this.opened = true;
        transferStarted(spec);
        // When a length was requested, that value is returned as given; otherwise the bytes left
        // from the start position are returned.
        return requestedLength != -1 ? requestedLength : this.bytesRemaining;
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) {
        if (readLength == 0) {
            return 0;
        }
        int remaining = this.bytesRemaining;
        // -1 signals end of input once every byte counted at open has been read.
        if (remaining == 0) {
            return -1;
        }
        int min = Math.min(readLength, remaining);
        byte[] source = this.data;
        // Fails fast with NullPointerException if read is called after close or before open.
        source.getClass();
        System.arraycopy(source, this.readPosition, buffer, offset, min);
        this.readPosition += min;
        this.bytesRemaining -= min;
        bytesTransferred(min);
        return min;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final void close() {
        // The opened flag makes transferEnded fire once, even if close is called twice.
        if (this.opened) {
            this.opened = false;
            transferEnded();
        }
        this.uri = null;
        this.data = null;
    }
}
