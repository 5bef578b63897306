/*
 * Byte output stream whose backing arrays come from a pool and go back to it. The starting buffer
 * is at least 256 bytes. Each growth takes a larger pooled array and gives back the old one, and
 * close or finalization returns the current buffer.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PooledByteArrayOutputStream
	extends ByteArrayOutputStream {
	public final ResourceHolder pool;

	public PooledByteArrayOutputStream(ResourceHolder pool, int initialCapacity) {
		this.pool = pool;
		this.buf = pool.getBuffer(Math.max(initialCapacity, 256));
	}

	public final void ensureCapacity(int minCapacity) {
		// Grows to twice the needed size. With count 250 in a 256-byte buffer, writing 10 bytes
		// needs 260, so a 520-byte array is taken and the 250 used bytes are copied into it.
		if (this.count + minCapacity > this.buf.length) {
			int n = this.count + minCapacity;
			byte[] targetBuffer = this.pool.getBuffer(n + n);
			System.arraycopy(this.buf, 0, targetBuffer, 0, this.count);
			this.pool.offerBuffer(this.buf);
			this.buf = targetBuffer;
		}

	}

	@Override
	public final void close() throws IOException {
		this.pool.offerBuffer(this.buf);
		// Nulling the buffer after offering it stops this stream from using an array the pool may
		// hand out again.
		this.buf = null;
		super.close();
	}

	@Override
	public final void finalize() {
		this.pool.offerBuffer(this.buf);
	}

	@Override
	public final synchronized void write(int oneByte) {
		// Growing here first means the superclass write never has to reallocate with an unpooled
		// array.
		this.ensureCapacity(1);
		super.write(oneByte);
	}

	@Override
	public final synchronized void write(byte[] buffer, int offset, int len) {
		this.ensureCapacity(len);
		super.write(buffer, offset, len);
	}
}
