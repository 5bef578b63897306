/*
 * Answers every loudness codec update by handing back the supplied parameter bundle unchanged.
 */
package app.core;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

public final class LoudnessCallback
		implements LoudnessCodecController.OnLoudnessCodecUpdateListener {
	@Override
	public final Bundle onLoudnessCodecUpdate(MediaCodec codec, Bundle params) {
		return params;
	}
}
