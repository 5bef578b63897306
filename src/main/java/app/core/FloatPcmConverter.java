/*
 * Converts integer PCM of 16, 24 or 32 bits, little- or big-endian, into 32-bit float PCM as an
 * audio processor stage. onConfigure accepts those five encodings and declares float output at the
 * same rate and channel count, or returns NOT_SET for float input so the stage stays inactive.
 * queueInput reads each sample according to the configured input encoding and places its bytes in
 * the top bits of an int. putNormalizedFloat then scales that int to a float.
 */
package app.core;

import androidx.media3.common.audio.AudioProcessor.AudioFormat;
import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class FloatPcmConverter extends AudioProcessorBase {
    public static final int FLOAT_NAN_BITS = Float.floatToIntBits(Float.NaN);

    public FloatPcmConverter() {
        super();
    }

    // scales a 32-bit signed sample by 1 / 2^31 and writes it as a float, NaN becoming 0
    public static void putNormalizedFloat(int sample, ByteBuffer output) {
        // Example: 0x40000000 (2^30) becomes 0.5f and Integer.MIN_VALUE becomes -1.0f.
        int floatBits = Float.floatToIntBits((float) (sample * 4.656612875245797e-10));
        if (floatBits == FloatPcmConverter.FLOAT_NAN_BITS) {
            floatBits = Float.floatToIntBits(0f);
        }

        output.putInt(floatBits);
    }

    /**
     * Converts all remaining input in one call into a newly sized output buffer, then marks the
     * input consumed and flips the output for reading. In every case the most significant input
     * byte lands in bits 24-31.
     */
    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        ByteBuffer buffer;
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int size = limit - position;
        switch (previousInputFormat.encoding) {
            // 16-bit little-endian: each 2 bytes become 4, so output is twice the input size;
            // bytes 0x00 0x40 give 0x40000000, i.e. 0.5f.
            case 2: {
                buffer = this.replaceOutputBuffer(size + size);
                for (; position < limit; position += 2) {
                    FloatPcmConverter.putNormalizedFloat((inputBuffer.get(position) & 0xFF) << 16 | (inputBuffer.get(position + 1) & 0xFF) << 24, buffer);
                }

                break;
            }
            // 24-bit little-endian: 3 bytes per sample become 4, so 300 input bytes need 400.
            case 21: {
                buffer = this.replaceOutputBuffer(size / 3 * 4);
                for (; position < limit; position += 3) {
                    FloatPcmConverter.putNormalizedFloat((inputBuffer.get(position) & 0xFF) << 8 | (inputBuffer.get(position + 1) & 0xFF) << 16 | (inputBuffer.get(position + 2) & 0xFF) << 24, buffer);
                }

                break;
            }
            // 32-bit: one float per 4 input bytes, so the sizes match.
            case 22: {
                buffer = this.replaceOutputBuffer(size);
                for (; position < limit; position += 4) {
                    FloatPcmConverter.putNormalizedFloat((inputBuffer.get(position) & 0xFF) | (inputBuffer.get(position + 1) & 0xFF) << 8 | (inputBuffer.get(position + 2) & 0xFF) << 16 | (inputBuffer.get(position + 3) & 0xFF) << 24, buffer);
                }

                break;
            }
            // 24-bit big-endian: same packing, with bytes taken in reverse order.
            case 0x50000000: {
                buffer = this.replaceOutputBuffer(size / 3 * 4);
                for (; position < limit; position += 3) {
                    FloatPcmConverter.putNormalizedFloat((inputBuffer.get(position + 2) & 0xFF) << 8 | (inputBuffer.get(position + 1) & 0xFF) << 16 | (inputBuffer.get(position) & 0xFF) << 24, buffer);
                }

                break;
            }
            case 0x60000000: {
                buffer = this.replaceOutputBuffer(size);
                for (; position < limit; position += 4) {
                    FloatPcmConverter.putNormalizedFloat((inputBuffer.get(position + 3) & 0xFF) | (inputBuffer.get(position + 2) & 0xFF) << 8 | (inputBuffer.get(position + 1) & 0xFF) << 16 | (inputBuffer.get(position) & 0xFF) << 24, buffer);
                }

                break;
            }
            default: {
                throw new IllegalStateException();
            }
        }

        ((Buffer) inputBuffer).position(inputBuffer.limit());
        ((Buffer) buffer).flip();
    }

    @Override
    public final AudioFormat onConfigure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException {
        int floatEncoding;
        String device = MediaUtil.DEVICE;
        switch (inputAudioFormat.encoding) {
            case 2:
            case 21:
            case 22:
            case 0x50000000:
            case 0x60000000: {
                floatEncoding = 4;
                break;
            }
            // Float input needs no conversion, so the stage reports itself inactive.
            case 4: {
                return AudioFormat.NOT_SET;
            }
            default: {
                throw new UnhandledAudioFormatException("Unhandled input format:", inputAudioFormat);
            }
        }

        return new AudioFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, floatEncoding);
    }
}
