package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a stream into another when made, telling a listener the share done in percent every
 * step percent. Both streams are closed at the end.
 */
public final class StreamCopier {
    public final long copied;

    public StreamCopier(InputStream input, OutputStream output, long size, ImportProgressListener listener, int step) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        long total = 0L;
        int lastPercent = -1;
        try {
            int count;
            while ((count = input.read(buffer)) > 0) {
                output.write(buffer, 0, count);
                total += count;
                if (size > 0L && listener != null) {
                    int percent = (int) (total * 100L / size);
                    if (lastPercent < 0 || percent - lastPercent >= Math.max(1, 100 / Math.max(1, step))) {
                        lastPercent = percent;
                        listener.onProgress(Double.valueOf(percent));
                    }
                }
            }
            output.flush();
        } finally {
            try {
                output.close();
            } finally {
                input.close();
            }
        }
        this.copied = total;
    }
}
