package app.core;

import android.content.Context;
import android.media.AudioManager;

/**
 * Kind 19: fetches the audio manager on this thread, stores it with MediaUtil and releases the
 * waiting caller.
 */
public final class AudioManagerTask implements Runnable {
    public final int kind;
    public final Context context;
    public final BlockingResult result;

    public AudioManagerTask(int kind, Context context, BlockingResult result) {
        this.kind = kind;
        this.context = context;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            MediaUtil.audioManager = (AudioManager) this.context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        } finally {
            this.result.open();
        }
    }
}
