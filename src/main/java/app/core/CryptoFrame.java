package app.core;

import android.media.MediaCodec;

/**
 * The encryption of one sample for a secure codec input buffer: the platform CryptoInfo filled
 * from the subsample sizes, key, initialisation vector, mode and pattern.
 */
public final class CryptoFrame {

    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;
    public byte[] key;
    public byte[] iv;
    public int mode;
    public int encryptedBlocks;
    public int clearBlocks;

    public CryptoFrame() {
    }

    /** Sets the fields and copies them into cryptoInfo. */
    public final void set(int numSubSamples, int[] clear, int[] encrypted, byte[] key, byte[] iv, int mode,
                          int encryptedBlocks, int clearBlocks) {
        this.numBytesOfClearData = clear;
        this.numBytesOfEncryptedData = encrypted;
        this.key = key;
        this.iv = iv;
        this.mode = mode;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
        cryptoInfo.set(numSubSamples, clear, encrypted, key, iv, mode);
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            cryptoInfo.setPattern(new MediaCodec.CryptoInfo.Pattern(encryptedBlocks, clearBlocks));
        }
    }

    /** Grows the clear byte count of the first subsample by count (bytes added before the data). */
    public final void increaseClearDataFirstSubSampleBy(int count) {
        if (count == 0) {
            return;
        }
        if (numBytesOfClearData == null) {
            numBytesOfClearData = new int[1];
            cryptoInfo.numBytesOfClearData = numBytesOfClearData;
        }
        numBytesOfClearData[0] += count;
        cryptoInfo.numBytesOfClearData = numBytesOfClearData;
    }
}
