/*
 * Cuts a byte payload into chunks of up to 255 bytes and turns each chunk into a fixed 256-byte
 * block. Each chunk is padded with random bytes, passed through the callbacks of a FieldHolder,
 * and, when a password is given, XORed with an RC4 keystream. An MD5 digest of the whole payload
 * goes into the PacketWriter along with the blocks. initialize() must succeed before any other
 * call, because it sets the SecureRandom and MessageDigest that the other methods read. The shared
 * digest is guarded by lock, and the initialized flag by the instance monitor.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CryptoHelper {

    public final Object lock;
    public final TraceLogger tracker;
    public SecureRandom random;
    public MessageDigest digest;

    public boolean initialized;

    public CryptoHelper(TraceLogger tracker) {
        this.lock = new Object();
        this.initialized = false;
        this.tracker = tracker;
    }

    /**
     * A NoSuchAlgorithmException is recorded on the trace session and swallowed, which leaves
     * initialized false and digest unset. Any other Throwable is recorded and rethrown. The
     * session is finished on every path.
     */
    public final void initialize() {
        if (!isInitialized()) {
            SecureRandom random = new SecureRandom();

            synchronized (this) {
                MessageDigest digest;
                TraceSession session = this.tracker.forLevel(202);
                try {
                    session.start();

                    this.random = random;
                    digest = MessageDigest.getInstance("MD5");
                    this.digest = digest;

                    // The flag is set only after both random and digest have been assigned, so a
                    // true result from isInitialized means both are usable.
                    this.initialized = true;
                } catch (NoSuchAlgorithmException e) {
                    session.setError(e);
                } catch (Throwable e) {
                    session.setError(e);
                    throw e;
                } finally {
                    session.finish();
                }
            }
        }
    }

    public final synchronized boolean isInitialized() {
        return this.initialized;
    }

    public final byte[] encryptBlock(byte[] src, String password, boolean jsonConfig) {
        // The limit is 255 in plain mode and 239 in jsonConfig mode. In jsonConfig mode, 239
        // payload bytes plus 1 length byte is 240, and the 16-byte MD5 prefix brings the block to
        // exactly 256.
        int limit = (!jsonConfig) ? 255 : 239;
        int length = src.length;
        Checks.requireArgument(length <= limit);

        // The first byte records the real payload length so the padding can be told apart later. A
        // length of 255 is stored as the signed byte -1 with the same bits.
        ByteBuffer buffer = ByteBuffer.allocate(limit + 1).put((byte)length);

        // For example, a 100-byte chunk with limit 255 gets 155 random bytes. It fills the 255
        // bytes after the length byte, giving 256 in all.
        if (length < limit) {
            // pad the block up to the limit with random bytes
            int remainingLength = limit - length;
            byte[] randomBytes = new byte[remainingLength];

            random.nextBytes(randomBytes);
            byte[] copyOf = Arrays.copyOf(src, length + remainingLength);
            System.arraycopy(randomBytes, 0, copyOf, length, remainingLength);
            src = copyOf;
        }
        buffer.put(src);
        byte[] array = buffer.array();

        byte[] src0 = array;
        // The MD5 is taken over the 240-byte padded block, including the length byte and the
        // padding.
        if (jsonConfig) {
            // prefix the block with its MD5 hash
            byte[] hash = computeMd5(array);
            ByteBuffer buffer0 = ByteBuffer.allocate(256);

            buffer0.put(hash);
            buffer0.put(array);
            src0 = buffer0.array();
        }

        byte[] dest = new byte[256];

        FieldHolder fieldHolder = new FieldHolder(1);
        ByteArrayCallback[] builders = (ByteArrayCallback[]) fieldHolder.builders;

        // dest starts as 256 zero bytes and is returned without further change apart from the XOR
        // step below. Any other content in it comes from these callbacks writing into it.
        for (ByteArrayCallback builder : builders) {
            builder.onResult(src0, dest);
        }

        boolean isNullOrEmpty = StringUtil.isNullOrEmpty(password);
        // For a null or empty password the keystream step is skipped, and dest is returned as the
        // callbacks left it.
        if (!isNullOrEmpty) {
            byte[] passwordBytes;
            int length2 = password.length();
            int keyLength = 32;
            // The password is cut at 32 characters, not 32 bytes, so non-ASCII text can give a
            // UTF-8 key longer than 32 bytes.
            if (length2 > keyLength) {
                String c = password.substring(0, 32);
                passwordBytes = c.getBytes(StandardCharsets.UTF_8);
            } else {
                passwordBytes = password.getBytes(StandardCharsets.UTF_8);
            }

            // RC4 keystream XORed over the block
            Rc4State rc4State = new Rc4State(1, passwordBytes);
            int x = 0;
            int y = 0;

            // This is the RC4 output loop over all 256 bytes. The state bytes are signed, but
            // masking each sum with 0xFF gives the same index as unsigned arithmetic mod 256.
            for (int i = 0; i < 256; i++) {
                x = (x + 1) & 0xFF;
                byte[] state = rc4State.state;
                byte sx = state[x];
                y = (y + sx) & 0xFF;
                state[x] = state[y];
                state[y] = sx;
                byte value = dest[i];
                dest[i] = (byte) (state[(state[x] + sx) & 0xFF] ^ value);
            }
        }
        return dest;
    }

    /**
     * reset, update and digest run under lock so concurrent callers cannot interleave on the one
     * shared MessageDigest.
     */
    public final byte[] computeMd5(byte[] input) {
        synchronized (this.lock) {
            MessageDigest digest = this.digest;
            digest.reset();
            this.digest.update(input, 0, input.length);
            byte[] hash = this.digest.digest();
            return hash;
        }
    }

    /**
     * The digest covers the whole unsplit payload. Each chunk is encrypted in plain mode (limit
     * 255), so every chunk fits.
     */
    public final PacketWriter encryptPayload(String password, byte[] src) {
        PacketWriter builder = PacketBuilder.newBuilder();
        byte[] hash = computeMd5(src);
        int hashLength = hash.length;
        ByteSequence empty = ByteStrings.EMPTY;
        ByteSequence hashBytes = ByteStrings.copyFrom(hash, 0, hashLength);
        builder.ensureMutable();
        ((PacketBuilder) builder.message).setDigest(hashBytes);
        List blocks = new ArrayList();
        int index = 0;

        while (true) {
            int length = src.length;
            // The chunk count is (length-1)/255+1. For 600 bytes that gives 3 chunks: [0,255),
            // [255,510) and [510,600). An empty payload gives -1/255 = 0 in Java, plus 1, so one
            // empty chunk that becomes a block of padding only.
            if (index >= (length - 1) / 255 + 1) {
                for (Object chunk : blocks) {
                    byte[] encrypted = encryptBlock((byte[]) chunk, password, false);
                    ByteSequence encryptedBytes = ByteStrings.copyFrom(encrypted, 0, 256);
                    builder.ensureMutable();
                    ((PacketBuilder) builder.message).addBlock(encryptedBytes);
                }
                return builder;
            }
            int start = index * 255;
            int end = start + 255;
            length = src.length;
            // The last chunk is clipped to the end of the payload.
            if (length <= end) {
                end = length;
            }
            byte[] block = Arrays.copyOfRange(src, start, end);
            blocks.add(block);
            index++;
        }
    }

}
