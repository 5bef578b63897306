/*
 * Builds MediaCodec CryptoInfo patterns from counts of blocks to encrypt and to skip; prepare does
 * nothing.
 */
package app.core;

import android.media.MediaCodec;

public abstract class CryptoPatternFactory {
    public static void prepare()
    {
    }

    public static MediaCodec.CryptoInfo.Pattern newPattern(int blocksToEncrypt, int blocksToSkip) {
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }

}
